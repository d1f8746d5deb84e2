/*
 * Shows a security centre with two status rows (payment password and phone binding), logout and
 * account-cancellation buttons, and links to agreement and privacy web pages. initView registers
 * with EventBus, attaches the adapter and requests the setting status. The type-1 reply is passed
 * to setData, which builds the rows into the shared list. Row taps open the matching screen, and
 * onActivityResult or a "SecQuestion" event later rewrites a row's status text in that list and
 * refreshes the adapter. PostHttp1 type 2 handles the account-cancellation reply.
 */
package com.fenvovio.yuanlian.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.SettingStatusModel;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.user.models.SecuritItemBean;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_fund_management_rm)
public class RmSecurityActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView title;
    @ViewInject(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Index order fixes the row positions: 0 is the payment password and 1 is the phone binding.
     * itemOnLick and onActivityResult depend on these indexes.
     */
    private String[] heads = {"支付密码","手机绑定"};
    private RmSecurityAdapter adapter;
    /**
     * Filled by setData and then changed in place by SecQuestion and onActivityResult, which both
     * assume the rows already exist.
     */
    private ArrayList<SecuritItemBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets the @Subscriber method SecQuestion receive events posted with the
        // "SecQuestion" tag.
        EventBus.getDefault().register(this);
        title.setText("聊天室安全中心");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new RmSecurityAdapter();
        recyclerView.setAdapter(adapter);
        // The click listener is attached before any data arrives; taps are dispatched by row
        // position.
        adapter.setOnClick(itemOnLick);

        phone = GradeUtils.getBindMobile();
        // The status request is asynchronous, so the list stays empty until the type-1 reply
        // reaches setData.
        getSettingStatus();


        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_out1).setOnClickListener(new View.OnClickListener() {//用户协议
            @Override
            public void onClick(View view) {

                // Opens the shared web screen, passing a WebBean with the page title and address
                // under the "bean" extra.
                startActivity(new Intent(RmSecurityActivity.this,BaseWebActivity.class).putExtra("bean",new WebBean("用户协议","http://site.example/yh.html")));

            }
        });

        findViewById(R.id.tv_out2).setOnClickListener(new View.OnClickListener() {//隐私政策
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RmSecurityActivity.this,BaseWebActivity.class).putExtra("bean",new WebBean("隐私政策","http://site.example/yisi.html")));

            }
        });

    }

    /**
     * Both buttons ask for confirmation first. Confirming logout opens the login screen directly
     * with no server call. Confirming cancellation calls userLogOut, which opens the login screen
     * only if the server replies with Tag 1.
     */
    @Event(value = {R.id.tv_zx, R.id.tv_login_out})
    private void viewClick(View view) {
        if (view.getId() == R.id.tv_login_out) {//退出登录
            new MyDialogHint<>().create(1, 1, "您确定退出登录吗?", "提示", "确认", "取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                @Override
                public void dialogconfirm(int type, Object o) {

                    ImRoomUtils.openLoginActivity(RmSecurityActivity.this);

                }

                @Override
                public void dialogCancel(int type, Object o) {

                }
            }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());

        } else if (view.getId() == R.id.tv_zx) {//注销
            new MyDialogHint<>().create(1, 1, "您确定需要注销吗?", "提示", "确认", "取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                @Override
                public void dialogconfirm(int type, Object o) {

                    userLogOut();
                }

                @Override
                public void dialogCancel(int type, Object o) {

                }
            }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());

        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private SettingStatusModel settingStatusModel;

    /**
     * Parses the "Data" string of the reply into a SettingStatusModel with Gson. Each row defaults
     * to "修改" and switches to "未设置" or "未绑定" when its status is not 1. For example, PayPassStatus
     * 0 and PhoneStatus 1 give "未设置" and "修改". If the model is null, both rows keep "修改".
     */
    private void setData(String response) throws JSONException {
        JSONObject jsonParentObject = new JSONObject(response);
        String json = jsonParentObject.getString("Data");
        settingStatusModel = GsonTools.changeGsonToBean(json, SettingStatusModel.class);
        // Each index has its own branch, so rows are built only for the indexes handled here.
        for (int i = 0; i < heads.length; i++) {
            String str;
            if(i==0){
                str = "修改";
                if(settingStatusModel!=null&&settingStatusModel.getPayPassStatus()!=1){
                    str = "未设置";
                }
                list.add(new SecuritItemBean(heads[i], str, 0));
            }
            else  if(i==1){
                str = "修改";
                if(settingStatusModel!=null&&settingStatusModel.getPhoneStatus()!=1){
                    str = "未绑定";
                }
                list.add(new SecuritItemBean(heads[i], str, 0));

            }


        }
        adapter.setLists(list, null);

    }

    /**
     * Dispatches by row position: 0 opens the payment-password screen without expecting a result,
     * while 1 opens phone binding with request code 1002 so onActivityResult can update that row.
     */
    private MyClickListener<SecuritItemBean> itemOnLick = new MyClickListener<SecuritItemBean>() {
        @Override
        public void onClick(SecuritItemBean securitItemBean, int position) {
            switch (position) {

                case 0://0设置密码
                    startActivity(new Intent(RmSecurityActivity.this, RmSetPayPsActivity.class));
                    break;
                case 1://1手机绑定
                    startActivityForResult(new Intent(RmSecurityActivity.this, RmBoundPhoneActivity.class), 1002);
                    break;
            }
        }
    };

    /**
     * Receives ints posted under the "SecQuestion" tag. -1 resets the payment-password row to "修改"
     * and -3 marks the phone row "已认证"; after any value, the whole list is redrawn.
     */
    @Subscriber(tag = "SecQuestion")
    private void SecQuestion(int type) {
        if (type == -1) {
            list.get(0).setEnd("修改");
        } else if (type == -3) {
            list.get(1).setEnd("已认证");
        } else if (type == -101) {
            list.get(2).setEnd("未认证");
        }
        adapter.notifyDataSetChanged();
    }

    private String phone = "";

    /**
     * The row changes only when the request code and the result code both equal 1002 (or both
     * equal 1003). notifyItemChanged then redraws just that one row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone binding row is the last entry of heads
        if (requestCode == 1002 && resultCode == 1002) {
            list.get(heads.length - 1).setEnd("修改");
            adapter.notifyItemChanged(heads.length - 1);
        } else if (requestCode == 1003 && resultCode == 1003) {
            list.get(heads.length - 1).setEnd("已绑定");
            adapter.notifyItemChanged(heads.length - 1);
        }
    }

    /**
     * 获取安全中心设置状态
     */
    private void getSettingStatus() {
        // Posts with only the user id and no loading dialog; the reply is handled by PostHttp1
        // case 1.
        String uri = "User/GetSettingStatus";
        String[] keys = new String[]{"MyUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(1, uri, keys, values);
    }

    private void userLogOut() {
        // Shows the loading dialog, which onNext dismisses; the reply is handled by PostHttp1 case
        // 2.
        Util.showDialog(getSupportFragmentManager());
        String uri = "User/UserLogOut";
        String[] keys = new String[]{"UserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(2, uri, keys, values);
    }

    /**
     * Same request pattern as the other screens: work runs on the io scheduler, results arrive on
     * the main thread, and the subscription is disposed on DESTROY. Loading is dismissed at the
     * start of every non-error reply, whatever the type.
     */
    public void PostHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        Util.dismissLoading();
                        if (response != null && !TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                switch (type) {
                                    case 1:
                                        Util.dismissLoading();
                                        int tag = jsonObject.getInt("Tag");
                                        if (tag == 1) {
                                            // The raw reply is passed on, so setData parses it
                                            // again to read "Data".
                                            setData(response);
                                        }
                                        break;
                                    case 2:
                                        int logout = jsonObject.getInt("Tag");
                                        if (logout == 1) {
                                            // Account cancellation succeeded, so the user is sent
                                            // to the login screen.
                                            ImRoomUtils.openLoginActivity(RmSecurityActivity.this);
                                        } else {
                                            // The server Message is shown when present; otherwise
                                            // a generic cancellation-failed toast.
                                            if (!jsonObject.isNull("Message")) {
                                                ToastUtils.showShort(jsonObject.getString("Message"));
                                            } else {
                                                ToastUtils.showShort("注销失败");
                                            }
                                        }
                                        break;
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged, with no toast, so the rows can
                                // remain empty.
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

}
