/*
 * Account screen with two tabs, diamonds and gold coins, each backed by its own fragment in a
 * ViewPager linked to a SlidingTabLayout. initView builds the fragments and titles in matching
 * order, attaches the adapter and the tab layout, and opens the tab named by the "type" extra. The
 * right-hand "提现说明" button is shown only on the gold tab and opens a dialog listing the withdrawal
 * rules; the left button closes the screen. The adapter keeps both fragments attached and hides or
 * shows them rather than destroying them.
 */
package com.fenvovio.yuanlian.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.fragments.AccountDiamondFragment;
import com.fenvovio.yuanlian.fragments.AccountGoldFragment;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户
 */
@ContentView(R.layout.activity_account)
public class AccountAcitvity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final int MSG_LOAD_DATA = 1;

    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.txt_right)
    TextView txt_right;
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;
    @ViewInject(R.id.stl_tab)
    SlidingTabLayout stlTab;
    @ViewInject(R.id.line)
    ImageView line;

    private AccountDiamondFragment diamondFragment;
    private AccountGoldFragment goldFragment;

    private FragmentManager fragmentManager; // Fragment管理器
    private FragmentTransaction transaction; // Fragment事务
    private MyPagerAdapter mAdapter;
    private List<String> mTitles = new ArrayList<>();
    /**
     * Tab index taken from the intent: 0 is the diamond tab and 1 the gold tab, and 0 is used when
     * the extra is absent.
     */
    private int type = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.addSideslipClose = false;
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        fragmentManager = getSupportFragmentManager();
        // Titles and fragments are added in the same order and the adapter reads both by position,
        // so index 0 pairs "钻石" with the diamond fragment.
        mTitles.add("钻石");
        mTitles.add("金币");
        txt_right.setText("提现说明");
        diamondFragment = new AccountDiamondFragment();
        goldFragment = new AccountGoldFragment();
        mFragments.add(diamondFragment);
        mFragments.add(goldFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(this);
        stlTab.setViewPager(viewpager);
        // Uses the intent's tab index, so a caller passing 1 opens the gold tab directly.
        stlTab.setCurrentTab(type);
        line.setVisibility(View.GONE);
        tvTitle.setText("我的账户");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the gold tab at index 1 shows the withdrawal notes button; every other position
        // hides it.
        if (position == 1) {
            txt_right.setVisibility(View.VISIBLE);
        } else
            txt_right.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({R.id.ll_left, R.id.txt_right})
    private void clickpup(View view) {
        if (R.id.ll_left == view.getId()) {
            finish();
        } else if (view.getId() == R.id.txt_right) {
            // Both listener callbacks below are empty, so confirm and cancel trigger no extra
            // action here.
            new MyDialogHint<>().create(1, 1, "提现需要实名认证，必须使用本人身份证，照片要求清晰完整。\n" +
                    "请注意：\n" +
                    "1、如需提现至支付宝，请点击银行滑动到最上方进行设置。\n" +
                    "2、提现到账时间：提现统一在36小时内到账(不包含法定节假日及周六周日)，中途无法修改无法终止，也无法提前。若提现超过36小时未到账，可以联系客服。\n" +
                    "3、提现最低100元起。\n" +
                    "\n" +
                    "银行单笔提现金额不能超过1W元，支付宝不能超过5W元，微信不能超过2W元。\n" +
                    "\n" +
                    "提现手续费：收取3%手续费,四舍五入保留两位小数。\n" +
                    "客服也无法提前提现，需等系统到账，给您造成的不便我们深表歉意。", "提现说明", "知道了", "-1")
                    .setMyDialogHintOnclickListener(new MyDialogHint.MyDialogHintOnclickListener() {
                        @Override
                        public void dialogconfirm(int type, Object data) {

                        }

                        @Override
                        public void dialogCancel(int type, Object data) {

                        }
                    }).show(getSupportFragmentManager(), MyDialogHint.class.getSimpleName());
        }
    }


    /**
     * Although declared after the methods, it is initialised during construction, so it exists
     * before initView adds the fragments.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * 简单的FragmentPagerAdapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept so that instantiateItem and destroyItem can run their own transactions on the same
         * manager.
         */
        FragmentManager fm;


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            // The count follows mFragments, so adding both a fragment and a title in initView adds
            // a tab.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super attaches or reuses the fragment. The extra show transaction reverses a hide
            // made by destroyItem when the page scrolls back into range.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super is not called, so the fragment stays attached and keeps its state and is only
            // hidden. It is looked up by position in mFragments rather than taken from the object
            // argument.
            Fragment fragment = mFragments.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this screen off the app's activity stack when it is destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }
}
