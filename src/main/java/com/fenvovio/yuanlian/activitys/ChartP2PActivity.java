/*
 * Drives a one-to-one chat screen with one peer. The peer's user id arrives in the "userid" extra
 * and is mapped to an IM account id, which scopes every send, every history load and the filter on
 * incoming messages. History pages, both users' profiles, in-progress orders and text sends go
 * through the IChatPresenter, which reports back through the IChatView callbacks implemented here.
 * Gift, account, audio and image messages are built here and sent straight through the SDK's
 * MsgService, and incoming messages arrive over the EventBus into the list that backs
 * CharListeAdapter. The hold-to-talk button drives AudioRecorder through the IAudioRecordCallback
 * methods, and camera or gallery picks pass through a permission screen, onActivityResult and
 * Luban compression before being sent as images.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiftAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiveGitfMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomAccountAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TreasureChestMsg;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.charrm.CharListeAdapter;
import com.fenvovio.yuanlian.controller.AudioPlayControl;
import com.fenvovio.yuanlian.fragments.P2pOrderFragment;
import com.fenvovio.yuanlian.models.ImLogoutModel;
import com.fenvovio.yuanlian.models.LocalGameModel;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.models.P2pMsgSet;
import com.fenvovio.yuanlian.models.RoomOrderPlaceMode;
import com.fenvovio.yuanlian.models.RoomUserInfo;
import com.fenvovio.yuanlian.models.UserSkillsModel;
import com.fenvovio.yuanlian.presenter.ChatPresener;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.MediaStoreUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.view.RMLocalAccountManagerDialog;
import com.fenvovio.yuanlian.view.RoomGiftGridDialog;
import com.fenvovio.yuanlian.view.SvgaPlayer;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.view.myorder.RMSelectXOrderDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * : 功能描述:
 * 私聊页面
 */
@ContentView(R.layout.activity_rm_char_p2p)
public class ChartP2PActivity extends com.fenvovio.yuanlian.activitys.BaseActivity implements com.fenvovio.yuanlian.interfaces.IChatView, IAudioRecordCallback, CharListeAdapter.IconGetter, FragmentImgDialog.ChooseClickListener {
    //最近联系人未读消息
    private int unread;
    /**
     * Message list shared with CharListeAdapter and drawn by a reversed layout manager, so index 0
     * sits at the bottom of the screen. The last entry is the anchor handed to getHistory when
     * pulling for older pages. successHistory may replace this reference with the presenter's own
     * list, so any later reassignment must be pushed back with adapter.setData.
     */
    private List<IMMessage> list = new ArrayList<>();
    @ViewInject(R.id.msg_list)
    public RecyclerView msg_list;
    @ViewInject(R.id.refreshLayout)
    com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;
    @ViewInject(R.id.view01)
    View view0;
    @ViewInject(R.id.editTextMessage)
    EditText editTextMessage;
    @ViewInject(R.id.textMessageLayout)
    RelativeLayout messageInputBar;
    /**
     * Created in initView before the first history request; every data load and text send goes
     * through it.
     */
    private com.fenvovio.yuanlian.interfaces.IChatPresenter chatPresenter;
    @ViewInject(R.id.title)
    TextView title;
    /**
     * Peer user id from the launching intent; imAccountId is the IM account derived from it
     * through GradeUtils and is used as the session id for all messages here.
     */
    private String userid = "";
    private String imAccountId = "";
    /**
     * Peer profile, null until getUserInfoSuccess. Order, account and gift actions depend on it,
     * and the adapter reads it through getOtherUser.
     */
    private OtherSideUserInfoModel roomUserInfo;
    private RoomUserInfo myRoomUserInfo;
    /**
     * Created lazily on the first press of the record button, so onPause and onDestroy check it
     * for null before use.
     */
    protected com.netease.nimlib.sdk.media.record.AudioRecorder audioMessageHelper;
    @ViewInject(R.id.buttonTextMessage)
    ImageView switchToTextButtonInInputBar;
    @ViewInject(R.id.buttonAudioMessage)
    ImageView switchToAudioButtonInInputBar;
    @ViewInject(R.id.textMessageLayout)
    RelativeLayout textMessageLayout;
    @ViewInject(R.id.layoutPlayAudio)
    FrameLayout audioAnimLayout;
    @ViewInject(R.id.audioRecord)
    Button audioRecordBtn;
    @ViewInject(R.id.timer_tip)
    TextView timerTip;
    @ViewInject(R.id.timer_tip_container)
    LinearLayout timerTipContainer;
    @ViewInject(R.id.timer)
    Chronometer time;
    private CharListeAdapter adapter;
    /**
     * Backs the camera and gallery permission checks in click and takePhoto.
     */
    private com.fenvovio.yuanlian.utils.PermissionsChecker mPermissionsChecker;   // 权限检测器
    /**
     * Checked together before the camera opens: storage for the capture file and the camera
     * itself.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request code for the runtime microphone and storage request in initPermission, matched in
     * onRequestPermissionsResult.
     */
    private static int REQUEST_PERMISSION = 1;
    /**
     * Camera output file; onSaveInstanceState keeps its path across recreation so onActivityResult
     * can still find the photo.
     */
    private File file;//拍照返回的图片file
    /**
     * Request codes that tell camera and gallery results apart in onActivityResult. The permission
     * screen uses 0 and the order screen uses 100, so these must stay distinct from both.
     */
    private final int TAKE_PHOTO = 1;
    private final int IMAGE_GALLERY = 2;
    private String filepath;//相册图片路径
    /**
     * Last picker choice (0 camera, 1 gallery), remembered so a granted permission result can
     * resume the same action.
     */
    private int action = 0;
    /**
     * Set once a gift animation from unread history has played, so later history pages don't play
     * another.
     */
    private boolean isFirstShow = false;
    /**
     * started is set by onRecordStart and cleared in onEndAudioRecord; cancelled tracks whether
     * the finger is in the cancel zone; touched is true between DOWN and UP or CANCEL.
     */
    private boolean started = false;// 是否已经开始录音
    private boolean cancelled = false;// 麦克风滑动手势的位置是否取消状态
    private boolean touched = false;// 是否处于按住说话状态（通过有无接受到DOWN事件判断）
    private boolean isKeyboardShowed = true; // 是否显示输入法
    /**
     * Passed to AudioRecorder as its maximum recording length; reaching it triggers
     * onRecordReachedMaxTime.
     */
    private int audioRecordMaxTime = 10;
    //订单
    @ViewInject(R.id.rl_order)
    RelativeLayout rl_order;
    @ViewInject(R.id.vp_order)
    ViewPager vp_order;
    @ViewInject(R.id.ll_point)
    LinearLayout ll_point;
    /**
     * Index of the selected order page, updated by the page-change listener.
     */
    private int curPageIndex;//当前页的位置
    private List<UserSkillsModel> orderList = null;
    /**
     * Indicator views under the order pager, one per order. The selected index is painted in the
     * highlight colour and the rest in grey.
     */
    private List<View> pointView = new ArrayList<>();
    @ViewInject(R.id.ll_order)
    LinearLayout ll_order;
    @ViewInject(R.id.rl_svga)
    View rl_svga;
    /**
     * Created for the first gift that plays and released in onDestroy.
     */
    private SvgaPlayer svgaPlayer;

