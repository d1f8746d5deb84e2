/*
 * Supplies ViewPager2 with HomeExhibitionRoomFragment pages built from a RoomInfoModel list. When
 * there are several rooms it reports a huge item count, so paging appears endless and wraps around
 * the list.
 */
package com.fenvovio.yuanlian.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvovio.yuanlian.fragments.HomeExhibitionRoomFragment;
import com.fenvovio.yuanlian.models.RoomInfoModel;

import java.util.List;

public class MyFragmentStateAdapter extends FragmentStateAdapter {
    private List<RoomInfoModel> data;

    public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public MyFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public MyFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }


    public void setData(List<RoomInfoModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {

        // The modulo maps the virtual position back onto the list. With 3 rooms, position 7 gives
        // 7 % 3 = 1, which is the second room.
        return HomeExhibitionRoomFragment.create(data.get(position % data.size()));
    }


    @Override
    public int getItemCount() {
        // An empty or unset list gives no pages, so createFragment is not reached with no data. A
        // single room gives exactly one page, so it cannot be swiped past itself.
        if (data == null || data.isEmpty()) return 0;
        if (data.size() == 1) return 1;
        return Integer.MAX_VALUE;
    }
}
