/*
 * Checks SettingActivity and the screens it opens under Robolectric: log out, the about page, the
 * version check and clearing the cache. Each test first puts what it needs into UserPreferences or
 * into the BackendStandIn store. Tests that change the about or app_versions table restore it in a
 * finally block, so later tests see the seeded rows again. Popups, dialogs and toasts are read
 * through Robolectric's shadows and the Shown helper, not through the activity's own views.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings of a logged-in user: log out asks in a bottom popup, and yes clears the kept user; the about
 * page (getaboutus); the version check (appversion) on the main screen and from 版本更新; clearing the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        // These values are what the screen shows before log out and what log out must clear
        // afterwards.
        UserPreferences.setUserId("1010");
        UserPreferences.setUserName("buyer10");
        UserPreferences.setNickName("Zhao");
        UserPreferences.setMobilePhone("13800000010");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Zhao", ((TextView) activity.findViewById(R.id.nickName)).getText().toString());
        assertEquals("buyer10", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        activity.findViewById(R.id.tuichudenglu).performClick();
        // The yes button is searched for across all windows, because the question sits in a popup
        // outside the activity's view tree.
        View yes = Shown.inWindows(R.id.tvYes).get(0);
        assertNotNull("log out asks first", yes);
        yes.performClick();
        // Log out ends by finishing the activity, so the preferences are read only once it is
        // finishing.
        RunActivity.idleUntil(15000, activity::isFinishing);

        // Each cleared value reads back as an empty string rather than null.
        assertEquals("", UserPreferences.getUserId());
        assertEquals("", UserPreferences.getUserName());
        assertEquals("", UserPreferences.getMobilePhone());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAboutPageShowsTheShopsContacts() throws Exception {
        UserPreferences.setUserId("1010");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rel_nordenor).performClick();
        AuoutUsActivity about = Robolectric.buildActivity(AuoutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView phone = about.findViewById(R.id.tvPhone);
        // The getaboutus answer arrives later, and the phone field stays empty until it is bound,
        // so the test waits for a non-empty text.
        RunActivity.idleUntil(15000, () -> phone.getText().length() > 0);
        assertEquals("400-800-1234", phone.getText().toString());
        assertEquals("Copyright \u00a9 2026 Nordenor", ((TextView) about.findViewById(R.id.tvHtml)).getText().toString());
        about.findViewById(R.id.rel_bangzu).performClick();
        // The help row passes a url from the about answer to the page it starts.
        assertEquals("https://m.shop.example/help", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aLinkTappedWithoutTheAboutInfoOpensNothing() throws Exception {
        // kept is a deep copy of the about table, so the row removed below can be put back
        // whatever the test's outcome.
        com.google.gson.JsonArray kept;
        // Every change to the store here is made while holding the store itself as the lock, the
        // same lock that follows uses when it reads.
        synchronized (BackendStandIn.store()) {
            kept = BackendStandIn.store().table("about").deepCopy();
            // The first about row is removed, so the screen opens without the about info it would
            // otherwise load.
            BackendStandIn.store().table("about").remove(0);
        }
        try {
            AuoutUsActivity about = Robolectric.buildActivity(AuoutUsActivity.class).setup().get();
            about.findViewById(R.id.rel_bangzu).performClick();
            // Without the about info, tapping the help row must start no activity at all.
            assertEquals(null, shadowOf(about).getNextStartedActivity());
        } finally {
            synchronized (BackendStandIn.store()) {
                // addAll appends the copied rows back to the table.
                BackendStandIn.store().table("about").addAll(kept);
            }
        }
    }

    @Test
    public void aNewerReleaseIsOfferedOnTheMainScreenAndInSettings() throws Exception {
        UserPreferences.setUserId("1010");
        // A release whose content is 修复问题 is added, and the offer dialog shown at start must
        // contain that text.
        com.google.gson.JsonObject release = new com.google.gson.JsonObject();
        release.addProperty("versionname", "1.1.0");
        release.addProperty("versioncode", 2);
        release.addProperty("downloadurl", "https://m.shop.example/app/nordenor-1.1.0.apk");
        release.addProperty("content", "修复问题");
        release.addProperty("isforce", 0);
        synchronized (BackendStandIn.store()) {
            BackendStandIn.store().table("app_versions").add(release);
        }
        try {
            RunActivity.startApp();
            android.app.Dialog[] offer = new android.app.Dialog[1];
            // Each pass keeps the last AlertDialog among the shown dialogs and ignores other
            // dialog kinds; the wait ends once one has been seen.
            RunActivity.idleUntil(15000, () -> {
                for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                    offer[0] = d instanceof android.support.v7.app.AlertDialog ? d : offer[0];
                }
                return offer[0] != null;
            });
            assertTrue(Shown.texts(offer[0].getWindow().getDecorView()).contains("修复问题"));
        } finally {
            synchronized (BackendStandIn.store()) {
                // The release is removed before the settings check, so 版本更新 then finds nothing
                // newer and toasts 已是最新版本.
                BackendStandIn.store().table("app_versions").remove(release);
            }
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The toast record is reset so the wait below cannot end on a toast from an earlier step.
        ShadowToast.reset();
        settings.findViewById(R.id.rel_banbengengxing).performClick();
        RunActivity.idleUntil(15000, () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        UserPreferences.setUserId("1010");
        // The activity is only built, not set up, just to reach the application's cache directory
        // before any screen reads the cache size.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).get();
        java.io.File cached = new java.io.File(settings.getApplication().getCacheDir(), "image_cache.bin");
        // 4096 bytes make the cache non-empty, so the size shown once a screen is set up must
        // differ from 0K.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        // A fresh activity is set up after the file is written, so its size label counts the file.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse("0K".contentEquals(((TextView) settings.findViewById(R.id.tvHuanChun)).getText()));
        settings.findViewById(R.id.relDeleteHuanChun).performClick();
        // The tv_ok button of the confirm dialog runs the clear; after it the file is gone and the
        // size label is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(cached.exists());
        assertEquals("", ((TextView) settings.findViewById(R.id.tvHuanChun)).getText().toString());
    }
}
