/*
 * Feeds a fixed list of fragments to a ViewPager2 through FragmentStateAdapter, one page per list
 * element, in list order.
 */
package com.welnozo.keep.adapter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;


import java.util.List;

/**
 * Description : 通用FragmentPager制作
 */
@Keep
@StabilityInferred(parameters = 0)
public final class PagerAdapter extends FragmentStateAdapter {
    public static final int $stable = 8;
    @NonNull
    private final List<Fragment> fragments;
    //1、写构造,得到Fragment集合
    public PagerAdapter(@NonNull FragmentActivity activity, @NonNull List<? extends Fragment> fragments) {
        super(activity);
        // The list is kept by reference, not copied. The cast is unchecked, and the adapter only
        // reads from the list, so the item count follows the list's current size.
        this.fragments = (List<Fragment>) fragments;
    }
    //2、返回fragment对象
    @Override
    public @NonNull Fragment createFragment( int position) {
        // A position past the list's end throws IndexOutOfBoundsException from List.get.
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
