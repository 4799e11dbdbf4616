/*
 * Lays out one order as a Bluetooth receipt by appending content to a BtPrintUtil in a fixed
 * order. It starts with a header and order details. Next come product rows grouped by basket, then
 * fees, any positive discounts and the total. It ends with the delivery address and contact.
 * print() is called once, after everything has been appended. buildMutipleColumnGoodsData turns
 * each product into a three-column row.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.shbbiz.R;
import com.common.bleutils.print.MutipleColumn;
import com.common.bleutils.print.MutipleColumn.ColumnData;

import java.util.List;

public class MyPrintUtils {
  public static void print(Context context, BtPrintUtil bluetoothprint, Data data) {
    bluetoothprint.addSeparate(2);
    // The header joins the app name and the order's day_num, with an empty string used when
    // day_num is empty.
    String appname = context
        .getString(R.string.app_name);
    String day_num = data.day_num;
    bluetoothprint
        .addBoldContent(String.format("%s %s",
            appname,
            TextUtils.isEmpty(day_num) ? "" : day_num
        ), true);
    bluetoothprint.addSeparate(1);
    bluetoothprint.addLineText(data.shop_title);
    bluetoothprint.addSeparate(1);
    // Any pei_time other than "0", including null, is treated as a booked order and gets the
    // bracketed tag.
    boolean isBook = !"0".equals(data.pei_time);
    if (isBook) {
      bluetoothprint
          .addBoldContent(String.format("【%s】",
              context.getString(R.string.预订单)),
              true
          );
      bluetoothprint.addSeparate(1);
    }
    // An online_pay of "0" prints the pay-on-delivery label; any other value prints the
    // online-payment label.
    boolean isPayAfter = "0".equals(data.online_pay);
    bluetoothprint
        .addDividerLineText(context.getString(isPayAfter
                    ? R.string.货到付款
                    : R.string.在线支付),
            false,
            true
        );
    bluetoothprint.addSeparate(1);
    bluetoothprint
        .addLineText(context.getString(R.string.订单编号f, data.order_id));
    bluetoothprint.addSeparate(1);
    bluetoothprint
        .addLineText(context
            .getString(R.string.下单时间f,
                Utils.convertDate(data.dateline, "MM-dd HH:mm")));
    bluetoothprint.addSeparate(1);
    bluetoothprint
        .addLineText(context.getString(R.string.送达时间f, data.pei_time_label));
    bluetoothprint.addSeparate(1);
    bluetoothprint
        .addBoldContent(context.getString(R.string.订单备注f, data.intro), true);
    bluetoothprint.addSeparate(1);
    List<BasketInfo> basketList = data.products;
    // The basket title divider is printed only when the order has one basket or fewer.
    boolean showTitle = basketList.size() > 1;
    for (int n = 0; n < basketList.size(); n++) {
      BasketInfo basketInfo = basketList.get(n);
      if (!showTitle) {
        bluetoothprint
            .addDividerLineText(basketInfo.getBasket_title(), false, false);
        bluetoothprint.addSeparate(1);
      }
      // Each product gets its own three-column row followed by one separator.
      for (ProductInfo food : basketInfo.getProduct()) {
        bluetoothprint
            .addThreeColumnsData(buildMutipleColumnGoodsData(food), true);
        bluetoothprint.addSeparate(1);
      }
    }
    bluetoothprint
        .addDividerLineText(context.getString(R.string.其他费用), false, false);
    bluetoothprint.addSeparate(2);
    bluetoothprint
        .addAlignBorderText(context.getString(R.string.餐盒),
            data.package_price,
            false
        );
    bluetoothprint.addSeparate(1);
    bluetoothprint
        .addAlignBorderText(context.getString(R.string.配送费),
            data.freight,
            false
        );
    bluetoothprint.addSeparate(1);
    String first_youhui = data.first_youhui;
    // Each discount prints only when it parses to more than zero. It keeps its raw string behind a
    // minus sign, so "3.5" prints as "-3.5".
    double dFirst_youhui = Utils.parseDouble(first_youhui);
    if (dFirst_youhui > 0) {
      bluetoothprint
          .addAlignBorderText(context.getString(R.string.首单优惠),
              String.format("-%s", first_youhui),
              false
          );
      bluetoothprint.addSeparate(1);
    }

    String order_youhui = data.order_youhui;
    double dOrder_youhui = Utils.parseDouble(order_youhui);
    if (dOrder_youhui > 0) {
      bluetoothprint
          .addAlignBorderText(context.getString(R.string.满减优惠),
              String.format("-%s", order_youhui),
              false
          );
      bluetoothprint.addSeparate(1);
    }

    String hongbao = data.hongbao;
    double dHongbao = Utils.parseDouble(hongbao);
    if (dHongbao > 0) {
      bluetoothprint
          .addAlignBorderText(context.getString(R.string.红包抵扣),
              String.format("-%s", hongbao),
              false
          );
      bluetoothprint.addSeparate(1);
    }

    String coupon = data.coupon;
    double dCoupon = Utils.parseDouble(coupon);
    if (dCoupon > 0) {
      bluetoothprint
          .addAlignBorderText(context.getString(R.string.优惠券),
              String.format("-%s", coupon),
              false
          );
      bluetoothprint.addSeparate(1);
    }

    bluetoothprint.addSeparate(1);
    // The custom split line separates the fee list from the total, which is formatted as currency
    // through NumberFormatUtils.
    bluetoothprint.addCustomSplitLine(16);
    bluetoothprint
        .addAlignBorderText(context.getString(R.string.总计),
            NumberFormatUtils.getInstance().format(data.amount),
            true
        );
    bluetoothprint.addSeparate(1);
    bluetoothprint
        .addTitle(TextUtils.isEmpty(data.house) ? data.addr :
            data.addr + data.house, true);
    bluetoothprint.addSeparate(1);
    bluetoothprint.addBoldContent(data.contact, true);
    bluetoothprint.addBoldContent(data.mobile, true);
    bluetoothprint.addSeparate(3);
    // Sends everything appended above in one print.
    bluetoothprint.print();

  }

  /**
   * The name column is built with 2 and the count and price columns with 1. The price column holds
   * the line total, unit price times quantity. For example, price "12.5" with quantity "3" prints
   * "x3" and 37.5 formatted as currency.
   */
  private static MutipleColumn buildMutipleColumnGoodsData(ProductInfo waimaiGoodsBean) {
    ColumnData name = new ColumnData(2, waimaiGoodsBean.product_name);
    int goodsCout = Utils.parseInt(waimaiGoodsBean.product_number);
    ColumnData goodsCount =
        new ColumnData(1, String.format("x%d", goodsCout));
    double total = Utils.parseDouble(waimaiGoodsBean.product_price) * goodsCout;
    ColumnData price =
        new ColumnData(1, NumberFormatUtils.getInstance().format(total));
    return new MutipleColumn(name, goodsCount, price);
  }
}
