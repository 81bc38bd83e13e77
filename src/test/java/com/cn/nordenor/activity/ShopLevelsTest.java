/*
 * Drives the seller's fee screens and the selected-shop approval pages under Robolectric against
 * BackendStandIn. Each test checks what the screen shows and the requests and store rows it leaves
 * behind. The shared pay helper waits for a screen's pay-channel list to fill and notes how many
 * service_orders rows exist. It then taps tvPay and returns the row at that old count, which is
 * where the order created by the tap lands when rows are appended. UserPreferences carries the
 * signed-in user and shop id into every screen, so each test sets them before building its
 * activity.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's fees as the me tab's shop entries open them: the yearly fee (服务年费), the V店 page
 * (店铺升级), the deposit (保证金) and the shop fee the application leads to. Each lists the server's
 * pay channels, sends its pay order and hands the order string to billing, which answers unpaid: the
 * service order stays unpaid in the store and the screen stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopLevelsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class, so every test shares one store. Row counts are
        // therefore compared as before and after values rather than as fixed numbers.
        BackendStandIn.start();
    }

    /**
     * User 1002 with shop 501 is the seller the fee tests act as.
     */
    private static void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    /**
     * Counts the service_orders rows in the store. pay compares this number before and after its
     * tap to find the new order.
     */
    private static int serviceOrders() {
        return BackendStandIn.rows("service_orders").size();
    }

    /** Waits for the pay channels, taps 付款 and waits for the new service order (and billing's answer). */
    private static JsonObject pay(Activity activity, int payList, String action) throws InterruptedException {
        // The tap waits until the server's channels have filled the list, so it never lands on an
        // empty list.
        RunActivity.idleUntil(15000, () -> ((RecyclerView) activity.findViewById(payList)).getAdapter().getItemCount() > 0);
        // Taken before the tap; the new order is read at this index. For example, with 4 rows
        // before, get(4) is the fifth row, the first one added after the tap.
        int before = serviceOrders();
        // Called right before each tvPay tap in this class, with the tap following immediately.
        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tvPay).performClick();
        // Both must hold: the named request reached the backend and a new service_orders row
        // exists. Either one alone can be true before the order is stored.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest(action) != null && serviceOrders() > before);
        // A condition that never holds, so this idles for the full second and gives billing's
        // answer time to arrive before the caller checks the status and the screen.
        RunActivity.idleUntil(1000, () -> false);
        // Returns null when no row was added; each caller turns that into an assertNotNull failure
        // with its own message.
        return serviceOrders() > before ? BackendStandIn.rows("service_orders").get(before).getAsJsonObject() : null;
    }

    @Test
    public void yearlyFeeOrderStaysUnpaid() throws Exception {
        seller();
        // Built from getStartIntent with the title 服务年费 and the number 1. The submitpay request
        // checked below carries type "1".
        Store2UpgradeActivity activity = Robolectric.buildActivity(Store2UpgradeActivity.class,
                Store2UpgradeActivity.getStartIntent(RuntimeEnvironment.getApplication(), "服务年费", 1)).setup().get();
        RecyclerView types = activity.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> types.getAdapter().getItemCount() > 0);
        // Measured and laid out by hand at 1080x1000 so the RecyclerView creates and binds its
        // rows before their texts are read; without a layout it has no child views.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1000);
        // The failure message prints every text shown, so a mismatch in the fee line can be read
        // straight from the report.
        assertTrue(Shown.texts(types).toString(), Shown.texts(types).contains("店铺服务年费（365元/年）"));
        assertTrue(Shown.texts(types).contains("2027-03-01"));

        JsonObject order = pay(activity, R.id.rv_pay, "submitpay");
        assertNotNull("a yearly fee order", order);
        // The request's fields are strings while the stored row's are numbers, hence "1" here and
        // 1 in the next check.
        assertEquals("1", BackendStandIn.lastRequest("submitpay").get("type"));
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(365.0, order.get("amount").getAsDouble(), 0);
        // Status 0 means the order is still unpaid after billing's answer.
        assertEquals(0, order.get("status").getAsInt());
        // The screen must still be open after the unpaid answer.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vipPageShowsTheOfferAndItsOrderStaysUnpaid() throws Exception {
        seller();
        ShopVIPActivity activity = Robolectric.buildActivity(ShopVIPActivity.class,
                ShopVIPActivity.createIntent(RuntimeEnvironment.getApplication(), "店铺升级", null, 0)).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        // tv_money starts empty and fills once the offer has loaded, so its length serves as the
        // readiness signal.
        RunActivity.idleUntil(15000, () -> money.getText().length() > 0);
        assertEquals("V店会员", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1980", money.getText().toString());

        // The V店 fee goes through the vippay action and is stored with type 2. The yearly fee uses
        // type 1 and the deposit uses type 3.
        JsonObject order = pay(activity, R.id.rv_pay, "vippay");
        assertNotNull("a V店 order", order);
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(1980.0, order.get("amount").getAsDouble(), 0);
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void depositOutsideItsRangeShowsTheMessageAndAValidOneStaysUnpaid() throws Exception {
        seller();
        // Opened with money 0.0 as an extra; the deposit amount is typed into mEditText instead.
        ShopUpgradeActivity activity = Robolectric.buildActivity(ShopUpgradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopUpgradeActivity.class).putExtra("money", 0.0)).setup().get();
        ((EditText) activity.findViewById(R.id.mEditText)).setText("500");
        // 500 is below the 1000 floor, so this tap only shows the range message.
        activity.findViewById(R.id.tvPay).performClick();
        assertEquals("保证金不能低于1000，高于10000", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.mEditText)).setText(".");
        // Cleared so the next check sees a toast shown by the second tap. Both taps give the same
        // text, so an old toast would otherwise pass.
        ShadowToast.reset();
        // "." is not a number, and the tap is refused with the same range message.
        activity.findViewById(R.id.tvPay).performClick();
        assertEquals("保证金不能低于1000，高于10000", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.mEditText)).setText("2000");
        // The deposit screen lists its channels in rv_list, not rv_pay. 2000 lies within 1000 to
        // 10000, so an order is placed.
        JsonObject order = pay(activity, R.id.rv_list, "bzjpay");
        assertNotNull("a deposit order", order);
        assertEquals(3, order.get("type").getAsInt());
        assertEquals(2000.0, order.get("amount").getAsDouble(), 0);
        assertEquals(0, order.get("status").getAsInt());
    }

    @Test
    public void shopFeeOfAnApplicationStaysUnpaid() throws Exception {
        // Shop id 0 here; the last check confirms it is still 0 after the unpaid answer.
        UserPreferences.setUserId("1003");
        UserPreferences.setShopId(0);
        Intent intent = ShopFeePayActivity.newIntent(RuntimeEnvironment.getApplication());
        // The price, title and an existing order number arrive as extras. The final lookup reads
        // SV5102's row from service_orders, so this screen pays that order.
        intent.putExtra("price", 365.0);
        intent.putExtra("title", "店铺服务年费");
        intent.putExtra("ordersn", "SV5102");
        ShopFeePayActivity activity = Robolectric.buildActivity(ShopFeePayActivity.class, intent).setup().get();
        RunActivity.idleUntil(15000, () -> ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        // The double 365.0 is shown in its default string form, "365.0".
        assertEquals("365.0", ((TextView) activity.findViewById(R.id.tv_cost)).getText().toString());

        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tvPay).performClick();
        // Waits for a serviceorderpay request that carries this order number, not just any such
        // request, because the backend is shared across tests.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("serviceorderpay") != null && "SV5102".equals(BackendStandIn.lastRequest("serviceorderpay").get("ordersn")));
        RunActivity.idleUntil(1000, () -> false);
        StandInRequest request = BackendStandIn.lastRequest("serviceorderpay");
        assertEquals("SV5102", request.get("ordersn"));
        // The test taps no channel row before paying, yet the request carries paytype "2".
        assertEquals("2", request.get("paytype"));
        // The existing order's row keeps status 0 after billing's unpaid answer.
        assertEquals(0, BackendStandIn.store().find("service_orders", "ordersn", "SV5102").get("status").getAsInt());
        assertEquals(0, UserPreferences.getShopId());
    }

    /** The me page opens the selected-shop approval with status 2 after a rejection: the enterprise page
     * comes back with the name and pictures on record and is resubmitted as it stands. */
    @Test
    public void rejectedSelectedShopApprovalIsResubmitted() throws Exception {
        seller();
        UChooseApproveActivity activity = Robolectric.buildActivity(UChooseApproveActivity.class,
                UChooseApproveActivity.newIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        // Collects the views of the UchooseApproveFragment pages in fragment-manager order,
        // skipping any page whose view is null.
        java.util.List<android.view.View> pages = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.UchooseApproveFragment && f.getView() != null) {
                pages.add(f.getView());
            }
        }
        // Index 1 is taken as the enterprise page; the tea-garden test below uses the first page
        // found.
        android.view.View enterprise = pages.get(1);
        EditText name = enterprise.findViewById(R.id.edit_company_name);
        // The name is filled from the record on file, so an empty field means the record has not
        // loaded yet.
        RunActivity.idleUntil(15000, () -> name.getText().length() > 0);
        assertEquals("Hangzhou Tea House Ltd", name.getText().toString());
        // Clearing the name first checks the empty-name message before the real resubmission.
        name.setText("");
        enterprise.findViewById(R.id.btn_upload).performClick();
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());

        name.setText("Hangzhou Tea House Co.");
        enterprise.findViewById(R.id.btn_upload).performClick();
        // The activity finishing is the signal that the resubmission has gone through.
        RunActivity.idleUntil(15000, activity::isFinishing);
        JsonObject row = BackendStandIn.store().find("u_approvals", "UserId", "1002");
        // The resubmitted row is back at Status 0 with AuthenticationType 1. The tea-garden
        // submission below stores AuthenticationType 0.
        assertEquals(0, row.get("Status").getAsInt());
        assertEquals(1, row.get("AuthenticationType").getAsInt());
        assertEquals("Hangzhou Tea House Co.", row.get("EnterpriseName").getAsString());
        // The photo key on record is sent back unchanged, since no picture was picked.
        assertEquals("upload/ua/store1.jpg", row.getAsJsonObject("allpic").getAsJsonArray("StorePhoto").get(0).getAsString());
    }

    /** Picks a photo from a grid's add cell (its first cell while the grid is empty) and waits for its upload. */
    private static void gridPhoto(UChooseApproveActivity activity, android.view.View page, int grid, byte[] bytes) throws Exception {
        // Laid out at 1080x400 so findViewHolderForAdapterPosition(0) has a bound holder; before a
        // layout it returns null.
        RecyclerView photos = page.findViewById(grid);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 400);
        // Reset so the wait below matches only the toast from this pick, not one left by an
        // earlier grid.
        ShadowToast.reset();
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        // Hands the given bytes to the screen as the picked image.
        ShopPicturesTest.pick(activity, bytes);
        RunActivity.idleUntil(15000, () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A first selected-shop approval as a tea garden: the area from the address picker and one
     * uploaded photo in each of its three grids; the store keeps the photos' keys under review. */
    @Test
    public void firstTeaGardenApprovalIsSubmittedWithItsUploadedPhotos() throws Exception {
        UserPreferences.setUserId("4702");
        UserPreferences.setShopId(0);
        UChooseApproveActivity activity = Robolectric.buildActivity(UChooseApproveActivity.class,
                UChooseApproveActivity.newIntent(RuntimeEnvironment.getApplication(), -1)).setup().get();
        // Keeps only the first approval fragment that has a view; once garden is set, later
        // fragments are skipped.
        android.view.View garden = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.UchooseApproveFragment && f.getView() != null && garden == null) {
                garden = f.getView();
            }
        }
        garden.findViewById(R.id.tv_address).performClick();
        // The address picker opens as a popup window, and the region list is found inside its
        // content view.
        android.widget.ListView regions = ApplyShopActivityTest.list(org.robolectric.Shadows.shadowOf(activity.getApplication())
                .getLatestPopupWindow().getContentView());
        // One tap on the first entry for each of three levels.
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 0, 0);
        }
        // Kept in a variable so the stored file can be compared with it at the end.
        byte[] field = {(byte) 0xFF, (byte) 0xD8, 'g'};
        gridPhoto(activity, garden, R.id.rv_pic1, field);
        // With only rv_pic1 filled, submitting shows the 请上传车间照 message. The next two grids are
        // filled before the real submit.
        garden.findViewById(R.id.btn_upload).performClick();
        assertEquals("请上传车间照", ShadowToast.getTextOfLatestToast());
        gridPhoto(activity, garden, R.id.rv_pic2, new byte[]{(byte) 0xFF, (byte) 0xD8, 'w'});
        gridPhoto(activity, garden, R.id.rv_pic3, new byte[]{(byte) 0xFF, (byte) 0xD8, 't'});
        garden.findViewById(R.id.btn_upload).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);

        JsonObject row = BackendStandIn.store().find("u_approvals", "UserId", "4702");
        assertEquals(0, row.get("AuthenticationType").getAsInt());
        assertEquals(0, row.get("Status").getAsInt());
        // 110101 is the Area the three first-entry picks produce.
        assertEquals(110101, row.get("Area").getAsInt());
        // The stored file behind the first TeaGarden key must hold exactly the bytes that were
        // picked.
        org.junit.Assert.assertArrayEquals(field,
                ShopPicturesTest.stored(row.getAsJsonObject("allpic").getAsJsonArray("TeaGarden").get(0).getAsString()));
    }
}
