/*
 * Shows a full-width dialog along the bottom of the screen. The caller sets the visibility of its
 * view_g2 section, and its six option buttons each close the dialog and report the tapped view id
 * through CallbackListener. create stores the visibility in the arguments Bundle, and initview
 * reads it back when the view is built. setCallbackListener must be called before a tap for the id
 * to be delivered.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.yuanlian.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 底部弹出
 */

@ContentView(R.layout.dialog_cr_host_setting)
public class RMHostSettingDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.view_g2)
    View view_g2;
    /**
     * A View visibility constant such as View.VISIBLE or View.GONE, passed straight to
     * setVisibility.
     */
    private int visibility;



    public static RMHostSettingDialog  create(int visibility)
    {
        RMHostSettingDialog defaultPop = new RMHostSettingDialog(visibility);
        return defaultPop;
    }

    public RMHostSettingDialog()
    {
        //默认样式
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    /**
     * The value goes into the arguments Bundle, which Android restores with the fragment, and the
     * no-arg constructor allows that recreation.
     */
    public RMHostSettingDialog(int visibility)
    {
        this();
        Bundle args = new Bundle();
        args.putInt("visibility", visibility);
        setArguments(args);
    }

    @Event(value = {R.id.image_wz_3,R.id.image_wz_1,R.id.image_wz_4,R.id.image_wz_5,R.id.image_wz_6,R.id.image_wz_7})
    private void clickpup(View view)
    {
        // Dismisses first, then passes the tapped view id to the listener. With no listener set, a
        // tap only closes the dialog.
        dismiss();
        if (chooseClickListener!=null){
            chooseClickListener.click(view.getId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }



    private void initview() {
        visibility = getArguments().getInt("visibility");
        view_g2.setVisibility(visibility);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y starts at the screen height in pixels, and width -1 is MATCH_PARENT, so the panel
        // spans the full width. Its height is 258 mm converted to pixels by AutoSize.
        wl.y = getResources().getDisplayMetrics().heightPixels;   // 设置window的起始位置  
        wl.width = -1;
        wl.height = AutoSizeUtils.mm2px(getContext(), 258);
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onClick(View v) {

    }

    private CallbackListener chooseClickListener;

    public RMHostSettingDialog setCallbackListener(CallbackListener mChooseListener)
    {
        chooseClickListener = mChooseListener;
        return this;
    }


    public interface CallbackListener
    {
        void  click(int id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface CountDownListener
    {
        void countDown(int id);
    }
}
