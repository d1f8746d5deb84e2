/*
 * Builds one room seat from the room_head_view2 layout: an avatar, a name, a seat badge, a
 * counter, a mic icon, a background SVGA layer driven by startMk and a voice wave layer driven by
 * startVoice. startParser decodes animations from bundled assets and startParserURL decodes them
 * from remote paths, and both write the requested path into the view's tag before decoding. That
 * tag is the only record of what each layer plays: the start methods compare it to skip a reload,
 * and mkViewAttachedToWindow decodes it again. Decode results are applied whenever they arrive.
 * initView must run first and onDestroy last.
 */
package com.fenvovio.yuanlian.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;

public class RoomHeadView2 extends RelativeLayout {
    private CircleImageView position_head;
    private SVGAImageView position_head_bg_svga;
    private ImageView position_head_bg;
    private SVGAImageView position_wave;
    private TextView text_name;
    private ImageView sear_name_image;
    private LinearLayout sear_num_layout;
    private TextView text_po1_num;
    private ImageView image_mai;

    /**
     * setVisiNum and setVisiYb both set the visibility of the same counter layout, and
     * backInitView resets the counter only while it is VISIBLE.
     */
    public void setVisiNum(int visible) {
        sear_num_layout.setVisibility(visible);
    }

    public void setVisiYb(int gone) {
        sear_num_layout.setVisibility(gone);
    }

    /**
     * Created in initView and shared by every decode in this view; onDestroy sets it to null.
     */
    private SVGAParser parser;

    /**
     * Every constructor inflates the layout and binds the children through initView.
     */
    public RoomHeadView2(Context context) {
        super(context);
        initView();
    }

