/*
 * Shows one user's profile page: a header with avatar, avatar frame, name, ID, signature, gender,
 * voice intro, skills, gifts and chat-room entry above a paged list of that user's posts. The
 * "userid" extra picks the user, and an empty one means the signed-in user, which switches the
 * screen into own mode (edit, publish) instead of visitor mode (follow, chat, report, order). Each
 * load goes through a request helper whose int type code selects the branch that fills the views.
 * Changing the avatar chains camera or album, compression, a temporary-credential request, an OSS
 * upload and a profile update, passing filepath and objectkey between steps.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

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
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.adapters.UserMyspaceAdapter;
import com.fenvovio.yuanlian.controller.AudioPlayControl;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IRcPicClickListener;
import com.fenvovio.yuanlian.interfaces.IimLoginView;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.GiftModel;
import com.fenvovio.yuanlian.models.MyspaceModel;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.models.UserInfoAuditStateModel;
import com.fenvovio.yuanlian.models.UserSkillsModel;
import com.fenvovio.yuanlian.presenter.ImLoginPresenter;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.MediaStoreUtils;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.view.RMAutoReplySettingDialog;
import com.fenvovio.yuanlian.view.RMUserInfoSkillListDialog;
import com.fenvovio.yuanlian.view.RoundImageView;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.view.myorder.RMSelectXOrderDialog;
import com.fenvovio.yuanlian.wight.CircleImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *  个人主页
 */
