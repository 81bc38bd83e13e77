/*
 * Exercises the product form's spec flow under Robolectric against BackendStandIn's store, with
 * user 1002 and shop 501 set before each test. Each test builds a screen, clicks through to the
 * next one by replaying the intent the previous screen started, fills dialogs through typeIn, and
 * waits for loads or for the screen to finish. It then checks toasts, form labels or the stored
 * JSON. Tests share the store: one test edits product 9104, so it deep-copies the product first
 * and an @After step writes that copy back. Validation messages are checked by confirming a screen
 * before its inputs are filled.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AddCommodityActivityTest.firstWheel;
import static com.cn.nordenor.activity.ProductDescriptionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.PriceSpceModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The commodity form's 规格 (AddCommodityActivity's rel_guige): AddSpecActivity lists the shop's
 * specs (getstoreproductspec); 添加规格 opens SelectAddSpecActivity, where a name picked from
 * getattrnamelist and typed values are saved by storeproductspec_edit; checking a spec and 确定
 * opens AddPrciespceActivity with one row per value, whose prices and stock set for all rows go
 * back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecTest {

    /**
     * Starts the shared backend once, before any test in the class.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Runs before every test, so each screen sees the same seller and shop.
     */
    @Before
    public void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    /**
     * Opens the spec list from the form the way its rel_guige row does, and returns only after the
     * list has data. The first test calls it a second time to see a newly saved spec.
     */
    private static AddSpecActivity specList(AddCommodityActivity form) throws Exception {
        form.findViewById(R.id.rel_guige).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(AddSpecActivity.class.getName(), open.getComponent().getClassName());
        AddSpecActivity specs = Robolectric.buildActivity(AddSpecActivity.class, open).setup().get();
        RecyclerView list = specs.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        return specs;
    }

    /**
     * Fills one field of a dialog, then clicks its confirm button; the caller supplies both ids.
     */
    private static void typeIn(Dialog dialog, int field, String text, int ok) {
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(ok).performClick();
    }

    @Test
    public void aNewSpecWithItsValuesIsSavedAndListed() throws Exception {
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        AddSpecActivity specs = specList(form);
        specs.findViewById(R.id.tvAddSpec).performClick();
        Intent add = shadowOf(specs).getNextStartedActivity();
        SelectAddSpecActivity edit = Robolectric.buildActivity(SelectAddSpecActivity.class, add).setup().get();
        // attrNames is read by reflection, and the wait keeps the name picker from being opened
        // before the names it lists have arrived.
        RunActivity.idleUntil(15000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(edit, "attrNames")).isEmpty());

        // Confirming with no name chosen must only show this toast and save nothing.
        edit.findViewById(R.id.tvQueDing).performClick();
        assertEquals("请输入规格名称", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.ly_attr).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = firstWheel(picker.getWindow().getDecorView());
        // Moves the wheel one step past its minimum; the assertion below shows that this entry is
        // 包装.
        wheel.setValue(wheel.getMinValue() + 1);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("包装", ((TextView) edit.findViewById(R.id.tv_attr)).getText().toString());
        edit.findViewById(R.id.tvAddSpec).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.edit_input, "Tin", R.id.btn_sure);
        edit.findViewById(R.id.tvAddSpec).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.edit_input, "Gift box", R.id.btn_sure);
        edit.findViewById(R.id.tvQueDing).performClick();
        // The screen finishing is taken as the sign that the save returned, so the store is read
        // only after it.
        RunActivity.idleUntil(15000, edit::isFinishing);

        JsonObject saved = BackendStandIn.store().find("shop_specs", "spec_name", "包装");
        assertNotNull("the spec is in the store", saved);
        JsonArray values = saved.getAsJsonArray("values");
        // The values must be stored in the order they were typed: Tin first, then Gift box.
        assertEquals(2, values.size());
        assertEquals("Tin", values.get(0).getAsJsonObject().get("spec_value").getAsString());
        assertEquals("Gift box", values.get(1).getAsJsonObject().get("spec_value").getAsString());

        AddSpecActivity again = specList(form);
        List<?> groups = ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        boolean listed = false;
        for (Object g : groups) {
            // OR-accumulates over every group, so the spec passes if it appears anywhere in the
            // list.
            listed |= "包装".equals(((SpceModel.DataBean) g).getSpec_name());
        }
        assertEquals(true, listed);
    }

    /** The name picker, confirmed before the spec names have arrived, picks none instead of crashing. */
    @Test
    public void aNameConfirmedBeforeTheNamesArrivedPicksNone() throws Exception {
        // Type "1" opens the editor with no existing spec, as 添加规格 does.
        Intent add = new Intent(org.robolectric.RuntimeEnvironment.application, SelectAddSpecActivity.class).putExtra("type", "1");
        SelectAddSpecActivity edit;
        String before;
        // the stand-in answers under its store's lock: while this holds it, the names cannot arrive
        synchronized (BackendStandIn.store()) {
            edit = Robolectric.buildActivity(SelectAddSpecActivity.class, add).setup().get();
            before = ((TextView) edit.findViewById(R.id.tv_attr)).getText().toString();
            edit.findViewById(R.id.ly_attr).performClick();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        }
        // The label must still read what it showed before the picker opened.
        assertEquals(before, ((TextView) edit.findViewById(R.id.tv_attr)).getText().toString());
    }

    @Test
    public void pricesSetForEachValueGoBackToTheForm() throws Exception {
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        AddSpecActivity specs = specList(form);
        RecyclerView list = specs.findViewById(R.id.mRecyclerView);
        // Checks the first spec in the list; confirming then starts the price screen with that
        // spec's values.
        row(list, 0).findViewById(R.id.mCheckBox).performClick();
        specs.findViewById(R.id.tvQueDing).performClick();
        Intent prices = shadowOf(specs).getNextStartedActivity();
        assertEquals(AddPrciespceActivity.class.getName(), prices.getComponent().getClassName());

        AddPrciespceActivity priceScreen = Robolectric.buildActivity(AddPrciespceActivity.class, prices).setup().get();
        RecyclerView rows = priceScreen.findViewById(R.id.mRecyclerView);
        // The seeded first spec has two values, so the price screen waits for exactly two rows,
        // the first being 100g.
        RunActivity.idleUntil(15000, () -> rows.getAdapter().getItemCount() == 2);
        List<?> combos = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        assertEquals("100g", ((PriceSpceModel) combos.get(0)).getSpec_values());
        priceScreen.findViewById(R.id.tvSave).performClick();
        // Saving before stock and prices are set must be refused with this toast.
        assertEquals("请填写完所有属性", ShadowToast.getTextOfLatestToast());

        // Stock (12), price (88) and market price (99) are each set through one dialog that
        // applies the value to all rows.
        priceScreen.findViewById(R.id.tvStock).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.ed, "12", R.id.tv_ok);
        priceScreen.findViewById(R.id.tvPrice).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.ed, "88", R.id.tv_ok);
        priceScreen.findViewById(R.id.tvshichangjia).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.ed, "99", R.id.tv_ok);
        priceScreen.findViewById(R.id.tvSave).performClick();
        // The form's label changes once it has received the priced rows, so the test waits for it.
        RunActivity.idleUntil(15000, () -> "已编辑".contentEquals(((TextView) form.findViewById(R.id.tvbianjiGuige)).getText()));
        assertEquals("已编辑", ((TextView) form.findViewById(R.id.tvbianjiGuige)).getText().toString());
    }

    /** 9104 as seeded, put back after the test that edits it: the shop's flash-sale sign-up (ActivityProjectListTest) prices its rows. */
    private static JsonObject seeded9104;

    @After
    public void putBackTheEditedProduct() {
        if (seeded9104 == null) {
            return;
        }
        // Holds the store's lock, the same lock BackendStandIn answers under, while the product is
        // rewritten.
        synchronized (BackendStandIn.store()) {
            JsonObject product = BackendStandIn.store().find("products", "id", "9104");
            // The keys are copied into a list first because removing from the live keySet while
            // iterating it would fail. The object is cleared and refilled in place rather than
            // replaced, so the store keeps the same instance.
            new java.util.ArrayList<>(product.keySet()).forEach(product::remove);
            seeded9104.entrySet().forEach(e -> product.add(e.getKey(), e.getValue()));
        }
        // Cleared so that a later test's @After does not write the copy back again.
        seeded9104 = null;
    }

    @Test
    public void anEditedProductKeepsARowPerPricedValue() throws Exception {
        // The copy is taken before any screen opens, so it holds the product exactly as seeded.
        seeded9104 = BackendStandIn.store().find("products", "id", "9104").deepCopy();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.application, CompileBabyActivity.class).putExtra("id", "9104");
        CompileBabyActivity form = Robolectric.buildActivity(CompileBabyActivity.class, intent).setup().get();
        // The name field filling shows that the product's details have loaded into the edit form.
        RunActivity.idleUntil(15000, () -> ((EditText) form.findViewById(R.id.edShopName)).getText().length() > 0);
        form.findViewById(R.id.rel_guige).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(ComSpecActivity.class.getName(), open.getComponent().getClassName());
        ComSpecActivity specs = Robolectric.buildActivity(ComSpecActivity.class, open).setup().get();
        RecyclerView list = specs.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        specs.findViewById(R.id.tvQueDing).performClick();
        // Confirming with no spec checked must be refused with this toast.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.mCheckBox).performClick();
        specs.findViewById(R.id.tvQueDing).performClick();
        AddPrciespceActivity priceScreen = Robolectric.buildActivity(AddPrciespceActivity.class, shadowOf(specs).getNextStartedActivity()).setup().get();
        RecyclerView rows = priceScreen.findViewById(R.id.mRecyclerView);
        // As on the new-product path, the checked spec gives two price rows.
        RunActivity.idleUntil(15000, () -> rows.getAdapter().getItemCount() == 2);
        priceScreen.findViewById(R.id.tvStock).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.ed, "7", R.id.tv_ok);
        priceScreen.findViewById(R.id.tvPrice).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.ed, "96", R.id.tv_ok);
        priceScreen.findViewById(R.id.tvshichangjia).performClick();
        typeIn(ShadowDialog.getLatestDialog(), R.id.ed, "120", R.id.tv_ok);
        priceScreen.findViewById(R.id.tvSave).performClick();
        // the edit form's receiver takes the priced rows (its label keeps what the product loaded with)
        RunActivity.idleUntil(15000, () -> ((List<com.cn.nordenor.bean.SpceValuesModel>) org.robolectric.util.ReflectionHelpers.getField(form, "specValues"))
                .stream().anyMatch(v -> "96".equals(v.getPrice())));

        // Sleeps past the click guard so the tv_next tap is not dropped as a double click.
        Shown.afterDoubleClickGuard();

        form.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, form::isFinishing);
        // The stored product must keep one spec row per value. The second is 250g, with the price
        // (96) and stock (7) typed above.
        JsonArray stored = BackendStandIn.store().find("products", "id", "9104").getAsJsonArray("specs");
        assertEquals(stored.toString(), 2, stored.size());
        assertEquals("250g", stored.get(1).getAsJsonObject().get("attr_value").getAsString());
        assertEquals(96.0, stored.get(1).getAsJsonObject().get("price").getAsDouble(), 0.001);
        assertEquals(7, stored.get(1).getAsJsonObject().get("stock").getAsInt());
    }

    /** Saving a spec the server no longer has (deleted since the list loaded) shows its message and lets go of the screen. */
    @Test
    public void aRefusedSaveShowsTheServersMessageAndClosesTheLoadingDialog() throws Exception {
        SpceModel.DataBean.SpecValuesBean tin = new SpceModel.DataBean.SpecValuesBean();
        tin.setSpec_value("Tin");
        // Type "2" opens an existing spec for editing; the id 999999 is not in the store, so the
        // save is refused.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.application, SelectAddSpecActivity.class).putExtra("type", "2")
                .putExtra("spec_id", "999999").putExtra("spec_name", "包装").putExtra("list", new java.util.ArrayList<>(java.util.Arrays.asList(tin)));
        SelectAddSpecActivity edit = Robolectric.buildActivity(SelectAddSpecActivity.class, open).setup().get();
        edit.findViewById(R.id.tvQueDing).performClick();
        // The dialog is captured right after the click, while the save is still pending, so that
        // the check below refers to the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        RunActivity.idleUntil(15000, () -> "规格不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("规格不存在", ShadowToast.getTextOfLatestToast());
        // After the refusal the loading dialog must no longer be showing.
        assertEquals(false, loading.isShowing());
    }
}
