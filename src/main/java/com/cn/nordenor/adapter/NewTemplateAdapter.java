/*
 * Binds editable rows that show a name and a first-weight field, writing each edit back into the
 * model at the row's position. Every bind removes the watcher kept in the EditText's tag before
 * calling setText, then attaches a new one. Because of this order, setting the text fires no
 * write, and a recycled field never updates another row's model.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.NewTemplateModel;
import com.cn.nordenor.utils.DecimalInputFilter;

import java.util.List;

public class NewTemplateAdapter extends BaseQuickAdapter<NewTemplateModel, BaseViewHolder> {
    private Context context;

    public NewTemplateAdapter(int layoutResId, List<NewTemplateModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void fillItem(BaseViewHolder helper, NewTemplateModel item) {
        helper.setText(R.id.tvName, item.getName());
        // linItem, and tvDelete below, become child-click targets handled by the adapter's
        // item-child listener.
        helper.addOnClickListener(R.id.linItem);
        final EditText editText = helper.getView(R.id.mEditText);
        //清空EditText类型监听
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // 0 shows an empty field; other values show Java's double text, so 12.5 gives "12.5".
        if(item.getFirstHeavy()==0.00){
            editText.setText("");
        }else{
            editText.setText(item.getFirstHeavy()+"");
        }
        // The position is captured at bind time; the watcher writes to getData().get(position), so
        // it depends on the data not shifting while the row is bound.
        final int position=helper.getAdapterPosition();
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(2000.0)});
        TextWatcher mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                // A trailing dot is dropped before parsing, so "12." stores 12.0, and an empty
                // field stores 0.0.
                if (s.length() != 0 && ".".equals(str.substring(s.length() - 1, s.length()))) {
                    str = str.substring(0, s.length() - 1);
                }
                if(str.equals("")){
                    str="0";
                }
                //保存输入值
                NewTemplateModel newDemoModel =getData().get(position);
                newDemoModel.setFirstHeavy(Double.parseDouble(str));
            }
        };
        editText.addTextChangedListener(mWatcher);
        // The tag keeps this watcher so the next bind of this view can remove it.
        editText.setTag(mWatcher);

        helper.addOnClickListener(R.id.tvDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTemplateModel item) {
        fillItem(helper, item);
    }
}
