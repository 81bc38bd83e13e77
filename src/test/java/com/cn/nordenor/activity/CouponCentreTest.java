/*
 * A gift coupon claimed from the coupon centre (MoreCouponActivity, opened for user 1004) is
 * checked end to end in one test. It loads the screen and then taps the first list row's claim
 * button. It then checks what the server received (the getliquan request), what the store kept (a
 * user_coupons row, and coupon 702's count down by one) and what the screen shows (the toast and
 * the button's new text). BackendStandIn is started once per class and shared by these steps.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon centre (MoreCouponActivity, as the home menu opens it): the platform's flash coupon on
 * top and its gift coupons as a list; a list row's claim button claims that coupon on the server
 * (getliquan) and turns to claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCentreTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Reports whether a user_coupons row links this user to this coupon. It holds the store's
     * monitor while walking the rows, so the walk cannot interleave with code that locks the same
     * object.
     */
    private static boolean claimed(int userid, int couponId) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("user_coupons")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("userid").getAsInt() == userid && u.get("couponid").getAsInt() == couponId) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void claimingAListCouponKeepsItForTheUser() throws Exception {
        UserPreferences.setUserId("1004");
        MoreCouponActivity centre = Robolectric.buildActivity(MoreCouponActivity.class,
                MoreCouponActivity.getStartIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        // The wait keys on the flash coupon's 满0元可用 text; the returned texts are then checked for
        // the flash title and a list coupon's 满200元可用 condition.
        List<String> shown = Shown.waitFor(centre, "满0元可用");
        assertTrue(shown.toString(), shown.contains("Flash 30 off 200"));
        assertTrue(shown.toString(), shown.contains("满200元可用"));
        // Coupon 702's stock is read before the claim, so the check that follows can demand a drop
        // of exactly one (for example, 50 before and 49 after).
        int left = BackendStandIn.store().find("coupons", "id", "702").get("count").getAsInt();

        RecyclerView list = centre.findViewById(R.id.rv_list);
        // Row 0 is taken to be coupon 702, as the request, store and count checks below all
        // expect.
        Button claim = list.getChildAt(0).findViewById(R.id.btn_used);
        claim.performClick();
        // Both the store row and the toast are awaited, because the server write and the toast may
        // land at different moments.
        RunActivity.idleUntil(15000, () -> claimed(1004, 702) && "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        StandInRequest request = BackendStandIn.lastRequest("getliquan");
        assertNotNull("the row's button claims a gift coupon", request);
        assertEquals("702", request.get("id"));
        assertTrue(claimed(1004, 702));
        assertEquals(left - 1, BackendStandIn.store().find("coupons", "id", "702").get("count").getAsInt());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after the claim, so the button text is read from what the row
        // now shows.
        assertEquals("已领取", ((Button) list.getChildAt(0).findViewById(R.id.btn_used)).getText().toString());
    }
}
