/*
 * Extends UiView with two callbacks. The gift zone list arrives as a BaseResponse of a list, and
 * the activities data as a bare bean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;

import java.util.List;

public interface GiftZoneView extends UiView {
    void onGiftZoneListLoaded(BaseResponse<List<GiftZoneRecommendBean>> response);

    void onActivitiesLoaded(HomeActivitisListBean bean);
}
