/*
 * Shows the result of a purchase: the factory stores the quantity in the arguments, and view
 * creation reads it back into two labels. The left and right buttons report 1 or 2 to an optional
 * listener before dismissing, while the close button only dismisses. The window is centred, wraps
 * its content, dims the background and cancels on outside touch.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_cr_lucky_turntable_buy_success)
public class RMLuckyTurntableBuySuccessDialog extends BaseRxDialogFragment implements View.OnClickListener {

    @ViewInject(R.id.tv_star)
    TextView tv_star;
    @ViewInject(R.id.tv_quan)
    TextView tv_quan;

    @ViewInject(R.id.rl_title)
    RelativeLayout rl_title;

    private int size;
    private RMManageDialog.ChooseClickListener mChooseListener;

    public interface ChooseClickListener {
        void click(int pos);
    }

    private View view;

    public RMLuckyTurntableBuySuccessDialog() {
        setStyle(1, R.style.DiaScaleAnimationTheme);
    }

    /**
     * The quantity is kept in the arguments bundle under "size", so it is still there if the
     * fragment is recreated.
     */
    public static RMLuckyTurntableBuySuccessDialog create(int size) {

        RMLuckyTurntableBuySuccessDialog dialog = new RMLuckyTurntableBuySuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("size",size);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = x.view().inject(this, inflater, container);
        // Reads the value back before initview, which needs it.
        size=getArguments().getInt("size");
        initview();


        return view;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The buy dialog's listener treats 2 as a signal to dismiss itself as well. The close button
     * reports nothing.
     */
    @Event({R.id.tv_left, R.id.tv_right, R.id.iv_close})
    private void click(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_left) {

            if (mChooseListener!=null){
                mChooseListener.click(1);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_right) {

            if (mChooseListener!=null){
                mChooseListener.click(2);
            }
            dismiss();
        }
    }

    private void initview(){

        // Both labels show the same count.
        tv_star.setText("幸运星 X"+size);
        tv_quan.setText("幸运券 X"+size);

    }


    /**
     * Returns this so it can be chained between create and show.
     */
    public RMLuckyTurntableBuySuccessDialog setmChooseListener(RMManageDialog.ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置窗口的宽度根据内容自适应
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口的高度根据内容自适应
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口的背景透明度
        wl.dimAmount = 0.6f;
        wl.gravity=Gravity.CENTER;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        // 设置点击外围区域隐藏
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
