/* Stand-in for the NERtc SDK's WebRTC YUV helper (not served): packs the three I420 planes into dst
   (Y, then U, then V, without row padding). */
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

public class YuvHelper {

    public static void I420Copy(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int pos = dst.position();
        pos = copyPlane(srcY, srcStrideY, dst, pos, width, height);
        pos = copyPlane(srcU, srcStrideU, dst, pos, chromaWidth, chromaHeight);
        copyPlane(srcV, srcStrideV, dst, pos, chromaWidth, chromaHeight);
    }

    private static int copyPlane(ByteBuffer src, int stride, ByteBuffer dst, int pos, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst.put(pos++, src.get(row * stride + col));
            }
        }
        return pos;
    }
}
