// Stand-in for the shop's backend: the coupons, red packets, points and the month card area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class StandInCouponActions {
    private StandInCouponActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            case "getnewusercoupons":
                return couponsByState(store, r);
            case "getusercoupons":
                return usableCouponsByShop(store, r);
            case "getappyanxuanproducts":
                return recommendedProducts(store, r);
            case "getshopcoupon":
                return claimShopCoupon(store, r);
            default:
                return null;
        }
    }

    private static JsonObject user(StandInStore store, StandInRequest r) {
        return store.find("users", "user_id", r.get("userid"));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    // ---- the user's coupons ----

    /** A claim's end time: kept on the claim, or its coupon's days from the first time it is read (its begin time). */
    private static String endtime(JsonObject claim, JsonObject coupon) {
        if (!claim.has("begintime")) {
            claim.addProperty("begintime", time(System.currentTimeMillis()));
        }
        if (!claim.has("endtime")) {
            int days = coupon.has("days") ? coupon.get("days").getAsInt() : 30;
            claim.addProperty("endtime", time(System.currentTimeMillis() + days * 86400000L));
        }
        return claim.get("endtime").getAsString();
    }

    /** 0 usable, 1 used, 2 expired. */
    private static int state(JsonObject claim, JsonObject coupon) {
        if (claim.has("used") && claim.get("used").getAsInt() == 1) {
            return 1;
        }
        return endtime(claim, coupon).compareTo(time(System.currentTimeMillis())) < 0 ? 2 : 0;
    }

    /** The user's claims in one state, each with its coupon: {claim, coupon}. */
    private static java.util.List<JsonObject[]> claims(StandInStore store, String userid, int wanted) {
        java.util.List<JsonObject[]> out = new java.util.ArrayList<>();
        for (JsonElement e : store.table("user_coupons")) {
            JsonObject claim = e.getAsJsonObject();
            if (!claim.get("userid").getAsString().equals(userid)) {
                continue;
            }
            JsonObject coupon = store.find("coupons", "id", claim.get("couponid").getAsString());
            if (coupon != null && state(claim, coupon) == wanted) {
                out.add(new JsonObject[]{claim, coupon});
            }
        }
        return out;
    }

    /** How many times the user claimed the coupon. */
    static int claimCount(StandInStore store, String userid, int couponId) {
        int n = 0;
        for (JsonElement e : store.table("user_coupons")) {
            JsonObject u = e.getAsJsonObject();
            n += u.get("userid").getAsString().equals(userid) && u.get("couponid").getAsInt() == couponId ? 1 : 0;
        }
        return n;
    }

    /** The user's coupons of one state (type 0 usable, 1 used, 2 expired) as UserCouponBean rows. */
    private static String couponsByState(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject[] c : claims(store, user.get("user_id").getAsString(), r.getInt(0, "type"))) {
            int shopId = c[1].get("shopid").getAsInt();
            JsonObject shop = store.find("shops", "shopId", String.valueOf(shopId));
            JsonObject o = new JsonObject();
            o.add("Id", c[0].get("id"));
            o.add("CouponId", c[1].get("id"));
            o.add("userid", user.get("user_id"));
            o.addProperty("isused", c[0].get("used").getAsString());
            o.add("title", c[1].get("title"));
            o.add("name", c[1].get("title"));
            o.add("price", c[1].get("money"));
            o.add("minusprice", c[1].get("minmoney"));
            o.addProperty("endtime", endtime(c[0], c[1]));
            o.add("begintime", c[0].get("begintime"));
            o.addProperty("shopid", shopId);
            o.addProperty("ShopName", shop == null ? "平台通用" : shop.get("shopName").getAsString());
            o.addProperty("ShopNo", shop == null ? "" : shop.get("shopNo").getAsString());
            o.addProperty("c_type", shop == null ? 12 : 13);
            list.add(o);
        }
        return StandInActions.ok(list);
    }

    /** The user's usable coupons grouped by shop (the platform's under shop 0). */
    private static String usableCouponsByShop(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        java.util.Map<Integer, JsonObject> byShop = new java.util.LinkedHashMap<>();
        for (JsonObject[] c : claims(store, user.get("user_id").getAsString(), 0)) {
            int shopId = c[1].get("shopid").getAsInt();
            JsonObject group = byShop.get(shopId);
            if (group == null) {
                JsonObject shop = store.find("shops", "shopId", String.valueOf(shopId));
                group = new JsonObject();
                group.addProperty("shopid", shopId);
                group.addProperty("shopname", shop == null ? "平台通用" : shop.get("shopName").getAsString());
                group.addProperty("shopno", shop == null ? "" : shop.get("shopNo").getAsString());
                group.addProperty("picurl", shop == null ? "" : shop.get("logo").getAsString());
                group.add("list", new JsonArray());
                byShop.put(shopId, group);
            }
            JsonObject o = new JsonObject();
            o.add("price", c[1].get("money"));
            o.add("minusprice", c[1].get("minmoney"));
            o.addProperty("shopid", shopId);
            o.addProperty("endtime", endtime(c[0], c[1]));
            group.getAsJsonArray("list").add(o);
        }
        JsonArray groups = new JsonArray();
        byShop.values().forEach(groups::add);
        return StandInActions.ok(groups);
    }

    /**
     * The user's usable coupons of a shop (0: the platform's) that an order of this amount reaches,
     * as the order preview lists them: id is the claim, couponId the coupon.
     */
    static JsonArray usableFor(StandInStore store, String userid, int shopId, double amount) {
        JsonArray list = new JsonArray();
        for (JsonObject[] c : claims(store, userid, 0)) {
            if (c[1].get("shopid").getAsInt() != shopId || c[1].get("minmoney").getAsDouble() > amount) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", c[0].get("id"));
            o.add("couponId", c[1].get("id"));
            o.add("name", c[1].get("title"));
            o.add("price", c[1].get("money"));
            o.add("minusprice", c[1].get("minmoney"));
            o.addProperty("endtime", endtime(c[0], c[1]));
            o.add("begintime", c[0].get("begintime"));
            o.addProperty("shopid", shopId);
            o.addProperty("count", 0);
            o.addProperty("limitnum", 1);
            list.add(o);
        }
        return list;
    }

    /**
     * Uses the user's claim (by its id) on an order of a shop (0: any shop, the platform's coupons)
     * of this amount; answers what it takes off, 0 when the claim is not one the order may use.
     */
    static double use(StandInStore store, String userid, String claimId, int shopId, double amount) {
        JsonObject claim = store.find("user_coupons", "id", claimId);
        if (claim == null || !claim.get("userid").getAsString().equals(userid)) {
            return 0;
        }
        JsonObject coupon = store.find("coupons", "id", claim.get("couponid").getAsString());
        if (coupon == null || state(claim, coupon) != 0 || coupon.get("minmoney").getAsDouble() > amount
                || (shopId != 0 && coupon.get("shopid").getAsInt() != shopId)) {
            return 0;
        }
        claim.addProperty("used", 1);
        return coupon.get("money").getAsDouble();
    }

    /**
     * Takes the coupons an order submit names off its orders (one per shop): each shop's claim from
     * the remark list's CouponId, and the platform's claim (platdiscount DiscountType 1, Coupon_Tid)
     * off the first order. Answers the whole amount taken off.
     */
    static double applyTo(StandInStore store, String userid, java.util.Map<Integer, JsonObject> orders, String remark, String platdiscount) {
        double off = 0;
        if (remark != null) {
            for (JsonElement e : new com.google.gson.JsonParser().parse(remark).getAsJsonArray()) {
                JsonObject shop = e.getAsJsonObject();
                JsonObject order = orders.get(shop.get("shopid").getAsInt());
                if (order != null && shop.has("CouponId")) {
                    double less = use(store, userid, shop.get("CouponId").getAsString(), order.get("shopid").getAsInt(), order.get("amount").getAsDouble());
                    order.addProperty("amount", order.get("amount").getAsDouble() - less);
                    off += less;
                }
            }
        }
        JsonObject plat = platdiscount == null ? null : new com.google.gson.JsonParser().parse(platdiscount).getAsJsonObject();
        if (plat != null && !orders.isEmpty() && "1".equals(field(plat, "DiscountType"))) {
            JsonObject first = orders.values().iterator().next();
            double sum = 0;
            for (JsonObject o : orders.values()) {
                sum += o.get("amount").getAsDouble();
            }
            double less = use(store, userid, field(plat, "Coupon_Tid"), 0, sum);
            first.addProperty("amount", first.get("amount").getAsDouble() - less);
            off += less;
        }
        return off;
    }

    /** A field of the app's JSON whatever the case of its first letter (fastjson writes coupon_Tid). */
    private static String field(JsonObject o, String name) {
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue().getAsString();
            }
        }
        return null;
    }

    // ---- coupons on a shop's pages ----

    /** Claims a shop's coupon, once per user, while any are left. */
    private static String claimShopCoupon(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject c = store.find("coupons", "id", r.get("CouponId", "couponid"));
        if (c == null || c.get("shopid").getAsInt() == 0) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券不存在");
        }
        String userid = user.get("user_id").getAsString();
        if (claimCount(store, userid, c.get("id").getAsInt()) > 0) {
            return StandInActions.fail(StandInActions.FAIL, "您已领取过该优惠券");
        }
        if (c.get("count").getAsInt() <= 0) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券已抢光");
        }
        c.addProperty("count", c.get("count").getAsInt() - 1);
        JsonObject claim = new JsonObject();
        claim.addProperty("id", store.newId());
        claim.addProperty("userid", user.get("user_id").getAsInt());
        claim.addProperty("couponid", c.get("id").getAsInt());
        claim.addProperty("used", 0);
        store.table("user_coupons").add(claim);
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("msg", "领取成功");
        o.addProperty("errmsg", "领取成功");
        o.add("data", new JsonObject());
        return o.toString();
    }

    // ---- the coupon page's recommended products ----

    /** One page of products of a category (pid; 0: the recommended ones), as HomeActivitisListBean. */
    private static String recommendedProducts(StandInStore store, StandInRequest r) {
        int pid = r.getInt(0, "pid");
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(20, "pagesize"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject category = store.find("categories", "colId", p.get("cid").getAsString());
            boolean in = pid == 0 ? p.get("isrecommend").getAsInt() == 1
                    : p.get("cid").getAsInt() == pid || (category != null && category.get("parent").getAsInt() == pid);
            if (!in || !StandInSellerActions.onSale(p)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("productname", p.get("productname"));
            o.add("marketprice", p.get("marketprice"));
            o.add("memberprice", p.get("memberprice"));
            o.add("buycount", p.get("buycount"));
            o.add("picurl", p.get("picurl"));
            o.add("shopid", p.get("shopid"));
            hits.add(o);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            list.add(hits.get(i));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("curnum", page);
        bean.addProperty("pages", (hits.size() + size - 1) / size);
        bean.add("list", list);
        return StandInActions.ok(bean);
    }
}
