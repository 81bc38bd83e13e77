/*
 * Binds articles into item_artcle_list rows showing the title, the hit, like and comment counts,
 * and a thumbnail. The thumbnail comes from picUrl, which holds a JSON array of image paths parsed
 * with GsonUtils.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章集合
 */
public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {
	private final Context context;

	public ArticleListAdapter(Context context) {
		super(R.layout.item_artcle_list, null);
		this.context = context;
	}


	@Override
	protected void convert(BaseViewHolder helper, ArticleListBean.ListBean item) {
		bindArticle(helper, item);
	}

	protected void bindArticle(BaseViewHolder helper, ArticleListBean.ListBean item) {

		helper.setText(R.id.tv_title, item.getInfoTitle())
				.setText(R.id.tv_look, item.getInfoHits() + "")
				.setText(R.id.iv_praise, item.getInfoLikeCount() + "")
				.setText(R.id.tv_comment, item.getInfoCommentCount() + "");
		// Only the first path in the array is loaded, at AppConstants.THUMB_SIZE. An empty field
		// or an empty array means no new load is started for iv_img.
		String pic = item.getPicUrl();
		if (!TextUtils.isEmpty(pic)) {
			List<String> images = (List<String>) GsonUtils.fromJsonType(pic, new TypeToken<ArrayList<String>>() {
			}.getType());
			if (images != null && images.size() > 0) {
				String image = images.get(0);
				GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(image, AppConstants.THUMB_SIZE),
						(ImageView) helper.getView(R.id.iv_img));
			}
		}
		// Taps on btn_edit reach the adapter's child-click listener with this row's position.
		helper.addOnClickListener(R.id.btn_edit);
	}
}
