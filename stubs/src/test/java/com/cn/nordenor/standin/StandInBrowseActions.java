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
        switch (r.action.toLowerCase()) {
            case "getshoptab":
                return ok(shopTabs(store));
            case "getstorelist":
                return ok(shopList(store, r));
            default:
                return null;
        }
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
            JsonObject s = hits.get(i).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("ShopId", s.get("shopId"));
            info.add("ShopNo", s.get("shopNo"));
            info.add("ShopName", s.get("shopName"));
            info.add("picurl", s.get("logo"));
            info.add("Address", s.get("region"));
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
            list.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("pages", (hits.size() + size - 1) / size);
        bean.add("data", new JsonObject());
        bean.add("list", list);
        return bean;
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
