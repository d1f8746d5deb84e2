/*
 * Binds each KillerBean into an item_killerlist row with its avatar, hero and position labels,
 * name, score, order count, zone, level text, online and trainer markers, and a check column. The
 * State passed to handleData shapes each row. A null State hides the first divider and the check
 * column. A getPos() of 2 shows the position label and the two extra dividers. isPress() opens the
 * check column and ticks rows whose UID is in getIdList1(). The start flag decides whether the
 * check column opens and closes through AnimationUtil or by a plain visibility change, and row
 * taps go to the listener from setOnclick.
 */
package com.fenvovio.yuanlian.dlt.release.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.dlt.release.entity.KillerBean;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.AnimationUtil;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.Util;

public class KillerRecommentListAdapter extends MySimpleStateRvAdapter<KillerBean> {

    /**
     * Called with the bound bean and its position when a row is tapped. While it is null, taps do
     * nothing.
     */
    private MyClickListener<KillerBean> mOnclick;

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_killerlist;
    }

    /**
     * Used for loading the avatar and for converting the check column's 30dp width to pixels.
     */
    private Activity mContext;

    /**
     * Read on every bind. While it is true, each row that binds animates its check column instead
     * of switching its visibility at once.
     */
    private boolean start = false;

    /**
     * The value stays until this is called again, so it affects every later bind and not just the
     * next one.
     */
    public void startAnimation(boolean start) {
        this.start = start;
    }


    public KillerRecommentListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, final KillerBean data, State state) {

        LoadLocalImageUtil.getInstance().setAcUrlImg(mContext, (ImageView) holder.getView(R.id.iv_user)
                , data.getIconUrl(), R.mipmap.bg_dlt_default, R.mipmap.bg_dlt_default);

        final View left_interval_1 = holder.getView(R.id.left_interval_1);

        final View left_interval_2 =  holder.getView(R.id.left_interval_2);

        final View right_interval =  holder.getView(R.id.right_interval);

        final TextView txt_user_level =holder.getView(R.id.txt_user_level);

        TextView txt_heroName =holder.getView(R.id.txt_heroName);

        TextView txt_pos =holder.getView(R.id.txt_pos);

        //擅长英雄
        if(!TextUtils.isEmpty(data.getHeroes())) {
           // Commas become spaces, so "a,b" is shown as "a b" after the label prefix.
           String c = data.getHeroes().replace(",", " ");
           txt_heroName.setText("擅长英雄: "+c);
           txt_heroName.setVisibility(View.VISIBLE);
        }else{
            txt_heroName.setVisibility(View.GONE);
        }

        //擅长位置
        if(!TextUtils.isEmpty(data.getPosition())&&state!=null&&state.getPos()==2) {
            String c = data.getPosition().replace(",", " ");
            txt_pos.setText("擅长位置: "+c);
            txt_pos.setVisibility(View.VISIBLE);
        }else{
            txt_pos.setVisibility(View.GONE);
        }


        holder.setText(R.id.txt_user_name, data.getNickName());
        // Concatenating with an empty string passes the score to setText as a String.
        holder.setText(R.id.txt_grade, data.getScore()+"");
        holder.setText(R.id.txt_take_count, data.getAcceptCount()+"人下单");
        holder.setText(R.id.txt_area, data.getZone());
        // A non-empty zone shows the zone text and its two icons and hides iv_order_end. An empty
        // zone shows only iv_order_end, so exactly one of the two icon groups is visible.
        boolean showAare = !TextUtils.isEmpty(data.getZone());
        holder.setViewVisibleGone(R.id.txt_area, showAare);
        holder.setViewVisibleGone(R.id.iv_area_end, showAare);
        holder.setViewVisibleGone(R.id.iv_center, showAare);
        holder.setViewVisibleGone(R.id.iv_order_end, !showAare);

        String PowerLevel = data.getPowerLevel();

        txt_user_level.setText(PowerLevel);
        // Only the exact text "高级代练" gets #E65050. Any other level text gets #F59D2E.
        txt_user_level.setTextColor(Color.parseColor(PowerLevel.equals("高级代练")? "#E65050":"#F59D2E"));

        // The online marker shows only when getOnLine() is exactly 1.
        boolean isOnline = data.getOnLine() == 1;
        holder.setViewVisibleGone(R.id.txt_user_state, isOnline);
        if (!TextUtils.isEmpty(data.getLevelName()))
            holder.setText(R.id.txt_level_name, "近期结算最高段位 "+data.getLevelName());
        else
            holder.setText(R.id.txt_level_name, "");
        // The trainer marker rl_accept shows only when getGameTrainer() is exactly 1.
        holder.setViewVisibleGone(R.id.rl_accept, data.getGameTrainer() == 1);

        // The listener is attached again on each bind and captures this bind's data and position.
        // mOnclick is read at tap time, so a listener set after binding still gets taps.
        holder.getView(R.id.rl_item).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mOnclick != null) {
                    mOnclick.onClick(data, position);
                }
            }
        });

        LinearLayout ll_check = (LinearLayout) holder.getView(R.id.ll_check);

        if(state!=null){

            //显示线条
            left_interval_1.setVisibility(View.VISIBLE);

            left_interval_2.setVisibility(state.getPos()==2?View.VISIBLE:View.GONE);
            right_interval.setVisibility(state.getPos()==2?View.VISIBLE:View.GONE);

            // In press mode the check column opens to 30dp converted to pixels. The tick icon
            // shows whether this bean's UID is in the State's getIdList1().
            if(state.isPress()) {
                if (start)
                    AnimationUtil.TransverseExpand(ll_check, Util.dip2px(mContext,30));
                else
                    ll_check.setVisibility(View.VISIBLE);
                if(state.getIdList1().contains(data.getUID()))
                    holder.setImageResource(R.id.iv_check,R.mipmap.icon_check_img);
                else
                    holder.setImageResource(R.id.iv_check,R.mipmap.icon_gray_uncheck);
            }
            else {
                if(start)
                    AnimationUtil.TransverseCollapse(ll_check);
                else
                    ll_check.setVisibility(View.GONE);
            }
        }else{
            // Without a State, only the first divider and the check column are changed. The two
            // pos-dependent dividers keep whatever visibility the recycled view last had.
            left_interval_1.setVisibility(View.GONE);

            if(start)
                AnimationUtil.TransverseCollapse(ll_check);
            else
                ll_check.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the row-tap listener. Passing null turns taps off.
     */
    public void setOnclick(MyClickListener<KillerBean> mPayClick) {
        mOnclick = mPayClick;
    }

}
