/*
 * Loads the current user's after-sale addresses from the server into a list, then either returns
 * the tapped address to the caller or opens the address editor for it. The choice between the two
 * depends on the "type" extra. The activity and its inner adapter share one `addresses` list: the
 * network callback refills it in place and the adapter renders it. Both the add button and the
 * edit actions start `NewSaleAddressActivity` with request code 1. When that screen comes back
 * with result code 2, `onActivityResult` refetches the list, so edits show up without reopening
 * this screen.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 类功能：选择售后地址
 */
public class AddsaleRessActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SaleAddressAdapter adapter;
    /**
     * Read from the "type" extra. "1" puts row taps into selection mode. Any other value,
     * including null when the extra is absent, makes row taps open the editor.
     */
    private String addressType = "";//1:选择地址
    /**
     * This same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned. A new list object would not be seen by the adapter or by `notifyDataSetChanged`.
     */
    private List<AddSaleResslistModel.DataBean> addresses = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        addressType = getIntent().getStringExtra("type");
        // The views, and so the adapter, are set up before the request is sent, because
        // `onResponse` calls `adapter.notifyDataSetChanged()`.
        initViews();
        initTopBar();
    }

    private void initTopBar() {
        // Posts the stored user id to the address-list endpoint. It is called once at start and
        // again after a successful edit.
        OkHttpUtils.post().url(ApiUrls.getShopAddressListUrl)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the error is logged and toasted, and whatever rows
                        // are already shown stay unchanged.
                        LogUtils.errorLong("获取售后地址列表", "error:" + e);
                        Toast.makeText(AddsaleRessActivity.this, "获取售后地址列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("获取售后地址列表", "response:" + response);
                        AddSaleResslistModel listModel = JSON.parseObject(response, AddSaleResslistModel.class);
                        // A code of 0 means success. Any other code leaves the current rows
                        // untouched and shows no message.
                        if (listModel.getCode() == 0) {
                            List<AddSaleResslistModel.DataBean> list = listModel.getData();
                            // Contents are cleared before adding, so a reload after an edit
                            // replaces the rows instead of appending duplicates.
                            addresses.clear();
                            addresses.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every launch from this screen uses request code 1, so only the result code decides. A
        // value of 2 triggers a reload, while `RESULT_OK` (-1) or a cancel (0) keeps the current
        // list.
        if (requestCode == 1 && resultCode == 2) {

            initTopBar();
        }

    }


    private void initViews() {

        // Tapping the header row goes to `onClick`, which opens the editor in create mode.
        this.findViewById(R.id.ll_idd_ress).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new SaleAddressAdapter(R.layout.layout_addsaleress_recy_item, addresses);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child ids registered in `bindItem` reach here. `position` indexes
                // straight into `addresses`, which backs the adapter.
                switch (view.getId()) {
                    case R.id.img_item_delete: {
                        AddSaleResslistModel.DataBean shippingAddress = addresses.get(position);
                    }
                    break;

                    case R.id.lin_item://选择地址
                        // In selection mode the tapped address is returned under "addressBean"
                        // with `RESULT_OK` and the screen closes. The bean must be Serializable or
                        // Parcelable for this `putExtra` overload to apply.
                        if (addressType != null && addressType.equals("1")) {
                            AddSaleResslistModel.DataBean shippingAddress = addresses.get(position);
                            Intent mIntent = new Intent();
                            mIntent.putExtra("addressBean", shippingAddress);
                            setResult(Activity.RESULT_OK, mIntent);
                            finish();
                        } else {//编辑
                            AddSaleResslistModel.DataBean shippingAddress = addresses.get(position);
                            Intent mIntent = new Intent(AddsaleRessActivity.this, NewSaleAddressActivity.class);
                            mIntent.putExtra("type", "2");
                            mIntent.putExtra("address_id", shippingAddress.getId() + "");
                            mIntent.putExtra("title", shippingAddress.getTitle() + "");
                            mIntent.putExtra("remark", shippingAddress.getRemark() + "");
                            mIntent.putExtra("name", shippingAddress.getConsignee());
                            mIntent.putExtra("phone", shippingAddress.getTel());
                            mIntent.putExtra("areaname", shippingAddress.getAreaname());
                            mIntent.putExtra("address", shippingAddress.getAddress());
                            mIntent.putExtra("is_default", shippingAddress.isIs_default());
                            mIntent.putExtra("province_id", shippingAddress.getZonedata().getProvince().getId() + "");
                            mIntent.putExtra("city_id", shippingAddress.getZonedata().getCity().getId() + "");
                            mIntent.putExtra("district_id", shippingAddress.getZonedata().getDistrict().getId() + "");
                            // Request code 1 matches the check in `onActivityResult`, so a result
                            // code of 2 from the editor reloads this list.
                            startActivityForResult(mIntent, 1);
                        }
                        break;
                    // The edit icon always opens the editor, whatever `addressType` is, and sends
                    // the same extras as a row tap in edit mode.
                    case R.id.img_bianji://编辑
                        AddSaleResslistModel.DataBean shippingAddress = addresses.get(position);
                        Intent mIntent = new Intent(AddsaleRessActivity.this, NewSaleAddressActivity.class);
                        mIntent.putExtra("type", "2");
                        mIntent.putExtra("address_id", shippingAddress.getId() + "");
                        mIntent.putExtra("name", shippingAddress.getConsignee());
                        mIntent.putExtra("title", shippingAddress.getTitle() + "");
                        mIntent.putExtra("phone", shippingAddress.getTel());
                        mIntent.putExtra("remark", shippingAddress.getRemark() + "");
                        mIntent.putExtra("areaname", shippingAddress.getAreaname());
                        mIntent.putExtra("address", shippingAddress.getAddress());
                        mIntent.putExtra("is_default", shippingAddress.isIs_default());
                        mIntent.putExtra("province_id", shippingAddress.getZonedata().getProvince().getId() + "");
                        mIntent.putExtra("city_id", shippingAddress.getZonedata().getCity().getId() + "");
                        mIntent.putExtra("district_id", shippingAddress.getZonedata().getDistrict().getId() + "");
                        startActivityForResult(mIntent, 1);
                        break;

                }
            }
        });

        // Stable ids have to be declared before `setAdapter` at the end of this method, because
        // RecyclerView rejects the change once the adapter has observers.
        adapter.setHasStableIds(true);
        // The library's drag-and-swipe callback wraps the adapter so that ItemTouchHelper can
        // route row gestures to it.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            }
        };
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_idd_ress:
                // Type "1" opens the editor in create mode with no prefilled fields. It shares
                // request code 1, so saving a new address also reloads the list.
                Intent mIntent = new Intent(AddsaleRessActivity.this, NewSaleAddressActivity.class);
                mIntent.putExtra("type", "1");
                startActivityForResult(mIntent, 1);
                break;

        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_addsale_ress;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected String getTitle2() {
        return "选择售后地址";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * The adapter is declared without a type parameter, so `convert` receives `Object` and casts
     * it. This works because every element of `addresses` is a `DataBean`.
     */
    class SaleAddressAdapter extends BaseItemDraggableAdapter {
        public SaleAddressAdapter(int layoutResId, List<AddSaleResslistModel.DataBean> mData) {
            super(layoutResId, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (AddSaleResslistModel.DataBean) item);
        }

        protected void bindItem(BaseViewHolder holder, AddSaleResslistModel.DataBean address) {
            address.getZonedata();
            //收件人信息
            holder.setText(R.id.tvName, address.getConsignee());
            holder.setText(R.id.tvPhone, address.getTel());
            //拼接地址省份城市信息
            String ress = address.getAreaname();
            // The area name and street address are joined by three spaces, so an area of "A" and
            // an address of "B" show as "A   B".
            holder.setText(R.id.tvRess, ress + "   " + address.getAddress());
            // In this adapter library `setGone(id, visible)` shows the view when the flag is true.
            // The default badge therefore appears only on the default address.
            holder.setGone(R.id.tvDefault, address.isIs_default());
            // A child id gets a click listener only when it is registered here, which is how these
            // three views reach `onItemChildClick`.
            holder.addOnClickListener(R.id.lin_item);
            holder.addOnClickListener(R.id.img_bianji);
            holder.addOnClickListener(R.id.img_item_delete);

        }
    }

}