    /**
     * Sets up the screen in a fixed order: bus registration, list and adapter, pull-to-refresh,
     * then the presenter and its four initial loads. The refresh listener only uses chatPresenter
     * when a pull happens, so the presenter must exist before the user can pull.
     */
    @Override
    protected void initView(Bundle saveInstanceState) {
        mPermissionsChecker = new com.fenvovio.yuanlian.utils.PermissionsChecker(this);
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.setStatusBarView(this, view0);
        userid = getIntent().getStringExtra("userid");
        // Every send, filter and chatting-account call below uses this derived account, not the
        // raw user id.
        imAccountId = com.fenvovio.yuanlian.utils.GradeUtils.useridIdToAccountId(userid);
        // Unread count passed by the caller; successHistory scans that many leading entries of a
        // loaded page for an incoming gift to animate.
        unread = getIntent().getIntExtra("unread", 0);
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turns off the cross-fade that the default animator plays when a row changes.
        itemAnimator.setSupportsChangeAnimations(false);
        msg_list.setItemAnimator(itemAnimator);
        //聊天列表
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        ((LinearLayoutManager) layoutManager).setStackFromEnd(true);
        // The adapter receives this same list instance, and this activity as its IconGetter, so
        // rows can read both users' profiles once they load.
        adapter = new CharListeAdapter(list, this);
        adapter.setIconGetter(this);
        msg_list.setLayoutManager(layoutManager);
        msg_list.setAdapter(adapter);
        msg_list.setHasFixedSize(true);
        msg_list.setFocusable(false);
        //刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // The last entry (the oldest loaded) anchors the next page. With an empty list
                // null is passed, which is the same request as the first load.
                IMMessage msg = null;
                if (list != null && list.size() > 0) {
                    msg = list.get(list.size() - 1);
                }
                chatPresenter.getHistory(msg);
            }
        });
        chatPresenter = new ChatPresener(this, imAccountId);
        //获取本地历史记录
        chatPresenter.getHistory(null);
        //获取对方用户信息
        chatPresenter.getUserInfo(userid);
        //获取当前用户信息
        chatPresenter.getdata();
        //获取进行中的订单
        chatPresenter.getOrderInProgressList(com.fenvovio.yuanlian.utils.GradeUtils.getUserID(), userid);
        // Starts in text mode: the switch-to-audio button shows and the switch-to-text button is
        // hidden.
        switchToTextButtonInInputBar.setVisibility(View.GONE);
        switchToAudioButtonInInputBar.setVisibility(View.VISIBLE);
        //初始化录音按钮
        initAudioRecordButton();
        initPermission();
        // Asks for the soft keyboard on the text box as soon as the screen is set up.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextMessage, 0);
    }

    /**
     * Receives batches of new messages posted under the "p2pMessage" tag. Only messages whose
     * session id equals this peer's account are appended, so a batch that mixes several chats adds
     * just this chat's messages. Each appended gift message also starts its animation, and the
     * list scrolls to position 0, the bottom.
     */
    @Subscriber(tag = "p2pMessage")
    public void p2pMsgSubscriber(P2pMsgSet p2pMsgSet) {
        Log.e("------", "---------------Subscriber");
        if (p2pMsgSet.getMessages() != null) {
            for (IMMessage msg : p2pMsgSet.getMessages()) {
                if (Objects.equals(imAccountId, msg.getSessionId())) {
                    adapter.addToEnd(msg);
                    msg_list.scrollToPosition(0);
                    if (msg.getAttachment() != null && msg.getAttachment() instanceof GiftAttachment) {
                        playGift(msg);
                    }
                }
            }
        }
    }

    /**
     * Closes the chat whenever an ImLogoutModel event is posted on the bus.
     */
    @Subscriber
    public void logoutMessage(ImLogoutModel logoutMessage) {
        finish();
    }


    /**
     * Collects RECORD_AUDIO and WRITE_EXTERNAL_STORAGE when they are not granted and asks for them
     * in one request. Below API 23 nothing is added, so no runtime request is made.
     */
    private void initPermission() {
        //判断是否有录音权限
        PackageManager pkgManager = getPackageManager();
        boolean audioSatePermission = pkgManager.checkPermission(Manifest.permission.RECORD_AUDIO, this.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        List<String> per = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!audioSatePermission) per.add(Manifest.permission.RECORD_AUDIO);
        }
        //判断是否有存储权限
        boolean writeSatePermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!writeSatePermission)
                per.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Nothing is requested when both are already granted.
        if (per.size() > 0) {
            String[] arrs = new String[per.size()];
            per.toArray(arrs);
            ActivityCompat.requestPermissions(this, arrs, REQUEST_PERMISSION);
        }
    }

    /**
     * Shows one long toast for each denied entry of this request; other request codes go straight
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (REQUEST_PERMISSION == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (Objects.equals(permissions[i], Manifest.permission.RECORD_AUDIO)) {
                        ToastUtils.showLong("禁用麦克风权限将无法发送语音信息");
                    } else if (Objects.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtils.showLong("禁用存储权限将无法发送语音信息");
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Hold-to-talk handling. DOWN creates the recorder if needed and starts recording. MOVE
     * switches the cancel hint as the finger leaves or re-enters the button zone. UP or CANCEL
     * ends the recording and discards it if the finger was in the cancel zone at release.
     */
    private void initAudioRecordButton() {
        audioRecordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touched = true;
                    initAudioRecord();
                    onStartAudioRecord();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    touched = false;
                    onEndAudioRecord(isCancelled(v, event));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touched = true;
                    cancelAudioRecord(isCancelled(v, event));
                }
                // Returning false also lets the button's own touch handling run.
                return false;
            }
        });
    }

    /**
     * Ignores moves before onRecordStart has fired. It only updates the tip when the zone actually
     * changes, so a stream of MOVE events doesn't rewrite the tip on every event.
     */
    private void cancelAudioRecord(boolean cancel) {
        if (!started) {
            return;
        }
        // no state change
        if (cancelled == cancel) {
            return;
        }
        cancelled = cancel;
        updateTimerTip(cancel);
    }

    /**
     * Counts the touch as a cancel when the raw point is left or right of the button, or more than
     * 40 px above its top; a point below the button never cancels. Example: a button top at screen
     * y 1000 gives a threshold of 960, so rawY 950 cancels and rawY 970 does not.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] -
                40) {
            return true;
        }
        return false;
    }

    /**
     * started is only set later, in onRecordStart. cancelled is reset here so a new press never
     * inherits the previous cancel state.
     */
    private void onStartAudioRecord() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        cancelled = false;
    }

    /**
     * One recorder instance is kept for the activity's lifetime, with this activity receiving its
     * callbacks.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(this, RecordType.AAC, audioRecordMaxTime, this);
        }
    }


    /**
     * Replaces the text box with the hold-to-talk button, hides the keyboard and swaps which mode
     * button is visible.
     */
    private void switchToAudioLayout() {
        editTextMessage.setVisibility(View.GONE);
        audioRecordBtn.setVisibility(View.VISIBLE);
        hideInputMethod();
        switchToAudioButtonInInputBar.setVisibility(View.GONE);
        switchToTextButtonInInputBar.setVisibility(View.VISIBLE);
    }

    /**
     * 切换到文字输入栏
     * <p>
     * needShowInput 是否需要显示输入法
     */
    private void switchToTextLayout(boolean needShowInput) {
        audioRecordBtn.setVisibility(View.GONE);
        editTextMessage.setVisibility(View.VISIBLE);
        switchToTextButtonInInputBar.setVisibility(View.GONE);
        switchToAudioButtonInInputBar.setVisibility(View.VISIBLE);
        // Shows the input bar again. The keyboard is only hidden when needShowInput is false; it
        // is never opened here.
        messageInputBar.setVisibility(View.VISIBLE);
        if (!needShowInput) {
            hideInputMethod();
        }
    }

    /**
     * Closes the keyboard and takes focus off the text box.
     */
    private void hideInputMethod() {
        com.fenvovio.yuanlian.utils.Util.closeKeyBoard(this, editTextMessage);
        editTextMessage.clearFocus();
    }


    /**
     * Empty hook called from setListener; the refresh listener itself is set in initView.
     */
    protected void initRefresh() {
    }

    /**
     * While the screen is in front, marks this peer as the open P2P chat with the message service;
     * onPause clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).reset().statusBarDarkFont(true).init();
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).setChattingAccount(imAccountId, SessionTypeEnum.P2P);
    }

    @Override
    protected void setListener() {
        initRefresh();
    }

    @Override
    protected void processLogic(Bundle saveInstanceState) {

    }

    /**
     * When the screen leaves the foreground, clears the open chat session. If a recorder exists,
     * it ends any recording as cancelled so a half-finished clip isn't sent.
     */
    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        if (audioMessageHelper != null) {
            onEndAudioRecord(true);
        }
    }

    @Event(value = {R.id.buttonAudioMessage, R.id.buttonSendMessage, R.id.ll_account, R.id.ll_pic, R.id.buttonTextMessage, R.id.ll_order, R.id.ll_left, R.id.ll_gift, R.id.refreshLayout, R.id.right_title, R.id.ll_more})
    private void onmclick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            // Order dialog: types 1 and 2 ask the presenter for order data of that type, and type
            // 3 opens ChartP2PXOrderActivity with request code 100. All three need the peer
            // profile and stop with an error toast until it has loaded.
            case R.id.ll_order:
                // 选择约单方式
                RMSelectXOrderDialog.create().setmChooseListener(new RMSelectXOrderDialog.ChooseClickListener() {
                    @Override
                    public void click(int type) {
                        if (roomUserInfo == null) {
                            ToastUtils.showLong("数据错误");
                            return;
                        }
                        if (type == 1) {
                            chatPresenter.getadatar("0", "0", String.valueOf(roomUserInfo.getUserId()), 1);
                        } else if (type == 2) {
                            chatPresenter.getadatar("0", "0", String.valueOf(roomUserInfo.getUserId()), 2);
                        } else if (type == 3) {
                            Intent intent = new Intent(ChartP2PActivity.this, ChartP2PXOrderActivity.class);
                            intent.putExtra("userId", String.valueOf(roomUserInfo.getUserId()));
                            intent.putExtra("set", roomUserInfo.getSex());
                            startActivityForResult(intent, 100);
                        }
                    }
                }).show(getSupportFragmentManager(), "");
                break;

            // Tapping the message area closes the keyboard.
            case R.id.refreshLayout:
                hideInputMethod();
                break;
            case R.id.right_title:
                Intent intent = new Intent(ChartP2PActivity.this, OrderInProgressAcitvity.class);
                intent.putExtra("userId", userid);
                startActivity(intent);
                break;
            case R.id.buttonAudioMessage:
                switchToAudioLayout();
                break;
            case R.id.buttonTextMessage:
                switchToTextLayout(true);
                break;
            case R.id.buttonSendMessage:
                //存储消息
                String message = editTextMessage.getText().toString();
                // The raw text is sent with any surrounding spaces; only input that is all
                // whitespace is rejected. The box is cleared in success, not here.
                if (TextUtils.isEmpty(message.trim())) {
                    ToastUtils.showLong("发送内容不能为空!");
                    return;
                }
                chatPresenter.send(imAccountId, message);
                break;

            case R.id.ll_gift:
                sendGift();
                break;
            // The chosen saved account is sent as a custom message; the dialog's type argument is
            // ignored.
            case R.id.ll_account:
                RMLocalAccountManagerDialog.create().setmChooseListener(new RMLocalAccountManagerDialog.ChooseClickListener() {
                    @Override
                    public void click(LocalGameModel bean, int type) {
                        sendAccount(bean);
                    }
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.ll_pic:
                // Photo source dialog; the choice comes back through click(type, position).
                FragmentImgDialog.create(1, getResources().getStringArray(R.array.pics_choose)).setmChooseListener(ChartP2PActivity.this).show(getSupportFragmentManager(), "pics");
                break;
        }
    }

    /**
     * 发送账号
     *
     * @param bean
     */
    private void sendAccount(LocalGameModel bean) {
        // Every field of the chosen account is copied into the attachment before the peer is
        // checked; without a peer profile nothing is sent.
        RoomAccountAttachment roomAccountAttachment = new RoomAccountAttachment();
        roomAccountAttachment.setId(bean.getId());
        roomAccountAttachment.setAccount(bean.getAccount());
        roomAccountAttachment.setGame(bean.getGame());
        roomAccountAttachment.setGameId(bean.getGameId());
        roomAccountAttachment.setGameImage(bean.getGameImage());
        roomAccountAttachment.setPt(bean.getPt());
        roomAccountAttachment.setZone(bean.getZone());
        roomAccountAttachment.setUserId(bean.getUserId());
        if (roomUserInfo == null) {
            ToastUtils.showLong("数据错误");
            return;
        }
        // The recipient account is derived again from the peer profile's numeric id instead of
        // reusing imAccountId.
        final IMMessage accountMessage = MessageBuilder.createCustomMessage(com.fenvovio.yuanlian.utils.GradeUtils.useridIdToAccountId(String.valueOf(roomUserInfo.getUserId())), SessionTypeEnum.P2P, roomAccountAttachment);
        Map<String, Object> remote = new HashMap<>();
        // Attaches an empty remote extension map.
        accountMessage.setRemoteExtension(remote);//可选
        // The message joins the list only after the server accepts it; failure or an exception
        // shows a toast and leaves the list unchanged.
        NIMClient.getService(MsgService.class).sendMessage(accountMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Recreates the backing list if it is null and rebinds the adapter to it before
                // appending.
                if (list == null) {
                    list = new ArrayList<>();
                    adapter.setData(list);
                }
                editTextMessage.setText("");
                adapter.addToEnd(accountMessage);
                msg_list.scrollToPosition(0);
            }

            @Override
            public void onFailed(int i) {
                com.fenvovio.yuanlian.utils.ToastUtils.showLong("发送失败");
            }

            @Override
            public void onException(Throwable throwable) {
                com.fenvovio.yuanlian.utils.ToastUtils.showLong("发送失败");
            }
        });
    }

    //创建订单后发个消息给对方
    @Subscriber(tag = "room_oder_ok_p2p")
    public void roomOderok(RoomOrderPlaceMode s) {
        // Sends a fixed text through the presenter to the account derived from the peer profile,
        // so getUserInfoSuccess must have stored roomUserInfo before this event arrives.
        chatPresenter.sendOrderMsg(GradeUtils.useridIdToAccountId(String.valueOf(roomUserInfo.getUserId())), "我已经给您发布了一个指定内部订单哦，需前往代练通--接单首页（对应游戏）--内部订单接手！");
    }


    /**
     * Presenter callback for getadatar results; nothing is done with them on this screen.
     */
    @Override
    public void getadatarSuccess(String msg, String dltuserName, org.json.JSONObject message, int type) throws JSONException {

    }


    /**
     * Builds the recipient list for the gift dialog: one entry describing the peer when its
     * profile has loaded, otherwise an empty list. This local list hides the message-list field of
     * the same name.
     */
    private void sendGift() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        if (roomUserInfo != null) {
            HashMap<String, Object> infoMap = new HashMap<>();
            infoMap.put("url", roomUserInfo.getIconUrl());
            infoMap.put("name", roomUserInfo.getNickname());
            infoMap.put("nick", roomUserInfo.getNickname());
            infoMap.put("id", imAccountId);
            infoMap.put("userId", userid);
            list.add(infoMap);
        }
        // Only the GiveGitfMsg is used; the type and TreasureChestMsg arguments are ignored.
        RoomGiftGridDialog.create(list).setmChooseListener(new RoomGiftGridDialog.ChooseClickListener() {
            @Override
            public void click(int type, GiveGitfMsg gitfMsg, TreasureChestMsg chestMsg) {
                sendGiftMsg(gitfMsg);
            }
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Builds a GiftAttachment from the dialog choice, with this user as giver and the peer as
     * recipient, and sends it to the peer's derived account.
     */
    private void sendGiftMsg(GiveGitfMsg gitfMsg) {
        GiftAttachment myCustomAttachment = new GiftAttachment();
        myCustomAttachment.setGiftName(gitfMsg.getGiftName());
        // The gift count must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before anything is sent.
        int num = Integer.parseInt(gitfMsg.getNumber());
        myCustomAttachment.setSize(num);
        myCustomAttachment.setRecipient(String.valueOf(roomUserInfo.getUserId()));
        myCustomAttachment.setGiver(com.fenvovio.yuanlian.utils.GradeUtils.getUserID());
        myCustomAttachment.setSpecialEffects(gitfMsg.getSpecialEffects());
        myCustomAttachment.setGiftIcon(gitfMsg.getGiftIcon());
        myCustomAttachment.setDiamondsNumber(gitfMsg.getDiamondsNumber());
        myCustomAttachment.setGiftId(gitfMsg.getGiftId());
        final IMMessage giftMessage = MessageBuilder.createCustomMessage(GradeUtils.useridIdToAccountId(String.valueOf(roomUserInfo.getUserId())), SessionTypeEnum.P2P, myCustomAttachment);
        Map<String, Object> remote = new HashMap<>();
        giftMessage.setRemoteExtension(remote);
        // On success the gift is appended and its effect played locally, the same handling
        // p2pMsgSubscriber gives to received gifts.
        NIMClient.getService(MsgService.class).sendMessage(giftMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (list == null) {
                    list = new ArrayList<>();
                    adapter.setData(list);
                }
                editTextMessage.setText("");
                adapter.addToEnd(giftMessage);
                msg_list.scrollToPosition(0);
                playGift(giftMessage);
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showLong("发送失败");
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showLong("发送失败");
            }
        });
    }

    /**
     * Presenter callback after a text send succeeds: clears the input, appends the sent message
     * and scrolls to the bottom.
     */
    @Override
    public void success(String msg, IMMessage message) {
        if (list == null) {
            list = new ArrayList<>();
            adapter.setData(list);
        }
        editTextMessage.setText("");
        adapter.addToEnd(message);
        msg_list.scrollToPosition(0);
    }


    /**
     * Stores the peer profile and shows its nickname as the title, or the numeric user id when the
     * nickname is null or empty. The order entry appears only when getIsSkillEnable() is 1 and is
     * never hidden again here. The full rebind lets rows pick up the peer through getOtherUser.
     */
    @Override
    public void getUserInfoSuccess(String msg, OtherSideUserInfoModel message) {
        if (message != null) {
            roomUserInfo = message;
            if (message.getNickname() != null && !Objects.equals("", message.getNickname())) {
                title.setText(message.getNickname());
            } else {
                title.setText("" + message.getUserId());
            }
            adapter.notifyDataSetChanged();
            if (message.getIsSkillEnable() == 1) {
                ll_order.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Stores this user's profile and rebinds rows so they can read it through getMyUserInfo.
     */
    @Override
    public void getMyUserInfoSuccess(String msg, RoomUserInfo message) {
        myRoomUserInfo = message;
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty order list leaves the order bar hidden. Otherwise the pager gets one page
     * per order and starts at page 0, and the indicator row is rebuilt from scratch with the first
     * dash highlighted. Example: three orders give three dashes, the first highlighted and two
     * grey, until onPageSelected moves the highlight.
     */
    @Override
    public void getOrderInProgressListSuccess(String msg, List<UserSkillsModel> order) {
        if (order == null || order.size() == 0) {
            return;
        } else {
            rl_order.setVisibility(View.VISIBLE);

            orderList = order;
            vp_order.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), order));
            vp_order.addOnPageChangeListener(new OrderViewPagerOnPageChangeListener());
            curPageIndex = 0;
            vp_order.setCurrentItem(0);

            pointView.clear();
            ll_point.removeAllViews();
            for (int i = 0; i < orderList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_cr_point, null);
                TextView tv_line = view.findViewById(R.id.tv_line);
                if (i == 0) {
                    tv_line.setBackgroundColor(getResources().getColor(R.color.color_8B3BFC));
                } else {
                    tv_line.setBackgroundColor(getResources().getColor(R.color.color_E8E8E8));
                }
                pointView.add(view);
                ll_point.addView(view);
            }
        }
    }


    /**
     * Handles each history page. The first page (list empty) replaces the list with the result and
     * scrolls to the bottom now and again 1 s later through mHandler; later pages are appended
     * after the existing entries. An empty page turns off pull-to-refresh, which ends paging.
     */
    @Override
    public void successHistory(String msg, List<IMMessage> message) {
        // Sets the open chat session again, but only while resumed, so a page that arrives after
        // onPause doesn't reopen it.
        if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).setChattingAccount(imAccountId, SessionTypeEnum.P2P);
        }
        // The argument is the delay in milliseconds before the refresh indicator closes.
        refreshLayout.finishRefresh(1);
        if (message == null || message.size() == 0) {
            refreshLayout.setEnableRefresh(false);
            return;
        }
        refreshLayout.setEnableRefresh(true);
        boolean isstart = true;
        if (list != null && list.size() == 0) {
            isstart = false;
            list = message;
        } else {
            list.addAll(message);

        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        if (!isstart) {
            msg_list.scrollToPosition(0);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
        List<IMMessage> toPlayGiftList = new LinkedList<>();
        IMMessage giftMsg = null;
        // Scans indices 0 to unread-1 for incoming gift messages, and the last match in that range
        // wins. Example: unread 3 with incoming gifts at indices 0 and 2 plays the one at index 2.
        // The scan is skipped while fewer than unread messages are loaded, and isFirstShow limits
        // this path to one animation per screen.
        if (unread > 0 && list.size() >= unread) {
            for (int i = 0; i < unread; i++) {
                IMMessage msg2 = list.get(i);
                if (msg2.getDirect() == MsgDirectionEnum.In) {
                    if (msg2.getAttachment() instanceof GiftAttachment) {
                        giftMsg = msg2;
                    }
                }
            }
            //播放动画
            if (!isFirstShow) {
                if (giftMsg != null) {
                    isFirstShow = true;
                    playGift(giftMsg);
                }
            }
        }
    }

    /**
     * The message must carry a GiftAttachment or the cast throws; each caller either checks for
     * one or builds one. The player is created on rl_svga the first time, then each gift's id and
     * effect are handed to put.
     */
    private void playGift(IMMessage message) {
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        if (svgaPlayer == null) {
            svgaPlayer = SvgaPlayer.create(getActivity(), rl_svga);
        }
        svgaPlayer.put(attachment.getGiftId(), attachment.getSpecialEffects());
    }


    /**
     * Stops the refresh indicator and shows the presenter's error text.
     */
    @Override
    public void successFail(String msg) {
        refreshLayout.finishRefresh(1);
        ToastUtils.showLong("" + msg);
    }

    /**
     * On each DOWN anywhere in the window, hides the keyboard when the touch lands outside the
     * input bar. The event is then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(textMessageLayout, ev)) {
                hideInputMethod();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses strict comparisons, so a touch exactly on an edge counts as outside. Example: a bar at
     * left 0, top 1800, width 1080 and height 120 spans y 1800 to 1920, so a DOWN at y 1500
     * returns true and hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        int[] l = {0, 0}; // 坐标
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom); // 点击落在输入栏外时隐藏输入法
    }


    /**
     * Exposes this activity as the RxAppCompatActivity that IChatView asks for.
     */
    @Override
    public RxAppCompatActivity getActivity() {
        return this;
    }

    /**
     * Releases what the screen acquired: the bus subscription, the ActivityManager entry, any
     * voice playback, the recorder and the gift player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().removeActivity(this);
        AudioPlayControl.getInstance().stop();
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }
        if (svgaPlayer != null) svgaPlayer.onDestroy();
    }

    /**
     * successHistory posts what 1 with a 1 s delay to scroll to the bottom again; it does nothing
     * while the adapter is empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (adapter.itemCount() > 0) msg_list.scrollToPosition(0);
            }
        }
    };

    @Override
    public void onRecordReady() {
    }

    /**
     * Marks recording as started even if the finger has already lifted; the pressed look, tip and
     * timer only show while touched is still true.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        //未按住时不更新录音界面
        if (!touched) {
            return;
        }
        audioRecordBtn.setText("松开  结束");
        audioRecordBtn.setBackgroundResource(R.mipmap.nim_message_input_edittext_box_pressed);
        updateTimerTip(false);
        playAudioRecordAnim();
    }

    /**
     * A finished recording becomes an audio message to this peer, carrying the length reported by
     * the recorder.
     */
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {

        final IMMessage audioMessage = MessageBuilder.createAudioMessage(imAccountId, SessionTypeEnum.P2P, audioFile, audioLength);
        sendMessage(audioMessage);
    }

    /**
     * Non-image messages appear at once, before the server answers; images only appear once the
     * send succeeds, in appendPushConfigAndSend. In both cases updateShowTimeItem runs on the
     * message before it is appended.
     */
    private void sendMessage(final IMMessage audioMessage) {
        appendPushConfigAndSend(audioMessage);
        if (audioMessage.getMsgType().getValue() != MsgTypeEnum.image.getValue()) {
            List<IMMessage> addedListItems = new ArrayList<>(1);
            addedListItems.add(audioMessage);
            adapter.updateShowTimeItem(addedListItems, false, true);
            adapter.addToEnd(audioMessage);
            msg_list.scrollToPosition(0);
        }

    }


    /**
     * Sends with the resend flag false. On success only image messages are added, because
     * sendMessage has already shown the others. Failures only toast, so an audio message that is
     * already shown stays in the list.
     */
    private void appendPushConfigAndSend(final IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (message.getMsgType().getValue() == MsgTypeEnum.image.getValue()) {
                    List<IMMessage> addedListItems = new ArrayList<>(1);
                    addedListItems.add(message);
                    adapter.updateShowTimeItem(addedListItems, false, true);
                    adapter.addToEnd(message);
                    msg_list.scrollToPosition(0);
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showLong("发送失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showLong("发送失败");
            }
        });
    }

    /**
     * Reports a failure only while a recording is marked started; onEndAudioRecord clears that
     * flag first, so failures after release stay silent.
     */
    @Override
    public void onRecordFail() {
        if (started) {
            ToastUtils.showShort("录音失败，请重试");
        }
    }

    @Override
    public void onRecordCancel() {
    }

    /**
     * 发送图片消息
     */
    private void sendImageMsg(final File file) {
        // The file's own name is used as the image message's display name.
        final IMMessage message = MessageBuilder.createImageMessage(imAccountId, SessionTypeEnum.P2P, file, file.getName());
        sendMessage(message);
    }

    /**
     * cancel true shows the release-to-cancel text on a red background; false shows the slide-up
     * hint with no background.
     */
    private void updateTimerTip(boolean cancel) {
        if (cancel) {
            timerTip.setText("松开手指，取消发送");
            timerTipContainer.setBackgroundResource(R.drawable.nim_cancel_record_red_bg);
        } else {
            timerTip.setText("手指上滑，取消发送");
            timerTipContainer.setBackgroundResource(0);
        }
    }

    /**
     * Shows the overlay and restarts the chronometer from zero. stopAudioRecordAnim hides it and
     * resets the base so the next start begins at 0 again.
     */
    private void playAudioRecordAnim() {
        audioAnimLayout.setVisibility(View.VISIBLE);
        time.setBase(SystemClock.elapsedRealtime());
        time.start();
    }

    private void stopAudioRecordAnim() {
        audioAnimLayout.setVisibility(View.GONE);
        time.stop();
        time.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Hides the recording overlay and asks whether to send. Confirming passes the recorder's own
     * argument back into handleEndRecord; cancelling does nothing more.
     */
    @Override
    public void onRecordReachedMaxTime(final int i) {
        stopAudioRecordAnim();
        new MyDialogHint<>().create(1, 1, "录音达到最大时间，是否发送？", "提示", "确认", "取消").setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
            @Override
            public void dialogconfirm(int type, Object o) {
                audioMessageHelper.handleEndRecord(true, i);
            }

            @Override
            public void dialogCancel(int type, Object o) {

            }
        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    /**
     * Clears started before completing, so a later onRecordFail stays quiet. cancel true discards
     * the clip and false completes it for sending. audioMessageHelper must already exist.
     */
    private void onEndAudioRecord(boolean cancel) {
        started = false;
        audioMessageHelper.completeRecord(cancel);
        audioRecordBtn.setText("按住 说话");
        audioRecordBtn.setBackgroundResource(R.mipmap.nim_message_input_edittext_box);
        stopAudioRecordAnim();
    }

    /**
     * Own avatar comes from GradeUtils. The two profile getters below return null until their
     * loads finish, so adapter code must allow for that.
     */
    @Override
    public String getOwnIcon() {
        return com.fenvovio.yuanlian.utils.GradeUtils.getImHeadurl();
    }

    @Override
    public OtherSideUserInfoModel getOtherUser() {
        return roomUserInfo;
    }

    @Override
    public RoomUserInfo getMyUserInfo() {
        return myRoomUserInfo;
    }

    /**
     * FragmentImgDialog callback: type 0 opens the camera and type 1 the gallery. Each goes
     * through PermissionsActivity (request code 0) first when a permission is missing. The choice
     * is stored in action so onActivityResult can resume it after a grant, and an exception while
     * launching leads to the settings dialog.
     */
    @Override
    public void click(int type, int position) {
        action = type;
        if (type == 0) {//拍照
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 0, PERMISSIONS);
            } else {
                try {
                    takePhoto();
                } catch (Exception e) {
                    showMissingPermissionDialog();
                }
            }
        } else if (type == 1) {//图库
            if (mPermissionsChecker.lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionsActivity.startActivityForResult(this, 0, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                try {
                    getAlbumPhoto();
                } catch (Exception e) {
                    showMissingPermissionDialog();
                }
            }

        }
    }

    /**
     * 相册取图片
     */
    private void getAlbumPhoto() {
        // Asks a content picker for any image; the result comes back under IMAGE_GALLERY.
        Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent_album.setType("image/*");
        startActivityForResult(intent_album, IMAGE_GALLERY);
    }

    /**
     * 调用照相机
     */
    private void takePhoto() {
        // Checks permissions again on API 23 and up, because onActivityResult calls this directly
        // after a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 0, PERMISSIONS);
                return;
            }
        }
        // Names the capture file after the current time in seconds, inside the external cache
        // directory; an existing file with that name is deleted first.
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
        Uri mUri;
        // From API 24 a file Uri can't be handed to another app, so a FileProvider content Uri is
        // built with the package name plus ".fileprovider" as authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            mUri = Uri.fromFile(file);
        }
        //启动相机程序
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(openCameraIntent, TAKE_PHOTO);
    }

    /**
     * 显示提示对话框
     */
    public void showMissingPermissionDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请在设置->应用管理->代练通->权限管理->打开权限");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens the system details page for this package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Keeps the camera target path while the camera app is in front, in case this activity is
     * recreated; onRestoreInstanceState rebuilds file from it.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("photoFile", file.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoPath = savedInstanceState.getString("photoFile");
        if (photoPath != null) {
            file = new File(photoPath);
        }
    }

    /**
     * Dispatches on request code: 0 from PermissionsActivity, TAKE_PHOTO and IMAGE_GALLERY from
     * the pickers. A RESULT_OK for any other request code, such as 100 from the order screen,
     * falls through to the last check and closes the chat, and so does result code 19.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode:" + requestCode + "\tresultCode:" + resultCode);
        Uri uri;
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            // 1：权限被拒绝，0：权限已授予
            if (resultCode == 1) {
                ToastUtils.showShort("获取权限失败");
            } else if (resultCode == 0) {
                // On a grant, resumes the choice remembered in action.
                if (action == 0) {
                    takePhoto();
                } else {
                    getAlbumPhoto();
                }
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                // The camera wrote to file, so that path is compressed; data is not read.
                uri = Uri.fromFile(file);
                compressPhoto(uri.getPath());
                return;
            } else if (requestCode == IMAGE_GALLERY) {
                // Resolves the picked image to a file path before compression.
                filepath = MediaStoreUtils.getCapturePathFromCamera(this, data);
                compressPhoto(filepath);
                return;
            }
        } else if (resultCode == 100) {
            if (resultCode == 2000) {
                return;
            }
        }
        if (resultCode == RESULT_OK || resultCode == 19) {
            finish();
        }
    }

    // 图片压缩
    private void compressPhoto(String tempCompressImgPath) {
        // Luban leaves files under 100 KB uncompressed and writes its output to the app's SD card
        // directory. Each result is sent as an image on the UI thread, and errors only show a
        // toast.
        Luban.with(this)
                .load(tempCompressImgPath)
                .ignoreBy(100)
                .setTargetDir(MediaStoreUtils.getSDcardPath(this))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtil.e("onStart:");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendImageMsg(file);
                            }
                        });
                        LogUtil.e("file:" + file.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("文件处理异常");
                    }
                }).launch();
    }


    /**
     * Moves the highlight to the dash at the selected index and records that index in
     * curPageIndex.
     */
    class OrderViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < pointView.size(); i++) {
                TextView tv_line = pointView.get(i).findViewById(R.id.tv_line);
                if (i == position) {
                    tv_line.setBackgroundColor(getResources().getColor(R.color.color_8B3BFC));
                } else {
                    tv_line.setBackgroundColor(getResources().getColor(R.color.color_E8E8E8));
                }
            }
            curPageIndex = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 多条订单 ViewPager 适配器
     */
    class OrderViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the list passed in; getCount returns 0 when it is null.
         */
        private List<UserSkillsModel> orderList;

        public OrderViewPagerAdapter(@NonNull FragmentManager fm, List<UserSkillsModel> orderList) {
            super(fm);
            this.orderList = orderList;
        }

        @Override
        public int getCount() {
            if (orderList != null) {
                return orderList.size();
            }
            return 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page shows one order. Tapping it opens the same order-type dialog as the bar's
            // order button, with the same three outcomes; the tapped order itself is not passed
            // on.
            P2pOrderFragment p2pOrderFragment = new P2pOrderFragment(orderList.get(position), new P2pOrderFragment.OnOrderClickListener() {
                @Override
                public void onOrderClick(UserSkillsModel orderInProgress) {
                    RMSelectXOrderDialog.create().setmChooseListener(new RMSelectXOrderDialog.ChooseClickListener() {
                        @Override
                        public void click(int type) {
                            if (roomUserInfo == null) {
                                ToastUtils.showLong("数据错误");
                                return;
                            }
                            if (type == 1) {
                                chatPresenter.getadatar("0", "0", String.valueOf(roomUserInfo.getUserId()), 1);
                            } else if (type == 2) {
                                chatPresenter.getadatar("0", "0", String.valueOf(roomUserInfo.getUserId()), 2);
                            } else if (type == 3) {
                                Intent intent = new Intent(ChartP2PActivity.this, ChartP2PXOrderActivity.class);
                                intent.putExtra("userId", String.valueOf(roomUserInfo.getUserId()));
                                intent.putExtra("set", roomUserInfo.getSex());
                                startActivityForResult(intent, 100);
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                }
            });
            return p2pOrderFragment;
        }
    }

}
