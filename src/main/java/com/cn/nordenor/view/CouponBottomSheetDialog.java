/*
 * A deprecated bottom-sheet fragment that lists coupons in a RecyclerView. onCreateDialog builds
 * the dialog and content view once and caches them. initView binds whatever list and text setData
 * stored beforehand, and later setData calls push new data into the same adapter. Child clicks
 * inside a row go to the registered OnItemClickListener with the row position, and the finish
 * button dismisses the fragment. onStart expands the sheet through mBehavior, so onCreateDialog
 * must have run first.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ProductCouponAdapter;
import com.cn.nordenor.bean.CouponBean;

import java.util.List;

@Deprecated
public class CouponBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Coupon list handed to the adapter; when null or empty the count label keeps the layout's own
     * text.
     */
    private List<CouponBean> productdata;
    private OnItemClickListener onItemClickListener;
    private String text = "";

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cached dialog is returned on later calls, so the view and adapter are not inflated
        // or created twice.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.layout_product_coupon_popu, null);
            initView(view);
            dialog.setContentView(view);
            //底部容器背景设为透明
            dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The behavior comes from the inflated view's parent, which exists only after
            // setContentView has attached the view.
            mBehavior = BottomSheetBehavior.from((View) view.getParent());
        }
        return dialog;
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        TextView tv_quan_num = view.findViewById(R.id.tv_quan_num);
        if (productdata != null && productdata.size() > 0) {
            // A list of 3 coupons shows 共3张优惠券 (3 coupons in total).
            tv_quan_num.setText("共" + productdata.size() + "张优惠券");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the list and text stored at this moment; setData later swaps both on
        // this same adapter.
        productCouponAdapter = new ProductCouponAdapter(R.layout.layout_product_coupon_popu_recy_item, productdata, getContext(), text);
        recyclerView.setAdapter(productCouponAdapter);
        // Only child views the adapter registers for clicks reach here; position is the adapter
        // row index.
        productCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        view.findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    private ProductCouponAdapter productCouponAdapter;
    private BottomSheetDialog dialog;

    public void setData(List<CouponBean> productdata, String text) {
        this.productdata = productdata;
        this.text = text;
        // Before onCreateDialog runs the adapter is null, so the values are only stored and picked
        // up later by initView.
        if (productCouponAdapter != null) {
            productCouponAdapter.setUseText(text);
            productCouponAdapter.setNewData(productdata);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_finish) {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private BottomSheetBehavior mBehavior;

    @Override
    public void onStart() {
        super.onStart();
        //设置状态为展开状态
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Skipping the collapsed state makes a downward drag go straight to hidden instead of
        // stopping half-open.
        mBehavior.setSkipCollapsed(true);
    }

    /**
     * Hides the sheet by setting the behavior state rather than calling dismiss; mBehavior must
     * already be set by onCreateDialog.
     */
    public void doclick(View v) {
        //隐藏弹框
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
