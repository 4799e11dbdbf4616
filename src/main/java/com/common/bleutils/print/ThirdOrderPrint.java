/*
 * Wraps one Data order and answers each overridden AbsPrintData getter from its fields, turning
 * raw strings into receipt text. addOrderDetailInfo works by side effect: it appends bytes through
 * BtPrintUtil to a byte list the caller owns, first the goods rows grouped by basket, then an
 * other-fees section. The Data object is held by reference and never changed here, so each getter
 * reads its fields at the moment of the call. The order type is a fixed label, and the order is
 * never reported as a reservation.
 */
package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.common.utils.NumberParse;
import com.common.utils.TimeFormatUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.CommonUtilsKt;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.text.NumberFormat;
import java.util.List;

public class ThirdOrderPrint extends AbsPrintData {
    /**
     * Order record read by every method; the reference is stored as given, so later changes to the
     * same Data object show in later printouts.
     */
    private final Data mData;

    public ThirdOrderPrint(Data data) {
        this.mData = data;
    }

    @Override
    public String getOrderIndexOfAllDay(Context context) {
        // Daily sequence number with a hash prefix, e.g. day_num 12 gives "#12"; by Java string
        // concatenation a null day_num prints "#null".
        return "#" + mData.day_num;
    }

    @Override
    public String getOrderID(Context context) {
        return mData.order_id;
    }

    @Override
    public String getShopName() {
        String shopTitle = "";
        // TextUtils.isEmpty covers both null and "", so this getter never returns null.
        if (!TextUtils.isEmpty(mData.shop_title)) {
            shopTitle = mData.shop_title;
        }

        return shopTitle;
    }

    @Override
    public String getPayTypeStr(Context context) {
        // Putting the constant first keeps a null online_pay from throwing; null falls through to
        // R.string.货到付款 like any value other than "1".
        return "1".equals(mData.online_pay)
                ? context.getString(R.string.在线支付) : context.getString(R.string.货到付款);
    }

    @Override
    public String getOrderNumStr(Context context) {
        // Joins the month-day of the dateline timestamp and the daily number, giving the month-day
        // text followed by "#12" for day_num 12.
        return TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd")
                + "#" + mData.day_num;
    }

    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd HH:mm");
    }

    @Override
    public String getDeliveryTimeStr(Context context) {
        return mData.pei_time_label;
    }

    @Override
    public String getOrderMarkStr(Context context) {
        return mData.intro;
    }

    @Override
    public void addOrderDetailInfo(List<Byte> bytes, Context context) {
        List<BasketInfo> basket_info = mData.products;
        if (basket_info != null) {
            // With zero or one basket the titles are left out; with two or more, each basket's
            // goods are preceded by a divider carrying its title and one separator.
            boolean isSinglePackage = basket_info.size() <= 1 ? true : false;
            for (int i = 0; i < basket_info.size(); i++) {
                BasketInfo basketInfo = basket_info.get(i);
                if (!isSinglePackage) {
                    BtPrintUtil.addDividerLineText(bytes, basketInfo.getBasket_title(), false, false);
                    BtPrintUtil.addSeparate(bytes, 1);
                }
                List<ProductInfo> goodsList = basketInfo.getProduct();
                for (ProductInfo waimaiGoodsBean : goodsList) {
                    // One three-column row per product: name, quantity and line total.
                    MutipleColumn data = buildMultipleColumnGoodsData(waimaiGoodsBean);
                    BtPrintUtil.addThreeColumnsData(bytes, data, true);
                }
            }
        }
        // The fees header prints even when products is null.
        BtPrintUtil.addDividerLineText(bytes, context.getString(R.string.其他费用), false, false);

        // Package fee is printed as the raw string, and only when it is non-empty.
        if (!TextUtils.isEmpty(mData.package_price)) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.餐盒), mData.package_price, false);
        }

        double yunFei = Utils.parseDouble(mData.pei_amount);
        double ziTi = Utils.parseDouble(mData.tip);

        // The delivery-fee row sums pei_amount and tip, e.g. "5" and "1.5" give 6.5.
        double sendingFee = yunFei + ziTi;
        // NumberFormat.getInstance follows the default locale; with exactly two decimals 6.5
        // prints "6.50", and a large sum can gain grouping, e.g. "1,234.50" in an English locale.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        String money = format.format(sendingFee);
        BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.配送费1), money, false);

        String first_youhui = mData.first_youhui;
        double firstYouHui = NumberParse.parseDouble(first_youhui);
        // A discount row appears only when its parsed value is positive, and it prints the
        // original string behind a minus sign, e.g. "3.5" becomes "-3.5"; the rows below follow
        // the same pattern.
        if (firstYouHui > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.首单优惠),
                    String.format("-%s", first_youhui), false);
        }

        String order_youhui = mData.order_youhui;
        double orderYouHui = NumberParse.parseDouble(order_youhui);
        if (orderYouHui > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.满减优惠),
                    String.format("-%s", order_youhui), false);
        }

        String hongbao_youhui = mData.hongbao;
        double hongbaoYouHui = NumberParse.parseDouble(hongbao_youhui);
        if (hongbaoYouHui > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.红包抵扣),
                    String.format("-%s", hongbao_youhui), false);
        }
        String coupon_youhui = mData.coupon;
        double couponYouHui = NumberParse.parseDouble(coupon_youhui);
        if (couponYouHui > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.优惠券),
                    String.format("-%s", coupon_youhui), false);
        }

    }

    /**
     * Builds a row weighted 2:1:1 for name, quantity and price; e.g. product_number "2" and
     * product_price "4.5" give "x2" and 2 × 4.5 = 9.0 passed to NumberFormatUtils.
     */
    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo waimaiGoodsBean) {

        MutipleColumn mutipleColumn = new MutipleColumn(
                new MutipleColumn.ColumnData(2, CommonUtilsKt.getSpliceName(waimaiGoodsBean)),
                new MutipleColumn.ColumnData(1, String.format("x%s", NumberParse.parseInt(waimaiGoodsBean.product_number) + "")),
                new MutipleColumn.ColumnData(1, NumberFormatUtils.getInstance().format(NumberParse.parseInt(waimaiGoodsBean.product_number) * NumberParse.parseDouble(waimaiGoodsBean.product_price)))
        );
        return mutipleColumn;
    }


    @Override
    public String getTotalPriceStr(Context context) {
        // The total is parsed and then formatted by NumberFormatUtils, unlike the fee rows, which
        // print raw strings.
        return NumberFormatUtils.getInstance().format(NumberParse.parseDouble(mData.total_price));
    }

    @Override
    public String getPayPriceStr(Context context) {
        return NumberFormatUtils.getInstance().format(NumberParse.parseDouble(mData.amount));
    }

    @Override
    public String getAddressStr(Context context) {
        // When house is present it is appended right after addr with no separator.
        return TextUtils.isEmpty(mData.house) ? mData.addr :
                mData.addr + mData.house;
    }

    @Override
    public String getContactName(Context context) {
        return mData.contact;
    }

    @Override
    public String getContactPhone(Context context) {
        return mData.mobile;
    }

    @Override
    public String getOrderType(Context context) {
        // Fixed order-type label, whatever the order's fields hold.
        return "三方单";
    }

    @Override
    public boolean isReservationOrder() {
        // Always false, so these orders are never flagged as reservations.
        return false;
    }
}
