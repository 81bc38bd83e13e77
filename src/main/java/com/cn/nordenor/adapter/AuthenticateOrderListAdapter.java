/*
 * Binds authentication orders into rows showing a picture, the order number, the description, the
 * time and a type label. Taps on the pay, delete and whole-row views are reported to the
 * child-click listener. listType, fixed at construction, decides whether the pay button is shown.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AuthenticateOrderListModel;
import com.cn.nordenor.utils.ImageLoader2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 鉴定订单
 */
public class AuthenticateOrderListAdapter extends BaseQuickAdapter<AuthenticateOrderListModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    private int listType;

    @Override
    protected void convert(BaseViewHolder helper, AuthenticateOrderListModel.DataBean.ListBean item) {
        // The context is taken from the row view on each bind, because the constructor does not
        // set it.
        context = helper.itemView.getContext();
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, AuthenticateOrderListModel.DataBean.ListBean item) {
        // Only listType 3 shows tvPay; setGone hides the view when it is passed false.
        if (listType == 3) {
            helper.setGone(R.id.tvPay, true);
        } else {
            helper.setGone(R.id.tvPay, false);
        }

        // picurl holds a JSON array string and its first element is used. A null or empty value,
        // an empty array, or text that fails to parse all give an empty source.
        String picurlJson = item.getPicurl();
        String src = "";
        try {
            if (picurlJson != null && !picurlJson.equals("")) {
                JSONArray array = new JSONArray(picurlJson);
                if (array.length() != 0) {
                    src = array.getString(0);
                }

            }
        } catch (JSONException e) {
            src = "";
            e.printStackTrace();
        }
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img), "https://mall-images.example/", src, ImageLoader2.SIZE_300);
        helper.setText(R.id.tvOrdersn, item.getOrdersn());
        helper.setText(R.id.tvTitle, item.getDescription());

        helper.setText(R.id.tvTime, item.getAddtime());
        // jiandingid values 1 to 4 select one of four type labels; any other value leaves tvType
        // unchanged.
        if (item.getJiandingid() == 1) {
            helper.setText(R.id.tvType, "普通鉴定");
        } else if (item.getJiandingid() == 2) {
            helper.setText(R.id.tvType, "加急鉴定");
        }
        if (item.getJiandingid() == 3) {
            helper.setText(R.id.tvType, "普通鉴定+估价");
        }
        if (item.getJiandingid() == 4) {
            helper.setText(R.id.tvType, "加急鉴定+估价");
        }
        helper.addOnClickListener(R.id.tvPay);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.lin_view);
    }

    protected AuthenticateOrderListAdapter(int listType) {
        super(0);
        this.listType = listType;
    }
}
