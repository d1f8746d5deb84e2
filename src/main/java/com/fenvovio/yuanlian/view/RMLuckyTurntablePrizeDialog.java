/*
 * Shows the current user's turntable prize records in a full-width dialog anchored to the bottom
 * of the screen, with paging through pull-to-refresh and load-more. initListView sets up the
 * adapter and refresh layout and then fetches page 1. A refresh resets pageIndex to 1 and a
 * load-more increments it; both call getads, which posts the page number and user id through
 * GetHttp2. The response handler runs on the main thread and replaces or extends list. It also
 * toggles the empty view, stops load-more once list reaches the reported Total, and steps
 * pageIndex back when a later page is not applied.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.RmLuckyTurntablePrizeAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RMLuckyTPrizeModel;
import com.fenvovio.yuanlian.models.RmMyDreesRecordModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.trello.rxlifecycle2.android.FragmentEvent;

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
import org.xutils.x;

@ContentView(R.layout.rm_lucky_turntable_prize_dialog)
public class RMLuckyTurntablePrizeDialog extends BaseRxDialogFragment {
    private View view;
    @ViewInject(R.id.recycleview1)
    RecyclerView recycleview1;
    @ViewInject(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.empty_layout)
    LinearLayout empty_layout;
    private ChooseClickListener mChooseListener;
    private RmLuckyTurntablePrizeAdapter adapter1;
    /**
     * Records gathered across pages: the page 1 result replaces it and later pages append to it.
     */
    List<RMLuckyTPrizeModel> list = new ArrayList<>();
    /**
     * The page is 1-based and never drops below 1, because every decrement is guarded by pageIndex
     * > 1.
     */
    private int pageIndex=1;
    public RMLuckyTurntablePrizeDialog() {
        setStyle(STYLE_NO_TITLE, R.style.RightAnimCustomTheme);
    }

    public static RMLuckyTurntablePrizeDialog create() {
        RMLuckyTurntablePrizeDialog dialog = new RMLuckyTurntablePrizeDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        initListView();
    }
    private void initListView() {
        adapter1=new RmLuckyTurntablePrizeAdapter(this);
        recycleview1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recycleview1.setHasFixedSize(true);
        recycleview1.setAdapter(adapter1);
        // Item clicks are accepted but do nothing.
        adapter1.setMyClick(new IRcClickListener<RmMyDreesRecordModel>() {
            @Override
            public void onItemClick(View v, RmMyDreesRecordModel item, int position, int type) {

            }
        });
        // The first page is requested only after the refresh header and footer are in place.
        initRefresh();
        getads();

    }

    @Event({R.id.btn_left})
    private void clickManage(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                dismiss();
                break;

        }

    }

    /**
     * 设置dialog显示的位置
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }
    /**
     * 初始化PullRefresh
     */
    protected void initRefresh() {
        // These are static fields of ClassicsHeader, so the new texts apply to every header
        // created afterwards in the process, not only this one.
        ClassicsHeader.REFRESH_HEADER_RELEASE = "游戏爱好者的社交元宇宙";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "游戏爱好者的社交元宇宙";
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setTextSizeTitle(12);
        classicsHeader.setArrowDrawable(null);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setTextSizeTitle(12);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response handler replace list instead of
                // appending to it.
                pageIndex = 1;
                getads();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. A failed request puts it
                // back.
                pageIndex++;
                getads();
            }
        });

    }
    private void getads() {
        String Url = "Mall/GetTurntableGiftPageList";
        // Keys pair with values by position: PageIndex gets pageIndex and UserId gets the current
        // user id.
        String[] key = {"PageIndex", "UserId"};
        List<String> values = new ArrayList<>();
        values.add(pageIndex+"");
        values.add(GradeUtils.getUserID() + "");

        // Type 4 selects the only branch of the switch in onNext.
        GetHttp2(4, Url, key, values);
    }
    public void GetHttp2(final int type, String adress, String[] key, List<String> values) {
        final Observable observable = Observable.getInstance();
        // bindUntilEvent ends the subscription when the fragment is destroyed, so no callback
        // touches the views afterwards; the request runs on the io scheduler and results arrive on
        // the main thread.
        observable.NewPost(adress, key, values)
                .compose(RMLuckyTurntablePrizeDialog.this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {



                    }

                    @Override
                    public void onNext(String result) {
                        // Both finish calls run for every response, so whichever indicator is
                        // spinning stops.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Becomes true only once a page has been parsed and merged; the check
                        // after the switch uses it to undo the page increment.
                        boolean loaded = false;
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                switch (type) {
                                    case 4:
                                        // Tag 1 marks success; any other value leaves loaded
                                        // false.
                                        if (jsonObject.getInt("Tag")  == 1) {
                                            final List<RMLuckyTPrizeModel> listc= GsonTools.fromJsonArray(jsonObject.getString("Data"),RMLuckyTPrizeModel.class);
                                            // An unparsable array on a later page steps the page
                                            // back and stops here; the indicators were already
                                            // stopped above.
                                            if (listc == null) {
                                                if (pageIndex > 1) pageIndex--;
                                                return;
                                            }
                                            // Suppose the server returns 10 records per page and a
                                            // Total of 25: pages 1, 2 and 3 grow list to 10, 20
                                            // and then 25, and at 25 load-more is switched off.
                                            if (pageIndex == 1) list = listc;
                                            else list.addAll(listc);
                                            loaded = true;
                                            // list is non-null here because listc was checked just
                                            // above.
                                            if (list != null && list.size() >0 ){
                                                empty_layout.setVisibility(View.GONE);
                                            }else {
                                                empty_layout.setVisibility(View.VISIBLE);
                                            }
                                            int sum=jsonObject.getInt("Total");
                                            // Once the loaded count reaches Total, the footer
                                            // reports that no more data exists and load-more stops
                                            // asking.
                                            if(list.size()>=sum){
                                                smartRefreshLayout.setNoMoreData(true);
                                            }
                                            adapter1.setLists(list,null);
                                        }
                                        break;
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged; if they happen before the merge,
                                // loaded stays false and the page is stepped back below.
                                e.printStackTrace();
                            }
                        }
                        // Covers an empty body, a Tag other than 1 and a parse failure. For
                        // example, a failed page 3 puts pageIndex back to 2, so the next load-more
                        // asks for page 3 again.
                        if (!loaded && pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network and stream errors take the same rollback and stop both
                        // indicators.
                        if (pageIndex > 1) pageIndex--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public RMLuckyTurntablePrizeDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        // Returns this so the listener can be chained onto create.
        return this;
    }

    public interface ChooseClickListener {
        void click(VoiceRoomSeat mMicQueue, String name);
    }
}
