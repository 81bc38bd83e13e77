/*
 * Lets the user enter or edit a delivery address and post it to the server, with optional
 * prefilling from text that the address-recognition endpoint parses. initData reads the "type"
 * extra, binds the views and, for type "2", copies the existing values from the intent. The region
 * popup, recognition results and intent extras all write the shared provinceId, cityId and
 * districtId fields, which submitAddress later posts. On every resume, non-empty clipboard text is
 * sent for recognition and a confirm dialog offers to fill the form. Showing that dialog, or a
 * recognition error, clears the clipboard, so the next resume finds it empty and sends nothing.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AutoMaticAddressBean;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址
 */

public class NewAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row holding the default switch; hidden when the type is "3".
     */
    private RelativeLayout switchLayout;
    private EditText consigneeEdit;
    private EditText detailEdit;
    private EditText phoneEdit;
    private TextView addressText;
    private Switch defaultSwitch;
    /**
     * Region ids posted on save. They start empty, and submitAddress reads an empty province and
     * city together as no region chosen; the popup, recognition or the intent fill them.
     */
    private String provinceId = "";
    private LinearLayout regionLayout;
    private String cityId = "";
    /**
     * Sent as district_id; submitAddress replaces an empty or "0" value with cityId.
     */
    private String districtId = "";
    /**
     * Posted as is_default in "1"/"0" form; mirrors the switch, and is forced to "1" for type "3".
     */
    private String isDefault = "0";
    /**
     * Value of the "type" extra: "2" changes the title and prefills from the intent, "3" hides the
     * default switch; other values leave the form blank.
     */
    private String addressType;
    /**
     * Empty for a new address, taken from the intent for type "2"; always posted as address_id.
     */
    private String addressId = "";
    private EditText addressInputEdit;
    private View automaticLayout;
    private ImageView arrowImage;
    /**
     * Created on first use and reused on later resumes; its child views are looked up again on
     * each show.
     */
    private CustomDialog notifyDialog;

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected String getTitle2() {
        if (!TextUtils.isEmpty(addressType) && addressType.equals("2")) {
            return "修改收货地址";
        }
        return "新增收货地址";
    }

    /**
     * Order matters: addressType must be set before initTopBar checks it for "3", and
     * loadIntentData writes into views that initTopBar binds.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        addressType = getIntent().getStringExtra("type");
        initTopBar();
        loadIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面显示后读取剪切板内容并自动识别地址
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String clipboardText = ClipboardUtils.getClipboardText(NewAddressActivity.this);
                LogUtils.errorLong("获取剪切板内容", "clipboardText：" + clipboardText);
                // Empty clipboard sends no request. Otherwise an unparsable response is ignored,
                // code 0 with data opens the confirm dialog, and any other code shows errmsg and
                // clears the clipboard.
                if (!TextUtils.isEmpty(clipboardText)) {
                    StringCallback callback = new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("e", "e:"+e);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.errorLong("自动识别收获地址", "response:" + response);

                            AutoMaticAddressBean bean = GsonUtils.fromJson2(response, AutoMaticAddressBean.class);
                            if (bean == null) {
                                return;
                            }
                            if (bean.getCode() == 0) {
                                AutoMaticAddressBean.DataBean data = bean.getData();
                                if (data == null) {
                                    return;
                                }
                                showNotifyDialog(data);
                            } else {
                                ToastUtils.show(bean.getErrmsg());
                                ClipboardUtils.copyText(NewAddressActivity.this, "");
                            }
                        }
                    };
                    OkHttpUtils
                            .post()
                            .url(ApiUrls.addressIdentifyUrl)
                            .addParams("text", clipboardText)
                            .build()
                            .execute(callback);
                }
            }
        });
    }

    /**
     * The builder is only used the first time; later calls reuse the existing dialog, and each
     * call re-sets both button listeners, so the confirm button always fills the form with the
     * data from this call.
     */
    private void showNotifyDialog(final AutoMaticAddressBean.DataBean data) {
        CustomDialog.Builder builder = new CustomDialog.Builder(NewAddressActivity.this)
                .view(R.layout.dialog_notify_address)//设置dialog布局
                .heightpx(-2)//设置高度
                .widthdp(260)//设置宽度
                .cancelTouchout(false);
        if (notifyDialog == null) {
            notifyDialog = new CustomDialog(builder, R.style.Dialog); //设置style
        }
        notifyDialog.show();

        TextView tv_name = (TextView) notifyDialog.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) notifyDialog.findViewById(R.id.tv_phone);
        TextView tv_address = (TextView) notifyDialog.findViewById(R.id.tv_address);
        TextView tv_address_detail = (TextView) notifyDialog.findViewById(R.id.tv_address_detail);
        tv_name.setText(TextUtils.isEmpty(data.getPerson()) ? "" : data.getPerson());
        tv_phone.setText(TextUtils.isEmpty(data.getPhonenum()) ? "" : data.getPhonenum());
        // Province, city and county are joined with single spaces, empty parts becoming "":
        // province "A", no city, county "C" gives "A  C".
        String address = (TextUtils.isEmpty(data.getProvince()) ? "" : data.getProvince()) + " "
                + (TextUtils.isEmpty(data.getCity()) ? "" : data.getCity()) + " "
                + (TextUtils.isEmpty(data.getCounty()) ? "" : data.getCounty());
        tv_address.setText(TextUtils.isEmpty(address) ? "" : address);
        tv_address_detail.setText(TextUtils.isEmpty(data.getDetail()) ? "" : data.getDetail());
        QMUIRoundButton btn_sure = (QMUIRoundButton) notifyDialog.findViewById(R.id.btn_sure);
        btn_sure.setChangeAlphaWhenPress(true);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies the recognized fields and ids into the form before closing;
                // cancel just closes and leaves the form as it was.
                fillRecognizedAddress(data);
                notifyDialog.dismiss();
            }
        });
        QMUIRoundButton btn_cancel = (QMUIRoundButton) notifyDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setChangeAlphaWhenPress(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDialog.dismiss();
            }
        });
        // Cleared as soon as the dialog appears, whichever button is pressed later.
        ClipboardUtils.copyText(this, "");
    }


    /**
     * Binds the form views and registers this activity as click listener for the save row, region
     * row, recognition toggle, recognize button and paste label; must run before loadIntentData.
     */
    private void initTopBar() {
        switchLayout = findViewById(R.id.rel_sv);
        consigneeEdit = findViewById(R.id.ed_shouhuoren);
        findViewById(R.id.ll_idd_ress).setOnClickListener(this);
        phoneEdit = findViewById(R.id.ed_phone);
        detailEdit = findViewById(R.id.ed_dizhi);
        defaultSwitch = findViewById(R.id.s_v);
        // Keeps isDefault in sync with the switch. setChecked in loadIntentData fires this only
        // when it changes the state, which is how an edited address's stored flag reaches
        // isDefault.
        defaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
        // For type "3" the address is always saved as default and the user cannot change it,
        // because the switch row is hidden.
        if ("3".equals(addressType)) {
            isDefault = "1";
            switchLayout.setVisibility(View.GONE);
        } else {
            switchLayout.setVisibility(View.VISIBLE);
        }
        addressText = findViewById(R.id.mTvAddress);
        regionLayout = findViewById(R.id.lin_diqu);
        regionLayout.setOnClickListener(this);

        addressInputEdit = findViewById(R.id.edit_address);
        QMUIRoundButton btn_automatic = findViewById(R.id.btn_automatic);
        btn_automatic.setChangeAlphaWhenPress(true);
        btn_automatic.setOnClickListener(this);
        findViewById(R.id.ll_automatic).setOnClickListener(this);
        automaticLayout = findViewById(R.id.ll_automatic_address);
        arrowImage = findViewById(R.id.img_arrow);

        findViewById(R.id.tv_paste).setOnClickListener(this);
    }

    /**
     * Only type "2" reads the extras; for other types the ids keep their empty defaults and
     * addressId stays empty.
     */
    private void loadIntentData() {
        if ("2".equals(addressType)) {
            // 地址类型为修改时获取相关数据
            String name = getIntent().getStringExtra("name");
            addressId = getIntent().getStringExtra("address_id");
            cityId = getIntent().getStringExtra("city_id");
            provinceId = getIntent().getStringExtra("province_id");
            districtId = getIntent().getStringExtra("district_id");
            String phone = getIntent().getStringExtra("phone");
            String address = getIntent().getStringExtra("areaname");
            String address_detail = getIntent().getStringExtra("address");
            boolean is_default = getIntent().getBooleanExtra("is_default", false);
            consigneeEdit.setText(name);
            phoneEdit.setText(phone);
            detailEdit.setText(address_detail);
            addressText.setText(address);
            defaultSwitch.setChecked(is_default);
            // Same rule as in submitAddress: district "0" is replaced by the city id, e.g. city
            // "5", district "0" gives district "5".
            if (districtId.equals("0")) {
                districtId = cityId;
            }
        }

    }

    /**
     * Checks run in order and the first failure shows a toast and returns without a request: name
     * non-empty, phone exactly 11 characters (only the length is checked, so "1234" fails and any
     * 11 characters pass), detail non-empty, then province or city chosen.
     */
    private void submitAddress() {
        String consigneeName = consigneeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String detailAddress = detailEdit.getText().toString();

        if (consigneeName.length() == 0) {
            ToastUtils.show(this, "请输入收件人");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确手机号码");
            return;
        }

        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(this, "请输入详细地址");
            return;
        }

        // Passes if either the province or the city id is set; both empty means no region was
        // picked.
        if (provinceId.equals("") && cityId.equals("")) {
            ToastUtils.show(this, "请选择收件地址");
            return;
        }

        // District falls back to the city id, so a region without a district level still sends a
        // district_id.
        if (districtId.equals("") || districtId.equals("0")) {
            districtId = cityId;
        }

        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("e", "e:"+e);
            }

            // errmsg is read before code is checked, so a response lacking either key throws
            // JSONException and is only logged, leaving the screen open. Code 0 returns result
            // code 2 to the caller and finishes; other codes show errmsg.
            @Override
            public void onResponse(String response, int id) {
                Log.e("response", "response:" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String errmsg = jsonObject.getString("errmsg");
                    if (code == 0) {
                        ToastUtils.show(NewAddressActivity.this, "保存成功");
                        Intent intent = new Intent();
                        setResult(2, intent);
                        finish();
                    } else {
                        ToastUtils.show(NewAddressActivity.this, errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // addressId is empty for a new address and carries the edited address's id in type "2";
        // the user id comes from stored preferences.
        OkHttpUtils
                .post()
                .url(ApiUrls.addressSaveUrl)
                .addParams("address_id", addressId)
                .addParams("name", consigneeName)
                .addParams("mobile", phone)
                .addParams("province_id", provinceId)
                .addParams("city_id", cityId)
                .addParams("district_id", districtId)
                .addParams("detail", detailAddress)
                .addParams("is_default", isDefault)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(callback);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_diqu:
                // The keyboard is hidden first so it does not cover the region popup.
                hideKeyboard(this);
                showAddressPopup(v);
                break;
            case R.id.ll_idd_ress:
                submitAddress();
                break;
            case R.id.ll_automatic:
                // 识别地址布局的显示与隐藏，箭头旋转
                automaticLayout.setVisibility(automaticLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                // Both angles come from the visibility just set: opening passes -180 then 0,
                // closing passes 0 then -180, with 300 as the last argument.
                AppUtils.rotateView(automaticLayout.getVisibility() == View.GONE ? 0 : -180,
                        automaticLayout.getVisibility() != View.GONE ? 0 : -180,
                        arrowImage, 300);
                break;
            case R.id.btn_automatic:
                // 识别收获地址
                String address = addressInputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show("请输入要识别的地址");
                    return;
                }
                recognizeAddress(address);
                break;
            case R.id.tv_paste:
                // Copies clipboard text into the input and puts the cursor at its end; an empty
                // clipboard leaves the input unchanged. Nothing is sent until the recognize button
                // is pressed.
                String clipboardText = ClipboardUtils.getClipboardText(NewAddressActivity.this);
                if (!TextUtils.isEmpty(clipboardText)) {
                    addressInputEdit.setText(clipboardText);
                    addressInputEdit.setSelection(clipboardText.length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用自动识别收获地址API
     *
     * @param address
     */
    private void recognizeAddress(final String address) {
        // The loading dialog is shown here and dismissed in both callbacks. Unlike the resume
        // path, code 0 fills the form directly with no confirm dialog; a non-zero code shows
        // errmsg and clears the clipboard.
        loadingDialog.show();
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("e", "e:"+e);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.errorLong("自动识别收获地址", "response:" + response);
                loadingDialog.dismiss();
                AutoMaticAddressBean bean = GsonUtils.fromJson2(response, AutoMaticAddressBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    AutoMaticAddressBean.DataBean data = bean.getData();
                    fillRecognizedAddress(data);
                } else {
                    ToastUtils.show(bean.getErrmsg());
                    ClipboardUtils.copyText(NewAddressActivity.this, "");
                }
            }
        };
        OkHttpUtils
                .post()
                .url(ApiUrls.addressIdentifyUrl)
                .addParams("text", address)
                .build()
                .execute(callback);
    }

    /**
     * 将识别到的地址填充至UI
     *
     * @param data
     */
    private void fillRecognizedAddress(AutoMaticAddressBean.DataBean data) {
        // Overwrites name, phone, region label, detail and all three ids; the ids replace any
        // region chosen earlier in the popup.
        if (data == null) {
            return;
        }
        consigneeEdit.setText(TextUtils.isEmpty(data.getPerson()) ? "" : data.getPerson());
        phoneEdit.setText(TextUtils.isEmpty(data.getPhonenum()) ? "" : data.getPhonenum());
        // As in the dialog, empty parts are joined as "".
        String areaName = (TextUtils.isEmpty(data.getProvince()) ? "" : data.getProvince()) + " "
                + (TextUtils.isEmpty(data.getCity()) ? "" : data.getCity()) + " "
                + (TextUtils.isEmpty(data.getCounty()) ? "" : data.getCounty());
        addressText.setText(areaName);
        detailEdit.setText(TextUtils.isEmpty(data.getDetail()) ? "" : data.getDetail());

        // Appending "" turns each id into a string whatever its type; a county id of 0 becomes
        // "0", which submitAddress later replaces with the city id.
        provinceId = data.getProvinceid() + "";
        cityId = data.getCityid() + "";
        districtId = data.getCountyid() + "";
    }

    /**
     * 弹出省市区选择窗口
     *
     * @param view
     */
    private void showAddressPopup(View view) {
        // A new popup each time; the ids and label change only when the user confirms a choice, so
        // dismissing it keeps the previous region.
        AddressPopupWindow addressPopupWindow = new AddressPopupWindow(this);
        addressPopupWindow.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String areaName, String provinceCode, String cityCode, String districtCode) {
                provinceId = provinceCode;
                cityId = cityCode;
                districtId = districtCode;
                addressText.setText(areaName);
            }
        });
        addressPopupWindow.show(view);
    }

    public void disimis_view(View view) {
    }

}
