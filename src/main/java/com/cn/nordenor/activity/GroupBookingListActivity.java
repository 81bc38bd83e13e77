/*
 * Shows group-buy or hot-sale products split into category tabs. The category list is requested at
 * startup and returned through getCategorylist, which puts a synthetic "超值精选" tab with id 0 in
 * front and makes each category a GroupBookRecomendFragment page. The tab strip and the pager keep
 * each other in step in both directions. The product id and booking type from the launching intent
 * go to every page fragment, and the type also picks the title and the search screen. The top-bar
 * buttons go back, open search or show a popup menu.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.fragment.GroupBookRecomendFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

//拼团列表
public class GroupBookingListActivity extends BaseActivity implements View.OnClickListener,CategoryView {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Set only in getCategorylist. The pager adapter reads this list directly, and an adapter is
     * attached only after the list is known to be non-empty, so getCount never sees a null list.
     */
    private List<ClassifyBean.ListBeanXX> categories;

    private FeedbackPopup moreMenu;
    private CategoryListPresenter presenter;
    private String productId;
    /**
     * 1 selects the "拼团" title and any other value selects "爆款". 1 is also the default when the
     * intent has no "type" extra.
     */
    private int bookingType=1;

    /**
     * The extra keys "prid" and "type" must match the keys initData reads back.
     */
    public static Intent newIntent(Context context, String productId, int type) {
        Intent intent = new Intent(context, GroupBookingListActivity.class);
        intent.putExtra("prid", productId);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_booking_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        productId = getIntent().getStringExtra("prid");
        bookingType = getIntent().getIntExtra("type",1);
        // The list arrives through getCategorylist, which uses viewPager and tabLayout. Those
        // views are looked up by initTopBar further down in this method.
        presenter = new CategoryListPresenter(this);
        presenter.loadCategoryList();
        TextView tvTitle= (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(bookingType==1?"拼团":"爆款");
        initTopBar();

        moreMenu = new FeedbackPopup(this, findViewById(R.id.iv_more),1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_img_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
    }





    private void initTopBar() {
        tabLayout=findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);

        // Tab taps move the pager here, and the page listener below moves the tab back on swipes,
        // so both always show the same index.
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



    /**
     * Builds one page per entry of categories. Index 0 is always the inserted featured column.
     */
    private class GroupBookingPagerAdapter extends FragmentStatePagerAdapter {


        public GroupBookingPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int i) {
            // Each page gets its column id, the product id and the booking type. For example,
            // position 0 gives colId 0, the featured column.
            return GroupBookRecomendFragment.newInstance(categories.get(i).getColId(),productId,bookingType);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_search:
                startActivity(GroupBookSearchActivity.newIntent(this,bookingType));
                break;
            case R.id.iv_more:
                if (moreMenu != null) {
                    moreMenu.show();
                }
                break;
        }
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    /**
     * 分类列表
     */
    @Override
    public void getCategorylist(ClassifyBean categories) {
        // A null result, or an empty or null list, leaves the screen without tabs or pages.
        if (categories==null)return;
        this.categories=categories.getList();
        if (this.categories!=null&&this.categories.size()>0){

            // The featured tab is inserted only when the server list has entries, so it never
            // appears alone. For example, 3 categories from the server give 4 tabs, with every
            // server category shifted one index right.
            ClassifyBean.ListBeanXX featured=new ClassifyBean.ListBeanXX();
            featured.setColTitle("超值精选");
            featured.setColId(0);
            this.categories.add(0,featured);

            viewPager.setAdapter(new GroupBookingPagerAdapter(getSupportFragmentManager()));
            // The limit equals the page count, so with 4 tabs up to 4 neighbours on each side stay
            // alive. No page fragment is torn down while swiping.
            viewPager.setOffscreenPageLimit(this.categories.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    /**
     * The presenter's pending work is cleared once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
