/*
 * Four UiView callbacks, each taking BaseResponse. List and history share the List of
 * VideoBrowseBean type, while result and delete share BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoBrowseBean;

import java.util.List;

public interface VideoBrowseView extends UiView {
    void showBrowseList(BaseResponse<List<VideoBrowseBean>> response);

    void showBrowseHistory(BaseResponse<List<VideoBrowseBean>> response);

    void showBrowseResult(BaseResponse<BaseBean> response);

    void showBrowseDelete(BaseResponse<BaseBean> response);
}
