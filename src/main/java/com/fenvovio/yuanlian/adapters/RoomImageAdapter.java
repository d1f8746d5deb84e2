/*
 * Banner adapter that shows each Notice's image in an ImageHolder. Images load through
 * ImageLoadUtils, tied to either an Activity or a Fragment depending on which constructor built
 * the adapter. onCreateHolder inflates the item view and may round its corners. onBindView picks a
 * gif or static loader by the URL suffix.
 */
package com.fenvovio.yuanlian.adapters;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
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

public class RoomImageAdapter extends BannerAdapter<Notice, ImageHolder> {

    Activity activity;
    Fragment fragment;
    /**
     * The value -1 means no rounding. The field is package-private and nothing in this class
     * assigns it.
     */
    float radius = -1;


    /**
     * Only one of activity or fragment is set per instance. onBindView relies on this to choose
     * its loader.
     */
    public RoomImageAdapter(List<Notice> mDatas, Activity mActivity) {
        super(mDatas);
        this.activity = mActivity;
    }

    public RoomImageAdapter(List<Notice> mDatas, Fragment mFragment) {
        super(mDatas);
        this.fragment = mFragment;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.item_photoview);

        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= 21 && radius != -1) {
            BannerUtils.setBannerRound(imageView, radius);
        }

        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Notice data, int position, int size) {

        // A null or empty URL returns early without touching the view, so a reused ImageView keeps
        // its previous image.
        if (TextUtils.isEmpty(data.getImageUrl())) return;

        // The suffix check is case-sensitive, so a URL ending in ".GIF" goes to the static
        // loaders.
        if (data.getImageUrl().endsWith(".gif")) {
            // A non-null activity wins; otherwise the fragment is used as the load scope.
            if (activity != null) {
                ImageLoadUtils.gif_activty(activity, holder.imageView, data.getImageUrl());
            } else {
                ImageLoadUtils.gif_fragment(fragment, holder.imageView, data.getImageUrl());
            }
        } else {
            if (activity != null) {
                ImageLoadUtils.loadImage_Context(activity, data.getImageUrl(), holder.imageView);
            } else {
                ImageLoadUtils.loadImage_fragment_skip(fragment, data.getImageUrl(), holder.imageView);
            }
        }
    }

}
