/*
 * Presenter that sets up the NetEase IM SDK and handles incoming messages, broadcasts and login
 * state. initApi builds the SDK options and stored credentials; the online-status observer is
 * registered through reloginstatic, and on LOGINED it registers the message, broadcast and
 * custom-notification observers. Incoming message batches play a sound, are posted on EventBus
 * under "p2pMessage", then go through mHandler, which either shows the order dialog or sends one
 * auto-reply per fan. The isImLogin and current_id fields are the shared state, set by the status
 * observer and cleared by logout.
 */
package com.fenvovio.yuanlian.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.ActivityManager;
import com.fenvovio.yuanlian.activitys.LoginActivity;
import com.fenvovio.yuanlian.activitys.OrderMsgAcitvity;
import com.fenvovio.yuanlian.interfaces.IChatInitPresenter;
import com.fenvovio.yuanlian.models.AccountInfo;
import com.fenvovio.yuanlian.models.AutoReplyModel;
import com.fenvovio.yuanlian.models.GiftOverallNoticeModel;
import com.fenvovio.yuanlian.models.P2pMsgSet;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Every observer is an instance field, so the same objects are passed to both register and
 * unregister calls.
 */
public class ChatInitPresenter implements IChatInitPresenter {
    /**
     * Becomes true only when the status observer sees LOGINED; any other status, or logout, sets
     * it back to false.
     */
    private boolean isImLogin = false;
    /**当前会话的用户*/
    private String current_id ="";

    /**
     * Only stores the value; logout resets it to an empty string.
     */
    public void setCurrent_id(String current_id) {
        this.current_id = current_id;
    }

    public String getCurrent_id() {
        return current_id;
    }

    public boolean isImLogin() {
        return isImLogin;
    }
    /**
     * DemoCache.init runs first because loginInfo, called while building the arguments to
     * NIMClient.init, reads DemoCache.isImlogin.
     */
    @Override
    public void initApi() {
        JcLog.d("Imss", "im init "+Thread.currentThread().getName());
        DemoCache.init(MyApplication.getInstance());
        NIMClient.init(MyApplication.getInstance(),loginInfo(), options());
    }

    // 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
    private LoginInfo loginInfo() {
        // Returning null hands the SDK no stored credentials at init; otherwise the account id and
        // IM token from GradeUtils form the LoginInfo.
        if(!DemoCache.isImlogin()){
            return null;
        }
        JcLog.d("Imss", "App LoginInfo"+GradeUtils.getAccountId()+"~~~~"+GradeUtils.getWyUserToken());
        return new LoginInfo(GradeUtils.getAccountId(), GradeUtils.getWyUserToken());
    }


