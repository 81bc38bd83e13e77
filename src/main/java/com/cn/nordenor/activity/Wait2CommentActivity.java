/*
 * Shows the current user's products waiting for a first comment and for a follow-up comment, each
 * list in its own rounded card with its own RecyclerView. initData sends the pending-comments
 * request, then sets up the buttons and both lists. showWaitComments fills each adapter and hides
 * any card whose list is null or empty. Pressing btn_comment in either list wraps that row in a
 * one-item OrderItemsBean list, opens AppraiseActivity with it and then leaves this screen; the
 * follow-up list also passes its existing content_sec and a "type" of 1. The home and look-comment
 * buttons likewise start another screen and then leave this one.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.WaitCommentAdapter;
import com.cn.nordenor.adapter.WaitMoreCommentAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.contract.CommentView;
import com.cn.nordenor.presenter.GoodsCommentPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Wait2CommentActivity extends BaseActivity implements View.OnClickListener, CommentView {


    /**
     * Outer section of the first-comment card; showWaitComments toggles its visibility.
     */
    private LinearLayout waitCommentLayout;

    /**
     * Rounded card inside waitCommentLayout that holds the first-comment list.
     */
    private QMUILinearLayout commentContainer;

    private WaitCommentAdapter commentAdapter;

    /**
     * Outer section of the follow-up card, toggled the same way.
     */
    private LinearLayout addCommentLayout;

    private QMUILinearLayout addCommentContainer;

    private WaitMoreCommentAdapter moreCommentAdapter;



    private GoodsCommentPresenter presenter;

    /**
     * The intent carries no extras, and initData reads none either.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, Wait2CommentActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wait2_comment;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }


    @Override
    protected void initData(final Bundle savedInstanceState) {
        presenter = new GoodsCommentPresenter(this);

        // The user ID is turned into a string for the request, and the reply arrives in
        // showWaitComments.
        presenter.loadPendingComments(UserPreferences.getUserId() + "");

        QMUIRoundButton btnHome = findViewById(R.id.btn_home);
        // The buttons fade while pressed, as press feedback.
        btnHome.setChangeAlphaWhenPress(true);
        QMUIRoundButton btnLookComment = findViewById(R.id.btn_look_comment);
        btnLookComment.setChangeAlphaWhenPress(true);

        btnHome.setOnClickListener(this);
        btnLookComment.setOnClickListener(this);


        commentContainer = findViewById(R.id.ly_waitcomment);

        waitCommentLayout = findViewById(R.id.ly_ly_wait);


        // 10 dp is converted to pixels for the card's corner radius.
        commentContainer.setRadius(QMUIDisplayHelper.dp2px(this, 10));


        RecyclerView commentRecycler = findViewById(R.id.rv_wait_comment);

        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Declares that adapter changes won't change the RecyclerView's size, so it can skip
        // re-measuring.
        commentRecycler.setHasFixedSize(true);

        commentAdapter = new WaitCommentAdapter(this);
        commentRecycler.setAdapter(commentAdapter);
        // Only child clicks are handled here, and only those on btn_comment do anything; there is
        // no whole-row click listener.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.btn_comment) {
                    // The adapter's data holds WaitcommentsBean rows, as set by showWaitComments,
                    // so the cast matches.
                    WaitCommnetBean.WaitcommentsBean waitcommentsBean = (WaitCommnetBean.WaitcommentsBean) commentAdapter.getData().get(position);
                    int commentid = waitcommentsBean.getCommentid();
                    int item_id = waitcommentsBean.getItem_id();

                    // AppraiseActivity is given the same shape as order items: a list with one
                    // OrderItemsBean holding an ItemBean for the product and a Comment.
                    List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItemsBeans = new ArrayList<>();
                    OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();


                    String product_img = waitcommentsBean.getProduct_img();
                    String productname = waitcommentsBean.getProductname();

                    // The ItemBean carries the row's image, name, commentid and item_id.
                    OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                    OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                    itemBean.setProduct_img(product_img);
                    itemBean.setCommentid(commentid);
                    itemBean.setItem_id(item_id);
                    itemBean.setProductname(productname);

                    // A first comment starts with every comment text and picture field set to an
                    // empty string.
                    comment.setContent_sec("");
                    comment.setContent_goods("");
                    comment.setContent_sec_pic("");
                    comment.setPic("");

                    orderItemsBean.setComment(comment);
                    orderItemsBean.setItem(itemBean);
                    orderItemsBeans.add(orderItemsBean);

                    // commentid and itemid are sent as strings, and the list goes through putExtra
                    // as Serializable, which ArrayList implements.
                    Intent intent = new Intent(Wait2CommentActivity.this, AppraiseActivity.class);
                    intent.putExtra("commentid", commentid + "");
                    intent.putExtra("imgurl", waitcommentsBean.getProduct_img() + "");
                    intent.putExtra("itemid", item_id + "");
                    // shopname is passed exactly as the row gives it, with no string conversion.
                    intent.putExtra("shopname", waitcommentsBean.getShopname());
                    intent.putExtra("item", (Serializable) orderItemsBeans);
                    startActivity(intent);

                    // 跳转到评价页面后，关闭当前页面
                    Wait2CommentActivity.this.onBackPressed();

                }
            }
        });


        // The follow-up list gets the same card setup as the first-comment list above.
        addCommentContainer = findViewById(R.id.ly_addtocomment);
        addCommentLayout = findViewById(R.id.ly_ly_addto);

        addCommentContainer.setRadius(QMUIDisplayHelper.dp2px(this, 10));

        RecyclerView moreCommentRecycler = findViewById(R.id.rv_addto_comment);

        moreCommentRecycler.setLayoutManager(new LinearLayoutManager(this));
        moreCommentRecycler.setHasFixedSize(true);

        moreCommentAdapter = new WaitMoreCommentAdapter(this);
        moreCommentRecycler.setAdapter(moreCommentAdapter);
        moreCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.btn_comment) {
                    // Rows here are WaitmorecommentsBean, set by showWaitComments; the local
                    // variable keeps the name waitcommentsBean.
                    WaitCommnetBean.WaitmorecommentsBean waitcommentsBean = (WaitCommnetBean.WaitmorecommentsBean) moreCommentAdapter.getData().get(position);
                    int commentid = waitcommentsBean.getCommentid();
                    int item_id = waitcommentsBean.getItem_id();

                    List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItemsBeans = new ArrayList<>();
                    OrderDarelisDataModel.DataBean.OrderItemsBean orderItemsBean = new OrderDarelisDataModel.DataBean.OrderItemsBean();


                    String product_img = waitcommentsBean.getProduct_img();
                    String productname = waitcommentsBean.getProductname();
                    // Unlike the first-comment path, this carries the row's existing content_sec
                    // over into the Comment.
                    String content_sec = waitcommentsBean.getContent_sec();

                    OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = new OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean();
                    OrderDarelisDataModel.DataBean.OrderItemsBean.Comment comment = new OrderDarelisDataModel.DataBean.OrderItemsBean.Comment();
                    itemBean.setProduct_img(product_img);
                    itemBean.setCommentid(commentid);
                    itemBean.setItem_id(item_id);
                    itemBean.setProductname(productname);

                    comment.setContent_sec(content_sec);
                    comment.setContent_goods("");
                    comment.setContent_sec_pic("");
                    comment.setPic("");

                    orderItemsBean.setComment(comment);
                    orderItemsBean.setItem(itemBean);
                    orderItemsBeans.add(orderItemsBean);

                    Intent intent = new Intent(Wait2CommentActivity.this, AppraiseActivity.class);
                    intent.putExtra("commentid", commentid + "");
                    intent.putExtra("imgurl", waitcommentsBean.getProduct_img() + "");
                    intent.putExtra("itemid", item_id + "");
                    intent.putExtra("shopname", waitcommentsBean.getShopname());
                    intent.putExtra("item", (Serializable) orderItemsBeans);
                    // Only this path sends "type" 1; the first-comment path sends no type.
                    intent.putExtra("type", 1);
                    startActivity(intent);

                    // 跳转到评价页面后，关闭当前页面
                    Wait2CommentActivity.this.onBackPressed();

                }
            }
        });


    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                // MainActivity is started with "type" 1, then onBackPressed leaves this screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                onBackPressed();
                break;

            // Opens MyCommodotyActivity and then leaves this screen, as btn_home does.
            case R.id.btn_look_comment:

                startActivity(new Intent(this, MyCommodotyActivity.class));
                onBackPressed();
                break;
        }
    }

    /**
     * Left empty; of the CommentView callbacks, only showWaitComments does any work here.
     */
    @Override
    public void showCommodity(CommodityModel model) {

    }

    @Override
    public void showWaitComments(WaitCommnetBean model) {

        // A null model leaves both cards as the layout first drew them.
        if (model == null) {
            return;
        }

        List<WaitCommnetBean.WaitcommentsBean> waitcomments = model.getWaitcomments();
        // Each card is shown or hidden on its own, so one list can be visible while the other is
        // gone.
        if (waitcomments != null && waitcomments.size() > 0) {
            waitCommentLayout.setVisibility(View.VISIBLE);
            // setNewData replaces any rows already shown.
            commentAdapter.setNewData(waitcomments);
        }else{
            waitCommentLayout.setVisibility(View.GONE);
        }

        List<WaitCommnetBean.WaitmorecommentsBean> waitmorecomments = model.getWaitmorecomments();
        if (waitmorecomments != null && waitmorecomments.size() > 0) {
            addCommentLayout.setVisibility(View.VISIBLE);
            moreCommentAdapter.setNewData(waitmorecomments);
        }else{
            addCommentLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void showCommentDetails(List<CommentDetailsBean> model) {

    }

    @Override
    public void showCommitItem(CommitItemBean model) {

    }

    @Override
    public void showCommentSubmit(BaseResponse<BaseBean> model) {

    }

    @Override
    public void showCommentStatus(BaseResponse<BaseBean> model) {

    }

    @Override
    public void showCommentDelete(BaseResponse<BaseBean> model) {

    }

    @Override
    public void showCommentReply(BaseResponse<BaseBean> model) {

    }

    @Override
    public void showCommentAction(BaseResponse<BaseBean> model) {

    }

    @Override
    public void showCommentResult(BaseResponse<BaseBean> model) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created first in initData; the null check covers the screen being destroyed
        // before that.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
