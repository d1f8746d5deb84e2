/*
 * Shows a fixed dialog laid out from dialog_distribute_order whose only action is a tap on
 * rl_join. xUtils injects the layout named in the ContentView annotation and routes that tap to
 * clickpup through the Event annotation. The tap closes the dialog and then notifies the listener
 * given to setmChooseListener, if there is one.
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

@ContentView(R.layout.dialog_distribute_order)
public class RMOrderExplainDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private ChooseClickListener chooseClickListener;
    private View view;

    public static RMOrderExplainDialog create() {
        RMOrderExplainDialog dialog = new RMOrderExplainDialog();
        return dialog;
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment. The style drops
     * the dialog title.
     */
    public RMOrderExplainDialog() {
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
        // Offsets the window by the full display height, at full width and content height, with a
        // 0.6 dim behind it.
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


    /**
     * Bound by xUtils to the rl_join view only, so the id check below always matches.
     */
    @Event({R.id.rl_join})
    private void clickpup(View view) {
        if (view.getId() == R.id.rl_join) {
            // Dismisses even when no listener is set, so the tap always closes the dialog.
            dismiss();
            if (chooseClickListener != null) {
                chooseClickListener.click();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    public interface ChooseClickListener {
        void click();
    }

    /**
     * Returns this so the listener can be chained onto create.
     */
    public RMOrderExplainDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.chooseClickListener = mChooseListener;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
