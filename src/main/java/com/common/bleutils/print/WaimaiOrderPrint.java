/*
 * Wraps one Data order and answers each overridden AbsPrintData getter from its fields, choosing
 * the order type from pei_type and the reservation flag from pei_time. addOrderDetailInfo appends
 * bytes through BtPrintUtil to a byte list the caller owns: goods rows grouped by basket, then an
 * other-fees section with one delivery-fee row that always prints and thirteen rows that print
 * only under a condition. The two price totals are printed as raw strings behind the rmb resource,
 * without reformatting. The contact phone comes from printmobile.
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

import java.util.List;

public class WaimaiOrderPrint extends AbsPrintData {
    private final Data mData;

    public WaimaiOrderPrint(Data data) {
        this.mData = data;
    }

    @Override
    public String getOrderType(Context context) {
        // Only the exact string "3" selects the 自提单 label; any other value, null included, selects
        // 外卖单.
        return "3".equals(mData.pei_type) ? "自提单" : "外卖单";
    }

    @Override
    public String getOrderIndexOfAllDay(Context context) {
        return "#" + mData.day_num;
    }

    @Override
    public String getOrderID(Context context) {
        return mData.order_id;
    }

    @Override
    public boolean isReservationOrder() {
        // Any pei_time other than the exact string "0", null included, marks the order as a
        // reservation.
        return !"0".equals(mData.pei_time);
    }

    @Override
    public String getShopName() {
        String shopTitle = "";
        if (!TextUtils.isEmpty(mData.shop_title)) {
            shopTitle = mData.shop_title;
        }

        return shopTitle;
    }


    @Override
    public String getPayTypeStr(Context context) {
        return "1".equals(mData.online_pay) ?
                context.getString(R.string.在线支付) : context.getString(R.string.货到付款);
    }


    @Override
    public String getOrderNumStr(Context context) {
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
            // With zero or one basket the titles are left out; with two or more, each basket
            // starts with a divider carrying its title and one separator.
            boolean isSinglePackage = basket_info.size() <= 1 ? true : false;
            for (int i = 0; i < basket_info.size(); i++) {
                BasketInfo basketInfo = basket_info.get(i);
                if (!isSinglePackage) {
                    BtPrintUtil.addDividerLineText(bytes, basketInfo.getBasket_title(), false, false);
                    BtPrintUtil.addSeparate(bytes, 1);
                }
                List<ProductInfo> goodsList = basketInfo.getProduct();
                for (ProductInfo waimaiGoodsBean : goodsList) {
                    // One row per product: name, quantity and line total.
                    MutipleColumn data = buildMultipleColumnGoodsData(waimaiGoodsBean);
                    BtPrintUtil.addThreeColumnsData(bytes, data, true);

                }
            }
        }
        // A separator comes before the fee header here; both print even when products is null.
        BtPrintUtil.addSeparate(bytes, 1);
        BtPrintUtil.addDividerLineText(bytes, context.getString(R.string.其他费用), false, false);

        // The package fee row prints the raw string, only when it is non-empty.
        if (!TextUtils.isEmpty(mData.package_price)) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.打包费), mData.package_price, false);
        }

        // The delivery fee always prints, as the raw freight string, with no parsing or rounding.
        BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.配送费), mData.freight, false);

        String first_youhui = mData.first_youhui;
        double firstYouHui = NumberParse.parseDouble(first_youhui);
        // Each deduction row appears only when its parsed value is positive and prints the
        // original string behind a minus sign, e.g. "2.5" becomes "-2.5"; most rows below repeat
        // this pattern.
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
        String huangou_youhui = mData.huangou_youhui;
        double huangouYouHui = NumberParse.parseDouble(huangou_youhui);
        if (huangouYouHui > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.换购优惠),
                    String.format("-%s", huangou_youhui), false);
        }
        String mz_title = mData.mz_title;
        // This row prints the mz_title text, not an amount, behind a minus sign whenever that
        // title is non-empty.
        if (mz_title != null && mz_title.length() > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.满赠优惠),
                    String.format("-%s", mz_title), false);
        }
        String peicard_youhui = mData.peicard_youhui;
        double peicardYouHui = NumberParse.parseDouble(peicard_youhui);
        if (peicardYouHui > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.配送卡优惠),
                    String.format("-%s", peicard_youhui), false);
        }
        String reduce_freight = mData.reduce_freight;
        double reduceFreight = NumberParse.parseDouble(reduce_freight);
        if (reduceFreight > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.减免配送费),
                    String.format("-%s", reduce_freight), false);
        }
        String discount_youhui = mData.discount_youhui;
        double discount_freight = NumberParse.parseDouble(discount_youhui);
        if (discount_freight > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.折扣优惠),
                    String.format("-%s", discount_youhui), false);
        }
        String card_amount = mData.card_amount;
        double card_Amount = NumberParse.parseDouble(card_amount);
        // The delivery-card purchase and the hongbao package below print without a minus sign, so
        // they appear as charges, not deductions.
        if (card_Amount > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.购买配送卡),
                    String.format("%s", card_amount), false);
        }
        String hongbao_package_amount = mData.hongbao_package_amount;
        double hongbao_package_amounts = NumberParse.parseDouble(hongbao_package_amount);
        if (hongbao_package_amounts > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.红包套餐),
                    String.format("%s", hongbao_package_amount), false);
        }
        String choujiang_amount = mData.choujiang_amount;
        double choujiang_amounts = NumberParse.parseDouble(choujiang_amount);
        // The choujiang amount prints with a minus sign, like the deductions above.
        if (choujiang_amounts > 0) {
            BtPrintUtil.addAlignBorderText(bytes, context.getString(R.string.奖金),
                    String.format("-%s", choujiang_amount), false);
        }

    }

    /**
     * Row with column weights 2, 1, 2; the price column is wider because it holds the line total
     * rounded to two decimals, for example 3 times 0.1 prints as "￥0.30".
     */
    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo waimaiGoodsBean) {

        MutipleColumn mutipleColumn = new MutipleColumn(
                new MutipleColumn.ColumnData(2, CommonUtilsKt.getSpliceName(waimaiGoodsBean)),
                new MutipleColumn.ColumnData(1, String.format("x%s", NumberParse.parseInt(waimaiGoodsBean.product_number) + "")),
                new MutipleColumn.ColumnData(2, String.format("\uffe5%.2f", NumberParse.parseInt(waimaiGoodsBean.product_number)
                        * NumberParse.parseDouble(waimaiGoodsBean.product_price))));
        return mutipleColumn;
    }


    @Override
    public String getTotalPriceStr(Context context) {
        // Raw total_price behind the rmb resource with no rounding, so "12.5" stays "12.5".
        return context.getString(R.string.rmb) + mData.total_price;
    }

    @Override
    public String getPayPriceStr(Context context) {
        // The paid amount is printed the same way, as the raw string with no reformatting.
        return context.getString(R.string.rmb) + mData.amount;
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
        // The receipt phone comes from printmobile, not mobile.
        return mData.printmobile;
    }

}
