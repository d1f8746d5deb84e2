/*
 * Runs the login screen, where the user signs in either with a phone number and an SMS code or
 * with an account and password, after agreeing to the terms. On start it logs out the IM session
 * and clears stored preferences, then puts the last saved account into the account field and shows
 * the account page. One text watcher on all four input fields calls setBtnEnabled, which copies
 * the trimmed field text into LoginPhoneStr, VerifyStr, LoginAcc and LoginPass and enables the
 * login button. The click handler and the agreement dialog send those cached strings, not the live
 * fields. Both the code request and the login request go through PostHttp1, whose type argument (1
 * for the code, 2 for login) picks how the JSON reply is handled. A successful login saves the
 * account and passes the user model to ImLoginPresenter, whose success callback opens the main
 * room screen.
 */
package com.fenvovio.yuanlian.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.dlt.release.entity.KeyBean;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IimLoginView;
import com.fenvovio.yuanlian.models.UserModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.presenter.ImLoginPresenter;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.EscapeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.AgreementDialog;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.fenvovio.yuanlian.wight.CustomEditText;
import com.fenvovio.yuanlian.wight.MyTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements TextWatcher, FragmentImgDialog.ChooseClickListener, IimLoginView {
    @ViewInject(R.id.iv_phone)
    ImageView iv_phone;
    @ViewInject(R.id.rl_phone)
    RelativeLayout rl_phone;
    @ViewInject(R.id.iv_account)
    ImageView iv_account;
    @ViewInject(R.id.rl_account)
    RelativeLayout rl_account;
    @ViewInject(R.id.rl_login_phone)
    RelativeLayout rl_login_phone;
    @ViewInject(R.id.rl_login_acc)
    RelativeLayout rl_login_acc;
    @ViewInject(R.id.tv_login)
    TextView tv_login;
    @ViewInject(R.id.iv_check)
    ImageView iv_check;
    @ViewInject(R.id.et_login_phone)
    CustomEditText et_login_phone;//手机号输入框
    @ViewInject(R.id.et_login_ems)
    CustomEditText et_login_ems;//验证码输入框
    @ViewInject(R.id.et_login_acc)
    CustomEditText et_login_acc;//账号输入框
    @ViewInject(R.id.et_login_pass)
    CustomEditText et_login_pass;//密码输入框
    @ViewInject(R.id.tv_check_loginpho)
    TextView tv_check_loginpho;
    @ViewInject(R.id.tv_check_loginacc)
    TextView tv_check_loginacc;
    @ViewInject(R.id.tv_xieyi)
    MyTextView tv_xieyi;
    @ViewInject(R.id.tv_ems)
    TextView tv_ems;
    @ViewInject(R.id.rl_other_login)
    RelativeLayout rl_other_login;
    /**
     * Read from the LOGIN_FLAG intent extra, so it is null when the caller passed none; it is only
     * logged in onDestroy.
     */
    private String flag = "";

    /**
     * Pos also decides which pair of cached strings login sends and which string is saved as
     * UserAcc after a successful login.
     */
    private int Pos = 1;//0 是手机号登陆，1是账号登录
    private int PosLogin = 0;//0 验证码，1密码
    private String UID = "";
    private String token = "";
    String verifiToken = "";//一件登陆时需要的token
    int getTokenType = 1;//默认去获取一键登陆的token
    private CountDownTimer countDownTimer;
    private MyHandler mHandler;//检测支持一键登陆的handler。
    boolean ArouseSuccess = false;//判断是否支持一键登陆
    String hint = "未检测到有效手机卡，请使用其它方式登录";//提示词
    boolean fistAlicomAuth = true;//判断进来后是否是第一条登陆，存在接着需要获取一次token
    private UserModel userModel;
    boolean check = false;
    private ImLoginPresenter imLoginPresenter;
    /**
     * Sent as SmsType in the code request, and it also picks the toast text shown when the code is
     * sent.
     */
    private int SmsStyle = 10;//发送验证码形式，默认文字
    /**
     * Sent unchanged as UseType with every code request.
     */
    private int UseType = 12;
    /**
     * These four strings are refreshed only in setBtnEnabled, so they hold the field text as of
     * the last text change or page switch, trimmed.
     */
    private String LoginPhoneStr = "";
    private String VerifyStr = "";
    private String LoginAcc = "";
    private String LoginPass = "";

    /**
     * Any EventBus post with the tag "finsh" closes this screen; the message itself is ignored.
     */
    @Subscriber(tag = "finsh")
    private void finsh(String msg) {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The IM logout and the clearing of preferences happen before any view is filled, so the
        // screen starts from a logged-out state.
        MyApplication.getInstance().imlogout();//先注销IM
        SPHelper.clearSp(MyApplication.getInstance());//清空缓存数据
        flag = getIntent().getStringExtra(Constants.LOGIN_FLAG);
        mHandler = new MyHandler();
        // Starts unchecked, so the first login tap opens the agreement dialog unless the user
        // ticks the box first.
        setIvcheck(check);
        init();
        setCachAcc();
        setXieYiTxt();
        // The presenter gets this activity as its IimLoginView, so its results come back through
        // error and success below.
        imLoginPresenter = new ImLoginPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so status bar settings left by another screen are reset when
        // this one returns.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The same watcher serves all four fields, because afterTextChanged re-reads both fields
        // of the current page whichever one changed.
        et_login_phone.addTextChangedListener(this);
        et_login_ems.addTextChangedListener(this);
        et_login_acc.addTextChangedListener(this);
        et_login_pass.addTextChangedListener(this);
    }

    /**
     * 设置协议点击文字
     */
    private void setXieYiTxt() {
        MyTextView.OnClick txtOnlick = new MyTextView.OnClick() {
            @Override
            public void OnClick(int index, KeyBean key) {
                // Matching uses the exact phrase text, so these strings must stay identical to the
                // KeyBean contents added below.
                if (key.getContent().equals("《用户协议》")) {
                    startActivity(new Intent(LoginActivity.this, BaseWebActivity.class).putExtra("bean", new WebBean("用户协议", "http://voiceapp.example/yh.html")));
                }
                if (key.getContent().equals("《隐私政策》")) {
                    startActivity(new Intent(LoginActivity.this, BaseWebActivity.class).putExtra("bean", new WebBean("隐私政策", "http://voiceapp.example/yisi.html")));
                }
            }
        };

        ArrayList<KeyBean> list = new ArrayList<>();
        list.add(new KeyBean("《用户协议》", ""));
        list.add(new KeyBean("《隐私政策》", ""));
        // Shows the agreement sentence with the two listed phrases as tappable links that call
        // txtOnlick.
        tv_xieyi.insertData("已阅读并同意《用户协议》和《隐私政策》", "", list, txtOnlick);
    }

    @Override
    public void error(String msg, int message) {
        // The int argument is ignored; the loading dialog is hidden and only the message is shown.
        Util.dismissLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void success(String msg, int message) {
        Util.dismissLoading();
        ToastUtils.showShort("登录成功");
        startActivity(new Intent(this, RoomMainActivity.class));
        finish();
    }

    @Override
    public ObservableTransformer getObservableTransformer() {
        // Lets the presenter bind its streams to this activity, so they stop when it is destroyed.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void init() {
    }

    /**
     * 设置缓存账号
     */
    private void setCachAcc() {
        // Reads the account that PostHttp1 saves after a successful login. The empty default
        // leaves the field blank.
        String acc = SPHelper.getFixedString(LoginActivity.this, "UserAcc", "");
        et_login_acc.setText(acc);
        // Puts the cursor after the restored text.
        et_login_acc.setSelection(et_login_acc.getText().toString().length());
        // Pos is still 1 here, so the account page is shown and the button state is checked
        // against the restored account.
        changePage(Pos);
        setCheckTxt(Pos);
    }

    /**
     * 账号、手机号登录切换
     */
    private void setCheckTxt(int pos) {
        // Only swaps the switch labels and icons. Callers call changePage right after, and that
        // shows the matching form.
        Pos = pos;
        if (pos == 0) {//手机号登录
            tv_check_loginpho.setVisibility(View.GONE);
            iv_phone.setVisibility(View.VISIBLE);
            tv_check_loginacc.setVisibility(View.VISIBLE);
            iv_account.setVisibility(View.GONE);
        } else {//账号密码登录
            tv_check_loginpho.setVisibility(View.VISIBLE);
            iv_phone.setVisibility(View.GONE);
            tv_check_loginacc.setVisibility(View.GONE);
            iv_account.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换账号密码登录、手机号登录界面
     *
     * @param pos
     */
    private void changePage(int pos) {
        // Calls setBtnEnabled so the cached strings and button state match the page now shown. For
        // example, switching to the phone page with a number and a 3-character code keeps the
        // button disabled.
        Pos = pos;
        rl_login_phone.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        rl_login_acc.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
        setBtnEnabled();
    }

    /**
     * 切换验证码，密码登录界面
     *
     * @param pos
     */
    private void changeLoginPage(int pos) {
        // Choosing the password mode (1) clears fistAlicomAuth. Any other value shows
        // rl_other_login only when it equals 0.
        PosLogin = pos;
        if (pos == 1) {//切到密码
            fistAlicomAuth = false;
        } else {
            rl_other_login.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置单选框勾选
     */
    private void setIvcheck(boolean b) {
        // Keeps the check field and the checkbox icon in step; the login click reads check to
        // decide whether to show the agreement dialog.
        check = b;
        iv_check.setImageResource(b ? R.mipmap.ic_ck_select : R.mipmap.ic_ck_unselect);
    }

    /**
     * xUtils sends clicks from every listed id here, so a new clickable view needs both its id in
     * this list and a case below.
     */
    @Event(value = {R.id.tv_ems, R.id.tv_take_xieyi, R.id.tv_check_loginpho, R.id.tv_check_loginacc, R.id.tv_register, R.id.tv_login, R.id.tv_forget, R.id.ll_check, R.id.ll_delete, R.id.tv_release_xieyi, R.id.tv_yinsi})
    private void LoginOnlick(View view) {
        switch (view.getId()) {
            case R.id.tv_release_xieyi:
                startActivity(new Intent(this, BaseWebActivity.class).
                        putExtra("bean", new WebBean("发单者协议", "https://agreements.example/page/agreement_pub.html?AppID=android")));
                break;
            case R.id.tv_yinsi:
                startActivity(new Intent(this, BaseWebActivity.class).
                        putExtra("bean", new WebBean("隐私政策", "http://voiceapp.example/yisi.html")));
                break;
            case R.id.tv_take_xieyi:
                startActivity(new Intent(this, BaseWebActivity.class).
                        putExtra("bean", new WebBean("接单者协议", "https://agreements.example/page/agreement.html?AppID=android")));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.ll_delete:
                onBackPressed();
                break;
            case R.id.ll_check://单选框勾选
                setIvcheck(!check);
                break;
            case R.id.tv_login://登录
                // Login is not sent here when the box is unticked; showAgreenDialog sends it once
                // the user agrees.
                if (!check) {//没勾选了
                    showAgreenDialog();
                    return;
                }
                Util.showDialog(getSupportFragmentManager());
                // Sends phone and code, or account and password, from the strings that
                // setBtnEnabled cached.
                if (Pos == 0) {//手机登录
                    login(LoginPhoneStr, VerifyStr);
                } else {
                    //密码登录
                    login(LoginAcc, LoginPass);
                }
                break;
            case R.id.tv_check_loginacc://切到账号登录
                setCheckTxt(1);
                changePage(1);
                break;
            case R.id.tv_check_loginpho://切到手机号登录
                setCheckTxt(0);
                changePage(0);
                break;
            case R.id.tv_ems://验证码
                // Only an empty number is rejected; the number's format is not checked here.
                if (TextUtils.isEmpty(et_login_phone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }
                sendsms(et_login_phone.getText().toString().trim(), SmsStyle);
                break;
        }
    }

    private void showAgreenDialog() {
        AgreementDialog dialog = new AgreementDialog();
        dialog.show(getSupportFragmentManager(), "");
        //监听同意
        dialog.setFinishListener(agreen -> {
            check = true;
            setIvcheck(true);
            Util.showDialog(getSupportFragmentManager());
            if (Pos == 0) {//手机登录
                login(LoginPhoneStr, VerifyStr);
            } else {
                //密码登录
                login(LoginAcc, LoginPass);
            }
        });
    }

    /**
     * 调用登录接口
     *
     * @param loginAcc
     * @param pss
     */
    private void login(String loginAcc, String pss) {
        Util.showDialog(getSupportFragmentManager());
        String uri = "WYUser/UserLogin";
        // Values are matched to keys by position, so the additions below must follow exactly this
        // key order.
        String[] key = new String[]{"LoginID", "Password", "VerifyStr", "APPID", "Device", "HD", "PCName"};
        List<String> values = new ArrayList<>();
        values.add(loginAcc);//账号
        // On the phone page Password is empty and VerifyStr holds the code. On the account page
        // Password holds the MD5 of the password and VerifyStr is empty.
        if (Pos == 0) {
            values.add("");//密码

            values.add(pss);//验证码
        } else {
            values.add(Md5EncryptionHelper.getMD5(pss));
            values.add("");//验证码
        }
        // Reads the APPID manifest meta-data as an int; adding "" turns it into its decimal text.
        String app_id = Util.getAppMetaIntDate(MyApplication.getContext(), "APPID") + "";
        values.add(app_id);//appid  app_id
        values.add("android");//Device
        values.add("");//HD
        values.add(Util.getSystemModel());//PCName
        // Type 2 makes PostHttp1 treat the reply as a login result.
        PostHttp1(2, uri, key, values);
    }

    /**
     * Builds a hashed password. It takes the MD5 of the password, appends randNumber, URL-encodes
     * the result as GB2312, unescapes it with EscapeUtils and hashes it with md5ISO. If GB2312 is
     * unsupported it returns the plain MD5 of the concatenation instead.
     */
    protected static String encryptionPs(String differentPass, String randNumber) {
        String par_ps = differentPass;
        String md5Dps = Md5EncryptionHelper.getMD5(par_ps);
        String Unescape1SR = md5Dps + randNumber;
        //URL编码
        String en_psg;
        try {
            // URLEncoder writes characters outside its unreserved set as percent-escaped GB2312
            // bytes, and EscapeUtils.unescape then processes that text.
            en_psg = URLEncoder.encode(Unescape1SR, "GB2312");
            String unescape4 = EscapeUtils.unescape(en_psg);
            return Md5EncryptionHelper.md5ISO(unescape4);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Md5EncryptionHelper.getMD5(Unescape1SR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK closes this screen, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }


    /**
     * 验证码读秒
     */
    public void timer(int time, final TextView timercode) {
        // The code button stays disabled and grey until onFinish re-enables it.
        timercode.setEnabled(false);
        timercode.setTextColor(ContextCompat.getColor(this, R.color.text_color_new_gay));
        // The seconds are turned into milliseconds with one tick per second. Integer division
        // means the first tick, at about 59999 ms left, shows "59s".
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long CountDown = millisUntilFinished / 1000;
                timercode.setText("重新获取(" + CountDown + "s)");
            }

            @Override
            public void onFinish() {
                timercode.setText("重新获取");
                timercode.setEnabled(true);
                timercode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.text_color_new_blue));
            }
        };
        // The timer is kept in a field so onDestroy can cancel it.
        countDownTimer.start();

    }

    /**
     * 发送验证码
     *
     * @param phone
     * @param smsStyle
     */
    private void sendsms(String phone, int smsStyle) {
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/GetVCode";
        String[] key = new String[]{"MyUserId", "Mobile", "SmsType", "UseType"};
        List<String> values = new ArrayList<>();
        // MyUserId is always sent as "0" in this request.
        values.add("0");
        values.add(phone);
        values.add(smsStyle + "");//SmsType 10文字，其他为语音
        values.add(UseType + "");//UseType 12登录使用
        // Type 1 makes PostHttp1 treat the reply as the code request result.
        PostHttp1(1, uri, key, values);
    }

    /**
     * 网络请求
     *
     * @param type   接口类型
     * @param uri    接口地址
     * @param key    key值
     * @param values value值
     */
    public void PostHttp1(int type, String uri, String[] key, List<String> values) {
        // Runs on the io scheduler and delivers results on the main thread, so the callbacks can
        // touch views. The DESTROY binding stops callbacks once the screen is gone.
        Observable.getInstance().NewPost(uri, key, values)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        // A null or empty body is treated like a network error.
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    Util.dismissLoading();
                                    // Tag 1 means the code was sent. Any other Tag is always
                                    // reported as an unregistered account.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        // Because + binds tighter than ?:, the text style gets the
                                        // short message and the voice style gets the two-line
                                        // message.
                                        ToastUtils.showShort(SmsStyle == 10 ? "验证码发送成功" : "语音验证码发送成功" + "\n" + "请注意接听电话");
                                        new Util().showKeyBoard(LoginActivity.this, et_login_ems);
                                        timer(60, tv_ems);
                                    } else {
                                        ToastUtils.showShort("您的账号尚未注册，请先注册");
                                    }
                                } else if (type == 2) {//登录
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        // The Data string is parsed into UserModel; a null result
                                        // is reported as a failed login.
                                        userModel = GsonTools.changeGsonToBean(jsonObject.getString("Data"), UserModel.class);
                                        if (userModel != null) {
                                            // Saves the phone number or the account, by Pos.
                                            // setCachAcc later always puts this value into the
                                            // account field.
                                            SPHelper.putFixedString(MyApplication.getInstance(), "UserAcc", Pos == 0 ? LoginPhoneStr : LoginAcc);
                                            //IM登录
                                            imLoginPresenter.imlogimai("", userModel);
                                        } else {
                                            ToastUtils.showShort("登录失败");
                                            Util.dismissLoading();
                                        }
                                    } else {
                                        Util.dismissLoading();
                                        // optString returns "" when Message is missing, which
                                        // leads to the generic failure text.
                                        if (!TextUtils.isEmpty(jsonObject.optString("Message"))) {
                                            ToastUtils.showShort(jsonObject.optString("Message"));
                                        } else {
                                            ToastUtils.showShort("登录失败");
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Util.dismissLoading();
                                ToastUtils.showShort("网络错误，请重试");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Util.dismissLoading();
                                ToastUtils.showShort("网络错误，请重试");
                            }
                        } else {
                            Util.dismissLoading();
                            ToastUtils.showShort("网络错误，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures only show a toast; the user can tap login or the code
                        // button again.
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
        LogUtil.e("flag22:" + flag);
        // Cancelling stops onTick and onFinish from touching the code button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (imLoginPresenter != null) {
            // The presenter is released and set to null, so it is not used after destruction.
            imLoginPresenter.onDestroy();
            imLoginPresenter = null;
        }
    }

    //屏幕适配
    @Override
    public Resources getResources() {
        // AutoSize adjusts the density for a design 750 units wide, measured along the width, each
        // time resources are requested, before they are returned.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, true);
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only message code 3 does anything: it shows the hint text. Other codes are ignored.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {//显示提示文字
                ToastUtils.showShort(hint);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in any of the four fields updates the cached strings and the button state.
        setBtnEnabled();
    }

    private void setBtnEnabled() {
        boolean has1, has2;
        // On the phone page the button needs a non-empty number and a code of at least 4
        // characters. On the account page it needs a non-empty account and a password of at least
        // 5 characters. For example, "1234" keeps it disabled and "12345" enables it.
        if (Pos == 0) {
            LoginPhoneStr = et_login_phone.getText().toString().trim();
            VerifyStr = et_login_ems.getText().toString().trim();
            has1 = LoginPhoneStr.length() > 0;
            has2 = VerifyStr.length() >= 4;
        } else {
            LoginAcc = et_login_acc.getText().toString().trim();
            LoginPass = et_login_pass.getText().toString().trim();
            has1 = LoginAcc.length() > 0;
            has2 = LoginPass.length() >= 5;
        }

        tv_login.setEnabled(has1 && has2);
        // The background changes together with the enabled state, so the button's look matches
        // whether it accepts taps.
        tv_login.setBackgroundResource(has1 && has2 ? R.drawable.btn_cricle_30_blue1 : R.drawable.btn_cricle_30_blue);
        LogUtil.e("has1 && has2:" + (has1 && has2));
    }

    @Override
    public void click(int index, int tag) {

    }

}
