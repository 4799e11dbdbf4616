/* Backend stand-in: the shop area: the shop's profile (biz/shop/shop/index) and the dashboard / mine-tab summary (biz/shop/shop/info). */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;

final class ShopArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/shop/shop/index", req -> req.state.shopOf(req.token).deepCopy());
        server.handle("biz/shop/shop/info", this::info);
    }

    /**
     * What ShopManagerFragment, MineFragment and the opening-hours screens read. today_order / today_amount count the seed's
     * "orders" (dateline in epoch seconds, amount) of today; msg counts the "messages" with is_read "0".
     */
    private Object info(Request req) {
        State state = req.state;
        JsonObject shop = state.shop();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"shop_id", "mobile", "yy_status", "printtype", "jpush", "have_dinein", "dine_intro_link", "auto_print", "print_type"}) {
            data.addProperty(key, State.str(shop, key));
        }
        data.addProperty("status", State.str(shop, "print_status"));
        data.addProperty("shop_title", State.str(shop, "title"));
        data.addProperty("face", State.str(shop, "logo"));
        data.addProperty("shareImg", State.str(shop, "share_img"));
        data.addProperty("area_phone", State.str(state.app(), "area_phone"));

        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int orders = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : state.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            String dateline = State.str(order, "dateline");
            long t = dateline.isEmpty() ? 0 : Long.parseLong(dateline);
            if (t >= dayStart && t < dayStart + 86400) {
                orders++;
                String paid = State.str(order, "amount");
                amount = amount.add(new BigDecimal(paid.isEmpty() ? "0" : paid));
            }
        }
        data.addProperty("today_order", String.valueOf(orders));
        data.addProperty("today_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        int unread = 0;
        for (JsonElement e : state.list("messages")) {
            if ("0".equals(State.str(e.getAsJsonObject(), "is_read"))) unread++;
        }
        data.addProperty("msg", String.valueOf(unread));

        JsonObject bg = new JsonObject();
        bg.addProperty("minPrice", State.str(shop, "min_pei"));
        bg.addProperty("freight", State.str(shop, "freight"));
        bg.addProperty("is_ziti", State.str(shop, "is_ziti"));
        bg.add("bgHuodongs", shop.has("huodong") ? shop.get("huodong").deepCopy() : new JsonArray());
        data.add("bg_texts", bg);

        JsonObject jobtime = shop.getAsJsonObject("jobtime").deepCopy();
        jobtime.addProperty("yuyue_day", State.str(shop, "yuyue_day"));
        data.add("jobtime", jobtime);
        return data;
    }
}
