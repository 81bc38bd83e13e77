/*
 * Extends UiView with five callbacks. Home, product and classify data come as bare models or
 * beans, while the last two share BaseResponse<BaseBean> and differ only by method name.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;

public interface HomeView extends UiView {
    void onHomeLoaded(HomeModel model);

    void onHomeProductsLoaded(HomeProductsModel model);

    // 分类页
    void onClassifyLoaded(HomeClassifyBean bean);

    void onOperationResult(BaseResponse<BaseBean> response);

    void onBaseResult(BaseResponse<BaseBean> response);
}
