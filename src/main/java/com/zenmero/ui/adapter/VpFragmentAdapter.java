/*
 * Backs a ViewPager with a list of fragments in order. FragmentPagerAdapter calls getItem only for
 * a position that has no fragment yet and keeps the ones it has created, so reordering the list
 * later does not move pages already shown.
 */
package com.zenmero.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenmero.base.BaseFragment;

import java.util.List;

/**
 * ViewPager 的 fragment 适配器: page i is fragments.get(i).
 */
public class VpFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public VpFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
