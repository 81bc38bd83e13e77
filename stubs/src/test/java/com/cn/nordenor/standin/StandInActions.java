// Stand-in for the shop's backend: what each action answers, computed from the store and the request.
// Retrofit actions answer BaseResponse {code, msg, data} (code 0 success, 11000 log in again, other
// codes failure); the okhttputils screens read {code, errmsg, data}. A refusal answers FAIL (1): BaseObserver
// hands codes 1 and 2 to the screen, which shows the message where the code is not 0; -1 reaches no screen.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StandInActions {
    static final int OK = 0;
    static final int FAIL = 1;
    static final int RELOGIN = 11000;

    private StandInActions() {
    }

    static String answer(StandInStore store, StandInRequest r) {
        String a = r.action.toLowerCase();
        switch (a) {
            case "apphome":
            case "getapphomenew":
            case "getacdata":
                return ok(home(store, r));
            case "getcategorylist":
            case "getactivitycategorylist":
                return ok(categories(store));
            case "getproducts":
            case "gethomeproducts":
                return ok(products(store, r));
            case "getproduct":
                return productDetail(store, r);
            case "login_account":
                return login(store, r);
            case "userdefault":
                return me(store, r);
            case "getuserinfo":
                return userInfo(store, r);
            case "storedefault":
                return shopData(store, r);
            case "getlatestwuliu":
                return lastLogistics(store, r);
            case "gethotsearchkey":
                return hotSearchKeys(store);
            case "getunreadmsgcount":
                return unreadCount(store, r);
            case "isgetnewusercoupon":
                return newUserCouponState(store, r);
            case "getnewusercoupon":
                return claimNewUserCoupon(store, r);
            case "getsetting":
                return ok(settings());
            case "getosssts":
                return StandInStorage.credentials();
            case "qiandao":
                return signIn(store, r);
            case "updateadsclick":
                return adClick(store, r);
            case "add":
                return addCart(store, r);
            default:
                String more = StandInAreas.answer(store, r);
                return more != null ? more : fail(-1, "unknown action: " + r.action);
        }
    }

    // ---- responses ----

    static String ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "ok");
        o.addProperty("errmsg", "ok");
        o.add("data", data);
        return o.toString();
    }

    static String fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("errmsg", msg);
        return o.toString();
    }

    /** Success with msg and an empty data, no errmsg. */
    static String done(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", msg);
        o.add("data", new JsonObject());
        return o.toString();
    }

    /** Rows (page - 1) * size up to page * size of all. */
    static JsonArray slice(JsonArray all, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            items.add(all.get(i));
        }
        return items;
    }

    // ---- home page ----

    private static JsonObject home(StandInStore store, StandInRequest r) {
        JsonObject home = new JsonObject();
        home.addProperty("plattype", 0);
        home.addProperty("live_isopen", store.table("lives").size() > 0);
        // the home blocks' countdown is the seckill session's end less datenow, both in ms
        home.addProperty("datenow", System.currentTimeMillis());
        JsonArray ban = new JsonArray();
        for (JsonElement e : store.table("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("adid", b.get("id").getAsInt());
            o.addProperty("adimg", b.get("picurl").getAsString());
            o.addProperty("adurl", b.get("app_linkurl").getAsString());
            o.addProperty("adname", "banner " + b.get("id").getAsInt());
            ban.add(o);
        }
        home.add("ban_list", ban);
        JsonArray menu = new JsonArray();
        for (JsonElement e : store.table("menus")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("IsShow", true);
            m.addProperty("linkurl", "");
            menu.add(m);
        }
        home.add("homemenu", menu);
        JsonArray productlist = new JsonArray();
        JsonArray yx = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject pl = new JsonObject();
            pl.addProperty("id", p.get("id").getAsInt());
            pl.addProperty("picurl", p.get("picurl").getAsString());
            productlist.add(pl);
            if (p.get("isrecommend").getAsInt() == 1) {
                JsonObject y = pl.deepCopy();
                y.addProperty("memberprice", p.get("memberprice").getAsDouble());
                y.addProperty("buycount", p.get("buycount").getAsInt());
                yx.add(y);
            }
        }
        home.add("productlist", productlist);
        home.add("yx_recommend", yx);
        JsonArray category = new JsonArray();
        for (JsonElement e : store.table("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parent").getAsInt() != 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("ColId", c.get("colId").getAsInt());
            o.addProperty("ColTitle", c.get("colTitle").getAsString());
            o.addProperty("ColParentId", 0);
            o.addProperty("PictureSmall", c.get("pictureSmall").getAsString());
            category.add(o);
        }
        home.add("category", category);
        home.addProperty("noticetitle", "");
        homeBlocks(store, home, r.viewer);
        return home;
    }

    /** The home page's blocks ("home_topics"): a topic's recommended products, the running seckill session's (with its end as "ms"), the product videos as GetNewVideoProducts' rows for the viewer. */
    private static void homeBlocks(StandInStore store, JsonObject home, String viewer) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject session = null;
        for (JsonElement e : store.table("seckill_sessions")) {
            JsonObject s = e.getAsJsonObject();
            session = session == null && s.get("begintime").getAsLong() <= now && now < s.get("endtime").getAsLong() ? s : session;
        }
        JsonArray blocks = new JsonArray();
        for (JsonElement e : store.table("home_topics")) {
            JsonObject t = e.getAsJsonObject();
            String url = t.get("url").getAsString();
            JsonArray list = new JsonArray();
            if (url.equals("seckill")) {
                for (JsonElement a : session == null ? new JsonArray() : store.table("activity_products")) {
                    if (a.getAsJsonObject().get("activity").getAsString().equals("seckill")
                            && a.getAsJsonObject().get("activityid").getAsString().equals(session.get("id").getAsString())) {
                        JsonObject o = blockItem(store, a.getAsJsonObject().get("productid").getAsString(), url);
                        if (o == null) continue;
                        o.addProperty("subtitle", "¥" + a.getAsJsonObject().getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble());
                        list.add(o);
                    }
                }
            } else if (url.equals("video")) {
                for (JsonElement v : StandInMediaActions.videoProductRows(store, null, viewer)) {
                    JsonObject o = blockItem(store, v.getAsJsonObject().get("id").getAsString(), url);
                    v.getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
                    list.add(o);
                }
            } else {
                for (JsonElement z : store.table("zt_products")) {
                    if (z.getAsJsonObject().get("type").equals(t.get("zt_type")) && z.getAsJsonObject().get("recommend").getAsInt() == 1) {
                        JsonObject o = blockItem(store, z.getAsJsonObject().get("prid").getAsString(), url);
                        if (o != null) list.add(o);
                    }
                }
            }
            if (list.size() == 0) {
                continue;
            }
            JsonObject b = new JsonObject();
            b.add("title", t.get("title"));
            b.add("biaoqian", t.get("biaoqian"));
            b.addProperty("url", url);
            b.addProperty("isxianshi", url.equals("seckill"));
            b.addProperty("isshortvideo", url.equals("video"));
            // a block shows one or two cells
            b.add("list", slice(list, 1, 2));
            blocks.add(b);
        }
        home.add("homezt", blocks);
        if (session != null) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonObject ms = new JsonObject();
            ms.add("ID", session.get("id"));
            ms.add("ActivityId", session.get("activityid"));
            ms.add("ActivityName", session.get("name"));
            ms.addProperty("BeginTime", f.format(new java.util.Date(session.get("begintime").getAsLong() * 1000)));
            ms.addProperty("EndTime", f.format(new java.util.Date(session.get("endtime").getAsLong() * 1000)));
            home.add("ms", ms);
        }
    }

    /** A block's cell: the product, with its shop, titled by its name; null once the product is gone. */
    private static JsonObject blockItem(StandInStore store, String productId, String url) {
        JsonObject p = store.find("products", "id", productId);
        if (p == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("productname", p.get("productname"));
        o.add("title", p.get("productname"));
        o.addProperty("subtitle", "¥" + p.get("memberprice").getAsDouble());
        o.add("picurl", p.get("picurl"));
        o.add("memberprice", p.get("memberprice"));
        o.add("shopId", p.get("shopid"));
        o.addProperty("url", url.equals("video") ? url : "product_" + p.get("id").getAsString());
        JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
        if (shop != null) {
            o.add("ShopName", shop.get("shopName"));
            o.add("ShopPic", shop.get("logo"));
            o.add("ShopNo", shop.get("shopNo"));
        }
        return o;
    }

    // ---- categories ----

    /** The category tree; deep is its number of levels in the seed (2 or 3). */
    private static JsonObject categories(StandInStore store) {
        JsonArray top = children(store, 0);
        int deep = 2;
        for (JsonElement e : top) {
            for (JsonElement e2 : e.getAsJsonObject().getAsJsonArray("list")) {
                deep = e2.getAsJsonObject().getAsJsonArray("list").size() > 0 ? 3 : deep;
            }
            e.getAsJsonObject().add("ad_list", new JsonArray());
            e.getAsJsonObject().add("brandList", new JsonArray());
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("deep", deep);
        bean.add("list", top);
        return bean;
    }

    private static JsonArray children(StandInStore store, int parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parent").getAsInt() == parent) {
                JsonObject o = category(c);
                o.add("list", parent == 0 || store.find("categories", "colId", String.valueOf(parent)).get("parent").getAsInt() == 0
                        ? children(store, c.get("colId").getAsInt()) : new JsonArray());
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("colId", c.get("colId").getAsInt());
        o.addProperty("colTitle", c.get("colTitle").getAsString());
        o.addProperty("pictureSmall", c.get("pictureSmall").getAsString());
        return o;
    }

    static boolean inCategory(StandInStore store, int productCid, int cid) {
        if (cid <= 0 || productCid == cid) {
            return cid <= 0 || productCid == cid;
        }
        JsonObject c = store.find("categories", "colId", String.valueOf(productCid));
        return c != null && c.get("parent").getAsInt() == cid;
    }

    // ---- product lists and detail ----

    private static JsonObject products(StandInStore store, StandInRequest r) {
        int cid = r.getInt(0, "cid");
        String keyword = r.get("keyword", "keywords");
        String recommend = r.get("isrecommend");
        String special = r.get("isspecial");
        String type = r.get("type");
        // "prid": the products like this one (its category, itself left out)
        JsonObject like = store.find("products", "id", r.get("prid"));
        cid = like != null ? like.get("cid").getAsInt() : cid;
        type = like != null ? null : type;
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p == like) continue;
            if (!inCategory(store, p.get("cid").getAsInt(), cid)) continue;
            // a product's brand, where it has one, is its row in the chosen-goods channel (promo.json)
            JsonObject branded = store.find("uchose_products", "productid", p.get("id").getAsString());
            JsonObject brand = branded == null ? null : store.find("brands", "BrandId", branded.get("brandid").getAsString());
            if (r.getInt(0, "brandid") != 0 && (brand == null || brand.get("BrandId").getAsInt() != r.getInt(0, "brandid"))) continue;
            if (keyword != null && !p.get("productname").getAsString().toLowerCase().contains(keyword.toLowerCase())
                    && (brand == null || !brand.get("BrandName").getAsString().equalsIgnoreCase(keyword))) continue;
            if ("1".equals(recommend) && p.get("isrecommend").getAsInt() != 1) continue;
            if ("1".equals(special) && p.get("isspecial").getAsInt() != 1) continue;
            if (type != null && !"0".equals(type) && !type.equals(p.get("type").getAsString())) continue;
            if (!StandInBrowseActions.hasTicked(p, r.get("filter_attr"))) continue;
            hits.add(listItem(store, p));
        }
        return StandInPromoActions.page(hits, r);
    }

    private static JsonObject listItem(StandInStore store, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("productname", p.get("productname").getAsString());
        o.addProperty("marketprice", p.get("marketprice").getAsDouble());
        o.addProperty("memberprice", p.get("memberprice").getAsDouble());
        o.addProperty("buycount", p.get("buycount").getAsInt());
        o.addProperty("picurl", p.get("picurl").getAsString());
        o.addProperty("shopid", p.get("shopid").getAsInt());
        JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
        if (shop != null) {
            o.addProperty("shopname", shop.get("shopName").getAsString());
            o.addProperty("region", shop.get("region").getAsString());
            o.addProperty("shopno", shop.get("shopNo").getAsString());
        }
        o.addProperty("skucount", p.getAsJsonArray("specs").size());
        o.addProperty("producttype", p.get("type").getAsInt());
        return o;
    }

    private static String productDetail(StandInStore store, StandInRequest r) {
        JsonObject p = store.find("products", "id", r.get("id", "prid", "productid"));
        if (p == null) {
            return fail(FAIL, "商品不存在");
        }
        JsonObject bean = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("id", p.get("id").getAsInt());
        info.addProperty("productname", p.get("productname").getAsString());
        info.addProperty("marketprice", p.get("marketprice").getAsDouble());
        info.addProperty("memberprice", p.get("memberprice").getAsDouble());
        info.addProperty("picurl", p.get("picurl").getAsString());
        info.addProperty("shopId", p.get("shopid").getAsInt());
        info.addProperty("storage", p.get("stock").getAsInt());
        info.addProperty("isonsale", StandInSellerActions.onSale(p) ? "1" : "0");
        info.addProperty("isdel", "0");
        JsonObject video = store.find("product_videos", "prid", p.get("id").getAsString());
        info.add("video_url", video == null ? null : video.get("videourl"));
        info.add("video_pic", video == null ? null : video.get("picurl"));
        bean.add("info", info);
        JsonObject data = new JsonObject();
        data.addProperty("goods_id", p.getAsJsonArray("specs").get(0).getAsJsonObject().get("goods_id").getAsString());
        data.addProperty("price", String.valueOf(p.get("memberprice").getAsDouble()));
        JsonArray pics = new JsonArray();
        for (JsonElement pic : p.getAsJsonArray("pics")) {
            JsonObject o = new JsonObject();
            o.addProperty("img_url", pic.getAsString());
            o.addProperty("thumb_url", pic.getAsString());
            o.addProperty("mediaType", 0);
            pics.add(o);
        }
        data.add("piclist", pics);
        JsonArray detailPics = new JsonArray();
        for (JsonElement pic : p.getAsJsonArray("pics")) {
            JsonObject o = new JsonObject();
            o.addProperty("picBig", pic.getAsString());
            detailPics.add(o);
        }
        data.add("detailpiclist", detailPics);
        data.add("infopiclist", p.getAsJsonArray("pics").deepCopy());
        // the product's reviews (goods_comments): their count and the latest one, which the page shows
        int reviews = 0;
        JsonObject latest = null;
        for (JsonElement e : store.table("goods_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("prid").getAsString().equals(p.get("id").getAsString())) continue;
            reviews++;
            latest = latest == null || c.get("addtime").getAsString().compareTo(latest.get("addtime").getAsString()) >= 0 ? c : latest;
        }
        JsonArray pingjia = new JsonArray();
        if (latest != null) {
            JsonObject user = store.find("users", "user_id", latest.get("userid").getAsString());
            JsonObject o = new JsonObject();
            o.add("content_goods", latest.get("content"));
            o.add("pic", latest.get("pic"));
            if (latest.has("video") && !latest.get("video").getAsString().isEmpty()) {
                o.add("content_serv", latest.get("video"));
            }
            o.add("nickname", user == null ? null : user.get("nickname"));
            o.add("head_url", user == null ? null : user.get("head_Url"));
            pingjia.add(o);
        }
        data.addProperty("pingjia_total", reviews);
        data.add("pingjia_list", pingjia);
        JsonArray values = new JsonArray();
        JsonArray hash = new JsonArray();
        for (JsonElement s : p.getAsJsonArray("specs")) {
            JsonObject spec = s.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("spec_id", "1");
            v.addProperty("spec_type", "1");
            v.addProperty("spec_private_value_id", spec.get("goods_id").getAsString());
            v.addProperty("spec_value", spec.get("attr_value").getAsString());
            values.add(v);
            JsonObject info2 = new JsonObject();
            info2.addProperty("spec_private_value_id", spec.get("goods_id").getAsString());
            info2.addProperty("price", String.valueOf(spec.get("price").getAsDouble()));
            info2.addProperty("storage", String.valueOf(spec.get("stock").getAsInt()));
            info2.addProperty("activityprice", "0");
            info2.addProperty("pic_url", p.get("picurl").getAsString());
            JsonObject h = new JsonObject();
            h.addProperty("good_id", spec.get("goods_id").getAsString());
            h.add("goodsinfo", info2);
            hash.add(h);
        }
        data.add("PRODUCT_HASH", hash);
        JsonObject specList = new JsonObject();
        specList.addProperty("spec_id", "1");
        specList.addProperty("spec_name", "规格");
        specList.add("spec_value_list", values);
        JsonArray specs = new JsonArray();
        specs.add(specList);
        data.add("product_spec_list", specs);
        data.addProperty("month_buycount", p.get("buycount").getAsInt());
        data.addProperty("integral", StandInCouponActions.POINTS_RATE);
        JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
        data.addProperty("shopid", p.get("shopid").getAsInt());
        if (shop != null) {
            data.addProperty("region", shop.get("region").getAsString());
            data.addProperty("shop_logo", shop.get("logo").getAsString());
            data.addProperty("shopname", shop.get("shopName").getAsString());
            data.addProperty("shopno", shop.get("shopNo").getAsString());
            data.addProperty("shop_userid", shop.get("userid").getAsInt());
            // 客服's chat title and picture: the shop's owner
            JsonObject owner = store.find("users", "user_id", shop.get("userid").getAsString());
            data.add("shopnickname", owner == null ? null : owner.get("nickname"));
            data.add("shopheadurl", owner == null ? null : owner.get("head_Url"));
        }
        bean.add("data", data);
        String userid = r.get("userid");
        StandInShoppingActions.footprint(store, userid, p);
        boolean fav = false;
        for (JsonElement e : store.table("favorites")) {
            JsonObject f = e.getAsJsonObject();
            fav |= f.get("userid").getAsString().equals(userid) && f.get("prid").getAsString().equals(p.get("id").getAsString());
        }
        bean.addProperty("is_favorite", fav ? 1 : 0);
        bean.addProperty("shippingfee", 0.0);
        // 猜你喜欢: the products on sale in its category; the shop's recommendations: its other products on sale
        JsonArray like = new JsonArray();
        JsonArray shopOwn = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject q = e.getAsJsonObject();
            if (q == p || q.has("isonsale") && !"1".equals(q.get("isonsale").getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", q.get("id"));
            o.add("productname", q.get("productname"));
            o.add("picurl", q.get("picurl"));
            o.add("memberprice", q.get("memberprice"));
            if (q.get("cid").equals(p.get("cid"))) {
                JsonObject l = o.deepCopy();
                l.addProperty("buycount", q.get("buycount").getAsString());
                like.add(l);
            }
            if (q.get("shopid").equals(p.get("shopid"))) {
                shopOwn.add(o);
            }
        }
        bean.add("recommendlist", like);
        bean.add("shop_recommend_list", shopOwn);
        boolean favShop = false;
        for (JsonElement e : store.table("shop_follows")) {
            JsonObject f = e.getAsJsonObject();
            favShop |= f.get("userid").getAsString().equals(userid) && f.get("shopid").getAsString().equals(p.get("shopid").getAsString());
        }
        bean.addProperty("is_fav_shop", favShop);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopid").getAsInt() == p.get("shopid").getAsInt()) {
                coupons.add(StandInCouponActions.shopCouponRow(store, userid, c));
            }
        }
        bean.add("coupon", coupons);
        StandInPromoActions.seckillState(store, bean);
        StandInPromoActions.groupState(store, bean);
        return ok(bean);
    }

    // ---- login and the me page ----

    private static String login(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_name", r.get("username"));
        if (user == null) {
            user = store.find("users", "mobile_phone", r.get("username"));
        }
        if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
            return fail(FAIL, "用户名或密码错误");
        }
        if (user.has("flag") && user.get("flag").getAsInt() == 1) {
            return fail(FAIL, "账户已注销");
        }
        JsonObject u = new JsonObject();
        for (String k : new String[]{"user_id", "user_name", "nickname", "mobile_phone", "user_rank", "head_Url", "android_token"}) {
            u.add(k, user.get(k));
        }
        u.addProperty("iscanupdateusername", !user.has("username_changed"));
        JsonObject data = new JsonObject();
        data.add("user", u);
        // a buyer's login carries an empty shop: the login screens read data.shop for every user
        JsonObject s = new JsonObject();
        s.addProperty("shopId", 0);
        s.addProperty("shopNo", "");
        s.addProperty("shopName", "");
        if (user.has("shop_id")) {
            JsonObject shop = store.find("shops", "shopId", user.get("shop_id").getAsString());
            s.add("shopId", shop.get("shopId"));
            s.add("shopNo", shop.get("shopNo"));
            s.add("shopName", shop.get("shopName"));
        }
        data.add("shop", s);
        user.addProperty("logged_in", true);
        return ok(data);
    }

    private static String me(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject user = store.find("users", "user_id", userid);
        if (user == null) {
            return fail(RELOGIN, "请重新登录");
        }
        JsonObject me = new JsonObject();
        // userid, username, userpicurl: the platform's service account, whom 客服 chats with
        serviceUser(store, me);
        me.addProperty("rank_points", user.get("rank_points").getAsInt());
        me.addProperty("sharereg_url", "https://m.shop.example/reg?invite=" + userid);
        // the me tab counts statuses 0-4; a refunded order (5) and others pass uncounted
        int[] byState = new int[5];
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            if (o.get("userid").getAsString().equals(userid) && status >= 0 && status < byState.length) {
                byState[status]++;
            }
        }
        me.addProperty("wait_pay", byState[0]);
        me.addProperty("wait_shipping", byState[1]);
        me.addProperty("wait_recive", byState[2]);
        me.addProperty("wait_comment", byState[3]);
        me.addProperty("aftersale", byState[4]);
        int fav = 0;
        for (JsonElement e : store.table("favorites")) {
            fav += e.getAsJsonObject().get("userid").getAsString().equals(userid) ? 1 : 0;
        }
        me.addProperty("fav_count", fav);
        // 关注: the shops the user follows (fav_shop), as the 关注 list (favorite_shop) shows them; 足迹: the footprints getzujilist lists
        int favShops = 0;
        for (JsonElement e : store.table("shop_follows")) {
            favShops += e.getAsJsonObject().get("userid").getAsString().equals(userid) ? 1 : 0;
        }
        me.addProperty("fav_shop_count", favShops);
        int footprints = 0;
        for (JsonElement e : store.table("footprints")) {
            footprints += e.getAsJsonObject().get("userid").getAsString().equals(userid) ? 1 : 0;
        }
        me.addProperty("zuji", footprints);
        int unread = 0;
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            unread += m.get("userid").getAsString().equals(userid) && m.get("isread").getAsInt() == 0 ? 1 : 0;
        }
        me.addProperty("mess_count", unread);
        if (user.has("shop_id")) {
            JsonObject shop = store.find("shops", "shopId", user.get("shop_id").getAsString());
            JsonObject s = new JsonObject();
            s.add("ShopId", shop.get("shopId"));
            s.add("ShopName", shop.get("shopName"));
            s.add("ShopNo", shop.get("shopNo"));
            s.add("picurl", shop.get("logo"));
            s.add("UserId", user.get("user_id"));
            me.add("shop", s);
        }
        StandInThemeActions.addActivityMenu(store, me);
        return ok(me);
    }

    /** The service user (isservice 1, as GetPlatCustomer answers) as userid, username and userpicurl. */
    private static void serviceUser(StandInStore store, JsonObject model) {
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("isservice") && u.get("isservice").getAsInt() == 1 && !model.has("userid")) {
                model.addProperty("userid", u.get("user_id").getAsString());
                model.add("username", u.get("nickname"));
                model.add("userpicurl", u.get("head_Url"));
            }
        }
    }

    private static String userInfo(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return fail(RELOGIN, "请重新登录");
        }
        JsonObject u = new JsonObject();
        u.add("user_name", user.get("user_name"));
        u.add("nickname", user.get("nickname"));
        u.add("head_Url", user.get("head_Url"));
        u.add("user_rank", user.get("user_rank"));
        u.addProperty("iscanupdateusername", !user.has("username_changed"));
        // the sex is stored as 个人资料's picker text (男, 女, 保密); it reads "1" as 男, "2" as 女
        String sex = user.has("sex") ? user.get("sex").getAsString() : "";
        u.addProperty("sex", "男".equals(sex) ? "1" : "女".equals(sex) ? "2" : sex);
        // 个人资料 shows a date and time; the video editor stores the date alone
        String birthday = user.has("birthday") ? user.get("birthday").getAsString() : "";
        u.addProperty("birthday", birthday.length() == 10 ? birthday + " 00:00:00" : birthday);
        JsonObject model = new JsonObject();
        model.add("user_model", u);
        JsonObject renzheng = new JsonObject();
        renzheng.addProperty("ID", 0);
        renzheng.addProperty("status", user.has("shop_id") ? 1 : 0);
        model.add("renzheng_model", renzheng);
        return ok(model);
    }

    private static String shopData(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return fail(RELOGIN, "请重新登录");
        }
        if (!user.has("shop_id")) {
            return fail(FAIL, "未开通店铺");
        }
        String shopId = user.get("shop_id").getAsString();
        JsonObject shop = store.find("shops", "shopId", shopId);
        double today = 0;
        double total = 0;
        int waitPay = 0;
        // the order list's tabs (storeorderlist): 2 待发货, 3 已发货, 5 待评价, 4 已成功; paid today and yesterday; settled (status 3 on)
        int[] byTab = new int[6];
        int todayNum = 0;
        int yesterdayNum = 0;
        double yesterday = 0;
        double settled = 0;
        String day = java.time.LocalDate.now().toString();
        String dayBefore = java.time.LocalDate.now().minusDays(1).toString();
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("shopid").getAsString().equals(shopId)) {
                continue;
            }
            int status = o.get("status").getAsInt();
            total += o.get("amount").getAsDouble();
            waitPay += status == 0 ? 1 : 0;
            for (int tab = 2; tab < byTab.length; tab++) {
                byTab[tab] += StandInSellerActions.inTab(tab, status) ? 1 : 0;
            }
            String paid = status >= 1 && o.has("paytime") ? o.get("paytime").getAsString() : "";
            todayNum += paid.startsWith(day) ? 1 : 0;
            today += paid.startsWith(day) ? o.get("amount").getAsDouble() : 0;
            yesterdayNum += paid.startsWith(dayBefore) ? 1 : 0;
            yesterday += paid.startsWith(dayBefore) ? o.get("amount").getAsDouble() : 0;
            settled += status >= 3 ? o.get("amount").getAsDouble() : 0;
        }
        int afterSales = 0;
        for (JsonElement e : store.table("aftersales")) {
            JsonObject order = store.find("orders", "id", e.getAsJsonObject().get("orderid").getAsString());
            afterSales += order != null && order.get("shopid").getAsString().equals(shopId) ? 1 : 0;
        }
        int onSale = 0;
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            onSale += p.get("shopid").getAsString().equals(shopId) && (!p.has("isonsale") || "1".equals(p.get("isonsale").getAsString())) ? 1 : 0;
        }
        JsonObject model = new JsonObject();
        serviceUser(store, model);
        JsonObject s = new JsonObject();
        s.add("ShopId", shop.get("shopId"));
        s.add("ShopName", shop.get("shopName"));
        s.add("ShopNo", shop.get("shopNo"));
        s.add("picurl", shop.get("logo"));
        // the shop's phone: its owner's mobile, and the telephone its settings keep
        s.add("Mobile", user.get("mobile_phone"));
        JsonObject profile = store.find("shop_profiles", "shopid", shopId);
        s.add("Tel", profile == null ? null : profile.get("tel"));
        model.add("shop", s);
        model.addProperty("today_orderamount", today);
        model.addProperty("total_orderamount", total);
        model.addProperty("wait_pay", waitPay);
        model.addProperty("wait_shipping", byTab[2]);
        model.addProperty("wait_recive", byTab[3]);
        model.addProperty("wait_comment", byTab[5]);
        model.addProperty("done_order", byTab[4]);
        model.addProperty("aftersale", afterSales);
        model.addProperty("today_ordernum", todayNum);
        model.addProperty("yestoday_ordernum", yesterdayNum);
        model.addProperty("yestoday_orderamount", yesterday);
        model.addProperty("sale_count", onSale);
        // the money getusermoney answers (the owner's balance) and the settled orders' amount
        model.add("tixianmoney", user.get("money"));
        model.addProperty("allJiesuanOrderAmount", settled);
        model.addProperty("islive", store.find("lives", "userid", user.get("user_id").getAsString()) != null);
        // 限时抢购's cap on an activity price: the shop's discount, in tenths of its price
        model.add("zhekou", shop.get("zhekou"));
        if (store.table("signup_activities").size() > 0) {
            model.add("activity", store.table("signup_activities").get(0));
        }
        return ok(model);
    }

    private static String lastLogistics(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return fail(RELOGIN, "请重新登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("userid").getAsString().equals(userid) || o.get("status").getAsInt() != 2 || !o.has("tracknum")) {
                continue;
            }
            // the carrier, number, address and traces the order's tracking (express_detail) gives
            JsonObject item = StandInShoppingActions.tracking(store, o);
            item.add("orderid", o.get("id"));
            JsonObject product = store.find("products", "id", o.get("productid").getAsString());
            item.addProperty("product_img", product == null ? "" : product.get("picurl").getAsString());
            item.getAsJsonObject("express").addProperty("StateName", "运输中");
            list.add(item);
        }
        return ok(list);
    }

    private static String hotSearchKeys(StandInStore store) {
        JsonArray keys = new JsonArray();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("isrecommend").getAsInt() == 1) {
                JsonObject k = new JsonObject();
                k.add("id", p.get("id"));
                k.addProperty("searchname", p.get("productname").getAsString().split(" ")[0]);
                k.add("cont", p.get("buycount"));
                k.addProperty("isshow", 1);
                k.addProperty("orders", keys.size() + 1);
                keys.add(k);
            }
        }
        return ok(keys);
    }

    // ---- messages, coupons, sign-in, ads ----

    private static String unreadCount(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        int unread = 0;
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            unread += m.get("userid").getAsString().equals(userid) && m.get("isread").getAsInt() == 0 ? 1 : 0;
        }
        return ok(new com.google.gson.JsonPrimitive(unread + StandInMessageActions.unread(store, userid)));
    }

    private static JsonObject newUserCoupon(StandInStore store) {
        for (JsonElement e : store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopid").getAsInt() == 0) {
                return c;
            }
        }
        return null;
    }

    private static boolean claimed(StandInStore store, String userid, JsonObject coupon) {
        for (JsonElement e : store.table("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (uc.get("userid").getAsString().equals(userid) && uc.get("couponid").getAsInt() == coupon.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static String newUserCouponState(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject coupon = newUserCoupon(store);
        JsonObject model = new JsonObject();
        boolean open = coupon != null && store.find("users", "user_id", userid) != null && !claimed(store, userid, coupon);
        model.addProperty("isgetnewusercoupon", open);
        model.addProperty("amount", coupon == null ? 0 : coupon.get("money").getAsDouble());
        return ok(model);
    }

    private static String claimNewUserCoupon(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return fail(RELOGIN, "请重新登录");
        }
        JsonObject coupon = newUserCoupon(store);
        if (coupon == null || coupon.get("count").getAsInt() <= 0) {
            return fail(FAIL, "优惠券已领完");
        }
        if (claimed(store, userid, coupon)) {
            return fail(FAIL, "已领取过新人券");
        }
        JsonObject uc = new JsonObject();
        uc.addProperty("id", store.newId());
        uc.addProperty("userid", userid);
        uc.add("couponid", coupon.get("id"));
        uc.addProperty("used", 0);
        store.table("user_coupons").add(uc);
        coupon.addProperty("count", coupon.get("count").getAsInt() - 1);
        return ok(new JsonObject());
    }

    private static JsonObject settings() {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"qunfa", "daohang", "showhits", "lahei", "jianding", "buysale"}) {
            s.addProperty(k, true);
        }
        return s;
    }

    private static String signIn(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject user = store.find("users", "user_id", userid);
        if (user == null) {
            return fail(RELOGIN, "请重新登录");
        }
        String today = java.time.LocalDate.now().toString();
        if (today.equals(user.has("signed_on") ? user.get("signed_on").getAsString() : null)) {
            return fail(FAIL, "今天已签到");
        }
        int reward = 10;
        user.addProperty("signed_on", today);
        user.addProperty("rank_points", user.get("rank_points").getAsInt() + reward);
        // the sign-in's entry in the points record, with its time and reward
        JsonObject log = new JsonObject();
        log.addProperty("id", store.newId());
        log.add("userid", user.get("user_id"));
        log.addProperty("kind", 1);
        log.addProperty("rank_points", reward);
        log.addProperty("change_desc", "签到");
        log.addProperty("change_time", StandInShoppingActions.now());
        store.table("points_log").add(log);
        // the day's reward, which the points page adds to the balance it shows
        return ok(new com.google.gson.JsonPrimitive(reward));
    }

    private static String adClick(StandInStore store, StandInRequest r) {
        JsonObject banner = store.find("banners", "id", r.get("adid"));
        if (banner == null) {
            return fail(FAIL, "广告不存在");
        }
        banner.addProperty("hits", (banner.has("hits") ? banner.get("hits").getAsInt() : 0) + 1);
        return ok(new JsonObject());
    }

    // ---- cart ----

    private static String addCart(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return fail(RELOGIN, "请重新登录");
        }
        JsonObject p = store.find("products", "id", r.get("product_id"));
        if (p == null) {
            return fail(FAIL, "商品不存在");
        }
        int num = Math.max(1, r.getInt(1, "goods_num"));
        String goodId = r.get("good_id");
        JsonObject spec = null;
        for (JsonElement s : p.getAsJsonArray("specs")) {
            if (goodId == null || s.getAsJsonObject().get("goods_id").getAsString().equals(goodId)) {
                spec = s.getAsJsonObject();
                break;
            }
        }
        if (spec == null) {
            return fail(FAIL, "规格不存在");
        }
        if (spec.get("stock").getAsInt() < num) {
            return fail(FAIL, "库存不足");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", store.newId());
        item.addProperty("userid", userid);
        item.addProperty("product_id", p.get("id").getAsInt());
        item.addProperty("good_id", spec.get("goods_id").getAsString());
        item.addProperty("goods_num", num);
        store.table("carts").add(item);
        return ok(new JsonObject());
    }
}
