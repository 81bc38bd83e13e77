/*
 * A bottom popup that lists live-room goods in a RecyclerView backed by LiveGoodsAdapter. The
 * caller fills it with setGoodsList, shows it at the bottom of a parent view, and gets clicks
 * through the listener from setListener. A row click always opens the product detail screen, even
 * with no listener set. A click on the buy button reaches only the listener. shopId is only stored
 * and handed back.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveGoodsAdapter;
import com.cn.nordenor.bean.LiveGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间底部的商品列表（layout_pop_live_goods）。点一行打开商品详情并回调 onItemClick；
 * 点按钮（观众"马上抢"，主播"讲解"）回调 onGoodsClick。liveRole：1 主播，2 观众。
 */
public class GoodsPanel {
    private final Context context;
    private final int liveRole;
    private final String shopId;
    private final PopupWindow popupWindow;
    private final LiveGoodsAdapter adapter;
    private final TextView titleView;
    /**
     * May stay null; both click paths check it before calling, and it can be set at any time after
     * construction.
     */
    private GoodsPanelListener listener;

    public interface GoodsPanelListener {
        void onItemClick(View view, int position);

        void onGoodsClick(LiveGoodsBean product, View view, int position);
    }

    public GoodsPanel(Context context, int liveRole, String shopId) {
        this.context = context;
        this.liveRole = liveRole;
        this.shopId = shopId;
        View mainView = View.inflate(context, R.layout.layout_pop_live_goods, null);
        titleView = (TextView) mainView.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) mainView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Button label depends on role: 1 gets "讲解", and every other value gets "马上抢".
        adapter = new LiveGoodsAdapter(context, liveRole == 1 ? "讲解" : "马上抢");
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, which is whatever list setGoodsList
                // last supplied.
                LiveGoodsBean item = (LiveGoodsBean) adapter.getData().get(position);
                // The detail screen receives the product id under the extra key "id"; it is
                // started before the listener is told.
                Intent intent = new Intent(GoodsPanel.this.context, ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                GoodsPanel.this.context.startActivity(intent);
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only clicks on btn_buy are forwarded; clicks on any other child view are
                // ignored.
                if (view.getId() == R.id.btn_buy && listener != null) {
                    listener.onGoodsClick((LiveGoodsBean) adapter.getData().get(position), view, position);
                }
            }
        });
        popupWindow = new PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent, non-null background together with outside-touchable lets a tap outside
        // close the popup. Being focusable also lets the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
    }

    public String getShopId() {
        return shopId;
    }

    public void setListener(GoodsPanelListener listener) {
        this.listener = listener;
    }

    public void setGoodsList(List<LiveGoodsBean> goodsList) {
        // A null list becomes an empty one, so the title still shows a count of 0.
        adapter.setNewData(goodsList == null ? new ArrayList<LiveGoodsBean>() : goodsList);
        if (titleView != null) {
            // For example, five items give the title "全部商品 5".
            titleView.setText("全部商品 " + adapter.getData().size());
        }
    }

    public void refresh() {
        // Covers changes made to beans already in the list; a new list has to go through
        // setGoodsList so the title count updates.
        adapter.notifyDataSetChanged();
    }

    public void show(View parent) {
        // Anchored to the bottom of the parent's window, full width and as tall as its content.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
