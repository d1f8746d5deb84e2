/*
 * Shows a centered, dimmed two-button dialog and reports the choice through ChooseClickListener as
 * a type string, "1" for textb1 and "2" for textb2, always with an empty time string. xUtils
 * inflates the room_dialog layout and routes taps on both buttons to oclick. The listener receives
 * the dialog itself, so it can dismiss it when the dialog stays open.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.yuanlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.room_dialog)
public class RoomDialog extends BaseDialogFragment {
    private View view;
    private String tag = "";
    private RoomDialog.ChooseClickListener mChooseListener;

    /**
     * DiaScaleAnimationTheme supplies the window style, and STYLE_NO_TITLE drops the title bar.
     */
    public RoomDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and binds the @Event handler oclick.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {

    }

    @Event(value = {
            R.id.textb1,
            R.id.textb2
    })
    private void oclick(View view) {
        // textb1 reports type "1" but leaves the dialog open; the listener can close it through
        // the dialogFragment argument.
        if (view.getId() == R.id.textb1) {
            if (mChooseListener != null) {
                mChooseListener.click(this, "", "1");
            }
        } else if (view.getId() == R.id.textb2) {
            // The dismiss sits inside the null check, so without a listener textb2 does nothing
            // and the dialog closes only by back press or an outside tap.
            if (mChooseListener != null) {
                dismiss();
                mChooseListener.click(this, "", "2");
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.gravity = Gravity.CENTER;
        getDialog().onWindowAttributesChanged(wl);
        // 设置点击外围消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    public interface ChooseClickListener {
        void click(BaseDialogFragment dialogFragment, String time, String type);
    }

    /**
     * This overload also stores tag; the one-argument overload leaves the earlier tag, initially
     * empty, untouched.
     */
    public RoomDialog setmChooseListener(ChooseClickListener mChooseListener, String tag) {
        this.mChooseListener = mChooseListener;
        this.tag = tag;
        return this;
    }

    public RoomDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }
}
