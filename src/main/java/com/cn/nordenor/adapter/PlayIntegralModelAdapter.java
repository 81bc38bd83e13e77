/*
 * Renders two-column cards sized from the screen width. Each card is half the width after 30dp is
 * taken off, and its height keeps a 245:497 ratio to that width. Each bind applies that size and a
 * 5dp corner radius, and fills the title, subtitle, button text and button colour from the bean.
 * It then picks a background image by position. Clicks on the button and on the card root are
 * registered for the host's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.IntegralModelBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PlayIntegralModelAdapter extends BaseQuickAdapter<IntegralModelBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;
    private final int itemHeight;

    public PlayIntegralModelAdapter(Context context) {
        super(R.layout.item_play_integral_model, null);
        this.context = context;
        // For example, if QMUIDisplayHelper.getScreenWidth returns 1080 and QMUIDisplayHelper.dp2px returns 90, the width is 495 and the height is
        // 495 * 245 / 497 = 244.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 30)) / 2;
        // Integer arithmetic multiplies before dividing, so the ratio loses at most one pixel
        // instead of collapsing to 0 as 245 / 497 would.
        itemHeight = itemWidth * 245 / 497;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralModelBean item) {
        bindIntegralModel(helper, item);
    }


    protected void bindIntegralModel(BaseViewHolder helper, IntegralModelBean item) {
        QMUIFrameLayout root = helper.getView(R.id.ly_parent);
        root.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        // The existing params object is edited in place, so the root's layout params must already
        // exist when the row binds.
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        lp.height = itemHeight;
        lp.width = itemWidth;

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getSubTitle());
        QMUIRoundButton todo = helper.getView(R.id.tv_todo);
        todo.setChangeAlphaWhenPress(true);
        todo.setText(item.getButtonTitle());
        // Color.parseColor accepts forms like "#ff6600" and throws IllegalArgumentException on an
        // unknown or malformed string. getButtonTextColor must therefore return a valid colour.
        todo.setTextColor(Color.parseColor(item.getButtonTextColor()));

        // Only positions 0 and 1 set a background. Any later position sets none, so its holder
        // keeps whatever image it showed before.
        switch(helper.getLayoutPosition()){
            case 0:
                helper.setImageResource(R.id.iv_bg,R.drawable.ic_integral_bg_turn);
                break;
            case 1:
                helper.setImageResource(R.id.iv_bg,R.drawable.ic_integral_bg_mall);
                break;
        }
        // One call registers both IDs, so the host cannot tell them apart except by the clicked
        // view's ID.
        helper.addOnClickListener(R.id.tv_todo,R.id.ly_parent);
    }
}
