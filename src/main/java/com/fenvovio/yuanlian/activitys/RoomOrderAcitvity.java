package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.adapters.RoomOrderViewpageAdapter;

import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_room_order)
public class RoomOrderAcitvity extends BaseActivity {
    public static String ID = "";


    @ViewInject(R.id.viewPager)
    ViewPager viewPager;

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.sliding_tab)
    SlidingTabLayout sliding_tab;

    private String rqustType = "1";
    private int pageIndex = 1;
    private final String[] mTitles = {
            "我接手的", "我发布的"
    };
    int i = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("陪玩订单列表");
        rqustType = getIntent().getStringExtra("type");
        // Adapter and tab strip share `mTitles`, keeping labels and pages aligned by index.
        viewPager.setAdapter(new RoomOrderViewpageAdapter(getSupportFragmentManager(), mTitles));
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
        // A "type" extra equal to "1" selects the first tab. Anything else, including a missing
        // extra, selects the second.
        if ("1".equals(rqustType)) {
            sliding_tab.setCurrentTab(0);
        } else {
            sliding_tab.setCurrentTab(1);
        }
        sliding_tab.setCurrentTab(0);

    }

    /**
     * Position 0 maps to "1", and every other position maps to "2".
     */
    public void selec(int position) {
        if (position == 0) {
            rqustType = "1";
        } else {
            rqustType = "2";
        }


    }

    @Event(R.id.ll_left)
    private void clickpup(View view) {

        if (R.id.ll_left == view.getId()) {
            finish();
        }
    }

    /**
     * On the "ImOutLogin" event this reopens `RoomMainActivity` with `FLAG_ACTIVITY_CLEAR_TOP`,
     * which clears the screens above an existing instance. It also passes "ImOutLogin" as the type
     * extra so the main screen can react.
     */
    @Subscriber(tag = "ImOutLogin")
    private void imOutLogin(String tag) {
        Intent intent = new Intent(this, RoomMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "ImOutLogin");
        startActivity(intent);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen from the shared activity registry once it is destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }




}
