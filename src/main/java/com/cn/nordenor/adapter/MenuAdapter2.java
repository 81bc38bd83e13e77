/*
 * Lays out dialog menu cells, each with a title and a bundled icon resource. Every cell is sized
 * from the screen width, which is measured once when the adapter is built.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 弹窗菜单列表item数据适配器
 */
public class MenuAdapter2 extends BaseQuickAdapter<DialogShareBean, BaseViewHolder> {

    private final int     itemWidth;
    private final Context mContext;

    public MenuAdapter2(Context context) {
        super(R.layout.item_dialog_menu);
        mContext   = context;
        // 一行四个，按屏幕宽度均分
        itemWidth  = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 38)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogShareBean item) {
        bindShareMenu(helper, item);
    }

    /**
     * 绑定列表item
     */
    protected void bindShareMenu(BaseViewHolder helper, DialogShareBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        GlideUtils.loadResource(mContext, item.getImgRes(), (ImageView) helper.getView(R.id.iv_img));
        // The width-derived value is applied as the cell height on every bind, so recycled cells
        // keep the same fixed height.
        helper.getView(R.id.ly_parent).getLayoutParams().height = itemWidth;
    }

}
