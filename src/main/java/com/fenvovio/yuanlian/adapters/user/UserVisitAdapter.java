/*
 * Lists UserVisitlModel visitors in item_user_visit rows. Each row shows a nickname, sex icon,
 * avatar, grade badge, a visit label chosen by the enter type, a relative visit time, and two SVGA
 * overlays for the avatar frame and the medal. loadSvga decodes overlays from URLs with SVGAParser
 * and stores the results in svgCache keyed by path. Each view's tag records the path it is bound
 * to, so a decode that finishes late cannot land on a recycled row. The attach and detach
 * callbacks start and stop visible animations as rows scroll in and out. Taps on the row and on
 * iv_more reach the setItemOnclick listener with codes 0 and 1.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.UserVisitlModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.view.RoundImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户访客记录列表
 */
public class UserVisitAdapter extends MySimpleStateRvAdapter<UserVisitlModel> {

    /**
     * The Activity used by the avatar image loader and to construct every SVGAParser.
     */
    private final Activity mContext;
    /**
     * Decoded animations keyed by URL path. This class only adds entries and never removes them.
     */
    private Map<String, SVGAVideoEntity> svgCache = new HashMap<>();
    private IRcClickListener<UserVisitlModel> mItemOnclick;
    /**
     * A value of 1 selects the wording for visits to the user's own page; any other value selects
     * the wording for pages the user browsed. Both tv_type and the time suffix depend on it.
     */
    private int mEnterType = 0;

