/*
 * Shows game zone beans as icon-and-name cells. In isgdbt mode the list shrinks to at most eight
 * cells, and the eighth cell is an alternative layout. getItemCount caps the list part at 8 when
 * isgdbt is true. handleData then draws position 7 with layout2 instead of its bean, so that bean
 * is never shown. Taps go to this file's own three-argument MyClickListener: normal cells pass
 * their bean and false, and the layout2 cell passes null and true.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.models.GameZoneServerListBean;
import com.fenvovio.yuanlian.models.State;

import java.util.ArrayList;

public class TruGamesAreaAdapter extends MySimpleStateRvAdapter<GameZoneServerListBean> {

    private MyClickListener<GameZoneServerListBean> mOnClick;

    private boolean isgdbt = false;

    /**
     * Separate from the shared listener type. The third argument marks the layout2 cell, whose
     * bean argument is then null.
     */
    public interface MyClickListener<T> {
        void onClick(T t, int pos, boolean isGdbt);
    }

    public TruGamesAreaAdapter(ArrayList<GameZoneServerListBean> g, boolean isgdbt,MyClickListener<GameZoneServerListBean> mOnclick) {
        super(g,null);
        this.isgdbt = isgdbt;
        this.mOnClick = mOnclick;
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_tru_games;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final GameZoneServerListBean data, State state) {

        // Position 7 is drawn as layout2 only in isgdbt mode, and its bean is ignored.
        if(isgdbt && position == 7) {
            holder.getView(R.id.layout1).setVisibility(View.GONE);
            holder.getView(R.id.layout2).setVisibility(View.VISIBLE);

            holder.getView(R.id.layout2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == mOnClick) return;
                    mOnClick.onClick(null, position, true);
                }
            });
        }else {

            // Both layouts get their visibility set in each branch, so recycled views switch
            // cleanly between the two.
            holder.getView(R.id.layout1).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout2).setVisibility(View.GONE);

            TextView item = holder.getView(R.id.tv_name);
            ImageView iv_img = holder.getView(R.id.iv_img);
            item.setText(data.getGameName());
            try {
                // A game ID of -1 uses the built-in app icon instead of loading getICON(). Any
                // exception from either path is caught and ignored, which leaves the image as it
                // was.
                if (data.getGameID() == -1) {
                    iv_img.setImageResource(R.mipmap.app_icon);
                } else {
                    ImageLoader.getInstance().displayImage(data.getICON(), iv_img);
                }
            }catch (Exception e){}

            holder.getView(R.id.layout1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == mOnClick) return;
                    mOnClick.onClick(data, position,false);
                }
            });
        }

    }


    @Override
    public int getItemCount() {

        int headNum = 0;
        int footerNum = 0;
        int listNum = 0;

        if (headViews != null) {
            headNum = headViews.size();
        }
        if (footerViews != null) {
            footerNum = footerViews.size();
        }

        if (lists!=null) {
            listNum = lists.size();
        }

        // Example: 12 items with isgdbt true count as 8. Headers and footers are added on top
        // without a cap.
        if(listNum>8 && isgdbt) listNum=8;

        return headNum + footerNum + listNum;
    }

    /**
     * Replaces the listener given to the constructor. A null listener makes every tap return
     * early.
     */
    public void setOnClick(MyClickListener<GameZoneServerListBean> mPayClick) {
        mOnClick = mPayClick;
    }
}
