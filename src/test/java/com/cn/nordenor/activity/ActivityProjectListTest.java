/*
 * Robolectric tests of the flash sale sign-up screens against BackendStandIn, which is started
 * once per class. The first test goes from the seller's me page to ActivityProjectListActivity and
 * tries a price above the discount limit. It then signs a product up, sees it move between the two
 * tabs, and takes it out again. The second test edits the seeded sign-up of product 9001. The
 * helpers work together: tab finds a fragment's list, row lays that list out and finds a row by a
 * title, and signUp reads the store's flash_products rows.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListAllowFragment;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListNotAllowFragment;
import com.cn.nordenor.fragment.MeShopTest;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A flash sale's sign-up list (限时抢购 on the seller's me page, then a flash sale's apply button):
 * the shop's products that can sign up and those signed up; a product is signed up at an activity
 * price within the shop's discount (storedefault's zhekou), shows among the signed-up ones, and leaves the sale again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityProjectListTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static RecyclerView tab(ActivityProjectListActivity screen, Class<?> type) {
        // This returns the list of the first fragment of the given class that has a view. Before
        // the fragment's view exists it returns null, which row treats as not found.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String title) {
        if (list == null) {
            return null;
        }
        // A fixed 1080 by 3000 pixel layout makes the RecyclerView create its child views; without
        // it getChildCount is 0. Only rows that fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when one of its texts equals the title exactly.
            if (Shown.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean loading(RecyclerView list) {
        // isLoading is true while the adapter waits for its next page; the waits below use it to
        // let a list settle.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading();
    }

    private static JsonObject signUp(int productId) {
        // Each call scans the store's flash_products rows and returns null when the product has no
        // sign-up.
        for (JsonElement e : BackendStandIn.rows("flash_products")) {
            if (e.getAsJsonObject().get("prid").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aProductIsSignedUpWithinTheDiscountAndLeavesAgain() throws Exception {
        // from the app's start: the seller's me page, once its shop's data (storedefault, with the shop's discount) came in, 营销管理 > 限时抢购
        UserPreferences.setMobilePhone("");
        // A non-empty phone number is taken below as the sign that the shop's data arrived;
        // clearing it first keeps an earlier value from ending that wait.
        MainActivity main = MeShopTest.sellerSide("1002", 501, "S0501");
        RunActivity.idleUntil(15000, () -> !UserPreferences.getMobilePhone().isEmpty());
        MeShopTest.cell(MeShopTest.tools(main, "营销管理"), "限时抢购").performClick();
        // The sales screen is built from the intent that the 限时抢购 tap started, the same way the
        // list screen is built from the apply tap.
        ActivityProjectActivity sales = Robolectric.buildActivity(ActivityProjectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = sales.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> row(list, "双12限时抢购") != null);
        Shown.afterDoubleClickGuard();
        row(list, "双12限时抢购").findViewById(R.id.btn_apply).performClick();
        ActivityProjectListActivity screen = Robolectric.buildActivity(ActivityProjectListActivity.class,
                shadowOf(sales).getNextStartedActivity()).setup().get();

        String name = "Lapsang Souchong 200g";
        // Bound, each list asks for its next page (as BaseQuickAdapter does): wait for those answers
        // as a user sees the lists settle before tapping.
        RunActivity.idleUntil(15000, () -> row(tab(screen, ActivityProjectListAllowFragment.class), name) != null
                && row(tab(screen, ActivityProjectListNotAllowFragment.class), "West Lake Longjing 250g") != null
                && !loading(tab(screen, ActivityProjectListAllowFragment.class))
                && !loading(tab(screen, ActivityProjectListNotAllowFragment.class)));
        RecyclerView open = tab(screen, ActivityProjectListAllowFragment.class);
        // The seeded sign-up belongs only in the 已报名 tab, and another shop's product belongs in
        // neither tab.
        assertNull("already signed up", row(open, "West Lake Longjing 250g"));
        assertNull("a product of another shop", row(open, "Pu'er Cake 357g"));

        Shown.afterDoubleClickGuard();
        row(open, name).findViewById(R.id.ly_baoming).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView skus = popup.findViewById(R.id.mRecyclerView);
        // The popup's SKU list is laid out so that its first row exists and its price field can be
        // filled.
        skus.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        skus.layout(0, 0, 1080, 1000);
        ((EditText) skus.getChildAt(0).findViewById(R.id.ed_1)).setText("100");
        popup.findViewById(R.id.tvWangcheng).performClick();
        // 100 is above the limit. The message's 97.2 is 90% of the shop price, which makes the
        // shop price 108.
        assertEquals("活动价不得高于97.2元（店铺价的9折）", ShadowToast.getTextOfLatestToast());
        // A refused price must not create a sign-up in the store.
        assertNull(signUp(9104));

        ((EditText) skus.getChildAt(0).findViewById(R.id.ed_1)).setText("88");
        ((EditText) skus.getChildAt(0).findViewById(R.id.ed_2)).setText("5");
        // 88 is within the 97.2 limit; 5 is typed into the second field, the stock.
        popup.findViewById(R.id.tvWangcheng).performClick();
        // The wait ends only when both the stored row and the success toast are there.
        RunActivity.idleUntil(15000, () -> signUp(9104) != null && "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject joined = signUp(9104);
        assertNotNull("the store keeps the sign-up", joined);
        // The flash sale opened from the 双12限时抢购 row is stored as activity 12.
        assertEquals(12, joined.get("ActivityId").getAsInt());
        assertEquals(88.0, joined.getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        // The 可报名 tab drops the product only after it reloads, so the test waits for that.
        RunActivity.idleUntil(15000, () -> row(open, name) == null);
        assertNull("the signed-up product leaves the 可报名 tab", row(open, name));

        // The 已报名 tab of the same screen now lists it at its activity price and stock.
        RunActivity.idleUntil(15000, () -> row(tab(screen, ActivityProjectListNotAllowFragment.class), name) != null
                && !loading(tab(screen, ActivityProjectListNotAllowFragment.class)));
        View signedUp = row(tab(screen, ActivityProjectListNotAllowFragment.class), name);
        assertNotNull("the 已报名 tab lists the signed-up product", signedUp);
        List<String> shown = Shown.texts(signedUp);
        // The price shows as "¥ 88", with a space, and the stock shows as 5.
        assertTrue(shown.toString(), shown.contains("¥ 88") && shown.contains("5"));

        signedUp.findViewById(R.id.tvTuichuhuodong).performClick();
        // Shown.tap returns true only if it found and tapped 确定 in the confirmation dialog.
        assertTrue(Shown.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        RunActivity.idleUntil(15000, () -> signUp(9104) == null && "已退出活动".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(signUp(9104));
    }
    @Test
    public void editingTheSeededSignUpChangesItsOwnRow() throws Exception {
        // This test signs in directly and opens the sales screen with a zhekou extra of 9.0,
        // skipping the me page and its shop data.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ActivityProjectActivity sales = Robolectric.buildActivity(ActivityProjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityProjectActivity.class).putExtra("zhekou", 9.0)).setup().get();
        RecyclerView list = sales.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> row(list, "双12限时抢购") != null);
        Shown.afterDoubleClickGuard();
        row(list, "双12限时抢购").findViewById(R.id.btn_apply).performClick();
        ActivityProjectListActivity screen = Robolectric.buildActivity(ActivityProjectListActivity.class,
                shadowOf(sales).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> row(tab(screen, ActivityProjectListNotAllowFragment.class), "West Lake Longjing 250g") != null
                && !loading(tab(screen, ActivityProjectListNotAllowFragment.class)));

        Shown.afterDoubleClickGuard();
        row(tab(screen, ActivityProjectListNotAllowFragment.class), "West Lake Longjing 250g").findViewById(R.id.tvBianji).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView skus = popup.findViewById(R.id.mRecyclerView);
        // The list is laid out so both SKU rows exist; the first is set to 150 and the second to
        // 280.
        skus.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        skus.layout(0, 0, 1080, 1000);
        ((EditText) skus.getChildAt(0).findViewById(R.id.ed_1)).setText("150");
        ((EditText) skus.getChildAt(1).findViewById(R.id.ed_1)).setText("280");
        popup.findViewById(R.id.tvWangcheng).performClick();
        RunActivity.idleUntil(15000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        int rows = 0;
        // Counts the rows for product 9001 while holding the store object's monitor. An edit must
        // replace the seeded row, so the count must stay at 1.
        synchronized (BackendStandIn.store()) {
            for (JsonElement e : BackendStandIn.rows("flash_products")) {
                rows += e.getAsJsonObject().get("prid").getAsInt() == 9001 ? 1 : 0;
            }
        }
        assertEquals("the seeded sign-up is changed, not doubled", 1, rows);
        // The first SKU carries the price of 150 typed into the first row.
        assertEquals(150.0, signUp(9001).getAsJsonArray("sku").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
    }
}
