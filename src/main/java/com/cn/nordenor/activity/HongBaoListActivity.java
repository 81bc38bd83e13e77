/*
 * Shows the user's red-packet summary above a paged list of red-packet records. initData builds
 * every view in initTopBar before the first loadHongBao call, because the result handler writes
 * into those views. Pull-to-refresh resets the page to 1, and scrolling the outer
 * ObservableScrollView to its exact bottom moves to the next page. onHongBaoListLoaded fills the
 * summary only for page 1, gathers records from all pages in items, and gives the whole list to
 * the adapter each time. The top-bar right text opens RedPagePayActivity.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.HongBaoListAdapter;
import com.cn.nordenor.contract.RedPacketView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.RedPacketPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.ObservableScrollView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class HongBaoListActivity extends BaseActivity implements RedPacketView {

    private TextView maxMoneyText, numText, priceText, nameText;
    private ImageView avatar;
    private RecyclerView recyclerView;
    private HongBaoListAdapter adapter;
    private RefreshLayout refreshLayout;
    private RedPacketPresenter presenter;
    private String keyword = "";
    /**
     * One-based page counter shared by refresh, the scroll listener and onHongBaoListLoaded, which
     * rolls it back on failure.
     */
    private int page = 1;
    /**
     * Records from every loaded page. The list is cleared on page 1 and passed whole to setNewData
     * so the adapter shows all pages.
     */
    private List<HongBaoListBean.ListBean> items = new ArrayList<>();
    private View emptyView;

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected void onRightTextClick(View v) {
        startActivity(RedPagePayActivity.getStartIntent(this));

    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hong_bao_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new RedPacketPresenter(this);
        initTopBar();
        loadingDialog.show();
        // Arguments are user id, page and keyword, in that order.
        presenter.loadHongBao(UserPreferences.getUserId(), "" + page, keyword);

    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    private void initTopBar() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadHongBao(UserPreferences.getUserId(), "" + page, keyword);
            }
        });
        QMUILinearLayout qmuiLinearLayout = (QMUILinearLayout) findViewById(R.id.ly_recycle);
        // Rounds the list container with a 10 dp radius, shadow elevation 2 and shadow alpha 0.6.
        qmuiLinearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 10), 2, 0.6f);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        avatar = (ImageView) findViewById(R.id.img);
        nameText = (TextView) findViewById(R.id.tvName);
        priceText = (TextView) findViewById(R.id.tv_price);
        maxMoneyText = (TextView) findViewById(R.id.tvMproce);
        numText = (TextView) findViewById(R.id.tvNum);


        adapter = new HongBaoListAdapter(R.layout.layout_hongbao_list_recy_item, this);
        recyclerView.setAdapter(adapter);
        // Paging comes from the scroll listener below, so this adapter callback does nothing.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);

        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int x, int y, int oldx, int oldy) {

                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 3000 px of content in an 1800 px view fires at scrollY
                // 1200. Only exact equality triggers a load.
                View contentView = scrollView.getChildAt(0);
                if (contentView.getHeight() - scrollView.getHeight() == scrollView
                        .getScrollY()) {
                    //加载更多
                    page++;
                    presenter.loadHongBao(UserPreferences.getUserId(), page + "", keyword);
                }
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the refresh header once any request finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onObjectResult(BaseResponse<Object> response) {

    }

    @Override
    public void onHongBaoListLoaded(HongBaoListBean bean) {
        // A null bean means the request failed. A later page rolls the counter back and marks
        // load-more failed; page 1 keeps what is already shown.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }

        // The summary and avatar are filled only from the first page, so refresh updates them and
        // later pages leave them alone.
        if (page == 1) {
            nameText.setText(UserPreferences.getNickName() + "");
            maxMoneyText.setText(bean.getData().getHb_money() + "");
            priceText.setText(bean.getData().getAmount() + "");
            numText.setText(bean.getData().getTotal() + "");

            String headUrl = UserPreferences.getUserHeadUrl();
            String userImgurl = ImageUrlUtils.getImageUrl(headUrl);
            GlideUtils.loadImage(this, userImgurl, avatar, R.drawable.img_head_moren);
        }


        List<HongBaoListBean.ListBean> content = bean.getList();
        if (content != null && content.size() > 0) {

            // Clearing on page 1 makes a refresh replace the records instead of adding to them.
            if (page == 1) {
                items.clear();
            }

            items.addAll(content);
            adapter.setNewData(items);
            // Stops the adapter's load-more when the rows do not fill the RecyclerView.
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            adapter.loadMoreComplete();
        } else {
            // An empty first page shows the empty view. An empty later page ends load-more, and
            // the counter keeps that page number.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRedPayLoaded(RedPagePayBean bean) {

    }
}
