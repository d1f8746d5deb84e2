/*
 * Shows the follow and fan lists as two tabs over a ViewPager, opening the tab chosen by the
 * caller's "type" extra. Tab clicks, tab reselects and page swipes all go through selec, which
 * keeps rqustType in step with the visible tab. It also returns to RoomMainActivity when the
 * "ImOutLogin" event arrives.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.adapters.RoomListViewpageAdapter;

import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_room_follow)
public class RoomFollowAcitvity extends BaseActivity {
    @ViewInject(R.id.sliding_tab)
    SlidingTabLayout sliding_tab;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;
    public static String ID = "";
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Overwrites the field's default of "1". If the extra is missing, this yields null, which
        // then opens the second tab.
        rqustType = getIntent().getStringExtra("type");

        viewPager.setAdapter(new RoomListViewpageAdapter(getSupportFragmentManager(),mTitles));
        sliding_tab.setViewPager(viewPager, mTitles);
        sliding_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selec(position);
            }

            @Override
            public void onTabReselect(int position) {
                selec(position);
            }
        });
        sliding_tab.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selec(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // "1" opens "关注" at index 0. Any other value, null included, opens "粉丝" at index 1.
        if ("1".equals(rqustType)) {
            sliding_tab.setCurrentTab(0);
        } else {
            sliding_tab.setCurrentTab(1);
        }
    }

    private String rqustType = "1";
    private final String[] mTitles = {"关注", "粉丝"};
    private int pageIndex = 1;

    /**
     * Position 0 maps to "1" and every other position maps to "2", the same codes the "type" extra
     * uses.
     */
    public void selec(int position) {
        if (position==0){
            rqustType = "1";
        }else {
            rqustType = "2";
        }
        }


    @Event(value = {R.id.ll_left})
    private void clickpup(View view){
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    int index = 0;
    /**
     * Handler for the EventBus tag "ImOutLogin". The time argument is not read.
     */
    @Subscriber(tag = "ImOutLogin")
    private void imOutLogin(String time) {
        Intent intent = new Intent(this, RoomMainActivity.class);
        // CLEAR_TOP finishes the activities above an existing RoomMainActivity in the task. The
        // "ImOutLogin" extra tells that activity why it was started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "ImOutLogin");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the app's ActivityManager list so the list does not hold it
        // after destruction.
        ActivityManager.getInstance().removeActivity(this);
    }

}
