/*
 * Hosts the step-by-step certification flow. A fixed list of three ProEntity steps feeds two
 * horizontal progress lists, one for numbers and one for words. Both lists share one State that
 * holds the current step. setFr shows the fragment for a step, and initView starts the flow at
 * step 2. EventBus moves the flow forward: "nextpro" carries a step number, "next3" carries a
 * TsValue and shows step 3, and "next4" stores a UserInfoValue and goes to step 4, which opens
 * PlrzEndActivity and finishes.
 */
package com.fenvovio.yuanlian.plrz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.activitys.BaseActivity;
import com.fenvovio.yuanlian.fragments.BaseFragment;
import com.fenvovio.yuanlian.models.State;
import com.fenvovio.yuanlian.plrz.adapter.PlrzProNumbersAdapter;
import com.fenvovio.yuanlian.plrz.adapter.PlrzProWordsAdapter;
import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import com.fenvovio.yuanlian.plrz.entity.ProEntity;
import com.fenvovio.yuanlian.plrz.entity.TsValue;
import com.fenvovio.yuanlian.plrz.entity.UserInfoValue;
import com.fenvovio.yuanlian.plrz.fragment.ProOneFragment;
import com.fenvovio.yuanlian.plrz.fragment.ProTwoFragment;
import com.fenvovio.yuanlian.plrz.fragment.UserInfoFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_plrz)
public class PlrzActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView txt_title;

    @ViewInject(R.id.recyclerview_num)
    RecyclerView recyclerview_num;
    @ViewInject(R.id.recyclerview_word)
    RecyclerView recyclerview_word;

    private State state;
    private PlrzProWordsAdapter adapterWord;
    private PlrzProNumbersAdapter adapterNum;
    private List<ProEntity> proEntities = new ArrayList<>();
    private PlrzEntity.ResultBean plrzentity;


    TsValue value;
    UserInfoValue infoValue;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        txt_title.setText("申请认证");
        // Order matters. getProList fills the list before initRcy hands it to the adapters.
        // initRcy creates state and the adapters before setFr writes to them.
        getProList();
        initRcy();
        setFr(2);

    }

    @Override
    protected void setListener() {

    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Stops step events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRcy() {
        recyclerview_num.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_word.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterNum = new PlrzProNumbersAdapter(this);
        adapterWord = new PlrzProWordsAdapter(this);
        recyclerview_num.setAdapter(adapterNum);
        recyclerview_word.setAdapter(adapterWord);
        state = new State();
        // Pro is still 1 here; setFr(2) in initView overwrites it right after.
        state.setPos(Pro);
        adapterNum.setLists(proEntities, state);
        adapterWord.setLists(proEntities, state);
    }

    private void getProList() {

        ProEntity proEntity = new ProEntity(1, "游戏认证", 2);
        ProEntity proEntity2 = new ProEntity(1, "用户信息", 3);

        proEntities.add(proEntity);
        proEntities.add(proEntity2);
        // The third argument comes from the list size at this point: two entries exist, so it is
        // 3.
        ProEntity proEntity5 = new ProEntity(2, "等待验证", proEntities.size() + 1);
        proEntities.add(proEntity5);

    }

    private int Pro = 1;

    /**
     * Maps 1 to ProOneFragment, 2 to ProTwoFragment, and 3 to UserInfoFragment with the stored
     * TsValue under "bean". 4 opens PlrzEndActivity and finishes; any other value adds no
     * fragment. Fragments are added into frameLayout, not replaced, so earlier ones stay in the
     * container. State, Pro and both adapters are updated for every value, including 4 and unknown
     * ones.
     */
    public void setFr(int pro) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragment fragment = null;
        if (pro == 1) {
            fragment = new ProOneFragment();
        } else if (pro == 2) {
            fragment = new ProTwoFragment();
        } else if (pro == 3) {
            Bundle bundle = new Bundle();
            // next3 stores value before calling setFr(3). A "nextpro" post of 3 instead passes
            // whatever TsValue was last stored, which may be null.
            bundle.putSerializable("bean", value);
            fragment = new UserInfoFragment();
            fragment.setArguments(bundle);
        } else if (pro == 4) {
            Intent intent = new Intent(PlrzActivity.this, PlrzEndActivity.class);
            PlrzActivity.this.startActivity(intent);
            finish();
        }
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.frameLayout, fragment).commit();
        }

        state.setPos(pro);
        Pro = pro;
        adapterNum.notifyDataSetChanged();
        adapterWord.notifyDataSetChanged();
    }

    @Subscriber(tag = "nextpro")
    private void nextpro(int po) {
        setFr(po);
    }

    @Subscriber(tag = "next3")
    private void next3(TsValue value) {
        this.value = value;
        setFr(3);
    }

    @Subscriber(tag = "next4")
    private void next4(UserInfoValue value) {
        // Kept in infoValue before step 4 finishes the activity; setFr itself does not pass it on.
        infoValue = value;
        setFr(4);
    }


    @Event(value = {R.id.ll_left})
    private void MyOnlick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
