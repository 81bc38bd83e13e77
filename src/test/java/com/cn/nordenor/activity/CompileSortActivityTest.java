/*
 * Drives CompileSortActivity under Robolectric against BackendStandIn. One test adds a category
 * with type "3" and a parent list, picks the parent through TowCompileSortActivity and hands the
 * picker's result back by hand. The other test opens category 62 with type "1", waits for it to
 * load, edits it and saves. Both tap tvAdd, wait for the activity to finish, then read
 * shop_categories. seller() runs before each test and logs in user 1002 with shop 501, the shopid
 * the added row must carry.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Switch;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's own product categories (CompileSortActivity, started with the extras it reads: type
 * "3" to add with the parent list, type "1" with the category's id to edit): the parent comes
 * from the picker (TowCompileSortActivity), the form goes to editstorecategory and the store's shop
 * categories change.
 */
@RunWith(RobolectricTestRunner.class)
public class CompileSortActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    @Test
    public void addsASubCategoryUnderTheChosenParent() throws Exception {
        // The parent list goes in the intent as ListBeanX entries; here there is one, id 61 titled
        // "Spring tea", and it is the row the picker shows at position 0.
        ArrayList<ShopDataModel.DataBean.ListBeanX> parents = new ArrayList<>();
        ShopDataModel.DataBean.ListBeanX spring = new ShopDataModel.DataBean.ListBeanX();
        spring.setColId(61);
        spring.setColTitle("Spring tea");
        parents.add(spring);
        Intent intent = new Intent(RuntimeEnvironment.application, CompileSortActivity.class)
                .putExtra("type", "3").putExtra("list", parents);
        CompileSortActivity activity = Robolectric.buildActivity(CompileSortActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editText)).setText("Mingqian");
        ((EditText) activity.findViewById(R.id.editText_paixu)).setText("3");
        activity.findViewById(R.id.lin_fenlei).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TowCompileSortActivity.class.getName(), pick.intent.getComponent().getClassName());
        // the parent picker lists the shop's top categories and answers with the tapped one
        TowCompileSortActivity picker = Robolectric.buildActivity(TowCompileSortActivity.class, pick.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.mRecyclerView);
        // The picker's list is measured and laid out so findViewByPosition(0) returns the first
        // row's view.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rel).performClick();
        assertTrue(picker.isFinishing());
        // The picker answers with result code 2, not RESULT_OK, and the test hands that code and
        // the picker's result intent to the form unchanged.
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, 2, shadowOf(picker).getResultIntent());
        assertEquals("Spring tea", ((TextView) activity.findViewById(R.id.tvfenlei)).getText().toString());
        activity.findViewById(R.id.tvAdd).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);

        // The add request is sent with id "0", since the new category has no id yet.
        assertEquals("0", BackendStandIn.lastRequest("editstorecategory").get("id"));
        JsonObject added = null;
        // The new row's id is assigned by the backend, so the row is found by title; if several
        // rows match, the last one wins.
        for (JsonElement e : BackendStandIn.rows("shop_categories")) {
            if ("Mingqian".equals(e.getAsJsonObject().get("title").getAsString())) {
                added = e.getAsJsonObject();
            }
        }
        assertNotNull(added);
        // parentid 61 comes from the picker, orders 3 from editText_paixu, and shopid 501 from the
        // logged-in seller.
        assertEquals(61, added.get("parentid").getAsInt());
        assertEquals(3, added.get("orders").getAsInt());
        assertEquals(501, added.get("shopid").getAsInt());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsACategoryLoadedFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, CompileSortActivity.class)
                .putExtra("type", "1").putExtra("id", "62");
        CompileSortActivity activity = Robolectric.buildActivity(CompileSortActivity.class, intent).setup().get();
        EditText title = activity.findViewById(R.id.editText);
        // The title field is empty until category 62 has loaded, so a non-empty title marks the
        // form as filled.
        RunActivity.idleUntil(15000, () -> title.getText().length() > 0);
        assertEquals("Oolong", title.getText().toString());
        assertEquals("2", ((EditText) activity.findViewById(R.id.editText_paixu)).getText().toString());
        Switch recommend = activity.findViewById(R.id.s_v);
        // s_v is the recommend switch, which starts off for category 62; the test turns it on
        // below and checks isrecommend in the store.
        assertFalse(recommend.isChecked());

        title.setText("Rock oolong");
        recommend.setChecked(true);
        activity.findViewById(R.id.tvAdd).performClick();
        RunActivity.idleUntil(15000, activity::isFinishing);

        JsonObject c = BackendStandIn.store().find("shop_categories", "id", "62");
        assertEquals("Rock oolong", c.get("title").getAsString());
        assertTrue(c.get("isrecommend").getAsBoolean());
        // The edit does not move the category, so its parentid must stay 0.
        assertEquals(0, c.get("parentid").getAsInt());
    }
}
