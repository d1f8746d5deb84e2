/* Stand-in for the NERtc SDK (not served): what the audio engine reports, on the main looper. */
package com.netease.lava.nertc.sdk;

public interface NERtcCallbackEx {
    /** result 0: in the channel. */
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    /** reason 0: the mixing file played to its end; otherwise it could not be played. */
    void onAudioMixingStateChanged(int reason);
}
