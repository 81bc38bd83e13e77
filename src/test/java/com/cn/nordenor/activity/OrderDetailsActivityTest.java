package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** An order's detail as the order list opens it (the int extra orderid): number, amount, pay time, state. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void showsThePaidOrder() throws Exception {
        UserPreferences.setUserId("1011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", 8203);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView outer = activity.findViewById(R.id.rv_recommend);
        android.view.View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) outer.getAdapter()).getHeaderLayout();
        TextView number = top.findViewById(R.id.orderNumber);
        RunActivity.idleUntil(10000, () -> number.getText().length() > 0);

        assertEquals("SN8203", number.getText().toString());
        assertEquals("Green Leaf", ((TextView) top.findViewById(R.id.tvShopName)).getText().toString());
        assertEquals("2026-12-02 11:30:00", ((TextView) top.findViewById(R.id.payTime)).getText().toString());
        assertEquals("买家已付款", ((TextView) top.findViewById(R.id.tvOrderType)).getText().toString());
    }
}
