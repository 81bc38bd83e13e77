/*
 * Lists the user's shipping addresses fetched from the server, and what a row tap does depends on
 * the "type" extra: it opens the address for editing, saves it as the default, or returns it to
 * the caller. The list is loaded by initTopBar, both on setup and again whenever
 * NewAddressActivity, started with request code 1 for new or edited addresses, returns result code
 * 2. Deleting asks for confirmation, posts the deletion, and on success removes the row locally
 * without fetching again. A default-setting save closes this screen with result code 2.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView addressRecyclerView;
    private String addressType = "";
    private AddressAdapter addressAdapter;
    /**
     * Inflated once in initViews and reused whenever the fetched list is empty.
     */
    private View emptyView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The extra can be absent, which leaves addressType null; the row tap handler treats null
        // and empty alike.
        addressType = getIntent().getStringExtra("type");
        initViews();

        // Despite its name, this call fetches the address list.
        initTopBar();
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "选择收货地址";
    }

    private void initTopBar() {
        // Posts the user id and replaces the adapter data with the server's list.
        OkHttpUtils.post()
                .url(ApiUrls.addressListUrl)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown, and the current rows stay.
                        ToastUtils.show(AddressActivity.this, "加载失败");
                    }

                    public void parseResponse(String str, int postion) {
                        Log.e("response", "response:" + str);
                        AddRessListModel addRessListModel = JSON.parseObject(str, AddRessListModel.class);
                        List<AddRessListModel.DataBean> data = addRessListModel.getData();

                        // A non-empty list replaces the rows; a null or empty one clears them and
                        // shows the empty view.
                        if (data != null && data.size() > 0) {
                            addressAdapter.setNewData(data);

                        } else {
                            addressAdapter.setNewData(null);

                            addressAdapter.setEmptyView(emptyView);

                        }
                    }
                });
    }

    /**
     * Sends every field of an address back to the save endpoint; the row tap in mode "1" uses it
     * with is_default "1" to make the tapped address the default.
     */
    public void updateAddress(String address_id, String consignee, String mobile, String province_id, String city_id, String district_id, String address, String is_default) {

        OkHttpUtils.post()
                .url(ApiUrls.addressSaveUrl)
                .addParams("address_id", address_id)
                .addParams("name", consignee)
                .addParams("mobile", mobile)
                .addParams("province_id", province_id)
                .addParams("city_id", city_id)
                .addParams("district_id", district_id)
                .addParams("detail", address)
                .addParams("is_default", is_default)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("", "" + e);
                    }

                    public void parseResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without code or errmsg throws and lands in the catch, so the
                            // screen stays open with no message.
                            int code = jsonObject.getInt("code");
                            String errmsg = jsonObject.getString("errmsg");
                            if (code == 0) {
                                Intent i = new Intent();
                                // Result code 2 is the same value this screen checks in its own
                                // onActivityResult to know an address changed.
                                setResult(2, i);
                                AddressActivity.this.finish();
                            } else {
                                ToastUtils.show(AddressActivity.this, errmsg);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both new and edited addresses; only result code 2 reloads,
        // and any other result leaves the list untouched.
        if (requestCode == 1 && resultCode == 2) {
            initTopBar();
        }
    }

    private void initViews() {

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        findViewById(R.id.ll_idd_ress).setOnClickListener(this);

        addressRecyclerView = findViewById(R.id.mRecyclerView);
        // Fixed size, no change animation and no nested scrolling, so full redraws of the list
        // don't flash.
        addressRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) addressRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        addressRecyclerView.setNestedScrollingEnabled(false);

        WrapContentLinearLayoutManager mWrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(mWrapContentLinearLayoutManager);

        // Starts with no data; the library uses an empty list until the first fetch arrives.
        addressAdapter = new AddressAdapter(R.layout.address_recy_item, null);

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row tap: a null or empty type opens the editor, "1" saves the address as
                // default, "2" returns the bean with RESULT_OK; any other type does nothing.
                if (view.getId() == R.id.lin_item) {
                    if (TextUtils.isEmpty(addressType)) {
                        AddRessListModel.DataBean dataBean = AddressActivity.this.addressAdapter.getData().get(position);
                        Intent intent = new Intent(AddressActivity.this, NewAddressActivity.class);
                        intent.putExtra("type", "2");//传递参数
                        intent.putExtra("address_id", dataBean.getAddress_id() + "");
                        intent.putExtra("name", dataBean.getConsignee());
                        intent.putExtra("phone", dataBean.getMobile());
                        intent.putExtra("areaname", dataBean.getAreaname());
                        intent.putExtra("address", dataBean.getAddress());
                        // is_default is sent as a boolean, while ids are sent as strings.
                        intent.putExtra("is_default", dataBean.isIs_default());
                        intent.putExtra("province_id", dataBean.getZonedata().getProvince().getId() + "");
                        intent.putExtra("city_id", dataBean.getZonedata().getCity().getId() + "");
                        intent.putExtra("district_id", dataBean.getZonedata().getDistrict().getId() + "");
                        startActivityForResult(intent, 1);
                    } else {
                        // The bean is read by position from the adapter's current data, so
                        // position must refer to a row that is still present.
                        AddRessListModel.DataBean dataBean = AddressActivity.this.addressAdapter.getData().get(position);
                        if (addressType.equals("1")) {
                            updateAddress(dataBean.getAddress_id() + "",
                                    dataBean.getConsignee(),
                                    dataBean.getMobile(),
                                    dataBean.getZonedata().getProvince().getId() + "",
                                    dataBean.getZonedata().getCity().getId() + "",
                                    dataBean.getZonedata().getDistrict().getId() + "",
                                    dataBean.getAddress(), "1");
                        } else if (addressType.equals("2")) {
                            Intent intent = new Intent();
                            intent.putExtra("addrssBean", dataBean);
                            setResult(RESULT_OK, intent);
                            // setResult comes first, so the result is already set when the back
                            // press finishes the screen.
                            onBackPressed();
                        }

                    }

                } else if (view.getId() == R.id.img_bianji) {
                    // The pencil opens the same editor, with the same extras and request code as
                    // the plain row tap.
                    AddRessListModel.DataBean dataBean = AddressActivity.this.addressAdapter.getData().get(position);
                    Intent intent = new Intent(AddressActivity.this, NewAddressActivity.class);
                    intent.putExtra("type", "2");//传递参数
                    intent.putExtra("address_id", dataBean.getAddress_id() + "");
                    intent.putExtra("name", dataBean.getConsignee());
                    intent.putExtra("phone", dataBean.getMobile());
                    intent.putExtra("areaname", dataBean.getAreaname());
                    intent.putExtra("address", dataBean.getAddress());
                    intent.putExtra("is_default", dataBean.isIs_default());
                    intent.putExtra("province_id", dataBean.getZonedata().getProvince().getId() + "");
                    intent.putExtra("city_id", dataBean.getZonedata().getCity().getId() + "");
                    intent.putExtra("district_id", dataBean.getZonedata().getDistrict().getId() + "");
                    startActivityForResult(intent, 1);
                } else if (R.id.img_item_delete == view.getId()) {
                    // Deletion waits for the user to confirm in a dialog.
                    confirmDelete(position);
                }
            }
        });


        // Stable ids come from getItemId below, which uses each row's address id.
        addressAdapter.setHasStableIds(true);

        // Hooks the adapter's drag-and-swipe callback to the list through a touch helper.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(addressAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(addressRecyclerView);

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            }
        };

        addressRecyclerView.setAdapter(addressAdapter);

    }

    class AddressAdapter extends BaseItemDraggableAdapter<AddRessListModel.DataBean, BaseViewHolder> {

        public AddressAdapter(int layoutResId, List<AddRessListModel.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddRessListModel.DataBean item) {
            bindAddress(helper, item);
        }

        @Override
        public long getItemId(int position) {
            // Positions past the data, such as 3 when there are three addresses, get NO_ID instead
            // of an address id.
            return position < getData().size() ? getData().get(position).getAddress_id() : RecyclerView.NO_ID;
        }

        protected void bindAddress(BaseViewHolder helper, AddRessListModel.DataBean dataBean) {
            helper.setText(R.id.tvName, dataBean.getConsignee());
            helper.setText(R.id.tvPhone, dataBean.getMobile());
            // Area name and detailed address are joined with spaces in one line.
            helper.setText(R.id.tvRess, dataBean.getAreaname() + "   " + dataBean.getAddress());
            // setGone shows the default tag only when true is passed and hides it otherwise, so
            // only the default address shows it.
            helper.setGone(R.id.tvDefault, dataBean.isIs_default());

            // Registering these child views sends their taps to the item child listener set in
            // initViews.
            helper.addOnClickListener(R.id.lin_item);
            helper.addOnClickListener(R.id.img_bianji);
            helper.addOnClickListener(R.id.img_item_delete);
        }


    }

    /**
     * position is captured when the dialog is confirmed, and on code 0 the row at that index is
     * removed locally without fetching the list again.
     */
    private void deleteAddress(final int position, final String address_id) {
        OkHttpUtils.post()
                .url(ApiUrls.addressDeleteUrl)
                .addParams("address_id", address_id)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    // Network errors are ignored, and the row stays in the list.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void parseResponse(String str, int postion) {
                        Log.e("response", "response:" + str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                AddressActivity.this.addressAdapter.remove(position);
                                // A code other than 0 gives no feedback and leaves the row in
                                // place.
                                ToastUtils.show(AddressActivity.this, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A new address opens the editor in mode "1" with request code 1, so saving it reloads
            // this list.
            case R.id.ll_idd_ress:
                //新建收货地址
                Intent intent = new Intent(this, NewAddressActivity.class);
                intent.putExtra("type", "1");//传递参数
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void confirmDelete(final int position) {
        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage("").setCancelText("").setConfirmText(
                "").setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The address id is read from the current data when confirm is pressed, not when
                // the dialog was opened.
                AddRessListModel.DataBean dataBean = AddressActivity.this.addressAdapter.getData().get(position);
                deleteAddress(position, dataBean.getAddress_id() + "");
                dialog.dismiss();
            }
        });
        dialog.build().show();
    }


}
