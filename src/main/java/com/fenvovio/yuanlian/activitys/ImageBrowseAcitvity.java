/*
 * Shows one image from the "url" extra in a zoomable PhotoView, loaded through LoadLocalImageUtil
 * with the default icon resource. Tapping the image closes the screen.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.LoadLocalImageUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_image_browse)
public class ImageBrowseAcitvity extends BaseActivity {

    @ViewInject(R.id.photo_view)
    PhotoView photo_view;

    @Override
    protected void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");

        // A null or missing url extra is passed straight through; what is shown then is up to
        // LoadLocalImageUtil and the default icon given here.
        LoadLocalImageUtil.setUrlImg_Activity_erro(this,photo_view,url,R.mipmap.cm_default_icon);

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the black status bar with dark font and system-window
        // fitting is restored after the user returns to this screen.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({R.id.photo_view})
    private void clickpup(View v){
        if(v.getId() == R.id.photo_view) {
            finish();
        }
    }
}
