/*
 * Centered dialog inviting the user to turn on adolescent mode. Building its view stores today's
 * date for the current user in SPHelper. The enter button starts AdolescentModelActivity and then
 * closes the dialog, and the close button only dismisses it.
 */
package com.fenvovio.yuanlian.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.AdolescentModelActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.SPHelper;
import com.fenvovio.yuanlian.utils.TimeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.rm_cr_adolescent_model)
public class RMAdolescentModelDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;

    public static RMAdolescentModelDialog create() {
        RMAdolescentModelDialog dialog = new RMAdolescentModelDialog();
        return dialog;
    }

    /**
     * Fragments are recreated through the no-argument constructor, so the scale-animation style is
     * set here.
     */
    public RMAdolescentModelDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    /**
     * xUtils binds clicks on both ids to this method.
     */
    @Event({R.id.tv_close, R.id.tv_enter})
    private void click(View view) {
        if (view.getId() == R.id.tv_close) {// 取消
            dismiss();
        } else if (view.getId() == R.id.tv_enter) {// 开启模式
            startActivity(new Intent(getContext(), AdolescentModelActivity.class));
            dismiss();
        }
    }

    private void initview() {
        // Records the date as soon as the view is built, keyed by user id, so the record is
        // written even if the user closes the dialog without entering.
        SPHelper.putTodayAMPop(getContext(), GradeUtils.getUserID(), TimeUtil.getStrNowDate());
    }

    /**
     * Wrap-content window centered on screen with the background dimmed to 0.6; tapping outside or
     * pressing back cancels it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.gravity = Gravity.CENTER;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        //设置点击外围解散
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
