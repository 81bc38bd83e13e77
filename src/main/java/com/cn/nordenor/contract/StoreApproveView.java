/*
 * Extends UiView with four callbacks, and each one takes a BaseResponse. Besides a BaseBean result
 * and the store approve data, two callbacks deliver lists: one of BankInfoBean and one of
 * AreaBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AreaBean;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.StoreApproveBean;

import java.util.List;

public interface StoreApproveView extends UiView {
    void onBaseResult(BaseResponse<BaseBean> response);

    void onStoreApproveLoaded(BaseResponse<StoreApproveBean> response);

    void onBankInfoListLoaded(BaseResponse<List<BankInfoBean>> response);

    void onAreaListLoaded(BaseResponse<List<AreaBean>> response);
}
