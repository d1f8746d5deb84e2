/* Stand-in for SVGAPlayer (not served): a decoded animation. This stand-in plays no vector frames: an
   animation file that is a plain image (PNG/JPEG) is shown as its one picture, any other file shows
   nothing; every animation lasts FRAMES frames at FPS frames per second. */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SVGAVideoEntity {
    public static final int FRAMES = 20;
    public static final int FPS = 20;

    final Bitmap picture;

    SVGAVideoEntity(byte[] data) {
        picture = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public int getFrames() {
        return FRAMES;
    }

    public int getFPS() {
        return FPS;
    }
}
