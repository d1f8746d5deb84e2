/*
 * Collects a nickname, gender and uploaded avatar for a skill-certification submission, then posts
 * them together with the game data passed in the arguments. Tapping the avatar starts the photo
 * presenter, whose success callback fetches temporary STS credentials, builds an OSS client and
 * uploads the picked image asynchronously. The upload callback hands the resulting URL back
 * through a main-thread Handler, which stores it in upUrl and shows the image. The submit button
 * runs inspect and only then posts the form, and a successful reply moves on to the end screen and
 * closes the current activity.
 */
package com.fenvovio.yuanlian.plrz.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.noober.background.drawable.DrawableCreator;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.NewSeePhotoAc;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.plrz.PlrzEndActivity;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.plrz.entity.TsValue;
import com.fenvovio.yuanlian.plrz.presenters.IPhotoView;
import com.fenvovio.yuanlian.plrz.presenters.PhotoPresenters;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fr_fr_user_info)
public class UserInfoFragment extends BaseFragment implements IPhotoView {

    @ViewInject(R.id.rl_duan)
    RelativeLayout rl_duan;
    @ViewInject(R.id.txt_next)
    TextView txt_next;
    @ViewInject(R.id.tv_tips)
    TextView tv_tips;
    @ViewInject(R.id.et_end1)
    EditText et_end1;
    @ViewInject(R.id.et_end2)
    TextView et_end2;
    /**
     * Filled from the "bean" argument in initView, and supplies the game, level and image fields
     * of the submission.
     */
    private TsValue tsValue;
    //性别
    public String gender;
    //昵称
    public String name = "";

    @ViewInject(R.id.iv_up)
    ImageView iv_up;
    @ViewInject(R.id.iv_examp)
    ImageView iv_examp;

    /**
     * Built lazily on the first gender tap and then reused, so options1Items is filled only once.
     */
    private OptionsPickerView pvOptions;
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Stays empty unless setEmpImg runs, and the example-image click does nothing while it is
     * empty.
     */
    private String exampleImg = "";

