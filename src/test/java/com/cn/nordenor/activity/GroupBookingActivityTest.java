/*
 * Robolectric tests of a seller's group-buying and bargaining sign-up screens, run against
 * BackendStandIn, which is started once for the class. The helpers find a tab's list by fragment
 * class and its "position" argument, and lay that list out at a fixed size so its rows exist as
 * child views. They then pick a row by an exact shown text, and look a sign-up up in the backend's
 * "activity_products" rows by activity name and product id. Each test sets the user and shop,
 * checks what the open tab lists, sees a price refused, signs up at a lower price, and then leaves
 * the activity again.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.GroupBookingFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's group-buying sign-up (营销管理 -> 拼团报名): the 可报名 tab lists the shop's products,
 * 报名 opens the SKU popup, a group price not under the shop price is refused, a lower one signs the
 * product up (pintuanenrolmentproduct), and 退出活动 on the 已报名 tab takes it out again. The
 * bargaining sign-up (砍价报名, BargainningActivity) does the same with the bargaining actions.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBookingActivityTest {

    /**
     * Runs once before any test of the class, so both tests share one backend and see each other's
     * changes to its rows.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static JsonObject signUp(int productId) {
        // Defaults the activity to "pintuan", the name group-buying sign-ups carry in the backend
        // rows.
        return signUp("pintuan", productId);
    }

    private static JsonObject signUp(String activity, int productId) {
        // Locks the store object for the whole scan, so other code that also locks it cannot
        // change the rows while they are being iterated.
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("activity_products")) {
                JsonObject a = e.getAsJsonObject();
                // A row must match both the activity and the product id; the first match is
                // returned, and null means the product is not signed up.
                if (a.get("activity").getAsString().equals(activity) && a.get("productid").getAsInt() == productId) {
                    return a;
                }
            }
            return null;
        }
    }

    private static RecyclerView tab(GroupBookingActivity screen, int position) {
        return tab(screen, GroupBookingFragment.class, position);
    }

    /**
     * Takes any FragmentActivity and a fragment class, so the bargaining screen can reuse it with
     * BargainningFragment.
     */
    private static RecyclerView tab(android.support.v4.app.FragmentActivity screen, Class<?> type, int position) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt("position") == position) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        // Throwing AssertionError fails the test with a readable message instead of returning a
        // null that would break later.
        throw new AssertionError("no tab " + position);
    }

    private static View row(RecyclerView list, String title) {
        // Measuring and laying out at 1080x3000 makes the RecyclerView create child views; a row
        // that falls outside those 3000 px is not a child, so it is reported as absent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // List.contains compares by equals, so the title must equal one whole shown text, not
            // just part of it.
            if (Shown.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void signingAProductUpAndLeavingAgain() throws Exception {
        // User 1002 with shop 501; the open tab should list only this shop's products that are not
        // already in a group.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        GroupBookingActivity screen = Robolectric.buildActivity(GroupBookingActivity.class,
                GroupBookingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Tab 0 is the list of products that can still sign up; tab 1 is the list of signed-up
        // products.
        RecyclerView open = tab(screen, 0);
        RunActivity.idleUntil(15000, () -> row(open, "Keemun Black Tea 200g") != null);
        assertNull("already in a group", row(open, "West Lake Longjing 250g"));
        assertNull("a product of another shop", row(open, "Pu'er Cake 357g"));

        row(open, "Keemun Black Tea 200g").findViewById(R.id.ly_baoming).performClick();
        ShopSignUpsTest.popupShows(R.id.tvWangcheng);
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first submit has no price typed, so it must be refused with the toast, and no row
        // may be written for product 9002.
        popup.findViewById(R.id.tvWangcheng).performClick();
        assertEquals("拼团价不能高于店铺价", ShadowToast.getTextOfLatestToast());
        assertNull(signUp(9002));

        // The SKU list inside the popup is laid out before typing, so that its first row exists as
        // child 0.
        RecyclerView skus = popup.findViewById(R.id.mRecyclerView);
        skus.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        skus.layout(0, 0, 1080, 1000);
        ((EditText) skus.getChildAt(0).findViewById(R.id.ed_1)).setText("88.5");
        ((EditText) skus.getChildAt(0).findViewById(R.id.ed_2)).setText("10");
        // Second submit, with 88.5 in the first field and 10 in the second field of the first SKU
        // row.
        popup.findViewById(R.id.tvWangcheng).performClick();
        RunActivity.idleUntil(15000, () -> signUp(9002) != null);

        JsonObject joined = signUp(9002);
        assertNotNull(joined);
        assertEquals(88.5, joined.getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        // begintime and endtime are compared as epoch seconds, so the current time is divided down
        // from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        assertTrue("the sign-up runs from now", joined.get("begintime").getAsLong() <= now && now < joined.get("endtime").getAsLong());
        RecyclerView signedUp = tab(screen, 1);
        RunActivity.idleUntil(15000, () -> row(signedUp, "Keemun Black Tea 200g") != null);
        List<String> shown = Shown.texts(row(signedUp, "Keemun Black Tea 200g"));
        // The signed-up row must show the price formatted as "¥ 88.5" and also the typed 10.
        assertTrue(shown.toString(), shown.contains("¥ 88.5") && shown.contains("10"));

        row(signedUp, "Keemun Black Tea 200g").findViewById(R.id.tvTuichuhuodong).performClick();
        // Waits for both the row's removal and the toast, so the two assertions that follow cannot
        // run ahead of the request.
        RunActivity.idleUntil(15000, () -> signUp(9002) == null && "已退出活动".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(signUp(9002));
        assertEquals("已退出活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bargainSignUpRefusesAPriceNotUnderTheShopsAndSignsALowerOneUp() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        BargainningActivity screen = Robolectric.buildActivity(BargainningActivity.class,
                BargainningActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        String name = "Lapsang Souchong 200g";
        // The bargaining screen's tabs are BargainningFragment instances; the same position
        // numbering applies.
        RecyclerView open = tab(screen, com.cn.nordenor.fragment.BargainningFragment.class, 0);
        RunActivity.idleUntil(15000, () -> row(open, name) != null);
        // Keemun was signed up to a group in the test above, but it must not appear here as open
        // for a bargain.
        assertNull("already in a bargain", row(open, "Keemun Black Tea 200g"));

        row(open, name).findViewById(R.id.ly_baoming).performClick();
        ShopSignUpsTest.popupShows(R.id.tvWangcheng);
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvWangcheng).performClick();
        // This is the same empty-price refusal, checked here with the bargaining wording and the
        // "kanjia" activity.
        assertEquals("砍价价格不能高于店铺价", ShadowToast.getTextOfLatestToast());
        assertNull(signUp("kanjia", 9104));

        RecyclerView skus = popup.findViewById(R.id.mRecyclerView);
        skus.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        skus.layout(0, 0, 1080, 1000);
        ((EditText) skus.getChildAt(0).findViewById(R.id.ed_1)).setText("66");
        // Only the first field is filled (66) this time, and this is enough for the sign-up to go
        // through.
        popup.findViewById(R.id.tvWangcheng).performClick();
        RunActivity.idleUntil(15000, () -> signUp("kanjia", 9104) != null);
        assertEquals(66.0, signUp("kanjia", 9104).getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        RecyclerView signedUp = tab(screen, com.cn.nordenor.fragment.BargainningFragment.class, 1);
        RunActivity.idleUntil(15000, () -> row(signedUp, name) != null);
        // Here the whole number 66 shows as "¥ 66", with no decimal part.
        assertTrue(Shown.texts(row(signedUp, name)).toString(), Shown.texts(row(signedUp, name)).contains("¥ 66"));

        row(signedUp, name).findViewById(R.id.tvTuichuhuodong).performClick();
        // Leaving removes the "kanjia" row for product 9104.
        RunActivity.idleUntil(15000, () -> signUp("kanjia", 9104) == null);
        assertNull(signUp("kanjia", 9104));
    }
}
