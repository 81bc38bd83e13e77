/*
 * Drives the add button's record screen and the album picker, using files and MediaStore rows that
 * the tests make themselves. clip writes a zero-filled file in the cache dir, and deviceVideos
 * registers a content provider that answers every MediaStore query with the given rows. openRecord
 * and openAlbum follow each started intent into an activity they build by hand. release fills in
 * the title on VideoReleaseActivity and waits until AddVideo has stored it. The store is started
 * once for the class, and each test signs in as 1001 with camera and audio granted.
 */
package com.cn.nordenor.video.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.Shown;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.VideoTabTest;
import com.cn.nordenor.video.choose.TCVideoPickerActivity;
import com.cn.nordenor.video.joiner.TCVideoJoinerActivity;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Recording and choosing a clip from the add button: a take recorded for 3 s goes 下一步 to the
 * release screen; the album button opens the video picker and back leaves the screen, which lists the device's clips; one
 * short clip goes to the preview with a cover made from its first frame (VideoPublishTest takes
 * it on from there), a clip over 60 s is refused, and two clips are joined, previewed and released.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordAndChooseTest {

    private static File clip(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are only zeros; tests use the file's path, name and length, e.g. two
            // 32,768-byte clips must join into 65,536 bytes.
            out.write(new byte[32 * 1024]);
        }
        return file;
    }

    /** The device's videos as MediaStore lists them: id, path, name, duration in ms. */
    private static void deviceVideos(Object[]... rows) {
        // Every query under MediaStore.AUTHORITY gets a cursor with the given rows, whatever its
        // uri, selection or order, so the picker receives them in the order they were passed.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor takes the caller's projection as its columns, so each row must give
                // its values in the order the picker asks for them; a row of a different length
                // makes addRow throw.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (Object[] row : rows) {
                    cursor.addRow(row);
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // Every uri is typed video/mp4, and insert, delete and update change nothing.
                return "video/mp4";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    private static TCVideoRecordActivity openRecord() throws Exception {
        MainActivity main = RunActivity.startApp();
        main.findViewById(R.id.fl_add).performClick();
        // getNextStartedActivity pops the intent the click started; Robolectric does not launch
        // it, so the record screen is built from it here.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(TCVideoRecordActivity.class, opened).setup().get();
    }

    private static TCVideoPickerActivity openAlbum() throws Exception {
        TCVideoRecordActivity record = openRecord();
        Shown.tap(record.getWindow().getDecorView(), "相册");
        Intent album = shadowOf(record).getNextStartedActivity();
        assertEquals(TCVideoPickerActivity.class.getName(), album.getComponent().getClassName());
        // Once the picker has been started, back must finish the record screen.
        record.onBackPressed();
        assertTrue("back leaves the record screen", record.isFinishing());
        return Robolectric.buildActivity(TCVideoPickerActivity.class, album).setup().get();
    }

    /** Waits for the release screen the activity opens once the video is published, and releases it with the title. */
    private static JsonObject release(Activity from, String title) throws Exception {
        Intent[] next = new Intent[1];
        // Each call pops one intent, so the first one started after the publish is kept in next[0]
        // and checked below.
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(VideoReleaseActivity.class.getName(), next[0].getComponent().getClassName());
        VideoReleaseActivity release = Robolectric.buildActivity(VideoReleaseActivity.class, next[0]).setup().get();
        ((EditText) release.findViewById(R.id.edit_content)).setText(title);
        final int requests = BackendStandIn.requests().size();
        release.findViewById(R.id.btn_release).performClick();
        RunActivity.idleUntil(15000, () -> VideoTabTest.arrivedSince(requests, "AddVideo"));
        // The last row may be older or have no title yet, so the wait needs its title to be a
        // JsonPrimitive equal to the given one.
        RunActivity.idleUntil(15000, () -> VideoPublishTest.lastVideo().get("title") instanceof JsonPrimitive
                && title.equals(VideoPublishTest.lastVideo().get("title").getAsString()));
        JsonObject added = VideoPublishTest.lastVideo();
        assertEquals(title, added.get("title").getAsString());
        return added;
    }

    /**
     * Depth-first search for the first GridView in the tree, or null when there is none.
     */
    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void choose(GridView grid, int position) {
        // Clicks the item with a null view, passing the position as the id too.
        grid.performItemClick(null, position, position);
    }

    @BeforeClass
    public static void standIn() {
        // Started once, before any test of this class runs.
        BackendStandIn.start();
    }

    @Before
    public void signedIn() {
        UserPreferences.setUserId("1001");
        // Camera and audio permissions are granted before each test, ahead of building the record
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aTakeIsRecordedAndReleased() throws Exception {
        TCVideoRecordActivity record = openRecord();
        View window = record.getWindow().getDecorView();
        Shown.tap(window, "录制");
        // idleFor advances the main looper's clock by 3 s and runs what falls due, so the take
        // lasts 3 s without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Shown.tap(window, "停止");
        record.findViewById(R.id.bt_next).performClick();
        JsonObject added = release(record, "Three seconds of steam");
        assertEquals(1001, added.get("userid").getAsInt());
        // picurl is parsed as a uri whose path must name an existing file, the take's cover.
        assertTrue("the take's cover", new File(Uri.parse(added.get("picurl").getAsString()).getPath()).exists());
    }

    @Test
    public void aShortClipGoesToThePreviewWithItsCover() throws Exception {
        File shortClip = clip("garden.mp4");
        File longClip = clip("ceremony.mp4");
        // The long clip is row 0 at 90,000 ms and the short one row 1 at 20,000 ms; the grid's
        // positions follow this order.
        deviceVideos(new Object[]{1, longClip.getPath(), longClip.getName(), 90_000},
                new Object[]{2, shortClip.getPath(), shortClip.getName(), 20_000});
        // The short clip gets an 8×8 first frame at time 0, from which the cover is made.
        ShadowMediaMetadataRetriever.addFrame(shortClip.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        TCVideoPickerActivity picker = openAlbum();
        GridView grid = grid(picker.getWindow().getDecorView());
        assertEquals(2, grid.getAdapter().getCount());

        choose(grid, 0);
        Shown.tap(picker.getWindow().getDecorView(), "下一步");
        // 90,000 ms is over 60 s, so 下一步 shows this toast and starts no screen.
        RunActivity.idleUntil(15000, () -> "视频不能超过60s".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("视频不能超过60s", ShadowToast.getTextOfLatestToast());
        assertNull("a long clip is not previewed", shadowOf(picker).getNextStartedActivity());

        // Choosing position 0 a second time must drop the long clip, leaving only the short one,
        // whose path the preview has to receive.
        choose(grid, 0);
        choose(grid, 1);
        Shown.tap(picker.getWindow().getDecorView(), "下一步");
        Intent[] next = new Intent[1];
        RunActivity.idleUntil(15000, () -> (next[0] = shadowOf(picker).getNextStartedActivity()) != null);
        assertNotNull("the preview opened", next[0]);
        assertEquals(TCVideoPreviewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(shortClip.getPath(), next[0].getStringExtra("key_video_editer_path"));
        // coverpath must name a file that has content.
        assertTrue("a cover from the first frame", new File(next[0].getStringExtra("coverpath")).length() > 0);
    }

    @Test
    public void twoClipsGoToTheJoiner() throws Exception {
        File first = clip("leaves.mp4");
        File second = clip("cups.mp4");
        deviceVideos(new Object[]{3, first.getPath(), first.getName(), 10_000},
                new Object[]{4, second.getPath(), second.getName(), 12_000});
        TCVideoPickerActivity picker = openAlbum();
        GridView grid = grid(picker.getWindow().getDecorView());
        // The clips are chosen in reverse order; the joined length is the sum of both, 32,768 +
        // 32,768 = 65,536 bytes, either way.
        choose(grid, 1);
        choose(grid, 0);
        Shown.tap(picker.getWindow().getDecorView(), "下一步");
        // Two clips go to the joiner instead of the preview, and the intent is read with no wait.
        Intent joiner = shadowOf(picker).getNextStartedActivity();
        assertEquals(TCVideoJoinerActivity.class.getName(), joiner.getComponent().getClassName());
        TCVideoJoinerActivity join = Robolectric.buildActivity(TCVideoJoinerActivity.class, joiner).setup().get();
        Shown.tap(join.getWindow().getDecorView(), "合成");
        Intent preview = shadowOf(join).getNextStartedActivity();
        assertEquals(TCVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(first.length() + second.length(), new File(preview.getStringExtra("key_video_editer_path")).length());
        TCVideoPreviewActivity shown = Robolectric.buildActivity(TCVideoPreviewActivity.class, preview).setup().get();
        // bt_next on the preview publishes the joined clip, and release then waits for the release
        // screen it opens.
        shown.findViewById(R.id.bt_next).performClick();
        release(shown, "Leaves and cups");
    }
}
