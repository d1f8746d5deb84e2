/* Stand-in for the NERtc SDK (not served): the audio engine. There is no sound here: it keeps the state its calls set (readable for tests) and reports joins and mixing failures. */
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;

import java.io.File;

/**
 * Calls return 0 when done and an error code otherwise: 30001 not initialised, 30003 bad argument, 30005 wrong
 * state (joining twice, mixing outside a channel). A mixing file that does not exist is reported as reason 30020.
 */
public class NERtcEx {
    private static final NERtcEx instance = new NERtcEx();

    private NERtcCallbackEx callback;
    private String channel;
    private boolean localAudioEnabled;
    private boolean localAudioMuted;
    private boolean playoutMuted;
    private boolean earbackEnabled;
    private String mixingPath;
    private boolean mixingPaused;

    public static NERtcEx getInstance() {
        return instance;
    }

    /**
     * NERtc sets up its engine with the context and app key here; this stub ignores both and only
     * keeps the callback, so any non-null callback counts as initialised.
     */
    public void init(Context context, String appKey, NERtcCallbackEx callback) {
        this.callback = callback;
    }

    public int joinChannel(String token, String channelName, final long uid) {
        if (callback == null) {
            return 30001;
        }
        if (TextUtils.isEmpty(channelName)) {
            return 30003;
        }
        if (channel != null) {
            return 30005;
        }
        channel = channelName;
        final long channelId = channelName.hashCode() & 0xffffffffL;
        post(() -> callback.onJoinChannel(0, channelId, 0, uid));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 30005;
        }
        channel = null;
        mixingPath = null;
        localAudioEnabled = false;
        return 0;
    }

    public int enableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        localAudioMuted = mute;
        return 0;
    }

    public int setPlayoutDeviceMute(boolean muted) {
        playoutMuted = muted;
        return 0;
    }

    /**
     * NERtc applies the volume to the earback; this stub ignores it and keeps only the on/off
     * state.
     */
    public int enableEarback(boolean enabled, int volume) {
        earbackEnabled = enabled;
        return 0;
    }

    public int startAudioMixing(NERtcCreateAudioMixingOption option) {
        if (option == null || TextUtils.isEmpty(option.path)) {
            return 30003;
        }
        if (channel == null) {
            return 30005;
        }
        mixingPaused = false;
        mixingPath = new File(option.path).exists() ? option.path : null;
        if (mixingPath == null) {
            post(() -> callback.onAudioMixingStateChanged(30020));
        }
        return 0;
    }

    public int pauseAudioMixing() {
        return setPaused(true);
    }

    public int resumeAudioMixing() {
        return setPaused(false);
    }

    private int setPaused(boolean paused) {
        if (mixingPath == null) {
            return 30005;
        }
        mixingPaused = paused;
        return 0;
    }

    public int stopAudioMixing() {
        mixingPath = null;
        mixingPaused = false;
        return 0;
    }

    /**
     * This stub only checks the range from 0 to 100 and keeps nothing, whereas NERtc applies the
     * volume to the mixed audio it sends; setAudioMixingPlaybackVolume below likewise keeps
     * nothing.
     */
    public int setAudioMixingSendVolume(int volume) {
        return volume < 0 || volume > 100 ? 30003 : 0;
    }

    public int setAudioMixingPlaybackVolume(int volume) {
        return volume < 0 || volume > 100 ? 30003 : 0;
    }

    public int setAudioMixingPosition(long position) {
        return mixingPath == null ? 30005 : position < 0 ? 30003 : 0;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isPlayoutMuted() {
        return playoutMuted;
    }

    public boolean isEarbackEnabled() {
        return earbackEnabled;
    }

    /** The file being mixed (null when none), and whether it is paused. */
    public String getMixingPath() {
        return mixingPath;
    }

    public boolean isMixingPaused() {
        return mixingPaused;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
