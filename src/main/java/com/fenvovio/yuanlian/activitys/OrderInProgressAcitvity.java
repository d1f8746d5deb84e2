/*
 * Shows the orders in progress between the current user and the user whose id arrives in the
 * "userId" extra, by embedding OrderInProgressPLFragment in the R.id.fragment container under a
 * fixed title. The back button closes it. An "ImOutLogin" event sends the user back to
 * RoomMainActivity, and onDestroy unregisters the screen from ActivityManager.
 */
package com.fenvovio.yuanlian.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.OrderInProgressPLFragment;

import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_room_order_in_progress)
public class OrderInProgressAcitvity extends BaseActivity {
    @ViewInject(R.id.fragment)
    TextView fragment;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    private String userId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        tv_title.setText("我与TA进行中的订单");
        OrderInProgressPLFragment orderInProgressPLFragment = OrderInProgressPLFragment.create(userId);
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, orderInProgressPLFragment).commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Event({R.id.ll_left})
    private void clickpup(View view) {
        if (R.id.ll_left == view.getId()) {
            finish();
        }
    }

    /**
     * Receives simple-eventbus posts tagged "ImOutLogin". CLEAR_TOP reuses an existing
     * RoomMainActivity and closes every activity above it, this one included.
     */
    @Subscriber(tag = "ImOutLogin")
    private void imOutLogin(String type) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Keeps ActivityManager's list of open activities free of this destroyed screen.
        ActivityManager.getInstance().removeActivity(this);
    }
}
