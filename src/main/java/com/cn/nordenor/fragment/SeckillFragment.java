/*
 * Shows one flash-sale activity as three parts: a highlighted top card for the first product, a
 * paged list of the remaining products, and a four-column grid of recommended products that
 * changes every ten seconds. The fragment arguments give the activity id, a recommendation key and
 * two timestamps. Comparing the timestamps decides whether the sale has started, which sets the
 * top card's styling and is passed to the list adapter. lazyLoad asks the presenter for
 * recommendations and for the first page, and the presenter answers through
 * onSeckillProductsUpdated and onSeckillProductsLoaded. Scrolling to the bottom requests the next
 * page, pull-to-refresh starts again from page one, and onDestroy releases the presenter and the
 * rotation timer.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SeckRecommendAdapter;
import com.cn.nordenor.adapter.SeckillAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.contract.SeckillView;
import com.cn.nordenor.presenter.SeckillPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view.SaleProgressView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 秒杀
 */
public class SeckillFragment extends BaseFragment implements View.OnClickListener, SeckillView {

    /**
     * No arguments are set here, but initViews reads activityId, prid, begintime and datenow from
     * getArguments(), so callers must attach a Bundle before the fragment is shown.
     */
    public static SeckillFragment newInstance() {

        return new SeckillFragment();
    }

    private SeckillPresenter presenter;
    private int activityId;
    private SmartRefreshLayout refreshLayout;
    private SeckillAdapter adapter;
    private RecyclerView listRecycler;
    private TextView titleText;
    private TextView itemTypeText;
    private TextView priceText;
    private TextView buyButton;
    private SaleProgressView saleProgressView;
    private TextView discountText;
    private TextView orangePriceText;
    private View emptyView;
    private ImageView image;
    /**
     * Category sent as the first argument of every product request; nothing in this class changes
     * it from 0.
     */
    private int type = 0;
    private QMUILinearLayout recommendLayout;
    private RecyclerView recommendRecycler;
    private long beginTime;
    private long currentTime;
    /**
     * True when the start time is not later than the server's current time; it picks the top
     * card's button style and text and is passed to SeckillAdapter.
     */
    private boolean isStarted;
    /**
     * Id of the product in the top card; it stays 0 until page one arrives, and onClick treats 0
     * as not loaded.
     */
    private int productId;
    private String prId;
    private SeckRecommendAdapter recommendAdapter;
    /**
     * Products from every loaded page except the first product of page one; it is cleared on
     * refresh and handed to the list adapter.
     */
    private List<SeckillProductListBean> productList = new ArrayList<>();
    /**
     * Recommendations in groups of up to four; each group is a subList view of the list given to
     * onSeckillProductsUpdated.
     */
    private List<List<SeckillProductListBean>> productBatches = new ArrayList<>();
    private int currentBatch = 0;//当前显示的推荐批次下标
    private TextView timeText;
    private String adOrderSn;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_seckill;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        activityId = getArguments().getInt("activityId");
        prId = getArguments().getString("prid");
        String start = getArguments().getString("begintime");
        String currentTimeStr = getArguments().getString("datenow");

