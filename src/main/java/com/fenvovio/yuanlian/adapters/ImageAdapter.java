/*
 * Feeds Notice items into a banner carousel. Each page is an ImageView inflated from
 * item_photoview, and each notice's image URL is loaded into it. Image loading is scoped to
 * whichever host the adapter was built with, an Activity or a Fragment.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.viewholder.ImageHolder;
import com.fenvovio.yuanlian.models.Notice;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageAdapter extends BannerAdapter<Notice, ImageHolder> {
    /**
     * Corner radius used for clipping. The value -1 means no rounding, and onCreateHolder checks
     * for it before rounding a page view.
     */
    float radius = -1;
    Activity activity;
    Fragment fragment;
    public ImageAdapter(List<Notice> mDatas ,Activity activity) {
        super(mDatas);
        this.activity=activity;
    }
    public ImageAdapter(List<Notice> mDatas ,Fragment fragment) {
        super(mDatas);
        this.fragment=fragment;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.item_photoview);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= 21) {
            if (radius != -1) {
                BannerUtils.setBannerRound(imageView, radius);
            }
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Notice data, int position, int size) {
        // The constructor that ran sets exactly one of activity or fragment. A null activity
        // therefore means the Fragment constructor was used, so loading goes through the fragment
        // instead.
        if (activity!=null) {
            LoadLocalImageUtil.getInstance().setAcUrlImg(activity, holder.imageView, data.getImageUrl());
        }else {
            LoadLocalImageUtil.getInstance().setFrUrlImg(fragment, holder.imageView, data.getImageUrl());
        }
    }


}
