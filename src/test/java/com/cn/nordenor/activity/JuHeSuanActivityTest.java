package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bargain page 聚划算 (route "juhesuan"): it counts the visit, lists the products that can be
 * bargained at their bargain price, and its search finds one by name and opens its product page.
 */
@RunWith(RobolectricTestRunner.class)
public class JuHeSuanActivityTest {

    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return Shown.texts(list);
    }

    @Test
    public void theBargainProductsListAndTheSearchFindsOne() throws Exception {
        UserPreferences.setUserId("1005");
        MainActivity main = RunActivity.startApp();
        AppUtils.handleRouteUrl(main, "juhesuan");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        JuHeSuanActivity page = Robolectric.buildActivity(JuHeSuanActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        RunActivity.idleUntil(10000, () -> rows(list).contains("Celadon Tea Cup"));
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g") && shown.contains("59"));
        assertTrue(shown.toString(), shown.contains("19"));
        assertFalse(shown.toString(), shown.contains("West Lake Longjing 250g"));
        RunActivity.idleUntil(5000, () -> ((TextView) page.findViewById(R.id.tv_count)).getText().length() > 0);
        assertTrue(((TextView) page.findViewById(R.id.tv_count)).getText().toString().endsWith("人正在疯抢"));
        assertEquals("1005", BackendStandIn.lastRequest("AddAccessRecords").get("userid"));

        Shown.afterDoubleClickGuard();
        page.findViewById(R.id.iv_search).performClick();
        BargainSearchActivity search = Robolectric.buildActivity(BargainSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.ed_search);
        input.setText("keemun");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_list);
        RunActivity.idleUntil(10000, () -> "keemun".equals(BackendStandIn.lastRequest("getbargainingproducts").get("keyword"))
                && rows(found).contains("Keemun Black Tea 200g"));
        assertFalse(rows(found).toString(), rows(found).contains("Celadon Tea Cup"));
        found.getChildAt(0).performClick();
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(9002, product.getIntExtra("id", 0));
    }
}
