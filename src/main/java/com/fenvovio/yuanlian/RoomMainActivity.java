package com.fenvovio.yuanlian;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.CustomAttachParser;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.activitys.ActivityManager;
import com.fenvovio.yuanlian.activitys.AdolescentModelActivity;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.fragments.HomeFragment;
import com.fenvovio.yuanlian.fragments.RmMsgListFragment;
import com.fenvovio.yuanlian.fragments.RoomMainHomeFragment;
import com.fenvovio.yuanlian.fragments.RoomUserFragment;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IStatisticsView2;
import com.fenvovio.yuanlian.interfaces.IimLoginView;
import com.fenvovio.yuanlian.models.ImLogoutModel;
import com.fenvovio.yuanlian.models.P2pMsgSet;
import com.fenvovio.yuanlian.models.YqmModel;
import com.fenvovio.yuanlian.presenter.ImLoginPresenter;
import com.fenvovio.yuanlian.presenter.StatisticsPresenter;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.Navigation;
import com.fenvovio.yuanlian.view.RMAdolescentModelDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_romm_main)
public class RoomMainActivity extends BaseActivity implements Navigation.IbottomNavigationClick, IimLoginView, IStatisticsView2 {
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            , Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    private Navigation navigation;
    public RoomMainHomeFragment homeFragment;
    public HomeFragment newHomeFragment;
    public RmMsgListFragment myMessageFragment;
    public RoomUserFragment userFragment;
    private Fragment baseFragment;
    private FragmentTransaction transaction;
    private StatisticsPresenter statisticsPresenter;
    private ImLoginPresenter imLoginPresenter;
    private int current_index = 0;
    @ViewInject(R.id.main_bottom_size_textv3)
    private TextView main_bottom_size_textv3;
    private Dialog qipaoDialog, qipaoSuccessDialog, dialog, yqmDialog;
    private EditText et_signature;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        init();
        initCommonTable();
        updateMsgCount(0);

