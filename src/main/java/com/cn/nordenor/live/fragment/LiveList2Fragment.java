/*
 * Shows a paged vertical list of live streams, a horizontal strip of up to three product videos,
 * and a two-column grid of activity items that is filled only after the live list runs out.
 * lazyLoad and pull-to-refresh reset both page counters, then request the first live page and the
 * video products. onLiveListLoaded adds pages as the adapter asks for more; the first empty page
 * sets noMoreData and asks the activity presenter for a page of the grid. After that, reaching the
 * bottom of the outer scroll view loads further grid pages, which onActivitiesLoaded adds.
 * initViews reads liveType and productId from the arguments, so the fragment must be built through
 * newInstance.
 */
package com.cn.nordenor.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveListVerticalAdapter;
import com.cn.nordenor.adapter.OnSaleGridAdapter;
import com.cn.nordenor.adapter.VideoProductAdapter;
import com.cn.nordenor.contract.SelectionView;
import com.cn.nordenor.contract.LiveRoomView;
import com.cn.nordenor.contract.VideoView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.presenter.HomeActivityPresenter;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.live.VideoListActivity;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.EmptyLoadMoreView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
public class LiveList2Fragment extends BaseFragment implements SelectionView, LiveRoomView, VideoView {
    private SmartRefreshLayout refreshLayout;

    private LinearLayout activityLayout, videoListLayout;
    private LivePresenter listPresenter;
    private RecyclerView recyclerView;
    private BaseQuickAdapter liveAdapter;
    private OnSaleGridAdapter activityAdapter;
    private VideoProductAdapter productAdapter;
    /**
     * Stream type from the fragment arguments; it goes as a string into every list request and
     * picks a second flag, which is "1" only when liveType is 0 and "0" otherwise.
     */
    private int liveType;

    /**
     * 1-based page counters: page for the live list and activityPage for the activity grid; both
     * go back to 1 on first load and on refresh.
     */
    private int page = 1, activityPage = 1;
    private View emptyView;
    /**
     * Becomes true once the live list returns an empty page; it stops live paging and turns on
     * grid paging from the scroll listener. Refresh sets it false again.
     */
    private boolean noMoreData;
    /**
     * Page size for every request, kept as a string for the presenters and parsed to 20 in
     * onActivitiesLoaded to decide whether the grid has more.
     */
    private String pageSize = "20";
    private String productId;
    private VideoPresenter livePresenter;
    private HomeActivityPresenter activityPresenter;
    /**
     * Full video list from the last successful product response; the strip shows at most three of
     * its entries, but a tap passes all of it to VideoListActivity.
     */
    private ArrayList<VideoListBean.ListBean> videoList;

    /**
     * Puts liveType and the product id into the arguments; initViews reads them back with the same
     * keys, so the keys in both places must stay in step.
     */
    public static LiveList2Fragment newInstance(int liveType, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("", liveType);
        bundle.putString("prid", id);
        LiveList2Fragment fragment = new LiveList2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_live_list2;
    }

