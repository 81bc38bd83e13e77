/*
 * The PayAgain tests open the pay screen from the 去付款 button of user 1021's unpaid order and check
 * what each pay type sends to the server. Both tests start from payFromTheList, so each starts
 * from the same four-row pay screen built from the list's intent. After each attempt the order's
 * stored status must still read 0. The Alipay path goes on to the result page, while the other
 * three types are tried in turn on one screen.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Paying an unpaid order again from the order list's 去付款: the pay screen (with the list's extras)
 * asks the server for each pay type's order, every billing stand-in answers unpaid, the order stays
 * unpaid, and the pay result page shows the failure with the recommended products under it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAgainTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Opens the list at index 1, waits for its single row, taps 去付款 and builds PayActivity from
     * the intent that tap started. It returns only once four pay types are listed, so callers can
     * index rows 0 to 3.
     */
    private static PayActivity payFromTheList() throws Exception {
        UserPreferences.setUserId("1021");
        OrderActivity orders = OrderActivityTest.open(1);
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 1)) == 1);
        RecyclerView rv = OrderActivityTest.list(orders, 1);
        OrderActivityTest.row(rv, 0, R.id.tvQuFuKuang).performClick();
        Intent intent = OrderSearchTest.next(orders);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        RecyclerView types = pay.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> types.getAdapter().getItemCount() == 4);
        return pay;
    }

    /**
     * Measures the list at 1080 wide and at most 6000 high so every pay row is laid out. Without
     * this, findViewHolderForAdapterPosition returns null and the click would throw.
     */
    private static View laidOut(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads order 8301's status from the store on every call, so it reflects any change the
     * backend made; 0 is the unpaid value both tests expect.
     */
    private static int status() {
        return BackendStandIn.store().find("orders", "id", "8301").get("status").getAsInt();
    }

    @Test
    public void alipayAnswersUnpaidAndTheResultPageShowsIt() throws Exception {
        PayActivity pay = payFromTheList();
        // The buyer's name and address come from the extras the order list passed to the pay
        // screen.
        assertEquals("Wu", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Zhejiang Hangzhou 12 Lake Road", ((TextView) pay.findViewById(R.id.tv_cty)).getText().toString());
        Shown.afterDoubleClickGuard();
        // No row is tapped first, so the pay type chosen when the list loads is used; the
        // getalipay request below shows it is Alipay.
        pay.findViewById(R.id.tvPay).performClick();
        Intent result = OrderSearchTest.next(pay);
        assertEquals("SN8301", BackendStandIn.lastRequest("getalipay").get("ordersn"));
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The result intent's type is "2" for a payment that did not complete.
        assertEquals("2", result.getStringExtra("type"));
        assertEquals(0, status());

        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        RecyclerView rv = page.findViewById(R.id.rv_recommend);
        // Waits for more than one recommended item before the rows are laid out and read.
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 1);
        laidOut(rv, 0);
        List<String> shown = Shown.texts(rv);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_shibai).getVisibility());
        // The recommended product's price, 168.0, and its name must both be among the texts in the
        // recommend list.
        assertTrue(shown.toString(), shown.contains("168.0") && shown.contains("Celadon Tea Cup"));
        // The result page's tvGopayOrder returns to OrderActivity.
        page.findViewById(R.id.tvGopayOrder).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weixinAndSandpayAnswerUnpaidToo() throws Exception {
        PayActivity pay = payFromTheList();
        RecyclerView types = pay.findViewById(R.id.rv_list);
        // Each pair names the server action for pay row i + 1 and the key the order number goes
        // under: Weixin sends order_id to two actions and sandpay sends ordersn. Row 0, Alipay, is
        // covered by the other test.
        String[][] sent = {{"app_pay_data", "order_id"}, {"appwechatV3pay", "order_id"}, {"getsandepay", "ordersn"}};
        // Reads the screen's private loadingDialog by reflection; when it stops showing, the
        // screen has handled the server's answer.
        android.app.Dialog loading = org.robolectric.util.ReflectionHelpers.getField(pay, "loadingDialog");
        for (int i = 0; i < sent.length; i++) {
            // Tapping a row selects that pay type before tvPay is pressed.
            laidOut(types, i + 1).performClick();
            Shown.afterDoubleClickGuard();
            pay.findViewById(R.id.tvPay).performClick();
            // Copied into a local so the lambda below can use it.
            String[] action = sent[i];
            // the screen's own handling of the answer: its loading dialog closes
            RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest(action[0]) != null && "SN8301".equals(BackendStandIn.lastRequest(action[0]).get(action[1]))
                    && !loading.isShowing());
            StandInRequest request = BackendStandIn.lastRequest(action[0]);
            assertEquals(action[0], "SN8301", request.get(action[1]));
        }
        // All three types answered unpaid, so none of them started the result screen.
        assertNull("no result comes back: the order is not paid", shadowOf(pay).getNextStartedActivity());
        assertEquals(0, status());
    }
}
