package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Logging a web page in: the home page's scan button reads the page's QR code from a picture the user
 * picks (there is no camera) and the app asks the shop (apploginscan), and
 * ConfirmLoginActivity's confirm logs the page in as the user (apploginscanbyid).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmLoginActivityTest {

    /** Scans a picture of the code from the home page's scan button and returns the screen the app starts then. */
    private static Intent scan(String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = RunActivity.startApp();
        main.findViewById(R.id.iv_header_left).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // no camera: the scanner reads the code of a picture the user picks
        Activity camera = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        CodeCreator.createQRCode(code, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, png);
        ShopPicturesTest.pick(camera, png.toByteArray());
        assertTrue(camera.isFinishing());
        shadowOf(main).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        shadowOf(main).getNextStartedActivity();
        Intent[] next = new Intent[1];
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void scanningAWebPagesCodeAndConfirmingLogsItIn() throws Exception {
        UserPreferences.setUserId("1010");
        UserPreferences.setNickName("Zhao");
        Intent next = scan("https://api.mall.example/scan?guid=web-login-1");
        assertEquals(ConfirmLoginActivity.class.getName(), next.getComponent().getClassName());
        JsonObject page = BackendStandIn.store().find("scan_logins", "guid", "web-login-1");
        assertEquals(1, page.get("status").getAsInt());

        ConfirmLoginActivity confirm = Robolectric.buildActivity(ConfirmLoginActivity.class, next).setup().get();
        assertTrue(Shown.texts(confirm).contains("Zhao"));
        confirm.findViewById(R.id.tvQueRen).performClick();
        RunActivity.idleUntil(15000, confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        assertEquals(2, page.get("status").getAsInt());
        assertEquals(1010, page.get("userid").getAsInt());
    }

    /** A code whose address names another host is still asked about, and confirmed, at the shop's own server. */
    @Test
    public void aCodeNamingAnotherHostIsAskedAboutAtTheShopsServer() throws Exception {
        UserPreferences.setUserId("1010");
        JsonObject page = new JsonObject();
        page.addProperty("guid", "web-login-2");
        page.addProperty("status", 0);
        synchronized (BackendStandIn.store()) {
            BackendStandIn.store().table("scan_logins").add(page);
        }
        Intent next = scan("https://www.other.example/scan?guid=web-login-2");
        assertNotNull(next);
        assertEquals(ConfirmLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").startsWith("https://api.mall.example/"));
        synchronized (BackendStandIn.store()) {
            assertEquals(1, page.get("status").getAsInt());
        }
    }
}
