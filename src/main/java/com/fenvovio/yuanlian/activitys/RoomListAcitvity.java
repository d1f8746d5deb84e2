/*
 * Lists the chat rooms of the current user and opens a room's screen when a row is tapped.
 * getRoomInfo fetches "Chatroom/GetUserChatRoomList" through GetHttp1, and updateRoomInfo parses
 * the reply and either fills the adapter or shows the empty view. The activity is its own refresh
 * delegate, so a pull-down calls getRoomInfo again. A result code of 1 from the room screen also
 * triggers a reload.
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
import com.fenvovio.yuanlian.adapters.user.RoomListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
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

/**
 * Implements the adapter's row click callback and the refresh delegate directly, so
 * setItemOnclick(this) and setDelegate(this) route both kinds of event to methods of this class.
 */
@ContentView(R.layout.activity_room_list)
public class RoomListAcitvity extends BaseActivity implements IRcClickListener<RoomInfoModel>, BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.recycleview)
    RecyclerView recycleview;
    private RoomListAdapter adapter;
    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;
    //刷新
    private BGANormalRefreshViewHolder refreshViewHolder;
    /**
     * Holds the latest parsed list and is overwritten on each successful load.
     */
    private List<RoomInfoModel> datalistc;
    @ViewInject(R.id.tv_empty)
    TextView tv_empty;
    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("我的房间");
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new RoomListAdapter(this);
        adapter.setItemOnclick(this);
        recycleview.setLayoutManager(shopLinearLayoutManager);
        recycleview.setAdapter(adapter);
        //刷新
        refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        // No load-more footer is shown. onBGARefreshLayoutBeginLoadingMore returns false and
        // starts no request.
        mRefreshLayout.setIsShowLoadingMoreView(false);
        getRoomInfo();
    }

    @Event(value = {R.id.ll_left})
    private void onmclick(View view){
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
        }
    }
    public void showdialog(int type){
        new MyDialogHint().create(1, 1, "您确定要修改状态", "提示", "确认", "取消")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int type, Object data) {

                    }
                    @Override
                    public void dialogCancel(int type, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }



    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    /**
     * Uses type 3 so that GetHttp1 treats the reply as a room list. No loading dialog is shown
     * here, only the pull-down indicator.
     */
    private void getRoomInfo() {
        String r= "Chatroom/GetUserChatRoomList";
        String[] keys={"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(3,r,keys,values);
    }
    /**
     * Only type 3 with a Tag of 1 updates the list. For any other reply the previous rows stay
     * listed.
     */
    public void GetHttp1(final int type, String url, String[] key, List<String> value) {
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
                        // A null or empty body is skipped. The refresh indicator is still ended by
                        // onComplete.
                        if (null != result&&!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (3 == type && 1 == jsonObject.getInt("Tag")) {
                                    updateRoomInfo(jsonObject);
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
                        ToastUtils.showLong("网络错误，请重试");
                        // onComplete is not called after an error, so stop the refresh here too
                        if (type == 3){
                            mRefreshLayout.endRefreshing();
                        }
                    }
                    @Override
                    public void onComplete() {
                        // Ends the indicator only for type 3, which is the only type this screen
                        // sends.
                        if (type == 3){
                            mRefreshLayout.endRefreshing();
                        }
                    }
                });
    }
    /**
     * "Data" must be a JSON array string of rooms. A missing member throws, and onNext catches and
     * prints the exception.
     */
    private void updateRoomInfo(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        datalistc = GsonTools.fromJsonArray(data, RoomInfoModel.class);
        // For a null or empty list the empty view is shown and the adapter is given an empty
        // list, so no earlier rows stay listed.
        if (datalistc!=null&&datalistc.size()>0){
            tv_empty.setVisibility(View.GONE);
            adapter.setLists(datalistc,null);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            adapter.setLists(new ArrayList<RoomInfoModel>(),null);
        }


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getRoomInfo();
    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The list is not paged, so load-more starts no request.
        return false;
    }


    //房间item点击
    @Override
    public void onItemClick(View v, RoomInfoModel bean, int position, int from) {
        // Passes the tapped room as "bean" with request code 1. The returned result is handled in
        // onActivityResult.
        startActivityForResult(new Intent(this,MyRoomAcitvity.class).putExtra("bean",bean),1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen started for a result that returns 1
        // reloads the list.
        if (resultCode==1){
            getRoomInfo();
        }
    }
}
