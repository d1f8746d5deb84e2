/*
 * Full-screen, black-themed photo viewer that pages through image URLs passed in the intent,
 * showing the title with a "(current/total)" counter. A ViewPager is filled by GuideAdapter, which
 * builds one PhotoView per page and loads its URL. Tapping a photo closes the screen. A long press
 * saves the current photo to the gallery, first routing through PermissionsActivity for storage
 * permission when needed and resuming in onActivityResult. The field pos holds the current page;
 * the page listener updates it, and both the title and saveImgs read it.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.BitmapUtil;
import com.fenvovio.yuanlian.utils.ImageLoadUtils;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The xUtils annotations name the layout and the view ids for the fields below, which initView
 * uses directly.
 */
@ContentView(R.layout.ac_new_see_photo)
public class NewSeePhotoAc extends BaseActivity {
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.line)
    ImageView line;
    @ViewInject(R.id.rl_item)
    RelativeLayout rl_item;
    @ViewInject(R.id.ll_left)
    LinearLayout ll_left;
    private PermissionsChecker mPermissionsChecker;

    /**
     * Cached list size, used only for the "/size" part of the title.
     */
    private int photoSize = 0;
    /**
     * Zero-based index of the shown page; saveImgs uses it to choose which URL to save.
     */
    private int pos = 0;
    private String title;
    private List<String> photoList;

    /**
     * The immersion bar is re-applied on every resume, so the status bar stays black with light
     * icons to match the dark viewer.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPermissionsChecker = new PermissionsChecker(this);
        // Restyles the shared title bar for the dark viewer. The back button is made INVISIBLE
        // rather than GONE, so it keeps its space and the title stays where it was.
        rl_item.setBackgroundColor(Color.parseColor("#000000"));
        tv_title.setTextColor(Color.parseColor("#ffffff"));
        line.setVisibility(View.GONE);
        ll_left.setVisibility(View.INVISIBLE);
        title = getIntent().getStringExtra("title");
        // If the extra is missing, the viewer opens on the first photo.
        pos = getIntent().getIntExtra("pos", 0);
        // The "list" extra must be a Serializable list of URL strings; the cast is unchecked.
        photoList = (List<String>) getIntent().getSerializableExtra("list");
        photoSize = photoList.size();
        setTitle(pos, photoSize);
        InData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private GuideAdapter pagerAdapter;

    /**
     * The counter is one-based: title "Photos", pos 2 and size 5 give "Photos(3/5)". An empty or
     * null title clears the text completely instead of showing only the counter.
     */
    private void setTitle(int pos, int size) {
        if (TextUtils.isEmpty(title))
            tv_title.setText("");
        else
            tv_title.setText(title + "(" + (pos + 1) + "/" + size + ")");
    }

    /**
     * The adapter is set before setCurrentItem so the start page exists. The page listener is
     * added after the jump, so it does not fire for the initial page; initView has already set
     * that title.
     */
    public void InData() {
        pagerAdapter = new GuideAdapter(photoList);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(pos);
        viewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSeePhotoAc.this.finish();
            }
        });
        // 绑定回调
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Fires after each swipe; pos must be updated here or a later long press would save
            // the wrong photo.
            public void onPageSelected(int position) {
                LogUtil.e("position" + position);
                pos = position;

                setTitle(pos, photoSize);
            }
        });
    }

    /**
     * Pages are created lazily in instantiateItem and removed in destroyItem. The returned
     * PhotoView is itself the page key, which is why isViewFromObject compares by identity.
     */
    private class GuideAdapter extends PagerAdapter {
        private List<String> mlist = new ArrayList();

        public GuideAdapter(List<String> list) {

            // The adapter keeps the activity's list reference rather than the empty list from the
            // field initializer.
            this.mlist = list;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Turns on the PhotoView's gesture handling for the page.
            photoView.enable();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            photoView.setLayoutParams(lp);
            // The page must be added to the container here; ViewPager only tracks the returned
            // object.
            container.addView(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewSeePhotoAc.this.finish();
                }
            });
            // On API 23 and above, storage permission is checked at runtime. If it is missing,
            // PermissionsActivity is started with request code 1 and saving continues in
            // onActivityResult. Returning true consumes the long press, so the click listener does
            // not also close the screen.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // 判断权限
                        if (mPermissionsChecker.lacksPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            //  请求权限
                            PermissionsActivity.startActivityForResult(NewSeePhotoAc.this, 1, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            saveImgs();
                        }
                    } else {
                        saveImgs();
                    }
                    return true;
                }
            });
            // Guards against an empty list, so no load is attempted.
            if (mlist.size() != 0) {
                ImageLoadUtils.loadImage_activity(NewSeePhotoAc.this, mlist.get(position), photoView);
            }
            return photoView;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * The URL is read from pos before the thread starts, so swiping during the download does not
     * change which photo is saved. ImageLoader fetches the bitmap, it is written to the gallery,
     * and the result toast is posted back through x.task() to the main thread.
     */
    private void saveImgs() {
        if (photoList != null && photoList.size() != 0) {
            String url = photoList.get(pos);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // True when the gallery write succeeded; it picks the success or
                            // failure toast.
                            boolean cache = BitmapUtil.saveImageToGallery(NewSeePhotoAc.this, loadedImage);
                            x.task().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(cache ? "保存成功" : "保存失败");
                                }
                            });

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            x.task().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("保存失败");
                                }
                            });
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Request code 1 matches the long-press permission request. Any other result code is ignored,
     * with no save and no toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 0) { //允许权限
                saveImgs();
            } else if (resultCode == 1) { //拒绝权限
                ToastUtils.showShort("权限无法获取，保存失败!");
            }
        }
    }

}
