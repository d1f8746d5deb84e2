/*
 * Runs a customer-service intervention screen for a room order passed in the intent under "order".
 * It loads both parties' intervention records from the server and fills the current user's half
 * (reason text and up to six photo thumbnails) and the other party's half. The user can add or
 * remove photos and submit. Photo picking goes through PhotoPresenters, whose success(url)
 * callback starts a chain: an STS credential request, creation of an OSSClient, and an
 * asynchronous upload whose outcome is posted to mHandler, which appends the public URL to picUrl
 * and redraws the thumbnails. picUrl is the shared state: updateMe fills it from the server,
 * uploads grow it, deletePic shrinks it, and submission joins it with commas into ImgUrl. Server
 * replies are handled on the main thread through RxJava and are dropped once the activity is
 * destroyed.
 */
package com.fenvovio.yuanlian.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.user.OrderStateListAdapter;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.GuildModel;
import com.fenvovio.yuanlian.models.OrderKfjrModel;
import com.fenvovio.yuanlian.models.RoomOrderModel;
import com.fenvovio.yuanlian.plrz.presenters.IPhotoView;
import com.fenvovio.yuanlian.plrz.presenters.PhotoPresenters;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.RoundImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description:客服介入
 */
@ContentView(R.layout.activity_room_order_kfjr)
public class RoomOrderKfjrAcitvity extends BaseActivity implements IPhotoView, IRcClickListener<GuildModel> {
    @ViewInject(R.id.btn_left)
    ImageView btn_left;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.et_content)
    EditText et_content;
    @ViewInject(R.id.tv_count)
    TextView tv_count;
    @ViewInject(R.id.iv1)
    RoundImageView iv1;
    @ViewInject(R.id.iv2)
    RoundImageView iv2;
    @ViewInject(R.id.iv3)
    RoundImageView iv3;
    @ViewInject(R.id.iv4)
    RoundImageView iv4;
    @ViewInject(R.id.iv5)
    RoundImageView iv5;
    @ViewInject(R.id.iv6)
    RoundImageView iv6;
    @ViewInject(R.id.iv_delete1)
    ImageView iv_delete1;
    @ViewInject(R.id.iv_delete2)
    ImageView iv_delete2;
    @ViewInject(R.id.iv_delete3)
    ImageView iv_delete3;
    @ViewInject(R.id.iv_delete4)
    ImageView iv_delete4;
    @ViewInject(R.id.iv_delete5)
    ImageView iv_delete5;
    @ViewInject(R.id.iv_delete6)
    ImageView iv_delete6;
    @ViewInject(R.id.iv_pic)
    ImageView iv_pic;
    @ViewInject(R.id.tv_nick)
    TextView tv_nick;
    @ViewInject(R.id.tv_commit)
    TextView tv_commit;
    //【另一用户信息】
    @ViewInject(R.id.et_content_other)
    EditText et_content_other;
    @ViewInject(R.id.tv_count_other)
    TextView tv_count_other;
    @ViewInject(R.id.iv1_other)
    RoundImageView iv1_other;
    @ViewInject(R.id.iv2_other)
    RoundImageView iv2_other;
    @ViewInject(R.id.iv3_other)
    RoundImageView iv3_other;
    @ViewInject(R.id.iv4_other)
    RoundImageView iv4_other;
    @ViewInject(R.id.iv5_other)
    RoundImageView iv5_other;
    @ViewInject(R.id.iv6_other)
    RoundImageView iv6_other;
    @ViewInject(R.id.iv_pic_other)
    ImageView iv_pic_other;
    @ViewInject(R.id.tv_nick_other)
    TextView tv_nick_other;
    @ViewInject(R.id.tv_state)
    TextView tv_state;
    @ViewInject(R.id.tv_state_other)
    TextView tv_state_other;

    /**
     * Set once in initView from the "order" extra; every request sends its serial number, and
     * initView returns early when it is null.
     */
    private RoomOrderModel orderModel;
    private OrderStateListAdapter adapter;
    private String content;
    //已上传图片地址
    private List<String> picUrl = new ArrayList<>();
    //图片添加
    private PhotoPresenters photoPresenters;
    //上传到阿里云的OSS
    private OSSClient oss;
    /**
     * Local path of the image being uploaded, held from success() until the STS reply calls
     * ossUpload; reset to empty by the 1002 failure message.
     */
    private String AddImg = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created first; addPic and onActivityResult both check it for null before use.
        photoPresenters = new PhotoPresenters(this);

        tv_title.setText("客服介入");
        // If the extra is missing the screen shows a toast and goes back, and the return keeps the
        // listeners and getOrderIntervention from touching a null orderModel.
        orderModel = (RoomOrderModel) getIntent().getSerializableExtra("order");
        if (null == orderModel) {
            ToastUtils.showShort("订单信息不存在");
            onBackPressed();
            return;
        }

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates on every change, e.g. 15 characters shows "15/200".
                tv_count.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_content_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_count_other.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Loads both parties' existing records; the type 1 reply is handled in PostHttp1 and
        // routed to updateKfjr.
        getOrderIntervention();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * 查询订单介入信息
     */
    private void getOrderIntervention() {
        String action = "Order/GetOrderIntervention";
        // Parameter names and values are parallel lists, so the single name SerialNo pairs with
        // the order's serial number.
        String[] params = new String[]{"SerialNo"};
        List<String> values = new ArrayList<>();
        values.add(orderModel.getSerialNo());

        // Type 1 tells PostHttp1 to treat the reply's Data as intervention records.
        PostHttp1(1, action, params, values);
    }

    /**
     * 客服介入
     */
    private void commitOrderIntervention() {
        // The loading dialog is dismissed by PostHttp1's onComplete or onError.
        Util.showDialog(getSupportFragmentManager());
        String value = "";
        StringBuffer s = new StringBuffer();
        // Joins uploaded URLs with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c"; one
        // URL is sent as is and an empty list sends an empty string. updateMe splits ImgUrl on the
        // same comma.
        if (picUrl != null && picUrl.size() > 0) {
            if (picUrl.size() == 1) {
                value = picUrl.get(0);
            } else {
                for (int i = 0; i < picUrl.size(); i++) {
                    if (i == picUrl.size() - 1) {
                        s.append(picUrl.get(i));
                    } else {
                        s.append(picUrl.get(i));
                        s.append(",");
                    }
                }
                value = s.toString();
            }
        }
        String action = "Order/OrderIntervention";
        // The four names line up by index with the four values added below, so their order must
        // match.
        String[] params = new String[]{"SerialNo", "UserId", "ImgUrl", "Comment"};
        List<String> values = new ArrayList<>();
        values.add(orderModel.getSerialNo());
        values.add(GradeUtils.getUserID());
        values.add(value);
        // Trimmed the same way orderIntervention checked it, so the sent reason is never empty.
        values.add(et_content.getText().toString().trim());

        // Type 2 makes a successful reply return the comment to the caller and close this screen.
        PostHttp1(2, action, params, values);
    }

    /**
     * xUtils binds these view ids to clickpup. Any of the six thumbnails opens the picker
     * whichever is tapped, while each delete icon removes the URL at its own position.
     */
    @Event(value = {R.id.btn_left, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6,
            R.id.tv_commit, R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3, R.id.iv_delete4, R.id.iv_delete5, R.id.iv_delete6,})
    private void clickpup(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                //退出
                this.finish();
                break;
            case R.id.iv_delete1:
            case R.id.iv_delete2:
            case R.id.iv_delete3:
            case R.id.iv_delete4:
            case R.id.iv_delete5:
            case R.id.iv_delete6:
                //删除图片
                deletePic(v.getId());
                break;
            case R.id.iv1:
            case R.id.iv2:
            case R.id.iv3:
            case R.id.iv4:
            case R.id.iv5:
            case R.id.iv6:
                //添加图片
                addPic();
                break;
            case R.id.tv_commit:
                //提交
                orderIntervention();
                break;
        }
    }

    /**
     * 提交订单介入
     */
    private void orderIntervention() {
        // Only the reason is required; photos are optional. Whitespace-only text trims to empty
        // and is rejected too.
        String content = et_content.getText().toString().trim();
        if (Objects.equals("", content)) {
            ToastUtils.showShort("请输入原因");
            return;
        }

        commitOrderIntervention();
    }

    /**
     * 获取图片
     */
    private void addPic() {
        // Six matches the six thumbnail slots that showMyPic fills.
        if (picUrl.size() >= 6) {
            ToastUtils.showShort("最多上传6张图片");
            return;
        }
        if (photoPresenters != null) {
            photoPresenters.startPhoto();
        }
    }

    /**
     * 删除图片
     */
    private void deletePic(int id) {
        // Delete icon n removes element n-1 only when the list has more than n-1 entries. Later
        // URLs shift down, e.g. deleting slot 2 of [a, b, c] leaves [a, c] and the redraw shows c
        // in slot 2.
        switch (id) {
            case R.id.iv_delete1:
                if (picUrl.size() > 0)
                    picUrl.remove(0);
                break;
            case R.id.iv_delete2:
                if (picUrl.size() > 1)
                    picUrl.remove(1);
                break;
            case R.id.iv_delete3:
                if (picUrl.size() > 2)
                    picUrl.remove(2);
                break;
            case R.id.iv_delete4:
                if (picUrl.size() > 3)
                    picUrl.remove(3);
                break;
            case R.id.iv_delete5:
                if (picUrl.size() > 4)
                    picUrl.remove(4);
                break;
            case R.id.iv_delete6:
                if (picUrl.size() > 5)
                    picUrl.remove(5);
                break;
        }
        showMyPic();
    }

    /**
     * 显示我本人图片
     */
    private void showMyPic() {
        // An empty list clears all six images and hides all six delete icons.
        if (null == picUrl || picUrl.size() == 0) {
            iv_delete1.setVisibility(View.GONE);
            iv_delete2.setVisibility(View.GONE);
            iv_delete3.setVisibility(View.GONE);
            iv_delete4.setVisibility(View.GONE);
            iv_delete5.setVisibility(View.GONE);
            iv_delete6.setVisibility(View.GONE);
            iv1.setImageDrawable(null);
            iv2.setImageDrawable(null);
            iv3.setImageDrawable(null);
            iv4.setImageDrawable(null);
            iv5.setImageDrawable(null);
            iv6.setImageDrawable(null);
            return;
        }
        // Slot k gets image k and a visible delete icon when the size is at least k, otherwise it
        // is cleared. With 3 URLs, slots 1-3 show and 4-6 are blank; entries past the sixth are
        // not shown.
        if (picUrl.size() >= 1) {
            iv_delete1.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv1, picUrl.get(0), R.mipmap.cm_default_icon);
        } else {
            iv1.setImageDrawable(null);
            iv_delete1.setVisibility(View.GONE);
        }
        if (picUrl.size() >= 2) {
            iv_delete2.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv2, picUrl.get(1), R.mipmap.cm_default_icon);
        } else {
            iv2.setImageDrawable(null);
            iv_delete2.setVisibility(View.GONE);
        }
        if (picUrl.size() >= 3) {
            iv_delete3.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv3, picUrl.get(2), R.mipmap.cm_default_icon);
        } else {
            iv3.setImageDrawable(null);
            iv_delete3.setVisibility(View.GONE);
        }
        if (picUrl.size() >= 4) {
            iv_delete4.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv4, picUrl.get(3), R.mipmap.cm_default_icon);
        } else {
            iv4.setImageDrawable(null);
            iv_delete4.setVisibility(View.GONE);
        }
        if (picUrl.size() >= 5) {
            iv_delete5.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv5, picUrl.get(4), R.mipmap.cm_default_icon);
        } else {
            iv5.setImageDrawable(null);
            iv_delete5.setVisibility(View.GONE);
        }
        if (picUrl.size() >= 6) {
            iv_delete6.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv6, picUrl.get(5), R.mipmap.cm_default_icon);
        } else {
            iv6.setImageDrawable(null);
            iv_delete6.setVisibility(View.GONE);
        }
    }

    /**
     * 显示其他人的图片
     */
    private void showOtherPic(List<String> othPic) {
        // Unlike showMyPic this never clears a slot. It only fills the first min(size, 6) slots,
        // and a null or empty list leaves the views as they were.
        if (null == othPic || othPic.size() == 0) {
            return;
        }
        if (othPic.size() >= 1) {
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv1_other, othPic.get(0), R.mipmap.cm_default_icon);
        }
        if (othPic.size() >= 2) {
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv2_other, othPic.get(1), R.mipmap.cm_default_icon);
        }
        if (othPic.size() >= 3) {
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv3_other, othPic.get(2), R.mipmap.cm_default_icon);
        }
        if (othPic.size() >= 4) {
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv4_other, othPic.get(3), R.mipmap.cm_default_icon);
        }
        if (othPic.size() >= 5) {
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv5_other, othPic.get(4), R.mipmap.cm_default_icon);
        }
        if (othPic.size() >= 6) {
            LoadLocalImageUtil.setUrlImg_Activity_erro(RoomOrderKfjrAcitvity.this, iv6_other, othPic.get(5), R.mipmap.cm_default_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityManager after the base teardown.
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and camera results go to the presenter, whose chosen image comes back through
        // success(url).
        if (photoPresenters != null) {
            photoPresenters.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void GetHttp1(final int type, String Method, String[] params, List<String> values) {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed. The
        // request runs on the io scheduler and callbacks run on the main thread.
        Observable.getInstance().NewGet(Method, params, values)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (null != s && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject json = new JSONObject(s);
                                if (type == 1) {
                                    // Only a type 1 reply with Tag 1 is acted on; anything else is
                                    // ignored without a message.
                                    if (json.getInt("Tag") == 1) {

                                        updatePlatformCommission(json);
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

    public void PostHttp1(final int type, String Method, String[] params, List<String> values) {
        // Same threading and lifetime binding as GetHttp1. The type argument picks the reply
        // handling: 1 loads records, 2 confirms a submission.
        Observable.getInstance().NewPost(Method, params, values)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (null != s && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject json = new JSONObject(s);
                                if (type == 1) {
                                    // Tag 1 means success; any other value shows the server's
                                    // Message.
                                    int tagCode = json.getInt("Tag");
                                    if (tagCode == 1) {
                                        updateKfjr(json);
                                    } else {
                                        // A missing Message key makes getString throw, and the
                                        // JSONException catch below swallows it, so no toast
                                        // appears.
                                        if (null != json.getString("Message"))
                                            ToastUtils.showShort(json.getString("Message"));
                                    }
                                } else if (type == 2) {
                                    if (json.getInt("Tag") == 1) {
                                        Intent intent = new Intent();
                                        // Hands the trimmed reason back to the caller under
                                        // "comment" with RESULT_OK before the screen closes.
                                        intent.putExtra("comment", et_content.getText().toString().trim());
                                        setResult(RESULT_OK, intent);
                                        onBackPressed();
                                        ToastUtils.showShort("已提交");
                                        finish();
                                    } else {
                                        if (null != json.getString("Message"))
                                            ToastUtils.showShort(json.getString("Message"));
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
                        // A network failure closes the loading dialog and shows a generic retry
                        // toast; nothing on screen changes.
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                });
    }

    private void updateKfjr(JSONObject json) throws Exception {
        // Data holds a JSON array string that GsonTools parses into a list of OrderKfjrModel.
        String jsonData = json.getString("Data");
        List<OrderKfjrModel> list = GsonTools.fromJsonArray(jsonData, OrderKfjrModel.class);

        OrderKfjrModel me = null;
        OrderKfjrModel oth = null;
        if (null != list && list.size() > 0) {
            for (OrderKfjrModel model : list) {
                // A record belongs to the current user when its UserId, as a string, equals
                // GradeUtils.getUserID(); every other record becomes oth, so with several
                // non-matching records the last one wins. Example: user "12" with records 12 and
                // 34 gives me = 12 and oth = 34.
                if (Objects.equals(GradeUtils.getUserID(), model.getUserId() + "")) {
                    me = model;
                } else {
                    oth = model;
                }
            }
        }

        //结果展示
        updateMe(me);
        // Both halves are refreshed even when a record is null, so a missing side shows as not
        // submitted.
        updateOther(oth);
    }

    private void updateMe(OrderKfjrModel me) {
        //更新提交状态
        if (null == me || null == me.getComment() || Objects.equals("", me.getComment())) {
            tv_state.setText("未提交");
            tv_state.setTextColor(getResources().getColor(R.color.color_FF3B3B));
        } else {
            tv_state.setText("已提交");
            tv_state.setTextColor(getResources().getColor(R.color.color_44D061));
        }

        // Cleared so the server's list replaces any local one; ImgUrl "a,b" becomes [a, b].
        picUrl.clear();
        if (null != me) {
            if (null != me.getImgUrl() && !Objects.equals("", me.getImgUrl())) {
                String[] split = me.getImgUrl().split(",");
                // Arrays.asList returns a fixed-size list, so its items are copied into picUrl,
                // which deletePic later shrinks.
                List<String> strings = Arrays.asList(split);
                if (null != strings && strings.size() > 0) {
                    picUrl.addAll(strings);
                }
                showMyPic();
            }
            // Restores the submitted comment into the editable field; its TextWatcher then updates
            // the counter.
            et_content.setText(me.getComment());
            //头像
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_pic, me.getUserIcon(), R.mipmap.cm_default_icon);
            //昵称
            tv_nick.setText(me.getUserNickname());
        }
    }

    private void updateOther(OrderKfjrModel oth) {
        //更新提交状态
        if (null == oth || null == oth.getComment() || Objects.equals("", oth.getComment())) {
            tv_state_other.setText("未提交");
            tv_state_other.setTextColor(getResources().getColor(R.color.color_FF3B3B));
        } else {
            tv_state_other.setText("已提交");
            tv_state_other.setTextColor(getResources().getColor(R.color.color_44D061));
        }
        // The other party's URLs are shown through showOtherPic but not kept in picUrl, so delete
        // and submit never touch them.
        if (null != oth && null != oth.getImgUrl() && !Objects.equals("", oth.getImgUrl())) {
            String[] split = oth.getImgUrl().split(",");
            List<String> strings = Arrays.asList(split);
            showOtherPic(strings);
        }
        if (null != oth) {
            et_content_other.setText(oth.getComment());
            //头像
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_pic_other, oth.getUserIcon(), R.mipmap.cm_default_icon);
            //昵称
            tv_nick_other.setText(oth.getUserNickname());
        }
    }

    private void updatePlatformCommission(JSONObject json) throws Exception {
    }

    @Override
    public void onItemClick(View v, GuildModel bean, int type, int number) {
    }

    //-------------------实现图片选择接口---------------------------------------------------------

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FragmentManager getFramentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public Fragment getFragment() {
        // Returns null because this view is an activity, not a fragment.
        return null;
    }

    @Override
    public void success(String url) {
        // Gets the chosen image's local path. The loading dialog stays open until mHandler handles
        // 1001 or 1002, GetDGHttp fails, or dispResult redirects to login. The path is kept in
        // AddImg because the STS reply must know which file to upload.
        Util.showDialog(getSupportFragmentManager());
        AddImg = url;
        GetSTS();
    }

    //获取阿里云上传验证
    private void GetSTS() {
        // The STS action takes no arguments, so both lists are empty.
        String[] params = new String[]{};
        List<String> values = new ArrayList<>();
        GetDGHttp(Constants.Action_GetSTS, params, values);
    }

    public void GetDGHttp(final String action, String[] params, List<String> values) {
        Observable.getInstance().GetHttpDG(action, params, values)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (null != s && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject rst = new JSONObject(s);
                                // Defaults to 1 with an empty error, and only the logout codes are
                                // checked in dispResult, so a reply without Result goes straight
                                // on to the upload.
                                int result = 1;
                                String err = "";
                                // isNull is true for a missing key or a JSON null, and in both
                                // cases the defaults are kept.
                                if (!rst.isNull("Result")) {
                                    result = rst.getInt("Result");
                                    err = rst.getString("Err");
                                }
                                dispResult(action, result, err, rst, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog closes; AddImg stays set and no toast is
                        // shown.
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void dispResult(String action, int result, String err, JSONObject rst, String s) {
        try {
            // Expired or logged-out sessions close the dialog and send the user to login, and the
            // upload is not attempted.
            if (result == Constants.LOGIN_OUT || result == Constants.LOGIN_Be_verdue) {
                Util.dismissLoading();
                Util.ToLogin(getActivity(), result);
            } else {
                // Builds a temporary-credential provider from the AccessKeyId, AccessKeySecret and
                // SecurityToken fields. A missing field throws, and the catch below sends 1002,
                // which resets AddImg and shows the failure toast.
                if (action.equals(Constants.Action_GetSTS)) {
                    //STS认证
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(rst.getString("AccessKeyId"),
                            rst.getString("AccessKeySecret"),
                            rst.getString("SecurityToken"));
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                    conf.setSocketTimeout(15 * 1000); // socket超时15秒
                    conf.setMaxConcurrentRequest(8); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    //创建OSS客户端
                    oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                    // Posted to mHandler so ossUpload runs after the client is assigned, on the
                    // handler's thread; the upload itself is asynchronous.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //调用图片上传
                            ossUpload(AddImg);
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(1002);
        }
    }

    /**
     * Created at field initialisation, so it runs on the looper of the thread that builds the
     * activity. Message 1001 carries the uploaded image's public URL in the "url" bundle key; 1002
     * signals failure. Both end by closing the loading dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    String upUrl = msg.getData().getString("url");
                    // Appended at the end, so the new image takes the next free thumbnail slot.
                    picUrl.add(upUrl);
                    showMyPic();
                    break;
                case 1002:
                    AddImg = "";
                    ToastUtils.showShort("图片上传失败，请重试。");
                    break;
            }
            Util.dismissLoading();
        }
    };

    public void ossUpload(String strPath) {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // The extension is taken with its dot, e.g. ".png", and used both for the content type and
        // for the object key. strPath must contain a dot, since lastIndexOf returns -1 otherwise
        // and substring(-1) throws.
        String contentType = Util.getcontentType(strPath.substring(strPath.lastIndexOf(".")));
        objectMetadata.setContentType(contentType);
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // nextInt(43) gives 0 to 42, so pos + 3 is at most 45, inside the 52-letter alphabet. Each
        // random part is three consecutive letters, e.g. position 2 gives "cde".
        int pos1 = new Random().nextInt(43);
        int pos2 = new Random().nextInt(43);
        String rdstr1 = str.substring(pos1, pos1 + 3);
        String rdstr2 = str.substring(pos2, pos2 + 3);
        // Key layout: fixed folder prefix, today's yyyyMMdd folder, then number 0-999 plus three
        // letters, "_", a second such pair, "_", a third number and the original extension, e.g.
        // ".../<date>/417cde_85klm_3.jpg".
        final String objectkey = "Progress/Chatroom/CustomerService/" + TimeUtil.getNowDate_yyyyMMdd() + "/"
                + (int) (Math.random() * 1000) + rdstr1 + "_" + (int) (Math.random() * 1000)
                + rdstr2 + "_" + (int) (Math.random() * 1000)
                + strPath.substring(strPath.lastIndexOf("."));
        PutObjectRequest put = new PutObjectRequest("your-bucket-name", objectkey, strPath); // strPath为本地上传路径
        put.setMetadata(objectMetadata);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message msg = new Message();
                Bundle data = new Bundle();
                // The public URL is the CDN host followed by the object key; this string is what
                // picUrl stores and what is sent as ImgUrl.
                String imgUrl = "https://img001.cdn-host.example/" + objectkey;
                data.putString("url", imgUrl);
                msg.setData(data);
                msg.what = 1001;
                // Hands the URL to mHandler so picUrl and the thumbnails change on the handler's
                // thread, not in the SDK callback.
                mHandler.sendMessageDelayed(msg, 0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Sends 1002 first, so the dialog closes and AddImg resets whichever exception is
                // set.
                mHandler.sendEmptyMessage(1002);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode" + serviceException.getErrorCode());
                }
            }
        });
    }
}
