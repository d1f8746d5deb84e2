/*
 * Hosts a two-tab music library, "播放列表" (play list) and "添加音乐" (add music), with each tab's page
 * supplied by `RoomMusicViewpageAdapter`. Tab taps, re-taps and page swipes all route through
 * `selec`, which keeps `rqustType` in step with the visible tab. The opening tab comes from the
 * "type" extra. On start the screen checks read-storage permission and, if it is missing, launches
 * the permission screen with request code 0, whose result is handled in `onActivityResult`.
 */
package com.fenvovio.yuanlian.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.adapters.room.RoomMusicViewpageAdapter;
import com.fenvovio.yuanlian.utils.PermissionsChecker;
import com.fenvovio.yuanlian.utils.ToastUtils;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 音乐页身
 */
@ContentView(R.layout.activity_room_music)
public class RoomMusicAcitvity extends BaseActivity {
    public static String ID = "";


    @ViewInject(R.id.viewPager)
    ViewPager viewPager;

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.sliding_tab)
    SlidingTabLayout sliding_tab;

    private String rqustType = "1";
    private int pageIndex = 1;
    private PermissionsChecker mPermissionsChecker;
    private final String[] mTitles = {
            "播放列表", "添加音乐"
    };
    int i = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("音乐库");
        rqustType = getIntent().getStringExtra("type");
        // The same `mTitles` array feeds both the pager adapter and the tab strip, so tab labels
        // and pages line up by index.
        viewPager.setAdapter(new RoomMusicViewpageAdapter(getSupportFragmentManager(), mTitles));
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
        sliding_tab.setCurrentTab(0);
        // A missing extra or "1" opens the play list tab. Any other value opens the add music tab.
        if (rqustType == null || "1".equals(rqustType)) {
            sliding_tab.setCurrentTab(0);
        } else {
            sliding_tab.setCurrentTab(1);
        }
        mPermissionsChecker = new PermissionsChecker(this);
        // Without read access the permission screen is started for a result under request code 0,
        // which `onActivityResult` matches on.
        if (mPermissionsChecker.lacksPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsActivity.startActivityForResult(this,
                    0, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Maps tab 0 to "1" and every other position to "2", mirroring how the "type" extra picks the
     * opening tab.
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

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_181526)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true).init();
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
        // Removes this screen from the shared activity registry when it is destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode:" + requestCode + "\tresultCode:" + resultCode);
        switch (requestCode) {
            case 0:
                // A result without an Intent is ignored. Otherwise result code 1 shows a toast
                // saying music files can't be read.
                if (data == null) {
                    return;
                }
                switch (resultCode) {
                    case 1: // 权限被拒绝
                        ToastUtils.showShort("获取权限失败,将无法读取音乐文件");
                        break;
                }
            default:
                break;
        }
    }
}
