/*
 * Customer management screen with two swipeable tabs, one for customers who placed orders and one
 * for fans. initData builds the title array and the fragment list in matching order and hands both
 * to a single pager adapter. It then links the tab layout to the pager so the tabs follow the
 * pages.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.OrderListFragmentAdapter;
import com.dorronor.shbbiz.fragment.FansFragment;
import com.dorronor.shbbiz.fragment.OrderCustomerFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerManagerActivity extends BaseActivity {
    TextView titleName;
    TabLayout tableLayout;
    ViewPager viewPager;
    CharSequence[] titles;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderListFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(getString(R.string.客户管理));
        // titles and mFragmentList are matched by index: index 0 is ordering customers and index 1
        // is fans. Adding a tab means adding to both.
        titles = new CharSequence[]{getString(R.string.下单客户), getString(R.string.我的粉丝)};
        mFragmentList.add(new OrderCustomerFragment());
        mFragmentList.add(new FansFragment());
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // A limit of 1 keeps one page on each side alive, so with two pages both fragments stay
        // loaded while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        // Called after setAdapter so the tabs are created from the two pages already set.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Only title_back is wired to this method, and tapping it closes the screen.
     */
    public void onClick(View view) {
        if (view.getId() == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        }
    }
}
