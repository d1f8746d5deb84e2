/*
 * A full-screen picture viewer. initView reads a list of image URLs and a start index from the
 * intent and hands them to the inner PagerAdapter. The adapter builds one ImageView per page,
 * loads it with Glide and removes it when the pager drops the page. The list is kept in a field,
 * and the adapter reads it for its page count and for each page.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenvovio.yuanlian.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the image URLs of the "list" extra in a pager, opened at the "index" extra. A tap closes
 * it.
 */
@ContentView(R.layout.activity_see_photo)
public class SeePhotoActivity extends BaseActivity {
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;

    private List<String> photoList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        photoList = (List<String>) getIntent().getSerializableExtra("list");
        // A missing extra becomes an empty list, so the adapter reports 0 pages instead of failing
        // on null.
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        viewpager.setAdapter(new PhotoAdapter());
        // The index is applied after the adapter is set, and ViewPager clamps it to the page
        // range: index 5 with 3 photos opens the third, and an empty list shows nothing.
        viewpager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its ImageView itself, as returned by instantiateItem, so a plain
            // identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(SeePhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(SeePhotoActivity.this).load(photoList.get(position)).into(imageView);
            imageView.setOnClickListener(v -> finish());
            // The pager does not attach page views itself, so instantiateItem must add the view to
            // the container and destroyItem must remove it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
