/*
 * Drives thematic activity 31 from the app's main screen and checks each screen it reaches against
 * rows in BackendStandIn's store. Every test starts through openActivity31 or the me tab's menu,
 * and uses follow to turn the intent each tap started into the next built activity. The shown
 * helper lays the window out before texts are read, so lists bind their rows. tab switches the
 * main screen's pager and waits for the fragment's view. After coupon claims, likes, comments and
 * shares, the tests check both the screen and the store, using holds and video4342 for the store
 * checks.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.thematicActivities.LimitDownActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicAllFragment;
import com.cn.nordenor.activity.thematicActivities.ThematicClassifyActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicCouponListActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicPlanActivity;
import com.cn.nordenor.activity.thematicActivities.VideoFragment;
import com.cn.nordenor.activity.thematicActivities.ThematicShopCouponFragment;
import com.cn.nordenor.activity.thematicActivities.ThematicSmallClassifyActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A thematic activity (route "thematic_31"): its home tab with the activity's columns and products at
 * the activity price, its coupon centre where a coupon is claimed, and its limit-down list.
 */
@RunWith(RobolectricTestRunner.class)
public class ThematicActivitiesTest {

    /** Lays the screen out (so lists bind their rows) and returns what it shows. */
    static List<String> shown(Activity screen) {
        // Measuring the decor view exactly 1080 by 6000 and laying it out at that size gives a
        // tall window, so a list binds many rows before the texts are collected.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return Shown.texts(screen);
    }

