/*
 * Shows a chat room's gift records in a dialog that fills the screen width, paging through a
 * BGARefreshLayout with pull-to-refresh and load-more. initview registers with EventBus, builds
 * the adapter and footer, and loads page 1. Every load goes through IndexScoreList, which the isdx
 * flag guards so that only one request is in flight at a time. PostHttp1 parses the reply and
 * either replaces or appends to killerList. It also uses Total, PageIndex and PageSize to decide
 * whether the "no more" footer shows. A "GiveGitfMsg" event reloads page 1, and onDestroyView
 * undoes the EventBus registration.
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
import com.fenvovio.yuanlian.adapters.room.GetGiftListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.GetGiftModel;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.room_get_gift_list)
public class RoomGetGiftListDialog extends BaseRxDialogFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;

    private View view;
    private GetGiftListAdapter adapter;
    /**
     * Page 1 assigns this from the parsed reply. Later pages append to it and then notify the
     * adapter.
     */
    private List<GetGiftModel> killerList;
    private ChooseClickListener chooseClickListener;
    private BGANormalRefreshViewHolder refreshViewHolder;
    /**
     * Current page, starting at 1. Refresh and the EventBus handler reset it to 1, and load-more
     * increments it.
     */
    private int PageIndex = 1;

    /**
     * Not sent with the request. It is only multiplied by PageIndex to decide whether more records
     * remain.
     */
    private int PageSize = 100;
    /**
     * Last Total from the server. 0 (missing or null Total) makes load-more refuse to fetch.
     */
    private int RecordCount = 0;
    private String chatRoomId="";
    /**
     * True while a request is in flight. IndexScoreList sets it, and onNext and onError clear it,
     * so overlapping refresh, load-more and event triggers are dropped, not queued.
     */
    private boolean isdx=false;
    TextView tv_empty;//加载多也底部布局
    public RoomGetGiftListDialog() {
        setStyle(STYLE_NO_FRAME, R.style.MyCustomTheme);
    }
    /**
     * The chat room id travels in the arguments bundle, so it is available again when initview
     * reads it.
     */
    public static RoomGetGiftListDialog create(String chatRoomID){
        RoomGetGiftListDialog  dialog = new RoomGetGiftListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("chatRoomId",chatRoomID);
        dialog.setArguments(bundle);
        return dialog;
    }
    private void initview(){




        // Registered each time the view is built and unregistered in onDestroyView, so the two
        // calls stay paired per view.
        EventBus.getDefault().register(this);


        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        adapter = new GetGiftListAdapter(this);


        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setDelegate(this);
        //设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // The library's own load-more view is hidden, and the footer text added by initFootView
        // stands in for the end-of-list state.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        initFootView();
        chatRoomId=getArguments().getString("chatRoomId");
        IndexScoreList(1,chatRoomId);
    }

    private void initFootView(){

        // Footer added to the adapter with full width. PostHttp1 and load-more toggle its "no
        // more" text to show whether pages remain.
        View view=View.inflate(getActivity(),R.layout.layout_foot, null);
        tv_empty=(TextView)view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams  mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(mParams);
        tv_empty.setText("暂无更多");
        adapter.addfooter(view);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. y is set to the full screen
        // height to offset the window downward, with a 0.6 dim behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;//这里的值自己根据情况设置
        wl.width = -1;
        wl. height = -2;
        wl.dimAmount=0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * 查询聊天室礼物记录
     * @param PageIndex 分页页码
     */
    private void IndexScoreList(int PageIndex,String ChatRoomId){
        // A call made while another request is pending returns here and is lost. The PageIndex
        // parameter shadows the field, so callers set the field first and pass it in.
        if (isdx){
            return;
        }
        isdx=true;
        String uri = "Gift/GetChatRoomGiftPageList";
        String[] keys=new String[]{"PageIndex","ChatRoomId"};
        List<String> values=new ArrayList<>();
        values.add(String.valueOf(PageIndex));
        values.add(ChatRoomId);
        PostHttp1(1,uri,keys,values);
    }

    public void PostHttp1(final int tag, String Url, String[] keys, List<String> values){

        // A GET this time. The DESTROY binding and the scheduler choices match the other dialog's
        // request: network on io, callbacks on the main thread.
        Observable.getInstance().NewGet(Url,keys,values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                // Cleared before any parsing, so a failure in the try block cannot leave later
                // loads blocked.
                isdx=false;
                try {
                    if(tag==1){
                        Util.dismissLoading();
                        if (result == null || TextUtils.isEmpty(result)){
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("Tag") == 1){

                            if(jsonObject.isNull("Total")){
                                RecordCount=0;
                            }else{
                                RecordCount = jsonObject.getInt("Total");
                            }


                            // With Total 250, page 1 gives 250 > 100 and hides the footer. Page 3
                            // gives 250 > 300, which is false, so the footer shows.
                            if(RecordCount>(PageIndex*PageSize)){
                                tv_empty.setVisibility(View.GONE);
                            }else{
                                tv_empty.setVisibility(View.VISIBLE);
                            }

                            List<GetGiftModel> datalistc = GsonTools.fromJsonArray(jsonObject.getString("Data"), GetGiftModel.class);
                            if(datalistc!=null&&datalistc.size()>0){
                                // Page 1 replaces the list and ends the pull-down spinner. Later
                                // pages append and end the load-more spinner.
                                if (PageIndex==1){
                                    killerList=  datalistc;
                                    adapter.setLists(killerList,null);
                                    mRefreshLayout.endRefreshing();
                                }else{
                                    killerList.addAll(datalistc);
                                    adapter.notifyDataSetChanged();
                                    mRefreshLayout.endLoadingMore();
                                }
                            }else{
                                // An empty first page clears everything shown; an empty later page
                                // only stops the paging.
                                if(killerList!=null&&PageIndex==1){
                                    killerList.clear();
                                }
                                tv_empty.setVisibility(View.VISIBLE);
                                mRefreshLayout.endRefreshing();
                                mRefreshLayout.endLoadingMore();
                                adapter.notifyDataSetChanged();

                            }
                        }else{
                            // A reply with a Tag other than 1 keeps the current list, shows the
                            // footer and stops both spinners.
                            tv_empty.setVisibility(View.VISIBLE);
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                        }
                    }
                }catch (Exception e){
                    isdx=false;
                    e.printStackTrace();
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                isdx=false;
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull while a request is pending ends the spinner at once, so it does not spin forever
        // waiting for a load that was never started.
        if (isdx){
            refreshLayout.endRefreshing();
            return;
        }
        PageIndex=1;
        IndexScoreList(PageIndex,chatRoomId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Fetches only while loaded records (PageIndex*PageSize) are fewer than Total. With Total
        // 250, pages 2 and 3 load. After page 3, 300 is not less than 250, so the footer shows and
        // false tells the library nothing is loading.
        if(RecordCount!=0){
            if((PageIndex*PageSize)<RecordCount){
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked after the 200 ms delay because a refresh may have started
                        // meanwhile. PageIndex advances only when a request will actually be sent.
                        if(!isdx){
                            PageIndex++;
                            IndexScoreList(PageIndex,chatRoomId);
                        }
                        Handler handler=new Handler();
                        // One second later the load-more spinner and loading dialog are ended
                        // regardless of whether the reply has arrived yet.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Util.dismissLoading();
                                refreshLayout.endLoadingMore();
                            }
                        }, 1000);
                    }
                },200);

                // True tells the library a load is under way, so it keeps its load-more state
                // until endLoadingMore is called.
                return true;
            }else{
                tv_empty.setVisibility(View.VISIBLE);
                refreshLayout.endLoadingMore();
                return false;
            }
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            refreshLayout.endLoadingMore();
            return false;
        }
    }


    public RoomGetGiftListDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }


    public interface ChooseClickListener {
        void click(int type);
    }

    /**
     * Runs when any component posts to the "GiveGitfMsg" tag while this dialog is registered.
     */
    @Subscriber(tag = "GiveGitfMsg")
    public void omess(String cs) {
        // Only the payload "cs" triggers a reload from page 1, and only when no request is pending.
        if ("cs".equals(cs) && !isdx) {
            PageIndex=1;
            IndexScoreList(PageIndex,chatRoomId);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initview. Without it the bus would keep delivering events
        // to this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }
}