    public RoomHeadView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }


    public RoomHeadView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public RoomHeadView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates into this view itself and looks the children up under the returned root.
        View rootview = inflate(getContext(), R.layout.room_head_view2, this);
        position_head = ((CircleImageView) rootview.findViewById(R.id.position_head));
        position_head_bg_svga = ((SVGAImageView) rootview.findViewById(R.id.position_head_bg_svga));
        position_head_bg = ((ImageView) rootview.findViewById(R.id.position_head_bg));
        position_wave = ((SVGAImageView) rootview.findViewById(R.id.position_wave));
        text_name = ((TextView) rootview.findViewById(R.id.text_name));
        sear_name_image = ((ImageView) rootview.findViewById(R.id.sear_name_image));
        sear_num_layout = ((LinearLayout) rootview.findViewById(R.id.sear_num_layout));
        text_po1_num = (TextView) rootview.findViewById(R.id.text_po1_num);
        parser = new SVGAParser(getContext());
        image_mai = ((ImageView) rootview.findViewById(R.id.image_mai));
    }

    /**
     * Pauses only the background layer; its tag still holds the path, so mkViewAttachedToWindow
     * can bring the animation back.
     */
    public void mkViewRecycled() {
        if (position_head_bg_svga.isAnimating()) {
            position_head_bg_svga.stopAnimation();
        }
    }

    public void mkViewAttachedToWindow() {
        // Decodes again from the tag rather than resuming: a path starting with http goes to
        // startParserURL, and anything else, such as "svga/voice/pt_voice2.svga", is read from
        // assets. makClear and stopSvga keep the tag, so a cleared layer is decoded again here
        // from its last path.
        String url = (String) position_head_bg_svga.getTag();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")){
            startParserURL(position_head_bg_svga,url);
        }else {
            startParser(position_head_bg_svga, url);
        }

    }

    /**
     * Stops both layers and hides the still background; type 2, 3 or 4 picks the placeholder, and
     * other types set no new resource. The counter is reset to "0" only while its layout is
     * visible.
     */
    public void backInitView(String text, int type) {
        stopSvga(position_head_bg_svga);
        stopSvga(position_wave);
        ImageLoadUtils.clear_Context(getContext(), position_head);
        position_head_bg.setVisibility(GONE);
        if (type == 2) {
            position_head.setImageResource(R.mipmap.room_position_ic);
        } else if (type == 3) {
            position_head.setImageResource(R.mipmap.room_positon_add);
        } else if (type == 4) {
            position_head.setImageResource(R.mipmap.room_position_cic);
        }
        text_name.setText(text);
        if (sear_num_layout.getVisibility() == VISIBLE) {
            sear_num_layout.setBackgroundResource(R.drawable.room_gift_seat_bg1);
            text_po1_num.setText("0");
            ViewGroup.LayoutParams layoutParams = text_po1_num.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            text_po1_num.setLayoutParams(layoutParams);
        }
    }

    public void setclickLiner(OnClickListener onClickListener) {
        position_head.setOnClickListener(onClickListener);
    }


    /**
     * 1 and 2 only swap the badge drawable and leave visibility unchanged; any other value hides
     * the badge.
     */
    public void setSeattype(int seattype) {
        if (seattype == 1) {
            sear_name_image.setImageResource(R.mipmap.root_po_ic1);
        } else if (seattype == 2) {
            sear_name_image.setImageResource(R.mipmap.root_po_ic2);
        } else {
            sear_name_image.setVisibility(GONE);
        }
    }

    /**
     * A null or empty name falls back to uid, and a null uid shows the text "null".
     */
    public void setName(String name, String uid) {
        if (TextUtils.isEmpty(name)) {
            text_name.setText(uid + "");
        } else {
            text_name.setText(name);
        }
    }

    /**
     * An empty path shows the empty-seat icon and stops both layers; otherwise the avatar load
     * leaves the animations running.
     */
    public void setHeadurl(String headpath) {
        if (TextUtils.isEmpty(headpath)) {
            position_head.setImageResource(R.mipmap.room_position_ic);
            stopSvga(position_head_bg_svga);
            stopSvga(position_wave);
            position_head_bg.setVisibility(GONE);
        } else {
            ImageLoadUtils.loadImage_context_skip(getContext(), headpath, position_head, R.mipmap.app_icon);
        }
    }

    /**
     * No key gives the default wave, the exact key "yb-1-" gives the yearly asset, and other keys
     * use their PropCacheUtils value when it is non-empty. For example, "yb-1-" plays
     * svga/voice/pt_voice_year.svga from assets.
     */
    public void startVoice(String wavekey) {
        String svgpath = "svga/voice/pt_voice.svga";
        if (!TextUtils.isEmpty(wavekey)) {
            if (wavekey.equals("yb-1-")) {
                svgpath = "svga/voice/pt_voice_year.svga";
            } else {
                String path = PropCacheUtils.getCacheValue(wavekey);
                if (!TextUtils.isEmpty(path)) {
                    svgpath = path;
                }
            }

        }
        //如果路径一样并且正在播放不需要重新加载直接中断
        if (position_wave.isAnimating() && Objects.equals(svgpath, position_wave.getTag())) {
            return;
        }
        // Only paths under svga/voice/ come from assets; any other path must parse as a URL.
        if (svgpath.startsWith("svga/voice/")) {
            startParser(position_wave, svgpath);
        } else {
            startParserURL(position_wave, svgpath);
        }

    }

    public void stopVoice() {
        stopSvga(position_wave);
    }

    /**
     * Sets app_icon first, so the old avatar is replaced even when the path is empty or the
     * literal "null" and no load starts.
     */
    public void setHeadapater(String headpath) {
        position_head.setImageResource(R.mipmap.app_icon);
        if (!TextUtils.isEmpty(headpath) && !"null".equals(headpath)) {
            ImageLoadUtils.loadImage_Context(getContext(), headpath, position_head);
        }
    }
    /**
     * Same as setHeadapater, but the load is tied to the given fragment.
     */
    public void setHeadapater_fragment(String headpath, Fragment fragment) {
        position_head.setImageResource(R.mipmap.app_icon);
        if (!TextUtils.isEmpty(headpath) && !"null".equals(headpath)) {
            ImageLoadUtils.loadImage_fragment_skip(fragment, headpath, position_head);
        }
    }

    /**
     * Counts above 1000 use room_gift_seat_bg2; 1000 and below use room_gift_seat_bg1.
     */
    public void setNum(int num) {
        if (num > 1000) {
            sear_num_layout.setBackgroundResource(R.drawable.room_gift_seat_bg2);
        } else {
            sear_num_layout.setBackgroundResource(R.drawable.room_gift_seat_bg1);
        }
        JcLog.d("anchorAttNum", "~~~~~~~~" + num);
        text_po1_num.setText(num + "");
    }

    /**
     * Both layers stop first; 1 shows the add icon, 3 the lock icon, and other values keep the
     * current avatar.
     */
    public void setheadState(int seattype) {
        stopSvga(position_head_bg_svga);
        stopSvga(position_wave);
        if (seattype == 1) { // 待上麦
            position_head.setImageResource(R.mipmap.room_positon_add);
        } else if (seattype == 3) {//锁麦
            position_head.setImageResource(R.mipmap.room_position_cic);
        }
    }

    /**
     * Stops and clears the layer but keeps its tag; a decode still running will set its video when
     * it completes.
     */
    private void stopSvga(SVGAImageView myAnim) {
        myAnim.stopAnimation();
        myAnim.clear();
    }

    /**
     * Bundled paths for the mk-2- and mk-3- states, also compared with the tag to detect that one
     * is already playing.
     */
    private final String pt_voice2 = "svga/voice/pt_voice2.svga";
    private final String pt_voice3 = "svga/voice/pt_voice3.svga";

    public void setOpenMai(boolean openMai) {
        if (openMai) {
            image_mai.setVisibility(VISIBLE);
        } else {
            image_mai.setVisibility(GONE);
        }
    }

    public void startMk(String mKstate) {
        mkstartAmi(mKstate);
    }

    /**
     * Public so the host can clear the background layer directly; like stopSvga, it keeps the tag.
     */
    public void makClear() {
        position_head_bg_svga.stopAnimation();
        position_head_bg_svga.clear();
    }

    /**
     * Hands callers the background layer itself, so they can control its playback apart from the
     * tag kept by the start methods.
     */
    public SVGAImageView getmaksvga() {
       return  position_head_bg_svga ;
    }

    /**
     * null clears the background, mk-2- and mk-3- play bundled assets, and other states go through
     * PropCacheUtils: an empty value clears, a value ending in .svga is decoded from its URL, and
     * anything else loads as a still image. For example, "mk-2-1" returns early when
     * pt_voice2.svga is already animating.
     */
    private void mkstartAmi(String mKstate) {
        if (mKstate == null) {
            makClear();
            position_head_bg.setVisibility(GONE);
        }else if (mKstate.startsWith("mk-2-")) {
            position_head_bg.setVisibility(GONE);
            //如果路径一样并且正在播放不需要重新加载直接中断
            if (position_head_bg_svga.isAnimating() && pt_voice2.equals(position_head_bg_svga.getTag())) {
                return;
            }
            startParser(position_head_bg_svga, pt_voice2);
        } else if (mKstate.startsWith("mk-3-")) {
            position_head_bg.setVisibility(GONE);
            //如果路径一样并且正在播放不需要重新加载直接中断
            if (position_head_bg_svga.isAnimating() && pt_voice3.equals(position_head_bg_svga.getTag())) {
                return;
            }
            startParser(position_head_bg_svga, pt_voice3);
        } else {
            String path = PropCacheUtils.getCacheValue(mKstate);
            if (TextUtils.isEmpty(path)) {
                makClear();
                position_head_bg.setVisibility(GONE);
            } else if (path.endsWith(".svga")) {
                position_head_bg.setVisibility(GONE);
                //如果路径一样并且正在播放不需要重新加载直接中断
                if (position_head_bg_svga.isAnimating() && path.equals(position_head_bg_svga.getTag())) {
                    return;
                }
                startParserURL(position_head_bg_svga, path);
            } else {
                makClear();
                position_head_bg.setVisibility(VISIBLE);
                ImageLoadUtils.loadImage_Context(getContext(), path, position_head_bg);
            }
        }
    }

    /**
     * The tag is set before decoding, which the isAnimating-and-tag checks in startVoice and
     * mkstartAmi rely on; onError leaves that tag in place.
     */
    private void startParser(final SVGAImageView svgaImageView, String svgpath) {
        svgaImageView.setTag("" + svgpath);
        parser.decodeFromAssets(svgpath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // The result is applied whenever it arrives, even if another request or a stop has
                // reached this layer since; stepToFrame(0, true) plays from the first frame.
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
            public void onPlay(List<? extends File> files) {
            }
        });
    }

    /**
     * Works like startParser but decodes from a URL; a path that does not parse is logged and
     * nothing is decoded.
     */
    private void startParserURL(final SVGAImageView svgaImageView, String svgpath) {
        JcLog.d("roomHead", "startParserURL :" + svgpath);
        svgaImageView.setTag("" + svgpath);
        URL url = null;
        try {
            url = new URL(svgpath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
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
            public void onPlay(List<? extends File> files) {
            }
        });
    }

    // 释放SVGA资源，由宿主的onDestroy()调用
    public void onDestroy() {
        // Afterwards the parser and both SVGA fields are null, so this must be the last call on
        // the view.
        parser = null;
        if (position_head_bg_svga != null) {
            position_head_bg_svga.stopAnimation();
            position_head_bg_svga.clear();
            position_head_bg_svga = null;

        }
        if (position_wave != null) {
            position_wave.stopAnimation();
            position_wave.clear();
            position_wave = null;
        }


    }
}
