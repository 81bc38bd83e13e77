/*
 * Shows a titled four-column grid of LogoModel tools in a BlurPopupWindow and reports the name of
 * the tapped item. The constructor stores the list and title and sets an animation; onCreatView
 * later builds the content from them and adds it to the root view. Tapping an item calls the
 * ItemModelClick listener, if one is set, and then dismisses; taps on ly_parent or view_button
 * dismiss without a callback.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShopToolAdapter;
import com.cn.nordenor.bean.LogoModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 工具列表弹窗
 */
public class ShopToolPopWin extends BlurPopupWindow {
    Context mContext;
    private List<LogoModel> modelList;
    private String title;
    private ItemModelClick mItemModelClick;

    public void setOnItemModelClickListener(ItemModelClick modelClick) {
        this.mItemModelClick = modelClick;
    }

    public interface ItemModelClick {
        void onItemModelClick(String name);
    }

    /**
     * context must be an Activity, because it is cast to read the status bar height passed to the
     * superclass; list and title are kept until onCreatView builds the content.
     */
    public ShopToolPopWin(Context context, View anchorView, List<LogoModel> list, int width, String title) {
        super(context, anchorView, width, QMUIDisplayHelper.getStatusBarHeight((Activity) context));
        this.mContext = context;
        this.modelList = list;
        this.title = title;
        PopupWindow pw = getPopWindow();
        // If getPopWindow returns null, the custom animation is skipped.
        if (pw != null) {
            pw.setAnimationStyle(R.style.Dialog_Audio_StyleAnim);
        }
    }

    @Override
    public void onCreatView(FrameLayout rootView) {
        super.onCreatView(rootView);
        View itemSelect = LayoutInflater.from(mContext).inflate(R.layout.item_pop_shop_tool, rootView, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemSelect.getLayoutParams();
        params.gravity = Gravity.TOP;
        ((TextView) itemSelect.findViewById(R.id.tv_title)).setText(title);
        RecyclerView recyclerView = (RecyclerView) itemSelect.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setHasFixedSize(true);
        ShopToolAdapter shopToolAdapter = new ShopToolAdapter(mContext, modelList);
        recyclerView.setAdapter(shopToolAdapter);
        shopToolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the name matches the item shown at
                // position.
                String name = shopToolAdapter.getData().get(position).getName();
                if (mItemModelClick != null) {
                    mItemModelClick.onItemModelClick(name);
                }
                // Dismisses after notifying the listener, and also when no listener is set.
                dismiss();
            }
        });
        setClickableItems(new View[]{itemSelect.findViewById(R.id.ly_parent)});
        rootView.addView(itemSelect);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first; clicks on the two ids below then close the popup, and any
        // other id gets only the superclass handling.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ly_parent:
            case R.id.view_button:
                dismiss();
                break;
        }
    }
}
