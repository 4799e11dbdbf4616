/*
 * Hosts a three-page pager of order fragments, with daichuli, lishidan and yudingdan headers and a
 * sousuo entry that opens the search screen. Header clicks and RefreshEvent messages both move the
 * pager without animation and call checked. checked enlarges the selected header and shows its
 * underline, and the page change listener also calls it when a page is selected. initData needs
 * the views bound in onCreateView, so it runs from onActivityCreated. The fragment list outlives
 * view recreation and is handed out by getmFragmentList.
 */
package com.dorronor.shbbiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.OrderSearchActivity;
import com.dorronor.shbbiz.adapter.OrderFragmentAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewTotalFragment extends BaseFragment {
    @BindView(R.id.view_page)
    NoSlideViewPager viewPage;
    @BindView(R.id.daichuli)
    TextView daichuli;
    @BindView(R.id.lishidan)
    TextView lishidan;
    @BindView(R.id.yudingdan)
    TextView yudingdan;
    @BindView(R.id.heng1)
    View heng1;
    @BindView(R.id.heng2)
    View heng2;
    @BindView(R.id.heng3)
    View heng3;
    @BindView(R.id.sousuo)
    RelativeLayout sousuo;
    /**
     * Pages in pager order: index 0 is OrderMangerFragment, 1 is HistoryOrderFragment and 2 is
     * NewYuDingDanFragment. checked and onClick use the same indices.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderFragmentAdapter mFragmentAdapter;

    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.fragment_new_total, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so RefreshEvent is only received
        // while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // initData runs on every onActivityCreated, so the three fragments are added only once;
        // a recreated view's pager finds the same pages again in the child fragment manager.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(new OrderMangerFragment());
            mFragmentList.add(new HistoryOrderFragment());
            mFragmentList.add(new NewYuDingDanFragment());
        }
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // A limit of 4 exceeds the three pages, so no page is torn down when it leaves the screen.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                p = i;
                checked(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });
        // The page and its header style are set together, so the screen opens on page 0, also
        // after the view is recreated.
        viewPage.setCurrentItem(0, false);
        checked(0);

    }

    /**
     * Restyles the headers for page index p. The matching header gets text size 20 and a visible
     * underline. The other two get size 16 and INVISIBLE underlines, which keep their layout
     * space. Any p outside 0 to 2 changes nothing.
     */
    public void checked(int p) {
        if (p == 0) {
            daichuli.setTextSize(20);
            lishidan.setTextSize(16);
            yudingdan.setTextSize(16);
            heng1.setVisibility(View.VISIBLE);
            heng2.setVisibility(View.INVISIBLE);
            heng3.setVisibility(View.INVISIBLE);

        }
        if (p == 1) {
            daichuli.setTextSize(16);
            lishidan.setTextSize(20);
            yudingdan.setTextSize(16);
            heng1.setVisibility(View.INVISIBLE);
            heng2.setVisibility(View.VISIBLE);
            heng3.setVisibility(View.INVISIBLE);
        }
        if (p == 2) {
            daichuli.setTextSize(16);
            lishidan.setTextSize(16);
            yudingdan.setTextSize(20);
            heng1.setVisibility(View.INVISIBLE);
            heng2.setVisibility(View.INVISIBLE);
            heng3.setVisibility(View.VISIBLE);
        }


    }

    int p = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!mFragmentList.isEmpty()) {
            mFragmentList.get(0).onHiddenChanged(hidden);
        }
    }


    @OnClick({R.id.daichuli, R.id.lishidan, R.id.yudingdan, R.id.sousuo})
    public void onClick(View view) {
        // Example: a tap on lishidan shows page 1 and calls checked(1). A tap on sousuo only opens
        // OrderSearchActivity and leaves the pager as it is.
        switch (view.getId()) {
            case R.id.daichuli:
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.lishidan:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.yudingdan:
                viewPage.setCurrentItem(2, false);
                checked(2);//预定单
                break;
            case R.id.sousuo:
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderSearchActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * Any message other than "newyuding_order" is ignored. That one selects page 2 just as a tap
     * on yudingdan would.
     */
    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        if (event.getmMsg().equals("newyuding_order")) {
            //这里切换到预定订单
            viewPage.setCurrentItem(2, false);
            checked(2);
        }


    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
