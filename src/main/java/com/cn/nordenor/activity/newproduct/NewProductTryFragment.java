/*
 * Shows a pull-to-refresh, paged list of trial products, with a header that holds a three-column
 * grid of recommended products. lazyLoad and pull-to-refresh request page 1, and load-more
 * requests the following pages, all through loadNewProductTry. onNewProductTryLoaded fills the
 * header grid from headproductlist and the main list from productlist, both from the same
 * response. initTopBar builds the header view once, but the adapter only gets it when a response
 * carries recommended products. showLoadingComplete ends the refresh animation, and tapping an
 * item in either list opens product details by id.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.NewProductTryAdapter;
import com.cn.nordenor.adapter.NewProductTryRecommendAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.contract.NewProductView;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class NewProductTryFragment extends BaseFragment implements NewProductView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NewProductPresenter presenter;
    private NewProductTryAdapter adapter;
    private NewProductTryRecommendAdapter recommendAdapter;
    private View emptyView;
    /**
     * Inflated and filled once by initTopBar. It is added to the adapter at most once, the first
     * time recommended products arrive.
     */
    private View headView;
    /**
     * Shared by refresh, load-more and the response handler. It is reset to 1 on refresh, raised
     * on load-more, and lowered when a later page fails.
     */
    private int page=1;
    private String pageSize="20";

    public static NewProductTryFragment newInstance() {
        return new NewProductTryFragment();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_new_product_try;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        presenter=new NewProductPresenter(this);
        refreshLayout=rootView.findViewById(R.id.refreshLayout);
        // The refresh header shows the last update time, formatted by DynamicTimeFormat into the
        // %s slot of its pattern.
        ClassicsHeader classicsHeader=new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting to 1 makes the response replace the list instead of appending to
                    // it.
                    page=1;
                    //加载数据
                    presenter.loadNewProductTry(""+page,pageSize);
            }
        });
        headView=getLayoutInflater().inflate(R.layout.ly_head_newplanttea,null);
        // Creates recommendAdapter, which onNewProductTryLoaded fills. Its header layout gets
        // fixed titles and a visible bottom section.
        initTopBar(headView);
        emptyView=getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        recyclerView=rootView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new NewProductTryAdapter(getContext());
        // Lets the header stay on screen together with the empty view when the product list is
        // empty.
        adapter.setHeaderAndEmpty(true);
        // 10dp spacing, with a header count of 0 passed explicitly.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), 0, true, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. onNewProductTryLoaded lowers it again if the server
                // returns a non-zero code.
                page++;
                presenter.loadNewProductTry(""+page,pageSize);
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewProductTryBean.ProductlistBean productlistBean=NewProductTryFragment.this.adapter.getData().get(position);
                int productId=productlistBean.getId();
                Intent intent=new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",productId);
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the hosting activity.
                getActivity().finish();
            }
        });
    }

    private void initTopBar(View headView) {
        TextView tv_title=headView.findViewById(R.id.tv_title);
        TextView tv_subtitle=headView.findViewById(R.id.tv_subtitle);
        tv_title.setText("优先为你推荐");
        tv_subtitle.setText("大家都在买的商品");
        LinearLayout ly_bottom=headView.findViewById(R.id.ly_bottom);
        ly_bottom.setVisibility(View.VISIBLE);
        QMUILinearLayout qmuiLinearLayout=headView.findViewById(R.id.ly_recomment);
        // 6dp corner radius, shadow elevation 2 and shadow alpha 0.6 on the recommendation card.
        qmuiLinearLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), 2, 0.6f);
        RecyclerView rv_recommend=headView.findViewById(R.id.rv_recommend);
        ((DefaultItemAnimator) rv_recommend.getItemAnimator()).setSupportsChangeAnimations(false);  //禁止动画
        // Recommended products are laid out three per row.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),3);
        rv_recommend.setLayoutManager(layoutManager);
        rv_recommend.setHasFixedSize(true);
        recommendAdapter=new NewProductTryRecommendAdapter(getContext());
        rv_recommend.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), 0, true, 1));
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that follows another one very quickly, so two fast taps do not
                // open product details twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                NewProductTryBean.HeadproductlistBean headproductlistBean=recommendAdapter.getData().get(position);
                int productId=headproductlistBean.getId();
                Intent intent=new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",productId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // On the first call page is 1, so the response replaces both lists.
        presenter.loadNewProductTry(""+page,pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Besides the base handling, this stops the pull-to-refresh animation once loading
        // completes.
        refreshLayout.finishRefresh();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Switches the status bar to light mode whenever this page becomes visible.
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    @Override
    public void onBannerListLoaded(BaseResponse<List<NewProductHeadBean.BannerBean>> response) {

    }

    @Override
    public void onVShowLoaded(BaseResponse<VShowBean> response) {

    }

    @Override
    public void onNewProductHeadLoaded(BaseResponse<NewProductHeadBean> response) {

    }

    @Override
    public void onStraightDownLoaded(BaseResponse<StraightDownBean> response) {

    }

    /**
     * Null data returns without touching load-more state, and a response with a non-zero code
     * for a later page marks load-more as failed so it can be retried.
     */
    @Override
    public void onNewProductTryLoaded(BaseResponse<NewProductTryBean> response) {
        if (response.getCode() == 0) {
            NewProductTryBean data = response.getData();
            if (data == null) {
                return;
            }
            List<NewProductTryBean.HeadproductlistBean> headproductlists = data.getHeadproductlist();
            if (headproductlists != null&&headproductlists.size()>0) {
                // The header-count check keeps headView from being added again on a refresh or a
                // later page, which would give the view a second parent.
                if (adapter.getHeaderLayoutCount()==0){
                    adapter.addHeaderView(headView);
                }
                // Recommended products are replaced on every response that carries them, later
                // pages included.
                recommendAdapter.setNewData(headproductlists);
            }
            List<NewProductTryBean.ProductlistBean> productlists=data.getProductlist();
            if (productlists != null&&productlists.size()>0) {
                if (page==1){
                    // Page 1 replaces the rows, and later pages append to them. In both cases the
                    // load-more footer goes back to idle.
                    adapter.setNewData(productlists);
                    adapter.loadMoreComplete();
                }else {
                    adapter.addData(productlists);
                    adapter.loadMoreComplete();
                }
            }else {
                if (page==1){
                    // The old rows are cleared first, so a refresh that returns nothing shows only
                    // the empty view, with the header if it was added.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else {
                    // An empty later page ends load-more, and page keeps its raised value.
                    adapter.loadMoreEnd();
                }
            }

        }else if (page>1){
            // Example: load-more raised page to 4 and the server returned an error, so page drops
            // to 3 and the footer offers a retry that requests 4 again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onNewProductLoaded(BaseResponse<NewProductBean> response) {

    }

    @Override
    public void onObjectResult(BaseResponse<Object> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }
}
