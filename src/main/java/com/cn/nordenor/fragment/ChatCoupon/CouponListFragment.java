/*
 * Shows the shop's coupons in a pull-to-refresh list and hands a chosen coupon back to the hosting
 * ChatCouPonActivity. initViews first builds the refresh layout, the RecyclerView and the adapter,
 * then sends the first request. Each pull-to-refresh sends the same POST again. The response
 * handler closes the refresh header and replaces the adapter's rows only when the returned code is
 * 0. Tapping a row's lin_linqu child reads that row's coupon fields and passes them to
 * returnCoupon.
 */
package com.cn.nordenor.fragment.ChatCoupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ChatCouPonActivity;
import com.cn.nordenor.adapter.ChatCouponListFragmentAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CouponListFragment extends BaseFragment {

    private ChatCouponListFragmentAdapter adapter;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    public static CouponListFragment newInstance() {
        Bundle bundle = new Bundle();
        CouponListFragment couponListFragment = new CouponListFragment();
        couponListFragment.setArguments(bundle);
        return couponListFragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_chat_coupon_list_fragment;
    }

    @Override
    protected void initViews(View view) {
        // The views and the adapter must exist before the request goes out, because both callbacks
        // call refreshLayout and onResponse calls adapter.
        initTopBar(view);
        loadCoupons();
    }

    private void loadCoupons()
    {
        // Posts the shop id from UserPreferences to the coupon URL. Both the error and the success
        // callback call finishRefresh, so the header closes whether or not the call succeeds.
        OkHttpUtils.post().url(ApiUrls.getCouponsFromShopUrl)
                .addParams("userid","")
                .addParams("shopid",UserPreferences.getShopId()+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
               refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("Coupon","Coupon:"+response);
                refreshLayout.finishRefresh();
                // A non-zero code leaves the current rows untouched. A zero code replaces the
                // whole list through setNewData rather than appending to it.
                ProductCoponModel productCoponModel = JSON.parseObject(response,ProductCoponModel.class);
                int code = productCoponModel.getCode();
                if(code == 0)
                {
                    List<ProductCoponModel.DataBean> datas=productCoponModel.getData();
                    adapter.setNewData(datas);
                }
            }
        });
    }

    private void  initTopBar(View view)
    {
     refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
     refreshLayout.setEnableRefresh(true);
     refreshLayout.setEnableAutoLoadMore(true);
     refreshLayout.setEnablePureScrollMode(false);
     refreshLayout.setEnableNestedScroll(false);
     // Load-more is switched off, so the list changes only through a full reload.
     refreshLayout.setEnableLoadMore(false);
     refreshLayout.setEnableScrollContentWhenLoaded(true);
     refreshLayout.setEnableHeaderTranslationContent(true);
     refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
     refreshLayout.setEnableOverScrollDrag(false);
     refreshLayout.setEnableOverScrollBounce(false);
     // Classic header with a grey accent colour and the last-refresh time hidden.
     refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
             // A refresh repeats the whole request; there is no paging.
             loadCoupons();
         }
     });
     recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
     recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
     adapter = new ChatCouponListFragmentAdapter(R.layout.layout_cht_coupon_list_fragment_recy_item,getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              // The row is read from the fragment's own adapter field, which is typed, rather than
              // from the listener's raw BaseQuickAdapter parameter.
              final ProductCoponModel.DataBean dataBean= (ProductCoponModel.DataBean) CouponListFragment.this.adapter.getData().get(position);
              switch (view.getId())
              {
                  case R.id.lin_linqu:
                      int id=dataBean.getCouponId();
                      String time=dataBean.getEndtime();
                      double price=dataBean.getMinusprice();
                      double allprice=dataBean.getPrice();
                      // The host must be a ChatCouPonActivity for this cast to work. The null
                      // check covers a click that arrives after the fragment has lost its
                      // activity.
                      ChatCouPonActivity activity = (ChatCouPonActivity) getActivity();
                      // Only the first ten characters of the end time are passed on. The discount
                      // (minusprice) and the full price are formatted with AppUtils.formatPrice
                      // first.
                      if(activity!=null)
                          activity.returnCoupon(id, time.substring(0,10), AppUtils.formatPrice(price), AppUtils.formatPrice(allprice));
                      break;
              }
            }
        });
     recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
