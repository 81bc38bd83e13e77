package com.cn.nordenor.video.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Publishing a picked video: the preview screen exports it, fetches an upload signature, the
 * publisher hands the file back as the published video, and the release screen posts the video's
 * data (AddVideo); the store then holds the new video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {

    @Test
    public void pickedVideoIsPublishedAndStored() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "picked.mp4");
        File cover = new File(dir, "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[1024]);
        }
        TCVideoPreviewActivity preview = Robolectric.buildActivity(TCVideoPreviewActivity.class,
                TCVideoPreviewActivity.getStartIntent(RuntimeEnvironment.getApplication(), video.getPath(), cover.getPath()))
                .setup().get();
        preview.findViewById(R.id.bt_next).performClick();
        Intent[] next = new Intent[1];
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(preview).getNextStartedActivity()) != null);
        assertNotNull("the release screen opened after the upload", next[0]);
        assertEquals(VideoReleaseActivity.class.getName(), next[0].getComponent().getClassName());

        VideoReleaseActivity release = Robolectric.buildActivity(VideoReleaseActivity.class, next[0]).setup().get();
        ((EditText) release.findViewById(R.id.edit_content)).setText("Longjing at dawn");
        int before = BackendStandIn.store().table("videos").size();
        final int requests = BackendStandIn.requests().size();
        release.findViewById(R.id.btn_release).performClick();
        RunActivity.idleUntil(5000, () -> com.cn.nordenor.video.VideoTabTest.arrivedSince(requests, "AddVideo"));
        RunActivity.idleUntil(500, () -> false);

        assertEquals(before + 1, BackendStandIn.store().table("videos").size());
        JsonObject added = null;
        for (JsonElement e : BackendStandIn.store().table("videos")) {
            added = e.getAsJsonObject();
        }
        assertEquals(1001, added.get("userid").getAsInt());
        assertEquals("Longjing at dawn", added.get("title").getAsString());
        assertEquals(next[0].getStringExtra("videoURL"), added.get("videourl").getAsString());
    }
}
