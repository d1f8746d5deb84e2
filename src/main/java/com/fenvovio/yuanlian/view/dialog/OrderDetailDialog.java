/*
 * A dialog fragment that is filled in through one of the build overloads and then shows one of
 * three panels chosen by mType. Panel rl1 or rl2 shows copied order or share text; panel rl3 asks
 * for a verification code or an answer. The confirm taps hand either that input or the stored text
 * to the registered OnclickListener and then dismiss. The code buttons call SendEms through
 * RxJava; each accepted send restarts a 60-second countdown on the button that was tapped.
 * Countdowns are cancelled in onDestroy, and pending requests are cleared on dismiss.
 */
package com.fenvovio.yuanlian.view.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The xUtils annotations bind this layout and the fields below when onCreateView calls
 * x.view().inject, so the view fields are null before that call.
 */
@ContentView(R.layout.dialog_order_detail)
public class OrderDetailDialog extends DialogFragment implements DialogInterface.OnDismissListener {

  /**
   * These fields are set only by create() and are read in onCreateView, so a build overload has to
   * run before the dialog is shown.
   */
  private String mDetails, mTitle;
  private int mType;
  /**
   * When this is false, onCreateView starts the SMS countdown at once; when it is true, the
   * get-code button asks for a voice code (style 11) instead of SMS.
   */
  private boolean mSendSuccess;
  @ViewInject(R.id.tv_paste) TextView tv_paste;
  @ViewInject(R.id.tv_content) TextView tv_content;
  @ViewInject(R.id.tv_content1) TextView tv_content1;
  @ViewInject(R.id.tv_content3) TextView tv_content3;
  @ViewInject(R.id.tv_content4) TextView tv_content4;
  @ViewInject(R.id.tv_get_ems) TextView tv_get_ems;
  @ViewInject(R.id.tv_voice_ems) TextView tv_voice_ems;
  @ViewInject(R.id.tv_title3) TextView tv_title3;
  @ViewInject(R.id.tv_title) TextView tv_title;
  @ViewInject(R.id.et_ems) EditText et_ems;
  @ViewInject(R.id.rl1) RelativeLayout rl1;
  @ViewInject(R.id.rl2) RelativeLayout rl2;
  @ViewInject(R.id.rl3) RelativeLayout rl3;
  @ViewInject(R.id.rl_cancel) RelativeLayout rl_cancel;
  public OnclickListener listener;
  private CountDownTimer countDownTimer;
  /**
   * Every timer that is started is kept here, because countDownTimer holds only the latest one and
   * onDestroy must cancel all of them.
   */
  private final List<CountDownTimer> countDownTimers = new ArrayList<>();
  /**
   * These defaults reach SendEms whenever one of the shorter build overloads is used.
   */
  private String userId2 = "0";
  private String phone = "";
  private int UserType;
  // 10: 短信验证码, 11: 语音验证码
  private int SmsStyle = 10;
  /**
   * It collects the Disposable of each SendEms subscription so that onDismiss can drop requests
   * still in flight.
   */
  CompositeDisposable compositeDisposable = new CompositeDisposable();

