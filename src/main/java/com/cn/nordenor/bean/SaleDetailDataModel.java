/*
 * Holds the data of one sale detail response: an int code and errmsg text beside a single
 * DataBean. That DataBean nests an address of type AddSaleResslistModel.DataBean, an AforderBean
 * record, an Express block, and lists of LaberBean and PicListBean items. Every class here only
 * stores and returns values through getter and setter pairs, and no method checks, converts or
 * computes anything. Until a setter runs, int and double fields read as 0 and String, object and
 * list fields read as null. Callers must therefore test for null before walking into data,
 * address, aforder, express or the lists.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Top-level envelope. code and errmsg sit beside the payload rather than inside it, so a reader
 * can check them before touching data, which stays null if never set.
 */
public class SaleDetailDataModel {

    /**
     * Status number carried with the payload. Nothing in this class interprets it, and it reads 0
     * when unset.
     */
    private int code;
    /**
     * Message text paired with code; null until set.
     */
    private String errmsg;
    /**
     * A single payload object, not a list, unlike the data field of SalePlanModel and
     * SeckillDataListModel in this package.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record that mixes order-level text, separate seller and buyer groups, and nested
     * objects. The seller_* and buyer_* fields are independent, so setting one side never changes
     * the other.
     */
    public static class DataBean {

        /**
         * endtime and paytime are raw Strings. Nothing here parses or checks their format, so any
         * ordering or comparison of times has to be done by the caller.
         */
        private String endtime;
        /**
         * The shopstep* pair and the step* pair are two separate title and content texts. Nothing
         * ties them to each other or to the int step field.
         */
        private String shopstepcontent;
        private String shopsteptitle;
        /**
         * Reuses the nested DataBean type of AddSaleResslistModel instead of a type of its own, so
         * any change to that class changes what this field holds.
         */
        private AddSaleResslistModel.DataBean address;
        /**
         * Held as a String, not a number, so any check against it compares text.
         */
        private String shop_status;
        private String pic_url;
        private String productname;
        private String attr;
        /**
         * Nested record with its own ids, amounts and step, stored apart from the outer fields.
         * For example, CurrentStep inside it and step here can hold different values.
         */
        private AforderBean aforder;
        private String seller_headurl;
        private String seller_nickname;
        private String seller_shopname;
        /**
         * Seller and buyer user ids and shop ids are ints that read 0 when never set, and that
         * cannot be told apart from a real 0.
         */
        private int seller_userid;
        private String seller_tel;
        private String seller_shopno;
        private int seller_shopid;
        private String stepcontent;
        private String steptitle;
        private String paytime;
        private int buyer_userid;
        private String buyer_nickname;
        private String buyer_shopname;
        private String buyer_headurl;
        private String buyer_shopno;
        private int buyer_shopid;
        private String buyer_tel;
        /**
         * newstatus and step are plain ints. Neither is derived from another field in this class.
         */
        private int newstatus;
        /**
         * A separate double from AforderBean.PlatFormDiscountAmount. Setting one leaves the other
         * unchanged.
         */
        private double plat_discountAmount;
        private int step;
        private String orderno;
        /**
         * List of LaberBean wrappers, each holding one String. The list may be null or empty, and
         * callers must handle both.
         */
        private List<LaberBean> laber;

        /**
         * Shipping text block; null when not set.
         */
        private Express express;
        /**
         * Picture entries with the same shape as SalePlanModel.DataBean.PicListBean. They are a
         * distinct nested type, so instances cannot be passed between the two.
         */
        private List<PicListBean> pic_list;

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getNewstatus() {
            return newstatus;
        }

        public void setNewstatus(int newstatus) {
            this.newstatus = newstatus;
        }

        public String getShopsteptitle() {
            return shopsteptitle;
        }

        public void setShopsteptitle(String shopsteptitle) {
            this.shopsteptitle = shopsteptitle;
        }

        public String getShopstepcontent() {
            return shopstepcontent;
        }

