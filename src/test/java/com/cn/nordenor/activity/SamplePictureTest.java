/*
 * Opens SamplePictureActivity as user 1002 of shop 501 and waits until a SamplePictureFragment's
 * list has rows. It then checks which category the list was asked for and taps the second picture.
 * The Chosen subscriber sits on the default EventBus only around that tap, so it records just the
 * url the tap posts. The test ends by checking that the screen has started finishing.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.fragment.SamplePictureFragment;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sample advert pictures as the picture promotion's 广告图 opens them (SamplePictureActivity): a tab
 * per platform category (getcategorylist), each listing its pictures (SamplePictureFragment,
 * getbannerrecommendlist); tapping one hands its url back to the promotion screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SamplePictureTest {

    /**
     * Runs once for the class, so BackendStandIn is up before any screen sends its requests.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /** Stands where the promotion screen listens for the chosen picture. */
    public static class Chosen {
        /**
         * Filled by on() in the order events arrive; the test reads it only after unregistering.
         */
        final List<String> urls = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            // Other MessageEvent types posted on the shared bus are dropped, so urls holds only
            // picture choices.
            if ("refresh_picture_ad_selected".equals(event.getType())) {
                urls.add(event.getImgUrl());
            }
        }
    }

    @Test
    public void aCategorysPictureIsChosen() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        SamplePictureActivity screen = Robolectric.buildActivity(SamplePictureActivity.class,
                SamplePictureActivity.newIntent(RuntimeEnvironment.application)).setup().get();
        // The fragments fill their lists asynchronously, so this polls until at least one has a
        // view whose rv_list adapter holds a row.
        RunActivity.idleUntil(15000, () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SamplePictureFragment
                && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0));
        RecyclerView list = null;
        // When several fragments qualify, the loop keeps the last one it meets in the manager's
        // list.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SamplePictureFragment && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0) {
                list = f.getView().findViewById(R.id.rv_list);
            }
        }
        // The list that loaded was requested with cid "1", the first category in the store.
        assertEquals("1", BackendStandIn.lastRequest("getbannerrecommendlist").get("cid"));
        // Category 1 holds two pictures in the store.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        Chosen chosen = new Chosen();
        EventBus.getDefault().register(chosen);
        try {
            // Gives the RecyclerView an exact 1080 by 3000 size so it binds its rows; without a
            // layout, findViewByPosition(1) returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 3000);
            // Position 1 is the second picture, so its url is the one expected below.
            list.getLayoutManager().findViewByPosition(1).performClick();
        } finally {
            // Unregistering in finally keeps a failed tap from leaving this subscriber on the
            // default bus for later tests.
            EventBus.getDefault().unregister(chosen);
        }
        // Exactly one url arrives, and it is the second row's.
        assertEquals("[upload/ad/tea-2.jpg]", chosen.urls.toString());
        assertTrue(screen.isFinishing());
    }
}
