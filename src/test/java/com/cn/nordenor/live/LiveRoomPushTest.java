/*
 * Builds the anchor's LiveRoomActivity straight from createIntent, taps start, and advances the
 * main looper four seconds so the start countdown can run out. One test expects the push to fail
 * with the licence toast and the status text not to read as live. The other presses back and takes
 * the activity through pause, stop and destroy before the clock moves, and expects no push-failure
 * toast.
 */
package com.cn.nordenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor's room as the cover screen opens it: after the start countdown the push begins, and
 * the live SDK, which has no licence here, refuses it (-5). The room shows the licence failure and
 * does not go live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPushTest {

    @Test
    public void startingThePushFailsOnTheLicence() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1002");
        // The intent carries the push URL, room 201, the chat socket URL on BackendStandIn.HOST,
        // and the room's display id and title.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class,
                LiveRoomActivity.createIntent(RuntimeEnvironment.getApplication(),
                        "rtmp://push." + BackendStandIn.HOST + "/live/201", 201, 1, "[\"9001\"]",
                        "wss://" + BackendStandIn.HOST + "/ChatHub.ashx?room=201", "", "L201", "Spring tea live"))
                .setup().get();

        room.findViewById(R.id.btn_start).performClick();
        // Four seconds of looper time cover the countdown, so the toast is read only after the
        // push was tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals("推流失败 license 校验失败", ShadowToast.getTextOfLatestToast());
        // Only checks that the status is not the live label, since the failed push must not mark
        // the room live.
        assertNotEquals("直播中", ((TextView) room.findViewById(R.id.tv_live_status)).getText().toString());
    }

    @Test
    public void backDuringTheCountdownStartsNoPush() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1002");
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class,
                LiveRoomActivity.createIntent(RuntimeEnvironment.getApplication(),
                        "rtmp://push." + BackendStandIn.HOST + "/live/201", 201, 1, "[\"9001\"]",
                        "wss://" + BackendStandIn.HOST + "/ChatHub.ashx?room=201", "", "L201", "Spring tea live"))
                .setup();
        LiveRoomActivity room = controller.get();

        room.findViewById(R.id.btn_start).performClick();
        // Back, then the full pause, stop and destroy path, all before the looper is advanced, so
        // any work the countdown posted runs against a destroyed room.
        room.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // the countdown ended with the room: no push was tried, so none failed
        String shown = ShadowToast.getTextOfLatestToast();
        // Passes when no toast was shown at all or the latest one is not a push failure; the shown
        // text is the failure message.
        assertTrue(shown, shown == null || !shown.startsWith("推流失败"));
    }
}
