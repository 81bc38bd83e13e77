/*
 * Drives the category screens under Robolectric and checks what they show, start and broadcast.
 * The classify test waits for MainClassifyActivity to list the categories, taps one and inspects
 * the next started Intent. The picker tests build a small category tree with Gson and pass it as
 * the "list" extra. They walk from screen to screen through next() and read the choice off
 * lastBroadcast(). The seller test reaches the same picker from AddCommodityActivity once its
 * category request is answered. The home-tab tests host HomeClassifyFragment in a plain
 * FragmentActivity and read its grid through tabTiles().
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.three.ThreeAActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Categories: the classify screen lists the server's categories and opens a sub-category's product
 * list; the three-level and shop category pickers walk down to a leaf and hand the choice on; a home
 * category tab shows its tiles again when its screen is made anew, and one with no categories
 * leaves no loading dialog open.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * JUnit runs this once before any test of the class, so every test here finds BackendStandIn
     * started.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void classifyScreenOpensASubCategorysProducts() throws Exception {
        // setup() drives the activity through create, start and resume, so the screen is live and
        // its work is queued before the wait below.
        MainClassifyActivity classify = Robolectric.buildActivity(MainClassifyActivity.class,
                MainClassifyActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // the seed's tree has three levels: a sub-category heads its own categories, which open lists
        List<String> shown = Shown.waitFor(classify, "Biluochun");
        assertTrue(shown.toString(), shown.contains("Green tea"));
        // tap's boolean is asserted so that a text not found fails here, not later as a missing
        // Intent.
        assertTrue(Shown.tap(classify.getWindow().getDecorView(), "Biluochun"));
        // getNextStartedActivity consumes the newest unread started Intent, so each started screen
        // can be read once.
        Intent list = shadowOf(classify).getNextStartedActivity();
        assertEquals(ClassifyListActivity.class.getName(), list.getComponent().getClassName());
        // The tapped sub-category's id from the seed reaches the list screen as the int extra
        // "cid", with its title beside it.
        assertEquals(6412, list.getIntExtra("cid", 0));
        assertEquals("Biluochun", list.getStringExtra("colTitle"));
    }

    /**
     * Takes the next Intent the given screen started, checks that it targets type, and builds and
     * sets up that screen from it. Each call consumes one started Intent, so a chain of calls must
     * follow the order in which the screens were started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Returns the newest broadcast sent through the application. If none was sent, size() - 1 is
     * -1 and get throws, failing the test.
     */
    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void threeLevelPickerHandsOnTheLeafChosen() throws Exception {
        // The tree: Tea (colId "1") holds Green tea (11), whose leaves are Longjing (111) and
        // Biluochun (112); Teaware has an empty list.
        List<GetcategorylistModel.DataBean.ListBeanXX> tree = new Gson().fromJson(
                "[{\"colId\":\"1\",\"colTitle\":\"Tea\",\"list\":[{\"colId\":11,\"colTitle\":\"Green tea\",\"list\":"
                        + "[{\"colId\":111,\"colTitle\":\"Longjing\"},{\"colId\":112,\"colTitle\":\"Biluochun\"}]}]},"
                        + "{\"colId\":\"2\",\"colTitle\":\"Teaware\",\"list\":[]}]",
                new TypeToken<List<GetcategorylistModel.DataBean.ListBeanXX>>() { }.getType());
        // The cast picks the Serializable overload of putExtra, the form in which the tree travels
        // as "list".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeAActivity.class).putExtra("list", (Serializable) tree);
        ThreeAActivity first = Robolectric.buildActivity(ThreeAActivity.class, intent).setup().get();
        assertTrue(Shown.tap(first.getWindow().getDecorView(), "Tea"));
        Activity second = next(first, com.cn.nordenor.activity.PingTaiFenLei.three.ThreeBActivity.class);
        assertTrue(Shown.tap(second.getWindow().getDecorView(), "Green tea"));
        Activity third = next(second, com.cn.nordenor.activity.PingTaiFenLei.three.ThreeCActivity.class);
        assertTrue(Shown.texts(third).contains("Longjing"));
        assertTrue(Shown.tap(third.getWindow().getDecorView(), "Biluochun"));
        // Tapping the leaf ends the walk with a broadcast whose action is "com.cn.addcommodity"
        // and which carries the leaf's id, 112, as a string, along with its title.
        Intent chosen = lastBroadcast();
        assertEquals("com.cn.addcommodity", chosen.getAction());
        assertEquals("112", chosen.getStringExtra("id"));
        assertEquals("Biluochun", chosen.getStringExtra("title"));
        // The choice closes the picker: both the first screen and the leaf screen must be
        // finishing.
        assertTrue(first.isFinishing() && third.isFinishing());
    }

    @Test
    public void twoLevelPickerHandsOnTheSubCategoryChosen() throws Exception {
        // A two-level tree, with keys written ColId and ColTitle: Tea (1) holds Green tea (11) and
        // Black tea (12), and neither has a list below it.
        List<com.cn.nordenor.bean.TwoGetcategorylistModel.DataBean.ListBeanX> tree = new Gson().fromJson(
                "[{\"ColId\":1,\"ColTitle\":\"Tea\",\"list\":[{\"ColId\":11,\"ColTitle\":\"Green tea\"},{\"ColId\":12,\"ColTitle\":\"Black tea\"}]}]",
                new TypeToken<List<com.cn.nordenor.bean.TwoGetcategorylistModel.DataBean.ListBeanX>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity.class).putExtra("list", (Serializable) tree);
        Activity first = Robolectric.buildActivity(com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity.class, intent).setup().get();
        // On a failed tap the message lists the texts the first screen showed.
        assertTrue(Shown.texts(first).toString(), Shown.tap(first.getWindow().getDecorView(), "Tea"));
        Activity second = next(first, com.cn.nordenor.activity.PingTaiFenLei.tow.TowBActivity.class);
        assertTrue(Shown.texts(second).contains("Green tea"));
        // Here the second screen is the last: tapping Black tea there broadcasts id "12" with its
        // title.
        assertTrue(Shown.tap(second.getWindow().getDecorView(), "Black tea"));
        Intent chosen = lastBroadcast();
        assertEquals("com.cn.addcommodity", chosen.getAction());
        assertEquals("12", chosen.getStringExtra("id"));
        assertEquals("Black tea", chosen.getStringExtra("title"));
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void shopCategoryPickerHandsOnTheSubCategoryChosen() throws Exception {
        // The shop tree: Spring tea (61) holds First flush ("611") and Second flush ("612"); Gifts
        // holds nothing.
        List<ShopDataModel.DataBean.ListBeanX> shopCategories = new Gson().fromJson(
                "[{\"colId\":61,\"colTitle\":\"Spring tea\",\"list\":[{\"colId\":\"611\",\"colTitle\":\"First flush\"},"
                        + "{\"colId\":\"612\",\"colTitle\":\"Second flush\"}]},{\"colId\":62,\"colTitle\":\"Gifts\",\"list\":[]}]",
                new TypeToken<List<ShopDataModel.DataBean.ListBeanX>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopFenLeiAActivity.class).putExtra("list", (Serializable) shopCategories);
        ShopFenLeiAActivity first = Robolectric.buildActivity(ShopFenLeiAActivity.class, intent).setup().get();
        assertTrue(Shown.tap(first.getWindow().getDecorView(), "Spring tea"));
        Activity second = next(first, com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei.ShopFenLeiBActivity.class);
        assertTrue(Shown.tap(second.getWindow().getDecorView(), "Second flush"));
        // The choice is confirmed with img_queding before the broadcast is read.
        second.findViewById(com.cn.nordenor.R.id.img_queding).performClick();
        Intent chosen = lastBroadcast();
        // Shop choices go out under "com.cn.shop.fenlei", not under the platform pickers' action.
        assertEquals("com.cn.shop.fenlei", chosen.getAction());
        assertEquals("612", chosen.getStringExtra("id"));
        assertEquals("Second flush", chosen.getStringExtra("title"));
    }

    @Test
    public void aSellerPicksAThirdLevelCategoryFromThePlatformsTree() throws Exception {
        // The form is built as user 1002 of shop 501.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        // Counting the requests so far lets the wait below look only at requests sent after the
        // form opens.
        int before = BackendStandIn.requests().size();
        Activity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        RunActivity.idleUntil(15000, () -> BackendStandIn.requests().subList(before, BackendStandIn.requests().size())
                .stream().anyMatch(r -> r.action.equals("getcategorylist")));
        // Then the wait continues until the form's private primaryCategories, read by reflection,
        // is filled, so the tree has loaded before the picker is opened.
        RunActivity.idleUntil(15000, () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "primaryCategories")).isEmpty());
        // rel_pingtaifenlei starts ThreeAActivity, which is walked as in the picker test but on
        // the server's tree.
        form.findViewById(R.id.rel_pingtaifenlei).performClick();
        ThreeAActivity first = next(form, ThreeAActivity.class);
        assertTrue(Shown.tap(first.getWindow().getDecorView(), "Tea"));
        Activity second = next(first, com.cn.nordenor.activity.PingTaiFenLei.three.ThreeBActivity.class);
        assertTrue(Shown.tap(second.getWindow().getDecorView(), "Green tea"));
        Activity third = next(second, com.cn.nordenor.activity.PingTaiFenLei.three.ThreeCActivity.class);
        assertTrue(Shown.tap(third.getWindow().getDecorView(), "Longjing"));
        // The chosen name reaches the form later, so the test idles until columnName reads
        // Longjing.
        RunActivity.idleUntil(15000, () -> "Longjing".contentEquals(((TextView) form.findViewById(R.id.columnName)).getText()));
        // The broadcast carries Longjing's id from the server's tree, 6411, as a string.
        assertEquals("6411", lastBroadcast().getStringExtra("id"));
        assertEquals("Longjing", ((TextView) form.findViewById(R.id.columnName)).getText().toString());
    }

    /** The tiles the category tabs (HomeClassifyFragment) of the activity show in their classify grids. */
    private static List<String> tabTiles(android.support.v4.app.FragmentActivity activity) {
        // Collects the rows of rv_classify in each HomeClassifyFragment the activity holds.
        // Fragments whose view is null are skipped, so the result is empty while no tab has a view
        // or no tile is bound.
        List<String> tiles = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.HomeClassifyFragment && f.getView() != null) {
                tiles.addAll(Shown.allRows(f.getView().findViewById(R.id.rv_classify)));
            }
        }
        return tiles;
    }

    /** A home category tab, made as HomeMainFragment's pager makes it, shows its tiles again when its screen is made anew (as turning the phone does). */
    @Test
    public void aHomeCategoryTabShowsItsTilesAgainWhenItsScreenIsMadeAnew() throws Exception {
        // The tab list: an entry with colId 0 and title 首页, then Tea, whose one sub-category Green
        // tea has the leaf Longjing (6411).
        String tabs = "[{\"colId\": 0, \"colTitle\": \"首页\"}, {\"colId\": 1, \"colTitle\": \"Tea\", \"list\": "
                + "[{\"colId\": 11, \"colTitle\": \"Green tea\", \"list\": [{\"colId\": 6411, \"colTitle\": \"Longjing\"}]}]}]";
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> screen =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so its view exists before the wait starts.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.cn.nordenor.fragment.HomeClassifyFragment.newInstance(1, tabs, 1, 3)).commitNow();
        // The tiles come in after the tab's work runs, so the test idles until Longjing is among
        // them.
        RunActivity.idleUntil(15000, () -> tabTiles(screen.get()).contains("Longjing"));
        assertTrue(tabTiles(screen.get()).toString(), tabTiles(screen.get()).contains("Longjing"));

        // recreate() destroys the activity and builds it anew; screen.get() now returns the new
        // one, and the tab there must fill its grid again.
        screen.recreate();
        RunActivity.idleUntil(15000, () -> tabTiles(screen.get()).contains("Longjing"));
        assertTrue(tabTiles(screen.get()).toString(), tabTiles(screen.get()).contains("Longjing"));
    }

    /** A home category tab made with no category list asks nothing, so it leaves no loading dialog open. */
    @Test
    public void aHomeCategoryTabWithNoCategoriesLeavesNoLoadingDialogOpen() throws Exception {
        android.support.v4.app.FragmentActivity activity = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // An empty string stands as the tab's category list.
        com.cn.nordenor.fragment.HomeClassifyFragment tab = com.cn.nordenor.fragment.HomeClassifyFragment.newInstance(1, "", 1, 3);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // loadingDialog is read straight from the fragment; right after commitNow it must not be
        // showing.
        assertFalse(tab.loadingDialog.isShowing());
    }
}
