/*
 * Takes the seller's side of after-sale requests, from the 退款/售后 list to each decision, and checks
 * both the screens and the rows BackendStandIn stores. A @Before method sets user 1002 and shop
 * 501 before each test. Tests that act as the buyer switch to user 1003 and shop 0, and call
 * seller() again to switch back. detailOf() and shopsDetailOf() reach a request's
 * SaleDetailsActivity by tapping its list row. ship() fills BackoutSaleActivity for both the
 * buyer's return parcel and the shop's new goods. deadline() computes the end of a request's
 * seven-day answer time, which the countdown rows are checked against.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.bean.SalePlanModel;
import com.cn.nordenor.fragment.MeShopTest;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * After-sale as the seller, from the me page's 退款/售后 (SaleActivity, storeaforders): a row opens
 * its detail (SaleDetailsActivity, getaforderdetail); 同意退款 agrees to a refund (tongyituikuan)
 * and the progress (SalePlanActivity, getaforderlog) shows it; 同意退货 sends the shop's return
 * address (SaleTuiHuoActivity, tongyituihuo); 拒绝退货 needs a reason (SaleReturnActivity,
 * donthuanhuo); an exchange is agreed (tongyihuanhuo) and, once the buyer's parcel is back
 * (BackoutSaleActivity, jijian_customer), the shop sends the new goods (jijian_shop).
 */
