/*
 * Checks that pictures picked on the seller's screens end up in storage byte for byte, under the
 * key the backend records. Each test opens a screen with Robolectric and clicks the control that
 * starts the picker. pick then answers that request with a temporary file holding known bytes, and
 * the test waits for the screen's upload. After the screen's save action, the test reads the key
 * from BackendStandIn.store() and fetches it with stored to compare the bytes. The tests cover the
 * shop logo and poster, adding and replacing a home banner, and buying and editing a picture ad.
 * Each test calls seller first, since the screens and the store rows depend on user 1002 and shop
 * 501.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.bean.ShopMsgDataModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The seller's pictures past the upload: each screen's picture goes through the picker (which hands
 * back the compressed copy) and the OSS client to the storage stand-in, and the action that saves the
 * screen hands the object's key to the store, which then names the very bytes picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPicturesTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; both the screens and stored talk to it.
        BackendStandIn.start();
    }

    private static void seller() {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
    }

    /** Hands a new picture with these bytes back from the picker the screen has just opened. */
    static void pick(Activity screen, byte[] bytes) throws Exception {
        // The same temp file serves as both the original and the compressed path, so whichever
        // path the screen reads, it uploads exactly these bytes.
        File picture = File.createTempFile("picked", ".jpg");
        picture.deleteOnExit();
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Answers the request the screen started for the picker. getNextStartedActivityForResult
        // returns null if none was started, and .intent would then throw, so call this right after
        // the click that opens the picker.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Drains the same start from the plain started-activity queue too, so the test's next
        // getNextStartedActivity sees only what the screen starts afterwards.
        shadowOf(screen).getNextStartedActivity();
    }

    /** What the storage stand-in serves under the key. */
    static byte[] stored(String key) throws Exception {
        // Fetches the object with a blocking OkHttp GET on OSS_ENDPOINT/key and returns the whole
        // response body.
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(MyApplication.OSS_ENDPOINT + "/" + key).build()).execute().body().bytes();
    }

    /**
     * Waits for the screen's upload toast. The assert then reports which toast was last shown if
     * the wait ran out.
     */
    private static void waitForUpload(String toast) throws InterruptedException {
        RunActivity.idleUntil(15000, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopLogoAndPosterAreSavedAndTheShopPageShowsTheLogo() throws Exception {
        seller();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSettingActivity.class)).setup().get();
        // Waits for the shop info request and for logoUrl to be filled, so that oldLogo holds the
        // loaded shop's logo.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getchatshopinfo") != null
                && !"".equals(ReflectionHelpers.getField(settings, "logoUrl")));
        String oldLogo = ReflectionHelpers.getField(settings, "logoUrl");
        // Each picture gets its own bytes, so each stored object can be matched to the pick that
        // produced it.
        byte[] logo = {(byte) 0xFF, (byte) 0xD8, 'l', 'o', 'g', 'o'};
        settings.findViewById(R.id.rel_logo).performClick();
        pick(settings, logo);
        // logoUrl changes once the logo upload has finished, so the poster is picked only after
        // that upload.
        RunActivity.idleUntil(15000, () -> !oldLogo.equals(ReflectionHelpers.getField(settings, "logoUrl")));
        byte[] poster = {(byte) 0xFF, (byte) 0xD8, 'p', 'o', 's', 't'};
        settings.findViewById(R.id.ly_bg_haibao).performClick();
        pick(settings, poster);
        // The poster's key lands in the field licensePicUrl. String.valueOf turns a still-null
        // field into "null", so the wait keeps going instead of throwing until the field holds a
        // key under images/.
        RunActivity.idleUntil(15000, () -> String.valueOf((Object) ReflectionHelpers.getField(settings, "licensePicUrl")).startsWith("images/"));
        // tv_next saves the screen; the activity finishing marks the end of the save.
        settings.findViewById(R.id.tv_next).performClick();
        RunActivity.idleUntil(15000, settings::isFinishing);

        // The logo key is read from the shops row for shop 501 and the poster key from
        // shop_profiles. Each key's stored bytes are then compared with what was picked.
        String logoKey = BackendStandIn.store().find("shops", "shopId", "501").get("logo").getAsString();
        assertNotEquals(oldLogo, logoKey);
        assertArrayEquals(logo, stored(logoKey));
        assertArrayEquals(poster, stored(BackendStandIn.store().find("shop_profiles", "shopid", "501").get("haibao").getAsString()));
        StoreImageActivity page = ShopSettingsTest.shopPage();
        // The shop page receives the shop as JSON in its data extra, and the logo there must be
        // the newly stored key.
        assertEquals(logoKey, JSON.parseObject(page.getIntent().getStringExtra("data"), ShopMsgDataModel.DataBean.class).getLogo());
    }

    /**
     * Collects the ID of every shop_banners row, so a before and after difference finds the banner
     * the save added.
     */
    private static Set<String> bannerIds() {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : BackendStandIn.rows("shop_banners")) {
            ids.add(e.getAsJsonObject().get("ID").getAsString());
        }
        return ids;
    }

    @Test
    public void homeBannerIsAddedWithItsPicture() throws Exception {
        seller();
        ShopHomeBannerListActivity list = Robolectric.buildActivity(ShopHomeBannerListActivity.class,
                ShopHomeBannerListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ShopSettingsTest.withText(list.getWindow().getDecorView(), "添加").performClick();
        // 添加 opens the edit screen for a result; the banner is written only when that screen's 保存
        // succeeds.
        ShopHomeBannerEditActivity add = Robolectric.buildActivity(ShopHomeBannerEditActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        add.findViewById(R.id.ly_baby).performClick();
        ShopPromotionTest.pickProduct(add, 9001, "West Lake Longjing 250g");
        // Saving with a product chosen but no picture uploaded must stop at the picture check.
        ShopSettingsTest.withText(add.getWindow().getDecorView(), "保存").performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 'b', 'a', 'n', 'n', 'e', 'r'};
        add.findViewById(R.id.iv_add_img).performClick();
        pick(add, picture);
        waitForUpload("图片上传成功！");
        Set<String> before = bannerIds();
        ShopSettingsTest.withText(add.getWindow().getDecorView(), "保存").performClick();
        RunActivity.idleUntil(15000, add::isFinishing);

        Set<String> added = bannerIds();
        // Exactly one new ID means one banner was added. Its row must hold shop 501, product 9001
        // as Appurl, and the key of the uploaded picture.
        added.removeAll(before);
        assertEquals(1, added.size());
        JsonObject banner = BackendStandIn.store().find("shop_banners", "ID", added.iterator().next());
        assertEquals(501, banner.get("ShopId").getAsInt());
        assertEquals("9001", banner.get("Appurl").getAsString());
        assertArrayEquals(picture, stored(banner.get("APPpicurl").getAsString()));
        // The date part of CreateTime must be today's, in the form LocalDate.toString prints.
        assertTrue(banner.get("CreateTime").getAsString(), banner.get("CreateTime").getAsString().startsWith(java.time.LocalDate.now().toString()));
    }

    @Test
    public void homeBannerGetsANewPicture() throws Exception {
        seller();
        ShopHomeBannerListActivity list = Robolectric.buildActivity(ShopHomeBannerListActivity.class,
                ShopHomeBannerListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Waits until banner 4711 is among the rows, then lays the list out so the view holder for
        // its index exists before the tap.
        RunActivity.idleUntil(15000, () -> row(ShopPromotionTest.rows(rows), 4711) >= 0);
        ShopPromotionTest.laidOut(rows).findViewHolderForAdapterPosition(row(ShopPromotionTest.rows(rows), 4711)).itemView.performClick();
        ShopHomeBannerEditActivity edit = Robolectric.buildActivity(ShopHomeBannerEditActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 'n', 'e', 'w'};
        edit.findViewById(R.id.iv_add_img).performClick();
        pick(edit, picture);
        waitForUpload("图片上传成功！");
        ShopSettingsTest.withText(edit.getWindow().getDecorView(), "保存").performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);

        JsonObject banner = BackendStandIn.store().find("shop_banners", "ID", "4711");
        // The picture key must differ from the one stored before, while Appurl keeps 9002, so only
        // the picture changed.
        assertNotEquals("upload/sb/4711.jpg", banner.get("APPpicurl").getAsString());
        assertArrayEquals(picture, stored(banner.get("APPpicurl").getAsString()));
        assertEquals("9002", banner.get("Appurl").getAsString());
    }

    /**
     * Finds a row's index by id in either a banner list or a promotion list, choosing the getter
     * by the row's class. It returns -1 when the id is absent, and the waits poll on that. Rows of
     * any other type fail the cast.
     */
    private static int row(List<?> rows, int id) {
        for (int i = 0; i < rows.size(); i++) {
            Object o = rows.get(i);
            int rowId = o instanceof ShopBannerListBean ? ((ShopBannerListBean) o).getID() : ((BabyPromoteListBean.ListBean) o).getId();
            if (rowId == id) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void pictureAdIsBoughtWithItsPictureAndLeftUnpaid() throws Exception {
        seller();
        HomeAdPromoteActivity list = Robolectric.buildActivity(HomeAdPromoteActivity.class,
                HomeAdPromoteActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        list.findViewById(R.id.btn_tobuy).performClick();
        // Counts the requests seen so far, so the wait below looks only at requests made after the
        // buy screen opens.
        int before = BackendStandIn.requests().size();
        PicturePromoteActivity buy = Robolectric.buildActivity(PicturePromoteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RunActivity.idleUntil(15000, () -> BackendStandIn.requests().subList(before, BackendStandIn.requests().size()).stream()
                .anyMatch(q -> q.action.equals("getpicadlist")));
        // The place picker is opened only after adList holds the places.
        RunActivity.idleUntil(15000, () -> !((List<?>) ReflectionHelpers.getField(buy, "adList")).isEmpty());
        buy.findViewById(R.id.ly_loc).performClick();
        // The dialog's confirm button is found by its submit tag. Confirming picks a place, so the
        // buy attempt that follows can fail only for the missing picture.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        buy.findViewById(R.id.btn_tobuy).performClick();
        assertEquals("请选择要上传的图片", ShadowToast.getTextOfLatestToast());

        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 'a', 'd'};
        buy.findViewById(R.id.iv_add_img).performClick();
        pick(buy, picture);
        waitForUpload("图片上传成功！");
        buy.findViewById(R.id.btn_tobuy).performClick();
        // Buying stores the order and then starts the pay screen, whose intent carries the price
        // and the ordersn.
        RunActivity.idleUntil(15000, () -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(buy).getNextStartedActivity();
        assertEquals(ClassifedADPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(500.0, payIntent.getDoubleExtra("price", 0), 0);
        // The order is found by the ordersn the pay intent carries. pay_status stays 0 because the
        // pay screen is never run here.
        JsonObject ad = BackendStandIn.store().find("ad_orders", "ordersn", payIntent.getStringExtra("ordersn"));
        assertNotNull("the picture ad", ad);
        assertEquals(0, ad.get("pay_status").getAsInt());
        assertEquals(2, ad.get("gotype").getAsInt());
        assertArrayEquals(picture, stored(ad.get("picurl").getAsString()));
    }

    @Test
    public void paidPictureAdGetsANewPicture() throws Exception {
        seller();
        HomeAdPromoteActivity list = Robolectric.buildActivity(HomeAdPromoteActivity.class,
                HomeAdPromoteActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_list);
        RunActivity.idleUntil(15000, () -> row(ShopPromotionTest.rows(orders), 4710) >= 0);
        // On this order's row, lin_view opens the picture ad screen for editing rather than the
        // pay screen.
        ShopPromotionTest.laidOut(orders).findViewHolderForAdapterPosition(row(ShopPromotionTest.rows(orders), 4710))
                .itemView.findViewById(R.id.lin_view).performClick();
        PicturePromoteActivity edit = Robolectric.buildActivity(PicturePromoteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 'a', 'd', '2'};
        edit.findViewById(R.id.iv_add_img).performClick();
        pick(edit, picture);
        waitForUpload("图片上传成功！");
        // On an existing order, btn_tobuy saves the new picture and closes the screen. pay_status
        // staying 1 shows that editing does not make the order unpaid again.
        edit.findViewById(R.id.btn_tobuy).performClick();
        RunActivity.idleUntil(15000, edit::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject ad = BackendStandIn.store().find("ad_orders", "id", "4710");
        assertArrayEquals(picture, stored(ad.get("picurl").getAsString()));
        assertEquals(1, ad.get("pay_status").getAsInt());
    }
}
