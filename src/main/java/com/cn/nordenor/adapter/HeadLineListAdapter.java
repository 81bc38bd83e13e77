/*
 * Binds headline order rows: the order number, the article title with a fixed fallback text when
 * it is empty, and a thumbnail. The status block has two states chosen by the bean's status. A
 * status of 2 shows a preview button and a published label in blue; any other value shows an
 * editing button and the planned publish day in red. Taps on the row, the delete text and the
 * status button are reported as child clicks for the owner to handle.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;

public class HeadLineListAdapter extends BaseQuickAdapter<HeadLineOrderListBean.ListBean,BaseViewHolder> {
    private final Context context;

    public HeadLineListAdapter(Context mContext){
        super(R.layout.item_headline_order,null);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineOrderListBean.ListBean item) {
        bindOrder(helper,item);

    }

    protected void bindOrder(BaseViewHolder helper, HeadLineOrderListBean.ListBean item){
        helper.setText(R.id.tv_num,"订单编号:"+item.getOrdersn())
                .setText(R.id.tv_title,TextUtils.isEmpty(item.getNews_title())?"文章标题":item.getNews_title());
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        // The thumbnail URL is built with NEWS_IMAGE_STYLE, and place_small is passed to
        // GlideUtils as the placeholder drawable.
        GlideUtils.loadImage(context, ImageUrlUtils.getImageUrl(item.getNews_picurl(), AppConstants.NEWS_IMAGE_STYLE),iv_goods,R.drawable.place_small);
        TextView btn_status = helper.getView(R.id.btn_status);
        TextView tv_status = helper.getView(R.id.tv_status);
        // Both branches set the text, background and color, so a recycled row never keeps the
        // other state's styling.
        if (item.getStatus()==2){
            btn_status.setText("预览");
            btn_status.setBackgroundResource(R.drawable.shape_red_5);
            tv_status.setText("已发布");
            tv_status.setTextColor(context.getResources().getColor(R.color.blue));
        }else {
            btn_status.setText("编辑中");
            btn_status.setBackgroundResource(R.drawable.shape_radius_5_8c);
            // pub_date is parsed as yyyy-MM-dd HH:mm:ss and cut to the day part before the publish
            // suffix is added.
            String pubDate = DateUtils.formatDate("yyyy-MM-dd",
                    DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getPub_date()));
            tv_status.setText(pubDate+"发布");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_C74E50));
        }
        helper.addOnClickListener(R.id.ly_item,R.id.tv_delete,R.id.btn_status);
    }
}
