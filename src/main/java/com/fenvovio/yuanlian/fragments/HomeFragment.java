/*
 * Home screen with two top tabs. Tab 1, the default, shows a HomeRecommendFragment child in a
 * frame container and hides the pager; tab 2 removes that child and shows a ViewPager2 carousel of
 * rooms. Two POST requests feed the screen through GetHttp2: type 3 loads the room list that the
 * two bottom images open, and type 2 loads the pager's first page. The flags isdata and isroomData
 * stop a second request of the same kind while one is in flight, and every response or error
 * clears them. Becoming unhidden refreshes the room list, and refreshes the pager list only while
 * the pager is showing.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.MyFragmentStateAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {
    public static final int INVALID_VALUE = -1;

    @ViewInject(R.id.top_tab_image1)
    ImageView top_tab_image1;
    @ViewInject(R.id.top_tab_image2)
    ImageView top_tab_image2;
    @ViewInject(R.id.top_tab_text1)
    TextView top_tab_text1;
    @ViewInject(R.id.top_tab_text2)
    TextView top_tab_text2;


    @ViewInject(R.id.viewpager2)
    ViewPager2 viewpager2;
    /**
     * Pager adapter; analysisRoomList gives it the rooms, and BannerOnPageChangeCallback reads its
     * item count.
     */
    private MyFragmentStateAdapter adapter;


    @ViewInject(R.id.fragment)
    FrameLayout fragment;
    /**
     * The child shown for tab 1; checkTab(2) sets it back to null.
     */
    private HomeRecommendFragment homeRecommendFragment;

    /**
     * Rooms from the find-list request; the first and second back the two bottom images.
     */
    private List<RoomInfoModel> chatRoomList2 = new ArrayList<>();

    public static RoomMusicAddListFragment create() {

        RoomMusicAddListFragment dialog = new RoomMusicAddListFragment();
        return dialog;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        JcLog.d("act", "onCreateView ~~~~~~~~");
        // Light status-bar text; onResume applies the same setup again.
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
        adapter = new MyFragmentStateAdapter(this);
        viewpager2.setOffscreenPageLimit(1);//预加载页面
        viewpager2.setAdapter(adapter);
        // 30 mm on each side, converted to pixels for this screen, leaves room at the edges for
        // neighbouring pages.
        setRecyclerViewPadding(AutoSizeUtils.mm2px(getContext(), 30), AutoSizeUtils.mm2px(getContext(), 30));
        // The screen opens on tab 1, so the pager stays hidden and only the find list is requested
        // here.
        checkTab(1);
        getChatroomList();
    }

    /**
     * True while a find-list request is in flight; getChatroomList returns early while it is set.
     */
    boolean isdata = false;

    /**
     * The same guard for the pager request made in getdata.
     */
    private boolean isroomData = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction shows or hides this fragment; false means it
        // has just become visible.
        if (!hidden) {
            redata();
        }
        JcLog.d("act", "onHiddenChanged ~~~~~~~~" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JcLog.d("act", "setUserVisibleHint ~~~~~~~~" + isVisibleToUser);
    }

    /**
     * The find list is always requested again, subject to its guard. The pager list is requested
     * only when the pager is not GONE, which is the case while tab 2 is active. The null check
     * covers calls made before the views are injected.
     */
    public void redata() {
        getChatroomList();
        if (viewpager2 != null) {
            if (viewpager2.getVisibility() != View.GONE)
                getdata();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
        JcLog.d("act", "onResume ~~~~~~~~");
    }

    /**
     * 设置ViewPager的左右间距
     */
    private void setRecyclerViewPadding(int leftItemPadding, int rightItemPadding) {
        // ViewPager2 keeps its RecyclerView as child 0, so the padding has to be set on that inner
        // view.
        RecyclerView recyclerView = (RecyclerView) viewpager2.getChildAt(0);
        recyclerView.setPadding(leftItemPadding, 0, rightItemPadding, 0); // 设置RecyclerView的内边距
        recyclerView.setClipToPadding(false); // 禁用剪裁，使padding生效
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 去除拉到头的阴影效果
    }

    /**
     * Tab 1 adds a HomeRecommendFragment to the container unless one is already there, and hides the pager. Tab
     * 2 removes that child, nulls it and shows the pager. commitAllowingStateLoss lets these
     * commits run after the state has been saved.
     */
    private void checkTab(int index) {
        if (index == 1) {
            top_tab_text1.setVisibility(View.GONE);
            top_tab_text2.setVisibility(View.VISIBLE);
            top_tab_image1.setVisibility(View.VISIBLE);
            top_tab_image2.setVisibility(View.GONE);
            viewpager2.setVisibility(View.GONE);
            // Picks up a HomeRecommendFragment already sitting in the container, such as one the
            // child FragmentManager restored, so a second copy is not added on top.
            if (homeRecommendFragment == null && this.getChildFragmentManager().findFragmentById(R.id.fragment) instanceof HomeRecommendFragment) {
                homeRecommendFragment = (HomeRecommendFragment) this.getChildFragmentManager().findFragmentById(R.id.fragment);
            }
            if (homeRecommendFragment == null) {
                homeRecommendFragment = HomeRecommendFragment.create();
                FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();  //开启一个事务
                fragmentTransaction.add(R.id.fragment, homeRecommendFragment).commitAllowingStateLoss();
            }

            fragment.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            top_tab_text1.setVisibility(View.VISIBLE);
            top_tab_text2.setVisibility(View.GONE);
            top_tab_image1.setVisibility(View.GONE);
            top_tab_image2.setVisibility(View.VISIBLE);
            viewpager2.setVisibility(View.VISIBLE);
            if (homeRecommendFragment != null) {
                FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();  //开启一个事务
                fragmentTransaction.remove(homeRecommendFragment).commitAllowingStateLoss();
                homeRecommendFragment = null;
            }
            fragment.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps on the two tab layouts and the two bottom images.
     */
    @Event({2131297755, R.id.top_tab_layout1, R.id.top_tab_layout2, R.id.bottom_image_1, R.id.bottom_image_2})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.top_tab_layout1:
                checkTab(1);
                break;
            case R.id.top_tab_layout2:
                // The pager page is loaded only when the pager is not yet visible, so tapping tab
                // 2 while already on it does not fetch again. This check must run before checkTab,
                // which makes the pager visible.
                if (viewpager2.getVisibility() != View.VISIBLE)
                    getdata();
                checkTab(2);
                break;
            case R.id.bottom_image_1:
                // Each bottom image needs the find list to reach its index, 0 or 1; a shorter or
                // null list shows a toast instead.
                if (chatRoomList2 != null && chatRoomList2.size() >= 1) {
                    RoomInfoModel d = chatRoomList2.get(0);
                    ImRoomUtils.openRoomActivity(getContext(), d.getId() + "", 0);
                } else {
                    ToastUtils.showLong("暂无房间");
                }
                break;
            case R.id.bottom_image_2:
                if (chatRoomList2 != null && chatRoomList2.size() >= 2) {
                    RoomInfoModel d = chatRoomList2.get(1);
                    ImRoomUtils.openRoomActivity(getContext(), d.getId() + "", 0);
                } else {
                    ToastUtils.showLong("暂无房间");
                }
                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        initData();
    }

    private void initData() {

    }

    /**
     * Sends the find-list request with no parameters as type 3. The flag is set before the call,
     * so any second call made before the answer arrives is dropped.
     */
    private void getChatroomList() {
        if (isdata)
            return;
        isdata = true;
        String uri = "Chatroom/GetFindChatRoomList";
        String[] keys = new String[]{};
        List<String> values = new ArrayList<>();
        GetHttp2(3, uri, keys, values);
    }

    /**
     * Shows the loading dialog and asks, as type 2, for page 1 with an empty name filter and Type
     * 0.
     */
    private void getdata() {
        if (isroomData)
            return;
        isroomData = true;
        Util.showDialog(getChildFragmentManager());
        String uri = "Chatroom/GetPageList";
        String[] keys = new String[]{"PageIndex", "ChatRoomName", "Type"};
        List<String> values = new ArrayList<>();
        values.add("1");
        values.add("");
        values.add("0");
        GetHttp2(2, uri, keys, values);

    }

    /**
     * 获取房间列表
     */
    public void GetHttp2(final int type, String uri, String[] keys, List<String> values) {
        // Runs on the IO thread, bound to the DESTROY event, with results delivered on the main
        // thread.
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // Each response dismisses the loading dialog and clears its request's flag
                        // before parsing, so a malformed body cannot leave the guard stuck. Type 2
                        // clears isroomData; any other type clears isdata.
                        Util.dismissLoading();
                        if (type == 2) {
                            isroomData = false;
                        } else {
                            isdata = false;
                        }
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 2) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        analysisRoomList(jsonObject);
                                    }
                                } else if (type == 3) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        // Replaces the whole find list; when Tag is not 1, the
                                        // previous list is kept.
                                        List<RoomInfoModel> userCenterFunctionMode = GsonTools.fromJsonArray(jsonObject.getString("Data"), RoomInfoModel.class);
                                        chatRoomList2 = userCenterFunctionMode;
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error clears the same flag, so the next call can try again.
                        Util.dismissLoading();
                        e.printStackTrace();
                        if (type == 2) {
                            isroomData = false;
                        } else {
                            isdata = false;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Moves the pager directly; passing false for smoothScroll jumps there without animation.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        viewpager2.setCurrentItem(position, smoothScroll);
    }

    /**
     * Hands the parsed rooms to the adapter; any parse exception propagates to the catch in
     * GetHttp2.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        String s = jsonObject.getString("Data");
        chatRoomList = GsonTools.fromJsonArray(s, RoomInfoModel.class);
        adapter.setData(chatRoomList);
        if (chatRoomList != null && chatRoomList.size() > 1) {
            int mTempWifiPosition = 1073741823;
            int offset = mTempWifiPosition % chatRoomList.size();
            // Gives the first position above 1073741823 that is a multiple of the room count. With
            // four rooms the offset is 3, so the target is 1073741823 + 1 = 1073741824. With three
            // rooms the offset is 0 and a whole count is added, giving 1073741826.
            mTempWifiPosition = mTempWifiPosition + (chatRoomList.size() - offset);
            viewpager2.setCurrentItem(mTempWifiPosition, false);
        }
    }

    /**
     * Rooms shown in the pager, replaced on each successful page request.
     */
    private List<RoomInfoModel> chatRoomList = new ArrayList<>();

    /**
     * Implements wrap-around for a looping pager. It records the selected page only while the user
     * drags or the pager settles. When scrolling stops on position 0 it jumps to position
     * getItemCount(), and on the last position it jumps to 1, both without animation. A position
     * of -1 means no page has been picked by scrolling yet, so going idle does nothing.
     */
    class BannerOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private int mTempPosition = -1;
        private boolean isScrolled;

        @Override
        public void onPageSelected(int position) {
            if (isScrolled) {
                mTempPosition = position;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                isScrolled = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isScrolled = false;
                if (mTempPosition == -1) {
                    return;
                }
                if (mTempPosition == 0) {
                    setCurrentItem(adapter.getItemCount(), false);
                } else if (mTempPosition == adapter.getItemCount() - 1) {
                    setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
