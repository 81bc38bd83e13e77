/*
 * Extends UiView with two callbacks, each given a bare bean. The activities callback has the same
 * signature as the one in GiftZoneView.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;

public interface SelectionView extends UiView {
    void onActivitiesLoaded(HomeActivitisListBean bean);

    void onSelectionLoaded(SelectionRecommendBean bean);
}
