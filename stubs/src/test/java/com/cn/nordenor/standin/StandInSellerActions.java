// Stand-in for the shop's backend: the seller area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class StandInSellerActions {
    private StandInSellerActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            case "getstoresinfo":
                return shopInfo(store, r);
            case "getstoreshome":
                return shopHome(store, r);
            case "getstoresproducts":
                return shopProducts(store, r);
            case "getshopbk":
                return chatPicks(store, r, true);
            case "getshoplatest":
                return chatPicks(store, r, false);
            case "getshopyunfeimuban":
                return freightTemplates(store, r);
            case "getunit":
                return units(store);
            case "getbannerrecommendlist":
                return samplePictures(store, r);
            case "getshopyunfeimubaninfo":
                return freightTemplate(store, r);
            case "updateshopyunfeimuban":
                return saveFreightTemplate(store, r);
            case "getshoporderdiscount_ship":
                return freeShipping(store, r);
            case "setshoporderdiscount":
                return setFreeShipping(store, r);
            case "getproductattr":
                return productAttributes(store, r);
            case "getstoreproductspec":
                return shopSpecs(store, r);
            case "storeproductspec_edit":
                return editShopSpec(store, r);
            case "getattrnamelist":
                return specNames(store);
            case "addstoreproduct":
                return addProduct(store, r);
            case "storeorderlist":
                return shopOrders(store, r);
            case "getexpress":
                return expressCompanies(store);
            case "storeaforders":
                return afterSales(store, r);
            case "getaforderdetail":
                return afterSaleDetail(store, r);
            case "tongyituikuan":
            case "donthuanhuo":
                return answerRefund(store, r);
            case "tongyituihuo":
            case "tongyihuanhuo":
                return agreeReturn(store, r);
            case "jijian_shop":
                return sendBack(store, r);
            case "getshopasaddresslist":
                return returnAddresses(store, r);
            case "saveshopasaddress":
                return saveReturnAddress(store, r);
            case "getstoreshouhouaddress":
                return defaultReturnAddress(store, r);
            case "address-delete":
                return deleteReturnAddress(store, r);
            case "shopcomments":
                return shopReviews(store, r);
            case "goodscommentsinfo":
                // a shop's review; a product page's comment is browsing's (goods_comments)
                return store.find("reviews", "id", r.get("id")) == null ? null : reviewDetail(store, r);
            case "getcomments_commentslist":
                return store.find("reviews", "id", r.get("commentsid")) == null ? null : reviewComments(store, r);
            case "shopcommentsraply":
                return replyToReview(store, r);
            case "saveordertxn":
                return shipOrder(store, r);
            case "getshoporderdetail":
                return shopOrderDetail(store, r);
            case "modifyorderamount":
                return changeOrderAmount(store, r);
            case "getstoreproductinfo":
                return productForEdit(store, r);
            case "getstorecategoryinfo":
                return shopCategory(store, r);
            case "editstorecategory":
                return editShopCategory(store, r);
            case "getserviceamount":
                return serviceFee(store);
            case "storeproducts":
                return manageProducts(store, r);
            case "addadorder":
                return orderCategoryTop(store, r);
            case "setadorderproduct":
                return setTopPlaceProduct(store, r);
            case "getztproductsrecommend":
                return onSaleHead(store);
            case "updateproductonsale":
                return putOnSale(store, r);
            case "updateproductpic":
                return setProductPicture(store, r);
            case "delpro":
                return deleteOffSaleProduct(store, r);
            default:
                return null;
        }
    }

    // ---- helpers ----

    /** The shop a request names by shopno, shopid or (for the seller's own screens) its owner's userid. */
    static JsonObject shopOf(StandInStore store, StandInRequest r) {
        JsonObject shop = store.find("shops", "shopNo", r.get("shopno", "shopNo"));
        if (shop == null) {
            shop = store.find("shops", "shopId", r.get("shopid", "shopId"));
        }
        if (shop == null) {
            JsonObject user = store.find("users", "user_id", r.get("userid"));
            if (user != null && user.has("shop_id")) {
                shop = store.find("shops", "shopId", user.get("shop_id").getAsString());
            }
        }
        return shop;
    }

    static boolean onSale(JsonObject p) {
        return !p.has("isonsale") || "1".equals(p.get("isonsale").getAsString());
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    // ---- a shop's home page as buyers see it ----

    private static String shopInfo(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String shopId = shop.get("shopId").getAsString();
        int productCount = 0;
        int saleCount = 0;
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shopid").getAsString().equals(shopId) && onSale(p)) {
                productCount++;
                saleCount += p.get("buycount").getAsInt();
            }
        }
        JsonObject owner = store.find("users", "user_id", shop.get("userid").getAsString());
        String userid = r.get("userid");
        boolean fav = false;
        for (JsonElement e : store.table("shop_follows")) {
            JsonObject f = e.getAsJsonObject();
            fav |= f.get("userid").getAsString().equals(userid) && f.get("shopid").getAsString().equals(shopId);
        }
        JsonObject o = new JsonObject();
        o.add("shopid", shop.get("shopId"));
        o.add("shopno", shop.get("shopNo"));
        o.add("shopname", shop.get("shopName"));
        o.add("logo", shop.get("logo"));
        o.addProperty("baner", str(shop, "banner", ""));
        o.addProperty("productcount", productCount);
        o.addProperty("salecount", saleCount);
        o.addProperty("shopdescription", str(shop, "description", ""));
        o.addProperty("is_fav_shop", fav);
        o.addProperty("score", 5.0);
        o.add("fans", shop.get("fans"));
        o.add("shopuserid", shop.get("userid"));
        o.addProperty("nickname", owner == null ? shop.get("shopName").getAsString() : owner.get("nickname").getAsString());
        o.addProperty("head_url", owner == null ? "" : owner.get("head_Url").getAsString());
        o.add("region", shop.get("region"));
        o.addProperty("VIP", 0);
        o.addProperty("CreateDate", str(shop, "createDate", ""));
        o.addProperty("State", str(shop, "state", "2"));
        o.addProperty("Mobile", owner == null ? "" : owner.get("mobile_phone").getAsString());
        o.addProperty("shop_url", "https://" + BackendStandIn.HOST + "/shop/" + shop.get("shopNo").getAsString());
        // the owner's room on air, if any (直播中)
        for (JsonElement e : store.table("lives")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("userid").getAsString().equals(shop.get("userid").getAsString()) && l.has("status") && l.get("status").getAsInt() == 1) {
                o.add("live", StandInMediaActions.liveRow(store, l));
            }
        }
        return StandInActions.ok(o);
    }

    private static String shopHome(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String shopId = shop.get("shopId").getAsString();
        JsonObject home = new JsonObject();
        // the shop's banners (getshopbanner's rows), in their order
        java.util.List<JsonObject> banners = new java.util.ArrayList<>();
        for (JsonElement e : store.table("shop_banners")) {
            if (e.getAsJsonObject().get("ShopId").getAsString().equals(shopId)) {
                banners.add(e.getAsJsonObject());
            }
        }
        banners.sort(java.util.Comparator.comparingInt(b -> b.get("Orders").getAsInt()));
        JsonArray banner = new JsonArray();
        banners.forEach(b -> banner.add(b.deepCopy()));
        home.add("banner", banner);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopid").getAsString().equals(shopId)) {
                JsonObject o = new JsonObject();
                o.add("CouponId", c.get("id"));
                o.add("name", c.get("title"));
                o.add("price", c.get("money"));
                o.add("minusprice", c.get("minmoney"));
                o.add("begintime", c.get("begintime"));
                o.add("endtime", c.get("endtime"));
                o.addProperty("count", StandInCouponActions.claimCount(store, r.get("userid"), c.get("id").getAsInt()));
                o.add("shopid", c.get("shopid"));
                coupons.add(o);
            }
        }
        home.add("coupon", coupons);
        JsonArray recommend = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shopid").getAsString().equals(shopId) && onSale(p) && p.get("isrecommend").getAsInt() == 1) {
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("productname", p.get("productname"));
                o.add("marketprice", p.get("marketprice"));
                o.add("memberprice", p.get("memberprice"));
                o.add("picurl", p.get("picurl"));
                o.addProperty("isonsale", "1");
                recommend.add(o);
            }
        }
        home.add("products", recommend);
        return StandInActions.ok(home);
    }

    /** A shop chat's chips 猜你喜欢 (its best sellers, most bought first) and 店铺上新 (its newest products): six of those on sale. */
    private static String chatPicks(StandInStore store, StandInRequest r, boolean bestSellers) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        java.util.List<JsonObject> picks = new java.util.ArrayList<>();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shopid").getAsString().equals(shop.get("shopId").getAsString()) && onSale(p) && approved(p)) {
                picks.add(p);
            }
        }
        picks.sort(java.util.Comparator.comparingInt((JsonObject p) -> p.get(bestSellers ? "buycount" : "id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject p : picks.subList(0, Math.min(6, picks.size()))) {
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("picurl", p.get("picurl"));
            if (bestSellers) {
                o.add("productname", p.get("productname"));
                o.add("activityprice", p.get("memberprice"));
            }
            list.add(o);
        }
        return StandInActions.ok(list);
    }

    /** The shop's products on sale, in a shop category (cid, 0 for all), by page; orders "1" sorts by price. */
    private static String shopProducts(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String shopId = shop.get("shopId").getAsString();
        int cid = r.getInt(0, "cid");
        String keyword = r.get("keyword");
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(10, "pagesize"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("shopid").getAsString().equals(shopId) || !onSale(p)) continue;
            if (cid > 0 && (!p.has("shopcid") || p.get("shopcid").getAsInt() != cid)) continue;
            if (keyword != null && !p.get("productname").getAsString().toLowerCase().contains(keyword.toLowerCase())) continue;
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("productname", p.get("productname"));
            o.add("memberprice", p.get("memberprice"));
            o.add("picurl", p.get("picurl"));
            o.addProperty("buycount", p.get("buycount").getAsString());
            o.addProperty("skucount", p.has("specs") ? p.getAsJsonArray("specs").size() : 1);
            hits.add(o);
        }
        JsonArray items = StandInActions.slice(hits, page, size);
        JsonObject model = new JsonObject();
        model.add("list", items);
        return StandInActions.ok(model);
    }

    // ---- adding a commodity ----

    private static String freightTemplates(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("freight_templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("ShopID").getAsString().equals(shop.get("shopId").getAsString()) && t.get("ParentID").getAsInt() == 0) {
                list.add(t.deepCopy());
            }
        }
        return StandInActions.ok(list);
    }

    /** A field of a posted object, whatever the case of its name (the app's beans write ID or iD). */
    private static JsonElement field(JsonObject o, String name) {
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A freight template (its row first) with its delivery-area rows (ParentID the template's ID). */
    private static String freightTemplate(StandInStore store, StandInRequest r) {
        JsonObject t = store.find("freight_templates", "ID", r.get("id"));
        if (t == null || !t.get("ShopID").getAsString().equals(r.get("shopid"))) {
            return StandInActions.fail(StandInActions.FAIL, "模板不存在");
        }
        JsonArray rows = new JsonArray();
        rows.add(t.deepCopy());
        for (JsonElement e : store.table("freight_templates")) {
            if (e.getAsJsonObject().get("ParentID").getAsString().equals(r.get("id"))) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        return StandInActions.ok(rows);
    }

    /** Adds (ID 0) or changes a template: req is its row followed by its delivery-area rows, which replace the old ones. */
    private static String saveFreightTemplate(StandInStore store, StandInRequest r) {
        JsonArray rows;
        try {
            rows = new JsonParser().parse(r.get("req")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StandInActions.fail(StandInActions.FAIL, "参数错误");
        }
        JsonObject head = rows.size() == 0 ? new JsonObject() : rows.get(0).getAsJsonObject();
        JsonElement shopId = field(head, "ShopID");
        JsonElement name = field(head, "TemplateName");
        JsonElement region = field(head, "RegionId");
        if (shopId == null || store.find("shops", "shopId", shopId.getAsString()) == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        if (name == null || name.getAsString().trim().isEmpty() || region == null || region.getAsInt() == 0) {
            return StandInActions.fail(StandInActions.FAIL, name == null ? "请填写模板名称" : "请选择发货地址");
        }
        int id = field(head, "ID") == null ? 0 : field(head, "ID").getAsInt();
        JsonObject t = id == 0 ? null : store.find("freight_templates", "ID", String.valueOf(id));
        if (id != 0 && (t == null || !t.get("ShopID").getAsString().equals(shopId.getAsString()))) {
            return StandInActions.fail(StandInActions.FAIL, "模板不存在");
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("ID", id = store.newId());
            t.addProperty("ShopID", shopId.getAsInt());
            t.addProperty("FirstHeavy", 0.0);
            t.addProperty("WeightGain", 0.0);
            t.addProperty("TransportRange", "all");
            t.addProperty("ParentID", 0);
            store.table("freight_templates").add(t);
        }
        t.addProperty("TemplateName", name.getAsString());
        t.addProperty("RegionId", region.getAsInt());
        JsonArray table = store.table("freight_templates");
        for (int i = table.size() - 1; i >= 0; i--) {
            if (table.get(i).getAsJsonObject().get("ParentID").getAsInt() == id) {
                table.remove(i);
            }
        }
        for (int i = 1; i < rows.size(); i++) {
            JsonObject sent = rows.get(i).getAsJsonObject();
            JsonObject area = new JsonObject();
            area.addProperty("ID", store.newId());
            area.addProperty("TemplateName", name.getAsString());
            area.add("ShopID", t.get("ShopID"));
            area.addProperty("FirstHeavy", field(sent, "FirstHeavy") == null ? 0 : field(sent, "FirstHeavy").getAsDouble());
            area.addProperty("WeightGain", 0.0);
            area.addProperty("TransportRange", field(sent, "TransportRange") == null ? "" : field(sent, "TransportRange").getAsString());
            area.addProperty("ParentID", id);
            area.addProperty("RegionId", region.getAsInt());
            table.add(area);
        }
        return StandInActions.fail(StandInActions.OK, "保存成功");
    }

    /** The shop's free-shipping rule (orders from orderAmount ship free; isapprove switches it on); id 0 when none is set. */
    private static String freeShipping(StandInStore store, StandInRequest r) {
        JsonObject rule = store.find("free_shipping", "shopid", r.get("shopid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", rule == null ? 0 : rule.get("id").getAsInt());
        o.addProperty("orderAmount", rule == null ? 0 : rule.get("orderAmount").getAsDouble());
        o.addProperty("isapprove", rule != null && rule.get("isapprove").getAsBoolean());
        o.addProperty("shopid", r.getInt(0, "shopid"));
        return StandInActions.ok(o);
    }

    private static String setFreeShipping(StandInStore store, StandInRequest r) {
        JsonObject req;
        try {
            req = new JsonParser().parse(r.get("req")).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInActions.fail(StandInActions.FAIL, "参数错误");
        }
        String shopId = str(req, "shopid", "");
        if (store.find("shops", "shopId", shopId) == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        double amount = req.has("orderAmount") ? req.get("orderAmount").getAsDouble() : 0;
        if (amount <= 0) {
            return StandInActions.fail(StandInActions.FAIL, "请输入包邮金额");
        }
        JsonObject rule = store.find("free_shipping", "shopid", shopId);
        if (rule == null) {
            rule = new JsonObject();
            rule.addProperty("id", store.newId());
            rule.addProperty("shopid", Integer.parseInt(shopId));
            store.table("free_shipping").add(rule);
        }
        rule.addProperty("orderAmount", amount);
        rule.addProperty("isapprove", req.has("isapprove") && req.get("isapprove").getAsBoolean());
        return StandInActions.fail(StandInActions.OK, "设置成功");
    }

    /** The sample advert pictures of a platform category (cid). */
    private static String samplePictures(StandInStore store, StandInRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("sample_pictures")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("cid").getAsString().equals(r.get("cid"))) {
                JsonObject o = new JsonObject();
                o.add("picurl", p.get("picurl"));
                list.add(o);
            }
        }
        return StandInActions.ok(list);
    }

    private static String units(StandInStore store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("units")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return StandInActions.ok(list);
    }

    /** The attributes of a platform category (columnid) or of its parent category. */
    private static String productAttributes(StandInStore store, StandInRequest r) {
        String columnid = r.get("columnid");
        JsonObject column = store.find("categories", "colId", columnid);
        String parent = column == null ? null : column.get("parent").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("product_attrs")) {
            JsonObject a = e.getAsJsonObject();
            String cid = a.get("columnid").getAsString();
            if (cid.equals(columnid) || cid.equals(parent)) {
                JsonObject o = a.deepCopy();
                o.remove("columnid");
                list.add(o);
            }
        }
        return StandInActions.ok(list);
    }

    // ---- the shop's specs (a name with its values) ----

    private static String shopSpecs(StandInStore store, StandInRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("shop_specs")) {
            JsonObject spec = e.getAsJsonObject();
            if (!spec.get("shopid").getAsString().equals(r.get("shopid"))) continue;
            JsonObject o = new JsonObject();
            o.add("spec_id", spec.get("spec_id"));
            o.add("spec_name", spec.get("spec_name"));
            JsonArray values = new JsonArray();
            int order = 0;
            for (JsonElement v : spec.getAsJsonArray("values")) {
                JsonObject value = v.getAsJsonObject().deepCopy();
                value.add("spec_id", spec.get("spec_id"));
                value.addProperty("spec_order", order++);
                value.addProperty("alias", "");
                value.addProperty("spec_image", "");
                value.addProperty("spec_props", spec.get("spec_id").getAsString() + ":" + value.get("spec_value_id").getAsString());
                values.add(value);
            }
            o.add("spec_values", values);
            list.add(o);
        }
        return StandInActions.ok(list);
    }

    /** Adds a spec to the shop (spec_id 0) or changes one: its name and values (spec_value_id 0 for a new value). */
    private static String editShopSpec(StandInStore store, StandInRequest r) {
        if (store.find("shops", "shopId", r.get("shopid")) == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String name = r.get("spec_name");
        JsonArray sent;
        try {
            sent = new JsonParser().parse(r.get("spec_values")).getAsJsonArray();
        } catch (RuntimeException e) {
            sent = new JsonArray();
        }
        if (name == null || sent.size() == 0) {
            return StandInActions.fail(StandInActions.FAIL, name == null ? "请输入规格名称" : "请添加属性");
        }
        JsonObject spec;
        if (r.getInt(0, "spec_id") == 0) {
            spec = new JsonObject();
            spec.addProperty("spec_id", store.newId());
            spec.addProperty("shopid", r.getInt(0, "shopid"));
            store.table("shop_specs").add(spec);
        } else {
            spec = store.find("shop_specs", "spec_id", r.get("spec_id"));
            if (spec == null || !spec.get("shopid").getAsString().equals(r.get("shopid"))) {
                return StandInActions.fail(StandInActions.FAIL, "规格不存在");
            }
        }
        JsonArray values = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject v = e.getAsJsonObject();
            JsonObject value = new JsonObject();
            int id = v.has("spec_value_id") ? v.get("spec_value_id").getAsInt() : 0;
            value.addProperty("spec_value_id", id == 0 ? store.newId() : id);
            value.addProperty("spec_value", str(v, "spce_value", ""));
            value.addProperty("count", v.has("count") ? v.get("count").getAsInt() : 0);
            values.add(value);
        }
        spec.addProperty("spec_name", name);
        spec.add("values", values);
        return StandInActions.fail(StandInActions.OK, "保存成功");
    }

    private static String specNames(StandInStore store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("spec_names")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return StandInActions.ok(list);
    }

    private static double price(StandInRequest r, String name) {
        try {
            return Double.parseDouble(r.get(name));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A seller's new product: checked like the form, stored in the shop with its pictures, specs and freight template. */
    private static String addProduct(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject shop = store.find("shops", "shopId", r.get("shopid"));
        if (shop == null || !shop.get("userid").getAsString().equals(user.get("user_id").getAsString())) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String name = r.get("productname");
        double market = price(r, "marketprice");
        double shopPrice = price(r, "shopprice");
        int storage = r.getInt(-1, "storage");
        if (name == null || name.trim().isEmpty()) {
            return StandInActions.fail(StandInActions.FAIL, "请填写商品名称");
        }
        if (market < 0 || shopPrice < 0 || shopPrice > market) {
            return StandInActions.fail(StandInActions.FAIL, "价格有误");
        }
        if (storage < 0) {
            return StandInActions.fail(StandInActions.FAIL, "请填写库存");
        }
        if (r.get("weight") != null && price(r, "weight") < 0) {
            return StandInActions.fail(StandInActions.FAIL, "重量有误");
        }
        JsonObject column = store.find("categories", "colId", r.get("columnid"));
        if (column == null) {
            return StandInActions.fail(StandInActions.FAIL, "请选择商品分类");
        }
        int templateId = r.getInt(0, "templateid");
        if (templateId != 0 && store.find("freight_templates", "ID", String.valueOf(templateId)) == null) {
            return StandInActions.fail(StandInActions.FAIL, "运费模板不存在");
        }
        // the shop's own category (店铺分类), where one was picked
        JsonObject shopColumn = store.find("shop_categories", "id", r.get("shopcategoryid"));
        if (r.get("shopcategoryid") != null && (shopColumn == null || !shopColumn.get("shopid").getAsString().equals(shop.get("shopId").getAsString()))) {
            return StandInActions.fail(StandInActions.FAIL, "店铺分类不存在");
        }
        JsonArray pics = new JsonArray();
        for (JsonElement e : new JsonParser().parse(r.get("pic") == null ? "[]" : r.get("pic")).getAsJsonArray()) {
            pics.add(e.getAsJsonObject().get("base64str").getAsString());
        }
        if (pics.size() == 0) {
            return StandInActions.fail(StandInActions.FAIL, "请添加商品图片");
        }
        JsonObject p;
        int id;
        if (r.get("id") != null) {
            p = store.find("products", "id", r.get("id"));
            if (p == null || !p.get("shopid").getAsString().equals(shop.get("shopId").getAsString())) {
                return StandInActions.fail(StandInActions.FAIL, "商品不存在");
            }
            id = p.get("id").getAsInt();
        } else {
            id = store.newId();
            p = new JsonObject();
            p.addProperty("buycount", 0);
            p.addProperty("isrecommend", 0);
            p.addProperty("isspecial", 0);
            p.addProperty("type", 1);
            p.addProperty("isonsale", "1");
            store.table("products").add(p);
        }
        p.addProperty("id", id);
        p.addProperty("productname", name);
        p.add("cid", column.get("colId"));
        if (shopColumn != null) {
            p.add("shopcid", shopColumn.get("id"));
        }
        p.add("shopid", shop.get("shopId"));
        p.addProperty("marketprice", market);
        p.addProperty("memberprice", shopPrice);
        p.addProperty("stock", storage);
        p.addProperty("picurl", pics.get(0).getAsString());
        p.add("pics", pics);
        if (r.get("unit") != null) {
            p.addProperty("unit", r.get("unit"));
        }
        p.addProperty("templateid", templateId);
        p.addProperty("content_pic", r.get("content_pic"));
        // the weight, the seller's own attributes (pdt_desc) and the video with its cover, where the form sends them
        if (r.get("weight") != null) {
            p.addProperty("weight", price(r, "weight"));
        }
        for (String k : new String[]{"pdt_desc", "video_url", "video_pic"}) {
            if (r.get(k) != null) {
                p.addProperty(k, r.get(k));
            }
        }
        JsonArray specs = new JsonArray();
        JsonObject spec = new JsonObject();
        spec.addProperty("goods_id", p.has("specs") ? p.getAsJsonArray("specs").get(0).getAsJsonObject().get("goods_id").getAsString() : id + "1");
        spec.addProperty("attr_value", r.get("sku") == null ? "默认" : r.get("sku"));
        spec.addProperty("price", shopPrice);
        spec.addProperty("stock", storage);
        specs.add(spec);
        if (r.get("spec_values") != null) {
            // one row per spec combination the seller priced (AddPrciespceActivity)
            specs = new JsonArray();
            for (JsonElement e : new JsonParser().parse(r.get("spec_values")).getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                // an edited product's rows keep their goods ids (good_id)
                row.addProperty("goods_id", v.has("good_id") && v.get("good_id").getAsInt() != 0 ? v.get("good_id").getAsString() : id + "" + (specs.size() + 1));
                row.addProperty("attr_value", str(v, "spec_values", ""));
                row.addProperty("price", Double.parseDouble(str(v, "price", "0")));
                row.addProperty("stock", Integer.parseInt(str(v, "storage", "0")));
                specs.add(row);
            }
        }
        p.add("specs", specs);

        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.add("columnid", column.get("colId"));
        data.addProperty("productname", name);
        data.addProperty("marketprice", market);
        data.addProperty("memberprice", shopPrice);
        data.addProperty("picurl", pics.get(0).getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("errmsg", r.get("id") != null ? "修改成功" : "发布成功");
        o.addProperty("msg", r.get("id") != null ? "修改成功" : "发布成功");
        o.add("data", data);
        return o.toString();
    }

    // ---- the shop's orders ----

    /** The list tab's status (ShopOrderActivity's tab ids) -> whether an order in the store's status shows under it. */
    static boolean inTab(int tab, int status) {
        switch (tab) {
            case 0:
                return true;
            case 1:
                return status == 0;
            case 2:
                return status == 1;
            case 3:
                return status == 2;
            case 5:
                return status == 3;
            case 4:
                return status == 3 || status == 4;
            case 6:
                return status == 5;
            default:
                return false;
        }
    }

    private static JsonObject orderRow(StandInStore store, JsonObject o) {
        int status = o.get("status").getAsInt();
        JsonObject buyer = store.find("users", "user_id", o.get("userid").getAsString());
        // the order's own address (the buyer's first for an order that names none)
        JsonObject address = store.find("addresses", "id", o.has("address_id") ? o.get("address_id").getAsString() : null);
        address = address != null ? address : store.find("addresses", "userid", o.get("userid").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("buyer_userid", o.get("userid").getAsString());
        row.addProperty("buyer_nickname", buyer == null ? "" : buyer.get("nickname").getAsString());
        row.addProperty("buyer_headurl", buyer == null ? "" : buyer.get("head_Url").getAsString());
        row.addProperty("buyer_shopid", "");
        // the changed price (the order's amount once the shop changed it), 0 for an unchanged order
        row.addProperty("changeamount", o.has("changeamount") && o.get("changeamount").getAsDouble() != 0 ? o.get("amount").getAsDouble() : 0);
        row.add("plat_discount", StandInCouponActions.platformDiscount(o));
        row.add("platform_discount", StandInCouponActions.platformDiscount(o));
        JsonObject info = new JsonObject();
        info.add("orderid", o.get("id"));
        info.add("ordersn", o.get("ordersn"));
        info.add("order_amount", o.get("amount"));
        info.addProperty("consignee", address == null ? "" : address.get("consignee").getAsString());
        info.addProperty("mobile", address == null ? "" : address.get("mobile").getAsString());
        info.addProperty("address1", address == null ? "" : address.get("region").getAsString());
        info.addProperty("address2", address == null ? "" : address.get("address").getAsString());
        info.addProperty("addtime", str(o, "addtime", ""));
        info.addProperty("paytime", str(o, "paytime", ""));
        info.addProperty("pay_status", status == 0 ? "0" : "2");
        info.addProperty("shipping_status", status <= 1 ? "0" : status == 2 ? "1" : "2");
        info.addProperty("trade_status", status <= 2 ? 1 : status == 5 ? 3 : 2);
        info.addProperty("order_status", String.valueOf(status));
        // a group order's row says so, as the buyer's does: 1 once full, 2 once it ended short of buyers
        JsonObject group = o.has("pintuanid") ? store.find("pintuan_groups", "id", o.get("pintuanid").getAsString()) : null;
        info.addProperty("ispintuan", group != null);
        info.addProperty("pintuan_status", group == null ? 0 : StandInPromoActions.groupStatus(group));
        info.addProperty("remark", str(o, "remark", ""));
        info.addProperty("card_message", str(o, "card_message", ""));
        info.addProperty("pack_id", o.has("pack_id") ? o.get("pack_id").getAsInt() : 0);
        info.addProperty("shipping_name", str(o, "shipping_name", ""));
        info.addProperty("tracknum", str(o, "tracknum", ""));
        JsonArray infos = new JsonArray();
        infos.add(info);
        row.add("info", infos);
        JsonArray items = new JsonArray();
        for (JsonObject item : orderLines(store, o)) {
            JsonObject orderItem = new JsonObject();
            orderItem.add("item", item);
            JsonObject afterSale = new JsonObject();
            afterSale.addProperty("ID", status == 4 ? o.get("id").getAsInt() : 0);
            afterSale.addProperty("order_Status", status == 4 ? 0 : -1);
            orderItem.add("af", afterSale);
            items.add(orderItem);
        }
        row.add("order_items", items);
        return row;
    }

    /** Each line of the order (ordersubmit's items) with its own product, spec, price and count, as the buyer's rows answer them; an order without lines is one of its product. */
    private static java.util.List<JsonObject> orderLines(StandInStore store, JsonObject o) {
        java.util.List<JsonObject> lines = new java.util.ArrayList<>();
        for (JsonElement e : o.has("items") ? o.getAsJsonArray("items") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = store.find("products", "id", line.get("productid").getAsString());
            JsonElement gid = line.get("good_id");
            JsonObject spec = p == null || !p.has("specs") ? null : StandInShoppingActions.spec(p, gid == null || gid.isJsonNull() ? null : gid.getAsString());
            lines.add(orderLine(p, line.get("productid"), spec == null ? "" : spec.get("attr_value").getAsString(),
                    line.get("num").getAsInt(), line.get("price").getAsDouble()));
        }
        if (lines.isEmpty()) {
            JsonObject product = store.find("products", "id", o.get("productid").getAsString());
            lines.add(orderLine(product, o.get("productid"), "", o.get("num").getAsInt(), product == null ? 0 : product.get("memberprice").getAsDouble()));
        }
        return lines;
    }

    private static JsonObject orderLine(JsonObject product, JsonElement productId, String attr, int num, double price) {
        JsonObject item = new JsonObject();
        item.add("product_id", productId);
        item.addProperty("productname", product == null ? "" : product.get("productname").getAsString());
        item.addProperty("product_img", product == null ? "" : product.get("picurl").getAsString());
        item.addProperty("shop_price", price);
        item.addProperty("ordernum", String.valueOf(num));
        item.addProperty("product_attr", attr);
        item.addProperty("subtotal", price * num);
        return item;
    }

    private static String shopOrders(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        int tab = r.getInt(0, "status");
        String sn = r.get("ordersn");
        int page = Math.max(1, r.getInt(1, "page"));
        int size = Math.max(1, r.getInt(10, "pagesize"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("shopid").getAsString().equals(shop.get("shopId").getAsString())) continue;
            if (!inTab(tab, o.get("status").getAsInt())) continue;
            if (sn != null && !o.get("ordersn").getAsString().contains(sn)) continue;
            if (r.get("buyerid") != null && !o.get("userid").getAsString().equals(r.get("buyerid"))) continue;
            hits.add(orderRow(store, o));
        }
        JsonArray list = StandInActions.slice(hits, page, size);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StandInActions.ok(data);
    }

    private static String expressCompanies(StandInStore store) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("express_companies")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return StandInActions.ok(list);
    }

    /** Ships a paid order of the seller's shop (or changes the logistics of a shipped one). */
    private static String shipOrder(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject order = store.find("orders", "id", r.get("orderid"));
        if (order == null || !order.get("shopid").getAsString().equals(r.get("shopid"))
                || !user.has("shop_id") || !user.get("shop_id").getAsString().equals(r.get("shopid"))) {
            return StandInActions.fail(StandInActions.FAIL, "订单不存在");
        }
        int status = order.get("status").getAsInt();
        if (status != 1 && status != 2) {
            return StandInActions.fail(StandInActions.FAIL, status == 0 ? "订单未付款" : "订单不能发货");
        }
        String code = r.get("ExpressCode");
        if (code == null || store.find("express_companies", "ExpressCode", code) == null) {
            return StandInActions.fail(StandInActions.FAIL, "请选择物流公司");
        }
        String track = r.get("tracknum");
        if (track == null) {
            return StandInActions.fail(StandInActions.FAIL, "请输入快递单号");
        }
        order.addProperty("status", 2);
        if (status == 1) {
            order.addProperty("shiptime", StandInShoppingActions.now());
        }
        order.addProperty("express_code", code);
        order.addProperty("shipping_name", r.get("shipping_name"));
        order.addProperty("tracknum", track);
        order.addProperty("action_note", r.get("action_note"));
        return StandInActions.fail(StandInActions.OK, status == 1 ? "发货成功" : "修改成功");
    }

    /** One order of the seller's shop with its items, as the order detail and the price change screens read it. */
    private static String shopOrderDetail(StandInStore store, StandInRequest r) {
        JsonObject order = store.find("orders", "id", r.get("id", "orderid"));
        if (order == null || !order.get("shopid").getAsString().equals(r.get("shopid"))) {
            return StandInActions.fail(StandInActions.FAIL, "订单不存在");
        }
        JsonObject row = orderRow(store, order);
        JsonObject data = new JsonObject();
        for (String k : new String[]{"buyer_userid", "buyer_nickname", "buyer_headurl", "buyer_shopid", "changeamount", "platform_discount"}) {
            data.add(k, row.get(k));
        }
        JsonObject info = row.getAsJsonArray("info").get(0).getAsJsonObject();
        info.addProperty("shipping_fee", order.has("shipping_fee") ? order.get("shipping_fee").getAsDouble() : 0);
        info.addProperty("coupon_price", order.has("coupon_price") ? order.get("coupon_price").getAsDouble() : 0);
        info.addProperty("goods_amount", order.get("amount").getAsDouble() + info.get("coupon_price").getAsDouble()
                + row.getAsJsonObject("platform_discount").get("discountAmount").getAsDouble());
        info.addProperty("shippingtime", str(order, "shiptime", ""));
        info.addProperty("card_fee", goodsTotal(order));
        info.addProperty("postscript", "");
        info.addProperty("shopId", order.get("shopid").getAsString());
        data.add("info", row.get("info"));
        JsonObject group = order.has("pintuanid") ? store.find("pintuan_groups", "id", order.get("pintuanid").getAsString()) : null;
        // a paid group order still waiting for buyers closes when its group ends
        data.addProperty("enddate", group != null && order.get("status").getAsInt() == 1 && StandInPromoActions.groupStatus(group) == 0
                ? group.get("endtime").getAsString() : StandInShoppingActions.orderDeadline(order));
        JsonArray items = row.getAsJsonArray("order_items");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().getAsJsonObject("item");
            item.add("item_id", order.get("id"));
            item.add("orderid", order.get("id"));
            item.addProperty("shop_price", (int) item.get("shop_price").getAsDouble());
            if (items.size() == 1) {
                item.addProperty("subtotal", order.get("amount").getAsDouble());
            }
        }
        data.add("order_items", items);
        return StandInActions.ok(data);
    }

    /** The order's goods total before any price change (the floor a change may not go under half of). */
    private static double goodsTotal(JsonObject order) {
        return order.has("goods_total") ? order.get("goods_total").getAsDouble() : order.get("amount").getAsDouble();
    }

    /** Changes an unpaid order's price: req {shopid, orderid, shippingfee, items [{itemid, subtotal}]}. */
    private static String changeOrderAmount(StandInStore store, StandInRequest r) {
        JsonObject req;
        try {
            req = new JsonParser().parse(r.get("req")).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInActions.fail(StandInActions.FAIL, "参数错误");
        }
        JsonObject order = store.find("orders", "id", str(req, "orderid", null));
        if (order == null || !order.get("shopid").getAsString().equals(str(req, "shopid", ""))) {
            return StandInActions.fail(StandInActions.FAIL, "订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            return StandInActions.fail(StandInActions.FAIL, "订单已付款，不能改价");
        }
        double fee;
        double goods = 0;
        try {
            fee = Double.parseDouble(str(req, "shippingfee", "0"));
            for (JsonElement e : req.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (!order.get("id").getAsString().equals(str(item, "itemid", ""))) {
                    return StandInActions.fail(StandInActions.FAIL, "商品不存在");
                }
                goods += Double.parseDouble(str(item, "subtotal", ""));
            }
        } catch (RuntimeException e) {
            return StandInActions.fail(StandInActions.FAIL, "价格有误");
        }
        double total = goodsTotal(order);
        if (fee < 0 || goods <= 0 || goods + fee < total / 2) {
            return StandInActions.fail(StandInActions.FAIL, "价格不得低于订单总价的0.5倍");
        }
        order.addProperty("goods_total", total);
        order.addProperty("changeamount", Math.round((goods - total) * 100) / 100.0);
        order.addProperty("shipping_fee", fee);
        order.addProperty("amount", Math.round((goods + fee) * 100) / 100.0);
        return StandInActions.fail(StandInActions.OK, "改价成功");
    }

    // ---- after-sale, as the seller answers it ----
    // An aftersales row (the buyer's application): ordertype 1 refund, 2 exchange, 3 return;
    // order_Status 0 going on, 1 done, 2 refused by the shop, 3 withdrawn; step 2 waiting for the
    // shop, 3 waiting for the buyer to send the goods back, 4 waiting for the shop to refund.

    /** The request's step, one for both sides (the buyer's answers read it too). */
    static int step(JsonObject af) {
        return af.has("step") ? af.get("step").getAsInt() : 2;
    }

    /** The status the lists and the detail show (their newstatus), from the row's type, state and step. */
    static int shownStatus(JsonObject af) {
        int type = af.get("ordertype").getAsInt();
        int state = af.get("order_Status").getAsInt();
        int[] closed = type == 1 ? new int[]{0, 2, 4, 3} : type == 2 ? new int[]{0, 3, 4, 5} : new int[]{0, 4, 5, 6};
        return state != 0 ? closed[state] : type == 1 ? 0 : step(af) - 2;
    }

    /** The after-sale row and its order, when the order is the seller's shop's. */
    private static JsonObject afterSaleOf(StandInStore store, String afid, String shopId) {
        JsonObject af = store.find("aftersales", "ID", afid);
        JsonObject order = af == null ? null : store.find("orders", "id", af.get("orderid").getAsString());
        return order != null && (shopId == null || order.get("shopid").getAsString().equals(shopId)) ? af : null;
    }

    /** The row's latest step: the request, or the buyer's or the shop's later one. */
    private static String updated(JsonObject af) {
        String t = str(af, "CreateTime", "");
        for (String k : new String[]{"UpdateTime", "updated"}) {
            t = str(af, k, "").compareTo(t) > 0 ? str(af, k, "") : t;
        }
        return t;
    }

    /** While going on, the shop's time to answer (as the buyer's side counts it); once closed, when it closed. */
    private static String endtime(JsonObject af) {
        return af.get("order_Status").getAsInt() == 0 ? StandInShoppingActions.deadline(af) : updated(af);
    }

    private static JsonObject afterSaleRow(StandInStore store, JsonObject af) {
        JsonObject order = store.find("orders", "id", af.get("orderid").getAsString());
        JsonObject product = store.find("products", "id", order.get("productid").getAsString());
        JsonObject buyer = store.find("users", "user_id", af.get("userid").getAsString());
        JsonObject o = new JsonObject();
        o.add("ID", af.get("ID"));
        o.add("OrderSn", order.get("ordersn"));
        o.add("OrderId", order.get("id"));
        o.add("OrderItemId", order.get("id"));
        o.add("UserId", af.get("userid"));
        o.add("ShopId", order.get("shopid"));
        o.addProperty("Mobile", str(af, "mobile", ""));
        o.add("ProductId", order.get("productid"));
        o.add("AfterSaleType", af.get("ordertype"));
        o.add("Reasons", af.get("reason"));
        o.addProperty("Remark", str(af, "remark", ""));
        o.add("Amount", order.get("amount"));
        o.addProperty("CurrentStep", step(af));
        o.add("Order_Status", af.get("order_Status"));
        o.add("ProductCount", order.get("num"));
        o.addProperty("CreateTime", str(af, "CreateTime", ""));
        o.addProperty("UpdateTime", updated(af));
        o.addProperty("productname", product == null ? "" : product.get("productname").getAsString());
        o.addProperty("product_img", product == null ? "" : product.get("picurl").getAsString());
        o.addProperty("shop_price", product == null ? 0 : product.get("memberprice").getAsDouble());
        o.addProperty("product_attr", StandInShoppingActions.lineSpec(store, order));
        o.addProperty("buy_username", buyer == null ? "" : buyer.get("nickname").getAsString());
        o.addProperty("buy_head_img", buyer == null ? "" : buyer.get("head_Url").getAsString());
        o.addProperty("endtime", endtime(af));
        o.addProperty("newstatus", shownStatus(af));
        return o;
    }

    /** The shop's after-sale list by page; Order_Status 0 keeps those still going on. */
    private static String afterSales(StandInStore store, StandInRequest r) {
        String state = r.get("Order_Status");
        int page = Math.max(1, r.getInt(1, "page"));
        int size = Math.max(1, r.getInt(20, "pagesize"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("aftersales")) {
            JsonObject af = e.getAsJsonObject();
            if (afterSaleOf(store, af.get("ID").getAsString(), r.get("shopid")) == null) continue;
            if (state != null && !af.get("order_Status").getAsString().equals(state)) continue;
            hits.add(afterSaleRow(store, af));
        }
        JsonArray list = StandInActions.slice(hits, page, size);
        JsonObject bean = new JsonObject();
        bean.addProperty("pages", (hits.size() + size - 1) / size);
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    private static String afterSaleDetail(StandInStore store, StandInRequest r) {
        JsonObject af = afterSaleOf(store, r.get("afid"), null);
        if (af == null) {
            return StandInActions.fail(StandInActions.FAIL, "售后单不存在");
        }
        JsonObject row = afterSaleRow(store, af);
        JsonObject order = store.find("orders", "id", af.get("orderid").getAsString());
        JsonObject shop = store.find("shops", "shopId", order.get("shopid").getAsString());
        JsonObject data = new JsonObject();
        data.add("aforder", row);
        data.add("orderno", order.get("ordersn"));
        data.add("productname", row.get("productname"));
        data.add("pic_url", row.get("product_img"));
        data.add("attr", row.get("product_attr"));
        int shown = shownStatus(af);
        data.addProperty("newstatus", shown);
        data.addProperty("step", Math.min(step(af), 4) - 1);
        data.addProperty("shop_status", af.get("order_Status").getAsInt() == 0 ? "待处理" : "已处理");
        data.addProperty("endtime", endtime(af));
        String[] shopStep = shopStep(af);
        data.addProperty("shopsteptitle", shopStep[0]);
        data.addProperty("shopstepcontent", shopStep[1]);
        data.add("buyer_userid", af.get("userid"));
        data.add("buyer_nickname", row.get("buy_username"));
        data.add("buyer_headurl", row.get("buy_head_img"));
        data.addProperty("seller_shopid", shop.get("shopId").getAsInt());
        data.add("seller_shopname", shop.get("shopName"));
        // the number the buyer gave with the request, which the shop's 打电话 dials
        data.addProperty("seller_tel", str(af, "mobile", ""));
        if (af.has("shop_express") || af.has("buyer_express")) {
            data.add("express", af.has("shop_express") ? af.get("shop_express") : af.get("buyer_express"));
        }
        JsonArray laber = new JsonArray();
        for (String step : StandInShoppingActions.AFTER_SALE_STEPS[af.get("ordertype").getAsInt() - 1]) {
            JsonObject l = new JsonObject();
            l.addProperty("laber", step);
            laber.add(l);
        }
        data.add("laber", laber);
        data.add("pic_list", StandInShoppingActions.picList(af.get("pics"), 0));
        return StandInActions.ok(data);
    }

    /** The shop's side of where the request stands: the detail's title and the line under it. */
    private static String[] shopStep(JsonObject af) {
        switch (af.get("order_Status").getAsInt()) {
            case 1:
                return new String[]{"售后已完成", ""};
            case 2:
                return new String[]{"已拒绝申请", "原因：" + str(af, "refused", "")};
            case 3:
                return new String[]{"买家已撤销申请", ""};
            default:
                return step(af) == 2 ? new String[]{"等待商家处理", "请在" + endtime(af) + "前处理，逾期自动同意"}
                        : step(af) == 3 ? new String[]{"等待买家寄回商品", "买家寄回后请及时确认收货"}
                        : new String[]{"买家已寄回商品", "请确认收货后处理"};
        }
    }

    private static JsonObject log(StandInStore store, JsonObject af, String creater, String title, String contents) {
        JsonObject l = new JsonObject();
        l.add("AfterSaleId", af.get("ID"));
        l.addProperty("CreateTime", StandInShoppingActions.now());
        l.addProperty("Creater", creater);
        l.addProperty("AfterSaleTitle", title);
        l.addProperty("Contents", contents);
        store.table("aftersale_logs").add(l);
        af.add("updated", l.get("CreateTime"));
        return l;
    }

    /** The order leaves after-sale: closed when refunded, back to shipped or paid when refused. */
    private static void closeAfterSale(JsonObject af, JsonObject order, int state) {
        af.addProperty("order_Status", state);
        order.addProperty("status", state == 1 ? 5 : order.has("tracknum") ? 2 : 1);
    }

    /** The shop's own user answering: refundtype 1 agrees to a refund, 2 (and donthuanhuo) refuses the application with a reason. */
    private static String answerRefund(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        String shopId = user != null && user.has("shop_id") ? user.get("shop_id").getAsString() : null;
        JsonObject af = shopId == null ? null : afterSaleOf(store, r.get("aid"), shopId);
        if (af == null || af.get("order_Status").getAsInt() != 0) {
            return StandInActions.fail(StandInActions.FAIL, "售后单不存在");
        }
        JsonObject order = store.find("orders", "id", af.get("orderid").getAsString());
        String type = "donthuanhuo".equalsIgnoreCase(r.action) ? "2" : r.get("refundtype");
        if ("1".equals(type)) {
            closeAfterSale(af, order, 1);
            log(store, af, user.get("nickname").getAsString(), "商家同意退款", "退款金额：" + order.get("amount").getAsString());
        } else if ("2".equals(type)) {
            if (r.get("reason") == null) {
                return StandInActions.fail(StandInActions.FAIL, "请选择理由");
            }
            closeAfterSale(af, order, 2);
            af.addProperty("refused", r.get("reason"));
            // the shop's explanation and pictures stay with its step in the progress
            log(store, af, user.get("nickname").getAsString(), "商家拒绝了申请", "原因：" + r.get("reason")
                    + (r.get("remark") == null || r.get("remark").isEmpty() ? "" : "<br>说明：" + r.get("remark")))
                    .add("pics", StandInShoppingActions.pictures(r.get("pic")));
        } else {
            return StandInActions.fail(StandInActions.FAIL, "参数错误");
        }
        return StandInActions.fail(StandInActions.OK, "提交成功");
    }

    /** A return or an exchange (tongyihuanhuo): refund 0 with an addressid asks the buyer to send the goods there; refund 1 refunds without them (or once they are back). */
    private static String agreeReturn(StandInStore store, StandInRequest r) {
        JsonObject af = afterSaleOf(store, r.get("aid"), r.get("shopid"));
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (af == null || user == null || !r.get("shopid").equals(user.has("shop_id") ? user.get("shop_id").getAsString() : "")
                || af.get("order_Status").getAsInt() != 0 || af.get("ordertype").getAsInt() == 1) {
            return StandInActions.fail(StandInActions.FAIL, "售后单不存在");
        }
        JsonObject order = store.find("orders", "id", af.get("orderid").getAsString());
        if ("0".equals(r.get("refund")) || "tongyihuanhuo".equalsIgnoreCase(r.action)) {
            JsonObject address = store.find("return_addresses", "id", r.get("addressid"));
            if (address == null || !address.get("shopid").getAsString().equals(r.get("shopid"))) {
                return StandInActions.fail(StandInActions.FAIL, "请选择售后地址");
            }
            af.addProperty("step", 3);
            af.add("return_address", address.get("id"));
            log(store, af, user.get("nickname").getAsString(), "商家同意退货", "退货地址：" + address.get("areaname").getAsString() + " " + address.get("address").getAsString());
        } else if ("1".equals(r.get("refund"))) {
            closeAfterSale(af, order, 1);
            log(store, af, user.get("nickname").getAsString(), "商家同意退款", "退款金额：" + order.get("amount").getAsString());
        } else {
            return StandInActions.fail(StandInActions.FAIL, "请选择退款方式");
        }
        return StandInActions.fail(StandInActions.OK, "提交成功");
    }

    /** The shop's exchange parcel (jijian_shop), which ends the exchange; the buyer's parcel back is the shopping area's. */
    private static String sendBack(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        JsonObject af = afterSaleOf(store, r.get("aid"), r.get("shopid"));
        if (af == null || user == null || af.get("order_Status").getAsInt() != 0
                || !r.get("shopid").equals(user.has("shop_id") ? user.get("shop_id").getAsString() : "")
                || af.get("ordertype").getAsInt() != 2 || step(af) != 4) {
            return StandInActions.fail(StandInActions.FAIL, "售后单不存在");
        }
        String company = r.get("KuaidiCompany");
        String number = r.get("KuaidiNo");
        if (company == null || number == null) {
            return StandInActions.fail(StandInActions.FAIL, "请填写快递信息");
        }
        JsonObject express = new JsonObject();
        express.addProperty("shipping_name", company);
        express.addProperty("tracknum", number);
        express.addProperty("content", company + " " + number);
        af.add("shop_express", express);
        JsonObject order = store.find("orders", "id", af.get("orderid").getAsString());
        af.addProperty("order_Status", 1);
        order.addProperty("status", 2);
        order.addProperty("tracknum", number);
        order.addProperty("shipping_name", company);
        log(store, af, user.get("nickname").getAsString(), "商家已发出换货", company + " " + number);
        return StandInActions.fail(StandInActions.OK, "提交成功");
    }

    // ---- the shop's return addresses ----

    private static JsonObject returnAddressRow(StandInStore store, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "consignee", "tel", "areaname", "address", "remark", "is_default"}) {
            o.add(k, a.get(k));
        }
        JsonObject z = new JsonObject();
        for (String level : new String[]{"province", "city", "district"}) {
            JsonObject zone = new JsonObject();
            String id = a.get(level + "_id").getAsString();
            JsonObject region = store.region(id);
            zone.addProperty("id", id);
            zone.addProperty("name", region == null ? "" : region.get("name").getAsString());
            z.add(level, zone);
        }
        o.add("zonedata", z);
        return o;
    }

    private static String returnAddresses(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("return_addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (user.has("shop_id") && a.get("shopid").getAsString().equals(user.get("shop_id").getAsString())) {
                list.add(returnAddressRow(store, a));
            }
        }
        return StandInActions.ok(list);
    }

    /** The shop's default return address (or its first) for the return it agrees to. */
    private static String defaultReturnAddress(StandInStore store, StandInRequest r) {
        JsonObject found = null;
        for (JsonElement e : store.table("return_addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("shopid").getAsString().equals(r.get("shopid")) && (found == null || a.get("is_default").getAsBoolean())) {
                found = a;
            }
        }
        return found == null ? StandInActions.fail(StandInActions.FAIL, "暂无售后地址") : StandInActions.ok(returnAddressRow(store, found));
    }

    /** The return-address editor's delete sends the buyer's address-delete: it takes the address off the user's shop. */
    private static String deleteReturnAddress(StandInStore store, StandInRequest r) {
        JsonObject a = store.find("return_addresses", "id", r.get("address_id"));
        JsonObject shop = a == null ? null : store.find("shops", "shopId", a.get("shopid").getAsString());
        if (shop == null || !shop.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(StandInActions.FAIL, "地址不存在");
        }
        store.table("return_addresses").remove(a);
        return StandInActions.fail(StandInActions.OK, "删除成功");
    }

    /** Adds a return address to the shop (no address_id) or changes one of its own. */
    private static String saveReturnAddress(StandInStore store, StandInRequest r) {
        JsonObject shop = store.find("shops", "shopId", r.get("shopid"));
        if (shop == null || !shop.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String title = r.get("title");
        String name = r.get("name");
        String mobile = r.get("mobile");
        String detail = r.get("detail");
        if (title == null || name == null || mobile == null || mobile.length() != 11 || detail == null) {
            return StandInActions.fail(StandInActions.FAIL, "请填写完整的售后地址");
        }
        StringBuilder area = new StringBuilder();
        String[] ids = {r.get("province_id"), r.get("city_id"), r.get("district_id")};
        for (int i = 0; i < ids.length; i++) {
            JsonObject region = store.region(ids[i]);
            if (region == null) {
                return StandInActions.fail(StandInActions.FAIL, "请选择收件地址");
            }
            if (i == 0 || !ids[i].equals(ids[i - 1])) {
                area.append(area.length() == 0 ? "" : " ").append(region.get("name").getAsString());
            }
        }
        JsonObject a;
        if (r.get("address_id") == null) {
            a = new JsonObject();
            a.addProperty("id", store.newId());
            a.add("shopid", shop.get("shopId"));
            store.table("return_addresses").add(a);
        } else {
            a = store.find("return_addresses", "id", r.get("address_id"));
            if (a == null || !a.get("shopid").getAsString().equals(r.get("shopid"))) {
                return StandInActions.fail(StandInActions.FAIL, "地址不存在");
            }
        }
        a.addProperty("title", title);
        a.addProperty("consignee", name);
        a.addProperty("tel", mobile);
        a.addProperty("province_id", ids[0]);
        a.addProperty("city_id", ids[1]);
        a.addProperty("district_id", ids[2]);
        a.addProperty("areaname", area.toString());
        a.addProperty("address", detail);
        a.addProperty("remark", r.get("remark") == null ? "" : r.get("remark"));
        a.addProperty("is_default", "1".equals(r.get("is_default")) || "true".equals(r.get("is_default")));
        return StandInActions.fail(StandInActions.OK, "保存成功");
    }

    // ---- the shop's reviews ----

    private static JsonObject reviewRow(StandInStore store, JsonObject c) {
        JsonObject buyer = store.find("users", "user_id", c.get("userid").getAsString());
        JsonObject product = store.find("products", "id", c.get("product_id").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.addProperty("nickname", buyer == null ? "" : buyer.get("nickname").getAsString());
        o.addProperty("head_url", buyer == null ? "" : buyer.get("head_Url").getAsString());
        o.add("addtime", c.get("addtime"));
        o.add("content_goods", c.get("content"));
        o.add("star_intro", c.get("star"));
        o.add("product_id", c.get("product_id"));
        o.addProperty("product_name", product == null ? "" : product.get("productname").getAsString());
        o.addProperty("picurl", product == null ? "" : product.get("picurl").getAsString());
        o.addProperty("shop_price", product == null ? 0 : product.get("memberprice").getAsDouble());
        o.addProperty("product_attr", "");
        o.addProperty("reply", str(c, "reply", ""));
        o.addProperty("reply_time", str(c, "reply_time", ""));
        o.add("pic_list", new JsonArray());
        o.add("content_sec_pic", new JsonArray());
        return o;
    }

    /** The shop's reviews by page: type 0 all, 1 those without the shop's reply; with the counts by score. */
    private static String shopReviews(StandInStore store, StandInRequest r) {
        int type = r.getInt(0, "type");
        int page = Math.max(1, r.getInt(1, "page"));
        int size = Math.max(1, r.getInt(10, "pagesize"));
        int[] byScore = new int[4];
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("reviews")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("shopid").getAsString().equals(r.get("shopid"))) continue;
            int star = c.get("star").getAsInt();
            byScore[star > 3 ? 3 : star == 3 ? 2 : 1]++;
            byScore[0]++;
            if (type == 1 && !str(c, "reply", "").isEmpty()) continue;
            hits.add(reviewRow(store, c));
        }
        JsonArray list = StandInActions.slice(hits, page, size);
        JsonObject counts = new JsonObject();
        counts.addProperty("score_all", byScore[0]);
        counts.addProperty("score_1", byScore[1]);
        counts.addProperty("score_2", byScore[2]);
        counts.addProperty("score_3", byScore[3]);
        JsonObject bean = new JsonObject();
        bean.add("comment_count", counts);
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    /** One review as its detail screen reads it (a one-row list). */
    private static String reviewDetail(StandInStore store, StandInRequest r) {
        JsonObject c = store.find("reviews", "id", r.get("id"));
        if (c == null) {
            return StandInActions.fail(StandInActions.FAIL, "评价不存在");
        }
        JsonObject row = reviewRow(store, c);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nickname", "head_url", "addtime", "content_goods", "star_intro", "shop_price", "product_attr", "reply", "reply_time"}) {
            o.add(k, row.get(k));
        }
        o.add("goods_id", row.get("product_id"));
        o.add("productname", row.get("product_name"));
        o.add("product_img", row.get("picurl"));
        o.add("uid", c.get("userid"));
        o.add("shopid", c.get("shopid"));
        o.addProperty("pic", "");
        o.addProperty("content_sec_pic", "");
        int comments = 0;
        for (JsonElement e : store.table("review_comments")) {
            comments += e.getAsJsonObject().get("commentsid").getAsString().equals(r.get("id")) ? 1 : 0;
        }
        o.addProperty("allcommentscount", comments);
        JsonArray list = new JsonArray();
        list.add(o);
        return StandInActions.ok(list);
    }

    /** The comments people left under a review, by page. */
    private static String reviewComments(StandInStore store, StandInRequest r) {
        int page = Math.max(1, r.getInt(1, "pageIndex"));
        int size = Math.max(1, r.getInt(10, "pageSize"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("review_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("commentsid").getAsString().equals(r.get("commentsid"))) continue;
            JsonObject user = store.find("users", "user_id", c.get("uid").getAsString());
            JsonObject o = c.deepCopy();
            o.addProperty("nickname", user == null ? "" : user.get("nickname").getAsString());
            o.addProperty("head_url", user == null ? "" : user.get("head_Url").getAsString());
            hits.add(o);
        }
        JsonArray list = StandInActions.slice(hits, page, size);
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    /** The shop's one reply to a review of its own. */
    private static String replyToReview(StandInStore store, StandInRequest r) {
        JsonObject c = store.find("reviews", "id", r.get("id"));
        if (c == null || !c.get("shopid").getAsString().equals(r.get("shopid"))) {
            return StandInActions.fail(StandInActions.FAIL, "评价不存在");
        }
        String reply = r.get("content_reply");
        if (reply == null || reply.trim().isEmpty()) {
            return StandInActions.fail(StandInActions.FAIL, "请输入回复内容");
        }
        if (!str(c, "reply", "").isEmpty()) {
            return StandInActions.fail(StandInActions.FAIL, "已回复");
        }
        c.addProperty("reply", reply);
        c.addProperty("reply_time", StandInShoppingActions.now());
        return StandInActions.fail(StandInActions.OK, "回复成功");
    }

    // ---- the seller's product management ----

    private static boolean approved(JsonObject p) {
        return !p.has("isapprove") || "1".equals(p.get("isapprove").getAsString());
    }

    /** The shop's products by tab: status 1 on sale, 2 off sale, 3 waiting for approval; with the three counts. */
    private static String manageProducts(StandInStore store, StandInRequest r) {
        JsonObject shop = store.find("shops", "shopId", r.get("shopid"));
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        int status = r.getInt(1, "status");
        String keyword = r.get("keyword");
        int page = Math.max(1, r.getInt(1, "pageIndex", "pageindex"));
        int size = Math.max(1, r.getInt(10, "pageSize", "pageSizeBody", "pagesize"));
        int onSale = 0;
        int offSale = 0;
        int waiting = 0;
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("shopid").getAsString().equals(shop.get("shopId").getAsString())) continue;
            int tab = !approved(p) ? 3 : onSale(p) ? 1 : 2;
            onSale += tab == 1 ? 1 : 0;
            offSale += tab == 2 ? 1 : 0;
            waiting += tab == 3 ? 1 : 0;
            if (tab != status) continue;
            if (keyword != null && !p.get("productname").getAsString().toLowerCase().contains(keyword.toLowerCase())) continue;
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("productname", p.get("productname"));
            o.add("memberprice", p.get("memberprice"));
            o.add("picurl", p.get("picurl"));
            o.add("shopid", p.get("shopid"));
            o.add("buycount", p.get("buycount"));
            o.addProperty("isonsale", onSale(p) ? "1" : "0");
            o.addProperty("isapprove", approved(p) ? "1" : "0");
            o.addProperty("activityprice", 0);
            int reviews = 0;
            for (JsonElement c : store.table("reviews")) {
                reviews += c.getAsJsonObject().get("product_id").getAsString().equals(p.get("id").getAsString()) ? 1 : 0;
            }
            o.addProperty("commentscount", reviews);
            hits.add(o);
        }
        JsonArray list = StandInActions.slice(hits, page, size);
        JsonObject bean = new JsonObject();
        bean.addProperty("curnum", page);
        bean.addProperty("pages", (hits.size() + size - 1) / size);
        bean.addProperty("onsalecount", onSale);
        bean.addProperty("downsalecount", offSale);
        bean.addProperty("approvecount", waiting);
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    /** req: the category (cid, categoryname), its top place (adproductsId), the shop's product and userid: an unpaid top-place order. */
    private static String orderCategoryTop(StandInStore store, StandInRequest r) {
        JsonObject req = new JsonParser().parse(r.get("req")).getAsJsonObject();
        JsonObject user = store.find("users", "user_id", req.has("userid") ? req.get("userid").getAsString() : null);
        JsonObject product = store.find("products", "id", req.has("productId") ? req.get("productId").getAsString() : null);
        JsonObject place = store.find("ad_positions", "id", req.has("adproductsId") ? req.get("adproductsId").getAsString() : null);
        JsonObject category = store.find("categories", "colId", req.has("cid") ? req.get("cid").getAsString() : null);
        if (user == null || product == null || !product.get("shopid").equals(user.get("shop_id"))) {
            return StandInActions.fail(StandInActions.FAIL, "请选择商品");
        }
        if (place == null || place.get("adtype").getAsInt() != 1 || category == null) {
            return StandInActions.fail(StandInActions.FAIL, "请选择置顶位置");
        }
        JsonObject pay = StandInShopActions.adPayOrder(store, user.get("user_id").getAsString(), 5, place.get("price").getAsDouble());
        java.time.LocalDate start = java.time.LocalDate.now().plusDays(1);
        JsonObject ad = new JsonObject();
        ad.addProperty("id", store.newId());
        ad.add("userid", user.get("user_id"));
        ad.addProperty("adTypeId", 1);
        ad.add("adid", place.get("id"));
        ad.add("title", place.get("title"));
        ad.add("categoryname", category.get("colTitle"));
        ad.addProperty("cid", category.get("colId").getAsString());
        ad.add("weizhi", place.get("weizhi"));
        ad.add("productId", product.get("id"));
        ad.add("productname", product.get("productname"));
        ad.add("picurl", product.get("picurl"));
        ad.add("orderAmount", place.get("price"));
        ad.add("ordersn", pay.get("ordersn"));
        ad.addProperty("pay_status", 0);
        ad.addProperty("startdate", start + " 00:00:00");
        ad.addProperty("enddate", start.plusDays(place.get("days").getAsInt()) + " 00:00:00");
        ad.addProperty("hits", "");
        store.table("ad_orders").add(ad);
        JsonObject data = new JsonObject();
        data.add("ordersn", pay.get("ordersn"));
        data.addProperty("title", place.get("title").getAsString() + ":" + category.get("colTitle").getAsString() + "-" + place.get("weizhi").getAsString());
        return StandInActions.ok(data);
    }

    /** A paid top place of the user's shows another of the shop's products. */
    private static String setTopPlaceProduct(StandInStore store, StandInRequest r) {
        JsonObject ad = store.find("ad_orders", "id", r.get("id"));
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        JsonObject product = store.find("products", "id", r.get("productId"));
        if (ad == null || user == null || !ad.get("userid").getAsString().equals(r.get("userid")) || ad.get("pay_status").getAsInt() == 0) {
            return StandInActions.fail(StandInActions.FAIL, "推广不存在");
        }
        if (product == null || !product.get("shopid").equals(user.get("shop_id"))) {
            return StandInActions.fail(StandInActions.FAIL, "请选择商品");
        }
        ad.add("productId", product.get("id"));
        ad.add("productname", product.get("productname"));
        ad.add("picurl", product.get("picurl"));
        return StandInActions.fail(StandInActions.OK, "修改成功");
    }

    /** The daily sale page's head (topic 4 of "zt_products", at the topic's price): best sellers for the banner, the recommended ones, and all as picks titled by name. */
    private static String onSaleHead(StandInStore store) {
        java.util.List<JsonObject> sale = new java.util.ArrayList<>();
        JsonArray recommend = new JsonArray();
        JsonArray picks = new JsonArray();
        for (JsonElement e : store.table("zt_products")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject p = store.find("products", "id", t.get("prid").getAsString());
            if (t.get("type").getAsInt() != 4 || p == null || p.has("isonsale") && "0".equals(p.get("isonsale").getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("memberprice", t.has("price") ? t.get("price") : p.get("memberprice"));
            o.add("picurl", p.get("picurl"));
            o.add("buycount", p.get("buycount"));
            sale.add(o);
            if (t.get("recommend").getAsInt() == 1) {
                recommend.add(o);
            }
            JsonObject pick = o.deepCopy();
            pick.add("title", p.get("productname"));
            picks.add(pick);
        }
        sale.sort((a, b) -> b.get("buycount").getAsInt() - a.get("buycount").getAsInt());
        JsonArray hotsale = new JsonArray();
        sale.forEach(hotsale::add);
        JsonObject head = new JsonObject();
        head.add("hotsale", hotsale);
        head.add("recommend", recommend);
        head.add("youxuan", picks);
        return StandInActions.ok(head);
    }

    /** Puts a product of the shop on sale (isonsale 1) or takes it off (0). */
    private static String putOnSale(StandInStore store, StandInRequest r) {
        JsonObject p = store.find("products", "id", r.get("prid"));
        if (p == null || !p.get("shopid").getAsString().equals(r.get("shopid"))) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        String isonsale = r.get("isonsale");
        if (!"0".equals(isonsale) && !"1".equals(isonsale)) {
            return StandInActions.fail(StandInActions.FAIL, "参数错误");
        }
        if ("1".equals(isonsale) && !approved(p)) {
            return StandInActions.fail(StandInActions.FAIL, "商品审核中");
        }
        p.addProperty("isonsale", isonsale);
        return StandInActions.fail(StandInActions.OK, "1".equals(isonsale) ? "上架成功" : "下架成功");
    }

    /** 商品管理's picture button: the uploaded picture (picurl) becomes the shop's product's main picture. */
    private static String setProductPicture(StandInStore store, StandInRequest r) {
        JsonObject p = store.find("products", "id", r.get("prdid"));
        if (p == null || !p.get("shopid").getAsString().equals(r.get("shopid")) || r.get("picurl") == null) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        p.addProperty("picurl", r.get("picurl"));
        if (p.has("pics") && p.getAsJsonArray("pics").size() > 0) {
            p.getAsJsonArray("pics").set(0, new com.google.gson.JsonPrimitive(r.get("picurl")));
        }
        return StandInActions.fail(StandInActions.OK, "修改成功");
    }

    /** 已下架's 删除商品: deletes the shop's product, only while it is off sale. */
    private static String deleteOffSaleProduct(StandInStore store, StandInRequest r) {
        JsonObject p = store.find("products", "id", r.get("prdid"));
        if (p == null || !p.get("shopid").getAsString().equals(r.get("shopid"))) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        if (onSale(p)) {
            return StandInActions.fail(StandInActions.FAIL, "请先下架商品");
        }
        store.table("products").remove(p);
        return StandInActions.fail(StandInActions.OK, "删除成功");
    }

    /** A product of the seller's shop as the edit form (CompileBabyActivity) reads it. */
    private static String productForEdit(StandInStore store, StandInRequest r) {
        JsonObject p = store.find("products", "id", r.get("id"));
        if (p == null) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        JsonObject column = store.find("categories", "colId", p.get("cid").getAsString());
        JsonObject info = new JsonObject();
        info.add("productname", p.get("productname"));
        info.addProperty("coltitle", column == null ? "" : column.get("colTitle").getAsString());
        info.addProperty("columnid", p.get("cid").getAsString());
        info.add("marketprice", p.get("marketprice"));
        info.add("memberprice", p.get("memberprice"));
        info.addProperty("activityprice", 0);
        info.add("storage", p.get("stock"));
        int templateId = p.has("templateid") ? p.get("templateid").getAsInt() : 0;
        info.addProperty("templateid", templateId);
        info.addProperty("unit", str(p, "unit", "请选择"));
        info.addProperty("productnumber", p.getAsJsonArray("specs").get(0).getAsJsonObject().get("attr_value").getAsString());
        info.addProperty("weight", p.has("weight") ? p.get("weight").getAsDouble() : 0);
        info.addProperty("pdt_desc", str(p, "pdt_desc", "[]"));
        info.addProperty("video_url", str(p, "video_url", ""));
        info.addProperty("video_pic", str(p, "video_pic", ""));
        // the shop's own category (店铺分类) the product is listed under, "" where none
        JsonObject shopColumn = p.has("shopcid") ? store.find("shop_categories", "id", p.get("shopcid").getAsString()) : null;
        info.addProperty("shopcategoryid", shopColumn == null ? "" : shopColumn.get("id").getAsString());
        info.addProperty("shopcategoryname", shopColumn == null ? "" : shopColumn.get("title").getAsString());
        JsonObject data = new JsonObject();
        data.add("info", info);
        JsonObject template = store.find("freight_templates", "ID", String.valueOf(templateId));
        data.addProperty("tempname", template == null ? "" : template.get("TemplateName").getAsString());
        data.addProperty("shopaddressname", "");
        data.add("attr_values", new JsonArray());
        // the product's specs: each row's values are the shop's spec values of that name (spec_props "spec:value;...");
        // a product of one row has none (its row is the attribute screen's sku, as a save with no specs makes it)
        JsonArray specNames = new JsonArray();
        JsonArray specDesc = new JsonArray();
        JsonArray specValues = new JsonArray();
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (JsonElement e : p.getAsJsonArray("specs").size() < 2 ? new JsonArray() : p.getAsJsonArray("specs")) {
            JsonObject row = e.getAsJsonObject();
            java.util.List<String> props = new java.util.ArrayList<>();
            for (String text : row.get("attr_value").getAsString().split(",")) {
                for (JsonElement se : store.table("shop_specs")) {
                    JsonObject spec = se.getAsJsonObject();
                    if (!spec.get("shopid").getAsString().equals(p.get("shopid").getAsString())) continue;
                    for (JsonElement ve : spec.getAsJsonArray("values")) {
                        JsonObject value = ve.getAsJsonObject();
                        if (!value.get("spec_value").getAsString().equals(text.trim())) continue;
                        String prop = spec.get("spec_id").getAsString() + ":" + value.get("spec_value_id").getAsString();
                        props.add(prop);
                        if (listed.add(prop)) {
                            JsonObject d = new JsonObject();
                            d.add("spec_id", spec.get("spec_id"));
                            d.add("spec_value_id", value.get("spec_value_id"));
                            d.add("spec_value", value.get("spec_value"));
                            d.addProperty("spec_image", "");
                            d.addProperty("spec_private_value_id", "");
                            d.addProperty("spec_props", prop);
                            specDesc.add(d);
                        }
                        if (listed.add(spec.get("spec_id").getAsString())) {
                            JsonObject n = new JsonObject();
                            n.addProperty("spec_id", spec.get("spec_id").getAsString());
                            n.add("spec_name", spec.get("spec_name"));
                            specNames.add(n);
                        }
                    }
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("good_id", row.get("goods_id").getAsInt());
            v.addProperty("price", row.get("price").getAsString());
            v.addProperty("activityprice", "0");
            v.add("marketprice", p.get("marketprice"));
            v.addProperty("storage", row.get("stock").getAsString());
            v.add("spec_values", row.get("attr_value"));
            v.addProperty("spec_props", String.join(";", props));
            v.addProperty("pic_url", "");
            specValues.add(v);
        }
        data.add("spec", specNames);
        data.add("spec_desc", specDesc);
        data.add("spec_values", specDesc.size() == 0 ? new JsonArray() : specValues);
        JsonArray gallery = new JsonArray();
        JsonArray descPics = new JsonArray();
        for (JsonElement pic : p.getAsJsonArray("pics")) {
            JsonObject g = new JsonObject();
            g.addProperty("img_url", pic.getAsString());
            g.addProperty("thumb_url", pic.getAsString());
            g.addProperty("mediaType", 0);
            gallery.add(g);
        }
        JsonArray content = p.has("content_pic") && !p.get("content_pic").isJsonNull()
                ? new JsonParser().parse(p.get("content_pic").getAsString()).getAsJsonArray() : null;
        if (content != null) {
            for (JsonElement c : content) {
                JsonObject m = new JsonObject();
                m.addProperty("picBig", c.getAsJsonObject().get("base64str").getAsString());
                descPics.add(m);
            }
        } else {
            for (JsonElement pic : p.getAsJsonArray("pics")) {
                JsonObject m = new JsonObject();
                m.addProperty("picBig", pic.getAsString());
                descPics.add(m);
            }
        }
        data.add("gallery", gallery);
        data.add("m_gallery", descPics);
        return StandInActions.ok(data);
    }

    // ---- the shop's own product categories ----

    private static JsonObject categoryRow(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("ID", c.get("id"));
        o.add("Title", c.get("title"));
        o.add("Orders", c.get("orders"));
        o.add("IsRecommend", c.get("isrecommend"));
        o.add("ParentID", c.get("parentid"));
        o.add("ShopId", c.get("shopid"));
        return o;
    }

    private static String shopCategory(StandInStore store, StandInRequest r) {
        JsonObject c = store.find("shop_categories", "id", r.get("id"));
        if (c == null) {
            return StandInActions.fail(StandInActions.FAIL, "分类不存在");
        }
        return StandInActions.ok(categoryRow(c));
    }

    /** Adds a category to the shop (id 0) or changes one of its own; a parent must be one of the shop's top categories. */
    private static String editShopCategory(StandInStore store, StandInRequest r) {
        JsonObject shop = store.find("shops", "shopId", r.get("shopid"));
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String title = r.get("title");
        if (title == null) {
            return StandInActions.fail(StandInActions.FAIL, "请填写名称");
        }
        int parent = r.getInt(0, "parentid");
        if (parent != 0) {
            JsonObject p = store.find("shop_categories", "id", String.valueOf(parent));
            if (p == null || !p.get("shopid").getAsString().equals(r.get("shopid")) || p.get("parentid").getAsInt() != 0) {
                return StandInActions.fail(StandInActions.FAIL, "上级分类不存在");
            }
        }
        JsonObject c;
        if (r.getInt(0, "id") == 0) {
            c = new JsonObject();
            c.addProperty("id", store.newId());
            c.add("shopid", shop.get("shopId"));
            store.table("shop_categories").add(c);
        } else {
            c = store.find("shop_categories", "id", r.get("id"));
            if (c == null || !c.get("shopid").getAsString().equals(r.get("shopid"))) {
                return StandInActions.fail(StandInActions.FAIL, "分类不存在");
            }
        }
        c.addProperty("title", title);
        c.addProperty("orders", r.getInt(0, "orders"));
        c.addProperty("parentid", parent);
        c.addProperty("isrecommend", "true".equals(r.get("isrecommend")));
        return StandInActions.ok(categoryRow(c));
    }

    // ---- opening a shop ----

    /** The yearly service fee a new shop pays (0: none, and the application goes the unpaid way). */
    private static String serviceFee(StandInStore store) {
        JsonArray fees = store.table("service_fee");
        JsonObject o = new JsonObject();
        if (fees.size() == 0) {
            o.addProperty("title", "");
            o.addProperty("ServiceAmount", 0);
        } else {
            JsonObject f = fees.get(0).getAsJsonObject();
            o.add("title", f.get("title"));
            o.add("ServiceAmount", f.get("amount"));
        }
        return StandInActions.ok(o);
    }
}
