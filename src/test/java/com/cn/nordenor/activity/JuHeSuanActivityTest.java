package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bargain page's search (聚划算 -> search icon): a name finds its bargain at the bargain price
 * and the row opens that product's page.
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
    public void theSearchFindsABargainAndOpensItsProduct() throws Exception {
        UserPreferences.setUserId("1005");
        BackendStandIn.start();
        JuHeSuanActivity page = Robolectric.buildActivity(JuHeSuanActivity.class,
                JuHeSuanActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        page.findViewById(R.id.iv_search).performClick();
        BargainSearchActivity search = Robolectric.buildActivity(BargainSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.ed_search);
        input.setText("celadon");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> "celadon".equals(BackendStandIn.lastRequest("getbargainingproducts").get("keyword"))
                && rows(found).contains("Celadon Tea Cup") && !rows(found).contains("Yixing Clay Teapot"));
        List<String> shown = rows(found);
        assertTrue(shown.toString(), shown.contains("29"));
        Shown.afterDoubleClickGuard();
        found.getChildAt(0).performClick();
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(9004, product.getIntExtra("id", 0));
    }
}
