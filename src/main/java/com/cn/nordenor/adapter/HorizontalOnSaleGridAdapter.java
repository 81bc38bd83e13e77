/*
 * Binds a horizontally scrolling row of on-sale product cards. The list is supplied at
 * construction. Each card gets a rounded, shadowed container, a red rounded price box, an image, a
 * title, a price with a shrunk decimal part, and a sold count. When a holder is recycled, Glide is
 * told to clear its image view so the reused card stops tracking the old row's image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

//横向滑动的列表
public class HorizontalOnSaleGridAdapter extends BaseQuickAdapter {

    private Context context;

    public HorizontalOnSaleGridAdapter(Context context, List<HomeActivitisListBean.ListBean> data) {
        super(R.layout.item_horizontal_grid_item, data);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter type means each data item must be a HomeActivitisListBean.ListBean for
        // this cast.
        bindItem(helper, (HomeActivitisListBean.ListBean) item);
    }

    protected void bindItem(BaseViewHolder helper, HomeActivitisListBean.ListBean listBean) {
        QMUILinearLayout ly_item_parent = (QMUILinearLayout) helper.getView(R.id.ly_item_parent);
        // Applies a 10dp corner radius with a shadow elevation of 2 and a shadow alpha of 0.5.
        ly_item_parent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 10), 2, 0.5f);

        QMUIFrameLayout lyPrice = helper.getView(R.id.ly_price);
        lyPrice.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        lyPrice.setBackgroundColor(context.getResources().getColor(R.color.black_f02b2b));

        String picurl = listBean.getPicurl();
        ImageView imageView = helper.getView(R.id.iv_goodes);
        // The size suffix is appended to the raw path before it is resolved. An empty path becomes
        // an empty string and is passed to the loader unresolved.
        picurl = TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE);
        GlideUtils.loadImageOrGif(context, picurl, imageView);

        helper.setText(R.id.tvTitle, listBean.getProductname());
        // The formatted price is turned into a string before its decimal part is shrunk.
        helper.setText(R.id.tv_price,UiUtils.shrinkDecimalPart(AppUtils.formatPrice(listBean.getMemberprice())+""));
        helper.setText(R.id.tv_sale_count, "已售" + listBean.getBuycount() + "件");
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Routes through `onItemRecycled` so that the base recycling and the Glide clear run
        // together.
        onItemRecycled((BaseViewHolder) holder);
    }

    public void onItemRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView goodImage = holder.getView(R.id.iv_goodes);
        if (null != goodImage) {
            // Clearing cancels any load still in flight, so a slow image for the old row does not
            // appear on the reused card. The null check covers layouts without `iv_goodes`.
            Glide.with(context).clear(goodImage);
        }
    }
}
