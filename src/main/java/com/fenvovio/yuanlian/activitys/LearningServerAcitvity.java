/*
 * Hosts a ProOneFragment in the frameLayout container under a fixed title, and closes when an
 * event tagged "nextpro" arrives on the simple EventBus. The activity registers in initView and
 * unregisters in onDestroy, so the subscriber is live only while the activity exists.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.plrz.fragment.ProOneFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_learning_server)
public class LearningServerAcitvity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tv_title.setText("服务技巧");
        ProOneFragment fragment = new ProOneFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
    }

    @Subscriber(tag = "nextpro")
    private void nextpro(int num) {
       finish();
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
        ActivityManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

}
