/* Stand-in for the NERtc SDK's WebRTC video frame (not served): a frame's pixel buffer. */
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

public class VideoFrame {
    private final Buffer buffer;

    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();

        void release();
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES, RGB
        }

        Type getType();

        int getTextureId();
    }

    /**
     * Rotation and timestamp are dropped here, while WebRTC's VideoFrame keeps both and rejects a
     * null buffer.
     */
    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
    }

    public Buffer getBuffer() {
        return buffer;
    }
}
