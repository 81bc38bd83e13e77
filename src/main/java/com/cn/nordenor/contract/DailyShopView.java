/*
 * Callbacks a screen implements to receive the shop list, its tabs and store ads, on top of the
 * UiView loading and error callbacks.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;

/**
 * Note: 优品店铺
 */
public interface DailyShopView extends UiView {
    void showShopList(DailyGoodShopListBean dailyShopList);

    void showShopTabs(DailyGoodShopTabBean dailyShopList);

    void showStoreAds(StoreAdBean storeAds);
}
