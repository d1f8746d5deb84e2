/*
 * Shows one of three wallet views chosen by the integer type argument: type 0 fills a scrolling
 * summary with three amounts from User/GetUserBenefits, type 1 lists gift records and any other
 * type lists order records, each in the RecyclerView under a header row. The two list views share
 * pageIndex and the month label time_text1. Choosing a month resets pageIndex to 1 and reloads,
 * and the load-more footer increments it and fetches the next page. Replies reach the main thread
 * through GetHttp1 for lists and GetHttp2 for the summary, and both stop when the fragment is
 * destroyed.
 */
package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.WallRecordListAdapter;
import com.fenvovio.yuanlian.adapters.WallRecordOrder2ListAdapter;
import com.fenvovio.yuanlian.adapters.WallRecordOrderListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.WalletGiftModel;
import com.fenvovio.yuanlian.models.WalletOderModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.SelectTitmeDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_new_wallet)
public class NewWalletFragment extends BaseFragment {

    /**
     * Which view this instance shows; it is read from the arguments in initView and checked again
     * by the month dialog and the load-more listener to choose between getdata1 and getdata2.
     */
    private int type = 0;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.numtext)
    TextView numtext;
    @ViewInject(R.id.numtext1)
    TextView numtext1;
    @ViewInject(R.id.numtext2)
    TextView numtext2;
    @ViewInject(R.id.layout)
    NestedScrollView layout;
    /**
     * Header row inflated for the list modes; it holds the month picker row, the month label and
     * the count and total labels that each reply fills.
     */
    private View headView;
    private TextView time_text1,time_text2,name_text2;
    private WallRecordListAdapter adapter;
    private WallRecordOrderListAdapter adapter2;
    private WallRecordOrder2ListAdapter adapter3;

    /**
     * Stores type in the arguments Bundle for initView to read back; getInt there falls back to 0,
     * the summary view, when the key is absent.
     */
    public static NewWalletFragment create(int type){
        NewWalletFragment dialog = new NewWalletFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments().getInt("type", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Mode 0 shows only the NestedScrollView summary and never calls initRefresh, so no
        // load-more listener is attached for it.
        if(type == 0){
            layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            getdata();
        }else if(type == 1){
            layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            headView = View.inflate(getContext(), R.layout.headrs_wall_record_order, null);
            adapter2 = new WallRecordOrderListAdapter(getContext());
            recyclerView.setAdapter(adapter2);
            // The header is added and the adapter bound to walletGiftModelList before any reply
            // arrives; field initializers run at construction, so that list is empty here rather
            // than null.
            adapter2.addHeader(headView);
            adapter2.setLists(walletGiftModelList,null);
            time_text1 = headView.findViewById(R.id.time_text1);
            time_text2 = headView.findViewById(R.id.time_text2);
            name_text2 = headView.findViewById(R.id.name_text2);
            // The month label also serves as request state: getdata1 and getdata2 read it back and
            // strip 年 and 月 to build the Date parameter.
            time_text1.setText(TimeUtil.getStrzwNowDate());
            headView.findViewById(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectTitmeDialog.create().setmChooseListener(new SelectTitmeDialog.ChooseClickListener() {
                        @Override
                        public void click(int year, int monthOfYear) {
                            // Months below 10 get a leading zero, so month 5 reads 05 and the Date
                            // parameter is always the year digits followed by two month digits.
                            time_text1.setText(year+"年"+(monthOfYear<10?"0":"")+monthOfYear+"月");
                            // A new month restarts paging, so the next reply replaces the list
                            // instead of appending to it.
                            pageIndex = 1;
                            // Inside this listener type is the fragment field, so it picks the
                            // request that matches the current mode.
                            if(type == 1){
                                getdata1();
                            }else{
                                getdata2();
                            }
                        }
                    }).show(getChildFragmentManager(), "");
                }
            });
            // Loads the first page of the current month; later pages come only from the load-more
            // footer that initRefresh sets up next.
            getdata1();
            initRefresh();
        }else {
            // Any type other than 0 or 1 lands here and shows order records through adapter3 and
            // walletOderModelList, with the same header and month handling as the gift branch.
            layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            headView = View.inflate(getContext(), R.layout.headrs_wall_record_order, null);
            adapter3 = new WallRecordOrder2ListAdapter(getContext());
            recyclerView.setAdapter(adapter3);
            adapter3.addHeader(headView);
            adapter3.setLists(walletOderModelList,null);
            time_text1 = headView.findViewById(R.id.time_text1);
            time_text2 = headView.findViewById(R.id.time_text2);
            name_text2 = headView.findViewById(R.id.name_text2);
            time_text1.setText(TimeUtil.getStrzwNowDate());
            headView.findViewById(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectTitmeDialog.create().setmChooseListener(new SelectTitmeDialog.ChooseClickListener() {
                        @Override
                        public void click(int year, int monthOfYear) {
                            if(monthOfYear<10) {
                                time_text1.setText(year + "年" + "0" + monthOfYear + "月");
                            }else{
                                time_text1.setText(year + "年" + monthOfYear + "月");
                            }
                            pageIndex = 1;
                            if(type == 1){
                                getdata1();
                            }else{
                                getdata2();
                            }
                        }
                    }).show(getChildFragmentManager(), "");
                }
            });
            getdata2();
            initRefresh();
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    private List<Map<String,String>> list;
    private List<WalletGiftModel> walletGiftModelList = new ArrayList<>();
    private List<WalletOderModel> walletOderModelList = new ArrayList<>();
    /**
     * Turns off pull-down refresh and attaches a white classic footer. Its load-more advances
     * pageIndex before fetching, and the reply handlers undo that step when the page fails.
     */
    protected void initRefresh() {
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                if(type == 1){
                    getdata1();
                }else{
                    getdata2();
                }
            }
        });
    }


    /**
     * Summary request for the signed-in user; request code 1 is the only branch GetHttp2 parses.
     */
    private void getdata(){
        String url = "User/GetUserBenefits";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());

        GetHttp2(1, url, keys, values);
    }

    /**
     * 1-based page number shared by both list requests; GetHttp1 checks pageIndex == 1 to decide
     * between replacing and appending the list.
     */
    private int pageIndex = 1;
    private void getdata1(){
        // Removing the two characters leaves the year digits directly followed by the two month
        // digits as one run, which is sent as Date.
        String money = time_text1.getText().toString().trim().replace("年","").replace("月","");
        String url = "User/GetUserGiftPageList";
        String[] keys = {"PageIndex","UserId","Date"};
        List<String> values = new ArrayList<>();
        values.add(""+pageIndex);
        values.add(GradeUtils.getUserID());
        values.add(""+money);
        // Request code 2 makes GetHttp1 parse the reply as WalletGiftModel rows.
        GetHttp1(2, url, keys, values);
    }

    private void getdata2(){
        String money = time_text1.getText().toString().trim().replace("年","").replace("月","");
        String url = "User/GetUserOrderPageList";
        String[] keys = {"PageIndex","UserId","Date"};
        List<String> values = new ArrayList<>();
        values.add(""+pageIndex);
        values.add(GradeUtils.getUserID());
        values.add(""+money);
        // Request code 3 sends the reply to the WalletOderModel branch of GetHttp1.
        GetHttp1(3, url, keys, values);
    }



    /**
     * Runs a GET through the project's Observable wrapper on the io scheduler and handles the
     * reply on the main thread. The type parameter here is the request code, not the fragment's
     * type field, and bindUntilEvent ends the subscription when the fragment is destroyed.
     */
    public void GetHttp1(int type,String url, String[] keys, List<String> values) {
        Observable.getInstance()
                .NewGet(url, keys, values)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Util.dismissLoading();
                        // The footer is released before parsing, so a malformed reply still stops
                        // the loading animation.
                        smartRefreshLayout.finishLoadMore();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (type == 2) {
                                    // Tag 1 marks success. Any other Tag on a later page steps
                                    // pageIndex back, so the next load-more asks for the same page
                                    // again.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        String data = jsonObject.getString("Data");
                                        List<WalletGiftModel> datalistc = GsonTools.fromJsonArray(data, WalletGiftModel.class);
                                        // A null parse leaves the list, the labels and pageIndex
                                        // as they were.
                                        if (datalistc == null) {
                                            return;
                                        }
                                        // Page 1 replaces the whole list, so a month change drops
                                        // the old month's rows, and later pages append. For
                                        // example, after pages 1 and 2 of 10 rows each, the
                                        // adapter holds 20 rows.
                                        if(pageIndex == 1) {
                                            walletGiftModelList = datalistc;
                                        }else{
                                            walletGiftModelList.addAll(datalistc);
                                        }
                                        adapter2.setLists(walletGiftModelList,null);
                                        // Total and Message from the same reply fill the header's
                                        // count and sum labels, which each page overwrites.
                                        time_text2.setText("(共"+jsonObject.getString("Total")+"次)");
                                        name_text2.setText("合计: "+jsonObject.getString("Message"));
                                    } else if (pageIndex > 1) {
                                        pageIndex--;
                                    }
                                } else if(type == 3){
                                    if (jsonObject.getInt("Tag") == 1) {
                                        String data = jsonObject.getString("Data");
                                        List<WalletOderModel> datalistc = GsonTools.fromJsonArray(data, WalletOderModel.class);
                                        if (datalistc == null) {
                                            return;
                                        }
                                        if(pageIndex == 1) {
                                            walletOderModelList = datalistc;
                                        }else{
                                            walletOderModelList.addAll(datalistc);
                                        }
                                        adapter3.setLists(walletOderModelList,null);
                                        time_text2.setText("(共"+jsonObject.getString("Total")+"次)");
                                        name_text2.setText("合计: "+jsonObject.getString("Message"));
                                    } else if (pageIndex > 1) {
                                        pageIndex--;
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse failures are only logged, and pageIndex keeps the value it
                                // had before the request.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        smartRefreshLayout.finishLoadMore();
                        // A network error on page 2 or later restores the previous page number,
                        // while page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request pipeline as GetHttp1, but for the summary: it has no paging, shows a toast for
     * a non-1 Tag or a network error, and parses only request code 1.
     */
    public void GetHttp2(int type,String url, String[] keys, List<String> values) {
        Observable.getInstance()
                .NewGet(url, keys, values)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Util.dismissLoading();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (type == 1) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        JSONArray jsondata = jsonObject.getJSONArray("Data");
                                        // Only the first object of the Data array is read, and an
                                        // empty array leaves the three labels unchanged. Its three
                                        // amount fields go to numtext, numtext1 and numtext2 as
                                        // raw strings.
                                        if (jsondata != null && jsondata.length() > 0) {
                                            JSONObject arjson = jsondata.getJSONObject(0);
                                            numtext.setText(arjson.getString("unsettlementamount"));
                                            numtext1.setText(arjson.getString("lastmonthamount"));
                                            numtext2.setText(arjson.getString("currentmonthamount"));
                                        }
                                    } else {
                                        ToastUtils.showShort("请求错误，请稍后再试");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Formats a float with at least one integer digit and exactly two decimals, so 3.5f becomes
     * 3.50 and 0.456f becomes 0.46.
     */
    private String RetainPrice(float f) {
        DecimalFormat fnum = new DecimalFormat("##0.00");
        return fnum.format(f);
    }
}
