/*
 * Extends UiView with eight callbacks, each taking a BaseResponse with a payload type the others
 * do not share, so the payload type alone identifies the callback. The operation result uses
 * BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.NewProductBean;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.VShowBean;

import java.util.List;

public interface NewProductView extends UiView {
    void onNewProductHeadLoaded(BaseResponse<NewProductHeadBean> response);

    void onNewProductLoaded(BaseResponse<NewProductBean> response);

    void onOperationResult(BaseResponse<BaseBean> response);

    /**
     * Receives a list of the BannerBean type nested inside NewProductHeadBean, wrapped in
     * BaseResponse.
     */
    void onBannerListLoaded(BaseResponse<List<NewProductHeadBean.BannerBean>> response);

    void onVShowLoaded(BaseResponse<VShowBean> response);

    void onStraightDownLoaded(BaseResponse<StraightDownBean> response);

    void onNewProductTryLoaded(BaseResponse<NewProductTryBean> response);

    /**
     * The payload is an untyped Object, so an implementation must check or cast it before use.
     */
    void onObjectResult(BaseResponse<Object> response);
}
