/*
 * Extends UiView with one callback receiving a BaseResponse with a String payload.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;

public interface StringResultView extends UiView {
    void onStringResult(BaseResponse<String> response);
}
