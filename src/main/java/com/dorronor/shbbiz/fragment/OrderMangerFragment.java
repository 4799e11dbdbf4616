/*
 * Shows five order lists in a pager under five clickable header layouts, keeping header highlight,
 * count labels and the current page in step. ButterKnife binding and EventBus registration happen
 * in onCreateView and are undone in onDestroyView, so view fields are usable and events arrive
 * only in between. Header taps, page changes and incoming RefreshEvent messages all end in
 * setCurrentItem plus checked, and p records the selected page. Order-count maps arriving on the
 * bus fill the count labels. Showing the fragment again posts the current page index, which leads
 * back to refreshNewOrder on that page.
 */
package com.dorronor.shbbiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AdvanceOrderActivity;
import com.dorronor.shbbiz.activity.MessageManagerActivity;
import com.dorronor.shbbiz.activity.SendOrderListActivity;
import com.dorronor.shbbiz.adapter.OrderFragmentAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.NoSlideViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMangerFragment extends BaseFragment {

    /**
     * Index of the selected page, 0 to 4; set by onPageSelected and read when posting and matching
     * refresh events.
     */
    int p=0;
    /**
     * Kept across view recreation because the fragment instance outlives its view; page i here
     * matches header i in checked.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Returns the list itself, not a copy.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    TextView titleName;
    ImageView ivScan;
    TextView rightTv;
    TextView rightSecondTv;
    TextView tvReceiveNum;
    TextView tvSendOrderNum;
    TextView tvTakeOrderNum;
    TextView tvReminderOrderNum;
    TextView tvBackOrderNum;
    ImageView ivReadPoint;
    CircleImageView dian1;
    CircleImageView dian2;
    CircleImageView dian3;
    CircleImageView dian4;
    CircleImageView dian5;
    TextView daichuli;
    TextView lishidan;
    TextView yudingdan;
    /**
     * Set in onCreateView and used in onDestroyView; the shown unbinder throws if unbind runs
     * twice.
     */
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the XML root are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, view);
        // Registering only after binding means no subscriber method can run against unbound view
        // fields.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * EventBus delivers any posted HashMap<String, String> here, matching on the parameter type.
     */
    @Subscribe
    public void onOrderCountChange(HashMap<String, String> map) {
        // Example: a map with wait_jiedan "7" and no wait_pei key shows 7 in the first label and 0
        // in the second.
        tvReceiveNum.setText(validateOrderCount(map.get("wait_jiedan")));
        tvSendOrderNum.setText(validateOrderCount(map.get("wait_pei")));
        tvTakeOrderNum.setText(validateOrderCount(map.get("wait_ziti")));
        tvReminderOrderNum.setText(validateOrderCount(map.get("cui")));
        tvBackOrderNum.setText(validateOrderCount(map.get("refund")));
        // Only the yuding count drives a dot rather than a label: above zero shows ivReadPoint,
        // while zero or less hides it and frees its space with GONE.
        Integer integer = Utils.parseInt(map.get("yuding"));
        if (integer > 0) {
            ivReadPoint.setVisibility(View.VISIBLE);
        } else {
            ivReadPoint.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty count becomes "0"; any other text, even non-numeric text, is shown as given.
     */
    private String validateOrderCount(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
    }


    private OrderFragmentAdapter mFragmentAdapter;
    /**
     * Bound by the view binder and also exposed through getViewPage and setViewPage.
     */
    NoSlideViewPager viewPage;

    LinearLayout llReceiveOrder;
    LinearLayout llSendOrder;
    LinearLayout llTakeOrder;
    LinearLayout llReminderOrder;
    LinearLayout llBackOrder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which initData needs.
        initData();
    }

    /**
     * Runs from onActivityCreated, again for a recreated view; the pages are added only the first
     * time. The view fields must already be bound by onCreateView, or every call here fails on null.
     */
    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_message);
        rightTv.setText(R.string.录单);
        // The binder gives rightTv no listener, so its click action is set here.
        rightTv.setOnClickListener(v -> startActivity(new Intent(getActivity(), SendOrderListActivity.class)));
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        // This guard keeps a recreated view from adding a second set of five pages to the retained
        // list.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(18, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(19, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(20, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(21, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(22, null, null));
        }
        // A new adapter is made each time on the child fragment manager, so the pages belong to
        // this fragment.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(),
                mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // With five pages, a limit of 4 keeps every page alive whichever one is showing, so
        // switching pages does not recreate them.
        viewPage.setOffscreenPageLimit(4);
        // The listener goes on the pager of the current view; after view recreation the new pager
        // gets its own.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager also calls this from setCurrentItem when the page actually changes, so
                // p follows header taps and bus events as well.
                p=position;
                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts on page 0 without animation and highlights header 0 directly, because selecting
        // the page that is already current fires no onPageSelected.
        viewPage.setCurrentItem(0,false);
        checked(0);

    }

    /**
     * Gives the header at position bg_new_dantou and the other four bg_new_dantou1, and shows only
     * the matching dian view; INVISIBLE keeps the others' space. A position outside 0 to 4 changes
     * nothing.
     */
    public void checked(int position) {
        if (position == 0) {
            llReceiveOrder.setBackgroundResource(R.drawable.bg_new_dantou);
            llSendOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llTakeOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llReminderOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llBackOrder.setBackgroundResource(R.drawable.bg_new_dantou1);

            dian1.setVisibility(View.VISIBLE);
            dian2.setVisibility(View.INVISIBLE);
            dian3.setVisibility(View.INVISIBLE);
            dian4.setVisibility(View.INVISIBLE);
            dian5.setVisibility(View.INVISIBLE);
        }
        if (position == 1) {
            llReceiveOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llSendOrder.setBackgroundResource(R.drawable.bg_new_dantou);
            llTakeOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llReminderOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llBackOrder.setBackgroundResource(R.drawable.bg_new_dantou1);

            dian1.setVisibility(View.INVISIBLE);
            dian2.setVisibility(View.VISIBLE);
            dian3.setVisibility(View.INVISIBLE);
            dian4.setVisibility(View.INVISIBLE);
            dian5.setVisibility(View.INVISIBLE);
        }
        if (position == 2) {
            llReceiveOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llSendOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llTakeOrder.setBackgroundResource(R.drawable.bg_new_dantou);
            llReminderOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llBackOrder.setBackgroundResource(R.drawable.bg_new_dantou1);

            dian1.setVisibility(View.INVISIBLE);
            dian2.setVisibility(View.INVISIBLE);
            dian3.setVisibility(View.VISIBLE);
            dian4.setVisibility(View.INVISIBLE);
            dian5.setVisibility(View.INVISIBLE);

        }
        if (position == 3) {
            llReceiveOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llSendOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llTakeOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llReminderOrder.setBackgroundResource(R.drawable.bg_new_dantou);
            llBackOrder.setBackgroundResource(R.drawable.bg_new_dantou1);

            dian1.setVisibility(View.INVISIBLE);
            dian2.setVisibility(View.INVISIBLE);
            dian3.setVisibility(View.INVISIBLE);
            dian4.setVisibility(View.VISIBLE);
            dian5.setVisibility(View.INVISIBLE);
        }
        if (position == 4) {
            llReceiveOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llSendOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llTakeOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llReminderOrder.setBackgroundResource(R.drawable.bg_new_dantou1);
            llBackOrder.setBackgroundResource(R.drawable.bg_new_dantou);

            dian1.setVisibility(View.INVISIBLE);
            dian2.setVisibility(View.INVISIBLE);
            dian3.setVisibility(View.INVISIBLE);
            dian4.setVisibility(View.INVISIBLE);
            dian5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the posted index reaches this fragment's own
        // onMessageEvent, which refreshes page p; for example, p = 3 posts "3".
        if(!hidden) {
            EventBus.getDefault().post(new RefreshEvent(""+p));
        }

    }

    /**
     * Target of every binder listener: header clicks jump without animation and re-highlight,
     * while the two title views open other screens.
     */
    public void onClick(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.right_second_tv:
                intent.setClass(getActivity(),
                        AdvanceOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receive_order:
                viewPage.setCurrentItem(0,false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1,false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2,false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3,false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4,false);
                checked(4);
                break;
            // title_back comes from a different R class than the other ids; it is the view bound
            // to ivScan.
            case com.kuaidian.waimaibiz.R.id.title_back:
                intent.setClass(getActivity(),
                        MessageManagerActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops events from reaching view fields that unbind is about
        // to null.
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
    // Each test below runs on its own rather than as else-if; a message that matches none of them
    // does nothing.
    if (event.getmMsg().equals("new_jiedanhouxu")) {
        viewPage.setCurrentItem(1,false);
        checked(1);
    }
        // new_remain reloads page 0 whichever page is showing.
        if (event.getmMsg().equals("new_remain")) {

            Fragment page = mFragmentList.get(0);
            if (page != null && page instanceof WaiMaiOrderListFragment) {
                ((WaiMaiOrderListFragment) page).refreshNewOrder();
            }

        }
        // Example: with p = 2, the message "2", as posted by onHiddenChanged, reloads page 2.
        if (event.getmMsg().equals(String.valueOf(p)) && mFragmentList.get(p) instanceof WaiMaiOrderListFragment) {
            ((WaiMaiOrderListFragment) mFragmentList.get(p)).refreshNewOrder();
        }
        // This and the next two tests jump to pages 0, 3 and 4 and re-highlight the header; they
        // do not reload the page.
        if (event.getmMsg().equals("newnew_order")) {
            viewPage.setCurrentItem(0,false);
            checked(0);
        }
        if (event.getmMsg().equals("newcui_order")) {
            viewPage.setCurrentItem(3,false);
            checked(3);
        }
        if (event.getmMsg().equals("newtui_order")) {
            viewPage.setCurrentItem(4,false);
            checked(4);
        }
    }

    /**
     * A public entry point for callers outside the bus; it always targets page 0, not the selected
     * page.
     */
    public void refreshNewOrder() {
        Fragment page = mFragmentList.get(0);
        if (page != null && page instanceof WaiMaiOrderListFragment) {
            ((WaiMaiOrderListFragment) page).refreshNewOrder();
        }
    }
}
