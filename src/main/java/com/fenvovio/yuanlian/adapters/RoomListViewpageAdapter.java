/*
 * Pager adapter that builds a RoomFollowListFragment for each tab and takes titles from the
 * category array. The array's length sets the tab count. setPrimaryItem keeps a reference to the
 * fragment currently shown.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvovio.yuanlian.fragments.RoomFollowListFragment;

public class RoomListViewpageAdapter extends FragmentStatePagerAdapter{
    /**
     * Updated on every setPrimaryItem call. It is null until the pager first shows a page.
     */
    public Fragment currentFragment;
    private String[] category_list;

    public RoomListViewpageAdapter(FragmentManager fm, String[] category_list) {
        super(fm);
        this.category_list = category_list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return category_list[position];
    }

    @Override
    public int getCount() {
        return category_list != null ? category_list.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 creates with "1"; every other position, however many titles there are,
        // creates with "2".
        if (position == 0){
            return RoomFollowListFragment.create("1");
        }else {
            return RoomFollowListFragment.create("2");
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
