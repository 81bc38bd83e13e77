/*
 * Builds a personal page for one themed activity: a header with the user's avatar and nickname, a
 * four-cell tools grid, a recommended-goods grid, a shop coupon grid and a tabbed pager of goods
 * columns. initViews wires the views and click routes, then lazyLoad and pull-to-refresh both ask
 * ThematicHomePresenter for the page using the activity id and the current user id. The result
 * arrives in showThematicHome, which fills every section and reveals the refresh layout that was
 * hidden until then. The fields tools and columns are shared between showThematicHome and the
 * tools grid and tab pager, so their order decides what each tool click and each tab opens.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.HongBaoListActivity;
import com.cn.nordenor.activity.InviteActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.UserCouponActivity2;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.adapter.ThematicMineCouponAdapter;
import com.cn.nordenor.adapter.ThematicMineRecommendAdapter;
import com.cn.nordenor.adapter.ThematicMineToolsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicMineToolsBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ThematicListView so the presenter can hand results back; only showThematicHome does
 * any work, and the other list callbacks are left empty.
 */
public class ThematicMineFragment extends BaseFragment implements View.OnClickListener, ThematicListView {
    private int activityId;
    private SmartRefreshLayout refreshLayout;
    private ImageView avatarView;
    private TextView nicknameView;
    private LinearLayout topBackgroundLayout;
    private LinearLayout couponLayout;
    private FeedbackPopup morePopupMenu;
    private ThematicHomePresenter presenter;
    private ThematicMineToolsAdapter toolsAdapter;
    private ThematicMineRecommendAdapter recommendAdapter;
    private ThematicMineCouponAdapter couponAdapter;
    private LinearLayout parentLayout;
    private QMUILinearLayout goodsLayout;
    /**
     * Backs the tab pager; it is replaced only when the server returns at least one column, and
     * index 0 is then always the locally inserted recommendation column.
     */
    private List<ThematicHomeBean.ColumnBean> columns;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Stores the activity id and title in the arguments bundle, so they survive fragment
     * recreation and are read back in initViews.
     */
    public static ThematicMineFragment newInstance(int activityId, String title) {
        ThematicMineFragment fragment = new ThematicMineFragment();
        Bundle args = new Bundle();
        args.putInt("activityId", activityId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_mine;
    }

    @Override
    protected void initViews(View view) {
        // Relies on the fragment having been built through newInstance, since getArguments is used
        // without a null check; a missing "activityId" reads as 0.
        activityId = getArguments().getInt("activityId");
        String title = getArguments().getString("title");
        ((TextView) view.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        presenter = new ThematicHomePresenter(this);

        avatarView = view.findViewById(R.id.iv_user);
        nicknameView = view.findViewById(R.id.tv_nickname);
        parentLayout = view.findViewById(R.id.ly_parent);
        topBackgroundLayout = view.findViewById(R.id.ly_top_bg);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Stays hidden until showThematicHome receives a non-null bean, so the user never sees the
        // empty sections before data arrives.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sends the same request as lazyLoad, so a pull reloads the whole page.
                presenter.loadThematicPageByStatus("" + activityId, UserPreferences.getUserId());
            }
        });

