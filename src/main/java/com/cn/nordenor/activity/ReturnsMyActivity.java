/*
 * Shows one ordered item passed in by intent and lets the user pick an after-sale service for it.
 * initData reads the item and order fields from the launching intent, initTopBar binds the views
 * and click handlers, then showItem fills the product card, so the intent must be read before
 * showItem runs. Each of the three service rows opens ReturnsActivity with the same order fields
 * plus a title, then finishes this screen so that going back skips it. The more button shows a
 * feedback popup that is built in initTopBar.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

//适用于 订单的 退款

public class ReturnsMyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * These order fields arrive as string extras in initData and are passed unchanged to
     * ReturnsActivity; none of them is shown on this screen.
     */
    private String itemId;
    private String orderId;
    private String price;
    private String title;
    private String phone;
    /**
     * Serializable item from the "data" extra; showItem reads its image, name, attributes, price
     * and quantity, and it is forwarded again as "data".
     */
    private OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item;
    private ImageView shopLogo;
    private TextView tvTitle;
    private TextView tvSpec;
    private TextView tvPrice;
    private TextView tvNum;

    @Override
    protected String getTitle2() {
        return "选择服务";
    }


    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }


    /**
     * Created in initTopBar; the null check in onMoreClick covers a tap made before it exists.
     */
    private FeedbackPopup stateLayout;

	@Override
	protected void onMoreClick(View view) {
		super.onMoreClick(view);
		if (stateLayout != null) {
			stateLayout.show();
		}
	}

	@Override
    protected int getContentLayoutId() {
        return R.layout.activity_returns_my;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The cast assumes the caller stored this item type under "data".
        item = (OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean) getIntent().getSerializableExtra("data");
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderid");
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemid");

        // Must run before showItem, which writes into the ImageView and TextViews found here.
        initTopBar();

        showItem();
    }

    private void initTopBar() {
        shopLogo = (ImageView) findViewById(R.id.imgShopLogo);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSpec = (TextView) findViewById(R.id.tvSpec);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvNum = (TextView) findViewById(R.id.tvNum);

        findViewById(R.id.lin_top).setOnClickListener(this);
        findViewById(R.id.lin_bt).setOnClickListener(this);
        findViewById(R.id.lin_tuikuan).setOnClickListener(this);
        
        // Popup anchored on the page's root layout, with 1 as its third argument, as SaleActivity
        // also passes.
        stateLayout = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @SuppressLint("SetTextI18n")
    private void showItem() {
        ImageLoader2.loadImage(this, shopLogo, "https://mall-images.example/", item.getProduct_img(), ImageLoader2.SIZE_300);
        tvTitle.setText(item.getProductname());
        tvSpec.setText(item.getProduct_attr());

        // Price is shown as "¥ " followed by the AppUtils-formatted shop price, and quantity as
        // "x" plus the order count, e.g. "x2".
        tvPrice.setText("¥ " + AppUtils.formatPrice(item.getShop_price()));
        tvNum.setText("x" + item.getOrdernum());

    }

    @Override
    public void onClick(View v) {
        // Each case builds an intent for ReturnsActivity, starts it and finishes this activity;
        // any other view id leaves the intent null and does nothing.
        Intent intent = null;

        switch (v.getId()) {
            // lin_top and lin_tuikuan send identical extras: title "申请退款" and intleixing 1.
            case R.id.lin_top:
                intent = new Intent(this, ReturnsActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("itemid", itemId);
                intent.putExtra("orderid", orderId);
                intent.putExtra("price", price);
                intent.putExtra("title", "申请退款");
                intent.putExtra("intleixing", 1);
                intent.putExtra("data", item);
                startActivity(intent);
                finish();
                break;
            // This row sends the title "申请换货" and sets no intleixing extra; otherwise it carries
            // the same order fields as the other two.
            case R.id.lin_bt:
                intent = new Intent(this, ReturnsActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("phone", phone);
                intent.putExtra("itemid", itemId);
                intent.putExtra("orderid", orderId);
                intent.putExtra("price", price);
                intent.putExtra("title", "申请换货");
                intent.putExtra("data", item);
                startActivity(intent);
                finish();
                break;
            case R.id.lin_tuikuan:
                intent = new Intent(this, ReturnsActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("itemid", itemId);
                intent.putExtra("orderid", orderId);
                intent.putExtra("price", price);
                intent.putExtra("title", "申请退款");
                intent.putExtra("intleixing", 1);
                intent.putExtra("data", item);
                startActivity(intent);
                finish();
                break;
        }

    }
}
