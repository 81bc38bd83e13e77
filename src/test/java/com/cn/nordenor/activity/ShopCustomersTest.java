/*
 * Exercises the seller's blacklist and fan-broadcast screens under Robolectric against
 * BackendStandIn, checking each action on screen and in the backend's tables or in the follower's
 * chats. blocks reads the blacklist table for user 1002, laidOut gives a RecyclerView a 1080 by
 * 3000 layout so view holders exist, and rowOf finds a row by its shown texts. The paging test
 * adds its own users and blacklist rows under the store's lock and removes them again in finally,
 * so the tables return to their earlier rows.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The seller's customers: a buyer put on the blacklist from the chat (addblacklist) is listed on the
 * me tab's 黑名单列表 and taken off it there (getblackuserlist, removeblacklist); 群发粉丝 sends the
 * chosen products to the shop's followers (sendprolink).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCustomersTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * True when the blacklist holds a row with userid 1002 and the given friendid. The userid is
     * compared as a number and the friendid as a string, so the friend must be passed as its
     * digits.
     */
    private static boolean blocks(String friend) {
        for (JsonElement e : BackendStandIn.rows("blacklist")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("userid").getAsInt() == 1002 && b.get("friendid").getAsString().equals(friend)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures with zero, that is unspecified, specs and lays out at 1080 by 3000, so rows within
     * that height get bound holders; it returns the same list for chaining.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    @Test
    public void buyerBlockedFromTheChatIsListedAndRemoved() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("toUserId", "1003");
        // The chat is opened from seller 1002 toward user 1003 with type "1" and the buyer's name
        // as extras.
        intent.putExtra("type", "1");
        intent.putExtra("name", "Chen");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // lin_remove_user is expected to put 1003 on 1002's blacklist; the wait ends once the
        // store holds that row.
        chat.findViewById(R.id.lin_remove_user).performClick();
        RunActivity.idleUntil(15000, () -> blocks("1003"));
        assertTrue("the store keeps the block", blocks("1003"));

        BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // More than one row is awaited because the list must also hold 1001, checked at the end.
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() > 1);
        // The failure message carries the laid-out list's texts; laidOut runs first so the rows
        // exist to read.
        assertTrue(Shown.texts(laidOut(list)).toString(), Shown.texts(list).contains("Chen"));
        // The count before removal is kept so the wait below ends as soon as the list shrinks.
        int rows = list.getAdapter().getItemCount();
        int row = rowOf(list, "Chen");
        // rel_remove on the found row sends the removal.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rel_remove).performClick();
        RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() < rows);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertTrue(!blocks("1003"));
        // Only the chosen buyer leaves the list; 1001 stays blocked.
        assertTrue("the other blocked user stays", blocks("1001"));
    }

    /** A user with 12 blocked users who stops scrolling at the list's end twice at once gets the second page once. */
    @Test
    public void secondPageLoadsOnceWhenTheListStopsTwiceAtItsEnd() throws Exception {
        // Twelve users, 7391 to 7402, are copied from user 1001 and each is blocked by 7390. That
        // gives more rows than the 10 the first page is waited for below.
        List<JsonObject> added = new ArrayList<>();
        // Writes happen under the store's lock, which the backend also answers under, so no answer
        // sees half-added rows.
        synchronized (BackendStandIn.store()) {
            for (int i = 0; i < 12; i++) {
                // deepCopy keeps user 1001's own row untouched when the id and nickname are
                // overwritten.
                JsonObject user = BackendStandIn.store().find("users", "user_id", "1001").deepCopy();
                user.addProperty("user_id", 7391 + i);
                user.addProperty("nickname", "Blocked " + i);
                JsonObject block = new JsonObject();
                block.addProperty("userid", 7390);
                block.addProperty("friendid", 7391 + i);
                BackendStandIn.store().table("users").add(user);
                BackendStandIn.store().table("blacklist").add(block);
                added.add(user);
                // Both rows go into added so that finally can take them out again.
                added.add(block);
            }
        }
        try {
            UserPreferences.setUserId("7390");
            BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class)).setup().get();
            RecyclerView list = page.findViewById(R.id.mRecyclerView);
            // The first page holds 10 of the 12 blocked users.
            RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() == 10);
            laidOut(list);
            // Two idle scroll-state callbacks in a row, called by reflection, mimic the list
            // stopping at its end twice before the first load has answered.
            for (int i = 0; i < 2; i++) {
                ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged",
                        ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
            }
            // Waits for at least 12 rows and no running OkHttp calls, so a duplicate second-page
            // request would also have finished and been counted.
            RunActivity.idleUntil(15000, () -> list.getAdapter().getItemCount() >= 12
                    && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Idling the main looper delivers any callbacks of calls that have already finished.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            List<String> names = new ArrayList<>();
            for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((com.cn.nordenor.bean.BlackListModel.DataBean.ListBean) row).getNickname());
            }
            // Exactly 12 names, all distinct: the second page's 2 users appended twice would give
            // 14 names with repeats.
            assertEquals(names.toString(), 12, names.size());
            assertEquals(names.toString(), 12, new HashSet<>(names).size());
        } finally {
            synchronized (BackendStandIn.store()) {
                // Each removal is tried on both tables, as each row sits in only one of them.
                for (JsonObject row : added) {
                    BackendStandIn.store().table("users").remove(row);
                    BackendStandIn.store().table("blacklist").remove(row);
                }
            }
        }
    }

    /**
     * Scans positions by the texts shown in each row's view, so every position up to the item
     * count needs a bound holder, which laidOut gives.
     */
    private static int rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Shown.texts(list.findViewHolderForAdapterPosition(i).itemView).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The product sent to the shop's followers reaches the follower's chats as a message from the shop. */
    @Test
    public void chosenProductGoesToTheShopsFans() throws Exception {
        // Seller 6901 of shop 6900, whose follower 6902 is checked below.
        UserPreferences.setUserId("6901");
        UserPreferences.setShopId(6900);
        SendFansActivity page = Robolectric.buildActivity(SendFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendFansActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // Pressing tvFabu before any product is chosen must show 请选择宝贝.
        page.findViewById(R.id.tvFabu).performClick();
        assertEquals("请选择宝贝", ShadowToast.getTextOfLatestToast());

        // Tapping lin_view on the first row chooses that product.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_view).performClick();
        page.findViewById(R.id.tvFabu).performClick();
        RunActivity.idleUntil(15000, page::isFinishing);
        // The toast carries the number of followers reached, here 1.
        assertEquals("已发送给1位粉丝", ShadowToast.getTextOfLatestToast());

        // the follower 6902 opens his messages tab: the shop's product is there
        UserPreferences.setUserId("6902");
        UserPreferences.setShopId(0);
        // startApp gives the main screen for 6902, and the Information tab holds the chat list.
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.Information);
        // The shop's chat appears under the shop's name once the list has loaded.
        RunActivity.idleUntil(15000, () -> MsgActivityTest.row(MsgActivityTest.chatList(main), "Pine Tea") != null);
        View shop = MsgActivityTest.row(MsgActivityTest.chatList(main), "Pine Tea");
        assertTrue("the follower has the shop's message", shop != null);
        // The chat's last-message text must be the product marker [商品].
        assertEquals("[商品]", ((TextView) shop.findViewById(R.id.tvcontext)).getText().toString());
    }
}
