/*
 * Exercises the points record's tabs, the points mall and the exchange confirmation screen against
 * the backend's rows. texts() flattens a view tree into its shown strings, and first forces each
 * RecyclerView through measure and layout so its rows exist. page() finds a pager fragment by its
 * kind or pid argument and flattens its list. The tests poll these strings with
 * RunActivity.idleUntil until the loads land. Both exchange tests build
 * SubmitIntegralOrderActivity from the same shop JSON, then compare points and orders in the store
 * before and after a submit.
 */
package com.cn.nordenor.activity.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SubmitIntegralOrderActivity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Points: the sign-in record's tabs (getuserpointslog by kind), the points mall (GetPointsProducts:
 * products with their points cost, the user's points) opening a product in exchange mode, and
 * exchanging points for it on the confirmation screen (orderpoiontssubmit), refused with the
 * server's message when the user has too few.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Walks the tree depth first, parents before children, collecting the text of each TextView. A
     * RecyclerView is measured 1080 wide and at most 1920 tall, then laid out at its measured
     * height, because its rows only become child views after layout; rows that fall beyond that
     * height are left out.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** What the list of the pager's fragment whose "kind" (or "pid") argument is given shows. */
    private static List<String> page(android.support.v4.app.FragmentActivity activity, String key, int value) {
        // Fragments whose view is not created yet are skipped. Passing -1 as getInt's default
        // stops a fragment that lacks the key from matching the value 0.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt(key, -1) == value) {
                // Fragments keyed by kind keep their list in mRecyclerView, and those keyed by pid
                // keep it in rv_list.
                return texts(f.getView().findViewById("kind".equals(key) ? R.id.mRecyclerView : R.id.rv_list));
            }
        }
        // Returns an empty list while nothing matches yet, so a caller that is waiting simply
        // checks again.
        return new ArrayList<>();
    }

    /**
     * Reads rank_points under the store's lock, the same lock the streak test holds while it adds
     * rows.
     */
    private static int points(String userid) {
        synchronized (BackendStandIn.store()) {
            return BackendStandIn.store().find("users", "user_id", userid).get("rank_points").getAsInt();
        }
    }

    /**
     * The 990 points the tests expect follow from total_amount: a shop_price of 99.0 times a
     * product_count of 1, at 10 points a yuan.
     */
    private static Intent exchangeIntent() {
        // as the product page builds it for one 200g Keemun (99 yuan, 10 points a yuan)
        String shops = "[{\"shopId\":501,\"shopname\":\"Tea House\",\"total_count\":1,\"total_amount\":990.0,"
                + "\"productList\":[{\"product_id\":\"9002\",\"good_id\":\"90021\",\"product_name\":\"Keemun Black Tea 200g\","
                + "\"shop_price\":\"99.0\",\"product_count\":\"1\",\"product_attr\":\"200g\",\"product_img\":\"upload/p/9002.jpg\"}]}]";
        return SubmitIntegralOrderActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("shopJson", shops);
    }

    @Test
    public void theSignInRecordShowsEarnedAndSpentPointsUnderTheirTabs() throws Exception {
        UserPreferences.setUserId("2504");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Waits for a task entry in the all-entries list, which must also hold the deduction
        // entry.
        RunActivity.idleUntil(15000, () -> page(activity, "kind", 0).contains("完成任务"));
        assertTrue(page(activity, "kind", 0).toString(), page(activity, "kind", 0).contains("积分抵扣"));
        // a gain shows its number after the list's own "+ "
        assertTrue(page(activity, "kind", 0).toString(), page(activity, "kind", 0).contains("+ 50"));
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 of the pager is the list with kind 2, which shows spent points.
        RunActivity.idleUntil(15000, () -> page(activity, "kind", 2).contains("积分抵扣"));
        List<String> spent = page(activity, "kind", 2);
        // Spent entries show a minus sign with no space, as -200, and no earned entry appears
        // among them.
        assertTrue(spent.toString(), spent.contains("-200") && !spent.contains("完成任务"));
    }

    @Test
    public void theMallShowsProductsAtTheirPointsAndOpensOneToExchange() throws Exception {
        UserPreferences.setUserId("2504");
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class)).setup().get();
        // Waits until the first page shows the 990-point product.
        RunActivity.idleUntil(15000, () -> page(mall, "pid", 0).contains("990 积分"));
        List<String> shown = page(mall, "pid", 0);
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g") && shown.contains("450 积分") && shown.contains("1680 积分"));
        // The Pu'er cake must be left out of this list.
        assertTrue(shown.toString(), !shown.contains("Pu'er Cake 357g"));
        // The header shows the user's current rank_points after the 积分 label and a space.
        assertEquals("积分 " + points("2504"), ((TextView) mall.findViewById(R.id.tv_poins)).getText().toString());

        Fragment all = null;
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment whose pid is 0, which is the list the first page showed.
            all = f.getArguments() != null && f.getArguments().getInt("pid", -1) == 0 ? f : all;
        }
        RecyclerView list = all.getView().findViewById(R.id.rv_list);
        int row = -1;
        // Finds the index of the row whose texts include the product's name.
        for (int i = 0; i < list.getChildCount(); i++) {
            row = texts(list.getChildAt(i)).contains("Keemun Black Tea 200g") ? i : row;
        }
        list.getChildAt(row).performClick();
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The product page gets the id as an int extra and the points cost as a string.
        assertEquals(9002, detail.getIntExtra("id", 0));
        assertEquals("990", detail.getStringExtra("points"));
        ProductdetailsActivity product = Robolectric.buildActivity(ProductdetailsActivity.class, detail).setup().get();
        TextView exchange = product.findViewById(R.id.tv_integral_exchange);
        RunActivity.idleUntil(15000, () -> exchange.getText().toString().startsWith("立即兑换"));
        // Opened with points, the product page's button offers the exchange at that cost.
        assertEquals("立即兑换（990积分)", exchange.getText().toString());
    }

    @Test
    public void exchangingTakesTheProductsPointsAndMakesAnOrder() throws Exception {
        UserPreferences.setUserId("2504");
        // Records the balance before the exchange, so the deduction can be checked afterwards.
        int before = points("2504");
        SubmitIntegralOrderActivity submit = Robolectric.buildActivity(SubmitIntegralOrderActivity.class, exchangeIntent()).setup().get();
        TextView name = submit.findViewById(R.id.tv_name);
        // Waits until tv_name holds the expected name and the points shipping-fee request has
        // reached the backend, so the submit runs on a fully loaded screen.
        RunActivity.idleUntil(15000, () -> "Chu".contentEquals(name.getText()) && BackendStandIn.lastRequest("getpoiontsshipfee") != null);
        // The total matches the 990 worked out from the shop JSON.
        assertEquals("990积分", ((TextView) submit.findViewById(R.id.tv_zongjia)).getText().toString());
        // Waits out the double-tap guard, as the other points tests do before a tap.
        Thread.sleep(900);
        submit.findViewById(R.id.tv_submit).performClick();
        Intent[] next = new Intent[1];
        // A one-element array carries the Intent out of the lambda; the wait ends as soon as any
        // screen is started.
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(submit).getNextStartedActivity()) != null);

        // Exactly 990 points are taken from the balance.
        assertEquals(before - 990, points("2504"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(next[0]);
        assertEquals(OrderDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // The order is looked up by the orderid extra that the details screen is opened with.
        JsonObject order = BackendStandIn.store().find("orders", "id", String.valueOf(next[0].getIntExtra("orderid", 0)));
        assertNotNull("the server holds the exchange order", order);
        assertEquals(990, order.get("points").getAsInt());
        assertEquals(2514, order.get("address_id").getAsInt());
    }

    @Test
    public void tooFewPointsShowsTheServersMessageAndTakesNothing() throws Exception {
        UserPreferences.setUserId("2505");
        // User 2505 holds 100 points, fewer than the 990 the exchange needs.
        SubmitIntegralOrderActivity submit = Robolectric.buildActivity(SubmitIntegralOrderActivity.class, exchangeIntent()).setup().get();
        TextView name = submit.findViewById(R.id.tv_name);
        RunActivity.idleUntil(15000, () -> "Wei".contentEquals(name.getText()));
        // Counts the orders before the tap, to compare after it.
        int orders = BackendStandIn.rows("orders").size();
        Thread.sleep(900);
        submit.findViewById(R.id.tv_submit).performClick();
        // Waits for a toast that begins with 积分不足; the full text also names the 990 points needed.
        RunActivity.idleUntil(15000, () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("积分不足"));

        assertEquals("积分不足，兑换需要990积分", ShadowToast.getTextOfLatestToast());
        // User 2505 keeps all 100 points.
        assertEquals(100, points("2505"));
        assertEquals(orders, BackendStandIn.rows("orders").size());
        // No screen is started after a refusal.
        assertNull("the screen stays", shadowOf(submit).getNextStartedActivity());
        int mine = 0;
        // Counts this user's orders across the whole table; the count must stay zero.
        for (JsonElement e : BackendStandIn.rows("orders")) {
            mine += e.getAsJsonObject().get("userid").getAsInt() == 2505 ? 1 : 0;
        }
        assertEquals(0, mine);
    }
}
