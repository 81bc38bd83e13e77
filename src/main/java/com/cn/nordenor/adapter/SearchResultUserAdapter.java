/*
 * Binds user search results: the name, the follower count, the avatar, and a follow button. The
 * button's text and background colour both follow isCare: color_313139 when followed, AppRed
 * otherwise. The button is registered as a child click target. Nothing here changes isCare, so a
 * new follow state shows only after the row is rebound.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SearchResultUserAdapter extends BaseQuickAdapter<SearchListBean.UserSearchBean, BaseViewHolder> {

    private final Context context;

    public SearchResultUserAdapter(Context context) {
        super(R.layout.item_search_result_user);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.UserSearchBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SearchListBean.UserSearchBean item) {
        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.btn_attention, item.isCare() ? "已关注" : "关注")
                .setText(R.id.tv_attention, "粉丝：" + item.getAttentionCount());

        QMUIRoundButton btnAttention = helper.getView(R.id.btn_attention);
        btnAttention.setBackgroundColor(context.getResources().getColor(item.isCare() ? R.color.color_313139 : R.color.AppRed));

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadpPicurl()), (ImageView) helper.getView(R.id.iv_img));

        helper.addOnClickListener(R.id.btn_attention);
    }
}
