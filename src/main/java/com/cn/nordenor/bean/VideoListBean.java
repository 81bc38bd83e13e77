/*
 * Stores one page of a listing result: page and count fields plus an untyped title on the outer
 * object, and a list of nested item records with product, pricing, stock, shop, media-link and
 * interaction-count fields. Every setter stores its argument unchanged and every getter returns
 * the stored value, so no range, null or flag checking happens here and callers must check what
 * they read. Both classes are Serializable and share no state. The outer object reaches its items
 * only through the list reference.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives the version id
 * from the class shape. Adding, removing or retyping a field changes that id, and bytes written
 * before the change no longer read back through default serialization. The same holds for the
 * nested class.
 */
public class VideoListBean implements Serializable {

    /**
     * An int field starts at 0 when it is never set, so callers of these getters cannot tell a
     * missing value from a real zero.
     */
    private int curnum;
    private int onsalecount;
    private int downsalecount;
    private int approvecount;
    /**
     * The setter accepts any int, including 0 or negative values. Code that loops over pages must
     * bound itself rather than rely on this value being positive.
     */
    private int pages;
    /**
     * Typed as Object, so it can hold any value, including null. Callers must check the runtime
     * type before casting. For serialization to succeed, whatever is stored here must itself be
     * Serializable, or writing the object throws NotSerializableException.
     */
    private Object title;
    /**
     * The underscore is kept in the accessor names getRank_points and setRank_points, so the bean
     * property is rank_points. Renaming the field without its accessors, or the reverse, makes
     * field-based and accessor-based views disagree on the name.
     */
    private int rank_points;
    /**
     * Null until setList is called, so getList can return null instead of an empty list. For the
     * outer object to serialize, the list implementation must itself be Serializable (ArrayList
     * is), and so must every element it holds.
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
     * Returns whatever was stored, with no conversion, so a caller expecting a String must test
     * with instanceof first.
     */
    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing items through the
     * returned list changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here. Passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static, so an item holds no hidden reference to an enclosing VideoListBean and can
     * be created and serialized on its own. It implements Serializable itself so that the outer
     * list can be written out.
     */
    public static class ListBean implements Serializable{

