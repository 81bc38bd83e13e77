/*
 * Lets the user set a new password by typing it twice, with a show/hide checkbox for each field
 * and a watcher on both fields that strips Chinese ideographs as they are typed. initData sets the
 * status bar style and wires the views, and the tv_next button calls submitPassword.
 * submitPassword checks the input locally and then posts the user id and password to the
 * set-password endpoint. On a success response it updates the stored password preference, calls
 * EventBusHelper's finishAll and closes this screen. Pressing back instead posts a "skip_2_home"
 * MessageEvent, calls finishAll and closes.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText passwordEdit, confirmPasswordEdit;
    private CheckBox img_1, img_2;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "修改密码";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
    }

    /**
     * An empty first field stops with a toast. A mismatch also stops with a toast, and that check
     * also catches an empty confirm field when the first field is filled. The request is sent only
     * after both checks pass, and nothing here disables the button while it is in flight.
     */
    private void submitPassword() {
        final String password = passwordEdit.getText().toString();
        final String confirmPassword = confirmPasswordEdit.getText().toString();
        if (password.equals("")) {
            ToastUtils.show(ChangePasswordActivity.this, "请输入密码");
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtils.show(ChangePasswordActivity.this, "两次输入密码不一致");
            return;
        }
        // confirmPassword is sent, and it equals password by the check above.
        OkHttpUtils.post()
                .url(ApiUrls.setPasswordUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("password", confirmPassword)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, and both fields keep their text so the
                // user can submit again.
                ToastUtils.show(ChangePasswordActivity.this, "修改失败，请检查网络");

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when "code" is missing or not a number, which
                    // lands in the catch with no toast. A nonzero code is also dropped silently.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastUtils.show(ChangePasswordActivity.this, "修改成功");
                        UserPreferences.setUserPassword("5768999");
                        // The toast is shown before the activity closes, so it stays visible after
                        // the screen is gone.
                        EventBusHelper.getInstance().finishAll();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initViews() {
        findViewById(R.id.tv_next).setOnClickListener(this);

        passwordEdit = (EditText) findViewById(R.id.ed_1);
        confirmPasswordEdit = (EditText) findViewById(R.id.ed_2);
        img_1 = (CheckBox) findViewById(R.id.img_1);
        img_2 = (CheckBox) findViewById(R.id.img_2);

        // Both fields get their own watcher instance, and each watcher edits only the EditText it
        // was created for.
        restrictChineseInput(passwordEdit);
        restrictChineseInput(confirmPasswordEdit);

        img_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text and unchecked masks it again. Each checkbox changes only
                // its own field's input type.
                if (isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        img_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    public static void restrictChineseInput(final EditText editText) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                char[] chars = s.toString().toCharArray();
                for(int i=0; i<chars.length; i++){
                    String character = String.valueOf(chars[i]);
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher m = p.matcher(character);
                    if (m.matches()) { //含有汉字
                        editText.setText(editText.getText().toString().substring(0,editText.getText().toString().length()-1));
                        // setText moves the cursor to the start, so it is put back at the end
                        // here, where the user was typing.
                        editText.setSelection(editText.getText().toString().length());
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(watcher);
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back-key press calls finishAll and closes this screen on the key-down event itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new MessageEvent("skip_2_home"));
            EventBusHelper.getInstance().finishAll();
            finish();
            // Returning here without calling super means the default handling never sees this
            // key-down event.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // This repeats the same post and finishAll sequence for back requests that do not arrive
        // as a key event, and then lets super finish the activity.
        EventBus.getDefault().post(new MessageEvent("skip_2_home"));
        EventBusHelper.getInstance().finishAll();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // tv_next is the only view whose click listener is this activity.
        if (v.getId() == R.id.tv_next) {
            submitPassword();
        }
    }
}
