/*
 * Registers a new account from a phone number, SMS code, password and invitation code, then hands
 * the returned user to an IM login presenter. Tapping the code button posts request 1 and, on
 * success, starts a 60-second countdown on that button. Tapping register runs check(), which
 * copies the inputs into fields; if the agreement box is unticked, the agreement dialog's confirm
 * path registers instead. register() posts request 2 and parses its Data into userModel for
 * ImLoginPresenter, whose IimLoginView callbacks success and error close the loading dialog. A
 * shared loading dialog opens before each request, and each terminal branch dismisses it.
 */
package com.fenvovio.yuanlian.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Md5EncryptionHelper;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_room_register)
public class RegisterActivity extends BaseActivity implements TextWatcher, FragmentImgDialog.ChooseClickListener, IimLoginView {


    @ViewInject(R.id.et_login_phone)
    CustomEditText et_login_phone;
    @ViewInject(R.id.et_login_ems)
    CustomEditText et_login_ems;
    @ViewInject(R.id.et_login_pass)
    CustomEditText et_login_pass;
    @ViewInject(R.id.et_login_pass2)
    CustomEditText et_login_pass2;
    @ViewInject(R.id.tv_register)
    TextView tv_register;
    @ViewInject(R.id.tv_ems)
    TextView tv_ems;

    /**
     * Compared in onDestroy against Constants login-source values to decide what to navigate to
     * when this screen closes.
     */
    private String flag = "";
    private int PosLogin = 0;
    private String UID="";
    private String token = "";
    private CountDownTimer countDownTimer;
    private String phone;
    private String ems;
    private String pwd;
    private String yqm;
    /**
     * Runs for EventBus events posted with tag "finsh" and closes this screen.
     */
    @Subscriber(tag = "finsh")
    private void finsh(String tag) {
        finish();
    }

    @ViewInject(R.id.tv_xieyi)
    MyTextView tv_xieyi;

    @Override
    protected void initView(Bundle bundle) {
        // The presenter receives this activity as its view; the registration branch of PostHttp1
        // needs it to exist before a response arrives.
        imLoginPresenter=new ImLoginPresenter(this);
        setXieYiTxt();

    }
    /**
     * The KeyBean contents must be exact substrings of the full text so MyTextView can make them
     * clickable; each opens BaseWebActivity with a title and page in a WebBean.
     */
    private void setXieYiTxt() {
        MyTextView.OnClick txtOnlick = new MyTextView.OnClick() {
            @Override
            public void OnClick(int position, KeyBean keyBean) {
                // These literals must match the KeyBean entries below character for character, or
                // the click matches no branch.
                if (keyBean.getContent().equals("《用户协议》")){
                    startActivity(new Intent(RegisterActivity.this, BaseWebActivity.class).putExtra("bean", new WebBean("用户协议", "http://app-site.example/yh.html")));
                }else if (keyBean.getContent().equals("《隐私政策》")){
                    startActivity(new Intent(RegisterActivity.this, BaseWebActivity.class).putExtra("bean", new WebBean("隐私政策", "http://app-site.example/yisi.html")));
                }
            }
        };
        List<KeyBean> keyBeans = new ArrayList<>();
        keyBeans.add(new KeyBean("《用户协议》", ""));
        keyBeans.add(new KeyBean("《隐私政策》", ""));
        tv_xieyi.insertData("已阅读并同意《用户协议》和《隐私政策》", "", keyBeans, txtOnlick);
    }

    @Override
    protected void setListener() {

    }

    @ViewInject(R.id.iv_check)
    ImageView iv_check;
    /**
     * Keeps the check flag and the checkbox image in step, so code should toggle agreement through
     * this method.
     */
    private void setIvcheck(boolean checks) {
        check =checks;
        iv_check.setImageResource(check?R.mipmap.ic_ck_select:R.mipmap.ic_ck_unselect);
    }