    /** The view under root that handles clicks and shows the text. */
    private static View clickable(View root, String text) {
        // The check is made before descending, so the outermost view with a click listener whose
        // texts include the text wins over any matching child.
        if (root.hasOnClickListeners() && Shown.texts(root).contains(text)) {
            return root;
        }
        // The search is depth-first in child order, so the first matching branch is returned; a
        // non-ViewGroup ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = clickable(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The home tab's "Tea Festival" menu entry (link thematic_31) opens the activity on its home tab. */
    private static ThematicActivitiesMainActivity openActivity31() throws Exception {
        // 1031 is the default user; the tests that check that user's coupons and nickname rely on
        // it.
        return openActivity31("1031");
    }

    private static ThematicActivitiesMainActivity openActivity31(String user) throws Exception {
        UserPreferences.setUserId(user);
        MainActivity main = RunActivity.startApp();
        // The menu entry is looked up under ly_trans only after the home screen shows its label,
        // and clickable picks the view that owns the click listener.
        RunActivity.idleUntil(15000, () -> shown(main).contains("Tea Festival"));
        clickable(main.findViewById(R.id.ly_trans), "Tea Festival").performClick();
        ThematicActivitiesMainActivity screen = follow(main, ThematicActivitiesMainActivity.class);
        // The activity id travels as the int extra "activityId"; a missing extra would read as 0
        // and fail here.
        assertEquals(31, screen.getIntent().getIntExtra("activityId", 0));
        // Waits until the screen shows "满80减8" before returning, so callers start from a loaded
        // home tab.
        RunActivity.idleUntil(15000, () -> shown(screen).contains("满80减8"));
        return screen;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity takes the intent off the shadow's queue, so each
        // call sees the next start after the previous one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building with the captured intent passes its extras to the new screen, as a real start
        // would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Shows the main screen's tab and returns its fragment once that has a view. */
    private static Fragment tab(ThematicActivitiesMainActivity screen, int position, Class<? extends Fragment> type) throws Exception {
        ((ViewPager) screen.findViewById(R.id.viewpage)).setCurrentItem(position);
        // A one-element array lets the lambda store its result, since a captured local must stay
        // effectively final.
        Fragment[] found = new Fragment[1];
        RunActivity.idleUntil(15000, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once it has a view; if several of the type qualify, the
                // last one listed is kept.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName(), found[0]);
        return found[0];
    }

    private static boolean holds(int userid, int couponId) {
        // Scans every user_coupons row and returns true on the first that pairs this user id with
        // this coupon id.
        for (JsonElement e : BackendStandIn.rows("user_coupons")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userid").getAsInt() == userid && u.get("couponid").getAsInt() == couponId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHomeTabShowsTheActivitysColumnsAndProducts() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        // "148" is the activity price the home tab shows for West Lake Longjing 250g, so waiting
        // for it ensures the product rows are in.
        RunActivity.idleUntil(15000, () -> shown(screen).contains("148"));
        List<String> home = shown(screen);
        assertTrue(home.toString(), home.contains("首页") && home.contains("我的"));
        assertTrue(home.toString(), home.contains("Green tea") && home.contains("Black tea"));
        assertTrue(home.toString(), home.contains("West Lake Longjing 250g") && home.contains("148"));
        assertFalse("a product of the other activity", home.contains("Celadon Tea Cup"));
    }

    @Test
    public void claimingAnActivityCouponKeepsItForTheUser() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        screen.findViewById(R.id.ly_coupon).performClick();
        ThematicCouponListActivity coupons = follow(screen, ThematicCouponListActivity.class);
        // The wait covers both the activity coupons and the shop section named "Tea House", which
        // load separately.
        RunActivity.idleUntil(15000, () -> shown(coupons).contains("满150元可用") && shown(coupons).contains("Tea House"));
        List<String> list = shown(coupons);
        assertTrue(list.toString(), list.contains("满120") && list.contains("减15"));
        // The coupon's remaining count is read before the claim so the claim can be checked as
        // exactly one fewer.
        int left = BackendStandIn.store().find("activity_coupons", "id", "731").get("count").getAsInt();

        RecyclerView rows = coupons.findViewById(R.id.rv_coupon);
        // Child 0 is the first laid-out row of the coupon list, and its tv_get button claims that
        // coupon.
        rows.getChildAt(0).findViewById(R.id.tv_get).performClick();
        // The button's label changes to "立即使用" once the claim returns, which is the signal that
        // the request completed.
        RunActivity.idleUntil(15000, () -> shown(coupons).contains("立即使用"));

        // The request name is used exactly as BackendStandIn records it; its "id" parameter is the
        // claimed coupon, 731.
        assertEquals("731", BackendStandIn.lastRequest("ReceiveActovotuCoupon").get("id"));
        assertTrue(holds(1031, 731));
        // For example, if 20 coupons were left before the claim, the row must now hold 19.
        assertEquals(left - 1, BackendStandIn.store().find("activity_coupons", "id", "731").get("count").getAsInt());
        assertTrue(shown(coupons).contains("立即使用"));
    }

    @Test
    public void limitDownListsTheProductsBelowTheirPrice() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        screen.findViewById(R.id.btn_xs).performClick();
        LimitDownActivity limitDown = follow(screen, LimitDownActivity.class);
        RunActivity.idleUntil(15000, () -> shown(limitDown).contains("Keemun Black Tea 200g"));
        List<String> list = shown(limitDown);
        // Two prices are shown for West Lake Longjing 250g, ¥ 148 and ¥ 168, with spaces as the
        // list formats them.
        assertTrue(list.toString(), list.contains("West Lake Longjing 250g") && list.contains("¥ 148") && list.contains("¥ 168"));
        assertFalse("its activity price is no lower", list.contains("Pu'er Cake 357g"));

        ((RecyclerView) limitDown.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        // Tapping the first row only starts the product screen, so the check reads the captured
        // intent's int extra "id".
        Intent detail = shadowOf(limitDown).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9001, detail.getIntExtra("id", 0));
    }

    @Test
    public void theAllTabOpensAColumnWithItsProducts() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        // Position 3 of the main pager holds the 全部 tab, ThematicAllFragment.
        Fragment all = tab(screen, 3, ThematicAllFragment.class);
        // "明前春茶" is the category that categoryPage opens, so its text shows that the tab's data
        // has loaded.
        RunActivity.idleUntil(15000, () -> Shown.texts(all.getView()).contains("明前春茶"));
        List<String> columns = Shown.texts(all.getView());
        assertTrue(columns.toString(), columns.contains("Tea") && columns.contains("Green tea") && columns.contains("Black tea"));

        ((RecyclerView) all.getView().findViewById(R.id.rv_right)).getChildAt(0).performClick();
        ThematicSmallClassifyActivity column = follow(screen, ThematicSmallClassifyActivity.class);
        // Waits for two products and a price so the column's whole list is in before the exclusion
        // below is checked.
        RunActivity.idleUntil(15000, () -> shown(column).contains("Pu'er Cake 357g") && shown(column).contains("West Lake Longjing 250g")
                && shown(column).contains("148"));
        List<String> products = shown(column);
        assertTrue(products.toString(), products.contains("West Lake Longjing 250g") && products.contains("148"));
        assertFalse("a product of another column", products.contains("Keemun Black Tea 200g"));
    }

    /** Opens activity 31's 全部 tab and its category 明前春茶; waits for the page's shops. */
    private static ThematicClassifyActivity categoryPage() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        Fragment all = tab(screen, 3, ThematicAllFragment.class);
        RunActivity.idleUntil(15000, () -> Shown.texts(all.getView()).contains("明前春茶"));
        // findViewById returns the first tv_title in the tab's tree, which the code takes to be
        // the 明前春茶 entry.
        all.getView().findViewById(R.id.tv_title).performClick();
        ThematicClassifyActivity category = follow(screen, ThematicClassifyActivity.class);
        // "Green Leaf" is the last text to arrive here, so returning after it leaves the page's
        // shop data in place for both callers.
        RunActivity.idleUntil(15000, () -> shown(category).contains("Green Leaf"));
        return category;
    }

