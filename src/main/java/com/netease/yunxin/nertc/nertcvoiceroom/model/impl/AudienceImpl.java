/*
 * Local user's own seat actions. Applying, cancelling and inviting travel as point-to-point
 * commands through room.sendCommand, while taking and leaving a seat write the queue through
 * room.writeSeat. mySeat is shared with NERtcVoiceRoomImpl: applySeat sets it to an APPLYING seat
 * that exists only locally. The room's onSeatChanged and onSeatsFetched then replace or clear it
 * as the queue changes.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.impl;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Audience;
import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomQuery;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;

/**
 * 自己：申请、取消申请、直接上麦、下麦；申请与邀请以自定义通知发给对方
 */
class AudienceImpl implements Audience {
    private final NERtcVoiceRoomImpl room;
    private Callback callback;
    /**
     * 自己的麦位：申请中（只在本地）或在麦上
     */
    VoiceRoomSeat mySeat;

    AudienceImpl(NERtcVoiceRoomImpl room) {
        this.room = room;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    Callback callback() {
        return callback;
    }

    @Override
    public VoiceRoomSeat getSeat() {
        return mySeat == null ? null : NERtcVoiceRoomImpl.copy(mySeat);
    }

    boolean isOnSeat() {
        return mySeat != null && mySeat.isOn();
    }

    @Override
    public void applySeat(VoiceRoomSeat seat, long diamondNumberTotal, final RequestCallback<Void> callback) {
        // A known anchor is needed to send to; without one, or without a seat, the callback fails
        // with 404.
        VoiceRoomUser anchor = room.getZcuser();
        if (anchor == null || seat == null) {
            callback.onFailed(404);
            return;
        }
        VoiceRoomUser me = room.me();
        // me() returns a copy, so the diamond total is set only on the applying seat's user, not
        // on the room's stored user.
        me.diamondNumberTotal = diamondNumberTotal;
        final VoiceRoomSeat apply = new VoiceRoomSeat(seat.getIndex(), VoiceRoomSeat.APPLYING, VoiceRoomSeat.REASON_NONE, me);
        room.sendCommand(anchor.getAccount(), NERtcVoiceRoomImpl.COMMAND_APPLY, apply, new RoomQuery.Forward<Void, Void>(callback) {
            @Override
            public void onSuccess(Void param) {
                // mySeat is set only after the notification has been sent.
                mySeat = apply;
                callback.onSuccess(param);
            }
        });
    }

    @Override
    public void cancelSeatApply(final RequestCallback<Void> callback) {
        VoiceRoomUser anchor = room.getZcuser();
        if (mySeat == null || mySeat.getStatus() != VoiceRoomSeat.APPLYING || anchor == null) {
            callback.onFailed(404);
            return;
        }
        room.sendCommand(anchor.getAccount(), NERtcVoiceRoomImpl.COMMAND_CANCEL_APPLY, null, new RoomQuery.Forward<Void, Void>(callback) {
            @Override
            public void onSuccess(Void param) {
                // Cleared only if still APPLYING. If the anchor approved in the meantime,
                // onSeatChanged has already replaced mySeat with the on-seat value, and that value
                // must survive.
                if (mySeat != null && mySeat.getStatus() == VoiceRoomSeat.APPLYING) {
                    mySeat = null;
                }
                callback.onSuccess(param);
            }
        });
    }

    @Override
    public void myupSeat(VoiceRoomSeat seat, RequestCallback<Void> callback) {
        VoiceRoomSeat current = seat == null ? null : room.seat(seat.getIndex());
        // Fails with 403 for a missing or out-of-range seat, an occupied or closed seat, or when
        // already on a seat. FORBID is taken as AUDIO_MUTED, as in an anchor invite.
        if (current == null || current.isOn() || current.getStatus() == VoiceRoomSeat.CLOSED || isOnSeat()) {
            callback.onFailed(403);
            return;
        }
        // Uses the seat's user when one is given, otherwise a copy of the local user.
        VoiceRoomUser user = seat.getUser() != null ? seat.getUser() : room.me();
        int status = current.getStatus() == VoiceRoomSeat.FORBID ? VoiceRoomSeat.AUDIO_MUTED : VoiceRoomSeat.ON;
        room.writeSeat(new VoiceRoomSeat(seat.getIndex(), status, VoiceRoomSeat.REASON_ANCHOR_INVITE, user), callback);
    }

    @Override
    public void myleaveSeat(RequestCallback<Void> callback) {
        if (!isOnSeat()) {
            callback.onFailed(404);
            return;
        }
        room.writeSeat(leftSeat(mySeat), callback);
    }

    /**
     * 自己离开后的麦位：被屏蔽的麦位保持屏蔽
     */
    static VoiceRoomSeat leftSeat(VoiceRoomSeat seat) {
        // Shared by myleaveSeat, NERtcVoiceRoomImpl.leaveRoom and freeSeatsOf. REASON_LEAVE lets
        // onSeatChanged tell a voluntary leave from a kick.
        int status = seat.isMuted() ? VoiceRoomSeat.FORBID : VoiceRoomSeat.INIT;
        return new VoiceRoomSeat(seat.getIndex(), status, VoiceRoomSeat.REASON_LEAVE, null);
    }

    @Override
    public void doinviteSeat(VoiceRoomUser user, VoiceRoomUser from, VoiceRoomSeat seat, RequestCallback<Void> callback) {
        if (user == null || seat == null) {
            callback.onFailed(404);
            return;
        }
        // The seat carries the inviter as its user. The receiver's onCommand passes it to
        // oninviteseat only if the roomId matches.
        VoiceRoomSeat invite = new VoiceRoomSeat(seat.getIndex(), seat.getStatus(), VoiceRoomSeat.REASON_ANCHOR_INVITE, from);
        room.sendCommand(user.getAccount(), NERtcVoiceRoomImpl.COMMAND_INVITE, invite, callback);
    }

    @Override
    public void sendMyNotification(CustomNotification notification, RequestCallback<Void> callback) {
        if (notification == null) {
            callback.onFailed(400);
            return;
        }
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(callback);
    }
}
