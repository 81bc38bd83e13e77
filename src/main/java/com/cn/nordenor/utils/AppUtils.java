package com.cn.nordenor.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.DailyGoodShopsActivity;
import com.cn.nordenor.activity.DiscoverGoodsActivity;
import com.cn.nordenor.activity.GiftZoneActivity;
import com.cn.nordenor.activity.GroupBookingListActivity;
import com.cn.nordenor.activity.HeadLineActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.JuHeSuanActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.MoreCouponActivity;
import com.cn.nordenor.activity.OnSaleActivity;
import com.cn.nordenor.activity.OrderActivity;
import com.cn.nordenor.activity.PJCommodityActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.RedPacketShareActivity;
import com.cn.nordenor.activity.SearchResultMyActivity;
import com.cn.nordenor.activity.SeckillActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.SpecialSaleActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.UserCouponActivity2;
import com.cn.nordenor.activity.VideoProductListActivity;
import com.cn.nordenor.activity.editnews.ReleaseArticleActivity;
import com.cn.nordenor.activity.integral.IntegralMallActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.HomeFenleiModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.LiveListActivity;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.cn.nordenor.view.CustomDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use them through the class name and share the single
 * soundPool field.
 */
public class AppUtils {

    public static int randomEightDigits() {
        // Math.random() is in [0, 1), so (x * 9 + 1) lies in [1, 10) and the product lies in
        // [10,000,000, 100,000,000); the cast truncates, giving exactly eight digits with a
        // non-zero first digit, e.g. 0.5 gives 5.5 * 10^7 = 55,000,000.
        return (int) ((Math.random() * 9 + 1) * 10000000);
    }

    public static int randomFourDigits() {
        // Same scheme scaled by 1000, so the result is always 1000 to 9999; e.g. 0.25 gives 3.25 *
        // 1000 = 3250.
        return (int) ((Math.random() * 9 + 1) * 1000);
    }

    /**
     * 组装系统信息json数据
     * @param context Context
     * @return json数据str
     */
    public static String buildDeviceInfo(final Context context) {
        //组装系统信息json数据
        JSONObject sysInfoJson = new JSONObject();
        // Any failure while building, such as a package lookup or encoding exception, discards the
        // partly built object and falls through to the fixed fallback at the end.
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 request only the basic package record, which is enough to read versionName.
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packInfo.versionName;
            // Concatenating with "" turns a null value into the text "null", so the key is always
            // written instead of being dropped by JSONObject.put.
            sysInfoJson.put("version", version + "");
            // The app name is URL-encoded as UTF-8, so non-ASCII characters are sent as percent
            // escapes and a space becomes "+".
            sysInfoJson.put("appname", URLEncoder.encode(AppInfoUtils.getAppName(context), "UTF-8"));
            sysInfoJson.put("brand", DeviceHelper.getBrand() + "");//手机品牌
            sysInfoJson.put("device", DeviceHelper.getDeviceName() + "");//手机型号
            sysInfoJson.put("devicecode", DeviceHelper.getDeviceCode() + "");
            sysInfoJson.put("deviceToken", UserPreferences.getDeviceToken() + "");//设备令牌
            // A null or empty stored user id is sent as "0".
            sysInfoJson.put("userid", TextUtils.isEmpty(UserPreferences.getUserId()) ? "0" : UserPreferences.getUserId());
            sysInfoJson.put("lt", "1");
            Log.e("SYSjsonObject", "SYSjsonObject:" + sysInfoJson.toString());
            return sysInfoJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback carries only the lt key, written without quotes around the key name.
        return "{lt:1}";
    }

    /**
     * Created on the first playTapSound call and reused by later calls; with a maximum of one
     * stream, starting a new sound stops the one that is playing.
     */
    private static SoundPool soundPool;

