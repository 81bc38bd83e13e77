/*
 * Shows a paged list of shop items, some with video players, under a looping banner, with
 * pull-to-refresh. Loading is chained: lazyLoad or a refresh calls presenter.loadBanners,
 * onBannerListLoaded fills the banner and then requests the current page, and onVShowLoaded
 * replaces or appends rows depending on pageNo. Load-more raises pageNo before requesting, and
 * failures lower it again so the same page is retried. A scroll listener tracks the visible range,
 * pauses a player that scrolls out of it and, when scrolling stops, autoplays the first fully
 * visible video. EventBus is registered in initViews so scroll-to-top events can reach
 * renfreshData.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.VShopAdapter;
import com.cn.nordenor.adapter.BannerHolder;
import com.cn.nordenor.contract.NewProductView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.AppUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新品种草
 */

public class NewPlantTeaFragment extends BaseFragment implements View.OnClickListener, NewProductView {
    private SmartRefreshLayout refreshLayout;
    private NewProductPresenter presenter;
    private ConvenientBanner topBanner;
    private View emptyView;
    private RecyclerView recyclerView;
    private VShopAdapter shopAdapter;
    /**
     * Page being requested; 1 means the adapter data is replaced, higher values append. It is
     * reset by refresh, raised by load-more and lowered again when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Passed to the presenter as a string together with pageNo converted to a string.
     */
    private String pageSize = "20";
    /**
     * Kept so a banner click can look up the ad URL by the same position the banner pages were
     * built from.
     */
    private List<NewProductHeadBean.BannerBean> banners;
    private View coordinator;
    /**
     * Updated only in onScrolled, so visibleCount stays 0 until the list has scrolled at least
     * once.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;

    /**
     * The title is stored in the arguments because initViews reads it back from there and shows it
     * in tv_title.
     */
    public static NewPlantTeaFragment newInstance(String title) {
        NewPlantTeaFragment fragment = new NewPlantTeaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_new_plant_tea;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Relies on the arguments set by newInstance; without them getArguments() has no bundle to
        // read the title from.
        String title = getArguments().getString("title");
        presenter = new NewProductPresenter(this);
        EventBus.getDefault().register(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        coordinator = view.findViewById(R.id.coordinator);
        // Kept hidden until the first onVShowLoaded call, so the content area stays invisible
        // until a list response arrives.
        coordinator.setVisibility(View.GONE);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the banner request is made here; onBannerListLoaded issues the page-1 list
                // request, so a refresh reloads both.
                pageNo = 1;
                presenter.loadBanners();
            }
        });

        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        initTopBar(view);
        // Inflated once and reused whenever page 1 comes back with no items.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
        shopAdapter = new VShopAdapter(getContext());
        // Lets the adapter show its header and the empty view together.
        shopAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; onVShowLoaded lowers it on failure, so the next
                // load-more asks for the same page again.
                pageNo++;
                presenter.loadVShow(pageNo + "", pageSize);
            }
        }, recyclerView);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item clicks and child clicks do the same thing: open product details with that
                // row's product id.
                int productid = shopAdapter.getData().get(position).getProductid();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productid);
                startActivity(intent);
            }
        });
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int productid = shopAdapter.getData().get(position).getProductid();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productid);
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
//                        自动播放
                        autoPlayVisibleVideo(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Used by autoPlayVisibleVideo as a child count. For example, first 2 and last 5
                // give 4, so children 0 to 3 are checked.
                visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
//                正在播放的条目滑出可见范围时处理播放器
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition) {
                        GSYVideoManager.onPause();
                    }
                }
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(this);

    }

    /**
     * 自动播放可见视频区域，满足一定条件才自动播放
     *
     * @param recyclerView
     */
    private void autoPlayVisibleVideo(RecyclerView recyclerView) {
        // Walks the first visibleCount children. The first child whose video_player is fully on
        // screen is started if its state allows it, and the method then returns. If no child
        // qualifies, every video is released.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager == null || layoutManager.getChildAt(i) == null) continue;
            if (layoutManager.getChildAt(i).findViewById(R.id.video_player) != null) {
                GSYBaseVideoPlayer videoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_player);
                Rect rect = new Rect();
                videoPlayer.getLocalVisibleRect(rect);//videoPlayer完全显示时获取到的值
                int videoHeight = videoPlayer.getHeight();
                // The local visible rect spans the whole view only when nothing is clipped.
                // Example: height 600 with rect 0 to 600 counts as fully shown; rect 0 to 400 is
                // clipped and skipped.
                if (rect.top == 0 && rect.bottom == videoHeight) {
//                    当视频完全展示不需要滑动的时候就播放视频
                    if (videoPlayer.getCurrentState() == 0 || videoPlayer.getCurrentState() == 7) {
                        // Starts playback through the player's own start button, the same path a
                        // tap would take; players in other states are left alone.
                        videoPlayer.getStartButton().performClick();
                    }
                    // Returning here means at most one video autoplays per idle event and the
                    // release below is skipped.
                    return;
                }
            }
        }
        // Reached only when no child has a fully shown player, so leaving all players only partly
        // visible stops playback.
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load shows the dialog and starts the same banner-then-list chain that a
        // refresh uses.
        loadingDialog.show();
        presenter.loadBanners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            // Banner rotation follows fragment visibility and uses the same 5000 ms interval as
            // onBannerListLoaded.
            if (topBanner != null) topBanner.startTurning(5000);
        } else {
            if (topBanner != null)
                topBanner.stopTurning();
        }

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh header animation once the presenter reports loading complete.
        refreshLayout.finishRefresh();
    }

    private void initTopBar(View view) {
        LinearLayout lyRoot = (LinearLayout) view.findViewById(R.id.ly_root);
        lyRoot.setBackgroundResource(R.drawable.img_planttea_bg_yg);
        QMUILinearLayout parentLayout = (QMUILinearLayout) view.findViewById(R.id.ly_parent);
        parentLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
        int bannerWith = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext());
        // Sets the banner height from the screen width at a 345:150 ratio using integer math.
        // Example: width 1080 gives 1080*150/345 = 469.
        lp.height = bannerWith * 150 / 345;

        topBanner = (ConvenientBanner) view.findViewById(R.id.top_banner);
        topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        topBanner.setCanLoop(true);
        topBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks before any banner data has arrived or after an empty list came
                // back.
                if (!(banners == null) && banners.size() != 0) {
                    String adurl = banners.get(position).getAdurl();
                    // Banners with an empty ad URL do nothing when clicked; any other URL is
                    // passed to AppUtils.handleJumpUrl.
                    if (TextUtils.isEmpty(adurl))
                        return;
                    AppUtils.handleJumpUrl(getActivity(), adurl);
                }
            }
        });
    }


    /**
     * This screen acts only on the banner and VShow callbacks; this callback and the other empty
     * ones do nothing.
     */
    @Override
    public void onNewProductHeadLoaded(BaseResponse<NewProductHeadBean> response) {

    }

    @Override
    public void onBannerListLoaded(BaseResponse<List<NewProductHeadBean.BannerBean>> response) {
        // A code of 0 is treated as success; any other code shows the server message as a toast.
        if (response.getCode() == 0) {
            banners = response.getData();
            // A null or empty banner list leaves the existing banner pages and rotation as they
            // were.
            if ((banners != null) && (banners.size() > 0)) {
                topBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder(getContext());
                    }
                }, banners);
                topBanner.startTurning(5 * 1000);
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
        // The list request is made whatever the banner result, so a banner failure does not block
        // the list. pageNo is 1 on the first load and after a refresh.
        presenter.loadVShow(pageNo + "", pageSize);
    }

    @Override
    public void onNewProductLoaded(BaseResponse<NewProductBean> response) {

    }

    @Override
    public void onStraightDownLoaded(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void onVShowLoaded(BaseResponse<VShowBean> response) {
        // Made visible on every response, errors included.
        coordinator.setVisibility(View.VISIBLE);
        if (response.getCode() == 0) {
            VShowBean data = response.getData();
            // A null data body on a later page marks load-more failed so that page can be retried.
            if (data == null) {
                // On page 1, a null body returns without touching the list or showing the empty
                // view.
                if (pageNo > 1) {
                    pageNo--;
                    shopAdapter.loadMoreFail();
                }
                return;
            }
            List<VShowBean.ShoplistBean> shoplist = data.getShoplist();
            if (shoplist != null && shoplist.size() > 0) {
                // Example: page 2 with 20 items appends them after the first 20 rows; page 1
                // replaces whatever was shown.
                if (pageNo == 1) {
                    shopAdapter.setNewData(shoplist);
                } else {
                    shopAdapter.addData(shoplist);
                }
                shopAdapter.loadMoreComplete();
            } else {
                // An empty page 1 clears the list and shows emptyView. An empty later page ends
                // load-more, and pageNo is kept.
                if (pageNo == 1) {
                    shopAdapter.setNewData(null);
                    shopAdapter.setEmptyView(emptyView);
                } else shopAdapter.loadMoreEnd();
            }
        } else {
            ToastUtils.show(response.getMsg());
            // Example: page 3 fails, so pageNo drops to 2 and the next load-more requests page 3
            // again.
            if (pageNo > 1) {
                pageNo--;
                shopAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onNewProductTryLoaded(BaseResponse<NewProductTryBean> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onObjectResult(BaseResponse<Object> response) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        String type = messageEvent.getType();
        // Only the even_scroll_to_top type has an effect; all other event types are ignored.
        if (type.equals("even_scroll_to_top")) scrollToTop();
    }

    private void scrollToTop() {
        // Jumps straight to the first row, without a smooth scroll.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the EventBus.getDefault().register(this) call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon closes the host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }
}
