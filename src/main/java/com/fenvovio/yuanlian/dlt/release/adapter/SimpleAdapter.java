/*
 * Lists strings in item_img_choose rows and sends a tap on a row's text, with its string and
 * position, to the listener from setItemClick. The constructor's tag changes the styling. With tag
 * -1, the first row is drawn as a hint with white text on gray, and every other row gets the
 * normal text color on white.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;

public class SimpleAdapter extends MySimpleStateRvAdapter<String> {
    private MyClickListener<String> mOnClick;

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_img_choose;
    }

    private final Context mContext;

    /**
     * Only -1 changes behavior. Any other value styles every row the same way.
     */
    private int mTag = 0;

    public SimpleAdapter(Context context, int tag) {
        mContext = context;

        mTag = tag;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data, State state) {
        TextView content = holder.getView(R.id.tv_content);
        content.setText(data);

        //绘制提示文字
        if (mTag == -1 && position == 0) {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_color_choose_gray));
        } else {
            content.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lord));
            content.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        // Attached again on every bind so the captured data and position match the row now shown.
        // A null listener ignores the tap.
        content.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnClick != null) {
                    mOnClick.onClick(data, position);
                }
            }
        });


    }

    public void setItemClick(MyClickListener<String> mPayClick) {
        mOnClick = mPayClick;
    }

}
