/*
 * Renders the user's order list. Each row reads its status fields from the first entry of the
 * order's info list, turns them into a status label, and fills a nested RecyclerView with a new
 * UserOrderItemAdapter over the order's items. Taps on a nested item's tv_detail are forwarded to
 * the ItemClickListener set through setItemClickListener, with the outer row's position. Touches
 * on the nested list are handed to the outer row view. setButtonText must be called before rows
 * bind, because its value becomes each nested adapter's detail label.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;

import java.util.List;

/**
 * 说明：订单列表 --- 适配器
 */
public class UserOrderAdapter extends BaseQuickAdapter {
    private final Context context;

    /**
     * Label handed to every nested adapter. UserOrderItemAdapter calls equals on it, so it must be
     * non-null by the time rows are bound.
     */
    private String buttonText;

    public UserOrderAdapter(Context context) {
        // Null data starts the adapter with an empty list.
        super(R.layout.item_user_order, null);
        this.context = context;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(BaseViewHolder helper, Object item) {
        convertOrder(helper, (UserOrderBean.ListBean) item);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void convertOrder(BaseViewHolder holder, UserOrderBean.ListBean item) {
        //商家信息
        UserOrderBean.ListBean.InfoBean itemInfo = item.getInfo().get(0);
        // These fields come from the first info entry only. get(0) on the line above throws if the
        // order's info list is empty.
        String payStatus = itemInfo.getPay_status();
        int tradeStatus = itemInfo.getTrade_status();
        String shippingStatus = itemInfo.getShipping_status();
        boolean isPintuan = itemInfo.isIspintuan();
        int pintuanStatus = itemInfo.getPintuan_status();

        holder.setText(R.id.tv_shopname, itemInfo.getShopName());

        setStatusText(holder, tradeStatus, payStatus, shippingStatus, isPintuan, pintuanStatus);

        //商品信息
        List<UserOrderBean.ListBean.OrderItemsBean> listBeans = item.getOrder_items();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_order);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        UserOrderItemAdapter adapter = new UserOrderItemAdapter(context, listBeans, buttonText);
        // Rows are recycled together with their nested RecyclerView, so the 14dp spacing is added
        // only when no decoration exists yet. Without this check, each bind would stack another
        // one. The header count comes from the fresh adapter, which gets no header here.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(
                    context, 14), adapter.getHeaderLayoutCount(), true, 0));
        }
        recyclerView.setAdapter(adapter);
        //订单查看详情监听
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The position is read from the outer holder when the tap happens. It therefore
                // gives the order's current place in this list, not the product's index in the
                // nested list.
                int itemPosition = holder.getLayoutPosition();
                if (view.getId() == R.id.tv_detail) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, itemPosition);
                    }
                }
            }
        });
        // Handing the nested list's touches to the outer itemView lets presses over the product
        // list act on the whole order row. The returned value reports whether the row consumed the
        // event.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
    }

    /**
     * Maps the codes to a label. Trade status 1 starts at 进行中 and refines it by shipping/pay pair.
     * "0"/"2" gives 待分享 for a pintuan order with pintuan status 0, otherwise 买家已付款. "1"/"2" gives
     * 卖家已发货, and "0"/"0" gives 等待买家付款. Any other pair keeps 进行中. Trade status 2 and 3 give fixed
     * labels, and any other value clears the text so a recycled row shows nothing stale. When
     * trade status is 1, equals is called on shippingStatus, so a null value throws.
     */
    private void setStatusText(BaseViewHolder holder, int tradeStatus, String payStatus, String shippingStatus, boolean isPintuan, int pintuanStatus) {
        if (tradeStatus == 1) {
            //交易中
            holder.setText(R.id.tv_status, "进行中");
            if (shippingStatus.equals("0") && payStatus.equals("2")) {
                //买家已经付款，卖家未发货
                if (isPintuan && pintuanStatus == 0) {
                    //待分享
                    holder.setText(R.id.tv_status, "待分享");
                } else {
                    holder.setText(R.id.tv_status, "买家已付款");
                }
            } else if (shippingStatus.equals("1") && payStatus.equals("2")) {
                //卖家已发货，买家已付款
                holder.setText(R.id.tv_status, "卖家已发货");
            } else if (shippingStatus.equals("0") && payStatus.equals("0")) {
                //等待买家付款
                holder.setText(R.id.tv_status, "等待买家付款");
            }
        } else if (tradeStatus == 2) {
            //交易成功
            holder.setText(R.id.tv_status, "交易成功");
        } else if (tradeStatus == 3) {
            //交易关闭
            holder.setText(R.id.tv_status, "交易关闭");
        } else {
            holder.setText(R.id.tv_status, "");
        }
    }


    /**
     * Null until setItemClickListener is called, and detail taps are dropped while it stays null.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Affects only rows bound after this call, since each bind copies the current value into its
     * new nested adapter.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
