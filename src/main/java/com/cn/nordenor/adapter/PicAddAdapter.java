/*
 * Shows a grid of picked LocalMedia images followed by an add tile while fewer than maxCount are
 * picked. getItemCount and isAddItem decide where that tile sits, and getItemViewType labels it 1
 * against 2 for pictures. bindHolder styles each cell: the add tile calls OnAddClickListener and
 * hides its delete button, while a picture loads its path and removes itself from mediaList on
 * delete. Every cell uses the same layout and the square side itemSize.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PicAddAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    final private OnAddClickListener addListener;
    private List<LocalMedia> mediaList = new ArrayList<>();
    private final Context context;
    private int maxCount = 10;
    private final int itemSize;

    public PicAddAdapter(Context context, OnAddClickListener addListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addListener = addListener;
        // The side length is fixed here from the default maxCount of 10, so five cells share the
        // screen width less 44dp, using integer division. Example: a 1080px-wide screen at density
        // 3 gives (1080-132)/5 = 189px. Calling setMaxCount afterwards does not change this value.
        itemSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) -
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 44))
                / (maxCount / 2);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Keeps the given list itself, so deletions made through the delete button also change the
     * caller's list.
     */
    public void setData(List<LocalMedia> data) {
        mediaList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with maxCount 10 give 4 cells, the last being the add tile; at 10
        // pictures the tile is dropped.
        if (mediaList.size() < maxCount) {
            //最后加一个添加图片
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PicViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public PicViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_pic, parent, false);
        return new PicViewHolder(view);
    }

    private boolean isAddItem(int position) {
        if (position == mediaList.size()) {
            return true;
        }
        return false;
    }


    public void bindHolder(PicViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Both sides are set to itemSize before the view type check, so recycled cells of either
        // kind stay square.
        layoutParams.height = layoutParams.width = itemSize;
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.addimg_1x);
            //添加图片
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddClick();
                }
            });
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current layout position instead of the bound position,
                    // because earlier deletions shift cells without rebinding them. The size check
                    // skips taps on a cell that is already gone.
                    int layoutPosition = holder.getLayoutPosition();
                    if (layoutPosition != RecyclerView.NO_POSITION && mediaList.size() > layoutPosition) {
                        mediaList.remove(layoutPosition);
                        notifyItemRemoved(layoutPosition);
                        //更新后续item 角标
                        notifyItemRangeChanged(layoutPosition, mediaList.size());
                    }
                }
            });
            LocalMedia media = mediaList.get(position);
            GlideUtils.loadImageOrGif(context, media.getPath(), holder.image);
        }
    }


    public static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteButton = itemView.findViewById(R.id.ly_del);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
