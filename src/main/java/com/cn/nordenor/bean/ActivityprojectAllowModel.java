/*
 * Describes a paged list of activity products. The outer object carries an int code, an errmsg
 * string and a DataBean. The DataBean carries page counters plus a list of ListBean products, and
 * each ListBean nests two more lists: one of SkuBean entries and one of ActivitySkuBean entries.
 * Data moves only through getters and setters, nothing is fetched, computed or checked, and lists
 * are stored and returned by reference. SkuBean is the only type here that overrides toString,
 * giving a one-line dump of its twelve fields.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ActivityprojectAllowModel {

    /**
     * As in the other envelope types here, code and errmsg are independent fields. No method ties
     * a particular code to data being empty or filled.
     */
    private int code;
    private DataBean data;
    private String errmsg;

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

    public static class DataBean {

        /**
         * The five counters are separate ints with no relation enforced. pages is not computed
         * from the list size, and curnum is not checked against pages, so 0 may mean either unset
         * or truly zero.
         */
        private int curnum;
        private int onsalecount;
        private int downsalecount;
        private int approvecount;
        private int pages;
        /**
         * The list defaults to null, so a caller looping over getList() needs a null check before
         * the loop.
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

        /**
         * Returns the stored list itself, so adding or removing through it changes this DataBean's
         * contents directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Holds one product in the list. Its activityId, ActivityProductsId and
             * ActivityStorage repeat names found in each ActivitySkuBean, but no code keeps the
             * product-level and per-entry values in step.
             */
            private String adordersn;
            private int id;
            private String productname;
            /**
             * Prices are doubles, so arithmetic can pick up binary rounding. For example, 0.1 plus
             * 0.2 gives 0.30000000000000004, which matters if totals are compared for equality or
             * shown unformatted.
             */
            private double marketprice;
            private double memberprice;
            private double activityprice;
            private int buycount;
            private int ActivityStorage;
            private String picurl;
            private int shopid;
            /**
             * shopname, shopno and region are typed Object. Whatever was assigned comes back
             * unchanged, so callers must check its runtime type with instanceof before casting.
             */
            private Object shopname;
            private Object shopno;
            /**
             * shippingfee is an int while the prices are doubles, so a fee with a fractional part
             * cannot be held here.
             */
            private int shippingfee;
            private Object region;
            private int activityId;
            private int ActivityProductsId;
            /**
             * sku and activity_sku are two separate lists. This code has no index or key linking
             * their elements, so matching entries up is left to callers.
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

            /**
             * The parameter differs from the field only in letter case, and Java names are
             * case-sensitive. The bare name on the left therefore resolves to the field, with no
             * this. qualifier needed. If the parameter were renamed to match the field exactly,
             * this line would become a self-assignment that leaves the field unchanged.
             */
            public void setActivityProductsId(int activityProductsId) {
                ActivityProductsId = activityProductsId;
            }

            public int getActivityStorage() {
                return ActivityStorage;
            }

            /**
             * Uses the same case-only naming as setActivityProductsId: ActivityStorage on the left
             * is the field, and activityStorage is the argument.
             */
            public void setActivityStorage(int activityStorage) {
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
             * Holds ID, ProductId and Goods_Id alongside ActivityStorage and ActivityPrice. These
             * are independent of the same-named fields on the enclosing ListBean, so updating one
             * does not update the other.
             */
            public static class ActivitySkuBean {

                private int ID;
                private int ActivityProductsId;
                private int ProductId;
                private int ActivityStorage;
                /**
                 * ActivityPrice is a double with the same rounding behaviour as the product
                 * prices, and it reads 0.0 when never set.
                 */
                private double ActivityPrice;
                private int Goods_Id;
                private int ActivityId;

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

            /**
             * Carries a SKU string with its own price, storage, marketprice and activityprice.
             * These are stored independently of the ListBean values of the same names.
             */
            public static class SkuBean {

                private int good_id;
                private int product_id;
                private String SKU;
                /**
                 * price defaults to 0.0 like every unset double here, so a missing price and a
                 * zero price cannot be told apart.
                 */
                private double price;
                private int storage;
                private String store_place;
                /**
                 * disabled, spec_values and spec_props are free strings, and nothing here limits
                 * disabled to particular values. Compare it with equals rather than ==, and allow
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

                public double getMarketprice() {
                    return marketprice;
                }

                public void setMarketprice(double marketprice) {
                    this.marketprice = marketprice;
                }

                /**
                 * Builds one line by joining each field name to its value. String fields are
                 * wrapped in single quotes, a null string prints as the text null, and doubles use
                 * Java's default form. So a price of 10 shows as price=10.0, and an unset SKU
                 * shows as SKU='null'.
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
            }
        }
    }
}
