/*
 * Opens the three notice screens (LogisticsMsgActivity, OrderMsgActivity, TuiKuangMsgActivity)
 * directly, for a buyer or for a seller with a shop id. Each test reads the first row's texts,
 * taps the row, and checks the started activity, its extras and the notice's readstatus in
 * BackendStandIn's store. firstRow forces a measure and layout so that the first view holder
 * exists. readStatus waits for the store row to change after the tap.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notices the messages screen's header opens (no extras): a buyer's shipping notices, a seller's
 * order and after-sale notices. Each lists its rows; tapping one opens its order or after-sale case
 * and marks the notice read in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMsgTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** The first row of the notice list, once it is laid out. */
    static View firstRow(Activity activity, int list) throws InterruptedException {
        RecyclerView rv = activity.findViewById(list);
        RunActivity.idleUntil(15000, () -> {
            // Each poll measures the list at 1080 px wide with a height of up to 1920 px, then
            // lays it out, so the adapter's rows get bound and a holder for position 0 can exist.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            // The wait also needs tvTitle in that holder, so a row without that view does not end
            // it.
            return rv.findViewHolderForAdapterPosition(0) != null
                    && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle) != null;
        });
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        // The view with the id must be a TextView, or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int readStatus(String table, String id) throws InterruptedException {
        // Waits for readstatus 1, then returns the value read afterwards. If the wait ends without
        // it, the caller's assertEquals reports the value actually found.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find(table, "id", id).get("readstatus").getAsInt() == 1);
        return BackendStandIn.store().find(table, "id", id).get("readstatus").getAsInt();
    }

    @Test
    public void shippingNoticeOpensTheOrder() throws Exception {
        UserPreferences.setUserId("1041");
        LogisticsMsgActivity activity = Robolectric.buildActivity(LogisticsMsgActivity.class).setup().get();
        View row = firstRow(activity, R.id.rv_list);
        assertEquals("Your parcel is on its way", text(row, R.id.tvTitle));
        assertEquals("YT2003004", text(row, R.id.shipno));
        // tvHongdian is visible because the notice is still unread when it is listed.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvHongdian).getVisibility());

        row.findViewById(R.id.lin_view).performClick();
        // The intent is read right after the click with no wait, so the click must start the
        // activity at once.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(8003, order.getIntExtra("orderid", 0));
        assertEquals(1, readStatus("ship_notices", "723"));
    }

    @Test
    public void orderNoticeOpensTheShopOrder() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        // Shop 501 is set for user 1002 before the order-notice screen is built.
        OrderMsgActivity activity = Robolectric.buildActivity(OrderMsgActivity.class).setup().get();
        View row = firstRow(activity, R.id.mRecyclerView);
        assertEquals("New order to ship", text(row, R.id.tvTitle));
        assertEquals("订单号: SN8001", text(row, R.id.tvOrdersn));

        row.findViewById(R.id.lin).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetShopOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(8001, order.getIntExtra("orderid", 0));
        assertEquals(1, readStatus("ship_notices", "722"));
    }

    @Test
    public void afterSaleNoticeOpensTheCase() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        TuiKuangMsgActivity activity = Robolectric.buildActivity(TuiKuangMsgActivity.class).setup().get();
        View row = firstRow(activity, R.id.mRecyclerView);
        assertEquals("A buyer asks for a refund", text(row, R.id.tvTitle));
        assertEquals("Tieguanyin 250g", text(row, R.id.tvProductname));

        row.findViewById(R.id.lin).performClick();
        Intent afterSale = shadowOf(activity).getNextStartedActivity();
        assertNotNull(afterSale);
        assertEquals(SaleDetailsActivity.class.getName(), afterSale.getComponent().getClassName());
        assertEquals(1, readStatus("aftersale_notices", "731"));
        // The started intent is fed to a new SaleDetailsActivity, whose list header holds the
        // case's order and product details.
        SaleDetailsActivity detail = Robolectric.buildActivity(SaleDetailsActivity.class, afterSale).setup().get();
        View head = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout();
        // Waiting for 不想要了 in the header means the case's details have loaded before the other
        // texts are checked.
        RunActivity.idleUntil(15000, () -> Shown.texts(head).contains("不想要了"));
        assertTrue(Shown.texts(head).toString(), Shown.texts(head).containsAll(java.util.Arrays.asList("SN8007", "Tieguanyin 250g", "退款单")));
    }
}
