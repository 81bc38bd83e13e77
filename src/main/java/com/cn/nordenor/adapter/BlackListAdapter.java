/*
 * Binds each blacklist entry to a list row, showing the avatar loaded through ImageLoader2 at
 * SIZE_100 and the nickname. The remove area is registered as a child click, so the owning screen
 * handles removal through the adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.BlackListModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

/**
 *    黑名单列表
 */
public class BlackListAdapter extends BaseQuickAdapter<BlackListModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, BlackListModel.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    public BlackListAdapter(int layoutResId, List<BlackListModel.DataBean.ListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, BlackListModel.DataBean.ListBean item) {
        ImageView img = helper.getView(R.id.img);
        //加载网络
        String url = item.getHead_url();
        // The head path is passed alongside a fixed base address, and ImageLoader2 decides how the
        // two form the final image address.
        ImageLoader2.loadImage(context,img,"https://shop-images.example/",url,ImageLoader2.SIZE_100);

        helper.setText(R.id.tvName, item.getNickname());

        helper.addOnClickListener(R.id.rel_remove);


    }
}
