/*
 * Shows one row per map, using its "name", "size" and "imgUrl" keys as a label and an image.
 * Images are handled through the Fragment given to the constructor.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

import java.util.HashMap;
import java.util.Map;

public class LuckyTurntableOpenListAdapter extends MySimpleStateRvAdapter<Map<String,String>> {
    private final Fragment mContext;
    private IRcClickListener<FollowModle> mItemOnclick;

    private Map<String, Boolean> onlinMap = new HashMap<>();

    public LuckyTurntableOpenListAdapter(Fragment context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cr_lucky_turntable_open;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, Map<String,String> data, State state) {
        // Map.get returns null for a missing key, and concatenation shows it as "null". Name
        // "Rose" with size "3" shows "Rosex3".
        holder.setText(R.id.tv_name,data.get("name")+"x"+data.get("size"));
        ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
        // This call passes an empty URL with the ic_cr_gifty_sys resource before the real load.
        // Both calls target the same ImageView, so the load from imgUrl is the one issued last.
        LoadLocalImageUtil.setUrlImg_Fragment_erro(mContext, iv_head, "",R.mipmap.ic_cr_gifty_sys);
        ImageLoadUtils.loadImage_fragment(mContext,data.get("imgUrl"),iv_head);
    }


    public void setItemOnclick(IRcClickListener<FollowModle> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
