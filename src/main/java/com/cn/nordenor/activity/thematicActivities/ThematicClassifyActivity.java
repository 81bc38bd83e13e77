/*
 * Shows one thematic category page: a top picture, a horizontal row of subcolumns, a three-column
 * ranking grid, a two-column coupon grid and a tabbed pager of goods fragments. initData reads
 * activityId, cid and colTitle from the intent built by newIntent, starts loadThematicPage and
 * wires the lists. showThematicHome fills everything from a ThematicHomeBean, and pull-to-refresh
 * repeats the same request. The subcolumn row and the pager draw on one bean list. columnCache
 * copies that list before a leading entry is inserted, so the row and the extras sent to
 * ThematicSmallClassifyActivity exclude the entry, while the pager's tabs include it.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.CouponsAdapter;
import com.cn.nordenor.adapter.ThematicClassifyAdapter;
import com.cn.nordenor.adapter.ThematicRankAdapter;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题大类
 */
public class ThematicClassifyActivity extends BaseActivity implements ThematicListView {

    private SmartRefreshLayout refreshLayout;
    private SlidingTabLayout tabLayout;
    private ThematicHomePresenter presenter;
    private int activityId;
    private int categoryId;
    private String colTitle;
    /**
     * Column list for the pager and tabs; after showThematicHome it is the bean's own list with
     * one extra entry at index 0.
     */
    private List<ThematicHomeBean.ColumnBean> columnList;
    /**
     * Copy of the columns without the leading entry; it backs classifyAdapter, so its positions
     * match the subcolumn row.
     */
    private List<ThematicHomeBean.ColumnBean> columnCache = new ArrayList<>();
    private LinearLayout parentLayout;
    private ImageView topImage;
    private ThematicClassifyAdapter classifyAdapter;
    private ThematicRankAdapter rankAdapter;
    private CouponsAdapter couponsAdapter;
    /**
     * Page colour string from AppUtils.toColorString, also forwarded as the "bgcolor" extra.
     */
    private String bgColor;
    private ViewPager viewPager;
    private FeedbackPopup popupHelper;

