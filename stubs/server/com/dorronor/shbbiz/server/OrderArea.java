/* Backend stand-in: the delivery order area: the order lists by stage with their counts, the reservation and
 * history lists, an order's detail, every order action (accept, reject, meal ready, delivery, couriers, refunds,
 * urges), pickup codes (biz/quan), the order config (refuse reasons) and the shop's auto acceptance.
 * Orders live in the seed's "orders" list; times there may be written "now+N" / "now-N" (seconds, see State).
 * order_status: 0 new, 1 accepted, 2 meal ready / courier asked, 3 delivering, 8 completed, -1 cancelled;
 * pei_type: 0 shop delivery, 1 platform delivery, 3 self pickup; refund_status: 0 none, 1 asked, 2 refunded, 3 refused.
 * The lists also carry the dine-in orders (DineinArea's): new ones with the new orders, accepted unpaid ones to deliver. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class OrderArea implements BackendServer.Area {
    static final int PAGE_SIZE = 5;
    /** A reservation is "soon" when due within this many seconds. */
    private static final long SOON = 2 * 3600;
    private static final String[] TEXT = {"order_id", "day_num", "contact", "mobile", "addr", "house", "intro", "pei_time",
            "pei_time_label", "dateline", "amount", "total_price", "package_price", "freight", "yuji_price", "huodong_type",
            "cui_count", "reply_time", "refund_status", "online_pay", "pay_status", "manadd", "platecost", "staffnum", "is_new"};

    @Override
    public void register(BackendServer server) {
        server.handle("biz/waimai/order/items", this::items);
        server.handle("biz/waimai/order/yuding", this::yuding);
        server.handle("biz/order/items", this::history);
        server.handle("biz/waimai/order/total_count", this::totalCount);
        server.handle("biz/waimai/order/detail", req -> detail(order(req)));
        server.handle("biz/waimai/app/config", req -> req.state.area("order_config").deepCopy());
        server.handle("biz/waimai/order/jiedan", req -> move(req, o -> is(o, "0"), "1", "商家已接单", "订单不是待接单状态"));
        server.handle("biz/waimai/order/apply_delivery", req -> move(req, o -> is(o, "1") && !pickup(o), "2", "商家已出餐，等待骑手接单", "订单不能申请配送"));
        server.handle("biz/waimai/order/pei", req -> move(req, o -> (is(o, "1") || is(o, "2")) && !pickup(o), "3", "商家开始配送", "订单不能开始配送"));
        server.handle("biz/v3/waimai/order/qiang", req -> move(req, o -> (is(o, "1") || is(o, "2")) && !pickup(o), "3", "商家开始配送", "订单不能开始配送"));
        server.handle("biz/waimai/order/delivered", req -> move(req, o -> is(o, "3"), "8", "订单已送达", "订单不在配送中"));
        server.handle("biz/waimai/order/cancel", this::cancel);
        server.handle("biz/waimai/order/refund", this::refund);
        server.handle("biz/waimai/order/refund_refused", this::refundRefused);
        server.handle("biz/waimai/order/cui_reply", this::cuiReply);
        server.handle("biz/waimai/order/wxpay_url", this::wxpayUrl);
        server.handle("biz/waimai/order/peisong_cancel", this::peisongCancel);
        server.handle("biz/quan/get", req -> ticket(byCode(req)));
        server.handle("biz/quan/set", this::spend);
        server.handle("biz/shop/shop/set_print", this::setPrint);
    }

    // ---- lists

    /** status 1 new, 2 to deliver, 3 to pick up, 4 urged, 5 refund asked, 7 completed, 8 cancelled; date (yyyy-MM-dd) filters by order day. */
    private Object items(Request req) {
        String status = req.need("status", "缺少订单状态");
        String date = req.str("date");
        List<JsonObject> found = listed(req.state, o -> inList(o, status) && (date == null || date.equals(day(o, "dateline"))));
        found.sort(Comparator.comparingLong(o -> -time(o, "dateline")));
        JsonObject data = page(found, req);
        data.add("count_obj", counts(req.state));
        return data;
    }

    static boolean inList(JsonObject o, String status) {
        if ("dinein".equals(State.str(o, "from"))) return is(o, "0") ? "1".equals(status) : "2".equals(status) && is(o, "1") && "0".equals(State.str(o, "pay_status"));
        switch (status) {
            case "1": return is(o, "0");
            case "2": return (is(o, "1") || is(o, "2") || is(o, "3")) && !pickup(o);
            case "3": return is(o, "1") && pickup(o);
            case "4": return urged(o);
            case "5": return "1".equals(State.str(o, "refund_status"));
            case "7": return is(o, "8");
            case "8": return is(o, "-1");
            default: throw ApiError.fail("未知的订单状态");
        }
    }

    private static JsonObject counts(State state) {
        JsonObject c = new JsonObject();
        String[][] keys = {{"wait_jiedan", "1"}, {"wait_pei", "2"}, {"wait_ziti", "3"}, {"cui", "4"}, {"refund", "5"}};
        for (String[] k : keys) c.addProperty(k[0], String.valueOf(listed(state, o -> inList(o, k[1])).size()));
        c.addProperty("yuding", String.valueOf(select(state, o -> reserved(o) && is(o, "0")).size()));
        return c;
    }

    /** Reservations not yet out for delivery: status 1 = due soon, else all; date = the day they are due. */
    private Object yuding(Request req) {
        String date = req.str("date");
        boolean soon = "1".equals(req.str("status"));
        long now = Instant.now().getEpochSecond();
        List<JsonObject> found = select(req.state, o -> reserved(o) && (is(o, "0") || is(o, "1") || is(o, "2"))
                && (date == null || date.equals(day(o, "pei_time"))) && (!soon || time(o, "pei_time") - now <= SOON));
        found.sort(Comparator.comparingLong(o -> time(o, "pei_time")));
        return page(found, req);
    }

    /** Every order, newest first; order_id narrows to the numbers that contain it, date to that day. */
    private Object history(Request req) {
        String number = req.str("order_id");
        String date = req.str("date");
        List<JsonObject> found = select(req.state, o -> (number == null || State.str(o, "order_id").contains(number.trim()))
                && (date == null || date.equals(day(o, "dateline"))));
        found.sort(Comparator.comparingLong(o -> -time(o, "dateline")));
        return page(found, req);
    }

    private Object totalCount(Request req) {
        String date = req.need("date", "请选择日期");
        JsonObject data = new JsonObject();
        data.addProperty("complete_count", String.valueOf(select(req.state, o -> is(o, "8") && date.equals(day(o, "dateline"))).size()));
        data.addProperty("cancel_count", String.valueOf(select(req.state, o -> is(o, "-1") && date.equals(day(o, "dateline"))).size()));
        return data;
    }

    private static JsonObject page(List<JsonObject> found, Request req) {
        String p = req.str("page");
        int page = p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            items.add(view(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total_count", String.valueOf(found.size()));
        return data;
    }

    // ---- one order

    /** An order as the cards and the detail read it: its stored fields, a label, its buttons and the price rows. */
    static JsonObject view(JsonObject o) {
        if ("dinein".equals(State.str(o, "from"))) return DineinArea.view(o);
        JsonObject v = o.deepCopy();
        for (String k : TEXT) if (!v.has(k)) v.addProperty(k, "");
        v.addProperty("from", "waimai");
        v.addProperty("order_status_label", label(o));
        v.addProperty("mobile2", State.str(o, "mobile"));
        v.addProperty("bizorder_status", deliveryToChoose(o) ? "pei" : "");
        if (!v.has("peisong_status_info")) v.add("peisong_status_info", courier("", "", "", deliveryToChoose(o) ? "0" : "1"));
        if (!v.has("peisong_channel")) v.add("peisong_channel", new JsonArray());
        if (!v.has("peisong_logs")) v.add("peisong_logs", new JsonArray());
        if (!v.has("logs")) v.add("logs", new JsonArray());
        v.add("show_btn", buttons(o));
        JsonArray rows = prices(o);
        v.add("yuji_info", rows);
        v.add("infos", rows);
        return v;
    }

    static String label(JsonObject o) {
        String s = State.str(o, "order_status");
        boolean shop = "0".equals(State.str(o, "pei_type"));
        switch (s) {
            case "0": return "待接单";
            case "1": return pickup(o) ? "待取餐" : !shop ? "待出餐" : courierAsked(o) ? "等待商家配送(第三方配送)" : "等待商家配送";
            case "2": return "等待骑手接单";
            case "3": return shop ? "商家配送中" : "骑手配送中";
            case "8": return "已完成";
            default: return "已取消";
        }
    }

    /** The buttons each state allows ("1" = shown). */
    static JsonObject buttons(JsonObject o) {
        JsonObject b = new JsonObject();
        boolean shop = "0".equals(State.str(o, "pei_type"));
        String s = State.str(o, "order_status");
        if (is(o, "0")) {
            b.addProperty("jiedan", "1");
            b.addProperty("cancel", "1");
        } else if ("1".equals(s) && pickup(o)) {
            b.addProperty("setSpend", "1");
        } else if ("1".equals(s) || "2".equals(s)) {
            b.addProperty(shop ? "setpei" : "makeProduct", shop || "1".equals(s) ? "1" : "0");
            b.addProperty("cancel", "1");
        } else if ("3".equals(s)) {
            b.addProperty("delivered", "1");
        }
        if ("1".equals(State.str(o, "refund_status"))) {
            b.addProperty("agree", "1");
            b.addProperty("refuse", "1");
        }
        if (urged(o)) b.addProperty("replyCui", "1");
        JsonObject comment = o.has("comment_info") ? o.getAsJsonObject("comment_info") : null;
        if ("8".equals(s) && comment != null) {
            b.addProperty(State.str(comment, "reply").isEmpty() ? "replyComment" : "seeComment", "1");
        }
        return b;
    }

    /** The price breakdown: goods, box and delivery; the discounts; what the customer paid and what the shop gets. */
    private static JsonArray prices(JsonObject o) {
        JsonArray rows = new JsonArray();
        rows.add(row(new String[]{"商品金额", State.str(o, "total_price")}, new String[]{"餐盒费", State.str(o, "package_price")},
                new String[]{"配送费", State.str(o, "freight")}));
        JsonArray off = new JsonArray();
        if (o.has("youhui")) {
            for (JsonElement e : o.getAsJsonArray("youhui")) {
                off.add(row(new String[]{State.str(e.getAsJsonObject(), "title"), "-" + State.str(e.getAsJsonObject(), "amount")}).get(0));
            }
        }
        if (off.size() > 0) rows.add(off);
        rows.add(row(new String[]{"顾客实付", State.str(o, "amount")}, new String[]{"预计收入", State.str(o, "yuji_price")}));
        return rows;
    }

    private static JsonArray row(String[]... pairs) {
        JsonArray row = new JsonArray();
        for (String[] p : pairs) {
            JsonObject item = new JsonObject();
            item.addProperty("key", p[0]);
            item.addProperty("val", p[1]);
            item.addProperty("colorStr", "#333333");
            row.add(item);
        }
        return row;
    }

    private static Object detail(JsonObject o) {
        JsonObject v = view(o);
        v.addProperty("log_link", "{host}/page/order_log.html?order_id=" + State.str(o, "order_id"));
        return v;
    }

    // ---- actions

    private Object move(Request req, Predicate<JsonObject> allowed, String to, String log, String refusal) {
        JsonObject o = order(req);
        if (!allowed.test(o)) throw ApiError.fail(refusal);
        o.addProperty("order_status", to);
        log(o, log);
        return null;
    }

    private Object cancel(Request req) {
        JsonObject o = order(req);
        // AdvanceOrderDetailActivity's 弃单 gives no reason
        String reason = req.str("reason") == null ? "" : req.str("reason").trim();
        if (is(o, "8") || is(o, "-1") || is(o, "3")) throw ApiError.fail("订单当前状态不能取消");
        o.addProperty("order_status", "-1");
        o.addProperty("cancel_reason", reason);
        log(o, reason.isEmpty() ? "商家取消订单" : "商家取消订单：" + reason);
        return null;
    }

    /** {back}: the amount given back, at most what the customer paid (the goods price for a blind box). */
    private Object refund(Request req) {
        JsonObject o = order(req);
        if (!"1".equals(State.str(o, "refund_status"))) throw ApiError.fail("该订单没有待处理的退款");
        String back = req.need("back", "请输入退款金额");
        String most = "blindbox".equals(State.str(o, "huodong_type")) ? State.str(o, "total_price") : State.str(o, "amount");
        BigDecimal amount;
        try {
            amount = new BigDecimal(back);
        } catch (NumberFormatException e) {
            throw ApiError.fail("退款金额格式不正确");
        }
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(most)) > 0) throw ApiError.fail("退款金额不能超过" + most + "元");
        o.addProperty("refund_status", "2");
        o.addProperty("refund_amount", amount.toPlainString());
        o.addProperty("order_status", "-1");
        log(o, "商家同意退款" + amount.toPlainString() + "元");
        return null;
    }

    private Object refundRefused(Request req) {
        JsonObject o = order(req);
        if (!"1".equals(State.str(o, "refund_status"))) throw ApiError.fail("该订单没有待处理的退款");
        o.addProperty("refund_reply", req.need("reply", "请输入拒绝理由"));
        o.addProperty("refund_status", "3");
        log(o, "商家拒绝退款");
        return null;
    }

    private Object cuiReply(Request req) {
        JsonObject o = order(req);
        if (!urged(o)) throw ApiError.fail("该订单没有待回复的催单");
        o.addProperty("reply", req.need("reply", "请输入回复内容"));
        o.addProperty("reply_time", String.valueOf(Instant.now().getEpochSecond()));
        return null;
    }

    /** The page where the delivery fee is paid; the payment stand-in there answers unpaid, so no courier is asked yet. */
    private Object wxpayUrl(Request req) {
        JsonObject o = order(req);
        if (!deliveryToChoose(o)) throw ApiError.fail("订单当前状态不能呼叫骑手");
        String amount = req.need("amount", "缺少配送费");
        JsonObject data = new JsonObject();
        data.addProperty("url", req.host + "/pay/wxpay.html?order_id=" + State.str(o, "order_id") + "&amount=" + amount
                + "&peisong_id=" + State.str(req.data, "peisong_id"));
        return data;
    }

    private Object peisongCancel(Request req) {
        JsonObject o = order(req);
        JsonObject courier = o.getAsJsonObject("peisong_status_info");
        if (courier == null || State.str(courier, "channel_name").isEmpty()) throw ApiError.fail("该订单没有呼叫骑手");
        if (is(o, "3") || is(o, "8")) throw ApiError.fail("骑手已取餐，不能取消");
        o.add("peisong_status_info", courier("", "", "", "0"));
        log(o, "商家取消配送：" + State.str(courier, "channel_name"));
        return null;
    }

    // ---- pickup codes

    private static JsonObject byCode(Request req) {
        String code = req.need("code", "请输入核销码");
        for (JsonObject o : select(req.state, o -> code.equals(State.str(o, "spend_number")))) {
            if (!is(o, "1")) throw ApiError.fail(is(o, "8") ? "该核销码已使用" : "订单当前状态不能核销");
            return o;
        }
        throw ApiError.fail("核销码不存在");
    }

    private static Object ticket(JsonObject o) {
        JsonObject order = new JsonObject();
        for (String k : new String[]{"order_id", "contact", "mobile", "amount", "total_price", "intro", "dateline", "spend_number"}) {
            order.addProperty(k, State.str(o, k));
        }
        JsonArray fees = new JsonArray();
        fees.add(row(new String[]{"餐盒费", State.str(o, "package_price")}).get(0));
        if (o.has("youhui")) for (JsonElement e : o.getAsJsonArray("youhui")) fees.add(e.deepCopy());
        for (JsonElement fee : fees) {
            JsonObject f = fee.getAsJsonObject();
            if (f.has("key")) {
                f.add("title", f.remove("key"));
                f.add("amount", f.remove("val"));
            }
        }
        order.add("freightInfo", fees);
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("products", o.get("products").deepCopy());
        return data;
    }

    private Object spend(Request req) {
        JsonObject o = byCode(req);
        o.addProperty("order_status", "8");
        o.addProperty("is_verify", "1");
        log(o, "顾客已取餐（核销码" + State.str(o, "spend_number") + "）");
        return null;
    }

    // ---- auto acceptance

    /** {auto_print, print_type, status}: kept on the shop (status as print_status), read back by biz/shop/shop/info. */
    private Object setPrint(Request req) {
        JsonObject shop = req.state.shopOf(req.token);
        for (String k : new String[]{"auto_print", "print_type", "status"}) {
            String v = req.need(k, "缺少" + k);
            if (!v.matches("[01]")) throw ApiError.fail(k + "不正确");
            shop.addProperty(k.equals("status") ? "print_status" : k, v);
        }
        return null;
    }

    // ---- helpers

    private static JsonObject order(Request req) {
        return req.state.entry("orders", "order_id", req.need("order_id", "缺少订单号"), "订单不存在");
    }

    static List<JsonObject> select(State state, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.list("orders")) if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    /** The orders of a list: the delivery orders, then the dine-in ones. */
    private static List<JsonObject> listed(State state, Predicate<JsonObject> test) {
        List<JsonObject> found = select(state, test);
        for (JsonElement e : state.list("dinein_orders")) if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    private static boolean is(JsonObject o, String status) {
        return status.equals(State.str(o, "order_status"));
    }

    private static boolean pickup(JsonObject o) {
        return "3".equals(State.str(o, "pei_type"));
    }

    /** A shop-delivery order waiting to go out: the shop picks a platform courier, a third party or itself. */
    private static boolean deliveryToChoose(JsonObject o) {
        return is(o, "1") && "0".equals(State.str(o, "pei_type"));
    }

    private static boolean courierAsked(JsonObject o) {
        return o.has("peisong_status_info") && !State.str(o.getAsJsonObject("peisong_status_info"), "channel_name").isEmpty();
    }

    private static boolean reserved(JsonObject o) {
        String t = State.str(o, "pei_time");
        return !t.isEmpty() && !"0".equals(t);
    }

    private static boolean urged(JsonObject o) {
        String n = State.str(o, "cui_count");
        return !n.isEmpty() && Integer.parseInt(n) > 0 && State.str(o, "reply_time").isEmpty() && !is(o, "8") && !is(o, "-1");
    }

    private static long time(JsonObject o, String key) {
        String t = State.str(o, key);
        return t.isEmpty() ? 0 : Long.parseLong(t);
    }

    private static String day(JsonObject o, String key) {
        return Instant.ofEpochSecond(time(o, key)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static JsonObject courier(String channel, String name, String phone, String cancelButton) {
        JsonObject c = new JsonObject();
        c.addProperty("channel_name", channel);
        c.addProperty("operator_name", name);
        c.addProperty("operator_phone", phone);
        c.addProperty("status_intro", channel.isEmpty() ? "" : "骑手已接单");
        c.addProperty("cancel_button", cancelButton);
        c.addProperty("rule_description", "骑手接单后取消需支付违约金");
        return c;
    }

    private static void log(JsonObject o, String text) {
        if (!o.has("peisong_logs")) o.add("peisong_logs", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("intro", text);
        entry.addProperty("dateline", String.valueOf(Instant.now().getEpochSecond()));
        o.getAsJsonArray("peisong_logs").add(entry);
    }
}