        private int id;
        private int columnid;
        private String coltitle;
        private String productnumber;
        private String productname;
        private String shortproductname;
        /**
         * Prices are doubles and carry binary rounding; for example, 0.1 + 0.2 evaluates to
         * 0.30000000000000004. Arithmetic on these fields should therefore round before display or
         * equality checks.
         */
        private double marketprice;
        private double memberprice;
        private String shortcontent;
        private String content;
        private int orders;
        private int weight;
        /**
         * Flags such as this one are held as String, while islikes, isFavorite and vip are int.
         * Nothing in this class compares or converts them, so callers must know which encoding
         * each field uses.
         */
        private String isonsale;
        private String shelfreason;
        private String unit;
        private int brandid;
        private String brandname;
        private String picurl;
        private String seotitle;
        private String seokeywords;
        private String seodescription;
        /**
         * These counters are plain ints. If a caller increments them past Integer.MAX_VALUE they
         * wrap silently, so 2147483647 + 1 becomes -2147483648, and nothing here rejects negative
         * values either.
         */
        private int reviewcount;
        private int hits;
        private int collectcount;
        private int buycount;
        private int starcount;
        private String isdel;
        private String isvirtual;
        private String ispresent;
        private String ischangebuy;
        private double changebuyneedprice;
        private double changebuyprice;
        private String ischange;
        private int changescore;
        private double changescoreprice;
        private String isalert;
        private int alertcount;
        private int storage;
        private String store_place;
        private int score;
        private String isnew;
        private String isrecommond;
        private String isspecialoffer;
        private String ishot;
        private int minbuynum;
        private String tags;
        private String isautomemberprice;
        private int prdtypeid;
        private String modifydate;
        private String addtime;
        private int supplierid;
        private int discount;
        private String spec;
        private String pdt_desc;
        private String spec_desc;
        private int shopId;
        private int shopcategoryid;
        private double activityprice;
        private int activityId;
        private String isapprove;
        private int templateid;
        private int shopaddressid;
        /**
         * This fee is an int while the prices above are doubles, so it cannot hold a fraction.
         * Storing a computed double needs an explicit cast, which truncates toward zero; for
         * example, 4.9 becomes 4.
         */
        private int shippingfee;
        /**
         * An Object field like the outer title. A value read back may be null or any type that was
         * set, so test it before casting.
         */
        private Object dateproduction;
        private String warrantyperiod;
        private String video_pic;
        private String video_url;
        /**
         * Field names that start with a capital, such as this one, ShopNo, Row, ShopName and
         * ShopPic, differ from the property names their accessors imply. For example,
         * getWeightValue yields weightValue, so a mapper that reads fields sees WeightValue while
         * one that reads accessors sees weightValue.
         */
        private int WeightValue;
        private int sort;
        private int sort_all;
        private String ShopNo;
        private int Row;
        /**
         * The Object fields from here through sale_num take values of any type. Each one needs an
         * instanceof check before use, and each must hold a Serializable value, or null, when the
         * item is serialized.
         */
        private Object ispintuan;
        private Object identityList;
        private Object festivalList;
        private Object distributionAmount;
        private Object price_type;
        private Object sale_type;
        private Object sale_unit;
        private Object sale_num;
        /**
         * A second double kept beside activityprice. The two are set and returned independently,
         * and nothing here keeps them in step.
         */
        private double activityprice1;
        private String coupon;
        private int vip;
        private int islikes;//是否点赞 0-未点赞 1-已点赞
        /**
         * The likes count is separate from the islikes flag. setIslikes does not touch likes, so
         * changing a like state means updating both fields.
         */
        private int likes;
        private int comments;
        private int share;
        /**
         * The fav count is separate from isFavorite. Setting one leaves the other unchanged, so
         * both must be updated together.
         */
        private int fav;
        private String ShopName;
        private String ShopPic;
        private int tempsort;
        private int isFavorite;//0-未收藏 1-收藏

        /**
         * Returns 0 for an item whose flag was never set, because of the int default. Under the
         * field's own comment that reads as not favorited, so an unloaded item looks the same as
         * one that is not favorited.
         */
        public int getIsFavorite() {
            return isFavorite;
        }

        /**
         * Any int is stored as given. Values other than 0 and 1 are not rejected, so readers that
         * test for == 1 treat them as not favorited.
         */
        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getIslikes() {
            return islikes;
        }

        /**
         * Like setIsFavorite, this stores any int unchecked. A value of 2 is kept as 2 rather than
         * being limited to the 0 and 1 the field comment lists.
         */
        public void setIslikes(int islikes) {
            this.islikes = islikes;
        }

        public String getShopNo() {
            return ShopNo;
        }

        /**
         * The parameter differs from the field only in letter case, so the unqualified assignment
         * targets the field. If the parameter were renamed to ShopNo, this line would assign the
         * parameter to itself and leave the field unchanged.
         */
        public void setShopNo(String shopNo) {
            ShopNo = shopNo;
        }

        public int getRow() {
            return Row;
        }

