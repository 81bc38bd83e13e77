/*
 * Shows a video-themed activity page: a header with a picture, a three-column grid of top products
 * and a five-column grid of shops, followed by a two-column paged grid of video goods. Lazy load
 * and pull-to-refresh each send two separate presenter requests, the home summary and one page of
 * video goods, so their results can arrive in either order. showThematicHome fills the header and
 * tints the parent layout. showThematicVideoGoods replaces or appends grid items depending on the
 * shared pageIndex. The refresh layout stays hidden until a non-null summary arrives. The back and
 * more buttons are handled in onClick.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.ThematicVideoAdapter;
import com.cn.nordenor.adapter.ThematicVideoShopAdapter;
import com.cn.nordenor.adapter.ThematicVideoTopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 视频专题
 */
public class ThematicVideoFragment extends BaseFragment implements View.OnClickListener, ThematicListView {


    /**
     * One-based page counter shared by the load-more listener, the refresh listener and
     * showThematicVideoGoods. Page 1 replaces the grid contents and higher pages append to it.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private int activityId;
    private SmartRefreshLayout refreshLayout;
    private ThematicHomePresenter presenter;
    private LinearLayout parentLayout;
    private ImageView topImage;
    private QMUIFrameLayout topLayout;
    private QMUILinearLayout shopLayout;
    private ThematicVideoAdapter videoAdapter;
    private ThematicVideoTopAdapter topAdapter;
    private ThematicVideoShopAdapter shopAdapter;
    private View emptyView;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_video;
    }

    @Override
    protected void initViews(View v) {
        activityId = getArguments().getInt("activityId");
        // A missing or empty title argument shows as an empty title.
        String title = getArguments().getString("title");
        ((TextView) v.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title)? "" : title);
        presenter = new ThematicHomePresenter(this);
        parentLayout = v.findViewById(R.id.ly_parent);

        refreshLayout = v.findViewById(R.id.refreshLayout);
        // Hidden until showThematicHome receives a non-null summary, so nothing shows if that
        // request fails.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before both requests makes the goods response replace the grid instead
                // of appending to it.
                pageIndex = 1;
                presenter.loadThematicHomeSummary("" + activityId);
                presenter.loadThematicVideoGoods("" + activityId, "" + pageIndex, pageSize);
            }
        });

        View view1 = getLayoutInflater().inflate(R.layout.item_thematic_video_head, null);
        initTopBar(view1);

        RecyclerView recyclerView = v.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tv_empty_title = emptyView.findViewById(R.id.tv_empty_title);
        tv_empty_title.setTextColor(Color.WHITE);

        videoAdapter = new ThematicVideoAdapter(getContext());
        // setHeaderAndEmpty(true) keeps the header visible when the empty view replaces an empty
        // goods list.
        videoAdapter.setHeaderAndEmpty(true);
        videoAdapter.setLoadMoreView(new WhiteLoadMoreView());
        videoAdapter.addHeaderView(view1);
        // The header count is read after addHeaderView, so the 6dp decoration already accounts for
        // the single header.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), videoAdapter.getHeaderLayoutCount(), true, 1));
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = ((ThematicVideoGoodsBean.ListBean) videoAdapter.getData().get(position)).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; showThematicVideoGoods lowers it again if the page
                // comes back null.
                pageIndex++;
                presenter.loadThematicVideoGoods("" + activityId, "" + pageIndex, pageSize);
            }
        }, recyclerView);
       v.findViewById(R.id.iv_back).setOnClickListener(this);
        v.findViewById(R.id.iv_more).setOnClickListener(this);
        // The popup is anchored to the more button and is shown from onClick.
        moreMenu = new FeedbackPopup(getContext(),  v.findViewById(R.id.iv_more), 1);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    private void initTopBar(View v) {
        topImage = v.findViewById(R.id.iv_top_pic);
        topLayout = v.findViewById(R.id.ly_top);
        // Rounds the top-products container by 10dp; showThematicHome toggles its visibility.
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        RecyclerView rvGoods = v.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setHasFixedSize(true);

        topAdapter = new ThematicVideoTopAdapter(getContext());
        // Three-column top-product grid spaced by 8dp, with the boolean flag set to false, unlike
        // the main grid.
        rvGoods.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), topAdapter.getHeaderLayoutCount(), false, 1));
        rvGoods.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.TopListBean.ProductBeanXXXXXX productBeanX = ((ThematicHomeBean.TopListBean) topAdapter.getData().get(position)).getProduct();
                // A top entry without a product does not open anything when tapped.
                if (productBeanX != null) {
                    int id = productBeanX.getId();
                    Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });

        shopLayout = v.findViewById(R.id.ly_shop);
        shopLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        RecyclerView rvShop = v.findViewById(R.id.rv_shop);
        rvShop.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvShop.setHasFixedSize(true);

        shopAdapter = new ThematicVideoShopAdapter(getContext());
        rvShop.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the shop page, passing the entry's shopno as the "shopNo" extra.
                ThematicHomeBean.DataBean dataBean = (ThematicHomeBean.DataBean) shopAdapter.getData().get(position);

                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", dataBean.getShopno());
                startActivity(intent);
            }
        });
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // Two independent requests: the summary drives the header, and the goods request loads the
        // page held in pageIndex, which is 1 on first load.
        presenter.loadThematicHomeSummary("" + activityId);
        presenter.loadThematicVideoGoods("" + activityId, "" + pageIndex, pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation each time a load completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> menuBeans) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {
        if (bean == null) {
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);
        // The raw bgcolor is converted by AppUtils before parsing. If Color.parseColor rejects the
        // string, the exception is caught and the background keeps its previous colour.
        String colorString = AppUtils.toColorString(bean.getBgcolor());
        try {
            parentLayout.setBackgroundColor(Color.parseColor(colorString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String picurl = bean.getPicurl();
        // GlideUtils is given the resolved URL and loads it into the header picture as either a
        // still image or a GIF.
        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(picurl), topImage);
        List<ThematicHomeBean.TopListBean> top_list = bean.getTop_list();
        // The top section is hidden when the list is null or empty. setNewData is still called
        // below so any earlier entries are cleared.
        if (top_list == null || top_list.size() == 0) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }
        topAdapter.setNewData(top_list);

        List<ThematicHomeBean.DataBean> data = bean.getData();
        // The shop section follows the same rule: hidden for a null or empty list, and its adapter
        // is refreshed either way.
        if (data == null || data.size() == 0) {
            shopLayout.setVisibility(View.GONE);
        } else {
            shopLayout.setVisibility(View.VISIBLE);
        }
        shopAdapter.setNewData(data);
    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {
        if (bean == null) {
            // Only pages above 1 are stepped back. For example, if page 4 fails, pageIndex becomes
            // 3 and the next load-more retries page 4; a failed first page stays at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            videoAdapter.loadMoreFail();
            return;
        }
        LogUtils.errorLong("getactivityvideoproducts", "获取到数据：" + bean.toString());
        List<ThematicVideoGoodsBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                videoAdapter.setNewData(list);
            } else {
                videoAdapter.addData(list);
            }
            videoAdapter.loadMoreComplete();
        } else {
            // An empty first page clears the grid and shows the white-titled empty view. An empty
            // later page ends load-more, so no further pages are requested.
            if (pageIndex == 1) {
                videoAdapter.setNewData(null);
                videoAdapter.setEmptyView(emptyView);
            } else {
                videoAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Created at the end of initViews; onClick checks it for null before showing it.
     */
    private FeedbackPopup moreMenu;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon hands navigation to the host activity's back handling.
                getActivity().onBackPressed();
                break;
            case R.id.iv_more:
                if (moreMenu != null) {
                    moreMenu.show();
                }
                break;
        }
    }
}
