/*
 * Shows an order confirmation screen for the cart entries passed in the intent, lets the user
 * change quantities and choose shop coupons, a platform coupon, a red-packet deduction or a points
 * deduction, and then submits the order. loadCart posts the cart id list to the preview endpoint
 * and rebuilds the shops list, the platform coupons, the address header and the capped red-packet
 * and points amounts, and ShopAdapter draws each shop with a nested ShopInnerAdapter for its
 * products. Each quantity change posts to the cart update endpoint and then calls loadCart again,
 * so the counts shown always come back from the server's preview. The discount choice is held
 * together in platCouponData, discountAmount and selectedCouponIndex; applyDiscountType keeps
 * these consistent, and refreshTotal and submitOrder read them. After a successful submit the
 * activity opens PayActivity with the returned order data and finishes.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.bean.PTCouponDataModel;
import com.cn.nordenor.bean.UpDateCartModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.keyboard.util.KeyboardUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CouponPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.LoaddingDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The activity is its own click listener for the back button, the submit button and the platform
 * coupon row in the footer; the two adapters are inner classes so they can read points and shops
 * directly.
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout rootLayout;
    private RecyclerView recyclerView;
    private ShopAdapter shopAdapter;
    private TextView nameView, mobileView, areaView;
    private TextView returnView, totalView;
    private TextView submitView;
    /**
     * Set by loadCart from the preview's address id; onClick uses it to decide between submitting
     * and opening the new-address screen.
     */
    private boolean hasAddress;
    /**
     * Cart entry ids from the "data" extra, sent unchanged to both the preview and the submit
     * endpoints.
     */
    private String cartIdList;
    /**
     * 0 means the preview returned no address; submitOrder will not post while it is 0.
     */
    public int addressId;
    /**
     * Backing list shared with ShopAdapter; loadCart clears and refills it in place, so the
     * adapter keeps holding the same list object.
     */
    private List<OrderSubmitModle.DataBean.ShopsBean> shops = new ArrayList<>();
    /**
     * Written by the keyboard listener registered in onResume; no other code in the class reads
     * it.
     */
    private boolean keyboardHidden = true;

    private CouponPopupWindow shopCouponPopup, platCouponPopup;
    private LoaddingDialog loadingDialog;

    /**
     * From the "type" extra and passed to ShopAdapter, where the value 1 shows the rel_shulian
     * block in each shop row.
     */
    private int orderType = 0;
    /**
     * The shop row whose coupon popup is open, so that the popup's click handler knows which shop
     * bean to update.
     */
    private int shopIndex = 0;

    /**
     * Serialized to JSON as the platdiscount parameter on submit; it carries the discount type,
     * the chosen platform coupon id, the red-packet amount and the points to spend.
     */
    private PTCouponDataModel platCouponData = new PTCouponDataModel();
    private List<CouponBean> shopCoupons = new ArrayList<>();
    private List<CouponBean> platCoupons = new ArrayList<>();
    /**
     * Index into platCoupons of the chosen platform coupon, or -1 when no coupon is chosen or when
     * the red packet or points are active instead.
     */
    private int selectedCouponIndex = -1;
    private Switch pointsSwitch, redPacketSwitch;
    private TextView pointsView, redPacketView, platCouponView;
    /**
     * discountAmount is the platform-level amount that refreshTotal subtracts from the sum of shop
     * totals; depending on the active type it takes the coupon price, pointsAmount or
     * redPacketAmount, which loadCart computes as capped deductions.
     */
    private double discountAmount = 0, pointsAmount = 0, redPacketAmount;
    /**
     * Points to spend, equal to pointsAmount times the points per yuan; it is written into
     * platCouponData as a string.
     */
    private int pointsUsed = 0;
    /**
     * From the "points" extra. When it is non-empty the screen is in points mode: the footer is
     * not added and shop rows show a points price instead of money, quantity controls and coupons.
     */
    private String points;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        adjustStatusBarHeight();
        initImmersionBar();
        orderType = getIntent().getIntExtra("type", 0);
        cartIdList = getIntent().getStringExtra("data");
        points=getIntent().getStringExtra("points");
        setTitleText("确认订单");
        EventBusHelper.getInstance().addActivity(this);
        // Builds the adapter while shops is still empty; the data arrives when onResume calls
        // loadCart.
        initView();
        loadingDialog = new LoaddingDialog(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means an address added or changed in AddressActivity or
        // NewAddressActivity shows up when the user comes back, and every reload also resets the
        // switches and reselects the first platform coupon.
        loadCart(cartIdList);
        // The listener is registered on every resume and only mirrors keyboard visibility into
        // keyboardHidden.
        KeyboardUtils.registerKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardHidden = false;
            }

            @Override
            public void onKeyboardHidden(int height) {
                keyboardHidden = true;
            }
        });
    }


    private void initView() {
        rootLayout = findViewById(R.id.ll);
        recyclerView = findViewById(R.id.mRecyclerView);
        submitView = findViewById(R.id.tvSubmitOrder);
        submitView.setOnClickListener(this);
        totalView = findViewById(R.id.tv_zongjia);
        findViewById(R.id.img_back).setOnClickListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        shopAdapter = new ShopAdapter(R.layout.order_recy_item_outer, shops, this, orderType);

        // The footer holds the platform coupon row and the red-packet and points switches; it is
        // inflated without a parent so the adapter can attach it.
        View footerView = View.inflate(SubmitOrderActivity.this, R.layout.layout_sub_pingtai_view, null);
        footerView.findViewById(R.id.lin_pt_coupon).setOnClickListener(this);
        platCouponView = footerView.findViewById(R.id.tvptCoupon);
        redPacketSwitch = footerView.findViewById(R.id.sv_hongbao);
        // Turning the red packet on selects type 3, which unchecks points. When the red packet,
        // points and platform coupon all end up off, type 0 clears the discount; for example
        // unchecking the red packet with no coupon chosen leaves discountAmount at 0.
        redPacketSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    applyDiscountType(3, "");
                }
                // This handler also runs when applyDiscountType unchecks the switch itself; type 1
                // callers set selectedCouponIndex first and type 2 runs while points is already
                // checked, so type 0 is not applied over them.
                if (!redPacketSwitch.isChecked() && !pointsSwitch.isChecked() && selectedCouponIndex == -1) {
                    applyDiscountType(0, "");
                }
            }
        });

        pointsView = footerView.findViewById(R.id.tvJifen);
        redPacketView = footerView.findViewById(R.id.tvhongbao);
        pointsSwitch = footerView.findViewById(R.id.sv_jifen);
        // Mirror of the red-packet handler: checking points selects type 2, which unchecks the red
        // packet and uses pointsAmount as the discount.
        pointsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    applyDiscountType(2, "");
                if (!redPacketSwitch.isChecked() && !pointsSwitch.isChecked() && selectedCouponIndex == -1) {
                    applyDiscountType(0, "");
                }
            }
        });
        // Without braces the condition covers only the next line: the footer with the platform
        // discounts is added only when no points extra was given, while the switches and their
        // listeners exist in both modes.
        if (TextUtils.isEmpty(points))
        shopAdapter.addFooterView(footerView);
        // The position is used to index both shopAdapter.getData() and shops, which are read as
        // the same list of shops.
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productList = shopAdapter.getData().get(position).getProductList();
                // Quantity controls only read and change the first product in a shop's product
                // list.
                String product_count = productList.get(0).getProduct_count();
                int id = view.getId();
                switch (id) {
                    case R.id.img_jia:
                        // Plus parses the current count and posts one more, for example "3" posts
                        // 4; the row itself changes only after loadCart re-reads the preview.
                        int i = Integer.parseInt(product_count);
                        i += 1;
                        final String rec_id = shops.get(position).getProductList().get(0).getRec_id();
                        updateProductCount(rec_id, i);
                        break;
                    case R.id.img_jian:
                        int j = Integer.parseInt(product_count);
                        // Minus stops at 1, so this button never posts a count below 1; a count of
                        // "2" posts 1.
                        if (j == 1) {
                            return;
                        }
                        j -= 1;
                        final String recid = shops.get(position).getProductList().get(0).getRec_id();
                        updateProductCount(recid, j);
                        break;
                    case R.id.tvNum:
                        showQuantityDialog(position, product_count);
                        break;
                    // Converts the shop's coupons into CouponBean objects in the same order, so
                    // the popup's item position matches the index into the shop's coupon list; a
                    // shop with no coupons opens no popup.
                    case R.id.lin_youhuiquan:
                        shopIndex = position;
                        shopCoupons.clear();
                        List<OrderSubmitModle.DataBean.ShopsBean.Coupons> coupons = shops.get(position).getCoupons();
                        if (coupons != null && coupons.size() > 0) {
                            for (int j1 = 0; j1 < coupons.size(); j1++) {
                                OrderSubmitModle.DataBean.ShopsBean.Coupons coupon = coupons.get(j1);
                                CouponBean bean = new CouponBean(coupon.getCouponId(), coupon.getName(), coupon.getBegintime(),
                                        coupon.getEndtime(), coupon.getNum(), coupon.getIsdel(), coupon.getMinusprice(),
                                        coupon.getPicurl(), coupon.getPrice(), coupon.isIshomeshow(), coupon.getLimitnum(), coupon.getShopid(), coupon.getCount(), coupon.getUse_count());
                                shopCoupons.add(bean);
                            }
                            showShopCouponPopup(view, shopCoupons);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(shopAdapter);
        returnView = findViewById(R.id.tv_return);
    }

    /**
     * Kept as a field so the button handlers created inside showQuantityDialog can dismiss it;
     * each call replaces it with a new dialog.
     */
    CustomDialog inputDialog;

    /**
     * Opens a numeric input filled with the current count and the cursor at its end. On confirm
     * the typed text is written into the first product's count and redrawn at once, then posted;
     * empty text is stored as "0" and text that is not an integer is posted as 0. loadCart
     * afterwards replaces the local value with the server's count.
     */
    public void showQuantityDialog(final int index, String number) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_input)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);
        inputDialog = new CustomDialog(builder, R.style.Dialog);
        inputDialog.show();
        TextView tvTitle = inputDialog.findViewById(R.id.tv_title);
        tvTitle.setText("请输入数量");
        final EditText quantityEdit = inputDialog.findViewById(R.id.edit_input);
        quantityEdit.setText(number);
        // The number input type brings up a digits-only keyboard for the count.
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityEdit.setSelection(number.length());
        QMUIRoundButton cancelButton = inputDialog.findViewById(R.id.btn_cancel);
        QMUIRoundButton sureButton = inputDialog.findViewById(R.id.btn_sure);
        cancelButton.setChangeAlphaWhenPress(true);
        sureButton.setChangeAlphaWhenPress(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String quantityText = quantityEdit.getText().toString();
                shops.get(index).getProductList().get(0).setProduct_count(TextUtils.isEmpty(quantityText) ? "0" : quantityText);
                shopAdapter.notifyDataSetChanged();
                String rec_id = shops.get(index).getProductList().get(0).getRec_id();
                updateProductCount(rec_id, (AppUtils.isIntegerString(quantityText) ? Integer.valueOf(quantityText) : 0));
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });
    }

    /**
     * A new popup is built on every open. Choosing an item stores its position in the shop bean;
     * ShopAdapter and refreshTotal read coupons.get(position) to show the coupon and subtract its
     * price, and submitOrder sends that coupon's id.
     */
    private void showShopCouponPopup(View anchor, List<CouponBean> couponList) {
        shopCouponPopup = new CouponPopupWindow(this);
        shopCouponPopup.setData(couponList, "立即使用");
        shopCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shops.get(shopIndex).setPosition(position);
                shopAdapter.notifyDataSetChanged();
                refreshTotal();
                shopCouponPopup.dismiss();
            }
        });

        shopCouponPopup.show(anchor);
    }

    /**
     * Choosing a coupon sets selectedCouponIndex before anything else, so refreshCouponText can
     * read the coupon's price into discountAmount and the switch listeners fired by
     * applyDiscountType(1) see a chosen coupon and do not fall back to type 0.
     */
    private void showPlatCouponPopup(View anchor, List<CouponBean> couponList) {

        platCouponPopup = new CouponPopupWindow(this);
        platCouponPopup.setData(couponList, "立即使用");
        platCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedCouponIndex = position;
                refreshTotal();
                refreshCouponText();
                applyDiscountType(1, platCoupons.get(selectedCouponIndex).getCouponId() + "");
                platCouponPopup.dismiss();
            }
        });
        platCouponPopup.show(anchor);
    }

    /**
     * The only place that writes the discount type into platCouponData: 1 platform coupon, 2
     * points, 3 red packet and 0 none. Types 2 and 3 drop the chosen coupon and uncheck the other
     * switch, so only one platform discount is active at a time. Type 1 unchecks both switches and
     * leaves discountAmount to refreshCouponText. Any other value changes nothing.
     */
    private void applyDiscountType(int type, String couponId) {
        if (type == 1) {
            platCouponData.setDiscountType("1");
            platCouponData.setCoupon_Tid(couponId);
            // setChecked only calls the listeners when the state actually changes, and here they
            // see the coupon index the caller has already set.
            redPacketSwitch.setChecked(false);
            pointsSwitch.setChecked(false);
        } else if (type == 2) {
            selectedCouponIndex = -1;
            platCouponData.setDiscountType("2");
            if (platCoupons.size() != 0)
                platCouponView.setText("已选择其它优惠");
            else
                platCouponView.setText("无可用优惠券");
            // pointsAmount is a whole number of yuan computed in loadCart, for example 21.
            discountAmount = pointsAmount;
            redPacketSwitch.setChecked(false);
            refreshTotal();
        } else if (type == 3) {
            selectedCouponIndex = -1;
            platCouponData.setDiscountType("3");
            if (platCoupons.size() != 0)
                platCouponView.setText("已选择其它优惠");
            else
                platCouponView.setText("无可用优惠券");
            // redPacketAmount is the smaller of the preview's red-packet money and the deduction
            // cap from loadCart.
            discountAmount = redPacketAmount;
            pointsSwitch.setChecked(false);
            refreshTotal();
        } else if (type == 0) {
            selectedCouponIndex = -1;
            platCouponData.setDiscountType("0");
            if (platCoupons.size() != 0)
                platCouponView.setText("有可用优惠券");
            else
                platCouponView.setText("无可用优惠券");
            discountAmount = 0;
            refreshTotal();
        }
    }

    //增加和减少数量
    private void updateProductCount(String rec_id, final int pcount) {
        LogUtils.errorLong("商品数量","count：" +pcount);
        // Posts the new count for one cart entry. Success and error both reload the preview, so
        // the count shown always ends up as the server's value.
        OkHttpUtils.post()
                .url(ApiUrls.updateCartUrl)
                .addParams("recid", rec_id + "")
                .addParams("pcount", pcount + "")
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadCart(cartIdList);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("商品数量","增加或减少："+response);
                        loadCart(cartIdList);
                    }
                });
    }

    /**
     * Posts the user, rank and cart id list to the preview endpoint. The response rebuilds the
     * platform coupon list, preselects a discount, refills shops, rebuilds the address header and
     * computes the red-packet and points deductions shown in the footer. If the network call fails
     * only a toast is shown and the old data stays on screen.
     */
    private void loadCart(String cart_id_list) {

        Log.e("url", "url:" + ApiUrls.orderSubmitPreviewUrl + "&userid=" + UserPreferences.getUserId() + "&user_rank=" + UserPreferences.getUserRank() + "&cart_id_list=" + cart_id_list);

        OkHttpUtils.post()
                .url(ApiUrls.orderSubmitPreviewUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("user_rank", UserPreferences.getUserRank())
                .addParams("cart_id_list", cart_id_list + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(SubmitOrderActivity.this, "网络异常，请稍后重试");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("response", "response:" + response);

                        // Parsed with fastjson; a non-zero code leaves the screen unchanged.
                        OrderSubmitModle orderSubmitModle = JSON.parseObject(response, OrderSubmitModle.class);
                        if (orderSubmitModle.getCode() != 0) {
                            return;
                        }
                        final List<OrderSubmitModle.DataBean.PlatCoupons> plat_coupons = orderSubmitModle.getData().getPlat_coupons();
                        // Both switches are reset so that every preview starts without a
                        // red-packet or points choice.
                        redPacketSwitch.setChecked(false);
                        pointsSwitch.setChecked(false);

                        platCoupons.clear();
                        if (plat_coupons != null && plat_coupons.size() > 0) {

                            for (int i = 0; i < plat_coupons.size(); i++) {
                                OrderSubmitModle.DataBean.PlatCoupons coupons = plat_coupons.get(i);
                                CouponBean bean = new CouponBean(coupons.getId(), coupons.getName(), coupons.getBegintime(),
                                        coupons.getEndtime(), coupons.getNum(), coupons.getIsdel(), coupons.getMinusprice(),
                                        coupons.getPicurl(), coupons.getPrice(), coupons.isIshomeshow(), coupons.getLimitnum(), coupons.getShopid(), coupons.getCount(), coupons.getUse_count());
                                platCoupons.add(bean);
                            }
                        }
                        // The preview's red-packet money goes into platCouponData as a string, for
                        // example 12.5 becomes "12.5".
                        double hb_money = orderSubmitModle.getData().getHB_Money();
                        platCouponData.setDiscountAmount(""+hb_money);

                        // Preselects the first platform coupon through type 1; with no coupons,
                        // type 0 clears the discount and the index stays -1.
                        if (platCoupons.size() != 0) {
                            selectedCouponIndex = 0;
                            applyDiscountType(1, platCoupons.get(selectedCouponIndex).getCouponId()+"");
                        } else {
                            applyDiscountType(0, "");
                            selectedCouponIndex = -1;
                        }

                        OrderSubmitModle.DataBean.AddressBean addressBean = orderSubmitModle.getData().getAddress();
                        // shops is refilled in place and old headers are removed, so exactly one
                        // address header exists after each reload.
                        shops.clear();
                        shops.addAll(orderSubmitModle.getData().getShops());
                        shopAdapter.removeAllHeaderView();
                        addressId = addressBean.getAddress_id();
                        // An address id of 0 means no address: a placeholder header is shown
                        // instead. Both headers open AddressActivity with type "1".
                        if (addressId != 0) {
                            hasAddress = true;
                            View addressHeader = LayoutInflater.from(SubmitOrderActivity.this).inflate(R.layout.shop_recy_head_sub, null);
                            shopAdapter.addHeaderView(addressHeader);
                            nameView = addressHeader.findViewById(R.id.tv_name);
                            areaView = addressHeader.findViewById(R.id.tv_cty);
                            mobileView = addressHeader.findViewById(R.id.tv_mobile);
                            addressHeader.findViewById(R.id.linAddress).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(SubmitOrderActivity.this, AddressActivity.class).putExtra("type", "1"));

                                }
                            });
                            nameView.setText(addressBean.getConsignee());
                            mobileView.setText(addressBean.getMobile());
                            areaView.setText(addressBean.getAreaname() + "  " + addressBean.getAddress());
                            // Runs after shops has been refilled, so the total it triggers uses
                            // the new shop amounts rather than those from before the reload.
                            refreshCouponText();
                        } else {
                            hasAddress = false;
                            View view = LayoutInflater.from(SubmitOrderActivity.this).inflate(R.layout.shop_recy_null_data_head, null);
                            shopAdapter.addHeaderView(view);
                            view.findViewById(R.id.linAddress).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(SubmitOrderActivity.this, AddressActivity.class).putExtra("type", "1"));

                                }
                            });
                            refreshCouponText();
                        }
                        shopAdapter.notifyDataSetChanged();

                        // The fraction of the coupon-reduced goods total that red-packet money or
                        // points may cover.
                        double world_con_per = orderSubmitModle.getData().getPoints_order_per();
                        double actual = 0;

                            // The same sum refreshTotal makes, but without the platform discount.
                            // For example, shop totals of 100 and 50 with a 10 coupon on the
                            // second give 140, and a fraction of 0.15 gives a cap of 21.
                            for (int i = 0; i < shops.size(); i++) {
                                actual += (shops.get(i).getTotal_amount() - (shops.get(i).getCoupons() == null ? 0 : (shops.get(i).getCoupons().size() == 0 ? 0 : shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice())));
                            }

                        double deductionCap = actual*world_con_per;

                         // The red-packet deduction is the smaller of the balance and the cap:
                         // with a cap of 21, a balance of 30 gives 21 and a balance of 12.5 gives
                         // 12.5.
                         if (hb_money < deductionCap) {
                            redPacketAmount = hb_money;
                            redPacketView.setText("红包抵扣" + AppUtils.formatPrice(hb_money) + "元");
                        } else {
                            redPacketAmount = deductionCap;
                            redPacketView.setText("红包抵扣" + AppUtils.formatPrice(redPacketAmount) + "元");
                        }

                        // points_number is points per yuan, and integer division gives the whole
                        // yuan the user's points cover. With 100 per yuan and a cap of 21, 1500
                        // points give 15 yuan and 1500 points used, while 2550 points give 25,
                        // which exceeds the cap, so the other branch applies.
                        int points_number = orderSubmitModle.getData().getPoints();
                        int points = orderSubmitModle.getData().getUser_Points() / points_number;
                        if (points < deductionCap) {
                            pointsUsed = points * points_number;
                            pointsView.setText("可用" + pointsUsed + "积分抵扣" + points + "元");
                            pointsAmount = points;
                        } else {
                            // The cast applies to deductionCap before the multiplication. With
                            // deductionCap 20.7 and 100 points per yuan this shows 2000 points for
                            // 20 yuan, so only whole yuan are ever deducted.
                            pointsView.setText("可用" + (int) deductionCap * points_number + "积分抵扣" + (int) deductionCap + "元");
                            pointsAmount = (int) deductionCap;
                            pointsUsed = (int) deductionCap * points_number;
                        }
                        // Stored for the submit request whether or not the points switch is on;
                        // the discount type in platCouponData decides which deduction applies.
                        platCouponData.setPoints(pointsUsed+"");
                    }
                });
    }

    /**
     * With no chosen coupon it shows the no-coupon text and sets the discount to 0. Otherwise it
     * shows the coupon's threshold and price, and the price becomes discountAmount; for example
     * minusprice 100 and price 10 show threshold 100 with 10 off and subtract 10.
     */
    @SuppressLint("SetTextI18n")
    private void refreshCouponText() {
        if (selectedCouponIndex == -1) {
            platCouponView.setText("暂无可用优惠券");
            discountAmount = 0;
            refreshTotal();
        } else {
            platCouponView.setText("满" + AppUtils.formatPrice(platCoupons.get(selectedCouponIndex).getMinusprice()) + "减" + AppUtils.formatPrice(platCoupons.get(selectedCouponIndex).getPrice()));
            discountAmount = platCoupons.get(selectedCouponIndex).getPrice();
            refreshTotal();
        }
    }


    /**
     * Builds one JSON object per shop with the shop id as a string, its remark and, when the shop
     * has coupons, the id of the coupon at its stored position. It then posts these together with
     * the address, cart ids, user, rank and the serialized platCouponData. The loading dialog
     * stays up until the response or the error arrives.
     */
    private void submitOrder() {
        if (addressId == 0) {
            ToastUtils.show(this, "请填写收货地址");
            return;
        }
        loadingDialog.show();
        JSONArray remarkArray = new JSONArray();

        for (int i = 0; i < shops.size(); i++) {
            OrderSubmitModle.DataBean.ShopsBean shopsBean = shops.get(i);
            int shopid = shopsBean.getShopId();
            String remark = shopsBean.getCtx();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopid", shopid + "");
            jsonObject.put("remark", remark);
            List<OrderSubmitModle.DataBean.ShopsBean.Coupons> coupons = shopsBean.getCoupons();
            if (coupons != null && coupons.size() != 0) {
                jsonObject.put("CouponId", coupons.get(shopsBean.getPosition()).getId());
            }
            remarkArray.add(jsonObject);
        }
        LogUtils.errorLong("平台优惠券","plat:"+JSON.toJSONString(platCouponData));
        OkHttpUtils.post()
                .url(ApiUrls.orderSubmitUrl)
                .addParams("address_id", addressId + "")
                .addParams("cart_id_list", cartIdList)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("user_rank", UserPreferences.getUserRank())
                .addParams("platdiscount", JSON.toJSONString(platCouponData))
                .addParams("remark", JSONArray.toJSONString(remarkArray))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        final UpDateCartModel upDateCartModel = JSON.parseObject(response, UpDateCartModel.class);
                        LogUtils.errorLong("提交订单","response:"+response);
                        loadingDialog.dismiss();
                        if (upDateCartModel == null) {
                            ToastUtils.show(SubmitOrderActivity.this, "服务器异常");
                            return;
                        }
                        if (upDateCartModel.getCode() == 0) {
                            // The address header exists here because addressId is non-zero, and
                            // the same loadCart that set that id also built the header and filled
                            // these views.
                            String name = nameView.getText().toString();
                            String mobile = mobileView.getText().toString();
                            String city = areaView.getText().toString();
                            if (upDateCartModel.getData() == null){
                                ToastUtils.show(SubmitOrderActivity.this, "服务器异常");
                                return;
                            }
                            String OrderSn = upDateCartModel.getData().getOrderSn();
                            String Order_Ids = upDateCartModel.getData().getOrder_Ids();
                            int id1 = upDateCartModel.getData().getID();
                            String OrderAmount = upDateCartModel.getData().getOrderAmount() + "";
                            double yunfei = 0;
                            // Shipping fees of all shops are added up and passed to PayActivity as
                            // a double under "yunfei".
                            for (int y=0;y<shops.size();y++) {
                                yunfei += shops.get(y).getShippingfee();
                            }
                            Intent intent = new Intent(SubmitOrderActivity.this, PayActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("type", "1");
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("cit", city);
                            intent.putExtra("id", id1 + "");
                            intent.putExtra("OrderSn", OrderSn);
                            intent.putExtra("Order_Ids", Order_Ids);
                            intent.putExtra("OrderAmount", OrderAmount);
                            intent.putExtra("yunfei", yunfei);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from PayActivity does
                            // not return to the submitted order.
                            finish();
                        } else {
                            ToastUtils.show(SubmitOrderActivity.this, upDateCartModel.getErrmsg());
                        }
                    }
                });
    }


    /**
     * Adds each shop's total minus the price of its chosen coupon, then subtracts discountAmount;
     * for example 100 + (50 − 10) − 21 gives 119. For a user rank above 1 it also shows a return
     * of a hundredth of that total, 1.19 here, with an empty rank counting as 0.
     */
    private void refreshTotal() {
        double actualPrice = 0;
        for (int i = 0; i < shops.size(); i++) {
            actualPrice += (shops.get(i).getTotal_amount() - (shops.get(i).getCoupons() == null ? 0 : (shops.get(i).getCoupons().size() == 0 ? 0 : shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice())));
        }
        actualPrice = actualPrice - discountAmount;
        totalView.setText("¥" + AppUtils.formatPrice(actualPrice));
        String userRank = UserPreferences.getUserRank();
        if (Integer.valueOf(TextUtils.isEmpty(userRank) ? "0" : userRank) > 1) {
            returnView.setText(SpanTextBuilder.create(this, "返")
                    .append(AppUtils.formatPrice(actualPrice/100)+ "元")
                    .setForegroundColor(getResources().getColor(R.color.AppRed))
                    .append("红包").setForegroundColor(getResources().getColor(R.color.color_4f4f4f)).build());
        }
    }

    /**
     * The platform coupon row does nothing when there are no coupons. Submit ignores fast double
     * clicks and, without an address, opens NewAddressActivity with type "3"; the reload in
     * onResume then shows the new address.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_pt_coupon:
                if (platCoupons.size() == 0) {
                    return;
                }
                showPlatCouponPopup(v, platCoupons);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tvSubmitOrder:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (hasAddress) {
                    submitOrder();
                } else {
                    ToastUtils.show("请添加收货地址");
                    startActivity(new Intent(this, NewAddressActivity.class).putExtra("type", "3"));
                }
                break;
        }
    }


    /**
     * Binds one shop row from a ShopsBean, reading the outer points and shops fields to choose the
     * display mode and to save remarks.
     */
    public class ShopAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean, BaseViewHolder> {
        private Context context;
        private int shopType;// 为1时显示 rel_shulian

        public ShopAdapter(int layoutResId, List<OrderSubmitModle.DataBean.ShopsBean> data, Context context, int type) {
            super(layoutResId, data);
            this.context = context;
            shopType = type;
        }

        @Override
        protected void convert(final BaseViewHolder holder, OrderSubmitModle.DataBean.ShopsBean item) {
            // In this library, setGone with true makes the view visible and with false hides it.
            if (shopType == 1){
                holder.setGone(R.id.rel_shulian,true);
            } else {
                holder.setGone(R.id.rel_shulian,false);
            }
            // Money mode shows the quantity stepper, the coupon row and tv_m and hides tv_count;
            // points mode does the opposite.
            if (TextUtils.isEmpty(points)){
                holder.setGone(R.id.ly_count,true);
                holder.setGone(R.id.tv_count,false);

                holder.setGone(R.id.lin_youhuiquan,true);
                holder.setGone(R.id.tv_m,true);
            }else {
                holder.setGone(R.id.ly_count,false);
                holder.setGone(R.id.tv_count,true);

                holder.setGone(R.id.lin_youhuiquan,false);
                holder.setGone(R.id.tv_m,false);
            }

            // These child clicks are delivered to the listener set in initView.
            holder.addOnClickListener(R.id.img_jia, R.id.img_jian, R.id.tvNum);
            holder.addOnClickListener(R.id.lin_youhuiquan);
            List<OrderSubmitModle.DataBean.ShopsBean.Coupons> coupons = item.getCoupons();
            double youhuijia = 0;
            // The coupon shown is the one at the shop's stored position, which showShopCouponPopup
            // updates.
            if (coupons != null && coupons.size() != 0) {
                holder.setText(R.id.tvCoupon, "满" + AppUtils.formatPrice(coupons.get(item.getPosition()).getMinusprice())
                        + "减" + AppUtils.formatPrice(coupons.get(item.getPosition()).getPrice()));
                youhuijia = coupons.get(item.getPosition()).getPrice();
            } else {
                holder.setText(R.id.tvCoupon, "无可用优惠券");
            }

            holder.setText(R.id.tvShopName, item.getShopname());
            // Money mode shows the shop total minus its coupon, for example 50 − 10 gives 40;
            // points mode shows the points extra followed by its points label.
            holder.setText(R.id.tvShopPricr, TextUtils.isEmpty(points)?(""+AppUtils.formatPrice(item.getTotal_amount() - youhuijia)):points+"积分");

            // The nested list gets a new layout manager and a new ShopInnerAdapter on every bind.
            RecyclerView view = holder.getView(R.id.mRecyclerView);
            ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
            view.setLayoutManager(new LinearLayoutManager(context));
            if (item.getProductList() != null && item.getProductList().size() != 0) {
                String product_count = item.getProductList().get(0).getProduct_count();
                holder.setText(R.id.tvNum, product_count);
            }
            List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productList = item.getProductList();
            view.setAdapter(new SubmitOrderActivity.ShopInnerAdapter(R.layout.order_recy_item_inner, productList, context));

            double price = item.getShippingfee();
            if (price == 0) {
                holder.setText(R.id.tvYunfei, "快递 包邮");
            } else
                holder.setText(R.id.tvYunfei, "快递 ¥" + price);
            EditText edit = holder.getView(R.id.edit);
            // The watcher is kept in the tag so it can be removed before setText. Otherwise a
            // recycled holder would write the next shop's remark into the shop it showed before,
            // and the new watcher is added only after setText so the initial text is not written
            // back.
            if (edit.getTag() instanceof TextWatcher) {
                edit.removeTextChangedListener((TextWatcher) edit.getTag());
            }
            edit.setText(item.getCtx());
            edit.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    final String remark = s.toString().trim();
                    // Saving and notifying are posted so they run after the text-change callback
                    // returns. The shops index is the layout position minus the header count: with
                    // one address header, layout position 2 is shops index 1.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            shops.get(holder.getLayoutPosition() - getHeaderLayoutCount()).setCtx(remark);
                            notifyItemChanged(holder.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    });
                }
            });
            edit.addTextChangedListener((TextWatcher) edit.getTag());
        }
    }


    /**
     * Binds one product row inside a shop; convert delegates to bindProduct.
     */
    public class ShopInnerAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean.ProductListBean, BaseViewHolder> {
        private Context context;

        public ShopInnerAdapter(int layoutResId, List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> data, Context context) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderSubmitModle.DataBean.ShopsBean.ProductListBean item) {
            bindProduct(holder, item);
        }

        protected void bindProduct(BaseViewHolder holder, OrderSubmitModle.DataBean.ShopsBean.ProductListBean item) {
            holder.setText(R.id.tv_title, item.getProduct_name());
            String attr_gif = item.getProduct_attr();
            // Attribute text has each "、" separator replaced by "_".
            holder.setText(R.id.tv_guigr, attr_gif.replace("、", "_"));
            // shop_price arrives as a string and is parsed to a double before formatting.
            holder.setText(R.id.tvShopPricr, AppUtils.formatPrice(Double.parseDouble(item.getShop_price())));
            holder.setText(R.id.shop_num, "x" + item.getProduct_count());
            ImageView imageView = holder.getView(R.id.img);
            // The product image path is loaded against a fixed base address at the SIZE_300 size.
            ImageLoader2.loadImage(context, imageView, "https://shop-images.example/", item.getProduct_img(), ImageLoader2.SIZE_300);
        }
    }
}
