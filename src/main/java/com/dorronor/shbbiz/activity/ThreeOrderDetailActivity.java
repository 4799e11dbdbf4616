package com.dorronor.shbbiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.ThirdOrderPrint;
import com.common.service.BleService;
import com.common.utils.NumberParse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.SanfangApiHolder;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.orhanobut.hawk.Hawk;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 三方订单详情: a third-party or self-sent delivery order (biz/other/order/detail): status, customer,
 * address, courier, goods, fees and order info; a tap on the remark edits the merchant note; 打印订单
 * prints the receipt on the connected Bluetooth printer.
 */
public class ThreeOrderDetailActivity extends BaseActivity {

    private static final String INTENT_PARAM_ORDER_ID = "orderId";
    private static final int REQUEST_CODE_MARK = 18;

    ImageView titleBack;
    TextView titleName;
    TextView rightTv;
    SimpleMultiStateView multiStateView;
    TextView tvDayNum;
    TextView tvStatus;
    TextView tvName;
    TextView tvMobile;
    ImageView ivCall;
    TextView tvAddress;
    TextView tvDeliveryTime;
    TextView tvStaff;
    LinearLayout llGoodsContainer;
    TextView tvDeliveryPrice;
    TextView tvTip;
    TextView tvPayType;
    TextView tvOrderId;
    TextView tvOrderTime;
    TextView tvMark;

    private String orderId;

    /**
     * Note the argument order: the order id first, then the context.
     */
    public static Intent buildIntent(String orderId, Context context) {
        Intent intent = new Intent(context, ThreeOrderDetailActivity.class);
        intent.putExtra(INTENT_PARAM_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_order_detail);
        titleBack = findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        rightTv = findViewById(R.id.right_tv);
        multiStateView = findViewById(R.id.multi_state_view);
        tvDayNum = findViewById(R.id.tv_day_num);
        tvStatus = findViewById(R.id.tv_status);
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);
        ivCall = findViewById(R.id.iv_call);
        tvAddress = findViewById(R.id.tv_address);
        tvDeliveryTime = findViewById(R.id.tv_delivery_time);
        tvStaff = findViewById(R.id.tv_staff);
        llGoodsContainer = findViewById(R.id.ll_goods_container);
        tvDeliveryPrice = findViewById(R.id.tv_delivery_price);
        tvTip = findViewById(R.id.tv_tip);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvMark = findViewById(R.id.tv_mark);
        initData();
    }

    private void initData() {
        orderId = getIntent().getStringExtra(INTENT_PARAM_ORDER_ID);
        titleName.setText(R.string.订单详情);
        titleBack.setOnClickListener(v -> finish());
        multiStateView.setOnInflateListener((viewState, view) -> {
            // 10004: the retry button of the fail view loads the order again
            if (viewState == 10004) {
                view.findViewById(R.id.button).setOnClickListener(v -> request());
            }
        });
        request();
    }

    private void request() {
        multiStateView.setViewState(10002);
        SanfangApiHolder.getInstance().getOrderDetail(orderId, new SanfangApiHolder.SanfangResponseResult() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                multiStateView.setViewState(10001);
                showOrder(bizResponse.data);
            }

            @Override
            public void onFaluire(String message) {
                multiStateView.setViewState(10004);
                ToastUtil.show(ThreeOrderDetailActivity.this, message);
            }
        });
    }

    private void showOrder(final Data data) {
        NumberFormatUtils nf = NumberFormatUtils.getInstance();
        tvDayNum.setText("#" + data.day_num);
        tvStatus.setText(data.order_status_label);
        tvName.setText(data.contact);
        tvMobile.setText(data.mobile);
        ivCall.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.mobile)) {
                Utils.dialPhone(this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
            }
        });
        tvAddress.setText(TextUtils.isEmpty(data.house) ? data.addr : data.addr + data.house);
        tvDeliveryTime.setText(data.pei_time_label);
        // 配送员 only once a courier has taken the order
        if (data.staff != null && !TextUtils.isEmpty(data.staff.getName())) {
            tvStaff.setText(data.staff.getName() + "  " + data.staff.getMobile());
        } else {
            tvStaff.setText(R.string.无);
        }

        llGoodsContainer.removeAllViews();
        if (data.product != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (ProductInfo info : data.product) {
                View view = inflater.inflate(R.layout.item_product_layout, llGoodsContainer, false);
                ((TextView) view.findViewById(R.id.tv_product_name)).setText(info.product_name);
                ((TextView) view.findViewById(R.id.tv_product_num)).setText(String.format("x%s", info.product_number));
                llGoodsContainer.addView(view);
            }
        }

        // The delivery fee shown includes the tip, as on the order card.
        double peiAmount = Utils.parseDouble(data.pei_amount) + Utils.parseDouble(data.tip);
        tvDeliveryPrice.setText(nf.format(peiAmount));
        tvTip.setText(nf.format(data.tip));
        int onlinePay = "1".equals(data.online_pay) ? R.string.在线支付 : R.string.货到付款;
        tvPayType.setText(getString(R.string.pay_type_format, getString(onlinePay)));
        tvOrderId.setText(getString(R.string.单号format, data.order_id));
        tvOrderTime.setText(getString(R.string.下单format, Utils.convertDate(data.dateline, "MM-dd HH:mm")));
        tvMark.setText(TextUtils.isEmpty(data.intro) ? getString(R.string.无) : data.intro);
        // The merchant's note is edited in MarkActivity and saved through biz/other/order/intro.
        tvMark.setOnClickListener(v -> startActivityForResult(MarkActivity.buildIntent(this, data.intro), REQUEST_CODE_MARK));
        rightTv.setText(R.string.打印订单);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(v -> print(data));
    }

    /**
     * Prints the receipt on the kept Bluetooth printer with the stored copies, as the delivery order's
     * detail does; with no printer connected the tip leads to the printer settings.
     */
    private void print(Data data) {
        // 18 表示蓝牙已打开
        if (BluetoothStateReceiver.getCurrentBlutoothState() != 18) {
            Toast.makeText(this, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Utils.buildInstance((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth")) == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.温馨提示)
                    .setMessage(R.string.打印机未连接请先进行连接)
                    .setNegativeButton(R.string.知道了, null)
                    .setPositiveButton(R.string.设置, (dialog, which) -> startActivity(new Intent(this, PrintSettingActivity.class)))
                    .show();
            return;
        }
        String count = (String) ValueStoreUtil.getInstance().getValue("printCount");
        BleService.startActionPrint(this, new ArrayList<>(new ThirdOrderPrint(data).getPrintData(this)), NumberParse.parseInt(count));
        Hawk.put("order_id_lzd", orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_MARK || resultCode != RESULT_OK || data == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("intro", data.getStringExtra("mark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(Api.API_SANFANG_ORDER_MARKS, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(ThreeOrderDetailActivity.this, response.message);
                request();
            }
        });
    }
}
