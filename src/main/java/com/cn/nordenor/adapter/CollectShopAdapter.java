/*
 * Lists saved shops. Each row shows the shop name, picture, a check mark for edit mode and a
 * four-column strip of that shop's products. Tapping a product opens ProductdetailsActivity with
 * its id, while taps on the check mark go to the adapter's child-click listener. Cell size is held
 * in the adapter and handed to a fresh ImageAdapter on every bind, so setEditModeAndSize changes
 * mode and size for all rows at once.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.CollectShopModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.decoration.MyDefaultItemAnimator;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class CollectShopAdapter extends BaseQuickAdapter<CollectShopModel, BaseViewHolder> {
    private final Context context;
    private boolean editMode;
    /**
     * Width and height in pixels of each product cell in the nested grid.
     */
    private int itemWidth;
    private int itemHeight;

    public CollectShopAdapter(Context context) {
        super(R.layout.layout_collect_recy_item, null);
        this.context = context;
        // The default cell width is QMUIDisplayHelper.getScreenWidth minus QMUIDisplayHelper.dp2px(context, 130), split four ways to match the
        // four-column grid. Integer division drops the remainder, and cells are square.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(this.context) - QMUIDisplayHelper.dp2px(this.context, 130)) / 4;
        itemHeight = itemWidth;
    }

    /**
     * Replaces mode and cell size together and redraws every row; unequal values give non-square
     * cells.
     */
    public void setEditModeAndSize(boolean editMode, int itemWidth, int itemHeight) {
        this.editMode = editMode;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectShopModel item) {
        helper.setGone(R.id.iv_check, editMode);
        helper.setImageResource(R.id.iv_check, item.isSel() ? R.drawable.sel_check : R.drawable.sel_nor);
        helper.setText(R.id.tvName, item.getShopName());
        GlideUtils.loadImageOrGif(this.context, ImageUrlUtils.getImageUrl(item.getPicurl(),AppConstants.IMAGE_SIZE_MEDIUM), (ImageView) helper.getView(R.id.img));
        List<CollectShopModel.ListBean> data = item.getList();
        // A null or empty product list hides the whole product strip instead of leaving an empty
        // grid.
        if (data != null && data.size() > 0) {
            helper.setGone(R.id.ly_product, true);
            RecyclerView rvPic = helper.getView(R.id.rv_pic);
            rvPic.setHasFixedSize(true);
            // Nested scrolling is off so the inner grid does not scroll on its own inside the
            // outer list.
            rvPic.setNestedScrollingEnabled(false);
            rvPic.setItemAnimator(new MyDefaultItemAnimator());
            rvPic.setLayoutManager(new GridLayoutManager(this.context, 4));
            // Decorations stack, so spacing is added only once per RecyclerView, because a
            // recycled row already has it.
            if (rvPic.getItemDecorationCount() == 0) {
                rvPic.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this.context, 4), 0, false, 1));
            }
            ImageAdapter imageAdapter = new ImageAdapter(this.context, data, AppConstants.IMAGE_SIZE_MEDIUM, itemWidth, itemHeight);
            rvPic.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The position indexes the inner adapter's data, so the product comes from
                    // this shop's list, not the outer one.
                    CollectShopModel.ListBean bean = imageAdapter.getData().get(position);
                    Intent intent = new Intent(CollectShopAdapter.this.context, ProductdetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                    CollectShopAdapter.this.context.startActivity(intent);
                }
            });
        } else {
            helper.setGone(R.id.ly_product, false);
        }
        helper.addOnClickListener(R.id.iv_check);
    }
}
