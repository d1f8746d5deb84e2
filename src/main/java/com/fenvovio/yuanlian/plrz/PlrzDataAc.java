/*
 * Shows and edits the certification data for one game skill. initView takes the
 * PlrzEntity.ResultBean from the "plrzentity" extra and requests the skill details for its game
 * id. PostHttp with type 1 hands the reply to updateData, which fills the game image, name and
 * level and builds one editable price row per unit. Saving a row calls savePrice, which posts the
 * new price with type 2. On success it reloads the details without the loading dialog. Three other
 * rows open the learning screen, the introduction screen and a web page.
 */
package com.fenvovio.yuanlian.plrz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.activitys.LearningServerAcitvity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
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

@ContentView(R.layout.activity_plrz_data)
public class PlrzDataAc extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView txt_title;
    @ViewInject(R.id.txt_game)
    TextView txt_game;//游戏名称
    @ViewInject(R.id.txt_duan)
    TextView txt_duan;//游戏等级
    @ViewInject(R.id.iv_end)
    ImageView iv_end;
    @ViewInject(R.id.ll_price)
    LinearLayout ll_price;
    @ViewInject(R.id.rl_duan)
    RelativeLayout rl_duan;
    private PlrzEntity.ResultBean plrzentity;


    /**
     * Kept as a field so the reload after a successful save asks for the same game.
     */
    private String gameId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        txt_title.setText("认证资料");
        // The extra must be present: a missing one makes the next line throw while the screen is
        // created.
        plrzentity = (PlrzEntity.ResultBean) getIntent().getSerializableExtra("plrzentity");
        gameId = "" + plrzentity.getGameID();
        getdata(gameId, true);
    }

    //isShow  true为显示dialog    false为不显示dialog
    private void getdata(String gameId, boolean isShow) {
        if (isShow) {
            Util.showDialog(getSupportFragmentManager());
        }
        String url = "Skill/MySkillsDetails";
        String[] keys = new String[]{"UserId", "GameId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add("" + gameId);
        PostHttp(1, url, keys, values);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Event(value = {R.id.ll_left,
            R.id.rl1,
            R.id.rl2,
            R.id.rl3})
    private void MyOnlick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.rl1:
                startActivity(new Intent(PlrzDataAc.this, LearningServerAcitvity.class));
                break;
            case R.id.rl2:
                startActivity(new Intent(PlrzDataAc.this, PlIntroductionAc.class));
                break;
            case R.id.rl3://大神行为守则
                // Opens BaseWebActivity with a WebBean holding the page title and address.
                startActivity(new Intent(PlrzDataAc.this, BaseWebActivity.class)
                        .putExtra("bean", new WebBean("大神行为守则", "http://activity.app.example/rule/greatGod.html")));
                break;
            default:
                break;
        }
    }

    //type1为刷新数据   type2为重置价格
    public void PostHttp(final int type, String url, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(url, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        Util.dismissLoading();
                        if (value == null || TextUtils.isEmpty(value)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            if (type == 1) {//刷新数据
                                if (jsonObject.getInt("Tag") == 1) {
                                    updateData(jsonObject);
                                }
                            } else if (type == 2) {
                                if (jsonObject.getInt("Tag") == 1) {
                                    ToastUtils.showShort("提交成功");
                                    getdata(gameId, false);
                                } else {
                                    // isNull covers a missing key and a JSON null; isEmpty covers
                                    // an empty string, and both fall back to the generic text.
                                    if (jsonObject.isNull("Message") || TextUtils.isEmpty(jsonObject.getString("Message"))) {
                                        ToastUtils.showShort("提交失败");
                                    } else {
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

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        // The failure text depends on the request: type 2 reports a failed
                        // submission and any other type a failed load.
                        ToastUtils.showShort(type == 2 ? "提交失败" : "加载失败");
                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                });
    }

    /**
     * Gson turns the "Data" string into the bean and replaces plrzentity, even with null. A null
     * bean leaves every view as it was. An empty game level hides the level row.
     */
    private void updateData(JSONObject jsonObject) throws JSONException {
        PlrzEntity.ResultBean bean = GsonTools.changeGsonToBean(jsonObject.getString("Data"), PlrzEntity.ResultBean.class);
        plrzentity = bean;
        if (plrzentity != null) {
            //设置游戏信息
            ImageLoadUtils.loadImage_activity(this, plrzentity.getImgUrl(), iv_end);
            txt_game.setText(plrzentity.getGame());
            txt_duan.setText(plrzentity.getGameLevel());
            if (TextUtils.isEmpty(plrzentity.getGameLevel())) {
                rl_duan.setVisibility(View.GONE);
            }
            //游戏价格信息
            if (plrzentity.getUserSkillUnit() == null || plrzentity.getUserSkillUnit().size() <= 0) {
                return;
            }
            // Clearing first makes a reload after saving rebuild the rows instead of appending
            // duplicates.
            ll_price.removeAllViews();
            List<PlrzEntity.PriceBean> prices = plrzentity.getUserSkillUnit();
            // One row per price unit. With 3 units, the row at i = 2 is the last one and its
            // divider line is hidden.
            for (int i = 0; i < prices.size(); i++) {
                final PlrzEntity.PriceBean priceBean = prices.get(i);
                View item = LayoutInflater.from(PlrzDataAc.this).inflate(R.layout.item_plrz_data, null);
                TextView tv_title = (TextView) item.findViewById(R.id.tv_title);
                final EditText et_price = (EditText) item.findViewById(R.id.et_price);
                TextView line = (TextView) item.findViewById(R.id.line);
                final TextView tv_save = (TextView) item.findViewById(R.id.tv_save);
                final ImageView iv_save = (ImageView) item.findViewById(R.id.iv_save);
                final ImageView iv_update = (ImageView) item.findViewById(R.id.iv_update);
                // The row title is the unit prefixed with "每"; the field starts with the current
                // price as text.
                tv_title.setText("每" + priceBean.getUnit());
                et_price.setText("" + priceBean.getPrice());
                if (i == prices.size() - 1) {
                    line.setVisibility(View.GONE);
                }
                // The edit icon swaps itself for the save icon and text, and enables the field.
                // When there is text it moves the cursor to the end, then focuses the field and
                // opens the keyboard.
                iv_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //显示保存button
                        iv_update.setVisibility(View.GONE);
                        iv_save.setVisibility(View.VISIBLE);
                        tv_save.setVisibility(View.VISIBLE);
                        et_price.setEnabled(true);
                        if (et_price.getText().toString().length() > 0) {
                            et_price.setSelection(et_price.getText().toString().length());
                        }
                        et_price.requestFocus();
                        Util util = new Util();
                        util.showKeyBoard(PlrzDataAc.this, et_price);
                    }
                });
                iv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // priceBean is captured per loop pass, so each row submits its own unit id
                        // with that row's current text.
                        savePrice(priceBean.getId(), et_price.getText().toString());
                    }
                });
                tv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePrice(priceBean.getId(), et_price.getText().toString());
                    }
                });
                ll_price.addView(item);
            }
        }

    }

    /**
     * 重置价格
     */
    private void savePrice(int skillId, String zs) {
        // Rejects a unit id of 0 before any parsing. The price must parse as an int. "25" becomes
        // 25. "25.5", an empty field, text with spaces, or a value past the int range such as
        // "99999999999" throws, shows the price toast and sends nothing. "-5" parses and is sent
        // as -5.
        int zuint;
        if (skillId == 0) {
            ToastUtils.showShort("技能规格编号异常");
            return;
        }
        try {
            zuint = Integer.parseInt(zs);
        } catch (Exception e) {
            ToastUtils.showShort("请输入正确的价格");
            return;
        }
        String url = "Skill/SetSkillUnit";
        String[] keys = new String[]{"UserId", "UnitId", "Price"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add("" + skillId);
        // Converting the parsed int back to text normalises the input, so "007" is sent as "7".
        values.add("" + zuint);
        PostHttp(2, url, keys, values);

    }
}
