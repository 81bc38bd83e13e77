package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.OnSaleFragment;
import com.cn.nordenor.fragment.OnSaleSelectionFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily sale page as an "onsale" link opens it (OnSaleActivity): its chosen tab shows the sale's head
 * (GetZTProductsRecommend) and its recommended products (GetZTProducts type 4), a category's tab that
 * category's sale products.
 */
@RunWith(RobolectricTestRunner.class)
public class OnSaleTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void theSaleListsItsChosenProductsAndACategorysOwn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.handleJumpUrl(main, "onsale_9001");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnSaleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("prid"));
        OnSaleActivity sale = Robolectric.buildActivity(OnSaleActivity.class, next).setup().get();

        View chosen = NewProductTest.fragmentView(sale, OnSaleSelectionFragment.class);
        RunActivity.idleUntil(15000, () -> Shown.allRows(chosen.findViewById(R.id.rv_list)).contains("Keemun Black Tea 200g"));
        List<String> shown = Shown.allRows(chosen.findViewById(R.id.rv_list));
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertFalse(shown.toString(), shown.contains("Celadon Tea Cup"));
        RecyclerView recommended = chosen.findViewById(R.id.rv_recommend);
        RunActivity.idleUntil(15000, () -> recommended.getAdapter().getItemCount() == 2);
        assertEquals(2, recommended.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.ly_head).getVisibility());

        assertTrue(Shown.tap(sale.findViewById(R.id.tabs), "Teaware"));
        View teaware = NewProductTest.fragmentView(sale, OnSaleFragment.class);
        RunActivity.idleUntil(15000, () -> !NewProductTest.fragmentViews(sale, OnSaleFragment.class).isEmpty()
                && Shown.allRows(teawareList(sale)).contains("Celadon Tea Cup"));
        shown = Shown.allRows(teawareList(sale));
        assertTrue(shown.toString(), shown.contains("Celadon Tea Cup"));
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g"));
    }

    private static View teawareList(OnSaleActivity sale) {
        List<View> tabs = NewProductTest.fragmentViews(sale, OnSaleFragment.class);
        return tabs.get(tabs.size() - 1).findViewById(R.id.rv_list);
    }
}
