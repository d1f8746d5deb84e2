/*
 * Wraps Glide so screens can load images into views with one call from an Activity, Fragment or
 * Context. The loaders differ in which object Glide.with binds the request's lifecycle to, whether
 * the memory cache is skipped, the disk cache strategy (default, ALL or NONE), error and
 * placeholder drawables, and whether animation is turned off. Other helpers crop and round images,
 * download a file and apply it as a nine-patch background, load a GIF set to play once, and cancel
 * requests or empty Glide's memory cache. Each call builds and starts its own request, so later
 * calls on the same ImageView replace earlier ones.
 */
package com.fenvovio.yuanlian.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ImageLoadUtils {
    /**
     * skipMemoryCache(false) keeps Glide's normal memory caching; the request is tied to the
     * activity's lifecycle.
     */
    public static void loadImage(Activity activity, String uril,
                                 ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .into(imageView);
    }
    public static void loadImage_n_fragment(Fragment activity, String uril,
                                            ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .into(imageView);
    }
    /**
     * skipMemoryCache(true) always bypasses the in-memory cache while leaving the disk cache at
     * Glide's default.
     */
    public static void loadImageCache(Activity activity, String uril,
                                      ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(true)
                .into(imageView);
    }
    public static void loadImage_fragment(Fragment activity, String uril,
                                          ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(true)
                .into(imageView);
    }
    /**
     * Loads a local File, bypassing the memory cache like the other file loader below.
     */
    public static void loadImage_fragment_file(Fragment activity, File uril,
                                               ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(true)
                .into(imageView);
    }
    public static void loadImage_activity_file(Activity activity, File uril,
                                               ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(true)
                .into(imageView);
    }
    /**
     * res is shown in place of the image when the load fails.
     */
    public static void loadImage_head(Activity activity, String uril,
                                      ImageView imageView, int res) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(true)
                .error(res)
                .into(imageView);

    }
    public static void loadImage_head_context(Context activity, String uril,
                                              ImageView imageView, int res) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(true)
                .error(res)
                .into(imageView);

    }
    public static void loadImage_fragment_error(Fragment activity, String uril,
                                                ImageView imageView, int res) {
        // Binds the request to the fragment's context rather than to the fragment, so the request
        // follows the host's lifecycle and not the fragment's.
        Glide
                .with(activity.getContext()).load(uril)
                .skipMemoryCache(true)
                .error(res)
                .into(imageView);

    }
    /**
     * DiskCacheStrategy.ALL stores both the downloaded data and the transformed result on disk,
     * and dontAnimate drops the transition when the image appears.
     */
    public static void loadImage_Context_skip(Context activity, String uril,
                                              ImageView imageView, int res) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .error(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

    }
    public static void loadImage_fragment_skip(Fragment activity, String uril,
                                               ImageView imageView, int res) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .error(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

    }
    public static void loadImage_activity_skip(Activity activity, String uril,
                                               ImageView imageView, int res) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .error(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

    }
    public static void loadImage_context_skip(Context activity, String uril,
                                               ImageView imageView, int res) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .error(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

    }
    public static void loadImage_activity(Activity activity, String uril,
                                          ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

    }
    public static void loadImage_Context(Context activity, String uril,
                                         ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

    }
    /**
     * Same request as the error-drawable overload above but with no drawable for failure.
     */
    public static void loadImage_fragment_skip(Fragment activity, String uril,
                                               ImageView imageView) {
        Glide
                .with(activity).load(uril)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

    }
    /**
     * 直接加载网络图片
     *
     * @param activity
     * @param imageView
     * @param url
     * @param error
     * @param placeholder
     */
    public static void setAcUrlImg_e_placeholder(Activity activity, ImageView imageView, String url,
                                                 int error, int placeholder) {
        // DiskCacheStrategy.NONE writes nothing to disk, so each call fetches the url again;
        // placeholder shows while loading and error on failure.
        Glide.with(activity)
                .load(url)
                .dontAnimate()
                .error(error)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);


    }public interface GifListener {
        /**
         * Callback type taken by loadOneTimeGif.
         */
        void gifPlayComplete();
    }

    /**
     * 直接加载网络图片
     *
     * @param fragment
     * @param imageView
     * @param url
     * @param error
     * @param placeholder
     */
    public static void setFrUrlImg_e_placeholder(Fragment fragment, ImageView imageView, String url,
                                                 int error, int placeholder) {
        Glide.with(fragment)
                .load(url)
                .dontAnimate()
                .error(error)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);


    }
    /**
     * 圆角加载网络图片
     *
     * @param fragment
     * @param imageView
     * @param url
     */
    public static void setUrlImg_Round_Activity(Activity fragment, ImageView imageView, String url, int dp) {
        // CenterCrop runs before RoundedCorners, so corners are cut on the already-cropped image;
        // the dp value goes to RoundedCorners unchanged, and that class takes its radius in
        // pixels.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(dp));
        Glide.with(fragment)
                .load(url).apply(options)
                .into(imageView);
    }

    /**
     * 圆角加载网络图片
     *
     * @param fragment
     * @param imageView
     * @param url
     */
    public static void setUrlImg_Round_Fragment(Fragment fragment, ImageView imageView, String url, int dp) {
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(dp));
        Glide.with(fragment)
                .load(url).apply(options)
                .into(imageView);
    }


    public static void setUrlImage_Acitivity_png(Activity activity, View view,String url){
        // asFile hands back the downloaded file instead of a decoded image, so the bitmap and its
        // nine-patch chunk can be read here.
        Glide.with(activity).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                try(FileInputStream in=new FileInputStream(resource)){
                    Bitmap bitmap=BitmapFactory.decodeStream(in);
                    if (bitmap==null){
                        return;
                    }
                    byte[] chunk=bitmap.getNinePatchChunk();
                    // Only a bitmap carrying a valid nine-patch chunk becomes the background; a
                    // plain PNG has a null chunk and leaves the view unchanged, as does any
                    // exception, which is swallowed.
                    if (chunk!=null && NinePatch.isNinePatchChunk(chunk)){
                        // An empty Rect gives the drawable zero padding.
                        NinePatchDrawable npd=new NinePatchDrawable(activity.getResources(),bitmap,chunk,new Rect(),null);
                        view.setBackground(npd);
                    }
                }catch (Exception e){}
            }
            // Nothing to undo here because the background belongs to the view, not to this target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }
    /**
     * 加载一次性GIF
     *
     * @param context
     * @param model        图片类型
     * @param target       展示的图片容器
     * @param gifListener  未使用
     */
    public static void loadOneTimeGif(Context context, Object model, ImageView target,  final GifListener gifListener) {
        Log.e("1222", "loadOneTimeGif start " + System.currentTimeMillis());
        // Both listener methods return false, so Glide still shows the result or applies its
        // failure handling on the target as usual.
        Glide.with(context).asGif().load(model).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Walks Glide's private fields from the GifDrawable's state to its frame loader
                // and decoder; if any name lookup fails, the exception is printed and setLoopCount
                // below is never reached, so the GIF keeps its own loop count.
                try {
                    //获取到GifDrawable中的state对象
                    Field gifStateField = GifDrawable.class.getDeclaredField("state");
                    gifStateField.setAccessible(true);
                    //获取到GifState中的gifFrameLoader字段
                    Field gifFrameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                    gifFrameLoaderField.setAccessible(true);
                    //获取到GifFrameLoader中的gifDecoder字段
                    Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                            .getDeclaredField("gifDecoder");
                    gifDecoderField.setAccessible(true);
                    //通过调用StandardGifDecoder的int getDelay(int n)
                    //方法获取每一帧的显示时间
                    Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                    Object gifDecoder = gifDecoderField.get(gifFrameLoaderField.get(gifStateField.get(resource)));
                    Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                    getDelayMethod.setAccessible(true);
                    //设置执行一次
                    resource.setLoopCount(1);
                    //获取gif的帧数
                    int count = resource.getFrameCount();
                    Field field=gifDecoder.getClass().getDeclaredField("header");
                    field.setAccessible(true);
                    GifHeader header=(GifHeader) field.get(gifDecoder);
                    Field field2=GifHeader.class.getDeclaredField("frames");
                    field2.setAccessible(true);
                    // frames is the list of per-frame entries in the decoder's parsed header; an
                    // empty list skips the delay rewrite.
                    List frames= (List) field2.get(header);
                    if(frames.size()>0){
                        // The delay field is looked up once on the first frame's class and reused
                        // for each frame, writing 0 into every frame's delay.
                        Field f= frames.get(0).getClass().getDeclaredField("delay");
                        f.setAccessible(true);
                        for(Object frame:frames){
                            f.set(frame,0);
                        }
                    }
                    // Sums getDelay over getFrameCount frames; the total is only logged and not
                    // returned or used further.
                    int delay = 0;
                    for (int i = 0; i < count; i++) {
                        delay = delay + (int) getDelayMethod.invoke(gifDecoder, i);
                    }
                    Log.e("1222", "loadOneTimeGif end " + System.currentTimeMillis() + "~~~~~~~" + delay);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).into(target);
    }


    public static void gif_activty(Activity activity, ImageView imageView, String url) {
        // Plain load with Glide defaults; Glide picks an animated drawable when the data is a GIF.
        Glide.with(activity).load(url).into(imageView);
    }

    public static void gif_fragment(Fragment activity, ImageView imageView, String url) {
        Glide.with(activity).load(url).into(imageView);
    }

    public static void clear_actvity(Activity activity, ImageView imageView) {
        // Cancels any pending request for this view and releases the resources it was holding.
        Glide.with(activity).clear(imageView);
    }

    public static void clear_Context(Context activity, ImageView imageView) {
        Glide.with(activity).clear(imageView);
    }

    public static void clearMemory(Context activity) {
        // Empties Glide's memory cache for the whole app; Glide requires this call on the main
        // thread.
        Glide.get(activity).clearMemory();
    }
}
