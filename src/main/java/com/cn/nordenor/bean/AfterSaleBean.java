/*
 * Holds one page of after-sale records: a page count and a list of nested records, each a flat set
 * of order, product, price, buyer and status values. Every accessor is a direct field read or
 * write with no validation, conversion or copying, so the object carries exactly what was last
 * set. Nothing links the outer page count to the list size, since the two are set separately.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class AfterSaleBean {

    /**
     * Set only by setPages and never derived from list, so it stays 0 until that setter runs.
     */
    private int pages;
    /**
     * Null until setList is called; the list is stored and returned by reference, so changes a
     * caller makes to the returned list show up in this bean.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a record can be created without an outer AfterSaleBean; its fields start
     * at Java defaults of 0 for int, 0.0 for double and null for String.
     */
    public static class ListBean {

        /**
         * Field names mix capitalised, underscored and lower-case forms, and each getter and
         * setter repeats that spelling after its prefix, as with Order_Status and getOrder_Status;
         * a reflective mapper matching by field name sees them exactly as written.
         */
        private int ID;
        private String OrderSn;
        private int OrderId;
        /**
         * Times are plain strings with no parsing, so ordering or comparing them needs conversion
         * by the caller.
         */
        private String CreateTime;
        private int UserId;
        private int ShopId;
        private String Mobile;
        /**
         * Status is a String while Order_Status and newstatus are ints; the three are stored
         * independently and no setter keeps them in step.
         */
        private String Status;
        private int ProductId;
        private int GoodsId;
        private int AfterSaleType;
        private String Reasons;
        private String Remark;
        /**
         * Amount and the price fields are doubles, so sums follow binary floating-point rounding,
         * for example 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
         */
        private double Amount;
        private int CurrentStep;
        private int Order_Status;
        /**
         * ProductCount and ordernum are separate ints, and neither setter rejects zero or negative
         * values.
         */
        private int ProductCount;
        private int OrderItemId;
        /**
         * WuXiao is an int with no range check, so any value, negatives included, is stored as
         * given.
         */
        private int WuXiao;
        private String UpdateTime;
        private String productname;
        private String productnumber;
        private double market_price;
        /**
         * market_price and shop_price sit side by side with no rule between them; setting one
         * never changes the other.
         */
        private double shop_price;
        private int ordernum;
        /**
         * shiptotal and subtotal are stored as given; nothing here computes either from
         * shop_price, ordernum or ProductCount.
         */
        private double shiptotal;
        private double subtotal;
        private String memo;
        private String product_attr;
        /**
         * product_attr_id is kept as a String, unlike the int ids above, so no numeric parsing
         * happens here.
         */
        private String product_attr_id;
        private String product_img;
        /**
         * The buy_ fields are held apart from UserId and ShopId; buy_shopid is an int while
         * buy_shopno is a String.
         */
        private String buy_username;
        private String buy_head_img;
        private String buy_shopno;
        private int buy_shopid;
        private String buy_shopname;
        private String endtime;
        private int newstatus;

        /**
         * Accessors for the buyer, endtime and newstatus fields are declared ahead of the rest,
         * and this ordering has no effect on behaviour.
         */
        public String getBuy_shopno() {
            return buy_shopno;
        }

        public void setBuy_shopno(String buy_shopno) {
            this.buy_shopno = buy_shopno;
        }

        public int getBuy_shopid() {
            return buy_shopid;
        }

        public void setBuy_shopid(int buy_shopid) {
            this.buy_shopid = buy_shopid;
        }

        public String getBuy_username() {
            return buy_username;
        }

        public void setBuy_username(String buy_username) {
            this.buy_username = buy_username;
        }

        public String getBuy_head_img() {
            return buy_head_img;
        }

        public void setBuy_head_img(String buy_head_img) {
            this.buy_head_img = buy_head_img;
        }

        public String getBuy_shopname() {
            return buy_shopname;
        }

        public void setBuy_shopname(String buy_shopname) {
            this.buy_shopname = buy_shopname;
        }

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

        /**
         * getID keeps the upper-case field name, so the bean property derived from it by JavaBeans
         * rules is ID, not id.
         */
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

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public double getShiptotal() {
            return shiptotal;
        }

        public void setShiptotal(double shiptotal) {
            this.shiptotal = shiptotal;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getProduct_attr() {
            return product_attr;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        public String getProduct_attr_id() {
            return product_attr_id;
        }

        public void setProduct_attr_id(String product_attr_id) {
            this.product_attr_id = product_attr_id;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }
    }
}
