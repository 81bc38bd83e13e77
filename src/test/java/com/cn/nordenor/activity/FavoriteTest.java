/*
 * Favouriting product 9002 from its detail page as user 1004 is checked, and the favourites screen
 * then has to list it. The test counts that user's rows in the favorites store, waits for the 收藏成功
 * toast, and opens MyCollectionActivity from the detail activity. It expects exactly one
 * favourite, with Keemun shown and Longjing absent.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Collecting a product: the detail page's favourite button stores it on the server, and the
 * favourites screen (MyCollectionActivity, goods tab) then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Counts the favorites rows whose userid, read as a string, equals the given id; it is 0 when
     * the user has none.
     */
    private static int favoritesOf(String userid) {
        int n = 0;
        for (JsonElement e : BackendStandIn.rows("favorites")) {
            n += e.getAsJsonObject().get("userid").getAsString().equals(userid) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void collectedProductShowsInTheFavourites() throws Exception {
        UserPreferences.setUserId("1004");
        ProductdetailsActivity detail = ProductDetailTest.open(9002);
        // The spec line only appears once the product has loaded, so the favourite tap comes after
        // the detail data is on screen.
        Shown.waitFor(detail, "共1种规格可选");
        detail.findViewById(R.id.rel_shouchang).performClick();
        RunActivity.idleUntil(15000, () -> favoritesOf("1004") > 0 && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one row: the single tap must store the product once and not twice.
        assertEquals(1, favoritesOf("1004"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class,
                MyCollectionActivity.newIntent(detail)).setup().get();
        List<String> shown = Shown.waitFor(favourites, "Keemun Black Tea 200g");
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g"));
        // A product that was never favourited must not appear, so the screen lists only this
        // user's collection.
        assertTrue(shown.toString(), !shown.contains("West Lake Longjing 250g"));
    }
}
