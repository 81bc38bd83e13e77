/*
 * Shows one thematic activity page: a header strip with up to three top products and a scrolling
 * list of product columns. The arguments supply the activity id and title. Both the first lazy
 * load and every pull-to-refresh ask the presenter for the same activity detail. The presenter
 * answers through showThematicHome, which fills the top slots and rebuilds the column list with a
 * fixed "精选榜单" entry in first place. Taps on a top slot open product details, and taps on a column
 * open the classify screen for that column.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ThematicModelAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题活动列表
 */
public class ThematicListFragment extends BaseFragment implements View.OnClickListener, ThematicListView {
    /**
     * Created in initViews, so lazyLoad, refresh and onDestroy depend on initViews having run
     * first.
     */
    private ThematicHomePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout parentLayout;
    private ThematicModelAdapter modelAdapter;
    /**
     * Read from the "activityId" argument. It is sent to the presenter as a string and to the
     * classify screen as an int.
     */
    private int activityId;
    /**
     * Popup anchored to the more button. It is built once per view and shown from onClick.
     */
    private FeedbackPopup actionPopup;
    private ImageView goodsImage1;
    private ImageView goodsImage2;
    private ImageView goodsImage3;
    private TextView coupon1Text;
    private TextView price1Text;
    private TextView coupon2Text;
    private TextView price2Text;
    private TextView coupon3Text;
    private TextView price3Text;
    /**
     * Hidden until the first non-null detail arrives, so empty product slots are not shown while
     * loading.
     */
    private FrameLayout topLayout;
    /**
     * Reused for every load: cleared and refilled in showThematicHome, then handed to the adapter.
     */
    private List<ThematicHomeBean.ListBeanXX> dataList = new ArrayList<>();
    private ImageView tagImage1;
    private ImageView tagImage2;
    private ImageView tagImage3;
    /**
     * Product ids behind the three top slots. Each stays 0 until showThematicHome reads a product
     * for that slot, and is sent as the "id" extra.
     */
    private int productId1;
    private int productId2;
    private int productId3;

