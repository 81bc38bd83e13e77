package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the category to put a product on top of (SortSelectionActivity, as 分类置顶's 新增 opens
 * it): the platform's top categories on the left (getcategorylist), the chosen one's children on the
 * right, and a child opens the category's advert screen with its id and name.
 */
@RunWith(RobolectricTestRunner.class)
public class SortSelectionTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void aSubCategoryIsChosen() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        SortSelectionActivity screen = Robolectric.buildActivity(SortSelectionActivity.class).setup().get();
        RecyclerView right = screen.findViewById(R.id.right_RecyclerView);
        RunActivity.idleUntil(15000, () -> right.getAdapter() != null && right.getAdapter().getItemCount() > 0);
        right.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 1080, 2000);
        // the seed's tree has three levels: Green tea heads its section, Longjing is its first category
        right.getLayoutManager().findViewByPosition(1).performClick();

        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassifiedADTopActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6411, open.getIntExtra("cid", 0));
        assertEquals("Longjing", open.getStringExtra("name"));
    }
}
