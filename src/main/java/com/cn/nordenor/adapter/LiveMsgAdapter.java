/*
 * Renders each live chat message as one line of styled text: a sender-name prefix in a color,
 * followed by the content or a fixed action phrase in white. The prefix color depends on message
 * type and sender, and for ordinary messages, shares and follows it is drawn at random from a
 * four-color palette on each bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.Random;

/**
 * 直播消息显示
 */
public class LiveMsgAdapter extends BaseQuickAdapter<LiveChatBean, BaseViewHolder> {

    private final Context context;

    public LiveMsgAdapter(Context context) {
        super(R.layout.item_live_msg_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChatBean item) {
        bindMessage(helper, item);
    }

    /**
     * Palette for random name colors; colorAt indexes it with random.nextInt(colorIds.length),
     * which is always 0 to 3, so the index stays in range.
     */
    private int[] colorIds = new int[]{R.color.color_95dcfb, R.color.color_f9d983, R.color.color_d9edc0, R.color.color_f7d2d1};
    private Random random = new Random();

    protected void bindMessage(final BaseViewHolder holder, final LiveChatBean item) {
        LiveChatBean.ChatBean chat = item.getChat();
        // Entries without a chat payload are skipped, so their row keeps whatever text it had from
        // an earlier binding.
        if (chat == null) return;

        int messagetype = chat.getMessagetype();
        // The color is drawn on every bind, not stored with the message, so the same message can
        // change name color when its row is rebound.
        int colorId = random.nextInt(colorIds.length);
        switch (messagetype) {

            case 0:
                // Sender id "0" gets the red prefix; getFromuserid must not return null here or
                // equals throws.
                if (chat.getFromuserid().equals("0")) {
                    //红色:前缀  白色:消息内容
                    holder.setText(R.id.tv_msg, SpanTextBuilder.create(context, chat.getName() + " ")
                        .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                        .append(chat.getMsgcontent())
                        .setForegroundColor(context.getResources().getColor(R.color.white)).build()
                    );

                } else {
                    //普通消息，颜色随机:前缀  白色:消息内容
                    holder.setText(R.id.tv_msg, SpanTextBuilder.create(context, chat.getName() + " ")
                        .setForegroundColor(context.getResources().getColor(colorAt(colorId)))
                        .append(chat.getMsgcontent())
                        .setForegroundColor(context.getResources().getColor(R.color.white)).build()
                    );

                }
                break;
            // Type 3 always uses the red prefix whatever the sender; types not listed in the
            // switch leave tv_msg unchanged.
            case 3:
                holder.setText(R.id.tv_msg, SpanTextBuilder.create(context, chat.getName() + " ")
                    .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                    .append(chat.getMsgcontent())
                    .setForegroundColor(context.getResources().getColor(R.color.white)).build()
                );
                break;
            case 7://分享直播间
                holder.setText(R.id.tv_msg, SpanTextBuilder.create(context, chat.getName() + " ")
                    .setForegroundColor(context.getResources().getColor(colorAt(colorId)))
                    .append("分享了直播间")
                    .setForegroundColor(context.getResources().getColor(R.color.white)).build()
                );
                break;
            case 8://关注直播间
                holder.setText(R.id.tv_msg, SpanTextBuilder.create(context, chat.getName() + " ")
                    .setForegroundColor(context.getResources().getColor(colorAt(colorId)))
                    .append("关注了直播间")
                    .setForegroundColor(context.getResources().getColor(R.color.white)).build()
                );
                break;
        }
    }

    private int colorAt(int colorId) {
        return colorIds[colorId];
    }
}
