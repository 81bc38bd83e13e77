/*
 * Extends UiView with six callbacks, and each one takes a BaseResponse. The red packet info,
 * HbInfoBean, RedPackZuLiBean and share apply results each carry their own bean type.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HbInfoBean;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.bean.ShareApplyBean;

public interface RedPacketInfoView extends UiView {
    void onRedPacketInfoLoaded(BaseResponse<RedPacketInfoBean> response);

    /**
     * This method and onActionResult both take BaseResponse<BaseBean>, so only the method name
     * separates the two results.
     */
    void onOperationResult(BaseResponse<BaseBean> response);

    void onHbInfoLoaded(BaseResponse<HbInfoBean> response);

    void onRedPackZuLiLoaded(BaseResponse<RedPackZuLiBean> response);

    void onShareApplyLoaded(BaseResponse<ShareApplyBean> response);

    void onActionResult(BaseResponse<BaseBean> response);
}
