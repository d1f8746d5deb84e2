/*
 * Shows a full-width menu of eight image-and-title pairs anchored to the bottom of the screen.
 * Tapping an image or its title maps the pair to a number, passes it to the listener, and then
 * dismisses the dialog. setmChooseListener has to be called before any item can be tapped, since
 * iteclick calls the listener without a null check.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_manage_dialog)
public class RMManageDialog extends BaseDialogFragment {
    private View view;
    @ViewInject(R.id.image1)
    ImageView image1;
    @ViewInject(R.id.title_1)
    TextView title_1;

    private ChooseClickListener mChooseListener;
    public static RMManageDialog create() {
        RMManageDialog dialog = new RMManageDialog();
        // No argument bundle is set; the dialog needs nothing beyond its listener.
        return dialog;
    }

    public RMManageDialog() {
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
    /**
     * The raw numeric id at the end matches no case in the switch, so a tap on that view only
     * dismisses the dialog.
     */
    @Event({R.id.image1,R.id.title_1,
            R.id.image2, R.id.title_2,
            R.id.image3, R.id.title_3,
            R.id.image4,R.id.title_4,
            R.id.image5,R.id.title_5,
            R.id.image6,R.id.title_6,
            R.id.image7,R.id.title_7,
            R.id.image8,R.id.title_8,
            2131296711
    })
    private void iteclick(View view) {
        switch (view.getId()) {
            // Pairs one to seven report their position minus one (0 to 6), while pair eight
            // reports 8, so 7 is never sent.
            case R.id.image1:
            case R.id.title_1:
                // Calls the listener directly, so a dialog shown without one fails on the first
                // tap.
                mChooseListener.click(0);
                break;
            case R.id.image2:
            case R.id.title_2:
                mChooseListener.click(1);
                break;
            case R.id.image3:
            case R.id.title_3:
                mChooseListener.click(2);
                break;
            case R.id.image4:
            case R.id.title_4:
                mChooseListener.click(3);
                break;
            case R.id.image5:
            case R.id.title_5:
                mChooseListener.click(4);
                break;
            case R.id.image6:
            case R.id.title_6:
                mChooseListener.click(5);
                break;
            case R.id.image7:
            case R.id.title_7:
                mChooseListener.click(6);
                break;
            case R.id.image8:
            case R.id.title_8:
                mChooseListener.click(8);
                break;
        }
        // Every tap, matched or not, ends by dismissing after the listener returns.
        dismiss();
    }
    /**
     * 设置dialog显示的位置
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting y by the full display height moves the window as far down as the system
        // allows, which anchors it to the bottom edge.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        // Tapping outside the window or pressing back both dismiss this menu.
        getDialog().setCancelable(true);
    }

    public RMManageDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    /**
     * Receives the number chosen in iteclick; RMLuckyTurntableOpenSuccessDialog also reports 1 and
     * 2 through this interface.
     */
    public interface ChooseClickListener {
        void click(int type);
    }
}
