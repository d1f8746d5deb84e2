/*
 * Keeps one shared record of the local account and its accompaniment player. init stores both, and
 * leaveSet stops the music only for that account, clearing the record when the room is left.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.ktv;

import android.text.TextUtils;

import com.netease.yunxin.nertc.nertcvoiceroom.model.AudioPlay;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;

/**
 * 演唱（伴奏）：记录本地用户与其伴奏播放器
 */
public class MusicSing {
    private static final MusicSing instance = new MusicSing();

    private String account;
    private AudioPlay audioPlay;

    public static MusicSing shareInstance() {
        return instance;
    }

    /**
     * 进房时登记本地用户和伴奏播放器
     */
    public void init(String account, AudioPlay audioPlay) {
        this.account = account;
        this.audioPlay = audioPlay;
    }

    /**
     * 用户离开演唱（leaveRoom 为 true 时同时离开房间，不再登记）；是本地用户时停掉伴奏
     */
    public void leaveSet(VoiceRoomUser user, boolean leaveRoom) {
        // A null player means init never ran or the room was already left. A different account
        // returns without stopping anything.
        if (user == null || audioPlay == null || !TextUtils.equals(user.getAccount(), account)) {
            return;
        }
        audioPlay.stopKtvMusic();
        if (leaveRoom) {
            account = null;
            audioPlay = null;
        }
    }
}
