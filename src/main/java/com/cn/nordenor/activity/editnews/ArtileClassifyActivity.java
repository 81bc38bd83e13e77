/*
 * Lists article categories loaded through ArticlePresenter and returns the tapped one to the
 * screen that started it. The presenter's onClassifyLoaded fills the adapter. A tap puts the
 * category title under "title" and its integer id under "ColumnId" into a RESULT_OK result, then
 * closes the screen with onBackPressed. The other ArticleView callbacks are left empty.
 */
package com.cn.nordenor.activity.editnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ArticleClassifyAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.contract.ArticleView;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;

import java.util.List;

public class ArtileClassifyActivity extends BaseActivity implements ArticleView {

    private ArticleClassifyAdapter adapter;
    private ArticlePresenter presenter;
    public static Intent newIntent(Context context) {
        return new Intent(context, ArtileClassifyActivity.class);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_artile_classify;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "选择分类";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ArticlePresenter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new ArticleClassifyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read back from the adapter's data by position, so it matches the
                // clicked row.
                ClassifyModel.ListBean listBean = ArtileClassifyActivity.this.adapter.getData().get(position);
                int colId = listBean.getColId();
                String title = listBean.getColTitle();
                Intent intent = new Intent();
                intent.putExtra("title",title);
                // Stored as an int, so the caller has to read it with getIntExtra.
                intent.putExtra("ColumnId",colId);
                // setResult runs before onBackPressed so the result is in place when the screen
                // closes; leaving with back and no tap returns RESULT_CANCELED and no data.
                setResult(RESULT_OK,intent);
                onBackPressed();
            }
        });
        // Requested once at startup; this screen has no refresh or paging.
        presenter.loadArticleClassify();
    }

    @Override
    public void onArticleListLoaded(ArticleListBean result) {

    }

    @Override
    public void onClassifyLoaded(ClassifyModel result) {
        // A null reply keeps the current rows, while a non-null one replaces them entirely.
        if (result == null) return;
        List<ClassifyModel.ListBean> dataList = result.getList();
        adapter.setNewData(dataList);
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is only assigned in initData.
        if(presenter!=null) presenter.clearDisposables();
    }

    @Override
    public void onShopArticleListLoaded(BaseResponse<List<ShopArticleBean>> response) {

    }
}
