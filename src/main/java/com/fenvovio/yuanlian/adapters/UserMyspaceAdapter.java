/*
 * RecyclerView adapter for a user's posts. Each row shows the post date, text, like and comment
 * counts, and a nested picture grid. Taps on the row's parts go to one IRcPicClickListener as
 * (position, action code). The same listener is handed to each nested grid adapter. Two spacing
 * decorations are built once and shared by every row's grid. setData must be called with the list
 * before binding.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.user.GridItemdecoration;
import com.fenvovio.yuanlian.interfaces.IRcPicClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.MyspaceModel;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class UserMyspaceAdapter extends BaseRecyclerViewAdapter {

    private List<MyspaceModel> data;//数据源

    private Activity activity;

    private IRcPicClickListener<String> mOnClick;

    /**
     * Spacing for the 2-column and 3-column grids. Each instance is shared by all rows and swapped
     * on each bind.
     */
    private GridItemdecoration d1 = null,d2=null;
    private int type;

    /**
     * True hides tv_jb, which is shown only when this flag is false.
     */
    private boolean isMy = false;

    public void setItemClick(IRcPicClickListener<String> mPayClick) {
        this.mOnClick = mPayClick;
    }

    public UserMyspaceAdapter(Activity activity,boolean isMy) {
        this.activity = activity;

        // Both decorations use 4 mm of spacing, converted to pixels for this activity.
        d1 = new GridItemdecoration(2, AutoSizeUtils.mm2px(activity, 4), AutoSizeUtils.mm2px(activity, 4));
        d2 = new GridItemdecoration(3, AutoSizeUtils.mm2px(activity, 4), AutoSizeUtils.mm2px(activity, 4));
        this.isMy = isMy;
    }


    /**
     * The list is stored by reference and not copied. Callers must refresh the adapter themselves
     * after changing it.
     */
    public void setData(List<MyspaceModel> data) {
        this.data = data;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_user_myspace;
    }

    @Override
    public void bindHolder(MyRvViewHolder viewHolder, int i) {
        MyspaceModel model = data.get(i);

        RelativeLayout layout = viewHolder.getView(R.id.layout);

        TextView tv_day = viewHolder.getView(R.id.tv_day);

        ImageView iv_dz = viewHolder.getView(R.id.iv_dz);

        TextView tv_month = viewHolder.getView(R.id.tv_month);
        TextView tv_content = viewHolder.getView(R.id.tv_content);

        RecyclerView rv_view = viewHolder.getView(R.id.rv_view);
        LinearLayout ll_dz = viewHolder.getView(R.id.ll_dz);
        LinearLayout ll_pl = viewHolder.getView(R.id.ll_pl);

        TextView tv_dz = viewHolder.getView(R.id.tv_dz);
        TextView tv_pl = viewHolder.getView(R.id.tv_pl);
        TextView tv_jb = viewHolder.getView(R.id.tv_jb);

        // Visibility is set on every bind so a reused row never keeps the other state.
        if (isMy){
            tv_jb.setVisibility(View.GONE);
        }else {
            tv_jb.setVisibility(View.VISIBLE);
        }
        tv_jb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnClick != null){
                    // Reports action code 4 with the row position.
                    mOnClick.onItemClick(null,null,i,4,null);
                }
            }
        });

        // Index 0 of getMMDDArr is written as the month and index 1 as the day. If the date or the
        // array is null, the texts from the previous bind remain.
        if (model.getCreateDate() != null) {//动态时间
            int[] date = TimeUtil.getMMDDArr(model.getCreateDate());
            if (date != null) {
                tv_day.setText(date[1] + "日");
                tv_month.setText(date[0] + "月");
            }
        }


        //点赞状态

        if (model.getMyPriseFlag() == 1) {
            //已点赞
            iv_dz.setImageResource(R.mipmap.ic_cr_myspace_ydz);
        } else {
            //没点赞
            iv_dz.setImageResource(R.mipmap.ic_cr_myspace_dz);
        }


        tv_content.setText(model.getContent());//内容

        // Counts above 10000 are shown as whole ten-thousands. For example, 25000 becomes 25000 /
        // 10000 = 2, shown as "2w+". Exactly 10000 is shown as "10000".
        if (model.getPriseCnt() > 10000) {
            int w = model.getPriseCnt() / 10000;
            tv_dz.setText(w + "w+");//点赞次数
        } else {
            tv_dz.setText(model.getPriseCnt() + "");//点赞次数
        }

        if (model.getCommentCnt() > 10000) {
            int w = model.getCommentCnt() / 10000;
            tv_pl.setText(w + "w+");//评论次数
        } else {
            tv_pl.setText(model.getCommentCnt() + "");//评论次数
        }


        // Code 1 is sent, guarded by a null check on the listener.
        ll_dz.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //点赞按钮点击事件
                if (mOnClick != null) {
                    mOnClick.onItemClick(null, null, i, 1, null);
                }
            }
        });

        // Sends code 2 with no null check, so setItemClick must have been called before the user
        // can tap.
        ll_pl.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //评论按钮点击事件
                mOnClick.onItemClick(null, null, i, 2, null);

            }
        });

        // A tap on the whole row also sends code 2, the same code the comment button sends.
        layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //整条消息点击事件
                mOnClick.onItemClick(null, null, i, 2, null);
            }
        });

        // Rows with no attachments hide the grid instead of leaving an old adapter visible.
        if ((model.getAttachmentList() != null) && (model.getAttachmentList().size() != 0)) {
            rv_view.setVisibility(View.VISIBLE);


            //分三种情况:  1=1:1,2,4=2:2,3,5,6,7,8,9=3:3
            int size = model.getAttachmentList().size();
            GridLayoutManager gridLayoutManager = null;
            // Both decorations are removed before one is re-added. Otherwise a reused RecyclerView
            // would pile up spacing from earlier binds.
            rv_view.removeItemDecoration(d1);
            rv_view.removeItemDecoration(d2);

            // One picture gets 1 column with no spacing; 2 or 4 pictures get 2 columns with d1;
            // any other count (3, or 5 and above) gets 3 columns with d2. For example, 4 pictures
            // form a 2×2 grid.
            if (size == 1) {
                gridLayoutManager = new GridLayoutManager(activity, 1);
            } else if (size == 2 || size == 4) {
                gridLayoutManager = new GridLayoutManager(activity, 2);
                rv_view.addItemDecoration(d1);
            } else {
                gridLayoutManager = new GridLayoutManager(activity, 3);
                rv_view.addItemDecoration(d2);
            }

            rv_view.setLayoutManager(gridLayoutManager);
            // A new grid adapter is created on every bind. It forwards picture taps to the same
            // listener as the row.
            UserMyspaceGridPicAdapter gridAdapter = new UserMyspaceGridPicAdapter(activity);

            gridAdapter.setItemClick(mOnClick);

            rv_view.setAdapter(gridAdapter);

            List<String> picList = model.getAttachmentList();
            if (picList == null) {
                picList = new ArrayList<>();
            }
            gridAdapter.setLists(picList, null);

        }else {
            rv_view.setVisibility(View.GONE);
        }
    }


    @Override
    protected int itemCount() {
        // Before setData is called, the count is 0, so bindHolder never reads a null list.
        return data == null ? 0 : data.size();
    }
}
