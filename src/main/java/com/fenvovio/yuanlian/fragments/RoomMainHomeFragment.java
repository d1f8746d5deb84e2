/*
 * Shows a two-column grid of chat rooms, paged from the server, under a header that holds an ad
 * banner and three category tabs, with a footer line that marks the end of the list. initView sets
 * up the grid, adapter, refresh delegate, header, banner and footer, then fires the first ad
 * request and room request. getdata colours the tabs, bumps requestSeq and posts the room query;
 * GetHttp2 drops replies made stale by a newer request and rolls pageIndex back on failure;
 * analysisRoomList replaces or appends rows. pageIndex, curType, requestSeq and the footer's
 * visibility, which doubles as the end-of-list flag, are shared by all these paths.
 */
package com.fenvovio.yuanlian.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jugg.library.itemdecoration.JcRecyclerItemDecoration;
import com.jugg.library.itemdecoration.JcSpecialType;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.activitys.RoomRankingAcitvity;
import com.fenvovio.yuanlian.adapters.RoomImageAdapter;
import com.fenvovio.yuanlian.adapters.home.RmRoomItemAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.interfaces.IimLoginView;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.AdRoomModels;
import com.fenvovio.yuanlian.models.Notice;
import com.fenvovio.yuanlian.models.RankingModel;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.presenter.ImLoginPresenter;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Layout is injected by xUtils from the annotation, and the annotated fields are bound before
 * initView runs.
 */
