package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.fragment.CommonRegistrationFragment;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Activity sign-ups as the me tab's 营销管理 entries open them: on 天天特卖 (type 4) a product on
 * sale is signed up (ztenrolmentproduct), leaves the first tab and is listed on the second
 * (getztbmproducts, getztenrolmentproducts); its sign-up is cancelled there (delztproduct).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSignUpsTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static RecyclerView tab(CommonRegistrationActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonRegistrationFragment && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    private static RecyclerView pointsTab(ActivityPointsRegistrationActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.PointRegistFragment && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    private static int rowOf(RecyclerView list, String name) {
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((PointRegistBean.ListBean) rows.get(i)).getProductname())) {
                return i;
            }
        }
        return -1;
    }

    private static void tapRegist(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_regist).performClick();
    }

    private static JsonObject enrolment(int productId) {
        for (JsonElement e : BackendStandIn.store().table("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("prid").getAsInt() == productId && t.get("type").getAsInt() == 4) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void productIsSignedUpListedAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        CommonRegistrationActivity activity = Robolectric.buildActivity(CommonRegistrationActivity.class,
                CommonRegistrationActivity.createIntent(RuntimeEnvironment.getApplication(), "天天特卖", 4)).setup().get();
        RunActivity.idleUntil(15000, () -> tab(activity, 0) != null && rowOf(tab(activity, 0), "Keemun Black Tea 200g") >= 0);
        RecyclerView open = tab(activity, 0);
        assertEquals("4", BackendStandIn.lastRequest("getztbmproducts").get("type"));
        tapRegist(open, rowOf(open, "Keemun Black Tea 200g"));
        RunActivity.idleUntil(15000, () -> rowOf(open, "Keemun Black Tea 200g") < 0);
        assertNotNull("the store keeps the sign-up", enrolment(9002));

        RecyclerView signedUp = tab(activity, 1);
        RunActivity.idleUntil(15000, () -> rowOf(signedUp, "Keemun Black Tea 200g") >= 0);
        tapRegist(signedUp, rowOf(signedUp, "Keemun Black Tea 200g"));
        RunActivity.idleUntil(15000, () -> rowOf(signedUp, "Keemun Black Tea 200g") < 0);
        assertEquals("已取消报名", ShadowToast.getTextOfLatestToast());
        assertNull(enrolment(9002));
        RunActivity.idleUntil(15000, () -> rowOf(open, "Keemun Black Tea 200g") >= 0);
        assertTrue("back on the first tab", rowOf(open, "Keemun Black Tea 200g") >= 0);
    }

    @Test
    public void flashSalesAreListedWithTheShopsCountAndOpenTheirSignUp() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ActivityProjectActivity activity = Robolectric.buildActivity(ActivityProjectActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ActivityProjectActivity.class).putExtra("zhekou", 9.0)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        assertTrue(Shown.texts(list).toString(), Shown.texts(list).contains("双12限时抢购"));
        Shown.afterDoubleClickGuard();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityProjectListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("activityId", 0));
        assertEquals(91, next.getIntExtra("id", 0));
    }

    @Test
    public void productIsSignedUpForPointsAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        ActivityPointsRegistrationActivity activity = Robolectric.buildActivity(ActivityPointsRegistrationActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ActivityPointsRegistrationActivity.class)).setup().get();
        RunActivity.idleUntil(15000, () -> pointsTab(activity, 0) != null && rowOf(pointsTab(activity, 0), "West Lake Longjing 250g") >= 0);
        RecyclerView open = pointsTab(activity, 0);
        assertNotNull("the points list loaded", BackendStandIn.lastRequest("getpointsproducts"));
        tapRegist(open, rowOf(open, "West Lake Longjing 250g"));
        RunActivity.idleUntil(15000, () -> rowOf(open, "West Lake Longjing 250g") < 0);
        JsonObject signedUp = null;
        for (JsonElement e : BackendStandIn.store().table("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            signedUp = t.get("prid").getAsInt() == 9001 && "points".equals(t.get("type").getAsString()) ? t : signedUp;
        }
        assertNotNull("the store keeps the points sign-up", signedUp);

        RecyclerView mine = pointsTab(activity, 1);
        RunActivity.idleUntil(15000, () -> rowOf(mine, "West Lake Longjing 250g") >= 0);
        tapRegist(mine, rowOf(mine, "West Lake Longjing 250g"));
        RunActivity.idleUntil(15000, () -> rowOf(mine, "West Lake Longjing 250g") < 0);
        assertNull(BackendStandIn.store().find("topic_enrolments", "ID", signedUp.get("ID").getAsString()));
    }

    private static RecyclerView page(android.support.v4.app.FragmentActivity activity, Class<?> type, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    /** Signs the product up on the first page of a sign-up screen, finds it on the second and withdraws it. */
    private static void signUpAndWithdraw(android.support.v4.app.FragmentActivity activity, Class<?> pages, String kind) throws Exception {
        String name = "Keemun Black Tea 200g";
        RunActivity.idleUntil(15000, () -> page(activity, pages, 0) != null && rowOf(page(activity, pages, 0), name) >= 0);
        RecyclerView open = page(activity, pages, 0);
        tapRegist(open, rowOf(open, name));
        RunActivity.idleUntil(15000, () -> rowOf(open, name) < 0);
        JsonObject signedUp = null;
        for (JsonElement e : BackendStandIn.store().table("topic_enrolments")) {
            JsonObject t = e.getAsJsonObject();
            signedUp = t.get("prid").getAsInt() == 9002 && kind.equals(t.get("type").getAsString()) ? t : signedUp;
        }
        assertNotNull("the store keeps the " + kind + " sign-up", signedUp);
        RecyclerView mine = page(activity, pages, 1);
        RunActivity.idleUntil(15000, () -> rowOf(mine, name) >= 0);
        tapRegist(mine, rowOf(mine, name));
        RunActivity.idleUntil(15000, () -> rowOf(mine, name) < 0);
        assertNull(BackendStandIn.store().find("topic_enrolments", "ID", signedUp.get("ID").getAsString()));
    }

    @Test
    public void productIsMadeAHotItemAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        signUpAndWithdraw(Robolectric.buildActivity(ActivityHotActivity.class,
                ActivityHotActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get(), com.cn.nordenor.fragment.HotRegistFragment.class, "hot");
    }

    @Test
    public void productIsSignedUpForStrictSelectionAndWithdrawn() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        signUpAndWithdraw(Robolectric.buildActivity(ActivityStrictActivity.class,
                ActivityStrictActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get(), com.cn.nordenor.fragment.StrictRegistFragment.class, "strict");
    }
}
