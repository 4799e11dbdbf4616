/* Backend stand-in: the shop's messages (type 1 order, 2 review, 3 complaint, 4 system): a type's page with the unread count of every type (biz/shop/msg/items) and marking one read (read). */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MessageArea implements BackendServer.Area {
    private static final String[] COUNTS = {"odrmsg_count", "pijmsg_count", "tsumsg_count", "sysmsg_count"};

    @Override
    public void register(BackendServer server) {
        server.handle("biz/shop/msg/items", this::items);
        server.handle("biz/shop/msg/read", this::read);
    }

    private Object items(Request req) {
        String type = req.need("type", "消息类型不能为空");
        JsonArray rows = new JsonArray();
        int[] unread = new int[COUNTS.length];
        for (JsonElement e : req.state.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            int t = CommentArea.parseInt(State.str(m, "type"), 0);
            if ("0".equals(State.str(m, "is_read")) && t >= 1 && t <= COUNTS.length) unread[t - 1]++;
            if (type.equals(State.str(m, "type"))) rows.add(m);
        }
        JsonObject data = CommentArea.page(req, rows);
        for (int i = 0; i < COUNTS.length; i++) data.addProperty(COUNTS[i], String.valueOf(unread[i]));
        return data;
    }

    private Object read(Request req) {
        req.state.entry("messages", "msg_id", req.need("msg_id", "消息ID不能为空"), "消息不存在").addProperty("is_read", "1");
        return null;
    }
}
