/*
 * Holds one mutable object tree describing a themed page: a root holder with header strings, a
 * user block, an activity block, product records, coupon records, a typed column tree and two
 * further column-shaped lists. Each type is a plain record of private fields with a getter and a
 * setter per field. No method validates, converts, copies or derives a value, so a getter returns
 * exactly the reference or primitive last stored by its setter. Lists are kept by reference, so a
 * list handed to a setter stays shared between the caller and the bean. Only ColumnBean and its
 * three nested types implement Serializable.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root record with no constructor logic, so a fresh instance has every reference field null.
 * Callers must null-check before reading a sub-object or iterating a list. Because the class is
 * not Serializable, Java serialization of the whole tree fails. A ColumnBean, being a static
 * nested class with no hidden link to an outer instance, can still be serialized on its own.
 */
public class ThematicHomeBean {
    /**
     * Single user block for the page. It stays null until setMyactivity is called; nothing here
     * creates a default instance.
     */
    private MyactivityBean myactivity;
    /**
     * Product records shown on the page. The list object itself is stored, so adding or removing
     * items through any holder of the reference changes what getData returns.
     */
    private List<DataBean> data;
    /**
     * Coupon records. This is a List of CouponsBean, unlike the int field of the same name in
     * MyactivityBean, DataBean and CouponsBean.ProductBeanX.
     */
    private List<CouponsBean> coupons;
    private String topurl;
    private ActivityBean activity;
    private String bgcolor;
    private String picurl;
    /**
     * Top of the typed column tree. Each ColumnBean can hold a product and a list of ListBean
     * children. Serializing this list also requires the List implementation that was passed in to
     * be serializable.
     */
    private List<ColumnBean> column;
    /**
     * Second column-shaped list, built from ListBeanXX rather than ColumnBean. Its elements are
     * not Serializable and carry the extra mainTag and tagbgpic fields.
     */
    private List<ListBeanXX> list;
    /**
     * Reuses the ListBeanX type that also sits inside each ListBeanXX.list. Any change to
     * ListBeanX's fields therefore affects both this top-level list and the nested lists.
     */
    private List<ListBeanXX.ListBeanX> jingxuan;
    /**
     * The underscore in the field name is carried into the accessor names getTop_list and
     * setTop_list. Renaming the field without renaming the accessors leaves the two out of step.
     */
    private List<TopListBean> top_list;

    /**
     * Returns the stored reference without copying. Changes made to the returned object show up in
     * this bean.
     */
    public MyactivityBean getMyactivity() {
        return myactivity;
    }

    public void setMyactivity(MyactivityBean myactivity) {
        this.myactivity = myactivity;
    }

    /**
     * Hands back the stored list itself, not a copy, and returns null if setData was never called.
     * Code that must not disturb this bean should copy the list before changing it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference and accepts null. Later changes the caller makes to that
     * list are visible through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public String getTopurl() {
        return topurl;
    }

    public void setTopurl(String topurl) {
        this.topurl = topurl;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public List<ColumnBean> getColumn() {
        return column;
    }

    public void setColumn(List<ColumnBean> column) {
        this.column = column;
    }

    public List<ListBeanXX> getList() {
        return list;
    }

    /**
     * Stores the reference as given. The elements' own nested lists are not touched or copied.
     */
    public void setList(List<ListBeanXX> list) {
        this.list = list;
    }

    /**
     * Returns the shared list of ListBeanX records. An element may be the same object that appears
     * in some ListBeanXX's nested list, in which case edits through one path show through the
     * other.
     */
    public List<ListBeanXX.ListBeanX> getJingxuan() {
        return jingxuan;
    }

    public void setJingxuan(List<ListBeanXX.ListBeanX> jingxuan) {
        this.jingxuan = jingxuan;
    }

    /**
     * Returns null until setTop_list is called. Each element's product and list fields may
     * themselves be null.
     */
    public List<TopListBean> getTop_list() {
        return top_list;
    }

    public void setTop_list(List<TopListBean> top_list) {
        this.top_list = top_list;
    }

