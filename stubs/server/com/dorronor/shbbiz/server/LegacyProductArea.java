/* Backend stand-in: the older menu paths (biz/waimai/product/..., biz/v4/waimai/product/cate/..., biz/waimai/cate/system) over the same "products" and "product_cates" as ProductArea. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

final class LegacyProductArea implements BackendServer.Area {
    private static final int PAGE = 10;

    @Override
    public void register(BackendServer server) {
        server.handle("biz/waimai/product/product/items", this::items);
        server.handle("biz/waimai/product/product/batch_status", req -> {
            String status = req.need("status", "请选择上架或下架");
            for (JsonObject p : ProductArea.products(req, "ids")) p.addProperty("is_onsale", "1".equals(status) ? "1" : "0");
            return null;
        });
        BackendServer.Handler save = req -> {
            JsonObject p = req.api.endsWith("create") ? new JsonObject() : ProductArea.product(req.state, req.str("product_id"));
            JsonArray cateIds = new JsonArray();
            for (String id : req.need("cate_id", "请选择分类").split(",")) cateIds.add(ProductArea.cate(req.state, id.trim()).get("cate_id"));
            p.addProperty("title", req.need("title", "请输入商品名称"));
            p.addProperty("unit", req.need("unit", "请选择单位"));
            p.addProperty("price", req.need("price", "请输入价格"));
            p.add("cate_ids", cateIds);
            for (String key : new String[]{"package_price", "sale_type", "sale_sku", "orderby", "is_onsale", "is_must", "is_hot", "is_tuijian", "intro"}) {
                if (req.str(key) != null) p.addProperty(key, req.str(key));
            }
            if (req.file("photo") != null) p.addProperty("photo", req.file("photo"));
            if (!p.has("product_id")) {
                p.addProperty("product_id", ProductArea.nextId(req.state.list("products"), "product_id"));
                p.addProperty("sales", "0");
                req.state.list("products").add(p);
            }
            return null;
        };
        server.handle("biz/waimai/product/product/create", save);
        server.handle("biz/waimai/product/product/update", save);
        server.handle("biz/waimai/cate/system", req -> ProductArea.items(req.state.area("product_options").get("system")));
        server.handle("biz/waimai/product/cate/all", req -> ProductArea.items(children(req.state, "0")));
        server.handle("biz/waimai/product/cate/items", req -> {
            String parent = req.str("parent_id") == null || req.str("parent_id").isEmpty() ? "0" : req.str("parent_id");
            JsonObject data = ProductArea.items(children(req.state, parent));
            data.addProperty("father", "0".equals(parent) ? "" : State.str(ProductArea.cate(req.state, parent), "title"));
            return data;
        });
        server.handle("biz/waimai/product/cate/create", req -> {
            JsonObject cate = new JsonObject();
            cate.addProperty("cate_id", ProductArea.nextId(req.state.list("product_cates"), "cate_id"));
            String parent = req.str("parent_id") == null || req.str("parent_id").isEmpty() ? "0" : req.str("parent_id");
            if (!"0".equals(parent)) ProductArea.cate(req.state, parent);
            cate.addProperty("parent_id", parent);
            cate.addProperty("show_type", "0");
            editCate(req, cate);
            req.state.list("product_cates").add(cate);
            return null;
        });
        server.handle("biz/waimai/product/cate/update", req -> {
            editCate(req, ProductArea.cate(req.state, req.str("cate_id")));
            return null;
        });
        server.handle("biz/v4/waimai/product/cate/update", req -> {
            editCate(req, ProductArea.cate(req.state, req.str("cate_id")));
            return null;
        });
        BackendServer.Handler delete = req -> {
            String ids = req.need("cate_id", "请选择分类");
            for (String id : ids.split(",")) ProductArea.cate(req.state, id.trim());
            for (String id : ids.split(",")) ProductArea.deleteCate(req.state, id.trim());
            // the older screen reads data as a text, SubclassCategoryManagerActivity (v4) as an object
            return req.api.startsWith("biz/v4/") ? null : "";
        };
        server.handle("biz/waimai/product/cate/delete", delete);
        server.handle("biz/v4/waimai/product/cate/delete", delete);

        server.handle("biz/waimai/product/product/spec/items", req -> {
            JsonObject p = ProductArea.product(req.state, req.str("product_id"));
            JsonObject data = ProductArea.items(ProductArea.array(p, "spec_data"));
            data.addProperty("product_name", State.str(p, "title"));
            return data;
        });
        server.handle("biz/waimai/product/product/spec/create", req -> {
            JsonObject p = ProductArea.product(req.state, req.str("product_id"));
            JsonObject spec = new JsonObject();
            int max = 0;
            for (JsonElement q : req.state.list("products")) {
                for (JsonElement s : ProductArea.array(q.getAsJsonObject(), "spec_data")) max = Math.max(max, ProductArea.num(s.getAsJsonObject(), "spec_id"));
            }
            spec.addProperty("spec_id", String.valueOf(max + 1));
            editSpec(req, spec);
            if (!p.has("spec_data") || !p.get("spec_data").isJsonArray()) p.add("spec_data", new JsonArray());
            p.getAsJsonArray("spec_data").add(spec);
            return null;
        });
        server.handle("biz/waimai/product/product/spec/update", req -> {
            editSpec(req, spec(req.state, req.str("spec_id"))[1]);
            return null;
        });
        server.handle("biz/waimai/product/product/spec/delete", req -> {
            JsonObject[] found = spec(req.state, req.str("spec_id"));
            found[0].getAsJsonArray("spec_data").remove(found[1]);
            return null;
        });

        // These two answer with their list beside error and message, not under data.
        server.handle("biz/waimai/product/product/get_specification", req ->
                ProductArea.beside("items", ProductArea.array(ProductArea.product(req.state, req.str("product_id")), "specification")));
        server.handle("biz/waimai/product/product/get_unit", req -> ProductArea.beside("datas", req.state.area("product_options").get("unit")));
        server.handle("biz/waimai/product/product/set_specification", req -> {
            JsonObject p = ProductArea.product(req.state, req.str("product_id"));
            String oldKey = req.str("old_key") == null ? "" : req.str("old_key");
            // an empty specification with old_key removes that attribute
            String text = req.str("specification") == null ? "" : req.str("specification").trim();
            if (text.isEmpty() && oldKey.isEmpty()) throw ApiError.fail("请填写属性");
            JsonObject attr = text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject();
            JsonArray attrs = ProductArea.array(p, "specification");
            p.add("specification", attrs);
            for (int i = 0; i < attrs.size(); i++) {
                String key = State.str(attrs.get(i).getAsJsonObject(), "key");
                if (!oldKey.isEmpty() && key.equals(oldKey)) {
                    if (attr == null) attrs.remove(i);
                    else attrs.set(i, attr);
                    return null;
                }
                if (attr != null && key.equals(State.str(attr, "key"))) throw ApiError.fail("属性已存在");
            }
            if (!oldKey.isEmpty()) throw ApiError.fail("属性不存在");
            attrs.add(attr);
            return null;
        });
    }

    /** {cate_id, status, sales, page} from the older product list, or {title, page} from its search; 10 a page; each with cate_list (every category, is_check 1 where it is listed). */
    private Object items(Request req) {
        String cateId = req.str("cate_id");
        String status = req.str("status");
        String title = req.str("title");
        List<JsonObject> list = ProductArea.list(req.state, p -> {
            if (status != null && !status.isEmpty() && !status.equals(State.str(p, "is_onsale"))) return false;
            if (title != null && !State.str(p, "title").contains(title.trim())) return false;
            if (cateId == null || cateId.isEmpty() || "0".equals(cateId)) return true;
            for (JsonElement id : ProductArea.array(p, "cate_ids")) {
                String c = id.getAsString();
                if (c.equals(cateId) || cateId.equals(State.str(ProductArea.cate(req.state, c), "parent_id"))) return true;
            }
            return false;
        });
        if ("1".equals(req.str("sales"))) list.sort(Comparator.comparingInt((JsonObject p) -> -ProductArea.num(p, "sales")));
        int page = Math.max(1, req.str("page") == null ? 1 : Integer.parseInt(req.str("page")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(list.size(), page * PAGE); i++) {
            JsonArray cates = ProductArea.cateList(req.state);
            for (JsonElement c : cates) c.getAsJsonObject().addProperty("is_check", ProductArea.array(list.get(i), "cate_ids").contains(c.getAsJsonObject().get("cate_id")) ? "1" : "0");
            list.get(i).add("cate_list", cates);
            items.add(list.get(i));
        }
        JsonObject data = ProductArea.items(items);
        data.addProperty("total_count", String.valueOf(list.size()));
        return data;
    }

    /** The categories under the parent, each with its own sub-categories as childrens. */
    private static JsonArray children(State state, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject c : ProductArea.cates(state, parent)) {
            JsonObject o = c.deepCopy();
            JsonArray subs = new JsonArray();
            for (JsonObject s : ProductArea.cates(state, State.str(c, "cate_id"))) subs.add(s.deepCopy());
            o.add("childrens", subs);
            out.add(o);
        }
        return out;
    }

    /** Name and sort number ("order_by" or "orderby"); a display rule (show_type 0 always, 1 from stime to ltime, -1 hidden) when sent. */
    private static void editCate(Request req, JsonObject cate) {
        cate.addProperty("title", req.need("title", "请输入分类名称"));
        String order = req.str("order_by") != null ? req.str("order_by") : req.str("orderby");
        cate.addProperty("orderby", order == null || order.trim().isEmpty() ? "0" : String.valueOf(Integer.parseInt(order.trim())));
        String showType = req.str("show_type");
        if (showType == null) return;
        if (!showType.matches("-1|0|1")) throw ApiError.fail("显示方式不正确");
        cate.addProperty("show_type", showType);
        if ("1".equals(showType)) {
            JsonObject time = new JsonObject();
            time.addProperty("stime", req.need("stime", "请选择开始时间"));
            time.addProperty("ltime", req.need("ltime", "请选择结束时间"));
            cate.add("settime", time);
        } else {
            cate.remove("settime");
        }
    }

    private static void editSpec(Request req, JsonObject spec) {
        spec.addProperty("spec_name", req.need("spec_name", "请输入规格名称"));
        spec.addProperty("price", req.need("price", "请输入价格"));
        for (String key : new String[]{"package_price", "sale_type", "sale_sku"}) {
            if (req.str(key) != null) spec.addProperty(key, req.str(key));
        }
        if (req.file("spec_photo") != null) spec.addProperty("spec_photo", req.file("spec_photo"));
    }

    /** The product holding the spec, and the spec. */
    private static JsonObject[] spec(State state, String specId) {
        for (JsonElement p : state.list("products")) {
            for (JsonElement s : ProductArea.array(p.getAsJsonObject(), "spec_data")) {
                if (State.str(s.getAsJsonObject(), "spec_id").equals(specId)) return new JsonObject[]{p.getAsJsonObject(), s.getAsJsonObject()};
            }
        }
        throw ApiError.fail("规格不存在");
    }
}
