/*
 * Publishes a clip from TCVideoPreviewActivity and checks what AddVideo leaves in the store.
 * releaseScreen signs in and writes a video file and a cover file to the cache dir. It then builds
 * the preview from its start intent, clicks bt_next and builds the release screen from the intent
 * that was started. lastVideo reads the store's last videos row, and RecordAndChooseTest uses it
 * too. The tests release with a title, release with a seller's product picked in
 * SendTheBabyActivity, or check that a clip with no file starts nothing.
 */
package com.cn.nordenor.video.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.adapter.ShopProductAdapter;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.video.VideoTabTest;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Publishing a picked video: the preview screen exports it, fetches an upload signature, the
 * publisher hands the file back as the published video, and the release screen posts the video's
 * data (AddVideo); the store then holds the new video. A seller links one of his products to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {

    /**
     * The release screen as the preview opens it once the picked clip is exported and published,
     * with the published video's URL.
     */
    static VideoReleaseActivity releaseScreen(String userId) throws Exception {
        // The store is started and the user set before the preview exists, so both are in place
        // when it runs.
        BackendStandIn.start();
        UserPreferences.setUserId(userId);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "picked.mp4");
        File cover = new File(dir, "picked.jpg");
        // Both files only need to exist and hold bytes, 64 KiB for the video and 1 KiB for the
        // cover; their content is zeros.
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
        // Each poll pops one started intent; the first one found is the screen opened after the
        // upload.
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(preview).getNextStartedActivity()) != null);
        assertNotNull("the release screen opened after the upload", next[0]);
        assertEquals(VideoReleaseActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(VideoReleaseActivity.class, next[0]).setup().get();
    }

    /** The last video the store holds. */
    static JsonObject lastVideo() {
        JsonObject added = null;
        // Keeps the last element, or returns null when videos has no rows.
        for (JsonElement e : BackendStandIn.rows("videos")) {
            added = e.getAsJsonObject();
        }
        return added;
    }

    @Test
    public void pickedVideoIsPublishedAndStored() throws Exception {
        VideoReleaseActivity release = releaseScreen("1001");
        ((EditText) release.findViewById(R.id.edit_content)).setText("Longjing at dawn");
        // Row count before the release, so exactly one new row is expected afterwards.
        int before = BackendStandIn.rows("videos").size();
        final int requests = BackendStandIn.requests().size();
        release.findViewById(R.id.btn_release).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(requests, "AddVideo"));
        RunActivity.idleUntil(15000, () -> BackendStandIn.rows("videos").size() == before + 1);

        assertEquals(before + 1, BackendStandIn.rows("videos").size());
        JsonObject added = lastVideo();
        assertEquals(1001, added.get("userid").getAsInt());
        assertEquals("Longjing at dawn", added.get("title").getAsString());
        // videourl must equal the videoURL extra that the preview passed to the release screen.
        assertEquals(release.getIntent().getStringExtra("videoURL"), added.get("videourl").getAsString());
    }

    @Test
    public void aSellerLinksOneOfHisProducts() throws Exception {
        // The shop id 501 is set before the release screen opens for user 1002.
        UserPreferences.setShopId(501);
        VideoReleaseActivity release = releaseScreen("1002");
        release.findViewById(R.id.ly_add_product).performClick();
        // The product list is opened for a result; its intent is kept so the result can be fed
        // back by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(SendTheBabyActivity.class.getName(), pick.intent.getComponent().getClassName());
        SendTheBabyActivity products = Robolectric.buildActivity(SendTheBabyActivity.class, pick.intent).setup().get();
        RecyclerView list = VideoTabTest.find(products.getWindow().getDecorView(), ShopProductAdapter.class);
        RunActivity.idleUntil(15000, () -> {
            // Each poll measures the list 1080 wide and at most 1920 tall and lays it out, so
            // holders get bound and position 0 can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        ShopProductBean.ListBean chosen = ((ShopProductAdapter) list.getAdapter()).getData().get(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // topbar_righttext confirms the choice; its result code and intent are then delivered to
        // the release screen by hand with receiveResult.
        products.findViewById(R.id.topbar_righttext).performClick();
        shadowOf(release).receiveResult(pick.intent, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        // tv_baby reports how many products are linked, one here.
        assertEquals("已添加1个宝贝", ((TextView) release.findViewById(R.id.tv_baby)).getText().toString());

        final int requests = BackendStandIn.requests().size();
        release.findViewById(R.id.btn_release).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(requests, "AddVideo"));
        // Waits until the last row's prid is the id of the product chosen at position 0.
        RunActivity.idleUntil(15000, () -> lastVideo().get("prid") instanceof JsonPrimitive
                && lastVideo().get("prid").getAsInt() == chosen.getId());
        JsonObject added = lastVideo();
        assertEquals(1002, added.get("userid").getAsInt());
        assertEquals(chosen.getId(), added.get("prid").getAsInt());
        // The chosen product must belong to shop 501 in the store.
        assertEquals("501", BackendStandIn.store().find("products", "id", "" + chosen.getId()).get("shopid").getAsString());
    }

    @Test
    public void aClipThatCannotBeReadKeepsNextOnTheScreen() throws Exception {
        BackendStandIn.start();
        UserPreferences.setUserId("1001");
        // gone.mp4 is never written, and the cover path passed on is null.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4");
        TCVideoPreviewActivity preview = Robolectric.buildActivity(TCVideoPreviewActivity.class,
                TCVideoPreviewActivity.getStartIntent(RuntimeEnvironment.getApplication(), gone.getPath(), null))
                .setup().get();
        preview.findViewById(R.id.bt_next).performClick();
        // With a clip that cannot be read, bt_next stays visible and no screen is started.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.bt_next).getVisibility());
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}
