/*
 * Lists the open group-buy teams of a product. Each row shows the starter's nickname and avatar,
 * the time left until the team's end time, and a button whose label depends on whether the team
 * belongs to the logged-in user. The countdown is computed once per bind, so it changes only when
 * the row is rebound.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

public class GroupScrollItemAdapter extends BaseQuickAdapter<ProductDetailBean.PintuanlistBean, BaseViewHolder> {

    private Context context;


    public GroupScrollItemAdapter(Context mContext, List<ProductDetailBean.PintuanlistBean> mList) {
        super(R.layout.item_group_list_item, mList);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.PintuanlistBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ProductDetailBean.PintuanlistBean item) {
        // The end time is parsed with a fixed pattern and the current time subtracted. A team
        // already past its end gives a negative value, and its text is left to
        // DateUtils.formatCountdown.
        long endTimeLong = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getEndtime());
        long remainTimeLong = endTimeLong - System.currentTimeMillis();
        String stringTime = DateUtils.formatCountdown(remainTimeLong);
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, "还差1人 距结束" + stringTime);
        ImageView imgView = (ImageView) helper.getView(R.id.iv_group_1);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHead_url()), imgView);//用户头像
        //判断用户id
        String userid = item.getUserid() + "";
        String currentUserId = UserPreferences.getUserId();
        if (userid.equals(currentUserId)) {
            helper.setText(R.id.tv_btn_group,"邀请好友");
        } else {
            helper.setText(R.id.tv_btn_group,"参与拼团");
        }
        helper.addOnClickListener(R.id.tv_btn_group);
    }
}
