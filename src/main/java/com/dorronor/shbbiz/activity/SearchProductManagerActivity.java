/*
 * Runs a product search screen. The typed title is sent page by page to the product list endpoint,
 * and the results fill a list that can switch into a batch mode for changing shelf status. A
 * search, or an OK result from the add or edit screen, starts a refresh: onRefresh resets pageNum
 * to 1, load-more raises it, and requestData's reply replaces or appends the adapter data and
 * mirrors it in allItems. Row actions come back through the adapter's change listener, while the
 * batch button gathers the checked rows' ids; either way requestShelve sends a status and then
 * reloads from page one.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.ProductManagerAdapter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.widget.ClearEditText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductManagerActivity extends BaseActivity {
    /**
     * Request code shared by the add and edit screens; a RESULT_OK reply under it reloads the
     * list.
     */
    public static final int REQUEST_PRODUCT = 202;
    private ProductManagerAdapter adapter;
    boolean isAllselected = false;
    /**
     * Every item loaded since the last page-one reply, in list order; the checkbox handlers use
     * its size and index it by list position.
     */
    private List<Item> allItems;
    /**
     * Page of the latest list request, starting at 1; the reply callbacks read this field, not
     * their argument, to choose between replacing and appending.
     */
    int pageNum = 1;
    List<Item> items = new ArrayList<>();
    /**
     * Shelf state the batch button works against: "0" makes it send status "1", and any other
     * value makes it send "0".
     */
    public String shelve = "1";
    int position = 0;
    /**
     * Last trimmed search text; every list request sends it.
     */
    private String title;
    TextView titleRight;
    LinearLayout llBottomOne;
    ImageView ivSelectBg;
    LinearLayout llAllSelect;
    LinearLayout llGroupStatus;
    LinearLayout llBottomTwo;
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    TextView tvShelveStatus;
    ClearEditText etOrderNum;
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_manager);
        ButterKnife.bind(this);
        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        titleRight.setText(R.string.取消);
        llNoData.setVisibility(View.VISIBLE);
        allItems = new ArrayList<>();
        adapter = new ProductManagerAdapter(this);
        listView.setAdapter(adapter);

        adapter.setChangeListener(new ProductManagerAdapter.OnChangeListener() {
            @Override
            public void change(String types, int pos) {
                Intent intent = new Intent();
                // pos indexes the adapter's current data, which holds the same rows as allItems.
                Item item = (Item) adapter.getDatas().get(pos);
                if ("off_shelf".equals(types)) {
                    requestShelve("biz/waimai/product/product/batch_status", "0", item.product_id);

                } else if ("on_shelf".equals(types)) {
                    requestShelve("biz/waimai/product/product/batch_status", "1", item.product_id);

                } else if ("repair".equals(types)) {
                    intent.setClass(SearchProductManagerActivity.this, AddOutDeliverProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    intent.putExtras(bundle);
                    intent.putExtra("types", "repair");
                    startActivityForResult(intent, REQUEST_PRODUCT);
                } else if ("add_spec".equals(types)) {
                    intent.setClass(SearchProductManagerActivity.this, SpecificationActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                } else if ("add_attr".equals(types)) {
                    intent.setClass(SearchProductManagerActivity.this, AddAttributeActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                }
            }
        });
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and then checks or unchecks every loaded row to match
                // it.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < allItems.size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < allItems.size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Recounts the true entries after each tap. With 3 rows loaded and all 3 checked,
                // selectNum 3 equals allItems.size() and the select-all icon turns on; unchecking
                // one gives 2 and turns it off.
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                int selectNum = 0;
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        selectNum = selectNum + 1;
                    }
                }
                if (selectNum == allItems.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        final SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        //加载更多
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Every pull, and every startRefresh call in this class, restarts at page 1 with
                // the current search text.
                pageNum = 1;
                requestData("biz/waimai/product/product/items", title, pageNum, false);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Each load-more asks for the next page. A failure lowers pageNum again, so a
                // failed load asks for that page the next time.
                pageNum = pageNum + 1;
                requestData("biz/waimai/product/product/items", title, pageNum, false);
            }
        });
        // With auto load-more on, reaching the end of the list asks for the next page without a
        // pull.
        refreshLayout.setAutoLoadMore(true);
        llGroupStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> datas = adapter.getDatas();
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                // Builds a comma-separated id list back to front: checked ids 12 then 34 give
                // "12," and then "34,12,", and the substring below drops the trailing comma to
                // send "34,12".
                String pos = "";
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        // the sparse array index is not the list position; use its key
                        Item get = allItems.get(checkedItemPositions.keyAt(i));
                        pos = get.product_id + "," + pos;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", pos);
                // An empty string means no row was checked, so only a message is shown and nothing
                // is sent.
                if (TextUtils.isEmpty(pos)) {
                    ToastUtil.show(SearchProductManagerActivity.this, getString(R.string.没有选中需要上下架的));
                } else {
                    if ("0".equals(shelve)) {
                        requestShelve("biz/waimai/product/product/batch_status", "1", pos.substring(0, pos.length() - 1));

                    } else {

                        requestShelve("biz/waimai/product/product/batch_status", "0", pos.substring(0, pos.length() - 1));
                    }
                }

            }
        });
        etOrderNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Hides the soft keyboard as soon as the search key is pressed.
                        InputMethodManager imm = (InputMethodManager) etOrderNum.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        title = etOrderNum.getText().toString().trim();
                        // An empty search only shows a message; otherwise startRefresh runs
                        // onRefresh, which requests page 1 with this title.
                        if (TextUtils.isEmpty(title)) {
                            ToastUtil.show(SearchProductManagerActivity.this, R.string.请输入商品名称);
                        } else {
                            refreshLayout.startRefresh();
                        }
                        // Returning true marks the search action as handled; other editor actions
                        // return false and get default handling.
                        return true;
                }
                return false;
            }
        });
    }


    /**
     * Posts title and page as a JSON body. isShow only decides whether a progress dialog opens,
     * and every call in this class passes false.
     */
    public void requestData(String api, String title, int pageNum, boolean isShow) {
        JSONObject request = new JSONObject();
        try {
            request.put("title", title);
            request.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String str = request.toString();
        if (isShow) {
            ProgressDialogUtil.showProgressDialog(SearchProductManagerActivity.this);

        }
        Log.e("xxxxxstr", str);
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(final BizResponse response) {
                // Both finish calls run on each reply, so whichever indicator started the request
                // stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = response.data;
                items = data.items;
                // At 1 the reply replaces the data and leaves batch mode; above 1 the new page is
                // appended after the current rows.
                if (SearchProductManagerActivity.this.pageNum == 1) {
                    showNoManager();
                    allItems.clear();
                    // Setting the adapter again clears the list's checked positions, so no old
                    // checks carry over to the new rows.
                    listView.setAdapter(adapter);
                    adapter.setDatas(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(items);
                    adapter.notifyDataSetChanged();
                }
                // allItems, cleared above for page one, receives the same items as the adapter, so
                // positions in both lists match.
                allItems.addAll(items);
                // total_count is compared as text, so only the exact string "0" shows the empty
                // view.
                if ("0".equals(response.data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(final int errorCode, final String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                ProgressDialogUtil.dismiss();
                // Steps the page back only when the failed page is above 1 and is still the newest
                // request. Failing on page 3 moves the field from 3 to 2, while a failure after a
                // refresh has reset it to 1 leaves it alone.
                if (pageNum > 1 && SearchProductManagerActivity.this.pageNum == pageNum) {
                    SearchProductManagerActivity.this.pageNum--;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add and edit screens are started for a result; the spec and attribute screens
        // never cause a reload here.
        if (requestCode == REQUEST_PRODUCT && resultCode == RESULT_OK) {
            refreshLayout.startRefresh();
        }
    }

    /**
     * Sends the status and the comma-separated ids with a progress dialog. On success it reloads
     * from page one and shows a message; on failure it only closes the dialog.
     */
    public void requestShelve(String api, String status, String ids) {
        JSONObject request = new JSONObject();
        try {
            request.put("status", status);
            request.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String str = request.toString();
        ProgressDialogUtil.showProgressDialog(SearchProductManagerActivity.this);
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(final BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Reset before startRefresh, so the refresh reply takes the page-one path that
                // replaces the list.
                pageNum = 1;
                refreshLayout.startRefresh();
                ToastUtil.show(SearchProductManagerActivity.this, getString(R.string.修改成功));
            }

            @Override
            public void onFailure(final int errorCode, final String msg) {
                ProgressDialogUtil.dismiss();

            }
        });
    }

    /**
     * Click handler for the views bound in bind; it dispatches by view id.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.iv_back:
                finish();
                break;
            case R.id.ll_product_manager:
                // Enters manage mode: the adapter shows row checkboxes, and the batch button is
                // labelled from shelve before showManager swaps the bottom bars.
                adapter.setCheckboxStatus(true);
                adapter.notifyDataSetChanged();
                if ("0".equals(shelve)) {
                    tvShelveStatus.setText(R.string.上架);
                } else {
                    tvShelveStatus.setText(R.string.下架);
                }
                showManager();
                break;
            case R.id.ll_add_product:
                intent.setClass(SearchProductManagerActivity.this, AddOutDeliverProductActivity.class);
                intent.putExtra("types", "add");
                startActivityForResult(intent, REQUEST_PRODUCT);

                break;
            // The right title button, visible only in manage mode, leaves it.
            case com.kuaidian.waimaibiz.R.id.right_tv:
                showNoManager();
                break;
            default:
                break;
        }

    }

    /**
     * Leaves manage mode: refresh and load-more come back on, checkboxes are hidden, the first
     * bottom bar shows and the right title button hides. Each page-one reply also calls this.
     */
    public void showNoManager() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        titleRight.setVisibility(View.INVISIBLE);
    }

    public void showManager() {
        // Entering manage mode always starts with select-all off and its icon unchecked.
        if (isAllselected) {
            isAllselected = !isAllselected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Item> datas = adapter.getDatas();
        // Unchecks every row the adapter holds, so no earlier selection is carried into the batch
        // action.
        for (int i = 0; i < datas.size(); i++) {
            listView.setItemChecked(i, false);
        }
        // With pull and load-more off, no new page can replace or extend the rows while checks are
        // being made.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
