/* Stand-in for the NERtc SDK's WebRTC EGL wrapper (not served). No EGL context is made here: the
   surface and context calls only keep their state. */
package com.netease.lava.webrtc;

public class EglBase {
    public static final int[] CONFIG_PIXEL_BUFFER = {};

    public interface Context {
    }

    private boolean hasSurface;

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase();
    }

    public void createDummyPbufferSurface() {
        hasSurface = true;
    }

    public void makeCurrent() {
        if (!hasSurface) {
            throw new IllegalStateException("No EGLSurface - can't make current");
        }
    }

    public void release() {
        hasSurface = false;
    }
}
