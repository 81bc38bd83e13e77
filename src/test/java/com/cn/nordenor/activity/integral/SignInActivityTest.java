package com.cn.nordenor.activity.integral;

import static org.junit.Assert.assertEquals;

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
 * Daily sign-in on the points screen (as PlayIntegralActivity opens it): the header shows the
 * balance and streak from getuserpointslog; signing in (qiandao) adds the day's points and the
 * header reloads; a second sign-in the same day is refused and adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void signingInAddsTheDaysPointsOnce() throws Exception {
        UserPreferences.setUserId("1011");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.tvQiandao);
        TextView points = activity.findViewById(R.id.tvJifen);
        TextView days = activity.findViewById(R.id.tvDate);
        RunActivity.idleUntil(15000, () -> "立即签到".contentEquals(button.getText()));
        assertEquals("10", points.getText().toString());
        // buyer11's seeded sign-ins (2026-12-11 to 13) end before yesterday
        assertEquals("已连续签到 0 天，继续加油哦", days.getText().toString());

        button.performClick();
        RunActivity.idleUntil(15000, () -> "已签到".contentEquals(button.getText()));
        assertEquals("已签到", button.getText().toString());
        assertEquals("20", points.getText().toString());
        assertEquals("已连续签到 1 天，继续加油哦", days.getText().toString());

        final int before = BackendStandIn.requests().size();
        button.performClick();
        RunActivity.idleUntil(15000, () -> "今天已签到".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("qiandao", BackendStandIn.requests().get(before).action);
        assertEquals("20", points.getText().toString());
        assertEquals(20, BackendStandIn.store().find("users", "user_id", "1011").get("rank_points").getAsInt());
    }
}
