/*
 * Lets the user change their nickname: the current value arrives as the "name" intent extra and is
 * shown in an editable field, and on save it is trimmed and posted as a form to
 * ApiUrls.updateUserInfoUrl together with the stored user id. A reply whose code is 0 stores the
 * new nickname in UserPreferences and closes the screen, and any other code shows the server's
 * errmsg. BaseActivity gets the layout, title and top bar through the overridden getters, and
 * initData wires up the views.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.ConsoleLog;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDateUserNikeNameActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set in initTopBar and read in onClick; it holds the nickname being edited.
     */
    private EditText nameEditText;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        nameEditText = (EditText)findViewById(R.id.tvName);
        nameEditText = (EditText)findViewById(R.id.tvName);
        String name = getIntent().getStringExtra("name");
        // A missing extra becomes an empty string, so setText and setSelection get a valid value.
        if (name == null) name = "";
        nameEditText.setText(name);
        // Puts the cursor after the last character; for example, a 5-character name puts it at
        // index 5.
        nameEditText.setSelection(name.length());
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.img_delete).setOnClickListener(this);

        TextView tv_explain = (TextView) findViewById(R.id.tv_explain);
        // The app name from AppInfoUtils is inserted twice into the notice shown under the field.
        tv_explain.setText("注意：与"+ AppInfoUtils.getAppName(this)+"业务或卖家品牌冲突的昵称，"+AppInfoUtils.getAppName(this)+"有权收回");
    }

    /**
     * 去掉字符串首尾的空格
     */
    public String trimSpaces(String inputString) {
        // trim() removes leading and trailing characters at or below U+0020, and each loop then
        // strips any edge space that remains and trims again. An all-blank input such as "   "
        // ends up as an empty string.
        String trim = inputString.trim();
        while(trim.startsWith(" ")){
            trim = trim.substring(1,trim.length()).trim();
        }
        while(trim.endsWith(" ")){
            trim = trim.substring(0,trim.length()-1).trim();
        }
        return trim;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                String s = nameEditText.getText().toString();
                // Blank or space-only input trims to length 0 and stops at the toast, so no
                // request is sent.
                String trim = trimSpaces(s);
                //输入判断
                if (trim.length() == 0) {
                    ToastUtils.show(this, "请输入用户名");
                    return;
                }
                Log.e("trim","trim:"+trim);
                // The trimmed value, not the raw field text, is what gets posted and later stored.
                saveNickName(trim);


                break;
            case R.id.img_delete:
                // Only clears the field; nothing is saved until tvSave is tapped.
                nameEditText.setText("");
                break;
        }
    }

    /**
     * nickName is final because the anonymous callback reads it to store the value once the server
     * confirms.
     */
    private void saveNickName(final String nickName) {
        // LinkedHashMap keeps userid before nickname in the posted form.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", UserPreferences.getUserId());
        params.put("nickname",nickName);

        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.updateUserInfoUrl);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or HTTP failure the error is only logged, and the screen stays open
                // with the typed text.
                ConsoleLog.log(e.toString());
                LoadingDialogUtils.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                ConsoleLog.log(response);
                LoadingDialogUtils.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // getInt throws JSONException if code is missing or not numeric; that case and
                    // malformed JSON go to the catch, which only prints the stack trace.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // Preferences are written only after success, so a rejected request leaves
                        // the stored nickname unchanged.
                        UserPreferences.setNickName(nickName);
                        finish();
                    } else {
                        ToastUtils.show(UpDateUserNikeNameActivity.this, jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "修改昵称";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_up_date_user_nike_name;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


}
