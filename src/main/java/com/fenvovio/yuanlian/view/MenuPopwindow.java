/*
 * Builds a popup menu of six clickable rows for an order, all sharing one click listener. Row 3
 * and row 1 are hidden depending on the order's status values and the state argument, and the
 * height passed in is reduced by one row for each hidden row so the window fits what is left.
 */
package com.fenvovio.yuanlian.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.dlt.release.entity.OrderDeatilsBean;
import com.fenvovio.yuanlian.utils.Util;

public class MenuPopwindow extends PopupWindow {
    private final LinearLayout ll_menu_1;
    private final LinearLayout ll_menu_2;
    // 底部视图
    private final View mainView;
    private final LinearLayout ll_menu_4;
    private final LinearLayout ll_menu_5;
    private final LinearLayout ll_menu_6;
    private final LinearLayout ll_menu_3;

    /**
     * orderBean must not be null, because its status and cancel status are read straight away.
     */
    public MenuPopwindow(Activity activity, View.OnClickListener itemsOnClick, int w, int h, OrderDeatilsBean orderBean, int state) {
        super(activity);
        mainView = LayoutInflater.from(activity).inflate(R.layout.item_menu_pop, null);
        ll_menu_1 = (LinearLayout) mainView.findViewById(R.id.ll_menu_1);
        ll_menu_2 = (LinearLayout) mainView.findViewById(R.id.ll_menu_2);
        ll_menu_3 = (LinearLayout) mainView.findViewById(R.id.ll_menu_3);
        ll_menu_6 = (LinearLayout) mainView.findViewById(R.id.ll_menu_6);
        int status = orderBean.getStatus();
        int cancelStatus = orderBean.getCancelStatus();
        // 按订单状态和取消状态决定是否显示第三项，隐藏的项从高度中扣除
        if ((status == 16 && (cancelStatus == 12 || cancelStatus == 15 || cancelStatus == 16)) || status == 17) {
            ll_menu_3.setVisibility(View.VISIBLE);
        } else {
            // 42.5 dp is one row's height, converted to pixels for this screen before it is
            // subtracted.
            h -= Util.dip2px(activity, 42.5f);
            ll_menu_3.setVisibility(View.GONE);
        }
        // With state 1 and row 3 also hidden, h ends up two rows shorter than the value passed in.
        if (state == 1) {
            h -= Util.dip2px(activity, 42.5f);
            ll_menu_1.setVisibility(View.GONE);
        }
        ll_menu_4 = (LinearLayout) mainView.findViewById(R.id.ll_menu_4);
        ll_menu_5 = (LinearLayout) mainView.findViewById(R.id.ll_menu_5);
        // 为按钮绑定事件
        if (itemsOnClick != null) {
            ll_menu_1.setOnClickListener(itemsOnClick);
            ll_menu_2.setOnClickListener(itemsOnClick);
            ll_menu_3.setOnClickListener(itemsOnClick);
            ll_menu_4.setOnClickListener(itemsOnClick);
            ll_menu_5.setOnClickListener(itemsOnClick);
            ll_menu_6.setOnClickListener(itemsOnClick);
        }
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
