package com.cn.nordenor.activity.integral;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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
import org.robolectric.RuntimeEnvironment;

/** The points page as the me tab's 我的积分 opens it: balance and tasks from GetUserPointsInfo. */
@RunWith(RobolectricTestRunner.class)
public class PlayIntegralActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void showsTheBalanceAndTheTasks() throws Exception {
        UserPreferences.setUserId("1010");
        PlayIntegralActivity activity = Robolectric.buildActivity(PlayIntegralActivity.class,
                PlayIntegralActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView balance = activity.findViewById(R.id.tv_integral);
        RecyclerView tasks = activity.findViewById(R.id.rv_task);
        RunActivity.idleUntil(10000, () -> "75".contentEquals(balance.getText()) && tasks.getAdapter().getItemCount() == 2);
        assertEquals("75", balance.getText().toString());
        assertEquals(2, tasks.getAdapter().getItemCount());
        assertEquals("签到", ((TextView) activity.findViewById(R.id.btn_sign)).getText().toString());
    }
}
