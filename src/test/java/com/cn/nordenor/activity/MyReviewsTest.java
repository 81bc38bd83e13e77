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
        UserPreferences.setShopId(0);
        MyCommodotyActivity screen = Robolectric.buildActivity(MyCommodotyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        List<String> products = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            products.add(((MyCommodotyModel.DataBean.ListBean) row).getProduct_name());
        }
        assertEquals("[Tieguanyin 250g]", products.toString());
        assertEquals("1003", BackendStandIn.lastRequest("mycomments").get("userid"));
    }
}
