/*
 * Withdrawal confirmation screen: initView shows the amount passed in the "price" extra, and
 * tapping tv3 opens a password dialog whose confirm callback sends a withdrawal request for that
 * amount with the entered password. PostHttp1 posts the request through the RxJava Observable
 * wrapper, bound to this activity's lifecycle, and either toasts success and closes the screen or
 * shows the server's Message. WX_UserWithdrawApply sends the request through the Http helper's
 * callback instead; there a Result of -5 opens a wrong-password dialog tagged 2001, whose cancel
 * action reopens the password prompt. The shared listener ties the two dialogs together by their
 * tags.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 *提现
 */

@ContentView(R.layout.actiivty_gold_cash_tip)
public class CashTipActivity extends BaseActivity {
    @ViewInject(R.id.tv1)
    TextView tv1;
    @ViewInject(R.id.tv2)
    TextView tv2;
    @ViewInject(R.id.tv4)
    TextView tv4;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    private String price="";
    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("提现申请");
        // getStringExtra yields null when the extra is absent, and the string concatenation below
        // then prints "null" as the amount.
        price=getIntent().getStringExtra("price");
        tv1.setText("您正在提交一笔金额为“" + price + "元”的提现申请，在确定提交之前请知晓以下事项：");
        Util.setTextColor(tv4, "在线客服", "#5190FF");
    }


    /**
     * One listener serves both dialogs, told apart by tag: 2 is the password prompt, 2001 the
     * wrong-password notice.
     */
    private MyDialogHint.MyDialogHintOnclickListener rechargeOnclickListener = new MyDialogHint.MyDialogHintOnclickListener<String>() {
        @Override
        public void dialogconfirm(int tag, String param) {
            // param is the text typed into the password prompt; price is the amount read in
            // initView.
            if (tag == 2)
                UserWithdrawApply(price, param);
        }

        @Override
        public void dialogCancel(int tag, String parm) {
            // Cancelling the 2001 notice rebuilds the same tag-2 password prompt, so the next
            // confirm again reaches UserWithdrawApply.
            if (tag == 2001) {
                new MyDialogHint<>().create(2, 2, "请输入支付密码", "请输入支付密码", "支付密码不能为空", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, true).
                        setMyDialogHintOnclickListener(rechargeOnclickListener).
                        show(getSupportFragmentManager(), MyDialogHint.class.getName());
            }
        }
    };

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({R.id.ll_left, R.id.tv3, R.id.copy})
    private void MyOnlick(View v) {
        switch (v.getId()) {
            case R.id.tv3:
                new MyDialogHint<>().create(2, 2, "请输入支付密码", "请输入支付密码", "支付密码不能为空", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, true).
                        setMyDialogHintOnclickListener(rechargeOnclickListener).
                        show(getSupportFragmentManager(), MyDialogHint.class.getName());

                break;
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.copy:
                break;
        }
    }


    private void UserWithdrawApply(String Bal, String PayPass) {
        Util.showDialog(getSupportFragmentManager());
        String url = "Gold/UserWithdraw";
        // Keys and values are kept in the same order, four entries each; VerifyStr is sent empty.
        String[] key = {"UserID", "Bal", "PayPass", "VerifyStr"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(Bal + "");
        values.add(PayPass);
        values.add("");
        PostHttp1(1, url, key, values);
    }

    public void PostHttp1(int type, String Url, String[] ArryKey, final List<String> s) {

        // bindUntilEvent(DESTROY) drops the result if the activity is destroyed first; the request
        // runs on the io scheduler and the callbacks on the main thread.
        Observable.getInstance().NewPost(Url, ArryKey, s).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // The loading dialog opened in UserWithdrawApply is dismissed before
                        // parsing, so it closes even when the body is empty or malformed.
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only type 1, the withdrawal call, is handled; a Tag of 1 means
                                // success and closes the screen.
                                if (type == 1) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showShort("申请提现成功");
                                        finish();
                                    } else {
                                        // Falls back to a generic failure toast when the server
                                        // sends no Message.
                                        if (!jsonObject.isNull("Message"))
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        else
                                            ToastUtils.showShort("申请提现失败");

                                    }
                                }

                            } catch (JSONException e) {
                                // A malformed body is only printed, so the user sees no toast and
                                // the screen stays open.
                                e.printStackTrace();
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

    private void WX_UserWithdrawApply(String Bal, String PayPass) {
        Util.showDialog(getSupportFragmentManager());
        Http.WX_UserWithdrawApply(Bal, PayPass, new Callback.CommonCallback<String>() {

            // onSuccess only stores the body; onFinished, which runs after both success and error,
            // does the parsing.
            public String result;
            public boolean hasError = false;

            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    this.result = s;
                    LogUtil.e(TAG + "\t" + result);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Only HttpException and SocketTimeoutException get a toast; other errors close
                // the loading dialog silently.
                Util.dismissLoading();
                hasError = true;
                if (throwable instanceof HttpException) {
                    ToastUtils.showShort("网络异常，请检查后重试");
                } else if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时，请检查后重试");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                Util.dismissLoading();
                // Skips parsing when onError ran or no body arrived, so a failed request never
                // reaches the JSON steps.
                if (!hasError && result != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A body without Result shows nothing at all.
                        if (!jsonObject.isNull("Result")) {
                            if (jsonObject.getInt("Result") == 1) {
                                ToastUtils.showShort("申请提现成功");
                                // Tells subscribers of getUserInfo to refresh user data after a
                                // successful withdrawal.
                                EventBus.getDefault().post(true, "getUserInfo");
                                onBackPressed();
                            } else {

                                // -5 marks a wrong payment password; the notice dialog is shown
                                // and the Err text is toasted as for any other failure code.
                                if (jsonObject.getInt("Result") == -5) {
                                    new MyDialogHint<>().create(6, 2001,
                                            "支付密码不正确",
                                            "重新输入",
                                            "忘记密码").
                                            setMyDialogHintOnclickListener(rechargeOnclickListener).
                                            show(getSupportFragmentManager(), MyDialogHint.class.getName());
                                }
                                ToastUtils.showShort(jsonObject.getString("Err"));
                            }

                        }
                    } catch (JSONException jsonE) {
                        jsonE.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }
}
