/*
 * Shows the signed-in user's account screen. On every resume it fetches the user's skills and
 * profile through GetHttp1, then fills in the name, counters, diamond and gold balances and avatar
 * frame, and shows or hides sections by real-name status, skill count and host flag. GetHttp1
 * sends GET requests and handles each reply by an integer type: 1 is a guild lookup for
 * navigation, 2 the profile, 3 a guild lookup for the join prompt, 4 the skills. GetHttp2 sends
 * POST requests, and its type 1 picks a random support QR code. The userInfo and dialog fields
 * carry state between replies and clicks, and every RxJava request is bound to the fragment's
 * DESTROY event.
 */
package com.fenvovio.yuanlian.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.AccountAcitvity;
import com.fenvovio.yuanlian.activitys.AdolescentModelActivity;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.activitys.GuildListAcitvity;
import com.fenvovio.yuanlian.activitys.MyGuildAcitvity;
import com.fenvovio.yuanlian.activitys.RoomAuthActvity;
import com.fenvovio.yuanlian.activitys.RoomFollowAcitvity;
import com.fenvovio.yuanlian.activitys.RoomListAcitvity;
import com.fenvovio.yuanlian.activitys.RoomOrderAcitvity;
import com.fenvovio.yuanlian.activitys.UserInfoAcitvity;
import com.fenvovio.yuanlian.activitys.UserVisitAcitvity;
import com.fenvovio.yuanlian.activitys.WealthLevelAcitvity;
import com.fenvovio.yuanlian.activitys.dress.RmDressAcitvity;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRoomAnthView;
import com.fenvovio.yuanlian.models.GuildDetailModel;
import com.fenvovio.yuanlian.models.RoomEntryListModel;
import com.fenvovio.yuanlian.models.RoomUserInfo;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.plrz.PlIntroductionAc;
import com.fenvovio.yuanlian.plrz.RmCertificationActivity;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import com.fenvovio.yuanlian.presenter.RoomAnthPresenter;
import com.fenvovio.yuanlian.user.RmSecurityActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.KfZxingDialog;
import com.fenvovio.yuanlian.view.PullToRefreshLayout;
import com.fenvovio.yuanlian.view.RoundImageView;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 *  用户中心
 */
@ContentView(R.layout.fragment_room_user)
public class RoomUserFragment extends BaseFragment implements IRoomAnthView, FragmentImgDialog.ChooseClickListener {

