/*
 * Extends UiView with a single callback that receives an unwrapped BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;

public interface BaseBeanView extends UiView {
    void onBaseBeanLoaded(BaseBean baseBean);
}
