/*
 * Runs the voice chat-room screen: seats, chat, gifts, order dispatch and the lucky-bag countdown.
 * initView creates the presenters and asks for audio and storage permissions. Once they are
 * granted, PropCachePresenter loads the prop cache, and either outcome starts VoiceRoomPresenter
 * through startRequstData. From then on, public callbacks such as datainit, updateJb, updateSeats,
 * onSeatVolume, placeModel and onRoomFDinfoModel push room state into the views. datainit must run
 * before chat or seat callbacks, because setViewData builds both adapters and the input dialog.
 * Shared state (roomLevl, isinto, roomPlaceModel, roomFDinfoModel, the presenter's seat lists) is
 * read by every click handler, and redestror releases presenters, handlers and animations when the
 * activity is destroyed.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.yunxin.nertc.nertcvoiceroom.model.AudioPlay;
import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomBxModel;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiveGitfMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomOrderMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomPlayMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomUpgradeMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.SystemAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TransferOrderMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TreasureChestMsg;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.dress.RmDressAcitvity;
import com.fenvovio.yuanlian.adapters.CharRoomImAdapter;
import com.fenvovio.yuanlian.adapters.CharRoomPosAdapter;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.interfaces.IPlaceOrderView;
import com.fenvovio.yuanlian.interfaces.IPropCacheView;
import com.fenvovio.yuanlian.interfaces.IStatisticsView2;
import com.fenvovio.yuanlian.interfaces.IZcuserisOnline;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.AdRoomModels;
import com.fenvovio.yuanlian.models.ChatRoomPlayerBean;
import com.fenvovio.yuanlian.models.CheckUserFreeGiftModel;
import com.fenvovio.yuanlian.models.EntryEffectModel;
import com.fenvovio.yuanlian.models.GenderModel;
import com.fenvovio.yuanlian.models.HeadclickMsg;
import com.fenvovio.yuanlian.models.ImLogoutModel;
import com.fenvovio.yuanlian.models.InviteIdModel;
import com.fenvovio.yuanlian.models.MsgEntity;
import com.fenvovio.yuanlian.models.OtherSideUserInfoModel;
import com.fenvovio.yuanlian.models.P2pMsgSet;
import com.fenvovio.yuanlian.models.RmGameModel;
import com.fenvovio.yuanlian.models.RoomFDModel;
import com.fenvovio.yuanlian.models.RoomFDinfoModel;
import com.fenvovio.yuanlian.models.RoomInfoModel;
import com.fenvovio.yuanlian.models.RoomOrderPlaceMode;
import com.fenvovio.yuanlian.models.RoomPlaceModel;
import com.fenvovio.yuanlian.models.RoomROrderModel;
import com.fenvovio.yuanlian.models.RoomseatslistModel;
import com.fenvovio.yuanlian.presenter.PlaceOrderPresenter;
import com.fenvovio.yuanlian.presenter.PropCachePresenter;
import com.fenvovio.yuanlian.presenter.RoomFdStutasPresenter;
import com.fenvovio.yuanlian.presenter.StatisticsPresenter;
import com.fenvovio.yuanlian.presenter.VoiceRoomPresenter;
import com.fenvovio.yuanlian.pup.CrEntryEffectPopupWindow;
import com.fenvovio.yuanlian.pup.JoinRMMessagePopupWindow;
import com.fenvovio.yuanlian.pup.RoomNoticePopupWindow;
import com.fenvovio.yuanlian.utils.Constants;
import com.fenvovio.yuanlian.utils.CustomNotificationUtils;
import com.fenvovio.yuanlian.utils.DispatchMusicCallback;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.GsonTools;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.JcLog;
import com.fenvovio.yuanlian.utils.JcMultiClickListener;
import com.fenvovio.yuanlian.utils.JcRecycleViewListener;
import com.fenvovio.yuanlian.utils.L;
import com.fenvovio.yuanlian.utils.PermissionsUtil;
import com.fenvovio.yuanlian.utils.PropCacheUtils;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.TimeUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BTAudienceDialog;
import com.fenvovio.yuanlian.view.BaseDialogFragment;
import com.fenvovio.yuanlian.view.BaseRxDialogFragment;
import com.fenvovio.yuanlian.view.BotomListSelectDialog;
import com.fenvovio.yuanlian.view.BotomListStateDialog;
import com.fenvovio.yuanlian.view.InputTextMsgDialog;
import com.fenvovio.yuanlian.view.RMBlessingBagCreateDialog;
import com.fenvovio.yuanlian.view.RMBlessingBagParticipateDialog;
import com.fenvovio.yuanlian.view.RMBlessingBagParticipateListDialog;
import com.fenvovio.yuanlian.view.RMEnterRoomTipDialog;
import com.fenvovio.yuanlian.view.RMFirstRechargeActivityDialog;
import com.fenvovio.yuanlian.view.RMHostSettingDialog;
import com.fenvovio.yuanlian.view.RMLuckyTurntableDialog;
import com.fenvovio.yuanlian.view.RMOkamiListDialog;
import com.fenvovio.yuanlian.view.RMOrderExplainDialog;
import com.fenvovio.yuanlian.view.RMPlaceOrderDialog;
import com.fenvovio.yuanlian.view.RMRequsteDialog;
import com.fenvovio.yuanlian.view.RMUserInfoDialog;
import com.fenvovio.yuanlian.view.RoomDialog;
import com.fenvovio.yuanlian.view.RoomDispatchOrderDialog;
import com.fenvovio.yuanlian.view.RoomFDStutasDialog;
import com.fenvovio.yuanlian.view.RoomGetGiftListDialog;
import com.fenvovio.yuanlian.view.RoomGiftGridDialog;
import com.fenvovio.yuanlian.view.RoomInfoDialog;
import com.fenvovio.yuanlian.view.RoomPOrderDialog;
import com.fenvovio.yuanlian.view.RoomPlaceDialog;
import com.fenvovio.yuanlian.view.RoomWaitListDialog;
import com.fenvovio.yuanlian.view.SvgaPlayer;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.view.myorder.RMBossPlayDialog;
import com.fenvovio.yuanlian.view.myorder.RMBossRequestDialog;
import com.fenvovio.yuanlian.view.myorder.RMSelectXOrderDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the input dialog's send callback, the place-order, statistics and prop-cache view
 * interfaces, and the AudioPlay mixing callbacks, so each presenter reports straight back into
 * this activity instead of through separate listener objects.
 */