    /**
     * Reads the arguments and creates the three presenters with this fragment as their view before
     * any listener that calls them is attached. It then wires the refresh header, live list,
     * activity grid, scroll-to-bottom paging and product strip.
     */
    @Override
    protected void initViews(View view) {
        liveType = getArguments().getInt("");
        productId = getArguments().getString("prid");
        listPresenter = new LivePresenter(this);
        livePresenter = new VideoPresenter(this);
        activityPresenter = new HomeActivityPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat(""));
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        // Refresh starts over: it clears noMoreData and both counters, empties the grid, and
        // requests the first live page and the video products again. The grid is refilled only if
        // the live list turns out empty again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                noMoreData = false;
                activityPage = 1;
                page = 1;
                activityAdapter.setNewData(null);
                listPresenter.loadLiveList("" + liveType, "" + page, pageSize);
                livePresenter.GetNewVideoProducts("0", liveType == 0 ? "1" : "0", "" + liveType, "", productId, UserPreferences.getUserId(), "1", pageSize);
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        initTopBar(view);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        liveAdapter = new LiveListVerticalAdapter(getContext());
        liveAdapter.setLoadMoreView(new EmptyLoadMoreView());
        recyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once noMoreData is set, live paging stays off. Otherwise the next page is
                // requested, and onLiveListLoaded appends it or steps page back on an error.
                if (!noMoreData) {
                    page++;
                    listPresenter.loadLiveList("" + liveType, "" + page, pageSize);
                }
            }
        }, recyclerView);
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored user id means nobody is logged in, so a toast is shown and
                // LoginActivity opens instead of the player.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                List data = liveAdapter.getData();
                // The player gets the loaded items, the tapped position and the current page
                // number, so it can carry on from where this list stands.
                Intent intent = LivePlayActivity.createIntent(getContext(), liveType, page, position, 2, data);
                startActivity(intent);
            }
        });

        ObservableScrollView scrollView = view.findViewById(R.id.scrollView);
        //自定义的ScrollView
        scrollView.setOnObservableScrollViewListener(
                new ObservableScrollView.OnObservableScrollViewListener() {

                    @Override
                    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                        // The view is at the bottom when content height minus viewport height
                        // equals the scroll offset, e.g. content 3000 px, viewport 1800 px,
                        // scrollY 1200 px.
                        if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight() == scrollView
                                .getScrollY()) {

                            // Grid pages load here only after the live list is exhausted; before
                            // that, reaching the bottom does nothing.
                            if (noMoreData) {
                                activityPage++;
                                activityPresenter.loadHomeActivitiesPage(liveType == 0 ? "1" : "0", "" + liveType, productId, "" + activityPage, pageSize);
                            }

                        }
                    }
                }
        );

        RecyclerView listView = view.findViewById(R.id.rv_product);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        productAdapter = new VideoProductAdapter(getContext());
        listView.setAdapter(productAdapter);

        videoListLayout = view.findViewById(R.id.ly_video_list);

        ImageView imageView = view.findViewById(R.id.iv_video_bg);

        imageView.setImageResource(R.drawable.img_video_bg_yg);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the full videoList. It matches what the user tapped because the
                // strip shows that list's first three entries in the same order.
                startActivity(VideoListActivity.createIntent(getContext(), liveType, videoList, position));

            }
        });


    }

    /**
     * Sets up the two-column activity grid inside ly_video and gives each cell a width taken from
     * the screen width.
     */
    private void initTopBar(View parentView) {
        activityLayout = parentView.findViewById(R.id.ly_video);
        RecyclerView recyclerView = parentView.findViewById(R.id.rv_video);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        // Cell width is half of the screen width minus 32 dp; on a 1080 px screen at 3x density
        // that is (1080 - 96) / 2 = 492 px.
        int width = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext()) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 32)) / 2;
        activityAdapter = new OnSaleGridAdapter(getContext(), 4, width, 2);
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), 0, true, 1));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap that comes too soon after the first is ignored, so the detail
                // screen does not open twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Looks up the tapped grid item and passes its id to ProductdetailsActivity.
                HomeActivitisListBean.ListBean listBean = (HomeActivitisListBean.ListBean) activityAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("", listBean.getId());
                startActivity(intent);
            }
        });

        // The grid's own load-more callback is empty. Its further pages are requested by the
        // scroll listener in initViews, and this adapter only shows the load-more state.
        activityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
    }

    /**
     * First load: shows the loading dialog, resets both counters and requests page 1 of the live
     * list and the video products. The grid waits until a live page comes back empty.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        page = 1;
        activityPage = 1;
        listPresenter.loadLiveList("" + liveType, "" + page, pageSize);
        livePresenter.GetNewVideoProducts("0", liveType == 0 ? "1" : "0", "" + liveType, "", productId, UserPreferences.getUserId(), "1", pageSize);
    }

    /**
     * Ends the pull-to-refresh animation in addition to what the base class does when loading
     * completes.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * With a success code and items, page 1 replaces the list and later pages are appended. An
     * empty page ends live paging: page 1 hides the list, while a later page closes the load-more
     * footer. Either way noMoreData is set and the grid is requested at the current activityPage.
     * An error code after page 1 steps page back and marks load-more failed, so the same page is
     * retried. An error on page 1, or a null data body, changes nothing.
     */
    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> response) {
        int code = response.getCode();
        if (code == 0) {
            LiveListBean data = response.getData();
            if (data == null) {
                return;
            }
            List<LiveListBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                if (page == 1) {
                    liveAdapter.setNewData(list);
                } else {
                    liveAdapter.addData(list);
                }
                liveAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    liveAdapter.setNewData(null);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // loadMoreEnd(true) hides the footer, and load-more is switched off so the
                    // adapter stops calling back.
                    liveAdapter.loadMoreEnd(true);
                    liveAdapter.setEnableLoadMore(false);
                }
                noMoreData = true;
                activityPresenter.loadHomeActivitiesPage(liveType == 0 ? "1" : "0", "" + liveType, productId, "" + activityPage, pageSize);

            }
        } else if (page > 1) {
            page--;
            liveAdapter.loadMoreFail();
        }

    }

    /**
     * This callback and the others below with empty bodies come from the implemented view
     * interfaces; this screen ignores their results.
     */
    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> responseLiveInfoBase) {

    }

    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> responseLiveInfoBase) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> response) {

    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> responseLiveInfoBase) {

    }

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> responseLiveInfoBase) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> responseLiveInfoBase) {

    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> responseLiveInfoBase) {

    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> responseLiveInfoBase) {

    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> responseLiveInfoBase) {

    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> responseLiveInfoBase) {

    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> responseLiveInfoBase) {

    }

    @Override
    public void onSaveResult(BaseResponse<BaseBean> responseLiveInfoBase) {

    }

    @Override
    public void video_comments_list(BaseResponse<VideoCommentListBean> response) {

    }

    @Override
    public void videolikes(BaseResponse<VideoLkiesBean> response) {

    }

    @Override
    public void addvideocomments(BaseResponse<BaseBean> response) {

    }

    @Override
    public void videocommentslike(BaseResponse<VideoLkiesBean> response) {

    }

    @Override
    public void addvideoshare(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> response) {

    }

    /**
     * For request code 201 with data, the list is restored from the returned "data", "page" and
     * "currentPos" extras, so paging goes on from the returned page. Missing int extras give page
     * 0 and position 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && data != null) {
            page = data.getIntExtra("page", 0);
            int pos = data.getIntExtra("currentPos", 0);
            List datas = (List) data.getSerializableExtra("data");
            liveAdapter.setNewData(datas);
            recyclerView.scrollToPosition(pos);
        }
    }

    /**
     * A non-empty page shows the grid section and replaces the grid on page 1 or appends to it
     * later. An empty page 1 hides the grid, while an empty later page ends load-more.
     */
    @Override
    public void onActivitiesLoaded(HomeActivitisListBean response) {

        List<HomeActivitisListBean.ListBean> list = response.getList();
        if (list != null && list.size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            if (activityPage == 1) {
                activityAdapter.setNewData(list);
            } else {
                activityAdapter.addData(list);
            }
            activityAdapter.loadMoreComplete();
            // Compares the total number of items held, not the size of this page. A first page of
            // 12 items is below 20 and ends paging; 20 items are not.
            if (activityAdapter.getData().size() < Integer.parseInt(pageSize)) {
                activityAdapter.loadMoreEnd();
            }
        } else {
            if (activityPage == 1) {
                activityAdapter.setNewData(null);
                activityLayout.setVisibility(View.GONE);
                // The empty-state view appears only when both the grid's first page and the live
                // list are empty, and it shows inside the live list, which is made visible again
                // for it.
                if (liveAdapter.getData().size() == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    liveAdapter.setEmptyView(emptyView);
                }
            } else {
                activityAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onSelectionLoaded(SelectionRecommendBean response) {

    }

    /**
     * Asks the activity and live-list presenters to clear their disposables when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityPresenter != null) {
            activityPresenter.clearDisposables();
        }
        if (listPresenter != null) {
            listPresenter.clearDisposables();
        }
    }

    /**
     * On success the whole list is stored in videoList, and the strip shows at most the first
     * three through subList, a view over videoList. An empty or null list hides the strip, and a
     * null data body leaves it as it was. A non-zero code shows the server message as a toast.
     */
    @Override
    public void GetNewVideoProducts(BaseResponse<VideoListBean> response) {
        if (response.getCode() == 0) {
            VideoListBean data = response.getData();
            if (data == null) {
                return;
            }
            videoList = (ArrayList<VideoListBean.ListBean>) data.getList();
            if (videoList != null && videoList.size() > 0) {
                videoListLayout.setVisibility(View.VISIBLE);

                productAdapter.setNewData(videoList.size() > 3 ? videoList.subList(0, 3) : videoList);

            } else {
                videoListLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(response.getMsg());
        }

    }
}
