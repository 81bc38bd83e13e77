/*
 * Lets the user set up a keyword promotion for one shop product: pick an ad slot, pick a product,
 * enter a keyword, then submit an order and go on to payment. initData asks AdPresenter for the ad
 * list. The list comes back through onAdListLoaded and fills titles and adList side by side, so
 * the picker index chosen in initTopBar maps directly onto adList. The product comes back from
 * SendTheBabyActivity in onActivityResult. adId, price and productId start at zero, and the
 * buy-button checks read zero as "not chosen yet". A successful order passes price and the order
 * number on to ClassifedADPayActivity.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.contract.AdOrderView;
import com.cn.nordenor.presenter.AdPresenter;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BabyPromoteActivity extends BaseActivity implements View.OnClickListener, AdOrderView {
    private AdPresenter presenter;
    private TextView locationView;
    private EditText keywordEdit;

    /**
     * Parallel lists filled together by onAdListLoaded: titles.get(i) is the picker label for
     * adList.get(i).
     */
    private List<String> titles = new ArrayList<>();
    private List<AdListBean> adList = new ArrayList<>();
    /**
     * Reused for every submit; each submit overwrites all four keys, so nothing from an earlier
     * attempt survives.
     */
    private HashMap<String, String> params = new HashMap<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, BabyPromoteActivity.class);
    }

    private static int babyRequestCode = 100;
    private TextView babyView;


    @Override
    protected int getLoadingViewId() {
        return 0;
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
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baby_promote;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new AdPresenter(this);
        presenter.loadAdList();

        keywordEdit = findViewById(R.id.edit_keyword);
        locationView = findViewById(R.id.tv_loc);
        babyView = findViewById(R.id.tv_baby);
        findViewById(R.id.ly_loc).setOnClickListener(this);
        findViewById(R.id.ly_baby).setOnClickListener(this);
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
    }

    /**
     * adId and price are set by the ad-slot picker and productId by the product result; zero means
     * nothing has been picked, and the buy-button checks rely on that.
     */
    private int adId;
    private double price;
    private int productId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_loc:
                // Hide the soft keyboard first so it does not cover the picker.
                ClipboardUtils.hideKeyboard(this, v);
                initTopBar();
                break;
            case R.id.ly_baby:
                // Open the product chooser in single-select mode for the current shop; the chosen
                // product returns through onActivityResult.
                Intent intent = new Intent(BabyPromoteActivity.this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect", true);    // 是否是单选商品
                intent.putExtra("title", "");
                intent.putExtra("shopid", UserPreferences.getShopId());
                startActivityForResult(intent, babyRequestCode);
                break;
            case R.id.btn_tobuy:
                // Spaces are stripped entirely: "  baby bottle " trims to "baby bottle" and then
                // becomes "babybottle". A keyword of only spaces ends up empty and fails the check
                // below.
                String keyword = keywordEdit.getText().toString().trim();
                if (keyword.contains(" ")) {
                    keyword = keyword.replaceAll(" ", "");
                }
                // Checks run in the order keyword, ad slot, product, so only the first missing
                // item is reported.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请输入您要推广的关键词");
                } else if (adId == 0) {
                    ToastUtils.show("");
                } else if (productId == 0) {
                    ToastUtils.show("请选择您要推广的宝贝");
                } else {
                    params.put("keyword", keyword);
                    params.put("productId", productId + "");      // 推广宝贝id
                    params.put("", adId + "");
                    params.put("userid", UserPreferences.getUserId() + "");
                    // The params map goes to the presenter as one JSON string, and the reply
                    // arrives in onAdOrderSubmitted.
                    String createGson = new Gson().toJson(params);
                    loadingDialog.show();
                    presenter.submitAdOrder(createGson);
                }
                break;
        }
    }

    /**
     * Builds and shows a one-column picker over titles; picking a row stores that ad's id and
     * price and shows its title in locationView.
     */
    private void initTopBar() {
        OptionsPickerView mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (options1 >= adList.size()) {
                    return;
                }
                adId = adList.get(options1).getId();
                price = adList.get(options1).getPrice();
                locationView.setText(titles.get(options1));
                locationView.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }).build();
        mOptionsPickerView.setPicker(titles);
        mOptionsPickerView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in initData, so it is null if that never ran.
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    public void onBabyPromoteLoaded(BabyPromoteListBean adBean) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onAdListLoaded(List<AdListBean> mList) {
        // A null or empty result leaves the current picker data unchanged. Otherwise both lists
        // are cleared first, so they stay the same length and index-aligned.
        if (mList != null && mList.size() > 0) {
            titles.clear();
            adList.clear();
            adList.addAll(mList);
            for (int i = 0; i < mList.size(); i++) {
                String title = mList.get(i).getTitle();
                titles.add(title);
            }
        }
    }

    @Override
    public void onAdOrderSubmitted(BaseResponse<SubmitAdOrderBean> response) {
        // Code 0 means the order was created: hand its order number and the price chosen in the
        // picker to the pay screen, then leave this screen.
        if (response.getCode() == 0) {
            String ordersn = response.getData().getOrdersn();
            Intent intent = new Intent(this, ClassifedADPayActivity.class);
            intent.putExtra("price", price);
            String payTitle = "";
            intent.putExtra("title", payTitle);
            intent.putExtra("ordersn", ordersn);
            startActivity(intent);
            onBackPressed();
        } else {
            // Any other code shows the server's message and keeps the form as it is.
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * activity跳转回调
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent with a non-empty "mList" is used. Its first element gives the
        // product name and id, which matches the single-select mode requested when the chooser was
        // opened.
        if (null != data) {
            List<ShopProductBean.ListBean> tempList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
            if (tempList != null && tempList.size() > 0) {
                String productname = tempList.get(0).getProductname();
                productId = tempList.get(0).getId();
                babyView.setText(productname);
                babyView.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
    }


}
