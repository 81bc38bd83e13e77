/*
 * Extends UiView with two callbacks. Feedback data arrives as a bare bean, and the other result
 * comes wrapped in BaseResponse.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyFeedBackBean;

public interface FeedBackView extends UiView {
    void onFeedBackLoaded(MyFeedBackBean model);

    void onBaseResult(BaseResponse<BaseBean> response);
}
