/*
 * Shows apply rows in two layouts keyed by each bean's item type: type 1 uses item_headline_top
 * and type 2 uses item_headline, which also gets a fixed title text. Both types show the signed-up
 * count and report taps on btn_apply as child clicks to the adapter's owner.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HeadLineApplyBean;

public class HeadLineApplyAdapter extends BaseMultiItemQuickAdapter<HeadLineApplyBean.ListBean, BaseViewHolder> {
    private final Context context;

    public HeadLineApplyAdapter(Context mContext) {
        super(null);
        context = mContext;
        addItemType(1, R.layout.item_headline_top);
        addItemType(2,R.layout.item_headline);

    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineApplyBean.ListBean item) {
        bindApplyItem(helper,item);
    }

    protected void bindApplyItem(BaseViewHolder helper, HeadLineApplyBean.ListBean item){

        // Only type 2 rows get the title text here; type 1 rows keep whatever their layout
        // defines.
        switch (helper.getItemViewType()){

            case 1:
                break;

            case 2:
                helper.setText(R.id.tv_title,"文章标题");

                break;
        }

        helper.setText(R.id.tv_count,"已报:"+item.getBm_count());
        helper.addOnClickListener(R.id.btn_apply);
    }

}
