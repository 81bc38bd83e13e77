/*
 * Shows a horizontal strip of recommended products above a paged, pull-to-refresh activity list
 * for one platform, and both open the product details screen on tap. newInstance stores the
 * platform id and a recommend id that initViews reads back. Every load, first (lazyLoad) or by
 * pull, fires two independent requests through MarketingPresenter. loadStrictRecommend fills the
 * strip via showStrictRecommends, and loadHomeActivities fills the main list via
 * showHomeActivities using the shared pageNum. The strip sits inside a header view of the main
 * adapter, so it scrolls with the list and stays visible when the list is empty.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.StricSelectAdapter;
import com.cn.nordenor.adapter.StrictSelectTopAdapter;
import com.cn.nordenor.contract.HomeView2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.presenter.MarketingPresenter;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StrictSelectRecommendFragment extends BaseFragment implements HomeView2 {

    private SmartRefreshLayout refreshLayout;
    private StrictSelectTopAdapter topAdapter;
    private StricSelectAdapter adapter;
    private MarketingPresenter presenter;
    private int platId;
    private String recommendId;

    private int pageNum = 1;
    private String pageSize = "20";
    private View emptyView;
    private QMUIFrameLayout topLayout;
    private FrameLayout parentLayout;

    public static StrictSelectRecommendFragment newInstance(int platid, String recommendId) {
        StrictSelectRecommendFragment fragment = new StrictSelectRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("platid", platid);
        bundle.putString("prid", recommendId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_strict_select_recommend;
    }

    @Override
    protected void initViews(View view) {
        recommendId = getArguments().getString("prid");
        platId = getArguments().getInt("platid");

        presenter = new MarketingPresenter(this);
        parentLayout = view.findViewById(R.id.ly_parent);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads both parts. The old rows are not cleared here; they stay until
                // page 1 arrives and setNewData replaces them.
                presenter.loadStrictRecommend("" + platId, recommendId);
                pageNum = 1;
                // The list request passes an empty product id and a literal "1" in the third
                // parameter. The recommend id is used only for the strip.
                presenter.loadHomeActivities("" + platId, "", "1", "", pageNum + "", pageSize);
            }
        });

        // The header is inflated with no parent, and initTopBar wires up its views before it is
        // attached to the adapter.
        View headView = getLayoutInflater().inflate(R.layout.item_strict_select_head, null);
        initTopBar(headView);

        RecyclerView recycleView = view.findViewById(R.id.rv_list);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new StricSelectAdapter(getContext());
        // The header is added before the item decoration is created, so getHeaderLayoutCount
        // returns 1 and the decoration is given the header row.
        adapter.setHeaderView(headView);
        // Keeps the header, and with it the recommendation strip, on screen together with the
        // empty view when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        recycleView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), adapter.getHeaderLayoutCount(), true, 0));
        recycleView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same paging step as the first load: increment first, then request.
                // showHomeActivities undoes the increment if the response is null.
                pageNum++;
                presenter.loadHomeActivities("" + platId, "", "1", "", pageNum + "", pageSize);
            }
        }, recycleView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a second tap in quick succession so the details screen opens once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean bean = StrictSelectRecommendFragment.this.adapter.getData().get(position);
                int id = bean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                // The header sits at adapter position 0, so the background switches to the app
                // color only after the header has scrolled out of view.
                if (position > 0) {
                    refreshLayout.setBackgroundResource(R.color.AppBg);
                } else {
                    refreshLayout.setBackgroundResource(R.color.transparent);
                }
            }
        });
    }

    private void initTopBar(View headView) {
        // topLayout is the strip's container. showStrictRecommends toggles its visibility, so
        // initTopBar has to run before any recommendations arrive, which initViews guarantees by
        // calling it before lazyLoad.
        topLayout = headView.findViewById(R.id.ly_top);
        // Rounds the strip's corners by 10dp converted to pixels.
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));

        TextView tipsView = headView.findViewById(R.id.tv_tips);
        tipsView.setText("大家都在买的好货");

        RecyclerView goodsRecycler = headView.findViewById(R.id.rv_goods);
        // The cast assumes the RecyclerView still has its default animator. Turning off change
        // animations stops the cross-fade flicker when setNewData rebinds the strip.
        DefaultItemAnimator animator = (DefaultItemAnimator) goodsRecycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        goodsRecycler.setHasFixedSize(true);
        topAdapter = new StrictSelectTopAdapter(getContext());
        goodsRecycler.setAdapter(topAdapter);

        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The strip's bean supplies the int id passed to ProductdetailsActivity, the same
                // extra the main list uses.
                StrictRecommendBean bean = StrictSelectRecommendFragment.this.topAdapter.getData().get(position);
                int id = bean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the dialog, then sends both requests. Their answers may arrive in either order,
        // since each callback touches only its own adapter.
        loadingDialog.show();
        presenter.loadStrictRecommend("" + platId, recommendId);
        presenter.loadHomeActivities("" + platId, "", "1", "", pageNum + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showHomeActivities(final HomeActivitisListBean activitisListBean) {
        // A null response on a later page rolls pageNum back and marks the load as failed, so the
        // same page is asked for again. For example, a failed page 2 returns pageNum to 1.
        if (activitisListBean == null) {
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> listBeans = activitisListBean.getList();
        // Page 1 replaces the rows and later pages append. loadMoreComplete re-arms the load-more
        // trigger.
        if (listBeans != null && listBeans.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(listBeans);
            } else {
                adapter.addData(listBeans);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page shows the no-data view under the header. An empty later page
            // ends paging.
            if (pageNum == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showStrictRecommends(final List<StrictRecommendBean> recommendBeans) {
        //列出推荐产品
        if (recommendBeans != null && recommendBeans.size() > 0) {
            // A non-empty list shows the strip and replaces its items. Null or an empty list hides
            // topLayout instead of leaving an empty rounded box.
            topLayout.setVisibility(View.VISIBLE);
            topAdapter.setNewData(recommendBeans);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActivityResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showRecommendResult(BaseResponse<BaseBean> result) {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showPointRegist(PointRegistBean registBean) {

    }

}
