/*
 * Extends UiView with a bare comment bean callback and a string callback, neither using a
 * BaseResponse wrapper.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ShopCommnetBean;

public interface ShopCommentView extends UiView {
    void onShopCommentLoaded(ShopCommnetBean bean);

    void onStringResult(String response);
}
