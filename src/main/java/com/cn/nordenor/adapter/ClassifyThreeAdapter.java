/*
 * Binds the sub-categories of one section to grid cells that show the small picture from the media
 * host at SIZE_300 and the title. The list and context are fixed at construction, and
 * ClassifyRightAdapter builds one adapter per section.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class ClassifyThreeAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX.ListBeanX.ListBean, BaseViewHolder> {
    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX.ListBeanX.ListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        ImageLoader2.loadImage(context, iv, "https://media.example/",item.getPictureSmall(), ImageLoader2.SIZE_300);
        helper.setText(R.id.tv, item.getColTitle());
    }

    public ClassifyThreeAdapter(Context context, List<ClassifyBean.ListBeanXX.ListBeanX.ListBean> data) {
        super(R.layout.item_section_content, data);
        this.context = context;
    }
}
