/*
 * Shows a user's gift wall. The profile passed in the "userInfo" extra supplies the name and
 * avatar, and a 4-column grid lists gifts the server returns for either the received or the sent
 * side. The tv_sc/tv_sd tabs switch the side, restyle both tabs and refetch. Each successful reply
 * replaces the adapter's list and updates an owned/total counter. When the wall belongs to the
 * logged-in user, a menu button opens a popup leading to the settings and detail screens.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.GiftWallAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GiftWallModel;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//礼物墙
@ContentView(R.layout.activity_gift_wall)
public class GiftWallAcitvity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.btn_right)
    ImageView btn_right;

    @ViewInject(R.id.iv_pic)
    CircleImageView iv_pic;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_sc)
    TextView tv_sc;
    @ViewInject(R.id.tv_sd)
    TextView tv_sd;
    @ViewInject(R.id.tv_progress)
    TextView tv_progress;
    @ViewInject(R.id.tv_size)
    TextView tv_size;

    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.rl_yc)
    RelativeLayout rl_yc;
    private PopupWindow popupWindow;
    private OtherSideUserInfoModel userModel;

    private GiftWallAdapter adapter;
    /**
     * Sent as the Type request field; starting at 2 makes the first load show received gifts.
     */
    private int type = 2;//1 送出 2收到
    /**
     * Replaced by the parsed list on each successful reply and cleared on empty or error replies,
     * so the adapter never shows data from the other tab.
     */
    private List<GiftWallModel> dataList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen requires the "userInfo" extra; without it the next line fails on a null
        // model.
        userModel = (OtherSideUserInfoModel) getIntent().getSerializableExtra("userInfo");
        // The id is turned into a String before comparing, so the menu button appears only when
        // the viewed profile is the logged-in user's own.
        if (Objects.equals("" + userModel.getUserId(), GradeUtils.getUserID())) {
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.GONE);
        }

        tv_name.setText(userModel.getNickname());
        LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_pic, userModel.getIconUrl(),R.mipmap.cm_default_icon);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        adapter = new GiftWallAdapter(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The popup is built before the first fetch so btn_right can show it at any time.
        initPup();
        getData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Also reached through onClick. A tab switch restyles both tabs and then refetches with the
     * new type.
     */
    @Event({R.id.btn_left, R.id.tv_sd, R.id.tv_sc, R.id.btn_right, R.id.tv_xz})
    private void clickpup(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                popupWindow.showAsDropDown(btn_right);
                break;
            case R.id.tv_sc:
                type = 1;
                tv_sd.setBackgroundResource(R.drawable.bg_cr_ranking_rb_uncheck);
                tv_sc.setBackgroundResource(R.drawable.bg_cr_ranking_zb_check);
                tv_sd.setTextColor(getResources().getColor(R.color.white));
                tv_sc.setTextColor(getResources().getColor(R.color.color_6E59F2));
                getData();
                break;
            case R.id.tv_sd:
                type = 2;
                tv_sd.setBackgroundResource(R.drawable.bg_cr_ranking_rb_check);
                tv_sc.setBackgroundResource(R.drawable.bg_cr_ranking_zb_uncheck);
                tv_sd.setTextColor(getResources().getColor(R.color.color_6E59F2));
                tv_sc.setTextColor(getResources().getColor(R.color.white));
                getData();
                break;
            case R.id.tv_xz:
                ToastUtils.showShort("功能正在开发中,敬请期待");
                break;
        }
    }

    /**
     * Sends the viewer's id, the profile's id and the current side, and shows a loading dialog
     * that the observer hides later.
     */
    private void getData() {
        Util.showDialog(getSupportFragmentManager());
        String url = "Gift/GetGiftSumInfo";
        String[] option = {"MyUserId", "TargetUserId", "Type"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID() + "");
        values.add(userModel.getUserId() + "");
        values.add(type + "");
        PostHttp1(1, url, option, values);
    }

    /**
     * A background drawable is set alongside outside-touchable so a tap outside can dismiss the
     * popup. Each row dismisses the popup before opening its screen, so it is not left open behind
     * the new activity.
     */
    private void initPup() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pup_gift_wall_opration, null);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击空白退出
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        RelativeLayout rl_set = view.findViewById(R.id.rl_set);
        RelativeLayout rl_detail = view.findViewById(R.id.rl_detail);
        rl_set.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent(GiftWallAcitvity.this, GiftWallSetAcitvity.class);
                startActivity(intent);
            }
        });

        rl_detail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent(GiftWallAcitvity.this, GiftWallDetailAcitvity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * The type parameter hides the tab field of the same name, so inside the observer type is the
     * request kind (1 from getData), not sent or received.
     */
    public void PostHttp1(int type, String url, String[] option, List<String> list) {
        Observable.getInstance().NewPost(url, option, list)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //网络请求  IO线程
                .subscribeOn(Schedulers.io())
                //切换到主线程更新，更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String json) {
                        // An empty reply returns without hiding the dialog; onComplete hides it
                        // for type 1.
                        if (json == null || TextUtils.isEmpty(json))
                            return;
                        try {
                            JSONObject object = new JSONObject(json);
                            if (type == 1) {
                                // Tag 1 shows the grid with the new list. Tag 2 clears it and
                                // shows the rl_yc empty view. Any other tag clears the list and
                                // shows the server's Message.
                                if (object.getInt("Tag") == 1) {
                                    rl_yc.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    updateGiftWallList(object);
                                } else if (object.getInt("Tag") == 2) {
                                    if (dataList == null) dataList = new ArrayList<>();
                                    dataList.clear();
                                    adapter.setLists(dataList, null);
                                    rl_yc.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    if (dataList == null) dataList = new ArrayList<>();
                                    dataList.clear();
                                    adapter.setLists(dataList, null);
                                    ToastUtils.showShort(object.getString("Message"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // On the success path the loading dialog is hidden here, after onNext has
                        // updated the views.
                        if (type == 1) {
                            Util.dismissLoading();
                        }
                    }
                });
    }

    /**
     * Counts the gifts with a positive count to show progress. For example, 12 gifts of which 5
     * have count > 0 display "5" and "/12". A missing or unparsable Data field throws to the
     * caller's catch block.
     */
    private void updateGiftWallList(JSONObject object) throws Exception {
        String s = object.getString("Data");
        dataList = GsonTools.fromJsonArray(s, GiftWallModel.class);
        adapter.setLists(dataList, null);
        int result = 0;
        for (GiftWallModel item : dataList) {
            if (item.getGiftCnt() > 0) result++;
        }
        tv_progress.setText(result + "");
        tv_size.setText("/" + dataList.size() + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).reset()
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View view) {
        // Sends View.OnClickListener clicks through the same switch as the xUtils events.
        clickpup(view);
    }

}
