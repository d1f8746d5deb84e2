/*
 * Shows a two-page tabbed screen: one title array feeds both the pager adapter and the sliding tab
 * strip, and the strip opens on its second tab. The back button closes the screen, and tv_zd hides
 * the rl_userinfo panel. An "ImOutLogin" bus event sends the user back to RoomMainActivity. On
 * destroy the screen removes itself from ActivityManager.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.adapters.RoomGiftWallContributionViewpageAdapter;

import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gift_wall_detail)
public class GiftWallDetailAcitvity extends BaseActivity {


    private String rqustType = "2";
    @ViewInject(R.id.sliding_tab)
    SlidingTabLayout sliding_tab;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;
    @ViewInject(R.id.rl_userinfo)
    RelativeLayout rl_userinfo;
    /**
     * The same array goes to the adapter and to the tab strip, so the tab labels and the page
     * titles come from one source.
     */
    private final String[] mTitles = {
            "上月", "本月"
    };
    int i = 0;

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        viewPager.setAdapter(new RoomGiftWallContributionViewpageAdapter(getSupportFragmentManager(), mTitles));
        // Must follow setAdapter, because the tab strip builds its tabs from the pages of the
        // attached pager.
        sliding_tab.setViewPager(viewPager, mTitles);
        sliding_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        sliding_tab.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Index 1 selects the second entry of mTitles, so the screen opens on that page rather
        // than the first.
        sliding_tab.setCurrentTab(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the status bar styling on every resume and applies light status-bar text.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .init();

    }

    /**
     * xUtils routes clicks on both view ids to this method.
     */
    @Event(value = {R.id.btn_left, R.id.tv_zd})
    private void clickpup(View v) {
        if (R.id.btn_left == v.getId()) {
            finish();
        } else if (R.id.tv_zd == v.getId()) {
            rl_userinfo.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "ImOutLogin")
    private void imOutLogin(String str) {
        Intent intent = new Intent(this, RoomMainActivity.class);
        // If RoomMainActivity is already in the task, the activities above it are finished instead
        // of a new copy being stacked. The "type" extra tells it why it was opened.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "ImOutLogin");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the ActivityManager registry so it no longer appears among the
        // tracked activities.
        ActivityManager.getInstance().removeActivity(this);
    }
}
