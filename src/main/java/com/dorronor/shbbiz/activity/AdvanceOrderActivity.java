/*
 * Shows advance orders in nine tabs: all, a second filter list, then one tab per day from today
 * through six days ahead. initData builds the tab titles and the list fragments as two parallel
 * arrays whose indexes must line up, and hands both to OrderListFragmentAdapter. TabLayout then
 * takes its tabs from the pager.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.OrderListFragmentAdapter;
import com.dorronor.shbbiz.fragment.WaiMaiOrderListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AdvanceOrderActivity extends BaseActivity {
    private static final String TAG = "AdvanceOrderActivity";

    TextView titleName;
    TabLayout tabLayout;
    ViewPager viewPage;

    private String[] titles;
    private List<Fragment> mFragmentList;
    private OrderListFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The nine titles must stay in the same order as the nine fragments added below.
        titles= new String[9];
        titles[0]=getString(R.string.全部);
        titles[1]=getString(R.string.即将到时);
        // Starting two days ahead means index 4 gets today+2, because indexes 2 and 3 use fixed
        // today and tomorrow labels and skip the increment.
        calendar.add(Calendar.DAY_OF_MONTH,2);
        for(int i=2;i<9;i++){
            if(i==2) {
                titles[i]=getString(R.string.今日);
                continue;}
            if(i==3){
                titles[i]=getString(R.string.明日);
                continue;
            }
            // Each loop step formats the day of the month and then advances one day. Example: on
            // the 10th, indexes 4 to 8 show 12, 13, 14, 15, 16.
            titles[i]=getString(R.string.day_format,calendar.get(Calendar.DATE));
            calendar.add(Calendar.DAY_OF_MONTH,1);
        }

        Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar2.setTime(new Date());

        mFragmentList = new ArrayList<>();
        // The first fragment passes no date and no third argument; the second passes 1 as its
        // third argument, pairing it with titles[1].
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, null,null));
        mFragmentList.add(WaiMaiOrderListFragment.newInstance(23,null,1));
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Seven dated fragments, today through today+6, fill indexes 2 to 8 and line up with the
        // day titles.
        for (int i = 0; i < 7; i++){
            String time1 = sdf1.format(calendar2.getTime());
            Log.e(TAG, time1);
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(23, time1,null));
            calendar2.add(Calendar.DAY_OF_MONTH, 1);
        }
        titleName.setText(R.string.预订单);
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(),titles,mFragmentList);
        viewPage.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);
    }

    public void onClick() {
        finish();
    }
}
