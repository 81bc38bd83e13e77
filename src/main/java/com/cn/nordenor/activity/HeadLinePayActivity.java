/*
 * Collects the product to promote for a chosen headline placement and creates the order. The
 * screen receives newsAdId, location and price through newIntent and lets the user pick one
 * product in SendTheBabyActivity; onActivityResult records that product's id and name. The buy
 * button sends the product, location, newsAdId and user id to payHeadLine. onHeadLinePayLoaded
 * then opens ClassifedADPayActivity with the returned order number and closes this screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.contract.HeadLineView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.presenter.HeadLinePresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 *  申请商品
 */
public class HeadLinePayActivity extends BaseActivity implements View.OnClickListener, HeadLineView {
    /**
     * Request code used when opening the product picker.
     */
    private static int REQUEST_SELECT_BABY = 100;

    private TextView babyView;
    private int newsAdId;
    private int location;
    private double price;
    private HeadLinePresenter presenter;
    /**
     * Id of the picked product. It is 0 until a product comes back from the picker, and the buy
     * button refuses to go on while it is 0.
     */
    private int selectedProductId;

    /**
     * The keys written here must match the ones read back in initData, otherwise the defaults of 0
     * are used.
     */
    public static Intent newIntent(Context context, int newsAdId, int location, double price) {
        Intent intent = new Intent(context, HeadLinePayActivity.class);
        intent.putExtra("newsadid", newsAdId);
        intent.putExtra("", location);
        intent.putExtra("price",price);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_head_line_pay;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new HeadLinePresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Missing extras fall back to 0 for the ids and 0.0 for the price.
        newsAdId = getIntent().getIntExtra("newsadid", 0);
        location = getIntent().getIntExtra("", 0);
        price = getIntent().getDoubleExtra("price",0);
        TextView locView = findViewById(R.id.tv_loc);
        // Concatenating with an empty string turns the int into text, so setText shows it as
        // characters instead of treating it as a resource id.
        locView.setText("" + location);
        locView.setTextColor(getResources().getColor(R.color.black_333333));
        babyView = findViewById(R.id.tv_baby);

        findViewById(R.id.ly_baby).setOnClickListener(this);
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_baby:
                Intent intent = new Intent(HeadLinePayActivity.this, SendTheBabyActivity.class);
                // Asks the picker for a single selection within the current shop.
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("title", "");
                intent.putExtra("shopid", UserPreferences.getShopId());
                startActivityForResult(intent, REQUEST_SELECT_BABY);
                break;
            case R.id.btn_tobuy:
                if (selectedProductId == 0) {
                    ToastUtils.show("请选择您要推广的宝贝");
                    return;
                }
                // The dialog stays up until the presenter responds; all ids are sent as strings.
                loadingDialog.show();
                presenter.payHeadLine(""+selectedProductId, ""+location, ""+newsAdId,
                        UserPreferences.getUserId());
                break;
        }
    }
    //获取发送内容里面的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first entry of the returned "mList" is used; a result with no data leaves the
        // earlier choice in place.
        if (data != null) {
            List<ShopProductBean.ListBean> mList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
            if (mList != null && mList.size() > 0) {
                ShopProductBean.ListBean listBean = mList.get(0);
                String productname = listBean.getProductname();
                selectedProductId = listBean.getId();
                babyView.setText(productname);
                babyView.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
    }

    @Override
    public void onHeadLinePayLoaded(BaseResponse<HeadLinePayBean> data) {
        
        // On code 0, the order number and title from the response go to the payment screen
        // together with the price from the intent, and this screen closes so that back skips it.
        // Any other code shows the server's message.
        if (data.getCode() == 0) {
            HeadLinePayBean payBean = data.getData();
            // A successful response without a body leaves the user on this screen.
            if (payBean == null) {
                return;
            }
            String ordersn = payBean.getOrdersn();
            Intent intent = new Intent(HeadLinePayActivity.this, ClassifedADPayActivity.class);
            intent.putExtra("price", price);
            intent.putExtra("title", "" + payBean.getTitle());
            intent.putExtra("ordersn", ordersn);
            startActivity(intent);
            onBackPressed();
        } else {
            ToastUtils.show(data.getMsg());
        }
    }

    @Override
    public void onHeadLineApplyLoaded(HeadLineApplyBean data) {

    }

    @Override
    public void onHeadLineListLoaded(HeadLineListBean data) {

    }

    @Override
    public void onHeadLineOrderListLoaded(HeadLineOrderListBean data) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {

    }

    /**
     * 销毁Presenter
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }


}
