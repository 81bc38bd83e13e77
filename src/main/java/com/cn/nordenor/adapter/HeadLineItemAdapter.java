/*
 * Renders the nested entries of one headline group, using item type 1 for the top layout and 2 for
 * the normal layout, as set by HeadLineAdapter before this adapter is created. Each row shows the
 * entry title and loads its picture through ImageUrlUtils and GlideUtils.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

public class HeadLineItemAdapter extends BaseMultiItemQuickAdapter<HeadLineListBean.ListBeanX.ListBean, BaseViewHolder> {
    private final Context context;

    public HeadLineItemAdapter(Context mContext, List<HeadLineListBean.ListBeanX.ListBean> data) {
        super(data);
        context = mContext;
        addItemType(1, R.layout.item_headline_list_item_top);
        addItemType(2, R.layout.item_headline_list_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineListBean.ListBeanX.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HeadLineListBean.ListBeanX.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:

                // The library's setGone takes a visible flag, so R.id.view is hidden when the
                // group holds a single entry and shown when more entries follow the top one.
                if (getData().size() == 1) {
                    helper.setGone(R.id.view, false);
                } else {
                    helper.setGone(R.id.view, true);
                }

                break;
            case 2:

                break;
        }
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv_news = helper.getView(R.id.iv_news);
        String url ;
        // getImageUrl is called here without a size or style argument, unlike the order and home
        // adapters.
        url = ImageUrlUtils.getImageUrl(item.getPicurl());
        GlideUtils.loadImageOrGif(context, url, iv_news);

    }


}
