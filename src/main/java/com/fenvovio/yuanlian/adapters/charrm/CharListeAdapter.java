/*
 * Renders a one-to-one chat as a RecyclerView list of NIM IMMessage objects, with received rows on
 * the left and sent rows on the right. itemType picks a view type from the message direction,
 * message type and custom attachment class, and layoutId maps that view type to a layout.
 * bindHolder then fills that layout: date header, avatar, optional SVGA avatar frame, and
 * type-specific content with its click actions that open activities, play audio or copy text. The
 * list is read newest-first, so index 0 holds the newest message and the time header compares each
 * row with the row after it. Avatars and frames come from an IconGetter that must be set before
 * the first bind.
 */
package com.fenvovio.yuanlian.adapters.charrm;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiftAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomAccountAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomDressAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomOrderInfoAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomRecallAttachment;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvity;
import com.fenvovio.yuanlian.activitys.SeePhotoActivity;
import com.fenvovio.yuanlian.activitys.UserInfoAcitvity;
import com.fenvovio.yuanlian.activitys.dress.RmDressAcitvity;
import com.fenvovio.yuanlian.activitys.dress.RmMyDressAcitvity;
import com.fenvovio.yuanlian.adapters.BaseRecyclerViewAdapter;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.controller.AudioPlayControl;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.models.RoomUserInfo;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.ScreenUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Adapter over a shared list of IM messages; view types, layouts and binding all depend on the
 * same direction/type/attachment checks, so a new message kind must be added to itemType, layoutId
 * and bindHolder together.
 */
public class CharListeAdapter extends BaseRecyclerViewAdapter {

    /**
     * Supplies the user data the rows need. getOwnIcon is used for sent avatars, getMyUserInfo for
     * the sent avatar frame, and getOtherUser for the received avatar, its frame and the profile
     * opened from it.
     */
    public interface IconGetter {
        RoomUserInfo getMyUserInfo();

        OtherSideUserInfoModel getOtherUser();

        String getOwnIcon();
    }

    /**
     * Held by reference, not copied, so outside changes to this list show up on the next bind;
     * index 0 is the newest message.
     */
    private List<IMMessage> data;
    /**
     * Screen width cached once in the constructor; bubbles are capped at 70% of it, e.g. 1080 px
     * gives a max width of 756 px.
     */
    private int width;
    private AudioPlayer currentAudioPlayer;
    /**
     * Holds message UUIDs, so adding the same message twice keeps one entry.
     */
    private Set<String> timedItems;  //需要展示时间的消息
    private IMMessage lastShowTimeItem;  //上一条需要展示时间的消息

    private Activity activity;
    /**
     * Dereferenced without a null check in bindHolder, so setIconGetter has to run before any row
     * is bound.
     */
    private IconGetter iconGetter;

    /**
     * One shared listener instance serves every received avatar, since it always opens the other
     * user's profile whatever the row.
     */
    private OtherPicClickListener otherPicClickListener;
    private UpdateAppClickListener updateAppClickListener;

    /**
     * View type ids come in pairs, received then sent, from 2 to 15; itemType returns 1 when the
     * list is empty, which none of these ids uses.
     */
    private int CharListeAdapter_LEFT = 2; //收到的消息布局
    private int CharListeAdapter_RIGHT = 3; // 发送出去的消息布局
    private int CharListeAdapter_GIFT_LEFT = 4; //收到的礼物消息布局
    private int CharListeAdapter_GIFT_RIGHT = 5; // 送出去的礼物消息布局
    private int CharListeAdapter_RECALL_LEFT = 6; //收到的公聊消息布局
    private int CharListeAdapter_RECALL_RIGHT = 7; // 发出的公聊消息布局
    private int CharListeAdapter_Image_LEFT = 8;  //收到图片消息
    private int CharListeAdapter_Image_RIGHT = 9;
    private int CharListeAdapter_SEND_ACCOUNT_LEFT = 10;  //收到的发送游戏消息布局
    private int CharListeAdapter_SEND_ACCOUNT_RIGHT = 11;
    private int CharListeAdapter_ROOM_ORDER_LEFT = 12;
    private int CharListeAdapter_ROOM_ORDER_RIGHT = 13;
    private int CharListeAdapter_ROOM_DRESS_LEFT = 14;
    private int CharListeAdapter_ROOM_DRESS_RIGHT = 15;


