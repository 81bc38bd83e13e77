/*
 * Builds a form for editing product attributes, one AddCommodityItemDataModel.DataBean per row.
 * attr_input_type picks which of five sections is shown: "0" a text input, "1" and "4" a picked
 * value, "2" a switch and "3" a pair of times. Edits are written back into the row's bean, and
 * both the EditText watcher and the switch store into myName, so the caller reads results from
 * getData(). Picked values and times only raise item-child clicks; the owner does the picking.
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

import java.util.List;

public class BianjiAddItemAdapter extends BaseQuickAdapter<AddCommodityItemDataModel.DataBean, BaseViewHolder> {
    private Context context;

    public BianjiAddItemAdapter(int layoutResId, List<AddCommodityItemDataModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCommodityItemDataModel.DataBean item) {
        bindBianjiAddItem(helper, item);
    }

    /***
     * 绑定item
     * @param holder
     * @param data
     */
    protected void bindBianjiAddItem(BaseViewHolder holder, AddCommodityItemDataModel.DataBean data) {
        // Both listeners below write to getData().get(position) using this value, so it must match
        // the row's place in the list until the next bind.
        final int position = holder.getAdapterPosition();
        // Every section and tvXing view is hidden first, so a recycled view shows only the one
        // section chosen below.
        holder.setGone(R.id.rel_0, false);
        holder.setGone(R.id.rel_1, false);
        holder.setGone(R.id.rel_2, false);
        holder.setGone(R.id.rel_3, false);

        holder.setGone(R.id.tvXing0, false);
        holder.setGone(R.id.tvXing1, false);
        holder.setGone(R.id.tvXing2, false);
        holder.setGone(R.id.tvXing3, false);
        holder.setGone(R.id.rel_4, false);
        holder.setGone(R.id.tvXing4, false);

        EditText editText = holder.getView(R.id.mEditText);

        Switch sw = (Switch) holder.getView(R.id.s_v);
        // setOnCheckedChangeListener replaces any earlier listener, so unlike the watcher nothing
        // needs removing. Checked stores "1" into myName and unchecked stores "0".
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getData().get(position).setMyName("1");
                } else {
                    getData().get(position).setMyName("0");
                }
            }
        });
        // The watcher from this view's last bind is kept in a tag keyed by R.id.mEditText.
        // Removing it stops a recycled EditText from also writing into the row it showed before.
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
                // Each edit stores the whole current text, not the changed part, into the captured
                // row's myName.
                getData().get(position).setMyName(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.mEditText, watcher);
        // Type "4" is checked before types 0 to 3 and mirrors type "1", using tvName4, tvContext4
        // and rel_4.
        if ("4".equals(data.getAttr_input_type())) {
            holder.setText(R.id.tvName4, "" + data.getAttr_name());
            holder.setText(R.id.tvContext4, data.getMyName());
            holder.setGone(R.id.rel_4, true);
            // attr_type "1" shows the row's tvXing view. attr_type and myName must be non-null
            // here because equals is called on them.
            holder.setGone(R.id.tvXing4, data.getAttr_type().equals("1") ? true : false);
            // A value still equal to the literal "请选择" is drawn in App_Text_color; any other value
            // is drawn in black.
            if (data.getMyName().equals("请选择")) {
                holder.setTextColor(R.id.tvContext4, context.getResources().getColor(R.color.App_Text_color));
            } else {
                holder.setTextColor(R.id.tvContext4, context.getResources().getColor(R.color.black));
            }
        } else {
            if ("0".equals(data.getAttr_input_type())) {
                holder.setText(R.id.tvName0, "" + data.getAttr_name());
                // The new watcher is already attached, so setting the text here fires
                // afterTextChanged and stores the same text back into myName.
                holder.setText(R.id.mEditText, data.getMyName());
                holder.setGone(R.id.rel_0, true);

                holder.setGone(R.id.tvXing0, data.getAttr_type().equals("1") ? true : false);
            } else if ("1".equals(data.getAttr_input_type())) {
                holder.setText(R.id.tvName1, "" + data.getAttr_name());
                holder.setText(R.id.tvContext, data.getMyName());
                holder.setGone(R.id.rel_1, true);

                holder.setGone(R.id.tvXing1, data.getAttr_type().equals("1") ? true : false);

                if (data.getMyName().equals("请选择")) {
                    holder.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.App_Text_color));
                } else {
                    holder.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.black));
                }
            } else if ("2".equals(data.getAttr_input_type())) {
                holder.setText(R.id.tvName2, "" + data.getAttr_name());
                holder.setGone(R.id.rel_2, true);
                holder.setGone(R.id.tvXing2, data.getAttr_type().equals("1") ? true : false);
                // Only a myName of "1" turns the switch on. Because the new listener is already
                // set, a change of state here writes "1" or "0" back to myName.
                if (data.getMyName().equals("1")) {
                    sw.setChecked(true);
                } else {
                    sw.setChecked(false);
                }
            } else if ("3".equals(data.getAttr_input_type())) {
                holder.setText(R.id.tvName3, "" + data.getAttr_name());
                holder.setGone(R.id.rel_3, true);
                holder.setGone(R.id.tvXing3, data.getAttr_type().equals("1") ? true : false);

                holder.setText(R.id.tvTime1, data.getmTime1());
                holder.setText(R.id.tvTime2, data.getmTime2());

                // isType1 and isType2 colour the two times independently: false gives
                // App_Text_color and true gives black.
                if (!data.isType1()) {
                    holder.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.App_Text_color));
                } else {
                    holder.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.black));
                }
                if (!data.isType2()) {
                    holder.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.App_Text_color));
                } else {
                    holder.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.black));
                }
            }
        }

        // These ids are registered on every row whichever section is visible, and clicks on them
        // go to the owner's item-child click listener.
        holder.addOnClickListener(R.id.rel_1);
        holder.addOnClickListener(R.id.rel_3);
        holder.addOnClickListener(R.id.rel_4);
        holder.addOnClickListener(R.id.tvTime1);
        holder.addOnClickListener(R.id.tvTime2);
    }
}
