/*
 * Builds a popup window of the caller's given width and height that shows one fixed hint text,
 * with part of the text underlined, over a transparent background and with the popAnimTools
 * animation.
 */
package com.fenvovio.yuanlian.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;

public class HintPopwindow extends PopupWindow {
    private final TextView txt_hint;
    // 底部视图
    private final View mainView;

    public HintPopwindow(Activity activity, int w, int h ) {
        super(activity);
        mainView = LayoutInflater.from(activity).inflate(R.layout.item_hint_menu_pop, null);
        this.txt_hint = (TextView) mainView.findViewById(R.id.txt_hint);
        //保人规则
        SpannableString spannableString = new SpannableString("接单时可为此订单投保，若因检测“代练原因”封号，接单者无需承担责任，享保险全额赔。保费仅需2元。");
        UnderlineSpan underlineSpan = new UnderlineSpan();//下划线
        // Underlines the six characters at index 34 up to, but not including, index 40; a change
        // to the text above must keep these offsets within its length.
        spannableString.setSpan(underlineSpan, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_hint.setText(spannableString);
        // 设置弹出窗口的View
        this.setContentView(mainView);

        // 设置弹出窗口的宽
        this.setWidth(w);

        // 设置弹出窗口的高
        this.setHeight(h);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.popAnimTools);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
    }
}
