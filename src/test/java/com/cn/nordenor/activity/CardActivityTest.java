/*
 * Exercises the bank card screens under Robolectric for a few fixed users, checking both what the
 * screens show and the bank_cards rows in the backend store. cards lays out the card list and
 * waits until its adapter holds the expected number of rows. card scans the stored cards by
 * account number. Together they let each add or unbind be checked on screen and on the server.
 * Verification codes come from code(), shared with UserSafetyActivityTest. The wrong-code tests
 * choose a value that cannot equal the code that was sent.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.UserSafetyActivityTest.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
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
 * A seller's bank cards (CardActivity, from the me tab's 银行卡管理): the list (userbanklist), adding a
 * card with a code sent to its phone (getchinabanks, bank_sms, addmemberbank; a wrong code is refused)
 * and unbinding one with a code sent to its phone (RelieveCardActivity, deluserbank; a wrong code is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Every test reads bank_cards from the store, so the backend has to run before any of
        // them.
        BackendStandIn.start();
    }

    /**
     * Returns once the adapter holds exactly rows entries; the assert after the wait fails the
     * test if that count was never reached.
     */
    private static RecyclerView cards(CardActivity activity, int rows) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> {
            // Width is exact and height AT_MOST 1920, and the layout uses the measured height, so
            // the rows that fit become children with view holders for
            // findViewHolderForAdapterPosition.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            // Counts the adapter's data rather than laid-out children, so rows past the measured
            // height still count.
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows;
        });
        assertEquals(rows, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        return rv;
    }

    private static JsonObject card(String number) {
        // Linear scan of the stored cards: the number has to equal AccountNumber exactly, spaces
        // included, and null means no card matched.
        for (JsonElement e : BackendStandIn.rows("bank_cards")) {
            if (e.getAsJsonObject().get("AccountNumber").getAsString().equals(number)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void addsACardAndUnbindsOne() throws Exception {
        UserPreferences.setUserId("1015");
        // The phone stored here is the one whose code the test later reads back with code().
        UserPreferences.setMobilePhone("13800000015");
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        RecyclerView rv = cards(activity, 1);
        // User 1015 starts with one card, at 中国工商银行.
        assertEquals("中国工商银行", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBankName)).getText().toString());

        activity.findViewById(R.id.tvAddCarda).performClick();
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_submit).performClick();
        // Submitting the empty form is refused, and the holder's name is the first field checked.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("Chen");
        ((EditText) add.findViewById(R.id.et_address)).setText("Hangzhou Xihu branch");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("6217 0000 1111 2222");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000015");
        // The bank picker is filled from AddCardActivity's private banks list, so the test waits,
        // reading that list by reflection, until it is non-empty before opening the picker.
        RunActivity.idleUntil(15000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(add, "banks")).isEmpty());
        add.findViewById(R.id.tv_bank).performClick();
        AlertDialog banks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1, the second bank, which shows as 中国建设银行 and is stored as bankid 2.
        banks.getListView().performItemClick(null, 1, 1);
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_bank)).getText().toString());
        // Requests the code for the entered phone before the test reads it back.
        add.findViewById(R.id.tv_get_code).performClick();
        ((EditText) add.findViewById(R.id.et_code)).setText(code("13800000015"));
        add.findViewById(R.id.btn_submit).performClick();
        RunActivity.idleUntil(15000, add::isFinishing);
        // The entered 6217 0000 1111 2222 is stored without its spaces, as 6217000011112222.
        JsonObject added = card("6217000011112222");
        assertEquals("Chen", added.get("AccountName").getAsString());
        assertEquals("Hangzhou Xihu branch", added.get("Address").getAsString());
        assertEquals(2, added.get("bankid").getAsInt());
        // After the add screen closes, the list shows two cards.
        cards(activity, 2);

        // Selects the card at position 0; the unbind button then passes its id on as the bankId
        // extra, 801 here.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_bg).performClick();
        Shown.afterDoubleClickGuard();
        activity.findViewById(R.id.tvJieChu).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(801, next.getIntExtra("bankId", 0));
        RelieveCardActivity relieve = Robolectric.buildActivity(RelieveCardActivity.class, next).setup().get();
        relieve.findViewById(R.id.tv_unbind).performClick();
        // Unbinding without a code is refused with the toast 请输入验证码.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        relieve.findViewById(R.id.tv_stater).performClick();
        ((EditText) relieve.findViewById(R.id.ed_code)).setText(code("13800000015"));
        relieve.findViewById(R.id.tv_unbind).performClick();
        RunActivity.idleUntil(15000, relieve::isFinishing);
        // The unbound card, account 6222020200001234567, is gone from the store, and the list
        // drops back to one card.
        assertNull(card("6222020200001234567"));
        cards(activity, 1);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheScreenStays() throws Exception {
        UserPreferences.setUserId("1015");
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        // Waits for the existing card, so the add screen is opened from a loaded list.
        cards(activity, 1);
        activity.findViewById(R.id.tvAddCarda).performClick();
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Zhu");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("6217 0000 8701 0001");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900008701");
        RunActivity.idleUntil(15000, () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(add, "banks")).isEmpty());
        add.findViewById(R.id.tv_bank).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        add.findViewById(R.id.tv_get_code).performClick();
        // Whatever code was sent, the entered one differs: 111111, unless that is the sent code,
        // in which case 222222.
        String sent = code("13900008701");
        ((EditText) add.findViewById(R.id.et_code)).setText("111111".equals(sent) ? "222222" : "111111");
        add.findViewById(R.id.btn_submit).performClick();
        // The refusal comes back asynchronously, so the toast is awaited before the asserts.
        RunActivity.idleUntil(15000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the refusal's message shows", "验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse("the add screen stays open", add.isFinishing());
        // No card is stored for the refused number, looked up in its spaceless form.
        assertNull(card("6217000087010001"));
    }

    @Test
    public void unbindingWithAWrongCodeIsRefusedAndTheCardStays() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setMobilePhone("13800000002");
        // Builds the unbind screen from an intent made by the test, carrying the holder's name,
        // the number and bankId 7001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelieveCardActivity.class)
                .putExtra("accountName", "Wu").putExtra("accountNumber", "6222 0000 0000 1234").putExtra("bankId", 7001);
        RelieveCardActivity relieve = Robolectric.buildActivity(RelieveCardActivity.class, intent).setup().get();
        relieve.findViewById(R.id.tv_stater).performClick();
        // Same choice as in the add test: the entered code never equals the one sent to
        // 13800000002.
        String sent = code("13800000002");
        ((EditText) relieve.findViewById(R.id.ed_code)).setText("111111".equals(sent) ? "222222" : "111111");
        relieve.findViewById(R.id.tv_unbind).performClick();
        RunActivity.idleUntil(15000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse("the unbind screen stays open", relieve.isFinishing());
        // The card stays in the store under the number given in the intent.
        assertNotNull(card("6222 0000 0000 1234"));
    }
}
