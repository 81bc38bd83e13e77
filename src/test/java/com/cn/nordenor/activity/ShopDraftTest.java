/*
 * Walks a product draft through its life under Robolectric. For user 1002 and shop 501, the form
 * is half filled and left, the keep dialog is answered, product management's fourth tab is opened,
 * and the draft row is checked, reopened in edit mode and deleted. The draft tab's adapter holds
 * drafts as JSONObject rows, and the final check reads the stored drafts back from
 * UserPreferences.getCommodData under the user id.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drafts: leaving a half-filled commodity form (AddCommodityActivity as the me page opens it) and
 * answering 是 keeps it as a draft; product management's 草稿箱 tab (ShopDraftFragment) lists it,
 * 编辑 reopens the form with its fields, and 删除 takes it out of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDraftTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void aDraftIsKeptListedReopenedAndDeleted() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edShopName)).setText("Baihao Yinzhen 50g");
        ((EditText) form.findViewById(R.id.tvmarketprice)).setText("99");
        // Leaving the form with fields filled brings up a dialog; its tv_ok is the answer that
        // keeps the draft.
        form.onBackPressed();
        Dialog keep = ShadowDialog.getLatestDialog();
        keep.findViewById(R.id.tv_ok).performClick();

        ShopManageActivity manage = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        ((TabLayout) manage.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Waits until a ShopDraftFragment exists with a created view and a non-empty adapter,
        // since the tab loads after selection.
        RunActivity.idleUntil(15000, () -> manage.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.cn.nordenor.fragment.ShopDraftFragment
                && f.getView() != null && !((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.mRecyclerView)).getAdapter()).getData().isEmpty()));
        RecyclerView drafts = null;
        for (android.support.v4.app.Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.ShopDraftFragment) {
                drafts = f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        assertNotNull("the 草稿箱 tab", drafts);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) drafts.getAdapter();
        // Exactly one draft, so no other draft for user 1002 may already be stored.
        assertEquals(1, adapter.getData().size());
        assertEquals("Baihao Yinzhen 50g", ((JSONObject) adapter.getData().get(0)).getString("productname"));
        // Exact 1080 by 2000 specs give the list a real size, so the draft row is laid out and
        // findViewByPosition can return it.
        drafts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        drafts.layout(0, 0, 1080, 2000);
        // The first data row follows the adapter's header views, so its layout position is the
        // header count; with no header, it is 0.
        View row = drafts.getLayoutManager().findViewByPosition(adapter.getHeaderLayoutCount());

        row.findViewById(R.id.tvcompile).performClick();
        // 编辑 starts the form again, and type "1" is the extra the reopened form receives.
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals("1", edit.getStringExtra("type"));
        AddCommodityActivity reopened = Robolectric.buildActivity(AddCommodityActivity.class, edit).setup().get();
        assertEquals("Baihao Yinzhen 50g", ((EditText) reopened.findViewById(R.id.edShopName)).getText().toString());
        assertEquals("99", ((EditText) reopened.findViewById(R.id.tvmarketprice)).getText().toString());

        // tv_4 deletes the draft at once: both the adapter data and the stored list for 1002
        // become empty.
        row.findViewById(R.id.tv_4).performClick();
        assertEquals(0, adapter.getData().size());
        assertEquals("[]", UserPreferences.getCommodData("1002"));
    }
}
