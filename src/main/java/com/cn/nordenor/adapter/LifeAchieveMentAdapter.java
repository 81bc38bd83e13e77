/*
 * Binds achievement tiles with a logo loaded through GlideUtils, a title, a percent label and a
 * mask image whose height falls as percent rises. The mask side is 80dp converted to pixels once
 * in the constructor and reused for every row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class LifeAchieveMentAdapter extends BaseQuickAdapter<ChaDianLifeBean, BaseViewHolder> {

    private final Context context;
    private final int imageSize;

    @Override
    protected void convert(BaseViewHolder helper, ChaDianLifeBean item) {
        bindItem(helper, item);
    }

    public LifeAchieveMentAdapter(Context context) {
        super(R.layout.item_life_achievement, null);
        this.context = context;
        imageSize = QMUIDisplayHelper.dp2px(context, 80);
    }

    protected void bindItem(BaseViewHolder helper, ChaDianLifeBean p) {

        double percent = p.getPercent();
        ImageView iv = helper.getView(R.id.iv_mask);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();

        lp.width = imageSize;
        // The mask height is imageSize less its percent share. With imageSize 240 and percent 25,
        // the height is 240 - 60 = 180, and at 100 it is 0. The params object is edited in place.
        lp.height = (int) (imageSize - (imageSize * percent) / 100.D);

        helper.setText(R.id.tv_percent, AppUtils.formatPrice(percent) + "%").setText(R.id.tv_title, p.getTitle());
        // The percent label is shown for every value except exactly 100.
        helper.setGone(R.id.tv_percent, percent != 100);

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(p.getPicurl()), (ImageView) helper.getView(R.id.iv_logo));
    }

}
