package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
 * Switching accounts: two logins keep both accounts; the switch screen (from settings) lists the
 * current one first with each account's unread message count, and tapping the other makes it the user
 * and opens the me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** Logs in with an SMS code, as the login screen's SMS tab does. */
    private static void login(String phone) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_sms).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_get_code).performClick();
        assertTrue("an SMS code for " + phone, RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("sms_codes", "mobile", phone) != null));
        ((EditText) activity.findViewById(R.id.et_code)).setText(BackendStandIn.store().find("sms_codes", "mobile", phone).get("code").getAsString());
        Thread.sleep(850);
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue("the login of " + phone + " closes its screen", RunActivity.idleUntil(15000, activity::isFinishing));
    }

    @Test
    public void tappingTheOtherAccountMakesItTheUser() throws Exception {
        // the saved account list starts empty, whatever earlier tests in this JVM logged in
        UserPreferences.setUserInfo("");
        login("13800008603");
        login("13800000011");
        assertEquals("1011", UserPreferences.getUserId());

        SwitchAccountActivity activity = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(2, rv.getAdapter().getItemCount());
        // each account's unread messages (loginmsgcount): buyer8603 has one, buyer11 none
        assertTrue("the accounts' unread counts (loginmsgcount) never showed", RunActivity.idleUntil(15000, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
            return row != null && "1".contentEquals(((TextView) row.itemView.findViewById(R.id.tv_msg)).getText());
        }));
        assertEquals("0", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("1", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_msg)).getText().toString());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the logins opened
        }
        Thread.sleep(850);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        // the screen opens the main screen a second after the switch
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        Intent[] next = new Intent[1];
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the switch opens the main screen", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(4, next[0].getIntExtra("type", 0));
        assertEquals("8603", UserPreferences.getUserId());
        assertEquals("buyer8603", UserPreferences.getUserName());
    }
}
