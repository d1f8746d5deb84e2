/*
 * Base for the app's activities: onCreate injects views, then runs three subclass hooks in a fixed
 * order (initView, setListener, processLogic) and registers the activity with ActivityManager
 * until onDestroy removes it. Each start applies the status-bar style and, once the stored
 * agreement flag is set, posts a SwitchPush event. Each resume/pause pair starts and stops a
 * screenshot listener that opens ShareActivity with the captured image path. Gift notice events,
 * while the shared static flag allows, become a banner that is shown through the application
 * object, swept across the screen and hidden when the animation ends.
 */
package com.fenvovio.yuanlian.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.presenters.EaseCubicInterpolator;
import com.fenvovio.yuanlian.models.GiftOverallNoticeModel;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ScreenShotListenManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.x;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Set in onCreate to the runtime subclass's simple name, so each subclass logs under its own
     * name without setting it.
     */
    protected String TAG;

    protected boolean addSideslipClose = true;

    private OnRommSlideFinishListener rommSlideFinishListener;
    /**
     * Static, so one switch gates gift banners for every activity at once; notice() reads it on
     * each event.
     */
    public static boolean isGiftNotice = true;//是否开启接收礼物公告
    /**
     * Read once in onCreate after the subclass hooks; onStart, which runs after onCreate, uses it
     * to decide whether to post SwitchPush.
     */
    private boolean AgreenAgreement;
    private String MD5DeStr = "revision/MD5DeStr1";
    private String acMD5DeStr = "activity/MD5DeStr";
    private String[] md5ArryKey1 = {"UserID", "SignKey", "TimeStamp"};
    private String[] md5ArryKey = {"SignKey", "TimeStamp"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        // Injection must come before initView, since subclasses such as CashTipActivity read
        // @ViewInject fields there; they would still be null otherwise.
        x.view().inject(this);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        AgreenAgreement = SPHelper.getFixedBoolean(MyApplication.getInstance(), "AgreenAgreement", false);
    }

    // 初始化组件

    protected abstract void initView(Bundle savedInstanceState);

    // 设置监听器

    protected abstract void setListener();

    // 处理业务逻辑，状态恢复等操作

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setOnRommSlideFinishListener(OnRommSlideFinishListener rommSlideFinishListener) {
        this.rommSlideFinishListener = rommSlideFinishListener;
    }

    @Override
    public void finish() {
        super.finish();
    }

    //只在 onStart 时调用
    private void inintmImmersionBar() {
        // Dark status-bar icons on a white bar, with fitsSystemWindows so content is laid out
        // below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The event carries an empty payload; only its tag matters to receivers.
        if (AgreenAgreement) {
            EventBus.getDefault().post("", "SwitchPush");
        }
        inintmImmersionBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Handles events tagged GiftNotice; when isGiftNotice is false the model is dropped and no
     * banner is built.
     */
    @Subscriber(tag = "GiftNotice")
    private void notice(GiftOverallNoticeModel model) {
        if(isGiftNotice) {
            createAndStart(model);
        }
    }

    public  void createAndStart(GiftOverallNoticeModel model) {
        View view = inflate(model);
        // Three keyframes spread over the animation's progress: the banner enters from -1000 px,
        // reaches 100 px, then leaves toward 3000 px, all within the 8000 ms set below and shaped
        // by the interpolator built from the four given values.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", -1000, 100, 3000);
        AnimatorSet ANIMATOR = new AnimatorSet();
        ANIMATOR.play(translationX);
        ANIMATOR.setDuration(8000);
        ANIMATOR.setInterpolator(new EaseCubicInterpolator(0, 0.9f, 0.9f, 0));
        ANIMATOR.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view at the end keeps finished banners from piling up in the
                // application's overlay.
                MyApplication.getInstance().hideView(view);
            }
        });
        MyApplication.getInstance().showView(view);
        ANIMATOR.start();
        GiftOverallNoticeModel finalModel = model;
        view.findViewById(R.id.rl_click).setOnClickListener(view1 -> {
            // A null model still yields a banner with empty fields, but a tap on it then does
            // nothing.
            if (finalModel == null) return;
            ImRoomUtils.openRoomActivity(this, finalModel.getRoomId(), 5, finalModel);
        });
    }


    private View inflate(GiftOverallNoticeModel model) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_top_msg, null);

        TextView txtGiveUserName = v.findViewById(R.id.txtGiveUserName);
        TextView txt_roomname = v.findViewById(R.id.txt_roomname);
        TextView txt_giftnum = v.findViewById(R.id.txt_giftnum);
        TextView txt_giftname = v.findViewById(R.id.txt_giftname);
        TextView txt_getgiftname = v.findViewById(R.id.txt_getgiftname);
        ImageView ivGift = v.findViewById(R.id.ivGift);
        ImageView ivGivegift = v.findViewById(R.id.ivGivegift);
        ImageView ivAcceptgift = v.findViewById(R.id.ivAcceptgift);

        // With a null model the inflated layout is returned unfilled.
        if (model != null) {
            txtGiveUserName.setText(model.getGiveUserName());
            txt_roomname.setText("在" + model.getRoomName() + "房间");
            txt_giftnum.setText("赠送了" + model.getNumber() + "个");
            txt_giftname.setText(model.getGiftName());
            txt_getgiftname.setText(model.getAcceptUserName());
            loadImg(ivGift, model.getGiftIcon());
            loadImg(ivGivegift, model.getGiveUserHeadUrl());
            loadImg(ivAcceptgift, model.getAcceptUserHeadUrl());
        }
        return v;
    }

    private void loadImg(ImageView view, String url) {
        // Images are circle-cropped and requested at 300x300; transparent placeholder and error
        // colours leave the slot empty while loading or on failure.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .skipMemoryCache(false).override(300, 300);
        Glide.with(this).load(url)
                .centerCrop()
                .apply(requestOptions)
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 弹出当前页面
        ActivityManager.getInstance().removeActivity(this);
    }


    public interface OnRommSlideFinishListener {
        public void onFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
        startScreenShotListen();
    }

    /**
     * 监听截屏
     */
    private void startScreenShotListen() {
        // newInstance is checked for null again below, so a failed creation simply leaves
        // screenshots unobserved.
        if (screenShotListenManager == null) {
            screenShotListenManager = ScreenShotListenManager.newInstance(MyApplication.getInstance());
        }
        // The flag stops a second listener from being registered if onResume runs while one is
        // already active.
        if (!isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.setListener(
                        imagePath -> {
                            Intent shareIntent = new Intent(BaseActivity.this, ShareActivity.class);
                            shareIntent.putExtra("path", imagePath);
                            startActivity(shareIntent);
                        }
                );
                screenShotListenManager.startListen();
                isHasScreenShotListener = true;
            }
        }
    }

    //停止监听
    public void stopScreenShotListen() {
        // Paired with startScreenShotListen: onPause clears the flag here, so the next onResume
        // registers afresh.
        if (isHasScreenShotListener) {
            if (screenShotListenManager != null) {
                screenShotListenManager.stopListen();
                isHasScreenShotListener = false;
            }
        }
    }

    private ScreenShotListenManager screenShotListenManager;
    private boolean isHasScreenShotListener = false;

    @Override
    public void onPause() {
        super.onPause();
        stopScreenShotListen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The requested value is ignored; portrait is always passed to the framework.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
