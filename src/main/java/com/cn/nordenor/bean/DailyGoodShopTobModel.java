/*
 * Nests DsBean two levels deep under classes that declare no fields, so only the innermost type
 * carries data: a single title string.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class DailyGoodShopTobModel implements Serializable {

    /**
     * Has no fields or accessors and serves only as the enclosing scope for DsBean.
     */
    public static class DataBean implements Serializable {

        public static class DsBean implements Serializable {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
