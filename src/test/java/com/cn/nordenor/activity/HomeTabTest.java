package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.BadgeView.QBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab as the app opens it: it asks the unread message count and the message tab's badge shows
 * it (showing the home tab claims nothing); its menu entries and banners open their screens, and its
 * product feed shows the server's products, page after page; its blocks show the topics, the running
 * seckill session with its countdown, and the product videos, whose cell opens the video list on
 * GetNewVideoProducts' rows (a product collected there shows collected when the block opens it again).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static QBadgeView badge(View view) {
        if (view instanceof QBadgeView) {
            return (QBadgeView) view;
        }
        QBadgeView found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && found == null; i++) {
                found = badge(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    @Test
    public void homeTabShowsTheUnreadCountOnTheMessageBadge() throws Exception {
        UserPreferences.setUserId("1001");
        int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        QBadgeView badge = badge(main.findViewById(com.cn.nordenor.R.id.bottombar));
        assertNotNull(badge);
        RunActivity.idleUntil(15000, () -> badge.getBadgeNumber() == 1);
        StandInRequest asked = BackendStandIn.lastRequest("getunreadmsgcount");
        assertNotNull(asked);
        assertEquals("1001", asked.get("userid"));
        assertEquals(1, badge.getBadgeNumber());
        for (StandInRequest r : BackendStandIn.requests().subList(before, BackendStandIn.requests().size())) {
            assertTrue(r.toString(), !r.action.equalsIgnoreCase("getnewusercoupon"));
        }
    }

    @Test
    public void menuEntriesAndBannersOpenTheirScreensAndTheFeedPagesOn() throws Exception {
        UserPreferences.setUserId("1001");
        MainActivity main = RunActivity.startApp();
        Shown.waitFor(main, "新品");
        assertTrue(Shown.tap(main.getWindow().getDecorView(), "新品"));
        assertEquals(com.cn.nordenor.activity.newproduct.NewProductActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Shown.tap(main.getWindow().getDecorView(), "严选");
        assertEquals(StrictSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ViewPager pages = null;
        for (View v = main.findViewById(R.id.top_banner); !(v instanceof ViewPager); v = ((ViewGroup) v).getChildAt(0)) {
            pages = v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewPager ? (ViewPager) ((ViewGroup) v).getChildAt(0) : null;
            if (pages != null) break;
        }
        assertNotNull(pages);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.add(next.getComponent().getClassName() + " " + next.getIntExtra("id", 0));
        }
        assertTrue(opened.toString(), opened.contains(ProductdetailsActivity.class.getName() + " 9001"));

        View home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof com.cn.nordenor.fragment.HomeFragment ? f.getView() : home;
        }
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> feed = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((android.support.v7.widget.RecyclerView) home.findViewById(R.id.rv_list)).getAdapter();
        // the feed sits below the home's blocks: laid out as a user scrolls to it, it binds its load-more row
        RunActivity.idleUntil(15000, () -> feed.getData().size() >= 2);
        View list = home.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        RunActivity.idleUntil(15000, () -> "2".equals(BackendStandIn.lastRequest("GetHomeProducts").get("pageindex")));
        // the first tab (type 1) lists the type-1 products, then asks for the next page
        assertEquals(9001, ((com.cn.nordenor.bean.HomeProductsModel.ListBean) feed.getData().get(0)).getId());
        assertEquals(9002, ((com.cn.nordenor.bean.HomeProductsModel.ListBean) feed.getData().get(1)).getId());
        assertEquals("2", BackendStandIn.lastRequest("GetHomeProducts").get("pageindex"));
    }

    @Test
    public void theBlocksShowTheSeckillCountdownAndTheVideosOpenTheVideoList() throws Exception {
        UserPreferences.setUserId("1001");
        MainActivity main = RunActivity.startApp();
        android.support.v7.widget.RecyclerView blocks = main.findViewById(R.id.rv_model);
        RunActivity.idleUntil(15000, () -> Shown.allRows(blocks).contains("视频好物"));
        List<String> shown = Shown.allRows(blocks);
        assertTrue(shown.toString(), shown.contains("限时秒杀") && shown.contains("礼品专区"));
        assertTrue(main.findViewById(R.id.ly_model).isShown());
        View seckill = null;
        View videos = null;
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View b = blocks.getChildAt(i);
            CharSequence title = b.findViewById(R.id.tv_title) instanceof android.widget.TextView
                    ? ((android.widget.TextView) b.findViewById(R.id.tv_title)).getText() : "";
            seckill = "限时秒杀".contentEquals(title) ? b : seckill;
            videos = "视频好物".contentEquals(title) ? b : videos;
        }
        // the session under way (81): its countdown shows the time to its end
        com.cn.nordenor.view.CountdownView.CountdownView countdown = seckill.findViewById(R.id.ct_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        long left = BackendStandIn.store().find("seckill_sessions", "id", "81").get("endtime").getAsLong() * 1000 - System.currentTimeMillis();
        assertTrue(countdown.getRemainTime() + " vs " + left, Math.abs(countdown.getRemainTime() - left) < 60000);
        videos.findViewById(R.id.iv_left_img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.cn.nordenor.live.VideoListActivity.class.getName(), next.getComponent().getClassName());
        List<?> list = (List<?>) next.getSerializableExtra("videoList");
        com.cn.nordenor.bean.VideoListBean.ListBean first = (com.cn.nordenor.bean.VideoListBean.ListBean) list.get(0);
        // the cell is GetNewVideoProducts' first row: the newest video of a product
        String newest = null;
        for (com.google.gson.JsonElement v : BackendStandIn.rows("videos")) {
            newest = v.getAsJsonObject().get("prid").getAsInt() == first.getId() ? v.getAsJsonObject().get("videourl").getAsString() : newest;
        }
        assertEquals(newest, first.getVideo_url());
    }

    /** The 视频好物 block's first cell, as a user taps it on the app's home page, opens the video list on its row. */
    private static com.cn.nordenor.live.VideoListActivity videoBlock() throws Exception {
        MainActivity main = RunActivity.startApp();
        android.support.v7.widget.RecyclerView blocks = main.findViewById(R.id.rv_model);
        RunActivity.idleUntil(15000, () -> Shown.allRows(blocks).contains("视频好物"));
        Shown.listRowShowing(blocks, "视频好物").findViewById(R.id.iv_left_img).performClick();
        return (com.cn.nordenor.live.VideoListActivity) com.cn.nordenor.video.FansTest.follow(main, com.cn.nordenor.live.VideoListActivity.class, 0, null);
    }

    /** A product collected in the video list the 视频好物 block opens shows collected when the block opens it again, and a tap there takes it back. */
    @Test
    public void aProductCollectedFromTheVideoBlockShowsCollectedThereAgain() throws Exception {
        UserPreferences.setUserId("6602");
        com.cn.nordenor.live.VideoListActivity videos = videoBlock();
        com.cn.nordenor.bean.VideoListBean.ListBean item = ((com.cn.nordenor.adapter.VideoListAdapter)
                ((android.support.v7.widget.RecyclerView) videos.findViewById(R.id.rv_list)).getAdapter()).getData().get(0);
        ((android.support.v7.widget.RecyclerView) videos.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.ly_collection).performClick();
        RunActivity.idleUntil(15000, () -> com.cn.nordenor.live.LiveVideoProductsTest.favorites("6602", item.getId()) == 1);
        assertEquals(1, com.cn.nordenor.live.LiveVideoProductsTest.favorites("6602", item.getId()));

        // back on the home page another time, the block opens the product collected, with its count
        View page = ((android.support.v7.widget.RecyclerView) videoBlock().findViewById(R.id.rv_list)).getChildAt(0);
        assertEquals(String.valueOf(com.cn.nordenor.live.LiveVideoProductsTest.favorites(null, item.getId())), ((android.widget.TextView) page.findViewById(R.id.tv_collection_count)).getText().toString());
        assertEquals(R.drawable.img_video_collection_sel, shadowOf(((android.widget.ImageView) page.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.ly_collection).performClick();
        RunActivity.idleUntil(15000, () -> com.cn.nordenor.live.LiveVideoProductsTest.favorites("6602", item.getId()) == 0);
        assertEquals(0, com.cn.nordenor.live.LiveVideoProductsTest.favorites("6602", item.getId()));
    }
}
