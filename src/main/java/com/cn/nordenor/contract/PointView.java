/*
 * Extends UiView with the same three signatures as PointRegistView. The two interfaces are
 * unrelated types, so an implementation of one does not satisfy the other.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;

public interface PointView extends UiView {
    void onBaseResult(BaseResponse<BaseBean> response);

    void onPointRegistLoaded(PointRegistBean bean);

    void onOperationResult(BaseResponse<BaseBean> response);
}
