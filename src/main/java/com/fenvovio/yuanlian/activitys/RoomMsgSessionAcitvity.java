/*
 * Hosts the message list fragment, created with `true`, in the layout's container, and reapplies a
 * dark status bar style each time the screen resumes.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.fragments.RmMsgListFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 聊天信息界面
 */
@ContentView(R.layout.activity_room_msg_session)
public class RoomMsgSessionAcitvity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new RmMsgListFragment(true)).commit();
    }

    @Override
    protected void setListener() {
    }


    @Override
    public void onResume() {

        super.onResume();
        // Runs in `onResume` rather than once, so the status bar color and light font are set
        // again whenever the screen returns to the front.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_181526)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
