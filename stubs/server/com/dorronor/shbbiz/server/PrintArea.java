/* Backend stand-in: printing and push: printer state reports, the shop's cloud printers ("printers") and their
 * print jobs, the printing mode, the push binding and switch, and the new-order count the ringing service polls. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PrintArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/printinfo/info", this::report);
        server.handle("biz/printer/items", this::printers);
        server.handle("biz/printer/setstatus", this::setStatus);
        server.handle("biz/printer/printorder", this::printOrder);
        server.handle("biz/shop/shop/shop_setprint", this::setPrintType);
        server.handle("biz/bind/bind", this::bind);
        server.handle("client/jpush/onOff", this::pushSwitch);
        server.handle("biz/waimai/order/getNewOrders", this::newOrders);
    }

    /** A printer connect / print / push receipt report {shop_id, device, createtime, ...}: kept in "print_reports". */
    private Object report(Request req) {
        req.need("createtime", "缺少上报时间");
        req.state.list("print_reports").add(req.data.deepCopy());
        return null;
    }

    /** {items: the shop's cloud printers (plat_id, title, num = copies, status 1 on / 0 off)}. */
    private Object printers(Request req) {
        JsonObject data = new JsonObject();
        data.add("items", req.state.list("printers").deepCopy());
        return data;
    }

    /** {plat_id, status 0|1, num >= 1}: the printer is switched and its copies set. */
    private Object setStatus(Request req) {
        JsonObject printer = printer(req);
        String status = req.need("status", "缺少打印机状态");
        if (!status.equals("0") && !status.equals("1")) throw ApiError.fail("打印机状态不正确");
        String num = req.need("num", "请设置打印份数");
        if (!num.matches("\\d+") || Integer.parseInt(num) < 1) throw ApiError.fail("打印份数不能少于1");
        printer.addProperty("status", status);
        printer.addProperty("num", num);
        return null;
    }

    /** {order_id, num, plat_id}: the order is printed on an enabled cloud printer; "cloud_prints" keeps each job. */
    private Object printOrder(Request req) {
        JsonObject printer = printer(req);
        if (!"1".equals(State.str(printer, "status"))) throw ApiError.fail("该打印机已关闭");
        String orderId = req.need("order_id", "缺少订单号");
        String num = req.need("num", "请设置打印份数");
        if (!num.matches("\\d+") || Integer.parseInt(num) < 1) throw ApiError.fail("打印份数不能少于1");
        boolean known = false;
        for (JsonElement e : req.state.list("orders")) known |= orderId.equals(State.str(e.getAsJsonObject(), "order_id"));
        if (!known) throw ApiError.fail("订单不存在");
        JsonObject job = new JsonObject();
        job.addProperty("order_id", orderId);
        job.addProperty("plat_id", State.str(printer, "plat_id"));
        job.addProperty("num", num);
        req.state.list("cloud_prints").add(job);
        return null;
    }

    private static JsonObject printer(Request req) {
        return req.state.entry("printers", "plat_id", req.need("plat_id", "缺少打印机"), "打印机不存在");
    }

    /**
     * {printtype 0 off | 1 auto accept | 2 cloud auto print} (the mine tab). Cloud auto print sets the order list's
     * flags (auto_print, print_type, status) to 1/1/1; leaving it sets them back to 0/1/0. tres "0" = done.
     */
    private Object setPrintType(Request req) {
        String type = req.need("printtype", "缺少打印方式");
        if (!type.matches("[012]")) throw ApiError.fail("打印方式不正确");
        JsonObject shop = req.state.shopOf(req.token);
        shop.addProperty("printtype", type);
        if (type.equals("2")) flags(shop, "1", "1", "1");
        else if ("1".equals(State.str(shop, "auto_print"))) flags(shop, "0", "1", "0");
        JsonObject data = new JsonObject();
        data.addProperty("tres", "0");
        return data;
    }

    private static void flags(JsonObject shop, String autoPrint, String printType, String status) {
        shop.addProperty("auto_print", autoPrint);
        shop.addProperty("print_type", printType);
        shop.addProperty("print_status", status);
    }

    /** The form's REGISTER_ID is bound to the shop's account (dropped again at logout). */
    private Object bind(Request req) {
        String registerId = req.fields.get("REGISTER_ID");
        if (registerId == null || registerId.isEmpty()) throw ApiError.fail("缺少设备注册号");
        String shopId = req.state.tokens.get(req.token);
        for (JsonObject account : req.state.accounts()) {
            if (State.str(account, "shop_id").equals(shopId)) account.addProperty("register_id", registerId);
        }
        return null;
    }

    /** {uid = shop_id, status 1|0, type "2"}: the shop's push switch (shop info "jpush"). */
    private Object pushSwitch(Request req) {
        JsonObject shop = req.state.shopOf(req.token);
        if (!State.str(shop, "shop_id").equals(req.str("uid"))) throw ApiError.fail("商户不存在");
        String status = req.need("status", "缺少状态");
        if (!status.equals("0") && !status.equals("1")) throw ApiError.fail("状态不正确");
        shop.addProperty("jpush", status);
        return null;
    }

    /** {status 1, page}: neworders = the orders waiting to be accepted (order_status "0"). */
    private Object newOrders(Request req) {
        int count = 0;
        for (JsonElement e : req.state.list("orders")) {
            if ("0".equals(State.str(e.getAsJsonObject(), "order_status"))) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("neworders", String.valueOf(count));
        return data;
    }
}
