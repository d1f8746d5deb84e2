/*
 * Shares a local image file through the Umeng social SDK and downloads remote content into the
 * directory named by Constants.SD_PathName on external storage. shareFileImg builds a UMImage from
 * the file, titles it with the app name and hands it with text to ShareAction. The shared listener
 * calls Util.dismissLoading on result, error and cancel, but not on start. Both download helpers
 * reuse a file that already exists under the computed name, and return null when storage is not
 * mounted or an exception is caught. createStableImageFile only builds a numbered File path and
 * writes nothing.
 */
package com.fenvovio.yuanlian.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.fragment.app.FragmentManager;

import com.fenvovio.yuanlian.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.xutils.common.util.LogUtil;

public class ShareUtil {
    /**
     * Activity used as the context for UMImage, ShareAction and the app-name string lookup.
     */
    private Activity activity;
    private FragmentManager mFragmentManager;

    public ShareUtil(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.mFragmentManager = fragmentManager;
    }

    private ShareSucessCallback mShareSuccessCallback;

    interface ShareSucessCallback {
        void shareSucess(String shareTitle,int shareType,String shareContent,
                         String shareUrl,String shareImg,String sharePlatform);
    }

    /**
     * The image is set as its own thumbnail, so one file serves as both the full picture and the
     * preview. The platform comes from type, and the result goes to shareListener.
     */
    public void shareFileImg(SHARE_MEDIA type, File shareImgUrl, String shareContent) {
        UMImage shareImg = new UMImage(activity, shareImgUrl);
        shareImg.setThumb(shareImg);
        shareImg.setTitle(activity.getString(R.string.app_name));

        new ShareAction(activity)
                .withMedia(shareImg)
                .setCallback(shareListener)
                .setPlatform(type)
                .withText(shareContent)
                .share();
    }

    /**
     * One listener instance is shared by every share call made through this object.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("UMShare:onResult");
            // Dismisses the loading indicator on the success path; onError and onCancel do the
            // same, so each ending path clears it.
            Util.dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the same short toast for any error the SDK reports, whatever the Throwable is.
            ToastUtils.showShort("没有安装应用");
            Util.dismissLoading();
            LogUtil.e("UMShare:onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Util.dismissLoading();
            LogUtil.e("UMShare:onCancel");
        }
    };


    /**
     * Returns the external storage root when it is mounted, otherwise the system root directory.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();

            return sdDir.getAbsolutePath();
        } else {
            return Environment.getRootDirectory().getAbsolutePath();
        }
    }

    /*
     * 图片的保存到本地
     */
    public static final File saveImageToSdCard(Context context, String image) {
        /*
         * 图片下载
         */
        String sdcardState = Environment.getExternalStorageState();
        File file = null;
        boolean isSD = false;
        try {
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) { // 检测sd是否可用
                File filesDir = new File(Constants.SD_PathName); // 存放的目录
                if (!filesDir.exists()) {
                    filesDir.mkdirs();
                }
                file = new File(filesDir, image.replaceAll("[^A-Za-z0-9._-]", "_") + "jpg");
                // A file already present under that name is returned without any network access.
                if (!file.exists()) {
                    URL picurl = new URL(image);
                    HttpURLConnection conn = (HttpURLConnection) picurl.openConnection();
                    try {
                        InputStream is = conn.getInputStream();
                        try {
                            // decodeStream returns null for data it cannot decode. The compress
                            // call then throws, the outer catch handles it, isSD stays false and
                            // the method returns null.
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // Encodes as PNG, for which the quality argument 100 has no
                                // effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                            } finally {
                                fos.close();
                            }
                        } finally {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    isSD = true;
                } else {
                    isSD = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isSD is true only after a successful write or when the file already existed; every other
        // path returns null.
        if (isSD) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Copies the raw bytes without decoding and uses name exactly as the file name, unlike
     * saveImageToSdCard, which derives the name from the URL.
     */
    public static   File download(String urlstr, String name){
        String sdcardState = Environment.getExternalStorageState();
        File file = null;
        boolean isSD = false;
        try {
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) { // 检测sd是否可用
                File filesDir = new File(Constants.SD_PathName); // 存放的目录
                if (!filesDir.exists()) {
                    filesDir.mkdirs();
                }
                file = new File(filesDir, name);
                if (!file.exists()) {
                    URL url = new URL(urlstr);
                    URLConnection con =  url.openConnection();
                    // Only the connect timeout is set here, at 5 * 1000 = 5000 ms.
                    con.setConnectTimeout(5*1000);
                    InputStream is = con.getInputStream();
                    byte[] bs = new byte[1024];
                    int len;
                    OutputStream os = null;
                    // done turns true only after the whole copy and close succeed. Otherwise the
                    // finally block deletes the partial file, so a later call won't take a
                    // truncated file for a finished download.
                    boolean done = false;
                    try {
                        os = new FileOutputStream(file);
                        while ((len = is.read(bs)) != -1){
                            os.write(bs, 0, len);
                        }
                        os.close();
                        // Setting os to null after a successful close keeps the finally block from
                        // closing it a second time.
                        os = null;
                        done = true;
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (!done) {
                            file.delete();
                        }
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    isSD = true;
                } else {
                    LogUtil.e("进来了");
                    isSD = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isSD) {
            return file;
        } else {
            return null;
        }
    }
    /**
     * Counter shared by all callers and starting from 0 each time the class is loaded, so file
     * names run 1, 2, 3… within a process and repeat after a restart.
     */
    public static int i = 0;
    public static File createStableImageFile(Context context) throws IOException {
        // Create an image file name
        i++;
        // SD_PathName is joined with the counter as a child name under the external cache
        // directory. If getExternalCacheDir returns null, new File(null, name) treats the name as
        // the whole path.
        String imageFileName = com.fenvovio.yuanlian.utils.Constants.SD_PathName + i + ".jpg";

        File storageDir = context.getExternalCacheDir();
        File image = new File(storageDir, imageFileName);

        // Only a File object is returned; nothing is created on disk.
        return image;
    }

}
