/*
 * Shows a hot-sales product ranking loaded once through SearchPresenter.loadHomeProducts; tapping
 * a row opens ProductdetailsActivity with that product's id. A MeScrollView listener fades in the
 * title image and switches the top bar background as the page scrolls through maxScrollHeight
 * pixels. The more button opens a FeedbackPopup built on the list.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SearchHotAdapter;
import com.cn.nordenor.contract.SearchLikeView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.MeScrollView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 热销排行
 */
public class HotListActivity extends BaseActivity implements View.OnClickListener, SearchLikeView {

    private SearchHotAdapter adapter;
    private SearchPresenter presenter;
    private RecyclerView recyclerView;
    private FeedbackPopup popupHelper;
    private ImageView titleImage;
    private LinearLayout topLayout;
    /**
     * Scroll distance in pixels over which the title fades in, computed once in initData.
     */
    private int maxScrollHeight;


    public static Intent createIntent(Context context) {
        return new Intent(context, HotListActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hot_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SearchPresenter(this);
        // 200 dp of header minus a 50 dp bar minus the status bar. For example, at density 3 with
        // a 72 px status bar this gives 600 - 150 - 72 = 378 px.
        maxScrollHeight = QMUIDisplayHelper.dp2px(this, 200) - QMUIDisplayHelper.dp2px(this, 50) - QMUIDisplayHelper.getStatusBarHeight(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_hot);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new SearchHotAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's data at the tapped position and its id is
                // passed to the details screen.
                HomeProductsModel.ListBean listBean = HotListActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(HotListActivity.this, ProductdetailsActivity.class);
                intent.putExtra("", listBean.getId());
                startActivity(intent);

            }
        });

        loadingDialog.show();
        // Loaded once, with no paging or refresh on this screen.
        presenter.loadHomeProducts();
        titleImage = findViewById(R.id.iv_title);
        topLayout = findViewById(R.id.ly_top);
        MeScrollView scrollView = findViewById(R.id.scrollview);
        scrollView.setOnScrollListener(new MeScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // There are three bands. At or above the top the title is invisible and the bar
                // transparent. In the middle the alpha rises linearly, e.g. scrollY 189 of 378
                // gives 0.5. From maxScrollHeight on, the title is opaque and the gradient
                // background is set.
                if (scrollY <= 0) {
                    //边界 没有渐变
                    titleImage.setAlpha(0f);
                    topLayout.setBackgroundResource(R.color.transparent);
                } else if (scrollY > 0 && scrollY < maxScrollHeight) {
                    topLayout.setVisibility(View.VISIBLE);
                    float percent = (float) scrollY / maxScrollHeight;
                    titleImage.setAlpha(percent);
                } else {
                    titleImage.setAlpha(1f);
                    topLayout.setBackgroundResource(R.drawable.shape_gradient_hot_title_bg);
                }

            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

        popupHelper = new FeedbackPopup(this, recyclerView, 1);

    }


    @Override
    public void onHomeProductListLoaded(List<HomeProductsModel.ListBean> list) {
        // A null or empty list leaves the RecyclerView as it was.
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

            adapter.setNewData(list);
        }
    }

    @Override
    public void onSearchLikeLoaded(List<SearchLikeModel> list) {

    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.clearDisposables();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                // The popup is created at the end of initData, so the check covers a click
                // arriving before then.
                if (popupHelper != null)
                    popupHelper.show();
                break;
        }
    }
}
