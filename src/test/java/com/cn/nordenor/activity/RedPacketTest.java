package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Red packets: the log of packet money received (gethongbaolog) and spent (gethongbaopaylog), the
 * me page's daily packet opening into its detail (gethongbao), sharing a packet (getsharehbinfo,
 * opensharehb), withdrawing one that reached its target (sharehbraply), and helping a friend's
 * packet from the code he shared (gethbuserinfo, sharehbzhuli).
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Synchronizing on the store keeps this lookup from overlapping other code that locks the same
     * store. The JsonObject it returns is read after the lock has been released.
     */
    private static JsonObject row(String table, String key, String value) {
        synchronized (BackendStandIn.store()) {
            return BackendStandIn.store().find(table, key, value);
        }
    }

    /**
     * A RecyclerView binds its rows only during a layout pass, so texts read before one would be
     * missing. The width is fixed at 1080, the height may grow to 1920, and layout then uses the
     * measured height.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The red packet dialog on screen, if one shows. */
    static Dialog packetDialog() {
        // Any showing dialog that contains the open button counts, so other dialogs and a packet
        // dialog that has been dismissed are skipped. A null result means no packet dialog is
        // showing, which several tests poll for.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_red_packet_open) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void theLogShowsThePacketMoneyReceivedAndThePayLogWhatWasSpent() throws Exception {
        UserPreferences.setUserId("2506");
        HongBaoListActivity log = Robolectric.buildActivity(HongBaoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HongBaoListActivity.class)).setup().get();
        TextView received = log.findViewById(R.id.tv_price);
        // The total is polled because it fills in only after the log loads. 3.50 is the sum of the
        // two received rows, 1.50 + 2.00, and 2 is their count.
        RunActivity.idleUntil(15000, () -> "3.50".contentEquals(received.getText()));
        assertEquals("3.50", received.getText().toString());
        assertEquals("0.50", ((TextView) log.findViewById(R.id.tvMproce)).getText().toString());
        assertEquals("2", ((TextView) log.findViewById(R.id.tvNum)).getText().toString());
        List<String> rows = Shown.texts(laidOut(log.findViewById(R.id.mRecyclerView)));
        assertTrue(rows.toString(), rows.contains("1.50 元") && rows.contains("2.00 元") && rows.contains("每日红包"));
        // 3.00 is the spent amount, shown as -3.00 on the pay log screen, so it must not appear
        // among the received rows.
        assertTrue(rows.toString(), !rows.contains("3.00 元"));

        // The top bar's right-hand text opens the pay log, which is checked as the next started
        // activity.
        log.findViewById(R.id.topbar_righttext).performClick();
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(RedPagePayActivity.class.getName(), next.getComponent().getClassName());
        RedPagePayActivity pay = Robolectric.buildActivity(RedPagePayActivity.class, next).setup().get();
        TextView spent = pay.findViewById(R.id.tv_price);
        RunActivity.idleUntil(15000, () -> "3.00".contentEquals(spent.getText()));
        List<String> payRows = Shown.texts(laidOut(pay.findViewById(R.id.rv_list)));
        assertTrue(payRows.toString(), payRows.contains("-3.00 元") && payRows.contains("订单SN8001抵扣"));
    }

    @Test
    public void openingTheMePagesPacketShowsItsAmountAndKeepsIt() throws Exception {
        UserPreferences.setUserId("2507");
        MainActivity main = RunActivity.startApp();
        // The me tab builds its views only after the click, so the packet entry ly_hongbao is
        // waited for before it is clicked.
        main.findViewById(R.id.me).performClick();
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_hongbao) != null);
        main.findViewById(R.id.ly_hongbao).performClick();
        // The dialog is expected straight after the click, with no wait.
        Dialog packet = packetDialog();
        assertNotNull(packet);
        packet.findViewById(R.id.iv_red_packet_open).performClick();
        Intent[] next = new Intent[1];
        // next[0] is reassigned on each poll. getNextStartedActivity removes the intent it
        // returns, so an intent for another screen is dropped and polling goes on to the next one.
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && HongBaoDetailsActivity.class.getName().equals(next[0].getComponent().getClassName()));

        assertEquals(HongBaoDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        HongBaoDetailsActivity detail = Robolectric.buildActivity(HongBaoDetailsActivity.class, next[0]).setup().get();
        assertEquals("1.88", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        // The amount shown on the detail screen, 1.88, must also be the user's stored hb_money, so
        // the opening was stored as well as shown.
        assertEquals(1.88, row("users", "user_id", "2507").get("hb_money").getAsDouble(), 0.001);
        detail.findViewById(R.id.tvjilu).performClick();
        assertEquals(HongBaoListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutAPacketOpensOneAndSharesIt() throws Exception {
        UserPreferences.setUserId("2507");
        RedPacketShareActivity share = Robolectric.buildActivity(RedPacketShareActivity.class,
                RedPacketShareActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The share screen shows the packet dialog on its own. Opening it gives user 2507 a share
        // packet, after which the button changes its text.
        RunActivity.idleUntil(15000, () -> packetDialog() != null);
        packetDialog().findViewById(R.id.iv_red_packet_open).performClick();
        TextView button = share.findViewById(R.id.btn_share);
        RunActivity.idleUntil(15000, () -> "分享给好友，助力领现金".contentEquals(button.getText()));

        JsonObject hb = null;
        // The loop keeps the last share_hbs row whose userid is 2507, so with several rows the
        // last one in table order is checked.
        for (JsonElement e : BackendStandIn.rows("share_hbs")) {
            hb = e.getAsJsonObject().get("userid").getAsInt() == 2507 ? e.getAsJsonObject() : hb;
        }
        assertNotNull("the server holds the user's packet", hb);
        // 16.8 is the new packet's stored cur_amount and appears on screen as 16.8元. btn_limit
        // shows the withdrawal target of 20.
        assertEquals(16.8, hb.get("cur_amount").getAsDouble(), 0.001);
        assertEquals("16.8元", ((TextView) share.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("20提现", ((TextView) share.findViewById(R.id.btn_limit)).getText().toString());
    }

    @Test
    public void aPacketThatReachedItsTargetIsWithdrawn() throws Exception {
        UserPreferences.setUserId("2506");
        RedPacketShareActivity share = Robolectric.buildActivity(RedPacketShareActivity.class,
                RedPacketShareActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView button = share.findViewById(R.id.btn_share);
        // User 2506's packet has already reached its target, so the button offers withdrawal as
        // soon as the data loads, without any dialog.
        RunActivity.idleUntil(15000, () -> "立即提现".contentEquals(button.getText()));
        List<String> helpers = Shown.texts(laidOut(share.findViewById(R.id.rv_zuli_list)));
        assertTrue(helpers.toString(), helpers.contains("已获得16.80元") && helpers.contains("帮你获得3.20元"));

        button.performClick();
        RunActivity.idleUntil(15000, () -> "提现审核中".contentEquals(button.getText()));
        assertEquals("提现审核中", button.getText().toString());
        // pay_status 1 on share packet 2561 shows the withdrawal request was stored, as well as
        // the button changing its text.
        assertEquals(1, row("share_hbs", "id", "2561").get("pay_status").getAsInt());
    }

    @Test
    public void withdrawingWithoutWeChatBoundAsksToBindItAndAppliesNothing() throws Exception {
        UserPreferences.setUserId("2505");
        RedPacketShareActivity share = Robolectric.buildActivity(RedPacketShareActivity.class,
                RedPacketShareActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView button = share.findViewById(R.id.btn_share);
        RunActivity.idleUntil(15000, () -> "立即提现".contentEquals(button.getText()));
        button.performClick();
        // The poll looks for a dialog holding btn_bind, the prompt that user 2505 gets in place of
        // a withdrawal.
        RunActivity.idleUntil(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind) != null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue("its button starts binding", ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind).hasOnClickListeners());
        assertEquals("立即提现", button.getText().toString());
        // The unchanged button text and a pay_status still 0 on packet 2564 show that nothing was
        // applied.
        assertEquals(0, row("share_hbs", "id", "2564").get("pay_status").getAsInt());
    }

    @Test
    public void theHomeRoutesPacketOpensIntoItsDetail() throws Exception {
        UserPreferences.setUserId("2504");
        // as AppUtils routes "mainredpacket"
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", 1).putExtra("isShowRedPackage", true);
        // MainActivity receives the route's extras directly, so the packet dialog shows without a
        // tap on the me page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, route).setup().get();
        RunActivity.idleUntil(15000, () -> packetDialog() != null);
        packetDialog().findViewById(R.id.iv_red_packet_open).performClick();
        Intent[] next = new Intent[1];
        // the details open a second after the answer: let the main looper's clock run
        RunActivity.idleUntil(15000, () -> {
            // Each poll moves the looper clock on by 100 ms, so the one-second delay passes after
            // about ten polls.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return (next[0] = shadowOf(main).getNextStartedActivity()) != null
                    && HongBaoDetailsActivity.class.getName().equals(next[0].getComponent().getClassName());
        });

        HongBaoDetailsActivity detail = Robolectric.buildActivity(HongBaoDetailsActivity.class, next[0]).setup().get();
        assertEquals("1.88", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(1.88, row("users", "user_id", "2504").get("hb_money").getAsDouble(), 0.001);
    }

    /** Puts a friend's share message with this code, encoded as the share screen sends it, on the clipboard. */
    private static void copyShareCode(String plain) throws Exception {
        // The plain code is encoded as Base64 of its UTF-8 bytes and wrapped between *# and #*.
        // For "redpacketshare_2563_hb", the app is expected to send 2563 as hbid to gethbuserinfo.
        String code = java.util.Base64.getEncoder().encodeToString(plain.getBytes("UTF-8"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "帮我领现金 *#" + code + "#*"));
    }

    @Test
    public void aFriendsSharedCodeOpensHisPacketToHelp() throws Exception {
        UserPreferences.setUserId("2505");
        copyShareCode("redpacketshare_2563_hb");
        MainActivity main = RunActivity.startApp();
        // The dialog shows the sharer's name, so the poll waits for Qian rather than for any
        // packet dialog.
        RunActivity.idleUntil(15000, () -> packetDialog() != null
                && "Qian".contentEquals(((TextView) packetDialog().findViewById(R.id.tv_red_packet_name)).getText()));
        assertEquals("2563", BackendStandIn.lastRequest("gethbuserinfo").get("hbid"));
        assertEquals("Qian", ((TextView) packetDialog().findViewById(R.id.tv_red_packet_name)).getText().toString());
        packetDialog().findViewById(R.id.iv_red_packet_open).performClick();
        Intent[] next = new Intent[1];
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && RedPacketShare2Activity.class.getName().equals(next[0].getComponent().getClassName()));

        // Helping raises packet 2563's stored cur_amount to 19.0, which the friend screen's header
        // shows as 19.00.
        assertEquals(19.0, row("share_hbs", "id", "2563").get("cur_amount").getAsDouble(), 0.001);
        RedPacketShare2Activity friend = Robolectric.buildActivity(RedPacketShare2Activity.class, next[0]).setup().get();
        // The header texts are looked up through the adapter's header layout, not in the
        // activity's own views.
        View head = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) friend.findViewById(R.id.rv_list)).getAdapter()).getHeaderLayout();
        assertEquals("19.00", ((TextView) head.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("Qian的红包", ((TextView) head.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("己领取3个", ((TextView) head.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aSharedCodeWithoutItsIdIsClearedAndOpensNoPacket() throws Exception {
        UserPreferences.setUserId("2505");
        // The code keeps the prefix but has no id after it.
        copyShareCode("redpacketshare_");
        // The request count taken before startApp limits the check below to requests this launch
        // sent.
        int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        // The poll waits for the app to empty the clipboard text after it rejects the code.
        RunActivity.idleUntil(15000, () -> "".equals(com.cn.nordenor.utils.ClipboardUtils.getClipboardText(main)));

        assertEquals("", com.cn.nordenor.utils.ClipboardUtils.getClipboardText(main));
        assertNull("no packet dialog", packetDialog());
        // No gethbuserinfo among the new requests shows that the code without an id never reached
        // the server.
        assertTrue(BackendStandIn.requests().subList(before, BackendStandIn.requests().size()).stream()
                .noneMatch(q -> q.action.equals("gethbuserinfo")));
    }

    @Test
    public void ordinaryTextBetweenTheMarksStartsTheAppAndOpensNoPacket() throws Exception {
        UserPreferences.setUserId("2505");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The marks enclose text that is not a share code. Launch must still finish, with the
        // bottom bar present and no packet dialog.
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "备注 *#hello#* 明天见"));
        MainActivity main = RunActivity.startApp();

        assertNotNull(main.findViewById(R.id.bottombar));
        assertNull("no packet dialog", packetDialog());
    }

    @Test
    public void theSecondPacketOfTheDayIsRefusedWithItsMessage() throws Exception {
        UserPreferences.setUserId("6402");
        MainActivity main = RunActivity.startApp();
        main.findViewById(R.id.me).performClick();
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.ly_hongbao) != null);
        // Two rounds of the same me-page packet. The first opens it; the second is expected to be
        // refused with the toast.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.ly_hongbao).performClick();
            // The guard call separates the entry click from the open click in each round.
            Shown.afterDoubleClickGuard();
            packetDialog().findViewById(R.id.iv_red_packet_open).performClick();
            // Each round waits for the dialog to close before the next click, so the second round
            // finds a newly shown dialog.
            RunActivity.idleUntil(15000, () -> packetDialog() == null);
        }
        assertNull("the dialog closes", packetDialog());
        assertEquals("今天的红包已领取，明天再来", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // hb_money is still 1.88 after two rounds, so only the first packet was credited.
        assertEquals(1.88, row("users", "user_id", "6402").get("hb_money").getAsDouble(), 0.001);
    }
}
