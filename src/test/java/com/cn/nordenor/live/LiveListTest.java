package com.cn.nordenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.LiveListAdapter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.VideoTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's live tab lists the rooms on air (getlivelist); a signed-in viewer taps one, the
 * room opens with its details (getliveinfo), joins the room's chat socket, and the player reports
 * that playing began, which fades the cover out.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Test
    public void liveTabListsTheRoomsAndAViewerEntersOne() throws Exception {
        UserPreferences.setUserId("1001");
        BackendStandIn.start();
        final int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        View home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.HomeFragment) {
                home = f.getView();
            }
        }
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "getlivelist"));
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class) != null
                && !((LiveListAdapter) VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class).getAdapter()).getData().isEmpty());

        RecyclerView list = VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class);
        assertNotNull("the live list is shown", list);
        LiveListAdapter adapter = (LiveListAdapter) list.getAdapter();
        assertEquals("Spring tea live", adapter.getData().get(0).getInfo().getTitle());

        if (list.getChildCount() == 0) {
            // the tab's page sits outside the screen's measured area: lay the list out as shown
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());

        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "getliveinfo"));
        // the room's info shows, the viewer joins its chat and the player's start hides the cover
        RunActivity.idleUntil(15000, () -> {
            View shown = ((RecyclerView) room.findViewById(R.id.rv_play)).getChildAt(0);
            return shown != null && "ID:L201".contentEquals(((TextView) shown.findViewById(R.id.tv_id)).getText())
                    && joined() && shown.findViewById(R.id.iv_thumb).getVisibility() == View.GONE;
        });

        assertEquals("201", BackendStandIn.lastRequest("getliveinfo").get("id"));
        View page = ((RecyclerView) room.findViewById(R.id.rv_play)).getChildAt(0);
        assertEquals("ID:L201", ((TextView) page.findViewById(R.id.tv_id)).getText().toString());
        assertTrue("the viewer joined the room's chat socket", joined());
        // the cover shows until the player reports that playing began, then fades out
        assertEquals(View.GONE, page.findViewById(R.id.iv_thumb).getVisibility());
    }

    private static boolean joined() {
        boolean joined = false;
        for (StandInRequest r : BackendStandIn.requests()) {
            joined |= r.path.equals("/ChatHub.ashx") && "201".equals(r.get("room"))
                    && r.get("user") != null && r.get("user").startsWith("1001_");
        }
        return joined;
    }
}
