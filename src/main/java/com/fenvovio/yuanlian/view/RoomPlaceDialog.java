/*
 * Shows one room order in a dialog, choosing between two layouts by the order's type, and reports
 * button presses to a caller-supplied listener. `create()` puts a `RoomPlaceModel` and a flag into
 * the arguments Bundle. `onCreateView` injects the views through xUtils and then runs
 * `initview()`, which reads those arguments back, shows or hides the button row, and fills either
 * the icon layout (type 3) or the other layout. The three action buttons call the single
 * `ChooseClickListener` with tags "1", "2" or "3", while `back_btn` only dismisses.
 * `onActivityCreated` then sizes, centres and dims the window.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.RoomPlaceModel;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.StringUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.room_place_dialog)
public class RoomPlaceDialog extends BaseDialogFragment {


    /**
     * The value argument is an empty string at every call site here, and the tag argument is "1",
     * "2" or "3" for `textb1`, `textb2` or `textb3`, so callers branch on the tag.
     */
    public interface ChooseClickListener {
        void click(BaseDialogFragment dialog, String value, String tag);
    }

    /**
     * Shown together with `view1` only when the `isshowAmin` argument is true, and hidden
     * otherwise.
     */
    @ViewInject(R.id.linear_layout)
    LinearLayout linear_layout;
    @ViewInject(R.id.view1)
    View view1;

    private View view;
    private ChooseClickListener mChooseListener;


    /**
     * Overwritten in `initview` from the arguments, where a missing key falls back to false.
     */
    private boolean isshowAmin = false;
    /**
     * 带icon
     */
    @ViewInject(R.id.constranit_2)
    ConstraintLayout constranit_2;
    @ViewInject(R.id.gameim2)
    ImageView gameim2;
    @ViewInject(R.id.tv_2_1)
    TextView tv_2_1;
    /**
     * 区服
     */
    @ViewInject(R.id.tv_2_2)
    TextView tv_2_2;
    /**
     * 大区
     */
    @ViewInject(R.id.tv_2_3)
    TextView tv_2_3;
    @ViewInject(R.id.tv_2_5)
    TextView tv_2_5;
    @ViewInject(R.id.tv_2_6)
    TextView tv_2_6;


    /***
     * 无icon
     */
    @ViewInject(R.id.constranit_1)
    ConstraintLayout constranit_1;
    @ViewInject(R.id.gameim)
    ImageView gameim;
    @ViewInject(R.id.tv_1)
    TextView tv_1;
    @ViewInject(R.id.tv_2)
    TextView tv_2;
    @ViewInject(R.id.tv_3)
    TextView tv_3;
    /**
     * 种类
     */
    @ViewInject(R.id.tv_4)
    TextView tv_4;
    /**
     * 性别
     */
    @ViewInject(R.id.tv_5)
    TextView tv_5;
    /**
     * 备注
     */
    @ViewInject(R.id.tv_6)
    TextView tv_6;
    /**
     * 保证金
     */
    @ViewInject(R.id.tv_8)
    TextView tv_8;


    @ViewInject(R.id.textb1)
    TextView textb1;
    @ViewInject(R.id.textb2)
    TextView textb2;
    @ViewInject(R.id.textb3)
    TextView textb3;


    public RoomPlaceDialog() {
        setStyle(STYLE_NO_TITLE, R.style.DiaScaleAnimationTheme);
    }

    /**
     * The model may be null, in which case `initview` sets only the button-row visibility and
     * leaves every text field empty.
     */
    public static RoomPlaceDialog create(RoomPlaceModel roomPlaceModel, boolean isshowAmin) {

        RoomPlaceDialog authenticationDailog = new RoomPlaceDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isshowAmin", isshowAmin);
        bundle.putSerializable("roomPlaceModel", roomPlaceModel);
        authenticationDailog.setArguments(bundle);
        return authenticationDailog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run before `initview()`, because it is what assigns the `@ViewInject`
        // fields that `initview()` writes to.
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private RoomPlaceModel roomPlaceModel;

    private void initview() {
        // `getArguments()` is dereferenced directly, so the dialog has to be built through
        // `create()` rather than the bare constructor.
        isshowAmin = getArguments().getBoolean("isshowAmin", false);
        roomPlaceModel = (RoomPlaceModel) getArguments().getSerializable("roomPlaceModel");
        //如果显示
        if (isshowAmin) {
            //设置可见
            linear_layout.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        } else {
            linear_layout.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        // Returning here also skips the `textb2` and `textb3` click listeners set further down, so
        // with a null model only `textb1` and `back_btn` respond.
        if (roomPlaceModel == null) {
            return;
        }
        //3 有图标
        if (roomPlaceModel.getType() == 3) {
            constranit_1.setVisibility(View.GONE);
            textb1.setVisibility(View.GONE);
            constranit_2.setVisibility(View.VISIBLE);
            //填入数据
            tv_2_1.setText(StringUtils.stringisNull(roomPlaceModel.getGame(), ""));
            //设置区服
            tv_2_2.setText(StringUtils.stringisNull(roomPlaceModel.getTitle(), ""));
            //设置大区
            {
                // In this layout the remarks text is what fills the third line.
                tv_2_3.setText(StringUtils.stringisNull(roomPlaceModel.getRemarks(), ""));
            }
            //设置icon图标
            ImageLoadUtils.loadImage_fragment_error(this, roomPlaceModel.getIcon(), gameim2, R.mipmap.app_icon);
            // The unit gets a leading slash, so a unit of "hour" is shown as "/hour", and a null
            // unit shows just "/".
            tv_2_5.setText("/" + StringUtils.stringisNull(roomPlaceModel.getUnit(), ""));
            // Both ends of the range are scaled by 10. For example, price 5 and maxPrice 8 display
            // "50-80", and a missing maxPrice keeps 0, giving "50-0".
            int maxp = 0;
            if (roomPlaceModel.getMaxPrice() != null) {
                maxp = roomPlaceModel.getMaxPrice() * 10;
            }
            String str = roomPlaceModel.getPrice() * 10 + "-" + maxp;
            tv_2_6.setText(str);
        } else {
            //设置可见
            constranit_1.setVisibility(View.VISIBLE);
            textb1.setVisibility(View.VISIBLE);
            constranit_2.setVisibility(View.GONE);

            ImageLoadUtils.loadImage_fragment_error(this, roomPlaceModel.getIcon(), gameim, R.mipmap.app_icon);
            tv_1.setText(StringUtils.stringisNull(roomPlaceModel.getGame(), ""));
            // Here the price is shown unscaled after the currency sign, unlike the ×10 range in
            // the type-3 branch.
            tv_2.setText("￥" + roomPlaceModel.getPrice());
            tv_3.setText(StringUtils.stringisNull(roomPlaceModel.getTitle(), ""));
            // Type 1 gets the first label, and every other non-3 type gets the second.
            tv_4.setText("订单类型：" + (roomPlaceModel.getType() == 1 ? "代练" : "陪练"));
            String set = "不限";
            // Sex 1 and sex 0 map to the two specific labels, and any other value keeps the
            // default "不限" text.
            if (roomPlaceModel.getSex() == 1) {
                set = "男";
            } else if (roomPlaceModel.getSex() == 0) {
                set = "女";
            }
            tv_5.setText("性别：" + set);

            tv_8.setText("￥" + roomPlaceModel.getMargin().toString());
            tv_6.setText("备注：" + StringUtils.stringisNull(roomPlaceModel.getRemarks(), ""));
        }

        // These two buttons are wired in code. `textb1` is bound through the `@Event` method below
        // instead, but all three report through the same listener.
        textb3.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mChooseListener != null) {
                    mChooseListener.click(RoomPlaceDialog.this, "", "3");
                }
            }
        });

        textb2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mChooseListener != null) {
                    mChooseListener.click(RoomPlaceDialog.this, "", "2");
                }
            }
        });

    }


    /**
     * xUtils binds this method to clicks on `textb1` and `back_btn` during injection.
     */
    @Event(value = {
            R.id.textb1, R.id.back_btn
    })
    private void oclick(View view) {
        // Pressing `textb1` does not dismiss the dialog. The listener receives the dialog instance
        // so it can decide whether to close it.
        if (view.getId() == R.id.textb1) {

            if (mChooseListener != null) {
                mChooseListener.click(RoomPlaceDialog.this, "", "1");
            }

        } else if (view.getId() == R.id.back_btn) {
            this.dismiss();
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after `onCreateView`, once `getDialog()` exists, so the window can be reshaped
        // here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // `dimAmount` only takes effect together with `FLAG_DIM_BEHIND`, which is set on the next
        // line.
        wl.dimAmount = 0.6f;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.gravity = Gravity.CENTER;
        getDialog().onWindowAttributesChanged(wl);
        // Both an outside tap and the back key close the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

    }

    private String tag = "";

    /**
     * Returns this so it can be chained after `create()`. The listener lives only in a field, not
     * in the arguments Bundle.
     */
    public RoomPlaceDialog setmChooseListener(ChooseClickListener mChooseListener, String tag) {
        this.mChooseListener = mChooseListener;
        this.tag = tag;
        return this;
    }

    public RoomPlaceDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }


}
