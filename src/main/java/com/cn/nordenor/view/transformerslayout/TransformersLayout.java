/*
 * Shows a list as a horizontally scrolling grid with options.lines rows and options.spanCount
 * columns per screen, with a drawn scroll bar beneath it. apply sets the options and a horizontal
 * GridLayoutManager. load reorders the list page by page so items read row by row, and records
 * each item's original index for click callbacks. ScrollBar redraws from the RecyclerView's scroll
 * range, extent and offset on every scroll. Call apply before load, because load reorders with
 * whatever options are current.
 */
package com.cn.nordenor.view.transformerslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.cn.nordenor.view.transformerslayout.holder.TransformersHolderCreator;
import com.cn.nordenor.view.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滑动的多行宫格菜单：lines 行，一屏 spanCount 列，超出一屏时横向滑动，下方滚动条指示位置。
 */
public class TransformersLayout<T> extends LinearLayout {
    private final RecyclerView recyclerView;
    private final ScrollBar scrollBar;
    /**
     * Default options until apply is called. load uses them when no layout manager exists yet.
     */
    private TransformersOptions options = new TransformersOptions.Builder().build();
    private final List<T> data = new ArrayList<>();
    private TransformersHolderCreator<T> creator;
    private OnTransformersItemClickListener itemClickListener;
    private final GridAdapter adapter = new GridAdapter();

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollBar = new ScrollBar(context);
        addView(scrollBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Redraws the thumb on every scroll step so it tracks the offset.
                scrollBar.invalidate();
            }
        });
    }

    public TransformersLayout<T> apply(TransformersOptions options) {
        if (options != null) {
            this.options = options;
        }
        // The cast holds because the constructor added the scroll bar to this LinearLayout with
        // LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) scrollBar.getLayoutParams();
        lp.height = this.options.scrollBarHeight;
        lp.topMargin = this.options.scrollBarTopMargin;
        scrollBar.setLayoutParams(lp);
        // In a horizontal grid, the span count is the number of rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), this.options.lines, GridLayoutManager.HORIZONTAL, false));
        return this;
    }

    public TransformersLayout<T> load(List<T> list, TransformersHolderCreator<T> creator) {
        this.creator = creator;
        data.clear();
        if (list != null) {
            // 按行优先排成每屏 lines x spanCount 的顺序（横向网格默认按列填充）
            data.addAll(reorder(list));
        }
        if (recyclerView.getLayoutManager() == null) {
            apply(options);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The bar shows only when there are more items than one screen of lines x spanCount.
        scrollBar.setVisibility(list != null && list.size() > options.lines * options.spanCount ? VISIBLE : GONE);
        return this;
    }

    /**
     * Entry i is the original list index of adapter item i, filled by reorder.
     */
    private final List<Integer> positions = new ArrayList<>();

    private List<T> reorder(List<T> list) {
        positions.clear();
        int lines = options.lines;
        int pageSize = lines * options.spanCount;
        List<T> out = new ArrayList<>();
        for (int start = 0; start < list.size(); start += pageSize) {
            int count = Math.min(pageSize, list.size() - start);
            int columns = (count + lines - 1) / lines;
            for (int col = 0; col < columns; col++) {
                for (int row = 0; row < lines; row++) {
                    int index = start + row * columns + col;
                    // Skips holes in a partial page's last column: a count of 3 with 2 lines gives
                    // 0,2,1.
                    if (index < start + count) {
                        out.add(list.get(index));
                        positions.add(index);
                    }
                }
            }
        }
        return out;
    }

    public void addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class GridAdapter extends RecyclerView.Adapter<Holder<T>> {
        @NonNull
        @Override
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Each cell gets one spanCount-th of the content width, so spanCount columns fill a
            // screen; 1080 px with 5 columns gives 216 px. Before layout, the screen width is used
            // instead.
            lp.width = getWidth() > 0 ? (getWidth() - getPaddingLeft() - getPaddingRight()) / options.spanCount
                    : getResources().getDisplayMetrics().widthPixels / options.spanCount;
            itemView.setLayoutParams(lp);
            return creator.createHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            holder.bindData(getContext(), data.get(position));
            // The click reports the index in the list passed to load, not the reordered adapter
            // position.
            final int original = position < positions.size() ? positions.get(position) : position;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(original);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // There are no items until a creator is set, because onCreateViewHolder needs it for
            // the layout id.
            return creator == null ? 0 : data.size();
        }
    }

    private class ScrollBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        ScrollBar(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float trackWidth = options.scrollBarWidth;
            // The track, options.scrollBarWidth wide, is centered in the bar view.
            float left = (getWidth() - trackWidth) / 2f;
            float r = options.scrollBarRadius;
            rect.set(left, 0, left + trackWidth, getHeight());
            paint.setColor(options.scrollBarTrackColor);
            canvas.drawRoundRect(rect, r, r, paint);
            int range = recyclerView.computeHorizontalScrollRange();
            int extent = recyclerView.computeHorizontalScrollExtent();
            int offset = recyclerView.computeHorizontalScrollOffset();
            // Before there is content only the track is drawn.
            if (range <= 0 || extent <= 0) {
                return;
            }
            float thumbWidth = trackWidth * Math.min(1f, extent / (float) range);
            // Example: a track of 40 with range 2000, extent 1000 and offset 500 gives a thumb 20
            // wide at left + 10. The floor of 1 avoids dividing by zero when everything fits.
            float maxOffset = Math.max(1, range - extent);
            float thumbLeft = left + (trackWidth - thumbWidth) * Math.min(1f, offset / maxOffset);
            rect.set(thumbLeft, 0, thumbLeft + thumbWidth, getHeight());
            paint.setColor(options.scrollBarThumbColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
