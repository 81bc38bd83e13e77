/*
 * Lists named entries from item_permission_list, each with a check mark shown only when the bean
 * is checked and an optional icon.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoClumnBean;

public class PermissionAdapter extends BaseQuickAdapter<VideoClumnBean, BaseViewHolder> {


    public PermissionAdapter() {
        super(R.layout.item_permission_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoClumnBean item) {
        bindPermission(helper, item);
    }


    protected void bindPermission(BaseViewHolder helper, VideoClumnBean item) {

        helper.setText(R.id.tv_name, item.getName());

        // setVisible switches between VISIBLE and INVISIBLE, so a hidden check mark or icon still
        // keeps its space in the row.
        helper.setVisible(R.id.iv_check, item.isCheck());
        // A resource ID of 0 hides the icon slot. The resource is still applied afterwards,
        // whatever the ID.
        helper.setVisible(R.id.iv_img, item.getResId() != 0);
        helper.setImageResource(R.id.iv_img, item.getResId());
    }
}
