/*
 * Supplies the pages of a tabbed pager. Page 0 is a new play-list fragment and every other page is
 * a new add-list fragment. Titles and the page count come from the string array given to the
 * constructor. setPrimaryItem records the page now in front in currentFragment, so callers can
 * reach it.
 */
package com.fenvovio.yuanlian.adapters.room;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvovio.yuanlian.fragments.RoomMusicAddListFragment;
import com.fenvovio.yuanlian.fragments.RoomMusicPlayListFragment;

public class RoomMusicViewpageAdapter extends FragmentStatePagerAdapter {
    /**
     * A null array gives zero pages. getPageTitle indexes the array directly, so it relies on
     * getCount to keep positions in range.
     */
    private String[] category_list;
    public Fragment currentFragment;

    public RoomMusicViewpageAdapter(FragmentManager fm, String[] category_list) {
        super(fm);
        this.category_list = category_list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return category_list[position];
    }

    @Override
    public int getCount() {
        if (category_list != null) {
            return category_list.length;
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return RoomMusicPlayListFragment.create();
        } else {
            return RoomMusicAddListFragment.create();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            // Set before calling super. It stays null until the pager first reports a primary
            // item.
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