  public OrderDetailDialog() {
    setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);//动画样式
  }

  public OrderDetailDialog build(String content, int type) {
    return create("", content, type, false);
  }

  public OrderDetailDialog build(String content, int type, boolean SendSuccess) {
    return create("", content, type, SendSuccess);
  }

  public OrderDetailDialog build(String title, String content, int type, boolean SendSuccess,
      String userId2) {
    this.userId2 = userId2;
    return create(title, content, type, SendSuccess);
  }

  public OrderDetailDialog build(String title, String content, int type, boolean SendSuccess,
      String userId2, String phone) {
    this.userId2 = userId2;
    this.phone = phone;
    return create(title, content, type, SendSuccess);
  }

  /**
   * Each public build overload ends here; it returns this so the caller can chain
   * setOnclickListener and then show the dialog.
   */
  private OrderDetailDialog create(String title, String content, int type, boolean SendSuccess) {
    this.mDetails = content;
    this.mType = type;
    this.mSendSuccess = SendSuccess;
    this.mTitle = title;
    return this;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Types 1–3 show a copy-success panel, 4–5 a share-text panel, and 6, 7, 8 and 10 the code-entry
   * panel rl3. Any other type leaves the inflated layout as it is.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = x.view().inject(this, inflater, container);
    if (mType == 1) {
      tv_content1.setText(mDetails);
      rl1.setVisibility(View.VISIBLE);
      rl2.setVisibility(View.GONE);
      rl3.setVisibility(View.GONE);
      tv_title.setText("订单信息复制成功");
    } else if (mType == 2 || mType == 3) {
      rl1.setVisibility(View.GONE);
      rl2.setVisibility(View.VISIBLE);
      rl3.setVisibility(View.GONE);
      tv_content.setText(mDetails);
      tv_paste.setText(mType == 2 ? "去微信分享" : "去QQ分享");
      tv_title.setText("订单信息复制成功");
    } else if (mType == 4 || mType == 5) {
      rl1.setVisibility(View.GONE);
      rl2.setVisibility(View.VISIBLE);
      tv_content.setText(mDetails);
      tv_paste.setText(mType == 5 ? "去微信粘贴" : "去QQ粘贴");
      tv_title.setText("分享文案复制成功");
    } else if (mType == 6 || mType == 7 || mType == 8) {
      rl1.setVisibility(View.GONE);
      rl2.setVisibility(View.GONE);
      rl3.setVisibility(View.VISIBLE);
      tv_content3.setText(mDetails);
      // Type 6 sends useType 10 and types 7–8 send 12. The value is passed to SendEms on every
      // later send.
      UserType = mType == 6 ? 10 : 12;
      if (mType != 6) {
        tv_title3.setText(mTitle);
      }
      // Type 6 hides the cancel row, so the back-key block in onActivityCreated leaves the confirm
      // and item taps as the only ways out.
      rl_cancel.setVisibility(mType == 6 ? View.GONE : View.VISIBLE);
      Util.setTextColor(tv_voice_ems, "语音接听验证码",
          ContextCompat.getColor(getActivity(), R.color.text_color_blue));
      if (!mSendSuccess) {
        timer(60, tv_get_ems, SmsStyle);
      }
      // Type 8 turns the panel into a plain answer prompt with no code buttons, so sendsms can
      // never be reached for it.
      if (mType == 8) {
        tv_voice_ems.setVisibility(View.GONE);
        tv_get_ems.setVisibility(View.GONE);
        et_ems.setHint("请输入您的答案");
      }
      new Util().showKeyBoard(getActivity(), et_ems);
    } else if (mType == 10) {
      rl1.setVisibility(View.GONE);
      rl2.setVisibility(View.GONE);
      rl3.setVisibility(View.VISIBLE);
      tv_content3.setText(mDetails);
      UserType = 10;
      tv_title3.setText(mTitle);
      rl_cancel.setVisibility(View.VISIBLE);
      Util.setTextColor(tv_voice_ems, "语音接听验证码",
          ContextCompat.getColor(getActivity(), R.color.text_color_blue));
      new Util().showKeyBoard(getActivity(), et_ems);
    }
    return view;
  }

  /**
   * For style 10 the button is greyed through its background; for any other style only its text
   * colour changes. In both cases it stays disabled until onFinish.
   */
  public void timer(int time, TextView view, int SmsStyle) {
    view.setEnabled(false);
    if (SmsStyle == 10) {
      view.setBackgroundResource(R.drawable.btn_cricle_gray);
    } else {
      view.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_content));
    }
    // time is given in seconds, so 60 becomes a 60,000 ms countdown that ticks once per second.
    countDownTimer = new CountDownTimer(time * 1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59,990 ms left shows as 59s.
        long CountDown = millisUntilFinished / 1000;
        view.setText(SmsStyle == 10 ? "重新获取(" + CountDown + "s)"
            : "长时间收不到验证码，可尝试语音接听验证码" + CountDown + "s");
      }

      // This restores the label, enables the button again and sets the blue background or the blue
      // "语音接听验证码" link.
      @Override public void onFinish() {
        view.setText(SmsStyle == 10 ? "重新获取"
            : "长时间收不到验证码，可尝试语音接听验证码");
        view.setEnabled(true);
        if (SmsStyle == 10) {
          view.setBackgroundResource(R.drawable.btn_cricle_blue);
        } else {
          Util.setTextColor(view, "语音接听验证码",
              ContextCompat.getColor(getActivity(), R.color.text_color_blue));
        }
      }
    };
    countDownTimers.add(countDownTimer);
    countDownTimer.start();
  }

  /**
   * The window is made full-screen and transparent, with a light dim of 0.1 behind it. Its width
   * is then set to the display width in pixels.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Window window = getDialog().getWindow();
    // 设置背景色透明
    window.setBackgroundDrawable(new ColorDrawable());
    WindowManager.LayoutParams wl = window.getAttributes();
    //设置显示的位置(这里默认全部显示)
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    //设置背景昏暗度
    wl.dimAmount = 0.1f;
    wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    // 将属性设置给窗体
    getDialog().onWindowAttributesChanged(wl);
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    getDialog().getWindow()
        .setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);//设置宽高
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back-key events are consumed and every other key passes on, so the back button cannot
        // close this dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
      }
    });
  }

  /**
   * xUtils routes clicks on all these ids here after injection.
   */
  @Event(value = {
      R.id.tv_paste, R.id.tv_paste1, R.id.tv_cancel, R.id.tv_paste3, R.id.tv_get_ems,
      R.id.tv_voice_ems, R.id.item, R.id.tv_cancel1
  }) private void mOnlick(View view) {
    if (view.getId() == R.id.tv_paste || view.getId() == R.id.tv_paste1
        || view.getId() == R.id.tv_paste3) {
      // Only tv_paste3, the confirm on the code panel, needs input; an empty field shows a toast
      // and keeps the dialog open.
      if (view.getId() == R.id.tv_paste3 && TextUtils.isEmpty(et_ems.getText())) {
        ToastUtils.showShort(mType == 8 ? "请输入您的答案" : "请输入验证码");
        return;
      }
      // The code-entry types pass the typed text, and all other types pass the stored mDetails.
      if (listener != null) listener.Onclick(
          mType == 6 || mType == 7 || mType == 8 || mType == 10 ? et_ems.getText().toString()
              : mDetails);
      dismissAllowingStateLoss();
    } else if (view.getId() == R.id.tv_get_ems) {
      // The tap updates the SmsStyle field before sending, because onNext reads that field to
      // choose its toast and which button to lock.
      SmsStyle = mSendSuccess ? 11 : 10;
      sendsms(phone);
    } else if (view.getId() == R.id.tv_voice_ems) {
      SmsStyle = 11;
      sendsms(phone);
    } else if (view.getId() == R.id.item) {
      // Tapping item posts the "shareDialogDismiss" event for every type except 6.
      if (mType != 6) EventBus.getDefault().post("", "shareDialogDismiss");
      dismissAllowingStateLoss();
    } else {
      if (mType == 6) {
        if (view.getId() == R.id.tv_cancel || view.getId() == R.id.tv_cancel1) {
          if (view.getId() == R.id.tv_cancel) {
            if (mType == 2 || mType == 3)
              EventBus.getDefault().post("", "shareDialogDismiss");
          }
          dismissAllowingStateLoss();
        }
      } else {
        // tv_cancel posts "shareDialogDismiss" only for share types 2 and 3; every click that
        // reaches this branch dismisses.
        if (view.getId() == R.id.tv_cancel) {
          if (mType == 2 || mType == 3) EventBus.getDefault().post("", "shareDialogDismiss");
        }
        dismissAllowingStateLoss();
      }
    }
  }

  /**
   * It cancels both the current timer and each timer in the list, so that no pending tick writes
   * to a destroyed view.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    for (CountDownTimer t : countDownTimers) {
      t.cancel();
    }
    countDownTimers.clear();
  }

  public OrderDetailDialog setOnclickListener(OnclickListener listener) {
    this.listener = listener;
    return this;
  }

  public interface OnclickListener {
    void Onclick(String content);
  }

  /**
   * clear() disposes the pending subscriptions but keeps the container usable, so a later send can
   * still add to it.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
      compositeDisposable.clear();
    }
  }

  private void sendsms(String phone) {
    binduseroperinfo(null, false, phone, UserType, SmsStyle, userId2);
  }

  /**
   * userRealName is not passed on; SendEms receives the activity, the flag, the phone, the use
   * type, the style and userId2. The work runs on the io scheduler and the result is delivered on
   * the main thread.
   */
  private void binduseroperinfo(String userRealName, final boolean bindRealName, final String mb,
      int useType, int SmsStyle, String userId2) {
    Observable.getInstance()
        .SendEms(getActivity(), bindRealName, mb, useType, SmsStyle, userId2)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(String result) {
            // A result of "-1" gives no toast and no new countdown, so the button keeps whatever
            // state it had.
            if (!result.equals("-1")) {
              ToastUtils.showShort(OrderDetailDialog.this.SmsStyle == 10 ? "验证码发送成功"
                  : "语音验证码发送成功\n请注意接听电话");
              timer(60, OrderDetailDialog.this.SmsStyle == 10 ? tv_get_ems
                  : tv_voice_ems, OrderDetailDialog.this.SmsStyle);
            }
          }

          // Only HttpException and SocketTimeoutException show a toast; other errors pass
          // silently.
          @Override public void onError(Throwable e) {
            if (e instanceof HttpException) {
              ToastUtils.showShort("网络异常，请检查后重试");
            } else if (e instanceof SocketTimeoutException) {
              ToastUtils.showShort("网络请求超时，请检查后重试");
            }
          }

          @Override public void onComplete() {

          }
        });
  }
}
