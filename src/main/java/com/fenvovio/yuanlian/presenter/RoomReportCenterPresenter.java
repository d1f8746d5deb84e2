/*
 * Runs a report screen: it checks permissions, gets a picture from the camera or gallery,
 * compresses it and hands the compressed path back to the activity. On submit, GetSTS stores the
 * report fields, fetches temporary credentials, builds an OSS client and uploads each photo in
 * upRecordPhotos that is not yet marked uploaded. Each upload success raises count and calls
 * upimageoik. Once count reaches the list size, upimageoik joins the server URLs with commas and
 * posts either a user/topic report or a chat room report through GetHttp1. Replies arrive on the
 * main thread, bound to the activity's DESTROY event, and onDestroy clears view so the callbacks
 * that check it stop early.
 */
package com.fenvovio.yuanlian.presenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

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
import com.fenvovio.yuanlian.activitys.PermissionsActivity;
import com.fenvovio.yuanlian.activitys.RoomReportCenterActivity;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.models.UpRecordPhoto;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.MediaStoreUtils;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.utils.Constants;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wgd.gdcp.gdcplibrary.GDCompressC;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListener;
import com.wgd.gdcp.gdcplibrary.GDConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;

public class RoomReportCenterPresenter {
    private static final String TAG = "ReportCenterPresenter";
    private RoomReportCenterActivity view;
     /**
      * Holds the file path of the last gallery pick, resolved in onActivityResult before
      * compression.
      */
     private String ImageUrl = "";
    /**
     * Request codes 1 and 2 differ from the 0 used for the permission screen, so onActivityResult
     * can tell a camera or gallery result from a permission result.
     */
    private  final int TAKE_PHOTO = 1;//拍照
    private  final int IMAGE_GALLERY = 2;//相册
    private boolean islahei=false;
    private String userid="",reason,describe,coverUserId,pullBlack,roomid,topicId;
    /**
     * Photos to submit; ossUpload uploads each entry's local path, then sets its server URL and
     * uploaded flag by index, and upimageoik reads the server URLs.
     */
    public List<UpRecordPhoto> upRecordPhotos = new ArrayList<>();
    /**
     * Camera output file set by takePhoto; onActivityResult reads it when the TAKE_PHOTO result
     * arrives, so it must have been set by then.
     */
    File file;
    /**
     * Count of finished uploads; it is raised under the presenter lock in ossUpload and compared
     * with upRecordPhotos.size() in GetSTS and upimageoik.
     */
    int count=0;
    private OSSClient oss;
    public RoomReportCenterPresenter(RoomReportCenterActivity report) {
        view = report;
        mPermissionsChecker = new PermissionsChecker(view);
    };
    // 所需的全部权限
    final String PERMISSIONS[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Remembers which picker was asked for (0 camera, otherwise gallery), so onActivityResult can
     * resume it after the permission screen returns granted.
     */
    private int action = 0;

    /**
     * Index 0 means camera and needs both write-storage and camera permission; index 1 means
     * gallery and needs read-storage. If a permission is missing, PermissionsActivity is opened
     * with request code 0 and the flow continues in onActivityResult. If starting the picker
     * throws, the settings dialog is shown instead.
     */
    public void imageClick(int index,int tag) {
        action = index;
        //动态检查权限
        if (index == 0 ) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(view, 0, PERMISSIONS);
            } else {
                try {
                    takePhoto();
                } catch (Exception e) {
                    showMissingPermissionDialog();
                }

            }
        }

