/*
 * Checks the delivery receipt by turning order JSON into Data with Gson, rendering it through
 * WaimaiOrderPrint, and decoding the bytes back to text. The assertions look for fragments in
 * order rather than for an exact layout, so spacing and command bytes can change without breaking
 * the tests.
 */
package com.common.bleutils.print;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.biz.httputils.mode.Data;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.List;

/**
 * How the delivery receipt lays an order out for the printer.
 */
@RunWith(AppTestRunner.class)
public class WaimaiOrderPrintTest {

    private static String receipt(String json) {
        Data data = new Gson().fromJson(json, Data.class);
        // getPrintData returns boxed bytes, which are copied into an array so they can be decoded.
        List<Byte> bytes = new WaimaiOrderPrint(data).getPrintData(RuntimeEnvironment.getApplication());
        byte[] raw = new byte[bytes.size()];
        for (int i = 0; i < raw.length; i++) raw[i] = bytes.get(i);
        // Decoded as GBK so that the Chinese labels in the expectations match.
        return new String(raw, Charset.forName("GBK"));
    }

    private static void assertInOrder(String text, String... parts) {
        // Each search starts after the end of the previous match, so a repeated fragment such as
        // the day number must occur again further on.
        int from = 0;
        for (String part : parts) {
            int at = text.indexOf(part, from);
            assertTrue("missing or out of order: " + part, at >= 0);
            from = at + part.length();
        }
    }

    @Test
    public void aSingleBasketOrderPrintsItsLinesFeesAndAddressInOrder() {
        String text = receipt("{\"day_num\":\"12\",\"shop_title\":\"Noodle House\",\"pei_time\":\"0\","
                + "\"online_pay\":\"1\",\"dateline\":\"1700000000\",\"order_id\":\"88\",\"intro\":\"no chili\","
                + "\"products\":[{\"basket_title\":\"basket one\",\"product\":[{\"product_name\":\"Beef noodles\","
                + "\"product_number\":\"2\",\"product_price\":\"12.5\"}]}],\"freight\":\"3\",\"first_youhui\":\"2\","
                + "\"order_youhui\":\"0\",\"amount\":\"26\",\"addr\":\"Road 1\",\"house\":\"Room 2\","
                + "\"contact\":\"Li\",\"printmobile\":\"13800000000\"}");
        // The line total 25.0 is 2 × 12.5; the first-order discount prints as -2; addr and house
        // are joined with no separator; and the day number appears again at the bottom.
        assertInOrder(text, "示例外卖#12", "Noodle House", "在线支付", "88", "no chili",
                "Beef noodles", "x2", "\uffe525.0", "其他费用", "配送费", "3", "首单优惠", "-2",
                "实付", "26", "Road 1Room 2", "Li", "13800000000", "#12");
        // A pei_time of "0" prints no reservation marker, a lone basket prints no title, and a
        // zero order discount prints no line of its own.
        assertFalse(text.contains("预定单"));
        assertFalse(text.contains("basket one"));
        assertFalse(text.contains("满减优惠"));
    }

    @Test
    public void aReservationWithSeveralBasketsTitlesEachBasket() {
        String text = receipt("{\"day_num\":\"3\",\"pei_time\":\"1700003600\",\"online_pay\":\"0\","
                + "\"products\":[{\"basket_title\":\"basket one\",\"product\":[{\"product_name\":\"Tea\","
                + "\"product_number\":\"1\",\"product_price\":\"4\"}]},{\"basket_title\":\"basket two\","
                + "\"product\":[{\"product_name\":\"Rice\",\"product_number\":\"3\",\"product_price\":\"2\"}]}],"
                + "\"freight\":\"0\",\"addr\":\"Road 9\"}");
        // A non-zero pei_time adds the reservation marker, online_pay "0" gives the
        // pay-on-delivery label, and with two baskets each title comes before its items; Rice
        // totals 3 × 2 = 6.0.
        assertInOrder(text, "预定单", "货到付款", "basket one", "Tea", "basket two", "Rice", "x3", "\uffe56.0", "Road 9");
    }
}
