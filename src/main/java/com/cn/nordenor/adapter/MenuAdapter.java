/*
 * Fills a grid of menu entries, each showing an icon and a title from a MenuBean; the adapter
 * starts with null data, so items arrive later through the base adapter's data setters.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MenuBean;

/**
 * 菜单列表item数据适配器
 */
public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    public MenuAdapter(Context context) {
        super(R.layout.item_grid_menu, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        bindMenu(helper, item);
    }

    /**
     * 绑定菜单
     */
    protected void bindMenu(BaseViewHolder helper, MenuBean item) {
        // getLogo() is used as a drawable resource id, not a URL, so it is set directly without an
        // image loader.
        helper.setImageResource(R.id.iv_img, item.getLogo());
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
