/*
 * Runs the coupon center, which has two parts: a super-value coupon at the top with a countdown
 * and its own claim button, and a list of coupons, each with a claim button. Both come from one
 * CouponCenterPresenter load, which pull-to-refresh repeats. initData triggers loadCouponCenter,
 * and its result reaches showCouponCenter. A list tap calls exchangeCoupon, which is answered in
 * showCouponCenterAction. The top button calls receiveCoupon, which is answered in
 * showCouponClaim. pendingItems links list taps to their responses, and modelId links the top
 * button to the last loaded super coupon.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.MoreCouponAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.contract.CouponCenterView;
import com.cn.nordenor.presenter.CouponCenterPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * 领券中心页面
 */
public class MoreCouponActivity extends BaseActivity implements View.OnClickListener, CouponCenterView {

    private CountdownView countdownView;
    private LinearLayout superCouponLayout;
    private MoreCouponAdapter couponAdapter;
    private TextView moneyText;
    private TextView usedText;
    private TextView titleText;
    private Button receiveButton;
    private TextView timeText;
    private SmartRefreshLayout refreshLayout;
    private CouponCenterPresenter couponPresenter;
    /**
     * This is the row last tapped. showCouponCenterAction marks the items queued in pendingItems,
     * in the order they were tapped, not this index.
     */
    private int clickedPosition;
    /**
     * Items are queued only after the already-claimed check passes, so each entry matches exactly
     * one exchange request.
     */
    private final Deque<CouponCenterBean.LiquanBean> pendingItems = new ArrayDeque<CouponCenterBean.LiquanBean>();
    private FeedbackPopup loadingHelper;
    /**
     * Id of the super coupon from the most recent load. The top claim button sends it as text.
     */
    private int modelId;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MoreCouponActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The popup is created in initData, so a more-button tap before it exists does nothing.
        if (loadingHelper != null) {
            loadingHelper.show();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more_coupon;
    }

