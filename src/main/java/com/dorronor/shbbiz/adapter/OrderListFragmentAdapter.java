/*
 * Feeds a ViewPager and its TabLayout from two parallel inputs. getItem and getCount read the
 * fragment list, while getPageTitle reads the titles array at the same index. setData replaces
 * only the titles, so the set of pages stays fixed while their labels, such as counts, change.
 */
package com.dorronor.shbbiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over pages with tab titles for a TabLayout; titles[i] names fragments.get(i).
 */
public class OrderListFragmentAdapter extends FragmentPagerAdapter {

    private CharSequence[] titles;
    private List<Fragment> fragments;

    public OrderListFragmentAdapter(FragmentManager fm, CharSequence[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * 更新标题（如带上订单数），调用后需 notifyDataSetChanged
     */
    public void setData(CharSequence[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least getCount() entries. A shorter array throws
        // ArrayIndexOutOfBoundsException when the TabLayout asks for a missing label.
        return titles[position];
    }
}
