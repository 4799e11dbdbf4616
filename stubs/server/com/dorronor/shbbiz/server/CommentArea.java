/* Backend stand-in: the reviews area: the shop's reviews by filter and page (biz/waimai/comment/items), one review (detail) and the shop's reply (reply).
 * Each review's order_id is a seed order whose comment_info {comment_id, reply, content} names it back. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CommentArea implements BackendServer.Area {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(BackendServer server) {
        server.handle("biz/waimai/comment/items", this::items);
        server.handle("biz/waimai/comment/detail", req -> find(req).deepCopy());
        server.handle("biz/waimai/comment/reply", this::reply);
    }

    /** The rows of a list that pass, newest first as the seed lists them last, cut to the request's page (from 1). */
    static JsonObject page(Request req, JsonArray rows) {
        int page = Math.max(1, parseInt(req.str("page"), 1));
        JsonArray items = new JsonArray();
        for (int i = rows.size() - 1 - (page - 1) * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            items.add(rows.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * content 1 all, 2 with text; type 1 all, 2 satisfied (score 4-5), 3 unsatisfied (1-2), 4 so-so (3);
     * reply 1 all, 2 replied, 3 not replied.
     */
    private Object items(Request req) {
        int content = parseInt(req.str("content"), 1);
        int type = parseInt(req.str("type"), 1);
        int reply = parseInt(req.str("reply"), 1);
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.state.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            float score = Float.parseFloat(State.str(c, "score"));
            boolean replied = !State.str(c, "reply").isEmpty();
            if (content == 2 && State.str(c, "content").trim().isEmpty()) continue;
            if (type == 2 && score < 4 || type == 3 && score > 2 || type == 4 && score != 3) continue;
            if (reply == 2 && !replied || reply == 3 && replied) continue;
            rows.add(c);
        }
        return page(req, rows);
    }

    private static JsonObject find(Request req) {
        return req.state.entry("comments", "comment_id", req.need("comment_id", "评论ID不能为空"), "评论不存在");
    }

    private Object reply(Request req) {
        JsonObject comment = find(req);
        String reply = req.need("reply", "请输入回复内容");
        if (!State.str(comment, "reply").isEmpty()) throw ApiError.fail("该评论已回复");
        JsonObject order = req.state.entry("orders", "order_id", State.str(comment, "order_id"), "订单不存在");
        comment.addProperty("reply", reply);
        comment.addProperty("reply_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (order.has("comment_info")) order.getAsJsonObject("comment_info").addProperty("reply", reply);
        return null;
    }
}
