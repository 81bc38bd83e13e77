/*
 * Lets the user confirm a points-redemption order. initData reads a JSON list of shops from the
 * "shopJson" extra, shows it in a ShopAdapter, and takes the points total, shop id and first
 * product's ids from the first shop. It then requests the user's shipping addresses;
 * showAddressList, or onActivityResult after a pick in AddressActivity, shows one address and
 * requests the amount for it. onAmountLoaded writes that amount into every shop row and the total
 * label. Submitting sends address, product, user and remark; onSubmitIntegralLoaded opens order
 * details for a zero amount and PayActivity otherwise.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShopAdapter;
import com.cn.nordenor.contract.AddressListView;
import com.cn.nordenor.contract.SubmitIntegralView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.AddressListBean;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.bean.SubmitIntegralBean;
import com.cn.nordenor.presenter.AddressPresenter;
import com.cn.nordenor.presenter.IntegralPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SubmitIntegralOrderActivity extends BaseActivity implements View.OnClickListener,SubmitIntegralView,AddressListView {
    private TextView nameView,cityView,mobileView,totalView;
    private LinearLayout noAddressLayout,addressLayout;//收货地址
    /**
     * Index of the default address in the loaded list. It is not reset before the search, so it
     * stays 0 when no entry is flagged and the first address is used.
     */
    private int defaultAddressIndex = 0;
    private ShopAdapter shopAdapter;
    /**
     * orderPresenter only loads the address list. addressPresenter loads the amount for an address
     * and submits the order; replies come back through the SubmitIntegralView callbacks below.
     */
    private AddressPresenter orderPresenter;
    private IntegralPresenter addressPresenter;
    /**
     * Id of the address shown on screen. It stays 0 until an address is loaded or picked, and that
     * value is what submit sends.
     */
    private int addressId;
    /**
     * Both come from the first product of the first shop and stay null if either list is empty. In
     * that case ""+productId sends the text "null" to loadPointsTotal.
     */
    private String productId,goodId;
    /**
     * Points total of the first shop. Every text written to the total label starts with it.
     */
    private double totalAmount;
    private int shopId;

    /**
     * The intent carries no extras, so the caller must add "shopJson"; without it initData stops
     * after a toast.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SubmitIntegralOrderActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "确认订单";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submit_integral_order;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        String shopJson = getIntent().getStringExtra("shopJson");
        // An empty extra ends setup here, before any view, listener or presenter is set up.
        if(TextUtils.isEmpty(shopJson)){
            ToastUtils.show("获取数据失败");
            return;
        }
        // The anonymous TypeToken subclass keeps the generic element type so Gson builds ShopsBean
        // objects rather than maps.
        List<OrderSubmitModle.DataBean.ShopsBean> shopsBeans = GsonUtils.fromJsonType(shopJson, new TypeToken<ArrayList<OrderSubmitModle.DataBean.ShopsBean>>(){}.getType());
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        shopAdapter = new ShopAdapter(this, 0);
        shopAdapter.setNewData(shopsBeans);
        recyclerView.setAdapter(shopAdapter);
        totalView = (TextView) findViewById(R.id.tv_zongjia);
        // Only the first shop supplies the total, shop id and product ids; further shops are
        // listed but not read here.
        if (shopsBeans!=null&&shopsBeans.size() > 0) {
            OrderSubmitModle.DataBean.ShopsBean shopsBean = shopsBeans.get(0);
            totalAmount = shopsBean.getTotal_amount();
            shopId = shopsBean.getShopId();
            totalView.setText(AppUtils.formatPrice(totalAmount)+"积分");
            List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productListBeans = shopsBean.getProductList();
            if(productListBeans!=null&&productListBeans.size() > 0) {
                productId = productListBeans.get(0).getProduct_id();
                goodId = productListBeans.get(0).getGood_id();
            }
        }
        //地址信息
        noAddressLayout = (LinearLayout) findViewById(R.id.ly_no_address);
        addressLayout = (LinearLayout) findViewById(R.id.ly_address);
        nameView = (TextView) findViewById(R.id.tv_name);
        cityView = (TextView) findViewById(R.id.tv_cty);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        addressLayout.setOnClickListener(this);
        noAddressLayout.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        // The address reply arrives in showAddressList, which also uses addressPresenter created
        // two lines below.
        orderPresenter = new AddressPresenter(this);
        orderPresenter.shippingAddressList(UserPreferences.getUserId());
        addressPresenter = new IntegralPresenter(this);
    }

    @Override
    public void showAddressList(List<AddressListBean> list) {
        // A null list means the request failed. Only the no-address layout is shown, and no amount
        // is requested.
        if(list==null){
            ToastUtils.show("获取收货地址失败");
            noAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        if(list!=null&&list.size()>0){
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            // The first flagged entry wins. For example, with entries 1 and 2 both flagged as
            // default, index 1 is used.
            for(int i=0;i<list.size();i++){
                if(list.get(i).isIs_default()){
                    defaultAddressIndex = i;
                    break;
                }
            }
            AddressListBean listBean = list.get(defaultAddressIndex);
            addressId = listBean.getAddress_id();
            nameView.setText(listBean.getConsignee());
            mobileView.setText(listBean.getMobile());
            cityView.setText(listBean.getAreaname()+"  "+listBean.getAddress());
            // Asks for the amount for the chosen address and product; the reply lands in
            // onAmountLoaded.
            addressPresenter.loadPointsTotal(""+addressId,UserPreferences.getUserId(),""+productId);

        }else{
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_address:
            case R.id.ly_no_address:
                // Request code 10 is the one onActivityResult checks to accept the picked address.
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type","2"),10);
                break;
            case R.id.tv_submit:
                // Ignores a second tap in quick succession so the order is not submitted twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Takes the remark from the first shop row, so at least one shop row must be
                // present when submit is tapped.
                String loginMsg = shopAdapter.getData().get(0).getCtx();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopid",""+shopId);
                jsonObject.put("remark",loginMsg);
                jsonArray.add(jsonObject);
                // Produces a one-element array such as [{"shopid":"12","remark":"..."}], with the
                // shop id as a string.
                String shopMsgStr = JSONArray.toJSONString(jsonArray);
                // The dialog is dismissed at the start of onSubmitIntegralLoaded, whatever the
                // result.
                loadingDialog.show();
                addressPresenter.submitIntegral(""+addressId,productId,goodId, UserPreferences.getUserId(),UserPreferences.getUserRank(),shopMsgStr);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10&&resultCode== Activity.RESULT_OK){
            // The picked address comes back under the key "addrssBean". When it is missing, the
            // screen and addressId are left as they were.
            AddRessListModel.DataBean listBean = data.getParcelableExtra("addrssBean");
            if(listBean == null)
                return;
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressId = listBean.getAddress_id();
            nameView.setText(listBean.getConsignee());
            mobileView.setText(listBean.getMobile());
            cityView.setText(listBean.getAreaname()+"  "+listBean.getAddress());
            addressPresenter.loadPointsTotal(""+addressId,UserPreferences.getUserId(),""+productId);
        }
    }

    @Override
    public void onSubmitIntegralLoaded(BaseResponse<SubmitIntegralBean> response) {
        loadingDialog.dismiss();
        // Code 0 is the only success case; every other code only shows the message below.
        if (response.getCode() == 0) {
            SubmitIntegralBean bean = response.getData();
            if(bean!=null){
                // A zero order amount means there is nothing left to pay, so the order details
                // screen opens directly.
                if(bean.getOrderAmount()==0){
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("orderid", bean.getOrderid());
                    startActivity(intent);
                } else {
                    // The pay screen gets the address as the text currently on screen, not as
                    // stored fields.
                    String name = nameView.getText().toString();
                    String mobile = mobileView.getText().toString();
                    String city = cityView.getText().toString();
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("type", "1");
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("cit", city);
                    intent.putExtra("id", "" + bean.getOrderid());
                    intent.putExtra("OrderSn", bean.getOrderSn());
                    intent.putExtra("Order_Ids", bean.getOrderid());
                    intent.putExtra("OrderAmount", "" + bean.getOrderAmount());
                    intent.putExtra("yunfei", bean.getOrderAmount());
                    startActivity(intent);
                }
                // Closes this screen once either next screen has been started. It runs only when
                // success data is present.
                onBackPressed();
            }
        }
        // The server message is shown on every reply, successful or not.
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void onAmountLoaded(BaseResponse<Double> response) {
        if(response.getCode() == 0){
            Double amount = response.getData();
            // The shipping fee always follows the amount; the "points + yuan" label is shown only
            // for a positive amount, zero shows the points-only total.
            for(int i=0;i<shopAdapter.getData().size();i++){
                shopAdapter.getData().get(i).setShippingfee(amount);
            }
            shopAdapter.notifyDataSetChanged();
            if(amount > 0){
                // For example, a points total of 100 and an amount of 8 show formatPrice(100) +
                // "积分+" + formatPrice(8) + "元".
                totalView.setText(AppUtils.formatPrice(totalAmount)+"积分+"+AppUtils.formatPrice(amount)+"元");
            } else {
                totalView.setText(AppUtils.formatPrice(totalAmount)+"积分");
            }
        }
    }
}