    /**
     * User block with a nickname, picture string and three numeric values. Its numeric fields are
     * primitives that start at 0 or 0.0, so an unset value cannot be told apart from a real zero.
     */
    public static class MyactivityBean {
        private String userpic;
        private String nickname;
        private int points;
        /**
         * Stored as a double; no rounding or formatting is applied here, so display code must
         * format it itself.
         */
        private double hbAmount;
        /**
         * An int here, unrelated to the root's List of CouponsBean with the same field name.
         */
        private int coupons;

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public double getHbAmount() {
            return hbAmount;
        }

        public void setHbAmount(double hbAmount) {
            this.hbAmount = hbAmount;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Flat product record that combines shop fields, activity fields, prices and counters. Every
     * numeric and boolean field is a primitive, so an unset field reads as 0, 0.0 or false rather
     * than null.
     */
    public static class DataBean {
        /**
         * The capitalised field name is kept as is. The setter parameter has the same name, so
         * this. is needed to reach the field.
         */
        private String VerticalPicurl;
        private int shopid;
        private String shopno;
        private String shopname;
        private String headurl;
        private int activityid;
        private int activitytypeid;
        private int orders;
        /**
         * The boolean accessor is named isIsapprove, formed by putting the is prefix in front of
         * the field name isapprove.
         */
        private boolean isapprove;
        private int activitystorage;
        private int activitybuycount;
        private int columnid;
        private String productname;
        private double marketprice;
        private double memberprice;
        private String picurl;
        private int hits;
        private int buycount;
        /**
         * Held as a String, not a boolean. Callers must compare the text themselves because
         * nothing here converts it.
         */
        private String isdel;
        private int id;
        /**
         * Separate from the int coupons field below. The two are stored and read independently.
         */
        private String coupon;
        private String biaoqian;
        /**
         * Java names are case-sensitive, so shopId and shopid declared above are two separate ints
         * with their own accessors. Setting one leaves the other at its previous value.
         */
        private int shopId;
        private int coupons;
        /**
         * Declared last but its accessors come first in the class. Member order has no effect on
         * behaviour because no field has an initializer.
         */
        private double activityprice;

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public String getVerticalPicurl() {
            return VerticalPicurl;
        }

        public void setVerticalPicurl(String VerticalPicurl) {
            this.VerticalPicurl = VerticalPicurl;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public int getActivityid() {
            return activityid;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public int getActivitytypeid() {
            return activitytypeid;
        }

        public void setActivitytypeid(int activitytypeid) {
            this.activitytypeid = activitytypeid;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        /**
         * Reads the primitive directly and returns false when the setter was never called.
         */
        public boolean isIsapprove() {
            return isapprove;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public int getActivitystorage() {
            return activitystorage;
        }

        public void setActivitystorage(int activitystorage) {
            this.activitystorage = activitystorage;
        }

        public int getActivitybuycount() {
            return activitybuycount;
        }

        public void setActivitybuycount(int activitybuycount) {
            this.activitybuycount = activitybuycount;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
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

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        /**
         * Returns the shopId field only. Code that reads getShopid gets the other field, which may
         * hold a different value.
         */
        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Coupon record pairing shop fields and two price values with a nested product. It is not
     * Serializable.
     */
    public static class CouponsBean {
        private String shoplogo;
        private ProductBeanX product;
        /**
         * The only field in the file with an initializer. getShopname returns a non-null string on
         * a fresh instance, but setShopname(null) can still make it null.
         */
        private String shopname = "";
        private double price;
        /**
         * An int, while price above is a double. In an expression that mixes the two, Java widens
         * minusprice to double before the operation.
         */
        private int minusprice;
        /**
         * Stays null until set; unlike shopname it has no initial value.
         */
        private String shopno;

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public void setShoplogo(String shoplogo) {
            this.shoplogo = shoplogo;
        }

        public ProductBeanX getProduct() {
            return product;
        }

        public void setProduct(ProductBeanX product) {
            this.product = product;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getMinusprice() {
            return minusprice;
        }

        public void setMinusprice(int minusprice) {
            this.minusprice = minusprice;
        }

        /**
         * A different class from ColumnBean.ListBean.ProductBeanX despite the same simple name.
         * Code outside this class must name it as CouponsBean.ProductBeanX, and instances of the
         * two cannot be assigned to each other. It holds the product and activity fields of
         * DataBean without the shop fields.
         */
        public static class ProductBeanX {
            private int activityid;
            private int activitytypeid;
            private int orders;
            private boolean isapprove;
            private int activitystorage;
            private int activitybuycount;
            private int columnid;
            private String productname;
            private double marketprice;
            private double memberprice;
            private String picurl;
            private int hits;
            private int buycount;
            private String isdel;
            private int id;
            private String coupon;
            /**
             * Typed as Object here but as String in DataBean and ProductBeanXXXXXX. Callers must
             * check the runtime type before casting, or a ClassCastException results.
             */
            private Object biaoqian;
            private int shopId;
            private int coupons;

            public int getActivityid() {
                return activityid;
            }

            public void setActivityid(int activityid) {
                this.activityid = activityid;
            }

            public int getActivitytypeid() {
                return activitytypeid;
            }

            public void setActivitytypeid(int activitytypeid) {
                this.activitytypeid = activitytypeid;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public boolean isIsapprove() {
                return isapprove;
            }

            public void setIsapprove(boolean isapprove) {
                this.isapprove = isapprove;
            }

            public int getActivitystorage() {
                return activitystorage;
            }

            public void setActivitystorage(int activitystorage) {
                this.activitystorage = activitystorage;
            }

            public int getActivitybuycount() {
                return activitybuycount;
            }

            public void setActivitybuycount(int activitybuycount) {
                this.activitybuycount = activitybuycount;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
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

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public String getIsdel() {
                return isdel;
            }

            public void setIsdel(String isdel) {
                this.isdel = isdel;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            /**
             * Returns whatever object was stored, which may be null or of any type.
             */
            public Object getBiaoqian() {
                return biaoqian;
            }

            public void setBiaoqian(Object biaoqian) {
                this.biaoqian = biaoqian;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public int getCoupons() {
                return coupons;
            }

            public void setCoupons(int coupons) {
                this.coupons = coupons;
            }
        }
    }

    /**
     * Activity block made of an id, names, time strings, background strings and an int id field.
     * Times are plain Strings with no parsing or format check, so any text passes through
     * unchanged.
     */
    public static class ActivityBean {
        private int id;
        private String activityname;
        /**
         * Stored as given; ordering or comparing these time strings is up to the caller.
         */
        private String addtime;
        private boolean isapprove;
        private String starttime;
        private String headpic;
        /**
         * Independent of the root's bgcolor and of TopListBean.bgcolor. Setting one of them does
         * not change the others.
         */
        private String bgcolor;
        private String jingxuanBg;
        private String jingxuanUrl;
        private String usercenter_bg;
        /**
         * The capitalised field name is kept; the accessors are getDetail_bg and setDetail_bg, and
         * the setter's same-named parameter needs this. to reach the field.
         */
        private String Detail_bg;
        /**
         * A primitive int, so a missing value reads as 0.
         */
        private int MiaoShaId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public boolean isIsapprove() {
            return isapprove;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getJingxuanBg() {
            return jingxuanBg;
        }

        public void setJingxuanBg(String jingxuanBg) {
            this.jingxuanBg = jingxuanBg;
        }

        public String getJingxuanUrl() {
            return jingxuanUrl;
        }

        public void setJingxuanUrl(String jingxuanUrl) {
            this.jingxuanUrl = jingxuanUrl;
        }

        public String getUsercenter_bg() {
            return usercenter_bg;
        }

        public void setUsercenter_bg(String usercenter_bg) {
            this.usercenter_bg = usercenter_bg;
        }

        public String getDetail_bg() {
            return Detail_bg;
        }

        public void setDetail_bg(String Detail_bg) {
            this.Detail_bg = Detail_bg;
        }

        public int getMiaoShaId() {
            return MiaoShaId;
        }

        public void setMiaoShaId(int MiaoShaId) {
            this.MiaoShaId = MiaoShaId;
        }
    }

    /**
     * Column node, and the only root-level child type here that implements Serializable. No
     * serialVersionUID is declared, so the runtime computes one from the class's structure.
     * Adding, removing or retyping members changes that value and makes earlier serialized
     * instances fail to deserialize.
     */
    public static class ColumnBean implements Serializable{
        private int id;
        private int activityId;
        private int columnid;
        private int orders;
        private boolean showindex;
        private String bgindex;
        private String bghome;
        private String tag;
        private String subtitle;
        /**
         * From this field down, the column fields use capitalised names that carry into the
         * accessors, such as getColTitle and getColParentId.
         */
        private String ColTitle;
        private int ColParentId;
        private String ColPathStr;
        /**
         * Typed as Object. Java serialization of the enclosing ColumnBean succeeds only if the
         * stored value is null or itself Serializable; otherwise it throws
         * NotSerializableException.
         */
        private Object ColKeywords;
        private String ColColumType;
        /**
         * Holds ColumnBean.ProductBean, a four-field record separate from the other product
         * classes in the file.
         */
        private ProductBean product;
        /**
         * Typed child columns. Each ListBean's own list is an untyped Object, so the typed tree
         * ends after these two levels.
         */
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public boolean isShowindex() {
            return showindex;
        }

        public void setShowindex(boolean showindex) {
            this.showindex = showindex;
        }

        public String getBgindex() {
            return bgindex;
        }

        public void setBgindex(String bgindex) {
            this.bgindex = bgindex;
        }

        public String getBghome() {
            return bghome;
        }

        public void setBghome(String bghome) {
            this.bghome = bghome;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getColTitle() {
            return ColTitle;
        }

        public void setColTitle(String ColTitle) {
            this.ColTitle = ColTitle;
        }

        public int getColParentId() {
            return ColParentId;
        }

        public void setColParentId(int ColParentId) {
            this.ColParentId = ColParentId;
        }

        public String getColPathStr() {
            return ColPathStr;
        }

        public void setColPathStr(String ColPathStr) {
            this.ColPathStr = ColPathStr;
        }

        public Object getColKeywords() {
            return ColKeywords;
        }

        public void setColKeywords(Object ColKeywords) {
            this.ColKeywords = ColKeywords;
        }

        public String getColColumType() {
            return ColColumType;
        }

        public void setColColumType(String ColColumType) {
            this.ColColumType = ColColumType;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        /**
         * Returns the stored child list itself. Mutating it changes this column's children for
         * every holder of the reference.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Minimal product summary with counters, a name and a picture string. It is Serializable
         * so that it can travel inside a serialized ColumnBean.
         */
        public static class ProductBean implements Serializable{
            private int hits;
            private int buycount;
            private String productname;
            private String picurl;

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }

        /**
         * Child column that mirrors ColumnBean's fields. However, bgindex, bghome, tag, subtitle
         * and list are typed as Object here rather than String or List, and there is no further
         * typed nesting.
         */
        public static class ListBean implements Serializable{
            private int id;
            private int activityId;
            private int columnid;
            private int orders;
            private boolean showindex;
            /**
             * Typed as Object, so a caller expecting text must check the type before casting. If a
             * value of a non-Serializable type is stored here, serialization of the enclosing
             * ColumnBean fails.
             */
            private Object bgindex;
            private Object bghome;
            private Object tag;
            private Object subtitle;
            private String ColTitle;
            private int ColParentId;
            private String ColPathStr;
            private Object ColKeywords;
            private String ColColumType;
            /**
             * Untyped. Serialization succeeds only when its runtime value is null or Serializable.
             */
            private Object list;
            /**
             * The simple name resolves to ListBean.ProductBeanX nested just below, not to
             * CouponsBean.ProductBeanX.
             */
            private ProductBeanX product;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public boolean isShowindex() {
                return showindex;
            }

            public void setShowindex(boolean showindex) {
                this.showindex = showindex;
            }

            public Object getBgindex() {
                return bgindex;
            }

            public void setBgindex(Object bgindex) {
                this.bgindex = bgindex;
            }

            public Object getBghome() {
                return bghome;
            }

            public void setBghome(Object bghome) {
                this.bghome = bghome;
            }

            public Object getTag() {
                return tag;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            public Object getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(Object subtitle) {
                this.subtitle = subtitle;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public void setColTitle(String ColTitle) {
                this.ColTitle = ColTitle;
            }

            public int getColParentId() {
                return ColParentId;
            }

            public void setColParentId(int ColParentId) {
                this.ColParentId = ColParentId;
            }

            public String getColPathStr() {
                return ColPathStr;
            }

            public void setColPathStr(String ColPathStr) {
                this.ColPathStr = ColPathStr;
            }

            public Object getColKeywords() {
                return ColKeywords;
            }

            public void setColKeywords(Object ColKeywords) {
                this.ColKeywords = ColKeywords;
            }

            public String getColColumType() {
                return ColColumType;
            }

            public void setColColumType(String ColColumType) {
                this.ColColumType = ColColumType;
            }

            /**
             * Returns an Object. The caller must inspect its runtime type before treating it as a
             * collection.
             */
            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public ProductBeanX getProduct() {
                return product;
            }

            public void setProduct(ProductBeanX product) {
                this.product = product;
            }

            /**
             * Has the same four fields as ColumnBean.ProductBean but is a separate class, so
             * values must be copied field by field to move between the two.
             */
            public static class ProductBeanX implements Serializable{
                private int hits;
                private int buycount;
                private String productname;
                private String picurl;

                public int getHits() {
                    return hits;
                }

                public void setHits(int hits) {
                    this.hits = hits;
                }

                public int getBuycount() {
                    return buycount;
                }

                public void setBuycount(int buycount) {
                    this.buycount = buycount;
                }

                public String getProductname() {
                    return productname;
                }

                public void setProductname(String productname) {
                    this.productname = productname;
                }

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }
            }
        }
    }

    /**
     * Column record for the root's list field. It repeats the column fields with String-typed
     * background, tag and subtitle values and adds mainTag and tagbgpic. It is not Serializable.
     */
    public static class ListBeanXX {
        private int id;
        private int activityId;
        private int columnid;
        private int orders;
        private boolean showindex;
        private String bgindex;
        private String bghome;
        private String tag;
        private String subtitle;
        private String ColTitle;
        private int ColParentId;
        private String ColPathStr;
        private Object ColKeywords;
        private String ColColumType;
        private ProductBeanXX product;
        /**
         * Typed children of type ListBeanX. The root's jingxuan list uses the same element type.
         */
        private List<ListBeanX> list;
        /**
         * Exists on ListBeanXX only; ListBeanX and the other column classes have no mainTag.
         */
        private String mainTag;
        private String tagbgpic;

        public String getTagbgpic() {
            return tagbgpic;
        }

        public void setTagbgpic(String tagbgpic) {
            this.tagbgpic = tagbgpic;
        }

        public String getMainTag() {
            return mainTag;
        }

        public void setMainTag(String mainTag) {
            this.mainTag = mainTag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public boolean isShowindex() {
            return showindex;
        }

        public void setShowindex(boolean showindex) {
            this.showindex = showindex;
        }

        public String getBgindex() {
            return bgindex;
        }

        public void setBgindex(String bgindex) {
            this.bgindex = bgindex;
        }

        public String getBghome() {
            return bghome;
        }

        public void setBghome(String bghome) {
            this.bghome = bghome;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getColTitle() {
            return ColTitle;
        }

        public void setColTitle(String ColTitle) {
            this.ColTitle = ColTitle;
        }

        public int getColParentId() {
            return ColParentId;
        }

        public void setColParentId(int ColParentId) {
            this.ColParentId = ColParentId;
        }

        public String getColPathStr() {
            return ColPathStr;
        }

        public void setColPathStr(String ColPathStr) {
            this.ColPathStr = ColPathStr;
        }

        public Object getColKeywords() {
            return ColKeywords;
        }

        public void setColKeywords(Object ColKeywords) {
            this.ColKeywords = ColKeywords;
        }

        public String getColColumType() {
            return ColColumType;
        }

        public void setColColumType(String ColColumType) {
            this.ColColumType = ColColumType;
        }

        public ProductBeanXX getProduct() {
            return product;
        }

        public void setProduct(ProductBeanXX product) {
            this.product = product;
        }

        /**
         * Returns the shared child list reference, or null if setList was never called.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Four-field product summary without an id, unlike ProductBeanXXX used one level down.
         */
        public static class ProductBeanXX {
            private int hits;
            private int buycount;
            private String productname;
            private String picurl;

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }

        /**
         * Leaf column under ListBeanXX that is also used directly by the root's jingxuan list. Its
         * own list is untyped, so the typed nesting stops here.
         */
        public static class ListBeanX {
            private int id;
            private int activityId;
            private int columnid;
            private int orders;
            private boolean showindex;
            private String bgindex;
            private String bghome;
            private String tag;
            private String subtitle;
            private String ColTitle;
            private int ColParentId;
            private String ColPathStr;
            private Object ColKeywords;
            private String ColColumType;
            /**
             * Untyped Object; a caller must check its runtime type before use.
             */
            private Object list;
            private ProductBeanXXX product;
            /**
             * ListBeanXX and ListBeanX each hold their own tagbgpic. Nothing links them, so a
             * ListBeanX does not fall back to its parent's value.
             */
            private String tagbgpic;

            public String getTagbgpic() {
                return tagbgpic;
            }

            public void setTagbgpic(String tagbgpic) {
                this.tagbgpic = tagbgpic;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public boolean isShowindex() {
                return showindex;
            }

            public void setShowindex(boolean showindex) {
                this.showindex = showindex;
            }

            public String getBgindex() {
                return bgindex;
            }

            public void setBgindex(String bgindex) {
                this.bgindex = bgindex;
            }

            public String getBghome() {
                return bghome;
            }

            public void setBghome(String bghome) {
                this.bghome = bghome;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public void setColTitle(String ColTitle) {
                this.ColTitle = ColTitle;
            }

            public int getColParentId() {
                return ColParentId;
            }

            public void setColParentId(int ColParentId) {
                this.ColParentId = ColParentId;
            }

            public String getColPathStr() {
                return ColPathStr;
            }

            public void setColPathStr(String ColPathStr) {
                this.ColPathStr = ColPathStr;
            }

            public Object getColKeywords() {
                return ColKeywords;
            }

            public void setColKeywords(Object ColKeywords) {
                this.ColKeywords = ColKeywords;
            }

            public String getColColumType() {
                return ColColumType;
            }

            public void setColColumType(String ColColumType) {
                this.ColColumType = ColColumType;
            }

            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public ProductBeanXXX getProduct() {
                return product;
            }

            public void setProduct(ProductBeanXXX product) {
                this.product = product;
            }

            /**
             * Product summary that adds an int id to the four fields of ProductBeanXX, so an unset
             * id reads as 0.
             */
            public static class ProductBeanXXX {
                private int id;
                private int hits;
                private int buycount;
                private String productname;
                private String picurl;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getHits() {
                    return hits;
                }

                public void setHits(int hits) {
                    this.hits = hits;
                }

                public int getBuycount() {
                    return buycount;
                }

                public void setBuycount(int buycount) {
                    this.buycount = buycount;
                }

                public String getProductname() {
                    return productname;
                }

                public void setProductname(String productname) {
                    this.productname = productname;
                }

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }
            }
        }
    }

    /**
     * Column-shaped record for the root's top_list, with a bgcolor added. As in
     * ColumnBean.ListBean, bgindex, bghome, tag, subtitle and list are typed as Object.
     */
    public static class TopListBean {
        private int id;
        private int activityId;
        private int columnid;
        private int orders;
        private boolean showindex;
        /**
         * Callers must check the type before casting; the same holds for bghome, tag, subtitle and
         * list below.
         */
        private Object bgindex;
        private Object bghome;
        private Object tag;
        private Object subtitle;
        private String ColTitle;
        private int ColParentId;
        private String ColPathStr;
        private Object ColKeywords;
        private String ColColumType;
        private Object list;
        /**
         * The most detailed product record, with prices, activity fields, counters and text
         * fields.
         */
        private ProductBeanXXXXXX product;
        /**
         * Separate from the other two bgcolor fields; each holder keeps its own value.
         */
        private String bgcolor;

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public boolean isShowindex() {
            return showindex;
        }

        public void setShowindex(boolean showindex) {
            this.showindex = showindex;
        }

        public Object getBgindex() {
            return bgindex;
        }

        public void setBgindex(Object bgindex) {
            this.bgindex = bgindex;
        }

        public Object getBghome() {
            return bghome;
        }

        public void setBghome(Object bghome) {
            this.bghome = bghome;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getColTitle() {
            return ColTitle;
        }

        public void setColTitle(String ColTitle) {
            this.ColTitle = ColTitle;
        }

        public int getColParentId() {
            return ColParentId;
        }

        public void setColParentId(int ColParentId) {
            this.ColParentId = ColParentId;
        }

        public String getColPathStr() {
            return ColPathStr;
        }

        public void setColPathStr(String ColPathStr) {
            this.ColPathStr = ColPathStr;
        }

        public Object getColKeywords() {
            return ColKeywords;
        }

        public void setColKeywords(Object ColKeywords) {
            this.ColKeywords = ColKeywords;
        }

        public String getColColumType() {
            return ColColumType;
        }

        public void setColColumType(String ColColumType) {
            this.ColColumType = ColColumType;
        }

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public ProductBeanXXXXXX getProduct() {
            return product;
        }

        public void setProduct(ProductBeanXXXXXX product) {
            this.product = product;
        }

        /**
         * Its fields match DataBean's product and activity fields without the shop fields. Its
         * coupon and biaoqian fields are declared further down, between methods; this has no
         * effect on behaviour because none of them has an initializer.
         */
        public static class ProductBeanXXXXXX {
            private int id;
            private String productname;
            private double marketprice;
            private double memberprice;
            private String picurl;
            private int hits;
            private int buycount;
            private String isdel;
            private int activityid;
            private int activitytypeid;
            private int orders;
            private boolean isapprove;
            private int activitystorage;
            private int activitybuycount;
            private int columnid;
            private double activityprice;

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            /**
             * A String, unrelated to any int coupons field. This record has no coupons count of
             * its own.
             */
            private String coupon;

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            /**
             * Typed as String here, so setBiaoqian accepts only text, whereas the CouponsBean
             * product accepts any object.
             */
            private String biaoqian;

            public String getBiaoqian() {
                return biaoqian;
            }

            public void setBiaoqian(String biaoqian) {
                this.biaoqian = biaoqian;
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

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public String getIsdel() {
                return isdel;
            }

            public void setIsdel(String isdel) {
                this.isdel = isdel;
            }

            public int getActivityid() {
                return activityid;
            }

            public void setActivityid(int activityid) {
                this.activityid = activityid;
            }

            public int getActivitytypeid() {
                return activitytypeid;
            }

            public void setActivitytypeid(int activitytypeid) {
                this.activitytypeid = activitytypeid;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            /**
             * Returns false until setIsapprove(true) is called, because the field is a primitive
             * boolean.
             */
            public boolean isIsapprove() {
                return isapprove;
            }

            public void setIsapprove(boolean isapprove) {
                this.isapprove = isapprove;
            }

            public int getActivitystorage() {
                return activitystorage;
            }

            public void setActivitystorage(int activitystorage) {
                this.activitystorage = activitystorage;
            }

            public int getActivitybuycount() {
                return activitybuycount;
            }

            public void setActivitybuycount(int activitybuycount) {
                this.activitybuycount = activitybuycount;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }
        }
    }
}