        // An empty or missing timestamp becomes 0, so when both are missing 0 > 0 is false and the
        // sale counts as started. Text that is not a number makes Long.valueOf throw
        // NumberFormatException. Example: begintime 1000 and datenow 900 give isStarted false.
        beginTime = Long.valueOf(TextUtils.isEmpty(start) ? "0" : start);
        currentTime = Long.valueOf(TextUtils.isEmpty(currentTimeStr) ? "0" : currentTimeStr);
        if (beginTime > currentTime) {
            isStarted = false;
        } else {
            isStarted = true;
        }
        presenter = new SeckillPresenter(this);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        recommendLayout = view.findViewById(R.id.ly_recomment);
        recommendLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10), 1, 0.6f);
        recommendRecycler = view.findViewById(R.id.rv_recommend);
        // Four columns, matching the groups of four built in onSeckillProductsUpdated.
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recommendRecycler.setHasFixedSize(true);
        recommendAdapter = new SeckRecommendAdapter(getContext());
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap that comes right after the first is ignored, so one tap opens one
                // detail screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                int productId = ((SeckillProductListBean) recommendAdapter.getData().get(position)).getProductId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });

        topView = (LinearLayout) view.findViewById(R.id.lin_recy_top_view);
        topView.setOnClickListener(this);
        QMUILinearLayout layout = view.findViewById(R.id.ly_parent);
        layout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10), 1, 0.6f);

        QMUILinearLayout layoutRecy = view.findViewById(R.id.ly_recycle);
        layoutRecy.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10), 1, 0.6f);

        image = view.findViewById(R.id.img);
        titleText = view.findViewById(R.id.tvTitle);
        itemTypeText = view.findViewById(R.id.tvItemType);
        priceText = view.findViewById(R.id.tvPrice);
        buyButton = view.findViewById(R.id.btn_buy);
        discountText = view.findViewById(R.id.tv_discount);
        saleProgressView = view.findViewById(R.id.spv);
        orangePriceText = view.findViewById(R.id.tv_orange_price);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the stored products and the end-of-data flag before asking for page 1
                // again; showLoadingComplete closes the refresh header.
                productList.clear();
                adapter.notifyDataSetChanged();
                noMorePages = false;
                page = 1;
                presenter.loadSeckillProducts("" + type, "" + activityId, pageSize, "" + page);
            }
        });
        listRecycler = view.findViewById(R.id.rv_list);
        listRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        listRecycler.setHasFixedSize(true);
        listRecycler.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new SeckillAdapter(getContext(), isStarted);
        listRecycler.setAdapter(adapter);
        // The load-more callback is empty. Further pages are requested by the scroll listener
        // below instead, because this list has nested scrolling turned off and moves with the
        // enclosing ObservableScrollView.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, listRecycler);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index adapter.getData(), which holds productList, so the top-card
                // product is never among them; the ad order number goes along with the id.
                SeckillProductListBean data = ((SeckillProductListBean) SeckillFragment.this.adapter.getData().get(position));
                int productId = data.getProductId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                intent.putExtra("adordersn", data.getAdordersn());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int productId = ((SeckillProductListBean) SeckillFragment.this.adapter.getData().get(position)).getProductId();
                // The buy button and lin_view both open the product detail with the id and ad
                // order number, the same as tapping the row.
                switch (view.getId()) {
                    case R.id.btn_buy:
                    case R.id.lin_view:
                        Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                        intent.putExtra("id", productId);
                        intent.putExtra("adordersn", ((SeckillProductListBean) SeckillFragment.this.adapter.getData().get(position)).getAdordersn());
                        startActivity(intent);
                        break;
                }
            }
        });

        final ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {

                // 滚动到底部时加载下一页
                if (!loadingFlag && !noMorePages && scrollView.getChildAt(0).getHeight() - scrollView.getHeight() == scrollView.getScrollY()) {
                    loadingFlag = true;
                    page++;
                    presenter.loadSeckillProducts("" + type, "" + activityId, pageSize, "" + page);
                }

            }
        });
    }

    /**
     * Number of the page to request; the value 1 makes onSeckillProductsLoaded fill the top card.
     */
    private int page = 1;
    /**
     * Page size kept as a string for the request; onSeckillProductsLoaded also parses it to detect
     * a short first page.
     */
    private String pageSize = "20";

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests the recommendations for prId and the first product page for the activity; the
        // results come back through onSeckillProductsUpdated and onSeckillProductsLoaded.
        presenter.loadSeckillProductsByTab(prId, "" + activityId);
        loadingDialog.show();
        presenter.loadSeckillProducts("" + type, "" + activityId, pageSize, "" + page);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Clears the paging guard and stops the refresh animation when a request ends, so the next
        // scroll to the bottom can request again.
        loadingFlag = false;
        refreshLayout.finishRefresh();
    }

    private boolean loadingFlag = false;
    private boolean noMorePages = false;

    @Override
    public void onSeckillProductsLoaded(List<SeckillProductListBean> list) {
        loadingFlag = false;
        // A null or empty result ends paging. On page 1 it hides the top card and shows the empty
        // view; on later pages the adapter shows its end-of-list state.
        if (!(list != null && list.size() > 0)) {
            noMorePages = true;
            if (page == 1) {
                topView.setVisibility(View.GONE);
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
            return;
        }
        LogUtils.errorLong("page", "page" + ":" + page);
        // On page 1 the first product fills the top card and is then removed, so it does not
        // appear again in the list below.
        if (page == 1) {
            topView.setVisibility(View.VISIBLE);
            SeckillProductListBean topBean = list.get(0);
            productId = topBean.getProductId();
            adOrderSn = topBean.getAdordersn();
            titleText.setText(topBean.getProductname());
            priceText.setText(AppUtils.formatPrice(topBean.getActivityprice()));
            ImageLoader2.loadImage(getContext(), image, "https://images.shop.example/", topBean.getPicurl(), ImageLoader2.SIZE_300);
            // The saving is member price minus activity price; for example 60 and 40 give 20. The
            // label is hidden when the difference is zero or negative.
            double discountPrice = topBean.getMemberprice() - topBean.getActivityprice();
            discountText.setVisibility(discountPrice > 0 ? View.VISIBLE : View.GONE);
            discountText.setText("省" + AppUtils.formatPrice(discountPrice) + "元");
            if (isStarted) {//已开始
                buyButton.setBackgroundResource(R.drawable.shape_red_5);
                buyButton.setTextColor(getResources().getColor(R.color.white));
                // The percentage is drawn as a share of 100, and a value of 0 hides the progress
                // bar.
                int salePercent = topBean.getPercentage();
                saleProgressView.setTotalAndCurrentCount(100, salePercent);
                saleProgressView.setVisibility(salePercent == 0 ? View.GONE : View.VISIBLE);
                orangePriceText.setVisibility(View.VISIBLE);
                orangePriceText.setText("限时价，即将恢复" + AppUtils.formatPrice(topBean.getMemberprice()) + "元 ");
            } else {
                buyButton.setBackgroundResource(R.drawable.shape_gray_5);
                buyButton.setTextColor(Color.parseColor("#848484"));
                orangePriceText.setText("即将开始 ");
            }
            // remove(0) changes the list object the presenter passed in.
            list.remove(0);
        }
        // Products build up across pages in productList, and the whole list is handed to the
        // adapter after each page.
        this.productList.addAll(list);
        if (productList != null && productList.size() > 0) {
            adapter.setNewData(productList);
            // Only on page 1: with fewer than 20 rows, the adapter is asked to turn off load-more
            // if the rows do not fill the screen.
            if (productList.size() < Integer.valueOf(pageSize) && page == 1) {//同时解决加载不满
                adapter.disableLoadMoreIfNotFullPage(listRecycler);
            }
            adapter.loadMoreComplete();
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onSeckillProductsUpdated(List<SeckillProductListBean> list) {
        // Rebuilds the groups from scratch. currentBatch keeps its earlier value and chooses which
        // group is shown first.
        productBatches.clear();
        if (list != null && list.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            int size = list.size();
            // Splits into groups of four. Eight items give [0,4) and [4,8); three items give one
            // group [0,3). When at least one full group exists and items are left over, only the
            // full groups are kept, so ten items give [0,4) and [4,8).
            int currentCapacity = size % 4;
            if (currentCapacity == 0) {
                for (int i = 0; i < size / 4; i++) {
                    productBatches.add(list.subList(i * 4, 4 * (i + 1)));
                }
            } else {
                int size1 = size / 4;//整批次
                if (size1 > 0) {
                    for (int i = 0; i < size1; i++) {
                        productBatches.add(list.subList(i * 4, 4 * (i + 1)));
                    }
                } else {//不足4条
                    productBatches.add(list.subList(size1 * 4, size1 * 4 + currentCapacity));
                }
            }

            if (productBatches.size() > 0) {
                List<SeckillProductListBean> batchProducts = productBatches.get(currentBatch);
                recommendAdapter.setNewData(batchProducts);
            } else {
                recommendLayout.setVisibility(View.GONE);
            }

            // Counts down ten seconds and updates the label each second. It then shows a randomly
            // chosen group, which may be the same one, and restarts itself, repeating until
            // onDestroy cancels it and clears the field.
            countDownTimer = new CountDownTimer(10 * 1000, 1000) {//每隔10s切换一批数据
                @Override
                public void onTick(long millisUntilFinished) {
                    timeText.setText(millisUntilFinished / 1000 + "s后换一批");
                }

                @Override
                public void onFinish() {
                    if (productBatches.size() > 0) {

                        Random random = new Random();

                        // nextInt(n) returns a value from 0 to n-1, so with 3 groups currentBatch
                        // becomes 0, 1 or 2.
                        currentBatch = random.nextInt(productBatches.size());
                        LogUtils.errorLong("nextInt", "nextInt:" + currentBatch);
                        List<SeckillProductListBean> beans = productBatches.get(currentBatch);
                        recommendAdapter.setNewData(beans);

                    }
                    // The null check ends the loop once onDestroy has set the field to null.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
            };
            countDownTimer.start();
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rotation timer for the recommendation groups; it is created in onSeckillProductsUpdated and
     * stopped in onDestroy.
     */
    CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's subscriptions before the fragment is destroyed.
            presenter.clearDisposables();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Clickable container of the top card; it is hidden when page 1 comes back empty.
     */
    private LinearLayout topView;

    /**
     * Tab results are ignored by this fragment.
     */
    @Override
    public void onSeckillTabsLoaded(List<SeckillTabBean> list) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_recy_top_view:
                // productId stays 0 until page 1 has filled the top card, so a tap before that
                // only shows a toast.
                if (productId == 0) {
                    ToastUtils.show("数据异常");
                    return;
                }
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);//直接传id
                intent.putExtra("id", productId);
                intent.putExtra("adordersn", adOrderSn);
                startActivity(intent);
        }
    }

}
