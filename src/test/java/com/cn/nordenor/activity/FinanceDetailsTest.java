/*
 * The finance page's 待结算 flow is checked for seller 1002 and shop 501. The test first builds the
 * expected order numbers from the orders store, then reads the amount FinanceActivity shows. After
 * tapping into ReturnsDetailsActivity it compares the carried amount and the first page of rows
 * with that expectation. Finally it taps the first row and checks the intent for the order detail
 * screen.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The finance page's 待结算 (ReturnsDetailsActivity, storeordersamount type 5): the shop's paid orders not yet
 * finished (after-sale ones among them, refunded ones not), under the amount the page showed; a row opens that order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceDetailsTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void unsettledOrdersAreListedAndOneOpens() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        List<String> unsettled = new ArrayList<>();
        for (JsonElement e : BackendStandIn.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            // paid, not finished (after-sale ones too) and not refunded
            int status = o.get("status").getAsInt();
            // For example, status 0 is left out as unpaid, status 2 is kept, and statuses 3 and 5
            // are left out.
            if (o.get("shopid").getAsInt() == 501 && status >= 1 && status != 3 && status != 5) {
                // Inserting at 0 reverses store order, so the expected list runs from the last
                // matching row back to the first.
                unsettled.add(0, o.get("ordersn").getAsString());
            }
        }
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinanceActivity.class)).setup().get();
        TextView wait = finance.findViewById(R.id.tv_wait_jiesuan);
        // The amount text is empty until the server answers, so its length marks the page as
        // loaded.
        RunActivity.idleUntil(15000, () -> wait.getText().length() > 0);
        String amount = wait.getText().toString();
        finance.findViewById(R.id.ly_wait).performClick();

        ReturnsDetailsActivity details = Robolectric.buildActivity(ReturnsDetailsActivity.class,
                shadowOf(finance).getNextStartedActivity()).setup().get();
        assertEquals(amount, ((TextView) details.findViewById(R.id.all_amount)).getText().toString());
        RecyclerView list = details.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Only a first page of at most 10 rows is expected: with 12 unsettled orders the wait is
        // for 10, and with 4 it is for 4.
        RunActivity.idleUntil(15000, () -> adapter.getData().size() == Math.min(10, unsettled.size()));
        List<?> rows = adapter.getData();
        List<String> shown = new ArrayList<>();
        for (Object row : rows) {
            shown.add(((FinanceBean.ListBean) row).getOrdersn());
        }
        // The order as well as the set must match the reversed store list.
        assertEquals(unsettled.subList(0, Math.min(10, unsettled.size())), shown);

        // The list is measured and laid out by hand so that it has child views; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(GetShopOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The intent must carry the first row's orderid; 0 is the fallback read when the extra is
        // absent.
        assertEquals(((FinanceBean.ListBean) rows.get(0)).getOrderid(), open.getIntExtra("orderid", 0));
    }
}
