/*
 * Drives the seller's sign-up screens under Robolectric against the store behind BackendStandIn,
 * which is started once for the class. Each test sets user 1002 and shop 501, builds a screen,
 * waits for its list to load and taps a row's button. It then checks both sides of the change: the
 * row leaves one tab or list, and a matching record appears in or disappears from the store. The
 * helpers find a tab's RecyclerView by fragment class and "position" argument, find a row by
 * product name in the adapter's data, and lay the list out so that a view holder exists to click.
 * Every wait goes through RunActivity.idleUntil with a 15000 ms limit, and the tests depend on
 * seeded names and ids such as products 9001 and 9002.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.fragment.CommonRegistrationFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Activity sign-ups as the me tab's 营销管理 entries open them: on 天天特卖 (type 4) a product on
 * sale is signed up (ztenrolmentproduct), leaves the first tab and is listed on the second
 * (getztbmproducts, getztenrolmentproducts); its sign-up is cancelled there (delztproduct).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSignUpsTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test here, so every test shares one backend and its store.
        BackendStandIn.start();
    }

    /**
     * Returns null until a CommonRegistrationFragment with that position has created its view, so
     * callers test for null inside their wait conditions before using the list.
     */
    static RecyclerView tab(CommonRegistrationActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonRegistrationFragment && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    /**
     * Same search as tab, but for PointRegistFragment pages on the points screen.
     */
    private static RecyclerView pointsTab(ActivityPointsRegistrationActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.PointRegistFragment && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    /** Waits until the popup a tap opens (the one holding the view) shows. */
    static void popupShows(int id) throws InterruptedException {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // The id check keeps an older popup that is still showing from satisfying the wait.
        RunActivity.idleUntil(15000, () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()
                && app.getLatestPopupWindow().getContentView().findViewById(id) != null);
    }

    /**
     * Returns the row's index in the adapter's data, not in the laid-out children, or -1 when the
     * name is absent; the waits use both ">= 0" (row arrived) and "< 0" (row left). Every row is
     * cast to PointRegistBean.ListBean, so this suits only adapters holding that bean; applyRow
     * does the same for ApplyActivityBean rows.
     */
    static int rowOf(RecyclerView list, String name) {
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((PointRegistBean.ListBean) rows.get(i)).getProductname())) {
                return i;
            }
        }
        return -1;
    }

    static void tapRegist(RecyclerView list, int row) {
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1080 x 3000 layout then makes the
        // RecyclerView bind view holders for the rows that fit, so
        // findViewHolderForAdapterPosition returns a holder for a row near the top rather than
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_regist).performClick();
    }

    /**
     * Finds the store's type-4 (天天特卖) enrolment for a product, or null, which lets the test assert
     * that the record exists after sign-up and is gone after cancelling.
     */
    private static JsonObject enrolment(int productId) {
        for (JsonElement e : BackendStandIn.rows("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("prid").getAsInt() == productId && t.get("type").getAsInt() == 4) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void productIsSignedUpListedAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        CommonRegistrationActivity activity = Robolectric.buildActivity(CommonRegistrationActivity.class,
                CommonRegistrationActivity.createIntent(RuntimeEnvironment.getApplication(), "天天特卖", 4)).setup().get();
        // Both conditions are needed: the first tab's fragment view must exist and its list must
        // already hold the product.
        RunActivity.idleUntil(15000, () -> tab(activity, 0) != null && rowOf(tab(activity, 0), "Keemun Black Tea 200g") >= 0);
        RecyclerView open = tab(activity, 0);
        // Checks that the type passed in the intent (4) reached the list request as the string
        // "4".
        assertEquals("4", BackendStandIn.lastRequest("getztbmproducts").get("type"));
        tapRegist(open, rowOf(open, "Keemun Black Tea 200g"));
        // The row leaving the open tab is the sign of a completed sign-up; only after that is the
        // store checked.
        RunActivity.idleUntil(15000, () -> rowOf(open, "Keemun Black Tea 200g") < 0);
        assertNotNull("the store keeps the sign-up", enrolment(9002));

        // The signed-up list lives on the fragment with position 1 and fills on its own, so the
        // test waits for the row rather than reading it at once.
        RecyclerView signedUp = tab(activity, 1);
        RunActivity.idleUntil(15000, () -> rowOf(signedUp, "Keemun Black Tea 200g") >= 0);
        tapRegist(signedUp, rowOf(signedUp, "Keemun Black Tea 200g"));
        RunActivity.idleUntil(15000, () -> rowOf(signedUp, "Keemun Black Tea 200g") < 0);
        // The toast confirms the cancel path ran, and the store must no longer hold the type-4
        // enrolment for product 9002.
        assertEquals("已取消报名", ShadowToast.getTextOfLatestToast());
        assertNull(enrolment(9002));
        // A cancelled product is expected to return to the first tab's list, which the test also
        // waits for.
        RunActivity.idleUntil(15000, () -> rowOf(open, "Keemun Black Tea 200g") >= 0);
        assertTrue("back on the first tab", rowOf(open, "Keemun Black Tea 200g") >= 0);
    }

    @Test
    public void flashSalesAreListedWithTheShopsCountAndOpenTheirSignUp() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        // The "zhekou" extra (9.0) is passed as a double.
        ActivityProjectActivity activity = Robolectric.buildActivity(ActivityProjectActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ActivityProjectActivity.class).putExtra("zhekou", 9.0)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Waits only for the adapter to have data; the list is laid out afterwards so its rows
        // have views to read and click.
        RunActivity.idleUntil(15000, () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        assertTrue(Shown.texts(list).toString(), Shown.texts(list).contains("双12限时抢购"));
        // Sleeps past the click guard so the apply tap is not dropped as a double click.
        Shown.afterDoubleClickGuard();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityProjectListActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry the flash sale's activityId (12) and id (91) from the
        // seeded data.
        assertEquals(12, next.getIntExtra("activityId", 0));
        assertEquals(91, next.getIntExtra("id", 0));
    }

    @Test
    public void productIsSignedUpForPointsAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ActivityPointsRegistrationActivity activity = Robolectric.buildActivity(ActivityPointsRegistrationActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ActivityPointsRegistrationActivity.class)).setup().get();
        // Uses pointsTab because this screen's pages are PointRegistFragment instances.
        RunActivity.idleUntil(15000, () -> pointsTab(activity, 0) != null && rowOf(pointsTab(activity, 0), "West Lake Longjing 250g") >= 0);
        RecyclerView open = pointsTab(activity, 0);
        // A non-null last request shows the points list was fetched at least once.
        assertNotNull("the points list loaded", BackendStandIn.lastRequest("getpointsproducts"));
        tapRegist(open, rowOf(open, "West Lake Longjing 250g"));
        RunActivity.idleUntil(15000, () -> rowOf(open, "West Lake Longjing 250g") < 0);
        JsonObject signedUp = null;
        for (JsonElement e : BackendStandIn.rows("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            // Scans every row and keeps the last one whose prid is 9001 and whose type reads
            // "points"; other rows leave the previous match in place.
            signedUp = t.get("prid").getAsInt() == 9001 && "points".equals(t.get("type").getAsString()) ? t : signedUp;
        }
        assertNotNull("the store keeps the points sign-up", signedUp);

        RecyclerView mine = pointsTab(activity, 1);
        RunActivity.idleUntil(15000, () -> rowOf(mine, "West Lake Longjing 250g") >= 0);
        tapRegist(mine, rowOf(mine, "West Lake Longjing 250g"));
        RunActivity.idleUntil(15000, () -> rowOf(mine, "West Lake Longjing 250g") < 0);
        // The record is looked up by its own ID, so the assertion passes only if that specific
        // sign-up was removed.
        assertNull(BackendStandIn.store().find("topic_enrolments", "ID", signedUp.get("ID").getAsString()));
    }

    /**
     * A general form of tab and pointsTab: any fragment class that passes type.isInstance, matched
     * on the "position" argument, with null until its view exists.
     */
    static RecyclerView page(android.support.v4.app.FragmentActivity activity, Class<?> type, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    /** Signs the product up on the first page of a sign-up screen, finds it on the second and withdraws it. */
    private static void signUpAndWithdraw(android.support.v4.app.FragmentActivity activity, Class<?> pages, String kind) throws Exception {
        String name = "Keemun Black Tea 200g";
        // The shared flow for screens whose store rows carry a string type ("hot", "strict"): sign
        // up product 9002 on page 0, confirm the store record, then withdraw it from page 1 and
        // confirm the record is gone.
        RunActivity.idleUntil(15000, () -> page(activity, pages, 0) != null && rowOf(page(activity, pages, 0), name) >= 0);
        RecyclerView open = page(activity, pages, 0);
        tapRegist(open, rowOf(open, name));
        RunActivity.idleUntil(15000, () -> rowOf(open, name) < 0);
        JsonObject signedUp = null;
        for (JsonElement e : BackendStandIn.rows("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            // Keeps the last matching record, so if there are duplicates it is the last one's ID
            // that must disappear.
            signedUp = t.get("prid").getAsInt() == 9002 && kind.equals(t.get("type").getAsString()) ? t : signedUp;
        }
        assertNotNull("the store keeps the " + kind + " sign-up", signedUp);
        RecyclerView mine = page(activity, pages, 1);
        RunActivity.idleUntil(15000, () -> rowOf(mine, name) >= 0);
        tapRegist(mine, rowOf(mine, name));
        RunActivity.idleUntil(15000, () -> rowOf(mine, name) < 0);
        assertNull(BackendStandIn.store().find("topic_enrolments", "ID", signedUp.get("ID").getAsString()));
    }

    @Test
    public void productIsMadeAHotItemAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        signUpAndWithdraw(Robolectric.buildActivity(ActivityHotActivity.class,
                ActivityHotActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get(), com.cn.nordenor.fragment.HotRegistFragment.class, "hot");
    }

    @Test
    public void productIsSignedUpForStrictSelectionAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        signUpAndWithdraw(Robolectric.buildActivity(ActivityStrictActivity.class,
                ActivityStrictActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get(), com.cn.nordenor.fragment.StrictRegistFragment.class, "strict");
    }

    /**
     * Same lookup as rowOf for lists whose adapter data are ApplyActivityBean.ListBean rows.
     */
    static int applyRow(RecyclerView list, String name) {
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((com.cn.nordenor.bean.ApplyActivityBean.ListBean) rows.get(i)).getProductname())) {
                return i;
            }
        }
        return -1;
    }

    /** The me tab's 活动报名 (the platform activity storedefault names): a product is signed up at a
     * price within the activity's discount, leaves 可报名 and is listed under 已报名; it then leaves the activity. */
    @Test
    public void productIsSignedUpForTheMeTabsActivityAndListed() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setUserName("seller01");
        UserPreferences.setShopId(501);
        UserPreferences.setShopNo("S0501");
        UserPreferences.setUserStatus("1");
        // Reaches the apply screen as a seller would: start the app, switch the bottom bar to the
        // me tab, open the seller section, then tap the activity entry.
        com.cn.nordenor.activity.MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.tv_to_seller).isShown());
        main.findViewById(R.id.tv_to_seller).performClick();
        // The entry's visibility is awaited because it is only shown once the seller section has
        // loaded.
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_activity_apply).getVisibility() == android.view.View.VISIBLE);
        main.findViewById(R.id.ly_activity_apply).performClick();
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityApplyActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the app started is replayed through Robolectric to build the screen itself.
        ActivityApplyActivity activity = Robolectric.buildActivity(ActivityApplyActivity.class, intent).setup().get();

        String name = "Keemun Black Tea 200g";
        Class<?> pages = com.cn.nordenor.fragment.ActivityApplyFragment.class;
        RunActivity.idleUntil(15000, () -> page(activity, pages, 0) != null && applyRow(page(activity, pages, 0), name) >= 0);
        RecyclerView open = page(activity, pages, 0);
        // The product list must be requested for shop 501, the id set above.
        assertEquals("501", BackendStandIn.lastRequest("getenrolmentproducts").get("shopid"));
        Shown.afterDoubleClickGuard();
        tapRegist(open, applyRow(open, name));
        // Tapping the row opens a popup; the wait ends only when the popup containing tvWangcheng
        // is showing.
        popupShows(R.id.tvWangcheng);
        android.view.View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvWangcheng).performClick();
        // Confirming before any price is set yields this toast. The cap it names is 80% of the
        // shop price, so 79.2 / 0.8 = 99, and the 75 entered below is within it.
        assertEquals("活动价不得高于79.2元（店铺价的8折）", ShadowToast.getTextOfLatestToast());

        RecyclerView skus = popup.findViewById(R.id.mRecyclerView);
        skus.measure(0, 0);
        skus.layout(0, 0, 1080, 1000);
        // Tapping rel_1 on the first SKU row opens the price dialog that is read next.
        skus.getChildAt(0).findViewById(R.id.rel_1).performClick();
        android.app.Dialog price = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) price.findViewById(R.id.ed)).setText("75");
        price.findViewById(R.id.tv_ok).performClick();
        // After the price is entered, confirming again is expected to save; the row leaving the
        // open list marks success.
        popup.findViewById(R.id.tvWangcheng).performClick();
        RunActivity.idleUntil(15000, () -> applyRow(open, name) < 0);

        JsonObject joined = null;
        for (JsonElement e : BackendStandIn.rows("activity_products")) {
            JsonObject a = e.getAsJsonObject();
            // The has check skips activity_products rows without an activityid; a row is kept when
            // it is for activity 4720 and product 9002.
            joined = a.has("activityid") && a.get("activityid").getAsInt() == 4720 && a.get("productid").getAsInt() == 9002 ? a : joined;
        }
        assertNotNull("the store keeps the sign-up", joined);
        // The saved SKU's price must be exactly the 75 typed into the dialog.
        assertEquals(75.0, joined.getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
        RecyclerView mine = page(activity, pages, 1);
        RunActivity.idleUntil(15000, () -> applyRow(mine, name) >= 0);
        mine.measure(0, 0);
        mine.layout(0, 0, 1080, 3000);
        // Withdrawal here uses tv_exit, not tv_regist, so tapRegist does not apply and the list is
        // laid out by hand first.
        mine.findViewHolderForAdapterPosition(applyRow(mine, name)).itemView.findViewById(R.id.tv_exit).performClick();
        RunActivity.idleUntil(15000, () -> applyRow(mine, name) < 0);
        assertEquals("已退出活动", ShadowToast.getTextOfLatestToast());
        // The stored row is looked up by its own id to prove this sign-up was removed.
        assertNull(BackendStandIn.store().find("activity_products", "id", joined.get("id").getAsString()));
    }
}
