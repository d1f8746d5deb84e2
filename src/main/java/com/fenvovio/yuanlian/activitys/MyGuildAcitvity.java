/*
 * Shows the user's guild membership, which is passed in through the intent, loads the platform
 * commission split from the server, and lets the user leave the guild. initView fills the header
 * and guild fields from the GuildDetailModel, then starts the commission GET. The quit button
 * opens a confirm dialog, and confirming posts the quit request. If the server answers the quit
 * with Tag 4, a second dialog offers to pay liquidated damages, followed by a password dialog
 * whose listener posts the payment. A Tag 1 answer to either post closes the screen, and every
 * request below reads the same model.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.GuildDetailModel;
import com.fenvovio.yuanlian.models.PlatformCommissionModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_guild)
public class MyGuildAcitvity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.txt_right)
    TextView txt_right;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_nickname)
    TextView tv_nickname;
    @ViewInject(R.id.tv_id)
    TextView tv_id;
    @ViewInject(R.id.tv_join_time)
    TextView tv_join_time;
    @ViewInject(R.id.tv_order_ratio)
    TextView tv_order_ratio;
    @ViewInject(R.id.tv_gift_ratio)
    TextView tv_gift_ratio;
    @ViewInject(R.id.tv_renewal_time)
    TextView tv_renewal_time;
    @ViewInject(R.id.tv_expire_time)
    TextView tv_expire_time;
    @ViewInject(R.id.tv_horn)
    TextView tv_horn;
    @ViewInject(R.id.tv_lb1)
    TextView tv_lb1;
    @ViewInject(R.id.rl_horn)
    RelativeLayout rl_horn;
    @ViewInject(R.id.line)
    ImageView line;
    @ViewInject(R.id.tv_lb2)
    TextView tv_lb2;
    @ViewInject(R.id.tv_join_guild_protocol)
    TextView tv_join_guild_protocol;
    /**
     * Guild record from the intent extra "model". The quit and protocol actions do nothing while
     * it is null, and quitGuild and payPayBreachOfContract read its guild id.
     */
    private GuildDetailModel guildDetailModel;
    boolean isBreachOfContract = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right-hand header text doubles as the quit-guild button; status 2 below hides it
        // again.
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("退出公会");
        tv_title.setText("我的公会");
        txt_right.setTextColor(getResources().getColor(R.color.color_999));

        guildDetailModel = (GuildDetailModel) getIntent().getSerializableExtra("model");

        // This is requested before the null check, so the commission rates load even when no guild
        // record arrived.
        getPlatformCommission();

        if (guildDetailModel != null) {

            // Status 0 shows the pending-review banner, status 1 shows the trial-period banner
            // only while days remain, and status 2 shows the rejection banner and hides the quit
            // button. Any other status leaves the banner as the layout set it.
            if (guildDetailModel.getStatus() == 0) {
                rl_horn.setVisibility(View.VISIBLE);
                tv_horn.setText("正在审核中");
            } else if (guildDetailModel.getStatus() == 1) {
                if (guildDetailModel.getLaveDay() > 0) {
                    rl_horn.setVisibility(View.VISIBLE);
                    tv_horn.setText("当前处于公会磨合期，磨合期剩余" + guildDetailModel.getLaveDay() + "天");
                } else {
                    rl_horn.setVisibility(View.GONE);
                }
            } else if (guildDetailModel.getStatus() == 2) {
                rl_horn.setVisibility(View.VISIBLE);
                tv_horn.setText("您的申请不通过");
                txt_right.setVisibility(View.INVISIBLE);
            }

            tv_name.setText(guildDetailModel.getGuildName());
            tv_nickname.setText(guildDetailModel.getGuildNickName());
            // Concatenating with "" turns the id into a String, so setText receives text.
            tv_id.setText(guildDetailModel.getGuildUserId() + "");

            if (guildDetailModel.getBaseCreateTime() != null) {
                // The pattern requires milliseconds. A creation time without the ".SSS" part
                // throws ParseException, which is only printed, and both the join date and the
                // expiry date stay unset.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");//设置日期格式
                try {
                    Date date = df.parse(guildDetailModel.getBaseCreateTime());
                    tv_join_time.setText(TimeUtil.getStrDate(date));

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Expiry is the join date plus the contract period in days. Calendar is
                    // lenient by default, so the day overflows into later months: day 30 of a
                    // 30-day month plus 5 lands on day 5 of the next month.
                    calendar.set(calendar.DATE, calendar.get(calendar.DATE) + guildDetailModel.getContractPeriod());//把日期往后增加n天  
                    tv_expire_time.setText(TimeUtil.getStrDate(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * 获取平台抽成
     */
    private void getPlatformCommission() {
        String method = "Guild/GetPlatformCommission";
        // This call takes no parameters, but the empty name array and value list must still be
        // passed.
        String[] pp = new String[]{};
        List<String> vv = new ArrayList<String>();
        // Type 1 routes the reply to updatePlatformCommission inside GetHttp1.
        GetHttp1(1, method, pp, vv);

    }

    /**
     * One handler serves three views injected by id: the quit text, the back area and the protocol
     * link.
     */
    @Event(value = {R.id.txt_right, R.id.ll_left, R.id.tv_join_guild_protocol})
    private void clickpup(View view) {
        if (view.getId() == R.id.txt_right) {

            if (guildDetailModel != null) {

                // Confirming calls quitGuild; cancelling only closes the dialog.
                new MyDialogHint<String>().create(1, 1,
                        "您确定要退出该公会吗?(退出公会后将不可接单)", "提示", "确定", "取消"
                ).setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }

                    @Override
                    public void dialogconfirm(int confirmType, Object data) {
                        quitGuild();
                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
            }
        } else if (R.id.ll_left == view.getId()) {
            finish();
        } else if (R.id.tv_join_guild_protocol == view.getId()) {

            if (guildDetailModel != null) {
                Intent intent = new Intent(this, GuildProtocolAcitvity.class);
                // The protocol text travels as the "protocol" extra for GuildProtocolAcitvity.
                intent.putExtra("protocol", guildDetailModel.getProtocol());
                startActivity(intent);
            }

        }
    }

    /**
     * Reached only when the quit request returns Tag 4, with the server's Message as the dialog
     * body. "立即支付" opens a masked password input dialog handled by rechargeOnclickListener, and
     * "暂不退出" leaves the user in the guild.
     */
    private void gotoPayBreachOfContract(String Message) {

        new MyDialogHint<String>().create(1, 1,
                Message, "提示", "立即支付", "暂不退出"
        ).setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
            @Override
            public void dialogCancel(int cancelType, Object data) {

            }

            @Override
            public void dialogconfirm(int confirmType, Object data) {
                new MyDialogHint<String>().create(2, 2,
                        "请输入支付密码", "请输入聊天室支付密码", "支付密码不能为空", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        true
                ).setMyDialogHintOnclickListener(rechargeOnclickListener).show(getSupportFragmentManager(), MyDialogHint.class.getName());
            }
        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());

    }

    private void quitGuild() {
        String url = "Guild/QuitGuild";
        // Names in pp pair by position with values in vv, so both must be filled in the same
        // order. Type 1 marks the reply as a quit request for PostHttp1.
        String[] pp = new String[]{"GuildId", "UserId"};
        List<String> vv = new ArrayList<String>();
        vv.add(String.valueOf(guildDetailModel.getGuildId()));
        vv.add(GradeUtils.getUserID());
        PostHttp1(1, url, pp, vv);
    }

    /**
     * Posts the damages payment with the password typed into the input dialog. Type 2 makes
     * PostHttp1 treat a Tag 1 reply as a completed quit.
     */
    private void payPayBreachOfContract(String payPass) {
        String url = "Guild/PayLiquidatedDamages";
        String[] pp = new String[]{"GuildId", "UserId", "PayPass"};
        List<String> vv = new ArrayList<String>();
        vv.add(String.valueOf(guildDetailModel.getGuildId()));
        vv.add(GradeUtils.getUserID());
        vv.add(payPass);
        PostHttp1(2, url, pp, vv);
    }
    @Override
    protected void setListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    public void GetHttp1(final int type, String url, String[] pp, List<String> vv) {
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // late replies never reach its views. The request runs on the io scheduler, and results
        // arrive on the main thread for UI updates.
        Observable.getInstance().NewGet(url, pp, vv)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // Null or empty replies are dropped. Malformed JSON or a missing Tag is
                        // caught and only printed, and onError ignores network failures for this
                        // GET.
                        if (!(result == null || TextUtils.isEmpty(result))) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        updatePlatformCommission(jsonObject);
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void PostHttp1(final int type, String url, String[] pp, List<String> vv) {
        // Uses the same threading and lifecycle binding as GetHttp1. Type 1 is the quit request
        // and type 2 the damages payment; both end the screen through updateQuitGuild on Tag 1.
        Observable.getInstance().NewPost(url, pp, vv)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {

                        if (!(result == null || TextUtils.isEmpty(result))) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                if (type == 1) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        updateQuitGuild();

                                    } else {
                                        // Tag 4: contract still valid, liquidated damages must be paid first
                                        if (jsonObject.getInt("Tag") == 4) {
                                            // Message is read with getString, so a Tag 4 reply
                                            // without Message throws into the catch below and no
                                            // dialog appears.
                                            gotoPayBreachOfContract(jsonObject.getString("Message"));
                                        } else {
                                            // Other failure tags show the server Message as a
                                            // toast when present, and nothing otherwise.
                                            if (!jsonObject.isNull("Message")) {
                                                ToastUtils.showShort(jsonObject.getString("Message"));
                                            }
                                        }

                                    }


                                }
                                if (type == 2) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        updateQuitGuild();
                                    } else {
                                        if (!jsonObject.isNull("Message")) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        }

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
                        // Only the quit request reports a network failure; a failed payment post
                        // shows no message.
                        if (type == 1) {
                            ToastUtils.showShort("网络异常，请稍后再试！");
                            Util.dismissLoading();
                        }


                    }

                    @Override
                    public void onComplete() {
                        if (type == 1) {
                            Util.dismissLoading();
                        }

                    }
                });
    }

    /**
     * Shared success path for the quit reply and the paid-damages reply: a toast, closing any
     * loading dialog, then leaving the screen.
     */
    private void updateQuitGuild() {
        ToastUtils.showShort("退出公会成功");
        Util.dismissLoading();
        finish();
    }

    /**
     * Handles the password input dialog. It passes itself to each reopened dialog so retries keep
     * the same handling. The field is read only when a button fires, after initialisation has
     * finished.
     */
    private MyDialogHint.MyDialogHintOnclickListener rechargeOnclickListener = new MyDialogHint.MyDialogHintOnclickListener<String>() {
        @Override
        public void dialogCancel(int cancelType, String data) {
            // cancelType 2001 reopens a fresh password dialog; any other cancel type just closes
            // it.
            if (cancelType == 2001) {
                new MyDialogHint<String>().create(2, 2,
                        "请输入支付密码", "请输入支付密码", "支付密码不能为空", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        true
                ).setMyDialogHintOnclickListener(rechargeOnclickListener).show(getSupportFragmentManager(), MyDialogHint.class.getName());
            }
        }

        @Override
        public void dialogconfirm(int confirmType, String data) {
            // Only confirmType 2 is acted on, and its data is passed on as the payment password.
            if (confirmType == 2) {
                payPayBreachOfContract(data);
            }
        }
    };

    /**
     * Data must be a JSON array of commission entries. Entry 0 fills the order-commission row and
     * entry 1 the gift-commission row, each shown as a percentage, so a value of 20 becomes "20%".
     * With fewer than two entries both rows keep their layout text, and a missing Data throws back
     * into GetHttp1's catch.
     */
    private void updatePlatformCommission(JSONObject jsonObject) throws Exception {
        String data = jsonObject.getString("Data");
        List<PlatformCommissionModel> datalistc = GsonTools.fromJsonArray(data, PlatformCommissionModel.class);
        if (datalistc == null)
            return;

        if (datalistc.size() >= 2) {
            tv_lb1.setText(datalistc.get(0).getName());
            tv_order_ratio.setText(datalistc.get(0).getValue() + "%");

            tv_lb2.setText(datalistc.get(1).getName());
            tv_gift_ratio.setText(datalistc.get(1).getValue() + "%");

        }


    }
}
