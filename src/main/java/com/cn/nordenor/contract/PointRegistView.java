/*
 * Extends UiView with three callbacks. Point registration data arrives as a bare bean, and the
 * other two share BaseResponse<BaseBean>.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;

public interface PointRegistView extends UiView {
    void onPointRegistLoaded(PointRegistBean model);

    void onOperationResult(BaseResponse<BaseBean> response);

    void onBaseResult(BaseResponse<BaseBean> response);
}
