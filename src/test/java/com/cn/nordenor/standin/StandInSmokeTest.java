package com.cn.nordenor.standin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
/** The third-party stand-ins do their work: requests, pickers, compression, emoji input, publishing. */
public class StandInSmokeTest {

    private static void waitMain(long ms, java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void okhttputilsPostsFormAndAnswersOnMain() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.enqueue(new MockResponse().setBody("got"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        final List<String> got = new ArrayList<>();
        final Thread[] threads = new Thread[3];
        OkHttpUtils.post().url(server.url("/api").toString()).addParams("userid", "7").addParams("name", "a b").build().execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) { got.add("err " + e); }
            @Override public void onResponse(String response, int id) { got.add(response); threads[0] = Thread.currentThread(); }
        });
        waitMain(5000, () -> got.size() == 1);
        assertEquals("{\"code\":0}", got.get(0));
        assertEquals(Looper.getMainLooper().getThread(), threads[0]);
        RecordedRequest r = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", r.getMethod());
        assertEquals("userid=7&name=a%20b", r.getBody().readUtf8());
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("k", "v");
        OkHttpUtils.get().url(server.url("/g").toString()).params(p).build().execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) { got.add("err " + e); }
            @Override public void onResponse(String response, int id) { got.add(response); }
        });
        waitMain(5000, () -> got.size() == 2);
        assertEquals("got", got.get(1));
        assertEquals("/g?k=v", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        OkHttpUtils.post().url(server.url("/e").toString()).build().execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) { got.add("error"); }
            @Override public void onResponse(String response, int id) { got.add(response); }
        });
        waitMain(5000, () -> got.size() == 3);
        assertEquals("error", got.get(2));
        server.shutdown();
    }

    @Test
    public void optionPickerReportsIndexes() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] chosen = new int[3];
        OptionsPickerView pv = new OptionsPickerBuilder(a, (o1, o2, o3, v) -> { chosen[0] = o1; chosen[1] = o2; chosen[2] = o3; }).build();
        List<String> p = java.util.Arrays.asList("A", "B");
        List<List<String>> c = java.util.Arrays.asList(java.util.Arrays.asList("a1"), java.util.Arrays.asList("b1", "b2"));
        List<List<List<String>>> d = java.util.Arrays.asList(java.util.Arrays.asList(java.util.Arrays.asList("x")), java.util.Arrays.asList(java.util.Arrays.asList("y"), java.util.Arrays.asList("z1", "z2")));
        pv.setPicker(p, c, d);
        pv.show();
        assertTrue(pv.isShowing());
        pv.returnData();
        assertArrayEquals(new int[]{0, 0, 0}, chosen);
        TimePickerView tv = new TimePickerBuilder(a, (date, v) -> chosen[0] = 99).build();
        tv.show();
        tv.returnData();
        assertEquals(99, chosen[0]);
    }

    @Test
    public void datePickDialogReportsDate() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickDialog dialog = new DatePickDialog(a);
        dialog.setYearLimt(90);
        dialog.setTitle("t");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        final Date[] got = new Date[1];
        dialog.setOnSureLisener(date -> got[0] = date);
        dialog.show();
        assertNotNull(dialog.getSelectDate());
    }

    @Test
    public void emojiInput() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiconEditText e = new EmojiconEditText(a);
        e.setText("ab");
        e.setSelection(1);
        EmojiconsFragment.input(e, Emojicon.fromCodePoint(0x1F600));
        assertEquals("a\uD83D\uDE00b", e.getText().toString());
    }

    @Test
    public void lubanCompresses() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        File f = new File(a.getCacheDir(), "big.png");
        Bitmap b = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2000; i += 3) b.setPixel(i, i, 0xff123456);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(m);
        final List<List<LocalMedia>> out2 = new ArrayList<>();
        Luban.with(a).loadLocalMedia(list).ignoreBy(0).setCompressListener(new com.luck.picture.lib.compress.OnCompressListener() {
            @Override public void onStart() { }
            @Override public void onSuccess(List<LocalMedia> l) { out2.add(l); }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        }).launch();
        waitMain(10000, () -> !out2.isEmpty());
        List<LocalMedia> res = out2.get(0);
        System.out.println("luban size " + f.length() + " -> " + new File(res.get(0).getCompressPath()).length());
        assertTrue(res.get(0).isCompressed());
        assertTrue(new File(res.get(0).getCompressPath()).exists());
    }

    @Test
    public void selectorStartsPicker() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelector.create(a).openGallery(PictureMimeType.ofImage()).maxSelectNum(3).forResult(188);
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), started.getComponent().getClassName());
        Shadows.shadowOf(a.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        PictureSelectorActivity p = Robolectric.buildActivity(PictureSelectorActivity.class, started).setup().get();
        assertFalse(p.isFinishing());
    }

    @Test
    public void publishHandsBackTheFile() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        File f = new File(a.getCacheDir(), "v.mp4");
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[1000]);
        out.close();
        TXUGCPublish pub = new TXUGCPublish(a, "");
        final TXUGCPublishTypeDef.TXPublishResult[] res = new TXUGCPublishTypeDef.TXPublishResult[1];
        pub.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override public void onPublishProgress(long u, long t) { }
            @Override public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult r) { res[0] = r; }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.videoPath = f.getPath();
        assertEquals(0, pub.publishVideo(param));
        waitMain(5000, () -> res[0] != null);
        assertEquals(0, res[0].retCode);
        assertTrue(res[0].videoURL.endsWith("v.mp4"));
    }
    @Test
    public void kitViewsAndEmojiPanelBuild() {
        android.support.v4.app.FragmentActivity a = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        android.widget.FrameLayout root = new android.widget.FrameLayout(a);
        root.setId(0x7f0f0f01);
        a.setContentView(root);
        root.addView(new com.tencent.qcloud.ugckit.UGCKitVideoRecord(a));
        com.tencent.qcloud.ugckit.UGCKitVideoEdit edit = new com.tencent.qcloud.ugckit.UGCKitVideoEdit(a);
        edit.setVideoPath("/nonexistent.mp4");
        edit.initPlayer();
        root.addView(edit);
        root.addView(new com.tencent.qcloud.ugckit.UGCKitVideoPicker(a));
        root.addView(new com.tencent.qcloud.ugckit.UGCKitPicturePicker(a));
        root.addView(new com.tencent.qcloud.ugckit.UGCKitVideoPublish(a));
        root.addView(new com.luck.picture.lib.photoview.PhotoView(a));
        com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView big = new com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView(a);
        big.setImage(com.luck.picture.lib.widget.longimage.ImageSource.cachedBitmap(Bitmap.createBitmap(10, 40, Bitmap.Config.ARGB_8888)),
                new com.luck.picture.lib.widget.longimage.ImageViewState(0, new android.graphics.PointF(0, 0), 0));
        root.addView(big);
        a.getSupportFragmentManager().beginTransaction().replace(root.getId(), EmojiconsFragment.newInstance(false)).commitNow();
        ShadowLooper.idleMainLooper();
        io.github.rockerhieu.emojicon.EmojiconTextView tv = new io.github.rockerhieu.emojicon.EmojiconTextView(a);
        tv.addAutoLinkMode(io.github.rockerhieu.emojicon.autolink.AutoLinkMode.MODE_PHONE, io.github.rockerhieu.emojicon.autolink.AutoLinkMode.MODE_URL);
        tv.setText("call 13800138000 or https://m.shop.example/x");
        android.text.Spanned sp = (android.text.Spanned) tv.getText();
        assertEquals(2, sp.getSpans(0, sp.length(), android.text.style.ClickableSpan.class).length);
    }
}
