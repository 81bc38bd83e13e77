/*
 * Checks user 1010's system-message list: two rows in newest-first order with their dates, and the
 * dot shown only on the first, unread row. Tapping that row starts a screen carrying the message's
 * link. Afterwards the row's dot hides, and the "messages" row with id 611 in BackendStandIn's
 * store holds isread 1. The row helper reads views from bound rows only, so every read comes after
 * a wait that the needed positions are bound.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AddressActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * System messages, as the messages tab opens them: newest first with their day, a dot on the unread
 * one; opening it shows the message's page and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test in the class, so the store and its rows are shared by every
        // test here.
        BackendStandIn.start();
    }

    private static View row(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound yet, so
        // calling this too early throws NullPointerException instead of failing an assertion.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void opensAnUnreadMessageAndMarksItRead() throws Exception {
        UserPreferences.setUserId("1010");
        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // Both positions must have holders because the assertions below read row 1 as well as row
        // 0.
        RunActivity.idleUntil(15000, () -> rows(rv) == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, rows(rv));
        assertEquals("Refund approved", ((TextView) row(rv, 0, R.id.tvName)).getText().toString());
        assertEquals("2026-12-10", ((TextView) row(rv, 0, R.id.tvTime)).getText().toString());
        assertEquals("2026-12-08", ((TextView) row(rv, 1, R.id.tvTime)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, 0, R.id.iv_dot).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 1, R.id.iv_dot).getVisibility());

        row(rv, 0, R.id.lin_view).performClick();
        // The tap does not open the screen here; the started intent is only captured, and the list
        // activity stays in front to show the read state.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("https://m.shop.example/msg/611", next.getStringExtra("url"));
        // The dot changes only after the read is recorded, so the check polls rather than
        // asserting straight after the click.
        RunActivity.idleUntil(15000, () -> {
            rows(rv);
            return row(rv, 0, R.id.iv_dot).getVisibility() != View.VISIBLE;
        });
        assertEquals(View.INVISIBLE, row(rv, 0, R.id.iv_dot).getVisibility());
        assertEquals(1, BackendStandIn.store().find("messages", "id", "611").get("isread").getAsInt());
    }
}
