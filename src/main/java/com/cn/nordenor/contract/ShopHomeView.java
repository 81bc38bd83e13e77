/*
 * Six UiView callbacks. Three outcome methods take BaseResponse of BaseBean, while the home,
 * product and info beans are passed unwrapped.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;

public interface ShopHomeView extends UiView {
    void showShopResult(BaseResponse<BaseBean> response);

    void showShopHome(ShopHomeBean bean);

    /**
     * Products arrive as one ShopHomeProductBean, not a List.
     */
    void showShopHomeProducts(ShopHomeProductBean bean);

    void showShopInfo(ShopInfoBean bean);

    void showShopUpdateResult(BaseResponse<BaseBean> response);

    void showShopDeleteResult(BaseResponse<BaseBean> response);
}
