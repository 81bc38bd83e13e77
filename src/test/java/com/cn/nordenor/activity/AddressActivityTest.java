/*
 * Drives the address list screen under Robolectric against BackendStandIn, with one seeded user
 * per test (1011, 1010, 1012), and checks both the rows the RecyclerView shows and the records in
 * the backend store. The helpers rows and list force a layout pass and poll until the adapter
 * holds the expected count and the last row has a view holder, so row can then read views from
 * bound holders. save submits the edit screen and requires it to finish with result code 2. Each
 * test then hands that result back to the list through receiveResult, which makes the list reload.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The address list (AddressActivity, opened without a type): a new address through the edit screen's
 * address recognition; editing a row and making it the default; deleting a row after the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * The backend is started once for the whole class, before any activity sends a request.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Robolectric runs no layout pass of its own, and RecyclerView binds view holders only during
     * layout, so this measures at 1080 wide and at most 1920 high first. The count returned is the
     * adapter's data size, not the number of bound holders.
     */
    static int rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static RecyclerView list(AddressActivity activity, int rows) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        // Waiting for the last position's holder as well as the count means row() will not get a
        // null holder afterwards. With zero rows the holder check is skipped, because position -1
        // does not exist.
        RunActivity.idleUntil(15000, () -> rows(rv) == rows && (rows == 0 || rv.findViewHolderForAdapterPosition(rows - 1) != null));
        assertEquals(rows, rows(rv));
        return rv;
    }

    /**
     * Throws NullPointerException if the position has not been laid out yet, so callers run list
     * or rows first.
     */
    private static View row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void save(NewAddressActivity edit) throws Exception {
        // On the edit screen, ll_idd_ress is the save control; the list screen uses the same id
        // for its add button.
        edit.findViewById(R.id.ll_idd_ress).performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);
        // Result code 2 is the value the tests later pass back to the list through receiveResult.
        assertEquals(2, shadowOf(edit).getResultCode());
    }

    @Test
    public void addsAnAddressFromPastedText() throws Exception {
        UserPreferences.setUserId("1011");
        // Counting the requests sent so far lets the wait below detect this activity's own load
        // request rather than one from an earlier test.
        final int before = BackendStandIn.requests().size();
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RunActivity.idleUntil(15000, () -> BackendStandIn.requests().size() > before);
        list(activity, 1);

        activity.findViewById(R.id.ll_idd_ress).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A "type" extra of "1" marks the edit screen as creating a new address.
        assertEquals("1", next.getStringExtra("type"));
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, next).setup().get();
        // The pasted line joins name, phone and address with full-width commas. After
        // btn_automatic, recognition is expected to split it into the name, phone and street
        // fields.
        edit.findViewById(R.id.ll_automatic).performClick();
        ((EditText) edit.findViewById(R.id.edit_address)).setText("Wu Lan，13800000011，Zhejiang Hangzhou Shangcheng 8 Tea Road");
        edit.findViewById(R.id.btn_automatic).performClick();
        EditText detail = edit.findViewById(R.id.ed_dizhi);
        // Recognition fills the fields asynchronously, so the test waits until the street field is
        // non-empty.
        RunActivity.idleUntil(15000, () -> detail.getText().length() > 0);
        assertEquals("Wu Lan", ((EditText) edit.findViewById(R.id.ed_shouhuoren)).getText().toString());
        assertEquals("13800000011", ((EditText) edit.findViewById(R.id.ed_phone)).getText().toString());
        assertEquals("8 Tea Road", detail.getText().toString());
        save(edit);

        // Sending code 2 back with the same intent makes the list reload; list(activity, 2) then
        // waits for the new row at position 1.
        shadowOf(activity).receiveResult(next, 2, new Intent());
        RecyclerView rv = list(activity, 2);
        assertEquals("Wu Lan", ((TextView) row(rv, 1, R.id.tvName)).getText().toString());
        // tvRess shows the region and the street joined by three spaces.
        assertEquals("Zhejiang Hangzhou Shangcheng   8 Tea Road", ((TextView) row(rv, 1, R.id.tvRess)).getText().toString());
    }

    @Test
    public void editsARowMakesItTheDefaultAndDeletesTheOther() throws Exception {
        // User 1010 starts with two addresses, and the first one, 311, is the default.
        UserPreferences.setUserId("1010");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = list(activity, 2);
        assertEquals(View.VISIBLE, row(rv, 0, R.id.tvDefault).getVisibility());
        assertEquals(View.GONE, row(rv, 1, R.id.tvDefault).getVisibility());

        row(rv, 1, R.id.img_bianji).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The second row's edit button passes that address's id, 312, to the edit screen.
        assertEquals("312", next.getStringExtra("address_id"));
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, next).setup().get();
        assertEquals("9 Tea Street", ((EditText) edit.findViewById(R.id.ed_dizhi)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_dizhi)).setText("10 Tea Street");
        ((CompoundButton) edit.findViewById(R.id.s_v)).setChecked(true);
        save(edit);
        // After the save, the store must hold exactly one default: 312 gains the flag and 311
        // loses it.
        JsonObject edited = BackendStandIn.store().find("addresses", "id", "312");
        assertEquals("10 Tea Street", edited.get("address").getAsString());
        assertEquals(1, edited.get("isdefault").getAsInt());
        assertEquals(0, BackendStandIn.store().find("addresses", "id", "311").get("isdefault").getAsInt());

        shadowOf(activity).receiveResult(next, 2, new Intent());
        // The row count stays at 2 across the reload, so list() alone could return before the rows
        // are rebound. Waiting for row 0 to lose its default mark shows the refreshed data has
        // arrived.
        RunActivity.idleUntil(15000, () -> rows(rv) == 2 && rv.findViewHolderForAdapterPosition(0) != null
                && row(rv, 0, R.id.tvDefault).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(rv, 0, R.id.tvDefault).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1, R.id.tvDefault).getVisibility());

        // Delete first shows a confirmation dialog; tv_ok confirms it, and only then is the record
        // removed.
        row(rv, 0, R.id.img_item_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the delete asks first", dialog);
        dialog.findViewById(R.id.tv_ok).performClick();
        list(activity, 1);
        assertNull(BackendStandIn.store().find("addresses", "id", "311"));
        // The row that remains is 312, showing its edited street.
        assertEquals("Fujian Fuzhou Gulou   10 Tea Street", ((TextView) row(rv, 0, R.id.tvRess)).getText().toString());
    }

    @Test
    public void deletingTheFirstOfThreeRowsKeepsTheOtherTwo() throws Exception {
        UserPreferences.setUserId("1012");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = list(activity, 3);
        // Deleting position 0 out of three checks that the other two rows move up and keep their
        // order.
        row(rv, 0, R.id.img_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        list(activity, 2);
        assertNull(BackendStandIn.store().find("addresses", "id", "331"));
        assertEquals("Sun Office", ((TextView) row(rv, 0, R.id.tvName)).getText().toString());
        assertEquals("Sun Shop", ((TextView) row(rv, 1, R.id.tvName)).getText().toString());
    }
}
