/*
 * Shows a full-screen dialog with a title and an image, both chosen from the url and title given
 * to create. When the title equals the one fixed string the image comes from a bundled mipmap; for
 * any other title the text reads a fixed label and the image is loaded from the url. The dialog
 * closes on the textb1 button, on back or on an outside touch.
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
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.room_kfzxing_dialog)
public class KfZxingDialog extends BaseDialogFragment {
    String url;
    String title;

    @ViewInject(R.id.image)
    ImageView image;
    @ViewInject(R.id.text)
    TextView text;
    private View view;

    private ChooseClickListener mChooseListener;
    private String tag = "";

    public KfZxingDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    /**
     * Both values go into the fragment arguments and are read again by initview when the view is
     * built.
     */
    public static KfZxingDialog create(String url, String title) {
        KfZxingDialog frag = new KfZxingDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }


    /**
     * 初始化页面
     */
    private void initview() {
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        // Calling equals on the literal means a null title simply falls through to the else
        // branch.
        if ("大客户经理".equals(title)) {
            text.setText("" + title);
            image.setImageResource(R.mipmap.room_zxing_kef_ic);
        } else {
            text.setText("客服");
            // The image is loaded with this fragment passed in, so the url is only used on this
            // path.
            ImageLoadUtils.loadImage_fragment(this, url, image);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;// 设置偏移量
        wl.y = getResources().getDisplayMetrics().heightPixels;//底部显示
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the dialog covers the whole screen.
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.1f;// 设置黑暗度
        // Adds the blur flag to the window's existing flags rather than replacing them.
        wl.flags |= WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        // 应用到window
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    /**
     * xUtils binds this method to clicks on textb1 when the view is injected.
     */
    @Event(value = {R.id.textb1})
    private void oclick(View view) {
        if (view.getId() == R.id.textb1) {
            this.dismiss();
        }
    }

    public interface ChooseClickListener {
        void click(BaseDialogFragment dialogFragment, String i, String tag);
    }

    /**
     * Stores the listener together with a tag; the single-argument overload below leaves the tag
     * as it was, empty unless set here.
     */
    public KfZxingDialog setmChooseListener(ChooseClickListener mChooseListener, String tag) {
        this.mChooseListener = mChooseListener;
        this.tag = tag;
        return this;
    }

    public KfZxingDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }
}
