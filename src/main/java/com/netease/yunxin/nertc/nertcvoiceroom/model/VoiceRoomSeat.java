/*
 * Holds one seat's index, status, reason for the last change and occupant, and converts itself to
 * and from JSON with Gson. isOn and isMuted group the eight status codes into "occupied" and
 * "voice blocked by the host". find and findByStatus pick an account's seats out of a list. Seats
 * can be changed through setters, and clone makes a shallow copy, so a clone shares its
 * VoiceRoomUser with the original.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import com.blankj.utilcode.util.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 麦位。index 0 是嘉宾位，1 到 8 是普通麦位。麦位状态以 JSON 存在聊天室队列里（key 为麦位序号）。
 */
public class VoiceRoomSeat implements Serializable, Cloneable {

    // 状态
    public static final int INIT = 0;//空位，可上麦
    public static final int APPLYING = 1;//申请中
    public static final int ON = 2;//有人，正常发言
    public static final int CLOSED = 3;//麦位关闭
    public static final int FORBID = 4;//空位，语音被屏蔽
    public static final int AUDIO_MUTED = 5;//有人，语音被主持人屏蔽
    public static final int AUDIO_CLOSED = 6;//有人，自己关了麦克风
    public static final int AUDIO_CLOSED_AND_MUTED = 7;//有人，自己关麦且被主持人屏蔽

    // 变化原因
    public static final int REASON_NONE = 0;
    public static final int REASON_APPLY_ACCEPTED = 1;//申请被通过
    public static final int REASON_ANCHOR_INVITE = 2;//被主持人抱上麦
    public static final int REASON_ANCHOR_KICK = 3;//被主持人踢下麦
    public static final int REASON_LEAVE = 4;//自己下麦
    public static final int REASON_CANCEL_APPLY = 5;//取消申请
    public static final int REASON_APPLY_DENIED = 6;//申请被拒绝
    public static final int REASON_ANCHOR_MUTE = 7;//主持人屏蔽语音
    public static final int REASON_ANCHOR_UNMUTE = 8;//主持人解除语音屏蔽

    private int index;
    private int status;
    private int reason;
    private VoiceRoomUser user;

    public VoiceRoomSeat(int index) {
        this(index, INIT, REASON_NONE, null);
    }

    public VoiceRoomSeat(int index, int status, int reason, VoiceRoomUser user) {
        this.index = index;
        this.status = status;
        this.reason = reason;
        this.user = user;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public VoiceRoomUser getUser() {
        return user;
    }

    public void setUser(VoiceRoomUser user) {
        this.user = user;
    }

    public String getAccount() {
        return user != null ? user.account : null;
    }

    public String getUserid() {
        return user != null ? user.userid : null;
    }

    /**
     * 麦上有人（含被屏蔽、自己关麦）
     */
    public boolean isOn() {
        // Needs both an occupant and one of the four occupied statuses. For example, status 5 with
        // a user gives true, but status 1 (APPLYING) with a user gives false, as does any status
        // with no user.
        return user != null && (status == ON || status == AUDIO_MUTED
                || status == AUDIO_CLOSED || status == AUDIO_CLOSED_AND_MUTED);
    }

    /**
     * 语音被主持人屏蔽
     */
    public boolean isMuted() {
        // Checks the status only, so FORBID counts even on an empty seat; AUDIO_CLOSED (6) on its
        // own is the user's own microphone and gives false.
        return status == FORBID || status == AUDIO_MUTED || status == AUDIO_CLOSED_AND_MUTED;
    }

    public boolean isSameAccount(String account) {
        // Null on either side gives false, so two nulls never match.
        return user != null && account != null && account.equals(user.account);
    }

    public String toJsonString() {
        // Gson writes the fields index, status, reason and user by name, so renaming a field
        // changes the key stored in the JSON.
        return GsonUtils.toJson(this);
    }

    public static VoiceRoomSeat fromJson(String json) {
        try {
            // Any parse failure prints the stack trace and returns null, so callers must check for
            // null.
            return GsonUtils.fromJson(json, VoiceRoomSeat.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<VoiceRoomSeat> find(List<VoiceRoomSeat> seats, String account) {
        // Always returns a list, which is empty for null seats or no match; null entries are
        // skipped.
        List<VoiceRoomSeat> results = new ArrayList<>();
        if (seats != null) {
            for (VoiceRoomSeat seat : seats) {
                if (seat != null && seat.isSameAccount(account)) {
                    results.add(seat);
                }
            }
        }
        return results;
    }

    public static VoiceRoomSeat findByStatus(List<VoiceRoomSeat> seats, String account, int status) {
        // Returns the first match in list order, for example the first APPLYING seat when an
        // account holds several.
        for (VoiceRoomSeat seat : find(seats, account)) {
            if (seat.status == status) {
                return seat;
            }
        }
        return null;
    }

    @Override
    public VoiceRoomSeat clone() {
        try {
            return (VoiceRoomSeat) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable, so it is thrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // Returns the JSON form, so logs show the same text that fromJson reads.
        return toJsonString();
    }
}
