/*
 * Shows a two-column grid of rooms with a banner of ads above it, for one of two hall types chosen
 * by the "type" extra, and pages through the list. `initView` builds the header, banner and
 * footer, then fires two requests. `getroomlist`/`GetHttp1` fill the banner and keep the ad list
 * that banner clicks read by position. `getdata`/`GetHttp2`/`analysisRoomList` load rooms into the
 * shared `data` list one page at a time, tracked by `pageIndex`. The footer's visibility is what
 * tells pull-up loading that the last page has been reached.
 */
package com.fenvovio.yuanlian.activitys;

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
import com.fenvovio.yuanlian.adapters.ImageAdapter;
import com.fenvovio.yuanlian.adapters.home.RmRoomItemAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.AdRoomModels;
import com.fenvovio.yuanlian.models.Notice;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 房间列表更多
 */
@ContentView(R.layout.actiivty_room_morelist)
public class RoomMoreActvity extends BaseActivity {

    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;

    @ViewInject(R.id.recycleview)
    RecyclerView recycleview;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    /**
     * The default "1" is overwritten by the "type" extra in `initView`. From then on, "1" selects
     * the first title and ad position, and any other value selects the second.
     */
    private String rqustType = "1";

    private RmRoomItemAdapter adapter;
    Banner mBanner;
    BGANormalRefreshViewHolder refreshViewHolder;
    TextView tv_empty;
    private ImageAdapter imageAapter;
    /**
     * Holds one `Notice` per ad, in the same order as `adRoomModellist`, so a banner position
     * indexes both lists alike.
     */
    private List<Notice> bannerImgUrls = new ArrayList<>();
    private List<RoomInfoModel> data = new ArrayList<>();


