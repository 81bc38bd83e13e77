/*
 * Renders one dated section of an article feed from a string map. The "time" value, in yyyy-MM-dd
 * form, becomes a header made of a date label and the year. The "data" value is a JSON array of
 * articles, which is parsed and shown in a nested ShopArticleListItemAdapter. Tapping an article
 * that has a non-empty url opens AboutUsWebViewActivity with that url in the "url" extra.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopArticleAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private Context context;

    protected ShopArticleAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        bindSection(helper, item);
    }

    protected void bindSection(BaseViewHolder helper, Map<String, String> item) {
        // No constructor sets the context, so it is taken from the item view on each bind; the
        // click listener below reads this field.
        context = helper.itemView.getContext();
        String time = item.get("time");
        // Gson turns the "data" JSON string into ListBean objects; whatever it returns is handed
        // unchanged to setNewData.
        List<ArticleListBean.ListBean> list = (List<ArticleListBean.ListBean>) GsonUtils.fromJsonType(
                item.get("data"),
                new TypeToken<ArrayList<ArticleListBean.ListBean>>() {
                }.getType());
        // Both parts come from the same parsed "time": the label from getDateLabel, two spaces,
        // then the four-digit year.
        helper.setText(R.id.tv_year, DateUtils.getDateLabel(DateUtils.parseToMillis("yyyy-MM-dd", time)) + "  "
                + DateUtils.formatDate("yyyy", DateUtils.parseToMillis("yyyy-MM-dd", time)));
        RecyclerView rvArticle = helper.getView(R.id.rv_article);
        rvArticle.setLayoutManager(new LinearLayoutManager(context));
        // The nested list does not scroll by itself, so scrolling stays with the outer list.
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setHasFixedSize(true);
        final ShopArticleListItemAdapter articleListItemAdapter = new ShopArticleListItemAdapter(context);
        articleListItemAdapter.setNewData(list);
        rvArticle.setAdapter(articleListItemAdapter);
        articleListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The url is read from the inner adapter's current data at the clicked position.
                String url = articleListItemAdapter.getData().get(position).getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                context.startActivity(new Intent(context, AboutUsWebViewActivity.class).putExtra("url", url));
            }
        });

    }
}
