/*
 * Background music player over the NERtc audio mixing API. It keeps a private copy of the
 * playlist, the playing index and a state. Each start, pause and resume, and each stop that
 * changes the state, goes through setState, which reports state and index to the callback. The end
 * or failure of a track arrives from NERtcVoiceRoomImpl's engine callback through
 * onMixingStateChanged, after which the caller can move on with autoPlayMixing.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.impl;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.yunxin.nertc.nertcvoiceroom.model.AudioPlay;

import java.util.Random;

/**
 * 背景音乐：播放列表里的本地文件经音频引擎伴音发送到房间
 */
public class AudioPlayImpl implements AudioPlay {
    public static final int TYPE_LOOP = 0;//顺序播放
    public static final int TYPE_SIMPLE = 1;//单曲循环
    public static final int TYPE_RANDOM = 2;//随机播放

    private static final int MIXING_FINISHED = 0;

    private final Random random = new Random();
    private String[] files = new String[0];
    private int playingIndex = -1;
    private int state = STATE_STOPPED;
    private int volume = 100;
    private int playbackVolume = 100;
    private Callback callback;

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void updateMixingFile(String[] paths) {
        // The playing path is looked up again in the new list, so the track keeps playing at its
        // new index. For example, b playing at 1 with a new list a, c, b continues at 2; if b is
        // gone, the music stops.
        String playing = getMixingFile(playingIndex);
        files = paths == null ? new String[0] : paths.clone();
        playingIndex = indexOf(playing);
        if (playingIndex < 0) {
            stopKtvMusic();
        }
    }

    @Override
    public String getMixingFile(int index) {
        return index >= 0 && index < files.length ? files[index] : null;
    }

    private int indexOf(String path) {
        // A null path or no match gives -1, which playMixing rejects.
        for (int i = 0; path != null && i < files.length; i++) {
            if (path.equals(files[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean playMixing(int index) {
        String path = getMixingFile(index);
        if (path == null) {
            return false;
        }
        NERtcCreateAudioMixingOption option = new NERtcCreateAudioMixingOption();
        option.path = path;
        // Each start plays the file once; repeating and advancing come from autoPlayMixing after
        // the engine reports the end.
        option.loopCount = 1;
        option.sendVolume = volume;
        option.playbackVolume = playbackVolume;
        // On a non-zero engine result neither playingIndex nor state changes.
        if (NERtcEx.getInstance().startAudioMixing(option) != 0) {
            return false;
        }
        playingIndex = index;
        setState(STATE_PLAYING);
        return true;
    }

    @Override
    public boolean playOrPauseMixing() {
        if (state == STATE_PLAYING) {
            NERtcEx.getInstance().pauseAudioMixing();
            setState(STATE_PAUSED);
            return true;
        }
        if (state == STATE_PAUSED) {
            NERtcEx.getInstance().resumeAudioMixing();
            setState(STATE_PLAYING);
            return true;
        }
        // From stopped, this restarts the last index; with no index yet it returns false.
        return playMixing(playingIndex);
    }

    @Override
    public void playNextMixing(int type) {
        playMixing(nextIndex(type, false));
    }

    @Override
    public void playNextMixing(String path) {
        playMixing(indexOf(path));
    }

    @Override
    public void autoPlayMixing(int type) {
        playMixing(nextIndex(type, true));
    }

    /**
     * 下一首：随机模式随机选另一首，单曲循环自动续播时重播当前这首，其余按列表顺序
     */
    private int nextIndex(int type, boolean auto) {
        int count = files.length;
        if (count == 0) {
            return -1;
        }
        if (type == TYPE_RANDOM && count > 1) {
            // Random mode never repeats the current track. With 5 files and index 2, nextInt(4)
            // gives 0 to 3 and values from 2 up shift by one, so the result is 0, 1, 3 or 4. With
            // nothing playing, any index can come.
            int next = random.nextInt(playingIndex < 0 ? count : count - 1);
            return playingIndex >= 0 && next >= playingIndex ? next + 1 : next;
        }
        // Single-track loop repeats only on automatic advance; a manual next moves on.
        if (type == TYPE_SIMPLE && auto && playingIndex >= 0) {
            return playingIndex;
        }
        // Sequential order wraps: from the last index to 0, and from -1 to 0.
        return (playingIndex + 1) % count;
    }

    @Override
    public void stopKtvMusic() {
        if (state != STATE_STOPPED) {
            NERtcEx.getInstance().stopAudioMixing();
            setState(STATE_STOPPED);
        }
    }

    @Override
    public void setMixingVolume(int volume, boolean onlySend) {
        // The stored volumes also feed the next track's options; with onlySend, only the send
        // volume changes.
        this.volume = volume;
        NERtcEx.getInstance().setAudioMixingSendVolume(volume);
        if (!onlySend) {
            this.playbackVolume = volume;
            NERtcEx.getInstance().setAudioMixingPlaybackVolume(volume);
        }
    }

    @Override
    public void setAudioMixingPosition(long position) {
        NERtcEx.getInstance().setAudioMixingPosition(position);
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    @Override
    public int getPlayingMixIndex() {
        return playingIndex;
    }

    private void setState(int state) {
        this.state = state;
        if (callback != null) {
            callback.onAudioMixingPlayState(state, playingIndex);
        }
    }

    /**
     * 引擎报告伴音结束（reason 0）或出错
     */
    void onMixingStateChanged(int reason) {
        // Sets state directly rather than through setState, so no play-state callback fires here.
        // playingIndex is kept for the next autoPlayMixing.
        state = STATE_STOPPED;
        if (callback == null) {
            return;
        }
        if (reason == MIXING_FINISHED) {
            callback.onAudioPlayFinished();
        } else {
            callback.onAudioMixingPlayError();
        }
    }
}
