/*
 * Robolectric tests of AddCommodityActivity against BackendStandIn. The first test waits for the
 * form's lists to load, then fills every field through typing, broadcasts, the picker dialog and
 * an activity result. It then checks the addstoreproduct request, the stored product, the share
 * screen that opened, and a buyer's category list. The second test checks that a lone "." as the
 * market price is refused. firstWheel finds the picker dialog's wheel, and asTheOwnerOfShop501
 * signs in before each test.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A seller adds a commodity as the me page opens the form (no extras): name, prices and stock typed,
 * the platform category and the attributes (unit) handed back by their screens' broadcasts, a
 * freight template and the shop's own category (店铺分类) picked, pictures already on the server picked
 * (so no OSS upload), then 发布 posts addstoreproduct; the product is in the shop's store, listed under
 * that category of the shop, and the share screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCommodityActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    static NumberPicker firstWheel(View v) {
        // Searches depth first in child order and returns the first visible NumberPicker, or null
        // if there is none; only the picker's own visibility is checked, not its parents'.
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstWheel(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Signs in as user 1002, the owner of shop 501 (S0501). */
    static void asTheOwnerOfShop501() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        UserPreferences.setShopNo("S0501");
    }

    @Test
    public void newCommodityIsStoredInTheShop() throws Exception {
        asTheOwnerOfShop501();
        Activity activity = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        // The form's lists are read by field name through ReflectionHelpers, so renaming
        // templateNames, unitList or shopCategoryList breaks this wait.
        RunActivity.idleUntil(15000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "templateNames")).isEmpty()
                && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "unitList")).isEmpty()
                && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "shopCategoryList")).isEmpty());

        ((EditText) activity.findViewById(R.id.edShopName)).setText("Anji White Tea 100g");
        ((EditText) activity.findViewById(R.id.tvmarketprice)).setText("158.00");
        ((EditText) activity.findViewById(R.id.tvshopprice)).setText("128.5");
        ((EditText) activity.findViewById(R.id.tvstorage)).setText("20");

        // the platform category screen (TowAActivity) hands its choice back by broadcast
        activity.sendBroadcast(new Intent("com.cn.addcommodity").putExtra("id", "11").putExtra("title", "Green tea"));
        // The attribute items are filled only after the category broadcast, so the test waits for
        // them before the attribute broadcast.
        RunActivity.idleUntil(15000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "attributeItems")).isEmpty());
        assertEquals("Green tea", ((TextView) activity.findViewById(R.id.columnName)).getText().toString());
        // the attribute screen (AttributeActivity) hands back the unit
        activity.sendBroadcast(new Intent("com.cn.chadianwnag.attribute").putExtra("mlist", new ArrayList<>())
                .putExtra("zongliang", "").putExtra("sku", "100g").putExtra("unit", "盒"));
        RunActivity.idleUntil(15000, () -> "已编辑".contentEquals(((TextView) activity.findViewById(R.id.tv_shuxing)).getText()));

        activity.findViewById(R.id.rel_yunfei).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the freight template picker", picker);
        // Value 2 on the first wheel is expected to show Express. The submit button is found by
        // its "submit" tag.
        firstWheel(picker.getWindow().getDecorView()).setValue(2);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("Express", ((TextView) activity.findViewById(R.id.tvYunfei)).getText().toString());

        // 店铺分类: the shop's own categories, picked on their screen and handed back by broadcast
        activity.findViewById(R.id.rel_shopfenlei).performClick();
        // The shop category screen is built from the intent that the click started.
        Activity shopCategories = Robolectric.buildActivity(ShopFenLeiAActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(Shown.tap(shopCategories.getWindow().getDecorView(), "White tea"));
        shopCategories.findViewById(R.id.img_queding).performClick();
        TextView shopCategory = activity.findViewById(R.id.tvShopFenlei);
        RunActivity.idleUntil(15000, () -> "White tea".contentEquals(shopCategory.getText()));
        assertEquals("White tea", shopCategory.getText().toString());

        activity.findViewById(R.id.iv_add_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picture picker", pick);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath("https://mall-bucket.example/upload/p/white1.jpg");
        picked.add(media);
        // receiveResult delivers the picker's result to onActivityResult, with the picked pictures
        // under PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        ArrayList<String> desc = new ArrayList<>();
        desc.add("https://mall-bucket.example/upload/p/white-desc.jpg");
        // The description pictures arrive by the babyDesc broadcast as a string list.
        activity.sendBroadcast(new Intent("com.cn.chadianwnag.babyDesc").putStringArrayListExtra("babyList", desc));
        // the pictures are taken in (uploaded where local) before the form may be sent
        RunActivity.idleUntil(15000, () -> "已编辑".contentEquals(((TextView) activity.findViewById(R.id.tv_qubianji)).getText())
                && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "base64Images")).isEmpty()
                && !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "contentImages")).isEmpty());

        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tv_next).performClick();
        // The form finishing is taken as the sign that publishing went through.
        RunActivity.idleUntil(15000, () -> activity.isFinishing());

        StandInRequest post = BackendStandIn.lastRequest("addstoreproduct");
        assertNotNull(post);
        // 32 is the template id behind the Express choice.
        assertEquals("32", post.get("templateid"));
        JsonObject added = null;
        for (JsonElement e : BackendStandIn.rows("products")) {
            if (e.getAsJsonObject().get("productname").getAsString().equals("Anji White Tea 100g")) {
                added = e.getAsJsonObject();
            }
        }
        assertNotNull("the product is in the store", added);
        assertEquals(501, added.get("shopid").getAsInt());
        assertEquals(11, added.get("cid").getAsInt());
        assertEquals(128.5, added.get("memberprice").getAsDouble(), 0.001);
        assertEquals("盒", added.get("unit").getAsString());
        // The stored picurl keeps only the path part of the picked picture's address.
        assertEquals("upload/p/white1.jpg", added.get("picurl").getAsString());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareShopActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the new product's store id as a string extra.
        assertEquals(added.get("id").getAsString(), share.getStringExtra("id"));
        assertTrue(activity.isFinishing());

        // a buyer's list of the shop's category (as the shop's category tab opens it) holds the goods
        Intent category = new Intent(activity, ShopSearchResultActivity.class).putExtra("cid", 8601).putExtra("shopNo", "S0501");
        Activity listed = Robolectric.buildActivity(ShopSearchResultActivity.class, category).setup().get();
        assertTrue("the goods is listed under White tea", Shown.waitFor(listed, "Anji White Tea 100g").contains("Anji White Tea 100g"));
        assertEquals("8601", BackendStandIn.lastRequest("getstoresproducts").get("cid"));
    }

    @Test
    public void aLoneDecimalPointAsPriceIsRefusedWithAMessage() throws Exception {
        asTheOwnerOfShop501();
        Activity activity = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edShopName)).setText("Anji White Tea 100g");
        ((EditText) activity.findViewById(R.id.tvmarketprice)).setText(".");
        ((EditText) activity.findViewById(R.id.tvshopprice)).setText("128.5");
        ((EditText) activity.findViewById(R.id.tvstorage)).setText("20");

        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tv_next).performClick();
        // A lone "." gives a toast, and the activity stays open.
        assertEquals("请填写正确的价格", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
