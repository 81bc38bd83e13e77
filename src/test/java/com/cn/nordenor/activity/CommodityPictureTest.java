/*
 * Runs AddCommodityActivity under Robolectric and answers its picture picker with one LocalMedia
 * whose path is a URL. It then checks that the PictureFragment pager shows the picture and that
 * tapping it opens CheckPhotoActivity with that picture. The picker activity is never built; its
 * result is handed back through ShadowActivity.receiveResult, using the intent the form started.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.fragment.PictureFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A picture picked for a new commodity shows in the add form's picture pager (PictureFragment); tapping it
 * opens the large view with the form's pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityPictureTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void aPickedPictureShowsInThePagerAndOpensLarge() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        // Waits until the form has sent getunit, so its startup requests are made before the
        // picture is added.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getunit") != null);
        form.findViewById(R.id.iv_add_pic).performClick();
        // The add-picture tap starts an activity for result; its recorded intent lets
        // receiveResult route the answer to the form's pending request.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        String url = "https://mall-bucket.example/upload/p/4901.jpg";
        LocalMedia media = new LocalMedia();
        media.setPath(url);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // RESULT_OK with the list under PictureConfig.EXTRA_RESULT_SELECTION is the picker result
        // the form reads as the picked pictures.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        View picture = NewProductTest.fragmentView(form, PictureFragment.class);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.banner_image).getVisibility());
        picture.findViewById(R.id.banner_image).performClick();
        Intent large = shadowOf(form).getNextStartedActivity();
        assertEquals(CheckPhotoActivity.class.getName(), large.getComponent().getClassName());
        // The large view gets the pictures as PiclistBean under "pictureList". With one picked
        // picture, the list holds one entry whose img_url is the path set above.
        List<PiclistBean> pictures = large.getParcelableArrayListExtra("pictureList");
        assertEquals(1, pictures.size());
        assertEquals(url, pictures.get(0).getImg_url());
    }
}
