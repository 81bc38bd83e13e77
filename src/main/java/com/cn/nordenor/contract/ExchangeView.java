/*
 * Four UiView callbacks: a boxed Integer count, two wrapped BaseBean outcomes, and showCompletion,
 * which carries no data.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;

public interface ExchangeView extends UiView {
    void showCount(Integer response);

    void showExchangeResult(BaseResponse<BaseBean> response);

    void showExchangeAction(BaseResponse<BaseBean> response);

    void showCompletion();
}
