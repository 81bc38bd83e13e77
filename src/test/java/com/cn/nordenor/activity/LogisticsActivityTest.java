/*
 * Opens LogisticsActivity the two ways the app does. The first is from the order list's 查看物流
 * button for user 1021; the second is from the newest parcel on MainActivity's me tab for user
 * 4406. In both cases the Intent the tap started is checked for its target and then used to build
 * the screen. The test polls until the recommended list has more than one item and the carrier
 * line is filled, then lays the list out and reads it with Shown.texts. Helpers from
 * OrderActivityTest and OrderSearchTest open the order tab and fetch the started Intent.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shipped order's tracking as the to-receive tab's 查看物流 opens it: company, number, address, trace and the recommended products. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void showsTheShippedOrdersTracking() throws Exception {
        UserPreferences.setUserId("1021");
        OrderActivity orders = OrderActivityTest.open(4);
        // Waits until the list at that position holds exactly one order before tapping its row.
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 3)) == 1);
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(orders, 3), 0, R.id.tvWuLiu).performClick();
        Intent intent = OrderSearchTest.next(orders);
        // Checked by class name, so a tap that opens any other screen fails here.
        assertEquals(LogisticsActivity.class.getName(), intent.getComponent().getClassName());

        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_recommend);
        // Waits for both the carrier line and the list, because the test cannot know which of the
        // two is filled first.
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 1
                && ((TextView) activity.findViewById(R.id.express_name)).getText().length() > 0);
        // AT_MOST 8000 lets the list take its content height, so rows lower down, such as the
        // recommended products, are laid out before they are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> shown = Shown.texts(rv);
        // The carrier line is the carrier name, a full-width colon, then the tracking number.
        assertEquals("SF Express：610830200", ((TextView) activity.findViewById(R.id.express_name)).getText().toString());
        assertEquals("95338", ((TextView) activity.findViewById(R.id.express_phone)).getText().toString());
        assertTrue(shown.toString(), shown.contains("[收货地址] Zhejiang Hangzhou 12 Lake Road"));
        // The trace entry and its 12-02 date must both be among the shown texts.
        assertTrue(shown.toString(), shown.contains("SF Express 已揽收，运单号 610830200") && shown.contains("12-02"));
        assertTrue("the recommended products under the order: " + shown, shown.contains("West Lake Longjing 250g"));
    }

    /** The me tab's latest parcel opens 物流 with the carrier and number the shop shipped with, and its traces. */
    @Test
    public void theMeTabsLatestParcelOpensItsTracking() throws Exception {
        UserPreferences.setUserId("4406");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        android.view.ViewGroup parcels = main.findViewById(R.id.scroll_layout);
        // The parcels strip counts as filled once ly_scroll is shown and scroll_layout holds at
        // least one child view.
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_scroll).isShown() && parcels.getChildCount() > 0);
        // The first child is the latest parcel; its trace line reads straight from the shipment's
        // latest event.
        assertEquals("ZTO Express 已揽收，运单号 ZT44500017", ((TextView) parcels.getChildAt(0).findViewById(R.id.tv_trace)).getText().toString());
        Shown.afterDoubleClickGuard();
        parcels.getChildAt(0).performClick();
        Intent intent = OrderSearchTest.next(main);
        assertEquals(LogisticsActivity.class.getName(), intent.getComponent().getClassName());
        // The parcel passes the carrier code and the tracking number as string extras. The
        // screen's carrier line then shows ZTO Express.
        assertEquals("ZTO", intent.getStringExtra("shipping"));
        assertEquals("ZT44500017", intent.getStringExtra("tracknum"));

        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_recommend);
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 1
                && ((TextView) activity.findViewById(R.id.express_name)).getText().length() > 0);
        assertEquals("ZTO Express：ZT44500017", ((TextView) activity.findViewById(R.id.express_name)).getText().toString());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> shown = Shown.texts(rv);
        // The trace and the Fujian delivery address must both appear in the laid-out list.
        assertTrue(shown.toString(), shown.contains("ZTO Express 已揽收，运单号 ZT44500017") && shown.contains("[收货地址] Fujian Quanzhou 6 Osmanthus Road"));
    }
}
