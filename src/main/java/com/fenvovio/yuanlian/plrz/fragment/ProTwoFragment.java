/*
 * Drives one step of a submission form: the user picks a game from a server-fetched list, picks a
 * rank parsed from that game's comma-separated levels, and uploads a screenshot. The Next button
 * then posts the three values on the EventBus under "next3". The game list is requested when the
 * view is created, and requested again on tap if it is still null. The photo path arrives from
 * PhotoPresenters through success(), which shows a loading dialog, fetches STS credentials, builds
 * an OSSClient in dispResult and uploads the file in ossUpload. Upload results come back on SDK
 * callback threads and are forwarded to MyHandler as message 1001 or 1002, which sets or clears
 * upUrl and closes the loading dialog.
 */
package com.fenvovio.yuanlian.plrz.fragment;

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
import com.fenvovio.yuanlian.activitys.NewSeePhotoAc;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.plrz.entity.TsValue;
import com.fenvovio.yuanlian.plrz.presenters.IPhotoView;
import com.fenvovio.yuanlian.plrz.presenters.PhotoPresenters;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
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

@ContentView(R.layout.fr_fr_two)
public class ProTwoFragment extends BaseFragment implements IPhotoView {
    //确认下一步
    @ViewInject(R.id.txt_next)
    TextView txt_next;
    @ViewInject(R.id.rl_duan)
    RelativeLayout rl_duan;
    @ViewInject(R.id.txt_mask)
    TextView txt_mask;


    @ViewInject(R.id.iv_up)
    ImageView iv_up;
    @ViewInject(R.id.iv_examp)
    ImageView iv_examp;
    /**
     * Shows the chosen game's name; inspect treats empty text here as "no game chosen".
     */
    @ViewInject(R.id.et_end1)// 游戏名称
            TextView et_end1;
    /**
     * Shows the chosen rank; it is cleared whenever a different game is picked.
     */
    @ViewInject(R.id.et_end2)// 游戏段位
            TextView et_end2;



    /**
     * Null until Game/GetList answers with Tag 1; positions chosen in the game dialog index
     * straight into this list.
     */
    private List<RmGameModel> GameZoneServerList;
    /**
     * The game picked in the dialog; the rank picker refuses to open while this is null.
     */
    private GameZoneServerListBean checkGameBean;
    /**
     * String form of the chosen game's ID, empty until a game is picked; it is checked in inspect
     * and sent with Next.
     */
    public String GameID = "";
    /**
     * Rank text copied from et_end2, assigned only when inspect passes.
     */
    public String gameDw;
    /**
     * Public URL of the uploaded screenshot, set by message 1001 and cleared by 1002; Next is
     * blocked while it is empty.
     */
    public String upUrl;

    @Override
    protected void setListener() {

    }

