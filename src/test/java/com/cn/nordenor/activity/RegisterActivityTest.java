package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registering as LoginActivity opens it: the phone gets an SMS code (reg_sms), the code and the phone
 * go to reg_mobileadd, the new user is kept in UserPreferences and the device's push token sent (updatedeviceToken). Only an 11-digit phone is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void loggedOut() {
        UserPreferences.setUserId("");
    }

    /** How many code requests (reg_sms) the stand-in has had; a screen an earlier test left may still send others. */
    private static int requests() {
        return (int) BackendStandIn.requests().stream().filter(r -> "reg_sms".equalsIgnoreCase(r.action)).count();
    }

    @Test
    public void smsCodeThenRegisterKeepsTheNewUser() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEditText)).setText("13900000077");
        activity.findViewById(R.id.tv_stater).performClick();
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("sms_codes", "mobile", "13900000077") != null);
        JsonObject sms = BackendStandIn.store().find("sms_codes", "mobile", "13900000077");
        assertNotNull("reg_sms sent a code", sms);

        ((EditText) activity.findViewById(R.id.ed_pas_phone)).setText(sms.get("code").getAsString());
        ((CheckBox) activity.findViewById(R.id.cb_procotol)).setChecked(true);
        Thread.sleep(850); // register ignores a tap within 800 ms of the last guarded tap
        activity.findViewById(R.id.tv_login).performClick();
        RunActivity.idleUntil(15000, () -> !UserPreferences.getUserId().isEmpty());

        JsonObject user = BackendStandIn.store().find("users", "mobile_phone", "13900000077");
        assertNotNull("the stand-in holds the new user", user);
        assertEquals(user.get("user_id").getAsString(), UserPreferences.getUserId());
        assertEquals("13900000077", UserPreferences.getMobilePhone());
        assertEquals("2", BackendStandIn.lastRequest("reg_mobileadd").get("type"));
        RunActivity.idleUntil(15000, () -> user.has("device_token"));
        assertEquals(user.get("user_id").getAsString(), BackendStandIn.lastRequest("updatedeviceToken").get("userid"));
    }

    @Test
    public void aPhoneOfTenDigitsSendsNoCode() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEditText)).setText("1390000007");
        final int before = requests();
        activity.findViewById(R.id.tv_stater).performClick();
        RunActivity.idleUntil(300, () -> requests() > before);

        assertEquals(before, requests());
        assertNull(BackendStandIn.store().find("sms_codes", "mobile", "1390000007"));
    }
}
