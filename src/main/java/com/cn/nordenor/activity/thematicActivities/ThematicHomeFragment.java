/*
 * Shows the home page of one themed promotion, identified by the activity id and promotion id
 * passed in the fragment arguments. initViews wires the views and creates the presenter, and both
 * lazyLoad and pull-to-refresh ask that presenter for the home data. The presenter answers through
 * showThematicHome, which paints the background, loads a top banner page into an embedded WebView
 * and sets the top image. It then fills a vertical list with a built-in featured entry followed by
 * the server's categories, and when columns are returned it rebuilds the tabbed pager with an
 * extra first "for you" column. The WebView client decides per navigation whether to open login,
 * reload a site URL with an encoded user code, hand a custom scheme to the app's jump handler, or
 * let the page load itself.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.adapter.ThematicModelAdapter;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThematicHomeFragment extends BaseFragment implements View.OnClickListener, ThematicListView
{
    /**
     * Read from the "activityId" argument and sent to the presenter as a string; also forwarded to
     * the category screens and the pager's goods fragments.
     */
    private int activityId;
    private String promotionId;
    private ThematicHomePresenter presenter;

    private SmartRefreshLayout refreshLayout;
    private WebView webView;
    private ImageView topImage;
    private LinearLayout parentLayout;

    private ThematicModelAdapter modelAdapter;

    private SlidingTabLayout tabLayout;
    private ViewPager pager;

    /**
     * Tab and page source for ThematicPagerAdapter; it stays null until a response carries at
     * least one column, and is then the response's own list with the "for you" entry inserted at
     * index 0.
     */
    private List<ThematicHomeBean.ColumnBean> columns;
    /**
     * Reused for every response: cleared and refilled in showThematicHome before being handed to
     * the adapter.
     */
    private List<ThematicHomeBean.ListBeanXX> homeItems=new ArrayList<>();

    private FeedbackPopup morePopup;

    /**
     * Last top-page URL, set both by showThematicHome and by each navigation the WebView client
     * intercepts.
     */
    private String topUrl="";

    ////////////////////////首页初始化////////////////////////////////////////////
    @Override
    protected void initViews(View view)
    {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        activityId = getArguments().getInt("activityId");
        promotionId = getArguments().getString("prid");
        presenter = new ThematicHomePresenter(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // A pull-to-refresh repeats the initial request; showLoadingComplete ends the
                // refresh animation once the presenter reports completion.
                presenter.loadThematicHome(activityId+"",promotionId);
            }
        });

        initTabs(view);
        topImage = (ImageView) view.findViewById(R.id.iv_top_pic);
        parentLayout = (LinearLayout)view.findViewById(R.id.ly_parent);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        morePopup = new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more),1);

        initTopBar(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        modelAdapter = new ThematicModelAdapter(getContext());
        recyclerView.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Row 0 is the featured entry built in showThematicHome, which is given no column
                // id, so a click on its body opens nothing.
                if(position==0)return;

                ThematicHomeBean.ListBeanXX bean = modelAdapter.getData().get(position);
                int columnId = bean.getColumnid();
                String title = bean.getColTitle();
                startActivity(ThematicClassifyActivity.newIntent(getContext(),activityId, columnId,title));
            }
        });
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Unlike the row click, a child-view click opens the category screen for any
                // position, including row 0.
                ThematicHomeBean.ListBeanXX bean = modelAdapter.getData().get(position);
                int columnId = bean.getColumnid();
                String title = bean.getColTitle();
                startActivity(ThematicClassifyActivity.newIntent(getContext(),activityId, columnId,title));
            }
        });

        view.findViewById(R.id.ll_title).setOnClickListener(this);
    }

    private static boolean isKitKatOrLater()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static boolean isSiteUrl(String url, String site)
    {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(site)) {
            return false;
        }
        String siteHost = Uri.parse(site.contains("://") ? site : "http://" + site).getHost();
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(siteHost) || TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        siteHost = siteHost.toLowerCase(Locale.ROOT);
        return host.equals(siteHost) || host.endsWith("." + siteHost);
    }

    private void initTopBar(View view){

        webView = (WebView)view. findViewById(R.id.mWebView);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);//支持js

        webSettings.setDomStorageEnabled(true);//支持storage
        webSettings.setDatabaseEnabled(true);
        // Images are loaded automatically only from KitKat on; on older versions onPageFinished
        // switches this on after the first page finishes, so text can render before images.
        webSettings.setLoadsImagesAutomatically(isKitKatOrLater());//支持自动加载图片应用
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据。
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setUserAgentString("");
        webSettings.setAllowFileAccess(true);// 可以读取文件缓存
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);//开启自适应布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode only exists from Lollipop, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return true;
                }

                // Pages carrying "action=author" need a logged-in user: with no stored user id
                // this opens login and steps the WebView back so the page is not left showing.
                if (url.contains("action=author") && UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    return true;
                }

                topUrl = url;
                // 站内页面附带编码后的用户标识
                if (isSiteUrl(topUrl, UserPreferences.getWapUrl())){
                    String userId = UserPreferences.getUserId();
                    // An empty user id is replaced by a single space before encoding, so the code
                    // parameter is still added for guests.
                    String fixedId = userId.equals("") ? " " : userId;
                    String codeParam = "code=" + AppUtils.doubleBase64Encode(fixedId);
                    String modifiedUrl = AppUtils.appendQueryParam(topUrl, codeParam);
                    webView.loadUrl(modifiedUrl);

                    return true;
                }

                // Any URL not starting with "http" is always consumed; only those containing the
                // custom scheme in either case are passed to AppUtils.handleJumpUrl, all others
                // are dropped.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    if (url.contains("yg://") || url.contains("YG://")) {
                        AppUtils.handleJumpUrl(getActivity(), url);
                    }
                    return true;
                }

                return false;
            }
        });

    }

    @Override
    protected int getLoadingViewId() {return 0;}

    //////////////////////////首页接口数据填充/////////////////////////////////////////
    @Override
    protected void lazyLoad()
    {
        super.lazyLoad();

        // The dialog is shown here and is expected to be closed by the base class in
        // showLoadingComplete.
        loadingDialog.show();
        presenter.loadThematicHome(activityId + "",promotionId);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends a pull-to-refresh as well; harmless when the load came from lazyLoad and no refresh
        // is running.
        refreshLayout.finishRefresh();
    }

    private void initTabs(View view)
    {
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.snap_tab);

        pager = (ViewPager)view.findViewById(R.id.viewPager);
        // Tab selection drives the pager and page selection drives the tab strip, keeping both on
        // the same index whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position)
            {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        if (id == R.id.iv_back)
        {
            getActivity().onBackPressed();
        }
        else if (id == R.id.iv_more)
        {
            // The popup is anchored to the "more" icon in initViews; the null check guards clicks
            // arriving before it exists.
            if(morePopup!=null)morePopup.show();
        }
        else if(id==R.id.ll_title)
        {
            // The clicked title view is passed as a shared element named "share_search", so the
            // search screen can animate from it.
            AppUtils.startActivityWithTransition(getActivity(),new Intent(getActivity(), SearchActivity.class),
                    new android.support.v4.util.Pair<>(view, "share_search"));
        }
    }

    @Override
    public void showThematicHome(ThematicHomeBean bean)
    {
        // A null response leaves the current screen unchanged.
        if(bean==null)return;

        String bgcolor = bean.getBgcolor();
        // A colour string such as "#F5E6D0" is applied directly; a value Color.parseColor rejects
        // is caught and printed, and the previous background stays.
        if(!TextUtils.isEmpty(bgcolor)){
            try {
                parentLayout.setBackgroundColor(Color.parseColor(bgcolor));
            }catch (Exception e){e.printStackTrace();}
        }

        topUrl = bean.getTopurl();
        // Same encoded-user-code rewrite as in the WebView client, but checked against a fixed
        // site host rather than the stored site URL; other top URLs load unchanged.
        if (isSiteUrl(topUrl, "m.teashop.example")){
            String userId = UserPreferences.getUserId();
            String fixedId = userId.equals("") ? " " : userId;
            String codeParam = "code=" + AppUtils.doubleBase64Encode(fixedId);
            String modifiedUrl = AppUtils.appendQueryParam(topUrl, codeParam);

            webView.loadUrl(modifiedUrl);
        }else {
            webView.loadUrl(topUrl);
        }

        ThematicHomeBean.ActivityBean activity = bean.getActivity();
        String picUrl = bean.getPicurl();
        GlideUtils.loadPlain(getContext(), ImageUrlUtils.getImageUrl(picUrl),topImage);

        homeItems.clear();
        List<ThematicHomeBean.ListBeanXX.ListBeanX> hot= bean.getJingxuan();
        // The featured list always becomes row 0, even when the response has no featured goods,
        // which is why the row click handler skips position 0.
        ThematicHomeBean.ListBeanXX bgBean = new ThematicHomeBean.ListBeanXX();
        bgBean.setMainTag("官方推荐");
        bgBean.setColTitle("精选榜单");
        bgBean.setSubtitle("精选优质好茶");
        bgBean.setBghome(activity.getJingxuanBg());
        bgBean.setList(hot);
        homeItems.add(bgBean);//精选榜单

        List<ThematicHomeBean.ListBeanXX> subClassify= bean.getList();
        if(subClassify!=null&&subClassify.size()>0){
            // Only the first category row is tagged, so the "category picks" header appears once,
            // above the server's categories.
            ThematicHomeBean.ListBeanXX first = subClassify.get(0);
            first.setMainTag("品类精选");
            homeItems.addAll(subClassify);
        }
        modelAdapter.setNewData(homeItems);

        List<ThematicHomeBean.ColumnBean> newColumns = bean.getColumn();
        // When the response has no columns, the existing pager and tabs are kept as they were.
        if(newColumns!=null&&newColumns.size()>0){
            columns = newColumns;
            ThematicHomeBean.ColumnBean first =  new ThematicHomeBean.ColumnBean();
            first.setColTitle("为你推荐");
            first.setId(0);
            // Inserting at index 0 changes the list taken from the response, so the tab count is
            // one more than the server sent.
            columns.add(0,first);

            pager.setAdapter(new ThematicPagerAdapter(getChildFragmentManager()));
            // The limit equals the page count, so every column's fragment stays alive instead of
            // being recreated when swiped away.
            pager.setOffscreenPageLimit(columns.size());

            tabLayout.setViewPager(pager);
            // Setting the pager on the tab strip first lets it read the titles from getPageTitle;
            // the strip is then reset to the first tab.
            tabLayout.setCurrentTab(0);
        }

    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> menuBeans) {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the presenter's pending requests so a late response does not reach a fragment
        // being torn down.
        if(presenter!=null)presenter.clearDisposables();
        if(webView!=null){
            webView.stopLoading();
            // Loading is stopped before destroy so the WebView is not released mid-request.
            webView.destroy();
        }
    }

    /**
     * Reads columns at each call, so it must only be attached after columns is non-null;
     * showThematicHome attaches it right after filling that list.
     */
    private class ThematicPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
    {
        public ThematicPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return columns.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page is a goods fragment for one column of this activity; the literal 1 and
            // true are passed on unchanged.
            return ThematicGoodsFragment.newInstance(columns.get(position).getColumnid(),activityId,1,true);
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_home;
    }
}
