// Stand-in for the shop's backend: the browsing, search and product pages area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import static com.cn.nordenor.standin.StandInActions.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StandInBrowseActions {
    private StandInBrowseActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase().trim()) {
            case "getshoptab":
                return ok(shopTabs(store));
            case "getstorelist":
                return ok(shopList(store, r));
            case "getshopcategorylist":
                return shopCategories(store, r);
            case "getstoresad":
                return ok(shopAds(store));
            case "vteahead":
                return ok(newProductHead(store));
            case "vteahomeproduct":
                return ok(named("vteaproduct", page(newest(store, r.getInt(0, "cid")), r, store)));
            case "vteaheatsell":
                return ok(banners(store));
            case "vteaheatshop":
                return ok(named("shoplist", page(hotProducts(store), r, store)));
            case "vteastraightdown":
                return ok(named("productlist", page(straightDown(store), r, store)));
            case "vteaontrail":
                return ok(onTrial(store, r));
            case "getchengjiulist":
                return achievements(store, r);
            case "fav_shop":
                return followShop(store, r);
            case "del_fav_shop":
                return unfollowShop(store, r);
            case "getshare":
                return share(store, r);
            case "getgoodscomment":
                return ok(productComments(store, r));
            case "goodscommentsinfo":
                return commentDetails(store, r);
            case "getcomments_commentslist":
                return ok(commentReplies(store, r));
            case "oncommentslike":
                return like(store, r, "comment_likes", "goods_comments", true);
            case "delcommentslike":
                return like(store, r, "comment_likes", "goods_comments", false);
            case "oncomments_commentslike":
                return like(store, r, "reply_likes", "comment_replies", true);
            case "delcomments_commentslike":
                return like(store, r, "reply_likes", "comment_replies", false);
            case "addcomments_comment":
                return addReply(store, r);
            case "delcomments_comment":
                return deleteReply(store, r);
            case "addkeywords":
                return addKeywords(store, r);
            case "getztproducts":
                return ok(topicProducts(store, r));
            case "gethlproductsrecommend":
                return ok(topicRecommend(store, r));
            case "getvideoproducts":
                return ok(videoProducts(store, r));
            case "getsearchtoplist":
                return ok(page(hotProducts(store), r, store));
            case "addaccessrecords":
                return addVisit(store, r);
            case "getaccessrecords":
                return ok(visits(store, r));
            case "getappyanxuanproducts":
                return ok(strictProducts(store, r));
            case "getyanxuanrecommend":
                return ok(strictRecommend(store, r));
            case "getproductstype":
                return ok(filterGroups(store, r.getInt(0, "cid")));
            case "getsearchlike":
                return ok(searchLike(store, r));
            case "updatehits":
                return countHit(store, r);
            default:
                return null;
        }
    }

    // ---- a category list's filter panel (筛选) ----

    /** The category's products' spec values, one group (the product page's 规格), each value once. */
    private static JsonArray filterGroups(StandInStore store, int cid) {
        JsonArray values = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!StandInActions.inCategory(store, p.get("cid").getAsInt(), cid)) continue;
            for (JsonElement s : p.getAsJsonArray("specs")) {
                String value = s.getAsJsonObject().get("attr_value").getAsString();
                if (seen.add(value)) {
                    JsonObject v = new JsonObject();
                    v.addProperty("attr_value", value);
                    v.addProperty("type", false);
                    values.add(v);
                }
            }
        }
        JsonArray groups = new JsonArray();
        if (values.size() > 0) {
            JsonObject g = new JsonObject();
            g.addProperty("name", "规格");
            g.addProperty("img_type", 0);
            g.add("list", values);
            groups.add(g);
        }
        return groups;
    }

    /** Whether one of the product's specs has a value ticked in GetProducts' filter_attr (a JSON list of {attr_value}); true when none is. */
    static boolean hasTicked(JsonObject p, String filterAttr) {
        JsonArray ticked = filterAttr == null ? new JsonArray() : new com.google.gson.JsonParser().parse(filterAttr).getAsJsonArray();
        if (ticked.size() == 0) {
            return true;
        }
        for (JsonElement t : ticked) {
            for (JsonElement s : p.getAsJsonArray("specs")) {
                if (s.getAsJsonObject().get("attr_value").getAsString().equals(t.getAsJsonObject().get("attr_value").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- shops by type and keyword (search results' 店铺 tab, daily good shops) ----

    private static JsonObject shopTabs(StandInStore store) {
        JsonArray ds = new JsonArray();
        for (JsonElement e : store.table("shop_types")) {
            JsonObject t = new JsonObject();
            t.add("id", e.getAsJsonObject().get("id"));
            t.add("title", e.getAsJsonObject().get("title"));
            ds.add(t);
        }
        JsonObject bean = new JsonObject();
        bean.add("ds", ds);
        return bean;
    }


    /** A shop's own categories as a buyer sees them: its top ones in their order, each with its children. */
    private static String shopCategories(StandInStore store, StandInRequest r) {
        JsonObject shop = store.find("shops", "shopNo", r.get("shopno"));
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        JsonArray tops = new JsonArray();
        for (JsonObject c : byOrder(store, shop.get("shopId").getAsString(), "0")) {
            JsonArray children = new JsonArray();
            for (JsonObject child : byOrder(store, shop.get("shopId").getAsString(), c.get("id").getAsString())) {
                children.add(shopCategory(child, null));
            }
            tops.add(shopCategory(c, children));
        }
        return ok(named("list", tops));
    }

    private static java.util.List<JsonObject> byOrder(StandInStore store, String shopId, String parent) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.table("shop_categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("shopid").getAsString().equals(shopId) && c.get("parentid").getAsString().equals(parent)) {
                out.add(c);
            }
        }
        out.sort(java.util.Comparator.comparingInt(c -> c.get("orders").getAsInt()));
        return out;
    }

    private static JsonObject shopCategory(JsonObject c, JsonArray children) {
        JsonObject o = new JsonObject();
        o.add("colId", c.get("id"));
        o.add("colTitle", c.get("title"));
        if (children != null) {
            o.add("list", children);
        }
        return o;
    }
    /** Shops whose name holds the keyword, of the type "shoptype" (0: all), a page at a time, each with its products. */
    private static JsonObject shopList(StandInStore store, StandInRequest r) {
        String keyword = r.get("keyword");
        JsonObject type = store.find("shop_types", "id", r.get("shoptype"));
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(10, "pagesize"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.table("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (keyword != null && !s.get("shopName").getAsString().toLowerCase().contains(keyword.toLowerCase())) continue;
            if (type != null && type.get("id").getAsInt() != 0 && !type.getAsJsonArray("shops").contains(s.get("shopId"))) continue;
            hits.add(s);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            list.add(shopRow(store, hits.get(i).getAsJsonObject()));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("pages", (hits.size() + size - 1) / size);
        bean.add("data", new JsonObject());
        bean.add("list", list);
        return bean;
    }

    /** A shop as a list row: its info and its products. */
    private static JsonObject shopRow(StandInStore store, JsonObject s) {
        JsonObject info = new JsonObject();
        info.add("ShopId", s.get("shopId"));
        info.add("ShopNo", s.get("shopNo"));
        info.add("ShopName", s.get("shopName"));
        info.add("picurl", s.get("logo"));
        info.add("Address", s.get("region"));
        JsonObject profile = store.find("shop_profiles", "shopid", s.get("shopId").getAsString());
        info.addProperty("ShopDescript", profile != null && profile.has("des") ? profile.get("des").getAsString() : "");
        info.addProperty("State", "2");
        info.addProperty("ShopType", 1);
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonArray products = new JsonArray();
        for (JsonElement pe : store.table("products")) {
            JsonObject p = pe.getAsJsonObject();
            if (p.get("shopid").equals(s.get("shopId"))) {
                products.add(product(p));
            }
        }
        info.addProperty("allcount", products.size());
        JsonObject row = new JsonObject();
        row.add("shopinfo", infos);
        row.add("prolist", products);
        return row;
    }

    /** The ads above the daily good shops: the banners and the shops with the most fans. */
    private static JsonObject shopAds(StandInStore store) {
        JsonArray banners = new JsonArray();
        for (JsonElement e : store.table("banners")) {
            JsonObject b = new JsonObject();
            b.add("adid", e.getAsJsonObject().get("id"));
            b.add("adimg", e.getAsJsonObject().get("picurl"));
            b.add("adurl", e.getAsJsonObject().get("app_linkurl"));
            banners.add(b);
        }
        java.util.List<JsonObject> shops = new java.util.ArrayList<>();
        for (JsonElement e : store.table("shops")) {
            shops.add(e.getAsJsonObject());
        }
        shops.sort((a, b) -> b.get("fans").getAsInt() - a.get("fans").getAsInt());
        JsonArray recommend = new JsonArray();
        for (JsonObject shop : shops.subList(0, Math.min(3, shops.size()))) {
            recommend.add(shopRow(store, shop));
        }
        JsonObject bean = new JsonObject();
        bean.add("banner", banners);
        bean.add("recommend", recommend);
        return bean;
    }

    // ---- new products (newest first, price cuts, trials, hot products with their shops) ----

    private static JsonObject named(String key, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add(key, rows);
        return o;
    }

    private static JsonArray banners(StandInStore store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("banners")) {
            JsonObject b = new JsonObject();
            b.add("adimg", e.getAsJsonObject().get("picurl"));
            b.add("adurl", e.getAsJsonObject().get("app_linkurl"));
            b.addProperty("admemo", "");
            out.add(b);
        }
        return out;
    }

    /** The products of the category (and its children; 0: all), newest (highest id) first. */
    private static java.util.List<JsonObject> newest(StandInStore store, int cid) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = store.find("categories", "colId", p.get("cid").getAsString());
            if (p.has("isonsale") && "0".equals(p.get("isonsale").getAsString())) continue;
            if (cid <= 0 || p.get("cid").getAsInt() == cid || c != null && c.get("parent").getAsInt() == cid) {
                out.add(p);
            }
        }
        out.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return out;
    }

    /** Products sold below their market price, the biggest cut first. */
    private static java.util.List<JsonObject> straightDown(StandInStore store) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject p : newest(store, 0)) {
            if (p.get("memberprice").getAsDouble() < p.get("marketprice").getAsDouble()) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Double.compare(cut(b), cut(a)));
        return out;
    }

    private static double cut(JsonObject p) {
        return p.get("marketprice").getAsDouble() - p.get("memberprice").getAsDouble();
    }

    /** The best sellers first. */
    private static java.util.List<JsonObject> hotProducts(StandInStore store) {
        java.util.List<JsonObject> out = newest(store, 0);
        out.sort((a, b) -> b.get("buycount").getAsInt() - a.get("buycount").getAsInt());
        return out;
    }

    /** One page ("pageindex", "pagesize") of the products, as list rows. */
    private static JsonArray page(java.util.List<JsonObject> products, StandInRequest r, StandInStore store) {
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(10, "pagesize"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < products.size() && i < page * size; i++) {
            rows.add(listRow(store, products.get(i)));
        }
        return rows;
    }

    private static JsonObject newProductHead(StandInStore store) {
        JsonObject head = new JsonObject();
        head.add("banner", banners(store));
        JsonArray hongbao = new JsonArray();
        for (JsonElement e : store.table("coupons")) {
            JsonObject c = new JsonObject();
            c.add("content", e.getAsJsonObject().get("title"));
            hongbao.add(c);
        }
        head.add("hongbao", hongbao);
        JsonArray latest = new JsonArray();
        for (JsonObject p : newest(store, 0).subList(0, Math.min(3, store.table("products").size()))) {
            latest.add(product(p));
        }
        head.add("productlist", latest);
        return head;
    }

    /** The products on trial ("trial_products"): the first three as the head, all of them a page at a time. */
    private static JsonObject onTrial(StandInStore store, StandInRequest r) {
        java.util.List<JsonObject> trial = new java.util.ArrayList<>();
        for (JsonElement e : store.table("trial_products")) {
            JsonObject p = store.find("products", "id", e.getAsJsonObject().get("prid").getAsString());
            if (p != null) {
                trial.add(p);
            }
        }
        JsonObject bean = named("productlist", page(trial, r, store));
        JsonArray head = new JsonArray();
        for (JsonObject p : trial.subList(0, Math.min(3, trial.size()))) {
            head.add(listRow(store, p));
        }
        bean.add("headproductlist", head);
        return bean;
    }

    // ---- the tea-life page: the user's figures and achievements ("achievements": a target of a measure) ----

    /** The user's orders (paid or not), their amount, points and the achievement value. */
    private static double measure(StandInStore store, JsonObject user, String what) {
        double count = 0;
        double amount = 0;
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userid").equals(user.get("user_id"))) {
                count++;
                amount += o.get("amount").getAsDouble();
            }
        }
        return "orders".equals(what) ? count : "amount".equals(what) ? amount : user.get("rank_points").getAsDouble();
    }

    /** The achievements of "type" (0: all), each with the user's progress towards it in percent. */
    private static String achievements(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("achievements")) {
            JsonObject a = e.getAsJsonObject();
            if (r.getInt(0, "type") != 0 && r.getInt(0, "type") != a.get("type").getAsInt()) continue;
            JsonObject o = new JsonObject();
            o.add("title", a.get("title"));
            o.add("picurl", a.get("picurl"));
            o.addProperty("percent", Math.min(100.0, Math.floor(100 * measure(store, user, a.get("measure").getAsString()) / a.get("target").getAsDouble())));
            out.add(o);
        }
        return ok(out);
    }

    // ---- following a shop, sharing ----

    /** User "userid" follows shop "shopid" ("shop_follows", which 我的's 关注 count and list read), which gains a fan. */
    private static String followShop(StandInStore store, StandInRequest r) {
        JsonObject shop = store.find("shops", "shopId", r.get("shopid"));
        if (store.find("users", "user_id", r.get("userid")) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (shop == null) {
            return StandInActions.fail(StandInActions.FAIL, "店铺不存在");
        }
        for (JsonElement e : store.table("shop_follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userid").getAsString().equals(r.get("userid")) && f.get("shopid").getAsString().equals(r.get("shopid"))) {
                return StandInActions.fail(StandInActions.FAIL, "已收藏该店铺");
            }
        }
        JsonObject follow = new JsonObject();
        follow.addProperty("ID", store.newId());
        follow.addProperty("userid", r.get("userid"));
        follow.addProperty("shopid", r.get("shopid"));
        store.table("shop_follows").add(follow);
        shop.addProperty("fans", shop.get("fans").getAsInt() + 1);
        return ok(new JsonObject());
    }

    /** User "userid" no longer follows shop "shopid", which loses a fan. */
    private static String unfollowShop(StandInStore store, StandInRequest r) {
        JsonArray follows = store.table("shop_follows");
        for (int i = 0; i < follows.size(); i++) {
            JsonObject f = follows.get(i).getAsJsonObject();
            if (f.get("userid").getAsString().equals(r.get("userid")) && f.get("shopid").getAsString().equals(r.get("shopid"))) {
                follows.remove(i);
                JsonObject shop = store.find("shops", "shopId", r.get("shopid"));
                shop.addProperty("fans", shop.get("fans").getAsInt() - 1);
                return ok(new JsonObject());
            }
        }
        return StandInActions.fail(StandInActions.FAIL, "未关注该店铺");
    }

    /** What sharing product "id" (type 1) or shop "id" (another type but a video's 10) sends: title, text, icon and link. */
    private static String share(StandInStore store, StandInRequest r) {
        if ("10".equals(r.get("type"))) {
            return null; // a video's share is the media area's
        }
        boolean product = "1".equals(r.get("type"));
        JsonObject o = product ? store.find("products", "id", r.get("id")) : store.find("shops", "shopId", r.get("id"));
        if (o == null) {
            return StandInActions.fail(StandInActions.FAIL, "分享内容不存在");
        }
        JsonObject data = new JsonObject();
        data.add("shareTitle", o.get(product ? "productname" : "shopName"));
        data.addProperty("shareText", product ? "¥" + o.get("memberprice").getAsString() : o.get("region").getAsString());
        data.add("shareIconUrl", o.get(product ? "picurl" : "logo"));
        data.addProperty("shareLinkUrl", "https://m.shop.example/" + (product ? "product/" : "shop/") + r.get("id"));
        data.addProperty("sharetype", 1);
        return ok(data);
    }

    // ---- a product's comments ("goods_comments") and the replies to them ("comment_replies") ----

    /** The tag a comment falls under: 1 all, 2 with pictures, 3 good, 4 middling, 5 bad. */
    private static boolean underTag(JsonObject c, int tag) {
        int star = c.get("star").getAsInt();
        return tag <= 1 || tag == 2 && !c.get("pic").getAsString().isEmpty()
                || tag == 3 && star >= 4 || tag == 4 && star == 3 || tag == 5 && star <= 2;
    }

    /** The comments on product "id" under tag "typeid", a page at a time, with the counts per tag. */
    private static JsonObject productComments(StandInStore store, StandInRequest r) {
        int tag = r.getInt(1, "typeid");
        int[] counts = new int[6];
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("goods_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("prid").getAsString().equals(r.get("id"))) continue;
            for (int t = 1; t <= 5; t++) {
                counts[t] += underTag(c, t) ? 1 : 0;
            }
            if (underTag(c, tag)) {
                rows.add(comment(store, c, r.get("userid")));
            }
        }
        JsonObject tally = new JsonObject();
        tally.addProperty("allcount", counts[1]);
        tally.addProperty("piccount", counts[2]);
        tally.addProperty("goodcount", counts[3]);
        tally.addProperty("zpcount", counts[4]);
        tally.addProperty("cpcount", counts[5]);
        JsonArray data = new JsonArray();
        data.add(tally);
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(20, "pagesize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject bean = named("list", list);
        bean.add("data", data);
        bean.addProperty("total", rows.size());
        bean.addProperty("pages", (rows.size() + size - 1) / size);
        return bean;
    }

    /** A comment with its writer, in the fields of the comment beans. */
    private static JsonObject comment(StandInStore store, JsonObject c, String viewer) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("goods_id", c.get("prid"));
        o.add("uid", c.get("userid"));
        o.add("content_goods", c.get("content"));
        o.add("pic", c.get("pic"));
        o.add("star_intro", c.get("star"));
        o.add("addtime", c.get("addtime"));
        o.add("reply", c.get("reply"));
        o.add("product_attr", c.get("attr"));
        o.addProperty("alllikecount", likes(store, "comment_likes", c.get("id").getAsString(), null));
        o.addProperty("likecount", likes(store, "comment_likes", c.get("id").getAsString(), viewer));
        JsonObject user = store.find("users", "user_id", c.get("userid").getAsString());
        if (user != null) {
            o.add("nickname", user.get("nickname"));
            o.add("head_url", user.get("head_Url"));
        }
        return o;
    }

    /** Comment "id" with its product and the number of replies to it. */
    private static String commentDetails(StandInStore store, StandInRequest r) {
        JsonObject c = store.find("goods_comments", "id", r.get("id"));
        if (c == null) {
            return StandInActions.fail(StandInActions.FAIL, "评论不存在");
        }
        JsonObject o = comment(store, c, r.get("userid"));
        JsonObject p = store.find("products", "id", c.get("prid").getAsString());
        o.add("productname", p.get("productname"));
        o.add("product_img", p.get("picurl"));
        o.add("shop_price", p.get("memberprice"));
        o.add("shopid", p.get("shopid"));
        o.addProperty("allcommentscount", commentReplies(store, r, c.get("id").getAsString()).size());
        JsonArray list = new JsonArray();
        list.add(o);
        return ok(list);
    }

    /** The replies to comment "commentsid", a page at a time. */
    private static JsonObject commentReplies(StandInStore store, StandInRequest r) {
        JsonArray all = commentReplies(store, r, r.get("commentsid"));
        int page = Math.max(1, r.getInt(1, "pageIndex", "pageindex"));
        int size = Math.max(1, r.getInt(20, "pageSize", "pagesize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        return named("list", list);
    }

    private static JsonArray commentReplies(StandInStore store, StandInRequest r, String commentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("comment_replies")) {
            JsonObject reply = e.getAsJsonObject();
            if (reply.get("commentid").getAsString().equals(commentId)) {
                JsonObject o = new JsonObject();
                o.add("id", reply.get("id"));
                o.add("uid", reply.get("userid"));
                o.add("content_goods", reply.get("content"));
                o.add("content_reply", reply.get("to"));
                o.add("addtime", reply.get("addtime"));
                o.addProperty("alllike", likes(store, "reply_likes", reply.get("id").getAsString(), null));
                o.addProperty("likecount", likes(store, "reply_likes", reply.get("id").getAsString(), r.get("userid")));
                JsonObject user = store.find("users", "user_id", reply.get("userid").getAsString());
                o.add("nickname", user == null ? null : user.get("nickname"));
                o.add("head_url", user == null ? null : user.get("head_Url"));
                out.add(o);
            }
        }
        return out;
    }

    /** The likes of comment or reply "id" (in "table"), all of them or, with a user, that user's (0 or 1). */
    private static int likes(StandInStore store, String table, String id, String userid) {
        int n = 0;
        for (JsonElement e : store.table(table)) {
            JsonObject like = e.getAsJsonObject();
            n += like.get("id").getAsString().equals(id) && (userid == null || like.get("userid").getAsString().equals(userid)) ? 1 : 0;
        }
        return n;
    }

    /** The user of "req" likes (or no longer likes) the comment or reply "id" of "req": kept in "table". */
    private static String like(StandInStore store, StandInRequest r, String table, String of, boolean on) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        String id = req.get("id").getAsString();
        String userid = req.get("userid").getAsString();
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (store.find(of, "id", id) == null) {
            return StandInActions.fail(StandInActions.FAIL, "评论不存在");
        }
        if (likes(store, table, id, userid) > 0 == on) {
            return StandInActions.fail(StandInActions.FAIL, on ? "已点赞" : "未点赞");
        }
        JsonArray rows = store.table(table);
        if (on) {
            rows.add(req);
        } else {
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i).equals(req)) {
                    rows.remove(i);
                }
            }
        }
        return ok(new JsonObject());
    }

    /** The reply of user "uid" to comment "commentsid" (to the writer named "content_reply", or to the comment itself). */
    private static String addReply(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req")).getAsJsonObject();
        if (store.find("users", "user_id", req.get("uid").getAsString()) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (!req.has("content_goods") || req.get("content_goods").getAsString().isEmpty()) {
            return StandInActions.fail(StandInActions.FAIL, "请输入回复内容");
        }
        if (store.find("goods_comments", "id", req.get("commentsid").getAsString()) == null) {
            return StandInActions.fail(StandInActions.FAIL, "评论不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", store.newId());
        reply.add("commentid", req.get("commentsid"));
        reply.add("userid", req.get("uid"));
        reply.add("content", req.get("content_goods"));
        reply.add("to", req.get("content_reply"));
        reply.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        store.table("comment_replies").add(reply);
        return ok(new JsonObject());
    }

    /** User "userid" takes back the reply "id" written by them. */
    private static String deleteReply(StandInStore store, StandInRequest r) {
        JsonObject reply = store.find("comment_replies", "id", r.get("id"));
        if (reply == null || !reply.get("userid").getAsString().equals(r.get("userid"))) {
            return StandInActions.fail(StandInActions.FAIL, "回复不存在");
        }
        store.table("comment_replies").remove(reply);
        return ok(new JsonObject());
    }

    /** A keyword the user "userid" (0: nobody logged in) searched for ("keyword" from the video search). */
    private static String addKeywords(StandInStore store, StandInRequest r) {
        if (r.get("keywords", "keyword") == null) {
            return StandInActions.fail(StandInActions.FAIL, "关键词为空");
        }
        JsonObject k = new JsonObject();
        k.addProperty("userid", r.get("userid"));
        k.addProperty("keywords", r.get("keywords", "keyword"));
        store.table("search_keywords").add(k);
        return ok(new JsonObject());
    }

    /** The search box's suggestions: the names of the products on sale that hold "keyword", each with how many products bear it. */
    private static JsonArray searchLike(StandInStore store, StandInRequest r) {
        String keyword = r.get("keyword");
        java.util.Map<String, Integer> names = new java.util.LinkedHashMap<>();
        for (JsonElement e : store.table("products")) {
            JsonObject p = e.getAsJsonObject();
            String name = p.get("productname").getAsString();
            if (keyword != null && StandInSellerActions.onSale(p) && name.toLowerCase().contains(keyword.toLowerCase())) {
                names.merge(name, 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, Integer> n : names.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("Keywords", n.getKey());
            o.addProperty("num", n.getValue());
            out.add(o);
        }
        return out;
    }

    /** One view of the product "id" of "req" (type 1, the product page), counted on the product. */
    private static String countHit(StandInStore store, StandInRequest r) {
        JsonObject req = new com.google.gson.JsonParser().parse(r.get("req") == null ? "{}" : r.get("req")).getAsJsonObject();
        JsonObject p = req.has("id") ? store.find("products", "id", req.get("id").getAsString()) : null;
        if (p == null) {
            return StandInActions.fail(StandInActions.FAIL, "商品不存在");
        }
        p.addProperty("hits", (p.has("hits") ? p.get("hits").getAsInt() : 0) + 1);
        return ok(new JsonObject());
    }

    // ---- topics ("zt_products": the products of each topic type, e.g. 11 the gift zone) ----

    /** The products of topic "type" in category "pid", recommended only when "recommend" is 1, under price cap "c_type", at the topic's price. */
    private static JsonObject topicProducts(StandInStore store, StandInRequest r) {
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonObject p : newest(store, r.getInt(0, "pid"))) {
            for (JsonElement e : store.table("zt_products")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("prid").equals(p.get("id")) && t.get("type").getAsString().equals(r.get("type"))
                        && (!"1".equals(r.get("recommend")) || t.get("recommend").getAsInt() == 1)
                        && (r.get("c_type") == null || t.has("ctype") && t.get("ctype").getAsString().equals(r.get("c_type")))) {
                    JsonObject sale = p.deepCopy();
                    if (t.has("price")) {
                        sale.add("memberprice", t.get("price"));
                    }
                    hits.add(sale);
                }
            }
        }
        JsonObject bean = named("list", page(hits, r, store));
        bean.addProperty("pages", (hits.size() + 19) / 20);
        return bean;
    }

    /** The recommended products of the gift zone (topic 11). */
    private static JsonArray topicRecommend(StandInStore store, StandInRequest r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("zt_products")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject p = store.find("products", "id", t.get("prid").getAsString());
            if (p != null && t.get("type").getAsInt() == 11 && t.get("recommend").getAsInt() == 1) {
                out.add(product(p));
            }
        }
        return out;
    }

    /** The products with a video of their own ("product_videos") in category "pid". */
    private static JsonObject videoProducts(StandInStore store, StandInRequest r) {
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonObject p : newest(store, r.getInt(0, "pid"))) {
            if (store.find("product_videos", "prid", p.get("id").getAsString()) != null) {
                hits.add(p);
            }
        }
        return named("list", page(hits, r, store));
    }

    /** A visit of user "userid" to the page "type" (0: the bargain page). */
    private static String addVisit(StandInStore store, StandInRequest r) {
        if (store.find("users", "user_id", r.get("userid")) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("type", r.get("type"));
        visit.addProperty("userid", r.get("userid"));
        store.table("access_records").add(visit);
        return ok(new JsonObject());
    }

    /** Who visited the page "type": the heads of the users, newest first, and their count. */
    private static JsonObject visits(StandInStore store, StandInRequest r) {
        java.util.LinkedHashSet<String> users = new java.util.LinkedHashSet<>();
        JsonArray records = store.table("access_records");
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getAsJsonObject().get("type").getAsString().equals(r.get("type"))) {
                users.add(records.get(i).getAsJsonObject().get("userid").getAsString());
            }
        }
        JsonArray heads = new JsonArray();
        for (String userid : users) {
            JsonObject user = store.find("users", "user_id", userid);
            JsonObject img = new JsonObject();
            img.add("picurl", user == null ? null : user.get("head_Url"));
            heads.add(img);
        }
        JsonObject bean = named("imglist", heads);
        bean.addProperty("total", String.valueOf(users.size()));
        bean.addProperty("title", users.size() + "人正在聚划算");
        bean.addProperty("subtitle", "好友一起砍价");
        return bean;
    }

    // ---- strict selection ("strict_products": the products picked, some of them recommended) ----

    /** The picked products of category "pid" (and its children), named by "keyword", recommended only when "recommend" is 1. */
    private static JsonObject strictProducts(StandInStore store, StandInRequest r) {
        int pid = r.getInt(0, "pid");
        String keyword = r.get("keyword");
        java.util.List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonElement e : store.table("strict_products")) {
            JsonObject pick = e.getAsJsonObject();
            JsonObject p = store.find("products", "id", pick.get("prid").getAsString());
            if (p == null || !newest(store, pid).contains(p)) continue;
            if (keyword != null && !p.get("productname").getAsString().toLowerCase().contains(keyword.toLowerCase())) continue;
            if ("1".equals(r.get("recommend")) && pick.get("recommend").getAsInt() != 1) continue;
            hits.add(p);
        }
        JsonObject bean = named("list", page(hits, r, store));
        bean.addProperty("title", "严选");
        bean.addProperty("pages", (hits.size() + 19) / 20);
        return bean;
    }

    /** The recommended picks other than the product "prid". */
    private static JsonArray strictRecommend(StandInStore store, StandInRequest r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("strict_products")) {
            JsonObject p = store.find("products", "id", e.getAsJsonObject().get("prid").getAsString());
            if (p != null && e.getAsJsonObject().get("recommend").getAsInt() == 1 && !p.get("id").getAsString().equals(r.get("prid"))) {
                JsonObject o = product(p);
                o.add("productId", p.get("id"));
                o.addProperty("buycount", p.get("buycount").getAsString());
                out.add(o);
            }
        }
        return out;
    }

    /** The pictures as the list beans' imglist: one {picurl} each. */
    static JsonArray imgList(JsonArray pics) {
        JsonArray imgs = new JsonArray();
        for (JsonElement pic : pics) {
            JsonObject img = new JsonObject();
            img.add("picurl", pic);
            imgs.add(img);
        }
        return imgs;
    }

    /** A product list row with its shop, its first SKU and its video, in the fields the list beans read. */
    private static JsonObject listRow(StandInStore store, JsonObject p) {
        JsonObject o = product(p);
        o.add("productid", p.get("id"));
        o.add("shopid", p.get("shopid"));
        o.addProperty("producttype", 0);
        o.add("storage", p.get("stock"));
        o.addProperty("goods_id", p.getAsJsonArray("specs").get(0).getAsJsonObject().get("goods_id").getAsString());
        o.add("imglist", imgList(p.getAsJsonArray("pics")));
        o.addProperty("label", "热卖");
        JsonObject shop = store.find("shops", "shopId", p.get("shopid").getAsString());
        if (shop != null) {
            o.add("shopname", shop.get("shopName"));
            o.add("shopno", shop.get("shopNo"));
            o.add("shoppic", shop.get("logo"));
            o.add("region", shop.get("region"));
        }
        JsonObject video = store.find("videos", "prid", p.get("id").getAsString());
        if (video != null) {
            o.add("video_url", video.get("videourl"));
            o.add("video_pic", video.get("picurl"));
        }
        return o;
    }

    /** A product row in the fields of the app's product list beans. */
    private static JsonObject product(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "productname", "marketprice", "memberprice", "buycount", "picurl"}) {
            o.add(key, p.get(key));
        }
        o.add("shopId", p.get("shopid"));
        o.add("columnid", p.get("cid"));
        o.addProperty("adordersn", "");
        return o;
    }
}