    @Test
    public void aCategorysPageRanksItsProductsWithTheShopsCoupons() throws Exception {
        ThematicClassifyActivity category = categoryPage();
        List<String> page = shown(category);
        assertTrue(page.toString(), page.contains("Tea House") && page.contains("满120可用"));
        assertTrue(page.toString(), page.contains("Keemun Black Tea 200g") && page.contains("Pu'er Cake 357g"));
        assertFalse("a product of another activity", page.contains("Celadon Tea Cup"));
    }

    @Test
    public void aCategorysColumnTabListsThatColumnsProducts() throws Exception {
        ThematicClassifyActivity category = categoryPage();
        ViewPager pager = category.findViewById(R.id.viewPager);
        int black = 0;
        // getPageTitle returns a CharSequence, hence contentEquals; the loop stops at the first
        // page titled "Black tea".
        while (!"Black tea".contentEquals(pager.getAdapter().getPageTitle(black))) {
            black++;
        }
        pager.setCurrentItem(black);
        Fragment[] page = new Fragment[1];
        // Each poll lays the screen out again, then keeps the visible fragment whose view lists
        // Keemun Black Tea 200g. That is the one the pager brought to the front.
        RunActivity.idleUntil(15000, () -> {
            shown(category);
            for (Fragment f : category.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && f.getView() != null && Shown.texts(f.getView()).contains("Keemun Black Tea 200g")) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        List<String> products = Shown.texts(page[0].getView());
        assertFalse("a product of the Green tea column", products.contains("West Lake Longjing 250g"));
    }

    @Test
    public void aShopsCouponClaimedCountsInMyActivity() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        screen.findViewById(R.id.ly_coupon).performClick();
        ThematicCouponListActivity coupons = follow(screen, ThematicCouponListActivity.class);
        // "Tea House" is the shop section, so its fragments exist before they are searched.
        RunActivity.idleUntil(15000, () -> shown(coupons).contains("Tea House"));
        Fragment chosen = null;
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // The shop coupon fragments are told apart by their "position" argument; the one at 0
            // is the first shop's list.
            if (f instanceof ThematicShopCouponFragment && f.getArguments().getInt("position") == 0) {
                chosen = f;
            }
        }
        assertNotNull(chosen);
        RecyclerView rows = chosen.getView().findViewById(R.id.rv_list);
        rows.getChildAt(0).findViewById(R.id.btn_btn).performClick();
        // The shop coupon's button turns to "去使用" after the getshopcoupon call returns; its
        // CouponId parameter must be 733.
        RunActivity.idleUntil(15000, () -> shown(coupons).contains("去使用"));
        assertEquals("733", BackendStandIn.lastRequest("getshopcoupon").get("CouponId"));
        assertTrue(holds(1031, 733));

        // Finishing the coupon list leaves the main screen's pager to switch to the mine tab,
        // position 4.
        coupons.finish();
        tab(screen, 4, com.cn.nordenor.activity.thematicActivities.ThematicMineFragment.class);
        // "1张" is the coupon count on the mine tab, so the claim of coupon 733 counts towards this
        // user's coupons in the activity.
        RunActivity.idleUntil(15000, () -> shown(screen).contains("1张"));
        List<String> me = shown(screen);
        assertTrue(me.toString(), me.contains("1张") && me.contains("积分"));
        assertTrue(me.toString(), me.contains(BackendStandIn.store().find("users", "user_id", "1031").get("nickname").getAsString()));
    }

    @Test
    public void myTabShowsTheUsersRedPacketMoney() throws Exception {
        // User 7303 is chosen for its red-packet money, which the mine tab shows as "￥6.5".
        ThematicActivitiesMainActivity screen = openActivity31("7303");
        tab(screen, 4, com.cn.nordenor.activity.thematicActivities.ThematicMineFragment.class);
        RunActivity.idleUntil(15000, () -> shown(screen).contains("红包"));
        assertTrue(shown(screen).toString(), shown(screen).contains("￥6.5"));
    }

