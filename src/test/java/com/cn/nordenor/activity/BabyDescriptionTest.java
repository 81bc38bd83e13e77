/*
 * Drives BabyDescriptionActivity as the add form opens it, with seller 1002 and shop 501. The test
 * waits for the form's getunit request, then builds the description screen from the intent the
 * form started. It returns two gallery picks, moves the second one up, and saves through the top
 * bar. The list is measured and laid out by hand so that row views exist to be clicked. Finally it
 * checks that the intent for reopening carries the pictures in the new order, as URLs built by
 * ImageUrlUtils.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A new commodity's description as the add form's 宝贝描述 opens it (BabyDescriptionActivity): pictures picked
 * from the gallery are listed, 上移 moves one up, the top bar's button hands the list back to the form, which
 * keeps their stored paths, marks the description edited and opens it again in the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDescriptionTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    private static LocalMedia picked(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        return media;
    }

    @Test
    public void pickedPicturesAreReorderedAndHandedBack() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        AddCommodityActivity form = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        // Waits for the form's getunit request, so the form has finished starting before the
        // description is opened.
        RunActivity.idleUntil(15000, () -> BackendStandIn.lastRequest("getunit") != null);
        form.findViewById(R.id.rel_miaoshu).performClick();
        BabyDescriptionActivity desc = Robolectric.buildActivity(BabyDescriptionActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();

        desc.findViewById(R.id.tv_next).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(desc).getNextStartedActivityForResult();
        // The gallery is started with request code 188, and the result is delivered back on that
        // same intent.
        assertEquals(188, gallery.requestCode);
        String first = "https://mall-bucket.example/upload/d/4901a.jpg";
        String second = "https://mall-bucket.example/upload/d/4901b.jpg";
        shadowOf(desc).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(picked(first), picked(second)))));
        RecyclerView list = desc.findViewById(R.id.mRecyclerView);
        // rows is the adapter's live list, so the later assert sees the reorder without fetching
        // the list again.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(Arrays.asList(first, second), rows);
        // RecyclerView creates no view holders until it is measured and laid out; 1080 by 3000
        // leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // 上移 on row 1 swaps it with row 0, giving second, first.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvShangYi).performClick();
        assertEquals(Arrays.asList(second, first), rows);

        desc.findViewById(R.id.topbar_righttext).performClick();
        assertTrue(desc.isFinishing());
        TextView edited = form.findViewById(R.id.tv_qubianji);
        RunActivity.idleUntil(15000, () -> "已编辑".contentEquals(edited.getText()));
        form.findViewById(R.id.rel_miaoshu).performClick();
        List<?> again = (List<?>) shadowOf(form).getNextStartedActivity().getSerializableExtra("list");
        // The form keeps only the stored paths, such as upload/d/4901b.jpg, and rebuilds full URLs
        // with getImageUrl when it reopens the description.
        assertEquals(Arrays.asList(ImageUrlUtils.getImageUrl("upload/d/4901b.jpg"), ImageUrlUtils.getImageUrl("upload/d/4901a.jpg")), again);
    }
}
