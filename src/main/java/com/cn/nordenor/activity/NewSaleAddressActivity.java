/*
 * Lets the user create or edit an after-sale return address and delete an existing one, talking to
 * the server with form-encoded POST requests. initData runs initTopBar, which binds the views and
 * registers the listeners, and then initExtras, which fills the form when the intent's "type"
 * extra is "2". The region picker overlay is shown from the region row and stores province, city
 * and district codes in fields that saveAddress later sends along with the text fields and the
 * isDefault flag. A successful save or delete sets result code 2 and finishes the activity.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSaleAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three region codes stay empty until the picker confirms or the edit-mode extras fill
     * them; saveAddress checks them and may replace the district with the city.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private AddressPickerView addressPicker;
    private LinearLayout pickerLayout;
    private EditText nameEdit;
    private EditText titleEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private TextView addressText;
    private Switch defaultSwitch;
    /**
     * Stays empty for a new address; in edit mode it holds the intent's id, which delete sends and
     * every save posts as address_id.
     */
    private String addressId = "";
    private RelativeLayout saveLayout;
    private RelativeLayout deleteLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_sale_address;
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
        // actionType is set by initExtras; "2" means edit mode and selects the edit title.
        return actionType.equals("2") ? "修改售后地址" : "新增售后地址";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        // Order matters: initExtras writes into views that initTopBar looks up, and its setChecked
        // call relies on the switch listener already being registered.
        initExtras();
    }

    /**
     * String flag posted as is_default, either "1" or "0"; only the switch listener changes it.
     */
    private String isDefault = "0";
    private EditText remarkEdit;

    private void initTopBar() {
        // 初始化视图对象
        remarkEdit = findViewById(R.id.ed_zhuyishixian);
        titleEdit = findViewById(R.id.ed_titile);
        deleteLayout = findViewById(R.id.tv_delete);
        deleteLayout.setOnClickListener(this);
        addressPicker = findViewById(R.id.apvAddress);
        nameEdit = findViewById(R.id.ed_shouhuoren);
        saveLayout = findViewById(R.id.ll_idd_ress);
        saveLayout.setOnClickListener(this);
        phoneEdit = findViewById(R.id.ed_phone);
        detailEdit = findViewById(R.id.ed_dizhi);
        defaultSwitch = findViewById(R.id.s_v);
        // When initExtras calls setChecked(true) on the unchecked switch, this listener fires and
        // sets the field to "1", so the edit-mode default reaches the save request.
        defaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {// 默认
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
                LogUtils.errorLong("保存地址", "is_default:" + isDefault);
            }
        });
        // 地址选择器
        addressText = findViewById(R.id.mTvAddress);
        pickerLayout = findViewById(R.id.rell);
        LinearLayout regionLay = findViewById(R.id.lin_diqu);
        regionLay.setOnClickListener(this);

        // The picker overlay starts hidden; a click on the region row shows it, and the picker's
        // close image or its confirm hides it again.
        pickerLayout.setVisibility(View.GONE);
        addressPicker.setonImgOnclick(new AddressPickerView.onImgOnclick() {

            @Override
            public void OnImgOnclick() {
                pickerLayout.setVisibility(View.GONE);

            }
        });
        // On confirm the picker's codes replace any codes loaded from the intent, and its address
        // text is shown in the region row.
        addressPicker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                provinceId = provinceCode;
                cityId = cityCode;
                districtId = districtCode;
                addressText.setText(address);
                pickerLayout.setVisibility(View.GONE);
            }
        });
    }

    // 删除售后地址
    private void deleteAddress(String addressId) {
        Log.e("address_id", "address_id:" + addressId);
        Log.e("userid", "userid:" + UserPreferences.getUserId());

        OkHttpUtils.post().url(ApiUrls.addressDeleteUrl)
                .addParams("address_id", addressId)
                .addParams("userid", UserPreferences.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                ToastUtils.show(NewSaleAddressActivity.this, "删除失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int i) {
                handleDeleteResponse(response, i);
            }

            public void handleDeleteResponse(String response, int what) {
                Log.e("response", "response:" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");

                    // Only code 0 ends the screen; any other code, or a reply that is not JSON,
                    // leaves it open without a message.
                    if (code == 0) {
                        ToastUtils.show(NewSaleAddressActivity.this, "删除成功");
                        Intent in = new Intent();
                        // Result code 2 is the same one saveAddress sets on success.
                        NewSaleAddressActivity.this.setResult(2, in);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String actionType;

    /**
     * 获取修改地址时传递的参数
     */
    private void initExtras() {
        actionType = getIntent().getStringExtra("type");
        if (actionType.equals("2")) {
            String name = getIntent().getStringExtra("name");
            addressId = getIntent().getStringExtra("address_id");
            cityId = getIntent().getStringExtra("city_id");
            provinceId = getIntent().getStringExtra("province_id");
            districtId = getIntent().getStringExtra("district_id");

            String phoneNumber = getIntent().getStringExtra("phone");
            String area = getIntent().getStringExtra("areaname");
            String detail = getIntent().getStringExtra("address");
            String title = getIntent().getStringExtra("title");
            String remark = getIntent().getStringExtra("remark");
            // This local shadows the isDefault field; it reaches the field only through setChecked
            // and the switch listener.
            boolean isDefault = getIntent().getBooleanExtra("is_default", false);

            // 设置数据
            titleEdit.setText(title);
            remarkEdit.setText(remark);
            nameEdit.setText(name);
            phoneEdit.setText(phoneNumber);
            detailEdit.setText(detail);
            addressText.setText(area);
            defaultSwitch.setChecked(isDefault);
            // A district code of "0" is replaced by the city code, so city code X with district
            // "0" is sent as district X.
            if (districtId.equals("0")) {
                districtId = cityId;
            }
            // The delete button appears only in edit mode, because only then is there an address
            // id to delete.
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        String name = nameEdit.getText().toString();
        String phoneNumber = phoneEdit.getText().toString();
        String detail = detailEdit.getText().toString();
        String title = titleEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        // Checks run in order: title, name, phone, detail and region; the first failure shows a
        // toast and returns before any request is made.
        if(title.length() == 0){
            ToastUtils.show(this, "请输入售后名称");
            return;
        }
        // An empty remark is not rejected; it is replaced by a fixed notice text that is sent
        // instead.
        if(remark.equals("")){
            remark = "麻烦您在申请售后的地方，将您要换什么规格或者需要退货备注清楚，寄出后请把您的快递单号填写在售后申请里，以免跟踪不到物流 , 暂时不支持寄到付及邮政包裹，请知悉，以免拒收 .";
        }
        if (name.length() == 0) {
            ToastUtils.show(this, "请输入收件人");
            return;
        }
        // Only the length is checked: a 10-character entry is rejected, while any 11-character
        // entry passes this test.
        if (phoneNumber.length() != 11) {
            ToastUtils.show(this, "请输入正确手机号码");
            return;
        }
        if (detail.length() == 0) {
            ToastUtils.show(this, "请输入详细地址");
            return;
        }
        // The region is rejected only when both province and city are empty, so a province code
        // alone gets through.
        if (provinceId.equals("") && cityId.equals("")) {
            ToastUtils.show(this, "请选择收件地址");
            return;
        }
        // Repeats the district fallback for codes set by the picker: an empty or "0" district
        // becomes the city code before the request.
        if (districtId.equals("") || districtId.equals("0")) {
            districtId = cityId;
        }
        // The dialog shown here is dismissed in both callbacks, on error and on response.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.saveShopAsAddressUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("address_id", addressId)
                .addParams("name", name)
                .addParams("title", title)
                .addParams("mobile", phoneNumber)
                .addParams("province_id", provinceId)
                .addParams("city_id", cityId)
                .addParams("district_id", districtId)
                .addParams("detail", detail)
                .addParams("is_default", isDefault)
                .addParams("remark", remark)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("e", "e:" + e);
                loadingDialog.dismiss();
                ToastUtils.show(NewSaleAddressActivity.this, "保存失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int i) {
                handleSaveResponse(response, i);
            }

            public void handleSaveResponse(String response, int what) {
                LogUtils.errorLong("保存地址", "response:" + response);
                // The dialog is dismissed before parsing, so it also closes when the reply cannot
                // be parsed.
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    // errmsg is read before the code is checked; a reply without it goes to the
                    // JSONException branch even when code is 0, and the screen stays open.
                    String errmsg = object.getString("errmsg");
                    if (code == 0) {
                        ToastUtils.show(NewSaleAddressActivity.this, "保存成功");
                        Intent in = new Intent();
                        // Finishing with result 2 hands control back to the screen that started
                        // this one.
                        NewSaleAddressActivity.this.setResult(2, in);
                        finish();
                    } else {
                        ToastUtils.show(NewSaleAddressActivity.this, errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        // 获取View对象
        View view = activity.getCurrentFocus();
        // It uses the focused view's window token; with nothing focused, no call is made and the
        // keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void disimis_view(View view) {
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views: the delete button, the region row and the save button,
        // told apart by id.
        switch (v.getId()) {
            case R.id.tv_delete:
                deleteAddress(addressId);
                break;
            // 弹出地址选择
            case R.id.lin_diqu:

                // The soft keyboard is hidden before the picker overlay is made visible.
                hideKeyboard(this);
                pickerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_idd_ress:
                saveAddress();
                break;

        }
    }
}