        /**
         * The same case-only naming as setShopNo applies here: row is the parameter and Row is the
         * field.
         */
        public void setRow(int row) {
            Row = row;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getColtitle() {
            return coltitle;
        }

        public void setColtitle(String coltitle) {
            this.coltitle = coltitle;
        }

        public String getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getShortproductname() {
            return shortproductname;
        }

        public void setShortproductname(String shortproductname) {
            this.shortproductname = shortproductname;
        }

        /**
         * Returns the raw double as stored. Two prices that should be equal can differ in the last
         * bits, so compare with a tolerance or convert to BigDecimal.
         */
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

        public String getShortcontent() {
            return shortcontent;
        }

        public void setShortcontent(String shortcontent) {
            this.shortcontent = shortcontent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public String getShelfreason() {
            return shelfreason;
        }

        public void setShelfreason(String shelfreason) {
            this.shelfreason = shelfreason;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getBrandid() {
            return brandid;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getSeotitle() {
            return seotitle;
        }

        public void setSeotitle(String seotitle) {
            this.seotitle = seotitle;
        }

        public String getSeokeywords() {
            return seokeywords;
        }

        public void setSeokeywords(String seokeywords) {
            this.seokeywords = seokeywords;
        }

        public String getSeodescription() {
            return seodescription;
        }

        public void setSeodescription(String seodescription) {
            this.seodescription = seodescription;
        }

        public int getReviewcount() {
            return reviewcount;
        }

        public void setReviewcount(int reviewcount) {
            this.reviewcount = reviewcount;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public int getStarcount() {
            return starcount;
        }

        public void setStarcount(int starcount) {
            this.starcount = starcount;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(String isvirtual) {
            this.isvirtual = isvirtual;
        }

        public String getIspresent() {
            return ispresent;
        }

        public void setIspresent(String ispresent) {
            this.ispresent = ispresent;
        }

        public String getIschangebuy() {
            return ischangebuy;
        }

        public void setIschangebuy(String ischangebuy) {
            this.ischangebuy = ischangebuy;
        }

        public double getChangebuyneedprice() {
            return changebuyneedprice;
        }

        public void setChangebuyneedprice(double changebuyneedprice) {
            this.changebuyneedprice = changebuyneedprice;
        }

        public double getChangebuyprice() {
            return changebuyprice;
        }

        public void setChangebuyprice(double changebuyprice) {
            this.changebuyprice = changebuyprice;
        }

        public String getIschange() {
            return ischange;
        }

        public void setIschange(String ischange) {
            this.ischange = ischange;
        }

        public int getChangescore() {
            return changescore;
        }

        public void setChangescore(int changescore) {
            this.changescore = changescore;
        }

        public double getChangescoreprice() {
            return changescoreprice;
        }

        public void setChangescoreprice(double changescoreprice) {
            this.changescoreprice = changescoreprice;
        }

        public String getIsalert() {
            return isalert;
        }

        public void setIsalert(String isalert) {
            this.isalert = isalert;
        }

        public int getAlertcount() {
            return alertcount;
        }

        public void setAlertcount(int alertcount) {
            this.alertcount = alertcount;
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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public String getIsrecommond() {
            return isrecommond;
        }

        public void setIsrecommond(String isrecommond) {
            this.isrecommond = isrecommond;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public void setIsspecialoffer(String isspecialoffer) {
            this.isspecialoffer = isspecialoffer;
        }

        public String getIshot() {
            return ishot;
        }

        public void setIshot(String ishot) {
            this.ishot = ishot;
        }

        public int getMinbuynum() {
            return minbuynum;
        }

        public void setMinbuynum(int minbuynum) {
            this.minbuynum = minbuynum;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getIsautomemberprice() {
            return isautomemberprice;
        }

        public void setIsautomemberprice(String isautomemberprice) {
            this.isautomemberprice = isautomemberprice;
        }

        public int getPrdtypeid() {
            return prdtypeid;
        }

        public void setPrdtypeid(int prdtypeid) {
            this.prdtypeid = prdtypeid;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getSupplierid() {
            return supplierid;
        }

        public void setSupplierid(int supplierid) {
            this.supplierid = supplierid;
        }

        public int getDiscount() {
            return discount;
        }

        /**
         * The discount is stored as an int, so a fractional discount cannot be held here. Storing
         * a computed double needs a cast that drops the fraction.
         */
        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPdt_desc() {
            return pdt_desc;
        }

        public void setPdt_desc(String pdt_desc) {
            this.pdt_desc = pdt_desc;
        }

        public String getSpec_desc() {
            return spec_desc;
        }

        public void setSpec_desc(String spec_desc) {
            this.spec_desc = spec_desc;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getShopcategoryid() {
            return shopcategoryid;
        }

        public void setShopcategoryid(int shopcategoryid) {
            this.shopcategoryid = shopcategoryid;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getIsapprove() {
            return isapprove;
        }

        public void setIsapprove(String isapprove) {
            this.isapprove = isapprove;
        }

        public int getTemplateid() {
            return templateid;
        }

        public void setTemplateid(int templateid) {
            this.templateid = templateid;
        }

        public int getShopaddressid() {
            return shopaddressid;
        }

        public void setShopaddressid(int shopaddressid) {
            this.shopaddressid = shopaddressid;
        }

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
        }

        /**
         * Returns the stored Object unchanged. It is null unless setDateproduction was called.
         */
        public Object getDateproduction() {
            return dateproduction;
        }

        public void setDateproduction(Object dateproduction) {
            this.dateproduction = dateproduction;
        }

        public String getWarrantyperiod() {
            return warrantyperiod;
        }

        public void setWarrantyperiod(String warrantyperiod) {
            this.warrantyperiod = warrantyperiod;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = video_pic;
        }

        /**
         * The string is stored and returned with no format check. An empty or malformed value
         * passes through unchanged to whatever loads it.
         */
        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getWeightValue() {
            return WeightValue;
        }

        /**
         * The parameter differs from the field only in case, which is why the assignment has no
         * this. prefix. Renaming the parameter to match the field would turn this into a
         * self-assignment.
         */
        public void setWeightValue(int weightValue) {
            WeightValue = weightValue;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort_all() {
            return sort_all;
        }

        public void setSort_all(int sort_all) {
            this.sort_all = sort_all;
        }

        public Object getIspintuan() {
            return ispintuan;
        }

        public void setIspintuan(Object ispintuan) {
            this.ispintuan = ispintuan;
        }

        public Object getIdentityList() {
            return identityList;
        }

        public void setIdentityList(Object identityList) {
            this.identityList = identityList;
        }

        public Object getFestivalList() {
            return festivalList;
        }

        public void setFestivalList(Object festivalList) {
            this.festivalList = festivalList;
        }

        public Object getDistributionAmount() {
            return distributionAmount;
        }

        public void setDistributionAmount(Object distributionAmount) {
            this.distributionAmount = distributionAmount;
        }

        public Object getPrice_type() {
            return price_type;
        }

        public void setPrice_type(Object price_type) {
            this.price_type = price_type;
        }

        public Object getSale_type() {
            return sale_type;
        }

        public void setSale_type(Object sale_type) {
            this.sale_type = sale_type;
        }

        public Object getSale_unit() {
            return sale_unit;
        }

        public void setSale_unit(Object sale_unit) {
            this.sale_unit = sale_unit;
        }

        public Object getSale_num() {
            return sale_num;
        }

        public void setSale_num(Object sale_num) {
            this.sale_num = sale_num;
        }

        /**
         * A separate double from getActivityprice. Reading one tells nothing about the other,
         * since each setter writes only its own field.
         */
        public double getActivityprice1() {
            return activityprice1;
        }

        public void setActivityprice1(double activityprice1) {
            this.activityprice1 = activityprice1;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        /**
         * Like likes, comments and share, this count keeps the int default of 0 until set.
         */
        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public String getShopName() {
            return ShopName;
        }

        /**
         * The same case-only naming as setShopNo applies here. The field is ShopName and the
         * parameter is shopName.
         */
        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getShopPic() {
            return ShopPic;
        }

        /**
         * The same case-only naming as setShopNo applies here. The field is ShopPic and the
         * parameter is shopPic.
         */
        public void setShopPic(String shopPic) {
            ShopPic = shopPic;
        }

        public int getTempsort() {
            return tempsort;
        }

        /**
         * Stores any int as given, so any ordering based on this value relies on the caller
         * supplying it. Items that were never set all share the default 0.
         */
        public void setTempsort(int tempsort) {
            this.tempsort = tempsort;
        }
    }
}
