/*
 * Extends UiView with three callbacks that take bare lists. The products loaded and products
 * updated callbacks share List<SeckillProductListBean>, so only the method name separates them.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;

import java.util.List;

public interface SeckillView extends UiView {
    void onSeckillTabsLoaded(List<SeckillTabBean> list);

    void onSeckillProductsLoaded(List<SeckillProductListBean> list);

    void onSeckillProductsUpdated(List<SeckillProductListBean> list);
}