    /**
     * Page counter starting at 1. It is raised before a load-more request and lowered again when
     * that request fails, so a failed page is requested again on the next pull-up.
     */
    private int pageIndex = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        rqustType =getIntent().getStringExtra("type");
        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setDelegate(refreshLayoutDelegate);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);

       final GridLayoutManager glManager =new GridLayoutManager(this,2);
        adapter = new RmRoomItemAdapter(this);
        // View types 0 and 2 take both columns and every other type takes one, so rooms sit two
        // per row while full-width items span the grid.
        glManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(adapter.getItemViewType(position)==0){
                    return glManager.getSpanCount();
                }else if(adapter.getItemViewType(position)==2){
                    return glManager.getSpanCount();
                }else{
                    return 1;
                }

            }
        });
        recycleview.setLayoutManager(glManager);
        JcRecyclerItemDecoration decoration = new JcRecyclerItemDecoration.Buidle(0, 0).setEndMarginSpace(AutoSizeUtils.mm2px(this, 20)).setStartMarginSpace(AutoSizeUtils.mm2px(this, 20)).
                setSpecialTypes(new JcSpecialType(0,0,0,0,0))
                .buidle();
        recycleview.addItemDecoration(decoration);
        recycleview.setHasFixedSize(true);
        recycleview.setAdapter(adapter);
        adapter.setLists(data, null);
        adapter.setMyClick(new IRcClickListener<RoomInfoModel>() {
            @Override
            public void onItemClick(View view, RoomInfoModel bean, int group,int type) {
                // A room with status 0 is refused with a toast. Otherwise the room id is passed as
                // a string to open the room.
                if(bean.getStatus()==0){
                    ToastUtils.showLong("房间已经关闭,无法进入!");
                    return;
                }
                ImRoomUtils.openRoomActivity(RoomMoreActvity.this,bean.getId()+"",0);

            }
        });

        if(rqustType.equals("1")){
            tv_title.setText("派单厅");
        }else{
            tv_title.setText("娱乐厅");
        }
        // Order matters here. The header must be added first because `initBanner` uses the
        // `mBanner` found inside it. The footer must exist before any response arrives, since
        // `analysisRoomList` and the refresh delegate read `tv_empty`.
        addHeadView();
        initBanner();
        initFootView();
        getroomlist();
        getdata();
    }


    /**
     * Adds the "no more rooms" footer, hidden at first. It becomes visible only once the loaded
     * count reaches the server's Total, and then pull-up loading stops.
     */
    private void initFootView() {
        View view= View.inflate(this,R.layout.layout_foot,null);
        tv_empty = view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-1,-2);
        layoutParams.setMargins(0, 0, 0, Util.dip2px(this,48));
        view.setLayoutParams(layoutParams);
        tv_empty.setText("没有更多房间了");
        tv_empty.setVisibility(View.GONE);

        adapter.addfooter(view);
    }

    @Override
    protected void setListener() {

    }
    private void addHeadView() {
        View release_head =View.inflate(this,R.layout.rm_home_list_head2,null);
        mBanner = release_head.findViewById(R.id.banner);
        adapter.addHeader(release_head);
    }


    /**
     * Banner clicks look up the ad at the same position in `adRoomModellist`. With no ads loaded,
     * a click does nothing.
     */
    private void initBanner() {
        imageAapter = new ImageAdapter(bannerImgUrls,RoomMoreActvity.this);
        mBanner.setAdapter(imageAapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this)).setOnBannerListener(new OnBannerListener() {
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

    @Event(R.id.ll_left)
    private void Myclick(View view){
        if(view.getId()==R.id.ll_left){
            onBackPressed();
        }
    }
    /**
     * Routes an ad click by its type. Types 1 and 2 only show a toast. Type 3 opens the web page
     * with the ad's title and value. Type 4 treats the value as a room id. Any other type does
     * nothing.
     */
    private void DistinguishIntent(int type, String value, String title) {
        switch (type) {
            case 1:
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 2:
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 3: //url

                startActivity(new Intent(RoomMoreActvity.this, BaseWebActivity.class).putExtra("bean", new WebBean(title, value)));

                break;

            case 4: //房间
                ImRoomUtils.openRoomActivity(this,value,0);
                break;
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    private List<AdRoomModels> adRoomModellist;
    /**
     * Requests the banner ads. Position is "2" when the type is "1" and "3" otherwise, with GameID
     * and UserType both "0". The leading 2 passed to `GetHttp1` is the only type its handler acts
     * on.
     */
    private void  getroomlist(){
        String uri = "Advertising/GetListJson";

        String[] key = {"Position","GameID","UserType"};
        List<String> value = new ArrayList<>();

            if(rqustType.equals("1")){
                value.add("2");
            }else{
                value.add("3");
            }

        value.add("0");
        value.add("0");
        GetHttp1(2, uri, key, value);

    }
    public void GetHttp1(final int type, final String uri, String[] key, List<String> value) {
        // `bindUntilEvent(DESTROY)` ends the subscription when the activity is destroyed, so late
        // responses don't touch its views. Work runs on the io scheduler and callbacks run on the
        // main thread.
        Observable.getInstance().NewPost(uri, key, value).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String json) {
                if (json==null || TextUtils.isEmpty(json)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);

                    if (type == 2) {
                        int state = jsonObject.getInt("Tag");
                        if (state == 1) {
                            // Replaces the ad list whole, and then rebuilds `bannerImgUrls` from
                            // it in the same order, so the click handler's positions stay valid.
                            adRoomModellist = GsonTools.fromJsonArray(jsonObject.getString("Data"), AdRoomModels.class);

                            if (adRoomModellist != null && adRoomModellist.size() > 0) {
                                bannerImgUrls.clear();
                                for (int i = 0; i < adRoomModellist.size(); i++) {
                                    AdRoomModels homeBannermodels = adRoomModellist.get(i);

                                    Notice notice=new Notice();
                                    notice.setImageUrl(homeBannermodels.getImgUrl());
                                    bannerImgUrls.add(notice);
                                }

                                if (bannerImgUrls.size() > 0) {
                                    mBanner.setDatas(bannerImgUrls);
                                    adapter.notifyDataSetChanged();
                                    mBanner.setVisibility(View.VISIBLE);
                                } else {
                                    mBanner.setVisibility(View.GONE);
                                }
                            } else {
                                mBanner.setVisibility(View.GONE);
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                            mBanner.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the ad list is emptied and the banner hidden, so later
                    // banner clicks fail the size check and do nothing.
                    if (adRoomModellist != null) {
                        adRoomModellist.clear();
                    }
                    mBanner.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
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


    private BGARefreshLayout.BGARefreshLayoutDelegate refreshLayoutDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

            pageIndex = 1;//第一页

            data.clear();
            tv_empty.setVisibility(View.GONE);
            adapter.setLists(data,null);

            getroomlist();
            getdata();

        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // A visible footer means every room has been loaded. The loading indicator is ended,
            // and returning false declines the load-more.
            if(tv_empty.getVisibility()==View.VISIBLE){
                tv_empty.setVisibility(View.VISIBLE);
                refreshLayout.endLoadingMore();
                return false;
            }
            pageIndex++;
            getdata();
            return true;
        }
    };

    /**
     * Shows the loading dialog and posts page `pageIndex` with an empty ChatRoomName and the
     * current type. `GetHttp2` dismisses the dialog again.
     */
    private void getdata() {

        Util.showDialog(getSupportFragmentManager());

        String uri = "Chatroom/GetPageList";
        String[] key = {"PageIndex", "ChatRoomName","Type"};
        List<String> value = new ArrayList<>();

            value.add(""+pageIndex);
            value.add("");
            value.add(rqustType);

            GetHttp2(2, uri, key, value);

    }

    public void GetHttp2(final int type, final String uri, String[] key, List<String> value) {
        Observable.getInstance().NewPost(uri, key, value).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String json) {
                // The dialog and both refresh indicators are closed before the empty-response
                // check. An empty reply therefore still stops the spinners.
                Util.dismissLoading();
                mRefreshLayout.endRefreshing();//需要在响应后进行关闭
                mRefreshLayout.endLoadingMore();//需要在响应后进行关闭
                if (json == null || TextUtils.isEmpty(json)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (type == 2) {
                        int state = jsonObject.getInt("Tag");
                        if (state == 1) {

                            analysisRoomList(jsonObject);
                        } else if (pageIndex > 1) {
                            pageIndex--;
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
                if (pageIndex > 1) {
                    pageIndex--;
                }
                Util.dismissLoading();
                mRefreshLayout.endRefreshing();//需要在响应后进行关闭
                mRefreshLayout.endLoadingMore();//需要在响应后进行关闭
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Uses the response's Total to decide whether more pages exist. Page 1 replaces `data` with
     * the new list, and later pages append to it. For example, with Total 25, once `data` holds 25
     * or more rooms the footer shows and further load-more calls are declined. A null list can
     * still trigger the footer if the earlier pages already reached Total.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception {

        String datas = jsonObject.getString("Data");
        final int sum = jsonObject.getInt("Total");
        List<RoomInfoModel> datalistc = GsonTools.fromJsonArray(datas, RoomInfoModel.class);

        if (datalistc == null) {

            if (data.size() >= sum) {
                tv_empty.setVisibility(View.VISIBLE);
            }
            return;
        }
        //判断请求页码，首页重新装载数据，页码+1,装载更多数据
        if (pageIndex == 1) {
            // This assignment swaps the list object itself, so `setLists` below must run to hand
            // the adapter the new reference.
            data = datalistc;
        } else {
            data.addAll(datalistc);
        }
        if (data.size() >= sum) {
            tv_empty.setVisibility(View.VISIBLE);
        }
        adapter.setLists(data,null);
    }

}
