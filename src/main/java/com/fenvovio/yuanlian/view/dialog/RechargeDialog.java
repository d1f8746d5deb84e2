/*
 * A confirmation dialog whose layout, button labels and input fields all depend on an integer type
 * code passed in its arguments. A factory stores price or hint plus type, onCreate reads them
 * back, and onCreateView branches on the type to fill and show views. onActivityCreated sizes the
 * window and swallows Back. hintOnClick checks what was typed for that type, hands a single string
 * to the RechargeOnclickListener and then usually dismisses. Type 1002 needs two presses of the
 * confirm button: stratum moves from 1 to 2 after a positive amount, and the second press sends
 * amount, password and an optional extra count joined by "&~&".
 */
package com.fenvovio.yuanlian.view.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.ToastUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.ColorFontTextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description 充值弹出框
 */

@ContentView(R.layout.dialog_recharge)
public class RechargeDialog extends DialogFragment implements TextWatcher{
	
	/**
	 * Filled by the xUtils injection in onCreateView, so these are null before that call.
	 */
	@ViewInject(R.id.tv_recharge) TextView tv_recharge;//确认按钮
	@ViewInject(R.id.tv_cancel) TextView tv_cancel;//取消按钮
	@ViewInject(R.id.tv_price) ColorFontTextView tv_price;//金额显示控件
	@ViewInject(R.id.tv_title) TextView tv_title;//标题
	@ViewInject(R.id.tv_content) TextView tv_content;//内容
	@ViewInject(R.id.tv_hint1) TextView tv_hint1;//提示文字
	@ViewInject(R.id.tv_head_hints) TextView tv_head_hints;//接单流程 发单流程
	@ViewInject(R.id.tv_process_hints) TextView tv_process_hints;//流程说明
	@ViewInject(R.id.tv_xieyi) TextView tv_xieyi;//协议链接
	@ViewInject(R.id.ll_process_hints) LinearLayout ll_process_hints;
	@ViewInject(R.id.et_delete_reason) EditText et_delete_reason;//输入删除原因
	@ViewInject(R.id.et_paypass) EditText et_paypass;//输入支付密码
	@ViewInject(R.id.et_bushi) EditText et_bushi;//输入补时数
	@ViewInject(R.id.ll_check) LinearLayout ll_check;//同意协议栏
	@ViewInject(R.id.check) CheckBox check;//同意协议勾选框

	/**
	 * Starts true and changes only through the checkbox listener set for types 1005/1006, so the
	 * agreement check passes until the box is unchecked.
	 */
	boolean isCheck = true;
	
	/**
	 * Each instance reads these from its own arguments in onCreate, so a recreated dialog keeps
	 * the type and text it was created with.
	 */
	private int mPrice;//金额
	private int mType;//弹框类型
	private String mhint = "-1";//提示内容
	/**
	 * 1 is the first confirm step; only type 1002 sets it to 2, and it is never reset back to 1.
	 */
	int stratum = 1;//层级
	/**
	 * Amount typed in step one of type 1002, kept so step two can put it in front of the password.
	 */
	String price = "";//金额
	public RechargeDialog() {
		// The style is set in the constructor so it is in place before the dialog is built.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
	}
	
