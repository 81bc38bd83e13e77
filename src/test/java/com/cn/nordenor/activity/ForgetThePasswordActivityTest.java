/*
 * The forgotten-password flow is checked for phone 13800000003. The test asks for an SMS code and
 * reads it back from the sms_codes store. It then enters the code, which must log in as user 1003
 * and open ChangePasswordActivity. There it sets a new password twice and checks that setpassword
 * stored it. The pauses before the taps keep the screen's tap guard from ignoring them.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A forgotten password, as LoginActivity opens the screen: an SMS code to the phone (login_sms), the
 * code logs the user in (login_msg) and opens ChangePasswordActivity, whose new password goes to
 * setpassword; afterwards the user logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetThePasswordActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void smsCodeThenNewPasswordChangesTheUsersPassword() throws Exception {
        // The test starts logged out, so the user id of 1003 seen later can only come from the
        // code login.
        UserPreferences.setUserId("");
        ForgetThePasswordActivity activity = Robolectric.buildActivity(ForgetThePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_user_phone)).setText("13800000003");
        Thread.sleep(850); // the code button ignores a tap within 800 ms of the last guarded tap
        activity.findViewById(R.id.tv_stater).performClick();
        // The code row only exists once login_sms has been handled, so its appearance marks the
        // request as done.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("sms_codes", "mobile", "13800000003") != null);
        JsonObject sms = BackendStandIn.store().find("sms_codes", "mobile", "13800000003");
        assertNotNull("login_sms sent a code", sms);

        ((EditText) activity.findViewById(R.id.tv_code)).setText(sms.get("code").getAsString());
        // The code tap is also a guarded tap, so it too must come more than 800 ms after the
        // previous one.
        Thread.sleep(850);
        activity.findViewById(R.id.tv_next).performClick();
        Intent[] next = new Intent[1];
        // Each call takes the intent off the queue, so the one found during the wait is kept in
        // the array rather than asked for again; the array also lets the lambda write it.
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the code opened the next screen", next[0]);
        assertEquals(ChangePasswordActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1003", UserPreferences.getUserId());

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next[0]).setup().get();
        ((EditText) change.findViewById(R.id.ed_1)).setText("fresh789");
        ((EditText) change.findViewById(R.id.ed_2)).setText("fresh789");
        change.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, change::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The password is read back from the users row, which shows that the change reached the
        // store and not just the screen.
        assertEquals("fresh789", BackendStandIn.store().find("users", "user_id", "1003").get("password").getAsString());
    }
}
