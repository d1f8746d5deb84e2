/*
 * Declares the operations a host uses on seats: reading and removing pending seat applications,
 * approving them or pulling a user onto a seat, and kicking, closing, opening or muting a seat,
 * with each result reported through a RequestCallback. Changes to the application list arrive
 * through the Callback given to setCallback, and getRoomQuery gives member-level moderation for
 * the same room.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;

/**
 * 主持人对麦位的管理
 */
public interface Anchor {

    interface Callback {
        /**
         * 上麦申请列表变化，remove 为 true 表示有申请被移除
         */
        void onApplySeats(List<VoiceRoomSeat> seats, boolean remove);
    }

    void setCallback(Callback callback);

    List<VoiceRoomSeat> getApplySeats();

    void removeApplySeat(VoiceRoomSeat seat);

    /**
     * 通过上麦申请，seat 为目标麦位（user 为申请者）。麦位不可用时返回 false
     */
    boolean approveSeatApply(VoiceRoomSeat seat, RequestCallback<Void> callback);

    /**
     * 把用户抱上麦，seat 为目标麦位（user 为被抱上麦的用户）。麦位不可用时返回 false
     */
    boolean inviteSeat(VoiceRoomSeat seat, RequestCallback<Void> callback);

    void kickSeat(VoiceRoomSeat seat, RequestCallback<Void> callback);

    void closeSeat(VoiceRoomSeat seat, RequestCallback<Void> callback);

    /**
     * 打开关闭的麦位或解除语音屏蔽
     */
    void openSeat(VoiceRoomSeat seat, RequestCallback<Void> callback);

    void muteSeat(VoiceRoomSeat seat, RequestCallback<Void> callback);

    void fetchSeats(RequestCallback<List<VoiceRoomSeat>> callback);

    VoiceRoomSeat getSeat(int index);

    RoomQuery getRoomQuery();
}