        if (index == 1) {
            if (mPermissionsChecker.lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionsActivity.startActivityForResult(view, 0, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                try {
                    getAlbumPhoto();
                } catch (Exception e) {
                    showMissingPermissionDialog();
                }
            }
        }
    }
    // 显示缺失权限提示
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(view);
        builder.setTitle("提示");
        builder.setMessage("请在设置->应用管理->示例应用->权限管理->打开权限");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("去设置",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startAppSettings();
                    }
                });
        builder.show();
    }
    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings screen open this app's detail page, where the user
        // can grant permissions.
        intent.setData(Uri.parse("package:" + view.getPackageName()));
        view.startActivity(intent);
    }

    /**
     * Request code 0 is the permission screen: result 1 means denied, and result 0 means granted,
     * which retries the remembered action. Result -1 (Activity.RESULT_OK) with code 1 or 2 is a
     * finished capture or pick. For example, a gallery pick returning RESULT_OK with code 2
     * resolves its path through MediaStoreUtils and is then compressed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == 1) {
            //没权限
            ToastUtils.showShort("权限被拒");
        } else if (requestCode == 0 && resultCode == 0) {
            //如果有权限
            if (action == 0) {
                takePhoto();//拍照

            } else {
                getAlbumPhoto();//相册
            }
        }

        if (resultCode==-1){
            if (requestCode==TAKE_PHOTO) {
                // The camera wrote into the file passed as EXTRA_OUTPUT, so the path is taken from
                // that file rather than from the result intent.
                Uri u = Uri.fromFile(file);
                compressPhoto(u.getPath());
            }else if(requestCode==IMAGE_GALLERY){
                ImageUrl = MediaStoreUtils.getCapturePathFromCamera(view, data);
                compressPhoto(ImageUrl);
            }
        }
    }

    /**
     * Compression runs through the library's listener; on success the compressed path goes to the
     * activity together with the flag "1".
     */
    private void compressPhoto(String tempCompressImgPath) {
        GDConfig build = new GDConfig();
        build.setmPath(tempCompressImgPath);
        GDCompressC compress = new GDCompressC(view, build, new GDCompressImageListener() {
            @Override
            public void OnSuccess(String path) {
                // The view is null after onDestroy, so a compression that finishes late does not
                // touch a destroyed activity.
                if (view==null) {
                    return;
                }
                view.addimageUrlok(path,"1");
            }

            @Override
            public void OnError(int i, String s) {
            }
        });
    }

    private void getAlbumPhoto() {
        Intent intent_album = new Intent("android.intent.action.GET_CONTENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent_album.setType("image/*");
        view.startActivityForResult(intent_album, IMAGE_GALLERY);
    }

    private void takePhoto() {
        // Runtime permissions exist from API 23. The check is repeated here because
        // onActivityResult can call takePhoto directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有存储和相机权限
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(view, 0, PERMISSIONS);
                return;
            }
        }
        //创建File对象用于存储拍照的图片
        String time = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond());
        // The current time in seconds makes each capture name differ; the file lives in the app's
        // external cache directory.
        file = new File(view.getExternalCacheDir(), "ApplyAfterSale" + time + ".jpg");//应用外部缓存目录
        // Any old file with the same name is deleted and an empty one is created, so the camera
        // writes into a fresh file.
        if (file.exists()) {
            file.delete();
        }
        Uri mUri;

        try {
            file.createNewFile();//创建文件
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= 24) {
            //将File转化为相应地Uri对象
            mUri = FileProvider.getUriForFile(view,
                    view.getPackageName() + ".fileprovider", file);
        } else {
            //将File转化为相应地Uri对象
            mUri = Uri.fromFile(file);
        }

        //创建Intent，启动系统相机
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置Intent属性
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        //启动系统相机
        view.startActivityForResult(openCameraIntent, TAKE_PHOTO);
    }
    public void setIslahei(boolean islahei) {
        this.islahei = islahei;
    }

    public void setUserid(String userid){
        this.userid=userid;
    }

    public void feedBackAdd(String reason,String describe,String ImgUrl,String coverUserId,String pullBlack){
        // Uses the defaults type "1" and topic id "0", the user-report case.
        feedBackAdd(reason, describe, ImgUrl, coverUserId, pullBlack, "1", "0");
    }
    /*反馈*/
    public void feedBackAdd(String reason,String describe,String ImgUrl,String coverUserId,String pullBlack,String type,String topicid){
        if (view==null) {
            return;
        }
        Util.showDialog(view.getSupportFragmentManager());
        String url = "User/SubmitReport";
        String[] key = new String[]{"Reason", "Describe", "ImgUrl", "UserId", "CoverUserId", "PullBlack", "Type", "TopicId"};
        List<String> value = new ArrayList<>();
        value.add(reason);
        value.add(describe);
        value.add(ImgUrl);
        value.add(GradeUtils.getUserID());
        value.add(coverUserId);
        value.add(pullBlack);
        value.add(type);
        value.add(topicid);
        GetHttp1(2, url, key, value);
    }
    /*聊天室反馈*/
    public void feedroomBackAdd(String reason, String describe, String ImgUrl, String roomid) {
        if (view == null) {
            return;
        }
        Util.showDialog(view.getSupportFragmentManager());
        String url = "User/ReportChatRoom";
        String[] key = new String[]{"Reason", "Describe", "ImgUrl", "UserId", "ChatRoomId"};
        List<String> value = new ArrayList<>();
        value.add(reason);
        value.add(describe);
        value.add(ImgUrl);
        value.add(GradeUtils.getUserID());
        value.add(roomid);
        GetHttp1(3, url, key, value);
    }
    /*判断是否上传完成*/
    public void upimageoik(){
        // Submits only once every photo has finished. For example, server URLs a and b build
        // "a,b," and the trim leaves "a,b". An empty list leaves dd empty, so nothing is trimmed
        // and ImgUrl is sent as "".
        if (count>=upRecordPhotos.size()) {
            String dd= "";
            for (UpRecordPhoto bean : upRecordPhotos) {
                dd += bean.getServiceUrl() + ",";
            }


            if (!TextUtils.isEmpty(dd)) {
                dd = dd.substring(0, dd.length() - 1);
            }
            // A non-empty topicId wins and sends type "2" with that topic. Otherwise an empty
            // roomid sends a plain user report, and a set roomid sends a chat room report.
            if (TextUtils.isEmpty(roomid) || !TextUtils.isEmpty(topicId)) {
                if (!TextUtils.isEmpty(topicId)) {
                    feedBackAdd(reason, describe, dd, coverUserId, pullBlack, "2", topicId);

                } else {
                    feedBackAdd(reason, describe, dd, coverUserId, pullBlack);
                }
            } else {
                feedroomBackAdd(reason, describe, dd, roomid);
            }
        }else{
            LogUtil.e("count"+count);
        }
    }
    /*获取Token*/
    public void GetSTS(String reason,String describe,String coverUserId,String pullBlack,String roomid,String topicId){
        if (view == null) {
            return;
        }
        this.reason=reason;
        this.describe=describe;
        this.coverUserId=coverUserId;
        this.pullBlack=pullBlack;
        this.roomid=roomid;
        this.topicId=topicId;
        Util.showDialog(view.getSupportFragmentManager());
        // onSuccess only stores the body, and onFinished, which xUtils calls after success or
        // error, acts on it only if no error was flagged.
        Http.GetSTS(new Callback.CommonCallback<String>() {
            boolean hasError = false;
            String result = null;

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    this.result = result;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Util.dismissLoading();
                hasError = true;
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (!hasError && result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The temporary key id, secret and token come from the JSON reply and back
                        // every upload made by this client.
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(object.getString("AccessKeyId"), object.getString("AccessKeySecret"), object.getString("SecurityToken"));
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(8); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数
                        // OSS_ENDPOINT 结尾没有斜杠
                        oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                        // When every photo already counts as uploaded, including an empty list
                        // where 0 equals 0, the report is submitted without uploading.
                        if (count == upRecordPhotos.size()) {
                            upimageoik();
                        } else {
                            boolean upOss = false;
                            // Starts one asynchronous upload per photo that is not yet uploaded,
                            // passing its index so the callback updates the right entry. If none
                            // needed uploading, upimageoik is called directly.
                            for (int i = 0; i < upRecordPhotos.size(); i++) {
                                UpRecordPhoto bean = upRecordPhotos.get(i);
                                if (!bean.isUploadOss()) {
                                    upOss = true;
                                    final int finalI = i;
                                    ossUpload(bean, finalI);
                                }
                            }

                            if (!upOss) {
                                upimageoik();
                            }
                        }

                    } catch (JSONException jsonE) {
                        jsonE.printStackTrace();
                        Util.dismissLoading();
                        ToastUtils.showShort("提交失败");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
    /*上传阿里云*/
    public void ossUpload(UpRecordPhoto bean,final int postions) {
        // The local path must contain a dot, since its extension picks the MIME type and ends the
        // object key; with no dot, substring(-1) throws StringIndexOutOfBoundsException.
        final String strPath = bean.getLocalUrl();
        ObjectMetadata objectMetadata = new ObjectMetadata();
        String mimeType = Util.getcontentType(strPath.substring(strPath.lastIndexOf(".")));

        objectMetadata.setContentType(mimeType);
        // The object key is "Progress/" plus the current date string, a random number from 0 to
        // 999 and the extension, such as ".jpg". The random part makes two uploads at the same
        // moment less likely to collide.
        final String objectkey = "Progress/" + TimeUtil.getNowDate() + ((int) (Math.random() * 1000)) + strPath.substring(strPath.lastIndexOf("."));
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("dltfile01", objectkey, strPath);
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
                // Upload callbacks run off the main thread. The lock serializes the count
                // increment and the check in upimageoik, so the callback that brings count up to
                // the list size is the one that submits.
                synchronized (RoomReportCenterPresenter.this) {
                    count++;
                    // The server URL is a fixed image host prefix followed by the object key just
                    // uploaded.
                    upRecordPhotos.get(postions).setServiceUrl("https://img001.images.example/" + objectkey);
                    upRecordPhotos.get(postions).setUploadOss(true);
                    upimageoik();
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                Util.dismissLoading();
                ToastUtils.showShort("图片上传失败，请重新上传");
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts through NewPost on the io scheduler and handles the reply on the main thread; binding
     * to DESTROY drops the reply if the activity is destroyed. For types 2 and 3, Tag 1 shows the
     * success message and any other Tag shows the server's Message text.
     */
    public void GetHttp1(final int type, String url, String[] args, List<String> value){
        Observable.getInstance().NewPost(url, args, value)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        Util.dismissLoading();
                        // An empty or null body counts as a failed submit.
                        if (s == null || TextUtils.isEmpty(s)) {
                            ToastUtils.showLong("提交失败");
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (type == 2 || type == 3) {
                                    if (jsonObject.getInt("Tag") == 1) {
                                        view.suseMessg("提交成功");
                                    } else {
                                        String Message = jsonObject.getString("Message");
                                        ToastUtils.showShort("" + Message);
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
                        ToastUtils.showLong("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param type        2关注 3取消关注 4加入黑名单 其他取消黑名单
     * @param FocusUserID 被操作的用户id
     */
    private void UserOperation(final int type, String FocusUserID) {
        // Maps the type to an endpoint under "revision/"; for example, type 4 gives
        // "revision/BlackMember" and any unlisted type gives "revision/CancelBlackMember". The
        // parameters are the current user id, the target id and the current time in seconds; a
        // null target becomes the string "null" through concatenation.
        String str;
        if (type == 2) {
            //关注该用户
            str = "Focus";
        } else if (type == 3) {
            //取消关注用户
            str = "CancelFocus";
        } else if (type == 4) {
            //黑名单操作
            str = "BlackMember";
        } else {
            //取消黑名单
            str = "CancelBlackMember";
        }
        String url = "revision/" + str;
        String[] str_cs = new String[]{"UserID", "FocusUserID", "TimeStamp"};
        List<String> list = new ArrayList<>();
        list.add(GradeUtils.getUserID());
        list.add(FocusUserID + "");
        list.add(TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "");
        GetHttp(type, url, str_cs, list);
    }

    /**
     * params:type 请求的类型
     * params:url 请求地址   args 参数名字   value 参数的值
     * describe 请求方法，完成后提示提交成功
     */
    public void GetHttp(final int type, String url, String[] args, List<String> value) {
        // Sends a GET request. The success message is shown in onComplete rather than onNext, so
        // it appears only after the stream ends.
        if (view == null) {
            return;
        }
        Observable.getInstance().GetHttp(url, args, value)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Util.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                        if (view==null) {
                            return;
                        }
                        view.suseMessg("提交成功");
                    }
                });
    }
    /**
     * Clearing view makes the null checks in feedBackAdd, feedroomBackAdd, GetSTS, GetHttp and the
     * compression callback return early.
     */
    public void onDestroy() {
        view = null;
        mPermissionsChecker = null;
    }

}
