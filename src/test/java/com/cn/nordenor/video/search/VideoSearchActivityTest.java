/*
 * Builds VideoSearchActivity under Robolectric against BackendStandIn, searches for a keyword and
 * turns the pager to page 1. It waits for a SearchList request with searchtype "1", then checks
 * the keyword that the request carried and the single video row shown. The request count is taken
 * before the activity is built, so arrivedSince ignores requests from earlier tests.
 */
package com.cn.nordenor.video.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.adapter.SearchResultVideoAdapter;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;
import com.cn.nordenor.video.VideoTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video search as the video tab's search button opens it: a typed keyword goes to SearchList
 * and the video results page shows only the videos whose title holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {

    @Test
    public void keywordFindsTheMatchingVideo() throws Exception {
        BackendStandIn.start();
        final int before = BackendStandIn.requests().size();
        VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class,
                VideoSearchActivity.newIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("pu'er");
        activity.findViewById(R.id.tv_search).performClick();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        RunActivity.idleUntil(15000, () -> {
            StandInRequest r = BackendStandIn.lastRequest("SearchList");
            return VideoTabTest.arrivedSince(before, "SearchList") && "1".equals(r.get("searchtype"));
        });
        // Also waits until at least one child view exists, because getChildAt(0) below reads the
        // first laid-out row.
        RunActivity.idleUntil(15000, () -> VideoTabTest.find(activity.getWindow().getDecorView(), SearchResultVideoAdapter.class) != null
                && ((SearchResultVideoAdapter) VideoTabTest.find(activity.getWindow().getDecorView(), SearchResultVideoAdapter.class).getAdapter()).getData().size() == 1
                && VideoTabTest.find(activity.getWindow().getDecorView(), SearchResultVideoAdapter.class).getChildCount() > 0);

        assertEquals("pu'er", BackendStandIn.lastRequest("SearchList").get("keywords"));
        RecyclerView list = VideoTabTest.find(activity.getWindow().getDecorView(), SearchResultVideoAdapter.class);
        assertNotNull("the video results are shown", list);
        assertEquals(1, ((SearchResultVideoAdapter) list.getAdapter()).getData().size());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        // The keyword is lower case but the expected title starts with "Pu'er", so the search the
        // test expects ignores case.
        assertEquals("Pu'er at home", title.getText().toString());
    }
}
