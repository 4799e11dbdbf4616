/* Backend stand-in: the shop's qualifications (biz/shop/info/info, dianzhu, yyzy, cyxk), its photo albums
 * (biz/shop/album/items, upload, delete) and the payment order of a web page (biz/payment/deliver). */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class QualificationArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/shop/info/info", this::info);
        server.handle("biz/shop/info/dianzhu", req -> submit(req, new String[]{"id_name", "id_number"}, "id_photo", "shop_photo"));
        server.handle("biz/shop/info/yyzy", req -> submit(req, new String[]{"yz_number", "company_name"}, "yz_photo"));
        server.handle("biz/shop/info/cyxk", req -> submit(req, new String[]{"cy_number"}, "cy_photo"));
        server.handle("biz/shop/album/items", req -> {
            JsonObject data = new JsonObject();
            data.add("items", album(req).deepCopy());
            return data;
        });
        server.handle("biz/shop/album/upload", this::upload);
        server.handle("biz/shop/album/delete", this::delete);
        server.handle("biz/payment/deliver", this::deliver);
    }

    /** verify: the submitted data and its status ("1" verified, "0" under review, "2" refused, "" never sent); info: the announcement. */
    private Object info(Request req) {
        JsonObject quali = req.state.area("qualification");
        JsonObject data = new JsonObject();
        data.add("verify", quali.get("verify").deepCopy());
        data.addProperty("info", State.str(req.state.shop(), "info"));
        data.addProperty("url", State.str(quali, "url"));
        data.addProperty("is_push", State.str(quali, "is_push"));
        return data;
    }

    /** A submission needs every field and photo; once verified the data can no longer change, and a new one waits for review. */
    private Object submit(Request req, String[] fields, String... photos) {
        JsonObject verify = req.state.area("qualification").getAsJsonObject("verify");
        if ("1".equals(State.str(verify, "verify"))) throw ApiError.fail("资质已认证，不能修改");
        for (String f : fields) req.need(f, "请将信息补充完整");
        for (String p : photos) if (req.file(p) == null) throw ApiError.fail("请上传照片");
        for (String f : fields) verify.addProperty(f, req.str(f).trim());
        for (String p : photos) verify.addProperty(p, req.file(p));
        verify.addProperty("verify", "0");
        return null;
    }

    /** The album of the type ("1" environment, "2" products). */
    private static JsonArray album(Request req) {
        String type = req.need("type", "请选择相册");
        JsonObject albums = req.state.area("albums");
        if (!albums.has(type)) throw ApiError.fail("相册不存在: " + type);
        return albums.getAsJsonArray(type);
    }

    private Object upload(Request req) {
        JsonArray album = album(req);
        String url = req.file("photo");
        if (url == null) throw ApiError.fail("请选择照片");
        JsonObject albums = req.state.area("albums");
        int next = albums.has("next_id") ? albums.get("next_id").getAsInt() : 100;
        albums.addProperty("next_id", next + 1);
        JsonObject photo = new JsonObject();
        photo.addProperty("photo_id", String.valueOf(next));
        photo.addProperty("photo", url);
        album.add(photo);
        return null;
    }

    /** photo_id: one id or several joined by commas, each in that album. */
    private Object delete(Request req) {
        JsonArray album = album(req);
        String[] ids = req.need("photo_id", "请选择要删除的照片").split(",");
        for (String id : ids) {
            if (find(album, id.trim()) == null) throw ApiError.fail("照片不存在: " + id);
        }
        for (String id : ids) album.remove(find(album, id.trim()));
        return null;
    }

    private static JsonElement find(JsonArray album, String id) {
        for (JsonElement e : album) if (id.equals(State.str(e.getAsJsonObject(), "photo_id"))) return e;
        return null;
    }

    /** The signed order string the app hands to the payment SDK, for a known code and a positive amount. */
    private Object deliver(Request req) {
        String code = req.need("code", "请选择支付方式");
        if (!"alipay".equals(code)) throw ApiError.fail("不支持的支付方式: " + code);
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.need("amount", "请输入金额"));
        } catch (NumberFormatException e) {
            throw ApiError.fail("金额不正确");
        }
        if (amount.signum() <= 0) throw ApiError.fail("金额不正确");
        String orderNo = "P" + State.randomDigits(12);
        JsonObject data = new JsonObject();
        data.addProperty("signstr", "out_trade_no=\"" + orderNo + "\"&subject=\"配送费充值\"&total_fee=\"" + amount.toPlainString() + "\"");
        data.addProperty("sign", State.randomHex(16));
        return data;
    }
}
