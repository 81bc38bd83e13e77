package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of coupon entries, each with an endtime string, a double minusprice and a price
 * kept as a string.
 */
public class UserCouponListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String endtime;
        private double minusprice;
        /**
         * price is a string while minusprice is a double, so comparing the two means parsing price
         * first. UserCouponModel's ListBean holds price as an int instead.
         */
        private String price;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public double getMinusprice() {
            return minusprice;
        }

        public void setMinusprice(double minusprice) {
            this.minusprice = minusprice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
