/*
 * Binds task rows with a title, progress text, a drawable logo and a two-part task line built with
 * SpanTextBuilder. The button's style comes from the row's layout position, not from the task. Row
 * 0 gets a red sign-in button and row 1 gets a blue-outlined "去完成 >" button. Each row registers
 * btn as a child click target.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.utils.SpanTextBuilder;

public class LifeTaskAdapter extends BaseQuickAdapter<ChaDianLifeBean.TaskBean, BaseViewHolder> {

    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, ChaDianLifeBean.TaskBean item) {
        bindItem(helper, item);
    }

    public LifeTaskAdapter(Context context) {
        super(R.layout.item_life_task, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, ChaDianLifeBean.TaskBean p) {

        int status = p.getStatus();
        // The subtitle and the second subtitle form one styled text, and color_419eff is set after
        // the second part is appended.
        helper.setText(R.id.tv_task, SpanTextBuilder.create(context, p.getSubTitle())
                .append(p.getSsubTitle())
                .setForegroundColor(context.getResources().getColor(R.color.color_419eff))
                .build())
                .setText(R.id.tv_title, p.getTitle())
                .setText(R.id.tv_progress, p.getProgress());

        ((ImageView) helper.getView(R.id.iv_logo)).setImageResource(p.getImgRes());

        Button b = helper.getView(R.id.btn);

        // Positions other than 0 and 1 match no case, so the button's text and style are left as
        // they were.
        switch (helper.getLayoutPosition()) {

            case 0:

                // A status above zero shows "已签到". Zero or below shows "签到".
                if (status > 0) {
                    b.setText("已签到");
                } else {
                    b.setText("签到");
                }

                b.setBackgroundResource(R.drawable.shape_theme_red);
                b.setTextColor(context.getResources().getColor(R.color.white));
                break;

            case 1:
                b.setText("去完成 >");
                b.setBackgroundResource(R.drawable.shape_stroke_blue);
                b.setTextColor(context.getResources().getColor(R.color.color_419eff));
                break;

        }

        helper.addOnClickListener(R.id.btn);
    }

}
