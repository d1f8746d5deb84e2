/*
 * A preview-and-share screen. initView takes a file path from the intent and shows that image with
 * Glide. The click handler then either closes the screen or passes the same file to ShareUtil with
 * SHARE_MEDIA.WEIXIN. The path field set in initView is what the share button reads later.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.ShareUtil;
import com.fenvovio.yuanlian.utils.Util;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Opened by BaseActivity with the screenshot file in the "path" extra. Shows the image and shares
 * it through ShareUtil.
 */
@ContentView(R.layout.activity_share)
public class ShareActivity extends BaseActivity {
    @ViewInject(R.id.iv_share)
    ImageView iv_share;

    private String path;

    @Override
    protected void initView(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("path");
        // An empty or missing path closes the screen, so the share branch never builds a File from
        // null.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        Glide.with(this).load(new File(path)).into(iv_share);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({R.id.ll_left, R.id.tv_share})
    private void clickpup(View view) {
        if (view.getId() == R.id.ll_left) {
            finish();
        } else if (view.getId() == R.id.tv_share) {
            // ShareUtil's listener dismisses this loading dialog when the share ends.
            Util.showDialog(getSupportFragmentManager());
            new ShareUtil(this, getSupportFragmentManager()).shareFileImg(SHARE_MEDIA.WEIXIN, new File(path), "");
        }
    }
}
