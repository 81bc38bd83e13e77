/*
 * Bottom sheet fragment that lists product attributes through AttrPopAdapter, with a save button
 * that closes it. onCreateDialog builds the dialog once and caches it. It also makes the sheet
 * container transparent and keeps the BottomSheetBehavior of the content's parent, and onStart
 * uses that behavior to open the sheet fully expanded. setData must be called before the dialog is
 * created, because the list reaches the adapter only then.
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

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AttrPopAdapter;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.List;

@Deprecated
public class AttrBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private BottomSheetDialog dialog;
    private BottomSheetBehavior mBehavior;
    private AttrPopAdapter attrPopAdapter;
    private List<ProductDetailBean.Attr> attr;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built once; later calls return the cached instance with its content and
        // behavior already set.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View contentView = View.inflate(getContext(), R.layout.layout_product_attribute_popu, null);
            initView(contentView);
            dialog.setContentView(contentView);
            // design_bottom_sheet is the support library's sheet container; clearing its color
            // lets the inflated layout's own background show.
            dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The content view's parent is the sheet container that carries the behavior, which
            // onStart and doclick rely on.
            mBehavior = BottomSheetBehavior.from((View) (contentView.getParent()));
        }
        return dialog;
    }


    private void initView(View contentView) {
        RecyclerView mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        attrPopAdapter = new AttrPopAdapter(R.layout.layout_attr_produt_pop_recy_item, attr, getContext());
        mRecyclerView.setAdapter(attrPopAdapter);
        contentView.findViewById(R.id.tvSave).setOnClickListener(this);
    }

    public void setData(List<ProductDetailBean.Attr> attr){
        this.attr = attr;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvSave) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Skipping the collapsed state makes a downward drag hide the sheet instead of stopping at
        // the peek height.
        mBehavior.setSkipCollapsed(true);

    }

    public void doclick(android.view.View view) {
        // Hides the sheet through the behavior's state instead of calling dismiss.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
