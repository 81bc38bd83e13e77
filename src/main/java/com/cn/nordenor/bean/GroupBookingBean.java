/*
 * Models one page of a product list response: the outer object carries the page counters (curnum,
 * pages and counts for several sale states) plus a list of ListBean items, and each ListBean holds
 * one product with its plain sku list and a separate activity_sku list. ListBean implements the
 * adapter library's MultiItemEntity, so a multi-type adapter reads getItemType on each product to
 * choose a layout, while SkuBean and ActivitySkuBean are plain nested holders with no adapter
 * role. All classes only store and return values through getters and setters; nothing computes
 * totals, checks that counts match the list size or links a sku to its activity entry.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GroupBookingBean {
    /**
     * Candidate values for ListBean's itemType; they live on the outer class, and a ListBean
     * starts at 0 until setItemType assigns one of them.
     */
    public static final int GROUP_BOOK_1 = 1;
    public static final int GROUP_BOOK_2 = 2;

    /**
     * curnum and pages are independent stored ints; nothing here compares them, so any end-of-list
     * test has to be done by the caller using both values.
     */
    private int curnum;
    /**
     * The three counts are totals stored alongside the page, not derived from list, so they can
     * differ from list.size(); for example a page holding 10 items may carry an onsalecount of 57.
     */
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    /**
     * Null until setList is called; getList returns the same list reference it was given, so
     * changes a caller makes to it are seen by every holder of this bean.
     */
    private List<ListBean> list;

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public int getApprovecount() {
        return approvecount;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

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
     * One product entry; its fields mirror product data while itemType holds the adapter row type,
     * defaulting to 0.
     */
    public static class ListBean implements MultiItemEntity {
        private int id;
        private String productname;
        private double marketprice;
        private double memberprice;
        private String adordersn;
        private double activityprice;
        private int buycount;
        private String picurl;
        private int shopid;
        /**
         * shopname, shopno and region are typed Object, so they accept any value and readers must
         * check the runtime type or null before casting.
         */
        private Object shopname;
        private Object shopno;
        /**
         * shippingfee is an int while the prices are doubles; mixed arithmetic promotes to double.
         */
        private int shippingfee;
        private Object region;
        /**
         * sku and activity_sku are separate lists that start null; nothing ties an entry in one to
         * an entry in the other, so any matching, for example by product id, must be done by the
         * reader.
         */
        private List<SkuBean> sku;
        private List<ActivitySkuBean> activity_sku;
        private int itemType;

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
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

        public Object getShopname() {
            return shopname;
        }

        public void setShopname(Object shopname) {
            this.shopname = shopname;
        }

        public Object getShopno() {
            return shopno;
        }

        public void setShopno(Object shopno) {
            this.shopno = shopno;
        }

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
        }

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getActivityProductsId() {
            return ActivityProductsId;
        }

        public void setActivityProductsId(int activityProductsId) {
            ActivityProductsId = activityProductsId;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            ActivityStorage = activityStorage;
        }

        /**
         * These product-level fields are declared after their accessors, which Java allows;
         * ActivitySkuBean has fields of the same names per sku, and setting one level does not
         * change the other.
         */
        private int activityId;
        private int ActivityProductsId;
        private int ActivityStorage;

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        public List<ActivitySkuBean> getActivity_sku() {
            return activity_sku;
        }

        public void setActivity_sku(List<ActivitySkuBean> activity_sku) {
            this.activity_sku = activity_sku;
        }

        /**
         * One sku row: price, activityprice and marketprice are separate doubles, and storage is
         * its own count, all held without range checks.
         */
        public static class SkuBean {
            private int good_id;
            private int product_id;
            private String SKU;
            private double price;
            private int storage;
            private String store_place;
            /**
             * disabled is a String, not a boolean, so a check on it must compare text and allow
             * for null.
             */
            private String disabled;
            private String spec_values;
            private String spec_props;
            private double activityprice;
            private String pic_url;
            private double marketprice;

            public int getGood_id() {
                return good_id;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStorage() {
                return storage;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public String getStore_place() {
                return store_place;
            }

            public void setStore_place(String store_place) {
                this.store_place = store_place;
            }

            public String getDisabled() {
                return disabled;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            public String getSpec_values() {
                return spec_values;
            }

            public void setSpec_values(String spec_values) {
                this.spec_values = spec_values;
            }

            public String getSpec_props() {
                return spec_props;
            }

            public void setSpec_props(String spec_props) {
                this.spec_props = spec_props;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            /**
             * Builds a one-line debug text of all twelve fields in declaration order: String
             * fields are wrapped in single quotes, so a null one shows as 'null', and numbers
             * print as Java formats them, so SKU A1 with price 9.5 appears as SKU='A1', price=9.5.
             */
            @Override
            public String toString() {
                return "SkuBean{" +
                        "good_id=" + good_id +
                        ", product_id=" + product_id +
                        ", SKU='" + SKU + '\'' +
                        ", price=" + price +
                        ", storage=" + storage +
                        ", store_place='" + store_place + '\'' +
                        ", disabled='" + disabled + '\'' +
                        ", spec_values='" + spec_values + '\'' +
                        ", spec_props='" + spec_props + '\'' +
                        ", activityprice=" + activityprice +
                        ", pic_url='" + pic_url + '\'' +
                        ", marketprice=" + marketprice +
                        '}';
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }
        }

        /**
         * Sets the row type read by getItemType, with no check against GROUP_BOOK_1 or
         * GROUP_BOOK_2.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Returns the stored itemType for the multi-type adapter, 0 if setItemType was never
         * called.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Per-sku activity record; ID, ActivityId and Goods_Id are plain ints that default to 0,
         * so a zero id cannot be told apart from an unset one.
         */
        public static class ActivitySkuBean {
            private int ActivityProductsId;
            private int ProductId;
            private int ActivityStorage;
            /**
             * ActivityPrice is a double, so it carries floating-point rounding like the other
             * prices.
             */
            private double ActivityPrice;
            private int Goods_Id;
            private int ActivityId;
            private int ID;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getActivityProductsId() {
                return ActivityProductsId;
            }

            public void setActivityProductsId(int ActivityProductsId) {
                this.ActivityProductsId = ActivityProductsId;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getActivityStorage() {
                return ActivityStorage;
            }

            public void setActivityStorage(int ActivityStorage) {
                this.ActivityStorage = ActivityStorage;
            }

            public double getActivityPrice() {
                return ActivityPrice;
            }

            public void setActivityPrice(double ActivityPrice) {
                this.ActivityPrice = ActivityPrice;
            }

            public int getGoods_Id() {
                return Goods_Id;
            }

            public void setGoods_Id(int Goods_Id) {
                this.Goods_Id = Goods_Id;
            }

            public int getActivityId() {
                return ActivityId;
            }

            public void setActivityId(int ActivityId) {
                this.ActivityId = ActivityId;
            }
        }
    }
}
