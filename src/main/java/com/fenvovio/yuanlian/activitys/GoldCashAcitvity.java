/*
 * Shows the user's withdrawable gold balance, a paged history of past withdrawals and the bound
 * payout account, and checks a withdrawal amount before handing it to CashTipActivity. Each
 * onResume sends three requests: user info and history page 1 through GetHttp2, and bank info
 * through PostHttp1. Their replies come back on the main thread and fill shared fields.
 * availablePrice is set by updateUserinfo and read by onTextChanged to enable or disable the
 * submit button. The history paging keeps its state in pageIndex, replyPage and RecordCount across
 * GetHttp2, updateGold and the refresh-layout callbacks.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.CashDetailAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.CashDetailModel;
import com.fenvovio.yuanlian.models.MyBankModel;
import com.fenvovio.yuanlian.models.UserInfoModel;
import com.fenvovio.yuanlian.user.RmWithdrawalsAccountActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.wight.MyTextView;
import com.fenvovio.yuanlian.wight.SpaceItemDecoration;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils injects the layout and the annotated views. The class is its own delegate for
 * pull-to-refresh and load-more, and its own TextWatcher for the amount field.
 */
@ContentView(R.layout.activity_gold_cash)
public class GoldCashAcitvity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, TextWatcher {

    @ViewInject(R.id.bgarl_diamond)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_diamond)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_balance)
    TextView tv_balance;
    @ViewInject(R.id.tv_frozen)
    TextView tv_frozen;
    @ViewInject(R.id.et_amount)
    EditText et_amount;
    @ViewInject(R.id.tv_available_capital)
    TextView tv_available_capital;
    @ViewInject(R.id.sub_text)
    TextView sub_text;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.line)
    ImageView line;

    private CashDetailAdapter adapter;
    private List<CashDetailModel> datalist;
    private BGANormalRefreshViewHolder refreshViewHolder;

    /**
     * Total record count from the latest accepted history reply. While it is 0, load-more ends at
     * once.
     */
    private int RecordCount = 0;
    /**
     * Last page that was applied to datalist. It starts at 1 and is moved only by updateGold,
     * never when a request is sent.
     */
    private int pageIndex = 1;
    /**
     * Used only in the load-more bound check. It is not sent to the server.
     */
    private int pageSize = 10;
    /**
     * Page number of the reply being applied. GetHttp2 sets it just before calling updateGold,
     * which reads it.
     */
    private int replyPage = 1;
    /**
     * Gold balance minus frozen gold, rounded to two decimals. It stays 0 until the user-info
     * reply arrives, so any typed integer above 0 counts as too much.
     */
    private float availablePrice = 0;
    private UserInfoModel model;


    @ViewInject(R.id.rl_bank)
    RelativeLayout rl_bank;

    @ViewInject(R.id.rl_type)
    RelativeLayout rl_type;

    @ViewInject(R.id.rl_wx)
    RelativeLayout rl_wx;
    @ViewInject(R.id.tv_bank_name)
    TextView tv_bank_name;
    @ViewInject(R.id.tv_wx_hint)
    MyTextView tv_wx_hint;
    @ViewInject(R.id.tv_bank_number)
    TextView tv_bank_number;

    @ViewInject(R.id.iv_bank_head)
    ImageView iv_bank_head;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        line.setVisibility(View.VISIBLE);
        tv_title.setText("提现");
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CashDetailAdapter(this, 2);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(this, 1)));
        recyclerView.setAdapter(adapter);
        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // Hides the load-more footer view. Progress is shown by the loading dialog that
        // onBGARefreshLayoutBeginLoadingMore opens.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        // Every keystroke reruns onTextChanged, which checks the amount against availablePrice.
        et_amount.addTextChangedListener(this);
    }

    @Subscriber(tag = "modify")
    private void modify(boolean modify) {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        // Matches the register in initView.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Null until a successful bank-info reply. The submit click refuses to go on while it is null.
     */
    private MyBankModel bankModel;

    private boolean BangWX;

    /**
     * Sent as request type 1, so a successful reply goes to updateUserinfo.
     */
    private void getUserInfo() {
        String hanttp5 = "User/GetUserInfo";
        String[] ps5 = new String[]{"UserId"};
        List<String> list5 = new ArrayList<>();
        list5.add(GradeUtils.getUserID());
        GetHttp2(1, hanttp5, ps5, list5);
    }

    /**
     * Called from onResume and from pull-to-refresh. As type 2, its reply is checked in GetHttp2
     * and applied in updateGold.
     */
    private void getCashList() {
        String hanttp5 = "Gold/GetWithdrawPageList";
        String[] ps5 = new String[]{"PageIndex", "UserId"};
        // Page 1 is requested, and its reply makes updateGold replace the list rather than append to it.
        List<String> list5 = new ArrayList<>();
        list5.add("1");
        list5.add(GradeUtils.getUserID());
        GetHttp2(2, hanttp5, ps5, list5);
    }

    /**
     * Requests the page after pageIndex. pageIndex is raised only when that page arrives.
     */
    private void getCashListAppend() {
        String hanttp5 = "Gold/GetWithdrawPageList";
        String[] ps5 = new String[]{"PageIndex", "UserId"};
        List<String> list5 = new ArrayList<>();
        // Example: with pageIndex 2 the request carries PageIndex "3".
        list5.add((pageIndex + 1) + "");
        list5.add(GradeUtils.getUserID());
        GetHttp2(2, hanttp5, ps5, list5);
    }

    /**
     * Decides by the page string that was sent. "1" came from onResume or pull-to-refresh, so only
     * the refresh indicator ends. Any other page came from load-more, which opened the loading
     * dialog and the loading-more state, so both are closed.
     */
    private void finishListLoad(List<String> list5) {
        if ("1".equals(list5.get(0))) {
            mRefreshLayout.endRefreshing();
        } else {
            Util.dismissLoading();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Takes the Data object as a UserInfoModel. Example: GoldBal 150.5 and GoldFreeze 20.25 give
     * availablePrice 130.25. tv_balance then shows "130.25元", the available amount rather than the
     * gross balance.
     */
    private void updateUserinfo(JSONObject json1) throws JSONException {
        String listJson = json1.getString("Data");
        model = GsonTools.changeGsonToBean(listJson, UserInfoModel.class);
        if (model != null) {
            availablePrice = getHaverice(model.getGoldBal(), model.getGoldFreeze());
            tv_balance.setText(String.valueOf(availablePrice) + "元");
            tv_frozen.setText(String.valueOf(model.getGoldFreeze()) + "元");
            tv_available_capital.setText(getResources().getString(
                    R.string.s_available_price_cr, availablePrice != 0 ? ("" + availablePrice) : "0.00"
            ));
            tv_available_capital.setTextColor(ContextCompat.getColor(this, R.color.text_color_content));
        }
    }

    public void GetHttp2(final int type, String hanttp5, String[] ps5, final List<String> list5) {
        // Sends a GET through Observable.NewGet. bindUntilEvent drops the subscription on DESTROY,
        // the network work runs on the io scheduler, and the callbacks run on the main thread.
        Observable.getInstance().NewGet(hanttp5, ps5, list5)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())               // 2 在io线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  // 3 在主线程显示结果
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);

                                if (type == 1) {

                                    // A Tag of 1 marks a successful reply. Other tags are ignored
                                    // without a message.
                                    if (json.getInt("Tag") == 1) {
                                        updateUserinfo(json);
                                    }

                                } else if (type == 2) {
                                    int page = Integer.parseInt(list5.get(0));
                                    // A list reply is applied only for page 1 or for the page
                                    // right after pageIndex. Example: once pageIndex is 2, a late
                                    // second reply for page 2 is dropped, so its rows are not
                                    // appended twice.
                                    if (json.getInt("Tag") == 1 && (page == 1 || page == pageIndex + 1)) {
                                        replyPage = page;
                                        updateGold(json);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Each list reply, whether empty, unsuccessful or unparsable, closes its
                        // indicators.
                        if (type == 2) {
                            finishListLoad(list5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only list requests report a network failure. A failed user-info request
                        // leaves the old values on screen.
                        if (type == 2) {
                            ToastUtils.showLong("网络错误，请重试");
                            finishListLoad(list5);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                });


    }

    /**
     * Example: with pageIndex 1, an accepted page-2 reply of 10 rows sets pageIndex to 2 and grows
     * the list from 10 to 20 rows. A page-1 reply replaces the list whatever it held.
     */
    private void updateGold(JSONObject json) throws Exception {
        String listJson = json.getString("Data");
        // Total is stored before the rows are parsed, so it is updated even when the parse yields
        // null.
        RecordCount = json.getInt("Total");
        List<CashDetailModel> newdatalist = GsonTools.fromJsonArray(listJson, CashDetailModel.class);
        // A null parse result leaves the list and pageIndex untouched. The refresh indicator is
        // closed in GetHttp2.
        if (newdatalist == null) {
            return;
        }
        // replyPage is the page this reply was requested for. Page 1 replaces the list and the
        // next page is appended.
        pageIndex = replyPage;
        if (pageIndex == 1) {
            datalist = newdatalist;
        } else {
            if (datalist == null) {
                datalist = new ArrayList<>(0);
            }
            datalist.addAll(newdatalist);
        }
        // The adapter gets the same list instance that later pages append to.
        adapter.setLists(datalist, null);
        mRefreshLayout.endRefreshing();
    }

    /**
     * Sent as POST type 2, so PostHttp1 passes a successful reply to updateMyBankInfo.
     */
    private void getMyBankInfo() {
        String hanttp5 = "Bank/GetUserBindingBankInfo";
        String[] ps5 = new String[]{"MyUserId"};
        List<String> list5 = new ArrayList<>();
        list5.add(GradeUtils.getUserID());
        PostHttp1(2, hanttp5, ps5, list5);
    }

    /**
     * Each double goes through its string form into BigDecimal, so the subtraction is decimal.
     * Example: 0.3 minus 0.1 gives 0.2, where double subtraction gives 0.19999999999999998. The
     * result is then cut to float and rounded.
     */
    private float getHaverice(double currentBal, double fBLockBal) {

        BigDecimal b1 = new BigDecimal("" + currentBal);
        BigDecimal b2 = new BigDecimal("" + fBLockBal);
        float amount = b1.subtract(b2).floatValue();
        return RetainPrice(amount);
    }

    private float RetainPrice(float money) {
        // Scales by 100, rounds to the nearest int, then scales back. Example: 12.3456 becomes
        // 1234.56, then 1235, then 12.35.
        return Math.round(money * 100) / (float) 100;
    }

    private void setPageDatas() {
        String[] bank_names = getResources().getStringArray(R.array.bank_names);

        // Once an account is bound, only the bank row stays visible. The WeChat row and the
        // add-account row are hidden.
        rl_wx.setVisibility(View.GONE);
        rl_bank.setVisibility(View.VISIBLE);
        rl_type.setVisibility(View.GONE);
        checkWXtx = false;

        // The ID picks both the name and the icon. 10, 11 and 23 take the last three names. IDs 12
        // to 21 take the name at ID-11 and the icon at case ID-12. Example: 14 gives name index 3
        // and the case 2 icon.
        int bankID = bankModel.getBankID();
        if (bankID == 10) {
            tv_bank_name.setText(bank_names[bank_names.length - 3]);
            iv_bank_head.setImageResource(R.mipmap.icon_bank_zfb);
        } else if (bankID == 11) {
            tv_bank_name.setText(bank_names[bank_names.length - 2]);
            iv_bank_head.setImageResource(R.mipmap.icon_bank_cft);
        } else if (bankID <= 21) {
            tv_bank_name.setText(bank_names[bankID - 11]);
            switch (bankID - 12) {
                case 0:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_gsyh);
                    break;
                case 1:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_nyyh);
                    break;
                case 2:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_jsyh);
                    break;
                case 3:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_jtyh);
                    break;
                case 4:
                    iv_bank_head.setImageResource(R.mipmap.icon_yzyh);
                    break;
                case 5:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_zgyh);
                    break;
                case 6:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_gdyh);
                    break;
                case 7:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_zsyh);
                    break;
                case 8:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_xyyh);
                    break;
                case 9:
                    iv_bank_head.setImageResource(R.mipmap.icon_bank_pfyh);
                    break;
            }
        } else if (bankID == 23) {
            tv_bank_name.setText(bank_names[bank_names.length - 1]);
            iv_bank_head.setImageResource(R.mipmap.icon_bank_zxyh);
        } else {
            // An ID that matches no branch is only logged, and the name and icon views keep
            // whatever they showed before.
            LogUtil.e("未匹配到符合银行");
        }

        // Account number and account holder are joined by a tab.
        tv_bank_number.setText(bankModel.getBankAcc() + "\t" + bankModel.getBankUser());

    }

    /**
     * xUtils routes clicks on each of these IDs here.
     */
    @Event({R.id.sub_text, R.id.rl_wx, R.id.rl_bank, R.id.tv_txsxf, R.id.ll_left, R.id.rl_type, R.id.txt_right})
    private void clickpup(View view) {
        if (view.getId() == R.id.txt_right) {

        } else if (R.id.ll_left == view.getId()) {
            finish();
        } else if (R.id.rl_type == view.getId()) {
            startActivity(new Intent(this, RmWithdrawalsAccountActivity.class));
        } else if (R.id.rl_wx == view.getId()) {
        } else if (R.id.rl_bank == view.getId()) {
            startActivity(new Intent(this, RmWithdrawalsAccountActivity.class));
        } else if (R.id.sub_text == view.getId()) {

            // Submission needs a bound account from getMyBankInfo.
            if (bankModel == null) {
                ToastUtils.showShort("请先配置提现银行卡信息");
                return;
            }

            int price = 0;
            try {
                // Only whole numbers parse. Example: "100.5" fails and shows the invalid-amount
                // toast.
                price = Integer.parseInt(et_amount.getText().toString().trim());
            } catch (Exception e) {
                ToastUtils.showShort("请输入正确的金额");
                return;
            }


            // Only the lower limit of 100 is checked here. The upper limit against availablePrice
            // comes from onTextChanged disabling sub_text.
            if (price >= 100) {
                startActivity(new Intent(this, CashTipActivity.class).putExtra("price", et_amount.getText().toString().trim()));
            } else {
                ToastUtils.showShort("提现金额最低为100元");
            }
        } else if (R.id.tv_txsxf == view.getId()) {
            // Shows the withdrawal fee explanation. Both dialog callbacks do nothing.
            new MyDialogHint<>().create(1, 1, "尊敬用户您好，由于银行及第三方支付机构会对本公司收取转账手续费，因此，本公司对于提现业务也施行收取提现手续费的政策，给您带来的不便我们深表歉意，具体手续费收取标准如下：\n" +
                            "收取3%手续费,四舍五入保留两位小数；\n注：提现手续费是从提现金额内扣除，如申请提现金额100元，到账金额97元。", "提现手续费",
                    "知道了", "-1").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                @Override
                public void dialogconfirm(int i, Object object) {

                }

                @Override
                public void dialogCancel(int i, Object o) {

                }
            }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
        }
    }

    /**
     * 提现申请
     */
    private void UserWithdrawApply(String Bal, String PayPass) {
        // The loading dialog opened here is closed by PostHttp1 when the reply or the error
        // arrives.
        Util.showDialog(getSupportFragmentManager());

        String hanttp5 = "Gold/UserWithdraw";
        String[] ps5 = new String[]{"UserID", "Bal", "PayPass", "VerifyStr"};
        List<String> list5 = new ArrayList<>();
        list5.add(GradeUtils.getUserID());
        list5.add(Bal + "");
        list5.add(PayPass);
        list5.add("");
        PostHttp1(1, hanttp5, ps5, list5);

    }

    /**
     * @param type 1 提现申请2已绑定银行卡
     */
    public void PostHttp1(final int type, String hanttp5, String[] ps5, final List<String> list5) {
        Observable.getInstance().NewPost(hanttp5, ps5, list5)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The loading dialog is closed on every reply, before any parsing.
                        Util.dismissLoading();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);
                                if (type == 1) {
                                    if (json.getInt("Tag") == 1) {
                                        ToastUtils.showShort("申请提现成功");
                                    } else {
                                        // The server's Message text is preferred when it is
                                        // present. Otherwise a generic failure toast is shown.
                                        if (!json.isNull("Message")) {
                                            ToastUtils.showShort(json.getString("Message"));
                                        } else {
                                            ToastUtils.showShort("申请提现失败");
                                        }
                                    }
                                } else if (type == 2) {
                                    Util.dismissLoading();
                                    if (json.getInt("Tag") == 1) {
                                        updateMyBankInfo(s);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both request types show a network-error toast on failure.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }

                });


    }

    private void updateMyBankInfo(String s) throws JSONException {
        // Reparses the raw reply string and binds the Data object to bankModel.
        JSONObject json = new JSONObject(s);
        String listJson = json.getString("Data");
        bankModel = GsonTools.changeGsonToBean(listJson, MyBankModel.class);
        if (bankModel != null) {
            setPageDatas();
        } else {
            // With no bound account, the add-account row is shown instead of the bank row.
            rl_type.setVisibility(View.VISIBLE);
            rl_bank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Reloads all three requests each time the screen comes back, for example after
        // RmWithdrawalsAccountActivity. The history list restarts at page 1 each time.
        super.onResume();
        getUserInfo();
        getCashList();
        getMyBankInfo();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with RecordCount 25 and pageSize 10, pageIndex 1 gives 10, which is less than
        // 25, so page 2 loads. pageIndex 3 gives 30, which is not less than 25, so loading ends.
        if (RecordCount == 0 || !(pageIndex * pageSize < RecordCount))
            refreshLayout.endLoadingMore();
        else {
            Util.showDialog(getSupportFragmentManager());
            // The next page is requested after a 200 ms delay. pageIndex is raised only when that
            // page arrives, and the spinner and the load-more indicator close on the reply or error.
            // Returning true keeps the layout in its loading-more state until endLoadingMore runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCashListAppend();
                }
            }, 200);
            return true;
        }
        // Returning false tells the layout that no load is in progress.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1. The indicator is closed when the reply or error
        // arrives.
        getCashList();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field itself rather than the s argument. Both hold the same text at this
        // point.
        int length = et_amount.getText().length();
        String s1 = et_amount.getText().toString();
        if (length > 0) {
            int price = 0;
            try {
                // Text that is not a whole number leaves price at 0, which enables the button.
                // Example: "12.5" enables it, and the submit click then rejects the text when it
                // fails to parse.
                price = Integer.parseInt(s1);
            } catch (Exception e) {

            }
            // Example: with availablePrice 130.25, typing 131 shows the red warning and disables
            // submission, while 130 passes.
            if (price > availablePrice) {
                tv_available_capital.setText("输入金额超过可用资金");
                tv_available_capital.setTextColor(ContextCompat.getColor(this, R.color.red));
                sub_text.setEnabled(false);
            } else {
                tv_available_capital.setText(getResources().getString(
                        R.string.s_available_price_cr, availablePrice != 0 ? ("" + availablePrice) : "0.00"
                ));
                tv_available_capital.setTextColor(ContextCompat.getColor(this, R.color.text_color_content));
                sub_text.setEnabled(true);

            }
        } else {
            tv_available_capital.setText(getResources().getString(
                    R.string.s_available_price_cr, availablePrice != 0 ? ("" + availablePrice) : "0.00"
            ));
            tv_available_capital.setTextColor(ContextCompat.getColor(this, R.color.text_color_content));
            // An empty field always disables submission.
            sub_text.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    boolean checkWXtx = false;


    /**
     * A confirm with code 2 sends the typed amount and the dialog's entered string to
     * UserWithdrawApply. A cancel with code 2001 opens the password dialog again with this same
     * listener.
     */
    private MyDialogHint.MyDialogHintOnclickListener rechargeOnclickListener = new MyDialogHint.MyDialogHintOnclickListener<String>() {
        @Override
        public void dialogconfirm(int i, String o) {
            if (i == 2) {
                UserWithdrawApply(et_amount.getText().toString().trim(), o);
            }
        }

        @Override
        public void dialogCancel(int i, String o) {
            if (i == 2001) {
                new MyDialogHint<>()
                        .create(2, 2, "请输入支付密码", "请输入支付密码", "支付密码不能为空", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, true)
                        .setMyDialogHintOnclickListener(rechargeOnclickListener).show(getSupportFragmentManager(), MyDialogHint.class.getName());
            }
        }
    };
}
