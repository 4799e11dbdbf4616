/* Backend stand-in: the shop's saved delivery addresses (biz/shop/addr/*), kept in the seed's "addresses". */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AddressArea implements BackendServer.Area {
    private static final String[][] FIELDS = {{"contact", "请填写联系人"}, {"mobile", "请填写联系电话"},
            {"addr", "请选择地址"}, {"house", "请填写门牌号"}, {"lat", "请在地图上选择地址"}, {"lng", "请在地图上选择地址"}};

    @Override
    public void register(BackendServer server) {
        server.handle("biz/shop/addr/items", req -> {
            JsonObject data = new JsonObject();
            data.add("items", req.state.list("addresses").deepCopy());
            return data;
        });
        server.handle("biz/shop/addr/create", req -> {
            JsonArray list = req.state.list("addresses");
            int id = 0;
            for (JsonElement e : list) id = Math.max(id, Integer.parseInt(State.str(e.getAsJsonObject(), "addr_id")));
            JsonObject a = new JsonObject();
            a.addProperty("addr_id", String.valueOf(id + 1));
            fill(a, req);
            list.add(a);
            return null;
        });
        server.handle("biz/shop/addr/edit", req -> {
            fill(find(req), req);
            return null;
        });
        server.handle("biz/shop/addr/del", req -> {
            req.state.list("addresses").remove(find(req));
            return null;
        });
    }

    private static void fill(JsonObject a, Request req) {
        for (String[] f : FIELDS) a.addProperty(f[0], req.need(f[0], f[1]));
    }

    private static JsonObject find(Request req) {
        return req.state.entry("addresses", "addr_id", req.need("addr_id", "地址ID不可以为空"), "地址不存在");
    }
}
