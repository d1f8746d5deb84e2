/*
 * Binds one dress record row: the item image, title, serial number, quantity, recipient,
 * specification value and creation date. Row taps are reported to the IRcClickListener set through
 * setMyClick. It can be built from an Activity or a Fragment, and the image loader used at bind
 * time depends on which one was given.
 */
package com.fenvovio.yuanlian.adapters.dress;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.base.MyRvViewHolder;
import com.fenvovio.yuanlian.adapters.base.MySimpleStateRvAdapter;
import com.fenvovio.yuanlian.interfaces.IRcClickListener;
import com.fenvovio.yuanlian.models.RmMyDreesRecordModel;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;

public class RmDressRecordAdapter extends MySimpleStateRvAdapter<RmMyDreesRecordModel> {
    private Activity maContext;
    /**
     * Exactly one of maContext and fragment is set, depending on the constructor used; the other
     * stays null.
     */
    private Fragment fragment;

    public RmDressRecordAdapter(Activity Available) {
        maContext = Available;
    }

    public RmDressRecordAdapter(Fragment Available) {
        fragment = Available;
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_room_dress_record;
    }

    @Override
    public void handleData(MyRvViewHolder holder, int position, RmMyDreesRecordModel dat, State state) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // A non-null fragment means the Fragment constructor was used, so the fragment loader is
        // chosen; otherwise the Activity path runs with maContext.
        if (fragment != null) {
            ImageLoadUtils.loadImage_n_fragment(fragment, dat.getImgUrl(), imageView);
        } else {
            ImageLoadUtils.loadImage(maContext, dat.getImgUrl(), imageView);
        }

        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        tv_nickname.setText("" + dat.getTitle());

        TextView bhtext = holder.getView(R.id.bhtext);
        bhtext.setText("编号:" + dat.getSerialNo());

        TextView numtext = holder.getView(R.id.numtext);
        numtext.setText("数量：" + dat.getNumber());
        TextView zstext = holder.getView(R.id.zstext);
        // A null or empty recipient nickname shows the placeholder "无" instead, since
        // TextUtils.isEmpty covers both cases.
        zstext.setText("赠送:" + (TextUtils.isEmpty(dat.getRecipientNickname()) ? "无" : dat.getRecipientNickname()));
        TextView time_title = holder.getView(R.id.time_title);
        time_title.setText("" + dat.getSpecificationValue());
        TextView titmeview = holder.getView(R.id.titmeview);
        titmeview.setText("" + dat.getCreateDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null)
                    mClick.onItemClick(holder.itemView, dat, 0, position);
            }
        });
    }

    private IRcClickListener<RmMyDreesRecordModel> mClick;

    public void setMyClick(IRcClickListener<RmMyDreesRecordModel> click) {
        mClick = click;
    }
}
