/*
 * Covers the month card page, both for a user without a card and for a holder, and the purchase
 * made from that page, all against BackendStandIn. serviceOrderOf reads the server's
 * service_orders rows directly, so the test can check what submitpay stored without going through
 * the app. The buy test goes from the page to Store2UpgradeActivity, built from the Intent the
 * page started, then taps pay and checks the stored order and the user's unchanged card and rank.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The month card: its page (getyuekapage: what the card gives, who holds one, its price; the
 * products under its first tab) and buying it (getpaylist, submitpay): the order is made and stays
 * unpaid, as the billing stand-in answers, and the user gets no card.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthCardTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Scans service_orders while holding the store's monitor, the same lock the holder test takes
     * when it writes. It returns the first order row whose userid matches, or null when there is
     * none.
     */
    private static JsonObject serviceOrderOf(int userid) {
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("service_orders")) {
                if (e.getAsJsonObject().get("userid").getAsInt() == userid) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    @Test
    public void thePageShowsWhatTheCardGivesAndBuyingItLeavesAnUnpaidOrder() throws Exception {
        UserPreferences.setUserId("2503");
        UserPreferences.setShopId(0);
        // Rank 1 is stored here so the end of the test can check that buying left it unchanged.
        UserPreferences.setUserRank("1");
        MonthCardActivity page = Robolectric.buildActivity(MonthCardActivity.class,
                MonthCardActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView open = page.findViewById(R.id.tv_open);
        // The open button's text comes with the page answer, so its arrival marks the page as
        // loaded. The discount and tip checks that follow rely on this.
        RunActivity.idleUntil(15000, () -> "9.9开通省钱月卡享福利".contentEquals(open.getText()));
        assertEquals("9.9开通省钱月卡享福利", open.getText().toString());
        // four 5-yuan no-threshold coupons and 10 + 25 in others
        assertEquals("用月卡可省了55元", ((TextView) page.findViewById(R.id.tv_title_discount)).getText().toString());
        assertEquals("开通月卡，买越多省越多", ((TextView) page.findViewById(R.id.tv_coupons)).getText().toString());
        List<String> products = new ArrayList<>();
        // The products sit in tab fragments that fill in separately. Each poll clears the list and
        // gathers texts from every fragment that has a view.
        RunActivity.idleUntil(15000, () -> {
            products.clear();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    products.addAll(Shown.texts(f.getView()));
                }
            }
            return products.contains("West Lake Longjing 250g");
        });
        assertTrue(products.toString(), products.contains("West Lake Longjing 250g"));

        open.performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(Store2UpgradeActivity.class.getName(), buy.getComponent().getClassName());
        // statusType 3 is what the card's button passes, and the submitpay request checked later
        // carries type 3 as well.
        assertEquals(3, buy.getIntExtra("statusType", 0));
        Store2UpgradeActivity pay = Robolectric.buildActivity(Store2UpgradeActivity.class, buy).setup().get();
        RecyclerView types = pay.findViewById(R.id.rv_list);
        RecyclerView channels = pay.findViewById(R.id.rv_pay);
        // Waits for exactly one pay type and at least one channel, so that the pay tap acts on a
        // filled screen.
        RunActivity.idleUntil(15000, () -> types.getAdapter().getItemCount() == 1 && channels.getAdapter().getItemCount() > 0);
        pay.findViewById(R.id.tvPay).performClick();
        RunActivity.idleUntil(15000, () -> serviceOrderOf(2503) != null);
        // A condition that never holds simply idles for another two seconds. This gives any late
        // answer time to change the order or the user before the checks run.
        RunActivity.idleUntil(2000, () -> false);

        JsonObject order = serviceOrderOf(2503);
        assertNotNull("the server holds the card's order", order);
        assertEquals("3", BackendStandIn.lastRequest("submitpay").get("type"));
        // A 0.001 tolerance absorbs floating-point error in the stored 9.9 amount.
        assertEquals(9.9, order.get("amount").getAsDouble(), 0.001);
        assertEquals("billing answers unpaid", 0, order.get("status").getAsInt());
        // A holder's user row carries month_card_until, so its absence shows that no card was
        // granted.
        assertFalse(BackendStandIn.store().find("users", "user_id", "2503").has("month_card_until"));
        assertEquals("1", UserPreferences.getUserRank());
        assertFalse("the pay screen stays", pay.isFinishing());
    }

    @Test
    public void aHolderSeesWhatTheCardSavedLastMonth() throws Exception {
        UserPreferences.setUserId("2501");
        synchronized (BackendStandIn.store()) {
            // Makes user 2501 a holder, with month_card_until one month from today. It is written
            // under the store's lock and before the page loads.
            BackendStandIn.store().find("users", "user_id", "2501").addProperty("month_card_until", java.time.LocalDate.now().plusMonths(1).toString());
        }
        MonthCardActivity page = Robolectric.buildActivity(MonthCardActivity.class,
                MonthCardActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView tips = page.findViewById(R.id.tv_coupons);
        // The tip is polled until it switches to the holder text, which starts with 你上个月.
        RunActivity.idleUntil(15000, () -> tips.getText().toString().startsWith("你上个月"));
        assertEquals("你上个月使用月卡，享受36.5元权益", tips.getText().toString());
    }
}
