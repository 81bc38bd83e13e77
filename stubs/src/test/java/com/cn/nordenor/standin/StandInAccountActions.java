// Stand-in for the shop's backend: the account area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Random;

final class StandInAccountActions {
    private static final Random RANDOM = new Random();

    private StandInAccountActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            case "reg_sms":
            case "send_updatemobile_sms":
                return sendCode(store, r, false);
            case "login_sms":
                return sendCode(store, r, true);
            case "bank_sms":
                return sendCode(store, r, null);
            case "updatemobile":
                return changePhone(store, r);
            case "updateusername":
                return changeUserName(store, r);
            case "updateusersflag":
                return cancelAccount(store, r);
            case "setpaypwd":
                return setPayPassword(store, r);
            case "reg_mobileadd":
                return register(store, r);
            case "login_msg":
                return loginByCode(store, r);
            case "setpassword":
                return setPassword(store, r);
            case "apploginscan":
                return scanLogin(store, r);
            case "apploginscanbyid":
                return confirmScanLogin(store, r);
            case "updateuserinfo":
                return updateUserInfo(store, r);
            case "getuserpointslog":
                return pointsLog(store, r);
            case "getuserpointsinfo":
                return pointsInfo(store, r);
            case "updatedevicetoken":
                return updateDeviceToken(store, r);
            case "userorderlist":
                return orderList(store, r);
            case "orderdetail":
                return orderDetail(store, r);
            case "notpaycancelorder":
                return cancelOrder(store, r);
            case "affirm_received":
                return confirmReceipt(store, r);
            case "getafamount":
                return afterSaleAmount(store, r);
            case "shouhoushenqing":
                return applyAfterSale(store, r);
            case "getsysalert":
                return systemMessages(store, r);
            case "updatesysread":
                return readSystemMessage(store, r);
            case "loginmsgcount":
                return unreadByUser(store, r);
            case "addfeedback":
                return addFeedback(store, r);
            case "getfeedback":
                return feedbackList(store, r);
            case "getchinabanks":
                return ok(store.table("banks"));
            case "userbanklist":
                return bankCards(store, r);
            case "addmemberbank":
                return addBankCard(store, r);
            case "deluserbank":
                return deleteBankCard(store, r);
            case "getaboutus":
                return store.table("about").size() == 0 ? fail("暂无信息") : ok(store.table("about").get(0));
            case "appversion":
                return latestVersion(store);
            case "addresslist":
                return addressList(store, r);
            case "address-save":
                return saveAddress(store, r);
            case "address-delete": // a shop's return address is the seller area's
                return store.find("return_addresses", "id", r.get("address_id")) != null ? null : deleteAddress(store, r);
            case "addressidentify":
                return identifyAddress(store, r);
            default:
                return null;
        }
    }

    private static String ok(JsonElement data) {
        return StandInActions.ok(data);
    }

    /** Success with the message the screen shows. */
    private static String done(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", StandInActions.OK);
        answer.addProperty("msg", msg);
        answer.addProperty("errmsg", msg);
        answer.add("data", new JsonObject());
        return answer.toString();
    }

    private static String fail(String msg) {
        return StandInActions.fail(StandInActions.FAIL, msg);
    }

    // ---- sms codes, register, login by code, password ----

    /** The server texts a six-digit code to the phone; the stand-in keeps it in sms_codes, where a test reads it. */
    private static String sendCode(StandInStore store, StandInRequest r, Boolean mustExist) {
        String mobile = r.get("mobile");
        if (mobile == null || mobile.length() != 11) {
            return fail("手机号格式不正确");
        }
        boolean exists = store.find("users", "mobile_phone", mobile) != null;
        if (Boolean.TRUE.equals(mustExist) && !exists) {
            return fail("该手机号未注册");
        }
        if (Boolean.FALSE.equals(mustExist) && exists) {
            return fail("该手机号已注册");
        }
        JsonArray codes = store.table("sms_codes");
        for (Iterator<JsonElement> it = codes.iterator(); it.hasNext(); ) {
            if (mobile.equals(it.next().getAsJsonObject().get("mobile").getAsString())) {
                it.remove();
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("mobile", mobile);
        c.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        codes.add(c);
        return ok(new JsonObject());
    }

    /** True when the code is the one last sent to the phone; a code is used once. */
    static boolean useCode(StandInStore store, String mobile, String code) {
        JsonObject c = store.find("sms_codes", "mobile", mobile);
        if (c == null || code == null || !code.equals(c.get("code").getAsString())) {
            return false;
        }
        store.table("sms_codes").remove(c);
        return true;
    }

    private static String register(StandInStore store, StandInRequest r) {
        String mobile = r.get("mobile");
        if (!useCode(store, mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        if (store.find("users", "mobile_phone", mobile) != null) {
            return fail("该手机号已注册");
        }
        int id = store.newId();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("user_name", mobile);
        user.addProperty("password", "");
        user.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
        user.addProperty("mobile_phone", mobile);
        user.addProperty("user_rank", 1);
        user.addProperty("head_Url", "");
        user.addProperty("rank_points", 0);
        user.addProperty("money", 0.0);
        user.addProperty("android_token", "token-" + id);
        user.addProperty("reg_date", java.time.LocalDate.now().toString());
        store.table("users").add(user);
        return ok(session(store, user));
    }

    private static String loginByCode(StandInStore store, StandInRequest r) {
        String mobile = r.get("mobile");
        JsonObject user = store.find("users", "mobile_phone", mobile);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (user.has("flag") && user.get("flag").getAsInt() == 1) {
            return fail("账户已注销");
        }
        if (!useCode(store, mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        user.addProperty("logged_in", true);
        return ok(session(store, user));
    }

    /** UserDataModel's data: the user and the shop (an empty shop for a buyer). */
    static JsonObject session(StandInStore store, JsonObject user) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"user_id", "user_name", "nickname", "mobile_phone", "user_rank", "head_Url", "android_token"}) {
            u.add(k, user.get(k));
        }
        u.addProperty("iscanupdateusername", !user.has("username_changed"));
        JsonObject s = new JsonObject();
        JsonObject shop = user.has("shop_id") ? store.find("shops", "shopId", user.get("shop_id").getAsString()) : null;
        s.addProperty("shopId", shop == null ? 0 : shop.get("shopId").getAsInt());
        s.addProperty("shopNo", shop == null ? "" : shop.get("shopNo").getAsString());
        s.addProperty("shopName", shop == null ? "" : shop.get("shopName").getAsString());
        JsonObject data = new JsonObject();
        data.add("user", u);
        data.add("shop", s);
        return data;
    }

    /** The bound phone moves to a new number; a user with a phone confirms it with a code sent to the old one too. */
    private static String changePhone(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String old = user.get("mobile_phone").getAsString();
        if (!old.isEmpty() && (!old.equals(r.get("old_mobile")) || !useCode(store, old, r.get("old_code")))) {
            return fail("原手机验证码错误");
        }
        String mobile = r.get("mobile");
        if (store.find("users", "mobile_phone", mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!useCode(store, mobile, r.get("code"))) {
            return fail("验证码错误");
        }
        user.addProperty("mobile_phone", mobile);
        return ok(new JsonObject());
    }

    /** The user name may be changed once, to a name no one else has. */
    private static String changeUserName(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String name = r.get("username");
        if (name == null) {
            return fail("请输入会员名");
        }
        if (user.has("username_changed")) {
            return fail("用户名只可修改一次");
        }
        if (store.find("users", "user_name", name) != null) {
            return fail("该会员名已被使用");
        }
        user.addProperty("user_name", name);
        user.addProperty("username_changed", true);
        return ok(new JsonObject());
    }

    /** Cancelling the account flags the user as cancelled (flag 1). */
    private static String cancelAccount(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        user.addProperty("flag", 1);
        return done("账户已注销");
    }

    /** The pay password, set with a code sent to the bound phone. */
    private static String setPayPassword(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String pwd = r.get("pwd");
        if (pwd == null || !pwd.equals(r.get("con_pwd"))) {
            return fail("两次密码不一致");
        }
        if (!useCode(store, user.get("mobile_phone").getAsString(), r.get("code"))) {
            return fail("验证码错误");
        }
        user.addProperty("pay_password", pwd);
        return ok(new JsonObject());
    }

    /** A web page shows a QR code for its login (scan_logins, status 0); the app scanning it marks it scanned (1). */
    private static String scanLogin(StandInStore store, StandInRequest r) {
        JsonObject scan = store.find("scan_logins", "guid", r.get("guid"));
        if (scan == null || scan.get("status").getAsInt() == 2) {
            return fail("二维码已失效");
        }
        scan.addProperty("status", 1);
        return ok(new JsonObject());
    }

    /** The user confirms in the app: the web page is logged in as that user (2). */
    private static String confirmScanLogin(StandInStore store, StandInRequest r) {
        JsonObject scan = store.find("scan_logins", "guid", r.get("guid"));
        if (scan == null || scan.get("status").getAsInt() != 1) {
            return fail("二维码已失效");
        }
        if (store.find("users", "user_id", r.get("uid")) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        scan.addProperty("status", 2);
        scan.addProperty("userid", Integer.parseInt(r.get("uid")));
        return ok(new JsonObject());
    }

    /** The push service's token of the user's device, kept on the user. */
    private static String updateDeviceToken(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        user.addProperty("device_token", r.get("token") == null ? "" : r.get("token"));
        return ok(new JsonObject());
    }

    private static String setPassword(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String password = r.get("password");
        if (password == null) {
            return fail("请输入密码");
        }
        user.addProperty("password", password);
        return ok(new JsonObject());
    }

    private static String updateUserInfo(StandInStore store, StandInRequest r) {
        JsonObject user = store.find("users", "user_id", r.get("userid"));
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String nickname = r.get("nickname");
        if (nickname != null && nickname.trim().isEmpty()) {
            return fail("请输入昵称");
        }
        if (nickname != null) {
            user.addProperty("nickname", nickname);
        }
        if (r.get("sex") != null) {
            user.addProperty("sex", r.get("sex"));
        }
        if (r.get("head_img") != null) {
            user.addProperty("head_Url", r.get("head_img"));
        }
        return ok(new JsonObject());
    }

    // ---- addresses ----

    private static String regionName(StandInStore store, String id) {
        JsonObject region = store.region(id);
        return region == null ? null : region.get("name").getAsString();
    }

    private static JsonObject zone(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name == null ? "" : name);
        return o;
    }

    private static String addressList(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("userid").getAsString().equals(userid)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("address_id", a.get("id").getAsInt());
            o.add("consignee", a.get("consignee"));
            o.add("mobile", a.get("mobile"));
            o.add("areaname", a.get("region"));
            o.add("address", a.get("address"));
            o.addProperty("is_default", a.get("isdefault").getAsInt() == 1);
            o.addProperty("is_cb", false);
            JsonObject z = new JsonObject();
            for (String level : new String[]{"province", "city", "district"}) {
                String id = a.has(level + "_id") ? a.get(level + "_id").getAsString() : "0";
                z.add(level, zone(id, regionName(store, id)));
            }
            o.add("zonedata", z);
            list.add(o);
        }
        return ok(list);
    }

    private static String saveAddress(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String name = r.get("name");
        String mobile = r.get("mobile");
        String detail = r.get("detail");
        if (name == null || mobile == null || mobile.length() != 11 || detail == null) {
            return fail("请填写完整的收货信息");
        }
        StringBuilder region = new StringBuilder();
        String[] ids = {r.get("province_id"), r.get("city_id"), r.get("district_id")};
        for (int i = 0; i < ids.length; i++) {
            String n = regionName(store, ids[i]);
            if (n == null) {
                return fail("请选择收件地址");
            }
            // a city without districts sends the city's id as the district
            if (i == 0 || !ids[i].equals(ids[i - 1])) {
                region.append(region.length() == 0 ? "" : " ").append(n);
            }
        }
        JsonObject a;
        String addressId = r.get("address_id");
        if (addressId == null) {
            a = new JsonObject();
            a.addProperty("id", store.newId());
            a.addProperty("userid", Integer.parseInt(userid));
            a.addProperty("isdefault", 0);
            store.table("addresses").add(a);
        } else {
            a = store.find("addresses", "id", addressId);
            if (a == null || !a.get("userid").getAsString().equals(userid)) {
                return fail("地址不存在");
            }
        }
        a.addProperty("consignee", name);
        a.addProperty("mobile", mobile);
        a.addProperty("region", region.toString());
        a.addProperty("address", detail);
        a.addProperty("province_id", ids[0]);
        a.addProperty("city_id", ids[1]);
        a.addProperty("district_id", ids[2]);
        if ("1".equals(r.get("is_default"))) {
            for (JsonElement e : store.table("addresses")) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("userid").getAsString().equals(userid)) {
                    other.addProperty("isdefault", 0);
                }
            }
            a.addProperty("isdefault", 1);
        } else if (addressId != null) {
            a.addProperty("isdefault", 0);
        }
        return ok(new JsonObject());
    }

    private static String deleteAddress(StandInStore store, StandInRequest r) {
        JsonObject a = store.find("addresses", "id", r.get("address_id"));
        if (a == null || !a.get("userid").getAsString().equals(r.get("userid"))) {
            return fail("地址不存在");
        }
        store.table("addresses").remove(a);
        return ok(new JsonObject());
    }

    /** Splits pasted text at commas or lines: the phone, the part naming regions (the rest of it is the street address), and the person. */
    private static String identifyAddress(StandInStore store, StandInRequest r) {
        String text = r.get("text");
        if (text == null) {
            return fail("请输入要识别的地址");
        }
        JsonObject data = new JsonObject();
        String person = "";
        String detail = "";
        for (String part : text.split("[,，\\n]")) {
            String t = part.trim();
            if (t.isEmpty()) {
                continue;
            }
            if (t.matches("1\\d{10}")) {
                data.addProperty("phonenum", t);
                continue;
            }
            String parent = "0";
            String[][] levels = {{"province", "provinceid"}, {"city", "cityid"}, {"county", "countyid"}};
            for (String[] level : levels) {
                for (JsonElement e : store.table("regions")) {
                    JsonObject region = e.getAsJsonObject();
                    String n = region.get("name").getAsString();
                    if (region.get("parent").getAsString().equals(parent) && t.contains(n)) {
                        data.addProperty(level[0], n);
                        data.addProperty(level[1], region.get("id").getAsString());
                        parent = region.get("id").getAsString();
                        t = t.replaceFirst(java.util.regex.Pattern.quote(n), "").trim();
                        break;
                    }
                }
            }
            if (!"0".equals(parent)) {
                detail = t;
            } else if (person.isEmpty()) {
                person = t;
            }
        }
        if (!data.has("province")) {
            return fail("未能识别地址");
        }
        data.addProperty("person", person);
        data.addProperty("detail", detail.replaceAll("\\s+", " "));
        return ok(data);
    }

    // ---- points ----

    /** The points header (streak, balance, signed today) and one page of the log of a kind (0 all, 1 in, 2 out, 3 frozen). */
    private static String pointsLog(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject user = store.find("users", "user_id", userid);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String today = java.time.LocalDate.now().toString();
        boolean signedToday = user.has("signed_on") && today.equals(user.get("signed_on").getAsString());
        int kind = r.getInt(0, "kind");
        int page = Math.max(1, r.getInt(1, "pageIndex", "pageindex"));
        int size = Math.max(1, r.getInt(20, "pageSize", "pagesize"));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : store.table("points_log")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userid").getAsString().equals(userid)) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.get("change_time").getAsString().compareTo(a.get("change_time").getAsString()));
        JsonArray list = new JsonArray();
        int skip = (page - 1) * size;
        for (JsonObject row : rows) {
            if (kind != 0 && row.get("kind").getAsInt() != kind) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (list.size() == size) {
                break;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"kind", "rank_points", "change_desc", "change_time"}) {
                o.add(k, row.get(k));
            }
            list.add(o);
        }
        JsonObject header = new JsonObject();
        header.addProperty("qiandao_days", streak(store, userid));
        header.addProperty("rank_points", user.get("rank_points").getAsInt());
        header.addProperty("today", signedToday ? 1 : 0);
        JsonObject bean = new JsonObject();
        bean.add("data", header);
        bean.add("list", list);
        return ok(bean);
    }

    /** The run of consecutive days the user's points record has a sign-in on, ending today, or yesterday while today is not signed yet. */
    private static int streak(StandInStore store, String userid) {
        java.util.Set<String> signed = new java.util.HashSet<>();
        for (JsonElement e : store.table("points_log")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userid").getAsString().equals(userid) && "签到".equals(row.get("change_desc").getAsString())) {
                signed.add(row.get("change_time").getAsString().substring(0, 10));
            }
        }
        java.time.LocalDate day = java.time.LocalDate.now();
        if (!signed.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int days = 0;
        for (; signed.contains(day.toString()); day = day.minusDays(1)) {
            days++;
        }
        return days;
    }

    /** The points page's header: balance, sign-in streak and today, the user's paid orders and days since registering, the tasks. */
    private static String pointsInfo(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject user = store.find("users", "user_id", userid);
        if (user == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        boolean signedToday = user.has("signed_on") && today.toString().equals(user.get("signed_on").getAsString());
        int orderCount = 0;
        int todayOrders = 0;
        double amount = 0;
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userid").getAsString().equals(userid) && o.get("status").getAsInt() > 0) {
                orderCount++;
                amount += o.get("amount").getAsDouble();
                todayOrders += o.has("paytime") && o.get("paytime").getAsString().startsWith(today.toString()) ? 1 : 0;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("rank_points", user.get("rank_points").getAsInt());
        info.addProperty("qiandao_days", streak(store, userid));
        info.addProperty("today", signedToday ? 1 : 0);
        info.addProperty("order_count", orderCount);
        info.addProperty("order_amount", amount);
        info.addProperty("today_order_count", todayOrders);
        info.addProperty("reg_days", user.has("reg_days") ? user.get("reg_days").getAsLong() : user.has("reg_date")
                ? java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(user.get("reg_date").getAsString()), today) : 0);
        info.addProperty("chengjiu", user.has("chengjiu") ? user.get("chengjiu").getAsInt() : 0);
        info.addProperty("points_url", "https://m.shop.example/points");
        info.add("renwu", store.table("points_tasks"));
        return ok(info);
    }

    // ---- the buyer's orders ----
    // orders.status: 0 unpaid, 1 paid, 2 shipped, 3 received (to comment), 4 after-sale, 5 refunded (closed,
    // as the seller's agreeing to the refund leaves it); a cancelled order moves to closed_orders.

    private static final String[][] ORDER_STATES = {
            // pay_status, shipping_status, trade_status, order_status
            {"0", "0", "1", "0"},
            {"2", "0", "1", "1"},
            {"2", "1", "1", "1"},
            {"2", "2", "2", "5"},
            {"2", "2", "2", "5"},
            {"2", "0", "3", "2"},
    };
    private static final String[] CLOSED_STATE = {"0", "0", "3", "2"};

    /** The order list tab's status (0 all, 1 to pay, 7 to share, 2 to ship, 3 to receive, 5 to comment, 4 done, 6 closed). */
    private static boolean inTab(int tab, int status, boolean closed) {
        switch (tab) {
            case 0:
                return true;
            case 1:
                return !closed && status == 0;
            case 2:
                return !closed && status == 1;
            case 3:
                return !closed && status == 2;
            case 5:
                return !closed && status == 3;
            case 4:
                return !closed && (status == 3 || status == 4);
            case 6:
                return closed || status == 5;
            default:
                return false;
        }
    }

    private static JsonObject orderRow(StandInStore store, JsonObject o, boolean closed) {
        int status = o.get("status").getAsInt();
        String[] state = closed ? CLOSED_STATE : ORDER_STATES[status];
        JsonObject shop = store.find("shops", "shopId", o.get("shopid").getAsString());
        JsonObject product = store.find("products", "id", o.get("productid").getAsString());
        JsonObject address = store.find("addresses", "id", o.has("address_id") ? o.get("address_id").getAsString() : null);
        address = address != null ? address : store.find("addresses", "userid", o.get("userid").getAsString());
        JsonObject info = new JsonObject();
        info.add("orderid", o.get("id"));
        info.add("ordersn", o.get("ordersn"));
        info.addProperty("shopName", shop == null ? "" : shop.get("shopName").getAsString());
        info.addProperty("shopNo", shop == null ? "" : shop.get("shopNo").getAsString());
        info.add("order_amount", o.get("amount"));
        info.addProperty("coupon_price", o.has("coupon_price") ? o.get("coupon_price").getAsDouble() : 0.0);
        info.addProperty("shipping_fee", o.has("shipping_fee") ? o.get("shipping_fee").getAsDouble() : 0.0);
        info.addProperty("changescore", 0);
        info.addProperty("pay_status", state[0]);
        info.addProperty("shipping_status", state[1]);
        info.addProperty("trade_status", Integer.parseInt(state[2]));
        info.addProperty("order_status", state[3]);
        info.addProperty("paytime", o.has("paytime") ? o.get("paytime").getAsString() : "");
        info.addProperty("shipping_name", o.has("shipping_name") ? o.get("shipping_name").getAsString() : "");
        info.addProperty("tracknum", o.has("tracknum") ? o.get("tracknum").getAsString() : "");
        JsonObject group = o.has("pintuanid") ? store.find("pintuan_groups", "id", o.get("pintuanid").getAsString()) : null;
        info.addProperty("ispintuan", group != null);
        info.addProperty("pintuan_status", group == null ? 0 : StandInPromoActions.groupStatus(group));
        info.addProperty("consignee", address == null ? "" : address.get("consignee").getAsString());
        info.addProperty("mobile", address == null ? "" : address.get("mobile").getAsString());
        info.addProperty("address1", address == null ? "" : address.get("region").getAsString());
        info.addProperty("address2", address == null ? "" : address.get("address").getAsString());
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject review = store.find("comments", "orderid", o.get("id").getAsString());
        JsonArray items = new JsonArray();
        // each order line (ordersubmit's items) with its own product, spec, price and count
        for (JsonElement e : o.has("items") ? o.getAsJsonArray("items") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = store.find("products", "id", line.get("productid").getAsString());
            JsonElement gid = line.get("good_id");
            JsonObject spec = p == null || !p.has("specs") ? null : StandInShoppingActions.spec(p, gid == null || gid.isJsonNull() ? null : gid.getAsString());
            double price = line.get("price").getAsDouble();
            items.add(orderItem(o, p, spec == null ? "" : spec.get("attr_value").getAsString(), line.get("num").getAsInt(), price, price * line.get("num").getAsDouble(), review, closed, status));
        }
        if (items.size() == 0) {
            items.add(orderItem(o, product, "", o.get("num").getAsInt(), product == null ? 0.0 : product.get("memberprice").getAsDouble(), o.get("amount").getAsDouble(), review, closed, status));
        }
        JsonObject row = new JsonObject();
        row.add("info", infos);
        row.add("order_items", items);
        row.addProperty("isshowcomment", !closed && status == 3 && review == null);
        row.addProperty("isshowzhuijia", review != null && review.get("content_sec").getAsString().isEmpty());
        row.add("plat_discount", StandInCouponActions.platformDiscount(o));
        row.addProperty("seller_shopid", o.get("shopid").getAsString());
        row.addProperty("seller_shopname", shop == null ? "" : shop.get("shopName").getAsString());
        row.addProperty("seller_shopno", shop == null ? "" : shop.get("shopNo").getAsString());
        JsonObject seller = shop == null ? null : store.find("users", "user_id", shop.get("userid").getAsString());
        row.addProperty("seller_userid", seller == null ? "" : seller.get("user_id").getAsString());
        row.addProperty("seller_nickname", seller == null ? "" : seller.get("nickname").getAsString());
        row.addProperty("seller_headurl", seller == null ? "" : seller.get("head_Url").getAsString());
        return row;
    }

    /** One line of an order as the order screens read it (order_items). */
    private static JsonObject orderItem(JsonObject o, JsonObject product, String attr, int num, double price, double subtotal,
                                        JsonObject review, boolean closed, int status) {
        JsonObject item = new JsonObject();
        item.addProperty("item_id", o.get("id").getAsInt());
        item.addProperty("product_id", product == null ? 0 : product.get("id").getAsInt());
        item.addProperty("orderid", o.get("id").getAsString());
        item.addProperty("ordernum", String.valueOf(num));
        item.addProperty("productname", product == null ? "" : product.get("productname").getAsString());
        item.addProperty("product_img", product == null ? "" : product.get("picurl").getAsString());
        item.addProperty("shop_price", price);
        item.addProperty("product_attr", attr);
        item.addProperty("subtotal", String.valueOf(subtotal));
        item.addProperty("commentid", review == null ? 0 : review.get("id").getAsInt());
        JsonObject af = new JsonObject();
        // an item without after-sale has no after-sale state (-1); 0 is a pending request
        af.addProperty("ID", !closed && status == 4 ? o.get("id").getAsInt() : 0);
        af.addProperty("order_Status", !closed && status == 4 ? 0 : -1);
        // the line's review (comments.orderid), which 追加评价 offers to follow up
        JsonObject comment = new JsonObject();
        comment.addProperty("id", review == null ? 0 : review.get("id").getAsInt());
        comment.addProperty("content_goods", review == null ? "" : review.get("content_goods").getAsString());
        comment.addProperty("content_sec", review == null ? "" : review.get("content_sec").getAsString());
        comment.addProperty("content_sec_pic", review == null ? "" : review.get("content_sec_pic").getAsString());
        comment.addProperty("pic", review == null ? "" : review.get("pics").getAsString());
        JsonObject orderItem = new JsonObject();
        orderItem.add("item", item);
        orderItem.add("af", af);
        orderItem.addProperty("af_status", !closed && status == 4 ? "售后中" : "");
        orderItem.add("comment", comment);
        return orderItem;
    }

    private static String orderList(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        int tab = r.getInt(0, "status");
        String sn = r.get("ordersn");
        int page = Math.max(1, r.getInt(1, "page"));
        int size = 10;
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (String table : new String[]{"orders", "closed_orders"}) {
            boolean closed = table.equals("closed_orders");
            for (JsonElement e : store.table(table)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userid").getAsString().equals(userid) && inTab(tab, o.get("status").getAsInt(), closed)
                        && (sn == null || o.get("ordersn").getAsString().contains(sn))) {
                    rows.add(orderRow(store, o, closed));
                }
            }
        }
        rows.sort((a, b) -> Integer.compare(b.getAsJsonArray("info").get(0).getAsJsonObject().get("orderid").getAsInt(),
                a.getAsJsonArray("info").get(0).getAsJsonObject().get("orderid").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    private static JsonObject ownOrder(StandInStore store, StandInRequest r) {
        JsonObject o = store.find("orders", "id", r.get("orderid"));
        return o != null && o.get("userid").getAsString().equals(r.get("userid")) ? o : null;
    }

    private static String cancelOrder(StandInStore store, StandInRequest r) {
        JsonObject o = ownOrder(store, r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.get("status").getAsInt() != 0) {
            return fail("订单已付款，不能取消");
        }
        store.table("orders").remove(o);
        store.table("closed_orders").add(o);
        return ok(new JsonObject());
    }

    private static String confirmReceipt(StandInStore store, StandInRequest r) {
        JsonObject o = ownOrder(store, r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.get("status").getAsInt() != 2) {
            return fail("订单未发货");
        }
        o.addProperty("status", 3);
        o.addProperty("receivetime", StandInShoppingActions.now());
        return ok(new JsonObject());
    }

    private static String orderDetail(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        boolean closed = false;
        JsonObject o = store.find("orders", "id", r.get("id"));
        if (o == null) {
            o = store.find("closed_orders", "id", r.get("id"));
            closed = o != null;
        }
        if (o == null || !o.get("userid").getAsString().equals(userid)) {
            return fail("订单不存在");
        }
        JsonObject row = orderRow(store, o, closed);
        JsonObject info = row.getAsJsonArray("info").get(0).getAsJsonObject();
        // the goods before the shop's and the platform's coupons, which the detail lists on their own lines
        info.addProperty("goods_amount", o.get("amount").getAsDouble() + info.get("coupon_price").getAsDouble()
                + row.getAsJsonObject("plat_discount").get("discountAmount").getAsDouble());
        info.addProperty("card_message", o.has("card_message") ? o.get("card_message").getAsString() : "");
        info.addProperty("pay_name", "0".equals(info.get("pay_status").getAsString()) ? "" : "在线支付");
        info.addProperty("recive_time", o.has("receivetime") ? o.get("receivetime").getAsString() : "");
        // the shop's phone (打电话): its owner's mobile, else the telephone its settings keep
        JsonObject owner = store.find("users", "user_id", row.get("seller_userid").getAsString());
        JsonObject profile = store.find("shop_profiles", "shopid", o.get("shopid").getAsString());
        info.addProperty("shop_mobile", owner != null && !owner.get("mobile_phone").getAsString().isEmpty() ? owner.get("mobile_phone").getAsString()
                : profile != null && profile.has("tel") ? profile.get("tel").getAsString() : "");
        info.addProperty("addtime", o.has("addtime") ? o.get("addtime").getAsString() : "");
        info.addProperty("shippingtime", o.has("shiptime") ? o.get("shiptime").getAsString() : "");
        info.addProperty("shopId", o.get("shopid").getAsString());
        JsonObject data = new JsonObject();
        data.add("info", row.getAsJsonArray("info"));
        data.add("order_items", row.getAsJsonArray("order_items"));
        data.add("isshowcomment", row.get("isshowcomment"));
        data.add("isshowzhuijia", row.get("isshowzhuijia"));
        data.add("platform_discount", row.get("plat_discount"));
        data.addProperty("enddate", closed ? "" : StandInShoppingActions.orderDeadline(o));
        data.addProperty("systemmsg", "");
        data.add("seller_shopid", row.get("seller_shopid"));
        data.add("seller_shopname", row.get("seller_shopname"));
        data.add("seller_shopno", row.get("seller_shopno"));
        data.add("seller_userid", row.get("seller_userid"));
        data.add("seller_nickname", row.get("seller_nickname"));
        data.add("seller_headurl", row.get("seller_headurl"));
        return ok(data);
    }

    // ---- after-sale ----
    // An order line's item_id is its order's id (one line an order).

    private static String afterSaleAmount(StandInStore store, StandInRequest r) {
        JsonObject o = store.find("orders", "id", r.get("itemid"));
        if (o == null) {
            return fail("商品不存在");
        }
        return ok(new com.google.gson.JsonPrimitive(String.format("%.2f", o.get("amount").getAsDouble())));
    }

    private static String applyAfterSale(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        JsonObject o = store.find("orders", "id", r.get("item_id"));
        if (o == null || !o.get("userid").getAsString().equals(userid)) {
            return fail("订单不存在");
        }
        int status = o.get("status").getAsInt();
        if (status == 0) {
            return fail("订单未付款");
        }
        if (status == 4) {
            return fail("已申请售后");
        }
        String reason = r.get("reason");
        if (reason == null) {
            return fail("请选择理由");
        }
        JsonObject af = new JsonObject();
        af.addProperty("ID", store.newId());
        af.addProperty("orderid", o.get("id").getAsInt());
        af.addProperty("userid", Integer.parseInt(userid));
        af.addProperty("ordertype", r.getInt(0, "ordertype"));
        af.addProperty("reason", reason);
        af.addProperty("remark", r.get("remark") == null ? "" : r.get("remark"));
        af.addProperty("mobile", r.get("mobile"));
        af.add("pics", StandInShoppingActions.pictures(r.get("pic")));
        af.addProperty("order_Status", 0);
        af.addProperty("status_before", status);
        af.addProperty("CreateTime", StandInShoppingActions.now());
        store.table("aftersales").add(af);
        o.addProperty("status", 4);
        JsonObject data = new JsonObject();
        data.addProperty("ID", af.get("ID").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("code", StandInActions.OK);
        answer.addProperty("msg", "申请已提交");
        answer.addProperty("errmsg", "申请已提交");
        answer.add("data", data);
        return answer.toString();
    }

    // ---- system messages ----

    private static String systemMessages(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        int page = Math.max(1, r.getInt(1, "pageindex", "pageIndex"));
        int size = Math.max(1, r.getInt(10, "pagesize", "pageSize"));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userid").getAsString().equals(userid)) {
                rows.add(m);
            }
        }
        rows.sort((a, b) -> Long.compare(b.has("timestamp") ? b.get("timestamp").getAsLong() : 0,
                a.has("timestamp") ? a.get("timestamp").getAsLong() : 0));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject m = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", m.get("id").getAsString());
            o.add("title", m.get("title"));
            o.add("content", m.get("content"));
            o.addProperty("readstatus", m.get("isread").getAsInt());
            o.addProperty("timestamp", m.has("timestamp") ? m.get("timestamp").getAsLong() : 0);
            o.addProperty("link", m.has("link") ? m.get("link").getAsString() : "");
            o.addProperty("url", m.has("pic") ? m.get("pic").getAsString() : "");
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return ok(bean);
    }

    // ---- feedback ----

    private static String addFeedback(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        if (r.get("description") == null || r.get("feedback_type") == null) {
            return fail("请填写现象描述和意见");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", store.newId());
        f.addProperty("userid", Integer.parseInt(userid));
        f.addProperty("feedbackType", r.get("feedback_type"));
        f.addProperty("description", r.get("description"));
        f.addProperty("pic", r.get("pic") == null ? "" : r.get("pic"));
        f.addProperty("addtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        f.addProperty("replyContent", "");
        store.table("feedbacks").add(f);
        return done("感谢您的反馈");
    }

    /** The user's feedback, newest first; IsRead 1 keeps only the answered ones. */
    private static String feedbackList(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        boolean answered = "1".equals(r.get("IsRead"));
        int page = Math.max(1, r.getInt(1, "pageindex"));
        int size = Math.max(1, r.getInt(20, "pagesize"));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : store.table("feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userid").getAsString().equals(userid) && (!answered || !f.get("replyContent").getAsString().isEmpty())) {
                rows.add(f);
            }
        }
        rows.sort((a, b) -> b.get("addtime").getAsString().compareTo(a.get("addtime").getAsString()));
        JsonArray ds = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "feedbackType", "description", "addtime", "replyContent"}) {
                o.addProperty(k, rows.get(i).get(k).getAsString());
            }
            ds.add(o);
        }
        JsonObject list = new JsonObject();
        list.add("ds", ds);
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return ok(bean);
    }

    // ---- bank cards ----

    private static String bankCards(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("bank_cards")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("userid").getAsString().equals(userid)) {
                continue;
            }
            JsonObject bank = store.find("banks", "ID", c.get("bankid").getAsString());
            JsonObject o = new JsonObject();
            for (String k : new String[]{"ID", "userid", "AccountName", "AccountNumber", "Address", "CreateTime", "IsDefault"}) {
                o.add(k, c.get(k));
            }
            for (String k : new String[]{"BankName", "PicBig", "PicSmall"}) {
                o.add(k, bank.get(k));
            }
            list.add(o);
        }
        return ok(list);
    }

    /** Binds a card after the code sent to the card's phone (bank_sms); the user's first card is the default. */
    private static String addBankCard(StandInStore store, StandInRequest r) {
        String userid = r.get("userid");
        if (store.find("users", "user_id", userid) == null) {
            return StandInActions.fail(StandInActions.RELOGIN, "请重新登录");
        }
        String cardno = r.get("cardno");
        if (r.get("name") == null || cardno == null || store.find("banks", "ID", r.get("bankId")) == null) {
            return fail("请填写完整的银行卡信息");
        }
        if (!useCode(store, r.get("mobile"), r.get("code"))) {
            return fail("验证码错误");
        }
        boolean first = true;
        for (JsonElement e : store.table("bank_cards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userid").getAsString().equals(userid)) {
                if (c.get("AccountNumber").getAsString().equals(cardno)) {
                    return fail("该银行卡已绑定");
                }
                first = false;
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("ID", store.newId());
        card.addProperty("userid", Integer.parseInt(userid));
        card.addProperty("bankid", Integer.parseInt(r.get("bankId")));
        card.addProperty("AccountName", r.get("name"));
        card.addProperty("AccountNumber", cardno);
        card.addProperty("Address", r.get("address") == null ? "" : r.get("address"));
        card.addProperty("mobile", r.get("mobile"));
        card.addProperty("CreateTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        card.addProperty("IsDefault", first);
        store.table("bank_cards").add(card);
        return done("添加成功");
    }

    /** Unbinds a card after the code sent to the card's phone (bank_sms). */
    private static String deleteBankCard(StandInStore store, StandInRequest r) {
        JsonObject card = store.find("bank_cards", "ID", r.get("id"));
        if (card == null || !card.get("userid").getAsString().equals(r.get("userid"))) {
            return fail("银行卡不存在");
        }
        if (!card.get("mobile").getAsString().equals(r.get("mobile")) || !useCode(store, r.get("mobile"), r.get("code"))) {
            return fail("验证码错误");
        }
        store.table("bank_cards").remove(card);
        return done("解绑成功");
    }

    /** The newest release of the app (the highest versioncode in app_versions). */
    private static String latestVersion(StandInStore store) {
        JsonObject latest = null;
        for (JsonElement e : store.table("app_versions")) {
            JsonObject v = e.getAsJsonObject();
            if (latest == null || v.get("versioncode").getAsInt() > latest.get("versioncode").getAsInt()) {
                latest = v;
            }
        }
        return latest == null ? fail("暂无版本信息") : ok(latest);
    }

    /** The unread system messages of each of the accounts kept on the device (userids, comma-separated). */
    private static String unreadByUser(StandInStore store, StandInRequest r) {
        JsonArray list = new JsonArray();
        for (String userid : (r.get("userids") == null ? "" : r.get("userids")).split(",")) {
            if (store.find("users", "user_id", userid.trim()) == null) {
                continue;
            }
            int unread = 0;
            for (JsonElement e : store.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                unread += m.get("userid").getAsString().equals(userid.trim()) && m.get("isread").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("userid", Integer.parseInt(userid.trim()));
            o.addProperty("msgcount", unread);
            list.add(o);
        }
        return ok(list);
    }

    private static String readSystemMessage(StandInStore store, StandInRequest r) {
        JsonObject m = store.find("messages", "id", r.get("id"));
        if (m == null) {
            return fail("消息不存在");
        }
        m.addProperty("isread", 1);
        return ok(new JsonObject());
    }
}
