/*
 * Shows each spec (SpceModel.DataBean) as a row with a checkbox, an expand toggle and a nested
 * list of its values. Every bind builds a fresh AddSpecItemAdapter over the spec's value list.
 * Taps inside it are mapped to OnSpecClickListener with both the spec row index and the value
 * index. Taps on the row's own edit, select and expand controls go to the library's child-click
 * listener, so the host changes isType or isShow and rebinds to update the display.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SpceModel;

import java.util.List;

public class AddSpecTopAdapter extends BaseQuickAdapter<SpceModel.DataBean, BaseViewHolder> {
    private Context context;
    private OnSpecClickListener listener;

    /**
     * Callbacks receive the outer spec position first and the value position inside that spec
     * second.
     */
    public interface OnSpecClickListener {
        void onSpecValueClick(int specPosition, int position);

        void onSpecImageClick(int specPosition, int position);
    }

    public void setOnSpecClickListener(OnSpecClickListener listener) {
        this.listener = listener;
    }


    public AddSpecTopAdapter(int layoutResId, List<SpceModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindSpec(BaseViewHolder holder, SpceModel.DataBean item) {
        // The position is captured at bind time and used by the nested listener. Rows must be
        // rebound after specs move, or the callbacks report the old index.
        final int position = holder.getAdapterPosition();//位置
        holder.setText(R.id.tvName, item.getSpec_name());//名称
        final RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        if (item.isType()) {
            holder.setChecked(R.id.mCheckBox, true);
            holder.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));//红色
        } else {
            holder.setChecked(R.id.mCheckBox, false);
            holder.setTextColor(R.id.tvName, Color.parseColor("#848484"));//灰色
        }
        // isShow sets whether the values list is visible. It also sets the toggle label to the
        // collapse text when the list is shown and the expand text when hidden.
        if (item.isShow()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvzhangkai, "收起");
        } else {
            mRecyclerView.setVisibility(View.GONE);
            holder.setText(R.id.tvzhangkai, "展开");
        }
        // A new layout manager and adapter are attached on every bind, so the nested list always
        // reflects this row's current spec_values.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<SpceModel.DataBean.SpecValuesBean> spec_values = item.getSpec_values();
        final AddSpecItemAdapter specItemAdapter = new AddSpecItemAdapter(R.layout.layout_add_spec_recy_item_item, spec_values, context);
        mRecyclerView.setAdapter(specItemAdapter);
        specItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                switch (view.getId()) {
                    case R.id.rel:
                        // When no listener is set, value taps are dropped.
                        if (listener != null) {
                            listener.onSpecValueClick(position, itemPosition);
                        }
                        break;
                    case R.id.img:
                        if (listener != null) {
                            listener.onSpecImageClick(position, itemPosition);
                        }
                        break;
                }

            }
        });
        holder.addOnClickListener(R.id.relBianJi);//编辑
        // The type area and the checkbox both register taps, so the host receives a selection tap
        // from either view.
        holder.addOnClickListener(R.id.lin_type, R.id.mCheckBox);
        holder.addOnClickListener(R.id.relzhangkai);//展开

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpceModel.DataBean item) {
        bindSpec(baseViewHolder, item);
    }
}
