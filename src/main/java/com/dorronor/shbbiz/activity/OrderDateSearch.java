/*
 * Shows one date's orders split into a completed tab and a cancelled tab, with the date as the
 * title. onCreate binds the views, then initData reads the "date" extra and gives it to two
 * fragments. initData also passes the fragments and the tab titles to a pager adapter that is
 * linked to the tab layout. It then posts the date to a count endpoint, and on success the titles
 * array shared with the adapter is rewritten with the counts and the adapter is refreshed.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.OrderListFragmentAdapter;
import com.dorronor.shbbiz.fragment.SearchCancelFragment;
import com.dorronor.shbbiz.fragment.SearchCompletedFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDateSearch extends BaseActivity {
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderListFragmentAdapter mAdapter;
    /**
     * Index 0 is the completed label and index 1 the cancelled label, in the same order as
     * mFragmentList.
     */
    CharSequence[] titles;
    TabLayout tableLayout;
    ViewPager viewPager;
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_date);
        // Binding must happen before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        //获取日期
        String date=getIntent().getStringExtra("date");
        titles=new CharSequence[]{getString(R.string.已完成),getString(R.string.已取消)};
        titleName.setText(date);
        //fragment定义
        Bundle bundle01 = new Bundle();
        // Each fragment gets its own bundle with the date under the key "date".
        bundle01.putString("date",date);
        SearchCompletedFragment searchCompletedFragment = new SearchCompletedFragment();
        searchCompletedFragment.setArguments(bundle01);

        Bundle bundle02 = new Bundle();
        bundle02.putString("date",date);
        SearchCancelFragment searchCancelFragment = new SearchCancelFragment();
        searchCancelFragment.setArguments(bundle02);

        // The order of these adds must match the titles array, or the tabs would be labelled
        // wrongly.
        mFragmentList.add(searchCompletedFragment);
        mFragmentList.add(searchCancelFragment);
        //Fragment 适配器
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(),titles,mFragmentList);
        viewPager.setAdapter(mAdapter);
        // The tab layout takes its tab text from the adapter, and MODE_FIXED divides the width
        // evenly between the two tabs.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        // This runs after the adapter is set because the success callback uses mAdapter.
        request("biz/waimai/order/total_count",date);//申请订单总数.

    }

    public void onClick(View view) {
        // Only the back view's click is handled; any other id is ignored.
        if (view.getId() == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        }
    }
    /**
     * 申请订单总数.
     */
    public void request(String stype, final String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", date);
        } catch (JSONException e) {
            // The request is still sent even if the date could not be put.
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(stype, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // If complete_count is 5 and cancel_count is 2, the titles become the completed
                // label plus "(5)" and the cancelled label plus "(2)".
                Data data = response.data;
                titles[0]=getString(R.string.已完成)+"("+data.complete_count+")";
                titles[1]=getString(R.string.已取消)+"("+data.cancel_count+")";
                // Setting the data and then notifying makes the linked tab layout re-read the
                // titles.
                mAdapter.setData(titles);
                mAdapter.notifyDataSetChanged();
            }

            // On failure the tabs keep their plain labels without counts.
            @Override
            public void onFailure(int code, String message) {
            }

        });
    }

}
