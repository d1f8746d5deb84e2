/*
 * Reads a WebBean from the launching intent and loads its url into an in-screen WebView with
 * JavaScript on. The title bar's left button and the system back key share one path: both walk
 * back through the page history before the screen closes. The WebView is destroyed together with
 * the screen.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.models.WebBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the page of the WebBean passed in the "bean" extra, with its title.
 */
@ContentView(R.layout.activity_base_web)
public class BaseWebActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.web_view)
    WebView web_view;

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebBean bean = (WebBean) getIntent().getSerializableExtra("bean");
        // With no bean there is nothing to show, so the screen closes at once, and the return
        // keeps the lines below from reading a null bean.
        if (bean == null) {
            finish();
            return;
        }
        addSideslipClose = bean.isAddSideslipClose();
        tv_title.setText(bean.getTitle());
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(bean.getUrl());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event(R.id.ll_left)
    private void clickpup(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the view are undone one at a time, and back only closes the screen
        // once that history is empty.
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are let go while the
        // screen is torn down.
        if (web_view != null) {
            web_view.destroy();
        }
        super.onDestroy();
    }
}
