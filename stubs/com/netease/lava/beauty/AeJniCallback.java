/* Stand-in for the NERtc beauty plugin (not served): the object its native engine reports to. */
package com.netease.lava.beauty;

public class AeJniCallback {
    private static final AeJniCallback sInstance = new AeJniCallback();

    public static AeJniCallback getInstance() {
        return sInstance;
    }
}
