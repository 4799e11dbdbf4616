/* Backend stand-in: dine-in orders (biz/dinein/order/*, seed "dinein_orders") and the dine-in menu
 * (biz/dinein/product/*, seed "dinein_cates" and "dinein_products"). */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

final class DineinArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/dinein/order/items", req -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : req.state.list("dinein_orders")) items.add(view(e.getAsJsonObject()));
            return items(items);
        });
        server.handle("biz/dinein/order/detail", req -> view(find(req, "dinein_orders", "order_id", "订单")));
        server.handle("biz/dinein/order/jiedan", req -> act(req, "jiedan", o -> o.addProperty("order_status", "1")));
        server.handle("biz/dinein/order/cancel", req -> act(req, "cancel", o -> o.addProperty("order_status", "-1")));
        server.handle("biz/dinein/order/setpay", req -> act(req, "setpay", o -> o.addProperty("pay_status", "1")));

        server.handle("biz/dinein/product/get_product_cate", req -> {
            String status = req.need("status", "缺少参数status");
            JsonArray cates = new JsonArray();
            for (JsonElement c : req.state.list("dinein_cates")) {
                JsonObject cate = c.getAsJsonObject().deepCopy();
                JsonArray product = new JsonArray();
                for (JsonElement e : req.state.list("dinein_products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (State.str(p, "cate_id").equals(State.str(cate, "cate_id")) && status.equals(tab(p))) product.add(p.deepCopy());
                }
                cate.add("product", product);
                cates.add(cate);
            }
            return items(cates);
        });
        server.handle("biz/dinein/product/items", req -> {
            String title = req.str("title") == null ? "" : req.str("title");
            JsonArray found = new JsonArray();
            for (JsonElement e : req.state.list("dinein_products")) {
                if (State.str(e.getAsJsonObject(), "title").contains(title)) found.add(e.deepCopy());
            }
            return items(found);
        });
        server.handle("biz/dinein/product/detail", req -> find(req, "dinein_products", "product_id", "商品").deepCopy());
        server.handle("biz/dinein/product/edit", req -> {
            JsonObject p = find(req, "dinein_products", "product_id", "商品");
            for (String key : new String[]{"sale_sku", "is_onsale"}) {
                if (req.str(key) != null) p.addProperty(key, req.str(key));
            }
            return null;
        });
        server.handle("biz/dinein/product/batch_status", req -> {
            String status = req.need("status", "缺少参数status");
            if (!"0".equals(status) && !"1".equals(status)) throw ApiError.fail("status 只能是0或1");
            for (JsonObject p : products(req)) p.addProperty("is_onsale", status);
            return null;
        });
        server.handle("biz/dinein/product/batch_reset", req -> {
            for (JsonObject p : products(req)) p.addProperty("sale_sku", "0");
            return null;
        });
        server.handle("biz/dinein/product/batch_stock", req -> {
            String sku = req.need("sale_sku", "请输入库存");
            if (!sku.matches("\\d+")) throw ApiError.fail("库存必须是整数");
            for (JsonObject p : products(req)) p.addProperty("sale_sku", sku);
            return null;
        });
    }

    /** The manager's tabs: 0 on sale, 1 off sale, 2 sold out (on sale with no stock). */
    private static String tab(JsonObject p) {
        if (!"1".equals(State.str(p, "is_onsale"))) return "1";
        return "0".equals(State.str(p, "sale_sku")) ? "2" : "0";
    }

    private static JsonObject items(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    private static java.util.List<JsonObject> products(Request req) {
        JsonElement ids = req.data.get("product_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw ApiError.fail("请选择商品");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            found.add(req.state.entry("dinein_products", "product_id", id.getAsString(), "商品不存在"));
        }
        return found;
    }

    private Object act(Request req, String button, Consumer<JsonObject> change) {
        JsonObject o = find(req, "dinein_orders", "order_id", "订单");
        if (!"1".equals(State.str(showBtn(o), button))) throw ApiError.fail("订单当前状态不能进行此操作");
        change.accept(o);
        return null;
    }

    private static JsonObject find(Request req, String list, String key, String what) {
        return req.state.entry(list, key, req.need(key, what + "ID不可以为空"), what + "不存在");
    }

    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        String s = State.str(o, "order_status");
        v.addProperty("order_status_label", "-1".equals(s) ? "已取消" : "0".equals(s) ? "待接单"
                : "1".equals(State.str(o, "pay_status")) ? "已完成" : "待支付");
        v.add("show_btn", showBtn(o));
        return v;
    }

    /** TangShiBtnHelper's keys: a new order can be accepted or cancelled; an accepted unpaid one marked paid or cancelled. */
    private static JsonObject showBtn(JsonObject o) {
        String s = State.str(o, "order_status");
        boolean unpaid = "0".equals(State.str(o, "pay_status"));
        JsonObject b = new JsonObject();
        if ("0".equals(s)) b.addProperty("jiedan", "1");
        if ("0".equals(s) || ("1".equals(s) && unpaid)) b.addProperty("cancel", "1");
        if ("1".equals(s) && unpaid) b.addProperty("setpay", "1");
        return b;
    }
}
