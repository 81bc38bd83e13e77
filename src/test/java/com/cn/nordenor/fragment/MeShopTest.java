package com.cn.nordenor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.SetPasswordActivity;
import com.cn.nordenor.activity.Shown;
import com.cn.nordenor.activity.ShopSettingActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The seller's shop page of the me tab: a seller kept in UserPreferences (as LoginActivity keeps
 * one) switches the me page to the seller side, which loads storedefault and shows the shop's
 * order total and its unpaid orders, with the buyer's order row hidden; its tiles open their tools
 * (财务管理's 银行卡管理 the bank cards); it keeps the shop's phone, to which 店铺管理 > 店铺设置 >
 * 设置支付密码 sends its code. With the shop's live rooms (手机直播 among the tiles) 店铺管理 opens its own
 * menu, also after a pull loads the shop's data again. The shop's counts (orders by tab, today's and yesterday's
 * sales, products on sale, after-sales) and money (to withdraw, settled) come from its own orders and products. 平台客服 opens a chat with the platform's service account.
 */
@RunWith(RobolectricTestRunner.class)
public class MeShopTest {

    @Test
    public void sellerSideShowsTheShopsData() throws Exception {
        seller();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);

        double total = 0;
        int waitPay = 0;
        for (JsonElement e : BackendStandIn.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopid").getAsInt() == 501) {
                total += o.get("amount").getAsDouble();
                waitPay += o.get("status").getAsInt() == 0 ? 1 : 0;
            }
        }
        String expected = AppUtils.formatPrice(total);
        main.findViewById(R.id.tv_to_seller).performClick();
        RunActivity.idleUntil(15000, () -> expected.equals(
                ((TextView) main.findViewById(R.id.tvShopTotalOrderamount)).getText().toString()));

        assertNotNull(BackendStandIn.lastRequest("storedefault"));
        assertEquals("1002", BackendStandIn.lastRequest("storedefault").get("userid"));
        assertEquals(expected, ((TextView) main.findViewById(R.id.tvShopTotalOrderamount)).getText().toString());
        assertEquals(String.valueOf(waitPay), ((TextView) main.findViewById(R.id.tv_count_waitpay)).getText().toString());
        // the buyer's order row (with its 退款/售后) belongs to the buyer's side and stays hidden
        assertFalse(main.findViewById(R.id.rv_order).isShown());

        RecyclerView finance = tools(main, "财务管理");
        assertNotNull("财务管理 opens its tools", finance);
        cell(finance, "银行卡管理").performClick();
        assertEquals(com.cn.nordenor.activity.CardActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPasswordCodeGoesToTheShopsPhone() throws Exception {
        seller();
        UserPreferences.setMobilePhone("");
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        String phone = BackendStandIn.store().find("users", "user_id", "1002").get("mobile_phone").getAsString();
        main.findViewById(R.id.tv_to_seller).performClick();
        RunActivity.idleUntil(15000, () -> phone.equals(UserPreferences.getMobilePhone()));

        cell(tools(main, "店铺管理"), "店铺设置").performClick();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_set_password).performClick();
        SetPasswordActivity pay = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(phone, ((TextView) pay.findViewById(R.id.tv_phone)).getText().toString());
        int before = BackendStandIn.requests().size();
        pay.findViewById(R.id.tv_getcode).performClick();
        RunActivity.idleUntil(15000, () -> sentTo(before, phone));
        assertTrue("a code is sent to the shop's phone", sentTo(before, phone));
    }

    @Test
    public void theShopTileOpensItsOwnMenuAlsoAfterTheShopsDataReloads() throws Exception {
        seller();
        MainActivity[] main = new MainActivity[1];
        View page = MeFragmentTest.meTabOfTheUser(main);
        page.findViewById(R.id.tv_to_seller).performClick();
        RecyclerView grid = page.findViewById(R.id.shopRecyclerView);
        List<?> tiles = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        // seller01 has live rooms: the shop's data puts 手机直播 among the tools, before 财务管理
        RunActivity.idleUntil(15000, () -> cell(grid, "手机直播") != null);
        shopManageMenuOpens(main[0]);

        // pulling the page down loads the shop's data again, which builds the tools again
        Object first = tiles.get(0);
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        RunActivity.idleUntil(15000, () -> tiles.get(0) != first && cell(grid, "手机直播") != null);
        assertTrue("the tools are built again", tiles.get(0) != first);
        shopManageMenuOpens(main[0]);
    }

    @Test
    public void platformServiceOpensAChatWithTheServiceAccount() throws Exception {
        seller();
        MainActivity[] main = new MainActivity[1];
        View page = MeFragmentTest.meTabOfTheUser(main);
        page.findViewById(R.id.tv_to_seller).performClick();
        View service = page.findViewById(R.id.tvPingtaikefu);
        RunActivity.idleUntil(15000, () -> service.getVisibility() == View.VISIBLE);
        service.performClick();
        MeFragmentTest.opensTheServiceChat(main[0]);
    }

    @Test
    public void theShopsCountsAndMoneyComeFromItsOrdersAndProducts() throws Exception {
        UserPreferences.setUserId("6710");
        UserPreferences.setUserName("seller6710");
        UserPreferences.setShopId(6711);
        UserPreferences.setShopNo("S6711");
        UserPreferences.setShopName("Pine Tea");
        UserPreferences.setUserStatus("1");
        // shop 6711's seeded orders SN6720..SN6725 (statuses 0, 1, 1, 2, 3, 4), one paid today (shipped), one yesterday (received)
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        synchronized (BackendStandIn.store()) {
            for (Object[] o : new Object[][]{{2, 50.0, now}, {3, 30.0, now.minusDays(1)}}) {
                JsonObject order = BackendStandIn.store().find("orders", "id", "6720").deepCopy();
                order.addProperty("id", BackendStandIn.store().newId());
                order.addProperty("status", (Integer) o[0]);
                order.addProperty("amount", (Double) o[1]);
                order.addProperty("paytime", ((java.time.LocalDateTime) o[2]).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                BackendStandIn.store().table("orders").add(order);
            }
        }
        MainActivity[] main = new MainActivity[1];
        View page = MeFragmentTest.meTabOfTheUser(main);
        page.findViewById(R.id.tv_to_seller).performClick();
        TextView cleared = page.findViewById(R.id.tv_has_cleared);
        String settled = "¥" + AppUtils.formatPrice(78.0 + 234.0 + 30.0);
        RunActivity.idleUntil(15000, () -> settled.contentEquals(cleared.getText()));
        assertEquals(settled, cleared.getText().toString());
        assertEquals("¥" + AppUtils.formatPrice(345.6), ((TextView) page.findViewById(R.id.tv_have_withdraw)).getText().toString());
        StringBuilder counts = new StringBuilder();
        for (int id : new int[]{R.id.tv_count_waitpay, R.id.tv_count_waitsend, R.id.tv_count_shipped, R.id.tv_count_refund,
                R.id.tv_count_waitcomment, R.id.tv_count_finish, R.id.tv_count_today, R.id.tv_count_yesterday, R.id.tv_count_onsale}) {
            counts.append(((TextView) page.findViewById(id)).getText()).append(' ');
        }
        assertEquals("1 2 2 1 2 3 1 1 1 ", counts.toString());
        assertEquals(AppUtils.formatPrice(50.0), ((TextView) page.findViewById(R.id.tv_amount_today)).getText().toString());
        assertEquals(AppUtils.formatPrice(30.0), ((TextView) page.findViewById(R.id.tv_amount_yesterday)).getText().toString());
    }

    /** Taps 店铺管理: its own menu (its title and 店铺设置) opens; closes it again. */
    private static void shopManageMenuOpens(MainActivity main) throws Exception {
        RecyclerView tools = tools(main, "店铺管理");
        assertNotNull("a tile's menu opens", tools);
        View menu = tools.getRootView();
        assertEquals("店铺管理", ((TextView) menu.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(cell(tools, "店铺设置"));
        menu.findViewById(R.id.ly_parent).performClick();
    }

    private static boolean sentTo(int before, String phone) {
        List<StandInRequest> all = BackendStandIn.requests();
        for (StandInRequest r : all.subList(before, all.size())) {
            if (phone.equals(r.get("mobile"))) {
                return true;
            }
        }
        return false;
    }

    private static void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setUserName("seller01");
        UserPreferences.setShopId(501);
        UserPreferences.setShopNo("S0501");
        UserPreferences.setShopName("Tea House");
        UserPreferences.setUserStatus("1");
    }

    /** From the app's start, the seller (his userid, shop and shop number) opens the me page's seller side. */
    public static MainActivity sellerSide(String userId, int shopId, String shopNo) throws Exception {
        UserPreferences.setUserId(userId);
        UserPreferences.setShopId(shopId);
        UserPreferences.setShopNo(shopNo);
        UserPreferences.setUserStatus("1");
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.tv_to_seller).isShown());
        main.findViewById(R.id.tv_to_seller).performClick();
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.shopRecyclerView).isShown());
        return main;
    }

    /** Taps the seller's tile and returns the list of tools its popup shows. */
    public static RecyclerView tools(MainActivity main, String tile) throws Exception {
        cell(main.findViewById(R.id.shopRecyclerView), tile).performClick();
        RecyclerView tools = null;
        for (View found : Shown.inWindows(R.id.rv_list)) {
            tools = ((RecyclerView) found).getAdapter() instanceof com.cn.nordenor.adapter.ShopToolAdapter ? (RecyclerView) found : tools;
        }
        return tools;
    }

    /** The cell of a tile list with the name. */
    public static View cell(RecyclerView tiles, String name) {
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View cell = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tvName)).getText())) {
                return cell;
            }
        }
        return null;
    }
}
