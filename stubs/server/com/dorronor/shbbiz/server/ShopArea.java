/* Backend stand-in: the shop area: the shop's profile (biz/shop/shop/index, edit) and the dashboard / mine-tab summary
 * (biz/shop/shop/info), the open status, advance days, business days and hours, delivery hours and slots, the announcement. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.regex.Pattern;

final class ShopArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/shop/shop/index", req -> req.state.shopOf(req.token).deepCopy());
        server.handle("biz/shop/shop/info", this::info);
        server.handle("biz/shop/shop/close_shop", req -> set(req, "yy_status", req.need("yy_status", "请选择营业状态"), "0|1"));
        server.handle("biz/shop/shop/update_yuyue_day", req -> set(req, "yuyue_day", req.need("yuyue_day", "请选择预订天数"), "[0-7]"));
        server.handle("biz/shop/shop/get_business", this::business);
        server.handle("biz/shop/shop/update_business", this::updateBusiness);
        server.handle("biz/shop/shop/update_ps_time", this::updatePsTime);
        server.handle("biz/common/getTime", this::times);
        server.handle("biz/waimai/update/yytime", this::updatePeiTime);
        server.handle("biz/shop/shop/update_yy_peitime", this::updatePeiTime);
        server.handle("biz/v3/shop/shop/set_info", req -> set(req, "info", req.need("info", "请输入公告内容"), "(?s).{1,500}"));
        server.handle("biz/shop/shop/edit", this::edit);
    }

    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final Pattern PERIOD = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d-([01]\\d|2[0-3]):[0-5]\\d");

    /** Stores one shop field after checking it against the pattern. */
    private static Object set(Request req, String key, String value, String pattern) {
        if (!value.matches(pattern)) throw ApiError.fail("参数不正确: " + key);
        req.state.shop().addProperty(key, value);
        return null;
    }

    /** "08:00-11:00,14:00-20:00" as [{stime, ltime}], each period checked and starting before it ends. */
    private static JsonArray periods(String text) {
        JsonArray list = new JsonArray();
        for (String part : text.split(",")) {
            if (part.trim().isEmpty()) continue;
            if (!PERIOD.matcher(part.trim()).matches()) throw ApiError.fail("时间段不正确: " + part);
            String[] se = part.trim().split("-");
            if (se[0].compareTo(se[1]) >= 0) throw ApiError.fail("开始时间须早于结束时间: " + part);
            JsonObject p = new JsonObject();
            p.addProperty("stime", se[0]);
            p.addProperty("ltime", se[1]);
            list.add(p);
        }
        return list;
    }

    /** BussTimeMode: the days and delivery periods as display lists ending with a comma, and the periods with their raw times. */
    private Object business(Request req) {
        JsonObject shop = req.state.shop();
        JsonObject data = new JsonObject();
        data.addProperty("yuyue_day", State.str(shop, "yuyue_day"));
        data.addProperty("week_str", shop.getAsJsonObject("jobtime").get("job_day").getAsString() + ",");
        data.addProperty("pstime_type", State.str(shop, "pstime_type"));
        StringBuilder ps = new StringBuilder();
        JsonArray psTime = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("ps_time")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            ps.append(State.str(p, "stime")).append('-').append(State.str(p, "ltime")).append(',');
            p.addProperty("stime_time", State.str(p, "stime"));
            p.addProperty("ltime_time", State.str(p, "ltime"));
            psTime.add(p);
        }
        data.addProperty("ps_str", ps.toString());
        data.add("ps_time", psTime);
        return data;
    }

    /** week: "1,3,5" (1 = Monday), yingye_time: "08:00-12:00,14:00-22:00". */
    private Object updateBusiness(Request req) {
        StringBuilder days = new StringBuilder();
        for (String d : req.need("week", "请选择营业日").split(",")) {
            if (!d.trim().matches("[1-7]")) throw ApiError.fail("营业日不正确: " + d);
            days.append(',').append(DAYS[Integer.parseInt(d.trim()) - 1]);
        }
        JsonArray hours = periods(req.need("yingye_time", "请添加营业时间段"));
        StringBuilder time = new StringBuilder();
        for (JsonElement e : hours) {
            time.append(',').append(State.str(e.getAsJsonObject(), "stime")).append('-').append(State.str(e.getAsJsonObject(), "ltime"));
        }
        JsonObject jobtime = req.state.shop().getAsJsonObject("jobtime");
        jobtime.addProperty("job_day", days.substring(1));
        jobtime.addProperty("yingye_time", time.substring(1));
        return null;
    }

    /** pstime_type 1: delivery during the business hours; 0: the custom periods of ps_time. */
    private Object updatePsTime(Request req) {
        String type = req.need("pstime_type", "请选择配送时间类型");
        if (!type.matches("0|1")) throw ApiError.fail("配送时间类型不正确");
        if ("0".equals(type)) {
            JsonArray list = periods(req.need("ps_time", "请添加配送时间段"));
            if (list.size() == 0 || list.size() > 3) throw ApiError.fail("可配送时间段为1至3条");
            req.state.shop().add("ps_time", list);
        }
        req.state.shop().addProperty("pstime_type", type);
        return null;
    }

    /** The times a period may start or end at, every half hour, after stime and before ltime when given. */
    private Object times(Request req) {
        String after = req.str("stime");
        String before = req.str("ltime");
        JsonArray list = new JsonArray();
        for (int m = 0; m < 24 * 60; m += 30) {
            String t = String.format("%02d:%02d", m / 60, m % 60);
            if ((after != null && t.compareTo(after) <= 0) || (before != null && t.compareTo(before) >= 0)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("time", t);
            o.addProperty("strtime", t);
            list.add(o);
        }
        return list;
    }

    /** yy_peitime: the whole slot list "08:00-10:00,17:00-19:00"; the answer carries the stored list beside "data". */
    private Object updatePeiTime(Request req) {
        String text = req.str("yy_peitime");
        if (text == null) throw ApiError.fail("请设置送达时间段");
        JsonArray list = periods(text);
        req.state.shop().add("yy_peitime", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "0");
        answer.addProperty("message", "保存成功");
        answer.add("data", new JsonObject());
        answer.add("yy_peitime", list.deepCopy());
        return new BackendServer.Raw("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The profile: data {title, phone, cate_id, online_pay, is_daofu, yuyue_day, delcare, is_ziti, zero_ziti} and an optional logo file. */
    private Object edit(Request req) {
        JsonObject shop = req.state.shop();
        String title = req.need("title", "请输入店铺名称");
        String phone = req.need("phone", "请输入客服电话");
        if (!phone.matches("[0-9-]{5,20}")) throw ApiError.fail("客服电话不正确");
        String yuyue = req.need("yuyue_day", "请选择预订天数");
        if (!yuyue.matches("[0-7]")) throw ApiError.fail("预订天数不正确");
        if (!"1".equals(req.str("online_pay")) && !"1".equals(req.str("is_daofu"))) throw ApiError.fail("请至少支持一种付款方式");
        if ("1".equals(req.str("zero_ziti")) && !"1".equals(req.str("is_ziti"))) throw ApiError.fail("请先开启自提");
        shop.addProperty("title", title);
        shop.addProperty("phone", phone);
        shop.addProperty("yuyue_day", yuyue);
        for (String key : new String[]{"cate_id", "online_pay", "is_daofu", "delcare", "is_ziti", "zero_ziti"}) {
            if (req.str(key) != null) shop.addProperty(key, req.str(key));
        }
        if (req.file("logo") != null) shop.addProperty("logo", req.file("logo"));
        return null;
    }

    /**
     * What ShopManagerFragment, MineFragment and the opening-hours screens read, of the logged-in account's shop. today_order / today_amount count the seed's
     * "orders" (dateline in epoch seconds, amount) of today; msg counts the "messages" with is_read "0".
     */
    private Object info(Request req) {
        State state = req.state;
        JsonObject shop = state.shopOf(req.token);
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

        JsonObject jobtime = shop.has("jobtime") ? shop.getAsJsonObject("jobtime").deepCopy() : new JsonObject();
        jobtime.addProperty("yuyue_day", State.str(shop, "yuyue_day"));
        data.add("jobtime", jobtime);
        return data;
    }
}
