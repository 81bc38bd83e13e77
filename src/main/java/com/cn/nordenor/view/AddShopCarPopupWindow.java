/*
 * Shows a bottom popup after an add-to-cart attempt, with a result image and text picked from the
 * status passed in and a two-column grid of recommended products below. CommonPopWindow inflates
 * the layout, and its child-view callback runs initView. initView wires the grid and asks
 * RecommendPresenter for products for the stored user id. The presenter answers through the
 * RecommendView callbacks, and only getOrderRecommendProducts fills the adapter. The go button
 * opens login when no user id is stored, otherwise the cart screen.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class AddShopCarPopupWindow implements View.OnClickListener, RecommendView {
    private final Context context;
    private CommonPopWindow addCarPop;
    /**
     * Only 0 selects the img_order_add_car_success drawable and the first text; every other value
     * selects the fail drawable and the second text.
     */
    private final int status;
    private RecommendAdapter recommendAdapter;
    private RecommendPresenter orderRecommendPre;

    public AddShopCarPopupWindow(Context context, int status) {
        this.status = status;
        this.context = context;
        addCarPop = CommonPopWindow.newBuilder().setView(R.layout.layout_pop_order_addshopcar)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        // The callback is filtered by layout id, so initView runs only for this
                        // popup's layout; the presenter and adapter exist only after that.
                        if (layoutResId == R.layout.layout_pop_order_addshopcar) {
                            initView(view);
                        }
                    }
                }).build(context);

    }

    private void initView(View view) {
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        TextView tvStatus = view.findViewById(R.id.tv_status);
        ivStatus.setImageResource(status == 0 ? R.drawable.img_order_add_car_success : R.drawable.img_order_add_car_fail);
        tvStatus.setText(status == 0 ? "加购成功" : "加购失败");
        orderRecommendPre = new RecommendPresenter(this);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.setHasFixedSize(true);
        // A cache of 200 keeps many bound grid cells, so scrolling back shows them without
        // rebinding.
        mRecyclerView.setItemViewCacheSize(200);
        // Nested scrolling is off, so this grid does not hand its scroll to an enclosing scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        recommendAdapter = new RecommendAdapter(context);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Converts the 6dp gap to pixels for the current screen density before it is applied
        // between the grid cells.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 6),
                recommendAdapter.getHeaderLayoutCount(), true, 1));
        mRecyclerView.setAdapter(recommendAdapter);
        // The request starts as soon as the grid is ready; its result comes back through
        // getOrderRecommendProducts.
        orderRecommendPre.loadRecommendProductsByType(UserPreferences.getUserId());
        view.findViewById(R.id.tv_go).setOnClickListener(this);
    }


    public void show(View parent) {
        if (addCarPop != null) addCarPop.showAsBottom(parent);
    }

    public void dismiss() {
        if (addCarPop != null && addCarPop.getPopupWindow().isShowing()) addCarPop.dismiss();
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_go) {
            // An empty or null user id counts as not logged in, so login opens instead of the cart
            // and the method returns.
            if (TextUtils.isEmpty(UserPreferences.getUserId())){
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            Intent intent = new Intent(context, DetailShoppingCartActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void getOrderRecommendProducts(RecommendBean recommendBean) {
        // A null response leaves the grid as it was; a null list inside a response is passed to
        // setNewData unchanged.
        if (recommendBean == null) return;
        List<RecommendBean.ListBean> list = recommendBean.getList();
        recommendAdapter.setNewData(list);
    }

    /**
     * This callback and the ones below it do nothing, so loading, network, data, unknown and
     * relogin outcomes leave the popup without recommendations and without a message.
     */
    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void Relogin(String msg) {

    }
}
