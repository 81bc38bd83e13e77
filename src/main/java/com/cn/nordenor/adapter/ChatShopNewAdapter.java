/*
 * Binds a shop's new-product pictures, sizing each image view's height from the screen width and
 * loading the picture as an image or a GIF.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ChatShopNewAdapter extends BaseQuickAdapter<ChatShopNewBean,BaseViewHolder> {

    private final Context context;
    private final int itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, ChatShopNewBean item) {
        bindItem(helper, item);
    }

    public ChatShopNewAdapter(Context context) {
        super(R.layout.item_shop_new,null);
        this.context = context;
        // 屏幕宽度减去 92dp 后三等分
        itemHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 92)) / 3;
    }

    protected void bindItem(BaseViewHolder helper, ChatShopNewBean item) {

        ImageView iv_goods = helper.getView(R.id.iv_goods);

        // Example: a 1080 px screen at density 3 makes 92 dp equal 276 px, so each image is (1080
        // − 276) / 3 = 268 px tall, and this is reapplied to every recycled row.
        iv_goods.getLayoutParams().height = itemHeight;

        String picurl = item.getPicurl();
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl), iv_goods);

    }
}
