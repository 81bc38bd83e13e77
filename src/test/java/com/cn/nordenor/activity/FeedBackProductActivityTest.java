/*
 * Reporting product 9003 as user 1021 is checked, with the product passed in as intent extras. The
 * next button is tapped three times: with no type, with a type but no text, and with both. Each of
 * the first two taps must be refused with its own toast. The third must finish the activity and
 * leave a product_feedbacks row.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reporting a product from its detail page's menu (商品反馈): a type and a description are asked for, then kept. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackProductActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void reportsTheProductOnceATypeAndADescriptionAreGiven() throws Exception {
        UserPreferences.setUserId("1021");
        // prid, url and name are the extras the screen reads; the url is a relative upload path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackProductActivity.class)
                .putExtra("prid", "9003").putExtra("url", "upload/p/9003.jpg").putExtra("name", "Pu'er Cake 357g");
        FeedBackProductActivity activity = Robolectric.buildActivity(FeedBackProductActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择您要反馈的类型", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rel_feedType).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is submitted without turning its wheel, so the type saved is the wheel's
        // default entry, 出售禁售品, as checked below.
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("请填写现象描述和意见", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.mEditText)).setText("the label says 2019 but the cake is new");
        activity.findViewById(R.id.tv_next).performClick();
        // isFinishing turns true once the screen closes after a successful send, which is the
        // signal that the request has completed.
        RunActivity.idleUntil(15000, activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        boolean kept = false;
        for (JsonElement e : BackendStandIn.rows("product_feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            // The check accumulates with |= over every row, so one matching row anywhere in the
            // table is enough.
            kept |= f.get("prid").getAsInt() == 9003 && "出售禁售品".equals(f.get("feedback_type").getAsString())
                    && f.get("description").getAsString().startsWith("the label says");
        }
        assertTrue("the report is kept", kept);
    }
}
