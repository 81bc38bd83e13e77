/*
 * Checks the user's data screen and the editors it opens under Robolectric, against
 * BackendStandIn. Each test sets a user id, builds UserDataActivity or EditInfoActivity, and waits
 * until the loaded profile shows. It then edits through the real views and dialogs and reads the
 * users record in the backend's store. A freshly built screen is then checked for the saved
 * values. Edits reach the other screen only through the backend, so a test waits for the store to
 * change before it opens the next screen.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.EditInfoActivity;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/**
 * The user's data screen shows the server's name and nickname (getuserinfo); the nickname row opens
 * the nickname screen, whose save goes to updateuserinfo, and back on the data screen the new
 * nickname shows; a sex picked on it and the stored birthday show when it opens again (the video profile
 * editor shows that birthday's date). A birthday and
 * sex set on the video profile editor (EditInfoActivity) show on it, and a sex picked on it on the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {

    /**
     * Starts the backend once before any test; every screen here loads its profile and sends its
     * saves through it.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void editsTheNickname() throws Exception {
        UserPreferences.setUserId("1011");
        // The controller is kept so that this same screen can be paused and resumed later, and the
        // new nickname is expected to show after the resume.
        ActivityController<UserDataActivity> controller = Robolectric.buildActivity(UserDataActivity.class).setup();
        UserDataActivity activity = controller.get();
        TextView nick = activity.findViewById(R.id.tvNiName);
        // Asserting before this wait would see the view's text from before getuserinfo answered.
        RunActivity.idleUntil(15000, () -> "Wu".contentEquals(nick.getText()));
        assertEquals("Wu", nick.getText().toString());
        assertEquals("buyer11", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());

        activity.findViewById(R.id.lin_nicheng).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpDateUserNikeNameActivity.class.getName(), next.getComponent().getClassName());
        // The nickname screen is built from the intent the tap started, so it gets the extras the
        // data screen put there; it opens with the current nickname, Wu.
        UpDateUserNikeNameActivity edit = Robolectric.buildActivity(UpDateUserNikeNameActivity.class, next).setup().get();
        assertEquals("Wu", ((EditText) edit.findViewById(R.id.tvName)).getText().toString());
        ((EditText) edit.findViewById(R.id.tvName)).setText("  Wu Lan ");
        edit.findViewById(R.id.tvSave).performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);
        assertEquals("Wu Lan", BackendStandIn.store().find("users", "user_id", "1011").get("nickname").getAsString());

        // Pausing and resuming the same activity is what makes the new nickname show, and
        // UserPreferences is expected to hold it too.
        controller.pause().resume();
        RunActivity.idleUntil(15000, () -> "Wu Lan".contentEquals(nick.getText()));
        assertEquals("Wu Lan", nick.getText().toString());
        assertEquals("Wu Lan", UserPreferences.getNickName());
    }

    @Test
    public void keepsTheSexAndShowsTheBirthday() throws Exception {
        UserPreferences.setUserId("6501");
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        TextView birthday = activity.findViewById(R.id.tvBirthday);
        // User 6501's stored birthday shows in yyyy-MM-dd form.
        RunActivity.idleUntil(15000, () -> "1990-05-01".contentEquals(birthday.getText()));
        assertEquals("1990-05-01", birthday.getText().toString());
        activity.findViewById(R.id.relSex).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Value 1 on this picker ends as 女 on the reopened screen, while on the video editor 女 is
        // value 0, so the two pickers list the sexes in different orders.
        ShopCouponsTest.find(picker, NumberPicker.class).setValue(1);
        assertTrue(Shown.tap(picker, "确定"));
        // The pick is saved when a sex field appears in the users record; the next screen is built
        // only after that.
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("users", "user_id", "6501").has("sex"));

        // A new screen is built instead of reusing the old one, so the sex it shows comes from the
        // server's answer.
        UserDataActivity again = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        TextView sex = again.findViewById(R.id.tv_sex);
        RunActivity.idleUntil(15000, () -> "女".contentEquals(sex.getText()));
        assertEquals("女", sex.getText().toString());

        // the video profile editor shows the seeded date and time as the date it stores
        TextView edited = editor("buyer6501").findViewById(R.id.tv_birthday);
        assertEquals("1990-05-01", edited.getText().toString());
    }

    /** The video profile editor as its caller opens it, once the signed-in user's profile (GetUser) shows. */
    private static EditInfoActivity editor(String account) throws Exception {
        // Waiting for the account text means GetUser has answered, because callers read the
        // editor's other fields as soon as this returns.
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                EditInfoActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView shown = edit.findViewById(R.id.tv_account);
        RunActivity.idleUntil(15000, () -> account.contentEquals(shown.getText()));
        assertEquals(account, shown.getText().toString());
        return edit;
    }

    @Test
    public void aBirthdayAndSexSetOnTheVideoEditorShowHere() throws Exception {
        UserPreferences.setUserId("8701");
        EditInfoActivity edit = editor("buyer8701");
        edit.findViewById(R.id.ll_sex).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ShopCouponsTest.find(picker, NumberPicker.class).setValue(0);
        assertTrue(Shown.tap(picker, "确定"));
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
        edit.findViewById(R.id.ll_birthday).performClick();
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Calendar.MARCH is 2, and DatePicker months start at 0, so the picked date is 1992-03-05,
        // which is how the data screen shows it.
        ShopCouponsTest.find(dates, DatePicker.class).updateDate(1992, Calendar.MARCH, 5);
        assertTrue(Shown.tap(dates, "确定"));
        // The save closes the editor; the data screen built next reads both fields back from the
        // server.
        edit.findViewById(R.id.btn_save).performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);
        assertTrue("the editor saved and closed", edit.isFinishing());

        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        TextView birthday = activity.findViewById(R.id.tvBirthday);
        TextView sex = activity.findViewById(R.id.tv_sex);
        // Both fields are awaited in one condition because they come from the same answer.
        RunActivity.idleUntil(15000, () -> "1992-03-05".contentEquals(birthday.getText()) && "女".contentEquals(sex.getText()));
        assertEquals("1992-03-05", birthday.getText().toString());
        assertEquals("女", sex.getText().toString());
    }

    @Test
    public void aSexPickedHereShowsOnTheVideoEditor() throws Exception {
        UserPreferences.setUserId("8702");
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tvName);
        RunActivity.idleUntil(15000, () -> "buyer8702".contentEquals(name.getText()));
        activity.findViewById(R.id.relSex).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ShopCouponsTest.find(picker, NumberPicker.class).setValue(1);
        assertTrue(Shown.tap(picker, "确定"));
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("users", "user_id", "8702").has("sex"));

        // The editor opens only after the store has the sex, so it loads the saved value.
        TextView sex = editor("buyer8702").findViewById(R.id.tv_sex);
        assertEquals("女", sex.getText().toString());
    }

    @Test
    public void changesTheUserNameOnce() throws Exception {
        UserPreferences.setUserId("1014");
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tvName);
        // User 1014's user name starts out as the phone number 13800000014.
        RunActivity.idleUntil(15000, () -> "13800000014".contentEquals(name.getText()));
        activity.findViewById(R.id.rel_name).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        UpdataUserNameActivity edit = Robolectric.buildActivity(UpdataUserNameActivity.class, next).setup().get();
        assertEquals("13800000014", ((EditText) edit.findViewById(R.id.tvName)).getText().toString());
        ((EditText) edit.findViewById(R.id.tvName)).setText("a-name-of-twenty-five-chr");
        edit.findViewById(R.id.tvSave).performClick();
        assertEquals("最多25字符会员名", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.tvName)).setText("lili14");
        edit.findViewById(R.id.tvSave).performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);
        // An accepted name is stored as user_name and kept in UserPreferences.
        assertEquals("lili14", BackendStandIn.store().find("users", "user_id", "1014").get("user_name").getAsString());
        assertEquals("lili14", UserPreferences.getUserName());

        UserDataActivity again = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        RunActivity.idleUntil(15000, () -> "lili14".contentEquals(((TextView) again.findViewById(R.id.tvName)).getText()));
        // After one change, tapping the name row on a fresh screen shows the toast 用户名只可修改一次.
        again.findViewById(R.id.rel_name).performClick();
        assertEquals("用户名只可修改一次", ShadowToast.getTextOfLatestToast());
    }
}
