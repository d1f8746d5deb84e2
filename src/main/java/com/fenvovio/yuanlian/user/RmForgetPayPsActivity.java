/*
 * Shows a screen for resetting the payment password with a verification code sent to the user's
 * bound mobile number. Tapping the get-code button opens a choice dialog. Its click callback sets
 * SmsStyle and sends the code request, and a successful reply starts a 60-second countdown on that
 * button. The confirm button is enabled only when the code is non-empty and both password fields
 * hold exactly 6 characters. Tapping it compares the two passwords and posts the change request.
 * Both requests go through PostHttp1, which tells the replies apart by an int type (1 for the
 * code, 2 for the change) and dismisses the loading dialog that each sender opened.
 */
package com.fenvovio.yuanlian.user;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.utils.GradeUtils;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget_payps)
public class RmForgetPayPsActivity extends BaseActivity implements TextWatcher, FragmentImgDialog.ChooseClickListener{
    /**
     * Cancelling the countdown stops onTick/onFinish from updating tv_get_ems after the screen is
     * gone; the field is still null if no code was ever sent successfully.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Every resource lookup first re-applies AutoSize density conversion against a 750-wide
     * design, so sizes stay consistent even after the system resets the display metrics.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, true);
        return super.getResources();
    }
    /**
     * Holds the most recent countdown; each successful send replaces the reference, and only this
     * latest timer is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    @ViewInject(R.id.tv_title)
    TextView title;

    @ViewInject(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewInject(R.id.et_ems)
    EditText et_ems;
    @ViewInject(R.id.et_new_ps)
    EditText et_new_ps;
    @ViewInject(R.id.et_confirm_ps)
    EditText et_confirm_ps;
    @ViewInject(R.id.tv_phone)
    TextView tv_phone;
    @ViewInject(R.id.tv_get_ems)
    TextView tv_get_ems;
    @ViewInject(R.id.tv_voice_ems)
    TextView tv_voice_ems;

    /**
     * Bound mobile number, read once in initView and sent as the target phone on every code
     * request.
     */
    private String moblie;



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The confirm button starts gray and disabled; only afterTextChanged can enable it. The phone
     * label shows the number as formatted by Util.setMoblie, and the keyboard opens on the code
     * field.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText(R.string.reset_payps_title);
        tv_confirm.setBackgroundResource(R.drawable.btn_cricle_gray);
        tv_confirm.setEnabled(false);
        moblie = GradeUtils.getBindMobile();
        tv_phone.setText(Util.setMoblie(moblie));
        Util u = new Util();
        u.showKeyBoard(this, et_ems);

    }

    /**
     * One watcher serves all three fields, so an edit in any of them re-evaluates the confirm
     * button; the get-code button uses a 700 ms multi-click listener to throttle repeated taps.
     */
    @Override
    protected void setListener() {
        et_ems.addTextChangedListener(this);
        et_new_ps.addTextChangedListener(this);
        et_confirm_ps.addTextChangedListener(this);
        tv_get_ems.setOnClickListener(multiClickListener);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({ R.id.ll_left,R.id.tv_confirm})
    private void forgetPayPsOnclick(View view) {
        if(view.getId()==R.id.ll_left) {
            onBackPressed();
        }
        if (view.getId() == R.id.tv_confirm) {
            String VerifyStr = et_ems.getText().toString();//验证码
            String NewPassword = et_new_ps.getText().toString();//新密码
            String VPassword = et_confirm_ps.getText().toString();//确认新密码
            // Only equality is checked here, because the enabled state already guarantees both
            // lengths are 6; for example, "123456" against "123465" shows the mismatch toast and
            // sends nothing.
            if(!NewPassword.equals(VPassword)){
                ToastUtils.showShort("两次填写的密码不一致");
                return;
            }
            // Change type "1" means VerifyStr is the SMS code, so UserChangePayPassword sends it
            // trimmed rather than hashed.
            UserChangePayPassword("1", VerifyStr, NewPassword);

        }
    }

    /**
     * 发送验证码
     */
    private void sendsms(String phone, int UseType) {
        // The loading dialog opened here is dismissed by PostHttp1 case 1. The SmsType value comes
        // from the SmsStyle field set in click just before this call.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/GetYzm";
        // Keys and values are parallel: the nth value is posted under the nth key, so their order
        // must stay in step.
        String[] keys = new String[]{"MyUserId", "Mobile", "SmsType", "UseType"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(phone);
        values.add(SmsStyle + "");
        values.add(UseType + "");
        PostHttp1(1, uri, keys, values);
    }

    /**
     * 验证码计时器
     *
     * @param time
     * @param view
     */
    public void timer(int time, TextView view,int SmsStyle) {
        // The button stays disabled and gray for the whole countdown, so a second request can't be
        // started until onFinish.
        view.setEnabled(false);
        view.setBackgroundResource(R.drawable.btn_cricle_gray);
        view.setTextColor(ContextCompat.getColor(this,R.color.white));
        // Seconds are converted to milliseconds with a 1-second tick, and integer division
        // truncates the remaining time: for example, 59,999 ms left shows "59s".
        countDownTimer=new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long CountDown = millisUntilFinished / 1000;
                view.setText("重新获取(" + CountDown + "s)");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled and its background and text
                // colour are restored to the idle style.
                view.setText("重新获取");
                view.setEnabled(true);
                view.setBackgroundResource(R.drawable.btn_rectangle_gray);
                view.setTextColor(ContextCompat.getColor(RmForgetPayPsActivity.this,R.color.text_color_content));
            }
        };
        countDownTimer.start();
    }

    /**
     * 修改支付密码
     *
     * @param ChangeType                验证类型0旧，1验证码
     * @param VerifyStr                 旧密码，或者短信验证码
     * @param NewPassword               新密码
     */
    private void UserChangePayPassword(String ChangeType,
                                       String VerifyStr, String NewPassword) {
        // With type "0", VerifyStr is treated as the old password and hashed with the user id by
        // Http.encryptionPs. Any other type sends it trimmed as-is in the OldPayPass slot. The
        // reply is routed to PostHttp1 case 2.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/DoSettingPayPass";
        String[] keys = new String[]{"MyUserId", "PayPass", "OldPayPass", "Type"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(NewPassword);//新密码
        values.add(ChangeType.equals("0") ? Http.encryptionPs(VerifyStr.trim(), GradeUtils.getUserID()) : VerifyStr.trim());//旧密码
        values.add(ChangeType);
        PostHttp1(2, uri, keys, values);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes from all three fields whichever one changed. For example, code "1234", new
     * "123456" and confirm "12345" gives 5 ≠ 6, so the button stays gray and disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int emsLen = et_ems.getText().length();
        int newPsLen = et_new_ps.getText().length();
        int confirmPsLen = et_confirm_ps.getText().length();
        tv_confirm.setBackgroundResource(emsLen > 0 && newPsLen == 6 && confirmPsLen == 6 ? R.drawable.btn_cricle_blue : R.drawable.btn_cricle_gray);
        tv_confirm.setEnabled((emsLen > 0 && newPsLen == 6 && confirmPsLen == 6));
    }

    /**
     * Default 10. click overwrites it before each send, and both sendsms and the success toast in
     * PostHttp1 read it; 10 selects the text-message toast, and any other value the voice-call
     * toast.
     */
    private int SmsStyle = 10;
    /**
     * Choice callback from FragmentImgDialog: index 0 maps to 10 and any other index to 11. Both
     * branches then send with UseType 15.
     */
    @Override
    public void click(int index, int tag) {
        SmsStyle = index==0?10:11;
        if(SmsStyle==10) {
            sendsms(moblie, 15);
        }else{
            sendsms(moblie, 15);
        }
    }

    /**
     * A throttled tap opens the code-type choice dialog filled from the ems_choose array, with
     * this activity as its listener.
     */
    private OnMultiClickListener multiClickListener = new OnMultiClickListener(700) {
        @Override
        public void onMultiClick(View v) {

            FragmentImgDialog.create(1, getResources().getStringArray(R.array.ems_choose)).setmChooseListener(RmForgetPayPsActivity.this).show(getSupportFragmentManager(), "pics");

        }
    };

    /**
     * Posts the request and handles the reply on the main thread. bindUntilEvent(DESTROY) disposes
     * the subscription when the activity is destroyed, so no callback touches dead views. The type
     * argument picks the branch in onNext.
     */
    public void PostHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        if (response != null && !TextUtils.isEmpty(response)) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                switch (type) {
                                    case 1:
                                        Util.dismissLoading();
                                        // getInt throws JSONException if "Tag" is missing, which
                                        // falls into the catch below and shows the network-error
                                        // toast.
                                        int tag = jsonObject.getInt("Tag");
                                        if (tag == 1) {
                                            ToastUtils.showShort(SmsStyle==10? "验证码发送成功":"语音验证码发送成功\n请注意接听电话");
                                            // The countdown starts only when Tag is 1.
                                            timer(60, tv_get_ems, SmsStyle);
                                        }else{
                                            // On any other Tag, the choice dialog is shown again
                                            // (created with -1) so the user can pick a method and
                                            // retry.
                                            FragmentImgDialog.create(-1, getResources().getStringArray(R.array.ems_choose)).setmChooseListener(RmForgetPayPsActivity.this).show(getSupportFragmentManager(), "pics");
                                        }
                                        break;
                                    case 2:
                                        Util.dismissLoading();
                                        int tag2 = jsonObject.getInt("Tag");
                                        if (tag2 == 1) {
                                            ToastUtils.showShort("修改成功");
                                            // On success, the screen closes through onBackPressed.
                                            onBackPressed();
                                        }else{
                                            // A server-supplied Message is preferred; the generic
                                            // failure toast is used only when Message is absent or
                                            // null.
                                            if(!jsonObject.isNull("Message")){
                                                ToastUtils.showShort(jsonObject.getString("Message"));
                                            }else
                                            ToastUtils.showShort("修改失败");
                                        }

                                        break;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed or incomplete JSON reply still dismisses the loading
                                // dialog before showing the retry toast.
                                Util.dismissLoading();
                                ToastUtils.showShort("网络错误，请重试");

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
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
}
