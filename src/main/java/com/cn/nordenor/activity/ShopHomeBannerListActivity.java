/*
 * Shows the current shop's carousel banners in a reorderable list and sends each new order to the
 * server. initData sets up a drag-enabled adapter and asks the presenter for banners by the stored
 * shop id. onShopBannerListLoaded fills both the adapter and bannerList, which is a separate copy
 * of the last server-confirmed order. When a drag ends with a different banner at the drop
 * position, the whole order is sent as JSON. onActionResult copies the adapter's order into
 * bannerList only when the server returns code 0. The add button and item taps open the edit
 * screen with request code 100, and a RESULT_OK return from it reloads the list.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShopHomeBannerAdapter;
import com.cn.nordenor.contract.ShopBannerView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.presenter.ShopBannerPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.LogUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.QMUIInterpolatorStaticHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺轮播图列表
 */
public class ShopHomeBannerListActivity extends BaseActivity implements ShopBannerView {
    private ShopBannerPresenter presenter;
    private ShopHomeBannerAdapter adapter;
    private View emptyView;
    private TextView tipsView;

    /**
     * Scratch list rebuilt on each submitted reorder, holding one map per banner with its ID as a
     * string, in display order.
     */
    private ArrayList<HashMap<String, String>> idMaps = new ArrayList<>();
    /**
     * Snapshot of the order last loaded or confirmed by the server. Drag-end compares against it,
     * so it must stay a separate list from the adapter's data, which moves with each drag.
     */
    private List<ShopBannerListBean> bannerList = new ArrayList<>();

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_home_banner_list;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getTitle2() {
        return "店铺轮播";
    }

    @Override
    protected String getRightText() {
        return "添加";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View rightTextView) {
        super.onRightTextClick(rightTextView);
        // Opens the edit screen in add mode (false). Request code 100 makes onActivityResult
        // reload the list when the screen returns RESULT_OK.
        startActivityForResult(ShopHomeBannerEditActivity.createIntent(this, false), 100);
    }

    //跳转到店铺轮播图的页面
    public static Intent newIntent(Context context) {
        return new Intent(context, ShopHomeBannerListActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShopBannerPresenter(this);
        //暂无数据时显示的页面
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        tipsView = findViewById(R.id.tv_tips);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        //1:设置布局管理器，用以决定子视图的组织方式
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //列表尺寸不随数据变化
        recyclerView.setHasFixedSize(true);
        adapter = new ShopHomeBannerAdapter(this);
        //控制竖向和水平的拖拽事件，实现长按拖拽
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        //设置左右滑动方向
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // Drag is enabled on the adapter through the same helper that is attached to the list, so
        // the callback above receives the moves.
        adapter.enableDragItem(itemTouchHelper);

        adapter.setOnItemDragListener(new OnItemDragListener() {
            //拖拽事件
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Lifts the dragged row to 102% size and pulses the vibrator for 10 ms as
                // feedback; onItemDragEnd scales it back.
                viewHolder.itemView.animate().scaleX(1.02f).scaleY(1.02f)
                        .setInterpolator(new AccelerateInterpolator()).setDuration(250).start();
                //震动效果
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(10);
            }
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                LogUtils.errorLong("图片排序", "拖拽位置：" + position);
                View view = viewHolder.itemView;
                //回弹效果
                if (view.getScaleX() == 1.00f && view.getScaleY() == 1.00f) {
                    viewHolder.itemView.animate().cancel();
                } else {
                    viewHolder.itemView.animate().scaleX(1.00f).scaleY(1.00f)
                            .setInterpolator(QMUIInterpolatorStaticHolder.DECELERATE_INTERPOLATOR).setDuration(250).start();
                }
                //拖拽前该位置的数据
                ShopBannerListBean bannerListBean = bannerList.get(position);
                //变化之后的列表数据
                List<ShopBannerListBean> data = adapter.getData();
                //至少2张图片才需要排序
                if (data != null && data.size() > 1) {
                    //该位置的数据没有变化则不处理
                    int shopId = data.get(position).getID();
                    // Only the drop position is checked, so dropping a banner where it started
                    // leaves the same ID there and sends nothing. Example: with IDs 5, 7, 9,
                    // dragging 5 to the end puts 5 at position 2 while the snapshot holds 9 there,
                    // so the order is submitted.
                    if (shopId == bannerListBean.getID()) {
                        return;
                    }
                    //数据变化了才做处理哦
                    idMaps.clear();
                    // The full order is rebuilt each time, so the server receives every banner and
                    // not just the moved one.
                    for (int i = 0; i < data.size(); i++) {
                        //轮播图的Id
                        int id = data.get(i).getID();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ID", "" + id);
                        idMaps.add(map);
                    }
                    Gson gson = new Gson();
                    //排序
                    String bannerOrderJson = gson.toJson(idMaps);
                    LogUtils.errorLong("图片排序", "req:" + bannerOrderJson);
                    //提交排序
                    presenter.editShopBanner(bannerOrderJson);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped bean from the activity's adapter field and passes it as the
                // "data" extra with edit mode true. The same request code 100 triggers a reload on
                // success.
                ShopBannerListBean bannerListBean = (ShopBannerListBean) ShopHomeBannerListActivity.this.adapter.getData().get(position);
                Intent intent = ShopHomeBannerEditActivity.createIntent(ShopHomeBannerListActivity.this, true);
                intent.putExtra("data", bannerListBean);
                startActivityForResult(intent, 100);
            }
        });
        loadingDialog.show();
        //获取到店铺轮播图的具体List
        presenter.loadShopBanners("" + UserPreferences.getShopId());
    }

    @Override
    public void onShopBannerListLoaded(List<ShopBannerListBean> bannerListBeans) {
        // A non-empty result replaces the snapshot with a copy and hands the list itself to the
        // adapter. A null or empty result shows the inflated empty page and hides the tips text,
        // so the tips are visible only while banners exist.
        if (bannerListBeans != null && bannerListBeans.size() > 0) {
            bannerList.clear();
            bannerList.addAll(bannerListBeans);

            adapter.setNewData(bannerListBeans);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> baseBean) {
        // Code 0 means the reorder was accepted, so the snapshot takes the adapter's current order
        // and later drags compare against it. Otherwise the message is shown, and the snapshot
        // keeps the old order while the list still shows the dragged one.
        if (baseBean.getCode() == 0) {
            List<ShopBannerListBean> data = adapter.getData();
            bannerList.clear();
            bannerList.addAll(data);
        } else {
            ToastUtils.show(baseBean.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK reloads, which covers both adding and editing; a
        // cancelled return leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    presenter.loadShopBanners("" + UserPreferences.getShopId());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> baseBean) {
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseBean) {
    }
}
