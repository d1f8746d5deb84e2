/*
 * Screen for binding a phone number, or changing the bound one, using an SMS or voice verification
 * code. With no bound number, the user enters a phone and code and confirms, which sends
 * DoChangeMobile with type "0". With a bound number, the code is first checked through
 * ChangeMobileCheckOld. On success a dialog switches to new-phone mode (VerificationS true), and
 * confirming then sends type "4". Code requests go from the chooser dialog to click and then
 * sendsms. Every request goes through PostHttp1, which routes the reply by its numeric type. The
 * confirm button's label also acts as mode state.
 */
package com.fenvovio.yuanlian.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.wight.ColorFontTextView;
import com.fenvovio.yuanlian.wight.MyClickText;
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

@ContentView(R.layout.activity_rm_bound_phone)
public class RmBoundPhoneActivity extends BaseActivity implements TextWatcher, FragmentImgDialog.ChooseClickListener {
    @ViewInject(R.id.tv_title)
    TextView title;
    @ViewInject(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewInject(R.id.tv_get_ems)
    TextView tv_get_ems;
    @ViewInject(R.id.et_ems)
    EditText et_ems;
    @ViewInject(R.id.et_phone)
    EditText et_phone;
    @ViewInject(R.id.tv_voice_ems)
    TextView tv_voice_ems;
    @ViewInject(R.id.tv_official)
    ColorFontTextView tv_official;

    //还未解绑。
    boolean VerificationS = false;
    /**
     * Starts as the bound number from GradeUtils. In new-phone mode it is cleared and then follows
     * what the user types in the phone field.
     */
    private String phone;
    int UserType;

    /**
     * Records which button was tapped, 10 for tv_get_ems and 11 otherwise. It needs a non-empty
     * phone field before opening the SMS/voice chooser, and click later sets SmsStyle again from
     * the chosen index.
     */
    private OnMultiClickListener multiClickListener = new OnMultiClickListener(700) {
        @Override
        public void onMultiClick(View v) {
            SmsStyle = v.getId() == R.id.tv_get_ems ? 10 : 11;

            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }

            FragmentImgDialog.create(1,getResources().getStringArray(R.array.ems_choose)).setmChooseListener(RmBoundPhoneActivity.this).show(getSupportFragmentManager(), "pics");
        }
    };

