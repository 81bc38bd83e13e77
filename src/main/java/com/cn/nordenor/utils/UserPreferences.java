/*
 * Static key-value store for user session data, shop details, feature flags and cached search or
 * list JSON. Everything lives in one private SharedPreferences file opened once from the
 * application instance when the class loads. Each setter writes one key with commit. Each getter
 * returns a fixed default when the key is absent: mostly "", "[]" for list caches, "1" for user
 * status, 0 for ints and false for booleans.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.UserDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserPreferences {
    
    /**
     * Runs at class load, so MyApplication.getInstance() must already return the application
     * before any method here is first used; otherwise class initialisation fails.
     */
    private static final SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("Userinfo", Context.MODE_PRIVATE);
    
    public static void setRunInForeground(boolean isRunInForeground) {
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        prefs.edit().putBoolean("isRunInForeground", isRunInForeground).commit();
    }
    
    public static boolean isRunInForeground() {
        return prefs.getBoolean("isRunInForeground", false);
    }

    public static void setSearchHistory(ArrayList<String> his) {
        // The list is serialised to a JSON array, for example ["a","b"], and a null list is stored
        // as "null".
        prefs.edit().putString("searchhistory", new Gson().toJson(his)).commit();
    }

    /**
     * Returns the raw JSON, or "" when nothing was saved, so callers must parse it and handle "".
     */
    public static String getSearchHistory() {
        return prefs.getString("searchhistory", "");
    }
    
    public static void setAgreeProtocol(boolean isAgreeProtocol) {
        prefs.edit().putBoolean("isAgreeProtocol", isAgreeProtocol).commit();

    }
    
    public static boolean isAgreeProtocol() {
        return prefs.getBoolean("isAgreeProtocol", false);
    }
    
    /**
     * Stores the string as given, with no serialisation; getUserInfo expects it to be JSON.
     */
    public static void setUserInfo(String user) {
        prefs.edit().putString("user_info", user).commit();
    }

    /**
     * Parses the stored JSON as a map from integer key to DataBean via GsonUtils. What comes back
     * for the "" default depends on GsonUtils.
     */
    public static HashMap<Integer, UserDataModel.DataBean> getUserInfo() {
        String user = prefs.getString("user_info", "");
        HashMap<Integer, UserDataModel.DataBean> userInfo =
                GsonUtils.fromJsonType(user, new TypeToken<Map<Integer, UserDataModel.DataBean>>() {}.getType());
        return userInfo;
    }
    
    public static void setDeviceToken(String deviceToken) {
        prefs.edit().putString("deviceToken", deviceToken).commit();
    }
    
    public static String getDeviceToken() {
        return prefs.getString("deviceToken", "");
    }
    
    public static void setUserId(String userId) {
        prefs.edit().putString("user_id", userId).commit();
    }
    
    public static String getUserId() {
        return prefs.getString("user_id", "");
    }

    public static void setCustomerUserId(String customer_userid) {
        prefs.edit().putString("customer_userid", customer_userid).commit();
    }
    public static String getCustomerUserId() {
        return prefs.getString("customer_userid", "");
    }
    public static void setCustomerName(String customer_name) {
        prefs.edit().putString("customer_name", customer_name).commit();
    }
    public static String getCustomerName() {
        return prefs.getString("customer_name", "");
    }
    public static void setCustomerPic(String customer_pic) {
        prefs.edit().putString("customer_pic", customer_pic).commit();
    }
    public static String getCustomerPic() {
        return prefs.getString("customer_pic", "");
    }

    public static void setRandom(String random) {
        prefs.edit().putString("random", random).commit();
    }
    
    public static String getRandom() {
        return prefs.getString("random", "");
    }
    
    public static void setCommodData(String commodData, String key) {
        // Each caller-supplied key gets its own entry: key "7" is stored under "commoddata7", and
        // a null key gives "commoddatanull".
        key = "commoddata" + key;
        prefs.edit().putString(key, commodData).commit();
    }
    
    public static String getCommodData(String key) {
        key = "commoddata" + key;
        // Defaults to "[]", so a key never written parses as an empty JSON array.
        return prefs.getString(key, "[]");
    }
    
    /**
     * Stored under "iscanupdateusername"; keys are plain strings and must match exactly on read.
     */
    public static void setCanUpdateUsername(boolean isUpdate) {
        prefs.edit().putBoolean("iscanupdateusername", isUpdate).commit();
    }

    public static void setNickName(String nickName) {
        prefs.edit().putString("nick_name", nickName).commit();
    }

    public static String getNickName() {
        return prefs.getString("nick_name", "");
    }

    public static void setUserName(String userName) {
        prefs.edit().putString("user_name", userName).commit();
    }

    public static String getUserName() {
        return prefs.getString("user_name", "");
    }

    public static void setUserPassword(String userPassword) {
        prefs.edit().putString("user_password", userPassword).commit();
    }

    public static String getUserPassword() {
        return prefs.getString("user_password", "");
    }

    public static void setMobilePhone(String mobilePhone) {
        prefs.edit().putString("mobile_phone", mobilePhone).commit();
    }

    public static String getMobilePhone() {
        return prefs.getString("mobile_phone", "");
    }

    public static void setStoreMoreUrl(String storeMoreUrl) {
        prefs.edit().putString("store_more_url", storeMoreUrl).commit();
    }

    public static String getStoreMoreUrl() {
        return prefs.getString("store_more_url", "");
    }

    public static void setUserRank(String userRank) {
        prefs.edit().putString("user_rank", userRank).commit();
    }

    public static String getUserRank() {
        return prefs.getString("user_rank", "");
    }

    public static void setUserHeadUrl(String userHeadUrl) {
        prefs.edit().putString("user_head_url", userHeadUrl).commit();
    }

    public static String getUserHeadUrl() {
        return prefs.getString("user_head_url", "");
    }

    public static void setMoreUrl(String moreurl) {
        prefs.edit().putString("moreurl", moreurl).commit();
    }

    public static void setUserStatus(String status) {
        prefs.edit().putString("user_status", status).commit();
    }

    /**
     * Unlike the other string getters, the default is "1" rather than "".
     */
    public static String getUserStatus() {
        return prefs.getString("user_status", "1");
    }

    public static void setLongitude(String longitude) {
        // Keys are case-sensitive, so "Longitude" and "Latitude" here differ from lowercase
        // spellings.
        prefs.edit().putString("Longitude", longitude).commit();
    }

    public static void setLatitude(String latitude) {
        prefs.edit().putString("Latitude", latitude).commit();
    }

    public static String getLatitude() {
        return prefs.getString("Latitude", "");
    }

    public static void setShopId(int shopId) {
        prefs.edit().putInt("shop_id", shopId).commit();
    }

    public static int getShopId() {
        // Returns 0 when unset, which cannot be told apart from a stored 0; the same holds for
        // getLimit.
        return prefs.getInt("shop_id", 0);
    }

    public static void setShopNo(String shopNo) {
        prefs.edit().putString("shop_no", shopNo).commit();
    }

    public static String getShopNo() {
        return prefs.getString("shop_no", "");
    }

    public static void setShopName(String shopName) {
        prefs.edit().putString("shop_name", shopName).commit();
    }

    public static String getShopName() {
        return prefs.getString("shop_name", "");
    }

    public static void setShopImg(String shopImg) {
        prefs.edit().putString("shop_img", shopImg).commit();
    }

    public static void setShopType(String shopType) {
        prefs.edit().putString("shop_type", shopType).commit();
    }

    public static void setRealName(String realName) {
        prefs.edit().putString("real_name", realName).commit();
    }

    public static int getLimit() {
        return prefs.getInt("limit", 0);
    }

    public static void setLimit(int size) {
        prefs.edit().putInt("limit", size).commit();
    }

    public static String getTips() {
        return prefs.getString("tips", "");
    }

    public static void setTips(String tips) {
        prefs.edit().putString("tips", tips).commit();
    }

    public static String getYanxuanTips() {
        return prefs.getString("yanxuan_tips", "");
    }

    public static void setYanxuanTips(String tips) {
        prefs.edit().putString("yanxuan_tips", tips).commit();
    }

    public static String getYanxuanAlert() {
        return prefs.getString("yanxuan_alert", "");
    }

    public static void setYanxuanAlert(String alert) {
        prefs.edit().putString("yanxuan_alert", alert).commit();
    }

    public static String getBaokuanTips() {
        return prefs.getString("baokuan_tips", "");
    }

    public static void setBaokuanTips(String tips) {
        prefs.edit().putString("baokuan_tips", tips).commit();
    }

    public static String getBaokuanAlert() {
        return prefs.getString("baokuan_alert", "");
    }

    public static void setBaokuanAlert(String alert) {
        prefs.edit().putString("baokuan_alert", alert).commit();
    }

    public static String getJifenAlert() {
        return prefs.getString("jifen_alert", "");
    }

    public static void setJifenAlert(String alert) {
        prefs.edit().putString("jifen_alert", alert).commit();
    }

    public static String getJifen() {
        return prefs.getString("jifen", "");
    }

    public static void setJifen(String jifen) {
        prefs.edit().putString("jifen", jifen).commit();
    }

    public static String getHaocha() {
        return prefs.getString("haocha", "");
    }

    public static void setHaocha(String haocha) {
        prefs.edit().putString("haocha", haocha).commit();
    }

    public static String getPintuanTips() {
        return prefs.getString("pintuantips", "");
    }

    public static void setPintuanTips(String tips) {
        prefs.edit().putString("pintuantips", tips).commit();
    }

    public static void setToken(String token) {
        prefs.edit().putString("token", token).commit();
    }

    /**
     * "" when unset; callers should test isEmpty rather than null.
     */
    public static String getToken() {
        return prefs.getString("token", "");
    }

    public static void setAboutUrl(String aboutUrl) {
        prefs.edit().putString("about_url", aboutUrl).commit();
    }

    public static String getAboutUrl() {
        // Unlike most getters here, the fallback is a non-empty fixed URL.
        return prefs.getString("about_url", "http://m.mall.example");
    }

    public static void setShareUrl(String shareUrl) {
        // The key is "share_Url", with a capital U.
        prefs.edit().putString("share_Url", shareUrl).commit();
    }

    public static String getShareUrl() {
        return prefs.getString("share_Url", "");
    }

    public static void setSearchOrderChData(String key) {
        // The three search caches store the caller's string as given, unlike setSearchHistory,
        // which serialises a list itself.
        prefs.edit().putString("searOrderchdata", key).commit();
    }

    public static String getSearchOrderChData() {
        // The "[]" default makes an unwritten cache parse as an empty list.
        return prefs.getString("searOrderchdata", "[]");
    }
    
    public static void setSearchData(String key) {
        prefs.edit().putString("searchdata", key).commit();
    }

    public static String getSearchData() {
        return prefs.getString("searchdata", "[]");
    }
    
    public static void setSearchDailyData(String key) {
        prefs.edit().putString("searchdailydata", key).commit();
    }

    public static String getSearchDailyData() {
        return prefs.getString("searchdailydata", "[]");
    }
    
    /**
     * Defaults to false when never set.
     */
    public static void setBuySale(boolean buysale) {
        prefs.edit().putBoolean("buysale", buysale).commit();
    }

    public static boolean isBuySale() {
        return prefs.getBoolean("buysale", false);
    }

    /**
     * These flag setters share a parameter name but each writes its own key, for example "daohang"
     * or "lahei", and any read must use that exact string.
     */
    public static void setNavigation(boolean buysale) {
        prefs.edit().putBoolean("daohang", buysale).commit();
    }

    public static void setAppraisal(boolean buysale) {
        prefs.edit().putBoolean("jianding", buysale).commit();
    }

    public static void setBlacklist(boolean buysale) {
        prefs.edit().putBoolean("lahei", buysale).commit();
    }

    public static void setMassSend(boolean buysale) {
        prefs.edit().putBoolean("qunfa", buysale).commit();
    }

    public static void setShowHits(boolean buysale) {
        prefs.edit().putBoolean("showhits", buysale).commit();
    }

    /**
     * Stored under "wapurl"; getWapUrl returns "" when unset.
     */
    public static void setWapUrl(String url) {
        prefs.edit().putString("wapurl", url).commit();
    }

    public static String getWapUrl() {
        return prefs.getString("wapurl", "");
    }

    /**
     * Stored under "msglogin".
     */
    public static void setMsgLogin(boolean obb_islogin) {
        prefs.edit().putBoolean("msglogin", obb_islogin).commit();
    }

    /**
     * Stored under "in_chat_page", and committed synchronously like every other setter.
     */
    public static void setInChatPage(boolean inChatPage) {
        prefs.edit().putBoolean("in_chat_page", inChatPage).commit();
    }
}
