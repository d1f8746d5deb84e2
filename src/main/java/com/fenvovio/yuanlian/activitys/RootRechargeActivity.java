/*
 * Recharge screen where the user picks one of eight fixed amounts and a payment type, then starts
 * a payment. initView builds the amount grid and the payment-type list and wires their clicks. The
 * presenter supplies the payment types through initplaytype and label text through setmoneyText
 * and setlayouttext2. Submitting checks ID verification through GetHttp1 with tag 12, and only a
 * verified result passes crmoney and TradeType to presenter.start. TradeType and crmoney are the
 * selection state shared by the click handlers and the request callbacks.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.RechargeCheckAdapter;
import com.fenvovio.yuanlian.adapters.user.PayTypeAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.AdRoomModels;
import com.fenvovio.yuanlian.models.RechargeMode;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.plrz.RmCertificationActivity;
import com.fenvovio.yuanlian.presenter.RootRechargePresenter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 充值界面
 * */
@ContentView(R.layout.activity_root_recharge)
public class RootRechargeActivity extends BaseActivity {

    @ViewInject(R.id.iv_activity)
    ImageView iv_activity;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.money_text)
    TextView money_text;
    @ViewInject(R.id.layout_text_2)
    TextView layout_text_2;
    @ViewInject(R.id.sub_text)
    TextView sub_text;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.rv_paytype)
    RecyclerView rv_paytype;

    /**
     * Holds "-1" while no payment type is selected, and submit refuses to proceed in that state;
     * otherwise it holds a mode's trade type as a string.
     */
    private String TradeType = "-1";
    private RechargeCheckAdapter rechargeCheckAdapter;
    private List<Map<String, Object>> datalist = new ArrayList<>();
    /**
     * Shares the selected grid position with the amount adapter; position 0 matches the default
     * crmoney taken from the first entry.
     */
    private State optState;
    private RootRechargePresenter presenter;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Stays null until initplaytype runs, so the pay-type click handler and setlayouttext2 do
     * nothing before then.
     */
    private List<RechargeMode> rechargeModes;
    /**
     * The three arrays are parallel and must be the same length, because initdata indexes all of
     * them by listdata1's length; for example, index 2 gives title "980", label "￥98" and money
     * 98.
     */
    String listdata1[] = {"60", "480", "980", "1680", "2980", "4960", "9980", "49980"};
    String listdata2[] = {"￥6", "￥48", "￥98", "￥168", "￥298", "￥496", "￥998", "￥4998"};
    Integer listdata3[] = {6,48,98,168,298,496,998,4998};

    private AdRoomModels adRoomModels;
    /**
     * Holds the amount from the money column (listdata3), not the title value, and is what
     * presenter.start receives.
     */
    private int crmoney=0;

    /**
     * Handles the back button and the link that opens the recharge service agreement in a web
     * page.
     */
    @Event({R.id.ll_left,R.id.tv_czxy})
    private void Myclick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case  R.id.tv_czxy:
                startActivity(new Intent(RootRechargeActivity.this, BaseWebActivity.class)
                        .putExtra("bean", new WebBean("用户充值服务协议", "http://activity.example/rule/TopUpRules.html")));
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first, because the datalist.get(0) read below needs the list filled.
        initdata();
        tv_title.setText("充值");
        optState = new State<>();
        optState.setPos(0);
        rechargeCheckAdapter = new RechargeCheckAdapter(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(rechargeCheckAdapter);
        rechargeCheckAdapter.setLists(datalist, optState);

        LinearLayoutManager shopLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        payTypeAdapter = new PayTypeAdapter(this);
        rv_paytype.setLayoutManager(shopLinearLayoutManager);
        rv_paytype.setHasFixedSize(true);
        rv_paytype.setAdapter(payTypeAdapter);
        // Marks as checked every mode whose trade type equals the clicked one and unchecks the
        // rest, changing the shared rechargeModes list in place before the refresh.
        payTypeAdapter.setItemOnclick(new IRcClickListener<RechargeMode>() {
            @Override
            public void onItemClick(View v, RechargeMode bean, int position, int group) {
                if (rechargeModes != null){
                    TradeType =String.valueOf(bean.getTeadeType());
                    for (RechargeMode wxPointSettlement1 : rechargeModes) {
                        if (Objects.equals(wxPointSettlement1.getTeadeType(), bean.getTeadeType())) {
                            wxPointSettlement1.setCheck(true);
                        } else {
                            wxPointSettlement1.setCheck(false);
                        }
                    }
                    payTypeAdapter.notifyDataSetChanged();
                }

            }
        });
        // Sets the default amount to the first entry, 6, matching the preselected grid position 0.
        crmoney =(int)datalist.get(0).get("money");
        rechargeCheckAdapter.setMyClick(new MyClickListener<Integer>() {

            @Override
            public void onClick(Integer bean, int postions) {
                crmoney =bean;

            }
        });
        sub_text.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Blocks the verification request until a payment type is chosen, either by the
                // user or by initplaytype.
                if ("-1".equals(TradeType)) {
                    ToastUtils.showLong("请选择支付方式");
                    return;
                }
                getCardAuthState();
            }
        });

        // Fetches the ad shown in iv_activity; the reply is handled under tag 11.
        getroomadlist();

        // Created last in initView, and must exist before onResume calls getdata.
        presenter = new RootRechargePresenter(this);
    }

    public void setmoneyText(String text){
        money_text.setText(text);
    }

    /**
     * Writes the price only onto modes with trade type 1, adding a "￥" prefix, so "6" becomes
     * "￥6"; it does nothing until the modes have been loaded.
     */
    public void setlayouttext2(String text){
        if (rechargeModes != null) {
            for (RechargeMode rechargeMode : rechargeModes) {
                if (rechargeMode.getTeadeType() == 1) {
                    rechargeMode.setMoney("￥"+text);
                }
            }
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests ads for position 8 with GameID and UserType 0; the key and value lists pair up by
     * index.
     */
    public void getroomadlist(){
        String url = "Advertising/GetListJson";
        String[] key = new String[]{"Position", "GameID", "UserType"};
        List<String> value = new ArrayList<>();
        value.add("8");
        value.add("0");
        value.add("0");
        GetHttp1(11 ,url, key, value);
    }

    /**
     * 获取验证状态
     */
    public void getCardAuthState() {
        // The reply is handled under tag 12, where a verified result starts the payment.
        String url = "User/GetIdCardAuthState";
        String[] key = new String[]{"MyUserId"};
        List<String> value = new ArrayList<>();
        value.add(GradeUtils.getUserID());
        GetHttp1(12, url, key, value);
    }
    /**
     * Sends a POST on the IO scheduler and handles the reply on the main thread; tag picks the
     * branch that parses it. The DESTROY binding stops delivery once the activity is destroyed.
     */
    public void GetHttp1(int tag, String url, String[] key, List<String> value) {
        Observable.getInstance().NewPost(url, key, value)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // An empty reply is dropped without a toast and without dismissing the
                        // loading indicator.
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A Tag of 1 shows the first ad, or hides the image when the list is
                            // empty; any other Tag shows the server Message.
                            if (tag == 11) {
                                int msg = jsonObject.getInt("Tag");
                                if (msg == 1) {
                                    List<AdRoomModels> adRoomModellist = GsonTools.fromJsonArray(
                                            jsonObject.getString("Data"), AdRoomModels.class);
                                    if (adRoomModellist != null && adRoomModellist.size() > 0) {
                                        AdRoomModels adRoomModels = adRoomModellist.get(0);
                                        onAdRoomModels(adRoomModels);
                                    } else {
                                        onAdRoomModels(null);
                                    }
                                } else {
                                    Util.dismissLoading();
                                    String ms = jsonObject.getString("Message");
                                    ToastUtils.showShort(ms + "");
                                }
                            }  else if (tag == 12) {
                                // Tag 1 means verified and starts the payment with the current
                                // amount and trade type; 2 means not verified and offers the
                                // certification screen; any other value shows the server message,
                                // or a fixed text when it is empty.
                                int msg = jsonObject.getInt("Tag");
                                if (msg == 1) {
                                    presenter.start(crmoney,TradeType);
                                } else if (msg == 2) {
                                    showSmDialog();
                                } else {
                                    String ms = jsonObject.getString("Message");
                                    if (ms == null || Objects.equals("", ms)) {
                                        ToastUtils.showShort("您的实名信息异常，无法充值");
                                    } else {
                                        ToastUtils.showShort(ms + "");
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // A malformed JSON reply, or one missing Tag, Data or Message, ends up
                            // here and is reported as a request error.
                            e.printStackTrace();
                            Util.dismissLoading();
                            ToastUtils.showShort("请求错误，请稍后再试");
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
     * Confirming opens the real-name certification screen; cancelling only closes the dialog.
     */
    private void showSmDialog(){
        new MyDialogHint<>().create(1,1,"尊敬的用户，您还未实名认证，请先验证实名信息！","提醒","立即前往","取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
            @Override
            public void dialogconfirm(int confirmTag, Object data) {
                startActivity(new Intent(RootRechargeActivity.this, RmCertificationActivity.class));
            }

            @Override
            public void dialogCancel(int cancelTag, Object data) {

            }
        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    public void onAdRoomModels(AdRoomModels adRoomModels) {
        // Kept so that activityClick knows which page to open; a null ad hides the image.
        this.adRoomModels = adRoomModels;
        if (adRoomModels == null) {
            iv_activity.setVisibility(View.GONE);
        } else {
            iv_activity.setVisibility(View.VISIBLE);
        }
    }

    @Event(R.id.iv_activity)
    private void activityClick(View view) {
        // Ignores taps until an ad has loaded.
        if (view.getId() == R.id.iv_activity && adRoomModels != null) {
            startActivity(new Intent(this, BaseWebActivity.class)
                    .putExtra("bean", new WebBean(adRoomModels.getTitle(), ""+adRoomModels.getValue())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the payment data on each resume, for example after returning from certification.
        presenter.getdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null guard handles a destroy before the presenter was created, and the reset drops
        // the reference.
        if (presenter != null){
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Appends one map per amount, so a second call would duplicate the grid entries.
     */
    private void initdata() {
        for (int i = 0; i < listdata1.length; i++) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("title",listdata1[i]);
            hashMap.put("title2",listdata2[i]);
            hashMap.put("money",listdata3[i]);
            datalist.add(hashMap);
        }
    }

    /**
     * Keeps the previous choice if its trade type is still offered, and otherwise resets TradeType
     * to "-1". When nothing was chosen, it selects the first mode, and an empty list leaves "-1".
     * For example, a stored "3" with modes of type 1 and 2 unchecks both and leaves none selected,
     * with no fallback to the first mode.
     */
    public void initplaytype(List<RechargeMode> datalistc){
        rechargeModes =datalistc;
        if (!Objects.equals("-1", TradeType)){
            boolean isv = false;
            for (RechargeMode pt : rechargeModes) {
                if (Objects.equals(String.valueOf(pt.getTeadeType()), TradeType)){
                    isv = true;
                    pt.setCheck(true);
                }else{
                    pt.setCheck(false);
                }
            }
            if (!isv){
                TradeType ="-1";
            }
        }else {
            if (rechargeModes.size()>0){
                TradeType =String.valueOf(rechargeModes.get(0).getTeadeType());
                rechargeModes.get(0).setCheck(true);
            }
        }
        payTypeAdapter.setLists(rechargeModes, null);
    }

    /**
     * Called after a successful payment; it closes the screen.
     */
    public void okcz(){
        ToastUtils.showShort("充值成功");
        finish();
    }
}
