package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.LoginChatSocketTest;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.Shown;
import com.cn.nordenor.adapter.VideoListAdapter2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.like.ShineButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video tab's 关注 page, opened after signing in from the feed: it lists the videos of the
 * users the viewer (6601) follows, each showing whether he liked it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowedTabTest {

    @Test
    public void followedTabListsTheFollowedUsersVideosAsLiked() throws Exception {
        UserPreferences.setUserId("");
        BackendStandIn.start();
        MainActivity main = RunActivity.startApp();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.home);
        RunActivity.idleUntil(1000, () -> false);
        LoginChatSocketTest.login("viewer6601", "view6601", "6601");

        final int before = BackendStandIn.requests().size();
        Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof VideoHomeFragment ? f : home;
        }
        assertTrue(Shown.tap(home.getView().findViewById(R.id.tabs), "关注"));
        StandInRequest[] sent = new StandInRequest[1];
        RunActivity.idleUntil(5000, () -> {
            for (StandInRequest r : BackendStandIn.requests().subList(before, BackendStandIn.requests().size())) {
                if ("GetVideoList".equals(r.action) && "3".equals(r.get("type"))) {
                    sent[0] = r;
                }
            }
            return sent[0] != null;
        });
        RunActivity.idleUntil(1000, () -> false);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        Fragment followed = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = VideoTabTest.find(followed.getView(), VideoListAdapter2.class);
        List<?> rows = ((VideoListAdapter2) list.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals(6603, ((VideoListBean2) rows.get(0)).getId());
        assertTrue("shown as liked", ((ShineButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_like)).isChecked());
    }
}
