/*
 * Shows a paged list of direct-descent products for one activity id passed in through newIntent.
 * initData wires pull-to-refresh, load-more and item clicks, and each request goes through
 * CouponPresenter.loadDirectDescents with the shared pageNum. showDirectDescent writes each
 * response into the adapter, replacing the list on page 1 and appending on later pages. Tapping an
 * item opens ProductdetailsActivity with the item's id, and the more button opens a FeedbackPopup.
 * The other ThematicCouponView callbacks are left empty.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LimitDownAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.contract.ThematicCouponView;
import com.cn.nordenor.presenter.CouponPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * @ClassName LimitDownActivity
 * @Description  限时直降活动专场
 **/
public class LimitDownActivity extends BaseActivity implements ThematicCouponView {

    public static Intent newIntent(Context context, int activityId){
        Intent intent = new Intent(context, LimitDownActivity.class);
        intent.putExtra("activityId", activityId);
        return intent;
    }

    private int activityId;
    private CouponPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Page to request next: refresh sets it to 1, load-more increments it before the request, and
     * a failed later page rolls it back.
     */
    private int pageNum = 1;
    /**
     * Sent with every request; nothing in this class changes it from the empty string.
     */
    private String keyword = "";
    private LimitDownAdapter adapter;
    private FeedbackPopup pageHelper;

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // pageHelper stays null until the end of initData creates it.
        if (pageHelper != null){
            pageHelper.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the intent lacks the extra, for example when it was not built through
        // newIntent.
        activityId = getIntent().getIntExtra("activityId", 0);
        presenter = new CouponPresenter(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so that showDirectDescent replaces the list rather
                // than appending to it.
                pageNum = 1;
                presenter.loadDirectDescents(""+activityId, ""+pageNum, keyword);
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LimitDownAdapter(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 8), adapter.getHeaderLayoutCount(), true, 0));
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request because showDirectDescent reads pageNum to choose
                // between replacing and appending.
                pageNum++;
                presenter.loadDirectDescents(""+activityId, ""+pageNum, keyword);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's adapter field explicitly, since the callback parameter of
                // the same name shadows it.
                DirectDescentBean item = LimitDownActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(LimitDownActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });

        // The first request goes out with pageNum still at 1.
        loadingDialog.show();
        presenter.loadDirectDescents(""+activityId, ""+pageNum, keyword);
        pageHelper = new FeedbackPopup(this, refreshLayout, 1);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh animation alongside the base class's handling.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showDirectDescent(BaseResponse<List<DirectDescentBean>> data) {
        // Code 0 counts as success; any other code only shows the message.
        if (data.getCode() == 0){
            List<DirectDescentBean> list = data.getData();
            if (list != null && list.size() > 0){
                if (pageNum == 1){
                    adapter.setNewData(list);
                }else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            }else {
                // An empty first page clears the list and shows emptyView; an empty later page
                // tells the adapter there is nothing more to load.
                if (pageNum == 1){
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else {
                    adapter.loadMoreEnd();
                }
            }
        }else {
            ToastUtils.show(data.getMsg());
            // Only a failed later page rolls back: after page 3 fails, pageNum returns to 2, so
            // the next load-more asks for page 3 again. A failed first page only shows the toast.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showCouponShops(BaseResponse<List<CouponShopBean>> data) {

    }

    @Override
    public void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> data) {

    }

    @Override
    public void showCouponAction(BaseResponse<BaseBean> data) {

    }

    @Override
    public void showCouponResult(BaseResponse<BaseBean> data) {

    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_limit_down;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
