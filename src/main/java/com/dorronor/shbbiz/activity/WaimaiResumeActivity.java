/*
 * Shows a pickup order passed in the intent's "data" extra: order header, customer details, goods
 * grouped by basket, discount rows and prices. `onCreate` sets the layout, binds the view fields,
 * loads the tag colour list and inflater, and then calls `initData`, which fills every view.
 * `initData` also stores the order. `onClick` reads that order later when the confirm view is
 * tapped, to post the spend number to "biz/quan/set". A successful reply shows a toast and closes
 * the screen, while a failure only hides the progress dialog.
 */
package com.dorronor.shbbiz.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Order;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.Waimai;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.CommonAdapter;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaimaiResumeActivity extends BaseActivity {

    /**
     * These view fields are filled by the view binder during `ButterKnife.bind` and set back to
     * null when its unbinder runs.
     */
    ImageButton ibBack;
    TextView tvTitle;
    TextView tvRightText;

    TextView tvOrderVerifyCode;
    TextView tvOrderLabel;
    TextView tvOrderId;
    TextView tvOrderTime;
    CardView cvOrderInfo;
    TextView tvCustomerName;
    TextView tvCustomerPhoneNum;
    TextView tvMark;
    CardView cvCustomerInfo;
    TextView tvGoodsCount;
    LinearLayout llGoodsInfoContainer;
    LinearLayout llPriceInfoContainer;
    CardView cvGoodsInfo;
    TextView tvTotalPrice;
    TextView tvSettlementPrice;
    CardView cvPriceInfo;
    TextView tvCancel;
    TextView tvConfirm;
    LinearLayout llBtnContainer;

    private NumberFormatUtils nf;
    private Waimai waimaiInfo;
    /**
     * Colour strings for basket tags, parsed with `Color.parseColor` and cycled by basket index.
     */
    private String[] colorList;
    private LayoutInflater mInflater;
    private CommonAdapter commonAdapter;
    /**
     * Assigned only when the "data" extra is present, and `onClick`'s confirm case dereferences
     * it.
     */
    private Order order;
    private Data waimaiTicketData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziti_order_info_confirm);
        // Binding has to follow `setContentView`, so the ids can be found, and come before
        // `initData`, which writes to the bound views.
        ButterKnife.bind(this);
        // Loaded before `initData` because the basket loop indexes it. It needs at least one
        // entry, since `i % colorList.length` divides by its length.
        colorList = getResources().getStringArray(R.array.color_list);
        mInflater = LayoutInflater.from(this);
        initData();
    }

    private void initData() {
        tvTitle.setText(R.string.自提单信息确认);
        nf = NumberFormatUtils.getInstance();
        // When the extra is missing this is null, and only the title is set; every other view
        // keeps its layout text and `order` stays null.
        Data data = (Data) getIntent().getSerializableExtra("data");
        waimaiTicketData = data;
        if (data != null) {
            order = this.waimaiTicketData.order;
            tvOrderId.setText(order.order_id);
            String orderTimtStr = Utils.convertDate(order.dateline, "MM-dd HH:mm");
            tvOrderTime.setText(orderTimtStr);
            tvOrderVerifyCode.setText(order.spend_number);
            tvCustomerName.setText(order.contact);
            tvCustomerPhoneNum.setText(order.mobile);
            tvMark.setText(TextUtils.isEmpty(order.intro) ? getString(R.string.无) : order.intro);
            List<BasketInfo> basketInfos = waimaiTicketData.products;
            if (basketInfos != null) {
                for (int i = 0; i < basketInfos.size(); i++) {
                    // The colour cycles over baskets; with 3 colours, baskets 0, 1, 2 and 3 get
                    // colours 0, 1, 2 and 0.
                    int index = i % colorList.length;
                    BasketInfo basketInfo = basketInfos.get(i);
                    View basketView = getBasketView(Color.parseColor(colorList[index]), basketInfo.getBasket_title(), llGoodsInfoContainer);
                    // A basket header appears only when there is more than one basket. A single
                    // basket's products are listed without a header, though its view is still
                    // inflated.
                    if (basketInfos.size() > 1) {
                        llGoodsInfoContainer.addView(basketView);
                    }
                    // A basket whose product list is null adds no product rows, as the count loop
                    // below also allows null.
                    List<ProductInfo> productInfos = basketInfo.getProduct();
                    for (int j = 0; productInfos != null && j < productInfos.size(); j++) {
                        View productView = getProductView(productInfos.get(j), llGoodsInfoContainer);
                        llGoodsInfoContainer.addView(productView);
                    }
                }
            }

            // Each entry in the order's `freightInfo` list becomes one price row; a null or empty
            // list leaves that container empty.
            initDiscountInfo(order.freightInfo);

            // Sums the parsed `product_number` over every product of every basket. For example,
            // baskets holding quantities 2 and 3 plus 1 give 6.
            int goodsCount = 0;
            if (waimaiTicketData.products != null) {
                for (BasketInfo basketInfo : waimaiTicketData.products) {
                    if (basketInfo.getProduct() != null && !basketInfo.getProduct().isEmpty()) {
                        for (ProductInfo productInfo : basketInfo.getProduct()) {
                            goodsCount += Utils.parseInt(productInfo.product_number);
                        }
                    }
                }
            }
            tvGoodsCount.setText(getString(R.string.goods_count_format, goodsCount));
            tvTotalPrice.setText(nf.format(order.total_price));
            tvSettlementPrice.setText(nf.format(order.amount));
        }
    }

    /**
     * Inflates with the parent only for layout parameters (attach is false), so the caller decides
     * whether the view is added.
     */
    private View getBasketView(int tagColor, String tagText, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_basket_layout, parent, false);
        View vTag = view.findViewById(R.id.v_tag);
        TextView tvName = view.findViewById(com.kuaidian.waimaibiz.R.id.tv_name);
        vTag.setBackgroundColor(tagColor);
        tvName.setText(tagText);
        return view;
    }

    private View getProductView(ProductInfo productInfo, ViewGroup parent) {
        LinearLayout llContainer = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);
        TextView tvName = llContainer.findViewById(R.id.tv_selected_classify);
        TextView tvNum = llContainer.findViewById(R.id.tv_product_num);
        TextView tvPrice = llContainer.findViewById(R.id.tv_product_price);
        TextView tvOldPrice = llContainer.findViewById(R.id.tv_product_old_price);
        // The old price is shown and struck through only when either id parses above zero. For
        // example, a `huodong_id` of "5" shows it, while "0" for both ids hides it.
        boolean isHuoDong = Utils.parseInt(productInfo.huodong_id) > 0;
        boolean isHuanGou = Utils.parseInt(productInfo.huangou_id) > 0;
        if (isHuoDong || isHuanGou) {
            tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }

        if (isHuoDong || isHuanGou) {
            tvOldPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_oldprices));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_prices));
        } else {
            tvPrice.setText(NumberFormatUtils.getInstance().format(productInfo.product_prices));
        }
        tvName.setText(productInfo.product_name);
        // The quantity string is shown as given after an "x", so "2" becomes "x2".
        tvNum.setText(String.format("x%s", productInfo.product_number));
        return llContainer;
    }

    private void initDiscountInfo(List<DiscountInfoBean> data) {
        // Existing rows are removed first, so calling this again replaces the rows instead of
        // adding to them.
        llPriceInfoContainer.removeAllViews();
        if (data == null || data.size() == 0) {
            return;
        }
        for (DiscountInfoBean discount : data) {
            addPriceItem(discount.getTitle(), discount.getAmount());
        }
    }

    private void addPriceItem(String title, String price) {
        // Inflated without attaching so the row can be filled first, then added at the end of the
        // container.
        View directView = mInflater.inflate(R.layout.item_discount_info_layout, llPriceInfoContainer, false);
        TextView tvName = directView.findViewById(R.id.tv_discount_name);
        TextView tvPrice = directView.findViewById(com.kuaidian.waimaibiz.R.id.tv_discount_price);
        tvName.setText(title);
        tvPrice.setText(price);

        llPriceInfoContainer.addView(directView);
    }

    /**
     * Back and cancel both just close the screen. Confirm needs `order` to be non-null, which
     * holds only when the "data" extra was present.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case com.kuaidian.waimaibiz.R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // 向后台申请消单
                requestCode("biz/quan/set", order.spend_number);
                break;
            default:
                break;
        }
    }

    /**
     * Sends `{"code": code}` to the given api while a progress dialog is shown. The dialog is
     * dismissed in both callbacks, so it never stays open after a reply.
     */
    public void requestCode(String api, String code) {
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String msg = rootJson.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, msg, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(WaimaiResumeActivity.this, getString(R.string.核销成功));
                WaimaiResumeActivity.this.finish();
            }

            @Override
            public void onFailure(int code, final String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
