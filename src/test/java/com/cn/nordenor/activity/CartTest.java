/*
 * Covers the cart, the order pages after it and the product page's cart icon under Robolectric,
 * checking each screen's texts and the rows the backend store holds. Most tests open
 * DetailShoppingCartActivity directly as a fixed user. Others start the app, open a product from
 * the home feed and follow each started intent into the next built activity. row finds a cart
 * row's view by its title so its check box and plus button can be clicked. teaHouseCoupon works
 * out from the store which shop 501 coupon the cart should take off, so the expected totals follow
 * the coupon data. checkout and submitted carry one checked row through the order page to the
 * stored order.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.google.gson.JsonObject;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart screen (DetailShoppingCartActivity, as the detail page's cart icon opens it, holding
 * ShopFragment): the user's rows grouped by shop with the recommended products under them, the total
 * of the checked rows less the best shop coupon, settling (which claims that coupon first), a row's quantity changed with its plus button and a checked row deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void startBackend() {
        // Every test reads the store, so the backend has to run before any of them.
        BackendStandIn.start();
    }

    private static DetailShoppingCartActivity openCart(String userid, String firstRow) throws Exception {
        // The cart loads as the user stored here, so the user is set before the activity is built.
        UserPreferences.setUserId(userid);
        DetailShoppingCartActivity activity = Robolectric.buildActivity(DetailShoppingCartActivity.class).setup().get();
        // Returns only once the given text shows, that is, after the cart's rows have loaded.
        Shown.waitFor(activity, firstRow);
        return activity;
    }

    /** The innermost view holding the row's title, its plus button and its check box. */
    private static View row(View view, String name) {
        // A leaf view cannot hold a row's parts.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        // Children are searched first: findViewById also searches descendants, so every enclosing
        // container would match as well, and checking children first returns the innermost match.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        TextView title = view.findViewById(R.id.tvTitle);
        // A view counts as a row only if it holds both the plus button and the check box, so views
        // that hold just the title are skipped.
        boolean whole = view.findViewById(R.id.img_jia) != null && view.findViewById(R.id.itemCheckBox) != null;
        // Null when no view's title equals name exactly.
        return title != null && whole && name.equals(title.getText().toString()) ? view : null;
    }

    private static JsonObject cartRow(String id) {
        // Null once the row has been deleted.
        return BackendStandIn.store().find("carts", "id", id);
    }

    /** The coupon the cart takes off Tea House's 198: the largest of its coupons that 198 reaches (701, 10 off 100, unless a seller's test added one). */
    private static JsonObject teaHouseCoupon() {
        // Stays null if no coupon of shop 501 has a minimum of at most 198.
        JsonObject best = null;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean reached = c.get("shopid").getAsInt() == 501 && c.get("minmoney").getAsDouble() <= 198;
            // Example: with 10 off 100 and 20 off 300, only the first has minmoney at most 198, so
            // 10 comes off; because of >=, a later coupon with equal money replaces an earlier
            // one.
            best = reached && (best == null || c.get("money").getAsDouble() >= best.get("money").getAsDouble()) ? c : best;
        }
        return best;
    }

    @Test
    public void showsTheRowsAndTheTotalLessTheShopCoupon() throws Exception {
        // User 1004's cart shows three rows.
        DetailShoppingCartActivity activity = openCart("1004", "Keemun Black Tea 200g");
        List<String> shown = Shown.texts(activity);
        assertTrue(shown.toString(), shown.contains("Pu'er Cake 357g"));
        assertTrue(shown.toString(), shown.contains("购物车(3)"));

        // Checking all rows makes the bottom bar total them and apply the coupon.
        activity.findViewById(R.id.allCheckBox).performClick();
        // 2 x 99 at Tea House reaches its coupon; 228 at Green Leaf has none
        double off = teaHouseCoupon().get("money").getAsDouble();
        // 426 is Tea House's 198 plus Green Leaf's 228; with coupon 701's 10 off, the total is "¥
        // " followed by formatPrice(416).
        assertEquals("¥ " + AppUtils.formatPrice(426 - off), ((TextView) activity.findViewById(R.id.totalPrice)).getText().toString());
        assertEquals("共减：¥" + AppUtils.formatPrice(off), ((TextView) activity.findViewById(R.id.tv_discount)).getText().toString());
        // The settle button uses full-width parentheses, unlike the 购物车(3) header.
        assertEquals("结算（2）", ((TextView) activity.findViewById(R.id.tvAccount)).getText().toString());
    }

    @Test
    public void settlingWithAShopCouponClaimsItAndTheOrderTakesItOff() throws Exception {
        // User 1020's rows are 5020 and 5021, the ids 结算 passes on below.
        DetailShoppingCartActivity activity = openCart("1020", "Keemun Black Tea 200g");
        android.support.v7.widget.RecyclerView rv = activity.findViewById(R.id.rv_list);
        // More than two items means the recommended products have joined the list under the cart
        // rows.
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 2);
        // A tall AT_MOST measure lays out the recommended rows under the cart, so their texts can
        // be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> shown = Shown.texts(rv);
        // the recommended products under the cart
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g") && shown.contains("Celadon Tea Cup"));

        activity.findViewById(R.id.allCheckBox).performClick();
        activity.findViewById(R.id.tvAccount).performClick();
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] next = new Intent[1];
        // Polled for, because 结算 claims the coupon on the server before it starts the order page.
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("结算 opens the order page", next[0]);
        assertEquals(SubmitOrderActivity.class.getName(), next[0].getComponent().getClassName());
        // The order page receives the checked cart ids as a JSON array string.
        assertEquals("[\"5020\",\"5021\"]", next[0].getStringExtra("data"));
        JsonObject coupon = teaHouseCoupon();
        double off = coupon.get("money").getAsDouble();
        boolean claimed = false;
        // The coupon has to be among user 1020's coupons now; |= keeps the flag set once any row
        // matches.
        for (com.google.gson.JsonElement e : BackendStandIn.rows("user_coupons")) {
            JsonObject u = e.getAsJsonObject();
            claimed |= u.get("userid").getAsInt() == 1020 && u.get("couponid").getAsInt() == coupon.get("id").getAsInt();
        }
        assertTrue("the shop coupon is the user's", claimed);

        // the order page takes it off Tea House's 198, and so does the order
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, next[0]).setup().get();
        // The order page names the coupon as 满, the formatted minimum, 减, then the formatted
        // money.
        String name = "满" + AppUtils.formatPrice(coupon.get("minmoney").getAsDouble()) + "减" + AppUtils.formatPrice(off);
        List<String> page = Shown.waitFor(submit, name);
        assertTrue(page.toString(), page.contains(name));
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();
        Intent[] pay = new Intent[1];
        RunActivity.idleUntil(15000, () -> (pay[0] = shadowOf(submit).getNextStartedActivity()) != null);
        // OrderAmount is the whole order's total as String.valueOf of a double, for example 416.0
        // with 10 off.
        assertEquals(String.valueOf(426 - off), pay[0].getStringExtra("OrderAmount"));
        JsonObject teaHouse = null;
        // Keeps the last stored order of user 1020 at shop 501.
        for (com.google.gson.JsonElement e : BackendStandIn.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            teaHouse = o.get("userid").getAsInt() == 1020 && o.get("shopid").getAsInt() == 501 ? o : teaHouse;
        }
        // Only Tea House's order carries the coupon, so its amount is 198 less the coupon.
        assertEquals(198 - off, teaHouse.get("amount").getAsDouble(), 0.001);

        // its detail, as the order list opens it: the goods before the coupon, the coupon on its own line
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(activity, OrderDetailsActivity.class)
                .putExtra("orderid", teaHouse.get("id").getAsInt())).setup().get();
        // The detail's figures sit in the header layout of rv_recommend's adapter, not in the
        // activity's own layout.
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        TextView goods = top.findViewById(R.id.shopPrice);
        // shopPrice stays empty until the order detail has loaded.
        RunActivity.idleUntil(15000, () -> goods.getText().length() > 0);
        assertEquals("+ " + AppUtils.formatPrice(198), goods.getText().toString());
        assertEquals("-" + AppUtils.formatPrice(off), ((TextView) top.findViewById(R.id.tvYouhuiQuan)).getText().toString());
        assertEquals("¥ " + AppUtils.formatPrice(198 - off), ((TextView) top.findViewById(R.id.orderPrice)).getText().toString());
    }

    /** A pull to refresh unchecks the rows: 结算 then says nothing is checked and claims no coupon of the earlier choice. */
    @Test
    public void afterARefreshSettlingClaimsNoCouponOfTheEarlierChoice() throws Exception {
        DetailShoppingCartActivity activity = openCart("1004", "Keemun Black Tea 200g");
        activity.findViewById(R.id.allCheckBox).performClick();
        // The discount line shows once all rows are checked, so a coupon had been chosen before
        // the refresh.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_discount).getVisibility());
        // Counts user 1004's coupons before the refresh, so the check compares before and after
        // rather than an absolute count.
        int held = 0;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("user_coupons")) {
            held += e.getAsJsonObject().get("userid").getAsInt() == 1004 ? 1 : 0;
        }

        ((com.scwang.smartrefresh.layout.api.RefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        List<?> shops = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        // The refresh has finished once the first shop's check flag is back to false.
        RunActivity.idleUntil(15000, () -> !shops.isEmpty() && !((com.cn.nordenor.bean.ShopCarListBean.ShopsBean) shops.get(0)).isCheckbox());
        activity.findViewById(R.id.tvAccount).performClick();
        // With nothing checked, 结算 shows the toast 未选择商品 instead of moving on.
        RunActivity.idleUntil(15000, () -> "未选择商品".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
        int now = 0;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("user_coupons")) {
            now += e.getAsJsonObject().get("userid").getAsInt() == 1004 ? 1 : 0;
        }
        // The count is unchanged, so no coupon was claimed.
        assertEquals("no coupon claimed", held, now);
    }

    @Test
    public void plusRaisesTheRowsQuantityOnTheServer() throws Exception {
        DetailShoppingCartActivity activity = openCart("1005", "West Lake Longjing 250g");
        View row = row(activity.getWindow().getDecorView(), "West Lake Longjing 250g");
        assertNotNull(row);
        // One click on plus; the store's goods_num for row 5003 and the row's tvNum both have to
        // read 2.
        row.findViewById(R.id.img_jia).performClick();
        RunActivity.idleUntil(15000, () -> cartRow("5003").get("goods_num").getAsInt() == 2);

        assertEquals(2, cartRow("5003").get("goods_num").getAsInt());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvNum)).getText().toString());
    }

    @Test
    public void deleteRemovesTheCheckedRow() throws Exception {
        DetailShoppingCartActivity activity = openCart("1005", "Keemun Black Tea 200g");
        // tv_bianji switches the cart to editing, where a checked row is removed through tvDelete.
        activity.findViewById(R.id.tv_bianji).performClick();
        View row = row(activity.getWindow().getDecorView(), "Keemun Black Tea 200g");
        row.findViewById(R.id.itemCheckBox).performClick();
        activity.findViewById(R.id.tvDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion happens only once the dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until both the server row and the shown title are gone.
        RunActivity.idleUntil(15000, () -> cartRow("5004") == null && !Shown.texts(activity).contains("Keemun Black Tea 200g"));

        assertNull("the row left the store", cartRow("5004"));
        assertNotNull("the other row stays", cartRow("5003"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!Shown.texts(activity).contains("Keemun Black Tea 200g"));
    }

    @Test
    public void deletingTheLastRowCountsTheCartAsEmpty() throws Exception {
        // User 1058 has a single row, so the header first reads 购物车(1).
        DetailShoppingCartActivity activity = openCart("1058", "购物车(1)");
        activity.findViewById(R.id.tv_bianji).performClick();
        row(activity.getWindow().getDecorView(), "Pu'er Cake 357g").findViewById(R.id.itemCheckBox).performClick();
        activity.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the last row goes, the header still shows, now as 购物车(0).
        RunActivity.idleUntil(15000, () -> cartRow("5058") == null && Shown.texts(activity).contains("购物车(0)"));

        assertTrue(Shown.texts(activity).toString(), Shown.texts(activity).contains("购物车(0)"));
    }

    @Test
    public void tappingARecommendedProductsTitleOpensTheProduct() throws Exception {
        DetailShoppingCartActivity activity = openCart("1004", "Keemun Black Tea 200g");
        android.support.v7.widget.RecyclerView rv = activity.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> Shown.allRows(rv).contains("Celadon Tea Cup"));
        Shown.afterDoubleClickGuard();
        // Tapping a recommended row's title starts ProductdetailsActivity with id 9004.
        assertTrue(Shown.tap(rv, "Celadon Tea Cup"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9004, next.getIntExtra("id", 0));
    }

    /** Starts the app as the user and opens Keemun Black Tea from the home page's feed. */
    private static ProductdetailsActivity productFromTheApp(String userid) throws Exception {
        UserPreferences.setUserId(userid);
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        View home = null;
        // Takes the view of the HomeFragment among MainActivity's fragments; home stays null if
        // none matches.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof com.cn.nordenor.fragment.HomeFragment ? f.getView() : home;
        }
        android.support.v7.widget.RecyclerView feed = home.findViewById(R.id.rv_list);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> cards = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter();
        View[] card = new View[1];
        RunActivity.idleUntil(15000, () -> {
            // Shown.allRows runs on every poll, before the view holders are looked up.
            Shown.allRows(feed);
            for (int i = 0; i < cards.getData().size(); i++) {
                // Adapter positions count the header views before the data, so data index i sits
                // at i plus the header count; with one header, product 9002 at data index 3 is
                // position 4.
                android.support.v7.widget.RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i + cards.getHeaderLayoutCount());
                card[0] = holder != null && ((com.cn.nordenor.bean.HomeProductsModel.ListBean) cards.getData().get(i)).getId() == 9002 ? holder.itemView : card[0];
            }
            return card[0] != null;
        });
        card[0].performClick();
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, OrderSearchTest.next(main)).setup().get();
        // The product page is ready once its price ¥ 128 shows.
        RunActivity.idleUntil(15000, () -> Shown.texts(product).contains("¥ 128"));
        return product;
    }

    /** The product page's cart icon (购物车): the cart, once it shows the row. */
    private static DetailShoppingCartActivity cartOf(ProductdetailsActivity product, String row) throws Exception {
        Shown.afterDoubleClickGuard();
        // img_gouwuche is the product page's cart icon.
        product.findViewById(R.id.img_gouwuche).performClick();
        DetailShoppingCartActivity cart = Robolectric.buildActivity(DetailShoppingCartActivity.class, OrderSearchTest.next(product)).setup().get();
        Shown.waitFor(cart, row);
        return cart;
    }

    /** 领券 on a shop's row lists the shop's coupons with their dates as the shop set them; 领取 claims one. */
    @Test
    public void aShopsCouponsShowTheirDatesAndOneIsClaimed() throws Exception {
        DetailShoppingCartActivity cart = cartOf(productFromTheApp("6811"), "Hill White Tea 100g");
        // The 领券 entry has to be visible on this user's shop row.
        View lingQuan = cart.findViewById(R.id.tvLingQuan);
        assertEquals(View.VISIBLE, lingQuan.getVisibility());
        lingQuan.performClick();
        // The coupon list opens in a window of its own, so it is found from the root view of the
        // window holding tv_quan_num.
        android.support.v7.widget.RecyclerView coupons = Shown.inWindows(R.id.tv_quan_num).get(0).getRootView().findViewById(R.id.mRecyclerView);
        JsonObject winter = BackendStandIn.store().find("coupons", "id", "6895");
        // The expected dates are the first ten characters of coupon 6895's stored begin and end
        // times, joined by " 至 ", so they follow the stored values.
        String dates = winter.get("begintime").getAsString().substring(0, 10) + " 至 " + winter.get("endtime").getAsString().substring(0, 10);
        RunActivity.idleUntil(15000, () -> Shown.allRows(coupons).contains(dates));
        assertTrue(Shown.allRows(coupons).toString(), Shown.allRows(coupons).contains(dates));
        View claim = null;
        // Takes the 领取 button of the last row whose texts contain those dates.
        for (int i = 0; i < coupons.getChildCount(); i++) {
            claim = Shown.texts(coupons.getChildAt(i)).contains(dates) ? coupons.getChildAt(i).findViewById(R.id.lin_linqu) : claim;
        }
        claim.performClick();
        // Claiming adds a user_coupons row for 6811, and it has to be coupon 6895.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("user_coupons", "userid", "6811") != null);
        assertEquals(6895, BackendStandIn.store().find("user_coupons", "userid", "6811").get("couponid").getAsInt());
    }

    /** Checks the one row and settles: the order page, once it has loaded its points and red packet lines. */
    private static SubmitOrderActivity checkout(DetailShoppingCartActivity cart, String name, String loaded) throws Exception {
        // row has to find the named row, or this line throws.
        row(cart.getWindow().getDecorView(), name).findViewById(R.id.itemCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        // The order page is built from the intent the cart started, and it is ready once its list
        // shows the loaded text.
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, OrderSearchTest.next(cart)).setup().get();
        View list = submit.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains(loaded));
        assertTrue(Shown.allRows(list).toString(), Shown.allRows(list).contains(loaded));
        return submit;
    }

    /** 提交订单 on the order page: the new order, once the pay screen opens. */
    private static JsonObject submitted(SubmitOrderActivity submit, String userid) throws Exception {
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();
        Intent pay = OrderSearchTest.next(submit);
        // The pay screen's OrderSn extra identifies the stored order.
        JsonObject order = BackendStandIn.store().find("orders", "ordersn", pay.getStringExtra("OrderSn"));
        assertEquals(userid, order.get("userid").getAsString());
        return order;
    }

    /**
     * At checkout 积分抵扣 takes whole yuan of the user's points (100 a yuan, up to a tenth of the order) off the
     * order and out of the user's points; on the next order 红包 takes the user's red packet money off it.
     */
    @Test
    public void pointsAndRedPacketMoneyComeOffTheOrderAndAreSpent() throws Exception {
        ProductdetailsActivity product = productFromTheApp("6841");
        // The user row is read now and checked after submitting, holding the points and red packet
        // values it has then.
        JsonObject user = BackendStandIn.store().find("users", "user_id", "6841");
        // 1234 points at 100 a yuan, and a tenth of 100: 10 yuan for 1000 points
        SubmitOrderActivity submit = checkout(cartOf(product, "Hill White Tea 100g"), "Hill White Tea 100g", "可用1000积分抵扣10元");
        // Turns on the points deduction, so 100 less 10 leaves 90.
        submit.findViewById(R.id.sv_jifen).performClick();
        assertEquals("¥" + AppUtils.formatPrice(90), ((TextView) submit.findViewById(R.id.tv_zongjia)).getText().toString());
        JsonObject order = submitted(submit, "6841");
        assertEquals(90.0, order.get("amount").getAsDouble(), 0.001);
        // 1234 less 1000 leaves 234 points.
        assertEquals(234, user.get("rank_points").getAsInt());
        JsonObject spent = null;
        // The last points_log row of 6841 records the spend as -1000.
        for (com.google.gson.JsonElement e : BackendStandIn.rows("points_log")) {
            spent = e.getAsJsonObject().get("userid").getAsInt() == 6841 ? e.getAsJsonObject() : spent;
        }
        assertEquals(-1000, spent.get("rank_points").getAsInt());

        // 3.50 of red packet money, under a tenth of 50
        submit = checkout(cartOf(product, "Hill Green Tea 100g"), "Hill Green Tea 100g", "红包抵扣" + AppUtils.formatPrice(3.5) + "元");
        // Turns on the red packet deduction: 50 less 3.5 is 46.5, and the user's packet money
        // drops to 0.
        submit.findViewById(R.id.sv_hongbao).performClick();
        assertEquals("¥" + AppUtils.formatPrice(46.5), ((TextView) submit.findViewById(R.id.tv_zongjia)).getText().toString());
        order = submitted(submit, "6841");
        assertEquals(46.5, order.get("amount").getAsDouble(), 0.001);
        assertEquals(0.0, user.get("hb_money").getAsDouble(), 0.001);
    }
}
