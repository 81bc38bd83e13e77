/*
 * Six UiView callbacks. Three outcomes arrive as BaseResponse of BaseBean, and three data sets
 * come unwrapped, the recommends as a List.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;

import java.util.List;

public interface HomeView2 extends UiView {
    void showActivityResult(BaseResponse<BaseBean> response);

    void showHomeActivities(HomeActivitisListBean response);

    /**
     * Uses the same PointRegistBean that PointRegistView2.showPointRegistInfo receives.
     */
    void showPointRegist(PointRegistBean response);

    void showStrictRecommends(List<StrictRecommendBean> response);

    void showRecommendResult(BaseResponse<BaseBean> response);

    void showHomeResult(BaseResponse<BaseBean> response);
}
