/*
 * A share picker dialog: a tap on one of its option rows passes a fixed index to a
 * ChooseClickListener, and a tap on the outer item posts an EventBus event tagged
 * "shareDialogDismiss". Every click then dismisses the dialog. The type is kept in a static field,
 * so every instance sees the value from the last create call, and type 5 hides the image option.
 */
package com.fenvovio.yuanlian.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.view.BaseDialogFragment;

import org.simple.eventbus.EventBus;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener{
	/**
	 * Static and not stored in arguments, so it is shared across instances and a recreated dialog
	 * sees whatever create set last.
	 */
	private static int mType = 1;
	private RelativeLayout item;
	
	public static ShareDialog create(int type){
		ShareDialog dialog = new ShareDialog();
		mType = type;
		return dialog;
	}
	
	public ShareDialog() {
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCustomTheme);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_share,container,false);
		item = (RelativeLayout) view.findViewById(R.id.item);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		// Type 5 hides the image row, so index 3 cannot be chosen.
		if (mType == 5) {
			view.findViewById(R.id.rl_image).setVisibility(View.GONE);
		}
		view.findViewById(R.id.rl_qq).setOnClickListener(this);
		view.findViewById(R.id.rl_wx).setOnClickListener(this);
		view.findViewById(R.id.item).setOnClickListener(this);
		view.findViewById(R.id.rl_copy).setOnClickListener(this);
		view.findViewById(R.id.rl_image).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The y offset is set to the screen height in pixels, and the dialog spans the full width
		// with its content height.
		wl.y = getResources().getDisplayMetrics().heightPixels;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		wl.dimAmount = 0.6f;

		wl.flags = (wl.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		getDialog().onWindowAttributesChanged(wl);

		// 设置点击外围解散
		getDialog().setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		// Index mapping: WeChat row 1, QQ row 2, image row 3, copy row 4.
		switch (v.getId()){
			case R.id.tv_title:
				which(0);
				break;
			case R.id.rl_wx:
				which(1);
				break;
			case R.id.rl_qq:
				which(2);
				break;
			case R.id.rl_image:
				which(3);
				break;
			case R.id.rl_copy:
				which(4);
				break;
			case R.id.item:
				EventBus.getDefault().post("","shareDialogDismiss");
				break;
		}
		// Every click closes the dialog, whether or not a listener was called.
		dismiss();
	}

	private void which(int which){
		// With no listener set, the choice is dropped and the dialog still dismisses.
		if (mChooseListener == null){
			return;
		}
		mChooseListener.click(which);
	}
	
	public interface ChooseClickListener{
		void click(int col);
	}
	/**
	 * 监听事件
	 * */
	private ChooseClickListener mChooseListener;

	/**
	 * 实例化事件
	 * @param listener 行为实例
	 * @return 实例
	 **/
	public ShareDialog setmChooseListener(ChooseClickListener listener){
		this.mChooseListener = listener;
		return this;
	}
	
}
