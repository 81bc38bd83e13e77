/*
 * Shows help categories as fixed-width cells, each with a title and a small picture loaded as an
 * image or a GIF. The cell width is worked out once in the constructor and applied on every bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ChatHelpAdapter extends BaseQuickAdapter<ChatHelpBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;

    @Override
    protected void convert(BaseViewHolder helper, ChatHelpBean item) {
        bindItem(helper, item);
    }

    public ChatHelpAdapter(Context context, List<ChatHelpBean> data) {
        super(R.layout.item_chat_help, data);
        this.context = context;
        // 屏幕宽度减去 36dp 后五等分
        int width = QMUIDisplayHelper.getScreenWidth(context);
        // Example: a 1080 px screen at density 3 makes 36 dp equal 108 px, so each cell is (1080 −
        // 108) / 5 = 194 px after integer division.
        itemWidth = (width - QMUIDisplayHelper.dp2px(context, 36)) / 5;
    }

    protected void bindItem(BaseViewHolder helper, ChatHelpBean item) {

        LinearLayout ly_help = helper.getView(R.id.ly_help);
        // The width is written straight into the view's existing layout params and takes effect
        // when the row is laid out.
        ly_help.getLayoutParams().width = itemWidth;

        helper.setText(R.id.tv_help_title, item.getColTitle());

        // A null or empty picture becomes an empty string, so the URL is built from "" and then
        // has IMAGE_SIZE appended.
        String image = TextUtils.isEmpty(item.getPictureSmall()) ? "" : item.getPictureSmall();
        ImageView ivHelpImg = helper.getView(R.id.iv_help_img);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(image) + AppConstants.IMAGE_SIZE, ivHelpImg);
    }
}
