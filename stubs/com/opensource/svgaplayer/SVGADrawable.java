/* Stand-in for SVGAPlayer (not served): draws an animation's picture scaled into its bounds, unless
   cleared. */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    int currentFrame;
    boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    /**
     * Draws the one whole picture for every frame, ignoring currentFrame and the dynamic entity,
     * unlike SVGAPlayer, which renders the current frame's sprites with their dynamic images and
     * texts.
     */
    @Override
    public void draw(Canvas canvas) {
        if (!cleared && videoItem.picture != null) {
            canvas.drawBitmap(videoItem.picture, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return videoItem.picture == null ? -1 : videoItem.picture.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return videoItem.picture == null ? -1 : videoItem.picture.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