	/**
	 * Sets only price and type; mhint keeps its default.
	 */
	public static RechargeDialog create(int price,int type){
		RechargeDialog fragment = new RechargeDialog();
		Bundle args = new Bundle();
		args.putInt("price", price);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Sets only hint and type; mPrice keeps its default.
	 */
	public static RechargeDialog create(String hint,int type){
		// For types 1005/1006 the hint is the frozen amount that gets inserted into a sentence,
		// not shown as it is.
		RechargeDialog fragment = new RechargeDialog();
		Bundle args = new Bundle();
		args.putString("hint", hint);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mPrice = args.getInt("price");
			mType = args.getInt("type");
			// The "-1" default keeps mhint at "-1" when the price factory was used, so a type that
			// shows mhint would then display "-1".
			mhint = args.getString("hint", "-1");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the @ContentView layout and fills every @ViewInject field; all view access
		// below depends on this running first.
		View view = x.view().inject(this, inflater, container);
		// Title and content are made visible first, and the type branches below hide them again
		// where needed.
		if (!tv_title.isShown()) {
			tv_title.setVisibility(View.VISIBLE);
		}
		if (!tv_content.isShown()) {
			tv_content.setVisibility(View.VISIBLE);
		}
		// Types 1000 and 10000 share one layout and differ only in the flow heading and the
		// process text resource.
		if (mType == 1000 || mType == 10000) {
			ll_process_hints.setVisibility(View.VISIBLE);
			tv_content.setVisibility(View.GONE);
			String price = "可用资金不足，请充值 " + mPrice + " 元";
			// Passes the full sentence, the amount substring and a color to the ColorFontTextView,
			// then a size of "18".
			tv_price.setTextStyle(price,"" + mPrice, "#ee6a6a").setTextStyle("18");
			tv_head_hints.setText(mType == 1000 ? "接单流程" : "发单流程");
			tv_process_hints.setText(mType == 1000 ? R.string.hint_recharge_receipt : R.string.hint_recharge_invoice);
		} else if (mType == 10) {
			tv_title.setText("填写删除原因");
			tv_content.setText(mhint);
			et_delete_reason.setVisibility(View.VISIBLE);
			tv_recharge.setText("确定删除");
			tv_cancel.setText("修改价格");
		}
		else if (mType == 1014) {
			tv_content.setText(mhint);
			tv_recharge.setText("去认证");
		}
		else if (mType == 1015) {
			tv_content.setText(mhint);
			tv_cancel.setVisibility(View.GONE);
			tv_recharge.setText("确认");
		}
		else if (mType == 1016) {
			tv_content.setText(mhint);
			tv_recharge.setText("呼叫");
		}
		else if (mType == 1017) {
			tv_content.setText(mhint);
			tv_recharge.setText("实名认证");
		}
		else if (mType == 1018) {
			tv_content.setText(mhint);
			tv_recharge.setText("去设置");
		}
		else if (mType == 1019) {
			tv_content.setText(mhint);
			tv_recharge.setText("绑定银行卡");
		}
		else if (mType == 1023) {
			tv_content.setText(mhint);
			tv_cancel.setText("等待");
			tv_recharge.setText("同意");
		}
		else if (mType == 1020) {
			tv_content.setText(mhint);
			tv_recharge.setText("找回密码");
		}
		else if (mType == 1021) {
			tv_content.setText(mhint);
			tv_recharge.setText("取消认证");
		}
		else if (mType == 1022) {
			tv_content.setText(mhint);
			tv_recharge.setText("继续发布");
		}

		else if (mType == 2001) {
			// Hides title and content and shows mhint in tv_hint1 instead; the cancel button here
			// also reports "cancel".
			tv_title.setVisibility(View.GONE);
			tv_content.setVisibility(View.GONE);
			tv_hint1.setVisibility(View.VISIBLE);
			tv_hint1.setText(mhint);
			tv_recharge.setText("忘记密码");
			tv_cancel.setText("重新输入");
			Util.setTextColor(tv_cancel,"重新输入","#444444");
		}
		else {
			// Default branch: content and confirm label are set here, and the sub-branches below
			// override them for their type.
			tv_content.setText(mhint);
			tv_recharge.setText("确认");
			if(mType == 1){
				Spannable spanS = new SpannableString(mhint);
				// Colours from just after the first full-width question mark to the end. For
				// "ab？cd", indexOf gives 2, so characters 3 to 5 ("cd") turn red. With no such
				// mark indexOf is -1 and the whole text is coloured.
				spanS.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), mhint.indexOf("？") + 1, mhint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_content.setText(spanS);
			}else if(mType == 15){
				Spannable spanS = new SpannableString(mhint);
				// Same colouring as type 1, but split at the full-width exclamation mark, plus a
				// masked password field.
				spanS.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), mhint.indexOf("！") + 1, mhint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_content.setText(spanS);
				et_paypass.setHint("请输入支付密码");
				et_paypass.setVisibility(View.VISIBLE);
				et_paypass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			}
			else if(mType == 16){
				tv_recharge.setText("去上传");
			}
			else if(mType == 1001){
				tv_cancel.setVisibility(View.GONE);
				tv_recharge.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.text_color_lord));
			}
			else if(mType == 2 || mType == 5){//支付密码
				et_paypass.setHint("请输入支付密码");
				et_paypass.setVisibility(View.VISIBLE);
				et_paypass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			}else if(mType == 8
					|| mType == 14
					|| mType == 11
					|| mType == 13){//输入原因
				et_paypass.setVisibility(View.VISIBLE);
				et_paypass.setHint("请输入原因");
				et_paypass.setInputType(InputType.TYPE_CLASS_TEXT);
			}else if(mType == 1002){//待补款
				// Both fields are numeric. et_paypass first holds the top-up amount and is reused
				// for the password in step two.
				et_bushi.setVisibility(View.VISIBLE);
				et_paypass.setVisibility(View.VISIBLE);
				et_paypass.setHint("请输入补款金额");
				et_paypass.setInputType(InputType.TYPE_CLASS_NUMBER);
				et_bushi.setInputType(InputType.TYPE_CLASS_NUMBER);
			}else if(mType == 1004){
				et_paypass.setVisibility(View.VISIBLE);
				et_paypass.setHint("请输入修改密码");
				et_paypass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}else if(mType == 1005 || mType == 1006){
				if (mType == 1005 ) {
					// In both sentences mhint is the frozen amount placed after a fixed
					// 14-character prefix.
					tv_content.setText("接手订单后，您的帐号将被冻结" + mhint + "元,请输入支付密码,确定接手。" );
					tv_xieyi.setText("同意接单者协议");
				}else if(mType == 1006 ) {
					tv_content.setText("发布订单后，您的帐号将被冻结" + mhint + "元,请输入支付密码,确定发布。");
					tv_xieyi.setText("同意发单者协议");
				}
				ll_check.setVisibility(View.VISIBLE);
				check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						isCheck = isChecked;
					}
				});
				// Opens BaseWebActivity with a WebBean whose title and agreement page both depend
				// on whether the type is 1005 or 1006.
				tv_xieyi.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("bean", new WebBean(
								mType == 1005 ? "接单者协议" :"发单者协议" , mType == 1005 ? "https://m.agreement.example/page/agreement.html?AppID=android" :
								"https://m.agreement.example/page/agreement_pub.html?AppID=android"
						)
						));
					}
				});
				// setFlags replaces every paint flag with underline alone, so anti-aliasing has to
				// be turned back on on the next line.
				tv_xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				tv_xieyi.getPaint().setAntiAlias(true);
				et_paypass.setVisibility(View.VISIBLE);
				// 高亮冻结金额
				Spannable spanS = new SpannableString(tv_content.getText());
				// The span starts at 14, the prefix length, and ends at mhint.length() + 15, which
				// is one character past the amount. With mhint "50" it covers indices 14 to 17,
				// the amount and the character that follows it.
				spanS.setSpan(new ForegroundColorSpan(Color.parseColor("#EE6A6A")), 14, mhint.length() + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_content.setText(spanS);
			}else if(mType == 1011 || mType == 1012){
				et_paypass.setVisibility(View.VISIBLE);
				tv_content.setText(mhint);
				// 1011 takes a free-text answer and 1012 a numeric verification code.
				et_paypass.setHint(mType == 1011 ? "验证密保" : "验证手机");
				et_paypass.setInputType(mType == 1011 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
			}
		}
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 21) {
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}

		Window window = getDialog().getWindow();
		// An empty ColorDrawable gives the window a transparent background, so only the layout's
		// own panel is visible.
		window.setBackgroundDrawable(new ColorDrawable());
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.dimAmount = 0.1f;
		wl.flags = (wl.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Applies the changed width, height, dim amount and dim flag to the dialog window.
		getDialog().onWindowAttributesChanged(wl);
		// 设置点击外围不解散
		getDialog().setCanceledOnTouchOutside(false);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width becomes the screen width in pixels, while the height keeps the MATCH_PARENT value
		// set above.
		getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

		// Consuming Back means the dialog can only close through its own click handling.
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
	}

	
	/**
	 * xUtils binds clicks on these three ids to this private method.
	 */
	@Event({
		R.id.tv_cancel,R.id.tv_recharge,R.id.ll_item})
	private void hintOnClick(View view){
		// When no listener is set, nothing is validated or sent, but the dialog is still dismissed
		// at the end.
		if(view.getId() == R.id.tv_recharge){
			String value = et_paypass.getText().toString();
			if (listener != null) {
				if (stratum == 1) {
					if (mType == 2
							|| mType == 5
							|| mType == 8
							|| mType == 11
							|| mType == 13
							|| mType == 14
							|| mType == 15
							|| mType == 1004
							|| mType == 1011
							|| mType == 1012) {
						// The empty check runs on the untrimmed text, so input made only of spaces
						// passes and is sent as "" after trim.
						if (TextUtils.isEmpty(value)) {
							String hint = "支付密码不能为空";
							if (mType == 8) {
								hint = "请输入锁定的原因";
							} else if (mType == 14) {
								hint = "请输入解锁的原因";
							} else if (mType == 11) {
								hint = "请输入提交异常的原因";
							} else if (mType == 13) {
								hint = "请输入取消异常的原因";
							} else if (mType == 1004) {
								hint = "请输入修改密码";
							} else if (mType == 1012) {
								hint = "请输入收到的验证码";
							} else if (mType == 1011) {
								hint = "请输入您的答案";
							}
							ToastUtils.showShort(hint);
							return;
						}
						listener.Recharge(value.trim());//充值
					} else if (mType == 10) {
						value = et_delete_reason.getText().toString();
						if (TextUtils.isEmpty(value)) {
							ToastUtils.showShort("请填写删除原因");
							return;
						}
						// Rejects reasons that Util.isNumeric or Util.isPhonticName accept,
						// keeping the dialog open.
						if (Util.isNumeric(value)) {
							ToastUtils.showShort("请如实填写删除原因");
							return;
						}
						if (Util.isPhonticName(value)) {
							ToastUtils.showShort("请如实填写删除原因");
							return;
						}
						listener.Recharge(value.trim());//充值
					} else if (mType == 1002) {
						String bushi = et_bushi.getText().toString().trim();
						// Step one of type 1002 fails only when both the amount and the
						// extra-count field are empty.
						if (TextUtils.isEmpty(bushi)&& TextUtils.isEmpty(value)) {
							ToastUtils.showShort("请输入正确的补款金额或者正确的补时数");
							return;
						}
						// A zero or missing amount needs no password. Amount "" with count "3"
						// sends "0&~&0&~&3", and amount "00" with no count sends "00".
						if (TextUtils.isEmpty(value) || value.matches("0+")) {

							if (TextUtils.isEmpty(bushi)) {
								listener.Recharge(value.trim());//充值
							} else {
								listener.Recharge((TextUtils.isEmpty(value) ? "0" : value) + "&~&0&~&" + bushi);//充值
							}
						} else {
							// A positive amount moves to step two: it stores the amount, clears
							// the field and turns it into a masked password field. The return
							// keeps the dialog open.
							stratum = 2;
							this.price = value;
							tv_content.setText("您的帐号将被冻结" + value + "元请输入支付密码:");
							et_paypass.setText("");
							et_paypass.setHint("请输入支付密码");
							et_paypass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
							et_paypass.setTransformationMethod(PasswordTransformationMethod.getInstance());
							et_bushi.setVisibility(View.GONE);
							return;
						}
					} else 	if (mType == 1005 || mType == 1006) {
						// The agreement must still be accepted (isCheck) before the password is
						// checked.
						if (!isCheck) {
							ToastUtils.showShort("请同意接单者协议后，再进行接单！");
							return;
						}
						if (TextUtils.isEmpty(value)) {
							ToastUtils.showShort("支付密码不能为空");
							return;
						}
						listener.Recharge(value.trim());//充值
					} else {
						// Types with no input just signal confirmation with an empty string.
						listener.Recharge("");
					}
				} else {
					// Only type 1002 ever reaches stratum 2, so other types do nothing here.
					if (mType == 1002) {
						value = et_paypass.getText().toString();
						if (TextUtils.isEmpty(value)) {
							ToastUtils.showShort("支付密码不能为空");
							return;
						}

						// et_bushi is hidden by now, but its text from step one is still read.
						// Amount 50 with count 3 sends "50&~&" + password + "&~&3".
						String bushi = et_bushi.getText().toString();
						if (!TextUtils.isEmpty(bushi)) {
							listener.Recharge(price + "&~&" + value + "&~&" + bushi);//充值
						}else {
							listener.Recharge(price + "&~&" + value);//充值
						}
					}
				}
			}
		}
		if (view.getId() == R.id.tv_cancel) {
			// Cancel reports "cancel" to the listener only for types 10 and 2001.
			if (mType == 10 || mType == 2001) {
				listener.Recharge("cancel");
			}
		}
		// A tap on ll_item closes only types 10 and 2001; the return keeps every other type open.
		if(view.getId() == R.id.ll_item) {
			if (mType == 10 || mType == 2001) {
				dismiss();
			}
			return;
		}
		// Reached after any confirm or cancel click that did not return early, including after the
		// listener call.
		dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 充值按钮点击事件监听
	 */
	public interface RechargeOnclickListener{
		void Recharge(String price);
	}
	
	/**
	 * Public and possibly null. It is set through setRechargeOnclickListener, usually chained
	 * after create.
	 */
	public RechargeOnclickListener listener;
	/**
	 * 实例化点击事件监听
	 * @param listener
	 * @return
	 */
	public RechargeDialog setRechargeOnclickListener(RechargeOnclickListener listener){
		// Returns this so the call can be chained onto a factory method.
		this.listener = listener;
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
}
