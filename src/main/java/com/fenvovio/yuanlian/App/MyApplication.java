/*
 * Sets up the app at process start and starts third-party SDKs and chat, tracks the activity in
 * front, and hands chat login calls to a presenter. onCreate stores the instance in the static
 * field that getContext and getInstance read, registers itself and the app's activity-stack
 * manager for lifecycle callbacks, and then runs SDK setup. initSdk runs only when the saved
 * "AgreenAgreement" flag is true, while initOther and initIm always run. onActivityResumed records
 * the resumed activity so that showView and hideView can add or remove overlay views on its decor
 * view. Every chat method does nothing, or returns "" or false, while the chat presenter is null.
 */
package com.fenvovio.yuanlian.App;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.presenters.TpSdkCreatPresenters;
import com.fenvovio.yuanlian.presenter.ChatInitPresenter;
import com.fenvovio.yuanlian.utils.DensityUtil;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.SPHelper;

import java.util.List;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks{

    /**
     * Assigned in onCreate; getContext dereferences it, so it may only be called after onCreate
     * has run.
     */
    public static MyApplication app;
    private TpSdkCreatPresenters tpSdkCreatPresenters;
    /**
     * Only onActivityResumed updates it and the other callbacks leave it unchanged, so it may
     * still point to a paused or finishing activity.
     */
    private Activity activity;
    private ChatInitPresenter chatInitPresenter;
    /**
     * Filled by initIm from DensityUtil; it reads 0 until onCreate has run.
     */
    private int width;//屏幕宽度

    public static Context getContext(){
        return app.getApplicationContext();
    }


    public int getWidth() {
        return width;
    }

    /**
     * 将View添加到屏幕最上方
     * @param view
     */
    public void showView(View view){
        // The view goes on the decor view of the last resumed activity, so it sits above that
        // activity's content. Nothing happens if no activity has resumed yet or that one is
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            ((ViewGroup)this.activity.getWindow().getDecorView()).addView(view);
        }
    }

    /**
     * 移除屏幕中的View
     * @param view
     */
    public void hideView(View view){
        if (activity != null && !activity.isFinishing()) {
            ViewGroup viewGroup = (ViewGroup)this.activity.getWindow().getDecorView();
            // indexOfChild gives -1 when the view is not a direct child of this decor view, for
            // example when it was added to another activity or already removed. In that case
            // nothing is removed.
            int index = viewGroup.indexOfChild(view);
            if (index != -1) {
                viewGroup.removeView(view);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Recording the activity on resume makes showView target the activity currently in front.
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }




    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can load on platforms without native multidex.
        MultiDex.install(this);
    }

    /**
     * 非默认进程时为WebView数据目录设置进程名后缀
     * @param context
     */
    public static void webviewSetPath(Context context) {
        // WebView.setDataDirectorySuffix exists only from API 28; lower versions skip the call.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(context);
            // The default process carries the package name. Any other process uses its own name as
            // a suffix, so it gets its own WebView data directory.
            if (!context.getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
    /*
     * 获取当前进程名
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        // Scans the running processes for the one with this pid. It returns null when the context
        // is null or no entry matches.
        ActivityManager manager = (ActivityManager) context.getSystemService(Application.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfo = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo1 : processInfo) {
            if (processInfo1.pid == android.os.Process.myPid()) {
                return processInfo1.processName;
            }
        }
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK setup, so that code run during setup can call getInstance.
        app = this;
        registerActivityLifecycleCallbacks(this);
        // This is the app's own activity-stack manager, not android.app.ActivityManager, and it is
        // registered alongside this object.
        registerActivityLifecycleCallbacks(com.fenvovio.yuanlian.activitys.ActivityManager.getInstance());
        // Defaults to false, so initSdk is skipped until the flag has been saved as true.
        boolean AgreenAgreement = SPHelper.getFixedBoolean(this,"AgreenAgreement",false);
        tpSdkCreatPresenters = new TpSdkCreatPresenters(this);
        if (AgreenAgreement){
            //已同意协议
            tpSdkCreatPresenters.initSdk();
        }
        // initOther runs whether or not the agreement has been accepted.
        tpSdkCreatPresenters.initOther();
        initIm();
    }

    private void initIm(){
        JcLog.init();
        width = DensityUtil.getWidth(this);
        // The null check means initApi runs at most once per application instance.
        if(chatInitPresenter == null){
            JcLog.d("initIm","initIm~~~~~");
            chatInitPresenter = new ChatInitPresenter();
            chatInitPresenter.initApi();
        }
    }


    /**
     * 当前用户id
     * @param setCurrent_id
     */
    public void setCurrent_id(String setCurrent_id){
        if(chatInitPresenter!=null)
            chatInitPresenter.setCurrent_id(setCurrent_id);
    }

    public String getCurrent_id(){
        if(chatInitPresenter!=null)
            return chatInitPresenter.getCurrent_id();
        return "";
    }

    public boolean isImLogin(){
        if(chatInitPresenter!=null)
            return chatInitPresenter.isImLogin();
        return false;
    }

    /**
     * im注销
     */
    public void imlogout(){
        // Besides the chat logout, this clears the cached account, resets "userLevel" to "0" and
        // stops the room service.
        if(chatInitPresenter!=null)
            chatInitPresenter.logout();
        DemoCache.oulogin();
        SPHelper.putDefaultString(getInstance(),"userLevel","0");
        ImRoomUtils.stopRoomService();
    }
    /**
     * Logs out of chat only, leaving the cached account and "userLevel" as they were.
     */
    public void switchImLogout(){
        if(chatInitPresenter!=null)
            chatInitPresenter.logout();
    }

    public void reloginstatic(){
        if(chatInitPresenter!=null)
            chatInitPresenter.reloginstatic();
    }

    public void outlineStatus(){
        if(chatInitPresenter!=null)
            chatInitPresenter.outlineStatus();
    }


    @Override
    public void onTerminate() {
        // Undoes the stack-manager registration made in onCreate.
        unregisterActivityLifecycleCallbacks(com.fenvovio.yuanlian.activitys.ActivityManager.getInstance());
        super.onTerminate();
    }

    public static MyApplication getInstance() {
        return app;
    }
}
