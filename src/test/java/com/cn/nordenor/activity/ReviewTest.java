/*
 * Follows reviews through several screens, using order lists, detail screens, review screens and
 * review lists. Helpers from OrderActivityTest, OrderSearchTest, ShopReviewTest and Shown open
 * screens, read rows and collect intents. laidOut forces RecyclerView layout so that row views
 * exist to be tapped or read. Several tests switch UserPreferences between a buyer, another buyer
 * and a shop owner partway through. This shows the same stored review from each side, and each
 * later screen must be built after the switch. Saved reviews are checked in BackendStandIn's store
 * by orderid or id.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reviewing a received order from the 待评价 tab: four stars and a text on the review screen, then
 * the goods still waiting for a review (and this one for its follow-up), the buyer's own reviews,
 * and the follow-up, listed under the second tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /**
     * Starts BackendStandIn once for the class; the orders, goods and comments used by the tests
     * are in its store.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * The width is fixed at 1080, and the height may grow up to 8000 so that the rows can size
     * themselves. The list is then laid out at the measured height, and the item view at the given
     * position is returned. If that position did not get a holder, the lookup returns null and
     * this helper throws. It is called again before each read, so the views come from the latest
     * layout.
     */
    private static View laidOut(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void reviewsAReceivedOrderWithStarsAndText() throws Exception {
        UserPreferences.setUserId("1021");
        // User 1021 is expected to have three orders in the list helper index 5, and the first of
        // them is reviewed.
        OrderActivity orders = OrderActivityTest.open(5);
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 5)) == 3);
        // As in every test here that taps a review or order button, this helper is called right
        // before the tap.
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(orders, 5), 0, R.id.tvPingJia).performClick();
        Intent intent = OrderSearchTest.next(orders);
        assertEquals(AppraiseActivity.class.getName(), intent.getComponent().getClassName());

        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, intent).setup().get();
        // The review screen has one line per item to review; the first line holds the text box and
        // the rating bar.
        View line = laidOut(appraise.findViewById(R.id.nRecyclerView), 0);
        ((EditText) line.findViewById(R.id.tvcontext)).setText("Rich and smooth, well packed");
        View stars = line.findViewById(R.id.mRatingBar);
        float dp = stars.getResources().getDisplayMetrics().density;
        // If the bar has a height, each star is taken as the smaller of 32 dp and the bar's inner
        // height; if not, a star is taken as 16 dp. Each star is followed by a 4 dp gap, so 3.5
        // cells reach the centre of the fourth. For example, at density 1 with height 0, x =
        // paddingLeft + 3.5 × 20 = paddingLeft + 70, and y = 2.
        float star = stars.getHeight() > 0 ? Math.min(32 * dp, stars.getHeight() - stars.getPaddingTop() - stars.getPaddingBottom()) : 16 * dp;
        // the middle of the fourth star
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getPaddingLeft() + 3.5f * (star + 4 * dp), 2, 0));
        appraise.findViewById(R.id.topbar_righttext).performClick();
        Intent next = OrderSearchTest.next(appraise);

        // Order 8306 is the one behind the first row tapped above, and the four stars are expected
        // to be stored as rank_star 4.
        JsonObject review = BackendStandIn.store().find("comments", "orderid", "8306");
        assertNotNull("the review is the order's", review);
        assertEquals("Rich and smooth, well packed", review.get("content_goods").getAsString());
        assertEquals(4, review.get("rank_star").getAsInt());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Wait2CommentActivity.class.getName(), next.getComponent().getClassName());

        Wait2CommentActivity waiting = Robolectric.buildActivity(Wait2CommentActivity.class, next).setup().get();
        // Two goods still wait for a first review, and the wait holds until both are loaded.
        RunActivity.idleUntil(15000, () -> ((RecyclerView) waiting.findViewById(R.id.rv_wait_comment)).getAdapter().getItemCount() == 2);
        // Both lists are laid out so that their rows exist when Shown.texts collects the screen's
        // texts.
        laidOut(waiting.findViewById(R.id.rv_wait_comment), 0);
        laidOut(waiting.findViewById(R.id.rv_addto_comment), 0);
        List<String> shown = Shown.texts(waiting);
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g") && shown.contains("Celadon Tea Cup"));
        assertEquals("the reviewed order waits for its follow-up", 1,
                ((RecyclerView) waiting.findViewById(R.id.rv_addto_comment)).getAdapter().getItemCount());

        // The buyer's own reviews screen is expected to show the new text, the product name and
        // the 好评 label for the four-star review.
        MyCommodotyActivity mine = Robolectric.buildActivity(MyCommodotyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCommodotyActivity.class)).setup().get();
        RecyclerView rv = mine.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 0);
        List<String> own = Shown.texts(laidOut(rv, 0));
        assertTrue(own.toString(), own.contains("Rich and smooth, well packed") && own.contains("Pu'er Cake 357g") && own.contains("好评"));

        // the follow-up from the waiting list, then shown under the second tab
        laidOut(waiting.findViewById(R.id.rv_addto_comment), 0).findViewById(R.id.btn_comment).performClick();
        // The follow-up review screen is built from the intent that the waiting list's btn_comment
        // tap started.
        AppraiseActivity followUp = Robolectric.buildActivity(AppraiseActivity.class, OrderSearchTest.next(waiting)).setup().get();
        ((EditText) laidOut(followUp.findViewById(R.id.nRecyclerView), 0).findViewById(R.id.tvcontext)).setText("Still good after a month");
        followUp.findViewById(R.id.topbar_righttext).performClick();
        // The follow-up does not create a new record; it is expected to fill content_sec on the
        // same review.
        RunActivity.idleUntil(15000, () -> !review.get("content_sec").getAsString().isEmpty());
        assertEquals("Still good after a month", review.get("content_sec").getAsString());
        // The second tab is expected to list the review again with its follow-up, so the test
        // waits for that row's texts.
        mine.findViewById(R.id.tab_tv_2).performClick();
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 0 && Shown.texts(laidOut(rv, 0)).contains("Still good after a month"));
        assertTrue(Shown.texts(laidOut(rv, 0)).contains("Still good after a month"));
    }

    @Test
    public void aReviewRefusedForItsEmptyTextIsSentAgain() throws Exception {
        // User 6403 has a single order waiting for review, and its review is 6420's.
        UserPreferences.setUserId("6403");
        OrderActivity orders = OrderActivityTest.open(5);
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 5)) == 1);
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(orders, 5), 0, R.id.tvPingJia).performClick();
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, OrderSearchTest.next(orders)).setup().get();
        // Submitting with no text must be refused with the 请填写评价内容 toast, leaving the same screen
        // open for the second try.
        appraise.findViewById(R.id.topbar_righttext).performClick();
        RunActivity.idleUntil(15000, () -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        ((EditText) laidOut(appraise.findViewById(R.id.nRecyclerView), 0).findViewById(R.id.tvcontext)).setText("Fresh and fragrant");
        appraise.findViewById(R.id.topbar_righttext).performClick();
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("comments", "orderid", "6420") != null);
        JsonObject review = BackendStandIn.store().find("comments", "orderid", "6420");
        assertEquals("Fresh and fragrant", review.get("content_goods").getAsString());
        assertEquals("no placeholder is sent", "", review.get("pics").getAsString());
    }

    /** A review written from the me tab's 评价 is the product's for other buyers and the shop's, whose reply the writer then reads. */
    @Test
    public void aReviewReachesTheProductsReviewsAndTheShopWhoseReplyTheBuyerReads() throws Exception {
        // Shop id 0 is set for the buyer, so a shop id left by another test is not kept while the
        // buyer writes.
        UserPreferences.setUserId("4401");
        UserPreferences.setShopId(0);
        // The order list is opened from the me tab's 评价 entry, not from a tab index.
        OrderActivity orders = OrderActivityTest.fromMeTab("评价");
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 5)) == 1);
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(orders, 5), 0, R.id.tvPingJia).performClick();
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, OrderSearchTest.next(orders)).setup().get();
        ((EditText) laidOut(appraise.findViewById(R.id.nRecyclerView), 0).findViewById(R.id.tvcontext)).setText("Honey notes, well sealed");
        appraise.findViewById(R.id.topbar_righttext).performClick();
        RunActivity.idleUntil(15000, () -> BackendStandIn.store().find("comments", "orderid", "4430") != null);

        // A different buyer, 4409, opens product 4411's reviews and is expected to see the new
        // review there.
        UserPreferences.setUserId("4409");
        PJCommodityActivity comments = Robolectric.buildActivity(PJCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PJCommodityActivity.class).putExtra("id", 4411)).setup().get();
        View list = comments.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> Shown.allRows(list).contains("Honey notes, well sealed"));
        assertTrue(Shown.allRows(list).toString(), Shown.allRows(list).contains("Honey notes, well sealed"));

        // The shop owner, 4407 with shop 4408, opens the review manager and moves its ViewPager to
        // page 1.
        UserPreferences.setUserId("4407");
        UserPreferences.setShopId(4408);
        CommentManagerActivity shop = Robolectric.buildActivity(CommentManagerActivity.class,
                CommentManagerActivity.createIntent(RuntimeEnvironment.application)).setup().get();
        ((android.support.v4.view.ViewPager) shop.findViewById(R.id.viewpage)).setCurrentItem(1);
        // The page's fragment may not exist yet, so the wait checks for it before reading its
        // contents.
        RunActivity.idleUntil(15000, () -> ShopReviewTest.tab(shop, 1) != null && ShopReviewTest.contents(ShopReviewTest.tab(shop, 1)).contains("Honey notes, well sealed"));
        // Comparing the whole list shows that this review is the only one on that page.
        assertEquals("[Honey notes, well sealed]", ShopReviewTest.contents(ShopReviewTest.tab(shop, 1)).toString());
        // The reply screen is built from the intent that the row's btn_response tap started; it
        // closes itself once the reply is saved.
        laidOut(ShopReviewTest.tab(shop, 1), 0).findViewById(R.id.btn_response).performClick();
        ShopMerchantReplyActivity reply = Robolectric.buildActivity(ShopMerchantReplyActivity.class, OrderSearchTest.next(shop)).setup().get();
        ((EditText) reply.findViewById(R.id.edit_input)).setText("Thank you, Qiao");
        reply.findViewById(R.id.btn_submit).performClick();
        RunActivity.idleUntil(15000, reply::isFinishing);

        // The writer is restored, with shop id 0, before the own-reviews screen is built, so that
        // screen loads 4401's reviews.
        UserPreferences.setUserId("4401");
        UserPreferences.setShopId(0);
        MyCommodotyActivity mine = Robolectric.buildActivity(MyCommodotyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCommodotyActivity.class)).setup().get();
        RecyclerView own = mine.findViewById(R.id.mRecyclerView);
        // The shop's reply is expected under the review as the text 掌柜回复: followed by the reply.
        RunActivity.idleUntil(15000, () -> own.getAdapter().getItemCount() > 0 && Shown.texts(laidOut(own, 0)).contains("掌柜回复:Thank you, Qiao"));
        List<String> shown = Shown.texts(laidOut(own, 0));
        assertTrue(shown.toString(), shown.contains("Honey notes, well sealed") && shown.contains("掌柜回复:Thank you, Qiao"));
    }

    /** A received order's detail (SN8303, waiting for its review) shows its line's 评价, which opens the review screen. */
    @Test
    public void aReceivedOrdersDetailShowsItsLinesReview() throws Exception {
        // Order 8303 is opened directly by its orderid extra, without going through a list.
        UserPreferences.setUserId("1021");
        UserPreferences.setShopId(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", 8303);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The order's lines are in a RecyclerView held in the header of the rv_recommend adapter.
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RecyclerView lines = top.findViewById(R.id.mRecyclerView);
        // The line's button text is trimmed before it is compared, and the wait holds until
        // exactly one line shows 评价.
        RunActivity.idleUntil(15000, () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1
                && "评价".equals(((android.widget.TextView) laidOut(lines, 0).findViewById(R.id.tvItemButtom)).getText().toString().trim()));
        View line = laidOut(lines, 0);
        assertEquals("评价", ((android.widget.TextView) line.findViewById(R.id.tvItemButtom)).getText().toString().trim());
        assertEquals(View.VISIBLE, line.findViewById(R.id.tvItemButtom).getVisibility());
        assertEquals(View.VISIBLE, line.findViewById(R.id.relItemButtom).getVisibility());

        Shown.afterDoubleClickGuard();
        line.findViewById(R.id.tvItemButtom).performClick();
        assertEquals(AppraiseActivity.class.getName(), OrderSearchTest.next(detail).getComponent().getClassName());
    }

    /** A reviewed order of the me tab's 评价 offers its line's follow-up in its detail, and the list's 追加评价 carries the first review. */
    @Test
    public void aReviewedOrderOffersTheFollowUpOfItsReview() throws Exception {
        // Buyer 4402's one order under 评价 has already been reviewed, with review 4432.
        UserPreferences.setUserId("4402");
        UserPreferences.setShopId(0);
        OrderActivity orders = OrderActivityTest.fromMeTab("评价");
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 5)) == 1);
        Shown.afterDoubleClickGuard();
        // Tapping the row itself, lin, opens the order's detail, while the buttons start other
        // screens.
        OrderActivityTest.row(OrderActivityTest.list(orders, 5), 0, R.id.lin).performClick();
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, OrderSearchTest.next(orders)).setup().get();
        View top = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter()).getHeaderLayout();
        RecyclerView lines = top.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1
                && Shown.texts(laidOut(lines, 0)).contains("Golden Bud 50g"));
        // For an already reviewed line, the detail's button is expected to read 追加评价 instead of
        // 评价.
        assertEquals("追加评价", ((android.widget.TextView) laidOut(lines, 0).findViewById(R.id.tvItemButtom)).getText().toString());

        Shown.afterDoubleClickGuard();
        // The follow-up button in the list is expected to start a screen whose extras carry the
        // review id and the order's lines.
        OrderActivityTest.row(OrderActivityTest.list(orders, 5), 0, R.id.tvZhuiJiaPingJia).performClick();
        Intent intent = OrderSearchTest.next(orders);
        assertEquals("4432", intent.getStringExtra("commentid"));
        // The item extra is read as a Serializable and cast to a list, a cast the compiler cannot
        // check.
        @SuppressWarnings("unchecked")
        com.cn.nordenor.bean.OrderDarelisDataModel.DataBean.OrderItemsBean line =
                ((List<com.cn.nordenor.bean.OrderDarelisDataModel.DataBean.OrderItemsBean>) intent.getSerializableExtra("item")).get(0);
        // The first review's text and picture travel with the line, so the follow-up screen can
        // show them.
        assertEquals("Bright and clean", line.getComment().getContent_goods());
        assertEquals("upload/c/4432.jpg", line.getComment().getPic());
        AppraiseActivity followUp = Robolectric.buildActivity(AppraiseActivity.class, intent).setup().get();
        ((EditText) laidOut(followUp.findViewById(R.id.nRecyclerView), 0).findViewById(R.id.tvcontext)).setText("Even better cold-brewed");
        followUp.findViewById(R.id.topbar_righttext).performClick();
        // Review 4432 is looked up by id, and the test waits until its content_sec is no longer
        // empty.
        JsonObject review = BackendStandIn.store().find("comments", "id", "4432");
        RunActivity.idleUntil(15000, () -> !review.get("content_sec").getAsString().isEmpty());
        assertEquals("Even better cold-brewed", review.get("content_sec").getAsString());
        // the answer reaches the screen (it opens the waiting list) before the next test begins
        OrderSearchTest.next(followUp);
    }
}
