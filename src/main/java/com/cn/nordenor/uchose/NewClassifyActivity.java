/*
 * Shows a paged grid of categories and a grid of hot brands, and opens the search screen filtered
 * by whichever item is tapped. initData creates the presenter, shows the loading dialog and
 * requests the categories. showClassify fills the category grid and then requests brands, so
 * brands load only after the category response arrives, whether it succeeded or not. showBrands
 * fills the brand adapter. The search button and both grids open
 * NewClassifySearchActivity.createIntent, differing only in which arguments carry a title, brand
 * id or parent id.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.CategoryHolder;
import com.cn.nordenor.adapter.UbrandAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.transformerslayout.TransformersLayout;
import com.cn.nordenor.view.transformerslayout.TransformersOptions;
import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.cn.nordenor.view.transformerslayout.holder.TransformersHolderCreator;
import com.cn.nordenor.view.transformerslayout.listener.OnTransformersItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class NewClassifyActivity extends BaseActivity implements View.OnClickListener, UChooseView {

    /**
     * Factory for callers that open this screen; the intent carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, NewClassifyActivity.class);
    }

    private LinearLayout classifyContainer;
    private TransformersOptions transformersOptions;
    private TransformersLayout<UclassifyBean> transformersLayout;
    private List<UclassifyBean> classifyList;
    private UbrandAdapter brandAdapter;
    private ShopHomePresenter2 presenter;
    private LinearLayout brandContainer;
    /**
     * Popup for the top-bar "more" button, bound to ly_parent with mode 1.
     */
    private FeedbackPopup loadingHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_classify;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // Guards the case where the more button fires before initData has assigned the popup.
        if (loadingHelper != null){
            loadingHelper.show();
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected String getTitle2() {
        return "分类广场";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new ShopHomePresenter2(this);
        // The request goes out before the views are looked up; the containers, grid and options
        // that showClassify reads are assigned further down in this method.
        loadingDialog.show();
        presenter.loadClassifies("3");

        this.findViewById(R.id.btn_search).setOnClickListener(this);
        classifyContainer = this.findViewById(R.id.ly_classify);
        brandContainer = this.findViewById(R.id.ly_brand);

        loadingHelper = new FeedbackPopup(this, this.findViewById(R.id.ly_parent), 1);
        // Each page of the grid holds 3 rows of 4 columns, so 12 categories. The scroll bar is 32
        // by 4 dp, and its radius of 4 dp / 2 = 2 dp rounds both ends fully.
        transformersOptions = new TransformersOptions.Builder()
                        .lines(3).spanCount(4).scrollBarWidth(QMUIDisplayHelper.dp2px(this, 32)).scrollBarHeight(QMUIDisplayHelper.dp2px(this, 4))
                        .scrollBarRadius(QMUIDisplayHelper.dp2px(this, 4) / 2).scrollBarTopMargin(QMUIDisplayHelper.dp2px(this, 8))
                        .scrollBarTrackColor(Color.parseColor("#f1f1f1"))
                        .scrollBarThumbColor(Color.parseColor("#ff4f11"))
                        .build();
        transformersLayout = this.findViewById(R.id.ly_trans);
        transformersLayout.addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // classifyList is null until showClassify stores a successful response, so taps
                // before then do nothing. position indexes the same list that was passed to load,
                // so get(position) returns the tapped cell's bean.
                if (classifyList != null && classifyList.size() > 0) {
                    List<String> urls = new ArrayList<>();
                    UclassifyBean bean = classifyList.get(position);
                    int id = bean.getColParentId();
                    String title = bean.getColTitle();
                    // The category's parent id goes in the fifth argument and its title in the
                    // third; the brand id stays 0.
                    startActivity(NewClassifySearchActivity.createIntent(NewClassifyActivity.this, 0, title, 0, id, "", ""));
                }
            }
        });

        RecyclerView rv_brand = this.findViewById(R.id.rv_hot);
        rv_brand.setHasFixedSize(true);
        rv_brand.setLayoutManager(new GridLayoutManager(this, 4));
        brandAdapter = new UbrandAdapter(this);
        rv_brand.setAdapter(brandAdapter);

        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which showBrands replaces through setNewData,
                // so the position matches what is on screen.
                UbrandBean bean = brandAdapter.getData().get(position);
                // Mirrors the category click: the brand id goes in the fourth argument and the
                // parent id is 0.
                startActivity(NewClassifySearchActivity.createIntent(NewClassifyActivity.this, 0, bean.getBrandName(), bean.getBrandId(),
                        0, "", ""));
            }
        });
    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> classifyRes) {
        // Code 0 means success; on any other code the message is toasted and classifyList keeps
        // its previous value.
        if (classifyRes.getCode() == 0){
            classifyList = classifyRes.getData();
            // A null or empty list hides the whole category section instead of showing an empty
            // grid.
            if(classifyList != null && classifyList.size() > 0){
                classifyContainer.setVisibility(View.VISIBLE);
                // apply must come before load so the 3-row, 4-column paging and scroll-bar
                // settings are in place when the cells are built from item_classify through
                // CategoryHolder.
                transformersLayout.apply(transformersOptions).load(classifyList, new TransformersHolderCreator<UclassifyBean>() {
                    @Override
                    public Holder<UclassifyBean> createHolder(View view) {
                        return new CategoryHolder(view);
                    }
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_classify;
                    }
                });
            }else {
                classifyContainer.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.show(classifyRes.getMsg());
        }
        // Sits outside both branches, so the brand request follows the category response even when
        // that response failed or was empty.
        presenter.loadBrands();
    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> brandRes) {
        // Same rule as for categories: code 0 is success, and the list is kept only inside the
        // adapter, not in a field.
        if (brandRes.getCode() == 0){
            List<UbrandBean> brandList = brandRes.getData();
            // A null or empty brand list hides the brand section.
            if(brandList != null && brandList.size() > 0){
                brandContainer.setVisibility(View.VISIBLE);
                brandAdapter.setNewData(brandList);
            }else {
                brandContainer.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.show(brandRes.getMsg());
        }
    }

    /**
     * This screen requests only categories and brands, so the remaining UChooseView callbacks are
     * left empty.
     */
    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> chooseHomeRes) {

    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> brandRes) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> promotionRes) {

    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> productRes) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> straightRes) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> seckillRes) {

    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> seckillRes) {

    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> bargainRes) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> addressesRes) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> directSellRes) {

    }

    @Override
    public void showHomeProducts(HomeProductsModel model) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the search button is registered with this listener; other ids fall through with no
        // action.
        if (id == R.id.btn_search){
            // Opens the search screen with no filters: empty title and strings, and zero for both
            // the brand id and the parent id.
            startActivity(NewClassifySearchActivity.createIntent(this, 0, "", 0, 0, "", ""));
        }
    }

}
