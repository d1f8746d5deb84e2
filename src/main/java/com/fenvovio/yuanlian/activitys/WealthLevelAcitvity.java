/*
 * Shows the current user's wealth level and the list of wealth privileges. initView sets up a
 * three-column grid and requests the user's grade info (type 1). When that parses to a non-null
 * model, updateUserinfo fills the header, plays the SVGA animation found through the "txk" extra,
 * and only then requests the privilege list (type 2). Because of this order, userModel is already
 * set when updateWealthLevel compares each privilege's grade with the user's. Both requests go
 * through GetHttp1, which routes each response by its integer type code.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.GridItemdecoration;
import com.fenvovio.yuanlian.adapters.user.WealthLevelAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.WealthLevelDetailModel;
import com.fenvovio.yuanlian.models.WealthLevelModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.StringUtils;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.RoundImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_wealth_level)
public class WealthLevelAcitvity extends BaseActivity {

    /**
     * Made visible only when loadSvga gets a non-null path; otherwise it is GONE.
     */
    @ViewInject(R.id.svg_head)
    SVGAImageView svg_head;

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private WealthLevelAdapter wealthLevelAdapter;
    /**
     * Cache key taken from the "txk" intent extra and looked up through
     * PropCacheUtils.getCacheValue to find the animation URL; it is null when the extra is absent.
     */
    String txk;

    //头像
    @ViewInject(R.id.iv_icon)
    RoundImageView iv_icon;

    //等级
    @ViewInject(R.id.tv_lv)
    TextView tv_lv;

    @ViewInject(R.id.pb_level)
    ProgressBar pb_level;

    //距离下一等级金币
    @ViewInject(R.id.tv_dif)
    TextView tv_dif;
    //下一等级
    @ViewInject(R.id.tv_next)
    TextView tv_next;

    /**
     * Assigned by updateUserinfo even when parsing yields null; updateWealthLevel reads its grade
     * to decide which privileges are unlocked.
     */
    private WealthLevelDetailModel userModel;


    @Override
    protected void initView(Bundle e) {
        txk = getIntent().getStringExtra("txk");
        wealthLevelAdapter = new WealthLevelAdapter(this);
        // The span count of 3 matches the first argument of GridItemdecoration; the 22 mm gaps are
        // converted to pixels for the current screen.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wealthLevelAdapter);
        recyclerView.addItemDecoration(new GridItemdecoration(3, (int) AutoSizeUtils.mm2px(this, 22), (int) AutoSizeUtils.mm2px(this, 22)));
        // Starts the chain: user info first, privilege list afterwards from updateUserinfo.
        getUserInfo();
    }


    /**
     * Keys and values are paired by index, so "UserId" goes with the current user's id; type 1
     * routes the reply to updateUserinfo.
     */
    private void getUserInfo() {
        String uri = "User/GetUserGradeInfo";
        String[] key = {"UserId"};
        List<String> values = new ArrayList();
        values.add(GradeUtils.getUserID());
        GetHttp1(1, uri, key, values);
    }

    /**
     * Takes no parameters; type 2 routes the reply to updateWealthLevel.
     */
    private void getWealthPrivilegeList() {
        String uri = "Grade/GetWealthPrivilegeList";
        String[] key = {};
        List<String> values = new ArrayList();
        GetHttp1(2, uri, key, values);
    }

    @Event({R.id.btn_left})
    private void clickpup(View view) {
        if (view.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected void processLogic(Bundle e) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the instance is removed from ActivityManager once the
        // screen is destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Issues a GET on the io scheduler and delivers the reply on the main thread, because every
     * handler updates views. bindUntilEvent(DESTROY) ends the subscription when the activity is
     * destroyed, so no handler runs after teardown. The type argument picks the handler: 1 for
     * user info, 2 for the privilege list; any other value is parsed and ignored.
     */
    public void GetHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // A null or empty body is dropped silently and leaves the screen
                        // unchanged.
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        // getInt throws if "Tag" is missing, and updateWealthLevel may throw; both
                        // are caught below so a malformed reply cannot crash the activity.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (type == 1) {//刷新用户信息
                                int tag = jsonObject.getInt("Tag");
                                // Only Tag 1 counts as success; any other tag is ignored without
                                // feedback.
                                if (tag == 1) {
                                    updateUserinfo(jsonObject);
                                }
                            } else if (type == 2) {
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    String data = jsonObject.getString("Data");
                                    updateWealthLevel(data);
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateUserinfo(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException if "Data" is absent; the exception propagates to the
        // catch in GetHttp1.
        String data = jsonObject.getString("Data");
        WealthLevelDetailModel userModel = GsonTools.changeGsonToBean(
                data, WealthLevelDetailModel.class);

        this.userModel = userModel;
        if (userModel != null) {
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_icon, userModel.getIconUrl(), R.mipmap.cm_default_icon);
            // An empty grade name is shown as 无 ("none") instead of a blank label.
            if (StringUtils.isEmpty(userModel.getGradeName())) {
                tv_lv.setText("无");
            } else {
                tv_lv.setText(userModel.getGradeName());
            }
            // Concatenating with "" selects the CharSequence overload of setText; passing a bare
            // int would be read as a string resource id.
            tv_dif.setText(""+userModel.getNextLevelExperience());
            tv_next.setText(""+userModel.getNextLevelGradeName());
            int maxDiamond = userModel.getMaxDiamond();
            int minDiamond = userModel.getMinDiamond();
            // The span between this level's and the next level's diamond thresholds; when it is 0
            // the division is skipped and the bar keeps its previous value.
            int de=maxDiamond-minDiamond;
            if(de==0){
                //代表没有更高的等级
            }else{
                // Percentage through the current level, with integer math. For example, min 1000,
                // max 3000 and consumption 1500 give (500*100)/2000 = 25. Multiplying before
                // dividing keeps the result from truncating to 0.
                int progress = (userModel.getConsumption()-minDiamond)  *100/(maxDiamond-minDiamond);
                pb_level.setProgress(progress);
            }
            // new URL inside loadSvga can throw MalformedURLException; catching it here lets
            // getWealthPrivilegeList still run.
            try {
                loadSvga(svg_head, PropCacheUtils.getCacheValue(txk));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Requested only after userModel is stored, so updateWealthLevel has a grade to
            // compare against.
            getWealthPrivilegeList();
        }
    }

    /**
     * Hides the view when there is no path. Otherwise it shows the view and decodes the animation
     * asynchronously from the URL. On success it stops any running animation, sets the new entity
     * and steps to frame 0 with play enabled, so playback starts from the beginning.
     */
    private void loadSvga(final SVGAImageView svg_head, String path) throws MalformedURLException {
        if (path == null) {
            svg_head.setVisibility(View.GONE);
        } else {
            svg_head.setVisibility(View.VISIBLE);
        }

        if (path != null) {
            SVGAParser parser = new SVGAParser(this);
            parser.decodeFromURL(new URL(path), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    svg_head.stopAnimation(true);
                    svg_head.setVideoItem(svgaVideoEntity);
                    svg_head.stepToFrame(0, true);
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


    private List<WealthLevelModel> datalist = null;

    /**
     * Parses the JSON array and marks each item unlocked when its grade is not above the user's.
     * For example, with user grade 3, items of grade 1 to 3 are unlocked and grade 4 is locked. A
     * null parse returns early and leaves the adapter's current list in place.
     */
    private void updateWealthLevel(String jsonObject) throws Exception {

        List<WealthLevelModel> datalistc = GsonTools.fromJsonArray(jsonObject, WealthLevelModel.class);
        if (datalistc == null) {
            return;
        }
        for (WealthLevelModel item : datalistc) {
            if (item.getGrade() > userModel.getGrade()) {
                item.setUnLock(false);
            } else {
                item.setUnLock(true);
            }
        }
        this.datalist = datalistc;
        wealthLevelAdapter.setLists(datalistc, null);
    }


    /**
     * Same pipeline as GetHttp1 but as a POST. For type 1, Tag 1 calls updateQuitGuild. Any other
     * tag shows the server's "Message" when present. onError shows a network toast, and both
     * onError and onComplete dismiss the loading indicator.
     */
    public void PostHttp1(final int type, String uri, String[] keys, List<String> values) {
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
                        if (result == null || TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (type == 1) {
                                int tag = jsonObject.getInt("Tag");
                                if (tag == 1) {
                                    updateQuitGuild();
                                } else {
                                    // isNull is true both for a missing key and for an explicit
                                    // JSON null, so neither reaches getString.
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

                    @Override
                    public void onError(Throwable e) {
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
     * Shows the success toast, dismisses the loading indicator and closes the screen.
     */
    private void updateQuitGuild() {
        ToastUtils.showShort("退出公会成功");
        Util.dismissLoading();
        finish();
    }
}
