/*
 * Shows the shop's articles as a paged, pull-to-refresh list fetched through ArticlePresenter,
 * with an "添加" button for writing a new one. The presenter answers in onArticleListLoaded, and
 * pageNum tells which page a reply belongs to: a refresh resets it to 1, and load-more raises it
 * before each request. Tapping a row opens its url in AboutUsWebViewActivity, and tapping a row's
 * child view opens ReleaseArticleActivity to edit it. Both editor launches use request code 121,
 * and an OK result reloads the list from page 1.
 */
package com.cn.nordenor.activity.editnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ArticleListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.contract.ArticleView;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ArticleListActivity extends BaseActivity implements ArticleView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArticleListAdapter adapter;
    private View emptyView;
    private View headerView;
    private ArticlePresenter presenter;
    /**
     * Page index sent to the server, starting at 1; onArticleListLoaded uses it to choose between
     * replacing and appending.
     */
    private int pageNum=1;
    /**
     * Kept as a String because it goes into the request as is; it is parsed with Integer.valueOf
     * only to detect a short first page.
     */
    private String pageSize="20";
    public static Intent newIntent(Context context) {
        return new Intent(context, ArticleListActivity.class);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "文章列表";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "添加";
    }


    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View rightTextView) {
        super.onRightTextClick(rightTextView);
        // Mode 0 with the title "发布文章" opens the editor for a new article, and its result returns
        // to onActivityResult.
        startActivityForResult(ReleaseArticleActivity.newIntent(this,"发布文章",0),121);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ArticlePresenter(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The refresh header shows the last update time through the "更新于 %s" pattern.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads from page 1, and the spinner is stopped in
                // showLoadingComplete.
                initTopBar();
            }
        });
        // Inflated here but attached only once a page with data arrives.
        headerView = getLayoutInflater().inflate(R.layout.item_artcle_list_head, null);
        recyclerView = findViewById(R.id.rv_list);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        View footView = getLayoutInflater().inflate(R.layout.foot_text, null);
        adapter = new ArticleListAdapter(this);
        adapter.addFooterView(footView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = ((ArticleListAdapter)ArticleListActivity.this.adapter).getData().get(position).getUrl();
                // Rows without a url do nothing on tap.
                if(TextUtils.isEmpty(url)) return;
                startActivity(new Intent(ArticleListActivity.this,AboutUsWebViewActivity.class)
                        .putExtra("url",url));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListBean.ListBean listBean = ((ArticleListAdapter)ArticleListActivity.this.adapter)
                        .getData().get(position);
                // Mode 1 with the title "编辑文章" opens the same editor as the add button, given the
                // tapped article under "ArticleList"; code 121 routes its result back to
                // onActivityResult.
                Intent intent = ReleaseArticleActivity.newIntent(ArticleListActivity.this,"编辑文章",1);
                intent.putExtra("ArticleList",listBean);
                startActivityForResult(intent,121);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the reply is appended; a null reply lowers it
                // again.
                pageNum++;
                presenter.loadArticleList(UserPreferences.getUserId(),""+UserPreferences.getShopId(),""+pageNum,pageSize);
            }
        }, recyclerView);
        // The dialog is shown only before the first request, while refreshes and load-more use
        // their own indicators.
        loadingDialog.show();
        presenter.loadArticleList(UserPreferences.getUserId(),""+UserPreferences.getShopId(),""+pageNum,pageSize);
    }

    /**
     * Resets paging and requests page 1, whose reply replaces the whole list.
     */
    private void initTopBar(){
        pageNum=1;
        presenter.loadArticleList(UserPreferences.getUserId(),""+UserPreferences.getShopId(),""+pageNum,pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation once the presenter reports loading is done.
        refreshLayout.finishRefresh();
    }

    /**
     * ArticleView callbacks this screen does not use are left empty.
     */
    @Override
    public void onClassifyLoaded(ClassifyModel model) {

    }

    @Override
    public void onArticleListLoaded(ArticleListBean result) {
        // A null result leaves the list as it was; on a later page it fails load-more.
        if (result == null) {
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        // With pageSize 20, a first page of 12 entries replaces the list and, because 12 < 20,
        // disables load-more if the rows don't fill the screen. A later page of 20 entries is
        // appended. A later empty page calls loadMoreEnd(true), which ends paging without showing
        // the end footer.
        List<ArticleListBean.ListBean> dataList = result.getList();
        if (dataList != null && dataList.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(dataList);
                if(dataList.size()<Integer.valueOf(pageSize)){
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
            } else {
                adapter.addData(dataList);
            }
            // The header is added only once, on the first reply that has data.
            if(adapter.getHeaderLayoutCount()==0) adapter.addHeaderView(headerView);
            adapter.loadMoreComplete();
        } else {
            if(pageNum == 1){
                // An empty first page clears the rows and drops the header, so no header sits
                // above an empty list.
                adapter.setNewData(null);
                if(adapter.getHeaderLayoutCount()>0) adapter.removeAllHeaderView();
            }else adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads page 1 without checking requestCode; both editor launches use 121.
        if(resultCode==RESULT_OK){
            //文章修改/发表成功
            initTopBar();
        }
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
