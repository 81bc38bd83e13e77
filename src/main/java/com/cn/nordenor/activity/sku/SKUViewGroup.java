/*
 * Lays its children out left to right and wraps to a new row whenever the next child, margins
 * included, would pass the group's width. onMeasure measures each child and sums the row heights
 * and the widest row to size the group, unless a dimension is EXACTLY. onLayout repeats the same
 * wrapping over the measured sizes, fills childRows and rowHeights, then places each row below the
 * previous one. Both passes cast every child's params to MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.cn.nordenor.activity.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SKUViewGroup extends ViewGroup {
    //保存行视图的集合
    private List<List<View>> childRows = new ArrayList<>();
    //保存行视图高度的集合
    private List<Integer> rowHeights = new ArrayList<>();
    public SKUViewGroup(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Wraps any incoming params as MarginLayoutParams, since onMeasure and onLayout cast every
     * child's params to that type.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added without params gets MATCH_PARENT in both directions, which measureChild
        // bounds by the group's own spec.
        return new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int curWidth =0;
        int curHeight=0;
        int totalWidth=0;
        int totalHeight=0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child,widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childTotalWidth = child.getMeasuredWidth() + lp.leftMargin+ lp.rightMargin;
            int childTotalHeight = child.getMeasuredHeight()+lp.topMargin + lp.bottomMargin;
            // With selfWidth 300 and children 120 wide each, the third gives 240 + 120 = 360 >
            // 300, so the first row's height is banked and a new row starts at 120.
            if (curWidth + childTotalWidth > selfWidth){
                totalHeight += curHeight;
                curHeight = childTotalHeight;
                totalWidth = Math.max(totalWidth, curWidth);
                curWidth = childTotalWidth;
            }else {
                curWidth += childTotalWidth;
                curHeight =  Math.max(curHeight, childTotalHeight);
            }
            // The last child closes the open row, which the loop otherwise only banks on a wrap;
            // with no children the totals stay 0.
            if (i == childCount - 1){
                totalWidth = Math.max(curWidth, totalWidth);
                totalHeight += curHeight;
            }
        }
        setMeasuredDimension(selfWidthMode==MeasureSpec.EXACTLY ? selfWidth : totalWidth,
                selfHeightMode == MeasureSpec.EXACTLY ? selfHeight : totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on every layout pass with the same wrap test as onMeasure, but against
        // getWidth().
        childRows.clear();
        rowHeights.clear();
        int selfWidth = getWidth();

        List<View> rowList = new ArrayList<>();
        int childCount = getChildCount();

        int curWidth = 0;
        int curHeight = 0;
        //分行
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //测量宽高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //计算子控件实际占用的宽度
            int childRequireWidth = childWidth + lp.leftMargin + lp.rightMargin;
            //如果不够放，就换行
            if (curWidth + childRequireWidth > selfWidth){
                rowHeights.add(curHeight);//保存当前行的高度
                childRows.add(rowList);//保存当前行的所有view
                rowList = new ArrayList<>();//重新创建一个来分配新的view
                curWidth = 0;
                curHeight = 0;
            }
            curWidth += childRequireWidth;
            curHeight = Math.max(curHeight,childHeight+ lp.topMargin + lp.bottomMargin);

            //无论是否换行，都需要添加当前view
            rowList .add(child);
        }
        //末尾缺少一次添加
        rowHeights.add(curHeight);
        // Appends the final open row; with no children this adds one empty row of height 0, and a
        // first child wider than the group leaves an empty zero-height row before it.
        childRows.add(rowList);

        int cl=0, ct=0;

        int lineCounts = childRows.size();
        for (int i = 0; i < lineCounts; i++) {
            rowList = childRows.get(i);
            curHeight = rowHeights.get(i);

            for (int j = 0; j < rowList.size(); j++) {
                View child = rowList.get(j);
                // GONE children still took width in the row split above, but are neither placed
                // nor advance cl.
                if (child.getVisibility() == GONE){
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = cl + lp.leftMargin;
                int tc = ct + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                // Advancing by width plus both margins matches the childRequireWidth used to split
                // the rows.
                cl += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            cl = 0;
            // The next row starts at the left edge, lower by this row's tallest child including
            // its vertical margins.
            ct += curHeight;
        }
    }
}
