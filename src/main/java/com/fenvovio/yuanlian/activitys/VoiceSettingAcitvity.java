/*
 * Lets the user record a short voice clip, play it back and upload it as their recording. Taps on
 * iv_voice are routed by curState, one of four state values, and the AudioRecorder callbacks move
 * that state and store the finished file in audioFile. Tapping tv_update runs a chain of three
 * steps in order. Http.GetSTS fetches temporary credentials and builds the OSSClient. ossUpload
 * then puts audioFile into OSS, and its success callback passes the resulting URL to setUserInfo,
 * which posts it through PostHttp1. The Chronometer is restarted from zero when recording starts
 * or playback is prepared, and reset when either ends.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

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
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.utils.Constants;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_voice_setting)
public class VoiceSettingAcitvity extends BaseActivity implements IAudioRecordCallback {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.timer)
    Chronometer time;
    @ViewInject(R.id.iv_voice)
    ImageView iv_voice;
    @ViewInject(R.id.iv_replay)
    ImageView iv_replay;
    @ViewInject(R.id.tv_update)
    TextView tv_update;
    @ViewInject(R.id.tv_state)
    TextView tv_state;
    @ViewInject(R.id.line)
    ImageView line;
    private OtherSideUserInfoModel userModel;
    /**
     * The four state values 1 to 4. curState holds one of them and is written only by updateState,
     * so UI and state stay in step.
     */
    private int state_zbly = 1;/*准备录音*/
    private int state_zzly = 2;/*正在录音*/
    private int state_lywc_zbbf = 3;/*录音完成，准备播放*/
    private int state_zzbf = 4;/*正在播放*/
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static int REQUEST_PERMISSION = 1;
    private int curState = 1;//默认准备录音

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPermissionsChecker = new PermissionsChecker(this);
        // The extra may be absent. A null model falls through to the "提交" (submit) label, while an
        // existing non-empty recording gives "修改" (modify).
        userModel = (OtherSideUserInfoModel) getIntent().getSerializableExtra("user");
        tv_title.setText("设置声音");
        if (userModel != null && userModel.getRecording() != null && userModel.getRecording().length() > 0) {
            tv_update.setText("修改");
        } else {
            tv_update.setText("提交");
        }
        initPermission();
    }

    /**
     * Collects only permissions not yet granted. The first check is for RECORD_AUDIO and the
     * second for WRITE_EXTERNAL_STORAGE. Below API 23 nothing is added, because runtime requests
     * don't exist there.
     */
    private void initPermission() {
        PackageManager pkgManager = getPackageManager();

        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        List<String> per = new ArrayList<>();
        // 录音权限
        if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission) {
            per.add(Manifest.permission.RECORD_AUDIO);
        }
        boolean writSDPermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // 读写权限
        if (Build.VERSION.SDK_INT >= 23 && !writSDPermission) {
            per.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // An empty list means everything is granted, so no dialog is shown.
        if (per.size() > 0) {
            String[] arrs = new String[per.size()];
            per.toArray(arrs);
            ActivityCompat.requestPermissions(this, arrs, REQUEST_PERMISSION);
        }
    }

    /**
     * A denial only produces a toast per denied permission. Nothing is re-requested, and recording
     * is not blocked here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (REQUEST_PERMISSION == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (Objects.equals(permissions[i], Manifest.permission.RECORD_AUDIO)) {
                        ToastUtils.showLong("禁用麦克风权限将无法录制语音");
                    } else if (Objects.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtils.showLong("禁用存储权限将无法录制语音");
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets curState and redraws the icon, replay button and label. Replay is hidden in states 1
     * and 2 and shown in 3 and 4. A value outside 1 to 4 still updates curState but leaves the UI
     * unchanged.
     */
    public void updateState(int state) {
        this.curState = state;
        if (state == state_zbly) {
            iv_voice.setImageResource(R.mipmap.ic_cr_voice_record);
            iv_replay.setVisibility(View.GONE);
            tv_state.setText("点击录音");
        } else if (state == state_zzly) {
            iv_voice.setImageResource(R.mipmap.ic_cr_voice_recording);
            iv_replay.setVisibility(View.GONE);
            tv_state.setText("点击结束录音");
        } else if (state == state_lywc_zbbf) {
            iv_voice.setImageResource(R.mipmap.ic_cr_voice_play);
            iv_replay.setVisibility(View.VISIBLE);
            tv_state.setText("点击试听");
        } else if (state == state_zzbf) {
            iv_voice.setImageResource(R.mipmap.ic_cr_voice_playing);
            iv_replay.setVisibility(View.VISIBLE);
            tv_state.setText("播放中");
        }
    }

    /**
     * Starts recording on ACTION_DOWN. Returning true consumes every touch event, so while this
     * listener is set, the click handler for iv_voice would not receive taps.
     */
    private void initRecord() {
        iv_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //开始录音
                    initAudioRecord();
                    onStartAudioRecord();
                }
                return true;
            }
        });
    }

    /**
     * cancel true discards the recording, false completes it. The outcome comes back through this
     * class's IAudioRecordCallback methods.
     */
    private void onEndAudioRecord(boolean cancel) {
        audioMessageHelper.completeRecord(cancel);
    }

    /**
     * Created once and reused. The third argument is the recorder's maximum duration, and reaching
     * it triggers onRecordReachedMaxTime.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(this, RecordType.AAC, 30,
                    this);
        }
    }

    /**
     * Keeps the display on so the screen does not turn off mid-recording.
     */
    private void onStartAudioRecord() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
    }

    /**
     * Tapping iv_voice in state 1 starts recording, but the state becomes 2 only when
     * onRecordStart fires. In state 2 a tap ends the recording, in state 3 it plays it, and in
     * state 4 it stops playback and returns to 3. Replay only resets to state 1 and leaves
     * audioFile in place, so submitting still uploads the previous clip until a new one succeeds.
     */
    @Event({R.id.iv_replay, R.id.iv_voice, R.id.tv_update, R.id.ll_left})
    private void clickpup(View view) {
        if (view.getId() == R.id.iv_replay) {
            //点击后重新录音
            updateState(state_zbly);
        } else if (view.getId() == R.id.iv_voice) {
            //第一步，初始状态
            if (curState == state_zbly) {
                //开始录音
                initAudioRecord();
                onStartAudioRecord();
            } else if (curState == state_zzly) {
                //结束录音
                onEndAudioRecord(false);
            } else if (curState == state_lywc_zbbf) {
                //点击录音完成状态下，为准备播放，点击开始播放
                play();
            } else if (curState == state_zzbf) {
                //停止播放
                if (currentAudioPlayer != null && currentAudioPlayer.isPlaying()) {
                    currentAudioPlayer.stop();
                    stopAudioRecordAnim();
                }
                updateState(state_lywc_zbbf);
            }
        } else if (view.getId() == R.id.tv_update) {
            //点击上传
            //先上传录音
            if (audioFile == null || !audioFile.exists()) {
                ToastUtils.showShort("语音文件不存在");
                return;
            }
            GetSTS();
        } else if (R.id.ll_left == view.getId()) {
            finish();
        }
    }

    /**
     * Rebuilt with fresh credentials on every successful GetSTS. ossUpload dereferences it, so it
     * must run only after this assignment.
     */
    OSSClient oss;

    /**
     * onSuccess only stores the body and onError only sets hasError. The real work waits for
     * onFinished, which xUtils calls after either one, so the client is built once and only when a
     * non-null body arrived without error. A missing JSON key or any other exception ends in the
     * retry toast, before any loading dialog has been shown.
     */
    private void GetSTS() {
        Http.GetSTS(new Callback.CommonCallback<String>() {
            public boolean hasError = false;
            public String result;

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    this.result = result;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hasError = true;
                ToastUtils.showShort("网络异常，请稍后再试！");
                if (ex instanceof HttpException) {
                    // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (!hasError && result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(object.getString("AccessKeyId"), object.getString("AccessKeySecret"), object.getString("SecurityToken"));
                        ClientConfiguration conf = new ClientConfiguration();
                        // 15000 ms for connection and socket timeouts, at most 8 concurrent
                        // requests, and 2 retries after a failure.
                        conf.setConnectionTimeout(15 * 1000); // 连接超时
                        conf.setSocketTimeout(15 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(8); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数
                        oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                        ossUpload(audioFile.getPath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("上传失败，请重试");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("上传失败，请重试");
                    }
                }
            }
        });
    }

    /**
     * Set per upload and read back in the asynchronous success callback to build the stored URL.
     */
    private String objectkey;

    /**
     * The extension, including its dot, picks the content type and ends the object key. For
     * example, "/x/a.aac" at millis 1234567890123 with random 42 gives
     * ".../Audio/<yyyyMMdd>/123456789012342.aac". The random part is 0 to 999 and is not padded. A
     * path with no dot makes substring(-1) throw, and inside GetSTS's onFinished that is caught
     * and shown as the retry toast.
     */
    public void ossUpload(String strPath) {
        ObjectMetadata objectMetadata = new ObjectMetadata();//根据文件后缀设置类型
        objectMetadata.setContentType(Util.getcontentType(strPath.substring(strPath.lastIndexOf("."))));
        objectkey = "Progress/Chatroom/Audio/" + TimeUtil.getNowDate_yyyyMMdd() + "/" + String.valueOf(System.currentTimeMillis()) + String.valueOf((int) (Math.random() * 1000)) + strPath.substring(strPath.lastIndexOf("."));
        // Uploads the local file at strPath into the named bucket under objectkey.
        PutObjectRequest put = new PutObjectRequest("dltfile01", objectkey, strPath);
        put.setMetadata(objectMetadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // This loading dialog is dismissed in onFailure, or in PostHttp1's onComplete or onError
        // after the save call.
        Util.showDialog(getSupportFragmentManager());
        //异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                setUserInfo("https://media.example/" + objectkey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure ends the chain here. Client errors are printed and service errors are
                // logged field by field.
                Util.dismissLoading();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                ToastUtils.showShort("图片上传失败，请重新上传");
            }
        });

    }

    /**
     * 保存声音
     */
    private void setUserInfo(String path) {
        Util.showDialog(getSupportFragmentManager());
        String url = "User/SetUserRecording";
        String[] key = {"UserId", "Recording"};
        List<String> value = new ArrayList<>();
        value.add(GradeUtils.getUserID());
        value.add("" + path);
        PostHttp1(1, url, key, value);
    }

    /**
     * A new AudioPlayer is made for every play. A missing file sends the UI back to state 1. State
     * 4 is set only once onPrepared fires, and onCompletion returns it to 3. onError and
     * onInterrupt leave the state as it is.
     */
    private void play() {
        if (audioFile == null || !audioFile.exists()) {
            ToastUtils.showShort("文件不存在");
            updateState(state_zbly);
            return;
        }
        currentAudioPlayer = new AudioPlayer(this);
        currentAudioPlayer.setDataSource(audioFile.getPath());
        currentAudioPlayer.setOnPlayListener(new OnPlayListener() {

            @Override
            public void onPrepared() {
                //播放中
                updateState(state_zzbf);
                playAudioRecordAnim();
            }

            @Override
            public void onCompletion() {
                //准备播放
                updateState(state_lywc_zbbf);
                stopAudioRecordAnim();
            }

            @Override
            public void onInterrupt() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onPlaying(long l) {

            }
        });
        // Plays on the music stream, so the media volume applies.
        currentAudioPlayer.start(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * audioMessageHelper is created lazily by initAudioRecord. currentAudioPlayer is replaced on
     * each play and stopped in onDestroy if playing.
     */
    protected AudioRecorder audioMessageHelper;/*录音帮助类*/
    private File audioFile;
    private AudioPlayer currentAudioPlayer;
    private PermissionsChecker mPermissionsChecker;/*权限*/

    @Override
    public void onRecordReady() {

    }

    /**
     * Setting the base to the current elapsed time makes the display count up from zero.
     */
    private void playAudioRecordAnim() {
        time.setBase(SystemClock.elapsedRealtime());//计时器清零
        time.start();
    }

    /**
     * Setting the base while stopped redraws the display at zero for the next start.
     */
    private void stopAudioRecordAnim() {
        time.stop();
        //初始化mChronometer
        time.setBase(SystemClock.elapsedRealtime());
    }


    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        updateState(state_zzly);
        playAudioRecordAnim();
    }

    @Override
    public void onRecordSuccess(File audioFile, long l, RecordType recordType) {
        this.audioFile = audioFile;
        stopAudioRecordAnim();
        updateState(state_lywc_zbbf);
    }

    /**
     * Returns to state 1 so the next tap records again.
     */
    @Override
    public void onRecordFail() {
        ToastUtils.showShort("录音失败，请重试");
        stopAudioRecordAnim();
        updateState(state_zbly);
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        audioMessageHelper.handleEndRecord(true, maxTime);
    }

    /**
     * Stops running playback and cancels an unfinished recording, so nothing keeps playing or
     * recording once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentAudioPlayer != null && currentAudioPlayer.isPlaying()) {
            currentAudioPlayer.stop();
        }
        if (audioMessageHelper != null && audioMessageHelper.isRecording()) {
            onEndAudioRecord(true);
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * POST请求方式一  key值集合+数据集合
     * type 用于标记区分请求接口
     */
    public void PostHttp1(final int type, String url, final String[] keyList, List<String> valueList) {
        Observable.getInstance().NewPost(url, keyList, valueList)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                                if (type == 1) {
                                    //保存录音
                                    if (jsonObject.getInt("Tag") == 1) {
                                        ToastUtils.showShort("保存成功");
                                        Intent intent = new Intent();
                                        // -1 equals Activity.RESULT_OK, telling the caller the
                                        // recording was saved.
                                        setResult(-1, intent);
                                        finish();
                                    } else {
                                        // Clearing the file forces a new recording, because upload
                                        // and play both reject a null audioFile.
                                        audioFile = null;
                                        updateState(state_zbly);
                                        // optString returns "" if "Message" is absent, so the
                                        // fallback toast is shown in that case.
                                        if (jsonObject.optString("Message").length() > 0) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        } else {
                                            ToastUtils.showShort("保存失败");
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
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                });
    }
}
