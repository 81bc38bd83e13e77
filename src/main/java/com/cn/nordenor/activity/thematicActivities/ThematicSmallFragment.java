/*
 * Shows the goods of one category inside a themed activity, using the activity id and category id
 * passed in as arguments. On first lazy load, and on each pull-to-refresh, it asks the presenter
 * for the page extra. The answer arrives in showThematicHome, which posts the background colour
 * over EventBus, loads the header GIF, fills the rank list in the header and only then requests a
 * page of goods. Goods pages come back through showThematicGoods. The shared pageIndex field
 * decides there whether the grid is replaced or appended to, so the load-more listener and the
 * result handler must keep it in step.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ThematicClassifyRankAdapter;
import com.cn.nordenor.adapter.ThematicGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThematicSmallFragment extends BaseFragment implements ThematicListView {


    /**
     * One-based page counter. The load-more listener raises it before each request, a failed
     * response lowers it again, and showThematicGoods treats 1 as replace and anything higher as
     * append.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private ThematicHomePresenter presenter;

    /**
     * The argument keys written here must match the ones initViews reads; the "cid" value becomes
     * categoryId.
     */
    public static ThematicSmallFragment newInstance(int activityId, int cid) {
        ThematicSmallFragment fragment = new ThematicSmallFragment();
        Bundle args = new Bundle();
        args.putInt("activityId", activityId);
        args.putInt("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    private int activityId, categoryId;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ThematicGoodsAdapter goodsAdapter;
    private ThematicClassifyRankAdapter rankAdapter;
    private View emptyView;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_small;
    }

    @Override
    protected void initViews(View v) {
        activityId = getArguments().getInt("activityId");
        categoryId = getArguments().getInt("cid");
        presenter = new ThematicHomePresenter(this);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the goods request that showThematicHome fires load the
                // first page and replace the list rather than append to it.
                pageIndex = 1;
                // Refresh only asks for the page extra; the goods reload follows from
                // showThematicHome once that result arrives.
                presenter.loadThematicPageExtra("" + activityId, "" + categoryId);
            }
        });

        View view1 = getLayoutInflater().inflate(R.layout.item_thematic_classify_head, null);
        initTopBar(view1);

        recyclerView = v.findViewById(R.id.rv_list);
        // The grid stays hidden until showThematicHome receives a non-null bean.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tv_empty_title = emptyView.findViewById(R.id.tv_empty_title);
        tv_empty_title.setTextColor(Color.WHITE);

        goodsAdapter = new ThematicGoodsAdapter(getContext());
        goodsAdapter.setHeaderView(view1);
        // Keeps the header (top picture and rank list) visible even while the empty view is shown.
        goodsAdapter.setHeaderAndEmpty(true);
        goodsAdapter.setLoadMoreView(new WhiteLoadMoreView());
        // The header count is read at this point, after setHeaderView, so the decoration already
        // knows about the one header when spacing the two-column grid by 6dp.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), goodsAdapter.getHeaderLayoutCount(), true, 1));
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the response handler sees the page it asked for; if
                // that page returns null, showThematicGoods steps it back.
                pageIndex++;
                presenter.loadThematicGoods("" + categoryId, "" + activityId, pageSize, "" + pageIndex);
            }
        }, recyclerView);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every entry in the adapter's data is a goods ListBean, which
                // holds because only showThematicGoods fills this adapter.
                int id = ((ThematicGoodsBean.ListBean) goodsAdapter.getData().get(position)).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // The loading dialog shown here is ended through showLoadingComplete, which also stops the
        // pull-to-refresh animation.
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadThematicPageExtra("" + activityId, "" + categoryId);
    }

    private ImageView topImage;

    private void initTopBar(View v) {
        topImage = v.findViewById(R.id.iv_top_pic);
        RecyclerView rv_rank = v.findViewById(R.id.rv_rank);
        rv_rank.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rank.setHasFixedSize(true);

        rankAdapter = new ThematicClassifyRankAdapter(getContext());
        // Spaces the single-column rank list by 10dp.
        rv_rank.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), rankAdapter.getHeaderLayoutCount(), true, 0));
        rv_rank.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = ((ThematicHomeBean.DataBean) rankAdapter.getData().get(position)).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });


    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation after every completed load, including the initial
        // lazy load when no refresh is running.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> menuBeans) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {
        // A null result leaves the goods grid hidden and starts no goods request.
        if (bean == null) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The colour is not applied here; it is broadcast under the "background_color" tag so an
        // EventBus subscriber can recolour its own views.
        MessageEvent event = new MessageEvent("background_color");
        event.setMessage(bean.getBgcolor());
        EventBus.getDefault().post(event);
        String picurl = bean.getPicurl();
        Glide.with(getContext()).asGif().load(ImageUrlUtils.getImageUrl(picurl)).into(topImage);
        List<ThematicHomeBean.DataBean> mData = bean.getData();
        LogUtils.errorLong("茶店精选", "mData:" + new Gson().toJson(mData));
        rankAdapter.setNewData(mData);
        // Chains the goods request to the home result. At this point pageIndex is 1, both after
        // the lazy load and after a refresh.
        presenter.loadThematicGoods("" + (categoryId), "" + activityId, pageSize, "" + pageIndex);
    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {
        if (bean == null) {
            // Only pages above 1 are rolled back, so a failed first load stays at 1. For example,
            // if page 3 fails, pageIndex drops to 2 and the next load-more asks for 3 again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            goodsAdapter.loadMoreFail();
            return;
        }
        List<ThematicGoodsBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every item on the page is tagged with item type 2 before it reaches the adapter.
                list.get(i).setItemType(2);
            }
            if (pageIndex == 1) {
                goodsAdapter.setNewData(list);
            } else {
                goodsAdapter.addData(list);
            }
            goodsAdapter.loadMoreComplete();
        } else {
            // An empty first page clears the grid and shows the white-titled empty view. An empty
            // later page calls loadMoreEnd, which stops any further load-more requests.
            if (pageIndex == 1) {
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
            } else {
                goodsAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
