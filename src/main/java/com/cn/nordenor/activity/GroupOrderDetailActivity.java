/*
 * Shows one group-buy order. A detail request fills a header (product, prices, member avatars,
 * step progress, countdown), and a paged two-column list of recommended products loads below it.
 * The header is attached to the adapter only when the first recommendation response arrives. The
 * order status from the detail decides which header parts are visible and what the bottom button
 * does: it shares an invitation, or it opens the order detail screen. The countdown is restarted
 * from the real clock whenever the list settles back at the top, and both presenters and the share
 * helper are released on destroy.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.StepBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.contract.GroupBookingView;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.GroupBuyPresenter;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.GroupRulePopupWindow;
import com.cn.nordenor.view.StepView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.pile.PileAvertView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团订单详情
 */
public class GroupOrderDetailActivity extends BaseActivity implements View.OnClickListener, GroupBookingView, RecommendView {
    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private RecommendPresenter detailPresenter;
    /**
     * Page of the recommendation list, starting at 1. It is incremented before each load-more
     * request and rolled back if that request returns null.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Read from the "orderid" extra. It is used for the detail request and the recommendation
     * request, and it is passed on to OrderDetailsActivity.
     */
    private int orderId;
    private GroupBuyPresenter groupPresenter;
    private FrameLayout likeLayout;
    private ImageView goodsImage,statusImage,leftArrow,rightArrow;
    private TextView titleText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView shareButton;
    private TextView tipsText;
    private TextView ruleText;
    private TextView tips2Text;
    private PileAvertView avatarPile;
    private StepView stepView;
    private CountdownView countdownView;
    private ShareHelper shareHelper;
    /**
     * Epoch milliseconds from the detail data. It is compared against System.currentTimeMillis and
     * stays 0 until the detail has loaded.
     */
    private long endTime;
    private int pintuanId;
    /**
     * The detail switch handles 0 (in progress: countdown, invite button), 1 (success: view-order
     * button) and 2 (failed).
     */
    private int pintuanStatus;
    private View headerView;

