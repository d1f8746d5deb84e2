/*
 * Feeds Notice items to a banner carousel, with one ImageView per page inflated from
 * item_photoview. Each notice's image URL is loaded through ImageLoadUtils, scoped to the Activity
 * or Fragment given to the constructor.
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
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class RmImageAdapter extends BannerAdapter<Notice, ImageHolder> {
    /**
     * The value -1 means no corner clipping. Any other value rounds each page view, but only on
     * API 21 and above.
     */
    float radius = -1;
    Activity activity;
    Fragment fragment;
    public RmImageAdapter(List<Notice> mDatas, Activity activity) {
        super(mDatas);
        this.activity=activity;
    }
    public RmImageAdapter(List<Notice> mDatas, Fragment fragment) {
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
        // Whichever constructor ran leaves the other host null, so checking activity first selects
        // the matching loading call.
        if (activity!=null) {
            ImageLoadUtils.loadImage(activity, data.getImageUrl(), holder.imageView);
        }else {
            ImageLoadUtils.loadImage_n_fragment(fragment, data.getImageUrl(), holder.imageView);
        }
    }


}
