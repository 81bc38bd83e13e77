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
                return sendCode(store, r, false);
            case "login_sms":
                return sendCode(store, r, true);
            case "reg_mobileadd":
                return register(store, r);
            case "login_msg":
                return loginByCode(store, r);
            case "setpassword":
                return setPassword(store, r);
            case "updateuserinfo":
                return updateUserInfo(store, r);
            default:
                return null;
        }
    }

    private static String ok(JsonElement data) {
        return StandInActions.ok(data);
    }

    private static String fail(String msg) {
        return StandInActions.fail(StandInActions.FAIL, msg);
    }

    // ---- sms codes, register, login by code, password ----

    /** The server texts a six-digit code to the phone; the stand-in keeps it in sms_codes, where a test reads it. */
    private static String sendCode(StandInStore store, StandInRequest r, boolean mustExist) {
        String mobile = r.get("mobile");
        if (mobile == null || mobile.length() != 11) {
            return fail("手机号格式不正确");
        }
        boolean exists = store.find("users", "mobile_phone", mobile) != null;
        if (mustExist && !exists) {
            return fail("该手机号未注册");
        }
        if (!mustExist && exists) {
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
    private static boolean useCode(StandInStore store, String mobile, String code) {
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
        store.table("users").add(user);
        return ok(session(store, user));
    }

    private static String loginByCode(StandInStore store, StandInRequest r) {
        String mobile = r.get("mobile");
        JsonObject user = store.find("users", "mobile_phone", mobile);
        if (user == null) {
            return fail("该手机号未注册");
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
        u.addProperty("iscanupdateusername", false);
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
}
