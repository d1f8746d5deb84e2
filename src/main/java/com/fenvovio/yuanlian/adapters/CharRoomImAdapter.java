/*
 * Binds chat-room message entries (MsgEntity) to RecyclerView rows, picking one of several row
 * layouts from each entry's numeric type. itemType turns the entry type into a view type, layoutId
 * maps that to a layout, and bindHolder fills the row for that type. Rows with a user name can
 * show an animated SVGA medal: isShowMedal resolves the medal to a path, startParser decodes and
 * plays it, onViewRecycled stops it, and onViewAttachedToWindow restarts it from the path stored
 * in the view's tag. User actions leave the adapter as EventBus posts or through the two
 * MyClickListener callbacks, and the shared isCurrent flag decides which action buttons appear.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomBxModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.InviteIdModel;
import com.fenvovio.yuanlian.models.MsgEntity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LinearGradientFontSpan;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.StringUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.GradientTextView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.simple.eventbus.EventBus;

//聊天人员
public class CharRoomImAdapter extends BaseNewRVAdapter<MsgEntity> {
    /**
     * Each view-type constant equals the MsgEntity.type value it handles, so itemType passes a
     * matched type straight through. Types 0 and 2 share a layout and bind the same way, as do 31
     * and 32.
     */
    private static final int VIEW_TYPE_0 = 0;//系统消息
    private static final int VIEW_TYPE_1 = 1;//用户留言
    private static final int VIEW_TYPE_2 = 2;//红包
    private static final int VIEW_TYPE_3 = 3;//礼物
    private static final int VIEW_TYPE_30 = 30;//更换了房主
    private static final int VIEW_TYPE_31 = 31;//一级入场
    private static final int VIEW_TYPE_32 = 32;//二级入场
    private static final int VIEW_TYPE_22 = 22;//邀请上麦
    private static final int VIEW_TYPE_5 = 5;//宝箱
    private static final int VIEW_TYPE_4 = 4;//申请上麦列表

    /**
     * The activity is used to convert mm sizes to pixels, resolve colors, load bubble images and
     * build the SVGA parser.
     */
    private Activity mContext;
    /**
     * Read when binding type 22 and type 30 rows: the accept button of type 22 needs it true,
     * while the type 30 button needs it false.
     */
    private boolean isCurrent = false;//在不在当前房间

    /**
     * One parser is shared by every row; each decode callback checks the target view's tag, so
     * results that arrive late for a reused view are dropped.
     */
    private SVGAParser parser;

    public CharRoomImAdapter(Activity mContext) {
        this.mContext = mContext;
        parser = new SVGAParser(mContext);
    }

    /**
     * 当前在房间
     */
    public void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
        // Rebinds every row, because which action buttons are visible depends on isCurrent and is
        // only decided during binding.
        notifyDataSetChanged();
    }

    /**
     * @param viewType 条目类型
     * @return 条目类型所对应的布局id
     */
    @Override
    public int layoutId(int viewType) {
        // Any view type not listed falls back to the plain system-message layout
        // item_char_room_im0.
        if (viewType == VIEW_TYPE_0) {
            return R.layout.item_char_room_im0;
        } else if (viewType == VIEW_TYPE_1) {
            return R.layout.item_char_room_im;
        } else if (viewType == VIEW_TYPE_2) {
            return R.layout.item_char_room_im0;
        } else if (viewType == VIEW_TYPE_30) {
            return R.layout.item_char_room_im30;
        } else if (viewType == VIEW_TYPE_22) {
            return R.layout.item_char_room_im22;
        } else if (viewType == VIEW_TYPE_3) {
            return R.layout.item_char_room_im3;
        } else if (viewType == VIEW_TYPE_4) {
            return R.layout.item_char_room_im4;
        } else if (viewType == VIEW_TYPE_5) {
            return R.layout.item_char_room_im5;
        } else if (viewType == VIEW_TYPE_31) {
            return R.layout.item_char_room_im31;
        } else if (viewType == VIEW_TYPE_32) {
            return R.layout.item_char_room_im31;
        } else {
            return R.layout.item_char_room_im0;
        }
    }

    /**
     * @param position 索引
     * @return 条目类型
     */
    @Override
    public int itemType(int position) {
        // A type with no matching constant defers to the base adapter's default view type.
        MsgEntity msgEntity = lists.get(position);
        if (msgEntity.type == 0) {
            return VIEW_TYPE_0;
        } else if (msgEntity.type == 1) {
            return VIEW_TYPE_1;
        } else if (msgEntity.type == 2) {
            return VIEW_TYPE_2;
        } else if (msgEntity.type == 30) {
            return VIEW_TYPE_30;
        } else if (msgEntity.type == 22) {
            return VIEW_TYPE_22;
        } else if (msgEntity.type == 3) {
            return VIEW_TYPE_3;
        } else if (msgEntity.type == 4) {
            return VIEW_TYPE_4;
        } else if (msgEntity.type == 5) {
            return VIEW_TYPE_5;
        } else if (msgEntity.type == 31) {
            return VIEW_TYPE_31;
        } else if (msgEntity.type == 32) {
            return VIEW_TYPE_32;
        } else {
            return super.itemType(position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull MyRvViewHolder holder) {
        int itemType = holder.getItemViewType();
        // Only these four view types have an svg_pendant medal view, so only they need their
        // animation cleared.
        if (itemType == VIEW_TYPE_1 || itemType == VIEW_TYPE_30 || itemType == VIEW_TYPE_31 || itemType == VIEW_TYPE_32) {
            //滑出界面清除勋章
            SVGAImageView svg_pendant = holder.getView(R.id.svg_pendant);
            if (svg_pendant != null) {
                // Stops playback and drops the loaded animation so a row that has left the screen
                // does not keep animating.
                clearSVGA(svg_pendant);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyRvViewHolder holder) {
        int itemType = holder.getItemViewType();
        if (itemType == VIEW_TYPE_1 || itemType == VIEW_TYPE_30 || itemType == VIEW_TYPE_31 || itemType == VIEW_TYPE_32) {
            //滑回界面再次播放勋章
            SVGAImageView svg_pendant = holder.getView(R.id.svg_pendant);
            // The tag holds the medal path set by startParser, so the same medal can be decoded
            // again. Hidden medals (rows without one) and ones still playing are skipped.
            if (svg_pendant.getVisibility() == View.VISIBLE && !svg_pendant.isAnimating()) {
                startParser(svg_pendant, svg_pendant.getTag().toString());
            }
        }
    }

    @Override
    public void bindHolder(MyRvViewHolder holder, MsgEntity msgEntity, int position) {
        // Dispatches on the holder's view type; any view type not handled below leaves the row
        // unbound.
        if (holder.getItemViewType() == VIEW_TYPE_0) {
            TextView center_text2 = holder.getView(R.id.center_text2);
            center_text2.setText(Util.filterNullString(msgEntity.content));
        } else if (holder.getItemViewType() == VIEW_TYPE_2) {
            TextView center_text2 = holder.getView(R.id.center_text2);
            center_text2.setText(Util.filterNullString(msgEntity.content));
        } else if (holder.getItemViewType() == VIEW_TYPE_3) {
            TextView name_2 = holder.getView(R.id.name_2);
            name_2.setText(Util.filterNullString(msgEntity.userName));
            TextView name_3 = holder.getView(R.id.name_3);
            name_3.setText(Util.filterNullString(msgEntity.rewardName));
            TextView text_2_2 = holder.getView(R.id.text_2_2);
            // The count defaults to 1 when number is null or not an integer, so the line then
            // shows the content alone.
            int number = 1;
            try {
                number = Integer.parseInt(msgEntity.number);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: content "Rose" with number "3" shows "Rosex3"; number "1", "0" or "abc"
            // shows just "Rose".
            if (number <= 1) {
                text_2_2.setText(msgEntity.content + "");
            } else {
                text_2_2.setText(msgEntity.content + "x" + number);
            }
        } else if (holder.getItemViewType() == VIEW_TYPE_4) {
            TextView name_4 = holder.getView(R.id.name_4);
            name_4.setText(Util.filterNullString(msgEntity.content));
            TextView text_3_1 = holder.getView(R.id.text_3_1);
            // stute 0 means the request is still pending; any other value shows a disabled grey
            // button.
            if (msgEntity.stute == 0) {
                text_3_1.setBackgroundResource(R.drawable.room_gift_bg3);
                text_3_1.setEnabled(true);
                text_3_1.setText("同意");
            } else {
                text_3_1.setBackgroundResource(R.drawable.btn_cricle_gray);
                text_3_1.setEnabled(false);
                text_3_1.setText("已处理");
            }
            text_3_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Publishes the request with its row index on EventBus for a subscriber to act
                    // on, then marks the entry as handled and refreshes the row so the button
                    // turns grey and disabled.
                    InviteIdModel inviteIdModel = new InviteIdModel();
                    inviteIdModel.setIndex(position);
                    inviteIdModel.setMsgEntity(msgEntity);
                    EventBus.getDefault().post(inviteIdModel);

                    getLists().get(position).stute = 1;
                    notifyItemChanged(position);
                }
            });
        } else if (holder.getItemViewType() == VIEW_TYPE_5) {
            // Without chest data the row is left as it is and nothing more is bound.
            if (msgEntity.treasureChestMsg == null) {
                return;
            }
            TextView name_5 = holder.getView(R.id.name_5);
            TextView text_5_1 = holder.getView(R.id.text_5_1);
            TextView text_5_2 = holder.getView(R.id.text_5_2);
            name_5.setText("" + msgEntity.treasureChestMsg.getGiveUserName());
            // Gift type "2" names the chest as diamond; any other value, including null, names it
            // gold.
            String chouName = "黄金";
            if ("2".equals(msgEntity.treasureChestMsg.getGiftType())) {
                chouName = "钻石";
            }
            text_5_1.setText("开启了" + msgEntity.treasureChestMsg.getNumber() + "个" + chouName + "宝箱");

            StringBuffer stringBuffer = new StringBuffer("获得:\n");

            // Builds a numbered list under the heading, one line per gift. Example: gifts A and B
            // give "获得:\n1.A\n2.B\n".
            for (int i = 0; i < msgEntity.treasureChestMsg.getGiftBeans().size(); i++) {
                RoomBxModel gift = msgEntity.treasureChestMsg.getGiftBeans().get(i);
                stringBuffer.append(i + 1 + "." + gift.getGiftName() + "\n");
            }
            text_5_2.setText(stringBuffer.toString());
        } else if (holder.getItemViewType() == VIEW_TYPE_22) {
            TextView center_text22 = holder.getView(R.id.center_text22);
            String content = msgEntity.userName;
            center_text22.setText("" + content);
            LinearLayout layout_lin22 = holder.getView(R.id.layout_lin22);
            TextView center_text22_d = holder.getView(R.id.center_text22_d);
            // The accept button is offered only when the viewer is in this room, the message is
            // flagged as belonging to the current room, and it was not sent by the viewer's own
            // account.
            if (isCurrent && 1 == msgEntity.isMessageCurrent && !Objects.equals(GradeUtils.getAccountId(), msgEntity.accid)) {//不在当前用户
                // The wider right padding (45 instead of 20) makes room for the accept button.
                layout_lin22.setPadding(AutoSizeUtils.mm2px(mContext, 20), 0, AutoSizeUtils.mm2px(mContext, 45), 0);
                if (msgEntity.stute == 0) {
                    center_text22_d.setVisibility(View.VISIBLE);
                } else {
                    center_text22_d.setVisibility(View.GONE);
                }
                center_text22_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens unless a listener was set with setMyClick. The entry is
                        // marked handled and redrawn before the listener runs, so the button is
                        // hidden on that rebind.
                        if (mClick != null) {
                            msgEntity.stute = 1;
                            notifyItemChanged(position);
                            mClick.onClick(msgEntity, position);
                        }
                    }
                });
            } else {
                layout_lin22.setPadding(AutoSizeUtils.mm2px(mContext, 20), 0, AutoSizeUtils.mm2px(mContext, 20), 0);
                center_text22_d.setVisibility(View.GONE);
                // The listener is removed as well as the button hidden, so a reused view keeps no
                // handler from an earlier row.
                center_text22_d.setOnClickListener(null);
            }
            // A tap on the name posts the whole entry on EventBus under the tag "gotoUserInfo".
            center_text22.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(msgEntity, "gotoUserInfo");
                }
            });
        } else if (holder.getItemViewType() == VIEW_TYPE_30) {
            ImageView image2 = holder.getView(R.id.image2);
            TextView layout_22_text = holder.getView(R.id.layout_22_text);
            TextView layout_22_but = holder.getView(R.id.layout_22_but);
            TextView name_1 = holder.getView(R.id.name_1);
            // A nickname color key that starts with "nc-FFD700-" selects the VIP text color;
            // anything else, including null, gives white.
            if (msgEntity.nicknameColor != null && msgEntity.nicknameColor.startsWith("nc-FFD700-")) {
                name_1.setTextColor(ContextCompat.getColor(mContext, R.color.room_vip_fontColor));
            } else {
                name_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            name_1.setText(Util.filterNullString(msgEntity.userName));

            //显示等级图标
            if (!TextUtils.isEmpty(msgEntity.level) && !"0".equals(msgEntity.level)) {
                image2.setVisibility(View.VISIBLE);
                image2.setImageResource(GradeUtils.getGradeImageId(msgEntity.level));
            } else {
                image2.setVisibility(View.GONE);
            }

            String content = msgEntity.content;

            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(content);
            int start = 0;//从第0位开始
            // The highlight always starts at index 0 and covers the receiver's name plus one more
            // character. Example: receiveName "Amy" gives end 4, coloring characters 0 to 3. With
            // no receiver name only the first character is colored.
            int end = 1;
            if (!TextUtils.isEmpty(content)) {
                if (!TextUtils.isEmpty(msgEntity.receiveName)) {
                    end = msgEntity.receiveName.length() + 1;
                }
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00FFE5"));//设置颜色样式
                style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                layout_22_text.setText(style);
            } else {
                layout_22_text.setText("");
            }

            // The button appears only when the viewer is not in the current room, the message
            // marks a host, and the receiving account is the viewer's own.
            if (!isCurrent && "1".equals(msgEntity.isHOST) && Objects.equals(msgEntity.receiveAccid, GradeUtils.getAccountId())) {//不在当前用户,是房主，并且点击的是自己
                layout_22_but.setVisibility(View.VISIBLE);
                layout_22_but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens unless a listener was set with setMyClick2.
                        if (mClick2 != null) {
                            mClick2.onClick(msgEntity, position);
                        }
                    }
                });
            } else {
                layout_22_but.setVisibility(View.GONE);
                layout_22_but.setOnClickListener(null);
            }
            // Tapping the message text posts the entry under the tag "gotoUserInfo1", while
            // tapping the name uses "gotoUserInfo", so subscribers can tell the two apart.
            layout_22_text.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(msgEntity, "gotoUserInfo1");
                }
            });
            name_1.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(msgEntity, "gotoUserInfo");
                }
            });

            SVGAImageView svg_pendant = holder.getView(R.id.svg_pendant);
            // Shows and plays the sender's medal, or hides it when the medal key has no cached
            // path.
            isShowMedal(svg_pendant, msgEntity.medal);
        } else if (holder.getItemViewType() == VIEW_TYPE_31 || holder.getItemViewType() == VIEW_TYPE_32) {
            //入场
            ImageView image2 = holder.getView(R.id.image2);
            TextView layout_22_text = holder.getView(R.id.layout_22_text);
            TextView name_1 = holder.getView(R.id.name_1);
            if (msgEntity.nicknameColor != null && msgEntity.nicknameColor.startsWith("nc-FFD700-")) {
                name_1.setTextColor(ContextCompat.getColor(mContext, R.color.room_vip_fontColor));
            } else {
                name_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            name_1.setText(Util.filterNullString(msgEntity.userName));

            //显示等级图标
            if (!TextUtils.isEmpty(msgEntity.level) && !"0".equals(msgEntity.level)) {
                image2.setVisibility(View.VISIBLE);
                image2.setImageResource(GradeUtils.getGradeImageId(msgEntity.level));
            } else {
                image2.setVisibility(View.GONE);
            }

            String content = msgEntity.content;

            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(content);

            if (!TextUtils.isEmpty(content)) {
                int start;//从第几位开始
                int end;
                // Type 31 colors from index 4 over the number plus four more characters; type 32
                // colors from index 10 to the end. Example: number "12" gives end 2 + 4 + 4 = 10,
                // coloring indices 4 to 9.
                if (holder.getItemViewType() == VIEW_TYPE_31) {
                    start = 4;
                    end = StringUtils.stringisNull(msgEntity.number, "").length() + start + 4;
                } else {
                    start = 10;
                    end = content.length();
                }
                // When the content is too short for the computed range, it is shown with no color
                // instead of adding an out-of-range span. Example: a type 32 message of 8
                // characters gives start 10 > end 8, so it falls back to plain text.
                if (content.length() >= end && end >= start) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFB600"));//设置颜色样式
                    style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    layout_22_text.setText(style);
                } else {
                    layout_22_text.setText(content);
                }
            } else {
                layout_22_text.setText("");
            }
            name_1.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(msgEntity, "gotoUserInfo");
                }
            });
            SVGAImageView svg_pendant = holder.getView(R.id.svg_pendant);
            isShowMedal(svg_pendant, msgEntity.medal);
        } else if (holder.getItemViewType() == VIEW_TYPE_1) {
            ImageView image2 = holder.getView(R.id.image2);
            TextView name_1 = holder.getView(R.id.name_1);
            TextView center_text = holder.getView(R.id.center_text);
            GradientTextView center_text_1 = holder.getView(R.id.center_text_1);

            LinearLayout layout_lv_text3 = holder.getView(R.id.layout_lv_text3);
            TextView center_lv_text3 = holder.getView(R.id.center_lv_text3);
            GradientTextView center_lv_text3_1 = holder.getView(R.id.center_lv_text3_1);
            if (msgEntity.nicknameColor != null && msgEntity.nicknameColor.startsWith("nc-FFD700-")) {
                name_1.setTextColor(ContextCompat.getColor(mContext, R.color.room_vip_fontColor));
            } else {
                name_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            name_1.setText(Util.filterNullString(msgEntity.userName));

            //显示等级图标
            if (!TextUtils.isEmpty(msgEntity.level) && !"0".equals(msgEntity.level)) {
                image2.setVisibility(View.VISIBLE);
                image2.setImageResource(GradeUtils.getGradeImageId(msgEntity.level));
            } else {
                image2.setVisibility(View.GONE);
            }
            String content = msgEntity.content;
            // A null or empty message is shown as an empty string.
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            // Guest messages (isguest 1) always get the plain bubble with the room_im_centent_bg1
            // background and never a chat-bubble image.
            if (msgEntity.isguest == 1) {
                //显示普通样式
                layout_lv_text3.setVisibility(View.GONE);
                center_text.setVisibility(View.VISIBLE);
                center_text.setBackgroundResource(R.drawable.room_im_centent_bg1);
                center_text_1.setBackgroundResource(R.drawable.room_im_centent_bg1);
                settext(center_text, center_text_1, content, msgEntity.fontColor);
            } else {
                if (msgEntity.chatBubble != null) {
                    // The chat-bubble key is resolved to an image path through the prop cache;
                    // with no cached path the row falls back to the plain style.
                    String url = PropCacheUtils.getCacheValue(msgEntity.chatBubble);
                    if (!TextUtils.isEmpty(url)) {
                        layout_lv_text3.setVisibility(View.VISIBLE);
                        // Any background left from an earlier bind is cleared before the bubble
                        // image is loaded into the layout.
                        layout_lv_text3.setBackground(null);
                        ImageLoadUtils.setUrlImage_Acitivity_png(mContext, layout_lv_text3, url);
                        center_text.setVisibility(View.GONE);
                        center_text_1.setVisibility(View.GONE);
                        settext(center_lv_text3, center_lv_text3_1, content, msgEntity.fontColor);
                    } else {
                        //显示普通样式
                        layout_lv_text3.setVisibility(View.GONE);
                        center_text.setVisibility(View.VISIBLE);
                        center_text.setBackgroundResource(R.drawable.room_im_centent_bg);
                        center_text_1.setBackgroundResource(R.drawable.room_im_centent_bg);
                        settext(center_text, center_text_1, content, msgEntity.fontColor);
                    }
                } else {
                    //显示普通样式
                    layout_lv_text3.setVisibility(View.GONE);
                    center_text.setVisibility(View.VISIBLE);
                    center_text.setBackgroundResource(R.drawable.room_im_centent_bg);
                    center_text_1.setBackgroundResource(R.drawable.room_im_centent_bg);
                    settext(center_text, center_text_1, content, msgEntity.fontColor);
                }
            }
            name_1.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(msgEntity, "gotoUserInfo");
                }
            });

            SVGAImageView svg_pendant = holder.getView(R.id.svg_pendant);
            isShowMedal(svg_pendant, msgEntity.medal);
        }
    }

    /**
     * 勋章的显示与隐藏
     */
    public void isShowMedal(SVGAImageView svg_pendant, String medal){
        // The medal key is resolved to an animation path through the prop cache; an empty result
        // means the user has no medal to show.
        String svgapath = PropCacheUtils.getCacheValue(medal);
        if (TextUtils.isEmpty(svgapath)) {
            //不存在勋章
            clearSVGA(svg_pendant);
            svg_pendant.setVisibility(View.GONE);
        } else {
            svg_pendant.setVisibility(View.VISIBLE);
            startParser(svg_pendant, svgapath);
        }
    }

    /**
     * 清除勋章指定的缓存
     */
    public void clearSVGA(SVGAImageView svg_pendant) {
        // Stops a running animation first, then clears the view's content.
        if (svg_pendant.isAnimating()) {
            svg_pendant.stopAnimation();
        }
        svg_pendant.clear();
    }

    /**
     * 显示
     */
    public void settext(TextView textView1, GradientTextView textView2, String content, String fontColor) {
        // A font color key starting with "zc-1-" shows the text in the gradient view; any other
        // key, or null, uses the plain TextView. Only one of the pair is visible after the call.
        if (fontColor != null && fontColor.startsWith("zc-1-")) {
            textView2.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.GONE);
            textView2.setText("");
            ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
            // The width is reset to wrap content on each bind so the bubble sizes to the new text.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView2.setLayoutParams(layoutParams);
            textView2.setText(content);
        } else {
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = textView1.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView1.setLayoutParams(layoutParams);
            textView1.setText(content);
        }
    }

    /**
     * 处理彩虹艺术字
     * @param content 名字
     * @return 彩虹名字
     */
    public SpannableString getRadiusGradientSpan(String content) {
        // Wraps the whole string in a single LinearGradientFontSpan from its first to its last
        // character.
        SpannableString spannableStringBuilder = new SpannableString(content);
        LinearGradientFontSpan linearGradientFontSpan = new LinearGradientFontSpan(1);
        spannableStringBuilder.setSpan(linearGradientFontSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 播放勋章
     * @param svgaImageView 控件
     * @param svgapath 勋章地址
     */
    public void startParser(SVGAImageView svgaImageView, String svgapath) {
        URL url;
        try {
            // A path that is not a valid URL hides the medal view and skips decoding.
            url = new URL(svgapath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            svgaImageView.setVisibility(View.GONE);
            return;
        }
        // The tag records which path this view should now play; the completion callback and
        // onViewAttachedToWindow both read it.
        svgaImageView.setTag(svgapath);

        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // The result is applied only if the view still wants this same path and is still
                // visible, so a reused view that moved on to another medal, or to none, keeps its
                // current state.
                if (svgaImageView != null && svgapath.equals(svgaImageView.getTag()) && svgaImageView.getVisibility() == View.VISIBLE) {
                    svgaImageView.setVideoItem(svgaVideoEntity);
                    // Jumps to frame 0 and starts playback.
                    svgaImageView.stepToFrame(0, true);
                }
            }

            // A failed decode does nothing, so the medal view stays visible but shows no
            // animation.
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
     * Callback for the type 22 accept button; it receives the entry and its row position.
     */
    private MyClickListener<MsgEntity> mClick;//点击关闭
    public void setMyClick(MyClickListener<MsgEntity> mClick) {
        this.mClick = mClick;
    }

    /**
     * Callback for the type 30 host-relation button; it receives the entry and its row position.
     */
    private MyClickListener<MsgEntity> mClick2;//点击和房主关系
    public void setMyClick2(MyClickListener<MsgEntity> mClick) {
        this.mClick2 = mClick;
    }

}
