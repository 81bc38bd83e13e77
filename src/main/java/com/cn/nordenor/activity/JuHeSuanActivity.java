/*
 * Shows group-buying products grouped by category tabs, with pull-to-refresh, paged loading and a
 * strip of participant avatars with a headline. initData wires the views and requests the
 * categories; showClassify builds one tab per category. Adding the first tab to an empty TabLayout
 * selects it, and that selection records colId and requests page 1 through
 * presenter.loadGroupBookList. Refresh, tab switches and load-more all share colId and pageIndex,
 * and showGroupBookList reads pageIndex to decide whether to replace or append. Opening the screen
 * also calls updateBargainPrice, and a code-0 showBargainAction then requests the records that
 * fill the avatar strip.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.adapter.BargainPicListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.contract.BargainView;
import com.cn.nordenor.contract.ClassifyView;
import com.cn.nordenor.presenter.CategoryPresenter;
import com.cn.nordenor.presenter.GroupBookingPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JuHeSuanActivity extends BaseActivity implements View.OnClickListener, BargainView, ClassifyView {

    private TabLayout tabLayout;
    //数据适配器
    private BargainAdapter bargainAdapter;
    //弹窗
    private FeedbackPopup morePopup;
    //分类列表
    private List<ClassifyBean.ListBeanXX> classifyList;
    //当前页面
    private int pageIndex = 1;
    //每页条数
    private String pageSize = "20";
    //presenter
    private GroupBookingPresenter presenter;
    //列表控件
    private RecyclerView picList;
    //适配器
    private BargainPicListAdapter picListAdapter;
    //空视图
    private View emptyView;
    private TextView titleView, ingView, countView;

    private SmartRefreshLayout refreshLayout;

    /**
     * This is the colId of the selected tab, and 0 for the extra first tab inserted in
     * showClassify. Every list request, including refresh and load-more, sends it.
     */
    private int colId;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, JuHeSuanActivity.class);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ju_he_suan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new GroupBookingPresenter(this);
        CategoryPresenter categoryPresenter = new CategoryPresenter(this);
        initTopBar();
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent is the share of the scroll range already collapsed. For example, an
                // offset of -150 on a range of 300 gives 0.5, so the toolbar shows half-opaque
                // red. The tab strip gets a background only at exactly 1.0, when the bar is fully
                // collapsed.
                float percent = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f92b30), percent));
                if (percent == 1.0F) {
                    tabLayout.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f92b30), 1.0F));
                } else {
                    tabLayout.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f92b30), 0));
                }
            }
        });
        // The dialog covers the category request; the first list request shows it again from the
        // tab listener.
        loadingDialog.show();
        categoryPresenter.loadClassify();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The popup is anchored to the app bar and opened from the more button in onClick.
        morePopup = new FeedbackPopup(this, appBarLayout, 1);
        titleView = findViewById(R.id.tv_title);
        ingView = findViewById(R.id.tv_ing);
        countView = findViewById(R.id.tv_count);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(
                "更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_999));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 for the current tab, so showGroupBookList replaces
                // the list instead of appending. showLoadingComplete then ends the header
                // animation.
                pageIndex = 1;
                presenter.loadGroupBookList("" + colId, "", "" + pageIndex, pageSize);
            }
        });
        picList = findViewById(R.id.rv_pic);
        picList.setHasFixedSize(true);
        picList.setNestedScrollingEnabled(false);
        LinearLayoutManager picManage = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        picManage.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        picList.setLayoutManager(picManage);
        // The adapter receives 32dp converted to pixels for the current screen density.
        picListAdapter = new BargainPicListAdapter(this, QMUIDisplayHelper.dp2px(this, 32));
        picList.setAdapter(picListAdapter);
        //打开活动的时候 点击下刷新价格
        presenter.updateBargainPrice("0", UserPreferences.getUserId());
    }

    /**
     * This also ends the pull-to-refresh animation each time the presenter reports that loading is
     * done, so the refresh header does not keep spinning.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * Sets up the category tabs and the main product list, with its header buttons, item clicks
     * and load-more paging.
     */
    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The selected tab gets a bold white custom TextView, and onTabUnselected removes
                // it so that tab goes back to the default look.
                TextView textView = new TextView(JuHeSuanActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
                tab.setCustomView(textView);
                // Switching tabs starts again at page 1 so the new category replaces the old list.
                // The lookup by position depends on classifyList keeping the same order as the
                // tabs built in showClassify.
                pageIndex = 1;
                loadingDialog.show();
                colId = classifyList.get(position).getColId();
                presenter.loadGroupBookList("" + colId, "", "" + pageIndex, pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView((View) null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        RecyclerView dataRecyclerView = findViewById(R.id.rv_list);
        dataRecyclerView.setHasFixedSize(true);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bargainAdapter = new BargainAdapter(this, 10, 8, 10, 0);
        View headerView = getLayoutInflater().inflate(R.layout.layout_head_juhesuan, null);
        ImageView vBtn = headerView.findViewById(R.id.ly_v);
        vBtn.setImageResource(R.drawable.img_ju_vshop_yg);
        vBtn.setOnClickListener(this);
        ImageView seckillBtn = headerView.findViewById(R.id.ly_seckill);
        seckillBtn.setImageResource(R.drawable.img_ju_seckill_yg);
        seckillBtn.setOnClickListener(this);
        // The header holds the two image buttons; their ids ly_v and ly_seckill are handled in
        // onClick.
        bargainAdapter.addHeaderView(headerView);
        // This keeps the header buttons visible while the empty view is shown for a category with
        // no products.
        bargainAdapter.setHeaderAndEmpty(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        dataRecyclerView.setAdapter(bargainAdapter);
        bargainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped so only one detail screen opens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = bargainAdapter.getData().get(position).getId();
                Intent intent = new Intent(JuHeSuanActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        bargainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is increased before the request; showGroupBookList steps it back if the
                // request fails, so the next load-more asks for the same page again.
                pageIndex++;
                presenter.loadGroupBookList("" + colId, "", "" + pageIndex, pageSize);
            }
        }, dataRecyclerView);
    }

    @Override
    public void showClassify(ClassifyBean classifyBean) {
        if (classifyBean == null) {
            return;
        }
        classifyList = classifyBean.getList();
        if (classifyList != null && classifyList.size() > 0) {
            ClassifyBean.ListBeanXX listBean = new ClassifyBean.ListBeanXX();
            listBean.setColTitle("精选");
            listBean.setColId(0);
            classifyList.add(0, listBean);
            for (int i = 0; i < classifyList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab().setText(classifyList.get(i).getColTitle());
                tabLayout.addTab(tab);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (morePopup != null) {
                    morePopup.show();
                }
                break;
            case R.id.iv_search:
                startActivity(BargainSearchActivity.newIntent(this));
                break;
            case R.id.ly_v:
                startActivity(NewProductActivity.newIntent(this));
                break;
            case R.id.ly_seckill:
                //秒杀
                Intent mintent = new Intent(this, SeckillActivity.class);
                mintent.putExtra("prid", "");
                startActivity(mintent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBargainInfo(BaseResponse<BafgainBean> bargainInfo) {

    }

    @Override
    public void showBargainAction(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            presenter.loadBargainRecord("0");
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBargainRecords(BaseResponse<BargainRecordBean> response) {
        if (response.getCode() == 0) {
            BargainRecordBean bean = response.getData();
            if (bean == null) {
                return;
            }
            List<BargainRecordBean.ImglistBean> imglist = bean.getImglist();
            List<String> data = new ArrayList<>();
            if (imglist != null && imglist.size() > 0) {
                for (int i = 0; i < imglist.size(); i++) {
                    data.add(imglist.get(i).getPicurl());
                }
                data.add("");// 添加一个为空数据，会显示更多
                Collections.reverse(data);
                picListAdapter.setNewData(data);
                // This runs on every records response, so the decoration is added only while none
                // is attached; otherwise the offsets would pile up.
                if (picList.getItemDecorationCount() == 0) {
                    picList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            if (parent.getChildLayoutPosition(view) != picListAdapter.getData().size() - 1) {
                                // A negative left offset of 10dp makes neighbouring avatars
                                // overlap. The item at the last adapter position is not shifted.
                                outRect.left = QMUIDisplayHelper.dp2px(JuHeSuanActivity.this, -10);
                            }
                        }
                    });
                }
            }
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bean.getTitle());
            ingView.setText(bean.getSubtitle());
            countView.setText(bean.getTotal() + "人正在疯抢");
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBargainResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> response) {
        if (response.getCode() == 0) {
            List<GroupBookListBean> data = response.getData();
            if (data != null && data.size() > 0) {
                if (pageIndex == 1) {
                    bargainAdapter.setNewData(data);
                } else {
                    bargainAdapter.addData(data);
                }
                bargainAdapter.loadMoreComplete();
            } else {
                if (pageIndex == 1) {
                    bargainAdapter.setNewData(null);
                    bargainAdapter.setEmptyView(emptyView);
                } else {
                    bargainAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            if (pageIndex > 1) {
                pageIndex--;
                bargainAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGroupResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showGroupBooking(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showGroupJoinResult(BaseResponse<GroupBookingBean> response) {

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
    protected int getTopBarBackground() {
        return 0;
    }
}
