/*
 * Drives the account-security screens through their views and checks each result in both the
 * backend's rows and the saved preferences. Each test stores a user id and phone in
 * UserPreferences before building an activity, taps views, takes the next started Intent and
 * builds that activity by hand, then waits with RunActivity.idleUntil for the backend's effect.
 * SMS codes are read back from the sms_codes table by phone number, so the tap that sends a code
 * must come before code() is called for that number.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The security page (UserSafetyActivity, from the me tab's 账户安全): it shows the bound phone masked;
 * changing the login password (setpassword), changing the bound phone with codes to the old and the new
 * number (bank_sms, send_updatemobile_sms, updatemobile), cancelling the account (UpdateUsersFlag, after
 * which it logs in no more); and
 * the pay password (SetPasswordActivity, from the shop settings) with a code to the bound phone (setpaypwd).
 */
@RunWith(RobolectricTestRunner.class)
public class UserSafetyActivityTest {

    /**
     * Runs once for the class, so every test here reads and writes through the same
     * BackendStandIn.store().
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Sets the preferences first because setup() runs onCreate straight away, and the phone given
     * here is the one the screen masks.
     */
    private static UserSafetyActivity safety(String userId, String phone) {
        UserPreferences.setUserId(userId);
        UserPreferences.setMobilePhone(phone);
        return Robolectric.buildActivity(UserSafetyActivity.class).setup().get();
    }

    /**
     * Waits until an sms_codes row exists for the phone, since find gives null until the send
     * request has been handled, then returns that row's code field.
     */
    static String code(String phone) throws Exception {
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("sms_codes", "mobile", phone) != null);
        return BackendStandIn.store().find("sms_codes", "mobile", phone).get("code").getAsString();
    }

    @Test
    public void changesTheLoginPassword() throws Exception {
        UserSafetyActivity activity = safety("1013", "13800000013");
        // Masking keeps the first three and last four digits, so 13800000013 shows as 138****0013.
        assertTrue(((TextView) activity.findViewById(R.id.tv_2)).getText().toString().contains("138****0013"));
        activity.findViewById(R.id.rel_1).performClick();
        // Robolectric only records the started Intent, so the password screen is built from it by
        // hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.ed_1)).setText("newpass13");
        ((EditText) change.findViewById(R.id.ed_2)).setText("newpass31");
        // The two entries differ in their last two digits, so saving is refused with the mismatch
        // toast.
        change.findViewById(R.id.tv_next).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.ed_2)).setText("newpass13");
        change.findViewById(R.id.tv_next).performClick();
        // The screen finishes once saving has gone through, which is what the wait watches for.
        RunActivity.idleUntil(15000, change::isFinishing);
        assertEquals("newpass13", BackendStandIn.store().find("users", "user_id", "1013").get("password").getAsString());
    }

    @Test
    public void changesTheBoundPhoneWithCodesToBothNumbers() throws Exception {
        UserSafetyActivity activity = safety("1013", "13800000013");
        activity.findViewById(R.id.rel_2).performClick();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("13800000013", ((TextView) change.findViewById(R.id.tv_old_phone)).getText().toString());
        // Sends a code to the old number; code() below waits for it to reach the store.
        change.findViewById(R.id.tv_old_getcode).performClick();
        ((EditText) change.findViewById(R.id.edit_old_code)).setText(code("13800000013"));
        ((EditText) change.findViewById(R.id.edit_phone)).setText("13900000013");
        // tv_stater sends the code to the new number typed in edit_phone.
        change.findViewById(R.id.tv_stater).performClick();
        ((EditText) change.findViewById(R.id.edit_code)).setText("12345");
        // Comes before each tv_next tap in this test, the second of which follows the first
        // closely.
        Shown.afterDoubleClickGuard();
        change.findViewById(R.id.tv_next).performClick();
        // 12345 is not the code the store holds for the new number, so the change is refused.
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.edit_code)).setText(code("13900000013"));
        Shown.afterDoubleClickGuard();
        change.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, change::isFinishing);
        // The new number must reach both the users row and the local preferences.
        assertEquals("13900000013", BackendStandIn.store().find("users", "user_id", "1013").get("mobile_phone").getAsString());
        assertEquals("13900000013", UserPreferences.getMobilePhone());
    }

    @Test
    public void cancellingTheAccountLogsOut() throws Exception {
        UserSafetyActivity activity = safety("1012", "13800000012");
        // Cancelling first asks for confirmation in a dialog, and btn_sure confirms.
        activity.findViewById(R.id.ly_account_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        // Logging out leaves the saved user id as an empty string.
        RunActivity.idleUntil(15000, () -> UserPreferences.getUserId().isEmpty());
        assertEquals("", UserPreferences.getUserId());
        // A flag of 1 on the users row marks the account as cancelled.
        assertEquals(1, BackendStandIn.store().find("users", "user_id", "1012").get("flag").getAsInt());
        assertEquals("账户已注销", ShadowToast.getTextOfLatestToast());

        // Logs in again with the same account's name and password, to show a cancelled account is
        // refused.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("buyer12");
        ((EditText) login.findViewById(R.id.et_password)).setText("buyer1212");
        // Clears the cancellation's toast, which has the same text, so the wait below only passes
        // on the login's own toast.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        RunActivity.idleUntil(15000, () -> "账户已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账户已注销", ShadowToast.getTextOfLatestToast());
        // The refused login saves no user id.
        assertEquals("", UserPreferences.getUserId());
    }

    @Test
    public void setsThePayPasswordWithACodeToTheBoundPhone() throws Exception {
        // SetPasswordActivity sends its code to the phone saved here, which code() then reads
        // back.
        UserPreferences.setUserId("1014");
        UserPreferences.setMobilePhone("13800000014");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class,
                SetPasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.tv_getcode).performClick();
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code("13800000014"));
        ((EditText) activity.findViewById(R.id.edit_psw)).setText("246810");
        ((EditText) activity.findViewById(R.id.edit_psw_again)).setText("246811");
        activity.findViewById(R.id.tv_save).performClick();
        // 246810 against 246811 differ in the last digit, so saving is refused.
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_psw_again)).setText("246810");
        activity.findViewById(R.id.tv_save).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);
        JsonObject user = BackendStandIn.store().find("users", "user_id", "1014");
        // The saved pay password is read back from the user's row.
        assertEquals("246810", user.get("pay_password").getAsString());
    }
}
