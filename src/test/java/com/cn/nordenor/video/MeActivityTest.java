/*
 * Opens user 1003's MeActivity as signed-in user 1001 and checks the header and the works list
 * against BackendStandIn's data. The test takes a request count first, builds the activity from
 * MeActivity.createIntent, and waits for InformationHead and GetVideoList to arrive. It then waits
 * for the nickname text and a one-row MeVideoAdapter list to show before asserting.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.adapter.MeVideoAdapter;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's video page as the video tab's avatar opens it: the header from InformationHead and the
 * "works" tab from GetVideoList (type 1) with that user's videos only.
 */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    @Test
    public void userPageShowsHisHeaderAndHisVideos() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        final int before = BackendStandIn.requests().size();
        // setup() runs the activity through create, start and resume, which is when its requests
        // are sent.
        MeActivity activity = Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), true, "1003")).setup().get();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "GetVideoList")
                && VideoTabTest.arrivedSince(before, "InformationHead"));
        // Waits on the views as well as the requests, because the header and the list are filled
        // only after the responses are handled.
        RunActivity.idleUntil(15000, () -> "Chen".contentEquals(((TextView) activity.findViewById(R.id.tv_nickname)).getText())
                && VideoTabTest.find(activity.getWindow().getDecorView(), MeVideoAdapter.class) != null
                && ((MeVideoAdapter) VideoTabTest.find(activity.getWindow().getDecorView(), MeVideoAdapter.class).getAdapter()).getData().size() == 1);

        assertEquals("Chen", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        // User 1003 has one follower in the store; FollowTest expects 2 after 1002 follows him.
        assertEquals("1 粉丝", ((TextView) activity.findViewById(R.id.tv_fans)).getText().toString());
        StandInRequest works = BackendStandIn.lastRequest("GetVideoList");
        // The works request names the page's user 1003, not the viewer 1001.
        assertEquals("1003", works.get("userid"));
        RecyclerView list = VideoTabTest.find(activity.getWindow().getDecorView(), MeVideoAdapter.class);
        assertNotNull("the works tab is shown", list);
        MeVideoAdapter adapter = (MeVideoAdapter) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        // Video 402 is user 1003's only video; ReportTest reports the same video and expects 1003
        // as its author.
        assertEquals(402, ((VideoListBean2) adapter.getData().get(0)).getId());
    }
}