@ContentView(R.layout.activity_char_room)
public class CharRoomActivity extends BaseActivity implements InputTextMsgDialog.OnTextSendListener, IPlaceOrderView, IStatisticsView2, AudioPlay.Callback, IPropCacheView {
    /**
     * Grid of the numbered seats, laid out in four columns by setViewData. Seat index 0 is the
     * guest seat and is drawn separately, so a seat with index n sits at adapter position n-1 (see
     * reqmaiic and onSeatVolume).
     */
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.recyclerView_im)
    RecyclerView recyclerView_im;//聊天列表

    /**
     * Container handed to SvgaPlayer.create, which is built lazily the first time a gift, entrance
     * or special animation needs it.
     */
    @ViewInject(R.id.rl_svga)
    View rl_svga;//礼物动画

    @ViewInject(R.id.text_po1)
    TextView text_po1;//主持人名
    @ViewInject(R.id.text_po1_num)
    TextView text_po1_num;//主持人经验值
    @ViewInject(R.id.room_position_1)
    ImageView room_position_1;//主持人图片
    /**
     * mkstartAmi keeps this static frame image and rimk_position_1 mutually exclusive: an SVGA
     * seat frame shows the SVGA view, and any other cached frame URL shows this image instead.
     */
    @ViewInject(R.id.room_position_image2)
    ImageView room_position_image2;//主持人的动画
    @ViewInject(R.id.rimk_position_1)
    SVGAImageView rimk_position_1;//主持人的vagimageview
    /**
     * Voice-wave animation over the host avatar. startSvga plays it and stopSvga stops it, driven
     * either by the local mute state (reqmaiic) or by remote volume reports (onAnchorVolume).
     */
    @ViewInject(R.id.ri_position_1)
    SVGAImageView ri_position_1;// 主持人的声波

    @ViewInject(R.id.text_po2)
    TextView text_po2;//嘉宾名
    @ViewInject(R.id.text_po2_num)
    TextView text_po2_num;//嘉宾经验值
    @ViewInject(R.id.room_position_2)
    ImageView room_position_2;//嘉宾图片
    @ViewInject(R.id.room_position_image)
    ImageView room_position_image;//嘉宾动画
    @ViewInject(R.id.rimk_position_2)
    SVGAImageView rimk_position_2;//嘉宾的vagimageview
    /**
     * Guest-seat voice wave. updateJb stops it when the seat empties, and onSeatVolume toggles it
     * from volume reports unless the local user is the guest.
     */
    @ViewInject(R.id.ri_position_2)
    SVGAImageView ri_position_2;// 嘉宾的声波

    @ViewInject(R.id.root_text_id)
    TextView root_text_id;//房间ID
    @ViewInject(R.id.room_text)
    TextView room_text;//房间名字
    @ViewInject(R.id.zx_text)
    TextView zx_text;//房间热度
    @ViewInject(R.id.tv_rm_t)
    TextView tv_rm_t;//房间类型

    @ViewInject(R.id.colouyat)
    ConstraintLayout colouyat;//顶部bar

    /**
     * Both overlay views are toggled only through sheviewg1Visi and sheviewg2Visi. The current
     * visibility of view_g2 is passed into RMHostSettingDialog so that dialog can show the
     * matching state.
     */
    @ViewInject(R.id.view_g1)
    View view_g1;//屏蔽主
    @ViewInject(R.id.view_g2)
    View view_g2;//屏蔽嘉

    /**
     * Seat backgrounds switch to room_gift_seat_bg2 once the displayed count passes 1000
     * (anchorAttNum for the host, updateJb for the guest). For example, 1001 selects bg2 and 1000
     * keeps bg1.
     */
    @ViewInject(R.id.sear_layout_1)
    LinearLayout sear_layout_1;//主背景
    @ViewInject(R.id.sear_layout_2)
    LinearLayout sear_layout_2;//嘉背景

    @ViewInject(R.id.room_sound_1)
    ImageView room_sound_1;//扬声器

    @ViewInject(R.id.room_voice_1)
    ImageView room_voice_1;//麦克风

    @ViewInject(R.id.view01)
    View view0;

    @ViewInject(R.id.accept_gif)
    GifImageView accept_gif;

    /**
     * Remaining lucky-bag time, rewritten once a second by Myhandle through
     * TimeUtil.getResidueTime.
     */
    @ViewInject(R.id.accept_gif_text)
    TextView accept_gif_text;

    /**
     * Visible only while a lucky-bag countdown is running. initfdView shows it, and Myhandle hides
     * it when the count reaches zero.
     */
    @ViewInject(R.id.ll_qrcode)
    ConstraintLayout ll_qrcode;//福袋

    /**
     * Its enabled flag doubles as the muted-chat state: openTextMuted disables it, cleanTextMuted
     * re-enables it, and the lucky-bag participate callback refuses muted users by checking
     * isEnabled.
     */
    @ViewInject(R.id.im_text)
    TextView im_text;//聊天输入提示

    @ViewInject(R.id.tv_next)
    TextView tv_next;

    @ViewInject(R.id.iv_first_recharge)
    ImageView iv_first_recharge;

    /**
     * Label cycles between 排麦 (host), 上麦 (not seated) and 下麦 (seated), set by remaiStutas; clicks
     * are routed in internalCreateRoom.
     */
    @ViewInject(R.id.dd_text)
    TextView dd_text;//上麦/排麦

    @ViewInject(R.id.gg_text_1)
    TextView gg_text_1;
    @ViewInject(R.id.gg_text_3)
    TextView gg_text_3;
    @ViewInject(R.id.image_xd_1)
    ImageView image_xd_1;//派单

    /**
     * updateJb shows this when an occupied guest seat has status 5 to 8, or when an empty guest
     * seat has status 4.
     */
    @ViewInject(R.id.image_1)
    ImageView image_1;//闭麦图

    @ViewInject(R.id.image_wz_1)
    ImageView image_wz_1;
    @ViewInject(R.id.image_wz_3)
    ImageView image_wz_3;
    @ViewInject(R.id.image_wz_4)
    ImageView image_wz_4;
    @ViewInject(R.id.image_wz_5)
    ImageView image_wz_5;
    /**
     * Shown and iconised by onAudioMixingPlayState, re-shown by onAudioMixingTimestampUpdate, and
     * hidden along with the other host tools whenever setDOrder takes its non-host branch.
     */
    @ViewInject(R.id.image_wz_music)
    ImageView image_wz_music;//音乐

    @ViewInject(R.id.room_im_1)
    ImageView room_im_1;//礼物图标
    /**
     * Animated free-gift hint that replaces room_im_1 while the current free-gift model reports a
     * positive give-away count (setcheckUserFreeGiftModel).
     */
    @ViewInject(R.id.room_gift)
    SVGAImageView room_im_1_text;//免费礼物提示动画

    /**
     * Owns room, seat, queue and audio state. It is created in initView with the intent's room id
     * and is destroyed and set to null in redestror.
     */
    private VoiceRoomPresenter presenter;
    private PlaceOrderPresenter placeOrderPresenter;
    private StatisticsPresenter statisticsPresenter;

    @ViewInject(R.id.room_set_image)
    ImageView room_set_image;

    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Notice popup, positioned under the tapped header by showNotice using a right margin computed
     * from the screen width.
     */
    private RoomNoticePopupWindow noticePopupWindow;//房间公告

    /**
     * Unread private-message badge, capped at 99 by updateMsgCount.
     */
    @ViewInject(R.id.main_bottom_size_textv3)
    private TextView main_bottom_size_textv3;


    /**
     * Wraps the runtime request for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE. Its result decides
     * whether initView or onRequestPermissionsResult starts the prop-cache load.
     */
    private PermissionsUtil permissionsUtil;

    /**
     * 排麦相关
     */
    CharRoomPosAdapter adapter;// 排麦的人的适配器布局
    /**
     * The same list object is handed to CharRoomImAdapter by setLists. showMsgEntity appends to
     * it, the history loader prepends to it and clearMesage empties it, and each change is
     * followed by an adapter notify or by setLists.
     */
    List<MsgEntity> imlistdata = new ArrayList<>();//聊天的数据
    CharRoomImAdapter charRoomImAdapter;//聊天的适配器

    /**
     * Queues entrance-effect models produced by isEntrySE; it is stopped and set to null in
     * redestror.
     */
    private CrEntryEffectPopupWindow crEntryEffectPopupWindow;//进房提示
    @ViewInject(R.id.rl_history)
    RelativeLayout rl_history;//加载房间历史消息
    @ViewInject(R.id.rl_toEnd)
    RelativeLayout rl_toEnd;//回到列表末尾
    /**
     * Stays 0 until onEnterRoom records the entry time. The history loader refuses to run while it
     * is 0 and uses it as the anchor for pulling older messages.
     */
    private long enterRoomTime = 0;//进入房间的时间

    @ViewInject(R.id.gift_list_layout)
    ConstraintLayout gift_list_layout;//礼物布局


    /**
     * Filled from the "roomId" intent extra in initView; every presenter request and every child
     * activity started here uses it.
     */
    private String roomId = "";
    /**
     * Selects the permission paths. The code's own comments label 1 as manager and 2 as host;
     * other values (0 in practice) take the audience branches. Level 1 only counts as a manager
     * while presenter.isIfzuc() is true.
     */
    private int roomLevl = 0;
    /**
     * Becomes true at the end of initRoom. Until then seat clicks, text input, the sound toggle,
     * the onResume lucky-bag refresh and the exit confirmations are skipped, and redestror does
     * not record the exit statistic.
     */
    private boolean isinto = false;
    /**
     * Intent extra forwarded to the presenter. A value of 4 makes outroom and showfloat also call
     * ImRoomUtils.clearRoom before finishing.
     */
    private int input = 0;

    private RoomInfoModel roomInfoModel;
    private RoomPlaceModel roomPlaceModel;

    /**
     * Created on first use by playGift, isAnimation or their callers, and destroyed in redestror;
     * nextSvgaPlay does nothing until it exists.
     */
    private SvgaPlayer svgaDialog;//svga 动画布局

    /**
     * AutoSizeCompat re-applies density scaling against a 750-unit design width, based on width,
     * every time resources are fetched, so system resets of the density do not leak through.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750, true);
        return super.getResources();
    }

    /**
     * When an order is loaded, the order-info label replaces the order button. Otherwise the
     * button follows the argument. Host tools stay visible only when the argument is GONE and the
     * user is hosting. Every other call stops music mixing and hides all five host tool buttons.
     */
    public void setDOrder(int visibility) {
        if (roomPlaceModel != null) {
            gg_text_3.setVisibility(View.VISIBLE);
            image_xd_1.setVisibility(View.GONE);
        } else {
            gg_text_3.setVisibility(View.GONE);
            if (visibility == View.GONE) {
                image_xd_1.setVisibility(View.GONE);
            } else {
                image_xd_1.setVisibility(View.VISIBLE);
            }
        }
        // remaiStutas calls this only for non-hosts, so from there the else branch always runs and
        // hides the host tools; hosting users reach the first branch only through other callers.
        if (visibility == View.GONE && presenter.isIfzuc()) {
            image_wz_3.setVisibility(View.VISIBLE);
        } else {
            presenter.stopMixing();
            image_wz_music.setVisibility(View.GONE);
            image_wz_1.setVisibility(View.GONE);
            image_wz_3.setVisibility(View.GONE);
            image_wz_4.setVisibility(View.GONE);
            image_wz_5.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the screen awake for the whole time the room is open, since voice chat has no user
        // input to reset the idle timer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//禁止熄屏
        placeOrderPresenter = new PlaceOrderPresenter(this);
        propCachePresenter = new PropCachePresenter(this);
        // Registers this activity for the music dispatcher's AudioPlay callbacks; redestror
        // unregisters it.
        DispatchMusicCallback.getSingleton(MyApplication.getContext()).register(this);
        // Needed for the @Subscriber methods below (messages, invitations, user-info taps,
        // logout); onDestroy unregisters it.
        EventBus.getDefault().register(this);
        isGiftNotice = false;
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        // This is why later code tests roomId with TextUtils.isEmpty rather than comparing it to a
        // value.
        roomId = getIntent().getStringExtra("roomId");
        input = getIntent().getIntExtra("input", 0);
        ImmersionBar.setStatusBarView(this, view0);
        permissionsUtil = new PermissionsUtil(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
        // The presenter is built before the permission check because both permission paths end in
        // propCache callbacks that call presenter.startRequstData.
        presenter = new VoiceRoomPresenter(this, roomId);
        presenter.setInput(input);
        // initPermission returns true when the permissions are already granted. Otherwise the
        // system prompt's answer arrives in onRequestPermissionsResult, which starts the same
        // prop-cache request.
        if (permissionsUtil.initPermission()) {
            propCachePresenter.reustRoomData();
        }

        // Entrance-effect popups are anchored on the seat grid.
        crEntryEffectPopupWindow = new CrEntryEffectPopupWindow(this, recyclerView);

        // Swiping the activity away stops the room service, the same as an explicit exit.
        setOnRommSlideFinishListener(new OnRommSlideFinishListener() { //滑动关闭时停止房间服务
            @Override
            public void onFinish() {
                ImRoomUtils.stopRoomService();
            }
        });

        // Must exist before datainit, because setViewData → initRoom requests the lucky bag
        // through it.
        roomFdStutasPresenter = new RoomFdStutasPresenter(this);
        // Fills the unread badge once on open; the argument is ignored by updateMsgCount.
        updateMsgCount(0);
        // Shared decoder for startParser and startParserURL; it is set to null in redestror.
        parser = new SVGAParser(this);

        // Attaches the host and guest avatar click handlers; both do nothing until isinto is true.
        iniheadClick();
    }

    /**
     * Greeting phrases supplied by setRoomEnString; a chat-row click picks one at random.
     */
    private String[] room_en_string;

    public RoomPlaceModel getRoomPlaceModel() {
        return roomPlaceModel;
    }

    /**
     * Writes the room title with a hall-type prefix: type 1 gets [派单厅code], any other type gets
     * [娱乐厅code]. setViewData instead writes only the name here and puts the type into tv_rm_t.
     */
    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
        room_text.requestFocus();
        if (roomInfoModel.getType() == 1) {
            room_text.setText("[派单厅" + roomInfoModel.getCode() + "]" + roomInfoModel.getChatRoomName());
        } else {
            room_text.setText("[娱乐厅" + roomInfoModel.getCode() + "]" + roomInfoModel.getChatRoomName());
        }
        zx_text.setText("" + roomInfoModel.getHeat());
        if (roomInfoModel.getIsLeaderboard() == 1) {
            iv_ranking.setVisibility(View.VISIBLE);
        } else {
            iv_ranking.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        JcLog.d("singleTask", "onStart");
    }

    /**
     * Starts the prop-cache load only when the permission helper confirms this result belongs to
     * its request and was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsUtil.isRequestPermissionsResult(requestCode, permissions, grantResults)) {
            propCachePresenter.reustRoomData();
        }
    }

    /**
     * 设置数据
     *
     * @param roomdata
     */
    public void datainit(RoomInfoModel roomdata) {
        roomInfoModel = roomdata;

        setViewData();
    }

    /**
     * 设置用户级别
     *
     * @param roomLevl
     */
    public void userLav(int roomLevl) {
        this.roomLevl = roomLevl;
    }

    /**
     * Builds the seat grid and chat list, wires their click handlers, and then runs initRoom,
     * initdatamap, the first order fetch and the entry statistic, in that order.
     */
    public void setViewData() {
        if (roomInfoModel.getIsLeaderboard() == 1) {
            iv_ranking.setVisibility(View.VISIBLE);
        } else {
            iv_ranking.setVisibility(View.GONE);
        }
        /**
         * 嘉宾排麦的位置
         */
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 滑动效果
        adapter = new CharRoomPosAdapter(this);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//禁止闪动
        recyclerView.setHasFixedSize(true);//当知道Adapter内Item的改变不会影响RecyclerView宽高的时候，可以设置为true让RecyclerView避免重新计算大小。


        root_text_id.setText("ID:" + roomInfoModel.getId());
        room_text.requestFocus();
        // Both branches set the same visibilities; only the tv_rm_t label depends on the room
        // type.
        if (roomInfoModel.getType() == 1) {
            gg_text_1.setVisibility(View.VISIBLE);
            gg_text_3.setVisibility(View.GONE);
            image_xd_1.setVisibility(View.VISIBLE);
            tv_rm_t.setText("派单厅");
        } else {
            gg_text_1.setVisibility(View.VISIBLE);
            gg_text_3.setVisibility(View.GONE);
            image_xd_1.setVisibility(View.VISIBLE);
            tv_rm_t.setText("娱乐厅");
        }
        room_text.setText(roomInfoModel.getChatRoomName());
        zx_text.setText(roomInfoModel.getHeat() + "");
        // A seat counts as occupied only when its status is outside {0, 1, 3, 4}, the same set
        // updateJb uses. For example, status 2 opens the user's info, while status 3 goes to the
        // empty-seat path in showLDialog.
        adapter.setMyClick(new JcRecycleViewListener<VoiceRoomSeat>(0) {
            @Override
            public void onClick(VoiceRoomSeat data, int index) {
                boolean isture = false;
                if (data != null && data.getStatus() != 3 && data.getStatus() != 4 && data.getStatus() != 0 && data.getStatus() != 1) {
                    isture = true;
                }
                showLDialog(isture, false, false, index);
            }
        });
        /**
         * 聊天队列
         */
        recyclerView_im.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_im.setOverScrollMode(View.OVER_SCROLL_NEVER);// 滑动效果
        recyclerView_im.setFocusableInTouchMode(false);
        charRoomImAdapter = new CharRoomImAdapter(this);
        recyclerView_im.setAdapter(charRoomImAdapter);
        recyclerView_im.setHasFixedSize(true);
        addRecycleViewImOnScrollListener();

        charRoomImAdapter.setLists(imlistdata);
        // Tapping a chat row greets its sender: it picks a random phrase, prefixes "@name ", and
        // sends it with type "2" and the sender's accid and name as the mention target.
        charRoomImAdapter.setMyClick(new MyClickListener<MsgEntity>() {
            @Override
            public void onClick(MsgEntity bean, int index) {
                // An empty or missing phrase array must stop here, because Random.nextInt(0)
                // throws IllegalArgumentException.
                if (room_en_string == null) {
                    ToastUtils.showLong("没有找到欢迎语句");
                    return;
                }
                if (room_en_string.length == 0) {
                    ToastUtils.showLong("没有找到欢迎语句");
                    return;
                }
                int randinxe = new Random().nextInt(room_en_string.length);
                String roomen = room_en_string[randinxe];
                StringBuffer stringBuffer = new StringBuffer();
                if (presenter != null) {
                    stringBuffer.append("@" + bean.userName);
                    stringBuffer.append(" ");
                    stringBuffer.append(roomen);
                    presenter.sendRoomTextMsg(stringBuffer.toString(), "2", bean.accid, bean.userName);
                }
            }
        });
        // Second chat-row action, the guest-seat request. Queue state 1 shows the guest waiting
        // list, state 2 means already queuing, and an unseated user sends an invitation for the
        // guest seat unless it is closed (status 3) or another request is pending.
        charRoomImAdapter.setMyClick2(new MyClickListener<MsgEntity>() {
            @Override
            public void onClick(MsgEntity bean, int index) {
                if (presenter.getIsrequstIndex() == 1) {
                    showroomWaitListDialog("嘉宾位等待列表", presenter.getPositionWait0(), 0);
                } else if (presenter.getIsrequstIndex() == 2) {
                    ToastUtils.showLong("您正在排麦中...");
                } else if (presenter.checkSeatReturnIndex() == -1) {
                    if (presenter.getGuestPO().getStatus() == 3) {
                        ToastUtils.showLong("麦位已经关闭,无法上麦");
                        return;
                    }
                    if (presenter.getIsrequstIndex() != 0) {
                        ToastUtils.showLong("您正在上麦申请中,无法再请求上麦");
                        return;
                    }

                    presenter.sendInvitation(presenter.getGuestPO());

                }
            }
        });

        // initRoom must follow the adapter setup, because internalCreateRoom → reqZCMw →
        // remaiStutas calls charRoomImAdapter.setCurrent, and reqmaiic may touch the seat adapter.
        initRoom();
        initdatamap();
        /**
         * 设置房间卡片
         */
        colouyat.setVisibility(View.VISIBLE);
        /**
         * 请求房间的点单
         */
        placeOrderPresenter.getadatar(roomId, 10);
        statisticsPresenter = new StatisticsPresenter(this);
        // Records entry with code "3"; redestror records code "4" for the same room id when
        // leaving.
        statisticsPresenter.insUserData("3", roomInfoModel.getId() + "");
    }

    @ViewInject(R.id.iv_ranking)
    ImageView iv_ranking;

    /**
     * When scrolling settles, the jump-to-end button shows only if the last item is off-screen.
     * For example, with 50 rows and row 49 visible it hides, and with row 40 last visible it
     * shows.
     */
    private void addRecycleViewImOnScrollListener() {
        recyclerView_im.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        rl_toEnd.setVisibility(View.GONE);
                    } else {
                        rl_toEnd.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    /**
     * 页面状态
     */
    private void initRoom() {
        inputTextMsgDialog = new InputTextMsgDialog(this, R.style.TRTCVoiceRoomInputDialog);
        inputTextMsgDialog.setmOnTextSendListener(this);
        internalCreateRoom(roomLevl);

        noticePopupWindow = new RoomNoticePopupWindow(this);

        // Set only after inputTextMsgDialog exists, since the input click handlers dereference the
        // dialog right after their isinto check.
        isinto = true;
        roomFdStutasPresenter.getLuckyBag(roomId, GradeUtils.getUserID());

    }

    /**
     * 用户级别
     *
     * @param roomLevl 用户级别初始化话界面
     */
    public void internalCreateRoom(int roomLevl) {
        L.e("ddds", roomLevl + " roomLevl 11");
        this.roomLevl = roomLevl;

        reqZCMw();

        // Shows the speaker icon that matches the current room-audio mute state before any toggle
        // happens.
        if (presenter.isRoomAudioMute()) {
            room_sound_1.setImageResource(R.mipmap.roo_sound_ic0);
        } else {
            room_sound_1.setImageResource(R.mipmap.roo_sound_ic1);
        }
        reqmaiic();
        room_sound_1.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isinto) {
                    presenter.toggleRoomAudioMute();
                }
            }
        });
        room_voice_1.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                presenter.toggleMuteLocalAudio();
            }
        });
        /**
         * dd_text  用户点麦操作
         */
        dd_text.setVisibility(View.VISIBLE);
        // Hosts and users already queuing (state 2) see the seat waiting list. Users with a
        // pending guest request (state 1) see the guest waiting list. Otherwise the button leaves
        // the seat if the user is seated, or joins the seat queue if not.
        dd_text.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (presenter.isIfzuc() || presenter.getIsrequstIndex() == 2) {// 主持人点击显示排队列表
                    showroomWaitListDialog("麦位等待列表", presenter.getPositionWait1(), 1);
                } else {
                    if (presenter.getIsrequstIndex() == 1) {
                        showroomWaitListDialog("嘉宾位等待列表", presenter.getPositionWait0(), 0);
                    } else {
                        if (presenter.checkSeat()) {// 用户坐在麦上
                            presenter.leaveSeat();
                        } else {
                            presenter.sIndeSeat();//申请排麦
                        }
                    }
                }
            }
        });
    }

    /**
     * Used by the waiting-list dialog. A seated user only gets a toast; anyone else has their
     * pending seat application cancelled.
     */
    private RoomWaitListDialog.ChooseClickListener canSeat = new RoomWaitListDialog.ChooseClickListener() {
        @Override
        public void click(int index) {
            if (presenter.checkSeat()) {
                ToastUtils.showLong("您已经在麦上");
            } else {
                presenter.cancelSeatApply();
            }
        }
    };

    /**
     * @param tile
     * @param seats
     * @param type
     */
    public void showroomWaitListDialog(String tile, List<VoiceRoomSeat> seats, int type) {
        if (roomWaitListDialog != null) {
            roomWaitListDialog.dismiss();
            roomWaitListDialog = null;
        }
        roomWaitListDialog = RoomWaitListDialog.create(tile, seats, presenter.isIfzuc(), type).setmChooseListener(canSeat);
        roomWaitListDialog.show(getSupportFragmentManager(), "");
    }

    //等待列表
    private RoomWaitListDialog roomWaitListDialog;

    /**
     * 排麦默认名称
     *
     * @param s
     */
    public void setDdText(String s) {
        dd_text.setText(s);
        L.e("ddds", "remaiStutas 6");
    }

    /**
     * Syncs the mic icon and the local user's wave with the mute state. Muted stops the host wave,
     * the guest wave, or seat n's indicator at adapter position n-1. Unmuted starts them, and also
     * starts the host wave when the room's anchor account is the local account.
     */
    public void reqmaiic() {
        if (presenter.isLocalAudioMute()) {
            room_voice_1.setImageResource(R.mipmap.room_voice_0);
            if (presenter.isIfzuc()) {
                stopSvga(ri_position_1);
            } else if (presenter.checkSeatReturnIndex() != -1) {
                if (presenter.checkSeatReturnIndex() == 0) {
                    stopSvga(ri_position_2);
                } else {
                    // Seat indexes start at 1 for the grid, so for example a user on seat 3
                    // updates adapter position 2.
                    adapter.setSeatIsChar(false, presenter.checkSeatReturnIndex() - 1);
                }
            }

        } else {
            room_voice_1.setImageResource(R.mipmap.room_voice_1);
            // Checks the anchor account as well as isIfzuc, so the host wave starts even when the
            // local user owns the host seat but the hosting flag has not been set yet.
            if (presenter.isIfzuc() || (presenter.getArchuser() != null && Objects.equals(presenter.getArchuser().getAccount(), GradeUtils.getAccountId()))) {
                startSvga(ri_position_1);
            } else if (presenter.checkSeatReturnIndex() != -1) {
                if (presenter.checkSeatReturnIndex() == 0) {
                    startSvga(ri_position_2);
                } else {
                    adapter.setSeatIsChar(true, presenter.checkSeatReturnIndex() - 1);
                }
            }
        }
    }

    public void clearmaiic() {
        room_voice_1.setVisibility(View.GONE);
    }

    /**
     * Sets the seat-button label and tells the chat adapter whether the user is on a seat or
     * hosting. Guest-seat users keep the order button; users on numbered seats get
     * setDOrder(GONE), which for non-hosts also stops mixing and hides the host tools.
     */
    public void remaiStutas() {
        if (presenter.isIfzuc()) {
            dd_text.setText("排麦");
            charRoomImAdapter.setCurrent(true);
        } else {
            if (presenter.checkSeatReturnIndex() == -1) {
                dd_text.setText("上麦");//请求上麦
                charRoomImAdapter.setCurrent(false);
                setDOrder(View.VISIBLE);
            } else if (presenter.checkSeatReturnIndex() == 0) {
                setDOrder(View.VISIBLE);
                dd_text.setText("下麦");//请求下麦
                charRoomImAdapter.setCurrent(true);
                if (roomWaitListDialog != null) {
                    roomWaitListDialog.dismiss();
                }
            } else {
                charRoomImAdapter.setCurrent(true);
                dd_text.setText("下麦");//请求下麦
                setDOrder(View.GONE);
                if (roomWaitListDialog != null) {
                    roomWaitListDialog.dismiss();
                }
            }
        }
    }

    /**
     * 打开或者麦克风
     */
    public void openMuteLocalAudio(boolean ifshow) {
        reqmaiic();
    }

    public void clearMuteLocalAudio(boolean ifshow) {
        reqmaiic();
    }

    //打开扬声器
    public void openRoomAudioMute() {
        ToastUtils.showLong("您已开启房间声音");
        room_sound_1.setImageResource(R.mipmap.roo_sound_ic1);
    }

    //  关闭扬声器
    public void clearRoomAudioMute() {
        room_sound_1.setImageResource(R.mipmap.roo_sound_ic0);
        ToastUtils.showLong("您已关闭房间声音");
    }

    /**
     * 监听推送
     */
    @Subscriber(tag = "p2pMessage")
    public void p2pMsgSubscriber(P2pMsgSet p2pMsgSet) {
        updateMsgCount(0);
        if (p2pMsgSet.getMessages() != null)
            for (IMMessage message : p2pMsgSet.getMessages()) {
                if (message.getAttachment() instanceof SystemAttachment) {
                    SystemAttachment attachment = (SystemAttachment) message.getAttachment();
                    String type = attachment.getType();
                    if (Objects.equals(type, SystemAttachment.TYPE_UPGRADE)) {
                        String level = attachment.getValue();
                        if (TextUtils.isEmpty(level)) {
                            return;
                        }
                        showUpgradeDiaolg(GradeUtils.getName(), level);
                        if (null != presenter) {
                            presenter.sendMMsg(new RoomUpgradeMssage(GradeUtils.getName(), level));
                        }
                    }
                }
            }
    }

    private JoinRMMessagePopupWindow joinRMMessagePopupWindow;//升级抽屉

    @Subscriber
    public void logoutMessage(ImLogoutModel model) {
        // Any logout event closes the room screen directly, without the exit dialog.
        finish();
    }

    /**
     * 房间升级公告
     */
    public void onRoomUpgradeMssage(RoomUpgradeMssage mssage) {
        showUpgradeDiaolg(mssage.getUserName(), mssage.getLevel());
    }

    /**
     * 显示用户升级
     *
     * @param nickName
     * @param level
     */
    private void showUpgradeDiaolg(String nickName, String level) {
        JoinRMMessagePopupWindow joinRMMessagePopupWindow = new JoinRMMessagePopupWindow(this);
        joinRMMessagePopupWindow.setcontent(Util.filterNullString(nickName + "升级为" + level));
        int diptop = AutoSizeUtils.dp2px(this, 10.0f);
        joinRMMessagePopupWindow.show(recyclerView, Gravity.CENTER_HORIZONTAL, 0, -diptop);
    }

    /**
     * 礼物按钮点击
     */

    private void initdatamap() {
        gift_list_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                sendgift("");
            }
        });
    }

    /**
     * 送礼弹窗
     *
     * @param s
     */
    public void sendgift(String s) {
        if (roomInfoModel == null) {
            ToastUtils.showLong("数据异常!");
            return;
        }
        ArrayList<HashMap<String, Object>> giftlist = new ArrayList<>();
        if (presenter.getArchuser() != null && !Objects.equals(presenter.getArchuser().getAccount(), "" + GradeUtils.getAccountId())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", presenter.getArchuser().getAvatar());
            map.put("name", "主持人");
            map.put("nick", presenter.getArchuser().getNick());
            map.put("id", presenter.getArchuser().getAccount());
            map.put("userId", presenter.getArchuser().userid);
            // equals is called on the argument, so callers must pass a non-null id.
            if (s.equals(presenter.getArchuser().userid)) {
                map.put("isselect", true);
            }
            giftlist.add(map);
        }
        // isexi(-1) is the guest-seat occupancy check, used the same way in every method here;
        // numbered seats use isexi(i).
        if (presenter.isexi(-1) && !Objects.equals(presenter.getGuestPO().getAccount(), "" + GradeUtils.getAccountId())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", presenter.getGuestPO().getUser().getAvatar());
            map.put("name", "嘉宾");
            map.put("nick", presenter.getGuestPO().getUser().getNick());
            map.put("id", presenter.getGuestPO().getAccount());
            map.put("userId", presenter.getGuestPO().getUserid());
            if (s.equals(presenter.getGuestPO().getUserid())) {
                map.put("isselect", true);
            }
            giftlist.add(map);
        }
        for (int i = 0; i < presenter.getSeats().size(); i++) {
            if (presenter.isexi(i)) {
                VoiceRoomSeat seat = presenter.getSeats().get(i);
                if (!Objects.equals(seat.getAccount(), "" + GradeUtils.getAccountId())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("url", seat.getUser().getAvatar());
                    // Label uses getStringNum, so list position 0 becomes 麦一 and position 7
                    // becomes 麦八.
                    map.put("name", "麦" + getStringNum(i));
                    map.put("nick", seat.getUser().getNick());
                    map.put("id", seat.getAccount());
                    map.put("userId", seat.getUserid());
                    if (s.equals(seat.getUserid())) {
                        map.put("isselect", true);
                    }
                    giftlist.add(map);
                }
            }
        }

        // Room id and host user id go to the gift dialog as strings built by concatenation.
        HashMap<String, String> roominfomap = new HashMap<>();
        roominfomap.put("ChatRoomId", "" + roomInfoModel.getId());//房间id

        roominfomap.put("HostUserID", "" + roomInfoModel.getHostUserId());//主持人id
        //送礼物
        RoomGiftGridDialog.create(giftlist, checkUserFreeGiftModel, roominfomap, 0).setmChooseListener(new RoomGiftGridDialog.ChooseClickListener() {
            @Override
            public void click(int type, GiveGitfMsg index, TreasureChestMsg str) {
                if (presenter == null) return;
                // Type 2 is a treasure chest. The chest message is broadcast and shown as a type-5
                // chat row, then each gift inside is turned into its own single-recipient
                // GiveGitfMsg (number "1", diamonds 0, gift type 2), shown locally and broadcast.
                // For example, a 3-gift chest sends 1 chest message and 3 gift messages.
                if (type == 2) {
                    if (str == null) {
                        return;
                    }
                    MsgEntity msgEntity = new MsgEntity();
                    msgEntity.type = 5;
                    presenter.sendMMsg(str);
                    msgEntity.treasureChestMsg = str;
                    showMsgEntity(msgEntity);
                    for (int i = 0; i < str.getGiftBeans().size(); i++) {
                        RoomBxModel giftBean = str.getGiftBeans().get(i);
                        GiveGitfMsg ind = new GiveGitfMsg();
                        ind.setGiveUserID(str.getGiveUserID());
                        ind.setGiveUserName(str.getGiveUserName());
                        ind.setNumber("1");
                        ind.setDiamondsNumber(0);
                        ind.setGiveUserHeanUrl(str.getGiveUserHeanUrl());
                        List<GiveGitfMsg.AcceptUserListBean> listBeans = new ArrayList<>();
                        listBeans.add(new GiveGitfMsg.AcceptUserListBean(giftBean.UserId, GradeUtils.getNickName(giftBean.getUserNickname(), giftBean.UserUID)));
                        ind.setListBeans(listBeans);
                        ind.setGiftId(giftBean.getGiftId());
                        ind.setGiftName(giftBean.getGiftName());
                        ind.setSpecialEffects(giftBean.getSpecialEffects());
                        ind.setGiftIcon(giftBean.getGiftImgUrl());
                        ind.setGiftType(2);
                        onGiveGitfMsg(ind);
                        presenter.sendMMsg(ind);
                    }
                } else {
                    // Ordinary gifts are shown locally and broadcast. When getMyType is 2, the
                    // free-gift model is cleared and re-queried so the hint reflects the new
                    // remaining count.
                    onGiveGitfMsg(index);
                    presenter.sendMMsg(index);
                    if (index.getMyType() == 2) {
                        setcheckUserFreeGiftModel(null);
                        presenter.checkUserFreeGift(roomInfoModel.getId() + "");
                    }
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    //获得礼物
    public void onGiveGitfMsg(GiveGitfMsg msg) {
        if (msg != null) {
            if (msg.getListBeans() != null && msg.getListBeans().size() > 0) {
                for (int i = 0; i < msg.getListBeans().size(); i++) {
                    MsgEntity msgEntity = new MsgEntity();
                    msgEntity.content = msg.getGiftName() + "";
                    msgEntity.number = msg.getNumber();
                    msgEntity.userName = msg.getGiveUserName();
                    msgEntity.rewardName = msg.getListBeans().get(i).getAcceptUserName();//收礼者
                    msgEntity.type = 3;
                    showMsgEntity(msgEntity);
                }
            }
        }
        if (presenter != null) {
            presenter.isMyGift(msg);
        }
        playGift(msg);


    }

    /**
     * Maps list positions 0 to 7 to the numerals 一 to 八; any other value falls back to 一.
     */
    public String getStringNum(int i) {
        if (i == 0) {
            return "一";
        } else if (i == 1) {
            return "二";
        } else if (i == 2) {
            return "三";
        } else if (i == 3) {
            return "四";
        } else if (i == 4) {
            return "五";
        } else if (i == 5) {
            return "六";
        } else if (i == 6) {
            return "七";
        } else if (i == 7) {
            return "八";
        }
        return "一";
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * Resets the status bar to light icons each time the screen resumes. The lucky bag is
     * refetched on resume only after the room has been entered, so the first fetch comes from
     * initRoom.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).reset().statusBarDarkFont(false).init();
        if (isinto) {
            if (roomFdStutasPresenter != null) {//大福袋处理
                if (!TextUtils.isEmpty(roomId)) {
                    roomFdStutasPresenter.getLuckyBag(roomId, GradeUtils.getUserID() + "");
                }
            }
        }
    }

    /**
     * The type argument is ignored; every message becomes a long toast.
     */
    public void showmessage(int type, String messg) {
        ToastUtils.showLong(messg);
    }

    @Event(R.id.ll_qrcode)
    private void clickSuspensionBtn(View view) {
        if (view.getId() == R.id.ll_qrcode) {
            if (roomLevl == 1 || roomLevl == 2) {
                if (roomFDinfoModel != null) {
                    rMBlessingBagParticipateListDialog = RMBlessingBagParticipateListDialog.create(roomId, roomFDinfoModel).setCallbackListener(new RMBlessingBagParticipateListDialog.CallbackListener() {
                        @Override
                        public void openUserInfo(RoomFDModel roomFDModel) {
                            getUserInfoList(roomFDModel.getUserId(), null);
                        }
                    });
                    rMBlessingBagParticipateListDialog.show(getSupportFragmentManager(), "");
                }
            } else {
                if (roomFdStutasPresenter != null) {
                    roomFdStutasPresenter.getLuckyBag_1(roomId, GradeUtils.getUserID());
                }
            }
        }
    }

    /**
     * Opens the chat input prefilled with the bag's password. It uses the same full-width,
     * wrap-content sizing and visible soft keyboard as showInputMsgDialog.
     */
    private void showTextDialog(RoomFDinfoModel fDinfoModel) {
        if (!isinto) {
            return;
        }
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Layout params are reapplied before each show, so the dialog spans the display width
        // whatever size its window had before.
        WindowManager.LayoutParams lp = inputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        inputTextMsgDialog.getWindow().setAttributes(lp);
        inputTextMsgDialog.setCancelable(true);
        inputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputTextMsgDialog.setText(fDinfoModel.getPassword());
        inputTextMsgDialog.show();
    }

    @Event(R.id.ll_chat)
    private void showInputMsgDialog(View view) {
        if (!isinto) {
            return;
        }
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = inputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        inputTextMsgDialog.getWindow().setAttributes(lp);
        inputTextMsgDialog.setCancelable(true);
        inputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputTextMsgDialog.show();
    }

    //播放下一个动画
    @Event(R.id.tv_next)
    private void nextSvgaPlay(View view) {
        if (svgaDialog != null) {
            try {
                svgaDialog.show();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    //输入框发送的信息 text
    @Override
    public void onTextSend(String msg) {
        if (msg.length() == 0) {
            return;
        }
        if (msg.length() > 0) {
            presenter.sendRoomTextMsg(msg, "", "", "");
            cleartextMessag();

        } else {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        }

    }

    public void cleartextMessag() {
        inputTextMsgDialog.clearDialog();
    }

    /**
     * 点击的效果
     *
     * @param view
     */
    @Event({
            R.id.image_wz_1, R.id.image_wz_5, R.id.image_wz_3
            , R.id.image_wz_4, R.id.room_msg_1, R.id.image_wz_music
            , R.id.room_shap_image
    })
    private void charclick(View view) {
        if (view.getId() == R.id.image_wz_3) {
            RMHostSettingDialog.create(view_g2.getVisibility()).setCallbackListener(new RMHostSettingDialog.CallbackListener() {
                @Override
                public void click(int id) {
                    hostSetClick(id);
                }
            }).show(getSupportFragmentManager(), "");
        } else if (view.getId() == R.id.image_wz_1) {
            // The third argument is true only when the guest seat is empty and an order is loaded.
            RoomPOrderDialog.create(roomPlaceModel, GradeUtils.getUserID() + "", !presenter.isexi(-1) && roomPlaceModel != null).setmChooseListener(new RoomPOrderDialog.ChooseClickListener() {
                @Override
                public void click(BaseRxDialogFragment fragment, RoomROrderModel index, int type) {
                    // Dialog result types: 1 refreshes the order and broadcasts the end of
                    // dispatch, 2 asks to recall the user who left, and any other type closes this
                    // dialog and opens the dispatch dialog for the selected order.
                    if (type == 1) {
                        placeOrderPresenter.getadatar(roomId, 10);
                        presenter.sendMMsg(new RoomMssage(RoomMssage.ROOM_END_PLACE));
                    } else if (type == 2) {//召回
                        new MyDialogHint<>()
                                .create(1, 1, "派单还未完成，嘉宾已离开房间!", "取消", "召回", 0)
                                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                                    @Override
                                    public void dialogconfirm(int confirmType, Object data) {
                                        presenter.dlttoUserid(index.getUserID() + "", index.getTitle());
                                    }

                                    @Override
                                    public void dialogCancel(int cancelType, Object data) {

                                    }
                                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
                    } else {
                        fragment.dismiss();
                        RoomDispatchOrderDialog.create(new RoomDispatchOrderDialog.ChooseClickListener() {
                            @Override
                            public void click(RmGameModel gameModel, GenderModel genderModel, String backup) {
                                // Dispatch is refused unless the game chosen in the dispatch
                                // dialog matches the order's game id.
                                if (index.getGameId() != gameModel.getId()) {
                                    ToastUtils.showLong("订单游戏ID与选择的游戏id不一样无法派单!");
                                    return;
                                }
                                RoomOrderPlaceMode roomOrderPlaceMode = new RoomOrderPlaceMode();
                                roomOrderPlaceMode.setGameId(index.getGameId() + "");
                                roomOrderPlaceMode.setHostUserId(GradeUtils.getUserID());
                                roomOrderPlaceMode.setPrice(index.getPrice() + "");
                                roomOrderPlaceMode.setMargin((index.getEnsure1() + index.getEnsure2()) + "");
                                roomOrderPlaceMode.setSerialNo(index.getSerialNo());
                                roomOrderPlaceMode.setZoneServerID(index.getZoneServerID());
                                roomOrderPlaceMode.setTitle(index.getTitle());
                                roomOrderPlaceMode.setType(index.getType() + "");
                                roomOrderPlaceMode.setUserid(index.getUserID() + "");
                                // The selected order's fields are copied into a RoomOrderPlaceMode
                                // so startgetpad can publish the order with the chosen gender and
                                // note.
                                placeOrderPresenter.startgetpad(index.getGameId() + "", genderModel.getGender() + "", backup, roomId, roomOrderPlaceMode);
                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                }
            }).show(getSupportFragmentManager(), "");
        } else if (view.getId() == R.id.image_wz_4) {
            Intent intent = new Intent(CharRoomActivity.this, RoomMusicAcitvity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.image_wz_5) {
            if (presenter.isexi(-1)) {
                startOrderMessage("");
            } else {
                ToastUtils.showLong("暂时没有嘉宾");
            }
        } else if (view.getId() == R.id.room_msg_1) {
            Intent intent = new Intent(CharRoomActivity.this, RoomMsgSessionAcitvity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.room_shap_image) {
            Intent intent = new Intent(CharRoomActivity.this, RmDressAcitvity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.image_wz_music) {
            presenter.playOrPauseMixing();
        }
    }

    /**
     * 房主设置
     *
     * @param id
     */
    private void hostSetClick(int id) {
        if (id == R.id.image_wz_3) {
            showroomWaitListDialog("嘉宾位等待列表", presenter.getPositionWait0(), 0);
        } else if (id == R.id.image_wz_1) {
            RoomPOrderDialog.create(roomPlaceModel, GradeUtils.getUserID() + "", !presenter.isexi(-1) && roomPlaceModel != null).setmChooseListener(new RoomPOrderDialog.ChooseClickListener() {
                @Override
                public void click(BaseRxDialogFragment fragment, RoomROrderModel index, int type) {
                    if (type == 1) {
                        placeOrderPresenter.getadatar(roomId, 10);
                        presenter.sendMMsg(new RoomMssage(RoomMssage.ROOM_END_PLACE));
                    } else if (type == 2) {//召回
                        new MyDialogHint<>()
                                .create(1, 1, "派单还未完成，嘉宾已离开房间!", "取消", "召回", 0)
                                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                                    @Override
                                    public void dialogconfirm(int confirmType, Object data) {
                                        presenter.dlttoUserid(index.getUserID() + "", index.getTitle());
                                    }

                                    @Override
                                    public void dialogCancel(int cancelType, Object data) {

                                    }
                                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
                    } else {
                        fragment.dismiss();
                        RoomDispatchOrderDialog.create(new RoomDispatchOrderDialog.ChooseClickListener() {
                            @Override
                            public void click(RmGameModel gameModel, GenderModel genderModel, String backup) {
                                if (index.getGameId() != gameModel.getId()) {
                                    ToastUtils.showLong("订单游戏ID与选择的游戏id不一样无法派单!");
                                    return;
                                }
                                RoomOrderPlaceMode roomOrderPlaceMode = new RoomOrderPlaceMode();
                                roomOrderPlaceMode.setGameId(index.getGameId() + "");
                                roomOrderPlaceMode.setHostUserId(GradeUtils.getUserID());
                                roomOrderPlaceMode.setPrice(index.getPrice() + "");
                                roomOrderPlaceMode.setMargin((index.getEnsure1() + index.getEnsure2()) + "");
                                roomOrderPlaceMode.setSerialNo(index.getSerialNo());
                                roomOrderPlaceMode.setZoneServerID(index.getZoneServerID());
                                roomOrderPlaceMode.setTitle(index.getTitle());
                                roomOrderPlaceMode.setType(index.getType() + "");
                                roomOrderPlaceMode.setUserid(index.getUserID() + "");

                                placeOrderPresenter.startgetpad(index.getGameId() + "", genderModel.getGender() + "", backup, roomId, roomOrderPlaceMode);
                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                }
            }).show(getSupportFragmentManager(), "");
        } else if (id == R.id.image_wz_4) {
            RoomGetGiftListDialog.create(roomId).setmChooseListener(new RoomGetGiftListDialog.ChooseClickListener() {
                @Override
                public void click(int type) {

                }
            }).show(getSupportFragmentManager(), "");

        } else if (id == R.id.image_wz_5) {
            if (presenter.isexi(-1)) {
                startOrderMessage("");
            } else {
                ToastUtils.showLong("暂时没有嘉宾");
            }
        } else if (id == R.id.image_wz_6) {
            Intent intent = new Intent(CharRoomActivity.this, RoomMusicAcitvity.class);
            startActivity(intent);
        } else if (id == R.id.image_wz_7) {
            // Ending a dispatch needs a loaded order, because its serial number is what
            // clearPlaceOrder sends.
            if (roomPlaceModel == null) {
                ToastUtils.showLong("暂无派单信息");
                return;
            }
            new MyDialogHint<>()
                    .create(1, 1, "您确定要结束当前派单?", "提示", "确认", "取消")
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int confirmType, Object data) {
                            placeOrderPresenter.clearPlaceOrder(roomPlaceModel.getSerialNo());
                        }

                        @Override
                        public void dialogCancel(int cancelType, Object data) {

                        }
                    }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
        }
    }

    /**
     * 房间点击条目
     */
    public void iniheadClick() {
        room_position_1.setOnClickListener(new JcMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!isinto) return;
                if (roomLevl == 1) {
                    if (presenter.sySeatReturnIndex()) {
                        ToastUtils.showLong("您已经上麦!");
                        return;
                    }
                    RMRequsteDialog.create(presenter.getGuestPO(), "上麦点单").setmChooseListener(chooseClickListener, "archclick1").show(getSupportFragmentManager(), "");//管理
                } else if (roomLevl == 2) {
                    if (presenter.sySeatReturnIndex()) {
                        ToastUtils.showLong("您已经上麦!");
                        return;
                    }
                    RMRequsteDialog.create(presenter.getGuestPO(), "上麦点单").setmChooseListener(chooseClickListener, "archclick2").show(getSupportFragmentManager(), "");//主持人
                } else {//观众
                    if (presenter.getArchuser() != null) {
                        getUserInfoList(presenter.getArchuser().userid, null);
                    }
                }
            }
        });
        // Guest avatar goes through showLDialog as the guest seat (index 0), with occupancy taken
        // from isexi(-1).
        room_position_2.setOnClickListener(new JcMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!isinto) return;
                showLDialog(presenter.isexi(-1), false, true, 0);

            }
        });
    }

    /**
     * @param isbean     是否有人
     * @param isHomeowns 是否是主持人
     * @param isguest    是否是嘉宾
     * @param index      麦索引
     */
    private void showLDialog(boolean isbean, boolean isHomeowns, boolean isguest, int index) {
        if ((roomLevl == 1 && presenter.isIfzuc()) || (roomLevl == 2)) {
            if (isbean) {
                if (!isHomeowns) {//不是主持人
                    if (isguest) {//嘉宾
                        getUserInfoList(presenter.getGuestPO().getUserid(), presenter.getGuestPO());
                    } else {
                        // index indexes presenter.getSeats() directly here, matching the adapter
                        // position passed by the grid click listener.
                        getUserInfoList(presenter.getSeats().get(index).getUserid(), presenter.getSeats().get(index));

                    }
                }
            } else {
                if (!isHomeowns) {//不是主持人 没有人
                    if (isguest) {
                        BotomListSelectDialog.create(presenter.getGuestPO()).setmChooseListener(zchooseClickListener).show(getSupportFragmentManager(), "");
                    } else {
                        BotomListSelectDialog.create(presenter.getSeats().get(index)).setmChooseListener(zchooseClickListener).show(getSupportFragmentManager(), "");
                    }
                }

            }
        } else {//非主持人
            if (isbean) {
                if (!isHomeowns) {
                    if (isguest) {
                        getUserInfoList(presenter.getGuestPO().getUserid(), presenter.getGuestPO());
                    } else {
                        getUserInfoList(presenter.getSeats().get(index).getUserid(), presenter.getSeats().get(index));
                    }
                }
            } else {
                if (!isHomeowns) {
                    if (isguest) {
                        showRequstDialog("上麦点单", presenter.getGuestPO(), "archclick2");
                    } else {
                        showRequstDialog("上麦互动", presenter.getSeats().get(index), "");
                    }
                }
            }
        }
    }

    /**
     * A closed seat (status 3) gets a toast. A user already on a seat returns silently. Otherwise
     * the request dialog opens, with tag used only as the fragment tag.
     */
    public void showRequstDialog(String title, VoiceRoomSeat index, String tag) {
        if (index.getStatus() == 3) {
            ToastUtils.showLong("麦位已经关闭,无法上麦");
            return;
        }
        if (presenter.sySeatReturnIndex()) {
            return;
        }
        RMRequsteDialog.create(index, title).setmChooseListener(chooseClickListener).show(getSupportFragmentManager(), tag);
    }

    /**
     * 更改主麦模式
     */
    public void reqZCMw() {
        remaiStutas();//麦克风状态 排麦状态
        //既不是主持中的管理也不是主持人时隐藏设置
        if ((roomLevl != 1 || !presenter.isIfzuc()) && roomLevl != 2) {
            room_set_image.setVisibility(View.GONE);
        }
        //没有坐麦也没有主持
        if (!presenter.checkSeat() && !presenter.isIfzuc()) {
            room_voice_1.setVisibility(View.GONE);
        } else {
            room_voice_1.setVisibility(View.VISIBLE);
        }

    }

    @Subscriber
    public void acceptInvitation(InviteIdModel inviteIdModel) {
        presenter.acceptInvitation(inviteIdModel);
    }

    /**
     * Chat taps on a sender open that sender's profile through the same seat lookup as avatar
     * taps.
     */
    @Subscriber(tag = "gotoUserInfo")
    public void gotoUserInfo(MsgEntity data) {
        if (data == null) return;

        onHeadclickMsg(new HeadclickMsg(data.accid, data.userId));
    }

    /**
     * Same as above but for the message's receiver; the receiver's userid is derived from the
     * accid.
     */
    @Subscriber(tag = "gotoUserInfo1")
    public void gotoUserInfo1(MsgEntity data) {
        if (data == null) return;
        onHeadclickMsg(new HeadclickMsg(data.receiveAccid, GradeUtils.AccountIdToUserid(data.receiveAccid)));
    }

    @Event({R.id.iv_ranking, R.id.iv_turntable, R.id.iv_first_recharge})
    private void activityClick(View view) {
        if (view.getId() == R.id.iv_ranking) {
            Intent intent = new Intent(CharRoomActivity.this, RoomRankingAcitvity.class);
            intent.putExtra("roomId", roomId);
            startActivity(intent);
        } else if (view.getId() == R.id.iv_turntable) {
            // Turntable results are forwarded unchanged to the presenter, which sends the
            // lucky-draw room message.
            RMLuckyTurntableDialog.create()
                    .setmChooseListener((index, data, size) -> {
                        presenter.sendRoomLuckyMsg(index, data, size);
                    })
                    .show(getSupportFragmentManager(), null);
        } else if (view.getId() == R.id.iv_first_recharge) {
            RMFirstRechargeActivityDialog.create()
                    .show(getSupportFragmentManager(), null);
        }
    }

    /**
     * 清空聊天消息
     */
    public void clearMesage() {
        imlistdata.clear();
        charRoomImAdapter.notifyDataSetChanged();
    }

    /**
     * Host-initiated close: confirmation toast, stop the room service, and finish.
     */
    public void onclearRoom() {
        ToastUtils.showLong("关闭房间成功!");
        ImRoomUtils.stopRoomService();
        finish();
    }

    //结束房间
    public void finishroom() {
        ImRoomUtils.stopRoomService();
        finish();
    }

    /**
     * Guards startXdOrder so only one host-online check runs at a time; the check's callback
     * resets it.
     */
    private boolean isZcuserisOnline = false;

    /**
     * 派单
     *
     * @param dlt_type
     */
    public void startXdOrder(int dlt_type) {
        Util.showDialog(getSupportFragmentManager());
        if (isZcuserisOnline) {
            return;
        }
        isZcuserisOnline = true;
        presenter.ZcuserisOnline(new IZcuserisOnline() {
            @Override
            public void online(boolean isline) {
                isZcuserisOnline = false;
                if (isline) {
                    //主持人在线
                    if (90 == dlt_type && presenter != null) {
                        presenter.sendMyNotification(CustomNotificationUtils.startOrder(GradeUtils.getAccountId(), presenter.getArchuser().getAccount()), new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                Util.dismissLoading();
                                ToastUtils.showLong("已通知主持人");
                                LogUtil.e("MyNotification onSuccess");
                            }

                            @Override
                            public void onFailed(int code) {
                                Util.dismissLoading();
                                LogUtil.e("MyNotification onFailed" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                Util.dismissLoading();
                                LogUtil.e("MyNotification exception");
                                exception.printStackTrace();
                            }
                        });
                    } else if (null != placeOrderPresenter) {
                        placeOrderPresenter.placeOrder(roomId, presenter.getArchuser().userid, presenter.getArchuser().userid, presenter.getArchuser().nick, dlt_type);
                    }
                } else {
                    Util.dismissLoading();
                    ToastUtils.showLong("主持人没在线无法点单!");
                }
            }
        });
    }

    @Event({R.id.image_xd_1, R.id.layout2, R.id.gg_text_1, R.id.gg_text_3})
    private void showNotice(View view) {
        // Guest-seat users pick an order type (1, 2, or 3 mapped to 90) and go straight to
        // startXdOrder. Other users get a menu: browse players (profile, private chat or a direct
        // order) or request the guest seat.
        if (R.id.image_xd_1 == view.getId()) {
            if (presenter.checkSeatReturnIndex() == 0) {
                RMSelectXOrderDialog.create().setmChooseListener(new RMSelectXOrderDialog.ChooseClickListener() {
                    @Override
                    public void click(int type) {
                        if (type == 1) {
                            startXdOrder(1);
                        } else if (type == 2) {
                            startXdOrder(2);
                        } else if (type == 3) {
                            startXdOrder(90);
                        }
                    }
                }).show(getSupportFragmentManager(), "");
                return;
            }
            RMPlaceOrderDialog.create().setmChooseListener(new RMPlaceOrderDialog.ChooseClickListener() {
                @Override
                public void click(int type) {
                    if (type == 1) {
                        RMOkamiListDialog.create(roomId).setmChooseListener(new RMOkamiListDialog.ChooseClickListener() {
                            @Override
                            public void click(ChatRoomPlayerBean bean, int type) {
                                if (type == 1) {
                                    getUserInfoList("" + bean.getUserID(), null);
                                } else if (type == 2) {
                                    Intent intent = new Intent(getActivity(), ChartP2PActivity.class);
                                    intent.putExtra("userid", "" + bean.getUserID());
                                    startActivity(intent);

                                } else if (type == 3) {
                                    RMSelectXOrderDialog.create().setmChooseListener(new RMSelectXOrderDialog.ChooseClickListener() {
                                        @Override
                                        public void click(int type) {
                                            if (type == 1) {
                                                placeOrderPresenter.getp2padatar("0", "0", String.valueOf(bean.getUserID()), bean.getNickName(), 1);
                                            } else if (type == 2) {
                                                placeOrderPresenter.getp2padatar("0", "0", String.valueOf(bean.getUserID()), bean.getNickName(), 2);
                                            } else if (type == 3) {
                                                Intent intent = new Intent(CharRoomActivity.this, ChartP2PXOrderActivity.class);
                                                intent.putExtra("userId", String.valueOf(bean.getUserID()));
                                                intent.putExtra("set", bean.getSex());
                                                startActivityForResult(intent, 100);
                                            }
                                        }
                                    }).show(getSupportFragmentManager(), "");

                                }
                            }
                        }).show(getSupportFragmentManager(), "");
                    } else if (type == 2) {
                        if (presenter.getIsrequstIndex() == 1) {
                            showroomWaitListDialog("嘉宾位等待列表", presenter.getPositionWait0(), 0);
                        } else if (presenter.getIsrequstIndex() == 2) {
                            ToastUtils.showLong("您正在排麦中...");
                        } else if (presenter.checkSeatReturnIndex() == -1) {
                            if (presenter.getGuestPO().getStatus() == 3) {
                                ToastUtils.showLong("麦位已经关闭,无法上麦");
                                return;
                            }
                            if (presenter.getIsrequstIndex() != 0) {
                                ToastUtils.showLong("您正在上麦申请中,无法再请求上麦");
                                return;
                            }

                            presenter.sendInvitation(presenter.getGuestPO());

                        }
                    }
                }
            }).show(getSupportFragmentManager(), "");

        } else if (R.id.gg_text_3 == view.getId()) {
            if (roomPlaceModel != null) {
                showPlace();
            }
        } else if (R.id.layout2 == view.getId()) {
            if (roomInfoModel == null) {
                return;
            }
            String c = "";
            if (!TextUtils.isEmpty(roomInfoModel.getChatRoomInfo())) {
                c = roomInfoModel.getChatRoomInfo();
            }
            // Right margin for the notice popup is screen width minus the tapped view's right
            // edge. For example, a 1080px screen and a right edge of 1000 give 80.
            int index = Util.getScreenWidth(this) - view.getRight();
            noticePopupWindow.setcontent(c);
            noticePopupWindow.setMarginRight(index);
            noticePopupWindow.show(view, Gravity.BOTTOM, 0, 0);
        } else if (R.id.gg_text_1 == view.getId()) {
            // After the order explanation, hosting users are refused, guest-seat users place order
            // type 1 at once, and anyone else gets the same menu as the order button, plus an
            // "already seated" toast when they hold another seat.
            RMOrderExplainDialog.create().setmChooseListener(new RMOrderExplainDialog.ChooseClickListener() {
                @Override
                public void click() {
                    if (presenter.isIfzuc()) {
                        ToastUtils.showLong("您正在主持,无法上麦下单");
                        return;
                    }
                    if (presenter.checkSeatReturnIndex() == 0) {
                        startXdOrder(1);
                        return;
                    }
                    RMPlaceOrderDialog.create().setmChooseListener(new RMPlaceOrderDialog.ChooseClickListener() {
                        @Override
                        public void click(int type) {
                            if (type == 1) {
                                RMOkamiListDialog.create(roomId).setmChooseListener(new RMOkamiListDialog.ChooseClickListener() {
                                    @Override
                                    public void click(ChatRoomPlayerBean bean, int type) {
                                        if (type == 1) {
                                            getUserInfoList("" + bean.getUserID(), null);
                                        } else if (type == 2) {
                                            Intent intent = new Intent(getActivity(), ChartP2PActivity.class);
                                            intent.putExtra("userid", "" + bean.getUserID());
                                            startActivity(intent);
                                        } else if (type == 3) {
                                            RMSelectXOrderDialog.create().setmChooseListener(new RMSelectXOrderDialog.ChooseClickListener() {
                                                @Override
                                                public void click(int type) {
                                                    if (type == 1) {
                                                        placeOrderPresenter.getp2padatar("0", "0", String.valueOf(bean.getUserID()), bean.getNickName(), 1);
                                                    } else if (type == 2) {
                                                        placeOrderPresenter.getp2padatar("0", "0", String.valueOf(bean.getUserID()), bean.getNickName(), 2);
                                                    } else if (type == 3) {
                                                        Intent intent = new Intent(CharRoomActivity.this, ChartP2PXOrderActivity.class);
                                                        intent.putExtra("userId", String.valueOf(bean.getUserID()));
                                                        intent.putExtra("set", bean.getSex());
                                                        startActivityForResult(intent, 100);
                                                    }
                                                }
                                            }).show(getSupportFragmentManager(), "");

                                        }
                                    }
                                }).show(getSupportFragmentManager(), "");
                            } else if (type == 2) {
                                if (presenter.getIsrequstIndex() == 1) {
                                    showroomWaitListDialog("嘉宾位等待列表", presenter.getPositionWait0(), 0);
                                } else if (presenter.getIsrequstIndex() == 2) {
                                    ToastUtils.showLong("您正在排麦中...");
                                } else if (presenter.checkSeatReturnIndex() == -1) {
                                    if (presenter.getGuestPO().getStatus() == 3) {
                                        ToastUtils.showLong("麦位已经关闭,无法上麦");
                                        return;
                                    }
                                    if (presenter.getIsrequstIndex() != 0) {
                                        ToastUtils.showLong("您正在上麦申请中,无法再请求上麦");
                                        return;
                                    }

                                    presenter.sendInvitation(presenter.getGuestPO());

                                } else {
                                    ToastUtils.showLong("您已经在麦上");
                                }
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                }
            }).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * 加载历史消息 / 回到列表末尾
     *
     * @param view
     */
    @Event({R.id.rl_history, R.id.rl_toEnd})
    private void showHistory(View view) {
        if (view.getId() == R.id.rl_history) {
            // Without an entry time there is no anchor for the query, so nothing happens until
            // onEnterRoom has run.
            if (enterRoomTime == 0) {
                return;
            }
            MsgTypeEnum[] typeEnums = {MsgTypeEnum.text};
            int[] typeValues = {MsgTypeEnum.text.getValue(), MsgTypeEnum.custom.getValue()};
            NIMClient.getService(ChatRoomService.class)
                    .pullMessageHistoryExType(roomInfoModel.getWangYiRoomId(), enterRoomTime, 100, QueryDirectionEnum.QUERY_OLD, typeEnums)
                    .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                        @Override
                        public void onSuccess(List<ChatRoomMessage> param) {
                            List<MsgEntity> list = new ArrayList<>();
                            for (ChatRoomMessage chatRoomMessage : param) {
                                // The query is filtered to text, and only text messages are
                                // converted, so custom messages such as gifts never appear in
                                // history.
                                if (chatRoomMessage.getMsgType() == MsgTypeEnum.text) {
                                    list.add(ImRoomUtils.chatRoomMessageToMsgEntity(chatRoomMessage));
                                }
                            }
                            // The fetched batch is reversed before being inserted at index 0, so
                            // for example 30 loaded messages occupy positions 0 to 29 and the view
                            // scrolls to 29.
                            Collections.reverse(list);
                            imlistdata.addAll(0, list);
                            charRoomImAdapter.setLists(imlistdata);
                            recyclerView_im.scrollToPosition(list.size() - 1);
                            rl_history.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        } else if (view.getId() == R.id.rl_toEnd) {
            // Guarded because scrolling to -1 on an empty list is meaningless; the button hides
            // either way.
            if (imlistdata != null && imlistdata.size() > 0) {
                recyclerView_im.scrollToPosition(imlistdata.size() - 1);
            }
            rl_toEnd.setVisibility(View.GONE);
        }
    }

    @Event(R.id.img_report)
    private void showtoimage(View view) {
        if (TextUtils.isEmpty(roomId)) return;
        Intent intent = new Intent(CharRoomActivity.this, RoomReportCenterActivity.class);
        intent.putExtra("roomid", roomId);
        startActivity(intent);
    }

    /**
     * 房间信息
     *
     * @param view
     */
    @Event({R.id.rl_layout_t1, R.id.text_facilitator, R.id.room_text, R.id.room_shap_text})
    private void showRoomInfo(View view) {
        if (roomInfoModel == null || presenter.getArchuser() == null) {
            return;
        }
        if (roomLevl == 0) {
            RoomInfoDialog.create(roomInfoModel, false, presenter.getArchuser().getAccount()).setmChooseListener(rooinfoClick).show(getSupportFragmentManager(), "");
        } else {
            RoomInfoDialog.create(roomInfoModel, true, presenter.getArchuser().getAccount()).setmChooseListener(rooinfoClick).show(getSupportFragmentManager(), "");

        }
    }

    /**
     * After the info dialog edits the room, other members are told to refresh and this client
     * refetches the room info itself.
     */
    RoomInfoDialog.ChooseClickListener rooinfoClick = new RoomInfoDialog.ChooseClickListener() {
        @Override
        public void click(int index) {
            presenter.sendMMsg(new RoomMssage(RoomMssage.ROOMINFOREFRESH));
            presenter.regetroominfo();
        }
    };

    /**
     * 退出房间
     *
     * @param view
     */
    @Event(R.id.room_out)
    private void showfinish(View view) {
        if (!isinto) {
            outroom();
            return;
        }
        if (presenter.isIfzuc() || roomLevl == 2) {
            //管理员 主持人
            BotomListStateDialog.create(roomInfoModel).setmChooseListener(new BotomListStateDialog.ChooseClickListener() {
                @Override
                public void click(BaseRxDialogFragment dialog, String strl, int index) {
                    // Sheet results: -2 creates a lucky bag, -1 closes the room after
                    // confirmation, 0 sets the lock flag, 2 mutes all seats, 7 leaves, 6 clears
                    // chat for everyone, and 8 toggles the leaderboard icon. Integer.parseInt
                    // throws if the sheet passes non-numeric text for 0 or 8.
                    if (index == -2) {
                        RMBlessingBagCreateDialog.create(roomId).setCallbackListener(new RMBlessingBagCreateDialog.CallbackListener() {
                            @Override
                            public void sendBlessingBagSuccess() {
                                ToastUtils.showShort("福袋发起成功");
                                // After a bag is created, this client refetches it and broadcasts
                                // ROOM_FUD_MES so others refetch too.
                                roomFdStutasPresenter.getLuckyBag(roomId, GradeUtils.getUserID());
                                presenter.sendMMsg(new RoomMssage(RoomMssage.ROOM_FUD_MES));

                            }
                        }).show(getSupportFragmentManager(), "");
                    } else if (index == -1) {
                        new MyDialogHint<>()
                                .create(1, 1, "您确定要关闭房间?\n关闭房间后所有房间里的人都会被强制退出房间!", "提示", "确认", "取消")
                                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                                    @Override
                                    public void dialogconfirm(int confirmType, Object data) {
                                        presenter.clearRoom();
                                    }

                                    @Override
                                    public void dialogCancel(int cancelType, Object data) {

                                    }
                                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
                    } else if (index == 0) {
                        //锁房
                        roomInfoModel.setLocking(Integer.parseInt(strl));
                        presenter.setRoomdata(roomInfoModel);
                    } else if (index == 2) {
                        dialog.dismiss();
                        presenter.muteAllSeat();
                    } else if (index == 7) {
                        outroom();
                    } else if (index == 6) {
                        clearMesage();
                        presenter.sendMMsg(new RoomMssage(RoomMssage.ROOMMESSAGE_CLEAR));
                    } else if (index == 8) {
                        roomInfoModel.setIsLeaderboard(Integer.parseInt(strl));
                        if (roomInfoModel.getIsLeaderboard() == 1) {
                            iv_ranking.setVisibility(View.VISIBLE);
                        } else {
                            iv_ranking.setVisibility(View.GONE);
                        }
                    }
                }
            }).show(getSupportFragmentManager(), "");
        } else {
            showdi();
        }
    }

    /**
     * Back presses are always consumed and routed to showdi, so the activity never finishes
     * straight from the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 点击返回键
            showdi();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves at once when the room is not ready. Hosts and seated users are warned that leaving
     * drops them from the mic. Others store the room id and cover for the floating window, then
     * show it if overlay permission exists or send the user to the overlay settings otherwise.
     */
    private void showdi() {
        if (roomInfoModel == null || !isinto || presenter == null) {
            outroom();
            return;
        }
        if (presenter.isIfzuc() || presenter.checkisSeat(GradeUtils.getAccountId())) {//主持或者在麦上，提示退出会下麦
            new MyDialogHint<>()
                    .create(1, 1, "您现在正在麦上,退出后会下麦", "提示", "确定退出", "再聊会")
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int confirmType, Object data) {

                            outroom();
                        }

                        @Override
                        public void dialogCancel(int cancelType, Object data) {

                        }
                    }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
        } else {
            // These preference values are read back inside the floating window, whose avatar
            // reopens the room after this activity has finished.
            SPHelper.putDefaultString(getApplication(), "roomId", roomId + "");
            SPHelper.putDefaultString(MyApplication.getContext(), "roomId_image", roomInfoModel.getImg() + "");
            if (PermissionUtils.checkPermission(this)) {
                showfloat();
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 100);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                outroom();
                            }
                        })
                        .show();
            }

        }
    }

    /**
     * 关闭界面
     */
    public void outroom() {
        ImRoomUtils.stopRoomService();
        if (input == 4) {
            ImRoomUtils.clearRoom(this);
        }
        finish();
    }

    /**
     * 显示悬浮窗
     */
    public void showfloat() {
        EasyFloat.with(getApplication())
                .setTag("char")
                .setShowPattern(ShowPattern.FOREGROUND)// 仅前台显示-设置是否在所有页面显示
                .setGravity(Gravity.BOTTOM | Gravity.END, -10, -500)
                .setAnimator(null)
                .setLayout(R.layout.float_char_room, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        ImageView black = view.findViewById(R.id.image);
                        black.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                ImRoomUtils.stopRoomService();
                            }
                        });
                        ImageView room_position_1 = view.findViewById(R.id.room_position_1);
                        String roomId_image = SPHelper.getDefaultString(MyApplication.getContext(), "roomId_image", "");
                        ImageLoadUtils.loadImage_head_context(MyApplication.getContext(), roomId_image, room_position_1, R.mipmap.app_icon);
                        room_position_1.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                String roomId = SPHelper.getDefaultString(MyApplication.getContext(), "roomId", "");
                                ImRoomUtils.openRoomActivity(MyApplication.getContext(), CharRoomActivity.this, roomId, 0);
                            }
                        });
                    }
                })
                .show();
        if (input == 4) {
            ImRoomUtils.clearRoom(this);
        }
        finish();
    }

    /**
     * 进房成功
     */
    public void onEnterRoom() {
        enterRoomTime = System.currentTimeMillis();
        rl_history.setVisibility(View.VISIBLE);
        if (presenter.getUserInfo() != null) {
            isEntrySE(GradeUtils.getImHeadurl(), GradeUtils.getName(), presenter.getUserInfo().getEntrySE());
            isAnimation(presenter.getUserInfo().getAnimation());
        }

    }

    /**
     * 文本消息
     *
     * @param entity
     */
    @Subscriber
    public void showMsgEntity(MsgEntity entity) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView_im.getLayoutManager();
        int position = layoutManager.findLastVisibleItemPosition();
        imlistdata.add(entity);
        charRoomImAdapter.notifyItemRangeInserted(imlistdata.size() - 1, 1);
        if ((charRoomImAdapter.getItemCount() - position) < 7) {
            recyclerView_im.scrollToPosition(imlistdata.size() - 1);
        }
        // Type-22 rows carry another user's entrance and play that user's effects as well as
        // adding the row.
        if (entity.type == 22) {
            //播放动画
            isEntrySE(entity.headurl, entity.userName, entity.entrySE);
            isAnimation(entity.animation);
        }
    }

    /**
     * Skips the tip when the stored date for this user equals today's date string. Choice 1 stores
     * today to silence it for the rest of the day, and choice 3 runs the guest-seat request
     * checks.
     */
    public void showRemind() {
        String today = SPHelper.getTodayNotRemind(getApplicationContext(), GradeUtils.getUserID(), "");
        if (Objects.equals(today, TimeUtil.getStrNowDate())) {
            return;
        }
        RMEnterRoomTipDialog.create(roomInfoModel, presenter.getArchuser()).setCallbackListener(new RMEnterRoomTipDialog.CallbackListener() {
            @Override
            public void click(int id) {
                if (id == 1) {
                    SPHelper.putTodayNotRemind(getApplicationContext(), GradeUtils.getUserID(), TimeUtil.getStrNowDate());
                } else if (id == 3) {
                    if (presenter.getIsrequstIndex() == 1) {
                        showroomWaitListDialog("嘉宾位等待列表", presenter.getPositionWait0(), 0);
                    } else if (presenter.getIsrequstIndex() == 2) {
                        ToastUtils.showLong("您正在排麦中...");
                    } else if (presenter.checkSeatReturnIndex() == -1) {
                        if (presenter.getGuestPO().getStatus() == 3) {
                            ToastUtils.showLong("麦位已经关闭,无法上麦");
                            return;
                        }
                        if (presenter.getIsrequstIndex() != 0) {
                            ToastUtils.showLong("您正在上麦申请中,无法再请求上麦");
                            return;
                        }

                        presenter.sendInvitation(presenter.getGuestPO());
                    }
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * @param headurl 用户头像
     * @param name    名称
     * @param entrySE 进房类型
     */
    public void isEntrySE(String headurl, String name, String entrySE) {
        if (TextUtils.isEmpty(entrySE)) {
            return;
        }
        EntryEffectModel model = new EntryEffectModel();
        model.setIcon("" + headurl);
        model.setNick(name);
        String url = PropCacheUtils.getCacheValue(entrySE);
        if (!TextUtils.isEmpty(url)) {
            model.url = url;
            model.type = 2;
            crEntryEffectPopupWindow.put(model);
        }
    }

    /**
     * 特殊动画
     *
     * @param animation
     */
    public void isAnimation(String animation) {
        if (TextUtils.isEmpty(animation)) {
            return;
        }
        if (animation.startsWith("dh-1-")) {
            if (null == svgaDialog) {
                svgaDialog = SvgaPlayer.create(getActivity(), rl_svga);
            }
            svgaDialog.addTopFirst("9900", "");
        } else {
            String url = PropCacheUtils.getCacheValue(animation);
            if (!TextUtils.isEmpty(url)) {
                if (null == svgaDialog) {
                    svgaDialog = SvgaPlayer.create(getActivity(), rl_svga);
                }
                svgaDialog.addTopFirst("", url);
            }
        }
    }

    /**
     * 主持人信息
     */
    public void onAnchorInfo(VoiceRoomUser user) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getAvatar())) {
            room_position_1.setImageResource(R.mipmap.room_position_ic);
            stopSvga(ri_position_1);
        } else {
            ImageLoadUtils.loadImage_head_context(MyApplication.getContext(), user.getAvatar(), room_position_1, R.mipmap.app_icon);
        }
        if (TextUtils.isEmpty(user.getNick())) {
            text_po1.setText("主持位");
        } else {
            text_po1.setText(user.getNick());
        }
        mkstartAmi(rimk_position_1, room_position_image2, user.wheatFrame);
    }

    /**
     * @param userid
     */
    public void onGuestLeave(String userid) {
        if (roomPlaceModel != null) {
            if (Objects.equals("" + roomPlaceModel.getUserId(), userid)) { //判断嘉宾是不是点单嘉宾
                if (presenter.isIfzuc()) { //是不是主持人
                    new MyDialogHint<>()
                            .create(1, 1, "派单还未完成，嘉宾已离开房间!", "取消", "召回", 0)
                            .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                                @Override
                                public void dialogconfirm(int confirmType, Object data) {
                                    presenter.sendGuest(GradeUtils.useridIdToAccountId(userid + ""), roomPlaceModel.getTitle(), true);
                                }

                                @Override
                                public void dialogCancel(int cancelType, Object data) {

                                }
                            }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
                }
            }
        }
    }

    /**
     * 被挤下主持人位
     */
    public void xAnchorInfo() {
        room_voice_1.setVisibility(View.GONE);
        room_set_image.setVisibility(View.GONE);
        sheviewg1Visi(false);
        sheviewg2Visi(false);
        new MyDialogHint<>()
                .create(1, 1, "您被挤下主持人位！", "提示", "确认", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {
                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    /**
     * 排麦对应信息
     */
    public void updateSeats(List<VoiceRoomSeat> seats) {
        adapter.setLists(seats, null);
    }

    public void updateSeat(VoiceRoomSeat seat, int index) {
        adapter.updateItem(index, seat);
    }

    /**
     * Occupied statuses (outside {0, 1, 3, 4}) show the guest, a closed-mic badge for 5 to 8, and
     * bg2 above 1000. For example, status 6 with 1500 shows the badge and bg2. Any other status
     * resets the seat to placeholders and shows the badge only for status 4.
     */
    public void updateJb(VoiceRoomSeat guestPO) {
        if (guestPO == null) {
            return;
        }
        if (guestPO.getStatus() != 3 && guestPO.getStatus() != 4 && guestPO.getStatus() != 0 && guestPO.getStatus() != 1) {
            text_po2.setText(Util.filterNullString(guestPO.getUser().getNick()));
            if (TextUtils.isEmpty(guestPO.getUser().avatar)) {
                room_position_2.setImageResource(R.mipmap.app_icon);
            } else {
                ImageLoadUtils.loadImage_activity_skip(this, guestPO.getUser().getAvatar(), room_position_2, R.mipmap.app_icon);
            }
            if (guestPO.getStatus() == 5 || guestPO.getStatus() == 6 || guestPO.getStatus() == 7 || guestPO.getStatus() == 8) {
                image_1.setVisibility(View.VISIBLE);
            } else {
                image_1.setVisibility(View.GONE);
            }
            long d = guestPO.getUser().diamondNumberTotal;
            if (d > 1000) {
                sear_layout_2.setBackgroundResource(R.drawable.room_gift_seat_bg2);
            } else {
                sear_layout_2.setBackgroundResource(R.drawable.room_gift_seat_bg1);
            }

            text_po2_num.setText("" + d);

            mkstartAmi(rimk_position_2, room_position_image, guestPO.getUser().wheatFrame);
        } else {
            rimk_position_2.stopAnimation();
            rimk_position_2.clear();
            rimk_position_2.setVisibility(View.GONE);
            room_position_image.setVisibility(View.GONE);
            ImageLoadUtils.clear_actvity(this, room_position_2);
            room_position_2.setImageResource(R.mipmap.room_position_ic);
            stopSvga(ri_position_2);
            text_po2.setText("嘉宾位");
            text_po2_num.setText("0");
            sear_layout_2.setBackgroundResource(R.drawable.room_gift_seat_bg1);
            if (guestPO.getStatus() == 4) {
                image_1.setVisibility(View.VISIBLE);
            } else {
                image_1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 被禁言
     */
    public void openTextMuted() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
        }
        ToastUtils.showLong("您已被禁言");
        im_text.setText("您已被禁言");
        im_text.setEnabled(false);
    }

    /**
     * 被解除禁言
     */
    public void cleanTextMuted() {
        ToastUtils.showLong("您的禁言被解除");
        im_text.setText("聊聊天~");
        im_text.setEnabled(true);
    }

    /**
     * Seat-level events (muted, invited, unmuted, removed) each refresh the mic UI through
     * reqmaiic first, then show a one-button notice whose buttons do nothing.
     */
    public void onSeatMuted() {
        clearMuteLocalAudio(false);
        new MyDialogHint<>()
                .create(1, 1, "麦位被主播“屏蔽语音”\n 现在您已无法进行语音互动", "提示", "确认", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {

                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    /**
     * 主播将用户抱上麦
     *
     * @param pname 麦位名称
     */
    public void upinvite(String pname, int position) {
        openMuteLocalAudio(false);
        new MyDialogHint<>()
                .create(1, 1, "您已被主播抱上" + pname + "\n现在可以进行语音互动啦\n如需下麦，可点击下麦按钮", "提示", "确认", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {

                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    public void onjcSeatMuted() {
        openMuteLocalAudio(false);
        new MyDialogHint<>()
                .create(1, 1, "该麦位被主播“解除语音屏蔽”\n现在您可以再次进行语音互动了", "提示", "确认", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {

                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    public void onLeaveSeat() {
        clearMuteLocalAudio(false);
        new MyDialogHint<>()
                .create(1, 1, "您已被主播请下麦位", "提示", "确认", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {

                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    /**
     * Fatal notice: either button stops the room service and finishes.
     */
    public void showmessage(String mes) {
        new MyDialogHint<>()
                .create(1, 1, mes, "提示", "确认", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {
                        ImRoomUtils.stopRoomService();
                        finish();
                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {
                        ImRoomUtils.stopRoomService();
                        finish();
                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    /**
     * Finds the tapped account on the guest seat, then among the seats. If it is not seated, a
     * placeholder seat with index, status and reason all -1 is used, which the user-info listener
     * below recognises as not on a seat.
     */
    @Subscriber(tag = "HeadclickMsg")
    public void onHeadclickMsg(HeadclickMsg msg) {
        if (msg == null) {
            ToastUtils.showLong("数据异常");
            return;
        }
        VoiceRoomSeat voiceRoomSeat = null;
        if (presenter.getGuestPO() != null && Objects.equals(msg.getAccid(), presenter.getGuestPO().getAccount())) {
            voiceRoomSeat = presenter.getGuestPO();
        } else {
            for (VoiceRoomSeat seat : presenter.getSeats()) {
                if (seat != null) {
                    if (Objects.equals(msg.getAccid(), seat.getAccount())) {
                        voiceRoomSeat = seat;
                        break;
                    }
                }
            }
        }

        if (voiceRoomSeat == null) {
            voiceRoomSeat = new VoiceRoomSeat(-1, -1, -1, new VoiceRoomUser(msg.getAccid(), msg.getUserid(), "", "", 0));
        }
        getUserInfoList(msg.getUserid(), voiceRoomSeat);
    }

    /**
     * 获取用户信息
     */
    private boolean isgetuserinfo = false;

    /**
     * Fetches the target's chat profile with the local and target user ids, bound to the
     * activity's DESTROY event. Only a response with Tag 1 opens RMUserInfoDialog, with admin
     * controls from isshowSet and the gift button from isshowgift; other tags show nothing.
     */
    public void getUserInfoList(String userid, VoiceRoomSeat seat) {
        if (isgetuserinfo) {
            return;
        }
        isgetuserinfo = true;
        final String uri = "User/GetUserChatInfo";
        final String[] keys = new String[]{"UserId", "OtherSideUserId"};
        final List<String> values = new ArrayList<>();
        values.add(GradeUtils.getUserID() + "");
        values.add(userid + "");
        Observable.getInstance().NewGet(uri, keys, values)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        isgetuserinfo = false;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("Tag") == 1) {
                                String json = jsonObject.getString("Data");
                                OtherSideUserInfoModel userModel = GsonTools.changeGsonToBean(json, OtherSideUserInfoModel.class);

                                RMUserInfoDialog.create(userModel, seat, isshowSet(), isshowgift(userid)).setmChooseListener2(chooseClickListener2).setmChooseListener(userinfchooseClickListener).show(getSupportFragmentManager(), "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        isgetuserinfo = false;
                        e.printStackTrace();
                        ToastUtils.showLong("查看失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Profile actions: 0 kicks from the seat, 1 mutes the seat, 2 and 4 reopen it, 3 closes it, 5
     * mutes chat, 6 kicks from the room, and 8 blacklists. Seat actions refuse the all -1
     * placeholder seat built by onHeadclickMsg.
     */
    RMUserInfoDialog.ChooseClickListener userinfchooseClickListener = new RMUserInfoDialog.ChooseClickListener() {
        @Override
        public void click(VoiceRoomSeat data, int index) {
            if (data == null) {
                return;
            }
            if (index == 0) {
                //踢下麦
                if (data.getIndex() == -1 && data.getStatus() == -1 && data.getReason() == -1) {
                    ToastUtils.showLong("此用户不在位置上无法操作！");
                    return;
                }
                presenter.kickSeat(data);
            } else if (index == 1) {
                //禁麦
                if (data.getIndex() == -1 && data.getStatus() == -1 && data.getReason() == -1) {
                    ToastUtils.showLong("此用户不在位置上无法操作！");
                    return;
                }
                presenter.muteSeat(data);
            } else if (index == 2) {
                //解麦
                if (data.getIndex() == -1 && data.getStatus() == -1 && data.getReason() == -1) {
                    ToastUtils.showLong("此用户不在位置上无法操作！");
                    return;
                }
                presenter.openSeat(data);
            } else if (index == 3) {
                //关麦
                if (data.getIndex() == -1 && data.getStatus() == -1 && data.getReason() == -1) {
                    ToastUtils.showLong("此用户不在位置上无法操作！");
                    return;
                }
                presenter.closeSeat(data);
            } else if (index == 4) {
                //开麦
                if (data.getIndex() == -1 && data.getStatus() == -1 && data.getReason() == -1) {
                    ToastUtils.showLong("此用户不在位置上无法操作！");
                    return;
                }
                presenter.openSeat(data);
            } else if (index == 5) {
                //禁言
                presenter.muteMember(data.getUser());
            } else if (index == 6) {
                //踢出房间
                presenter.kickMember("" + data.getAccount());
            } else if (index == 8) {
                //加入黑名单
                presenter.addBlackList("" + data.getAccount());
            }
        }
    };

    /**
     * 是否显示送礼
     *
     * @param userid
     * @return
     */
    public boolean isshowgift(String userid) {
        if (presenter.getArchuser() != null) {
            if (userid.equals(presenter.getArchuser().userid)) {
                return true;
            }
        }
        if (presenter.isexi(-1)) {
            if (userid.equals(presenter.getGuestPO().getUserid())) {
                return true;
            }
        }
        for (int i = 0; i < presenter.getSeats().size(); i++) {
            if (presenter.isexi(i)) {
                VoiceRoomSeat seat = presenter.getSeats().get(i);
                if (userid.equals(seat.getUserid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示设置
     *
     * @return
     */
    public boolean isshowSet() {
        if (roomLevl == 1 && presenter.isIfzuc()) {
            return true;
        } else if (roomLevl == 2) {
            return true;
        }
        return false;
    }

    private RMBossRequestDialog rmBossRequestDialog;
    private RMBossPlayDialog rmBossPlayDialog;

    /**
     * isAdded stops a second dialog while one is showing. The request targets the current guest,
     * and success refreshes with type 99, which opens the order dialog, and broadcasts
     * ROOM_START_PLACE.
     */
    public void startOrderMessage(String userid) {
        if (null != rmBossRequestDialog && rmBossRequestDialog.isAdded()) {
            return;
        }
        rmBossRequestDialog = RMBossRequestDialog.create(roomId, presenter.getGuestPO().getUserid()).setmChooseListener(new RMBossRequestDialog.ChooseClickListener() {
            @Override
            public void click(int type) {
                ToastUtils.showLong("派单成功");
                placeOrderPresenter.getadatar(roomId, 99);
                presenter.sendMMsg(new RoomMssage(RoomMssage.ROOM_START_PLACE));
            }
        });
        rmBossRequestDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shows the play dialog once per open. Its result is echoed into the local chat through the
     * EventBus MsgEntity subscriber and broadcast as a RoomPlayMssage.
     */
    public void orderPlayMsg(String orderno, String userid) {
        if (null != rmBossPlayDialog && rmBossPlayDialog.isAdded()) {
            return;
        }
        rmBossPlayDialog = RMBossPlayDialog.create(orderno).setmChooseListener(new RMBossPlayDialog.ChooseClickListener() {
            @Override
            public void click(int type, String hostID, String asId, String content) {
                MsgEntity entity = new MsgEntity();
                entity.content = content;
                entity.type = 0;
                EventBus.getDefault().post(entity);
                presenter.sendMMsg(new RoomPlayMssage(hostID, asId, content));
            }
        });
        rmBossPlayDialog.show(getSupportFragmentManager(), "");
    }

    //上麦申请监听
    RMRequsteDialog.ChooseClickListener chooseClickListener = new RMRequsteDialog.ChooseClickListener() {
        @Override
        public void click(VoiceRoomSeat index, String archclick1) {
            if ("archclick1".equals(archclick1) || "archclick2".equals(archclick1)) {
                new MyDialogHint<>()
                        .create(1, 1, "您确定要上主持位置吗?\n会把之前的主持给挤下来", "提示", "确认", "取消")
                        .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                            @Override
                            public void dialogconfirm(int confirmType, Object data) {
                                // A pending seat application is cancelled before replaceHost, so
                                // the user does not end up both hosting and queued.
                                if (presenter.getIsrequstIndex() != 0) {
                                    presenter.cancelSeatApply();
                                }
                                presenter.replaceHost();
                            }

                            @Override
                            public void dialogCancel(int cancelType, Object data) {

                            }
                        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
            } else {
                if (presenter.getIsrequstIndex() != 0) {
                    ToastUtils.showLong("您正在上麦申请中,无法再请求上麦");
                    return;
                }

                presenter.sendInvitation(index);
            }

        }
    };
    /**
     * Gift type 8 dispatches the loaded order to this user after confirmation. Every other type
     * opens the gift dialog with this user preselected.
     */
    public RMUserInfoDialog.ChooseClickListener2 chooseClickListener2 = new RMUserInfoDialog.ChooseClickListener2() {
        @Override
        public void click(String userid, String device, int gift_type) {
            if (gift_type == 8) {
                //派单给该用户
                if (roomPlaceModel == null) {
                    ToastUtils.showLong("沒有单可以派送！");
                    return;
                }
                new MyDialogHint<>()
                        .create(1, 1, "您确定派单？", "取消", "确定", 0)
                        .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                            @Override
                            public void dialogconfirm(int confirmType, Object data) {
                                placeOrderPresenter.sendorderUser(roomPlaceModel.getSerialNo(), userid, roomPlaceModel.getType() + "", roomPlaceModel.getUserId() + "");
                            }

                            @Override
                            public void dialogCancel(int cancelType, Object data) {

                            }
                        }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
            } else {
                sendgift(userid);
            }
        }
    };

    /**
     * Empty-seat management: type 0 remembers the seat and opens the audience picker (the pick
     * returns via the INVITEMSG event), type 1 toggles closed (status 3), and type 2 toggles muted
     * (status 4).
     */
    BotomListSelectDialog.ChooseClickListener zchooseClickListener = new BotomListSelectDialog.ChooseClickListener() {
        @Override
        public void click(VoiceRoomSeat clickindex, int type) {
            if (type == 0) {//点观众了
                if (presenter.getArchuser() == null)
                    return;
                seatcopy = clickindex;
                BTAudienceDialog.create(presenter.getArchuser().getAccount()).show(getSupportFragmentManager(), "");
            } else if (type == 1) {//点了锁麦 是开麦还是关麦
                if (clickindex.getStatus() == 3) {
                    presenter.openSeat(clickindex);
                } else {
                    presenter.closeSeat(clickindex);
                }
            } else if (type == 2) {
                if (clickindex.getStatus() == 4) {
                    presenter.openSeat(clickindex);
                } else {
                    presenter.muteSeat(clickindex);
                }
            }
        }
    };
    private VoiceRoomSeat seatcopy;

    /**
     * Refuses to invite the room's host user. Otherwise it invites the picked member to the seat
     * remembered in seatcopy, so this event is only expected after zchooseClickListener's type-0
     * branch.
     */
    @Subscriber(tag = "INVITEMSG")
    public void invitemsg(ChatRoomMember entity) {
        if (Objects.equals(GradeUtils.getUserId(entity), roomInfoModel.getHostUserId())) {
            ToastUtils.showLong("主播正在主持位上,无法上麦");
            return;
        }
        VoiceRoomUser user = new VoiceRoomUser(entity.getAccount(), GradeUtils.getUserId(entity), entity.getNick(), entity.getAvatar(), GradeUtils.getGrade(entity));
        presenter.minviteSeat(user, seatcopy.getIndex());
    }

    public void onOnlineUserCount(int onlineUserCount) {
    }

    public void sheviewg1Visi(boolean isshowwg) {
        if (isshowwg) view_g1.setVisibility(View.VISIBLE);
        else view_g1.setVisibility(View.GONE);
    }

    public void sheviewg2Visi(boolean isshowwg) {
        if (isshowwg) view_g2.setVisibility(View.VISIBLE);
        else view_g2.setVisibility(View.GONE);
    }

    public void onApplySeatSuccess() {
    }

    /**
     * Pushes fresh waiting lists to any open list dialog through EventBus tag "datalist"; type 0
     * is the guest list and type 1 the seat list, matching showroomWaitListDialog.
     */
    public void positionWait0(List<VoiceRoomSeat> positionWait0) {

        RoomseatslistModel roomseatslistModel = new RoomseatslistModel(positionWait0, presenter.isIfzuc(), 0);
        EventBus.getDefault().post(roomseatslistModel, "datalist");
    }

    public void positionWait1(List<VoiceRoomSeat> positionWait1) {

        RoomseatslistModel roomseatslistModel = new RoomseatslistModel(positionWait1, presenter.isIfzuc(), 1);
        EventBus.getDefault().post(roomseatslistModel, "datalist");
    }

    /**
     * Broadcasts the new order to the room as JSON before showing the local confirmation.
     */
    @Subscriber(tag = "room_oder_ok")
    public void roomOderok(RoomOrderPlaceMode s) {
        if (presenter == null) {
            return;
        }
        presenter.sendMMsg(new RoomOrderMssage(GsonTools.createGsonString(s)));
        new MyDialogHint<>()
                .create(1, 1, "下单成功,联系主持人!", "提示", "确定", "-1")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {

                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    private RoomDialog roomDialog;

    /**
     * Only hosts react. A previous dialog is dismissed and detached so one stays open. Tag "1"
     * rejects the order, and tag "2" dispatches it after a string comparison of game ids.
     */
    public void onRoomOrder(RoomOrderPlaceMode id) {
        if (!presenter.isIfzuc()) {
            return;
        }
        if (roomDialog != null) {
            roomDialog.dismiss();
            roomDialog.setmChooseListener(null);
            roomDialog = null;
        }
        roomDialog = new RoomDialog().setmChooseListener(new RoomDialog.ChooseClickListener() {
            @Override
            public void click(BaseDialogFragment dialogFragment, String index, String tag) {
                if ("1".equals(tag)) {
                    ToastUtils.showLong("无法派送该订单,请提醒老板修改订单");
                } else if ("2".equals(tag)) {
                    RoomDispatchOrderDialog.create(new RoomDispatchOrderDialog.ChooseClickListener() {
                        @Override
                        public void click(RmGameModel gameModel, GenderModel genderModel, String backup) {
                            if (!Objects.equals(id.getGameId(), "" + gameModel.getId())) {
                                ToastUtils.showLong("订单游戏ID与选择的游戏id不一样无法派单!");
                                return;
                            }
                            placeOrderPresenter.startgetpad("" + id.getGameId(), "" + genderModel.getGender(), backup, roomId, id);
                        }
                    }).show(getSupportFragmentManager(), "");
                }
            }
        });
        roomDialog.show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    /**
     * xUtils calls onFinished after onSuccess or onError, so the result is only stored on success
     * and processed in onFinished when no error was flagged. Login-expired codes redirect to
     * login, and type 2 dismisses the loading dialog.
     */
    private void getLevelOrderDetail(String serialNo, int type) {
        Util.showDialog(getSupportFragmentManager());
        Http.LevelOrderDetail(serialNo, 2, new org.xutils.common.Callback.CommonCallback<String>() {
            public String result;
            public boolean hasError = false;

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    this.result = result;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hasError = true;
                Util.dismissLoading();
                if (ex instanceof HttpException) {
                    ToastUtils.showShort("网络异常，请检查后重试");
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时，请检查后重试");
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (!hasError && result != null) {
                    LogUtil.e("this.result:" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        if (!object.isNull("Result")) {
                            if (object.getInt("Result") == Constants.LOGIN_OUT || object.getInt("Result") == Constants.LOGIN_Be_verdue) {
                                Util.ToLogin(getActivity(), object.getInt("Result"));
                                return;
                            }
                        }
                        if (type == 2) {
                            Util.dismissLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void error(String msg) {

    }

    /**
     * After the order is confirmed, refetches with type 99 (which opens the order dialog) and
     * tells the room dispatch started.
     */
    @Override
    public void plceOderok() {
        ToastUtils.showLong("确定成功！");
        placeOrderPresenter.getadatar(roomId, 99);
        presenter.sendMMsg(new RoomMssage(RoomMssage.ROOM_START_PLACE));
    }

    /**
     * Stores the model first, even when null. Type 99 opens the order dialog and switches to the
     * order-info label. Other types show the order button (hidden for hosts) when there is no
     * model or its type is 1 or 2, and the order-info label otherwise.
     */
    @Override
    public void placeModel(RoomPlaceModel model, int type) {
        roomPlaceModel = model;
        if (type == 99) {
            if (model == null) {
                ToastUtils.showLong("数据错误!");
                return;
            }
            showPlace();
            gg_text_3.setText("订单信息");
            gg_text_3.setVisibility(View.VISIBLE);
            image_xd_1.setVisibility(View.GONE);
        } else {
            if (model == null) {
                gg_text_3.setVisibility(View.GONE);
                image_xd_1.setVisibility(View.VISIBLE);
                if (presenter.isIfzuc()) {
                    image_xd_1.setVisibility(View.GONE);
                }
            } else {
                if (roomPlaceModel != null && (roomPlaceModel.getType() == 1 || roomPlaceModel.getType() == 2)) {
                    gg_text_3.setVisibility(View.GONE);
                    image_xd_1.setVisibility(View.VISIBLE);
                    if (presenter.isIfzuc()) {
                        image_xd_1.setVisibility(View.GONE);
                    }
                } else {
                    gg_text_3.setText("订单信息");
                    image_xd_1.setVisibility(View.GONE);
                    gg_text_3.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Always broadcasts the end of dispatch. Type "3" notifies the order's owner directly with the
     * serial number, and other types broadcast a transfer message. The local state is then reset
     * and refetched.
     */
    @Override
    public void suorder(String serialno, String acceptuserid, String type, String bossId) {
        presenter.sendMMsg(new RoomMssage(RoomMssage.ROOM_END_PLACE));
        if ("3".equals(type)) {
            presenter.sendMyNotification(CustomNotificationUtils.orderPlay(GradeUtils.getAccountId(), GradeUtils.useridIdToAccountId(bossId), serialno), new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    JcLog.d("MyNotification1", "MyNotification1 onSuccess");
                }

                @Override
                public void onFailed(int code) {
                    LogUtil.e("MyNotification1 onFailed" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    JcLog.d("MyNotification1", "MyNotification1 exception");
                    exception.printStackTrace();
                }
            });
        } else {
            presenter.sendMMsg(new TransferOrderMssage(serialno, acceptuserid));
        }
        placeModel(null, 10);
        ToastUtils.showLong("转单成功!");
        placeOrderPresenter.getadatar(roomId, 10);
    }

    @Override
    public void suorderClose() {
        placeOrderPresenter.getadatar(roomId, 10);
        presenter.sendMMsg(new RoomMssage(RoomMssage.ROOM_END_PLACE));
    }

    /**
     * Dialog tags: "1" re-dispatches after the game-id check, "2" ends the dispatch (code "1"),
     * and "3" reports the order as abnormal (code "2").
     */
    public void showPlace() {
        RoomPlaceDialog.create(roomPlaceModel, presenter.isIfzuc()).setmChooseListener(new RoomPlaceDialog.ChooseClickListener() {
            @Override
            public void click(BaseDialogFragment dialogFragment, String index, String tag) {
                if ("1".equals(tag)) {
                    //重新派送
                    dialogFragment.dismiss();
                    RoomDispatchOrderDialog.create(new RoomDispatchOrderDialog.ChooseClickListener() {
                        @Override
                        public void click(RmGameModel gameModel, GenderModel genderModel, String backup) {
                            if (roomPlaceModel.getGameId() != gameModel.getId()) {
                                ToastUtils.showLong("订单游戏ID与选择的游戏id不一样无法派单!");
                                return;
                            }
                            placeOrderPresenter.getsetpad("" + roomPlaceModel.getSerialNo(), roomPlaceModel.getTitle() + "", roomPlaceModel.getType() + "",
                                    genderModel.getGender() + "", backup);
                        }
                    }).show(getSupportFragmentManager(), "");
                } else if ("2".equals(tag)) {
                    dialogFragment.dismiss();
                    //结束派单
                    placeOrderPresenter.SendOrderMsg(roomPlaceModel.getSerialNo(), "1");
                } else if ("3".equals(tag)) {
                    dialogFragment.dismiss();
                    //异常订单
                    placeOrderPresenter.SendOrderMsg(roomPlaceModel.getSerialNo(), "2");
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    public void onOrderRefresh() {
        LogUtil.e("onOrderRefresh");
        placeOrderPresenter.getadatar(roomId, 10);
    }

    @Override
    public RxAppCompatActivity getActivity() {
        return this;
    }

    //播放礼物动画
    private void playGift(GiveGitfMsg message) {
        if (null == svgaDialog) {
            svgaDialog = SvgaPlayer.create(getActivity(), rl_svga);
        }
        svgaDialog.put(message.getGiftId(), message.getSpecialEffects());
        EventBus.getDefault().post("cs", "GiveGitfMsg");
    }

    public void onTransferOrderMssage(String no) {
        new MyDialogHint<>()
                .create(1, 1, "收到一个由主持人派发的代练通订单", "提示", "请去代练通接单", "稍后接单")
                .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                    @Override
                    public void dialogconfirm(int confirmType, Object data) {

                    }

                    @Override
                    public void dialogCancel(int cancelType, Object data) {

                    }
                }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
    }

    //麦位音量变化
    public void onSeatVolume(VoiceRoomSeat seat, int volume) {
        Log.i("dddsss", "seatChange " + volume);
        if (seat == null) {
            return;
        }
        if (seat.getIndex() == 0) {
            if (presenter.checkSeatReturnIndex() != 0) {
                if (volume > 0) {
                    startSvga(ri_position_2);
                } else {
                    stopSvga(ri_position_2);
                }
            }
        } else {
            boolean isc = volume > 0;
            if (presenter.checkSeatReturnIndex() != seat.getIndex()) {
                adapter.setSeatIsChar(isc, seat.getIndex() - 1);
            }
        }
    }

    //主持人音量变化
    public void onAnchorVolume(int volume) {
        L.e("dddss", "~~~~~~~~~~" + volume);
        if (!presenter.isIfzuc()) {
            if (volume > 0) {
                startSvga(ri_position_1);
            } else {
                stopSvga(ri_position_1);
            }
        }
    }

    /**
     * 释放资源
     */

    public void redestror() {
        isGiftNotice = true;
        if (parser != null) {
            parser = null;
        }
        if (ri_position_1 != null) {
            ri_position_1.stopAnimation();
            ri_position_1.clear();
        }
        if (ri_position_2 != null) {
            ri_position_2.stopAnimation();
            ri_position_2.clear();
        }
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
        if (null != placeOrderPresenter) {
            placeOrderPresenter.onDestroy();
            placeOrderPresenter = null;
        }

        if (null != crEntryEffectPopupWindow) {
            crEntryEffectPopupWindow.stop();
            crEntryEffectPopupWindow = null;
        }

        if (null != svgaDialog) {
            svgaDialog.onDestroy();
            svgaDialog = null;
        }

        if (null != Myhandle) {
            Myhandle.removeCallbacksAndMessages(null);
            Myhandle = null;
        }
        if (null != Myhandle1) {
            Myhandle1.removeCallbacksAndMessages(null);
            Myhandle1 = null;
        }
        if (null != roomFdStutasPresenter) {
            roomFdStutasPresenter.onDestroy();
            roomFdStutasPresenter = null;
        }
        if (null != statisticsPresenter) {
            if (isinto) {
                statisticsPresenter.insUserData("4", roomInfoModel.getId() + "");
            }
            statisticsPresenter.onDestroy();
            statisticsPresenter = null;
        }
        DispatchMusicCallback.getSingleton(MyApplication.getContext()).unregister(this);
        if (null != propCachePresenter) {
            propCachePresenter.release();
        }
    }


    /**
     * super.onDestroy runs first and then the releases; EventBus is unregistered last, so
     * subscribers can still be reached while redestror runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JcLog.d("onDestroy", "room activity clear");
        redestror();
        JcLog.d("onDestroy", "room activity clear2");
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failed entry reported by the room service closes the screen and stops the service.
     */
    @Subscriber(tag = "enterRoom")
    public void servicesEnterRoom(String code) {
        ToastUtils.showLong("进入房间失败");
        ImRoomUtils.stopRoomService();
        finish();
    }

    // 福袋倒计时
    Handler Myhandle = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (time > 0) {
                time--;
                accept_gif_text.setText(TimeUtil.getResidueTime(time));
                if (rMBlessingBagParticipateDialog != null) {
                    rMBlessingBagParticipateDialog.countDown(time);
                }
                if (rMBlessingBagParticipateListDialog != null) {
                    rMBlessingBagParticipateListDialog.countDown(time);
                }
                if (roomFDStutasDialog != null) {
                    roomFDStutasDialog.setTimeText(time);
                }
                Myhandle.sendEmptyMessageDelayed(1, 1000);
            } else {
                ll_qrcode.setVisibility(View.GONE);
                Myhandle.removeCallbacksAndMessages(null);//超时关闭
                Myhandle1.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    /**
     * Seconds left on the current lucky bag, set by initfdView.
     */
    private long time = 0;


    // 福袋倒计时结束后处理开奖
    Handler Myhandle1 = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (roomLevl == 0) {
                if (roomFdStutasPresenter != null && roomFDinfoModel != null) {
                    if ("1".equals(roomFDinfoModel.getIsParticipate())) {

                        roomFdStutasPresenter.postGetWinALotteryInfo(roomFDinfoModel.getSerialNo() + "", GradeUtils.getUserID());
                    }
                }
            } else {
                if (roomFdStutasPresenter != null && roomFDinfoModel != null && presenter.isIfzuc()) {
                    roomFdStutasPresenter.putTurnOnLuckyBag(roomFDinfoModel.getSerialNo() + "");
                }
            }
        }
    };

    /**
     * countdowns is compared in initfdView with the bag's creation time in seconds. The old
     * countdown is cancelled before restarting, and type 8 also opens the bag dialog.
     */
    public void onRoomFDinfoModel(RoomFDinfoModel roomFDinfoModel, long countdowns, int type) {
        this.roomFDinfoModel = roomFDinfoModel;
        this.countdowns = countdowns;
        Myhandle.removeCallbacksAndMessages(null);
        initfdView();
        if (type == 8) {
            isfd();
        }
    }

    private long countdowns = 0;

    /**
     * Status "1" hides the bag. Otherwise remaining = countdown*60 - (countdowns - created). For
     * example, a 5-minute bag created at 1000 with countdowns 1120 gives 300-120 = 180 seconds. A
     * negative or over-length elapsed time, or any parse exception, hides the bag.
     */
    public void initfdView() {
        if (roomFDinfoModel == null) {
            ll_qrcode.setVisibility(View.GONE);
            Myhandle.removeCallbacksAndMessages(null);
            return;
        }
        try {
            if ("1".equals(roomFDinfoModel.getStatus())) {
                ll_qrcode.setVisibility(View.GONE);
                Myhandle.removeCallbacksAndMessages(null);
            } else {
                String createdata = roomFDinfoModel.getCreateDate();
                long createdatalong = TimeUtil.getSecondsFromDate(createdata);
                long timesg = roomFDinfoModel.getCountdown() * 60;
                long sc = countdowns - createdatalong;
                if (sc < 0 || sc > timesg) {
                    time = 0;
                    ll_qrcode.setVisibility(View.GONE);
                    Myhandle.removeCallbacksAndMessages(null);//超时关闭
                } else {
                    ll_qrcode.setVisibility(View.VISIBLE);
                    time = timesg - sc;
                    Myhandle.sendEmptyMessage(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ll_qrcode.setVisibility(View.GONE);
            Myhandle.removeCallbacksAndMessages(null);
        }
    }

    private RoomFdStutasPresenter roomFdStutasPresenter;
    private RoomFDinfoModel roomFDinfoModel;
    private RMBlessingBagParticipateDialog rMBlessingBagParticipateDialog;
    private RoomFDStutasDialog roomFDStutasDialog;
    private RMBlessingBagParticipateListDialog rMBlessingBagParticipateListDialog;

    /**
     * Users who already joined see the status dialog. Others see the participate dialog, which
     * refuses muted users and then opens the input prefilled with the password, but only if the
     * bag is still the current one by serial number.
     */
    public void isfd() {
        if (roomFDinfoModel != null) {
            if (roomFDinfoModel.getIsParticipate() != null && Objects.equals(roomFDinfoModel.getIsParticipate(), "1"))// 是否已参加
            {
                if (roomFDStutasDialog != null) {
                    roomFDStutasDialog.dismiss();
                }
                roomFDStutasDialog = RoomFDStutasDialog.create(roomFDinfoModel, null, 0);
                roomFDStutasDialog.show(getSupportFragmentManager(), "");
            } else {
                //福袋弹窗
                rMBlessingBagParticipateDialog = RMBlessingBagParticipateDialog.create(roomId, roomFDinfoModel).setCallbackListener(new RMBlessingBagParticipateDialog.CallbackListener() {
                    @Override
                    public void gotoParticipate(RoomFDinfoModel fDinfoModel) {
                        if (rMBlessingBagParticipateDialog != null) {
                            rMBlessingBagParticipateDialog.dismiss();
                            rMBlessingBagParticipateDialog = null;
                        }
                        if (!im_text.isEnabled()) {
                            ToastUtils.showLong("您已经被禁言无法参加福袋活动");
                            return;
                        }
                        if (roomFDinfoModel != null && fDinfoModel != null && Objects.equals(roomFDinfoModel.getSerialNo(), fDinfoModel.getSerialNo())) {
                            showTextDialog(fDinfoModel);
                        } else {
                            ToastUtils.showShort("福袋已过期");
                        }
                    }
                });
                rMBlessingBagParticipateDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            ToastUtils.showShort("暂无福袋");
        }
    }

    /**
     * Marks the local bag as joined so Myhandle1 will query winnings when the countdown ends.
     */
    public void onParticipate(String participate) {
        if (roomFDinfoModel != null) {
            roomFDinfoModel.setIsParticipate("1");
        }
        ToastUtils.showShort(participate);
        Util.dismissLoading();
    }

    public void onRoomFDModel(RoomFDModel roomFDModel) {
        if (roomFDStutasDialog != null) {
            roomFDStutasDialog.dismiss();
        }

        roomFDStutasDialog = RoomFDStutasDialog.create(null, roomFDModel, 0);
        roomFDStutasDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Type 1 drops the bag and hides its view, type 2 only toasts, and both dismiss loading.
     */
    public void onErrorInfo(String msg, int type) {
        if (type == 1) {//type 1 没福袋(隐藏福袋),2 只提示
            roomFDinfoModel = null;
            countdowns = 0;
            initfdView();
        } else if (type == 2) {
            ToastUtils.showShort(msg);
        }
        Util.dismissLoading();
    }

    public void onFudaiRefresh() {
        if (roomFdStutasPresenter != null) {
            roomFdStutasPresenter.getLuckyBag(roomId, GradeUtils.getUserID());
        }
    }

    /**
     * Joins only when the trimmed text equals the trimmed password, so " abc " matches "abc";
     * anything else is silently ignored.
     */
    public void participateBlessingBag(String text, String userId) {
        if (roomFDinfoModel != null && roomFDinfoModel.getPassword() != null && text != null) {
            if (Objects.equals(text.trim(), roomFDinfoModel.getPassword().trim())) {
                roomFdStutasPresenter.putParticipate(roomFDinfoModel.getSerialNo(), GradeUtils.getUserID());
            }
        }
    }

    //活跃度
    public void onRoomUpgradeHeat(Long mssage) {
        zx_text.setText(mssage + "");
    }

    private PropCachePresenter propCachePresenter;

    /**
     * Room data starts whether or not the prop cache loaded; props that fail to resolve are simply
     * skipped by the cache lookups.
     */
    @Override
    public void propCacheError(String msg, int message) {
        if (presenter != null) {
            presenter.startRequstData();
        }
    }

    @Override
    public void propCacheSuccess(String msg, int message) {
        if (presenter != null) {
            presenter.startRequstData();
        }
    }

    @Override
    public ObservableTransformer getObservableTransformer() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void requstOk() {
        presenter.checkUserFreeGift(roomInfoModel.getId() + "");
    }

    //未读消息数
    @Subscriber(tag = "updateMsgCount")
    private void updateMsgCount(int count) {
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (totalUnreadCount > 0) {
            int i = totalUnreadCount > 99 ? 99 : totalUnreadCount;
            main_bottom_size_textv3.setVisibility(View.VISIBLE);
            main_bottom_size_textv3.setText(String.valueOf(i));
        } else {
            main_bottom_size_textv3.setVisibility(View.GONE);
        }
    }

    // 说话声波动画
    public void startSvga(SVGAImageView ri_position) {
        String svgurl = "svga/voice/pt_voice.svga";
        if (ri_position.getId() == R.id.ri_position_1) {
            if (null == presenter.getArchuser())
                return;

            // For the host view, the local user's own profile supplies the key when the local
            // account holds the host seat; other hosts use the key on the anchor user.
            if (Objects.equals(presenter.getArchuser().getAccount(), GradeUtils.getAccountId()) && presenter.getUserInfo() != null && presenter.getUserInfo().getSoundMovement() != null) {//是自己并且用户信息中的soundmaniaction不为空
                String sund = presenter.getUserInfo().getSoundMovement();
                if (sund != null && sund.startsWith("yb-1-")) {
                    svgurl = "svga/voice/pt_voice_year.svga";
                } else {
                    String url = PropCacheUtils.getCacheValue(sund);
                    if (!TextUtils.isEmpty(url)) {
                        svgurl = url;
                    }
                }
            } else {//其他房间成员的声波
                String sund = presenter.getArchuser().soundMovement;
                if (sund != null && sund.startsWith("yb-1-")) {
                    svgurl = "svga/voice/pt_voice_year.svga";
                } else {
                    String url = PropCacheUtils.getCacheValue(sund);
                    if (!TextUtils.isEmpty(url)) {
                        svgurl = url;
                    }
                }
            }
        } else {
            if (ri_position.getId() != R.id.ri_position_2)
                return;
            if (null == presenter.getGuestPO())
                return;
            if (null == presenter.getGuestPO().getUser())
                return;
            if (presenter.getGuestPO().getUser().soundMovement != null) {
                String sund = presenter.getGuestPO().getUser().soundMovement;
                if (sund != null && sund.startsWith("yb-1-")) {
                    svgurl = "svga/voice/pt_voice_year.svga";
                } else {

                    String url = PropCacheUtils.getCacheValue(sund);
                    if (!TextUtils.isEmpty(url)) {
                        svgurl = url;
                    }
                }
            }
        }
        if (ri_position.isAnimating()) return;
        if (svgurl.startsWith("svga/voice/")) {
            startParser(ri_position, svgurl);
        } else {
            startParserURL(ri_position, svgurl);
        }
    }

    // 麦框动画
    public void mkstartAmi(SVGAImageView rimk_position, ImageView imageView, String wheat) {
        if (wheat == null) {
            rimk_position.stopAnimation();
            rimk_position.clear();
            rimk_position.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else if (wheat.startsWith("mk-2-")) {
            rimk_position.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            if (!rimk_position.isAnimating() || !"svga/voice/pt_voice2.svga".equals(rimk_position.getTag())) {
                startParser(rimk_position, "svga/voice/pt_voice2.svga");
            }
        } else if (wheat.startsWith("mk-3-")) {
            rimk_position.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            if (!rimk_position.isAnimating() || !"svga/voice/pt_voice3.svga".equals(rimk_position.getTag())) {
                startParser(rimk_position, "svga/voice/pt_voice3.svga");
            }
        } else {
            String url = PropCacheUtils.getCacheValue(wheat);
            if (TextUtils.isEmpty(url)) {
                rimk_position.stopAnimation();
                rimk_position.clear();
                rimk_position.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            } else {
                if (url.endsWith(".svga")) {
                    rimk_position.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    if (!rimk_position.isAnimating() || !url.equals(rimk_position.getTag())) {
                        startParserURL(rimk_position, url);
                    }
                } else {
                    rimk_position.stopAnimation();
                    rimk_position.clear();
                    rimk_position.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(null);
                    ImageLoadUtils.loadImage_activity(this, url, imageView);
                }
            }
        }
    }

    private SVGAParser parser;//动画解析

    /**
     * The tag is set before decoding so mkstartAmi's same-source check sees the requested URL. A
     * malformed URL returns without decoding.
     */
    private void startParserURL(SVGAImageView svgaImageView, String url) {
        svgaImageView.setTag("" + url);
        URL svgaUrl;
        try {
            svgaUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        parser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@Nullable SVGAVideoEntity svgaVideoEntity) {
                if (null != svgaImageView) {
                    svgaImageView.setVideoItem(svgaVideoEntity);
                    // Starting from frame 0 with play=true begins the animation as soon as the
                    // decoded entity is attached.
                    svgaImageView.stepToFrame(0, true);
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
    }

    /**
     * Same as startParserURL, but decodes from the app's assets using a relative path such as
     * svga/voice/pt_voice.svga.
     */
    public void startParser(SVGAImageView svgaImageView, String url) {
        svgaImageView.setTag("" + url);
        parser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@Nullable SVGAVideoEntity svgaVideoEntity) {
                if (null != svgaImageView) {
                    svgaImageView.setVideoItem(svgaVideoEntity);
                    svgaImageView.stepToFrame(0, true);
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
    }

    public void stopSvga(SVGAImageView ri_position) {
        ri_position.stopAnimation();
        ri_position.clear();
    }

    /**
     * State 0 hides the music button, state 2 shows the pause-state icon, and state 1 shows the
     * playing icon; other states leave it unchanged.
     */
    @Override
    public void onAudioMixingPlayState(int state, int errorCode) {
        if (state == 0) {
            image_wz_music.setVisibility(View.GONE);
        } else if (state == 2) {
            image_wz_music.setVisibility(View.VISIBLE);
            image_wz_music.setImageResource(R.mipmap.ic_cr_music_state_pause);
        } else if (state == 1) {
            image_wz_music.setVisibility(View.VISIBLE);
            image_wz_music.setImageResource(R.mipmap.ic_cr_music_state_playing);
        }
    }

    @Override
    public void onAudioMixingPlayError() {

    }

    @Override
    public void onAudioEffectPlayFinished(int effectId) {

    }

    @Override
    public void onAudioReset() {

    }

    @Override
    public void onError(String errorMessage) {

    }

    /**
     * Progress reports re-show the button if something hid it while music kept playing.
     */
    @Override
    public void onAudioMixingTimestampUpdate(long timestamp) {
        if (image_wz_music.getVisibility() == View.GONE) {
            image_wz_music.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAudioPlayFinished() {

    }

    /**
     * Stores the host's count on the presenter and uses the same 1000 threshold as the guest seat
     * for the background.
     */
    public void anchorAttNum(Integer muted) {
        int d = muted;
        presenter.anchorAttNum = d;
        if (d > 1000) {
            sear_layout_1.setBackgroundResource(R.drawable.room_gift_seat_bg2);
        } else {
            sear_layout_1.setBackgroundResource(R.drawable.room_gift_seat_bg1);
        }
        JcLog.d("anchorAttNum", "~~~~~~~~" + d);
        text_po1_num.setText("" + d);
    }

    public void onAdRoomModels(AdRoomModels mssage) {
        adRoomModels = mssage;
    }

    private AdRoomModels adRoomModels;


    private CheckUserFreeGiftModel checkUserFreeGiftModel;

    public void setcheckUserFreeGiftModel(CheckUserFreeGiftModel checkUserFreeGiftModel) {
        // Null hides the free-gift hint and brings back the plain gift icon. The stored model is
        // cleared too, so the gift dialog no longer receives the last model.
        if (checkUserFreeGiftModel == null) {
            this.checkUserFreeGiftModel = null;
            room_im_1_text.setVisibility(View.GONE);
            if (room_im_1_text.isAnimating()) {
                room_im_1_text.stopAnimation();
            }
            room_im_1.setVisibility(View.VISIBLE);
            return;
        }
        // The stored model is stamped with the time it arrived, and a positive give-away count
        // swaps the plain gift icon for the animated hint.
        this.checkUserFreeGiftModel = checkUserFreeGiftModel;
        checkUserFreeGiftModel.setCreatTime(System.currentTimeMillis());

        if (this.checkUserFreeGiftModel.getGiveAwayCount() > 0) {
            room_im_1_text.setVisibility(View.VISIBLE);
            if (!room_im_1_text.isAnimating()) {
                room_im_1_text.startAnimation();
            }
            room_im_1.setVisibility(View.GONE);
        } else {
            room_im_1_text.setVisibility(View.GONE);
            if (room_im_1_text.isAnimating()) {
                room_im_1_text.stopAnimation();
            }
            room_im_1.setVisibility(View.VISIBLE);
        }
    }

    public void setRoomEnString(String[] room_en_string) {
        this.room_en_string = room_en_string;
    }

}
