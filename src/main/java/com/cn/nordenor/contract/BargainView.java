/*
 * Eight UiView callbacks, each taking a BaseResponse. Five carry typed payloads, and three (the
 * result and action methods) carry BaseBean.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;

import java.util.List;

public interface BargainView extends UiView {
    void showGroupBooking(BaseResponse<GroupBookingBean> response);

    /**
     * Uses the same payload type as showGroupBooking.
     */
    void showGroupJoinResult(BaseResponse<GroupBookingBean> response);

    void showGroupResult(BaseResponse<BaseBean> response);

    void showBargainResult(BaseResponse<BaseBean> response);

    void showGroupBookList(BaseResponse<List<GroupBookListBean>> response);

    void showBargainInfo(BaseResponse<BafgainBean> response);

    void showBargainAction(BaseResponse<BaseBean> response);

    /**
     * Records come as one BargainRecordBean, not a List.
     */
    void showBargainRecords(BaseResponse<BargainRecordBean> response);
}
