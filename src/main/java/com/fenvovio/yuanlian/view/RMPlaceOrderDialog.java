/*
 * Offers two choices in a dialog built from dialog_place_order and reports which one was tapped as
 * a number. xUtils injects the layout and sends taps on rl_sl and rl_sm to clickpup. A tap on
 * rl_sl reports 1 and a tap on rl_sm reports 2 to the listener given to setmChooseListener, and
 * the dialog closes just before the report.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.yuanlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.dialog_place_order)
public class RMPlaceOrderDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private ChooseClickListener chooseClickListener;
    private View view;

    public static RMPlaceOrderDialog create() {
        RMPlaceOrderDialog dialog = new RMPlaceOrderDialog();
        return dialog;
    }

    /**
     * The public no-argument constructor is needed for fragment recreation. The style removes the
     * title bar.
     */
    public RMPlaceOrderDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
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
        // Pushes the window down by the display height, spans the full width and dims what lies
        // behind at 0.6.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        //设置对话框大小
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置透明度
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;


        getDialog().onWindowAttributesChanged(wl);
        //点击窗口外部消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }


    @Event({R.id.rl_sl,R.id.rl_sm})
    private void clickpup(View view) {
        // Each branch dismisses only when a listener exists, so without one the taps leave the
        // dialog open.
        if (view.getId() == R.id.rl_sl) {
            if (chooseClickListener != null) {
                dismiss();
                // 1 stands for the rl_sl choice and 2 for rl_sm. Callers tell the two options
                // apart by this number alone.
                chooseClickListener.click(1);
            }
        } else if (view.getId() == R.id.rl_sm) {
            if (chooseClickListener != null) {
                dismiss();
                chooseClickListener.click(2);
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    public interface ChooseClickListener {
        void click(int index);
    }

    /**
     * Returns this so the listener can be chained onto create before the dialog is shown.
     */
    public RMPlaceOrderDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
