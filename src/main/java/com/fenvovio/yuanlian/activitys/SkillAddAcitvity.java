/*
 * Lets a user apply for a game skill by choosing a game and a rank, uploading a screenshot and
 * submitting. On start the activity fetches the game list. Choosing a game in CheckGamDialog sets
 * GameID, checkGameBean and the example image, and the rank picker is filled from that game's
 * comma-separated level string. A picked screenshot goes through a chain: PhotoPresenters calls
 * success, which requests STS credentials; dispResult builds an OSS client from them; ossUpload
 * puts the file; and MyHandler stores the resulting URL in upUrl on the main thread. The submit
 * button runs inspect, which also copies the rank into gameDw, and only then does addSkill post
 * everything.
 */
package com.fenvovio.yuanlian.activitys;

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
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.plrz.PlrzEndActivity;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.plrz.presenters.IPhotoView;
import com.fenvovio.yuanlian.plrz.presenters.PhotoPresenters;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen for applying for a new skill. It also acts as the IPhotoView for PhotoPresenters, which
 * reports the chosen local image back through success. Every request here is bound to the DESTROY
 * event, so its callbacks stop once the activity is destroyed.
 */
@ContentView(R.layout.activity_skill_add)
public class SkillAddAcitvity extends BaseActivity implements IPhotoView {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.txt_mask)
    TextView txt_mask;
    @ViewInject(R.id.txt_next)
    TextView txt_next;

    @ViewInject(R.id.rl_duan)
    RelativeLayout rl_duan;

    /**
     * Shows the chosen game name; inspect treats an empty text as "no game chosen".
     */
    @ViewInject(R.id.et_end1)
    TextView et_end1;
    /**
     * Shows the chosen rank; it is cleared whenever another game is picked, so a rank from the
     * previous game never survives.
     */
    @ViewInject(R.id.et_end2)
    TextView et_end2;
    @ViewInject(R.id.iv_examp)
    ImageView iv_examp;
    @ViewInject(R.id.iv_up)
    ImageView iv_up;

    /**
     * Remote URL of the uploaded screenshot. MyHandler sets it on upload success and clears it on
     * failure; inspect requires it and addSkill sends it as ImgUrl.
     */
    public String upUrl;

    /**
     * Empty until a game is chosen, then the chosen bean's id turned into a string.
     */
    public String GameID = "";

    /**
     * Rank text sent to the server. Only inspect assigns it, and only after every check passes, so
     * addSkill must run after a successful inspect.
     */
    public String gameDw;

    /**
     * Built lazily on the first rank tap and reused afterwards; its listener reads options1Items
     * at selection time.
     */
    private OptionsPickerView pvOptions;
    /**
     * Backing list of the rank picker. It is cleared and refilled on each rank tap, so the picker
     * always reflects the currently chosen game.
     */
    private ArrayList<String> options1Items = new ArrayList<>();

    /**
     * Example screenshot URL of the chosen game; while it is empty, tapping the example image does
     * nothing.
     */
    private String exampleImg = "";

    /**
     * Created on the main thread with the activity, so its messages and posted runnables run on
     * the main looper, even though the OSS callbacks arrive on other threads.
     */
    private Handler mHandler = new MyHandler();


    /**
     * Stays null until the game list request succeeds; tapping the game row while it is null
     * requests the list again instead of opening the dialog.
     */
    private List<RmGameModel> GameZoneServerList;
    /**
     * The game picked in the dialog. The rank picker refuses to open while this is null.
     */
    private GameZoneServerListBean checkGameBean;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Creates the photo presenter before anything can call it, then starts loading the game list
     * behind the loading dialog.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("新增技能");
        photoPresenters = new PhotoPresenters(this);

        getGameList();

    }

    private void setConfirm() {
        boolean show = inspect(false);
        if (show) {
            txt_next.setEnabled(show);

            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.floatDip2px(getContext(), 20))
                    .setSolidColor(Color.parseColor((show) ? "#00ffffff" : "#50ffffff"))
                    .build();

            txt_mask.setBackground(drawable);
        }
    }

    /**
     * One handler for all clickable views, wired by xUtils through the ids listed in the
     * annotation.
     */
    @Event({R.id.ll_left, R.id.rl_click1, R.id.iv_examp, R.id.iv_up, R.id.rl_duan, R.id.txt_next})
    private void myOnlick(View view) {
        switch (view.getId()) {
            case R.id.iv_up:
                if (photoPresenters != null) {
                    photoPresenters.startPhoto();
                }
                break;
            case R.id.iv_examp:
                if (!TextUtils.isEmpty(exampleImg)) {
                    List<String> list = new ArrayList<>();
                    list.add(exampleImg);
                    startActivity(new Intent(getContext(), NewSeePhotoAc.class).
                            putExtra("title", "示例图").
                            putExtra("list", (Serializable) list).
                            putExtra("pos", (int) 0));
                }
                break;
            case R.id.txt_next:
                // inspect(true) shows a toast for the first failing check and has the side effect
                // of filling gameDw, which addSkill reads.
                if (inspect(true)) {
                    addSkill();
                }
                break;

            // Needs a chosen game, because the rank list comes from that game's level string.
            case R.id.rl_duan:
                if (checkGameBean == null) {
                    ToastUtils.showLong("请先选择游戏");
                    return;
                }
                //条件选择器
                if (pvOptions == null) {
                    pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            et_end2.setText(options1Items.get(options1));
                        }
                    }).setContentTextSize(15)//设置滚轮文字大小
                            .setTitleSize(16)//设置标题文字大小
                            .setSubCalSize(14)//确定和取消文字大小
                            .setDividerColor(Color.WHITE)//设置分割线的颜色
                            .setSelectOptions(0, 0)//默认选中项
                            .setBgColor(Color.WHITE)
                            .setTitleBgColor(Color.WHITE)
                            .setTitleColor(Color.parseColor("#444444"))
                            .setCancelColor(Color.parseColor("#666666"))
                            .setSubmitColor(Color.parseColor("#666666"))
                            .setTextColorCenter(Color.parseColor("#444444"))
                            .setTextColorOut(Color.parseColor("#999999"))
                            .isCenterLabel(false)
                            .setTitleText("段位")
                            .build();
                }

                options1Items.clear();

                // Turns the comma-separated level string into picker entries; for example "A,B,C"
                // gives three items. An empty or null string gives an empty array, so the toast
                // branch below runs.
                String[] level = TextUtils.isEmpty(checkGameBean.getGameLevel()) ? new String[0] : checkGameBean.getGameLevel().split(",");

                if (level == null || level.length == 0) {
                    ToastUtils.showLong("游戏暂无段位");
                } else {
                    options1Items.addAll(Arrays.asList(level));
                    pvOptions.setPicker(options1Items);//一级选择器
                    pvOptions.show();//打开条件选择器
                }
                break;

            case R.id.ll_left:
                finish();
                break;
            // Copies each RmGameModel into a GameZoneServerListBean in list order, so the dialog's
            // positions line up with GameZoneServerList; setEmpImg relies on that alignment.
            case R.id.rl_click1:
                if (GameZoneServerList != null) {
                    ArrayList<GameZoneServerListBean> bean = new ArrayList<>();
                    for (int i = 0; i < GameZoneServerList.size(); i++) {
                        GameZoneServerListBean bean1 = new GameZoneServerListBean();
                        bean1.setGameID(GameZoneServerList.get(i).getId());
                        bean1.setGameName(GameZoneServerList.get(i).getName());
                        bean1.setGameType(GameZoneServerList.get(i).getType());
                        bean1.setICON(GameZoneServerList.get(i).getImg());
                        bean1.setGameLevel(GameZoneServerList.get(i).getGameLevel());
                        bean.add(bean1);
                    }
                    showGamDialog(bean);
                } else {
                    getGameList();
                }

                break;
        }
    }

    /**
     * Posts the application with the loading dialog open. The keys and values are matched by
     * position, so the two arrays must keep the same order and length; the last three fields are
     * always sent empty.
     */
    private void addSkill() {
        Util.showDialog(getSupportFragmentManager());
        //申请
        String uri = "Skill/ApplySkills";
        String[] keys = {"GameID", "UserID", "GameLevel", "ImgUrl", "AvatarUrl", "NickNameAudit", "Sex"};
        List<String> values = new ArrayList<>();
        values.add(GameID);
        values.add(GradeUtils.getUserID());
        values.add(gameDw);
        values.add(upUrl);
        values.add("");
        values.add("");
        values.add("");

        PostHttp1(1, uri, keys, values);

    }

    /**
     * Sends a POST and handles its reply on the main thread. With type 1, a Tag of 1 opens
     * PlrzEndActivity and closes this screen. Any other Tag shows the server's Message, or a
     * generic failure toast when Message is absent or null.
     */
    public void PostHttp1(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程中执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // The dialog is dismissed before parsing, so an empty reply also closes
                        // it, but without any message to the user.
                        Util.dismissLoading();
                        if (null == result || TextUtils.isEmpty(result)) {

                        } else {
                            //非空判断
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                if (type == 1) {
                                    //判断是否申请过
                                    if (jsonObject.getInt("Tag") == 1) {
                                        //前往成功页
                                        Intent intent = new Intent(SkillAddAcitvity.this, PlrzEndActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        if (!jsonObject.isNull("Message")) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        } else {
                                            ToastUtils.showShort("提交信息失败");
                                        }

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("提交信息失败");
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort("提交信息失败");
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


    /**
     * The index is the position the dialog reports. It must be valid for GameZoneServerList,
     * otherwise get throws. If the image fails to load, the app icon is shown instead.
     */
    private void setEmpImg(int index) {
        exampleImg = GameZoneServerList.get(index).getExampleImg();
        LoadLocalImageUtil.
                setUrlImg_Activity_erro(this, iv_examp, exampleImg, R.mipmap.app_icon);
    }


    /**
     * Checks run in a fixed order: game, then rank, then screenshot. The first failure returns
     * false, with a toast only when toast is true. The rank may be empty only when GameID is "139"
     * or "101"; in that case gameDw becomes "".
     */
    private boolean inspect(boolean toast) {
        if (TextUtils.isEmpty(et_end1.getText())) {
            if (toast) {
                ToastUtils.showShort("请选择游戏");
            }
            return false;
        }

        if (TextUtils.isEmpty(et_end2.getText()) && !GameID.equals("139") && !GameID.equals("101")) {
            if (toast) {
                ToastUtils.showShort("请选择游戏段位");
            }
            return false;
        }

        if (TextUtils.isEmpty(upUrl)) {
            if (toast) {
                ToastUtils.showShort("请上传截图");
            }
            return false;
        }
        gameDw = et_end2.getText().toString().trim();
        return true;
    }

    /**
     * The selection callback replaces the chosen game, clears the old rank and loads the example
     * image for the reported position. The dialog is shown with an empty tag.
     */
    private void showGamDialog(ArrayList<GameZoneServerListBean> bean) {
        new CheckGamDialog().bulid(bean).setOnclickListener((bean12, type) -> {
            checkGameBean = bean12;
            et_end1.setText(bean12.getGameName());
            et_end2.setText("");

            GameID = bean12.getGameID() + "";
            setEmpImg(type);

        }).show(getSupportFragmentManager(), "");
    }

    private PhotoPresenters photoPresenters;

    /**
     * Forwards picker and camera results to the presenter, which eventually calls success with the
     * local file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPresenters != null) {
            photoPresenters.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Lets the presenter release its own resources after the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoPresenters != null) {
            photoPresenters.onDestroy();
        }
    }

    /**
     * Requests temporary STS credentials with no parameters; dispResult handles the reply.
     */
    private void GetSTS() {
        String[] keys = new String[]{};
        List<String> values = new ArrayList<>();
        GetDGHttp(Constants.Action_GetSTS, keys, values);
    }

    /**
     * Sends a GET for the given action and passes the parsed reply to dispResult. When the reply
     * has no Result field, Result stays 1 and Err stays "". An empty reply, a parse failure or a
     * network error only closes the loading dialog.
     */
    public void GetDGHttp(final String action, String[] keys, List<String> values) {

        Observable.getInstance().GetHttpDG(action, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程中执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (null == result || TextUtils.isEmpty(result)) {
                            Util.dismissLoading();
                        } else {
                            //非空判断
                            try {
                                JSONObject object = new JSONObject(result);
                                String Err = "";
                                int Result = 1;
                                if (!object.isNull("Result")) {
                                    Result = object.getInt("Result");
                                    Err = object.getString("Err");
                                }
                                dispResult(action, Result, Err, object, result);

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

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * No fragment hosts this view, so the presenter gets null here and works through the activity
     * instead.
     */
    @Override
    public Fragment getFragment() {
        return null;
    }

    /**
     * This is the first step of the upload chain. The local path is kept in AddImg before GetSTS
     * runs, because the upload posted from dispResult reads AddImg only after the token reply
     * arrives. The loading dialog opened here is closed by MyHandler or by a failed token request.
     */
    @Override
    public void success(String url) {
        Util.showDialog(getSupportFragmentManager());
        AddImg = url;
        GetSTS();
    }

    @Override
    public FragmentManager getFramentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Final step of the upload chain, running on the main thread. Message 1001 stores and shows
     * the uploaded image; message 1002 clears both the local path and the remote URL, so inspect
     * fails until a new upload succeeds. The loading dialog is dismissed after either message.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // 上传截图成功
                    upUrl = msg.getData().getString("url");
                    ImageLoadUtils.loadImage_activity(SkillAddAcitvity.this, upUrl, iv_up);
                    break;
                case 1002:
                    // 上传截图失败
                    AddImg = "";
                    upUrl = "";
                    ToastUtils.showShort("图片上传失败，请重试。");
                    break;
            }
            Util.dismissLoading();
        }
    }

    /**
     * Rebuilt by dispResult for each credentials reply, so every upload uses the token fetched
     * just before it.
     */
    private OSSClient oss;
    //提交图片地址
    private String AddImg = "";

    /**
     * Uploads the local file asynchronously and reports back to mHandler. strPath must contain a
     * dot, because both the content type and the object key take the text from its last dot
     * onward, for example ".png".
     */
    public void ossUpload(String strPath) {

        ObjectMetadata objectMetadata = new ObjectMetadata();
        String contentType = Util.getcontentType(strPath.substring(strPath.lastIndexOf(".")));
        objectMetadata.setContentType(contentType);

        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // nextInt(43) returns 0 to 42, so pos + 3 is at most 45 and always inside the 52-letter
        // string; for example pos1 = 10 gives "klm".
        int pos1 = new Random().nextInt(43);
        int pos2 = new Random().nextInt(43);
        String rdstr1 = str.substring(pos1, pos1 + 3);
        String rdstr2 = str.substring(pos2, pos2 + 3);
        // The key has the form Progress/<0-999><3 letters>_<0-999><3 letters>_<0-999><extension>,
        // for example Progress/417klm_83XYZ_5.png. Uniqueness rests only on this randomness.
        String objectkey = "Progress/" + (int) (Math.random() * 1000) + rdstr1 + "_" + (int) (Math.random() * 1000) + rdstr2 + "_" + (int) (Math.random() * 1000) + strPath.substring(strPath.lastIndexOf("."));
        PutObjectRequest put = new PutObjectRequest("dltfile01", objectkey, strPath);

        put.setMetadata(objectMetadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

            }
        });

        // Both callbacks run off the main thread, so they only send messages to mHandler, and all
        // view and field updates happen in handleMessage.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                // The public address is a fixed prefix followed by the same object key that was
                // uploaded.
                String url = "https://img001.images.example/" + objectkey;
                bundle.putString("url", url);
                message.setData(bundle);
                message.what = 1001;

                mHandler.sendMessageDelayed(message, 0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure message is sent before the errors are logged, so the UI resets even
                // if logging throws.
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

    /**
     * Acts on a reply from GetDGHttp. For the two session-ended codes it closes the dialog and
     * sends the user to login without uploading. For the STS action it builds an OSS client from
     * the three credential fields. Missing fields make getString throw, which lands in the catch
     * and shows the upload failure toast.
     */
    private void dispResult(String action, int Result, String Err, JSONObject object, String result) {
        try {
            if (Result == Constants.LOGIN_OUT || Result == Constants.LOGIN_Be_verdue) { //被踢了
                Util.dismissLoading();
                Util.ToLogin(getActivity(), Result);
            } else if (action.equals(Constants.Action_GetSTS)) {
                //图片上传
                OSSCredentialProvider credentialProvider =
                        new OSSStsTokenCredentialProvider(object.getString("AccessKeyId"), object.getString("AccessKeySecret"), object.getString("SecurityToken"));

                // Each token reply gets its own client configuration: 15-second connect and socket
                // timeouts, up to 8 concurrent requests and 2 retries.
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(8); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                // Posting the upload to the handler defers it until this callback has returned;
                // AddImg is read only when the runnable runs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 上传截图
                        ossUpload(AddImg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Util.dismissLoading();
            ToastUtils.showShort("图片上传失败，请重试。");
        }
    }

    private void SaveTrainReviewInfo() {
        String uri = "Skill/SubmitSkills";
        String[] keys = {"GameID", "UserId", "GameLevel", "ImgUrl"};
        List<String> values = new ArrayList<>();
        values.add(GameID);
        values.add(GradeUtils.getUserID());
        values.add(gameDw);
        values.add(upUrl);
        newPostHttp(1, uri, keys, values);
    }

    public void newPostHttp(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewPost(uri, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程中执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (null == result || TextUtils.isEmpty(result)) {

                        } else {
                            //非空判断
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("Tag") == 1) {
                                    if (type == 1) {
                                        Util.dismissLoading();
                                        ToastUtils.showShort("保存申请信息成功");
                                        EventBus.getDefault().post("", "finsh");
                                        getActivity().finish();
                                    } else if (type == 2) {
                                        SaveTrainReviewInfo();
                                    }
                                }
                            } catch (Exception e) {
                                Util.dismissLoading();
                                e.printStackTrace();
                                ToastUtils.showShort("请求错误");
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

    /**
     * Requests all games with no parameters and the loading dialog open. The result fills
     * GameZoneServerList, which the game row needs before it can open the dialog.
     */
    private void getGameList() {

        Util.showDialog(getSupportFragmentManager());
        String uri = "Game/GetList";
        String[] keys = {};
        List<String> values = new ArrayList<>();

        newGetHttp(1, uri, keys, values);

    }

    /**
     * Handles the game list reply on the main thread. Only a Tag of 1 replaces GameZoneServerList
     * with the parsed Data array. Any other reply, or a parse failure, leaves the list as it was,
     * possibly still null, and just closes the dialog.
     */
    public void newGetHttp(final int type, String uri, String[] keys, List<String> values) {
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程中执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        Util.dismissLoading();
                        if (null == result || TextUtils.isEmpty(result)) {

                        } else {
                            //非空判断
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                if (jsonObject.getInt("Tag") == 1) {
                                    String Data = jsonObject.getString("Data");
                                    GameZoneServerList = GsonTools.fromJsonArray(Data, RmGameModel.class);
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
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


}
