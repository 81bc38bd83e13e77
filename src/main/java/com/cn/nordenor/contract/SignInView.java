/*
 * Extends UiView with three callbacks. The sign-in and integer results come inside BaseResponse,
 * and the integral info comes as a bare bean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;

public interface SignInView extends UiView {
    void onSignInResult(BaseResponse<SignInBean> response);

    void onIntegralInfoLoaded(IntegralInfoBean bean);

    void onIntegerResult(BaseResponse<Integer> response);
}
