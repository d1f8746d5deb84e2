/* Stand-in for the NetEase IM SDK (not served): recording formats. */
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC, AMR
}
