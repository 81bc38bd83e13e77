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
            case "getshopcoupon":
                return claimShopCoupon(store, r);
            case "getcouponsfromshop":
                return shopCoupons(store, r);
            case "gethongbaolog":
                return packetLog(store, r, true);
            case "gethongbaopaylog":
                return packetLog(store, r, false);
            case "gethongbao":
                return openDailyPacket(store, r);
            case "getsharehbinfo":
                return sharedPacket(store, r);
            case "opensharehb":
                return openSharedPacket(store, r);
            case "sharehbraply":
                return applyWithdraw(store, r);
            case "gethbuserinfo":
                return packetOwner(store, r);
            case "sharehbzhuli":
                return helpPacket(store, r);
            case "getpointsproducts":
                // the mall's GetPointsProducts; a shop's sign-ups (getpointsproducts) are the shop area's
                return "GetPointsProducts".equals(r.action) ? pointsMall(store, r) : null;
            case "getpoiontsshipfee":
                return StandInActions.ok(new com.google.gson.JsonPrimitive(0.0));
            case "orderpoiontssubmit":
                return exchange(store, r);
            case "getyuekapage":
                return monthCardPage(store, r);
            case "getpaylist":
                // a shop's pay list (its yearly fee) is the shop area's
                return store.find("shops", "shopId", r.get("shopid")) == null ? serviceTypes(store, r) : null;
            case "submitpay":
                // the month card (type 3); the shop's services are the shop area's
                return r.getInt(0, "type") == 3 ? serviceOrder(store, r) : null;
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

    /**
     * A claim's end time: the coupon's own dates when it has them (as the shop set them), else kept on the
     * claim, or its coupon's days from the first time it is read (its begin time).
     */
    private static String endtime(JsonObject claim, JsonObject coupon) {
        if (coupon.has("begintime")) {
            claim.add("begintime", coupon.get("begintime"));
        } else if (!claim.has("begintime")) {
            claim.addProperty("begintime", time(System.currentTimeMillis()));
        }
        if (coupon.has("endtime")) {
            return coupon.get("endtime").getAsString();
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
     * off the first order, or the user's points (DiscountType 2) or red packet money (3). A shop's coupon is kept as
     * its order's coupon_price, the platform's as the first order's platform_price with its title platform_title.
     * Answers the whole amount taken off.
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
                    order.addProperty("coupon_price", less);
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
            if (less > 0) {
                JsonObject claim = store.find("user_coupons", "id", field(plat, "Coupon_Tid"));
                first.add("platform_title", store.find("coupons", "id", claim.get("couponid").getAsString()).get("title"));
                first.addProperty("platform_price", less);
            }
            off += less;
        } else if (plat != null && !orders.isEmpty() && ("2".equals(field(plat, "DiscountType")) || "3".equals(field(plat, "DiscountType")))) {
            off += spend(store, store.find("users", "user_id", userid), orders, "2".equals(field(plat, "DiscountType")));
        }
        return off;
    }

    /** The preview's points rules: points per yuan, and the part of an order points or red packet money may pay. */
    static final int POINTS_PER_YUAN = 100;
    static final double POINTS_ORDER_PER = 0.1;

    /**
     * Takes the user's points (whole yuan, POINTS_PER_YUAN each) or red packet money off the first order, up to
     * POINTS_ORDER_PER of the orders' amount, as the order screen counts it; spends them (points_log, hongbao_log)
     * and keeps the deduction as the first order's platform line. Answers what it takes off.
     */
    private static double spend(StandInStore store, JsonObject user, java.util.Map<Integer, JsonObject> orders, boolean points) {
        double sum = 0;
        for (JsonObject o : orders.values()) {
            sum += o.get("amount").getAsDouble();
        }
        double cap = sum * POINTS_ORDER_PER;
        double less;
        if (points) {
            int yuan = Math.min(user.get("rank_points").getAsInt() / POINTS_PER_YUAN, (int) cap);
            less = yuan;
            if (yuan > 0) {
                user.addProperty("rank_points", user.get("rank_points").getAsInt() - yuan * POINTS_PER_YUAN);
                JsonObject log = new JsonObject();
                log.addProperty("id", store.newId());
                log.add("userid", user.get("user_id"));
                log.addProperty("kind", 2);
                log.addProperty("rank_points", -yuan * POINTS_PER_YUAN);
                log.addProperty("change_desc", "订单抵扣");
                log.addProperty("change_time", time(System.currentTimeMillis()));
                store.table("points_log").add(log);
            }
        } else {
            less = money(Math.min(user.has("hb_money") ? user.get("hb_money").getAsDouble() : 0, cap));
            if (less > 0) {
                logRow(store, user, -less, "订单抵扣");
            }
        }
        if (less > 0) {
            JsonObject first = orders.values().iterator().next();
            first.addProperty("amount", money(first.get("amount").getAsDouble() - less));
            first.addProperty("platform_title", points ? "积分抵扣" : "红包抵扣");
            first.addProperty("platform_price", less);
        }
        return less;
    }

    /** The platform coupon taken off an order (title, discountAmount 0 without one), as its detail's platform line reads it. */
    static JsonObject platformDiscount(JsonObject order) {
        JsonObject discount = new JsonObject();
        discount.addProperty("title", order.has("platform_title") ? order.get("platform_title").getAsString() : "");
        discount.addProperty("discountAmount", order.has("platform_price") ? order.get("platform_price").getAsDouble() : 0.0);
        return discount;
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

    /** A coupon's dates as a coupon row on a page shows them (begintime, endtime): those the shop set, else its days from now. */
    static void validity(JsonObject coupon, JsonObject row) {
        int days = coupon.has("days") ? coupon.get("days").getAsInt() : 30;
        row.addProperty("begintime", coupon.has("begintime") ? coupon.get("begintime").getAsString() : time(System.currentTimeMillis()));
        row.addProperty("endtime", coupon.has("endtime") ? coupon.get("endtime").getAsString() : time(System.currentTimeMillis() + days * 86400000L));
    }

    /** A shop's coupons as its product page and a chat list them, each with how often the user claimed it. */
    private static String shopCoupons(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("shopid").getAsString().equals(r.get("shopid")) || c.get("shopid").getAsInt() == 0) {
                continue;
            }
            list.add(shopCouponRow(store, userid, c));
        }
        return StandInActions.ok(list);
    }

    /** A shop's coupon as a product page reads it: its limit per user (limitnum) and the user's claims of it (use_count). */
    static JsonObject shopCouponRow(StandInStore store, String userid, JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("couponId", c.get("id"));
        o.add("name", c.get("title"));
        o.add("price", c.get("money"));
        o.add("minusprice", c.get("minmoney"));
        o.add("count", c.get("count"));
        o.add("shopid", c.get("shopid"));
        o.addProperty("limitnum", c.has("limitnum") ? c.get("limitnum").getAsInt() : 1);
        o.addProperty("use_count", claimCount(store, userid, c.get("id").getAsInt()));
        validity(c, o);
        return o;
    }

    /** Claims a shop's coupon, once per user, while any are left. */
    private static String claimShopCoupon(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject c = store.find("coupons", "id", r.get("CouponId", "couponid"));
        if (c == null) {
            return null; // an activity's coupon: the thematic activities' area claims it
        }
        if (c.get("shopid").getAsInt() == 0) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券不存在");
        }
        return claim(store, user, c);
    }

    /** The user claims the coupon once, while any are left: a user_coupons row, one fewer left. */
    static String claim(StandInStore store, JsonObject user, JsonObject c) {
        String userid = user.get("user_id").getAsString();
        if (claimCount(store, userid, c.get("id").getAsInt()) > 0) {
            return StandInActions.fail(StandInActions.FAIL, "您已领取过该优惠券");
        }
        if (c.get("count").getAsInt() <= 0) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券已抢光");
        }
        take(store, user, c);
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("msg", "领取成功");
        o.addProperty("errmsg", "领取成功");
        o.add("data", new JsonObject());
        return o.toString();
    }

    /** One fewer of the coupon left, a user_coupons row for the user. */
    static void take(StandInStore store, JsonObject user, JsonObject c) {
        c.addProperty("count", c.get("count").getAsInt() - 1);
        JsonObject claim = new JsonObject();
        claim.addProperty("id", store.newId());
        claim.addProperty("userid", user.get("user_id").getAsInt());
        claim.addProperty("couponid", c.get("id").getAsInt());
        claim.addProperty("used", 0);
        store.table("user_coupons").add(claim);
    }

    // ---- red packets ----

    /** What the daily packet on the me page holds. */
    static final double DAILY_PACKET = 1.88;
    /** What a shared packet must reach before its money can be withdrawn, and what opening it gives. */
    static final double SHARE_TARGET = 20.0;
    static final double SHARE_OPENED = 16.8;

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String today() {
        return time(System.currentTimeMillis()).substring(0, 10);
    }

    private static JsonObject logRow(StandInStore store, JsonObject user, double amount, String desc) {
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.add("userid", user.get("user_id"));
        row.addProperty("amount", money(amount));
        row.addProperty("change_desc", desc);
        row.addProperty("addtime", time(System.currentTimeMillis()));
        store.table("hongbao_log").add(row);
        double balance = user.has("hb_money") ? user.get("hb_money").getAsDouble() : 0;
        user.addProperty("hb_money", money(balance + amount));
        return row;
    }

    /** The user's red packet money received (received) or spent, newest first, with the balance and sum. */
    private static String packetLog(StandInStore store, StandInRequest r, boolean received) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonArray rows = new JsonArray();
        double sum = 0;
        JsonArray log = store.table("hongbao_log");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject row = log.get(i).getAsJsonObject();
            double amount = row.get("amount").getAsDouble();
            if (row.get("userid").getAsString().equals(user.get("user_id").getAsString()) && (amount > 0) == received) {
                JsonObject o = new JsonObject();
                o.add("addtime", row.get("addtime"));
                o.addProperty("amount", String.format(Locale.ROOT, "%.2f", Math.abs(amount)));
                o.add("change_desc", row.get("change_desc"));
                rows.add(o);
                sum += Math.abs(amount);
            }
        }
        int page = Math.max(1, r.getInt(1, "pageIndex", "pageindex"));
        int size = Math.max(1, r.getInt(20, "pageSize", "pagesize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject head = new JsonObject();
        head.addProperty("amount", String.format(Locale.ROOT, "%.2f", sum));
        head.addProperty("hb_money", String.format(Locale.ROOT, "%.2f", user.has("hb_money") ? user.get("hb_money").getAsDouble() : 0));
        head.addProperty("total", String.valueOf(rows.size()));
        JsonObject bean = new JsonObject();
        bean.add("data", head);
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    /** Opens the day's packet into the user's red packet money, once a day; answers its amount. */
    private static String openDailyPacket(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (today().equals(user.has("hongbao_on") ? user.get("hongbao_on").getAsString() : null)) {
            return StandInActions.fail(StandInActions.FAIL, "今天的红包已领取，明天再来");
        }
        user.addProperty("hongbao_on", today());
        logRow(store, user, DAILY_PACKET, "每日红包");
        return StandInActions.ok(new com.google.gson.JsonPrimitive(DAILY_PACKET));
    }

    private static JsonObject sharedPacketOf(StandInStore store, String userid) {
        JsonObject found = null;
        for (JsonElement e : store.table("share_hbs")) {
            JsonObject hb = e.getAsJsonObject();
            found = hb.get("userid").getAsString().equals(userid) ? hb : found;
        }
        return found;
    }

    private static JsonObject packetBean(StandInStore store, JsonObject hb) {
        JsonObject owner = store.find("users", "user_id", hb.get("userid").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", hb.get("id"));
        o.add("amount", hb.get("amount"));
        o.add("cur_amount", hb.get("cur_amount"));
        o.add("endtime", hb.get("endtime"));
        o.add("pay_status", hb.get("pay_status"));
        o.addProperty("nickname", owner == null ? "" : owner.get("nickname").getAsString());
        o.addProperty("headurl", owner == null ? "" : owner.get("head_Url").getAsString());
        o.addProperty("title", "提现到微信零钱");
        if (hb.has("tixian_time")) {
            o.add("tixian_time", hb.get("tixian_time"));
        }
        return o;
    }

    /** The code a friend pastes: the packet's mark and id, base64 between *# and #*. */
    private static String kouling(JsonObject hb) {
        String payload = "redpacketshare_" + hb.get("id").getAsString() + "_hb";
        return "复制这条口令打开App帮我领现金 *#"
                + java.util.Base64.getEncoder().encodeToString(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "#*";
    }

    /** The user's shared packet with the friends' help and everyone's withdrawals; code 2 when he has none yet. */
    private static String sharedPacket(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject hb = sharedPacketOf(store, user.get("user_id").getAsString());
        if (hb == null) {
            return StandInActions.fail(2, "您还没有红包，快去拆一个吧");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("top_title", "邀请好友助力，" + String.format(Locale.ROOT, "%.0f", SHARE_TARGET) + "元现金提到微信");
        bean.addProperty("kouling", kouling(hb));
        bean.add("hb", packetBean(store, hb));
        JsonArray helps = new JsonArray();
        for (JsonElement e : store.table("share_hb_helps")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("hbid").getAsInt() == hb.get("id").getAsInt()) {
                JsonObject helper = store.find("users", "user_id", h.get("userid").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("amount", String.format(Locale.ROOT, "%.2f", h.get("amount").getAsDouble()));
                o.addProperty("nickname", helper == null ? "" : helper.get("nickname").getAsString());
                o.addProperty("headurl", helper == null ? "" : helper.get("head_Url").getAsString());
                o.add("title", h.get("title"));
                helps.add(o);
            }
        }
        bean.add("list", helps);
        JsonArray withdrawals = new JsonArray();
        for (JsonElement e : store.table("share_hbs")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("pay_status").getAsInt() == 1 || other.get("pay_status").getAsInt() == 2) {
                withdrawals.add(packetBean(store, other));
            }
        }
        bean.add("tx_list", withdrawals);
        return StandInActions.ok(bean);
    }

    private static void help(StandInStore store, JsonObject hb, JsonObject user, double amount, String title) {
        JsonObject h = new JsonObject();
        h.add("hbid", hb.get("id"));
        h.add("userid", user.get("user_id"));
        h.addProperty("amount", money(amount));
        h.addProperty("title", title);
        h.addProperty("shorttime", time(System.currentTimeMillis()).substring(5, 16));
        store.table("share_hb_helps").add(h);
        hb.addProperty("cur_amount", money(hb.get("cur_amount").getAsDouble() + amount));
    }

    /** Opens the user's shared packet: it starts with what opening gives, towards the target. */
    private static String openSharedPacket(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (sharedPacketOf(store, user.get("user_id").getAsString()) != null) {
            return StandInActions.fail(StandInActions.FAIL, "您已拆过红包");
        }
        JsonObject hb = new JsonObject();
        hb.addProperty("id", store.newId());
        hb.add("userid", user.get("user_id"));
        hb.addProperty("amount", SHARE_TARGET);
        hb.addProperty("cur_amount", 0.0);
        hb.addProperty("endtime", time(System.currentTimeMillis() + 86400000L));
        hb.addProperty("pay_status", 0);
        store.table("share_hbs").add(hb);
        help(store, hb, user, SHARE_OPENED, "拆红包获得");
        return StandInActions.done("拆红包成功");
    }

    /** Applies to withdraw a packet that reached its target to the user's WeChat (code 2: no WeChat bound). */
    private static String applyWithdraw(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject hb = store.find("share_hbs", "id", r.get("hbid"));
        if (hb == null || !hb.get("userid").getAsString().equals(user.get("user_id").getAsString())) {
            return StandInActions.fail(StandInActions.FAIL, "红包不存在");
        }
        if (hb.get("cur_amount").getAsDouble() < hb.get("amount").getAsDouble()) {
            return StandInActions.fail(StandInActions.FAIL, "还未达到提现金额");
        }
        int status = hb.get("pay_status").getAsInt();
        if (status == 1 || status == 2) {
            return StandInActions.fail(StandInActions.FAIL, "已申请过提现");
        }
        if (!user.has("wx_openid")) {
            return StandInActions.fail(2, "请先绑定微信");
        }
        hb.addProperty("pay_status", 1);
        hb.addProperty("tixian_time", time(System.currentTimeMillis()));
        return StandInActions.done("提现申请已提交");
    }

    /** Who shared a packet (for the dialog a pasted code opens). */
    private static String packetOwner(StandInStore store, StandInRequest r) {
        JsonObject hb = store.find("share_hbs", "id", r.get("hbid"));
        if (hb == null) {
            return StandInActions.fail(StandInActions.FAIL, "红包不存在");
        }
        JsonObject owner = store.find("users", "user_id", hb.get("userid").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("userid", hb.get("userid").getAsString());
        o.addProperty("nickname", owner == null ? "" : owner.get("nickname").getAsString());
        o.addProperty("headurl", owner == null ? "" : owner.get("head_Url").getAsString());
        o.addProperty("title1", "帮我拆红包");
        o.addProperty("title2", "你也能领现金");
        return StandInActions.ok(o);
    }

    /** A friend helps a packet, once: half of what it still lacks (all of it under 1 yuan). */
    private static String helpPacket(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject hb = store.find("share_hbs", "id", r.get("hbid"));
        if (hb == null) {
            return StandInActions.fail(StandInActions.FAIL, "红包不存在");
        }
        for (JsonElement e : store.table("share_hb_helps")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("hbid").getAsInt() == hb.get("id").getAsInt() && h.get("userid").getAsString().equals(user.get("user_id").getAsString())) {
                return StandInActions.fail(StandInActions.FAIL, "您已帮好友助力过了");
            }
        }
        double lacks = money(hb.get("amount").getAsDouble() - hb.get("cur_amount").getAsDouble());
        if (lacks <= 0) {
            return StandInActions.fail(StandInActions.FAIL, "好友的红包已满");
        }
        help(store, hb, user, lacks < 1 ? lacks : money(lacks / 2), "好友助力");
        JsonObject owner = store.find("users", "user_id", hb.get("userid").getAsString());
        JsonObject head = new JsonObject();
        head.addProperty("cur_amount", String.format(Locale.ROOT, "%.2f", hb.get("cur_amount").getAsDouble()));
        head.addProperty("nickname", owner == null ? "" : owner.get("nickname").getAsString());
        head.addProperty("headurl", owner == null ? "" : owner.get("head_Url").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("share_hb_helps")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("hbid").getAsInt() == hb.get("id").getAsInt()) {
                JsonObject helper = store.find("users", "user_id", h.get("userid").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("cur_amount", String.format(Locale.ROOT, "%.2f", h.get("amount").getAsDouble()));
                o.addProperty("nickname", helper == null ? "" : helper.get("nickname").getAsString());
                o.addProperty("headurl", helper == null ? "" : helper.get("head_Url").getAsString());
                o.addProperty("shorttime", h.has("shorttime") ? h.get("shorttime").getAsString() : "");
                list.add(o);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("hb", head);
        bean.add("list", list);
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("msg", "助力成功");
        o.add("data", bean);
        return o.toString();
    }

    // ---- the points mall ----

    /** Points a yuan of a product's price costs in the points mall (the product page's "integral"). */
    static final int POINTS_RATE = 10;

    private static int pointsOf(double price) {
        return (int) Math.round(price * POINTS_RATE);
    }

    /**
     * One page of the points mall: its products of a category (pid, 0 all) whose points cost lies in
     * min..max and whose name holds the keyword, ordered by sales (ordersid 1), newest (2) or points (3)
     * as orders says; with the user's points.
     */
    private static String pointsMall(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        int pid = r.getInt(0, "pid");
        int min = r.getInt(0, "min");
        int max = r.getInt(0, "max");
        String keyword = r.get("keyword");
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonElement e : store.table("points_products")) {
            JsonObject p = store.find("products", "id", e.getAsJsonObject().get("productid").getAsString());
            if (p == null || !StandInSellerActions.onSale(p)) {
                continue;
            }
            JsonObject category = store.find("categories", "colId", p.get("cid").getAsString());
            int points = pointsOf(p.get("memberprice").getAsDouble());
            if ((pid != 0 && p.get("cid").getAsInt() != pid && (category == null || category.get("parent").getAsInt() != pid))
                    || points < min || (max > 0 && points > max)
                    || (keyword != null && !p.get("productname").getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            hits.add(p);
        }
        int sort = r.getInt(1, "ordersid");
        java.util.Comparator<JsonObject> by = sort == 3 ? java.util.Comparator.comparingDouble(p -> p.get("memberprice").getAsDouble())
                : sort == 2 ? java.util.Comparator.comparingInt(p -> p.get("id").getAsInt())
                : java.util.Comparator.comparingInt(p -> p.get("buycount").getAsInt());
        hits.sort("asc".equals(r.get("orders")) ? by : by.reversed());
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(10, "pagesize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            JsonObject p = hits.get(i);
            JsonObject o = new JsonObject();
            o.add("productid", p.get("id"));
            o.add("productname", p.get("productname"));
            o.add("memberprice", p.get("memberprice"));
            o.add("marketprice", p.get("marketprice"));
            o.add("picurl", p.get("picurl"));
            o.add("buycount", p.get("buycount"));
            o.add("shopId", p.get("shopid"));
            o.add("storage", p.get("stock"));
            o.addProperty("points", String.valueOf(pointsOf(p.get("memberprice").getAsDouble())));
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("rank_points", user.get("rank_points"));
        bean.addProperty("curnum", page);
        bean.addProperty("pages", (hits.size() + size - 1) / size);
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    /**
     * Exchanges the user's points for one of a mall product's SKU: his points go down by its cost, an
     * order is made. Refusals answer code 1, which the confirmation screen shows as it shows every
     * answer's message.
     */
    private static String exchange(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject p = store.find("products", "id", r.get("prdid"));
        if (p == null || store.find("points_products", "productid", p.get("id").getAsString()) == null) {
            return StandInActions.fail(1, "该商品不能兑换");
        }
        JsonObject spec = null;
        for (JsonElement s : p.getAsJsonArray("specs")) {
            JsonObject sku = s.getAsJsonObject();
            if (spec == null && (r.get("good_id") == null || sku.get("goods_id").getAsString().equals(r.get("good_id")))) {
                spec = sku;
            }
        }
        JsonObject address = store.find("addresses", "id", r.get("address_id"));
        if (address == null || !address.get("userid").getAsString().equals(user.get("user_id").getAsString())) {
            return StandInActions.fail(1, "请填写收货地址");
        }
        if (spec == null || spec.get("stock").getAsInt() < 1) {
            return StandInActions.fail(1, "库存不足");
        }
        int cost = pointsOf(spec.get("price").getAsDouble());
        int points = user.get("rank_points").getAsInt();
        if (points < cost) {
            return StandInActions.fail(1, "积分不足，兑换需要" + cost + "积分");
        }
        user.addProperty("rank_points", points - cost);
        spec.addProperty("stock", spec.get("stock").getAsInt() - 1);
        int id = store.newId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("ordersn", "SN" + id);
        order.add("userid", user.get("user_id"));
        order.add("shopid", p.get("shopid"));
        order.add("productid", p.get("id"));
        order.addProperty("num", 1);
        order.addProperty("amount", 0.0);
        order.addProperty("points", cost);
        order.addProperty("status", 1);
        order.addProperty("addtime", time(System.currentTimeMillis()));
        // paid with points as it is placed
        order.add("paytime", order.get("addtime"));
        order.add("address_id", address.get("id"));
        StandInShoppingActions.keepNotes(java.util.Collections.singletonMap(p.get("shopid").getAsInt(), order), r.get("remark"));
        store.table("orders").add(order);
        JsonObject log = new JsonObject();
        log.addProperty("id", store.newId());
        log.add("userid", user.get("user_id"));
        log.addProperty("kind", 2);
        log.addProperty("rank_points", -cost);
        log.addProperty("change_desc", "积分兑换");
        log.addProperty("change_time", time(System.currentTimeMillis()));
        store.table("points_log").add(log);
        JsonObject data = new JsonObject();
        data.addProperty("orderSn", "SN" + id);
        data.addProperty("orderAmount", 0.0);
        data.addProperty("orderid", id);
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("msg", "兑换成功");
        o.add("data", data);
        return o.toString();
    }

    // ---- the month card ----

    private static JsonObject monthCard(StandInStore store) {
        return store.table("month_card").get(0).getAsJsonObject();
    }

    private static boolean holdsMonthCard(JsonObject user) {
        return user.has("month_card_until") && user.get("month_card_until").getAsString().compareTo(today()) >= 0;
    }

    /** The month card's price and what it gives (no-threshold coupons, other coupons), who holds one, what the user saved with it. */
    private static String monthCardPage(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject card = monthCard(store);
        JsonObject bean = new JsonObject();
        bean.add("month_Money", card.get("money"));
        JsonArray free = new JsonArray();
        double freeAmount = 0;
        for (int i = 0; i < card.get("wumenkan_count").getAsInt(); i++) {
            JsonObject c = new JsonObject();
            c.add("amount", card.get("wumenkan_amount"));
            c.addProperty("unit", "元");
            free.add(c);
            freeAmount += card.get("wumenkan_amount").getAsDouble();
        }
        bean.add("wumenkan", free);
        bean.addProperty("wumenkan_amount", freeAmount);
        double all = 0;
        for (JsonElement e : card.getAsJsonArray("quan")) {
            all += e.getAsJsonObject().get("amount").getAsDouble();
        }
        bean.add("quan_list", card.getAsJsonArray("quan").deepCopy());
        bean.addProperty("all_amount", all);
        bean.addProperty("jiesheng_amount", holdsMonthCard(user) && user.has("month_card_saved") ? user.get("month_card_saved").getAsDouble() : 0);
        bean.addProperty("lastmonthordercount", "0");
        JsonArray holders = new JsonArray();
        for (JsonElement e : store.table("users")) {
            if (holdsMonthCard(e.getAsJsonObject())) {
                holders.add(e.getAsJsonObject().get("nickname").getAsString() + " 开通了省钱月卡");
            }
        }
        bean.add("yueka_list", holders);
        return StandInActions.ok(bean);
    }

    /** What a user can pay the platform for: the month card (type 3), with the day his runs to. */
    private static String serviceTypes(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", 3);
        o.addProperty("title", "省钱月卡");
        o.addProperty("price", monthCard(store).get("money").getAsString());
        o.addProperty("enddate", user.has("month_card_until") ? user.get("month_card_until").getAsString() : "");
        o.addProperty("check", false);
        JsonArray list = new JsonArray();
        list.add(o);
        return StandInActions.ok(list);
    }

    /**
     * An unpaid order for a platform service (type 3: the month card) and the order string the
     * Alipay SDK signs for it (paytype 2). The card is only granted when the payment platform reports
     * the order paid, which the stand-in never does.
     */
    private static String serviceOrder(StandInStore store, StandInRequest r) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        int id = store.newId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("ordersn", "SV" + id);
        order.add("userid", user.get("user_id"));
        order.addProperty("type", 3);
        order.add("amount", monthCard(store).get("money"));
        order.addProperty("paytype", r.get("paytype"));
        order.addProperty("status", 0);
        store.table("service_orders").add(order);
        String info = "app_id=stand-in&biz_content={\"out_trade_no\":\"SV" + id + "\",\"total_amount\":\""
                + String.format(Locale.ROOT, "%.2f", monthCard(store).get("money").getAsDouble()) + "\"}&method=alipay.trade.app.pay";
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("msg", "ok");
        o.addProperty("data", info);
        return o.toString();
    }
}
