/*
 * Plays queued room-entry animations one after another in a non-focusable popup pinned to the top
 * of the parent view. A model goes in through put, show takes the next one, SVGAParser decodes its
 * animation from assets or a URL, loadIcon downloads the circular avatar with Glide, and play
 * writes the nickname text and the avatar into the animation before showing the popup. When the
 * animation loops, onRepeat calls show again, so the queue advances once per loop. isRunning, the
 * decoded entity and the current bitmap are shared across these asynchronous callbacks. stop
 * releases everything, and any callback that arrives afterwards returns early because context is
 * null.
 */
package com.fenvovio.yuanlian.pup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.EntryEffectModel;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CrEntryEffectPopupWindow implements SVGACallback {
    private Activity context;
    private View parent;
    private PopupWindow pup;
    private SVGAImageView svg_entry;
    /**
     * True from the moment show takes a model until the queue runs dry or a decode fails; put only
     * starts a new chain when this is false.
     */
    private boolean isRunning = false;
    private Queue<EntryEffectModel> entryList = new LinkedList<>();
    /**
     * Set in the parse callback and read in play, so it always holds the animation that was
     * decoded most recently.
     */
    private SVGAVideoEntity svgaVideoEntity;
    /**
     * Avatar bitmap owned by this class; it is recycled before the next entry plays and again in
     * stop.
     */
    private Bitmap mBitmap = null;

    public CrEntryEffectPopupWindow(Activity context, View parent) {
        this.parent = parent;
        this.context = context;
        View contentView = View.inflate(context, R.layout.pup_entry_effect, null);
        pup = new PopupWindow();
        pup.setContentView(contentView);
        pup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pup.setFocusable(false);
        svg_entry = contentView.findViewById(R.id.svg_entry);
        svg_entry.setCallback(this);
        // Tapping the animation skips to the next queued entry, or hides the popup if the queue is
        // empty.
        svg_entry.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                show();
            }
        });

    }

    public PopupWindow getPup() {
        return pup;
    }

    /**
     * Adds the model to the end of the queue; while a chain is running, the model waits until the
     * current loop ends.
     */
    public void put(EntryEffectModel model) {
        entryList.offer(model);
        if (!isRunning) {
            show();
        }
    }


    /**
     * Releases the popup, bitmap, view and queue; the instance cannot be shown again afterwards,
     * because svg_entry and context are now null.
     */
    public void stop() {
        if (isRunning && pup.isShowing()) {
            pup.dismiss();
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (svg_entry != null) {
            svg_entry.stopAnimation();
            svg_entry.clear();
            svg_entry = null;
        }
        entryList.clear();
        // Clearing context makes the pending parse, Glide and play callbacks return without
        // touching the released views.
        context = null;
        parent = null;
    }

    /**
     * Hides the current entry first, so only one effect is ever visible. It then starts the next
     * one, or marks the chain idle when the queue is empty.
     */
    public void show() {
        if (pup.isShowing()) {
            pup.dismiss();
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        // poll returns null on an empty queue, and that is what ends the chain.
        final EntryEffectModel poll = entryList.poll();
        if (poll == null) {
            isRunning = false;
            return;
        } else {
            isRunning = true;
        }

        if (context == null)
            return;
        String svgPath = poll.url;
        // A type of 1 means the url field holds an asset path; any other type is parsed as a
        // network URL.
        if (poll.type == 1) {
            new SVGAParser(context).decodeFromAssets(svgPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    svgaVideoEntity = videoItem;
                    loadIcon(poll);

                }

                @Override
                public void onError() {
                    // The failed entry is dropped without trying the next one; the chain resumes
                    // only when put is called again.
                    isRunning = false;

                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NonNull List<? extends File> list) {

                }
            });
        } else {
            URL url = null;
            try {
                url = new URL(svgPath);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                isRunning = false;
                return;
            }
            new SVGAParser(context).decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    svgaVideoEntity = videoItem;
                    loadIcon(poll);
                }

                @Override
                public void onError() {
                    isRunning = false;
                }

            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NonNull List<? extends File> list) {

                }
            });

        }

    }

    /**
     * Runs after a successful decode. Both Glide outcomes reach play, so a missing avatar never
     * blocks the animation.
     */
    private void loadIcon(final EntryEffectModel poll) {
        if (context == null)
            return;
        Glide.with(context).downloadOnly()
                .load(poll.getIcon() + "?x-oss-process=image/circle,r_4096/format,png")
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        play(poll, null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            play(poll, BitmapFactory.decodeFile(resource.getPath()));
                        } else {
                            play(poll, null);
                        }
                        return false;
                    }
                }).preload();

    }

    /**
     * Builds the text and image overlays for the keys zwf_nick and zwf_img, then starts the
     * animation from frame 0 and shows the popup.
     */
    private void play(EntryEffectModel poll, Bitmap bitmap) {
        if (context == null)
            return;
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();
        // The size is converted from AutoSize units and clamped: for example, 40 px becomes 28,
        // while 30 px is kept.
        int size = AutoSizeUtils.mm2px(MyApplication.getContext(), 16);
        if (size > 30)
            size = 28;
        textPaint.setTextSize(size);
        textPaint.setFakeBoldText(true);
        textPaint.setARGB(0xff, 0xff, 0xe0, 0xa4);
        textPaint.setShadowLayer(1, 0, 1, Color.RED);
        String content = "";
        String joinRonm = "进入房间";
        // Nicknames longer than 7 characters are cut to their first 6 plus "...". An 8-character
        // nick therefore becomes 6 characters, "...", and the suffix, while a 7-character nick is
        // kept whole. A null nick leaves the text empty.
        if (poll.getNick() != null) {
            if (poll.getNick().length() > 7) {
                content = poll.getNick().substring(0, 6);
                content += "...";
                content += joinRonm;
            } else {
                content = poll.getNick() + joinRonm;
            }
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        // Colours only the suffix; an empty text is shorter than the suffix and gets no span.
        if (content.length() >= joinRonm.length())
            ssb.setSpan(new ForegroundColorSpan(0xFFF6FF00), content.length() - joinRonm.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); //设置“进入房间”文字的颜色

        StaticLayout staticLayout = new StaticLayout(ssb, 0, ssb.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        // The bitmap is kept so the next show or stop can recycle it; a failed download leaves the
        // image key unset.
        mBitmap = bitmap;
        dynamicEntity.setDynamicText(staticLayout, "zwf_nick");
        if (mBitmap != null && !mBitmap.isRecycled())
            dynamicEntity.setDynamicImage(mBitmap, "zwf_img");
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
        svg_entry.setImageDrawable(drawable);
        svg_entry.stepToFrame(0, true);
        if (context == null)
            return;
        pup.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {

    }

    /**
     * Each completed loop advances the queue, so every entry plays about one loop before the next
     * replaces it.
     */
    @Override
    public void onRepeat() {
        show();
    }

    @Override
    public void onStep(int i, double v) {

    }
}
