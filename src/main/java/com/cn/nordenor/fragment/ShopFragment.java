/*
 * Shows the signed-in user's shopping cart grouped by shop. The user can select items, change
 * quantities, delete items and pick up shop coupons, and a running total applies at most one
 * coupon per shop. ShopCartPresenter delivers the cart to onShopCartLoaded, which fills the shared
 * shops list. The cart adapter, the summary, delete and checkout all read that list. Checkbox and
 * quantity changes are written into shops first, then propagate through updateShopCheckState and
 * updateSelectAllState to refreshSummary, which recomputes total, discountTotal and couponIds.
 * Checkout either reports couponIds through UserCouponPresenter and continues in showCouponResult,
 * or opens the order page directly.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.SubmitOrderActivity;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.adapter.ShopCouponAdapter;
import com.cn.nordenor.adapter.ShoppingAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.ShopCarListBean.ShopsBean.Coupons;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.contract.MainCouponView;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.contract.ShopCartView;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.presenter.ShopCartPresenter;
import com.cn.nordenor.presenter.UserCouponPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 购物车首页
 */
public class ShopFragment extends BaseFragment implements View.OnClickListener,
        RecommendView,
        ShopCartView,
        MainCouponView {

    private SmartRefreshLayout refreshLayout;
    private Context context;
    private RecyclerView cartRecyclerView;
    private ShoppingAdapter shoppingAdapter;
    /**
     * The same list instance is handed to ShoppingAdapter, so edits made here show up after a
     * notify call without passing new data; onShopCartLoaded refills it in place.
     */
    private List<ShopCarListBean.ShopsBean> shops = new ArrayList<>();
    private int mode = 0;// 为 1 时显示返回按钮
    private boolean editModel = false;//是否处于编辑模式 默认没有处于编辑模式
    private CheckBox allCheckBox;
    private TextView manageTextTop, manageTextHeader, itemCountText, deleteText;
    private RecommendPresenter couponPresenter;
    private RecommendAdapter recommendAdapter;
    private LinearLayout recommendLayout;
    private ShopCartPresenter cartPresenter;
    private View emptyView;
    private TextView accountText, totalLabel, discountText, totalPriceText, titleText;
    private LinearLayout settlementBar;
    /**
     * Becomes true only after a successful cart answer that carries data; from then on every
     * onResume reloads the cart, while lazyLoad handles the first load.
     */
    private boolean dataLoaded = false;// 数据是否加载完成
    private RelativeLayout settlementLayout;
    private UserCouponPresenter orderPresenter;
    /**
     * Backing list of couponAdapter; its contents are swapped for the tapped shop's coupons each
     * time the coupon popup opens.
     */
    final List<ShopCarListBean.ShopsBean.Coupons> popupCoupons = new ArrayList<>();
    private PopupWindow couponPopup;
    private ShopCouponAdapter couponAdapter;
    private TextView couponCountText;
    /**
     * Comma-joined coupon ids of selectedCoupons, rebuilt by refreshSummary, e.g. ids 12 and 7
     * give "12,7"; sent when checking out with a discount.
     */
    private String couponIds;
    /**
     * At most one coupon per shop, the one pickBestCoupon chose for that shop's checked subtotal.
     */
    private List<ShopCarListBean.ShopsBean.Coupons> selectedCoupons = new ArrayList<>();
    /**
     * Sum of getPrice over selectedCoupons; a value above zero switches checkout to the
     * coupon-report path.
     */
    private double discountTotal = 0;
    /**
     * Scratch list reused on every pickBestCoupon call; it is cleared at the start of each call,
     * so it holds only the last shop's candidates.
     */
    private List<ShopCarListBean.ShopsBean.Coupons> applicableCoupons = new ArrayList<>();

    /**
     * Running sum of every vertical dy the recommendation grid reports, so it tracks distance from
     * the top only as long as all scroll events arrive here.
     */
    private int scrollOffset;

    private LinearLayout couponBar;

    //滚动到这个距离时优惠券栏完全不透明
    private int scrollThreshold = 500;

    /**
     * @param mode 为 1 时显示返回按钮
     */
    @SuppressLint("ValidFragment")
    public ShopFragment(int mode) {
        // Stores the flag that initTopBar reads when choosing whether the two back buttons show.
        this.mode = mode;

    }

    public ShopFragment() {

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_my_shop;
    }

    @Override
    protected void initViews(View view) {
        // initTopBar must run before resetSummary, because resetSummary writes to views that
        // initTopBar looks up. setupCouponPopup creates couponCountText and couponAdapter, which
        // the coupon click handler relies on.
        context = getActivity();
        cartPresenter = new ShopCartPresenter(this);
        orderPresenter = new UserCouponPresenter(this);
        couponPresenter = new RecommendPresenter(this);


        initTopBar(view);
        setupCouponPopup();
        resetSummary();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first load has succeeded, so the first display is not loaded twice by
        // both lazyLoad and onResume.
        if (dataLoaded) {
            cartPresenter.loadShopCart(UserPreferences.getUserId(), UserPreferences.getUserRank());
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // First cart load, shown with the loading dialog; the answer arrives in onShopCartLoaded.
        cartPresenter.loadShopCart(UserPreferences.getUserId(), UserPreferences.getUserRank());

    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }


    private void initTopBar(View view) {
        settlementLayout = view.findViewById(R.id.rel_jiesuan);//结算
        titleText = view.findViewById(R.id.tv_title);//标题
        couponBar = view.findViewById(R.id.lin_zhanghuanquan);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The summary is cleared before the reload because the cart list is about to be
                // replaced; onShopCartLoaded resets it again when the answer arrives.
                resetSummary();
                cartPresenter.loadShopCart(UserPreferences.getUserId(), UserPreferences.getUserRank());
            }
        });


        totalPriceText = view.findViewById(R.id.totalPrice);
        totalLabel = view.findViewById(R.id.tv_all);
        discountText = view.findViewById(R.id.tv_discount);
        accountText = view.findViewById(R.id.tvAccount);
        settlementBar = view.findViewById(R.id.linJieSuan);

        deleteText = view.findViewById(R.id.tvDelete);
        manageTextTop = view.findViewById(R.id.tv_bianji);
        manageTextTop.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        accountText.setOnClickListener(this);


        //初始化头布局
        View headerView = getLayoutInflater().inflate(R.layout.item_shopcar_top, null);
        //空布局
        emptyView = getLayoutInflater().inflate(R.layout.item_shopcar_emptyview, null);
        // The cart list lives inside the header view of the recommendation grid, so its own nested
        // scrolling is turned off and the outer grid does all scrolling.
        cartRecyclerView = headerView.findViewById(R.id.mRecyclerView);
        cartRecyclerView.setHasFixedSize(true);
        cartRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) cartRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        cartRecyclerView.setLayoutManager(linearLayoutManager);
        shoppingAdapter = new ShoppingAdapter(R.layout.layout_shopping_recy_item, shops, getActivity());
        shoppingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mCheckBox://选择
                        boolean check = ((CheckBox) view).isChecked();//是否选中
                        // A shop checkbox cascades to every product in that shop.
                        // updateSelectAllState then re-derives the select-all box and also
                        // recomputes the summary.
                        shops.get(position).setCheckbox(check);
                        for (int i = 0; i < shops.get(position).getProductList().size(); i++) {
                            shops.get(position).getProductList().get(i).setCheckbox(check);
                        }
                        shoppingAdapter.notifyDataSetChanged();
                        updateSelectAllState();
                        break;
                    case R.id.tvLingQuan://领取优惠卷
                        List<ShopCarListBean.ShopsBean.Coupons> coupons = shops.get(position).getCoupons();
                        // The count label and list are filled before showing, so the popup always
                        // opens with this shop's coupons.
                        couponCountText.setText("共" + coupons.size() + "张优惠券");
                        popupCoupons.clear();
                        popupCoupons.addAll(coupons);
                        couponAdapter.notifyDataSetChanged();
                        if (couponPopup == null) return;
                        couponPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });
        shoppingAdapter.setOnShopChildChangeListener(new ShoppingAdapter.OnShopChildChangeListener() {
            @Override
            public void onShopChildChanged(int shopPosition, int position, boolean isChecked, boolean countChange, int count) {
                if (countChange) {
                    // Quantity path: the local model and summary update at once, and the server
                    // call follows. Its answer only recounts the item total.
                    shops.get(shopPosition).getProductList().get(position).setProduct_count("" + count);
                    refreshSummary();
                    updateProductCount(shops.get(shopPosition).getProductList().get(position).getRec_id(), count);
                } else {
                    // Checkbox path: a single product changed, so the shop box is re-derived
                    // first, then the select-all box, and each step refreshes the summary.
                    shops.get(shopPosition).getProductList().get(position).setCheckbox(isChecked);
                    updateShopCheckState(shopPosition);
                    updateSelectAllState();
                }
            }
        });
        cartRecyclerView.setAdapter(shoppingAdapter);

        allCheckBox = view.findViewById(R.id.allCheckBox);
        allCheckBox.setOnClickListener(this);
        itemCountText = headerView.findViewById(R.id.tv_commodity);
        manageTextHeader = headerView.findViewById(R.id.tv_bianji_1);
        manageTextHeader.setOnClickListener(this);
        TextView tvGoShopping = emptyView.findViewById(R.id.btn_goshopping);
        tvGoShopping.setOnClickListener(this);
        recommendLayout = headerView.findViewById(R.id.ly_recommnet);


        ImageView backBut = view.findViewById(R.id.img_back);
        ImageView backBut1 = headerView.findViewById(R.id.img_back_1);


        backBut.setOnClickListener(this);
        backBut1.setOnClickListener(this);
        // mode 1 shows both back buttons, the one in the top bar and the one in the list header;
        // any other value hides them.
        if (mode == 1) {
            backBut.setVisibility(View.VISIBLE);
            backBut1.setVisibility(View.VISIBLE);
        } else {
            backBut.setVisibility(View.GONE);
            backBut1.setVisibility(View.GONE);
        }


        RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        // Two-column grid for recommendations; the cart header sits above them as the adapter's
        // header view.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter = new RecommendAdapter(getContext());
        mRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.addHeaderView(headerView);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());

        // 6dp item spacing; the header count is passed so the decoration can tell the header apart
        // from grid cells.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), recommendAdapter.getHeaderLayoutCount(), true, 1));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Offsets up to 200 hide the coupon bar. Between 200 and 500 it fades in with
                // alpha = offset / 500, so it appears already at about 0.4. For example, 350 gives
                // 0.7.
                scrollOffset += dy;

                if (scrollOffset <= 200) {

                    couponBar.setAlpha(0);
                    couponBar.setVisibility(View.GONE);

                } else if (scrollOffset > 200 && scrollOffset < scrollThreshold) {

                    float alpha = (float) scrollOffset / scrollThreshold;

                    couponBar.setVisibility(View.VISIBLE);
                    couponBar.setAlpha(alpha);

                } else {

                    // This branch only sets alpha; visibility is set in the middle band.
                    couponBar.setAlpha(1);

                }

            }
        });
        // The listener is empty; getOrderRecommendProducts calls loadMoreEnd after one page, so no
        // further pages are requested.
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, mRecyclerView);

    }

    /*
             * 冒泡排序
             */
    private void sortCouponsByPrice(List<ShopCarListBean.ShopsBean.Coupons> couponsList) {
        //外层循环，n个数比较n-1轮
        for (int i = 0; i < couponsList.size() - 1; i++) {
            //内层循环，相邻两两比较
            for (int j = 0; j < couponsList.size() - 1; j++) {
                //每一次比较选择小的数据
                Coupons couponsJ = couponsList.get(j);
                double jPrice = couponsJ.getPrice();

                Coupons couponsJ1 = couponsList.get(j + 1);
                double jPrice1 = couponsJ1.getPrice();
                // Only strictly greater prices swap, so equal-priced coupons keep their order.
                // Each outer pass carries the largest remaining price to the end; e.g. prices 10,
                // 5, 20 end as 5, 10, 20. The ascending order is what pickBestCoupon's backward
                // scan relies on.
                if (jPrice > jPrice1) {
                    //如果前面的数大于后面的数据，则交互数据
                    couponsList.set(j, couponsJ1);
                    couponsList.set(j + 1, couponsJ);

                }
            }
        }
    }

    private void setupCouponPopup() {
        // The popup is built once and kept; later calls only close it if it is open.
        if (couponPopup == null) {
            View view = View.inflate(getActivity(), R.layout.layout_product_coupon_popu_view, null);
            //创建popupWindow并设置属性
            couponPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            UiUtils.setLayoutInScreen(couponPopup, true);
            couponPopup.setAnimationStyle(R.style.dialog_style);
            // A non-null background combined with focusable and outside-touchable lets outside
            // taps and the back key close the popup.
            couponPopup.setBackgroundDrawable(new BitmapDrawable());//设置外层背景
            couponPopup.setFocusable(true);
            couponPopup.setOutsideTouchable(true);
            RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
            //优惠卷数量
            couponCountText = view.findViewById(R.id.tv_quan_num);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (couponAdapter == null) {
                // The adapter is bound to popupCoupons, so refilling that list and notifying is
                // enough to show another shop's coupons.
                couponAdapter = new ShopCouponAdapter(R.layout.layout_product_coupon_popu_recy_item, popupCoupons, getActivity());
                mRecyclerView.setAdapter(couponAdapter);

                couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.lin_linqu:
                                // position indexes popupCoupons, and the same index is used again
                                // when the server answers.
                                receiveCoupon(popupCoupons.get(position).getCouponId() + "", position);
                                break;
                        }
                    }
                });
            }

            // Tapping the surrounding area closes the popup, the same as the done button below.
            view.findViewById(R.id.relayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopup.dismiss();
                }
            });
            //完成
            view.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopup.dismiss();
                }
            });
        }
        if (couponPopup.isShowing()) {
            couponPopup.dismiss();
        }
    }

    private void receiveCoupon(String key, final int position) {
        String userId = UserPreferences.getUserId();
        // An empty user id counts as not logged in: the popup is closed and the login screen opens
        // instead of sending the request.
        if (userId.equals("")) {
            if (couponPopup.isShowing()) {
                couponPopup.dismiss();
            }
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        OkHttpUtils
                .post()
                .url(ApiUrls.getShopCouponUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("CouponId", key)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server message is shown whatever the result code; only code 0
                            // marks the coupon as received.
                            ToastUtils.show(getActivity(), jsonObject.getString("errmsg"));
                            if (jsonObject.getInt("code") == 0) {
                                // 优惠券领取成功更新优惠券列表
                                popupCoupons.get(position).setCount(1);
                                couponAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    // 修改商品数量
    private void updateProductCount(String productId, int pcount) {
        // Sends the new quantity for one cart row. When the server answers, the item total is
        // recomputed from the local model, which was already updated before the call.
        OkHttpUtils
                .post()
                .url(ApiUrls.updateCartUrl)
                .addParams("recid", productId)
                .addParams("pcount", "" + pcount)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("response", "response:" + response);
                        // Quantities are summed, not rows, across shops that have products; e.g.
                        // one row of 2 and one of 3 show 5 items.
                        int totleCount = 0;
                        for (int j = 0; j < shops.size(); j++) {
                            if (shops.get(j).getProductList() == null || shops.get(j).getProductList().size() == 0)
                                continue;
                            List<ShopCarListBean.ShopsBean.ProductListBean> productlist = shops.get(j).getProductList();
                            for (int k = 0; k < productlist.size(); k++) {
                                totleCount += Integer.parseInt(productlist.get(k).getProduct_count());
                            }
                        }
                        itemCountText.setText("共" + totleCount + "件商品");
                        titleText.setText("购物车(" + totleCount + ")");

                    }
                });
    }


    /*
     * 商品进行选择后、判断全选按钮是否选中
     * */
    private void updateSelectAllState() {
        // Select-all is checked only when every shop is checked, and an empty shop list counts as
        // all checked. The summary is recomputed exactly once on either branch.
        boolean totleCheck = true;
        for (int i = 0; i < shops.size(); i++) {
            if (!shops.get(i).isCheckbox()) {
                totleCheck = false;
                allCheckBox.setChecked(false);
                refreshSummary();
                break;
            }
        }
        if (totleCheck) {
            allCheckBox.setChecked(true);
            refreshSummary();
        }
    }

    /**
     * 选择商品后 改变店铺checkbox选择
     *
     * @param groupPosition
     */
    private void updateShopCheckState(int groupPosition) {
        // The shop box is checked only if every product is checked, and an empty product list
        // leaves it checked. The adapter and summary refresh once either way.
        List<ShopCarListBean.ShopsBean.ProductListBean> productList =
                shops.get(groupPosition).getProductList();
        boolean check = true;
        for (int i = 0; i < productList.size(); i++) {
            if (!productList.get(i).isCheckbox()) {
                check = false;
                shops.get(groupPosition).setCheckbox(check);
                shoppingAdapter.notifyDataSetChanged();
                refreshSummary();
                break;
            }
        }
        if (check) {
            shops.get(groupPosition).setCheckbox(check);
            shoppingAdapter.notifyDataSetChanged();
            refreshSummary();
        }
    }


    //刷新汇总
    private void refreshSummary() {
        // Example: shop A has checked items 12.5 × 2, a subtotal of 25, and coupons sorted as
        // (price 5, threshold 20) and (price 10, threshold 50), so it gets the 5 coupon. Shop B
        // has a subtotal of 60 and a (price 10, threshold 50) coupon, so it gets 10. The result is
        // discountTotal 15 and a shown total of 85 − 15 = 70. count is the number of checked rows,
        // not quantities.
        double total = 0;
        int count = 0;
        discountTotal = 0;
        couponIds = "";
        selectedCoupons.clear();

        for (int i = 0; i < shops.size(); i++) {
            List<Coupons> coupons = shops.get(i).getCoupons();
            double perTotal = 0;
            for (int j = 0; j < shops.get(i).getProductList().size(); j++) {
                if (shops.get(i).getProductList().get(j).isCheckbox()) {
                    count = count + 1;
                    // Price and count arrive as strings and are parsed here; a non-numeric value
                    // makes the parse throw.
                    Double price = Double.parseDouble(shops.get(i).getProductList().get(j).getShop_price());
                    int num = Integer.parseInt(shops.get(i).getProductList().get(j).getProduct_count());
                    total += price * num;
                    perTotal += price * num;
                }
            }
            // Every shop is asked, even with nothing checked; with a zero subtotal only coupons
            // whose threshold is zero or less qualify.
            Coupons coupons2 = pickBestCoupon(coupons, perTotal);
            if (coupons2 != null) {
                selectedCoupons.add(coupons2);
            }
        }

        if (selectedCoupons != null && selectedCoupons.size() > 0) {
            for (int i = 0; i < selectedCoupons.size(); i++) {
                ShopCarListBean.ShopsBean.Coupons coupons = selectedCoupons.get(i);
                discountTotal += coupons.getPrice();
                int couponId = coupons.getCouponId();
                // The last id is appended without a trailing comma, giving e.g. "12,7".
                if (i == selectedCoupons.size() - 1) {
                    couponIds += couponId;
                } else {
                    couponIds = couponIds + couponId + ",";
                }

            }
        }
        // With a discount the label switches and the saving is shown; the total is reduced only in
        // this branch.
        if (discountTotal > 0) {
            discountText.setVisibility(View.VISIBLE);
            totalLabel.setText("优惠合计：");
            discountText.setText("共减：¥" + AppUtils.formatPrice(discountTotal));
            total = total - discountTotal;
        } else {
            totalLabel.setText("合计：");
            discountText.setVisibility(View.GONE);
        }
        totalPriceText.setText("¥ " + AppUtils.formatPrice(total));
        accountText.setText("结算（" + count + "）");
    }

    /**
     * The displayed summary, the select-all box, discountTotal and couponIds are reset. Item
     * checkboxes are not touched.
     */
    private void resetSummary() {
        allCheckBox.setChecked(false);
        discountTotal = 0;
        couponIds = "";
        totalLabel.setText("合计：");
        discountText.setVisibility(View.GONE);
        totalPriceText.setText("¥ " + "0.0");
        accountText.setText("结算（" + 0 + "）");
    }


    /**
     * Filters the shop's coupons to those whose threshold getMinusprice is no more than the
     * subtotal, then scans that list from the end. Because onShopCartLoaded sorted coupons by
     * ascending price, the first hit is the highest-priced coupon whose use_count is still below
     * limitnum. Example: subtotal 60 with coupons 5/20, 10/50 and 30/100 leaves 5 and 10 as
     * candidates, and 10 wins unless its limit is used up. Returns null when nothing qualifies.
     */
    private ShopCarListBean.ShopsBean.Coupons pickBestCoupon(List<ShopCarListBean.ShopsBean.Coupons> coupons, double productPrice) {

        LogUtils.errorLong("获取优惠券区间", "productPrice:" + productPrice);


        applicableCoupons.clear();
        for (int i = 0; i < coupons.size(); i++) {
            Coupons coupon = coupons.get(i);
            double minusPrice = coupon.getMinusprice();
            if (productPrice >= minusPrice) {
                applicableCoupons.add(coupon);
            }
        }

        if (applicableCoupons != null && applicableCoupons.size() > 0) {
            for (int i = applicableCoupons.size() - 1; i >= 0; i--) {
                Coupons coupon = applicableCoupons.get(i);

                double minusPrice = coupon.getMinusprice();
                int limitnum = coupon.getLimitnum();
                int use_count = coupon.getUse_count();
                if (productPrice >= minusPrice && use_count < limitnum) {
                    return coupon;
                }

            }

        }


        return null;
    }


    private void showDeleteConfirm() {
        // Deletion runs only from the confirm button; cancel just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("确定删除所选商品吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteSelected();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.create().show();
    }

    private void deleteSelected() {
        // Ids are collected as ",a,b"; the leading comma is cut off below to give "a,b". An empty
        // string means nothing was checked.
        String recIds = "";
        for (int i = 0; i < shops.size(); i++) {
            List<ShopCarListBean.ShopsBean.ProductListBean> productList = shops.get(i).getProductList();
            for (int j = 0; j < productList.size(); j++) {
                if (productList.get(j).isCheckbox()) {
                    recIds = recIds + "," + productList.get(j).getRec_id();
                }
            }
        }
        if (TextUtils.isEmpty(recIds)) {
            ToastUtils.show("未选择商品");
            return;
        }
        recIds = recIds.substring(1);
        OkHttpUtils
                .post()
                .addParams("recid", recIds)
                .url(ApiUrls.cartDeleteUrl)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                // After the delete call answers, the cart reloads, and onShopCartLoaded resets the
                // summary for the new contents.
                allCheckBox.setChecked(false);
                ToastUtils.show("删除成功");
                cartPresenter.loadShopCart(UserPreferences.getUserId(), UserPreferences.getUserRank());
            }
        });
    }

    private void goToCheckout() {
        // The checked cart row ids go to the order page as a JSON array string in the "data"
        // extra, e.g. ["r1","r2"]; with none checked, only a toast shows.
        JSONArray id = new JSONArray();
        for (int i = 0; i < shops.size(); i++) {
            List<ShopCarListBean.ShopsBean.ProductListBean> productList = shops.get(i).getProductList();
            for (int j = 0; j < productList.size(); j++) {
                ShopCarListBean.ShopsBean.ProductListBean productListBean = productList.get(j);
                if (productListBean.isCheckbox()) {
                    id.add(productListBean.getRec_id());
                }
            }
        }

        if (id.size() == 0) {
            ToastUtils.show("未选择商品");
            return;
        }
        startActivity(new Intent(getActivity(), SubmitOrderActivity.class).putExtra("data", JSON.toJSONString(id)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bianji://编辑
            case R.id.tv_bianji_1:
                // Entering edit mode hides the settlement bar, shows delete and clears every
                // selection, so deletion starts from nothing. Leaving only swaps the bars back and
                // leaves the selections as they are.
                if (!editModel) {
                    editModel = true;
                    manageTextTop.setText("完成");
                    manageTextHeader.setText("完成");
                    settlementBar.setVisibility(View.INVISIBLE);
                    deleteText.setVisibility(View.VISIBLE);
                    allCheckBox.setChecked(false);

                    for (int i = 0; i < shops.size(); i++) {
                        shops.get(i).setCheckbox(false);
                        for (int j = 0; j < shops.get(i).getProductList().size(); j++) {
                            shops.get(i).getProductList().get(j).setCheckbox(false);
                        }
                        shoppingAdapter.refreshItem(i, false);
                    }
                    refreshSummary();
                } else {
                    editModel = false;
                    manageTextTop.setText("管理");
                    manageTextHeader.setText("管理");
                    settlementBar.setVisibility(View.VISIBLE);
                    deleteText.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.allCheckBox:
                // By the time the click arrives, the box has already toggled, so its new state is
                // pushed down to every shop and product.
                boolean checked = allCheckBox.isChecked();
                for (int i = 0; i < shops.size(); i++) {
                    shops.get(i).setCheckbox(checked);
                    for (int j = 0; j < shops.get(i).getProductList().size(); j++) {
                        shops.get(i).getProductList().get(j).setCheckbox(checked);
                    }
                }
                shoppingAdapter.notifyDataSetChanged();
                refreshSummary();
                break;
            case R.id.img_back:
            case R.id.img_back_1:// 返回
                // Closes the hosting activity; used when the fragment is shown with back buttons.
                Objects.requireNonNull(getActivity())
                        .finish();
                break;
            case R.id.btn_goshopping://去逛逛
                // Opens the main screen and posts an event that other subscribers use to switch to
                // the home tab.
                startActivity(MainActivity.newIntent(getContext()));
                EventBus.getDefault()
                        .post(new MessageEvent("skip_2_home"));
                break;

            case R.id.tvDelete://删除
                showDeleteConfirm();
                break;
            case R.id.tvAccount://结算

                // When a discount applies, the chosen coupons are reported first. The order page
                // then opens from showCouponResult, not here. couponIds and discountTotal are
                // whatever the last refreshSummary produced, or none after a reset.
                if (discountTotal > 0) {
                    loadingDialog.show();
                    orderPresenter.useCoupon(UserPreferences.getUserId(), couponIds);
                } else {
                    goToCheckout();
                }
                break;
        }
    }

    @Override
    public void getOrderRecommendProducts(RecommendBean recommendBean) {
        // A null bean leaves the recommendation area as it was; an empty list hides it.
        if (recommendBean == null)
            return;
        List<RecommendBean.ListBean> recommendList = recommendBean.getList();
        if (recommendList != null && recommendList.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(recommendList);
            recommendAdapter.loadMoreEnd();
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 加载完成
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh animation, so a refresh ends whichever way the load
        // finishes.
        refreshLayout.finishRefresh();
    }

    /**
     * 购物车商品信息
     *
     * @param response
     */


    @Override
    public void onShopCartLoaded(BaseResponse<ShopCarListBean> response) {
        // Only code 0 replaces the cart; any other code just shows the server message and keeps
        // the current shops.
        if (response.getCode() == 0) {
            // Cleared for every answer, so an empty cart keeps no rows that checkout or the
            // summary could still read.
            shops.clear();
            ShopCarListBean shopCarListBean = response.getData();
            // With no data the method returns early. Recommendations are not requested and
            // dataLoaded is not set.
            if (shopCarListBean == null) {
                shoppingAdapter.setNewData(null);
                shoppingAdapter.setEmptyView(emptyView);
                return;
            }
            List<ShopCarListBean.ShopsBean> shopsBeans = shopCarListBean.getShops();
            if (shopsBeans != null && shopsBeans.size() > 0) {
                int totleCount = 0;
                for (int i = 0; i < shopsBeans.size(); i++) {
                    // Shops without products are left out of the list, so the adapter, summary and
                    // checkout never see them.
                    if (shopsBeans.get(i).getProductList() == null || shopsBeans.get(i).getProductList().size() == 0)
                        continue;
                    List<ShopCarListBean.ShopsBean.Coupons> coupons = shopsBeans.get(i).getCoupons();
                    // Sorting by ascending price here is what lets pickBestCoupon take the
                    // highest-priced usable coupon by scanning backwards.
                    sortCouponsByPrice(coupons);
                    shopsBeans.get(i).setCoupons(coupons);
                    shops.add(shopsBeans.get(i));
                    List<ShopCarListBean.ShopsBean.ProductListBean> productList = shopsBeans.get(i).getProductList();
                    for (int k = 0; k < productList.size(); k++) {
                        totleCount += Integer.parseInt(productList.get(k).getProduct_count());
                    }
                }

                // Shops were returned but all were empty, so the settlement area hides and the
                // empty view shows.
                if (shops.size() == 0) {
                    settlementLayout.setVisibility(View.GONE);
                    shoppingAdapter.setNewData(null);
                    shoppingAdapter.setEmptyView(emptyView);
                } else {
                    settlementLayout.setVisibility(View.VISIBLE);
                }
                itemCountText.setText("共" + totleCount + "件商品");

                titleText.setText("购物车(" + totleCount + ")");
                shoppingAdapter.setNewData(shops);
            } else {
                settlementLayout.setVisibility(View.GONE);
                titleText.setText("购物车(0)");
                shoppingAdapter.setNewData(null);
                shoppingAdapter.setEmptyView(emptyView);
            }
            // Recommendations load after every successful cart answer that carries data. The
            // summary is then reset, so totals start at zero until the user changes a selection.
            couponPresenter.loadRecommendProductsByType(UserPreferences.getUserId());
            dataLoaded = true;
            resetSummary();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showUserCouponList(BaseResponse<List<UserCouponListBean>> listBaseResponse) {

    }

    @Override
    public void showCouponUse(BaseResponse<BaseBean> listBaseResponse) {

    }

    @Override
    public void showCouponResult(BaseResponse<BaseBean> listBaseResponse) {
        goToCheckout();
    }

    @Override
    public void onErrorMessage(String err) {

    }

    @Override
    public void showMainCoupon(BaseResponse<MainCouponModel> response) {

    }
}
