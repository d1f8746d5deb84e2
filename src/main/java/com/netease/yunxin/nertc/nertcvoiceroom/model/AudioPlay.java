/*
 * Declares control of background music over an indexed playlist. Tracks are played by index or
 * path, paused and resumed, skipped or auto-advanced by a play-mode type, sought, and given a
 * volume. The state is reported through Callback as one of the three STATE_ constants together
 * with the playing index, along with errors, position updates and finish events.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

/**
 * 背景音乐（伴音）播放
 */
public interface AudioPlay {
    int STATE_STOPPED = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSED = 2;

    interface Callback {
        void onAudioMixingPlayState(int state, int index);

        void onAudioMixingPlayError();

        void onAudioMixingTimestampUpdate(long timestampMs);

        void onAudioPlayFinished();

        void onAudioEffectPlayFinished(int effectId);

        void onAudioReset();

        void onError(String msg);
    }

    void setCallback(Callback callback);

    /**
     * 设置播放列表，正在播放的文件保持其在新列表中的位置
     */
    void updateMixingFile(String[] paths);

    String getMixingFile(int index);

    boolean playMixing(int index);

    /**
     * 播放与暂停切换，没有可播放的文件时返回 false
     */
    boolean playOrPauseMixing();

    /**
     * 按播放模式切到下一首
     */
    void playNextMixing(int type);

    void playNextMixing(String path);

    /**
     * 一首播完后按播放模式自动继续（单曲循环时重播）
     */
    void autoPlayMixing(int type);

    void stopKtvMusic();

    void setMixingVolume(int volume, boolean onlySend);

    void setAudioMixingPosition(long position);

    int getCurrentState();

    int getPlayingMixIndex();
}
