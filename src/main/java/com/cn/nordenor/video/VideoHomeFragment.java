/*
 * Hosts the video home screen: a title bar with profile, record and search buttons, plus two
 * tabbed HomeVideoFragment pages. initViews only wires the buttons; the tabs, pages and pager are
 * created later in lazyLoad through initTopBar, so rootView is saved for that call. The tab layout
 * and the pager keep each other on the same index, and every visibility hint change is posted on
 * EventBus as a "refresh_change_play_status" event.
 */
package com.cn.nordenor.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RefreshFragmentPagerAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.record.TCVideoRecordActivity;
import com.cn.nordenor.video.search.VideoSearchActivity;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoHomeFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private NoScrollViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * Titles for the two tabs; their order matches the order of the fragments added in initTopBar.
     */
    private String[] tabTitles = {"推荐", "关注"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private LinearLayout titleBar;

    public static VideoHomeFragment newInstance() {
        return new VideoHomeFragment();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_videohome;
    }

    @Override
    protected void initViews(View rootView) {
        // Kept because the tabs are built later in lazyLoad, which receives no view.
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.ly_titbar);
        rootView.findViewById(R.id.iv_live).setOnClickListener(this);
        rootView.findViewById(R.id.iv_record).setOnClickListener(this);
        rootView.findViewById(R.id.iv_search).setOnClickListener(this);
    }

    private void initTopBar(View rootView) {
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tabs);
        List<String> tabTitleList = Arrays.asList(tabTitles);
        for (int i = 0; i < tabTitleList.size(); i++) {
            tabEntities.add(new TabEntity(tabTitleList.get(i), 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        // The first page gets an empty user id and type 0; the second gets the logged-in user's id
        // and type 3.
        fragments.add(HomeVideoFragment.newInstance("", 0, 0, null, false, 0,true));
        fragments.add(HomeVideoFragment.newInstance(UserPreferences.getUserId(), 3, 0, null, false, 0,true));
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(new RefreshFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitleList));
        // A limit equal to the tab count keeps both pages alive while switching between them.
        viewPager.setOffscreenPageLimit(tabTitleList.size());
        // Tab clicks move the pager, and the page-change listener below moves the tab, so both
        // stay on the same index.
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
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // Starts on the first tab, setting pager and tab explicitly so that they agree from the
        // outset.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initTopBar(rootView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live:
                // The profile and record buttons both return early when CommonUtils.checkLoggedIn
                // reports that the user is not logged in.
                if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                    return;
                }
                // Opens the profile screen for the logged-in user's own id.
                startActivity(MeActivity.createIntent(getContext(), true, UserPreferences.getUserId()));
                break;
            case R.id.iv_record:
                if (!CommonUtils.checkLoggedIn(getContext(), 0)) {
                    return;
                }
                startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                // Slides the record screen in with the bottom-bar animation, with no exit
                // animation for this screen.
                getActivity().overridePendingTransition(R.anim.menu_bottombar_in, 0);
                break;
            case R.id.iv_search:
                startActivity(VideoSearchActivity.newIntent(getContext(), ""));
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.errorLong("fragment状态切换", "homefragment----onResume：");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.errorLong("fragment状态切换", "homefragment----onPause：");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.errorLong("fragment状态切换", "homefragment----setUserVisibleHint：" + isVisibleToUser);
        // Each visibility hint change is broadcast with the new visibility in mBoolean, whether or
        // not the views exist yet.
        MessageEvent event = new MessageEvent("refresh_change_play_status");
        event.setmBoolean(isVisibleToUser);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.errorLong("fragment状态切换", "homefragment----onHiddenChanged：" + hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
