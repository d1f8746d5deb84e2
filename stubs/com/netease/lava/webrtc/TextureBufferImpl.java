/* Stand-in for the NERtc SDK's WebRTC texture buffer (not served): a GL texture of a given size. Its
   pixels cannot be read back here, so toI420 gives a black frame of the same size. */
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private Type type;
    private int id;

    public TextureBufferImpl(int width, int height, Type type, int id) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    public void setTextureId(int id) {
        this.id = id;
    }

    /**
     * release does nothing in this stub, unlike WebRTC's TextureBufferImpl, which counts
     * references and runs its release callback once the count reaches zero.
     */
    @Override
    public void release() {
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        final int chromaWidth = (width + 1) / 2;
        final int chromaHeight = (height + 1) / 2;
        final ByteBuffer y = ByteBuffer.allocateDirect(width * height);
        final ByteBuffer u = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        final ByteBuffer v = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        for (int i = 0; i < u.capacity(); i++) {
            u.put(i, (byte) 128);
            v.put(i, (byte) 128);
        }
        return new VideoFrame.I420Buffer() {
            public ByteBuffer getDataY() { return y; }
            public ByteBuffer getDataU() { return u; }
            public ByteBuffer getDataV() { return v; }
            public int getStrideY() { return width; }
            public int getStrideU() { return chromaWidth; }
            public int getStrideV() { return chromaWidth; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public VideoFrame.I420Buffer toI420() { return this; }
            public void release() { }
        };
    }
}
