/*
 * Declares what the local user does with seats: apply for one and cancel the application, sit on
 * or leave a seat directly, invite another user, and send a custom notification. Outcomes decided
 * elsewhere come back through the Callback registered with setCallback. These include being put on
 * or taken off a seat, the seat being muted or closed, an application being denied, and text
 * muting.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * 观众（自己）上下麦
 */
public interface Audience {

    interface Callback {
        /**
         * 自己上了麦（或麦位语音被解除屏蔽），failed 为 true 时不提示
         */
        void onEnterSeat(VoiceRoomSeat seat, boolean failed);

        /**
         * 自己离开麦位，innerStop 为 true 表示自己下麦，false 表示被主持人请下或麦位被关闭
         */
        void onLeaveSeat(VoiceRoomSeat seat, boolean innerStop);

        void onSeatMuted();

        void onSeatClosed();

        void onSeatApplyDenied(boolean otherReject);

        /**
         * 自己被禁言或解除禁言
         */
        void onTextMuted(boolean isMute);

        /**
         * 主持人邀请自己上麦
         */
        void oninviteseat(VoiceRoomSeat seat);
    }

    void setCallback(Callback callback);

    /**
     * 自己的麦位（申请中或在麦上），没有时为 null
     */
    VoiceRoomSeat getSeat();

    void applySeat(VoiceRoomSeat seat, long diamondNumberTotal, RequestCallback<Void> callback);

    void cancelSeatApply(RequestCallback<Void> callback);

    /**
     * 直接坐上 seat（user 为自己）
     */
    void myupSeat(VoiceRoomSeat seat, RequestCallback<Void> callback);

    void myleaveSeat(RequestCallback<Void> callback);

    /**
     * 以 from 的身份邀请 user 上 seat
     */
    void doinviteSeat(VoiceRoomUser user, VoiceRoomUser from, VoiceRoomSeat seat, RequestCallback<Void> callback);

    void sendMyNotification(CustomNotification notification, RequestCallback<Void> callback);
}
