/* Stand-in for the NERtc SDK (not served): the GL pass that copies the camera texture before beauty
   processing. This stand-in draws nothing: the processed texture is the input texture. */
package com.netease.lava.video.opengl;

public class NEGLRender {
    private int texture;

    public void init(int width, int height) {
    }

    public void adjustTextureBuffer(int rotation, boolean flipHorizontal) {
    }

    public void calculateVertexBuffer(int displayWidth, int displayHeight, int imageWidth, int imageHeight) {
    }

    public void preProcess(int textureId, float[] transformMatrix) {
        texture = textureId;
    }

    public int preProcessTex() {
        return texture;
    }

    public void destroy() {
        texture = 0;
    }
}
