/*
 * A bottom-anchored picker with three image choices. It reports the tapped one as 1, 2 or 3
 * through ChooseClickListener and then dismisses itself. It takes no arguments, so create() only
 * calls the constructor.
 */
package com.fenvovio.yuanlian.view.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.view.BaseRxDialogFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.rm_dialog_selectx_order)
public class RMSelectXOrderDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
private ChooseClickListener chooseClickListener;
    @Event(value = {R.id.image_1, R.id.image_2, R.id.image_3})
    private void clickpup(View view) {

        switch (view.getId()) {
            case R.id.image_1:
            case R.id.image_2:
            case R.id.image_3:
                // Without a listener a tap does nothing and the dialog stays open, so
                // setmChooseListener must be called before showing for a choice to register.
                if (chooseClickListener==null){
                    return;
                }
                // image_1, image_2 and image_3 map to 1, 2 and 3; the starting 0 can only remain
                // for an id these cases already exclude.
                int xid=0;
                if (view.getId()==R.id.image_1) xid=1;
                else if (view.getId()==R.id.image_2) xid=2;
                else if (view.getId()==R.id.image_3) xid=3;

                chooseClickListener.click(xid);
                // The listener runs before dismiss, so it still sees the dialog attached.
                this.dismiss();
                break;

        }
    }



    public static RMSelectXOrderDialog create() {
        RMSelectXOrderDialog dialog = new RMSelectXOrderDialog();
        return dialog;
    }

    public RMSelectXOrderDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(RMSelectXOrderDialog.this, inflater, container);//init refer view to use @ViewInject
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
        // Setting y to the screen height pushes the full-width panel to the lowest position the
        // display allows.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND; //背景变暗
        getDialog().onWindowAttributesChanged(wl);
        //点击外边可取消
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {

    }

    public interface ChooseClickListener {
        void click(int Id);

    }
    /**
     * Returns this so it chains, as in create().setmChooseListener(l).
     */
    public RMSelectXOrderDialog setmChooseListener(ChooseClickListener mChooseListener) {
        chooseClickListener=mChooseListener;
        return this;
    }
}
