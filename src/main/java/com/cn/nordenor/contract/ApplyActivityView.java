/*
 * Three UiView callbacks: one takes a wrapped BaseBean result, and the other two both take a bare
 * ApplyActivityBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.BaseBean;

public interface ApplyActivityView extends UiView {
    void showActivityResult(BaseResponse<BaseBean> response);

    void showApplyActivity(ApplyActivityBean response);

    void showApplyResult(ApplyActivityBean response);
}