        QMUILinearLayout topLayout = view.findViewById(R.id.ly_top);
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));

        RecyclerView toolsRecycler = view.findViewById(R.id.rv_tools);
        // Four columns, so the four tools built in showThematicHome sit in a single row.
        toolsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        toolsRecycler.setHasFixedSize(true);
        toolsAdapter = new ThematicMineToolsAdapter(getContext());
        toolsRecycler.setAdapter(toolsAdapter);
        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions depend on the insertion order in showThematicHome: 0 points, 1 red
                // packets, 2 shop coupons, 3 invite. Reordering the tools there without changing
                // these cases opens the wrong screen, and any position above 3 does nothing.
                switch (position) {
                    case 0:
                        startActivity(PlayIntegralActivity.createIntent(getContext()));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), HongBaoListActivity.class));
                        break;
                    case 2:
                        startActivity(UserCouponActivity2.createIntent(getContext()));
                        break;
                    case 3:
                        startActivity(InviteActivity.newIntent(getContext()));
                        break;
                }
            }
        });

        goodsLayout = view.findViewById(R.id.ly_goods);
        goodsLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        RecyclerView recommendRecycler = view.findViewById(R.id.rv_recommend);
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendRecycler.setHasFixedSize(true);
        recommendAdapter = new ThematicMineRecommendAdapter(getContext());
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data; items without a product
                // are ignored.
                ThematicHomeBean.TopListBean item = recommendAdapter.getData().get(position);
                ThematicHomeBean.TopListBean.ProductBeanXXXXXX product = item.getProduct();
                if (product != null) {
                    int productId = product.getId();
                    Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                    intent.putExtra("id", productId);
                    startActivity(intent);
                }
            }
        });

        couponLayout = view.findViewById(R.id.ly_coupon);
        RecyclerView couponRecycler = view.findViewById(R.id.rv_coupon);
        couponRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        couponRecycler.setHasFixedSize(true);
        couponAdapter = new ThematicMineCouponAdapter(getContext());
        // Sets a 5dp item spacing, converted to pixels. The header count is read from the adapter
        // at this moment, before it is attached.
        couponRecycler.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 5), couponAdapter.getHeaderLayoutCount(), false, 1));
        couponRecycler.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.CouponsBean coupon = couponAdapter.getData().get(position);
                if (coupon == null)
                    return;
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", coupon.getShopno());
                startActivity(intent);
            }
        });
        // A tap on a child view does the same as a tap on the whole item: it opens the coupon's
        // shop by its shop number.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.CouponsBean coupon = couponAdapter.getData().get(position);
                if (coupon == null)
                    return;
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", coupon.getShopno());
                startActivity(intent);
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);

        // Anchored to the more button; it is created once here and shown again on each tap.
        morePopupMenu = new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more), 1);
        initTopBar(view);
    }

    @Override
    protected void lazyLoad() {
        // Runs the first load after the base class defers it, showing the loading dialog before
        // the same request that pull-to-refresh sends.
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadThematicPageByStatus("" + activityId, UserPreferences.getUserId());
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation in addition to the base class's own loading-complete
        // handling.
        refreshLayout.finishRefresh();
    }

    //region topbar
    private void initTopBar(View view) {
        tabLayout = view.findViewById(R.id.snap_tab);
        viewPager = view.findViewById(R.id.viewPager);
        // Keeps tabs and pager in step in both directions: selecting a tab moves the pager, and
        // swiping to a page selects its tab. Reselects and double taps are ignored.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Hands back navigation to the host activity rather than popping this fragment
                // itself.
                getActivity().onBackPressed();
                break;
            case R.id.iv_more:
                if (morePopupMenu != null) {
                    morePopupMenu.show();
                }
                break;
        }
    }
    //endregion

    @Override
    public void showThematicAll(ThematicAllBean bean) {


    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {
        // A null bean changes nothing, so on the first load the refresh layout stays hidden.
        if (bean == null) {
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);

        // Color.parseColor throws IllegalArgumentException on an unknown format; the catch means a
        // bad color only leaves the background unchanged while the rest of the page still renders.
        String htmlColor = AppUtils.toColorString(bean.getBgcolor());
        try {
            int backgroundColor = Color.parseColor(htmlColor);
            parentLayout.setBackgroundColor(backgroundColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String picurl = bean.getPicurl();

        // The top background is requested only for a non-empty picurl; on a failed load the layout
        // keeps its previous background.
        if (!TextUtils.isEmpty(picurl)) {
            Glide.with(getContext())
                    .asDrawable()
                    .load(ImageUrlUtils.getImageUrl(picurl))
                    .into(new SimpleTarget() {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Object resource,
                                                    Transition transition) {

                            // The request used asDrawable, so the resource is a Drawable and this
                            // cast holds.
                            showBackground((Drawable) resource, transition);
                        }

                        public void showBackground(Drawable resource, Transition<? super Drawable> glideAnimation) {

                            topBackgroundLayout.setBackground(resource);
                        }
                    });
        }


        // Without myactivity, the header, tools, goods and coupon sections are not touched at all,
        // even when the bean carries top_list or coupons.
        ThematicHomeBean.MyactivityBean myactivity = bean.getMyactivity();
        if (myactivity != null) {
            // The same list is refilled on every load; clearing it first stops a refresh from
            // appending a second set of four tools.
            tools.clear();
            int couponCount = myactivity.getCoupons();
            int integralCount = myactivity.getPoints();
            double hongbaoCount = myactivity.getHbAmount();
            String nickname = myactivity.getNickname();
            String icon = myactivity.getUserpic();

            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(icon, AppConstants.HEAD_IMAGE_SUFFIX), avatarView);
            nicknameView.setText(TextUtils.isEmpty(nickname) ? "" : nickname);

            // For example, 120 points, a red-packet amount of 3.5 and 2 coupons give the labels
            // "120", "￥3.5" and "2张", plus the fixed invite text. A double amount such as 3.0
            // shows as "￥3.0".
            ThematicMineToolsBean tools2 = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_integral, "积分", integralCount + "");
            tools.add(tools2);
            tools2 = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_redpacket, "红包", "￥" + hongbaoCount);
            tools.add(tools2);
            tools2 = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_coupon, "店铺券", couponCount + "张");
            tools.add(tools2);
            tools2 = new ThematicMineToolsBean(R.drawable.ic_thematic_mine_share, "分享", "邀请领现金");
            tools.add(tools2);
            toolsAdapter.setNewData(tools);

            List<ThematicHomeBean.TopListBean> goods = bean.getTop_list();
            // A null or empty goods list hides the whole goods card instead of leaving an empty
            // grid.
            if (goods != null && goods.size() > 0) {
                goodsLayout.setVisibility(View.VISIBLE);
                recommendAdapter.setNewData(goods);
            } else {
                goodsLayout.setVisibility(View.GONE);
            }

            List<ThematicHomeBean.CouponsBean> coupons = bean.getCoupons();
            // The coupon card follows the same rule: it is shown only when there is at least one
            // coupon.
            if (coupons != null && coupons.size() > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                couponAdapter.setNewData(coupons);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }


        List<ThematicHomeBean.ColumnBean> newColumns = bean.getColumn();
        // Tabs are rebuilt only when the server sends at least one column; otherwise the previous
        // tabs stay in place.
        if (newColumns != null && newColumns.size() > 0) {
            columns = newColumns;
            ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
            columnBean.setColTitle("为你推荐");
            columnBean.setId(0);
            // The recommendation entry is inserted at the front of the list taken from the bean,
            // so every server column shifts right by one. For example, three server columns give
            // four tabs, with tab 0 being the recommendation.
            columns.add(0, columnBean);

            // A fresh adapter is set each time so the pager rebuilds its pages from the updated
            // columns list.
            viewPager.setAdapter(new ColumnPagerAdapter(getChildFragmentManager()));
            // The limit equals the page count, so every column fragment stays alive once it has
            // been created. With four tabs, all four are kept.
            viewPager.setOffscreenPageLimit(columns.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }


    /**
     * Refilled by showThematicHome and handed to the tools adapter; its order must match the
     * positions in the tools click switch.
     */
    private List<ThematicMineToolsBean> tools = new ArrayList<>();

    @Override
    public void showThematicMenus(List<ThematicMenuBean> bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    /**
     * Reads the columns field on every call, so the page count, titles and pages always follow its
     * current contents.
     */
    private class ColumnPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its column's columnid and this fragment's activity id; the last
            // two arguments are always the same fixed values.
            return ThematicGoodsFragment.newInstance(columns.get(position).getColumnid(), activityId, 2, true);
        }
    }
}
