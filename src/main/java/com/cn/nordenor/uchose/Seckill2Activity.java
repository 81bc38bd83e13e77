/*
 * Shows the special-sale screen for one activity id: a collapsing header with a strip of
 * overlapping images and a participant count, above a ViewPager of category tabs where each page
 * is a Seckill2Fragment. initData reads the activity id from the intent and requests categories
 * with argument "1". It also calls updateStatus when a user id is stored. showClassify prepends a
 * "今日推荐" tab and installs the pager. showSeckillResult asks for the bargain record on success, and
 * showBargainRecord fills the image strip and the count text. The categories list and activityId
 * are shared with CategoryPagerAdapter, which builds the pages from them.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BargainPicListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 特卖商品列表
 */
public class Seckill2Activity extends BaseActivity implements View.OnClickListener, UChooseView {

    private FeedbackPopup shareHelper;
    private RecyclerView picList;
    private TextView enjoyCountText;
    private BargainPicListAdapter picAdapter;

    private ShopHomePresenter2 presenter;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<UclassifyBean> categories;
    /**
     * Taken from the "activityId" intent extra, or 0 if absent, and passed to every page fragment.
     */
    private int activityId;

    /**
     * The extra key must match the one read in initData.
     */
    public static Intent newIntent(Context context, int activityId) {
        Intent intent = new Intent(context, Seckill2Activity.class);
        intent.putExtra("activityId", activityId);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_seckill2;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("activityId", 0);
        presenter = new ShopHomePresenter2(this);
        // Runs before the category request because showClassify uses the tabLayout and viewPager
        // fields that initTopBar assigns.
        initTopBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Toolbar opacity follows the collapse fraction; with a 300 px scroll range, an
                // offset of -150 gives alpha 0.5 and -300 gives a fully opaque toolbar.
                float alpha = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f92b30), alpha));
            }
        });

        loadingDialog.show();
        // The loading dialog shown just before this stays up while categories load.
        presenter.loadClassifies("1");

        picList = findViewById(R.id.rv_pic);
        picList.setHasFixedSize(true);
        // Nested scrolling is off so scrolling the strip does not send nested scroll events to the
        // collapsing app bar.
        picList.setNestedScrollingEnabled(false);
        // reverseLayout is true, so position 0 sits at the right end. Combined with the list
        // reversal in showBargainRecord, the images read left to right in the order the server
        // sent them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        layoutManager.setStackFromEnd(true);
        picList.setLayoutManager(layoutManager);
        picAdapter = new BargainPicListAdapter(this, QMUIDisplayHelper.dp2px(this, 20));
        picList.setAdapter(picAdapter);

        enjoyCountText = findViewById(R.id.tv_enjoy_count);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        shareHelper = new FeedbackPopup(this, appBarLayout, 1);

        String userId = UserPreferences.getUserId();
        // The status update is sent only when a non-empty user id is stored.
        if (!TextUtils.isEmpty(userId)) {
            presenter.updateStatus("1", userId);
        }
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // Keeps tabs and pages in step both ways; reselect and double-tap do nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int index) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The share popup opens only if it was created in initData.
                if (shareHelper != null) {
                    shareHelper.show();
                }
                break;
        }
    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> response) {
        if (response.getCode() == 0) {
            categories = response.getData();
            // A missing or empty list leaves the screen without tabs, and no extra tab is added.
            if (categories == null || categories.size() <= 0) {
                return;
            }
            // Inserts a first tab titled "今日推荐" with column id 0; two server categories become
            // three tabs.
            UclassifyBean total = new UclassifyBean();
            total.setColTitle("今日推荐");
            total.setColId(0);
            categories.add(0, total);
            viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
            // The limit equals the page count, so every page fragment stays alive once created.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showHomeProducts(HomeProductsModel response) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // On success, requests the bargain record with "0"; showBargainRecord then refreshes
            // the image strip and the count.
            presenter.loadBargainRecord("0");
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> response) {
        if (response.getCode() == 0) {
            BargainRecordBean data = response.getData();
            if (data == null) {
                return;
            }
            // Collects the picture URLs in server order before reversing them for the reversed
            // layout.
            List<BargainRecordBean.ImglistBean> imglist = data.getImglist();
            List<String> list = new ArrayList<>();
            if (imglist != null && imglist.size() > 0) {
                for (int i = 0; i < imglist.size(); i++) {
                    list.add(imglist.get(i).getPicurl());
                }
                // For example, URLs a, b, c become c, b, a; in the reversed layout c takes
                // position 0 at the right, so a shows leftmost.
                Collections.reverse(list);
                picAdapter.setNewData(list);
                // Ensures the overlap decoration is added only once; item offsets from several
                // decorations add up, so each later response would otherwise shift items by a
                // further 6 dp.
                if (picList.getItemDecorationCount() == 0) {
                    picList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            int position = parent.getChildLayoutPosition(view);
                            // Every position except the last, which is the leftmost image, gets a
                            // -6 dp left offset so it overlaps its left neighbour. With three
                            // images, positions 0 and 1 shift and position 2 does not.
                            if (position != picAdapter.getData().size() - 1) {
                                outRect.left = QMUIDisplayHelper.dp2px(Seckill2Activity.this, -6);
                            }
                        }
                    });
                }
            }
            // The count text is set even when the image list is null or empty.
            enjoyCountText.setText(data.getTotal() + "人正在享受限时爆款专属优惠");
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {

    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> response) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> response) {

    }

    /**
     * Creates one Seckill2Fragment per category with the activity id and the column id as text;
     * for example, activityId 12 and colId 3 give (12, "3").
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Read directly because this adapter is only set after showClassify has checked that
            // categories is non-empty.
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            int colId = categories.get(position).getColId();
            return Seckill2Fragment.newInstance(activityId, "" + colId);
        }
    }
}
