/*
 * Loads three gift-wall visibility switches from the server and posts each later toggle back.
 * initView calls getData, which sends request type 1; its reply sets the switches and only then
 * attaches the shared listener. A toggle records the switch in tb and its prior state in
 * curUpdate, then setConfig sends request type 2. If that request fails or is rejected, the switch
 * is put back with its listener detached. tb and curUpdate hold one pending toggle, so a second
 * toggle before the first reply overwrites them.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.GiftWallSetModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 礼物墙设置页面
 */
@ContentView(R.layout.activity_gift_wall_set)
public class GiftWallSetAcitvity extends BaseActivity {


    @ViewInject(R.id.tb1)
    private Switch tb1;

    @ViewInject(R.id.tb2)
    private Switch tb2;

    @ViewInject(R.id.tb3)
    private Switch tb3;
    /**
     * The switch most recently toggled by the user, kept so a failed save can revert it.
     */
    private Switch tb;
    /**
     * The state to restore if a save fails, i.e. the state before the toggle.
     */
    private boolean curUpdate = false;
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Stores the opposite of the new state. Example: the user turns tb2 on (b = true), so
            // curUpdate = false; if the server refuses, tb2 is set back to off.
            curUpdate = !b;
            // Each switch maps to a setting type "1", "2" or "3", sent with the value "1" for
            // checked and "0" for unchecked.
            if (compoundButton.getId() == tb1.getId()) {
                tb = tb1;
                setConfig("1", b ? "1" : "0");
            } else if (compoundButton.getId() == tb2.getId()) {
                tb = tb2;
                setConfig("2", b ? "1" : "0");
            } else if (compoundButton.getId() == tb3.getId()) {
                tb = tb3;
                setConfig("3", b ? "1" : "0");
            }
        }
    };


    int i = 0;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads the current settings first; the switches send nothing until this reply attaches
        // the listener.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();

    }

    @Event(value = {R.id.btn_left, R.id.tv_zd})
    private void clickpup(View v) {
        if (R.id.btn_left == v.getId()) {
            // Only the btn_left id leads to an action in this handler.
            finish();
        }
    }

    @Subscriber(tag = "ImOutLogin")
    private void imOutLogin(String str) {
        // Opens RoomMainActivity, finishing the activities above it if it is already in the task.
        // The "type" extra tells it why it was opened.
        Intent intent = new Intent(this, RoomMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "ImOutLogin");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Shows the loading dialog and posts MyUserId to the settings-info endpoint as request type 1.
     */
    private void getData() {
        Util.showDialog(getSupportFragmentManager());
        String fuc = "User/GetGiftWallSettingInfo";
        String[] key = new String[]{"MyUserId"};
        List<String> value = new ArrayList<>();
        // Keys and values are paired by position, so value.get(0) belongs to key[0].
        value.add(GradeUtils.getUserID() + "");
        PostHttp1(1, fuc, key, value);
    }

    /**
     * Saves one setting as request type 2. The three values follow the order of the three keys.
     */
    private void setConfig(String type, String value) {
        Util.showDialog(getSupportFragmentManager());
        String fuc = "User/GiftWallSetting";
        String[] key = new String[]{"MyUserId", "Type", "Value"};
        List<String> v = new ArrayList<>();
        v.add(GradeUtils.getUserID() + "");
        v.add(type);
        v.add(value);
        PostHttp1(2, fuc, key, v);
    }

    /**
     * Type 1 means load and type 2 means save. bindUntilEvent(DESTROY) stops delivery once the
     * activity is destroyed. The request runs on the io scheduler, and the callbacks run on the
     * main thread so they can touch the switches.
     */
    public void PostHttp1(final int type, final String urlPath, final String[] key, final List<String> value) {
        Observable.getInstance().NewPost(urlPath, key, value).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void
                    onNext(String text) {

                        // Every reply dismisses the loading dialog first, whatever its content.
                        Util.dismissLoading();
                        // A null or empty reply does nothing beyond dismissing the dialog; on a
                        // save, the switch keeps its new state.
                        if (text != null && !TextUtils.isEmpty(text)) {
                            try {
                                JSONObject jsonObject = new JSONObject(text);
                                if (type == 1) {
                                    // A Tag of 1 means success; any other value shows the server's
                                    // Message.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        String data = jsonObject.getString("Data");
                                        GiftWallSetModel model = GsonTools.changeGsonToBean(data, GiftWallSetModel.class);
                                        if (model != null) {
                                            // tb1 shows the devote-hidden flag, tb2 the
                                            // received-gifts-hidden flag and tb3 the
                                            // sent-gifts-hidden flag.
                                            tb1.setChecked(model.isDevoteHidden());
                                            tb2.setChecked(model.isGiftWallReceiveHidden());
                                            tb3.setChecked(model.isGiftWallSendHidden());
                                            // The listeners are attached after setChecked so that
                                            // filling in the loaded state does not post a save. If
                                            // the model is null, the switches never get listeners
                                            // and toggles send nothing.
                                            tb1.setOnCheckedChangeListener(listener);
                                            tb2.setOnCheckedChangeListener(listener);
                                            tb3.setOnCheckedChangeListener(listener);
                                        }

                                    } else {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    }
                                } else if (type == 2) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showShort("设置成功");
                                    } else {
                                        if (tb != null) {
                                            // The listener is detached so that reverting the
                                            // switch does not fire another save request.
                                            tb.setOnCheckedChangeListener(null);
                                            tb.setChecked(curUpdate);
                                            tb.setOnCheckedChangeListener(listener);
                                        }
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    }
                                }
                            } catch (Exception e) {
                                // Covers JSON parse errors and missing fields; the switch is not
                                // reverted in this path.
                                e.printStackTrace();
                                Util.dismissLoading();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误，请重试");
                        // Only a failed save reverts a switch; a failed load leaves the switches
                        // without listeners.
                        if (type == 2 && tb != null) {
                            tb.setOnCheckedChangeListener(null);
                            tb.setChecked(curUpdate);
                            tb.setOnCheckedChangeListener(listener);
                        }

                        Util.dismissLoading();
                    }


                    @Override
                    public void onComplete() {
                        // The dialog was already dismissed in onNext; this covers the case of a
                        // load that completes without emitting a reply.
                        if (type == 1)
                            Util.dismissLoading();
                    }
                });
    }
}
