/*
 * Shows a page-by-page, two-column list of coupon products for a topic id and discount column id
 * taken from the fragment arguments. lazyLoad requests the current page through
 * ThematicEntryPresenter, and the adapter's load-more callback requests the next one. Both answers
 * arrive in showCouponProducts, which replaces or appends rows depending on the shared pageNum.
 * Tapping a product opens ProductdetailsActivity for its product id.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.CouponProductAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.contract.ThematicView;
import com.cn.nordenor.presenter.ThematicEntryPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ThematicCouponProductFragment extends BaseFragment implements ThematicView {
    private int topicId;
    private int discountColumnId;
    private int pageNum = 1;
    private String pageSize = "20";
    private ThematicEntryPresenter presenter;
    private CouponProductAdapter adapter;
    private View emptyView;

    /**
     * The argument keys "id" and "discountcolumnid" must match those read in initViews.
     */
    public static ThematicCouponProductFragment newInstance(int topicId, int discountColumnId) {
        ThematicCouponProductFragment f = new ThematicCouponProductFragment();
        Bundle args = new Bundle();
        args.putInt("id", topicId);
        args.putInt("discountcolumnid", discountColumnId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initViews(View mRootView) {
        topicId = getArguments().getInt("id");
        discountColumnId = getArguments().getInt("discountcolumnid");
        presenter = new ThematicEntryPresenter(this);
        // Inflated once without a parent and handed to the adapter only when the first page comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(staggeredGridLayoutManager);
        rvList.setLayoutManager(staggeredGridLayoutManager);
        // QMUIDisplayHelper converts 6 dp to pixels for the item decoration, so the spacing keeps
        // its size across screen densities.
        rvList.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), 0, true, 2));
        adapter = new CouponProductAdapter(getContext());
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the request so showCouponProducts can tell a later page
                // from the first; for example, the first scroll to the end asks for page 2 with 20
                // items, and if that fails pageNum falls back to 1.
                pageNum++;
                presenter.loadThematicCoupons(topicId + "", discountColumnId + "", pageNum + "", pageSize);
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter field rather than the callback parameter, and passes the
                // product id, not the row position, under the key "id".
                CouponProductBean dataBean = ThematicCouponProductFragment.this.adapter.getData().get(position);
                int id = dataBean.getProductid();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showThematicItems(BaseResponse<List<ThematicHomeBean.ListBeanXX.ListBeanX>> response) {

    }

    @Override
    public void showThematicTop(BaseResponse<ThematicTopBean> response) {

    }

    @Override
    public void showCouponProducts(BaseResponse<List<CouponProductBean>> response) {
        // A non-empty page is shown and loading more is re-enabled. An empty first page clears the
        // list and shows the empty view. An empty later page calls loadMoreEnd, which stops
        // further load-more requests. On a nonzero code a toast is shown, and a later page's
        // load-more fails so that it can be retried.
        if (response.getCode() == 0) {
            List<CouponProductBean> list = response.getData();
            if (list != null && list.size() > 0) {
                // Page 1 replaces whatever is shown; later pages are appended after the existing
                // rows.
                if (pageNum == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the loading dialog and requests the page in pageNum, 1 on the first call; the
        // presenter takes topic id, column id, page number and page size as strings in that order.
        loadingDialog.show();
        presenter.loadThematicCoupons(topicId + "", discountColumnId + "", pageNum + "", pageSize);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_coupon_product;
    }
}
