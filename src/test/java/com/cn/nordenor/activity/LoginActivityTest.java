/*
 * Exercises LoginActivity, opened with no extras, against BackendStandIn. It covers password login
 * with a right and a wrong password, what the stored preferences hold afterwards, SMS code login,
 * and the one-click button. The @Before hook clears the user id before each test, so a login from
 * an earlier test cannot carry over. The login helper and waitUntil keep idling Robolectric's main
 * looper, so that server answers delivered to the main thread get processed while the test waits.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen as MeFragment opens it (no extras): account and password go to the server's
 * login_account action; a good pair keeps the user in UserPreferences and closes the screen, a wrong
 * one shows the server's message and keeps no user. The SMS tab sends a code (login_sms) and logs in
 * with it (login_msg); one-click login is not available and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void loggedOut() {
        // An empty id stands for logged out; later assertions compare the stored id against the
        // empty string.
        UserPreferences.setUserId("");
    }

    /**
     * Idles the main looper every 20 ms until the condition holds or 15 seconds pass. It never
     * fails by itself, so a timeout surfaces in the assertions that follow. The last idle also
     * runs whatever was posted after the final check.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity login(String account, String password) throws Exception {
        final Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // The count taken before the click lets the first wait tell that this click's request
        // reached the backend, rather than one from before.
        final int before = BackendStandIn.requests().size();
        activity.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> BackendStandIn.requests().size() > before);
        // Either outcome ends the wait: a successful login finishes the activity, and a failed one
        // shows a toast.
        waitUntil(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void accountAndPasswordKeepTheUser() throws Exception {
        Activity activity = login("buyer01", "buyer123");

        StandInRequest request = BackendStandIn.lastRequest("login_account");
        assertNotNull("the stand-in received login_account", request);
        assertEquals("buyer01", request.get("username"));
        // 1001 is the id the backend returns for buyer01. Both the id and the name must be stored.
        assertEquals("1001", UserPreferences.getUserId());
        assertEquals("buyer01", UserPreferences.getUserName());
        assertTrue(activity.isFinishing());
    }

    /** A password login keeps that the user has a password, which the safety screen shows, but not the password itself. */
    @Test
    public void aPasswordLoginKeepsNoClearPassword() throws Exception {
        login("buyer01", "buyer123");

        // Reads the private static prefs field by reflection and scans every stored value. This
        // way the clear password cannot hide under any key.
        java.lang.reflect.Field prefs = UserPreferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        assertFalse(((android.content.SharedPreferences) prefs.get(null)).getAll().toString().contains("buyer123"));
        Activity safety = Robolectric.buildActivity(UserSafetyActivity.class).setup().get();
        // The safety screen showing 修改登录密码 proves the has-password flag was stored, even though
        // the password itself was not.
        assertEquals("修改登录密码", ((android.widget.TextView) safety.findViewById(R.id.tv_password)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsNoUser() throws Exception {
        Activity activity = login("buyer01", "wrong");

        // The id is still empty, which is the value loggedOut() set before the test.
        assertEquals("", UserPreferences.getUserId());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void smsCodeLogsTheUserIn() throws Exception {
        final Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to the SMS tab before using the phone and code fields.
        activity.findViewById(R.id.tv_tab_sms).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000011");
        activity.findViewById(R.id.tv_get_code).performClick();
        // Sending the code is asynchronous, so the test waits for the backend's sms_codes row for
        // this number to appear.
        waitUntil(() -> BackendStandIn.store().find("sms_codes", "mobile", "13800000011") != null);
        activity.findViewById(R.id.btn_login).performClick();
        // Pressing login before any code is entered is refused with a toast. No wait is needed, as
        // the toast is checked straight after the click.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The code the backend stored for this number is read back and typed in, just as a user
        // would enter the code from the SMS.
        String code = BackendStandIn.store().find("sms_codes", "mobile", "13800000011").get("code").getAsString();
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        waitUntil(activity::isFinishing);
        // An SMS login stores both the user id (1011 for this number) and the mobile number.
        assertEquals("1011", UserPreferences.getUserId());
        assertEquals("13800000011", UserPreferences.getMobilePhone());
        // the name was never changed, so it may be
        java.lang.reflect.Field prefs = UserPreferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        // The lookup falls back to false, so only a stored true for iscanupdateusername passes.
        assertTrue(((android.content.SharedPreferences) prefs.get(null)).getBoolean("iscanupdateusername", false));
    }

    @Test
    public void oneClickLoginIsNotAvailable() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_one_click).performClick();
        // The toast may be posted rather than shown during the click, hence the wait.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("一键登录不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", UserPreferences.getUserId());
    }
}
