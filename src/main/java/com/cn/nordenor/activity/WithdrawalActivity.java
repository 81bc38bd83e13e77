/*
 * Lets the user withdraw part of an available balance to a bank card. The balance, fee rate and
 * fee limits come from intent extras. initTopBar wires the views, limits the amount field to two
 * decimals, and recomputes the fee and credited amount on every edit, capping the input at the
 * balance. A card list from CardPresenter preselects the first card, and the card row opens a
 * picker. Next validates the input and then hands off to the presenter. A code-0 onStatusResult
 * opens the payment-password dialog, whose entered password also goes to the presenter. A code-0
 * onActionResult then posts the withdrawal with OkHttpUtils in submitWithdraw.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.contract.CardListView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.presenter.CardPresenter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.view.BankListPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.PasswordInputView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, CardListView {
    private TextView tvPrice;
    private EditText etAmount;
    private TextView tvCard;
    private TextView tvNext;
    /**
     * Withdrawable balance from the "useamount" extra; it is the upper bound for the typed amount.
     */
    private double useAmount;
    /**
     * Fee rate in percent, so 0.6 means 0.6% of the amount.
     */
    private double percent;
    /**
     * The computed fee is raised to at least this value.
     */
    private double minCost;
    /**
     * The computed fee is lowered to at most this value.
     */
    private double maxCost;
    /**
     * Empty means no card is chosen, and Next refuses to continue; it is set by onCardListLoaded
     * or the picker and posted as the "id" parameter.
     */
    private String cardId = "";
    private ImageView ivCard;
    private CardPresenter presenter;
    private TextView tvCost;
    /**
     * Replaced on each showPasswordDialog call; every dismiss first checks isShowing.
     */
    private CustomDialog passwordDialog;
    /**
     * The value posted as "amount" in submitWithdraw: the typed amount capped at the balance, not
     * actualAmount.
     */
    private double inputAmount;//输入的金额
    /**
     * Computed in afterTextChanged and shown in the password dialog and the amount line.
     */
    private double actualAmount;//实际到账金额
    private double fee;//手续费
    /**
     * The wrong-password dialog; its two buttons use this activity as listener and are handled in
     * onClick.
     */
    private CustomDialog notifyDialog;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "提现";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "明细";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.black_333333);
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.progress_background;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        //跳转提现记录页面
        Intent intent = new Intent(this, WithdrawalRecordActivity.class);
        // Opens the record list with type 1.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CardPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Missing extras read as 0; with a percent of 0 the fee always clamps up to minCost.
        useAmount = getIntent().getDoubleExtra("useamount", 0);//可提现金额
        percent = getIntent().getDoubleExtra("percent", 0);//费率
        minCost = getIntent().getDoubleExtra("mincost", 0);//最低手续费
        maxCost = getIntent().getDoubleExtra("maxcost", 0);//最高手续费
        initTopBar();

    }

    private void initTopBar() {
        //圆角
        QMUILinearLayout qmuiLinearLayout = findViewById(R.id.ly_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(this, 3));
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        // Stays disabled until the field has text; afterTextChanged toggles it.
        tvNext.setClickable(false);
        tvPrice = findViewById(R.id.tvPrice);
        ivCard = findViewById(R.id.iv_card);
        tvCard = findViewById(R.id.tv_ka);
        findViewById(R.id.rel_yinhangka).setOnClickListener(this);
        tvPrice.setText(" " + AppUtils.formatPrice(useAmount) + " 元,");
        etAmount = findViewById(R.id.edit);
        etAmount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A "." typed into an empty field becomes "0.", so the text still starts with a
                // digit.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";               //第一个字符直接输入.显示0.
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");  //找到小数点位置
                    // The substring starts at the dot, so a length of 3 means two decimals are
                    // already present, e.g. dest "12.34" gives ".34". Returning "" then rejects
                    // the insertion wherever the cursor is, while null accepts the source
                    // unchanged.
                    if (dest.toString().substring(index).length() == 3) {//限制输入小数后的位数
                        return "";
                    } else {
                        return null;
                    }
                }
                return null;
            }
        }});
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString().trim();
                // Empty text resets the amount and fee display to 0, greys out and disables the
                // button, and returns before any parsing.
                if (TextUtils.isEmpty(amount)) {
                    inputAmount = 0;
                    showAmountInfo(inputAmount, 0);
                    tvNext.setBackgroundResource(R.drawable.shape_gray_5);
                    tvNext.setTextColor(getResources().getColor(R.color.color_c7c7c7));
                    tvNext.setClickable(false);
                    return;
                } else {
                    tvNext.setBackgroundResource(R.drawable.shape_bule_5);
                    tvNext.setTextColor(getResources().getColor(R.color.white));
                    tvNext.setClickable(true);
                }


                inputAmount = Double.valueOf(amount);
                // An amount above the balance is replaced by the formatted balance with the cursor
                // at the end; that setText runs this watcher again with the capped text.
                if (inputAmount > useAmount) {
                    String formattedAmount = AppUtils.formatPrice(useAmount);
                    etAmount.setText(formattedAmount);
                    etAmount.setSelection(formattedAmount.length());
                    inputAmount = useAmount;
                }
                //手续费金额
                fee = inputAmount * (percent / 100);

                // Clamping example with min 2 and max 25: 0.3 becomes 2, and 10000 at 0.6 gives
                // 60, which becomes 25.
                if (fee < minCost) {//小于最低手续费
                    fee = minCost;
                } else if (fee > maxCost) {//大于最高手续费
                    fee = maxCost;
                }

                // If the balance left after the amount covers the fee, the fee comes from that
                // remainder and the full input is credited. For example, balance 100, input 50 and
                // fee 2 give 50 >= 2, so 50 is credited.
                if ((useAmount - inputAmount) >= fee) {
                    //可提现金额-输入的金额>=手续费 可以直接算手续费提现
                    actualAmount = AppUtils.roundTwoDecimals(inputAmount);
                } else {
                    // Otherwise the fee is taken out of the input. Balance 100, input 100 and fee
                    // 2 credit 98; balance 1, input 1 and fee 2 give -1, which is clamped to 0.
                    actualAmount = inputAmount - fee;
                    //输入的金额-手续 没有钱付手续费
                    if (actualAmount < 0) {
                        actualAmount = 0;
                    }
                    actualAmount = AppUtils.roundTwoDecimals(actualAmount);
                }
                showAmountInfo(actualAmount, fee);

            }
        });

        // Opens the soft keyboard for the amount field 100 ms later, after initData has returned.
        etAmount.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardUtils.showKeyboard(WithdrawalActivity.this, etAmount);
            }
        }, 100);


        tvCost = findViewById(R.id.tv_cost);

        // Shows zero amount and fee before any input.
        showAmountInfo(0, 0);
        TextView tvTips = findViewById(R.id.tv_tips);
        // Built from the extras, e.g. percent 0.6, min 2 and max 25 give "每笔收取0.60%，最低2元，最高25元",
        // depending on the formatters.
        tvTips.setText("提现到账时间T+1，每笔收取" + UiUtils.formatTwoDecimals(percent) + "%，最低" + AppUtils.formatPrice(minCost) + "元，最高" + AppUtils.formatPrice(maxCost) + "元");

        findViewById(R.id.tv_all).setOnClickListener(this);
        // The loading dialog covers the card-list request, whose result is delivered to
        // onCardListLoaded.
        loadingDialog.show();
        presenter.loadCardList(UserPreferences.getUserId());

    }


    /**
     * Builds one spanned line: the credited amount in red, formatted by formatPrice, then the fee
     * in grey, rounded by roundTwoDecimals.
     */
    private void showAmountInfo(double amount, double cost) {

        tvCost.setText(SpanTextBuilder.create(this, "实际到帐金额：").append(getResources().getString(R.string.m) + AppUtils.formatPrice(amount)).setForegroundColor(getResources().getColor(R.color.AppRed)).append("    手续费：").setForegroundColor(getResources().getColor(R.color.color_8b)).append(getResources().getString(R.string.m) + AppUtils.roundTwoDecimals(cost)).build());
    }

    //去提现
    private void submitWithdraw() {
        loadingDialog.show();
        // Posts the user id, the chosen card id and inputAmount as form parameters.
        OkHttpUtils.post()
                .url(ApiUrls.userWithdraw1Url)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("id", cardId)
                .addParams("amount", inputAmount + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the loading dialog closes, the password dialog
                        // closes if the activity is not finishing, and a toast is shown.
                        loadingDialog.dismiss();
                        if (passwordDialog != null && passwordDialog.isShowing() && !isFinishing()) {
                            passwordDialog.dismiss();
                        }
                        ToastUtils.show("提现失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("提现", "response:" + response);
                        loadingDialog.dismiss();
                        try {
                            // A body that is not JSON or lacks "errmsg" or "code" goes to the
                            // catch, which only prints the stack trace.
                            JSONObject jsonObject = new JSONObject(response);
                            String errmsg = jsonObject.getString("errmsg");
                            int code = jsonObject.getInt("code");
                            if (passwordDialog != null && passwordDialog.isShowing() && !isFinishing()) {
                                passwordDialog.dismiss();
                            }
                            // Code 0 leaves the screen through onBackPressed; errmsg is toasted in
                            // both cases.
                            if (code == 0) {
                                onBackPressed();
                            }

                            ToastUtils.show(errmsg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // From the wrong-password dialog: opens SetPasswordActivity and closes the dialog.
            case R.id.btn_cancel://忘记密码
                startActivity(SetPasswordActivity.newIntent(WithdrawalActivity.this));
                if (notifyDialog != null && notifyDialog.isShowing()) {
                    notifyDialog.dismiss();
                }
                break;
            // Retry reopens the password dialog with the same figures that onStatusResult uses.
            case R.id.btn_sure://重新输入密码
                showPasswordDialog("¥" + UiUtils.formatTwoDecimals(actualAmount), "¥" + UiUtils.formatTwoDecimals(fee), UiUtils.formatTwoDecimals(percent) + "%(最低¥" + UiUtils.formatTwoDecimals(minCost) + ")");
                if (notifyDialog != null && notifyDialog.isShowing()) {
                    notifyDialog.dismiss();
                }
                break;
            case R.id.tv_all:
                // Fills in the full balance; the watcher then computes the fee and credited amount
                // for it.
                etAmount.setText(AppUtils.formatPrice(useAmount));
                etAmount.setSelection(AppUtils.formatPrice(useAmount).length());
                break;
            case R.id.rel_yinhangka:
                // Hides the keyboard before the popup opens. The popup receives the current
                // cardId, and a chosen card updates cardId, the label with its last four digits,
                // and the bank icon.
                ClipboardUtils.hideKeyboard(WithdrawalActivity.this, etAmount);
                //选择银行卡弹框
                BankListPopupWindow popupWindow = new BankListPopupWindow(this, cardId);
                popupWindow.show(view);
                popupWindow.setOnItemClickListener(new BankListPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(CardListBean cardListBean) {
                        cardId = "" + cardListBean.getID();
                        String bankCard = cardListBean.getAccountNumber().replace(" ", "");
                        String bankName = cardListBean.getBankName() + "(" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + ")";
                        tvCard.setText(bankName);
                        tvCard.setTextColor(getResources().getColor(R.color.color_586B95));
                        GlideUtils.loadImage(WithdrawalActivity.this, ImageUrlUtils.getImageUrl(cardListBean.getPicSmall()), ivCard, R.drawable.img_bank_nol);
                    }
                });
                break;
            case R.id.tv_next:
                // Zero covers an empty field as well as a typed zero.
                if (inputAmount == 0) {
                    ToastUtils.show(this, "请输入提现金额");
                    return;
                }
                // Rejects cases where the fee must come out of the amount and the amount does not
                // exceed the minimum fee, e.g. balance 1.5, input 1.5 and min 2.
                if ((useAmount - inputAmount) < fee && inputAmount <= minCost) {
                    ToastUtils.show(this, "提现金额须大于" + minCost + "元");
                    return;
                }
                if (TextUtils.isEmpty(cardId)) {
                    ToastUtils.show(this, "请选择银行卡");
                    return;
                }
                // Continues in the presenter's callback with the user id and "1"; the loading
                // dialog covers the wait.
                loadingDialog.show();
                presenter.deleteCard(UserPreferences.getUserId(), "1");
                break;
        }
    }

    /**
     * Builds a 300dp dialog that outside touches cannot close, shows the given figures, and passes
     * the completed password to presenter.setDefaultCard; the close icon only dismisses it.
     */
    private void showPasswordDialog(String money, String cost, String ratio) {
        //自己弹框
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.view(R.layout.dialog_password)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(300)
                .cancelTouchout(false);
        passwordDialog = new CustomDialog(builder, R.style.Dialog);
        passwordDialog.show();

        TextView tvMoney = passwordDialog.findViewById(R.id.tv_money);
        TextView tvFree = passwordDialog.findViewById(R.id.tv_free);
        TextView tvRatio = passwordDialog.findViewById(R.id.tv_ratio);
        PasswordInputView passwordInput = (PasswordInputView) passwordDialog.findViewById(R.id.edit_psw);
        passwordInput.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String s) {

                presenter.setDefaultCard(UserPreferences.getUserId(), s);
            }
        });
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method, so
        // the keyboard can appear for the password field.
        passwordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        passwordInput.setFocusableInTouchMode(true);
        passwordInput.requestFocus();

        passwordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardUtils.showKeyboard(passwordInput.getContext(), passwordInput);
            }
        }, 100);

        tvMoney.setText(money);
        tvFree.setText(cost);
        tvRatio.setText(ratio);
        View ivClose = passwordDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    passwordDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void onStringResult(BaseResponse<String> bean) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> bean) {
        // The code is compared as a string; "0" submits, and anything else closes the password
        // dialog and opens the wrong-password dialog.
        String code = bean.getCode() + "";
        if (code.equals("0")) {
            submitWithdraw();
        } else {
            if (passwordDialog != null && passwordDialog.isShowing() && !isFinishing()) {
                passwordDialog.dismiss();
            }
            showPasswordErrorDialog();
        }
    }

    //密码错误弹框
    private void showPasswordErrorDialog() {
        // A 260dp dialog that outside touches cannot close; both buttons route to onClick through
        // btn_cancel and btn_sure.
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.view(R.layout.dialog_notify_nomal)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(false);
        notifyDialog = new CustomDialog(builder, R.style.Dialog);
        notifyDialog.show();

        TextView tvtitle = (TextView) notifyDialog.findViewById(R.id.tv_title);
        tvtitle.setText("支付密码错误，请重试");
        QMUIRoundButton btnLeft = (QMUIRoundButton) notifyDialog.findViewById(R.id.btn_cancel);
        btnLeft.setText("忘记密码");
        btnLeft.setChangeAlphaWhenPress(true);
        btnLeft.setOnClickListener(this);

        QMUIRoundButton btnRight = (QMUIRoundButton) notifyDialog.findViewById(R.id.btn_sure);
        btnRight.setText("重试");
        btnRight.setChangeAlphaWhenPress(true);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> bean) {
        String code = bean.getCode() + "";
        // Code 0 opens the password dialog; any other code opens SetPasswordActivity and toasts
        // the server message.
        if (code.equals("0")) {
            //显示密码输入框弹框
            showPasswordDialog("¥" + UiUtils.formatTwoDecimals(actualAmount), "¥" + UiUtils.formatTwoDecimals(fee), UiUtils.formatTwoDecimals(percent) + "%(最低¥" + UiUtils.formatTwoDecimals(minCost) + ")");

        } else {
            startActivity(SetPasswordActivity.newIntent(WithdrawalActivity.this));
            ToastUtils.show(bean.getMsg());
        }
    }

    @Override
    public void onCardListLoaded(List<CardListBean> mList) {
        //默认选中第一个
        if (mList != null && mList.size() > 0) {
            CardListBean cardListBean = mList.get(0);
            cardId = "" + cardListBean.getID();
            String bankCard = cardListBean.getAccountNumber().replace(" ", "");
            String bankName = cardListBean.getBankName() + "(" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + ")";
            tvCard.setText(bankName);
            tvCard.setTextColor(getResources().getColor(R.color.color_586B95));
            GlideUtils.loadImage(WithdrawalActivity.this, ImageUrlUtils.getImageUrl(cardListBean.getPicSmall()), ivCard, R.drawable.img_bank_nol);
        } else {
            tvCard.setText("请选择到账银行卡");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's disposables; the null check covers destruction before initData
        // ran.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
