/*
 * Shows a themed-activity home screen: a header, a horizontal strip of featured products, up to
 * four coupons, a recommended-column grid and a pager of column product lists. lazyLoad and
 * pull-to-refresh both call the presenter's loadThematicTop, whose result arrives in
 * showThematicTop; that method fills every adapter and rebuilds the pager and its tab strip from
 * the response's column list. The "tv_refresh" button reloads only the recommended grid, which
 * arrives in showThematicItems. The scale limits, the column list and the website URL are fields
 * shared between the view setup, the response callbacks and the click handlers.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ThematicCouponAdapter;
import com.cn.nordenor.adapter.ThematicRecommend2Adapter;
import com.cn.nordenor.adapter.ThematicTagAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.contract.ThematicView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ThematicEntryPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.SegmentTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views, adapters and response data are all held as fields because the presenter callbacks and
 * onClick need them after initViews returns.
 */
public class ThematicHomeFragment2 extends BaseFragment implements View.OnClickListener, ThematicView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView tagRecyclerView;
    private ThematicTagAdapter tagAdapter;
    private ThematicRecommend2Adapter recommendAdapter;
    private int activityId;

    private String prid;

    private ThematicEntryPresenter presenter;
    private ImageView thematicBgImage;
    private ImageView bwbtImage;
    private FeedbackPopup moreMenu;
    private ThematicCouponAdapter couponAdapter;
    private View couponLayout;
    /**
     * Tab 1 is the tab this screen itself shows; tabs 0 and 2 only open other activities, which is
     * why onResume selects tab 1 again.
     */
    private String[] tabTitles = new String[]{"领券", "推荐", "种草"};
    private SegmentTabLayout segmentTabLayout;
    private View bwbtLayout;
    private LinearLayout titleLayout;
    private String websiteUrl;
    private CommonTabLayout snapTabLayout;
    private ViewPager viewPager;
    /**
     * Set only when a top response carries a non-empty column list, with a synthetic first entry
     * added; ColumnPagerAdapter reads it on every call.
     */
    private List<ThematicTopBean.ColumnListBean> columnList;

    /**
     * Rebuilt on each recommended-grid click and passed whole to the next screen, so it always
     * mirrors the grid's current data.
     */
    private List<ThematicHomeBean.ColumnBean> columnBeans = new ArrayList<>();
    private ImageView jingxuanImage;


    /**
     * Both values are read back in initViews and reused for every presenter call and every
     * launched activity; callers should create the fragment here so getArguments() is not null.
     */
    public static ThematicHomeFragment2 newInstance(int activityId, String prid) {
        ThematicHomeFragment2 fragment = new ThematicHomeFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putString("prid", prid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_home2;
    }

    /**
     * Wires every view, adapter and listener but loads no data; loading waits for lazyLoad or a
     * pull-to-refresh.
     */
    @Override
    protected void initViews(View view) {
        activityId = getArguments().getInt("activityId");
        String title = getArguments().getString("title");
        prid = getArguments().getString("prid");

        presenter = new ThematicEntryPresenter(this);

        titleLayout = view.findViewById(R.id.ly_title);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Stays hidden until showThematicTop runs, so an empty screen is never shown before the
        // first response arrives.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh repeats the full first load; showLoadingComplete then ends the
                // refresh spinner.
                presenter.loadThematicTop("" + activityId, prid);
            }
        });

        segmentTabLayout = view.findViewById(R.id.segmen_tablayout);
        segmentTabLayout.setTabData(tabTitles);
        segmentTabLayout.setCurrentTab(1);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        startActivity(ThematicCouponListActivity.createIntent(getContext(), activityId));
                        break;
                    case 1:
                        //推荐
                        break;
                    case 2:
                        startActivity(ThematicPlanActivity.newIntent(getContext(), activityId));
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });

        thematicBgImage = view.findViewById(R.id.iv_thematic_bg);
        bwbtImage = view.findViewById(R.id.iv_bwbt);
        jingxuanImage = view.findViewById(R.id.iv_jingxuan);


        tagRecyclerView = view.findViewById(R.id.rv_tag);

        // One span in the horizontal direction makes this a single scrolling row; gap strategy 2
        // is GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        layoutManager.setGapStrategy(2);

        tagRecyclerView.setLayoutManager(layoutManager);

        tagRecyclerView.setHasFixedSize(true);

        // After a fling the snap helper settles the nearest item at the row's centre.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(tagRecyclerView);

        int spacingInPixels = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8);
        tagRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels, 0, true, 2));

        tagAdapter = new ThematicTagAdapter(getContext());
        tagRecyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the product opened is the
                // one shown at the tapped place even after setNewData replaces the list.
                ThematicTopBean.YanXuanListBean yanXuanListBean = tagAdapter.getData().get(position);
                Intent intent1 = new Intent(getContext(), ProductdetailsActivity.class);
                intent1.putExtra("id", yanXuanListBean.getId());
                startActivity(intent1);
            }
        });

        // These must be set before any scroll event, because the scroll listener below reads them;
        // the fields themselves are declared further down.
        scaleMax = 1f;
        scaleMin = 0.9f;

        tagRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shrink each item vertically the farther it is from the start edge
                int startEdge = recyclerView.getPaddingStart();
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    // The distance is measured in item widths. Example: an item whose left edge
                    // sits half its width past the padding has distance 0.5, so scale = 1 - 0.5 *
                    // 0.1 = 0.95; at the edge the scale is 1.0, and from one full width onward it
                    // stays at 0.9.
                    final float distance = (Math.abs(child.getLeft() - startEdge)) * 1.0f / child.getWidth();
                    final float cappedDistance = Math.min(1f, distance);
                    float scale = scaleMax - cappedDistance * (scaleMax - scaleMin);
                    // Only the vertical scale changes, so item widths and the spacing between
                    // items are unaffected.
                    child.setScaleY(scale);
                }
            }
        });

        couponLayout = view.findViewById(R.id.ly_coupon);
        couponLayout.setOnClickListener(this);
        RecyclerView couponRv = view.findViewById(R.id.rv_coupon);
        couponRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        couponAdapter = new ThematicCouponAdapter(getContext());
        couponRv.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any coupon tapped opens the same full coupon list; the position is not used.
                startActivity(ThematicCouponListActivity.createIntent(getContext(), activityId));
            }
        });

        RecyclerView jxRv = view.findViewById(R.id.rv_jx);
        // Three columns; the number of rows follows from the size of the recommended list.
        jxRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendAdapter = new ThematicRecommend2Adapter(getContext(), 0);

        jxRv.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list handed to the next screen holds only the title and id of every grid
                // item, in grid order, so the passed position indexes into it directly.
                columnBeans.clear();
                for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                    ThematicHomeBean.ListBeanXX.ListBeanX listBeanX = recommendAdapter.getData().get(i);
                    ThematicHomeBean.ColumnBean beanX = new ThematicHomeBean.ColumnBean();
                    beanX.setColTitle(listBeanX.getColTitle());
                    beanX.setColumnid(listBeanX.getColumnid());
                    columnBeans.add(beanX);
                }
                ThematicHomeBean.ListBeanXX.ListBeanX listBeanX = recommendAdapter.getData().get(position);
                int columnid=listBeanX.getColumnid();
                Intent intent = ThematicSmallClassifyActivity.newIntent(getContext(), activityId, columnid, position, listBeanX.getColTitle());
                // ArrayList is Serializable, so the cast lets the whole list travel in the Intent.
                intent.putExtra("column", (Serializable) columnBeans);
                intent.putExtra("bgcolor", "bf0000");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);

        // The popup is tied to the same "iv_more" view that opens it in onClick.
        moreMenu = new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more), 1);

        initTopBar(view);

        view.findViewById(R.id.tv_refresh).setOnClickListener(this);
        view.findViewById(R.id.btn_yx).setOnClickListener(this);
        view.findViewById(R.id.btn_xs).setOnClickListener(this);
        bwbtLayout = view.findViewById(R.id.ly_bwbt);
        bwbtLayout.setOnClickListener(this);
        QMUIFrameLayout lightLayout = view.findViewById(R.id.ly_light);
        lightLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 20));
    }

    /**
     * notifyDataSetChanged forces the children to be laid out again, so the layout animation
     * scheduled next runs on the new items; the RecyclerView must already have an adapter.
     */
    private void playLayoutAnimation(RecyclerView recyclerView, int animationId) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animationId));
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * Upper and lower vertical scale for items in the featured strip; read on every scroll event.
     */
    private float scaleMax;

    private float scaleMin;

    /**
     * Rebuilt from columnList on each top response, so the tab strip keeps the same order and
     * count as the pager pages.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Keeps the tab strip and the pager in step both ways: a tab tap moves the pager, and a swipe
     * selects the matching tab.
     */
    private void initTopBar(View view) {

        snapTabLayout = view.findViewById(R.id.snap_tab);
        viewPager = view.findViewById(R.id.viewPager);


        snapTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                snapTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        // Brings the segment back to tab 1 after returning from an activity opened by tab 0 or tab
        // 2.
        super.onResume();
        segmentTabLayout.setCurrentTab(1);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadThematicTop("" + activityId, prid);
    }

    @Override
    public void onClick(View v) {
        // Each listened view maps to one action; the "ly_coupon" case opens the same coupon list
        // as tab 0 and the coupon items.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_search:
                AppUtils.startActivityWithTransition(getActivity(), new Intent(getActivity(), SearchActivity.class)
                        , new Pair<View, String>(v, "share_search"));
                break;
            case R.id.iv_more:
                if (moreMenu != null) {
                    moreMenu.show();
                }
                break;
            case R.id.tv_refresh:
                // Reloads only the recommended grid; the result replaces its data in
                // showThematicItems.
                presenter.loadThematicList("" + activityId);
                break;
            case R.id.btn_yx:
                startActivity(StrictSelectActivity.createIntent(getContext(), "", activityId));
                break;
            case R.id.btn_xs:
                //限时折扣
                startActivity(LimitDownActivity.newIntent(getContext(), activityId));
                break;
            case R.id.ly_coupon:
                startActivity(ThematicCouponListActivity.createIntent(getContext(), activityId));
                break;
            case R.id.ly_bwbt:
                // websiteUrl is set only by a successful top response, so a tap before then does
                // nothing.
                if (TextUtils.isEmpty(websiteUrl))
                    return;
                startActivity(new Intent(getContext(), AboutUsWebViewActivity.class).putExtra("url", websiteUrl));
                break;
            default:
                break;
        }
    }

    @Override
    public void showThematicTop(BaseResponse<ThematicTopBean> response) {
        refreshLayout.setVisibility(View.VISIBLE);
        if (response.getCode() == 0) {
            ThematicTopBean data = response.getData();
            if (data == null) {
                return;
            }
            String adpic = data.getAdpic();
            String homeTitle_pic = data.getHomeTitle_pic();
            String jingxuanBg = data.getJingxuanBg();
            // The three header images load into SimpleTarget callbacks rather than straight into
            // an ImageView, because two of them are set as view backgrounds. A failed load keeps
            // the current background.
            Glide.with(getContext()).asDrawable().load(ImageUrlUtils.getImageUrl(adpic)).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    titleLayout.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
            Glide.with(getContext()).asDrawable().load(ImageUrlUtils.getImageUrl(homeTitle_pic)).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    thematicBgImage.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
            Glide.with(getContext()).asDrawable().load(ImageUrlUtils.getImageUrl(jingxuanBg)).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    jingxuanImage.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
            GlideUtils.loadPlain(getContext(), ImageUrlUtils.getImageUrl(data.getWebpic()), bwbtImage);

            List<ThematicTopBean.YanXuanListBean> yanXuanListBeanList = data.getYanXuanList();
            // The strip is replaced as a whole, then replayed with the scale-in animation so the
            // new items animate in.
            tagAdapter.setNewData(yanXuanListBeanList);
            playLayoutAnimation(tagRecyclerView, R.anim.grid_layout_animation_scale_random);

            List<ThematicHomeBean.ListBeanXX.ListBeanX> recommendList = data.getJingxuanList();
            recommendAdapter.setNewData(recommendList);

            List<ThematicTopBean.CouponBean> couponList = data.getCoupon();
            // A null or empty coupon list hides the whole coupon block, not just the RecyclerView.
            if (couponList != null && couponList.size() > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                List<ThematicTopBean.CouponBean> list = couponList;
                // Only the first four coupons are shown. Example: six coupons give subList(0, 4),
                // items 0 to 3; the rest are reachable through the coupon list screen.
                if (couponList.size() > 4) {
                    list = couponList.subList(0, 4);
                }
                couponAdapter.setNewData(list);
            } else {
                couponLayout.setVisibility(View.GONE);
            }

            List<ThematicTopBean.ColumnListBean> newColumnList = data.getColumnList();
            // If the response has no columns, the pager and tab strip keep whatever they showed
            // before.
            if (newColumnList != null && newColumnList.size() > 0) {
                columnList = newColumnList;
                ThematicTopBean.ColumnListBean columnListBean1 = new ThematicTopBean.ColumnListBean();
                columnListBean1.setTitle("为你推荐");
                columnListBean1.setId(0);
                // Adds a synthetic first column with id 0 in front of the server columns, so page
                // 0 requests products for column id 0. This mutates the list held by the response
                // bean, which must accept add.
                columnList.add(0, columnListBean1);

                // A new adapter on each response makes the pager drop its old pages and build them
                // again from the new columnList.
                viewPager.setAdapter(new ColumnPagerAdapter(getChildFragmentManager()));
                // All pages stay alive off screen, so switching columns never reloads a page that
                // has already loaded.
                viewPager.setOffscreenPageLimit(columnList.size());

                tabEntities.clear();
                for (int i = 0; i < columnList.size(); i++) {
                    tabEntities.add(new TabEntity(columnList.get(i).getTitle(), 0, 0));
                }

                snapTabLayout.setTabData(tabEntities);
                // The reset to the first tab is delayed 200 ms, so it runs after the tab strip and
                // pager have laid out their new data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        snapTabLayout.setCurrentTab(0);
                        viewPager.setCurrentItem(0);
                    }
                }, 200);
            }


            bwbtLayout.setVisibility(View.VISIBLE);
            // The website banner is revealed and pulsed after any successful response, even when
            // the URL it opens is empty.
            AppUtils.startPulseAnimation(bwbtLayout, 800);
            websiteUrl = data.getWebsiteUrl();

        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showCouponProducts(BaseResponse<List<CouponProductBean>> response) {

    }

    @Override
    public void showThematicItems(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> response) {
        // Replaces the recommended grid's data only; the other sections are left as they are.
        if (response.getCode() == 0) {
            List<ThematicHomeBean.ListBeanXX.ListBeanX> list = response.getData();
            recommendAdapter.setNewData(list);
        } else {
            ToastUtils.show(response.getMsg());
        }
    }


    /**
     * One page per entry in columnList, with the same order and titles as the tab strip; every
     * page is a product list for the shared activityId and that column's id.
     */
    private class ColumnPagerAdapter extends FragmentStatePagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the live field, so a list change without a new adapter would be seen only
            // after notifyDataSetChanged.
            return columnList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columnList.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // For page 0 this is the synthetic id 0 added in showThematicTop.
            int columnId = columnList.get(position).getId();
            return ThematicCouponProductFragment.newInstance(activityId, columnId);
        }
    }
}
