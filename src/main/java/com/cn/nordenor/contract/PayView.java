/*
 * Four UiView callbacks, each taking BaseResponse: a List of PayTypeBean, a WxPayBean, a String
 * result, and a SanDePayBean2.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.PayTypeBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;

import java.util.List;

public interface PayView extends UiView {
    void showPayTypes(BaseResponse<List<PayTypeBean>> response);

    void showWxPay(BaseResponse<WxPayBean> response);

    /**
     * The payload is a String rather than a bean.
     */
    void showPayResult(BaseResponse<String> response);

    void showSanDePay(BaseResponse<SanDePayBean2> response);
}
