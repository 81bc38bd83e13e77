/*
 * Lets the user change their member name: the current value comes in as the "name" intent extra,
 * and on save the raw text is posted with the stored user id to ApiUrls.updateUserNameUrl. A reply
 * with code 0 saves the name in UserPreferences and closes the screen. Server errors, unparseable
 * replies and network failures each show a toast and keep the screen open.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdataUserNameActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Filled in initTopBar and read when tvSave is tapped.
     */
    private EditText nameEditText;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        nameEditText = (EditText)findViewById(R.id.tvName);

        String name = getIntent().getStringExtra("name");
        // A missing extra becomes an empty string, so setText and setSelection never receive null.
        if (name == null) name = "";
        nameEditText.setText(name);
        // The cursor goes after the last character, at index name.length().
        nameEditText.setSelection(name.length());
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.img_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                String s = nameEditText.getText().toString();
                // Text of 25 or more characters is refused, so 24 is the longest accepted. No
                // trimming happens here, so an empty field passes this check and is sent as it is.
                if (s.length()>=25){
                    ToastUtils.show(this, "最多25字符会员名");
                    return;
                }
                saveUserName(s);
                break;
            case R.id.img_delete:
                nameEditText.setText("");
                break;
        }
    }

    private void saveUserName(final String userName) {
        // userid and username go in as form parameters, and userid is concatenated with an empty
        // string to produce its string form.
        OkHttpUtils.post().
                url(ApiUrls.updateUserNameUrl)
                .addParams("userid", ""+UserPreferences.getUserId())
                .addParams("username", userName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("修改用户名", "修改用户名："+response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only code 0 saves the name locally and finishes; any other code
                            // shows the server's errmsg.
                            if (code == 0) {
                                UserPreferences.setUserName(userName);
                                finish();
                            } else {
                                ToastUtils.show(UpdataUserNameActivity.this, jsonObject.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply, a missing code or a missing errmsg field all end
                            // here with a generic failure toast.
                            e.printStackTrace();
                            ToastUtils.show(UpdataUserNameActivity.this, "修改失败，请稍后重试");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and HTTP errors show a toast, and the screen stays open with the
                        // typed name still in the field.
                        ToastUtils.show(UpdataUserNameActivity.this, "网络异常，修改失败");
                    }
                });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "修改会员名";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_updata_user_name;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


}
