package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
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
 * "3" to add with the parent list, type "1" with the category's id to edit): the form goes to
 * editstorecategory and the store's shop categories change.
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
        Intent intent = new Intent(RuntimeEnvironment.application, CompileSortActivity.class)
                .putExtra("type", "3").putExtra("list", new ArrayList<>());
        CompileSortActivity activity = Robolectric.buildActivity(CompileSortActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editText)).setText("Mingqian");
        ((EditText) activity.findViewById(R.id.editText_paixu)).setText("3");
        activity.findViewById(R.id.lin_fenlei).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TowCompileSortActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick.intent, 2, new Intent().putExtra("id", "61").putExtra("parentName", "Spring tea"));
        activity.findViewById(R.id.tvAdd).performClick();
        RunActivity.idleUntil(10000, activity::isFinishing);

        assertEquals("0", BackendStandIn.lastRequest("editstorecategory").get("id"));
        JsonObject added = null;
        for (JsonElement e : BackendStandIn.store().table("shop_categories")) {
            if ("Mingqian".equals(e.getAsJsonObject().get("title").getAsString())) {
                added = e.getAsJsonObject();
            }
        }
        assertNotNull(added);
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
        RunActivity.idleUntil(10000, () -> title.getText().length() > 0);
        assertEquals("Oolong", title.getText().toString());
        assertEquals("2", ((EditText) activity.findViewById(R.id.editText_paixu)).getText().toString());
        Switch recommend = activity.findViewById(R.id.s_v);
        assertFalse(recommend.isChecked());

        title.setText("Rock oolong");
        recommend.setChecked(true);
        activity.findViewById(R.id.tvAdd).performClick();
        RunActivity.idleUntil(10000, activity::isFinishing);

        JsonObject c = BackendStandIn.store().find("shop_categories", "id", "62");
        assertEquals("Rock oolong", c.get("title").getAsString());
        assertTrue(c.get("isrecommend").getAsBoolean());
        assertEquals(0, c.get("parentid").getAsInt());
    }
}
