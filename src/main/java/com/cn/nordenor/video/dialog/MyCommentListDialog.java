/*
 * Shows a bottom sheet with three swipeable tabs for one video, comments, likes and views, each
 * tab title carrying a count. The constructor stores the video and start tab in the arguments, and
 * initViews reads them back from there, so the sheet is rebuilt the same way after re-creation.
 * onCreateDialog sizes the sheet to 70% of screen height, and onCreateView builds the tabs and
 * pager. onStart, once the view is attached, opens the sheet expanded with a matching peek height.
 * The tab strip and the pager each forward selection to the other so they stay in step.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.video.VideoBrowseListFragment;
import com.cn.nordenor.video.VideoCommentListFragment;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * The lint check is suppressed because the video and start tab arrive through the constructor.
 * They are kept in the arguments too, so a sheet the platform makes anew shows the same video.
 */
@SuppressLint("ValidFragment")
public class MyCommentListDialog extends BottomSheetDialogFragment {

    private VideoListBean2 video;
    private int initialTab;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Placeholder titles. initViews replaces them with counted titles before the pager adapter is
     * created, and the adapter's page count is this array's length.
     */
    private String[] tabTitles = new String[] {"评论", "赞", "浏览"};
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior behavior;

    public MyCommentListDialog(VideoListBean2 video, int initialTab) {
        this.video = video;
        this.initialTab = initialTab;
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        args.putInt("initialTab", initialTab);
        setArguments(args);
    }

    /**
     * Used when the platform re-creates the fragment; the state then comes only from the saved
     * arguments.
     */
    public MyCommentListDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built once and cached, so repeat calls return the same dialog.
        if (bottomSheetDialog == null) {

            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.commentList);
            // The sheet content height is 0.7 of QMUIDisplayHelper.getScreenHeight(...), truncated to int; for example, 2000
            // gives 1400.
            final int screenHeight = (int) (QMUIDisplayHelper.getScreenHeight(getContext())*0.7);

            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            final View view = View.inflate(getContext(), R.layout.dialog_comment_list_my, null);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
            bottomSheetDialog.setContentView(view, viewParams);
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

            setCancelable(true);

        }
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This view, not the one inflated in onCreateDialog, is the one getView returns and
        // onStart looks up.
        final View view = View.inflate(getContext(), R.layout.dialog_comment_list_my, null);

        initViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same 0.7 factor as onCreateDialog, so the peek height equals the sheet height
        // and the collapsed and expanded states show the same content.
        final int screenHeight = (int) (QMUIDisplayHelper.getScreenHeight(getContext())*0.7);
        final View contentView = getView();
        // Posted so that the view is attached to the sheet container before its parent and that
        // parent's behavior are looked up.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) contentView.getParent();
                behavior = BottomSheetBehavior.from((View) contentView.getParent());
                behavior.setPeekHeight(screenHeight);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                // Zero is a fully transparent color, which clears the container background.
                parent.setBackgroundColor(0);
            }
        });
    }


    private void initViews(View view) {
        // Read from the arguments rather than the fields, so a fragment re-created through the
        // no-arg constructor gets the same values.
        video = (VideoListBean2) getArguments().getSerializable("video");
        initialTab = getArguments().getInt("initialTab");
        // Without a video, no tabs, pager adapter or close button are set up.
        if (video == null) return;
        // A zero count leaves only the label and its trailing space. For example, 12 comments
        // gives "评论 12" and 0 gives "评论 ".
        tabTitles = new String[] {
                "评论 " + (video.getComments() == 0 ? "" : video.getComments()+""),
                "赞 " + (video.getLikes() == 0 ? "" : video.getLikes()+""),
                "浏览 " + (video.getViewsCount() == 0 ? "" : video.getViewsCount()+"")};

        //绑定tab
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        //绑定ViewPager
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyCommentListDialog.TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // A limit of 3 keeps all three pages alive, so none is torn down when the user swipes.
        viewPager.setOffscreenPageLimit(tabTitles.length);//预加载所有数据
        // Set after setViewPager so the tab strip already has its tabs when the start tab is
        // selected.
        tabLayout.setCurrentTab(initialTab);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager and page swipes below move the tab strip, keeping both
                // on the same index.
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
            @Override
            public void onTabDouble(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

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

        view.findViewById(R.id.bottom_sheet_close).setOnClickListener(v -> {
            dismiss();
        });

        //设置viewpage的高度为百分60
        ViewGroup.LayoutParams layParams = viewPager.getLayoutParams();
        // The pager is 0.6 of screen height inside the 0.7 sheet; for a 2000 pixel screen that is
        // 1200 of 1400.
        layParams.height = (int) (QMUIDisplayHelper.getScreenHeight(getContext())*0.6);

    }

    /**
     * Builds one fragment per tab from the video's ID. FragmentStatePagerAdapter can destroy and
     * recreate these fragments as pages leave and return.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Index 0 is the comment list. Indexes 1 and 2 both use the browse list with
                    // the index passed along, and any other index falls back to the comment list.
                    return VideoCommentListFragment.newInstance(video.getId());
                case 1:
                case 2:
                    return VideoBrowseListFragment.newInstance(video.getId(), position);
                default:
                    return VideoCommentListFragment.newInstance(video.getId());
            }
        }
    }

}
