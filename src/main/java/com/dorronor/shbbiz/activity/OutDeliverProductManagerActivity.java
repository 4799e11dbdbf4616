/*
 * Shows a store's product list page by page, filters it by category and by shelf status, and sorts
 * it by sales. It also switches into a batch mode where checked products are put on or taken off
 * the shelf together. Every reload goes through the refresh layout: a filter updates cateId,
 * shelve or down, then startRefresh fires onRefresh, which calls requestData, and its success
 * callback replaces or appends adapter data depending on pageNum. Categories arrive from
 * requestCate into shopCateData, where slot 0 is the "all" entry. Single and batch shelf changes
 * both go through requestShelve, which reloads from page 1 on success.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.ClassifyPopLeftAdapter;
import com.dorronor.shbbiz.adapter.ClassifyPopRightAdapter;
import com.dorronor.shbbiz.adapter.OrderByPopAdapter;
import com.dorronor.shbbiz.adapter.ProductManagerAdapter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.widget.MyPopupWindow;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OutDeliverProductManagerActivity extends BaseActivity {
    @BindView(com.kuaidian.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(com.kuaidian.waimaibiz.R.id.right_tv)
    TextView titleRight;

    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;

    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_sale)
    ImageView ivSale;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.orderby)
    TextView orderby;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;

    /**
     * Mirrors the select-all checkbox image. It is kept in step by the select-all click, by each
     * row click and by showManager, which clears it.
     */
    boolean isAllselected = false;
    /**
     * The page the next request asks for. A value of 1 makes a successful response replace the
     * list rather than extend it; onRefresh resets it and onLoadMore increments it.
     */
    int pageNum = 1;
    List<Item> items = new ArrayList<>();
    /**
     * Toggled by the sales sort button: true pairs with down "0", false with down "1".
     */
    public boolean orderDown = true;
    List<String> orderbyData = new ArrayList<>();
    /**
     * Sent as cate_id. The empty string stands for every category, and it is set either from a
     * left-list category with no children or from a right-list child.
     */
    String cateId = "";

    private FrameLayout mFrDiss;

    /**
     * Sent as the "sales" parameter of the list request, and flipped between "0" and "1" together
     * with orderDown.
     */
    private String down = "0";
    /**
     * Sent as the list's "status" filter: "1" for the first sort-popup entry and "0" for the
     * second. It also decides whether the batch button puts products on the shelf or takes them
     * off.
     */
    public String shelve="1";

    //左右加载
    ClassifyPopRightAdapter rightAdapter;
    ClassifyPopLeftAdapter leftAdapter;
    ListView popLeftList, popRightList;
    View popView;
    OrderByPopAdapter orderByAdapter;

    ListView orderByList;
    View orderByView;
    /**
     * The children of the category picked in the left list. Right-list positions index into this
     * list, so it must be replaced whenever the right adapter's data is.
     */
    List<Childrens> shopCateChildrens = new ArrayList<>();
    /**
     * Filled by requestCate with each category's children keyed by cate_id; items whose cate_id is
     * null are skipped.
     */
    Map<String, List<Childrens>> shopCate = new HashMap<>();
    /**
     * Left-list positions index this list directly, so index 0 must stay the placeholder added in
     * initData before requestCate appends the server's categories.
     */
    List<Item> shopCateData = new ArrayList<>();


    PopupWindow orderByPop,classifyPop;
    int position = 0;
    private ProductManagerAdapter adapter;
    /**
     * Every item loaded for the current filter across all pages, in row order. Row positions from
     * the ListView's checked state index into it for the select-all count and for batch ids.
     */
    private List<Item> allItems;
    /**
     * Both this code and ADD_PRODUCT trigger a reload when the started screen returns RESULT_OK.
     */
    public static final int REQUEST_PRODUCT = 202;
    private int ADD_PRODUCT = 205;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_product_manager);
        // Binding must happen before initData, which uses every bound view field straight away.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the list, the refresh layout, both popups and all listeners, then starts the first
     * refresh and requests the categories. The popup listeners refer to classifyPop and
     * orderByPop, which are assigned later in this method; that works because the listeners only
     * run after the user taps.
     */
    private void initData() {

        titleName.setText(R.string.店铺商品管理);
        titleRight.setText(R.string.取消);
        rightSecondTv.setText(R.string.商品搜索);
        rightSecondTv.setVisibility(View.VISIBLE);
        adapter = new ProductManagerAdapter(this);

        allItems = new ArrayList<>();
        listView.setAdapter(adapter);

        // position indexes the adapter's current data. off_shelf and on_shelf send status "0" and
        // "1" with the single product_id as ids. repair opens the editor with the item serialized
        // and REQUEST_PRODUCT, so a saved edit reloads the list. add_spec and add_attr open their
        // screens without waiting for a result.
        adapter.setChangeListener(new ProductManagerAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                Item item = (Item) adapter.getDatas().get(position);
                Intent intent = new Intent();
                if ("off_shelf".equals(type)) {//下架
                    requestShelve("biz/waimai/product/product/batch_status", "0", item.product_id);
                } else if ("on_shelf".equals(type)) {//上架
                    requestShelve("biz/waimai/product/product/batch_status", "1", item.product_id);
                } else if ("repair".equals(type)) {//修改
                    intent.setClass(OutDeliverProductManagerActivity.this, AddOutDeliverProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    intent.putExtras(bundle);
                    intent.putExtra("types", "repair");
                    startActivityForResult(intent, REQUEST_PRODUCT);
                } else if ("add_spec".equals(type)) {//添加规格
                    intent.setClass(OutDeliverProductManagerActivity.this, SpecificationActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                } else if ("add_attr".equals(type)) {//添加属性
                    intent.setClass(OutDeliverProductManagerActivity.this, AddAttributeActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                }
            }
        });
        // Checked state lives in the ListView, not in the items. Toggling checks or unchecks rows
        // 0 to allItems.size() - 1 and swaps the checkbox image to match.
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sparse array can keep false entries for rows that were unchecked, so only
                // true values are counted. With 3 loaded items and all 3 checked, num is 3 and
                // select-all turns on; unchecking one gives 2 and turns it off.
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                int num = 0;
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        num++;
                    }
                }
                if (num == allItems.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView footer = new LoadingView(this);
        refreshLayout.setBottomView(footer);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts at page 1, so the success callback replaces
                // the list and clears allItems.
                pageNum = 1;

                requestData("biz/waimai/product/product/items", cateId, shelve, down, pageNum, false);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page number is incremented before the request, so with page 2 already loaded
                // the next load asks for page 3 and appends it.
                pageNum++;

                // showDialog is false because the refresh layout shows its own header and footer
                // progress.
                requestData("biz/waimai/product/product/items", cateId, shelve, down, pageNum, false);
            }
        });

        refreshLayout.setAutoLoadMore(true);
        // This first programmatic refresh runs onRefresh and loads page 1 with the default
        // filters: all categories, status "1", sales "0".
        refreshLayout.startRefresh();

        //分类
        popView = LayoutInflater.from(this).inflate(R.layout.popup_choose_classify, null);
        mFrDiss = popView.findViewById(R.id.fl_dimess);
        popLeftList = popView.findViewById(R.id.left_list);
        popRightList = popView.findViewById(R.id.right_list);
        leftAdapter = new ClassifyPopLeftAdapter(this);
        popLeftList.setAdapter(leftAdapter);

        // The placeholder keeps position 0 as the "all" row, so the server's categories start at
        // index 1 in both the list and the adapter.
        shopCateData.add(new Item());
        popLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing "all" clears the category filter, empties the right list and closes the
                // popup.
                if (position == 0) {
                    cateId = "";

                    pageNum = 1;

                    refreshLayout.startRefresh();
                    classify.setText(getString(R.string.全部));
                    ArrayList<Childrens> list = new ArrayList<>();
                    rightAdapter.setData(list);

                    dismiss();
                } else {
                    rightAdapter.setData(shopCateData.get(position).childrens);
                    shopCateChildrens = shopCateData.get(position).childrens;
                    // A category whose children list is null or non-empty only shows its children
                    // on the right and leaves the popup open. Only a category whose children list
                    // exists but is empty is applied directly as the filter. For example, a
                    // category with 3 children lists them, and one with 0 children reloads with
                    // its own cate_id.
                    if (shopCateData.get(position).childrens == null || shopCateData.get(position).childrens.size() > 0) {

                    } else {

                        pageNum = 1;

                        cateId = shopCateData.get(position).cate_id;

                        classify.setText(shopCateData.get(position).title);

                        refreshLayout.startRefresh();

                        dismiss();
                    }
                }

                // The left row is highlighted in every branch, including when the popup stays open
                // to show children.
                leftAdapter.setPosition(position);
            }
        });

        rightAdapter = new ClassifyPopRightAdapter(this);
        popRightList.setAdapter(rightAdapter);
        popRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                pageNum = 1;
                // cate_id must parse as an int here, or parseInt throws a NumberFormatException
                // before the filter is applied.
                rightAdapter.setId(Integer.parseInt(shopCateChildrens.get(position).cate_id));
                cateId = shopCateChildrens.get(position).cate_id;
                refreshLayout.startRefresh();

                classify.setText(shopCateChildrens.get(position).title);
                dismiss();
            }
        });


        // Tapping the dimmed area of the category popup closes it and resets both header labels.
        mFrDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classifyPop.isShowing()) {
                    dismiss();
                }
            }
        });


        //排序
        orderbyData.add(getString(R.string.已上架));
        // The order of these two entries matters: the listener below maps position 0 to shelve "1"
        // and position 1 to shelve "0".
        orderbyData.add(getString(R.string.未上架));

        orderByView = LayoutInflater.from(this).inflate(R.layout.popup_choose_orderby, null);
        orderByList = orderByView.findViewById(R.id.orderby_list);
        orderByAdapter = new OrderByPopAdapter(this);
        orderByAdapter.setData(orderbyData);
        orderByList.setAdapter(orderByAdapter);

        orderByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                orderByAdapter.setPosition(position);
                orderByAdapter.notifyDataSetChanged();

                orderby.setText(orderbyData.get(position));


                // Positions other than 0 and 1 leave shelve unchanged; the list holds only those
                // two entries.
                switch (position) {
                    case 0:
                        shelve="1";

                        break;
                    case 1:
                        shelve="0";
                        break;
                }
                // Resetting the page is repeated by onRefresh, so the reload always replaces the
                // list under the new status.
                pageNum = 1;
                refreshLayout.startRefresh();

                orderByPopDismiss();


            }
        });
        // Both popups fill the screen, and each is shown with showAsDropDown(line) so that it
        // opens below the divider.
        orderByPop = new MyPopupWindow(orderByView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        classifyPop = new MyPopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Batch shelf change: ids come from allItems at the checked row positions. The direction
        // is the opposite of the listing's status: while shelve is "0" the checked products are
        // sent with "1", otherwise with "0".
        llGroupStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Item> selectedDatas = new ArrayList<>();
                List<Item> allDatas = adapter.getDatas();
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                String ids = "";
                // Ids are prepended with a trailing comma. Checked rows with ids 3 then 7 give
                // "7,3,", and the substring below drops the last comma to give "7,3". The index i
                // counts entries in the sparse array; keyAt(i) gives the row position.
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i)) {
                        ids = allItems.get(checkedItemPositions.keyAt(i)).product_id + "," + ids;
                    }
                }

                // With nothing checked, ids stays empty, so only a toast is shown and no request
                // is sent.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil.show(OutDeliverProductManagerActivity.this, getString(R.string.没有选中需要上下架的));
                } else {
                    if ("0".equals(shelve)) {
                        requestShelve("biz/waimai/product/product/batch_status", "1", ids.substring(0, ids.length() - 1));
                    } else {
                        requestShelve("biz/waimai/product/product/batch_status", "0", ids.substring(0, ids.length() - 1));
                    }
                }
            }
        });
        // Categories are requested only once here. The response appends after the placeholder and
        // fills the left popup list.
        requestCate("biz/waimai/product/cate/all");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add or edit reloads the list; cancelling either screen leaves the
        // loaded pages as they are.
        if (resultCode == RESULT_OK && (requestCode == ADD_PRODUCT || requestCode == REQUEST_PRODUCT)) {
            refreshLayout.startRefresh();
        }
    }

    /**
     * Sends a JSON body {cate_id, status, sales, page}. The arguments fill the request, but the
     * success callback reads the pageNum field, not page, to choose between replace and append.
     */
    public void requestData(String url, String cate_id, String status, String sales, int page, boolean showDialog) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("cate_id", cate_id);
            jo.put("status", status);
            jo.put("sales", sales);
            jo.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jo.toString();

        if (showDialog) {
            ProgressDialogUtil.showProgressDialog(this);
        }
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {


            @Override
            public void onSuccess(BizResponse object) {
                // Both indicators are stopped because one callback serves both the pull refresh
                // and load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = object.data;
                OutDeliverProductManagerActivity.this.items = data.items;

                if (pageNum == 1) {
                    allItems.clear();
                    // Page 1 also leaves batch mode through showNoManager and re-attaches the
                    // adapter before it receives the new data.
                    showNoManager();
                    listView.setAdapter(adapter);
                    adapter.setDatas(OutDeliverProductManagerActivity.this.items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(OutDeliverProductManagerActivity.this.items);
                    adapter.notifyDataSetChanged();
                }

                // allItems grows in step with the adapter's data, so a row position keeps indexing
                // the same item in both.
                allItems.addAll(OutDeliverProductManagerActivity.this.items);


            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request only stops the indicators and closes any progress dialog; the
                // list keeps what it already shows.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                ProgressDialogUtil.dismiss();
            }
        });

    }


    /**
     * Posts an empty JSON object. Server categories are appended after the placeholder, and each
     * one with a cate_id is also stored in shopCate with its children.
     */
    public void requestCate(String url) {
        JSONObject jo = new JSONObject();
        String json = jo.toString();
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse object) {

                shopCateData.addAll(object.data.items);

                for (Item item : shopCateData) {
                    if (item.cate_id != null) {
                        shopCate.put(item.cate_id, item.childrens);
                    }
                }
                leftAdapter.setData(shopCateData);

                // Starts at 1 to skip the placeholder. When the current cateId matches a top-level
                // category, its left row is highlighted and its children fill the right list; with
                // cateId "" nothing matches. Every loaded category needs a non-null cate_id for
                // equals to be called on it.
                for (int i = 1; i < shopCateData.size(); i++) {
                    if (shopCateData.get(i).cate_id.equals(cateId)) {
                        leftAdapter.setPosition(i);
                        shopCateChildrens = shopCateData.get(i).childrens;
                        rightAdapter.setData(shopCateChildrens);
                    }
                }

            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }


    /**
     * status "1" puts products on the shelf and "0" takes them off. ids is a single product_id or
     * a comma-separated list such as "7,3".
     */
    public void requestShelve(String url, String status, String ids) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("status", status);
            jo.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jo.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {


            @Override
            public void onSuccess(BizResponse object) {
                ProgressDialogUtil.dismiss();
                // On success, the list reloads from page 1 so that shelf changes show up, and in
                // batch mode the reload leaves batch mode through showNoManager.
                pageNum = 1;
                refreshLayout.startRefresh();
                ToastUtil.show(OutDeliverProductManagerActivity.this, getString(R.string.修改成功));
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * Single handler for every view bound with a click. Category and sort close each other's popup
     * before opening, so at most one is shown at a time.
     */
    @OnClick({com.kuaidian.waimaibiz.R.id.title_back, R.id.ll_add_product, R.id.ll_product_manager, R.id.ll_sale, R.id.classify_layout, R.id.orderby_layout, R.id.right_second_tv, com.kuaidian.waimaibiz.R.id.right_tv})
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_add_product:
                intent.setClass(this, AddOutDeliverProductActivity.class);
                intent.putExtra("types", "add");
                startActivityForResult(intent, ADD_PRODUCT);
                break;
            case R.id.ll_product_manager:
                // Enters batch mode: row checkboxes are shown, and the action label reads put-on
                // when the listing shows status "0" and take-off otherwise, matching the batch
                // button's direction.
                adapter.setCheckboxStatus(true);
                adapter.notifyDataSetChanged();


                if ("0".equals(shelve)) {
                    tvShelveStatus.setText(R.string.上架);
                } else {
                    tvShelveStatus.setText(R.string.下架);
                }
                showManager();
                break;
            case R.id.ll_sale:
                // The sales toggle closes both popups, flips the sort direction and reloads;
                // onRefresh sets the page back to 1.
                dismiss();
                orderByPopDismiss();
                orderDown = !orderDown;
                if (orderDown) {
                    ivSale.setImageResource(R.mipmap.arrow_down_up);
                    down = "0";
                } else {
                    ivSale.setImageResource(R.mipmap.arrow_up_down);
                    down = "1";
                }
                refreshLayout.startRefresh();
                break;
            case R.id.classify_layout:
                orderByPopDismiss();
                if (classifyPop.isShowing()) {
                    dismiss();
                } else {
                    classifyPop.showAsDropDown(line);
                    selectedView(classify);
                }
                break;
            case R.id.orderby_layout:
                dismiss();
                if (orderByPop.isShowing()) {
                    orderByPopDismiss();
                } else {
                    orderByPop.showAsDropDown(line);
                    selectedView(orderby);
                }
                break;
            case R.id.right_second_tv:
                intent.setClass(this, SearchProductManagerActivity.class);
                startActivity(intent);
                break;
            case com.kuaidian.waimaibiz.R.id.right_tv:
                showNoManager();
                break;
        }
    }

    /**
     * Browsing mode: restores pull-to-refresh and load-more, hides the checkboxes, and swaps the
     * bottom bar and title buttons back.
     */
    public void showNoManager() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        rightSecondTv.setVisibility(View.VISIBLE);
    }

    /**
     * Clears select-all and every checked row in the adapter's data, then turns off refresh and
     * load-more so that the list cannot reload while the user is choosing products.
     */
    public void showManager() {
        if (isAllselected) {
            isAllselected = !isAllselected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Item> selectedDatas = adapter.getDatas();
        for (int i = 0; i < selectedDatas.size(); i++) {
            listView.setItemChecked(i, false);
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        rightSecondTv.setVisibility(View.GONE);
    }


    /**
     * Resets both header labels even when only the category popup was open, because reverseView
     * always restores both.
     */
    private void dismiss() {
        if (classifyPop != null && classifyPop.isShowing()) {
            classifyPop.dismiss();
        }
        reverseView();
    }


    private void orderByPopDismiss() {
        if (orderByPop != null && orderByPop.isShowing()) {
            orderByPop.dismiss();
        }
        reverseView();
    }

    private void reverseView() {
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
        // setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are
        // set to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumHeight());
        classify.setCompoundDrawables(null, null, drawable, null);
        orderby.setCompoundDrawables(null, null, drawable, null);
        classify.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        orderby.setTextColor(ContextCompat.getColor(this, R.color.text_color));
    }

    /**
     * Marks the header label of the popup that was just opened with an up arrow and the highlight
     * color; reverseView undoes this for both labels.
     */
    private void selectedView(TextView tv) {
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up);
        drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
        tv.setTextColor(ContextCompat.getColor(this, R.color.sky_blu_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
