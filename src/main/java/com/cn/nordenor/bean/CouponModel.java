/*
 * Wraps an int code and a list of DataBean records, each of which nests one InfoBean, giving three
 * levels: model, list entry and info. The classes only store and return values. Reading a name
 * means walking getData().get(i).getInfo().getName(), and each step can yield null if that level
 * was never set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CouponModel implements Serializable {

    /**
     * Defaults to 0 when never set; nothing here gives any code value a meaning.
     */
    private int code;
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
         * Qualified as DataBean.InfoBean although InfoBean is already in scope; the type is the
         * same either way.
         */
        private DataBean.InfoBean info;
        private String lingqu;
        /**
         * orderamount is an int here, so a fractional amount such as 99.5 cannot be held, unlike
         * the double orderamount fields in CouponCenterBean.
         */
        private int orderamount;
        private String shengyu;
        private int usecount;

        public DataBean.InfoBean getInfo() {
            return info;
        }

        public void setInfo(DataBean.InfoBean info) {
            this.info = info;
        }

        public String getLingqu() {
            return lingqu;
        }

        public void setLingqu(String lingqu) {
            this.lingqu = lingqu;
        }

        public int getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(int orderamount) {
            this.orderamount = orderamount;
        }

        public String getShengyu() {
            return shengyu;
        }

        public void setShengyu(String shengyu) {
            this.shengyu = shengyu;
        }

        public int getUsecount() {
            return usecount;
        }

        public void setUsecount(int usecount) {
            this.usecount = usecount;
        }

        public static class InfoBean implements Serializable {

            private String begintime;
            /**
             * couponId is a String here but an int in CouponBean, so moving a value between the
             * two needs Integer.parseInt or String.valueOf.
             */
            private String couponId;
            private String endtime;
            /**
             * limitnum is likewise a String here but an int in CouponBean.
             */
            private String limitnum;
            /**
             * minusprice and price are ints in this class, so only whole values fit.
             */
            private int minusprice;
            private String name;
            private int price;

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getLimitnum() {
                return limitnum;
            }

            public void setLimitnum(String limitnum) {
                this.limitnum = limitnum;
            }

            public int getMinusprice() {
                return minusprice;
            }

            public void setMinusprice(int minusprice) {
                this.minusprice = minusprice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
