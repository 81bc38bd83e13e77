/*
 * Extends UiView with five callbacks. Home, user data, setting and shop data arrive as bare
 * models, while the user data update alone comes inside BaseResponse, typed with the lower-case
 * upDateUserDataModel class.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;

public interface UserDataView extends UiView {
    void onHomeLoaded(HomeModel model);

    void onUserDataLoaded(MeUserDataModel model);

    void onSettingLoaded(SettingModel model);

    void onShopDataLoaded(UserShopDataModel model);

    void onUserDataUpdated(BaseResponse<upDateUserDataModel> response);
}
