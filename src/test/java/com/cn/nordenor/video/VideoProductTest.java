/*
 * These tests open a video's product sheet and recreate its screen. The first taps a feed row's
 * product tag as user 1001 on video 401. It waits for GetProduct and for the product name among
 * the newest dialog's texts, then taps the shop entry and checks the started ShopHomeActivity
 * intent against BackendStandIn's shop record. The second shows ProductDetailsDialog on a bare
 * FragmentActivity under the tag "productdetails_dialog" and recreates the activity. sheetShows
 * then reads the texts of whatever fragment holds that tag.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.dialog.ProductDetailsDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A video's product: the feed's product tag opens the product sheet (GetProduct for the
 * video's product), which shows the product and opens its shop.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProductTest {

    @Test
    public void productTagShowsTheProductAndOpensItsShop() throws Exception {
        MainActivity[] main = new MainActivity[1];
        View row = VideoCommentsTest.videoRow("1001", 401, main);
        int before = BackendStandIn.requests().size();
        row.findViewById(R.id.tv_product).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetProduct"));
        RunActivity.idleUntil(15000, () -> {
            List<String> texts = new ArrayList<>();
            // The null guard lets the wait poll before any dialog has been shown.
            VideoTabTest.texts(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
            // The texts are joined with toString, so a substring match finds the name in any text
            // view of the dialog.
            return texts.toString().contains("West Lake Longjing 250g");
        });
        // The request asks for product 9001.
        assertEquals("9001", BackendStandIn.lastRequest("GetProduct").get("id"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        VideoTabTest.texts(sheet.getWindow().getDecorView(), shown);
        // The message lists every shown text if the name is missing.
        assertTrue(shown.toString(), shown.toString().contains("West Lake Longjing 250g"));

        sheet.findViewById(R.id.lin_jindian).performClick();
        // The next intent started from the main activity is the shop screen launched from the
        // sheet.
        Intent shop = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        // shopNo is compared with the store's record for shop 501, not with a literal.
        assertEquals(BackendStandIn.store().find("shops", "shopId", "501").get("shopNo").getAsString(),
                shop.getStringExtra("shopNo"));
    }

    /** Whether the screen's product sheet (shown under the tag the feed gives it) shows the text. */
    private static boolean sheetShows(android.support.v4.app.FragmentActivity screen, String text) {
        // Looked up by tag on each call, so after a recreate the fragment that now holds the tag
        // is read.
        android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("productdetails_dialog");
        List<String> texts = new ArrayList<>();
        // Only a dialog that is showing contributes texts; otherwise the list stays empty and the
        // check fails.
        if (sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing()) {
            VideoTabTest.texts(sheet.getDialog().getWindow().getDecorView(), texts);
        }
        return texts.toString().contains(text);
    }

    /** The product sheet, made as the feed's product tag makes it, shows its product again when its screen is made anew (as turning the phone does). */
    @Test
    public void productSheetShowsItsProductAgainWhenItsScreenIsMadeAnew() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        ActivityController<android.support.v4.app.FragmentActivity> screen =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        // The tag must match the one sheetShows looks up.
        new ProductDetailsDialog(9001).show(screen.get().getSupportFragmentManager(), "productdetails_dialog");
        RunActivity.idleUntil(15000, () -> sheetShows(screen.get(), "West Lake Longjing 250g"));
        assertTrue(sheetShows(screen.get(), "West Lake Longjing 250g"));

        // recreate destroys and rebuilds the activity, and the waits below check that the product
        // sheet shows the product again.
        screen.recreate();
        RunActivity.idleUntil(15000, () -> sheetShows(screen.get(), "West Lake Longjing 250g"));
        assertTrue(sheetShows(screen.get(), "West Lake Longjing 250g"));
    }
}
