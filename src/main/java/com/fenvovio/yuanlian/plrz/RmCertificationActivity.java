/*
 * Runs the real-name check screen. It loads the user's stored identification on start, lets the
 * user pick an ID photo, uploads that photo to object storage with short-lived credentials, and
 * then submits the uploaded address. Control goes from the photo presenter to success(path), then
 * GetSTS, then dispResult, which builds the OSS client, then ossUpload, then mHandler, which sets
 * or clears upUrl. The confirm button then calls addidcard, and a Tag 1 reply reloads the record
 * through getCertification and updateCertification. filepath, upUrl and oss are shared across
 * these steps, and confirm only submits after an upload has set upUrl.
 */
package com.fenvovio.yuanlian.plrz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.noober.background.drawable.DrawableCreator;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.plrz.entity.TsValue;
import com.fenvovio.yuanlian.plrz.presenters.IPhotoView;
import com.fenvovio.yuanlian.plrz.presenters.PhotoPresenters;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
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
 * 实名认证
 */
@ContentView(R.layout.activity_cr_certification)
public class RmCertificationActivity extends BaseActivity implements FragmentImgDialog.ChooseClickListener, IPhotoView {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_img)
    ImageView iv_img;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_sex)
    EditText et_sex;
    @ViewInject(R.id.et_idtyoe)
    EditText et_idtyoe;
    @ViewInject(R.id.et_identity)
    EditText et_identity;
    @ViewInject(R.id.btn_confirm)
    TextView btn_confirm;
    @ViewInject(R.id.btn_mask)
    TextView btn_mask;

    /**
     * Handles choosing the ID photo. It reports the chosen file back through success() and also
     * receives onActivityResult and onDestroy.
     */
    private PhotoPresenters photoPresenters;
    private String moblie,address,realname,idcard,positive;
    private int Sex;
    private TsValue tsValue;

    /**
     * Local path of the chosen ID photo. It is set in success(), read by ossUpload and by the 1001
     * branch to show a preview, and emptied when an upload fails.
     */
    String filepath;
    /**
     * Rebuilt from each credentials reply in dispResult; ossUpload needs it to be set first.
     */
    private OSSClient oss;
    /**
     * Public address of the last uploaded photo. It is set only when an upload succeeds and
     * emptied when one fails, and addidcard sends it as the front image.
     */
    private String upUrl;
    private String base264;
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        moblie = GradeUtils.getBindMobile();
        photoPresenters = new PhotoPresenters(this);
        tv_title.setText("实名认证");
        // Fetches the stored identification so that a user who is already verified sees the form
        // filled and locked.
        getCertification();
    }
    @Event({R.id.iv_img,R.id.btn_left,R.id.btn_confirm})
    private void authentication(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                if (photoPresenters != null) {
                    // Starts the photo choice; the chosen path comes back through success().
                    photoPresenters.startPhoto();
                }
                break;
            case R.id.btn_confirm:
                // Submitting needs a finished upload, because upUrl is non-empty only after
                // message 1001.
                if (upUrl!=null && !Objects.equals("", upUrl)){
                    addidcard();
                }else {
                    ToastUtils.showShort("请先上传身份证");

                }

                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    public void click(int type, int position) {

    }

    /**
     * Turns the confirm button on or off and repaints btn_mask with 20dp corners: fully
     * transparent when enabled, and a partly transparent white when disabled.
     */
    private void setConfirm(boolean b) {
        btn_confirm.setEnabled(b);
        Drawable drawable_apply = new DrawableCreator.Builder()
                .setCornersRadius(Util.floatDip2px(getContext(),20))
                .setSolidColor(Color.parseColor(b ? "#00ffffff" : "#50ffffff"))
                .build();
        btn_mask.setBackground(drawable_apply);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, and then every result is also passed to the
        // presenter.
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPresenters != null) {
            photoPresenters.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoPresenters != null) {
            photoPresenters.onDestroy();
        }
    }
    private void GetSTS() {
        // The loading dialog opened here stays up through the whole upload. It is closed on a
        // request error, when parsing the reply fails, on a logout code, or by mHandler once the
        // upload ends.
        Util.showDialog(getSupportFragmentManager());
        // The credentials request takes no parameters.
        String[] keys = new String[0];
        List<String> values = new ArrayList<>();
        GetDGHttp(Constants.Action_GetSTS, keys, values);
    }
    /**
     * Sends a request through GetHttpDG and passes the parsed reply to dispResult; the
     * subscription ends when the activity is destroyed.
     */
    public void GetDGHttp(String action, String[] keys, List<String> values) {
        Observable.getInstance().GetHttpDG(action, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                                int Result = 1;
                                String Err = "";
                                // A response without "Result" is treated as Result 1 with an empty
                                // Err. If "Result" is present but "Err" is missing, Err stays empty.
                                if (!jsonObject.isNull("Result")) {
                                    Result = jsonObject.getInt("Result");
                                    Err = jsonObject.optString("Err", "");
                                }

                                dispResult(action, Result, Err, jsonObject, result);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Util.dismissLoading();
                                ToastUtils.showShort("图片上传失败，请重试。");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void dispResult(String action, int Result, String Err, JSONObject jsonObject, String JsonResult) {
        try {
            // Logout or expired-session codes send the user to the login screen and stop before
            // any upload.
            if (Result == Constants.LOGIN_OUT || Result == Constants.LOGIN_Be_verdue) {
                Util.dismissLoading();
                Util.ToLogin(getActivity(), Result);
                return;
            }
            if (action.equals(Constants.Action_GetSTS)) {
                // A missing credential field throws here. The exception is handled below, so no
                // upload runs and the loading dialog is dismissed.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(jsonObject.getString("AccessKeyId"), jsonObject.getString("AccessKeySecret"), jsonObject.getString("SecurityToken"));
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // Socket超时15秒
                conf.setMaxConcurrentRequest(8); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // The client is rebuilt on every credentials reply, so each upload uses the token
                // fetched just before it.
                oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);

                // Posting to the handler makes ossUpload run on the main thread after this reply
                // handler returns; the upload itself is still asynchronous.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ossUpload(filepath);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Util.dismissLoading();
            ToastUtils.showShort("图片上传失败，请重试。");
        }
    }
    //上传身份证图片
    public void ossUpload(String url) {
        ObjectMetadata meta = new ObjectMetadata();
        // Both the content type and the key's extension are taken from the last dot onward, such
        // as ".jpg". The path must contain a dot, because lastIndexOf then gives -1 and
        // substring(-1) throws.
        String fileType = Util.getcontentType(url.substring(url.lastIndexOf(".")));
        meta.setContentType(fileType);
        String endfilestr = url.substring(url.lastIndexOf("."));
        String rdstr1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new SecureRandom();
        // nextInt(43) gives 0 to 42, so substring(r, r + 3) stays within the 52 letters. For
        // example, r = 0 picks "abc" and r = 26 picks "ABC".
        int round1 = random.nextInt(43);
        int round2 = random.nextInt(43);
        rdstr1 = rdstr1.substring(round1, round1 + 3);
        String rdstr2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        rdstr2 = rdstr2.substring(round2, round2 + 3);
        // The key is a fixed prefix, a date folder, then three numbers from 0 to 999 joined with
        // the two letter groups, then the extension. For example, 12, 345 and 6 with "abc" and
        // "ABC" give "12abc_345ABC_6.jpg" inside the date folder.
        String objectkey = "Progress/Chatroom/IDCard/" + TimeUtil.getNowDate_yyyyMMdd() + "/" +
                random.nextInt(1000) + rdstr1 + "_" + random.nextInt(1000) +
                rdstr2 + "_" + random.nextInt(1000) + endfilestr;
        // Uploads the local file at url into the named bucket under objectkey.
        PutObjectRequest put = new PutObjectRequest("dltfile01", objectkey, url);
        //设置元信息
        put.setMetadata(meta);
        //设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Both callbacks only send messages, so the shared fields and the views change on the
        // handler's thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                // The public address is a fixed prefix followed by the object key.
                String str = "https://img.example/" + objectkey;
                bundle.putString("url", str);
                message.setData(bundle);
                message.what = 1001;
                mHandler.sendMessageDelayed(message, 0);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                mHandler.sendEmptyMessage(1002);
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
    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to that thread's looper and its messages run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    upUrl = msg.getData().getString("url");
                    // The preview is drawn from the local file, not from the uploaded copy.
                    ImageLoadUtils.loadImage_activity_file(RmCertificationActivity.this,new File(filepath),iv_img);
                    break;
                case 1002:
                    filepath = "";
                    upUrl = "";
                    ToastUtils.showShort("图片上传失败，请重试。");
                    break;
            }
                // Runs for every message, success or failure, and closes the dialog opened in
                // GetSTS.
                Util.dismissLoading();

        }
    };
    private void getCertification() {
        String action = "User/GetIdentificationInfo";
        String[] keys ={"MyUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        PostHttp1(2, action, keys, values);
    }
    /**
     * type 1 is the submission reply from addidcard, and type 2 is the identification fetch from
     * getCertification. A missing Tag throws, and the exception is only logged.
     */
    public void PostHttp1(int type, String action, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(action, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if(result!=null&&!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    Util.dismissLoading();
                                    if (jsonObject.getInt("Tag") == 1) {
                                        // After a successful submit, the record is fetched again,
                                        // which refreshes the form and may lock it.
                                        getCertification();
                                    } else if (!jsonObject.isNull("Message")) {
                                        // The server's Message is shown when present and non-null;
                                        // otherwise a generic failure toast is shown.
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        ToastUtils.showShort("提交信息失败");
                                    }
                                }else if (type == 2) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        updateCertification(jsonObject);
                                    } else if (!jsonObject.isNull("Message")) {
                                        ToastUtils.showShort(jsonObject.getString("Message"));
                                    } else {
                                        ToastUtils.showShort("提交信息失败");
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

    private void updateCertification(JSONObject jsonObject) throws JSONException {
        JSONObject Positive = jsonObject.getJSONObject("Data");
        // Only status 11 changes the screen: confirm and photo tapping are disabled, confirm shows
        // the verified label, and the stored name, ID number and photo are filled in. Any other
        // status leaves the form editable. getJSONObject throws when Data is missing, and the
        // caller only logs it.
        if (Positive!=null&&Positive.getInt("Status")==11){
            btn_confirm.setEnabled(false);
            iv_img.setEnabled(false);
            btn_confirm.setText("已实名");
            realname = Positive.getString("RealName");
            idcard = Positive.getString("IDCard");
            positive = Positive.getString("Positive");
            Sex = Positive.getInt("Sex");
            LoadLocalImageUtil.setUrlImg_Activity(this,iv_img,positive);
            et_name.setText(realname);
            // Sex 1 shows the male label; any other value shows the female label.
            et_sex.setText(Sex==1?"男":"女");
            et_idtyoe.setText("身份证");
            et_identity.setText(idcard);
        }
    }

    /**
     * These IPhotoView methods give the presenter this activity as both context and activity, no
     * fragment, and the support fragment manager.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }
    @Override
    public void success(String base65) {
        // The presenter hands back the chosen photo's local path. Storing it before GetSTS lets
        // the upload started from dispResult find it.
        filepath = base65;
        GetSTS();
    }
    @Override
    public FragmentManager getFramentManager() {
        return getSupportFragmentManager();
    }
    private void addidcard() {
        // The loading dialog is closed by the type 1 reply or by a request error.
        Util.showDialog(getSupportFragmentManager());
        String action = "User/DoIdCardAuth";
        String[] keys = {"MyUserId","FrontImageUrl","VerifyCode","DeviceType"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(upUrl);
        // Fixed values are sent for VerifyCode and DeviceType.
        values.add("0");
        values.add("1");
        PostHttp1(1, action, keys, values);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