    /**
     * The id is stored under "orderid", the key initData reads into orderId.
     */
    public static Intent newIntent(Context context, int pintuanId) {
        Intent intent = new Intent(context, GroupOrderDetailActivity.class);
        intent.putExtra("orderid", pintuanId);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orderId = getIntent().getIntExtra("orderid", 0);
        detailPresenter = new RecommendPresenter(this);
        groupPresenter = new GroupBuyPresenter(this);
        recyclerView = findViewById(R.id.rv_recommend);
        // The header is inflated with the list's parent for layout params but not attached here.
        // getOrderRecommendProducts adds it to the adapter later.
        headerView = getLayoutInflater().inflate(R.layout.head_group_details_top, (ViewGroup) recyclerView.getParent(), false);
        initHeader(headerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter(this);
        recyclerView.setAdapter(adapter);

        // Load-more raises page first and then requests it. The null-result branch of
        // getOrderRecommendProducts undoes the increment.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                detailPresenter.loadRecommendProducts("" + orderId, pageSize, "" + page);
            }
        }, recyclerView);

        // The dialog is shown before both requests go out.
        loadingDialog.show();
        groupPresenter.loadPintuanDetail(UserPreferences.getUserId(), "" + orderId);
        detailPresenter.loadRecommendProducts("" + orderId, pageSize, "" + page);

        // When the scroll state changes while the first visible position is 0 (the header once it
        // is attached), the countdown is restarted against the current time.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    int firstItem = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
                    if (firstItem == 0) {
                        refreshCountdown();
                    }
                }
            }
        });
    }

    /**
     * 刷新倒计时
     */
    public void refreshCountdown() {
        // The remaining time is endTime minus now. For example, an endTime 10 minutes ahead gives
        // start(600000). A past endTime, or 0 before the detail loads, stops the view and shows
        // all zeros.
        if (countdownView == null)return;
        long startTime = System.currentTimeMillis();
        long leftTime = endTime - startTime;
        if (leftTime > 0) {
            countdownView.start(leftTime); // Millisecond
        }else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    private void initHeader(View view) {
        goodsImage = (ImageView) view.findViewById(R.id.iv_goods);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        oldPriceText = (TextView) view.findViewById(R.id.tv_old_price);
        oldPriceText.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag, so anti-aliasing is set again here together with the
        // strike-through for the old price.
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tips2Text = (TextView) view.findViewById(R.id.tv_tips2);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        ruleText = (TextView) view.findViewById(R.id.tv_rule);
        countdownView = (CountdownView) view.findViewById(R.id.ct_time);
        shareButton = (TextView) view.findViewById(R.id.btn_share);
        avatarPile = (PileAvertView) view.findViewById(R.id.ly_pile);
        stepView = (StepView) view.findViewById(R.id.step_view);
        // Default three-step progress. A failed order replaces it with a list whose first label is
        // "拼团失败".
        List<StepBean> stepBeanList = new ArrayList<>();
        stepBeanList.add(new StepBean("发起拼团", R.drawable.ic_step_1, R.drawable.ic_step_1));
        stepBeanList.add(new StepBean("邀请好友参团", R.drawable.ic_step_2_sel, R.drawable.ic_step_2_nol));
        stepBeanList.add(new StepBean("拼团成功", R.drawable.ic_step_3_sel, R.drawable.ic_step_3_nol));
        stepView.setSteps(stepBeanList);
        statusImage=(ImageView) view.findViewById(R.id.iv_pintuan_status);
        leftArrow=(ImageView) view.findViewById(R.id.iv_left);
        rightArrow=(ImageView) view.findViewById(R.id.iv_right);
        likeLayout = (FrameLayout) view.findViewById(R.id.ly_like);
        view.findViewById(R.id.ly_group_rule).setOnClickListener(this);
        shareButton.setOnClickListener(this);

        shareHelper = new ShareHelper(this);

        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onShareSuccess() {
                ToastUtils.show(getApplicationContext(), "分享成功");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(getApplicationContext(), "分享取消");
            }

            @Override
            public void onShareFailed(String s) {
                ToastUtils.show(getApplicationContext(), "分享失败");
            }

            @Override
            public void onLoginSuccess(String s) {

            }

            @Override
            public void onLoginCancel(String s) {

            }
        });
    }

    @Override
    public void getOrderRecommendProducts(RecommendBean bean) {
        // A null result on a later page decrements page and reports load-more failure, so the same
        // page is requested again on the next load-more. On page 1 nothing changes.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<RecommendBean.ListBean> newItems = bean.getList();
        if (newItems != null && newItems.size() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            // The header count check means the header is added at most once, whichever response
            // comes first.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.setHeaderView(headerView);
            }
            // The decoration is added only once, with 6dp converted to pixels and the current
            // header count (1 after the line above).
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 1));
            }
            // Page 1 replaces the data and later pages append to it.
            if (page == 1)
                adapter.setNewData(newItems);
            else adapter.addData(newItems);
            adapter.loadMoreComplete();
        } else {
            // An empty first page still shows the header but hides the "like" section. An empty
            // later page ends paging through loadMoreEnd.
            if (page == 1) {
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.setHeaderView(headerView);
                }
                likeLayout.setVisibility(View.GONE);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_group_rule:
                showRulePopup(v);
                break;
            case R.id.btn_share:
                // A successful group (status 1) opens the order details for orderId. Every other
                // status opens the share panel with type "7" and pintuanId.
                if (pintuanStatus==1){
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                }else {
                    shareHelper.showShare(recyclerView, "7", "" + pintuanId);
                }
                break;
        }
    }

    private void showRulePopup(View v) {
        GroupRulePopupWindow groupRulePopupWindow = new GroupRulePopupWindow(this);
        groupRulePopupWindow.show(v);
    }

    @Override
    public void onGroupBookingLoaded(BaseResponse<GroupBookingBean> groupBookingBeanBaseResponse) {

    }

    @Override
    public void onGroupBookingUpdated(BaseResponse<GroupBookingBean> groupBookingBeanBaseResponse) {

    }

    @Override
    public void onPintuanDetailLoaded(BaseResponse<PintuanDetailBean> response) {
        // Code 0 means success and any other code shows the server message.
        if (response.getCode() == 0) {
            PintuanDetailBean data = response.getData();
            if (data==null)return;
            pintuanId = data.getId();
            pintuanStatus=data.getPintuan_status();
            String short_title = data.getShort_title();
            String bot_title = data.getBot_title();
            String title = data.getTitle();
            endTime = data.getTime();
            long curTime=System.currentTimeMillis();
            tipsText.setText(short_title);
            ruleText.setText(bot_title);
            // Statuses other than 0, 1 and 2 leave the header's views as the layout declares them.
            switch (pintuanStatus){
                case 0:
                    stepView.selectedStep(2);
                    statusImage.setVisibility(View.GONE);
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.GONE);
                    tips2Text.setVisibility(View.GONE);
                    countdownView.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setText("邀请好友");
                    // The countdown runs from the time remaining. For example, an endTime 90 s
                    // ahead starts it with 90000 ms.
                    countdownView.start(endTime - curTime);
                    break;
                case 1:
                    stepView.selectedStep(3);
                    countdownView.setVisibility(View.GONE);
                    statusImage.setVisibility(View.VISIBLE);
                    tips2Text.setVisibility(View.VISIBLE);
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.ic_group_success);
                    tips2Text.setText(title);
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setText("查看订单");
                    break;
                case 2:
                    // The failed state rebuilds the steps with a new first label and selects no
                    // step.
                    List<StepBean> stepBeanList = new ArrayList<>();
                    stepBeanList.add(new StepBean("拼团失败", R.drawable.ic_step_1, R.drawable.ic_step_1));
                    stepBeanList.add(new StepBean("邀请好友参团", R.drawable.ic_step_2_sel, R.drawable.ic_step_2_nol));
                    stepBeanList.add(new StepBean("拼团成功", R.drawable.ic_step_3_sel, R.drawable.ic_step_3_nol));
                    stepView.setSteps(stepBeanList);
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                    tips2Text.setVisibility(View.GONE);
                    tipsText.setVisibility(View.GONE);
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.ic_group_fail);
                    break;
            }

            List<PintuanDetailBean.ProductsBean> products = data.getProducts();
            // Only the first product of the group is displayed.
            if (products != null && products.size() > 0) {
                PintuanDetailBean.ProductsBean bean = products.get(0);
                String productname = bean.getProductname();
                double shopPrice = bean.getShop_price();
                double marketPrice = bean.getMarket_price();
                String product_img = bean.getProduct_img();

                titleText.setText(productname);
                // The shop price is formatted and its decimal part shrunk. The market price gets
                // the R.string.m prefix.
                priceText.setText(UiUtils.shrinkDecimalPart(AppUtils.formatPrice(shopPrice) + ""));
                oldPriceText.setText(getResources().getString(R.string.m) + AppUtils.formatPrice(marketPrice));
                GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(product_img), goodsImage);
            }

            List<PintuanDetailBean.UsersBean> users = data.getUsers();
            // Avatars are collected in the order the users are listed.
            if (users != null && users.size() > 0) {
                List<String> images = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    images.add(users.get(i).getHead_url());
                }
                avatarPile.setAvertImages(images, 60, 60, 3);
            }

        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onCancelResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onGroupBookListLoaded(BaseResponse<List<GroupBookListBean>> response) {

    }

    /**
     * Both presenters and the share helper are released on destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailPresenter != null) {
            detailPresenter.clearDisposables();
        }
        if (groupPresenter != null) {
            groupPresenter.clearDisposables();
        }
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "拼团详情";
    }

    @Override
    public void onStrictRecommendLoaded(BaseResponse<List<StrictRecommendBean>> response) {

    }

    @Override
    public void onOrderPreviewLoaded(BaseResponse<OrderSubmitPreviewBean> response) {

    }

    @Override
    public void onGroupOrderSubmitted(BaseResponse<GroupOrderSubmitBean> response) {

    }
}
