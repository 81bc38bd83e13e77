/*
 * Drives the review list screen (MyCommodotyActivity) under Robolectric against BackendStandIn,
 * which is started once for the class. One test builds the screen directly for user 1003. It
 * checks the product names held in the adapter and the userid sent with the mycomments request.
 * The other test reaches the screen from the me tab's 我的评价 cell, switches to the second tab and
 * checks one follow-up row's pictures and media count. Each test sets the user and shop in
 * UserPreferences before any screen is built.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.MyCommodotyModel;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的评价 as the me page's user menu opens it (MyCommodotyActivity, mycomments): the user's own reviews. */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void theUsersOwnReviewsAreListed() throws Exception {
        UserPreferences.setUserId("1003");
        // Shop 0 is set together with user 1003 before setup(), and the last assertion checks that
        // the mycomments request carried this user.
        UserPreferences.setShopId(0);
        MyCommodotyActivity screen = Robolectric.buildActivity(MyCommodotyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // The list fills only once the answer arrives. Waiting up to 15000 ms for a non-empty
        // adapter keeps the loop below from reading an empty list.
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        List<String> products = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            products.add(((MyCommodotyModel.DataBean.ListBean) row).getProduct_name());
        }
        // Comparing the list's toString checks in one assertion that there is exactly one row and
        // what its name is.
        assertEquals("[Tieguanyin 250g]", products.toString());
        assertEquals("1003", BackendStandIn.lastRequest("mycomments").get("userid"));
    }

    /** 我的评价 from the me tab: a follow-up shows under 追评 with its pictures after its video. */
    @Test
    public void aFollowUpShowsItsPicturesAndVideo() throws Exception {
        UserPreferences.setUserId("4416");
        UserPreferences.setShopId(0);
        com.cn.nordenor.activity.MainActivity main = RunActivity.startApp();
        ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RunActivity.idleUntil(15000, () -> main.findViewById(R.id.userRecyclerView).isShown()
                && com.cn.nordenor.fragment.MeShopTest.cell(main.findViewById(R.id.userRecyclerView), "我的评价") != null);
        // The double-click guard's wait runs before the cell is tapped, because the app has just
        // been started and switched tabs.
        Shown.afterDoubleClickGuard();
        com.cn.nordenor.fragment.MeShopTest.cell(main.findViewById(R.id.userRecyclerView), "我的评价").findViewById(R.id.lin_view).performClick();
        // OrderSearchTest.next(main) supplies the intent the cell's click started, so the screen
        // is built with the extras the me tab gave it.
        MyCommodotyActivity screen = Robolectric.buildActivity(MyCommodotyActivity.class, OrderSearchTest.next(main)).setup().get();
        // tab_tv_2 is the second tab, where the test expects user 4416's single follow-up row.
        screen.findViewById(R.id.tab_tv_2).performClick();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1
                && Shown.allRows(list).contains("Still lovely a week on"));
        // Row 0 is the only row, since the wait above required a data size of exactly 1.
        MyCommodotyModel.DataBean.ListBean row = (MyCommodotyModel.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("[upload/c/4436-1.jpg, upload/c/4436-2.jpg]", row.getContent_sec_pic().toString());
        RecyclerView media = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.picaddRecyclerView);
        // Three media items: the one video plus the two pictures checked above.
        assertEquals("the follow-up's video, then its two pictures", 3, media.getAdapter().getItemCount());
    }
}
