/*
 * Shows a full-screen consent dialog whose text links two bracketed titles to web pages, and
 * reports whether the user agreed. xUtils inflates the layout and injects tv_content in
 * onCreateView. The text is then scanned for the two titles, and any that are found go with
 * txtOnlick to MyTextView.insertData, which opens BaseWebActivity with a WebBean.
 * onActivityCreated sizes the window, blocks the back key and turns off outside taps, so the two
 * buttons are left as the way out; each one reports through which and then dismisses.
 */
package com.fenvovio.yuanlian.view.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseWebActivity;
import com.fenvovio.yuanlian.dlt.release.entity.KeyBean;
import com.fenvovio.yuanlian.models.WebBean;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BaseDialogFragment;
import com.fenvovio.yuanlian.wight.MyTextView;

import java.util.ArrayList;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * x.view().inject in onCreateView inflates the layout named in this annotation.
 */
@ContentView(R.layout.dialog_i_p)
public class InformationProtectionDialog extends BaseDialogFragment {

    @ViewInject(R.id.tv_content)
    MyTextView content;

    public static InformationProtectionDialog create() {
        InformationProtectionDialog itemChooseTipsDialog = new InformationProtectionDialog();
        return itemChooseTipsDialog;
    }

    /**
     * May be null, in which case the agree or disagree answer is dropped.
     */
    private ChooseClickListener mChooseListener;

    private void which(boolean agreen) {
        if (mChooseListener != null) {
            mChooseListener.click(agreen);
        }
    }

    public InformationProtectionDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    public InformationProtectionDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and fills the @ViewInject fields, so content can be used only after
        // this line.
        View view = x.view().inject(this, inflater, container);
        ArrayList<KeyBean> keyBeans = new ArrayList<>();

        // The text comes from the layout. Each title found is added as a KeyBean whose hidden
        // content, "type1" or "type2", lets txtOnlick tell the two apart.
        String str = content.getText().toString();
        if(!TextUtils.isEmpty(str)){
            if(str.contains("《用户协议》")){
                keyBeans.add(new KeyBean("", "type1", "《用户协议》"));
            }
            if(str.contains("《隐私政策》")){
                keyBeans.add(new KeyBean("", "type2", "《隐私政策》"));
            }
        }

        // When neither title is present, the text is left as it is, with no tappable parts.
        if(keyBeans.size()>0){
            content.insertData(str, "", keyBeans, txtOnlick);
        }

        return view;
    }

    private MyTextView.OnClick txtOnlick = new MyTextView.OnClick() {
        @Override
        public void OnClick(int index, KeyBean key) {
            // Chooses the page from the hidden tag. The privacy page's address is built by Util
            // from the activity, and requireNonNull throws if the fragment has no activity at that
            // moment.
            if (key.getHide_content().equals("type1")) {
                 /*用户协议*/
                startActivity(new Intent(getActivity(), BaseWebActivity.class)
                        .putExtra("bean", new WebBean("用户协议", "http://terms.example/yh.html")));
            }else if(key.getHide_content().equals("type2")){
                 /*隐私政策*/
                startActivity(new Intent(getActivity(), BaseWebActivity.class)
                        .putExtra("bean", new WebBean("隐私政策",
                                new Util().getPrivacyUrl(Objects.requireNonNull(getActivity())))));
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 5.0以上修改状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        Window window = getDialog().getWindow();
        // An empty ColorDrawable replaces the theme's window background with a transparent one.
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.1f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(false);
        // Sets the width to the display's real width in pixels and keeps the MATCH_PARENT height
        // set above.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed, so it cannot close the dialog; every other key is
                // passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * xUtils sends clicks on both buttons here.
     */
    @Event({R.id.tv_disagree, R.id.tv_agreen})
    private void questionOnlick(View view) {
        if(view.getId() == R.id.tv_disagree){
            which(false);
        }else  if(view.getId() == R.id.tv_agreen){
            which(true);
        }
        // The choice is reported before the dialog is dismissed. AllowingStateLoss lets the
        // dismissal go ahead even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives true for the agree button and false for the disagree button.
     */
    public interface ChooseClickListener {
        void click(boolean agree);
    }

}
