package com.cn.nordenor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.BadgeView.QBadgeView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The me tab (the fifth) of a logged-in buyer: the name the server's userdefault gives and the order
 * counts by state, one badge each on the order row (wait pay, wait ship, wait receive, comment, after-sale),
 * each on its own entry however often the row is laid out again;
 * a tap anywhere on an entry's cell opens its screen; 分享有赏 shows the user's invite link as a QR code;
 * 客服 shows the platform's service account and opens a chat with it; 关注 and 足迹 count the followed shops and footprints.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private static void badges(View view, List<Integer> out) {
        if (view instanceof QBadgeView) {
            out.add(view.getVisibility() == View.VISIBLE ? ((QBadgeView) view).getBadgeNumber() : 0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                badges(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs the buyer in, starts the app and opens the me tab; returns the tab's view. */
    static View meTab(MainActivity[] started) throws Exception {
        UserPreferences.setUserId("1010");
        UserPreferences.setUserName("buyer10");
        UserPreferences.setNickName("Zhao");
        return meTabOfTheUser(started);
    }

    /** Starts the app as the user UserPreferences hold and opens the me tab; returns the tab's view. */
    public static View meTabOfTheUser(MainActivity[] started) throws Exception {
        MainActivity main = RunActivity.startApp();
        started[0] = main;
        main.findViewById(R.id.me).performClick();
        View page = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            page = f instanceof MeFragment ? f.getView() : page;
        }
        assertNotNull("the me tab is shown", page);
        return page;
    }

    @Test
    public void showsTheUsersNameAndOrderCountsByState() throws Exception {
        View page = meTab(new MainActivity[1]);
        final TextView name = page.findViewById(R.id.tv_user_name);
        RunActivity.idleUntil(15000, () -> "Zhao".contentEquals(name.getText()));
        assertNotNull(BackendStandIn.lastRequest("userdefault"));
        assertEquals("Zhao", name.getText().toString());

        RecyclerView orders = page.findViewById(R.id.rv_order);
        List<Integer> counts = new ArrayList<>();
        RunActivity.idleUntil(15000, () -> {
            orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            orders.layout(0, 0, 1080, orders.getMeasuredHeight());
            counts.clear();
            badges(orders, counts);
            return counts.size() == 5 && counts.get(0) == 2;
        });
        // SN8100, SN8102..8107: two unpaid, one paid, none shipped, three to comment, one after-sale
        assertEquals("[2, 1, 0, 3, 1]", counts.toString());
        assertEquals("75", ((TextView) page.findViewById(R.id.tv_count_score)).getText().toString());
    }

    @Test
    public void customerServiceOpensAChatWithThePlatformsServiceAccount() throws Exception {
        MainActivity[] main = new MainActivity[1];
        TextView service = meTab(main).findViewById(R.id.tv_user_customer);
        RunActivity.idleUntil(15000, () -> "Nordenor Service".contentEquals(service.getText()));
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        // the isservice user of the store, not the buyer himself
        opensTheServiceChat(main[0]);
    }

    /** The screen the main screen started last is the chat with the store's service user (isservice). */
    static void opensTheServiceChat(MainActivity main) {
        android.content.Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(com.cn.nordenor.activity.IM.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1029", chat.getStringExtra("toUserId"));
        assertEquals("Nordenor Service", chat.getStringExtra("name"));
    }

    @Test
    public void followedShopsAndFootprintsAreCounted() throws Exception {
        UserPreferences.setUserId("6740");
        UserPreferences.setUserName("buyer6740");
        UserPreferences.setNickName("Fang");
        View page = meTabOfTheUser(new MainActivity[1]);
        TextView shops = page.findViewById(R.id.tv_count_favorite_shop);
        TextView footprints = page.findViewById(R.id.tv_count_footstep);
        // two followed shops (6741, 6742), three footprints
        RunActivity.idleUntil(15000, () -> "2".contentEquals(shops.getText()) && "3".contentEquals(footprints.getText()));
        assertEquals("2", shops.getText().toString());
        assertEquals("3", footprints.getText().toString());
    }

    /** Each order entry's name with the count its own cell's badge shows, the row laid out as the page lays it out. */
    private static String countsOnTheirEntries(RecyclerView orders) {
        // on a phone's screen the page's refresh area leaves the row no room, then it is drawn with room
        for (int height : new int[]{0, 400, 0, 400}) {
            orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, height == 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            orders.layout(0, 0, 1080, orders.getMeasuredHeight());
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < orders.getChildCount(); i++) {
            List<Integer> count = new ArrayList<>();
            badges(orders.getChildAt(i), count);
            shown.append(((TextView) orders.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('=').append(count).append(' ');
        }
        return shown.toString();
    }

    @Test
    public void eachOrderCountShowsOnItsOwnEntry() throws Exception {
        UserPreferences.setUserId("9301");
        UserPreferences.setUserName("buyer9301");
        UserPreferences.setNickName("Shen");
        RecyclerView orders = meTabOfTheUser(new MainActivity[1]).findViewById(R.id.rv_order);
        // SN9302..SN9307: one unpaid, two paid, three shipped
        String expected = "待付款=[1] 待发货=[2] 待收货=[3] 评价=[0] 退款/售后=[0] ";
        RunActivity.idleUntil(15000, () -> expected.equals(countsOnTheirEntries(orders)));
        assertEquals(expected, countsOnTheirEntries(orders));
    }

    /** The cell of the me tab's entry with the name. */
    private static View entry(View page, String name) {
        RecyclerView entries = page.findViewById(R.id.userRecyclerView);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        entries.layout(0, 0, 1080, entries.getMeasuredHeight());
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            View cell = entries.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tvName)).getText())) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void tappingTheAddressEntrysCellOpensTheAddresses() throws Exception {
        MainActivity[] main = new MainActivity[1];
        entry(meTab(main), "收货地址").performClick();
        assertEquals(com.cn.nordenor.activity.AddressActivity.class.getName(),
                shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInviteEntryShowsTheInviteLinkAsAQrCode() throws Exception {
        MainActivity[] main = new MainActivity[1];
        View page = meTab(main);
        TextView name = page.findViewById(R.id.tv_user_customer);
        RunActivity.idleUntil(15000, () -> "Nordenor Service".contentEquals(name.getText()));
        entry(page, "分享有赏").performClick();
        android.content.Intent next = shadowOf(main[0]).getNextStartedActivity();
        com.cn.nordenor.activity.InviteActivity invite = org.robolectric.Robolectric.buildActivity(
                com.cn.nordenor.activity.InviteActivity.class, next).setup().get();
        android.widget.ImageView qr = invite.findViewById(R.id.iv_qr_code);
        RunActivity.idleUntil(15000, () -> qr.getDrawable() != null);
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("https://m.shop.example/reg?invite=1010", new com.google.zxing.qrcode.QRCodeReader().decode(image).getText());
    }
}
