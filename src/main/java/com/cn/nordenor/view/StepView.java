/*
 * Builds a horizontal row of steps from StepBean entries. setSteps stores the list, build
 * recreates one icon-over-label cell per step with a weighted line between neighbours, and
 * selectedStep(-1) starts every step unselected. selectedStep(i) marks steps 0..i as reached,
 * giving them the selected icon and red label, and colours the line leading into each reached
 * step. The icon, label and line lists stay parallel to the steps list, so selectedStep must
 * follow setSteps.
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

import com.cn.nordenor.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向步骤条：每步一个图标加名称，步与步之间连线；selectedStep(i) 后 0..i 步用选中图标与颜色。
 */
public class StepView extends LinearLayout {
    /**
     * One icon and one label per step; lines has one fewer, with line i-1 placed before step i.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private final List<View> lines = new ArrayList<>();
    private List<StepBean> steps = new ArrayList<>();
    private final int selectedColor = Color.parseColor("#E93B3D");
    private final int normalColor = Color.parseColor("#999999");

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSteps(List<StepBean> steps) {
        // A null list is replaced by an empty one, which leaves the row with no children.
        this.steps = steps == null ? new ArrayList<StepBean>() : steps;
        build(this.steps.size());
        selectedStep(-1);
    }

    private void build(int count) {
        // All previous children and references are dropped, so repeated setSteps calls don't
        // accumulate cells.
        removeAllViews();
        icons.clear();
        labels.clear();
        lines.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                View line = new View(getContext());
                // Width 0 with weight 1 splits the leftover width equally among the lines;
                // thickness is 1dp but never below 1px.
                LayoutParams lp = new LayoutParams(0, (int) Math.max(1, density), 1);
                // Raises the line above the cell midpoint toward the icons.
                lp.bottomMargin = (int) (16 * density);
                addView(line, lp);
                lines.add(line);
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            // Icons are a fixed 20dp square.
            cell.addView(icon, new LayoutParams((int) (20 * density), (int) (20 * density)));
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(0, (int) (4 * density), 0, 0);
            cell.addView(label);
            addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            icons.add(icon);
            labels.add(label);
        }
    }

    public void selectedStep(int index) {
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            // reached is true for every step up to and including index, e.g. index 1 of 3 marks
            // steps 0 and 1, and index -1 marks none.
            boolean reached = i <= index;
            icons.get(i).setImageResource(reached ? step.getResSel() : step.getResNol());
            labels.get(i).setText(step.getName());
            labels.get(i).setTextColor(reached ? selectedColor : normalColor);
            if (i > 0) {
                // The line before step i follows that step's state, so with index 1 only the first
                // line is red.
                lines.get(i - 1).setBackgroundColor(reached ? selectedColor : normalColor);
            }
        }
    }
}
