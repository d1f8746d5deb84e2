/*
 * Binds chat-room player cards: nickname, game and level, signature, avatar and icon, grade badge,
 * first skill price, gender styling, and two SVGA animations for avatar frame and medal. Each SVGA
 * URL comes from PropCacheUtils and is parsed once into svgCache, then reused for later binds of
 * the same URL. Every SVGA view is tagged with its current URL, so a late parse result is applied
 * only if the view still wants that URL. The attach and detach hooks start and stop visible
 * animations as rows scroll. Taps on the avatar, tv_xt and tv_xd report codes 1, 2 and 3 to the
 * listener from setItemClick.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.controller.AudioPlayControl;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.ChatRoomPlayerBean;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.view.RoundImageView;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrOkamiListAdapter extends MySimpleStateRvAdapter<ChatRoomPlayerBean> {
    private Activity mContext;

    private MyClickListener<ChatRoomPlayerBean> mClick;
    private Fragment mFragmemt;

    public CrOkamiListAdapter(Activity mContext) {
        this.mContext = mContext;
    }
    /**
     * Parsed SVGA entities keyed by resolved URL; entries are added on parse completion and
     * nothing in this class removes them, so they live as long as the adapter.
     */
    private Map<String, SVGAVideoEntity> svgCache=new HashMap<>();

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_char_room_okami;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final ChatRoomPlayerBean data, State state) {

        // Nicknames longer than 9 characters keep the first 9 plus "...", e.g. a 12-character name
        // drops its last 3.
        if (data.getNickName() != null && data.getNickName().length() > 9) {
            holder.setText(R.id.txt_user_name, data.getNickName().substring(0, 9) + "...");
        } else {
            holder.setText(R.id.txt_user_name, data.getNickName());
        }

        holder.setText(R.id.tv_game, data.getGame());
        holder.setText(R.id.tv_level, data.getGameLevel());
        holder.setText(R.id.txt_qm, data.getSign());
        // Any exception from a lookup or a malformed URL is swallowed here; since the frame loads
        // first, a failure there also skips the medal load for this bind.
        try {
            loadSvga((SVGAImageView) holder.getView(R.id.svg_head), PropCacheUtils.getCacheValue(data.getAvatarFrame()));

            loadSvga((SVGAImageView) holder.getView(R.id.svg_pendant), PropCacheUtils.getCacheValue(data.getMedal()));
        }catch (Exception e){

        }
        RoundImageView iv_user = (RoundImageView) holder.getView(R.id.iv_user);
        CircleImageView iv_lb1 = (CircleImageView) holder.getView(R.id.iv_lb1);


        LoadLocalImageUtil.setUrlImg_Activity_erro(mContext, iv_user, data.getIconUrl(), R.mipmap.room_head_ic);
        LoadLocalImageUtil.setUrlImg_Activity_erro(mContext, iv_lb1, data.getIcon(), R.drawable.bg_main_cr_circle);
        ImageView iv_yb = (ImageView) holder.getView(R.id.iv_yb);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // Grade 0 hides image2; any other grade shows the image chosen by
        // GradeUtils.getGradeImageId.
        if (data.getGrade() == 0) {
            holder.setViewVisibleGone(R.id.image2, false);
        } else {
            holder.setViewVisibleGone(R.id.image2, true);
            holder.setImageResource(R.id.image2, GradeUtils.getGradeImageId(data.getGrade()));
        }


        // Only the first userSkillUnit entry is shown, cast to PlrzEntity.PriceBean; e.g. price 30
        // shows "30" and the unit follows "钻/". A null or empty list clears both texts, so a
        // recycled row keeps no old price.
        if (data.getUserSkillUnit() != null && data.getUserSkillUnit().size() > 0) {
            holder.setText(R.id.tv_price, ((PlrzEntity.PriceBean) data.getUserSkillUnit().get(0)).getPrice() + "");
            holder.setText(R.id.tv_unit, "钻/" + ((PlrzEntity.PriceBean) data.getUserSkillUnit().get(0)).getUnit());
        } else {
            holder.setText(R.id.tv_price, "");
            holder.setText(R.id.tv_unit, "");
        }

        // Sex 1 and 0 each set the gender icon, price colour, voice badge icon and the iv_yb
        // background; any other value only hides iv_gender and leaves those other views as the
        // holder's last bind set them.
        if (data.getSex() == 1) {
            holder.setViewVisibleGone(R.id.iv_gender, true);
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_7BC0F4));
            holder.setImageResource(R.id.iv_gender, R.mipmap.room_set_ic1_2);
            holder.setImageResource(R.id.iv_yb_gender, R.mipmap.ic_cr_home_male);
            iv_yb.setBackgroundResource(R.drawable.cr_yy_home_male_anim);
        } else if (data.getSex() == 0) {
            holder.setViewVisibleGone(R.id.iv_gender, true);
            holder.setImageResource(R.id.iv_gender, R.mipmap.room_set_ic0_2);
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_F47BBC));
            holder.setImageResource(R.id.iv_yb_gender, R.mipmap.ic_cr_home_female);
            iv_yb.setBackgroundResource(R.drawable.cr_yy_home_female_anim);
        } else {
            holder.setViewVisibleGone(R.id.iv_gender, false);
        }

        // rl_yy is set GONE on every bind, so the playback listener below cannot be tapped while
        // it stays hidden.
        holder.setViewVisibleGone(R.id.rl_yy, false);

        holder.getView(R.id.rl_yy).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                try {
                    // Playback goes through the shared AudioPlayControl instance with iv_yb, whose
                    // background was set above from the player's sex; an IOException is only
                    // logged.
                    AudioPlayControl.getInstance().playSeriveFile(data.getRecording(), mContext, iv_yb);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


        // Codes 1, 2 and 3 for the avatar, tv_xt and tv_xd let one listener tell the three taps
        // apart.
        holder.getView(R.id.iv_user).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onClick(data, 1);
                }
            }
        });

        holder.getView(R.id.tv_xt).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onClick(data, 2);
                }
            }
        });

        holder.getView(R.id.tv_xd).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mClick != null) {
                    mClick.onClick(data, 3);

                }
            }
        });

    }

    @Override
    public void onViewDetachedFromWindow(MyRvViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView svg_head=  ((SVGAImageView) holder.getView(R.id.svg_head));

        if (svg_head != null && svg_head.getVisibility()==0) {
            svg_head.stopAnimation(false);
        }
      SVGAImageView  svg_pendant = (SVGAImageView) holder.getView(R.id.svg_pendant);

        if (svg_pendant != null && svg_pendant.getVisibility()==0) {
            svg_pendant.stopAnimation();
        }
    }

    @Override
    public void onViewAttachedToWindow(MyRvViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svg_head=  ((SVGAImageView) holder.getView(R.id.svg_head));

        if (svg_head != null &&  svg_head.getVisibility()==0) {
            svg_head.startAnimation();
        }
       SVGAImageView svg_pendant = (SVGAImageView) holder.getView(R.id.svg_pendant);

        if (svg_pendant != null &&  svg_pendant.getVisibility()==0) {
            svg_pendant.startAnimation();
        }
    }


    private void loadSvga(SVGAImageView svg_head, String path) throws MalformedURLException {
        // The tag is written first, so a parse still running for this view's old URL sees a
        // mismatch on completion; e.g. a view tagged A, rebound to B, then A finishing caches A
        // but leaves B on screen.
        svg_head.setTag(R.id.svg_head, path);
        // A null or empty path hides the view; the tag still changes, so any parse already running
        // for it is ignored.
        if (path == null || path.equals("")) {
            svg_head.setVisibility(View.GONE);
        } else {
            svg_head.setVisibility(View.VISIBLE);
            String finalPath = path;
            if (finalPath != null) {
                // On a cache hit the entity is set directly without calling startAnimation, and
                // onViewAttachedToWindow starts it.
                SVGAVideoEntity entity=       svgCache.get(finalPath);
                if (entity==null){
                    // The cache is filled only on completion, so two rows binding the same URL
                    // before the first parse finishes each start their own parse.
                    SVGAParser parser = new SVGAParser(mContext);
                    parser.decodeFromURL(new URL(finalPath), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (svg_head != null) {
                                // The result is cached even if the view now wants another URL, so
                                // a later bind of this URL skips the download.
                                svgCache.put(finalPath,svgaVideoEntity);
                                if (finalPath.equals(svg_head.getTag(R.id.svg_head))) {
                                    svg_head.setVideoItem(svgaVideoEntity);
                                    svg_head.startAnimation();
                                }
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
                }else {
                    svg_head.setVideoItem(entity);
                }


            }
        }
    }


    /**
     * Rows read mClick at tap time, so setting a new listener also applies to rows already bound.
     */
    public void setItemClick(MyClickListener<ChatRoomPlayerBean> mPayClick) {
        this.mClick = mPayClick;
    }


}
