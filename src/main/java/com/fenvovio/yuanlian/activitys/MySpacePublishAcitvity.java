/*
 * Builds a personal-space post from text and up to nine images, then publishes it. Photos chosen
 * through PhotoPresenters come back to success() as a comma-separated list of local paths. These
 * are capped to the free grid slots, and a request for temporary storage credentials is sent. The
 * reply builds an OSSClient, and each path is uploaded with it. Upload results come back through
 * mHandler on the main thread, where picUrl is extended and the grid is redrawn. Committing joins
 * the uploaded URLs from picUrl and posts them with the text. picUrl is the single list shared by
 * the grid, the click handler, the upload handler and the commit step.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fenvovio.yuanlian.adapters.MyspaceGridPicAdapter;
import com.fenvovio.yuanlian.adapters.user.GridItemdecoration;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.plrz.presenters.IPhotoView;
import com.fenvovio.yuanlian.plrz.presenters.PhotoPresenters;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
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

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_room_myspace_publish)
public class MySpacePublishAcitvity extends BaseActivity  implements IPhotoView {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;
    @ViewInject(R.id.tv_commit)
    TextView tv_commit;

    @ViewInject(R.id.et_content)
    EditText et_content;
    @ViewInject(R.id.tv_count)
    TextView tv_count;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;


    private String content;
    /**
     * Holds uploaded image URLs in grid order. While there are fewer than nine images, the list
     * ends in an empty string, which the adapter shows as the add-picture cell; for example [u1,
     * u2, ""] shows two images and one add cell.
     */
    private List<String> picUrl=new ArrayList<>();
    private MyspaceGridPicAdapter adapter;
    private PhotoPresenters photoPresenters;


    private OSSClient oss;
    /**
     * Local paths waiting for upload, filled by success(). The STS reply reads it only after the
     * credentials arrive.
     */
    private List<String> AddImg=null;
    /**
     * Created on the activity's thread, so messages sent from the OSS callback threads are handled
     * on the main thread. Message 1001 carries one uploaded URL and message 1002 reports a failed
     * upload.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1001:
                    String upUrl = msg.getData().getString("url");
                    // The trailing add cell is dropped first so that the new URL goes before it.
                    // It is added back only while the grid still has room, so a ninth image leaves
                    // no add cell.
                    if (picUrl.size()>0&& Objects.equals("",picUrl.get(picUrl.size()-1))){
                        picUrl.remove(picUrl.size()-1);
                    }
                    picUrl.add(upUrl);
                    if (picUrl.size()<9){
                        picUrl.add("");
                    }
                    adapter.setLists(picUrl,null);
                    break;
                case 1002:
                    AddImg=null;
                    ToastUtils.showShort("图片上传失败，请重试。");
                    break;
            }

            // This runs for every message, success or failure.
            Util.dismissLoading();
        }
    };
    @Override
    protected void initView(Bundle savedInstanceState) {
        photoPresenters=new PhotoPresenters(this);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the counter text is updated here; nothing in this listener limits the
                // length.
                tv_count.setText(s.length()+"/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerView.setLayoutManager( new GridLayoutManager(getContext(),3));
        adapter=new MyspaceGridPicAdapter(this);
        // Three columns, with 8 mm horizontal and vertical gaps converted to pixels for the
        // current screen.
        GridItemdecoration d1 = new GridItemdecoration(3, AutoSizeUtils.mm2px(this,8),
                AutoSizeUtils.mm2px(this,8));
        recyclerView.addItemDecoration( d1);
        recyclerView.setAdapter( adapter);

        adapter.setItemClick(new IRcClickListener<String>() {
            @Override
            public void onItemClick(View view, String bean, int group, int type) {
                // Type 1 is a tap on a cell and type 2 is a delete. In both, group is the cell's
                // position in the adapter list.
                if (type==1){
                    // An empty or null bean is the add-picture cell.
                    if (bean==null||Objects.equals("",bean)){
                        addPic();
                    }else {
                        Intent intent = new Intent(MySpacePublishAcitvity.this, SeePhotoActivity.class);
                        ArrayList<String> imgs = new ArrayList<>();
                        // The viewer receives only real URLs. The add cell is always last, so the
                        // tapped position is still a valid index into this filtered list.
                        for (String s : adapter.getLists()){
                            if (!Objects.equals("",s)){
                                imgs.add(s);
                            }
                        }
                        intent.putExtra("list",imgs);
                        intent.putExtra("index",group);
                        startActivity(intent);
                    }
                }else if (type==2){
                    // The bounds check ignores a delete position that is outside the current list.
                    if (picUrl.size()>group){
                        picUrl.remove(group);
                        // Deleting from a full grid of nine leaves eight images and no add cell,
                        // so an empty string is appended. For a shorter grid the last entry is
                        // already the add cell, and nothing is added.
                        if (picUrl.size()<9&&!Objects.equals("",picUrl.get(picUrl.size()-1))){
                            picUrl.add("");
                        }
                        adapter.setLists(picUrl,null);
                    }
                }
            }
        });
        // Starts the grid with only the add-picture cell.
        picUrl.add("");
        adapter.setLists(picUrl,null);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this activity off the ActivityManager's list so that it is not tracked after it is
        // destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }

    @Event({R.id.tv_commit, R.id.tv_cancel})
    private void clickpup(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_commit:
                commitSpace();
                break;
        }
    }

    private void commitSpace(){
        String trim = et_content.getText().toString().trim();
        // Only whitespace counts as empty, because the text is trimmed first.
        if (Objects.equals("",trim)){
            ToastUtils.showShort("请输入内容");
            return;
        }
        Util.showDialog(getSupportFragmentManager());
        String Attachment="";
        StringBuffer stringBuffer=new StringBuffer();
        if (picUrl!=null&&picUrl.size()>0){
            // A one-entry list is normally just the add cell [""], so Attachment stays empty when
            // no image was uploaded.
            if (picUrl.size()==1){
                Attachment=picUrl.get(0);
            }else {
                // Image URLs are joined with commas, in grid order. The empty add cell is skipped.
                for (int i = 0; i < picUrl.size(); i++) {
                    if (Objects.equals("",picUrl.get(i))){
                        continue;
                    }
                    if (stringBuffer.length()>0){
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(picUrl.get(i));
                }
                Attachment=stringBuffer.toString();
            }
        }

        // Type 2 tells PostHttp1 to treat the reply as a publish result. That callback, or
        // onError, closes the dialog opened above.
        String action="PersonalSpace/PublishTopic";
        String [] keys=new String[]{"UserId","Content","Attachment"};
        List<String> values=new ArrayList<>();
        values.add(GradeUtils.getUserID()+"");
        values.add(et_content.getText().toString().trim());
        values.add(Attachment);
        PostHttp1(2,action,keys,values);
    }

    private void addPic() {
        if (photoPresenters!=null){
            // The presenter opens the picker. Its result arrives through onActivityResult below
            // and then comes back to success().
            photoPresenters.startMultiplePhoto();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPresenters != null) {
            // Forwarding here lets the presenter finish the photo pick and call success() with the
            // chosen paths.
            photoPresenters.onActivityResult(requestCode, resultCode, data);
        }
    }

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
        // Null tells the presenter that it is driven by this activity and not by a fragment.
        return null;
    }

    @Override
    public void success(String url) {
        // A fresh list for each pick, so paths from an earlier pick are not uploaded again.
        AddImg=new ArrayList<>();
        String[] split = url.split(",");
        List<String> strings = Arrays.asList(split);
        if (strings.size()==0){
            return;
        }
        // More than one entry means that images already exist next to the trailing add cell. In
        // that case the free slots are 9 minus the image count, or 9 - size + 1. For example, [a,
        // b, ""] has size 3, so 7 slots are free. If 10 paths are picked, the toast is shown and
        // only the first 7 are kept.
        if (picUrl!=null&&picUrl.size()>1){
            if ((9-picUrl.size()+1)<strings.size()){
                ToastUtils.showShort("最多上传9张图片");
            }
            int size = (9-picUrl.size()+1);
            if (size>0){
                if (strings.size()>size){
                    AddImg.addAll(strings.subList(0,size));
                }else {
                    AddImg.addAll(strings);
                }
            }
        }else {
            // Only the add cell is present, so up to nine of the picked paths are kept.
            if (strings.size()>9){
                ToastUtils.showShort("最多上传9张图片");
                AddImg.addAll(strings.subList(0,9));
            }else {
                AddImg.addAll(strings);
            }
        }
        // The loading dialog stays open across the credential request and the uploads, and
        // mHandler closes it.
        if (AddImg.size()>0){
            Util.showDialog(getSupportFragmentManager());
            GetSTS();
        }
    }

    /**
     * 获取奥斯sts授权信息
     */
    private void GetSTS(){
        // The credential request sends no parameters.
        String[] keys = new String[0];
        List<String> values = new ArrayList<>();
        GetDGHttp(Constants.Action_GetSTS,keys,values);
    }

    public  void GetDGHttp(String action, String[] keys, List<String> values){
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed. The
        // request runs on the io scheduler, and its reply is handled on the main thread.
        Observable.getInstance().GetHttpDG(action,keys,values).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        if (o!=null&&!TextUtils.isEmpty(o)){
                            try {
                                JSONObject object = new JSONObject(o);
                                // A reply without a Result field is treated as Result 1, and Err
                                // is read only when Result is present.
                                int Result=1;
                                String Err="";
                                if (!object.isNull("Result")){
                                    Result=object.getInt("Result");
                                    Err=object.getString("Err");
                                }
                                // A malformed reply throws before this call, and the catch below
                                // closes the dialog and shows the upload-failure toast.
                                dispResult(action,Result,Err,object,o);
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

    private void dispResult(String action,int Result,String Err,JSONObject object,String all){
        try {
            // Either login-expiry code sends the user to the login screen instead of using the
            // reply.
            if (Result == Constants.LOGIN_OUT||Result == Constants.LOGIN_Be_verdue){
                Util.dismissLoading();
                Util.ToLogin(getActivity(),Result);
                return;
            }
            if (action.equals(Constants.Action_GetSTS)){
                // getString throws if any credential field is absent. The surrounding catch then
                // closes the loading dialog and reports the failure, and no upload starts.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(object.getString("AccessKeyId"), object.getString("AccessKeySecret"), object.getString("SecurityToken"));
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
                conf.setSocketTimeout(15 * 1000); // socket超时，15秒
                conf.setMaxConcurrentRequest(8); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // A new client is built for each credential reply, so every batch of uploads uses
                // the credentials that were just fetched.
                oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                // Posting the loop to mHandler starts the uploads on the main thread after this
                // callback returns. Each asyncPutObject call returns at once, so uploads run
                // concurrently, up to the limit of 8 set above.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (String s : AddImg){
                            ossUpload(s);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Util.dismissLoading();
            ToastUtils.showShort("图片上传失败，请重试。");
        }
    }

    public void ossUpload(String strPath){
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // The extension, including its dot, picks the content type. strPath must therefore contain
        // a dot, because lastIndexOf returns -1 otherwise and substring(-1) throws.
        objectMetadata.setContentType(Util.getcontentType(strPath.substring(strPath.lastIndexOf("."))));
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // The string has 52 letters. A start of at most 42 plus three letters ends at 45 at most,
        // so the substring always stays in range.
        int pos1 = (new Random()).nextInt(43);//产生0-42的随机数
        int pos2 = (new Random()).nextInt(43);//产生0-42的随机数
        String rdstr1 = str.substring(pos1, pos1 + 3);
        String rdstr2= str.substring(pos2, pos2 + 3);
        // Gives a key such as Progress/Chatroom/Moving/<date>/<0-999><3 letters>_<0-999><3
        // letters>_<0-999>.jpg. The random parts keep two images from the same day from sharing a
        // name.
        String objectkey = "Progress/Chatroom/Moving/"+ TimeUtil.getNowDate_yyyyMMdd() +"/"+ ((int)(Math.random()*1000))  +rdstr1+ "_" + ((int)(Math.random()*1000)) +rdstr2+ "_" + ((int)(Math.random()*1000)) + strPath.substring(strPath.lastIndexOf("."));
        // dltfile01 is the bucket name, and objectkey is the path inside it.
        PutObjectRequest put = new PutObjectRequest("dltfile01", objectkey,strPath);
        put.setMetadata(objectMetadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // This callback runs on an SDK thread, so the public URL is sent to mHandler
                // instead of changing picUrl here. Uploads finish in any order, so the grid
                // follows completion order, not pick order.
                Message message=new Message();
                Bundle data = new Bundle();
                data.putString("url", "https://img001.example/"+objectkey);
                message.setData(data);
                message.what=1001;
                mHandler.sendMessageDelayed(message,0);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any failed upload clears AddImg and shows the retry toast. Uploads that succeed
                // still add their URLs.
                mHandler.sendEmptyMessage(1002);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtil.e( "ErrorCode" + serviceException.getErrorCode());
                }
            }
        });
    }

    public void GetHttp1(int type,String action, String[] keys, List<String> values){
        Observable.getInstance().NewGet(action,keys,values).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        if (o!=null&&!TextUtils.isEmpty(o)){
                            try {
                                JSONObject object = new JSONObject(o);
                                // Only type 1 with Tag 1 is acted on. Other replies, parse errors
                                // and network errors are ignored.
                                if (type == 1) {
                                    if (object.getInt("Tag") == 1) {
                                        updatePlatformCommission(object);
                                    }
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }catch (Exception e) {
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

    public void PostHttp1(int type,String action, String[] keys, List<String> values){
        Observable.getInstance().NewPost(action,keys,values).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        if (o!=null&&!TextUtils.isEmpty(o)){
                            try {
                                JSONObject object = new JSONObject(o);
                                if (type == 2) {
                                    // Tag 1 means that the post was accepted. RESULT_OK is set
                                    // before leaving, so the activity that opened this screen can
                                    // refresh.
                                    if (object.getInt("Tag") ==1) {
                                        Intent intent=new Intent();
                                        setResult(Activity.RESULT_OK,intent);
                                        ToastUtils.showShort("发布成功");
                                        onBackPressed();
                                    }else {
                                        // On rejection the server's Message is shown if present,
                                        // and the screen stays open for another try.
                                        if (!object.isNull("Message")){
                                            ToastUtils.showShort(object.getString("Message"));
                                        }
                                    }
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed on both failure and completion, so it never stays
                        // open after the publish request ends.
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }
                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                });
    }

    private void updatePlatformCommission(JSONObject object) throws Exception {
    }

}
