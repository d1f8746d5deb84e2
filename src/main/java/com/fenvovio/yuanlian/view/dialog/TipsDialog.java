/*
 * Shows a full-screen tip dialog whose title, button labels, body and hint all come from a
 * TipsEntity passed to create() before showing. onCreateView fills the injected views and
 * recolours keywords. onActivityCreated sizes the window and consumes the back key. Only the
 * confirm view (tv_close) reports back, through TipOnclickListener with an empty string; every
 * other bound view just dismisses.
 */
package com.fenvovio.yuanlian.view.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.entity.TipsEntity;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.view.BaseDialogFragment;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.dialog_tips)
public class TipsDialog extends BaseDialogFragment {
    private static  int mType = -1;
    private static String mNums = "-1";
    public TipOnclickListener listener;
    @ViewInject(R.id.tv_title)
    TextView title;
    @ViewInject(R.id.tv_close)
    TextView tv_close;
    @ViewInject(R.id.tv_content)
    TextView tv_content;
   @ViewInject(R.id.tv_cancle)
    TextView tv_cancle;
    @ViewInject(R.id.tv_hint)
    TextView tv_hint;
    /**
     * Kept as a plain field rather than in the fragment arguments, so it does not survive a system
     * recreation of the fragment.
     */
    private TipsEntity tipsEntity;

    /**
     * Must be called before the dialog is shown; without tipsEntity the dialog dismisses itself.
     * Returns this so it can be chained with setTipOnclickListener.
     */
    public TipsDialog create(TipsEntity tipsEntity){
        this.tipsEntity=tipsEntity;
        return this;
    }

    @SuppressLint("ValidFragment")
    public TipsDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run first: it binds the @ViewInject fields used below and produces the
        // root view returned on both paths.
        View view = x.view().inject(TipsDialog.this, inflater, container);//init refer view to use @ViewInject
        if (tipsEntity == null) {
            // Recreated by the system without its entity, so there is nothing to show.
            dismissAllowingStateLoss();
            return view;
        }
        title.setText(tipsEntity.getTitle());
        tv_cancle.setText(tipsEntity.getCancel());
        tv_close.setText(tipsEntity.getDefine());
        tv_content.setText(tipsEntity.getContent());
        tv_hint.setText(tipsEntity.getHint());
        // An empty or null cancel label hides the cancel button and leaves only the confirm
        // button; for example, getCancel() of "" gives View.GONE.
        tv_cancle.setVisibility(TextUtils.isEmpty(tipsEntity.getCancel())?View.GONE:View.VISIBLE);
        // Util.setTextColor is called once per keyword in getcKey, on the content view, with the
        // entity's key colour. Both key lists must be non-null because size() is called on them.
        if (tipsEntity.getcKey().size()>0){
            for (String key:tipsEntity.getcKey()){
                LogUtil.e("ckey:"+key);
                Util.setTextColor(tv_content,key,tipsEntity.getKeyColor());
            }
        }
        // Same per-keyword pass for the hint view, using the hint colour instead.
        if (tipsEntity.gethKey().size()>0){
            for (String hkey:tipsEntity.gethKey()){
                LogUtil.e("hkey:"+hkey);
                Util.setTextColor(tv_hint,hkey,tipsEntity.getHintColor());
            }
        }
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        Window window = getDialog().getWindow();
        // A ColorDrawable built with no colour is transparent, so only the layout's own background
        // shows over the light 0.1 dim.
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.1f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND; //背景变暗
        getDialog().onWindowAttributesChanged(wl);
        //点击外边可取消
        getDialog().setCanceledOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is reset to the display's pixel width (1080 on a 1080-px-wide screen), while
        // height keeps the MATCH_PARENT value set above.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Returning true for every back-key event consumes it, so the dialog closes only through a
        // bound view or a touch outside.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //拦截返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * tv_cancle and orderdetail_show have no case of their own and go straight to the dismiss
     * below; only tv_close notifies the listener first.
     */
    @Event({R.id.tv_close,R.id.tv_cancle,R.id.orderdetail_show})
    private void questionOnlick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                if (listener!=null){
                    listener.Tip("");
                }
                break;
        }

        // The state-loss-tolerant dismiss does not throw when a click arrives after the fragment's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so it chains after create(), as in new
     * TipsDialog().create(entity).setTipOnclickListener(l).
     */
    public TipsDialog setTipOnclickListener(TipOnclickListener listener){
        this.listener=listener;
        return this;
    }
    public interface TipOnclickListener{
        void Tip(String json);
    }
}
