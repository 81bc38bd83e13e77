/*
 * Tests the two attribute screens under Robolectric, with seller 1002 and shop 501 set before each
 * test. The add path waits for the form's unitList and attributeItems to fill. It then opens
 * AttributeActivity from the intent the form starts, edits it, saves, and reads the form's next
 * intent back. The edit path builds CompileBabyActivity for product 9102 and opens
 * BianjiAttributeActivity from it. After submitting, it checks the product's specs in the store.
 * The last two tests build BianjiAttributeActivity directly from itemList and mdata extras. The
 * helpers footer and pickSecondUnit reach the adapter's footer buttons and the unit dialog's
 * wheel.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AddCommodityActivityTest.firstWheel;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A commodity's attributes (属性): AttributeActivity from the add form, with the platform
 * category's attributes (getproductattr), a unit picked, a sku typed and an own attribute added,
 * hands them back to the form; BianjiAttributeActivity from the edit form opens with the
 * product's unit and sku, and a changed sku is saved with the product.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributeTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void seller() {
        // Set again before each test, since every screen is built inside a test and these are the
        // ids in use.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    /** A button in the attribute list's footers. */
    private static View footer(android.app.Activity screen, int id) {
        // Footer buttons are found in BaseQuickAdapter's footer layout, reached through the list's
        // adapter.
        android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout().findViewById(id);
    }

    @Test
    public void attributesGoBackToTheAddForm() throws Exception {
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        // Waits until the unit list has loaded, so the unit picker has entries to choose from.
        RunActivity.idleUntil(15000, () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "unitList")).isEmpty());
        // The broadcast hands the form category 11; the form then loads that category's attributes
        // into attributeItems.
        form.sendBroadcast(new Intent("com.cn.addcommodity").putExtra("id", "11").putExtra("title", "Green tea"));
        RunActivity.idleUntil(15000, () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "attributeItems")).isEmpty());
        form.findViewById(R.id.rel_shuxing).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        AttributeActivity attrs = Robolectric.buildActivity(AttributeActivity.class, open).setup().get();

        // Keeps the first row's object so the test can check, after the unit is picked, that this
        // same object's value has not changed.
        Object origin = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                attrs.findViewById(R.id.mRecyclerView)).getAdapter()).getData().get(0);
        String originValue = ((AddCommodityItemDataModel.DataBean) origin).getMyName();
        pickSecondUnit(attrs);
        assertEquals("罐", ((TextView) attrs.findViewById(R.id.tvDanWei)).getText().toString());
        assertEquals("the unit leaves the first attribute's value", originValue, ((AddCommodityItemDataModel.DataBean) origin).getMyName());
        ((EditText) attrs.findViewById(R.id.sku)).setText("250g");
        footer(attrs, R.id.tvAddAttribute).performClick();
        // The own-attribute box is the newest dialog; its ed field takes the name and tv_ok adds
        // the row.
        Dialog own = ShadowDialog.getLatestDialog();
        ((EditText) own.findViewById(R.id.ed)).setText("Harvest");
        own.findViewById(R.id.tv_ok).performClick();
        List<String> names = new ArrayList<>();
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                attrs.findViewById(R.id.mRecyclerView)).getAdapter()).getData()) {
            names.add(((AddCommodityItemDataModel.DataBean) item).getAttr_name());
        }
        // The category's attribute stays first and the own attribute is added after it.
        assertEquals("[产地, Harvest]", names.toString());
        footer(attrs, R.id.tvSave).performClick();
        // Saving sends the values back to the form; the test waits for tv_shuxing to read 已编辑.
        RunActivity.idleUntil(15000, () -> "已编辑".contentEquals(((TextView) form.findViewById(R.id.tv_shuxing)).getText()));

        // Opening the attributes again proves the form kept the unit and sku, because it passes
        // them on as extras.
        form.findViewById(R.id.rel_shuxing).performClick();
        Intent again = shadowOf(form).getNextStartedActivity();
        assertEquals("罐", again.getStringExtra("unit"));
        assertEquals("250g", again.getStringExtra("sku"));
    }

    @Test
    public void aChangedSkuIsSavedWithTheEditedProduct() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, CompileBabyActivity.class).putExtra("id", "9102");
        CompileBabyActivity form = Robolectric.buildActivity(CompileBabyActivity.class, intent).setup().get();
        // Product 9102 loads asynchronously; a filled-in name shows that it has arrived.
        RunActivity.idleUntil(15000, () -> ((EditText) form.findViewById(R.id.edShopName)).getText().length() > 0);
        // the product's attributes (getproductattr, asked once the product is in) go with the attribute screen
        RunActivity.idleUntil(15000, () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "attrItems")).isEmpty());
        form.findViewById(R.id.rel_shuxing).performClick();
        // The edit screen opens from the intent the form started and must show product 9102's unit
        // 罐 and sku 100g.
        BianjiAttributeActivity attrs = Robolectric.buildActivity(BianjiAttributeActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("罐", ((TextView) attrs.findViewById(R.id.tvDanWei)).getText().toString());
        EditText sku = attrs.findViewById(R.id.sku);
        assertEquals("100g", sku.getText().toString());
        sku.setText("100g tin");
        footer(attrs, R.id.tvSave).performClick();
        // The form keeps the changed sku in its private sku field, read here by reflection.
        RunActivity.idleUntil(15000, () -> "100g tin".equals(org.robolectric.util.ReflectionHelpers.getField(form, "sku")));

        Shown.afterDoubleClickGuard();

        form.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, form::isFinishing);
        // The saved sku is stored as the attr_value of the product's first spec.
        assertEquals("100g tin", BackendStandIn.store().find("products", "id", "9102").getAsJsonArray("specs")
                .get(0).getAsJsonObject().get("attr_value").getAsString());
    }

    @Test
    public void aUnitPickedOnTheEditScreenLeavesTheAttributes() throws Exception {
        // A single hand-built attribute with a value, so the test can check that picking a unit
        // leaves that value alone.
        AddCommodityItemDataModel.DataBean origin = new AddCommodityItemDataModel.DataBean();
        origin.setAttr_name("产地");
        origin.setAttr_input_type("0");
        origin.setAttr_type("0");
        origin.setMyName("Hangzhou");
        Intent intent = new Intent(RuntimeEnvironment.application, BianjiAttributeActivity.class)
                .putExtra("itemList", new ArrayList<>(java.util.Collections.singletonList(origin)))
                .putExtra("mdata", new ArrayList<>(java.util.Arrays.asList("袋", "罐")));
        BianjiAttributeActivity attrs = Robolectric.buildActivity(BianjiAttributeActivity.class, intent).setup().get();
        pickSecondUnit(attrs);
        assertEquals("罐", ((TextView) attrs.findViewById(R.id.tvDanWei)).getText().toString());
        Object first = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                attrs.findViewById(R.id.mRecyclerView)).getAdapter()).getData().get(0);
        assertEquals("Hangzhou", ((AddCommodityItemDataModel.DataBean) first).getMyName());
    }

    /** The own attribute's box gets its cursor after the typed text on the main thread, as every view change must. */
    @Test
    public void theOwnAttributeBoxMovesItsCursorOnTheMainThread() throws Exception {
        // An empty attribute list: only the footer's add button is used.
        Intent intent = new Intent(RuntimeEnvironment.application, BianjiAttributeActivity.class)
                .putExtra("itemList", new ArrayList<AddCommodityItemDataModel.DataBean>())
                .putExtra("mdata", new ArrayList<>(java.util.Arrays.asList("袋", "罐")));
        BianjiAttributeActivity attrs = Robolectric.buildActivity(BianjiAttributeActivity.class, intent).setup().get();
        footer(attrs, R.id.tvAddAttribute).performClick();
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.ed);
        // Robolectric runs the test on the main looper thread, so the reported thread must be this
        // one.
        assertEquals(Thread.currentThread(), Shown.cursorMovedAfter(() -> { }, box));
    }

    /** Opens the unit picker from the unit row and confirms its second unit. */
    private static void pickSecondUnit(android.app.Activity attrs) {
        attrs.findViewById(R.id.rel_danwei).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // firstWheel, from AddCommodityActivityTest, finds the first NumberPicker in the dialog.
        NumberPicker wheel = firstWheel(picker.getWindow().getDecorView());
        // One above the minimum selects the second unit; with mdata 袋, 罐 that is 罐, which the
        // tests then expect.
        wheel.setValue(wheel.getMinValue() + 1);
        // The confirm button has no id here and is found by its "submit" tag.
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }
}
