/*
 * Lists gifts with a name, an image, a diamond cost and a probability shown as a percentage.
 * Images load through the Fragment passed to the constructor. setItemOnclick only stores a
 * listener.
 */
package com.fenvovio.yuanlian.adapters.user;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.FollowModle;
import com.fenvovio.yuanlian.models.LuckyTurntableGiftModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

import java.math.BigDecimal;

public class LuckyOpenListAdapter extends MySimpleStateRvAdapter<LuckyTurntableGiftModel> {
    private final Fragment mContext;
    private IRcClickListener<FollowModle> mItemOnclick;

    public LuckyOpenListAdapter(Fragment context) {
        mContext = context;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_cr_lucky_turntable_open2;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, LuckyTurntableGiftModel data, State state) {
        // String concatenation turns a null gift name into the text "null" rather than throwing.
        holder.setText(R.id.tv_name,""+data.getGiftName());
        ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
        ImageLoadUtils.loadImage_fragment(mContext,data.getImgUrl(),iv_head);
        // The diamond number is followed by a fixed suffix, and the probability is written into
        // text2 beside it.
        holder.setText(R.id.text1,data.getDiamondsNumber()+"钻/");
        // The stored probability is divided by 100 before the "%" sign is added: 1500 gives "15%"
        // and 5 gives "0.05%". Dividing by 100 always ends in a finite decimal, so
        // BigDecimal.divide with no scale does not throw here.
        BigDecimal bigDecimal=new BigDecimal(data.getProbability());
        BigDecimal bigDecimal1=new BigDecimal(100);
        BigDecimal bigDecimal2=bigDecimal.divide(bigDecimal1);
        holder.setText(R.id.text2,bigDecimal2.toString()+"%");
    }

    public void setItemOnclick(IRcClickListener<FollowModle> mItemOnclick) {
        this.mItemOnclick = mItemOnclick;
    }
}
