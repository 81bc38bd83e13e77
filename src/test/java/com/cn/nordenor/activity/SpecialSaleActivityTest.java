/*
 * Drives the special sale screen, which is reached from the main menu's 特卖 entry, and reads what
 * each of its two tabs renders. tab() finds the SpecialSaleFragment whose "cType" argument equals
 * the tab position. It lays out that fragment's list at a fixed size and collects the list's texts
 * with Shown.texts. The lists fill asynchronously, so each check polls tab() with
 * RunActivity.idleUntil until a known product appears. The second test checks the marquee line's
 * text and that its colour is fully opaque.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.fragment.SpecialSaleFragment;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.AutoTextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The special sale (route "specialsale"): the 精选 tab lists the topic's recommended products, the
 * 9.9疯抢 tab those under its price cap, each at the sale price.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialSaleActivityTest {

    private static List<String> tab(SpecialSaleActivity screen, int position) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment whose view does not exist yet is skipped, so a tab that has not been
            // created yields the empty list below instead of throwing.
            if (f instanceof SpecialSaleFragment && f.getArguments().getInt("cType") == position && f.getView() != null) {
                View list = f.getView().findViewById(R.id.rv_list);
                // Without an explicit measure and layout the list has no size and binds no rows,
                // so its texts would come back empty; 1080 by 4000 leaves room for every row the
                // assertions look for.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return Shown.texts(list);
            }
        }
        // Returning an empty list lets the idleUntil predicates keep polling until the fragment
        // and its rows exist.
        return java.util.Collections.emptyList();
    }

    @Test
    public void theTabsListTheTopicsProductsAtTheSalePrice() throws Exception {
        UserPreferences.setUserId("1050");
        MainActivity main = RunActivity.startApp();
        // the mall tab's 特卖 menu entry (route specialsale), on the menu's second screen
        Intent next = Shown.secondMenuScreenEntry(main, "特卖");
        assertNotNull(next);
        SpecialSaleActivity screen = Robolectric.buildActivity(SpecialSaleActivity.class, next).setup().get();
        RunActivity.idleUntil(15000, () -> tab(screen, 0).contains("Keemun Black Tea 200g"));
        List<String> chosen = tab(screen, 0);
        assertTrue(chosen.toString(), chosen.contains("Celadon Tea Cup") && chosen.contains("19.9") && chosen.contains("9.9"));
        // Each tab is checked to leave out a product the other tab shows, so the test tells the
        // two lists apart rather than just finding shared items.
        assertFalse(chosen.toString(), chosen.contains("Pu'er Cake 357g"));

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Changing the pager's page only starts tab 1's load, so its rows are waited for before
        // they are read.
        RunActivity.idleUntil(15000, () -> tab(screen, 1).contains("Pu'er Cake 357g"));
        List<String> capped = tab(screen, 1);
        assertTrue(capped.toString(), capped.contains("Celadon Tea Cup") && capped.contains("Pu'er Cake 357g"));
        assertFalse(capped.toString(), capped.contains("Keemun Black Tea 200g"));
    }

    @Test
    public void theMarqueeLineShowsInAColourThatCanBeSeen() throws Exception {
        UserPreferences.setUserId("1050");
        MainActivity main = RunActivity.startApp();
        SpecialSaleActivity screen = Robolectric.buildActivity(SpecialSaleActivity.class, Shown.secondMenuScreenEntry(main, "特卖")).setup().get();
        AutoTextView marquee = screen.findViewById(R.id.autoTextView);
        RunActivity.idleUntil(15000, () -> ((TextView) marquee.getCurrentView()).getText().length() > 0);
        TextView line = (TextView) marquee.getCurrentView();
        assertEquals("精选特卖好货 每日爆款上新 总有一款适合您", line.getText().toString());
        // An alpha of 0xff means the text colour is fully opaque, so the line is not drawn
        // invisibly.
        assertEquals(0xff, Color.alpha(line.getCurrentTextColor()));
    }
}