    /**
     * Builds the intent whose extras initData reads back; a missing "activityId" or "cid" becomes
     * 0 there.
     */
    public static Intent newIntent(Context context, int activityId, int categoryId, String colTitle) {
        Intent intent = new Intent(context, ThematicClassifyActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("cid", categoryId);
        intent.putExtra("colTitle", colTitle);
        return intent;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_thematic_classify;
    }

    @Override
    protected String getTitle2() {
        return TextUtils.isEmpty(colTitle) ? "" : colTitle;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void onMoreClick(View v) {
        // The popup is shown after the base class has handled the click.
        super.onMoreClick(v);
        if (popupHelper != null) {
            popupHelper.show();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("activityId", 0);
        categoryId = getIntent().getIntExtra("cid", 0);
        colTitle = getIntent().getStringExtra("colTitle");
        presenter = new ThematicHomePresenter(this);
        loadingDialog.show();
        // Both ids go to the presenter as decimal strings, e.g. 7 and 12 become "7" and "12".
        presenter.loadThematicPage("" + activityId, "" + categoryId);
        parentLayout = findViewById(R.id.ly_parent);
        // Hidden until showThematicHome receives a non-null bean.
        parentLayout.setVisibility(View.GONE);
        topImage = findViewById(R.id.iv_top_pic);
        TextView bdTitle = findViewById(R.id.tv_title_bd);
        // Falls back to the bare suffix when colTitle is empty; otherwise the suffix is appended
        // to the title.
        bdTitle.setText(TextUtils.isEmpty(colTitle) ? "榜单" : colTitle + "榜单");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Repeats the initial request without the loading dialog; showLoadingComplete ends
                // the refresh animation.
                presenter.loadThematicPage("" + activityId, "" + categoryId);
            }
        });
        RecyclerView classifyList = findViewById(R.id.rv_classify);
        classifyList.setHasFixedSize(true);
        classifyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classifyAdapter = new ThematicClassifyAdapter();
        classifyList.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.ColumnBean item = classifyAdapter.getData().get(position);
                int colId = item.getColumnid();
                Intent intent = ThematicSmallClassifyActivity.newIntent(ThematicClassifyActivity.this, activityId, colId, position, item.getColTitle());
                // columnCache is declared as List, so the cast selects the Serializable putExtra
                // overload; its entries line up with position because it is this adapter's data.
                intent.putExtra("column", (Serializable) columnCache);
                intent.putExtra("bgcolor", bgColor);
                startActivity(intent);
            }
        });
        RecyclerView rankList = findViewById(R.id.rv_list);
        rankList.setHasFixedSize(true);
        rankList.setLayoutManager(new GridLayoutManager(this, 3));
        rankAdapter = new ThematicRankAdapter(this);
        // 4 dp gaps between ranking cells.
        rankList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(ThematicClassifyActivity.this, 4), 0, true, 1));
        rankList.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.TopListBean bean = rankAdapter.getData().get(position);
                ThematicHomeBean.TopListBean.ProductBeanXXXXXX product = bean.getProduct();
                // A rank entry without a product does nothing on tap.
                if (product != null) {
                    int id = product.getId();
                    Intent intent = new Intent(ThematicClassifyActivity.this, ProductdetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        RecyclerView couponList = findViewById(R.id.rv_coupon);
        couponList.setHasFixedSize(true);
        couponList.setLayoutManager(new GridLayoutManager(this, 2));
        int spaceWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 4);
        couponList.addItemDecoration(new SpaceItemDecoration(spaceWidth, 0, true, 1));
        couponsAdapter = new CouponsAdapter(this);
        couponList.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.CouponsBean bean = couponsAdapter.getData().get(position);
                // A null coupon entry is ignored; otherwise its shop number opens the shop page.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(ThematicClassifyActivity.this, ShopHomeActivity.class);
                intent.putExtra("shopNo", bean.getShopno());
                startActivity(intent);
            }
        });
        initTopBar();
        // The feedback popup is anchored to the page's root layout.
        popupHelper = new FeedbackPopup(this, parentLayout, 1);
        findViewById(R.id.ly_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThematicClassifyActivity.this, SearchActivity.class));
            }
        });
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.snap_tab);
        viewPager = findViewById(R.id.viewPager);
        // Tabs and pager are kept in step both ways: selecting a tab moves the pager, and a swipe
        // moves the tab through onPageSelected.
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
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh animation whenever loading is reported complete.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {
        if (bean == null)
            return;
        parentLayout.setVisibility(View.VISIBLE);
        // Stored even when parsing fails below, so the forwarded extra is the converted string
        // either way.
        bgColor = AppUtils.toColorString(bean.getBgcolor());
        try {
            parentLayout.setBackgroundColor(Color.parseColor(bgColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlideUtils.loadPlain(this, ImageUrlUtils.getImageUrl(bean.getPicurl()), topImage);
        List<ThematicHomeBean.TopListBean> topList = bean.getTop_list();
        rankAdapter.setNewData(topList);
        List<ThematicHomeBean.ColumnBean> newColumnList = bean.getColumn();
        // With a null or empty column list, the pager keeps what it had: at first no adapter and
        // empty tabs.
        if (newColumnList != null && newColumnList.size() > 0) {
            // The bean's own list is kept and then changed below, after columnCache has copied it,
            // so only the pager sees the inserted entry.
            columnList = newColumnList;
            columnCache.clear();
            columnCache.addAll(columnList);
            classifyAdapter.setNewData(columnCache);
            // extra leading "recommended" tab for the pager
            ThematicHomeBean.ColumnBean column = new ThematicHomeBean.ColumnBean();
            column.setColTitle("为你推荐");
            // The leading entry gets categoryId as its id, and getItem also uses categoryId for
            // page 0, not a column id.
            column.setId(categoryId);
            columnList.add(0, column);
            // A fresh adapter is set on each response; an offscreen limit equal to the page count
            // keeps every page's fragment alive once it is created, e.g. 4 columns plus the
            // leading entry keep all 5 pages.
            viewPager.setAdapter(new ThematicPagerAdapter(getSupportFragmentManager()));
            viewPager.setOffscreenPageLimit(columnList.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
        List<ThematicHomeBean.CouponsBean> coupons = bean.getCoupons();
        // Coupons are replaced even when the column list was empty.
        couponsAdapter.setNewData(coupons);
    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> beans) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in initData, so it is null only if that never ran.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * Page count and titles come from columnList, which showThematicHome assigns before attaching
     * this adapter.
     */
    private class ThematicPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ThematicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return columnList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columnList.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the inserted entry, whose column id is never set, so categoryId is used
            // for it; every other page uses its column's id.
            int id = position == 0 ? categoryId : columnList.get(position).getColumnid();
            return ThematicGoodsFragment.newInstance(id, activityId, 2, true);
        }
    }
}
