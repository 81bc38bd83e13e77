/*
 * Renders browsing history grouped into rows. Each row is a map with a time heading and a JSON
 * list of products. Binding a row parses the JSON and hides the row when the list is null or
 * empty. Otherwise it builds a fresh three-column FootPrintAdapter inside a nested RecyclerView.
 * Cell taps open product details, and taps on a cell's more icon go to the FootPrintActionListener
 * with both the row and cell positions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootStepAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private final Context context;
    /**
     * Optional. While it is null, taps on the more icon are ignored.
     */
    private FootPrintActionListener listener;

    public void setListener(FootPrintActionListener listener) {
        this.listener = listener;
    }

    public FootStepAdapter(Context context) {
        super(R.layout.item_foot_step, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        bindRow(helper, item);
    }

    protected void bindRow(final BaseViewHolder holder, Map<String, String> map){
        // Each row map must hold the keys "time" and "data"; data is a JSON array of product
        // entries.
        String time = map.get("time");
        String data = map.get("data");
        List<FootPrintBean.ListBean> list = (List<FootPrintBean.ListBean>) GsonUtils.fromJsonType(data,new TypeToken<ArrayList<FootPrintBean.ListBean>>(){}.getType());
        // A null or empty parse result hides both the heading and the grid and returns early, so
        // the row takes no space.
        if (list == null || list.size() <= 0){
            holder.setGone(R.id.tv_time, false);
            holder.setGone(R.id.rv_list, false);
            return;
        }
        holder.setGone(R.id.tv_time, true);
        holder.setGone(R.id.rv_list, true);
        holder.setText(R.id.tv_time, time);
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        // The grid layout manager is replaced on every bind, giving 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        // A recycled RecyclerView keeps its decorations. Adding one on every bind would stack the
        // 2dp spacing again each time, so it is added only once.
        if (recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,2), 0, true, 1));
        }
        // A new inner adapter is made per bind. It is final so both listeners below read this
        // row's list.
        final FootPrintAdapter footAdapter = new FootPrintAdapter(context);
        footAdapter.setNewData(list);
        recyclerView.setAdapter(footAdapter);

        footAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the inner adapter's data, so the intent opens the tapped
                // product in this row.
                FootPrintBean.ListBean data = footAdapter.getData().get(position);
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id",data.getId());
                intent.putExtra("adordersn","");
                context.startActivity(intent);
            }
        });

        footAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_more){
                    if (listener != null){
                        // rowIndex is the outer row's layout position at tap time, and position is
                        // the cell's index within that row. For the third cell of the second row,
                        // the values are 1 and 2.
                        listener.onMoreClick(footAdapter,holder.getLayoutPosition(),position);
                    }
                }
            }
        });
    }

    /**
     * The listener receives the inner adapter along with both positions, so it can act on that
     * row's list directly.
     */
    public interface FootPrintActionListener{
        void onMoreClick(FootPrintAdapter footAdapter, int rowIndex,int position);
    }

}
