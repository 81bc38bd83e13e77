// Stand-in for the shop's backend: the thematic activities (their home, lists, coupons, plans) and limit-down area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StandInThemeActions {
    private StandInThemeActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            case "getactivitymenu":
                return menu(store, r);
            case "getactivitytop":
                return top(store, r);
            case "getjingxuan_list":
                return StandInActions.ok(chosen(store, activity(store, r.get("id"))));
            case "getactivitylower":
                return columnProducts(store, r);
            case "getactivitycoupon":
                return activityCoupons(store, r);
            case "receiveactovotucoupon":
                return claim(store, r.get("userid"), store.find("activity_coupons", "id", r.get("id")), true);
            case "getactivityshop":
                return shopCoupons(store, r);
            case "getshopcoupon": {
                JsonObject coupon = store.find("activity_coupons", "id", r.get("CouponId"));
                return coupon == null ? null : claim(store, r.get("userid"), coupon, false);
            }
            case "getdirectdescent":
                return limitDown(store, r);
            case "getactivitycolumn":
                return allColumns(store, r);
            case "getactivitycolbd":
                return columnPage(store, r, false);
            case "getactivitycolsmallbd":
                return columnPage(store, r, true);
            case "getactivityproducts":
                return goods(store, r);
            case "getmyactivity":
                return mine(store, r);
            case "getappyanxuanproducts":
                return activity(store, r.get("platid")) == null ? null : goods(store, r);
            case "getyanxuanrecommend":
                return activity(store, r.get("platid")) == null ? null : strictRecommend(store, r);
            case "getnewvideoproducts":
                return activity(store, r.get("platid")) == null ? null : videos(store, r);
            case "vteastraightdown":
                return activity(store, r.get("platid")) == null ? null : straightDown(store, r);
            default:
                return null;
        }
    }

    private static JsonObject activity(StandInStore store, String id) {
        return store.find("thematic_activities", "id", id);
    }

    /** The activity's products (activity_products rows of activity "thematic"), in one column (0: all). */
    private static java.util.List<JsonObject> products(StandInStore store, int activityId, int columnId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("activity").getAsString().equals("thematic") || a.get("activityid").getAsInt() != activityId) continue;
            JsonObject p = store.find("products", "id", a.get("productid").getAsString());
            if (p != null && (columnId == 0 || p.get("cid").getAsInt() == columnId)) {
                out.add(a);
            }
        }
        return out;
    }

    private static double price(JsonObject a) {
        double low = Double.MAX_VALUE;
        for (JsonElement e : a.getAsJsonArray("sku")) {
            low = Math.min(low, e.getAsJsonObject().get("price").getAsDouble());
        }
        return low;
    }

    private static JsonObject product(StandInStore store, JsonObject a) {
        return store.find("products", "id", a.get("productid").getAsString());
    }

    // ---- the activity's screen: its tabs and its home (top pictures, chosen columns, coupons, columns) ----

    private static String menu(StandInStore store, StandInRequest r) {
        JsonObject act = activity(store, r.get("activityId"));
        if (act == null) {
            return StandInActions.fail(StandInActions.FAIL, "活动不存在");
        }
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement title : act.getAsJsonArray("menu")) {
            JsonObject m = new JsonObject();
            m.add("title", title);
            m.addProperty("picurl", "upload/t/menu" + i + ".png");
            m.addProperty("selectPicurl", "upload/t/menu" + i++ + "s.png");
            out.add(m);
        }
        return StandInActions.ok(out);
    }

    /** The me tab's activity block: the first activity's name and its tabs, each opening the activity on that tab. */
    static void addActivityMenu(StandInStore store, JsonObject me) {
        JsonArray menu = new JsonArray();
        if (store.table("thematic_activities").size() > 0) {
            JsonObject act = store.table("thematic_activities").get(0).getAsJsonObject();
            JsonObject head = new JsonObject();
            head.add("id", act.get("id"));
            head.add("activityname", act.get("title"));
            head.addProperty("appAcTitle", "");
            me.add("act", head);
            me.add("activitybgpic", act.get("adpic"));
            int i = 0;
            for (JsonElement title : act.getAsJsonArray("menu")) {
                JsonObject m = new JsonObject();
                m.addProperty("id", i);
                m.add("title", title);
                m.add("activityId", act.get("id"));
                m.addProperty("picurl", "upload/t/menu" + i + ".png");
                m.addProperty("SelectPicurl", "upload/t/menu" + i++ + "s.png");
                menu.add(m);
            }
        }
        me.add("menu", menu);
    }

    private static String top(StandInStore store, StandInRequest r) {
        JsonObject act = activity(store, r.get("id"));
        if (act == null) {
            return StandInActions.fail(StandInActions.FAIL, "活动不存在");
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"adpic", "homeTitle_pic", "jingxuanBg", "webpic", "websiteUrl"}) {
            o.add(key, act.get(key));
        }
        JsonArray tags = new JsonArray();
        for (JsonObject a : products(store, act.get("id").getAsInt(), 0)) {
            JsonObject p = product(store, a);
            JsonObject t = new JsonObject();
            t.add("id", p.get("id"));
            t.add("coltitle", p.get("productname"));
            t.add("picurl", p.get("picurl"));
            if (p.get("id").getAsString().equals(r.get("prid"))) {
                JsonArray first = new JsonArray();
                first.add(t);
                first.addAll(tags);
                tags = first;
            } else {
                tags.add(t);
            }
        }
        o.add("yanXuanList", tags);
        o.add("jingxuanList", chosen(store, act));
        JsonArray coupons = new JsonArray();
        for (JsonObject c : coupons(store, act.get("id").getAsInt(), true)) {
            JsonObject b = new JsonObject();
            b.add("amount", c.get("money"));
            coupons.add(b);
        }
        o.add("coupon", coupons);
        JsonArray columns = new JsonArray();
        for (JsonElement e : act.getAsJsonArray("columns")) {
            JsonObject col = new JsonObject();
            col.add("id", e.getAsJsonObject().get("columnid"));
            col.add("title", e.getAsJsonObject().get("title"));
            columns.add(col);
        }
        o.add("columnList", columns);
        return StandInActions.ok(o);
    }

    /** One entry a column of the activity, shown by its best-selling product. */
    private static JsonArray chosen(StandInStore store, JsonObject act) {
        JsonArray out = new JsonArray();
        if (act == null) {
            return out;
        }
        for (JsonElement e : act.getAsJsonArray("columns")) {
            JsonObject col = e.getAsJsonObject();
            JsonObject best = null;
            for (JsonObject a : products(store, act.get("id").getAsInt(), col.get("columnid").getAsInt())) {
                JsonObject p = product(store, a);
                if (best == null || p.get("buycount").getAsInt() > best.get("buycount").getAsInt()) {
                    best = p;
                }
            }
            JsonObject o = new JsonObject();
            o.add("activityId", act.get("id"));
            o.add("columnid", col.get("columnid"));
            o.add("ColTitle", col.get("title"));
            o.add("tag", col.get("tag"));
            if (best != null) {
                JsonObject p = new JsonObject();
                p.add("id", best.get("id"));
                p.add("productname", best.get("productname"));
                p.add("picurl", best.get("picurl"));
                p.add("buycount", best.get("buycount"));
                o.add("product", p);
            }
            out.add(o);
        }
        return out;
    }

    /** The products of a column (discountcolumnid, 0: all), at their activity price, with the best coupon that applies. */
    private static String columnProducts(StandInStore store, StandInRequest r) {
        JsonArray hits = new JsonArray();
        for (JsonObject a : products(store, r.getInt(0, "id"), r.getInt(0, "discountcolumnid"))) {
            JsonObject row = goodsRow(store, a);
            JsonObject o = new JsonObject();
            o.add("productid", row.get("id"));
            o.add("productname", row.get("productname"));
            o.add("picurl", row.get("picurl"));
            o.addProperty("markprice", row.get("activityprice").getAsString());
            o.addProperty("buycount", row.get("buycount").getAsString());
            o.add("coupon", row.get("coupon"));
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r));
    }

    // ---- coupons (table activity_coupons, apart from the shops' and the platform's everyday coupons):
    //      the platform's activity coupons, the shops' coupons in an activity, claiming one into user_coupons ----

    private static java.util.List<JsonObject> coupons(StandInStore store, int activityId, boolean platform) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.table("activity_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if ((activityId == 0 || c.get("activityid").getAsInt() == activityId)
                    && (c.get("shopid").getAsInt() == 0) == platform) {
                out.add(c);
            }
        }
        return out;
    }

    private static boolean claimed(StandInStore store, String userid, JsonObject c) {
        for (JsonElement e : store.table("user_coupons")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userid").getAsString().equals(userid) && u.get("couponid").getAsInt() == c.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /** Every activity's platform coupons (the request names no activity), each with whether the user holds it. */
    private static String activityCoupons(StandInStore store, StandInRequest r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : coupons(store, 0, true)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsString());
            o.add("amount", c.get("money"));
            o.add("orderamount", c.get("minmoney"));
            o.addProperty("isuse", claimed(store, r.get("userid"), c) ? 1 : 0);
            out.add(o);
        }
        return StandInActions.ok(out);
    }

    /** The shops' coupons of an activity (jingxuan 0: the chosen ones, 1: the others), each with the shop's products in it. */
    private static String shopCoupons(StandInStore store, StandInRequest r) {
        int activityId = r.getInt(0, "id");
        boolean chosen = r.getInt(0, "jingxuan") == 0;
        JsonArray rows = new JsonArray();
        for (JsonObject c : coupons(store, activityId, false)) {
            if ((c.has("jingxuan") && c.get("jingxuan").getAsInt() == 1) != chosen) continue;
            JsonObject shop = store.find("shops", "shopId", c.get("shopid").getAsString());
            JsonArray list = new JsonArray();
            for (JsonObject a : products(store, activityId, 0)) {
                if (a.get("shopid").getAsInt() != c.get("shopid").getAsInt()) continue;
                JsonObject p = product(store, a);
                JsonObject o = new JsonObject();
                o.add("productid", p.get("id"));
                o.add("picurl", p.get("picurl"));
                o.addProperty("markprice", price(a));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("couponid", c.get("id").getAsString());
            o.add("amount", c.get("money"));
            o.add("orderamount", c.get("minmoney"));
            o.addProperty("discount", Math.round((1 - c.get("money").getAsDouble() / c.get("minmoney").getAsDouble()) * 100) / 10.0);
            o.addProperty("isreceive", claimed(store, r.get("userid"), c) ? 1 : 0);
            o.add("shopname", shop.get("shopName"));
            o.add("shopno", shop.get("shopNo"));
            o.add("productlist", list);
            rows.add(o);
        }
        return StandInActions.ok(page(rows, r));
    }

    /** Claims a coupon of an activity (platform: shop 0; else a shop's), once per user, while any are left. */
    private static String claim(StandInStore store, String userid, JsonObject c, boolean platform) {
        JsonObject user = store.find("users", "user_id", userid);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (c == null || (c.get("shopid").getAsInt() == 0) != platform) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券不存在");
        }
        if (claimed(store, userid, c)) {
            return StandInActions.fail(StandInActions.FAIL, "您已领取过该优惠券");
        }
        if (c.get("count").getAsInt() <= 0) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券已抢光");
        }
        c.addProperty("count", c.get("count").getAsInt() - 1);
        JsonObject u = new JsonObject();
        u.addProperty("id", store.newId());
        u.addProperty("userid", user.get("user_id").getAsInt());
        u.addProperty("couponid", c.get("id").getAsInt());
        u.addProperty("used", 0);
        store.table("user_coupons").add(u);
        return StandInActions.done("领取成功");
    }

    // ---- limit-down: the activity's products whose activity price is below the member price ----

    private static String limitDown(StandInStore store, StandInRequest r) {
        int activityId = r.getInt(0, "id");
        JsonArray hits = new JsonArray();
        for (JsonObject a : products(store, activityId, 0)) {
            JsonObject p = product(store, a);
            if (price(a) >= p.get("memberprice").getAsDouble()) continue;
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.addProperty("activityId", activityId);
            o.add("columnid", p.get("cid"));
            o.add("productname", p.get("productname"));
            o.add("picurl", p.get("picurl"));
            o.add("marketprice", p.get("memberprice"));
            o.add("memberprice", p.get("memberprice"));
            o.addProperty("activityprice", price(a));
            o.add("buycount", p.get("buycount"));
            o.add("shopId", p.get("shopid"));
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r));
    }

    // ---- the activity's columns: all of them by category, one column's page, its products ----

    /** The activity's columns under the category wanted (0: all of them). */
    private static java.util.List<JsonObject> columns(StandInStore store, JsonObject act, int wanted) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : act.getAsJsonArray("columns")) {
            JsonObject col = e.getAsJsonObject();
            if (wanted == 0 || StandInPromoActions.inCategory(store, col.get("columnid").getAsInt(), wanted)) {
                out.add(col);
            }
        }
        return out;
    }

    private static JsonObject column(StandInStore store, JsonObject act, JsonObject col) {
        JsonObject category = store.find("categories", "colId", col.get("columnid").getAsString());
        JsonObject o = new JsonObject();
        o.add("activityId", act.get("id"));
        o.add("columnid", col.get("columnid"));
        o.add("ColTitle", col.get("title"));
        o.add("subtitle", col.get("tag"));
        o.add("bgcolor", act.get("bgcolor"));
        o.add("PictureSmall", category == null ? null : category.get("pictureSmall"));
        return o;
    }

    /** The 全部 tab: the activity's columns grouped under their parent categories. */
    private static String allColumns(StandInStore store, StandInRequest r) {
        JsonObject act = activity(store, r.get("activityId"));
        if (act == null) {
            return StandInActions.fail(StandInActions.FAIL, "活动不存在");
        }
        java.util.Map<Integer, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject col : columns(store, act, 0)) {
            JsonObject category = store.find("categories", "colId", col.get("columnid").getAsString());
            int parent = category == null ? 0 : category.get("parent").getAsInt();
            JsonObject group = groups.get(parent);
            if (group == null) {
                JsonObject p = store.find("categories", "colId", String.valueOf(parent));
                JsonObject head = new JsonObject();
                head.addProperty("columnid", parent);
                head.add("ColTitle", p == null ? col.get("title") : p.get("colTitle"));
                head.add("bgcolor", act.get("bgcolor"));
                group = new JsonObject();
                group.add("col", head);
                group.add("list", new JsonArray());
                groups.put(parent, group);
            }
            group.getAsJsonArray("list").add(column(store, act, col));
        }
        JsonArray data = new JsonArray();
        groups.values().forEach(data::add);
        JsonObject o = new JsonObject();
        o.add("bgcolor", act.get("bgcolor"));
        o.add("picurl", act.get("adpic"));
        o.add("data", data);
        return StandInActions.ok(o);
    }

    /** A product of the activity as the column pages show it: at its activity price, with the shop and the best coupon. */
    private static JsonObject goodsRow(StandInStore store, JsonObject a) {
        JsonObject p = product(store, a);
        double price = price(a);
        JsonObject best = null;
        for (JsonObject c : coupons(store, a.get("activityid").getAsInt(), true)) {
            if (c.get("minmoney").getAsDouble() <= price && (best == null || c.get("money").getAsDouble() > best.get("money").getAsDouble())) {
                best = c;
            }
        }
        JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("productname", p.get("productname"));
        o.add("picurl", p.get("picurl"));
        o.add("marketprice", p.get("marketprice"));
        o.add("memberprice", p.get("memberprice"));
        o.addProperty("activityprice", price);
        o.add("buycount", p.get("buycount"));
        o.add("columnid", p.get("cid"));
        o.add("shopid", p.get("shopid"));
        o.add("shopId", p.get("shopid"));
        o.add("shopname", shop.get("shopName"));
        o.add("shopno", shop.get("shopNo"));
        o.add("activityid", a.get("activityid"));
        o.add("activityId", a.get("activityid"));
        o.add("ActivityProductsId", a.get("id"));
        int storage = 0;
        for (JsonElement k : a.getAsJsonArray("sku")) {
            storage += k.getAsJsonObject().get("storage").getAsInt();
        }
        o.addProperty("ActivityStorage", storage);
        o.addProperty("activitystorage", storage);
        o.addProperty("coupon", best == null ? "" : "满" + fmt(best.get("minmoney")) + "减" + fmt(best.get("money")));
        return o;
    }

    /** The activity's products in a category (cid, 0: all), best sellers first. */
    private static java.util.List<JsonObject> ranked(StandInStore store, int activityId, int cid) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject a : products(store, activityId, 0)) {
            if (cid == 0 || StandInPromoActions.inCategory(store, product(store, a).get("cid").getAsInt(), cid)) {
                rows.add(goodsRow(store, a));
            }
        }
        rows.sort((x, y) -> y.get("buycount").getAsInt() - x.get("buycount").getAsInt());
        return rows;
    }

    /** A column's page (colbd) or a small column's page (colsmallbd): its top products, sub-columns and shop coupons. */
    private static String columnPage(StandInStore store, StandInRequest r, boolean small) {
        JsonObject act = activity(store, r.get("activityId"));
        if (act == null) {
            return StandInActions.fail(StandInActions.FAIL, "活动不存在");
        }
        int cid = r.getInt(0, "cid");
        JsonObject o = new JsonObject();
        o.add("bgcolor", act.get("bgcolor"));
        o.add("picurl", act.get("adpic"));
        JsonArray top = new JsonArray();
        for (JsonObject row : ranked(store, act.get("id").getAsInt(), cid)) {
            if (small) {
                top.add(row);
            } else {
                JsonObject t = new JsonObject();
                t.add("columnid", row.get("columnid"));
                t.add("product", row);
                top.add(t);
            }
        }
        o.add(small ? "data" : "top_list", top);
        if (!small) {
            JsonArray cols = new JsonArray();
            for (JsonObject col : columns(store, act, cid)) {
                if (col.get("columnid").getAsInt() != cid) {
                    cols.add(column(store, act, col));
                }
            }
            o.add("column", cols);
            o.add("coupons", shopCouponCards(store, act.get("id").getAsInt()));
        }
        return StandInActions.ok(o);
    }

    private static JsonArray shopCouponCards(StandInStore store, int activityId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : coupons(store, activityId, false)) {
            JsonObject shop = store.find("shops", "shopId", c.get("shopid").getAsString());
            JsonObject o = new JsonObject();
            o.add("shopname", shop.get("shopName"));
            o.add("shopno", shop.get("shopNo"));
            o.add("shoplogo", shop.get("logo"));
            o.add("price", c.get("money"));
            o.addProperty("minusprice", c.get("minmoney").getAsInt());
            out.add(o);
        }
        return out;
    }

    private static String goods(StandInStore store, StandInRequest r) {
        JsonArray rows = new JsonArray();
        ranked(store, r.getInt(0, "platactivityId", "platid"), r.getInt(0, "cid", "pid")).forEach(rows::add);
        int size = Math.max(1, r.getInt(10, "pagesize"));
        JsonObject o = new JsonObject();
        o.addProperty("curnum", Math.max(1, r.getInt(1, "pageindex")));
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.add("list", page(rows, r));
        return StandInActions.ok(o);
    }

    /** The 我的 tab: the user in the activity (points, red packets, coupons held), its best sellers, shop coupons and columns. */
    private static String mine(StandInStore store, StandInRequest r) {
        JsonObject act = activity(store, r.get("activityId"));
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (act == null) {
            return StandInActions.fail(StandInActions.FAIL, "活动不存在");
        }
        int held = 0;
        for (JsonObject c : coupons(store, act.get("id").getAsInt(), false)) {
            held += claimed(store, r.get("userid"), c) ? 1 : 0;
        }
        JsonObject me = new JsonObject();
        me.add("userpic", user.get("head_Url"));
        me.add("nickname", user.get("nickname"));
        me.add("points", user.get("rank_points"));
        me.addProperty("hbAmount", user.has("hb_money") ? user.get("hb_money").getAsDouble() : 0);
        me.addProperty("coupons", held);
        JsonObject o = new JsonObject();
        o.add("myactivity", me);
        o.add("bgcolor", act.get("bgcolor"));
        o.add("picurl", act.get("adpic"));
        JsonArray top = new JsonArray();
        for (JsonObject row : ranked(store, act.get("id").getAsInt(), 0)) {
            JsonObject t = new JsonObject();
            t.add("product", row);
            top.add(t);
        }
        o.add("top_list", top);
        o.add("coupons", shopCouponCards(store, act.get("id").getAsInt()));
        JsonArray cols = new JsonArray();
        for (JsonObject col : columns(store, act, 0)) {
            cols.add(column(store, act, col));
        }
        o.add("column", cols);
        return StandInActions.ok(o);
    }

    // ---- the activity's other tabs (its 严选 products, its product videos) and its plan (the products whose price dropped) ----

    private static String strictRecommend(StandInStore store, StandInRequest r) {
        JsonArray out = new JsonArray();
        for (JsonObject row : ranked(store, r.getInt(0, "platid"), 0)) {
            JsonObject o = new JsonObject();
            o.add("id", row.get("ActivityProductsId"));
            o.add("productId", row.get("id"));
            o.add("picurl", row.get("picurl"));
            o.add("memberprice", row.get("activityprice"));
            o.addProperty("buycount", row.get("buycount").getAsString());
            out = StandInPromoActions.putFirst(out, o, row.get("id").getAsString().equals(r.get("prid")));
        }
        return StandInActions.ok(out);
    }

    /** The activity's products that have a video (videos.prid), in a category (cid, 0: all), each with its video. */
    private static String videos(StandInStore store, StandInRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : ranked(store, r.getInt(0, "platid"), r.getInt(0, "cid"))) {
            JsonObject v = store.find("videos", "prid", row.get("id").getAsString());
            if (v == null) continue;
            JsonObject o = row.deepCopy();
            o.add("video_url", v.get("videourl"));
            o.add("video_pic", v.get("picurl"));
            StandInMediaActions.addVideoCounts(o, v, r.get("userid"));
            o.add("ShopNo", row.get("shopno"));
            o.add("ShopName", row.get("shopname"));
            StandInMediaActions.collected(store, r.get("userid"), o, row.get("id").getAsString(), row.get("shopid").getAsString());
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("curnum", Math.max(1, r.getInt(1, "pageindex")));
        o.add("list", page(rows, r));
        return StandInActions.ok(o);
    }

    private static String straightDown(StandInStore store, StandInRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : ranked(store, r.getInt(0, "platid"), 0)) {
            if (row.get("activityprice").getAsDouble() >= row.get("memberprice").getAsDouble()) continue;
            JsonObject p = store.find("products", "id", row.get("id").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", row.get("id"));
            o.add("productname", row.get("productname"));
            o.add("marketprice", row.get("memberprice"));
            o.add("memberprice", row.get("activityprice"));
            o.addProperty("buycount", row.get("buycount").getAsString());
            o.add("shopid", row.get("shopid"));
            o.add("shopno", row.get("shopno"));
            o.addProperty("storage", row.get("ActivityStorage").getAsString());
            o.addProperty("goods_id", p.getAsJsonArray("specs").get(0).getAsJsonObject().get("goods_id").getAsString());
            o.add("imglist", StandInBrowseActions.imgList(p.getAsJsonArray("pics")));
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("productlist", page(rows, r));
        return StandInActions.ok(o);
    }

    // ---- helpers ----

    private static String fmt(JsonElement money) {
        double v = money.getAsDouble();
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** One page of rows (pageindex from 1, pagesize, 10 where it is not a number). */
    private static JsonArray page(JsonArray all, StandInRequest r) {
        return StandInPromoActions.page(all, r).getAsJsonArray("list");
    }
}
