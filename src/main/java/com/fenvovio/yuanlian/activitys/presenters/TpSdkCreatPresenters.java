/*
 * Starts the app's third-party libraries and sets process-wide UI and StrictMode settings. initSdk
 * runs a fixed sequence: xUtils, the manifest channel (stored in SPHelper and passed to
 * UMConfigure), WeChat and QQ share keys, Unicorn with the options() result, LitePal,
 * BackgroundLibrary, the X5 WebView core and finally Universal Image Loader. initOther is
 * separate, so its owner must call it to set up AutoSize and the StrictMode VM policy.
 */
package com.fenvovio.yuanlian.activitys.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;

import com.noober.background.BackgroundLibrary;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.activitys.interfaces.TpSdkInitPresemter;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.UILImageLoader;
import com.tencent.smtt.sdk.QbSdk;
import com.fenvovio.yuanlian.utils.um.UMConfigure;
import com.fenvovio.yuanlian.utils.um.PlatformConfig;

import java.util.HashMap;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.litepal.LitePal;
import org.xutils.x;

public class TpSdkCreatPresenters implements TpSdkInitPresemter {

    Context context;

    public TpSdkCreatPresenters(Context c) {
        this.context = c;
    }

    @Override
    public void initSdk() {
        x.Ext.init(MyApplication.getInstance());
        x.Ext.setDebug(true);
        // The "UMENG_CHANNEL" meta-data is read once to persist it and once for UMConfigure, so
        // both get the same value.
        SPHelper.putFixedString(context, Constants.UMENG_CHANNEL, Util.getAppMetaData(context, "UMENG_CHANNEL"));
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", Util.getAppMetaData(context, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        // The provider authority is the package name plus ".fileprovider". Android resolves it
        // only if a FileProvider with exactly that authority is declared in the manifest.
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider(context.getPackageName() + ".fileprovider");
        Unicorn.init(context, Constants.UNICORN_KEY, options(), new UILImageLoader());
        LitePal.initialize(context);
        BackgroundLibrary.inject(context);
        initQbSdk();
        ImageLoaderConfiguration();
    }
    /**
     * Sets ImageLoader's global defaults: transparent placeholders while loading, for empty URIs
     * and on failure, plus memory and disk caching. Images are downsampled by powers of two and
     * decoded as RGB_565 bitmaps, which take 2 bytes per pixel instead of 4 for ARGB_8888. Init
     * must run before any ImageLoader display call.
     */
    private void ImageLoaderConfiguration() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.transparent)
                .showImageForEmptyUri(R.color.transparent)
                .showImageOnFail(R.color.transparent).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2), below the UI thread. Only
        // one size per image is kept in memory, and the disk cache is unbounded in the app cache
        // directory under MD5 file names. LIFO serves the most recently queued request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .defaultDisplayImageOptions(options)
                // 线程优先级
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                // 磁盘缓存
                .discCache(new UnlimitedDiskCache(context.getCacheDir()))
                // 磁盘缓存文件名称
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Turns off dp and sp adaptation in AutoSize and scales through millimetre subunits, with
     * custom fragment adaptation on, so only sizes given in mm are adapted.
     */
    public void initOther() {
        AutoSizeConfig.getInstance().setCustomFragment(true)
                .getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
        if (Build.VERSION.SDK_INT >= 24) {// 重置VmPolicy，不再检测 file:// Uri 暴露
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // A builder with no detect calls yields a policy with no VM checks at all, so every
            // VM-policy detection is dropped, not only the file Uri one.
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * Configures Unicorn with a centred title, a landscape chat screen, the keyboard hidden on
     * entry and title bar style 0. Status-bar notifications open RoomMainActivity. Links tapped in
     * messages open BaseWebActivity with a WebBean holding a fixed title and the URL.
     */
    public YSFOptions options() {
        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.titleCenter = true;
        uiCustomization.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        uiCustomization.hideKeyboardOnEnterConsult = true;
        uiCustomization.titleBarStyle = 0;
        options.uiCustomization = uiCustomization;

        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationEntrance = RoomMainActivity.class;
        options.statusBarNotificationConfig = statusBarNotificationConfig;
        OnMessageItemClickListener clickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                Intent intent = new Intent(MyApplication.getInstance(), BaseWebActivity.class);
                intent.putExtra("bean", new WebBean("元恋", url));
                // The callback's context may not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        options.onMessageItemClickListener = clickListener;
        return options;
    }

    private void initQbSdk() {
        // 在调用TBS初始化、创建WebView之前进行如下配置
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
        // 非wifi状态下也允许下载内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
                JcLog.d("QbSdk", "开启TBS===X5加速成功");
            }

            @Override
            public void onCoreInitFinished() {
                JcLog.d("QbSdk", "开启TBS===X5加速失败");
            }
        };
        // Runs last, after both settings above. The callback only writes log lines, so no code
        // waits for the X5 core.
        QbSdk.initX5Environment(context, cb);
    }

}
