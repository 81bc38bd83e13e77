/*
 * Drives a signed-in viewer from the home page's live tab into room 201, then through the room's
 * goods panel to a product, and checks the requests and chat frames this causes. Requests and chat
 * rows are kept by BackendStandIn, and the test uses them across steps: before each step it notes
 * the request count, then waits with RunActivity.idleUntil until a request for the named action is
 * logged after that mark. sentTypes reads the stored chat_messages rows and pulls out each frame's
 * messagetype, so the checks for types 4 and 6 pass only once the room's socket has written those
 * rows.
 */
package com.cn.nordenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveGoodsAdapter;
import com.cn.nordenor.adapter.LiveListAdapter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.FansTest;
import com.cn.nordenor.video.VideoTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Watching a room: the viewer opens the room's goods (getliveproducts) and a product from them,
 * which the room hears of over its chat socket (a type 4 message), and his like too (type 6).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGoodsTest {

    /** The message types the room's chat socket has carried. */
    static java.util.List<Integer> sentTypes(int room) {
        // Types are kept in the order the rows are stored, repeats included; an empty list means
        // no chat frame for the room has been stored yet.
        java.util.List<Integer> types = new java.util.ArrayList<>();
        // Iterates while holding the store's own monitor, which LiveRoomWatchTest also takes, so
        // the loop does not interleave with code synchronizing on the same object.
        synchronized (BackendStandIn.store()) {
            for (com.google.gson.JsonElement e : BackendStandIn.rows("chat_messages")) {
                com.google.gson.JsonObject m = e.getAsJsonObject();
                // A row counts for the room only if its room string ends in room= followed by the
                // number; for 201 a room string ending in room=1201 does not match, because its
                // last eight characters are oom=1201.
                if (m.get("room").getAsString().endsWith("room=" + room)) {
                    // The text column holds a whole socket frame as a JSON string, so it is parsed
                    // again here.
                    com.google.gson.JsonObject frame = new com.google.gson.JsonParser().parse(m.get("text").getAsString()).getAsJsonObject();
                    // Frames without a chat object are skipped and add no type.
                    if (frame.has("chat")) {
                        types.add(frame.getAsJsonObject("chat").get("messagetype").getAsInt());
                    }
                }
            }
        }
        return types;
    }

    @Test
    public void viewerOpensTheRoomsGoodsAndLikes() throws Exception {
        UserPreferences.setUserId("1001");
        BackendStandIn.start();
        // arrivedSince looks only at requests logged after this mark, so traffic from before the
        // app starts cannot satisfy the waits below.
        final int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        // Stays null if no HomeFragment is attached, and the ViewPager lookup then throws.
        View home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.HomeFragment) {
                home = f.getView();
            }
        }
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Two waits: the getlivelist answer must arrive first, and only after it is parsed does
        // the list's adapter hold rooms.
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "getlivelist"));
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class) != null
                && !((LiveListAdapter) VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class).getAdapter()).getData().isEmpty());
        RecyclerView rooms = VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class);
        // The list is measured and laid out by hand at 1080 by 1920, because RecyclerView hands
        // out view holders only for laid-out children and the lookup below would return null
        // otherwise.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        // The first room sits after any header rows; for example, with one header it is at adapter
        // position 1.
        rooms.findViewHolderForAdapterPosition(((LiveListAdapter) rooms.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the room is built
        // from that intent and setup drives it through creation to resumed.
        Intent next = shadowOf(main).getNextStartedActivity();
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "getliveinfo"));
        RunActivity.idleUntil(15000, () -> LiveRoomWatchTest.infoShown(room));
        // The first child of rv_play is the current room's page; the goods and like controls are
        // looked up on it.
        View page = ((RecyclerView) room.findViewById(R.id.rv_play)).getChildAt(0);

        // A fresh mark, so only the getliveproducts sent by the goods tap counts.
        int goods = BackendStandIn.requests().size();
        page.findViewById(R.id.ly_goods_list).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(goods, "getliveproducts"));
        // Polls the latest popup until it is showing, its title reads the one-product header and
        // its list holds the tea row; shown is null until any popup exists.
        RunActivity.idleUntil(15000, () -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView rows = shown == null ? null : VideoTabTest.find(shown.getContentView(), LiveGoodsAdapter.class);
            return rows != null && shown.isShowing()
                    && "全部商品 1".contentEquals(((TextView) shown.getContentView().findViewById(R.id.tv_title)).getText())
                    && FansTest.row(rows, "West Lake Longjing 250g") != null;
        });
        // The goods request must name room 201, the room opened above.
        assertEquals("201", BackendStandIn.lastRequest("getliveproducts").get("id"));
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        View content = panel.getContentView();
        assertEquals("全部商品 1", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = VideoTabTest.find(content, LiveGoodsAdapter.class);
        View product = FansTest.row(list, "West Lake Longjing 250g");
        assertNotNull("the room sells its product", product);
        product.performClick();
        // The product tap starts ProductdetailsActivity, carrying the product id 9001 as an int
        // extra named id.
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9001, opened.getIntExtra("id", 0));

        // going to buy is told to the room (type 4)
        RunActivity.idleUntil(15000, () -> sentTypes(201).contains(4));
        // The whole type list is the failure message, so a failing run shows which types did
        // arrive.
        assertTrue(sentTypes(201).toString(), sentTypes(201).contains(4));
        // a like is a press on the heart
        page.findViewById(R.id.ly_like).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Waits for type 6 the same way as for type 4; sentTypes reads the store again on each
        // poll.
        RunActivity.idleUntil(15000, () -> sentTypes(201).contains(6));
        assertTrue(sentTypes(201).toString(), sentTypes(201).contains(6));
    }
}
