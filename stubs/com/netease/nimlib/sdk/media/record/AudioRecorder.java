/* Stand-in for the NetEase IM SDK (not served): the microphone. */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * Nothing is captured: a take is a small file holding its length in ms ("nim-audio <ms>"), which AudioPlayer reads
 * back. Callbacks run on the main thread.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startTime;
    private boolean recording;
    private boolean stoppedAtMax;
    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            recording = false;
            stoppedAtMax = true;
            callback.onRecordReachedMaxTime(maxDuration);
        }
    };

    /** maxDuration in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        File dir = new File(context.getCacheDir(), "nim_audio");
        dir.mkdirs();
        final File take = new File(dir, UUID.randomUUID() + "." + recordType.name().toLowerCase());
        try {
            take.createNewFile();
        } catch (IOException e) {
            handler.post(callback::onRecordFail);
            return;
        }
        file = take;
        recording = true;
        stoppedAtMax = false;
        startTime = SystemClock.elapsedRealtime();
        handler.post(() -> {
            callback.onRecordReady();
            callback.onRecordStart(take, recordType);
        });
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
    }

    /** Ends the take: cancel drops it (onRecordCancel), otherwise onRecordSuccess with its length. */
    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(maxTimeReached);
        if (cancel) {
            file.delete();
            handler.post(callback::onRecordCancel);
        } else {
            finish(SystemClock.elapsedRealtime() - startTime);
        }
    }

    /** After onRecordReachedMaxTime: isSuccess keeps the take with this length (seconds), otherwise it is dropped. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (!stoppedAtMax) {
            return;
        }
        stoppedAtMax = false;
        if (isSuccess) {
            finish(duration * 1000L);
        } else {
            file.delete();
            handler.post(callback::onRecordCancel);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** Stops without any further callback. */
    public void destroyAudioRecorder() {
        handler.removeCallbacksAndMessages(null);
        if (recording) {
            file.delete();
        }
        recording = false;
        stoppedAtMax = false;
    }

    private void finish(final long length) {
        final File take = file;
        try (FileWriter w = new FileWriter(take)) {
            w.write("nim-audio " + length);
        } catch (IOException e) {
            handler.post(callback::onRecordFail);
            return;
        }
        handler.post(() -> callback.onRecordSuccess(take, length, recordType));
    }
}
