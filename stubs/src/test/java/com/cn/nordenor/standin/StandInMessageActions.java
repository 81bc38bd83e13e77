// Stand-in for the shop's backend: the messages and chat lists area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StandInMessageActions {
    private StandInMessageActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            case "getmsgcount":
                return counts(store, r.get("userid"));
            case "updateallreadstatus":
                return readAll(store, r.get("userid"));
            case "updatemsgreadstatusbyno":
                return readOne(store, r.get("no"), r.getInt(1, "status"));
            case "getplatcustomer":
                return platCustomer(store);
            case "getfriends":
                return friends(store, r);
            case "getmessage":
                return history(store, r);
            case "topfriends":
            case "cancletopfriends":
            case "delfriends":
                return changeFriend(store, r);
            case "getshipnotice":
                return notices(store, "ship_notices", r);
            case "getaftersalenotice":
                return notices(store, "aftersale_notices", r);
            case "updateshipnotice":
                return markNotice(store, "ship_notices", r);
            case "updateaftersalenotice":
                return markNotice(store, "aftersale_notices", r);
            case "getcouponfromchat":
                return claimFromChat(store, r);
            case "getservicehelp":
                return serviceHelp(store, r);
            case "delmsgbyno":
                return recall(store, r);
            case "delcdnews":
                return clearHeadline(store, r);
            default:
                return null;
        }
    }

    // ---- chat frames kept by the chat hub (StandInMediaActions) ----

    /** One chat frame of the chat hub's room and its store row. */
    private static final class Frame {
        final JsonObject row;
        final JsonObject chat;

        Frame(JsonObject row, JsonObject chat) {
            this.row = row;
            this.chat = chat;
        }

        String from() {
            return str(chat, "fromuserid");
        }

        String to() {
            return str(chat, "touserid");
        }

        /** A recalled message answers type 5, as the chat shows one. */
        int type() {
            return row.has("recalled") ? 5 : chat.has("messagetype") ? chat.get("messagetype").getAsInt() : 0;
        }

        long time() {
            String t = str(chat, "timeStamp");
            return t.isEmpty() ? 0 : Long.parseLong(t);
        }

        boolean read() {
            return row.has("read") && row.get("read").getAsInt() == 1;
        }
    }

    /** The chat messages between users, oldest first (socket frames other than messages are left out). */
    private static List<Frame> frames(StandInStore store) {
        List<Frame> out = new ArrayList<>();
        for (JsonElement e : store.table("chat_messages")) {
            JsonObject row = e.getAsJsonObject();
            if (!str(row, "room").equals("/ChatHub.ashx")) {
                continue;
            }
            try {
                JsonObject frame = new JsonParser().parse(str(row, "text")).getAsJsonObject();
                if (frame.has("chat") && frame.get("chat").isJsonObject()) {
                    Frame f = new Frame(row, frame.getAsJsonObject("chat"));
                    if (!f.from().isEmpty() && !f.to().isEmpty() && f.type() != 6) {
                        out.add(f);
                    }
                }
            } catch (RuntimeException notJson) {
                // a frame that is no chat message
            }
        }
        out.sort((a, b) -> Long.compare(a.time(), b.time()));
        // the frame the recalling chat sends after delmsgbyno (type 5, the recalled message's msgNo) is no message of its own
        java.util.Set<String> recalled = new java.util.HashSet<>();
        for (Frame f : out) {
            if (f.row.has("recalled")) {
                recalled.add(str(f.chat, "msgNo"));
            }
        }
        out.removeIf(f -> !f.row.has("recalled") && f.type() == 5 && recalled.contains(str(f.chat, "msgNo")));
        return out;
    }

    /** 撤回: the message with that msgNo, sent within two minutes, is kept as recalled. */
    private static String recall(StandInStore store, StandInRequest r) {
        for (Frame f : frames(store)) {
            if (!str(f.chat, "msgNo").equals(r.get("no"))) {
                continue;
            }
            if (System.currentTimeMillis() - f.time() > 2 * 60 * 1000) {
                return StandInActions.fail(StandInActions.FAIL, "超过2分钟的消息不能撤回");
            }
            f.row.addProperty("recalled", 1);
            return StandInActions.fail(StandInActions.OK, "撤回成功");
        }
        return StandInActions.fail(StandInActions.FAIL, "数据不存在");
    }

    /** The service chat's quick help: the seeded topics of the asker's kind (type 1 buyer, 2 shop owner), each with its answers. */
    private static String serviceHelp(StandInStore store, StandInRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("service_help")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "type").equals(r.get("type"))) {
                JsonObject o = c.deepCopy();
                o.remove("type");
                list.add(o);
            }
        }
        return StandInActions.ok(list);
    }

    /** 删除 on the 头条 row: the user no longer sees the headlines up to the newest one. */
    private static String clearHeadline(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonObject newest = newestHeadline(store);
        user.addProperty("headline_cleared", newest == null ? "" : str(newest, "addtime"));
        return StandInActions.ok(new JsonObject());
    }

    private static String platCustomer(StandInStore store) {
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("isservice") && u.get("isservice").getAsInt() == 1) {
                JsonObject o = new JsonObject();
                o.add("nickname", u.get("nickname"));
                o.add("picurl", u.get("head_Url"));
                o.add("userid", u.get("user_id"));
                return StandInActions.ok(o);
            }
        }
        return StandInActions.ok(null);
    }

    /** The user's conversations, latest first: the other user, the last message and how many of his are unread. */
    private static String friends(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        Map<String, Frame> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (Frame f : frames(store)) {
            if (!f.from().equals(userid) && !f.to().equals(userid)) {
                continue;
            }
            String other = f.from().equals(userid) ? f.to() : f.from();
            last.remove(other);
            last.put(other, f);
            unread.put(other, unread.getOrDefault(other, 0) + (f.to().equals(userid) && !f.read() ? 1 : 0));
        }
        List<String> others = new ArrayList<>();
        for (String other : last.keySet()) {
            JsonObject rel = friend(store, userid, other, false);
            if (rel == null || rel.get("cleared").getAsInt() < last.get(other).row.get("id").getAsInt()) {
                others.add(0, other);
            }
        }
        others.sort((a, b) -> Boolean.compare(isTop(store, userid, b), isTop(store, userid, a)));
        int page = Math.max(1, r.getInt(1, "pageindex", "pageIndex"));
        int size = 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < others.size() && i < page * size; i++) {
            String other = others.get(i);
            Frame f = last.get(other);
            JsonObject u = store.find("users", "user_id", other);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Integer.parseInt(other));
            o.addProperty("user_name", u == null ? "" : str(u, "user_name"));
            o.addProperty("nickname", u == null ? other : str(u, "nickname"));
            o.addProperty("head_url", u == null ? "" : str(u, "head_Url"));
            o.addProperty("isservice", u != null && u.has("isservice") ? u.get("isservice").getAsInt() : 0);
            JsonObject shop = u == null || !u.has("shop_id") ? null : store.find("shops", "shopId", str(u, "shop_id"));
            o.addProperty("ShopId", shop == null ? 0 : shop.get("shopId").getAsInt());
            o.addProperty("ShopNo", shop == null ? "" : str(shop, "shopNo"));
            o.addProperty("ShopName", shop == null ? "" : str(shop, "shopName"));
            o.addProperty("Fid", Integer.parseInt(other));
            o.addProperty("IsTop", isTop(store, userid, other));
            o.addProperty("FromUserId", Integer.parseInt(f.from()));
            o.addProperty("ToUserID", Integer.parseInt(f.to()));
            o.addProperty("Msg", str(f.chat, "msgcontent"));
            o.addProperty("MessageType", f.type());
            o.addProperty("timestamp", f.time());
            o.addProperty("CreateTime", time(f.time()));
            o.addProperty("unreadcount", unread.get(other));
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("pages", (others.size() + size - 1) / size);
        bean.add("list", list);
        bean.add("data", headline(store, store.find("users", "user_id", userid)));
        return StandInActions.ok(bean);
    }

    private static JsonObject newestHeadline(StandInStore store) {
        JsonObject newest = null;
        for (JsonElement e : store.table("headlines")) {
            JsonObject h = e.getAsJsonObject();
            newest = newest == null || str(h, "addtime").compareTo(str(newest, "addtime")) > 0 ? h : newest;
        }
        return newest;
    }

    /** The headlines entry over the conversations: the newest headline, shown while there is one newer than the user deleted. */
    private static JsonObject headline(StandInStore store, JsonObject user) {
        JsonObject newest = newestHeadline(store);
        if (newest != null && user != null && user.has("headline_cleared") && str(newest, "addtime").compareTo(str(user, "headline_cleared")) <= 0) {
            newest = null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("isshow", newest != null);
        o.addProperty("name", "头条");
        if (newest != null) {
            for (String k : new String[]{"title", "addtime", "url"}) {
                o.add(k, newest.get(k));
            }
            o.add("logo", newest.get("picurl"));
        }
        return o;
    }

    /** userid's row for his conversation with fid (the other user): whether it is on top, up to which message it was deleted. */
    private static JsonObject friend(StandInStore store, String userid, String fid, boolean make) {
        for (JsonElement e : store.table("chat_friends")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "userid").equals(userid) && str(f, "fid").equals(fid)) {
                return f;
            }
        }
        if (!make) {
            return null;
        }
        JsonObject f = new JsonObject();
        f.addProperty("userid", userid);
        f.addProperty("fid", fid);
        f.addProperty("istop", 0);
        f.addProperty("cleared", 0);
        store.table("chat_friends").add(f);
        return f;
    }

    private static boolean isTop(StandInStore store, String userid, String fid) {
        JsonObject f = friend(store, userid, fid, false);
        return f != null && f.get("istop").getAsInt() == 1;
    }

    /** Puts a conversation on top, takes it off, or deletes it from the list until a newer message comes. */
    private static String changeFriend(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        String fid = r.get("fid");
        if (store.find("users", "user_id", userid) == null || store.find("users", "user_id", fid) == null) {
            return StandInActions.fail(StandInActions.FAIL, "会话不存在");
        }
        JsonObject f = friend(store, userid, fid, true);
        switch (r.action.toLowerCase()) {
            case "topfriends":
                f.addProperty("istop", 1);
                break;
            case "cancletopfriends":
                f.addProperty("istop", 0);
                break;
            default:
                int lastId = 0;
                for (Frame m : frames(store)) {
                    if (m.from().equals(userid) && m.to().equals(fid) || m.from().equals(fid) && m.to().equals(userid)) {
                        lastId = Math.max(lastId, m.row.get("id").getAsInt());
                    }
                }
                f.addProperty("cleared", lastId);
                f.addProperty("istop", 0);
        }
        return StandInActions.ok(new JsonObject());
    }

    /** The messages between userid and fromuserid, newest first; reading them marks fromuserid's as read. */
    private static String history(StandInStore store, StandInRequest r) {
        String me = r.get("userid");
        String other = r.get("fromuserid");
        List<Frame> between = new ArrayList<>();
        for (Frame f : frames(store)) {
            if (f.from().equals(me) && f.to().equals(other) || f.from().equals(other) && f.to().equals(me)) {
                between.add(0, f);
            }
        }
        int page = Math.max(1, r.getInt(1, "pageIndex", "pageindex"));
        int size = Math.max(1, r.getInt(20, "pageSize", "pagesize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < between.size() && i < page * size; i++) {
            Frame f = between.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("ID", f.row.get("id").getAsInt());
            o.addProperty("FromUserId", Integer.parseInt(f.from()));
            o.addProperty("ToUserID", Integer.parseInt(f.to()));
            o.addProperty("MessageType", f.type());
            o.addProperty("Msg", str(f.chat, "msgcontent"));
            o.addProperty("MsgNo", str(f.chat, "msgNo"));
            o.addProperty("ReadStatus", f.read() ? 1 : 0);
            o.addProperty("timestamp", f.time());
            o.addProperty("CreateTime", time(f.time()));
            o.addProperty("shichang", f.chat.has("shichang") ? f.chat.get("shichang").getAsInt() : 0);
            if (f.chat.has("prolink") && f.chat.get("prolink").isJsonObject()) {
                JsonObject p = f.chat.getAsJsonObject("prolink");
                o.addProperty("prid", p.has("prid") ? p.get("prid").getAsInt() : 0);
                o.addProperty("productname", str(p, "productname"));
                o.addProperty("picurl", str(p, "picurl"));
                o.addProperty("price", p.has("price") ? p.get("price").getAsDouble() : 0);
            }
            if (f.chat.has("coupon") && f.chat.get("coupon").isJsonObject()) {
                JsonObject coupon = f.chat.getAsJsonObject("coupon").deepCopy();
                coupon.addProperty("isused", coupon.has("couponid") && claimed(store, f.to(), coupon.get("couponid").getAsInt()));
                o.addProperty("Coupon", coupon.toString());
            }
            if (f.chat.has("orders") && f.chat.get("orders").isJsonObject()) {
                o.addProperty("Orders", f.chat.get("orders").toString());
            }
            list.add(o);
        }
        for (Frame f : between) {
            if (f.to().equals(me)) {
                f.row.addProperty("read", 1);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("pages", (between.size() + size - 1) / size);
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    // ---- a shop's coupons sent in a chat ----

    /** A shop's own coupon: face value price off an order of orderamount, from starttime to endtime. */
    private static boolean claimed(StandInStore store, String userid, int couponid) {
        for (JsonElement e : store.table("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (str(uc, "userid").equals(userid) && uc.get("couponid").getAsInt() == couponid) {
                return true;
            }
        }
        return false;
    }

    /** The receiver of a chat's coupon message (found by its msgno) claims its coupon, once. */
    private static String claimFromChat(StandInStore store, StandInRequest r) {
        Frame sent = null;
        for (Frame f : frames(store)) {
            if (f.type() == 7 && str(f.chat, "msgNo").equals(r.get("msgno")) && f.chat.has("coupon")) {
                sent = f;
            }
        }
        if (sent == null) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券不存在");
        }
        return claim(store, sent.to(), store.find("coupons", "id", str(sent.chat.getAsJsonObject("coupon"), "couponid")));
    }

    /** userid claims a shop's coupon, once, while any are left. */
    private static String claim(StandInStore store, String userid, JsonObject c) {
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (c == null) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券不存在");
        }
        if (claimed(store, userid, c.get("id").getAsInt())) {
            return StandInActions.fail(StandInActions.FAIL, "您已领取过该优惠券");
        }
        if (c.get("count").getAsInt() <= 0) {
            return StandInActions.fail(StandInActions.FAIL, "优惠券已抢光");
        }
        c.addProperty("count", c.get("count").getAsInt() - 1);
        JsonObject claim = new JsonObject();
        claim.addProperty("id", store.newId());
        claim.addProperty("userid", Integer.parseInt(userid));
        claim.add("couponid", c.get("id"));
        claim.addProperty("used", 0);
        store.table("user_coupons").add(claim);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", StandInActions.OK);
        answer.addProperty("msg", "领取成功");
        answer.addProperty("errmsg", "领取成功");
        answer.add("data", new JsonObject());
        return answer.toString();
    }

    // ---- notices and counts ----

    private static boolean isOrderNotice(JsonObject n) {
        return n.has("noticetype") && n.get("noticetype").getAsInt() == 1;
    }

    /** Ship notices (getshipnotice without noticetype), order notices (noticetype 1) or after-sale notices, newest first. */
    private static String notices(StandInStore store, String table, StandInRequest r) {
        String userid = r.get("userid");
        boolean orders = "1".equals(r.get("noticetype"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "userid").equals(userid) && isOrderNotice(n) == orders) {
                rows.add(n);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
        int page = Math.max(1, r.getInt(1, "pageindex", "pageIndex"));
        int size = Math.max(1, r.getInt(20, "pagesize", "pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject o = rows.get(i).deepCopy();
            o.remove("userid");
            o.remove("noticetype");
            o.addProperty("id", str(o, "id"));
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return StandInActions.ok(bean);
    }

    private static String markNotice(StandInStore store, String table, StandInRequest r) {
        JsonObject n = store.find(table, "id", r.get("id"));
        if (n == null) {
            return StandInActions.fail(StandInActions.FAIL, "消息不存在");
        }
        n.addProperty("readstatus", 1);
        return StandInActions.ok(new JsonObject());
    }

    private static String counts(StandInStore store, String userid) {
        int order = 0;
        int ship = 0;
        for (JsonElement e : store.table("ship_notices")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "userid").equals(userid) && n.get("readstatus").getAsInt() == 0) {
                order += isOrderNotice(n) ? 1 : 0;
                ship += isOrderNotice(n) ? 0 : 1;
            }
        }
        int afsale = 0;
        for (JsonElement e : store.table("aftersale_notices")) {
            JsonObject n = e.getAsJsonObject();
            afsale += str(n, "userid").equals(userid) && n.get("readstatus").getAsInt() == 0 ? 1 : 0;
        }
        int sys = 0;
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            sys += str(m, "userid").equals(userid) && m.get("isread").getAsInt() == 0 ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("ordermsgcount", order);
        o.addProperty("shipmsgcount", ship);
        o.addProperty("afsalecount", afsale);
        o.addProperty("sysmsgcount", sys);
        return StandInActions.ok(o);
    }

    /** The user's unread chat messages and notices (his unread system messages are counted beside them). */
    static int unread(StandInStore store, String userid) {
        int n = 0;
        for (Frame f : frames(store)) {
            n += f.to().equals(userid) && !f.read() ? 1 : 0;
        }
        for (String table : new String[]{"ship_notices", "aftersale_notices"}) {
            for (JsonElement e : store.table(table)) {
                JsonObject o = e.getAsJsonObject();
                n += str(o, "userid").equals(userid) && o.get("readstatus").getAsInt() == 0 ? 1 : 0;
            }
        }
        return n;
    }

    /** Marks the chat message with this msgNo read (status 1) or unread. */
    private static String readOne(StandInStore store, String msgNo, int status) {
        for (Frame f : frames(store)) {
            if (str(f.chat, "msgNo").equals(msgNo)) {
                f.row.addProperty("read", status == 1 ? 1 : 0);
                return StandInActions.ok(new JsonObject());
            }
        }
        return StandInActions.fail(StandInActions.FAIL, "消息不存在");
    }

    /** Marks every chat message, notice and system message of the user read. */
    private static String readAll(StandInStore store, String userid) {
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        for (Frame f : frames(store)) {
            if (f.to().equals(userid)) {
                f.row.addProperty("read", 1);
            }
        }
        for (String table : new String[]{"ship_notices", "aftersale_notices"}) {
            for (JsonElement e : store.table(table)) {
                if (str(e.getAsJsonObject(), "userid").equals(userid)) {
                    e.getAsJsonObject().addProperty("readstatus", 1);
                }
            }
        }
        for (JsonElement e : store.table("messages")) {
            if (str(e.getAsJsonObject(), "userid").equals(userid)) {
                e.getAsJsonObject().addProperty("isread", 1);
            }
        }
        return StandInActions.ok(new JsonObject());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
