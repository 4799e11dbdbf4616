/*
 * Hosts four message lists in a ViewPager tied to a TabLayout and keeps each tab title showing its
 * unread count. initData builds the titles and the fragments in matching order, and the adapter
 * pairs them by index. showMessageNum later rewrites tab i from titles[i], so the titles, the
 * fragment list and the argument order must stay aligned. The tabs exist only after
 * setupWithViewPager has run.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.OrderListFragmentAdapter;
import com.dorronor.shbbiz.fragment.MessageComplainFragment;
import com.dorronor.shbbiz.fragment.MessageEvaluationFragment;
import com.dorronor.shbbiz.fragment.MessageOrderFragment;
import com.dorronor.shbbiz.fragment.MessageSystemFragment;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: order, review, complaint and system messages in four tabs; each tab title carries its
 * unread count, which the tabs report through showMessageNum after every load or read.
 */
public class MessageManagerActivity extends BaseActivity {

    TextView titleName;
    TabLayout tableLayout;
    ViewPager viewPager;
    /**
     * Titles without counts, kept so a count can be added to or removed from the same base text on
     * every update.
     */
    CharSequence[] titles;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderListFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_manager);
        titleName = findViewById(com.kuaidian.waimaibiz.R.id.title_name);
        tableLayout = findViewById(com.kuaidian.waimaibiz.R.id.tableLayout);
        viewPager = findViewById(com.kuaidian.waimaibiz.R.id.viewPager);
        findViewById(com.kuaidian.waimaibiz.R.id.title_back).setOnClickListener(v -> finish());
        initData();
    }

    private void initData() {
        titleName.setText(R.string.消息中心);
        // Same order as the message types the tabs request: 1 order, 2 review, 3 complaint, 4 system.
        titles = new CharSequence[]{getString(R.string.订单消息), getString(R.string.评价消息),
                getString(R.string.投诉消息), getString(R.string.系统消息)};
        mFragmentList.add(new MessageOrderFragment());
        mFragmentList.add(new MessageEvaluationFragment());
        mFragmentList.add(new MessageComplainFragment());
        mFragmentList.add(new MessageSystemFragment());
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all four fragments alive, the current page plus three others, so none
        // is destroyed and reloaded when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Builds the tabs from the adapter's page titles; showMessageNum depends on these tabs
        // existing.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Unread counts of the four types, as the server sends them (odrmsg_count, pijmsg_count,
     * tsumsg_count, sysmsg_count); a count of 0 shows the bare title.
     */
    public void showMessageNum(String order, String evaluation, String complain, String system) {
        // The array order matches titles and the fragment order, so counts[i] belongs to tab i.
        String[] counts = {order, evaluation, complain, system};
        for (int i = 0; i < counts.length; i++) {
            TabLayout.Tab tab = tableLayout.getTabAt(i);
            // getTabAt returns null for an index with no tab, for example before the tabs are
            // built; such a count is skipped.
            if (tab == null) {
                continue;
            }
            int count = Utils.parseInt(counts[i]);
            // For example, order "3" turns tab 0 into its title followed by "(3)". A later "0"
            // restores the plain title, so reading the messages removes the suffix.
            tab.setText(count > 0 ? titles[i] + "(" + count + ")" : titles[i]);
        }
    }
}
