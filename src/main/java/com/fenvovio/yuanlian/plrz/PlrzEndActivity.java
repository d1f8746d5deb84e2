/*
 * Shows a QR image on a result screen, lets a long press download that image into the public
 * pictures folder and register it with the media scanner, and checks the user's charge info once
 * on start. initView loads the image, wires up the long-press save, then calls loadChargeInfo,
 * which posts through PostHttp1 with type 1. A Tag 1 reply whose Data is below 6 reveals the
 * rl_dialog overlay. The click handler closes the screen, hides that overlay, or opens the
 * recharge screen. The request runs on the io scheduler, and its reply is handled on the main
 * thread until the activity is destroyed.
 */
package com.fenvovio.yuanlian.plrz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_plrz_end)
public class PlrzEndActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView txt_title;
    @ViewInject(R.id.iv_qr)
    ImageView iv_qr;
    @ViewInject(R.id.iv_close)
    TextView iv_close;
    @ViewInject(R.id.rl_dialog)
    RelativeLayout rl_dialog;
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
           txt_title.setText("聊天室陪陪认证");
           // Shows the QR image in iv_qr from the same address that the long press downloads.
           LoadLocalImageUtil.getInstance().setAcUrlImg(PlrzEndActivity.this, iv_qr,"https://files.example/Chatroom/dwnErm.png");
           iv_qr.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View v) {
                   // Fetches a fresh bitmap of the QR image with disk caching turned off, and
                   // saves it once Glide delivers it to the target.
                   Glide.with(PlrzEndActivity.this)
                           .asBitmap() // 指定为Bitmap类型
                           .load("https://files.example/Chatroom/dwnErm.png")
                           .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用缓存
                           .into(new SimpleTarget<Bitmap>() {
                               @Override
                               public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                   // 使用 resource 对象来保存图片
                                   saveImage(resource);
                               }
                           });
                   // Returning false leaves the long press unconsumed, so it is not marked as
                   // handled.
                   return false;
               }
           });
           loadChargeInfo();
    }

    private void loadChargeInfo() {
        String action = "User/GetUserChargeInfo";
        String[] keys ={"MyUserId"};
        List<String> values = new ArrayList<>();
        // Appending an empty string turns the user id into text, since values holds strings.
        values.add(GradeUtils.getUserID()+"");
        PostHttp1(1, action, keys, values);
    }
    private void showDialog() {
        rl_dialog.setVisibility(View.VISIBLE);
    }
    /**
     * type picks the reply branch, and only type 1 is handled here.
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
                        if(result!=null&&!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 1) {
                                    // getInt throws a JSONException when Tag is missing or not a
                                    // number; the exception is only logged, so nothing is shown.
                                    if (jsonObject.getInt("Tag") == 1) {
                                        // optDouble gives NaN when Data is absent or not numeric,
                                        // and NaN < 6 is false, so no dialog appears. For example,
                                        // Data 5.5 shows the dialog, while 6 or 10 does not.
                                        double Data = jsonObject.optDouble("Data");
                                        if (Data<6){
                                            showDialog();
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
                        // The same toast shows for any request error, and any open loading
                        // indicator is closed.
                        ToastUtils.showLong("网络错误，请重试");
                        Util.dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Event({R.id.btn_confirm, R.id.ll_left,R.id.iv_recharge,R.id.iv_close})
    private void click(View view) {
        // Confirm and the back area both leave the screen.
        if (R.id.btn_confirm == view.getId()|| view.getId() == R.id.ll_left) {
           finish();
        }else if (R.id.iv_close == view.getId()){
            rl_dialog.setVisibility(View.GONE);
        }else if (R.id.iv_recharge == view.getId()){
            Intent intent = new Intent(this, RootRechargeActivity.class);
            startActivity(intent);
        }

    }
    private void saveImage(Bitmap image) {
        Random random = new Random();
        // nextInt(10) gives 0 to 9, so there are only ten possible names. Saving under a name
        // already used replaces that file, because FileOutputStream overwrites it.
        String filename = "JPEG_down"+random.nextInt(10)+".jpg";
        // The folder path is the pictures folder's path with "qr" appended directly to the string.
        File storageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "qr");
        boolean success = true;
        //判断文件夹是否存在，如果不存在就新建一个文件夹,
        if (!storageDirectory.exists()) {
            // If the folder cannot be created, success becomes false and nothing is saved or
            // shown.
            success = storageDirectory.mkdirs();
        }
        // 保存文件，上述步骤已经获取到了文件夹,现在只需要把它保存成文件就好了
        if (success) {
            File imageFile = new File(storageDirectory, filename);
            String savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fOUt = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting. The stream is closed before the result
                // is checked, and a false result returns without the scan or the toast.
                boolean written = image.compress(Bitmap.CompressFormat.JPEG, 100, fOUt);
                fOUt.close();
                if (!written) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any write error is only logged, and the method returns without a message.
                return;
            }
            // 保存图片后发送广播通知更新数据库
            galleryAddPic(savedImagePath);
            ToastUtils.showLong("群二维码已保存至相册");
        }
    }

    private void galleryAddPic(String imagePath) {
        // The broadcast asks the media scanner to index the new file so gallery apps can list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }
}
