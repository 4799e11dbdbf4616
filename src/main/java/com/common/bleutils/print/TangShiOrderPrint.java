/*
 * Feeds a dine-in order into the AbsPrintData ticket layout, answering each getter from the
 * wrapped TangShiOrderDetailBean. Address, contact name, contact phone and delivery time come back
 * null, the shop name is empty, and the order is never a reservation, so the builder drops the
 * address and contact lines. Each basket's products become three-column rows of name, quantity and
 * line total. Order date and time both derive from the bean's dateline through TimeFormatUtil.
 */
package com.common.bleutils.print;

import android.content.Context;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.ProductInfo;
import com.common.utils.NumberParse;
import com.common.utils.TimeFormatUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.TangShiOrderDetailBean;
import com.dorronor.shbbiz.utils.CommonUtilsKt;
import com.dorronor.shbbiz.utils.NumberFormatUtils;

import java.util.List;

public class TangShiOrderPrint extends AbsPrintData {
    /**
     * Set once by the constructor and read by every getter.
     */
    private TangShiOrderDetailBean
            data;

    public TangShiOrderPrint(TangShiOrderDetailBean data) {
        this.data = data;
    }

    @Override
    public String getOrderIndexOfAllDay(Context context) {
        // Always starts with "#", so it is never empty and both the title and the footer banner
        // show it.
        return String.format("#%s", data.day_num);
    }

    @Override
    public String getOrderID(Context context) {
        return data.order_id;
    }

    @Override
    public String getPayTypeStr(Context context) {
        String str;
        // pei_type "0" selects the unpaid string whatever online_pay holds; otherwise online_pay
        // "0" selects offline and any other value, null included, selects online. Calling equals
        // on the constant keeps null fields from throwing.
        if ("0".equals(data.pei_type)) {
            str = context.getString(R.string.未支付);
        } else {
            if ("0".equals(data.online_pay)) {
                str = context.getString(R.string.线下支付);
            } else {
                str = context.getString(R.string.线上支付);
            }
        }
        return str;
    }


    @Override
    public String getOrderNumStr(Context context) {
        // Month-day of dateline, then "#" and the day number.
        return String.format("%s#%s", TimeFormatUtil.timestampFormat(data.dateline, "MM-dd"), data.day_num);
    }

    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(data.dateline, "MM-dd HH:mm");
    }

    @Override
    public String getOrderMarkStr(Context context) {
        return data.intro;
    }

    @Override
    public void addOrderDetailInfo(List<Byte> ticketData, Context context) {
        List<BasketInfo> baskets = data.products;
        if (baskets != null) {
            // isOnly is true when there is a single basket, so basket titles print only when there
            // are several baskets.
            boolean isOnly = baskets.size() <= 1;
            for (int i = 0; i < baskets.size(); i++) {
                BasketInfo basket = baskets.get(i);
                if (!isOnly) {
                    // Basket title centred in dashes at normal size, followed by a blank line.
                    BtPrintUtil.addDividerLineText(ticketData, basket.getBasket_title(), false, false);
                    BtPrintUtil.addSeparate(ticketData, 1);
                }
                List<ProductInfo> goodsList = basket.getProduct();
                for (ProductInfo gd : goodsList) {
                    BtPrintUtil.addThreeColumnsData(ticketData, buildMultipleColumnGoodsData(gd), true);
                }
            }
        }
    }

    /**
     * Weights 2, 1, 1 give a 20-byte wrapping name column. The right column is parsed price times
     * parsed quantity, e.g. 12.5 with quantity 3 gives 37.5 before NumberFormatUtils formats it.
     */
    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo waimaiGoodsBean) {
        MutipleColumn.ColumnData leftData = new MutipleColumn.ColumnData(2,
                CommonUtilsKt.getSpliceName(waimaiGoodsBean));
        int num = NumberParse.parseInt(waimaiGoodsBean.product_number);
        MutipleColumn.ColumnData centerData = new MutipleColumn.ColumnData(1, String.format("x%d", num));
        double price_ = NumberParse.parseDouble(waimaiGoodsBean.product_price) * num;
        MutipleColumn.ColumnData rightData = new MutipleColumn.ColumnData(1, NumberFormatUtils.getInstance().format(price_));
        return new MutipleColumn(leftData, centerData, rightData);
    }

    @Override
    public String getOrderType(Context context) {
        return "堂食单";
    }


    @Override
    public String getTotalPriceStr(Context context) {
        // Formats the parsed amount; the paid line prints getPayPriceStr instead.
        return NumberFormatUtils.getInstance().format(NumberParse.parseDouble(data.amount));
    }

    @Override
    public String getPayPriceStr(Context context) {
        // The amount text is appended as stored, unparsed, after the currency resource.
        return context.getString(R.string.rmb) + data.amount;
    }

    @Override
    public String getAddressStr(Context context) {
        // Null here, and from the two contact getters below, makes the builder skip those lines.
        return null;
    }

    @Override
    public String getContactName(Context context) {
        return null;
    }

    @Override
    public String getContactPhone(Context context) {
        return null;
    }

    @Override
    public String getDeliveryTimeStr(Context context) {
        return null;
    }

    @Override
    public String getShopName() {
        // An empty name makes addTitle write a centred empty line.
        return "";
    }

    @Override
    public boolean isReservationOrder() {
        return false;
    }
}
