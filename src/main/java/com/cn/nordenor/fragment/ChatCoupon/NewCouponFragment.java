/*
 * Lets the user create a single-use shop coupon from two number fields and returns the new coupon
 * to ChatCouPonActivity. The save button's click runs submitCoupon. submitCoupon checks that both
 * fields are filled, that the face value is 1–500 and that it is not above the order amount. It
 * then posts a coupon valid from today until seven days later. The server's message is toasted on
 * every response, but only code 0 passes the new coupon on to returnCoupon.
 */
package com.cn.nordenor.fragment.ChatCoupon;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ChatCouPonActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.NewCouponDataModel;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

public class NewCouponFragment extends BaseFragment implements View.OnClickListener {

    private EditText priceEdit;//优惠券面额

    /*订单金额*/ private EditText amountEdit;

     public static NewCouponFragment newInstance() {
         Bundle bundle = new Bundle();
         NewCouponFragment fragment = new NewCouponFragment();
         fragment.setArguments(bundle);
         return fragment;
     }

     @Override
     protected int getLayoutId2() {
         return R.layout.layout_new_counpon_fragemnt;
     }

     @Override
     protected void initViews(View view) {
         initTopBar(view);
     }

     private void initTopBar(View view)
     {
         priceEdit = (EditText) view.findViewById(R.id.ed_1);
         amountEdit = (EditText) view.findViewById(R.id.ed_2);
         // Only the save view gets a listener; onClick dispatches on its id.
         view.findViewById(R.id.tvSave).setOnClickListener(this);
     }

     @Override
     public void onClick(View view) {
         int btnId=view.getId();
         switch (btnId)
         {
             case R.id.tvSave:
                 submitCoupon();//提交优惠券
                 break;
         }
     }

     @Override
     protected int getLoadingViewId() {
         return 0;
     }

    private void submitCoupon()
    {
        // Kept final so the asynchronous callback uses the values typed at the moment of
        // submitting.
        final String price=priceEdit.getText().toString();
        final String amount=amountEdit.getText().toString();

        // Only truly empty fields are rejected; a field holding spaces counts as filled.
        if(!"".equals(price) && !"".equals(amount))
        {
            // The range is inclusive: 1 and 500 pass, while 0 or 501 show a toast and stop.
            if(Integer.parseInt(price)<1 || Integer.parseInt(price)>500)
            {
                ToastUtils.show(getActivity(),"面值需为1-500");
                return;
            }

            // Compared as integers: a face value of 50 with an order amount of 30 is rejected, and
            // 30 with 30 passes.
            if(Integer.parseInt(price)>Integer.parseInt(amount))
            {
                ToastUtils.show(getActivity(),"优惠金额不能大于订单金额!");
                return;
            }

            Date date=new Date();
            // 7*24*60*60*1000 is 604,800,000 ms, which fits in an int. The end point is this same
            // moment seven days later, and only its yyyy-MM-dd date is sent.
            long endlongtime=date.getTime()+7*24*60*60*1000;
            final String curTime= DateUtils2.formatMillisWithPattern(endlongtime,"yyyy-MM-dd");//结束日期,七天后
            String startTime=DateUtils2.formatMillisWithPattern(date.getTime(),"yyyy-MM-dd");


            // Each coupon is created with num and litmitnum both set to 1.
            OkHttpUtils.post().url(ApiUrls.addCouponUrl).addParams("shopid", UserPreferences.getShopId() +"" )
                    .addParams("name", "店铺专属优惠券")
                    .addParams("price", priceEdit.getText().toString())
                    .addParams("orderamount", amountEdit.getText().toString())
                    .addParams("num","1")
                    .addParams("litmitnum","1")
                    .addParams("starttime",startTime)
                    .addParams("endtime", curTime)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // On failure only a toast appears; nothing is returned to the activity.
                    ToastUtils.show(getActivity(),"优惠券创建失败,请检查网络后重试");
                }

                @Override
                public void onResponse(String response, int i) {
                    Log.e("response","response:"+response);
                    NewCouponDataModel dataModel = JSON.parseObject(response,NewCouponDataModel.class);
                    String msg = dataModel.getErrmsg();
                    // The server's message is shown before the code is checked, so failures are
                    // reported too.
                    ToastUtils.show(getActivity(),msg);
                    int code = dataModel.getCode();
                    if(code == 0)
                    {
                        int couponId = dataModel.getData().getCouponId();//优惠券id

                        ChatCouPonActivity activity = (ChatCouPonActivity) getActivity();
                        if(activity!=null)
                            activity.returnCoupon(couponId, curTime, amount, price);
                    }
                }
            });

        }else
        {
            ToastUtils.show(getActivity(),"请填写完整");
        }
    }
}
