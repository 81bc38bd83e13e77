/*
 * Bottom popup that lists a product's attributes through AttrPopAdapter, with a save button that
 * closes it. The list given to the constructor or to setData reaches the adapter only when
 * CommonPopWindow's view callback runs initView. After that, setData changes the field but not the
 * adapter already built. show anchors the popup at the bottom of a parent view, and dismiss and
 * the save button both close it.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AttrPopAdapter;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.List;

public class AttrPopupWindow implements View.OnClickListener {

    private final Context context;
    private CommonPopWindow atrrPop;
    private List<ProductDetailBean.Attr> attr;
    private AttrPopAdapter attrPopAdapter;

    public AttrPopupWindow(Context context, List<ProductDetailBean.Attr> attr) {
        this.context = context;
        this.attr = attr;
        atrrPop = CommonPopWindow.newBuilder().setView(R.layout.layout_product_attribute_popu)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_product_attribute_popu) {
                            initView(view);
                        }
                    }
                }).build(context);
    }

    private void initView(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the list reference held in attr at this moment.
        attrPopAdapter = new AttrPopAdapter(R.layout.layout_attr_produt_pop_recy_item, attr, context);
        mRecyclerView.setAdapter(attrPopAdapter);
        view.findViewById(R.id.tvSave).setOnClickListener(this);
    }

    public void setData(List<ProductDetailBean.Attr> attr) {
        this.attr = attr;
    }

    public void show(View parent) {
        if (atrrPop != null) atrrPop.showAsBottom(parent);
    }

    public void dismiss() {
        // The isShowing guard makes dismiss on a closed popup do nothing.
        if (atrrPop != null && atrrPop.getPopupWindow().isShowing()) {
            atrrPop.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvSave) {
           // Closes the underlying PopupWindow directly rather than going through dismiss().
           atrrPop.getPopupWindow().dismiss();
        }
    }
}
