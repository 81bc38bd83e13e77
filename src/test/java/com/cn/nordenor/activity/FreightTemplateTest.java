/*
 * The shop's freight settings are checked for seller 1002 and shop 501, set before each test. The
 * templates helper opens TemplateOfFreightActivity and waits until both the template list and the
 * free-shipping section have loaded. One test sets free shipping from 99 and checks the screen,
 * the toast and the free_shipping row. The other fills in NewTemplateActivity: a name, a ship-from
 * address picked from a popup list, and one delivery area with its fee. It checks the parent and
 * child freight_templates rows, then reopens the template through its 编辑 button.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.ProductDescriptionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.TemplateModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's freight as the me page's 运费模板 opens it (TemplateOfFreightActivity, no extras): the
 * templates (getshopyunfeimuban), the free-shipping amount (getshoporderdiscount_ship, set with
 * setshoporderdiscount), and a new template (NewTemplateActivity: name, ship-from address, a
 * delivery area with its fee, saved by updateshopyunfeimuban) that the list then shows and its
 * 编辑 reopens (getshopyunfeimubaninfo).
 */
@RunWith(RobolectricTestRunner.class)
public class FreightTemplateTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Before
    public void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    /**
     * Waits for the list to have items and for one of the two price sections to be GONE. Both are
     * shown until the free-shipping answer arrives, so the hidden section marks that request as
     * done.
     */
    private static TemplateOfFreightActivity templates() throws Exception {
        TemplateOfFreightActivity screen = Robolectric.buildActivity(TemplateOfFreightActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 0
                && (screen.findViewById(R.id.lin_setting_price).getVisibility() == View.GONE || screen.findViewById(R.id.lin_bianji_price).getVisibility() == View.GONE));
        return screen;
    }

    /**
     * Reads the template names straight from the adapter's data, in list order, not from the views
     * on screen.
     */
    private static List<String> names(TemplateOfFreightActivity screen) {
        List<String> names = new ArrayList<>();
        for (Object t : ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter()).getData()) {
            names.add(((TemplateModel.DataBean) t).getTemplateName());
        }
        return names;
    }

    /**
     * Depth-first search for the first visible view of the given type; hidden views are passed
     * over, and it returns null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void freeShippingFromAnAmountIsSet() throws Exception {
        TemplateOfFreightActivity screen = templates();
        // With no free-shipping amount stored yet, the set entry is the one shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_setting_price).getVisibility());
        screen.findViewById(R.id.lin_setting_price).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.ed)).setText("99");
        amount.findViewById(R.id.tv_ok).performClick();
        // The amount is shown as a double, so 99 entered comes back as 99.0.
        RunActivity.idleUntil(15000, () -> "99.0".contentEquals(((TextView) screen.findViewById(R.id.tvprice)).getText()));

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Once an amount exists, the edit entry is shown in place of the set entry.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_bianji_price).getVisibility());
        assertEquals(99.0, BackendStandIn.store().find("free_shipping", "shopid", "501").get("orderAmount").getAsDouble(), 0.001);
    }

    @Test
    public void aNewTemplateWithADeliveryAreaIsSavedListedAndReopened() throws Exception {
        TemplateOfFreightActivity screen = templates();
        screen.findViewById(R.id.tvSave).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.edName)).setText("Far provinces");
        form.findViewById(R.id.lin_diqu).performClick();
        // The region picker is a ListView inside the latest popup, found by type because it has no
        // id to look up.
        ListView regions = find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // Province, city and district are picked in turn, each searched in the list as it stands
        // after the previous pick.
        for (String region : new String[]{"浙江省", "杭州市", "西湖区"}) {
            for (int i = 0; i < regions.getAdapter().getCount(); i++) {
                if (region.equals(regions.getAdapter().getItem(i))) {
                    regions.performItemClick(null, i, i);
                    break;
                }
            }
        }
        assertEquals("浙江省 杭州市 西湖区", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        RecyclerView areas = form.findViewById(R.id.mRecyclerView);
        ((BaseQuickAdapter<?, ?>) areas.getAdapter()).getFooterLayout().findViewById(R.id.tvAddAttribute).performClick();
        form.findViewById(R.id.tvSave).performClick();
        // Saving with a row that has no area chosen is refused with 未指定地区.
        assertEquals("未指定地区", ShadowToast.getTextOfLatestToast());

        row(areas, 0).findViewById(R.id.linItem).performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView provinces = popup.getContentView().findViewById(R.id.mRecyclerView);
        // Row 2 of the province popup is the entry that becomes 广东省 on saving.
        row(provinces, 2).findViewById(R.id.tvName).performClick();
        popup.getContentView().findViewById(R.id.tvSave).performClick();
        assertEquals("广东省", ((TextView) row(areas, 0).findViewById(R.id.tvName)).getText().toString());
        ((EditText) row(areas, 0).findViewById(R.id.mEditText)).setText("12");
        form.findViewById(R.id.tvSave).performClick();
        RunActivity.idleUntil(15000, form::isFinishing);

        JsonObject saved = BackendStandIn.store().find("freight_templates", "TemplateName", "Far provinces");
        assertNotNull("the template is in the store", saved);
        // The chosen ship-from district is stored as RegionId on the template row.
        assertEquals(330106, saved.get("RegionId").getAsInt());
        JsonObject area = null;
        for (JsonElement e : BackendStandIn.rows("freight_templates")) {
            // The delivery area is a second freight_templates row whose ParentID is the template's
            // ID; the last such row is kept.
            area = e.getAsJsonObject().get("ParentID").getAsInt() == saved.get("ID").getAsInt() ? e.getAsJsonObject() : area;
        }
        assertNotNull("its delivery area", area);
        assertEquals("440000", area.get("TransportRange").getAsString());
        // The fee of 12 typed into the row is saved as FirstHeavy.
        assertEquals(12.0, area.get("FirstHeavy").getAsDouble(), 0.001);

        TemplateOfFreightActivity again = templates();
        int at = names(again).indexOf("Far provinces");
        // The new template is expected at index 2 of the list.
        assertEquals(names(again).toString(), 2, at);
        row(again.findViewById(R.id.mRecyclerView), at).findViewById(R.id.tvBianji).performClick();
        NewTemplateActivity edit = Robolectric.buildActivity(NewTemplateActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // The form fills only after the template's info request returns, so a non-empty name marks
        // it as loaded.
        RunActivity.idleUntil(15000, () -> ((EditText) edit.findViewById(R.id.edName)).getText().length() > 0);
        assertEquals("Far provinces", ((EditText) edit.findViewById(R.id.edName)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("广东省", ((TextView) row(edit.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tvName)).getText().toString());
    }
}
