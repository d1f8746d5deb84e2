/*
 * Lets a user reset the login password by phone in two network steps. Tapping tv_ems first asks
 * the server for the account id tied to the phone (request type 3). If that succeeds, the id is
 * stored in userId and an SMS code request (type 1) follows, which starts a 60-second resend
 * countdown on the button. Tapping tv_register validates the form and posts the new password,
 * encrypted with the stored userId (type 2), and closes the screen on success. All three requests
 * go through PostHttp1, whose single observer branches on the integer type and reads the reply's
 * "Tag" field.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.UserModel;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.fenvovio.yuanlian.wight.CustomEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity implements TextWatcher, FragmentImgDialog.ChooseClickListener {
    private UserModel userModel;
    @ViewInject(R.id.et_login_phone)
    CustomEditText et_login_phone;
    @ViewInject(R.id.et_login_ems)
    CustomEditText et_login_ems;
    @ViewInject(R.id.tv_ems)
    TextView tv_ems;
    @ViewInject(R.id.et_login_pass)
    CustomEditText et_login_pass;
    @ViewInject(R.id.et_login_pass2)
    CustomEditText et_login_pass2;
    @ViewInject(R.id.tv_register)
    TextView tv_register;

    /**
     * Filled by check() and read by register(), so they hold the trimmed form values from the last
     * successful validation.
     */
    private String phone;
    private String ems;
    private String pwd;
    private String yqm;


    /**
     * Read only in onDestroy, where its value picks what happens after this screen closes.
     */
    private String flag = "";

    public ForgetPwdActivity() {
    }

    /**
     * Other screens can close this one by posting a String with tag "finsh" on EventBus.
     */
    @Subscriber(tag = "finsh")
    private void finsh(String str) {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        et_login_phone.addTextChangedListener(this);
        et_login_ems.addTextChangedListener(this);
        et_login_pass.addTextChangedListener(this);
    }

    private int PosLogin = 0;
    private String UID = "";
    private String token = "";

    /**
     * xUtils routes clicks on the three listed ids here; the back button just defers to
     * onBackPressed.
     */
    @Event({R.id.btn_left, R.id.tv_ems, R.id.tv_register})
    private void LoginOnlick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.tv_ems:
                // Only the phone is required to start the code flow, because the first request
                // looks up the account by phone before any SMS is sent.
                if (TextUtils.isEmpty(et_login_phone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }
                getUserId(et_login_phone.getText().toString().trim());
                break;
            case R.id.tv_register:
                if (check()) {
                    Util.showDialog(getSupportFragmentManager());
                    register();
                }
                break;
        }
    }

    /**
     * Copies the fields into phone, ems and pwd, then stops at the first failed rule with a toast.
     * The password is measured after trimming, so "  abc12 " counts as 5 characters and is
     * rejected. The confirmation must match exactly after trimming.
     */
    private boolean check() {
        phone = et_login_phone.getText().toString().trim();
        ems = et_login_ems.getText().toString().trim();
        pwd = et_login_pass.getText().toString().trim();
        String pwd2 = et_login_pass2.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(ems)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if (pwd.length() < 6) {
            ToastUtils.showShort("请输入至少6个字符的密码");
            return false;
        }
        if (!Objects.equals(pwd, pwd2)) {
            ToastUtils.showShort("确认密码不正确");
            return false;
        }
        return true;
    }


    //修改登录密码的网络请求
    private void register() {
        Util.showDialog(getSupportFragmentManager());
        // MyUserId is sent as "0" since the user is not logged in. The password is encrypted with
        // userId, which only a successful lookup (type 3) sets, so the code step must have run
        // first.
        String url = "User/DoUpdateLoginPass";
        String[] option = {"MyUserId", "Mobile", "VerifyCode", "LoginPass"};
        List<String> values = new ArrayList<>();
        values.add("0");
        values.add(phone);
        values.add(ems);
        values.add(Http.encryptionPs(pwd, userId));
        // Type 2 selects the password-update branch in onNext.
        PostHttp1(2, url, option, values);
    }


    //获取验证码
    private void getUserId(String otherMobile) {
        // Type 3 makes onNext store the returned account id and then chain into sendsms.
        String url = "User/GetUserLoginId";
        String[] option = {"Mobile", "SmsType"};
        List<String> values = new ArrayList<>();
        values.add(otherMobile);
        values.add("10");
        PostHttp1(3, url, option, values);
    }

    /**
     * Account id returned by the lookup; register() uses it as the key when encrypting the new
     * password.
     */
    private String userId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any screen returning RESULT_OK closes this one as well, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).reset()
                .statusBarDarkFont(false)
                .init();
    }

    private CountDownTimer countDownTimer;

    /**
     * Disables the view and relabels it every second until time seconds pass, then re-enables it.
     * millisUntilFinished / 1000 truncates, so 59 999 ms shows as 59s. The disabled state blocks a
     * second send during the countdown.
     */
    public void timer(final int time, final TextView view) {
        view.setEnabled(false);
        view.setTextColor(ContextCompat.getColor(this, R.color.text_color_new_gay));
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long CountDown = millisUntilFinished / 1000;
                view.setText("重新获取(" + CountDown + "s)");
            }

            @Override
            public void onFinish() {
                view.setText("重新获取");
                view.setEnabled(true);
                view.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.text_color_new_blue));
            }
        };
        // Only the latest timer is kept in countDownTimer, and that is the one onDestroy cancels.
        countDownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Type 1 makes onNext start the countdown when the send succeeds.
     */
    private void sendsms(String phone, int SmsStyle) {
        Util.showDialog(getSupportFragmentManager());
        String url = "User/GetVCode";
        String[] option = {"MyUserId", "Mobile", "SmsType", "UseType"};
        List<String> values = new ArrayList<>();
        values.add("0");
        values.add(phone);
        values.add(SmsStyle + "");
        values.add("14");
        PostHttp1(1, url, option, values);
    }

    /**
     * bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so late replies
     * never reach a dead screen. The request runs on the IO scheduler and is delivered on the main
     * thread because the handlers touch views.
     */
    public void PostHttp1(int type, String url, String[] option, List<String> list) {
        Observable.getInstance().NewPost(url, option, list)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //网络请求  IO线程
                .subscribeOn(Schedulers.io())
                //切换到主线程更新，更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String json) {
                        // An empty reply only hides the loading dialog and shows no message.
                        if (json == null || TextUtils.isEmpty(json)) {
                            Util.dismissLoading();
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(json);
                            if (type == 1) {
                                Util.dismissLoading();
                                // Tag 1 means success. Otherwise the server's Message is shown if
                                // present, or a fixed fallback.
                                if (object.getInt("Tag") == 1) {
                                    // The wording depends on SmsStyle: 10 gives the text-message
                                    // toast, and any other value gives the voice-call one.
                                    ToastUtils.showShort(SmsStyle == 10 ? "验证码发送成功" : "语音验证码发送成功\n请注意接听电话");
                                    timer(60, tv_ems);
                                } else {
                                    if (!TextUtils.isEmpty(object.optString("Message"))) {
                                        ToastUtils.showShort(object.optString("Message"));
                                    } else {
                                        ToastUtils.showShort("获取短信失败");
                                    }
                                }
                            } else if (type == 2) {
                                Util.dismissLoading();
                                if (object.getInt("Tag") == 1) {
                                    ToastUtils.showShort("修改成功");
                                    // Finishing here runs onDestroy, which applies the flag
                                    // handling.
                                    ForgetPwdActivity.this.finish();

                                } else {
                                    if (!TextUtils.isEmpty(object.optString("Message"))) {
                                        ToastUtils.showShort(object.optString("Message"));
                                    } else {
                                        ToastUtils.showShort("修改失败");
                                    }
                                }
                            } else if (type == 3) {
                                Util.dismissLoading();
                                if (object.getInt("Tag") == 1) {
                                    // getString throws if Data is missing; the JSONException
                                    // branch below then hides the dialog and shows a network-error
                                    // toast.
                                    userId = object.getString("Data");
                                    if (TextUtils.isEmpty(userId)) {
                                        ToastUtils.showShort("发送失败");
                                    } else {
                                        // The send uses the phone field's current text and the
                                        // same SmsStyle.
                                        sendsms(et_login_phone.getText().toString().trim(), SmsStyle);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(object.optString("Message"))) {
                                        ToastUtils.showShort(object.optString("Message"));
                                    } else {
                                        ToastUtils.showShort("发送失败");
                                    }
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
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String LoginPhoneStr = "";

    private String VerifyStr = "";

    private String LoginAcc = "";

    private String LoginPass = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the timer does not keep updating tv_ems after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LogUtil.e("flag22:" + flag);
        // When flag equals LOGIN_OUT, the main room screen is brought back with CLEAR_TOP and a
        // "replaceFr" event is posted. The two order/action constants and LOGIN_Nodeal do nothing.
        if (flag != null) {
            if (flag.equals(Constants.LOGIN_OUT + "")) {
                //退出主页
                startActivity(new Intent(this, RoomMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                EventBus.getDefault().post(0, "replaceFr");
            } else if (flag.equals(Constants.LOGIN_ORDERDEAILSAC) || flag.equals(Constants.LOGIN_ActionAc)) {
            } else if (flag.equals(Constants.LOGIN_Nodeal)) {
                //退出不做处理

            }
        } else {
            EventBus.getDefault().post(0, "replaceFr");
        }
    }

    @Override
    public Resources getResources() {
        // Re-applies AutoSize density scaling for a 750-unit design width on every call, based on
        // width, so any resource lookup sees the adapted metrics.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750f, true);
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Also passed as SmsType by sendsms, and it decides which success toast is shown.
     */
    private int SmsStyle = 10;//短信验证码

    @Override
    public void click(int index, int tag) {
    }
}
