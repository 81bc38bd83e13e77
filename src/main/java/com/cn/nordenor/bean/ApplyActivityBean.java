/*
 * Holds one page of activity products along with counters for on-sale, off-sale and approval
 * states, a current number and a page count. Each product record carries its own sku list and a
 * separate activity_sku list; the two lists are held side by side and nothing here matches entries
 * between them. Every accessor is a direct field read or write, so lists are stored and returned
 * by reference and are null until set.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ApplyActivityBean {

    /**
     * The four counters and pages are set independently; none is computed from list, so they can
     * disagree with its size.
     */
    private int curnum;
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    private int pages;
    /**
     * Null until setList runs; getList returns the same list object, so caller edits change this
     * bean.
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
     * Static nested record for one product in the page; int and double fields default to 0 and
     * references to null.
     */
    public static class ListBean {

        private int id;
        private String productname;
        private double marketprice;
        private double memberprice;
        private double activityprice;
        private int buycount;
        private String picurl;
        private int shopid;
        /**
         * shopname, shopno and region are typed Object, so they hold whatever value was set, and
         * callers must check the runtime type before casting.
         */
        private Object shopname;
        private Object shopno;
        /**
         * shippingfee is an int while the prices are doubles, so it cannot hold a fractional fee.
         */
        private int shippingfee;
        private Object region;
        private int activityId;
        /**
         * ActivityProductsId and ActivityStorage start with a capital letter, unlike their
         * neighbours, yet the accessors still use the usual getActivityProductsId form.
         */
        private int ActivityProductsId;

        private int ActivityStorage;
        private String adordersn;
        /**
         * sku and activity_sku are two independent lists; entries are not linked by position or id
         * anywhere in this class.
         */
        private List<SkuBean> sku;

        private List<ActivitySkuBean> activity_sku;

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
            // The parameter differs from the field only in case, so this plain assignment writes
            // the field without needing this.
            ActivityProductsId = activityProductsId;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            // Same case-only difference as in setActivityProductsId, so ActivityStorage is written
            // directly.
            ActivityStorage = activityStorage;
        }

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
         * Static nested record for one sku of a product; its price, activityprice and marketprice
         * are stored as given and never compared.
         */
        public static class SkuBean {

            private int good_id;
            private int product_id;
            /**
             * SKU is upper-case, so JavaBeans rules derive the property name SKU from getSKU
             * rather than sKU.
             */
            private String SKU;
            private double price;
            /**
             * storage is an int with no lower-bound check, so a negative value is kept as given.
             */
            private int storage;
            private String store_place;
            /**
             * disabled is a String, not a boolean, so any text is accepted and no interpretation
             * happens here.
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

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            @Override
            public String toString() {
                // Joins every field into one line, wrapping String fields in single quotes; a null
                // String prints as 'null' inside the quotes, and a price of 12.5 prints as
                // price=12.5.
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
        }

        /**
         * Static nested record for one activity sku; its fields keep capitalised names such as
         * Goods_Id, and each accessor repeats that spelling.
         */
        public static class ActivitySkuBean {

            private int ID;
            /**
             * ActivityId, ActivityProductsId, ProductId and Goods_Id are separate ints; nothing
             * here checks them against the matching values in ListBean or SkuBean.
             */
            private int ActivityId;
            private int ActivityProductsId;
            private int Goods_Id;
            private int ProductId;
            private int ActivityStorage;
            /**
             * ActivityPrice is a double held as given and is not compared with
             * SkuBean.activityprice.
             */
            private double ActivityPrice;

            /**
             * getID and setID keep the all-capital field name, so the JavaBeans property is ID.
             */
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

            /**
             * The accessors for Goods_Id and ActivityId are declared last, and declaration order
             * has no effect on behaviour.
             */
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
