/*
 * Checks that a system message without a link opens SystemMsgDetailsActivity rather than a link
 * screen. The test taps user 1041's first message row, takes the intent the list started and
 * builds the detail activity from it. It then checks that the detail screen shows the title, date
 * and text carried over through that intent.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A system message without a link opens on the detail screen, with its title, date and text. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgDetailsTest {

    @Test
    public void aMessageWithoutALinkOpensItsDetail() throws Exception {
        // This class has no @BeforeClass, so the backend is started inside the test before the
        // list asks for its data.
        BackendStandIn.start();
        UserPreferences.setUserId("1041");
        SystemMsgActivity list = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Each poll measures the list at exactly 1080 wide and at most 1920 tall, then lays it out
        // at its measured height. Without a layout pass the RecyclerView binds no holders, and
        // position 0 would stay null.
        RunActivity.idleUntil(15000, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(0) != null;
        });
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SystemMsgDetailsActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent hands the detail screen the extras that the list put
        // in, which is where its title, date and text come from.
        SystemMsgDetailsActivity detail = Robolectric.buildActivity(SystemMsgDetailsActivity.class, next).setup().get();
        assertEquals("Tea festival", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2026-12-10", ((TextView) detail.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("Join our tea festival this weekend", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
    }
}
