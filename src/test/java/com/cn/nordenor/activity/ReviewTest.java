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

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static View laidOut(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void reviewsAReceivedOrderWithStarsAndText() throws Exception {
        UserPreferences.setUserId("1021");
        OrderActivity orders = OrderActivityTest.open(5);
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 5)) == 3);
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(orders, 5), 0, R.id.tvPingJia).performClick();
        Intent intent = OrderSearchTest.next(orders);
        assertEquals(AppraiseActivity.class.getName(), intent.getComponent().getClassName());

        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, intent).setup().get();
        View line = laidOut(appraise.findViewById(R.id.nRecyclerView), 0);
        ((EditText) line.findViewById(R.id.tvcontext)).setText("Rich and smooth, well packed");
        View stars = line.findViewById(R.id.mRatingBar);
        float dp = stars.getResources().getDisplayMetrics().density;
        float star = stars.getHeight() > 0 ? Math.min(32 * dp, stars.getHeight() - stars.getPaddingTop() - stars.getPaddingBottom()) : 16 * dp;
        // the middle of the fourth star
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getPaddingLeft() + 3.5f * (star + 4 * dp), 2, 0));
        appraise.findViewById(R.id.topbar_righttext).performClick();
        Intent next = OrderSearchTest.next(appraise);

        JsonObject review = BackendStandIn.store().find("comments", "orderid", "8306");
        assertNotNull("the review is the order's", review);
        assertEquals("Rich and smooth, well packed", review.get("content_goods").getAsString());
        assertEquals(4, review.get("rank_star").getAsInt());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Wait2CommentActivity.class.getName(), next.getComponent().getClassName());

        Wait2CommentActivity waiting = Robolectric.buildActivity(Wait2CommentActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> ((RecyclerView) waiting.findViewById(R.id.rv_wait_comment)).getAdapter().getItemCount() == 2);
        laidOut(waiting.findViewById(R.id.rv_wait_comment), 0);
        laidOut(waiting.findViewById(R.id.rv_addto_comment), 0);
        List<String> shown = Shown.texts(waiting);
        assertTrue(shown.toString(), shown.contains("Keemun Black Tea 200g") && shown.contains("Celadon Tea Cup"));
        assertEquals("the reviewed order waits for its follow-up", 1,
                ((RecyclerView) waiting.findViewById(R.id.rv_addto_comment)).getAdapter().getItemCount());

        MyCommodotyActivity mine = Robolectric.buildActivity(MyCommodotyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCommodotyActivity.class)).setup().get();
        RecyclerView rv = mine.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 0);
        List<String> own = Shown.texts(laidOut(rv, 0));
        assertTrue(own.toString(), own.contains("Rich and smooth, well packed") && own.contains("Pu'er Cake 357g") && own.contains("好评"));

        // the follow-up from the waiting list, then shown under the second tab
        laidOut(waiting.findViewById(R.id.rv_addto_comment), 0).findViewById(R.id.btn_comment).performClick();
        AppraiseActivity followUp = Robolectric.buildActivity(AppraiseActivity.class, OrderSearchTest.next(waiting)).setup().get();
        ((EditText) laidOut(followUp.findViewById(R.id.nRecyclerView), 0).findViewById(R.id.tvcontext)).setText("Still good after a month");
        followUp.findViewById(R.id.topbar_righttext).performClick();
        RunActivity.idleUntil(15000, () -> !review.get("content_sec").getAsString().isEmpty());
        assertEquals("Still good after a month", review.get("content_sec").getAsString());
        mine.findViewById(R.id.tab_tv_2).performClick();
        RunActivity.idleUntil(15000, () -> rv.getAdapter().getItemCount() > 0 && Shown.texts(laidOut(rv, 0)).contains("Still good after a month"));
        assertTrue(Shown.texts(laidOut(rv, 0)).contains("Still good after a month"));
    }

    @Test
    public void aReviewRefusedForItsEmptyTextIsSentAgain() throws Exception {
        UserPreferences.setUserId("6403");
        OrderActivity orders = OrderActivityTest.open(5);
        RunActivity.idleUntil(15000, () -> OrderActivityTest.rows(OrderActivityTest.list(orders, 5)) == 1);
        Shown.afterDoubleClickGuard();
        OrderActivityTest.row(OrderActivityTest.list(orders, 5), 0, R.id.tvPingJia).performClick();
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, OrderSearchTest.next(orders)).setup().get();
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
}
