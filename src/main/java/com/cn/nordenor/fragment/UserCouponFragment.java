/*
 * Lists the current user's coupons of one type, with pull-to-refresh and a button on each coupon
 * that leads to where it can be spent. newInstance stores the coupon type, and initViews reads it
 * back. Both lazyLoad and each pull call CouponPresenter2.loadUserCoupons with the stored user id
 * and that type. The presenter answers through showUserCoupons, which replaces the whole list each
 * time, and through showLoadingComplete, which stops the refresh animation. There is no paging:
 * each response replaces everything shown.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.Coupon2Adapter;
import com.cn.nordenor.contract.UserCouponView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserCouponBean;
import com.cn.nordenor.presenter.CouponPresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class UserCouponFragment extends BaseFragment implements UserCouponView {

    private SmartRefreshLayout refreshLayout;
    private CouponPresenter2 presenter;
    private Coupon2Adapter adapter;
    private int couponType;
    private View emptyView;

    public static UserCouponFragment newInstance(int couponType) {
        UserCouponFragment fragment = new UserCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", couponType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_user_coupon;
    }

    @Override
    protected void initViews(View view) {
        couponType = getArguments().getInt("type");
        presenter = new CouponPresenter2(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Custom refresh header that shows the last-update time through DynamicTimeFormat with the
        // given pattern, drawn in a grey accent.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads the full list for the same user and type.
                presenter.loadUserCoupons(UserPreferences.getUserId(), couponType + "");
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter also receives the coupon type, not only the fragment.
        adapter = new Coupon2Adapter(getContext(), couponType);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), adapter.getHeaderLayoutCount(), true, 0));

        // Only taps on btn_used act. A coupon with c_type 13 opens ShopHomeActivity for its
        // shopNo; any other type opens MainActivity with "type" set to 1.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCouponBean bean = UserCouponFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.btn_used) {
                    if (bean.getC_type() == 13) {
                        Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                        intent.putExtra("shopNo", bean.getShopNo());
                        startActivity(intent);
                    } else {
                        startActivity(MainActivity.newIntent(getContext()).putExtra("type", 1));
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests the coupons for the stored user id, with the type sent as text. No loading
        // dialog is shown here.
        presenter.loadUserCoupons(UserPreferences.getUserId(), couponType + "");
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull animation after each request.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showUserCoupons(BaseResponse<List<UserCouponBean>> result) {
        // Code 0 is treated as success. Any other code shows the server message as a toast and
        // leaves the list as it was.
        if (result.getCode() == 0) {
            List<UserCouponBean> list = result.getData();
            // A null or empty list clears the adapter and shows the no-data view instead.
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
