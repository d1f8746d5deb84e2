/*
 * Shows a paged list of chat room players in a dialog and hands the tapped player to a listener
 * supplied by the caller. The room id travels in the fragment arguments. initview reads it, wires
 * the adapter and the pull-to-refresh layout, and requests page 1. Pull-down resets to page 1 and
 * load-more advances PageIndex; both go through IndexScoreList to PostHttp1, whose observer
 * replaces the list on page 1 and appends to it on later pages. RecordCount comes from the reply's
 * Total field and, with PageIndex and PageSize, decides whether another page is requested and
 * whether the end-of-list footer shows.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.CrOkamiListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.ChatRoomPlayerBean;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_okami_list)
public class RMOkamiListDialog extends BaseRxDialogFragment implements View.OnClickListener , BGARefreshLayout.BGARefreshLayoutDelegate,MyClickListener<ChatRoomPlayerBean> {
    private ChooseClickListener chooseClickListener;
    private View view;
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    private BGANormalRefreshViewHolder refreshViewHolder;
    /**
     * Page currently shown, starting at 1. PostHttp1's observer reads this field, not the
     * requested page number, to choose between replacing and appending.
     */
    private int PageIndex = 1;
    /**
     * Rows per page as assumed on this side. Only the page index and room id are sent, so this
     * value only drives the more-pages checks.
     */
    private int PageSize = 10;
    private CrOkamiListAdapter adapter  ;
    TextView tv_empty;
    private List<GuildModel> datalist;
    /**
     * Backing list handed to the adapter on page 1. Later pages are appended to this same list
     * object before notifyDataSetChanged.
     */
    private List<ChatRoomPlayerBean> killerList;
    private String searchKey ="",chatRoomId=null;
    /**
     * Total row count from the last successful reply. A value of 0 means none or unknown, and it
     * blocks load-more.
     */
    private   int RecordCount = 0;
    private   int CompleteCount = 0;
    private   int UnfinishedCount = 0;
    public static RMOkamiListDialog create(String chatRoomId) {
        RMOkamiListDialog dialog = new RMOkamiListDialog(chatRoomId);
        return dialog;
    }

    /**
     * Fragments are rebuilt through this public no-argument constructor, so the room id must live
     * in the arguments rather than in a field.
     */
    public RMOkamiListDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * The room id is kept in the arguments and is sent with every page request.
     */
    public RMOkamiListDialog(String chatRoomId) {
        this();
        Bundle args = new Bundle();
        args.putString("chatRoomId", chatRoomId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        // Expects arguments set through create or the one-argument constructor. Without them,
        // getArguments() returns null.
        chatRoomId = getArguments().getString("chatRoomId");
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        adapter = new CrOkamiListAdapter(getActivity());
        adapter.setItemClick(this);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        /**
         * 设置下拉刷新和上拉加载更多
         */
        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        //设置上拉加载是否可用
        mRefreshLayout.setIsShowLoadingMoreView(false);

        initFootView();
        PageIndex = 1;
        IndexScoreList(1,PageSize);
    }

    private void initFootView() {
        View view = View.inflate(getActivity(), R.layout.layout_foot, null);
        tv_empty = view.findViewById(R.id.tv_empty);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        tv_empty.setText("没有更多推荐了");

        // The footer is added to the adapter, so it scrolls as the last row of the list.
        adapter.addfooter(view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window by the full display height in pixels. With width MATCH_PARENT and
        // height WRAP_CONTENT, the dialog spans the screen width and sizes to its content.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        //设置对话框大小
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置透明度
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;


        getDialog().onWindowAttributesChanged(wl);
        //点击窗口外部消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before the request so that the observer treats the reply as page 1 and replaces
        // the list.
        PageIndex=1;
        IndexScoreList(1, PageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests another page only while the rows already covered stay below the total. Example
        // with PageSize 10 and RecordCount 25: at PageIndex 1, 10 < 25, so page 2 loads; at 2, 20
        // < 25, so page 3 loads; at 3, 30 is not below 25, so the footer shows and false is
        // returned.
        if (RecordCount != 0 && PageIndex * PageSize < RecordCount) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index is advanced inside the 200 ms delay, after the check above, so the
                    // observer sees the new page number when the reply arrives.
                    PageIndex++;
                    IndexScoreList(PageIndex, PageSize);
                    // Ends the loading state after one fixed second, whether or not the reply has
                    // arrived. The observer also ends it on success or failure.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Util.dismissLoading();
                            refreshLayout.endLoadingMore();
                        }
                    }, 1000);
                }
            }, 200);
            // true tells BGARefreshLayout that a load is under way; false makes it stop at once.
            return true;
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            refreshLayout.endLoadingMore();
            return false;
        }
    }


    /***
     * 玩家
     *
     * @param PageIndex
     * @param PageSize
     */
    private void IndexScoreList(int PageIndex, int PageSize) {
        String uri = "Skill/GetChatRoomSkillPageList";
        // Keys and values pair up by position: the page number first, then the room id.
        String keys[] = {"PageIndex", "ChatRoomId"};
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(PageIndex));
        values.add(chatRoomId);
        PostHttp1(1, uri, keys, values);
    }

    /**
     * Posts the key/value pairs and handles the JSON reply on the main thread. The type argument
     * selects the handling, and only 1 is acted on. bindUntilEvent(DESTROY) drops the subscription
     * when the fragment is destroyed, so no callback reaches the views after that.
     */
    public void PostHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                try {
                    if (type == 1) {
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);

                            // Tag 1 marks a successful reply. Any other value shows the footer and
                            // ends refreshing without touching the list.
                            if (jsonObject.getInt("Tag") == 1) {
                                // A missing or null Total is treated as zero rows, which also
                                // stops further load-more.
                                if (jsonObject.isNull("Total")) {
                                    RecordCount = 0;
                                } else {
                                    RecordCount = jsonObject.getInt("Total");
                                }
                                // Hides the footer only while rows remain beyond the current page.
                                // Example: with Total 25, page 2 covers 20 and 25 > 20, so the
                                // footer stays hidden; page 3 covers 30, so it shows.
                                if (RecordCount > PageIndex * PageSize) {
                                    tv_empty.setVisibility(View.GONE);
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                                List<ChatRoomPlayerBean> datalistc = GsonTools.fromJsonArray(jsonObject.getString("Data"), ChatRoomPlayerBean.class);
                                if (datalistc != null && datalistc.size() > 0) {
                                    // Page 1 replaces the backing list through setLists. Later
                                    // pages append to it, which relies on a page-1 reply having
                                    // set killerList first.
                                    if (PageIndex == 1) {
                                        killerList = datalistc;
                                        adapter.setLists(killerList, null);
                                        mRefreshLayout.endRefreshing();
                                    } else {
                                        killerList.addAll(datalistc);
                                        adapter.notifyDataSetChanged();
                                        mRefreshLayout.endLoadingMore();
                                    }

                                } else {
                                    // An empty page empties the shown list whatever the page
                                    // index, then shows the footer.
                                    if (killerList != null) {
                                        killerList.clear();
                                    }
                                    tv_empty.setVisibility(View.VISIBLE);
                                    mRefreshLayout.endRefreshing();
                                    adapter.notifyDataSetChanged();

                                }


                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                                mRefreshLayout.endRefreshing();
                            }
                        } else {
                            // A null or empty reply ends both refresh and load-more, so neither
                            // spinner stays up.
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures, such as a missing Tag or Data key, land here and stop both
                    // spinners.
                    e.printStackTrace();
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network or stream errors stop both spinners and the loading indicator, and the
                // current list stays as it is.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                Util.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }



    @Override
    public void onClick(ChatRoomPlayerBean bean, int index) {
        // Dismisses first, then forwards the tapped player and its adapter position. With no
        // listener, the tap only closes the dialog.
        dismiss();
        if (chooseClickListener != null) {
            chooseClickListener.click(bean,index);
        }
    }

    public interface ChooseClickListener {
        void click(ChatRoomPlayerBean bean, int index);
    }

    /**
     * Returns this so the call can be chained after create before the dialog is shown.
     */
    public RMOkamiListDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
