/* Stand-in for the NERtc beauty plugin's native engine (not served). The engine checks a licence in
   startEngine; no licence can be verified here, so startEngine always refuses and every engine call
   after it fails or does nothing. */
package com.netease.lava.beauty;

import android.content.Context;

import java.nio.ByteBuffer;

public class AeNativeMethod {
    private static final int ERROR_NO_ENGINE = -1;
    private static long lastHandle;

    public static synchronized long createTLHandle() {
        return ++lastHandle;
    }

    public static void setCallback(AeJniCallback callback) {
    }

    public static int startEngine(Context context, String licensePath, boolean sync) {
        return ERROR_NO_ENGINE;
    }

    public static int createFaceHandle(String modelPath, int config) {
        return ERROR_NO_ENGINE;
    }

    public static boolean setTemplate(long handle, String dir, String name) {
        return false;
    }

    public static boolean setExtraTemplate(long handle, String dir, String name, int slot) {
        return false;
    }

    public static void setLayerEffectEnable(long handle, String layer, int effect, boolean enable) {
    }

    public static void setProperty(long handle, int key, float value) {
    }

    public static void setFilterRatio(long handle, float ratio) {
    }

    public static void setCameraData(ByteBuffer data, int width, int height, int stride, int direction,
                                     int cameraId, boolean mirror, NEAeFaceProp faceProp) {
        faceProp.mnFaceCount = 0;
    }

    public static void resetFaceInfo() {
    }

    public static void setTimelineSize(long handle, int width, int height) {
    }

    public static void setCameraTex(long handle, int texture, int width, int height) {
    }

    public static void setCameraCrop(long handle, int width, int height) {
    }

    public static float renderTimeline(long handle, int frame, int mode, int width, int height, int flag, Object extra) {
        return 0f;
    }

    public static int getTimelineOutput(long handle, boolean flush) {
        return 0;
    }

    public static void releaseGL(long handle) {
    }

    public static void release(long handle) {
    }

    public static void releaseTLHandle(long handle) {
    }

    public static void destroyFaceHandle() {
    }

    public static void terminateEngine() {
    }
}
