/*
 * Screen that introduces chat-room companion certification. Tapping iv_plrz asks the IM login
 * presenter to log in and shows the loading dialog. If login returns true, it fetches the user's
 * setting status at once; otherwise the fetch waits for the presenter's success callback. The
 * status reply goes through PostHttp1 with type 1 into setData. An identification status of 1
 * opens RoomAuthActvity, and any other status, or no model at all, shows the real-name
 * certification prompt. A String posted on EventBus with tag "finsh" closes the screen.
 */
package com.fenvovio.yuanlian.plrz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.activitys.RoomAuthActvity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IimLoginView;
import com.fenvovio.yuanlian.models.SettingStatusModel;
import com.fenvovio.yuanlian.presenter.ImLoginPresenter;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 陪聊介绍
 */

@ContentView(R.layout.activity_pljj)
public class PlIntroductionAc extends BaseActivity implements IimLoginView {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_right)
    ImageView iv_right;
    /**
     * Read from the launching intent's "isReadSubject" extra, default 0;
     * myDialogHintOnclickListener passes it on when it opens PlrzActivity.
     */
    int isReadSubject;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must exist before any click reaches iv_plrz, because that branch calls login on it.
        imLoginPresenter = new ImLoginPresenter(this);
        tv_title.setText("聊天室陪陪认证");
        // Registration lets close() receive posts tagged "finsh".
        EventBus.getDefault().register(this);
        iv_right.setImageResource(R.mipmap.icon_black_kefu);
        iv_right.setVisibility(View.VISIBLE);
        isReadSubject = getIntent().getIntExtra("isReadSubject",0);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Any String posted with tag "finsh" finishes this screen; the payload is ignored.
     */
    @Subscriber(tag = "finsh")
    private void close(String s) {
        finish();
    }

    @Event(value = {R.id.ll_left,
            R.id.iv_plrz,
            R.id.iv_right})
    private void MyOnlick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.iv_plrz:
                // True sends the status request now. False only shows the loading dialog, and the
                // request is sent later from success().
                if (imLoginPresenter.login("")) {
                    Util.showDialog(getSupportFragmentManager());
                    getSettingStatus();
                } else {
                    Util.showDialog(getSupportFragmentManager());
                }

                break;

            default:
                break;
        }
    }

    private ImLoginPresenter imLoginPresenter;
    /**
     * Only a confirm with type 1232 does anything: it opens PlrzActivity and carries isReadSubject
     * along; every other type is ignored.
     */
    private MyDialogHint.MyDialogHintOnclickListener myDialogHintOnclickListener = new MyDialogHint.MyDialogHintOnclickListener() {
        @Override
        public void dialogconfirm(int type, Object o) {
            if (type == 1232) {
                startActivity(new Intent(PlIntroductionAc.this, PlrzActivity.class).putExtra("isReadSubject",isReadSubject));
            }
        }

        @Override
        public void dialogCancel(int type, Object o) {

        }
    };

    @Override
    public void error(String msg, int code) {
        Util.dismissLoading();
        ToastUtils.showLong(msg);
    }

    /**
     * 获取用户设置状态
     */
    private void getSettingStatus() {
        // Sends the current user id under "MyUserId"; request type 1 makes PostHttp1 route the
        // reply to setData.
        String url = "User/GetSettingStatus";
        String[] keys = new String[]{"MyUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(1, url, keys, values);
    }

    @Override
    public void success(String msg, int code) {
        getSettingStatus();
    }

    @Override
    public ObservableTransformer getObservableTransformer() {
        // Streams composed with this transformer are disposed when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Parses the reply's "Data" string into a SettingStatusModel. For example, a model whose
     * identification status is 1 opens RoomAuthActvity. A status of 0, or a null model from the
     * parser, shows the prompt instead. A missing "Data" key throws JSONException to the caller.
     */
    private void setData(String json) throws JSONException {
        JSONObject jsonObject1 = new JSONObject(json);
        String da = jsonObject1.getString("Data");
        SettingStatusModel settingStatusModel = GsonTools.changeGsonToBean(da, SettingStatusModel.class);
        if (settingStatusModel != null) {//判断是否实名认证
            if (settingStatusModel.getIdentificationStatus() == 1) {
                startActivity(new Intent(this, RoomAuthActvity.class));
            } else {
                showSmDialog();
            }
        } else {
            showSmDialog();
        }
    }

    private void showSmDialog() {
        // Confirming opens RmCertificationActivity; cancelling does nothing.
        new MyDialogHint<>().create(
                1,
                1,
                "尊敬的用户，您还未实名认证，请先验证实名信息！",
                "提醒",
                "立即前往",
                "取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
            @Override
            public void dialogconfirm(int type, Object o) {
                startActivity(new Intent(PlIntroductionAc.this, RmCertificationActivity.class));
            }

            @Override
            public void dialogCancel(int type, Object o) {

            }
        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    /**
     * Runs the POST on the io scheduler, delivers the result on the main thread and stops at
     * DESTROY. Only type 1 is acted on, and only when the body's "Tag" is 1. Any other Tag closes
     * the dialog and leaves the screen as it was, with no message.
     */
    public void PostHttp1(final int type, String url, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(url, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        // A null or empty body only closes the loading dialog.
                        if (value == null || TextUtils.isEmpty(value)) {
                            Util.dismissLoading();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            if (type == 1) {
                                Util.dismissLoading();
                                if (jsonObject.getInt("Tag") == 1) {
                                    setData(value);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.dismissLoading();
                            ToastUtils.showLong("网络错误，请重试");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures close the loading dialog and show the same
                        // network-error toast as a JSON failure.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
