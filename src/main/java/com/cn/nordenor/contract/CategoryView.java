/*
 * One UiView callback taking a bare ClassifyBean, the type ClassifyView also receives.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ClassifyBean;

public interface CategoryView extends UiView {
    void getCategorylist(ClassifyBean bean);
}
