/*
 * A full-screen publish menu that opens with an appear animation and rotates its close icon by
 * −45°. On create it also asks the server for yesterday's service count and shows it in the top
 * banner. Closing plays the reverse animation and, when that ends, sends a message code to the
 * Handler given to create() and dismisses. The close button sends 1005; any key event, or a
 * RESULT_OK activity result, sends 1002.
 */
package com.fenvovio.yuanlian.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Http;
import com.fenvovio.yuanlian.utils.AnimationUtil;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BaseDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 发布选项
 */
public class PublishSelectionDiaLog extends BaseDialogFragment implements View.OnClickListener {
  private Context mContext;
  /**
   * It is static, so the most recent create() call sets the handler for every instance.
   */
  private static Handler mHandler;
  TextView top;
  ImageView iv_close;
  LinearLayout ll_check;
  View statusbar;
  private LinearLayout ll_close;
  private CountDownTimer countDownTimer;
  private RotateAnimation mUpAnim;//开启动画
  private RotateAnimation mDownAnim;//关闭动画

  public PublishSelectionDiaLog() {
    setStyle(STYLE_NO_TITLE, R.style.PublishAnimationTheme);//动画样式
  }

  /**
   * Use this factory rather than the constructor, or mHandler stays null and close() fails when it
   * sends the message.
   */
  public static PublishSelectionDiaLog create(Handler handler) {
    mHandler = handler;
    return new PublishSelectionDiaLog();
  }

  /**
   * super is not called, so nothing is saved for this dialog.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    // 不保存状态
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_publish_selection, null);
    top = view.findViewById(R.id.tv_top);
    ll_check = view.findViewById(R.id.ll_check);
    ll_close = view.findViewById(R.id.ll_close);
    iv_close = view.findViewById(R.id.iv_close);
    statusbar = view.findViewById(R.id.statusbar);
    view.findViewById(R.id.ll_leveling).setOnClickListener(this);
    view.findViewById(R.id.ll_sparring).setOnClickListener(this);
    ll_close.setOnClickListener(this);
    initAnimation();
    ll_check.setAnimation(AnimationUtil.appearAnimationSet());//为组件添加动画
    ll_check.setVisibility(View.VISIBLE);
    iv_close.startAnimation(mUpAnim);
    UserOnline();
    ImmersionBar.setStatusBarView(getActivity(), statusbar);
    return view;
  }

  /**
   * Both rotations turn about the icon's centre (0.5, 0.5) over 500 ms. fillAfter keeps the −45°
   * end angle, and mDownAnim turns it back to 0°.
   */
  private void initAnimation() {
    mUpAnim =
        new RotateAnimation(0, -45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
    mUpAnim.setDuration(500);
    mUpAnim.setFillAfter(true);
    mUpAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    mDownAnim =
        new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
    mDownAnim.setFillAfter(true);
    mDownAnim.setDuration(500);
    mDownAnim.setInterpolator(new AccelerateDecelerateInterpolator());
  }

  /**
   * index and last are character offsets into the current text; setSpan throws if they fall
   * outside 0..length.
   */
  private void setTextColor(TextView view, int index, int last, String color) {
    Spannable span = new SpannableString(view.getText());
    span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, last,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    view.setText(span);
  }

  /**
   * Only the ll_close id leads to an action here; the other registered ids fall through.
   */
  @Override public void onClick(View v) {
    if (v.getId() == R.id.ll_close) {
      close(1005);
    }
  }

  /**
   * Views are hidden at once, but the handler message and the dismiss wait for mDownAnim to end,
   * about 500 ms later.
   */
  private void close(final int type) {
    ll_check.setAnimation(AnimationUtil.disappearAnimationSet());//为组件添加动画
    ll_check.setVisibility(View.GONE);
    iv_close.startAnimation(mDownAnim);
    mDownAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        mHandler.sendEmptyMessage(type);
        dismissAllowingStateLoss();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      close(1002);
    }
  }

  /**
   * removeCallbacksAndMessages(null) drops every pending message and callback on the shared
   * handler, not only those sent from here.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Window window = getDialog().getWindow();
    if (Build.VERSION.SDK_INT >= 21) {// android5.0以上全透明状态栏
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    WindowManager.LayoutParams wl = window.getAttributes();
    //设置显示的位置(这里默认全部显示)
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    //设置背景昏暗度
    wl.dimAmount = 0.1f;
    wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    getDialog().getWindow()
        .setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);//设置宽高
    //处理沉浸式状态栏问题
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      // 根据资源ID获取响应的尺寸值
      int statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, statusBarHeight1, 0, 0);
      top.setLayoutParams(params);
    }
    int bottomNavHeight = Util.getBottomKeyboardHeight(getActivity());
    // Bottom padding the height of the navigation bar keeps the close row clear of it.
    if (bottomNavHeight > 0) ll_close.setPadding(0, 0, 0, bottomNavHeight);
    // Every key event, both down and up, calls close(1002) and is consumed, so the back key cannot
    // dismiss the dialog directly.
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        close(1002);
        return true;
      }
    });
  }

  /**
   * onSuccess only stores a non-null body; onFinished parses it only when no error was raised. The
   * anonymous class's fields carry that state between the callbacks.
   */
  private void UserOnline() {
    Http.UserOnline(new Callback.CommonCallback<String>() {
      public String result;
      public boolean hasError = false;

      @Override public void onSuccess(String s) {
        if (s != null) result = s;
      }

      @Override public void onError(Throwable throwable, boolean isOnCallback) {
        hasError = true;
        if (throwable instanceof HttpException) { // 网络错误
          HttpException httpEx = (HttpException) throwable;
          httpEx.getCode();
          httpEx.getMessage();
          httpEx.getResult();
        }
      }

      @Override public void onCancelled(CancelledException e) {
      }

      @Override public void onFinished() {
        if (!hasError && result != null) {
          try {
            JSONObject jsonObject = new JSONObject(result);
            int yesterDayAcceptCount = jsonObject.getInt("YesterDayAcceptCount");
            // A count of 10 becomes (int)(10 × 1.8) = 18, giving "昨日累计为18人提供优质服务". Its length is
            // 14, so the span runs from 5 to 14 − 7 = 7 and colours just "18".
            top.setText("昨日累计为" + (int) (yesterDayAcceptCount * 1.8) + "人提供优质服务");
            setTextColor(top, 5, top.getText().toString().length() - 7, "#72A5FF");
          } catch (JSONException e) {
            e.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
  }
}
