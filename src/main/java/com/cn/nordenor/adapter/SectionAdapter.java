/*
 * Binds a sectioned category grid. Header rows show the section title, and item rows show a
 * category picture and name taken from the entity each section wraps.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MySection;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    private Context context;
    private final int itemWidth;

    private List<MySection> mSections = new ArrayList<>();

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        // Width for three columns in the three quarters of the screen left after 32dp. For
        // example, 1080px at density 3 gives (1080 - 270 - 96) / 3.0 = 238px.
        itemWidth = (int) ((com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) * 0.25 - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 32)) / 3.0);//3列

    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // t holds the wrapped entity for item rows; header rows are bound by convertHead instead.
        GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean = item.t;
        ImageView iv = helper.getView(R.id.iv);
        // ImageLoader2 combines the asset base URL with the picture path at the 300 size.
        ImageLoader2.loadImage(context, iv, "https://mall-assets.example/", listBean.getPictureSmall(),ImageLoader2.SIZE_300);
        helper.setText(R.id.tv, listBean.getColTitle());
    }
}
