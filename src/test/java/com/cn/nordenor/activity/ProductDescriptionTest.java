/*
 * Opens the product edit form for product 9104 with shop 501's user, then opens its description
 * screen from 宝贝描述. It edits the picture list in the adapter data through the row buttons and
 * hands the list back. It then saves the form and reads the stored content_pic back from the
 * products table. The steps depend on one another: the form must have loaded before the
 * description opens, and the save must finish before the store is read.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * A product's description pictures as the edit form (CompileBabyActivity) opens them with 宝贝描述:
 * CompileBabyDescriptionActivity lists them, 上移 swaps a picture with the one above, 删除 drops one,
 * the top bar's button hands the list back, and saving the product stores the new description.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDescriptionTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Measures the list exactly 1080 by 3000 and lays it out, then returns the view at that
     * position. It returns null for a position that was not laid out.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void reorderedAndTrimmedDescriptionIsSavedWithTheProduct() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        // The form takes the product id as a String extra, unlike the detail page's int.
        Intent intent = new Intent(RuntimeEnvironment.application, CompileBabyActivity.class).putExtra("id", "9104");
        CompileBabyActivity form = Robolectric.buildActivity(CompileBabyActivity.class, intent).setup().get();
        EditText name = form.findViewById(R.id.edShopName);
        // The name field fills once the product has loaded; opening the description before that
        // would hand over no pictures.
        RunActivity.idleUntil(15000, () -> name.getText().length() > 0);

        form.findViewById(R.id.rel_miaoshu).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(CompileBabyDescriptionActivity.class.getName(), open.getComponent().getClassName());
        CompileBabyDescriptionActivity desc = Robolectric.buildActivity(CompileBabyDescriptionActivity.class, open).setup().get();
        RecyclerView list = desc.findViewById(R.id.mRecyclerView);
        // The description starts with two pictures.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Row 1 is laid out again before each click, because the swap rebinds the rows. Starting
        // from [first, second], 上移 gives [second, first], and 删除 on row 1 then drops the old
        // first. Only the old second remains, the one whose path ends in 9104-d2.jpg.
        row(list, 1).findViewById(R.id.tvShangYi).performClick();
        row(list, 1).findViewById(R.id.tvShanchu).performClick();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The top bar's button returns the edited list to the form, which marks the description as
        // 已编辑.
        desc.findViewById(R.id.topbar_righttext).performClick();
        RunActivity.idleUntil(15000, () -> "已编辑".contentEquals(((TextView) form.findViewById(R.id.tvBianjixiangqing)).getText()));

        Shown.afterDoubleClickGuard();

        form.findViewById(R.id.tv_next).performClick();
        // The form finishes only after the save succeeds, so the store is read after that point.
        RunActivity.idleUntil(15000, form::isFinishing);
        // content_pic is stored as a JSON string; each entry keeps its picture under base64str,
        // here a path ending in upload/p/9104-d2.jpg.
        com.google.gson.JsonArray saved = new com.google.gson.JsonParser().parse(
                BackendStandIn.store().find("products", "id", "9104").get("content_pic").getAsString()).getAsJsonArray();
        assertEquals(1, saved.size());
        assertTrue(saved.toString(), saved.get(0).getAsJsonObject().get("base64str").getAsString().endsWith("upload/p/9104-d2.jpg"));
    }
}
