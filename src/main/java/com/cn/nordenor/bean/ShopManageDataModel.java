/*
 * Wraps an int code and a DataBean whose list holds product rows. Callers read getData().getList()
 * and then each ListBean's getters. Nothing checks the code before the data is used, and data,
 * list and the String fields stay null until their setters are called.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ShopManageDataModel implements Serializable {

    /**
     * Defaults to 0 when never set. No value is treated as success or failure here.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * getList returns the stored list itself, not a copy. Adding or removing through it
         * changes this DataBean.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Has the same fields as ShopProductBean.ListBean plus isonsale. The classes are separate
         * types, so one cannot be passed where the other is expected.
         */
        public static class ListBean implements Serializable {

            private String activityprice;
            private String buycount;
            private int id;
            /**
             * isonsale is a String, not a boolean. Any text is accepted and no meaning is given to
             * it here.
             */
            private String isonsale;
            private double memberprice;
            private String picurl;
            private String productname;
            /**
             * The boolean type is read through isType() and defaults to false.
             */
            private boolean type;

            public String getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(String activityprice) {
                this.activityprice = activityprice;
            }

            public String getBuycount() {
                return buycount;
            }

            public void setBuycount(String buycount) {
                this.buycount = buycount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIsonsale() {
                return isonsale;
            }

            public void setIsonsale(String isonsale) {
                this.isonsale = isonsale;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }
        }
    }
}
