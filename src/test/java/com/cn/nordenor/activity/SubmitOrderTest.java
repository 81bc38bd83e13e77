/*
 * Runs checkout across the cart, confirmation, pay and order detail screens. Each screen is built
 * from the intent the previous one started, and the results are checked against rows in
 * BackendStandIn's store. Each test sets the user id, and one also sets the shop id, through
 * UserPreferences before building its first screen. orderOf scans the "orders" rows for a user's
 * order and is read only after a submit click has been followed by a started screen.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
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

/**
 * Checking out: the cart's checkout opens the order confirmation screen with the checked rows, which
 * shows the default address; submitting makes an unpaid order on the server, takes the rows out of
 * the cart and opens the pay screen with the order's number and amount.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Returns the first order row whose userid matches, or null; if a user has several orders,
     * only the first in rows() order is seen.
     */
    private static JsonObject orderOf(int userid) {
        for (JsonElement e : BackendStandIn.rows("orders")) {
            if (e.getAsJsonObject().get("userid").getAsInt() == userid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void cartCheckoutSubmitsAnUnpaidOrderAndOpensThePayScreen() throws Exception {
        UserPreferences.setUserId("1006");
        DetailShoppingCartActivity cart = Robolectric.buildActivity(DetailShoppingCartActivity.class).setup().get();
        Shown.waitFor(cart, "Pu'er Cake 357g");
        // Checking all before checkout puts every cart row's id into the confirmation's "data"
        // extra, which here is the single row 5005.
        cart.findViewById(R.id.allCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertNotNull("checkout opened the confirmation screen", confirm);
        assertEquals(SubmitOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The extra is a JSON array of cart row ids written as strings.
        assertEquals("[\"5005\"]", confirm.getStringExtra("data"));

        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, confirm).setup().get();
        List<String> shown = Shown.waitFor(submit, "Sun");
        assertTrue(shown.toString(), shown.contains("13800000006"));
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the started intent, and the wait ends as soon
        // as one is recorded.
        RunActivity.idleUntil(15000, () -> (pay[0] = shadowOf(submit).getNextStartedActivity()) != null);

        JsonObject order = orderOf(1006);
        assertNotNull("the server holds the order", order);
        assertEquals(0, order.get("status").getAsInt());
        // The pay screen's OrderAmount extra is expected to be the text "228.0", matching this
        // stored amount.
        assertEquals(228.0, order.get("amount").getAsDouble(), 0.001);
        assertEquals(303, order.get("address_id").getAsInt());
        // Submitting removes the checked row from the carts table.
        assertNull("the row left the cart", BackendStandIn.store().find("carts", "id", "5005"));
        assertNotNull("the pay screen opened", pay[0]);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals(order.get("ordersn").getAsString(), pay[0].getStringExtra("OrderSn"));
        assertEquals("228.0", pay[0].getStringExtra("OrderAmount"));
        assertTrue(submit.isFinishing());
    }

    @Test
    public void withoutAnAddressSubmittingAsksForOneAndMakesNoOrder() throws Exception {
        UserPreferences.setUserId("1004");
        Intent confirm = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra("data", "[\"5002\"]");
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, confirm).setup().get();
        Shown.waitFor(submit, "Pu'er Cake 357g");
        // Counting all orders before the click lets the test show that no order was added at all,
        // not just none for this user.
        int orders = BackendStandIn.rows("orders").size();
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();

        // Without a saved address, the click ends with a toast and opens NewAddressActivity
        // instead of submitting.
        assertEquals("请添加收货地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(submit).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders, BackendStandIn.rows("orders").size());
        assertNull(orderOf(1004));
    }

    /** The note typed for the shop at checkout (from the product page's cart) is the order's: the buyer's and the shop's details show it. */
    @Test
    public void theNoteTypedAtCheckoutShowsInBothDetails() throws Exception {
        UserPreferences.setUserId("4404");
        UserPreferences.setShopId(0);
        ProductdetailsActivity product = ProductDetailTest.searchedFor("Osmanthus", "Osmanthus Oolong 150g");
        Shown.waitFor(product, "共1种规格可选");
        Shown.afterDoubleClickGuard();
        // The cart icon on the product page opens the cart screen; OrderSearchTest.next supplies
        // the intent each screen started.
        product.findViewById(R.id.img_gouwuche).performClick();
        DetailShoppingCartActivity cart = Robolectric.buildActivity(DetailShoppingCartActivity.class, OrderSearchTest.next(product)).setup().get();
        Shown.waitFor(cart, "Osmanthus Oolong 150g");
        cart.findViewById(R.id.allCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, OrderSearchTest.next(cart)).setup().get();
        Shown.waitFor(submit, "Osmanthus Hall");
        // Laying the rows out binds the shop row, so the lookup of its edit field below can find
        // it.
        Shown.allRows(submit.findViewById(R.id.mRecyclerView));
        ((android.widget.EditText) submit.findViewById(R.id.mRecyclerView).findViewById(R.id.edit)).setText("Please pack it as a gift");
        // the shop row keeps its note in a runnable it posts
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Shown.afterDoubleClickGuard();
        submit.findViewById(R.id.tvSubmitOrder).performClick();
        OrderSearchTest.next(submit);
        JsonObject order = orderOf(4404);
        // The note typed for the shop is stored on the order as card_message.
        assertEquals("Please pack it as a gift", order.get("card_message").getAsString());

        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(cart, OrderDetailsActivity.class)
                .putExtra("orderid", order.get("id").getAsInt())).setup().get();
        // The buyer's note sits in the BaseQuickAdapter's header layout, reached through the
        // list's adapter.
        android.view.View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        android.widget.TextView buyers = top.findViewById(R.id.tvMsg);
        RunActivity.idleUntil(15000, () -> buyers.getText().length() > 0);
        assertEquals("Please pack it as a gift", buyers.getText().toString());

        // Switching to the seller's user and shop id before building the shop order screen makes
        // it load the order from the seller's side.
        UserPreferences.setUserId("4407");
        UserPreferences.setShopId(4408);
        GetShopOrderDetailActivity shops = Robolectric.buildActivity(GetShopOrderDetailActivity.class, new Intent(cart, GetShopOrderDetailActivity.class)
                .putExtra("orderid", order.get("id").getAsInt())).setup().get();
        // On the seller's screen the note sits in the adapter's footer layout instead of a header.
        android.view.View footer = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) shops.findViewById(R.id.mRecyclerView)).getAdapter()).getFooterLayout();
        android.widget.TextView sellers = footer.findViewById(R.id.tvMsg);
        RunActivity.idleUntil(15000, () -> sellers.getText().length() > 0);
        assertEquals("Please pack it as a gift", sellers.getText().toString());
    }
}
