/*
 * Drives ApplyShopActivity under Robolectric against BackendStandIn, which is started once for the
 * class, so every test shares one backend and one store. The helpers act as a user would. list
 * finds the address picker's ListView, and pickFirstArea clicks through it. pickLogo feeds a temp
 * file back as the picker's result and idles until the upload toast shows. submit presses 申请入驻 and
 * reads the newest toast. Each test sets the user in UserPreferences before building the activity,
 * then idles on a view, toast or store condition, because the network calls finish asynchronously.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Applying to open a shop as the me page's 我要开店 opens it (no extras) for a user without a shop:
 * the yearly fee from getserviceamount is shown, and 申请入驻 runs the form's checks in order (name,
 * area from the address picker, address, phone, code, logo). The logo picked goes through the OSS
 * client to the storage stand-in, which serves the same bytes back under the form's logo key.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyShopActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test here; the tests later read its store through find to see what
        // the screen sent.
        BackendStandIn.start();
    }

    /**
     * Depth-first search that returns the first ListView in the tree, the view itself included, or
     * null when there is none.
     */
    static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Picks the first province, city and district in the address picker that 地区 opens. */
    static void pickFirstArea(ApplyShopActivity activity) {
        activity.findViewById(R.id.lin_diqu).performClick();
        // The address picker is expected as a PopupWindow seen by the application's shadow, not as
        // a dialog.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull("the address picker", popup);
        ListView regions = list(popup.getContentView());
        // Clicks position 0 three times on the same ListView, once each for province, city and
        // district; the first test expects the result to read 北京市 北京市 东城区.
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
        }
    }

    /** Hands a picture with these bytes back from the picker the logo opens and waits for its upload. */
    static void pickLogo(ApplyShopActivity activity, byte[] bytes) throws Exception {
        // A real file on disk, so the upload reads actual bytes; deleteOnExit removes it when the
        // JVM ends.
        File logo = File.createTempFile("logo", ".png");
        logo.deleteOnExit();
        Files.write(logo.toPath(), bytes);
        activity.findViewById(R.id.img).performClick();
        // Takes the next activity started for result, which has to be the picker that the logo
        // click opened.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picture picker", pick);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(logo.getPath());
        picked.add(media);
        // Returns the selection the way the picture library does: a list of LocalMedia under
        // EXTRA_RESULT_SELECTION, with only the path set.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Waits up to 15000 for the success toast, so callers can rely on the storage key already
        // being set.
        RunActivity.idleUntil(15000, () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Presses 申请入驻 and returns the newest toast; because each check shows a different message,
     * consecutive asserts can tell the steps apart.
     */
    private static String submit(ApplyShopActivity activity) {
        activity.findViewById(R.id.tv_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formChecksRunInOrderUpToTheLogo() throws Exception {
        UserPreferences.setUserId("1003");
        // Shop id 0 is the no-shop state; the test checks at the end that it is still 0.
        UserPreferences.setShopId(0);
        ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        TextView fee = activity.findViewById(R.id.tv_fee_cost);
        // The fee text fills in only after getserviceamount answers, so the test idles until the
        // text is non-empty.
        RunActivity.idleUntil(15000, () -> fee.getText().length() > 0);
        assertEquals("365元/年", fee.getText().toString());

        // Each submit reports only the first check that fails; filling that field moves the next
        // submit on to the following message.
        assertEquals("请输入店铺名称", submit(activity));
        ((EditText) activity.findViewById(R.id.edShopName)).setText("Chen's Tea");
        assertEquals("请选择地区", submit(activity));

        pickFirstArea(activity);
        assertEquals("北京市 北京市 东城区", ((TextView) activity.findViewById(R.id.mTvAddress)).getText().toString());

        assertEquals("请输入详细地址", submit(activity));
        ((EditText) activity.findViewById(R.id.ed_dizhi)).setText("8 Tea Street");
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("1380000000");
        // 1380000000 has ten digits and is rejected; the eleven-digit 13800000003 passes.
        assertEquals("请输入正确手机号", submit(activity));
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800000003");
        ((EditText) activity.findViewById(R.id.edit_code)).setText("12345");
        // A five-digit code is rejected and the six-digit 123456 passes, which leaves the logo as
        // the next check.
        assertEquals("请输入正确验证码", submit(activity));
        ((EditText) activity.findViewById(R.id.edit_code)).setText("123456");
        assertEquals("请选择店铺logo", submit(activity));

        // Because a check failed, no shop_applications row was written for user 1003.
        assertNull("nothing applied without a logo", BackendStandIn.store().find("shop_applications", "userid", "1003"));
        assertEquals(0, UserPreferences.getShopId());
    }

    @Test
    public void pickedLogoIsUploadedAndServedBack() throws Exception {
        UserPreferences.setUserId("1003");
        ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        // Arbitrary bytes; the test compares them byte for byte with what the storage serves back.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};
        pickLogo(activity, bytes);

        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        // logoUrl is private, so it is read by reflection; it holds the storage key, expected to
        // look like images/….png.
        String key = ReflectionHelpers.getField(activity, "logoUrl");
        assertTrue(key, key.startsWith("images/") && key.endsWith(".png"));
        // A fresh OkHttp client fetches the key under OSS_ENDPOINT, which shows the storage really
        // holds the uploaded object.
        okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(MyApplication.OSS_ENDPOINT + "/" + key).build()).execute();
        assertArrayEquals(bytes, served.body().bytes());
    }

    /** The logo goes up signed with the short-lived key the app's server hands out, and with its security token. */
    @Test
    public void pickedLogoIsUploadedWithTheShortLivedKeyTheServerHandsOut() throws Exception {
        UserPreferences.setUserId("1003");
        ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        pickLogo(activity, new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 5, 6, 7, 8});

        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        // Checks that the upload request for this key was signed with the key the backend handed
        // out.
        assertTrue(BackendStandIn.signedWithHandedOutKey(ReflectionHelpers.getField(activity, "logoUrl")));
    }

    /** The whole form with the code texted to the phone and an uploaded logo: the store keeps the
     * application, its yearly fee becomes an unpaid service order and the fee's pay page opens with it. */
    @Test
    public void applicationIsSubmittedAndItsFeeAwaitsPayment() throws Exception {
        // Uses its own user, 4700, so its application and sms_codes rows cannot be confused with
        // those of user 1003.
        UserPreferences.setUserId("4700");
        UserPreferences.setShopId(0);
        UserPreferences.setMobilePhone("");
        ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
        TextView fee = activity.findViewById(R.id.tv_fee_cost);
        RunActivity.idleUntil(15000, () -> fee.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.edShopName)).setText("Lin's Oolong");
        pickFirstArea(activity);
        ((EditText) activity.findViewById(R.id.ed_dizhi)).setText("3 Hill Road");
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800004700");
        // Asks for a code for the typed phone, waits until the store has a sms_codes row for it,
        // then types that stored code back.
        activity.findViewById(R.id.tv_stater).performClick();
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("sms_codes", "mobile", "13800004700") != null);
        String code = BackendStandIn.store().find("sms_codes", "mobile", "13800004700").get("code").getAsString();
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        pickLogo(activity, new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 4, 7});
        // With every field valid, the unchecked agreement box is the last check that fails.
        assertEquals("请先阅读并同意《服务协议》和《隐私政策》", submit(activity));

        ((android.widget.CheckBox) activity.findViewById(R.id.cb_procotol)).setChecked(true);
        activity.findViewById(R.id.tv_next).performClick();
        // The screen finishes after a successful submit, so waiting for isFinishing covers the
        // whole submit round trip.
        RunActivity.idleUntil(15000, activity::isFinishing);

        JsonObject application = BackendStandIn.store().find("shop_applications", "userid", "4700");
        assertNotNull("the store keeps the application", application);
        assertEquals("Lin's Oolong", application.get("name").getAsString());
        assertEquals(ReflectionHelpers.getField(activity, "logoUrl"), application.get("logo").getAsString());
        // The application's ordersn links it to the fee's service order, which is asserted to have
        // type 1 and status 0.
        JsonObject order = BackendStandIn.store().find("service_orders", "ordersn", application.get("ordersn").getAsString());
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        // The pay page's intent carries that order number and price 365.0, matching the 365元/年
        // shown on the form.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopFeePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("ordersn").getAsString(), pay.getStringExtra("ordersn"));
        assertEquals(365.0, pay.getDoubleExtra("price", 0), 0);
    }
}
