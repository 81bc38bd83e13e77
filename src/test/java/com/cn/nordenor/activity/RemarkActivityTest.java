/*
 * Drives RemarkActivity for order 8305, which opens with an empty remark and pack_id 0: the test
 * types a remark, taps rel_3 and then tvSave, and waits for the screen to close itself. The
 * results are read back from the order in BackendStandIn's store, along with the latest toast.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An order's remark and packing (RemarkActivity, as the shop's order row's 备注 opens it), saved on the order. */
@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {

    /**
     * Starts BackendStandIn once for the class, before any test runs; the orders the assertions
     * read come from its store.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void savesTheRemarkAndThePackingOnTheOrder() throws Exception {
        // The ids are set before the activity is built, so anything the screen reads from
        // UserPreferences while it is created already sees them.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarkActivity.class)
                .putExtra("orderid", 8305).putExtra("pack_id", 0).putExtra("remark", "");
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit)).setText("gift wrap, no invoice");
        // The test expects this tap to change the packing choice, so that the saved pack_id reads
        // 3 instead of the 0 passed in.
        activity.findViewById(R.id.rel_3).performClick();
        activity.findViewById(R.id.tvSave).performClick();
        // Finishing the activity marks the end of the save's round trip, so the test waits on that
        // (up to 15000 ms) before it reads the order.
        RunActivity.idleUntil(15000, activity::isFinishing);

        JsonObject order = BackendStandIn.store().find("orders", "id", "8305");
        assertEquals("gift wrap, no invoice", order.get("remark").getAsString());
        assertEquals(3, order.get("pack_id").getAsInt());
        assertEquals("备注已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
