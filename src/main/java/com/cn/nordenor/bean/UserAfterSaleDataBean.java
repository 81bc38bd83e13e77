/*
 * Holds a paged list of after-sale records: a page count and a list of ListBean entries, each
 * carrying order, user, shop, product, amount and status fields. All members are plain getters and
 * setters, so values arrive only through a JSON mapper or the setters and are never checked or
 * derived here. Status data is spread over a String Status and the ints Order_Status, CurrentStep
 * and newstatus, each stored on its own with no rule linking them.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class UserAfterSaleDataBean {

    /**
     * pages is stored as received and never checked against the size of list, and a missing key
     * leaves it at 0.
     */
    private int pages;
    /**
     * list stays null when the key is absent, while an empty JSON array yields an empty list, so
     * callers must handle both cases.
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
     * Each ListBean is one record whose fields keep the source's mixed casing, such as OrderSn
     * next to productname; there are no annotations, so a name-matching mapper needs keys spelled
     * the same way.
     */
    public static class ListBean {

        private int ID;
        private String OrderSn;
        private int OrderId;
        /**
         * CreateTime and UpdateTime are strings as received, not parsed dates.
         */
        private String CreateTime;
        private int UserId;
        private int ShopId;
        /**
         * Mobile is a String, so leading zeros and a plus sign survive exactly as they arrived.
         */
        private String Mobile;
        /**
         * Status is text while Order_Status and newstatus are ints, so compare Status with equals,
         * not ==.
         */
        private String Status;
        private int ProductId;
        private int GoodsId;
        /**
         * AfterSaleType is a bare int code, and no named constants for its values are defined
         * here.
         */
        private int AfterSaleType;
        private String Reasons;
        private String Remark;
        /**
         * Amount, the two prices, shiptotal and subtotal are all doubles, and none is computed
         * from the others here, so a subtotal need not equal shop_price times ordernum unless the
         * source makes it so.
         */
        private double Amount;
        /**
         * CurrentStep is an int set only from input, and no order of steps is enforced here.
         */
        private int CurrentStep;
        private int Order_Status;
        /**
         * ProductCount and ordernum are separate ints, and this class does not keep them equal.
         */
        private int ProductCount;
        private int OrderItemId;
        private int WuXiao;
        private String UpdateTime;
        private String productname;
        private String productnumber;
        private double market_price;
        private double shop_price;
        private int ordernum;
        private double shiptotal;
        private double subtotal;
        private String memo;
        private String product_attr;
        /**
         * product_attr_id is a String, unlike the int ids around it, so compare it as text.
         */
        private String product_attr_id;
        private String product_img;
        private int newstatus;
        private String ShopName;
        /**
         * endtime is raw text with no date parsing, so callers must parse it before comparing
         * times.
         */
        private String endtime;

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

        public String getShopName() {
            return ShopName;
        }

        /**
         * The parameter shopName differs from the field ShopName only in case, so the plain
         * assignment already targets the field; if either name is renamed to match the other, this
         * line would assign the parameter to itself.
         */
        public void setShopName(String shopName) {
            ShopName = shopName;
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
