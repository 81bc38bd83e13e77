/*
 * Covers a buyer's view of a shop and the product share popup under Robolectric, using data in the
 * BackendStandIn store. Following is checked both on screen, through the tvGuanzhu label, and in
 * the shop_follows table through follows. Unfollowing goes through a confirm popup. Sharing waits
 * until the popup's listener holds the getshare answer, then swaps MyApplication.wxApi for a proxy
 * that records each sendReq and puts the real api back in finally. The recommended products are
 * read from a list inside the header of the recommend fragment's adapter.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop of a product as a buyer sees it: its recommended products, following it and no longer
 * following it; sharing a
 * product through the share popup, which fetches what to share, loads the product's icon and hands
 * WeChat's SDK the web page to send.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndShareTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Scans every shop_follows row and compares both fields as strings, so an id stored as the
     * number 1003 still matches "1003". An empty table gives false. The store is locked while the
     * rows are read.
     */
    private static boolean follows(String userid, String shopid) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("shop_follows")) {
                if (e.getAsJsonObject().get("userid").getAsString().equals(userid)
                        && e.getAsJsonObject().get("shopid").getAsString().equals(shopid)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void buyerFollowsTheShopAndUnfollowsIt() throws Exception {
        UserPreferences.setUserId("1003");
        UserPreferences.setShopId(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("shopNo", "S0502").putExtra("isliving", false);
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        android.view.View home = NewProductTest.fragmentView(shop, com.cn.nordenor.fragment.shopfragment.HomeShopFragment.class);
        TextView follow = home.findViewById(R.id.tvGuanzhu);
        // The shop name Green Leaf appearing shows that the shop's data has loaded before
        // following is tried.
        RunActivity.idleUntil(15000, () -> "Green Leaf".contentEquals(((TextView) shop.findViewById(R.id.shopName)).getText()));
        Shown.afterDoubleClickGuard();
        // The first tap follows without asking: the label turns to 已关注 and a row for user 1003 and
        // shop 502 (shopNo S0502) must appear.
        home.findViewById(R.id.lin_shop_shouchang).performClick();
        RunActivity.idleUntil(15000, () -> "已关注".contentEquals(follow.getText()));
        assertEquals("已关注", follow.getText().toString());
        assertTrue(follows("1003", "502"));

        // A second tap on the same view asks first by opening a popup, and only its tv_pop_todo
        // button unfollows.
        home.findViewById(R.id.lin_shop_shouchang).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(confirm);
        confirm.getContentView().findViewById(R.id.tv_pop_todo).performClick();
        RunActivity.idleUntil(15000, () -> "关注".contentEquals(follow.getText()));
        assertFalse(follows("1003", "502"));
    }

    @Test
    public void sharePopupFetchesWhatToShare() throws Exception {
        UserPreferences.setUserId("1001");
        UserPreferences.setShopId(0);
        ProductdetailsActivity product = ProductDetailTest.open(9001);
        Shown.waitFor(product, "共2种规格可选");
        product.findViewById(R.id.iv_share).performClick();
        // The wait needs both a getshare request and that request's id being 9001, so an earlier
        // request for another product cannot end it.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getshare") != null && "9001".equals(BackendStandIn.lastRequest("getshare").get("id")));
        assertEquals("9001", BackendStandIn.lastRequest("getshare").get("id"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the share popup (the click listener of its 微信 entry) keeps the answer's share data
        Object share = shadowOf((android.view.View) popup.getContentView().findViewById(R.id.lin_wx)).getOnClickListener();
        // ReflectionHelpers reads the listener's shareData field, which stays null until the
        // getshare answer is kept; the 微信 tap must come after it is set.
        RunActivity.idleUntil(15000, () -> org.robolectric.util.ReflectionHelpers.getField(share, "shareData") != null);
        assertTrue(popup.isShowing());
        // the share data came: 微信 loads the product's icon for the SDK's message and closes the popup;
        // the WeChat app is not here, so the SDK's api is one that records the request it is handed
        List<Object> sent = new java.util.ArrayList<>();
        // The real api is saved here so the finally block can restore it whether or not the share
        // succeeds.
        com.tencent.mm.opensdk.openapi.IWXAPI sdk = com.cn.nordenor.application.MyApplication.wxApi;
        // The proxy implements IWXAPI by recording the argument of each sendReq call in sent.
        // Methods that return boolean answer true, methods that return int answer 0, and every
        // other method answers null.
        com.cn.nordenor.application.MyApplication.wxApi = (com.tencent.mm.opensdk.openapi.IWXAPI) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.tencent.mm.opensdk.openapi.IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
                });
        try {
            popup.getContentView().findViewById(R.id.lin_wx).performClick();
            // The popup must close as soon as it is tapped, while the message is sent later, hence
            // the wait on sent.
            assertFalse(popup.isShowing());
            assertFalse("分享失败".equals(ShadowToast.getTextOfLatestToast()));
            RunActivity.idleUntil(15000, () -> !sent.isEmpty());
        } finally {
            com.cn.nordenor.application.MyApplication.wxApi = sdk;
        }
        // Exactly one request must be sent, to a chat (WXSceneSession), as a web page carrying the
        // product's title, its url and a non-empty thumbnail made from the loaded icon.
        assertEquals(1, sent.size());
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = (com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req) sent.get(0);
        assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("West Lake Longjing 250g", req.message.title);
        assertEquals("https://m.shop.example/product/9001", ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void shopOpensOnItsRecommendedProducts() throws Exception {
        UserPreferences.setUserId("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("shopNo", "S0501").putExtra("isliving", false);
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, intent).setup().get();
        android.view.View recommend = NewProductTest.fragmentView(shop, com.cn.nordenor.fragment.shopfragment.ShopHomeRecommendFragment.class);
        // The recommended products are not the fragment list's own rows: they sit in a second list
        // inside that adapter's header layout.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> goods = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((android.support.v7.widget.RecyclerView) recommend.findViewById(R.id.mRecyclerView)).getAdapter();
        android.support.v7.widget.RecyclerView list = goods.getHeaderLayout().findViewById(R.id.rv_recommend);
        // The wait ends on the first bound row, and the check below then requires exactly two.
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        List<String> shown = Shown.allRows(list);
        // the shop's two recommended products on sale, side by side
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
    }
}
