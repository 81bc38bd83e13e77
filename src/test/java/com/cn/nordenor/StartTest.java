/*
 * Robolectric test that runs the app from launch to MainActivity. It checks that the home page
 * requested getapphomenew from BackendStandIn and shows values from that data. texts gathers the
 * text of every visible TextView under a view, depth first.
 */
package com.cn.nordenor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.standin.BackendStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: SplashActivity, the privacy dialog, the timer, MainActivity's home tab with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void texts(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void splashLeadsToTheHomeTabWithTheServersData() throws Exception {
        MainActivity main = RunActivity.startApp();

        assertNotNull("the home page asked for its data", BackendStandIn.lastRequest("getapphomenew"));
        List<String> shown = new ArrayList<>();
        // Only texts inside the vp view pager are searched, so a match elsewhere on the screen
        // does not count.
        texts(main.findViewById(R.id.vp), shown);
        // the data file's first recommended product costs 168, its first home menu is "Seckill"
        assertTrue(shown.toString(), shown.contains("¥168"));
        assertTrue(shown.toString(), shown.contains("Seckill"));
    }
}
