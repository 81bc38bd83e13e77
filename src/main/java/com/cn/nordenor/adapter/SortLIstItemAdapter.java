/*
 * Shows one group's child categories as clickable titles in the grid built by SortLIstAdapter. A
 * tap on a title opens ShopSearchResultActivity with the child's category id under "cid" and the
 * shop number under "shopNo". These are the same extras the group header sends, so the search
 * screen receives a child id or a group id in the same way.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.bean.SorShopFLListModel;

import java.util.List;

public class SortLIstItemAdapter extends BaseQuickAdapter<SorShopFLListModel.DataBean.ListBeanX.ListBean,BaseViewHolder> {

    private Context context;
    private String shopNo;

    @Override
    protected void convert(BaseViewHolder helper, SorShopFLListModel.DataBean.ListBeanX.ListBean item) {
        bindItem(helper,item);
    }

    public SortLIstItemAdapter(int layoutResId, List<SorShopFLListModel.DataBean.ListBeanX.ListBean> childs, Context context,String shopNo) {
        super(layoutResId, childs);
        this.context = context;
        this.shopNo=shopNo;
    }

    protected void bindItem(BaseViewHolder helper, final SorShopFLListModel.DataBean.ListBeanX.ListBean child) {
        helper.setText(R.id.name, child.getColTitle());
        // The listener sits on the title view, not the whole cell, so only taps on the text start
        // the search.
        helper.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopSearchResultActivity.class);
                intent.putExtra("cid",child.getColId());
                // shopNo is passed as given, so a null shop number stays null in the intent.
                intent.putExtra("shopNo",shopNo);
                context.startActivity(intent);
            }
        });
    }
}
