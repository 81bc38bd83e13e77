package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A shop's home page as a buyer opens it from a product page (extras shopNo and isliving): the
 * shop's name from getstoresinfo and, after getstoreshome, the shop's products on sale from
 * getstoresproducts in the goods list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void showsTheShopAndItsProducts() throws Exception {
        UserPreferences.setUserId("1001");
        Intent intent = new Intent(RuntimeEnvironment.application, ShopHomeActivity.class);
        intent.putExtra("shopNo", "S0501");
        intent.putExtra("isliving", false);
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        RecyclerView goods = activity.findViewById(R.id.mRecyclerView);
        assertNotNull(goods);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) goods.getAdapter();
        RunActivity.idleUntil(15000, () -> !adapter.getData().isEmpty());

        assertEquals("Tea House", ((TextView) activity.findViewById(R.id.shopName)).getText().toString());
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            names.add(((ShopHomeProductBean.ListBean) row).getProductname());
        }
        assertEquals("S0501", BackendStandIn.lastRequest("getstoresproducts").get("shopno"));
        List<String> onSale = new ArrayList<>();
        for (com.google.gson.JsonElement e : BackendStandIn.store().table("products")) {
            com.google.gson.JsonObject p = e.getAsJsonObject();
            if (p.get("shopid").getAsInt() == 501 && (!p.has("isonsale") || "1".equals(p.get("isonsale").getAsString()))) {
                onSale.add(p.get("productname").getAsString());
            }
        }
        assertTrue(names.contains("West Lake Longjing 250g"));
        assertEquals("the shop's products on sale, and only those", onSale, names);
    }

    @Test
    public void aShopCouponShowsItsDatesAndASecondClaimIsRefused() throws Exception {
        UserPreferences.setUserId("6402");
        Intent intent = new Intent(RuntimeEnvironment.application, ShopHomeActivity.class).putExtra("shopNo", "S0501").putExtra("isliving", false);
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        RecyclerView coupons = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter())
                .getHeaderLayout().findViewById(R.id.rv_coupon);
        RunActivity.idleUntil(15000, () -> Shown.allRows(coupons).contains("2026-01-01-2027-12-31"));
        assertTrue(Shown.allRows(coupons).toString(), Shown.allRows(coupons).contains("2026-01-01-2027-12-31"));
        View get = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get);
        get.performClick();
        RunActivity.idleUntil(15000, () -> "领取成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        get.performClick();
        RunActivity.idleUntil(15000, () -> "您已领取过该优惠券".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("您已领取过该优惠券", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