    /**
     * Each call loads the raw tap resource again and plays it once loading finishes; errors are
     * only printed, so a failed load plays nothing.
     */
    public static void playTapSound(final Context context) {
        try {
            //播放tap音频资源
            if (soundPool == null) {
                //第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            }
            //第一个参数Context,第二个参数资源Id, 第三个参数优先级
            soundPool.load(context, R.raw.tap, 1);
            // Setting the listener replaces any earlier one; the callback plays whichever sample
            // just finished loading, identified by sampleId.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Plays once at full left and right volume, priority 1, loop 0 (no repeat) and
                    // normal rate 1.
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保留两位小数
     * @param value 小数
     * @return double
     */
    public static double roundTwoDecimals(double value) {
        // US symbols force "." as the decimal separator so parseDouble can read the text in any
        // locale; "#.00" has no required integer digit, so 0.5 formats as ".50", which parseDouble
        // still reads as 0.5. DecimalFormat rounds HALF_EVEN, so 1.125 becomes 1.12 and 3.14159
        // becomes 3.14.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(value));
    }

    /**
     * 保留两位小数并去除小数点后多余的0
     * @param value 小数
     * @return 详见格式化
     */
    public static String formatPrice(double value) {
        // Rounding first means the text below never has more than two decimals before trailing
        // zeros are stripped, e.g. 12.5 gives "12.50" and then "12.5", and 3.0 gives "3.00" and
        // then "3".
        double aDouble = roundTwoDecimals(value);
        double dd = aDouble - (int) aDouble;
        try {
            if (dd == 0) {
                return stripTrailingZeros("" + new DecimalFormat("#0.00").format(aDouble));
            } else {
                return stripTrailingZeros("" + new DecimalFormat("#0.00").format(aDouble));
            }
        } catch (Exception e) {
            // Any exception while formatting yields the placeholder "--" instead of a number.
            return "--";
        }
    }

    /**
     * 价格字符串保留两位小数并去除多余的0，不是数字时返回"--"
     * @param value 价格
     * @return 详见格式化
     */
    public static String formatPrice(String value) {
        try {
            // Null or non-numeric text makes parseDouble throw, which is caught below, e.g. "abc"
            // gives "--" and "8.80" gives "8.8".
            return formatPrice(Double.parseDouble(value));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 获取设备屏幕宽度(dp)
     * @param activity
     * @return
     */
    public static int getScreenWidthDp(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        // Pixel width divided by density, truncated; e.g. 1080 px at density 3.0 gives 360 dp, and
        // 1080 px at 2.75 gives 392.7, returned as 392.
        double v = width / density;
        return (int) v;
    }

    /**
     * 去掉字符串末尾的零
     * @param s
     * @return
     */
    public static String stripTrailingZeros(String s) {
        // Only strings with a "." after the first character are touched, so "100" keeps its zeros
        // and a string beginning with "." is returned unchanged.
        if (s.indexOf(".") > 0) {
            // The reluctant quantifier is still anchored at the end, so every trailing zero goes:
            // "12.500" becomes "12.5" and "3.00" becomes "3.", which the next step trims to "3".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 字符串两次base64编码
     * @param text
     * @return
     */
    public static String doubleBase64Encode(String text) {
        String str = "";
        try {
            // Base64 of the UTF-8 bytes without line breaks, then Base64 again of that text; e.g.
            // "ab" becomes "YWI=" and then "WVdJPQ==". UTF-8 is always available in Java, and if
            // the catch did run the result would stay "".
            String encoded = Base64.encodeToString(text.getBytes("utf-8"), Base64.NO_WRAP);
            str = Base64.encodeToString(encoded.getBytes("utf-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same computation as the Activity overload but works from any Context, e.g. 1440 px at
     * density 4.0 gives 360 dp.
     */
    public static int getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        double v = width / density;
        return (int) v;
    }

    public static int dpToPx(Context context, int dp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        // The cast truncates instead of rounding, so 5 dp at density 2.75 gives 13.75 and returns
        // 13, while dpToPxRounded returns 14 for the same input.
        double v = dp * density;
        return (int) v;
    }

    /**
     * 解析数组字符串 直接返回list
     * @param arrayStr
     * @return
     */
    public static List<String> parseStringList(String arrayStr) {
        List<String> list = new ArrayList();
        try {
            // Malformed JSON throws here, and the caught exception leaves the list empty;
            // non-string elements come back as their text forms, so [1,"a"] yields "1" and "a".
            JSONArray array = new JSONArray(arrayStr);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 时间日期字符串截取
     * @param time
     * @return
     */
    public static String formatDateTime(String time) {
        if (time != null) {
            int length = time.length();
            // A 19-character value such as the pattern yyyy-MM-ddTHH:mm:ss gets its "T" separator
            // replaced by a space.
            if (length == 19) {
                return time.replaceAll("T", " ");
            } else if (length == 23) {
                return time.substring(0, 19).replaceAll("T", " ");
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 判断字符串是否为整数
     * @param value
     * @return
     */
    public static boolean isIntegerString(String value) {
        try {
            // Integer.valueOf accepts a leading "+" or "-" but rejects null, whitespace, decimals
            // and values outside the int range, so "2147483648" returns false here while
            // isIntegerText accepts it.
            int intValue = Integer.valueOf(value).intValue();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDoubleString(String value) {
        try {
            // Double.valueOf trims surrounding whitespace and also accepts forms such as "1e3",
            // "NaN", "Infinity" and a trailing "d" or "f", so all of these return true; null
            // returns false.
            double doubleValue = Double.valueOf(value).doubleValue();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //处理跳转url类型和跳转类型
    public static void handleJumpUrl(Activity mActivity, String urlValues) {
        Log.e("跳转url", "跳转url:" + urlValues);
        if (TextUtils.isEmpty(urlValues)) {
            return;
        }
        String parts;
        // Lowercasing and removing spaces apply only to prefix matching here; the fallback at the
        // end passes the caller's original string to handleRouteUrl.
        String urlValue = urlValues.toLowerCase().replace(" ", "");
        int resultStatusId;
        // contains() lets the prefix appear anywhere in the string, and the id is taken after its
        // last occurrence.
        if (urlValue.contains("yg://category_")) {
            parts = urlValue.substring(urlValue.lastIndexOf("yg://category_") + 14, urlValue.length());//分类id
            openCategoryList(mActivity, parts);
        } else if (urlValue.contains("yg://product_")) {
            resultStatusId = Integer.parseInt(urlValue.substring(urlValue.lastIndexOf("yg://product_") + 13, urlValue.length()));//商品详情id
            Intent intent = new Intent(mActivity, ProductdetailsActivity.class);
            intent.putExtra("id", resultStatusId);
            mActivity.startActivity(intent);
        } else if (urlValue.contains("yg://stores_")) {
            resultStatusId = Integer.parseInt(urlValue.substring(urlValue.lastIndexOf("yg://stores_") + 12, urlValue.length()));//店铺id
            Intent intent = new Intent(mActivity, DailyGoodShopsActivity.class);
            intent.putExtra("prid", "" + resultStatusId);
            mActivity.startActivity(intent);
        } else if (urlValue.contains("yg://shop?shopid=")) {    //yg://shop?shopid=1&shopno=10001
            int firstPage = urlValue.lastIndexOf("yg://shop?shopid=");
            int lastPage = urlValue.lastIndexOf("&");
            int shopNoIndex = urlValue.lastIndexOf("&shopno=");
            String shopId = urlValue.substring(firstPage + 17, lastPage);
            // 8 is the length of "&shopno=", so the example yields "10001"; the value has already
            // been lowercased at the top of this method.
            String shopNo = urlValue.substring(shopNoIndex + 8, urlValue.length());
            Intent intent = new Intent(mActivity, ShopHomeActivity.class);
            intent.putExtra("shopNo", shopNo);
            mActivity.startActivity(intent);
        } else {
            handleRouteUrl(mActivity, urlValues);
        }
    }

    public static void handleRouteUrl(Activity mActivity, String urlValue) {
        if (TextUtils.isEmpty(urlValue)) {
            return;
        }
        String urlData;
        // Route strings go to the matcher below, plain network URLs to the WebView branch at the
        // end, and any other string is ignored.
        if (ImageUrlUtils.isRouteUrl(urlValue)) {
            String routerStr;
            if (urlValue.contains("_")) {
                // Splits on every "_" but keeps only the first two pieces, so "name_12_x" gives
                // route "name" and data "12"; an input of only underscores such as "_" splits into
                // an empty array and returns early.
                String[] parts = urlValue.split("_");
                if (parts.length == 0) {
                    return;
                }
                routerStr = parts[0];
                urlData = parts.length > 1 ? parts[1] : "";
            } else {
                routerStr = urlValue;
                urlData = "";
            }
            LogUtils.errorLong("跳转参数", "跳转路径：" + routerStr + "-prid:" + urlData);
            // Branches are tried in order; most compare with equalsIgnoreCase, while shopHome uses
            // contains and the later ones use startsWith, which is case-sensitive and lets a route
            // carry a query string after its name.
            if (routerStr.equalsIgnoreCase(AppConstants.seckill)) {
                Intent intent = new Intent(mActivity, SeckillActivity.class);
                intent.putExtra("prid", urlData);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.discoverGoods)) {//发现好货
                Intent intent = DiscoverGoodsActivity.newIntent(mActivity);
                intent.putExtra("prid", urlData);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.onSale)) {
                Intent intent = OnSaleActivity.newIntent(mActivity);
                intent.putExtra("prid", urlData);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.dailyGoodShops)) {//每日好店推荐
                Intent intent = new Intent(mActivity, DailyGoodShopsActivity.class);
                intent.putExtra("prid", urlData);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.mainRedPacket)) {//首页红包
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("isShowRedPackage", true);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.playIntegral)) {//玩转积分
                // Every guarded route uses this pattern: with no stored user id it shows a login
                // toast and opens LoginActivity instead of the target, which is not opened
                // afterwards.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(PlayIntegralActivity.createIntent(mActivity));
                }
            } else if (routerStr.equalsIgnoreCase(AppConstants.videoProductList)) {//视频推荐商品
                Intent intent = VideoProductListActivity.newIntent(mActivity);
                intent.putExtra("prid", urlData);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.mainHome)) {//首页
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("type", 1);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.order)) {//订单页
                if (TextUtils.isEmpty(urlData)) {
                    return;
                }
                // Integer.valueOf throws NumberFormatException on non-numeric data, which is not
                // caught here.
                Integer index = Integer.valueOf(urlData);

                Intent intent = new Intent(mActivity, OrderActivity.class);
                // Route indexes 4 and 5 are swapped before they are passed as the tab position, so
                // route 4 opens position 5 and route 5 opens position 4; other values pass through
                // unchanged.
                switch (index) {
                    case 4:
                        index = 5;
                        break;
                    case 5:
                        index = 4;
                        break;
                }
                intent.putExtra("position", index);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.specialSale)) {//特卖
                Intent intent = SpecialSaleActivity.newIntent(mActivity);
                intent.putExtra("prid", urlData);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.redPacketShare)) {//分享红包
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(RedPacketShareActivity.newIntent(mActivity));
                }
            } else if (routerStr.equalsIgnoreCase(AppConstants.giftZone)) {//礼品专区
                mActivity.startActivity(GiftZoneActivity.newIntent(mActivity, urlData));
            } else if (routerStr.equalsIgnoreCase(AppConstants.strictSelect)) {//严选
                mActivity.startActivity(StrictSelectActivity.createIntent(mActivity, urlData, 0));
            } else if (routerStr.equalsIgnoreCase(AppConstants.thematic)) {//主题活动
                // Data that fails the isIntegerText check falls back to id 0.
                mActivity.startActivity(ThematicActivitiesMainActivity.newIntent(mActivity, isIntegerText(urlData) ? Integer.valueOf(urlData) : 0, 0, ""));
            } else if (routerStr.equalsIgnoreCase(AppConstants.classify)) {//分类
                mActivity.startActivity(MainClassifyActivity.newIntent(mActivity, 0));//默认第一条数据选中
            } else if (routerStr.equalsIgnoreCase(AppConstants.integralMall)) {//积分商城
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(new Intent(mActivity, IntegralMallActivity.class));
                }
            } else if (routerStr.equalsIgnoreCase(AppConstants.product)) {//商品详情
                Intent intent = new Intent(mActivity, ProductdetailsActivity.class);
                intent.putExtra("id", isIntegerText(urlData) ? Integer.valueOf(urlData) : 0);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.userCoupon)) {//我的代金券
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(UserCouponActivity2.createIntent(mActivity));
                }
            } else if (routerStr.equalsIgnoreCase(AppConstants.headLine)) {//头条
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(HeadLineActivity.newIntent(mActivity, "星河头条"));
                }
            } else if (routerStr.contains(AppConstants.shopHome)) {//店铺详情
                // Only routerStr is parsed, so the query survives only when it contains no "_";
                // getQueryParameter returns null for a missing key, and null is then put as the
                // shopNo extra.
                Uri uri = Uri.parse(routerStr);

                String shopNo = uri.getQueryParameter("shopno");

                Intent intent = new Intent(mActivity, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                mActivity.startActivity(intent);
            } else if (routerStr.equalsIgnoreCase(AppConstants.groupBooking)) { //拼团商品列表
                // Both group-booking routes open the same list screen and differ only in the mode
                // argument, 1 here and 2 below.
                mActivity.startActivity(GroupBookingListActivity.newIntent(mActivity, urlData, 1));
            } else if (routerStr.equalsIgnoreCase(AppConstants.groupBookingAlt)) {
                mActivity.startActivity(GroupBookingListActivity.newIntent(mActivity, urlData, 2));
            } else if (routerStr.equalsIgnoreCase(AppConstants.live)) {  //直播
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(LiveListActivity.newIntent(mActivity).putExtra("prid", urlData));
                }
            } else if (routerStr.equalsIgnoreCase(AppConstants.newProduct)) {  //新品专区
                mActivity.startActivity(NewProductActivity.newIntent(mActivity));
            } else if (routerStr.equalsIgnoreCase(AppConstants.juHeSuan)) {   //聚合算
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(JuHeSuanActivity.newIntent(mActivity));
                }
            } else if (routerStr.startsWith(AppConstants.chat)) {
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    //无参数时打开消息页，有参数时打开聊天页
                    Uri uri = Uri.parse(urlValue);

                    // A link with no query opens MainActivity with type 3; any query opens the
                    // chat screen with whatever of the keys below are present, each null when
                    // missing.
                    if (TextUtils.isEmpty(uri.getQuery())) {
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.putExtra("type", 3);
                        mActivity.startActivity(intent);
                    } else {
                        String value = uri.getQueryParameter("shopid");
                        String touserid = uri.getQueryParameter("touserid");
                        String name = uri.getQueryParameter("name");
                        String headImg = uri.getQueryParameter("head_img");
                        String shopNo = uri.getQueryParameter("shopno");
                        String shopName = uri.getQueryParameter("shopname");
                        String isservice = uri.getQueryParameter("isservice");
                        Intent intent = new Intent(mActivity, ChatActivity.class);
                        intent.putExtra("shopid", value);
                        intent.putExtra("toUserId", touserid);
                        intent.putExtra("type", "1");
                        intent.putExtra("name", name);
                        intent.putExtra("head_img", headImg);
                        intent.putExtra("shopNo", shopNo);
                        intent.putExtra("shopName", shopName);
                        // isService is true only for the exact text "1".
                        intent.putExtra("isService", !TextUtils.isEmpty(isservice) && isservice.equals("1") ? true : false);
                        // serviceType is 2 when a non-zero shop id is stored in UserPreferences,
                        // otherwise 1.
                        intent.putExtra("serviceType", UserPreferences.getShopId() != 0 ? 2 : 1);
                        mActivity.startActivity(intent);
                    }
                }
            } else if (routerStr.startsWith(AppConstants.pjCommodity)) {
                Uri uri = Uri.parse(routerStr);
                String id = uri.getQueryParameter("id");
                Intent intent = new Intent(mActivity, PJCommodityActivity.class);
                // A missing id parameter gives null, and Integer.valueOf(null) throws
                // NumberFormatException.
                intent.putExtra("id", Integer.valueOf(id));
                mActivity.startActivity(intent);
            } else if (routerStr.startsWith(AppConstants.searchResult)) {
                Uri uri = Uri.parse(routerStr);
                String keyword = uri.getQueryParameter("keyword");
                String tabs = uri.getQueryParameter("tabs");
                Intent intent = new Intent(mActivity, SearchResultMyActivity.class);
                intent.putExtra("str", keyword);
                // The tabs parameter is required in the same way; when it is absent,
                // Integer.valueOf throws.
                intent.putExtra("position", Integer.valueOf(tabs));
                mActivity.startActivity(intent);
            } else if (routerStr.startsWith(AppConstants.moreCoupon)) {//代金券列表
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(MoreCouponActivity.getStartIntent(mActivity));
                }
            } else if (routerStr.startsWith(AppConstants.releaseArticle)) {//发布文章
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(ReleaseArticleActivity.newIntent(mActivity, "发布文章", 0));
                }
            } else if (routerStr.startsWith(AppConstants.videoRecord)) {  //跳转视频录制
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    mActivity.startActivity(new Intent(mActivity, TCVideoRecordActivity.class));
                    // Called right after startActivity so the new screen slides in with
                    // menu_bottombar_in, and 0 means no exit animation for the current screen.
                    mActivity.overridePendingTransition(R.anim.menu_bottombar_in, 0);
                }
            } else if (routerStr.startsWith(AppConstants.me)) {// 我
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    Uri uri = Uri.parse(routerStr);
                    String userid = uri.getQueryParameter("userid");
                    // userid is null when the link has no userid parameter.
                    mActivity.startActivity(MeActivity.createIntent(mActivity, true, userid));
                }
            }

        } else if (ImageUrlUtils.isNetworkUrl(urlValue)) {
            // The original string is passed on unchanged as the page URL.
            mActivity.startActivity(new Intent(mActivity, AboutUsWebViewActivity.class).putExtra("url", urlValue));
        }
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean isIntegerText(String value) {
        // Matches an optional sign followed by at least one digit, so "", "+" and "-" do not
        // match. There is no range check, so digit strings past the int range match
        // too. A null value throws NullPointerException.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(value).matches();
    }

    private static void openCategoryList(Activity mActivity, final String parts) {
        // Asynchronous: the method returns at once, and navigation happens only in onResponse, so
        // the caller gets no result or error back.
        OkHttpUtils.get().url(ApiUrls.categoryListUrl)
                .addParams("id", parts)
                .build().execute(new StringCallback() {
            // Request failures are ignored, so a failed category link opens nothing.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response", "分类response:" + response);
                HomeFenleiModel homeFenleiModel = JSON.parseObject(response, HomeFenleiModel.class);
                // A code of 0 marks a successful response; any other code or a null parse result
                // also leads to no navigation.
                if (homeFenleiModel != null && homeFenleiModel.getCode() == 0) {
                    HomeFenleiModel.DataBean data = homeFenleiModel.getData();
                    // Uses only the first group of the response; an empty group list would throw
                    // inside this callback.
                    List<HomeFenleiModel.DataBean.ListBeanX.ListBean> list = data.getList().get(0).getList();

                    List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> classifyBeans = new ArrayList<>();
                    int defaultShow = 0;//默认显示第一条数据
                    // Finds the row whose colId matches the link's id as text; the last match wins
                    // and no match keeps row 0, e.g. id "25" with colIds [10, 25, 31] selects
                    // position 1.
                    for (int i = 0; i < list.size(); i++) {
                        String colTitle = list.get(i).getColTitle();
                        int colId = list.get(i).getColId();
                        if (parts.equals("" + colId)) {
                            defaultShow = i;
                        }
                        classifyBeans.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(colTitle, colId, "", null, null));
                    }
                    int position = defaultShow;//跳转时候有分类id的话就显示相应的位置
                    Intent intent = new Intent(mActivity, ClassifyListActivity.class);
                    // The raw row list is serialized with Gson for the next screen, together with
                    // the first group's title and id as the header.
                    intent.putExtra("data", new Gson().toJson(list));
                    intent.putExtra("position", position);
                    intent.putExtra("colTitle", data.getList().get(0).getColTitle());
                    intent.putExtra("cid", data.getList().get(0).getColId());
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    public static int dpToPxRounded(final Context context, final float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, e.g. 5 dp at
        // density 2.75 gives 13.75 + 0.5 = 14.25, returned as 14; the density comes from the
        // Resources metrics, not from the WindowManager display.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 是否为#开头的字符串
     * @param text
     * @return
     */
    public static boolean startsWithHash(String text) {
        // Null and empty strings count as not starting with "#".
        if (TextUtils.isEmpty(text)) {
            return false;
        } else if (text.startsWith("#")) {
            return true;
        } else {
            return false;
        }
    }

    public static String toColorString(String text) {
        // Null or empty text falls back to the light grey "#f4f4f4", and "ff0000" becomes
        // "#ff0000"; the hex digits themselves are not checked.
        if (TextUtils.isEmpty(text)) {
            return "#f4f4f4";
        } else if (startsWithHash(text)) {
            return text;
        } else {
            return "#" + text;
        }
    }

    /**
     * 旋转view
     * @param startAngle 起始角度
     * @param endAngle   目标角度
     * @param v          要旋转的view
     */
    public static void rotateView(int startAngle, int endAngle, View v, int DURATION) {
        //旋转动画效果
        RotateAnimation animation = new RotateAnimation(
                startAngle,
                endAngle,
                //X轴的类型
                Animation.RELATIVE_TO_SELF,
                //X轴的中心位置
                0.5f,
                //Y轴的类型
                Animation.RELATIVE_TO_SELF,
                //Y轴的中心位置
                0.5f
        );
        //设置动画持续时长
        animation.setDuration(DURATION);
        //设置动画结束后的状态是否是动画的最终状态，true，表示是保持动画结束时的最后一帧的状态
        animation.setFillAfter(true);
        //开始动画
        v.startAnimation(animation);
    }

    /**
     * 缩放脉冲效果的动画
     * @param view     动画View
     * @param duration 时长
     * @return AnimatorSet
     */
    public static AnimatorSet startPulseAnimation(View view, int duration) {
        // Grows the view to 110% and back on both axes together; each child repeats forever, so
        // the set keeps running until the caller cancels or ends the returned set.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f);
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        // The set's duration is applied to each child, so one cycle takes duration milliseconds on
        // both axes.
        animatorSet.setDuration(duration);
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 缩放View的动画效果(回弹效果）
     * @param view     动画View
     * @param duration 时长
     * @return AnimatorSet
     */
    public static AnimatorSet startBounceAnimation(View view, int duration) {
        // Same looping structure as startPulseAnimation but shrinks to 90% and back.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f);
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        // Only the X animator gets the decelerate curve, and Y keeps ObjectAnimator's default
        // curve, so the two axes move at slightly different rates within a cycle.
        animatorX.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
        return animatorSet;
    }

    //微信登录
    public static void sendWechatLogin() {
        // MyApplication.wxApi must already be set up; without the client installed, the user sees
        // a toast and no request is sent.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value is sent back with the authorization response, so the receiving code
            // can compare it against this constant.
            req.state = "diandi_wx_login";
            MyApplication.wxApi.sendReq(req);
        }
    }

    /**
     * 链接拼接
     * @param url
     * @return
     */
    public static String appendQueryParam(String url, String appendStr) {
        String result = "";
        // A null or empty URL returns "" and the parameter is not appended.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Uses "&" when a query already exists, e.g. "a/b?x=1" plus "y=2" gives "a/b?x=1&y=2", and
        // "?" otherwise; appendStr is added as given, without encoding.
        if (url.contains("?")) {
            result = url + "&" + appendStr;
        } else {
            result = url + "?" + appendStr;
        }
        return result;
    }

    /**
     * 打开Activity的相对统一动画
     * @param activity 启动的ACtivity
     * @param intent   跳转
     * @param pairs    跳转的视图
     */
    public static void startActivityWithTransition(Activity activity, Intent intent, Pair<View, String>... pairs) {
        // Each pair links a view in this activity to a transition name that the target activity's
        // views must share for the shared-element animation to run.
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }

    /**
     * 请求跳转动画，布局加载完成开启动画
     * @param activity
     */
    public static void postponeEnterTransition(final Activity activity) {
        // On API 21 and later the framework call postpones too; the support call that follows
        // needs the activity to be a FragmentActivity, otherwise the cast throws
        // ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.postponeEnterTransition();
        }
        ((FragmentActivity) activity).supportPostponeEnterTransition();
        // The transition starts once the layout is about to be drawn.
        final View decor = activity.getWindow().getDecorView();
        // The enter transition resumes just before the first frame of the decor view is drawn,
        // when the layout has been measured.
        decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it fires only once; returning true lets
                // that frame draw.
                decor.getViewTreeObserver().removeOnPreDrawListener(this);
                ((FragmentActivity) activity).supportStartPostponedEnterTransition();
                return true;
            }
        });
    }

    /**
     * The activity must be a FragmentActivity or the cast throws ClassCastException.
     */
    public static void finishAfterTransition(Activity activity) {
        ((FragmentActivity) activity).supportFinishAfterTransition();
    }

    /**
     * 格式化数量
     * @return
     */
    public static StringBuffer formatCount(String zuanCount, Boolean isShowRedPoint) {

        StringBuffer stringBuffer = new StringBuffer();
        BigDecimal hundred = new BigDecimal("100");//基数 99
        BigDecimal tenThousand = new BigDecimal("10000");//基数 万
        BigDecimal hundredMillion = new BigDecimal("100000000");//基数 亿
        // Null text throws NullPointerException and non-numeric text throws NumberFormatException;
        // a null isShowRedPoint also throws when it is unboxed.
        BigDecimal countValue = new BigDecimal(zuanCount);
        String count = "";
        String unit = "";
        if (isShowRedPoint) {//作为角标的
            // As a badge, any value of 100 or more shows "99+", and smaller values show the
            // caller's original text unchanged, so "05" stays "05".
            if (countValue.compareTo(hundred) == 0 || countValue.compareTo(hundred) == 1) {
                stringBuffer.append("99+");
            } else {
                stringBuffer.append(zuanCount);
            }
        } else {
            // Values below 10,000 are shown as the number's text without a unit.
            if (countValue.compareTo(tenThousand) == -1) {//小于
                count = countValue.toString();
            } else if (countValue.compareTo(tenThousand) == 0 && countValue.compareTo(tenThousand) == 1
                    || countValue.compareTo(hundredMillion) == -1) {//大于等于10000小于1亿
                // Values from 10,000 up to below 100,000,000 reach this branch.
                unit = "w";
                // Dividing by a power of ten always terminates, so divide() without a scale cannot
                // throw; e.g. 12345 gives 1.2345, rounded half-up to "1.2" and shown as "1.2w",
                // and 99,999,999 rounds up to "10000.0", shown as "10000w".
                count = countValue.divide(tenThousand).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            } else if (countValue.compareTo(hundredMillion) == 0 || countValue.compareTo(hundredMillion) == 1) {//大于等于1亿
                // Values of 100,000,000 or more use the 亿 unit, e.g. 150,000,000 gives "1.5亿".
                count = countValue.divide(hundredMillion).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                unit = "亿";
            }
            if (!"".equals(count)) {
                if (count.indexOf(".") == -1) {
                    stringBuffer.append(count);
                    stringBuffer.append(unit);
                } else {
                    // Only the first decimal digit is kept and a zero digit drops the fraction, so
                    // 10,000 gives "1.0" and shows as "1w", and an input of "12.05" shows as "12".
                    if (!count.substring(count.indexOf(".") + 1, count.indexOf(".") + 2).equals("0")) {
                        stringBuffer.append(count.substring(0, count.indexOf(".") + 2));
                        stringBuffer.append(unit);
                    } else {
                        stringBuffer.append(count.substring(0, count.indexOf(".")));
                        stringBuffer.append(unit);
                    }
                }
            }
            // If no branch produced text, the result shows "0".
            if (stringBuffer.length() == 0) {
                stringBuffer.append("0");
            }
        }

        return stringBuffer;
    }

    /**
     * 判断网络是否连接
     * @param context
     * @return
     */
    public static Boolean isNetworkConnected(Context context) {
        // Stays null when the service is unavailable or an exception is thrown, so callers that
        // unbox the Boolean must handle null.
        Boolean connect = null;
        try {
            // Uses the application context so the lookup does not depend on the caller's lifetime.
            ConnectivityManager cm = (ConnectivityManager)
                    context.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                connect = activeNetwork != null && activeNetwork.isConnected();
            }
        } catch (Exception e) {

        }
        return connect;
    }

    /**
     * 提示dialog，确定后关闭当前页面
     */
    public static void showNotifyDialog(Activity activity, String content) {
        // A 260 dp wide dialog that wraps its content height and closes when the user touches
        // outside it.
        final CustomDialog.Builder builder = new CustomDialog.Builder(activity)
                .view(R.layout.dialog_notify)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        // The views are looked up after show(), when the dialog's layout has been created.
        TextView textView = (TextView) dialog.findViewById(R.id.tv_title);
        textView.setText(content);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the dialog and then finishes the calling activity, while cancel
                // and touching outside close only the dialog.
                dialog.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * 隐藏号码中间部分
     */

    public static String maskNumber(String number) {
        // Input must have at least four characters or substring throws; e.g. "1234567890123456"
        // becomes "1234  ****  ****  3456", and inputs shorter than eight characters repeat digits
        // in both ends.
        String front4 = number.substring(0, 4);
        String back4 = number.substring(number.length() - 4, number.length());
        return front4 + "  ****  ****  " + back4;
    }

    /**
     * 圆角
     * @param color
     * @param strokeColor
     * @param strokeWidth
     * @param radius
     * @return
     */
    public static GradientDrawable createRoundedDrawable(int color, int strokeColor, int strokeWidth, float radius) {
        // Colors are ARGB ints, and the stroke width and corner radius are pixel values, with the
        // same radius on all four corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 抖动动画
     * @param view
     */
    public static void shakeView(View view) {
        // Moves the view 20 px right, 20 px left and back over 200 ms, slowing toward the end.
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(view, "translationX", 0, 20, -20, 0);
        shakeAnim.setInterpolator(new DecelerateInterpolator());
        shakeAnim.setDuration(200);
        shakeAnim.start();
    }

    /**
     * 构建一个简洁的提示弹窗
     * @param context       context
     * @param message       中心显示文字
     * @param cancelText    取消按钮文字
     * @param confirmText   确定按钮文字
     * @param cancelable    是否取消
     * @return DialogBuilder
     */
    public static DialogBuilder buildTipDialog(Context context, String message, String cancelText, String confirmText, boolean cancelable) {
        // The dialog is built and shown immediately, and the builder is returned to the caller;
        // cancel visibility is false when cancelText is null or empty.
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(message)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setCancelable(cancelable)
                .setCancelVisible(!TextUtils.isEmpty(cancelText))
                .build()
                .show();
        return builder;
    }
}