    public ThematicListFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_list;
    }

    @Override
    protected void initViews(View rootView) {
        // Bundle.getInt returns 0 when "activityId" is absent. The fragment must be created with
        // an arguments bundle, or this call throws.
        activityId = getArguments().getInt("activityId");
        String title = getArguments().getString("title");
        presenter = new ThematicHomePresenter(this);
        TextView titleTextView = (TextView) rootView.findViewById(R.id.tv_title);
        // A null or empty title shows as an empty string rather than the text "null".
        titleTextView.setText(TextUtils.isEmpty(title) ? "" : title);
        topLayout = (FrameLayout) rootView.findViewById(R.id.ly_top);
        topLayout.setVisibility(View.GONE);
        parentLayout = (LinearLayout) rootView.findViewById(R.id.ly_parent);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh repeats the same detail request. For activityId 12 it sends "12", and
        // the spinner is stopped in showLoadingComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                presenter.loadThematicHomeDetail(activityId + "");
            }
        });
        RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        // setHasFixedSize lets the RecyclerView skip relayout of its own size when the adapter
        // content changes.
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        modelAdapter = new ThematicModelAdapter(getContext());
        modelAdapter.setShowTitle(false);
        listView.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is always the "精选榜单" entry that showThematicHome inserts, so a row
                // tap on it opens nothing.
                if(position == 0) {
                    return;
                }
                ThematicHomeBean.ListBeanXX data = (ThematicHomeBean.ListBeanXX) modelAdapter.getData().get(position);
                int titleId = data.getColumnid();
                String title = data.getColTitle();
                startActivity(ThematicClassifyActivity.newIntent(getContext(), activityId, titleId, title));
            }
        });
        // Child views use the same route as row taps, but this handler has no position-0 check. A
        // child tap on the first entry therefore opens the classify screen with that entry's
        // column id and title.
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ThematicHomeBean.ListBeanXX data = (ThematicHomeBean.ListBeanXX) modelAdapter.getData().get(position);
                int titleId = data.getColumnid();
                String title = data.getColTitle();
                startActivity(ThematicClassifyActivity.newIntent(getContext(), activityId, titleId, title));
            }
        });

        goodsImage1 = (ImageView) rootView.findViewById(R.id.iv_goods_one);
        goodsImage2 = (ImageView) rootView.findViewById(R.id.iv_goods_two);
        goodsImage3 = (ImageView) rootView.findViewById(R.id.iv_goods_three);
        coupon1Text = (TextView) rootView.findViewById(R.id.tv_coupon_1);
        price1Text = (TextView) rootView.findViewById(R.id.tv_price_1);
        coupon2Text = (TextView) rootView.findViewById(R.id.tv_coupon_2);
        price2Text = (TextView) rootView.findViewById(R.id.tv_price_2);
        coupon3Text = (TextView) rootView.findViewById(R.id.tv_coupon_3);
        price3Text = (TextView) rootView.findViewById(R.id.tv_price_3);
        tagImage1 = (ImageView) rootView.findViewById(R.id.iv_tag_1);
        tagImage2 = (ImageView) rootView.findViewById(R.id.iv_tag_2);
        tagImage3 = (ImageView) rootView.findViewById(R.id.iv_tag_3);
        rootView.findViewById(R.id.ly_top_1).setOnClickListener(this);
        rootView.findViewById(R.id.ly_top_2).setOnClickListener(this);
        rootView.findViewById(R.id.ly_top_3).setOnClickListener(this);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.iv_more).setOnClickListener(this);

        // The anchor must be the same view whose click shows the popup; the trailing 1 is passed
        // through unchanged.
        actionPopup = new FeedbackPopup(getContext(), rootView.findViewById(R.id.iv_more), 1);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The dialog comes from BaseFragment. It is shown only on the first load, not on refresh.
        loadingDialog.show();
        presenter.loadThematicHomeDetail(activityId + "");
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation after the base class handles completion. The same
        // call serves both the first load and refreshes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        // Each top slot maps to its own stored product id. The more and back buttons act on the
        // popup and the host activity.
        switch (v.getId()) {
            case R.id.ly_top_1:
                startActivity(new Intent(getContext(), ProductdetailsActivity.class).putExtra("id", productId1));
                break;
            case R.id.ly_top_2:
                startActivity(new Intent(getContext(), ProductdetailsActivity.class).putExtra("id", productId2));
                break;
            case R.id.ly_top_3:
                startActivity(new Intent(getContext(), ProductdetailsActivity.class).putExtra("id", productId3));
                break;
            case R.id.iv_more:
                if (actionPopup != null) {
                    actionPopup.show();
                }
                break;
            case R.id.iv_back:
                // Back is delegated to the host activity, so this fragment is closed by whatever
                // that activity does on back.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * This page uses only the home detail, so the other view callbacks have empty bodies.
     */
    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {
        // A null response leaves the previous content and the hidden or shown state of the top
        // strip unchanged.
        if (bean==null){
            return;
        }
        String background = AppUtils.toColorString(bean.getBgcolor());
        // Color.parseColor throws for strings it cannot read. Catching that keeps the layout's
        // current background instead of crashing.
        try {
            parentLayout.setBackgroundColor(Color.parseColor(background));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Shown for any non-null response, even when topList is empty.
        topLayout.setVisibility(View.VISIBLE);
        ThematicHomeBean.ActivityBean activityBean = bean.getActivity();
        List<ThematicHomeBean.TopListBean> topList = bean.getTop_list();
        // Slots are filled by position: index 0 to slot 1, 1 to slot 2, 2 to slot 3. With two
        // entries, slot 3 keeps its earlier views and id.
        if (topList != null && topList.size() > 0) {
            ThematicHomeBean.TopListBean.ProductBeanXXXXXX beanX = topList.get(0).getProduct();
            if (beanX != null) {
                String coupon = beanX.getCoupon();
                // INVISIBLE rather than GONE keeps the coupon's space, so prices line up across
                // slots with and without coupons.
                if (!TextUtils.isEmpty(coupon)) {
                    coupon1Text.setVisibility(View.VISIBLE);
                    coupon1Text.setText(coupon);
                } else {
                    coupon1Text.setVisibility(View.INVISIBLE);
                }
                // Slot 1 loads the picture before setting the price. Slots 2 and 3 set the price
                // first; the order has no effect on the result.
                GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(beanX.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), goodsImage1);
                price1Text.setText(AppUtils.formatPrice(beanX.getMemberprice()));
                String tag = beanX.getBiaoqian();
                // The id is stored before the tag image loads, so a tap works even if the tag
                // image fails.
                productId1 = beanX.getId();
                GlideUtils.loadWithErrorImage(getContext(), ImageUrlUtils.getImageUrl(tag), tagImage1, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 14));
            }
            if (topList.size() > 1) {
                beanX = topList.get(1).getProduct();
                if (beanX != null) {
                    String coupon = beanX.getCoupon();
                    if (!TextUtils.isEmpty(coupon)) {
                        coupon2Text.setVisibility(View.VISIBLE);
                        coupon2Text.setText(coupon);
                    } else {
                        coupon2Text.setVisibility(View.INVISIBLE);
                    }
                    price2Text.setText(AppUtils.formatPrice(beanX.getMemberprice()));
                    GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(beanX.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), goodsImage2);
                    String tag = beanX.getBiaoqian();
                    productId2 = beanX.getId();
                    GlideUtils.loadWithErrorImage(getContext(), ImageUrlUtils.getImageUrl(tag), tagImage2, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 14));
                }
            }
            if (topList.size() > 2) {
                beanX = topList.get(2).getProduct();
                if (beanX != null) {
                    String coupon = beanX.getCoupon();
                    if (!TextUtils.isEmpty(coupon)) {
                        coupon3Text.setVisibility(View.VISIBLE);
                        coupon3Text.setText(coupon);
                    } else {
                        coupon3Text.setVisibility(View.INVISIBLE);
                    }
                    price3Text.setText(AppUtils.formatPrice(beanX.getMemberprice()));
                    GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(beanX.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), goodsImage3);
                    String tag = beanX.getBiaoqian();
                    productId3 = beanX.getId();
                    GlideUtils.loadWithErrorImage(getContext(), ImageUrlUtils.getImageUrl(tag), tagImage3, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 14));
                }
            }
        }
        // Clearing first makes each load replace the list rather than append. A refresh with 3
        // columns gives 4 rows, not 4 plus the old ones.
        dataList.clear();
        List<ThematicHomeBean.ListBeanXX.ListBeanX> jingxuan = bean.getJingxuan();
        // Builds the fixed featured entry locally from the jingxuan list. Its labels are constants
        // and its background comes from the activity when present.
        ThematicHomeBean.ListBeanXX beanXX = new ThematicHomeBean.ListBeanXX();
        beanXX.setMainTag("官方推荐");
        beanXX.setColTitle("精选榜单");
        beanXX.setSubtitle("精选优质好茶");
        // Without an activity object, the featured entry keeps no background value.
        if (activityBean != null) {
            beanXX.setBghome(activityBean.getJingxuanBg());
        }
        // The jingxuan list is set as returned, including when it is null.
        beanXX.setList(jingxuan);
        dataList.add(beanXX);
        List<ThematicHomeBean.ListBeanXX> list = bean.getList();
        // Server columns follow the featured entry, so adapter position n maps to the (n-1)th
        // server column.
        if (list != null && list.size()>0){
            dataList.addAll(list);
        }
        // Passes the same reused list instance each time, so the adapter shows the list just
        // rebuilt above.
        modelAdapter.setNewData(dataList);
    }

    /**
     * Left empty; this page does not use goods results.
     */
    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> menuBeans) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's disposables when the fragment is destroyed. The null check
        // covers destruction before initViews created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
