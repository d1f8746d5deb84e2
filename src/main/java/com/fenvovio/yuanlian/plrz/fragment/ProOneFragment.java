package com.fenvovio.yuanlian.plrz.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.plrz.adapter.PlrzContentAdapter;

import java.util.Arrays;

import org.simple.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Step one of the certification: the service tips. "下一步" posts "nextpro" with step 2, which
 * PlrzActivity turns into ProTwoFragment and LearningServerAcitvity into finishing.
 */
@ContentView(R.layout.fr_fr_one)
public class ProOneFragment extends BaseFragment {
    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerview;

    private PlrzContentAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new PlrzContentAdapter(getContext());
        recyclerview.setAdapter(adapter);
        // The first entry is shown as the title, the others as content.
        adapter.setLists(Arrays.asList(
                "服务技巧",
                "1、接单后请及时回复老板消息，主动了解老板的需求；",
                "2、服务中保持礼貌和耐心，不使用不文明用语；",
                "3、按约定时间开始服务，不无故中断或拖延；",
                "4、所有订单请通过平台完成，禁止私下交易。"), null);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event(R.id.txt_next)
    private void myOnlick(View view) {
        EventBus.getDefault().post(2, "nextpro");
    }
}
