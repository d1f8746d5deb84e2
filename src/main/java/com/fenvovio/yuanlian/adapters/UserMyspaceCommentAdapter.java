/*
 * RecyclerView adapter for comments on a post. Each row shows the avatar, nickname, text, like
 * state and count, and a relative time label. A delete button appears for the comment's author or
 * the topic's creator. Likes (code 1) and deletes (code 2) go to one IRcClickListener with the row
 * position. Both setData and, for the owner check, setTopicCreateUserId should be called before
 * binding.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.listener.OnMultiClickListener;
import com.fenvovio.yuanlian.models.MyspaceCommentModel;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.fenvovio.yuanlian.utils.TimeUtil;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class UserMyspaceCommentAdapter extends BaseRecyclerViewAdapter {

    private IRcClickListener<String> mOnClick;

    private List<MyspaceCommentModel> data;//数据源

    private Activity activity;//活动实例
    /**
     * curUserId is the signed-in user's id. userId is the topic creator's id from
     * setTopicCreateUserId.
     */
    String curUserId;
    String userId;



    private int type;

    public void setItemClick(IRcClickListener<String> mPayClick) {
        this.mOnClick = mPayClick;
    }

    public UserMyspaceCommentAdapter(Activity activity) {
        this.activity = activity;
        // The current user id is read once here, so later account changes are not seen by this
        // adapter.
        curUserId = GradeUtils.getUserID();
    }

    public void setTopicCreateUserId(String id){
        userId = id;
    }


    public void setData(List<MyspaceCommentModel> data) {
        this.data = data;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_user_myspace_comment;
    }

    @Override
    public void bindHolder(MyRvViewHolder viewHolder, int i) {
        MyspaceCommentModel model = data.get(i);

        TextView tv_nickname = viewHolder.getView(R.id.tv_nickname);
        ImageView iv_dz = viewHolder.getView(R.id.iv_dz);
        ImageView iv_img = viewHolder.getView(R.id.iv_img);

        TextView tv_content = viewHolder.getView(R.id.tv_content);
        TextView tv_time = viewHolder.getView(R.id.tv_time);

        TextView tv_dz = viewHolder.getView(R.id.tv_dz);

        TextView tv_delete = viewHolder.getView(R.id.tv_delete);



        // Every branch below writes tv_time only on success. A null date, a failed parse or a
        // future time leaves the previous row's label.
        if (model.getCreateDate() != null) {//动态时间
            Date date = TimeUtil.cmTimeFormatDate(model.getCreateDate());
            if (date != null) {
                long time = date.getTime();//时间戳
                long time1 = System.currentTimeMillis();//系统时间
                long time2 = time1 - time;
                // Only times strictly in the past get a label.
                if (time2 > 0) {
                    long time3 = time2 / 1000;
                    // Under 60 s shows a fixed label. For example, 150 s gives 150 / 60 = 2
                    // minutes, and 7200 s gives 7200 / 3600 = 2 hours. 86400 s or more switches to
                    // a month-day date.
                    if (time3 < 60) {
                        //60秒
                        tv_time.setText("刚刚");
                    } else if (time3 >= 60 && time3 < 60 * 60) {
                        //计算分钟
                        long time4 = time3 / 60;
                        tv_time.setText(time4 + "分钟前");
                    } else if (time3 < 60 * 60 * 24 && time3 >= 60 * 60) {
                        //计算小时
                        long time4 = time3 / (60 * 60);
                        tv_time.setText(time4 + "小时前");
                    } else {
                        if (time3 >= 60 * 60 * 24) {
                            //直接换算成月日
                            int[] arr = TimeUtil.getMMDDArr(model.getCreateDate());
                            if (arr != null) {
                                String month = "";
                                String day = "";
                                // Month and day are zero-padded to two digits, so March 7 becomes
                                // "03-07".
                                if (arr[0] < 10) {
                                    month = "0" + arr[0];
                                } else {
                                    month = "" + arr[0];
                                }

                                if (arr[1] < 10) {
                                    day = "0" + arr[1];
                                } else {
                                    day = "" + arr[1];
                                }
                                tv_time.setText(month + "-" + day);
                            }
                        }
                    }
                }
            }
        }

        // A null nickname leaves the reused view's old name in place.
        if (model.getNickname() != null){
            tv_nickname.setText(model.getNickname());
        }

        // Falls back to the default icon resource when the URL cannot be loaded.
        LoadLocalImageUtil.setUrlImg_Activity_erro(activity,iv_img,model.getIconUrl(),R.mipmap.cm_default_icon);



        //点赞状态

        if (model.getMyPriseFlag() == 1) {
            //已点赞
            iv_dz.setImageResource(R.mipmap.ic_cr_myspace_ydz);
        } else {
            //没点赞
            iv_dz.setImageResource(R.mipmap.ic_cr_myspace_dz);
        }


        tv_content.setText(model.getContent());//内容

        // Counts above 10000 are shown as whole ten-thousands, so 34000 becomes "3w+". Counts up
        // to and including 10000 are shown exactly.
        if (model.getPriseCnt() > 10000) {
            int w = model.getPriseCnt() / 10000;
            tv_dz.setText(w + "w+");//点赞次数
        } else {
            tv_dz.setText(model.getPriseCnt() + "");//点赞次数
        }


        // Delete shows if the viewer wrote the comment or the viewer created the topic.
        // Objects.equals counts two nulls as equal, so a null viewer id with an unset topic
        // creator also shows it.
        if (Objects.equals(curUserId,model.getUserId()) || Objects.equals(userId,curUserId)){
            tv_delete.setVisibility(View.VISIBLE);
        }else {
            tv_delete.setVisibility(View.GONE);
        }

        iv_dz.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //点赞按钮点击事件
                if (mOnClick != null) {
                    // Code 1 is sent only when a listener is set.
                    mOnClick.onItemClick(null, null, i, 1);
                }
            }
        });


        // Code 2 is sent with no null check, so a listener must be set before delete can be
        // tapped.
        tv_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //删除按钮点击事件
                mOnClick.onItemClick(null, null, i, 2);
            }
        });


    }

    @Override
    protected int itemCount() {
        // Returns 0 until setData supplies a list.
        return data == null ? 0 : data.size();
    }
}
