/*
 * Tests the chat partner's information page in two ways: by building it directly with the extras
 * the chat screen passes, and by reaching it through the app's own navigation. The second path
 * goes from the messages tab to a chat row, then the chat screen, then its information button. At
 * each step, the intent recorded by the previous screen builds the next activity. Both tests set
 * the logged-in user in UserPreferences before any activity starts. Both then poll the views,
 * because the names arrive asynchronously.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A chat partner's information page, opened as the chat screen's 信息资料 opens it (shopNo, shopid,
 * UserId): the user's names (getuserinfo) and the shop's (getchatshopinfo).
 */
@RunWith(RobolectricTestRunner.class)
public class InformationMaterialActivityTest {

    /**
     * Runs once before either test, so both tests share one backend and its data.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void showsTheSellersNamesAndShop() throws Exception {
        // Set before building the activity, because setup() runs its lifecycle at once and would
        // otherwise see the previous test's user.
        UserPreferences.setUserId("1010");
        UserPreferences.setShopId(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationMaterialActivity.class);
        intent.putExtra("shopNo", "S0501");
        intent.putExtra("shopid", "501");
        intent.putExtra("UserId", "1002");
        InformationMaterialActivity activity = Robolectric.buildActivity(InformationMaterialActivity.class, intent).setup().get();
        TextView shopName = activity.findViewById(R.id.tvShopName);
        TextView nickname = activity.findViewById(R.id.tv_yonghuming);
        RunActivity.idleUntil(15000, () -> "Tea House".contentEquals(shopName.getText()) && nickname.getText().length() > 0);
        assertEquals("Tea House", shopName.getText().toString());
        // The expected nickname is read from the backend's users row for 1002 rather than
        // hard-coded, so it follows that data.
        assertEquals(BackendStandIn.store().find("users", "user_id", "1002").get("nickname").getAsString(), nickname.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_order).getVisibility());
        assertEquals("保密", ((TextView) activity.findViewById(R.id.tv_sex)).getText().toString());
    }

    /** A buyer's chat with an approved shop (from his messages tab): 信息资料 says 已认证, as the shop's approval does. */
    @Test
    public void anApprovedShopShowsAsApproved() throws Exception {
        UserPreferences.setUserId("6902");
        UserPreferences.setShopId(0);
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.Information);
        RunActivity.idleUntil(15000, () -> MsgActivityTest.row(MsgActivityTest.chatList(main), "Pine Tea") != null);
        MsgActivityTest.row(MsgActivityTest.chatList(main), "Pine Tea").findViewById(R.id.ly_parent).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.img_xinxiziliao).performClick();
        InformationMaterialActivity info = Robolectric.buildActivity(InformationMaterialActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        TextView approval = info.findViewById(R.id.tvRenzhen);
        // Only the shop name is awaited; the approval label is read after it appears.
        RunActivity.idleUntil(15000, () -> "Pine Tea".contentEquals(((TextView) info.findViewById(R.id.tvShopName)).getText()));
        assertEquals("Pine Tea", ((TextView) info.findViewById(R.id.tvShopName)).getText().toString());
        assertEquals("已认证", approval.getText().toString());
    }
}
