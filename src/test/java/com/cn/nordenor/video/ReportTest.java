package com.cn.nordenor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.LiveReportAdapter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.video.report.VideoLiveReport2Activity;
import com.cn.nordenor.video.report.VideoLiveReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a video from its share sheet's 举报: the reasons for a video (getjubaotype, ReportType
 * 2); next asks for a reason first, and the second step asks for a screenshot before it sends
 * anything (the pictures go up through the storage client).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void reportAVideoAsksForAReasonAndAScreenshot() throws Exception {
        MainActivity[] main = new MainActivity[1];
        View row = VideoCommentsTest.videoRow("1001", 402, main);
        Dialog sheet = VideoShareTest.openSheet(row, R.id.ly_share);
        int before = BackendStandIn.requests().size();
        VideoShareTest.entry(sheet, "举报", null);
        Activity reasons = FansTest.follow(main[0], VideoLiveReportActivity.class, before, "getjubaotype");
        assertEquals("2", BackendStandIn.lastRequest("getjubaotype").get("ReportType"));
        RecyclerView list = VideoTabTest.find(reasons.getWindow().getDecorView(), LiveReportAdapter.class);
        assertNotNull(FansTest.row(list, "侵犯版权"));
        assertNull("only a video's reasons", FansTest.row(list, "冒充他人"));

        reasons.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择一项违规类型", ShadowToast.getTextOfLatestToast());

        FansTest.row(list, "侵犯版权").performClick();
        reasons.findViewById(R.id.btn_next).performClick();
        Activity screenshots = FansTest.follow(reasons, VideoLiveReport2Activity.class, 0, null);
        assertEquals("侵犯版权", screenshots.getIntent().getStringExtra("reportType"));
        assertEquals(402, screenshots.getIntent().getIntExtra("roomId", 0));
        screenshots.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传您的截图凭证", ShadowToast.getTextOfLatestToast());
        assertNull("nothing is reported yet", BackendStandIn.lastRequest("addlivejubao"));
    }
}
