package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.standin.StandInRequest;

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

    @Test
    public void greenTeaTabShowsItsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class);
        intent.putExtra("data", "[{\"colTitle\":\"Green tea\",\"colId\":11},{\"colTitle\":\"Black tea\",\"colId\":12}]");
        intent.putExtra("position", 0);
        intent.putExtra("colTitle", "Green tea");
        intent.putExtra("cid", 11);
        ClassifyListActivity activity = Robolectric.buildActivity(ClassifyListActivity.class, intent).setup().get();
        List<String> shown = Shown.waitFor(activity, "West Lake Longjing 250g");
        StandInRequest request = BackendStandIn.lastRequest("GetProducts");
        assertNotNull(request);
        assertEquals("11", request.get("cid"));
        assertTrue(shown.toString(), shown.contains("West Lake Longjing 250g"));
        assertTrue(shown.toString(), shown.contains("Pu'er Cake 357g"));
        assertTrue(shown.toString(), !shown.contains("Keemun Black Tea 200g"));
    }
}
