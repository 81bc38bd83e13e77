/*
 * Lists saved articles with title, summary, date, shop name and logo, and a first picture taken
 * from a JSON list. An empty shop name falls back to AppInfoUtils' default. In edit mode each row
 * shows a check mark drawn from the item's sel flag. Taps on it go to the adapter's child-click
 * listener, so the host toggles sel and refreshes.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CollectArticleModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CollectArticleAdapter extends BaseQuickAdapter<CollectArticleModel.ListBean, BaseViewHolder> {
    private final Context context;
    private boolean editMode;

    public CollectArticleAdapter(Context context) {
        super(R.layout.item_collect_article, null);
        this.context = context;
    }

    /**
     * Stores the mode and redraws every row so the check marks appear or vanish together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectArticleModel.ListBean item) {
        helper.setGone(R.id.iv_check, editMode);
        helper.setImageResource(R.id.iv_check, item.isSel() ? R.drawable.sel_check : R.drawable.sel_nor);
        // The date goes through formatDate twice: the inner call uses the full date-time pattern,
        // and its result is passed back with the date-only pattern for display.
        helper.setText(R.id.tv_title, item.getInfoTitle()).setText(R.id.tv_subtitle, item.getInfoShortContent())
                .setText(R.id.tv_time, DateUtils.formatDate("yyyy-MM-dd", DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", item.getCreateTime())))
                .setText(R.id.tv_shop_name, TextUtils.isEmpty(item.getShopName()) ? AppInfoUtils.getDefaultShopName(context) : item.getShopName());
        // picUrl holds a JSON array of picture paths, and only the first is loaded. A null result
        // or an empty list leaves the picture empty.
        String pic = item.getPicUrl();
        // Clearing the picture first keeps a recycled row from showing the previous article's
        // image when this article has none.
        helper.setImageDrawable(R.id.img, null);
        if (!TextUtils.isEmpty(pic)) {
            List<String> urls = GsonUtils.fromJsonType(pic, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (urls != null && urls.size() > 0) {
                String firstPic = urls.get(0);
                GlideUtils.loadImageOrGif(this.context, ImageUrlUtils.getImageUrl(firstPic,AppConstants.THUMB_SIZE), (ImageView) helper.getView(R.id.img));
            }
        }
        // An empty shop logo falls back to the app launcher icon.
        if (TextUtils.isEmpty(item.getShopLogo())) {
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_launcher_yuangu);
        } else {
            GlideUtils.loadImageOrGif(this.context, ImageUrlUtils.getImageUrl(item.getShopLogo(), AppConstants.IMAGE_SIZE_MEDIUM), (ImageView) helper.getView(R.id.iv_logo));
        }
        helper.addOnClickListener(R.id.iv_check);
    }
}
