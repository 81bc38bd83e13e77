/*
 * Works like the attribute form in BianjiAddItemAdapter but handles only input types "0" to "3",
 * with no type "4" section. The switch stores "1" or "0" into attr_values while typed text goes to
 * myName, so the two inputs land in different bean fields. Values not yet picked and unset times
 * use App_Text_item_color instead of App_Text_color.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AddCommodityItemDataModel;

public class BianjiItemAdapter extends BaseQuickAdapter<AddCommodityItemDataModel.DataBean, BaseViewHolder> {
    /**
     * Taken from holder.itemView at the start of each bind, before the colour lookups below, so
     * the constructor needs no Context argument.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, AddCommodityItemDataModel.DataBean item) {
        bindBianjiItem(helper, item);
    }

    /***
     * 绑定item
     * @param holder
     * @param data
     */
    protected void bindBianjiItem(BaseViewHolder holder, AddCommodityItemDataModel.DataBean data) {
        // Both listeners capture this position and use it to index getData() when the user edits
        // the row.
        final int position = holder.getAdapterPosition();
        context = holder.itemView.getContext();
        // All four sections and tvXing views are hidden first, so a recycled view shows only the
        // section matching this row's type.
        holder.setGone(R.id.rel_0, false);
        holder.setGone(R.id.rel_1, false);
        holder.setGone(R.id.rel_2, false);
        holder.setGone(R.id.rel_3, false);

        holder.setGone(R.id.tvXing0, false);
        holder.setGone(R.id.tvXing1, false);
        holder.setGone(R.id.tvXing2, false);
        holder.setGone(R.id.tvXing3, false);

        EditText editText = holder.getView(R.id.mEditText);
        Switch sw = (Switch) holder.getView(R.id.s_v);
        //设置开关的开启关闭监听
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getData().get(position).setAttr_values("1");
                } else {
                    getData().get(position).setAttr_values("0");
                }
            }
        });
        // The previous watcher is found through the R.id.mEditText tag and detached, so typing
        // only updates the row bound now.
        Object oldWatcher = editText.getTag(R.id.mEditText);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text goes to myName, while the switch writes attr_values.
                getData().get(position).setMyName(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.mEditText, watcher);
        // Each type shows its tvXing view when attr_type is "1", and calling equals on attr_type
        // requires it to be non-null.
        if ("0".equals(data.getAttr_input_type())) {
            holder.setText(R.id.tvName0, "" + data.getAttr_name());

            holder.setGone(R.id.rel_0, true);

            holder.setGone(R.id.tvXing0, data.getAttr_type().equals("1") ? true : false);
        } else if ("1".equals(data.getAttr_input_type())) {
            holder.setText(R.id.tvName1, "" + data.getAttr_name());
            holder.setText(R.id.tvContext, data.getMyName());
            holder.setGone(R.id.rel_1, true);

            holder.setGone(R.id.tvXing1, data.getAttr_type().equals("1") ? true : false);

            // A value still equal to the literal "请选择" is drawn in App_Text_item_color; anything
            // else is drawn in black.
            if (data.getMyName().equals("请选择")) {
                holder.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.App_Text_item_color));
            } else {
                holder.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.black));
            }
        } else if ("2".equals(data.getAttr_input_type())) {
            holder.setText(R.id.tvName2, "" + data.getAttr_name());
            holder.setGone(R.id.rel_2, true);
            holder.setGone(R.id.tvXing2, data.getAttr_type().equals("1") ? true : false);
        } else if ("3".equals(data.getAttr_input_type())) {
            holder.setText(R.id.tvName3, "" + data.getAttr_name());
            holder.setGone(R.id.rel_3, true);
            holder.setGone(R.id.tvXing3, data.getAttr_type().equals("1") ? true : false);

            holder.setText(R.id.tvTime1, data.getmTime1());
            holder.setText(R.id.tvTime2, data.getmTime2());

            // isType1 and isType2 each pick their own time's colour: false gives
            // App_Text_item_color and true gives black.
            if (!data.isType1()) {
                holder.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.App_Text_item_color));
            } else {
                holder.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.black));
            }
            if (!data.isType2()) {
                holder.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.App_Text_item_color));
            } else {
                holder.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.black));
            }
        }

        // Registered on every row regardless of type; there is no rel_4 here because this form has
        // no type "4" section.
        holder.addOnClickListener(R.id.rel_1);
        holder.addOnClickListener(R.id.rel_3);
        holder.addOnClickListener(R.id.tvTime1);
        holder.addOnClickListener(R.id.tvTime2);
    }

    /**
     * Being protected, it can be called only from subclasses or from classes in this package, and
     * it passes 0 as the layout resource id to BaseQuickAdapter.
     */
    protected BianjiItemAdapter() {
        super(0);
    }
}
