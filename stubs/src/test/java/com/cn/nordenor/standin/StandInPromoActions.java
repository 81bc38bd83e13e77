// Stand-in for the shop's backend: the group buying, bargaining, seckill, specials, thematic activities,
// headlines and chosen-goods channel area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;

final class StandInPromoActions {
    private StandInPromoActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            case "getpintuanenrolmentproducts":
                return enrolment(store, r, "pintuan", false);
            case "getpintuanactivitytproducts":
                return enrolment(store, r, "pintuan", true);
            case "pintuanenrolmentproduct":
                return enrol(store, r, "pintuan");
            case "delpintuanproduct":
                return leave(store, r);
            case "getztproducts":
                return specialSale(store, r);
            case "gettoutiaolist":
                return headlines(store, r);
            case "getmslist":
                return seckillSessions(store);
            case "getmsproducts":
            case "getmsrecommendproducts":
                return seckillProducts(store, r);
            case "gettianmaohome":
                return chooseHome(store, r);
            case "gettianmaocolumn":
                return StandInActions.ok(columns(store, r.get("type")));
            case "gettianmaoproducts":
                return chooseProducts(store, r);
            case "gettianmaotimelimit":
                return timeLimit(store, r);
            case "addaccessrecords":
                return addAccess(store, r);
            case "getaccessrecords":
                return accessRecords(store, r);
            default:
                return null;
        }
    }

    // ---- a seller's sign-ups: products of the shop that can join an activity, and those that joined ----

    private static JsonObject joined(StandInStore store, String activity, int productId) {
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("activity").getAsString().equals(activity) && a.get("productid").getAsInt() == productId) {
                return a;
            }
        }
        return null;
    }

    private static String enrolment(StandInStore store, StandInRequest r, String activity, boolean signedUp) {
        String shopId = r.get("shopid");
        String keyword = r.get("keyword");
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("shopid").getAsString().equals(shopId) || "0".equals(str(p, "isonsale", "1"))) continue;
            if (keyword != null && !p.get("productname").getAsString().toLowerCase().contains(keyword.toLowerCase())) continue;
            JsonObject a = joined(store, activity, p.get("id").getAsInt());
            if ((a != null) != signedUp) continue;
            hits.add(enrolmentRow(p, a));
        }
        return StandInActions.ok(page(hits, r));
    }

    private static JsonObject enrolmentRow(JsonObject p, JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("productname", p.get("productname"));
        o.add("marketprice", p.get("marketprice"));
        o.add("memberprice", p.get("memberprice"));
        o.add("picurl", p.get("picurl"));
        o.add("shopid", p.get("shopid"));
        o.add("buycount", p.get("buycount"));
        JsonArray sku = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("specs")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject k = new JsonObject();
            k.addProperty("good_id", s.get("goods_id").getAsInt());
            k.add("product_id", p.get("id"));
            k.add("price", s.get("price"));
            k.add("storage", s.get("stock"));
            k.add("spec_values", s.get("attr_value"));
            k.addProperty("activityprice", 0);
            sku.add(k);
        }
        o.add("sku", sku);
        JsonArray activitySku = new JsonArray();
        if (a != null) {
            o.add("ActivityProductsId", a.get("id"));
            double lowest = Double.MAX_VALUE;
            int storage = 0;
            for (JsonElement e : a.getAsJsonArray("sku")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject k = new JsonObject();
                k.add("ActivityProductsId", a.get("id"));
                k.add("ProductId", p.get("id"));
                k.add("ActivityStorage", s.get("storage"));
                k.add("ActivityPrice", s.get("price"));
                k.add("Goods_Id", s.get("goods_id"));
                k.add("ID", s.get("id"));
                activitySku.add(k);
                lowest = Math.min(lowest, s.get("price").getAsDouble());
                storage += s.get("storage").getAsInt();
            }
            o.addProperty("activityprice", lowest);
            o.addProperty("ActivityStorage", storage);
        }
        o.add("activity_sku", activitySku);
        return o;
    }

    /** Signs a product up (activityProductsId 0) or changes its activity prices and stock: req is the popup's model. */
    private static String enrol(StandInStore store, StandInRequest r, String activity) {
        JsonObject req = new JsonParser().parse(r.get("req")).getAsJsonObject();
        int productId = req.get("productid").getAsInt();
        JsonObject product = store.find("products", "id", String.valueOf(productId));
        if (product == null || !product.get("shopid").getAsString().equals(req.get("shopId").getAsString())) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        JsonObject a = joined(store, activity, productId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", store.newId());
            a.addProperty("activity", activity);
            a.addProperty("productid", productId);
            a.add("shopid", product.get("shopid"));
            store.table("activity_products").add(a);
        }
        JsonArray sku = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("sku")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject k = new JsonObject();
            k.addProperty("id", s.get("id").getAsInt() == 0 ? store.newId() : s.get("id").getAsInt());
            k.add("goods_id", s.get("goods_Id"));
            k.add("price", s.get("activityPrice"));
            k.add("storage", s.get("activityStorage"));
            sku.add(k);
        }
        a.add("sku", sku);
        return StandInActions.ok(new JsonObject());
    }

    private static String leave(StandInStore store, StandInRequest r) {
        String id = r.get("id");
        for (Iterator<JsonElement> it = store.table("activity_products").iterator(); it.hasNext(); ) {
            JsonObject a = it.next().getAsJsonObject();
            if (a.get("id").getAsString().equals(id) && a.get("shopid").getAsString().equals(r.get("shopid"))) {
                it.remove();
                return StandInActions.fail(StandInActions.OK, "已退出活动");
            }
        }
        return StandInActions.fail(StandInActions.FAIL, "活动商品不存在");
    }

    // ---- specials: a topic's products (type), recommended ones or those under a price cap (c_type) ----

    private static String specialSale(StandInStore store, StandInRequest r) {
        String ctype = r.get("c_type");
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("activity").getAsString().equals("zt" + r.get("type"))) continue;
            if ("1".equals(r.get("recommend")) ? !a.has("recommend") : !a.get("ctype").getAsString().equals(ctype)) continue;
            JsonObject p = store.find("products", "id", a.get("productid").getAsString());
            JsonObject o = productRow(p);
            double price = a.getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble();
            o.addProperty("memberprice", price);
            o.addProperty("activityprice", price);
            o.add("activityId", a.get("activityid"));
            o.add("ActivityProductsId", a.get("id"));
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r));
    }

    // ---- headlines: the articles of each day, newest day first ----

    private static String headlines(StandInStore store, StandInRequest r) {
        java.util.TreeMap<String, JsonArray> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonElement e : store.table("headlines")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("title", h.get("title"));
            o.add("picurl", h.get("picurl"));
            o.add("url", h.get("url"));
            days.computeIfAbsent(h.get("addtime").getAsString(), d -> new JsonArray()).add(o);
        }
        JsonArray groups = new JsonArray();
        for (java.util.Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("addtime", day.getKey());
            g.add("list", day.getValue());
            groups.add(g);
        }
        JsonObject o = new JsonObject();
        o.addProperty("data", "https://" + BackendStandIn.HOST + "/news/index.html");
        o.add("list", page(groups, r).get("list"));
        return StandInActions.ok(o);
    }

    // ---- seckill: the sessions of the day and their products at the seckill price ----

    private static String seckillSessions(StandInStore store) {
        JsonArray out = new JsonArray();
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        for (JsonElement e : store.table("seckill_sessions")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject model = new JsonObject();
            model.add("ID", s.get("id"));
            model.add("ActivityId", s.get("activityid"));
            model.add("ActivityName", s.get("name"));
            model.add("BeginTime", s.get("begintime"));
            model.add("EndTime", s.get("endtime"));
            JsonObject o = new JsonObject();
            o.add("model", model);
            o.addProperty("datenow", now);
            o.addProperty("begintime", s.get("begintime").getAsString());
            o.addProperty("endtime", s.get("endtime").getAsString());
            o.add("list", new JsonArray());
            out.add(o);
        }
        return StandInActions.ok(out);
    }

    /** The products of a seckill session (activityId), at their seckill price, by page. */
    private static String seckillProducts(StandInStore store, StandInRequest r) {
        JsonArray hits = new JsonArray();
        JsonObject session = store.find("seckill_sessions", "id", r.get("activityId"));
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if (session == null || !a.get("activity").getAsString().equals("seckill")
                    || !a.get("activityid").getAsString().equals(r.get("activityId"))) continue;
            JsonObject p = store.find("products", "id", a.get("productid").getAsString());
            JsonObject o = productRow(p);
            JsonObject sku = a.getAsJsonArray("sku").get(0).getAsJsonObject();
            o.add("ProductId", p.get("id"));
            o.add("ActivityId", a.get("activityid"));
            o.add("ShopId", p.get("shopid"));
            o.add("activityprice", sku.get("price"));
            o.add("ActivityStorage", sku.get("storage"));
            o.addProperty("ActivityBuyCount", a.has("sold") ? a.get("sold").getAsInt() : 0);
            o.addProperty("BeginTime", session.get("begintime").getAsString());
            o.addProperty("EndTime", session.get("endtime").getAsString());
            o.addProperty("adordersn", "MS" + a.get("id").getAsString());
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r).get("list"));
    }

    // ---- the chosen-goods channel: its home, columns, time-limited products and who looked ----

    private static JsonArray columns(StandInStore store, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("uchose_columns")) {
            JsonObject c = e.getAsJsonObject();
            if (type == null || c.get("type").getAsString().equals(type)) {
                JsonObject o = new JsonObject();
                o.add("ColId", c.get("ColId"));
                o.add("ColTitle", c.get("ColTitle"));
                o.add("ColParentId", c.get("type"));
                o.add("PictureSmall", c.get("picurl"));
                o.addProperty("APPIsShow", true);
                out.add(o);
            }
        }
        return out;
    }

    private static String chooseHome(StandInStore store, StandInRequest r) {
        JsonObject home = new JsonObject();
        home.add("ban_list", new JsonArray());
        JsonArray category = new JsonArray();
        for (JsonElement e : columns(store, "1")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("colParentId", c.get("ColParentId"));
            o.add("colTitle", c.get("ColTitle"));
            o.add("pictureSmall", c.get("PictureSmall"));
            category.add(o);
        }
        home.add("category", category);
        JsonArray zt = new JsonArray();
        for (JsonElement e : store.table("uchose_zt")) {
            JsonObject z = e.getAsJsonObject().deepCopy();
            z.add("list", new JsonArray());
            zt.add(z);
        }
        home.add("homezt", zt);
        home.addProperty("datenow", System.currentTimeMillis() / 1000);
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        home.addProperty("mypoints", user == null ? 0 : user.get("rank_points").getAsInt());
        home.addProperty("mypointstitle", "我的积分");
        home.add("integralorder", new JsonArray());
        home.addProperty("brandtitle", "品牌");
        return StandInActions.ok(home);
    }

    private static String chooseProducts(StandInStore store, StandInRequest r) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("uchose") && p.get("uchose").getAsInt() == 1) {
                hits.add(productRow(p));
            }
        }
        return StandInActions.ok(page(hits, r));
    }

    /** The time-limited products of an activity, in a column (cid, 0 for all), at their activity price. */
    private static String timeLimit(StandInStore store, StandInRequest r) {
        int cid = r.getInt(0, "cid");
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("activity").getAsString().equals("timelimit")
                    || !a.get("activityid").getAsString().equals(r.get("activityId"))) continue;
            JsonObject p = store.find("products", "id", a.get("productid").getAsString());
            if (p == null || cid != 0 && p.get("cid").getAsInt() != cid) continue;
            JsonObject o = new JsonObject();
            o.add("productId", p.get("id"));
            o.add("productname", p.get("productname"));
            o.add("picurl", p.get("picurl"));
            o.addProperty("memberprice", (int) a.getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble());
            o.addProperty("marketprice", (int) p.get("marketprice").getAsDouble());
            o.addProperty("buycount", p.get("buycount").getAsString());
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r).get("list"));
    }

    private static String addAccess(StandInStore store, StandInRequest r) {
        if (store.find("users", "user_id", r.get("userid")) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        for (JsonElement e : store.table("access_records")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type").getAsString().equals(r.get("type")) && a.get("userid").getAsString().equals(r.get("userid"))) {
                return StandInActions.ok(new JsonObject());
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("type", r.get("type"));
        a.addProperty("userid", r.get("userid"));
        store.table("access_records").add(a);
        return StandInActions.ok(new JsonObject());
    }

    /** Who looked at an activity page (type "0": any): their pictures and how many they are. */
    private static String accessRecords(StandInStore store, StandInRequest r) {
        String type = r.get("type");
        JsonArray pics = new JsonArray();
        int total = 0;
        for (JsonElement e : store.table("access_records")) {
            JsonObject a = e.getAsJsonObject();
            if (type == null || "0".equals(type) || a.get("type").getAsString().equals(type)) {
                total++;
                JsonObject user = store.find("users", "user_id", a.get("userid").getAsString());
                JsonObject img = new JsonObject();
                img.addProperty("picurl", user == null ? "" : user.get("head_Url").getAsString());
                pics.add(img);
            }
        }
        JsonObject o = new JsonObject();
        o.add("imglist", pics);
        o.addProperty("total", String.valueOf(total));
        return StandInActions.ok(o);
    }

    // ---- helpers ----

    /** A product as the activity lists show it, at its lowest activity price where it has one. */
    private static JsonObject productRow(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("productname", p.get("productname"));
        o.add("marketprice", p.get("marketprice"));
        o.add("memberprice", p.get("memberprice"));
        o.add("picurl", p.get("picurl"));
        o.add("shopid", p.get("shopid"));
        o.add("buycount", p.get("buycount"));
        o.add("activityprice", p.get("memberprice"));
        return o;
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    /** One page of rows (pageindex from 1, pagesize) with the page count, as the list beans read it. */
    private static JsonObject page(JsonArray all, StandInRequest r) {
        int page = Math.max(1, r.getInt(1, "pageindex", "pageIndex"));
        int size = Math.max(1, r.getInt(10, "pagesize", "pageSize"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            items.add(all.get(i));
        }
        JsonObject model = new JsonObject();
        model.addProperty("curnum", page);
        model.addProperty("pages", (all.size() + size - 1) / size);
        model.add("list", items);
        return model;
    }
}
