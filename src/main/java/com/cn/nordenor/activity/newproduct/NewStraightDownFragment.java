/*
 * Shows a pull-to-refresh, paged product list for the platform id and title that newInstance
 * stores in the arguments. lazyLoad and pull-to-refresh request page 1 through loadStraightDown,
 * and load-more requests the following pages. onStraightDownLoaded then replaces the list, appends
 * to it, shows the empty view, or ends paging, depending on the page number and whether products
 * came back. Tapping an item, or a child view the adapter registers for clicks, opens product
 * details for that item's id. The back button finishes the activity through onClick.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.StraightDownAdapter;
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
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class NewStraightDownFragment extends BaseFragment implements View.OnClickListener , NewProductView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StraightDownAdapter adapter;
    private NewProductPresenter presenter;
    private View emptyView;
    /**
     * Shared by refresh, load-more and onStraightDownLoaded. It is reset to 1 on refresh, raised
     * on load-more, and lowered when a later page fails.
     */
    private int page=1;
    private String pageSize="20";
    /**
     * Read from the arguments in initViews and sent with every request.
     */
    private int platId;

    /**
     * Stores the title under "title" and the platform id under "platid". initViews reads both
     * through getArguments(), so the fragment has to be created through this factory.
     */
    public static NewStraightDownFragment newInstance(String title,int platId) {
        NewStraightDownFragment fragment = new NewStraightDownFragment();
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putInt("platid",platId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_new_straight_down;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        String title=getArguments().getString("title");
        platId=getArguments().getInt("platid");
        presenter=new NewProductPresenter(this);

        refreshLayout=rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader=new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // White accent for the refresh header text.
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page=1;
                //加载数据
                presenter.loadStraightDown(""+platId,""+page,pageSize);
            }
        });
        // Inflated without a parent and attached only when page 1 returns no products.
        emptyView=getLayoutInflater().inflate(R.layout.layout_empty_view,null);
        recyclerView=rootView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
       adapter=new StraightDownAdapter(getContext());
        // Replaces the adapter's default load-more footer.
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        // The header count is read before any header exists, so this passes 0. It uses 10dp
        // spacing.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), adapter.getHeaderLayoutCount(), true, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request. onStraightDownLoaded lowers it again if the server
                // returns a non-zero code.
                page++;
                presenter.loadStraightDown(""+platId,""+page,pageSize);
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StraightDownBean.ProductlistBean productlistBean = NewStraightDownFragment.this.adapter.getData().get(position);
                int productId = productlistBean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view the adapter registers does the same as an item click:
                // it opens details for that row's product.
                StraightDownBean.ProductlistBean productlistBean = NewStraightDownFragment.this.adapter.getData().get(position);
                int productId = productlistBean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
        ((TextView)rootView.findViewById(R.id.tv_straight_title)).setText(title);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // page is 1 on the first call, so the response replaces the list.
        presenter.loadStraightDown(""+platId,""+page,pageSize);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
                // Switches the status bar to dark mode whenever this page becomes visible.
                com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation once loading completes, on top of the base handling.
        refreshLayout.finishRefresh();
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
        if (response.getCode() == 0) {
            StraightDownBean data = response.getData();
            // Null data returns without changing page or the load-more footer.
            if (data == null) {
                return;
            }
            List<StraightDownBean.ProductlistBean> productlists=data.getProductlist();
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
                    // the empty view.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else {
                    // An empty later page ends load-more, and page keeps its raised value.
                    adapter.loadMoreEnd();
                }
            }

        } else {
            // The server message is shown for every failed page. On page 1 this is the only
            // reaction.
            ToastUtils.show(response.getMsg());
            if (page>1){
                // Example: load-more raised page to 2 and the request failed, so page goes back to
                // 1 and the retry asks for 2 again.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onNewProductTryLoaded(BaseResponse<NewProductTryBean> response) {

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
    @Override
    public void onClick(View v) {
        // iv_back is the only view registered with this listener.
        if (v.getId()==R.id.iv_back){
            getActivity().finish();
        }
    }
}
