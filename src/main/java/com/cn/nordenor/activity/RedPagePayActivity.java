/*
 * Shows a summary header and a paged list of red-packet pay records for the current user. The
 * presenter's loadRedPagePay is called for page 1 on start and on pull-to-refresh, and for the
 * next page when the outer scroll view reaches its bottom. Each result comes back through
 * onRedPayLoaded. That method uses the shared pageNumber to decide whether to fill the header and
 * replace the list or to append to it. Because of this, pageNumber must be set before each request
 * is made.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.HongBaoPayListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.contract.RedPacketView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.RedPacketPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.ObservableScrollView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class RedPagePayActivity extends BaseActivity implements RedPacketView {
    private SmartRefreshLayout refreshLayout;
    private RedPacketPresenter pagePresenter;
    /**
     * One-based page index read by onRedPayLoaded when the response arrives, so it always
     * describes the page just requested; it is rolled back on a failed load past page 1.
     */
    private int pageNumber = 1;
    /**
     * Sent as the search filter on every request; nothing in this screen changes it from empty.
     */
    private String keyword = "";
    //适配器
    private RecyclerView recyclerView;
    private HongBaoPayListAdapter adapter;
    private View emptyView;

    private ImageView productImage;
    private TextView nameText, priceText,hongBaoMoneyText, numText;
    /**
     * Accumulates every loaded page; the same list is handed to the adapter each time, so
     * appending here and calling setNewData shows all pages so far.
     */
    private List<RedPagePayBean.ListBean> dataList = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RedPagePayActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        pagePresenter = new RedPacketPresenter(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader=new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));
        classicsHeader.setAccentColor(this.getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list and redraw the header instead
                // of appending.
                pageNumber=1;
                pagePresenter.loadRedPagePay(UserPreferences.getUserId(),pageNumber+"",keyword);
            }
        });
        QMUILinearLayout layout = findViewById(R.id.ly_recycle);
        int radius = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10);
        layout.setRadiusAndShadow(radius,2, 0.6f);
        // Inflated without a parent because it is only attached later, through the adapter, when
        // the first page comes back empty.
        emptyView=getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new HongBaoPayListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter's load-more footer state is still set in onRedPayLoaded, but the next page
        // is requested by the scroll listener below, not by this callback.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerView);

        productImage = (ImageView) findViewById(R.id.img);
        nameText = (TextView) findViewById(R.id.tvName);
        priceText = (TextView) findViewById(R.id.tv_price);
        hongBaoMoneyText = (TextView) findViewById(R.id.tvMproce);
        numText = (TextView) findViewById(R.id.tvNum);
        ((TextView) findViewById(R.id.tv_redpacket_total)).setText("");
        ((TextView) findViewById(R.id.tv_redpacket_count)).setText("");
        // Initial load of page 1, which also fills the header.
        pagePresenter.loadRedPagePay(UserPreferences.getUserId(),pageNumber+"",keyword);

        ObservableScrollView scrollView= (ObservableScrollView) findViewById(R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                View child=scrollView.getChildAt(0);
                // True only when scrolled exactly to the end: for a child 2400px tall in a 1600px
                // view, the bottom is scrollY 800.
                if(child.getHeight()-scrollView.getHeight()==scrollView.getScrollY()){
                    pageNumber++;
                    pagePresenter.loadRedPagePay(UserPreferences.getUserId(),pageNumber+"",keyword);
                }
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header animation once the presenter reports the load finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRedPayLoaded(RedPagePayBean bean) {
        // A null bean counts as a failed load; past page 1 the index is stepped back so the next
        // bottom scroll asks for the same page again.
        if (bean == null) {
            if (pageNumber > 1) {
                pageNumber--;
                adapter.loadMoreFail();
            }
            return;
        }
        // The header values come only from the first page's data block; later pages do not touch
        // them.
        if (pageNumber==1) {
            nameText.setText(UserPreferences.getNickName() + "");
            hongBaoMoneyText.setText(bean.getData().getHb_money() + "");
            priceText.setText(bean.getData().getAmount()+"");
            numText.setText(bean.getData().getTotal()+"");
            GlideUtils.loadImage(this, ImageUrlUtils.getImageUrl(UserPreferences.getUserHeadUrl()), productImage, R.drawable.img_head_moren);
        }

        List<RedPagePayBean.ListBean> beanList=bean.getList();
        // An empty first page clears the list and shows the empty view; an empty later page means
        // there are no more pages.
        if(beanList==null||beanList.size()<=0){
            if(pageNumber==1){
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else{
                adapter.loadMoreEnd();
            }
        }else{
            if(pageNumber==1){
                dataList.clear();
            }
            dataList.addAll(beanList);
            adapter.setNewData(dataList);
            // Turns off the load-more footer when the items do not fill the list's height, so a
            // short list shows no footer.
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onHongBaoListLoaded(HongBaoListBean bean) {

    }

    @Override
    public void onObjectResult(BaseResponse<Object> bean) {

    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_red_page_pay;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

}
