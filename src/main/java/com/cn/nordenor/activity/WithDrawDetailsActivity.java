/*
 * Shows the details of one bank-card withdrawal record. The launching intent carries the record
 * id, which createIntent builds and initData reads. initData binds the views, keeps the content
 * hidden and asks WithdrawDetailPresenter for that record for the current user. The reply arrives
 * in showWithdrawDetail, which fills in the amounts, times and card. It then uses the record's
 * status code to choose which progress markers, step labels and colours of the timeline are shown.
 * onDestroy clears the presenter's disposables.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.contract.WithDrawDetailView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.WithDrawDetalBean;
import com.cn.nordenor.presenter.WithdrawDetailPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.DashedView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 银行卡提现详情界面
 */

public class WithDrawDetailsActivity extends BaseActivity implements WithDrawDetailView {

    /**
     * Created in initData and released in onDestroy through clearDisposables.
     */
    private WithdrawDetailPresenter presenter;
    private NestedScrollView scrollView;
    private TextView tvTitle;//title
    private TextView tvDrawAll;//提现全部金额
    private TextView tvTxTime;//提现申请时间
    private TextView tvStatus;//提现状态
    private TextView tvTimeDzTips;//预计到账时间
    private TextView tvTimeDz;//到账时间/失败原因
    private TextView tvDrawMoney;//提现
    private TextView tvFree;//手续费
    private TextView tvCreatTime;//创建提现申请时间
    private TextView tvTimeReceive;//提现到账时间
    private TextView tvBankName;//提现银行卡信息
    private TextView tvStep3;//提现到账/失败
    private View dot;
    private DashedView dash;
    private ImageView ivImgIng;
    private View dot2;
    private ImageView ivImg;
    private LinearLayout lyReceive;


