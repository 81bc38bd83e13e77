/*
 * Static helpers used across screens: price rounding and trimming into short display strings,
 * reading an asset into one string, translation, rotation and width animations on views, numeric
 * string checks, a login gate that opens LoginActivity, random four-digit numbers, message type
 * codes, image type detection and file paths for images and videos. The methods hold no state of
 * their own. formatPrice chains roundToTwoDecimals and trimTrailingZeros, and the other methods
 * stand alone. The animation helpers start their animators and return before any frame is drawn.
 */
package com.cn.nordenor.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.cn.nordenor.activity.LoginActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {


    /**
     * Formats with US symbols so the separator is '.', which Double.parseDouble needs;
     * DecimalFormat rounds half-even by default, e.g. 3.456 becomes "3.46" and then 3.46, and 2.0
     * becomes "2.00" and then 2.0.
     */
    public static double roundToTwoDecimals(double d) {
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(d));
    }

    /**
     * Rounds to two places first, formats with at least one integer digit and two decimals, then
     * strips trailing zeros: 12.5 gives "12.50" and then "12.5", and 3.0 gives "3.00" and then
     * "3". Any exception while formatting yields "--".
     */
    public static String formatPrice(double num) {
        final double price = roundToTwoDecimals(num);
        double a = price - ((int) price);
        boolean isInteger = a==0.0;
        try {
            String p = new DecimalFormat("#0.00").format(price);
            if (isInteger) {
                return trimTrailingZeros("" + p);
            } else {
                return trimTrailingZeros("" + p);
            }
        } catch(Exception e) {
            return "--";
        }
    }

    /**
     * Only strings whose first '.' sits after position 0 are touched, so "100" keeps its zeros.
     * The first pattern drops every trailing zero and the second drops a bare trailing dot, e.g.
     * "12.500" becomes "12.5", and "3.00" becomes "3." and then "3".
     */
    public static String trimTrailingZeros(String number) {
        if(number.indexOf(".") > 0){
            number = number.replaceAll("0+?$", "");//去掉后面无用的零
            number = number.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return number;
    }

    /**
     * Reads the asset as UTF-8 line by line and appends the lines without their line breaks, so a
     * multi-line file comes back as one line. On an IOException the stack trace is printed and
     * whatever was read so far is returned, which is an empty string if opening failed.
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder strBuilder = new StringBuilder();
        InputStream in = null;
        BufferedReader br = null;
        try {
            in = context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String data;
            while ((data = br.readLine())!=null){
                strBuilder.append(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(in!=null){in.close();}
                if(br!=null){br.close();}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strBuilder.toString();
    }

    /**
     * Animates translationY from start, used as given, to minus QMUIDisplayHelper.dp2px(context,
     * end) over 500 ms with deceleration, so a positive end moves the view upward. True is
     * returned at once, before the animation plays.
     */
    public static boolean slideViewUp(Context context, int start, int end, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, -com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, end));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationY(value);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        return true;
    }

    /**
     * Mirrors slideViewUp but ends at the positive dp2px(context, after), so a positive after
     * moves the view downward. It returns false at once, while the animation is still running.
     */
    public static boolean slideViewDown(Context context, int before, int after, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(before, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, after));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationY(value);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        return false;
    }

    /**
     * Each pair links a view in this activity to the transition name that the started activity
     * uses for its shared element; the bundle from makeSceneTransitionAnimation carries those
     * pairs into startActivity.
     */
    public static void startActivityWithSharedElements(Activity activity, Intent intent, Pair<View, String>... elements) {
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, elements).toBundle());
    }

    /**
     * Integer.valueOf throws for null, empty, non-numeric or out-of-range text such as
     * "2147483648", and each of those cases returns false.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.valueOf(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Double.valueOf also accepts forms such as "1e3", "NaN" and surrounding spaces, so those
     * return true; null and malformed text land in the catch and return false.
     */
    public static boolean isDouble(String value) {
        try {
            Double.valueOf(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Draws everything from the first '.' to the end at 60% of the text size, e.g. the ".50" of
     * "12.50"; a string without a dot comes back unstyled.
     */
    public static SpannableString decimalPartSpan(String str) {
        SpannableString s = new SpannableString(str);
        if (str.contains(".")) {
            s.setSpan(new RelativeSizeSpan(0.6f), str.indexOf("."), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * A missing or empty user id from UserPreferences counts as logged out: the login screen is
     * started with the given request code, and false tells the caller to stop its own action.
     */
    public static boolean checkLoggedIn(Context context, int requestCode) {
        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
            context.startActivity(LoginActivity.createIntent(context, requestCode, true));
            return false;
        }
        return true;
    }

    /**
     * Gives the same value as System.currentTimeMillis, read through a new Date.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * Math.random() lies in [0, 1), so b lies in [1, 10) and the result in 1000 to 9999; e.g. 0.5
     * gives b = 5.5 and 5500.
     */
    public static int randomFourDigits() {
        double b = (9 * Math.random()) + 1;
        return (int) (b * 1000);

    }

    /**
     * TYPE_USER and TYPE_SERVICE share the value 5, so a comparison against one also matches the
     * other, and typeToName names both "user".
     */
    public static int TYPE_CHAT = 1, TYPE_NOTICE = 2,
            TYPE_ORDER = 3, TYPE_SYSTEM = 4, TYPE_USER = 5, TYPE_SERVICE = 5, TYPE_GOODS = 6,
            TYPE_REFUND = 7;

    /**
     * Only codes 5 and 1 have names; any other value gives an empty string.
     */
    public static String typeToName(int type) {
        String typeName = "";
        if (type == TYPE_USER) {
            typeName = "user";
        } else if (type == TYPE_CHAT) {
            typeName = "chat";
        }
        return typeName;
    }

    /**
     * With inJustDecodeBounds only the header is read and no bitmap is allocated, so outMimeType
     * is the only result used. A type such as "image/jpeg" loses its six-character "image/" prefix
     * and gives "jpeg". A missing file or an unreadable image leaves the type null, and the method
     * falls back to "png".
     */
    public static String getImageSuffix(String path) {
        String suffix;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String type = options.outMimeType;
        if (TextUtils.isEmpty(type)) {
            suffix = "png";
        } else {
            suffix = type.substring(6, type.length());
        }
        LogUtils.errorLong("图片格式", "suffix：" + suffix);
        return suffix;
    }

    /**
     * Time and index are joined with no separator, e.g. dirPath "/d", time 1000, index 2 and
     * suffix "png" give "/d/a10002.png".
     */
    public static String buildFilePath(String dirPath, long departureTime, int index, String suffix) {
        return dirPath + "/a" + departureTime + index + "." + suffix;
    }

    public static void rotateView(int degrees, int toDegrees, View view, int durationMillis) {
        // 以View自身中心为旋转中心
        RotateAnimation rotate = new RotateAnimation(degrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the view at toDegrees after the animation ends; this is a view animation, so the
        // view's layout bounds and touch area do not rotate.
        rotate.setFillAfter(true);
        rotate.setDuration(durationMillis);
        view.startAnimation(rotate);
    }

    /**
     * Returns without animating for a null view or a negative width. Each frame writes the
     * animated value into the view's layout params and sets them back, which lays the view out at
     * the new width. A listener, when given, is attached before start so it also receives the
     * start event.
     */
    public static void animateWidth(final View view, int duration, int from, int to, Animator.AnimatorListener listener) {
        if (view == null || from < 0 || to < 0) return;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = ((int) animation.getAnimatedValue());
                view.setLayoutParams(params);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Returns null when the app's external files directory is unavailable. Otherwise it creates
     * the cdrtmp folder under that directory if needed and names the file by local time to the
     * second, as CDVideo_yyyyMMdd_HHmmss.mp4.
     */
    public static String createVideoOutputPath(Context context) {
        final File path = context.getExternalFilesDir(null);
        if (path == null) return null;
        String outputPath = path + File.separator + "cdrtmp";
        File dir = new File(outputPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Whole seconds with "000" appended give the current time with its milliseconds cut to
        // zero, which the formatter then renders in the default time zone.
        String seconds = String.valueOf(System.currentTimeMillis() / 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        seconds = seconds + "000";
        Date date = new Date(Long.valueOf(seconds));
        String time = format.format(date);
        String filename = String.format("CDVideo_%s.mp4", time);
        return dir + "/" + filename;
    }
}