        statisticsPresenter = new StatisticsPresenter(this);
        imLoginPresenter = new ImLoginPresenter(this);
        JcLog.d("Imss", "RoomMainActivity initView");
        if (!MyApplication.getInstance().isImLogin()) {
            MyApplication.getInstance().reloginstatic();
        }
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        if (getIntent().getIntExtra("isInvitation", 0) == 1) {
            GetSysBaseSetUpPropsList();
        } else {
            checkUpdateNickname();
        }
        initPermission();
        initAMDiaolog();
    }

    private void initAMDiaolog() {
        //检测青少年模式开关；未开启时每天弹出一次青少年模式提示
        if("1".equals(GradeUtils.getTeenageStatus())){
            if(GradeUtils.isTeenageTime()){
                startActivity(new Intent(this, AdolescentModelActivity.class));
            }else{
                ImRoomUtils.startJuvenileBrodcast();
            }
            return;
        }

        if(Objects.equals(SPHelper.getTodayAMPop(getApplicationContext(), GradeUtils.getUserID(), ""), TimeUtil.getStrNowDate())) return;
        RMAdolescentModelDialog.create().show(getSupportFragmentManager(), "");
    }

    private void initPermission() {
        boolean permission1 = false, permission2 = false, permission3 = false, permission4 = false;
        if (getPackageManager().checkPermission(PERMISSIONS[0], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            permission1 = true;
        }
        List<String> per = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23 && !permission1) {
            per.add(PERMISSIONS[0]);
        }
        if (getPackageManager().checkPermission(PERMISSIONS[1], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            permission2 = true;
        }
        if (Build.VERSION.SDK_INT >= 23 && !permission2) {
            per.add(PERMISSIONS[1]);
        }
        if (getPackageManager().checkPermission(PERMISSIONS[2], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            permission3 = true;
        }
        if (Build.VERSION.SDK_INT >= 23 && !permission3) {
            per.add(PERMISSIONS[2]);
        }
        if (getPackageManager().checkPermission(PERMISSIONS[3], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            permission4 = true;
        }
        if (Build.VERSION.SDK_INT >= 23 && !permission4) {
            per.add(PERMISSIONS[3]);
        }
        if (per.size() > 0) {
            String[] arrs = new String[per.size()];
            per.toArray(arrs);
            ActivityCompat.requestPermissions(RoomMainActivity.this, arrs, 1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            ImRoomUtils.stopRoomService();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode:" + requestCode + "\tresultCode:" + resultCode);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private void init() {
        navigation = new Navigation(findViewById(R.id.main_bottom), this);
    }

    /**
     * 初始化Fragment
     */
    private void initCommonTable() {
        transaction = getSupportFragmentManager().beginTransaction();
        newHomeFragment = new HomeFragment();
        homeFragment = new RoomMainHomeFragment();
        myMessageFragment = new RmMsgListFragment();
        userFragment = new RoomUserFragment(false);
        baseFragment = homeFragment;
        transaction.add(R.id.content_frame, homeFragment).commit();
        navigation.selectIndex(0);

    }

    /**
     * 切换事件
     *
     * @param from
     * @param to
     */
    public void switchContent(Fragment from, Fragment to) {
        if (baseFragment != to) {
            baseFragment = to;
            transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) { //先判断是否被add过
                transaction.hide(from)
                        .add(R.id.content_frame, to)
                        .commitNowAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from)
                        .show(to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }


    @Subscriber
    public void logoutMessage(ImLogoutModel model) {
        //再关闭首页
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (current_index == 3) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .init();
        } else if (current_index == 0) {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .init();
        } else if (current_index == 2) {

            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .init();

        } else {
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ImRoomUtils.sopJuvenileBrodcast();
        ImRoomUtils.stopRoomService();


        if (navigation != null) {
            navigation.ondrey();
            navigation = null;
        }

        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().removeActivity(this);

        if (statisticsPresenter != null) {
            statisticsPresenter.insUserData("2", "");
            statisticsPresenter.onDestroy();
            statisticsPresenter = null;
        }
        if (imLoginPresenter != null) {
            imLoginPresenter.onDestroy();
            imLoginPresenter = null;
        }

    }

    @Override
    public void onItemclick(int integer) {
        EventBus.getDefault().post(integer, "homeTab");
        switch (integer) {
            case 3:
                current_index = 3;
                if (userFragment == null) {
                    userFragment = new RoomUserFragment(false);
                }
                switchContent(baseFragment, userFragment);
                break;
            case 0:
                current_index = 0;
                switchContent(baseFragment, newHomeFragment);
                break;
            case 1:
                current_index = 1;
                switchContent(baseFragment, homeFragment);
                break;
            case 2:
                current_index = 2;
                if (myMessageFragment == null) {
                    myMessageFragment = new RmMsgListFragment();
                }
                switchContent(baseFragment, myMessageFragment);
                break;
        }
    }

    @Override
    public void error(String error, int type) {
        ToastUtils.showLong(error);
        ImRoomUtils.openLoginActivity(this);
    }

    @Override
    public void success(String msg, int type) {

    }

    @Override
    public ObservableTransformer getObservableTransformer() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }


    @Override
    public void requstOk() {


    }

    //用于判断是否连续点击
    boolean isExit = false;

    private void checkUpdateNickname() {
        if(GradeUtils.isNickEmpty()) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_cr_update_signature, null);
            dialog = new Dialog(this);
            TextView tv_hint1 = inflate.findViewById(R.id.tv_hint1);
            tv_hint1.setText("昵称");
            inflate.findViewById(R.id.rl_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    //修改个人昵称
                    if (Objects.equals("", et_signature.getText().toString().trim())) {
                        ToastUtils.showShort("请输入昵称");
                        return;
                    }
                    setUserInfo(8, et_signature.getText().toString().trim(), "", "");
                }
            });
            inflate.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            et_signature = inflate.findViewById(R.id.et_signature);
            et_signature.setHint("请修改你的昵称，以便让更多人记住你吧！");
            dialog.setContentView(inflate);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        } else {
            CheckUserExist();
        }
    }

    /**
     * 修改个人昵称
     */
    private void setUserInfo(int type, String nickName, String imgUrl, String uSign) {
        Util.showDialog(getSupportFragmentManager());
        String apiName = "User/SetUserInfoRZ";
        String[] args = new String[]{"UserID", "NickName", "IconUrl", "uSign", "Sex"};
        List<String> data = new ArrayList<>();
        data.add(GradeUtils.getUserID()+"");
        data.add(nickName);
        data.add(imgUrl);
        data.add(uSign);
        data.add("");
        PostHttp1(type, apiName, args, data);
    }

    /*判断当前用户是否领取*/

    private void CheckUserExist() {
        String apiName = "Props/CheckUserExist";
        String[] args = new String[]{"UserId"};
        List<String> data = new ArrayList<>();
        data.add(GradeUtils.getUserID() + "");
        PostHttp1(1, apiName, args, data);
    }

    /*领取气泡*/

    private void UserPropsReceive() {
        Util.showDialog(getSupportFragmentManager());
        String apiName = "Props/UserPropsReceive";
        String[] args = new String[]{"UserId"};
        List<String> data = new ArrayList<>();
        data.add(GradeUtils.getUserID() + "");
        PostHttp1(2, apiName, args, data);
    }

    /* 获取邀请奖励道具列表 */

    private void GetSysBaseSetUpPropsList() {
        String apiName = "Props/GetSysBaseSetUpPropsList";
        String[] args = new String[]{"Id"};
        List<String> data = new ArrayList<>();
        data.add("11");
        PostHttp1(3, apiName, args, data);
    }

    /* post请求 */

    public void PostHttp1(int type, String apiName, String[] args, List<String> data) {
        Observable.getInstance().NewPost(apiName, args, data).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String json) {
                        if (json == null || TextUtils.isEmpty(json)) {
                            return;
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if (type == 8) {
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        //修改昵称成功
                                        ToastUtils.showLong("修改昵称成功!");
                                    } else {
                                        if (!jsonObject.isNull("Message")) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        } else {
                                            ToastUtils.showShort("修改昵称失败");
                                        }
                                    }
                                } else if (type == 1) {
                                    if (jsonObject.getInt("Data") == 0) {
                                        showQipaoDialog();
                                    }
                                } else if (type == 2) {
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        if (qipaoDialog != null && qipaoDialog.isShowing()) {
                                            qipaoDialog.dismiss();
                                            showQipaoSuccessDialog();
                                        }
                                    } else {
                                        if (!jsonObject.isNull("Message")) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        } else {
                                            ToastUtils.showShort("领取失败");
                                        }
                                    }
                                } else if (type == 3) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        String data = jsonObject.getString("Data");
                                        List<YqmModel> datalistc = GsonTools.fromJsonArray(data, YqmModel.class);
                                        showYqmDialog(datalistc);
                                    } else {
                                        checkUpdateNickname();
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
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showQipaoDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_cr_qipao, null);
        qipaoDialog = new Dialog(this);
        inflate.findViewById(R.id.iv_lq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //领取气泡
                UserPropsReceive();
            }
        });
        qipaoDialog.setContentView(inflate);
        qipaoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        qipaoDialog.show();
    }

    private void showYqmDialog(List<YqmModel> datalistc) {
        if (datalistc != null && datalistc.size() > 0) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_cr_yqm, null);
            yqmDialog = new Dialog(this);
            inflate.findViewById(R.id.iv_close2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (yqmDialog != null && yqmDialog.isShowing()) {
                        yqmDialog.dismiss();
                    }
                    checkUpdateNickname();
                }
            });
            inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (yqmDialog != null && yqmDialog.isShowing()) {
                        yqmDialog.dismiss();
                    }
                    checkUpdateNickname();
                }
            });
            ImageView iv1 = inflate.findViewById(R.id.iv1);
            ImageView iv2 = inflate.findViewById(R.id.iv2);
            TextView tv1 = inflate.findViewById(R.id.tv1);
            TextView tv2 = inflate.findViewById(R.id.tv2);
            if (datalistc.size() > 0) {
                ImageLoadUtils.loadImage_activity(this, datalistc.get(0).getImgUrl(), iv1);
                if (datalistc.get(0).getAvailableDays() == 0) {
                    tv1.setText("有效期:" + "永久");
                } else {
                    tv1.setText("有效期:" + datalistc.get(0).getAvailableDays() + "天");
                }
            }
            if (datalistc.size() > 1) {
                ImageLoadUtils.loadImage_activity(this, datalistc.get(1).getImgUrl(), iv2);
                if (datalistc.get(1).getAvailableDays() == 0) {
                    tv2.setText("有效期:" + "永久");
                } else {
                    tv2.setText("有效期:" + datalistc.get(1).getAvailableDays() + "天");
                }
            }
            yqmDialog.setContentView(inflate);
            yqmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            yqmDialog.setCancelable(false);
            yqmDialog.show();
        }
    }

    private void showQipaoSuccessDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_cr_qipao_success, null);
        qipaoSuccessDialog = new Dialog(this);
        inflate.findViewById(R.id.iv_lq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qipaoSuccessDialog.dismiss();
            }
        });

        qipaoSuccessDialog.setContentView(inflate);
        qipaoSuccessDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        qipaoSuccessDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                // 利用handler延迟发送更改状态信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                ToastUtils.showShort("再次操作将退出元恋");
                return true;
            } else {
                finish();
                SPHelper.removeFixed(MyApplication.getInstance(),"Instructions");
                SPHelper.removeFixed(MyApplication.getInstance(),"IsRecode");
                ActivityManager.getInstance().removeALLActivity_();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDestroyed", true);
    }


    @Subscriber(tag = "p2pMessage")
    public void p2pMsgSubscriber(P2pMsgSet p2pMsgSet) {
        updateMsgCount(0);
    }

    @Subscriber(tag = "updateMsgCount")
    private void updateMsgCount(int index) {
        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (unreadCount > 0) {
            unreadCount = unreadCount > 99 ? 99 : unreadCount;
            main_bottom_size_textv3.setVisibility(View.VISIBLE);
            main_bottom_size_textv3.setText(String.valueOf(unreadCount));
        } else {
            main_bottom_size_textv3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