    /**
     * Only the latest countdown is kept. It is cancelled in onDestroy and on switching to
     * new-phone mode so it stops updating the code button.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * Applies AutoSize density conversion, with a design size of 750 along the width, each time
     * resources are fetched. This keeps layouts scaled even if something reset the density.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, true);
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setText(R.string.bund_phone_title);
        phone = GradeUtils.getBindMobile();
        // Confirm stays disabled until afterTextChanged sees a code typed in.
        tv_confirm.setEnabled(false);
        tv_confirm.setBackgroundResource(R.drawable.btn_cricle_gray);
        tv_official.setVisibility(View.GONE);
        // With a number already bound, the field shows that number as formatted by Util.setMoblie
        // and can't take focus, so the old number can't be edited before it is verified.
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(Util.setMoblie(phone));
            et_phone.setFocusable(false);
            tv_confirm.setText("更换绑定手机");
            tv_official.setText("如无法通过验证码修改手机，请通过信息验证修改！");
            tv_official.setTextStyle(tv_official.getText().toString(), "信息验证", "#5190FF").setTextStyle("13");
            tv_official.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                }
            });


        } else {
            // This exact label is what setBoundPhoneOnclick and click compare against to detect a
            // first-time bind.
            tv_confirm.setText("绑定手机");
            tv_official.setTextStyle(tv_official.getText().toString(), "财务客服", "#72A5FF").setTextStyle("13");
            tv_official.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                }
            });
        }
        new Util().showKeyBoard(this, et_phone);
    }

    @Override
    protected void setListener() {
        et_ems.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);

        tv_get_ems.setOnClickListener(multiClickListener);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1002 result from a screen started here is passed on to this screen's caller, and this
        // screen closes.
        if (requestCode == 1002 && resultCode == 1002) {
            setResult(1002);
            onBackPressed();
        }
    }

    /**
     * Makes the text between the first "询" and the first "或" clickable. For example, in a
     * 10-character hint with "询" at 3 and "或" at 7, the span covers characters 4 to 6. If "或" is
     * missing, lastIndex is -1 and setSpan throws.
     */
    private void initialText(Context context, TextView textView, String contact_qq) {
        String btHint = textView.getText().toString();
        SpannableString spanS = new SpannableString(btHint);

        int indexOf = btHint.indexOf("询") + 1;
        int lastIndex = btHint.indexOf("或");
        MyClickText span = new MyClickText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        }, this, ContextCompat.getColor(this, R.color.text_color_blue));
        spanS.setSpan(span, indexOf, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Event({R.id.ll_left, R.id.tv_confirm})
    private void setBoundPhoneOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                // In new-phone mode this binds the typed number with type "4". With the first-time
                // bind label it binds with type "0". Otherwise the code is checked against the old
                // number.
                if (VerificationS || tv_confirm.getText().equals("绑定手机")) {
                    UserBindMobile(VerificationS ? "4" : "0", et_phone.getText().toString(), et_ems.getText().toString());
                } else {
                    UserVerifySpecial("3", et_ems.getText().toString());
                }
                break;
        }
    }


    /**
     * Disables the given view and counts down once per second. Integer division means 59,990 ms
     * left shows "59s". When the count ends, the view is enabled again and turns blue.
     */
    public void timer(int time, final TextView tsg, int SmsStyle) {
        tsg.setEnabled(false);
        tsg.setBackgroundResource(R.drawable.btn_cricle_gray);
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                long CountDown = millisUntilFinished / 1000;

                tsg.setText("重新获取" + "(" + CountDown + "s)");
            }

            @Override
            public void onFinish() {
                tsg.setText("重新获取");
                tsg.setEnabled(true);
                tsg.setBackgroundResource(R.drawable.btn_cricle_blue);
            }

        };
        countDownTimer.start();


    }

    /**
     * 10 requests a text SMS code and 11 a voice call code, as the success toast in PostHttp1
     * shows.
     */
    private int SmsStyle = 10;

    /**
     * Keys and values are matched by position, so both lists must stay in the same order. The
     * reply is handled as type 1.
     */
    private void sendsms(String Phone, int UseType) {
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/GetYzm";
        String[] keys = {"MyUserId", "Mobile", "SmsType", "UseType"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(Phone);
        values.add(SmsStyle + "");
        values.add(UseType + "");
        PostHttp1(1, uri, keys, values);
    }

    /**
     * 改绑定手机-第一步
     * MyUserId<String>：用户ID
     * VerifyCode<String>：验证码
     *
     * @param VerificationTYpe
     */
    private void UserVerifySpecial(String VerificationTYpe, String VerifyStr) {
        // Only the user id and code are sent, and the reply is handled as type 2.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/ChangeMobileCheckOld";
        String[] keys = {"MyUserId", "VerifyCode"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(VerifyStr);
        PostHttp1(2, uri, keys, values);
    }


    /**
     * 绑定/改绑手机-第二步
     **/
    private void UserBindMobile(String BindType, String BindMobile, String VerifyStr) {
        // The caller passes BindType "0" for a first-time bind and "4" after the old number is
        // verified. The reply is handled as type 3.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/DoChangeMobile";
        String[] keys = {"MyUserId", "Mobile", "VerifyCode", "Type"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(BindMobile);
        values.add(VerifyStr);
        values.add(BindType);
        PostHttp1(3, uri, keys, values);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields share this watcher, so the confirm state is worked out again from both lengths
     * whichever field changed. For example, in new-phone mode a 6-digit code with an empty phone
     * field leaves confirm disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int emsLen = et_ems.getText().length();
        if (VerificationS) {
            int phoneLen = et_phone.getText().length();
            phone = et_phone.getText().toString();
            tv_confirm.setEnabled(emsLen > 0 && phoneLen > 0);
            tv_confirm.setBackgroundResource(emsLen > 0 && phoneLen > 0 ? R.drawable.btn_cricle_blue : R.drawable.btn_cricle_gray);
        } else {
            tv_confirm.setEnabled(emsLen > 0);
            tv_confirm.setBackgroundResource(emsLen > 0 ? R.drawable.btn_cricle_blue : R.drawable.btn_cricle_gray);
        }
    }

    /**
     * Callback from the SMS/voice chooser. A first-time bind sends to the typed number. Otherwise
     * phone is used, because in the bound state the field holds the formatted text rather than the
     * raw number. The use type is 19 for checking the old number and 11 for binding. Index 0 picks
     * a text SMS and any other index a voice code.
     */
    @Override
    public void click(int index,int tag) {
        phone = tv_confirm.getText().equals("绑定手机") ? et_phone.getText().toString() : phone;
        UserType = !VerificationS && !tv_confirm.getText().equals("绑定手机") ? 19 : 11;
        SmsStyle = index==0? 10:11;
        sendsms(tv_confirm.getText().equals("绑定手机") ? et_phone.getText().toString() : phone, VerificationS || tv_confirm.getText().equals("绑定手机") ? 11 : 19);
    }

    public void PostHttp1(final int type, String uri, String[] keys, List<String> values) {
        // The request is bound to DESTROY so no callback runs after the activity is gone. Network
        // work runs on an io thread and results arrive on the main thread.
        Observable.getInstance().NewPost(uri, keys, values).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                if (result != null && !TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // When Tag is 1, the code was sent and a 60-second countdown locks
                        // tv_get_ems. Any other Tag opens the chooser again.
                        if (type == 1) {
                            Util.dismissLoading();
                            if (jsonObject.getInt("Tag") == 1) {
                                ToastUtils.showShort(SmsStyle==10 ? "验证码发送成功" : "语音验证码发送成功\n请注意接听电话");
                                timer(60, tv_get_ems,SmsStyle);
                            }else{
                                FragmentImgDialog.create(-1, getResources().getStringArray(R.array.ems_choose)).setmChooseListener(RmBoundPhoneActivity.this).show(getSupportFragmentManager(), "pics");
                            }
                        } else if (type == 2) {
                            Util.dismissLoading();
                            if (jsonObject.getInt("Tag") == 1) {
                                new MyDialogHint().create(1, 4, "原手机验证成功，请立即绑定新手机！请在此界面继续操作完成新手机的绑定，否则仍将保持原手机绑定。", false).setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                                    @Override
                                    public void dialogconfirm(int type, Object object) {
                                        // VerificationS is set before the fields are cleared,
                                        // because setText fires afterTextChanged. The watcher then
                                        // applies the new-phone rule and keeps confirm disabled.
                                        VerificationS = true;
                                        et_phone.setText("");
                                        et_phone.clearFocus();
                                        et_phone.setFocusableInTouchMode(true);
                                        et_phone.requestFocus();
                                        tv_confirm.setText("绑定新手机");
                                        tv_confirm.setEnabled(false);
                                        tv_confirm.setBackgroundResource(R.drawable.btn_cricle_gray);
                                        phone = "";
                                        et_ems.setText("");
                                        tv_get_ems.setEnabled(true);
                                        tv_get_ems.setText("获取验证码");
                                        tv_get_ems.setBackgroundResource(R.drawable.btn_cricle_blue);
                                        // Cancelling stops a running countdown from overwriting
                                        // the reset "get code" label.
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                    }

                                    @Override
                                    public void dialogCancel(int type, Object object) {
                                    }
                                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());

                            } else if (!jsonObject.isNull("Message")) {
                                ToastUtils.showShort(jsonObject.getString("Message"));
                            } else {
                                ToastUtils.showShort("提交失败");
                            }
                        } else if (type == 3) {
                            Util.dismissLoading();
                            if (jsonObject.getInt("Tag") == 1) {
                                // The number saved is the one in the phone field, which in both
                                // bind paths is the number just sent.
                                com.fenvovio.yuanlian.action.DemoCache.setBindMobile(et_phone.getText().toString());
                                RmBoundPhoneActivity.this.setResult(1002);
                                RmBoundPhoneActivity.this.onBackPressed();
                                ToastUtils.showShort("绑定新手机成功");
                            } else if (!jsonObject.isNull("Message")) {
                                ToastUtils.showShort(jsonObject.getString("Message"));
                            } else {
                                ToastUtils.showShort("绑定新手机失败");
                            }
                        }
                    } catch (JSONException e) {
                        // A reply without an integer Tag lands here and is only logged. The
                        // loading dialog was already dismissed above.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any network failure shows a retry toast and closes the loading dialog opened by
                // the request method.
                ToastUtils.showLong("网络错误，请重试");
                Util.dismissLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    String ServerStatus = "";


}
