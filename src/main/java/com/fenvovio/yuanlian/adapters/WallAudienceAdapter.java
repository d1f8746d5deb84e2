/*
 * Pager adapter whose page count and tab titles come from the category_list array, with each page
 * a NewWalletFragment built from the page index alone; setPrimaryItem keeps the page the pager
 * currently shows in the public currentFragment field, so outside code can reach it.
 */
package com.fenvovio.yuanlian.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvovio.yuanlian.fragments.NewWalletFragment;

public class WallAudienceAdapter extends FragmentStatePagerAdapter {

    public Fragment currentFragment;

    private String[] category_list;

    // 创建一个构造方法
    public WallAudienceAdapter(FragmentManager fm, String[] category_list) {
        super(fm);
        this.category_list = category_list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return category_list[position];
    }

    @Override
    public int getCount() {
        // A null array yields zero pages instead of an exception.
        if (category_list != null) {
            return category_list.length;
        } else {
            return 0;
        }
    }

    // 得到相应位置的Fragment
    @Override
    public Fragment getItem(int position) {

        return NewWalletFragment.create(position);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The instanceof check guards the cast before the pager's current page object is cached.
        if (object instanceof Fragment) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

}
