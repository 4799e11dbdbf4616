/*
 * Shows one order's details and lets the user act on it. onCreate binds the views, reads the order
 * id from the intent, sets up the pull-to-refresh layout and two RecyclerView lists. onResume then
 * starts a refresh, which calls request against the detail endpoint, stores the response in `data`
 * and rebuilds each section of the screen from it. The bottom buttons are built from the
 * response's show_btn map and dispatch by tag to onOperationClick, which calls the view model,
 * opens a dialog or starts another activity. Successful operations reload through the refresh
 * layout or request. `data` is also overwritten by the payment and cancel responses, and most
 * handlers need it to have been loaded first.
 */
package com.dorronor.shbbiz.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PriceItemModel;
import com.biz.httputils.mode.ProductInfo;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.WaimaiOrderPrint;
import com.common.service.BleService;
import com.common.utils.NumberParse;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.OrderLogsAdapter;
import com.dorronor.shbbiz.adapter.PeisongChannelAdapter;
import com.dorronor.shbbiz.adapter.PeisongLogAdapter;
import com.dorronor.shbbiz.dialog.CallPhoneDialog;
import com.dorronor.shbbiz.dialog.ConfirmDialog;
import com.dorronor.shbbiz.dialog.EditDialog;
import com.dorronor.shbbiz.dialog.PriceDescDialog;
import com.dorronor.shbbiz.dialog.SecondCodeDialog;
import com.dorronor.shbbiz.dialog.TipDialog;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.PeisongChannelBean;
import com.dorronor.shbbiz.model.PeisongLogBean;
import com.dorronor.shbbiz.utils.BtPrintUtil;
import com.dorronor.shbbiz.utils.ButtonConfig;
import com.dorronor.shbbiz.utils.CommonUtilsKt;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.utils.WaiMaiBtnHelper;
import com.dorronor.shbbiz.viewmodel.WaiMaiOrderViewModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext and permission, used below, are not declared in this class and so come from
 * BaseActivity.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Request code passed to SelectReasonActivity; onActivityResult sends the cancel request only
     * for this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_REASON = 18;
    /**
     * Extra key shared by buildIntent and initData, so the two must use the same constant.
     */
    private static final String INTENT_PARAM_ORDER_ID = "orderId";

    /**
     * The view fields below are assigned by the generated ViewBinder in the same package, so they
     * cannot be private and are null until ButterKnife.bind has run in onCreate.
     */
    ImageView titleBack;

    ImageView leftIv;

    TextView leftTv;

    TextView titleName;

    TextView rightTv;

    TextView rightSecondTv;

    ImageView rightIv;
    LinearLayout llBottom;

    TextView tvOrderNum;

    TextView tvOrderStatusLabel;

    ConstraintLayout clOrderStatus;
    TextView tvGoodsCount;

    TextView tvOrderId;
    LinearLayout llGoodsInfoContainer;
    LinearLayout llPriceInfoContainer;
    TextView tvCustomerPay;

    ImageView ivQuestion;

    TextView tvExpectIncome;
    TextView tvPayWay;

    ImageView ivHuodao;

    ConstraintLayout clGoodsPriceInfo;

    Group groupReceiveInfo;

    TextView tvReceivePersonName;

    TextView tvReceivePresonPhoneNum;

    ImageView ivToMap;

    TextView tvDistance;

    TextView tvAddress;

    TextView tvOrderTime;

    TextView tvDeliveriedTime;

    TextView tvMark;

    ConstraintLayout clAddressInfo;

    TextView tvDeliveryWay;

    TextView tvDeliveryPersonName;

    TextView tvDeliveryPresonPhoneNum;

    ConstraintLayout clDeliveryWay;

    TwinklingRefreshLayout refreshLayout;
    ImageView ivCustomerCall;

    SimpleMultiStateView multiStateView;
    LinearLayout layout;
    TextView tag8;
    TextView tag5;
    TextView tv_tag11;
    TextView tv_customer_pay1;
    RecyclerView peidetailList;
    /**
     * Adapter over peisongChannelBeanList; the list is changed in place and followed by
     * notifyDataSetChanged, so the list object itself must not be replaced.
     */
    PeisongChannelAdapter peisongChannelAdapter;
    RecyclerView peilogList;
    PeisongLogAdapter peisonglogAdapter;
    LinearLayout peisong_layout;
    LinearLayout zhuangtai_layout;
    LinearLayout peiname_layout;
    TextView peisongcancal;
    LinearLayout peisong_log;
    TextView peisong_status;
    TextView peisong_name;
    TextView peisong_phone;
    LinearLayout peisongtotal_layout;

    /**
     * Set from log_link on each successful detail load and opened when cl_order_status is clicked;
     * null before the first load.
     */
    String logLink;
    private WaiMaiOrderViewModel viewModel;
    private OrderLogsAdapter orderLogsAdapter;
    private PopupWindow CancelPopuwindow;
    private boolean cloudSelected = false;
    private boolean bluSelected = false;
    private TipDialog dialog;
    /**
     * Appended to by requestRefuse when the config call succeeds; never cleared in this class.
     */
    private ArrayList<String> refuse = new ArrayList<>();

    private String orderId;
    /**
     * Read from the "type" extra with -1 as the default when the caller did not set it.
     */
    private int type;
    private int orderStatus;
    private LayoutInflater mInflater;
    NumberFormatUtils nf;

    private WaiMaiBtnHelper btnHelper = new WaiMaiBtnHelper();

    BluetoothService btService;
    /**
     * Colour strings for basket tags, loaded in onCreate; basket i uses entry i modulo the array
     * length.
     */
    String[] colorList;

    /**
     * Order being shown. Written by request, requestzhifu and requestquxiao on success; read by
     * click handlers, the print path and the section setters. Null until the first successful
     * response.
     */
    Data data;
    EditText et;
    /**
     * Replaced on each detail load and handed to PriceDescDialog when the question icon is
     * clicked.
     */
    List<List<PriceItemModel>> priceInfo;

    /**
     * Channel list for peidetailList. request only appends to it, and onRefresh clears it.
     */
    List<PeisongChannelBean> peisongChannelBeanList = new ArrayList<>();
    /**
     * Log list for peilogList, cleared and refilled by each successful detail load.
     */
    List<PeisongLogBean> peisonglogBeanList = new ArrayList<>();


    /**
     * Callers should start this screen through buildIntent so the order id lands under the key
     * initData reads.
     */
    public static Intent buildIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(INTENT_PARAM_ORDER_ID, orderId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        mContext = this;
        // Binding must come before initData, which immediately uses titleName, rightTv,
        // refreshLayout and multiStateView.
        ButterKnife.bind(this);
        initData();
        // colorList and mInflater are set here, after initData. That works because initData only
        // configures the refresh layout, and the detail request that needs them starts from
        // onResume.
        colorList = getResources().getStringArray(R.array.color_list);
        mInflater = LayoutInflater.from(this);
        // The view model must exist before initObserver registers observers on it.
        viewModel = CommonUtilsKt.obtainViewModel(this, WaiMaiOrderViewModel.class);
        initObserver();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        peidetailList.setLayoutManager(layoutManager);
        peisongChannelAdapter = new PeisongChannelAdapter(peisongChannelBeanList, this);
        peidetailList.setAdapter(peisongChannelAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        peilogList.setLayoutManager(layoutManager1);
        peisonglogAdapter = new PeisongLogAdapter(peisonglogBeanList, this);
        peilogList.setAdapter(peisonglogAdapter);

        // A tap on a channel row starts payment for that channel. The position indexes
        // peisongChannelBeanList, so the list must match what the adapter shows.
        peisongChannelAdapter.setOnItemClickListener(new PeisongChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int type, int position) {
                // Reads data.order_id, so a tap is only meaningful after a detail load has filled
                // `data`.
                requestzhifu("biz/waimai/order/wxpay_url", data.order_id, peisongChannelBeanList.get(position).getExpect_amount(), peisongChannelBeanList.get(position).getPeisong_id());
            }
        });

        // Paint.setFlags replaces all paint flags, including anti-aliasing, so the next line
        // switches anti-aliasing back on.
        peisong_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        peisong_phone.getPaint().setAntiAlias(true);
        peisong_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the operator phone from the last loaded peisong_status_info.
                Utils.dialPhone(OrderDetailActivity.this, "拨打电话", data.peisong_status_info.operator_phone);
            }
        });
        peisongcancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation, using the rule_description text from the loaded order as
                // the dialog message.
                new ConfirmDialog(OrderDetailActivity.this)
                        .setCaption("是否取消订单")
                        .setMessage(data.peisong_status_info.rule_description)
                        .setNegativeButton("取    消", null)
                        .setPositiveButton("确    认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The peisong id comes from Hawk storage under "peisid", with an
                                // empty string as the fallback when nothing was stored.
                                String id = Hawk.get("peisid", "");
                                requestquxiao("biz/waimai/order/peisong_cancel", data.order_id, id);

                            }
                        }).show();
            }
        });


    }

    /**
     * Posts order_id, amount and peisong_id as JSON to the given api under a progress dialog. On
     * success it opens the returned url with an ACTION_VIEW intent; on failure it shows a toast.
     * Either way the progress dialog is dismissed.
     */
    public void requestzhifu(String api, String order_id, String amount, String peisong_id) {
        JSONObject jsonObject = new JSONObject();
        // The keys are constants and the values are strings, so the catch only logs and the
        // request is still sent.
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("amount", amount);
            jsonObject.put("peisong_id", peisong_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                // Replaces the shared `data` with this response's body; handlers that read `data`
                // see it until the next detail load.
                OrderDetailActivity.this.data = data.data;
                String url = data.data.url;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onFailure(int error, String msg) {
                ToastUtil.show(OrderDetailActivity.this, "支付异常");
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Posts order_id and peisong_id to the given api. On error "0" it reloads the order through
     * the refresh layout; any other error value shows a failure toast.
     */
    public void requestquxiao(String api, String order_id, String peisong_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("peisong_id", peisong_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                // As in requestzhifu, the response body replaces `data` before any check on the
                // result.
                OrderDetailActivity.this.data = data.data;
                ProgressDialogUtil.dismiss();
                if (data.error.equals("0")) {
                    ToastUtil.show(OrderDetailActivity.this, "取消成功");
                    // startRefresh runs the onRefresh set in initData, which clears the channel
                    // list and reloads the details.
                    refreshLayout.startRefresh();
                } else {
                    ToastUtil.show(OrderDetailActivity.this, "取消失败");
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                ToastUtil.show(OrderDetailActivity.this, "取消异常");
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Both observers are tied to this activity's lifecycle, so results are delivered only while it
     * is at least started.
     */
    private void initObserver() {
        //操作结果显示
        viewModel.getOperationResult().observe(this, (aBoolean) -> {
            if (aBoolean) {
                // A true operation result from the view model (accept, deliver, refund and so on)
                // reloads the order; false leaves the screen unchanged.
                refreshLayout.startRefresh();
            }
        });

        //核销码查询结果
        viewModel.getVerifyCodeResult().observe(this, (data1) -> {
            final Intent intent1 = new Intent(OrderDetailActivity.this, WaimaiResumeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data1);
            intent1.putExtras(bundle);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the order, including returns from the reason, comment, reply and
        // payment screens, so actions taken there show up here.
        refreshLayout.startRefresh();
    }

    /**
     * Fetches the app config once from initData. On error "0" its refuse list is appended to
     * `refuse`; failures are ignored and the list stays as it was.
     */
    private void requestRefuse() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                if ("0".equals(data.error)) {
                    refuse.addAll(data.data.refuse);
                }
            }

            @Override
            public void onFailure(int error, String msg) {
            }
        });
    }

    private void initData() {
        nf = NumberFormatUtils.getInstance();
        requestRefuse();
        // The Bluetooth service is taken from MainActivity only while that activity has a live
        // instance; otherwise btService stays null.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        orderId = getIntent().getStringExtra(INTENT_PARAM_ORDER_ID);
        // type is -1 when the starting intent has no "type" extra.
        type = getIntent().getIntExtra("type", -1);
        SinaRefreshView sinaRefreshView1 = new SinaRefreshView(this);
        //设置箭头资源
        sinaRefreshView1.setArrowResource(R.mipmap.arrow);
        //设置文字颜色
        sinaRefreshView1.setTextColor(0xff745d5c);
        dialog = new TipDialog(this);
        refreshLayout.setHeaderView(sinaRefreshView1); // 下拉刷新效果
        LoadingView loadingView = new LoadingView(this); // 上拉加载
        refreshLayout.setBottomView(loadingView);
        // Each pull-down or startRefresh call lands here and issues the detail request for the
        // current orderId.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/order/detail", orderId, false);
                // Channel entries are cleared here, while request itself only appends them; a load
                // started by the retry button or by requestChange does not pass through this
                // clear.
                if (peisongChannelBeanList.size() > 0) {
                    peisongChannelBeanList.clear();
                }

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }

        });
        // Pull-up is switched off, so only the pull-down refresh path reaches the listener.
        refreshLayout.setEnableLoadmore(false);

        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                // Only the view inflated for state 10004 gets the retry handler, which calls
                // request directly instead of going through the refresh layout.
                if (viewState == 10004) {
                    View retryBtn = inflatedView.findViewById(R.id.button);
                    retryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });
        // The state view starts at 10002; a successful load switches it to 10001 and a failed one
        // to 10003.
        multiStateView.setViewState(10002);
    }


    /**
     * Receives the clicks from the three views wired in the ViewBinder. The ids are compared
     * through the other R class, so they must name the same ids that were bound.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        } else if (id == com.kuaidian.waimaibiz.R.id.iv_question) {
            showPriceDialog();
        } else if (id == com.kuaidian.waimaibiz.R.id.cl_order_status) {
            Intent intent = new Intent(this, IdentifyWebViewActivity.class);
            // logLink is null until a detail load has succeeded, so an early tap opens the web
            // screen with a null url extra.
            intent.putExtra("url", logLink);
            startActivity(intent);
        }
    }

    private void showPriceDialog() {
        // priceInfo is null until the first detail load fills it.
        new PriceDescDialog(this).setData(priceInfo).show();
    }

    /**
     * Posts {"order_id": ...} to the given api. On success it stores the body in `data`, ends the
     * refresh and switches the state view to 10001, then rebuilds each section. On failure it ends
     * the refresh and sets state 10003, leaving `data` as it was.
     */
    public void request(String api, final String order_id, boolean showL) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();

        HttpRequestUtil.httpRequest(api, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                // Assigned first because initDiscountInfo, setReceiveInfo and setDeliveryInfo read
                // the field, not this callback's parameter.
                OrderDetailActivity.this.data = data.data;
                if (OrderDetailActivity.this.data.order_status_label.equals("已完成")) {
                    peisongtotal_layout.setVisibility(View.GONE);
                } else {
                    peisongtotal_layout.setVisibility(View.GONE);
                }

                logLink = OrderDetailActivity.this.data.log_link;

                refreshLayout.finishRefreshing();
                multiStateView.setViewState(10001);
                // The span covers only index 0, the "#". For day_num "12" the text is "#12"; the
                // "#" is drawn at 10dp and "12" keeps the TextView's own size.
                SpannableString spannableString = new SpannableString("#" + data.data.day_num);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
                spannableString.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderNum.setText(spannableString);
                tvOrderId.setText(getString(R.string.单号format, data.data.order_id));
                String orderStatusLabel = data.data.order_status_label;
                // pei_type "3" is handled as self-pickup here, in setReceiveInfo and in
                // getDeliveryWay; here it wraps the label in the 自提format string.
                if ("3".equals(data.data.pei_type)) {
                    orderStatusLabel = getString(R.string.自提format, data.data.order_status_label);
                }
                tvOrderStatusLabel.setText(orderStatusLabel);
                // The goods list is emptied first so a reload does not append a second copy of the
                // products.
                llGoodsInfoContainer.removeAllViews();
                List<BasketInfo> basketInfoList = data.data.products;
                for (int i = 0, basketSize = basketInfoList == null ? 0 : basketInfoList.size(); i < basketSize; i++) {
                    // Colours cycle through colorList; with 5 colours, basket index 5 gets
                    // colorList[0] and index 6 gets colorList[1].
                    int tmpColor = i % (colorList.length);
                    BasketInfo bInfo = basketInfoList.get(i);
                    View basketView = getBasketView(Color.parseColor(colorList[tmpColor]), bInfo.getBasket_title(), llGoodsInfoContainer);
                    // A basket header is added only when there are at least two baskets; a single
                    // basket shows its products with no header, although the header view is still
                    // inflated.
                    if (basketInfoList.size() > 1) {
                        llGoodsInfoContainer.addView(basketView);
                    }
                    List<ProductInfo> productInfoList = bInfo.getProduct();
                    // A null product list is treated as size 0, so that basket adds no product
                    // rows.
                    for (int size = productInfoList == null ? 0 : productInfoList.size(), k = 0; k < size; k++) {
                        ProductInfo pInfo = productInfoList.get(k);
                        View pInfoView = getProductView(pInfo, llGoodsInfoContainer);
                        llGoodsInfoContainer.addView(pInfoView);
                    }
                }

                initDiscountInfo(data.data.youhui);
                setReceiveInfo();
                setDeliveryInfo();
                tvCustomerPay.setText(nf.format(data.data.amount));
                tvExpectIncome.setText(nf.format(data.data.yuji_price));
                priceInfo = data.data.infos;
                //支付方式 0-货到付款 1-在线支付
                if ("1".equals(data.data.online_pay)) {
                    tvPayWay.setText(R.string.在线支付);
                } else {
                    tvPayWay.setText(R.string.货到付款);
                }
                if ("0".equals(data.data.online_pay)) {
                    ivHuodao.setVisibility(View.VISIBLE);
                } else {
                    ivHuodao.setVisibility(View.GONE);
                }

                String dateline = data.data.dateline;
                String orderTime = Utils.convertDate(dateline, "yyyy-MM-dd HH:mm");
                // setReceiveInfo already wrote this TextView with "MM-dd HH:mm:ss"; this later
                // call wins, so the screen shows the "yyyy-MM-dd HH:mm" form.
                tvOrderTime.setText(orderTime);

                // Listeners are set again on each load, replacing the previous ones rather than
                // adding to them.
                ivCustomerCall.setOnClickListener(view -> {
                    OrderDetailActivity.this.showCallPhoneDialog();
                });

                // The map opens only when every requested permission is granted. lat and lng come
                // from the response of the load that set this listener.
                ivToMap.setOnClickListener(view -> {
                    XXPermissions.with(mContext)
                            .permission(permission)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {//地图
                                        Intent intent = new Intent();
                                        // The map screen is chosen by comparing MyApplication.MAP
                                        // with the two Api constants; the intent is then started
                                        // with no further check.
                                        if (MyApplication.MAP.equals(Api.GAODE)) {
                                            intent.setClass(OrderDetailActivity.this, ShopMapActivity.class);
                                            intent.putExtra("lat", data.data.lat);
                                            intent.putExtra("lng", data.data.lng);
                                        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                                            intent.setClass(OrderDetailActivity.this, ShopMapActivityGMS.class);
                                            intent.putExtra("lat", data.data.lat);
                                            intent.putExtra("lng", data.data.lng);
                                        }
                                        OrderDetailActivity.this.startActivity(intent);
                                    } else {
                                        // Partial grant: some permissions were given, but the map
                                        // is not opened.
                                        ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Permanently denied permissions send the user to the system
                                    // settings page for this app.
                                    if (never) {
                                        ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    } else {
                                        ToastUtils.showToast("获取定位权限失败！");
                                    }
                                }
                            });

                });
                // Total units across all baskets. Baskets with null or empty product lists are
                // skipped. For baskets with product_number "2" and "1", and a third with "3", the
                // count is 6.
                int number = 0;
                if (data.data.products != null) {
                    for (BasketInfo info : data.data.products) {
                        if (info.getProduct() == null || info.getProduct().isEmpty()) {
                            continue;
                        }
                        for (ProductInfo productInfo : info.getProduct()) {
                            number += Utils.parseInt(productInfo.product_number);
                        }
                    }
                }
                tvGoodsCount.setText(getString(R.string.goods_count_format, number));

                // The print action is made visible and wired only after a load, so print() runs
                // with `data` filled.
                rightTv.setVisibility(View.VISIBLE);
                BtPrintUtil btPrint = new BtPrintUtil(btService);
                rightTv.setOnClickListener(view -> print());
                String cui = data.data.cui_count;
                // Blindbox orders show an extra line with total_price; other activity types hide
                // it.
                if (data.data.huodong_type.equals("blindbox")) {
                    tv_tag11.setVisibility(View.VISIBLE);
                    tv_customer_pay1.setVisibility(View.VISIBLE);
                    tv_customer_pay1.setText(nf.format(data.data.total_price));
                } else {
                    tv_tag11.setVisibility(View.GONE);
                    tv_customer_pay1.setVisibility(View.GONE);
                }
                // Rebuilds the bottom buttons from this response's show_btn map.
                setWaiMaiButtonInfo(llBottom, data.data.show_btn);

                // cancel_button "0" shows the channel picker and hides the status, name, log and
                // cancel rows; any other value hides the picker and shows status and operator rows
                // based on their text.
                if (data.data.peisong_status_info.cancel_button.equals("0")) {
                    peisong_layout.setVisibility(View.VISIBLE);
                    zhuangtai_layout.setVisibility(View.GONE);
                    peiname_layout.setVisibility(View.GONE);
                    peisong_log.setVisibility(View.GONE);
                    peisongcancal.setVisibility(View.GONE);
                    // Channels are appended; onRefresh is the only path that clears the list
                    // before this runs.
                    for (int i = 0; i < data.data.peisong_channel.size(); i++) {
                        String peisong_id = data.data.peisong_channel.get(i).peisong_id;
                        String channel_name = data.data.peisong_channel.get(i).channel_name;
                        String expect_amount = data.data.peisong_channel.get(i).expect_amount;
                        String expect_time = data.data.peisong_channel.get(i).expect_time;
                        PeisongChannelBean peisongChannelBean = new PeisongChannelBean(peisong_id, channel_name, expect_amount, expect_time);
                        peisongChannelBeanList.add(peisongChannelBean);
                    }
                    peisongChannelAdapter.notifyDataSetChanged();
                } else {
                    peisongcancal.setVisibility(View.GONE);
                    peisong_log.setVisibility(View.GONE);
                    peisong_layout.setVisibility(View.GONE);
                    // An empty status_intro hides the status row; otherwise its text fills
                    // peisong_status.
                    if (data.data.peisong_status_info.status_intro.equals("")) {
                        zhuangtai_layout.setVisibility(View.GONE);
                    } else {
                        zhuangtai_layout.setVisibility(View.VISIBLE);
                        peisong_status.setText(data.data.peisong_status_info.status_intro);
                    }
                    // The operator row is shown only when the phone is non-empty, and the name is
                    // filled only in that case.
                    if (data.data.peisong_status_info.operator_phone.equals("")) {
                        peiname_layout.setVisibility(View.GONE);
                    } else {
                        peiname_layout.setVisibility(View.VISIBLE);
                        peisong_name.setText(data.data.peisong_status_info.operator_name);
                        peisong_phone.setText(data.data.peisong_status_info.operator_phone);
                    }
                }

                // Unlike the channel list, the log list is cleared here on every successful load,
                // so it always holds exactly this response's logs.
                peisonglogBeanList.clear();
                for (int i = 0; i < data.data.peisong_logs.size(); i++) {
                    String intro = data.data.peisong_logs.get(i).intro;
                    String dateline1 = data.data.peisong_logs.get(i).dateline;
                    PeisongLogBean peisonglogBean = new PeisongLogBean(intro, dateline1);
                    peisonglogBeanList.add(peisonglogBean);
                }
                peisonglogAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int error, String msg) {
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(10003);
            }
        });
    }

    /**
     * The container is emptied first, so repeated loads never stack buttons; an empty button list
     * hides the container altogether.
     */
    final void setWaiMaiButtonInfo(ViewGroup llBottom, HashMap<String, String> btn) {

        //根据订单状态设置按钮是否可见
        llBottom.removeAllViews();

        ArrayList<ButtonConfig> buttonList = btnHelper.getButtonList(btn);
        if (buttonList.isEmpty()) {
            llBottom.setVisibility(View.GONE);
            return;
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }

        List<View> list = new ArrayList<>();
        for (ButtonConfig buttonConfig : buttonList) {
            View button = btnHelper.buildButton(this, buttonConfig);
            button.setOnClickListener((view) -> {
                // The operation name is read from the button's tag, so buildButton has to tag each
                // button with a String matching a case in onOperationClick.
                onOperationClick((String) view.getTag());
            });
            list.add(button);
        }
        btnHelper.addToContainer(llBottom, list);
    }

    /**
     * A null or empty operation is ignored, and a name with no matching case does nothing.
     */
    private void onOperationClick(String operation) {
        if (TextUtils.isEmpty(operation)) {
            return;
        }
        switch (operation) {
            case "seeComment"://查看评论

                final Intent intent2 = new Intent(this, EvaluationReplyActivity.class);
                // Needs a loaded `data` whose comment_info is set; the viewComment flag opens the
                // screen for viewing rather than replying.
                intent2.putExtra("comment_id", data.comment_info.comment_id);
                intent2.putExtra("viewComment", true);
                startActivity(intent2);
                break;
            case "replyCui"://商家回复催单
                final Intent intent7 = new Intent(this, ReplyReminderActivity.class);
                intent7.putExtra("order_id", orderId);
                startActivity(intent7);
                break;
            case "replyComment"://回复评价
                final Intent intent5 = new Intent(this, EvaluationReplyActivity.class);
                intent5.putExtra("comment_id", data.comment_info.comment_id);
                startActivity(intent5);
                break;
            case "setSpend":
                showScanDialg();
                break;
            case "delivered":
                // View-model requests report through getOperationResult, whose observer reloads
                // the order on success.
                viewModel.requestDelivered(orderId, this);
                break;
            case "setpei":
                viewModel.requestBeginDeliveryOrder(orderId, this);
                break;
            case "cancel":
                // Confirmation first; only the positive button opens SelectReasonActivity, and the
                // chosen reason comes back in onActivityResult.
                new ConfirmDialog(this)
                        .setCaption("是否取消订单")
                        .setMessage(data.peisong_status_info.rule_description)
                        .setNegativeButton("取    消", null)
                        .setPositiveButton("确    认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(SelectReasonActivity.buildIntent(OrderDetailActivity.this, orderId), REQUEST_CODE_REASON);
                            }
                        }).show();
                break;
            case "jiedan":
                // Only pei_time exactly "0" accepts at once. Any other value shows the reservation
                // tip first, and that dialog's confirm sends the same request.
                if ("0".equals(data.pei_time)) {
                    viewModel.requestReceiveOrder(orderId, this);
                    return;
                }

                showReservationTipDialog();
                break;
            case "refuse":
                showEditDialog(getString(R.string.拒绝退款), (v, text) -> {
                    // The text entered in the dialog is sent as the refusal reply.
                    viewModel.requestRefuseRefund(orderId, (String) text, this);
                }, null);
                break;
            case "makeProduct"://申请配送
                viewModel.requestApplyDelivery(orderId, this);
                break;
            case "agree":
                // The title's refund amount is total_price for blindbox orders and amount
                // otherwise; in both cases the entered text is what gets sent.
                if (data.huodong_type.equals("blindbox")) {
                    showEditDialog(getString(R.string.refund_amount_format, data.total_price), (v, text) -> {
                        viewModel.requestRefund(orderId, (String) text, this);
                    }, getString(R.string.refund_tip));
                } else {
                    showEditDialog(getString(R.string.refund_amount_format, data.amount), (v, text) -> {
                        viewModel.requestRefund(orderId, (String) text, this);
                    }, getString(R.string.refund_tip));
                }
                break;
        }
    }

    /**
     * message may be null, as the refuse case passes, which gives the dialog no extra content
     * line.
     */
    private void showEditDialog(String title, EditDialog.OnButtonClickListener listener, String message) {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleText(title);
        dialog.setPositiveListener(listener);
        dialog.setContent(message);
        dialog.show();
    }

    private void showReservationTipDialog() {
        // This local dialog hides the field of the same name; both listeners dismiss the local
        // one.
        TipDialog dialog = new TipDialog(this);
        dialog.setContent(getString(R.string.预订单));
        // The expected time is pei_time converted to "MM-dd HH:mm" and appended to the 预计送达时间
        // text.
        dialog.setText(getString(R.string.预计送达时间) + Utils.convertDate(data.pei_time, "MM-dd HH:mm"));
        dialog.setOnPositiveListener(view -> {
            viewModel.requestReceiveOrder(orderId, this);
            dialog.dismiss();
        });
        dialog.setOnNegativeListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and so is any request code other than
        // REQUEST_CODE_REASON.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_REASON:
                // The parameter named data here is the result intent; reason and orderId come from
                // its extras, not from the activity's fields.
                final String reason = data.getStringExtra("reason");
                final String orderId = data.getStringExtra("orderId");
                requestCancelOrder(reason, orderId);
                break;
        }
    }

    final void setReceiveInfo() {
        tvDistance.setText(data.juli);
        tvReceivePersonName.setText(data.contact);
        tvReceivePresonPhoneNum.setText(data.mobile2);
        // When house is non-empty it is appended to addr with no separator: addr "North St 5" and
        // house "Room 2" give "North St 5Room 2".
        tvAddress.setText(TextUtils.isEmpty(data.house) ?
                data.addr : data.addr + data.house);
        tvOrderTime.setText(Utils.convertDate(data.dateline, "MM-dd HH:mm:ss"));
        tvDeliveriedTime.setText(data.pei_time_label);
        // An empty or null remark shows the 无 string.
        tvMark.setText(TextUtils.isEmpty(data.intro) ? getString(R.string.无) : data.intro);

        boolean isSelfPickup = "3".equals(data.pei_type);
        // tag5 is set only for self-pickup; other orders keep whatever text the layout gives it.
        tag8.setText(isSelfPickup ? R.string.自提时间 : R.string.送达时间2);
        if (isSelfPickup) {
            tag5.setText(R.string.自提人);
        }
        // The receiver Group is hidden for self-pickup orders and shown for all others.
        groupReceiveInfo.setVisibility(isSelfPickup ? View.GONE : View.VISIBLE);
    }

    final void setDeliveryInfo() {
        Data.StaffModel staffModel = data.staff;
        // No staff object, or staff_id "0", hides the delivery block and skips filling it.
        if (staffModel == null || "0".equals(staffModel.getStaff_id())) {
            clDeliveryWay.setVisibility(View.GONE);
            return;
        }
        tvDeliveryWay.setText(getDeliveryWay(data.pei_type));
        clDeliveryWay.setVisibility(View.GONE);
        tvDeliveryPersonName.setText(staffModel.getName());
        tvDeliveryPresonPhoneNum.setText(staffModel.getMobile());
    }

    /**
     * Maps pei_type to a label resource: "1", "0" and "3" each have their own string, and any
     * other value keeps the 平台配送 default. A null argument makes the String switch throw
     * NullPointerException.
     */
    private int getDeliveryWay(String deliverType) {
        int tmpId = R.string.平台配送;
        switch (deliverType) {
            case "1":
                tmpId = R.string.第三方配送;
                break;
            case "0":
                tmpId = R.string.商户配送;
                break;
            case "3":
                tmpId = R.string.自提;
                break;
        }
        return tmpId;
    }

    final void print() {
        // Any Bluetooth state other than 18 stops printing here with a toast.
        if (BluetoothStateReceiver.getCurrentBlutoothState() != 18) {
            Toast.makeText(this, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show();
            return;
        }
        // The device is rebuilt from the string stored under "connectedBluetooth"; the copy count
        // is read from "printCount".
        BluetoothDevice bluetoothDevice = Utils.buildInstance((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        String pCount = (String) ValueStoreUtil.getInstance().getValue("printCount");
        if (bluetoothDevice == null) {
            try {
                // Hawk.get returns null when "cloud" was never stored, and unboxing that into a
                // boolean throws; the catch then shows the printer tip dialog.
                boolean cloudPrint = Hawk.get("cloud");
                if (cloudPrint) {
                    getInfo("biz/printer/items");
                } else {
                    showTipDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTipDialog();
            }
        }
        // The print lines are built from the current `data`, and the count string is parsed by
        // NumberParse before being passed to BleService.
        WaimaiOrderPrint print = new WaimaiOrderPrint(data);
        List list = print.getPrintData(this);

        BleService.startActionPrint(this, new ArrayList<>(list), NumberParse.parseInt(pCount));
        // Stores this order id in Hawk under "order_id_lzd" after the print job has been handed
        // off.
        Hawk.put("order_id_lzd", orderId);
    }

    private void showTipDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.打印机未连接请先进行连接)
                .setNegativeButton(R.string.知道了, (dialog1, which1) -> dialog1.dismiss())
                .setPositiveButton(R.string.设置, (dialog1, which1) -> {
                    Intent intent = new Intent(OrderDetailActivity.this, PrintSettingActivity.class);
                    startActivity(intent);
                    dialog1.dismiss();
                }).create();
        // AlertDialog buttons exist only once the dialog is shown, so their colour is set in the
        // show listener rather than before show().
        alertDialog.setOnShowListener(dialogInterface -> {
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            negativeButton.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.color_00A6F0));
            positiveButton.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.color_00A6F0));
        });
        alertDialog.show();
    }

    /**
     * The parameter named data is the discount list; the method reads the activity's order through
     * the qualified OrderDetailActivity.this.data.
     */
    final void initDiscountInfo(List<DiscountInfoBean> data) {
        llPriceInfoContainer.removeAllViews();
        // The package row appears only for a non-empty value above zero: "0.00" is skipped and
        // "1.5" adds a row.
        if (!TextUtils.isEmpty(OrderDetailActivity.this.data.package_price) &&
                Double.parseDouble(OrderDetailActivity.this.data.package_price) > 0) {
            addPriceItem(getString(R.string.餐盒费), nf.format(OrderDetailActivity.this.data.package_price));
        }

        // Freight is always listed, even when zero.
        addPriceItem(getString(R.string.配送费), nf.format(OrderDetailActivity.this.data.freight));

        if (!TextUtils.isEmpty(OrderDetailActivity.this.data.manadd)) {
            // manadd is shown as received, without going through nf.
            addPriceItem(getString(R.string.赠送), OrderDetailActivity.this.data.manadd);
        }
    }

    private void addPriceItem(String key, String value) {
        // Inflating with the container as parent but not attached gives the item the container's
        // layout params; addView then attaches it once.
        View view = mInflater.inflate(R.layout.item_discount_info_layout, llPriceInfoContainer, false);
        TextView tvKey = view.findViewById(R.id.tv_discount_name);
        TextView tvValue = view.findViewById(com.kuaidian.waimaibiz.R.id.tv_discount_price);
        tvKey.setText(key);
        tvValue.setText(value);
        llPriceInfoContainer.addView(view);
    }

    final View getProductView(ProductInfo productInfo, ViewGroup llProductContainer) {
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.adapter_product, llProductContainer, false);
        TextView tvClassify = layout.findViewById(R.id.tv_selected_classify);
        TextView tvNum = layout.findViewById(R.id.tv_product_num);
        TextView tvPriceB = layout.findViewById(R.id.tv_product_price);
        TextView tvPriceS = layout.findViewById(R.id.tv_product_old_price);

        int hasProductPriority = 0;
        // An item counts as discounted when huodong_id or huangou_id parses above 0. With
        // huodong_id "0" and huangou_id "7", the old price is shown struck through.
        if (Utils.parseInt(productInfo.huodong_id) > 0 ||
                Utils.parseInt(productInfo.huangou_id) > 0) {
            hasProductPriority = 1;
        }
        tvPriceS.setVisibility(hasProductPriority == 0 ? View.GONE : View.VISIBLE);
        if (hasProductPriority != 0) {
            tvPriceS.setText(NumberFormatUtils.getInstance().format(productInfo.product_oldprices));
            // setFlags replaces the paint's flags with the strike-through flag alone.
            tvPriceS.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceB.setText(NumberFormatUtils.getInstance().format(productInfo.product_prices));
        } else {
            tvPriceB.setText(NumberFormatUtils.getInstance().format(productInfo.product_prices));
        }
        tvClassify.setText(CommonUtilsKt.getSpliceName(productInfo));
        // The quantity is shown with an x prefix, so product_number "3" displays as "x3".
        tvNum.setText(String.format("x%s", productInfo.product_number));
        return layout;
    }

    final View getBasketView(int tmpColor, String title, ViewGroup llProductContainer) {
        // The basket header is inflated without attaching; the caller decides whether to add it.
        View version = mInflater.inflate(R.layout.item_basket_layout, llProductContainer, false);
        final View vTag = version.findViewById(R.id.v_tag);
        final TextView tvName = version.findViewById(com.kuaidian.waimaibiz.R.id.tv_name);
        vTag.setBackgroundColor(tmpColor);
        tvName.setText(title);
        return version;
    }

    final void showCallPhoneDialog() {
        // Does nothing when no order is loaded or mobile is empty. The dialog gets the staff
        // mobile (or null when there is none) and mobile2.
        if (data != null && !TextUtils.isEmpty(data.mobile)) {
            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(this);
            Data.StaffModel info = data.staff;
            callPhoneDialog.setPhonenum(info != null && !TextUtils.isEmpty(info.getMobile()) ? info.getMobile() : null, data.mobile2);
            callPhoneDialog.show();
        }

    }


    /**
     * Posts "{}" to list printers. On error "0", each item with status "1" is sent to cloudPrint
     * with the copy count stored in Hawk under its plat_id, default 1. Items A (status "1", stored
     * 2) and B (status "0") give one call, A with 2.
     */
    public void getInfo(String url) {
        JSONObject jsonObject = new JSONObject();
        String content = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                if (data.error.equals("0")) {
                    List<Item> items = data.data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            int num = Hawk.get(items.get(i).plat_id, 1);
                            cloudPrint(items.get(i).plat_id, num);
                        }
                    }
                } else {
                    ToastUtil.show(OrderDetailActivity.this, data.message);
                }
            }

            @Override
            public void onFailure(int error, String msg) {

            }
        });
    }

    /**
     * Asks the server to print this screen's orderId number times on plat_id; success shows the
     * server's message, failure is silent.
     */
    private void cloudPrint(String plat_id, int number) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("num", number);
            jsonObject.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        String content = jsonObject.toString();

        HttpRequestUtil.httpRequest("biz/printer/printorder", content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                ToastUtil.show(OrderDetailActivity.this, data.message);
            }

            @Override
            public void onFailure(int error, String msg) {

            }
        });
    }


    /**
     * Posts order_id and reason to the cancel endpoint. Building the JSON and sending are inside
     * one try, so a JSON error means no request is sent.
     */
    private void requestCancelOrder(final String reason, String order_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("reason", reason);
            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", jsonObject.toString(),
                    new HttpRequestCallback() {
                        @Override
                        public void onSuccess(BizResponse data) {
                            ProgressDialogUtil.dismiss();
                            if (data.error.equals("0")) {
                                ToastUtil.show(OrderDetailActivity.this, "弃单成功！");
                                // The reload uses the activity's orderId field, not the order_id
                                // received from the reason screen.
                                OrderDetailActivity.this.request("biz/waimai/order/detail", orderId, false);
                            } else {
                                ToastUtil.show(OrderDetailActivity.this, data.message);
                            }
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            ProgressDialogUtil.dismiss();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entered text goes under "reply" for type "refuse" and under "back" for type "back";
     * other types send only order_id.
     */
    public void requestChange(String api, String order_id, String reply, final String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            if ("refuse".equals(type)) {
                jsonObject.put("reply", reply);
            } else if ("back".equals(type)) {
                jsonObject.put("back", reply);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();

        ProgressDialogUtil.showProgressDialog(this);

        HttpRequestUtil.httpRequest(api, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                ProgressDialogUtil.dismiss();
                // The reload is issued before the toast, for every type.
                OrderDetailActivity.this.request("biz/waimai/order/detail", orderId, true);
                if ("refuse".equals(type)) {
                    ToastUtil.showToastWithImg(OrderDetailActivity.this.getString(R.string.拒绝完成), R.mipmap.ic_success);
                } else if ("back".equals(type)) {
                    ToastUtil.showToastWithImg(OrderDetailActivity.this.getString(R.string.退款完成), R.mipmap.ic_success);
                } else if ("cancel".equals(type)) {
                    ToastUtil.showToastWithImg(OrderDetailActivity.this.getString(R.string.弃单完成), R.mipmap.ic_success);
                } else if ("receive".equals(type)) {
                    ToastUtil.showToastWithImg(OrderDetailActivity.this.getString(R.string.接单完成), R.mipmap.ic_success);
                    // For "receive", a pei_time other than "0" in the current `data` opens
                    // AdvanceOrderDetailActivity with type 1 and that order id, then closes this
                    // screen.
                    if (!OrderDetailActivity.this.data.pei_time.equals("0")) {
                        final Intent intent3 = new Intent();
                        intent3.setClass(OrderDetailActivity.this, AdvanceOrderDetailActivity.class);
                        intent3.putExtra("type", 1);
                        intent3.putExtra("order_id", OrderDetailActivity.this.data.order_id);
                        startActivity(intent3);
                        finish();
                    }

                } else if ("shop_send".equals(type)) {
                    ToastUtil.showToastWithImg(OrderDetailActivity.this.getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("shop_qiang".equals(type)) {
                    ToastUtil.showToastWithImg(OrderDetailActivity.this.getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("complete".equals(type)) {
                    ToastUtil.showToastWithImg(OrderDetailActivity.this.getString(R.string.配送完成), R.mipmap.ic_success);
                }

            }

            @Override
            public void onFailure(int error, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Confirm with an empty code shows a toast, otherwise it looks the code up; the dialog is
     * dismissed in both cases. The scan button opens ScanOrderActivity instead.
     */
    public void showScanDialg() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(this);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getcode();
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(OrderDetailActivity.this, getString(R.string.核销码不能为空));
                } else {
                    requestCodeGet("biz/quan/get", code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(OrderDetailActivity.this, ScanOrderActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    /**
     * type is passed through to requestChange, so with "refuse" the entered text is sent as
     * "reply".
     */
    public void showRefuseDialog(final String type) {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleText(R.string.拒绝退款);
        dialog.setPositiveListener((v, text) -> {
            OrderDetailActivity.this.requestChange("biz/waimai/order/refund_refused", orderId, (String) text, type);
        });
        dialog.show();
    }


    /**
     * amount only fills the title; the text entered in the dialog is what requestChange sends,
     * under "back" when type is "back".
     */
    public void showBackDialog(String amount, final String type) {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleText(getString(R.string.refund_amount_format, amount));
        dialog.setPositiveListener((v, text) -> {
            OrderDetailActivity.this.requestChange("biz/waimai/order/refund", orderId, (String) text, type);
        });
        dialog.show();
    }

    /**
     * Posts {"code": ...} and, on success, opens WaimaiResumeActivity with the response Data under
     * "data". The local `data` hides the field, so the shown order is left unchanged.
     */
    public void requestCodeGet(String api, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data1) {
                ProgressDialogUtil.dismiss();
                Data data = data1.data;
                final Intent intent1 = new Intent(OrderDetailActivity.this, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }

            @Override
            public void onFailure(int error, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

}
