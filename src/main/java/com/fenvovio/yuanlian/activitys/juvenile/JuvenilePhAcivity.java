/*
 * Screen that takes a phone number, an SMS verification code and a four-character password entered
 * twice, and asks the server to reset a password with them. Tapping tv_ems calls sendsms, and
 * tapping tv_register runs check and then userforgetteenagepass. Both requests go through
 * PostHttp1, whose type argument (1 or 2) picks how the JSON reply is handled. A confirmed code
 * request starts a 60-second countdown on tv_ems. A confirmed reset finishes the screen. The
 * activity is registered with EventBus from initView until onDestroy, and any JuvenileMessageModel
 * posted in that time also closes it.
 */
package com.fenvovio.yuanlian.activitys.juvenile;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.JuvenileMessageModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.CustomEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_juvenile_ph)
public class JuvenilePhAcivity extends BaseActivity {

    @ViewInject(R.id.et_login_phone)
    CustomEditText et_login_phone;
    @ViewInject(R.id.et_login_ems)
    CustomEditText et_login_ems;
    @ViewInject(R.id.et_login_pass)
    CustomEditText et_login_pass;
    @ViewInject(R.id.et_login_pass2)
    CustomEditText et_login_pass2;
    @ViewInject(R.id.tv_ems)
    TextView tv_ems;

    /**
     * Set by timer and cancelled and cleared in onDestroy, so a pending onFinish cannot touch
     * tv_ems after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    private String passwork;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; between the two, meesgae can close this screen.
        EventBus.getDefault().register(this);
        passwork = getIntent().getStringExtra("passwork");

    }
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_181526)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void setListener() {


    }

    @Subscriber
    public void meesgae(JuvenileMessageModel model){
        finish();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * xUtils routes only these three view ids to clickView, so an id must be added to this
     * annotation before a case for it can ever run.
     */
    @Event({R.id.btn_left,R.id.tv_ems,R.id.tv_register})
    private void clickView(View view) {
        switch (view.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_ems:
                // Only emptiness is checked before asking for a code; the number is otherwise sent
                // as typed, trimmed.
                if(TextUtils.isEmpty(et_login_phone.getText().toString().trim())){
                    ToastUtils.showShort("手机号码不能为空");
                }else {
                    // 10 is passed on as SmsType in the request body.
                    sendsms(et_login_phone.getText().toString().trim(),10);
                }
                break;
            case R.id.tv_register:
                check();
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns, so only one message
     * appears per tap; for example, an empty code with a three-character password reports only the
     * code.
     */
    private void check() {
        String phone = et_login_phone.getText().toString().trim();
        String ems = et_login_ems.getText().toString().trim();
        String pwd = et_login_pass.getText().toString().trim();
        String pwd2 = et_login_pass2.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if(TextUtils.isEmpty(ems)){
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // Only the trimmed length is tested, so "123" or "12345" stop here while any four
        // characters continue.
        if(pwd.length() != 4){
            ToastUtils.showShort("请输入4位的数字密码");
            return;
        }
        if(!Objects.equals(pwd, pwd2)){
            ToastUtils.showShort("确认密码不正确");
            return;
        }
        userforgetteenagepass(phone,ems,pwd,pwd2);

    }

    /**
     * Greys out and disables the view, rewrites its label every second with the seconds left, and
     * restores the label, colour and enabled state when the count ends.
     */
    public void timer(final int time, final TextView v) {
        //设置倒计时时间
        v.setEnabled(false);
        v.setTextColor(ContextCompat.getColor(this,R.color.text_color_new_gay));

        // For time 60 this runs 60000 ms with 1000 ms ticks; the integer division in onTick
        // truncates, so 59999 ms left shows as 59s.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每隔countDownInterval秒会回调一次onTick()方法
                long CountDown = millisUntilFinished / 1000;
                v.setText("重新获取(" + CountDown + "s)");
            }

            @Override
            public void onFinish() {
                v.setText("重新获取");
                v.setEnabled(true);
                v.setTextColor(ContextCompat.getColor(JuvenilePhAcivity.this,R.color.text_color_new_blue));
            }
        };
        countDownTimer.start();
    }

    /**
     * Keys and values are parallel lists matched by position, so a new field must be added at the
     * same index in both.
     */
    private void sendsms(String phone,int  SmsStyle) {
        // The loading dialog opened here is dismissed in PostHttp1, in onNext or onError.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/GetVCode";
        String[] keys = {"MyUserId", "Mobile", "SmsType","UseType"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(phone);
        values.add(SmsStyle+"");
        values.add("20");
        // Type 1 tells the shared response handler that this is a code request.
        PostHttp1(1, uri, keys, values);
    }

    private void userforgetteenagepass(String phone,String VerifyCode,String Pass,String ConfirmPass) {
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/UserForgetTeenagePass";
        String[] keys = {"UserId", "Mobile", "VerifyCode","Pass","ConfirmPass"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(phone);
        values.add(VerifyCode+"");
        // Both password fields are sent as MD5 digests of the trimmed input, not as the typed
        // text.
        values.add(Md5EncryptionHelper.getMD5(Pass));
        values.add(Md5EncryptionHelper.getMD5(ConfirmPass));
        PostHttp1(2, uri, keys, values);
    }

    /**
     * Sends the request on the io scheduler and handles the reply on the main thread. Binding to
     * DESTROY stops the subscription when the activity is destroyed, so a reply arriving later
     * updates no views.
     */
    public  void PostHttp1(final int type,  String uri, String[] body, List<String> parames) {
        Observable.getInstance().NewPost(uri, body, parames)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        // A null or empty reply only dismisses the loading dialog; the user sees
                        // no message.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1){
                                    // getInt throws when Tag is absent or not a number; the catch
                                    // below only logs it, so no toast is shown.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showShort("验证码发送成功");
                                        // The 60-second lockout starts only after the server
                                        // reports success, so a failed request leaves tv_ems
                                        // tappable.
                                        timer(60,tv_ems);
                                    } else {
                                        // The server's Message is preferred when present;
                                        // otherwise a generic failure text is shown.
                                        if (jsonObject.optString("Message", null) != null){
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        }else {
                                            ToastUtils.showShort("获取短信失败");
                                        }
                                    }
                                }else if (type == 2){
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showShort("修改成功");
                                        // On success the screen closes and returns to the previous
                                        // one.
                                        finish();
                                    } else {
                                        if (jsonObject.optString("Message", null) != null){
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        }else {
                                            ToastUtils.showShort("修改失败");
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                // Parse failures are only logged; the dialog was already dismissed
                                // at the top of onNext.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures dismiss the dialog too, so the screen is never left
                        // behind a spinner.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Cancelling stops further onTick and onFinish calls on the destroyed activity's TextView.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
