/*
 * Centered, dimmed consent dialog whose text turns the two bracketed document titles into tappable
 * links. Each link opens BaseWebActivity with a WebBean naming that document. The caller sets an
 * OnclickListener and calls build, which registers the dialog with the default EventBus. Tapping
 * agree reports true to the listener, while either button dismisses the dialog.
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
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.dlt.release.entity.KeyBean;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.wight.MyTextView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 同意协议
 */

@ContentView(R.layout.dialog_agreement)
public class AgreementDialog extends BaseDialogFragment {
    @ViewInject(R.id.txt_xieyi)
    MyTextView tv_xieyi;
    private OnclickListener listener;

    /**
     * Registers this instance with the default EventBus and returns it for chaining.
     */
    public AgreementDialog build() {
        return this.create();
    }

    private AgreementDialog create() {
        EventBus.getDefault().register(this);
        return this;
    }

    public AgreementDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = x.view().inject(this, inflater, container);
        setXieYiTxt();
        return view;
    }

    private void setXieYiTxt() {
        MyTextView.OnClick txtOnlick = new MyTextView.OnClick() {
            @Override
            public void OnClick(int index, KeyBean key) {
                // Matches on the exact keyword text, so these strings must stay identical to the
                // KeyBean entries and the display text below.
                if (key.getContent().equals("《用户协议》")) {
                    startActivity(new Intent(getActivity(), BaseWebActivity.class)
                            .putExtra("bean", new WebBean("用户协议", "http://app-docs.example/yh.html")));
                } else if (key.getContent().equals("《隐私政策》")) {
                    startActivity(new Intent(getActivity(), BaseWebActivity.class)
                            .putExtra("bean", new WebBean("隐私政策", "http://app-docs.example/yisi.html")));
                }

            }
        };
        ArrayList<KeyBean> list = new ArrayList<>();
        list.add(new KeyBean("《用户协议》", ""));
        list.add(new KeyBean("《隐私政策》", ""));
        // The display text is the two keywords joined by a comma, and the list names the same
        // keywords that txtOnlick checks.
        tv_xieyi.insertData("《用户协议》、《隐私政策》", "", list, txtOnlick);
    }

    public AgreementDialog setFinishListener(OnclickListener listener) {
        this.listener = listener;
        return this;
    }

    @Event({R.id.txt_refuse, R.id.txt_agreen})
    private void myonlick(View view) {
        // Only the agree button reaches the listener, which must already be set by then; refuse
        // just dismisses, and false is never sent.
        if (view.getId() == R.id.txt_agreen) {
            listener.btnClick(true);
        }
        // Unlike dismiss, this does not throw when the activity has already saved its state.
        this.dismissAllowingStateLoss();
    }

    public interface OnclickListener {
        void btnClick(boolean agree);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Wrap-content size, centered with 0.6 dimming behind; outside taps and back both cancel.
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = (float) 0.6;
        wl.gravity = Gravity.CENTER;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
