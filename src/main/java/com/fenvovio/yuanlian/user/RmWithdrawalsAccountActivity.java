/*
 * Lets the user bind or replace a withdrawal account after proving ownership of the bound mobile
 * number with an SMS or voice code. If a mobile is bound, initView starts a chain of requests: the
 * user's current binding (request 2) leads to the platform bank list (request 1), which preselects
 * the matching bank and then fetches the verified real name (request 5). PostHttp1 sends every
 * request and uses its integer type to pick how the reply is handled. The bank picker, the three
 * text fields and the lengths cached from them drive one shared rule that enables the submit
 * button. Submitting sends request 4 and closes the screen on success.
 */
package com.fenvovio.yuanlian.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.BankModel;
import com.fenvovio.yuanlian.models.MyBankModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * describe：提现账户
 */
@ContentView(R.layout.activity_withdrawals_account)
public class RmWithdrawalsAccountActivity extends BaseActivity implements TextWatcher, FragmentImgDialog.ChooseClickListener {

    @ViewInject(R.id.tv_title)
    TextView title;

    @ViewInject(R.id.tv_bank_name)
    TextView tv_bank_name;
    @ViewInject(R.id.et_account)
    EditText et_account;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_ems)
    EditText et_ems;
    @ViewInject(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewInject(R.id.tv_get_ems)
    TextView tv_get_ems;
    @ViewInject(R.id.tv_phone)
    TextView tv_phone;
    @ViewInject(R.id.tv_voice_ems)
    TextView tv_voice_ems;

    @ViewInject(R.id.tv_right)
    TextView right;
    @ViewInject(R.id.ll_right)
    RelativeLayout rl_right;
    /**
     * Index into valueBeanList of the selected bank; it becomes the picker's default row when the
     * picker is first built.
     */
    private int options = 0;
    private List<BankModel> valueBeanList = new ArrayList<>();
    /**
     * Bank currently selected, from the picker or matched from the saved binding; its key is sent
     * as BankId on submit.
     */
    private BankModel cutValueBean;
    /**
     * Existing binding returned by request 2; when null the submission sends Type "0".
     */
    private MyBankModel bankModel;
    /**
     * Read from the "type" intent extra, defaulting to 0.
     */
    private int type = 0;
    private CountDownTimer countDownTimer;
    /**
     * Shared by the text and voice code views; the choose dialog opens only while a phone number
     * is shown.
     */
    private OnMultiClickListener multiClickListener = new OnMultiClickListener(700) {
        @Override
        public void onMultiClick(View v) {
            // Preset from the tapped view, but click() overwrites it with the dialog choice before
            // any code is requested.
            SmsStyle = (v.getId() == R.id.tv_get_ems ? 10 : 11);
            if (tv_phone.getText().length() > 0) {
                FragmentImgDialog.create(1, getResources().getStringArray(R.array.ems_choose))
                        .setmChooseListener(RmWithdrawalsAccountActivity.this)
                        .show(getSupportFragmentManager(), "pics");
            }
        }
    };
    /**
     * Built lazily on the first bank tap, once the list is non-empty.
     */
    private OptionsPickerView pvOptions;
    /**
     * -1 means no bank chosen yet; any other value is one of the conditions for enabling submit.
     */
    int bankID = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        title.setText(R.string.withdrawals_account_title);
        tv_confirm.setText("提交");
        // Submit starts disabled and gray until afterTextChanged or a picker choice finds every
        // field filled and a bank chosen.
        tv_confirm.setEnabled(false);
        tv_confirm.setBackgroundResource(R.drawable.btn_cricle_gray);
        type = getIntent().getIntExtra("type", 0);
        // With no bound mobile the screen redirects and finishes before any request is sent.
        if (GradeUtils.getBindMobile() == null || Objects.equals("", GradeUtils.getBindMobile())) {//未绑定手机
            ToastUtils.showShort("请先绑定手机账号");
            Intent intent = new Intent(this, RmBoundPhoneActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Starts the request chain: binding info, then bank list, then real name.
            getMyBankInfo();
            tv_phone.setText(GradeUtils.getBindMobile());
            Util.setTextColor(tv_voice_ems, "语音接听验证码", ContextCompat.getColor(RmWithdrawalsAccountActivity.this, R.color.text_color_blue));
        }

    }

    @Override
    protected void setListener() {
        // One watcher serves all three fields, so afterTextChanged rereads every length instead of
        // using its argument.
        et_name.addTextChangedListener(this);
        et_account.addTextChangedListener(this);
        et_ems.addTextChangedListener(this);
        tv_voice_ems.setOnClickListener(multiClickListener);
        tv_get_ems.setOnClickListener(multiClickListener);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update this screen's view after it is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 验证码计时器
     */
    public void timer(int time, final TextView view, final int SmsStyle) {
        // Disables the view for the countdown so another code can't be requested until onFinish
        // re-enables it.
        view.setEnabled(false);
        //灰色填充
        view.setBackgroundResource(R.drawable.btn_cricle_gray);
        view.setTextColor(ContextCompat.getColor(RmWithdrawalsAccountActivity.this, R.color.white));
        // Cancels any running countdown so only one timer writes to the view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds become milliseconds with a one-second tick: a time of 60 runs for 60000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59500 ms left shows as "59s".
                long CountDown = millisUntilFinished / 1000;

                view.setText("重新获取(" + CountDown + "s)");
            }

            @Override
            public void onFinish() {
                view.setText("重新获取");
                view.setEnabled(true);
                view.setBackgroundResource(R.drawable.btn_rectangle_gray);
                view.setTextColor(ContextCompat.getColor(RmWithdrawalsAccountActivity.this, R.color.text_color_content));

            }
        }.start();

    }

    @Event(value = {R.id.ll_left, R.id.ll_select, R.id.tv_confirm})
    private void FundDetailsOnlick(View v) {
        switch (v.getId()) {
            case R.id.ll_left://返回
                onBackPressed();
                break;

            // Shows a failure toast while the bank list is still empty, which also happens when an
            // earlier request in the chain returned a non-1 Tag.
            case R.id.ll_select://选择银行
                // The picker is built once, on the first tap after the bank list has loaded, and
                // shown; later taps reuse it with the entries it was built with.
                if (pvOptions == null) {
                    if (valueBeanList.size() != 0) {
                        initOptionPicker();
                        pvOptions.show();
                    } else {
                        ToastUtils.showShort("银行列表获取失败");
                    }
                } else {
                    pvOptions.show();
                }


                break;

            case R.id.tv_confirm:
                UserBankAdd();
                break;
        }
    }

    /**
     * Sets bankID and the label from cutValueBean, not from the argument, and picks the account
     * hint by key range. Key 10 and key 11 each get their own hint. Keys up to 21, and key 23, get
     * the bank-account hint, so key 15 shows it. Key 22 or any key above 23 leaves the previous
     * hint unchanged.
     */
    private void setBankName(int id) {
        if (cutValueBean != null) {
            bankID = cutValueBean.getDictKey();
            tv_bank_name.setText(cutValueBean.getDictValue());
            if (bankID == 10) {
                et_account.setHint("请输入支付宝账号");
            } else if (bankID == 11) {
                et_account.setHint("请输入QQ、手机号码或邮箱");
            } else if (bankID <= 21) {
                et_account.setHint("请输入银行账号");
            } else if (bankID == 23) {
                et_account.setHint("请输入银行账号");

            }
        }

    }

    /**
     * Preselects the bank whose key equals the saved binding's bank id and records its index as
     * the picker default. Without a binding or a match, nothing is selected and bankID stays -1.
     * The real-name request runs in every case.
     */
    private void setPageDatas() {
        if (bankModel != null) {

            if (valueBeanList.size() > 0) {
                for (BankModel valueBean : valueBeanList) {
                    if (Objects.equals(bankModel.getBankID(), valueBean.getDictKey())) {
                        cutValueBean = valueBean;
                        options = valueBeanList.indexOf(valueBean);
                        setBankName(cutValueBean.getDictKey());
                        break;
                    }
                }

            }
        }
        IdCardInfo();

    }

    private void initOptionPicker() {

        // Picker rows are the bank display values, in the same order as valueBeanList, so the
        // selected index maps straight back to a list entry.
        ArrayList<String> options1Items = new ArrayList<>();

        for (BankModel bean : valueBeanList
                ) {
            options1Items.add(bean.getDictValue());
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A picker choice updates the selection and re-applies the submit rule from
                // afterTextChanged, since choosing a bank can complete the form.
                options = options1;
                cutValueBean = valueBeanList.get(options1);
                setBankName(cutValueBean.getDictKey());
                //银行卡
                tv_confirm.setBackgroundResource((emsLen > 0 && nameLen > 0 && accountLen > 0 && bankID != -1) ? R.drawable.btn_cricle_blue : R.drawable.btn_cricle_gray);
                tv_confirm.setEnabled((emsLen > 0 && nameLen > 0 && accountLen > 0 && bankID != -1));
            }
        })
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(options, 0)//默认选中项
                .setBgColor(Color.parseColor("#F6F6F6"))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#72A5FF"))
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The rows are set once at build time; a later change to valueBeanList does not reach the
        // picker.
        pvOptions.setPicker(options1Items);
    }



    /**============================================接口Api=======================================================**/
    //获取用户实名认证信息
    private void IdCardInfo() {
        String apiName = "User/GetIdentificationInfo";
        String[] key = new String[]{"MyUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(5, apiName, key, values);
    }

    //提交修改
    public void UserBankAdd() {
        // Lengths cached by afterTextChanged are untrimmed, so a field holding only spaces enables
        // submit but is rejected here after trimming.
        String mobilecode = et_ems.getText().toString().trim();
        String bankuser = et_name.getText().toString().trim();
        String banknum = et_account.getText().toString().trim();
        // Spaces inside the account are dropped too, so "6222 0000 1111" is sent as
        // "622200001111".
        if (banknum.contains(" ")) {
            banknum = banknum.replace(" ", "");
        }

        // Fields are checked in order (account, name, code), and only the first empty one is
        // reported.
        if (banknum.equals("")) {
            ToastUtils.showShort("请输入账号");
        } else if (bankuser.equals("")) {
            ToastUtils.showShort("请输入姓名");
        } else if (mobilecode.equals("")) {
            ToastUtils.showShort("请输入验证码");
        } else {
            Util.showDialog(getSupportFragmentManager());
            String apiName = "Bank/DoBindBankInfo";
            // The keys pair with the values added below by position, so both lists must keep the
            // same order.
            String[] key = new String[]{"MyUserId", "VerifyCode", "BankId", "BankAccountName", "BankAccoutNumber", "Type"};
            List<String> values = new ArrayList<>();

            values.add(GradeUtils.getUserID());
            values.add("" + mobilecode);
            // Relies on a bank having been selected; submit is enabled only when bankID is not -1,
            // which is set only together with cutValueBean.
            values.add("" + cutValueBean.getDictKey());
            values.add(bankuser);
            values.add(banknum);
            values.add(bankModel == null ? "0" : String.valueOf(bankModel.getID())); //0 添加，否则为已绑定账户的ID

            PostHttp1(4, apiName, key, values);
        }

    }

    /**
     * 发送验证码
     */
    private void sendBanksms() {
        // The loading dialog shown here is dismissed in the request 3 handling or in onError.
        Util.showDialog(getSupportFragmentManager());
        String api = "User/GetYzm";
        String[] keys = new String[]{"MyUserId", "Mobile", "SmsType", "UseType"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(GradeUtils.getBindMobile());
        // Sent as chosen in click(): 10 for a text code, 11 for a voice call.
        values.add("" + SmsStyle);
        values.add("13");
        PostHttp1(3, api, keys, values);

    }

    @Subscriber(tag = "WithdrawalsAccount")
    private void bankSelect(String bank) {

    }


    private int SmsStyle = 10;
    /**
     * Field lengths cached by afterTextChanged and read by the picker callback, so both paths
     * apply the same submit rule.
     */
    int emsLen = 0;
    int nameLen = 0;
    int accountLen = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Submit is enabled only when the code, name and account fields are all non-empty and bankID
     * is not -1; otherwise it stays gray and disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {

        emsLen = et_ems.getText().length();
        nameLen = et_name.getText().length();
        accountLen = et_account.getText().length();
        //银行卡
        tv_confirm.setBackgroundResource((emsLen > 0 && nameLen > 0 && accountLen > 0 && bankID != -1) ? R.drawable.btn_cricle_blue : R.drawable.btn_cricle_gray);
        tv_confirm.setEnabled((emsLen > 0 && nameLen > 0 && accountLen > 0 && bankID != -1));

    }

    /**
     * Dialog row 0 selects a text code (10); any other row selects voice (11). The code is sent
     * right away.
     */
    @Override
    public void click(int index, int tag) {
        SmsStyle = (index == 0 ? 10 : 11);
        sendBanksms();
    }

    /**
     * 获取银行信息
     */
    private void getMyBankInfo() {
        String apiName = "Bank/GetUserBindingBankInfo";
        String[] key = new String[]{"MyUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(2, apiName, key, values);
    }


    /**
     * 获取平台银行列表
     */
    private void GetDictList() {
        String apiName = "Bank/GetPlatformBankInfo";
        String[] key = new String[]{};
        List<String> values = new ArrayList<>();
        PostHttp1(1, apiName, key, values);
    }


    /**
     * Replaces the whole bank list with the JSON array held as a string in Data, then applies the
     * saved binding to it.
     */
    private void analysisGson(String result) throws Exception {
        JSONObject jsonObject = new JSONObject(result);
        String requestResult = jsonObject.getString("Data");
        valueBeanList = GsonTools.fromJsonArray(requestResult, BankModel.class);
        setPageDatas();

    }

    /**
     * The bank list is requested only after the binding reply, so the match in setPageDatas can
     * see bankModel. If request 2 returns a non-1 Tag, the list is never fetched.
     */
    private void updateMyBankInfo(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        String msg = jsonObject.getString("Data");
        bankModel = GsonTools.changeGsonToBean(msg, MyBankModel.class);
        GetDictList();


    }

    /*type 1，查询银行字典表
            type 2，查询我的银行卡
            type 3，获取验证码
            type 4，绑定银行
            type 5，获取用户实名认证姓名*/
    public void PostHttp1(final int type, String apiName, String[] keys, List<String> value) {

        // Delivery stops when the activity is destroyed; the network call runs on the io scheduler
        // and results are handled on the main thread.
        Observable.getInstance().NewPost(apiName, keys, value)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String response) {

                        // Null and empty replies are dropped before parsing; every branch below
                        // treats Tag 1 as success.
                        if (response != null) {
                            if (TextUtils.isEmpty(response)) return;
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Branches on the final type parameter, not the activity's type
                                // field.
                                if (type == 1) { //1，查询银行字典表

                                    // Request types 1 to 4 dismiss the loading dialog; request 5
                                    // leaves it alone.
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        analysisGson(response);

                                    }

                                } else if (type == 2) { //2，查询我的银行卡


                                    Util.dismissLoading();
                                    int tag = jsonObject.getInt("Tag");
                                    if (tag == 1) {
                                        updateMyBankInfo(response);

                                    }

                                } else if (type == 3) { //3，获取验证码

                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        //发送成功
                                        ToastUtils.showShort(SmsStyle == 10 ? "验证码发送成功" : "语音验证码发送成功\n请注意接听电话");
                                        // The countdown always runs on the text-code view,
                                        // whichever style was sent.
                                        timer(60, tv_get_ems, SmsStyle);

                                    } else {
                                        // On failure the choose dialog opens again so the user can
                                        // retry with either style.
                                        FragmentImgDialog.create(-1, getResources().getStringArray(R.array.ems_choose))
                                                .setmChooseListener(RmWithdrawalsAccountActivity.this)
                                                .show(getSupportFragmentManager(), "pics");
                                    }

                                } else if (type == 4) { //4，绑定银行

                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        // A successful binding closes the screen.
                                        finish();
                                    } else {
                                        // isNull is true when Message is absent or JSON null, and
                                        // the generic failure toast covers both.
                                        if (!jsonObject.isNull("Message")) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        } else {
                                            ToastUtils.showShort("绑定账户失败");
                                        }
                                    }

                                } else if (type == 5) { //5，获取用户实名认证姓名
                                    if (jsonObject.getInt("Tag") == 1) {
                                        // The name is filled in and made non-focusable so the
                                        // verified real name can't be edited.
                                        if (!jsonObject.getJSONObject("Data").isNull("RealName")) {
                                            et_name.setText(jsonObject.getJSONObject("Data").getString("RealName"));
                                            et_name.setFocusable(false);
                                        }
                                    } else {
                                        // If Message is absent, getString throws a JSONException,
                                        // which the catch below handles.
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    }
                                }


                            } catch (JSONException e) {
                                // Parse errors are only printed; the screen keeps its current
                                // state.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures reach onError, which shows a retry toast and dismisses
                        // any loading dialog.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

}
