/*
 * Moves a new product's pictures through CheckPhotoActivity under Robolectric. Two pictures are
 * fed to AddCommodityActivity as the picker's result. The banner in PictureFragment then opens the
 * checker, and one picture is deleted there. After going back, the test waits for the form's
 * counter to show a single picture.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.PictureFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pictures chosen for a new product open, on a tap, in the picture checker (CheckPhotoActivity),
 * where one is deleted: back on the product form, only the other one is left.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckPhotoTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void aChosenPictureIsDeletedInTheChecker() throws Exception {
        // The form is built as user 1002 of shop 501, shop number S0501.
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        UserPreferences.setShopNo("S0501");
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        form.findViewById(R.id.iv_add_pic).performClick();
        // iv_add_pic starts the picker for a result; its request is kept so that the answer can be
        // sent back to it.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"4101a", "4101b"}) {
            LocalMedia media = new LocalMedia();
            // Only the path of each LocalMedia is set.
            media.setPath("https://mall-bucket.example/upload/p/" + name + ".jpg");
            picked.add(media);
        }
        // receiveResult delivers RESULT_OK with the two pictures under
        // PictureConfig.EXTRA_RESULT_SELECTION, as if the picker had returned them.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The counter shows "1/2" once both pictures are in: the first of two.
        Shown.waitFor(form, "1/2");

        NewProductTest.fragmentView(form, PictureFragment.class).findViewById(R.id.banner_image).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(CheckPhotoActivity.class.getName(), intent.getComponent().getClassName());
        CheckPhotoActivity checker = Robolectric.buildActivity(CheckPhotoActivity.class, intent).setup().get();
        RecyclerView grid = checker.findViewById(R.id.rv_list);
        assertEquals(2, grid.getAdapter().getItemCount());

        // iv_delete drops a picture at once, taking the grid from 2 items to 1 with nothing
        // awaited.
        checker.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        // Going back hands the rest to the form, whose counter updates later to "1/1".
        checker.onBackPressed();
        RunActivity.idleUntil(15000, () -> Shown.texts(form).contains("1/1"));
        assertTrue(Shown.texts(form).toString(), Shown.texts(form).contains("1/1"));
    }
}
