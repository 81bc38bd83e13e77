/*
 * Shows each specification model as a row holding a four-column grid of its entries, built with
 * SpecItemAdapter. A tap on an entry's grey view calls the registered
 * OnSpecificationClickListener. The call carries the entry's position in the grid, the row's
 * adapter position and the fixed value 1. Taps on the red view reach the child adapter but trigger
 * nothing here. No call is made until setOnSpecificationClickListener has supplied a listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AddSpecificationsModel;

import java.util.ArrayList;
import java.util.List;

public class SpecificationsAdapter extends BaseQuickAdapter<AddSpecificationsModel,BaseViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();
    private OnSpecificationClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, AddSpecificationsModel item) {
        bindSpecifications(helper,item);
    }

    public SpecificationsAdapter(int layoutResId, List<AddSpecificationsModel> model, Context context) {
        super(layoutResId, model);
        this.context = context;
    }


    public void setOnSpecificationClickListener(OnSpecificationClickListener onSpecificationClickListener) {
        this.listener = onSpecificationClickListener;
    }

    protected void bindSpecifications(final BaseViewHolder helper, final AddSpecificationsModel model) {

        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        List<String> childItems = model.getItem();
        // A new child adapter is built on each bind, so the grid always shows the current model's
        // items.
        final SpecItemAdapter specItemAdapter = new SpecItemAdapter(R.layout.layout_spec_recy_item_item,childItems,context);
        recyclerView.setAdapter(specItemAdapter);
        specItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_hui:
                        if (listener != null) {
                            // The row position is read when the tap happens, not at bind time; for
                            // the third entry in the second row the call is
                            // onSpecificationClick(2, 1, 1).
                            listener.onSpecificationClick(position,helper.getAdapterPosition(),1);
                        }
                        break;
                }
            }
        });
    }

    public interface OnSpecificationClickListener {
        /**
         * child is the entry index in the grid, pos the row index, and v the kind of tap, which
         * this adapter only sends as 1.
         */
        void onSpecificationClick(int child,int pos,int v);
    }
}
