/* Backend stand-in: the menu area: products and their categories (biz/product/..., biz/common/get_unit_and_stetime), seed "products" and "product_cates". */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A product of the seed: product_id, cate_ids (every category it is listed in), title, unit, price, package_price,
 * sale_sku / max_sku (stock), sales, is_onsale, is_hot / is_must / is_tuijian, is_reset / reset_time, orderby, intro,
 * spec_data (several specs, or none for one price), specification (attributes {key, val}), imgs / cover / video
 * (upload names), isdiscount / zhekou (the lists add discount_price). A category: cate_id, parent_id ("0" at the top), title, orderby, show_type,
 * settime {stime, ltime}. A product counts as sold out when its stock (or every spec's) is 0, unless the older form set sale_type 0 (unlimited) and no stock was set since.
 */
final class ProductArea implements BackendServer.Area {
    @Override
    public void register(BackendServer server) {
        server.handle("biz/product/product/get_product_cate", this::byCate);
        server.handle("biz/product/product/items", req -> items(list(req.state, p -> contains(p, req.str("title")))));
        server.handle("biz/product/product/detail", req -> detail(req.state, product(req.state, req.str("product_id"))));
        server.handle("biz/product/product/create", req -> save(req, new JsonObject()));
        server.handle("biz/product/product/edit", req -> save(req, product(req.state, req.str("product_id"))));
        server.handle("biz/product/product/delete", req -> {
            for (JsonObject p : products(req, "product_ids")) req.state.list("products").remove(p);
            return "";
        });
        server.handle("biz/product/product/batch_status", req -> {
            String status = req.need("status", "请选择上架或下架");
            for (JsonObject p : products(req, "product_ids")) p.addProperty("is_onsale", "1".equals(status) ? "1" : "0");
            return null;
        });
        server.handle("biz/product/product/batch_stock", req -> {
            String stock = String.valueOf(Integer.parseInt(req.need("sale_sku", "请输入库存")));
            for (JsonObject p : products(req, "product_ids")) setStock(p, stock);
            return null;
        });
        server.handle("biz/waimai/product/product/reset", req -> {
            for (JsonObject p : products(req, "product_ids")) setStock(p, "0");
            return null;
        });
        server.handle("biz/product/product/sort", req -> {
            int order = 0;
            for (JsonObject p : products(req, "product_ids")) p.addProperty("orderby", String.valueOf(++order));
            return null;
        });
        server.handle("biz/product/product/upload_product_img", req -> {
            String url = needFile(req, "photo");
            JsonObject data = new JsonObject();
            data.addProperty("photo", name(url));
            data.addProperty("img", url);
            return data;
        });
        server.handle("biz/product/product/upload_product_imgs", req -> {
            JsonArray names = new JsonArray();
            for (String url : req.files("photo[]")) names.add(name(url));
            if (names.size() == 0) throw ApiError.fail("请选择图片");
            return photo(names.toString());
        });
        server.handle("biz/product/product/upload_product_video", req -> photo(name(needFile(req, "file"))));
        server.handle("biz/product/product/get_product_img", req -> {
            JsonObject p = product(req.state, req.str("product_id"));
            JsonArray imgs = new JsonArray();
            for (JsonElement img : array(p, "imgs")) {
                JsonObject o = new JsonObject();
                o.add("photo", img);
                imgs.add(o);
            }
            JsonObject data = photo(imgs.toString());
            data.addProperty("cover", State.str(p, "cover"));
            data.addProperty("video", State.str(p, "video"));
            return data;
        });
        // This reply carries its payload under "items", beside error and message.
        server.handle("biz/common/get_unit_and_stetime", req -> beside("items", req.state.area("product_options")));

        server.handle("biz/product/cate/items", req -> items(cateList(req.state)));
        server.handle("biz/product/cate/create", req -> {
            JsonObject cate = new JsonObject();
            cate.addProperty("cate_id", nextId(req.state.list("product_cates"), "cate_id"));
            String parent = req.str("parent_id");
            if (parent != null && !"0".equals(parent)) cate(req.state, parent);
            cate.addProperty("parent_id", parent == null || parent.isEmpty() ? "0" : parent);
            cate.addProperty("show_type", "0");
            editCate(req, cate);
            req.state.list("product_cates").add(cate);
            JsonObject data = new JsonObject();
            data.add("cate_id", cate.get("cate_id"));
            return data;
        });
        server.handle("biz/product/cate/edit", req -> {
            editCate(req, cate(req.state, req.str("cate_id")));
            return null;
        });
        server.handle("biz/product/cate/delete", req -> {
            deleteCate(req.state, req.str("cate_id"));
            return null;
        });
        server.handle("biz/product/cate/sort", req -> {
            JsonArray ids = req.data.has("cate_ids") ? req.data.getAsJsonArray("cate_ids") : new JsonArray();
            int order = 0;
            for (JsonElement id : ids) cate(req.state, id.getAsString()).addProperty("orderby", String.valueOf(++order));
            return null;
        });
    }

    /** Status 0 on sale, 1 off sale, 2 sold out: the top categories, each with its products of that status and its sub-categories'. */
    private Object byCate(Request req) {
        String status = req.str("status") == null ? "0" : req.str("status");
        JsonArray cates = new JsonArray();
        for (JsonObject top : cates(req.state, "0")) {
            JsonObject c = new JsonObject();
            c.add("cate_id", top.get("cate_id"));
            c.add("title", top.get("title"));
            c.add("product", inCate(req.state, State.str(top, "cate_id"), status));
            JsonArray children = new JsonArray();
            for (JsonObject sub : cates(req.state, State.str(top, "cate_id"))) {
                JsonObject s = new JsonObject();
                for (String key : new String[]{"cate_id", "parent_id", "title"}) s.add(key, sub.get(key));
                s.add("product", inCate(req.state, State.str(sub, "cate_id"), status));
                children.add(s);
            }
            c.add("childrens", children);
            cates.add(c);
        }
        return items(cates);
    }

    private static JsonArray inCate(State state, String cateId, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list(state, p -> array(p, "cate_ids").contains(new com.google.gson.JsonPrimitive(cateId)))) {
            boolean onsale = "1".equals(State.str(p, "is_onsale"));
            String tab = !onsale ? "1" : soldOut(p) ? "2" : "0";
            if (tab.equals(status)) out.add(priced(p));
        }
        return out;
    }

    /** The products the filter keeps, by orderby then id, in the list shape (with cate_data). */
    static List<JsonObject> list(State state, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.list("products")) {
            if (filter.test(e.getAsJsonObject())) out.add(listed(state, e.getAsJsonObject()));
        }
        out.sort(Comparator.comparingInt((JsonObject p) -> num(p, "orderby")).thenComparingInt(p -> num(p, "product_id")));
        return out;
    }

    private static JsonObject listed(State state, JsonObject p) {
        JsonObject o = priced(p);
        JsonArray cates = new JsonArray();
        for (JsonElement id : array(p, "cate_ids")) {
            for (JsonElement c : state.list("product_cates")) {
                if (State.str(c.getAsJsonObject(), "cate_id").equals(id.getAsString())) {
                    JsonObject sub = new JsonObject();
                    sub.add("cate_id", id);
                    sub.add("title", c.getAsJsonObject().get("title"));
                    cates.add(sub);
                }
            }
        }
        o.add("cate_data", cates);
        o.addProperty("cate_id", cates.size() > 0 ? cates.get(0).getAsJsonObject().get("cate_id").getAsString() : "0");
        o.addProperty("is_spec", array(p, "spec_data").size() > 0 ? "1" : "0");
        return o;
    }

    /** A copy with discount_price when isdiscount is on: zhekou's discount_type 0 a rate in tenths (8.8 = 88%), 1 a cut off the price. */
    private static JsonObject priced(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject z = p.has("zhekou") ? p.getAsJsonObject("zhekou") : new JsonObject();
        String price = State.str(p, "price"), value = State.str(z, "discount_value"), number = "\\d+(\\.\\d+)?";
        if (!"1".equals(State.str(p, "isdiscount")) || !price.matches(number) || !value.matches(number)) return o;
        BigDecimal off = "1".equals(State.str(z, "discount_type")) ? new BigDecimal(price).subtract(new BigDecimal(value)).max(BigDecimal.ZERO)
                : new BigDecimal(price).multiply(new BigDecimal(value)).divide(BigDecimal.TEN);
        o.addProperty("discount_price", off.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return o;
    }

    private static Object detail(State state, JsonObject p) {
        JsonObject o = listed(state, p);
        o.addProperty("shop_id", State.str(state.shop(), "shop_id"));
        o.addProperty("img", String.valueOf(array(p, "imgs").size()));
        o.addProperty("videos", State.str(p, "video").isEmpty() ? "0" : "1");
        o.addProperty("reset_time_format", "1".equals(State.str(p, "is_reset")) ? "每天" + State.str(p, "reset_time") : "");
        return o;
    }

    /** Create (p empty) or edit: the fields GoodsDetailActivity sends; the name, unit, a category and a price are required. */
    private Object save(Request req, JsonObject p) {
        State state = req.state;
        String title = req.need("title", "请输入商品名称");
        String unit = req.need("unit", "请选择单位");
        JsonArray cateIds = req.data.has("cate_id") && req.data.get("cate_id").isJsonArray() ? req.data.getAsJsonArray("cate_id") : new JsonArray();
        if (cateIds.size() == 0) throw ApiError.fail("请选择分类");
        for (JsonElement id : cateIds) cate(state, id.getAsString());
        JsonArray specs = req.data.has("spec") && req.data.get("spec").isJsonArray() ? req.data.getAsJsonArray("spec") : new JsonArray();
        if (specs.size() == 1) throw ApiError.fail("多规格至少需要两个规格");
        if (specs.size() == 0) req.need("price", "请输入价格");
        int specId = nextSpecId(state);
        for (JsonElement e : specs) {
            JsonObject s = e.getAsJsonObject();
            if (State.str(s, "spec_name").isEmpty() || State.str(s, "price").isEmpty()) throw ApiError.fail("请填写规格名称和价格");
            if (State.str(s, "spec_id").isEmpty()) s.addProperty("spec_id", String.valueOf(specId++));
        }
        if (!p.has("product_id")) {
            p.addProperty("product_id", nextId(state.list("products"), "product_id"));
            p.addProperty("sales", "0");
            p.addProperty("is_onsale", "1");
            p.addProperty("orderby", req.str("orderby") == null ? "0" : req.str("orderby"));
            state.list("products").add(p);
        }
        p.addProperty("title", title);
        p.addProperty("unit", unit);
        p.add("cate_ids", cateIds);
        p.add("spec_data", specs);
        p.add("specification", req.data.has("specification") && req.data.get("specification").isJsonArray()
                ? req.data.get("specification") : new JsonArray());
        for (String key : new String[]{"price", "package_price", "sale_sku", "max_sku", "is_hot", "is_must", "is_tuijian",
                "is_reset", "isdiscount", "photo", "intro"}) {
            if (req.str(key) != null) p.addProperty(key, req.str(key));
        }
        p.addProperty("reset_time", req.str("reset_time") == null ? "" : req.str("reset_time"));
        if (specs.size() > 0) {
            JsonObject first = specs.get(0).getAsJsonObject();
            p.add("price", first.get("price"));
            p.add("package_price", first.get("package_price"));
            int stock = 0;
            for (JsonElement s : specs) stock += num(s.getAsJsonObject(), "sale_sku");
            p.addProperty("sale_sku", String.valueOf(stock));
        }
        JsonObject zhekou = new JsonObject();
        for (String key : new String[]{"discount_type", "discount_value", "period_weeks", "stime", "ltime", "every_sale_sku", "quota"}) {
            zhekou.addProperty(key, req.str(key) == null ? "" : req.str(key));
        }
        p.add("zhekou", zhekou);
        String upload = req.str("upload");
        if (upload != null && !upload.isEmpty()) {
            JsonObject media = JsonParser.parseString(upload).getAsJsonObject();
            p.add("imgs", media.has("imgs") && media.get("imgs").isJsonArray() ? media.get("imgs") : new JsonArray());
            p.addProperty("cover", State.str(media, "cover"));
            p.addProperty("video", State.str(media, "video"));
            if (!p.has("photo") || State.str(p, "photo").isEmpty()) {
                if (p.getAsJsonArray("imgs").size() > 0) p.add("photo", p.getAsJsonArray("imgs").get(0));
            }
        }
        JsonObject data = new JsonObject();
        data.add("product_id", p.get("product_id"));
        return data;
    }

    private static void setStock(JsonObject p, String stock) {
        p.addProperty("sale_sku", stock);
        p.remove("sale_type");
        for (JsonElement s : array(p, "spec_data")) s.getAsJsonObject().addProperty("sale_sku", stock);
    }

    static boolean soldOut(JsonObject p) {
        JsonArray specs = array(p, "spec_data");
        if (specs.size() == 0) return !"0".equals(State.str(p, "sale_type")) && num(p, "sale_sku") <= 0;
        for (JsonElement s : specs) if (num(s.getAsJsonObject(), "sale_sku") > 0) return false;
        return true;
    }

    private static boolean contains(JsonObject p, String keyword) {
        return keyword == null || State.str(p, "title").contains(keyword.trim());
    }

    /** The products named by an array (or a comma list) of ids; an unknown id is refused. */
    static List<JsonObject> products(Request req, String key) {
        JsonElement ids = req.data.get(key);
        List<String> list = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) list.add(id.getAsString());
        else if (ids != null && !ids.isJsonNull()) for (String id : ids.getAsString().split(",")) if (!id.trim().isEmpty()) list.add(id.trim());
        if (list.isEmpty()) throw ApiError.fail("请选择商品");
        List<JsonObject> out = new ArrayList<>();
        for (String id : list) out.add(product(req.state, id));
        return out;
    }

    static JsonObject product(State state, String id) {
        return state.entry("products", "product_id", id, "商品不存在");
    }

    static JsonObject cate(State state, String id) {
        return state.entry("product_cates", "cate_id", id, "分类不存在");
    }

    /** The categories under the parent, by orderby then id. */
    static List<JsonObject> cates(State state, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.list("product_cates")) {
            if (State.str(e.getAsJsonObject(), "parent_id").equals(parentId)) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparingInt((JsonObject c) -> num(c, "orderby")).thenComparingInt(c -> num(c, "cate_id")));
        return out;
    }

    /** Every category, each top one followed by its sub-categories. */
    static JsonArray cateList(State state) {
        JsonArray out = new JsonArray();
        for (JsonObject top : cates(state, "0")) {
            out.add(top.deepCopy());
            for (JsonObject sub : cates(state, State.str(top, "cate_id"))) out.add(sub.deepCopy());
        }
        return out;
    }

    static void editCate(Request req, JsonObject cate) {
        cate.addProperty("title", req.need("title", "请输入分类名称"));
        String orderby = req.str("orderby");
        cate.addProperty("orderby", orderby == null || orderby.trim().isEmpty() ? "0" : String.valueOf(Integer.parseInt(orderby.trim())));
    }

    /** A category with sub-categories is refused; its products leave it. */
    static void deleteCate(State state, String cateId) {
        JsonObject cate = cate(state, cateId);
        if (!cates(state, cateId).isEmpty()) throw ApiError.fail("请先删除该分类下的子分类");
        state.list("product_cates").remove(cate);
        for (JsonElement p : state.list("products")) array(p.getAsJsonObject(), "cate_ids").remove(new com.google.gson.JsonPrimitive(cateId));
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int num(JsonObject o, String key) {
        String v = State.str(o, key).trim();
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String nextId(JsonArray list, String key) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, num(e.getAsJsonObject(), key));
        return String.valueOf(max + 1);
    }

    private static int nextSpecId(State state) {
        int max = 0;
        for (JsonElement p : state.list("products")) {
            for (JsonElement s : array(p.getAsJsonObject(), "spec_data")) max = Math.max(max, num(s.getAsJsonObject(), "spec_id"));
        }
        return max + 1;
    }

    static JsonObject items(Object list) {
        JsonObject data = new JsonObject();
        data.add("items", list instanceof JsonArray ? (JsonArray) list : new com.google.gson.Gson().toJsonTree(list));
        return data;
    }

    /** An answer with its payload under key, beside error and message. */
    static BackendServer.Raw beside(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "0");
        answer.addProperty("message", "操作成功");
        answer.add(key, value == null ? new JsonArray() : value.deepCopy());
        return new BackendServer.Raw("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject photo(String value) {
        JsonObject data = new JsonObject();
        data.addProperty("photo", value);
        return data;
    }

    private static String needFile(Request req, String field) {
        String url = req.file(field);
        if (url == null) throw ApiError.fail("请选择文件");
        return url;
    }

    /** The name an upload is served under (/upload/<name>). */
    private static String name(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
