/*
 * Shows products in a two-column staggered grid. Pages of them are loaded by
 * HomeActivityPresenter, which is given the recommend, pid and prid arguments. The first load
 * waits for lazyLoad. Pull-to-refresh and the adapter's load-more callback set pageIndex and call
 * the presenter again. The presenter reports back through onActivitiesLoaded and
 * showLoadingComplete, which fill the grid and stop the refresh animation. A scroll listener keeps
 * a running scroll offset that decides whether a back-to-top button is shown, and pressing that
 * button jumps to the first item.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.OnSaleGridAdapter;
import com.cn.nordenor.contract.SelectionView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.presenter.HomeActivityPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class VideoProductFragment extends BaseFragment implements SelectionView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OnSaleGridAdapter adapter;
    /**
     * 1-based page number. It is changed before each request, and rolled back when a later page
     * fails.
     */
    private int pageIndex = 1;
    /**
     * Kept as a string because the presenter takes every paging value as text.
     */
    private String pageSize = "20";
    private View emptyView;
    private HomeActivityPresenter presenter;
    private  String recommend;
    private int productId;
    private  String prId;
    /**
     * Running total of vertical scroll deltas since the list was created; positive means scrolled
     * down from the top.
     */
    private int scrollDistance;
    /**
     * Tracks whether the back-to-top button has been animated in, so the animation runs only when
     * the state flips.
     */
    private boolean  toTopVisible;//是否可见
    private LinearLayout toTopLayout;
    public static VideoProductFragment newInstance(String recommend,int pid,String prid) {

        Bundle bundle = new Bundle();
        bundle.putInt("pid", pid);
        bundle.putString("prid",prid);
        bundle.putString("recommend",recommend);
        VideoProductFragment fragment = new VideoProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // All three values come from newInstance's bundle. productId is later sent as text, for
        // example 12 becomes "12".
        productId=getArguments().getInt("pid");
        recommend = getArguments().getString("recommend");
        prId = getArguments().getString("prid");
        presenter=new HomeActivityPresenter(this);
        //回到顶部
        toTopLayout=rootView.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                // After jumping to item 0, this scrolls back by the total recorded distance. On
                // its way, onScrolled brings scrollDistance back toward zero, and that hides the
                // button.
                recyclerView.scrollBy(0,-scrollDistance);
            }
        });

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The refresh layout's own footer is turned off; paging goes through the adapter's
        // load-more instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader classicsHeader=new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // A refresh always asks for page 1 with the same recommend, pid and prid.
                presenter.loadHomeActivitiesPage(recommend,productId+"",prId,pageIndex+"",pageSize);
            }
        });
        recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        emptyView=getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);

        // Column width is half of the screen width less 30dp. On a 1080 px wide screen at density
        // 3 that is (1080 − 90) / 2 = 495 px.
        adapter = new OnSaleGridAdapter(getContext(),
                4, (QMUIDisplayHelper.getScreenWidth(getContext()) -QMUIDisplayHelper.dp2px(getContext(),30)) / 2, 0);
        // 10dp spacing between items. The header count is read now, before any header is added.
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 10),
                        adapter.getHeaderLayoutCount(), true, 2)
        );
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(
                false
        );
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced first. If the presenter answers with null,
                // onActivitiesLoaded steps it back.
                pageIndex++;
                presenter.loadHomeActivitiesPage(recommend,productId+"",prId,pageIndex+"",pageSize);
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Items are cast to HomeActivitisListBean.ListBean; only the id goes to the
                // details screen.
                HomeActivitisListBean.ListBean listBean=  (HomeActivitisListBean.ListBean) VideoProductFragment.this.adapter.getData().get(position);
                Intent intent=new Intent(getContext(),ProductdetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance+=dy;
                // At or above the top, the button is moved down out of view if it is showing. Once
                // scrolled down, it is moved up into view if it is hidden. Either way, the flag
                // takes the helper's return value.
                if(scrollDistance<=0){
                    if (toTopVisible){
                        toTopVisible=UiUtils.animateTranslateDown(getContext(),-50,0,toTopLayout);
                    }
                }else{
                    if (!toTopVisible){
                        toTopVisible=UiUtils.animateTranslateUp(getContext(),0,50,toTopLayout);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page is requested only when lazyLoad fires, with the loading dialog shown
        // while it runs.
        loadingDialog.show();
        presenter.loadHomeActivitiesPage(recommend,productId+"",prId,pageIndex+"",pageSize);
    }
      @Override
    protected int getLayoutId2() {
        return R.layout.fragment_video_product;
    }
    @Override
    protected int getLoadingViewId() {
        return 0;
    }
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Called when a presenter request finishes; it stops the pull-to-refresh animation even
        // when no refresh was running.
        refreshLayout.finishRefresh();
    }
    @Override
    public void onSelectionLoaded(SelectionRecommendBean recommendBean) {
    }
    @Override
    public void onActivitiesLoaded(HomeActivitisListBean homeActivitisListBean) {
        // A null result leaves the list as it was; on a later page it fails load-more and steps
        // the page back.
        if(null==homeActivitisListBean){
           if(pageIndex>1){
               pageIndex--;
               adapter.loadMoreFail();
           }
           return;
        }
        List<HomeActivitisListBean.ListBean> list=homeActivitisListBean.getList();
        // A non-empty first page replaces the grid, and a later page appends to it. An empty first
        // page shows the empty view, while an empty later page ends load-more.
        if(null!=list&&list.size()>0){
            if(pageIndex==1){
                adapter.setNewData(list);
            }else{
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }else{
            if(pageIndex==1){
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else{
                adapter.loadMoreEnd();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null!=presenter) {
            // Clears the presenter's pending work so that results do not arrive after the fragment
            // is gone.
            presenter.clearDisposables();
        }
    }
}
