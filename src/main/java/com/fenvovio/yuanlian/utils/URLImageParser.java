/*
 * Supplies images for Html text by returning an empty placeholder drawable at once and filling it
 * later from ImageLoader. When the bitmap arrives, the listener sizes it according to mWith and
 * widthPixels and stores it in the placeholder with matching bounds. It then re-sets the
 * TextView's own text so the spans are laid out again at the new size. zoomBitmap does the
 * per-axis scaling for all three sizing modes.
 */
package com.fenvovio.yuanlian.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 实现HTML Spanned 的ImageGetter接口，异步去获取HTML 中的图片
 */

public class URLImageParser implements Html.ImageGetter {

    TextView mTextView;
    //图片显示宽度：0 为原始大小，-1 为按 widthPixels 等比缩放
    int mWith = 0;
    int widthPixels = 0;

    public URLImageParser(TextView t) {
        this.mTextView = t;
    }

    public URLImageParser(TextView t, int with) {
        this.mTextView = t;
        this.mWith = with;

    }

    public URLImageParser(TextView t, int with, int windth) {
        this.mTextView = t;
        this.mWith = with;
        this.widthPixels = windth;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before loading finishes, with no bitmap and empty bounds, so the span takes no
        // room until the callback fills it in.
        final URLDrawable urlDrawable = new URLDrawable();
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (mWith != 0) {
                    //重置图片大小
                    if (mWith == -1) {
                        // Scales height by the same ratio as width: for a 200x100 image and
                        // widthPixels 1080, Multiple is 880/200 = 4.4 and height is 100 + 440 =
                        // 540, which is 1080*100/200.
                        float Multiple = (float) (widthPixels - loadedImage.getWidth()) / (float) loadedImage.getWidth();
                        int height = loadedImage.getHeight() + (int) (loadedImage.getHeight() * Multiple);
                        int with = widthPixels;
                        urlDrawable.bitmap = zoomBitmap(loadedImage, with, height);
                        urlDrawable.setBounds(0, 0, with, height);
                    } else {
                        urlDrawable.bitmap = zoomBitmap(loadedImage, mWith, mWith);
                        urlDrawable.setBounds(0, 0, mWith, mWith);
                    }
                } else {
                    //源图片大小绘制并显示
                    urlDrawable.bitmap = zoomBitmap(loadedImage, loadedImage.getWidth(), loadedImage.getHeight());
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                }

                //刷新TextView，图片显示进去
                mTextView.invalidate();
                // Re-setting the same text makes the TextView rebuild its layout and read the
                // drawable's new bounds; invalidate alone would only redraw the old layout.
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;

    }


    class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Stretches each axis on its own to width x height and returns a new bitmap, or null for a
     * null source; for example, 200x100 to 50x50 uses scales 0.25 and 0.5 with filtering on.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        //计算缩放比例
        float scaleWidth = (float) width / w;
        float scaleHeight = (float) height / h;
        //获得变换矩阵后的
        matrix.postScale(scaleWidth, scaleHeight);
        //利用bitmap和变换矩阵获得新图片
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newbmp;
    }

}
