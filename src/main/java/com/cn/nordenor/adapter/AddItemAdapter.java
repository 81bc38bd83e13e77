/*
 * Renders a form of commodity attributes, one row per DataBean. attr_input_type picks which of
 * five row sections is visible, and attr_type "1" shows that section's tvXing marker. Edits flow
 * back into the adapter's own data list: the switch writes "1" or "0" into attr_values, and the
 * EditText writes its text into myName, both at the position captured during the bind. Selector
 * and time rows only display myName and the two time strings. Taps on them go through the
 * library's child-click listener so the host can collect the choice and rebind.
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

public class AddItemAdapter extends BaseQuickAdapter<AddCommodityItemDataModel.DataBean, BaseViewHolder> {
    private Context context;

    public AddItemAdapter(int layoutResId, List<AddCommodityItemDataModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindAttribute(BaseViewHolder holder, final AddCommodityItemDataModel.DataBean item) {
        // This index is captured once per bind and the listeners below write to it. Rows must
        // therefore be rebound after items are reordered, inserted or removed, or edits land on
        // the wrong item.
        final int position = holder.getAdapterPosition();//位置

        // Every section and marker is hidden first because views are recycled. The matching branch
        // below re-shows only the section for this row's input type.
        holder.setGone(R.id.rel_0, false);//文本
        holder.setGone(R.id.rel_1, false);//选择 单选
        holder.setGone(R.id.rel_2, false);//多行
        holder.setGone(R.id.rel_3, false);//时间
        holder.setGone(R.id.rel_4, false);//多选 重量
        holder.setGone(R.id.tvXing0, false);//文本
        holder.setGone(R.id.tvXing1, false);//选择 单选
        holder.setGone(R.id.tvXing2, false);//多行
        holder.setGone(R.id.tvXing3, false);//时间
        holder.setGone(R.id.tvXing4, false);//多选 重量
        EditText edittext = (EditText) holder.getView(R.id.mEditText);
        final Switch s_v = (Switch) holder.getView(R.id.s_v);
        // setOnCheckedChangeListener replaces the previous listener, so a recycled row stops
        // writing into the item it showed before.
        s_v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getData().get(position).setAttr_values("1");
                } else {
                    getData().get(position).setAttr_values("0");
                }
            }
        });
        // The tag keyed by R.id.mEditText holds the watcher from the previous bind. Removing it
        // keeps typing in a recycled row from also updating the old position.
        Object oldWatcher = edittext.getTag(R.id.mEditText);
        if (oldWatcher instanceof TextWatcher) {
            edittext.removeTextChangedListener((TextWatcher) oldWatcher);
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
                String string = s.toString();
                getData().get(position).setMyName(string);
            }
        };
        edittext.addTextChangedListener(watcher);
        edittext.setTag(R.id.mEditText, watcher);
        // Type "4" rows show myName as the current choice. The placeholder prompt is drawn in
        // App_Text_color and any real selection in black; for example, type "4" with attr_type "1"
        // shows rel_4 and tvXing4.
        if ("4".equals(item.getAttr_input_type())) {
            holder.setText(R.id.tvName4, "" + item.getAttr_name());
            holder.setText(R.id.tvContext4, item.getMyName());
            holder.setGone(R.id.rel_4, true);
            holder.setGone(R.id.tvXing4, item.getAttr_type().equals("1"));
            if (item.getMyName().equals("请选择")) {
                holder.setTextColor(R.id.tvContext4, context.getResources().getColor(R.color.App_Text_color));
            } else {
                holder.setTextColor(R.id.tvContext4, context.getResources().getColor(R.color.black));
            }
        } else if ("0".equals(item.getAttr_input_type())) {//文本
            holder.setText(R.id.tvName0, "" + item.getAttr_name());
            holder.setGone(R.id.rel_0, true);
            holder.setGone(R.id.tvXing0, item.getAttr_type().equals("1"));
        } else if ("1".equals(item.getAttr_input_type())) {//选择
            holder.setText(R.id.tvName1, "" + item.getAttr_name());
            holder.setText(R.id.tvContext, item.getMyName());
            holder.setGone(R.id.rel_1, true);
            holder.setGone(R.id.tvXing1, item.getAttr_type().equals("1"));
            if (item.getMyName().equals("请选择")) {
                holder.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.App_Text_color));
            } else {
                holder.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.black));
            }
        } else if ("2".equals(item.getAttr_input_type())) {//多行
            holder.setText(R.id.tvName2, "" + item.getAttr_name());
            holder.setGone(R.id.rel_2, true);
            holder.setGone(R.id.tvXing2, item.getAttr_type().equals("1"));
        } else if ("3".equals(item.getAttr_input_type())) {//时间
            holder.setText(R.id.tvName3, "" + item.getAttr_name());
            holder.setGone(R.id.rel_3, true);
            holder.setGone(R.id.tvXing3, item.getAttr_type().equals("1"));
            holder.setText(R.id.tvTime1, item.getmTime1());
            holder.setText(R.id.tvTime2, item.getmTime2());
            if (!item.isType1()) {
                holder.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.App_Text_color));
            } else {
                holder.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.black));
            }
            if (!item.isType2()) {
                holder.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.App_Text_color));
            } else {
                holder.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.black));
            }
        }
        // These taps are registered on every row whatever its type. The host's child-click
        // listener receives them with the row position and must check the view id.
        holder.addOnClickListener(R.id.rel_1);
        holder.addOnClickListener(R.id.rel_4);
        holder.addOnClickListener(R.id.rel_3);
        holder.addOnClickListener(R.id.tvTime1);
        holder.addOnClickListener(R.id.tvTime2);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddCommodityItemDataModel.DataBean item) {
        bindAttribute(baseViewHolder, item);
    }
}
