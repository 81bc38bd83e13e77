/*
 * Shows a row of participant avatars from image path strings. An empty entry stands for an open
 * slot and is drawn with the img_ju_add drawable instead of a loaded image. convert passes each
 * string to bindBargainListItem.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class BargainListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public BargainListAdapter(Context context) {
        super(R.layout.item_bargain_list_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindBargainListItem(helper, item);
    }

    /***
     * 绑定头像
     * @param holder
     * @param data
     */
    protected void bindBargainListItem(BaseViewHolder holder, String data) {
        ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_avatar);
        // The avatar's parent must be a LinearLayout for this cast. A uniform 4 dp margin is
        // applied on all four sides on every bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_avatar.getLayoutParams();
        int margin = QMUIDisplayHelper.dp2px(context, 4);
        layoutParams.setMargins(margin, margin, margin, margin);
        // TextUtils.isEmpty treats null and "" alike, so either one gives the add drawable rather
        // than a URL load.
        if (TextUtils.isEmpty(data)) {
            GlideUtils.loadResource(context, R.drawable.img_ju_add, iv_avatar);
        } else {
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data), iv_avatar);
        }
    }
}
