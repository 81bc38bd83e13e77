/*
 * Binds each headline group into a card. The group's add time is reformatted into the card title,
 * and the group's nested entries are shown in an inner RecyclerView driven by HeadLineItemAdapter.
 * Before the inner adapter is built, bindHeadLine tags each entry with item type 1 or 2, which
 * HeadLineItemAdapter maps to its top and normal layouts. Tapping a nested entry with a non-empty
 * url opens AboutUsWebViewActivity, with the url passed under the "url" extra.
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
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.utils.DateUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class HeadLineAdapter extends BaseQuickAdapter<HeadLineListBean.ListBeanX, BaseViewHolder> {
    private final Context context;

    public HeadLineAdapter(Context context) {
        // Passing null data makes the adapter start empty; rows arrive later through the library's
        // data setters.
        super(R.layout.item_headline_list, null);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineListBean.ListBeanX item) {
        bindHeadLine(helper, item);

    }

    protected void bindHeadLine(BaseViewHolder helper, HeadLineListBean.ListBeanX item){
        // The server time string is parsed with pattern yyyy-MM-dd HH:mm:ss into milliseconds,
        // then printed again with the year/month/day pattern shown for the title.
        String addTime = DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss",
                DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getAddtime()));
        helper.setText(R.id.tv_title,addTime);
        List<HeadLineListBean.ListBeanX.ListBean> list = item.getList();
        if (list!=null && list.size()>0){
            // the first entry uses the top layout, the rest the normal one
            for (int i = 0; i <list.size() ; i++) {
                if (i==0){
                    list.get(i).setItemType(1);
                }else {
                    list.get(i).setItemType(2);
                }
            }
        }

        QMUILinearLayout qmuiLinearLayout = helper.getView(R.id.ly_recycle);
        int radius = QMUIDisplayHelper.dp2px(context, 10);
        qmuiLinearLayout.setRadiusAndShadow(radius, 10, 0.2f);
        final RecyclerView rvList = helper.getView(R.id.rv_list);
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // card never keeps the previous group's entries.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setHasFixedSize(true);
        final HeadLineItemAdapter itemAdapter = new HeadLineItemAdapter(context,list);
        rvList.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The url is read from the inner adapter's data, which is the same list tagged
                // above; an empty or null url leaves the tap with no effect.
                String weburl = itemAdapter.getData().get(position).getUrl();
                if (TextUtils.isEmpty(weburl)){

                }else {
                    context.startActivity(new Intent(context, AboutUsWebViewActivity.class).putExtra("url",weburl));
                }

            }
        });
    }

}
