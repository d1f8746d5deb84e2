/*
 * Feeds Notice items to a banner carousel, building a full-size, center-cropped ImageView in code
 * for each page. Each image URL is loaded with rounded corners of 20 mm converted to pixels.
 * Loading is tied to the Activity or Fragment the adapter was constructed with.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.adapters.viewholder.ImageHolder;
import com.fenvovio.yuanlian.models.Notice;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RmNewImageAdapter extends BannerAdapter<Notice, ImageHolder> {
    Activity activity;
    Fragment fragment;


    public RmNewImageAdapter(List<Notice> mDatas, Activity activity) {
        super(mDatas);
        this.activity = activity;
    }

    public RmNewImageAdapter(List<Notice> mDatas, Fragment fragment) {
        super(mDatas);
        this.fragment = fragment;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView img = new ImageView(parent.getContext());
        // MATCH_PARENT on both sides makes each page fill the banner. CENTER_CROP fills that area
        // without distortion and cuts off any overflow.
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(img);

    }

    @Override
    public void onBindView(ImageHolder holder, Notice data, int position, int size) {
        if (activity != null) {
            ImageLoadUtils.setUrlImg_Round_Activity(activity, holder.imageView, data.getImageUrl(), AutoSizeUtils.mm2px(activity, 20));
        } else {
            // fragment.getContext() is null when the fragment is not attached, so binding relies
            // on the fragment being attached for the radius conversion.
            ImageLoadUtils.setUrlImg_Round_Fragment(fragment, holder.imageView, data.getImageUrl(), AutoSizeUtils.mm2px(fragment.getContext(), 20));
        }


    }


}
