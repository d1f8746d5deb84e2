/* Stand-in for the NetEase IM SDK (not served): the speaker. */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Nothing is heard: a file written by AudioRecorder "plays" for the length it holds (any other file for 0 ms); a
 * missing file gives onError. Callbacks run on the main thread.
 */
public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPlayListener listener;
    private boolean playing;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (listener != null) {
                listener.onCompletion();
            }
        }
    };

    public AudioPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stop();
        long length = 0;
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String line = r.readLine();
            if (line != null && line.startsWith("nim-audio ")) {
                length = Long.parseLong(line.substring(10).trim());
            }
        } catch (IOException | RuntimeException e) {
            final String error = String.valueOf(e.getMessage());
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(error);
                }
            });
            return;
        }
        playing = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onPrepared();
                listener.onPlaying(0);
            }
        });
        handler.postDelayed(completion, length);
    }

    /** Ends playback early (onInterrupt). */
    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(completion);
        handler.post(() -> {
            if (listener != null) {
                listener.onInterrupt();
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }
}
