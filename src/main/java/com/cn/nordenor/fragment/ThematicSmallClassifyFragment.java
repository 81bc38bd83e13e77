/*
 * Builds a themed screen for one activity with a title bar, a search entry, a more-menu popup, and
 * a tab strip paired with a ViewPager whose pages each show one column. newInstance packs the
 * activity id, a starting tab position, title, background color and the column list into
 * arguments, which initViews reads back before wiring the views. The tab strip and pager keep each
 * other in sync through their listeners, and each selection also puts that column's title in the
 * title bar. Pages come from ColumnPagerAdapter, which builds a ThematicSmallFragment from the
 * activity id and each position's column id.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicSmallFragment;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ThematicSmallClassifyFragment extends BaseFragment implements View.OnClickListener {

    private int activityId;
    private int categoryId;
    private int position;

    private TextView titleView;

    private FeedbackPopup menuHelper;
    private String title;

    /**
     * Column list shared by the tab listener, the page listener and the pager adapter. Its index
     * is both the tab index and the page index.
     */
    private List<ThematicHomeBean.ColumnBean> columns;
    private SlidingTabLayout tabs;
    private ViewPager viewPager;
    private LinearLayout container;

    public static ThematicSmallClassifyFragment newInstance(int activityId, int requestCId, int position, String title, ArrayList<ThematicHomeBean.ColumnBean> list, String bgColor) {
        ThematicSmallClassifyFragment fragment = new ThematicSmallClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putInt("cid", requestCId);
        bundle.putInt("position", position);
        bundle.putString("title", title);
        bundle.putString("bgcolor", bgColor);
        bundle.putSerializable("column", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_small_classify;
    }

    @Override
    protected void initViews(View view) {
        activityId = getArguments().getInt("activityId");
        categoryId = getArguments().getInt("cid");
        position = getArguments().getInt("position");
        String bgcolor = getArguments().getString("bgcolor");
        title = getArguments().getString("title");
        // The list is stored as a Serializable, so it is read back with an unchecked cast to the
        // declared type.
        columns = (List<ThematicHomeBean.ColumnBean>) getArguments().getSerializable("column");

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);

        container = view.findViewById(R.id.ly_parent);
        // The argument color is run through AppUtils.toColorString before parsing.
        // Color.parseColor throws on a malformed value; the exception is caught, so both views
        // keep their default background.
        String colorString = AppUtils.toColorString(bgcolor);
        try {
            container.setBackgroundColor(Color.parseColor(colorString));
            titleLayout.setBackgroundColor(Color.parseColor(colorString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The popup is built once, here, and shown later from the more button.
        menuHelper = new FeedbackPopup(getContext(), container, 1);
        initTopBar(view);
        view.findViewById(R.id.ly_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchActivity.class));
            }
        });
    }

    private void initTopBar(View view) {
        tabs = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpage);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager and retitles the bar with that column's title.
                viewPager.setCurrentItem(position);
                ThematicHomeBean.ColumnBean bean = columns.get(position);
                if (titleView != null) {
                    titleView.setText(bean.getColTitle());
                }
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
            public void onPageSelected(int i) {
                // Swiping the pager moves the tab indicator in the same way, so either control
                // keeps the other one and the title in step.
                tabs.setCurrentTab(i);
                ThematicHomeBean.ColumnBean bean = columns.get(i);
                if (titleView != null) {
                    titleView.setText(bean.getColTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        // With no columns the pager gets no adapter and the tab strip stays unbound.
        if (columns != null && columns.size() > 0) {
            ColumnPagerAdapter adapter = new ColumnPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);

            // setViewPager comes after setAdapter so the strip can read the page count and titles.
            // setCurrentTab then selects the position given to newInstance; position 2, for
            // example, opens on the third column.
            tabs.setViewPager(viewPager);
            tabs.setCurrentTab(position);
        }
    }

    /**
     * A FragmentStatePagerAdapter on the child fragment manager, so off-screen column pages can be
     * destroyed and have their state saved instead of staying alive.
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
            // The tab label for each position is that column's title.
            ThematicHomeBean.ColumnBean bean = columns.get(position);
            return bean.getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            int colid = columns.get(position).getColumnid();
            // Each page is a new fragment built from the activity id and that column's id.
            return ThematicSmallFragment.newInstance(activityId, colid);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back closes the host activity. More opens the popup if it has been created.
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.iv_more) {
            if (menuHelper != null) {
                menuHelper.show();
            }
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

}
