/* Stand-in for the NetEase IM SDK (not served): what an AudioRecorder reports, on the main thread. */
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    /** audioLength in ms. */
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    /** maxTime in seconds; recording has stopped, handleEndRecord(true, maxTime) keeps the take. */
    void onRecordReachedMaxTime(int maxTime);
}
