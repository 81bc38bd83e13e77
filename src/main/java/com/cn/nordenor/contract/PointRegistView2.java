/*
 * Three UiView callbacks. Two take BaseResponse of BaseBean, and one takes PointRegistBean bare,
 * the same bean HomeView2 gets.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.PointRegistBean;

public interface PointRegistView2 extends UiView {
    void showRegistResult(BaseResponse<BaseBean> response);

    void showPointRegistInfo(PointRegistBean response);

    void showPointResult(BaseResponse<BaseBean> response);
}