@ContentView(R.layout.rm_main_home_fragment)
public class RoomMainHomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, IimLoginView {
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private RmRoomItemAdapter adapter;
    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    private BGANormalRefreshViewHolder refreshViewHolder;
    Banner mBanner;
    TextView tv_pd, tv_yl, tv_hot;
    private RoomImageAdapter imageAapter;
    private List<Notice> bannerImgUrls = new ArrayList<>();
    private List<AdRoomModels> adRoomModellist;
    private TextView tv_empty;
    private List<RoomInfoModel> chatRoomList = new ArrayList<>();
    /**
     * Selected room category, sent as the Type parameter: 0 for tv_hot, 1 for tv_pd, 2 for tv_yl,
     * matching the tab handlers in addHeadView.
     */
    private int curType = 0;
    @ViewInject(R.id.ll_ranking)
    private LinearLayout ll_ranking;
    private CircleImageView iv_top1_pic, iv_top2_pic, iv_top3_pic;
    private TextView tv_top1_name, tv_top2_name, tv_top3_name;
    /**
     * Filled by updateRankingList and sorted there, so index 0 is the first ranking slot shown.
     */
    private List<RankingModel> top3 = null;
    private ImLoginPresenter imLoginPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        int spanCount = 2;
        GridLayoutManager glManager = new GridLayoutManager(getContext(), spanCount);
        imLoginPresenter = new ImLoginPresenter(this);
        adapter = new RmRoomItemAdapter(this);
        // The lookup reads the adapter field when the grid lays out, so it consults whichever
        // adapter is assigned at that time.
        glManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 0 and 2 take the whole row of two columns; every other type takes a
                // single cell, so two rooms sit side by side.
                if (adapter.getItemViewType(position) == 0) {
                    return glManager.getSpanCount();
                } else if (adapter.getItemViewType(position) == 2) {
                    return glManager.getSpanCount();
                }
                return 1;
            }
        });
        // Start and end margins are 20 in AutoSize mm units, converted to pixels for the current
        // screen.
        JcRecyclerItemDecoration decoration = new JcRecyclerItemDecoration.Buidle(0, 0).setEndMarginSpace(AutoSizeUtils.mm2px(getContext(), 20))
                .setStartMarginSpace(AutoSizeUtils.mm2px(getContext(), 20))
                .setSpecialTypes(new JcSpecialType(0, 0, 0, 0, 0))
                .buidle();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(glManager);
        recyclerView.setHasFixedSize(true);
        adapter = new RmRoomItemAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // The library's load-more view is hidden; the end of the list is shown by the tv_empty
        // footer instead.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        adapter.setMyClick(new IRcClickListener<RoomInfoModel>() {
            @Override
            public void onItemClick(View view, RoomInfoModel bean, int group, int type) {
                // Status 0 marks a closed room, which is refused with a toast; any other status
                // goes on to the login check.
                if (bean.getStatus() == 0) {
                    ToastUtils.showLong("房间已经关闭,无法进入!");
                } else {
                    // login returns true when the room can be opened at once; otherwise a loading
                    // dialog is shown and the outcome arrives later through success or error
                    // below.
                    if (imLoginPresenter.login(bean.getId() + ""))
                        ImRoomUtils.openRoomActivity(getActivity(), bean.getId() + "", 0);
                    else
                        Util.showDialog(RoomMainHomeFragment.this.getChildFragmentManager());
                }
            }
        });
        // 排行榜
        ll_ranking.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getContext(), RoomRankingAcitvity.class);
                startActivity(intent);
            }
        });
        // Order matters: the header must exist before initBanner uses mBanner, and the footer
        // before getdata touches tv_empty.
        addHeadView();
        initBanner();
        initFootView();
        getAdlist();
        getdata(curType);

    }



    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Inflates the header, hands it to the adapter and wires the three tabs. Each tab resets
     * pageIndex to 1 without clearing chatRoomList, so the reply replaces the list rather than
     * appending to it.
     */
    private void addHeadView() {
        View release_head = View.inflate(getContext(), R.layout.rm_home_list_head, null);
        mBanner = release_head.findViewById(R.id.banner);
        tv_pd = release_head.findViewById(R.id.tv_pd);
        tv_yl = release_head.findViewById(R.id.tv_yl);
        tv_hot = release_head.findViewById(R.id.tv_hot);
        //接受头布局
        adapter.addHeader(release_head);
        tv_pd.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                pageIndex = 1;
                curType = 1;
                getdata(curType);
            }
        });
        tv_yl.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                pageIndex = 1;
                curType = 2;
                getdata(curType);

            }
        });
        tv_hot.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                pageIndex = 1;
                curType = 0;
                getdata(curType);

            }
        });

    }

    /**
     * The click position indexes adRoomModellist directly, which works because bannerImgUrls is
     * built from that list one-to-one in the same order.
     */
    private void initBanner() {
        imageAapter = new RoomImageAdapter(bannerImgUrls, RoomMainHomeFragment.this);
        mBanner.setAdapter(imageAapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity())).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (adRoomModellist.size() > 0) {
                    int type = adRoomModellist.get(position).getAdType();
                    String value = adRoomModellist.get(position).getValue();
                    String title = adRoomModellist.get(position).getTitle();
                    DistinguishIntent(type, value, title);
                }
            }
        });
    }

    /**
     * Types 1 and 2 only show a toast, 3 opens the value as a web address with the title, and 4
     * treats the value as a room id; any other type does nothing.
     */
    private void DistinguishIntent(int type, String value, String title) {
        switch (type) {
            case 1:
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 2:
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 3://跳转任意的外部网址
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean(title, value)));

                break;
            case 4://房间号

                ImRoomUtils.openRoomActivity(getContext(), value, 0);

                break;
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    /**
     * Asks for the ad list; the reply is handled by GetHttp1 under type 2, which fills the banner.
     */
    private void getAdlist() {
        String uri = "Advertising/GetListJson";
        String[] keys = new String[]{
                "Position",
                "GameID",
                "UserType"
        };

        List<String> values = new ArrayList<>();
        values.add("10");
        values.add("0");
        values.add("0");
        GetHttp1(2, uri, keys, values);
    }

    /**
     * Parses Data into ranking entries, sorts them by the model's own ordering and fills up to
     * three slots. With only two entries, the third slot keeps whatever it showed before.
     */
    private void updateRankingList(JSONObject jsonObject) throws Exception {
        String dataStr = jsonObject.getString("Data");
        List<RankingModel> dataList = GsonTools.fromJsonArray(dataStr, RankingModel.class);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Created on first use, then cleared and refilled on every call, so entries never pile up
        // across refreshes.
        if (top3 == null) {
            top3 = new ArrayList<>();
        }
        top3.clear();
        top3.addAll(dataList);
        Collections.sort(top3);
        if (top3.size() > 0) {
            RankingModel model = top3.get(0);
            LoadLocalImageUtil.setUrlImg_Fragment_erro(this, iv_top1_pic, model.getIconUrl(), R.mipmap.cm_default_icon);
            tv_top1_name.setText(model.getNickname());
        }
        if (top3.size() > 1) {
            RankingModel model = top3.get(1);
            LoadLocalImageUtil.setUrlImg_Fragment_erro(this, iv_top2_pic, model.getIconUrl(), R.mipmap.cm_default_icon);
            tv_top2_name.setText(model.getNickname());
        }
        if (top3.size() > 2) {
            RankingModel model = top3.get(2);
            LoadLocalImageUtil.setUrlImg_Fragment_erro(this, iv_top3_pic, model.getIconUrl(), R.mipmap.cm_default_icon);
            tv_top3_name.setText(model.getNickname());
        }
    }

    /**
     * Posts to the given uri on the io scheduler and handles the reply on the main thread, bound
     * to DESTROY so a late reply never touches a destroyed view. type 1 handles a ranking reply
     * and type 2 an ad reply; onError does nothing, so the banner keeps its last state.
     */
    public void GetHttp1(int type, String uri, String[] keys, List<String> values) {

        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    updateRankingList(jsonObject);
                                } else if (type == 2) {//广告接口
                                    int tag = jsonObject.getInt("Tag");
                                    // Tag 1 marks a successful reply; any other tag hides the
                                    // banner.
                                    if (tag == 1) {
                                        String data = jsonObject.getString("Data");
                                        adRoomModellist = GsonTools.fromJsonArray(data, AdRoomModels.class);
                                        // A null or empty ad list hides the banner; a non-empty
                                        // one replaces the banner data entirely, one Notice per
                                        // ad.
                                        if (adRoomModellist != null && adRoomModellist.size() > 0) {
                                            bannerImgUrls.clear();
                                            for (int i = 0; i < adRoomModellist.size(); i++) {
                                                AdRoomModels adRoomModel = adRoomModellist.get(i);
                                                Notice notice = new Notice();
                                                notice.setImageUrl(adRoomModel.getImgUrl());
                                                bannerImgUrls.add(notice);
                                            }
                                            if (bannerImgUrls.size() > 0) {
                                                mBanner.setDatas(bannerImgUrls);
                                                mBanner.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            mBanner.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mBanner.setVisibility(View.GONE);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (adRoomModellist != null)
                                    adRoomModellist.clear();
                                mBanner.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The tab colours follow curType while the request sends rqustType; every call passes curType,
     * so the two agree. The selected tab gets color_EAE6FF and the others color_999.
     */
    private void getdata(int rqustType) {
        if (curType == 0) {
            tv_hot.setTextColor(getResources().getColor(R.color.color_EAE6FF));
            tv_pd.setTextColor(getResources().getColor(R.color.color_999));
            tv_yl.setTextColor(getResources().getColor(R.color.color_999));
        } else if (curType == 1) {
            tv_hot.setTextColor(getResources().getColor(R.color.color_999));
            tv_pd.setTextColor(getResources().getColor(R.color.color_EAE6FF));
            tv_yl.setTextColor(getResources().getColor(R.color.color_999));
        } else {
            tv_hot.setTextColor(getResources().getColor(R.color.color_999));
            tv_pd.setTextColor(getResources().getColor(R.color.color_999));
            tv_yl.setTextColor(getResources().getColor(R.color.color_EAE6FF));
        }
        // A first-page request hides the end marker so a fresh list can load more again.
        if (pageIndex == 1) {
            tv_empty.setVisibility(View.GONE);
        }
        // Any reply still in flight for an older sequence number is ignored by GetHttp2 once this
        // changes.
        requestSeq++;
        Util.showDialog(this.getChildFragmentManager());
        String uri = "Chatroom/GetPageList";
        String[] keys = new String[]{
                "PageIndex",
                "ChatRoomName",
                "Type"
        };
        List<String> values = new ArrayList<>();
        values.add(pageIndex + "");
        values.add("");
        values.add(String.valueOf(rqustType));
        GetHttp2(2, uri, keys, values);
    }

    /**
     * seq and page are captured at send time so the reply can be checked against the current
     * state. Example: load-more sends page 3 with seq 5; if the user taps a tab, seq becomes 6 and
     * page 1 goes out, and the page-3 reply is dropped.
     */
    public void GetHttp2(int type, String uri, String[] keys, List<String> values) {
        final int seq = requestSeq;
        final int page = pageIndex;

        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        // Loading and refresh indicators are closed before the stale check, so a
                        // dropped reply still stops the spinners.
                        Util.dismissLoading();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (seq != requestSeq) {
                            return;
                        }
                        boolean loaded = false;
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 2) {
                                    int tag = jsonObject.getInt("Tag");
                                    if (tag == 1) {
                                        analysisRoomList(jsonObject);
                                        loaded = true;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                        // A failed or rejected reply for a later page undoes the increment: page 3
                        // fails, pageIndex returns to 2, and the next load-more asks for page 3
                        // again. Page 1 has nothing to roll back.
                        if (!loaded && page > 1) {
                            pageIndex = page - 1;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // Rolls back only when this is the latest request; a stale one must not
                        // change the pageIndex owned by a newer request.
                        if (seq == requestSeq && page > 1) {
                            pageIndex = page - 1;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Total is the server's full room count; once the rows held reach it, the footer shows and
     * load-more stops. Example: Total 25, page 1 brings 20 and the footer stays hidden; page 2
     * brings 5, making 25, so it shows. It reads pageIndex rather than the captured page, which
     * agree because stale replies are dropped first.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        int sum = jsonObject.getInt("Total");
        List<RoomInfoModel> datalistc = GsonTools.fromJsonArray(data, RoomInfoModel.class);
        if (datalistc == null) {
            if (chatRoomList.size() >= sum) {
                tv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (pageIndex == 1) {
                // Page 1 takes the parsed list as the new backing list; later pages append to it.
                chatRoomList = datalistc;
            } else {
                chatRoomList.addAll(datalistc);
            }
            if (chatRoomList.size() >= sum) {
                tv_empty.setVisibility(View.VISIBLE);
            }
            adapter.setLists(chatRoomList, null);
        }
    }

    /**
     * One-based page of the room list; decreased again by GetHttp2 when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Incremented by every getdata call and compared by GetHttp2 to recognise the newest request.
     */
    private int requestSeq = 0;

    /**
     * Pull-to-refresh empties the grid at once, then reloads page 1 of the current category and
     * the ads.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        chatRoomList.clear();
        tv_empty.setVisibility(View.GONE);
        adapter.setLists(chatRoomList, null);
        getdata(curType);
        getAdlist();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A visible footer means every room is loaded, so loading ends immediately and false tells
        // the layout not to wait for more.
        if (tv_empty.getVisibility() == View.VISIBLE) {
            tv_empty.setVisibility(View.VISIBLE);
            refreshLayout.endLoadingMore();
            return false;
        }
        // Advances the page before requesting; GetHttp2 undoes this if the request fails.
        pageIndex++;
        getdata(curType);
        return true;
    }

    /**
     * Builds the full-width footer holding the end-of-list text, hidden until analysisRoomList
     * reaches Total.
     */
    private void initFootView() {
        View view = View.inflate(getContext(), R.layout.layout_foot, null);

        tv_empty = view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(mParams);
        tv_empty.setText("没有更多房间了");
        tv_empty.setVisibility(View.GONE);
        adapter.addfooter(view);

    }

    /**
     * Login callback on failure: closes the dialog opened by the room click and shows the message.
     */
    @Override
    public void error(String msg, int message) {
        Util.dismissLoading();
        ToastUtils.showLong(msg);
    }

    /**
     * Login callback on success: msg is used as the room id to open.
     */
    @Override
    public void success(String msg, int message) {
        Util.dismissLoading();

        ImRoomUtils.openRoomActivity(getActivity(), msg + "", 0);
    }

    /**
     * Gives the same DESTROY-bound transformer used by this fragment's own requests to whatever
     * reads it through the IimLoginView interface.
     */
    @Override
    public ObservableTransformer getObservableTransformer() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

}
