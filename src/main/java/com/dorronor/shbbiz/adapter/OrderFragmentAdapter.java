/*
 * Hands the caller's fragment list to a ViewPager, one page per index. getCount reports zero when
 * the list is null. The list is held by reference, so the caller must not change it without
 * notifying the pager.
 */
package com.dorronor.shbbiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages without titles (order tabs, sent-order tabs). The pages
 * still get setUserVisibleHint, which the order lists use to reload when they come into view.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
