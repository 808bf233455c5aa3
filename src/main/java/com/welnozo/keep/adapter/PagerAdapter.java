package com.welnozo.keep.adapter;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welnozo.keep.obfuscated.JM;
import com.welnozo.keep.obfuscated.aP;

import java.util.List;

/**
 * Description : 通用FragmentPager制作
 */
@JM
@StabilityInferred(parameters = 0)
public final class PagerAdapter extends FragmentStateAdapter {
    public static final int $stable = 8;
    @aP
    private final List<Fragment> fragments;
    //1、写构造,得到Fragment集合
    public PagerAdapter(@aP FragmentActivity activity, @aP List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = (List<Fragment>) fragments;
    }
    //2、返回fragment对象
    @Override
    public @aP Fragment createFragment( int position) {
        // Returns the stored instance itself. A position outside the list throws
        // IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
