/*
 * Account security screen: shows whether a phone number is bound, opens the change-password and
 * change-phone screens, and handles account cancellation. The phone and password labels are
 * rebuilt from UserPreferences on every resume. Cancellation goes through a confirmation dialog
 * that calls PhoneChangePresenter.cancelAccount. On success, onOperationResult clears the stored
 * session, posts a home-skip event, disconnects the websocket and opens MainActivity.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.GenericResultView;
import com.cn.nordenor.presenter.PhoneChangePresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.websocket.WebSocketManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class UserSafetyActivity extends BaseActivity implements View.OnClickListener, GenericResultView {
    private ImageView safetyIcon;
    private TextView tipText, phoneHintText, passwordText;
    private PhoneChangePresenter presenter;
    /**
     * Kept as a field so onOperationResult can close it after the server confirms; a new dialog is
     * built on each tap of the cancel row.
     */
    private CustomDialog cancelAccountDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        presenter = new PhoneChangePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so returning from the change screens re-reads the
        // stored phone and password.
        initTopBar();
    }

    @SuppressLint("SetTextI18n")
    private void initTopBar (){
        String phone = UserPreferences.getMobilePhone();
        tipText.setText("建议您定期更改密码以保护账户安全。");
        // Only an 11-character number is masked, keeping the first 3 and last 4 characters, e.g.
        // 12345678901 becomes 123****8901. Any other length, including empty, shows the warning
        // icon and the generic hint.
        if (phone.length() == 11){
            safetyIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_user_zhengque));
            String centerPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            phoneHintText.setText("您绑定的手机：" + centerPhone + "，该手机号可用于账号登录，快速找回密码、支付密码、接受账户余额变动等通知。");
        } else {
            safetyIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_user_jingao));
            phoneHintText.setText("手机号可用于账号登录，快速找回密码、支付密码、接受账户余额变动等通知。");
        }
        passwordText = (TextView) findViewById(R.id.tv_password);
        // An empty stored password means none is set, so the row offers to set one rather than
        // change it.
        if ("".equals(UserPreferences.getUserPassword())) {
            passwordText.setText("设置登录密码");
        } else {
            passwordText.setText("修改登录密码");
        }

        findViewById(R.id.ly_account_cancel).setOnClickListener(this);
    }

    private void initViews() {
        findViewById(R.id.rel_2).setOnClickListener(this);
        findViewById(R.id.rel_1).setOnClickListener(this);
        safetyIcon = (ImageView) findViewById(R.id.img_2);
        tipText = (TextView) findViewById(R.id.tv_1);
        phoneHintText = (TextView) findViewById(R.id.tv_2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_1:
                startActivity(new Intent(UserSafetyActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.rel_2:
                startActivity(new Intent(UserSafetyActivity.this, ChangePhoneActivity.class));
                break;
            case R.id.ly_account_cancel:
                //dialog 提示 注销账户
                CustomDialog.Builder builder = new CustomDialog.Builder(this).view(R.layout.dialog_notify_text)
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .widthdp(260)
                        .cancelTouchout(true);
                // Built from a shared notify layout; its title, content, divider and buttons are
                // looked up only after show() and then filled in for the cancellation prompt.
                cancelAccountDialog = new CustomDialog(builder, R.style.Dialog);
                cancelAccountDialog.show();
                TextView title = (TextView) cancelAccountDialog.findViewById(R.id.tv_title);
                title.setText("注销账户");
                TextView tvContent = (TextView) cancelAccountDialog.findViewById(R.id.tv_dialog_content);
                // The content view's existing LinearLayout params are changed in place to add 20dp
                // side margins.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                params.leftMargin = QMUIDisplayHelper.dp2px(this, 20);
                params.rightMargin = QMUIDisplayHelper.dp2px(this, 20);
                tvContent.setText("账户注销后，账户信息，交易记录等信息将被清空且无法找回，注销行为不可恢复，请确保所有交易已完结且无纠纷!");
                tvContent.setTextSize(13);
                View viewLine = cancelAccountDialog.findViewById(R.id.view_line);
                viewLine.setVisibility(View.VISIBLE);
                QMUIRoundButton tvOk = (QMUIRoundButton) cancelAccountDialog.findViewById(R.id.btn_sure);
                tvOk.setTextColor(getResources().getColor(R.color.AppRed));
                tvOk.setVisibility(View.VISIBLE);
                tvOk.setText("确定注销");
                tvOk.setChangeAlphaWhenPress(true);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading dialog is shown before the request; onOperationResult
                        // dismisses it when the code is 0.
                        loadingDialog.show();
                        presenter.cancelAccount(UserPreferences.getUserId());
                    }
                });
                QMUIRoundButton tvCancel = (QMUIRoundButton) cancelAccountDialog.findViewById(R.id.btn_cancel);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("取消");
                tvCancel.setChangeAlphaWhenPress(true);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelAccountDialog.dismiss();
                    }
                });
                break;
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_safety;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "账户安全";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    /**
     * Only onOperationResult is used on this screen; the other result callbacks have empty bodies.
     */
    @Override
    public void onBaseResult(BaseResponse<BaseBean> data) {

    }

    @Override
    public void onStringResult(BaseResponse<String> data) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {
        // Success wipes the stored session: shop id becomes 0, rename permission false, and the
        // user, token, phone, password and shop strings become empty. The home-skip event is
        // posted before the websocket is dropped and MainActivity is started.
        if (data.getCode() == 0){
            if(loadingDialog != null){
                loadingDialog.dismiss();
            }
            if (cancelAccountDialog != null){
                cancelAccountDialog.dismiss();
            }
            UserPreferences.setShopId(0);
            UserPreferences.setUserId("");
            MobclickAgent.onProfileSignOff();
            UserPreferences.setCanUpdateUsername(false);
            MobclickAgent.onProfileSignOff();
            UserPreferences.setUserRank("");
            UserPreferences.setUserHeadUrl("");
            UserPreferences.setMobilePhone("");
            UserPreferences.setUserPassword("");
            UserPreferences.setUserName("");
            UserPreferences.setNickName("");
            UserPreferences.setToken("");
            UserPreferences.setShopNo("");
            UserPreferences.setShopName("");
            UserPreferences.setShopImg("");
            EventBus.getDefault().post(new MessageEvent("skip_2_home"));
            if (WebSocketManager.getDefault() != null) {
                WebSocketManager.getDefault().disconnect();
            }
            startActivity(MainActivity.newIntent(this));
        }
        // The server message is shown for success and failure alike.
        ToastUtils.show(data.getMsg());
    }
}
