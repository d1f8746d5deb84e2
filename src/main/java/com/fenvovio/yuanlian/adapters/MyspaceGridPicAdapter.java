/*
 * Shows a grid of picture URLs in which a null or empty entry acts as an add-picture slot. Filled
 * cells show the image together with a remove button. Taps on the picture and on the remove button
 * both go to one IRcClickListener, told apart by an action code of 1 or 2.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.view.RoundImageView;

import java.util.Objects;

public class MyspaceGridPicAdapter extends MySimpleStateRvAdapter<String> {
    private final Activity mContext;
    private IRcClickListener<String> mOnClick;

    public MyspaceGridPicAdapter(Activity myApplication) {
        this.mContext = myApplication;
    }

    public void setItemClick(IRcClickListener<String> listenerPayManager) {
        mOnClick = listenerPayManager;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_myspce_pic;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final String data, State state) {
        RoundImageView img = holder.getView(R.id.img);
        ImageView iv_remove = holder.getView(R.id.iv_remove);
        // Null and empty strings are treated alike. Both hide the remove button and show the add
        // icon instead of loading anything.
        if (data != null && !Objects.equals(data, "")) {
            iv_remove.setVisibility(View.VISIBLE);
            LoadLocalImageUtil.setUrlImg_Activity_erro(mContext, img, data,  R.mipmap.cm_default_icon);
        } else {
            iv_remove.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.ic_cr_myspace_add_pic);
        }

        img.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnClick != null) {
                    // Action code 1 means the picture was tapped. It also fires on add slots,
                    // where data is null or empty, so the listener must inspect data to tell
                    // adding apart from viewing.
                    mOnClick.onItemClick(null, data, position, 1);
                }
            }
        });

        iv_remove.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnClick != null) {
                    // Action code 2 means remove. It is reachable only on filled cells, because
                    // the button is set to GONE on add slots.
                    mOnClick.onItemClick(null, data, position, 2);
                }
            }
        });
    }
}
