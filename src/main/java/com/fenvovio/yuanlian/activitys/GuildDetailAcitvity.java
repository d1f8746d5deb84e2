/*
 * Shows one guild received as the Serializable "model" extra, loads the platform commission split
 * from the server, and lets the user apply to join the guild. initView fills in the name, nickname
 * and user id. GetHttp1 then fetches commission rows, which updatePlatformCommission writes into
 * two label and percentage pairs. The join button opens a tips dialog built from the guild's
 * contract values; confirming it calls joinGuild, which posts through PostHttp1 and closes the
 * screen when the server answers with Tag 1. Both requests are bound to the activity's DESTROY
 * event, so their callbacks stop once the screen is destroyed.
 */
package com.fenvovio.yuanlian.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.models.PlatformCommissionModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ToastUtils;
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

@ContentView(R.layout.activity_guild_detail)
public class GuildDetailAcitvity extends BaseActivity {

    @ViewInject(R.id.tv_name)
    TextView tv_name;

    @ViewInject(R.id.tv_nickname)
    TextView tv_nickname;

    @ViewInject(R.id.tv_id)
    TextView tv_id;

    @ViewInject(R.id.tv_guild_detail)
    TextView tv_guild_detail;

    @ViewInject(R.id.tv_order_ratio)
    TextView tv_order_ratio;

    @ViewInject(R.id.tv_gift_ratio)
    TextView tv_gift_ratio;

    @ViewInject(R.id.tv_lb1)
    TextView tv_lb1;

    @ViewInject(R.id.tv_lb2)
    TextView tv_lb2;

    @ViewInject(R.id.line)
    ImageView line;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    /**
     * Set only from the intent in initView. It stays null when the extra is missing, and then the
     * join and protocol buttons do nothing.
     */
    private GuildModel model;
    /**
     * Join-tips dialog. showDialog creates a new one on every call, and joinGuild and the cancel
     * button dismiss it only while it is showing.
     */
    private Dialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("公会详情");
        // The extra is read twice, once to test it and once to cast it. A missing extra leaves
        // model null and the header views keep their layout text.
        if(getIntent().getSerializableExtra("model") != null) {
            model = (GuildModel)getIntent().getSerializableExtra("model");
        }
        line.setVisibility(View.GONE);
        if(model != null) {
            tv_name.setText(model.getName());
            tv_nickname.setText(model.getNickName());
            tv_id.setText(String.valueOf(model.getUserId()));
        }
        // Runs whether or not a model arrived, because the request carries nothing about the
        // guild.
        getPlatformCommission();
    }

    private void getPlatformCommission(){
        String url = "Guild/GetPlatformCommission";
        // The endpoint takes no parameters, so params and values are both empty. requestType 1
        // routes the reply to updatePlatformCommission.
        String[] params = {};
        List<String> values = new ArrayList<>();

        GetHttp1(1,url,params,values);
    }

    @Event({R.id.tv_guild_detail,R.id.ll_left,R.id.tv_join_guild_protocol})
    private void clickpup(View v){
        // The join dialog reads several guild fields, so it opens only when a model is present.
        if(v.getId() == R.id.tv_guild_detail){   //立即加入该公会
            if(model != null) {
                showDialog();
            }
        }else if(R.id.ll_left == v.getId()){
            finish();
        }else if(R.id.tv_join_guild_protocol == v.getId()){
            if(model != null) {
                // Hands the guild's protocol text to GuildProtocolAcitvity, which renders it as
                // HTML and leaves its view untouched if the text is null.
                Intent intent = new Intent(this, GuildProtocolAcitvity.class);
                intent.putExtra("protocol", model.getProtocol());
                startActivity(intent);
            }
        }
    }

    /**
     * Inflates a fresh layout on each call. Callers must make sure model is non-null, because both
     * tip texts dereference it.
     */
    private void showDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_guild_tips,null);

        dialog = new Dialog(this);
        view.findViewById(R.id.rl_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGuild();
            }
        });
        view.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        TextView tv_tip3 = view.findViewById(R.id.tv_tip3);
        TextView tv_tip2 = view.findViewById(R.id.tv_tip2);
        // Tip 3 inserts the contract period in days and the breach-of-contract fee. For example, a
        // period of 30 and a fee of 100 put 30 and 100 into the sentence.
        String str4 = "3、合约期内（"+model.getContractPeriod()+"个自然日）退出该公会需支付"+model.getBreachOfContract()+"元解约费，合约外可自由退会；";
        tv_tip3.setText(str4);
        // Tip 2 inserts the run-in period, counted in days after approval.
        String str2 = "2、公会审核通过后，会自动进入与该公会的磨合期，磨合期内（通过之后"+model.getRunInPeriod()+"日内）可兹有退出公会，磨合期结束后，默认与该公会签订合约；";
        tv_tip2.setText(str2);

        dialog.setContentView(view);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    //立即加入该公会
    private void joinGuild(){
        // Sends the guild id and then the current user id from GradeUtils, matching the order of
        // params. This method is reachable only from the dialog, so model is non-null here.
        String url = "Guild/JoinGuild";
        String[] params = {"GuildId","UserId"};
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(model.getId()));
        values.add(GradeUtils.getUserID());
        // The loading indicator shown here is hidden by PostHttp1's onComplete or onError.
        Util.showDialog(getSupportFragmentManager());

        // The tips dialog closes before the request starts, so a failed join leaves the user on
        // the detail screen with only a toast.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        PostHttp1(1,url,params,values);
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

    /**
     * Only requestType 1 is handled. A Tag other than 1, an empty body or a parse error leaves the
     * commission views unchanged, and network errors are ignored.
     */
    public void GetHttp1(int requestType, String url, String[] params, List<String> values) {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed. The call
        // runs on the io scheduler, and results are observed on the main thread because the
        // callbacks update views.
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
                                if(requestType == 1) {
                                    if (jo.getInt("Tag") == 1) {
                                        updatePlatformCommission(jo);
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            } catch (Exception e){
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

    /**
     * Used only for the join request, so requestType is not consulted. Tag 1 shows a success toast
     * and closes the activity; any other Tag shows the server's Message when one is present.
     */
    public void PostHttp1(int requestType, String url, String[] params, List<String> values) {
        Observable.getInstance().NewPost(url,params,values)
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
                                if(jo.getInt("Tag") == 1){
                                    ToastUtils.showShort("申请入会成功");
                                    finish();
                                }else {
                                    // isNull is true both for a missing key and for a JSON null,
                                    // so neither case produces a toast.
                                    if(!jo.isNull("Message")){
                                        ToastUtils.showShort(jo.getString("Message"));
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                });
    }

    /**
     * Data holds a JSON array string. The first row fills the order label and ratio, and the
     * second row fills the gift label and ratio; each value gets a percent sign, so 20 becomes
     * "20%". Fewer than two rows changes nothing, and a missing Data key throws into onNext's
     * catch.
     */
    private void updatePlatformCommission(JSONObject jo) throws Exception{
        String data = jo.getString("Data");

        List<PlatformCommissionModel> datalistc = GsonTools.fromJsonArray(data,PlatformCommissionModel.class);
        if(datalistc == null){
            return;
        }
        if(datalistc.size() >= 2) {
            tv_lb1.setText(datalistc.get(0).getName());
            tv_order_ratio.setText(datalistc.get(0).getValue() + "%");
            tv_lb2.setText(datalistc.get(1).getName());
            tv_gift_ratio.setText(datalistc.get(1).getValue() + "%");
        }
    }
}
