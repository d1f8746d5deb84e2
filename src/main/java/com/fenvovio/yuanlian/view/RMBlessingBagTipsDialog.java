/*
 * Shows a bottom sheet explaining lucky bags, opened from the participant list's tips icon. The
 * layout is injected by xUtils and has no data binding; tapping tv_arr dismisses it.
 * onActivityCreated pins the window to the bottom at full width with a dimmed background. The
 * listener interfaces are declared here, and setCallbackListener stores a listener.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类功能说明: 福袋说明
 *
 */
@ContentView(R.layout.dialog_cr_blessing_bag_tips)
public class RMBlessingBagTipsDialog extends BaseRxDialogFragment implements View.OnClickListener {

    private View view;

    private CallbackListener chooseClickListener;
    @ViewInject(R.id.tv_arr)
    private TextView tv_arr;

    public static RMBlessingBagTipsDialog create() {
        RMBlessingBagTipsDialog dialog = new RMBlessingBagTipsDialog();
        return dialog;
    }

    public RMBlessingBagTipsDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Event(value = {R.id.tv_arr})
    private void clickpup(View v) {
        if (v.getId() == R.id.tv_arr) {
            dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(RMBlessingBagTipsDialog.this, inflater, container);//绑定布局；
        initview();
        return view;
    }

    private void initview() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y at the full screen height keeps the window on the bottom edge. The height is 698
        // AutoSize mm units converted to pixels.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.height = (int) AutoSizeUtils.mm2px(getContext(), 698);
        wl.dimAmount = 0.6f;//背景灰度
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        // ADJUST_RESIZE lets the window shrink instead of being covered when a soft keyboard
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Returns this so the setter can be chained with create().
     */
    public RMBlessingBagTipsDialog setCallbackListener(CallbackListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }

    public interface CallbackListener {
        //发送福袋成功
        void sendBlessingBagSuccess();

    }
    public interface CountDownListener {
        // 倒计时
        void countDown(int second);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
