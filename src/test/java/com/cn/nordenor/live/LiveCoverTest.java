/*
 * Logs in a seller through UserPreferences, starts the app and switches the me tab to its seller
 * side. It then finds the tools grid that offers 手机直播 and taps it to reach LiveCoverActivity. The
 * test checks that the cover screen is filled from the seller's last room, that an empty title
 * only shows a toast, and that a new title sends addliveroom. It finally checks that
 * LiveRoomActivity starts with the id of the room just stored. CAMERA and RECORD_AUDIO are granted
 * only after the empty-title check.
 */
package com.cn.nordenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.ShopLogoAdapter;
import com.cn.nordenor.bean.LogoModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.FansTest;
import com.cn.nordenor.video.VideoTabTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starting a room from the me tab's 手机直播 (the seller's tools): the cover screen offers the
 * seller's last room again (getuserlastlive: cover, title, place, channel, products); with a new
 * title the room is created (addliveroom) and the anchor's room opens on its push address.
 * Without a title the screen asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCoverTest {

    @Test
    public void sellerStartsARoomFromHisLastOne() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setUserName("seller01");
        UserPreferences.setShopId(501);
        UserPreferences.setShopNo("S0501");
        UserPreferences.setShopName("Tea House");
        UserPreferences.setUserStatus("1");
        BackendStandIn.start();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        main.findViewById(R.id.tv_to_seller).performClick();
        // The grid is filled from the shop's data only after that data loads, so the test polls
        // until some ShopLogoAdapter grid lists the entry.
        RunActivity.idleUntil(15000, () -> toolList(main.getWindow().getDecorView(), "手机直播") != null);
        // idleUntil returns nothing, so the grid is searched again to get hold of it.
        RecyclerView tools = toolList(main.getWindow().getDecorView(), "手机直播");
        assertNotNull("the seller's tools offer 手机直播", tools);
        // the tools grid sits below the screen's measured area: lay it out as shown
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laying the grid out at a full 1080 by 1920 makes its cells exist, so FansTest.row can
        // find the 手机直播 cell.
        tools.layout(0, 0, 1080, 1920);
        View live = FansTest.row(tools, "手机直播");
        // The request count before the tap lets FansTest.follow look only at requests made after
        // it, such as getuserlastlive.
        int before = BackendStandIn.requests().size();
        live.findViewById(R.id.lin_view).performClick();
        Activity cover = FansTest.follow(main, LiveCoverActivity.class, before, "getuserlastlive");
        // The last room fills the title and the product count asynchronously, so the test waits
        // until both show. The text "已添加1个宝贝" means one product came over from the last room.
        RunActivity.idleUntil(15000, () -> "Picking tea at dawn".contentEquals(((EditText) cover.findViewById(R.id.edit_live_name)).getText())
                && "已添加1个宝贝".contentEquals(((TextView) cover.findViewById(R.id.tv_live_baby)).getText()));
        EditText title = cover.findViewById(R.id.edit_live_name);
        assertEquals("Picking tea at dawn", title.getText().toString());
        assertEquals("已添加1个宝贝", ((TextView) cover.findViewById(R.id.tv_live_baby)).getText().toString());

        // With the title cleared, the start button shows the toast asking for a title, and that
        // toast is the only result checked.
        title.setText("");
        cover.findViewById(R.id.btn_start).performClick();
        assertEquals("请给直播取个主题名", ShadowToast.getTextOfLatestToast());

        // The permissions are granted on the application's shadow before the second tap, so the
        // start with a title runs while both are held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        title.setText("Evening tasting");
        // This second count lets VideoTabTest.arrivedSince match only an addliveroom request sent
        // after this tap.
        int create = BackendStandIn.requests().size();
        cover.findViewById(R.id.btn_start).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(create, "addliveroom"));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // return it further down.
        RunActivity.idleUntil(15000, () -> shadowOf(cover).peekNextStartedActivity() != null
                && LiveRoomActivity.class.getName().equals(shadowOf(cover).peekNextStartedActivity().getComponent().getClassName()));
        // The loop leaves room pointing at the last row of the lives table, which is the room just
        // added.
        JsonObject room = null;
        for (JsonElement e : BackendStandIn.rows("lives")) {
            room = e.getAsJsonObject();
        }
        assertEquals("Evening tasting", room.get("title").getAsString());
        assertEquals(1002, room.get("userid").getAsInt());
        // prid 9001 is the product carried over from the last room.
        assertEquals("9001", room.get("prid").getAsString());
        Intent anchor = shadowOf(cover).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), anchor.getComponent().getClassName());
        // The default of -1 makes the check fail if the intent carries no roomId extra.
        assertEquals(room.get("roomid").getAsInt(), anchor.getIntExtra("roomId", -1));
    }

    /** The seller's tools grid that offers the entry. */
    private static RecyclerView toolList(View view, String name) {
        // A depth-first search: a RecyclerView matches only if its adapter is a ShopLogoAdapter
        // whose data has a LogoModel with that name. Children are searched in index order, the
        // first match is returned, and null means no such grid exists.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ShopLogoAdapter) {
            for (Object o : ((ShopLogoAdapter) ((RecyclerView) view).getAdapter()).getData()) {
                if (name.equals(((LogoModel) o).getName())) {
                    return (RecyclerView) view;
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = toolList(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
