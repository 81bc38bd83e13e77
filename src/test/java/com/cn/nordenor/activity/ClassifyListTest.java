package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A category's product list as the classify page opens it: the sibling sub-categories as JSON in "data",
 * the tapped one's position, title and id. The first tab asks the server for its category's products
 * and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyListTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    static void texts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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
    public void greenTeaTabShowsItsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class);
        intent.putExtra("data", "[{\"colTitle\":\"Green tea\",\"colId\":11},{\"colTitle\":\"Black tea\",\"colId\":12}]");
        intent.putExtra("position", 0);
        intent.putExtra("colTitle", "Green tea");
        intent.putExtra("cid", 11);
        int before = BackendStandIn.requests().size();
        ClassifyListActivity activity = Robolectric.buildActivity(ClassifyListActivity.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        RunActivity.idleUntil(15000, () -> {
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
            return shown.contains("West Lake Longjing 250g");
        });
        System.out.println("REQUESTS " + BackendStandIn.requests().subList(before, BackendStandIn.requests().size()));
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertTrue(shown.toString(), shown.contains("Pu'er Cake 357g"));
        assertTrue(shown.toString(), !shown.contains("Keemun Black Tea 200g"));
    }
}
