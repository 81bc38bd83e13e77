/*
 * Reply with an int status code and a list of DataBean entries, each holding an id, title, price,
 * weizhi, and start and end dates.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AdproductsModel implements Serializable {

    private int code;
    /**
     * Null until set; callers check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both dates are raw Strings; this class does no parsing or range checks, so a start after
         * the end is not caught here.
         */
        private String enddate;
        /**
         * A String here, while AdListBean and AdOrderListBean.ListBean use int ids, so matching
         * entries across those types needs a conversion.
         */
        private String id;
        /**
         * A double, so sums of several prices can carry binary rounding error.
         */
        private double price;
        private String startdate;
        private String title;
        private String weizhi;

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(String weizhi) {
            this.weizhi = weizhi;
        }
    }
}
