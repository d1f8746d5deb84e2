/*
 * Lists either the user's recent visitors (intent extra "type" 1, the default) or the user's own
 * browsing footprint (any other type), paged from the server. Each row offers a popup for
 * chatting, following or unfollowing, and deleting the record, and the footprint view can also be
 * cleared entirely. Every request goes through GetHttp1, whose numeric code picks how the reply is
 * handled: 1 follow, 2 unfollow, 3 list page, 4 delete one record, 5 clear all. The shared
 * pageIndex is reset to 1 and the list reloaded after each successful change. The footer's
 * tv_empty visibility doubles as the end-of-list flag that gates load-more.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.UserVisitAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.UserVisitlModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ScreenUtils;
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

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_user_visit)
public class UserVisitAcitvity extends BaseActivity implements IRcClickListener<RoomInfoModel>, BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;

    @ViewInject(R.id.bgarefreshlayout)
    BGARefreshLayout mRefreshLayout;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private UserVisitAdapter adapter;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_right)
    TextView tv_right;
    private int pageIndex = 1;
    /**
     * 1 selects recent visitors and disables clearing; any other value selects the footprint list.
     * It is also passed to the adapter and chooses the list endpoint.
     */
    private int type;
    private List<UserVisitlModel> data = new ArrayList<>();
    /**
     * Footer text whose visibility marks that every record the server counts has been loaded.
     */
    TextView tv_empty;

    private PopupWindow popupWindow;
    private LinearLayout ll_delete, ll_lt, ll_gz;
    private TextView tv_gz;
    /**
     * Row whose "more" button opened the popup; the popup actions act on it.
     */
    private UserVisitlModel curModel;
    private View popView;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A missing extra defaults to 1, the recent-visitor view.
        type = getIntent().getIntExtra("type", 1);
        tv_right.setText("清空");

        if (type == 1) {
            tv_title.setText("最近来访");
            tv_right.setVisibility(View.GONE);
        } else {
            tv_title.setText("浏览足迹");
            tv_right.setVisibility(View.VISIBLE);
        }
        adapter = new UserVisitAdapter(this, type);
        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(shopLinearLayoutManager);

        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);
        recyclerView.setAdapter(adapter);

        // Inside this listener, the parameter type (0 for a row tap, 1 for the "more" button)
        // shadows the activity's type field.
        adapter.setItemOnclick(new IRcClickListener<UserVisitlModel>() {
            @Override
            public void onItemClick(View view, UserVisitlModel bean, int group, int type) {
                if (type == 0) {
                    //type=0点击item,type=1点击更多
                    startActivity(new Intent(UserVisitAcitvity.this, UserInfoAcitvity.class).putExtra("userid", bean.getUserId() + ""));
                } else if (type == 1) {
                    //点击上方更多
                    if (bean.getIsFocusOn() == 1) {
                        tv_gz.setText("取消关注");
                    } else {
                        tv_gz.setText("关注");
                    }
                    // The popup is placed at the right screen edge, above or below the button,
                    // then shifted left by 30mm converted to pixels so it does not touch the edge.
                    int[] pos = calculatePopWindowPos(view, popView);
                    int weight = AutoSizeUtils.mm2px(UserVisitAcitvity.this, 30);
                    pos[0] -= weight;
                    // Remembered before showing so the popup actions know which row to act on.
                    curModel = bean;
                    popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, pos[0], pos[1]);
                }
            }
        });
        // The footer must exist before getList, because the list reply toggles tv_empty.
        initFootView();
        getList();
        initPup();
    }

    /**
     * Places the popup flush with the right screen edge and below the anchor, or above it when the
     * space under the anchor is shorter than the measured popup. Example: screen height 2000,
     * anchor top 1800, anchor height 100, popup height 300; 2000 - 1800 - 100 = 100 < 300, so y =
     * 1800 - 300 = 1500.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED gives the popup's natural size before it has ever been shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();

        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    private void initPup() {
        popupWindow = new PopupWindow(this);
        popView = LayoutInflater.from(this).inflate(R.layout.pop_visit_more, null);
        popupWindow.setContentView(popView);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchable(true);
        ll_lt = popView.findViewById(R.id.ll_lt);
        ll_gz = popView.findViewById(R.id.ll_gz);
        ll_delete = popView.findViewById(R.id.ll_delete);

        tv_gz = popView.findViewById(R.id.tv_gz);

        ll_lt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (curModel != null) {
                    Intent intent = new Intent(UserVisitAcitvity.this, ChartP2PActivity.class);
                    intent.putExtra("userid", curModel.getUserId() + "");
                    startActivity(intent);
                }
            }
        });

        ll_gz.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (curModel != null) {
                    // A followed user (1) gets request code 2 to unfollow; anyone else gets code 1
                    // to follow.
                    if (curModel.getIsFocusOn() == 1) {
                        UserOperation(2, curModel.getUserId() + "");
                    } else {
                        UserOperation(1, curModel.getUserId() + "");
                    }
                }

            }
        });
        ll_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //删除单条记录
                if (curModel != null) {
                    // Deletes by the record's own id, not the user id.
                    deleteRecord(curModel.getId() + "");
                }
            }
        });

    }

    /**
     * The reply code equals oprationType, so the follow and unfollow replies get their own toast
     * texts.
     */
    private void UserOperation(int oprationType, String focusUserID) {
        //oprationType=1是关注,2是取消关注
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/FocusOnUser";
        String[] keys = {"UserID", "FocusUserID", "Type"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID() + "");
        values.add(focusUserID + "");
        values.add(oprationType + "");
        GetHttp1(oprationType, uri, keys, values);
    }

    private void deleteRecord(String id) {
        //删除单条记录
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/DelBrowseById";
        String[] keys = {"Id"};
        List<String> values = new ArrayList<>();
        values.add(id + "");
        GetHttp1(4, uri, keys, values);
    }

    private void deleteAllRecord() {
        // The recent-visitor list cannot be cleared, so the request is never sent there even if
        // triggered.
        if (type == 1) {
            //最近来访不能清空
            return;
        }
        //type=1表示最近来访，其他表示浏览足迹
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/DelBrowseByUserId";
        String[] keys = {"UserId", "IsSelf"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID() + "");
        // Sends IsSelf as "1" together with the current user's id.
        values.add("1");
        GetHttp1(5, uri, keys, values);
    }

    private void initFootView() {
        View view = View.inflate(UserVisitAcitvity.this, R.layout.layout_foot, null);
        tv_empty = view.findViewById(R.id.tv_empty);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        tv_empty.setText("没有更多的人了");
        adapter.addfooter(view);
    }

    @Event({R.id.ll_left, R.id.tv_right})
    private void onmclick(View view) {
        if (R.id.ll_left == view.getId()) {
            finish();
        } else if (R.id.tv_right == view.getId()) {
            new MyDialogHint<>().create(1, 1, "您确定清空浏览记录吗？", "提示", "确认", "取消")
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int type, Object data) {
                            deleteAllRecord();
                        }

                        @Override
                        public void dialogCancel(int type, Object data) {

                        }
                    }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());

        }

    }

    /**
     * The type chooses the endpoint, and only the page number and user id are sent, so page size
     * is left to the server. The reply is handled under code 3.
     */
    private void getList() {
        String uri = "";
        if (type == 1) {
            uri = "User/GetUserBrowsePageList";
        } else {
            uri = "User/GetUserFootprintPageList";
        }

        String[] keys = {"PageIndex", "UserId"};
        List<String> values = new ArrayList<>();
        values.add(pageIndex + "");
        values.add(GradeUtils.getUserID());
        GetHttp1(3, uri, keys, values);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        getList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Once the footer shows, no request is made and loading ends right away. Otherwise the
        // next page is requested, and true keeps the loading state until the reply ends it.
        if (tv_empty.getVisibility() == View.VISIBLE) {
            tv_empty.setVisibility(View.VISIBLE);
            refreshLayout.endLoadingMore();
            return false;
        } else {
            pageIndex += 1;
            getList();
            return true;
        }
    }

    @Override
    public void onItemClick(View view, RoomInfoModel bean, int group, int type) {

    }

    /**
     * Page 1 replaces the shown data and later pages append to it. The footer shows once the shown
     * count reaches the server's Total. Example: Total 25 with 20 shown, the third page adds 5,
     * and 25 >= 25 shows the footer.
     */
    public void analysisRoomList(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        int sum = jsonObject.getInt("Total");
        List<UserVisitlModel> datalistc = GsonTools.fromJsonArray(data, UserVisitlModel.class);
        // An unparsable Data array changes nothing but the end-of-list check.
        if (datalistc == null) {
            if (this.data.size() >= sum) {
                tv_empty.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (pageIndex == 1) {
            this.data = datalistc;
        } else {
            this.data.addAll(datalistc);
        }
        if (this.data.size() >= sum) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        adapter.setLists(this.data, null);
    }

    /**
     * The type argument is a reply-handling code, not the activity's list type. bindUntilEvent
     * ends the stream when the activity is destroyed, so a late reply does not touch its views.
     * The work runs on an IO thread and the result is delivered on the main thread.
     */
    public void GetHttp1(int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {

                        // Both indicators and the loading dialog are stopped for every reply
                        // before it is parsed, whichever action sent it.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showLong("关注成功!");
                                        pageIndex = 1;
                                        getList();
                                    } else {
                                        ToastUtils.showLong("关注失败!");
                                    }
                                } else if (type == 2) {
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showLong("取消关注成功!");
                                        pageIndex = 1;
                                        getList();
                                    } else {
                                        ToastUtils.showLong("取消关注失败!");
                                    }
                                } else if (type == 3) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        analysisRoomList(jsonObject);
                                    } else if (pageIndex > 1) {
                                        pageIndex -= 1;
                                    }
                                } else if (type == 4) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showLong("删除成功!");
                                        // A deletion can shift later pages, so the list reloads
                                        // from the first page.
                                        pageIndex = 1;
                                        getList();
                                    } else {
                                        ToastUtils.showLong("删除记录失败!");
                                    }
                                } else if (type == 5) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showLong("删除成功!");
                                        pageIndex = 1;
                                        getList();
                                    } else {
                                        ToastUtils.showLong("删除记录失败!");
                                    }
                                }

                            } catch (Exception e) {
                                // JSON errors, including a missing Tag, Data or Total, are logged,
                                // a failed later list page is stepped back, and the reply is
                                // otherwise ignored.
                                e.printStackTrace();
                                if (type == 3 && pageIndex > 1) {
                                    pageIndex -= 1;
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors stop the indicators and step back a failed later list
                        // page, and no message is shown.
                        if (type == 3 && pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
