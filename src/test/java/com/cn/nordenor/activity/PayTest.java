/*
 * Builds PayActivity from the extras an order confirmation sends, waits for the server's pay-type
 * list, and pays with the type selected first. It then checks the getalipay request, the result
 * intent and the stored order status. The pay screen reads every value it shows and sends from
 * these extras, so the test fixes each of them.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying an order on the pay screen as the order confirmation opens it: the server's pay types are
 * listed, the first (Alipay) is chosen, the server gives the order string and the billing stand-in
 * answers unpaid, so the pay result screen opens with the failure type and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        // The user id decides which orders and pay data the backend answers with.
        UserPreferences.setUserId("1005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("name", "Zhao");
        intent.putExtra("type", "1");
        intent.putExtra("mobile", "13800000005");
        intent.putExtra("cit", "Fujian Xiamen  8 Harbour Road");
        intent.putExtra("id", "8101");
        intent.putExtra("OrderSn", "SN8101");
        intent.putExtra("Order_Ids", "8101");
        // The amount is passed as a String and the freight (yunfei) as a double; the total shown
        // below combines them.
        intent.putExtra("OrderAmount", "228.0");
        intent.putExtra("yunfei", 0.0);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Waits for the getpaymentlist request and at least one pay row, so tvPay has a pay type
        // to use.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getpaymentlist") != null
                && ((android.support.v7.widget.RecyclerView) pay.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        // "228.0" plus a freight of 0.0 shows as "228", with no decimals.
        assertEquals("228", ((android.widget.TextView) pay.findViewById(R.id.heji_pirce)).getText().toString());

        Shown.afterDoubleClickGuard();
        pay.findViewById(R.id.tvPay).performClick();
        // A one-element array lets the waiting lambda keep the intent it took from the queue.
        Intent[] result = new Intent[1];
        RunActivity.idleUntil(15000, () -> (result[0] = shadowOf(pay).getNextStartedActivity()) != null);

        StandInRequest request = BackendStandIn.lastRequest("getalipay");
        assertNotNull("the pay screen asked the server for the order string", request);
        // The order number from the OrderSn extra is sent to getalipay under ordersn.
        assertEquals("SN8101", request.get("ordersn"));
        assertNotNull("the pay result screen opened", result[0]);
        assertEquals(PayResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertEquals("2", result[0].getStringExtra("type"));
        // The order is looked up by ordersn, not by id; status 0 means it is still unpaid.
        assertEquals(0, BackendStandIn.store().find("orders", "ordersn", "SN8101").get("status").getAsInt());
    }
}
