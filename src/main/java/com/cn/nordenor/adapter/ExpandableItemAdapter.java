/*
 * Shows a two-level category list in which type-0 rows are top-level groups and type-1 rows are
 * their children. Tapping a group highlights it, expands it, collapses the group expanded before
 * it, and reports (1, colId). Tapping a child highlights it and reports (2, colId). The click
 * handlers share the selection state in the fields, and binds read that state to colour the rows.
 */
package com.cn.nordenor.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.Level0Item;
import com.cn.nordenor.bean.Level1Item;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Position of the last tapped group; it is written but not read.
     */
    private int selectedPosition;
    /**
     * selectedColId and expandedId start empty and items is taken from the adapter data on each tap,
     * because equals and size are called on them directly.
     */
    private String selectedColId = "";
    //选中的二级Position
    private int expandedPosition;
    //展开的ColID
    private String expandedId = "";
    private OnItemSelectListener listener;
    /**
     * Snapshot of the adapter data, refreshed on each group tap before scanning.
     */
    private List<MultiItemEntity> items;


    /**
     * Starts with no data; rows are added through the base adapter.
     */
    protected ExpandableItemAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final MultiItemEntity item) {
        int type = holder.getItemViewType();
        switch (type) {
            case 0:
                final Level0Item level0Item = (Level0Item) item;
                // A group is red when its colId equals the selected one; otherwise its background
                // is white and its title is black.
                holder.setBackgroundColor(R.id.type_view,
                    Color.parseColor(selectedColId.equals(level0Item.getColId()) ? "#f02b2b" : "#ffffff"));
                holder.setTextColor(R.id.title,
                    Color.parseColor(selectedColId.equals(level0Item.getColId()) ? "#f02b2b" : "#000000"));
                holder.setText(R.id.title, level0Item.getColTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        int pos = holder.getAdapterPosition();
                        // The tapped row is redrawn so that its colour follows the new
                        // selectedColId.
                        notifyItemChanged(pos);

                        selectedPosition = pos;
                        String colId = level0Item.getColId();
                        selectedColId = colId;
                        if (listener != null) {
                            listener.onItemSelected(1, colId);
                        }
                        Log.e("item_asdpos", "item_asdpos:" + pos);
                        //如果点击的第一级，则默认展开点击的第一级
                        expand(pos);
                        //但如果已经展开了某一个第一级item，则需要收回
                        if (!expandedId.equals("")) {
                            // The data is read after expand(pos), so the indices scanned already
                            // include the children just inserted.
                            items = getData();
                            for (int i = 0; i < items.size(); i++) {
                                //如果结果为第一等级 并且 为上次展开的ColId
                                if (items.get(i).getItemType() == 0
                                        && ((Level0Item) items.get(i)).getColId().equals(expandedId)
                                        //并且为当前的ColId不是展开的，则直接收缩展开的item
                                        && !level0Item.getColId().equals(expandedId)) {
                                    collapse(i);
                                }


                            }

                        }
                        // Clearing the child highlight here means a child keeps its highlight only
                        // until another group is tapped.
                        expandedPosition = -1;
                        expandedId = colId;

                    }
                });
                break;

            case 1:
                final Level1Item level1Item = (Level1Item) item;
                holder.setText(R.id.tv, level1Item.getColTitle());
                // Children are coloured by position, so the highlight stays on a slot rather than
                // a specific child.
                if (expandedPosition == holder.getAdapterPosition()) {
                    holder.setTextColor(R.id.tv, Color.parseColor("#f02b2b"));
                } else {
                    holder.setTextColor(R.id.tv, Color.parseColor("#000000"));
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        notifyItemChanged(pos);
                        // Both the newly tapped child and the previously highlighted one are
                        // redrawn, so exactly one child shows red.
                        notifyItemChanged(expandedPosition);
                        expandedPosition = pos;

                        String colId = level1Item.getColId();
                        if (listener != null) {
                            listener.onItemSelected(2, colId);
                        }


                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * type is 1 for a group tap and 2 for a child tap; id is the tapped row's colId.
     */
    public interface OnItemSelectListener {
        void onItemSelected(Integer type, String id);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }


}
