/*
 * Five UiView callbacks. Four take a BaseResponse, while the card list arrives as a bare List of
 * CardListBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;

import java.util.List;

public interface BankView extends UiView {
    void getchinabanks(BaseResponse<List<BankInfoBean>> response);//获取银行名称

    /**
     * The payload type here is String, not a bean.
     */
    void getBandSMS(BaseResponse<String> response);//发送验证码

    void addUserbank(BaseResponse<BaseBean> response);

    void deluserBank(BaseResponse<BaseBean> response);

    void getUserBankList(List<CardListBean> cards);
}
