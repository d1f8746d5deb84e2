/*
 * Anchor-side seat management for NERtcVoiceRoomImpl. Pending applications live in applySeats,
 * which the room's onCommand fills and empties through onApply and onCancelApply. Each change is
 * reported through onApplySeats, with false for an addition and true for a removal. Seat
 * operations read the current seat from room.seat, derive a new status and write a whole new
 * VoiceRoomSeat through room.writeSeat. That call updates the shared queue and, on success, the
 * room's local list. getSeat hands out a copy, while getApplySeats returns the live list.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.impl;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.yunxin.nertc.nertcvoiceroom.model.Anchor;
import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomQuery;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主持人：收上麦申请，改写队列里的麦位
 */
class AnchorImpl implements Anchor {
    private final NERtcVoiceRoomImpl room;
    /**
     * Holds at most one entry per account, because onApply removes any older entry first.
     */
    private final List<VoiceRoomSeat> applySeats = new ArrayList<>();
    private Callback callback;

    AnchorImpl(NERtcVoiceRoomImpl room) {
        this.room = room;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public List<VoiceRoomSeat> getApplySeats() {
        return applySeats;
    }

    /**
     * 收到申请，同一账号只保留最新的一条
     */
    void onApply(VoiceRoomSeat seat) {
        // Removing first moves a repeated applicant to the end with its new seat; only the final
        // add notifies.
        removeApply(seat.getAccount());
        applySeats.add(seat);
        if (callback != null) {
            callback.onApplySeats(applySeats, false);
        }
    }

    void onCancelApply(String account) {
        // Notifies only when an entry was actually removed, so cancelling an unlisted account
        // stays silent.
        if (removeApply(account) && callback != null) {
            callback.onApplySeats(applySeats, true);
        }
    }

    @Override
    public void removeApplySeat(VoiceRoomSeat seat) {
        onCancelApply(seat.getAccount());
    }

    /**
     * Removes every entry for the account, not just the first, and reports whether any was found.
     */
    private boolean removeApply(String account) {
        boolean removed = false;
        Iterator<VoiceRoomSeat> it = applySeats.iterator();
        while (it.hasNext()) {
            if (it.next().isSameAccount(account)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    void clear() {
        applySeats.clear();
    }

    @Override
    public boolean approveSeatApply(VoiceRoomSeat seat, final RequestCallback<Void> callback) {
        final String account = seat.getAccount();
        // Only the success path is overridden: once the seat write succeeds, the applicant leaves
        // the apply list. A failed write never reaches this override, so the application stays
        // listed.
        return takeSeat(seat, VoiceRoomSeat.REASON_APPLY_ACCEPTED, new RoomQuery.Forward<Void, Void>(callback) {
            @Override
            public void onSuccess(Void param) {
                onCancelApply(account);
                callback.onSuccess(param);
            }
        });
    }

    @Override
    public boolean inviteSeat(VoiceRoomSeat seat, RequestCallback<Void> callback) {
        return takeSeat(seat, VoiceRoomSeat.REASON_ANCHOR_INVITE, callback);
    }

    /**
     * 让 seat 里的用户坐上该麦位；麦位关闭、已有人或用户已在别的麦位上时返回 false
     */
    private boolean takeSeat(VoiceRoomSeat seat, int reason, RequestCallback<Void> callback) {
        VoiceRoomSeat current = room.seat(seat.getIndex());
        // Rejects an index outside 0 to 8 (room.seat returns null for it), a seat with no user, an
        // occupied or closed seat, and a user already found on any seat. Returning true only means
        // the write was sent; its outcome arrives through callback.
        if (current == null || seat.getUser() == null || current.isOn() || current.getStatus() == VoiceRoomSeat.CLOSED
                || !VoiceRoomSeat.find(room.seatList(), seat.getAccount()).isEmpty()) {
            return false;
        }
        // A forbidden seat keeps its mute for the newcomer: FORBID becomes AUDIO_MUTED and any
        // other free status becomes ON. For example, inviting onto seat 3 in FORBID writes seat 3
        // as AUDIO_MUTED with REASON_ANCHOR_INVITE.
        int status = current.getStatus() == VoiceRoomSeat.FORBID ? VoiceRoomSeat.AUDIO_MUTED : VoiceRoomSeat.ON;
        room.writeSeat(new VoiceRoomSeat(seat.getIndex(), status, reason, seat.getUser()), callback);
        return true;
    }

    @Override
    public void kickSeat(VoiceRoomSeat seat, RequestCallback<Void> callback) {
        VoiceRoomSeat current = room.seat(seat.getIndex());
        // Only an occupied seat can be kicked; otherwise the callback fails with 404 and nothing
        // is written.
        if (current == null || !current.isOn()) {
            callback.onFailed(404);
            return;
        }
        // A muted seat falls back to FORBID rather than INIT, so the mute outlives the kicked
        // user; the user is cleared.
        int status = current.isMuted() ? VoiceRoomSeat.FORBID : VoiceRoomSeat.INIT;
        room.writeSeat(new VoiceRoomSeat(seat.getIndex(), status, VoiceRoomSeat.REASON_ANCHOR_KICK, null), callback);
    }

    @Override
    public void closeSeat(VoiceRoomSeat seat, RequestCallback<Void> callback) {
        if (room.seat(seat.getIndex()) == null) {
            callback.onFailed(404);
            return;
        }
        // Closes the seat whoever sits there and clears its user. If the occupant's client sees
        // its seat lost, onSeatChanged adds onSeatClosed because the status is CLOSED.
        room.writeSeat(new VoiceRoomSeat(seat.getIndex(), VoiceRoomSeat.CLOSED, VoiceRoomSeat.REASON_NONE, null), callback);
    }

    @Override
    public void openSeat(VoiceRoomSeat seat, RequestCallback<Void> callback) {
        VoiceRoomSeat current = room.seat(seat.getIndex());
        if (current == null) {
            callback.onFailed(404);
            return;
        }
        int reason = VoiceRoomSeat.REASON_ANCHOR_UNMUTE;
        int status;
        // Undoes closeSeat and muteSeat: CLOSED and FORBID go to INIT, AUDIO_MUTED to ON, and
        // AUDIO_CLOSED_AND_MUTED to AUDIO_CLOSED. Reopening a closed seat uses REASON_NONE; the
        // others use REASON_ANCHOR_UNMUTE.
        switch (current.getStatus()) {
            case VoiceRoomSeat.CLOSED:
                status = VoiceRoomSeat.INIT;
                reason = VoiceRoomSeat.REASON_NONE;
                break;
            case VoiceRoomSeat.FORBID:
                status = VoiceRoomSeat.INIT;
                break;
            case VoiceRoomSeat.AUDIO_MUTED:
                status = VoiceRoomSeat.ON;
                break;
            case VoiceRoomSeat.AUDIO_CLOSED_AND_MUTED:
                status = VoiceRoomSeat.AUDIO_CLOSED;
                break;
            default:
                // Any other status is already open and unmuted, so success is reported without a
                // write.
                callback.onSuccess(null);
                return;
        }
        // The current user is kept, so unmuting a taken seat leaves its occupant in place.
        room.writeSeat(new VoiceRoomSeat(seat.getIndex(), status, reason, current.getUser()), callback);
    }

    @Override
    public void muteSeat(VoiceRoomSeat seat, RequestCallback<Void> callback) {
        VoiceRoomSeat current = room.seat(seat.getIndex());
        if (current == null) {
            callback.onFailed(404);
            return;
        }
        int status;
        // Inverse of openSeat's unmute mapping: INIT goes to FORBID, ON to AUDIO_MUTED, and
        // AUDIO_CLOSED to AUDIO_CLOSED_AND_MUTED, keeping the occupant.
        switch (current.getStatus()) {
            case VoiceRoomSeat.INIT:
                status = VoiceRoomSeat.FORBID;
                break;
            case VoiceRoomSeat.ON:
                status = VoiceRoomSeat.AUDIO_MUTED;
                break;
            case VoiceRoomSeat.AUDIO_CLOSED:
                status = VoiceRoomSeat.AUDIO_CLOSED_AND_MUTED;
                break;
            default:
                // Seats already muted or closed report success without writing.
                callback.onSuccess(null);
                return;
        }
        room.writeSeat(new VoiceRoomSeat(seat.getIndex(), status, VoiceRoomSeat.REASON_ANCHOR_MUTE, current.getUser()), callback);
    }

    @Override
    public void fetchSeats(final RequestCallback<List<VoiceRoomSeat>> callback) {
        // Reads the queue afresh into a separate list of nine default seats filled from the
        // entries; the room's own list is left untouched.
        room.chatRoom().fetchQueue(room.roomId()).setCallback(new RoomQuery.Forward<List<Entry<String, String>>, List<VoiceRoomSeat>>(callback) {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                List<VoiceRoomSeat> seats = NERtcVoiceRoomImpl.emptySeats();
                NERtcVoiceRoomImpl.fillSeats(entries, seats);
                callback.onSuccess(seats);
            }
        });
    }

    @Override
    public VoiceRoomSeat getSeat(int index) {
        VoiceRoomSeat seat = room.seat(index);
        return seat == null ? null : NERtcVoiceRoomImpl.copy(seat);
    }

    @Override
    public RoomQuery getRoomQuery() {
        return new RoomQuery(room.roomId());
    }
}
