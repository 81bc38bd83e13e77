package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs an int code with a list of per-shop DataBean groups. Each group names a shop by shopid,
 * shopname, shopno and picurl and carries its own list of ListBean coupons. A caller walks
 * getData, then each group's getList, checking each for null, since nothing here creates the
 * lists.
 */
public class UserCouponModel implements Serializable {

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
         * DataBean.ListBean resolves to the nested class below. It is separate from
         * UserCouponListBean.ListBean despite the shared simple name.
         */
        private List<DataBean.ListBean> list;
        private String picurl;
        private int shopid;
        private String shopname;
        private String shopno;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public static class ListBean implements Serializable {

            /**
             * begintime and endtime are strings whose format is not checked here, so ordering or
             * expiry tests need parsing by the caller.
             */
            private String begintime;
            private String endtime;
            private double minusprice;
            /**
             * price is an int while minusprice is a double. A pair such as price 100 with
             * minusprice 5.5 therefore mixes whole and fractional values in one comparison.
             */
            private int price;
            /**
             * Each coupon repeats a shopid alongside its group's shopid. The two are set
             * separately and nothing here checks that they match.
             */
            private int shopid;

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }
        }
    }
}
