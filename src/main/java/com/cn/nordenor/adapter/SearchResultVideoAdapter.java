/*
 * Binds video search results into a two-column grid. Each cell shows the author nickname, the like
 * count, a title with clickable formatted spans, a cover sized from the column width, and the
 * author avatar. The column width is computed once in the constructor and reused on every bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.video.ait.AitTextFormatter;

/**
 * 搜索结果：视频列表（双列）
 */
public class SearchResultVideoAdapter extends BaseQuickAdapter<SearchListBean.VideoSearchBean, BaseViewHolder> {
    private final Context context;
    private final int itemWidth;

    public SearchResultVideoAdapter(Context context) {
        super(R.layout.item_search_result_video);
        this.context = context;
        // Half of the screen width left after 24dp of spacing. For example, a 1080px screen at
        // density 3 gives (1080 - 72) / 2 = 504px.
        itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 24)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.VideoSearchBean item) {
        // 昵称与点赞数
        helper.setText(R.id.tv_shop_name, item.getNickName())
                .setText(R.id.tv_likes, String.valueOf(item.getLikes()));

        TextView title = helper.getView(R.id.tv_title);


        // LinkMovementMethod lets clickable spans built by AitTextFormatter respond to taps. An
        // empty title skips formatting and shows an empty string.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : AitTextFormatter.format(item.getTitle(), context));

        // 视频封面
        ImageView iv_img = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams params = iv_img.getLayoutParams();
        // Multiplying before dividing keeps integer precision, giving a 3:4 cover. A 504px column
        // gives 4 * 504 / 3 = 672px of height.
        params.height = 4 * itemWidth / 3;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), iv_img);

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadpPicurl()), (ImageView) helper.getView(R.id.iv_shop_avatar));

    }
}
