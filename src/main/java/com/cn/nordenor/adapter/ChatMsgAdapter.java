package com.cn.nordenor.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChatMsgListFModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UserPreferences;

public class ChatMsgAdapter extends BaseQuickAdapter<ChatMsgListFModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgListFModel.DataBean.ListBean item) {
        context = helper.itemView.getContext();
        bindItem(helper, item);
    }

    /**
     * The dot is hidden first so a recycled row never keeps the previous dot. A null item returns
     * with it hidden.
     */
    protected void bindItem(BaseViewHolder helper, ChatMsgListFModel.DataBean.ListBean item) {
        //隐藏 里的点
        helper.setGone(R.id.tv_dian,false);

        if(item == null) return;

        //加载网络
        String url = item.getHead_url();
        ImageView img = helper.getView(R.id.mNiceImageView);

        GlideUtils.loadImage(context,ImageUrlUtils.getImageUrl(url), img, R.drawable.img_head_moren);

        boolean  am_top = item.isIsTop();//是否置顶
        if(am_top){
            helper.setText(R.id.tv_top, "取消置顶");

        } else {
            helper.setText(R.id.tv_top, "置顶");

        }
        // The pin icon shows only for pinned chats, and the swipe button reads the opposite
        // action.
        helper.setGone(R.id.img_top,am_top);

        helper.setText(R.id.userName, item.getNickname());

        String shop_name = item.getShopName();//店铺名称
        // A null shop name is cleared to "" so a recycled row does not show the previous shop.
        if(shop_name != null){
            helper.setText(R.id.tvShopname, item.getShopName());
        }else{
            helper.setText(R.id.tvShopname, "");
        }

        int readStatus = item.getReadStatus();
        int unReadStatus = item.getUnReadStatus();
        int my_unreadcount = item.getUnreadcount();
        Log.e("myunreadcount","myunreadcount:"+my_unreadcount);

        //显示点
        helper.setText(R.id.tv_dian, my_unreadcount+"");

        // The count text is always set, but the dot is shown only when the unread count is
        // nonzero. Negative counts show it too.
        if(my_unreadcount != 0){
            helper.setGone(R.id.tv_dian,true);
        }

        long timestamp = item.getTimestamp();//消息时间
        helper.setText(R.id.time, DateUtils2.formatRelativeTime(timestamp));

        //messageType:0-文字，1-图片，2-语音，3-商品，5-撤回消息，7-优惠券，8-地址

        int messageType = item.getMessageType();
        if(messageType == 0)//0-文字
        {
            helper.setText(R.id.tvcontext, item.getMsg());

        }else if(messageType == 1)//1-图片
        {
            helper.setText(R.id.tvcontext, "[图片]");

        }else if(messageType == 2)//语音
        {
            helper.setText(R.id.tvcontext, "[语音]");

        }else if(messageType == 3)//3-商品
        {
            helper.setText(R.id.tvcontext, "[商品]");

        }else if(messageType == 5) //5-撤回消息
        {
            int toUserId = item.getFromUserId();
            String userId = UserPreferences.getUserId();
            Log.e("messageType","messageTypetoUserID:"+toUserId);
            Log.e("messageType","messageTypeuserId:"+userId);

            // The ids are compared as strings, because getUserId returns a String.
            if(userId.equals(toUserId+"")){

                helper.setText(R.id.tvcontext, "你撤回了一条消息");
            }else{

                helper.setText(R.id.tvcontext, "对方撤回了一条消息");

            }
        }else if(messageType == 7)//7-优惠券
        {
            helper.setText(R.id.tvcontext, "[优惠券]");

        }else if(messageType == 8)//8-地址
        {
            helper.setText(R.id.tvcontext, "[收货地址]");

        }else{

            helper.setText(R.id.tvcontext, "[未知类型]");

        }

        // All three child clicks go to the item-child click listener.
        helper.addOnClickListener(R.id.tv_top,R.id.tv_delete,R.id.ly_parent);
    }

    /**
     * Layout id 0 is passed here.
     */
    protected ChatMsgAdapter() {
        super(0);
    }

}
