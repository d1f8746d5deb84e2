/*
 * Shows the user's gold balance and a paged list of gold records with pull-to-refresh and
 * load-more, and starts a withdrawal after checking account status. initView fetches the user info
 * as GET type 1 and the first record page as GET type 2. A refresh resets pageIndex to 1 and
 * replaces the list; a load-more raises pageIndex and appends. pageIndex and RecordCount are
 * shared between these triggers and GetHttp2's response handling, which drops stale pages and
 * rolls pageIndex back on failure. The cash button POSTs a settings-status request, and setData
 * sends the user to real-name certification, pay-password setup or the cash screen.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.GoldCashAcitvity;
import com.fenvovio.yuanlian.adapters.user.AccountDiamondAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.DiamondItemModel;
import com.fenvovio.yuanlian.models.SettingStatusModel;
import com.fenvovio.yuanlian.models.UserInfoModel;
import com.fenvovio.yuanlian.plrz.RmCertificationActivity;
import com.fenvovio.yuanlian.user.RmSetPayPsActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.wight.SpaceItemDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_cm_gold)
public class AccountGoldFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.bgarl_diamond)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_diamond)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_gold)
    TextView tv_gold;

    private AccountDiamondAdapter adapter;
    private BGANormalRefreshViewHolder refreshViewHolder;
    /**
     * Holds the records shown so far; page 1 replaces it and later pages are appended to it.
     */
    private List<DiamondItemModel> datalist;

    /**
     * Total record count from the last successful list response's "Total" field; 0 means nothing
     * has loaded yet or the list is empty, and both cases block load-more.
     */
    private int RecordCount = 0;
    /**
     * One-based number of the last page requested; it is raised before an append request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * The end-of-data check assumes each page holds pageSize records; the value is not sent with
     * the request.
     */
    private int pageSize = 10;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getGoldList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // With RecordCount 25: at pageIndex 2, 2*10=20 < 25, so page 3 loads; at pageIndex 3, 30
        // >= 25, so loading stops and false tells the layout nothing more is coming.
        if (RecordCount == 0 || pageIndex * pageSize >= RecordCount) {
            // 没有更多数据
            refreshLayout.endLoadingMore();
            return false;
        }
        Util.showDialog(getFragmentManager());

        // After 200 ms pageIndex is raised and the append request sent; a second timer ends the
        // loading state 1000 ms later, whether or not the response has arrived. Returning true
        // tells the layout loading is under way.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                getGoldListAppend();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Util.dismissLoading();
                        refreshLayout.endLoadingMore();
                    }
                }, 1000);
            }
        }, 200);
        return true;
    }

    private void getUserInfo() {

        String api = "User/GetUserInfo";

        String[] params = new String[]{"UserId"};

        List<String> valueList = new ArrayList<>();
        valueList.add(GradeUtils.getUserID());
        // Type 1 routes the response to updateUserinfo, which fills the balance text.
        GetHttp2(1, api, params, valueList);
    }

    private void getGoldList() {

        String api = "Gold/GetPageList";

        String[] params = new String[]{"PageIndex", "UserId"};

        // Resetting to 1 makes updateGold replace the list, and makes any append response still in
        // flight count as stale in GetHttp2.
        pageIndex = 1;
        List<String> valueList = new ArrayList<>();
        valueList.add(pageIndex + "");
        valueList.add(GradeUtils.getUserID());
        GetHttp2(2, api, params, valueList);
    }

    /**
     * Sends the current pageIndex unchanged, so the caller must raise it first, as the load-more
     * runnable does.
     */
    private void getGoldListAppend() {
        String api = "Gold/GetPageList";

        String[] params = new String[]{"PageIndex", "UserId"};

        List<String> valueList = new ArrayList<>();
        valueList.add(pageIndex + "");
        valueList.add(GradeUtils.getUserID());
        GetHttp2(2, api, params, valueList);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // The balance and list requests run at the same time; their results touch different views,
        // so their order does not matter.
        getUserInfo();

        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new AccountDiamondAdapter(getContext(), 2);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(getContext(), 1)));
        recyclerView.setAdapter(adapter);

        // The true argument enables load-more on the holder; the footer view is then hidden below,
        // so the dialog from the load-more path is the only progress sign.
        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        getGoldList();
    }

    /**
     * Bound by xUtils to the cash button; it starts the status check that decides where the
     * withdrawal goes.
     */
    @Event({R.id.tv_cash})
    private void clicke(View v) {
        if (v.getId() == R.id.tv_cash) {
            getSettingStatus();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Type 1 handles user info and type 2 handles the gold list. Responses whose Tag is not 1
     * and parse errors are dropped without any message; gold list network errors show one.
     */
    public void GetHttp2(final int type, String uri, String[] name, final List<String> value) {
        // bindUntilEvent disposes the request when the fragment is destroyed, so callbacks never
        // touch views afterwards; the request runs on an IO thread and results arrive on the main
        // thread.
        Observable.getInstance().NewGet(uri, name, value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String string) {
                        if (string == null || TextUtils.isEmpty(string)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (type == 1) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    updateUserinfo(jsonObject);
                                }

                            }
                            // 获取金币记录
                            else if (type == 2) {
                                // The page comes from the values captured with this request.
                                // Example: an append for page 3 is pending when a refresh resets
                                // pageIndex to 1, so the page-3 reply is dropped. Page 1 replies
                                // are never dropped.
                                int page = Integer.parseInt(value.get(0));
                                if (page > 1 && page != pageIndex) {
                                    return;
                                }
                                if (jsonObject.getInt("Tag") == 1) {
                                    updateGold(jsonObject);
                                } else {
                                    // A reply whose Tag is not 1 undoes the page raise, so the
                                    // next load-more asks for the same page again.
                                    restorePageIndex(value);
                                    mRefreshLayout.endRefreshing();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only list requests react to errors; they roll the page back and stop the
                        // refresh spinner.
                        if (type == 2) {
                            restorePageIndex(value);
                            mRefreshLayout.endRefreshing();
                            ToastUtils.showLong("网络错误，请重试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lowers pageIndex only when this request's page is still the current one. Example: load-more
     * raised pageIndex to 3 and the request failed, so it returns to 2; if a refresh already set
     * it to 1, it is left alone. Page 1 is never lowered.
     */
    private void restorePageIndex(List<String> value) {
        int page = Integer.parseInt(value.get(0));
        if (page > 1 && page == pageIndex) {
            pageIndex--;
        }
    }

    /**
     * getString and getInt throw JSONException when a field is missing, and GetHttp2 catches it.
     * RecordCount is stored before the records are parsed, so the end-of-data check uses the new
     * total even when parsing yields null.
     */
    private void updateGold(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        RecordCount = jsonObject.getInt("Total");
        List<DiamondItemModel> datalistc = GsonTools.fromJsonArray(data, DiamondItemModel.class);
        // A null parse ends the refresh and returns, so the list stays as it was.
        if (datalistc == null) {
            mRefreshLayout.endRefreshing();
            return;
        }
        // pageIndex can be used here instead of the reply's page because GetHttp2 has already
        // dropped replies for pages that are no longer current.
        if (pageIndex == 1) {
            datalist = datalistc;
        } else {
            // An append can arrive when no page 1 has ever set the list, so an empty list is
            // created to append to.
            if (datalist == null) {
                datalist = new ArrayList<>(0);
            }
            datalist.addAll(datalistc);
        }
        adapter.setLists(datalist, null);
        mRefreshLayout.endRefreshing();
    }

    /**
     * 解析用户信息并显示金币余额
     *
     * @param jsonObject
     * @throws JSONException
     */
    private void updateUserinfo(JSONObject jsonObject) throws JSONException {
        String data = jsonObject.getString("Data");
        // Only the Data field is parsed as the user model; if parsing yields null, the balance
        // text keeps its old value.
        UserInfoModel userBean = GsonTools.changeGsonToBean(data, UserInfoModel.class);
        if (userBean != null) {
            tv_gold.setText(String.valueOf(userBean.getGoldBal()));
        }
    }


    /**
     * 获取用户设置信息（提现）
     */
    private void getSettingStatus() {
        String api = "User/GetSettingStatus";

        String[] params = new String[]{"MyUserId"};

        List<String> valueList = new ArrayList<>();
        valueList.add(GradeUtils.getUserID());
        // Posts with a type of 1, the only type PostHttp1 handles; any other type is parsed and
        // ignored.
        PostHttp1(1, api, params, valueList);
    }


    public void PostHttp1(final int type, String uri, String[] name, List<String> value) {
        //此处Observable为自己封装的Observable
        Observable.getInstance().NewPost(uri, name, value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String string) {
                        if (string == null || TextUtils.isEmpty(string)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (type == 1) {
                                // The loading dialog is dismissed before the Tag check, so it
                                // closes on both the success and the failure path.
                                Util.dismissLoading();
                                if (jsonObject.getInt("Tag") == 1) {
                                    setData(string);
                                } else {
                                    ToastUtils.showShort("获取用户状态失败");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This POST path reports network failures to the user.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Parses the full response again to read Data. Real-name status is checked before pay-password
     * status, and only when both equal 1 does the cash screen open.
     */
    private void setData(String string) throws JSONException {
        String data = new JSONObject(string).getString("Data");
        SettingStatusModel settingStatusModel = GsonTools.changeGsonToBean(data, SettingStatusModel.class);
        if (settingStatusModel == null) {
            ToastUtils.showShort("获取用户状态失败");
            return;
        }
        if (settingStatusModel.getIdentificationStatus() != 1) {
            MyDialogHint<String> myDialogHint = new MyDialogHint<>();
            // The inline listener opens certification on confirm, and cancel does nothing; this
            // dialog is shown on the child fragment manager.
            myDialogHint.create(1, 1, "您尚未实名认证，提现请先完成实名认证。", "暂不提现", "立即实名", 0)
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int confirmType, Object o) {
                            startActivity(new Intent(getContext(), RmCertificationActivity.class));
                        }

                        @Override
                        public void dialogCancel(int cancelType, Object data) {
                        }
                    })
                    .show(getChildFragmentManager(), MyDialogHint.class.getSimpleName());
            return;
        }
        if (settingStatusModel.getPayPassStatus() != 1) {
            MyDialogHint<String> myDialogHint = new MyDialogHint<>();
            // The shared listener opens pay-password setup only when confirmType is 1018, the
            // value passed in here, and this dialog uses the outer fragment manager.
            myDialogHint.create(1, -1, 1018, "您还没有设置支付密码，请先设置支付密码后再进行操作!", "取消", "去设置")
                    .setMyDialogHintOnclickListener(listener).show(getFragmentManager(), MyDialogHint.class.getSimpleName());
            return;
        }

        Intent intent = new Intent(getContext(), GoldCashAcitvity.class);
        startActivity(intent);
    }

    /**
     * Kept as a field so the pay-password dialog's listener can be told apart by confirmType;
     * types other than 1018 and all cancels are ignored.
     */
    private MyDialogHint.MyDialogHintOnclickListener listener = new MyDialogHint.MyDialogHintOnclickListener() {
        @Override
        public void dialogconfirm(int confirmType, Object o) {
            if (confirmType == 1018) {
                startActivity(new Intent(getActivity(), RmSetPayPsActivity.class));
            }
        }

        @Override
        public void dialogCancel(int cancelType, Object data) {

        }
    };
}
