/*
 * Shows a bottom sheet listing who joined one lucky bag, with a header showing the bag count,
 * coins per bag and the number of participants. The room id and bag model travel in the fragment
 * arguments, and initview reads them back after xUtils has injected the views. Every page request
 * goes through GetHttp1, which posts on an IO thread, handles the reply on the main thread and
 * hands a Tag==1 reply to updateParticipateList. pageIndex is shared by all of these: pull-down
 * refresh resets it to 1 and replaces the list, while load-more raises it and appends the next
 * page. countDown is called from outside to redraw the timer as mm:ss.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.RoomFdParticipateAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomFDModel;
import com.fenvovio.yuanlian.models.RoomFDinfoModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.trello.rxlifecycle2.android.FragmentEvent;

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
import org.xutils.x;

/**
 * 类功能说明: 福袋参与列表
 *
 */
@ContentView(R.layout.dialog_cr_blessing_bag_participate_list)
public class RMBlessingBagParticipateListDialog extends BaseRxDialogFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private View view;

    private CallbackListener chooseClickListener;
    private String chatRoomId = null;//聊天室id
    private RoomFDinfoModel roomFDinfoModel = null;//此福袋信息

    //列表
    private int RecordCount = 0;
    private int CompleteCount = 0;
    private int UnfinishedCount = 0;
    /**
     * One-based page to request. Refresh resets it to 1, and load-more raises it by one before
     * each request. updateParticipateList compares it with 1 to choose between replacing the list
     * and appending to it.
     */
    private int pageIndex = 1;
    /**
     * Used only in the load-more check against RecordCount. It is never sent with the request.
     */
    private int pageSize = 10;
    /**
     * Holds the rows accumulated across pages. It is handed to the adapter after every successful
     * page.
     */
    private List<RoomFDModel> datalist = new ArrayList<RoomFDModel>();

    @ViewInject(R.id.iv_ts)
    private ImageView iv_ts;
    @ViewInject(R.id.tv_gold)
    private TextView tv_gold;
    @ViewInject(R.id.tv_countdown)
    private TextView tv_countdown;
    @ViewInject(R.id.rl_countdown)
    private RelativeLayout rl_countdown;
    @ViewInject(R.id.tv_blessing_bag)
    private TextView tv_blessing_bag;
    @ViewInject(R.id.tv_participate_count)
    private TextView tv_participate_count;

    private RoomFdParticipateAdapter adapter;

    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    private BGANormalRefreshViewHolder refreshViewHolder;

    /**
     * The no-argument constructor only sets the style. A dialog built this way has no arguments,
     * so initview needs the two-argument constructor or create to have run first.
     */
    public RMBlessingBagParticipateListDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * Keeps the room id and lucky-bag model in fragment arguments; initview reads them back into
     * the fields.
     */
    public RMBlessingBagParticipateListDialog(String chatRoomId, RoomFDinfoModel roomFDinfoModel) {
        this();
        Bundle args = new Bundle();
        args.putString("chatRoomId", chatRoomId);
        args.putSerializable("roomFDinfoModel", roomFDinfoModel);
        setArguments(args);
    }

    public static RMBlessingBagParticipateListDialog create(String chatRoomId, RoomFDinfoModel roomFDinfoModel) {
        RMBlessingBagParticipateListDialog dialog = new RMBlessingBagParticipateListDialog(chatRoomId, roomFDinfoModel);
        return dialog;
    }

    /**
     * xUtils binds clicks on the listed ids to this method during inject. Only the iv_ts branch
     * does anything: it opens the tips dialog on the same fragment manager.
     */
    @Event(value = {R.id.iv_ts, R.id.rl_send})
    private void clickpup(View v) {
        if (v.getId() == R.id.iv_ts) {
            RMBlessingBagTipsDialog.create().show(getFragmentManager(), "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the @ContentView layout and fills the @ViewInject fields. It must run
        // before initview, which writes to those views.
        view = x.view().inject(RMBlessingBagParticipateListDialog.this, inflater, container);//绑定布局；
        initview();
        return view;
    }

    private void initview() {
        // getArguments is non-null only when the dialog was built with the two-argument
        // constructor or create.
        chatRoomId = getArguments().getString("chatRoomId");
        roomFDinfoModel = (RoomFDinfoModel) getArguments().getSerializable("roomFDinfoModel");

        // Integer division truncates at each step. For example, diamond 1000 and 3 winners gives
        // 1000/3 = 333, and 333/10 = 33 coins per bag.
        int gold = roomFDinfoModel.getDiamond() / roomFDinfoModel.getNumberWinners() / 10;
        tv_gold.setText("每个福袋" + gold + "金币");
        tv_blessing_bag.setText(roomFDinfoModel.getNumberWinners() + "个福袋");
        // This is the count stored in the model. updateParticipateList later replaces it with the
        // server's Total.
        tv_participate_count.setText(roomFDinfoModel.getParticipateNumber() + "人参与");

        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new RoomFdParticipateAdapter(getContext());
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setDelegate(this);//设置回调监听
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);//设置刷新动画

        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);//不显示加载更多视图

        // The listener is checked when the row is tapped, so setCallbackListener can still be
        // called after the dialog is shown.
        adapter.setMyClick(new IRcClickListener<RoomFDModel>() {
            @Override
            public void onItemClick(View view, RoomFDModel bean, int group, int type) {
                if (chooseClickListener != null) {
                    chooseClickListener.openUserInfo(bean);
                }
            }
        });

        //加载列表
        getParticipatelist();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full screen height pushes the window to the bottom edge. Width fills
        // the screen, and the height is 772 AutoSize mm units converted to pixels.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.height = (int) AutoSizeUtils.mm2px(getContext(), 772);
        wl.dimAmount = 0.6f;//背景灰度
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Redraws the timer only when the view has been injected and the dialog is showing; otherwise
     * the call is ignored. For example, 605 seconds becomes m=10 and s=5, shown as "10:05".
     * Minutes above 99 are capped, so 6000 seconds shows "99:00".
     */
    public void countDown(long second) {
        if (tv_countdown != null) {
            if (getDialog() != null && getDialog().isShowing()) {
                long m = second / 60;
                long s = second % 60;

                String mm = "";
                String ss = "";

                if (m > 99) {
                    mm = "99";
                } else if (m == 0) {
                    mm = "00";
                } else if (m > 0 && m < 10) {
                    mm = "0" + m;
                } else {
                    mm = "" + m;
                }

                if (s == 0) {
                    ss = "00";
                } else if (s > 0 && s < 10) {
                    ss = "0" + s;
                } else {
                    ss = "" + s;
                }
                tv_countdown.setText(mm + ":" + ss);
            }

        }

    }

    /**
     * A pull-down refresh reloads from page 1 and discards the rows already loaded.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        //加载列表
        getParticipatelist();
    }

    /**
     * 获取记录列表
     */
    private void getParticipatelist() {
        if (roomFDinfoModel != null) {
            String uri = "Activity/GetLuckyBagParticipatePageList";
            String[] keys = {"PageIndex", "SerialNo"};
            // Resetting the page here is what makes updateParticipateList replace the list rather
            // than append to it.
            pageIndex = 1;
            List<String> values = new ArrayList<>();
            values.add("" + pageIndex);
            values.add(roomFDinfoModel.getSerialNo());
            GetHttp1(1, uri, keys, values);
        }
    }

    /**
     * 获取记录列表（追加下一页）
     */
    private void getParticipatelistAppend() {
        if (roomFDinfoModel != null) {
            String uri = "Activity/GetLuckyBagParticipatePageList";
            String[] keys = {"PageIndex", "SerialNo"};
            List<String> values = new ArrayList<>();
            values.add("" + pageIndex);
            values.add(roomFDinfoModel.getSerialNo());
            GetHttp1(1, uri, keys, values);
        }
    }

    //上拉加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // More pages exist while the rows requested so far are fewer than Total. With Total 25,
        // page 1 gives 10<25 and page 2 gives 20<25, so both load on. Page 3 gives 30, so loading
        // stops there. Returning true keeps the loading state open until updateParticipateList
        // ends it.
        if (RecordCount != 0 && pageIndex * pageSize < RecordCount) {
            // The Handler runs on the thread that called this callback. The page is raised only
            // when the delayed task runs, 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex++;
                    getParticipatelistAppend();
                }
            }, 200);
            return true;
        } else {
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
    }

    public RMBlessingBagParticipateListDialog setCallbackListener(CallbackListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    public interface CallbackListener {
        //打开用户信息
        void openUserInfo(RoomFDModel bean);
    }


    /**
     * 请求接口
     */
    public void GetHttp1(int type, String uri, String[] keys, List<String> values) {
        // bindUntilEvent drops the subscription when the fragment is destroyed, so late replies do
        // not touch views that are gone. observeOn moves the callbacks back to the main thread for
        // the UI updates.
        Observable.getInstance().NewPost(uri,keys,values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String result1) {
                // A null or empty body is ignored without touching the refresh layout.
                if (result1 != null && !TextUtils.isEmpty(result1)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result1);
                        //获取列表
                        if (type == 1 && jsonObject.getInt("Tag") == 1) {
                            updateParticipateList(jsonObject);
                        } else if (type == 1) {
                            mRefreshLayout.endRefreshing();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mRefreshLayout.endRefreshing();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mRefreshLayout.endRefreshing();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure only ends the refresh state. The list and pageIndex keep their
                // current values.
                if (type == 1) {
                    mRefreshLayout.endRefreshing();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 列表
     */
    private void updateParticipateList(JSONObject jsonObject) throws Exception {
        // Both Data and Total are read before anything changes, so a missing key throws before the
        // list is touched.
        String data = jsonObject.getString("Data");
        RecordCount = jsonObject.getInt("Total");
        List<RoomFDModel> datalistc = GsonTools.fromJsonArray(data, RoomFDModel.class);
        // When the array cannot be parsed, both indicators are ended and the current list is left
        // as it is.
        if (datalistc == null) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            return;
        }

        if (pageIndex == 1) {
            datalist = datalistc;
        } else {
            if (datalist == null) {
                datalist = new ArrayList<>(0);
            }
            datalist.addAll(datalistc);
        }

        // The adapter gets the whole accumulated list on every page, not only the new rows.
        adapter.setLists(datalist, null);
        tv_participate_count.setText(RecordCount + "人参与");
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
