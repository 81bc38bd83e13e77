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
            case "getshopyunfeimuban":
                return freightTemplates(store, r);
            case "getunit":
                return units(store);
            case "getproductattr":
                return productAttributes(store, r);
            case "addstoreproduct":
                return addProduct(store, r);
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
        return StandInActions.ok(o);
    }

    private static String shopHome(StandInStore store, StandInRequest r) {
        JsonObject shop = shopOf(store, r);
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        String shopId = shop.get("shopId").getAsString();
        JsonObject home = new JsonObject();
        home.add("banner", new JsonArray());
        JsonArray coupons = new JsonArray();
        for (JsonElement e : store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopid").getAsString().equals(shopId)) {
                JsonObject o = new JsonObject();
                o.add("CouponId", c.get("id"));
                o.add("name", c.get("title"));
                o.add("price", c.get("money"));
                o.add("minusprice", c.get("minmoney"));
                o.add("count", c.get("count"));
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
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            items.add(hits.get(i));
        }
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
            if (t.get("ShopID").getAsString().equals(shop.get("shopId").getAsString())) {
                list.add(t.deepCopy());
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
        JsonObject column = store.find("categories", "colId", r.get("columnid"));
        if (column == null) {
            return StandInActions.fail(StandInActions.FAIL, "请选择商品分类");
        }
        int templateId = r.getInt(0, "templateid");
        if (templateId != 0 && store.find("freight_templates", "ID", String.valueOf(templateId)) == null) {
            return StandInActions.fail(StandInActions.FAIL, "运费模板不存在");
        }
        JsonArray pics = new JsonArray();
        for (JsonElement e : new JsonParser().parse(r.get("pic") == null ? "[]" : r.get("pic")).getAsJsonArray()) {
            pics.add(e.getAsJsonObject().get("base64str").getAsString());
        }
        if (pics.size() == 0) {
            return StandInActions.fail(StandInActions.FAIL, "请添加商品图片");
        }
        int id = store.newId();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("productname", name);
        p.add("cid", column.get("colId"));
        p.add("shopid", shop.get("shopId"));
        p.addProperty("marketprice", market);
        p.addProperty("memberprice", shopPrice);
        p.addProperty("stock", storage);
        p.addProperty("buycount", 0);
        p.addProperty("picurl", pics.get(0).getAsString());
        p.add("pics", pics);
        p.addProperty("isrecommend", 0);
        p.addProperty("isspecial", 0);
        p.addProperty("type", 1);
        p.addProperty("isonsale", "1");
        p.addProperty("unit", r.get("unit"));
        p.addProperty("templateid", templateId);
        p.addProperty("content_pic", r.get("content_pic"));
        JsonArray specs = new JsonArray();
        JsonObject spec = new JsonObject();
        spec.addProperty("goods_id", id + "1");
        spec.addProperty("attr_value", r.get("sku") == null ? "默认" : r.get("sku"));
        spec.addProperty("price", shopPrice);
        spec.addProperty("stock", storage);
        specs.add(spec);
        p.add("specs", specs);
        store.table("products").add(p);

        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.add("columnid", column.get("colId"));
        data.addProperty("productname", name);
        data.addProperty("marketprice", market);
        data.addProperty("memberprice", shopPrice);
        data.addProperty("picurl", pics.get(0).getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("code", StandInActions.OK);
        o.addProperty("errmsg", "发布成功");
        o.addProperty("msg", "发布成功");
        o.add("data", data);
        return o.toString();
    }
}
