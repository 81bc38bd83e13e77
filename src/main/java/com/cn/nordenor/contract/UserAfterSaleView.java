/*
 * Two UiView callbacks: a BaseResponse of BaseBean outcome, and a UserAfterSaleDataBean passed
 * unwrapped.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.UserAfterSaleDataBean;

public interface UserAfterSaleView extends UiView {
    void showAfterSaleResult(BaseResponse<BaseBean> response);

    void showAfterSaleData(UserAfterSaleDataBean bean);
}
