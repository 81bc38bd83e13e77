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
            case "getenrolmentproducts":
                return flashEnrolment(store, r, false);
            case "getactivitytproducts":
                return flashEnrolment(store, r, true);
            case "enrolmentproduct":
                return flashEnrol(store, r);
            case "delenrolmentproduct":
                return flashLeave(store, r);
            case "gettoutiaolist":
                return headlines(store, r);
            case "getmslist":
                return seckillSessions(store);
            case "getmsproducts":
            case "getmsrecommendproducts":
                return seckillProducts(store, r);
            case "getpintuanproducts":
                return activityList(store, r, "pintuan");
            case "getpintuanrecommendproducts":
                return recommended(store, r, "pintuan");
            case "getbaokuanproducts":
                return activityList(store, r, "hot");
            case "getbaokuanrecommendproducts":
                return recommended(store, r, "hot");
            case "getpintuanordersubmitinfo":
                return groupPreview(store, r);
            case "pintuanordersubmit":
                return groupOrder(store, r);
            case "bargainingordersubmit":
                return bargainOrder(store, r);
            case "pintuandetail":
                return groupDetail(store, r);
            case "getbargainingenrolmentproducts":
                return enrolment(store, r, "kanjia", false);
            case "getbargaininactivitytproducts":
                return enrolment(store, r, "kanjia", true);
            case "bargainingenrolmentproduct":
                return enrol(store, r, "kanjia");
            case "delbargainingproduct":
                return leave(store, r);
            case "getbargainingproducts":
                return activityList(store, r, "kanjia");
            case "bargainingsharedetail":
                return bargain(store, r);
            case "getbargainingpparticipate":
                return myBargains(store, r);
            case "gettianmaohome":
                return chooseHome(store, r);
            case "gettianmaocolumn":
                return StandInActions.ok(columns(store, r.get("type")));
            case "gettianmaoproducts":
                return chooseProducts(store, r);
            case "gettianmaotimelimit":
                return timeLimit(store, r);
            case "gettianmaobrand":
                return StandInActions.ok(store.table("brands"));
            case "gettianmaobrandproduct":
                return brandProducts(store, r);
            case "gettianmaoaddress":
                return regions(store);
            case "gettianmaogrower":
                return regionProducts(store, r);
            case "gettianmaowalkproduct":
                return walkProducts(store, r);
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

    static JsonObject enrolmentRow(JsonObject p, JsonObject a) {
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

    /** How long a new group or bargain sign-up runs from when it is made. */
    private static final long SIGN_UP_DAYS = 30;

    /** Whether a group or bargain sign-up's window (begintime..endtime, seconds) holds now. */
    private static boolean runs(JsonObject a) {
        long now = System.currentTimeMillis() / 1000;
        return a.has("begintime") && a.get("begintime").getAsLong() <= now && now < a.get("endtime").getAsLong();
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
            long now = System.currentTimeMillis() / 1000;
            a.addProperty("begintime", String.valueOf(now));
            a.addProperty("endtime", String.valueOf(now + SIGN_UP_DAYS * 86400));
            store.table("activity_products").add(a);
        }
        a.add("sku", signUpSkus(store, req));
        return StandInActions.ok(new JsonObject());
    }

    /** A sign-up's SKUs as the popup's model gives them (an id of 0 is a new one), each at its activity price and stock. */
    static JsonArray signUpSkus(StandInStore store, JsonObject req) {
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
        return sku;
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

    // ---- a seller's flash-sale sign-ups (the shop area's flash_activities and flash_products) ----

    /** A shop's flash-sale sign-up as the sign-up rows read it: its id and SKUs (the product's own, at the shop price, where none were set). */
    private static JsonObject flashSignUp(JsonObject row, JsonObject p) {
        JsonObject a = new JsonObject();
        a.add("id", row.get("id"));
        JsonArray sku = row.has("sku") ? row.getAsJsonArray("sku") : new JsonArray();
        for (JsonElement e : sku.size() > 0 ? new JsonArray() : p.getAsJsonArray("specs")) {
            JsonObject k = new JsonObject();
            k.addProperty("id", 0);
            k.add("goods_id", e.getAsJsonObject().get("goods_id"));
            k.add("price", e.getAsJsonObject().get("price"));
            k.add("storage", e.getAsJsonObject().get("stock"));
            sku.add(k);
        }
        a.add("sku", sku);
        return a;
    }

    /** The shop's products on sale not signed up for a flash sale, or those signed up for the one whose ID activityId names. */
    private static String flashEnrolment(StandInStore store, StandInRequest r, boolean signedUp) {
        JsonObject flash = store.find("flash_activities", "ID", r.get("activityId"));
        String keyword = r.get("keyword");
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("shopid").getAsString().equals(r.get("shopid")) || "0".equals(str(p, "isonsale", "1"))) continue;
            if (keyword != null && !p.get("productname").getAsString().toLowerCase().contains(keyword.toLowerCase())) continue;
            JsonObject row = null;
            for (JsonElement f : store.table("flash_products")) {
                JsonObject fp = f.getAsJsonObject();
                if (fp.get("shopid").equals(p.get("shopid")) && fp.get("prid").equals(p.get("id"))
                        && (!signedUp || flash != null && fp.get("ActivityId").equals(flash.get("ActivityId")))) {
                    row = fp;
                }
            }
            if ((row != null) != signedUp) continue;
            hits.add(enrolmentRow(p, row == null ? null : flashSignUp(row, p)));
        }
        return StandInActions.ok(page(hits, r));
    }

    /** Signs a product up for the flash sale whose ID req names (activityProductsId 0), or changes its SKUs' prices and stock. */
    private static String flashEnrol(StandInStore store, StandInRequest r) {
        JsonObject req = new JsonParser().parse(r.get("req")).getAsJsonObject();
        JsonObject flash = store.find("flash_activities", "ID", req.get("activityId").getAsString());
        JsonObject product = store.find("products", "id", req.get("productid").getAsString());
        if (flash == null || product == null || !product.get("shopid").getAsString().equals(req.get("shopId").getAsString())) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        int id = req.get("activityProductsId").getAsInt();
        JsonObject row = id == 0 ? null : store.find("flash_products", "id", String.valueOf(id));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", store.newId());
            row.add("ActivityId", flash.get("ActivityId"));
            row.add("shopid", product.get("shopid"));
            row.add("prid", product.get("id"));
            store.table("flash_products").add(row);
        }
        row.add("sku", signUpSkus(store, req));
        return StandInActions.fail(StandInActions.OK, id == 0 ? "报名成功" : "修改成功");
    }

    private static String flashLeave(StandInStore store, StandInRequest r) {
        for (Iterator<JsonElement> it = store.table("flash_products").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("id").getAsString().equals(r.get("id")) && row.get("shopid").getAsString().equals(r.get("shopid"))) {
                it.remove();
                return StandInActions.fail(StandInActions.OK, "已退出活动");
            }
        }
        return StandInActions.fail(StandInActions.FAIL, "活动商品不存在");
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

    // ---- buyers' activity lists (group buying): in a category (cid, 0 for all), by keyword ----

    private static JsonObject lowestSku(JsonObject a) {
        JsonObject low = null;
        for (JsonElement e : a.getAsJsonArray("sku")) {
            JsonObject s = e.getAsJsonObject();
            if (low == null || s.get("price").getAsDouble() < low.get("price").getAsDouble()) {
                low = s;
            }
        }
        return low;
    }

    private static JsonObject activitySku(StandInStore store, String activity, String goodsId) {
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("activity").getAsString().equals(activity)) continue;
            for (JsonElement k : a.getAsJsonArray("sku")) {
                if (k.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                    return k.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** An activity's sign-ups; the hot sellers' (the shop area's topic_enrolments of type hot) at the shop price. */
    private static JsonArray signUps(StandInStore store, String activity) {
        if (!activity.equals("hot")) return store.table("activity_products");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject p = "hot".equals(str(t, "type", "")) ? store.find("products", "id", t.get("prid").getAsString()) : null;
            if (p == null) continue;
            JsonObject a = new JsonObject();
            a.add("id", t.get("ID"));
            a.addProperty("activity", activity);
            a.add("productid", p.get("id"));
            JsonObject k = new JsonObject();
            k.add("price", p.get("memberprice"));
            a.add("sku", new JsonArray());
            a.getAsJsonArray("sku").add(k);
            out.add(a);
        }
        return out;
    }

    private static String activityList(StandInStore store, StandInRequest r, String activity) {
        int cid = r.getInt(0, "cid");
        String keyword = r.get("keyword");
        JsonArray hits = new JsonArray();
        for (JsonElement e : signUps(store, activity)) {
            JsonObject a = e.getAsJsonObject();
            // a group or bargain is listed where its product's page offers it
            if (!a.get("activity").getAsString().equals(activity) || !activity.equals("hot") && offered(store, a.get("productid").getAsString()) != a) continue;
            JsonObject p = store.find("products", "id", a.get("productid").getAsString());
            if (p == null || cid != 0 && !inCategory(store, p.get("cid").getAsInt(), cid)) continue;
            if (keyword != null && !p.get("productname").getAsString().toLowerCase().contains(keyword.toLowerCase())) continue;
            JsonObject o = productRow(p);
            o.add("activityprice", lowestSku(a).get("price"));
            o.add("BargainingPrice", lowestSku(a).get("price"));
            o.add("DiscountPrice", p.get("marketprice"));
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r).get("list"));
    }

    static boolean inCategory(StandInStore store, int cid, int wanted) {
        for (int c = cid; c != 0; ) {
            if (c == wanted) {
                return true;
            }
            JsonObject row = store.find("categories", "colId", String.valueOf(c));
            c = row == null ? 0 : row.get("parent").getAsInt();
        }
        return false;
    }

    /** The strip over an activity list: its best sellers, the product prid first. */
    private static String recommended(StandInStore store, StandInRequest r, String activity) {
        JsonArray out = new JsonArray();
        for (JsonElement e : signUps(store, activity)) {
            JsonObject a = e.getAsJsonObject();
            // a group or bargain is listed where its product's page offers it
            if (!a.get("activity").getAsString().equals(activity) || !activity.equals("hot") && offered(store, a.get("productid").getAsString()) != a) continue;
            JsonObject p = store.find("products", "id", a.get("productid").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", a.get("id"));
            o.add("productId", p.get("id"));
            o.add("picurl", p.get("picurl"));
            o.add("memberprice", lowestSku(a).get("price"));
            o.addProperty("buycount", p.get("buycount").getAsString());
            out = putFirst(out, o, p.get("id").getAsString().equals(r.get("prid")));
        }
        return StandInActions.ok(out);
    }

    // ---- a group order: its preview at the group price, the order, and the group it starts or joins ----

    private static JsonObject address(StandInStore store, String userid, String addressId) {
        JsonObject chosen = null;
        for (JsonElement e : store.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("userid").getAsString().equals(userid)) continue;
            if (a.get("id").getAsString().equals(addressId) || chosen == null && a.get("isdefault").getAsInt() == 1) {
                chosen = a;
            }
        }
        return chosen;
    }

    private static String groupPreview(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject user = store.find("users", "user_id", userid);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject sku = activitySku(store, "pintuan", r.get("goodsid"));
        // a bargain that reached its floor is ordered on the same screen, at its bargained price
        JsonObject bargain = sku == null ? reachedBargain(store, userid, r.get("goodsid")) : null;
        if (sku == null && bargain == null) {
            return StandInActions.fail(StandInActions.FAIL, "该商品没有拼团");
        }
        double price = sku != null ? sku.get("price").getAsDouble() : bargain.get("price").getAsDouble();
        JsonObject product = null;
        JsonObject spec = null;
        for (JsonElement e : store.table("products")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("specs")) {
                if (k.getAsJsonObject().get("goods_id").getAsString().equals(r.get("goodsid"))) {
                    product = e.getAsJsonObject();
                    spec = k.getAsJsonObject();
                }
            }
        }
        int count = r.getInt(1, "product_count");
        JsonObject shop = store.find("shops", "shopId", product.get("shopid").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("good_id", r.get("goodsid"));
        item.addProperty("product_id", product.get("id").getAsString());
        item.add("product_name", product.get("productname"));
        item.add("product_img", product.get("picurl"));
        item.add("product_attr", spec.get("attr_value"));
        item.addProperty("shop_price", sku != null ? sku.get("price").getAsString() : String.valueOf(price));
        item.addProperty("product_count", String.valueOf(count));
        JsonObject s = new JsonObject();
        s.add("shopId", product.get("shopid"));
        s.addProperty("shopname", shop == null ? "" : shop.get("shopName").getAsString());
        s.addProperty("shippingfee", 0.0);
        s.addProperty("total_amount", price * count);
        s.addProperty("total_count", count);
        s.addProperty("ctx", "");
        JsonArray products = new JsonArray();
        products.add(item);
        s.add("productList", products);
        s.add("coupons", new JsonArray());
        JsonArray shops = new JsonArray();
        shops.add(s);
        JsonObject data = new JsonObject();
        data.add("shops", shops);
        JsonObject a = address(store, userid, r.get("address_id"));
        JsonObject address = new JsonObject();
        address.addProperty("address_id", a == null ? 0 : a.get("id").getAsInt());
        if (a != null) {
            address.add("consignee", a.get("consignee"));
            address.add("mobile", a.get("mobile"));
            address.add("areaname", a.get("region"));
            address.add("address", a.get("address"));
        }
        data.add("address", address);
        data.add("plat_coupons", new JsonArray());
        data.addProperty("HB_Money", 0.0);
        data.addProperty("points", 100);
        data.addProperty("points_order_per", 0.1);
        data.add("user_Points", user.get("rank_points"));
        return StandInActions.ok(data);
    }

    /** An unpaid order at the group price; pid 0 starts a group of two, another pid joins that group. */
    private static String groupOrder(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject a = address(store, userid, r.get("address_id"));
        if (a == null) {
            return StandInActions.fail(StandInActions.FAIL, "请选择收货地址");
        }
        JsonObject sku = activitySku(store, "pintuan", r.get("goodsid"));
        if (sku == null) {
            return StandInActions.fail(StandInActions.FAIL, "该商品没有拼团");
        }
        int count = r.getInt(1, "product_count");
        if (count > sku.get("storage").getAsInt()) {
            return StandInActions.fail(StandInActions.FAIL, "拼团库存不足");
        }
        JsonObject product = null;
        for (JsonElement e : store.table("products")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("specs")) {
                if (k.getAsJsonObject().get("goods_id").getAsString().equals(r.get("goodsid"))) {
                    product = e.getAsJsonObject();
                }
            }
        }
        JsonObject group = store.find("pintuan_groups", "id", r.get("pid"));
        if (group == null) {
            group = new JsonObject();
            group.addProperty("id", store.newId());
            group.add("productid", product.get("id"));
            group.addProperty("need", 2);
            group.add("users", new JsonArray());
            group.addProperty("endtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                    .format(new java.util.Date(System.currentTimeMillis() + GROUP_MILLIS)));
            store.table("pintuan_groups").add(group);
        }
        group.getAsJsonArray("users").add(Integer.parseInt(userid));
        JsonObject order = activityOrder(store, r, product, sku, count, sku.get("price"), a);
        order.add("pintuanid", group.get("id"));
        StandInShoppingActions.keepNotes(java.util.Collections.singletonMap(product.get("shopid").getAsInt(), order), r.get("remark"));
        return unpaid(order);
    }

    /** The user's unpaid one-line order of count of the activity's sku (goodsid) at price, kept in the store; the sku's stock goes down. */
    private static JsonObject activityOrder(StandInStore store, StandInRequest r, JsonObject product, JsonObject sku, int count, JsonElement price, JsonObject a) {
        int id = store.newId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("ordersn", "SN" + id);
        order.addProperty("userid", Integer.parseInt(r.get("userid")));
        order.add("shopid", product.get("shopid"));
        order.add("productid", product.get("id"));
        order.addProperty("num", count);
        order.addProperty("amount", price.getAsDouble() * count);
        order.addProperty("status", 0);
        order.addProperty("addtime", StandInShoppingActions.now());
        order.add("address_id", a.get("id"));
        JsonObject item = new JsonObject();
        item.add("productid", product.get("id"));
        item.addProperty("good_id", r.get("goodsid"));
        item.addProperty("num", count);
        item.add("price", price);
        JsonArray items = new JsonArray();
        items.add(item);
        order.add("items", items);
        store.table("orders").add(order);
        sku.addProperty("storage", sku.get("storage").getAsInt() - count);
        return order;
    }

    /** The answer to a submitted order, which waits for its payment. */
    private static String unpaid(JsonObject order) {
        JsonObject o = new JsonObject();
        o.add("ID", order.get("id"));
        o.add("OrderSn", order.get("ordersn"));
        o.addProperty("Order_Ids", order.get("id").getAsString());
        o.add("OrderAmount", order.get("amount"));
        o.add("UserId", order.get("userid"));
        o.addProperty("PayStatus", 0);
        return StandInActions.ok(o);
    }

    /** The user's bargain of the sku that friends cut down to its floor (status 1) and that has no order yet. */
    private static JsonObject reachedBargain(StandInStore store, String userid, String goodsId) {
        for (JsonElement e : store.table("bargains")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("userid").getAsString().equals(userid) && b.get("goods_id").getAsString().equals(goodsId)
                    && b.get("status").getAsInt() == 1 && b.get("orderid").getAsInt() == 0) {
                return b;
            }
        }
        return null;
    }

    /** An unpaid order at the bargained price for the user's bargain that reached its floor (pid its sign-up's sku); the bargain keeps the order. */
    private static String bargainOrder(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject a = address(store, userid, r.get("address_id"));
        if (a == null) {
            return StandInActions.fail(StandInActions.FAIL, "请选择收货地址");
        }
        JsonObject b = reachedBargain(store, userid, r.get("goodsid"));
        if (b == null) {
            return StandInActions.fail(StandInActions.FAIL, "砍价未成功");
        }
        JsonObject sku = activitySku(store, "kanjia", r.get("goodsid"));
        int count = r.getInt(1, "product_count");
        if (sku == null || count > sku.get("storage").getAsInt()) {
            return StandInActions.fail(StandInActions.FAIL, "砍价库存不足");
        }
        JsonObject product = store.find("products", "id", b.get("productid").getAsString());
        JsonObject order = activityOrder(store, r, product, sku, count, b.get("price"), a);
        order.add("bargainid", b.get("id"));
        b.add("orderid", order.get("id"));
        return unpaid(order);
    }

    /** A group started now ends a day later; its end is kept with it (`endtime`). */
    private static final long GROUP_MILLIS = 86400000L;

    /** When the group ends, in milliseconds. */
    static long groupEnd(JsonObject group) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(group.get("endtime").getAsString()).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("pintuan_groups " + group.get("id") + " endtime", e);
        }
    }

    /** 1 once full, 2 once its end has passed short of buyers, else 0 (waiting). */
    static int groupStatus(JsonObject group) {
        return group.getAsJsonArray("users").size() >= group.get("need").getAsInt() ? 1 : groupEnd(group) <= System.currentTimeMillis() ? 2 : 0;
    }

    /** A group order's group: its product, who joined and whether it is full (pintuan_status 1) or failed (2). */
    private static String groupDetail(StandInStore store, StandInRequest r) {
        JsonObject order = store.find("orders", "id", r.get("orderid"));
        JsonObject group = order == null || !order.has("pintuanid") ? null
                : store.find("pintuan_groups", "id", order.get("pintuanid").getAsString());
        if (group == null) {
            return StandInActions.fail(StandInActions.FAIL, "拼团不存在");
        }
        JsonObject p = store.find("products", "id", group.get("productid").getAsString());
        JsonObject product = new JsonObject();
        product.add("productname", p.get("productname"));
        product.add("product_img", p.get("picurl"));
        product.add("market_price", p.get("marketprice"));
        product.add("shop_price", order.getAsJsonArray("items").get(0).getAsJsonObject().get("price"));
        JsonArray products = new JsonArray();
        products.add(product);
        JsonArray users = new JsonArray();
        for (JsonElement u : group.getAsJsonArray("users")) {
            JsonObject user = store.find("users", "user_id", u.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("head_url", user == null ? "" : user.get("head_Url").getAsString());
            users.add(o);
        }
        int left = group.get("need").getAsInt() - users.size();
        int status = groupStatus(group);
        JsonObject o = new JsonObject();
        o.add("id", group.get("id"));
        o.addProperty("pintuan_status", status);
        o.addProperty("title", left <= 0 ? "拼团成功" : status == 2 ? "拼团失败" : "还差" + left + "人拼团成功");
        o.addProperty("short_title", left <= 0 ? "拼团成功" : status == 2 ? "拼团失败" : "待成团");
        o.addProperty("bot_title", "邀请好友参团");
        o.addProperty("time", groupEnd(group));
        o.add("products", products);
        o.add("users", users);
        return StandInActions.ok(o);
    }

    // ---- bargaining: a buyer starts one, each friend who opens it cuts an equal share off the price ----

    private static String bargain(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject user = store.find("users", "user_id", userid);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject b = store.find("bargains", "ordersn", r.get("ordersn"));
        if (b == null) {
            for (JsonElement e : store.table("bargains")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userid").getAsString().equals(userid) && o.get("goods_id").getAsString().equals(r.get("skuid"))
                        && o.get("status").getAsInt() != 2) {
                    b = o;
                }
            }
            if (b != null && "1".equals(r.get("type"))) {
                b.addProperty("status", 2);
                b = null;
            }
            if (b == null) {
                JsonObject sku = activitySku(store, "kanjia", r.get("skuid"));
                JsonObject product = store.find("products", "id", r.get("productid"));
                if (sku == null || product == null) {
                    return StandInActions.fail(StandInActions.FAIL, "该商品没有砍价活动");
                }
                double price = 0;
                for (JsonElement k : product.getAsJsonArray("specs")) {
                    if (k.getAsJsonObject().get("goods_id").getAsString().equals(r.get("skuid"))) {
                        price = k.getAsJsonObject().get("price").getAsDouble();
                    }
                }
                int id = store.newId();
                b = new JsonObject();
                b.addProperty("id", id);
                b.addProperty("ordersn", "KJ" + id);
                b.addProperty("userid", Integer.parseInt(userid));
                b.add("productid", product.get("id"));
                b.addProperty("goods_id", r.get("skuid"));
                b.add("bpid", sku.get("id"));
                b.addProperty("memberprice", price);
                b.addProperty("price", price);
                b.add("floor", sku.get("price"));
                b.addProperty("need", 2);
                b.add("cuts", new JsonArray());
                b.addProperty("status", 0);
                b.addProperty("orderid", 0);
                store.table("bargains").add(b);
            }
        } else if (!b.get("userid").getAsString().equals(userid) && b.get("status").getAsInt() == 0) {
            boolean cut = false;
            for (JsonElement c : b.getAsJsonArray("cuts")) {
                cut |= c.getAsJsonObject().get("userid").getAsString().equals(userid);
            }
            if (!cut) {
                JsonArray cuts = b.getAsJsonArray("cuts");
                double share = Math.round((b.get("memberprice").getAsDouble() - b.get("floor").getAsDouble())
                        / b.get("need").getAsInt() * 100) / 100.0;
                double price = cuts.size() + 1 == b.get("need").getAsInt() ? b.get("floor").getAsDouble()
                        : b.get("price").getAsDouble() - share;
                JsonObject c = new JsonObject();
                c.addProperty("userid", Integer.parseInt(userid));
                c.addProperty("amount", Math.round((b.get("price").getAsDouble() - price) * 100) / 100.0);
                cuts.add(c);
                b.addProperty("price", price);
                b.addProperty("status", cuts.size() == b.get("need").getAsInt() ? 1 : 0);
            }
        }
        return StandInActions.ok(bargainInfo(store, b));
    }

    private static JsonObject bargainInfo(StandInStore store, JsonObject b) {
        JsonObject owner = store.find("users", "user_id", b.get("userid").getAsString());
        JsonObject product = store.find("products", "id", b.get("productid").getAsString());
        JsonArray pics = new JsonArray();
        JsonArray records = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("cuts")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject friend = store.find("users", "user_id", c.get("userid").getAsString());
            pics.add(friend.get("head_Url"));
            JsonObject record = new JsonObject();
            record.add("username", friend.get("nickname"));
            record.add("picurl", friend.get("head_Url"));
            record.addProperty("amount", c.get("amount").getAsString());
            records.add(record);
        }
        JsonObject o = new JsonObject();
        o.add("bpid", b.get("bpid"));
        o.add("orderid", b.get("orderid"));
        o.add("status", b.get("status"));
        o.add("memberprice", b.get("memberprice"));
        o.add("bargainingprice", b.get("price"));
        o.addProperty("title", "还差" + (b.get("need").getAsInt() - b.getAsJsonArray("cuts").size()) + "位好友助力");
        o.add("username", owner.get("nickname"));
        o.add("picurl", owner.get("head_Url"));
        o.add("productname", product.get("productname"));
        o.add("productimg", product.get("picurl"));
        o.add("usercount", b.get("need"));
        o.add("bargainingrecordpicurl", pics);
        o.add("bargainingrecord", records);
        return o;
    }

    private static String myBargains(StandInStore store, StandInRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("bargains")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("userid").getAsString().equals(r.get("userid")) || b.get("status").getAsInt() == 2) continue;
            JsonObject p = store.find("products", "id", b.get("productid").getAsString());
            JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
            JsonObject o = new JsonObject();
            o.add("ordersn", b.get("ordersn"));
            o.add("productid", b.get("productid"));
            o.add("goods_id", b.get("goods_id"));
            o.add("productname", p.get("productname"));
            o.add("picurl", p.get("picurl"));
            o.add("memberprice", b.get("memberprice"));
            o.add("bargainingpprice", b.get("price"));
            o.add("status", b.get("status"));
            o.add("shopname", shop.get("shopName"));
            o.add("shopno", shop.get("shopNo"));
            rows.add(o);
        }
        return StandInActions.ok(page(rows, r).get("list"));
    }

    // ---- seckill: the sessions of the day and their products at the seckill price ----

    private static String seckillSessions(StandInStore store) {
        JsonArray out = new JsonArray();
        String now = String.valueOf(System.currentTimeMillis());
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
            o.addProperty("begintime", String.valueOf(s.get("begintime").getAsLong() * 1000));
            o.addProperty("endtime", String.valueOf(s.get("endtime").getAsLong() * 1000));
            o.add("list", new JsonArray());
            out.add(o);
        }
        return StandInActions.ok(out);
    }

    /** The products of a seckill session (activityId; "0": every session under way), at their seckill price, by page. */
    private static String seckillProducts(StandInStore store, StandInRequest r) {
        JsonArray hits = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject session = store.find("seckill_sessions", "id", a.get("activityid").getAsString());
            if (session == null || !a.get("activity").getAsString().equals("seckill")) continue;
            if ("0".equals(r.get("activityId")) ? session.get("begintime").getAsLong() > now
                    : !a.get("activityid").getAsString().equals(r.get("activityId"))) continue;
            JsonObject p = store.find("products", "id", a.get("productid").getAsString());
            if (r.getInt(0, "cid") != 0 && !inCategory(store, p.get("cid").getAsInt(), r.getInt(0, "cid"))) continue;
            JsonObject o = productRow(p);
            JsonObject sku = a.getAsJsonArray("sku").get(0).getAsJsonObject();
            o.add("ProductId", p.get("id"));
            o.add("ActivityId", a.get("activityid"));
            o.add("ShopId", p.get("shopid"));
            o.add("activityprice", sku.get("price"));
            o.add("ActivityStorage", sku.get("storage"));
            int sold = a.has("sold") ? a.get("sold").getAsInt() : 0;
            int stock = 0;
            for (JsonElement k : a.getAsJsonArray("sku")) {
                stock += k.getAsJsonObject().get("storage").getAsInt();
            }
            o.addProperty("ActivityBuyCount", sold);
            o.addProperty("percentage", sold + stock == 0 ? 0 : sold * 100 / (sold + stock));
            o.addProperty("BeginTime", dateTime(session.get("begintime").getAsLong()));
            o.addProperty("EndTime", dateTime(session.get("endtime").getAsLong()));
            o.addProperty("adordersn", "MS" + a.get("id").getAsString());
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r).get("list"));
    }

    /** A time in seconds as "yyyy-MM-dd HH:mm:ss", the form the seckill rows parse. */
    private static String dateTime(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(seconds * 1000));
    }

    /** The seckill row of a product in a session under way, or null. */
    private static JsonObject runningSeckill(StandInStore store, String productId) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject session = store.find("seckill_sessions", "id", a.get("activityid").getAsString());
            if (a.get("activity").getAsString().equals("seckill") && a.get("productid").getAsString().equals(productId)
                    && session != null && session.get("begintime").getAsLong() <= now && now < session.get("endtime").getAsLong()) {
                return a;
            }
        }
        return null;
    }

    /** The seckill price of a product's SKU in a session under way, or null. */
    static Double seckillPrice(StandInStore store, String productId, String goodId) {
        JsonObject a = runningSeckill(store, productId);
        for (JsonElement e : a == null ? new JsonArray() : a.getAsJsonArray("sku")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(goodId)) {
                return e.getAsJsonObject().get("price").getAsDouble();
            }
        }
        return null;
    }

    /** A product page of a product in a session under way: activeState 1, its seckill prices and the session's end (ms). */
    static void seckillState(StandInStore store, JsonObject bean) {
        JsonObject info = bean.getAsJsonObject("info");
        JsonObject a = runningSeckill(store, info.get("id").getAsString());
        if (a == null) return;
        JsonObject session = store.find("seckill_sessions", "id", a.get("activityid").getAsString());
        info.addProperty("activeState", 1);
        info.add("activityprice", a.getAsJsonArray("sku").get(0).getAsJsonObject().get("price"));
        bean.addProperty("endtime", String.valueOf(session.get("endtime").getAsLong() * 1000));
        bean.addProperty("datenow", String.valueOf(System.currentTimeMillis()));
        for (JsonElement e : bean.getAsJsonObject("data").getAsJsonArray("PRODUCT_HASH")) {
            JsonObject goods = e.getAsJsonObject().getAsJsonObject("goodsinfo");
            Double price = seckillPrice(store, info.get("id").getAsString(), e.getAsJsonObject().get("good_id").getAsString());
            goods.addProperty("activityprice", String.valueOf(price != null ? price : Double.parseDouble(goods.get("price").getAsString())));
        }
    }

    /** The group or bargain sign-up a product's page offers: its first that runs, none while a seckill session of it is under way (the page offers that first). */
    private static JsonObject offered(StandInStore store, String productId) {
        for (JsonElement e : runningSeckill(store, productId) != null ? new JsonArray() : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            String activity = a.get("activity").getAsString();
            if (a.get("productid").getAsString().equals(productId) && runs(a) && (activity.equals("pintuan") || activity.equals("kanjia"))) {
                return a;
            }
        }
        return null;
    }

    /** A product page of a product whose group (bargain) sign-up it offers: activeState 2 (3), its group (floor) prices and its open groups. */
    static void groupState(StandInStore store, JsonObject bean) {
        JsonObject info = bean.getAsJsonObject("info");
        JsonObject offered = offered(store, info.get("id").getAsString());
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if (a != offered) continue;
            String activity = a.get("activity").getAsString();
            info.addProperty("activeState", activity.equals("pintuan") ? 2 : 3);
            info.add("activityprice", lowestSku(a).get("price"));
            for (JsonElement h : bean.getAsJsonObject("data").getAsJsonArray("PRODUCT_HASH")) {
                JsonObject sku = activitySku(store, activity, h.getAsJsonObject().get("good_id").getAsString());
                h.getAsJsonObject().getAsJsonObject("goodsinfo").addProperty("activityprice", sku == null ? "0" : sku.get("price").getAsString());
            }
            if (activity.equals("pintuan")) {
                bean.add("pintuanlist", openGroups(store, a));
            }
            return;
        }
    }

    /** The product's groups still short of buyers and not yet ended, each under its starter with its own end. */
    private static JsonArray openGroups(StandInStore store, JsonObject activity) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("pintuan_groups")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray users = g.getAsJsonArray("users");
            if (!g.get("productid").equals(activity.get("productid")) || users.size() == 0
                    || groupStatus(g) != 0) continue;
            JsonObject user = store.find("users", "user_id", users.get(0).getAsString());
            JsonObject o = new JsonObject();
            o.add("id", g.get("id"));
            o.addProperty("userid", users.get(0).getAsString());
            o.addProperty("nickname", user == null ? "" : user.get("nickname").getAsString());
            o.addProperty("head_url", user == null ? "" : user.get("head_Url").getAsString());
            o.add("endtime", g.get("endtime"));
            out.add(o);
        }
        return out;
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
        for (JsonElement e : store.table("uchose_products")) {
            hits.add(productRow(store.find("products", "id", e.getAsJsonObject().get("productid").getAsString())));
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

    /** A brand's products (brandid 0: every brand's), in a category where cid names one. */
    private static String brandProducts(StandInStore store, StandInRequest r) {
        int brand = r.getInt(0, "brandid");
        int cid = r.getInt(0, "cid");
        boolean isCategory = store.find("categories", "colId", String.valueOf(cid)) != null;
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("uchose_products")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject p = store.find("products", "id", u.get("productid").getAsString());
            if (brand != 0 && u.get("brandid").getAsInt() != brand) continue;
            if (isCategory && !inCategory(store, p.get("cid").getAsInt(), cid)) continue;
            JsonObject b = store.find("brands", "BrandId", u.get("brandid").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("productname", p.get("productname"));
            o.add("brandname", b.get("BrandName"));
            o.add("brandpicurl", b.get("BrandBook"));
            o.addProperty("marketprice", p.get("marketprice").getAsString());
            o.addProperty("memberprice", p.get("memberprice").getAsString());
            o.addProperty("discount", String.valueOf(Math.round(p.get("memberprice").getAsDouble() / p.get("marketprice").getAsDouble() * 100) / 10.0));
            JsonArray imgs = new JsonArray();
            JsonObject img = new JsonObject();
            img.add("picurl", p.get("picurl"));
            imgs.add(img);
            o.add("imglist", imgs);
            hits.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("productlist", page(hits, r).get("list"));
        return StandInActions.ok(o);
    }

    /** The regions the shops send from. */
    private static String regions(StandInStore store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("uchose_regions")) {
            out.add(e);
        }
        return StandInActions.ok(out);
    }

    /** The products on sale from the shops of a region. */
    private static String regionProducts(StandInStore store, StandInRequest r) {
        JsonObject region = store.find("uchose_regions", "region_id", r.get("region_id"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
            if (region == null || shop == null || !shop.get("region").getAsString().equals(region.get("shortname").getAsString())
                    || "0".equals(str(p, "isonsale", "1"))) continue;
            JsonObject o = productRow(p);
            o.add("shopname", shop.get("shopName"));
            o.add("shopno", shop.get("shopNo"));
            o.add("region", shop.get("region"));
            hits.add(o);
        }
        return StandInActions.ok(page(hits, r));
    }

    /** The channel's walk-through: its products with their SKUs, the user's favourites marked. */
    private static String walkProducts(StandInStore store, StandInRequest r) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("uchose_products")) {
            JsonObject p = store.find("products", "id", e.getAsJsonObject().get("productid").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("productname", p.get("productname"));
            o.add("memberprice", p.get("memberprice"));
            o.add("marketprice", p.get("marketprice"));
            o.addProperty("buycount", p.get("buycount").getAsString());
            o.add("shopid", p.get("shopid"));
            JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
            o.add("shopno", shop.get("shopNo"));
            JsonArray specs = p.getAsJsonArray("specs");
            o.add("goods_id", specs.get(0).getAsJsonObject().get("goods_id"));
            o.add("storage", specs.get(0).getAsJsonObject().get("stock"));
            o.add("imglist", StandInBrowseActions.imgList(p.has("pics") ? p.getAsJsonArray("pics") : new JsonArray()));
            boolean fav = false;
            for (JsonElement f : store.table("favorites")) {
                fav |= f.getAsJsonObject().get("userid").getAsString().equals(r.get("userid"))
                        && f.getAsJsonObject().get("prid").getAsString().equals(p.get("id").getAsString());
            }
            o.addProperty("is_favorite", fav ? 1 : 0);
            hits.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("productlist", page(hits, r).get("list"));
        return StandInActions.ok(o);
    }

    // ---- helpers ----

    /** A product as the activity lists show it, at its lowest activity price where it has one. */
    /** out with o added: at its head where first, else at its end. */
    static JsonArray putFirst(JsonArray out, JsonObject o, boolean first) {
        if (first) {
            JsonArray head = new JsonArray();
            head.add(o);
            head.addAll(out);
            return head;
        }
        out.add(o);
        return out;
    }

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
    static JsonObject page(JsonArray all, StandInRequest r) {
        int page = Math.max(1, r.getInt(1, "pageindex", "pageIndex"));
        int size = Math.max(1, r.getInt(10, "pagesize", "pageSize"));
        JsonObject model = new JsonObject();
        model.addProperty("curnum", page);
        model.addProperty("pages", (all.size() + size - 1) / size);
        model.add("list", StandInActions.slice(all, page, size));
        return model;
    }
}
