/*
 * Shows shipment tracking for an order: courier name with tracking number, delivery address,
 * courier phone, an optional route map in a WebView, and the trace list. This block sits as the
 * header of a two-column grid of recommended products inside a bottom sheet. initData reads the
 * intent extras, requests the first page of recommendations if asked to, builds the views in
 * initTopBar, and then posts the tracking request with OkHttpUtils. The response fills the header
 * and trace list, and sliding the sheet fades in the title bar and top bar.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.LogisticsAdapter;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.LogisticsModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.contract.RecommendView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener, RecommendView {
    private String orderId = "";
    private String shippingName = "";
    private String address = "";
    private String trackNum = "";
    private String shippingType = "";
    private RecyclerView traceList;
    private LogisticsAdapter traceAdapter;
    /**
     * This list is handed to traceAdapter; loadLogistics clears and refills this same list, then
     * calls notifyDataSetChanged.
     */
    private List<LogisticsModel.DataBean.ExpressBean.TracesBean> traces = new ArrayList<>();
    private TextView expressNameView, addressView, phoneView;
    private ImageView expressImage;
    /**
     * This is filled only by a successful tracking response and is used by the contact button.
     */
    private String phone;
    private FeedbackPopup popup;
    private WebView mapWebView;
    private View titleBar;
    /**
     * This comes from the isShowRecomment extra and decides whether recommendations are requested
     * and their container shown at start.
     */
    private boolean showRecommend;
    private RecommendPresenter presenter;
    //分页数据
    private int pageIndex = 1;
    private String pageSize = "20";
    //推荐商品
    private RecyclerView recommendList;
    private RecommendAdapter recommendAdapter;
    private LinearLayout recommendContainer, addressLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        orderId = getIntent().getStringExtra("orderid");
        shippingName = getIntent().getStringExtra("wuliu");
        address = getIntent().getStringExtra("addres");
        trackNum = getIntent().getStringExtra("tracknum");
        shippingType = getIntent().getStringExtra("shipping");
        showRecommend = getIntent().getBooleanExtra("isShowRecomment", false);
        presenter = new RecommendPresenter(this);
        if (showRecommend) {
            presenter.loadRecommendProducts(orderId, pageSize, "" + pageIndex);
        }
        initTopBar();
        loadLogistics();
        popup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }


    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (popup != null) {
            popup.show();
        }
    }

    @SuppressLint("WrongConstant")
    private void initTopBar() {
        titleBar = findViewById(R.id.layout_titlebar);
        View headView = getLayoutInflater().inflate(R.layout.head_logist_top, null);
        traceList = headView.findViewById(R.id.mRecyclerView);
        traceList.setNestedScrollingEnabled(false);
        traceList.setLayoutManager(new LinearLayoutManager(this));
        traceAdapter = new LogisticsAdapter(R.layout.layout_recy_logistics, traces, this);
        QMUIRoundButton button = headView.findViewById(R.id.tv_liandikefu);
        button.setChangeAlphaWhenPress(true);
        button.setOnClickListener(this);
        expressNameView = headView.findViewById(R.id.express_name);
        expressNameView.setOnClickListener(this);
        addressLayout = headView.findViewById(R.id.ly_address);
        addressView = headView.findViewById(R.id.tvAddress);
        phoneView = headView.findViewById(R.id.express_phone);
        expressImage = headView.findViewById(R.id.img_express);
        traceList.setAdapter(traceAdapter);
        //初始化webview
        mapWebView = findViewById(R.id.webview_map);
        @SuppressLint("JavascriptInterface") WebSettings settings = mapWebView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Images load automatically only on API 19 and above.
        settings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);// 加载图片
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        // This allows up to 8 MB (8 * 1024 * 1024 bytes) of app cache, stored in the app's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setUseWideViewPort(true);// 保证webview显示与移动端一起
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);// 支持缩放
        settings.setBlockNetworkImage(false);// 不阻塞网络图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应列表
        //webview里滑动地图事件处理
        mapWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While a finger is down or moving, the WebView asks its parents not to intercept,
                // so dragging pans the map instead of moving the sheet. Interception is allowed
                // again on ACTION_UP. Returning false lets the WebView still handle the touch
                // itself.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mapWebView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mapWebView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        //猜你喜欢
        recommendContainer = headView.findViewById(R.id.ly_recommnet);
        if (showRecommend) {
            recommendContainer.setVisibility(View.VISIBLE);
        } else {
            recommendContainer.setVisibility(View.GONE);
        }
        recommendList = findViewById(R.id.rv_recommend);
        recommendList.setHasFixedSize(true);
        GridLayoutManager recommendManager = new GridLayoutManager(this, 2);
        recommendList.setLayoutManager(recommendManager);
        recommendAdapter = new RecommendAdapter(this);
        recommendList.setAdapter(recommendAdapter);
        recommendAdapter.addHeaderView(headView);
        // The decoration is given the header count, which is why the header is added to the
        // adapter before this line.
        recommendList.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), recommendAdapter.getHeaderLayoutCount(), true, 1));
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is increased before the request; getOrderRecommendProducts steps it
                // back when the result is null.
                pageIndex++;
                presenter.loadRecommendProducts(orderId, pageSize, "" + pageIndex);
            }
        }, recommendList);
        // The grid acts as a bottom sheet that peeks at half the screen height and cannot be
        // hidden, so the map and header behind it stay partly visible.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(recommendList);
        int height = QMUIDisplayHelper.getScreenHeight(this) / 2;
        behavior.setPeekHeight(height);
        behavior.setHideable(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                //slideOffset的范围是从0到1，其中0代表收缩，1代表展开。
                titleBar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f2), slideOffset));
                // Both bars and the title fade together with the sheet: transparent at the peek
                // height, opaque when fully expanded. For example, an offset of 0.5 gives half
                // alpha.
                topBar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f2), slideOffset));
                topBar.setTitle("交易物流").setAlpha(slideOffset);
            }
        });
    }

    private void loadLogistics() {
        // Sends the tracking number, shipping name, order id and shipping type from the intent. A
        // network error is only logged and the dialog dismissed, which leaves the header empty.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.expressDetailUrl).addParams("tracknum", "" + trackNum)
                .addParams("shipping_name", shippingName).addParams("orderid", orderId)
                .addParams("shipping", shippingType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.errorLong("获取物流信息失败", e.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                LogUtils.errorLong("获取物流信息", "response:" + response);
                LogisticsModel model = JSON.parseObject(response, LogisticsModel.class);
                // Only code 0 fills the views. The address row is hidden when the address is
                // empty, and the map appears only when a route URL is present. The trace list is
                // cleared before the new traces are added, so a reload does not duplicate entries.
                if (model.getCode() == 0) {
                    String address = model.getData().getAddress();
                    String num = model.getData().getTracknum();
                    String name = model.getData().getInfo().getExpressName();
                    String expressPic = model.getData().getInfo().getPicUrl();
                    phone = model.getData().getInfo().getTel();
                    // This is shown as name, a full-width colon, then the number; for example, "X"
                    // with "123" reads as X：123.
                    expressNameView.setText(name + "：" + num);
                    if (TextUtils.isEmpty(address)) {
                        addressLayout.setVisibility(View.GONE);
                    } else {
                        addressLayout.setVisibility(View.VISIBLE);
                        addressView.setText("[收货地址] " + address);
                    }
                    phoneView.setText(phone);
                    String mapUrl = model.getData().getExpress().getRouteMapUrl();
                    if (!TextUtils.isEmpty(mapUrl)) {
                        mapWebView.setVisibility(View.VISIBLE);
                        mapWebView.loadUrl(mapUrl);
                    }
                    GlideUtils.loadAutoSize(LogisticsActivity.this, ImageUrlUtils.getImageUrl(expressPic), expressImage);
                    traces.clear();
                    List<LogisticsModel.DataBean.ExpressBean.TracesBean> list = model.getData().getExpress().getTraces();
                    traces.addAll(list);
                    traceAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * and the user still places the call.
     */
    public void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_liandikefu:
                // phone is set only by a successful logistics response. ACTION_DIAL only
                // opens the dialer, with the number filled in once it has arrived.
                dialPhone(TextUtils.isEmpty(phone) ? "" : phone);
                break;
            case R.id.express_name:
                // This copies the tracking number from the intent extra, not the number returned
                // by the server.
                ClipboardUtils.copyTextAndSave(this, TextUtils.isEmpty(trackNum) ? "" : trackNum, "复制成功");
                break;
        }
    }

    @Override
    public void getOrderRecommendProducts(RecommendBean bean) {
        if (bean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                recommendAdapter.loadMoreFail();
            }
            return;
        }
        List<RecommendBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            recommendContainer.setVisibility(View.VISIBLE);
            if (pageIndex == 1) {
                recommendAdapter.setNewData(list);
            } else {
                recommendAdapter.addData(list);
            }
            recommendAdapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                recommendContainer.setVisibility(View.GONE);
            } else {
                recommendAdapter.loadMoreEnd();
            }
        }
    }
}