    /**
     * @param id      提现流水id
     */
    public static Intent createIntent(Context context, int id) {
        // The "id" key must match the one read in initData; if the extra is missing, getIntExtra
        // there falls back to 0.
        Intent intent = new Intent(context, WithDrawDetailsActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected String getTitle2() {
        return "提现详情";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_with_draw_details;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.color_f2;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Defaults to 0 when the extra is absent; it is sent to the presenter as a string.
        int recordId = getIntent().getIntExtra("id", 0);
        scrollView = findViewById(R.id.scrollview);
        // Stays hidden until a response with code 0 and non-null data arrives, so an empty layout
        // is never shown while loading or after an error.
        scrollView.setVisibility(View.GONE);
        tvTitle = findViewById(R.id.tv_title);
        tvDrawAll = findViewById(R.id.tv_drwa_all);
        tvTxTime = findViewById(R.id.tv_tx_time);
        tvStatus = findViewById(R.id.tv_status);
        tvTimeDzTips = findViewById(R.id.tv_time_dz_tips);
        tvTimeDz = findViewById(R.id.tv_time_dz);
        tvDrawMoney = findViewById(R.id.tv_draw_money);
        tvFree = findViewById(R.id.tv_free);
        tvCreatTime = findViewById(R.id.tv_creat_time);
        tvTimeReceive = findViewById(R.id.tv_time_receive);
        tvBankName = findViewById(R.id.tv_bankName);
        dash=findViewById(R.id.dash);
        dot=findViewById(R.id.dot);
        ivImgIng=findViewById(R.id.iv_img_ing);
        tvStep3=findViewById(R.id.tv_step3);
        dot2=findViewById(R.id.dot_2);
        ivImg=findViewById(R.id.iv_img);
        lyReceive=findViewById(R.id.ly_receive);
        presenter = new WithdrawDetailPresenter(this);
        // The result comes back asynchronously through showWithdrawDetail.
        presenter.getWithdrawDetails(UserPreferences.getUserId(), "" + recordId);


    }

    @Override
    public void showWithdrawDetail(BaseResponse<WithDrawDetalBean> response) {

        // On a non-zero code, only the server message is toasted and the content stays hidden.
        if (response.getCode() == 0) {
            WithDrawDetalBean detailBean = response.getData();
            if (detailBean != null) {
                scrollView.setVisibility(View.VISIBLE);
                // Spaces are removed so the title can show the last four characters of the
                // account, e.g. "6222 0000 1234" becomes "622200001234" and the title ends in
                // "(1234)".
                String bankCard = detailBean.getAccountNumber().replace(" ", "");
                int length = bankCard.length();
                String bankName = detailBean.getBankName();
                double amount = detailBean.getAmount();
                double costAmount = detailBean.getCostAmount();
                String createTime = detailBean.getCreateTime();
                String payTime = detailBean.getPay_succ_time();
                String remark = detailBean.getRemark();
                tvTitle.setText("货款提现-到" + bankName + "(" + bankCard.substring(length - 4, length) + ")");
                // The total shown is the credited amount plus the fee, formatted by
                // AppUtils.formatPrice, e.g. 98 + 2 shows as 100. The two lines below show the raw
                // doubles after the R.string.m prefix.
                tvDrawAll.setText("" + AppUtils.formatPrice(amount + costAmount));
                tvTxTime.setText(createTime);
                tvCreatTime.setText(createTime);
                tvDrawMoney.setText(getResources().getString(R.string.m) + amount);
                tvFree.setText(getResources().getString(R.string.m) + costAmount);
                tvBankName.setText(bankName);
                // The status code selects the timeline layout; any other value takes the default
                // branch and leaves the views as the layout inflated them.
                switch (detailBean.getStatus()) {

                    // Codes 0 and 1 share the in-progress layout: the estimated-arrival hint and
                    // in-progress image are shown, and the second dot and dashed line are grey.
                    // The third step reads "到账成功" in grey, because the later colour call replaces
                    // the earlier one.
                    case 0:
                    case 1:
                        tvTimeDzTips.setVisibility(View.VISIBLE);
                        dot.setVisibility(View.GONE);
                        ivImgIng.setVisibility(View.VISIBLE);
                        dot2.setVisibility(View.VISIBLE);
                        ivImg.setVisibility(View.GONE);
                        lyReceive.setVisibility(View.GONE);
                        tvTimeDz.setVisibility(View.GONE);
                        tvStatus.setText("银行处理中");
                        tvStep3.setTextColor(getResources().getColor(R.color.black_333333));
                        dash.setBgColor(getResources().getColor(R.color.color_e5));
                        dot2.setBackgroundResource(R.drawable.shape_gray_10);
                        tvStep3.setText("到账成功");
                        tvStep3.setTextColor(getResources().getColor(R.color.black_999));
                        break;
                    // Failure: the result icon replaces the second dot, the third step reads
                    // "提现失败" in red, and the server's remark is shown in red in tvTimeDz, or empty
                    // text if there is none.
                    case 2:
                        dot.setVisibility(View.VISIBLE);
                        ivImgIng.setVisibility(View.GONE);
                        dot2.setVisibility(View.GONE);
                        ivImg.setVisibility(View.VISIBLE);
                        tvTimeDzTips.setVisibility(View.GONE);
                        lyReceive.setVisibility(View.GONE);
                        tvTimeDz.setVisibility(View.VISIBLE);
                        dot2.setBackgroundResource(R.drawable.shape_green_10);
                        ivImg.setImageResource(R.drawable.ic_withdraw_fail);
                        tvStatus.setText("银行处理中");
                        tvStatus.setTextColor(getResources().getColor(R.color.black_999));
                        tvStep3.setText("提现失败");
                        tvStep3.setTextColor(getResources().getColor(R.color.AppRed));
                        tvTimeDz.setText(TextUtils.isEmpty(remark) ? "" : remark);
                        tvTimeDz.setTextColor(getResources().getColor(R.color.AppRed));
                        break;
                    // Success: the success icon is shown, the dashed line turns green, the receive
                    // row becomes visible and tvTimeDz shows the pay time.
                    case 3:
                        ivImg.setVisibility(View.VISIBLE);
                        dot.setVisibility(View.VISIBLE);
                        ivImgIng.setVisibility(View.GONE);
                        dot2.setVisibility(View.GONE);
                        lyReceive.setVisibility(View.VISIBLE);
                        tvTimeDzTips.setVisibility(View.GONE);
                        tvTimeDz.setVisibility(View.VISIBLE);
                        dot2.setBackgroundResource(R.drawable.shape_green_10);
                        ivImg.setImageResource(R.drawable.ic_withdraw_success);
                        dash.setBgColor(getResources().getColor(R.color.color_02c951));
                        tvStep3.setText("到账");
                        tvStep3.setTextColor(getResources().getColor(R.color.black_333333));
                        tvTimeDz.setText(TextUtils.isEmpty(payTime)?"":payTime);
                        tvTimeDz.setTextColor(getResources().getColor(R.color.black_999));
                        break;
                    default:
                        break;
                }

                // Runs after the switch, so an empty pay time hides the receive row for every
                // status, including the VISIBLE set for status 3.
                if (TextUtils.isEmpty(payTime)) {
                    lyReceive.setVisibility(View.GONE);
                } else {
                    tvTimeReceive.setText(TextUtils.isEmpty(payTime)?"":payTime);
                }


            }

        } else {
            ToastUtils.show(response.getMsg());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initData created
        // the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
