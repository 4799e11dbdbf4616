/*
 * Hosts the order list screen: a fixed tab strip over a pager with three child pages for
 * in-progress, completed and cancelled orders. onCreateView inflates and binds the view.
 * onActivityCreated then builds the pages and adapter, which needs the bound tableLayout and
 * viewPager. When the fragment becomes visible again it posts a refresh event keyed by the
 * selected tab, and its click handler opens the search or filter screen.
 */
package com.dorronor.shbbiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.FilterActivity;
import com.dorronor.shbbiz.activity.OrderSearchActivity;
import com.dorronor.shbbiz.adapter.OrderListFragmentAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseFragment {

    /**
     * Set by the generated binder and cleared on unbind.
     */
    TabLayout tableLayout;
    ViewPager viewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderListFragmentAdapter mAdapter;
    /**
     * Tab titles pair by index with the pages added in initData, so their order must match:
     * progress, completed, cancelled.
     */
    CharSequence[] titles = new CharSequence[]{"进行中", "已完成", "已取消"};
    private static final int REQUEST_CODE_FILTER = 18;

    int year, month, day;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        // Views and click listeners are wired by OrderListFragment$$ViewBinder
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        mFragmentList.add(new ToOrderFragment());
        mFragmentList.add(new CompletedFragment());
        mFragmentList.add(new CancelFragment());
        mAdapter = new OrderListFragmentAdapter(getChildFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so all three pages stay created
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are populated from the pager's adapter, so this must follow setAdapter.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Ask the list on the selected tab to reload
            int position = tableLayout.getSelectedTabPosition();
            // The event tag is "l" followed by the tab index, e.g. "l1" when the completed tab is
            // selected.
            EventBus.getDefault().post(new RefreshEvent("l"+position));
        }
    }

    public void onClick(View view) {
        Intent data = new Intent();
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.tv_order_num:
                data.setClass(getActivity(), OrderSearchActivity.class);
                startActivity(data);
                break;
            case com.kuaidian.waimaibiz.R.id.tv_filter:
                Intent intent = new Intent(getContext(), FilterActivity.class);
                // The request code lets a result from the filter screen be told apart from other
                // results.
                startActivityForResult(intent, REQUEST_CODE_FILTER);
                break;
        }
    }
}
