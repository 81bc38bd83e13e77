/*
 * Lists point change records showing the description, time and points, with the points coloured by
 * record kind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SignInBean;

import java.util.List;

public class SigninAdapter extends BaseQuickAdapter<SignInBean.ListBean, BaseViewHolder> {
    private Context context;

    public SigninAdapter(int layoutResId, List<SignInBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInBean.ListBean item) {
        // A null or empty description is shown as empty text.
        helper.setText(R.id.tvTtitle, TextUtils.isEmpty(item.getChange_desc()) ? "" : item.getChange_desc());
        helper.setText(R.id.tvTime, item.getChange_time());
        int kind = item.getKind();
        TextView tvjifen = helper.getView(R.id.tvjifen);
        // Kind 1 shows the points with a leading "+ " in AppRed, so 10 becomes "+ 10". Every other
        // kind shows the raw value in color_02c951.
        if (kind == 1) {
            tvjifen.setText("+ " + item.getRank_points());
            tvjifen.setTextColor(context.getResources().getColor(R.color.AppRed));
        } else {
            tvjifen.setText(item.getRank_points() + "");
            tvjifen.setTextColor(context.getResources().getColor(R.color.color_02c951));
        }
    }
}
