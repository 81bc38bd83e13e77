/*
 * Shows the outcome screen after a payment or transaction, chosen by the "type" intent extra: "1"
 * shows the success panel with the price, "2" shows the failure panel with the price, and "3"
 * shows a separate success panel and keeps the order details needed by the review screen. The
 * header layout holding these panels is inflated in initData, configured by bindViews, then
 * attached as the header of a two-column grid of recommended products. RecommendPresenter fills
 * that grid asynchronously by calling back into getOrderRecommendProducts. Header buttons route to
 * the orders, home or review screens, and most of them call finishAll on the EventBusHelper
 * instance this activity registers with at startup. The presenter's disposables are cleared in
 * onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.Serializable;
import java.util.List;

public class PayResultActivity extends BaseActivity implements View.OnClickListener, RecommendView {
    private TextView tvHome;
    private TextView tvPrice1;
    private TextView tvPrice2;
    private String price;
    private String payType;
    private RecyclerView rvRecommend;
    private LinearLayout lyRecommend;
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems;
    private String imgUrl, itemId, commentId;
    private RecommendAdapter recommendAdapter;
    private RecommendPresenter presenter;
    private FeedbackPopup stateHelper;

    @Override
    protected String getTitle2() {
        // Type "3" is titled as a trade result; every other type, including the failure type, is
        // titled as a payment result.
        if (payType.equals("3")) {
            return "交易结果";
        }
        return "支付结果";
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void onMoreClick(View v) {
        // Base handling runs first; the popup is shown only once initData has created it.
        super.onMoreClick(v);
        if (stateHelper != null) {
            stateHelper.show();
        }
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets the finishAll calls in onClick reach this screen through the same
        // EventBusHelper instance.
        EventBusHelper.getInstance().addActivity(this);
        payType = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        // Inflated without a parent because the adapter hosts it as a list header; bindViews
        // configures the panels before the header is attached.
        View headerView = getLayoutInflater().inflate(R.layout.layout_pay_result, null);
        bindViews(headerView);
        rvRecommend = findViewById(R.id.rv_recommend);
        rvRecommend.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvRecommend.setLayoutManager(manager);
        recommendAdapter = new RecommendAdapter(this);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.addHeaderView(headerView);
        // Spacing is 6dp converted to pixels for the device. This must follow addHeaderView so
        // that getHeaderLayoutCount includes the header row.
        rvRecommend.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), recommendAdapter.getHeaderLayoutCount(), true, 1));
        // No further pages are requested here; getOrderRecommendProducts calls loadMoreEnd after
        // the single batch it receives.
        recommendAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {

                    }
                }, rvRecommend);

        presenter = new RecommendPresenter(this);
        // Results arrive later through getOrderRecommendProducts, which this activity implements
        // as the RecommendView.
        presenter.loadRecommendProductsByType(UserPreferences.getUserId());
        // The popup is created last, after the list setup, and onMoreClick checks it for null
        // before showing it.
        stateHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    private void bindViews(View v) {
        v.findViewById(R.id.tvGoOrder).setOnClickListener(this);
        v.findViewById(R.id.tvGohome).setOnClickListener(this);
        v.findViewById(R.id.tvGopayOrder).setOnClickListener(this);
        v.findViewById(R.id.tv_success_home).setOnClickListener(this);
        v.findViewById(R.id.tv_comment).setOnClickListener(this);
        tvHome = v.findViewById(R.id.tvhome);
        tvPrice1 = v.findViewById(R.id.tv_price_1);
        tvPrice2 = v.findViewById(R.id.tv_price_2);
        tvHome.setOnClickListener(this);
        // Only the values "1", "2" and "3" change panel visibility; for any other value the
        // layout's own visibility settings remain.
        if (payType.equals("1")) {
            v.findViewById(R.id.rel_chenggong).setVisibility(View.VISIBLE);
            v.findViewById(R.id.rel_shibai).setVisibility(View.GONE);
            tvPrice1.setText(price);
        } else if (payType.equals("2")) {
            v.findViewById(R.id.rel_shibai).setVisibility(View.VISIBLE);
            v.findViewById(R.id.rel_chenggong).setVisibility(View.GONE);
            tvPrice2.setText(price);
        } else if (payType.equals("3")) {
            v.findViewById(R.id.rel_shibai).setVisibility(View.GONE);
            v.findViewById(R.id.rel_chenggong).setVisibility(View.GONE);
            v.findViewById(R.id.ly_success).setVisibility(View.VISIBLE);
            // These review extras are read only for type "3"; for other types the fields stay null
            // when tv_comment is handled.
            commentId = getIntent().getStringExtra("commentid");
            itemId = getIntent().getStringExtra("itemid");
            imgUrl = getIntent().getStringExtra("imgurl");
            // 商品列表
            orderItems = (List<OrderDarelisDataModel.DataBean.OrderItemsBean>) getIntent().getSerializableExtra("item");
        }
        // This section is shown or hidden later, depending on whether recommendations arrive.
        lyRecommend = v.findViewById(R.id.ly_recommnet);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvGopayOrder:
                startActivity(new Intent(PayResultActivity.this, OrderActivity.class));
                // The orders screen is started before finishAll, so the new activity exists when
                // the others close.
                EventBusHelper.getInstance().finishAll();
                break;
            case R.id.tv_success_home:
            case R.id.tvGohome:
            case R.id.tvhome:
                startActivity(new Intent(PayResultActivity.this, MainActivity.class));
                EventBusHelper.getInstance().finishAll();
                // onBackPressed follows finishAll so this screen also closes after MainActivity is
                // launched.
                onBackPressed();
                break;
            case R.id.tv_comment:
                intent = new Intent(PayResultActivity.this, AppraiseActivity.class);
                // The "" + concatenation always passes a String; if commentId is null, the extra
                // is the text "null". The same applies to itemId below.
                intent.putExtra("commentid", "" + commentId);
                intent.putExtra("imgurl", imgUrl);
                intent.putExtra("itemid", "" + itemId);
                // The cast is needed because putExtra takes a Serializable; the list was read back
                // with getSerializableExtra.
                intent.putExtra("item", (Serializable) orderItems);
                startActivity(intent);
                onBackPressed();
                break;
            case R.id.tvGoOrder:
                startActivity(new Intent(PayResultActivity.this, OrderActivity.class));
                EventBusHelper.getInstance().finishAll();
                break;
        }
    }

    @Override
    public void getOrderRecommendProducts(RecommendBean bean) {
        // A null response leaves the recommendation section as it is.
        if (bean == null) return;
        List<RecommendBean.ListBean> beans = bean.getList();
        // A null or empty list hides the section. A non-empty list replaces the adapter data and
        // marks loading as finished, so the load-more view shows its end state.
        if (beans != null && beans.size() > 0) {
            lyRecommend.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(beans);
            recommendAdapter.loadMoreEnd();
        } else {
            lyRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initData created
        // the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