    private PhotoPresenters photoPresenters;
    /**
     * Created on the thread that constructs the fragment, normally the main thread, so OSS
     * callbacks that run on worker threads can reach views through it.
     */
    private Handler mHandler = new MyHandler();
    private OSSClient oss;
    /**
     * Public URL of the uploaded avatar; it is set only by a 1001 message and cleared by 1002, and
     * inspect treats an empty value as no avatar.
     */
    public String upUrl;
    /**
     * Path of the picked image, kept between success and the upload, because the STS request must
     * finish before ossUpload can use it.
     */
    private String AddImg = "";
    @ViewInject(R.id.txt_mask)
    TextView txt_mask;
    private boolean isReal;
    /**
     * Read by index in setEmpImg, so the caller must fill it before that method runs.
     */
    private List<RmGameModel> GameZoneServerList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Throws if the fragment was created without arguments, since getArguments is dereferenced
        // directly.
        tsValue = (TsValue) getArguments().getSerializable("bean");
        txt_next.setText("提交审核");
        tv_tips.setText(Html.fromHtml("注意：<br/>1、<font color=\"red\">必须充值6元(60钻)才能获得陪陪认证资格(充值钻石可消费于送礼物、陪陪下单)</font><br/>2、后续的用户昵称和头像修改需要经过平台审核；<br/>3、禁止盗用他人头像，发现将会取消认证资格；<br/>4、真实感强的正脸照更容易被人喜欢，过度使用美颜跟滤镜会让人产生距离感；<br/>5、昵称由2-30个字符组成，可由中英文、数字组成；<br/>6、此处填写的昵称跟头像会同步修改星辰资料，请谨慎填写。"));
        photoPresenters = new PhotoPresenters(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * Works only when inspect passes silently, and then enables the next button and makes the mask
     * transparent; when a check fails it leaves both unchanged.
     */
    private void setConfirm() {
        boolean ret = inspect(false);
        if (ret) {
            txt_next.setEnabled(ret);
            Drawable grent = new DrawableCreator.Builder()
                    .setCornersRadius(Util.floatDip2px(getContext(), 20))
                    .setSolidColor(Color.parseColor(ret ? "#00ffffff" : "#50ffffff"))
                    .build();
            txt_mask.setBackground(grent);
        }
    }

    /**
     * Keys and values are paired by position, so a new key needs its value added at the same index
     * below. It relies on inspect having run first, which sets name and guarantees that gender and
     * upUrl are non-empty.
     */
    private void SaveTrainReviewInfo() {
        Util.showDialog(getChildFragmentManager());
        String action = "Skill/SubmitSkills";
        String[] keys = new String[]{
                "GameID",
                "UserID",
                "GameLevel",
                "ImgUrl",
                "AvatarUrl",
                "NickNameAudit",
                "Sex"
        };
        List<String> values = new ArrayList<>();
        values.add(tsValue.getName());
        values.add(GradeUtils.getUserID());
        values.add(tsValue.getDun());
        values.add(tsValue.getImg());
        values.add(upUrl);
        values.add(name);
        // Maps the picker choice to the server code: "男" sends "1" and any other value, which here
        // can only be "女", sends "0".
        values.add(gender.equals("男") ? "1" : "0");
        PostHttp1(1, action, keys, values);
    }


    /**
     * The rl_click1 id is registered here but has no case in the switch, so a click on it has no
     * effect.
     */
    @Event({R.id.rl_duan, R.id.iv_up, R.id.txt_next, R.id.iv_examp, R.id.rl_click1})
    private void myOnlick(View view) {
        switch (view.getId()) {
            case R.id.rl_duan:
                Util.closeKeyBoard(getContext(), et_end1);
                // The keyboard is closed first so it does not cover the picker.
                if (pvOptions == null) {
                    options1Items.clear();
                    options1Items.add("男");
                    options1Items.add("女");
                    pvOptions = new OptionsPickerBuilder(getContext(),
                            new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // options1 is an index into the two-item list, so 0 gives "男"
                                    // and 1 gives "女"; the picker opens on index 0 because of
                                    // setSelectOptions(0, 0).
                                    gender = options1Items.get(options1);
                                    et_end2.setText(gender);
                                }
                            }).setContentTextSize(15)
                            .setTitleSize(16)
                            .setSubCalSize(14)
                            .setDividerColor(0xFFffffff)
                            .setSelectOptions(0, 0)
                            .setBgColor(0xFFffffff)
                            .setTitleBgColor(0xFFffffff)
                            .setTitleColor(Color.parseColor("#444444"))
                            .setCancelColor(Color.parseColor("#666666"))
                            .setSubmitColor(Color.parseColor("#666666"))
                            .setTextColorCenter(Color.parseColor("#444444"))
                            .setTextColorOut(Color.parseColor("#999999"))
                            .isCenterLabel(false)
                            .setTitleText("性别")
                            .build();
                }
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            case R.id.iv_up:
                if (photoPresenters != null) {
                    photoPresenters.startPhoto();
                }
                break;
            case R.id.txt_next:
                // inspect(true) shows a toast for the first missing field, and nothing is posted
                // until all three fields are present.
                if (inspect(true)) {
                    SaveTrainReviewInfo();
                }
                break;
            case R.id.iv_examp:
                // The viewer receives a one-item list and starts at position 0.
                if (!TextUtils.isEmpty(exampleImg)) {
                    List<String> list = new ArrayList<>();
                    list.add(exampleImg);
                    startActivity(new Intent(getContext(), NewSeePhotoAc.class)
                            .putExtra("title", "示例图")
                            .putExtra("list", (Serializable) list)
                            .putExtra("pos", 0));
                }
                break;
        }
    }

    //设置示例图片

    private void setEmpImg(int pos) {
        // The URL is also kept in exampleImg, so a later tap on the example image can open it full
        // screen.
        String url = exampleImg = GameZoneServerList.get(pos).getExampleImg();
        LoadLocalImageUtil.setUrlImg_Fragment_erro(this,
                iv_examp,
                url,
                R.mipmap.app_icon);
    }

    //检查信息
    private boolean inspect(boolean toast) {
        // As a side effect the trimmed nickname is stored in name, which SaveTrainReviewInfo
        // sends. The checks run in the order nickname, gender, avatar, and only the first failure
        // is reported.
        name = et_end1.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            if (toast) {
                ToastUtils.showShort("请输入昵称");
            }
            return false;
        }
        if (TextUtils.isEmpty(gender)) {
            if (toast) {
                ToastUtils.showShort("请选择性别");
            }
            return false;
        }
        if (TextUtils.isEmpty(upUrl)) {
            if (toast) {
                ToastUtils.showShort("请上传头像");
            }
            return false;
        }
        return true;
    }


    /**
     * Forwarded so the presenter can handle the image-picker result; without this success would
     * never be called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * The loading dialog shown here stays up through the STS request and the upload, and is
     * dismissed by MyHandler or by an error path.
     */
    @Override
    public void success(String url) {
        Util.showDialog(getChildFragmentManager());
        AddImg = url;
        GetSTS();
    }

    @Override
    public FragmentManager getFramentManager() {
        return getFragmentManager();
    }

    /**
     * Sends no parameters; the reply is handled in dispResult under the Action_GetSTS branch.
     */
    private void GetSTS() {
        String action = Constants.Action_GetSTS;
        String[] keys = new String[]{
        };
        List<String> values = new ArrayList<>();
        GetDGHttp(action, keys, values);
    }

    public void PostHttp1(int method, String action, String[] keys, final List<String> values) {
        // bindUntilEvent disposes the request when the fragment is destroyed, so no callback
        // touches views that are gone; the work runs on io and the results arrive on the main
        // thread.
        Observable.getInstance().NewPost(action, keys, values).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Util.dismissLoading();
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // A Tag of 1 means the submission was accepted; otherwise the
                                // server's Message is shown if present, and a generic failure
                                // toast if not.
                                if (object.getInt("Tag") == 1) {
                                    startActivity(new Intent(getActivity(), PlrzEndActivity.class));
                                    getActivity().finish();
                                } else if (!object.isNull("Message")) {
                                    ToastUtils.showShort(object.getString("Message"));
                                } else {
                                    ToastUtils.showShort("提交信息失败");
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

    //dg通用

    public void GetDGHttp(final String action, String[] keys, final List<String> values) {
        // Same threading and lifecycle binding as PostHttp1, but the reply is routed through
        // dispResult by action name.
        Observable.getInstance().GetHttpDG(action, keys, values).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null && !TextUtils.isEmpty(s)) {
                            try {
                                // If the reply has no Result key, result stays 1 and err stays
                                // empty, so the reply is still passed to dispResult for the action
                                // handler.
                                int result = 1;
                                String err = "";
                                JSONObject object = new JSONObject(s);
                                if (!object.isNull("Result")) {
                                    result = object.getInt("Result");
                                    err = object.optString("Err");
                                }
                                dispResult(action, result, err, object, s);

                            } catch (Exception e) {
                                e.printStackTrace();
                                Util.dismissLoading();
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

    //阿里上传
    public void ossUpload(final String strPath) {
        // strPath must contain a dot, because both the content type and the object-key extension
        // are taken from its last dot onward.
        ObjectMetadata metadata = new ObjectMetadata();
        String type = Util.getcontentType(strPath.substring(strPath.lastIndexOf(".")));
        metadata.setContentType(type);
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        // The letter string has 52 characters, and nextInt(43) gives 0 to 42, so a three-letter
        // slice always fits; for example x = 5 gives "fgh".
        int x = random.nextInt(43);
        int y = random.nextInt(43);
        String rdstr1 = str.substring(x, x + 3);
        String rdstr2 = str.substring(y, y + 3);
        //上传图片名字
        final String objectkey = "Progress/" + (int) (Math.random() * 1000) + rdstr1 + "_" + (int) (Math.random() * 1000) + rdstr2 + "_" + (int) (Math.random() * 1000) + strPath.substring(strPath.lastIndexOf("."));
        // The object key built above combines three random numbers below 1000, two random
        // three-letter slices and the original extension, for example
        // "Progress/417abc_82XYZ_3.jpg".
        PutObjectRequest put = new PutObjectRequest("dltfile01", objectkey, strPath);
        put.setMetadata(metadata);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Both callbacks run off the main thread, so they only post messages to mHandler rather
        // than touching views.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://img001.photostore.example/" + objectkey);
                msg.setData(bundle);
                msg.what = 1001;
                // what 1001 carries the public URL in the "url" extra; 1002 below signals failure
                // and carries no data.
                mHandler.sendMessageDelayed(msg, 0);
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
     * A logout or expired-login result always takes priority: it dismisses the dialog and goes to
     * login before any action-specific handling.
     */
    private void dispResult(String funType, int result, String err, JSONObject json, String data) {

        try {
            if (result == Constants.LOGIN_OUT || result == Constants.LOGIN_Be_verdue) {
                Util.dismissLoading();
                //清除登录信息 跳转到登录界面

                Util.ToLogin(getActivity(), result);
                return;
            }
            // The STS reply must include AccessKeyId, AccessKeySecret and SecurityToken, and if
            // any is missing getString throws, which lands in the catch and dismisses the dialog.
            // A new OSSClient is built from them on every upload, with 15-second timeouts, 8
            // concurrent requests and 2 retries.
            if (funType.equals(Constants.Action_GetSTS)) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(json.getString("AccessKeyId"), json.getString("AccessKeySecret"), json.getString("SecurityToken"));
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(8);
                conf.setMaxErrorRetry(2);
                oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                // Posting the upload defers it to a later pass of the main loop, after this reply
                // has been fully handled; it uses AddImg as stored by success.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ossUpload(AddImg);
                    }
                });
            }
        } catch (Exception e) {
            Util.dismissLoading();
        }
    }

    /**
     * Runs on the looper of the thread that created mHandler, so it can update views and upUrl
     * there.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // From here on inspect sees an avatar.
                    upUrl = msg.getData().getString("url");
                    ImageLoadUtils.loadImage_fragment(UserInfoFragment.this, upUrl, iv_up);
                    break;
                case 1002:
                    // Both paths are cleared, so the user must pick and upload a new image.
                    AddImg = "";
                    upUrl = "";
                    ToastUtils.showShort("图片上传失败，请重试。");
                    break;
            }
            // Runs for every message, so the dialog shown in success is closed whether the upload
            // succeeded or failed.
            Util.dismissLoading();
        }
    }

}
