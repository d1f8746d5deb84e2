/*
 * Binds up to eight voice-room mic seats to grid cells, drawing each seat's name, diamond total,
 * avatar, seat frame and speaking animation. handleData resets every view to its empty-seat look,
 * then chooses an occupied, locked, status-3 or empty layout from the seat's status. The per-seat
 * speaking flags in ischar are set through setSeatIsChar and read during binding. Seat-frame and
 * speaking animations come from SVGA files, either bundled assets or remote URLs, and all of them
 * are decoded by the one shared SVGAParser. Each view is tagged with the source it is playing so
 * that a rebind does not restart the same animation.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.JcRecycleViewListener;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.Util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class CharRoomPosAdapter extends MySimpleStateRvAdapter<VoiceRoomSeat> {
    private JcRecycleViewListener<VoiceRoomSeat> mClick;
    private Activity mContext;
    private SVGAParser parser;
    /**
     * One speaking flag per seat index 0 to 7. handleData indexes this array by adapter position,
     * so the list must hold no more than eight seats.
     */
    private boolean[] ischar;

    public CharRoomPosAdapter(Activity mContext) {
        this.mContext = mContext;
        ischar = new boolean[8];
        for (int i = 0; i < 8; i++) {
            ischar[i] = false;
        }
        parser = new SVGAParser(mContext);
    }

    /**
     * Indexes outside 0 to 7 are ignored. A valid call stores the flag and rebinds only that row,
     * which starts or stops its speaking animation.
     */
    public void setSeatIsChar(boolean isc, int index) {
        if (index < 0 || index > 7) {
            return;
        }
        ischar[index] = isc;
        notifyItemChanged(index);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_char_room_po;
    }

    /**
     * Rebuilds one seat cell. Recycled holders keep whatever the last seat set, so every view is
     * first reset to the empty-seat defaults and then overwritten. The click listener is attached
     * again on every bind.
     */
    @Override
    public void handleData(MyRvViewHolder holder, int position, VoiceRoomSeat data, State state) {
        TextView content = (TextView) holder.getView(R.id.text2);
        TextView text3 = (TextView) holder.getView(R.id.text3);
        ImageView imageView = (ImageView) holder.getView(R.id.check_image);
        ImageView image_1 = (ImageView) holder.getView(R.id.image_1);
        // These defaults must be applied on every bind. Without them a recycled cell would keep
        // the previous seat's badge, background, count or label.
        image_1.setVisibility(View.GONE);
        SVGAImageView ri_position_1 = (SVGAImageView) holder.getView(R.id.ri_position_1);
        SVGAImageView rimk_position_1 = (SVGAImageView) holder.getView(R.id.rimk_position_1);
        ImageView image = (ImageView) holder.getView(R.id.image);
        imageView.setImageResource(R.mipmap.room_positon_add);
        LinearLayout sear_layout = (LinearLayout) holder.getView(R.id.sear_layout);
        sear_layout.setBackgroundResource(R.drawable.room_gift_seat_bg1);
        text3.setText("0");
        ViewGroup.LayoutParams layoutParams = text3.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        text3.setLayoutParams(layoutParams);
        // The label starts as the seat number, for example "三麦" at position 2. It is replaced with
        // the nickname only when the seat is occupied.
        content.setText(getIntStr(position) + "麦");
        // A seat counts as occupied only if it has a user and its status is not 0, 1, 3 or 4.
        if (data != null && data.getUser() != null && data.getStatus() != 3 &&
                data.getStatus() != 4 && data.getStatus() != 0 && data.getStatus() != 1) {
            content.setText(Util.filterNullString(data.getUser().getNick()));
            imageView.setImageResource(R.mipmap.app_icon);
            // Totals above 1000 switch to the second background. A total of exactly 1000 keeps the
            // first one.
            if (data.getUser().diamondNumberTotal > 1000) {
                sear_layout.setBackgroundResource(R.drawable.room_gift_seat_bg2);
            } else {
                sear_layout.setBackgroundResource(R.drawable.room_gift_seat_bg1);
            }
            text3.setText("" + data.getUser().diamondNumberTotal);

            // An empty avatar and the literal string "null" both fall back to the app icon.
            if (TextUtils.isEmpty(data.getUser().avatar) || "null".equals(data.getUser().avatar)) {
                imageView.setImageResource(R.mipmap.app_icon);
            } else {
                ImageLoadUtils.loadImage_activity(mContext, data.getUser().avatar, imageView);
            }
            // Occupied statuses 5 to 8 also show the image_1 badge.
            if (data.getStatus() == 5 || data.getStatus() == 6
                    || data.getStatus() == 7 || data.getStatus() == 8) {
                image_1.setVisibility(View.VISIBLE);
            }

            mkstartAmi(rimk_position_1,image,data.getUser().wheatFrame);

            // The speaking animation plays only while this seat's flag is set. Otherwise the view
            // is stopped and cleared so a recycled cell shows no leftover animation.
            if (ischar[position]) {
                startSvga(ri_position_1, data.getUser().soundMovement);
            } else {
                ri_position_1.stopAnimation();
                ri_position_1.clear();
            }
        } else if (data != null && data.getStatus() == 4) {
            ri_position_1.stopAnimation();
            ri_position_1.clear();
            imageView.setImageResource(R.mipmap.room_positon_add);
            image_1.setVisibility(View.VISIBLE);
            setdefaultState(rimk_position_1,image);
        } else if (data != null && data.getStatus() == 3) {
            ri_position_1.stopAnimation();
            ri_position_1.clear();
            imageView.setImageResource(R.mipmap.room_position_cic);
            setdefaultState(rimk_position_1,image);
        } else {
            ri_position_1.stopAnimation();
            ri_position_1.clear();
            imageView.setImageResource(R.mipmap.room_positon_add);
            setdefaultState(rimk_position_1,image);
        }

        // The listener captures the data and position from this bind, so a click reports the
        // values as they were when the row was last bound.
        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.onMyClick(data, position);
                }
            }
        });
    }

    /**
     * Hides both seat-frame views: the animated SVGA and the static image.
     */
    public void setdefaultState(SVGAImageView rimk_position_1,ImageView image) {
        rimk_position_1.stopAnimation();
        rimk_position_1.clear();
        rimk_position_1.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
    }

    /**
     * Picks the seat-frame display from the frame code. Codes starting "mk-2-" or "mk-3-" play
     * bundled assets. Any other code is looked up in PropCacheUtils: a URL ending ".svga" is
     * animated, any other URL is loaded as a static image, and a missing URL hides both views. A
     * null code also hides both views.
     */
    public void mkstartAmi(SVGAImageView rimk_position_1,ImageView image,String mkurl) {

        if (mkurl == null){
            rimk_position_1.stopAnimation();
            rimk_position_1.clear();
            rimk_position_1.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        }else {
            if (mkurl.startsWith("mk-2-")) {
                rimk_position_1.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                // Decoding starts again only if the view is idle or is tagged with a different
                // asset. This avoids restarting the same frame on every rebind.
                if (!rimk_position_1.isAnimating() || !"svga/voice/pt_voice2.svga".equals(rimk_position_1.getTag())) {
                    startParser(rimk_position_1, "svga/voice/pt_voice2.svga");
                }
            }else if (mkurl.startsWith("mk-3-")) {
                rimk_position_1.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                if (!rimk_position_1.isAnimating() || !"svga/voice/pt_voice3.svga".equals(rimk_position_1.getTag())) {
                    startParser(rimk_position_1, "svga/voice/pt_voice3.svga");
                }
            }else {
                String url = PropCacheUtils.getCacheValue(mkurl);
                if (TextUtils.isEmpty(url)) {
                    rimk_position_1.stopAnimation();
                    rimk_position_1.clear();
                    rimk_position_1.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                } else {
                    if (url.endsWith(".svga")) {
                        rimk_position_1.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);
                        if (!rimk_position_1.isAnimating() || !url.equals(rimk_position_1.getTag())) {
                            startParserURL(rimk_position_1, url);
                        }
                    }else {
                        rimk_position_1.stopAnimation();
                        rimk_position_1.clear();
                        rimk_position_1.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        // The old drawable is cleared first so the previous seat's frame does not
                        // show while the new image loads.
                        image.setImageDrawable(null);
                        ImageLoadUtils.loadImage_activity(mContext, url, image);
                    }
                }
            }

        }
    }

    /**
     * The tag is set before parsing so the tag checks in mkstartAmi see the new source right away.
     * A malformed URL returns after the tag is set, so the view keeps that tag without playing
     * anything.
     */
    private void startParserURL(SVGAImageView svgaImageView, String url) {
        svgaImageView.setTag("" + url);
        URL url2 = null;
        try {
            url2 = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        parser.decodeFromURL(url2, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (svgaImageView != null) {
                    svgaImageView.setVideoItem(svgaVideoEntity);
                    // Jumps to the first frame, and the true argument starts playback from there.
                    svgaImageView.stepToFrame(0, true);
                }
            }

            // Decode errors are ignored, so the view keeps whatever it showed before.
            @Override
            public void onError() {

            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(List<? extends File> list) {

            }
        });
    }

    /**
     * Same flow as startParserURL, but the file is read from the app's assets by name.
     */
    public void startParser(SVGAImageView svgaImageView, String name) {
        svgaImageView.setTag(name);
        parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (svgaImageView != null) {
                    svgaImageView.setVideoItem(svgaVideoEntity);
                    svgaImageView.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {

            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(List<? extends File> list) {

            }
        });
    }

    /**
     * Picks the speaking animation source. The default is pt_voice.svga. A code starting "yb-1-"
     * switches to pt_voice_year.svga. Otherwise a non-empty cached URL for the code is used. For
     * example, "yb-1-7" gives the year asset.
     */
    public void startSvga(SVGAImageView ri_position_1, String soundMovement) {
        String svgurl = "svga/voice/pt_voice.svga";
        if (soundMovement != null && soundMovement.startsWith("yb-1-")) {
            svgurl = "svga/voice/pt_voice_year.svga";
        } else {
            String url = PropCacheUtils.getCacheValue(soundMovement);
            if (!TextUtils.isEmpty(url)) {
                svgurl = url;
            }
        }
        // If any animation is already playing it is left running, whatever source was chosen
        // above.
        if (ri_position_1.isAnimating()) {
            return;
        }
        // Paths under "svga/voice/" are bundled assets. Everything else is treated as a remote
        // URL.
        if (svgurl.startsWith("svga/voice/")) {
            startParser(ri_position_1, svgurl);
        } else {
            startParserURL(ri_position_1, svgurl);
        }
    }

    /**
     * Maps indexes 0 to 7 to the Chinese numerals one to eight. Any other index returns the
     * waiting-for-mic text.
     */
    public String getIntStr(int i) {
        String srt = "等待上麦";
        if (i == 0) {
            srt = "一";
        } else if (i == 1) {
            srt = "二";
        } else if (i == 2) {
            srt = "三";
        } else if (i == 3) {
            srt = "四";
        } else if (i == 4) {
            srt = "五";
        } else if (i == 5) {
            srt = "六";
        } else if (i == 6) {
            srt = "七";
        } else if (i == 7) {
            srt = "八";
        }
        return srt;
    }

    /**
     * Replaces one seat and rebinds only that row. A null model or an out-of-range position is
     * ignored.
     */
    public void updateItem(int position, VoiceRoomSeat model) {
        if (model == null || position < 0 || position >= lists.size()) {
            return;
        }
        lists.set(position, model);
        notifyItemChanged(position);
    }

    public void setMyClick(JcRecycleViewListener<VoiceRoomSeat> click) {
        this.mClick = click;
    }

}
