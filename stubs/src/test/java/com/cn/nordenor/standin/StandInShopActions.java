// Stand-in for the shop's backend: the seller's shop (opening, settings, money, promotion, articles, sign-ups, shop coupons) area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class StandInShopActions {
    /** Service order types as RechargeRecordActivity names them: 1 yearly fee, 2 V店, 3 deposit. */
    private static final String[] SERVICE = {"", "年费", "V店", "保证金"};

    private StandInShopActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.trim().toLowerCase()) {
            case "getpaylist":
                return payTypes(store, r);
            case "vippayshow":
                return StandInActions.ok(store.table("vip_offer").get(0));
            case "submitpay":
                return servicePay(store, r, r.getInt(0, "type"), null);
            case "vippay":
                return servicePay(store, r, 2, null);
            case "bzjpay":
                return servicePay(store, r, 3, r.get("amount"));
            case "serviceorderpay":
                return payServiceOrder(store, store.find("service_orders", "ordersn", r.get("ordersn")), r.get("paytype"));
            case "getrechargelist":
                return rechargeList(store, r);
            case "activestore":
                return applyForShop(store, r);
            case "getnewregion":
                return list(store.table("bank_regions"));
            case "newgetshopzizhi":
                return approval(store, r);
            case "newupdateshopzihi":
                return submitApproval(store, r);
            case "getauthentication":
                return StandInActions.ok(store.find("u_approvals", "UserId", r.get("userid")));
            case "addauthentication":
                return submitUApproval(store, r);
            case "getchatshopinfo":
                return shopInfo(store, r);
            case "storesetting":
                return saveShopInfo(store, r);
            case "userorderstj":
                return orderTotals(store, r);
            case "storeordersamount":
                return financeList(store, r);
            case "getusermoney":
                return userMoney(store, r);
            case "checksetpaypwd":
                return store.find("pay_passwords", "userid", r.get("userid")) != null
                        ? StandInActions.fail(StandInActions.OK, "ok") : StandInActions.fail(2, "请先设置支付密码");
            case "checkpaypwd":
                return checkPayPassword(store, r);
            case "userwithdraw1":
                return withdraw(store, r);
            case "getusercommissionraply":
                return withdrawals(store, r);
            case "getraplydetail":
                return withdrawal(store, r);
            case "addblacklist":
                return block(store, r);
            case "getblackuserlist":
                return blockedUsers(store, r);
            case "removeblacklist":
                return unblock(store, r);
            case "sendprolink":
                return sendToFans(store, r);
            case "getnewsad":
                return headlineSlots(store);
            case "addnewsadorders":
                return orderHeadline(store, r);
            case "getnewsadorders":
                return headlineOrders(store, r);
            case "delnewsadorders":
                return cancelHeadline(store, r);
            case "getpicadlist":
                return adPositions(store, 2);
            case "getadproducts":
                return categoryTopPlaces(store, r);
            case "getkeywordadlist":
                return adPositions(store, 3);
            case "getadorderlist":
                return adOrders(store, r, r.getInt(1, "AdTypeId"));
            case "getadpicorderlist":
                return adOrders(store, r, 2);
            case "getadkeywordorderlist":
                return adOrders(store, r, 3);
            case "addkeywordorders":
                return orderKeywordAd(store, r);
            case "addpicorders":
                return orderPictureAd(store, r);
            case "updatepicorders":
                return changePictureAd(store, r);
            case "deladorder":
            case "deladpicorder":
            case "deladkeywordorder":
                return cancelAd(store, r);
            case "getnewscol":
                return articleColumns(store);
            case "getmyarticlelist":
                return articles(store, r);
            case "editnews":
                return saveArticle(store, r);
            case "getteatop":
                return shopHeadlines(store, r);
            case "getactivitylist":
                return flashActivities(store, r);
            case "getztbmproducts":
                return topicProducts(store, r, false, r.get("type"));
            case "getztenrolmentproducts":
                return topicProducts(store, r, true, r.get("type"));
            case "ztenrolmentproduct":
                return enrol(store, r, r.get("type"));
            case "getpointsproducts":
                return topicProducts(store, r, false, "points");
            case "getjifenenrolmentproducts":
                return topicProducts(store, r, true, "points");
            case "jfenrolmentproduct":
                return enrol(store, r, "points");
            case "getbkproducts":
                return topicProducts(store, r, false, "hot");
            case "getbkenrolmentproducts":
                return topicProducts(store, r, true, "hot");
            case "bkenrolmentproduct":
                return enrol(store, r, "hot");
            case "getyanxuanproducts":
                return topicProducts(store, r, false, "strict");
            case "getyanxuanenrolmentproducts":
                return topicProducts(store, r, true, "strict");
            case "yxenrolmentproduct":
                return enrol(store, r, "strict");
            case "delztproduct":
            case "delpointsproduct":
            case "delbkproduct":
            case "delyanxuanproduct":
                return deleteRow(store, "topic_enrolments", "ID", r.get("id"), "已取消报名");
            case "getenrolmentproducts": // a flash sale's (no platid, no platform activity) is the promotions area's
                return r.get("platid") == null ? null : signUps(store, r, false);
            case "getactivitytproducts":
                return store.find("signup_activities", "activityid", r.get("activityId")) == null ? null : signUps(store, r, true);
            case "signupproduct":
                return signUp(store, r);
            case "delenrolmentproduct":
                return store.find("activity_products", "id", r.get("id")) == null ? null : leaveActivity(store, r);
            case "getshopcoupons":
                return shopCoupons(store, r);
            case "addcoupon":
                return addCoupon(store, r);
            case "updateshopcoupon":
                return topUpCoupon(store, r);
            case "deletecoupon":
                return deleteCoupon(store, r);
            case "getshopbanner":
                return banners(store, r);
            case "updateshopbanner":
                return saveBanner(store, r);
            case "delshopbanner":
                return deleteRow(store, "shop_banners", "ID", r.get("id"), "删除成功");
            case "updateshopbannerorders":
                return orderBanners(store, r);
            default:
                return null;
        }
    }

    private static JsonObject shopOf(StandInStore store, StandInRequest r) {
        String shopId = r.get("shopid");
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (shopId == null && user != null && user.has("shop_id")) {
            shopId = user.get("shop_id").getAsString();
        }
        return store.find("shops", "shopId", shopId);
    }

    /** Removes the row whose key holds the value; answers the message, or "不存在" when there is none. */
    private static String deleteRow(StandInStore store, String table, String key, String value, String msg) {
        JsonObject row = store.find(table, key, value);
        if (row == null) {
            return StandInActions.fail(2, "不存在");
        }
        store.table(table).remove(row);
        return StandInActions.fail(StandInActions.OK, msg);
    }

    private static String list(JsonArray rows) {
        return StandInActions.ok(rows);
    }

    // ---- fees, V店 and deposit: orders that billing leaves unpaid ----

    private static String payTypes(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        JsonObject term = shop == null ? null : store.find("shop_terms", "shopid", shop.get("shopId").getAsString());
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("pay_types")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("enddate", term == null ? "" : term.get("enddate").getAsString());
            rows.add(t);
        }
        return list(rows);
    }

    private static String servicePay(StandInStore store, StandInRequest r, int type, String amount) {
        if (store.find("users", "user_id", r.get("userid")) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (amount == null) {
            JsonObject offer = type == 2 ? store.table("vip_offer").get(0).getAsJsonObject()
                    : store.find("pay_types", "type", String.valueOf(type));
            if (offer == null) {
                return StandInActions.fail(2, "没有该服务");
            }
            amount = offer.has("money") ? offer.get("money").getAsString() : offer.get("price").getAsString();
        }
        JsonObject order = new JsonObject();
        int id = store.newId();
        order.addProperty("id", id);
        order.addProperty("ordersn", "SV" + id);
        order.addProperty("userid", r.getInt(0, "userid"));
        order.addProperty("type", type);
        order.addProperty("amount", Double.parseDouble(amount));
        order.addProperty("status", 0);
        store.table("service_orders").add(order);
        return payServiceOrder(store, order, r.get("paytype"));
    }

    /** An unpaid pay order for an ad, which getalipay then finds by its ordersn. */
    static JsonObject adPayOrder(StandInStore store, String userid, int type, double amount) {
        JsonObject order = new JsonObject();
        int id = store.newId();
        order.addProperty("id", id);
        order.addProperty("ordersn", "AD" + id);
        order.addProperty("userid", Integer.parseInt(userid));
        order.addProperty("type", type);
        order.addProperty("amount", amount);
        order.addProperty("status", 0);
        store.table("service_orders").add(order);
        return order;
    }

    /** The order string the Alipay stand-in is handed (it answers unpaid, so the order stays so). */
    private static String payServiceOrder(StandInStore store, JsonObject order, String payType) {
        if (order == null) {
            return StandInActions.fail(2, "订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            return StandInActions.fail(2, "订单已支付");
        }
        if (!"2".equals(payType)) {
            return StandInActions.fail(2, "该支付方式暂不可用");
        }
        order.addProperty("paytype", 2);
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("msg", "ok");
        o.addProperty("errmsg", "ok");
        // Alipay's app payment expects a signed order string that also carries parameters such as
        // charset, sign_type, timestamp, version and sign. This one holds only app_id, biz_content
        // and method, so Alipay's SDK would not accept it.
        o.addProperty("data", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + order.get("ordersn").getAsString()
                + "\",\"total_amount\":\"" + String.format(Locale.ROOT, "%.2f", order.get("amount").getAsDouble())
                + "\"}&method=alipay.trade.app.pay");
        return o.toString();
    }

    private static String rechargeList(StandInStore store, StandInRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("service_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userid").getAsString().equals(r.get("userid")) && o.get("type").getAsString().equals(r.get("type"))
                    && o.get("status").getAsInt() == 1) {
                JsonObject row = new JsonObject();
                row.add("addtime", o.get("paytime"));
                row.addProperty("money_paied", String.format(Locale.ROOT, "%.2f", o.get("amount").getAsDouble()));
                row.addProperty("pay_name", "支付宝");
                row.addProperty("title", SERVICE[o.get("type").getAsInt()]);
                rows.add(row);
            }
        }
        return list(rows);
    }

    // ---- opening a shop: the application waits for its yearly fee ----

    /** The phone's code (bank_sms) is checked, the yearly fee becomes an unpaid service order and the application keeps its ordersn. */
    private static String applyForShop(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (user.has("shop_id")) {
            return StandInActions.fail(2, "您已开通店铺");
        }
        if (!StandInAccountActions.useCode(store, r.get("mobile"), r.get("code"))) {
            return StandInActions.fail(2, "验证码错误");
        }
        double fee = store.table("service_fee").get(0).getAsJsonObject().get("amount").getAsDouble();
        if (fee == 0) { // no yearly fee: the shop opens at once
            return openShop(store, user, r);
        }
        JsonObject order = new JsonObject();
        int id = store.newId();
        order.addProperty("id", id);
        order.addProperty("ordersn", "SV" + id);
        order.add("userid", user.get("user_id"));
        order.addProperty("type", 1);
        order.addProperty("amount", fee);
        order.addProperty("status", 0);
        store.table("service_orders").add(order);
        JsonObject application = new JsonObject();
        application.add("userid", user.get("user_id"));
        for (String key : new String[]{"name", "province_id", "city_id", "district_id", "address", "logo", "mobile"}) {
            application.addProperty(key, r.get(key));
        }
        application.add("ordersn", order.get("ordersn"));
        application.addProperty("status", 0);
        store.table("shop_applications").add(application);
        JsonObject data = new JsonObject();
        data.addProperty("orderAmount", String.format(Locale.ROOT, "%.2f", fee));
        data.add("ordersn", order.get("ordersn"));
        return StandInActions.ok(data);
    }

    private static String openShop(StandInStore store, JsonObject user, StandInRequest r) {
        int id = store.newId();
        JsonObject shop = new JsonObject();
        shop.addProperty("shopId", id);
        shop.addProperty("shopNo", "S" + id);
        shop.addProperty("shopName", r.get("name"));
        shop.add("userid", user.get("user_id"));
        shop.addProperty("logo", r.get("logo"));
        // the region its lists and pages show, as the seeded shops': the application's province
        JsonObject province = store.region(r.get("province_id"));
        shop.addProperty("region", province == null ? "" : province.get("name").getAsString());
        shop.addProperty("fans", 0);
        // a new shop's discount for 限时抢购: none, activity prices up to its own
        shop.addProperty("zhekou", 10.0);
        shop.addProperty("createDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        store.table("shops").add(shop);
        user.addProperty("shop_id", id);
        // the application's region, address and phone, as the shop's settings keep them
        JsonObject profile = new JsonObject();
        profile.addProperty("shopid", id);
        for (String key : new String[]{"province_id", "city_id", "district_id", "address"}) {
            profile.addProperty(key, r.fields.containsKey(key) ? r.fields.get(key) : "");
        }
        profile.addProperty("tel", r.fields.containsKey("mobile") ? r.fields.get("mobile") : "");
        store.table("shop_profiles").add(profile);
        JsonObject data = new JsonObject();
        data.addProperty("ShopId", id);
        data.add("ShopNo", shop.get("shopNo"));
        data.add("ShopName", shop.get("shopName"));
        data.addProperty("Mobile", r.get("mobile"));
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("msg", "店铺已开通");
        o.add("data", data);
        return o.toString();
    }

    // ---- identity / shop approval ----

    private static String approval(StandInStore store, StandInRequest r) {
        JsonObject row = store.find("shop_zizhi", "userid", r.get("userid"));
        JsonObject data = new JsonObject();
        if (row != null) {
            data.add("zizhi", row.get("zizhi"));
            data.add("bank", row.get("bank"));
        }
        return StandInActions.ok(data);
    }

    private static String submitApproval(StandInStore store, StandInRequest r) {
        if (store.find("users", "user_id", r.get("userid")) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject bankInfo = store.find("banks", "ID", r.get("bankId"));
        if (bankInfo == null || r.get("cardno", "areacode") == null || r.get("IdCardPic1") == null || r.get("IdCardPic2") == null) {
            return StandInActions.fail(2, "资料不完整");
        }
        JsonObject row = store.find("shop_zizhi", "userid", r.get("userid"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userid", r.getInt(0, "userid"));
            store.table("shop_zizhi").add(row);
        }
        JsonObject zizhi = new JsonObject();
        String[][] fields = {{"realName", "realname"}, {"idCard", "idcard"}, {"idCardPic1", "IdCardPic1"},
                {"idCardPic2", "IdCardPic2"}, {"shouchiIdCard", "ShouchiIdCard"}, {"companyName", "CompanyName"},
                {"daimazheng", "Daimazheng"}, {"yingyezhizhao", "yingyezhizhao"}, {"zizhi1", "Zizhi1"},
                {"startTime", "StartTime"}, {"endTime", "EndTime"}};
        for (String[] f : fields) {
            zizhi.addProperty(f[0], r.get(f[1]));
        }
        zizhi.addProperty("status", 0);
        zizhi.addProperty("remark", "");
        row.add("zizhi", zizhi);
        JsonObject bank = new JsonObject();
        bank.addProperty("bankId", bankInfo.get("ID").getAsInt());
        bank.addProperty("name", bankInfo.get("BankName").getAsString());
        bank.addProperty("cardno", r.get("cardno"));
        bank.addProperty("address", r.get("address"));
        bank.addProperty("areacode", r.get("areacode"));
        bank.addProperty("mybankid", r.getInt(0, "mybankid") > 0 ? r.getInt(0, "mybankid") : store.newId());
        row.add("bank", bank);
        return StandInActions.fail(StandInActions.OK, "提交成功，请等待审核");
    }

    /** The selected-shop approval: type 0 tea garden, 1 enterprise, 2 brand, with the pictures' keys as JSON. */
    private static String submitUApproval(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        JsonObject pics;
        try {
            pics = new com.google.gson.JsonParser().parse(r.get("PicurlJson")).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInActions.fail(2, "请上传图片");
        }
        if (user == null || r.get("AuthenticationType") == null || pics.size() == 0) {
            return StandInActions.fail(2, "资料不完整");
        }
        JsonObject row = store.find("u_approvals", "UserId", r.get("userid"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("ID", store.newId());
            row.add("UserId", user.get("user_id"));
            store.table("u_approvals").add(row);
        }
        row.addProperty("AuthenticationType", r.getInt(0, "AuthenticationType"));
        row.addProperty("PicurlJson", r.get("PicurlJson"));
        row.add("allpic", pics);
        row.addProperty("EnterpriseName", r.get("EnterpriseName"));
        row.addProperty("BrandName", r.get("BrandName"));
        row.addProperty("ShopId", r.getInt(0, "ShopId"));
        row.addProperty("Area", r.getInt(0, "reagion_id"));
        row.addProperty("Status", 0);
        row.addProperty("Memo", "");
        return StandInActions.fail(StandInActions.OK, "提交成功，请等待审核");
    }

    // ---- shop settings ----

    private static String shopInfo(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(2, "店铺不存在");
        }
        JsonObject profile = store.find("shop_profiles", "shopid", shop.get("shopId").getAsString());
        JsonObject s = new JsonObject();
        s.add("ShopId", shop.get("shopId"));
        s.add("ShopNo", shop.get("shopNo"));
        s.add("ShopName", shop.get("shopName"));
        s.add("picurl", shop.get("logo"));
        s.add("UserId", shop.get("userid"));
        String[][] fields = {{"ShopDescript", "des"}, {"Tel", "tel"}, {"Contacter", "contacter"}, {"Address", "address"},
                {"ZoneId", "district_id"}, {"LicensePic", "haibao"}, {"Pic_List", "haibao"}, {"Lat", "lat"}, {"Lng", "lng"}};
        for (String[] f : fields) {
            if (profile != null && profile.has(f[1]) && !profile.get(f[1]).getAsString().isEmpty()) {
                s.add(f[0], profile.get(f[1]));
            }
        }
        if (!s.has("ShopDescript")) {
            s.addProperty("ShopDescript", "");
        }
        s.addProperty("ManageType", shop.has("managetype") ? shop.get("managetype").getAsString() : "");
        JsonObject data = new JsonObject();
        data.add("shop", s);
        JsonObject zizhi = store.find("shop_zizhi", "userid", shop.get("userid").getAsString());
        data.addProperty("status", zizhi == null ? 1 : zizhi.getAsJsonObject("zizhi").get("status").getAsInt());
        data.add("region", shop.get("region"));
        // the approval's status as the seller's settings label it
        String[] labels = {"未认证", "审核中", "已认证", "未通过"};
        int status = data.get("status").getAsInt();
        data.addProperty("renzheng", status >= -1 && status <= 2 ? labels[status + 1] : "未认证");
        return StandInActions.ok(data);
    }

    private static String saveShopInfo(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null || !shop.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(2, "店铺不存在");
        }
        if (r.get("name") == null) {
            return StandInActions.fail(2, "请输入店铺名称");
        }
        JsonObject profile = store.find("shop_profiles", "shopid", shop.get("shopId").getAsString());
        if (profile == null) {
            profile = new JsonObject();
            profile.add("shopid", shop.get("shopId"));
            store.table("shop_profiles").add(profile);
        }
        for (String key : new String[]{"province_id", "city_id", "district_id", "address", "haibao", "zhaopai", "tel", "des", "lat", "lng", "contacter"}) {
            profile.addProperty(key, r.fields.containsKey(key) ? r.fields.get(key) : "");
        }
        shop.addProperty("shopName", r.get("name"));
        if (r.get("logo") != null) {
            shop.addProperty("logo", r.get("logo"));
        }
        return StandInActions.fail(StandInActions.OK, "保存成功");
    }

    // ---- the shop's home banners ----

    private static String banners(StandInStore store, StandInRequest r) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : store.table("shop_banners")) {
            if (e.getAsJsonObject().get("ShopId").getAsString().equals(r.get("shopid"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(java.util.Comparator.comparingInt(o -> o.get("Orders").getAsInt()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return list(out);
    }

    private static String saveBanner(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        if (!req.has("APPpicurl") || !req.has("Appurl") || store.find("products", "id", req.get("Appurl").getAsString()) == null) {
            return StandInActions.fail(2, "请选择商品和图片");
        }
        JsonObject banner = store.find("shop_banners", "ID", req.get("ID").getAsString());
        if (banner == null) {
            banner = new JsonObject();
            banner.addProperty("ID", store.newId());
            banner.addProperty("Orders", store.table("shop_banners").size() + 1);
            banner.addProperty("CreateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            store.table("shop_banners").add(banner);
        }
        for (String key : new String[]{"Title", "ShopId", "ADUrl", "APPpicurl", "Appurl", "PicBig", "Color"}) {
            if (req.has(key)) {
                banner.add(key, req.get(key));
            }
        }
        JsonObject product = store.find("products", "id", req.get("Appurl").getAsString());
        banner.add("Title", product.get("productname"));
        return StandInActions.fail(StandInActions.OK, "保存成功");
    }

    private static String orderBanners(StandInStore store, StandInRequest r) {
        JsonArray ids = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject banner = store.find("shop_banners", "ID", ids.get(i).getAsJsonObject().get("ID").getAsString());
            if (banner != null) {
                banner.addProperty("Orders", i + 1);
            }
        }
        return StandInActions.fail(StandInActions.OK, "排序成功");
    }

    // ---- money: order totals, balance, bank cards and withdrawals ----

    private static double commission(StandInStore store, String shopId) {
        JsonObject term = store.find("shop_terms", "shopid", shopId);
        return term == null ? 0 : term.get("commission").getAsDouble();
    }

    /** The shop's paid orders (status 1 to 4, refunded ones left out); settled once completed (status 3; after-sale, 4, is not). */
    private static java.util.List<JsonObject> paidOrders(StandInStore store, String shopId, String since) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopid").getAsString().equals(shopId) && o.get("status").getAsInt() >= 1 && o.get("status").getAsInt() != 5
                    && (since == null || o.has("paytime") && o.get("paytime").getAsString().compareTo(since) >= 0)) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static String orderTotals(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        JsonObject owner = shop == null ? null : store.find("users", "user_id", shop.get("userid").getAsString());
        if (owner == null || !owner.get("user_id").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(2, "店铺不存在");
        }
        String shopId = shop.get("shopId").getAsString();
        double all = 0;
        double wait = 0;
        for (JsonObject o : paidOrders(store, shopId, null)) {
            all += o.get("amount").getAsDouble();
            wait += o.get("status").getAsInt() != 3 ? o.get("amount").getAsDouble() : 0;
        }
        double today = 0;
        for (JsonObject o : paidOrders(store, shopId, java.time.LocalDate.now().toString())) {
            today += o.get("amount").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_amount", all);
        data.addProperty("wait_jiesuan", wait);
        data.addProperty("today_amount", today);
        data.addProperty("useamount", owner.get("money").getAsDouble());
        data.addProperty("CommissionRate", commission(store, shopId));
        return StandInActions.ok(data);
    }

    /** Type 1 all, 2 a day, 3 a week, 4 a month of the shop's paid orders, 5 those not yet settled (not finished), newest first. */
    private static String financeList(StandInStore store, StandInRequest r) {
        int type = r.getInt(1, "type");
        String since = type == 1 || type == 5 ? null : java.time.LocalDate.now().minusDays(type == 2 ? 0 : type == 3 ? 6 : 29).toString();
        String shopId = r.get("shopid");
        double rate = commission(store, shopId);
        java.util.List<JsonObject> rows = paidOrders(store, shopId, since);
        rows.removeIf(o -> type == 5 && o.get("status").getAsInt() == 3);
        java.util.Collections.reverse(rows);
        int size = Math.max(1, r.getInt(10, "pagesize"));
        int from = (Math.max(1, r.getInt(1, "page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject o = rows.get(i);
            JsonObject row = new JsonObject();
            row.add("orderid", o.get("id"));
            row.add("ordersn", o.get("ordersn"));
            row.add("order_amount", o.get("amount"));
            row.addProperty("realAmount", String.format(Locale.ROOT, "%.2f", o.get("amount").getAsDouble() * (1 - rate)));
            row.addProperty("shipping_fee", o.has("shipping_fee") ? o.get("shipping_fee").getAsDouble() : 0);
            row.addProperty("shouxufei", Math.round(o.get("amount").getAsDouble() * rate * 100) / 100.0);
            row.addProperty("trade_status", o.get("status").getAsInt() == 3 ? 2 : 1);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StandInActions.ok(data);
    }

    private static double withdrawn(StandInStore store, String userid, boolean done) {
        double sum = 0;
        for (JsonElement e : store.table("withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            int status = w.get("Status").getAsInt();
            if (w.get("UserId").getAsString().equals(userid) && (done ? status == 3 : status < 2)) {
                sum += w.get("Amount").getAsDouble();
            }
        }
        return sum;
    }

    private static String userMoney(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject data = store.table("withdraw_rule").get(0).getAsJsonObject().deepCopy();
        data.add("useamount", user.get("money"));
        data.addProperty("ytxamount", withdrawn(store, r.get("userid"), true));
        data.addProperty("txzamount", withdrawn(store, r.get("userid"), false));
        return StandInActions.ok(data);
    }

    private static String checkPayPassword(StandInStore store, StandInRequest r) {
        JsonObject pwd = store.find("pay_passwords", "userid", r.get("userid"));
        return pwd != null && pwd.get("pwd").getAsString().equals(r.get("pwd"))
                ? StandInActions.fail(StandInActions.OK, "ok") : StandInActions.fail(2, "支付密码错误");
    }

    private static String withdraw(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        JsonObject card = store.find("bank_cards", "ID", r.get("id"));
        if (user == null || card == null || !card.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(2, "请选择银行卡");
        }
        double amount = Double.parseDouble(r.get("amount"));
        double balance = user.get("money").getAsDouble();
        if (amount <= 0) {
            return StandInActions.fail(2, "请输入提现金额");
        }
        if (amount > balance) {
            return StandInActions.fail(2, "提现金额超过可提现余额");
        }
        JsonObject rule = store.table("withdraw_rule").get(0).getAsJsonObject();
        double fee = Math.min(rule.get("maxcost").getAsDouble(),
                Math.max(rule.get("mincost").getAsDouble(), amount * rule.get("percent").getAsDouble() / 100));
        double arrives = balance - amount >= fee ? amount : amount - fee;
        user.addProperty("money", Math.round((balance - arrives - fee) * 100) / 100.0);
        JsonObject w = new JsonObject();
        w.addProperty("ID", store.newId());
        w.add("UserId", user.get("user_id"));
        w.addProperty("Amount", arrives);
        w.addProperty("CostAmount", Math.round(fee * 100) / 100.0);
        w.add("BankId", card.get("ID"));
        w.add("BankName", store.find("banks", "ID", card.get("bankid").getAsString()).get("BankName"));
        w.add("AccountName", card.get("AccountName"));
        w.add("AccountNumber", card.get("AccountNumber"));
        w.addProperty("Status", 0);
        w.addProperty("CreateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        store.table("withdrawals").add(w);
        return StandInActions.fail(StandInActions.OK, "提现申请已提交");
    }

    /** status 0: those in progress (0, 1), 1: those paid out (3); a page (pageIndex, pageSize) at a time. */
    private static String withdrawals(StandInStore store, StandInRequest r) {
        boolean done = r.getInt(1, "status") == 1;
        int size = Math.max(1, r.getInt(20, "pageSize"));
        int from = (Math.max(1, r.getInt(1, "pageIndex")) - 1) * size;
        int i = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            int status = w.get("Status").getAsInt();
            if (w.get("UserId").getAsString().equals(r.get("userid")) && (done ? status == 3 : status < 2) && i++ >= from && list.size() < size) {
                JsonObject row = new JsonObject();
                row.add("id", w.get("ID"));
                row.addProperty("title", "提现到" + w.get("BankName").getAsString());
                row.add("allamount", w.get("Amount"));
                row.addProperty("date", w.get("CreateTime").getAsString().substring(0, 7));
                row.add("timeInt", w.get("CreateTime"));
                row.addProperty("state", status);
                row.addProperty("status", status == 3 ? "已到账" : "处理中");
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StandInActions.ok(data);
    }

    private static String withdrawal(StandInStore store, StandInRequest r) {
        JsonObject w = store.find("withdrawals", "ID", r.get("id"));
        if (w == null || !w.get("UserId").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(2, "记录不存在");
        }
        return StandInActions.ok(w);
    }

    // ---- customers: the blacklist and messages to the shop's fans ----

    private static JsonObject blocked(StandInStore store, String userid, String friendid) {
        for (JsonElement e : store.table("blacklist")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("userid").getAsString().equals(userid) && b.get("friendid").getAsString().equals(friendid)) {
                return b;
            }
        }
        return null;
    }

    private static String block(StandInStore store, StandInRequest r) {
        if (store.find("users", "user_id", r.get("userid")) == null || store.find("users", "user_id", r.get("friendid")) == null) {
            return StandInActions.fail(2, "用户不存在");
        }
        if (blocked(store, r.get("userid"), r.get("friendid")) == null) {
            JsonObject b = new JsonObject();
            b.addProperty("userid", r.getInt(0, "userid"));
            b.addProperty("friendid", r.getInt(0, "friendid"));
            store.table("blacklist").add(b);
        }
        return StandInActions.fail(StandInActions.OK, "已加入黑名单");
    }

    private static String blockedUsers(StandInStore store, StandInRequest r) {
        int size = Math.max(1, r.getInt(10, "pageSize"));
        int from = (Math.max(1, r.getInt(1, "pageIndex")) - 1) * size;
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement e : store.table("blacklist")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("userid").getAsString().equals(r.get("userid")) && i++ >= from && list.size() < size) {
                JsonObject friend = store.find("users", "user_id", b.get("friendid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("frienduserid", b.get("friendid").getAsString());
                row.add("nickname", friend.get("nickname"));
                row.add("head_url", friend.get("head_Url"));
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StandInActions.ok(data);
    }

    private static String unblock(StandInStore store, StandInRequest r) {
        JsonObject b = blocked(store, r.get("userid"), r.get("friendid"));
        if (b == null) {
            return StandInActions.fail(2, "该用户不在黑名单中");
        }
        store.table("blacklist").remove(b);
        return StandInActions.fail(StandInActions.OK, "已移出黑名单");
    }

    /** Each chosen product link goes to each follower of the shop as a chat message. */
    private static String sendToFans(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        JsonArray links = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonArray();
        if (shop == null || links.size() == 0) {
            return StandInActions.fail(2, "请选择宝贝");
        }
        int fans = 0;
        for (JsonElement e : store.table("shop_follows")) {
            JsonObject f = e.getAsJsonObject();
            if (!f.get("shopid").getAsString().equals(shop.get("shopId").getAsString())) {
                continue;
            }
            fans++;
            for (JsonElement link : links) {
                // a chat message from the shop's owner to the follower, as the chat hub keeps one
                JsonObject frame = link.getAsJsonObject().deepCopy();
                JsonObject chat = frame.getAsJsonObject("chat");
                chat.addProperty("fromuserid", shop.get("userid").getAsString());
                chat.addProperty("touserid", f.get("userid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", store.newId());
                row.addProperty("room", "/ChatHub.ashx");
                row.addProperty("text", frame.toString());
                row.addProperty("addtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.table("chat_messages").add(row);
            }
        }
        return fans == 0 ? StandInActions.fail(2, "暂无粉丝") : StandInActions.fail(StandInActions.OK, "已发送给" + fans + "位粉丝");
    }

    // ---- promotion: headline ads ----

    private static String headlineSlots(StandInStore store) {
        JsonArray slots = store.table("headline_slots");
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : slots) {
            JsonObject slot = e.getAsJsonObject();
            data.add("newsadid", slot.get("newsadid"));
            data.add("title", slot.get("title"));
            int count = 0;
            for (JsonElement o : store.table("headline_orders")) {
                count += o.getAsJsonObject().get("newsadid").equals(slot.get("newsadid"))
                        && o.getAsJsonObject().get("weizhi").equals(slot.get("weizhi")) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.add("weizhi", slot.get("weizhi"));
            row.add("price", slot.get("price"));
            row.addProperty("bm_count", count);
            list.add(row);
        }
        data.add("list", list);
        return StandInActions.ok(data);
    }

    private static String orderHeadline(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        JsonObject product = store.find("products", "id", r.get("prid"));
        if (user == null || product == null || !user.has("shop_id") || !product.get("shopid").equals(user.get("shop_id"))) {
            return StandInActions.fail(2, "请选择您要推广的宝贝");
        }
        JsonObject slot = null;
        for (JsonElement e : store.table("headline_slots")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("newsadid").getAsString().equals(r.get("newsadid")) && s.get("weizhi").getAsString().equals(r.get("weizhi"))) {
                slot = s;
            }
        }
        if (slot == null) {
            return StandInActions.fail(2, "该头条位置不存在");
        }
        JsonObject pay = adPayOrder(store, r.get("userid"), 4, slot.get("price").getAsDouble());
        JsonObject order = new JsonObject();
        order.addProperty("id", store.newId());
        order.add("userid", user.get("user_id"));
        order.add("newsadid", slot.get("newsadid"));
        order.add("weizhi", slot.get("weizhi"));
        order.add("prid", product.get("id"));
        order.add("ordersn", pay.get("ordersn"));
        order.add("news_title", product.get("productname"));
        order.add("news_picurl", product.get("picurl"));
        order.add("pub_date", slot.get("pub_date"));
        order.addProperty("status", 0);
        order.addProperty("url", "");
        store.table("headline_orders").add(order);
        JsonObject data = new JsonObject();
        data.add("ordersn", pay.get("ordersn"));
        data.addProperty("title", slot.get("title").getAsString() + " 第" + slot.get("weizhi").getAsString() + "位");
        return StandInActions.ok(data);
    }

    private static String headlineOrders(StandInStore store, StandInRequest r) {
        return newestFirst(store, r, "headline_orders", "userid", "userid", false);
    }

    /** The rows of table whose key holds the request's field, newest first: a page (pageIndex, pageSize 20) of them. */
    private static String newestFirst(StandInStore store, StandInRequest r, String table, String key, String field, boolean pages) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : store.table(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(r.get(field))) {
                rows.add(e.getAsJsonObject());
            }
        }
        java.util.Collections.reverse(rows);
        int size = Math.max(1, r.getInt(20, "pageSize"));
        int from = (Math.max(1, r.getInt(1, "pageIndex")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        if (pages) {
            data.addProperty("pages", (rows.size() + size - 1) / size);
        }
        data.add("list", list);
        return StandInActions.ok(data);
    }

    private static String cancelHeadline(StandInStore store, StandInRequest r) {
        JsonObject order = store.find("headline_orders", "id", r.get("id"));
        if (order == null || !order.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(2, "订单不存在");
        }
        if (order.get("status").getAsInt() == 2) {
            return StandInActions.fail(2, "已发布的头条不能删除");
        }
        store.table("headline_orders").remove(order);
        return StandInActions.fail(StandInActions.OK, "删除成功");
    }

    // ---- promotion: category top (1), picture/home (2) and keyword (3) ads ----

    private static String adPositions(StandInStore store, int type) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("ad_positions")) {
            if (e.getAsJsonObject().get("adtype").getAsInt() == type) {
                rows.add(e);
            }
        }
        return list(rows);
    }

    private static String adOrders(StandInStore store, StandInRequest r, int type) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("ad_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userid").getAsString().equals(r.get("userid")) && o.get("adTypeId").getAsInt() == type) {
                rows.add(o);
            }
        }
        int size = Math.max(1, r.getInt(20, "pageSize"));
        int from = (Math.max(1, r.getInt(1, "pageIndex")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = rows.size() - 1 - from; i >= 0 && page.size() < size; i--) {
            page.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        return StandInActions.ok(data);
    }

    /** The top places of a category: each place's price and the period it is sold for next. */
    private static String categoryTopPlaces(StandInStore store, StandInRequest r) {
        JsonObject category = store.find("categories", "colId", r.get("cid"));
        JsonArray rows = new JsonArray();
        java.time.LocalDate start = java.time.LocalDate.now().plusDays(1);
        for (JsonElement e : store.table("ad_positions")) {
            JsonObject p = e.getAsJsonObject();
            if (category == null || p.get("adtype").getAsInt() != 1) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", p.get("id").getAsString());
            row.add("title", p.get("title"));
            row.add("weizhi", p.get("weizhi"));
            row.add("price", p.get("price"));
            row.addProperty("startdate", start + " 00:00:00");
            row.addProperty("enddate", start.plusDays(p.get("days").getAsInt()) + " 00:00:00");
            rows.add(row);
        }
        return list(rows);
    }

    /** req: keyword, productId, the position's id (under the key the screen gives it) and userid. */
    private static String orderKeywordAd(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        JsonObject user = store.find("users", "user_id", req.has("userid") ? req.get("userid").getAsString() : null);
        JsonObject product = store.find("products", "id", req.has("productId") ? req.get("productId").getAsString() : null);
        JsonObject position = store.find("ad_positions", "id", req.has("") ? req.get("").getAsString() : null);
        if (user == null || product == null || !product.get("shopid").equals(user.get("shop_id"))) {
            return StandInActions.fail(2, "请选择您要推广的宝贝");
        }
        if (position == null || position.get("adtype").getAsInt() != 3 || !req.has("keyword")) {
            return StandInActions.fail(2, "请选择推广位置");
        }
        JsonObject pay = adPayOrder(store, user.get("user_id").getAsString(), 5, position.get("price").getAsDouble());
        java.time.LocalDate start = java.time.LocalDate.now();
        JsonObject ad = new JsonObject();
        ad.addProperty("id", store.newId());
        ad.add("userid", user.get("user_id"));
        ad.addProperty("adTypeId", 3);
        ad.add("adid", position.get("id"));
        ad.add("title", position.get("title"));
        ad.add("keyword", req.get("keyword"));
        ad.add("productId", product.get("id"));
        ad.add("productname", product.get("productname"));
        ad.add("picurl", product.get("picurl"));
        return placeAd(store, ad, position, pay, start);
    }

    /** The ad at its place's price, unpaid, for the place's days from start, joins ad_orders; the answer names its pay order. */
    private static String placeAd(StandInStore store, JsonObject ad, JsonObject position, JsonObject pay, java.time.LocalDate start) {
        ad.add("orderAmount", position.get("price"));
        ad.add("ordersn", pay.get("ordersn"));
        ad.addProperty("pay_status", 0);
        ad.addProperty("startdate", start + " 00:00:00");
        ad.addProperty("enddate", start.plusDays(position.get("days").getAsInt()) + " 00:00:00");
        ad.addProperty("hits", "");
        store.table("ad_orders").add(ad);
        JsonObject data = new JsonObject();
        data.add("ordersn", pay.get("ordersn"));
        return StandInActions.ok(data);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** req: the place's id (AdTypeId), gotype (2 the shop, 1 a product of it, productId), the uploaded picture's key and userid. */
    private static String orderPictureAd(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        JsonObject user = store.find("users", "user_id", text(req, "userid"));
        JsonObject position = store.find("ad_positions", "id", text(req, "AdTypeId"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (position == null || position.get("adtype").getAsInt() != 2) {
            return StandInActions.fail(2, "请选择推广位置");
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("id", store.newId());
        ad.add("userid", user.get("user_id"));
        ad.addProperty("adTypeId", 2);
        ad.add("adid", position.get("id"));
        ad.add("title", position.get("title"));
        ad.addProperty("keyword", "");
        String error = pictureAd(store, user, req, ad);
        if (error != null) {
            return StandInActions.fail(2, error);
        }
        JsonObject pay = adPayOrder(store, user.get("user_id").getAsString(), 6, position.get("price").getAsDouble());
        java.time.LocalDate start = java.time.LocalDate.now();
        return placeAd(store, ad, position, pay, start);
    }

    /** A picture ad's type, product and picture change; its place and period stay. */
    private static String changePictureAd(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        JsonObject ad = store.find("ad_orders", "id", text(req, "id"));
        JsonObject user = store.find("users", "user_id", text(req, "userid"));
        if (ad == null || user == null || ad.get("adTypeId").getAsInt() != 2 || !ad.get("userid").equals(user.get("user_id"))) {
            return StandInActions.fail(2, "推广不存在");
        }
        String error = pictureAd(store, user, req, ad);
        return error != null ? StandInActions.fail(2, error) : StandInActions.fail(StandInActions.OK, "修改成功");
    }

    /** Sets what a picture ad shows from req; the error message, or null. */
    private static String pictureAd(StandInStore store, JsonObject user, JsonObject req, JsonObject ad) {
        int goType = req.has("gotype") ? req.get("gotype").getAsInt() : 2;
        JsonObject product = goType == 1 ? store.find("products", "id", text(req, "productId")) : null;
        if (goType == 1 && (product == null || !product.get("shopid").equals(user.get("shop_id")))) {
            return "请选择您要推广的宝贝";
        }
        if (text(req, "picurl").isEmpty()) {
            return "请选择要上传的图片";
        }
        ad.addProperty("gotype", goType);
        ad.addProperty("productId", product == null ? 0 : product.get("id").getAsInt());
        ad.addProperty("productname", product == null ? "" : product.get("productname").getAsString());
        ad.addProperty("picurl", text(req, "picurl"));
        return null;
    }

    private static String cancelAd(StandInStore store, StandInRequest r) {
        JsonObject ad = store.find("ad_orders", "id", r.get("id"));
        if (ad == null || !ad.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(2, "推广不存在");
        }
        if (ad.get("pay_status").getAsInt() != 0) {
            return StandInActions.fail(2, "已支付的推广不能删除");
        }
        store.table("ad_orders").remove(ad);
        return StandInActions.fail(StandInActions.OK, "删除成功");
    }

    // ---- articles ----

    private static String articleColumns(StandInStore store) {
        JsonObject data = new JsonObject();
        data.add("list", store.table("article_columns"));
        return StandInActions.ok(data);
    }

    private static String articles(StandInStore store, StandInRequest r) {
        return newestFirst(store, r, "shop_articles", "ShopId", "shopid", true);
    }

    /** A shop's articles as buyers see them on its home page, by the shop owner's user id. */
    private static String shopHeadlines(StandInStore store, StandInRequest r) {
        JsonObject owner = store.find("users", "user_id", r.get("userid"));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("shop_articles")) {
            JsonObject a = e.getAsJsonObject();
            if (owner == null || !owner.has("shop_id") || !a.get("ShopId").equals(owner.get("shop_id"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("type", 0);
            row.add("title", a.get("InfoTitle"));
            row.add("picUrl", a.get("PicUrl"));
            row.add("url", a.get("Url"));
            row.add("content", a.get("ElementContent"));
            row.addProperty("likes", a.get("InfoLikeCount").getAsString());
            row.addProperty("reviews", a.get("InfoHits").getAsString());
            row.addProperty("comments", a.get("InfoCommentCount").getAsString());
            row.add("name", owner.get("nickname"));
            row.addProperty("userId", owner.get("user_id").getAsString());
            list.add(row);
        }
        int size = Math.max(1, r.getInt(20, "pagesize"));
        int from = (Math.max(1, r.getInt(1, "pageindex")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            page.add(list.get(i));
        }
        return list(page);
    }

    /** req: infoId ("0" for a new article), infoTitle, columnId, picUrl (a JSON list), shopId, userId, elementContent. */
    private static String saveArticle(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        JsonObject column = store.find("article_columns", "colId", req.has("columnId") ? req.get("columnId").getAsString() : null);
        JsonObject shop = store.find("shops", "shopId", req.has("shopId") ? req.get("shopId").getAsString() : null);
        if (shop == null || !shop.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(2, "店铺不存在");
        }
        if (column == null || !req.has("infoTitle") || !req.has("picUrl") || !req.has("elementContent")) {
            return StandInActions.fail(2, "文章信息不完整");
        }
        JsonObject article = store.find("shop_articles", "InfoId", req.has("infoId") ? req.get("infoId").getAsString() : null);
        if (article == null) {
            article = new JsonObject();
            int id = store.newId();
            article.addProperty("InfoId", id);
            article.add("ShopId", shop.get("shopId"));
            article.add("UserId", shop.get("userid"));
            article.addProperty("InfoHits", 0);
            article.addProperty("InfoLikeCount", 0);
            article.addProperty("InfoCommentCount", 0);
            article.addProperty("Url", "https://" + BackendStandIn.HOST + "/news/" + id);
            store.table("shop_articles").add(article);
        } else if (!article.get("ShopId").equals(shop.get("shopId"))) {
            return StandInActions.fail(2, "文章不存在");
        }
        article.add("InfoTitle", req.get("infoTitle"));
        article.add("ColumnId", column.get("colId"));
        article.add("columnName", column.get("colTitle"));
        article.add("PicUrl", req.get("picUrl"));
        article.add("ElementContent", req.get("elementContent"));
        article.addProperty("InfoDateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return StandInActions.fail(StandInActions.OK, "发布成功");
    }

    // ---- the platform activity the me tab's 活动报名 signs products up for (its products: activity_products, "thematic") ----

    private static JsonObject signedUp(StandInStore store, int activityId, int productId) {
        for (JsonElement e : store.table("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            if ("thematic".equals(a.get("activity").getAsString()) && a.get("activityid").getAsInt() == activityId
                    && a.get("productid").getAsInt() == productId) {
                return a;
            }
        }
        return null;
    }

    /** The shop's products on sale that can sign up (the activity named by platid) or that have (by activityId). */
    private static String signUps(StandInStore store, StandInRequest r, boolean joined) {
        JsonObject activity = joined ? store.find("signup_activities", "activityid", r.get("activityId"))
                : store.find("signup_activities", "platid", r.get("platid"));
        if (activity == null) {
            return StandInActions.fail(2, "活动不存在");
        }
        String keyword = r.get("keyword") == null ? "" : r.get("keyword").toLowerCase(Locale.ROOT);
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("shopid").getAsString().equals(r.get("shopid")) || !StandInSellerActions.onSale(p)
                    || !p.get("productname").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            JsonObject a = signedUp(store, activity.get("activityid").getAsInt(), p.get("id").getAsInt());
            if ((a != null) == joined) {
                hits.add(StandInPromoActions.enrolmentRow(p, a));
            }
        }
        return StandInActions.ok(StandInPromoActions.page(hits, r));
    }

    /** req: the popup's model (activityId, productid, shopId and each sku's activity price and stock). */
    private static String signUp(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        JsonObject activity = store.find("signup_activities", "activityid", text(req, "activityId"));
        JsonObject product = store.find("products", "id", text(req, "productid"));
        if (activity == null || product == null || !product.get("shopid").getAsString().equals(text(req, "shopId"))) {
            return StandInActions.fail(2, "商品不存在");
        }
        JsonObject a = signedUp(store, activity.get("activityid").getAsInt(), product.get("id").getAsInt());
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", store.newId());
            a.addProperty("activity", "thematic");
            a.add("activityid", activity.get("activityid"));
            a.add("productid", product.get("id"));
            a.add("shopid", product.get("shopid"));
            store.table("activity_products").add(a);
        }
        a.add("sku", StandInPromoActions.signUpSkus(store, req));
        return StandInActions.fail(StandInActions.OK, "报名成功");
    }

    private static String leaveActivity(StandInStore store, StandInRequest r) {
        JsonObject a = store.find("activity_products", "id", r.get("id"));
        if (a == null || !a.get("shopid").getAsString().equals(r.get("shopid")) || !a.has("activityid")
                || store.find("signup_activities", "activityid", a.get("activityid").getAsString()) == null) {
            return StandInActions.fail(2, "活动商品不存在");
        }
        store.table("activity_products").remove(a);
        return StandInActions.fail(StandInActions.OK, "已退出活动");
    }

    /** The platform's flash sales, each with how many of the shop's products are signed up for it. */
    private static String flashActivities(StandInStore store, StandInRequest r) {
        JsonArray ds = new JsonArray();
        for (JsonElement e : store.table("flash_activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement p : store.table("flash_products")) {
                JsonObject fp = p.getAsJsonObject();
                count += fp.get("ActivityId").equals(a.get("ActivityId")) && fp.get("shopid").getAsString().equals(r.get("shopid")) ? 1 : 0;
            }
            a.addProperty("procount", count);
            ds.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("ds", ds);
        return StandInActions.ok(data);
    }

    // ---- activity sign-ups: a topic (type) the shop's products on sale are signed up for ----

    private static JsonObject enrolment(StandInStore store, String shopId, String productId, String type) {
        for (JsonElement e : store.table("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("shopid").getAsString().equals(shopId) && t.get("prid").getAsString().equals(productId)
                    && t.get("type").getAsString().equals(type)) {
                return t;
            }
        }
        return null;
    }

    /** The shop a "shopid" field names: a shop id, or the seller's user id the points screens send there. */
    private static String shopIdOf(StandInStore store, String value) {
        JsonObject seller = store.find("shops", "shopId", value) == null ? store.find("users", "user_id", value) : null;
        return seller != null && seller.has("shop_id") ? seller.get("shop_id").getAsString() : value;
    }

    private static String topicProducts(StandInStore store, StandInRequest r, boolean enrolled, String type) {
        String shopId = shopIdOf(store, r.get("shopid"));
        String keyword = r.get("keyword");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean onSale = !p.has("isonsale") || "1".equals(p.get("isonsale").getAsString());
            JsonObject t = enrolment(store, shopId, p.get("id").getAsString(), type);
            if (!p.get("shopid").getAsString().equals(shopId) || !onSale || (t != null) != enrolled
                    || keyword != null && !p.get("productname").getAsString().contains(keyword)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", t == null ? p.get("id") : t.get("ID"));
            row.add("productid", p.get("id"));
            row.add("ProductId", p.get("id"));
            row.addProperty("ID", t == null ? 0 : t.get("ID").getAsInt());
            row.add("productname", p.get("productname"));
            row.add("marketprice", p.get("marketprice"));
            row.add("memberprice", p.get("memberprice"));
            row.add("picurl", p.get("picurl"));
            row.add("buycount", p.get("buycount"));
            row.add("shopid", p.get("shopid"));
            rows.add(row);
        }
        return StandInActions.ok(StandInPromoActions.page(rows, r));
    }

    private static String enrol(StandInStore store, StandInRequest r, String type) {
        JsonObject product = store.find("products", "id", r.get("prid"));
        String shopId = shopIdOf(store, r.get("shopid"));
        if (product == null || !product.get("shopid").getAsString().equals(shopId) || type == null) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        if (enrolment(store, shopId, r.get("prid"), type) != null) {
            return StandInActions.fail(StandInActions.FAIL, "该商品已报名");
        }
        JsonObject t = new JsonObject();
        t.addProperty("ID", store.newId());
        t.add("shopid", product.get("shopid"));
        t.add("prid", product.get("id"));
        t.addProperty("type", type);
        store.table("topic_enrolments").add(t);
        return StandInActions.fail(StandInActions.OK, "报名成功");
    }

    // ---- shop coupons ----

    private static JsonObject shopCoupon(StandInStore store, StandInRequest r) {
        JsonObject c = store.find("coupons", "id", r.get("CouponId"));
        return c != null && c.get("shopid").getAsString().equals(r.get("shopid")) ? c : null;
    }

    private static String shopCoupons(StandInStore store, StandInRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("shopid").getAsString().equals(r.get("shopid"))) {
                continue;
            }
            int claimed = 0;
            int used = 0;
            for (JsonElement u : store.table("user_coupons")) {
                JsonObject claim = u.getAsJsonObject();
                boolean own = claim.get("couponid").getAsInt() == c.get("id").getAsInt();
                claimed += own ? 1 : 0;
                // a claim used at checkout (ordersubmit marks it)
                used += own && claim.has("used") && claim.get("used").getAsInt() == 1 ? 1 : 0;
            }
            JsonObject info = new JsonObject();
            info.addProperty("couponId", c.get("id").getAsString());
            info.add("name", c.get("title"));
            info.addProperty("price", c.get("money").getAsInt());
            info.addProperty("minusprice", c.get("minmoney").getAsInt());
            info.addProperty("limitnum", c.has("limitnum") ? c.get("limitnum").getAsString() : "1");
            StandInCouponActions.validity(c, info);
            JsonObject row = new JsonObject();
            row.add("info", info);
            row.addProperty("lingqu", String.valueOf(claimed));
            row.addProperty("shengyu", c.get("count").getAsString());
            row.addProperty("usecount", used);
            row.addProperty("orderamount", 0);
            rows.add(row);
        }
        return list(rows);
    }

    private static String addCoupon(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        double price;
        double minimum;
        int count;
        try {
            price = Double.parseDouble(r.get("price"));
            minimum = Double.parseDouble(r.get("orderamount"));
            count = Integer.parseInt(r.get("num"));
        } catch (RuntimeException e) {
            return StandInActions.fail(2, "请填写优惠券金额、使用条件和张数");
        }
        if (shop == null || r.get("name") == null || price <= 0 || price > minimum || count <= 0
                || r.get("starttime") == null || r.get("endtime") == null || r.get("starttime").compareTo(r.get("endtime")) >= 0) {
            return StandInActions.fail(2, "优惠券信息有误");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.add("shopid", shop.get("shopId"));
        c.addProperty("title", r.get("name"));
        c.addProperty("money", price);
        c.addProperty("minmoney", minimum);
        c.addProperty("count", count);
        c.addProperty("limitnum", r.getInt(1, "litmitnum"));
        c.addProperty("begintime", r.get("starttime") + " 00:00:00");
        c.addProperty("endtime", r.get("endtime") + " 23:59:59");
        store.table("coupons").add(c);
        // the chat's new coupon is sent on under the id it gets here
        JsonObject added = new JsonObject();
        added.add("couponId", c.get("id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", StandInActions.OK);
        answer.addProperty("msg", "添加成功");
        answer.addProperty("errmsg", "添加成功");
        answer.add("data", added);
        return answer.toString();
    }

    private static String topUpCoupon(StandInStore store, StandInRequest r) {
        JsonObject c = shopCoupon(store, r);
        int more = r.getInt(0, "num");
        if (c == null || more <= 0) {
            return StandInActions.fail(2, "优惠券不存在");
        }
        c.addProperty("count", c.get("count").getAsInt() + more);
        return StandInActions.fail(StandInActions.OK, "追加成功");
    }

    private static String deleteCoupon(StandInStore store, StandInRequest r) {
        JsonObject c = shopCoupon(store, r);
        if (c == null) {
            return StandInActions.fail(2, "优惠券不存在");
        }
        store.table("coupons").remove(c);
        return StandInActions.fail(StandInActions.OK, "删除成功");
    }
}
