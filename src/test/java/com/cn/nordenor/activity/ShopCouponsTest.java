/*
 * Drives the seller's coupon screens under Robolectric against the tables BackendStandIn serves.
 * Each test sets the signed-in user and shop through UserPreferences, taps real views, and lets
 * RunActivity.idleUntil run until a network result shows. It then checks both the toast or row on
 * screen and the row the backend stored. The helpers cooperate: pickDate answers a date dialog,
 * find walks a view tree for a widget type, coupon reads the coupons table by title, and
 * couponList opens CouponManageActivity, waits for a named row and lays the list out so rowOf's
 * position has a bound view holder.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.CouponModel;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The shop's coupons as the me tab's 优惠券管理 opens them (getshopcoupons): a coupon is added
 * (addcoupon; an empty amount shows the screen's message), topped up while it runs
 * (updateshopcoupon) and an expired one is deleted (deletecoupon).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponsTest {

    /**
     * Runs once for the class, not before each test, so the tests here share one backend and
     * whatever rows earlier tests wrote into it.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Clicking the start or end field is expected to open a date dialog. The newest dialog is
     * taken from ShadowDialog, its DatePicker is set to today plus daysAhead, and its 确定 button is
     * pressed so the screen takes the date. For example, daysAhead 30 on the 5th of a 31-day month
     * gives the 4th of the next month, because Calendar.add rolls the month over.
     */
    private static void pickDate(AddCouponActivity screen, int field, int daysAhead) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar.MONTH is zero-based and DatePicker.updateDate takes the same zero-based month,
        // so the value passes through unchanged.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The confirm button is located by its shown text rather than by an id.
        ShopSettingsTest.withText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Depth-first pre-order search: it returns v itself when v is of the wanted type, otherwise
     * the first match among its children in child order, or null when there is none. For a view
     * that is not a ViewGroup, the loop condition fails at once and the method falls through to
     * null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Linear scan of the backend's coupons table that returns the first row whose title equals the
     * argument, or null when none matches; the delete test relies on that null.
     */
    private static JsonObject coupon(String title) {
        for (JsonElement e : BackendStandIn.rows("coupons")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Builds a fresh list screen and waits until its adapter data holds the titled coupon. It then
     * measures the RecyclerView and lays it out at 1080 by 4000 pixels, so rows within that height
     * get bound view holders for findViewHolderForAdapterPosition.
     */
    private static CouponManageActivity couponList(String title) throws InterruptedException {
        CouponManageActivity list = Robolectric.buildActivity(CouponManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponManageActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> rowOf(rows, title) >= 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Matches on the coupon's info name in the adapter data, not on shown text, so it works before
     * layout; it returns -1 when the title is absent. Every item is cast to CouponModel.DataBean.
     */
    private static int rowOf(RecyclerView rows, String title) {
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (title.equals(((CouponModel.DataBean) data.get(i)).getInfo().getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void couponIsAddedListedAndToppedUp() throws Exception {
        // Seller 1002 with shop 501; the shopid stored with the new coupon must come out as 501.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCouponActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.ed_name)).setText("Winter 50 off 1000");
        // With only the name filled in, pressing tv_next must show the amount prompt below.
        add.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入劵的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_jinge)).setText("50");
        ((EditText) add.findViewById(R.id.ed_tiaojian)).setText("1000");
        ((EditText) add.findViewById(R.id.ed_zhangshu)).setText("100");
        // The start is one day ahead and the end thirty days ahead, so the coupon lies in the
        // future and its end follows its start.
        pickDate(add, R.id.linStart, 1);
        pickDate(add, R.id.linEnd, 30);
        add.findViewById(R.id.tv_next).performClick();
        // The add screen finishes after a successful save, so the toast is read only once it is
        // finishing.
        RunActivity.idleUntil(15000, add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject made = coupon("Winter 50 off 1000");
        assertNotNull("the store keeps the coupon", made);
        assertEquals(501, made.get("shopid").getAsInt());
        // A delta of 0 demands exactly 50.0 in the stored money field.
        assertEquals(50.0, made.get("money").getAsDouble(), 0);
        assertEquals(100, made.get("count").getAsInt());

        CouponManageActivity list = couponList("Winter 50 off 1000");
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // rowOf gives the adapter position, and couponList's layout is what makes a view holder
        // exist at it.
        View row = rows.findViewHolderForAdapterPosition(rowOf(rows, "Winter 50 off 1000")).itemView;
        // The condition text carries the 1000 typed into ed_tiaojian.
        assertEquals("满1000可用", ((TextView) row.findViewById(R.id.tvNum)).getText().toString());
        row.findViewById(R.id.relZhuiJia).performClick();
        // relZhuiJia opens the top-up dialog; its ed field takes the number of extra coupons.
        Dialog topUp = ShadowDialog.getLatestDialog();
        ((EditText) topUp.findViewById(R.id.ed)).setText("20");
        topUp.findViewById(R.id.tv_ok).performClick();
        RunActivity.idleUntil(15000, () -> "追加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 100 coupons created plus the 20 topped up make the stored count 120.
        assertEquals(120, coupon("Winter 50 off 1000").get("count").getAsInt());
    }

    @Test
    public void productPageShowsTheDatesTheShopSet() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCouponActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.ed_name)).setText("Spring 56 off 1234");
        ((EditText) add.findViewById(R.id.ed_jinge)).setText("56");
        ((EditText) add.findViewById(R.id.ed_tiaojian)).setText("1234");
        ((EditText) add.findViewById(R.id.ed_zhangshu)).setText("10");
        // Start two days ahead and end twenty days ahead; the text these dates produce is what the
        // product page must repeat.
        pickDate(add, R.id.linStart, 2);
        pickDate(add, R.id.linEnd, 20);
        add.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, add::isFinishing);
        // The shown start and end texts are read from the finished add screen and joined with 至,
        // the form the product's coupon popup must contain.
        String dates = ((TextView) add.findViewById(R.id.startTime)).getText() + " 至 " + ((TextView) add.findViewById(R.id.endTime)).getText();

        // Switch to buyer 1001 with shop 0 before opening product 9001.
        UserPreferences.setUserId("1001");
        UserPreferences.setShopId(0);
        ProductdetailsActivity product = ProductDetailTest.open(9001);
        // The coupon text carries the 1234 condition and 56 amount typed above.
        Shown.waitFor(product, "满1234减56");
        product.findViewById(R.id.ly_coupon).performClick();
        // Several windows may hold a list with this id. Only the one whose adapter is
        // ProductCouponAdapter is the coupons popup, and the test returns after checking it;
        // reaching the throw means no such list was found.
        for (View list : Shown.inWindows(R.id.mRecyclerView)) {
            if (((RecyclerView) list).getAdapter() instanceof com.cn.nordenor.adapter.ProductCouponAdapter) {
                assertTrue(dates, Shown.allRows(list).contains(dates));
                return;
            }
        }
        throw new AssertionError("the coupons' popup shows");
    }

    @Test
    public void expiredCouponIsDeleted() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        // The Autumn coupon must already be in the backend's data, since this test never adds it.
        CouponManageActivity list = couponList("Autumn 30 off 1000");
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        View row = rows.findViewHolderForAdapterPosition(rowOf(rows, "Autumn 30 off 1000")).itemView;
        // img_yishixiao must be visible on this row, marking it as the expired one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_yishixiao).getVisibility());
        row.findViewById(R.id.relDelete).performClick();
        // The confirmation dialog's tv_ok sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The wait ends when the row has left the adapter data, not on the toast.
        RunActivity.idleUntil(15000, () -> rowOf(rows, "Autumn 30 off 1000") < 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(coupon("Autumn 30 off 1000"));
        // Only the named coupon is removed; the running 10 off 100 coupon must still be stored.
        assertTrue("the running coupon stays", coupon("10 off 100") != null);
    }

    /** The me tab's 财务管理, 优惠券管理: a coupon claimed twice and used once at checkout (4515) shows both counts. */
    @Test
    public void theListCountsTheClaimsUsedAtCheckout() throws Exception {
        // MeShopTest.sellerSide is called with 4500, 4500 and S4500 and returns the main screen on
        // the seller's side.
        MainActivity main = com.cn.nordenor.fragment.MeShopTest.sellerSide("4500", 4500, "S4500");
        View shopTools = main.findViewById(R.id.shopRecyclerView);
        // Waits until the shop tools list is shown and one of its rows reads 财务管理.
        RunActivity.idleUntil(15000, () -> shopTools.isShown() && Shown.allRows(shopTools).contains("财务管理"));
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(shopTools, "财务管理"));
        // 财务管理 opens a popup window. Its content holds 优惠券管理, and the main looper is idled so the
        // popup's items are in place before the tap.
        View tools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Shown.tap(tools, "优惠券管理"));
        // The list is built from the intent the main screen started, so it opens with whatever
        // extras the menu passed.
        CouponManageActivity list = Robolectric.buildActivity(CouponManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> rowOf(rows, "Pine 20 off 200") >= 0);
        // Same layout as couponList, so the Pine row gets a bound view holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        View row = rows.findViewHolderForAdapterPosition(rowOf(rows, "Pine 20 off 200")).itemView;
        // tvLingqu shows the two claims and tvUsecount the one use at checkout.
        assertEquals("2", ((TextView) row.findViewById(R.id.tvLingqu)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvUsecount)).getText().toString());
    }
}
