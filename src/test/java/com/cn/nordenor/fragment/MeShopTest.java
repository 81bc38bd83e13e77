package com.cn.nordenor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The seller's shop page of the me tab: a seller kept in UserPreferences (as LoginActivity keeps
 * one) switches the me page to the seller side, which loads storedefault and shows the shop's
 * order total and its unpaid orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MeShopTest {

    @Test
    public void sellerSideShowsTheShopsData() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setUserName("seller01");
        UserPreferences.setShopId(501);
        UserPreferences.setShopNo("S0501");
        UserPreferences.setShopName("Tea House");
        UserPreferences.setUserStatus("1");
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RunActivity.idleUntil(2000, () -> false);

        main.findViewById(R.id.tv_to_seller).performClick();
        RunActivity.idleUntil(10000, () -> "534".equals(
                ((TextView) main.findViewById(R.id.tvShopTotalOrderamount)).getText().toString()));

        assertNotNull(BackendStandIn.lastRequest("storedefault"));
        assertEquals("1002", BackendStandIn.lastRequest("storedefault").get("userid"));
        assertEquals("534", ((TextView) main.findViewById(R.id.tvShopTotalOrderamount)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_count_waitpay)).getText().toString());
    }
}
