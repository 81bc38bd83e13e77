/*
 * Binds a user row for a fans or follow list, showing a nickname, avatar, subtitle and a follow
 * button. Its label and background depend on listType, on whether the list belongs to the
 * logged-in user, and on the item's status. The follow and remove buttons are reported to the host
 * as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FansAdapter extends BaseQuickAdapter<FansListBean, BaseViewHolder> {

    private final Context context;
    private final String currentUserId;
    private int listType;

    public FansAdapter(Context context, String currentUserId, int listType) {
        super(R.layout.item_fans);
        this.context = context;
        this.currentUserId = currentUserId;
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, FansListBean item) {
        // listType 1 uses a fixed suggestion subtitle. Otherwise the owner of the list sees a
        // fixed "follows you" line, and anyone else sees the user's introduction.
        holder.setText(R.id.tv_user_name, item.getNickName()).setText(R.id.tv_attention,
                listType == 1 ? "可能感兴趣的人" : UserPreferences.getUserId().equals(currentUserId) ? "该用户关注了你"
                        : item.getIntroduction());

        ImageView ivImg = holder.getView(R.id.iv_img);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()), ivImg);

        QMUIRoundButton btnAttention = holder.getView(R.id.btn_attention);
        // With listType 1, status 0 shows the red follow button and any other status shows the
        // grey followed label.
        if (listType == 1) {
            btnAttention.setText(item.getStatus() == 0 ? "关注" : "已关注");
            btnAttention.setBackgroundResource(item.getStatus() != 0 ? R.drawable.shape_btn_gray_3 : R.drawable.shape_red_3);
            // The remove button is visible only while the status is 0.
            holder.setGone(R.id.btn_remove, item.getStatus() == 0);
        } else {
            // On your own list, status 1 shows the grey mutual label and any other status shows
            // the red follow-back button.
            if (UserPreferences.getUserId().equals(currentUserId)) {
                btnAttention.setText(item.getStatus() == 1 ? "互相关注" : "回关");
                btnAttention.setBackgroundResource(item.getStatus() == 1 ? R.drawable.shape_btn_gray_3 : R.drawable.shape_red_3);
            } else {
                btnAttention.setText(item.getStatus() == 0 ? "关注" : "已关注");
                btnAttention.setBackgroundResource(item.getStatus() != 0 ? R.drawable.shape_btn_gray_3 : R.drawable.shape_red_3);
            }
        }
        // Both buttons are registered on every row, even when btn_remove is hidden.
        holder.addOnClickListener(R.id.btn_attention);
        holder.addOnClickListener(R.id.btn_remove);
    }
}
