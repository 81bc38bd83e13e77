package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.fragment.ActivityApplyFragment;
import com.cn.nordenor.fragment.MeShopTest;
import com.cn.nordenor.fragment.StrictRegistFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The seller's entries that showed nothing or too much: the top bars of the coupon list and the
 * deposit page, sign-up lists that page their rows, a return address in the picker's first region,
 * the free shop application and the goods' shop category picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerEntriesTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Acts as user 1002 with shop 501; the sign-up rows that manyTeas adds use shopid 501, so they
     * belong to this seller.
     */
    private static void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        UserPreferences.setShopNo("S0501");
    }

    /**
     * Clicks the top bar's right-hand text and returns the intent of the activity that click
     * started, as recorded by the activity's shadow.
     */
    private static Intent tapRightText(android.app.Activity screen) {
        screen.findViewById(R.id.topbar_righttext).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void couponListAndDepositPageOfferTheirTopBarEntries() {
        seller();
        // The coupon list's right-hand text must start the add-coupon screen.
        CouponManageActivity coupons = Robolectric.buildActivity(CouponManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponManageActivity.class)).setup().get();
        assertEquals(AddCouponActivity.class.getName(), tapRightText(coupons).getComponent().getClassName());

        // The deposit page is opened with a money extra of 1000.0, and its right-hand text must
        // start the recharge record screen.
        ShopUpgradeActivity deposit = Robolectric.buildActivity(ShopUpgradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopUpgradeActivity.class).putExtra("money", 1000.0)).setup().get();
        assertEquals(RechargeRecordActivity.class.getName(), tapRightText(deposit).getComponent().getClassName());
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each row must be one of the two list bean types; any other row type fails the cast, so
        // only the sign-up lists can be read this way.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(row instanceof PointRegistBean.ListBean ? ((PointRegistBean.ListBean) row).getProductname()
                    : ((ApplyActivityBean.ListBean) row).getProductname());
        }
        return out;
    }

    /** Scrolls the list to the row and lays it out a screen high, binding the rows about it. */
    private static void showRow(RecyclerView list, int row) {
        // scrollToPosition only sets the target; the explicit exact measure and the layout at 1080
        // by 1500 make the list bind the rows around it now, so findViewHolderForAdapterPosition
        // can find them.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
    }

    /** Lays the list out (which asks for the next page) until load-more has nothing more. */
    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // The cap of four rounds means at most four more pages are fetched; each round waits until
        // the adapter's load has finished before laying out again.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < 4; i++) {
            Shown.allRows(list);
            RunActivity.idleUntil(15000, () -> !adapter.isLoading());
        }
    }

    @Test
    public void twoDailySaleSignUpsAreListedOnceEach() throws Exception {
        seller();
        CommonRegistrationActivity activity = Robolectric.buildActivity(CommonRegistrationActivity.class,
                CommonRegistrationActivity.createIntent(RuntimeEnvironment.getApplication(), "天天特卖", 4)).setup().get();
        // Waits until the first tab's list exists and holds more than two rows, so that at least
        // two rows are left after the one removal below.
        RunActivity.idleUntil(15000, () -> ShopSignUpsTest.tab(activity, 0) != null && names(ShopSignUpsTest.tab(activity, 0)).size() > 2);
        RecyclerView open = ShopSignUpsTest.tab(activity, 0);
        List<String> picked = new ArrayList<>(names(open));
        // The tea that meTabActivitySignUpIsListedOnce signs up is left out of the picks; this
        // test signs up the first two other rows.
        picked.remove("Keemun Black Tea 200g");
        picked = picked.subList(0, 2);
        RecyclerView mine = ShopSignUpsTest.tab(activity, 1);
        // For each pick, the open list is paged to its end so that the row can be found, and the
        // wait lasts until the row has left the open tab and shows up in the signed-up tab.
        for (String name : picked) {
            scrollToEnd(open);
            ShopSignUpsTest.tapRegist(open, ShopSignUpsTest.rowOf(open, name));
            RunActivity.idleUntil(15000, () -> ShopSignUpsTest.rowOf(open, name) < 0 && names(mine).contains(name));
            scrollToEnd(mine);
        }
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After switching to the signed-up tab, its list is paged to its end, so a duplicate on a
        // later page would also be counted.
        scrollToEnd(mine);
        for (String name : picked) {
            // The message prints the whole list, so a failure shows where the duplicate lies.
            assertEquals(names(mine).toString(), 1, Collections.frequency(names(mine), name));
        }
    }

    /** The me tab's 活动报名: the 已报名 tab, first shown after a sign-up reloaded it, lists the product once. */
    @Test
    public void meTabActivitySignUpIsListedOnce() throws Exception {
        seller();
        ActivityApplyActivity activity = Robolectric.buildActivity(ActivityApplyActivity.class,
                ActivityApplyActivity.newIntent(RuntimeEnvironment.getApplication(), 4720, 4720, 8.0)).setup().get();
        String name = "Keemun Black Tea 200g";
        // Waits until the first page's fragment exists and its list has the tea's row.
        RunActivity.idleUntil(15000, () -> ShopSignUpsTest.page(activity, ActivityApplyFragment.class, 0) != null
                && ShopSignUpsTest.applyRow(ShopSignUpsTest.page(activity, ActivityApplyFragment.class, 0), name) >= 0);
        RecyclerView open = ShopSignUpsTest.page(activity, ActivityApplyFragment.class, 0);
        Shown.afterDoubleClickGuard();
        // Signing up opens a popup of the tea's SKUs; once the popup shows its finish button, the
        // first SKU row's rel_1 opens a price dialog.
        ShopSignUpsTest.tapRegist(open, ShopSignUpsTest.applyRow(open, name));
        ShopSignUpsTest.popupShows(R.id.tvWangcheng);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView skus = popup.findViewById(R.id.mRecyclerView);
        Shown.allRows(skus);
        skus.getChildAt(0).findViewById(R.id.rel_1).performClick();
        android.app.Dialog price = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.ed)).setText("75");
        // Confirms the price of 75 entered in the dialog before the popup's finish button submits
        // the sign-up.
        price.findViewById(R.id.tv_ok).performClick();
        popup.findViewById(R.id.tvWangcheng).performClick();
        // The signed-up tab is read before it is shown; the wait checks that the sign-up has
        // reloaded it.
        RecyclerView mine = ShopSignUpsTest.page(activity, ActivityApplyFragment.class, 1);
        RunActivity.idleUntil(15000, () -> names(mine).contains(name));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        scrollToEnd(mine);
        assertEquals(names(mine).toString(), 1, Collections.frequency(names(mine), name));

        // Exits the activity from the tea's row and waits until that row is gone from the list.
        mine.findViewHolderForAdapterPosition(names(mine).indexOf(name)).itemView.findViewById(R.id.tv_exit).performClick();
        RunActivity.idleUntil(15000, () -> !names(mine).contains(name));
    }

    /** Adds 44 on-sale teas to the seller's shop (signed up for 活动报名's activity 4720 when asked); returns the rows to take out again. */
    private static List<JsonObject> manyTeas(boolean signedUp) {
        List<JsonObject> added = new ArrayList<>();
        // The whole batch is added while holding the store's lock, so other code that also locks
        // on the store sees either all of the teas or none of them.
        synchronized (BackendStandIn.store()) {
            // Product 9002 is the model; deepCopy gives each tea its own object that shares only
            // the model's field values.
            JsonObject model = BackendStandIn.store().find("products", "id", "9002");
            for (int i = 0; i < 44; i++) {
                JsonObject product = model.deepCopy();
                // For example, i = 3 gives product 97003 named "Paged tea 3", marked on sale.
                product.addProperty("id", 97000 + i);
                product.addProperty("productname", "Paged tea " + i);
                product.addProperty("isonsale", 1);
                BackendStandIn.store().table("products").add(product);
                added.add(product);
                // Each sign-up is a thematic row for activity 4720 and shop 501; with i = 3 it
                // gets id 97203, productid 97003 and one SKU 97503 priced 75.0 with storage 5.
                if (signedUp) {
                    JsonObject joined = new com.google.gson.JsonParser().parse("{\"activity\": \"thematic\", \"activityid\": 4720, \"shopid\": 501,"
                            + " \"sku\": [{\"id\": " + (97500 + i) + ", \"goods_id\": 90021, \"price\": 75.0, \"storage\": 5}]}").getAsJsonObject();
                    joined.addProperty("id", 97200 + i);
                    joined.addProperty("productid", 97000 + i);
                    BackendStandIn.store().table("activity_products").add(joined);
                    added.add(joined);
                }
            }
        }
        // When signedUp is true, the list holds each product followed by its sign-up row;
        // otherwise it holds only products.
        return added;
    }

    /** Takes the teas manyTeas added, and their sign-ups, out of the store again. */
    private static void removeTeas(List<JsonObject> added) {
        synchronized (BackendStandIn.store()) {
            for (JsonObject row : added) {
                // Each row is removed from both tables; Gson's JsonArray.remove just returns false
                // for a row that is not in that table.
                BackendStandIn.store().table("products").remove(row);
                BackendStandIn.store().table("activity_products").remove(row);
            }
            // Enrolment rows are not added by manyTeas but may be made for its teas while a test
            // runs; the teas' ids run from 97000 to 97043, hence the range checked. The iterator's
            // own remove keeps the walk valid while rows are deleted.
            for (java.util.Iterator<com.google.gson.JsonElement> it = BackendStandIn.store().table("topic_enrolments").iterator(); it.hasNext(); ) {
                int prid = it.next().getAsJsonObject().get("prid").getAsInt();
                if (prid >= 97000 && prid < 97044) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Pages the list on to its second page (40 rows), taps the button of the first added tea's row and, once that
     * row has gone, pages it on to its end: each row is listed once.
     */
    private static void tapOnAPagedListAndPageOn(RecyclerView list, int button) throws InterruptedException {
        // The first page holds 20 rows; the 44 added teas ensure there are more than 40 rows, so
        // the second page is full too.
        RunActivity.idleUntil(15000, () -> names(list).size() == 20);
        // scrolled to its end, the list binds its load-more row and asks for the second page
        showRow(list, 20);
        RunActivity.idleUntil(15000, () -> names(list).size() == 40);
        // The tea is looked up after the second page has arrived; showRow then binds its row so
        // its view holder exists for the click.
        int row = names(list).indexOf("Paged tea 0");
        showRow(list, row);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        // The tap has taken effect once the tea's row has left this list.
        RunActivity.idleUntil(15000, () -> !names(list).contains("Paged tea 0"));
        // Laying out at the list's size lands on the load-more row; four rounds of fetching, each
        // awaited until loading stops, page the list to its end.
        for (int i = 0; i < 4; i++) {
            showRow(list, names(list).size());
            RunActivity.idleUntil(15000, () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
        }
        // Every name in the paged list must appear exactly once.
        for (String name : names(list)) {
            assertEquals(names(list).toString(), 1, Collections.frequency(names(list), name));
        }
    }

    /** 活动报名's 已报名 paged on to its second page: a product that leaves the activity there leaves no row listed twice as the list pages on. */
    @Test
    public void leavingTheActivityOnAPagedSignUpListListsNoRowTwice() throws Exception {
        seller();
        // The teas are added already signed up to activity 4720, so they fill the signed-up tab,
        // which is tab 1.
        List<JsonObject> added = manyTeas(true);
        try {
            ActivityApplyActivity activity = Robolectric.buildActivity(ActivityApplyActivity.class,
                    ActivityApplyActivity.newIntent(RuntimeEnvironment.getApplication(), 4720, 4720, 8.0)).setup().get();
            // Waits for tab 1's fragment before switching the pager to it and paging; its row
            // button is tv_exit.
            RunActivity.idleUntil(15000, () -> ShopSignUpsTest.page(activity, ActivityApplyFragment.class, 1) != null);
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
            tapOnAPagedListAndPageOn(ShopSignUpsTest.page(activity, ActivityApplyFragment.class, 1), R.id.tv_exit);
        } finally {
            // The finally block removes the teas even when an assertion fails, so the other tests
            // see the store as it was.
            removeTeas(added);
        }
    }

    /** 严选's first list paged on to its second page: a product signed up there leaves no row listed twice as the list pages on. */
    @Test
    public void signingUpOnAPagedStrictSelectionListListsNoRowTwice() throws Exception {
        seller();
        // The teas are not signed up, so they are listed in the strict selection's first tab and
        // are signed up there with tv_regist.
        List<JsonObject> added = manyTeas(false);
        try {
            ActivityStrictActivity activity = Robolectric.buildActivity(ActivityStrictActivity.class,
                    ActivityStrictActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            RunActivity.idleUntil(15000, () -> ShopSignUpsTest.page(activity, StrictRegistFragment.class, 0) != null);
            tapOnAPagedListAndPageOn(ShopSignUpsTest.page(activity, StrictRegistFragment.class, 0), R.id.tv_regist);
        } finally {
            removeTeas(added);
        }
    }

    @Test
    public void returnAddressInBeijingIsSaved() throws Exception {
        seller();
        // Opened with the type extra "1"; the fields are filled in before the region is picked.
        NewSaleAddressActivity edit = Robolectric.buildActivity(NewSaleAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSaleAddressActivity.class).putExtra("type", "1")).setup().get();
        ((EditText) edit.findViewById(R.id.ed_titile)).setText("Beijing desk");
        ((EditText) edit.findViewById(R.id.ed_shouhuoren)).setText("Qiu");
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("13800006301");
        ((EditText) edit.findViewById(R.id.ed_dizhi)).setText("6 Hutong Lane");
        ReturnAddressTest.pickRegion(edit, "北京市", "北京市", "东城区");
        // Saving finishes the screen, so waiting for isFinishing means the save request has
        // completed.
        edit.findViewById(R.id.ll_idd_ress).performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);
        JsonObject saved = BackendStandIn.store().find("return_addresses", "title", "Beijing desk");
        assertNotNull("the address is in the store", saved);
        // The store keeps the picked district's code and the three region names joined by single
        // spaces.
        assertEquals("110101", saved.get("district_id").getAsString());
        assertEquals("北京市 北京市 东城区", saved.get("areaname").getAsString());
    }

    @Test
    public void freeShopApplicationOpensTheShop() throws Exception {
        // User 6300 with shop id 0 has no shop yet.
        UserPreferences.setUserId("6300");
        UserPreferences.setShopId(0);
        // The first service fee row is set to 0 so that the application needs no payment; its old
        // amount and the order count are kept to restore and to compare against.
        JsonObject fee = BackendStandIn.rows("service_fee").get(0).getAsJsonObject();
        com.google.gson.JsonElement yearly = fee.get("amount");
        int orders = BackendStandIn.rows("service_orders").size();
        fee.addProperty("amount", 0);
        try {
            ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.edShopName)).setText("Qiu's Pu'er");
            ApplyShopActivityTest.pickFirstArea(activity);
            ((EditText) activity.findViewById(R.id.ed_dizhi)).setText("7 Bamboo Road");
            ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800006300");
            activity.findViewById(R.id.tv_stater).performClick();
            RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("sms_codes", "mobile", "13800006300") != null);
            ((EditText) activity.findViewById(R.id.edit_code)).setText(
                    BackendStandIn.store().find("sms_codes", "mobile", "13800006300").get("code").getAsString());
            ApplyShopActivityTest.pickLogo(activity, new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 6, 3});
            ((android.widget.CheckBox) activity.findViewById(R.id.cb_procotol)).setChecked(true);
            // With the protocol box checked, next submits the application; the screen finishing
            // marks it done.
            activity.findViewById(R.id.tv_next).performClick();
            RunActivity.idleUntil(15000, activity::isFinishing);
        } finally {
            // The yearly fee is put back even if the application fails.
            fee.add("amount", yearly);
        }
        JsonObject shop = BackendStandIn.store().find("shops", "userid", "6300");
        assertNotNull("the shop is open", shop);
        assertEquals("Qiu's Pu'er", shop.get("shopName").getAsString());
        // The app must have saved the new shop's id to the preferences.
        assertEquals(shop.get("shopId").getAsInt(), UserPreferences.getShopId());
        // No service order was added, because the fee was 0.
        assertEquals("no fee to pay", orders, BackendStandIn.rows("service_orders").size());

        // its settings (the me page's seller side, 店铺管理 > 店铺设置) keep the application's region, address and phone
        UserPreferences.setUserStatus("1");
        // With the phone cleared, the wait below shows that switching to the seller side loaded
        // the shop's phone again.
        UserPreferences.setMobilePhone("");
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.tv_to_seller).isShown());
        main.findViewById(R.id.tv_to_seller).performClick();
        RunActivity.idleUntil(15000, () -> "13800006300".equals(UserPreferences.getMobilePhone()));
        // The settings screen is built from the intent that the 店铺设置 cell started, so it gets the
        // app's own extras.
        MeShopTest.cell(MeShopTest.tools(main, "店铺管理"), "店铺设置").performClick();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView address = settings.findViewById(R.id.tvXiangxidizhi);
        // The address is filled in once the shop's settings have loaded.
        RunActivity.idleUntil(15000, () -> address.length() > 0);
        assertEquals("7 Bamboo Road", address.getText().toString());
        assertEquals("13800006300", ((TextView) settings.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("北京市 北京市 东城区", ((TextView) settings.findViewById(R.id.mTvAddress)).getText().toString());
        // The pay password screen, opened from settings, shows the shop's phone.
        settings.findViewById(R.id.tv_set_password).performClick();
        SetPasswordActivity pay = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("13800006300", ((TextView) pay.findViewById(R.id.tv_phone)).getText().toString());

        // the shop's page (its home's name opens it) shows the application's province as its region
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("shopNo", shop.get("shopNo").getAsString()).putExtra("isliving", false)).setup().get();
        // Waits until the shop home has loaded the shop's name, then taps the name to open the
        // shop's page.
        RunActivity.idleUntil(15000, () -> "Qiu's Pu'er".contentEquals(((TextView) home.findViewById(R.id.shopName)).getText()));
        home.findViewById(R.id.lin_shop_name).performClick();
        StoreImageActivity page = Robolectric.buildActivity(StoreImageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The region shows only the province of the area the application picked.
        assertEquals("北京市", ((TextView) page.findViewById(R.id.tvRegion)).getText().toString());
    }

    @Test
    public void goodsShopCategoryIsPickedFromTheShopsCategories() throws Exception {
        seller();
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCommodityActivity.class)).setup().get();
        // The form loads the shop's categories into a private field, read here through reflection;
        // the picker is opened only after they have loaded.
        RunActivity.idleUntil(15000, () -> !((List<?>) ReflectionHelpers.getField(form, "shopCategoryList")).isEmpty());
        form.findViewById(R.id.rel_shopfenlei).performClick();
        ShopFenLeiAActivity picker = Robolectric.buildActivity(ShopFenLeiAActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        // The picker must list the shop's categories; one of them is tapped and confirmed, and the
        // form then shows its name.
        assertTrue(Shown.allRows(rows).toString(), Shown.allRows(rows).contains("Spring tea"));
        Shown.tap(rows, "White tea");
        picker.findViewById(R.id.img_queding).performClick();
        RunActivity.idleUntil(15000, () -> "White tea".contentEquals(((TextView) form.findViewById(R.id.tvShopFenlei)).getText()));
        assertEquals("White tea", ((TextView) form.findViewById(R.id.tvShopFenlei)).getText().toString());

        CompileBabyActivity edit = Robolectric.buildActivity(CompileBabyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompileBabyActivity.class).putExtra("id", "9102")).setup().get();
        // and the goods' own answer, which would otherwise come after this test has ended
        RunActivity.idleUntil(15000, () -> !((List<?>) ReflectionHelpers.getField(edit, "shopCategories")).isEmpty()
                && ((EditText) edit.findViewById(R.id.edShopName)).getText().length() > 0);
        edit.findViewById(R.id.rel_shopfenlei).performClick();
        // Editing an existing goods item must pass at least two shop categories to the picker in
        // the list extra.
        List<?> offered = (List<?>) shadowOf(edit).getNextStartedActivity().getSerializableExtra("list");
        assertTrue(offered.size() >= 2);
    }
}
