/*
 * Teen mode screen. It turns teen mode on through a server call and sends the user to password
 * screens to turn it off or reset the password. The state comes from GradeUtils.getTeenageStatus,
 * where "1" means on, and is mirrored in tv_register's text, which also decides what a tap on it
 * does. When the mode is on and GradeUtils.isTeenageTime is true, the screen calls removeJuvenlie
 * on the activity stack, hides the back button and stops the room service. EventBus messages of
 * type JuvenileMessageModel refresh or close the screen, and onDestroy calls startJuvenileBrodcast
 * again when the mode is on outside teen time. Resources are adapted to a 750-wide design.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.juvenile.JuvenileSetPassworkAcivity1;
import com.fenvovio.yuanlian.activitys.juvenile.JuvenileSetPassworkAcivity2;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.JuvenileMessageModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 青少年模式
 */
@ContentView(R.layout.activity_adolescent_model)
public class AdolescentModelActivity extends BaseActivity implements FragmentImgDialog.ChooseClickListener {

    @ViewInject(R.id.tv_register)
    TextView tv_register; //开启，关闭
    @ViewInject(R.id.tv_set)
    TextView tv_set; //重置
    @ViewInject(R.id.btn_left)
    ImageView btn_left;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets meesgae receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Called on entry; onDestroy calls startJuvenileBrodcast only when the mode is on and
        // isTeenageTime is false.
        ImRoomUtils.sopJuvenileBrodcast();
        isT();
    }

    /**
     * Acts only when the status is "1"; otherwise the label and tv_set keep whatever the layout
     * set.
     */
    private void isT() {
        if ("1".equals(GradeUtils.getTeenageStatus())) {
            if (GradeUtils.isTeenageTime()) {
                ActivityManager.getInstance().removeJuvenlie();
                btn_left.setVisibility(View.GONE);
                ImRoomUtils.stopRoomService();
            }
            // LoginOnlick compares against this exact label, so both must change together.
            tv_register.setText("关闭青少年模式");
            tv_set.setVisibility(View.VISIBLE);

        }
    }

    @Subscriber
    public void meesgae(JuvenileMessageModel model) {
        // Type "1" refreshes the screen and "3" is ignored. Any other type, including null,
        // finishes it, because "1".equals(null) is false and !"3".equals(null) is true.
        if ("1".equals(model.getType()))
            isT();
        else {
            if (!"3".equals(model.getType()))
                finish();
        }

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({R.id.tv_register, R.id.btn_left, R.id.tv_desc, R.id.iv_teenager, R.id.tv_set})
    private void LoginOnlick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_register:
                // The label decides the action: the "close" label opens the password screen and
                // anything else sends the request that turns the mode on.
                if ("关闭青少年模式".equals(tv_register.getText())) {
                    Intent intent = new Intent(this, JuvenileSetPassworkAcivity2.class);
                    // Closing the mode and resetting the password go to the same password screen,
                    // told apart by the "type" extra, "3" here and "6" below.
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else
                    requestData("");
                break;
            case R.id.tv_set:
                Intent intent = new Intent(this, JuvenileSetPassworkAcivity2.class);
                intent.putExtra("type", "6");
                startActivity(intent);
                break;
        }
    }


    private void requestData(String Pass) {
        // This loading dialog is dismissed in onNext or onError.
        Util.showDialog(getSupportFragmentManager());
        String url = "User/UserTeenControl";
        String[] keys = new String[]{"UserId", "Type", "Pass"};
        List<String> values = new ArrayList<>();
        // The values follow the order of keys: UserId, Type "1", then Pass.
        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add("1");
        values.add(Pass);
        PostHttp1(1, url, keys, values);

    }

    public void PostHttp1(final int type, String url, String[] key, List<String> value) {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
        // callbacks do not touch views afterwards. The request runs on io and its results arrive
        // on the main thread.
        Observable.getInstance().NewPost(url, key, value)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                        Util.dismissLoading();
                        // A null or empty body only dismisses the loading dialog and shows no
                        // toast.
                        if (value == null || TextUtils.isEmpty(value)) {
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                // Only request type 1 is handled; any other type is parsed and
                                // then ignored.
                                if (type == 1) {
                                    Util.dismissLoading();
                                    // Tag 1 means teen mode is on, Tag 2 means a password must be
                                    // set first, and any other value shows the server Message.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showLong("开启成功!");
                                        // The status is saved locally, then the same steps as isT
                                        // run, with sopJuvenileBrodcast added when it is teen
                                        // time.
                                        DemoCache.setTeenageStatus("1");
                                        if ("1".equals(GradeUtils.getTeenageStatus())) {
                                            if (GradeUtils.isTeenageTime()) {
                                                ActivityManager.getInstance().removeJuvenlie();
                                                ImRoomUtils.sopJuvenileBrodcast();
                                                btn_left.setVisibility(View.GONE);
                                                ImRoomUtils.stopRoomService();
                                            }
                                            tv_register.setText("关闭青少年模式");
                                            tv_set.setVisibility(View.VISIBLE);
                                        }
                                    } else if (jsonObject.getInt("Tag") == 2) {
                                        //需要设置密码
                                        startActivity(new Intent(AdolescentModelActivity.this, JuvenileSetPassworkAcivity1.class));
                                    } else if (!jsonObject.isNull("Message"))
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    else
                                        ToastUtils.showShort("开启失败");
                                }

                            } catch (Exception e) {
                                // A body that is not JSON, or lacks an int "Tag", throws
                                // JSONException and ends up here with the generic failure toast.
                                e.printStackTrace();
                                ToastUtils.showLong("开启失败!");

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on network or transport failures, which also close the loading
                        // dialog.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Inside teen time nothing is restarted, so the calls made on entry or in onNext stay in
        // effect.
        if ("1".equals(GradeUtils.getTeenageStatus()) && !GradeUtils.isTeenageTime()) {
            ImRoomUtils.startJuvenileBrodcast();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 按宽度750适配
     */
    @Override
    public Resources getResources() {
        // Runs on every getResources call, so density is recomputed against a 750-unit design
        // width each time; true makes the scaling follow the width.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, true);
        return super.getResources();
    }

    @Override
    public void click(int index, int tag) {

    }
}
