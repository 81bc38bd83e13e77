package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** Settings of a logged-in user: log out asks in a bottom popup, and yes clears the kept user. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** A view in a window shown over the screen (the bottom popup), looked up among the window manager's roots. */
    private static View shownWindowView(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object wm = global.getMethod("getInstance").invoke(null);
        for (String name : (String[]) global.getMethod("getViewRootNames").invoke(wm)) {
            View root = (View) global.getMethod("getRootView", String.class).invoke(wm, name);
            View found = root == null ? null : root.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        UserPreferences.setUserId("1010");
        UserPreferences.setUserName("buyer10");
        UserPreferences.setNickName("Zhao");
        UserPreferences.setMobilePhone("13800000010");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Zhao", ((TextView) activity.findViewById(R.id.nickName)).getText().toString());
        assertEquals("buyer10", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        activity.findViewById(R.id.tuichudenglu).performClick();
        View yes = shownWindowView(R.id.tvYes);
        assertNotNull("log out asks first", yes);
        yes.performClick();
        RunActivity.idleUntil(2000, activity::isFinishing);

        assertEquals("", UserPreferences.getUserId());
        assertEquals("", UserPreferences.getUserName());
        assertEquals("", UserPreferences.getMobilePhone());
        assertTrue(activity.isFinishing());
    }
}