@RunWith(RobolectricTestRunner.class)
public class SellerAfterSaleTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, before the first screen sends its requests.
        BackendStandIn.start();
    }

    /**
     * Runs before each test, making the seller user 1002 of shop 501 the current user.
     */
    @Before
    public void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    /** The after-sale list's detail screen for the order number, opened by tapping its row. */
    private static SaleDetailsActivity detailOf(String orderSn) throws Exception {
        // Built without an intent; the list comes from the current user's shop.
        SaleActivity sales = Robolectric.buildActivity(SaleActivity.class).setup().get();
        RecyclerView list = sales.findViewById(R.id.mRecyclerView);
        // Rows load asynchronously, so this waits until the adapter holds at least one.
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        List<String> sns = new ArrayList<>();
        for (Object row : rows) {
            sns.add(((AfterSaleBean.ListBean) row).getOrderSn());
            // Every listed request must still be pending, with order_Status 0.
            assertEquals(0, ((AfterSaleBean.ListBean) row).getOrder_Status());
        }
        assertTrue(sns.toString(), sns.contains(orderSn));
        // An exact 1080 by 4000 layout binds the rows, so the row at the found position exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // sns was built in adapter order, so its index for the order number is that row's
        // position.
        list.getLayoutManager().findViewByPosition(sns.indexOf(orderSn)).performClick();
        Intent open = shadowOf(sales).getNextStartedActivity();
        SaleDetailsActivity detail = Robolectric.buildActivity(SaleDetailsActivity.class, open).setup().get();
        // Waits for a getaforderdetail request carrying the afid the row put on the intent, so a
        // request left by an earlier test does not satisfy it. The scroll view must also be
        // visible.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getaforderdetail") != null
                && open.getStringExtra("afid").equals(BackendStandIn.lastRequest("getaforderdetail").get("afid"))
                && detail.findViewById(R.id.ly_scroll).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void agreeingToARefundClosesItAndShowsInItsProgress() throws Exception {
        SaleDetailsActivity detail = detailOf("SN8007");
        // A refund request shows the lin_tuikuang actions.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_tuikuang).getVisibility());
        detail.findViewById(R.id.rel_tongyi).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishes once the agreement is saved.
        RunActivity.idleUntil(15000, detail::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // As the test reads the store, the request behind SN8007 is aftersales row 8807 and its
        // order is 8007. Agreeing sets that request's order_Status to 1 and the order's status to
        // 5.
        assertEquals(1, BackendStandIn.store().find("aftersales", "ID", "8807").get("order_Status").getAsInt());
        assertEquals(5, BackendStandIn.store().find("orders", "id", "8007").get("status").getAsInt());
        // Opens the progress screen directly with the request's afid.
        SalePlanActivity plan = Robolectric.buildActivity(SalePlanActivity.class,
                new Intent(detail, SalePlanActivity.class).putExtra("afid", "8807")).setup().get();
        RecyclerView logs = plan.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> logs.getAdapter() != null && logs.getAdapter().getItemCount() >= 2);
        // The log list is read newest first: index 0 here, and the last index for the original
        // request in a later test.
        SalePlanModel.DataBean newest = (SalePlanModel.DataBean) ((BaseQuickAdapter<?, ?>) logs.getAdapter()).getData().get(0);
        assertEquals("商家同意退款", newest.getLog().getAfterSaleTitle());
        // LocalDate.now().toString() gives the yyyy-MM-dd form, so the new entry must carry
        // today's date.
        assertTrue(newest.getLog().getCreateTime(), newest.getLog().getCreateTime().startsWith(java.time.LocalDate.now().toString()));

        // the buyer's me tab still loads its counts with the refunded order among his
        UserPreferences.setUserId("1003");
        // Switches to the buyer with no shop, so his own me tab loads.
        UserPreferences.setShopId(0);
        // Reads the points field from the buyer's me tab.
        TextView points = com.cn.nordenor.fragment.MeFragmentTest.meTabOfTheUser(new MainActivity[1]).findViewById(R.id.tv_count_score);
        String own = BackendStandIn.store().find("users", "user_id", "1003").get("rank_points").getAsString();
        // The points load asynchronously, so this polls until they equal the rank_points stored
        // for user 1003.
        RunActivity.idleUntil(15000, () -> own.contentEquals(points.getText()));
        assertEquals("the buyer's points show on his me tab", own, points.getText().toString());
    }

    @Test
    public void agreeingToAReturnSendsTheShopsAddress() throws Exception {
        SaleDetailsActivity detail = detailOf("SN8008");
        // A return request shows the lin_4 actions; lin_4_item_1 agrees.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_4).getVisibility());
        detail.findViewById(R.id.lin_4_item_1).performClick();
        SaleTuiHuoActivity agree = Robolectric.buildActivity(SaleTuiHuoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Waits until the shop's address has loaded into tvName.
        RunActivity.idleUntil(15000, () -> ((TextView) agree.findViewById(R.id.tvName)).length() > 0);
        agree.findViewById(R.id.next).performClick();
        // Going on before a refund method is chosen only shows this toast and sends nothing.
        assertEquals("请选择退款方式", ShadowToast.getTextOfLatestToast());
        agree.findViewById(R.id.rel_type).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first refund method in the dialog.
        shadowOf(types).clickOnItem(0);
        agree.findViewById(R.id.next).performClick();
        RunActivity.idleUntil(15000, agree::isFinishing);

        // The agreement sends address 5101, the shop's address in the store.
        assertEquals("5101", BackendStandIn.lastRequest("tongyituihuo").get("addressid"));
        JsonObject af = BackendStandIn.store().find("aftersales", "ID", "8808");
        // The request moves to step 3 but stays open, with order_Status still 0.
        assertEquals(3, af.get("step").getAsInt());
        assertEquals(0, af.get("order_Status").getAsInt());
    }

    @Test
    public void refusingAReturnNeedsAReason() throws Exception {
        SaleDetailsActivity detail = detailOf("SN8009");
        // lin_4_item_2 refuses the return.
        detail.findViewById(R.id.lin_4_item_2).performClick();
        SaleReturnActivity refuse = Robolectric.buildActivity(SaleReturnActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Going on without a reason only shows a toast.
        refuse.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择理由", ShadowToast.getTextOfLatestToast());
        refuse.findViewById(R.id.lin_jujue).performClick();
        // Item index 2 is the third reason, whose text appears in tv_liyou.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals("货品已人为损坏", ((TextView) refuse.findViewById(R.id.tv_liyou)).getText().toString());
        refuse.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, refuse::isFinishing);

        JsonObject af = BackendStandIn.store().find("aftersales", "ID", "8809");
        // The refusal sets the request's order_Status to 2, stores the chosen reason under
        // refused, and sets the order's status to 2.
        assertEquals(2, af.get("order_Status").getAsInt());
        assertEquals("货品已人为损坏", af.get("refused").getAsString());
        assertEquals(2, BackendStandIn.store().find("orders", "id", "8009").get("status").getAsInt());
    }

    /** The end of the shop's seven days to answer, from the request's latest step. */
    private static long deadline(JsonObject af) {
        // Starts empty. Any non-empty timestamp compares greater than "", so the first present key
        // replaces it.
        String since = "";
        for (String k : new String[]{"CreateTime", "UpdateTime", "updated"}) {
            String t = af.has(k) ? af.get(k).getAsString() : "";
            // Keeps the greatest string. For timestamps in "yyyy-MM-dd HH:mm:ss" form, string
            // order matches time order, so the latest step wins.
            since = t.compareTo(since) > 0 ? t : since;
        }
        // Replacing the space with 'T' gives the ISO form LocalDateTime.parse accepts. The result
        // plus seven days is taken in the system zone and returned as epoch milliseconds.
        return java.time.LocalDateTime.parse(since.replace(' ', 'T')).plusDays(7)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The me page's seller side, 退款/售后: each pending row counts down the shop's time to answer
     * from its request's time, and its progress opens with the request at that time. */
    @Test
    public void pendingRowsCountDownFromTheirRequestsTime() throws Exception {
        // Opens the app's me page on its seller side for user 1002 of shop 501, shop number S0501.
        MainActivity main = MeShopTest.sellerSide("1002", 501, "S0501");
        // The 退款/售后 entry must be shown before it is clicked.
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_order_shop_refund).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_order_shop_refund).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SaleActivity.class.getName(), open.getComponent().getClassName());
        SaleActivity sales = Robolectric.buildActivity(SaleActivity.class, open).setup().get();
        RecyclerView list = sales.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertTrue("the shop's pending after-sales", rows.size() > 0);
        // A 6000-pixel-tall layout binds every row, so findViewByPosition returns each row below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        int counting = 0;
        for (int i = 0; i < rows.size(); i++) {
            AfterSaleBean.ListBean row = (AfterSaleBean.ListBean) rows.get(i);
            CountdownView left = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.ct_time);
            // Only rows that show a countdown are checked; the count below requires at least one.
            if (left.getVisibility() == View.VISIBLE) {
                JsonObject af = BackendStandIn.store().find("aftersales", "ID", String.valueOf(row.getID()));
                // The countdown must lie within 60000 ms of the deadline minus now. A deadline
                // already past is floored to 0.
                assertEquals(row.getOrderSn(), Math.max(0, deadline(af) - System.currentTimeMillis()), left.getRemainTime(), 60000);
                counting++;
            }
        }
        assertTrue("a pending row counts down", counting > 0);

        AfterSaleBean.ListBean first = (AfterSaleBean.ListBean) rows.get(0);
        // The first row's CreateTime in the store is the time its request was made.
        String asked = BackendStandIn.store().find("aftersales", "ID", String.valueOf(first.getID())).get("CreateTime").getAsString();
        list.getLayoutManager().findViewByPosition(0).performClick();
        SaleDetailsActivity detail = Robolectric.buildActivity(SaleDetailsActivity.class, shadowOf(sales).getNextStartedActivity()).setup().get();
        // Waits for a detail request for the first row's ID, as detailOf does, so a stale request
        // does not count.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getaforderdetail") != null
                && String.valueOf(first.getID()).equals(BackendStandIn.lastRequest("getaforderdetail").get("afid"))
                && detail.findViewById(R.id.ly_scroll).getVisibility() == View.VISIBLE);
        ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout()
                .findViewById(R.id.rel_jindu).performClick();
        SalePlanActivity plan = Robolectric.buildActivity(SalePlanActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView logs = plan.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> logs.getAdapter() != null && !((BaseQuickAdapter<?, ?>) logs.getAdapter()).getData().isEmpty());
        List<?> entries = ((BaseQuickAdapter<?, ?>) logs.getAdapter()).getData();
        // The last entry is the oldest, the original request, which must carry its CreateTime.
        SalePlanModel.DataBean request = (SalePlanModel.DataBean) entries.get(entries.size() - 1);
        assertEquals(asked, request.getLog().getCreateTime());
        List<String> shown = Shown.allRows(logs);
        // For "yyyy-MM-dd HH:mm:ss", substring(5, 10) is the MM-dd part and substring(11, 16) the
        // HH:mm part. Both must appear in the rows shown.
        assertTrue(shown.toString(), shown.contains(asked.substring(5, 10)) && shown.contains(asked.substring(11, 16)));
    }

    /** Fills BackoutSaleActivity: the carrier picked from getexpress and the tracking number, then 提交. */
    private static void ship(BackoutSaleActivity screen, String number) throws Exception {
        RecyclerView carriers = screen.findViewById(R.id.mRecyclerView);
        // The carriers come from getexpress asynchronously; the wait keeps the row lookup below
        // from finding nothing.
        RunActivity.idleUntil(15000, () -> carriers.getAdapter().getItemCount() > 0);
        screen.findViewById(R.id.rel_xuanze).performClick();
        // Laid out at 1080 by 2000 so the first carrier's row is bound.
        carriers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        carriers.layout(0, 0, 1080, 2000);
        // Clicking the first row's name picks that carrier.
        carriers.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvName).performClick();
        ((android.widget.EditText) screen.findViewById(R.id.edit)).setText(number);
        screen.findViewById(R.id.tv_next).performClick();
        // The screen finishes once the tracking details are submitted.
        RunActivity.idleUntil(15000, screen::isFinishing);
    }

    @Test
    public void anExchangeIsAgreedAndTheNewGoodsSent() throws Exception {
        SaleDetailsActivity detail = detailOf("SN8010");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_huanhuo).getVisibility());
        // rel_tongyi_huanhuo agrees to the exchange and opens the address screen.
        detail.findViewById(R.id.rel_tongyi_huanhuo).performClick();
        SaleTuiHuoActivity agree = Robolectric.buildActivity(SaleTuiHuoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> ((TextView) agree.findViewById(R.id.tvName)).length() > 0);
        // Unlike a return, agreeing to an exchange needs no refund method, so next finishes at
        // once.
        agree.findViewById(R.id.next).performClick();
        RunActivity.idleUntil(15000, agree::isFinishing);
        // Agreeing moves the exchange to step 3.
        assertEquals(3, BackendStandIn.store().find("aftersales", "ID", "8810").get("step").getAsInt());

        // the buyer sends the goods back from the buyer's after-sale detail
        UserPreferences.setUserId("1003");
        // The buyer, user 1003 with no shop, sends the goods back.
        UserPreferences.setShopId(0);
        // Builds the buyer's screen directly with aid 8810 and type 1.
        ship(Robolectric.buildActivity(BackoutSaleActivity.class, new Intent(detail, BackoutSaleActivity.class)
                .putExtra("aid", "8810").putExtra("type", 1)).setup().get(), "YT100200");
        // The buyer's parcel moves the request to step 4.
        assertEquals(4, BackendStandIn.store().find("aftersales", "ID", "8810").get("step").getAsInt());

        // Switches back to the seller before reopening the detail.
        seller();
        SaleDetailsActivity back = detailOf("SN8010");
        // Once the goods are back, lin_3 shows; lin3_item_1 opens the shop's sending screen.
        assertEquals(View.VISIBLE, back.findViewById(R.id.lin_3).getVisibility());
        back.findViewById(R.id.lin3_item_1).performClick();
        ship(Robolectric.buildActivity(BackoutSaleActivity.class, shadowOf(back).getNextStartedActivity()).setup().get(), "SF80000001");
        JsonObject af = BackendStandIn.store().find("aftersales", "ID", "8810");
        // Sending the new goods closes the request with order_Status 1.
        assertEquals(1, af.get("order_Status").getAsInt());
        assertEquals("SF80000001", af.getAsJsonObject("shop_express").get("tracknum").getAsString());
        // The tracking number is stored both on the request's shop_express and on order 8010.
        assertEquals("SF80000001", BackendStandIn.store().find("orders", "id", "8010").get("tracknum").getAsString());
    }

    /** The me page's seller side, 退款/售后, as shop 4500: the request's detail for the order number. */
    private static SaleDetailsActivity shopsDetailOf(String orderSn) throws Exception {
        // Opens the me page's seller side for shop 4500, acting as user 4500.
        MainActivity main = MeShopTest.sellerSide("4500", 4500, "S4500");
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_order_shop_refund).isShown());
        Shown.afterDoubleClickGuard();
        main.findViewById(R.id.ly_order_shop_refund).performClick();
        SaleActivity sales = Robolectric.buildActivity(SaleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = sales.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int row = 0;
        // Stops at the first row with this order number; if no row has it, rows.get throws
        // IndexOutOfBoundsException.
        while (!orderSn.equals(((AfterSaleBean.ListBean) rows.get(row)).getOrderSn())) {
            row++;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        list.getLayoutManager().findViewByPosition(row).performClick();
        SaleDetailsActivity detail = Robolectric.buildActivity(SaleDetailsActivity.class, shadowOf(sales).getNextStartedActivity()).setup().get();
        // Waits until the detail is visible and its title is filled in.
        RunActivity.idleUntil(15000, () -> detail.findViewById(R.id.ly_scroll).getVisibility() == View.VISIBLE
                && ((TextView) detail.findViewById(R.id.tv_sale_title)).length() > 0);
        return detail;
    }

    /** A return with the buyer's pictures and number (SN4508): its detail shows the line's spec, the pictures, the steps and where it stands, and 打电话 dials that number. */
    @Test
    public void theDetailShowsTheBuyersPicturesStepsAndNumber() throws Exception {
        SaleDetailsActivity detail = shopsDetailOf("SN4508");
        // The line's spec and the progress button sit in the adapter's header view.
        View top = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout();
        assertEquals("500g", ((TextView) top.findViewById(R.id.tvAttr)).getText().toString());
        // The adapter's data rows are the buyer's pictures, two for this request.
        List<?> pictures = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        assertEquals(2, pictures.size());
        assertEquals("upload/af/4509-1.jpg", ((com.cn.nordenor.bean.SaleDetailDataModel.DataBean.PicListBean) pictures.get(0)).getPicBig());
        List<String> steps = Shown.texts(detail.findViewById(R.id.step_view));
        assertTrue(steps.toString(), steps.contains("提交申请") && steps.contains("商家同意") && steps.contains("退款完成"));
        assertEquals("等待商家处理", ((TextView) detail.findViewById(R.id.tv_sale_title)).getText().toString());
        // The subtitle ends with the text saying the request is agreed automatically after its
        // deadline.
        assertTrue(((TextView) detail.findViewById(R.id.tv_sale_subtitle)).getText().toString().endsWith("前处理，逾期自动同意"));

        // READ_PHONE_STATE is granted before the tap; the dial intent is then expected at once.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        detail.findViewById(R.id.rel_dadianhua).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the buyer's number as a tel: uri.
        assertEquals("tel:13900004501", dial.getData().toString());
    }

    /** Refusing a return (SN4512) with an explanation and a picture: 协商历史 shows both with the refusal. */
    @Test
    public void aRefusalsExplanationAndPictureShowInTheProgress() throws Exception {
        SaleDetailsActivity detail = shopsDetailOf("SN4512");
        detail.findViewById(R.id.lin_4_item_2).performClick();
        SaleReturnActivity refuse = Robolectric.buildActivity(SaleReturnActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        refuse.findViewById(R.id.lin_jujue).performClick();
        // Picks the third reason, as the earlier refusal test does.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ((android.widget.EditText) refuse.findViewById(R.id.tv_context)).setText("the seal was opened");
        refuse.findViewById(R.id.img_1).performClick();
        // Supplies a four-byte picture to the refusal screen as the image for img_1.
        ShopPicturesTest.pick(refuse, new byte[]{5, 6, 7, 8});
        // the picture is taken in once its upload is done
        RunActivity.idleUntil(15000, () -> !"".equals(org.robolectric.util.ReflectionHelpers.getField(refuse, "base64Pic1")));
        // Submitted only after base64Pic1, read by reflection, is no longer empty.
        refuse.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, refuse::isFinishing);
        // The base64str of the first picture sent with donthuanhuo, compared below with the
        // picture the progress shows.
        String sent = new org.json.JSONArray(BackendStandIn.lastRequest("donthuanhuo").get("pic")).getJSONObject(0).getString("base64str");

        ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout()
                .findViewById(R.id.rel_jindu).performClick();
        SalePlanActivity plan = Robolectric.buildActivity(SalePlanActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView logs = plan.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> logs.getAdapter() != null && ((BaseQuickAdapter<?, ?>) logs.getAdapter()).getData().size() >= 2);
        // Index 0 is the newest entry, the refusal just made.
        SalePlanModel.DataBean newest = (SalePlanModel.DataBean) ((BaseQuickAdapter<?, ?>) logs.getAdapter()).getData().get(0);
        assertEquals("商家拒绝了申请", newest.getLog().getAfterSaleTitle());
        List<String> shown = Shown.allRows(logs);
        // The row joins the reason and the explanation on two lines, after "原因：" and "说明：".
        assertTrue(shown.toString(), shown.contains("原因：货品已人为损坏\n说明：the seal was opened"));
        assertEquals(1, newest.getPic_list().size());
        // The progress shows the same picture data that the refusal sent.
        assertEquals(sent, newest.getPic_list().get(0).getPicBig());
    }
}
