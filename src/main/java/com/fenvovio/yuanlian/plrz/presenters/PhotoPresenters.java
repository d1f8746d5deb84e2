/*
 * Lets a host screen pick an image from the camera or the gallery, compresses it, and returns the
 * compressed file path to the host. startPhoto or startMultiplePhoto opens a chooser dialog. Its
 * click callback records the chosen action, then either opens PermissionsActivity with request
 * code 0 or launches the camera or gallery intent. The host must forward its onActivityResult
 * here. Code 0 resumes the recorded action, TAKE_PHOTO compresses the captured file, and
 * IMAGE_GALLERY resolves one or many paths. Luban compresses each image and posts the result to
 * myhandler, which stores it in filepath and calls success. onDestroy drops the view and the
 * handler, so callbacks that arrive later deliver nothing.
 */
package com.fenvovio.yuanlian.plrz.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.PermissionsActivity;
import com.fenvovio.yuanlian.utils.MediaStoreUtils;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PhotoPresenters implements FragmentImgDialog.ChooseClickListener {
    /**
     * Supplies Context, Activity and fragments and receives results; onDestroy sets it to null,
     * after which onActivityResult returns at once.
     */
    private IPhotoView context;
    /**
     * Created by takePhoto as the camera's output target and read back when the TAKE_PHOTO result
     * arrives.
     */
    private File file;//拍照路径

    /**
     * Stored in click so that a permission result with request code 0 can resume the same action.
     */
    private int action = 0;//0.拍照，1.相册选取
    /**
     * Set by startPhoto or startMultiplePhoto. It decides whether the gallery intent allows
     * several images and which parser handles the gallery result.
     */
    private boolean isMultiple = false;//是否多选
    /**
     * Request codes differ from 0, the code used for the permission screen, so onActivityResult
     * can tell the three results apart.
     */
    private final int TAKE_PHOTO = 1; //拍照
    private final int IMAGE_GALLERY = 2;//相册
    private PermissionsChecker mPermissionsChecker;
    private final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String filepath;
    /**
     * State of one multi-image batch: compressList holds outputs, checkList the inputs, failCount
     * the errors. The batch is done once outputs plus errors reach the input count.
     */
    private List<String> compressList = null;
    private List<String> checkList = null;
    private int failCount = 0;

    public PhotoPresenters(IPhotoView context) {
        this.context = context;
        mPermissionsChecker = new PermissionsChecker(MyApplication.getInstance());
    }

    /**
     * Single-pick entry point. The dialog lists R.array.pics_choose, and the index of the tapped
     * entry reaches click.
     */
    public void startPhoto() {
        isMultiple = false;
        FragmentImgDialog.create(1, context.getContext().getResources().getStringArray(R.array.pics_choose))
                .setmChooseListener(this)
                .show(context.getFramentManager(), "pics");

    }

    public void startMultiplePhoto() {
        isMultiple = true;
        FragmentImgDialog.create(1, context.getContext().getResources().getStringArray(R.array.pics_choose))
                .setmChooseListener(this)
                .show(context.getFramentManager(), "pics");
    }

    @Override
    public void click(int index, int tag) {
        action = index;
        if (index == 0) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(context.getActivity(), 0, PERMISSIONS);
            } else {
                try {
                    takePhoto();
                } catch (Exception e) {
                    showMissingPermissionDialog();
                }
            }
        } else if (index == 1) {
            if (mPermissionsChecker.lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionsActivity.startActivityForResult(context.getActivity(), 0, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                try {
                    getAlbumPhoto();
                } catch (Exception e) {
                    showMissingPermissionDialog();
                }
            }
        }
    }

    private void getAlbumPhoto() {
        Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent_album.setType("image/*");
        // With this extra the result can carry several images, which getCapturePathFromCameraList
        // reads.
        if (isMultiple)
            intent_album.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Starting from the fragment when one exists sends the result to the fragment's
        // onActivityResult, which must forward it here; otherwise the activity receives it.
        if (context.getFragment() != null) {
            context.getFragment().startActivityForResult(intent_album, IMAGE_GALLERY);
        } else {
            context.getActivity().startActivityForResult(intent_album, IMAGE_GALLERY);
        }
    }

    private void takePhoto() {
        // Checked again because onActivityResult also calls this after the permission screen; if
        // permissions are still missing on M and later, the screen reopens instead of the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            PermissionsActivity.startActivityForResult(context.getActivity(), 0, PERMISSIONS);
            return;
        }
        // The name is the current time in seconds, giving "ApplyAfterSale" + seconds + ".jpg" in
        // the external cache dir. Two shots within the same second reuse that name, so an existing
        // file is deleted first.
        String time = TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond()) + "";
        file = new File(context.getContext().getExternalCacheDir(), "ApplyAfterSale" + time + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        // A failed create is only printed; the camera intent is still sent.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri mUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(context.getActivity(), context.getContext().getPackageName() + ".fileprovider", file);
        } else {
            mUri = Uri.fromFile(file);
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image into file, which is why the
        // TAKE_PHOTO result reads file rather than data.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        if (context.getFragment() != null) {
            context.getFragment().startActivityForResult(openCameraIntent, TAKE_PHOTO);
        } else {
            context.getActivity().startActivityForResult(openCameraIntent, TAKE_PHOTO);
        }
    }

    /***
     * 显示缺失权限提示
     */
    public void showMissingPermissionDialog() {
        // Shown when launching the camera or gallery throws; the positive button opens this app's
        // settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(context.getActivity());
        builder.setTitle("提示");
        builder.setMessage("请在设置->应用管理->代练通->权限管理->打开权限");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startAppSettings();
            }
        });
        builder.show();
    }

    /**
     * 启动应用设置界面
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getContext().getPackageName()));
        context.getContext().startActivity(intent);
    }

    /**
     * Request code 0 comes from PermissionsActivity: result 1 means denied and shows a toast,
     * result 0 means granted and retries the stored action. Camera and gallery results are handled
     * only on RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("requestCode:" + requestCode + "\tresultCode:" + resultCode);
        if (context == null) return;
        if (requestCode == 0) {//权限授予返回
            // A permission result without data is dropped, so even a grant does not resume the
            // action.
            if (data == null) return;
            if (resultCode == 1) {
                ToastUtils.showShort("获取权限失败");
            } else if (resultCode == 0) {
                if (action == 0) {
                    takePhoto();
                } else {
                    getAlbumPhoto();
                }
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == TAKE_PHOTO) {
                    // Null when takePhoto never ran on this instance.
                    if (file == null) return;
                    // Rebuilding a file URI and taking its path yields the absolute path that
                    // Luban loads.
                    Uri uri = Uri.fromFile(file);
                    compressPhoto(uri.getPath());
                } else if (requestCode == IMAGE_GALLERY) {
                    if (isMultiple) {
                        // The list may be null or empty, in which case compressPhotoList returns
                        // without compressing.
                        List<String> listPath = MediaStoreUtils.getCapturePathFromCameraList(context.getContext(), data);
                        compressPhotoList(listPath);
                    } else {
                        String path = MediaStoreUtils.getCapturePathFromCamera(context.getContext(), data);
                        // Holds the source path until the handler replaces it with the compressed
                        // path.
                        filepath = path;
                        compressPhoto(path);
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * success runs there. msg.obj is one path, or a comma-joined list for a batch.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The catch covers a bad cast and anything thrown by the view's success.
                filepath = (String) msg.obj;
                if (context != null) {
                    context.success(filepath);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    };

    /**
     * 压缩照片
     *
     * @param tempCompressImgPath 照片路径
     */
    private void compressPhoto(String tempCompressImgPath) {
        // ignoreBy(100) leaves images of 100 KB or less uncompressed, and outputs go to the
        // directory from getSDcardPath. An error is only printed, so success is not called for a
        // failed single image.
        Luban.with(context.getContext())
                .load(tempCompressImgPath)
                .ignoreBy(100)//是否压缩图片分辨率
                .setTargetDir(MediaStoreUtils.getSDcardPath(context.getContext()))//文件存放的sd卡路径
                .setCompressListener(new OnCompressListener() {//压缩结果回调
                    @Override
                    public void onStart() {
                        LogUtil.e("onStart:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Message message = Message.obtain();
                        message.obj = file.toString();
                        // onDestroy nulls the handler, so a compression that finishes afterwards
                        // posts nothing.
                        if (myhandler != null) {
                            myhandler.sendMessage(message);
                        }
                        LogUtil.e("file:" + file.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("错误信息： " + e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    /**
     * 压缩图片集合
     *
     * @param tempCompressImgPath 图片集合
     */
    private void compressPhotoList(List<String> tempCompressImgPath) {
        // Stored before the empty check so the callbacks compare their counts against this batch's
        // input size.
        checkList = tempCompressImgPath;
        if (tempCompressImgPath == null || tempCompressImgPath.size() == 0) return;
        // Reused and cleared, with failCount reset, so counts from an earlier batch do not finish
        // this one early.
        if (compressList == null) {
            compressList = new ArrayList<>();
        } else {
            compressList.clear();
        }
        failCount = 0;
        Luban.with(context.getContext())
                .load(tempCompressImgPath)
                .ignoreBy(100)//是否压缩图片分辨率
                .setTargetDir(MediaStoreUtils.getSDcardPath(context.getContext()))//文件存放的sd卡路径
                .setCompressListener(new OnCompressListener() {//压缩结果回调
                    @Override
                    public void onStart() {
                        LogUtil.e("onStart:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        compressList.add(file.toString());
                        // success fires only once every input path has ended in an output or an
                        // error. A path that ends in onError adds nothing to compressList.
                        if (compressList.size() + failCount >= checkList.size()) {
                            // Joins the outputs with commas: ["a.jpg", "b.jpg"] becomes
                            // "a.jpg,b.jpg", and a single entry is sent as is.
                            String imgUrl = "";
                            StringBuffer sb = new StringBuffer();
                            if (compressList != null && compressList.size() > 0) {
                                if (compressList.size() == 1) {
                                    imgUrl = compressList.get(0);
                                } else {
                                    for (int i = 0; i < compressList.size(); i++) {
                                        if (i == compressList.size() - 1) {
                                            sb.append(compressList.get(i));
                                        } else {
                                            sb.append(compressList.get(i));
                                            sb.append(",");
                                        }
                                    }
                                    imgUrl = sb.toString();
                                }
                            }
                            Message message = Message.obtain();
                            message.obj = imgUrl;
                            if (myhandler != null) {
                                myhandler.sendMessage(message);
                            }
                            LogUtil.e("file:" + file.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("错误信息： " + e.getMessage());
                        failCount++;
                        // With three inputs, two successes and then one error give 2 + 1 >= 3, so
                        // "x,y" is sent. If every input fails, compressList stays empty, nothing
                        // is sent and success is never called.
                        if (!compressList.isEmpty() && compressList.size() + failCount >= checkList.size()) {
                            Message message = Message.obtain();
                            message.obj = TextUtils.join(",", compressList);
                            if (myhandler != null) {
                                myhandler.sendMessage(message);
                            }
                        }
                    }
                }).launch();    //启动压缩

    }

    /**
     * Call from the host's destroy. Pending messages are removed so success cannot reach a dead
     * view. The presenter cannot be reused afterwards, since the flow methods read context.
     */
    public void onDestroy() {
        context = null;
        mPermissionsChecker = null;
        if (myhandler != null) {
            myhandler.removeCallbacksAndMessages(null);
            myhandler = null;
        }
    }
}
