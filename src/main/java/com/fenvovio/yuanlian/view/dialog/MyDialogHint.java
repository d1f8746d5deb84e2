/*
 * A configurable hint and payment dialog that shows one of eight layouts, chosen by LayoutType,
 * and reports the user's choice through MyDialogHintOnclickListener together with mType and a
 * payload. Callers first call one of the chained create overloads; most fill their missing
 * arguments from the current field values and then pass everything to a full create that only
 * stores the values. onCreateView later inflates and binds the views and calls setLayout, which
 * reads those fields, so create must come before show. Confirm and cancel go through ConfirmClick
 * and CancelClick, which check the input, call the listener and close the dialog through
 * dismissDialog. Password entry can use the number keyboard, which fills inputStr and the six-cell
 * row; some types check the password over HTTP before reporting it.
 */
package com.fenvovio.yuanlian.view.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.dlt.release.adapter.SecurityKeyAdapter;
import com.fenvovio.yuanlian.dlt.release.entity.KeyBean;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.AnimationUtil;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BaseDialogFragment;
import com.fenvovio.yuanlian.wight.ColorFontTextView;
import com.fenvovio.yuanlian.wight.MyTextView;
import com.xnumberkeyboard.android.OnNumberKeyboardListener;
import com.xnumberkeyboard.android.XNumberKeyboardView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 自定义弹窗
 */
