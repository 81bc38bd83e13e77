/*
 * Drives the headline screen under Robolectric, starting from the main activity. In the first
 * test, a "headline" route handed to AppUtils yields an intent, and the headline activity is built
 * from it. Its outer list of days is laid out again on each poll until both dated headers show;
 * the test then checks their order, the article titles and the web page a tapped article opens.
 * The second test reaches the same screen from the messages tab's headline entry and checks the
 * title extra it passes on.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Headlines (route "headline", for a logged-in user): the articles grouped by day; one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HeadLineActivityTest {

    /**
     * A RecyclerView creates its child rows only during a layout pass. This forces one at a fixed
     * 1080 by 4000 px so that Shown.texts can find row texts, and so getChildAt returns real rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void theDaysArticlesListAndOneOpens() throws Exception {
        UserPreferences.setUserId("1050");
        MainActivity main = RunActivity.startApp();
        AppUtils.handleRouteUrl(main, "headline");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        HeadLineActivity screen = Robolectric.buildActivity(HeadLineActivity.class, next).setup().get();
        RecyclerView days = screen.findViewById(R.id.rv_list);
        // Layout is redone inside each poll because the day data arrives after setup, and each
        // adapter update needs another layout pass before its rows exist.
        RunActivity.idleUntil(15000, () -> {
            layout(days);
            return Shown.texts(days).containsAll(java.util.Arrays.asList("2026年12月13日 09:00:00", "2026年12月12日 18:30:00"));
        });
        List<String> shown = Shown.texts(days);
        // The newer day comes first: the header for the 13th must have a lower index than the
        // header for the 12th in the flattened texts.
        assertTrue(shown.toString(), shown.indexOf("2026年12月13日 09:00:00") < shown.indexOf("2026年12月12日 18:30:00"));
        assertTrue(shown.toString(), shown.contains("Spring tea harvest opens") && shown.contains("How to brew Longjing")
                && shown.contains("Tea fair this weekend"));

        // Each day row holds its own nested list, which reuses the id rv_list. Tapping the second
        // child of the first day's list must start the web view activity, with that article's page
        // in the "url" extra.
        RecyclerView first = days.getChildAt(0).findViewById(R.id.rv_list);
        first.getChildAt(1).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.cn.nordenor.activity.webview.AboutUsWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.mall.example/news/2.html", page.getStringExtra("url"));
    }

    @Test
    public void theMessagesTabsHeadlineEntryShowsTheNewestAndOpensThem() throws Exception {
        UserPreferences.setUserId("8401");
        MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.Information);
        View[] entry = new View[1];
        // The entry view is looked up again on each poll from the chat list's root view. It is
        // kept in a one-element array because the lambda can only assign through an effectively
        // final reference.
        RunActivity.idleUntil(15000, () -> (entry[0] = MsgActivityTest.chatList(main).getRootView().findViewById(R.id.ly_news)) != null && entry[0].getVisibility() == View.VISIBLE
                && Shown.texts(entry[0]).contains("Spring tea harvest opens"));
        assertTrue(Shown.texts(entry[0]).toString(), Shown.texts(entry[0]).contains("头条"));
        Shown.afterDoubleClickGuard();
        entry[0].performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The headline entry opens HeadLineActivity directly, carrying the same "头条" label the
        // entry shows as its "title" extra.
        assertEquals(HeadLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("头条", next.getStringExtra("title"));
    }
}
