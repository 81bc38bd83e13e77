/*
 * Shows one category tab of a shop home screen: a scrolling header with an ad banner, a
 * five-column category grid, a three-column "strict" product grid and a horizontal "hot" list,
 * above a two-column staggered product list that pages. The category tree arrives as a JSON string
 * in the arguments. initViews parses it and wires the views, and lazyLoad binds the entry at
 * currentPos before asking the presenter for the header sections and the first product page. The
 * presenter answers through onClassifyLoaded and onHomeProductsLoaded. The field page is shared by
 * pull-to-refresh, load-more and the product callback, which together decide whether a reply
 * replaces or extends the list.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ClassifyRightAdapter;
import com.cn.nordenor.adapter.HomeHotAdapter;
import com.cn.nordenor.adapter.HomeStrictAdapter;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.GlideImageLoader;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeClassifyFragment extends BaseFragment implements HomeView {

    /**
     * One-based product page number: refresh resets it to 1, load-more raises it, a failed later
     * page steps it back, and onHomeProductsLoaded compares it with 1 to choose between replacing
     * and appending.
     */
    private int page = 1;
    /**
     * Sent as a string like every other product request argument; ending the paging depends on an
     * empty page, not on a page shorter than this size.
     */
    private String pageSize = "20";
    /**
     * Set on every received product before the list reaches searchAdapter.
     */
    private int productItemType = 2;

    /**
     * Category id sent with both presenter requests and passed to MainClassifyActivity for the
     * "more" entry.
     */
    private int cid;
    /**
     * Index into classifyList of the entry this tab binds; it must be in range whenever that list
     * is non-empty.
     */
    private int currentPos;
    /**
     * A value of 2 shows second-level categories as they are; any other value shows their
     * third-level children instead.
     */
    private int deep;

    /**
     * Parsed in initViews from the arguments and left null when no JSON was given, which makes
     * bindClassifyData do nothing.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    /**
     * Ads of the current entry, kept so a banner click can look up its link by banner position.
     */
    private List<ClassifyBean.ListBeanXX.AdListBean> adList;
    /**
     * Rebuilt on each bind and handed to classifyAdapter, so its order is the grid order that the
     * click handler reads back.
     */
    private List<ClassifyBean.ListBeanXX.ListBeanX> classifyItems = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private ClassifyRightAdapter classifyAdapter;
    private HomeStrictAdapter strictAdapter;
    private HomeHotAdapter hotAdapter;
    private SearchResultAdapter searchAdapter;
    private View emptyView;
    private HomePresenter presenter;
    private RecyclerView classifyRecycler;
    private LinearLayout strictLayout;
    private LinearLayout hotLayout;
    private RecyclerView productRecycler;

    //严选好货
    private TextView strictTitle;
    private ImageView strictLogo;
    //爆款清单
    private TextView hotTitle;
    private ImageView hotLogo;
    private View hotMoreView;
    //分类页广告
    private QMUILinearLayout adBannerLayout;
    private Banner adBanner;
    /**
     * Image URLs built in adList order, so a banner position is also an index into adList.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * classifyList is the JSON of an array of ListBeanXX; a null or empty string makes initViews
     * stop before anything is wired.
     */
    public static HomeClassifyFragment newInstance(int cid, String classifyList, int currentPos, int deep) {
        HomeClassifyFragment fragment = new HomeClassifyFragment();
        Bundle bundle = new Bundle();//创建Bundle对象
        bundle.putInt("cid", cid);
        bundle.putInt("currentPos", currentPos);
        bundle.putInt("deep", deep);
        bundle.putString("classifyList", classifyList);
        fragment.setArguments(bundle);//设置参数
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_home_classify;
    }

    @Override
    protected void initViews(final View mRootView) {
        // All four arguments are read here, each time the view is made; they stay in the arguments,
        // so a fragment made anew from its saved state reads them again.
        deep = getArguments().getInt("deep");
        cid = getArguments().getInt("cid");
        currentPos = getArguments().getInt("currentPos");
        String response = getArguments().getString("classifyList");
        // With no category JSON nothing below runs: no presenter, no EventBus registration, no
        // listeners, so lazyLoad sends no request and leaves the views empty.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        classifyList = GsonUtils.fromJsonType(response, new TypeToken<ArrayList<ClassifyBean.ListBeanXX>>() {
        }.getType());
        // Paired with the unregister in onDestroy; renfreshData then receives scroll events on the
        // main thread.
        EventBus.getDefault().register(this);
        presenter = new HomePresenter(this);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Paging is driven by the adapter's load-more listener, not by the refresh layout, so its
        // own load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        // Refresh asks for both the header sections and the products, setting page back to 1 first
        // so the product reply replaces the list instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadHomeClassify("" + cid);
                page = 1;
                presenter.loadHomeProducts("", "", "", "" + cid, "", "", "0",
                        "" + page, "", "", pageSize, "");
            }
        });
        // The header is added to searchAdapter below, so the banner, grid and sections scroll
        // together with the products as the list's first row.
        View headerView = getLayoutInflater().inflate(R.layout.head_home_classify, null);
        initTopBar(headerView);
        productRecycler = mRootView.findViewById(R.id.rv_list);
        productRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        productRecycler.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        searchAdapter = new SearchResultAdapter(getContext());
        searchAdapter.addHeaderView(headerView);
        // Keeps the header visible next to emptyView when the first page comes back empty.
        searchAdapter.setHeaderAndEmpty(true);
        productRecycler.setAdapter(searchAdapter);
        // Passes the header count, which is 1 now that the header is added, with 6 dp spacing for
        // the two product columns.
        productRecycler.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(),
                6), searchAdapter.getHeaderLayoutCount(), true, 2));
        // page is raised before the request; if the reply is null, onHomeProductsLoaded lowers it
        // again, so the next attempt asks for the same page.
        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.loadHomeProducts("", "", "", "" + cid, "", "", "0",
                        "" + page, "", "", pageSize, "");
            }
        }, productRecycler);
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view ll open the details; position is the data index, so
                // it reads searchAdapter's list directly.
                if (view.getId() == R.id.ll) {
                    Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                    List<HomeProductsModel.ListBean> data = searchAdapter.getData();
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("adordersn", data.get(position).getAdordersn());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Finds and wires every header view and stores them in fields that bindClassifyData and
     * onClassifyLoaded use later, so it must run before either of them.
     */
    private void initTopBar(View topView) {
        //严选好货
        strictLayout = topView.findViewById(R.id.ly_strict);
        classifyRecycler = topView.findViewById(R.id.rv_classify);
        classifyRecycler.setHasFixedSize(true);
        classifyRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        classifyAdapter = new ClassifyRightAdapter(getContext());
        classifyRecycler.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> classSecList = new ArrayList<>();
                String ColTitle = classifyAdapter.getData().get(position).getColTitle();
                int colId = classifyAdapter.getData().get(position).getColId();
                // colId -1 marks the "more" entry that bindClassifyData appends.
                if (colId == -1) {
                    //查看更多
                    startActivity(MainClassifyActivity.newIntent(getContext(), cid));
                } else {
                    // Every shown item, the "more" entry included when present, is copied and sent
                    // as JSON along with the tapped position. For example, with nine items plus
                    // "more", tapping position 3 sends ten entries and position 3.
                    for (int i = 0; i < classifyAdapter.getData().size(); i++) {
                        String classSecName = classifyAdapter.getData().get(i).getColTitle();
                        int classSecId = classifyAdapter.getData().get(i).getColId();
                        classSecList.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(classSecName, classSecId, "", null, null));
                    }
                    Intent intent = new Intent(getActivity(), ClassifyListActivity.class);
                    intent.putExtra("data", new Gson().toJson(classSecList));
                    intent.putExtra("position", position);
                    intent.putExtra("colTitle", ColTitle);
                    intent.putExtra("cid", colId);
                    startActivity(intent);
                }
            }
        });
        hotLayout = topView.findViewById(R.id.ly_hot);


        strictTitle = topView.findViewById(R.id.tv_strict_title);
        strictLogo = topView.findViewById(R.id.iv_logo_strict);
        RecyclerView strictRecycler = topView.findViewById(R.id.rv_strict);
        strictRecycler.setHasFixedSize(true);
        strictRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        strictAdapter = new HomeStrictAdapter(getContext());
        // The header count is read from strictAdapter, which has no header here, and the spacing
        // is 8 dp for one column count.
        strictRecycler.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(),
                8), strictAdapter.getHeaderLayoutCount(), true, 1));
        strictRecycler.setAdapter(strictAdapter);
        strictAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", strictAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        //爆款
        hotTitle = topView.findViewById(R.id.tv_hot_title);
        hotLogo = topView.findViewById(R.id.iv_logo_hot);
        RecyclerView hotRecycler = topView.findViewById(R.id.rv_hot);
        hotRecycler.setHasFixedSize(true);
        hotRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new HomeHotAdapter(getContext());
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", hotAdapter.getData().get(position).getProductid());
                startActivity(intent);
            }
        });
        hotMoreView = topView.findViewById(R.id.ly_hot_more);
        //顶部广告
        adBannerLayout = topView.findViewById(R.id.ly_adBanner);
        adBannerLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        adBanner = topView.findViewById(R.id.ad_banner);
        adBanner.setBannerStyle(0);
        adBanner.setImageLoader(new GlideImageLoader());
        // Each slide shows for 6000 ms while autoplay is on.
        adBanner.setDelayTime(6000);
        adBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks made before any ads are bound, or when there are none, do nothing;
                // otherwise position maps straight into adList.
                if (null != adList && adList.size() > 0) {
                    String linkurl = adList.get(position).getAdurl();
                    AppUtils.handleRouteUrl(getActivity(), linkurl);
                }
            }
        });
    }

    /**
     * Reads only the entry at currentPos, rebuilds the banner from its ads and the grid from its
     * category list, and hides either part when its list is null or empty.
     */
    private void bindClassifyData() {
        if (null != classifyList && classifyList.size() > 0) {
            //广告
            adList = classifyList.get(currentPos).getAd_list();
            if (null != adList && adList.size() > 0) {
                adBannerLayout.setVisibility(View.VISIBLE);
                bannerImages.clear();
                for (int i = 0; i < adList.size(); i++) {
                    bannerImages.add(ImageUrlUtils.getImageUrl((adList.get(i).getM_adimg())));
                }
                // Autoplay runs only with two or more images, so a single ad stays still.
                if (bannerImages.size() > 1) {
                    adBanner.isAutoPlay(true);
                } else {
                    adBanner.isAutoPlay(false);
                }
                adBanner.setImages(bannerImages);
                adBanner.start();
            } else {
                adBannerLayout.setVisibility(View.GONE);
            }
            //分类
            List<ClassifyBean.ListBeanXX.ListBeanX> classifyList2 = classifyList.get(currentPos).getList();
            if (null != classifyList2 && classifyList2.size() > 0) {
                classifyItems.clear();
                classifyRecycler.setVisibility(View.VISIBLE);
                // In the other branch a second-level item is not shown itself; only its children
                // are added. For example, two second-level items with 3 and 4 children give 7 grid
                // cells.
                if (deep == 2) {
                    //全部分类都显示
                    for (int i = 0; i < classifyList2.size(); i++) {
                        classifyList2.get(i).setItemType(2);
                    }
                    classifyItems.addAll(classifyList2);
                } else {
                    //合并显示
                    for (int i = 0; i < classifyList2.size(); i++) {
                        classifyList2.get(i).setItemType(2);
                        List<ClassifyBean.ListBeanXX.ListBeanX.ListBean> classifyList3 = classifyList2.get(i).getList();
                        if (null != classifyList3 && classifyList3.size() > 0) {
                            for (int j = 0; j < classifyList3.size(); j++) {
                                ClassifyBean.ListBeanXX.ListBeanX.ListBean bean = classifyList3.get(j);
                                ClassifyBean.ListBeanXX.ListBeanX tempItem = new ClassifyBean.ListBeanXX.ListBeanX();
                                tempItem.setColId(bean.getColId());
                                tempItem.setItemType(2);
                                tempItem.setColTitle(bean.getColTitle());
                                tempItem.setPictureSmall(bean.getPictureSmall());
                                classifyItems.add(tempItem);
                            }
                        }
                    }
                }
                //只取前9个，且最后一个是查看更多的入口
                if (classifyItems.size() >= 10) {
                    classifyItems = classifyItems.subList(0, 9);
                    ClassifyBean.ListBeanXX.ListBeanX tempLast = new ClassifyBean.ListBeanXX.ListBeanX();
                    tempLast.setColId(-1);
                    tempLast.setItemType(2);
                    tempLast.setColTitle("查看更多");
                    tempLast.setPicRes(R.drawable.ic_classify_more);
                    classifyItems.add(tempLast);
                }
                classifyAdapter.setNewData(classifyItems);
            } else {
                classifyRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Also ends the pull-to-refresh header, together with the base loading state.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adBanner is set only when initViews received category JSON, hence the null check.
        // Autoplay resumes each time the fragment resumes.
        if (null != adBanner) {
            adBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the fragment is paused and restarts in onResume.
        if (null != adBanner) {
            adBanner.stopAutoPlay();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The cached category data from the arguments is bound first; the two requests then fill
        // the rest. page is sent as it stands, which is 1 on the first load. Without a presenter
        // nothing is asked, so no loading dialog is shown.
        bindClassifyData();
        if (null != presenter) {
            loadingDialog.show();
            presenter.loadHomeClassify("" + cid);
            presenter.loadHomeProducts("", "", "", "" + cid, "", "", "0",
                    "" + page, "", "", pageSize, "");
        }
    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> response) {

    }

    /**
     * A null result leaves the list untouched. On a later page it also lowers page and marks
     * load-more failed, so a retry asks again for that page.
     */
    @Override
    public void onHomeProductsLoaded(HomeProductsModel result) {
        if (result == null) {
            if (page > 1) {
                page--;
                searchAdapter.loadMoreFail();
            }
            return;
        }
        List<HomeProductsModel.ListBean> list = result.getList();
        if (null != list && list.size() > 0) {
            // Shown as soon as any products arrive and never hidden in this method.
            hotMoreView.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setItemType(productItemType);
            }
            // Page 1 replaces the data, as after a refresh; later pages append to it.
            if (page == 1) {
                searchAdapter.setNewData(list);
            } else {
                searchAdapter.addData(list);
            }
            // Lets the adapter request the next page on scroll. Only an empty reply on a later
            // page ends the paging.
            searchAdapter.loadMoreComplete();
        } else {
            // On page 1 an empty reply clears the list and shows emptyView. On a later page it
            // ends load-more, and page keeps its value, so for example it stays 3 after an empty
            // third page.
            if (page == 1) {
                searchAdapter.setNewData(null);
                searchAdapter.setEmptyView(emptyView);
            } else {
                searchAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onHomeLoaded(HomeModel result) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    /**
     * Fills the strict and hot sections. A null title shows as empty text, the logo is loaded even
     * when its section is hidden, and a section is hidden when its list is null or empty.
     */
    @Override
    public void onClassifyLoaded(HomeClassifyBean result) {
        if (result == null) return;
        //优品推荐
        String stricttitle = result.getYx_title();
        String strictlogo = result.getYx_pic();
        List<HomeClassifyBean.YanxuanBean> strictList = result.getYanxuan();
        strictTitle.setText(TextUtils.isEmpty(stricttitle) ? "" : stricttitle);
        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(strictlogo), strictLogo);
        if (null != strictList && strictList.size() > 0) {
            strictLayout.setVisibility(View.VISIBLE);
            strictAdapter.setNewData(strictList);
        } else {
            strictLayout.setVisibility(View.GONE);
        }
        //爆款福利
        String hottitle = result.getBk_title();
        String hotlogo = result.getBk_pic();
        List<HomeClassifyBean.BaokuanBean> hotList = result.getBaokuan();
        hotTitle.setText(TextUtils.isEmpty(hottitle) ? "" : hottitle);
        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(hotlogo), hotLogo);
        if (null != hotList && hotList.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            hotAdapter.setNewData(hotList);
        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Only the "even_scroll_to_top" event acts; getType() must not return null, or equals
        // throws.
        if (messageEvent.getType().equals("even_scroll_to_top")) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
        // Position 0 is the header row, so this returns the view to the very top.
        productRecycler.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's work and removes the EventBus subscription made in initViews.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

}