    /**
     * Built in initView with this fragment as its IRoomAnthView and released in onDestroy.
     */
    private RoomAnthPresenter roomAnthPresenter;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_number)
    TextView tv_number;
    @ViewInject(R.id.tv_gz)
    TextView tv_gz;
    @ViewInject(R.id.tv_fs)
    TextView tv_fs;
    @ViewInject(R.id.tv_lf)
    TextView tv_lf;
    @ViewInject(R.id.tv_zj)
    TextView tv_zj;
    //总钻石
    @ViewInject(R.id.tv_zs)
    TextView tv_zs;
    //总钻石与冻结钻石
    @ViewInject(R.id.tv1)
    TextView tv1;
    //总金币
    @ViewInject(R.id.tv_jb)
    TextView tvjb;
    //总金币与冻结金币
    @ViewInject(R.id.tv2)
    TextView tv2;
    @ViewInject(R.id.head_view)
    RelativeLayout head_view;
    @ViewInject(R.id.layout_2)
    LinearLayout layout_2;
    @ViewInject(R.id.btn_left)
    ImageView btn_left;
    @ViewInject(R.id.iv_head)
    RoundImageView iv_head;
    @ViewInject(R.id.layout2_1)
    LinearLayout layoutGuild;
    @ViewInject(R.id.layout2_2)
    RelativeLayout layoutCaptain;
    @ViewInject(R.id.layout2_3)
    LinearLayout layout2_3;
    @ViewInject(R.id.layout2_4)
    LinearLayout layout2_4;
    @ViewInject(R.id.layout3)
    LinearLayout layout3;

    @ViewInject(R.id.layout3_1)
    LinearLayout layout3_1;
    @ViewInject(R.id.layout3_2)
    LinearLayout layout3_2;
    @ViewInject(R.id.cl_diamond)
    ConstraintLayout clDiamond;
    @ViewInject(R.id.cl_gold)
    ConstraintLayout clGold;
    /**
     * Join-guild prompt built by showJoinGuildDialog. Once set it is never cleared, so
     * initDataView stops calling checkIsJoinGuild for the rest of this fragment's life.
     */
    private Dialog dialog;
    @ViewInject(R.id.pulltorefreshlayout)
    PullToRefreshLayout refreshlayout;
    @ViewInject(R.id.rl_real_name)
    RelativeLayout rl_real_name;
    //非开启
    @ViewInject(R.id.ll_not_enable)
    RelativeLayout ll_not_enable;
    //开启动画
    @ViewInject(R.id.iv_not_enable)
    ImageView iv_not_enable;

    /**
     * Avatar-frame animation filled by loadSvga; it is hidden when the frame has no cached path.
     */
    @ViewInject(R.id.svg_head)
    SVGAImageView svg_head;
    //用户信息
    private RoomUserInfo userInfo;

    int type = 0;

    /**
     * Decides whether the back button is shown, so the same screen can be embedded or opened on
     * its own. It is kept in the arguments, so a fragment restored by the system keeps it.
     */
    public RoomUserFragment(boolean isShowBack) {
        Bundle args = new Bundle();
        args.putBoolean("isShowBack", isShowBack);
        setArguments(args);
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so this one always
     * sets an argument bundle and defaults to no back button.
     */
    public RoomUserFragment() {
        this(false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created first; the getArguments call below cannot return null because
        // both constructors set a bundle.
        roomAnthPresenter = new RoomAnthPresenter(this);
        if (getArguments().getBoolean("isShowBack")) {
            btn_left.setVisibility(View.VISIBLE);
        } else {
            btn_left.setVisibility(View.GONE);
        }
        refreshlayout.setOnRefreshListener(refreshListener);
        head_view.setBackgroundColor(getResources().getColor(R.color.color_181526));
    }

    @Override
    protected void onLazyLoadOnce() {

    }

    @Event({R.id.btn_left})
    private void onclicks(View view) {
        if (view.getId() == R.id.btn_left) {
            getActivity().finish();
        }

    }

    /**
     * Both requests are sent each time the fragment comes back to the front, so counts and
     * balances changed on pages opened from here are shown again on return. Their replies arrive
     * independently and in either order.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSkill();
        getdata();
    }

    /**
     * 下拉刷新和加载监听
     */
    private PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        // Reloads only the profile. The type-2 reply or the error path in GetHttp1 calls
        // refreshFinish to stop the pull indicator.
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            //下拉刷新需要执行的操作
            getdata();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };

    @Event({R.id.layout3_2, R.id.btn_left})
    private void onmclick(View view) {
        if (view.getId() == R.id.layout3_2) {
            //入驻指南
            startActivity(new Intent(getContext(), PlIntroductionAc.class));
        } else if (view.getId() == R.id.btn_left) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (roomAnthPresenter != null) {
            roomAnthPresenter.release();
        }
    }

    @Override
    public void error(String msg) {

    }

    /**
     * Dispatches by view id; each branch starts an activity, shows a dialog or sends a request.
     * The "type" extras differ per page: strings "1"/"2" for follow lists, ints 0/1 for the
     * account page, ints 1/2 for visits.
     */
    @Event({R.id.follw_layout2, R.id.follw_layout1, R.id.ll_lf, R.id.ll_zj, R.id.ll_user, R.id.cl_diamond, R.id.cl_gold, R.id.layout2_1, R.id.layout3_1,
            R.id.layout2_3, R.id.layout2_2, R.id.layout2_4, R.id.layout2_5, R.id.layout2_6, R.id.layout3_3, R.id.layout3_4, R.id.layout3_5, R.id.rl_real_name,
            R.id.layout5_1, R.id.layout5_2, 2131296891})
    private void clicke(View view) {
        if (view.getId() == R.id.follw_layout1) {
            //关注
            Intent intent = new Intent(getContext(), RoomFollowAcitvity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (view.getId() == R.id.follw_layout2) {
            Intent intent = new Intent(getContext(), RoomFollowAcitvity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (view.getId() == R.id.ll_user) {
            //个人信息中心
            Intent intent = new Intent(getContext(), UserInfoAcitvity.class);
            intent.putExtra("userId", "");
            startActivity(intent);
        } else if (view.getId() == R.id.cl_diamond) {
            //钻石跳转
            Intent intent = new Intent(getContext(), AccountAcitvity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.cl_gold) {
            //金币跳转
            Intent intent = new Intent(getContext(), AccountAcitvity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.layout3_1) {
            //财富等级
            Intent intent = new Intent(getContext(), WealthLevelAcitvity.class);
            // Before the first profile reply userInfo is null, and the wealth page then opens
            // without the "txk" extra.
            if (userInfo != null && userInfo.getAvatarFrame() != null) {
                intent.putExtra("txk", userInfo.getAvatarFrame());
            }
            startActivity(intent);
        } else if (view.getId() == R.id.layout2_1) {
            // Navigation is deferred: the guild lookup is sent here, and gotoGuild picks the page
            // when the type-1 reply arrives.
            getUserGuildInfo();
        } else if (view.getId() == R.id.layout2_3) {
            //安全中心
            startActivity(new Intent(getContext(), RmSecurityActivity.class));
        } else if (view.getId() == R.id.layout2_4) {
            Intent intent = new Intent(getContext(), RoomListAcitvity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.layout2_5) {
            //实名认证
            startActivity(new Intent(getContext(), RmCertificationActivity.class));
        } else if (view.getId() == R.id.layout2_6) {
            //青少年模式
            startActivity(new Intent(getContext(), AdolescentModelActivity.class));
        } else if (view.getId() == R.id.layout2_2) {
            //申请主播
            Intent intent = new Intent(getContext(), RoomAuthActvity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_real_name) {
            //实名认证
            startActivity(new Intent(getContext(), RmCertificationActivity.class));
        } else if (view.getId() == R.id.layout5_1) {
            //订单类型选择
            FragmentImgDialog.create(1, getResources().getStringArray(R.array.cr_order_type))
                    .setmChooseListener(this).show(getChildFragmentManager(), "ordertype");
        } else if (view.getId() == R.id.layout5_2) {
            //订单中心
            Intent intent = new Intent(getContext(), RoomOrderAcitvity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.layout3_3) {
            //官方客服
            //判断用户是否达到7级

            if (GradeUtils.getGrade() >= 7) {
                // Grade 7 or above gets the fixed manager dialog with empty content and sends no
                // request. For example, grade 6 falls through to getEntryList and waits for the
                // POST reply.
                KfZxingDialog.create("", "大客户经理")
                        .show(getChildFragmentManager(), "");
            } else {
                //随机生产一个客服二维码
                getEntryList();
            }
        } else if (view.getId() == R.id.layout3_4) {
            //公会
            startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean",
                    new WebBean("聊天室公会招募", "http://activity.example/images/zml.jpg")));
        } else if (view.getId() == R.id.layout3_5) {
            //装扮中心
            startActivity(new Intent(getContext(), RmDressAcitvity.class));
        } else if (view.getId() == R.id.ll_lf) {
            //来访
            startActivity(new Intent(getActivity(), UserVisitAcitvity.class).putExtra("type", 1));
        } else if (view.getId() == R.id.ll_zj) {
            //足迹
            startActivity(new Intent(getActivity(), UserVisitAcitvity.class).putExtra("type", 2));
        }
    }

    /**
     * Choices from the order-type dialog opened in clicke arrive here; the body takes no action on
     * them.
     */
    @Override
    public void click(int index, int tag) {

    }

    //获取用户公会信息
    private void getUserGuildInfo() {
        // Same endpoint and key as checkIsJoinGuild. Only the type (1 here, 3 there) decides
        // whether the reply navigates or may raise the join prompt.
        String uri = "Guild/GetGuildMembers";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(1, uri, keys, values);
    }

    //获取随机客服二维码
    private void getEntryList() {
        String uri = "Entry/GetCrEntryList";
        String[] keys = {"Type"};
        List<String> values = new ArrayList<>();
        values.add("3");
        GetHttp2(1, uri, keys, values);
    }

    private void checkIsJoinGuild() {
        String uri = "Guild/GetGuildMembers";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(3, uri, keys, values);
    }

    /**
     * 获取技能信息-主播
     */
    private void getSkill() {
        // The reply comes back as type 4 and is passed to updateSkillState, but only when its Tag
        // is 1.
        String uri = "Skill/MySkills";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        GetHttp1(4, uri, keys, values);
    }

    /**
     * POST counterpart of GetHttp1. It dismisses the shared loading indicator on any reply or
     * error, and only type 1 is handled. A Tag other than 1 is ignored without a message.
     */
    public void GetHttp2(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    //获取客服列表成功
                                    if (jsonObject.getInt("Tag") == 1) {
                                        List<RoomEntryListModel> resultList = GsonTools.fromJsonArray(jsonObject.getString("Data"), RoomEntryListModel.class);
                                        if (resultList != null && resultList.size() > 0) {
                                            // nextInt(size) returns 0 to size-1. With 3 entries
                                            // the index is 0, 1 or 2, and that entry's Content
                                            // becomes the QR dialog content.
                                            KfZxingDialog.create(resultList.get(new Random().nextInt(resultList.size())).getContent(), "客服")
                                                    .show(getChildFragmentManager(), "");
                                        } else {
                                            ToastUtils.showShort("没有找到客服数据");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A missing "Tag" or "Data" key makes the JSONObject getters
                                // throw, which lands here and shows the parse-error toast.
                                e.printStackTrace();
                                ToastUtils.showShort("数据解析错误");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络错误，请重试");
                    }

                    @Override
                    public void onComplete() {
                    }


                });

    }

    private void getdata() {
        String uri = "User/GetUserInfo";
        String[] keys = {"UserId"};
        List<String> values = new ArrayList<>();
        values.add("" + GradeUtils.getUserID());
        GetHttp1(2, uri, keys, values);
    }

    /**
     * 请求网络的统一调用
     */
    public void GetHttp1(final int type, String uri, String[] keys, List<String> values) {
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so no
        // callback touches released views. Work runs on the io scheduler, and results come back on
        // the main thread because onNext updates views.
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The refresh is finished with 0 even when Tag is not 1. The
                                // spinner stops, but views keep their old values.
                                if (type == 2) {
                                    //获取用户信息
                                    if (jsonObject.getInt("Tag") == 1) {
                                        userInfo = GsonTools.changeGsonToBean(jsonObject.getString("Data"), RoomUserInfo.class);
                                        initDataView();
                                    }
                                    refreshlayout.refreshFinish(0);
                                } else if (type == 1) {
                                    //获取公会成功
                                    String data = jsonObject.getString("Data");
                                    GuildDetailModel model = GsonTools.changeGsonToBean(data, GuildDetailModel.class);
                                    gotoGuild(model);
                                } else if (type == 3) {
                                    //获取公会成功
                                    String data = jsonObject.getString("Data");
                                    GuildDetailModel model = GsonTools.changeGsonToBean(data, GuildDetailModel.class);
                                    showJoinGuildDialog(model);
                                } else if (type == 4) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        updateSkillState(jsonObject);
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse exception from any type ends the refresh with state 1,
                                // whether or not a pull was in progress.
                                e.printStackTrace();
                                refreshlayout.refreshFinish(1);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only type 1 comes from a tap, so it alone shows a toast. Errors for
                        // types 2, 3 and 4 instead end the refresh with state 1.
                        if (type == 1) {
                            ToastUtils.showShort("网络错误，请重试");
                        } else {
                            refreshlayout.refreshFinish(1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }


                });

    }

    /**
     * 更新技能开启状态
     */
    public void updateSkillState(JSONObject jsonObject) throws Exception {

        // The banner is visible only when the user has skills and none is enabled. For example,
        // isEnable values [0,0,1] set the flag at the third entry, break and hide it. Values [0,0]
        // leave 0 and show it, and an empty list hides it.
        String data = jsonObject.getString("Data");
        List<PlrzEntity.ResultBean> datalistc = GsonTools.fromJsonArray(data, PlrzEntity.ResultBean.class);
        if (datalistc != null && datalistc.size() > 0) {
            int isEnable = 0;
            for (PlrzEntity.ResultBean bean : datalistc) {
                if (bean.getIsEnable() == 1) {
                    isEnable = 1;
                    break;
                }
            }
            ll_not_enable.setVisibility(isEnable == 0 ? View.VISIBLE : View.GONE);
            // The GIF is loaded whenever the list is non-empty, including when the banner was just
            // hidden.
            Glide.with(this).asGif().load(R.mipmap.ic_cr_no_open).into(iv_not_enable);
        } else {
            ll_not_enable.setVisibility(View.GONE);
        }

    }

    /**
     * 跳转公会
     */
    private void gotoGuild(GuildDetailModel model) {
        // Only status 1 counts as membership and opens the member page with the model. A null
        // model or any other status opens the guild list.
        if (model != null && model.getStatus() == 1) {
            //已加入公会
            Intent intent = new Intent(getContext(), MyGuildAcitvity.class);
            intent.putExtra("model", model);
            startActivity(intent);
        } else {
            //未加入公会，跳转公会列表
            Intent intent = new Intent(getContext(), GuildListAcitvity.class);
            startActivity(intent);
        }
    }

    /**
     * Prompts only when the lookup returned no guild model; a non-null model shows nothing. The
     * early return prevents a second prompt over one still on screen.
     */
    private void showJoinGuildDialog(GuildDetailModel model) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (model == null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guild_join, null);
            dialog = new Dialog(getContext());
            dialogView.findViewById(R.id.rl_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(getContext(), GuildListAcitvity.class);
                    startActivity(intent);
                }
            });

            dialogView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }
            });
            dialog.setContentView(dialogView);
            // The transparent window background lets the inflated layout define the dialog's look
            // instead of the default frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // With cancel and outside-touch both off, only the join and cancel buttons close the
            // prompt.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Called only after a profile reply with Tag 1, so it always works on fresh data.
     */
    private void initDataView() {
        if (userInfo == null) {
            return;
        }
        DemoCache.setNick(userInfo.getNickname());
        DemoCache.setHeadUrl(userInfo.getIconUrl());
        LoadLocalImageUtil.setUrlImg_Fragment_erro(this, iv_head, userInfo.getIconUrl(), R.mipmap.room_head_ic);
        try {
            // The avatar-frame value is mapped through PropCacheUtils to a path. A path that is
            // not a valid URL throws here and is caught, so the rest of the profile still fills
            // in.
            loadSvga(svg_head,PropCacheUtils.getCacheValue(userInfo.getAvatarFrame()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String name = GradeUtils.getNickName(userInfo.getNickname(), "" + userInfo.getUserId());
        if (name != null) {
            // Names longer than 12 characters are cut to their first 12 plus "...". A 15-character
            // name shows 12 characters and the dots, and a name of exactly 12 is shown whole.
            if (name.length() > 12) {
                tv_name.setText(name.substring(0, 12) + "...");
            } else {
                tv_name.setText(name);
            }
        }
        tv_number.setText("ID：" + userInfo.getUserId());
        tv_gz.setText("" + userInfo.getFocusCount());
        tv_fs.setText("" + userInfo.getFanCount());
        tv_zj.setText("" + userInfo.getVisitCount());
        tv_lf.setText("" + userInfo.getAccessCount());
        tv_zs.setText("" + userInfo.getDiamondBal());
        tv1.setText("总钻石" + userInfo.getDiamondBal() + " 冻结钻石" + userInfo.getFreezeDiamond());
        tvjb.setText("" + userInfo.getGoldBal());
        tv2.setText("总金币" + userInfo.getGoldBal() + " 冻结金币" + userInfo.getGoldFreeze());

        //判断用户是否实名认证
        if (userInfo.getRealName() == null || Objects.equals("", userInfo.getRealName())) {
            //用户没有实名认证
            rl_real_name.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the section's space, so the layout below does not
            // shift between states.
            layout_2.setVisibility(View.INVISIBLE);
        } else {
            //用户实名认证成功
            layout2_3.setVisibility(View.VISIBLE);
            rl_real_name.setVisibility(View.INVISIBLE);
            layout_2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            // With any skill, the join check runs only while no prompt has been built yet. The
            // guide entry is hidden here and nothing in this method shows it again.
            if (userInfo.getSkillCount() > 0) {
                //用户申请了技能
                if (dialog == null) {
                    checkIsJoinGuild();
                }
                layoutGuild.setVisibility(View.VISIBLE);
                layoutCaptain.setVisibility(View.VISIBLE);
                layout3_2.setVisibility(View.GONE);
            } else {
                //没有请求过技能认证
                layoutGuild.setVisibility(View.GONE);
                layoutCaptain.setVisibility(View.VISIBLE);
            }
            // The host entry uses INVISIBLE, so its slot keeps its space for non-hosts.
            if (userInfo.getIsHost() > 0) {
                //用户是主播
                layout2_4.setVisibility(View.VISIBLE);
            } else {
                //不是主播
                layout2_4.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 加载svga
     */
    private void loadSvga(SVGAImageView svg, String path) throws MalformedURLException {
        // A null or empty path hides the view and skips parsing. Otherwise the view is made
        // visible before the asynchronous decode, and it stays visible but empty if decoding
        // fails.
        if (path == null || path.equals("")) {
            svg.setVisibility(View.GONE);
            return;
        }
        svg.setVisibility(View.VISIBLE);
        String finalPath = path;
        if (finalPath != null) {
            // new URL throws MalformedURLException for a path with no protocol, for example. The
            // exception propagates to initDataView, which catches it.
            new SVGAParser(getContext()).decodeFromURL(new URL(finalPath), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The callback runs after decoding completes, so playback starts only once the
                    // animation data is ready.
                    if (svg != null) {
                        svg.setVideoItem(svgaVideoEntity);
                        svg.startAnimation();
                    }
                }

                @Override
                public void onError() {
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                }
            });
        }
    }


    @Override
    public BaseFragment getFragment() {
        // Returns this fragment for IRoomAnthView callers.
        return this;
    }

    /**
     * 获取用户信息列表
     */
    public void getUserInfoList(boolean showDialog) {
        // The xUtils callback stores the body in onSuccess and acts on it in onFinished, which
        // runs after either success or error. The body is saved through SPHelper only without an
        // error and when "Result" is missing or JSON null, as json.isNull reports true for both.
        Http.GetUserInfoList(new Callback.CommonCallback<String>() {
            public String result;
            public boolean hasError = false;

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    this.result = result;
                    LogUtil.e(TAG + this.result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Setting this flag makes onFinished skip the save even if a body was stored
                // earlier.
                hasError = true;
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (!hasError && result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.isNull("Result")) {
                            SPHelper.saveUserInfoList(getContext(), result);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
