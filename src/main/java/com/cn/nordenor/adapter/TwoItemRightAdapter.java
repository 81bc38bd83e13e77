/*
 * Shows ListBean sub-category tiles as square cards, each with a thumbnail and a title. The
 * constructor works out one tile edge from the screen width once. convertItem then applies that
 * size to each card_view before loading the picture, so all tiles share the same width and height.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class TwoItemRightAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * The edge length of each square tile in pixels. It is fixed for the adapter's lifetime, so a
     * change in screen width is only picked up by a new adapter.
     */
    private final int itemSize;
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> items = new ArrayList();
    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean item) {
        convertItem(helper, item);
    }

    public TwoItemRightAdapter(int listItemRes, List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> data, Context context) {
        super(listItemRes, data);
        this.context = context;
        int swidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context);
        // Takes 75% of the screen width, subtracts 32dp and splits the rest into three columns. A
        // 1080px screen at 3x density gives (1080 - 270 - 96) / 3 = 238px per tile. The int cast
        // truncates any fraction.
        int range = (int) ((swidth - swidth * 0.25) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 16 + 16));
        itemSize = range / 3;
    }

    protected void convertItem(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean bean) {
        View rel = helper.getView(R.id.card_view);
        ViewGroup.LayoutParams layoutParams = rel.getLayoutParams();
        // Width and height are both set to itemSize so the card stays square, whatever sizes the
        // layout declares.
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        rel.setBackgroundResource(R.drawable.shape_white_5);
        ImageView img = helper.getView(R.id.iv);
        ImageLoader2.loadImage(context,img,"https://cdn.shop.example/",bean.getPictureSmall(),ImageLoader2.SIZE_300);
        helper.setText(R.id.tv, bean.getColTitle());
    }
}
