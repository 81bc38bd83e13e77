/*
 * Renders after-sale progress log entries as a timeline. Each entry shows its time split into
 * month-day and hour-minute, the creator, the content with HTML line breaks turned into newlines,
 * and a title. Under these sits a three-column grid of pictures from a nested SalePlanItemAdapyer.
 * The first row is drawn in an orange accent and the rest in grey. Tapping a grid picture opens
 * PicturePreviewActivity on the large versions of that entry's pictures, starting at the tapped
 * index.
 */
package com.cn.nordenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.bean.SalePlanModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalePlanAdapter extends BaseQuickAdapter<SalePlanModel.DataBean, BaseViewHolder> {
    private Context context;

    public SalePlanAdapter(int layoutResId, List<SalePlanModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SalePlanModel.DataBean bean) {
        bindPlanItem(baseViewHolder, bean);
    }

    /**
     * A fresh grid adapter and its preview list are built on every bind. The click listener
     * captures this entry's list, so a tap always previews the pictures of the row it belongs to.
     */
    protected void bindPlanItem(BaseViewHolder holder, SalePlanModel.DataBean item) {
        String createTime = item.getLog().getCreateTime();
        // Requires createTime to have at least 16 characters in a "yyyy-MM-dd HH:mm..." layout.
        // Indices 5 to 9 give "MM-dd" and 11 to 15 give "HH:mm". A shorter string makes substring
        // throw.
        String monthDay = createTime.substring(5, 10);
        String hourMinute = createTime.substring(11, 16);
        holder.setText(R.id.tvTime1, monthDay);
        holder.setText(R.id.tvTime2, hourMinute);
        holder.setText(R.id.tvName, item.getLog().getCreater());
        // Both "<br>" and "<br/>" are replaced, so either form of break in the log content becomes
        // a real line break.
        holder.setText(R.id.tvContext, item.getLog().getContents().replaceAll("<br>", "\n").replaceAll("<br/>", "\n"));
        holder.setText(R.id.tvAfterSaleTitle, item.getLog().getAfterSaleTitle());


        List<SalePlanModel.DataBean.PicListBean> picList = item.getPic_list();
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        SalePlanItemAdapyer salePlanItemAdapyer = new SalePlanItemAdapyer(R.layout.layout_plan_recy_img_item, picList, context);
        List<String> smallImgUrl = new ArrayList<>();
        List<LocalMedia> imageUrlList = new ArrayList<>();
        // For each picture, the large path becomes a LocalMedia whose path comes from
        // ImageUrlUtils.getImageUrl. The preview screen receives that list, and the grid index
        // matches the preview index.
        for (int i = 0; i < picList.size(); i++) {
            String picBig = picList.get(i).getPicBig();
            smallImgUrl.add("https://img.shop.example/" + picBig);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(ImageUrlUtils.getImageUrl(picBig));
            imageUrlList.add(localMedia);
        }
        TextView tvYuan = holder.getView(R.id.tvYuan);
        // Both branches set every colour and the dot background. Recycled views never keep the
        // accent from an earlier first row.
        if (holder.getAdapterPosition() == 0) {
            holder.setTextColor(R.id.tvTime1, Color.parseColor("#e6841b"));
            holder.setTextColor(R.id.tvTime2, Color.parseColor("#e6841b"));
            holder.setTextColor(R.id.tvName, Color.parseColor("#e6841b"));
            holder.setTextColor(R.id.tvContext, Color.parseColor("#e6841b"));
            holder.setTextColor(R.id.tvAfterSaleTitle, Color.parseColor("#e6841b"));
            tvYuan.setBackground(context.getResources().getDrawable(R.drawable.shape_jindu_yuan_huang));
        }else{
            holder.setTextColor(R.id.tvTime1, Color.parseColor("#848484"));
            holder.setTextColor(R.id.tvTime2, Color.parseColor("#848484"));
            holder.setTextColor(R.id.tvName, Color.parseColor("#848484"));
            holder.setTextColor(R.id.tvContext, Color.parseColor("#848484"));
            holder.setTextColor(R.id.tvAfterSaleTitle, Color.parseColor("#848484"));
            tvYuan.setBackground(context.getResources().getDrawable(R.drawable.shape_sale_yuan));
        }
        mRecyclerView.setAdapter(salePlanItemAdapyer);
        salePlanItemAdapyer.notifyDataSetChanged();
        // The position passed here is the picture's index inside the nested grid, not the outer
        // log row.
        salePlanItemAdapyer.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openPreview(imageUrlList, position);
            }
        });
    }


    /**
     * isFastDoubleClick drops rapid repeat taps, so one tap does not open two previews. Context
     * must be an Activity for the transition cast. The list is passed as Serializable, which
     * ArrayList satisfies.
     */
    private void openPreview(List<LocalMedia> imageUrlList, int position) {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(context, PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) imageUrlList);
            intent.putExtra("position", position);
            intent.putExtra("isShowButton", false);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.a5, 0);
        }
    }

}
