/*
 * Builds, prices and submits a group-buy order. initData reads the intent extras and requests an
 * order preview from GroupBuyPresenter. Each preview reply in onOrderPreviewLoaded replaces the
 * shop list, fills the address section, works out the red-packet and points caps, and picks a
 * platform coupon. Four discount modes are tracked in couponData: platform coupon (1), points (2),
 * red packet (3) and none (0). Only one mode's value is held in discountAmount, which initTopBar
 * subtracts from the shop totals. Quantity edits request a new preview. Submitting sends the shops
 * and the couponData JSON, and a successful reply opens PayActivity.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.GroupShopAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PTCouponDataModel;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.contract.GroupBookingView;
import com.cn.nordenor.presenter.GroupBuyPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CouponPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建拼团订单界面（或开团或参团）
 */
public class SubmitGroupBookOrderActivity extends BaseActivity implements View.OnClickListener, GroupBookingView {
    /**
     * Replaced by each showQuantityDialog call; its button listeners read this field, so they
     * always act on the newest dialog.
     */
    CustomDialog dialog;
    /**
     * Inflated once and holds the platform coupon row and both switches; it is added as the
     * adapter footer only after the first preview reply.
     */
    private View footerView;

    private GroupShopAdapter shopAdapter;
    private LinearLayout groupNotifyLayout, noAddressLayout, addressLayout;
    private TextView nameText, cityText, mobileText;
    /**
     * activityType is 0 for a group purchase and 1 for opening a group, as the switch labels show.
     * clickedShopPosition is set on every row-child click and read by the shop coupon popup.
     * addressId 0 means no address, which blocks submit.
     */
    private int activityType, productId, clickedShopPosition, addressId, productCount;
    private String goodsId = "";
    private GroupBuyPresenter submitPresenter;
    private TextView totalText, returnText;
    /**
     * Serialized with Gson on submit; it carries the discount type, coupon id, red-packet amount
     * and points, as last set by applyDiscountType and the preview reply.
     */
    private PTCouponDataModel couponData = new PTCouponDataModel();
    private TextView ptCouponText;
    private Switch hongbaoSwitch, jifenSwitch;
    private CouponPopupWindow platformCouponPopup, shopCouponPopup;
    private List<CouponBean> platformCoupons = new ArrayList<>();
    private TextView jifenText, hongbaoText;
    private int pointsUsed = 0;
    /**
     * Null until the first preview reply, then replaced by each reply; initTopBar, the row clicks
     * and submit all index into it.
     */
    private List<OrderSubmitPreviewBean.ShopsBean> shops;
    private List<CouponBean> shopCoupons = new ArrayList<>();
    /**
     * -1 means no platform coupon is chosen; otherwise it is an index into platformCoupons.
     */
    private int selectedCouponIndex = -1;
    /**
     * The one active discount subtracted in initTopBar: pointsDiscount, redPacketDiscount, the
     * chosen coupon's price, or 0.
     */
    private double discountAmount  = 0;
    private double pointsDiscount = 0;
    private double redPacketDiscount = 0;

