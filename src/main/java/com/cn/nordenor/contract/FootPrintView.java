/*
 * Extends UiView with three callbacks. Footprint data comes as a bare bean, and the other two
 * callbacks share BaseResponse<BaseBean>.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.FootPrintBean;

public interface FootPrintView extends UiView {
    void onFootPrintLoaded(FootPrintBean bean);

    void onOperationResult(BaseResponse<BaseBean> response);

    void onBaseResult(BaseResponse<BaseBean> response);
}
