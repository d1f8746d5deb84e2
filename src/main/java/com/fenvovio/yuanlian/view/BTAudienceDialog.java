/*
 * Bottom-sheet style dialog for a room's audience, with two BTAudienceFragment pages in a
 * ViewPager tabbed by SlidingTabLayout. create stores the room id in the arguments, which are
 * handed to the first page only. The dialog registers with the default EventBus each time its view
 * is built and unregisters when the view is destroyed. It dismisses itself on a "smcg" event or a
 * tap on the item layout.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.BTVPAudienceAdapter;
import com.fenvovio.yuanlian.fragments.BTAudienceFragment;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 观众
 */
@ContentView(R.layout.bt_audience_dialog)
public class BTAudienceDialog extends BaseDialogFragment implements View.OnClickListener {
    @ViewInject(R.id.item)
    RelativeLayout item;
    private View view;
    private ChooseClickListener mChooseListener;

    @ViewInject(R.id.sliding_tab)
    SlidingTabLayout sliding_tab;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;
    private final String[] mTitles = {
            "在线", "禁言"
    };
    private ArrayList<BTAudienceFragment> mFragments;

    /**
     * Use this factory rather than the bare constructor, since the arguments holding curRoomId are
     * passed on to the first page.
     */
    public static BTAudienceDialog create(String curRoomId) {
        BTAudienceDialog dialog = new BTAudienceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("curRoomId", curRoomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public BTAudienceDialog() {
        super();
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        initview();
        return view;
    }

    private void initview() {
        // Paired with the unregister in onDestroyView, so each created view has one matching
        // registration.
        EventBus.getDefault().register(this);

        item.setOnClickListener(this);
        mFragments = new ArrayList<>();
        // The first page gets 0 and the room arguments, the second gets 2 and no arguments; the
        // order must match mTitles.
        mFragments.add(BTAudienceFragment.create(0, getArguments()));
        mFragments.add(BTAudienceFragment.create(2, null));

        sliding_tab.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new BTVPAudienceAdapter(getChildFragmentManager(), mFragments, mTitles));
        sliding_tab.setViewPager(viewPager);
        sliding_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Called after setViewPager so the tab strip is rebuilt from the adapter now attached.
        sliding_tab.notifyDataSetChanged();
        getuserInfo();
    }

    public void getuserInfo() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // With full width and y set to the display height, the window is pushed toward the bottom
        // edge; the area behind is dimmed to 0.6 and an outside tap cancels.
        wl.y = getResources().getDisplayMetrics().heightPixels;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = (float) 0.6;
        wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Any "smcg" event posted on the default bus closes the dialog; the string payload is ignored.
     */
    @Subscriber(tag = "smcg")
    public void okmsg(String d) {
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Only item is given this listener, so tapping it dismisses.
        this.dismiss();
    }

    public BTAudienceDialog setmChooseListener(ChooseClickListener mChooseListener) {
        this.mChooseListener = mChooseListener;
        return this;
    }

    public interface ChooseClickListener {
        void click(int index);
    }

}