    private PhotoPresenters photoPresenters;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter picks the photo and reports the local file path back through success().
        photoPresenters = new PhotoPresenters(this);
        // Shows the loading dialog, which newGetHttp closes on any response or error.
        getGameList();

    }

    private void setConfirm() {
        boolean show = inspect(false);

        if (show) {
            txt_next.setEnabled(show);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.floatDip2px(getContext(), 20))
                    .setSolidColor(Color.parseColor(show ? "#00ffffff" : "#50ffffff"))
                    .build();
            txt_mask.setBackground(drawable);
        }
    }

    /**
     * One handler serves all five clickable views, dispatching on the view ID.
     */
    @Event({R.id.iv_up, R.id.txt_next, R.id.rl_click1, R.id.iv_examp, R.id.rl_duan})
    private void myOnlick(View view) {
        switch (view.getId()) {
            case R.id.iv_up:
                if (photoPresenters != null) {
                    // The picked photo comes back through onActivityResult, which forwards it to
                    // the presenter, and then through success().
                    photoPresenters.startPhoto();
                }
                break;
            case R.id.txt_next:
                // inspect(true) toasts the first missing field; the TsValue is posted only when
                // all checks pass, and the "next3" tag must match the subscriber's tag.
                if (inspect(true)) {
                    EventBus.getDefault().post(new TsValue(upUrl,GameID,gameDw), "next3");
                }
                break;
            case R.id.rl_click1://游戏名称
                // The list has not loaded yet, so it is requested again and this tap does nothing
                // more; the user taps again once it arrives.
                if (GameZoneServerList == null) {
                    getGameList();
                    return;
                }
                // Each RmGameModel is copied in the same order, so dialog position i matches
                // GameZoneServerList index i, which setEmpImg relies on.
                ArrayList<GameZoneServerListBean> bean = new ArrayList<>();
                for (int i = 0; i < GameZoneServerList.size(); i++) {
                    GameZoneServerListBean gameBean = new GameZoneServerListBean();
                    gameBean.setGameID(GameZoneServerList.get(i).getId());
                    gameBean.setGameName(GameZoneServerList.get(i).getName());
                    gameBean.setGameType(GameZoneServerList.get(i).getType());
                    gameBean.setICON(GameZoneServerList.get(i).getImg());
                    gameBean.setGameLevel(GameZoneServerList.get(i).getGameLevel());
                    bean.add(gameBean);
                }
                showGamDialog(bean);
                break;

            case R.id.rl_duan:
                if (checkGameBean == null) {
                    ToastUtils.showLong("请先选择游戏");
                    return;
                }
                // The picker is built once and reused; its listener reads options1Items at
                // selection time, so the list refilled below applies on every later opening.
                if (pvOptions == null) {
                    pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 is an index into options1Items; picking index 1 of [A, B,
                            // C] writes B into the rank field.
                            String level = options1Items.get(options1);
                            et_end2.setText(level);
                        }
                    })
                            .setContentTextSize(15)
                            .setTitleSize(16)
                            .setSubCalSize(14)
                            .setDividerColor(Color.WHITE)
                            .setSelectOptions(0, 0)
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
                // Cleared before refilling so the previous game's ranks never remain in the
                // picker.
                options1Items.clear();
                // A level string "A,B,C" yields three options; a null or empty string yields an
                // empty array, which triggers the toast below and the picker is not shown.
                String[] levels = TextUtils.isEmpty(checkGameBean.getGameLevel()) ? new String[0] : checkGameBean.getGameLevel().split(",");
                if (levels == null || levels.length == 0) {
                    ToastUtils.showLong("游戏暂无段位");
                    return;
                }
                options1Items.addAll(Arrays.asList(levels));
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;

            case R.id.iv_examp:// 示例图

                // Opens the viewer only when the chosen game has an example image, passing a
                // one-item list shown at position 0.
                if (!TextUtils.isEmpty(exampleImg)) {
                    List<String> list = new ArrayList<>();
                    list.add(exampleImg);
                    startActivity(new Intent(getContext(), NewSeePhotoAc.class)
                            .putExtra("title", "示例图")
                            .putExtra("list", (Serializable) list)
                            .putExtra("pos", 0));

                }
                break;

            default:
                break;
        }

    }


    private OptionsPickerView pvOptions;// 段位选择
    private ArrayList<String> options1Items = new ArrayList<>();
    private String exampleImg = "";

    /**
     * 设置示例图
     */
    private void setEmpImg(int i) {
        // i must be a valid index into GameZoneServerList, which holds because the dialog list is
        // built from it in order; R.mipmap.app_icon is shown if loading fails.
        exampleImg = GameZoneServerList.get(i).getExampleImg();
        LoadLocalImageUtil.setUrlImg_Fragment_erro(this, iv_examp, exampleImg, R.mipmap.app_icon);
    }


    /**
     * Checks game, then rank, then upload, and stops at the first failure; isPost only decides
     * whether a toast is shown, so the false form checks silently.
     */
    private boolean inspect(boolean isPost) {
        boolean ret = false;

        if (TextUtils.isEmpty(et_end1.getText())) {
            if (isPost) {
                ToastUtils.showShort("请选择游戏");
            }

            return false;
        }
        // Games with ID "139" or "101" may skip the rank; for them an empty rank passes and gameDw
        // becomes "".
        if (TextUtils.isEmpty(et_end2.getText()) && !GameID.equals("139") && !GameID.equals("101")) {
            if (isPost) {
                ToastUtils.showShort("请选择游戏段位");
            }

            return false;
        }

        if (TextUtils.isEmpty(upUrl)) {
            if (isPost) {
                ToastUtils.showShort("请上传截图");
            }

            return false;
        }


        // Assigned only after every check passes, so gameDw always matches the rank sent with
        // Next.
        gameDw = et_end2.getText().toString().trim();


        ret = true;
        return ret;
    }


    /**
     * Picking a game stores the bean, clears the old rank because each game has its own levels,
     * and loads that game's example image.
     */
    private void showGamDialog(ArrayList<GameZoneServerListBean> bean) {
        new CheckGamDialog()
                .bulid(bean)
                .setOnclickListener(new MyClickListener<GameZoneServerListBean>() {
                    @Override
                    public void onClick(GameZoneServerListBean bea, int position) {
                        checkGameBean = bea;
                        et_end1.setText(bea.getGameName());
                        et_end2.setText("");
                        // The ID is stored as text, so an ID of 12 becomes "12".
                        GameID = bea.getGameID() + "";
                        setEmpImg(position);
                    }
                })
                .show(getFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter receives the camera or gallery result that leads to
        // success().
        if (photoPresenters != null) {
            photoPresenters.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources along with the fragment.
        if (photoPresenters != null) {
            photoPresenters.onDestroy();
        }

    }

    private OSSClient oss;

    /**
     * Requests temporary OSS credentials with no parameters; the reply is handled by dispResult
     * with this action name.
     */
    private void GetSTS() {
        String Action = Constants.Action_GetSTS;
        String[] keys = {};
        List<String> values = new ArrayList<String>();
        GetDGHttp(Action, keys, values);
    }

    //oss

    public void GetDGHttp(String action, String[] keys, List<String> values) {
        // The request runs on the io scheduler, results arrive on the main thread, and the
        // subscription is dropped at DESTROY so no callback touches a destroyed view.
        Observable.getInstance().GetHttpDG(action, keys, values).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                if (result != null && !TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int reuslt = 1;
                        String err = "";
                        // When the reply has no Result field, reuslt stays 1 and err stays empty,
                        // so only an explicit login code diverts the flow.
                        if (!object.isNull("Result")) {
                            reuslt = object.getInt("Result");
                            err = object.getString("Err");
                        }
                        dispResult(action, reuslt, err, object, result);
                    } catch (Exception e) {
                        // A parse failure only closes the dialog; no 1002 is sent, so upUrl keeps
                        // its previous value.
                        e.printStackTrace();
                        Util.dismissLoading();
                    }
                } else {
                    Util.dismissLoading();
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
    public Fragment getFragment() {
        return this;
    }

    /**
     * The path is saved in AddImg before GetSTS because ossUpload reads it only after the
     * credentials arrive; the dialog shown here stays open until MyHandler or an error path closes
     * it.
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
     * Builds a random object key under "Progress/", uploads the local file asynchronously and
     * reports the result to mHandler; oss must already have been built by dispResult.
     */
    public void ossUpload(String AddImg) {
        String testBucket = "example-bucket";
        String objectKey = "";


        ObjectMetadata objectMetadata = new ObjectMetadata();
        // The path must contain a "."; the text from the last dot gives both the content type and
        // the key's extension.
        objectMetadata.setContentType(Util.getcontentType(AddImg.substring(AddImg.lastIndexOf("."))));
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // nextInt(43) returns 0 to 42, so start + 3 is at most 45 and the three-letter slice stays
        // inside the 52-letter alphabet.
        int start1 = new Random().nextInt(43);
        int start2 = new Random().nextInt(43);
        String rdstr1 = alphabet.substring(start1, start1 + 3);
        String rdstr2 = alphabet.substring(start2, start2 + 3);
        // With numbers 417, 82 and 903, slices "fgh" and "XYZ" and a file "a.jpg", the key becomes
        // "Progress/417fgh_82XYZ_903.jpg".
        objectKey = "Progress/" + (int) (Math.random() * 1000) + rdstr1 + "_" + (int) (Math.random() * 1000)
                + rdstr2 + "_" + (int) (Math.random() * 1000) + AddImg.substring(AddImg.lastIndexOf("."));
        final String ossPath = objectKey;
        //上传Object
        PutObjectRequest put = new PutObjectRequest(testBucket, objectKey, AddImg);
        put.setMetadata(objectMetadata);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The SDK calls back off the main thread, so both outcomes are passed to mHandler instead
        // of touching views here.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Message message = new Message();
                Bundle bundle = new Bundle();
                // The public URL is a fixed host prefix plus the same object key that was
                // uploaded.
                bundle.putString("url", "https://img001.uploads.example/" + ossPath);
                message.setData(bundle);
                message.what = 1001;
                mHandler.sendMessageDelayed(message, 0);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure message goes out first, so the UI is reset whether or not either
                // exception is present.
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


    private String AddImg = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, which
     * is where the messages below are handled.
     */
    private Handler mHandler = new MyHandler();

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002://oss 上传失败

                    // Clearing upUrl makes inspect refuse Next until a new upload succeeds.
                    AddImg = "";
                    upUrl = "";
                    ToastUtils.showShort("图片上传失败，请重试。");

                    break;

                case 1001://oss 上传成功

                    upUrl = msg.getData().getString("url");
                    // Shows the uploaded image in place of the upload button as a preview.
                    ImageLoadUtils.loadImage_fragment(ProTwoFragment.this, upUrl, iv_up);
                    break;


                default:
                    break;
            }
            // Runs for every message, including unknown codes, so each upload outcome closes the
            // loading dialog.
            Util.dismissLoading();
        }
    }


    /**
     * Login codes send the user to log in; a GetSTS reply builds the OSS client from its
     * credentials and then starts the upload.
     */
    private void dispResult(String action, int reuslt, String err, JSONObject object, String result) {
        try {
            if (reuslt == Constants.LOGIN_OUT || reuslt == Constants.LOGIN_Be_verdue) {
                Util.dismissLoading();
                Util.ToLogin(getActivity(), reuslt);
                return;
            } else {
                if (action.equals(Constants.Action_GetSTS)) {
                    // All three credential fields are required; a missing one throws, which is
                    // caught below and reported as an upload failure.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(object.getString("AccessKeyId"),
                            object.getString("AccessKeySecret"), object.getString("SecurityToken"));
                    ClientConfiguration conf = new ClientConfiguration();
                    // Connection and socket timeouts are 15 000 ms, with up to 8 concurrent
                    // requests and 2 retries on error.
                    conf.setConnectionTimeout(15 * 1000);
                    conf.setSocketTimeout(15 * 1000);
                    conf.setMaxConcurrentRequest(8);
                    conf.setMaxErrorRetry(2);
                    oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                    // Posted through mHandler so the upload starts on the handler's thread after
                    // oss has been assigned.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ossUpload(AddImg);
                        }
                    });
                }

            }
        } catch (Exception ignored) {
            // Any failure here, including building the client, is treated as a failed upload,
            // which clears the image and closes the dialog.
            mHandler.sendEmptyMessage(1002);
        }
    }

    /**
     * Submits the chosen game, the user ID, the rank and the screenshot URL; keys and values are
     * paired by position, so their order must stay aligned.
     */
    private void SaveTrainReviewInfo() {
        String Action = "Skill/SubmitSkills";

        String[] keys = {"GameID", "UserId", "GameLevel","ImgUrl"};
        List<String> values = new ArrayList<>();
        values.add(GameID);
        values.add(GradeUtils.getUserID());
        values.add(gameDw);
        values.add(upUrl);
        newPostHttp(1, Action, keys, values);
    }

    /**
     * When the reply has Tag 1, request tag 1 ends the flow and tag 2 chains into
     * SaveTrainReviewInfo, which posts again with tag 1; any other reply Tag is ignored.
     */
    public void newPostHttp(int tag, String cation, String[] w_key, List<String> w_value) {


        Observable.getInstance().NewPost(cation, w_key, w_value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                if (result != null && !TextUtils.isEmpty(result)) {

                    try {

                        JSONObject obj = new JSONObject(result);
                        int Tag = obj.getInt("Tag");
                        if (Tag == 1) {
                            if (tag == 1) {
                                Util.dismissLoading();
                                ToastUtils.showShort("保存申请信息成功");
                                // The "finsh" event is posted before the host activity is
                                // finished.
                                EventBus.getDefault().post("", "finsh");
                                getActivity().finish();
                            } else if (tag == 2) {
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
     * Same threading and DESTROY binding as the other requests; errors and tag 3 parse failures
     * close the loading dialog.
     */
    public void GetHttp(int tag, String cation, String[] w_key, List<String> w_value) {


        Observable.getInstance().NewGet(cation, w_key, w_value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (tag == 2) {
                    } else if (tag == 3) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(result);
                            int Tag = obj.getInt("Tag");
                            if (Tag == 1) {
                                JSONObject objct = obj.getJSONObject("Data");
                                int GameID = objct.getInt("GameID");
                                int SkillCount = objct.getInt("SkillCount");
                                int IsIDCard = objct.getInt("IsIDCard");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.dismissLoading();
                        }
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
     * Fetches every game with no parameters; the response replaces GameZoneServerList.
     */
    private void getGameList() {

        Util.showDialog(getChildFragmentManager());
        String Action = "Game/GetList";
        String[] keys = {};
        List<String> values = new ArrayList<String>();
        newGetHttp(1, Action, keys, values);

    }

    public void newGetHttp(int tag, String cation, String[] w_key, List<String> w_value) {

        Observable.getInstance().NewGet(cation, w_key, w_value).compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {
                // Closed first so the dialog goes away even when Tag is not 1 or parsing fails.
                Util.dismissLoading();
                if (result != null && !TextUtils.isEmpty(result)) {

                    try {
                        JSONObject obj = new JSONObject(result);
                        int Tag = obj.getInt("Tag");
                        if (Tag == 1) {
                            String Data = obj.getString("Data");
                            // Replaced only on Tag 1; otherwise the list keeps its old value,
                            // which is null at first, so the game row requests it again when
                            // tapped.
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
