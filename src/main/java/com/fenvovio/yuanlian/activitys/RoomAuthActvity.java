/*
 * Lists the current user's skills from "Skill/MySkills" and lets each row either toggle its
 * order-taking state or open its detail screen. The list loads once in initView, again on each
 * pull-down refresh, and again after each successful toggle. GetHttp2 sends the GET for the list
 * and GetHttp3 sends the POST for the toggle. The field data is shared by the adapter, the row
 * click handler and the add button, and analysisRoomList replaces it with each fresh result. Both
 * requests show a loading dialog first, dismiss it in their callbacks, and are bound to the
 * activity's destroy event.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.RmAuthListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcCurrencyClickListener;
import com.fenvovio.yuanlian.plrz.PlrzActivity;
import com.fenvovio.yuanlian.plrz.PlrzDataAc;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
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

@ContentView(R.layout.actiivty_room_auth)
public class RoomAuthActvity extends BaseActivity {

    @ViewInject(R.id.recycleview)
    RecyclerView recycleview;
    private RmAuthListAdapter adapter;
    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;
    //刷新
    BGANormalRefreshViewHolder refreshViewHolder;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_right)
    TextView tv_right;
    /**
     * Starts as an empty list handed to the adapter. analysisRoomList swaps in a new list object,
     * so code must read this field rather than keep its own reference.
     */
    private List<PlrzEntity.ResultBean> data = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("我的技能");
        tv_right.setText("添加技能");
        tv_right.setVisibility(View.VISIBLE);
        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setDelegate(refreshLayoutDelegate);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        adapter = new RmAuthListAdapter(data, this);
        recycleview.setHasFixedSize(true);
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(adapter);
        // Type 1 asks for confirmation and then toggles the order-taking state. Any other type
        // opens PlrzDataAc with the whole entry passed as "plrzentity".
        adapter.setItemClickListener(new IRcCurrencyClickListener() {
            @Override
            public void onItemClick(View view, int position, int group, int type) {
                // Reads the current field, so after a reload the position indexes the newest list
                // given to the adapter.
                PlrzEntity.ResultBean resultBean = data.get(position);
                if (type==1){
                    new MyDialogHint().create(1, 1, "您确定要修改接单状态吗？", "提示", "确认", "取消")
                            .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                                @Override
                                public void dialogconfirm(int type1, Object data1) {
                                    // Sends the opposite of the current state. An entry with
                                    // IsEnable 1 sends "0", and any other value, 0 included, sends
                                    // "1".
                                    getdata1(resultBean.getIsEnable()==1?"0":"1",resultBean.getGameID()+"");
                                }
                                @Override
                                public void dialogCancel(int type, Object data1) {
                                }
                            }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
                }else {
                    startActivity(new Intent(RoomAuthActvity.this,PlrzDataAc.class).putExtra("plrzentity",resultBean));
                }

            }

        });
        getdata();
    }
    /**
     * Pull-down reloads the whole list. Load-more starts no request, because the list is not
     * paged.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate refreshLayoutDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getdata();
        }
        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            return true;
        }
    };

    @Event(value = {R.id.ll_left,R.id.tv_right})
    private void Myclick(View view){
        switch (view.getId()){
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                // With no skills yet the user goes to PlrzActivity, otherwise to SkillAddAcitvity.
                // A null field is treated like an empty one.
                if (data==null||data.size()==0){
                    startActivity(new Intent(this,PlrzActivity.class));
                }else {
                    startActivity(new Intent(this, SkillAddAcitvity.class));
                }

                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Values are added in the same order as keys (GameID, UserId, IsEnale), since the request
     * pairs each key with the value at the same index.
     */
    private void getdata1(String isEnale,String gameID){
        Util.showDialog(getSupportFragmentManager());
        String r="Skill/SkillSwitch";
        String[] keys={"GameID","UserId","IsEnale"};
        List<String> values = new ArrayList<>();
        values.add(""+gameID);
        values.add(GradeUtils.getUserID());

        values.add(""+isEnale);
        GetHttp3(3,r,keys,values);
    }
    /**
     * Reloads the full skill list for the logged-in user. It is called at start, on refresh and
     * after a successful toggle.
     */
    private void getdata(){
        Util.showDialog(getSupportFragmentManager());
        String r="Skill/MySkills";
        String[] keys={"UserId"};
        List<String> values = new ArrayList<>();
       values.add(GradeUtils.getUserID());
        GetHttp2(2,r,keys,values);
    }

    /**
     * GET helper. Only type 2 with a Tag of 1 in the reply updates the list; any other reply is
     * dropped after the loading dialog and refresh indicators are cleared.
     */
    public void GetHttp2(final int type, String url, String[] key, List<String> value) {
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so no
        // callback touches the views of a finished screen.
        Observable
                .getInstance()
                .NewGet(url,key,value)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(String result) {
                        // The loading dialog and both refresh indicators are cleared before
                        // parsing, so they stop even when the reply is empty, carries another Tag
                        // or fails to parse.
                        Util.dismissLoading();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (null != result&&!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (2 == type && 1 == jsonObject.getInt("Tag")) {
                                    analysisRoomList(jsonObject);
                                }
                            } catch (JSONException e) {
                                // Parse failures are only printed, and the list keeps its previous
                                // contents.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * POST helper for the toggle. Its reply decides between a reload, a server message and a
     * failure toast.
     */
    public void GetHttp3(final int type, String url, String[] key, List<String> value) {
        Observable
                .getInstance()
                .NewPost(url,key,value)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (null != result&&!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (3 == type) {
                                    // Tag 1 shows a success toast, then reloads so the row shows
                                    // its new state. Tag 2 shows the server's Message in a dialog.
                                    // Any other Tag shows a generic failure toast.
                                    if (1 == jsonObject.getInt("Tag")) {
                                        ToastUtils.showLong("操作成功!");
                                        getdata();
                                    }else   if (2 == jsonObject.getInt("Tag")){
                                        String message = jsonObject.getString("Message");
                                        showmessag(message);
                                    }else {
                                        ToastUtils.showLong("操作失败!");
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
                        // Only the loading dialog is cleared; no toast is shown and the list stays
                        // as it was.
                        Util.dismissLoading();

                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Expects the "Data" member to be a JSON array string of entries. A missing member throws
     * JSONException, which onNext catches and prints.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        List<PlrzEntity.ResultBean> datalistc = GsonTools.fromJsonArray(data, PlrzEntity.ResultBean.class);
        this.data = datalistc;
        adapter.setData(datalistc);
    }
    public void showmessag(String message){
        // Confirming opens GuildListAcitvity; cancelling runs no further code.
        new MyDialogHint().create(1, 1, "" + message, "提示", "确认", "取消")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int type, Object data) {
                        startActivity(new Intent(RoomAuthActvity.this,GuildListAcitvity.class));
                    }

                    @Override
                    public void dialogCancel(int type, Object data) {
                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }
}