    @Test
    public void theMeTabsActivityEntryOpensTheActivityOnThatTab() throws Exception {
        UserPreferences.setUserId("1031");
        MainActivity main = RunActivity.startApp();
        main.findViewById(R.id.me).performClick();
        RunActivity.idleUntil(15000, () -> shown(main).contains("Spring Tea Festival"));
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        // The me tab's menu has five entries, and the fifth one, index 4, opens activity 31.
        assertEquals(5, menu.getAdapter().getItemCount());
        menu.getChildAt(4).performClick();
        ThematicActivitiesMainActivity screen = follow(main, ThematicActivitiesMainActivity.class);
        assertEquals(31, screen.getIntent().getIntExtra("activityId", 0));
        String nickname = BackendStandIn.store().find("users", "user_id", "1031").get("nickname").getAsString();
        // "店铺券" appears on the mine tab, so its shown texts and the pager's current item are
        // checked after it appears.
        RunActivity.idleUntil(15000, () -> shown(screen).contains("店铺券"));
        assertTrue(shown(screen).contains(nickname));
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.viewpage)).getCurrentItem());
    }

    @Test
    public void theStrictTabListsTheActivitysProductsAtTheActivityPrice() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        Fragment strict = tab(screen, 1, com.cn.nordenor.fragment.StrictSelect3Fragment.class);
        // Calling shown(screen) first lays the screen out on each poll, so the fragment's list
        // binds rows before its texts are read.
        RunActivity.idleUntil(15000, () -> shown(screen) != null && Shown.texts(strict.getView()).contains("¥148")
                && Shown.texts(strict.getView()).contains("Keemun Black Tea 200g"));
        List<String> list = Shown.texts(strict.getView());
        assertTrue(list.toString(), list.contains("¥148") && list.contains("Keemun Black Tea 200g"));
        assertFalse("a product of the other activity", list.contains("Celadon Tea Cup"));
    }

    @Test
    public void theSeedTabPlaysTheActivitysProductVideos() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        Fragment videos = tab(screen, 2, VideoFragment.class);
        // "@Tea House" is the shop name on a video row, which shows that the seed tab's videos are
        // in.
        RunActivity.idleUntil(15000, () -> shown(screen) != null && Shown.texts(videos.getView()).contains("@Tea House"));
        List<String> shown = Shown.texts(videos.getView());
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g") && shown.contains("12"));
        assertFalse("a product with no video", shown.contains("Keemun Black Tea 200g"));
    }

    /** The seed tab's row of the product, scrolled into view. */
    private static View videoRow(Fragment videos, int productId) throws InterruptedException {
        // The adapter's data is searched rather than the views, because the product's row may not
        // be bound yet.
        RecyclerView list = videos.getView().findViewById(R.id.rv_list);
        List<?> rows = ((com.cn.nordenor.adapter.VideoListAdapter) list.getAdapter()).getData();
        int at = -1;
        for (int i = 0; i < rows.size(); i++) {
            // The loop keeps the last index whose id equals productId and stays -1 if none does.
            at = ((com.cn.nordenor.bean.VideoListBean.ListBean) rows.get(i)).getId() == productId ? i : at;
        }
        int position = at;
        // Scrolling brings the position into the bound range, so the following wait can find its
        // holder.
        list.scrollToPosition(position);
        RunActivity.idleUntil(15000, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject video4342() {
        // Copying while holding the store's lock gives one consistent snapshot of the video row.
        // deepCopy means later changes to the store do not alter the returned object.
        synchronized (BackendStandIn.store()) {
            return BackendStandIn.store().find("videos", "id", "4342").deepCopy();
        }
    }

    @Test
    public void theSeedTabKeepsAProductVideosLikeCommentsAndShare() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        Fragment videos = tab(screen, 2, VideoFragment.class);
        RunActivity.idleUntil(15000, () -> Shown.texts(videos.getView()).contains("@Tea House"));
        View row = videoRow(videos, 4314);
        // A single like must reach both the stored "likes" of video 4342 and the row's
        // tv_like_count before the test moves on.
        row.findViewById(R.id.btn_like).performClick();
        android.widget.TextView likes = row.findViewById(R.id.tv_like_count);
        RunActivity.idleUntil(15000, () -> video4342().get("likes").getAsInt() == 1 && "1".contentEquals(likes.getText()));
        assertEquals("1", likes.getText().toString());

        // 评论: a comment sent from the popup, then liked there
        row.findViewById(R.id.ly_comment).performClick();
        // the popup, once its first page of comments is in (the screen's own empty views hold the same ids)
        View[] popup = new View[1];
        // The loop keeps the last tv_count view whose root is not the screen's own window and
        // whose text begins with "评论". Exceptions thrown while windows change count as not ready
        // yet.
        RunActivity.idleUntil(15000, () -> {
            try {
                for (View v : Shown.inWindows(R.id.tv_count)) {
                    popup[0] = v.getRootView() != screen.getWindow().getDecorView() && ((android.widget.TextView) v).getText().toString().startsWith("评论") ? v.getRootView() : popup[0];
                }
                return popup[0] != null;
            } catch (Exception e) {
                return false;
            }
        });
        android.widget.EditText input = (android.widget.EditText) outsideRows(popup[0], R.id.edit_content);
        input.setText("Smells of chestnut");
        // Sending through the editor action submits the comment just as the keyboard's send key
        // would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        RecyclerView comments = (RecyclerView) outsideRows(popup[0], R.id.rv_list);
        RunActivity.idleUntil(15000, () -> Shown.allRows(comments).contains("Smells of chestnut"));
        Shown.allRows(comments);
        // Child 0 is taken as the row of the comment just sent, and its tv_praise view likes that
        // comment.
        comments.getChildAt(0).findViewById(R.id.tv_praise).performClick();
        RunActivity.idleUntil(15000, () -> Shown.allRows(comments).contains("1"));
        // The video's stored "comments" count is 1 after the one comment, and the list shows the
        // comment's like count "1".
        assertEquals(1, video4342().get("comments").getAsInt());
        assertTrue(Shown.allRows(comments).toString(), Shown.allRows(comments).contains("1"));

        // 分享 to a friend
        Shown.afterDoubleClickGuard();
        row.findViewById(R.id.ly_share).performClick();
        // The reflection reads the shareData field of the click listener on lin_wx; as the comment
        // below notes, tapping before it is set fails.
        RunActivity.idleUntil(15000, () -> {
            try {
                // the popup (lin_wx's listener) has taken in the share's data: a tap before that fails with 分享失败
                return !Shown.inWindows(R.id.lin_wx).isEmpty() && org.robolectric.util.ReflectionHelpers.getField(
                        org.robolectric.Shadows.shadowOf(Shown.inWindows(R.id.lin_wx).get(0)).getOnClickListener(), "shareData") != null;
            } catch (Exception e) {
                return false;
            }
        });
        Shown.inWindows(R.id.lin_wx).get(0).performClick();
        // Sharing to a friend through lin_wx must raise the video's stored "shares" to 1.
        RunActivity.idleUntil(15000, () -> video4342().get("shares").getAsInt() == 1);
        assertEquals(1, video4342().get("shares").getAsInt());

        // the tab opened again: the viewer's like and the counts
        ThematicActivitiesMainActivity again = openActivity31();
        Fragment reloaded = tab(again, 2, VideoFragment.class);
        RunActivity.idleUntil(15000, () -> Shown.texts(reloaded.getView()).contains("@Tea House"));
        View shown = videoRow(reloaded, 4314);
        // The ShineButton's checked state shows that the viewer's like was restored from stored
        // data.
        assertTrue(((com.cn.nordenor.view.like.ShineButton) shown.findViewById(R.id.btn_like)).isChecked());
        assertEquals("1", ((android.widget.TextView) shown.findViewById(R.id.tv_like_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) shown.findViewById(R.id.tv_recomment_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) shown.findViewById(R.id.tv_share_count)).getText().toString());
    }

    @Test
    public void thePlanListsTheProductsWhosePriceDropped() throws Exception {
        ThematicActivitiesMainActivity screen = openActivity31();
        // The segment views sit inside the first child of segmen_tablayout, and the third of them,
        // index 2, opens the plan screen.
        ViewGroup segments = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.segmen_tablayout)).getChildAt(0);
        segments.getChildAt(2).performClick();
        ThematicPlanActivity plan = follow(screen, ThematicPlanActivity.class);
        RunActivity.idleUntil(15000, () -> shown(plan).contains("Keemun Black Tea 200g"));
        List<String> list = shown(plan);
        // West Lake Longjing 250g is listed with "¥168" and "88" among the plan screen's texts.
        assertTrue(list.toString(), list.contains("West Lake Longjing 250g") && list.contains("¥168") && list.contains("88"));
        assertFalse("its price did not drop", list.contains("Pu'er Cake 357g"));
    }

    /** The view with the id under root outside a list's rows (an empty list's placeholder holds the popup's ids too). */
    private static View outsideRows(View root, int id) {
        // The root itself is checked first, so a RecyclerView whose own id matches is still
        // returned even though its rows are never searched.
        if (root.getId() == id) {
            return root;
        }
        // Descent stops at any RecyclerView, so an id inside a list's rows or placeholder is never
        // matched, and the first match in child order is returned.
        for (int i = 0; !(root instanceof RecyclerView) && root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = outsideRows(((android.view.ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
