package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Applying for a refund on a received order line, with the extras the after-sale chooser
 * (ReturnsMyActivity, "申请退款") passes: the refundable amount comes from the server, the user picks
 * a reason and submits; the stand-in holds the request and the order is in after-sale.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnsActivityTest {

    /**
     * Starts BackendStandIn once for the class; order 8204 and the aftersales table the assertions
     * read are in its store.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void refundRequestPutsTheOrderInAfterSale() throws Exception {
        UserPreferences.setUserId("1011");
        // The line item is built in the test and passed as the data extra, so its name, image,
        // price and count are what the screen shows.
        OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
        item.setItem_id(8204);
        item.setProductname("Keemun Black Tea 200g");
        item.setProduct_img("upload/p/9002.jpg");
        item.setShop_price(99);
        item.setOrdernum(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnsActivity.class)
                .putExtra("phone", "13800000011").putExtra("itemid", "8204").putExtra("orderid", "8204")
                .putExtra("price", "99.0").putExtra("title", "申请退款").putExtra("intleixing", 1).putExtra("data", item);
        ReturnsActivity activity = Robolectric.buildActivity(ReturnsActivity.class, intent).setup().get();
        TextView amount = activity.findViewById(R.id.tv_price);
        // The amount arrives asynchronously, so the test waits for it. contentEquals is used
        // because getText returns a CharSequence and not a String.
        RunActivity.idleUntil(15000, () -> "¥ 99.00".contentEquals(amount.getText()));
        assertEquals("¥ 99.00", amount.getText().toString());

        activity.findViewById(R.id.tv_liyou).performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = reasons.getListView();
        // The first item of the dialog's list is chosen. The reason is then read back from
        // tv_liyou rather than written into the test, and later compared with what the store
        // saved.
        shadowOf(list).performItemClick(0);
        String reason = ((TextView) activity.findViewById(R.id.tv_liyou)).getText().toString();
        ((EditText) activity.findViewById(R.id.tv_context)).setText("leaves were broken");
        activity.findViewById(R.id.tv_next).performClick();
        // The one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // hands each started intent out once, so it must be kept on the same call that finds it.
        Intent[] next = new Intent[1];
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertNotNull("the request opens the after-sale detail", next[0]);
        assertEquals(USerSaleDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        JsonObject af = BackendStandIn.store().find("aftersales", "ID", next[0].getStringExtra("afid"));
        assertNotNull(af);
        assertEquals(reason, af.get("reason").getAsString());
        // The submitted request is expected to be stored with ordertype 3, and order 8204 is
        // expected to move to status 4.
        assertEquals(3, af.get("ordertype").getAsInt());
        assertEquals(4, BackendStandIn.store().find("orders", "id", "8204").get("status").getAsInt());
    }
}
