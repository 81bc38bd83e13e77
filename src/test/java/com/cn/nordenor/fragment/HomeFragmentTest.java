package com.cn.nordenor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.BadgeView.QBadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab as the app opens it: it asks the unread message count and the message tab's badge shows
 * it; showing the home tab claims nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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
        RunActivity.idleUntil(5000, () -> badge.getBadgeNumber() == 1);
        StandInRequest asked = BackendStandIn.lastRequest("getunreadmsgcount");
        assertNotNull(asked);
        assertEquals("1001", asked.get("userid"));
        assertEquals(1, badge.getBadgeNumber());
        for (StandInRequest r : BackendStandIn.requests().subList(before, BackendStandIn.requests().size())) {
            assertTrue(r.toString(), !r.action.equalsIgnoreCase("getnewusercoupon"));
        }
    }
}
