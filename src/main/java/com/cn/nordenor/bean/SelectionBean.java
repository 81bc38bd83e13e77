/*
 * Groups two lists of HomeActivitisListBean.ListBean entries, verticalList and horizontalList,
 * each stored and returned as the same reference with no copy or null check.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SelectionBean {
    private List<HomeActivitisListBean.ListBean> verticalList;

    public List<HomeActivitisListBean.ListBean> getVerticalList() {
        return verticalList;
    }

    public void setVerticalList(List<HomeActivitisListBean.ListBean> verticalList) {
        this.verticalList = verticalList;
    }

    public List<HomeActivitisListBean.ListBean> getHorizontalList() {
        return horizontalList;
    }

    public void setHorizontalList(List<HomeActivitisListBean.ListBean> horizontalList) {
        this.horizontalList = horizontalList;
    }

    /**
     * Declared after its accessors, which Java permits, and it starts as null like verticalList.
     */
    private List<HomeActivitisListBean.ListBean> horizontalList;
}
