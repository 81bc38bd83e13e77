/*
 * Builds the home screen's top bar and a tab strip whose pages come from the category list
 * delivered to getCategorylist. A "首页" tab is added in front and shows HomeFragment, while every
 * later tab shows HomeClassifyFragment. initViews wires the click handlers, creates both
 * presenters and requests the goods count, which showCount both posts over EventBus and stores in
 * CartManager. The fragment registers with EventBus in initViews and unregisters in onDestroy, and
 * renfreshData restyles the bar from events posted elsewhere. onActivityResult forwards results to
 * whichever page the adapter last marked primary.
 */
package com.cn.nordenor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.MainClassifyActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.activity.StrictSelectActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.contract.ExchangeView;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.presenter.GoodsOperatePresenter;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.uchose.UchooseActivity;
import com.cn.nordenor.utils.CartManager;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMainFragment extends BaseFragment implements View.OnClickListener, ExchangeView, CategoryView {


    private LinearLayout tabsContainer;
    private ImageView classifyIcon;
    private GoodsOperatePresenter presenter;
    private LinearLayout titleLayout4;
    /**
     * Depth value from the category response; it is handed unchanged to every HomeClassifyFragment
     * page.
     */
    private int deep;
    /**
     * Callback of the ExchangeView contract: the count is posted as an "update_main_msg_count"
     * event for other subscribers and also kept in the CartManager singleton.
     */
    @Override
    public void showCount(Integer integer) {
        MessageEvent event = new MessageEvent("update_main_msg_count");
        event.setCount(integer);
        EventBus.getDefault().post(event);
        CartManager.getInstance().setCount(integer);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * The CategoryListPresenter is not stored in a field; only the reference to this view is
     * passed in. initTopBar must run here, before any getCategorylist callback, because that
     * callback uses viewPager and tabLayout.
     */
    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        new CategoryListPresenter(this);
        this.presenter = new GoodsOperatePresenter(this);
        view.findViewById(R.id.iv_header_left).setOnClickListener(this);
        view.findViewById(R.id.ly_search).setOnClickListener(this);
        view.findViewById(R.id.iv_message).setOnClickListener(this);
        view.findViewById(R.id.iv_sign).setOnClickListener(this);
        view.findViewById(R.id.tv_top_sign).setOnClickListener(this);
        view.findViewById(R.id.tv_top_msg).setOnClickListener(this);
        TextView tvTitleUpin = (TextView) view.findViewById(R.id.tv_title_upin);
        // The same APPLICATION_ID check in onClick picks which activity this title opens, so the
        // label and its target stay matched only if both checks agree.
        tvTitleUpin.setText("com.example.mall".equals(AppConstants.APPLICATION_ID) ? "U选" : "严选");
        tvTitleUpin.setOnClickListener(this);
        this.tabsContainer = (LinearLayout) view.findViewById(R.id.ly_tabs);
        this.classifyIcon = (ImageView) view.findViewById(R.id.iv_classify);
        this.titleLayout4 = (LinearLayout) view.findViewById(R.id.ly_titlar);
        initTopBar(view);
        presenter.loadGoodsCount(UserPreferences.getUserId());
    }

    private NoScrollViewPager viewPager;
    /**
     * Holds the server list after the front tab is inserted, so pager position i and list index i
     * always refer to the same category.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private TabPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;

    /**
     * Swiping is turned off with setNeedScroll(false), so pages change only when a tab is selected
     * through the listener below.
     */
    private void initTopBar(View view) {
        this.tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        this.viewPager = (NoScrollViewPager) view.findViewById(R.id.viewPager);
        viewPager.setNeedScroll(false);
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
        // This finds the same view as classifyIcon, since both use R.id.iv_classify; tapping it
        // opens MainClassifyActivity with 0.
        ImageView ivClassify = (ImageView) view.findViewById(R.id.iv_classify);
        ivClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainClassifyActivity.newIntent(getContext(), 0));
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check covers calls made before initViews has run; each time the page
        // becomes visible, the count is loaded again.
        if (isVisibleToUser && presenter != null)
            presenter.loadGoodsCount(UserPreferences.getUserId());
    }

    /**
     * A null response or an empty list returns early, and the pager is then left without an
     * adapter. For example, a list [A, B] becomes [首页, A, B], giving three tabs and an offscreen
     * limit of 3.
     */
    @Override
    public void getCategorylist(ClassifyBean categorylist) {
        if (categorylist == null) {
            return;
        }
        deep = categorylist.getDeep();
        categories = categorylist.getList();
        if (categories != null && categories.size() > 0) {
            ClassifyBean.ListBeanXX firstTab = new ClassifyBean.ListBeanXX();
            firstTab.setColTitle("首页");
            firstTab.setColId(0);
            // This inserts into the list object the bean returned, so the bean itself is changed
            // too.
            categories.add(0, firstTab);
            // The check comes after the insert, so if the fragment is no longer attached, the list
            // is still modified but no pages are built.
            if (!isAdded()) return;

            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so pages already created are kept alive while tabs
            // are switched.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void showExchangeResult(BaseResponse<BaseBean> result) {
    }

    @Override
    public void showExchangeAction(BaseResponse<BaseBean> result) {
    }

    @Override
    public void showCompletion() {

    }

    /**
     * Count, titles and pages all read the outer categories field directly, so that list must not
     * be replaced while the adapter is in use.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Updated on every setPrimaryItem call; it stays null until the pager first marks a page.
         */
        protected Fragment currentFragment;

        public TabPagerAdapter(FragmentManager fm) {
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
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Position 0 is the inserted front tab. The other positions receive their colId, the whole
         * list as JSON (front tab included), their own index and deep.
         */
        @Override
        public Fragment getItem(int i) {
            if (i == 0)
                return HomeFragment.newInstance();
            else
                return HomeClassifyFragment.newInstance(categories.get(i).getColId(), new Gson().toJson(categories), i, deep);
        }
    }

    /**
     * The scanner started in onClick with request code 111 is launched from this fragment, so its
     * result arrives here. It goes to the visible page first and then to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pagerAdapter != null && pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                ((MainActivity) getActivity()).requestPermission(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, 111);
                    }
                }, R.string.saomiao, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                break;
            case R.id.tv_top_sign:
            case R.id.iv_sign:
                // Without a stored user id, the login screen opens, a toast is shown, and the
                // method returns before PlayIntegralActivity is started.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    ToastUtils.show("请先登录");
                    return;
                }
                startActivity(PlayIntegralActivity.createIntent(getContext()));
                break;
            case R.id.iv_message:
            case R.id.tv_top_msg:
                // Without login, only LoginActivity opens. Otherwise the tap is handed off as an
                // "even_main_msg" event rather than handled here.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                EventBus.getDefault().post(new MessageEvent("even_main_msg"));
                break;
            case R.id.ly_search:
                // The tapped search view is shared with SearchActivity under the transition name
                // "share_search".
                AppUtils.startActivityWithTransition(getActivity(), new Intent(getActivity(), SearchActivity.class),
                        new Pair<View, String>(v, "share_search"));
                break;
            case R.id.tv_title_upin:
                if ("com.example.mall".equals(AppConstants.APPLICATION_ID)) {
                    startActivity(UchooseActivity.newIntent(getContext()));
                } else {
                    startActivity(StrictSelectActivity.createIntent(getContext(), "", 0));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_home_main;
    }

    /**
     * Runs on the main thread. Each branch restyles part of the bar from values carried by the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        String message;
        switch (messageEvent.getType()) {
            case "even_change_tabs_bg":
                message = messageEvent.getMessage();
                try {
                    // setBackgroundColor is the first call, so a message that Color.parseColor
                    // rejects skips the white text and icon changes; the exception is only
                    // printed.
                    tabsContainer.setBackgroundColor(Color.parseColor(message));
                    tabLayout.setTextSelectColor(Color.WHITE);
                    tabLayout.setTextUnselectColor(Color.WHITE);
                    classifyIcon.setImageResource(R.drawable.ic_classify_white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "even_offsetchanged":
                // The white color from resources is combined with the event's float through
                // UiUtils.withAlpha, so only the background of the title layout changes.
                titleLayout4.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.white), messageEvent.getFloat()));
                break;
            case "even_offsetchanged_alpha":
                // Unlike the branch above, this fades the whole title layout, children included.
                titleLayout4.setAlpha(messageEvent.getFloat());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
