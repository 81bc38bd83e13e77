/*
 * Opens CommentDetailsActivity for review 7701 and waits until both the list rows and the
 * adapter's header are filled. The review's text and product title are read from the header; the
 * comments under the review are read from the adapter's data.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.RunActivity;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.standin.BackendStandIn;
import com.cn.nordenor.utils.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A review's detail as a product's review list opens it (CommentDetailsActivity with the review's
 * commentId): the review with its product (GoodsCommentsinfo) and the comments under it
 * (getcomments_commentslist).
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewDetailTest {

    /**
     * Starts BackendStandIn once for the class; review 7701 and its comments are in its store.
     */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void theReviewAndItsCommentsShow() throws Exception {
        UserPreferences.setUserId("1002");
        UserPreferences.setShopId(501);
        // The intent comes from the screen's own newIntent, with the review's id added as the
        // commentId extra.
        CommentDetailsActivity screen = Robolectric.buildActivity(CommentDetailsActivity.class,
                CommentDetailsActivity.newIntent(RuntimeEnvironment.application).putExtra("commentId", 7701)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The header and the rows are filled by separate requests whose order is not fixed, so the
        // wait holds out for both. It waits for at least one row and for header text with a length
        // above zero.
        RunActivity.idleUntil(15000, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0
                && ((TextView) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.tv_commnet_content)).length() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals("Agreed, lovely tea", ((CommitItemBean.ListBean) adapter.getData().get(0)).getContent_goods());
        assertEquals("Fresh and fragrant",
                ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_commnet_content)).getText().toString());
        assertEquals("West Lake Longjing 250g",
                ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_good_title)).getText().toString());
    }
}
