package com.fenvovio.yuanlian.adapters.charrm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.SystemAttachment;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.BaseRecyclerViewAdapter;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lists recent chat contacts with avatar frame animation, unread badge, last message and time.
 */
public class MessageListAdapter extends BaseRecyclerViewAdapter {

    private List<RecentContact> data;
    private Map<String, NimUserInfo> userInfoMap;
    private Fragment fragment;
    /**
     * Decoded frame animations are kept per path so recycled rows reuse them without loading
     * again; entries are never removed.
     */
    private Map<String, SVGAVideoEntity> svgCache = new HashMap<>();

    private int type;

    public MessageListAdapter(List<RecentContact> data, Fragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    public void setData(List<RecentContact> data) {
        this.data = data;
    }

    public void setUserInfoMap(Map<String, NimUserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    @Override
    protected int itemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int layoutId(int type) {
        return R.layout.room_message_list_item;
    }

    @Override
    public void bindHolder(MyRvViewHolder viewHolder, final int i) {
        RecentContact contact = data.get(i);
        NimUserInfo user = null;
        if (userInfoMap != null) {
            user = userInfoMap.get(contact.getContactId());
        }

        // Stays empty when the user, the extension map or the key "a11" is missing.
        String frame = "";
        if (user != null && user.getExtensionMap() != null &&
                user.getExtensionMap().containsKey("a11")) {
            Object o = user.getExtensionMap().get("a11");
            if (o != null) {
                frame = o.toString();
            }
        }


        SVGAImageView svg_head = viewHolder.getView(R.id.svg_head);
        try {
            loadSvga(svg_head, PropCacheUtils.getCacheValue(frame));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ImageView headView = viewHolder.getView(R.id.aurora_iv_msgitem_avatar);
        LoadLocalImageUtil.setUrlImg_Fragment_erro(fragment,
                headView, user != null ? user.getAvatar() : "", R.mipmap.room_head_ic);

        // A missing or empty name falls back to a form derived from the contact id.
        if (user != null && user.getName() != null && !Objects.equals("", user.getName())) {
            viewHolder.setText(R.id.name_text, user.getName());
        } else {
            viewHolder.setText(R.id.name_text, GradeUtils.AccountIdToUserid(contact.getContactId()));
        }

        TextView tv_num = viewHolder.getView(R.id.tv_num);
        int num = contact.getUnreadCount();
        // The badge is shown only for a positive unread count; otherwise it is hidden so a
        // recycled row drops its old badge.
        if (num > 0) {
            tv_num.setText("" + num);
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }


        // These exact contact ids get fixed or attachment-based text instead of the last message
        // content.
        if (Objects.equals(contact.getContactId(), "999999912653128")) {
            viewHolder.setText(R.id.tv_meesage, "您收到新的派单，请及时处理！");
        } else if (Objects.equals(contact.getContactId(), "999999914077725")) {
            // If that contact's attachment is not a SystemAttachment, a generic label is shown.
            if (contact.getAttachment() instanceof SystemAttachment) {
                SystemAttachment attachment = (SystemAttachment) contact.getAttachment();
                viewHolder.setText(R.id.tv_meesage, attachment.getConten());
            } else {
                viewHolder.setText(R.id.tv_meesage, "系统消息");
            }
        } else {
            viewHolder.setText(R.id.tv_meesage, contact.getContent());
        }


        ConstraintLayout layout = viewHolder.getView(R.id.layout);
        // Tag 1 selects the highlight background; every other tag uses the default one.
        if (contact.getTag() == 1) {
            layout.setBackgroundColor(fragment.getResources().getColor(R.color.color_39383E));
        } else {
            layout.setBackgroundColor(fragment.getResources().getColor(R.color.color_181526));
        }
        TextView time_text = viewHolder.getView(R.id.time_text);
        time_text.setText("" + TimeUtil.getTimeShowString(contact.getTime(), false));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The last argument tells the listener the gesture: 0 for click, 1 for long
                    // press.
                    itemClickListener.onItemClick(v, i, 0, 0);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, i, 0, 1);
                }
                // Returning true consumes the long press, so a plain click does not also fire.
                return true;
            }
        });

    }

    private void loadSvga(SVGAImageView svg_head, String path) throws MalformedURLException {
        // An empty or null path hides the frame view, which also stops the attach and detach hooks
        // from animating it.
        svg_head.setTag(R.id.svg_head, path);
        if (path == null || path.equals("")) {
            svg_head.setVisibility(View.GONE);
        } else {
            svg_head.setVisibility(View.VISIBLE);
            String finalPath = path;
            if (finalPath != null) {
                SVGAVideoEntity entity = svgCache.get(finalPath);
                if (entity == null) {
                    SVGAParser parser = new SVGAParser(fragment.getContext());
                    // new URL throws MalformedURLException for a bad path before any loading
                    // starts.
                    parser.decodeFromURL(new URL(finalPath), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                            svgCache.put(finalPath, svgaVideoEntity);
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
                            //播放回调
                        }
                    });
                } else {
                    // A cached entity is set without being started here; onViewAttachedToWindow
                    // starts it.
                    svg_head.setVideoItem(entity);
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MyRvViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Visible frame animations are stopped when their row leaves the screen.
        SVGAImageView svg_head = holder.getView(R.id.svg_head);
        if (svg_head != null && svg_head.getVisibility() == View.VISIBLE) {
            svg_head.stopAnimation(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyRvViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svg_head = holder.getView(R.id.svg_head);
        // Restarts the animation for rows coming back on screen, including ones set from the
        // cache.
        if (svg_head != null && svg_head.getVisibility() == View.VISIBLE) {
            svg_head.startAnimation();
        }
    }
}
