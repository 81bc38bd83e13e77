/*
 * Walks a user's own video page into the edit screen and back with Robolectric, checking that
 * edits reach the backend's users row and show on the page. The test changes the store row for
 * user 1003 in place to give it a birthday and region. The finally block restores the name and
 * removes the signature. FansTest.follow builds each started activity and waits for the backend
 * action it should send. VideoTabTest helpers collect view texts and count arrived requests.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One's own video profile: Chen's page offers 编辑资料 (EditInfoActivity, loaded from GetUser);
 * he changes his name (EditNameActivity) and signature (EditSigntureActivity) and saves
 * (UpdateUser); his page then shows them. Without a birthday the save is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    /** Opens the sub-screen the edit screen started, types the text, saves it and hands the result back until the edit screen shows it. */
    static void editField(Activity edit, Class<? extends Activity> screen, int field, String text) throws Exception {
        // The sub-screen was started for a result, so its intent comes from the started-for-result
        // record, and its class must match the expected screen.
        Intent opened = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        Activity sub = Robolectric.buildActivity(screen, opened).setup().get();
        ((EditText) sub.findViewById(field)).setText(text);
        // The top bar's right text saves. Its result code and intent are then passed to the edit
        // screen by hand, because activities built separately by Robolectric do not return results
        // to one another.
        sub.findViewById(R.id.topbar_righttext).performClick();
        shadowOf(edit).receiveResult(opened, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        // Waits until any text in the edit screen's view tree equals the typed text.
        RunActivity.idleUntil(15000, () -> {
            List<String> shown = new ArrayList<>();
            VideoTabTest.texts(edit.getWindow().getDecorView(), shown);
            return shown.contains(text);
        });
    }

    @Test
    public void editNameAndSignatureFromOnesOwnPage() throws Exception {
        JsonObject chen;
        BackendStandIn.start();
        // The row object is found under the store's lock and kept. Later changes to it are what
        // the backend returns on the next GetUser and what the assertions read after UpdateUser.
        synchronized (BackendStandIn.store()) {
            chen = BackendStandIn.store().find("users", "user_id", "1003");
        }
        try {
            MainActivity[] main = new MainActivity[1];
            // main receives the MainActivity through the one-element array.
            View row = VideoCommentsTest.videoRow("1003", 402, main);
            int requests = BackendStandIn.requests().size();
            // Tapping the avatar on one's own video opens MeActivity, whose follow button is
            // expected to read "编辑资料".
            row.findViewById(R.id.iv_shop_avatar).performClick();
            Activity page = FansTest.follow(main[0], MeActivity.class, requests, "InformationHead");
            TextView button = page.findViewById(R.id.btn_follow);
            RunActivity.idleUntil(15000, () -> "编辑资料".contentEquals(button.getText()));
            assertEquals("编辑资料", button.getText().toString());

            requests = BackendStandIn.requests().size();
            button.performClick();
            Activity edit = FansTest.follow(page, EditInfoActivity.class, requests, "GetUser");
            // An effectively final copy for the lambda, because edit is reassigned below; again
            // and saving serve the same purpose.
            Activity first = edit;
            RunActivity.idleUntil(15000, () -> "buyer02".contentEquals(((TextView) first.findViewById(R.id.tv_account)).getText()));
            assertEquals("buyer02", ((TextView) edit.findViewById(R.id.tv_account)).getText().toString());

            // a harmless mistake: no birthday yet, so nothing is saved
            edit.findViewById(R.id.btn_save).performClick();
            // With no birthday in the row, the save only shows this toast.
            assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());

            // Gives the row a birthday and a region. The edit screen is finished and reopened so
            // that a new GetUser loads them, after which the address shows the three-part text
            // asserted below.
            chen.addProperty("birthday", "1990-05-01");
            chen.addProperty("region_id", 330106);
            edit.finish();
            requests = BackendStandIn.requests().size();
            button.performClick();
            edit = FansTest.follow(page, EditInfoActivity.class, requests, "GetUser");
            Activity again = edit;
            RunActivity.idleUntil(15000, () -> "浙江省 杭州市 西湖区".contentEquals(((TextView) again.findViewById(R.id.tv_address)).getText()));
            assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
            edit.findViewById(R.id.ll_name).performClick();
            editField(edit, EditNameActivity.class, R.id.edit_name, "Chen Wei");
            edit.findViewById(R.id.ll_desc).performClick();
            editField(edit, EditSigntureActivity.class, R.id.edit_desc, "Tea every day");
            assertEquals("Chen Wei", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());

            requests = BackendStandIn.requests().size();
            edit.findViewById(R.id.btn_save).performClick();
            // Copies requests, which is not effectively final, for the lambda.
            int saved = requests;
            RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(saved, "UpdateUser"));
            Activity saving = edit;
            // Waiting for the screen to close orders the store checks after the UpdateUser answer
            // has been handled.
            RunActivity.idleUntil(15000, saving::isFinishing);
            // The row keeps the name under nickname and the signature under information.
            assertEquals("Chen Wei", chen.get("nickname").getAsString());
            assertEquals("Tea every day", chen.get("information").getAsString());
            assertEquals("1990-05-01", chen.get("birthday").getAsString());
            assertTrue("the edit screen closed", edit.isFinishing());

            RunActivity.idleUntil(15000, () -> "Chen Wei".contentEquals(((TextView) page.findViewById(R.id.tv_nickname)).getText()));
            assertEquals("Chen Wei", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals("Tea every day", ((TextView) page.findViewById(R.id.tv_signature)).getText().toString());
        } finally {
            // Restores the name and drops the signature for later tests; birthday and region_id
            // stay as set above.
            chen.addProperty("nickname", "Chen");
            chen.remove("information");
        }
    }
}