@ContentView(R.layout.dialog_mydialoghit)
public class MyDialogHint<T> extends BaseDialogFragment implements TextWatcher, OnNumberKeyboardListener {
    /**
     * Built by setRcySecurityAdapter and stays null until a password row is set up; the retry path
     * in VerifyPayPass checks it before refreshing the cells.
     */
    private SecurityKeyAdapter adapter;
    /**
     * Cancelled in onDestroy when it is non-null.
     */
    private CountDownTimer countDownTimer;
    @ViewInject(R.id.tv_coupon_size)
    TextView tv_coupon_size;
    @ViewInject(R.id.mask)
    View mask;
    @ViewInject(R.id.ll_type4)
    LinearLayout ll_type4;
    @ViewInject(R.id.ll_type2)
    LinearLayout ll_type2;
    @ViewInject(R.id.ll_type1)
    LinearLayout ll_type1;
    @ViewInject(R.id.tv_share_content)
    TextView tv_share_content;
    @ViewInject(R.id.tv_share_title)
    TextView tv_share_title;
    @ViewInject(R.id.et1)
    TextView et1;
    @ViewInject(R.id.et_other)
    TextView et_other;
    @ViewInject(R.id.et2)
    EditText et2;
    @ViewInject(R.id.et3)
    EditText et3;
    /**
     * Number keyboard whose key presses arrive in onNumberKey, because onCreateView registers this
     * dialog as its listener.
     */
    @ViewInject(R.id.view_keyboard)
    XNumberKeyboardView keyboardView;
    @ViewInject(R.id.txt_hint)
    TextView txt_hint;
    /**
     * Receives confirm and cancel results. Most paths check it for null, but hintOnClick,
     * MyHandler and VerifyPayPass call it directly.
     */
    public MyDialogHintOnclickListener listener;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_content)
    ColorFontTextView tv_content;
    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;
    @ViewInject(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewInject(R.id.ll_content)
    RelativeLayout ll_content;
    @ViewInject(R.id.rl_check)
    RelativeLayout rl_check;
    /**
     * Six-cell password display. ConfirmClick uses its isShown state to decide whether the
     * password comes from inputStr or from et_other.
     */
    @ViewInject(R.id.rcy_security)
    RecyclerView rcy_security;
    @ViewInject(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @ViewInject(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @ViewInject(R.id.ll_delete_pay)
    LinearLayout ll_delete_pay;
    @ViewInject(R.id.ll_delete)
    LinearLayout ll_delete;
    @ViewInject(R.id.rl_8)
    RelativeLayout rl_8;
    @ViewInject(R.id.iv_gt)
    ImageView iv_gt;
    @ViewInject(R.id.iv_gt5)
    ImageView iv_gt5;
    @ViewInject(R.id.iv_nogt)
    ImageView iv_nogt;
    @ViewInject(R.id.tv_ins_hint5)
    TextView tv_ins_hint5;
    @ViewInject(R.id.tv_step_hint)
    ColorFontTextView tv_step_hint;
    @ViewInject(R.id.rl_type1)
    RelativeLayout rl_type1;
    /**
     * Container of the number keyboard, slid in and out by showKeyboard.
     */
    @ViewInject(R.id.keyboard_view)
    RelativeLayout keyboard_view;
    /**
     * Agreement checkbox. ConfirmClick refuses to continue while rl_check is visible and this box
     * is unticked.
     */
    @ViewInject(R.id.check)
    CheckBox check;
    @ViewInject(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @ViewInject(R.id.tv_coupon_type)
    TextView tv_coupon_type;
    @ViewInject(R.id.rl_type3)
    RelativeLayout rl_type3;
    @ViewInject(R.id.rl_safety)
    RelativeLayout rl_safety;
    @ViewInject(R.id.tv_xieyi)
    TextView tv_xieyi;
    @ViewInject(R.id.tv_xieyi2)
    MyTextView tv_xieyi2;
    @ViewInject(R.id.rl_type4)
    RelativeLayout rl_type4;
    @ViewInject(R.id.tv_bxhint)
    ColorFontTextView tv_bxhint;
    @ViewInject(R.id.tv_send_ems)
    TextView tv_send_ems;
    @ViewInject(R.id.ll_aqhint)
    LinearLayout ll_aqhint;
    /**
     * Caller-supplied payload handed back unchanged by the generic confirm path and by CancelClick
     * for its listed types.
     */
    private T mData;
    //布局类型
    public int LayoutType = 1;
    //价格
    public int mPrice = -1;
    /**
     * Price given as text. It is highlighted inside the body text in layouts 1 and 2 when it is
     * non-empty.
     */
    public String mStringPrice = "";
    //弹窗类型
    public int mType;
    //弹窗正文
    public String mContent = "-1";
    //左按键文字
    public String mCancel = "取消";
    //右按键文字
    public String mConfirm = "确认";
    //Editext提示文字
    public String mHint = "请输入支付密码";
    //Editext输入类型
    public int mInputType = 129;
    //协议勾选栏visible
    public int mVisible = View.GONE;
    //显示协议
    public boolean mShowUnderline = false;
    //输入为空提示
    public String mEmptyTip = "支付密码不能为空";
    //是否有下一步
    public boolean mHasMoreStep = false;
    //标题
    public String mTitle = "提示";
    //edittext 高度
    private int etHeiht = 61;
    //取消颜色
    public String mCancelColor = "#8f8f8f";
    //正文颜色
    public String mContentColor = "-1";
    //正文高亮关键字
    public String mKey = "？";
    /**
     * Several keywords to colour. Layout 2 walks this list as well as the single mKey.
     */
    public List<String> mKeys = new ArrayList<>();
    //正文对齐方式
    public int mGravity = Gravity.LEFT;
    //优惠券数量
    public int mCouponSize = -1;
    //保险金额
    public int InsurancePrice = 2;
    public int InsurancePrice2 = 5;
    //保险默认选择
    public int InsCheckPos = 0;
    //优惠券金额
    public int mCouponPrice = -1;
    /**
     * A value of 1 makes setPaypsHint show txt_hint under the password row; any other value hides
     * it.
     */
    public int NoDigitalPass = 0;
    //是否开启自定义键盘
    private boolean isKeyBoard = false;
    //是否乱序键盘
    private boolean shuffleKeyboard = false;
    //按钮防重点
    public boolean Enabled = false;
    /**
     * Passed to OnMultiClickListener when onCreateView wires the confirm button; changing it after
     * the view exists has no effect on that listener.
     */
    private int time = 1500;
    private String bxHint = "";
    /**
     * Digits typed on the number keyboard, at most six. It becomes the password when the six-cell
     * row is showing, and the delete reason for type 10 with the keyboard on.
     */
    String inputStr = "";
    /**
     * One flag per password cell, where true marks a filled cell. Filled by setRcySecurityAdapter
     * and rewritten by refrshRcySecurity.
     */
    private List<Boolean> booleans = new ArrayList<>();
    /**
     * Seconds of the lock countdown. CountDownTimer acts only when this number appears in the body
     * text.
     */
    private int cdTime = 60;
    private String head = "";
    private String end = "";
    /**
     * Records which input field changeFrame last made active: 1 for et_other, 2 for et2.
     */
    int checkEidtextPos = 1;
    /**
     * Text that setInsCheck appends to the body for a chosen insurance level. When it is
     * non-empty, VerifyPayPass puts CutInsPrice in front of the password.
     */
    private String InsHint = "";
    /**
     * Insurance amount as text, "0" when none is chosen. It is sent with the password as
     * "amount&&password".
     */
    private String CutInsPrice = "0";

    /**
     * Only applies the untitled style and animation theme. All other settings arrive through
     * create, so the fragment can still be built with no arguments.
     */
    public MyDialogHint() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    /**
     * The full setter that every shorter overload of this shape ends in. It only stores the values
     * and touches no view, since views exist only after onCreateView.
     */
    public MyDialogHint create(int LayoutType, int price, int type, String mContent, String hint, int InputType, String cancel, String confirm, int isVisible, boolean mShowUnderline, String emptyTip, boolean hasMoreStep, String cancelColor, String contentColor, String key, String title, int etHeiht) {
        this.LayoutType = LayoutType;
        this.mPrice = price;
        this.mType = type;
        this.mContent = mContent;
        this.mHint = hint;
        this.mInputType = InputType;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mVisible = isVisible;
        this.mShowUnderline = mShowUnderline;
        this.mEmptyTip = emptyTip;
        this.mHasMoreStep = hasMoreStep;
        this.mCancelColor = cancelColor;
        this.mContentColor = contentColor;
        this.mKey = key;
        this.mTitle = title;
        this.etHeiht = etHeiht;
        return this;
    }

    /**
     * Same as the full setter, but also stores time in cdTime, which layout 1 uses for the
     * countdown when mType is 10086.
     */
    public MyDialogHint create(int LayoutType, int price, int type, int time, String mContent, String hint, int InputType, String cancel, String confirm, int isVisible, boolean mShowUnderline, String emptyTip, boolean hasMoreStep, String cancelColor, String contentColor, String key, String title, int etHeiht) {
        this.LayoutType = LayoutType;
        this.cdTime = time;
        this.mPrice = price;
        this.mType = type;
        this.mContent = mContent;
        this.mHint = hint;
        this.mInputType = InputType;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mVisible = isVisible;
        this.mShowUnderline = mShowUnderline;
        this.mEmptyTip = emptyTip;
        this.mHasMoreStep = hasMoreStep;
        this.mCancelColor = cancelColor;
        this.mContentColor = contentColor;
        this.mKey = key;
        this.mTitle = title;
        this.etHeiht = etHeiht;
        return this;
    }

    /**
     * Variant taking a list of keywords. It stores the list in mKeys and leaves mKey at its
     * current value.
     */
    public MyDialogHint create(int LayoutType, int price, int type, String mContent, String hint, int InputType, String cancel, String confirm, int isVisible, boolean mShowUnderline, String emptyTip, boolean hasMoreStep, String cancelColor, String contentColor, List<String> key, String title, int etHeiht) {
        this.LayoutType = LayoutType;
        this.mPrice = price;
        this.mType = type;
        this.mContent = mContent;
        this.mHint = hint;
        this.mInputType = InputType;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mVisible = isVisible;
        this.mShowUnderline = mShowUnderline;
        this.mEmptyTip = emptyTip;
        this.mHasMoreStep = hasMoreStep;
        this.mCancelColor = cancelColor;
        this.mContentColor = contentColor;
        this.mKeys = key;
        this.mTitle = title;
        this.etHeiht = etHeiht;
        return this;
    }

    /**
     * Variant taking the price as text. It stores it in mStringPrice and leaves mPrice at its
     * current value, so layout 2 still searches for the previous mPrice.
     */
    public MyDialogHint create(int LayoutType, String price, int type, String mContent, String hint, int InputType, String cancel, String confirm, int isVisible, boolean mShowUnderline, String emptyTip, boolean hasMoreStep, String cancelColor, String contentColor, String key, String title, int etHeiht) {
        this.LayoutType = LayoutType;
        this.mStringPrice = price;
        this.mContent = mContent;
        this.mType = type;
        this.mHint = hint;
        this.mInputType = InputType;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mVisible = isVisible;
        this.mShowUnderline = mShowUnderline;
        this.mEmptyTip = emptyTip;
        this.mHasMoreStep = hasMoreStep;
        this.mCancelColor = cancelColor;
        this.mContentColor = contentColor;
        this.mKey = key;
        this.mTitle = title;
        this.etHeiht = etHeiht;
        return this;
    }

    /**
     * Read only by layout 1, which applies it to the body text.
     */
    public MyDialogHint setmGravity(int mGravity) {
        this.mGravity = mGravity;
        return this;
    }

    /**
     * Payment setup with coupon figures and keyboard flags. Hint, cancel text, empty-input tip and
     * colours are taken from the current fields, so setting those fields first changes what is
     * stored.
     */
    public MyDialogHint create(int layoutType, int price, int type, int couponeSize, int couponPrice, String content, String confirm, int isVisible, boolean underline,int NoDigitalPass,boolean isKeyBoard,boolean shuffleKeyboard) {
        this.mCouponSize = couponeSize;
        this.mCouponPrice = couponPrice;
        this.NoDigitalPass = NoDigitalPass;
        this.isKeyBoard = isKeyBoard;
        this.shuffleKeyboard = shuffleKeyboard;
        return this.create(layoutType, price, type, content, mHint, mInputType, mCancel, confirm, isVisible, underline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle, etHeiht);
    }

    /**
     * Keyboard-style variant that fixes the type at -1, the price text and confirm text at "", and
     * the agreement visibility at -1.
     */
    public MyDialogHint create(int LayoutType, String mContent, boolean isKeyBoard) {
        this.isKeyBoard = isKeyBoard;
        return create(LayoutType, "", -1, mContent, mHint, mInputType, mCancel, "", -1, false, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle, etHeiht);
    }

    /**
     * Payment setup that also stores the first insurance amount and the starting insurance choice.
     * Layout 2 applies the choice through setInsCheck when mType is 1008.
     */
    public MyDialogHint create(int LayoutType, int price, int type, int InsurancePrice,int checkPos,int couponeSize,int couponPrice, String content, String confirm, int isVisible,boolean isShowUnderline,int NoDigitalPass,boolean isKeyBoard, boolean shuffleKeyboard){
        this.InsurancePrice = InsurancePrice;
        this.InsCheckPos = checkPos;
        this.mCouponSize = couponeSize;
        this.mCouponPrice = couponPrice;
        this.NoDigitalPass = NoDigitalPass;
        this.isKeyBoard = isKeyBoard;
        this.shuffleKeyboard = shuffleKeyboard;
        return this.create(LayoutType, price, type, content, mHint, mInputType, mCancel, confirm,
                isVisible, isShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor,
                mContentColor, mKey, mTitle,etHeiht);
    }
    /**
     * Text-price payment setup that changes only NoDigitalPass before delegating to the text-price
     * setter.
     */
    public MyDialogHint create(int LayoutType, String price, int type, String content, String confirm, int isVisible,boolean isShowUnderline,int NoDigitalPass){
        this.NoDigitalPass = NoDigitalPass;
        return this.create(LayoutType, price, type, content, mHint, mInputType, mCancel, confirm,
                isVisible, isShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor,
                mContentColor, mKey, mTitle,etHeiht);
    }
    /**
     * Coupon setup that keeps the current confirm label.
     */
    public MyDialogHint create(int layoutType, int price, int type, int couponeSize, int couponPrice, String content, int isVisible, boolean underline,int NoDigitalPass,boolean isKeyBoard) {
        this.mCouponSize = couponeSize;
        this.mCouponPrice = couponPrice;
        this.NoDigitalPass = NoDigitalPass;
        this.isKeyBoard = isKeyBoard;
        return this.create(layoutType, price, type, content, mHint, mInputType, mCancel, mConfirm, isVisible, underline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle, etHeiht);
    }
    /**
     * Coupon setup with one coloured keyword.
     */
    public MyDialogHint create(int layoutType, int price, int type, int couponeSize, int couponPrice, String content, int isVisible, boolean underline,String keyContentColor,String key,int NoDigitalPass,boolean isKeyBoard) {
        this.mCouponSize = couponeSize;
        this.mCouponPrice = couponPrice;
        this.NoDigitalPass = NoDigitalPass;
        this.isKeyBoard = isKeyBoard;
        return this.create(layoutType, price, type, content, mHint, mInputType, mCancel, mConfirm, isVisible, underline, mEmptyTip, mHasMoreStep, mCancelColor, keyContentColor,key, mTitle, etHeiht);
    }
    /**
     * Coupon setup with a list of coloured keywords. Its final flag is stored in isKeyBoard.
     */
    public MyDialogHint create(int layoutType, int price, int type, int couponeSize, int couponPrice, String content, int isVisible, boolean underline,String keyContentColor,List<String> keys,int NoDigitalPass,boolean shuffleKeyboard) {
        this.mCouponSize = couponeSize;
        this.mCouponPrice = couponPrice;
        this.NoDigitalPass = NoDigitalPass;
        this.isKeyBoard = shuffleKeyboard;
        return this.create(layoutType, price, type, content, mHint, mInputType, mCancel, mConfirm, isVisible, underline, mEmptyTip, mHasMoreStep, mCancelColor, keyContentColor, keys, mTitle,etHeiht);
    }

    /**
     * Payment setup that hides the agreement row (View.GONE, no underline) and colours a list of
     * keywords.
     */
    public MyDialogHint create(int layoutType, int price, int type, String content, String keyContentColor,List<String> keys,int NoDigitalPass,boolean shuffleKeyboard) {
        this.NoDigitalPass =NoDigitalPass;
        this.isKeyBoard = shuffleKeyboard;
        return this.create(layoutType, price, type, content, mHint, mInputType, mCancel, mConfirm, View.GONE, false, mEmptyTip, mHasMoreStep, mCancelColor, keyContentColor, keys, mTitle,etHeiht);
    }

    /**
     * Short form for plain hints that sets the title and both button labels.
     */
    public MyDialogHint create(int layoutType, int type, String content, String title, String confirm, String cancel) {
        return create(layoutType, mPrice, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, title, etHeiht);
    }
    /**
     * Like the previous overload, but also sets one keyword to colour.
     */
    public MyDialogHint create(int layoutType,String key, int type, String content, String title, String confirm, String cancel) {
        return create(layoutType, mPrice, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor,key, title, etHeiht);
    }

    /**
     * Sets the cancel colour and keyword on the fields and also passes them on, so both the fields
     * and the delegated call carry the same values.
     */
    public MyDialogHint create(int layoutType, int type, String content, String title, String confirm, String cancel,String key,String color) {
        this.mKey = key;
        this.mCancelColor = color;
        return create(layoutType, mPrice, type, content, mHint, mInputType, cancel, confirm, mVisible,mShowUnderline, mEmptyTip, mHasMoreStep, color, mContentColor, key, title,etHeiht);
    }

    /**
     * Short form that changes only the confirm label and keeps the current cancel label.
     */
    public MyDialogHint create(int layoutType, int type, String content, String confirm) {
        return create(layoutType, mPrice, type, content, mHint, mInputType, mCancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    /**
     * Input-dialog setup that also sets the input hint, the input type and a field height. A
     * height other than 61 makes layout 2 give et_other that fixed height.
     */
    public MyDialogHint create(int layoutType, int type, String content, String title, String etHint, int et_Heiht, int inputType, String confirm, String cancel, boolean isKeyBoard) {
        this.isKeyBoard = isKeyBoard;
        return create(layoutType, mPrice, type, content, etHint, inputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, title,et_Heiht);
    }

    /**
     * Short form that changes only the keyboard flag and the content.
     */
    public MyDialogHint create(int layoutType, int type, String content, boolean isKeyBoard) {
        this.isKeyBoard = isKeyBoard;
        return create(layoutType, mPrice, type, content, mHint, mInputType, mCancel, mConfirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    /**
     * The keys argument is a single keyword, coloured with keyContentColor.
     */
    public MyDialogHint create(int layoutType, int type, String content, int color, String keyContentColor, String keys) {
        return create(layoutType, mPrice, type, content, mHint, mInputType, mCancel, mConfirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, keyContentColor, keys, mTitle,etHeiht);
    }

    public MyDialogHint create(int layoutType, int type, String content, String keyContentColor, String key, String mCancel, String mConfirm) {
        return create(layoutType, mPrice, type, content, mHint, mInputType, mCancel, mConfirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, keyContentColor, key, mTitle,etHeiht);
    }

    /**
     * Input setup with its own hint, empty-input tip and input type.
     */
    public MyDialogHint create(int layoutType, int type, String content,String hint, String emptyTip, int inputType, boolean isKeyBoard) {
        this.isKeyBoard = isKeyBoard;
        return create(layoutType, mPrice, type,content, hint, inputType, mCancel,mConfirm, mVisible, mShowUnderline, emptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }
    public MyDialogHint create(int layoutType, int type, String content, String hint, String emptyTip, int inputType, String color, String key,boolean isKeyBoard) {
        this.isKeyBoard = isKeyBoard;
        return create(layoutType, mPrice, type,content, hint, inputType, mCancel,mConfirm, mVisible, mShowUnderline, emptyTip, mHasMoreStep, mCancelColor, color, key, mTitle,etHeiht);
    }

    /**
     * The mInputType argument here shadows the field and is what gets stored.
     */
    public MyDialogHint create(int layoutType, int type, String content, int mInputType,int NoDigitalPass,boolean isKeyBoard) {
        this.isKeyBoard = isKeyBoard;
        this.NoDigitalPass = NoDigitalPass;
        return this.create(layoutType, mPrice, type, content, mHint, mInputType, mCancel,mConfirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    public MyDialogHint create(int layoutType, int price, int type, String content, String cancel, String confirm) {
        return create(layoutType, price, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    /**
     * Top-up setup. A non-empty bxHint makes layout 3 show that line with InsurancePrice
     * highlighted in it.
     */
    public MyDialogHint create(String bxHint, int InsurancePrice, int layoutType, int price, int type, String content, String cancel, String confirm) {
        this.bxHint = bxHint;
        this.InsurancePrice = InsurancePrice;
        return create(layoutType, price, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    /**
     * Routes cdTime into the time-taking setter, so layout 1 type 10086 counts from it.
     */
    public MyDialogHint create(int layoutType, int price, int type, int cdTime, String content, String cancel, String confirm) {
        return create(layoutType, price, type, cdTime, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    public MyDialogHint create(int layoutType, int price, int type, String content, String key, String ContentColor, String cancel, String confirm) {
        return create(layoutType, price, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, ContentColor, key, mTitle,etHeiht);
    }

    public MyDialogHint create(int layoutType, int type, String content, String cancel, String confirm) {
        return create(layoutType, mPrice, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    /**
     * Also replaces the click-guard value handed to OnMultiClickListener in onCreateView.
     */
    public MyDialogHint create(int layoutType, int type, String content, String cancel, String confirm, int time) {
        this.time = time;
        return create(layoutType, mPrice, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    /**
     * Text-price short form; the price comes first to tell it apart from the integer overloads.
     */
    public MyDialogHint create(String price, int layoutType, int type, String content, String cancel, String confirm) {
        return create(layoutType, price, type, content, mHint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, mHasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }

    /**
     * Sets the click guard, the non-digit hint flag and whether confirm first asks for a top-up
     * before the password.
     */
    public MyDialogHint create(int layoutType, int type, String content, String confirm, String cancel, String hint, boolean hasMoreStep, boolean enabled, int NoDigitalPass) {
        this.Enabled = enabled;
        this.NoDigitalPass = NoDigitalPass;
        return this.create(layoutType, mPrice, type, content, hint, mInputType, cancel, confirm, mVisible, mShowUnderline, mEmptyTip, hasMoreStep, mCancelColor, mContentColor, mKey, mTitle,etHeiht);
    }
    /**
     * Stores the payload returned through the listener on the generic confirm and cancel paths.
     */
    public MyDialogHint setmData(T mData) {
        this.mData = mData;
        return this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout, fills every @ViewInject field and binds
        // hintOnClick for the @Event ids. Every view access below depends on this running first.
        View view = x.view().inject(this, inflater, container);
        // A cancel label of "-1" leaves ll_cancel as the layout defines it. Any other label shows
        // the row with that text.
        if (!mCancel.equals("-1")) {
            ll_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(mCancel);
        }
        tv_confirm.setText(mConfirm);
        tv_title.setText(mTitle);
        keyboardView.setOnNumberKeyboardListener(this);
        // Runs after the default title and labels are set, so layouts can overwrite them. For
        // example, layout 6 puts the content in the title, layout 7 renames both buttons, and
        // keyboard payment sets the title to ask for the password.
        setLayout(LayoutType);
        /**
         * 按钮防重点击
         */
        tv_confirm.setOnClickListener(new OnMultiClickListener(time) {
            @Override
            public void onMultiClick(View v) {
                //防止快速点击
                if (Enabled && mType != 1002 && mType != 10002){
                    tv_confirm.setEnabled(false);
                }
                ConfirmClick();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Expands the window to full screen with a transparent background and a light dim behind
        // it, and stops outside taps from closing it.
        super.onActivityCreated(savedInstanceState);
        //设置对话框宽高
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable());
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.1f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        //外部点击不消失
        getDialog().setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Forces the width to the display's pixel width and keeps the MATCH_PARENT height set
        // above.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        //拦截按返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回按钮
                    return true;  //已处理
                }
                return false;
            }
        });
    }


    //优惠券金额
    public void setCouponPrice(String CouponePirce) {
        // Writes straight to the view, so it only works after onCreateView has run.
        tv_coupon_size.setText(CouponePirce);
    }

    //设置正文
    public void setDialogContent(String content, String price, String keyColor, List<String> keys) {
        // The price's last occurrence gets the price colour. Then each keyword found in the
        // content gets keyColor. A null list leaves mKeys and mContentColor unchanged.
        tv_content.setText(content);
        Util.setLastTextColor(tv_content, price, getResources().getColor(R.color.text_color_price));
        if (keys != null) {
            mContentColor = keyColor;
            mKeys = keys;
            if (mKeys.size() > 0) {
                for (String key : mKeys) {
                    if (content.contains(key)) {
                        Util.setTextColor(tv_content, key, mContentColor);
                    }
                }
            }
        }
    }

    /**
     * 数字键盘输入
     */
    @Override
    public void onNumberKey(int keyCode, String insert) {
        // Backspace removes one digit, but only when something has been typed and the password row
        // is on screen.
        if (keyCode == -12) {//退格键
            int len = inputStr.length() - 1;
            if (len >= 0 && rcy_security.isShown()) {
                inputStr = inputStr.substring(0, len);
                refrshRcySecurity(inputStr);
            }
        } else {//输入键盘
            // Digits beyond six are ignored. The sixth digit submits at once: typing 1,2,3,4,5,6
            // sets six filled cells and then calls ConfirmClick with inputStr "123456".
            if (inputStr.length() == 6) {
                return;
            }
            inputStr += insert;
            refrshRcySecurity(inputStr);
            if (inputStr.length() == 6) {
                ConfirmClick();
            }
        }
    }

    /**
     * 延时显示键盘
     */
    private void delayed() {
        // Waits 300 ms before sliding the keyboard in, giving the dialog time to appear first. The
        // Handler is created on the calling thread, which here is the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(true);
            }
        }, 300);
    }

    /**
     * 延时关闭弹窗
     */
    private void dismissDialog() {
        // With the keyboard on, it first animates the keyboard out, then closes 300 ms later.
        // dismissAllowingStateLoss avoids an exception if the host has already saved its state.
        if (isKeyBoard) {
            showKeyboard(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyDialogHint.this.dismissAllowingStateLoss();
                }
            }, 300);
        } else {
            MyDialogHint.this.dismissAllowingStateLoss();
        }
    }

    /**
     * 设置密码框
     */
    private void setRcySecurityAdapter() {
        // Appends six false flags each time it runs and builds a fresh adapter over the same list,
        // drawn as a horizontal row.
        for (int i = 0; i < 6; i++) {
            booleans.add(false);
        }
        adapter = new SecurityKeyAdapter(getActivity());
        rcy_security.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rcy_security.setAdapter(adapter);
        adapter.setLists(booleans, null);
    }

    /**
     * 刷新密码框
     */
    private void refrshRcySecurity(String str) {
        // Marks the first str.length() cells as filled and clears the rest. For "123" the six
        // flags become true, true, true, false, false, false; an empty string clears all six.
        if (str.length() > 0) {
            for (int i = 0; i < booleans.size(); i++) {
                if (i < str.length()) {
                    booleans.set(i, true);
                } else {
                    booleans.set(i, false);
                }
            }
        } else {
            for (int i = 0; i < booleans.size(); i++) {
                booleans.set(i, false);
            }
        }
        adapter.notifyDataSetChanged();

    }

    //显示或隐藏数字键盘
    private void showKeyboard(boolean isShown) {
        // Showing starts the slide-in animation before making the container visible. Hiding
        // attaches the disappear animation and removes the container from layout.
        if (isShown) {
            TranslateAnimation moveToViewLocation = AnimationUtil.moveToViewLocation();
            keyboard_view.startAnimation(moveToViewLocation);
            keyboard_view.setVisibility(View.VISIBLE);
        } else {
            keyboard_view.setAnimation(AnimationUtil.disappearAnimationSet());
            keyboard_view.setVisibility(View.GONE);
        }
    }

    //设置弹框横向边距
    private void setContentRule() {
        // Hides the password row and centres the content block with 100-pixel side margins. In
        // layout 1 this is what keeps the password row hidden.
        rcy_security.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(100, 0, 100, 0);
        ll_content.setLayoutParams(layoutParams);
    }

    /**
     * 控制布局
     */
    private void setLayout(int type) {
        // Used only by layout 7 as the cancel text colour.
        int color = Color.parseColor("#72A5FF");
        switch (type) {
            case 1:
                tv_content.setGravity(mGravity);
                String redHint = "请说明订单当前进度并上传相关截图，以便仲裁处理订单！";
                String redHint2 = "请务必设置游戏内二级密码，以保障账号安全";
                // Layout 1 hides the cancel text itself when its label is "-1", in addition to the
                // row check in onCreateView.
                if (mCancel.equals("-1")) {
                    tv_cancel.setVisibility(View.GONE);
                }
                if (mType == 1033){
                    ll_aqhint.setVisibility(View.VISIBLE);
                }
                // Type 6 colours the arbitration notice red when present. Other types colour mKey
                // only if a key colour is set and the content contains the key.
                if (mType == 6) {
                    if (mContent.contains(redHint)) {
                        tv_content.setText(mContent);
                        Util.setTextColor(tv_content, redHint, "#E65050");
                    } else {
                        tv_content.setText(mContent);
                    }
                } else {
                    if (!mContentColor.equals("-1")) {
                        if (mContent.contains(mKey)) {
                            tv_content.setText(mContent);
                            Util.setTextColor(tv_content, mKey, mContentColor);
                        } else {
                            tv_content.setText(mContent);
                        }
                    } else {
                        tv_content.setText(mContent);
                    }
                }
                // The account-security reminder is coloured red whatever the type, after the
                // type-specific colouring.
                if (mContent.contains(redHint2)) {
                    tv_content.setText(mContent);
                    Util.setTextColor(tv_content, redHint2, "#E65050");
                }
                if (!TextUtils.isEmpty(mStringPrice)){
                    if (mContent.contains(mStringPrice)){
                        Util.setTextColor(tv_content,mStringPrice,"#E65050");
                    }
                }
                setContentRule();
                // The handler must exist before CountDownTimer runs, because that method posts to
                // it.
                if (mType == 10086){
                    mHandler = new MyHandler();
                    CountDownTimer(mContent,cdTime);
                }
                break;
            case 2://支付
                // Only type 10 shows the top delete button. For that type, CancelClick demands a
                // reason before it will close.
                if (mType == 10) {
                    ll_delete.setVisibility(View.VISIBLE);
                } else {
                    ll_delete.setVisibility(View.GONE);
                }
                // Decides between the keyboard-and-cells form and the plain text field. This runs
                // before the coupon and insurance rows are filled.
                setPayContent(isKeyBoard);
                rl_type1.setVisibility(View.VISIBLE);
                rl_check.setVisibility(mVisible);
                if (mCouponSize != -1 || mCouponPrice != -1) {
                    rl_coupon.setVisibility(View.VISIBLE);
                    tv_coupon_type.setText(mType == 1005 || mType == 1008 ? "结算返现" : "发单立减");
                    // With mCouponSize 3 the label reads "3张可用". With mCouponSize -1 and
                    // mCouponPrice 5 it reads "已减5元", or just "5元" for types 1005 and 1008.
                    tv_coupon_size.setText(mCouponSize != -1 ? mCouponSize == -2 ? "领取现金券" : mCouponSize == 0 ? "无可用现金券" : mCouponSize + "张可用" : (mType == 1005 || mType == 1008 ? "" : "已减") + mCouponPrice + "元");
                }
                if (mType == 1008){
                    rl_safety.setVisibility(View.VISIBLE);
                    // The row text uses InsurancePrice2. setInsCheck then applies the starting
                    // choice and appends its hint to the body.
                    tv_ins_hint5.setText(InsurancePrice2+"元(最高赔付保费20倍)");
                    setInsCheck(InsCheckPos);
                }
                if (mShowUnderline) {
                    tv_xieyi.setText(mType == 1005 || mType == 1008 ? "接单者协议" : "发单者协议");
                    if (mType != 1008){
                        tv_xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        tv_xieyi.getPaint().setAntiAlias(true); //抗锯齿
                    }
                    if (mType == 1008){
                        tv_xieyi2.setVisibility(View.VISIBLE);
                        tv_xieyi2.setText("、保险须知、代练安全险");
                        ArrayList<KeyBean> lists = new ArrayList<>();
                        lists.add(new KeyBean("、保险须知", ""));
                        lists.add(new KeyBean("、代练安全险", ""));
                        // Each tapped keyword opens its notice page in BaseWebActivity through a
                        // WebBean carrying a title and address.
                        tv_xieyi2.insertData("、保险须知、代练安全险", "", lists, (pos, key) -> {
                            if (key.getContent().equals("、保险须知")) {
                                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean("保险须知", "https://m.gamehub.example/lifeNotice.html")));
                            }else if (key.getContent().equals("、代练安全险")) {
                                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean("代练安全险", "https://m.gamehub.example/lifeSafetyAcc.html")));
                            }
                        });
                    }
                }
                // Setting this listener replaces the click handling bound through @Event, so here
                // the agreement page opens without the dismiss that hintOnClick would perform.
                tv_xieyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean(mType == 1005 || mType == 1008 ? "接单者协议" : "发单者协议",
                                mType == 1005 || mType == 1008 ? "https://m.gamehub.example/page/agreement.html?AppID=android" :
                                        "https://m.gamehub.example/page/agreement_pub.html?AppID=android")));
                    }
                });
                // 61 is the default height and leaves the layout's own height in place. Any other
                // value gives et_other a fixed pixel height, with top-aligned text and padding.
                if (etHeiht != 61) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, etHeiht);
                    et_other.setGravity(Gravity.START);
                    et_other.setPadding(12, 17, 12, 17);
                    et_other.setLayoutParams(layoutParams);
                }
                if (!mContentColor.equals("-1")) {
                    tv_content.setText(mContent);
                    // Colours the last occurrence of the price text. With mPrice 30 and content
                    // ending "30元", that final "30" is coloured.
                    Util.setLastTextColor(tv_content, "" + mPrice, getResources().getColor(R.color.text_color_price));
                    Util.setLastTextColor(tv_content, mStringPrice, getResources().getColor(R.color.text_color_price));
                    if (mContent.contains(mKey)) {
                        Util.setTextLastColor(tv_content, mKey, mContentColor);
                    }
                    if (mKeys != null && mKeys.size() > 0) {
                        for (String key : mKeys) {
                            if (mContent.contains(key)) {
                                Util.setTextColor(tv_content, key, mContentColor);
                            }
                        }
                    }
                } else {
                    tv_content.setText(mContent);
                    Util.setLastTextColor(tv_content, "" + mPrice, getResources().getColor(R.color.text_color_price));
                    Util.setLastTextColor(tv_content, mStringPrice, getResources().getColor(R.color.text_color_price));
                }
                et_other.setHint(mHint);
                // Type 10002 asks only for an extra payment. Other types also show et2 for extra
                // time. Both fields accept numbers only.
                if (mHasMoreStep) {
                    if (mType == 10002) {
                        et_other.setHint("请输入补款金额");
                        et2.setVisibility(View.GONE);
                        et_other.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        et2.setVisibility(View.VISIBLE);
                        et2.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et_other.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et_other.setHint("请输入补款金额,若不加钱可不填");
                        et2.setHint("请输入加时时间,若不加时可不填");
                    }
                } else {
                    et2.setVisibility(View.GONE);
                }
                // Colours from just after the marker word to the following "元". For "收入10元，赔偿5元"
                // the ranges are characters 2 to 5, "10元", and 8 to 10, "5元".
                if (mType == 2){
                    if (mContent.contains("收入")){
                        Util.setTextColor(tv_content,mContent.indexOf("收入")+2,mContent.indexOf("元") +1,"#E65050");
                        Util.setTextColor(tv_content,mContent.indexOf("赔偿")+2,mContent.lastIndexOf("元") +1,"#E65050");
                    }else if (mContent.contains("获赔")){
                        Util.setTextColor(tv_content,mContent.indexOf("获赔")+2,mContent.indexOf("元") +1,"#E65050");
                        Util.setTextColor(tv_content,mContent.indexOf("支付")+2,mContent.lastIndexOf("元") +1,"#E65050");
                    }
                    if (mContent.contains("请谨慎操作")) {
                        Util.setTextColor(tv_content, "申请撤销订单后将无法继续代练，请谨慎操作！", "#E65050");
                    }else if (mContent.contains("必要的损失")){
                        Util.setTextColor(tv_content, "申请撤销订单后请及时顶号并修改密码，以避免造成不必要的损失！", "#E65050");
                    }
                }
                // An exact match colours the whole body red.
                if (mContent.equals("申请售后订单后请及时上号并修改登录密码，以避免造成不必要的损失")) {
                    Util.setTextColor(tv_content, mContent, "#E65050");
                }
                if (mType == 5){
                    String s;
                    // The sentence to colour depends on whether the content mentions paying the
                    // fee.
                    if (mContent.contains("支付代练费")) {
                        s = "一旦确定撤销资金将直接收入支出，请确认后再输入支付密码！";
                    } else {
                        s = "一旦点击确定资金将直接收入支出，请确认后再输入支付密码！";
                    }
                    Util.setTextColor(tv_content,s,"#E65050");
                }
                if (mType == 1314){
                    // Hiding the agreement row also skips ConfirmClick's agreement check for this
                    // type.
                    rl_check.setVisibility(View.GONE);
                }
                break;
            case 3://充值
                setContentRule();
                // The body text is built from mPrice and ignores mContent. mContent is used
                // further down, as the step hint.
                tv_content.setText("可用资金不足，请充值" + mPrice + "元");
                if (!"".equals(bxHint)) {
                    tv_bxhint.setText(bxHint);
                    Util.setTextColor(tv_bxhint, "" + InsurancePrice, getResources().getColor(R.color.text_color_price));
                    tv_bxhint.setVisibility(View.VISIBLE);
                }
                // Sets the whole text to the normal colour first, so the price colouring after it
                // is the only highlighted part.
                Util.setTextColor(tv_content, tv_content.getText().toString(), getResources().getColor(R.color.dialog_text));
                Util.setTextColor(tv_content, "" + mPrice, getResources().getColor(R.color.text_color_price));
                // Any type other than -1 shows the step hint and colours whichever of the two
                // process names the content mentions.
                if (mType != -1) {
                    rl_type4.setVisibility(View.VISIBLE);
                    tv_step_hint.setText(mContent);
                    String stepKey = mContent.contains("接单流程") ? "接单流程" : "发单流程";
                    Util.setTextColor(tv_step_hint, stepKey, getResources().getColor(R.color.dialog_text));
                }
                break;
            case 4:
                setContentRule();
                ll_type4.setVisibility(View.VISIBLE);
                tv_content.setText(mContent);
                // Asks for the soft keyboard only if et3 already reports itself as shown.
                if (et3.isShown()) {
                    new Util().showKeyBoard(getActivity(), et3);
                }
                et3.setHint(mHint);
                if (mType == 1012){
                    tv_send_ems.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                setContentRule();
                ll_type1.setVisibility(View.GONE);
                ll_type2.setVisibility(View.VISIBLE);
                tv_share_content.setText(mContent);
                break;
            case 6:
                setContentRule();
                tv_content.setVisibility(View.GONE);
                tv_title.setText(mContent);
                rl_type1.setVisibility(View.GONE);
                break;
            case 7://分享
                setContentRule();
                tv_cancel.setTextColor(color);
                tv_cancel.setText("去QQ粘贴");
                tv_confirm.setText("去微信粘贴");
                tv_share_title.setText("活动分享");
                ll_type1.setVisibility(View.GONE);
                ll_type2.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.VISIBLE);
                tv_share_content.setText(mContent);
                break;
            case 8:
                setContentRule();
                ll_content.setVisibility(View.GONE);
                rl_8.setVisibility(View.VISIBLE);
                // Layout 8 hides the content block and fades in the mask behind rl_8.
                mask.startAnimation(AnimationUtil.appearAniation());
                mask.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 切换支付输入方式
     *
     * @param isShown true显示自定义数字键盘和密码框，false显示输入框
     */
    private void setPayContent(boolean isShown) {
        // Keyboard mode hides the bottom buttons, so the password is submitted only by typing the
        // sixth digit. It shows the cells, builds the adapter, applies the non-digit hint and
        // brings the keyboard in after 300 ms.
        if (isShown){
            tv_title.setText("请输入支付密码");
            ll_bottom.setVisibility(View.GONE);
            if ("".equals(mContent)){
                tv_content.setVisibility(View.GONE);
            }
            ll_delete_pay.setVisibility(View.VISIBLE);
            rcy_security.setVisibility(View.VISIBLE);
            setRcySecurityAdapter();
            setPaypsHint();
            delayed();
        }else {
            // Text mode hides the cells, shows et_other with mInputType and opens the soft
            // keyboard on it.
            ll_delete_pay.setVisibility(View.GONE);
            rcy_security.setVisibility(View.GONE);
            et_other.setVisibility(View.VISIBLE);
            et_other.setInputType(mInputType);
            setContentRule();
            new Util().showKeyBoard(getActivity(), et_other);
        }
    }
    /**
     * Created only for layout 1 with mType 10086. CountDownTimer and vcRefresh post to it, so they
     * need that setup.
     */
    private MyHandler mHandler;
    //计时，提示
    private void CountDownTimer(String content, int time) {
        // Acts only if the body contains the number. A non-zero value sends message 1 after one
        // second, which reports "ZhiMaCheck"; 0 sends message 2, which runs timeOver. With cdTime
        // 60 and content "请等待60秒", one message fires after 1 s. Nothing here counts down, so
        // further ticks need another vcRefresh.
        if (content.contains(time + "")) {
            if (time != 0) {
                tv_content.setText(content);
                LogUtil.e("继续等待" + time + "秒");
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessageDelayed(message, 1000);
            } else {
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Only the two waiting labels are replaced with the take-over label and unlocked text. Any
     * other label keeps the current text, which is simply redrawn.
     */
    private void timeOver() {
        if (mConfirm.equals("人脸验证") || mConfirm.equals("继续等待")) {
            mConfirm = "立即接手";
            mContent = "订单已解除锁定，请确定是否接手订单";
        }
        tv_content.setText(mContent);
        tv_confirm.setText(mConfirm);
    }

    /**
     * Updates the stored texts and the views together, then re-runs the countdown check with the
     * new time. It needs the views and mHandler to exist already.
     */
    public void vcRefresh(String content, int time, String cancel, String confirm) {
        this.mContent = content;
        this.cdTime = time;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        tv_content.setText(content);
        tv_cancel.setText(mCancel);
        tv_confirm.setText(mConfirm);
        CountDownTimer(content,time);
    }

    //自定义弹窗点击监听
    public interface MyDialogHintOnclickListener<T> {
        void dialogconfirm(int type, T content);

        void dialogCancel(int type, T content);
    }

    //设置点击监听
    public MyDialogHint setMyDialogHintOnclickListener(MyDialogHintOnclickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * 切换输入框
     */
    private void changeFrame(int type) {
        // Makes field 1 (et_other) or field 2 (et2) active, loads its text into inputStr and
        // highlights its background.
        checkEidtextPos = type;
        inputStr = type == 1 ? et_other.getText().toString() : et2.getText().toString();
        et_other.setBackground(getResources().getDrawable(type == 1 ? R.drawable.dialog_edittext_check_bg : R.drawable.dialog_edittext_bg));
        et2.setBackground(getResources().getDrawable(type == 2 ? R.drawable.dialog_edittext_check_bg : R.drawable.dialog_edittext_bg));
    }

    @Event({R.id.relayout, R.id.tv_cancel, R.id.et_other, R.id.et2,
            R.id.ll_delete, R.id.ll_delete1, R.id.ll_delete_pay, R.id.ll_gt, R.id.ll_nogt,
            R.id.ll_gt5, R.id.tv_xieyi, R.id.rl_coupon, R.id.ll_content,R.id.tv_ins_details})
    private void hintOnClick(View view) {
        // Cases that return keep the dialog open, except cancel, which CancelClick closes once
        // accepted. Cases that break fall through to dismissDialog at the end.
        switch (view.getId()) {
            // For types 3, 4 and 1230, tapping the blank area counts as a confirm with mData. The
            // dialog then closes at the end.
            case R.id.relayout://点击空白处
                if (LayoutType == 5) {
                    EventBus.getDefault().post("", "shareDialogDismiss");
                }
                if (mType == 3 || mType == 4 || mType == 1230) {
                    listener.dialogconfirm(mType, mData);
                }
                break;
            case R.id.tv_cancel://取消
                CancelClick();
                return;
            case R.id.et_other:
            case R.id.et2:
            case R.id.ll_content:
                return;
            case R.id.ll_gt5:
                setInsCheck(2);
                return;
            case R.id.ll_gt:
                setInsCheck(1);
                return;
            case R.id.ll_nogt:
                setInsCheck(0);
                return;
            case R.id.rl_coupon:
                // The coupon row reports "coupon" as the payload instead of mData, and leaves the
                // dialog open.
                listener.dialogconfirm(mType, "coupon");
                return;
            case R.id.ll_delete1:
            case R.id.ll_delete_pay:
            case R.id.ll_delete:
                // The delete buttons close the dialog without calling the listener.
                dismissDialog();
                return;
            case R.id.tv_ins_details://代练安全险详情
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean("代练安全险", "https://gamehub-vip.example/lifeSafety.html")));
                return;
            case R.id.tv_xieyi://协议
                // Type 1007 gets its own agreement title but shares the address used by types 1005
                // and 1008. After the page opens, the dialog closes.
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean(mType == 1005 || mType == 1008 ? "接单者协议" : mType == 1007 ? "同意托管协议" : "发单者协议",
                        mType == 1005 || mType == 1008 || mType == 1007 ? "https://m.gamehub.example/page/agreement.html?AppID=android" :
                                "https://m.gamehub.example/page/agreement_pub.html?AppID=android")));
                break;
            default:
                break;
        }
        dismissDialog();
    }

    //选择保险档位
    private void setInsCheck(int type) {
        // 0 clears the insurance choice, 1 picks InsurancePrice and any other value picks
        // InsurancePrice2. With InsurancePrice2 5, CutInsPrice becomes "5" and the body gains
        // "并支付人寿财险5元。". Only the chosen level's icon is checked.
        if (type == 0) {
            InsHint = "";
            CutInsPrice = "0";
            tv_content.setText(mContent);
            iv_gt.setImageResource(R.mipmap.icon_gray_uncheck);
            iv_nogt.setImageResource(R.mipmap.icon_gray_check);
            iv_gt5.setImageResource(R.mipmap.icon_gray_uncheck);
        } else if (type == 1) {
            CutInsPrice = InsurancePrice + "";
            InsHint = "并支付人寿财险" + InsurancePrice + "元。";
            tv_content.setText(mContent + InsHint);
            iv_nogt.setImageResource(R.mipmap.icon_gray_uncheck);
            iv_gt.setImageResource(R.mipmap.icon_gray_check);
            iv_gt5.setImageResource(R.mipmap.icon_gray_uncheck);
        } else {
            CutInsPrice = InsurancePrice2 + "";
            InsHint = "并支付人寿财险" + InsurancePrice2 + "元。";
            tv_content.setText(mContent + InsHint);
            iv_nogt.setImageResource(R.mipmap.icon_gray_uncheck);
            iv_gt5.setImageResource(R.mipmap.icon_gray_check);
            iv_gt.setImageResource(R.mipmap.icon_gray_uncheck);
        }
    }

    //取消
    private void CancelClick() {
        // Without a listener the dialog still closes; only the callback is skipped.
        if (listener != null) {
            //删除需填写原因
            if (mType == 10) {
                // Type 10 must give a reason, taken from inputStr in keyboard mode or from
                // et_other otherwise. An empty reason, an all-number reason, or one that
                // Util.isPhonticName flags, is refused with a toast, and the dialog stays open.
                String reason = "";
                if (isKeyBoard){
                    reason = inputStr;
                }else {
                    reason = et_other.getText().toString();
                }
                if(TextUtils.isEmpty(reason)){
                    ToastUtils.showShort("请填写删除原因");
                    return;
                }else if (Util.isNumeric(reason)){
                    ToastUtils.showShort("请如实填写删除原因");
                    return;
                }else if (Util.isPhonticName(reason)){
                    ToastUtils.showShort("请如实填写删除原因");
                    return;
                }
                listener.dialogCancel(mType, reason);
            } else if (mType == 2019 || mType == 2020  || mType == 2001 || mType == 3 || mType == 4 || mType == 6 || mType == 7 || mType == 16 || mType == 1231 || mType == 1232) {
                listener.dialogCancel(mType, mData);
            }
        }
        if (LayoutType == 5) {
            EventBus.getDefault().post("", "shareDialogDismiss");
        }
        dismissDialog();
    }

    //确定
    private void ConfirmClick() {
        if (listener != null) {
            if (mHasMoreStep) {
                // Type 1002, first step: at least one of extra payment or extra time is needed,
                // and a given payment must parse as an int. Otherwise a toast shows and the dialog
                // stays open.
                if (mType == 1002) {
                    String raise_price = et_other.getText().toString().trim();
                    String timeout = et2.getText().toString().trim();
                    if (TextUtils.isEmpty(raise_price) && TextUtils.isEmpty(timeout)) {
                        ToastUtils.showShort("请输入正确的补款金额或者正确的补时数");
                        return;
                    }
                    try {
                        if (!TextUtils.isEmpty(raise_price)) {
                            Integer.parseInt(raise_price);
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("请输入正确的补款金额或者正确的补时数");
                        return;
                    }
                    // A non-zero payment clears mHasMoreStep and turns this same dialog into the
                    // password step. The next confirm then takes the LayoutType 2 branch and sends
                    // the payment with the password.
                    if (!TextUtils.isEmpty(raise_price) && Integer.parseInt(raise_price) != 0) {
                        mHasMoreStep = false;
                        mPrice = Integer.parseInt(raise_price);
                        tv_content.setText("补款成功后，您的账号将被冻结" + raise_price + "元");
                        et2.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        et_other.setVisibility(View.GONE);
                        Util.closeKeyBoard(MyApplication.getContext(),et_other);
                        inputStr = "";
                        ll_delete_pay.setVisibility(View.VISIBLE);
                        rcy_security.setVisibility(View.VISIBLE);
                        tv_title.setText("请输入支付密码");
                        setRcySecurityAdapter();
                        delayed();
                    } else {
                        if (!TextUtils.isEmpty(timeout)) {
                            if (Enabled) {
                                tv_confirm.setEnabled(false);
                            }
                            // With no payment but a time, the payload is "price&~&0&~&time".
                            // Payment "" and time "2" give "0&~&0&~&2".
                            this.listener.dialogconfirm(mType, (TextUtils.isEmpty(raise_price) ? "0" : raise_price) + "&~&" + 0 + "&~&" + timeout);
                        } else {
                            if (Enabled){
                                tv_confirm.setEnabled(false);
                            }
                            // Reached when the payment is "0" and no time is given, so the payload
                            // is "0".
                            this.listener.dialogconfirm(mType, raise_price.trim());
                        }
                        dismissDialog();
                    }
                    return;
                } else if (mType == 10002) {
                    // Type 10002, first step: the payment must be a non-zero int before the dialog
                    // switches to the password step in place.
                    String price = et_other.getText().toString().trim();
                    if (TextUtils.isEmpty(price)) {
                        ToastUtils.showShort("请输入正确的补款金额");
                        return;
                    }
                    try {
                        Integer.parseInt(price);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("请输入正确的补款金额");
                        return;
                    }
                    if (!TextUtils.isEmpty(price)) {
                        if (Integer.parseInt(price) != 0) {
                            mHasMoreStep = false;
                            mPrice = Integer.parseInt(price);
                            tv_content.setText("补款成功后，您的账号将被冻结" + price + "元");
                            ll_bottom.setVisibility(View.GONE);
                            et_other.setVisibility(View.GONE);
                            Util.closeKeyBoard(MyApplication.getContext(),et_other);
                            inputStr = "";
                            ll_delete_pay.setVisibility(View.VISIBLE);
                            rcy_security.setVisibility(View.VISIBLE);
                            tv_title.setText("请输入支付密码");
                            setRcySecurityAdapter();
                            delayed();
                        } else {
                            ToastUtils.showShort("请输入正确的补款金额");
                        }
                    }
                    return;
                }
            } else {
                // The countdown dialog reports its current confirm label and stays open.
                if (mType == 10086) {
                    listener.dialogconfirm(mType, mConfirm);
                    return;
                }
                // Password dialogs take the password from inputStr when the cell row is visible,
                // otherwise from et_other.
                if (LayoutType == 2) {
                    String pwsdText = "";
                    if (rcy_security.isShown()){
                        pwsdText = inputStr;
                    } else {
                        pwsdText = et_other.getText().toString();
                    }
                    // The agreement is checked before the password, so an unticked box blocks a
                    // filled-in password. A refused confirm enables the button again, which the
                    // click may have disabled.
                    if (rl_check.getVisibility() == View.VISIBLE && !check.isChecked()) {
                        ToastUtils.showShort("请同意接单者协议后，再进行接单！");
                        tv_confirm.setEnabled(true);
                        return;
                    }
                    // Type 10 may confirm with an empty field. Every other type shows mEmptyTip
                    // and enables the button again.
                    if (TextUtils.isEmpty(pwsdText) && mType != 10) {
                        ToastUtils.showShort(mEmptyTip);
                        tv_confirm.setEnabled(true);
                        return;
                    }
                    // Types 1005, 1008 and 1314 check the password with the server first. The
                    // dialog stays open until VerifyPayPass handles the reply.
                    if ((mType == 1005 || mType == 1008 || mType == 1006 || mType == 1007 || mType == 1314) && (mType == 1005 || mType == 1008 || mType == 1314)) {
                        VerifyPayPass(pwsdText.trim());
                    } else if (mType == 1002 || mType == 10002) {
                        // These types always use the typed digits. The payload is
                        // "price&~&password", with "&~&time" added for type 1002 when a time was
                        // entered; mPrice 50, password "123456" and time "3" give
                        // "50&~&123456&~&3".
                        pwsdText = inputStr;
                        if (TextUtils.isEmpty(pwsdText)) {
                            ToastUtils.showShort("支付密码不能为空");
                            return;
                        }
                        if (mType == 1002) {
                            String timeout = et2.getText().toString();
                            if (!TextUtils.isEmpty(timeout)) {
                                listener.dialogconfirm(mType, mPrice + "&~&"+pwsdText+"&~&" + timeout);
                            }else {
                                listener.dialogconfirm(mType, mPrice + "&~&"+pwsdText);
                            }
                        } else if (mType == 10002) {
                            listener.dialogconfirm(mType, mPrice + "&~&" + pwsdText);
                        }
                        dismissDialog();
                    } else {
                        // Other password types report the trimmed password and close.
                        listener.dialogconfirm(mType, pwsdText.trim());
                        dismissDialog();
                    }
                    return;
                }
            }

            // Any remaining case, including an mHasMoreStep dialog whose type is neither 1002 nor
            // 10002, reports mData.
            LogUtil.e("Confirm");
            listener.dialogconfirm(mType, mData);
        }
        dismissDialog();
    }

    private boolean limitDialog(String pass) {
        // A password shorter than five characters is refused. A separate notice dialog opens, and
        // either of its buttons closes this dialog through dismissDialog.
        if (pass.length() < 5) {
            Util.dismissLoading();
            new MyDialogHint().create(1, -1, 1000, "支付密码格式错误，请修改支付密码后再接手订单", "取消", "修改支付密码").setMyDialogHintOnclickListener(new MyDialogHintOnclickListener() {
                @Override
                public void dialogconfirm(int type, Object content) {
                    dismissDialog();
                }

                @Override
                public void dialogCancel(int type, Object content) {
                    dismissDialog();
                }
            }).show(getFragmentManager(), "");
            return false;
        }
        return true;
    }

    private void VerifyPayPass(final String pass) {
        // Shows the loading dialog, then asks the server to check the password. onSuccess only
        // stores the body; the decision is made in onFinished.
        Util.showDialog(getFragmentManager());
        Http.VerifyPayPass(pass, new CommonCallback<String>() {
            public String result;
            public boolean hasError = false;

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    this.result = result;
                    LogUtil.e(MyDialogHint.class.getSimpleName() + "\t" + this.result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Marks the failure so onFinished skips parsing. The loading dialog is hidden, and
                // a toast shows for HTTP errors and socket timeouts.
                hasError = true;
                Util.dismissLoading();
                if (ex instanceof HttpException) {//网络错误
                    ToastUtils.showShort("网络异常，请检查后重试");
                } else if (ex instanceof SocketTimeoutException) {//连接超时
                    ToastUtils.showShort("网络请求超时，请检查后重试");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // A Result of 1 means the password passed. After the length check the payload is
                // "CutInsPrice&&password" when insurance was chosen, such as "5&&123456", and
                // otherwise just the password.
                if (!hasError && result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (!object.isNull("Result")) {
                            if (object.getInt("Result") == 1) {
                                boolean b = limitDialog(pass);
                                if (b) {
                                    if (!TextUtils.isEmpty(InsHint)) {
                                        listener.dialogconfirm(mType, CutInsPrice + "&&" + pass);
                                    } else {
                                        listener.dialogconfirm(mType,pass);
                                    }
                                    MyDialogHint.this.dismissAllowingStateLoss();
                                }
                            } else {
                                // Any other Result opens an error dialog of type 2001. Its confirm
                                // closes this password dialog. Its cancel, which CancelClick sends
                                // for type 2001, clears the typed digits and cells and closes only
                                // the error dialog.
                                MyDialogHint dialogHint = new MyDialogHint().create(6, 2001, "支付密码不正确", "重新输入", "忘记密码");
                                dialogHint.setMyDialogHintOnclickListener(new MyDialogHintOnclickListener() {
                                    @Override
                                    public void dialogconfirm(int type, Object content) {
                                        MyDialogHint.this.dismiss();
                                    }

                                    @Override
                                    public void dialogCancel(int type, Object content) {
                                        inputStr = "";
                                        if (adapter!=null){
                                            refrshRcySecurity(inputStr);
                                        }
                                        dialogHint.dismiss();
                                    }
                                }).show(getFragmentManager(), MyDialogHint.class.getName());
                                Util.dismissLoading();
                            }
                        }
                    } catch (JSONException jsone) {
                        jsone.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending timer work and queued handler messages, so nothing touches the views or
        // the listener after this fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public MyDialogHint setPaypsHint() {
        // Only a value of 1 shows the non-digit password hint.
        if (NoDigitalPass == 1) {
            txt_hint.setVisibility(View.VISIBLE);
        } else {
            txt_hint.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Inner handler bound to the thread that created it. Message 1 reports "ZhiMaCheck" to the
     * listener, and message 2 calls timeOver to show the unlocked state.
     */
    public class MyHandler extends android.os.Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    listener.dialogconfirm(mType,"ZhiMaCheck");
                    break;
                case 2:
                    timeOver();
                    break;
            }
        }
    }
}
