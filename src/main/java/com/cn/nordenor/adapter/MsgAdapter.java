/*
 * Builds each conversation row of the message list: avatar, pinned state, display name, unread
 * badge, relative time and a one-line preview chosen by message type. The caller supplies the
 * layout id, so the same binding serves any layout that provides these view ids. Because rows are
 * recycled, the badge is hidden at the start of every bind and shown again only when there are
 * unread messages. Pin taps, delete taps, row taps and row long presses are all reported through
 * the base adapter's child callbacks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.autolink.AutoLinkMode;

/**
 * 消息会话列表item数据适配器
 */
public class MsgAdapter extends BaseQuickAdapter<ChatMsgListBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public MsgAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMsgListBean.ListBean item) {
        bindMessage(holder, item);
    }

    /**
     * 设置item数据
     */
    protected void bindMessage(BaseViewHolder holder, ChatMsgListBean.ListBean bean) {
        //设置小红点
        holder.setGone(R.id.tv_dian, false);
        // A null bean leaves the row with only the badge hidden, and every other view keeps
        // whatever the recycled holder showed before.
        if (bean == null) {
            return;
        }
        GlideUtils.loadImage(mContext, ImageUrlUtils.getImageUrl(bean.getHead_url()), ((ImageView) holder.getView(R.id.mNiceImageView)), R.drawable.img_head_moren);  //头像

        // The pin toggle label and the pinned icon both follow isIsTop(): a pinned row offers
        // "取消置顶" and shows img_top, while an unpinned row offers "置顶" and hides it.
        boolean isTop = bean.isIsTop();
        if (isTop) {
            holder.setText(R.id.tv_top, "取消置顶");
        } else {
            holder.setText(R.id.tv_top, "置顶");
        }
        holder.setGone(R.id.img_top, isTop);
        holder.setText(R.id.userName, bean.getNickname());
        // A non-empty shop name replaces the nickname set on the previous line; an empty or null
        // shop name keeps the nickname.
        holder.setText(R.id.userName, TextUtils.isEmpty(bean.getShopName()) ? bean.getNickname() : bean.getShopName());

        int    unreadNum = bean.getUnreadcount();

        // The badge text is set even when the count is 0, but in that case the badge stays hidden,
        // because only a non-zero count makes it visible below.
        holder.setText(R.id.tv_dian, unreadNum + "");
        //是否是官方客服
        holder.setGone(R.id.tv_tag_guan, (bean.getIsservice() == 1));
        if (unreadNum != 0) {
            holder.setGone(R.id.tv_dian, true);
        }
        String    date = DateUtils2.formatRelativeDate(bean.getTimestamp());
        EmojiconTextView tvcontext = (EmojiconTextView) holder.getView(R.id.tvcontext);
        tvcontext.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);     //自定义模式

        // The preview text is drawn in AppRed whenever unread messages exist, and in color_98
        // otherwise.
        holder.setTextColor(R.id.tvcontext, (unreadNum > 0 ? mContext.getResources().getColor(R.color.AppRed) : mContext.getResources().getColor(R.color.color_98)));
        holder.setText(R.id.time, date);

        switch (bean.getMessageType()) {
            case 0:
                // For plain text messages, an unread count replaces the message body: 3 unread
                // gives "有3条未读消息", and with none unread the last message body is shown.
                holder.setText(R.id.tvcontext, unreadNum > 0 ? "有" + unreadNum + "条未读消息" : bean.getMsg());
                break;
            case 1:
                holder.setText(R.id.tvcontext, "[图片]");
                break;
            case 2:
                holder.setText(R.id.tvcontext, "[语音]");
                break;
            case 3:
                holder.setText(R.id.tvcontext, "[商品]");
                break;
            case 5:
                int fromUserId = bean.getFromUserId();
                // For recalled messages, the logged-in user id is compared with fromUserId as
                // strings to choose between "你撤回了一条消息" and "对方撤回了一条消息".
                if (UserPreferences.getUserId().equals(fromUserId + "")) {
                    holder.setText(R.id.tvcontext, "你撤回了一条消息");
                } else {
                    holder.setText(R.id.tvcontext, "对方撤回了一条消息");
                }
                break;
            case 7:
                holder.setText(R.id.tvcontext, "[优惠券]");
                break;
            case 8:
                holder.setText(R.id.tvcontext, "[收货地址]");
                break;
            case 10:
                holder.setText(R.id.tvcontext, "[订单消息]");
                break;
            case 11:
                holder.setText(R.id.tvcontext, "[系统消息]");
                break;
            case 12:
                // Mentions compare against the recipient id instead: if the logged-in user is
                // toUserID, the preview reads as the other side mentioning me.
                if (UserPreferences.getUserId().equals(bean.getToUserID() + "")) {
                    holder.setText(R.id.tvcontext, "[对方@我]");
                } else {
                    holder.setText(R.id.tvcontext, "[我@对方]");
                }
                break;
            case 13:
                holder.setText(R.id.tvcontext, "分享[视频]");
                break;
            case 14:
                holder.setText(R.id.tvcontext, "[客服消息]");
                break;
            // Types that have no case of their own, such as 4, 6 or 9, fall back to the generic
            // other-message label.
            default:
                holder.setText(R.id.tvcontext, "[其他消息]");
                break;
        }
        holder.addOnClickListener(R.id.tv_top, R.id.tv_delete, R.id.ly_parent);
        holder.addOnLongClickListener(R.id.ly_parent);
    }
}
