/*
 * Shows the details of one order, identified by the order_id intent extra, and lets the merchant
 * mark it ready, cancel it, open its log page, view a price breakdown, call the customer, open a
 * map or print it. onCreate binds views and configures the pull-to-refresh layout, and onResume
 * starts a refresh whose listener calls request, so every return to the screen reloads the order.
 * request fills the views from the response and stores logLink, priceInfo and the print listener
 * for later clicks. The ready and cancel buttons go through requestChange, which on success opens
 * OrderDetailActivity and closes this one. The refuse list loaded at start feeds the reason grid
 * of the cancel popup, which submits through requestCancelOrder.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PriceItemModel;
import com.biz.httputils.mode.ProductInfo;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.OrderLogsAdapter;
import com.dorronor.shbbiz.adapter.ProductAdapter;
import com.dorronor.shbbiz.adapter.gridleAdapter;
import com.dorronor.shbbiz.dialog.PriceDescDialog;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.BtPrintUtil;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.PrintUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.NoScrollListView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOrderDetailActivity extends BaseActivity {
    @BindView(com.kuaidian.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_today_amount)
    TextView tvTodayAmount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_oder_num)
    TextView tvOderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.ll_send_amount)
    LinearLayout llSendAmount;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(com.kuaidian.waimaibiz.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expected_income)
    TextView tvExpectedIncome;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.lv_log)
    NoScrollListView lvLog;
    @BindView(com.kuaidian.waimaibiz.R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_customer_call)
    ImageView ivCustomerCall;
    @BindView(R.id.iv_receive_address)
    ImageView ivReceiveAddress;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_userStatus)
    TextView tvUserStatus;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.layout)
    LinearLayout Toplayout;
    @BindView(R.id.iv_price_desc)
    ImageView ivPriceDesc;
    @BindView(R.id.iv_huodao)
    ImageView ivDaiShou;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_send_phone)
    TextView tvSendPhone;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    /**
     * Read from the "order_id" extra in initData and reused by every refresh, button action and
     * cloud print.
     */
    private String orderId;
    /**
     * Null until the first successful detail load, so tapping the schedule row earlier passes a
     * null url to the web view.
     */
    private String logLink;
    private ProductAdapter productAdapter;
    private int orderStatus;
    private PopupWindow CancelPopuwindow;
    /**
     * Filled asynchronously by requestRefuse and read by index when the cancel popup builds its
     * reason.
     */
    private ArrayList<String> refuse = new ArrayList<>();
    /**
     * Basket tag colors, read in onCreate; request cycles through them by basket index.
     */
    private String colorList[];
    private OrderLogsAdapter orderLogsAdapter;

    private boolean cloudSelected = false;
    private boolean bluSelected = false;
    /**
     * Stays null when MainActivity.instance was null during initData; the value is handed to
     * BtPrintUtil on each load.
     */
    private BluetoothService btService;
    /**
     * Read from the "type" extra, defaulting to -1 when absent.
     */
    private int type;
    private LayoutInflater mInflater;
    private NumberFormatUtils nf;
    /**
     * Replaced on each successful load and passed to PriceDescDialog; null before the first load.
     */
    private List<List<PriceItemModel>> priceInfo;

    /**
     * setContentView must run before ButterKnife.bind, and bind before initData, because initData
     * writes to bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order_detail);
        mContext = this;
        ButterKnife.bind(this);
        initData();

        // colorList is read only in the request success callback, and that request starts from
        // onResume, after onCreate has finished.
        colorList = getResources().getStringArray(R.array.color_list);
        mInflater = LayoutInflater.from(this);
    }

    /**
     * Loads the reason list once at start. Items are appended only when error is "0"; a failed
     * request leaves the list empty and the cancel grid then has no choices.
     */
    private void requestRefuse() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    refuse.addAll(response.data.refuse);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * Sets up services, titles, extras, the refresh header and the retry button, then shows the
     * loading state. No network request for the order starts here.
     */
    private void initData() {
        nf = NumberFormatUtils.getInstance();
        requestRefuse();

        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }

        // The right-hand title text is set here but stays hidden until request makes it visible
        // after a successful load.
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", -1);

        SinaRefreshView sinaRefreshView = new SinaRefreshView(this);
        sinaRefreshView.setArrowResource(R.mipmap.arrow);
        sinaRefreshView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Pull-to-refresh, and startRefresh in onResume, both reach request through this listener.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/order/detail", orderId, false);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Load-more is disabled, so the empty onLoadMore is never triggered by the footer.
        refreshLayout.setEnableLoadmore(false);

        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int stateCode, View view) {
                // 10004: error state
                if (stateCode == 10004) {
                    // The retry button exists only in the inflated error layout, so its listener
                    // is attached when that state is inflated.
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/waimai/order/detail", orderId,true);
                        }
                    });
                }
            }
        });
        // 10002: loading state
        multiStateView.setViewState(10002);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startRefresh triggers onRefresh, so the order is fetched on first show and again after
        // returning from any screen this one opened.
        refreshLayout.startRefresh();
    }

    /**
     * Single handler for the ids bound in the view binder: tv_two applies for delivery with tag
     * "eatout", tv_one cancels with tag "cancel", and the tag decides the success toast in
     * requestChange.
     */
    @OnClick({com.kuaidian.waimaibiz.R.id.title_back, R.id.tv_two, R.id.tv_one, R.id.ll_order_schedule, R.id.iv_price_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.tv_two:
                requestChange("biz/waimai/order/apply_delivery", orderId, "eatout");
                break;
            case R.id.tv_one:
                requestChange("biz/waimai/order/cancel", orderId, "cancel");
                break;
            case R.id.ll_order_schedule:
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", logLink);
                startActivity(intent);
                break;
            case R.id.iv_price_desc:
                showPriceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows whatever priceInfo holds at the time, which is null before the first successful load.
     */
    private void showPriceDialog() {
        new PriceDescDialog(this).setData(priceInfo).show();
    }

    /**
     * Posts {"order_id": order_id} to api and, on success, rebuilds the whole detail screen from
     * response.data. On failure it stops the refresh spinner and shows the error state, whose
     * retry button calls this method again.
     */
    public void request(String api, final String order_id, boolean mVshow) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(final BizResponse response) {
                final Data data = response.data;
                // Saved for the schedule row, which opens this link in the web view.
                logLink = data.log_link;
                refreshLayout.finishRefreshing();
                // 10001: content state
                multiStateView.setViewState(10001);
                tvOderNum.setText(data.order_id);
                tvStatus.setText(data.order_status_label);
                // Product rows are cleared first so each refresh rebuilds the list instead of
                // appending to it.
                llProduct.removeAllViews();
                List<BasketInfo> basket = data.products;
                for (int i = 0; i < basket.size(); i++) {
                    // Colors repeat by basket index: with five colors, baskets 0 to 4 take colors
                    // 0 to 4, and basket 5 takes color 0 again.
                    int count = i % colorList.length;
                    BasketInfo basketInfo = basket.get(i);
                    View basketView = getBasketView(Color.parseColor(colorList[count]), basketInfo.getBasket_title(), llProduct);
                    // A basket header is added only when the order has more than one basket; with
                    // a single basket its products are listed without a header.
                    if (basket.size() > 1) {
                        llProduct.addView(basketView);
                    }
                    List<ProductInfo> product = basketInfo.getProduct();
                    for (int j = 0; j < product.size(); j++) {
                        ProductInfo productInfo = product.get(j);
                        View productView = getProductView(productInfo, llProduct);
                        llProduct.addView(productView);
                    }
                }
                // The row shows only for a non-empty value above zero, so "0" or "0.00" hides it,
                // as does an empty string.
                if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
                    llPackagePrice.setVisibility(View.VISIBLE);
                    tvPackagePrice.setText(nf.format(data.package_price));
                } else {
                    llPackagePrice.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
                    llSendAmount.setVisibility(View.VISIBLE);
                    tvSendAmount.setText(nf.format(data.freight));
                } else {
                    llSendAmount.setVisibility(View.GONE);
                }
                //pei_type  1 第三方配送  online_pay 0 货到付款
                if ("1".equals(data.pei_type) && "0".equals(data.online_pay)) {
                    ivDaiShou.setVisibility(View.VISIBLE);
                } else {
                    ivDaiShou.setVisibility(View.GONE);
                }
                // The income view and tvTodayAmount further down both show data.amount, while the
                // expected income uses yuji_price.
                tvIncome.setText(nf.format(data.amount));
                tvExpectedIncome.setText(nf.format(data.yuji_price));

                // priceInfo is stored here for the price dialog, and the discount rows are rebuilt
                // from youhui.
                priceInfo = data.infos;
                initDiscountInfo(data.youhui);

                Data.StaffModel staffModel = data.staff;
                // When staff is null the courier name and phone keep whatever text they already
                // had.
                if (staffModel != null) {
                    tvSendName.setText(staffModel.getName());
                    tvSendPhone.setText(staffModel.getMobile());
                }

                if ("1".equals(data.online_pay)) { //1在线支付
                    tvPayType.setText(R.string.在线支付);
                } else {
                    tvPayType.setText(R.string.货到付款);
                    // This label is written only for cash on delivery; an online-paid order leaves
                    // it at its previous text.
                    tvUserStatus.setText("用户需支付");
                }

                tvName.setText(data.contact);
                tvMobile.setText(data.mobile);
                tvDayNum.setText("#" + data.day_num);

                // The house detail is appended straight after the address with no separator, for
                // example "12 Main St" + "Apt 3" gives "12 Main StApt 3".
                if (TextUtils.isEmpty(data.house)) {
                    tvAddr.setText(data.addr);
                } else {
                    tvAddr.setText(data.addr + data.house);
                }
                tvDistance.setText(data.juli);
                String dateline = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(dateline);
                tvSendTime.setText(data.pei_time_label);
                // The listener is replaced on every load so it captures the latest data and dials
                // the current mobile number after a confirmation prompt.
                ivCustomerCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.dialPhone(AdvanceOrderDetailActivity.this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
                    }
                });

                ivReceiveAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The map screen opens only when every requested permission is granted; a
                        // partial grant shows a toast instead.
                        XXPermissions.with(mContext)
                                .permission(permission)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            Intent intent = new Intent();
                                            // The map screen is chosen by MyApplication.MAP, and
                                            // both branches pass the order's lat and lng.
                                            if(MyApplication.MAP.equals(Api.GAODE)){
                                                intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivity.class);
                                                intent.putExtra("lat", data.lat);
                                                intent.putExtra("lng", data.lng);
                                            }else if(MyApplication.MAP.equals(Api.GOOGLE)){
                                                intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivityGMS.class);
                                                intent.putExtra("lat", data.lat);
                                                intent.putExtra("lng", data.lng);
                                            }
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // When the denial is permanent, the toast is followed by
                                        // the app's permission settings page, since asking again
                                        // would not show a prompt.
                                        if (never) {
                                            ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        } else {
                                            ToastUtils.showToast("获取定位权限失败！");
                                        }
                                    }
                                });

                    }
                });


                // An empty intro shows the placeholder string instead of a blank note.
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }

                // A new adapter is created on every load and given the order's logs.
                orderLogsAdapter = new OrderLogsAdapter(AdvanceOrderDetailActivity.this);
                lvLog.setAdapter(orderLogsAdapter);
                orderLogsAdapter.setDatas(data.logs);
                orderLogsAdapter.notifyDataSetChanged();

                tvTodayAmount.setText(nf.format(data.amount));
                // pei_type 0 自己送 1 第三方配送 2 第三方代购及配送 3 自提
                if ("0".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.自己送));
                } else if ("1".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方送));
                } else if ("2".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方代购及配送));
                } else if ("3".equals(data.pei_type)) {
                    tvSendType.setText("自提");
                    tvAddress.setText("自提地址");
                    llDistance.setVisibility(View.GONE);
                    tvAddr.setText("店内自提");
                }
                // The print action appears only after a load succeeds; its listener captures this
                // load's data and the order id passed to request.
                rightTv.setVisibility(View.VISIBLE);
                //蓝牙打印
                BtPrintUtil printUtil = new BtPrintUtil(btService);
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrintUtils.Print(AdvanceOrderDetailActivity.this, printUtil, order_id, data);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(10004);
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * Posts an empty JSON object to api and sends a cloud print for each returned item whose
     * status is "1". The copy count for each printer comes from Hawk under its plat_id, defaulting
     * to 1; for example, items with status "1" and "0" produce one print request.
     */
    public void getInfo(String api) {
        JSONObject object = new JSONObject();
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    List<Item> items = response.data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            int num = Hawk.get(items.get(i).plat_id, 1);
                            cloudPrint(items.get(i).plat_id, num);
                        }
                    }
                } else {
                    // A non-zero error shows the server message and sends no print.
                    ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }


    /**
     * Sends one print job for the screen's orderId to the given printer with num copies and shows
     * the server message on any success callback.
     */
    private void cloudPrint(String plat_id, int num) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
            json.put("num", num);
            json.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * Rebuilds the discount rows from youhui. The container is cleared first, so a null or empty
     * list leaves no rows rather than stale ones.
     */
    private void initDiscountInfo(final List<DiscountInfoBean> youhui) {
        llYouhui.removeAllViews();
        if (youhui == null || youhui.size() == 0) {
            return;
        }

        for (DiscountInfoBean discountInfoBean : youhui) {
            View view = mInflater.inflate(R.layout.item_discount_info_layout, llYouhui, false);
            TextView tvDiscountName = view.findViewById(R.id.tv_discount_name);
            TextView tvDiscountPrice = view.findViewById(com.kuaidian.waimaibiz.R.id.tv_discount_price);

            tvDiscountName.setText(discountInfoBean.getTitle());
            // Each amount is parsed, formatted and prefixed with a minus sign, so an amount of "5"
            // is shown as "-" followed by the formatted 5.0.
            tvDiscountPrice.setText(String.format("-%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(discountInfoBean.getAmount()))));

            llYouhui.addView(view);
        }
    }

    /**
     * Inflates one product row showing name, quantity and line total. The total is unit price
     * times quantity, for example price "12.5" and number "3" give 37.5, shown as "x3" and the
     * formatted 37.5.
     */
    private View getProductView(ProductInfo productInfo, ViewGroup parent) {

        LinearLayout outView = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);
        TextView tvSelectedClassify = outView.findViewById(R.id.tv_selected_classify);
        TextView tvProductNum = outView.findViewById(R.id.tv_product_num);
        TextView tvProductPrice = outView.findViewById(R.id.tv_product_price);

        tvSelectedClassify.setText(productInfo.product_name);
        tvProductNum.setText(String.format("x%s", productInfo.product_number));
        double productPrice = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);
        tvProductPrice.setText(nf.format(productPrice));

        return outView;
    }

    /**
     * Inflates a basket header whose tag bar is filled with colorInt and whose label shows
     * basket_title.
     */
    private View getBasketView(int colorInt, String basket_title, ViewGroup parent) {

        View view = mInflater.inflate(R.layout.item_basket_layout, parent, false);
        View tagView = view.findViewById(R.id.v_tag);
        TextView tvName = view.findViewById(com.kuaidian.waimaibiz.R.id.tv_name);

        tagView.setBackgroundColor(colorInt);
        tvName.setText(basket_title);

        return view;
    }

    /**
     * 弹出取消订单窗口
     */
    private void showCancelPupwindows(final String order_id) {
        // Builds and shows a focusable, full-width popup with a reason grid and a free-text box.
        // Confirming combines both into one reason and calls requestCancelOrder for order_id.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cancel_order, null);
        CancelPopuwindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        CancelPopuwindow.setContentView(view);
        CancelPopuwindow.setOutsideTouchable(true);
        CancelPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        CancelPopuwindow.setFocusable(true);
        CancelPopuwindow.setClippingEnabled(false);
        // Tapping the popup's outer layout or the cancel button only dismisses it, without sending
        // anything.
        LinearLayout layout = view.findViewById(R.id.CancelLayout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });

        TextView btn_back = view.findViewById(R.id.btnCancel);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });
        GridView gridView = view.findViewById(R.id.grid);

        // The grid lists the refuse reasons; a tap records the position in the adapter, and -1
        // means nothing is selected.
        final gridleAdapter mAdapter = new gridleAdapter(refuse, this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setPostionFlag(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        final EditText mResoneditText = view.findViewById(R.id.edit_Text);
        // The popup is shown centered over Toplayout, so that view must already be bound.
        if (CancelPopuwindow != null && !CancelPopuwindow.isShowing()) {
            CancelPopuwindow.showAtLocation(Toplayout, Gravity.CENTER, 0, 0);
        }

        TextView btn_true = view.findViewById(R.id.btn_true);
        btn_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before validation, so empty input closes it and shows the
                // toast; the user must reopen it to try again.
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
                if (TextUtils.isEmpty(mResoneditText.getText()) && mAdapter.getPostionFlag() == -1) {
                    ToastUtil.show(AdvanceOrderDetailActivity.this, "请选择理由或输入内容");
                    return;
                }
                // Typed text comes first, then the selected reason with no separator; for example
                // "late" plus a selected "Out of stock" becomes "lateOut of stock".
                String resoun = mResoneditText.getText().toString()
                        + (mAdapter.getPostionFlag() == -1 ? "" : refuse.get(mAdapter.getPostionFlag()));

                ProgressDialogUtil.showProgressDialog(AdvanceOrderDetailActivity.this);
                requestCancelOrder(resoun, order_id);
            }
        });
    }

    /**
     * Posts order_id and reason to the cancel endpoint and always closes the progress dialog
     * opened by the popup. On error "0" it reloads the details for the screen's orderId; otherwise
     * it shows the server message. Exceptions from building the request are caught and printed.
     */
    private void requestCancelOrder(final String resuson, String order_id) {
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", order_id);
            object.put("reason", resuson);
            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", object.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    ProgressDialogUtil.dismiss();
                    if (response.error.equals("0")) {
                        ToastUtil.show(AdvanceOrderDetailActivity.this, "弃单成功！");
                        request("biz/waimai/order/detail", orderId, false);
                    } else {
                        ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ProgressDialogUtil.dismiss();
                }

                @Override
                public void goLogin() {
                    Utils.goLogin(AdvanceOrderDetailActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only order_id to api with a progress dialog showing. Any success callback, whatever
     * response.error holds, starts a refresh, shows the toast matching type, opens
     * OrderDetailActivity with "orderId" and type 2, and finishes this screen. A failure only
     * closes the dialog.
     */
    public void requestChange(String api, final String order_id, final String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                refreshLayout.startRefresh();
                // The type parameter shadows the type field, so this compares the tag passed from
                // onClick, not the intent extra.
                if ("cancel".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.出餐成功), R.mipmap.ic_success);
                }
                Intent intent = new Intent();
                // The next screen reads the id from "orderId", a different key from the "order_id"
                // extra this activity reads.
                intent.setClass(AdvanceOrderDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", order_id);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

}