    /**
     * The extra keys must match the ones read in initData; pid arrives there as productId.
     */
    public static Intent newIntent(Context packageContext, int activityType, int pid, String goodsId
            , int productCount) {
        Intent intent = new Intent(packageContext, SubmitGroupBookOrderActivity.class);
        intent.putExtra("activityType", activityType);
        intent.putExtra("pid", pid);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("product_count", productCount);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submit_group_book_order;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityType = getIntent().getIntExtra("activityType", 0);
        productId = getIntent().getIntExtra("pid", 0);
        goodsId = getIntent().getStringExtra("goods_id");
        // Defaults to 1 when the caller omits the count; goodsId is null if the extra is missing.
        productCount = getIntent().getIntExtra("product_count", 1);
        submitPresenter = new GroupBuyPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setHasFixedSize(true);
        // The footer and its switches are created before the adapter and before the first preview,
        // because the preview reply calls applyDiscountType, which touches these views.
        footerView = View.inflate(this, R.layout.layout_sub_pingtai_view, null);
        initDiscountViews(footerView);
        // The adapter mode is 1 for a group purchase (type 0) and 0 for any other type.
        rv_list.setAdapter(shopAdapter = new GroupShopAdapter(this, activityType == 0 ? 1 : 0));
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int pos) {
                // Recorded before the switch so the shop coupon popup's item handler knows which
                // shop row was tapped.
                clickedShopPosition = pos;
                switch (view.getId()) {
                    case R.id.img_jian:
                        // The current count is reread from the first product of the first shop, so
                        // the row's value is the basis. At 1 the minus button does nothing. For
                        // example, a shown "3" requests a preview for 2, and the row changes when
                        // that reply arrives.
                        productCount = Integer.parseInt(SubmitGroupBookOrderActivity.this.shops.get(0).getProductList().get(0).getProduct_count());
                        if (productCount == 1) {
                            return;
                        }

                        productCount = productCount - 1;
                        submitPresenter.submitGroupOrderPreview(UserPreferences.getUserId(), UserPreferences.getUserRank(), goodsId, "" + addressId, "" + productCount);
                        break;
                    case R.id.img_jia:
                        productCount = Integer.parseInt(SubmitGroupBookOrderActivity.this.shops.get(0).getProductList().get(0).getProduct_count());
                        // No upper limit is applied here; the preview reply decides what is shown.
                        productCount = productCount + 1;
                        submitPresenter.submitGroupOrderPreview(UserPreferences.getUserId(), UserPreferences.getUserRank(), goodsId, "" + addressId, "" + productCount);
                        break;
                    case R.id.lin_youhuiquan:
                        // This shop's coupons are copied into shopCoupons, which is cleared first.
                        // When the list is null or empty, no popup opens.
                        List<OrderSubmitPreviewBean.ShopsBean.Coupons> couponsList = shops.get(pos).getCoupons();
                        if (null != couponsList && couponsList.size() > 0) {
                            shopCoupons.clear();
                            for (int i = 0; i < couponsList.size(); i++) {
                                OrderSubmitPreviewBean.ShopsBean.Coupons coupon = couponsList.get(i);

                                CouponBean couponBean = new CouponBean(coupon.getCouponId(), coupon.getName()
                                        , coupon.getBegintime(), coupon.getEndtime(), coupon.getNum()
                                        , coupon.getIsdel(), coupon.getMinusprice(), coupon.getPicurl()
                                        , coupon.getPrice(), coupon.isIshomeshow(), coupon.getLimitnum()
                                        , coupon.getShopid(), coupon.getCount(), coupon.getUse_count());
                                shopCoupons.add(couponBean);
                            }
                            showShopCouponPopup(view, shopCoupons);
                        }
                        break;
                    // Opens the quantity dialog, prefilled with the first product's current count.
                    case R.id.tvNum:
                        productCount = Integer.parseInt(SubmitGroupBookOrderActivity.this.shops.get(0).getProductList().get(0).getProduct_count());

                        showQuantityDialog(pos, productCount + "");
                        break;
                }
            }
        });
        groupNotifyLayout = (LinearLayout) findViewById(R.id.ly_group_notify);
        noAddressLayout = (LinearLayout) findViewById(R.id.ly_no_address);
        addressLayout = (LinearLayout) findViewById(R.id.ly_address);
        nameText = findViewById(R.id.tv_name);
        cityText = (TextView) findViewById(R.id.tv_cty);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        totalText = findViewById(R.id.tv_zongjia);
        addressLayout.setOnClickListener(this);
        noAddressLayout.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // addressId is still 0 for this first request, so any address in the reply fills the
        // address section.
        loadingDialog.show();
        submitPresenter.submitGroupOrderPreview(UserPreferences.getUserId(),
                UserPreferences.getUserRank(),
                goodsId,
                "" + addressId, "" + productCount);
        EventBusHelper.getInstance().addActivity(this);
        this.returnText = findViewById(R.id.tv_return);

    }

    /**
     * Shows a numeric input dialog. Confirming with a value of 1 or more stores the count, redraws
     * the rows and requests a new preview with the typed text; cancel only closes the dialog.
     */
    public void showQuantityDialog(int pos, String shownCount) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_input)
                .heightpx(-2)
                .widthdp(260)
                .cancelTouchout(true);

        dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        TextView tv = dialog.findViewById(R.id.tv_title);
        tv.setText("请输入数量");

        final EditText input = dialog.findViewById(R.id.edit_input);
        input.setText(shownCount);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Puts the cursor after the prefilled number.
        input.setSelection(shownCount.length());
        QMUIRoundButton btn_cancel = (QMUIRoundButton) dialog.findViewById(R.id.btn_cancel);
        QMUIRoundButton btn_sure = (QMUIRoundButton) dialog.findViewById(R.id.btn_sure);
        btn_cancel.setChangeAlphaWhenPress(true);
        btn_sure.setChangeAlphaWhenPress(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String productCountStr = input.getText().toString();
                // Empty text becomes 0 and is rejected by the check below, as is "0". The dialog
                // stays open after the toast.
                int enteredCount = TextUtils.isEmpty(productCountStr) ? 0 : Integer.parseInt(productCountStr);
                if (enteredCount < 1) {
                    ToastUtils.show("请输入数量");
                    return;
                }
                productCount = enteredCount;
                // The entered text is stored so the row has a number to show before the preview
                // reply redraws it.
                shops.get(pos).getProductList().get(0).setProduct_count(TextUtils.isEmpty(productCountStr) ? "0" : productCountStr);
                shopAdapter.notifyDataSetChanged();
                submitPresenter.submitGroupOrderPreview(UserPreferences.getUserId(),
                        UserPreferences.getUserRank(),
                        goodsId,
                        "" + addressId, "" + productCountStr);

                // Closed only after the preview request is sent, so a rejected value leaves the
                // dialog up for another try.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 平台优惠以及红包积分初始化
     */
    private void initDiscountViews(View footerView) {
        footerView.findViewById(R.id.lin_pt_coupon).setOnClickListener(this);
        ptCouponText = footerView.findViewById(R.id.tvptCoupon);

        hongbaoSwitch = footerView.findViewById(R.id.sv_hongbao);
        hongbaoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    //选中红包支付时
                    applyDiscountType(3, "");
                }

                // selectedCouponIndex is checked too, so switches unchecked by
                // applyDiscountType(1) keep the coupon instead of resetting to mode 0.
                if (!hongbaoSwitch.isChecked() && !jifenSwitch.isChecked() && selectedCouponIndex == -1) {
                    //都没选中，代表不联动任何优惠
                    applyDiscountType(0, "");
                }
            }
        });

        jifenText = footerView.findViewById(R.id.tvJifen);
        hongbaoText = footerView.findViewById(R.id.tvhongbao);

        jifenSwitch = footerView.findViewById(R.id.sv_jifen);
        jifenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    //选中积分抵扣时
                    applyDiscountType(2, "");
                }

                if (!hongbaoSwitch.isChecked() && !jifenSwitch.isChecked() && selectedCouponIndex == -1) {
                    //都没选中，代表不联动任何优惠
                    applyDiscountType(0, "");
                }
            }
        });
    }

    /**
     * 设置优惠类型
     */
    private void applyDiscountType(int discountType, String couponId) {
        if (discountType == 1) {
            couponData.setDiscountType("1");
            couponData.setCoupon_Tid(couponId);
            hongbaoSwitch.setChecked(false);
            jifenSwitch.setChecked(false);
        } else if (discountType == 2) {
            selectedCouponIndex = -1;
            couponData.setDiscountType("2");
            if (platformCoupons.size() != 0) {
                ptCouponText.setText("已选择其它优惠");
            } else {
                ptCouponText.setText("无可用优惠券");
            }
            discountAmount = pointsDiscount;
            hongbaoSwitch.setChecked(false);
            initTopBar();
        } else if (discountType == 3) {
            selectedCouponIndex = -1;
            couponData.setDiscountType("3");
            if (platformCoupons.size() != 0) {
                ptCouponText.setText("已选择其它优惠");
            } else {
                ptCouponText.setText("无可用优惠券");
            }
            discountAmount = redPacketDiscount;
            jifenSwitch.setChecked(false);
            initTopBar();
        } else if (discountType == 0) {
            selectedCouponIndex = -1;
            couponData.setDiscountType("0");
            if (platformCoupons.size() != 0) {
                ptCouponText.setText("有可用优惠券");
            } else {
                ptCouponText.setText("无可用优惠券");
            }
            discountAmount = 0;
            initTopBar();
        }
    }

    /**
     * Sums each shop's total_amount minus the price of the coupon at that shop's position, then
     * subtracts discountAmount. Example: shops of 100 and 50, the first with a chosen coupon worth
     * 10, gives 140; with a points discount of 5 the label shows 135.
     */
    private void initTopBar() {
        double totalPrice = 0;
        for (int i = 0; i < shops.size(); i++) {
            totalPrice = totalPrice + (shops.get(i).getTotal_amount() - (shops.get(i).getCoupons() != null && shops.get(i).getCoupons().size() != 0 ? shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice() : 0));
        }
        totalText.setText("¥" + AppUtils.formatPrice((totalPrice - discountAmount)));

        // An empty rank counts as 0. The return line is shown only for ranks above 1, as one
        // hundredth of the payable sum: 135 shows 1.35 via formatPrice. It is not cleared for
        // lower ranks.
        int userRank = Integer.valueOf(TextUtils.isEmpty(UserPreferences.getUserRank()) ? "0" : UserPreferences.getUserRank());
        if (userRank > 1) {
            returnText.setText(SpanTextBuilder.create(this, "返")
                    .append(AppUtils.formatPrice((totalPrice - discountAmount) / 100) + "元").setForegroundColor(getResources().getColor(R.color.AppRed))
                    .append("红包").setForegroundColor(getResources().getColor(R.color.color_4f4f4f))
                    .build());
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.lin_pt_coupon) {//拼团优惠券
            // With no platform coupons the row does nothing.
            if (this.platformCoupons.size() == 0) {
                return;
            }
            showPlatformCouponPopup(v, this.platformCoupons);
        } else if (vid == R.id.ly_address || vid == R.id.ly_no_address) {
            // Request code 10 is matched in onActivityResult; "type" "2" is passed to
            // AddressActivity as is.
            startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", "2"), 10);
        } else if (vid == R.id.tv_submit) {//提交订单
            if (addressId == 0) {
                ToastUtils.show("请选择收货地址");
                return;
            }

            // Serialized as it stands, so it reflects the last discount mode chosen and the last
            // preview's red-packet and points values.
            String couponJson = new Gson().toJson(couponData);//构造优惠券数据

            loadingDialog.show();
            // One object per shop: shopid as a string, the remark from getCtx, and CouponId (the
            // coupon's getId) only when the shop has coupons, taken at the shop's position.
            JSONArray shopArray = new JSONArray();
            for (int i = 0; i < shops.size(); i++) {
                OrderSubmitPreviewBean.ShopsBean shop = shops.get(i);
                int shopId = shop.getShopId();
                String remark = shop.getCtx();
                JSONObject jo = new JSONObject();
                jo.put("shopid", shopId + "");
                jo.put("remark", remark);
                List<OrderSubmitPreviewBean.ShopsBean.Coupons> coupons = shop.getCoupons();
                if (null != coupons && coupons.size() != 0) {
                    jo.put("CouponId", coupons.get(shop.getPosition()).getId());
                }

                shopArray.add(jo);
            }
            // This local string shadows the shops field for the rest of the branch and is the JSON
            // sent to the server.
            String shops = JSONArray.toJSONString(shopArray);

            // Only types 0 and 1 send a request; both pass the same arguments to different
            // presenter calls.
            switch (activityType) {
                case 0://团购
                    submitPresenter.submitGroupOrder("" + addressId, goodsId, UserPreferences.getUserId(), UserPreferences.getUserRank(), shops, couponJson, productId + "", productCount + "");
                    break;
                case 1://开团
                    submitPresenter.submitPintuanOrder("" + addressId, goodsId, UserPreferences.getUserId(), UserPreferences.getUserRank(), shops, couponJson, productId + "", productCount + "");
                    break;
            }
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected String getTitle2() {
        return "确认订单";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            AddRessListModel.DataBean addrssBean = data.getParcelableExtra("addrssBean");
            if (addrssBean == null) {
                return;
            }

            // The group notice is shown only for a group purchase (type 0).
            switch (activityType) {
                case 0:
                    groupNotifyLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    groupNotifyLayout.setVisibility(View.GONE);
                    break;
            }

            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            addressId = addrssBean.getAddress_id();
            nameText.setText(addrssBean.getConsignee());
            mobileText.setText(addrssBean.getMobile());
            cityText.setText(addrssBean.getAreaname() + "  " + addrssBean.getAddress());
        }
    }

    @Override
    public void onOrderPreviewLoaded(BaseResponse<OrderSubmitPreviewBean> response) {
        if (response.getCode() == 0) {
            OrderSubmitPreviewBean bean = response.getData();
            if (bean == null) {
                return;
            }
            OrderSubmitPreviewBean.AddressBean addressBean = bean.getAddress();
            if (addressBean == null) {
                noAddressLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            } else {//处理地址信息
                // An address_id of 0 is treated the same as a missing address block.
                this.addressId = addressBean.getAddress_id();
                if (addressId == 0) {
                    noAddressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                } else {

                    noAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);

                    switch (activityType) {
                        case 0:
                            groupNotifyLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            groupNotifyLayout.setVisibility(View.GONE);
                            break;
                    }
                    nameText.setText(addressBean.getConsignee());
                    mobileText.setText(addressBean.getMobile());
                    cityText.setText(addressBean.getAreaname() + "  " + addressBean.getAddress());
                }
            }

            //处理优惠信息
            this.shops = bean.getShops();
            // The share of the goods total that red packets or points may cover.
            double discountRate = bean.getPoints_order_per();//积分抵扣率
            //查找shops里面的优惠数据并做计算
            if (null != shops && shops.size() > 0) {
                double totalFreightPrice = 0;
                for (int i = 0; i < this.shops.size(); i++) {
                    // This uses the same sum as initTopBar: shop totals minus each shop's chosen
                    // coupon, not freight.
                    totalFreightPrice = totalFreightPrice + (shops.get(i).getTotal_amount() - (shops.get(i).getCoupons() != null && shops.get(i).getCoupons().size() != 0 ? shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice() : 0));

                }

                double hongbaoPrice = bean.getHB_Money();//红包价格
                // The full red-packet balance is stored in couponData, while the on-screen
                // discount below is capped.
                couponData.setDiscountAmount(hongbaoPrice + "");
                // The cap is the total times the rate. For example, a total of 200 at 0.1 gives
                // 20: a balance of 15 gives 15, and a balance of 30 gives 20.
                if (hongbaoPrice < totalFreightPrice * discountRate) {
                    hongbaoText.setText("红包抵扣" + AppUtils.formatPrice(hongbaoPrice) + "元");
                    redPacketDiscount = hongbaoPrice;
                } else {//按照支付参数最大限制计算
                    redPacketDiscount = totalFreightPrice * discountRate;
                    hongbaoText.setText("红包抵扣" + AppUtils.formatPrice(redPacketDiscount) + "元");
                }

                int pointRate = bean.getPoints();//几个积分抵一块钱
                int userPoints = bean.getUser_Points();//用户积分
                // Integer division drops partial yuan: 2550 points at 100 per yuan gives 25.
                int maxPointsDiscount = userPoints / pointRate;//总积分可以抵扣的价格
                if (maxPointsDiscount < totalFreightPrice * discountRate) {//积分抵扣完

                    pointsUsed = maxPointsDiscount * pointRate;
                    jifenText.setText("可用" + pointsUsed + "积分抵扣" + maxPointsDiscount + "元");
                    pointsDiscount = maxPointsDiscount;
                } else {//超过允许抵扣的最大数值，按最大数值计算

                    // The cast truncates the capped amount before multiplying. With a cap of 20.7
                    // and 100 points per yuan, 2000 points are used for 20 yuan; with a cap of 30,
                    // the branch above uses 2500 points for 25.
                    pointsUsed = (int) (totalFreightPrice * discountRate) * pointRate;
                    jifenText.setText("可用" + pointsUsed + "积分抵扣" + (int) (totalFreightPrice * discountRate) + "元");
                    pointsDiscount = (int) (totalFreightPrice * discountRate);
                }

                couponData.setPoints(pointsUsed + "");
            }

            shopAdapter.setNewData(shops);
            // Keeps a single footer across repeated previews.
            if (shopAdapter.getFooterLayoutCount() == 0) {
                shopAdapter.addFooterView(footerView);
            }

            //处理平台优惠券
            List<OrderSubmitPreviewBean.PlatCoupons> platCoupons = bean.getPlat_coupons();
            // Unchecking fires the switch listeners when they were on. shops is already updated,
            // so any initTopBar they trigger uses the new list.
            this.hongbaoSwitch.setChecked(false);
            this.jifenSwitch.setChecked(false);
            // Rebuilt from each reply, so the list always matches the latest preview.
            this.platformCoupons.clear();
            if (platCoupons != null && platCoupons.size() > 0) {

                for (int i = 0; i < platCoupons.size(); i++) {
                    OrderSubmitPreviewBean.PlatCoupons coupon = platCoupons.get(i);

                    CouponBean couponBean = new CouponBean(coupon.getCouponId(), coupon.getName()
                            , coupon.getBegintime(), coupon.getEndtime(), coupon.getNum()
                            , coupon.getIsdel(), coupon.getMinusprice(), coupon.getPicurl()
                            , coupon.getPrice(), coupon.isIshomeshow(), coupon.getLimitnum()
                            , coupon.getShopid(), coupon.getCount(), coupon.getUse_count());
                    this.platformCoupons.add(couponBean);
                }
            }

            //平台优惠券的选择状态刷新
            if (platformCoupons.size() == 0) {
                //没有平台优惠券不联动任何优惠
                applyDiscountType(0, "");
                selectedCouponIndex = -1;
            } else {
                // The first coupon is auto-selected on every preview, so a quantity change also
                // resets any coupon or switch the user chose. The index is set before
                // applyDiscountType(1) so the unchecked switches do not reset to mode 0.
                selectedCouponIndex = 0;
                applyDiscountType(1, platformCoupons.get(selectedCouponIndex).getCouponId() + "");
            }
            // Sets discountAmount from the selection and redraws the total.
            refreshCouponText();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onGroupOrderSubmitted(BaseResponse<GroupOrderSubmitBean> response) {
        if (response.getCode() == 0) {
            GroupOrderSubmitBean data = response.getData();
            if (data == null) {
                ToastUtils.show("获取数据异常!");
                return;
            }

            String submitName = nameText.getText().toString();
            String submitPhone = mobileText.getText().toString();
            String submitAddress = cityText.getText().toString();
            String OrderSn = data.getOrderSn();
            String OrderIds = data.getOrder_Ids();
            int OrderId = data.getID();
            String SubmitOrderAmount = data.getOrderAmount() + "";

            double total = 0;
            for (int i = 0; i < shops.size(); i++) {
                total = total + shops.get(i).getShippingfee();
            }
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("name", submitName);
            intent.putExtra("type", "1");
            intent.putExtra("mobile", submitPhone);
            intent.putExtra("cit", submitAddress);
            intent.putExtra("id", OrderId + "");
            intent.putExtra("OrderSn", OrderSn);
            intent.putExtra("Order_Ids", OrderIds);
            intent.putExtra("OrderAmount", SubmitOrderAmount);
            intent.putExtra("yunfei", total);
            startActivity(intent);
            onBackPressed();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * A new popup is built on each tap. The chosen index is stored as the shop's position, which
     * initTopBar and submit use to pick that shop's coupon. couponList mirrors the shop's coupons
     * in order, so the indexes match. discountAmount is left unchanged.
     */
    private void showShopCouponPopup(View parentView, List<CouponBean> couponList) {
        this.shopCouponPopup = new CouponPopupWindow(this);
        this.shopCouponPopup.setData(couponList, "立即使用");
        shopCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shops.get(clickedShopPosition).setPosition(position);
                shopAdapter.notifyDataSetChanged();
                initTopBar();
                shopCouponPopup.dismiss();
            }
        });
        this.shopCouponPopup.show(parentView);
    }

    /**
     * The selection is stored before refreshCouponText and applyDiscountType(1) run. The text then
     * shows the coupon, and the switches that applyDiscountType unchecks see a chosen coupon and
     * do not fall back to mode 0.
     */
    private void showPlatformCouponPopup(View parentView, List<CouponBean> couponList) {
        this.platformCouponPopup = new CouponPopupWindow(this);
        this.platformCouponPopup.setData(couponList, "立即使用");
        this.platformCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedCouponIndex = position;//优惠券的当前选择
                initTopBar();
                refreshCouponText();//刷新优惠券选中状态
                applyDiscountType(1, platformCoupons.get(selectedCouponIndex).getCouponId() + "");
                platformCouponPopup.dismiss();

            }
        });
        this.platformCouponPopup.show(parentView);
    }

    /**
     * 平台优惠券选中状态的刷新
     */
    private void refreshCouponText() {
        if (selectedCouponIndex == -1) {
            ptCouponText.setText("无可用优惠券");
            discountAmount = 0;
            initTopBar();
        } else {
            ptCouponText.setText("满" + AppUtils.formatPrice(platformCoupons.get(selectedCouponIndex).getMinusprice()) + "减" + AppUtils.formatPrice(platformCoupons.get(selectedCouponIndex).getPrice()));
            discountAmount = platformCoupons.get(selectedCouponIndex).getPrice();
            initTopBar();
        }

    }

    /**
     * This and the remaining empty callbacks satisfy GroupBookingView; this screen acts only on
     * the preview and order-submit replies.
     */
    @Override
    public void onPintuanDetailLoaded(BaseResponse<PintuanDetailBean> response) {

    }

    @Override
    public void onStrictRecommendLoaded(BaseResponse<List<StrictRecommendBean>> response) {

    }

    @Override
    public void onGroupBookingLoaded(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void onCancelResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onGroupBookListLoaded(BaseResponse<List<GroupBookListBean>> response) {

    }

    @Override
    public void onGroupBookingUpdated(BaseResponse<GroupBookingBean> response) {
    }
}
