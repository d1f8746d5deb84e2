/*
 * Pager adapter whose tabs all show an OrderInProgressPLFragment for the same userId. Titles and
 * the tab count come from the category array. setPrimaryItem records the visible fragment for
 * outside access.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvovio.yuanlian.fragments.OrderInProgressPLFragment;

public class RoomOrderInProgressViewpageAdapter extends FragmentStatePagerAdapter{
    public Fragment currentFragment;
    private String[] category_list;
    /**
     * Passed unchanged to every page's fragment.
     */
    private String userId;

    public RoomOrderInProgressViewpageAdapter(FragmentManager fm, String[] category_list,String userId) {
        super(fm);
        this.category_list = category_list;
        this.userId = userId;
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
        // Position is ignored here, so each tab gets a fresh fragment with identical arguments.
        // Only the title differs between tabs.
        return OrderInProgressPLFragment.create(userId);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
