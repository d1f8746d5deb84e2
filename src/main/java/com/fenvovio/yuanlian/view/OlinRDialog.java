/*
 * A full-width dialog with a tab strip over a pager of two child fragments, both built from the
 * room id and the flag that create stores in the arguments. onCreateView injects the layout
 * through xUtils, gives the pager an adapter over the two fragments and links the tabs to the
 * pager. onActivityCreated then widens the window. Tapping the item view dismisses the dialog.
 */
package com.fenvovio.yuanlian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.fragments.CrBlacklistFragment;
import com.fenvovio.yuanlian.fragments.CrOnlineFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 在线 / 黑名单: the room's online members and its blacklist, one tab each.
 */
@ContentView(R.layout.bt_audience_dialog)
public class OlinRDialog extends BaseDialogFragment {
    @ViewInject(R.id.item)
    RelativeLayout item;
    @ViewInject(R.id.sliding_tab)
    SlidingTabLayout sliding_tab;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;
    private final String[] mTitles = {"在线", "黑名单"};

    /**
     * The values travel in the arguments Bundle so they survive when the framework recreates the
     * fragment; onCreateView reads them back with the same keys.
     */
    public static OlinRDialog create(String curRoomId, boolean ifsyste) {
        OlinRDialog dialog = new OlinRDialog();
        Bundle bundle = new Bundle();
        bundle.putString("curRoomId", curRoomId);
        bundle.putBoolean("ifsyste", ifsyste);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the style removes
     * the dialog title.
     */
    public OlinRDialog() {
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fills the @ViewInject fields, and the code below uses them, so it must run first.
        View view = x.view().inject(this, inflater, container);
        String curRoomId = getArguments().getString("curRoomId");
        boolean ifsyste = getArguments().getBoolean("ifsyste");
        // The adapter returns these same instances by position, and getPageTitle indexes mTitles
        // in step with them. Both arrays must therefore keep the same order and length.
        final Fragment[] fragments = {CrOnlineFragment.create(curRoomId, ifsyste), CrBlacklistFragment.create(curRoomId, ifsyste)};
        // The child fragment manager ties the pages to this dialog rather than to the host
        // activity.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        sliding_tab.setViewPager(viewPager);
        item.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width overrides the default dialog width, and the height follows the content;
        // onWindowAttributesChanged applies the changed attributes to the window.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().onWindowAttributesChanged(wl);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