    @Override
    protected void processLogic(Bundle bundle) {
        // The matching TextWatcher methods in this class are empty, so these registrations change
        // nothing visible.
        et_login_phone.addTextChangedListener(this);
        et_login_ems.addTextChangedListener(this);
        et_login_pass.addTextChangedListener(this);
    }
    @ViewInject(R.id.et_yqm)
    CustomEditText et_yqm;
    @Event(value = {R.id.btn_left, R.id.tv_register, R.id.iv_yqm, R.id.tv_ems, R.id.ll_check})
    private void LoginOnlick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.ll_check:
                setIvcheck(!check);
                break;
            case R.id.iv_yqm:
                showDialog();
                break;
            // Only a non-empty trimmed phone is sent; SmsStyle (10) goes out as the SMS type.
            case R.id.tv_ems://获取验证码
                if (TextUtils.isEmpty(et_login_phone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号码不能为空");
                } else {
                    sendsms(et_login_phone.getText().toString().trim(),SmsStyle);
                }
                break;
            case R.id.tv_register://注册
                // Field validation runs first, then the agreement check, so register() starts
                // either here or from the agreement dialog's listener.
                if (check()) {
                    if (!check){
                        showAgreenDialog();
                    }else {
                        Util.showDialog(getSupportFragmentManager());
                        register();
                    }
                }
                break;
        }
    }

    @Override
    public void click(int position, int flag) {
    }

    private void showAgreenDialog() {
        AgreementDialog agreementDialog=new AgreementDialog();
        agreementDialog.show(getSupportFragmentManager(),"");
        // The lambda ignores its argument: whenever the dialog calls its finish listener, the box
        // is ticked and registration starts.
        agreementDialog.setFinishListener(isagreen ->{
            check = true;
            setIvcheck(true);
            Util.showDialog(getSupportFragmentManager());
            register();
        } );

    }

    /**
     * Shows the invitation-code help popup; 600 AutoSize units are converted to pixels for the
     * width, and the height wraps its content.
     */
    private void showDialog() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_cr_lucky_turntable_star_tips, null);
        Dialog statusTipsDialog = new Dialog(this);
        TextView tv_hint1 = view1.findViewById(R.id.tv_hint1);
        TextView tv_tip1 = view1.findViewById(R.id.tv_tip1);

        tv_hint1.setText("怎么获取邀请码？");
        String str = "您可前往元恋官网获得您的专属邀请码，成为元恋APP专属体验官";
        tv_tip1.setText(Html.fromHtml(str));

        statusTipsDialog.setContentView(view1);

        //去掉弹出Dialog的上下黑边
        statusTipsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = statusTipsDialog.getWindow().getAttributes();
        //设置居中
        lp.gravity = Gravity.CENTER;
        //设置Dialog宽度
        lp.width = AutoSizeUtils.mm2px(this, 600);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        statusTipsDialog.getWindow().setAttributes(lp);
        statusTipsDialog.show();

    }

    /**
     * Copies the trimmed inputs into phone, ems, pwd and yqm for register(); the checks run in
     * order, and the first failure shows a toast and returns false. Because the password is
     * trimmed first, " abc12 " becomes "abc12" (5 chars) and fails the length rule; the
     * confirmation is trimmed too before comparing.
     */
    private boolean check() {
        phone = et_login_phone.getText().toString().trim();
        ems = et_login_ems.getText().toString().trim();
        pwd = et_login_pass.getText().toString().trim();
        String pwd2 = et_login_pass2.getText().toString().trim();
        yqm = et_yqm.getText().toString().trim();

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

    private UserModel userModel;

    /**
     * Names in s1 and values in s2 pair by index, so both hold seven entries in the same order.
     * The password is sent only as its MD5 hash; APPID and channel come from manifest meta-data.
     * Request id 2 selects the registration branch of the response handler.
     */
    private void register() {
        Util.showDialog(getSupportFragmentManager());
        String uri = "WYUser/UserRegisterInvitationCode";
        String[] s1 = new String[]{"BindMobile", "Pass", "VerifyStr", "APPID", "Channels", "Device","InvitationCode"};
        List<String> s2 = new ArrayList<>();
        s2.add(phone);
        s2.add(Md5EncryptionHelper.getMD5(pwd));
        s2.add(ems);
        s2.add(Util.getAppMetaIntDate(MyApplication.getContext(),"APPID") + "");
        s2.add(Util.getAppMetaData(MyApplication.getContext(),"UMENG_CHANNEL"));
        s2.add("android");
        s2.add(et_yqm.getText().toString().trim());
        PostHttp1(2, uri, s1, s2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK returned by a launched activity also closes registration.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * ts is in seconds and is converted to milliseconds; the button stays disabled and grey until
     * onFinish. Remaining time is shown truncated, so 59,400 ms shows "59s".
     */
    public void timer(int ts, final TextView view) {
        view.setEnabled(false);
        view.setTextColor(ContextCompat.getColor(this, R.color.text_color_new_gay));
        countDownTimer = new CountDownTimer(ts * 1000, 1000) {
            @Override
            public void onTick(long l) {
                long CountDown = l / 1000;
                view.setText("重新获取(" + CountDown + "s)");
            }
            @Override
            public void onFinish() {
                view.setText("重新获取");
                view.setEnabled(true);
                view.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_color_new_blue));
            }
        };
        countDownTimer.start();
    }
    /**
     * 10 selects the plain SMS success toast in the response handler; any other value shows the
     * voice-call message.
     */
    private int SmsStyle=10;
    private String LoginPhoneStr="";

    private String VerifyStr="";
    boolean check=false;
    /**
     * MyUserId "0" and UseType "17" are fixed values; request id 1 selects the code branch of the
     * response handler.
     */
    private void sendsms(String phone,int SmsStyle) {
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/GetVCode";
        String[] s1 = {"MyUserId", "Mobile", "SmsType","UseType"};
        List<String> s2 = new ArrayList<>();
        s2.add("0");
        s2.add(phone);
        s2.add(SmsStyle+"");
        s2.add("17");
        PostHttp1(1, uri, s1, s2);
    }

    /**
     * flag routes the response: 1 handles a code request, 2 handles registration. bindUntilEvent
     * disposes the request on DESTROY so no callback touches a destroyed screen; work runs on the
     * io scheduler and results arrive on the main thread for UI updates.
     */
    public void PostHttp1(int flag, String uri, String[] s1, List<String> s2) {
        Observable.getInstance().NewPost(uri, s1, s2).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String j) {
                        if (j == null || TextUtils.isEmpty(j)) {
                            return;
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(j);
                            if (flag == 1) {
                            Util.dismissLoading();
                            // Tag 1 marks success; the keyboard then opens on the code field and
                            // the countdown locks the button for 60 s.
                            if (jsonObject.getInt("Tag") == 1) {
                                ToastUtils.showShort(SmsStyle==10?"验证码发送成功":"语音验证码发送成功\n"+"请注意接听电话");
                                new Util().showKeyBoard(RegisterActivity.this, et_login_ems);
                                timer(60, tv_ems);
                            } else if (!jsonObject.isNull("Message")) {
                                ToastUtils.showShort(jsonObject.getString("Message"));
                            } else {
                                ToastUtils.showShort("获取短信失败");
                            }

                        } else if (flag == 2) {
                            if (jsonObject.getInt("Tag") == 1) {
                                // The loading dialog is left open here; the presenter's success or
                                // error callback dismisses it.
                                userModel = GsonTools.changeGsonToBean(jsonObject.getString("Data"), UserModel.class);
                                if (userModel!=null){
                                    imLoginPresenter.imlogimai("",userModel);
                                }else {
                                    ToastUtils.showShort("注册失败");
                                    Util.dismissLoading();

                                }
                            } else {
                                Util.dismissLoading();
                                if (!jsonObject.isNull("Message")) {
                                    ToastUtils.showShort(jsonObject.getString("Message"));
                                } else {
                                    ToastUtils.showShort("注册失败");
                                }
                            }
                        }
                    }catch(JSONException e){
                        e.printStackTrace();
                        return;
                    }

            catch(Exception e){
                e.printStackTrace();
                return;
            }
        }
        @Override
        public void onError(Throwable e) {
            // Covers transport failures for both request kinds.
            ToastUtils.showLong("网络错误，请重试");
            Util.dismissLoading();
        }

        @Override
        public void onComplete() {
        }
    });


}

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the immersion bar and sets light status-bar text.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so ticks no longer update this screen's view after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LogUtil.e("flag22:" + flag);
        // For LOGIN_OUT, the main activity is brought forward with CLEAR_TOP and "replaceFr" is
        // posted with 0; a null flag only posts the event.
        if (null != flag) {
            if (flag.equals(Constants.LOGIN_OUT + "")) {
                Intent mintent = new Intent(RegisterActivity.this, RoomMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mintent);
                EventBus.getDefault().post(0, "replaceFr");
            } else if (flag.equals(Constants.LOGIN_ORDERDEAILSAC)) {

            } else if (flag.equals(Constants.LOGIN_ActionAc)) {
            } else if (flag.equals(Constants.LOGIN_Nodeal)) {

            }
        } else {
            EventBus.getDefault().post(0, "replaceFr");
        }
    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize density with a 750-wide design base (width-based) on every resource
        // lookup, so sizes stay scaled even if density was reset.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, true);
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    private String LoginAcc="";
    private String  LoginPass="";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Presenter failure ends the flow: dismiss loading and show its message.
     */
    @Override
    public void error(String info, int rescode) {
        Util.dismissLoading();
        ToastUtils.showShort(info);
    }

    /**
     * Opens the main screen, adding isInvitation=1 only when the registered user came back with a
     * non-empty invitation code.
     */
    @Override
    public void success(String result, int rescode) {
        Util.dismissLoading();
        ToastUtils.showShort("注册成功");
        Intent mIntent=new Intent(RegisterActivity.this, RoomMainActivity.class);
        if (userModel!=null&&!TextUtils.isEmpty(userModel.getInvitationCode())){
            mIntent.putExtra("isInvitation",1);
        }
        startActivity(mIntent);
    }

    @Override
    public ObservableTransformer getObservableTransformer() {
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    private ImLoginPresenter imLoginPresenter;

}
