/*
 * Exercises the seller's shop screens and the shop's public page against the shared BackendStandIn
 * store. ShopSettingActivity loads the shop from getchatshopinfo, validates the contact and saves
 * with storesetting. Banners are retargeted and deleted through the list and edit screens.
 * StoreImageActivity and StoreCardActivity show the shop, and a buyer follows it. Shop 6900's
 * poster and region are checked from the me tab. seller, editBanner and shopPage build the user
 * and screens each test needs. withText finds a view by its exact shown text, and loading reads
 * what Glide was asked to load into an image.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.fragment.MeShopTest;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The seller's shop settings as the me tab's 店铺设置 and 店铺轮播 open them: the shop's name,
 * notice, contact and region come from getchatshopinfo and are saved with storesetting; the
 * shop's home banners are listed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingsTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before the first test, so every test here works against the same store.
        BackendStandIn.start();
    }

    private static void seller() {
        // User 1002 acts as the owner of shop 501, whose profile and banners the tests read and
        // change.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    @Test
    public void shopNoticeAndContactAreSaved() throws Exception {
        seller();
        ShopSettingActivity activity = Robolectric.buildActivity(ShopSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSettingActivity.class)).setup().get();
        EditText name = activity.findViewById(R.id.tvShopName);
        // The name box is empty until the shop info arrives, so a non-empty name marks the form as
        // loaded.
        RunActivity.idleUntil(15000, () -> name.getText().length() > 0);
        assertEquals("浙江省 杭州市 西湖区", ((TextView) activity.findViewById(R.id.mTvAddress)).getText().toString());
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.mTvRenZheng)).getText().toString());
        assertEquals("Hand-picked tea from the hills", ((EditText) activity.findViewById(R.id.tvJianjie)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_contacter)).setText(" ");
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_contacter)).setText("Ms. Wu");
        ((EditText) activity.findViewById(R.id.tvJianjie)).setText("Spring tea has arrived");
        activity.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The name was never edited, so the save must send the loaded "Tea House" unchanged.
        assertEquals("Tea House", BackendStandIn.lastRequest("storesetting").get("name"));
        JsonObject profile = BackendStandIn.store().find("shop_profiles", "shopid", "501");
        assertEquals("Spring tea has arrived", profile.get("des").getAsString());
        assertEquals("Ms. Wu", profile.get("contacter").getAsString());
        // No region was picked, so the saved district_id must be the loaded region's 330106.
        assertEquals("330106", profile.get("district_id").getAsString());
        assertTrue(activity.isFinishing());
    }

    static View withText(View v, String text) {
        // The match is on the exact full text of any TextView, which includes subclasses such as
        // buttons.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The search is depth-first in child order and returns the first match. The instanceof
        // test inside the loop condition makes a leaf view loop zero times, so a missing text
        // gives null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the banner list, taps the banner at the row and opens the edit screen it starts. */
    private static ShopHomeBannerEditActivity editBanner(int row) throws InterruptedException {
        ShopHomeBannerListActivity list = Robolectric.buildActivity(ShopHomeBannerListActivity.class,
                ShopHomeBannerListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // More than one row is required because the test edits row 0 and then row 1.
        RunActivity.idleUntil(15000, () -> rows.getAdapter().getItemCount() > 1);
        // A measure spec of 0 is UNSPECIFIED; the fixed 1080 by 2000 layout then creates view
        // holders so findViewHolderForAdapterPosition can return the row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row starts the editor for a result, so its intent is taken from the for-result queue
        // rather than getNextStartedActivity.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ShopHomeBannerEditActivity.class, edit).setup().get();
    }

    @Test
    public void homeBannerIsPointedAtAnotherProductAndAnotherIsDeleted() throws Exception {
        seller();
        ShopHomeBannerEditActivity edit = editBanner(0);
        ShopBannerListBean shown = (ShopBannerListBean) edit.getIntent().getSerializableExtra("data");
        // The banner's ID comes from the editor's "data" extra, so the same row can be found in
        // the store after saving.
        int id = shown.getID();
        // Only the id and name are set, which are the two fields the save is checked for.
        ShopProductBean.ListBean product = new ShopProductBean.ListBean();
        product.setId(9002);
        product.setProductname("Keemun Black Tea 200g");
        ArrayList<ShopProductBean.ListBean> picked = new ArrayList<>();
        picked.add(product);
        edit.findViewById(R.id.ly_baby).performClick();
        // receiveResult hands the editor a RESULT_OK answer with the picked list under "mList" in
        // place of the product picker it started, without running that picker.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mList", picked));
        withText(edit.getWindow().getDecorView(), "保存").performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);
        JsonObject banner = BackendStandIn.store().find("shop_banners", "ID", String.valueOf(id));
        // The banner stores the picked product's id as its Appurl string and the product's name as
        // its Title.
        assertEquals("9002", banner.get("Appurl").getAsString());
        assertEquals("Keemun Black Tea 200g", banner.get("Title").getAsString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A fresh banner list is opened, and its second row is a different banner from the one
        // just edited.
        ShopHomeBannerEditActivity other = editBanner(1);
        int otherId = ((ShopBannerListBean) other.getIntent().getSerializableExtra("data")).getID();
        other.findViewById(R.id.btn_delete).performClick();
        RunActivity.idleUntil(15000, other::isFinishing);
        // find gives null once the banner's row is gone from shop_banners.
        assertEquals(null, BackendStandIn.store().find("shop_banners", "ID", String.valueOf(otherId)));
        // The editor finishes with RESULT_OK after the delete.
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
    }

    /** The shop's page (店铺详情) as the shop home's name opens it, with the shop as JSON. */
    static StoreImageActivity shopPage() throws InterruptedException {
        // Opens the home screen of shop S0501, the seller's own shop in the tests that call seller
        // first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class);
        intent.putExtra("shopNo", "S0501");
        intent.putExtra("isliving", false);
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        // The name row is only tapped once the shop's name has loaded into it.
        RunActivity.idleUntil(15000, () -> "Tea House".equals(((TextView) home.findViewById(R.id.shopName)).getText().toString()));
        home.findViewById(R.id.lin_shop_name).performClick();
        return Robolectric.buildActivity(StoreImageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void shopPageOpensTheShopCard() throws Exception {
        seller();
        StoreImageActivity page = shopPage();
        assertEquals("Tea House", ((TextView) page.findViewById(R.id.tvShopName2)).getText().toString());
        assertEquals("粉丝数 128", ((TextView) page.findViewById(R.id.tvFans)).getText().toString());
        assertEquals("13800000002", ((TextView) page.findViewById(R.id.tvPhone)).getText().toString());
        page.findViewById(R.id.lin_guanzu).performClick();
        // The signed-in seller owns shop 501, so the follow button refuses with a toast instead of
        // following.
        assertEquals("不能关注自己店铺哦", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.rel_mingpian).performClick();
        StoreCardActivity card = Robolectric.buildActivity(StoreCardActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Tea House", ((TextView) card.findViewById(R.id.tvShopName)).getText().toString());
        assertEquals("已认证", ((TextView) card.findViewById(R.id.tvRenZheng)).getText().toString());
        assertEquals("粉丝128", ((TextView) card.findViewById(R.id.tvFans)).getText().toString());
        // A non-null drawable only shows that some image was set on the QR view.
        assertTrue("the shop's QR code", ((android.widget.ImageView) card.findViewById(R.id.img_ewm)).getDrawable() != null);
    }

    @Test
    public void buyerFollowsTheShopFromItsPage() throws Exception {
        UserPreferences.setUserId("1021");
        // Shop id 0 makes this user a buyer with no shop of its own, so following is allowed.
        UserPreferences.setShopId(0);
        StoreImageActivity page = shopPage();
        page.findViewById(R.id.lin_guanzu).performClick();
        RunActivity.idleUntil(15000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean follows = false;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("shop_follows")) {
            // The OR keeps follows true once any row pairs user 1021 with shop 501.
            follows |= e.getAsJsonObject().get("userid").getAsInt() == 1021 && e.getAsJsonObject().get("shopid").getAsInt() == 501;
        }
        assertTrue("the store keeps the follow", follows);
        page.findViewById(R.id.lin_guanzu).performClick();
        // This toast is asserted right after the click with no wait, since the follow already
        // exists.
        assertEquals("店铺已关注哦", ShadowToast.getTextOfLatestToast());
    }

    /** 店铺管理 > 店铺设置 shows the poster (海报) the shop saved. */
    @Test
    public void theSavedPosterShowsInTheSettings() throws Exception {
        // MeShopTest.sellerSide is called with the arguments for shop 6900 and returns the main
        // screen on the seller side.
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(MeShopTest.tools(main, "店铺管理"), "店铺设置").performClick();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The expected address is built from the stored "haibao" value through
        // ImageUrlUtils.getImageUrl.
        String poster = ImageUrlUtils.getImageUrl(
                BackendStandIn.store().find("shop_profiles", "shopid", "6900").get("haibao").getAsString());
        ImageView shown = settings.findViewById(R.id.img_haibao);
        // The image loads asynchronously, so the test waits until the request's model equals the
        // expected address.
        RunActivity.idleUntil(15000, () -> poster.equals(loading(shown)));
        assertEquals(poster, loading(shown));
    }

    /** 店铺管理 > 店铺设置 of shop 6900 (seeded in 鼓楼区) shows its region from the picker's and saves without picking it again. */
    @Test
    public void theSeededRegionShowsAndSaves() throws Exception {
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(MeShopTest.tools(main, "店铺管理"), "店铺设置").performClick();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView region = settings.findViewById(R.id.mTvAddress);
        // contentEquals compares the TextView's CharSequence directly, so the text does not need
        // converting first.
        RunActivity.idleUntil(15000, () -> "福建省 福州市 鼓楼区".contentEquals(region.getText()));
        assertEquals("福建省 福州市 鼓楼区", region.getText().toString());
        // Saving without touching the picker must still send the seeded district.
        settings.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, settings::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("350102", BackendStandIn.lastRequest("storesetting").get("district_id"));
    }

    /** The picture Glide was asked to load into the view. */
    private static Object loading(ImageView view) {
        // The view's tag holds the Glide request; the request's "model" field is what it was asked
        // to load, and a view with no tag gives null.
        Object request = view.getTag();
        return request == null ? null : ReflectionHelpers.getField(request, "model");
    }
}
