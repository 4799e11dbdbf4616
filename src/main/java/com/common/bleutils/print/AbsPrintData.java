/*
 * Builds a delivery-style receipt as a list of raw printer bytes, appending commands and GBK text
 * through BtPrintUtil in a fixed top-to-bottom order. Subclasses supply each field through the
 * abstract getters, which getPrintDataPrivate calls as it writes the ticket. addOrderDetailInfo is
 * the one hook that writes bytes itself, into the same list. A null address, contact name or phone
 * drops that line. The builder does not call getOrderType or getTotalPriceStr.
 */
package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPrintData {
    public List<Byte> getPrintData(Context context) {
        return getPrintDataPrivate(context);
    }

    /**
     * Being private and final, the section order cannot be changed by a subclass; each call fills
     * a new list.
     */
    private final List<Byte> getPrintDataPrivate(Context context) {
        List<Byte> data = new ArrayList();
        BtPrintUtil.init(data);
        BtPrintUtil.addCustomSplitLine(data, 16);
        String orderDayNum = getOrderIndexOfAllDay(context);
        // TextUtils.isEmpty is true for null and "", so a missing index leaves the title as the
        // bare prefix; the same value feeds the footer banner.
        if (TextUtils.isEmpty(orderDayNum))
            orderDayNum = "";
        BtPrintUtil.addTitle(data, "示例外卖" + orderDayNum, true);
        BtPrintUtil.addSeparate(data, 1);
        BtPrintUtil.addTitle(data, getShopName(), false);
        if (isReservationOrder())
            BtPrintUtil.addBoldContent(data, String.format("【%s】", context.getString(R.string.预定单)), true);
        BtPrintUtil.addDividerLineText(data, getPayTypeStr(context), false, true);
        BtPrintUtil.addDividerLineText(data, context.getString(R.string.送达时间f, getDeliveryTimeStr(context)), false, true);
        BtPrintUtil.addLineText(data, context.getString(R.string.订单编号f, getOrderNumStr(context)));
        BtPrintUtil.addLineText(data, context.getString(R.string.下单时间f, getOrderTimeStr(context)));
        BtPrintUtil.addLineText(data, context.getString(R.string.订单IDf, getOrderID(context)));
        BtPrintUtil.addSeparate(data, 1);
        BtPrintUtil.myAddBoldContent(data, context.getString(R.string.订单备注f, getOrderMarkStr(context)));
        BtPrintUtil.addCustomSplitLine(data, 16);
        // Item rows go here, between the two split lines, because the subclass appends to this
        // same list.
        addOrderDetailInfo(data, context);
        BtPrintUtil.addCustomSplitLine(data, 16);
        BtPrintUtil.myAddAlignBorderText(data, "", context.getString(R.string.实付) + getPayPriceStr(context));
        BtPrintUtil.addCustomSplitLine(data, 16);
        // Each of these getters runs twice, once for the null check and once for the text.
        if (getAddressStr(context) != null)
            BtPrintUtil.addTitle(data, getAddressStr(context), true);
        BtPrintUtil.addSeparate(data, 1);
        if (getContactName(context) != null)
            BtPrintUtil.addBoldContent(data, getContactName(context), true);
        if (getContactPhone(context) != null)
            BtPrintUtil.addBoldContent(data, getContactPhone(context), true);
        BtPrintUtil.addSeparate(data, 1);
        BtPrintUtil.addTitle(data, "【用户号码已隐藏，联系用户需打开商家端或者骑手端获取隐私号码】", false);
        BtPrintUtil.addSeparate(data, 1);
        // With an empty index the padded text is two spaces, so each side gets 7 asterisks (16 − 2
        // = 14, split 7/7).
        BtPrintUtil.addDividerLineTextType(data, orderDayNum, "*", true, true);
        BtPrintUtil.addCustomSplitLine(data, 16);
        BtPrintUtil.cutter(data);
        return data;
    }

    public abstract boolean isReservationOrder();

    public abstract String getShopName();

    public abstract String getPayTypeStr(Context context);

    public abstract String getDeliveryTimeStr(Context context);

    public abstract String getOrderNumStr(Context context);

    public abstract String getOrderTimeStr(Context context);

    public abstract String getOrderID(Context context);

    public abstract String getOrderMarkStr(Context context);

    public abstract void addOrderDetailInfo(List<Byte> data, Context context);

    public abstract String getOrderIndexOfAllDay(Context context);

    public abstract String getOrderType(Context context);

    public abstract String getTotalPriceStr(Context context);

    public abstract String getPayPriceStr(Context context);

    public abstract String getAddressStr(Context context);

    public abstract String getContactName(Context context);

    public abstract String getContactPhone(Context context);
}
