/*
 * Pager adapter that gives each tab a RoomGiftWallContributionFragment and takes tab titles from
 * the category array. getCount and getPageTitle both read that array, so its length sets the
 * number of tabs. setPrimaryItem records the fragment now on screen in a public field.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvovio.yuanlian.fragments.RoomGiftWallContributionFragment;

public class RoomGiftWallContributionViewpageAdapter extends FragmentStatePagerAdapter{
    /**
     * Holds the fragment the pager last made primary, so outside code can reach the visible page.
     * It stays null until the first setPrimaryItem call.
     */
    public Fragment currentFragment;
    private String[] category_list;

    public RoomGiftWallContributionViewpageAdapter(FragmentManager fm, String[] category_list) {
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
        // The arguments run against the position: position 0 creates with "2" and position 1 with
        // "1". Any other position returns null.
        if (position == 0){
            return RoomGiftWallContributionFragment.create("2");
        }else if (position == 1){
            return RoomGiftWallContributionFragment.create("1");
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
