/*
 * Shows the user's diamond balance, a paged list of diamond records with pull-to-refresh and
 * load-more, and an ad banner. onResume fetches the balance and page 1 of the records. Pull-down
 * reloads page 1, and load-more advances pageIndex and appends the next page. Both request kinds
 * go through GetHttp2, whose type argument (1 balance, 2 records) picks the handler, while
 * GetHttp1 loads the banner ads once from initView. pageIndex, RecordCount and datalist are shared
 * by the request builders, the load-more check and updateDiamond, and every response is handled on
 * the main thread and dropped once the fragment is destroyed.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.adapters.ImageAdapter;
import com.fenvovio.yuanlian.adapters.user.AccountDiamondAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.AdRoomModels;
import com.fenvovio.yuanlian.models.DiamondItemModel;
import com.fenvovio.yuanlian.models.Notice;
import com.fenvovio.yuanlian.models.UserInfoModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.SpaceItemDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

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

// 我的 钻石
@ContentView(R.layout.fragment_cm_diamond)
public class AccountDiamondFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.bgarl_diamond)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_diamond)
    RecyclerView recyclerView;
    @ViewInject(R.id.bn_ads)
    Banner mBanner;
    @ViewInject(R.id.tv_diamond)
    TextView tv_diamond;
    @ViewInject(R.id.tv_recharge)
    TextView tv_recharge;
    @ViewInject(R.id.rl_banner)
    RelativeLayout rl_banner;
    private ImageAdapter imageAapter;
    private List<Notice> bannerImgUrls = new ArrayList<>();
    private BGANormalRefreshViewHolder refreshViewHolder;
    private AccountDiamondAdapter adapter;
    /**
     * Records shown in the list; page 1 replaces it with the parsed list, and later pages append
     * to that same list.
     */
    private List<DiamondItemModel> datalist;
    /**
     * Ads kept in the same order as bannerImgUrls, so a banner click position indexes straight
     * into this list.
     */
    private List<AdRoomModels> adRoomModellist;
    /**
     * Total record count from the last successful page; while it is 0, load-more is refused.
     */
    private int RecordCount = 0;
    /**
     * 1-based page last requested; it is stepped back when a later page fails, so the next
     * load-more asks for that page again.
     */
    private int pageIndex = 1;  //当前页数
    /**
     * Used only in the local check for whether more pages remain; it is not sent with the request.
     */
    private int pageSize = 10;  //一页10条.

    @Override
    protected void initView(Bundle savedInstanceState) {
        initBanner();

        // Ads are fetched once here, whereas the balance and records are fetched on every resume.
        getroomlist();
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new AccountDiamondAdapter(getContext(), 1);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(getContext(), 1.0F)));
        recyclerView.setAdapter(adapter);

        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");

        mRefreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always reloads from page 1, because getDiamondList resets pageIndex before
        // building the request.
        getDiamondList();
    }

    private void getUserInfo() {
        String url = "User/GetUserInfo";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp2(1, url, keys, values);
    }

    private void getDiamondList() {
        String url = "Diamond/GetPageList";
        String[] keys = {"PageIndex","UserId"};
        // Reset before the request so GetHttp2 captures 1 as sentPage; any load-more reply still
        // in flight for a later page is then discarded.
        pageIndex = 1;
        List<String> values = new ArrayList<>();
        values.add(""+pageIndex);
        values.add(GradeUtils.getUserID());
        GetHttp2(2, url, keys, values);
    }

    /**
     * Requests whatever pageIndex currently holds, so the caller must advance it first.
     */
    private void getDiamondListAppend() {
        String url = "Diamond/GetPageList";
        String[] keys = {"PageIndex","UserId"};
        List<String> values = new ArrayList<>();
        values.add(""+pageIndex);
        values.add(GradeUtils.getUserID());
        GetHttp2(2, url, keys, values);
    }

    @Event(value = {R.id.tv_recharge})
    private void clicke(View view) {
        if (view.getId() == R.id.tv_recharge) {
            Intent intent = new Intent(getContext(), RootRechargeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // Example with RecordCount 25: page 1 gives 10 < 25 and page 2 gives 20 < 25, so loading
        // continues; at page 3, 30 >= 25 and loading stops.
        if (RecordCount == 0 || (pageIndex * pageSize >= RecordCount)) {  //无数据 or 无下一页
            refreshLayout.endLoadingMore();
            return false;
        }
        Util.showDialog(getFragmentManager());
        // After 200 ms the page is advanced and requested; the loading state is ended a further
        // 1000 ms later on a timer, whether or not the response has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                getDiamondListAppend();
                new Handler().postDelayed(new Runnable() {   //让加载视图显示一段时间，好看些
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

    @Override
    protected void setListener() {

    }

    private void initBanner() {
        imageAapter = new ImageAdapter(bannerImgUrls,this);
        mBanner.setAdapter(imageAapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The banner position is used directly as an index into adRoomModellist,
                        // which works because bannerImgUrls is built from it in the same order.
                        if (adRoomModellist.size() > 0) {
                            int Type = adRoomModellist.get(position).getAdType();
                            String url = adRoomModellist.get(position).getValue();
                            String title = adRoomModellist.get(position).getTitle();
                            DistinguishIntent(Type, url, title);
                        }
                    }
                });
    }

    // 跳转到广告位
    private void DistinguishIntent(int Type, String url, String title) {
        // Types 1 and 2 only show an update prompt, 3 opens the url with its title in the web
        // screen, and 4 passes the url to ImRoomUtils.openRoomActivity; any other type does
        // nothing.
        switch (Type) {
            case 1:
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 2:
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 3:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean(title, url)));
                break;
            case 4:  //直播间
                ImRoomUtils.openRoomActivity(getContext(),url,0);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the recharge screen refreshes the
        // balance and resets the list to page 1.
        getUserInfo();
        getDiamondList();
    }


    private void getroomlist() {
        String url = "Advertising/GetListJson";
        String[] keys = {"Position","GameID","UserType"};
        List<String> values = new ArrayList<>();
        values.add("4");
        values.add("0");
        values.add("0");
        // Type 2 routes the response to the ad handler in GetHttp1.
        GetHttp1(2, url, keys, values);
    }


    public void GetHttp1(final int type, String url, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(url, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)) // 不在主线程就无法进行ui操作，bindUntilEvent作用是销毁页面后停止CPU线程的工作
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                        if (data == null || TextUtils.isEmpty(data)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Only type 2 is handled; for any other type the JSON is parsed and
                            // then ignored.
                            if (type == 2) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    String roomdatalist = jsonObject.getString("Data");
                                    adRoomModellist = GsonTools.fromJsonArray(roomdatalist, AdRoomModels.class);
                                    // A success tag with no ads hides both the banner and its
                                    // container, and so does any tag other than 1.
                                    if (adRoomModellist != null && adRoomModellist.size() > 0) {
                                        bannerImgUrls.clear();
                                        for (int i = 0; i < adRoomModellist.size(); i++) {
                                            AdRoomModels adRoomMode = adRoomModellist.get(i);
                                            Notice model = new Notice();
                                            model.setImageUrl(adRoomMode.getImgUrl());
                                            bannerImgUrls.add(model);
                                        }
                                        if (bannerImgUrls.size() > 0) {
                                            mBanner.setDatas(bannerImgUrls);
                                            mBanner.setVisibility(View.VISIBLE);
                                            rl_banner.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mBanner.setVisibility(View.GONE);
                                        rl_banner.setVisibility(View.GONE);
                                    }
                                } else {
                                    mBanner.setVisibility(View.GONE);
                                    rl_banner.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure empties the ad list, so the size check in the click
                            // listener ignores taps, and then hides the banner.
                            if (adRoomModellist != null) {
                                adRoomModellist.clear();
                            }
                            mBanner.setVisibility(View.GONE);
                            rl_banner.setVisibility(View.GONE);
                        }
                    }

                    // A transport error leaves the banner as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    public void GetHttp2(final int type, String url, String[] keys, List<String> values) {
        // Captured at send time. A records reply is applied only if pageIndex still equals this
        // value, so a reply overtaken by a newer refresh or load-more is ignored.
        final int sentPage = pageIndex;
        Observable.getInstance().NewGet(url, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)) // 不在主线程就无法进行ui操作，bindUntilEvent作用是销毁页面后停止CPU线程的工作
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                        if (data == null || TextUtils.isEmpty(data)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (type == 1) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    updateUserinfo(jsonObject);
                                }
                            } else if (type == 2) {
                                // Example: load-more sends page 3, then pull-down resets pageIndex
                                // to 1. The page-3 reply has sentPage 3, which is not 1, so it is
                                // dropped, while the page-1 reply is applied.
                                if (jsonObject.getInt("Tag") == 1 && sentPage == pageIndex) {
                                    updateDiamond(jsonObject);
                                } else if (sentPage == pageIndex) {
                                    mRefreshLayout.endRefreshing();
                                    if (pageIndex > 1) pageIndex--;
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
                        // Only a failed records page above 1 that is still current steps pageIndex
                        // back; the end of the refresh and the toast apply to balance requests
                        // too.
                        if (type == 2 && sentPage > 1 && sentPage == pageIndex) pageIndex--;
                        mRefreshLayout.endRefreshing();
                        ToastUtils.showShort("网络请求失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void updateDiamond(JSONObject jsonObject) throws Exception {
        String datas = jsonObject.getString("Data");
        // Total sets RecordCount, the bound checked before each load-more.
        RecordCount = jsonObject.getInt("Total");
        List<DiamondItemModel> datalistc = GsonTools.fromJsonArray(datas, DiamondItemModel.class);
        // A null parse leaves the shown list unchanged and ends the refresh.
        if (datalistc == null) {
            mRefreshLayout.endRefreshing();
            return;
        }
        // Page 1 replaces the list outright, so records from earlier pages disappear on refresh;
        // later pages are appended.
        if (pageIndex == 1) {
            datalist = datalistc;
        } else {
            if (datalist == null)
                datalist = new ArrayList<>(0);
            datalist.addAll(datalistc);
        }
        adapter.setLists(datalist,null);
        mRefreshLayout.endRefreshing();
    }
    private void updateUserinfo(JSONObject jsonObject) throws JSONException {
        String datas = jsonObject.getString("Data");
        UserInfoModel userInfoModel = GsonTools.changeGsonToBean(datas, UserInfoModel.class);
        if (userInfoModel != null) {
            // Only the balance is shown, and a null model leaves the previous text in place.
            tv_diamond.setText(String.valueOf(userInfoModel.getDiamondBal()));
        }
    }
}
