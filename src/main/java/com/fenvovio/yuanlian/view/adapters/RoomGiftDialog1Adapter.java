/*
 * Shows gift recipients, each row a HashMap with optional "isselect", "url" and "name" entries. A
 * selected row shows the image2 marker, white text and the highlighted background, while other
 * rows hide the marker. A tap hands the row's map and position to the setMyClick callback. The
 * caller can then change the selection and swap in the new map with setitem, which redraws only
 * that row.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.Util;
import com.fenvovio.yuanlian.wight.CircleImageView;

import java.util.HashMap;

public class RoomGiftDialog1Adapter extends MySimpleStateRvAdapter<HashMap<String, Object>> {

    private Fragment mContext;

    private MyClickListener<HashMap<String, Object>> mClick;//点击事件

    public RoomGiftDialog1Adapter(Fragment context) {
        this.mContext = context;
    }

    /**
     * Replaces the stored map at postion and rebinds only that row. postion must be a valid index
     * into the current list, and no rows are added or removed.
     */
    public void setitem(HashMap<String, Object> data, int postion) {
        lists.set(postion, data);
        notifyItemChanged(postion);//刷新单项
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_giftdialog1;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final HashMap<String, Object> data, State state) {
        // A missing "isselect" entry reads as not selected. A present entry must hold a Boolean,
        // or the cast fails.
        boolean isselect = false;
        if (data.get("isselect") != null) {
            isselect = (boolean) data.get("isselect");
        }
        ConstraintLayout view1 = (ConstraintLayout) holder.getView(R.id.view1);
        CircleImageView image = (CircleImageView) holder.getView(R.id.image);
        TextView text = (TextView) holder.getView(R.id.text);
        ImageView image2 = (ImageView) holder.getView(R.id.image2);

        if (isselect) {
            image2.setVisibility(View.VISIBLE);
            text.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.white));
            text.setBackgroundResource(R.drawable.item_rm_mzbg1);
        } else {
            image2.setVisibility(View.GONE);
            text.setTextColor(ContextCompat.getColor(mContext.getContext(), R.color.color_001231));
            text.setBackgroundResource(R.drawable.item_rm_mzbg);
        }

        String url = (String) data.get("url");
        // The literal text "null" is handled like an empty URL, so both show the app icon instead
        // of loading a remote image.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            image.setImageResource(R.mipmap.app_icon);
        } else {
            ImageLoadUtils.loadImage_fragment_skip(mContext, url, image);
        }
        // The name goes through Util.filterNullString before display rather than being shown raw.
        text.setText(Util.filterNullString((String) data.get("name")));

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(data, position);
            }
        });
    }

    public void setMyClick(MyClickListener<HashMap<String, Object>> mClick) {
        this.mClick = mClick;
    }

}
