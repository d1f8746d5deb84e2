/*
 * Binds each FollowModle in a followed-users list to an item_follow_room row. Each row shows the
 * nickname, a skill line, sex and grade icons, avatar, signature, remark, an online dot, follow
 * buttons and two animated SVGA overlays. Online state comes from a map swapped in by setOnlinMap,
 * which redraws every row. SVGA animations are decoded from URLs once and kept in svgCache, keyed
 * by URL, and the attach and detach callbacks start and stop them as rows scroll. Taps on four
 * child views go to the listener from setItemOnclick, with an action code from 0 to 3 telling them
 * apart.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.view.RoundImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RoomFollowAdapter extends MySimpleStateRvAdapter<FollowModle> {
    private final Fragment mContext;
    private IRcClickListener<FollowModle> mItemOnclick;
    /**
     * Picks the button layout for rows without a mutual follow: 1 shows the unfollow label on
     * tv_follow_2, and any other value shows tv_follow_1 instead.
     */
    private int mEnterType = 0;
    /**
     * Keyed by the account id that GradeUtils.useridIdToAccountId derives, not the raw user id; a
     * missing key or a false value both count as offline.
     */
    private Map<String, Boolean> onlinMap = new HashMap<>();
    /**
     * Decoded SVGA animations keyed by URL, so a recycled row bound to the same URL reuses the
     * entity instead of downloading and decoding again; this class adds entries and never removes
     * them.
     */
    private Map<String, SVGAVideoEntity> svgCache = new HashMap<>();
    private SVGAParser parser;

    /**
     * The fragment supplies the Context used for SVGA parsing, drawables and image loading during
     * binding.
     */
    public RoomFollowAdapter(Fragment context, int EnterType) {
        mContext = context;
        mEnterType = EnterType;
        parser = new SVGAParser(context.getContext());
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_follow_room;
    }

    /**
     * Keeps the given map reference in place of the old one and rebinds every row so the online
     * dots reflect it.
     */
    public void setOnlinMap(Map<String, Boolean> onlinMap) {
        this.onlinMap = onlinMap;
        notifyDataSetChanged();
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, FollowModle data, State state) {
        // Both branches show layout6; with no game set, the skill line shows a fixed placeholder
        // and the level text is cleared so a recycled row keeps no stale level.
        if (!TextUtils.isEmpty(data.getGame())) {
            holder.getView(R.id.layout6).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_center, TextUtils.isEmpty(data.getGame()) ? "" : data.getGame());
            holder.setText(R.id.tv_center2, TextUtils.isEmpty(data.getGameLevel()) ? "" : data.getGameLevel());
        } else {
            holder.getView(R.id.layout6).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_center, "暂未认证技能");
            holder.setText(R.id.tv_center2, "");
        }
        View view_olin = holder.getView(R.id.view_olin);
        // An empty nickname falls back to the numeric user id. Names of 10 or more characters are
        // cut to their first 8 plus "...", so a 12-character name shows 8 characters and the dots,
        // while a 9-character name shows in full.
        if (TextUtils.isEmpty(data.getNickname())) {
            holder.setText(R.id.tv_top, "" + data.getUserID());
        } else if (data.getNickname().length() > 9) {
            holder.setText(R.id.tv_top, data.getNickname().substring(0, 8) + "...");
        } else {
            holder.setText(R.id.tv_top, data.getNickname());
        }
        // Frame and medal ids are resolved to SVGA URLs through PropCacheUtils, and an empty
        // result hides that view. Any exception is swallowed, and one thrown while loading the
        // frame skips the medal call.
        try {
            loadSvga(holder.getView(R.id.svg_head), PropCacheUtils.getCacheValue(data.getAvatarFrame()));
            loadSvga(holder.getView(R.id.svg_pendant), PropCacheUtils.getCacheValue(data.getMedal()));
        } catch (Exception e) {

        }
        //获取在线状态
        TextView tv_bz = holder.getView(R.id.tv_bz);
        // The null check guards the unboxing of a missing entry; only an explicit true picks
        // room_onlin_bg1, all else gets room_onlin_bg2.
        if (onlinMap.get(GradeUtils.useridIdToAccountId("" + data.getUserID())) != null && onlinMap.get(GradeUtils.useridIdToAccountId("" + data.getUserID()))) {
            view_olin.setBackground(ContextCompat.getDrawable(mContext.getContext(), R.drawable.room_onlin_bg1));
        } else {
            view_olin.setBackground(ContextCompat.getDrawable(mContext.getContext(), R.drawable.room_onlin_bg2));
        }

        // Sex 1 and 0 each pick their own icon; any other value hides the icon.
        if (data.getSex() == 1) {
            holder.setViewVisibleGone(R.id.image3, true);
            holder.setImageResource(R.id.image3, R.mipmap.room_set_ic1_2);
        } else if (data.getSex() == 0) {
            holder.setViewVisibleGone(R.id.image3, true);
            holder.setImageResource(R.id.image3, R.mipmap.room_set_ic0_2);
        } else {
            holder.setViewVisibleGone(R.id.image3, false);
        }

        RoundImageView iv_head = holder.getView(R.id.iv_head);
        LoadLocalImageUtil.setUrlImg_Fragment_erro(mContext, iv_head, data.getIconUrl(), R.mipmap.room_head_ic);

        holder.setText(R.id.tv_mesg, TextUtils.isEmpty(data.getSign()) ? "" : data.getSign());
        // Grade 0 hides the badge; any other grade maps to an image resource through GradeUtils.
        if (data.getGrade() == 0) {
            holder.setViewVisibleGone(R.id.image2, false);
        } else {
            holder.setViewVisibleGone(R.id.image2, true);
            holder.setImageResource(R.id.image2, GradeUtils.getGradeImageId(data.getGrade()));
        }

        TextView tv_follow_1 = holder.getView(R.id.tv_follow_1);
        TextView tv_follow_2 = holder.getView(R.id.tv_follow_2);
        // A mutual follow always shows tv_follow_2 with the mutual label, whatever mEnterType is.
        if (data.getMutualFocus() == 1) {
            tv_follow_1.setVisibility(View.GONE);
            tv_follow_2.setVisibility(View.VISIBLE);
            tv_follow_2.setText("互关");
        } else {
            if (mEnterType == 1) {
                tv_follow_1.setVisibility(View.GONE);
                tv_follow_2.setVisibility(View.VISIBLE);
                tv_follow_2.setText("取关");
            } else {
                tv_follow_1.setVisibility(View.VISIBLE);
                tv_follow_2.setVisibility(View.GONE);
            }
        }
        // A null or empty alias shows a placeholder remark.
        if (data.getUserAlias() == null || Objects.equals("", data.getUserAlias())) {
            tv_bz.setText("暂无备注");
        } else {
            tv_bz.setText(data.getUserAlias());
        }
        // Listeners are set again on every bind so each captures this row's item and position.
        // Codes are 0 for the row, 1 for tv_follow_1, 2 for tv_follow_2 and 3 for tv_update; with
        // no listener set, taps do nothing.
        holder.getView(R.id.rl_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 0);
                }
            }
        });

        holder.getView(R.id.tv_follow_1).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 1);
                }
            }
        });

        holder.getView(R.id.tv_follow_2).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 2);
                }
            }
        });

        holder.getView(R.id.tv_update).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mItemOnclick != null) {
                    mItemOnclick.onItemClick(v, data, position, 3);
                }
            }
        });
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull MyRvViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView svg_head = holder.getView(R.id.svg_head);
        if (svg_head != null && svg_head.getVisibility() == View.VISIBLE) {
            svg_head.stopAnimation(false);
        }
        SVGAImageView svg_pendant = holder.getView(R.id.svg_pendant);
        if (svg_pendant != null && svg_pendant.getVisibility() == View.VISIBLE) {
            svg_pendant.stopAnimation(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyRvViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svg_head = holder.getView(R.id.svg_head);
        if (svg_head != null && svg_head.getVisibility() == View.VISIBLE) {
            svg_head.startAnimation();
        }
        SVGAImageView svg_pendant = holder.getView(R.id.svg_pendant);
        if (svg_pendant != null && svg_pendant.getVisibility() == View.VISIBLE) {
            svg_pendant.startAnimation();
        }
    }

    /**
     * The view is tagged with the requested path before any work, so a decode that finishes after
     * the view was rebound to another path is ignored in onComplete. A null or empty path hides
     * the view. A cache hit sets the entity without starting it here.
     */
    private void loadSvga(SVGAImageView svg_head, String path) throws MalformedURLException {
        svg_head.setTag(R.id.svg_head, path);
        if (path == null || path.equals("")) {
            svg_head.setVisibility(View.GONE);
        } else {
            svg_head.setVisibility(View.VISIBLE);
            String finalPath = path;
            if (finalPath != null) {
                SVGAVideoEntity entity = svgCache.get(finalPath);
                if (entity == null) {
                    // A new parser is created for each uncached URL and the download and decode
                    // run asynchronously, reporting back through the callbacks below.
                    new SVGAParser(mContext.getContext()).decodeFromURL(new URL(finalPath), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                            // The entity is cached even when the view has moved on, so the next
                            // bind with this URL skips decoding.
                            svgCache.put(finalPath, svgaVideoEntity);
                            // Plays only if the view's tag still equals this URL, which means it
                            // has not been rebound to another path since the request.
                            if (svg_head != null && finalPath.equals(svg_head.getTag(R.id.svg_head))) {
                                svg_head.setVideoItem(svgaVideoEntity);
                                svg_head.startAnimation();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, new SVGAParser.PlayCallback() {
                        @Override
                        public void onPlay(@NonNull List<? extends File> list) {

                        }
                    });
                } else {
                    svg_head.setVideoItem(entity);
                }
            }
        }
    }

    /**
     * The listener receives the tapped view, the item, the position captured at bind and the
     * action code.
     */
    public void setItemOnclick(IRcClickListener<FollowModle> mOnclick) {
        mItemOnclick = mOnclick;
    }

}
