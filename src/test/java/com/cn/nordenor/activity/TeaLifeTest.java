/*
 * Checks the tea-life screen for user 1060 against the backend started once for the class. It
 * first waits for the user's figures, then reads the achievement fragment's rows, which give each
 * achievement's name and either a progress percent or nothing once it is reached. It checks the
 * reached count shown as "1/4". Finally it taps the sign-in task in the rv_list list and checks
 * both the stored points and the row's new label.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.life.ChaDianLifeActivity;
import com.cn.nordenor.activity.life.LifeAchieveMentFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The tea-life page (the me tab's head opens it): the user's figures, the achievements with the
 * user's progress and how many are reached, and the sign-in task, which signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class TeaLifeTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void figuresAchievementsAndSignIn() throws Exception {
        UserPreferences.setUserId("1060");
        // The activity is built from ChaDianLifeActivity.newIntent so it gets whatever extras that
        // factory puts in, as it would when opened from the app.
        ChaDianLifeActivity life = Robolectric.buildActivity(ChaDianLifeActivity.class,
                ChaDianLifeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        Shown.waitFor(life, "42");
        assertEquals("15", Shown.texts(life.findViewById(R.id.tv_amount)).get(0));

        View all = NewProductTest.fragmentView(life, LifeAchieveMentFragment.class);
        // Waits for the last achievement's name so that all four rows are in before the whole list
        // is compared in order.
        RunActivity.idleUntil(15000, () -> Shown.allRows(all).contains("积分过千"));
        List<String> shown = Shown.allRows(all);
        // 150 points: 100 reached (shown without a percent), 15% of 1000; no orders
        assertEquals("[0%, 初次下单, 0%, 下单十次, 积分过百, 15%, 积分过千]", shown.toString());
        // Four achievements are listed and only 积分过百 shows no percent, so one of four is reached:
        // "1/4".
        RunActivity.idleUntil(15000, () -> Shown.texts(life).toString().contains("1/4"));
        assertTrue(Shown.texts(life).toString(), Shown.texts(life).toString().contains("1/4"));

        Shown.afterDoubleClickGuard();
        // Shown.afterDoubleClickGuard is called just before this tap, and the tap must find a view
        // under rv_list showing "签到" for the assertion to pass.
        assertTrue(Shown.tap(life.findViewById(R.id.rv_list), "签到"));
        RunActivity.idleUntil(15000, () -> Shown.texts(life.findViewById(R.id.rv_list)).contains("已签到"));
        // Signing in takes the user from the 150 points noted above to 160, a rise of 10, and the
        // row's label turns to "已签到".
        assertEquals("160", BackendStandIn.store().find("users", "user_id", "1060").get("rank_points").getAsString());
        assertTrue(Shown.texts(life.findViewById(R.id.rv_list)).contains("已签到"));
    }
}
