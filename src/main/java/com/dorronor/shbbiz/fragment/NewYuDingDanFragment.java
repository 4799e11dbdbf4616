/*
 * Builds nine tab titles and nine WaiMaiOrderListFragment pages in the same order, then shows them
 * in a pager tied to a tab strip. Pages 0 and 1 carry no date, and the second of them gets a last
 * argument of 1. Pages 2 to 8 each carry one day, starting from today, as a yyyy-MM-dd string.
 */
package com.dorronor.shbbiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.OrderListFragmentAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NewYuDingDanFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    private List<Fragment> mFragmentList;
    private String[] titles;
    private OrderListFragmentAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_yudingdan, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        titles = new String[9];
        titles[0] = getString(R.string.全部);
        titles[1] = getString(R.string.即将到时);
        // Titles 2 and 3 are fixed strings, so the numeric titles start two days ahead. If today
        // is the 10th, titles 4 to 8 show 12, 13, 14, 15 and 16.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        int i = 2;
        for (i = 2; i < titles.length; i++) {
            if (i == 2) {
                titles[i] = getString(R.string.今日);
            } else if (i == 3) {
                titles[i] = getString(R.string.明日);
            } else {
                titles[i] = getString(R.string.day_format, calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        // Page dates come from this separate calendar in the GMT+08:00 zone, not from the one used
        // for the titles.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        cal.setTime(new Date());

        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, null));
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null, 1));
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Seven dates fill pages 2 to 8. Title and page indices match, so title 4 labels the page
        // for today plus two days.
        for (i = 0; i < 7; i++) {
            String time = mSimpleDateFormat.format(cal.getTime());
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, time, null));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        mAdapter = new OrderListFragmentAdapter(getChildFragmentManager(), titles, mFragmentList);
        viewPage.setAdapter(mAdapter);
        // With a limit of 1, only the neighbours of the current page are kept. setupWithViewPager
        // then makes one tab per adapter page, titled by the adapter.
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);

    }
}
