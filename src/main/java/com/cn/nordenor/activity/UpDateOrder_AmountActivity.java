/*
 * Lets a shop change the amount of one order. It loads the order detail for the id passed in the
 * intent and lists the order's goods in a RecyclerView with a footer. Each line can be marked up
 * or down, the freight can be overridden, or one target paid price can be spread over all lines.
 * Freight edits, row buttons, the adapter's amount callback and the order load all end in
 * updateTotal, which does nothing until orderData has arrived; applyNewPrice works the other way,
 * turning a target price into per-line change amounts. Saving checks the shown paid price, asks
 * for confirmation, then posts per-line subtotals and the freight as one JSON request.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.UpDateOrderAmountAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GaiJiaModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DecimalInputFilter;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单改价页面
 */
public class UpDateOrder_AmountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Platform-discount row; promoText is filled once in initViews from couponValue.
     */
    private LinearLayout promoLayout;
    private TextView promoText;

    private RecyclerView recyclerView;             //商品列表
    private Switch toggleSwitch;                   //运费修改开关
    private LinearLayout addressLayout;
    private LinearLayout inputLayout;                   //运费输入布局
    private EditText remarkEdit;                        //备注
    private EditText freightEdit;                         //修改运费
    private TextView totalText;      //商品总价
    private TextView freightInputText;                     //运费
    private TextView discountText;                          //折扣
    private TextView orderSnText;                          //订单号
    private TextView addTimeText;                         //下单时间
    private TextView addressText;                        //收货地址
    private TextView postscriptText;                           //备注
    private TextView couponPriceText;                      //平台优惠
    private TextView paidPriceText;                        //实收
    private ImageView expandImage;                         //展开/收起箭头
    private TextView freightText;                                //运费
    private TextView priceText;                                 //合计

    private TextView footerTotalText;                           //总计
    private UpDateOrderAmountAdapter adapter;
    /**
     * Rows shown by the adapter; loadOrderDetail empties and refills this list, and applyNewPrice
     * rewrites each row's type and str_1 change amount in place.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> items = new ArrayList<>();//商品数据集合
    /**
     * Order detail payload, null until the detail request returns code 0. updateTotal, the save
     * button and submitPriceModify all read it, with info entry 0 holding the order header.
     */
    private OrderDarelisDataModel.DataBean orderData;
    private int orderId;                           //订单id
    private boolean expanded = false;                //收件地址与备注是否显示
    /**
     * Freight currently entered. It is reset to 0 on every switch toggle and reparsed from the
     * freight field on each edit, then added in updateTotal and sent as a string on submit.
     */
    private Double shippingFee = 0.0d;               //运费
    /**
     * Starts at 0 here; updateTotal subtracts it and applyNewPrice adds it back, so the two
     * formulas stay inverse to each other.
     */
    private Double couponValue = 0.0d;               //优惠劵金额
    /**
     * Sum of every line total (shop price times quantity) from the latest updateTotal;
     * applyNewPrice uses it as the base of its scaling ratio.
     */
    private double originalTotal = 0.0d;
    /**
     * Last paid amount, either computed by updateTotal or typed into the quick-price dialog, and
     * shown as that dialog's hint.
     */
    private double finalPrice = 0.0d;                    //最终价格
    /**
     * Taken from the order header's card fee. submitPriceChange refuses a paid price under half of
     * it, so a card fee of 100 rejects anything below 50.
     */
    private double cardFee = 0d;                          //商品总金额


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing, and that id is still sent to the server.
        orderId = getIntent().getIntExtra("orderid", 0);
        // Views and listeners must exist before the request starts, because its callback writes
        // into them.
        initViews();
        loadOrderDetail();//获取订单详情
    }

    //隐藏键盘
    public static void hideKeyboard(Activity activity) {

        // Nothing is hidden when no view has focus, since the window token comes from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViews() {
        promoLayout = findViewById(R.id.linPingtai);
        promoText = findViewById(R.id.tvpingtaiyouhui);

        // couponValue still holds its initial value here, so this row shows that amount formatted
        // by AppUtils.formatPrice.
        promoText.setText(" " + AppUtils.formatPrice(couponValue));

        findViewById(R.id.tvKuaijie).setOnClickListener(this);


        toggleSwitch = findViewById(R.id.s_v);
        inputLayout = findViewById(R.id.ly_input);
        addressText = findViewById(R.id.tvAddress);
        postscriptText = findViewById(R.id.tvPostscript);
        couponPriceText = findViewById(R.id.tvCouponPrice);
        paidPriceText = findViewById(R.id.tvShiShouPrice);
        // Turning the switch on shows, enables and focuses the freight field; turning it off
        // disables and hides it. Both branches clear the field and reset shippingFee, so freight
        // restarts from 0 after any toggle. freightEdit is assigned further down, which works
        // because this listener only runs on a later toggle.
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    inputLayout.setVisibility(View.VISIBLE);
                    freightEdit.setEnabled(true);
                    freightEdit.setFocusable(true);
                    freightEdit.setFocusableInTouchMode(true);
                    freightEdit.requestFocus();
                } else {
                    freightEdit.setEnabled(false);
                    freightEdit.clearFocus();
                    inputLayout.setVisibility(View.GONE);
                }

                // Clearing the text also fires the text watcher, which turns the empty text into 0
                // and recalculates the total.
                freightEdit.setText("");
                shippingFee = 0d;
                hideKeyboard(UpDateOrder_AmountActivity.this);
            }
        });
        freightInputText = findViewById(R.id.tv_yun_fei);
        freightEdit = findViewById(R.id.ed_yunfei);
        freightEdit.setEnabled(true);
        freightEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//小数点的格式
        // The filter is built with 999 as its argument; what it lets through is decided inside
        // DecimalInputFilter.
        InputFilter[] filters = {new DecimalInputFilter(999d)};
        freightEdit.setFilters(filters);

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalises partial input before parsing: a trailing dot is dropped, so "12."
                // parses as 12. Text that ends up empty, such as "" or ".", is treated as "0".
                String freightInput = s.toString();
                if (s.length() != 0) {
                    if (".".equals(freightInput.substring(s.length() - 1, s.length()))) {
                        freightInput = freightInput.substring(0, s.length() - 1);
                    }
                }
                if (freightInput.equals("")) {
                    freightInput = "0";
                }
                shippingFee = Double.parseDouble(freightInput);
                // Every change to the freight field recalculates the payable amount.
                updateTotal();

            }
        };
        freightEdit.addTextChangedListener(mTextWatcher);
        expandImage = findViewById(R.id.img_gengduo);
        discountText = findViewById(R.id.tv_zePrice);
        totalText = findViewById(R.id.tv_zongPrice);
        addressLayout = findViewById(R.id.lin_dizhi);
        findViewById(R.id.lin_gengduo).setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 50 off-screen item views cached before they go back to the recycled pool.
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Tapping the list hides the keyboard; returning false leaves the touch to the
                // RecyclerView, so scrolling still works.
                ClipboardUtils.hideKeyboard(UpDateOrder_AmountActivity.this, recyclerView);
                return false;
            }
        });

        adapter = new UpDateOrderAmountAdapter(R.layout.layout_updateorderamount_recy_item, items, this);
        // Stable ids let the RecyclerView match rows across the notifyDataSetChanged calls made by
        // every edit path.
        adapter.setHasStableIds(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                switch (id) {
                    // lin_zhangjia sets the row type to 0 and lin_youhui sets it to 1. updateTotal
                    // subtracts str_1 for type 0 and adds it for any other type, and both branches
                    // refresh the rows before recomputing.
                    case R.id.lin_zhangjia://增价
                        items.get(position).setType(0);
                        adapter.notifyDataSetChanged();
                        ToastUtils.show(UpDateOrder_AmountActivity.this, "@@@");

                        updateTotal();
                        break;
                    case R.id.lin_youhui://优惠
                        hideKeyboard(UpDateOrder_AmountActivity.this);
                        ToastUtils.show(UpDateOrder_AmountActivity.this, "@@@");
                        items.get(position).setType(1);
                        adapter.notifyDataSetChanged();

                        updateTotal();
                        break;
                    case R.id.linview://隐藏键盘
                        hideKeyboard(UpDateOrder_AmountActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter reports per-row amount edits through this callback, keeping the summary in
        // step with the rows.
        adapter.setOnAmountChangeListener(new UpDateOrderAmountAdapter.OnAmountChangeListener() {
            @Override
            public void onAmountChanged() {
                updateTotal();
            }
        });
        LayoutInflater inflater = getLayoutInflater();
        // The footer is inflated against the list's parent for its layout params but not attached,
        // and joins the list through addFooterView. Its views must therefore be looked up on
        // footerView rather than on the activity.
        View footerView = inflater.inflate(R.layout.layout_updateorder_amount_recy_foot, (ViewGroup) recyclerView.getParent(), false);
        remarkEdit = footerView.findViewById(R.id.edit);
        findViewById(R.id.tvSave).setOnClickListener(this);
        orderSnText = findViewById(R.id.tvOrdersn);
        addTimeText = findViewById(R.id.tvAddTime);
        freightText = footerView.findViewById(R.id.tvYunfei);
        priceText = footerView.findViewById(R.id.tvPrice);
        footerTotalText = footerView.findViewById(R.id.tv_zongjia);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 实收
     */
    private void updateTotal() {
        // 订单详情到达前不计算（已输入的运费在shippingFee中，详情到达后一并计入）
        if (orderData == null) {
            return;
        }
        // Adds shop price times quantity for every row into total, and collects a signed change:
        // type 0 subtracts str_1, other types add it. Payable is total + change - platform coupon
        // + shippingFee - couponValue. Example: rows 10×2 and 5×1 give 25; type 0 with str_1 3 and
        // type 1 with str_1 1 give change -2. With coupon 4, freight 6 and couponValue 0, payable
        // is 25 - 2 - 4 + 6 - 0 = 25.
        List<OrderDarelisDataModel.DataBean.OrderItemsBean> data = adapter.getData();
        // total and totalAmount receive the same line totals in both branches; only change depends
        // on the type.
        double total = 0.0, totalAmount = 0.0, change = 0.0;
        for (int i = 0; i < data.size(); i++) {
            OrderDarelisDataModel.DataBean.OrderItemsBean itemsBean = data.get(i);
            int itemType = itemsBean.getType();
            double lineTotal = itemsBean.getItem().getShop_price() * itemsBean.getItem().getOrdernum();
            double changeAmount = itemsBean.getStr_1();
            if (itemType == 0) { //优惠
                total = total + lineTotal;
                totalAmount = totalAmount + lineTotal;
                change = change - changeAmount;

            } else { //增价
                total = total + lineTotal;
                totalAmount = totalAmount + lineTotal;
                change = change + changeAmount;
            }
        }

        Log.e("", total + "");
        Log.e("", totalAmount + "");
        Log.e("", change + "");
        totalText.setText(AppUtils.formatPrice(totalAmount));

        // Stored so applyNewPrice can scale rows against the goods sum before any change amounts.
        originalTotal = total;
        // The freight label echoes the raw field text, while the calculation uses shippingFee as
        // parsed by the watcher.
        String freightInput = freightEdit.getText().toString();
        if ("".equals(freightInput)) {
            freightInputText.setText("+0");
        } else {
            freightInputText.setText("+" + freightInput);

        }

        // A zero or positive change gets an explicit plus sign; a negative one is shown without an
        // added sign.
        if (change >= 0) {
            discountText.setText("+" + AppUtils.formatPrice(change));
        } else {

            discountText.setText(AppUtils.formatPrice(change));
        }
        //平台优惠
        double platformDiscount = orderData.getInfo().get(0).getCoupon_price();

        couponPriceText.setText("-" + AppUtils.formatPrice(platformDiscount));
        double payableTotal = total + change - platformDiscount + shippingFee - couponValue;
        Log.e("", payableTotal + "");
        paidPriceText.setText(AppUtils.formatPrice(payableTotal));
        // Kept for the quick-price dialog, which shows it as its hint.
        finalPrice = payableTotal;

    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        Log.e("shopid", "shopid:" + UserPreferences.getShopId());
        Log.e("", "" + orderId);

        // Posts the shop id from preferences together with the order id; the callback fills the
        // header, rows and footer.
        OkHttpUtils
                .post()
                .url(ApiUrls.getShopOrderDetailUrl)
                .addParams("shopid", "" + UserPreferences.getShopId())
                .addParams("id", orderId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //没有订单详情无法改价
                        ToastUtils.show(UpDateOrder_AmountActivity.this, "网络异常，请稍后重试");
                        finish();
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        Log.e("response", "response:" + res);

                        // Only code 0 fills the screen. Any other code leaves orderData null, so
                        // totals stay blank and the save button does nothing.
                        OrderDarelisDataModel orderDarelis = JSON.parseObject(res, OrderDarelisDataModel.class);
                        if (orderDarelis.getCode() == 0) {
                            orderData = orderDarelis.getData();
                            orderData.getInfo().get(0).getTrade_status();
                            orderSnText.setText(orderData.getInfo().get(0).getOrdersn());
                            addTimeText.setText(orderData.getInfo().get(0).getAddtime());
                            addressText.setText(orderData.getInfo().get(0).getAddress1() + "   " + orderData.getInfo().get(0).getAddress2());
                            postscriptText.setText(orderData.getInfo().get(0).getPostscript());

                            freightText.setText(AppUtils.formatPrice(orderData.getInfo().get(0).getShipping_fee()) + "");
                            footerTotalText.setText(AppUtils.formatPrice(orderData.getInfo().get(0).getOrder_amount()) + "");
                            priceText.setText(AppUtils.formatPrice(orderData.getInfo().get(0).getOrder_amount()) + "");

                            cardFee = orderData.getInfo().get(0).getCard_fee();

                            orderData.getInfo().get(0).getPay_status();
                            orderData.getInfo().get(0).getShipping_status();
                            orderData.getInfo().get(0).getOrder_status();

                            orderData.getOrder_items().get(0).getItem().getCommentid();
                            //支付时间
                            AppUtils.formatDateTime(orderData.getInfo().get(0).getPaytime());


                            List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = orderData.getOrder_items();


                            // The shared row list is emptied and refilled rather than replaced,
                            // keeping the list instance that was handed to the adapter.
                            items.clear();
                            items.addAll(orderItems);
                            adapter.notifyDataSetChanged();

                            double freight = orderData.getInfo().get(0).getShipping_fee();//运费

                            // The switch must be checked first: its listener clears the field and
                            // zeroes shippingFee, and only afterwards does setText put the order's
                            // freight back for the watcher to parse. A freight of 8.0 ends with
                            // the field showing "8.0", the cursor after it and shippingFee at 8.0.
                            if (freight > 0) {
                                toggleSwitch.setChecked(true);
                                freightEdit.setText("" + freight);
                                freightEdit.setSelection(("" + freight).length());

                            }

                            // Covers orders with no freight, where no text change triggers a
                            // recalculation; with freight it simply recomputes once more.
                            updateTotal();
                        }
                    }


                });
    }

    /**
     * 提交价格修改
     */
    private void submitPriceChange() {
        // Checks read the paid price back from its label rather than from finalPrice, so they test
        // exactly what is displayed.
        double enteredPrice = Double.parseDouble(paidPriceText.getText().toString());
        if (enteredPrice <= 0) {
            ToastUtils.show(UpDateOrder_AmountActivity.this, "价格必须大于0");
            return;
        } else if (enteredPrice < (cardFee) / 2) {
            ToastUtils.show(UpDateOrder_AmountActivity.this, "价格不得低于订单总价的0.5倍");
            return;
        }
        // A confirmation dialog showing the paid text appears only after both checks pass;
        // confirming dismisses it before sending.
        final DialogBuilder builder = new DialogBuilder(this);

        builder.setMessage("" + paidPriceText.getText().toString() + "")
                .setCancelText("")
                .setConfirmText("")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        builder.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        builder.dismiss();
                        submitPriceModify();
                    }
                });
        builder.build().show();

    }

    /**
     * 价格修改提交到服务器
     */
    private void submitPriceModify() {
        // The loading dialog is closed in both the error and response callbacks.
        loadingDialog.show();
        GaiJiaModel model = new GaiJiaModel();
        List<OrderDarelisDataModel.DataBean.InfoBean> info = orderData.getInfo();
        // Shop and order ids come from the first info entry; freight is sent as the boxed value's
        // string, for example "6.0".
        model.setShopid("" + info.get(0).getShopId());
        model.setOrderid("" + orderData.getInfo().get(0).getOrderid());
        model.setShippingfee(shippingFee.toString());
        List<GaiJiaModel.ItemsBean> goods = new ArrayList<>();
        List<OrderDarelisDataModel.DataBean.OrderItemsBean> itemsBeans = adapter.getData();
        for (int i = 0; i < itemsBeans.size(); i++) {

            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean orderItem = itemsBeans.get(i).getItem();
            GaiJiaModel.ItemsBean item = new GaiJiaModel.ItemsBean();

            item.setItemid("" + orderItem.getItem_id());
            // Each subtotal is the line total minus str_1 for type 0, or plus it otherwise,
            // matching updateTotal's sign rule. A 10×2 line with type 0 and str_1 3 sends "17.0".
            double changeAmount = itemsBeans.get(i).getStr_1();//变化值   changeValue
            int type = itemsBeans.get(i).getType();
            double lineTotal = orderItem.getOrdernum() * orderItem.getShop_price();
            //总价  相同商品多个数量总价
            //0表示优惠   1表示增加
            if (type == 0) {
                item.setSubtotal("" + (lineTotal - changeAmount));

            } else {
                item.setSubtotal("" + (lineTotal + changeAmount));
            }

            goods.add(item);
        }
        model.setItems(goods);

        Log.e("", "" + JSON.toJSONString(model));

        // The whole model travels as one form field named req holding its JSON text.
        OkHttpUtils
                .post()
                .url(ApiUrls.modifyOrderAmountUrl)
                .addParams("req", JSON.toJSONString(model))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        LogUtils.errorLong("", "改价response:" + res);
                        loadingDialog.dismiss();

                        try {
                            // Code 0 closes the screen and any other code shows the server's
                            // errmsg. A body without a numeric code and an errmsg string lands in
                            // the catch and only shows a toast.
                            JSONObject object = new JSONObject(res);
                            int code = object.getInt("code");
                            String errmsg = object.getString("errmsg");
                            if (code == 0) {
                                ToastUtils.show(UpDateOrder_AmountActivity.this, "");
                                finish();
                            } else {
                                ToastUtils.show(UpDateOrder_AmountActivity.this, errmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(UpDateOrder_AmountActivity.this, "");
                        }
                    }

                });

    }


    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    public void initTopBar() {
        // The quick-price dialog accepts up to 8 characters of decimal number, with the current
        // finalPrice as its hint.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        final EditDialog editBuilder = new EditDialog(UpDateOrder_AmountActivity.this);
        editBuilder.setTitle("").setInputTypeAndFilters(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, filters)
                .setCancelText("").setHint(finalPrice + "").setOkText("")
                .setListener(new EditDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        editBuilder.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        String price = editText.getText().toString();
                        // Input that fails to parse keeps the dialog open and shows a toast; a
                        // valid price is applied before the dialog is dismissed.
                        try {
                            double newPrice = Double.parseDouble(price);
                            applyNewPrice(newPrice);
                            editBuilder.dismiss();

                        } catch (Exception e) {
                            ToastUtils.show(UpDateOrder_AmountActivity.this, "");
                        }
                    }
                });
        editBuilder.build().show();

    }

    /**
     * Reverses updateTotal's formula to get the goods total implied by the new paid price, then
     * scales every row by one ratio. With originalTotal 25, freight 6, coupon 4 and couponValue 0,
     * a new price of 22 gives goods total 20 and ratio 0.8. Every row then becomes type 0 with
     * str_1 at 20% of its line total: 4 for a 20 line, 1 for a 5 line. A ratio of 1 or more sets
     * type 1 with the increase as str_1.
     */
    public void applyNewPrice(Double newPrice) {
        //优惠商品的优惠金额 = 付款商品的原来的总金额 - 修改后的金额
        //据修改后的金额，等比例修改商品的修改金额值

        double newGoodsTotal = newPrice - shippingFee + orderData.getInfo().get(0).getCoupon_price() + couponValue;
        double ratio = newGoodsTotal / originalTotal;
        int type = 0;
        if (ratio >= 1) {//说明是涨价
            type = 1;
            discountText.setText("+" + AppUtils.formatPrice(newGoodsTotal - originalTotal));
        } else {
            type = 0;
            discountText.setText("-" + AppUtils.formatPrice(originalTotal - newGoodsTotal));

        }
        // The paid label and finalPrice take the typed value directly instead of being recomputed
        // by updateTotal.
        paidPriceText.setText(AppUtils.formatPrice(newPrice));
        finalPrice = newPrice;
        Log.e("", newPrice + "");

        // Every row gets the same type, so a mix of raised and discounted rows is replaced by one
        // direction for all.
        for (int i = 0; i < items.size(); i++) {
            OrderDarelisDataModel.DataBean.OrderItemsBean item = items.get(i);
            double lineTotal = item.getItem().getShop_price() * item.getItem().getOrdernum();
            items.get(i).setType(type);
            double newLineTotal = lineTotal * ratio;
            if (type == 1) {
                items.get(i).setStr_1(newLineTotal - lineTotal);//增加金额
            } else {
                items.get(i).setStr_1(lineTotal - newLineTotal);//优惠金额

            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // tvKuaijie opens the quick-price dialog, lin_gengduo toggles the address and remark
        // block, and tvSave starts the save flow.
        int vId = v.getId();
        switch (vId) {
            case R.id.tvKuaijie:
                initTopBar();
                break;
            case R.id.lin_gengduo:
                hideKeyboard(UpDateOrder_AmountActivity.this);
                // expanded flips on every tap, swapping the arrow image and showing or hiding the
                // address block.
                expanded = !expanded;
                if (expanded) {
                    expandImage.setImageDrawable(getResources().getDrawable(R.drawable.img_gaijia_top));
                    addressLayout.setVisibility(View.VISIBLE);
                } else {
                    expandImage.setImageDrawable(getResources().getDrawable(R.drawable.img_gaijia_bottom));
                    addressLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tvSave:
                //订单详情到达前点击保存不处理
                if (orderData == null) {
                    break;
                }
                // The keyboard is hidden before the price checks and confirmation dialog run.
                hideKeyboard(UpDateOrder_AmountActivity.this);
                submitPriceChange();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_up_date_order__amount;
    }
}
