package com.fenvovio.yuanlian.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import org.xutils.x;

/**
 * Base for the app's fragments. onCreateView inflates the @ContentView layout and injects the
 * views with xUtils, then calls initView, setListener and processLogic in that order.
 * onLazyLoadOnce runs the first time the fragment becomes visible to the user, and
 * onVisibleToUser / onInvisibleToUser on every change (resume and pause, hide and show, and the
 * pager's visible hint).
 */
public abstract class BaseFragment extends RxFragment {
    protected String TAG = getClass().getSimpleName();
    protected View mContentView;
    private boolean mIsLoadedData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = x.view().inject(this, inflater, container);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        return mContentView;
    }

    // 初始化组件
    protected abstract void initView(Bundle savedInstanceState);

    // 设置监听器
    protected abstract void setListener();

    // 处理业务逻辑
    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && !isHidden()) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed() && getUserVisibleHint()) {
            onVisibilityChanged(!hidden);
        }
    }

    private void onVisibilityChanged(boolean visible) {
        if (visible) {
            if (!mIsLoadedData) {
                mIsLoadedData = true;
                onLazyLoadOnce();
            }
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    /**
     * Runs once, the first time the fragment is visible to the user.
     */
    protected void onLazyLoadOnce() {
    }

    protected void onVisibleToUser() {
    }

    protected void onInvisibleToUser() {
    }
}