    /**
     * Stores the caller's list and activity, measures the screen width once, and creates the
     * shared click listeners that every bind reuses.
     */
    public CharListeAdapter(List<IMMessage> data, Activity activity) {
        this.data = data;
        this.activity = activity;
        width = ScreenUtils.getScreenWidth(activity);
        timedItems = new HashSet<>();

        otherPicClickListener = new OtherPicClickListener();
        updateAppClickListener = new UpdateAppClickListener();
    }


    public void setIconGetter(IconGetter iconGetter) {
        this.iconGetter = iconGetter;
    }

    /**
     * Maps a view type from itemType to its row layout. The sent recall type reuses the sent text
     * layout, and any other value, including the empty-list type 1, gets -1.
     */
    @Override
    public int layoutId(int viewType) {
        if (viewType == CharListeAdapter_LEFT) {
            return R.layout.item_receive_txt;
        } else if (viewType == CharListeAdapter_RIGHT) {
            return R.layout.item_send_text;
        } else if (viewType == CharListeAdapter_GIFT_LEFT) {
            return R.layout.item_receive_gift;
        } else if (viewType == CharListeAdapter_GIFT_RIGHT) {
            return R.layout.item_send_gift;
        } else if (viewType == CharListeAdapter_RECALL_LEFT) {
            return R.layout.item_receive_recall;
        } else if (viewType == CharListeAdapter_RECALL_RIGHT) {
            return R.layout.item_send_text;
        } else if (viewType == CharListeAdapter_Image_LEFT) {
            return R.layout.item_receive_image;
        } else if (viewType == CharListeAdapter_Image_RIGHT) {
            return R.layout.item_send_image;
        } else if (viewType == CharListeAdapter_SEND_ACCOUNT_LEFT) {
            return R.layout.item_receive_account;
        } else if (viewType == CharListeAdapter_SEND_ACCOUNT_RIGHT) {
            return R.layout.item_send_account;
        } else if (viewType == CharListeAdapter_ROOM_ORDER_LEFT) {
            return R.layout.item_receive_room_order;
        } else if (viewType == CharListeAdapter_ROOM_ORDER_RIGHT) {
            return R.layout.item_send_room_order;
        } else if (viewType == CharListeAdapter_ROOM_DRESS_LEFT) {
            return R.layout.item_receive_give_dress;
        } else if(viewType == CharListeAdapter_ROOM_DRESS_RIGHT) {
            return R.layout.item_send_give_dress;
            }else {
            return -1;
        }
    }