    /**
     * Shows the order dialog over whichever activity ActivityManager reports as current; if there
     * is none, nothing is shown.
     */
    private void showOrderDialog(){
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        // The dialog is a fragment that needs a FragmentActivity's support fragment manager, and a
        // finishing activity is skipped so the dialog is not attached to a screen that is closing.
        if (currentActivity != null && !currentActivity.isFinishing() && currentActivity instanceof FragmentActivity) {
            MyDialogHint<Object>myDialogHint=new MyDialogHint();
            myDialogHint.create( 1,1,"您收到一个新的派单，立即前往接单？","派单提醒","立即前往","取消")
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int confirmType, Object o) {
                            // Confirming opens OrderMsgAcitvity from the same activity the dialog
                            // was shown on; cancelling does nothing.
                            Intent intent = new Intent(currentActivity, OrderMsgAcitvity.class);
                            currentActivity.startActivity(intent);
                        }

                        @Override
                        public void dialogCancel(int cancelType, Object o) {

                        }
                    }).show(((FragmentActivity) currentActivity).getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
        }
    }
    private void reObserve(){

    }

    /**
     * Builds the options used once by NIMClient.init: status-bar notifications handled by the SDK,
     * storage path, attachment preloading and a user info provider.
     */
    private SDKOptions options() {

        SDKOptions options = new SDKOptions();

        //如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
       // Tapping an SDK notification opens RoomMainActivity; the sound string points at the raw
       // resource new_msg in this app's package.
       config.notificationEntrance = RoomMainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.app_icon;   // 通知栏消息小图标
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;                       // 灯光颜色
        config.ledOnMs = 1000;                              // 亮持续时间
        config.ledOffMs = 1500;                             // 暗的时间
        // 通知铃声的uri字符串
       config.notificationSound = "android.resource://" + MyApplication.getInstance().getPackageName() + "/raw/new_msg";

        options.statusBarNotificationConfig = config;
        // Passed to the SDK as true together with the notification config above.
        options.disableAwake = true;

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yuanlian/nim";
        // The SDK root sits under external storage in yuanlian/nim; the thumbnail size set below
        // is half of MyApplication's getWidth value, for example 1080 gives 540.
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = MyApplication.getInstance().getWidth() / 2;

        // 用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {
            // All three methods return null or an empty string, so the SDK gets no names or
            // avatars from this provider.
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return "";
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };
        return options;
    }

    static String getAppCacheDir(Context context) {
        return null;
    }

    /**
     * Despite its name it registers, not removes, the receive and broadcast observers, since both
     * calls pass true; login calls it.
     */
    @Override
    public void release() {
        // 监听接收消息
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        // 监听在线广播
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastMessageObserver, true);


    }

    /**
     * Creates a new MediaPlayer per call and plays the raw resource whose id is passed as
     * shop_cart_drop_complete; beepListener releases it when playback ends.
     */
    public static void playSoundByMedia(int shop_cart_drop_complete){
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            //设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //播放结束后释放
            mediaPlayer.setOnCompletionListener(beepListener);
            try {
                AssetFileDescriptor file = MyApplication.getInstance().getResources().openRawResourceFd(shop_cart_drop_complete);
                // A raw resource is stored inside the APK, so the descriptor is used with its
                // start offset and length rather than from position zero; it can be closed once
                // the data source is set.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // 设置音量大小
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException ioe) {
                // On a load or prepare failure playback never starts, so the completion listener
                // would not run and the player is released here instead.
                mediaPlayer.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Each player plays once, so it is released when playback ends.
            mediaPlayer.release();
        }
    };
    /**
     * Receives batches from incomingMessageObserver with what == 1 and runs the order-dialog and
     * auto-reply checks, one message at a time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                P2pMsgSet p2pMsgSet = (P2pMsgSet) msg.obj;
                if (p2pMsgSet.getMessages() != null) {
                    for (IMMessage message : p2pMsgSet.getMessages()) {
                        // The first message from this fixed session id shows the order dialog, and
                        // the return stops processing the rest of the batch, so no auto-reply goes
                        // out for it.
                        if (message != null && Objects.equals(message.getSessionId(), "999999912653128")) {
                            showOrderDialog();
                            return;
                        }
                        //是否需要回复粉丝的自动消息
                        String id = GradeUtils.useridIdToAccountId(GradeUtils.getUserID());
                        // The user's own account id is required; without it no auto-reply can be
                        // matched, so the message is skipped.
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        // The auto-reply setting is re-read from SharedPreferences for every
                        // message, stored as JSON under the current user id; an empty string means
                        // none is saved.
                        String histroy = SPHelper.getAutoReply(MyApplication.getContext(), GradeUtils.getUserID(), "");
                        if (Objects.equals("", histroy)) {
                            continue;
                        }
                        try {
                            // Any exception while parsing or sending is caught below, so one bad
                            // message does not stop the loop.
                            AutoReplyModel autoReplyModel = GsonTools.changeGsonToBean(histroy, AutoReplyModel.class);
                            if (autoReplyModel == null) {
                                continue;
                            }
                            if (autoReplyModel.getContent() == null || autoReplyModel.getContent().length() < 1) {
                                continue;
                            }
                            if (!autoReplyModel.isAutoReply()) {
                                continue;
                            }
                            if (message == null) {
                                continue;
                            }
                            // Replies are never sent to the two fixed session ids or to the user's
                            // own account.
                            if (Objects.equals(message.getSessionId(), "999999912653128")) {
                                continue;
                            }
                            if (Objects.equals(message.getSessionId(), "999999914077725")) {
                                continue;
                            }
                            if (Objects.equals(message.getSessionId(), String.valueOf(id))) {
                                continue;
                            }
                            //判断和同一个粉丝之间是否已经回复过自动消息
                            Map<String, String> historyMsg = SPHelper.getUserP2PMsgHistoryMap(MyApplication.getContext(), String.valueOf(id));
                            // The history map stores, per fan session id, the content of the last
                            // message that caused a reply.
                            boolean isReply = true;
                            // A reply goes out only when the new content differs from the stored
                            // one; for example a fan sending "hi" gets a reply, sending "hi" again
                            // gets none, and then "hello" gets another one.
                            if (historyMsg.containsKey(message.getSessionId())) {
                                //判断和同一个粉丝之间的消息是否已经回复过要自动消息
                                String history = historyMsg.get(message.getSessionId());
                                // On a match nothing is saved; in the other branches the map is
                                // updated and saved before sending, so a failed send is not
                                // retried.
                                if (Objects.equals(history, message.getContent())) {
                                    //已经回复过。
                                    isReply = false;
                                } else {
                                    //重新构建历史记录
                                    historyMsg.put(message.getSessionId(), message.getContent());
                                    //保存历史记录
                                    SPHelper.setUserP2PMsgHistoryMap(MyApplication.getContext(), String.valueOf(id), historyMsg);
                                }
                            } else {
                                //当前这个粉丝之间没有回复过消息
                                historyMsg.put(message.getSessionId(), message.getContent());
                                //保存历史记录
                                SPHelper.setUserP2PMsgHistoryMap(MyApplication.getContext(), String.valueOf(id), historyMsg);
                            }
                            // The reply is sent as a P2P text message to the fan's session with
                            // the saved auto-reply content.
                            if (isReply) {
                                //消息还没有回复过那就发送消息
                                MsgService service = NIMClient.getService(MsgService.class);
                                final IMMessage imMessage = MessageBuilder.createTextMessage(message.getSessionId(), SessionTypeEnum.P2P, autoReplyModel .getContent());
                                // All three callbacks are empty, so send results are not acted on.
                                service.sendMessage(imMessage, false).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    };
    /**
     * 全体礼物消息
     */
    Observer<BroadcastMessage> broadcastMessageObserver = new Observer<BroadcastMessage>() {
        @Override
        public void onEvent(BroadcastMessage broadcastMessage) {
            // Only messages with content are parsed; the content is JSON with an int "type" and a
            // string "data".
            if (broadcastMessage != null && broadcastMessage.getContent() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(broadcastMessage.getContent());
                    // A missing or non-int type throws a JSONException, which is caught and
                    // printed below.
                    int type = jsonObject.getInt("type");
                    String data = jsonObject.getString("data");
                    // Only type 10007 is handled; other types are ignored.
                    if (Objects.equals(type, 10007)) {
                        //处理全体直播间的礼物消息
                        GiftOverallNoticeModel model = GsonTools.changeGsonToBean(data, GiftOverallNoticeModel.class);
                        // Subscribers listening on the "GiftNotice" tag receive the parsed model.
                        if (model != null) {
                            //发送礼物消息
                            EventBus.getDefault().post(model, "GiftNotice");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Handles each batch of received messages: plays a sound, posts the batch on EventBus, then
     * passes it to mHandler.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            Log.e("------","---------------post");
            P2pMsgSet p2pMsgSet = new P2pMsgSet();
            p2pMsgSet.setMessages(messages);
            boolean first = false;
            // Scans the whole batch; one message from this session id is enough to treat the batch
            // as an order.
            for(IMMessage message:messages){
                if(Objects.equals(message.getSessionId(),"999999912653128")){
                    first = true;
                    break;
                }
            }
            // An order batch plays new_order_msg and vibrates for 2000 ms; any other batch plays
            // new_msg.
            if(first){
                playSoundByMedia(R.raw.new_order_msg);
                Vibrator vibrator = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(2000);
            }else{
                playSoundByMedia(R.raw.new_msg);
            }
            // The same P2pMsgSet goes to EventBus subscribers on "p2pMessage" and then to
            // mHandler.
            EventBus.getDefault().post(p2pMsgSet, "p2pMessage");
            Message msg = new Message();
            msg.what = 1;
            msg.obj = p2pMsgSet;
            // The batch goes through mHandler instead of being handled inline in this callback.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Only logs the notification content; no other action is taken.
     */
    Observer<CustomNotification> customNotification = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            Log.e("im","收到自定义的系统消息     "+message.getContent());
        }
    };

    /**
     * Online-status observer registered by reloginstatic; it drives isImLogin and which message
     * observers are registered.
     */
    Observer observer = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            // 用户状态改变
          JcLog.d("Imss", "~~~~~~~~~~~~~~~~~~~~~~"+Thread.currentThread().getName());
            // On LOGINED the message observers are registered through reMessage.
            if (status == StatusCode.LOGINED) {
              JcLog.d("Imss", "登录成功！");
                isImLogin = true;
                reMessage();
            } else if (status.wontAutoLogin()) {
              // For statuses where the SDK will not log in again by itself, the app goes back to
              // LoginActivity.
              JcLog.d("Imss", "被挤出！"+status);
                isImLogin = false;
                // The extra marks the login screen as opened after a logout.
                Intent login = new Intent(MyApplication.getInstance(), LoginActivity.class);
                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 必须的设置
                login.putExtra(Constants.LOGIN_FLAG, Constants.LOGIN_OUT + "");
                MyApplication.getInstance().startActivity(login);
                // Activities tracked by ActivityManager are removed right after LoginActivity is
                // started.
                ActivityManager.getInstance().removeALLActivity_();
                reObserve();
            } else {
                isImLogin = false;
                JcLog.d("Imss", "失败成功！"+status);
            }
        }
    };
    /**
     * Runs on every LOGINED status; each observer is removed before being added, so repeated
     * logins do not register it twice.
     */
    private void reMessage(){
        /**
         *接收消息观察者
         */
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        // After the observers, SDK status-bar notifications are switched on and the
        // custom-notification observer is registered through systemMessage.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        /**
         *接收广播消息
         */
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastMessageObserver, true);
        /**
         *开启通知栏消息提醒
         */
        NIMClient.toggleNotification(true);
        reObserve();
        systemMessage();
    }
    /**
     * Removes and then re-adds the custom-notification observer so it is registered once.
     */
    public void systemMessage(){
        /**
         *接收自定义系统通知
         */
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, false);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, true);
    }
    /**
     * Unregisters the receive, custom-notification and broadcast observers but leaves the
     * online-status observer and the session in place, unlike logout.
     */
    @Override
    public void outlineStatus(){
        /**
         *接收消息观察者
         */
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        /**
         *接收自定义系统通知
         */
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, false);
        /**
         *接收广播消息
         */
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastMessageObserver, false);
    }
    /**
     * Registers the receive and broadcast observers through release.
     */
    @Override
    public void login() {
        release();
    }

    /**
     * Clears the login state and current session, unregisters all four observers, then logs out of
     * the SDK.
     */
    @Override
    public void logout() {
        isImLogin = false;
        current_id = "";
        reObserve();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotification, false);
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastMessageObserver, false);
        NIMClient.getService(AuthService.class).logout();
    }
    /**
     * Removes and then re-adds the online-status observer so that only one registration is active.
     */
    @Override
    public void reloginstatic() {
        JcLog.d("Imss", "reloginstatic！");
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, true);
    }

    /**
     * Result contract: an AccountInfo on success, or an error code with a message on failure.
     */
    public interface Callback {
        void onSuccess(AccountInfo accountInfo);

        void onFailed(int code, String errorMsg);
    }
}
