/*
 * Lists gifts with a diamond price and highlights the one at curren_index. Free gifts show a
 * countdown instead of a price. The constructor turns the free-gift record's creation time and
 * countdown seconds into the remaining milliseconds held in interval. Binding the matching free
 * gift starts one RxJava tick per second, which lowers interval by 1000 and rebinds that row until
 * the label reads free. The owner calls onDestroy to stop the ticks.
 */
package com.fenvovio.yuanlian.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.listener.MyClickListener;
import com.fenvovio.yuanlian.models.CheckUserFreeGiftModel;
import com.fenvovio.yuanlian.models.GiftModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RoomGiftDialog2Adapter extends MySimpleStateRvAdapter<GiftModel> {

    /**
     * -1 means no gift is highlighted.
     */
    private int curren_index = -1;
    private Fragment mContext;

    private MyClickListener<String> mClick;//点击事件

    public RoomGiftDialog2Adapter(Fragment context, CheckUserFreeGiftModel modelData) {
        this.mContext = context;
        this.checkUserFreeGiftModel = modelData;
        if (checkUserFreeGiftModel != null) {
            // Remaining wait in milliseconds is the time since creation minus the countdown
            // length, so creatTime must be epoch milliseconds. Example: created 10 s ago with a 60
            // s countdown gives 10000 - 60000 = -50000, so 50000 ms remain. Created 90 s ago gives
            // +30000, which is clamped to 0 because the wait is over. This runs only once, here.
            interval = System.currentTimeMillis() - modelData.getCreatTime() - (checkUserFreeGiftModel.getCountdown() * 1000);
            if (interval > 0) {
                interval = 0;
            } else {
                interval = Math.abs(interval);
            }
        }
    }

    /**
     * Null when there is no free-gift record; then every free gift takes the used-up branch.
     */
    CheckUserFreeGiftModel checkUserFreeGiftModel;

    public int getCurren_index() {
        return curren_index;
    }

    /**
     * A full rebind clears the old highlight as well as drawing the new one.
     */
    public void setCurrenIndex(int curren_index) {
        this.curren_index = curren_index;
        notifyDataSetChanged();
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_rm_giftdialog2;
    }

    @Override
    public void handleData(MyRvViewHolder holder, final int position, final GiftModel data, State state) {
        ConstraintLayout layout = (ConstraintLayout) holder.getView(R.id.layout);
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        TextView text = (TextView) holder.getView(R.id.text);
        ImageView image2 = (ImageView) holder.getView(R.id.image2);
        TextView text2 = (TextView) holder.getView(R.id.text2);
        image2.setVisibility(View.VISIBLE);
        text2.setText(data.getDiamondsNumber() + "");
        ImageLoadUtils.loadImage_fragment_skip(mContext, data.getImgUrl(), imageView);
        text.setText(data.getGiftName() + "");
        if (curren_index == position) {
            layout.setBackgroundResource(R.drawable.rm_gift_selectbg);
        } else {
            layout.setBackground(null);
        }

        ImageView image3 = (ImageView) holder.getView(R.id.image3);
        TextView text3 = (TextView) holder.getView(R.id.text3);

        // 礼物类型2为免费礼物
        if (data.getGiftType() == 2) {
            // Free gifts swap the diamond price views for the countdown views.
            image3.setVisibility(View.VISIBLE);
            text3.setVisibility(View.VISIBLE);
            image2.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);

            // The countdown applies only to the gift whose id matches the record, and only while
            // its give-away count is above 0. Every other free gift falls to the used-up branch.
            if (checkUserFreeGiftModel != null
                    && checkUserFreeGiftModel.getGiftId() == data.getId()
                    && checkUserFreeGiftModel.getGiveAwayCount() > 0) {
                image3.setVisibility(View.VISIBLE);
                if (interval <= 0) {
                    // The wait is over, so the free label shows and any running ticker is stopped.
                    text3.setText("免费赠送");
                    if (disposable != null)
                        disposable.dispose();
                } else {
                    if (disposable == null) {
                        // The ticker starts at most once per adapter, since the field stays
                        // non-null after disposal. Later rebinds, including those the ticker
                        // causes itself, reuse it instead of starting another.
                        disposable = Observable.interval(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // observeOn runs this on the main thread, so interval
                                        // changes and rebinds happen on the UI thread. The
                                        // position captured at the first bind is the row refreshed
                                        // each tick.
                                        interval = interval - 1000;
                                        notifyItemChanged(position);
                                        if (interval <= 0) {
                                            disposable.dispose();
                                        }
                                    }
                                });
                    }
                    // interval / 1000 passes whole seconds, so 50000 ms is given to
                    // TimeUtil.getResidueTime as 50.
                    text3.setText(TimeUtil.getResidueTime(interval / 1000) + "");
                }
            } else {
                image3.setVisibility(View.GONE);
                text3.setText("今日次数已用完");
            }
        } else {
            image3.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            image2.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null)
                    mClick.onClick("", position);
            }
        });
    }

    public void setMyClick(MyClickListener<String> mClick) {
        this.mClick = mClick;
    }

    /**
     * One ticker for the whole adapter, matching the single free-gift record it tracks.
     */
    private Disposable disposable;
    /**
     * Remaining free-gift wait in milliseconds; 0 or less means the gift can be sent now.
     */
    private long interval = 0;

    /**
     * Stops the ticker so it no longer rebinds rows once the owning screen is finished.
     */
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