    /**
     * Binds one row in a fixed order: date header, avatar and frame for the message direction,
     * then content chosen by message type and attachment class. Every listener and every
     * visible/gone state is set again on each bind because holders are recycled between messages
     * of the same view type.
     */
    @Override
    public void bindHolder(MyRvViewHolder viewHolder, int i) {

        final IMMessage imMessage = data.get(i);
        Map<String, Object> remoteExtension = imMessage.getRemoteExtension();

        // Visibility and text are decided by the gap to the next-older message at i + 1, see
        // setTimeTextView2.
        final TextView aurora_tv_msgitem_date = (TextView) viewHolder.getView(R.id.aurora_tv_msgitem_date);
        //设置时间
        setTimeTextView2(aurora_tv_msgitem_date, imMessage,data,i);

        // Stays empty when the matching user info is not available yet; the value is passed
        // through PropCacheUtils.getCacheValue before loadSvga decides whether to show the frame.
        String headFrame="";
        if (imMessage.getDirect() == MsgDirectionEnum.Out) {
            //设置头像
            ImageView aurora_iv_msgitem_avatar = (ImageView) viewHolder.getView(R.id.aurora_iv_msgitem_avatar);
            // Sent rows use the local user's icon, with room_head_ic as the fallback image.
            String url = iconGetter.getOwnIcon();
            LoadLocalImageUtil.setUrlImg_Activity_erro(activity,aurora_iv_msgitem_avatar, url, R.mipmap.room_head_ic);

            if (iconGetter.getMyUserInfo() != null) {
                headFrame=iconGetter.getMyUserInfo().getAvatarFrame();
            }

        } else {
            String url = "";
            // Until the other user's info is loaded, the URL stays empty and the fallback image is
            // shown.
            if (iconGetter.getOtherUser() != null) {
                url = iconGetter.getOtherUser().getIconUrl();
            }
            //设置头像
            ImageView aurora_iv_msgitem_avatar = (ImageView) viewHolder.getView(R.id.aurora_iv_msgitem_avatar);
            LoadLocalImageUtil.setUrlImg_Activity_erro(activity,aurora_iv_msgitem_avatar, url, R.mipmap.room_head_ic);
            // Only received layouts get the avatar listener; sent rows use different view types
            // and layouts, so they never hold it.
            viewHolder.getView(R.id.aurora_iv_msgitem_avatar).setOnClickListener(otherPicClickListener);


            if (iconGetter.getOtherUser() != null) {
                headFrame=iconGetter.getOtherUser().getAvatarFrame();
            }

        }

        // Layouts without an svg_head view return null here, so the frame step is skipped for
        // them.
        SVGAImageView svg_head = (SVGAImageView) viewHolder.getView(R.id.svg_head);
        if(svg_head!=null){
            try {
                // new URL inside loadSvga throws for a value that is not a URL; the exception is
                // only printed, and the view has already been made visible by then.
                loadSvga(svg_head, PropCacheUtils.getCacheValue(headFrame));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        if (imMessage.getMsgType().getValue() == MsgTypeEnum.text.getValue()) {
            //设置文本
            TextView aurora_tv_msgitem_message = (TextView) viewHolder.getView(R.id.aurora_tv_msgitem_message);
            // Text and audio both use the plain LEFT/RIGHT layouts, so a recycled holder may still
            // show the play icon and audio click listener; both are cleared here.
            ImageView iv_play = (ImageView) viewHolder.getView(R.id.iv_play);
            iv_play.setVisibility(View.GONE);
            viewHolder.getView(R.id.rl_content).setOnClickListener(null);
            aurora_tv_msgitem_message.setText("" + imMessage.getContent());
            aurora_tv_msgitem_message.setContentDescription("" + imMessage.getContent());
            // Caps the bubble at 70% of the screen width so long text wraps instead of spanning
            // the row.
            aurora_tv_msgitem_message.setMaxWidth((int) (width * 0.7));
        } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.image.getValue()) {
            //展示图片
            ImageAttachment imageAttachment = (ImageAttachment) imMessage.getAttachment();
            ImageView iv_msg = (ImageView) viewHolder.getView(R.id.iv_msg);
            // The list shows the thumbnail; the click opens the full-size URL.
            LoadLocalImageUtil.setUrlImg_Round_Activity(activity,iv_msg, imageAttachment.getThumbUrl());
            viewHolder.getView(R.id.iv_msg).setOnClickListener(new ImageClickListener(imageAttachment.getUrl()));
        } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.audio.getValue()) {
            //语音消息
            Object attm = imMessage.getAttachment();
            AudioAttachment audioAttchment = (AudioAttachment) attm;
            TextView aurora_tv_msgitem_message = (TextView) viewHolder.getView(R.id.aurora_tv_msgitem_message);
            ImageView iv_play = (ImageView) viewHolder.getView(R.id.iv_play);
            iv_play.setVisibility(View.VISIBLE);
            // The attachment duration is divided by 1000 and truncated to whole seconds, e.g. 7400
            // gives 7.
            long duration = (audioAttchment.getDuration() / 1000);
            StringBuffer sb = new StringBuffer();
            // The bubble width grows with the clip length: two spaces per second, capped at 15
            // seconds (30 spaces). Sent rows put the padding before the seconds label, e.g. 7 s
            // gives 14 spaces then 7", so the label sits at the right edge.
            if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                if (duration >= 15) {
                    for (int j = 0; j < 15; j++) {
                        sb.append("  ");
                    }
                    sb.append(duration);
                    sb.append("\"");
                } else {
                    for (long k = 0; k < duration; k++) {
                        sb.append("  ");
                    }
                    sb.append(duration);
                    sb.append("\"");
                }
            } else {
                // Received rows put the label first and the padding after it, mirroring the sent
                // layout; 20 s gives 20" followed by 30 spaces.
                if (duration >= 15) {
                    sb.append(duration);
                    sb.append("\"");
                    for (int k = 0; k < 15; k++) {
                        sb.append("  ");
                    }
                } else {
                    sb.append(duration);
                    sb.append("\"");
                    for (long k = 0; k < duration; k++) {
                        sb.append("  ");
                    }
                }
            }
            aurora_tv_msgitem_message.setText(sb.toString());
            aurora_tv_msgitem_message.setContentDescription("" + imMessage.getContent());
            aurora_tv_msgitem_message.setMaxWidth((int) (width * 0.7));

            // Restores the content click that the text branch clears, passing the play icon so
            // AudioPlayControl can update it.
            viewHolder.getView(R.id.rl_content).setOnClickListener(new PlayAudioClickListener(imMessage, iv_play));
        } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue()) {
            //处理自定义消息类型
            //礼物消息
            if (imMessage.getAttachment() instanceof GiftAttachment) {
                GiftAttachment giftAttachment = (GiftAttachment) imMessage.getAttachment();
                StringBuffer sb = new StringBuffer();
                // Prefix depends on direction: sent gifts read 送出 plus the gift name, received
                // gifts read 收到 plus the gift name.
                if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                    sb.append("送出");
                } else {
                    sb.append("收到");
                }
                sb.append(giftAttachment.getGiftName());
                String message = sb.toString();
                TextView aurora_tv_msgitem_message = (TextView) viewHolder.getView(R.id.aurora_tv_msgitem_message);
                ImageView giftview = (ImageView) viewHolder.getView(R.id.iv_gift);
                LoadLocalImageUtil.setUrlImg_Activity(activity,giftview, giftAttachment.getGiftIcon());
                TextView tv_size = (TextView) viewHolder.getView(R.id.tv_size);
                aurora_tv_msgitem_message.setText(message);
                aurora_tv_msgitem_message.setContentDescription("" + message);
                aurora_tv_msgitem_message.setMaxWidth((int) (width * 0.7));
                // Gift count shown as plain text.
                tv_size.setText(String.valueOf(giftAttachment.getSize()));
            } else
                if (imMessage.getAttachment() instanceof RoomRecallAttachment) {
                // Sent recall messages use the sent text layout, and their content block is hidden
                // entirely. Holders of this view type only ever carry sent recall messages, so the
                // hidden state never leaks into another message kind.
                if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                    viewHolder.getView(R.id.rl_send_content).setVisibility(View.GONE);
                } else {
                    RoomRecallAttachment recallAttachment = (RoomRecallAttachment) imMessage.getAttachment();
                    StringBuffer sb = new StringBuffer();
                    // Builds the room invitation text around the room name from the attachment.
                    sb.append("你已在");
                    sb.append(recallAttachment.getRoomName());
                    sb.append("号房点单\n请立即前往房间并上麦“老板位”");
                    TextView aurora_tv_msgitem_message = (TextView) viewHolder.getView(R.id.aurora_tv_msgitem_message);
                    aurora_tv_msgitem_message.setText(sb.toString());
                    // A new listener on each bind, so the button always opens the room of the
                    // message currently shown.
                    viewHolder.getView(R.id.tv_goto_room).setOnClickListener(new GotoCrObclicklListener(recallAttachment));
                }

            } else if (imMessage.getAttachment() instanceof RoomAccountAttachment) {
                RoomAccountAttachment roomAccountAttachment = (RoomAccountAttachment) imMessage.getAttachment();
                TextView tv_account = (TextView) viewHolder.getView(R.id.tv_account);
                ImageView iv_game = (ImageView) viewHolder.getView(R.id.iv_game);
                TextView tv_info = (TextView) viewHolder.getView(R.id.tv_info);
                TextView tv_copy = (TextView) viewHolder.getView(R.id.tv_copy);

                // Accounts longer than 10 characters are cut to 10 plus "...", e.g. a 12-character
                // account shows its first 10 characters and an ellipsis; null is passed to setText
                // unchanged.
                if (roomAccountAttachment.getAccount() != null && roomAccountAttachment.getAccount().length() > 10) {
                    tv_account.setText(roomAccountAttachment.getAccount().substring(0, 10) + "...");
                } else {
                    tv_account.setText(roomAccountAttachment.getAccount());
                }
                LoadLocalImageUtil.setUrlImg_Activity(activity,iv_game, roomAccountAttachment.getGameImage());

                // Joins game, platform and zone with commas, skipping platform or zone when null
                // or empty. For example game Chess, platform PC and zone East give Chess,PC,East.
                String show = roomAccountAttachment.getGame();
                if (roomAccountAttachment.getPt() != null && !Objects.equals(roomAccountAttachment.getPt(), "")) {
                    show = show + "," + roomAccountAttachment.getPt();
                }
                if (roomAccountAttachment.getZone() != null && !Objects.equals(roomAccountAttachment.getZone(), "")) {
                    show = show + "," + roomAccountAttachment.getZone();
                }
                // Summaries longer than 14 characters are cut to 14 plus "...", so Chess,PC,East
                // (13) shows whole.
                if (show != null && show.length() > 14) {
                    tv_info.setText(show.substring(0, 14) + "...");
                } else {
                    tv_info.setText(show);
                }

                // Copies the full account, not the shortened display text, and confirms with a
                // toast.
                tv_copy.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Util.setClipboard(activity, roomAccountAttachment.getAccount());
                        ToastUtils.showShort(R.string.copy_success);
                    }
                });

            } else if (imMessage.getAttachment() instanceof RoomOrderInfoAttachment) {
                final RoomOrderInfoAttachment roomAccountAttachment = (RoomOrderInfoAttachment) imMessage.getAttachment();
                TextView tv_game = (TextView) viewHolder.getView(R.id.tv_game);
                ImageView iv_game = (ImageView) viewHolder.getView(R.id.iv_game);
                TextView tv_number = (TextView) viewHolder.getView(R.id.tv_number);
                TextView tv_unit = (TextView) viewHolder.getView(R.id.tv_unit);
                TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
                LinearLayout ll_item = (LinearLayout) viewHolder.getView(R.id.ll_item);

                tv_game.setText(roomAccountAttachment.getGame());
                int res = 0;
                // Only these three ids set a bundled icon. For any other id the ImageView is
                // cleared.
                if (Objects.equals(roomAccountAttachment.getGameId(), 100)) {
                    res = R.mipmap.ic_game_lol;
                } else if (Objects.equals(roomAccountAttachment.getGameId(), 156)) {
                    res = R.mipmap.ic_game_lolsy;
                } else if (Objects.equals(roomAccountAttachment.getGameId(), 107)) {
                    res = R.mipmap.ic_game_wzry;
                }
                if (res != 0) {
                    iv_game.setImageResource(res);
                } else {
                    iv_game.setImageDrawable(null);
                }
                // Both the empty-content case and the image reset below write a value every time,
                // so a recycled order row never keeps the previous order's text or icon.
                tv_number.setText(String.valueOf(roomAccountAttachment.getNumber()));
                tv_unit.setText(roomAccountAttachment.getUnit());
                // Content is rendered as HTML; a null content clears the view.
                if (roomAccountAttachment.getContent() != null) {
                    tv_content.setText(Html.fromHtml(roomAccountAttachment.getContent()));
                } else {
                    tv_content.setText("");
                }

                // Opens the order detail screen, passing the serial number under the extra key
                // orderId.
                ll_item.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(activity, RoomOrderDetailAcitvity.class);
                        intent.putExtra("orderId", roomAccountAttachment.getSerialNo());
                        activity.startActivity(intent);
                    }
                });

            }else if (imMessage.getAttachment() instanceof RoomDressAttachment ){
                final RoomDressAttachment roomDressAttachment= (RoomDressAttachment) imMessage.getAttachment();
                TextView tv_content=(TextView) viewHolder.getView(R.id.tv_content);
                ImageView iv_dress=(ImageView) viewHolder.getView(R.id.iv_dress);
                TextView tv_right=(TextView) viewHolder.getView(R.id.tv_right);

                // Dress rows show the attachment's text and image; the button target depends on
                // direction.
                tv_content.setText(roomDressAttachment.getContent());
                ImageLoadUtils.loadImage_activity(activity,roomDressAttachment.getImgUrl(),iv_dress);
                // imMessage is final, so the listener reads the direction of the message bound at
                // this time: sent messages open the dress shop, received ones open the user's own
                // dress list.
                tv_right.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if(imMessage.getDirect() == MsgDirectionEnum.Out){
                            //自己发的，去送道具页面
                            Intent intent = new Intent(activity, RmDressAcitvity.class);
                            activity.startActivity(intent);
                        }else{
                            //拥有的，去我的道具页面
                            Intent intent = new Intent(activity, RmMyDressAcitvity.class);
                            activity.startActivity(intent);
                        }
                    }
                });

            } else {
                //未处理的消息类型，提示更新版本
                TextView aurora_tv_msgitem_message = (TextView) viewHolder.getView(R.id.aurora_tv_msgitem_message);
                // Null checks allow for layouts that lack these views; the text layouts used for
                // unmatched custom attachments do have them.
                ImageView iv_play = (ImageView) viewHolder.getView(R.id.iv_play);
                if (iv_play != null) {
                    iv_play.setVisibility(View.GONE);
                }
                if (aurora_tv_msgitem_message != null) {
                    // Shows a not-supported notice whose link part is coloured blue, and routes
                    // taps to the shared update listener.
                    aurora_tv_msgitem_message.setText(Html.fromHtml("当前版本不支持该消息类型，<font color=\"#0000ff\">前往更新版本</font>"));
                    aurora_tv_msgitem_message.setOnClickListener(updateAppClickListener);
                }

            }


        } else {
            //未处理的消息类型，提示更新版本
            TextView aurora_tv_msgitem_message = (TextView) viewHolder.getView(R.id.aurora_tv_msgitem_message);
            // Same notice as for unknown custom attachments, for message types none of the
            // branches above handle.
            ImageView iv_play = (ImageView) viewHolder.getView(R.id.iv_play);
            if (iv_play != null) {
                iv_play.setVisibility(View.GONE);
            }
            if (aurora_tv_msgitem_message != null) {
                aurora_tv_msgitem_message.setText(Html.fromHtml("当前版本不支持该消息类型，<font color=\"#0000ff\">前往更新版本</font>"));
                aurora_tv_msgitem_message.setOnClickListener(updateAppClickListener);
            }
        }

    }


    /**
     * Stops the frame animation without clearing it when the row scrolls off, so off-screen rows
     * do not keep animating.
     */
    @Override
    public void onViewDetachedFromWindow(MyRvViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView svg_head = (SVGAImageView) holder.getView(R.id.svg_head);
        if(svg_head!=null&&svg_head.getVisibility() == View.VISIBLE) {
            svg_head.stopAnimation(false);
        }
    }

    /**
     * Restarts the frame when the row returns. This also starts frames that loadSvga set from the
     * cache without starting them.
     */
    @Override
    public void onViewAttachedToWindow(MyRvViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svg_head = (SVGAImageView) holder.getView(R.id.svg_head);
        if(svg_head!=null&&svg_head.getVisibility() == View.VISIBLE) {
            svg_head.startAnimation();
        }
    }

    /**
     * Parsed avatar frames keyed by URL, filled only after a successful download, so each frame
     * URL is fetched once for as long as this adapter lives.
     */
    private Map<String,SVGAVideoEntity> svgCache=new HashMap<>();

    /**
     * Hides the frame view for a null or empty URL. Otherwise it shows the view and either reuses
     * a cached entity or downloads, parses, caches and starts a new one.
     */
    private void loadSvga(SVGAImageView svg_head, String URL) throws MalformedURLException {

        if(URL == null||URL.equals("")){
            svg_head.setVisibility(View.GONE);
        }else {
            svg_head.setVisibility(View.VISIBLE);
            String finalPath = URL;
            if (finalPath != null) {
                // Cache hit: sets the entity without starting it; playback is started by
                // onViewAttachedToWindow.
                SVGAVideoEntity svgaVideoEntity=svgCache.get(finalPath);
                if(svgaVideoEntity==null) {
                    // Cache miss: decodes asynchronously from the URL, and the completion callback
                    // stores the result and starts the animation. A failed parse leaves the view
                    // visible with nothing set.
                    SVGAParser svgaParser = new SVGAParser(activity);
                    svgaParser.decodeFromURL(new URL(finalPath), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (svg_head != null) {
                                svgCache.put(finalPath, svgaVideoEntity);
                                svg_head.setVideoItem(svgaVideoEntity);
                                svg_head.startAnimation();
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
                }else{
                    svg_head.setVideoItem(svgaVideoEntity);
                }
            }

        }
    }


    /**
     * Holds the message and its play icon for one audio row, created fresh on each bind.
     */
    class PlayAudioClickListener implements View.OnClickListener {
        IMMessage message;
        ImageView iv_play;

        PlayAudioClickListener(IMMessage message, ImageView imageView) {
            this.message = message;
            this.iv_play = imageView;
        }

        @Override
        public void onClick(View v) {
            // Playback and the icon state are handled by the shared AudioPlayControl instance,
            // which receives the message, activity and icon.
            AudioPlayControl.getInstance().playAudio(message, activity, iv_play);
        }
    }

    //点击公聊跳转

    class GotoCrObclicklListener implements View.OnClickListener {
        /**
         * The recall attachment of the bound row, supplying the room id to open.
         */
        private RoomRecallAttachment attachment;

        public GotoCrObclicklListener(RoomRecallAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public void onClick(View v) {
            // The room id is turned into a string, and the constant 2 is passed as the third
            // argument to ImRoomUtils.openRoomActivity.
            ImRoomUtils.openRoomActivity(activity, "" + attachment.getRoomId(), 2);
        }
    }

    /**
     * Opens the full-size image for one image row.
     */
    class ImageClickListener implements View.OnClickListener {
        String url;

        public ImageClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, SeePhotoActivity.class);
            // The photo viewer takes a list and a start index; a single-element list with index 0
            // shows just this image.
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(url);
            intent.putExtra("list", imgs);
            intent.putExtra("index", 0);
            activity.startActivity(intent);
        }
    }


    /**
     * Shows the date when the message's UUID is in timedItems and always sets the formatted time
     * text.
     */
    private void setTimeTextView(TextView aurora_tv_msgitem_date, IMMessage imMessage) {
        boolean bshwo = needShowTime(imMessage);
        if (bshwo) {
            aurora_tv_msgitem_date.setVisibility(View.VISIBLE);
        }
        String text = TimeUtil.getTimeShowString(imMessage.getTime(), false);
        aurora_tv_msgitem_date.setText(text);

    }

    /**
     * Decides the header from the list order alone: the oldest message, at the last position,
     * always shows its time, and any other row shows it only when it is more than five minutes
     * newer than the row at position + 1.
     */
    private void setTimeTextView2(TextView aurora_tv_msgitem_date, IMMessage imMessage, List<IMMessage> messages, int position ) {
        boolean bshwo = false;

        // A null or empty list leaves bshwo false, so the header is hidden.
        if (messages != null&&messages.size()>0) {

            if(position==messages.size()-1){
                bshwo=true;
            }else{
                // Always true here because the last position was handled above; the check guards
                // the get call.
                if (position + 1 < messages.size()) {
                    //获取上一条消息
                    IMMessage itemMess = messages.get(position + 1);
                    long itemTime = itemMess.getTime();
                    long messTime = imMessage.getTime();
                    //5分钟
                    long deftime = 5 * 60 * 1000;
                    // Strictly greater than 300000 ms. For example, 10:06:00 after 10:00:00 is a
                    // 360000 ms gap, so the time shows; a gap of exactly five minutes does not.
                    if (messTime - itemTime > deftime) {
                        bshwo = true;
                    }
                }
            }

        }
        // Both branches set visibility, so a recycled row never keeps the previous message's
        // header state.
        if(bshwo){
            aurora_tv_msgitem_date.setVisibility(View.VISIBLE);
            String text = TimeUtil.getTimeShowString(imMessage.getTime(), false);
            aurora_tv_msgitem_date.setText(text);
        }else{
            aurora_tv_msgitem_date.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference and calls updateShowTimeItem but does not notify the adapter;
     * refreshing the view is left to the caller.
     */
    public void setData(List<IMMessage> data) {
        this.data = data;
        updateShowTimeItem(data, false, true);
    }

    /**
     * Creates the list on first use, then inserts at index 0, which is the newest position in this
     * newest-first order.
     */
    public void addToEnd(IMMessage mess) {
        if (data == null) {
            data = new ArrayList<IMMessage>();
        }
        data.add(0, mess);
        List<IMMessage> addedListItems = new ArrayList<IMMessage>(1);
        addedListItems.add(mess);
        updateShowTimeItem(addedListItems, false, true);
        // Notifies a single insert at 0, so only the new row binds. The old row at index 1 still
        // compares with the same older neighbour, so its header stays correct.
        notifyItemRangeInserted(0, 1);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int itemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Picks a view type from direction first, then from message type plus attachment class.
     * Anything unmatched, including text, audio and unknown custom attachments, falls back to the
     * plain LEFT/RIGHT text type.
     */
    @Override
    public int itemType(int position) {

        // An empty or null list returns 1, which layoutId does not map to a layout.
        if (data == null || data.size() == 0) {
            return 1;
        }

        // The adapter position is mapped through getRealPosition from the base adapter before
        // indexing data.
        int itemPosstion = getRealPosition(position);
        IMMessage imMessage = data.get(itemPosstion);
        // Sent messages take the RIGHT types; the checks run in the same order as the received
        // branch below.
        if (imMessage.getDirect() == MsgDirectionEnum.Out) {
            //自己的消息

            if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof GiftAttachment) {
                return CharListeAdapter_GIFT_RIGHT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomRecallAttachment) {
                return CharListeAdapter_RECALL_RIGHT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.image.getValue() && imMessage.getAttachment() instanceof ImageAttachment) {
                return CharListeAdapter_Image_RIGHT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomAccountAttachment) {
                return CharListeAdapter_SEND_ACCOUNT_RIGHT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomOrderInfoAttachment) {
                return CharListeAdapter_ROOM_ORDER_RIGHT;
            }else if(imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomDressAttachment){
                return CharListeAdapter_ROOM_DRESS_RIGHT;
            }else {
                return CharListeAdapter_RIGHT;
            }

        } else {
            //来自朋友的消息
            if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof GiftAttachment) {
                return CharListeAdapter_GIFT_LEFT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomRecallAttachment) {
                return CharListeAdapter_RECALL_LEFT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.image.getValue() && imMessage.getAttachment() instanceof ImageAttachment) {
                return CharListeAdapter_Image_LEFT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomAccountAttachment) {
                return CharListeAdapter_SEND_ACCOUNT_LEFT;
            } else if (imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomOrderInfoAttachment) {
                return CharListeAdapter_ROOM_ORDER_LEFT;
            }else if(imMessage.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && imMessage.getAttachment() instanceof RoomDressAttachment){

                return CharListeAdapter_ROOM_DRESS_LEFT;
            }else {
                return CharListeAdapter_LEFT;
            }

        }

    }


    /**
     * 判断是否需要显示时间
     *
     * @param message 当前消息
     */
    public boolean needShowTime(IMMessage message) {
        // Looks up the message's UUID in timedItems, which the time-flag helpers below fill.
        return timedItems.contains(message.getUuid());
    }

    public void updateShowTimeItem(List<IMMessage> items, boolean fromStart, boolean update) {
    }

    /**
     * Sets the time flag by comparing the message with anchor, the earlier message: no anchor
     * shows the time, a gap under five minutes hides it, and five minutes or more shows it. The
     * result is true whenever the message was marked shown, e.g. anchor 10:00:00 and message
     * 10:05:00 give 300000 ms, not under the limit, so it is shown.
     */
    private boolean setShowTimeFlag(IMMessage message, IMMessage anchor) {
        boolean update = false;
        // Chat-room and notification messages are forced hidden before any time comparison.
        if (hideTimeAlways(message)) {
            setShowTime(message, false);
        } else if (anchor == null) {
            setShowTime(message, true);
            update = true;
        } else {
            long time1 = anchor.getTime();
            long time2 = message.getTime();
            // 超过5分钟，显示时间
            if (time2 - time1 == 0) {
                setShowTime(message, true);
                lastShowTimeItem = message;
                update = true;
            } else if (time2 - time1 < 5 * 60 * 1000L) {
                setShowTime(message, false);
            } else {
                setShowTime(message, true);
                update = true;
            }
        }

        return update;
    }

    private boolean hideTimeAlways(IMMessage item) {
        // Any chat-room session hides the time whatever the message type.
        if (item.getSessionType() == SessionTypeEnum.ChatRoom) {
            return true;
        }
        // Among message types, only notification is forced hidden here.
        switch (item.getMsgType()) {
            case notification:
                return true;
            default:
                return false;
        }
    }

    /**
     * Adds or removes the UUID, so repeated calls with the same flag leave the set unchanged.
     */
    private void setShowTime(IMMessage message, boolean show) {
        if (show) {
            timedItems.add(message.getUuid());
        } else {
            timedItems.remove(message.getUuid());
        }
    }


    /**
     * Opens the other user's profile from a received avatar; it uses iconGetter, not a per-row
     * message.
     */
    class OtherPicClickListener implements View.OnClickListener {
        IMMessage message;

        @Override
        public void onClick(View v) {
            // Returns without action while the getter or the other user's info is missing, so an
            // early tap does nothing.
            if (iconGetter == null) {
                return;
            }
            if (iconGetter.getOtherUser() == null) {
                return;
            }
            Intent intent = new Intent(activity, UserInfoAcitvity.class);
            // The user id is turned into a string and passed under the extra key userid.
            intent.putExtra("userid", "" + iconGetter.getOtherUser().getUserId());
            activity.startActivity(intent);
        }
    }


    class UpdateAppClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
        }
    }

}
