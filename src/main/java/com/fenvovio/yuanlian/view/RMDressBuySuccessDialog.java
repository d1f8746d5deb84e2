/*
 * Shows a centred popup after a dress item has been bought, with the item's image and one action
 * button. receiverId decides the mode. Null means the buyer keeps the item: the button reads
 * "前往更换" and opens RmMyDressAcitvity. A non-null id means the item went to that user: the button
 * reads "前往私聊" and opens ChartP2PActivity for them. Both values come from the arguments set in
 * create and are read right after inject.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.ChartP2PActivity;
import com.fenvovio.yuanlian.activitys.dress.RmMyDressAcitvity;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 装扮购买成功
 */
@ContentView(R.layout.rm_cr_dress_buy_success)
public class RMDressBuySuccessDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;

    private String receiverId;//用户id
    private String ImgUrl;//图片地址

    @ViewInject(R.id.iv_dress)
    ImageView iv_dress;
    @ViewInject(R.id.tv_left)
    TextView tv_left;
    @ViewInject(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * Either value may be null. A null receiverId selects the change-dress mode in both initview
     * and click.
     */
    public static RMDressBuySuccessDialog create(String receiverId, String ImgUrl) {
        RMDressBuySuccessDialog dialog = new RMDressBuySuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("receiverId", receiverId);
        bundle.putString("ImgUrl", ImgUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    public RMDressBuySuccessDialog() {
        // Uses DiaScaleAnimationTheme rather than the bottom-sheet style of the other dialogs in
        // this package.
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(RMDressBuySuccessDialog.this, inflater, container);//绑定布局；
        // Arguments are read after inject and before initview, because initview needs both the
        // views and these values.
        receiverId = getArguments().getString("receiverId");
        ImgUrl = getArguments().getString("ImgUrl");
        initview();
        return view;
    }

    @Event(value = {R.id.iv_close, R.id.tv_left, R.id.tv_right})
    private void click(View view) {
        //关闭
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }//前往私聊 或更换
        else if (view.getId() == R.id.tv_left) {
            // A null receiverId opens the user's own dress screen. Any other value opens a private
            // chat with that user, passed under the "userid" extra.
            if (receiverId == null) {
                Intent intent = new Intent(getActivity(), RmMyDressAcitvity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ChartP2PActivity.class);
                intent.putExtra("userid", receiverId);
                startActivity(intent);
            }
            // The dialog closes after either target has started, so it does not stay over the new
            // screen.
            dismiss();
        }//右侧按钮 关闭
        else if (view.getId() == R.id.tv_right) {
            dismiss();
        }

    }

    private void initview() {
        //初始化图片
        ImageLoadUtils.loadImage_fragment(this, ImgUrl, iv_dress);
        //私聊or更换
        if (receiverId == null) {
            tv_left.setText("前往更换");
            rl_title.setBackgroundResource(R.mipmap.bg_dress_buy_success1);
        } else {
            tv_left.setText("前往私聊");
            rl_title.setBackgroundResource(R.mipmap.bg_dress_buy_success2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // WRAP_CONTENT together with CENTER gravity sizes the window to its layout and places it
        // in the middle of the screen with a dimmed background.
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;//背景灰度
        wl.gravity = Gravity.CENTER;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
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
