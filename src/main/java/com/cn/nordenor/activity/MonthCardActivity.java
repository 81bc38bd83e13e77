/*
 * Builds the month-card page from several parts: a user header, a two-row coupon summary, a
 * rotating notice strip, an open-card call to action, and category tabs over a ViewPager of
 * MonthCardFragment pages. initData wires the views and asks MonthCardPresenter for the card data.
 * onMonthCardLoaded fills the page and then asks CategoryListPresenter for categories, so the tabs
 * load only after the card response. getCategorylist prepends a home tab and attaches the pager
 * adapter, which reads the shared categories field for its count, titles and fragment ids. The
 * notice strip flips while the activity is resumed and stops on pause.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.MonthCouponAdapter;
import com.cn.nordenor.adapter.MonthCardAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.contract.MonthCardView;
import com.cn.nordenor.fragment.MonthCardFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.presenter.MonthCardPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.VerticalScrollLayout;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 月卡首页
 */
public class MonthCardActivity extends BaseActivity implements View.OnClickListener, MonthCardView, CategoryView {

    /**
     * This list is reused across loads. onMonthCardLoaded clears it and refills it with exactly
     * two groups, so row 0 is the no-threshold group and row 1 holds the other coupons.
     */
    private List<MonthCardBean.CouponTypeBean> couponTypes = new ArrayList<>();
    private MonthCouponAdapter couponAdapter;
    private MonthCardAdapter notifyAdapter;
    private MonthCardPresenter monthCardPresenter;
    private TextView openButton;
    private TextView tipsText;
    private VerticalScrollLayout scrollLayout;
    private LinearLayout scrollContainer;
    private CategoryListPresenter couponPresenter;
    private TextView discountTitleText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Shared with MonthCardPagerAdapter, which reads it on every call. The adapter is attached
     * only after a non-empty category list has been stored here.
     */
    private List<ClassifyBean.ListBeanXX> categories;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MonthCardActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != scrollLayout) {
            // Restarts the notice strip that onPause stopped. The null check skips this when the
            // view has not been found yet.
            scrollLayout.startFlipping();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        couponPresenter = new CategoryListPresenter(this);
        monthCardPresenter = new MonthCardPresenter(this);

        //优惠券列表
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_coupons);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new MonthCouponAdapter(this);
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 1 is the other-coupons group and opens the coupon center. Row 0, the
                // no-threshold group, opens the user's coupons only when the stored rank parses to
                // more than 1: rank "2" opens it, and "1" does nothing.
                if (position == 1) {
                    startActivity(MoreCouponActivity.getStartIntent(MonthCardActivity.this));
                } else {
                    int userRank = Integer.valueOf(UserPreferences.getUserRank());
                    if (userRank > 1) {
                        startActivity(UserCouponActivity2.createIntent(MonthCardActivity.this));
                    }
                }
            }
        });

        //头像和用户名
        TextView nicknameText = (TextView) findViewById(R.id.tv_nickname);
        String nickName = UserPreferences.getNickName();
        // An empty or null nickname is shown as an empty string.
        nicknameText.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
        String headImageUrl = UserPreferences.getUserHeadUrl();
        GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(headImageUrl), avatar);

        //优惠文字
        discountTitleText = (TextView) findViewById(R.id.tv_title_discount);
        tipsText = (TextView) findViewById(R.id.tv_coupons);

        // Links the tabs and the pager now. Their adapter is attached only after categories arrive
        // in getCategorylist.
        initTopBar();

        //广播列表
        scrollContainer = (LinearLayout) findViewById(R.id.ly_scroll);
        scrollLayout = (VerticalScrollLayout) findViewById(R.id.scroll_layout);
        notifyAdapter = new MonthCardAdapter();
        scrollLayout.setAdapter(notifyAdapter);

        openButton = (TextView) findViewById(R.id.tv_open);
        openButton.setOnClickListener(this);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The floating open button shows when the offset's magnitude equals the full
                // scroll range. It hides when the magnitude is exactly the QMUIDisplayHelper.dp2px value for 44 short
                // of it. Any other offset leaves its visibility unchanged.
                if (totalScrollRange == Math.abs(i)) {
                    openButton.setVisibility(View.VISIBLE);
                } else if (totalScrollRange - QMUIDisplayHelper.dp2px(MonthCardActivity.this, 44) == Math.abs(i)) {
                    openButton.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        // The dialog is shown before the first request. The card response then triggers the
        // category request.
        loadingDialog.show();
        monthCardPresenter.loadMonthCard(UserPreferences.getUserId());
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_month_card;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    /**
     * The footer button is added only while the adapter has no footer, so repeated loads never
     * stack footers. Later calls only refresh the floating button's text, and the footer keeps the
     * fee text from its first call.
     */
    private void updateOpenButton(double monthFee) {
        if (couponAdapter.getFooterLayoutCount() == 0) {
            TextView openText = new TextView(this);
            openText.setTextColor(getResources().getColor(R.color.white));
            openText.setTextSize(15);
            openText.setText(AppUtils.formatPrice(monthFee) + "开通省钱月卡享福利");
            openText.setGravity(Gravity.CENTER);
            openText.setBackgroundResource(R.drawable.shape_red_5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 44));
            params.setMargins(QMUIDisplayHelper.dp2px(this, 10), 0, QMUIDisplayHelper.dp2px(this, 10), QMUIDisplayHelper.dp2px(this, 10));
            openText.setLayoutParams(params);
            couponAdapter.addFooterView(openText);
            AppUtils.startBounceAnimation(openText, 1000);

            openText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same target as the floating tv_open button, so both entry points open the
                    // upgrade screen with title "开通月卡" and type 3.
                    startActivity(Store2UpgradeActivity.getStartIntent(MonthCardActivity.this, "开通月卡", 3));
                }
            });
        }

        openButton.setText(AppUtils.formatPrice(monthFee) + "开通省钱月卡享福利");
    }

    private void initTopBar() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);

        // Tab taps move the pager, and page swipes move the tab indicator, keeping the two in step
        // in both directions. Reselecting or double tapping a tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override public void onTabReselect(int position) {
            }

            @Override public void onTabDouble(int position) {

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
                onBackPressed();
                break;
            case R.id.tv_open:
                startActivity(Store2UpgradeActivity.getStartIntent(MonthCardActivity.this, "开通月卡", 3));
                break;
        }
    }

    @Override
    public void onMonthCardLoaded(BaseResponse<MonthCardBean> response) {
        if (response.getCode() == 0) {
            MonthCardBean bean = response.getData();
            // Null data returns before the category request at the end, so the tabs stay empty for
            // this load.
            if (bean == null) {
                return;
            }

            /* 消息通知 */
            bean.getLastmonthordercount();
            double jieshengAmount = bean.getJiesheng_amount();
            // Only an exact zero shows the plain prompt. Any other saving is shown as last month's
            // benefit.
            if (jieshengAmount == 0) {
                tipsText.setText("开通月卡，买越多省越多");
            } else {
                tipsText.setText("你上个月使用月卡，享受" + AppUtils.formatPrice(jieshengAmount) + "元权益");
            }

            /* 部分优惠券列表 */
            double totalDiscount = 0;
            couponTypes.clear();
            double wumenkanAmount = bean.getWumenkan_amount();
            List<MonthCardBean.CouponBean> wumenkanList = bean.getWumenkan();
            if (wumenkanList != null && wumenkanList.size() > 0) {
                for (MonthCardBean.CouponBean wumenkan : wumenkanList) {
                    // Each no-threshold coupon gets the group title before it is shown in its row.
                    wumenkan.setTitle("无门槛券");
                    totalDiscount += wumenkan.getAmount();
                }
            }
            // The no-threshold group is added even when its list is null or empty, so it stays at
            // row 0.
            couponTypes.add(new MonthCardBean.CouponTypeBean(1, "无门槛券", wumenkanAmount, wumenkanList));

            // quan_list entries are copied into new CouponBean objects carrying only title and
            // amount, so both groups hold the same item type.
            List<MonthCardBean.CouponBean> youhuiList = new ArrayList<>();
            double allAmount = bean.getAll_amount();
            List<MonthCardBean.quanList> quanLists = bean.getQuan_list();
            if (quanLists != null && quanLists.size() > 0) {
                for (MonthCardBean.quanList quanList : quanLists) {
                    MonthCardBean.CouponBean couponBean = new MonthCardBean.CouponBean();
                    couponBean.setTitle(quanList.getTitle());
                    couponBean.setAmount(quanList.getAmount());
                    youhuiList.add(couponBean);
                    totalDiscount += quanList.getAmount();
                }
            }
            // The second group always sits at row 1, the position the item click listener sends to
            // the coupon center.
            couponTypes.add(new MonthCardBean.CouponTypeBean(2, "其他优惠券", allAmount, youhuiList));
            couponAdapter.setNewData(couponTypes);
            discountTitleText.setText(SpanTextBuilder.create(this, "用月卡可省了")
                    .append(AppUtils.formatPrice(totalDiscount) + "元").setForegroundColor(getResources().getColor(R.color.color_fef083)).build());

            /*** 广播列表 **/
            List yuekaList = bean.getYueka_list();
            if (yuekaList != null && yuekaList.size() > 0) {
                scrollContainer.setVisibility(View.VISIBLE);
                // With two or more notices, the list is used as is.
                if (yuekaList.size() > 1) {
                    notifyAdapter.setItems(this, yuekaList);
                    scrollLayout.startFlipping();
                } else if (yuekaList.size() == 1) {
                    // Adding the list to itself doubles a single notice into two copies, so the
                    // vertical scroller has a next item to flip to.
                    yuekaList.addAll(yuekaList);
                    notifyAdapter.setItems(this, yuekaList);
                    scrollLayout.startFlipping();
                } else {
                    scrollLayout.stopFlipping();
                }
            } else {
                // A null or empty list hides the whole notice strip.
                scrollContainer.setVisibility(View.GONE);
            }

            /* 更新开通月卡状态 */
            double monthFee = bean.getMonth_Money();
            updateOpenButton(monthFee);
        } else {
            ToastUtils.show(response.getMsg());
        }
        // Reached on success with data and on any error code. Only a successful response with null
        // data skips the category load.
        couponPresenter.loadCategoryList();
    }

    /**
     * Creates a MonthCardFragment for each category id on demand. The count and titles follow the
     * categories field at call time, so that field must be non-null while the adapter is attached.
     */
    private class MonthCardPagerAdapter extends FragmentStatePagerAdapter {

        public MonthCardPagerAdapter(FragmentManager fm) {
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
        public Fragment getItem(int position) {
            return MonthCardFragment.newInstance(categories.get(position).getColId());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops flipping while the page is not visible. onResume restarts it.
        if (null != scrollLayout) {
            scrollLayout.stopFlipping();
        }
    }

    @Override
    public void getCategorylist(ClassifyBean bean) {
        // A null bean leaves the pager without an adapter.
        if (bean == null) {
            return;
        }
        categories = bean.getList();
        if (categories != null && categories.size() > 0) {
            // A home tab with id 0 is inserted at index 0. With three server categories the pager
            // has four pages, and server category i sits at page i+1.
            ClassifyBean.ListBeanXX item = new ClassifyBean.ListBeanXX();
            item.setColTitle("首页");
            item.setColId(0);
            categories.add(0, item);
            viewPager.setAdapter(new MonthCardPagerAdapter(getSupportFragmentManager()));
            // The limit equals the page count, so every page's fragment stays alive when switching
            // tabs.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            // Selects the home tab after setViewPager has built the tabs from the pager's titles.
            tabLayout.setCurrentTab(0);
        }
    }
}
