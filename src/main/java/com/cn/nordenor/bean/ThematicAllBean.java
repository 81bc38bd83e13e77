/*
 * Models a themed page as nested beans. The top level holds page-wide values and a list of
 * DataBean. Each DataBean pairs one ColBean heading with a list of ListBean entries, and each
 * ListBean may carry one ProductBean. The classes only store and return values: nothing checks
 * that nested lists are non-null or that ids at one level match another. Several members are typed
 * Object, so their contents keep whatever runtime shape the producer supplied and must be
 * type-checked before use.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ThematicAllBean {

    /**
     * activity, topurl, column, list, jingxuan, top_list and coupons are declared as Object, so no
     * structure is imposed. A caller must test with instanceof and cast, and a wrong cast fails
     * only at run time with a ClassCastException.
     */
    private Object activity;
    /**
     * bgcolor and picurl are kept as raw strings. No colour or URL parsing happens here, so a
     * malformed value shows up only where it is consumed.
     */
    private String bgcolor;
    private String picurl;
    private Object topurl;
    private Object column;
    /**
     * This top-level list is an untyped Object, while DataBean.list is a typed List of ListBean.
     * The two are unrelated fields despite sharing a name.
     */
    private Object list;
    private Object jingxuan;
    private Object top_list;
    private Object coupons;
    /**
     * data is null until set, and getData returns this same list. A page never filled (null) is
     * therefore distinct from an empty one, so check for null before iterating.
     */
    private List<DataBean> data;

    public Object getActivity() {
        return activity;
    }

    public void setActivity(Object activity) {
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

    public Object getTopurl() {
        return topurl;
    }

    public void setTopurl(Object topurl) {
        this.topurl = topurl;
    }

    public Object getColumn() {
        return column;
    }

    public void setColumn(Object column) {
        this.column = column;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public Object getJingxuan() {
        return jingxuan;
    }

    public void setJingxuan(Object jingxuan) {
        this.jingxuan = jingxuan;
    }

    public Object getTop_list() {
        return top_list;
    }

    public void setTop_list(Object top_list) {
        this.top_list = top_list;
    }

    public Object getCoupons() {
        return coupons;
    }

    public void setCoupons(Object coupons) {
        this.coupons = coupons;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One section of the page: col gives its heading and list the entries under it. isSelect is an
     * independent flag that no method here derives or resets.
     */
    public static class DataBean {

        /**
         * col is null until set, so a section without a heading must be null-checked before
         * calling getColTitle or similar.
         */
        private ColBean col;
        private List<ListBean> list;
        /**
         * The accessors are isSelect and setSelect, so the JavaBeans property is named select
         * while the field is isSelect. Tools binding by accessor and by field see different names.
         * The flag defaults to false.
         */
        private boolean isSelect;

        public ColBean getCol() {
            return col;
        }

        public void setCol(ColBean col) {
            this.col = col;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * ColBean and ListBean declare the same heading fields, from id to ColColumType, but share
         * no supertype. A value from one must be copied field by field into the other.
         */
        public static class ColBean {

            private int id;
            private int activityId;
            private int columnid;
            /**
             * orders is a plain int and nothing here sorts by it, so any ordering of sections must
             * be applied by the caller.
             */
            private int orders;
            /**
             * showindex is a primitive boolean, so an unset value reads as false rather than null.
             */
            private boolean showindex;
            private String bgindex;
            private String bghome;
            private String tagbgpic;
            private String bgcolor;
            private String tag;
            private String subtitle;
            private String ColTitle;
            /**
             * ColParentId and ColPathStr are stored independently, and nothing here checks that
             * they agree. An unset ColParentId reads as 0.
             */
            private int ColParentId;
            private String ColPathStr;
            /**
             * ColKeywords, list and product are Object-typed in this class, whereas ListBean types
             * product as ProductBean. Code reading a product from a ColBean must check its runtime
             * type first.
             */
            private Object ColKeywords;
            private String ColColumType;
            private Object list;
            private Object product;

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

            public String getTagbgpic() {
                return tagbgpic;
            }

            public void setTagbgpic(String tagbgpic) {
                this.tagbgpic = tagbgpic;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public void setBgcolor(String bgcolor) {
                this.bgcolor = bgcolor;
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

            public Object getProduct() {
                return product;
            }

            public void setProduct(Object product) {
                this.product = product;
            }
        }

        /**
         * One entry in a section: the same heading fields as ColBean plus PictureSmall and a
         * product typed as ProductBean, the only field here whose type is another bean.
         */
        public static class ListBean {

            private int id;
            private int activityId;
            /**
             * An entry's columnid is not checked against the columnid of its section's ColBean, so
             * the two can disagree.
             */
            private int columnid;
            private int orders;
            private boolean showindex;
            private String bgindex;
            private String bghome;
            private String tagbgpic;
            private String bgcolor;
            private String tag;
            private String subtitle;
            private String ColTitle;
            private int ColParentId;
            private String ColPathStr;
            private String ColColumType;
            private String PictureSmall;

            public String getPictureSmall() {
                return PictureSmall;
            }

            /**
             * The parameter pictureSmall differs in case from the field, so the bare name
             * PictureSmall assigns the field. Renaming the parameter to match would silently
             * assign it to itself.
             */
            public void setPictureSmall(String pictureSmall) {
                PictureSmall = pictureSmall;
            }

            public Object getColKeywords() {
                return ColKeywords;
            }

            public void setColKeywords(Object colKeywords) {
                ColKeywords = colKeywords;
            }

            /**
             * These fields are declared after some methods. Java allows members in any order, and
             * none has an initializer, so their position affects neither construction nor access.
             */
            private Object ColKeywords;
            private Object list;
            /**
             * product is null when the entry carries none, and getProduct returns it as is.
             * Callers must null-check before reading a price or name.
             */
            private ProductBean product;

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

            public String getTagbgpic() {
                return tagbgpic;
            }

            public void setTagbgpic(String tagbgpic) {
                this.tagbgpic = tagbgpic;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public void setBgcolor(String bgcolor) {
                this.bgcolor = bgcolor;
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

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            /**
             * Stores prices as doubles, counts as ints and flags in mixed types. isapprove is a
             * boolean, while isdel and isonsale are strings that must be compared with equals, not
             * ==.
             */
            public static class ProductBean {

                private int id;
                private int buycount;
                private String productname;
                /**
                 * memberprice and marketprice are unrounded doubles. A difference such as 1.1 -
                 * 1.0 yields 0.10000000000000009, so displayed amounts need formatting.
                 */
                private double memberprice;
                /**
                 * activitybuycount and activitystorage are separate ints with no relation enforced
                 * here, so a count above the stored amount is accepted unchanged.
                 */
                private int activitybuycount;
                private int activitystorage;
                /**
                 * coupons (int) and coupon (String) are two distinct fields, and no code here
                 * keeps them in step.
                 */
                private int coupons;
                /**
                 * video_url and video_pic are independent strings, so either can be null while the
                 * other is set. Check each before use.
                 */
                private String video_url;
                private String video_pic;
                private int activityid;
                private int activitytypeid;
                private int orders;
                /**
                 * With a boolean field named isapprove the accessor is isIsapprove, so the
                 * JavaBeans property name is isapprove, matching the field.
                 */
                private boolean isapprove;
                private String coupon;
                private int columnid;
                private double marketprice;
                /**
                 * biaoqian is Object here but String in ThematicGoodsBean.ListBean. A value cannot
                 * pass between the two without a type check or conversion.
                 */
                private Object biaoqian;
                /**
                 * hits and buycount are plain ints that wrap to negative past 2147483647, and no
                 * bound is checked here.
                 */
                private int hits;
                /**
                 * isdel and isonsale may be null, empty or any text, and the class does not map
                 * them to booleans.
                 */
                private String isdel;
                private int shopId;
                private String picurl;
                private String isonsale;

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

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public double getMemberprice() {
                    return memberprice;
                }

                public void setMemberprice(double memberprice) {
                    this.memberprice = memberprice;
                }

                public int getCoupons() {
                    return coupons;
                }

                public void setCoupons(int coupons) {
                    this.coupons = coupons;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public String getVideo_pic() {
                    return video_pic;
                }

                public void setVideo_pic(String video_pic) {
                    this.video_pic = video_pic;
                }

                public String getCoupon() {
                    return coupon;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                public double getMarketprice() {
                    return marketprice;
                }

                public void setMarketprice(double marketprice) {
                    this.marketprice = marketprice;
                }

                public Object getBiaoqian() {
                    return biaoqian;
                }

                public void setBiaoqian(Object biaoqian) {
                    this.biaoqian = biaoqian;
                }

                public int getHits() {
                    return hits;
                }

                public void setHits(int hits) {
                    this.hits = hits;
                }

                public String getIsdel() {
                    return isdel;
                }

                public void setIsdel(String isdel) {
                    this.isdel = isdel;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }

                public String getIsonsale() {
                    return isonsale;
                }

                public void setIsonsale(String isonsale) {
                    this.isonsale = isonsale;
                }
            }
        }
    }
}
