/*
 * Binds each category entry to a row that shows its small picture, loaded through ImageLoader2
 * from the media host at SIZE_300, and its title.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.ImageLoader2;

public class ClassTwoItemRightAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean item) {
        // The context is read from the bound row's view on every bind, not passed in, so it is set
        // whenever convert uses it.
        context = helper.itemView.getContext();
        ImageView iv = helper.getView(R.id.iv);
        ImageLoader2.loadImage(context, iv, "https://media.example/", item.getPictureSmall(), ImageLoader2.SIZE_300);
        helper.setText(R.id.tv, item.getColTitle());

    }

    protected ClassTwoItemRightAdapter() {
        super(0);

    }
}
