/*
 * Builds a product landing screen in two steps. A header request through NewProductPresenter fills
 * a looping banner, a scrolling strip of red-envelope entries and up to four recommended product
 * images. The header callback then asks CategoryListPresenter for categories, which become a
 * tabbed ViewPager with one list fragment per category plus a leading entry with id 0. Loading
 * starts in lazyLoad and again on pull-to-refresh. A red-packet dialog is built once and reused;
 * its open button sends a claim, and onObjectResult closes it and, on success, opens a details
 * screen with the returned amount.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.HongBaoDetailsActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MonthCardActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.adapter.BannerHolder;
import com.cn.nordenor.adapter.HongbaoAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.contract.NewProductView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.presenter.NewProductPresenter;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.PushUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.Redpacketanim.CustomDialog;
import com.cn.nordenor.view.Redpacketanim.OnRedPacketDialogClickListener;
import com.cn.nordenor.view.Redpacketanim.RedPacketEntity;
import com.cn.nordenor.view.Redpacketanim.RedPacketViewHolder;
import com.cn.nordenor.view.VerticalScrollLayout;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Implements both presenter contracts, so header, claim and category callbacks all arrive in this
 * one class. Taps on the welfare card, the four product images and the top-bar icons share the
 * single onClick switch.
 */
