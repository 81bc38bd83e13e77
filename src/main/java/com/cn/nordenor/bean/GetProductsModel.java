/*
 * Wraps a product listing: a code and error message at the top, a DataBean holding one list, and
 * ListBean entries with each product's fields. Every level implements Serializable, which Java
 * serialization needs for each object in the graph, not just the outer one. Reading a product
 * means calling getData, then getList, then taking the element, and either step can return null if
 * it was never set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class GetProductsModel implements Serializable {

    private int code;
    private DataBean data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Middle layer between the response and its entries; it holds nothing but the list.
     */
    public static class DataBean implements Serializable {

        /**
         * The same list object the caller passed in is kept and handed back; no copy is made.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One product entry. Numeric fields are primitives, so unset ones read 0, 0.0 or false
         * rather than null, while unset text fields read null.
         */
        public static class ListBean implements Serializable {

            private String adordersn;
            private String biaoqian;
            /**
             * buycount is text, not a number, so counting or sorting by it needs parsing first.
             */
            private String buycount;
            private int coupons;
            private int id;
            private boolean isad;
            /**
             * isvirtual is an int, not a boolean, so any int value is accepted; nothing here
             * limits it.
             */
            private int isvirtual;
            private double memberprice;
            private String picurl;
            private String productname;
            private String region;
            /**
             * Kept as an int here, whereas GaiJiaModel keeps its shippingfee as a String, so
             * values moved between the two need converting.
             */
            private int shippingfee;
            private String shopName;
            private String shopno;
            private int skucount;

            public String getAdordersn() {
                return adordersn;
            }

            public void setAdordersn(String adordersn) {
                this.adordersn = adordersn;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public void setBiaoqian(String biaoqian) {
                this.biaoqian = biaoqian;
            }

            public String getBuycount() {
                return buycount;
            }

            public void setBuycount(String buycount) {
                this.buycount = buycount;
            }

            public int getCoupons() {
                return coupons;
            }

            public void setCoupons(int coupons) {
                this.coupons = coupons;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The boolean getter follows the is- prefix, so bean introspection sees the property
             * as isad.
             */
            public boolean isIsad() {
                return isad;
            }

            public void setIsad(boolean isad) {
                this.isad = isad;
            }

            public int getIsvirtual() {
                return isvirtual;
            }

            public void setIsvirtual(int isvirtual) {
                this.isvirtual = isvirtual;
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

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public int getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(int shippingfee) {
                this.shippingfee = shippingfee;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopno() {
                return shopno;
            }

            public void setShopno(String shopno) {
                this.shopno = shopno;
            }

            public int getSkucount() {
                return skucount;
            }

            public void setSkucount(int skucount) {
                this.skucount = skucount;
            }
        }
    }
}
