/*
 * Opens ShopHomeActivity under Robolectric, either for shop number S0501 or from the seller's own
 * 店铺 link, and checks what BackendStandIn serves through it. The checks cover the shop's name and
 * on-sale goods, the coupon header's dates and refusal of a second claim, the banner and live
 * block, and the menus on the articles and categories tabs. openShop builds the buyer's view of
 * S0501 that the last three tests use. To test those menus before and after the shop's info
 * arrives, the tests either hold the store's lock or wait for the shop name to show.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.fragment.MeShopTest;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * A shop's home page as a buyer opens it from a product page (extras shopNo and isliving): the
 * shop's name from getstoresinfo and, after getstoreshome, the shop's products on sale from
 * getstoresproducts in the goods list; the articles and categories tabs open no chat before the
 * shop's info has come.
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
        // The goods list fills only after the shop's info and then its products have come back.
        RunActivity.idleUntil(15000, () -> !adapter.getData().isEmpty());

        assertEquals("Tea House", ((TextView) activity.findViewById(R.id.shopName)).getText().toString());
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            names.add(((ShopHomeProductBean.ListBean) row).getProductname());
        }
        // The products request must have carried the shop number S0501 from the intent.
        assertEquals("S0501", BackendStandIn.lastRequest("getstoresproducts").get("shopno"));
        List<String> onSale = new ArrayList<>();
        for (com.google.gson.JsonElement e : BackendStandIn.rows("products")) {
            com.google.gson.JsonObject p = e.getAsJsonObject();
            // A product counts as on sale when it has no isonsale field or its value is "1". The
            // expected list keeps the table's order, so the shown goods must match in content and
            // in order.
            if (p.get("shopid").getAsInt() == 501 && (!p.has("isonsale") || "1".equals(p.get("isonsale").getAsString()))) {
                onSale.add(p.get("productname").getAsString());
            }
        }
        assertTrue(names.contains("West Lake Longjing 250g"));
        assertEquals("the shop's products on sale, and only those", onSale, names);
    }

    @Test
    public void aShopCouponShowsItsDatesAndASecondClaimIsRefused() throws Exception {
        // Buyer 6402 claims the same coupon twice in this test.
        UserPreferences.setUserId("6402");
        Intent intent = new Intent(RuntimeEnvironment.application, ShopHomeActivity.class).putExtra("shopNo", "S0501").putExtra("isliving", false);
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        // The coupon list lives in the goods adapter's header layout as rv_coupon, not in the
        // activity's own views.
        RecyclerView coupons = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter())
                .getHeaderLayout().findViewById(R.id.rv_coupon);
        // The dates appear as start and end joined by a hyphen.
        RunActivity.idleUntil(15000, () -> Shown.allRows(coupons).contains("2026-01-01-2027-12-31"));
        assertTrue(Shown.allRows(coupons).toString(), Shown.allRows(coupons).contains("2026-01-01-2027-12-31"));
        // The first coupon's tv_get button is clicked for both claims.
        View get = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get);
        get.performClick();
        RunActivity.idleUntil(15000, () -> "领取成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A second tap on the same button must be refused with 您已领取过该优惠券 instead of a second 领取成功.
        get.performClick();
        RunActivity.idleUntil(15000, () -> "您已领取过该优惠券".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("您已领取过该优惠券", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The seller's side 店铺: his shop's home shows its banner and, while he is on air, its 直播中 block. */
    @Test
    public void theShopsHomeShowsItsBannerAndItsLive() throws Exception {
        // Seller 6901 of shop 6900, who has a live room.
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        // the shop's data (its number, and 手机直播 for a seller with a room) has come
        RunActivity.idleUntil(15000, () -> MeShopTest.cell(main.findViewById(R.id.shopRecyclerView), "手机直播") != null);
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.view_toshop).performClick();
        // view_toshop starts the shop home; that intent is replayed to build the activity.
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View head = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout();
        View banner = head.findViewById(R.id.top_banner);
        // Waits until the live block is visible and the banner's datas list, read by reflection,
        // is non-empty.
        RunActivity.idleUntil(15000, () -> head.findViewById(R.id.ly_live).getVisibility() == View.VISIBLE
                && !((List<?>) ReflectionHelpers.getField(banner, "datas")).isEmpty());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Exactly one banner image for this shop.
        assertEquals("the shop's one banner", 1, ((List<?>) ReflectionHelpers.getField(banner, "datas")).size());
        assertEquals(View.VISIBLE, head.findViewById(R.id.ly_live).getVisibility());
        assertEquals("Pine picking live", ((TextView) head.findViewById(R.id.tv_live_title)).getText().toString());
    }

    /**
     * Buyer-side shop home for S0501 with isliving false, built and set up in one call.
     */
    private static ShopHomeActivity openShop() {
        Intent intent = new Intent(RuntimeEnvironment.application, ShopHomeActivity.class).putExtra("shopNo", "S0501").putExtra("isliving", false);
        return Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
    }

    /** On the articles tab, the chat picked from its menu before the shop's info has come opens nothing; once it has, the chat. */
    @Test
    public void theArticlesTabOpensTheChatOnlyOnceTheShopHasCome() throws Exception {
        UserPreferences.setUserId("1001");
        ShopHomeActivity activity = openShop();
        // The first ArticleFragment view found on the activity; ly_article switches to that tab.
        View articles = NewProductTest.fragmentViews(activity, com.cn.nordenor.fragment.ArticleFragment.class).get(0);
        activity.findViewById(R.id.ly_article).performClick();
        articles.findViewById(R.id.img_dian).performClick();
        // rel_6 in the popup opened by img_dian is the chat item; before the shop info arrives, it
        // must start no activity.
        shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView().findViewById(R.id.rel_6).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        TextView name = articles.findViewById(R.id.shopName);
        // The shop name showing on the articles tab marks that the shop info has arrived.
        RunActivity.idleUntil(15000, () -> "Tea House".contentEquals(name.getText()));
        articles.findViewById(R.id.img_dian).performClick();
        shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView().findViewById(R.id.rel_6).performClick();
        // The same menu pick now starts ChatActivity.
        assertEquals(com.cn.nordenor.activity.IM.ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** On the categories tab, the menu's contact-the-owner picked before the shop's info has come opens nothing. */
    @Test
    public void theCategoriesTabOpensNoChatBeforeTheShopHasCome() throws Exception {
        UserPreferences.setUserId("1001");
        ShopHomeActivity activity;
        // the stand-in answers under its store's lock: while this holds it, the shop's info cannot arrive
        synchronized (BackendStandIn.store()) {
            activity = openShop();
            // The categories fragment's menu is opened and item_3 is picked while the lock is
            // still held.
            View sort = NewProductTest.fragmentViews(activity, com.cn.nordenor.fragment.shopfragment.SortShopFrahment.class).get(0);
            sort.findViewById(R.id.img_dian).performClick();
            shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView().findViewById(R.id.item_3).performClick();
        }
        // Checked after releasing the lock; the pick happened while the info could not arrive, so
        // nothing may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** On the categories tab, a bar collapsed further than its scroll range stays fully opaque. */
    @Test
    public void theCategoriesBarCollapsedPastItsRangeStaysOpaque() throws Exception {
        UserPreferences.setUserId("1001");
        ShopHomeActivity activity = openShop();
        View sort = NewProductTest.fragmentViews(activity, com.cn.nordenor.fragment.shopfragment.SortShopFrahment.class).get(0);
        // Waits for the shop name, so the shop's info is in before the bar is driven.
        RunActivity.idleUntil(15000, () -> "Tea House".contentEquals(((TextView) activity.findViewById(R.id.shopName)).getText()));
        activity.switchSortType(200);
        // An offset of -300 is pushed to the app bar's listeners by reflection, further than its
        // range. The background's alpha must cap at 255 and not go past it.
        ReflectionHelpers.callInstanceMethod(sort.findViewById(R.id.appbar), "dispatchOffsetUpdates",
                ReflectionHelpers.ClassParameter.from(int.class, -300));
        assertEquals(android.graphics.Color.argb(255, 244, 244, 244),
                ((android.graphics.drawable.ColorDrawable) sort.findViewById(R.id.view_bg).getBackground()).getColor());
    }
}
