/*
 * Builds a horizontal row of step cells from OrderStepBean entries, each an icon over a label,
 * with a weighted line between neighbouring cells. setSteps rebuilds all child views and the three
 * parallel lists, then selectedStep paints them. Steps before the index use the done icon, the
 * step at the index uses the selected icon, and later steps use the normal icon; labels and lines
 * up to the index take the selected colour. selectedStep relies on the lists matching the current
 * steps, so it is only valid after setSteps.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.bean.OrderStepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后进度条：已完成的步骤用"已完成"图标，当前步骤用选中图标，之后的步骤用未到图标，步骤间连线。
 */
public class SaleStepView extends LinearLayout {
    /**
     * icons and labels hold one entry per step and lines one fewer; line i-1 sits before step i.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private final List<View> lines = new ArrayList<>();
    private List<OrderStepBean> steps = new ArrayList<>();
    private final int selectedColor = Color.parseColor("#E93B3D");
    private final int normalColor = Color.parseColor("#999999");

    public SaleStepView(Context context) {
        this(context, null);
    }

    public SaleStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSteps(List<OrderStepBean> steps) {
        // A null list becomes empty, which clears the row.
        this.steps = steps == null ? new ArrayList<OrderStepBean>() : steps;
        removeAllViews();
        icons.clear();
        labels.clear();
        lines.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < this.steps.size(); i++) {
            if (i > 0) {
                View line = new View(getContext());
                // Lines share the free width equally (width 0, weight 1) and are at least 1px
                // thick.
                LayoutParams lp = new LayoutParams(0, (int) Math.max(1, density), 1);
                // The bottom margin raises the line from the middle of the cells toward the icons.
                lp.bottomMargin = (int) (16 * density);
                addView(line, lp);
                lines.add(line);
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            cell.addView(icon, new LayoutParams((int) (16 * density), (int) (16 * density)));
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(0, (int) (4 * density), 0, 0);
            cell.addView(label);
            addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            icons.add(icon);
            labels.add(label);
        }
        // -1 marks no step as reached, so every step starts in the normal state.
        selectedStep(-1);
    }

    public void selectedStep(int index) {
        for (int i = 0; i < steps.size(); i++) {
            OrderStepBean step = steps.get(i);
            // Example with index 1 of three steps: step 0 gets getResHasSel, step 1 gets getResSel
            // and step 2 gets getResNol.
            int res = i < index ? step.getResHasSel() : i == index ? step.getResSel() : step.getResNol();
            icons.get(i).setImageResource(res);
            labels.get(i).setText(step.getName());
            labels.get(i).setTextColor(i <= index ? selectedColor : normalColor);
            if (i > 0) {
                // The line before step i is coloured once step i is reached.
                lines.get(i - 1).setBackgroundColor(i <= index ? selectedColor : normalColor);
            }
        }
    }
}
