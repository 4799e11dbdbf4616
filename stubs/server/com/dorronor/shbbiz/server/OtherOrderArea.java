/* Backend stand-in: the delivery orders the shop sends itself or takes from other platforms (biz/other/order/*),
 * kept in the seed's "other_orders"; the courier's minimum fee is "other_pei".min_pei. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class OtherOrderArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/other/order/items", this::items);
        server.handle("biz/other/order/detail", req -> detail(order(req)));
        server.handle("biz/other/order/get_minpei", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("min_pei", State.str(req.state.area("other_pei"), "min_pei"));
            return data;
        });
        server.handle("biz/other/order/fadan", this::fadan);
        server.handle("biz/other/order/jiedan", req -> act(req, "jiedan", o -> o.addProperty("order_status", "2")));
        server.handle("biz/other/order/cancel", req -> act(req, "cancel", o -> o.addProperty("order_status", "-1")));
        server.handle("biz/other/order/setpei", req -> act(req, "setpei", o -> {
            o.addProperty("p_order_id", String.valueOf(900 + Integer.parseInt(State.str(o, "order_id"))));
            o.add("staff", staff("0"));
            addTip(o, req.need("tip", "请填写小费"), true);
        }));
        server.handle("biz/other/order/cancelpei", req -> act(req, "cancelpei", o -> {
            o.addProperty("p_order_id", "0");
            o.add("staff", staff("0"));
        }));
        server.handle("biz/other/order/addtip", req -> act(req, "addtip", o -> addTip(o, req.need("tip", "请填写小费"), false)));
        server.handle("biz/other/order/setconfirm", req -> act(req, "setconfirm", o -> o.addProperty("order_status", "4")));
        server.handle("biz/other/order/agree", req -> act(req, "agree", o -> {
            o.addProperty("refund_status", "2");
            o.addProperty("order_status", "-1");
        }));
        server.handle("biz/other/order/refuse", req -> act(req, "refuse", o -> o.addProperty("refund_status", "-1")));
        server.handle("biz/other/order/intro", req -> {
            order(req).addProperty("intro", req.need("intro", "请填写备注"));
            return null;
        });
    }

    /** status 1 待接单 (order_status 0), 2 待配送 (2, 3), 3 已完成 (4, 8, -1), newest first; page 1 holds them all. */
    private Object items(Request req) {
        String status = req.need("status", "缺少参数status");
        JsonArray items = new JsonArray();
        if ("1".equals(req.str("page")) || req.str("page") == null) {
            JsonArray orders = req.state.list("other_orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonElement e = orders.get(i);
                String s = State.str(e.getAsJsonObject(), "order_status");
                String list = "0".equals(s) ? "1" : "2".equals(s) || "3".equals(s) ? "2" : "3";
                if (list.equals(status)) items.add(view(e.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    private Object fadan(Request req) {
        JsonObject o = new JsonObject();
        JsonArray orders = req.state.list("other_orders");
        int id = 0;
        for (JsonElement e : orders) id = Math.max(id, Integer.parseInt(State.str(e.getAsJsonObject(), "order_id")));
        o.addProperty("order_id", String.valueOf(id + 1));
        o.addProperty("from", "own");
        o.addProperty("day_num", String.valueOf(orders.size() + 1));
        o.addProperty("contact", req.need("contact", "请填写收货人"));
        o.addProperty("mobile", req.need("mobile", "请填写收货人电话"));
        o.addProperty("addr", req.need("addr", "请选择收货地址"));
        o.addProperty("lat", req.need("lat", "请在地图上选择收货地址"));
        o.addProperty("lng", req.need("lng", "请在地图上选择收货地址"));
        o.addProperty("intro", req.str("intro") == null ? "" : req.str("intro"));
        o.addProperty("order_status", "2");
        o.addProperty("online_pay", "1");
        o.addProperty("refund_status", "0");
        o.addProperty("p_order_id", String.valueOf(901 + id));
        o.add("staff", staff("0"));
        o.addProperty("pei_amount", State.str(req.state.area("other_pei"), "min_pei"));
        o.addProperty("tip", "0");
        addTip(o, req.str("tip") == null ? "0" : req.str("tip"), true);
        o.addProperty("pei_time_label", "立即送达");
        o.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        o.add("product", new JsonArray());
        orders.add(o);
        return null;
    }

    /** An action the order's show_btn must offer; the change, then the success message. */
    private Object act(Request req, String button, java.util.function.Consumer<JsonObject> change) {
        JsonObject o = order(req);
        if (!"1".equals(State.str(showBtn(o), button))) throw ApiError.fail("订单当前状态不能进行此操作");
        change.accept(o);
        return null;
    }

    private static JsonObject order(Request req) {
        return req.state.entry("other_orders", "order_id", req.need("order_id", "订单ID不可以为空"), "订单不存在");
    }

    private static void addTip(JsonObject o, String tip, boolean zeroAllowed) {
        BigDecimal add;
        try {
            add = new BigDecimal(tip);
        } catch (NumberFormatException e) {
            throw ApiError.fail("小费格式不正确");
        }
        if (add.signum() < 0 || (!zeroAllowed && add.signum() == 0)) throw ApiError.fail("小费金额不正确");
        o.addProperty("tip", new BigDecimal(State.str(o, "tip")).add(add).stripTrailingZeros().toPlainString());
    }

    private static JsonObject staff(String id) {
        JsonObject s = new JsonObject();
        s.addProperty("staff_id", id);
        return s;
    }

    /** The order as the app reads it, with the label and the buttons its state allows. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("order_status_label", label(o));
        v.add("show_btn", showBtn(o));
        return v;
    }

    /** The view with what the receipt reads: the goods as one basket, and the paid amount (goods and delivery). */
    private static JsonObject detail(JsonObject o) {
        JsonObject v = view(o), basket = new JsonObject();
        JsonArray goods = o.has("product") ? o.getAsJsonArray("product") : new JsonArray();
        basket.addProperty("basket_title", "1号口袋");
        basket.add("product", goods.deepCopy());
        JsonArray baskets = new JsonArray();
        baskets.add(basket);
        v.add("products", baskets);
        BigDecimal amount = new BigDecimal(State.str(o, "pei_amount"));
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            amount = amount.add(new BigDecimal(State.str(g, "product_price")).multiply(new BigDecimal(State.str(g, "product_number"))));
        }
        v.addProperty("amount", amount.toPlainString());
        return v;
    }

    private static String staffId(JsonObject o) {
        return o.has("staff") ? State.str(o.getAsJsonObject("staff"), "staff_id") : "";
    }

    private static String label(JsonObject o) {
        String s = State.str(o, "order_status"), refund = State.str(o, "refund_status");
        if ("-1".equals(s)) return "2".equals(refund) ? "已退款" : "已取消";
        if ("1".equals(refund)) return "退款中";
        if ("-1".equals(refund)) return "已拒绝退款";
        switch (s) {
            case "0": return "待接单";
            case "2":
                if ("0".equals(State.str(o, "p_order_id"))) return "已接单";
                return "0".equals(staffId(o)) ? "待骑手接单" : "骑手已接单";
            case "3": return "配送中";
            case "4": return "已送达";
            default: return "已完成";
        }
    }

    /** The buttons SanfangOrderStatusHolder shows for each state (its buildOptionsFor... lists). */
    private static JsonObject showBtn(JsonObject o) {
        String s = State.str(o, "order_status"), refund = State.str(o, "refund_status");
        boolean open = !"-1".equals(s) && !"8".equals(s);
        JsonObject b = new JsonObject();
        if (open) b.addProperty("cancel", "1");
        if ("1".equals(refund) && open) {
            b.addProperty("refuse", "1");
            b.addProperty("agree", "1");
        } else if ("0".equals(s)) {
            b.addProperty("jiedan", "1");
        } else if ("2".equals(s) && "0".equals(refund)) {
            if ("0".equals(State.str(o, "p_order_id"))) {
                if ("1".equals(State.str(o, "online_pay"))) b.addProperty("setpei", "1");
                b.addProperty("setconfirm", "1");
            } else if ("0".equals(staffId(o))) {
                b.addProperty("cancelpei", "1");
                b.addProperty("addtip", "1");
            }
        }
        return b;
    }
}
