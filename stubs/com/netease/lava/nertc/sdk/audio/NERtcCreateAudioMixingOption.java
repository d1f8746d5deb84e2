/* Stand-in for the NERtc SDK (not served): what startAudioMixing plays. */
package com.netease.lava.nertc.sdk.audio;

public class NERtcCreateAudioMixingOption {
    public String path;
    public int loopCount = 1;
    public int sendVolume = 100;
    public int playbackVolume = 100;
}