@ContentView(R.layout.activity_user_info)
public class UserInfoAcitvity extends BaseActivity implements FragmentImgDialog.ChooseClickListener, IimLoginView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.iv_right)
    ImageView iv_right;
    @ViewInject(R.id.ll_operate)
    LinearLayout ll_operate;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    /**
     * Header layout inflated in initHeadView and handed to the adapter; the header widgets below
     * are looked up inside it with findViewById instead of being injected, since they are not part
     * of the activity layout.
     */
    private View headerView;
    private View emptyView;
    /**
     * Created at the end of initView and released in onDestroy; the rl_chat branch of clickpup
     * calls its login method before opening a one-to-one chat.
     */
    private ImLoginPresenter imLoginPresenter;
    /**
     * Guards the rl_play row: set true when voice playback starts and back to false in the
     * completion listener or when starting playback throws, so a second tap during playback does
     * nothing.
     */
    private boolean isPlaying = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this existing instance can name a different "userid"; a missing
        // or empty extra falls back to the signed-in user, as in initView.
        if(intent != null){
            otherUserId  =  intent.getStringExtra("userid");
            if(otherUserId == null || Objects.equals("", otherUserId)) {
                otherUserId = GradeUtils.getUserID();
            }
            // Called on every new intent before the profile sections are reloaded, even when the
            // target user is unchanged.
            ImRoomUtils.stopRoomService();

            // Reloads every section for the new user and applies the own-or-other visibility
            // setup again, as initView does.
            boolean own = Objects.equals(otherUserId, GradeUtils.getUserID());
            tv_update_yy.setVisibility(own ? View.VISIBLE : View.GONE);
            rlt_room.setVisibility(own ? View.GONE : View.VISIBLE);
            iv_right.setVisibility(own ? View.VISIBLE : View.GONE);
            tv_update_signature.setVisibility(own ? View.VISIBLE : View.GONE);
            ll_operate.setVisibility(own ? View.GONE : View.VISIBLE);
            iv_lb.setVisibility(own ? View.VISIBLE : View.GONE);
            tv_jb.setVisibility(own ? View.GONE : View.VISIBLE);
            tv_commit.setVisibility(own ? View.VISIBLE : View.GONE);
            tv_update_nickname.setVisibility(own ? View.VISIBLE : View.GONE);
            if (own) {
                getUserInfoAuditState();
            } else {
                userBrowse(otherUserId);
            }
            getUserInfo(otherUserId);
            getUserSkills(otherUserId);
            getUserGift(otherUserId);
            getMyspace();
            getChatroom();
        }
    }

    /**
     * Must run after the adapter is created and after otherUserId is resolved, because it calls
     * adapter.setEmptyView and setHeaderView and reads otherUserId for the own-or-visitor switch.
     */
    private void initHeadView() {
        headerView = View.inflate(this, R.layout.item_cr_userinfo_head, null);
        emptyView =View.inflate(this, R.layout.item_cr_userinfo_empty, null);
        adapter.setEmptyView(emptyView);
        mSVGAKninghtood=(SVGAImageView)headerView.findViewById(R.id.mSVGAKninghtood);
        mTvCopy=(TextView)headerView.findViewById(R.id.tv_copy);
        mTvId=(TextView)headerView.findViewById(R.id.tv_id);
        tv_signature=(TextView)headerView.findViewById(R.id.tv_signature);
        tv_update_signature=(TextView)headerView.findViewById(R.id.tv_update_signature);
        tv_update_nickname=(TextView)headerView.findViewById(R.id.tv_update_nickname);
        tv_name=(TextView)headerView.findViewById(R.id.tv_name);
        tv_jb=(TextView)headerView.findViewById(R.id.tv_jb);
        iv_gender=(ImageView) headerView.findViewById(R.id.iv_gender);
        iv_lb=(ImageView)headerView.findViewById(R.id.iv_lb);
        iv_pic=(RoundImageView)headerView.findViewById(R.id.iv_pic);
        svg_head=(SVGAImageView)headerView.findViewById(R.id.svg_head);
        ll_skill=(LinearLayout)headerView.findViewById(R.id.ll_skill);
        ll_gift=(LinearLayout)headerView.findViewById(R.id.ll_gift);
        rlt_skill=(RelativeLayout)headerView.findViewById(R.id.rlt_skill);
        rlt_gift=(RelativeLayout)headerView.findViewById(R.id.rlt_gift);
        rlt_room=(RelativeLayout)headerView.findViewById(R.id.rlt_room);
        rl_play=(RelativeLayout)headerView.findViewById(R.id.rl_play);
        rlt_yy=(RelativeLayout)headerView.findViewById(R.id.rlt_yy);
        iv_play=(ImageView) headerView.findViewById(R.id.iv_play);
        tv_update_yy=(TextView)headerView.findViewById(R.id.tv_update_yy);
        iv_yyt=(ImageView)headerView.findViewById(R.id.iv_yyt);
        ImageView iv_th = (ImageView)headerView.findViewById(R.id.iv_th);
        tv1=(TextView)headerView.findViewById(R.id.tv1);
        tv2=(TextView)headerView.findViewById(R.id.tv2);
        tv3=(TextView)headerView.findViewById(R.id.tv3);
        rl_enter= (RelativeLayout) headerView.findViewById(R.id.rl_enter);

        // Only the voice-edit link and the chat room entry are switched here; initView sets the
        // remaining own-or-visitor visibilities right after this method returns.
        if(Objects.equals(otherUserId, GradeUtils.getUserID())) {
            tv_update_yy.setVisibility(View.VISIBLE);
            rlt_room.setVisibility(View.GONE);
        }else{
            tv_update_yy.setVisibility(View.GONE);
            rlt_room.setVisibility(View.VISIBLE);
        }

        // Header widgets get the shared clickListener, which forwards to clickpup, so one handler
        // serves both these views and the activity-layout ids named in clickpup's @Event
        // annotation.
        rl_enter.setOnClickListener(clickListener);
        mTvCopy.setOnClickListener(clickListener);
        iv_pic.setOnClickListener(clickListener);
        tv_jb.setOnClickListener(clickListener);
        tv_update_signature.setOnClickListener(clickListener);
        tv_update_nickname.setOnClickListener(clickListener);
        rlt_skill.setOnClickListener(clickListener);
        rlt_gift.setOnClickListener(clickListener);
        tv_update_yy.setOnClickListener(clickListener);
        rl_play.setOnClickListener(clickListener);
        tv_commit.setOnClickListener(clickListener);

        adapter.setHeaderView(headerView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager shopLinearLayoutManager  =new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        String intentUserId = getIntent().getStringExtra("userid");
        // The adapter's second argument is true in own mode, that is when the "userid" extra is
        // missing, empty or equal to the signed-in user's id.
        adapter  = new UserMyspaceAdapter(this, intentUserId == null || Objects.equals("", intentUserId) || Objects.equals(intentUserId, GradeUtils.getUserID()));
        // The type argument selects the action: 1 toggles the like on the post at index group, 2
        // opens its detail, 3 opens the image viewer and 4 reports the post. Types 1, 2 and 4
        // check group against datalist's size before indexing, while type 3 uses group as the
        // starting image index inside data.
        adapter.setItemClick(new IRcPicClickListener<String>() {
            @Override
            public void onItemClick(View view, String bean, int group, int type, List<String> data) {
                if(type == 1){//点赞
                    if (datalist != null && datalist.size() > group) {
                        {
                            // MyPriseFlag 1 means already liked, so the tap sends action 2
                            // (unlike); any other value sends action 1 (like). PostHttp2 updates
                            // the model and its count only when the server answers with Tag 1.
                            if (datalist.get(group).getMyPriseFlag() == 1)
                                doPrise(datalist.get(group), 2);
                            else {
                                doPrise(datalist.get(group), 1);
                            }
                        }
                    }
                }else if(type == 2){//去详情
                    if (datalist != null && datalist.size() > group) { //进详情
                        Intent intent = new Intent(UserInfoAcitvity.this, MySpaceDetailAcitvity.class);
                        intent.putExtra("topicId",  datalist.get(group).getId());
                        // Request code 1212 is shared with the publish screen; onActivityResult
                        // reloads page one of the posts when either screen returns RESULT_OK.
                        startActivityForResult(intent, 1212);
                    }
                }else if(type == 3){// 开启大图模式
                    Intent intent = new Intent(UserInfoAcitvity.this, SeePhotoActivity.class);
                    ArrayList<String> imgs = new ArrayList<>();
                    // The images are copied into an ArrayList because putExtra accepts the
                    // concrete serializable list type, not the List interface.
                    imgs.addAll(data);
                    intent.putExtra("list", imgs);
                    intent.putExtra("index", group);
                    startActivity(intent);
                }else if(type == 4){//举报
                    if (datalist != null && datalist.size() > group) {
                        Intent intent = new Intent(UserInfoAcitvity.this, RoomReportCenterActivity.class);
                        intent.putExtra("userid", String.valueOf(otherUserId));
                        intent.putExtra("topicId", "" + datalist.get(group).getId());
                        startActivity(intent);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(shopLinearLayoutManager);
        recyclerView.setAdapter(adapter);


        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // This activity is the refresh delegate: a pull-down calls
        // onBGARefreshLayoutBeginRefreshing and a pull-up calls
        // onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        /**
         * 设置正在加载更多时不显示加载更多控件
         * @param isShowLoadingMoreView  是否显示加载更多控件
         */
        refreshViewHolder.setPullDownRefreshText("游戏爱好者的社交元宇宙");
        mRefreshLayout.setIsShowLoadingMoreView(false);

        // Must exist before click() runs, since both the camera and the album paths query it.
        mPermissionsChecker = new PermissionsChecker(this);
        otherUserId  =  getIntent().getStringExtra("userid");
        tv_title.setText("个人主页");
        // Resolved before initHeadView, which reads otherUserId for its own-or-visitor check.
        if(otherUserId == null || Objects.equals("", otherUserId)) {
            otherUserId = GradeUtils.getUserID();
        }
        initHeadView();
        // Own mode shows the editing controls and asks for the audit state that decides whether
        // the avatar may be changed; visitor mode shows follow, chat and report controls and
        // records a profile view with userBrowse.
        if(Objects.equals(otherUserId, GradeUtils.getUserID()) ) {
            iv_right.setVisibility(View.VISIBLE);
            tv_update_signature.setVisibility(View.VISIBLE);
            ll_operate.setVisibility(View.GONE);
            iv_lb.setVisibility(View.VISIBLE);
            getUserInfoAuditState();
            tv_jb.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
            tv_update_nickname.setVisibility(View.VISIBLE);
        }else {
            iv_right.setVisibility(View.GONE);
            tv_update_signature.setVisibility(View.GONE);
            ll_operate.setVisibility(View.VISIBLE);
            iv_lb.setVisibility(View.GONE);
            tv_jb.setVisibility(View.VISIBLE);
            tv_commit.setVisibility(View.GONE);
            tv_jb.setVisibility(View.VISIBLE);
            tv_update_nickname.setVisibility(View.GONE);
            userBrowse(otherUserId);
        }
        // The five requests run concurrently and each response fills its own section, so their
        // order here does not matter; click handlers that need userModel or skillList check for
        // null until the matching response has arrived.
        getUserInfo(otherUserId);
        getUserSkills(otherUserId);
        getUserGift(otherUserId);
        getMyspace();
        getChatroom();
        imLoginPresenter  =new ImLoginPresenter(this);
        initPup();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityManager, releases the IM presenter and stops any voice playback
        // started from rl_play before the avatar frame animation is stopped and cleared.
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        if (imLoginPresenter != null) {
            imLoginPresenter.onDestroy();
        }
        AudioPlayControl.getInstance().stop();
        if ( svg_head != null && this.svg_head.isAnimating()) {
            this.svg_head.stopAnimation(true);
        }
        this.svg_head.clear();
    }
    @ViewInject(R.id.rv_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.bgarl_view)
    BGARefreshLayout mRefreshLayout;
    @ViewInject(R.id.tv_commit)
    TextView tv_commit;
    private PopupWindow popupWindow;
    /**
     * Built once from initView and shown as a drop-down under iv_right. Its rl_autoreply entry
     * closes the popup before opening the auto-reply settings dialog, whose callback does nothing
     * here.
     */
    private void initPup() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pup_cr_userinfo_right, null);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        RelativeLayout rl_autoreply=(RelativeLayout)view.findViewById(R.id.rl_autoreply);
        rl_autoreply.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                RMAutoReplySettingDialog.create().setmChooseListener(new RMAutoReplySettingDialog.ChooseClickListener() {
                    @Override
                    public void click() {
                    }
                }).show(getSupportFragmentManager(), "");
            }
        });
    }


    private PermissionsChecker mPermissionsChecker;
    /**
     * Taking a photo needs both storage write and camera permission; the album path checks only
     * READ_EXTERNAL_STORAGE, separately in click().
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Remembers which chooser entry was picked so onActivityResult can retry the same source when
     * PermissionsActivity returns request code 0 with result 0.
     */
    private int action = 0;//0是拍摄照片，1是拿取相册

    /**
     * Called by FragmentImgDialog with the chosen entry: index 0 takes a photo, 1 picks from the
     * album and any other value is ignored; tag is not read. Missing permissions launch
     * PermissionsActivity with request code 0, and onActivityResult resumes through action. An
     * exception while starting the camera or album is reported as a permission problem through
     * showMissingPermissionDialog.
     */
    @Override
    public void click(int index, int tag) {
        action = index;
        switch (index) {
            case 0:
                //拍的照片
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(this, 0, PERMISSIONS);
                } else {
                    try {
                        takePhoto();
                    } catch (Exception e) {
                        showMissingPermissionDialog();
                    }
                }
                break;
            case 1:
                if (mPermissionsChecker.lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionsActivity.startActivityForResult(this, 0, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    try {
                        getAlbumPhoto();
                    } catch (Exception e) {
                        showMissingPermissionDialog();
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Request codes for startActivityForResult; onActivityResult acts on TAKE_PHOTO and
     * IMAGE_GALLERY only when the result is RESULT_OK.
     */
    private final int TAKE_PHOTO = 1;
    private final int IMAGE_GALLERY = 2;
    private final int IMAGE_CROP = 3;

    /**
     * Writes the camera output to a new file in the external cache dir kept in the file field,
     * because onActivityResult reads the picture from that field, not from the returned intent.
     * The permission re-check on API 23 and above also covers calls made from onActivityResult.
     */
    private void takePhoto() {
        Uri mUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 0, PERMISSIONS);
                return;
            }
        }
        // The file name embeds the current time in seconds, so shots in different seconds get
        // different names; a name reused within the same second is deleted and recreated so the
        // camera writes into an empty file.
        String time = "" + TimeUtil.getSecondsFromDate(TimeUtil.getStringDateSecond());
        file = new File(getExternalCacheDir(), "ApplyAfterSale" + time + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {

            e.printStackTrace();
        }
        //将file转为Uri,系统给7.0添加了一个FileProvider(内容提供者)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            mUri = Uri.fromFile(file);
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set the camera writes the full image to mUri, which is why the result
        // intent is not used for the picture.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(openCameraIntent, TAKE_PHOTO);
    }
    /**
     * Explains that a permission is missing and offers one button that opens this app's system
     * settings page through startAppSettings; the other button only closes the dialog.
     */
    public void showMissingPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请在设置->应用管理->元恋->权限管理->打开权限");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startAppSettings();
            }
        });
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme with this app's package name opens the details page of this app
        // rather than the general settings list.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Receives clicks for the activity-layout ids listed here through xUtils event binding and for
     * the header widgets through clickListener; the branches compare view.getId() with each id in
     * turn.
     */
    @Event({R.id.tv_copy,R.id.btn_left, R.id.iv_pic,R.id.tv_update_nickname, R.id.tv_update_signature,R.id.rl_chat,R.id.tv_jb,R.id.rl_follow,R.id.rlt_skill,R.id.rl_play,R.id.tv_commit,R.id.iv_right})
    private void clickpup(View view) {
        if(R.id.tv_copy == view.getId()){
            Util.setClipboard(this, mTvId.getText().toString());
            ToastUtils.showShort(R.string.copy_success);
        }else if (R.id.btn_left == view.getId()) {
            this.finish();
        }  else if (R.id.iv_pic == view.getId()) {
            // Own profile: the chooser is offered only once the audit-state response has set
            // isAuditStatePass, and it then calls back into click(). Another user's profile: the
            // avatar opens full screen once userModel has loaded.
            if(Objects.equals(otherUserId, GradeUtils.getUserID()) ) {//头像
                if(!isAuditStatePass) {
                    ToastUtils.showShort("您的头像正在审核中，无法修改头像");
                }else {
                    FragmentImgDialog.create(1, getResources().getStringArray(R.array.pics_choose)).setmChooseListener(this).show(getSupportFragmentManager(), "pics");
                }
            }else{
                if(this.userModel != null){ //放大图片
                    Intent intent = new Intent(UserInfoAcitvity.this, ImageBrowseAcitvity.class);
                    intent.putExtra("url", "" +this.userModel.getIconUrl());
                    startActivity(intent);
                }
            }
        } else if (R.id.tv_update_signature == view.getId()) {
            showUpdateDialog(1);
        } else if (R.id.tv_update_nickname == view.getId()) {
            showUpdateDialog(2);
        } else if (R.id.rl_chat == view.getId()) {
            // If the presenter reports a login, the chat opens at once; otherwise a loading dialog
            // is shown, and success() below opens the chat while error() shows the message, both
            // dismissing that dialog.
            if(imLoginPresenter.login("")){
                Intent intent = new Intent(this, ChartP2PActivity.class);
                intent.putExtra("userid", "" + otherUserId);
                startActivity(intent);
            }else{
                Util.showDialog(getSupportFragmentManager());
            }
        } else if (R.id.tv_jb == view.getId()) {
            Intent intent = new Intent(this, RoomReportCenterActivity.class);
            intent.putExtra("userid", String.valueOf(otherUserId));
            startActivity(intent);
        }  else if (R.id.rl_follow == view.getId()) { //关注
            if(this.userModel == null) {
                ToastUtils.showShort("用户信息获取失败");
                return;
            }
            // IsFocus 1 means already followed: unfollowing asks for confirmation and sends type
            // 2, while following sends type 1 at once. The type doubles as PostHttp1's response
            // code, whose branches update tv_follow and userModel.
            if(this.userModel.getIsFocus() == 1){  //已经关注了，取消关注
                new MyDialogHint<>().create(1,2020, "请确定是否取消关注该用户", "取消", "确定").
                        setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener<Object>() {
                            @Override
                            public void dialogconfirm(int confirmType, Object map) {
                                UserOperation(2, "" + otherUserId);
                            }

                            @Override
                            public void dialogCancel(int key, Object InputContent) {
                            }
                        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
            }else{
                UserOperation(1, ""+otherUserId);
            }
        }else if (R.id.rlt_skill == view.getId()) { //技能
            if(skillList == null || skillList.size() == 0) {
                ToastUtils.showShort("暂无技能");
                return;
            }
            // Ordering runs through two dialogs, the skill list and then the order kind. Kinds 1
            // and 2 request the fee rate through getadatar with chat room and host set to "0";
            // kind 3 opens the chat-room order screen with request code 100, and its RESULT_OK
            // return finishes this activity in onActivityResult.
            RMUserInfoSkillListDialog.create(this, skillList).setmChooseListener(new RMUserInfoSkillListDialog.ChooseClickListener() {
                @Override
                public void click() {
                    // Blocks ordering from oneself; the check runs in the skill dialog's callback,
                    // so the skill list itself still opens on one's own profile.
                    if(Objects.equals(GradeUtils.getUserID(), otherUserId)){
                        ToastUtils.showLong("自己不能给自己下单");
                        return;
                    }
                    RMSelectXOrderDialog.create().setmChooseListener(new RMSelectXOrderDialog.ChooseClickListener() {
                        @Override
                        public void click(int type) {
                            if(userModel == null) {
                                ToastUtils.showLong("数据错误");
                                return;
                            }
                            if(type == 1) { //陪玩下单
                                getadatar("0", "0", String.valueOf(userModel.getUserId()),1);
                            }else if(type == 2){ // 陪伴下单
                                getadatar("0", "0", String.valueOf(userModel.getUserId()),2);
                            }else if(type == 3){ // 聊天室下单
                                Intent intent = new Intent(UserInfoAcitvity.this, ChartP2PXOrderActivity.class);
                                intent.putExtra("userId", String.valueOf(userModel.getUserId()));
                                intent.putExtra("set", userModel.getSex());
                                startActivityForResult(intent, 100);
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                }
            }).show(getSupportFragmentManager(), "");
        }else if (R.id.tv_update_yy == view.getId()) { //设置语音
            // Only the owner can edit the voice intro; request code 1213 makes onActivityResult
            // reload the user info when the settings screen returns RESULT_OK.
            if(Objects.equals(otherUserId, GradeUtils.getUserID()) ) {
                if(this.userModel == null) {
                    ToastUtils.showShort("用户信息获取失败");
                    return;
                }
                Intent intent = new Intent(UserInfoAcitvity.this, VoiceSettingAcitvity.class);
                intent.putExtra("user", this.userModel);
                startActivityForResult(intent, 1213);
            }
        } else if (R.id.rl_play == view.getId()) { //播放语音
            // Taps are ignored while a recording plays. The play icon, the static waveform image
            // and the SVGA animation switch to the playing state here and are restored in the
            // completion listener.
            if(isPlaying) return;
            if(this.userModel != null && this.userModel.getRecording() != null && this.userModel.getRecording().length() > 0)
            {
                try {
                    isPlaying = true;
                    iv_play.setImageResource(R.mipmap.ic_cr_voice_playing);
                    iv_yyt.setVisibility(View.GONE);
                    mSVGAKninghtood.setVisibility(View.VISIBLE);
                    // The waveform animation is decoded asynchronously from the bundled asset; its
                    // completion handler checks the view for null and starts playing from frame 0.
                    SVGAParser parser = new SVGAParser(this);
                    parser.decodeFromAssets("svga/cr_yyt.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (mSVGAKninghtood != null) {
                                mSVGAKninghtood.setVideoItem(svgaVideoEntity);
                                mSVGAKninghtood.stepToFrame(0, true);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }, new SVGAParser.PlayCallback() {
                        @Override
                        public void onPlay(List<? extends File> list) {


                        }
                    });

                    AudioPlayControl.getInstance().playSeriveFile(this.userModel.getRecording(), this, null, new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer)
                        {
                            isPlaying = false;
                            iv_play.setImageResource(R.mipmap.ic_cr_voice_play);
                            iv_yyt.setVisibility(View.VISIBLE);
                            if (mSVGAKninghtood != null) {
                                mSVGAKninghtood.stopAnimation();
                                mSVGAKninghtood.clear();
                                mSVGAKninghtood.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (IOException e) {
                    // playSeriveFile can throw IOException; the flag is reset so a later tap can
                    // try again, and an error toast is shown.
                    isPlaying=false;
                    e.printStackTrace();
                    ToastUtils.showShort("语音播放异常");
                }
            }else{
                ToastUtils.showShort("暂未设置语音介绍");
            }
        }
        else if(view.getId() == R.id.tv_commit){
            Intent intent = new Intent(UserInfoAcitvity.this, MySpacePublishAcitvity.class);
            startActivityForResult(intent, 1212);
        }
        else if(view.getId() == R.id.iv_right){
            // Shows the popup from initPup anchored below iv_right, which is visible only in own
            // mode.
            popupWindow.showAsDropDown(iv_right);
        }
        else if(view.getId() == R.id.rlt_gift){
            if(this.userModel == null) {
                ToastUtils.showShort("用户信息获取失败");
                return;
            }
            Intent intent = new Intent(UserInfoAcitvity.this, GiftWallAcitvity.class);
            intent.putExtra("userInfo", this.userModel);
            startActivity(intent);
        } else if(view.getId() == R.id.rl_enter){
            // roomId stays -1 until updateChatRoomInfo finds the user inside a room, so a tap
            // opens a room only when the last chat-room response reported one;
            // ActivityManager.removeALLRM runs before the room opens.
            if(roomId != -1) {
                ActivityManager.getInstance().removeALLRM();
                ImRoomUtils.openRoomActivity(this, String.valueOf(roomId), 4);
            }else{
                ToastUtils.showLong("找不到房间");
            }

        }
    }

    /**
     * Target user's id as a string, resolved in initView and onNewIntent with a missing or empty
     * extra falling back to GradeUtils.getUserID(); comparing it with that id decides own mode
     * throughout the class.
     */
    private String otherUserId ="";
    /**
     * Starts false and is set true only by the type 5 response branches of PostHttp1 and
     * PostHttp2; the avatar click reads it before offering the photo chooser.
     */
    private boolean isAuditStatePass = false;

    /**
     * One edit dialog serves two fields: type 1 edits the signature and type 2 the nickname, each
     * prefilled from the header text. Confirm dismisses the dialog and calls setUserInfo with type
     * 3 or 8; an empty nickname is refused with a toast, while an empty signature is sent as it
     * is.
     */
    private void showUpdateDialog(int type) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cr_update_signature, null);
        dialog = new Dialog(this);

        TextView tv_hint1 = dialogView.findViewById(R.id.tv_hint1);
        if(type == 1){
            tv_hint1.setText("个性签名");
        }else  if(type == 2){
            tv_hint1.setText("昵称");
        }
        dialogView.findViewById(R.id.rl_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if(type == 1) {
                    setUserInfo(3, "", "", et_signature.getText().toString().trim());
                }else if(type == 2) {
                    if(Objects.equals("", et_signature.getText().toString().trim())) {
                        ToastUtils.showShort("请输入昵称");
                        return;
                    }
                    setUserInfo(8, et_signature.getText().toString().trim(), "", "");
                }
            }
        });

        dialogView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Assigned before the dialog is shown, and the confirm listener reads it only at click
        // time, so it sees this dialog's field. PostHttp1 type 8 reads it again after the server
        // answers to cache the nickname, so it must still hold the submitted text then.
        et_signature = dialogView.findViewById(R.id.et_signature);
        if(type == 1) {
            et_signature.setText(tv_signature.getText().toString());
        }else if(type == 2){
            et_signature.setText(tv_name.getText().toString());
        }
        dialog.setContentView(dialogView);
        //内容器透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
    @Override
    public void onResume() {

        super.onResume();
        // Resets ImmersionBar on every resume and sets light status bar icons, since
        // statusBarDarkFont is false.
        ImmersionBar
                .with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode:" + requestCode + "\tresultCode:" + resultCode);
        // Routing by request code: 1212 (post detail or publish) reloads posts, 1213 (voice
        // settings) reloads user info, 0 is the permission screen, and TAKE_PHOTO and
        // IMAGE_GALLERY start compression. In the final check, a RESULT_OK or result code 19 not
        // handled above, such as one from the order screen started with 100, finishes this
        // activity.
        if (requestCode == 1212) {
            if (resultCode == RESULT_OK) {
               getMyspace();
            }
        }else if(requestCode == 1213){
            if (resultCode == RESULT_OK) {
               getUserInfo(otherUserId);
            }
        }
        else {
            // PermissionsActivity results must carry an intent, otherwise nothing is done. Result
            // 1 reports a refusal, and result 0 retries the source saved in action.
            if (requestCode == 0) {//权限相关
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
            } else if (resultCode == RESULT_OK) {//获取照片的回调
                if (requestCode == TAKE_PHOTO) {//拍照的回调
                    // The picture is read from the file field set by takePhoto;
                    // Uri.fromFile(...).getPath() yields that file's absolute path for
                    // compression.
                    Uri uri = Uri.fromFile(this.file);
                    compressPhoto(uri.getPath());
                    return;
                } else if (requestCode == IMAGE_GALLERY) {//相册的回调
                    // For the album, the returned URI is resolved to a file path and stored in
                    // filepath, which compressPhoto later replaces with the compressed file's
                    // path.
                    filepath = MediaStoreUtils.getCapturePathFromCamera(this, data);
                    compressPhoto(filepath);
                    return;
                }
            }
            if (resultCode == RESULT_OK ||resultCode==19) {
                finish();
            }
        }
    }

    /**
     * Shared between the avatar upload steps: set to the album path, overwritten with the
     * compressed file path in compressPhoto, and read when GetSTS's onFinished starts ossUpload.
     */
    private String filepath;

    private void compressPhoto(String tempCompressImgPath) {
        // Luban writes the compressed picture to the SD card directory from MediaStoreUtils and
        // skips compression for images below the 100 KB threshold set by ignoreBy. onSuccess
        // switches to the UI thread before storing the output path and requesting upload
        // credentials.
        Luban.with(this).load(tempCompressImgPath).ignoreBy(100).setTargetDir(MediaStoreUtils.getSDcardPath(this)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                LogUtil.e("onStart:");
            }

            @Override
            public void onSuccess(File file) {
                UserInfoAcitvity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filepath = file.getPath();
                        GetSTS();
                    }
                });
                LogUtil.e("file:" + file.toString());
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure only shows a toast; no upload is attempted, and no loading
                // dialog is open at this point.
                ToastUtils.showShort("文件处理异常");
            }
        }).launch();
    }


    /**
     * Camera output target created by takePhoto and read back in onActivityResult for TAKE_PHOTO.
     */
    private File file;
    private EditText et_signature;
    private Dialog dialog;

    @Override
    public ObservableTransformer getObservableTransformer() {
        // Ties the presenter's streams to this activity's DESTROY event through RxLifecycle, the
        // same binding each request helper uses.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void error(String msg, int message) {
        Util.dismissLoading();
        ToastUtils.showLong(msg);
    }

    @Override
    public void success(String msg, int message) {
        Util.dismissLoading();
        Intent intent = new Intent(this, ChartP2PActivity.class);
        intent.putExtra("userid", "" + otherUserId);
        startActivity(intent);
    }

    /**
     * First step of ordering from the skill dialog: shows a loading dialog and sends a GET for the
     * order fee rate with the given room, host and receiving user. GetHttp2 with code 6 handles
     * the answer and, for Tag 1 with a non-empty Data object, calls getCUserInfo with the same
     * receiving user and order kind.
     */
    public void getadatar(String ChatRoomId,String HostUserID,String AcceptUserID,int dlt_type) {
        Util.showDialog(getSupportFragmentManager());
        String uri = "Chatroom/GetOrderFeeRate";
        String keys[] = new String[]{"ChatRoomId", "HostUserID", "AcceptUserID"};
        List<String> values = new ArrayList<>();
        values.add("" + ChatRoomId);
        values.add("" + HostUserID);
        values.add("" + AcceptUserID);
        GetHttp2(6, uri, keys, values,AcceptUserID,dlt_type);
    }

    /**
     * Second step of ordering: POSTs the receiving user's id to fetch that user's info through
     * GetHttp3, passing the order kind and the fee-rate object along.
     */
    public void getCUserInfo(int type,String myuserid,int dlt_type,JSONObject jsonObject) {
        String uri = "User/GetUserDLTInfo";
        String keys[] = new String[]{"UserId"};
        List<String> values = new ArrayList<>();
        values.add(""+myuserid);
        GetHttp3(type, uri, keys, values,dlt_type,jsonObject);
    }

    /**
     * Handles the second ordering response: the loading dialog is dismissed in onNext and onError,
     * and a Tag other than 1 or a parse failure shows a retry toast.
     */
    private void GetHttp3(int type, String uri, String key[], List<String> value,int dlt_type,JSONObject datajson) {
        Observable.getInstance().NewPost(uri, key, value)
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
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                int Tag = jsonObject.getInt("Tag");
                                if (Tag == 1) {
                                    jsonObject.getString("Data");
                                }else{
                                    ToastUtils.showShort("数据错误，请稍后再试");
                                }

                            }catch (Exception e){
                                Util.dismissLoading();
                                e.printStackTrace();
                                ToastUtils.showShort("数据错误，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络异常，请稍后再试");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * GET helper for the ordering flow, in which type 6 is the only response branch. The loading
     * dialog is dismissed in onNext, onError and onComplete, so it closes whether or not the chain
     * into getCUserInfo continues.
     */
    public void GetHttp2(int type, String uri, String key[], List<String> value,String AcceptUserID,int dlt_type) {
        Observable.getInstance().NewGet(uri, key, value)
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
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (type == 6) {
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        String Data = jsonObject.getString("Data");
                                        if(!TextUtils.isEmpty(Data)){
                                            JSONObject jsonObjectnew = new JSONObject(Data);
                                            getCUserInfo(1,AcceptUserID,dlt_type,jsonObjectnew);
                                        }
                                    } else {
                                        // For a Tag other than 1, the server's Message is shown
                                        // when present and non-empty, otherwise a generic order
                                        // error toast.
                                        if(!jsonObject.isNull("Message") && jsonObject.getString("Message").length() > 0) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        }else {
                                            ToastUtils.showShort("下单异常");
                                        }
                                    }
                                }
                            }catch (Exception e){
                                Util.dismissLoading();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.dismissLoading();
                        ToastUtils.showShort("网络错误，请重试");
                    }

                    @Override
                    public void onComplete() {
                        Util.dismissLoading();
                    }
                });
    }


    /**
     * Shared click listener for the header widgets wired in initHeadView; it forwards to clickpup,
     * and as a field initializer it already exists before initView runs.
     */
    private OnMultiClickListener clickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            clickpup(v);
        }
    };

    private BGANormalRefreshViewHolder refreshViewHolder;

    /**
     * Posts shown in the list: replaced by page one and extended by later pages in updateMySpace.
     * The adapter's item callback indexes it by position, so it must be the same list that is
     * passed to adapter.setData.
     */
    private List<MyspaceModel> datalist;
    /**
     * Filled by updateUserSkills; the skill row click refuses to open the dialog while it is null
     * or empty.
     */
    private List<UserSkillsModel> skillList;
    TextView tv_name;
    /**
     * Profile of the target user, replaced by each user-info response; it is null until the first
     * one arrives, and several click branches check for that.
     */
    private OtherSideUserInfoModel userModel;
    @ViewInject(R.id.tv_follow)
    TextView tv_follow;
    TextView tv_signature;
    TextView tv_update_yy;
    TextView tv_jb;
    ImageView iv_gender;

    RoundImageView iv_pic;
    ImageView iv_lb;

    ImageView iv_yyt;
    SVGAImageView svg_head;
    LinearLayout ll_skill;
    LinearLayout ll_gift;
    RelativeLayout  rlt_skill;
    RelativeLayout  rlt_gift;
    RelativeLayout  rlt_room;
    RelativeLayout  rl_play;

    RelativeLayout rlt_yy;
    ImageView iv_play;
    TextView tv_update_nickname;
    TextView tv_update_signature;
    SVGAImageView mSVGAKninghtood;
    TextView  mTvCopy,mTvId;
    private UserMyspaceAdapter adapter;

    TextView tv1;
    TextView tv2;
    TextView tv3;
    /**
     * Id of the chat room the target user is in, or -1 when not in one; set by updateChatRoomInfo
     * and read by the rl_enter click.
     */
    private int roomId = -1;
    RelativeLayout  rl_enter;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout mRefreshLayout) {
        getUserInfo(otherUserId);
        getUserSkills(otherUserId);
        getUserGift(otherUserId);
        getMyspace();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {


        // Loads another page only while records remain: with RecordCount 25 and pageSize 10, pages
        // 2 and 3 load because 1*10 and 2*10 are below 25, then 3*10 = 30 is not, so loading
        // stops. pageSize is used only in this check and is not sent with the request.
        if(RecordCount != 0&&pageIndex*pageSize< RecordCount) {
            Util.showDialog(getSupportFragmentManager());
            // After 200 ms the page index is incremented and the next page requested; 1000 ms
            // later the loading dialog and the load-more state are ended whether or not that page
            // has arrived. Returning true tells the refresh layout that loading more is under way.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex++;
                    getMyspaceAppend();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            {
                                Util.dismissLoading();
                                refreshLayout.endLoadingMore();
                            }
                        }
                    }, 1000);
                }
            }, 200);
            return true;
        }else{
            // 加载完毕后在UI线程结束加载更多
            refreshLayout.endLoadingMore();
            return false;
        }
    }

    /**
     * Requests the target user's profile as seen by the signed-in user; GetHttp1 code 3 passes the
     * answer to updateOtherSideUser and ends the pull-down refresh.
     */
    private void getUserInfo(String OtherSideUserId) {
        String uri = "User/GetUserChatInfo";
        String keys[] = new String[]{"UserId", "OtherSideUserId"};
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(GradeUtils.getUserID()));
        values.add(String.valueOf(OtherSideUserId));
        GetHttp1(3, uri, keys, values);
    }

    /**
     * Requests the target user's skills; GetHttp1 code 4 stores them in skillList and rebuilds the
     * skill icons.
     */
    private void getUserSkills(String OtherSideUserId) {
        String uri = "Skill/GetUserSkills";
        String keys[] = new String[]{"UserId"};
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(OtherSideUserId));
        GetHttp1(4, uri, keys, values);
    }


    /**
     * POSTs for the target user's received gifts, sending both the viewer's and the target's ids;
     * PostHttp1 code 9 rebuilds the gift icons.
     */
    private void getUserGift(String OtherSideUserId) {
        String uri = "Gift/GetGiftSumWeekPriceTopInfo";
        String keys[] = new String[]{"MyUserId", "TargetUserId"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(String.valueOf(OtherSideUserId));
        PostHttp1(9, uri, keys, values);
    }


    /**
     * Code 10 has no branch in PostHttp1, so the response body is ignored and only a network error
     * reaches the user, as a toast.
     */
    private void userBrowse(String OtherSideUserId) { //用户浏览记录统计，浏览其他用户的个人首页时就统计1，浏览自己则不统计
        String uri = "User/UserBrowse";
        String keys[] = new String[]{"UserId", "AccessUserId", "Type"};
        List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID());
        values.add(String.valueOf(OtherSideUserId));
        values.add("1");
        PostHttp1(10, uri, keys, values);
    }

    /**
     * Paging state for the post list: pageIndex is the page last requested, starting at 1;
     * RecordCount is the Total from the last response; pageSize is the page size assumed by the
     * load-more check.
     */
    private int pageIndex = 1;
    private int RecordCount=0;
    private int pageSize= 10;

    /**
     * Resets pageIndex to 1 before requesting, which makes updateMySpace replace datalist instead
     * of appending; used at start, on pull-down, after a new intent and when a post screen returns
     * RESULT_OK.
     */
    private void getMyspace() {
        pageIndex = 1;
        String uri = "PersonalSpace/GetTopicList";
        String keys[] = new String[]{"MyUserId", "UserId","PageIndex"};
        List<String> values = new ArrayList<>();
        values.add(""+ GradeUtils.getUserID());
        values.add(""+ otherUserId);
        values.add(""+ pageIndex);
        PostHttp1(6, uri, keys, values);
    }
    /**
     * POSTs for the target user's current chat room; PostHttp1 code 7 passes the answer to
     * updateChatRoomInfo, which sets roomId and the entry texts.
     */
    private void getChatroom() {
        String uri = "User/GetChatroom";
        String keys[] = new String[]{"MyUserId", "UserId"};
        List<String> values = new ArrayList<>();
        values.add(""+ GradeUtils.getUserID());
        values.add(""+ otherUserId);
        PostHttp1(7, uri, keys, values);
    }



    /**
     * Sends a like (type 1) or an unlike (any other type) for one post. The fixed 1 fills the
     * server's Type field, and Action carries 1 or 2; the same number becomes PostHttp2's response
     * code, so the model changes in the right direction.
     */
    private void doPrise(MyspaceModel model, int type) {
        String uri = "PersonalSpace/DoPrise";
        String keys[] = new String[]{"UserId", "KeyId", "Type","Action"};
        List<String> values = new ArrayList<>();
        values.add(""+ GradeUtils.getUserID());
        values.add(""+ model.getId());
        values.add("1");
        if(type == 1){
            values.add("1");
            PostHttp2(1, uri, keys, values, model);
        }else{
            values.add("2");
            PostHttp2(2, uri, keys, values, model);
        }

    }
    /**
     * Requests the page at pageIndex, which onBGARefreshLayoutBeginLoadingMore has already
     * incremented; it shares response code 6 with getMyspace, and updateMySpace appends because
     * pageIndex is then above 1.
     */
    private void getMyspaceAppend() {
        String uri = "PersonalSpace/GetTopicList";
        String keys[] = new String[]{"MyUserId", "UserId","PageIndex"};
        List<String> values = new ArrayList<>();
        values.add(""+ GradeUtils.getUserID());
        values.add(""+ otherUserId);
        values.add(""+ pageIndex);
        PostHttp1(6, uri, keys, values);
    }

    /**
     * Follows (type 1) or unfollows (type 2) focusUserID behind a loading dialog; type is sent as
     * the server's Type and also used as PostHttp1's response code.
     */
    private void UserOperation(int type,String focusUserID){
        Util.showDialog(getSupportFragmentManager());

        String uri = "User/FocusOnUser";
        String keys[] = new String[]{"UserID", "FocusUserID", "Type"};
        List<String> values = new ArrayList<>();
        values.add("" + GradeUtils.getUserID());
        values.add("" + focusUserID);
        values.add("" + type);
        PostHttp1(type, uri, keys, values);
    }

    /**
     * Every call sends all five fields, with the unchanged ones as empty strings and Sex always
     * empty. The type is used only as PostHttp1's response code, which picks the toast and the
     * follow-up, such as caching the nickname or the head URL.
     */
    private void setUserInfo(int type,String nickname,String IconUrl,String uSign){ //type 3设置签名 4设置头像地址 8设置昵称

        Util.showDialog(getSupportFragmentManager());

        String uri = "User/SetUserInfoRZ";
        String keys[] = new String[]{"UserID","NickName", "IconUrl", "uSign","Sex"};
        List<String> values = new ArrayList<>();
        values.add("" + GradeUtils.getUserID());
        values.add(nickname);
        values.add(IconUrl);
        values.add(uSign);
        values.add("");
        PostHttp1(type, uri, keys, values);
    }

    //检查用户自己信息审核状态
    private void getUserInfoAuditState() {
        // Asks for the audit state of the signed-in user's profile; it is called only in own mode,
        // where otherUserId equals that user's id, and PostHttp1 code 5 sets isAuditStatePass from
        // the answer.
        String url = "User/GetUserInfoAudit";

        String keys[] = new String[]{"UserID","Type"};
        List<String> values = new ArrayList<>();
        values.add(""+ otherUserId);
        values.add("1");

        PostHttp1(5, url, keys, values);
    }

    /**
     * GET helper for the user-info (3) and skills (4) requests. Responses whose Tag is not 1 are
     * ignored; for code 3 the pull-down refresh is ended on success, on a parse error and on a
     * network error.
     */
    public void GetHttp1(int type, String uri, String key[], List<String> value) {
        Observable.getInstance().NewGet(uri, key, value)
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
                                if (type == 3) {
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        updateOtherSideUser(jsonObject);
                                        mRefreshLayout.endRefreshing();
                                    }
                                } else if (type == 4) {
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        updateUserSkills(jsonObject);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                if(type == 3)
                                mRefreshLayout.endRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(type == 3) {
                            mRefreshLayout.endRefreshing();
                        }
                        Util.dismissLoading();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * POST helper shared by most requests, with type picking the response branch: 1 follow, 2
     * unfollow, 3 signature, 4 avatar, 5 audit state, 6 posts, 7 chat room, 8 nickname, 9 gifts. A
     * code without a branch, such as 10 from userBrowse, ignores the body. A network error shows a
     * retry toast and dismisses the loading dialog for every code, background loads included.
     */
    public void PostHttp1(int type, String uri, String key[], List<String> value) {
        Observable.getInstance().NewPost(uri, key, value)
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
                                if (type == 1) {
                                    Util.dismissLoading();
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        ToastUtils.showLong("关注成功!");
                                        tv_follow.setText("已关注");
                                        // userModel is updated in place so the next follow tap
                                        // picks the other action; the user info is then reloaded
                                        // to refresh the rest of the header.
                                        userModel.setIsFocus(1);
                                        getUserInfo(otherUserId);
                                    } else {
                                        ToastUtils.showLong("关注失败!");
                                    }
                                } else if(type == 2) {
                                    Util.dismissLoading();
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        ToastUtils.showLong("取消关注成功!");
                                        tv_follow.setText("关注");
                                        userModel.setIsFocus(0);
                                        getUserInfo(otherUserId);
                                    } else {
                                        ToastUtils.showLong("取消关注失败!");
                                    }
                                }else if(type == 3) {
                                    Util.dismissLoading();
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        ToastUtils.showLong("修改签名成功!");
                                        getUserInfo(otherUserId);
                                    } else {
                                        ToastUtils.showLong("修改签名失败!");
                                    }
                                }else if(type == 4) {
                                    Util.dismissLoading();
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        ToastUtils.showLong("头像已提交审核，审核通过后会更新头像!");
                                        // Caches the avatar URL built from objectkey, which
                                        // ossUpload set before it called setUserInfo with type 4,
                                        // and reloads the user info.
                                        DemoCache.setHeadUrl("https://img001.media-cdn.example/"+objectkey);
                                        getUserInfo(otherUserId); //刷新用户信息
                                    } else {
                                        ToastUtils.showLong("头像修改失败!");
                                    }
                                }else if(type == 5) {
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                       String dataStr = jsonObject.getString("Data");
                                       // On Android, org.json's getString returns the text "null"
                                       // for a JSON null, so both cases count as passed; otherwise
                                       // any status other than 0 sets the flag, and status 0
                                       // leaves it unchanged.
                                       if(dataStr == null || Objects.equals(dataStr, "null")) {
                                            isAuditStatePass = true;
                                       }else{
                                           UserInfoAuditStateModel model = GsonTools.changeGsonToBean(dataStr, UserInfoAuditStateModel.class);
                                           if(model != null && model.getStatus() != 0)
                                           isAuditStatePass = true;
                                       }
                                    }
                                }else if(type == 6){ //查看用户的空间动态
                                    // The same response text is parsed again for updateMySpace,
                                    // which reads Data and Total; replacing or appending depends
                                    // on pageIndex at the moment the answer arrives.
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        updateMySpace(new JSONObject(result));
                                    }
                                }else if(type == 7){ //查看用户所在的聊天室
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        updateChatRoomInfo(new JSONObject(result));
                                    }
                                }else if(type == 8) {
                                    Util.dismissLoading();
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        ToastUtils.showLong("修改昵称成功!");
                                        // Caches the text still in the edit dialog's field, not a
                                        // value from the response.
                                        DemoCache.setNick(et_signature.getText().toString().trim());
                                        getUserInfo(otherUserId);
                                    } else {
                                        // A failed rename shows the server's Message when present,
                                        // otherwise a generic failure toast.
                                        if(!jsonObject.isNull("Message")) {
                                            ToastUtils.showShort(jsonObject.getString("Message"));
                                        }else
                                            ToastUtils.showShort("修改昵称失败");
                                    }
                                }
                                else if(type==9){
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        updateUserGift(jsonObject);
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            catch (Exception e){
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

    /**
     * getJSONObject throws JSONException when a key is missing, and PostHttp1 catches and prints
     * it. optInt returns 0 for a missing IsInChatRoom, which takes the not-in-room branch.
     * Example: Data {"IsInChatRoom":0,"AuthedCnt":12} sets roomId to -1, and the entry reads chat
     * room with 12 people.
     */
    private void updateChatRoomInfo( JSONObject jsonObject)throws Exception{
        if (jsonObject.getJSONObject("Data") != null) {
            // Only when IsInChatRoom is 1 are roomId and the room name taken. Otherwise the entry
            // shows the count of authorised users and roomId is reset to -1.
            if(jsonObject.getJSONObject("Data").optInt("IsInChatRoom") == 1) { // 是否在聊天室中

                if (jsonObject.getJSONObject("Data").getJSONObject("ChatRoomInfo") != null) {
                    String name = jsonObject.getJSONObject("Data").getJSONObject("ChatRoomInfo").optString("ChatRoomName");
                    roomId = jsonObject.getJSONObject("Data").getJSONObject("ChatRoomInfo").optInt("Id");

                    tv1.setText(name);
                    tv2.setText("等你哦");
                    tv3.setText("");
                }
            }else{
                roomId = -1;
                int AuthedCnt = jsonObject.getJSONObject("Data").optInt("AuthedCnt"); // 已有大神
                tv1.setText("聊天室");
                tv2.setText("已有大神");
                tv3.setText(AuthedCnt+"人");
            }
        }
    }

    /**
     * POST helper used by doPrise; the post model is passed through so the response can update it
     * in place. Code 1 marks the post liked and adds one to its count, and code 2 clears the flag
     * and subtracts one unless the count is already 0, so the count does not go below 0 here. The
     * whole adapter is redrawn after either.
     */
    public void PostHttp2(int type, String uri, String key[], List<String> value, MyspaceModel model) {
        Observable.getInstance().NewPost(uri, key, value)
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
                                if (type == 1) {
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        model.setMyPriseFlag(1);
                                        model.setPriseCnt(model.getPriseCnt()+1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showLong("点赞失败!");
                                    }
                                } else if(type == 2) {
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        model.setMyPriseFlag(0);
                                        if(model.getPriseCnt() > 0)
                                        model.setPriseCnt(model.getPriseCnt()-1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showLong("取消点赞失败!");
                                    }
                                }else if(type == 3) {
                                    Util.dismissLoading();
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        ToastUtils.showLong("修改签名成功!");
                                        getUserInfo(otherUserId);
                                    } else {
                                        ToastUtils.showLong("修改签名失败!");
                                    }
                                }else if(type == 4) {
                                    Util.dismissLoading();
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        ToastUtils.showLong("头像已提交审核，审核通过后会更新头像!");
                                        getUserInfo(otherUserId);
                                    } else {
                                        ToastUtils.showLong("头像修改失败!");
                                    }
                                }else if(type == 5) {
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        String dataStr = jsonObject.getString("Data");
                                        if(dataStr == null || Objects.equals(dataStr, "null")) {
                                            isAuditStatePass = true;
                                        }else{
                                            UserInfoAuditStateModel userInfoAuditState = GsonTools.changeGsonToBean(dataStr, UserInfoAuditStateModel.class);
                                            if(userInfoAuditState != null && userInfoAuditState.getStatus() != 0)
                                            isAuditStatePass = true;
                                        }
                                    }
                                }else if(type == 6){ //查看用户的空间动态
                                    int Tag = jsonObject.getInt("Tag");
                                    if (Tag == 1) {
                                        updateMySpace(new JSONObject(result));
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            catch (Exception e){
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

    /**
     * 更新动态列表
     *
     * @throws Exception
     */
    private void updateMySpace(JSONObject jsonObject) throws Exception {

        String Data = jsonObject.getString("Data");
        // Total is the overall number of posts used by the load-more check; it is read before Data
        // is parsed, so a response without Total throws and leaves the list unchanged.
        RecordCount = jsonObject.getInt("Total");
        List<MyspaceModel> datalistc = GsonTools.fromJsonArray(Data, MyspaceModel.class);
        // A null parse result returns early, leaving the list and the refresh state as they were.
        if (datalistc == null) return;
        // Page one replaces the list reference, dropping earlier pages, and later pages append:
        // page 1 with 10 items and then page 2 with 5 leaves 15 items.
        if(pageIndex == 1)
            datalist = datalistc;
        else{
            if(datalist == null) {
                datalist = new ArrayList<>(0);
            }
            datalist.addAll(datalistc);
        }
        adapter.setData(datalist);
        adapter.notifyDataSetChanged();
        mRefreshLayout.endRefreshing();
    }
    /**
     * 更新用户技能
     */
    private void updateUserSkills(JSONObject jsonObject) throws Exception {
        String Data = jsonObject.getString("Data");
        // skillList is stored before rendering so the skill dialog sees the same list as the
        // icons; a null parse result hides the skill row through updateSkill.
        skillList = GsonTools.fromJsonArray(Data, UserSkillsModel.class);
        updateSkill(skillList);
    }

    /**
     * 更新用户收的礼物
     */
    private void updateUserGift(JSONObject jsonObject) throws Exception {
        String Data = jsonObject.getString("Data");
        // This local list shadows the datalist field, so gift data never touches the post list.
        List<GiftModel> datalist = GsonTools.fromJsonArray(Data, GiftModel.class);
        updateGift(datalist);
    }

    /// <summary>
    /// 更新其他用户的信息。
    /// </summary>
    private void updateOtherSideUser(JSONObject jsonObject) throws JSONException {

        String Data = jsonObject.getString("Data");
        // userModel is replaced by the parsed model before the null check, and a null result
        // leaves the header texts as they were.
        this.userModel = GsonTools.changeGsonToBean(Data, OtherSideUserInfoModel.class);
        // 一次性填充所有数据。
        if (this.userModel != null) {
            // The numeric user id stands in as the display name when the nickname is null or
            // empty.
            if (this.userModel.getNickname() != null && !this.userModel.getNickname().equals("")) {
                tv_name.setText( "" + this.userModel.getNickname());

            } else {
                tv_name.setText( "" + this.userModel.getUserId());
            }
            mTvId.setText( "" + this.userModel.getUserId());
            tv_signature.setText("" + this.userModel.getSign());
            LoadLocalImageUtil.setUrlImg_Activity_erro(this, iv_pic, this.userModel.getIconUrl(), R.mipmap.cm_default_icon);
            // The avatar frame id is looked up in PropCacheUtils and the result treated as an SVGA
            // URL; a null lookup hides the frame view, and a malformed URL is only logged.
            try {
                loadSvga(svg_head, PropCacheUtils.getCacheValue(userModel.getAvatarFrame()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The voice row is shown to visitors only when a recording exists; in own mode this
            // method does not touch its visibility.
            if(!Objects.equals(GradeUtils.getUserID(), otherUserId)) {
                if(this.userModel != null && this.userModel.getRecording() != null && this.userModel.getRecording().length() > 0)
                    rlt_yy.setVisibility(View.VISIBLE);
                else
                    rlt_yy.setVisibility(View.GONE);
            }

            // Sex 1 and 0 pick their icons, and any other value hides the icon with INVISIBLE,
            // which keeps its space in the layout.
            if (this.userModel != null && this.userModel.getSex() == 1) {
                iv_gender.setImageResource(R.mipmap.ic_cr_male);
            } else if (this.userModel != null && this.userModel.getSex() == 0) {
                iv_gender.setImageResource(R.mipmap.room_set_ic0);
            } else {
                iv_gender.setVisibility(View.INVISIBLE);
            }
            if(userModel.getIsFocus() == 1)
                tv_follow.setText("已关注");
            else
                tv_follow.setText("关注");
        }
    }

    /**
     * Shows the frame view only for a non-null path. new URL throws MalformedURLException for an
     * invalid path before any decoding starts; on a successful decode the previous animation is
     * stopped, the new item set and played from frame 0, while decode errors are ignored.
     */
    private void loadSvga(SVGAImageView svg_head, String s) throws MalformedURLException {
        if (s == null) {
            svg_head.setVisibility(View.GONE);
        }else{
            svg_head.setVisibility(View.VISIBLE);
        }
        String path = s;
        if (path != null) {
            SVGAParser parser = new SVGAParser(this);
            parser.decodeFromURL(new URL(path), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svg_head.stopAnimation(true);
                    svg_head.setVideoItem(videoItem);
                    svg_head.stepToFrame(0, true);
                }
                @Override
                public void onError() {
                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                }
            });
        }
    }

    /**
     * Rebuilds the skill icons from scratch, and removeAllViews first keeps repeated loads from
     * stacking icons. Only game ids 100, 156, 107 and 124 have an icon; a skill with any other id
     * adds no view, yet the row stays visible whenever the list is non-empty.
     */
    public void updateSkill(List<UserSkillsModel> datalist) throws Exception {
        ll_skill.removeAllViews();
        if (datalist != null && datalist.size() > 0) {
            rlt_skill.setVisibility(View.VISIBLE);
            for (UserSkillsModel bean : datalist) {
                int resours = 0;
                if (Objects.equals(bean.getGameID(), 100)) {
                    resours = R.mipmap.ic_game_lol;
                } else if (Objects.equals(bean.getGameID(), 156)) {
                    resours = R.mipmap.ic_game_lolsy;
                } else if (Objects.equals(bean.getGameID(), 107)) {
                    resours = R.mipmap.ic_game_wzry;
                } else if (Objects.equals(bean.getGameID(), 124)) {
                    resours = R.mipmap.ic_game_hpjy;
                }

                View view = LayoutInflater.from(this).inflate(R.layout.item_user_info_skill, null);
                CircleImageView iv_pic = view.findViewById(R.id.iv_pic);
                if (resours != 0) {
                    iv_pic.setImageResource(resours);
                    ll_skill.addView(view);
                }
            }
        }else{
            rlt_skill.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the gift icons, one per gift image URL, using the skill item layout. A null or
     * empty list leaves the row empty, and this method does not change the gift row's visibility.
     */
    public void updateGift(List<GiftModel> datalist) throws Exception {
        ll_gift.removeAllViews();
        if (datalist != null && datalist.size() > 0) {
            for (GiftModel bean : datalist) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_user_info_skill, null);
                CircleImageView iv_pic = view.findViewById(R.id.iv_pic);
                ImageLoadUtils.loadImageCache(this, bean.getImgUrl(), iv_pic);
                ll_gift.addView(view);
            }
        }

    }


    private void getAlbumPhoto() {
        Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent_album.setType("image/*");
        startActivityForResult(intent_album, IMAGE_GALLERY);
    }

    /**
     * Object key of the latest avatar upload, set in ossUpload and read by PostHttp1 code 4 to
     * cache the new head URL.
     */
    private String objectkey;
/**
 * Rebuilt in GetSTS with fresh temporary credentials for each upload, and read by ossUpload.
 */
OSSClient oss;
    /****
     * 请求服务器获取STS临时密钥
     *
     */
    private void GetSTS() {
        // xUtils calls onFinished after either onSuccess or onError, so the client is built and
        // the upload started there, and only when no error was recorded and a body arrived. The
        // body must be a JSON object with AccessKeyId, AccessKeySecret and SecurityToken; a parse
        // failure is only logged, with no toast.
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
                ToastUtils.showShort("图片上传失败，请重新上传");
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
                try {
                    if (!hasError && result != null) {
                        JSONObject object = new JSONObject(result);
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider
                                (object.getString("AccessKeyId"), object.getString("AccessKeySecret"), object.getString("SecurityToken"));

                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(8); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数
                        // ossUpload reads the oss field, so it has to be called after this
                        // assignment, as on the next line.
                        oss = new OSSClient(MyApplication.getInstance(), Constants.OSS_ENDPOINT, credentialProvider, conf);
                        ossUpload(filepath);//上传
                    }
                } catch (JSONException jsonE) {
                    jsonE.printStackTrace();
                }catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /// 上传头像图片
    public void ossUpload(String strPath) {
        // 构造上传请求
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // strPath must contain a "."; the extension, for example ".jpg" from "/a/b.jpg", sets the
        // content type and ends the object key. Without a dot, lastIndexOf returns -1 and
        // substring(-1) throws.
        objectMetadata.setContentType(Util.getcontentType(strPath.substring(strPath.lastIndexOf("."))));
        // The key is the avatar prefix, today's date folder, the user id and the current time in
        // milliseconds followed by the extension, so uploads by different users do not share a key.
        objectkey = "Progress/Chatroom/Avatar/" + TimeUtil.getNowDate_yyyyMMdd() + "/" + GradeUtils.getUserID() + "_" + System.currentTimeMillis() + strPath.substring(strPath.lastIndexOf("."));
        // Uploads the local file at strPath into the "dltfile01" bucket under objectkey.
        PutObjectRequest put = new PutObjectRequest("dltfile01", objectkey, strPath);
        put.setMetadata(objectMetadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The loading dialog opened here is closed by onFailure or, after a successful upload, by
        // PostHttp1's type 4 branch answering setUserInfo.
        Util.showDialog(getSupportFragmentManager());
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // On success the public URL built from objectkey is submitted through setUserInfo
                // with type 4, and the header picks it up from the user-info reload that follows.
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                //此处更新头像审核方法
                setUserInfo(4, "", "https://img001.media-cdn.example/"+objectkey,"");
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure closes the loading dialog, logs the client or service error details
                // and asks the user to upload again; nothing is retried here beyond the client's
                // own configured retries.
                Util.dismissLoading();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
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

}
