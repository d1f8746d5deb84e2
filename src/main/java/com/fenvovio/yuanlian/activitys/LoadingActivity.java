/*
 * Acts as the launch screen: it asks for consent to the information-protection terms once, then
 * sends the user to the main room screen or to login. On create it reads a persisted consent flag;
 * without it a dialog is shown, and agreeing saves the flag, starts the SDK through the presenter
 * and then routes. The presenter reports back through this activity's ResultListener callbacks,
 * and only the error callback does anything.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.presenters.TpSdkCreatPresenters;
import com.fenvovio.yuanlian.listener.ResultListener;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.InformationProtectionDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_loading)
public class LoadingActivity extends RxAppCompatActivity implements ResultListener {
    /**
     * Unused in the shown code; the permission-related fields and methods below hold no logic.
     */
    private static final int REQUEST_CODE = 0;
    private int REQUESTCODE_FINSH = 1001;
    static final String[] PERMISSIONS = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private TpSdkCreatPresenters tpSdkCreatPresenters;
    private PermissionsChecker mPermissionsChecker;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Created before the consent check so that delaySdk() finds a presenter whether or not the
        // dialog is shown.
        tpSdkCreatPresenters = new TpSdkCreatPresenters(this);
        // Defaults to false, so a first launch, or one after the app data is cleared, always shows
        // the consent dialog.
        boolean AgreenAgreement= SPHelper.getFixedBoolean(MyApplication.getInstance(),"AgreenAgreement", false);
        if (!AgreenAgreement){
            showAgreenInfoProtectionDialog();
        }else {
            initpage(true);
        }
    }

    /**
     * The delaySdk argument is not read here; both callers route the same way after one second.
     */
    private void initpage(boolean delaySdk) {
        mPermissionsChecker = new PermissionsChecker(this);
        AppUpdate();
        // A one-second splash delay; binding until DESTROY disposes the timer if the activity is
        // destroyed first, so no navigation is started from a dead activity.
        Observable.timer(1, TimeUnit.SECONDS)
                .compose(LoadingActivity.this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The login state decides the target: logged in goes to RoomMainActivity,
                        // otherwise to LoginActivity.
                        if (DemoCache.isImlogin())
                            startActivity(new Intent(LoadingActivity.this,RoomMainActivity.class));
                        else
                            startActivity(new Intent(LoadingActivity.this,LoginActivity.class));
                        // Finishing removes the splash from the back stack, so Back from the next
                        // screen does not return here.
                        finish();
                    }
                });
    }

    @Override
    public void onResume(){
        super.onResume();
    }
    /**
     * The presenter's initSdk is reached from this class only through this method, which is called
     * right after consent is saved.
     */
    private void delaySdk() {
        if (tpSdkCreatPresenters!=null){
            tpSdkCreatPresenters.initSdk();
        }
    }

    private void showAgreenInfoProtectionDialog() {
        //展示信息保护串
        InformationProtectionDialog.create().setmChooseListener(new InformationProtectionDialog.ChooseClickListener() {
            @Override
            public void click(boolean istrue) {
                // Declining the terms closes all activities through the app's ActivityManager, so
                // the app cannot be used without consent.
                if (!istrue){
                    ActivityManager.getInstance().removeALLActivity_();
                }else {
                    // The flag is saved before routing, so the next launch takes the
                    // initpage(true) path and skips the dialog.
                    SPHelper.putFixedBoolean(MyApplication.getInstance(),"AgreenAgreement", true);
                    delaySdk();
                    initpage(false);
                }
            }
        }).show(getSupportFragmentManager(),"");
    }


    @Subscriber(tag = "update")
    private void update(int code) {

    }

    private void NextActivity() {
        finish();
    }


    private void startPermissionsActivity() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    private void AppUpdate() {


    }


    private void StartPage(boolean delaySdk) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void complete(String domina,String response) {
    }

    /**
     * Failure callback from the presenter: hides any loading indicator and shows the message as a
     * short toast.
     */
    @Override
    public void error(String msg) {
        Util.dismissLoading();
        ToastUtils.showShort( msg);
    }
}
