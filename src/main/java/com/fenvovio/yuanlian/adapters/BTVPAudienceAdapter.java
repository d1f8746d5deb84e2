/*
 * Pages through a fixed list of BTAudienceFragment instances and titles each tab from
 * category_list at the same index. currentFragment records whichever page the pager makes primary.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvovio.yuanlian.fragments.BTAudienceFragment;

import java.util.ArrayList;

public class BTVPAudienceAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BTAudienceFragment> mFragments;

    public Fragment currentFragment;  //记录当前的Fragment

    private String[] category_list;

    public BTVPAudienceAdapter(FragmentManager fm, ArrayList<BTAudienceFragment> mFragments,String[] category_list) {
        super(fm);
        this.mFragments=mFragments;
        this.category_list=category_list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // category_list needs at least as many entries as mFragments; a shorter array throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return category_list[position];
    }
    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size(): 0;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //重写setPrimaryItem可以记录当前Fragment
        if (object instanceof Fragment) {
            // currentFragment stays null until the pager first sets a primary item, so callers
            // must check it.
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
