/*
 * Checks the points screens against the rows the backend holds: the balance and task list on
 * PlayIntegralActivity, a task row opening its screen, the daily sign-in and its reward, the
 * entries in SignInActivity's record, and the streak count. Each test uses its own user id, builds
 * the activity and polls the views with RunActivity.idleUntil until the loads land, then compares
 * what they show with the store. Lists are forced through measure and layout so that their rows
 * exist as child views before they are read.
 */
package com.cn.nordenor.activity.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.Shown;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The points page as the me tab's 我的积分 opens it: balance and tasks from GetUserPointsInfo; a sign-in
 * there shows in its record (SignInActivity) with its time and points, under the earlier ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayIntegralActivityTest {

    /**
     * Runs once for the class; all tests share the store it serves.
     */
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
        // Waits for both the balance and all five tasks to show before asserting either.
        RunActivity.idleUntil(15000, () -> "75".contentEquals(balance.getText()) && tasks.getAdapter().getItemCount() == 5);
        assertEquals("75", balance.getText().toString());
        assertEquals(5, tasks.getAdapter().getItemCount());
        // 签到 as the button text is the not-yet-signed state; after a sign-in it reads 已签到.
        assertEquals("签到", ((TextView) activity.findViewById(R.id.btn_sign)).getText().toString());
    }

    @Test
    public void doingATaskOpensTheScreenItNames() throws Exception {
        UserPreferences.setUserId("2503");
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)).setup().get();
        RecyclerView tasks = list.findViewById(R.id.rv_task);
        // Waits for the five tasks to be in the adapter before laying the list out.
        RunActivity.idleUntil(15000, () -> tasks.getAdapter().getItemCount() == 5);
        // A RecyclerView makes no row views until it is measured and laid out; exact sizes of 1080
        // by 3000 give the rows room, so getChildAt(2) is the third task.
        tasks.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 3000);
        android.view.View mall = tasks.getChildAt(2);
        assertEquals("逛积分商城", ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
        Thread.sleep(900); // the double-tap guard an earlier tap may have armed
        mall.findViewById(R.id.tv_todo).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        // Tapping that row's tv_todo starts the points mall.
        assertEquals(IntegralMallActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingInAddsTheDaysRewardToTheBalanceOnce() throws Exception {
        UserPreferences.setUserId("6402");
        PlayIntegralActivity activity = Robolectric.buildActivity(PlayIntegralActivity.class,
                PlayIntegralActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView balance = activity.findViewById(R.id.tv_integral);
        TextView sign = activity.findViewById(R.id.btn_sign);
        // The user starts from a balance of 2000.
        RunActivity.idleUntil(15000, () -> "2000".contentEquals(balance.getText()));
        sign.performClick();
        RunActivity.idleUntil(15000, () -> "已签到".contentEquals(sign.getText()));
        // A sign-in adds 10 points: 2000 becomes 2010, both on screen and in the users row.
        assertEquals("2010", balance.getText().toString());
        assertEquals(2010, BackendStandIn.store().find("users", "user_id", "6402").get("rank_points").getAsInt());
        // The second tap is checked with no wait, so its refusal toast is shown within the click
        // itself.
        sign.performClick();
        assertEquals("您已签到，明天再来", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSignInRecordListsEachSignInWithItsTimeAndPoints() throws Exception {
        UserPreferences.setUserId("9501");
        PlayIntegralActivity activity = Robolectric.buildActivity(PlayIntegralActivity.class,
                PlayIntegralActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView sign = activity.findViewById(R.id.btn_sign);
        // Waits for the starting balance of 30 before signing in.
        RunActivity.idleUntil(15000, () -> "30".contentEquals(((TextView) activity.findViewById(R.id.tv_integral)).getText()));
        sign.performClick();
        RunActivity.idleUntil(15000, () -> "已签到".contentEquals(sign.getText()));
        String signedAt = null;
        for (com.google.gson.JsonElement e : BackendStandIn.rows("points_log")) {
            com.google.gson.JsonObject row = e.getAsJsonObject();
            // Skips this user's row 9502, leaving the row the sign-in just added, which must carry
            // 10 points.
            if (row.get("userid").getAsInt() == 9501 && row.get("id").getAsInt() != 9502) {
                signedAt = row.get("change_time").getAsString();
                assertEquals(10, row.get("rank_points").getAsInt());
            }
        }
        // change_time is a date, a space, then a time, so the new row must begin with today's date
        // and a space.
        assertTrue("signed at " + signedAt, signedAt != null && signedAt.startsWith(java.time.LocalDate.now() + " "));

        activity.findViewById(R.id.tv_integral_detail).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        SignInActivity record = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        // A one-element array lets the lambda below read a view that is found inside the loop.
        RecyclerView[] all = new RecyclerView[1];
        for (android.support.v4.app.Fragment f : record.getSupportFragmentManager().getFragments()) {
            // Kind 0 picks the fragment whose list holds every entry; the pager also holds
            // fragments with other kinds.
            if (f instanceof SignRecordFragment && f.getArguments().getInt("kind") == 0) {
                all[0] = f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        // Copied to an effectively final local, because signedAt is reassigned in the loop and a
        // lambda cannot capture it.
        String today = signedAt;
        RunActivity.idleUntil(15000, () -> Shown.allRows(all[0]).contains(today));
        // The list shows three texts per entry (description, time, points) with the newest entry
        // first, so today's sign-in comes before the earlier one.
        assertEquals(Arrays.asList("签到", today, "+ 10", "签到", "2026-12-14 08:15:42", "+ 10"), Shown.allRows(all[0]));
    }

    @Test
    public void theStreakIsTheRunOfSignedDaysEndingYesterdayThenToday() throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now();
        // Adds sign-ins from one, two, three and five days ago while holding the store's lock.
        // With day four missing, the run that ends yesterday is three days long.
        synchronized (BackendStandIn.store()) {
            for (int daysAgo : new int[]{1, 2, 3, 5}) { // no sign-in four days ago
                com.google.gson.JsonObject row = new com.google.gson.JsonObject();
                // Each seeded row takes a fresh id from the store, so it does not clash with
                // existing rows.
                row.addProperty("id", BackendStandIn.store().newId());
                row.addProperty("userid", 9901);
                row.addProperty("kind", 1);
                row.addProperty("rank_points", 10);
                row.addProperty("change_desc", "签到");
                row.addProperty("change_time", today.minusDays(daysAgo) + " 08:00:00");
                BackendStandIn.store().table("points_log").add(row);
            }
        }
        UserPreferences.setUserId("9901");
        PlayIntegralActivity activity = Robolectric.buildActivity(PlayIntegralActivity.class,
                PlayIntegralActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView streak = activity.findViewById(R.id.tv_sign);
        TextView sign = activity.findViewById(R.id.btn_sign);
        // Shows 3 days, because the sign-in from five days ago lies beyond the gap.
        RunActivity.idleUntil(15000, () -> "你已累积签到 3天\n继续加油".contentEquals(streak.getText()));
        assertEquals("你已累积签到 3天\n继续加油", streak.getText().toString());
        assertEquals("签到", sign.getText().toString());

        // Signing in today extends the run from 3 to 4.
        sign.performClick();
        RunActivity.idleUntil(15000, () -> "你已累积签到 4天\n继续加油".contentEquals(streak.getText()));
        assertEquals("已签到", sign.getText().toString());
        assertEquals("你已累积签到 4天\n继续加油", streak.getText().toString());

        activity.findViewById(R.id.tv_integral_detail).performClick();
        SignInActivity record = Robolectric.buildActivity(SignInActivity.class,
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView days = record.findViewById(R.id.tvDate);
        // The record screen counts the same streak of 4 days.
        RunActivity.idleUntil(15000, () -> "已连续签到 4 天，继续加油哦".contentEquals(days.getText()));
        assertEquals("已连续签到 4 天，继续加油哦", days.getText().toString());
    }
}
