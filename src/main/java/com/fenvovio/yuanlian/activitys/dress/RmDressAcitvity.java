/*
 * Drives the dress-up mall screen: an ad banner at the top, a vertical category list on the left,
 * and a content frame that swaps between two fragments. initView sets up the banner before
 * requesting ads. It then creates the category adapter and seeds it with a local "热门" entry before
 * the server categories are appended, and finally adds RmDressFragment1 to the frame. Both
 * requests go through GetHttp2, which posts and routes each reply by type code: 4 for banner ads,
 * 5 for categories. Clicking category index 0 shows RmDressFragment1; any other index shows
 * RmDressFragment2, created on first use and afterwards re-pointed at the clicked category id.
 */
package com.fenvovio.yuanlian.activitys.dress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.adapters.RmNewImageAdapter;
import com.fenvovio.yuanlian.adapters.dress.RmDressAdapter;
import com.fenvovio.yuanlian.fragments.dress.RmDressFragment1;
import com.fenvovio.yuanlian.fragments.dress.RmDressFragment2;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.AdRoomModels;
import com.fenvovio.yuanlian.models.Notice;
import com.fenvovio.yuanlian.models.RmDressLeftModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rm_dress)
public class RmDressAcitvity extends BaseActivity {
    @ViewInject(R.id.recycleview1)
    RecyclerView recycleview1;

    @ViewInject(R.id.txt_right)
    TextView txt_right;


    /**
     * Placeholder that ImmersionBar.setStatusBarView sizes to the status bar height.
     */
    @ViewInject(R.id.view01)
    View view0;

    @ViewInject(R.id.mBanner)
    Banner mBanner;
    /**
     * Banner items built one per ad, in the same order as adRoomModellist, so a banner position
     * indexes the matching ad.
     */
    private List<Notice> bannerImgUrls = new ArrayList<>();

    private RmDressAdapter adapter1;
    private List<RmDressLeftModel> leftModels;
    /**
     * Replaced by a fresh transaction on each switch, because a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction transaction;
    /**
     * Assigned in initfragment before the add, and captured in onAttachFragment if it attaches
     * while still null.
     */
    private RmDressFragment1 dressFragment1;
    /**
     * Created lazily on the first click of a non-zero category.
     */
    private RmDressFragment2 dressFragment2;
    private List<AdRoomModels> adRoomModellist;
    private RmNewImageAdapter imageAapter;

    @Override
    protected void initView(Bundle e) {
        // The order matters: initListView must create adapter1 and leftModels before the category
        // reply arrives and appends to them.
        ImmersionBar.setStatusBarView(this, view0);
        initBanner();
        getads();//拿从方轮播图
        initListView();
        getsuperData();
        initfragment();
    }

    /**
     * The local entry goes in first so it sits at index 0, which the click handler maps to
     * RmDressFragment1.
     */
    private void initLeftData() {
        leftModels = new ArrayList<>();
        leftModels.add(new RmDressLeftModel(R.mipmap.rm_dress_home_ic1, "热门"));
        adapter1.setLists(leftModels, null);
    }

    private void initListView() {
        adapter1 = new RmDressAdapter(this);
        recycleview1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycleview1.setHasFixedSize(true);
        recycleview1.setAdapter(adapter1);
        // The type argument is used as the clicked position; it updates the highlight and picks
        // the fragment.
        adapter1.setMyClick(new IRcClickListener<RmDressLeftModel>() {
            @Override
            public void onItemClick(View view, RmDressLeftModel bean, int group, int type) {
                adapter1.setSelectindex(type);
                if (type == 0) {
                    // If dressFragment2 is still null, switchContent gets a null "from", finds
                    // dressFragment1 already added and does nothing, so fragment 1 stays visible.
                    switchContent(dressFragment2, dressFragment1);
                } else {
                    if (dressFragment2 == null) {
                        // The id is passed as a string; a fragment that already exists is
                        // re-pointed instead of being rebuilt.
                        dressFragment2 = RmDressFragment2.create("" + bean.getId());
                    } else {
                        dressFragment2.setleftId("" + bean.getId());
                    }
                    switchContent(dressFragment1, dressFragment2);
                }
            }
        });
        initLeftData();
    }

