/*
 * Walks the shop's return-address list from the commodity form through to its editor. The list's
 * row data is read straight from its adapter, and the region picker is driven by searching the
 * view tree for its ListView. Each editor run ends when the editor finishes itself. The test then
 * hands the list a result with code 2 and waits for the reloaded rows to show the change. Each
 * check of a saved change reads BackendStandIn's store by title or id.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's return addresses as the commodity form's 售后地址 opens them (AddsaleRessActivity,
 * getshopasaddresslist): 新增 adds one (NewSaleAddressActivity, saveshopasaddress) after its own
 * checks, the list reloads with it, and 编辑 on a row changes it; the editor's 删除 takes one off.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnAddressTest {

    /**
     * Starts BackendStandIn once for the class; the seeded addresses, including the one with id
     * 4901, come from its store.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Searches depth first, checking the view itself before its children in child order, and
     * returns the first ListView it finds. It returns null when the tree holds none, and
     * pickRegion does not check for that null.
     */
    private static ListView listView(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listView(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Opens the picker and then, for each name in turn, clicks the first adapter item equal to
     * that name. A name that matches nothing is skipped without error. The adapter is read again
     * on every pass, so if the list gets a new adapter after a pick, the next name is matched
     * against the new one. For example, the three names 浙江省, 杭州市 and 西湖区 are picked in that order.
     */
    static void pickRegion(NewSaleAddressActivity form, String... names) {
        form.findViewById(R.id.lin_diqu).performClick();
        ListView regions = listView(form.findViewById(R.id.apvAddress));
        for (String name : names) {
            for (int i = 0; i < regions.getAdapter().getCount(); i++) {
                if (name.equals(regions.getAdapter().getItem(i))) {
                    // No item view is passed; the position and the row id are both given as the
                    // index.
                    regions.performItemClick(null, i, i);
                    break;
                }
            }
        }
    }

    /**
     * Returns the data of the BaseQuickAdapter behind mRecyclerView, which is the list of models
     * shown as rows. The cast fails if the adapter is of another type.
     */
    private static List<?> rows(AddsaleRessActivity list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
    }

    @Test
    public void aReturnAddressIsAddedAndChanged() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        form.findViewById(R.id.rel_shouhoudizhi).performClick();
        // The intent the form started is used to build the list screen, so the list opens with
        // whatever extras the form put on it.
        AddsaleRessActivity list = Robolectric.buildActivity(AddsaleRessActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> rows(list).size() > 0);
        // The row count is kept so the reload can be checked for exactly one more row, and so the
        // new row's index is known: it is expected to be appended at the end.
        int before = rows(list).size();
        assertEquals("Warehouse", ((AddSaleResslistModel.DataBean) rows(list).get(0)).getTitle());

        list.findViewById(R.id.ll_idd_ress).performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        NewSaleAddressActivity edit = Robolectric.buildActivity(NewSaleAddressActivity.class, add.intent).setup().get();
        // Tapping save on the empty editor must be refused by the editor's own check, shown by its
        // toast, before any fields are filled.
        edit.findViewById(R.id.ll_idd_ress).performClick();
        assertEquals("请输入售后名称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ed_titile)).setText("Returns desk");
        ((EditText) edit.findViewById(R.id.ed_shouhuoren)).setText("Wu");
        ((EditText) edit.findViewById(R.id.ed_phone)).setText("13800000009");
        ((EditText) edit.findViewById(R.id.ed_dizhi)).setText("2 Well Lane");
        pickRegion(edit, "浙江省", "杭州市", "西湖区");
        edit.findViewById(R.id.ll_idd_ress).performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);
        JsonObject saved = BackendStandIn.store().find("return_addresses", "title", "Returns desk");
        assertNotNull("the address is in the store", saved);
        // The store holds the region as English names joined by spaces, even though the picker was
        // driven with the Chinese labels.
        assertEquals("Zhejiang Hangzhou Xihu", saved.get("areaname").getAsString());

        // Result code 2 is what the test gives the list as the editor's answer; the wait that
        // follows expects the list to reload and show before + 1 rows.
        shadowOf(list).receiveResult(add.intent, 2, new Intent());
        RunActivity.idleUntil(15000, () -> rows(list).size() == before + 1);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Robolectric does not lay out the RecyclerView by itself, and findViewByPosition returns
        // null for a row that has not been laid out. A fixed 1080 by 3000 size is given so the new
        // row gets a view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        // Index before is the appended row. With 3 seeded rows, for example, the new row is at
        // index 3.
        rv.getLayoutManager().findViewByPosition(before).findViewById(R.id.img_bianji).performClick();
        NewSaleAddressActivity change = Robolectric.buildActivity(NewSaleAddressActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // The editor opened from the row is expected to come prefilled with the contact entered
        // when the address was added.
        assertEquals("Wu", ((EditText) change.findViewById(R.id.ed_shouhuoren)).getText().toString());
        ((EditText) change.findViewById(R.id.ed_titile)).setText("Returns desk 2");
        change.findViewById(R.id.ll_idd_ress).performClick();
        RunActivity.idleUntil(15000, change::isFinishing);
        // Looking the address up by its original id shows that the edit changed the existing
        // record rather than adding a second one.
        assertEquals("Returns desk 2", BackendStandIn.store().find("return_addresses", "id", saved.get("id").getAsString()).get("title").getAsString());
    }

    @Test
    public void aReturnAddressIsDeleted() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        form.findViewById(R.id.rel_shouhoudizhi).performClick();
        AddsaleRessActivity list = Robolectric.buildActivity(AddsaleRessActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> rows(list).size() > 0);
        // The loop keeps the last index whose id is 4901, and row stays -1 if there is none. With
        // -1, findViewByPosition returns null and the click below throws.
        int row = -1;
        for (int i = 0; i < rows(list).size(); i++) {
            row = ((AddSaleResslistModel.DataBean) rows(list).get(i)).getId() == 4901 ? i : row;
        }
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        rv.getLayoutManager().findViewByPosition(row).findViewById(R.id.img_bianji).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        NewSaleAddressActivity editor = Robolectric.buildActivity(NewSaleAddressActivity.class, edit.intent).setup().get();
        // The delete button is expected to be visible when the editor is opened on an existing
        // row.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_delete).getVisibility());
        editor.findViewById(R.id.tv_delete).performClick();
        RunActivity.idleUntil(15000, editor::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(BackendStandIn.store().find("return_addresses", "id", "4901"));

        // The same result code 2 asks the list to reload, and the wait passes once no row has id
        // 4901.
        shadowOf(list).receiveResult(edit.intent, 2, new Intent());
        RunActivity.idleUntil(15000, () -> rows(list).stream().noneMatch(a -> ((AddSaleResslistModel.DataBean) a).getId() == 4901));
    }
}
