/*
 * One UiView callback that receives a bare List of AttrBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AttrBean;

import java.util.List;

public interface AttrView extends UiView {
    void showAttrs(List<AttrBean> response);
}
