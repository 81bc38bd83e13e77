/*
 * One UiView callback receiving an unwrapped ClassifyBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ClassifyBean;

public interface ClassifyView extends UiView {
    void showClassify(ClassifyBean bean);
}
