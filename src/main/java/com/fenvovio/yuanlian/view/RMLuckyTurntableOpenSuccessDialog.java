/*
 * Shows one won gift with its image, name and count, taken from the arguments that create stores.
 * The window is centred and ignores outside taps and the back key, so only the close icon or the
 * left or right button can close it. The left and right buttons first report 1 or 2 to the
 * listener set with setmChooseListener and then dismiss; the close icon only dismisses.
 */
package com.fenvovio.yuanlian.view;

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
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.rm_cr_lucky_turntable_open_success1)
public class RMLuckyTurntableOpenSuccessDialog extends BaseRxDialogFragment implements View.OnClickListener {
    private View view;
    private int size;
    private String imgUrl,name;
    @ViewInject(R.id.rl_title)
    RelativeLayout rl_title;
    @ViewInject(R.id.iv_dress)
    ImageView iv_dress;
    @ViewInject(R.id.tv_dress)
    TextView tv_dress;
    @ViewInject(R.id.tv_size)
    TextView tv_size;
    /**
     * Typed as RMManageDialog's listener, so callers must pass that interface; its click(int) gets
     * 1 or 2 from this dialog.
     */
    private RMManageDialog.ChooseClickListener mChooseListener;
    public static RMLuckyTurntableOpenSuccessDialog create(String imgUrl,String name,int size) {
        RMLuckyTurntableOpenSuccessDialog dialog = new RMLuckyTurntableOpenSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        bundle.putString("imgUrl",imgUrl);
        bundle.putInt("size",size);
        dialog.setArguments(bundle);
        return dialog;
    }

    public RMLuckyTurntableOpenSuccessDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        // A missing key yields 0 for size and null for the strings.
        size=getArguments().getInt("size");
        imgUrl=getArguments().getString("imgUrl");
        name=getArguments().getString("name");
        initview();
        return view;
    }

    @Event({R.id.iv_close,R.id.tv_left,R.id.tv_right})
    private void click(View view) {
        if (view.getId()==R.id.iv_close){
            dismiss();
        }else if (view.getId()==R.id.tv_left){
            // The listener is optional; without one the button only dismisses.
            if (mChooseListener!=null){
                mChooseListener.click(1);
            }
            dismiss();
        }else if (view.getId()==R.id.tv_right){
            if (mChooseListener!=null){
                mChooseListener.click(2);
            }
            dismiss();
        }
    }

    private void initview() {
        // Concatenating with an empty string shows a null name as the text "null" and turns the
        // count into text, e.g. 3 becomes "3".
        tv_dress.setText(""+name);
        tv_size.setText(""+size);
        // The image is loaded through the fragment-scoped helper into the gift image view.
        ImageLoadUtils.loadImage_fragment(this,imgUrl,iv_dress);
    }

    /**
     * 设置dialog显示的位置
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
        //点击边缘不消失
        getDialog().setCanceledOnTouchOutside(false);
        //点击返回键不消失
        getDialog().setCancelable(false);
    }

    @Override
    public void onClick(View v) {

    }
    public RMLuckyTurntableOpenSuccessDialog setmChooseListener(RMManageDialog.ChooseClickListener mChooseListener) {
        // Returns this so the listener can be chained onto create.
        this.mChooseListener = mChooseListener;
        return this;
    }

    public interface ChooseClickListener {
        void click(int type);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
