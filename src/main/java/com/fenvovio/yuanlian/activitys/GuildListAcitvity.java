/*
 * Lists recommended guilds page by page, with pull-to-refresh, search and load-more, and shows a
 * header with the user's current guild membership. List requests go through GetHttp1 with the page
 * number as the first value. updateGuildList applies a reply only while that page still equals
 * pageIndex, so a newer refresh or search makes older replies no-ops. The membership request
 * repeats on every onResume, and its result drives the header and the model handed to
 * MyGuildAcitvity. Tapping a row opens GuildDetailAcitvity with that guild.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.GuildListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.GuildDetailModel;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

@ContentView(R.layout.activity_guild_list)
public class GuildListAcitvity extends BaseActivity implements IRcClickListener<GuildModel>, BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.rv_guild)
    RecyclerView recyclerView;

    @ViewInject(R.id.bgarl_guild)
    BGARefreshLayout mRefreshLayout;

    @ViewInject(R.id.tv_guild_detail)
    TextView tv_guild_detail;

    @ViewInject(R.id.line)
    ImageView line;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.tv_state)
    TextView tv_state;

    @ViewInject(R.id.left_tip)
    TextView left_tip;

    @ViewInject(R.id.et_search)
    EditText et_search;

    @ViewInject(R.id.iv_search)
    ImageView iv_search;

    @ViewInject(R.id.rl_guild_detail)
    RelativeLayout rl_guild_detail;

    @ViewInject(R.id.tv_guild_in)
    TextView tv_guild_in;

    private BGANormalRefreshViewHolder refreshViewHolder;

    /**
     * Page last requested. getGuildlist resets it to 1, load-more raises it before requesting, and
     * a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Not sent to the server. It is used only with RecordCount in
     * onBGARefreshLayoutBeginLoadingMore to decide whether more pages remain.
     */
    private int pageSize = 20;
    private final int TYPE_GUILD_LIST = 1;
    private final int TYPE_USER_GUILD_INFO = 2;
    private List<GuildModel> datalist;
    private GuildListAdapter adapter;
    /**
     * Null until the membership call returns a bean, and reset to null when a reply carries none.
     * It is passed to MyGuildAcitvity as it stands.
     */
    private GuildDetailModel guildDetailModel;
    /**
     * Last submitted search text. Refresh and load-more reuse it, so paging stays within the same
     * filter.
     */
    private String searchKey = "";

    /**
     * Total row count from the last list reply that passed the Tag and page check. Zero disables
     * load-more.
     */
    private int RecordCount = 0;
    private int CompleteCount = 0;
    private int UnfinishedCount = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        line.setVisibility(View.GONE);

        tv_title.setText("推荐公会");

        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter and the refresh layout are wired before the first request, so the reply has
        // a list to fill.
        adapter = new GuildListAdapter(this);
        adapter.setItemOnclick(this);
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);

        getGuildlist(searchKey);
    }

    /**
     * Starts a fresh listing. Resetting pageIndex to 1 makes any reply for a later page stale, and
     * the page 1 reply replaces the list.
     */
    private void getGuildlist(String searchKey){
        String url = "Guild/GetPageList";
        String[] params = {"PageIndex", "Name"};
        pageIndex = 1;
        List<String> values = new ArrayList<>();
        values.add(pageIndex+"");
        values.add(searchKey);

        GetHttp1(TYPE_GUILD_LIST,url,params,values);
    }

    /**
     * Requests the page that pageIndex already points to; onBGARefreshLayoutBeginLoadingMore
     * increments it first.
     */
    private void getGuildListAppend(String searchKey){
        String url = "Guild/GetPageList";
        String[] params = {"PageIndex", "Name"};
        List<String> values = new ArrayList<>();
        values.add(pageIndex+"");
        values.add(searchKey);

        GetHttp1(TYPE_GUILD_LIST,url,params,values);
    }

    private void getUserGuildInfo(){
        String url = "Guild/GetGuildMembers";
        String[] params = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());

        GetHttp1(TYPE_USER_GUILD_INFO,url,params,values);
    }

    @Event({R.id.tv_guild_detail,R.id.ll_left,R.id.iv_search})
    private void clickpup(View v){
        // Passes guildDetailModel even when it is null, that is, before the membership reply or
        // when the user has no guild.
        if(v.getId() == R.id.tv_guild_detail){   //查看我的公会信息
            Intent intent = new Intent(this, MyGuildAcitvity.class);
            intent.putExtra("model",guildDetailModel);
            startActivity(intent);
        }else if(R.id.ll_left == v.getId()){
            finish();
        }else if(R.id.iv_search == v.getId()){
            // The trimmed text becomes the new filter, and the list restarts from page 1.
            searchKey = et_search.getText().toString().trim();
            getGuildlist(searchKey);
            Util.closeKeyBoard(this,et_search);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetched on each resume so the header catches a join made in GuildDetailAcitvity,
        // which finishes after a successful application.
        getUserGuildInfo();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    public void GetHttp1(int requestType, String url, String[] params, List<String> values) {
        // Captured at request time so the reply can be matched against pageIndex. Membership
        // requests carry no page and use 0.
        final int requestPage = requestType == TYPE_GUILD_LIST ? Integer.parseInt(values.get(0)) : 0;
        Observable.getInstance().NewGet(url,params,values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        if (response != null && !TextUtils.isEmpty(response)) {
                            try{
                                JSONObject jo = new JSONObject(response);
                                // The list response is applied only when Tag is 1 and its page is
                                // still the current one. The membership
                                // response is parsed whatever its Tag, and a null bean clears the
                                // header.
                                if(requestType == TYPE_GUILD_LIST) {
                                    if (jo.getInt("Tag") == 1 && requestPage == pageIndex) {
                                        updateGuildList(jo);
                                    } else if (requestPage > 1 && requestPage == pageIndex) {
                                        // A later page that came back with a Tag other than 1
                                        // steps pageIndex back, for example from 3 to 2, so the
                                        // next load-more asks for the same page again.
                                        pageIndex--;
                                    }
                                }else if(requestType == TYPE_USER_GUILD_INFO){
                                    String data = jo.getString("Data");

                                    GuildDetailModel model = GsonTools.changeGsonToBean(data, GuildDetailModel.class);
                                    updateUserGuildInfo(model);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Runs after the try block, so the pull-down spinner stops even for an
                        // empty body, a Tag other than 1, a parse error or a stale page 1 reply.
                        if (requestType == TYPE_GUILD_LIST && requestPage == 1) {
                            mRefreshLayout.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestType == TYPE_GUILD_LIST) {
                            // A failed later page is undone only if no newer request has moved
                            // pageIndex. For example, if page 3 fails while pageIndex is 3,
                            // pageIndex returns to 2.
                            if (requestPage > 1 && requestPage == pageIndex) {
                                pageIndex--;
                            }
                            // Stops the spinner for any failed list request. Membership failures
                            // leave the header as it was.
                            mRefreshLayout.endRefreshing();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateUserGuildInfo(GuildDetailModel m) throws Exception{
        // With no membership, the header row is hidden, the in-guild text gets a placeholder and
        // the status text is cleared.
        if(m == null){
            guildDetailModel = null;
            tv_guild_in.setText("无");
            tv_state.setText("");
            rl_guild_detail.setVisibility(View.GONE);
        }else{
            guildDetailModel = m;
            rl_guild_detail.setVisibility(View.VISIBLE);
            String str = m.getGuildName() + "  " +m.getGuildId();
            tv_guild_in.setText(str);
            // Status values 0, 1 and 2 map to three labels; any other value leaves the previous
            // label in place.
            if(m.getStatus() == 0){
                tv_state.setText("待审核");
            }else if(m.getStatus() == 1){
                tv_state.setText("通过");
            }else if(m.getStatus() == 2){
                tv_state.setText("不通过");
            }
        }

    }

    /**
     * pageIndex is read when the response arrives. Page 1 replaces the list; later pages append to
     * it. A null parse result changes nothing; GetHttp1 still ends the refresh.
     */
    public void updateGuildList(JSONObject jo) throws Exception{
        String data = jo.getString("Data");
        // Total is stored before the array is parsed, so RecordCount changes even when the parsed
        // list comes back null.
        RecordCount = jo.getInt("Total");
        List<GuildModel> datalistc = GsonTools.fromJsonArray(data,GuildModel.class);
        if(datalistc == null){
            return;
        }
        // GetHttp1 has already matched the reply's page against pageIndex, so page 1 here means a
        // refresh or a search.
        if(pageIndex == 1){
            datalist = datalistc;
        }else {
            // If a later page arrives before any list exists, it starts from an empty list.
            if(datalist == null){
                datalist = new ArrayList<>(0);
            }
            datalist.addAll(datalistc);
        }

        adapter.setLists(datalist,null);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onItemClick(View v, GuildModel bean, int groupPosition, int itemPosition) {
        Intent intent = new Intent(this, GuildDetailAcitvity.class);
        intent.putExtra("model",bean);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        getGuildlist(searchKey);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // Load-more stops when the total is unknown or the pages loaded so far already cover it.
        // With Total 45 and pageSize 20, pageIndex 2 covers 40, so page 3 loads; at pageIndex 3,
        // 60 ≥ 45 and loading stops.
        if (RecordCount == 0 || pageIndex * pageSize >= RecordCount) {
            refreshLayout.endLoadingMore();
            return false;
        }
        Util.showDialog(getSupportFragmentManager());
        // After 200 ms the page number rises and the next page is requested. The loading indicator
        // and the load-more state clear on a fixed 1000 ms timer after that, not when the reply
        // arrives.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                pageIndex++;
                getGuildListAppend(searchKey);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        Util.dismissLoading();
                        refreshLayout.endLoadingMore();
                    }

                }, 1000);

            }

        }, 200);

        // True tells the refresh layout that loading has begun; the false above means there is
        // nothing more to load.
        return true;
    }
}