    private void initfragment() {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, dressFragment1 = new RmDressFragment1()).commit();
    }

    /**
     * With no "from", it adds "to" only if it is not yet added. Otherwise it hides "from" and
     * either adds or shows "to", so both fragments stay alive and keep their state between
     * switches. commitAllowingStateLoss lets a switch go through even after the activity's state
     * has been saved.
     */
    public void switchContent(Fragment from, Fragment to) {
        transaction = getSupportFragmentManager().beginTransaction();
        if (from == null) {
            if (!to.isAdded()) {
                transaction.add(R.id.content_frame, to).commit();
            }
            return;
        }
        if (!to.isAdded()) { // 先判断是否被add过
            transaction.hide(from).add(R.id.content_frame, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
        }
    }


    @Override
    protected void processLogic(Bundle e) {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Both the initial add and the click handler assign the field before adding, so this
        // branch only acts on a fragment that attaches while its field is still null; it keeps
        // that fragment and hides it.
        if (dressFragment1 == null && fragment instanceof RmDressFragment1) {
            dressFragment1 = (RmDressFragment1) fragment;
            getSupportFragmentManager().beginTransaction()
                    .hide(dressFragment1)
                    .commit();
        } else if (dressFragment2 == null && fragment instanceof RmDressFragment2) {
            dressFragment2 = (RmDressFragment2) fragment;
            getSupportFragmentManager().beginTransaction()
                    .hide(dressFragment2)
                    .commit();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume; statusBarDarkFont(false) keeps light status-bar text over
        // this screen's header.
        ImmersionBar.with(this).reset().statusBarDarkFont(false) .init();
    }


    @Event({R.id.ll_left,R.id.txt_right})
    private void click(View view) {
        // The left button closes the screen; the right text opens the user's own dress page.
        if (view.getId() == R.id.ll_left) {
            finish();
        } else if (view.getId() == R.id.txt_right) {

            Intent intent = new Intent(RmDressAcitvity.this, RmMyDressAcitvity.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private int current_index = 0;

    /**
     * Uses the shared bannerImgUrls list, which GetHttp2 clears and refills in place. A click
     * looks up the ad at the same position, because both lists share the same order.
     */
    private void initBanner() {
        imageAapter = new RmNewImageAdapter(bannerImgUrls, this);
        mBanner
                .setAdapter(imageAapter)
                .addBannerLifecycleObserver(this)
                .setBannerGalleryEffect(5, 10)
                .setOnBannerListener(new OnBannerListener() {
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
     * Types 1 and 2 only show an update prompt. Type 3 opens a web page with the ad's title and
     * value. Type 4 opens a room using the value as its id. Any other type does nothing.
     */
    private void DistinguishIntent(int type, String value, String title) {
        switch (type) {
            case 1://1：房间列表2：兑换中心3：游戏中心4直接开放房间
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 2:
                ToastUtils.showShort("请更新到最新版本后再使用此功能");
                break;
            case 3:
                WebBean bean = new WebBean(title, value);
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("bean", bean));
                break;
            case 4:
                ImRoomUtils.openRoomActivity(this, value + "", 0);
                break;
            default:
                break;
        }
    }


    //    Position	广告位	是	string	无
//    GameID	gameId	是	string	无
//    UserType	0:全部，1，：h5、pc ;2:vip
    private void getads() {
        String uri = "Advertising/GetListJson";
        String[] key = {"Position", "GameID", "UserType"};
        List<String> values = new ArrayList();
        values.add("9");//位置ID
        values.add("0");//gameId
        values.add("0");//UserType
        GetHttp2(4, uri, key, values);
    }

    /**
     * Asks for the categories under ParentId 1; type 5 appends them to the left list.
     */
    public void getsuperData() {
        String uri = "Mall/GetCategoryList";
        String[] key = {"ParentId"};
        List<String> values = new ArrayList();
        values.add("1");
        GetHttp2(5, uri, key, values);
    }


    /**
     * Posts on the io scheduler and handles the reply on the main thread, bound to DESTROY like
     * the other screen requests. The loading indicator is dismissed before any check, so it closes
     * even for an empty reply, and onError dismisses it as well.
     */
    public void GetHttp2(final int type, String uri, String[] keys, List<String> value) {
        Observable.getInstance().NewPost(uri, keys, value)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The banner is hidden when Tag is not 1 or when the ad list is null
                            // or empty. Otherwise the image list is rebuilt from each ad's image
                            // URL and pushed to the banner.
                            if (type == 4) {//拿轮播图
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    adRoomModellist = GsonTools.fromJsonArray(jsonObject.getString("Data"), AdRoomModels.class);

                                    if (adRoomModellist != null && adRoomModellist.size() > 0) {
                                        // Clearing first keeps old images from mixing with new
                                        // ones, since the same list instance is also held by the
                                        // banner adapter.
                                        bannerImgUrls.clear();
                                        for (int i = 0; i < adRoomModellist.size(); i++) {
                                            AdRoomModels adRoomMode = adRoomModellist.get(i);
                                            Notice notice = new Notice();
                                            notice.setImageUrl(adRoomMode.getImgUrl());
                                            bannerImgUrls.add(notice);
                                        }
                                        if (bannerImgUrls.size() > 0) {
                                            mBanner.setVisibility(View.VISIBLE);
                                            mBanner.setDatas(bannerImgUrls);
                                        } else {
                                            mBanner.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mBanner.setVisibility(View.GONE);
                                    }
                                } else {
                                    mBanner.setVisibility(View.GONE);
                                }

                            } else if (type == 5) {//获取装扮左边页签
                                int tag = jsonObject.getInt("Tag");

                                if (tag == 1) {
                                    List<RmDressLeftModel> leftModel = GsonTools.fromJsonArray(jsonObject.getString("Data"),
                                            RmDressLeftModel.class);
                                    if (leftModel != null && leftModel.size() > 0) {
                                        // Appended after the local "热门" entry, so server
                                        // categories start at index 1 and open RmDressFragment2
                                        // when clicked.
                                        leftModels.addAll(leftModel);
                                        adapter1.setLists(leftModels, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Covers JSON errors and parse failures for both request types,
                            // leaving the screen as it was.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
