/*
 * Collects a coupon's details from a form, validates them and posts them to the add-coupon
 * endpoint for the current shop, closing the screen when the server answers with code 0. initData
 * binds the views and listeners. onClick sends each tap to the date picker, the count stepper or
 * the submit checks. The picker fills either the start or the end field, depending on the
 * changeType set just before it opens. initAddCoupon sends the request only after every check in
 * the chain has passed.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加优惠券
 */
public class AddCouponActivity extends BaseActivity implements View.OnClickListener {
    private EditText ed_name;
    private TextView tvNum;
    private ImageView img_jian;
    private ImageView img_jia;
    private TextView startTime;
    private TextView endTime;
    /**
     * This must be set before showDatePicker is called, because onSure reads it only when the user
     * confirms, to choose which label and Date to fill.
     */
    private int changeType =1;//1开始时间，2结束时间
    /**
     * Null until a date is picked. The submit checks reach these only after both labels have moved
     * off their placeholder text.
     */
    private Date startTimedate;
    private Date endTimedate;
    private EditText ed_jinge;
    private EditText ed_tiaojian;
    private EditText ed_zhangshu;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_coupon;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {



        // Every form view and listener is bound here, so this has to run before any click is
        // handled.
        initTopBar();
    }

    private void initTopBar() {
        endTime = findViewById(R.id.endTime);
        startTime = findViewById(R.id.startTime);
        img_jian = findViewById(R.id.img_jian);
        img_jia = findViewById(R.id.img_jia);
        img_jia.setOnClickListener(this);
        img_jian.setOnClickListener(this);
        tvNum = findViewById(R.id.tvNum);
        ed_jinge = findViewById(R.id.ed_jinge);
        ed_name = findViewById(R.id.ed_name);
        ed_tiaojian = findViewById(R.id.ed_tiaojian);
        ed_zhangshu = findViewById(R.id.ed_zhangshu);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.linStart).setOnClickListener(this);
        findViewById(R.id.linEnd).setOnClickListener(this);


    }
   //时间选择器

    private void showDatePicker() {
        final DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(90);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener((OnChangeLisener) null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The label gets only the yyyy-MM-dd text, but the full Date is stored too, so the
                // submit checks compare timestamps, not strings.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                String data = sf.format(date);
                Log.e("data","data:"+data);
                // A value of 1 fills the start field; any other value fills the end field.
                if (changeType==1){
                    startTime.setText(data);
                    startTimedate = date;
                }else {
                    endTime.setText(data);
                    endTimedate = date;
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs only from the submit branch of onClick, after every field has been checked as non-empty
     * and both dates as picked.
     */
    private void initAddCoupon() {
        String jinge = ed_jinge.getText().toString();
        String tiaojian = ed_tiaojian.getText().toString();
        // Text that is not a number makes parseDouble throw, and the catch shows a toast and
        // returns without posting. For example, ed_jinge 50 with ed_tiaojian 30 is stopped, while
        // 30 with 50, or 30 with 30, goes through, since only a strictly greater value is
        // rejected.
        try {
            double jinge2 = Double.parseDouble(jinge);
            double tiaojian2 = Double.parseDouble(tiaojian);
            if (jinge2>tiaojian2){
                ToastUtils.show(this,"优惠金额不能大于订单金额!");
                return;
            }
        }catch (Exception e){
            ToastUtils.show(this,"服务器异常!");
            return;
        }
        // The raw field texts are posted, not the parsed doubles. tvNum's text goes as
        // "litmitnum", and the formatted date labels go as starttime and endtime.
        OkHttpUtils.post()
                .url(ApiUrls.addCouponUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("name", ed_name.getText().toString())
                .addParams("price", ed_jinge.getText().toString())
                .addParams("orderamount", ed_tiaojian.getText().toString())
                .addParams("num", ed_zhangshu.getText().toString())
                .addParams("litmitnum", tvNum.getText().toString() )
                .addParams("starttime", startTime.getText().toString())
                .addParams("endtime", endTime.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(AddCouponActivity.this, "服务器异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException when the key is missing,
                            // which leads to the catch below.
                            int code = jsonObject.getInt("code");
                            String errmsg = jsonObject.getString("errmsg");
                            // The server's errmsg is shown whatever the code is; only code 0
                            // closes the activity.
                            ToastUtils.show(AddCouponActivity.this, errmsg);
                            if (code == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(AddCouponActivity.this, "服务器异常");

                        }

                    }
                });


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Only the two date rows, the two stepper icons and tv_next are registered with this
        // listener in initTopBar.
        switch (v.getId()) {
            case R.id.linEnd:
                changeType = 2;
                showDatePicker();
                break;
            case R.id.linStart:
                changeType = 1;
                showDatePicker();
                break;
            case R.id.img_jian:
                //减
                int num = Integer.parseInt(tvNum.getText().toString());
                // The count cannot drop below 1: at 1 the tap only shows a toast, and at 3 it
                // shows 2.
                if (num == 1) {
                    ToastUtils.show(this, "最少保留一张");
                } else {
                    --num;
                    tvNum.setText(num + "");
                }
                break;
            case R.id.img_jia:
                //加
                int num2 = Integer.parseInt(tvNum.getText().toString());
                // The count has no upper limit here.
                ++num2;
                tvNum.setText(num2 + "");
                break;
            case R.id.tv_next:
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if ("".equals(ed_name.getText().toString())) {
                    ToastUtils.show(this, "请输入劵的名称");
                }
                else if ("".equals(ed_jinge.getText().toString())) {
                    ToastUtils.show(this, "请输入劵的金额");
                }
                else if ("".equals(ed_tiaojian.getText().toString())) {
                    ToastUtils.show(this, "请输入劵使用条件");
                }
                else if ("".equals(ed_zhangshu.getText().toString())) {
                    ToastUtils.show(this, "请输入发行张数");
                }
                else if ("请选择".equals(startTime.getText().toString())) {
                    ToastUtils.show(this, "请选择开始时间");
                }
                else if ("请选择".equals( endTime.getText().toString())) {
                    ToastUtils.show(this, "请选择结束时间");
                }
                else if (startTimedate.getTime()>=endTimedate.getTime()) {
                    ToastUtils.show(this, "开始时间不能大于等于结束时间");
                }
                else if (endTimedate.getTime()<new Date().getTime()) {
                    ToastUtils.show(this, "结束时间不能小于等于结束时间");
                }else {
                    initAddCoupon();
                }

                break;
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "添加优惠券";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

}
