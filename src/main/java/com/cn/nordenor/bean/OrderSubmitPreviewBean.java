/*
 * Holds an order preview in the same nested JavaBean shape as OrderSubmitModle.DataBean, but at
 * top level with no code wrapper: an address, platform coupons, point figures, a money amount and
 * shops, each shop with its coupons and product lines. Each class only stores and returns fields,
 * with no computation, validation or copying, and no call order matters. Several field types
 * differ from the matching classes in OrderSubmitModle, so the two trees cannot be assigned to
 * each other and need field-by-field mapping.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Like each nested class here, it is Serializable with no declared serialVersionUID, so changing
 * its fields changes the derived id and earlier serialized forms no longer load.
 */
public class OrderSubmitPreviewBean implements Serializable {

    /**
     * Unset primitives read as 0 or 0.0 and unset references as null, so a missing address or
     * shops list must be checked before use.
     */
    private double HB_Money;
    /**
     * This is OrderSubmitPreviewBean.AddressBean, a separate type from
     * OrderSubmitModle.DataBean.AddressBean even though their fields match, so an instance of one
     * cannot be passed where the other is expected.
     */
    private AddressBean address;
    private List<PlatCoupons> plat_coupons;
    private int points;
    /**
     * Stored as a double with no range check, so any value, including a negative one, is kept.
     */
    private double points_order_per;
    /**
     * setShops stores the given list reference, so the caller and this bean share it; copy the
     * list first if later edits must not show up here.
     */
    private List<ShopsBean> shops;
    private int user_Points;

    public double getHB_Money() {
        return HB_Money;
    }

    public void setHB_Money(double HB_Money) {
        this.HB_Money = HB_Money;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<PlatCoupons> getPlat_coupons() {
        return plat_coupons;
    }

    public void setPlat_coupons(List<PlatCoupons> plat_coupons) {
        this.plat_coupons = plat_coupons;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public double getPoints_order_per() {
        return points_order_per;
    }

    public void setPoints_order_per(double points_order_per) {
        this.points_order_per = points_order_per;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    public void setShops(List<ShopsBean> shops) {
        this.shops = shops;
    }

    public int getUser_Points() {
        return user_Points;
    }

    public void setUser_Points(int user_Points) {
        this.user_Points = user_Points;
    }

    /**
     * Same five fields and types as OrderSubmitModle.DataBean.AddressBean; address_id is an int
     * defaulting to 0 and the Strings default to null.
     */
    public static class AddressBean implements Serializable {

        private String address;
        private int address_id;
        private String areaname;
        private String consignee;
        private String mobile;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Identifies a coupon by couponId and has no id field, and holds price as an int while
     * minusprice stays a double; a value such as 9.5 from a double source must be cast, which
     * gives 9.
     */
    public static class PlatCoupons implements Serializable {

        /**
         * begintime and endtime are kept as raw Strings, with no check that one comes before the
         * other.
         */
        private String begintime;
        private int count;
        private int couponId;
        private String endtime;
        private int isdel;
        private boolean ishomeshow;
        private int limitnum;
        private double minusprice;
        private String name;
        private int num;
        private String picurl;
        private int price;
        /**
         * shopid is stored as given and is not checked against any ShopsBean.shopId in shops.
         */
        private int shopid;
        private int use_count;

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        /**
         * This boolean getter uses the is prefix, so JavaBeans introspection reports the property
         * as ishomeshow.
         */
        public boolean isIshomeshow() {
            return ishomeshow;
        }

        public void setIshomeshow(boolean ishomeshow) {
            this.ishomeshow = ishomeshow;
        }

        public int getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(int limitnum) {
            this.limitnum = limitnum;
        }

        public double getMinusprice() {
            return minusprice;
        }

        public void setMinusprice(double minusprice) {
            this.minusprice = minusprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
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

        public int getUse_count() {
            return use_count;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }
    }

    /**
     * Has no total_count field, so only total_amount, shippingfee and the two lists describe the
     * shop; none of these are recomputed when productList changes.
     */
    public static class ShopsBean implements Serializable {

        private List<ShopsBean.Coupons> coupons;
        private String ctx;
        /**
         * position is a stored int, separate from the shop's index in the shops list; nothing here
         * keeps the two in step.
         */
        private int position;
        private List<ShopsBean.ProductListBean> productList;
        private double shippingfee;
        private int shopId;
        private String shopname;
        private double total_amount;

        /**
         * Returns the stored list itself, or null if it was never set, so callers iterating it
         * should guard against null.
         */
        public List<ShopsBean.Coupons> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<ShopsBean.Coupons> coupons) {
            this.coupons = coupons;
        }

        public String getCtx() {
            return ctx;
        }

        public void setCtx(String ctx) {
            this.ctx = ctx;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<ShopsBean.ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ShopsBean.ProductListBean> productList) {
            this.productList = productList;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * Unlike PlatCoupons above, this type has an id String as well as the int couponId, so an
         * id like "12" must be parsed with Integer.parseInt before any numeric comparison; price
         * is an int.
         */
        public static class Coupons implements Serializable {

            private String begintime;
            private int count;
            private int couponId;
            private String endtime;
            /**
             * Because id is a String, a blank or null value is possible, and two ids must be
             * compared with equals, not ==.
             */
            private String id;
            private int isdel;
            private boolean ishomeshow;
            private int limitnum;
            private double minusprice;
            private String name;
            private int num;
            private String picurl;
            private int price;
            private int shopid;
            private int use_count;

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsdel() {
                return isdel;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }

            public boolean isIshomeshow() {
                return ishomeshow;
            }

            public void setIshomeshow(boolean ishomeshow) {
                this.ishomeshow = ishomeshow;
            }

            public int getLimitnum() {
                return limitnum;
            }

            public void setLimitnum(int limitnum) {
                this.limitnum = limitnum;
            }

            public double getMinusprice() {
                return minusprice;
            }

            public void setMinusprice(double minusprice) {
                this.minusprice = minusprice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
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

            public int getUse_count() {
                return use_count;
            }

            public void setUse_count(int use_count) {
                this.use_count = use_count;
            }
        }

        /**
         * Only five display fields, all Strings: product_count and shop_price hold text, so a line
         * total needs parsing, for example count "2" and price "15.50" give 2 × 15.50 = 31.00 with
         * BigDecimal. There is no product or record id here to tie a line back to a product.
         */
        public static class ProductListBean implements Serializable {

            private String product_attr;
            private String product_count;
            private String product_img;
            private String product_name;
            private String shop_price;

            public String getProduct_attr() {
                return product_attr;
            }

            public void setProduct_attr(String product_attr) {
                this.product_attr = product_attr;
            }

            public String getProduct_count() {
                return product_count;
            }

            public void setProduct_count(String product_count) {
                this.product_count = product_count;
            }

            public String getProduct_img() {
                return product_img;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }
        }
    }
}
