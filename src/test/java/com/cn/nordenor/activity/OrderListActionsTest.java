/*
 * Each test here drives the order list for user 1022 through the OrderActivityTest helpers against
 * BackendStandIn and checks the single row of the list at index 2. The first pass taps the remind
 * button and reads the chat intent it starts. The test then rewrites the order's paytime in the
 * store and opens a fresh OrderActivity, so the second pass sees a recently paid row and uses its
 * address change and add-to-cart buttons. The backend data changes between the steps, so the steps
 * have to run in this order.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What a paid order's row in the 待发货 tab offers: a reminder to the seller once two hours have
 * passed, another address before that, and its goods back in the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActionsTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class before any test. Every helper call and every store lookup below
        // depends on the backend it starts.
        BackendStandIn.start();
    }

    /**
     * Searches depth-first and returns the first ListView in the tree, or null if there is none.
     * The address popup's list is found this way, by type rather than by id.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Only a ViewGroup has children to search; any other view that is not a ListView ends its
        // branch with null.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void changesThePaidOrdersAddressAndPutsItsGoodsBackInTheCart() throws Exception {
        // The user id decides whose orders the backend returns; 1022's single row in this list is
        // order 8313.
        UserPreferences.setUserId("1022");
        OrderActivity paidLongAgo = OrderActivityTest.open(3);
        // Waits, with a 15000 limit, until the list at index 2 holds exactly one row, so row 0
        // below is that order.
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(paidLongAgo, 2)) == 1);
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(paidLongAgo, 2), 0, R.id.tv_remind).performClick();
        // Waits for the activity started by the remind click; the chat intent carries the receiver
        // under toUserId and the text under msg.
        Intent chat = OrderSearchTest.next(paidLongAgo);
        assertEquals("the reminder goes to the shop's seller", "1002", chat.getStringExtra("toUserId"));
        assertTrue(chat.getStringExtra("msg").endsWith("SN8313"));

        // The JsonObject is the store's own entry, so properties added to it change what the
        // backend answers from now on; the assert on address_id later reads this same object.
        JsonObject order = BackendStandIn.store().find("orders", "id", "8313");
        // Formats now minus 10 * 60 * 1000 = 600000 ms as yyyy-MM-dd HH:mm:ss with Locale.ROOT, so
        // the order reads as paid ten minutes ago.
        order.addProperty("paytime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() - 10 * 60 * 1000)));
        // A new OrderActivity is needed because the row's buttons are built from the paytime
        // loaded when the list opens.
        OrderActivity orders = OrderActivityTest.open(3);
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 2)) == 1);
        RecyclerView rv = OrderActivityTest.list(orders, 2);

        OrderActivityTest.row(rv, 0, R.id.tv_change_address).performClick();
        // The address picker is not reachable from the activity's views, so it is taken as the
        // latest popup window Robolectric recorded for the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView addresses = find(popup.getContentView());
        // Waits until both addresses have loaded; item 1, the second address, is the one whose id
        // 323 is asserted after the change.
        RunActivity.idleUntil(15000, () -> addresses.getAdapter().getCount() == 2);
        shadowOf(addresses).performItemClick(1);
        RunActivity.idleUntil(15000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // No second lookup is needed here: the change was written into the same store object
        // fetched earlier.
        assertEquals(323, order.get("address_id").getAsInt());

        OrderActivityTest.row(rv, 0, R.id.tv_add_car).performClick();
        // A one-element array, because the lambda below cannot assign to a local variable.
        JsonObject[] row = new JsonObject[1];
        RunActivity.idleUntil(15000, () -> {
            for (JsonElement e : BackendStandIn.rows("carts")) {
                JsonObject c = e.getAsJsonObject();
                // Keeps the last cart row whose userid is 1022 and leaves rows of other users
                // aside; the wait ends once such a row exists.
                row[0] = c.get("userid").getAsInt() == 1022 ? c : row[0];
            }
            return row[0] != null;
        });
        // The cart row holds the order's goods, 90021, with the order's quantity of 2.
        assertEquals("90021", row[0].get("good_id").getAsString());
        assertEquals(2, row[0].get("goods_num").getAsInt());
        // The add-to-cart success shows in a popup window, not a toast, so the wait reads the
        // texts of the latest popup's content.
        RunActivity.idleUntil(15000, () -> Shown.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("加购成功"));
        assertTrue(Shown.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("加购成功"));
    }
}
