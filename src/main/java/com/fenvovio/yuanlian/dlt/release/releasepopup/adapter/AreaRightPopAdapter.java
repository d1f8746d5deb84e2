/*
 * Binds the right side of an area picker as titled sections, each with its own nested grid of area
 * cells run by a RightItemAdapter. Three State objects are shared. mItemState holds the tapped
 * cell index, mLeftState the left column choice, and the per-row State from the base class the
 * tapped section. Once setNoPres enables limits, each section gets a numeric code from its
 * position relative to Rs1 and Re1. The nested adapter receives that code together with Rs2 and
 * Re2.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.AreaEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.Entity.AreaRightEntity;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.State;

import java.util.List;

public class AreaRightPopAdapter extends MySimpleStateRvAdapter<AreaRightEntity> {

    Context mContext;
    State mItemState;
    State mLeftState;
    private MyClickListener<AreaEntity> mOnClick;
    private boolean NoPress = false;
    private boolean checkCutDw = false;
    private int LClickType = 1;
    private int leftType = 1;//点左侧那条
    private int proType;
    private int negType;
    private int Rs1,Rs2,Re1,Re2;


    /**
     * state is passed to every nested grid as its item State, and leftState is shared with them
     * and rewritten on each cell tap.
     */
    public AreaRightPopAdapter(Context context, State state,State leftState) {
        this.mContext = context;
        this.mItemState = state;
        this.mLeftState = leftState;
    }
    public void setNoPres(boolean NoPress,boolean checkCutDw, int proType, int leftType, int negType,
                         int Rs1, int Rs2,int Re1, int Re2) {
        this.NoPress = NoPress;
        this.checkCutDw = checkCutDw;
        this.proType = proType;
        this.leftType = leftType;
        this.negType = negType;
        this.Rs1 = Rs1;
        this.Rs2 = Rs2;
        this.Re1 = Re1;
        this.Re2 = Re2;

        // Rebinding is needed because the section codes are only worked out in handleData.
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_area_right;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position,
                           final AreaRightEntity data, final State rightState) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycleview);
        TextView tv_headTitle = (TextView) holder.getView(R.id.tv_headTitle);
        View line  = holder.getView(R.id.line);
        // 大师段位且itemType为1时单列显示
        int spanCount = 3;
        if (data.getHeadTitle() != null && data.getHeadTitle().contains("大师") && data.getItemType() == 1) {
            spanCount = 1;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        List<AreaEntity> list = data.getList();
        if (data.getHeadTitle() != null && !TextUtils.isEmpty(data.getHeadTitle())) {
            tv_headTitle.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tv_headTitle.setText(data.getHeadTitle());
        } else {
            line.setVisibility(View.GONE);
            tv_headTitle.setVisibility(View.GONE);
        }

        // A new nested adapter is made on every bind and given this section's position.
        final RightItemAdapter itemAdapter = new RightItemAdapter(mContext,rightState,mLeftState,position);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setLists(list, mItemState);
        itemAdapter.setOnClick(new MyClickListener<AreaEntity>() {
            @Override
            public void onClick(AreaEntity bean, int index) {
                // The shared States are updated before the listener runs: the cell index goes to
                // mItemState, the section position to the row State, and mLeftState gets its own
                // position stored again as text. The listener gets the section position; the cell
                // index is read from mItemState. Only the tapped section's grid is refreshed here.
                if (mOnClick != null) {
                    mItemState.setPos(index);
                    mLeftState.setPostion(mLeftState.getPos() + "");
                    rightState.setPos(position);
                    mOnClick.onClick(bean, position);

                    itemAdapter.notifyDataSetChanged();
                }
            }
        });

        // Without NoPress the nested adapter gets no setNoPress call at all.
        if (!NoPress) {
            return;
        }else {
            // For proType 1 the code follows leftType. 1: Rs1 gets 2, later sections 1, earlier 4.
            // 2: Re1 gets 3, earlier 1, later 4. 3: 1 everywhere. Any other value: Rs1 gets 2, Re1
            // gets 3, sections strictly between get 1, the rest 4, or, when Rs1 equals Re1, that
            // section 6 and all others 4. Example: leftType 4, Rs1 1, Re1 3 give sections 0 to 4
            // the codes 4, 2, 1, 3, 4.
            int ps = 4;
            if (proType == 1) {
                if (leftType == 1) {
                    if (position == Rs1) {
                        ps = 2;
                    } else if (position > Rs1) {
                        ps = 1;
                    } else {
                        ps = 4;
                    }
                } else if (leftType == 2) {
                    if (position == Re1) {
                        ps = 3;
                    } else {
                        if (position < Re1) {
                            ps = 1;
                        } else {
                            ps = 4;
                        }
                    }
                } else if (leftType == 3) {
                    ps = 1;
                } else {
                    if (Rs1 == Re1) {
                        if (position == Rs1) {
                            ps = 6;
                        } else {
                            ps = 4;
                        }
                    } else {
                        if (position == Rs1) {
                            ps = 2;
                        } else if (position == Re1) {
                            ps = 3;
                        } else {
                            if (position > Rs1 && position < Re1) {
                                ps = 1;
                            } else {
                                ps = 4;
                            }
                        }
                    }
                }
            } else {
                // For other proType values negType decides: -1 gives 4 everywhere; 1 gives Rs1 the
                // code 5, later sections 4 and earlier ones 1; any other value gives 1.
                if (negType == -1) {
                    ps = 4;
                }else if (negType == 1) {
                    if (position == Rs1) {
                        ps = 5;
                    } else if (position > Rs1) {
                        ps = 4;
                    } else {
                        ps = 1;
                    }
                }else {
                    ps = 1;
                }
            }
            itemAdapter.setNoPress(true, checkCutDw, Rs2, Re2, ps);
        }
    }


    public void setOnClick(MyClickListener<AreaEntity> mPayClick) {
        this.mOnClick = mPayClick;
    }
}
