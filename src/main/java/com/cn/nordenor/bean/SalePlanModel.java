/*
 * Holds a response envelope with an int code, errmsg text and a list of DataBean entries, each
 * pairing one LogBean record with a list of PicListBean pictures. All members are getter and
 * setter pairs over plain fields with no checks or derived values, so what a setter stores is what
 * the getter returns. Unset ints and doubles read 0, while unset Strings, objects and lists read
 * null. Code that walks data, log or pic_list must therefore check for null first.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SalePlanModel {

    private int code;
    private String errmsg;
    /**
     * A list, so one response can carry several DataBean entries. The getter returns this list
     * itself, not a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry keeps its log and its pictures together. Nothing checks that the pictures'
     * AfterSaleLogId matches log.ID, so any matching is left to the caller.
     */
    public static class DataBean {

        private LogBean log;
        private List<PicListBean> pic_list;

        public LogBean getLog() {
            return log;
        }

        public void setLog(LogBean log) {
            this.log = log;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<PicListBean> pic_list) {
            this.pic_list = pic_list;
        }

        /**
         * Flat record of ints, one double and Strings. Field names start with capitals and the
         * accessors follow them, for example getKuaidiNo.
         */
        public static class LogBean {

            /**
             * ID, OrderId, AfterSaleId and the other id fields are ints that read 0 when absent.
             */
            private int ID;
            private int OrderId;
            private int ProductId;
            private int GoodsId;
            private int ProductCount;
            /**
             * Amount is a double stored as given. ProductCount is separate, and no per-item or
             * total value is computed from the two.
             */
            private double Amount;
            private String Reasons;
            private String Remark;
            private String CreateTime;
            private int UserId;
            private int ShopId;
            /**
             * CreateType and AfterSaleType are bare int codes with no constants defined here.
             */
            private int CreateType;
            private int AfterSaleType;
            private String AfterSaleTitle;
            /**
             * The three Kuaidi fields are independent Strings; none is derived from another.
             */
            private String KuaidiCompany;
            private String KuaidiNo;
            private String KuaidiCompanyNo;
            private int AfterSaleId;
            private String Contents;
            private String Creater;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int OrderId) {
                this.OrderId = OrderId;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getGoodsId() {
                return GoodsId;
            }

            public void setGoodsId(int GoodsId) {
                this.GoodsId = GoodsId;
            }

            public int getProductCount() {
                return ProductCount;
            }

            public void setProductCount(int ProductCount) {
                this.ProductCount = ProductCount;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public String getReasons() {
                return Reasons;
            }

            public void setReasons(String Reasons) {
                this.Reasons = Reasons;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public int getShopId() {
                return ShopId;
            }

            public void setShopId(int ShopId) {
                this.ShopId = ShopId;
            }

            public int getCreateType() {
                return CreateType;
            }

            public void setCreateType(int CreateType) {
                this.CreateType = CreateType;
            }

            public int getAfterSaleType() {
                return AfterSaleType;
            }

            public void setAfterSaleType(int AfterSaleType) {
                this.AfterSaleType = AfterSaleType;
            }

            public String getAfterSaleTitle() {
                return AfterSaleTitle;
            }

            public void setAfterSaleTitle(String AfterSaleTitle) {
                this.AfterSaleTitle = AfterSaleTitle;
            }

            public String getKuaidiCompany() {
                return KuaidiCompany;
            }

            public void setKuaidiCompany(String KuaidiCompany) {
                this.KuaidiCompany = KuaidiCompany;
            }

            public String getKuaidiNo() {
                return KuaidiNo;
            }

            public void setKuaidiNo(String KuaidiNo) {
                this.KuaidiNo = KuaidiNo;
            }

            public String getKuaidiCompanyNo() {
                return KuaidiCompanyNo;
            }

            public void setKuaidiCompanyNo(String KuaidiCompanyNo) {
                this.KuaidiCompanyNo = KuaidiCompanyNo;
            }

            public int getAfterSaleId() {
                return AfterSaleId;
            }

            public void setAfterSaleId(int AfterSaleId) {
                this.AfterSaleId = AfterSaleId;
            }

            public String getContents() {
                return Contents;
            }

            public void setContents(String Contents) {
                this.Contents = Contents;
            }

            public String getCreater() {
                return Creater;
            }

            public void setCreater(String Creater) {
                this.Creater = Creater;
            }
        }

        /**
         * Same four fields as SaleDetailDataModel.DataBean.PicListBean but a separate class, so
         * values have to be copied field by field to move between them.
         */
        public static class PicListBean {

        private int ID;
        private int AfterSaleLogId;
        private String PicSmall;
        private String PicBig;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getAfterSaleLogId() {
            return AfterSaleLogId;
        }

        public void setAfterSaleLogId(int AfterSaleLogId) {
            this.AfterSaleLogId = AfterSaleLogId;
        }

        public String getPicBig() {
            return PicBig;
        }

        public void setPicBig(String PicBig) {
            this.PicBig = PicBig;
        }

        public String getPicSmall() {
            return PicSmall;
        }

        public void setPicSmall(String PicSmall) {
            this.PicSmall = PicSmall;
        }
    }
    }
}
