/* Stand-in for the NetEase IM SDK (not served): what an AudioPlayer reports, on the main thread. */
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
