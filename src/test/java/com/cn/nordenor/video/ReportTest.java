/*
 * Walks two report flows end to end against BackendStandIn. For a video, the share sheet's 举报
 * entry opens VideoLiveReportActivity, whose reasons come from getjubaotype; it refuses next until
 * a reason is chosen, and VideoLiveReport2Activity then refuses to submit without a screenshot.
 * For a live room, the popup from the more icon leads to LiveReportActivity and
 * LiveReport2Activity. Both second screens go through submitWithScreenshot, which feeds a picked
 * file back as the picker's result, submits, checks the new reports row, and fetches the stored
 * picture by key from MyApplication.OSS_ENDPOINT to compare bytes.
 */
package com.cn.nordenor.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.LiveListAdapter;
import com.cn.nordenor.adapter.LiveReportAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.LiveReport2Activity;
import com.cn.nordenor.live.LiveReportActivity;
import com.cn.nordenor.live.LiveRoomWatchTest;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.report.VideoLiveReport2Activity;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a video from its share sheet's 举报: the reasons for a video (getjubaotype, ReportType
 * 2); next asks for a reason first, and the second step asks for a screenshot before it sends
 * anything; the screenshot goes up to the storage and the report (addlivejubao) is stored with its
 * key. A live room is reported the same way from its more menu, with the live room's reasons.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Runs once before the class's tests; the live-room test calls start again itself.
     */
    @BeforeClass
    public static void standIn() {
        BackendStandIn.start();
    }

    @Test
    public void reportAVideoAsksForAReasonAndAScreenshot() throws Exception {
        // One-element array that videoRow fills with the MainActivity it starts.
        MainActivity[] main = new MainActivity[1];
        View row = VideoCommentsTest.videoRow("1001", 402, main);
        Dialog sheet = VideoShareTest.openSheet(row, R.id.ly_share);
        // Snapshot taken before the tap, so the getjubaotype that follow waits for is the one this
        // tap causes.
        int before = BackendStandIn.requests().size();
        VideoShareTest.entry(sheet, "举报", null);
        Activity reasons = FansTest.follow(main[0], VideoLiveReportActivity.class, before, "getjubaotype");
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(reasons.getWindow().getDecorView(), LiveReportAdapter.class) != null
                && FansTest.row(VideoTabTest.find(reasons.getWindow().getDecorView(), LiveReportAdapter.class), "侵犯版权") != null);
        // ReportType "2" selects the reasons for a video.
        assertEquals("2", BackendStandIn.lastRequest("getjubaotype").get("ReportType"));
        RecyclerView list = VideoTabTest.find(reasons.getWindow().getDecorView(), LiveReportAdapter.class);
        assertNotNull(FansTest.row(list, "侵犯版权"));
        // The video reason list lacks this entry; the live-room test checks the opposite way with
        // 侵犯版权.
        assertNull("only a video's reasons", FansTest.row(list, "冒充他人"));

        // With no reason selected, next only shows a toast and starts no screen.
        reasons.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择一项违规类型", ShadowToast.getTextOfLatestToast());

        FansTest.row(list, "侵犯版权").performClick();
        reasons.findViewById(R.id.btn_next).performClick();
        Activity screenshots = FansTest.follow(reasons, VideoLiveReport2Activity.class, 0, null);
        assertEquals("侵犯版权", screenshots.getIntent().getStringExtra("reportType"));
        // The video id 402 travels in the extra named "roomId".
        assertEquals(402, screenshots.getIntent().getIntExtra("roomId", 0));
        // Submitting without a picture must show a toast and send no addlivejubao, which is
        // checked against this count.
        int unsent = BackendStandIn.requests().size();
        screenshots.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传您的截图凭证", ShadowToast.getTextOfLatestToast());
        assertFalse("nothing is reported yet", VideoTabTest.arrivedSince(unsent, "addlivejubao"));

        JsonObject report = submitWithScreenshot(screenshots, "Cut from my own film");
        // kind "2" marks a video report, against "live" for a room. userid is the author of video
        // 402, and reporter is the signed-in 1001.
        assertEquals("2", report.get("kind").getAsString());
        assertEquals("1003", report.get("userid").getAsString());
        assertEquals("402", report.get("roomid").getAsString());
        assertEquals("1001", report.get("reporter").getAsString());
        assertEquals("Cut from my own film", report.get("content").getAsString());
    }

    /** The tile that opens the picture picker: the screen's picture list's first cell. */
    private static View addTile(Activity screen) throws InterruptedException {
        // Measures and lays out at a fixed 1080x600; without a layout pass,
        // findViewHolderForAdapterPosition(0) returns null.
        RecyclerView pictures = screen.findViewById(R.id.rv_pic);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 600);
        return pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img);
    }

    /**
     * Picks one screenshot, types the reason and submits: the picture goes up to the storage, and
     * the stored report (returned) names its key, which the storage serves back.
     */
    private static JsonObject submitWithScreenshot(Activity screen, String reason) throws Exception {
        // A small temp file whose bytes are only compared after the upload and download round
        // trip.
        File picture = File.createTempFile("report", ".jpg");
        picture.deleteOnExit();
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 9, 8, 7, 6};
        Files.write(picture.toPath(), bytes);
        addTile(screen).performClick();
        // The add tile starts the picker for a result, and the test answers that request below.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the picture picker", pick);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Path and compress path both point at the file and it is marked compressed, so the screen
        // finds the file whichever path it reads.
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the selection to the screen's result handling as a list under
        // EXTRA_RESULT_SELECTION.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        ((EditText) screen.findViewById(R.id.edit_reason)).setText(reason);
        // Counts taken before submitting: exactly one new report row must appear, and only an
        // addlivejubao sent after this point counts.
        int before = BackendStandIn.rows("reports").size();
        int requests = BackendStandIn.requests().size();
        screen.findViewById(R.id.btn_submit).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(requests, "addlivejubao"));
        RunActivity.idleUntil(15000, () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, BackendStandIn.rows("reports").size());
        JsonObject report = null;
        // Keeps the last reports row, taken as the one just added.
        for (JsonElement e : BackendStandIn.rows("reports")) {
            report = e.getAsJsonObject();
        }
        JsonArray keys = report.getAsJsonArray("pictures");
        assertEquals(1, keys.size());
        // A real synchronous HTTP GET to OSS_ENDPOINT plus "/" plus the stored key; the body must
        // equal the bytes written.
        okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder()
                .url(MyApplication.OSS_ENDPOINT + "/" + keys.get(0).getAsString()).build()).execute();
        assertArrayEquals(bytes, served.body().bytes());
        return report;
    }

    @Test
    public void reportALiveRoomWithAScreenshot() throws Exception {
        UserPreferences.setUserId("1001");
        BackendStandIn.start();
        final int before = BackendStandIn.requests().size();
        MainActivity main = RunActivity.startApp();
        View home = null;
        // Finds the HomeFragment's view; its pager page 1 is the live list, loaded through
        // getlivelist.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.HomeFragment) {
                home = f.getView();
            }
        }
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(before, "getlivelist"));
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class) != null
                && !((LiveListAdapter) VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class).getAdapter()).getData().isEmpty());
        RecyclerView rooms = VideoTabTest.find(main.getWindow().getDecorView(), LiveListAdapter.class);
        // Lays the list out at 1080x1920 so its rows exist for FansTest.row to find and click.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        FansTest.row(rooms, "Spring tea live").performClick();
        LivePlayActivity room = (LivePlayActivity) FansTest.follow(main, LivePlayActivity.class, before, "getliveinfo");
        RunActivity.idleUntil(15000, () -> LiveRoomWatchTest.infoShown(room));
        // 201 is the id of the room that was tapped.
        assertEquals("201", BackendStandIn.lastRequest("getliveinfo").get("id"));
        // The first child of rv_play is taken as the room's current page.
        View page = ((RecyclerView) room.findViewById(R.id.rv_play)).getChildAt(0);
        page.findViewById(R.id.iv_live_more).performClick();
        // The more menu is a PopupWindow, read from the application shadow's latest popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int asked = BackendStandIn.requests().size();
        more.getContentView().findViewById(R.id.btn_report).performClick();
        Activity reasons = FansTest.follow(room, LiveReportActivity.class, asked, "getjubaotype");
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(reasons.getWindow().getDecorView(), LiveReportAdapter.class) != null
                && FansTest.row(VideoTabTest.find(reasons.getWindow().getDecorView(), LiveReportAdapter.class), "虚假宣传") != null);
        RecyclerView list = VideoTabTest.find(reasons.getWindow().getDecorView(), LiveReportAdapter.class);
        // The live reason list lacks the video-only entry.
        assertNull("only a live room's reasons", FansTest.row(list, "侵犯版权"));
        FansTest.row(list, "虚假宣传").performClick();
        reasons.findViewById(R.id.btn_next).performClick();
        Activity screenshots = FansTest.follow(reasons, LiveReport2Activity.class, 0, null);

        JsonObject report = submitWithScreenshot(screenshots, "The tea is not from West Lake");
        // A live report stores kind "live" and the chosen reason text, and uses the room id 201 as
        // roomid.
        assertEquals("live", report.get("kind").getAsString());
        assertEquals("201", report.get("roomid").getAsString());
        assertEquals("虚假宣传", report.get("reason").getAsString());
        assertEquals("1001", report.get("reporter").getAsString());
    }
}