    @Override
    protected String getTitle2() {
        return "领券中心";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        couponPresenter = new CouponCenterPresenter(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the full load. The spinner is ended in
                // showLoadingComplete.
                couponPresenter.loadCouponCenter(UserPreferences.getUserId());
            }
        });


        //超值券
        superCouponLayout = (LinearLayout) findViewById(R.id.ly_super_coupon);
        moneyText = (TextView) findViewById(R.id.tv_money);
        usedText = (TextView) findViewById(R.id.tv_used);
        titleText = (TextView) findViewById(R.id.tv_title);
        receiveButton = (Button) findViewById(R.id.btn_used);
        timeText = (TextView) findViewById(R.id.tv_time);
        receiveButton.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged after a claim redraws the row in place
        // instead of cross-fading it.
        animator.setSupportsChangeAnimations(false);
        couponAdapter = new MoreCouponAdapter(this);
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                CouponCenterBean.LiquanBean item = (CouponCenterBean.LiquanBean) couponAdapter.getData().get(position);
                if (view.getId() == R.id.btn_used) {
                    // A lingqunum of 1 marks an already claimed coupon, so the tap sends no
                    // request and queues nothing.
                    if (item.getLingqunum() == 1) return;
                    loadingDialog.show();
                    // The item is queued before the request, so the response handler can reach it
                    // even if a refresh replaces the list in the meantime.
                    pendingItems.add(item);
                    couponPresenter.exchangeCoupon(item.getId() + "", UserPreferences.getUserId());
                }
            }
        });

        //优惠券顶部
        ImageView topImageView = (ImageView) findViewById(R.id.iv_top);
        GlideUtils.loadResScaled(this, R.drawable.ic_more_coupon_top, topImageView, com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(this));

        countdownView = (CountdownView) findViewById(R.id.ct_time);
        loadingHelper = new FeedbackPopup(this, refreshLayout, 1);
        loadingDialog.show();
        couponPresenter.loadCouponCenter(UserPreferences.getUserId());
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
        return R.drawable.img_dian_bai;
    }

    @Override
    public void showLoadingComplete() {
        // Also ends the pull-to-refresh spinner started by a refresh load.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCouponCenter(BaseResponse<CouponCenterBean> response) {
        if (response.getCode() == 0) {
            CouponCenterBean bean = response.getData();
            if (bean == null) {
                return;
            }

            /* 超值券 */
            CouponCenterBean.ModelBean model = bean.getModel();
            String currentTime = bean.getTime();
            boolean available = bean.isMs();
            int myClaimCount = bean.getMyms();
            String endTime = bean.getEndtime();

            if (model != null) {
                superCouponLayout.setVisibility(View.VISIBLE);
                String title = model.getTitle();
                double orderAmount = model.getOrderamount();
                double discountAmount = model.getDiscountamount();
                int maxDay = model.getDay();
                modelId = model.getID();

                // There are three button states. Not claimed with stock left gives an enabled 领取.
                // Not claimed with none left gives a disabled 已抢光. Any non-zero claim count gives
                // a disabled 已领取.
                if (myClaimCount == 0) {
                    if (available) {
                        receiveButton.setText("领取");
                        receiveButton.setTextColor(getResources().getColor(R.color.white));
                        receiveButton.setBackgroundResource(R.drawable.shape_yellow_fdb12e_30);
                        receiveButton.setEnabled(true);
                    } else {
                        receiveButton.setText("已抢光");
                        receiveButton.setTextColor(getResources().getColor(R.color.color_fdb12e));
                        receiveButton.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
                        receiveButton.setEnabled(false);
                    }
                } else {
                    receiveButton.setText("已领取");
                    receiveButton.setTextColor(getResources().getColor(R.color.color_fdb12e));
                    receiveButton.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
                    receiveButton.setEnabled(false);
                }

                timeText.setText(maxDay + "天内有效");
                titleText.setText(title);
                moneyText.setText(AppUtils.formatPrice(discountAmount));
                usedText.setText("满" + AppUtils.formatPrice(orderAmount) + "元可用");
                // The countdown length comes from the server's current time, not the device clock:
                // time 10:00:00 and end 10:30:00 start it at 1,800,000 ms. With no end time, the
                // countdown is left as it was.
                if (!TextUtils.isEmpty(endTime)) {
                    long currentLong = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", currentTime);
                    long endLong = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endTime);
                    countdownView.start(endLong - currentLong);
                }
            } else {
                // Without a model, the whole top block is hidden, including its claim button.
                superCouponLayout.setVisibility(View.GONE);
            }


            /** 优惠券列表 **/
            List<CouponCenterBean.LiquanBean> liquan = bean.getLiquan();
            // Replaces the whole list. A pending claim marks its row only while its item is in
            // this data.
            couponAdapter.setNewData(liquan);
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showCouponClaim(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // Success switches the top button to the disabled claimed state without reloading. The
            // server message is shown whatever the code.
            receiveButton.setText("已领取");
            receiveButton.setTextColor(getResources().getColor(R.color.color_fdb12e));
            receiveButton.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
            receiveButton.setEnabled(false);
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void showCouponCenterAction(BaseResponse<BaseBean> response) {
        // Uses the item stored at tap time and looks up its current position.
        CouponCenterBean.LiquanBean item = pendingItems.poll();
        // The queued item is removed even on failure, so a failed claim does not shift later
        // responses onto the wrong item.
        if (response.getCode() == 0 && item != null) {
            item.setLingqunum(1);
            // indexOf depends on the bean's equals. If a refresh replaced the list with unequal
            // objects, the index is -1, and only the stored object is marked.
            int index = couponAdapter.getData().indexOf(item);
            if (index >= 0) {
                couponAdapter.notifyItemChanged(index);
            }
        }
        ToastUtils.show(response.getMsg());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (couponPresenter != null) {
            // Releases the presenter's disposables once the screen is destroyed.
            couponPresenter.clearDisposables();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_used) {
            // The top button claims the super coupon using the modelId kept from the last load.
            couponPresenter.receiveCoupon(modelId + "", UserPreferences.getUserId());
        }
    }
}
