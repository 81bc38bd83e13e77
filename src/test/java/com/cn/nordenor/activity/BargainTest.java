/*
 * Drives the bargain screens under Robolectric against the backend that BackendStandIn starts once
 * for the class, and checks results both in the views and in the backend's store rows. The open
 * helpers store the acting user in UserPreferences before building each BargainShareActivity, so
 * each open acts as that user. They then wait for the header's status. shown lays out the list so
 * its header row exists, then reads one text from it. One test cuts a bargain by opening it as
 * several users in turn. Two tests reach a bargain from the app's main screen, following each
 * started intent into a newly built activity.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bargaining: a buyer starts a bargain from the product page's 砍价 (BargainShareActivity), each
 * friend who opens the shared bargain cuts an equal share until the floor price is reached, and
 * the buyer's bargain list (BargainOrderListActivity) shows it waiting for payment at that price.
 */
@RunWith(RobolectricTestRunner.class)
public class BargainTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once, before any test in the class; every test here reads rows from
        // BackendStandIn.store(), so the backend has to be up first.
        BackendStandIn.start();
    }

    private static BargainShareActivity open(String userid, String ordersn) throws Exception {
        // Opens the bargain of product 9002, sku 90021, the product the first test cuts from 99
        // down to 69.
        return open(userid, 9002, "90021", ordersn);
    }

    /** The bargain of the product's sku as the user opens it (a friend, with the shared bargain's ordersn). */
    private static BargainShareActivity open(String userid, int productId, String skuId, String ordersn) throws Exception {
        // Set before the activity is built, since the screen loads the bargain as the user stored
        // here; a friend's open therefore also leaves that friend as the current user for any
        // screen loaded afterwards.
        UserPreferences.setUserId(userid);
        // setup() takes the activity through create, start and resume; the quantity passed to
        // createIntent is 1.
        BargainShareActivity screen = Robolectric.buildActivity(BargainShareActivity.class,
                BargainShareActivity.createIntent(RuntimeEnvironment.getApplication(), productId, skuId, 1, ordersn)).setup().get();
        // The header's status text stays empty until the bargain has loaded, so a non-empty status
        // is the sign that the screen is bound.
        RunActivity.idleUntil(15000, () -> shown(screen, R.id.tv_status).length() > 0);
        return screen;
    }

    /** A text of the bargain's header over the list. */
    private static String shown(BargainShareActivity screen, int id) {
        // The header is the list's first child, and a RecyclerView creates its children only
        // during layout, so the list is measured exactly at 1080 by 4000 and laid out before it is
        // read.
        RecyclerView list = screen.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Throws if the list has no child yet or the header lacks the id, which is why callers
        // wait for the status first.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void friendsCutThePriceDownToTheFloor() throws Exception {
        // The buyer's own open of product 9002 starts the bargain at 99.
        BargainShareActivity mine = open("1004", "");
        assertEquals("砍价进行中", shown(mine, R.id.tv_status));
        assertEquals("99.0", shown(mine, R.id.tv_price_bargain));
        // The new bargain row is found by the buyer's id; its ordersn is what each friend passes
        // to join the same bargain.
        JsonObject bargain = BackendStandIn.store().find("bargains", "userid", "1004");
        assertNotNull(bargain);
        String sn = bargain.get("ordersn").getAsString();

        // First friend: 99 down to 84 is a cut of 15.
        assertEquals("84.0", shown(open("1005", sn), R.id.tv_price_bargain));
        // Second friend cuts another 15, from 84 to 69, which reaches the floor, so this screen's
        // status turns to 砍价已成功.
        BargainShareActivity last = open("1006", sn);
        assertEquals("69.0", shown(last, R.id.tv_price_bargain));
        assertEquals("砍价已成功", shown(last, R.id.tv_status));
        // The same row object read before the friends' opens now carries the price the screen
        // shows.
        assertEquals(69.0, bargain.get("price").getAsDouble(), 0.001);

        // Back as the buyer, whose bargain list has to show the finished bargain.
        UserPreferences.setUserId("1004");
        BargainOrderListActivity list = Robolectric.buildActivity(BargainOrderListActivity.class,
                BargainOrderListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Each poll measures and lays out the list again, so rows bound since the last poll become
        // children; the wait ends once one row exists.
        RunActivity.idleUntil(15000, () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 3000);
            return rows.getChildCount() > 0;
        });
        List<String> row = Shown.texts(rows.getChildAt(0));
        // The row's texts are put in the failure message so a failure shows what the row held; the
        // list shows the price as 69, unlike the header's 69.0.
        assertTrue(row.toString(), row.contains("Keemun Black Tea 200g") && row.contains("待支付") && row.contains("69"));
    }

    @Test
    public void aBuyerStartsABargainFromTheProductPageOfAHotSeller() throws Exception {
        // User 8402 with shop id 0 starts the app from its main screen.
        UserPreferences.setUserId("8402");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        Shown.waitFor(main, "特卖");
        // the mall tab's banner with the route pintuan opens the hot sellers' list
        View v = main.findViewById(R.id.top_banner);
        while (!(v instanceof android.support.v4.view.ViewPager)) v = ((android.view.ViewGroup) v).getChildAt(0);
        // The banner's pager is reached by taking child 0 of each group in turn; its pages are
        // then clicked one by one until a click starts GroupBookingListActivity, which ends the
        // loop.
        android.content.Intent next = null;
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount() && next == null; i++) {
            ((android.view.ViewGroup) v).getChildAt(i).performClick();
            // getNextStartedActivity takes the intent off the queue, so each click's intent is
            // looked at once and an intent for any other screen is dropped.
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            next = opened.getComponent().getClassName().equals(GroupBookingListActivity.class.getName()) ? opened : null;
        }
        // Robolectric does not start activities by itself, so the captured intent is used to build
        // the hot sellers' list.
        GroupBookingListActivity list = Robolectric.buildActivity(GroupBookingListActivity.class, next).setup().get();
        // Waits until the featured part of the list, as GroupBuyTest.featured finds it, exists and
        // shows the teapot.
        RunActivity.idleUntil(15000, () -> GroupBuyTest.featured(list) != null && Shown.texts(GroupBuyTest.featured(list)).contains("Yixing Clay Teapot"));
        // Called before a click that closely follows an earlier one, as the other tests do before
        // their taps.
        Shown.afterDoubleClickGuard();
        assertTrue(Shown.tap(GroupBuyTest.featured(list), "Yixing Clay Teapot"));
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        TextView start = product.findViewById(R.id.tv_buy_pintuan);
        // ly_kanjia turns visible once the product has loaded as a bargain product; the start
        // button then shows 90.0 and the group-buy block stays hidden.
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_kanjia).getVisibility() == View.VISIBLE);
        assertEquals("发起砍价\n¥ 90.0", start.getText().toString());
        assertEquals(View.GONE, product.findViewById(R.id.ly_pintuan).getVisibility());

        Shown.afterDoubleClickGuard();
        start.performClick();
        // The click opens the sku chooser as a PopupWindow, so its content is taken from the
        // latest popup; the main looper is idled so its options are bound before 200ml is tapped.
        View sku = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Shown.tap(sku, "200ml"));
        // Confirming the sku starts BargainShareActivity for that sku.
        sku.findViewById(R.id.tv_pop_sure).performClick();
        BargainShareActivity screen = Robolectric.buildActivity(BargainShareActivity.class,
                org.robolectric.Shadows.shadowOf(product).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> shown(screen, R.id.tv_status).length() > 0);
        assertEquals("砍价进行中", shown(screen, R.id.tv_status));
        // The bargain starts at 120.0, while the stored floor is the 90 the product page showed,
        // so the product page advertises the floor and not the starting price.
        assertEquals("120.0", shown(screen, R.id.tv_price_bargain));
        assertEquals(90.0, BackendStandIn.store().find("bargains", "userid", "8402").get("floor").getAsDouble(), 0.001);
    }

    @Test
    public void aBargainCutToItsFloorIsOrderedAtTheBargainedPrice() throws Exception {
        UserPreferences.setUserId("4325");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        // 商城 > 分类 > Huangshan Maofeng > Studio Maofeng 100g > 发起砍价
        RunActivity.idleUntil(15000, () -> Shown.allRows(main.findViewById(R.id.ly_trans)).contains("分类"));
        assertTrue(Shown.tap(main.findViewById(R.id.ly_trans), "分类"));
        MainClassifyActivity classify = Robolectric.buildActivity(MainClassifyActivity.class, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        Shown.waitFor(classify, "Huangshan Maofeng");
        assertTrue(Shown.tap(classify.getWindow().getDecorView(), "Huangshan Maofeng"));
        ClassifyListActivity list = Robolectric.buildActivity(ClassifyListActivity.class, org.robolectric.Shadows.shadowOf(classify).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> Shown.allRows(list.getWindow().getDecorView()).contains("Studio Maofeng 100g"));
        Shown.afterDoubleClickGuard();
        // the product's card (its 'll')
        assertTrue(Shown.listRowShowing(list.getWindow().getDecorView(), "Studio Maofeng 100g").findViewById(R.id.ll).performClick());
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> product.findViewById(R.id.ly_kanjia).getVisibility() == View.VISIBLE);
        Shown.afterDoubleClickGuard();
        product.findViewById(R.id.tv_buy_pintuan).performClick();
        View sku = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Shown.tap(sku, "100g"));
        sku.findViewById(R.id.tv_pop_sure).performClick();
        // The controller is kept rather than only the activity, so the buyer's screen can later be
        // paused and resumed.
        org.robolectric.android.controller.ActivityController<BargainShareActivity> mine = Robolectric.buildActivity(BargainShareActivity.class,
                org.robolectric.Shadows.shadowOf(product).getNextStartedActivity()).setup();
        RunActivity.idleUntil(15000, () -> shown(mine.get(), R.id.tv_status).length() > 0);
        // Looked up only after the screen shows a status, by which time the started bargain is in
        // the store.
        JsonObject bargain = BackendStandIn.store().find("bargains", "userid", "4325");
        String sn = bargain.get("ordersn").getAsString();

        // two friends open the shared bargain; back on his screen, the buyer orders it
        open("4327", 4312, "43121", sn);
        // The two friends' cuts bring this bargain to its floor; each open also leaves that friend
        // as the stored user.
        open("4328", 4312, "43121", sn);
        // Restores the buyer before the buyer's screen refreshes; otherwise it would load as the
        // last friend.
        UserPreferences.setUserId("4325");
        // Cycling through pause and resume makes the buyer's screen show the bargain again, and
        // the following wait polls until its status reads 砍价已成功.
        mine.pause().resume();
        RunActivity.idleUntil(15000, () -> "砍价已成功".equals(shown(mine.get(), R.id.tv_status)));
        Shown.afterDoubleClickGuard();
        // Once the bargain has succeeded, btn_share starts SubmitGroupBookOrderActivity.
        mine.get().findViewById(R.id.btn_share).performClick();
        SubmitGroupBookOrderActivity order = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                org.robolectric.Shadows.shadowOf(mine.get()).getNextStartedActivity()).setup().get();
        // Both the product row and the address block have to be shown before submitting, so the
        // wait checks both.
        RunActivity.idleUntil(15000, () -> Shown.allRows(order.findViewById(R.id.rv_list)).contains("Studio Maofeng 100g")
                && order.findViewById(R.id.ly_address).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.tv_submit).performClick();
        // The bargain row gains a nonzero orderid when its order is placed; the wait reads the
        // same row object found before the friends' cuts.
        RunActivity.idleUntil(15000, () -> bargain.get("orderid").getAsInt() != 0);
        JsonObject placed = BackendStandIn.store().find("orders", "id", bargain.get("orderid").getAsString());
        assertNotNull("the bargain keeps its order", placed);
        // The order is placed at the bargained 58 with status 0, and it refers back to the bargain
        // through bargainid.
        assertEquals(58.0, placed.get("amount").getAsDouble(), 0.001);
        assertEquals(0, placed.get("status").getAsInt());
        assertEquals(bargain.get("id").getAsInt(), placed.get("bargainid").getAsInt());
    }
}
