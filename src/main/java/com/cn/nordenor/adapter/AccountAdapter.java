package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * Rows are bound from UserDataModel.DataBean items, and each row registers click and long-click
 * events for the adapter's child listeners.
 */
public class AccountAdapter extends BaseQuickAdapter<UserDataModel.DataBean, BaseViewHolder> {
    private final Context context;

    public AccountAdapter(Context context) {
        super(R.layout.item_account, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDataModel.DataBean item) {
        bindAccount(holder, item);
    }

    protected void bindAccount(BaseViewHolder holder, UserDataModel.DataBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        holder.setGone(R.id.iv_check, item.isCurrentUser());
        UserDataModel.DataBean.UserBean user = item.getUser();
        // Nickname and avatar are set only when a user is present; otherwise those views are left
        // unchanged.
        if (user != null) {
            holder.setText(R.id.tv_nickname, user.getNickname());
            GlideUtils.loadImage(context, ImageUrlUtils.getImageUrl(user.getHead_Url()), ivAvatar, R.drawable.img_head_moren);
        }
        UserDataModel.DataBean.ShopBean shop = item.getShop();
        if (shop != null) {
            holder.setText(R.id.tv_shopname, shop.getShopName());
        }
        // The count is turned into a String so that setText does not read an int as a resource id.
        holder.setText(R.id.tv_msg, item.getUnReadCount() + "");
        // The current user's row gets a grey background, and all others get white.
        holder.setBackgroundColor(R.id.rl_parent, context.getResources().getColor(item.isCurrentUser() ? R.color.color_e7e7e7 : R.color.white));
        holder.addOnClickListener(R.id.tv_delete, R.id.rl_item);
        holder.addOnLongClickListener( R.id.rl_item);
    }
}
