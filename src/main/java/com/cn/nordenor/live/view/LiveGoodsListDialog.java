/*
 * Bottom sheet that lists live-room goods and opens the product details screen for a tapped item.
 * The dialog and its views are built once in onCreateDialog and reused on later calls, and onStart
 * then forces the sheet fully open. Item taps and buy-button taps are also forwarded to an
 * optional OnGoodsClickListener. Before that call, the buy button's own action is chosen by mode.
 */
package com.cn.nordenor.live.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveGoodsAdapter;
import com.cn.nordenor.bean.LiveGoodsBean;

@Deprecated
public class LiveGoodsListDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView titleView;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private LiveGoodsAdapter adapter;
    private OnGoodsClickListener listener;
    private int mode;
    /**
     * Button label given to LiveGoodsAdapter when the adapter is created.
     */
    private String actionText = "马上抢";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Built only once: later calls return the same dialog, so initViews and the behavior
        // lookup run a single time per fragment instance.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View mainView = View.inflate(getContext(), R.layout.layout_pop_live_goods, null);
            initViews(mainView);
            dialog.setContentView(mainView);
            //设置Dialog背景透明
            dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The behavior comes from the sheet view that now wraps mainView; onStart needs it set
            // before it runs.
            behavior = BottomSheetBehavior.from(((View) mainView.getParent()));
        }
        return dialog;
    }

    private void initViews(View mainView) {
        titleView = (TextView) mainView.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) mainView.findViewById(R.id.rv_list);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveGoodsAdapter(getContext(), actionText);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data directly; the goods id goes to the product
                // details screen as the "id" extra, and the listener is told afterwards.
                LiveGoodsBean item = (LiveGoodsBean) LiveGoodsListDialog.this.adapter.getData().get(position);
                int goodsId = item.getId();
                Intent  intent=new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",goodsId);
                startActivity(intent);
                if (listener != null) listener.onGoodsClick(view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                LiveGoodsBean item = (LiveGoodsBean) LiveGoodsListDialog.this.adapter.getData().get(position);
                // Only taps on the buy button are handled; taps on other child views are ignored.
                if (view.getId() == R.id.btn_buy) {
                    // mode 2 opens the product details screen; mode 1 and any other value do
                    // nothing here.
                    switch (mode) {
                        case 1:
                            break;
                        case 2:
                            int goodsId = item.getId();
                            Intent  intent=new Intent(getContext(), ProductdetailsActivity.class);
                            intent.putExtra("id",goodsId);
                            startActivity(intent);
                    }
                    // The listener hears about every buy tap, whatever the mode.
                    if (listener != null) listener.onBuyClick(item, view, position);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully on each start and tells the behavior to skip its collapsed state.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);

    }

    @Override
    public void onClick(View v) {

    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host; both run after this dialog's own handling of the tap.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(View view, int position);

        void onBuyClick(LiveGoodsBean bean, View view, int position);
    }
}
