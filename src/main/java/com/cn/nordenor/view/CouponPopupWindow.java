/*
 * Shows the same coupon-list layout as a bottom popup built with CommonPopWindow instead of a
 * dialog fragment. The constructor builds the popup once. Its view callback runs initView on the
 * coupon layout, creating the adapter from whatever list and text are stored at that moment.
 * setData stores new values and pushes them into the adapter once it exists. Child clicks in a row
 * go to the OnItemClickListener, and the finish button or dismiss() closes the popup.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ProductCouponAdapter;
import com.cn.nordenor.bean.CouponBean;

import java.util.List;

public class CouponPopupWindow implements View.OnClickListener {

    private final Context context;
    private CommonPopWindow couponPop;
    private List<CouponBean> productdata;
    private OnItemClickListener onItemClickListener;
    private String text = "";

    public CouponPopupWindow(Context ctx) {
        context = ctx;
        // The popup spans the full width, wraps its content height, and has background darkening
        // enabled at alpha 0.8f.
        couponPop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_product_coupon_popu)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow window, View view, int layoutResId) {
                        // The callback is filtered by layout id, so initView runs only for the
                        // coupon layout's view.
                        if (layoutResId == R.layout.layout_product_coupon_popu) {
                            initView(view);
                        }
                    }
                }).build(ctx);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        TextView tv_quan_num = view.findViewById(R.id.tv_quan_num);
        // A list of 3 coupons shows 共3张优惠券 (3 coupons in total); a null or empty list leaves the
        // label unchanged.
        if (productdata != null && productdata.size() > 0) {
            tv_quan_num.setText("共" + productdata.size() + "张优惠券");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts from the stored list and text; later setData calls update this same
        // instance.
        productCouponAdapter = new ProductCouponAdapter(R.layout.layout_product_coupon_popu_recy_item, productdata, context, text);
        recyclerView.setAdapter(productCouponAdapter);
        productCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row child clicks are forwarded only when a listener has been registered;
                // otherwise they are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        view.findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    private ProductCouponAdapter productCouponAdapter;

    public void setData(List<CouponBean> productdata, String text) {
        this.productdata = productdata;
        this.text = text;
        // A null adapter means the view callback has not run yet, so the values are only stored
        // for initView to read.
        if (productCouponAdapter != null) {
            productCouponAdapter.setUseText(text);
            productCouponAdapter.setNewData(productdata);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_finish) {
            // The finish button closes this instance's own PopupWindow directly.
            couponPop.getPopupWindow().dismiss();
        }
    }

    /**
     * The anchor view is passed to showAsBottom; nothing is shown when the popup was not built.
     */
    public void show(View v) {
        if (couponPop != null) {
            couponPop.showAsBottom(v);
        }
    }

    /**
     * The close only happens while the popup is showing, and it goes through the static
     * CommonPopWindow.dismiss rather than this instance's window.
     */
    public void dismiss() {
        if (couponPop != null && couponPop.getPopupWindow().isShowing())
            CommonPopWindow.dismiss();
    }

    /**
     * Receives the clicked child view and the adapter position of its row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