    public UserVisitAdapter(Activity context, int EnterType) {
        mContext = context;
        mEnterType = EnterType;
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_user_visit;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final UserVisitlModel data, State state) {
        // The user ID is turned into text by appending an empty string, then passed to
        // GradeUtils.getNickName together with the nickname.
        holder.setText(R.id.tv_top, GradeUtils.getNickName(data.getNickname(), data.getUserId() + ""));
        // Sex values 1 and 0 each show image3 with their own mipmap, and any other value hides it.
        if (data.getSex() == 1) {
            holder.setViewVisibleGone(R.id.image3, true);
            holder.setImageResource(R.id.image3, R.mipmap.room_set_ic1_2);
        } else if (data.getSex() == 0) {
            holder.setViewVisibleGone(R.id.image3, true);
            holder.setImageResource(R.id.image3, R.mipmap.room_set_ic0_2);
        } else {
            holder.setViewVisibleGone(R.id.image3, false);
        }

        RoundImageView iv_head= (RoundImageView) holder.getView(R.id.iv_head);
        LoadLocalImageUtil.setUrlImg_Activity_erro(mContext,iv_head,data.getIconUrl(),R.mipmap.room_head_ic);

        // Both overlay IDs are resolved to paths through PropCacheUtils. Any exception, such as a
        // MalformedURLException from a bad path, is discarded. If the head frame throws, the
        // pendant is not loaded on this bind.
        try {
            loadSvga((SVGAImageView) holder.getView(R.id.svg_head), PropCacheUtils.getCacheValue(data.getAvatarFrame()));
            loadSvga((SVGAImageView) holder.getView(R.id.svg_pendant), PropCacheUtils.getCacheValue(data.getMedal()));
        } catch (Exception e) {
        }
        // Grade 0 hides the badge; any other grade shows the image that GradeUtils.getGradeImageId
        // returns for it.
        if (data.getGrade() == 0) {
            holder.setViewVisibleGone(R.id.image2, false);
        } else {
            holder.setViewVisibleGone(R.id.image2, true);
            holder.setImageResource(R.id.image2, GradeUtils.getGradeImageId(data.getGrade()));
        }
        if (mEnterType == 1) {
            holder.setText(R.id.tv_type, "访问你的个人主页");
        } else {
            holder.setText(R.id.tv_type, "浏览了TA的个人主页");
        }

        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        // The text is cleared first, so a missing or unparseable date leaves the row blank instead
        // of showing a recycled row's time.
        tv_time.setText("");
        if (data.getCreateDate() != null) {
            //格式化时间
            Date time = TimeUtil.cmTimeFormatDate(data.getCreateDate());
            if(time!=null){
                long t = time.getTime();
                long t1 = System.currentTimeMillis();
                // The difference is in milliseconds. A future or equal time leaves tv_time empty,
                // with no suffix.
                long diff = t1 - t;
                if (diff > 0) {
                    // Whole seconds are placed into bands. Under 60 shows 刚刚. Under 3600 shows
                    // whole minutes, so 150 s gives "2分钟前". Under 86400 shows whole hours, so 7300
                    // s gives "2小时前". From one day on, the record's month and day are shown.
                    long startSecond = diff / 1000;//秒
                    if (startSecond < 60) {
                        tv_time.setText("刚刚");
                    } else if (startSecond >= 60 && startSecond < 3600) {
                        tv_time.setText(startSecond / 60 + "分钟前");
                    } else if (startSecond < 86400 && startSecond >= 3600) {
                        tv_time.setText(startSecond / 3600 + "小时前");
                    } else if (startSecond >= 86400) {
                        //详情时间拼接 xx-xx
                        int[] date = TimeUtil.getMMDDArr(data.getCreateDate());
                        if (date != null) {
                            String startMonth = "";
                            String startDay = "";
                            if (date[0] < 10) {
                                startMonth = "0" + date[0];
                            } else {
                                startMonth = date[0] + "";
                            }
                            if (date[1] < 10) {
                                startDay = "0" + date[1];
                            } else {
                                startDay = date[1] + "";
                            }
                            tv_time.setText(startMonth + "-" + startDay);
                        }
                    }
                    // The suffix is added to whatever the bands produced, for example "2小时前来访"
                    // when mEnterType is 1 or "2小时前浏览" otherwise.
                    if (mEnterType == 1) {
                        tv_time.setText(tv_time.getText() + "来访");
                    } else {
                        tv_time.setText(tv_time.getText() + "浏览");
                    }
                }
            }
        }


        // Both handlers pass the clicked View with the item and position. Code 0 marks a tap on
        // the row and code 1 a tap on iv_more.
        holder.getView(R.id.rl_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 0 );
                }
            }
        });
        holder.getView(R.id.iv_more).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 1 );
                }
            }
        });       
    }

    /**
     * Only overlays that are visible are stopped. loadSvga hides a view whose path is null or
     * empty, so those views are skipped.
     */
    @Override
    public void onViewDetachedFromWindow(MyRvViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView svg_head = ((SVGAImageView) holder.getView(R.id.svg_head));
        if (svg_head != null && svg_head.getVisibility() == View.VISIBLE) {
            svg_head.stopAnimation(false);
        }
        SVGAImageView svg_pendant = ((SVGAImageView) holder.getView(R.id.svg_pendant));
        if (svg_pendant != null && svg_pendant.getVisibility() == View.VISIBLE) {
            svg_pendant.stopAnimation(false);
        }
    }

    /**
     * Restarts visible overlays when a row comes back on screen, pairing with the stop in
     * onViewDetachedFromWindow.
     */
    @Override
    public void onViewAttachedToWindow(MyRvViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svg_head = ((SVGAImageView) holder.getView(R.id.svg_head));
        if (svg_head != null && svg_head.getVisibility() == View.VISIBLE) {
            svg_head.startAnimation();
        }
        SVGAImageView svg_pendant = ((SVGAImageView) holder.getView(R.id.svg_pendant));
        if (svg_pendant != null && svg_pendant.getVisibility() == View.VISIBLE) {
            svg_pendant.startAnimation();
        }
    }

    /**
     * The tag is set before the path is checked, so a pending decode for an older path sees a
     * mismatch and leaves the view alone. A null or empty path hides the view. A cached entity is
     * set without calling startAnimation here; onViewAttachedToWindow starts visible overlays.
     */
    private void loadSvga(SVGAImageView svg_head, String path) throws MalformedURLException {
        svg_head.setTag(path);
        if (path == null || path.equals("")) {
            svg_head.setVisibility(View.GONE);
        } else {
            svg_head.setVisibility(View.VISIBLE);
            String finalPath = path;
            if (finalPath != null) {
                SVGAVideoEntity entity = svgCache.get(finalPath);
                if (entity == null) {
                    // Parsing runs asynchronously. onComplete caches the entity and starts
                    // playback on the view passed in if that view is still bound to this path.
                    SVGAParser animal5 = new SVGAParser(mContext);
                    // new URL throws MalformedURLException for an unparseable path, and it reaches
                    // the try block in handleData. Two binds of the same uncached path before
                    // either decode finishes each start a decode, and the later result overwrites
                    // the cache entry.
                    animal5.decodeFromURL(new URL(finalPath), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (svg_head != null) {
                                svgCache.put(finalPath, svgaVideoEntity);
                                if (finalPath.equals(svg_head.getTag())) {
                                    svg_head.setVideoItem(svgaVideoEntity);
                                    svg_head.startAnimation();
                                }
                            }
                        }

                        // A failed decode leaves the view visible with no new item and caches
                        // nothing, so the next bind of that path decodes again.
                        @Override
                        public void onError() {
                        }
                    }, new SVGAParser.PlayCallback() {
                        @Override
                        public void onPlay(List<? extends File> list) {
                        }
                    });
                } else {
                    svg_head.setVideoItem(entity);
                }
            }
        }
    }


    /**
     * Stores the listener and replaces any earlier one; null makes both tap targets do nothing.
     */
    public void setItemOnclick(IRcClickListener<UserVisitlModel> mOnclick) {
        this.mItemOnclick = mOnclick;
    }


}
