/*
 * Extends UiView with three callbacks. The list and pay results arrive as bare beans, and the
 * third arrives as a BaseResponse with an untyped Object payload.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.bean.RedPagePayBean;

public interface RedPacketView extends UiView {
    void onHongBaoListLoaded(HongBaoListBean bean);

    void onRedPayLoaded(RedPagePayBean bean);

    void onObjectResult(BaseResponse<Object> response);
}