        public void setShopstepcontent(String shopstepcontent) {
            this.shopstepcontent = shopstepcontent;
        }

        public String getSteptitle() {
            return steptitle;
        }

        public void setSteptitle(String steptitle) {
            this.steptitle = steptitle;
        }

        public String getStepcontent() {
            return stepcontent;
        }

        public void setStepcontent(String stepcontent) {
            this.stepcontent = stepcontent;
        }

        public Express getExpress() {
            return express;
        }

        public void setExpress(Express express) {
            this.express = express;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this bean.
         */
        public List<LaberBean> getLaber() {
            return laber;
        }

        public void setLaber(List<LaberBean> laber) {
            this.laber = laber;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        /**
         * Returns the held AddSaleResslistModel.DataBean instance, not a copy, so edits made
         * through it are visible here.
         */
        public AddSaleResslistModel.DataBean getAddress() {
            return address;
        }

        public void setAddress(AddSaleResslistModel.DataBean address) {
            this.address = address;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public double getPlat_discountAmount() {
            return plat_discountAmount;
        }

        public void setPlat_discountAmount(double plat_discountAmount) {
            this.plat_discountAmount = plat_discountAmount;
        }

        public AforderBean getAforder() {
            return aforder;
        }

        public void setAforder(AforderBean aforder) {
            this.aforder = aforder;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        /**
         * Like getLaber, this hands out the stored list itself rather than a copy.
         */
        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<PicListBean> pic_list) {
            this.pic_list = pic_list;
        }

        public int getBuyer_userid() {
            return buyer_userid;
        }

        public void setBuyer_userid(int buyer_userid) {
            this.buyer_userid = buyer_userid;
        }

        public String getBuyer_nickname() {
            return buyer_nickname;
        }

        public void setBuyer_nickname(String buyer_nickname) {
            this.buyer_nickname = buyer_nickname;
        }

        public String getBuyer_shopname() {
            return buyer_shopname;
        }

        public void setBuyer_shopname(String buyer_shopname) {
            this.buyer_shopname = buyer_shopname;
        }

        public String getBuyer_headurl() {
            return buyer_headurl;
        }

        public void setBuyer_headurl(String buyer_headurl) {
            this.buyer_headurl = buyer_headurl;
        }

        public String getBuyer_shopno() {
            return buyer_shopno;
        }

        public void setBuyer_shopno(String buyer_shopno) {
            this.buyer_shopno = buyer_shopno;
        }

        public int getBuyer_shopid() {
            return buyer_shopid;
        }

        public void setBuyer_shopid(int buyer_shopid) {
            this.buyer_shopid = buyer_shopid;
        }

        public String getBuyer_tel() {
            return buyer_tel;
        }

        public void setBuyer_tel(String buyer_tel) {
            this.buyer_tel = buyer_tel;
        }

        public int getSeller_userid() {
            return seller_userid;
        }

        public void setSeller_userid(int seller_userid) {
            this.seller_userid = seller_userid;
        }

        public String getSeller_nickname() {
            return seller_nickname;
        }

        public void setSeller_nickname(String seller_nickname) {
            this.seller_nickname = seller_nickname;
        }

        public String getSeller_shopname() {
            return seller_shopname;
        }

        public void setSeller_shopname(String seller_shopname) {
            this.seller_shopname = seller_shopname;
        }

        public String getSeller_headurl() {
            return seller_headurl;
        }

        public void setSeller_headurl(String seller_headurl) {
            this.seller_headurl = seller_headurl;
        }

        public String getSeller_tel() {
            return seller_tel;
        }

        public void setSeller_tel(String seller_tel) {
            this.seller_tel = seller_tel;
        }

        public String getSeller_shopno() {
            return seller_shopno;
        }

        public void setSeller_shopno(String seller_shopno) {
            this.seller_shopno = seller_shopno;
        }

        public int getSeller_shopid() {
            return seller_shopid;
        }

        public void setSeller_shopid(int seller_shopid) {
            this.seller_shopid = seller_shopid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        /**
         * Four text fields only. tracknum, shipping_name, shipping and content carry no format
         * rules here and read null until set.
         */
        public static class Express {
            private String tracknum;
            private String shipping_name;
            private String shipping;
            private String content;

            public String getTracknum() {
                return tracknum;
            }

            public void setTracknum(String tracknum) {
                this.tracknum = tracknum;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public String getShipping() {
                return shipping;
            }

            public void setShipping(String shipping) {
                this.shipping = shipping;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Wraps a single String so the laber list holds objects rather than plain strings.
         */
        public static class LaberBean {

            private String laber;

            public String getLaber() {
                return laber;
            }

            public void setLaber(String laber) {
                this.laber = laber;
            }
        }

        /**
         * One picture entry: two int ids plus small and big picture Strings. The ints read 0 and
         * the Strings read null until set.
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

        /**
         * Nested record whose field names start with capitals. Its accessors follow that casing,
         * for example getOrderSn and getOrder_Status, unlike the lower-case snake_case accessors
         * of the outer DataBean.
         */
        public static class AforderBean {

            private int ID;
            private int OrderId;
            private String OrderSn;
            /**
             * CreateTime and UpdateTime are raw Strings, stored without parsing.
             */
            private String CreateTime;
            private int UserId;
            private int ShopId;
            private String Mobile;
            /**
             * Status is a String while Order_Status is an int. They are separate fields, and
             * neither is derived from the other.
             */
            private String Status;
            private int CurrentStep;
            private int ProductCount;
            /**
             * Amount, CouponPrice and PlatFormDiscountAmount are doubles held as given, with no
             * net figure computed here. For example, Amount 100.0 with CouponPrice 10.0 stays
             * stored as those two values, and 90.0 exists only if the caller subtracts.
             */
            private double Amount;
            private int Order_Status;
            private double CouponPrice;
            private double PlatFormDiscountAmount;
            /**
             * AfterSaleType and WuXiao are bare int codes with no constants defined in this class.
             */
            private int AfterSaleType;
            private int GoodsId;
            private int ProductId;
            private String Reasons;
            private String Remark;
            private int OrderItemId;
            private int WuXiao;
            private String UpdateTime;

            public double getPlatFormDiscountAmount() {
                return PlatFormDiscountAmount;
            }

            public void setPlatFormDiscountAmount(double PlatFormDiscountAmount) {
                this.PlatFormDiscountAmount = PlatFormDiscountAmount;
            }

            public double getCouponPrice() {
                return CouponPrice;
            }

            public void setCouponPrice(double CouponPrice) {
                this.CouponPrice = CouponPrice;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getOrderSn() {
                return OrderSn;
            }

            public void setOrderSn(String OrderSn) {
                this.OrderSn = OrderSn;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int OrderId) {
                this.OrderId = OrderId;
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

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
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

            public int getAfterSaleType() {
                return AfterSaleType;
            }

            public void setAfterSaleType(int AfterSaleType) {
                this.AfterSaleType = AfterSaleType;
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

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public int getCurrentStep() {
                return CurrentStep;
            }

            public void setCurrentStep(int CurrentStep) {
                this.CurrentStep = CurrentStep;
            }

            public int getOrder_Status() {
                return Order_Status;
            }

            public void setOrder_Status(int Order_Status) {
                this.Order_Status = Order_Status;
            }

            public int getProductCount() {
                return ProductCount;
            }

            public void setProductCount(int ProductCount) {
                this.ProductCount = ProductCount;
            }

            public int getOrderItemId() {
                return OrderItemId;
            }

            public void setOrderItemId(int OrderItemId) {
                this.OrderItemId = OrderItemId;
            }

            public int getWuXiao() {
                return WuXiao;
            }

            public void setWuXiao(int WuXiao) {
                this.WuXiao = WuXiao;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }
        }
    }
}
