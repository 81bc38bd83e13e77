/*
 * Shows a paged list of shops offering coupons for one themed activity and lets the user receive a
 * coupon or open the shop. lazyLoad asks CouponPresenter for page 1, and scrolling to the end
 * requests the next page. showCouponShops then replaces or appends rows depending on pageNo.
 * Receiving a coupon stores the tapped row in clickedIndex, so that showCouponAction, which
 * arrives later, can mark that same row as received.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.CouponShopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.contract.ThematicCouponView;
import com.cn.nordenor.presenter.CouponPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;

import java.util.List;

public class ThematicShopCouponFragment extends BaseFragment implements ThematicCouponView {
    private CouponShopAdapter couponAdapter;
    /**
     * Holds the 1-based page last requested; it is raised before each load-more and lowered again
     * on an error.
     */
    private int pageNo = 1;
    /**
     * Sent as a string, like the other paging arguments passed to loadCouponShops.
     */
    private String pageSize = "20";
    private View emptyView;
    private CouponPresenter presenter;
    /**
     * Set in the child-click listener and read in showCouponAction, so it links a tap to its later
     * response.
     */
    private int clickedIndex;
    /**
     * The position argument is passed as the last argument of every loadCouponShops call.
     */
    private int activityId, position;

    public static ThematicShopCouponFragment newInstance(int activityId, int position) {
        ThematicShopCouponFragment fragment = new ThematicShopCouponFragment();
        Bundle args = new Bundle();
        args.putInt("activityId", activityId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_shop_coupon;
    }

    @Override
    protected void initViews(View view) {
        activityId = getArguments().getInt("activityId");
        position = getArguments().getInt("position");
        presenter = new CouponPresenter(this);

        // Inflated without a parent and attached only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        couponAdapter = new CouponShopAdapter(getContext());
        couponAdapter.setLoadMoreView(new WhiteLoadMoreView());
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request, so after page 1 the next call asks for page 2.
                pageNo++;
                presenter.loadCouponShops("" + activityId, pageNo + "", pageSize, "" + position);
            }
        }, recyclerView);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Inside this listener, position is the adapter row and hides the field of the
                // same name.
                clickedIndex = position;
                CouponShopBean item = couponAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_btn:
                        // While isreceive is 0 the button calls useCoupon; any other value opens
                        // the shop instead. After a successful receive the row is set to 1, so the
                        // next tap opens the shop.
                        if (item.getIsreceive() == 0) {
                            loadingDialog.show();
                            presenter.useCoupon(UserPreferences.getUserId(), "" + item.getCouponid());
                        } else {
                            Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                            intent.putExtra("shopNo", item.getShopno());
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_shop_name:
                        Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                        intent.putExtra("shopNo", item.getShopno());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadCouponShops("" + activityId, pageNo + "", pageSize, "" + position);
    }

    @Override
    public void showCouponShops(BaseResponse<List<CouponShopBean>> bean) {
        // Only code 0 is treated as success; any other code shows the server message.
        if (bean.getCode() == 0) {
            List<CouponShopBean> coupons = bean.getData();
            if (coupons != null && coupons.size() > 0) {
                // Page 1 replaces the list and later pages append to it; loadMoreComplete lets the
                // adapter request the next page.
                if (pageNo == 1) {
                    couponAdapter.setNewData(coupons);
                } else {
                    couponAdapter.addData(coupons);
                }
                couponAdapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows the empty view. An empty later
                // page ends load-more, so no further pages are requested.
                if (pageNo == 1) {
                    couponAdapter.setNewData(null);
                    couponAdapter.setEmptyView(emptyView);
                } else {
                    couponAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(bean.getMsg());
            // On a failed load-more the counter steps back, so a retry asks for the same page. For
            // example, if page 3 fails, pageNo returns to 2 and loadMoreFail lets the user trigger
            // page 3 again. A failed first page only shows the toast.
            if (pageNo > 1) {
                pageNo--;
                couponAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> bean) {

    }

    @Override
    public void showCouponAction(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            // Marks the tapped row as received and redraws only that row.
            couponAdapter.getData().get(clickedIndex).setIsreceive(1);
            couponAdapter.notifyItemChanged(clickedIndex);
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    @Override
    public void showCouponResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showDirectDescent(BaseResponse<List<DirectDescentBean>> bean) {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