public class NewProductFragment extends BaseFragment implements View.OnClickListener,
        NewProductView, CategoryView {
    /**
     * Auto-turns while the fragment is visible. setUserVisibleHint stops it when the fragment is
     * hidden and restarts it when the fragment is shown.
     */
    private ConvenientBanner banner;

    private AppBarLayout appBarLayout;
    private QMUILinearLayout recommendLayout;
    private ImageView productImage1;
    private ImageView productImage2;
    private ImageView productImage3;
    private ImageView productImage4;
    /**
     * Set only when a header response carries at least one banner, so an empty banner list keeps
     * the previous pages and this list.
     */
    private List<NewProductHeadBean.BannerBean> bannerList;
    /**
     * Replaced on every successful header response with a non-null body, even by null. The product
     * click cases check it before indexing.
     */
    private List<NewProductHeadBean.ProductlistBean> productList;
    /**
     * The server's category list with an extra first entry inserted at index 0.
     * ClassifyPagerAdapter reads its count, titles and ids from this field each time it is asked.
     */
    private List<ClassifyBean.ListBeanXX> categoryList;

    private SmartRefreshLayout refreshLayout;
    private QMUIFrameLayout scrollContainer;
    private HongbaoAdapter hongbaoAdapter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ShareHelper shareHelper;

    /**
     * Both presenters are created at the start of initViews, because the refresh listener,
     * lazyLoad and the header callback call them.
     */
    private NewProductPresenter newProductPresenter;
    private CategoryListPresenter headPresenter;

    /**
     * The dialog, its view and holder are created together on the first showRedPacketDialog call
     * and reused after that.
     */
    private CustomDialog redPacketDialog;
    private View redPacketView;
    private RedPacketViewHolder redPacketViewHolder;

    public static NewProductFragment newInstance() {
        return new NewProductFragment();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_new_product;
    }

    @Override
    protected void initViews(View rootView) {
        // Created before any listener is registered, so a refresh or lazyLoad never finds them
        // unset.
        headPresenter = new CategoryListPresenter(this);
        newProductPresenter = new NewProductPresenter(this);

        banner = rootView.findViewById(R.id.new_banner);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setCanLoop(true);
        //设置广告图的宽自适应屏幕
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        params.width = QMUIDisplayHelper.getScreenWidth(getContext());
        params.height = QMUIDisplayHelper.getScreenWidth(getContext()) * 606 / 750;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        // A pull resets the tabs to the first one and reloads the header. The header callback then
        // reloads the categories, which rebuilds the pager.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (tabLayout != null) {
                    tabLayout.setCurrentTab(0);
                }
                newProductPresenter.loadNewProductHead();
            }
        });
        // Stays hidden until the first header response arrives; onNewProductHeadLoaded makes it
        // visible whatever the response code.
        refreshLayout.setVisibility(View.GONE);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Gives 0 when the app bar is fully expanded and 1 when fully collapsed. For
                // example, an offset of -150 with a scroll range of 300 gives 0.5, so the toolbar
                // becomes half-opaque black.
                float percent = Math.abs(0 + verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.black), percent));
            }
        });

        // Only links tabs and pager here; the pager gets its adapter later in getCategorylist.
        initTabs(rootView);

        QMUIRelativeLayout welfareLayout = rootView.findViewById(R.id.ly_welfare);
        welfareLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        welfareLayout.setOnClickListener(this);
        recommendLayout = rootView.findViewById(R.id.ly_recommend);
        recommendLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        productImage1 = rootView.findViewById(R.id.iv_product1);
        productImage2 = rootView.findViewById(R.id.iv_product2);
        productImage3 = rootView.findViewById(R.id.iv_product3);
        productImage4 = rootView.findViewById(R.id.iv_product4);
        // Makes the four product images equal squares that fill one row.
        initTopBar(productImage1);
        initTopBar(productImage2);
        initTopBar(productImage3);
        initTopBar(productImage4);
        productImage1.setOnClickListener(this);
        productImage2.setOnClickListener(this);
        productImage3.setOnClickListener(this);
        productImage4.setOnClickListener(this);

        TextView title1 = rootView.findViewById(R.id.tv_title_1);
        TextView title2 = rootView.findViewById(R.id.tv_title_2);
        TextView title3 = rootView.findViewById(R.id.tv_title_3);
        TextView title4 = rootView.findViewById(R.id.tv_title_4);
        title1.setText("年度好货");
        title2.setText("万里挑一人气好货");
        title3.setText("上好货");
        title4.setText("给你的专属好货");

        // Every item tap sends the user to login when no user id is stored, otherwise to the
        // month-card screen. The tapped position is not used.
        VerticalScrollLayout scrollLayout = rootView.findViewById(R.id.scroll_layout);
        hongbaoAdapter = new HongbaoAdapter();
        scrollLayout.setAdapter(hongbaoAdapter);
        scrollContainer = rootView.findViewById(R.id.ly_scroll);
        scrollContainer.setRadius(QMUIDisplayHelper.dp2px(getContext(), 30));
        hongbaoAdapter.setOnItemClickListener(new HongbaoAdapter.OnHongbaoClickListener() {
            @Override
            public void onItemClick(int position) {
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(MonthCardActivity.getStartIntent(getContext()));
                }
            }
        });
        // These four ids, plus the welfare card and product images, are dispatched in onClick.
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.iv_share).setOnClickListener(this);
        rootView.findViewById(R.id.iv_coin).setOnClickListener(this);
        rootView.findViewById(R.id.iv_redpackage).setOnClickListener(this);

        // The share helper is released in onDestroy. Its callbacks only show toasts, and the login
        // callbacks do nothing.
        shareHelper = new ShareHelper(getContext());
        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onShareSuccess() {
                ToastUtils.show("分享成功");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show("分享取消");
            }

            @Override
            public void onShareFailed(String s) {
                ToastUtils.show("分享失败");
            }

            @Override
            public void onLoginSuccess(String s) {

            }

            @Override
            public void onLoginCancel(String s) {

            }
        });
    }

    private void initTopBar(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Four squares share the width left after 72 dp of spacing. For example, a 1080 px screen
        // at density 3 gives 72 dp = 216 px and a side of (1080 - 216) / 4 = 216 px.
        int side = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 72)) / 4;
        params.width = side;
        params.height = side;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        newProductPresenter.loadNewProductHead();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (banner != null) {
                banner.stopTurning();
            }
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());

            if (banner != null) {
                banner.startTurning(5000L);
            }
        }
    }

    /**
     * Two listeners keep tabs and pager in step: selecting a tab moves the pager, and swiping the
     * pager selects the matching tab.
     */
    private void initTabs(View rootView) {
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewPager);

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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The welfare card needs a stored user id, otherwise login opens. Product image N opens
        // details for entry N - 1 with the "id" extra.
        switch (v.getId()) {
            case R.id.ly_welfare:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(MonthCardActivity.getStartIntent(getContext()));
                }
                break;
            case R.id.iv_product1:
                // A tap is ignored when the list is null or too short. For example, with two
                // products, tapping the third image fails the size check 2 > 2 and does nothing.
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 0) {
                        NewProductHeadBean.ProductlistBean product = productList.get(0);
                        Intent intentProduct = new Intent(getActivity(), ProductdetailsActivity.class);
                        intentProduct.putExtra("id", product.getId());
                        startActivity(intentProduct);
                    }
                }
                break;
            case R.id.iv_product2:
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 1) {
                        NewProductHeadBean.ProductlistBean product = productList.get(1);
                        Intent intentProduct = new Intent(getActivity(), ProductdetailsActivity.class);
                        intentProduct.putExtra("id", product.getId());
                        startActivity(intentProduct);
                    }
                }
                break;
            case R.id.iv_product3:
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 2) {
                        NewProductHeadBean.ProductlistBean product = productList.get(2);
                        Intent intentProduct = new Intent(getActivity(), ProductdetailsActivity.class);
                        intentProduct.putExtra("id", product.getId());
                        startActivity(intentProduct);
                    }
                }
                break;
            case R.id.iv_product4:
                if (productList != null && productList.size() > 0) {
                    if (productList.size() > 3) {
                        NewProductHeadBean.ProductlistBean product = productList.get(3);
                        Intent intentProduct = new Intent(getActivity(), ProductdetailsActivity.class);
                        intentProduct.putExtra("id", product.getId());
                        startActivity(intentProduct);
                    }
                }
                break;
            // Closes the whole host activity, not just this fragment.
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_redpackage:
                showRedPacket();
                break;
            case R.id.iv_coin:
                startActivity(PlayIntegralActivity.createIntent(getContext()));
                break;
            case R.id.iv_share:
                // Passes the tapped view and the arguments "2" and "" to the share helper as
                // given.
                shareHelper.showShare(v, "2", "");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog content from the app name and fixed greeting texts, with an empty second
     * argument, and shows it.
     */
    public void showRedPacket() {
        RedPacketEntity entity = new RedPacketEntity(AppInfoUtils.getAppName(getContext()),
                "", "恭喜发财，大吉大利", "给您送了一个红包");
        showRedPacketDialog(entity);
    }

    /**
     * The first call inflates the layout and builds the holder and dialog. The dialog is not
     * cancelable, so only the close button or a claim result dismisses it. Data and listener are
     * set again on every call, replacing the previous ones.
     */
    public void showRedPacketDialog(RedPacketEntity both) {
        if (redPacketView == null) {
            redPacketView = View.inflate(getContext(),
                    R.layout.dialog_red_packet, null);
            redPacketViewHolder = new RedPacketViewHolder(getContext(), redPacketView);
            redPacketDialog = new CustomDialog(getContext(), redPacketView,
                    R.style.custom_dialog);
            redPacketDialog.setCancelable(false);
        }
        redPacketViewHolder.setData(both);
        redPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                redPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                // Drops rapid repeat taps, so a quick double tap sends only one claim request.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Sends the stored user id; the result returns in onObjectResult, which dismisses
                // the dialog.
                newProductPresenter.claimNewProduct(UserPreferences.getUserId());
            }
        });
        redPacketDialog.show();
    }

    /**
     * This screen leaves these contract callbacks empty and ignores their responses.
     */
    @Override
    public void onNewProductLoaded(BaseResponse<NewProductBean> response) {

    }

    @Override
    public void onVShowLoaded(BaseResponse<VShowBean> response) {

    }

    @Override
    public void onStraightDownLoaded(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void onNewProductTryLoaded(BaseResponse<NewProductTryBean> response) {

    }

    @Override
    public void onNewProductHeadLoaded(BaseResponse<NewProductHeadBean> response) {
        refreshLayout.setVisibility(View.VISIBLE);
        headPresenter.loadCategoryList();
        if (response.getCode() == 0) {
            NewProductHeadBean data = response.getData();
            if (data == null) {
                return;
            }
            List<NewProductHeadBean.BannerBean> banners = data.getBanner();
            if (banners != null && banners.size() > 0) {
                bannerList = banners;
                // Installs the pages and starts turning every 5000 ms. A new click listener is set
                // on each non-empty response.
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder(getContext());
                    }
                }, bannerList);
                banner.startTurning(5000L);

                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // This reads the bannerList field when tapped, so it always indexes the
                        // list from the latest non-empty response. An empty ad URL does nothing.
                        String url = bannerList.get(position).getAdurl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        AppUtils.handleJumpUrl(getActivity(), url);
                    }
                });
            }
            // The red-envelope strip is shown only when there is at least one entry, and hidden
            // otherwise.
            List<NewProductHeadBean.HongbaoBean> hongbaoBeans = data.getHongbao();
            if (hongbaoBeans != null && hongbaoBeans.size() > 0) {
                scrollContainer.setVisibility(View.VISIBLE);
                hongbaoAdapter.setData(getContext(), hongbaoBeans);
            } else {
                scrollContainer.setVisibility(View.GONE);
            }
            // Assigned before the check so later taps use this response's list. Images load only
            // for the first min(size, 4) entries; a slot without an entry is not touched.
            productList = data.getProductlist();
            if (productList != null && productList.size() > 0) {
                recommendLayout.setVisibility(View.VISIBLE);
                if (productList.size() > 0) {
                    String imageUrl1 = productList.get(0).getPicurl();
                    // Asks ImageUrlUtils for the medium-size variant of each picture URL before
                    // loading it into the matching square.
                    GlideUtils.loadImageOrGif(getContext(),
                            ImageUrlUtils.getImageUrl(imageUrl1, AppConstants.IMAGE_SIZE_MEDIUM), productImage1);
                }
                if (productList.size() > 1) {
                    String imageUrl2 = productList.get(1).getPicurl();
                    GlideUtils.loadImageOrGif(getContext(),
                            ImageUrlUtils.getImageUrl(imageUrl2, AppConstants.IMAGE_SIZE_MEDIUM), productImage2);
                }
                if (productList.size() > 2) {
                    String imageUrl3 = productList.get(2).getPicurl();
                    GlideUtils.loadImageOrGif(getContext(),
                            ImageUrlUtils.getImageUrl(imageUrl3, AppConstants.IMAGE_SIZE_MEDIUM), productImage3);
                }
                if (productList.size() > 3) {
                    String imageUrl4 = productList.get(3).getPicurl();
                    GlideUtils.loadImageOrGif(getContext(),
                            ImageUrlUtils.getImageUrl(imageUrl4, AppConstants.IMAGE_SIZE_MEDIUM), productImage4);
                }
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
        } else {
            // A non-zero code shows the server's message, and the banner, red-envelope strip and
            // products are left unchanged.
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onObjectResult(BaseResponse<Object> response) {
        if (response.getCode() == 0) {
            PushUtils.playNotificationSound(getContext(), "cashrevised");
            redPacketDialog.dismiss();
            startActivity(new Intent(getContext(), HongBaoDetailsActivity.class).putExtra("price", (Double) response.getData()));
        } else {
            ToastUtils.show(response.getMsg());
            redPacketDialog.dismiss();
        }
    }

    @Override
    public void onBannerListLoaded(BaseResponse<List<NewProductHeadBean.BannerBean>> bannerListResponse) {

    }

    @Override
    public void getCategorylist(ClassifyBean data) {
        if (data == null) {
            return;
        }
        List<ClassifyBean.ListBeanXX> categories = data.getList();
//        初始化分类列表
        if (categories != null && categories.size() > 0) {
            categoryList = categories;
            ClassifyBean.ListBeanXX list = new ClassifyBean.ListBeanXX();
            list.setColTitle("精选");
            list.setColId(0);
            categoryList.add(0, list);
            ClassifyPagerAdapter pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(categoryList.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }


    /**
     * Releases the share helper created in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        shareHelper.release();
    }

    /**
     * Reads the categoryList field at each call, so a new category response takes effect through
     * the new adapter set in getCategorylist. Each page is a NewProductListFragment built from its
     * entry's id, and position 0 gets id 0.
     */
    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {
        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryList.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return NewProductListFragment.newInstance(categoryList.get(position).getColId());
        }
    }
}
