/*
 * Builds a tabbed page of product categories. initViews requests the category list. When a
 * non-empty list arrives, a synthetic first entry with column id 0 is put in front and the pager
 * gets one fragment per entry. Page 0 is a StrictSelectRecommendFragment, and every other page is
 * a StrictSelectFragment for its column id. The header offers back (visible only when isNeedBack
 * is set), search with platId, and a FeedbackPopup on iv_more.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.StrictSearchActivity;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class StrictSelect3Fragment extends BaseFragment implements View.OnClickListener, CategoryView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The loaded list with the synthetic first entry inserted. The pager adapter reads counts,
     * titles and column ids from it, so it must not change while the adapter is attached.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private CategoryListPresenter classifyPresenter;

    /**
     * Passed only to the first, recommended page.
     */
    private String prid;
    private int platId;
    private FeedbackPopup morePopup;

    public static StrictSelect3Fragment newInstance(String prid, int platId, boolean isNeedBack) {
        StrictSelect3Fragment fragment = new StrictSelect3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("prid", prid);
        bundle.putInt("platid", platId);
        bundle.putBoolean("isNeedBack", isNeedBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_strict_select3;
    }

    @Override
    protected void initViews(View view) {
        prid = getArguments().getString("prid");
        platId = getArguments().getInt("platid");
        boolean isNeedBack = getArguments().getBoolean("isNeedBack");

        classifyPresenter = new CategoryListPresenter(this);
        // The request starts before initTopBar assigns tabLayout and viewPager. getCategorylist
        // uses both, so its answer has to arrive after initViews finishes.
        classifyPresenter.loadCategoryList();
        ((TextView) view.findViewById(R.id.tv_title)).setText("星禾优选");
        initTopBar(view);

        morePopup=new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more),1);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        ivBack.setVisibility(isNeedBack ? View.VISIBLE : View.GONE);
        ivBack.setOnClickListener(this);
        view.findViewById(R.id.iv_img_search).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
    }

    private void initTopBar(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpage);
        // Tab taps move the pager and page swipes move the tab, keeping both on the same index.
        // Reselect and double tap do nothing.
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
                getActivity().onBackPressed();
                break;
            case R.id.iv_img_search:
                startActivity(StrictSearchActivity.createIntent(getContext(), platId));
                break;
            case R.id.iv_more:
                if(morePopup!=null){
                    morePopup.show();
                }
                break;
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void getCategorylist(ClassifyBean Result) {
        // A null result or an empty list leaves the pager without an adapter, so no tabs appear.
        if(Result==null){
            return;
        }
        categories = Result.getList();
        if (categories != null && categories.size() > 0) {
            ClassifyBean.ListBeanXX listBeanXX=new ClassifyBean.ListBeanXX();
            listBeanXX.setColTitle("超值精选");
            listBeanXX.setColId(0);
            // Inserted into the list held by the result, shifting every real category up by one.
            // With 3 categories the pager gets 4 pages, and page 1 is the first real category.
            categories.add(0,listBeanXX);
            viewPager.setAdapter(new ClassifyPagerAdapter(getChildFragmentManager()));
            // The limit equals the page count, so every category page stays alive once created
            // rather than being rebuilt on swipe.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (classifyPresenter != null) {
            // Releases the presenter's disposables when the fragment is destroyed.
            classifyPresenter.clearDisposables();
        }
    }

    private class ClassifyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public ClassifyPagerAdapter(FragmentManager fm) {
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

        /**
         * Position 0 always gets the recommend page, whatever its column id. Later positions pass
         * their column id as a string along with platId.
         */
        @Override
        public Fragment getItem(int position) {
            if(position==0){
                return StrictSelectRecommendFragment.newInstance(platId, prid);
            }else {
                int colId=categories.get(position).getColId();
                return  StrictSelectFragment.newInstance(platId,""+colId);
            }
        }
    }
}
