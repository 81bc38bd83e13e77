/*
 * Opens the detail screen of product 9003 as user 4101 and waits for the picture counter "1/2". It
 * then checks the player in the video fragment: its URL is the image host prefix plus the videourl
 * stored for 9003, it starts idle, and a tap on its start button puts it into the playing state.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.ProductVideoFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.DetailVideo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product with a video of its own shows the video first among its pictures, and plays it on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ProductVideoTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void theVideoPageShowsFirstAndPlays() throws Exception {
        UserPreferences.setUserId("4101");
        ProductdetailsActivity product = ProductDetailTest.open(9003);
        Shown.waitFor(product, "1/2");
        DetailVideo player = NewProductTest.fragmentView(product, ProductVideoFragment.class).findViewById(R.id.detail_player);
        // mUrl is declared two classes up DetailVideo's hierarchy, so getDeclaredField has to be
        // called on that class. setAccessible allows a non-public field to be read.
        java.lang.reflect.Field url = player.getClass().getSuperclass().getSuperclass().getDeclaredField("mUrl");
        url.setAccessible(true);
        String videourl = BackendStandIn.store().find("product_videos", "prid", "9003").get("videourl").getAsString();
        assertEquals("https://images.example/" + videourl, url.get(player));
        assertTrue(!player.isInPlayingState());

        player.getStartButton().performClick();
        // Playing is reached only after the click has been processed, so the state is polled
        // before the final assert.
        RunActivity.idleUntil(15000, player::isInPlayingState);
        assertTrue(player.isInPlayingState());
    }
}
