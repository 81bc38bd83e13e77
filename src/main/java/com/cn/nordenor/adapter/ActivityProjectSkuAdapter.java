/*
 * Binds editable per-SKU rows where the user enters an activity price and a stock for each
 * specification. Every edit is written straight back into the adapter's own data items. bindSku
 * sets headers and labels, then detaches any TextWatcher left on the recycled EditTexts before
 * filling them. New watchers are stored in each field's tag so the next rebind can remove them.
 * setPriceType must be called before binding or refreshing, because the label is read only while
 * binding.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DecimalInputFilter;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.List;

public class ActivityProjectSkuAdapter extends BaseQuickAdapter<ActivityprojectSKUPopModel.SkuBean, BaseViewHolder> {
    private Context context;
    /**
     * Picks the label beside the price field: 0, 1 and 2 map to three label texts, and any other
     * value leaves the label unchanged. Defaults to 0.
     */
    private int priceType;

    public ActivityProjectSkuAdapter(int layoutId,
                                     List<ActivityprojectSKUPopModel.SkuBean> data,
                                     Context context) {
        super(layoutId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, ActivityprojectSKUPopModel.SkuBean item) {
        bindSku(holder, item);
    }

    protected void bindSku(BaseViewHolder holder, ActivityprojectSKUPopModel.SkuBean item) {
        // With a single SKU the spec title and both rel views are hidden. With several, the title
        // shows on every row, but rel_1 and rel_2 show only at adapter position 0.
        if (getData().size() == 1){
            holder.setGone(R.id.tvTitle,false);
            holder.setGone(R.id.rel_1,false);
            holder.setGone(R.id.rel_2,false);
        }else {
            holder.setGone(R.id.tvTitle,true);
            if (holder.getAdapterPosition() == 0){
                holder.setGone(R.id.rel_1,true);
                holder.setGone(R.id.rel_2,true);
            }else {
                holder.setGone(R.id.rel_1,false);
                holder.setGone(R.id.rel_2,false);
            }
            // The title is the spec values, then the shop price appended as a red span at text
            // size 12.
            holder.setText(R.id.tvTitle, SpanTextBuilder.create(context,item.getSpec_values()+" ")
                    .append("(店铺价："+"￥"+item.getPrice()+")")
                    .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                    .setTextSize(12).build());
        }
        switch (priceType) {
            case 0:
                holder.setText(R.id.tv_tv, "活动价");
                break;
            case 1:
                holder.setText(R.id.tv_tv, "拼团价");
                break;
            case 2:
                holder.setText(R.id.tv_tv, "砍后价");
                break;
            default:
                break;
        }
        EditText ed_1 = holder.getView(R.id.ed_1);
        EditText ed_2 = holder.getView(R.id.ed_2);
        // The old watcher must come off first, because the setText calls below would otherwise
        // fire it and copy this item's values into the item that last used this view.
        if (ed_1.getTag() instanceof TextWatcher) {
            TextWatcher watcher = (TextWatcher) ed_1.getTag();
            ed_1.removeTextChangedListener(watcher);
        }
        if (ed_2.getTag() instanceof TextWatcher) {
            TextWatcher watcher = (TextWatcher) ed_2.getTag();
            ed_2.removeTextChangedListener(watcher);
        }
        ed_1.setText(""+ AppUtils.formatPrice(item.getActivityPrice()));
        ed_2.setText(""+item.getActivityStorage());
        //  设置输入类型为数字、小数
        ed_1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ed_2.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Both fields get a DecimalInputFilter built with the same 99999.00 argument; the price
        // field also accepts a decimal point, the stock field digits only.
        ed_1.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(99999.00d)});
        ed_2.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(99999.00d)});

        // The data index is captured at bind time for the watchers below; subtracting the header
        // count converts the layout position into an index into getData().
        int p = holder.getLayoutPosition() - getHeaderLayoutCount();
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // 处理带小数点的删除。例如： 58.0 删除到 58. 这个时候输入框中还有.存在
                if (s.length() != 0 && ".".equals(input.substring(s.length() - 1, s.length()))) {
                    input = input.substring(0, s.length() - 1);
                }
                if (TextUtils.isEmpty(input)) {
                    input = "0";
                }
                // The write goes to the captured index p, so edits land on the item that was bound
                // when this watcher was created.
                getData().get(p).setActivityPrice(Double.parseDouble(input));
            }
        };

        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // 去掉末尾的小数点
                if (s.length() != 0 && ".".equals(input.substring(s.length() - 1, s.length()))) {
                    input = input.substring(0, s.length() - 1);
                }
                if (input.equals("")) {
                    input = "0";
                }
                getData().get(p).setActivityStorage(Integer.parseInt(input));
            }
        };
        ed_1.addTextChangedListener(watcher1);
        ed_2.addTextChangedListener(watcher2);
        // The tags keep these watchers reachable, so the next bind of this holder can detach them
        // before reusing the fields.
        ed_1.setTag(watcher1);
        ed_2.setTag(watcher2);
        // rel_1 and rel_2 are registered on every row, but they are visible, and so tappable, only
        // on the first row of a multi-SKU list.
        holder.addOnClickListener(R.id.rel_1);
        holder.addOnClickListener(R.id.rel_2);
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
