/*
 * Runs the screen for revoking and refunding a room order. The order arrives as the "order" intent
 * extra. The user picks one of eight preset reason labels (tv1–tv8), or picks tv9 and types a
 * reason into et_content, then submits. Submitting posts Order/OrderRevoke with the order's serial
 * number, the user id, a fixed type and the reason. The shared field content holds the chosen
 * reason: setCheck writes it, revoke may replace it with typed text, and a successful response
 * hands it back to the caller as the "comment" result extra.
 */
package com.fenvovio.yuanlian.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.OrderStateListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 包房订单-撤销界面
 */
@ContentView(R.layout.activity_room_order_revoke)
public class RoomOrderRevokeAcitvity extends BaseActivity implements IRcClickListener<GuildModel> {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.btn_left)
    ImageView btn_left;
    @ViewInject(R.id.tv1)
    TextView tv1;
    @ViewInject(R.id.tv2)
    TextView tv2;
    @ViewInject(R.id.tv3)
    TextView tv3;
    @ViewInject(R.id.tv4)
    TextView tv4;
    @ViewInject(R.id.tv5)
    TextView tv5;
    @ViewInject(R.id.tv6)
    TextView tv6;
    @ViewInject(R.id.tv7)
    TextView tv7;
    @ViewInject(R.id.tv8)
    TextView tv8;
    @ViewInject(R.id.tv9)
    TextView tv9;
    @ViewInject(R.id.et_content)
    EditText et_content;
    @ViewInject(R.id.tv_count)
    TextView tv_count;
    @ViewInject(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Order being revoked, read from the intent; orderRevoke reads its serial number, so a request
     * needs it to be present.
     */
    private RoomOrderModel orderModel;
    private List<GuildModel> data = new ArrayList<>();
    private OrderStateListAdapter adapter;
    /**
     * Reason that will be sent. It starts empty, so submitting before any label is picked falls
     * back to the typed text in revoke.
     */
    private String content = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("撤销并退款");
        // The "order" extra must hold a RoomOrderModel, or this cast throws; a missing extra
        // yields null.
        orderModel = (RoomOrderModel) getIntent().getSerializableExtra("order");
        // Without an order there is no serial number to send, so the user is told and the screen
        // is left.
        if (orderModel == null) {
            ToastUtils.showShort("订单信息不存在");
            onBackPressed();
        }

        /**
         * 输入框
         */
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The count is display only, so typing 37 characters shows "37/100"; this watcher
                // does not cut the text at 100.
                tv_count.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    /**
     * 撤销订单
     */
    private void orderRevoke(String content) {
        // The loading dialog opened here is closed by Util.dismissLoading in the onError or
        // onComplete callback of PostHttp1.
        Util.showDialog(getSupportFragmentManager());
        String apiName = "Order/OrderRevoke";
        // keys and values are paired by index, so the four add calls below must stay in this
        // order: SerialNo, UserId, Type, Comment.
        String[] keys = {"SerialNo", "UserId", "Type", "Comment"};
        List<String> values = new ArrayList<>();
        values.add(orderModel.getSerialNo());
        values.add(GradeUtils.getUserID());
        values.add("1");
        values.add(content);
        // Request type 1 picks the revoke-response branch in onNext.
        PostHttp1(1, apiName, keys, values);
    }

    /**
     * 点击事件
     */
    @Event(value = {R.id.btn_left, R.id.tv_commit,
            R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8,
            R.id.tv9,
    })
    private void clickpup(View view) {
        // Clicks on the back arrow, the submit button and the nine reason labels are bound to this
        // one method by the xUtils Event annotation.
        int id = view.getId();
        switch (id) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_commit://提交
                revoke();
                break;
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
            case R.id.tv7:
            case R.id.tv8:
            case R.id.tv9:
                // All nine labels go through setCheck, which keeps only one reason selected at a
                // time.
                setCheck(view.getId());
                break;
        }
    }

    /**
     * 撤销
     */
    private void revoke() {
        // An empty content or an enabled input box means no preset reason is selected, or tv9
        // (free text) is selected, so the typed text is used instead.
        if (content == null || Objects.equals(content, "") || et_content.isEnabled()) {
            // For example, after tv3 is picked, content holds its label and the editor is
            // disabled, so the label is kept. After tv9 is picked, content is "" and the editor is
            // enabled, so the typed text replaces it.
            content = et_content.getText().toString();
        }
        // If the reason is still empty after the fallback, no request is sent and the user is
        // asked to choose a reason.
        if (content == null || Objects.equals(content, "")) {
            ToastUtils.showShort("请选择撤销原因");
        } else {
            orderRevoke(content);
        }
    }

    /**
     * 选中撤销原因，tv9为自行输入
     *
     * @param id 被点击的控件id
     */
    private void setCheck(int id) {

        // Each block styles the clicked label as selected (white text, cr_currency_bg2) and every
        // other label as unselected (purple text, cr_currency_bg). For example, clicking tv4 sets
        // content to tv4's text and leaves tv1–tv3 and tv5–tv9 unselected.
        if (id == R.id.tv1) {
            content = tv1.getText().toString();
            tv1.setTextColor(getResources().getColor(R.color.white));
            tv1.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv1.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv1.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        if (id == R.id.tv2) {
            content = tv2.getText().toString();
            tv2.setTextColor(getResources().getColor(R.color.white));
            tv2.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv2.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv2.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        if (id == R.id.tv3) {
            content = tv3.getText().toString();
            tv3.setTextColor(getResources().getColor(R.color.white));
            tv3.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv3.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv3.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        if (id == R.id.tv4) {
            content = tv4.getText().toString();
            tv4.setTextColor(getResources().getColor(R.color.white));
            tv4.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv4.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv4.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        if (id == R.id.tv5) {
            content = tv5.getText().toString();
            tv5.setTextColor(getResources().getColor(R.color.white));
            tv5.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv5.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv5.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        if (id == R.id.tv6) {
            content = tv6.getText().toString();
            tv6.setTextColor(getResources().getColor(R.color.white));
            tv6.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv6.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv6.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        if (id == R.id.tv7) {
            content = tv7.getText().toString();
            tv7.setTextColor(getResources().getColor(R.color.white));
            tv7.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv7.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv7.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        if (id == R.id.tv8) {
            content = tv8.getText().toString();
            tv8.setTextColor(getResources().getColor(R.color.white));
            tv8.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            tv8.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv8.setBackgroundResource(R.drawable.cr_currency_bg);
        }

        // Picking tv9 clears content, so revoke falls back to the editor text. It also enables and
        // focuses the editor and opens the keyboard.
        if (id == R.id.tv9) {
            content = "";
            et_content.setEnabled(true);
            et_content.requestFocus();
            new Util().showKeyBoard(this, et_content);
            tv9.setTextColor(getResources().getColor(R.color.white));
            tv9.setBackgroundResource(R.drawable.cr_currency_bg2);
        } else {
            // Any preset label clears and disables the editor and hides the keyboard. With the
            // editor disabled, revoke keeps the preset label in content.
            et_content.setText("");
            et_content.setEnabled(false);
            Util.closeKeyBoard(this, et_content);
            tv9.setTextColor(getResources().getColor(R.color.color_8B3BFC));
            tv9.setBackgroundResource(R.drawable.cr_currency_bg);
        }
    }

    @Override
    public void onItemClick(View view, GuildModel bean, int position, int index) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the app's ActivityManager registry when it is destroyed.
        ActivityManager.getInstance().removeActivity(this);

    }

    /**
     * 网络请求
     *
     * @param type    1撤销订单
     * @param apiName
     * @param str
     * @param cont
     */
    public void PostHttp1(final int type, final String apiName, String[] str, List<String> cont) {
        // The subscription is bound to the DESTROY event, so it is dropped if the screen is
        // destroyed mid-request. The request runs on the io scheduler, and the callbacks run on
        // the main thread so that toasts and setResult touch the UI from there.
        Observable.getInstance().NewPost(apiName, str, cont)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // An empty or null body is ignored without a toast; the dialog still
                            // closes in onComplete.
                            if (s != null && !TextUtils.isEmpty(s)) {
                                /**
                                 * type用来区分接口
                                 */
                                if (type == 1) {
                                    JSONObject obj = new JSONObject(s);
                                    // A Tag of 1 counts as success: the reason is returned as
                                    // "comment" with RESULT_OK and the screen closes. Any other
                                    // Tag shows the server's Message, or a generic failure text if
                                    // Message is empty.
                                    if (obj.getInt("Tag") == 1) {
                                        ToastUtils.showShort("已申请撤销订单");
                                        Intent intent = new Intent();
                                        intent.putExtra("comment", content);
                                        RoomOrderRevokeAcitvity.this.setResult(Activity.RESULT_OK, intent);
                                        onBackPressed();
                                    } else if (!TextUtils.isEmpty(obj.optString("Message"))) {
                                        // optString is used above for the emptiness check because
                                        // it yields "" for a missing key, while getString here is
                                        // reached only when Message exists and is non-empty.
                                        ToastUtils.showShort(obj.getString("Message"));
                                    } else {
                                        ToastUtils.showShort("撤销失败");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures, such as a missing Tag key, are only logged; the user
                            // sees no message, and the dialog is closed by onComplete.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or stream error shows a retry message and closes the loading
                        // dialog, because onComplete is not called after onError.
                        ToastUtils.showShort("网络异常，请稍后再试！");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog after the response has been handled, including
                        // when onNext showed a failure message.
                        Util.dismissLoading();
                    }
                });
    }

    private void updatePlatformCommission(JSONObject object) throws Exception {

    }
}
