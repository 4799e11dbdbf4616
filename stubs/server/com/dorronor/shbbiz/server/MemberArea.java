/* Backend stand-in: the customers area: customers who ordered (biz/member/order), fans (biz/member/fans) and one customer's profile and spending (biz/member/detail). */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class MemberArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/member/order", req -> list(req, false));
        server.handle("biz/member/fans", req -> list(req, true));
        server.handle("biz/member/detail", this::detail);
    }

    /** Customers with at least one paid order (with their count_order), or the fans (no count_order). */
    private Object list(Request req, boolean fans) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.state.list("customers")) {
            JsonObject c = e.getAsJsonObject();
            int orders = ordersOf(c);
            if (fans ? !"1".equals(State.str(c, "is_fans")) : orders == 0) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"uid", "nickname", "face", "mobile"}) row.addProperty(key, State.str(c, key));
            if (!fans) row.addProperty("count_order", String.valueOf(orders));
            rows.add(row);
        }
        return CommentArea.page(req, rows);
    }

    private static int ordersOf(JsonObject customer) {
        int n = 0;
        for (JsonElement log : customer.getAsJsonArray("logs")) {
            if (new BigDecimal(State.str(log.getAsJsonObject(), "amount")).signum() > 0) n++;
        }
        return n;
    }

    /** {uid} -> custom {nickname, face, mobile, total_order, total_amount} and items, the customer's paid and refunded orders. */
    private Object detail(Request req) {
        JsonObject c = req.state.entry("customers", "uid", req.need("uid", "客户ID不能为空"), "客户不存在");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement log : c.getAsJsonArray("logs")) total = total.add(new BigDecimal(State.str(log.getAsJsonObject(), "amount")));
        JsonObject custom = new JsonObject();
        for (String key : new String[]{"nickname", "face", "mobile"}) custom.addProperty(key, State.str(c, key));
        custom.addProperty("total_order", String.valueOf(ordersOf(c)));
        custom.addProperty("total_amount", total.toPlainString());
        JsonObject data = new JsonObject();
        data.add("custom", custom);
        data.add("items", c.getAsJsonArray("logs").deepCopy());
        return data;
    }
}
