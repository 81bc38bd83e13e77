/*
 * Binds each fan record into a follower row: nickname, avatar, and a follow button whose label and
 * color depend on the record's status. The base adapter calls convert for every visible row, and
 * convert hands off to bindFans. Taps on the follow button and the remove icon are not handled
 * here; they are reported back through the base adapter's child click callback.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 我的粉丝列表item数据适配器
 */
public class MeFansAdapter extends BaseQuickAdapter<FansListBean, BaseViewHolder> {

    private final Context mContext;

    public MeFansAdapter(Context context) {
        super(R.layout.item_me_fans);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean item) {
        bindFans(helper, item);
    }

    /**
     * 绑定粉丝
     */
    protected void bindFans(BaseViewHolder helper, FansListBean item) {
        helper.setText(R.id.tv_user_name, item.getNickName()).setText(R.id.tv_attention, "可能感兴趣的人");
        ImageView mImgView = (ImageView) helper.getView(R.id.iv_img);
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(item.getHeadPicurl()), mImgView);

        QMUIRoundButton btn = helper.getView(R.id.btn_attention);
        // Status 0 shows "关注" on the AppRed background, and any other status shows "已关注" on
        // color_464950; both lines use the same test so the text and color always agree.
        btn.setText(item.getStatus() == 0 ? "关注" : "已关注");
        btn.setBackgroundColor(mContext.getResources().getColor(item.getStatus() == 0 ? R.color.AppRed : R.color.color_464950));

        helper.addOnClickListener(R.id.btn_attention, R.id.iv_remove);
    }

}
