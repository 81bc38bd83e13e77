/*
 * Extends UiView with six callbacks. Four receive their payload wrapped in BaseResponse, while the
 * promote list and the ad list arrive as bare beans.
 */
package com.cn.nordenor.contract;

import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.base.UiView;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;

import java.util.List;

public interface AdView extends UiView {
    void showSubmitAdOrder(BaseResponse<SubmitAdOrderBean> response);

    void showBabyPromote(BabyPromoteListBean response);

    /**
     * Gets a plain List with no BaseResponse wrapper, unlike showSamplePictures.
     */
    void showAdList(List<AdListBean> bean);

    void showAdResult(BaseResponse<BaseBean> response);

    void showSamplePictures(BaseResponse<List<SamplePictureBean>> response);

    void showAdActionResult(BaseResponse<BaseBean> response);
}
