/*
 * Drives the buyer's coupon screens under Robolectric against BackendStandIn, and reads that
 * backend's store back to check what the app's requests changed. Each test sets the signed-in user
 * through UserPreferences, builds an activity, and waits with RunActivity.idleUntil until the
 * loaded data shows. It then taps real views and asserts on rows, recorded requests and store
 * records. The helpers share two rules. Store reads hold the store's monitor. Lists go through
 * laidOut before their children are read, because a list that has not been laid out has no row
 * views.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;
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
 * The buyer's coupons: the my-coupons screen's three tabs (usable, used, expired: getnewusercoupons
 * by type), the all-coupons screen (usable ones from getusercoupons, recommended products under the
 * hot tab), claiming a coupon on a shop's home page (getshopcoupon), and coupons taken off an order
 * on the confirmation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCouponsTest {

    /**
     * Starts the backend once for the whole class, before any test builds an activity; every
     * request sent in these tests goes to it.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Looks up one user_coupons record by id while holding the store's monitor, the lock the
     * backend answers under, so the read never sees an answer half written.
     */
    private static JsonObject claim(String id) {
        synchronized (BackendStandIn.store()) {
            return BackendStandIn.store().find("user_coupons", "id", id);
        }
    }

    /**
     * Counts the user_coupons rows that user userid holds for couponId, so a single claim can be
     * told from a duplicate: after one tap by user 2503 on coupon 701 the expected count is 1, and
     * a repeated insert would give 2.
     */
    private static int claims(int userid, int couponId) {
        synchronized (BackendStandIn.store()) {
            int n = 0;
            for (com.google.gson.JsonElement e : BackendStandIn.rows("user_coupons")) {
                JsonObject c = e.getAsJsonObject();
                // Adds one for each row whose userid and couponid both match; getAsInt is called
                // on both fields of every row, so each row must carry them as numbers.
                n += c.get("userid").getAsInt() == userid && c.get("couponid").getAsInt() == couponId ? 1 : 0;
            }
            return n;
        }
    }

    /** Lays a list out off screen so that its rows exist as views. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Width is exactly 1080, while height may grow only to 1920, so the list creates rows for
        // one screen's height; rows past that stay without views and getChildCount does not count
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laying out at the measured height is what creates the child views that getChildCount and
        // getChildAt read afterwards; measuring alone leaves the list empty.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Turns the pager to a tab and waits until its list shows the text; answers what the list shows. */
    private static List<String> tab(UserCouponActivity2 activity, ViewPager pager, int index, String text) throws Exception {
        // The tab index doubles as the coupon type: the loop below keeps only fragments whose
        // "type" argument equals index, so tabs 0, 1 and 2 are the usable, used and expired lists,
        // and getnewusercoupons carries the same number.
        pager.setCurrentItem(index);
        List<String> shown = new java.util.ArrayList<>();
        // Each poll clears shown and collects it again, so the returned list is what the tab
        // showed on the poll that found the text, not a mix of earlier polls.
        RunActivity.idleUntil(15000, () -> {
            shown.clear();
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments with no view or no arguments are skipped, and fragments with another
                // type belong to the other tabs that the pager keeps alive.
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("type") == index) {
                    shown.addAll(Shown.texts(laidOut(f.getView().findViewById(R.id.rv_list))));
                }
            }
            return shown.contains(text);
        });
        return shown;
    }

    @Test
    public void myCouponsShowsEachStateUnderItsTab() throws Exception {
        UserPreferences.setUserId("2501");
        UserCouponActivity2 activity = Robolectric.buildActivity(UserCouponActivity2.class,
                UserCouponActivity2.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Waiting for one usable coupon's text makes sure the tab has loaded before the other
        // checks read it; 满20元可用 must be absent because it shows under the used tab.
        List<String> usable = tab(activity, pager, 0, "满60元可用");
        assertTrue(usable.toString(), usable.contains("满100元可用"));
        assertTrue(usable.toString(), usable.contains("Tea House"));
        assertTrue(usable.toString(), !usable.contains("满20元可用"));
        // a shop's coupon is used in its shop
        RecyclerView usableList = null;
        // Keeps the last type-0 fragment that has a view; usableList is laid out right after, so
        // such a fragment must exist by now.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            usableList = f.getView() != null && f.getArguments().getInt("type") == 0 ? f.getView().findViewById(R.id.rv_list) : usableList;
        }
        View shopRow = null;
        // Scans the laid-out rows for the one whose texts include the shop name Tea House, because
        // the use button tapped next is that shop's coupon.
        for (int i = 0; i < laidOut(usableList).getChildCount(); i++) {
            shopRow = Shown.texts(usableList.getChildAt(i)).contains("Tea House") ? usableList.getChildAt(i) : shopRow;
        }
        shopRow.findViewById(R.id.btn_used).performClick();
        // A shop coupon's use button starts ShopHomeActivity with the shop's number as shopNo;
        // getNextStartedActivity returns that intent.
        Intent use = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("S0501", use.getStringExtra("shopNo"));
        List<String> used = tab(activity, pager, 1, "满20元可用");
        assertTrue(used.toString(), used.contains("满20元可用") && !used.contains("满60元可用"));
        // An expired coupon's row still shows its own end date, written in the list's yyyy年MM月dd日
        // 前有效 form.
        List<String> expired = tab(activity, pager, 2, "满0元可用");
        assertTrue(expired.toString(), expired.contains("满0元可用") && expired.contains("2026年01月31日 前有效"));
        // The expired tab was opened last, so the most recent getnewusercoupons request is its
        // request, and its type is 2, the same as the tab index.
        assertEquals("2", BackendStandIn.lastRequest("getnewusercoupons").get("type"));
    }

    @Test
    public void allCouponsShowsTheUsableOnesAndRecommendedProducts() throws Exception {
        UserPreferences.setUserId("2501");
        AllCouponsListActivity activity = Robolectric.buildActivity(AllCouponsListActivity.class,
                AllCouponsListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for a usable coupon's text; by then the list has one item for each of the two
        // groups that hold usable coupons.
        List<String> shown = Shown.waitFor(activity, "满100可用");
        RecyclerView coupons = activity.findViewById(R.id.rv_coupons);
        assertEquals("the usable ones of two groups", 2, coupons.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains("满60可用"));
        // Recommended products load apart from the coupons, so the wait needs both the
        // GetAPPYanXuanProducts request and a product's paid-count text.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("GetAPPYanXuanProducts") != null
                && Shown.texts(activity).contains("310 人付款"));
        assertEquals("0", BackendStandIn.lastRequest("GetAPPYanXuanProducts").get("pid"));
        assertTrue(Shown.texts(activity).toString(), Shown.texts(activity).contains("310 人付款"));
    }

    @Test
    public void claimingACouponOnTheShopsPageKeepsItForTheUser() throws Exception {
        UserPreferences.setUserId("2503");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("shopNo", "S0501").putExtra("isliving", false);
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        RecyclerView goods = activity.findViewById(R.id.mRecyclerView);
        // The shop's coupons sit in the goods list's header, not in the activity's own layout, so
        // they are found through the adapter's header view.
        View head = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) goods.getAdapter()).getHeaderLayout();
        RecyclerView coupons = head.findViewById(R.id.rv_coupon);
        RunActivity.idleUntil(15000, () -> laidOut(coupons).getChildCount() > 0);
        View row = coupons.getChildAt(0);
        assertEquals("满100可用", ((TextView) row.findViewById(R.id.tv_cost)).getText().toString());
        // Before the claim the row's iv_tag is GONE; after the claim the same view turns VISIBLE,
        // so the tag marks a coupon the user holds.
        assertEquals(View.GONE, row.findViewById(R.id.iv_tag).getVisibility());
        // Reads coupon 701's remaining count before the tap so that the claim can be checked to
        // take off exactly one.
        int left = BackendStandIn.store().find("coupons", "id", "701").get("count").getAsInt();

        row.findViewById(R.id.tv_get).performClick();
        RunActivity.idleUntil(15000, () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("701", BackendStandIn.lastRequest("getshopcoupon").get("CouponId"));
        assertEquals(left - 1, BackendStandIn.store().find("coupons", "id", "701").get("count").getAsInt());
        RunActivity.idleUntil(15000, () -> laidOut(coupons).getChildAt(0).findViewById(R.id.iv_tag).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, coupons.getChildAt(0).findViewById(R.id.iv_tag).getVisibility());
        // claims counts rows in user_coupons, so this fails both when the claim is lost and when
        // it is stored twice.
        assertEquals("kept once for the user", 1, claims(2503, 701));
    }

    @Test
    public void claimingACouponOnAProductPageKeepsItForTheUser() throws Exception {
        UserPreferences.setUserId("2506");
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductdetailsActivity.class).putExtra("id", 9002)).setup().get();
        // Waits until ly_coupon is visible before tapping it; the tap opens a popup, read as the
        // latest popup the application shadow records, whose list holds the shop's coupons.
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_coupon).getVisibility() == View.VISIBLE);
        product.findViewById(R.id.ly_coupon).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> laidOut(choices).getChildCount() > 0);
        // the shop's coupons, newest first: others a seller added before this test may come first
        View tenOff = null;
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            // Matches rows by name instead of position, so coupons added to the same shop by other
            // tests do not change which row is tapped.
            tenOff = "满100减10".equals(((TextView) row.findViewById(R.id.tvName)).getText().toString()) ? row : tenOff;
        }
        assertNotNull("满100减10 is offered", tenOff);
        tenOff.findViewById(R.id.lin_linqu).performClick();
        // The wait needs both the success toast and a recorded getcouponsfromshop request; the
        // shopid of that request is checked below as 501.
        RunActivity.idleUntil(15000, () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()) && BackendStandIn.lastRequest("getcouponsfromshop") != null);

        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("701", BackendStandIn.lastRequest("getshopcoupon").get("CouponId"));
        assertEquals("501", BackendStandIn.lastRequest("getcouponsfromshop").get("shopid"));
        assertEquals("kept once for the user", 1, claims(2506, 701));
    }

    @Test
    public void theChosenCouponsComeOffTheSubmittedOrder() throws Exception {
        UserPreferences.setUserId("2502");
        Intent confirm = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra("data", "[\"2521\"]");
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, confirm).setup().get();
        TextView total = submit.findViewById(R.id.tv_zongjia);
        RunActivity.idleUntil(15000, () -> "¥155".contentEquals(total.getText()));
        // 168 less the shop's 10-off-100 coupon, less the first platform coupon (3 off 20)
        assertEquals("¥155", total.getText().toString());

        RecyclerView shops = submit.findViewById(R.id.mRecyclerView);
        // The platform coupon line is in the shop list's footer; tapping lin_pt_coupon opens a
        // popup listing the usable platform coupons, two for this user.
        View footer = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) shops.getAdapter()).getFooterLayout();
        assertEquals("满20减3", ((TextView) footer.findViewById(R.id.tvptCoupon)).getText().toString());
        footer.findViewById(R.id.lin_pt_coupon).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> laidOut(choices).getChildCount() == 2);
        // Choosing the second platform coupon drops the total from 155 to 150, so it takes 8 off
        // where the first one took 3: 168 - 10 - 8 = 150.
        choices.getChildAt(1).findViewById(R.id.lin_linqu).performClick();
        assertEquals("¥150", total.getText().toString());

        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();
        // pay is a one-element array because the lambda cannot assign a local variable; it keeps
        // the intent the wait found, since getNextStartedActivity removes each intent it returns.
        Intent[] pay = new Intent[1];
        RunActivity.idleUntil(15000, () -> (pay[0] = shadowOf(submit).getNextStartedActivity()) != null);
        assertNotNull("the pay screen opened", pay[0]);
        // OrderAmount is passed as the text of a double, hence "150.0", and the stored order's
        // amount matches it.
        assertEquals("150.0", pay[0].getStringExtra("OrderAmount"));
        assertEquals(150.0, BackendStandIn.store().find("orders", "ordersn", pay[0].getStringExtra("OrderSn")).get("amount").getAsDouble(), 0.001);
        // Submitting marks claims 2545 and 2547 as used, while claim 2546 keeps used at 0.
        assertEquals(1, claim("2545").get("used").getAsInt());
        assertEquals(1, claim("2547").get("used").getAsInt());
        assertEquals("the other platform coupon stays usable", 0, claim("2546").get("used").getAsInt());
    }

    @Test
    public void thePlatformCouponShowsOnTheOrdersDetailForBuyerAndSeller() throws Exception {
        UserPreferences.setUserId("9401");
        Intent confirm = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra("data", "[\"9403\"]");
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, confirm).setup().get();
        View footer = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) submit.findViewById(R.id.mRecyclerView)).getAdapter()).getFooterLayout();
        // Waits until the footer has picked 满60减8 as the platform coupon, so the order is
        // submitted with it.
        RunActivity.idleUntil(15000, () -> "满60减8".contentEquals(((TextView) footer.findViewById(R.id.tvptCoupon)).getText()));
        assertEquals("满60减8", ((TextView) footer.findViewById(R.id.tvptCoupon)).getText().toString());
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();
        Intent[] pay = new Intent[1];
        RunActivity.idleUntil(15000, () -> (pay[0] = shadowOf(submit).getNextStartedActivity()) != null);
        JsonObject order = BackendStandIn.store().find("orders", "ordersn", pay[0].getStringExtra("OrderSn"));
        // The stored amount is 91: the goods at 99 less the coupon's 8, the same two numbers that
        // platformLineShows checks on both detail screens.
        assertEquals(91.0, order.get("amount").getAsDouble(), 0.001);

        // the buyer's detail, as the order list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", order.get("id").getAsInt());
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        // The buyer's detail has the platform line in its adapter's header and the seller's detail
        // has it in its footer, so one helper checks whichever part it is given.
        platformLineShows(top);

        // the seller's detail, as his order list opens it
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        intent = new Intent(RuntimeEnvironment.getApplication(), GetShopOrderDetailActivity.class).putExtra("orderid", order.get("id").getAsInt());
        GetShopOrderDetailActivity shop = Robolectric.buildActivity(GetShopOrderDetailActivity.class, intent).setup().get();
        View bottom = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) shop.findViewById(R.id.mRecyclerView)).getAdapter()).getFooterLayout();
        platformLineShows(bottom);
    }

    /** The order detail's part holding the platform line: "8 off 60" taken off, the goods at 99. */
    private static void platformLineShows(View part) throws InterruptedException {
        // The detail screens name the coupon "8 off 60", while the confirmation screen showed
        // 满60减8; the discount must read "- " plus the formatted 8, and the goods "+ " plus the
        // formatted 99.
        RunActivity.idleUntil(15000, () -> "8 off 60".contentEquals(((TextView) part.findViewById(R.id.tvptCoupon)).getText()));
        assertEquals("8 off 60", ((TextView) part.findViewById(R.id.tvptCoupon)).getText().toString());
        // lin_coupon must also be visible, because the text alone could be set on a hidden line.
        assertEquals(View.VISIBLE, part.findViewById(R.id.lin_coupon).getVisibility());
        assertEquals("- " + AppUtils.formatPrice(8), ((TextView) part.findViewById(R.id.tvdikou)).getText().toString());
        assertEquals("+ " + AppUtils.formatPrice(99), ((TextView) part.findViewById(R.id.shopPrice)).getText().toString());
    }

    /** From the me tab's 优惠券: a claim ends when its coupon does (701 at its end date), and one whose coupon has ended is expired. */
    @Test
    public void aClaimEndsWithItsCouponsOwnDates() throws Exception {
        UserPreferences.setUserId("6851");
        UserPreferences.setShopId(0);
        MainActivity[] main = new MainActivity[1];
        // meTabOfTheUser returns the me tab's view and fills main[0] with the MainActivity it
        // opened, and the coupons intent is taken from that activity.
        View me = com.cn.nordenor.fragment.MeFragmentTest.meTabOfTheUser(main);
        RecyclerView entries = me.findViewById(R.id.userRecyclerView);
        Shown.allRows(entries);
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(entries, "优惠券"));
        // The coupons screen is built from the intent that the 优惠券 tap started, the way the app
        // opens it.
        UserCouponActivity2 activity = Robolectric.buildActivity(UserCouponActivity2.class, OrderSearchTest.next(main[0])).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // as the list writes a date: yyyy年MM月dd日 前有效
        String end701 = "2027年12月31日 前有效";
        // The claim of coupon 701 shows its coupon's end date under the usable tab; 满300元可用 must
        // be absent there and must show under the expired tab with its earlier end date.
        List<String> usable = tab(activity, pager, 0, end701);
        assertTrue(usable.toString(), usable.contains(end701) && usable.contains("满100元可用") && !usable.contains("满300元可用"));
        List<String> expired = tab(activity, pager, 2, "满300元可用");
        assertTrue(expired.toString(), expired.contains("满300元可用") && expired.contains("2026年12月01日 前有效"));
    }
}
