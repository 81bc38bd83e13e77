/*
 * Binds one article row: time, title, view count, comment count and like count, then a nested
 * image grid built from picUrl, which holds a JSON array of image paths. More than one image gives
 * a three-column grid of square cells. Exactly one image gives a single column that is screen
 * width minus 40dp wide and 200dp tall. Touches on the grid are forwarded to the row's item view,
 * so the row still responds to them. ShopArticleAdapter uses this adapter as the list inside each
 * dated section.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopArticleListItemAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    private final Context context;
    private SpaceItemDecoration itemDecoration;

    public ShopArticleListItemAdapter(Context context) {
        super(R.layout.item_shop_article_list_item, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean.ListBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(final BaseViewHolder helper, ArticleListBean.ListBean bean) {
        // The stored yyyy-MM-dd HH:mm:ss time is re-rendered as month, day, hour and minute.
        helper.setText(R.id.tv_time, DateUtils.formatDate("MM月dd日 HH:mm", DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", bean.getInfoDateTime())))
                .setText(R.id.tv_title, bean.getInfoTitle())
                .setText(R.id.tv_look, bean.getInfoHits() + "浏览")
                .setText(R.id.tv_commnet, "" + bean.getInfoCommentCount())
                .setText(R.id.tv_praise, "" + bean.getInfoLikeCount());
        String picUrl = bean.getPicUrl();
        // 图片列表
        final RecyclerView rvItem = helper.getView(R.id.rv_item);
        rvItem.setHasFixedSize(true);
        rvItem.setNestedScrollingEnabled(false);
        // The grid view is recycled with its row, so old decorations and the old adapter are
        // cleared first. Otherwise a row without images would show the previous row's pictures,
        // and spacing decorations would stack up.
        while (rvItem.getItemDecorationCount() > 0) {
            rvItem.removeItemDecorationAt(0);
        }
        rvItem.setAdapter(null);
        // An empty picUrl, or a JSON array that parses to null or empty, leaves the grid with no
        // adapter.
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        List<String> images = (List<String>) GsonUtils.fromJsonType(picUrl, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (images == null || images.size() <= 0) {
            return;
        }
        List<LocalMedia> mediaList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(ImageUrlUtils.getImageUrl(images.get(i)));
            mediaList.add(localMedia);
        }
        int imageWidth;
        int imageHeight;
        if (images.size() > 1) {
            rvItem.setLayoutManager(new GridLayoutManager(context, 3));
            // All decorations were removed above, so this check always passes and one fresh 4dp
            // spacing decoration is added for each multi-image bind.
            if (rvItem.getItemDecorationCount() == 0) {
                itemDecoration = new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 4), 0, false, 1);
                rvItem.addItemDecoration(itemDecoration);
            }
            // Three columns share the screen width minus 48dp. For example, a 1080px screen at
            // density 3 gives (1080 - 144) / 3 = 312px squares.
            imageWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 48)) / 3;
            imageHeight = imageWidth;
        } else {
            // One image fills the row width and gets a fixed 200dp height.
            imageWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 40);
            imageHeight = QMUIDisplayHelper.dp2px(context, 200);
            // 一张图片 不留白
            rvItem.setLayoutManager(new GridLayoutManager(context, 1));
        }

        ShopArticleItemAdapter articleItemAdapter = new ShopArticleItemAdapter(context, imageWidth, imageHeight);
        articleItemAdapter.setNewData(images);
        rvItem.setAdapter(articleItemAdapter);
        // Returning the item view's own touch result lets taps on the grid reach the row's
        // handling, such as the item click.
        rvItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

    }


}
