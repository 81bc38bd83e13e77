/*
 * Extends UiView with thirteen callbacks, and every one takes a BaseResponse. The room, live info,
 * start, list, goods, integer and string list results each have a payload type of their own.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;

import java.util.List;

public interface LiveRoomView extends UiView {
    void onRoomCreated(BaseResponse<CreatRoomBean> response);

    void onLiveInfoLoaded(BaseResponse<LiveInfoBean> response);

    void onLiveStarted(BaseResponse<LiveStartInfoBean> response);

    void onLiveListLoaded(BaseResponse<LiveListBean> response);

    /**
     * The operation, action, status, update, delete and save results all take
     * BaseResponse<BaseBean>. These six are told apart only by which method is called.
     */
    void onOperationResult(BaseResponse<BaseBean> response);

    void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> response);

    void onActionResult(BaseResponse<BaseBean> response);

    void onIntegerResult(BaseResponse<Integer> response);

    void onStatusResult(BaseResponse<BaseBean> response);

    void onUpdateResult(BaseResponse<BaseBean> response);

    void onDeleteResult(BaseResponse<BaseBean> response);

    void onStringListLoaded(BaseResponse<List<String>> response);

    void onSaveResult(BaseResponse<BaseBean> response);
}
