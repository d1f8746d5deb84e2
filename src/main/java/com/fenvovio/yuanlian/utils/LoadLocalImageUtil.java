/*
 * Loads images into an ImageView through Glide, with each request bound to an Activity or Fragment
 * so that Glide follows that component's lifecycle. The instance methods, reached through
 * getInstance, turn off animation and Glide's disk cache, and show white or caller-given drawables
 * while loading and on error. The static methods keep Glide's default caching, and some add a 300
 * ms cross-fade or rounded corners. Each method builds one request and starts it with into, so the
 * image arrives asynchronously.
 */
package com.fenvovio.yuanlian.utils;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.fenvovio.yuanlian.R;

public class LoadLocalImageUtil {
    /**
     * Created by getInstance on its first call and reused after that; the class keeps no other
     * state.
     */
    private static LoadLocalImageUtil instance = null;

    private LoadLocalImageUtil() {
    }

    public static LoadLocalImageUtil getInstance() {
        if (instance == null) {
            instance = new LoadLocalImageUtil();
        }
        return instance;
    }

    /**
     * DiskCacheStrategy.NONE keeps the file out of Glide's disk cache, so loading the same URL
     * again goes back to the source unless the image is still in memory. White shows while loading
     * and on failure.
     */
    public void setAcUrlImg(Activity activity, ImageView iv, String url) {
        Glide.with(activity)
                .load(url)
                .dontAnimate()
                .error(R.color.white)
                .placeholder(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * error and placeholder are resource ids passed straight to Glide, in place of the white
     * colour the other instance loaders use.
     */
    public void setAcUrlImg(Activity activity, ImageView iv, String url, int error, int placeholder) {
        Glide.with(activity)
                .load(url)
                .dontAnimate()
                .error(error)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the image first fills the view's shape and then
     * the radius, in pixels, is cut into the cropped result. In the reverse order, the crop would
     * cut away the rounded corners.
     */
    public void setAcUrlImg(Activity activity, ImageView iv, String url, int radius) {
        Glide.with(activity)
                .load(url)
                .dontAnimate()
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .error(R.color.white)
                .placeholder(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * Same options as the URL loader above, but the source is a drawable resource id.
     */
    public void setAcResImg(Activity activity, ImageView iv, int imgRes) {
        Glide.with(activity)
                .load(imgRes)
                .dontAnimate()
                .error(R.color.white)
                .placeholder(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * Fragment counterparts of the Activity loaders above; Glide ties these requests to the
     * fragment's lifecycle.
     */
    public void setFrUrlImg(Fragment fragment, ImageView iv, String url) {
        Glide.with(fragment)
                .load(url)
                .dontAnimate()
                .error(R.color.white)
                .placeholder(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    public void setFrUrlImg(Fragment fragment, ImageView iv, String url, int error, int placeholder) {
        Glide.with(fragment)
                .load(url)
                .dontAnimate()
                .error(error)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    public void setFrResImg(Fragment fragment, ImageView iv, int imgRes) {
        Glide.with(fragment)
                .load(imgRes)
                .dontAnimate()
                .error(R.color.white)
                .placeholder(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }


    /**
     * The static loaders leave disk caching and animation at Glide's defaults. Here id is shown on
     * failure and white is shown while loading.
     */
    public static void setUrlImg_Fragment_erro(Fragment fragment, ImageView imageView, String url, int id) {
        Glide.with(fragment)
                .load(url)
                .error(id)
                .placeholder(R.color.white)
                .into(imageView);
    }

    /**
     * Bare request: no placeholder, no error drawable and no transition are configured.
     */
    public static void setUrlImg_Fragment_nop(Fragment fragment, ImageView imageView, String url) {
        Glide.with(fragment)
                .load(url)
                .into(imageView);
    }

    /**
     * Activity counterpart of setUrlImg_Fragment_erro.
     */
    public static void setUrlImg_Activity_erro(Activity activity, ImageView imageView, String url, int id) {
        Glide.with(activity)
                .load(url)
                .error(id)
                .placeholder(R.color.white)
                .into(imageView);
    }

    //------------------------------------------------------------------------------

    /**
     * 加载图片通用equest.placeholder
     *
     * @param fragment
     * @param imageView
     * @param url
     */
    public static void setUrlImg_Fragment(Fragment fragment, ImageView imageView, String url) {
        // Sets a 300 ms fade. Because cross-fade is enabled, the placeholder fades out while the
        // image fades in, instead of the image simply drawing over it.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true)
                        .build();
        Glide.with(fragment)
                .load(url)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .placeholder(R.color.white)
                .into(imageView);
    }

    /**
     * 加载图片通用equest.placeholder
     *
     * @param fragment
     * @param imageView
     * @param url
     */
    public static void setUrlImg_Fragment_placeholder(Fragment fragment, ImageView imageView, String url, int error) {
        // The error argument goes only to placeholder and no error drawable is set, so Glide also
        // shows that placeholder after a failed load.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true)
                        .build();
        Glide.with(fragment)
                .load(url)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .placeholder(error)
                .into(imageView);
    }

    /**
     * 加载图片通用equest.placeholder
     *
     * @param fragment
     * @param imageView
     * @param url
     */
    public static void setUrlImg_Activity(Activity fragment, ImageView imageView, String url) {
        // Same 300 ms cross-fade over a white placeholder, with the request bound to an Activity.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true)
                        .build();
        Glide.with(fragment)
                .load(url)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .placeholder(R.color.white)
                .into(imageView);
    }

    /**
     * 加载图片通用equest.placeholder
     *
     * @param fragment
     * @param imageView
     * @param url
     */
    public static void setUrlImg_Activity_placeholder(Activity fragment, ImageView imageView, String url, int error) {
        // As with the Fragment version, error is used only as the placeholder.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true)
                        .build();
        Glide.with(fragment)
                .load(url)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .placeholder(error)
                .into(imageView);
    }

    /**
     * Rounds the corners with a fixed 28-pixel radius. bitmapTransform applies only this
     * transformation, so no CenterCrop runs first as it does in the instance round loader.
     */
    public static void setUrlImg_Round_Activity(Activity fragment, ImageView imageView, String url) {
        //设置图片圆角角度
        RoundedCorners roundedCorners = new RoundedCorners(28);
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }

    /**
     * Same as above, but with the caller's radius in pixels.
     */
    public static void setUrlImg_Round_Activity(Activity fragment, ImageView imageView, String url, int radius) {
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(fragment).load(url).apply(options).into(imageView);
    }
}
