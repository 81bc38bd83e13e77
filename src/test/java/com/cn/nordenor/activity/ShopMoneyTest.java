/*
 * Checks the seller's money screens against the rows of BackendStandIn, which is started once for
 * the class. Each test picks the signed-in seller, either through UserPreferences or by opening
 * the me page with MeShopTest.sellerSide. It then builds each screen from an explicit Intent or
 * from the Intent the previous screen started. Loads are asynchronous, so RunActivity.idleUntil
 * polls each screen until the expected text or rows appear. Expected values are mostly worked out
 * from the store when the test runs, and the store is shared by every test in the class.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.fragment.MeShopTest;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.PasswordInputView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's money as the me tab's 财务结算 opens it: the shop's order totals and its orders
 * with their commission (userorderstj, storeordersamount); withdrawing to the bank card behind the
 * pay password (getusermoney, userbanklist, checksetpaypwd, checkpaypwd, userwithdraw1), where
 * more than the balance shows the server's message; the withdrawal records and one's detail; the
 * fee payment records.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMoneyTest {

    /**
     * Runs once before any test, so all tests work against one store and see one another's writes.
     * For example, the withdrawal lowers user 1002's money before any later test reads it.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Reads user 1002's money from the store each time it is called, so a value taken before an
     * action can be compared with one taken after it.
     */
    private static double money() {
        return BackendStandIn.store().find("users", "user_id", "1002").get("money").getAsDouble();
    }

    /**
     * Must run before an activity is built, because the screens read the user and shop ids from
     * UserPreferences when they make their requests.
     */
    private static void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    @Test
    public void financePageShowsTheShopsTotalsAndPaidOrders() throws Exception {
        seller();
        // Adds up the amounts of shop 501's orders whose status is at least 1 and not 5, and
        // counts them. For example, statuses 1, 2 and 5 with amounts 10, 20 and 30 give all = 30.0
        // and paid = 2.
        double all = 0;
        int paid = 0;
        for (JsonElement e : BackendStandIn.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopid").getAsInt() == 501 && o.get("status").getAsInt() >= 1 && o.get("status").getAsInt() != 5) {
                all += o.get("amount").getAsDouble();
                paid++;
            }
        }
        // Built by concatenating a double, so a total of 30 is expected on screen as "30.0". The
        // screen must format it the same way.
        String expected = all + "";
        FinanceActivity activity = Robolectric.buildActivity(FinanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinanceActivity.class)).setup().get();
        TextView total = activity.findViewById(R.id.all_amount);
        // Waits for the total to appear before asserting it, because the totals arrive from an
        // asynchronous request after setup.
        RunActivity.idleUntil(15000, () -> expected.equals(total.getText().toString()));
        assertEquals(expected, total.getText().toString());
        assertEquals(money() + "", ((TextView) activity.findViewById(R.id.useamount)).getText().toString());

        RecyclerView list = allTab(activity);
        assertNotNull("the 全部 tab's list", list);
        // The first load holds at most ten orders, so with 14 paid orders ten rows are expected;
        // Math.min covers shops with fewer.
        assertEquals(Math.min(paid, 10), ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** The finance page's 全部 tab's list, once it shows orders. */
    private static RecyclerView allTab(FinanceActivity activity) throws InterruptedException {
        // Waits until some FinanceFragment with argument type 1 has a view whose rv_list already
        // holds data. Only then is the list looked up, so callers never get an empty list.
        RunActivity.idleUntil(15000, () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.cn.nordenor.fragment.FinanceFragment
                && f.getArguments().getInt("type") == 1 && f.getView() != null
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter()).getData().isEmpty()));
        RecyclerView list = null;
        // If several fragments match, the last one wins. The result is null when none matches,
        // which the callers assert against.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.FinanceFragment && f.getArguments().getInt("type") == 1 && f.getView() != null) {
                list = f.getView().findViewById(R.id.rv_list);
            }
        }
        return list;
    }

    /** 财务结算 from the me page: a refunded order is neither in 总收益 nor listed; an after-sale one is listed as not settled. */
    @Test
    public void refundedOrdersAreLeftOutAndAfterSaleOnesAreNotSettled() throws Exception {
        // Reaches the page through the me page's menu: Shown.afterDoubleClickGuard is called
        // before the click, and the FinanceActivity is built from the Intent main started.
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(MeShopTest.tools(main, "财务管理"), "财务结算").performClick();
        FinanceActivity activity = Robolectric.buildActivity(FinanceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        double all = 0;
        for (JsonElement e : BackendStandIn.rows("orders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            // Only statuses 1 through 4 of shop 6900 count toward the total; any other status adds
            // 0.
            all += o.get("shopid").getAsInt() == 6900 && status >= 1 && status <= 4 ? o.get("amount").getAsDouble() : 0;
        }
        String expected = all + "";
        TextView total = activity.findViewById(R.id.all_amount);
        RunActivity.idleUntil(15000, () -> expected.equals(total.getText().toString()));
        assertEquals(expected, total.getText().toString());

        // Maps each listed order number to its trade_status. A repeated order number keeps the
        // last row's value.
        java.util.Map<String, Integer> settled = new java.util.HashMap<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) allTab(activity).getAdapter()).getData()) {
            settled.put(((FinanceBean.ListBean) row).getOrdersn(), ((FinanceBean.ListBean) row).getTrade_status());
        }
        assertTrue(settled.toString(), !settled.containsKey("SN6914"));
        assertEquals("the finished order is settled", Integer.valueOf(2), settled.get("SN6912"));
        assertEquals("the after-sale one is not", Integer.valueOf(1), settled.get("SN6913"));
    }

    /** 累计提现: load-more brings the next page of the seller's paid-out withdrawals, then ends. */
    @Test
    public void paidOutWithdrawalsComeAPageAtATime() throws Exception {
        // Seller 6901 goes from the finance page's top-bar text to MoneyTiXianActivity, then from
        // lin_tixian to the withdrawal records, each screen built from the Intent the one before
        // started.
        MainActivity main = MeShopTest.sellerSide("6901", 6900, "S6900");
        Shown.afterDoubleClickGuard();
        MeShopTest.cell(MeShopTest.tools(main, "财务管理"), "财务结算").performClick();
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        finance.findViewById(R.id.topbar_righttext).performClick();
        MoneyTiXianActivity page = Robolectric.buildActivity(MoneyTiXianActivity.class, shadowOf(finance).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.lin_tixian).performClick();
        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the first page before the store is counted and paging starts.
        RunActivity.idleUntil(15000, () -> adapter.getData().size() > 0);
        int paidOut = 0;
        // Counts user 6901's withdrawals with Status 3; only these are expected in the list.
        for (JsonElement e : BackendStandIn.rows("withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            paidOut += w.get("UserId").getAsInt() == 6901 && w.get("Status").getAsInt() == 3 ? 1 : 0;
        }
        // In each round, Shown.allRows walks the list and the test waits until the adapter has
        // stopped loading. Rounds after the last page add nothing, so the final count must equal
        // paidOut exactly.
        for (int i = 0; i < 4; i++) {
            Shown.allRows(list);
            RunActivity.idleUntil(15000, () -> !adapter.isLoading());
        }
        assertEquals(paidOut, adapter.getData().size());
        // Pinning the count at 21 makes the data span more than one page, so the load-more path is
        // really exercised.
        assertEquals(21, paidOut);
    }

    /** Types the pay password into the dialog the withdrawal shows. */
    private static void payPassword(String pwd) {
        // Takes the most recently created dialog, so callers first wait until that dialog has an
        // edit_psw field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the pay password dialog", dialog);
        ((PasswordInputView) dialog.findViewById(R.id.edit_psw)).setText(pwd);
    }

    @Test
    public void withdrawalGoesToTheCardAndMoreThanTheBalanceShowsTheServersMessage() throws Exception {
        seller();
        MoneyTiXianActivity page = Robolectric.buildActivity(MoneyTiXianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyTiXianActivity.class)).setup().get();
        // Captured before any withdrawal, so the later checks compare against the starting
        // balance.
        double balance = money();
        RunActivity.idleUntil(15000, () -> (balance + "").equals(((TextView) page.findViewById(R.id.tvMoney)).getText().toString()));
        page.findViewById(R.id.tv_next).performClick();
        Intent withdrawal = shadowOf(page).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());

        WithdrawalActivity first = Robolectric.buildActivity(WithdrawalActivity.class, withdrawal).setup().get();
        // The card line comes from the bank-card request, so the withdrawal can only proceed once
        // it has shown.
        RunActivity.idleUntil(15000, () -> "中国工商银行(1234)".equals(((TextView) first.findViewById(R.id.tv_ka)).getText().toString()));
        ((EditText) first.findViewById(R.id.edit)).setText("100");
        first.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_psw) != null);
        payPassword("135790");
        RunActivity.idleUntil(15000, first::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // A 100 withdrawal takes 102 off the money column. For example, a balance of 500 leaves
        // 398.
        assertEquals(balance - 102, money(), 0.001);
        JsonObject made = BackendStandIn.rows("withdrawals").get(BackendStandIn.rows("withdrawals").size() - 1).getAsJsonObject();
        assertEquals(100.0, made.get("Amount").getAsDouble(), 0);
        assertEquals(0, made.get("Status").getAsInt());

        // a second screen opened from the same page still believes the old balance
        WithdrawalActivity second = Robolectric.buildActivity(WithdrawalActivity.class, withdrawal).setup().get();
        RunActivity.idleUntil(15000, () -> "中国工商银行(1234)".equals(((TextView) second.findViewById(R.id.tv_ka)).getText().toString()));
        ((EditText) second.findViewById(R.id.edit)).setText(String.valueOf((int) balance - 10));
        second.findViewById(R.id.tv_next).performClick();
        // The first dialog is still the latest one until the new one is created. Requiring
        // isShowing keeps the wait from accepting the old, dismissed dialog.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_psw) != null);
        payPassword("135790");
        RunActivity.idleUntil(15000, () -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提现金额超过可提现余额", ShadowToast.getTextOfLatestToast());
        // The refused request must leave the money exactly where the first withdrawal left it.
        assertEquals(balance - 102, money(), 0.001);
    }

    @Test
    public void paidOutWithdrawalIsListedWithItsDetail() throws Exception {
        seller();
        MoneyTiXianActivity page = Robolectric.buildActivity(MoneyTiXianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoneyTiXianActivity.class)).setup().get();
        page.findViewById(R.id.lin_tixian).performClick();
        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        // The records page must ask the server for status 1 withdrawals.
        assertEquals("1", BackendStandIn.lastRequest("getusercommissionraply").get("status"));
        // The list is measured and laid out by hand, so its rows exist as views for Shown.texts
        // and findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertTrue(Shown.texts(list).toString(), Shown.texts(list).contains("提现到中国工商银行"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        WithDrawDetailsActivity detail = Robolectric.buildActivity(WithDrawDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        RunActivity.idleUntil(15000, () -> title.getText().toString().startsWith("货款提现"));
        assertEquals("货款提现-到中国工商银行(1234)", title.getText().toString());
        // The detail's total field shows 202 for this record.
        assertEquals("202", ((TextView) detail.findViewById(R.id.tv_drwa_all)).getText().toString());
    }

    @Test
    public void yearlyFeePaymentsAreListed() throws Exception {
        seller();
        // createIntent with 1 opens the yearly-fee payment records, which the test checks for the
        // 年费 - 支付宝 row.
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class,
                RechargeRecordActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        // The list is laid out so its row views exist before their texts are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertTrue(Shown.texts(list).toString(), Shown.texts(list).contains("年费 - 支付宝"));
        assertTrue(Shown.texts(list).contains("¥365元"));
    }
}
