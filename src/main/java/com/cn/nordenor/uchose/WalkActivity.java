/*
 * Shows a paged, pull-to-refresh product list. From it the user can open a product or its shop,
 * send a product to the presenter's updateCart, or start a purchase. ShopHomePresenter2 loads each
 * page through loadStraightDown, and showStraightDown uses pageNum to decide whether to replace or
 * append the adapter data. Purchase clicks go through buyProduct: a product with no variants is
 * posted straight to the add-cart endpoint by submitBuy; otherwise its specs become a
 * GoodsAttrsBean shown in a SKU popup, whose onComplete matches the chosen spec ids to a variant
 * before calling submitBuy. clickedPosition is shared state, set on each child click and read
 * later by asynchronous callbacks.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.SubmitOrderActivity;
import com.cn.nordenor.adapter.WalkAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.GoodsAttrsBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.ProductDetailBean;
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
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.SkuPopup2Window;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Of the UChooseView callbacks, only showStraightDown and showBrandResult do any work here; the
 * other callbacks have empty bodies.
 */
public class WalkActivity extends BaseActivity implements View.OnClickListener
, UChooseView{

    /**
     * Created in initData with this activity as its view, before the refresh listener or the first
     * load can use it.
     */
    private ShopHomePresenter2 presenter;
    private WalkAdapter adapter;
    /**
     * Built by showSkuPopup and closed by submitBuy, which checks it for null first because a
     * product without variants never creates it.
     */
    private SkuPopup2Window skuPopup;
    /**
     * Adapter index of the last child click. onComplete and showBrandResult read it back later, so
     * they act on whatever item sits at that index when they run.
     */
    private int clickedPosition;

    public static Intent newIntent(Context context) {
        return new Intent(context, WalkActivity.class);
    }

    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page index. A refresh resets it to 1, a load-more increments it, and a failed
     * later page decrements it again.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    /**
     * Inflated once and attached as the adapter's empty view only when page 1 comes back with no
     * products.
     */
    private View emptyView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_walk;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShopHomePresenter2(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The header shows the last update time by putting the formatted time into the %s of this
        // pattern.
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showStraightDown replace the list instead of appending to
                // it.
                pageNum = 1;
                presenter.loadStraightDown(""+pageNum,pageSize);
            }
        });

        // Inflated without a parent so it can be handed to adapter.setEmptyView later.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalkAdapter(this);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Sets 10dp spacing, converted to pixels. The header count is read once here, so headers
        // added to the adapter afterwards would not be counted by the decoration.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10), adapter.getHeaderLayoutCount(),true,0);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent. If the response fails,
                // showStraightDown steps it back so the same page is asked for again.
                pageNum++;
                presenter.loadStraightDown(""+pageNum,pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the field adapter because the parameter shadows it. The cast requires every
                // adapter item to be a StraightDownBean.ProductlistBean.
                StraightDownBean.ProductlistBean productlistBean = (StraightDownBean.ProductlistBean) WalkActivity.this.adapter.getData().get(position);
                int id = productlistBean.getId();
                Intent intent = new Intent(WalkActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the switch so that later asynchronous callbacks can find the
                // same row.
                clickedPosition = position;
                StraightDownBean.ProductlistBean productlistBean = (StraightDownBean.ProductlistBean) WalkActivity.this.adapter.getData().get(position);
                int shopid = productlistBean.getShopid();
                double memberprice = productlistBean.getMemberprice();
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> PRODUCT_HASH = productlistBean.getPRODUCT_HASH();
                List<ProductDetailBean.DataBean.ProductSpecListBean> productspeclist = productlistBean.getProduct_spec_list();

                int id = productlistBean.getId();
                // banner and btn_detail fall through to the same detail screen. Any other child id
                // does nothing.
                switch (view.getId()) {
                    case R.id.banner:
                    case R.id.btn_detail:
                        Intent intent = new Intent(WalkActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                        break;
                    case R.id.ly_collection:
                        // The loading dialog is shown, then the user id and the product id are
                        // sent to the presenter's updateCart.
                        loadingDialog.show();
                        presenter.updateCart(UserPreferences.getUserId(),""+id);
                        break;
                    case R.id.tv_add_shopcar:
                        // A single space is the subtype for adding to the cart and "BUY_NOW" is
                        // the one for buying at once; submitBuy sends either as the subtype
                        // parameter.
                        buyProduct(view," ",productlistBean);
                        break;
                    case R.id.tv_buy:
                        buyProduct(view,"BUY_NOW",productlistBean);
                        break;
                    case R.id.tv_to_shop:
                        Intent shopHomeIntent = new Intent(WalkActivity.this, ShopHomeActivity.class);
                        // The shop number is turned into a string by concatenation because the
                        // shop screen reads the extra as a String.
                        shopHomeIntent.putExtra("shopNo",""+productlistBean.getShopno());
                        startActivity(shopHomeIntent);
                        break;
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // Anchored to iv_more; onClick opens it when that icon is tapped.
        moreMenu = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        loadingDialog.show();
        // The first load requests page 1 with the dialog visible.
        presenter.loadStraightDown(""+pageNum,pageSize);
    }

    /**
     * Starts a purchase or add-to-cart for one product. If the product belongs to the user's own
     * shop, it stops with a toast. If it has no variants, it submits one unit at once. Otherwise
     * it converts the spec data into the popup's model and opens the SKU popup.
     */
    private void buyProduct(View anchor, String subType, StraightDownBean.ProductlistBean productlistBean){
        int shopid = productlistBean.getShopid();
        int id = productlistBean.getId();
        String goodId = productlistBean.getGoods_id();
        double memberprice = productlistBean.getMemberprice();
        List<ProductDetailBean.DataBean.ProductSpecListBean> productspeclist = productlistBean.getProduct_spec_list();

        // The comparison uses the shop id stored in UserPreferences.
        if(shopid ==UserPreferences.getShopId()){
            ToastUtils.show(this, "不能购买自己的商品");
            return;
        }

        List<ProductDetailBean.DataBean.PRODUCTHASHBean> PRODUCT_HASH = productlistBean.getPRODUCT_HASH();

        // Without SKU variants the product is submitted directly
        if (PRODUCT_HASH == null || PRODUCT_HASH.size() == 0) {
            submitBuy(subType,goodId, ""+id, 1);
            return;
        }

        // The popup model has two parts: attributes, built from the spec list, and stockGoods,
        // built from the variant list.
        GoodsAttrsBean goodsAttrs = new GoodsAttrsBean();
        
        List<GoodsAttrsBean.AttributesBean> attributes = new ArrayList<>();
        // Requires product_spec_list, and each entry's spec_value_list, to be non-null whenever
        // PRODUCT_HASH is non-empty.
        for(int i=0;i<productspeclist.size();i++){
            ProductDetailBean.DataBean.ProductSpecListBean productSpecList = productspeclist.get(i);
            String spec_id = productSpecList.getSpec_id();
            String spec_name = productSpecList.getSpec_name();
            String spec_show_type = productSpecList.getSpec_show_type();
            String spec_type = productSpecList.getSpec_type();

            List<ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean> spec_value_list = productSpecList.getSpec_value_list();
            List<GoodsAttrsBean.AttributesBean.AttributesItem> attributesItems = new ArrayList<>();
            for(int j=0;j<spec_value_list.size();j++) {
                ProductDetailBean.DataBean.ProductSpecListBean.SpecValueListBean specValueListBean = spec_value_list.get(j);
                String spec_id1 = specValueListBean.getSpec_id();
                String spec_image = specValueListBean.getSpec_image();
                String spec_private_value_id = specValueListBean.getSpec_private_value_id();
                String spec_type1 = specValueListBean.getSpec_type();
                String spec_value = specValueListBean.getSpec_value();
                boolean is_checked = specValueListBean.isIs_checked();

                // Each spec value keeps its private value id and checked flag, which the popup
                // uses to mark and combine selections.
                GoodsAttrsBean.AttributesBean.AttributesItem attributesItem = new GoodsAttrsBean.AttributesBean.AttributesItem(spec_type1, spec_private_value_id, spec_id1, spec_value, spec_image, is_checked);
                attributesItems.add(attributesItem);
            }

            GoodsAttrsBean.AttributesBean attributesBean = new GoodsAttrsBean.AttributesBean(spec_show_type, spec_type, spec_name, spec_id, attributesItems);
            attributes.add(attributesBean);
        }
        goodsAttrs.setAttributes(attributes);

        List<GoodsAttrsBean.StockGoodsBean> stockGoods = new ArrayList<>();
        for(int i=0;i<PRODUCT_HASH.size();i++){
            List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo = new ArrayList<>();

            GoodsAttrsBean.StockGoodsBean stockGoodsBean = new GoodsAttrsBean.StockGoodsBean();

            ProductDetailBean.DataBean.PRODUCTHASHBean productHASHBean = PRODUCT_HASH.get(i);
            String good_id = productHASHBean.getGood_id();
            String spec_private_value_id = productHASHBean.getGoodsinfo().getSpec_private_value_id();
            // A variant's combined id is split on underscores, giving one GoodsInfoBean per spec
            // value. For example, "12_34" becomes "12" and "34".
            String[] idArray = spec_private_value_id.split("_");
            for (int j=0;j<idArray.length;j++){
                GoodsAttrsBean.StockGoodsBean.GoodsInfoBean infoBean = new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean();
                infoBean.setSpec_private_value_id(idArray[j]);
                goodsInfo.add(infoBean);
            }
            stockGoodsBean.setGoodsID(good_id);
            stockGoodsBean.setGoodsInfo(goodsInfo);
            stockGoods.add(stockGoodsBean);
        }
        goodsAttrs.setStockGoods(stockGoods);

        // Passing true for isSubmit_btn_text_style makes showSkuPopup build a fresh popup for this
        // product.
        showSkuPopup(anchor,goodsAttrs,subType,true,false,false,memberprice,productlistBean);
    }

    /**
     * Posts one add-cart request as form parameters. On success it opens SubmitOrderActivity with
     * the returned cart ids; on failure it shows a toast or only logs the error.
     */
    private void submitBuy(String subType,String goodId,String productId, int goodsNum) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("good_id", goodId);
        map.put("goods_num", goodsNum + "");
        String userId = UserPreferences.getUserId();
        map.put("userid", userId);
        // user_rank is always sent as "1".
        map.put("user_rank", "1");
        map.put("subtype", subType);
        LogUtils.errorLong("立即购买", "参数：" + new Gson().toJson(map));

        // Shown before the asynchronous post and dismissed in both the success and the error
        // callbacks.
        loadingDialog.show();
        String url = ApiUrls.addCartUrl;
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        LogUtils.errorLong("立即购买", "onError:" + e.toString());
                    }

                    public void handleResponse(String response, int id) {

                        LogUtils.errorLong("立即购买", "response:" + response);
                        loadingDialog.dismiss();
                        // The response is parsed with fastjson. If parsing yields null, a failure
                        // toast is shown and nothing else happens.
                        AddCartModel addCartModel = JSON.parseObject(response, AddCartModel.class);
                        if (addCartModel == null) {
                            ToastUtils.show(WalkActivity.this,"获取数据失败！");
                            return;
                        }

                        // A non-zero code, or an empty cart id list, shows the server's errmsg and
                        // stops.
                        if(addCartModel.getCode()!=0) {
                            com.cn.nordenor.utils.ToastUtils.show(addCartModel.getErrmsg());
                            return;
                        } else {
                            List<String> cartIdList = addCartModel.getData();
                            if (cartIdList==null||cartIdList.size()==0){
                                com.cn.nordenor.utils.ToastUtils.show(addCartModel.getErrmsg());
                                return;
                            } else {
                                // The double-click guard keeps a quick second response or tap from
                                // opening the order screen twice.
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    // The cart ids are passed as a JSON array string, together
                                    // with type 1.
                                    Intent intent = new Intent(WalkActivity.this, SubmitOrderActivity.class).putExtra("data", JSON.toJSONString(cartIdList)).putExtra("type",1);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });

        // The popup is dismissed right after the request is queued, not when the response arrives,
        // so it closes while the request is still in flight.
        if(skuPopup!=null) {
            skuPopup.dismiss();
        }
    }

    /**
     * Because the only caller passes true for isSubmit_btn_text_style, a new popup replaces the
     * previous one on each call. The listener and data are then bound to it, and it is shown at
     * the anchor.
     */
    private void showSkuPopup(View anchor,GoodsAttrsBean goodsAttrsBean,String subtype,boolean isSubmit_btn_text_style,boolean cangoumai,boolean cangoushoucang,double memberprice,StraightDownBean.ProductlistBean productlistBean) {
        if (skuPopup == null) {
            skuPopup = new SkuPopup2Window(this, goodsAttrsBean, productlistBean,"0",memberprice,true,cangoumai,cangoushoucang);
        }
        if (skuPopup != null && isSubmit_btn_text_style) {
            skuPopup = new SkuPopup2Window(this, goodsAttrsBean, productlistBean,"0",memberprice,true,cangoumai,cangoushoucang);
        }
        // Only onComplete acts. The other callbacks have empty bodies, so actions from the popup
        // proceed only through onComplete.
        skuPopup.setOnActionClick(new SkuPopup2Window.OnActionClickListener() {
            @Override
            public void buyNow(int count, String attr,int stock) {

            }

            @Override
            public void addCar(int goodsNum, String spec_private_ids,int stock) {

            }

            @Override
            public void onComplete(int goodsNum, String spec_private_ids, int stock) {
                // The product is looked up again by clickedPosition, and this local shadows the
                // method parameter of the same name.
                StraightDownBean.ProductlistBean productlistBean = (StraightDownBean.ProductlistBean) adapter.getData().get(clickedPosition);
                int id = productlistBean.getId();
                List<ProductDetailBean.DataBean.PRODUCTHASHBean> PRODUCT_HASH = productlistBean.getPRODUCT_HASH();

                if(PRODUCT_HASH == null||PRODUCT_HASH.size()<=0){
                    return;
                }
                // Find the variant matching the selected spec combination
                for(int i=0;i<PRODUCT_HASH.size();i++){
                    ProductDetailBean.DataBean.PRODUCTHASHBean productHASHBean = PRODUCT_HASH.get(i);
                    String spec_private_value_id = productHASHBean.getGoodsinfo().getSpec_private_value_id();

                    // The popup's spec_private_ids must equal a variant's combined id exactly,
                    // including the order of its parts, as in "12_34".
                    if(spec_private_value_id.equals(spec_private_ids)){

                        String good_id = productHASHBean.getGood_id();

                        ProductDetailBean.DataBean.PRODUCTHASHBean.GoodsinfoBean goodsinfoBean = productHASHBean.getGoodsinfo();
                        String storage = goodsinfoBean.getStorage();
                        // A storage value that is not an integer counts as zero stock. For
                        // example, "5" lets the purchase go on, while "abc" gives 0 and the
                        // out-of-stock toast.
                        int storage_int = 0;
                        if(AppUtils.isIntegerString(storage)){
                            storage_int = Integer.valueOf(storage);
                        }
                        if(storage_int==0){
                            ToastUtils.show("库存不足，请联系商家");
                            return;
                        }

                        // Submits one unit of the matched variant under the subtype chosen when
                        // the popup was opened.
                        submitBuy(subtype,good_id,""+id,1);
                        return;
                    }
                }
                // Reached only when no variant's combined id matches the selection, so the user is
                // asked to choose a spec.
                com.cn.nordenor.utils.ToastUtils.show("请选择规格");
            }

            @Override
            public void selectedAttr(String attr) {

            }

            @Override
            public void uncheckAttr(String attr) {

            }
        });
        // setData passes false where the constructor was given true for the same position.
        skuPopup.setData(goodsAttrsBean,productlistBean,"0",memberprice,false,cangoumai,cangoushoucang);
        skuPopup.show(anchor);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header whenever the base class reports that loading has
        // finished.
        refreshLayout.finishRefresh();
    }

    private FeedbackPopup moreMenu;

    /**
     * Handles the top bar: back calls onBackPressed, and more opens the feedback menu if it was
     * created.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                if (moreMenu != null) {
                    moreMenu.show();
                }
                break;
        }
    }

    @Override
    protected String getTitle2() {
        return "逛一逛";
    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> response) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {

    }

    @Override
    public void showHomeProducts(HomeProductsModel response) {

    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> response) {
        // On code 0, the item at clickedPosition is flagged as favorite and only that row is
        // redrawn. The server message is shown as a toast whatever the code.
        if (response.getCode() == 0) {
            StraightDownBean.ProductlistBean productlistBean = (StraightDownBean.ProductlistBean) adapter.getData().get(clickedPosition);
            productlistBean.setIs_favorite(1);
            adapter.notifyItemChanged(clickedPosition);
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {
        // A success with products on page 1 replaces the list, and on a later page appends to it.
        // A success with no products on page 1 clears the list and shows emptyView, and on a later
        // page ends load-more. A failure on a later page steps pageNum back; for example, page 3
        // fails, pageNum becomes 2, and the next load-more asks for page 3 again.
        if (response.getCode() == 0) {
            StraightDownBean straightDownBean = response.getData();
            if (straightDownBean == null) {
                return;
            }
            List<StraightDownBean.ProductlistBean> list = straightDownBean.getProductlist();
            if (list != null && list.size() > 0) {
                if (pageNum == 1) {
                    adapter.setNewData(list);
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            } else {
                if (pageNum == 1) {
                    // Clearing with null empties the list so the empty view becomes visible.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    // Tells the adapter that no more pages exist, so scrolling to the end stops
                    // requesting pages.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // A failure on page 1 leaves pageNum at 1 and only shows the message.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> response) {

    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> response) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> response) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }
}
