/*
 * Models a store page payload as nested plain beans: a list of banner entries and a list of
 * recommend groups, and each recommend group carries a list of shop records and a list of product
 * records. None of the classes declares a constructor, so a new instance starts with int and
 * double fields at 0, booleans false and object references null until a setter runs. Each getter
 * returns exactly what its setter stored, with no checks, conversion or copying. The nested
 * classes are static, so each can be built without an outer instance.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class StoreAdBean {

    private List<BannerBean> banner;
    private List<RecommendBean> recommend;

    /**
     * Returns the same list object that was passed to setBanner, so items added to or removed from
     * that list after the call show up here; before any setter call it returns null rather than an
     * empty list.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Keeps the reference as given; passing null clears the banners, and later getBanner calls
     * then return null.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * Replaces the whole recommend list in one step; there is no add method, so callers build the
     * list first and then hand it over here.
     */
    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * One banner entry whose fields need different handling when read: adtitle, adstype and
     * adcontent are typed Object, the time fields are plain Strings, and isact is text rather than
     * a boolean.
     */
    public static class BannerBean {

        private int adid;
        private int columnid;
        private String adname;
        /**
         * Typed Object, so a String, a number or any other value can be stored; readers must test
         * the runtime type with instanceof before casting, or the cast throws ClassCastException.
         */
        private Object adtitle;
        private Object adstype;
        /**
         * hits and clicks are two separate int counters; setting one never changes the other.
         */
        private int hits;
        /**
         * Kept as a String, so no fixed set of values is enforced; any check against it is a text
         * comparison, and equals on Strings is case-sensitive.
         */
        private String isact;
        private String adurl;
        private String adimg;
        private String admemo;
        /**
         * addtime, begintime and endtime are raw text that is never parsed here, so ordering them
         * with compareTo is correct only when every value has the same fixed-width layout; for
         * example "9:00" sorts after "10:00" as text because '9' is greater than '1'.
         */
        private String addtime;
        private Object adcontent;
        private String begintime;
        private String endtime;
        private String color;
        private int clicks;



        /**
         * Returns 0 both for a banner whose id really is 0 and for one whose id was never set,
         * since an int has no separate unset state.
         */
        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public Object getAdtitle() {
            return adtitle;
        }

        public void setAdtitle(Object adtitle) {
            this.adtitle = adtitle;
        }

        /**
         * Returns whatever Object was stored, so numeric and text values are both possible;
         * comparing the result with == tests reference identity, not value, so equals is needed
         * for a value comparison.
         */
        public Object getAdstype() {
            return adstype;
        }

        public void setAdstype(Object adstype) {
            this.adstype = adstype;
        }

        public int getHits() {
            return hits;
        }

        /**
         * Accepts any int, including negative values; nothing here bounds the count.
         */
        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsact() {
            return isact;
        }

        public void setIsact(String isact) {
            this.isact = isact;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdmemo() {
            return admemo;
        }

        public void setAdmemo(String admemo) {
            this.admemo = admemo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Object getAdcontent() {
            return adcontent;
        }

        public void setAdcontent(Object adcontent) {
            this.adcontent = adcontent;
        }

        /**
         * Returns the text as stored; no check ties begintime to endtime, so a banner can hold an
         * end earlier than its start.
         */
        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }
    }

    /**
     * Groups shop records with product records as two independent lists; nothing ties their
     * lengths together, so index i in shopinfo need not match index i in prolist.
     */
    public static class RecommendBean {

        private List<ShopinfoBean> shopinfo;
        private List<ProlistBean> prolist;

        public List<ShopinfoBean> getShopinfo() {
            return shopinfo;
        }

        /**
         * Stores the given list reference without copying; later changes made through the caller's
         * reference are visible through getShopinfo.
         */
        public void setShopinfo(List<ShopinfoBean> shopinfo) {
            this.shopinfo = shopinfo;
        }

        public List<ProlistBean> getProlist() {
            return prolist;
        }

        /**
         * Stores the given list reference as is; passing null makes getProlist return null again.
         */
        public void setProlist(List<ProlistBean> prolist) {
            this.prolist = prolist;
        }

        /**
         * One shop record. Most field names start with a capital letter, yet the accessors still
         * use the get or set prefix followed by the name, so the field Row is read through getRow
         * and written through setRow.
         */
        public static class ShopinfoBean {
            private int Row;
            private int ShopId;
            private String ShopName;
            private String ShopDescript;
            private int UserId;
            private String picurl;
            private String LicenseNo;
            private int ZoneId;
            private String LicensePic;
            private String WeChat;
            private String ShareShopDes;
            private String ShareProductDes;
            private String PC_TopAD;
            private String Pic_List;
            private String ShopNo;
            /**
             * Lat and Lng are doubles stored without any range check; both default to 0.0, so an
             * unset record cannot be told apart from one set to 0.0.
             */
            private double Lat;
            private double Lng;
            private String Tel;
            private String Mobile;
            private String Address;
            private String Contacter;
            /**
             * Typed Object, like Identification below, so readers must check the runtime type
             * before casting; a null result means it was never set or was set to null.
             */
            private Object CategoryID;
            /**
             * Held as an int, so a fractional value such as 2.5 can only be passed after a cast to
             * int, which truncates it to 2.
             */
            private int CommissionRate;
            private String ManageType;
            private int OrderFlag;
            private int ShopStatus;
            private int StreetStatus;
            private int ShopType;
            private String Color;
            private String Remarks;
            private Object Identification;
            private int Person;
            private int IsShop;
            /**
             * The only boolean in the shop record; its getter is named isIsImportant, the is
             * prefix plus the field name, and it returns false until set.
             */
            private boolean IsImportant;
            private int VIP;
            /**
             * An int, so a value of 99.9 cast to int becomes 99; fractions are lost before the
             * setter is even called.
             */
            private int Money;
            private String EndDate;
            private int orders;
            /**
             * bycount, buycount and allcount are independent fields with their own setters; none
             * is computed from the others, so changing one leaves the rest as they were.
             */
            private int bycount;
            private String Random;
            private int buycount;
            private int allcount;
            private String CompanyName;
            private String State;
            private String CreateDate;

            /**
             * Returns 0 until setRow is called; no code here numbers rows automatically.
             */
            public int getRow() {
                return Row;
            }

            /**
             * The parameter row and the field Row differ only in case, which Java treats as
             * distinct names, so the bare assignment writes the field without needing this.
             */
            public void setRow(int row) {
                Row = row;
            }

            public int getShopId() {
                return ShopId;
            }

            public void setShopId(int shopId) {
                ShopId = shopId;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            public String getShopDescript() {
                return ShopDescript;
            }

            public void setShopDescript(String shopDescript) {
                ShopDescript = shopDescript;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int userId) {
                UserId = userId;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getLicenseNo() {
                return LicenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                LicenseNo = licenseNo;
            }

            public int getZoneId() {
                return ZoneId;
            }

            public void setZoneId(int zoneId) {
                ZoneId = zoneId;
            }

            public String getLicensePic() {
                return LicensePic;
            }

            public void setLicensePic(String licensePic) {
                LicensePic = licensePic;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String companyName) {
                CompanyName = companyName;
            }

            public String getState() {
                return State;
            }

            public void setState(String state) {
                State = state;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getWeChat() {
                return WeChat;
            }

            public void setWeChat(String weChat) {
                WeChat = weChat;
            }

            public String getShareShopDes() {
                return ShareShopDes;
            }

            public void setShareShopDes(String shareShopDes) {
                ShareShopDes = shareShopDes;
            }

            public String getShareProductDes() {
                return ShareProductDes;
            }

            public void setShareProductDes(String shareProductDes) {
                ShareProductDes = shareProductDes;
            }

            public String getPC_TopAD() {
                return PC_TopAD;
            }

            public void setPC_TopAD(String pcTopAD) {
                PC_TopAD = pcTopAD;
            }

            public String getPic_List() {
                return Pic_List;
            }

            public void setPic_List(String picList) {
                Pic_List = picList;
            }

            public String getShopNo() {
                return ShopNo;
            }

            public void setShopNo(String shopNo) {
                ShopNo = shopNo;
            }

            /**
             * Returns 0.0 for a record whose latitude field was never set.
             */
            public double getLat() {
                return Lat;
            }

            public void setLat(double lat) {
                Lat = lat;
            }

            public double getLng() {
                return Lng;
            }

            public void setLng(double lng) {
                Lng = lng;
            }

            public String getTel() {
                return Tel;
            }

            public void setTel(String tel) {
                Tel = tel;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String mobile) {
                Mobile = mobile;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            public String getContacter() {
                return Contacter;
            }

            public void setContacter(String contacter) {
                Contacter = contacter;
            }

            public Object getCategoryID() {
                return CategoryID;
            }

            public void setCategoryID(Object categoryID) {
                CategoryID = categoryID;
            }

            public int getCommissionRate() {
                return CommissionRate;
            }

            public void setCommissionRate(int commissionRate) {
                CommissionRate = commissionRate;
            }

            public String getManageType() {
                return ManageType;
            }

            public void setManageType(String manageType) {
                ManageType = manageType;
            }

            public int getOrderFlag() {
                return OrderFlag;
            }

            public void setOrderFlag(int orderFlag) {
                OrderFlag = orderFlag;
            }

            public int getShopStatus() {
                return ShopStatus;
            }

            public void setShopStatus(int shopStatus) {
                ShopStatus = shopStatus;
            }

            public int getStreetStatus() {
                return StreetStatus;
            }

            public void setStreetStatus(int streetStatus) {
                StreetStatus = streetStatus;
            }

            public int getShopType() {
                return ShopType;
            }

            public void setShopType(int shopType) {
                ShopType = shopType;
            }

            public String getColor() {
                return Color;
            }

            public void setColor(String color) {
                Color = color;
            }

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String remarks) {
                Remarks = remarks;
            }

            public Object getIdentification() {
                return Identification;
            }

            public void setIdentification(Object identification) {
                Identification = identification;
            }

            public int getPerson() {
                return Person;
            }

            public void setPerson(int person) {
                Person = person;
            }

            public int getIsShop() {
                return IsShop;
            }

            public void setIsShop(int isShop) {
                IsShop = isShop;
            }

            public boolean isIsImportant() {
                return IsImportant;
            }

            public void setIsImportant(boolean isImportant) {
                IsImportant = isImportant;
            }

            public int getVIP() {
                return VIP;
            }

            /**
             * Here the parameter has exactly the field's name, so this.VIP is required; a bare VIP
             * = VIP would assign the parameter to itself and leave the field unchanged.
             */
            public void setVIP(int VIP) {
                this.VIP = VIP;
            }

            public int getMoney() {
                return Money;
            }

            public void setMoney(int money) {
                Money = money;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            /**
             * Returns the shop's orders value, which is 0 until setOrders runs; it is not derived
             * from buycount or any other count.
             */
            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public int getBycount() {
                return bycount;
            }

            public void setBycount(int bycount) {
                this.bycount = bycount;
            }

            public String getRandom() {
                return Random;
            }

            public void setRandom(String random) {
                Random = random;
            }

            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public int getAllcount() {
                return allcount;
            }

            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }
        }

        /**
         * One product record in a recommend group. Prices and money amounts are doubles, while
         * ids, counts, storage, discount and shipping fee are ints, and the is-prefixed fields
         * such as isonsale and isdel are Strings, so each group of fields needs its own handling
         * when read or compared.
         */
        public static class ProlistBean {

            private int id;
            private int columnid;
            private String productnumber;
            private String productname;
            private String shortproductname;
            /**
             * marketprice is a double here, whereas SpceValuesModel keeps its market price as a
             * String, so moving a value between the two needs a parse or a format step.
             */
            private double marketprice;
            /**
             * Doubles use binary floating point, so a value such as 0.1 is not stored exactly and
             * 0.1 + 0.2 gives 0.30000000000000004; round before showing or comparing price values.
             */
            private double memberprice;
            private String shortcontent;
            private String content;
            /**
             * orders, sort and sort_all are three separate ints; setting one never changes the
             * others, and all start at 0.
             */
            private int orders;
            /**
             * weight and WeightValue are distinct int fields with their own accessors; setWeight
             * never touches WeightValue and setWeightValue never touches weight.
             */
            private int weight;
            /**
             * Like the other is-prefixed fields in this class, a String rather than a boolean, so
             * tests must use equals on text, and null means it was never set.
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
            /**
             * changescore is an int while changescoreprice is a double; the two are stored
             * independently and neither is derived from the other.
             */
            private int changescore;
            private double changescoreprice;
            private String isalert;
            private int alertcount;
            /**
             * storage is an int here but a String in SpceValuesModel, so a value copied between
             * the two needs Integer.parseInt in one direction and String.valueOf in the other.
             */
            private int storage;
            private String store_place;
            private int score;
            private String isnew;
            private String isrecommond;
            private String isspecialoffer;
            private String ishot;
            /**
             * Defaults to 0 on a new record, and nothing here enforces a floor of 1 or any other
             * minimum.
             */
            private int minbuynum;
            private String tags;
            private String isautomemberprice;
            private int prdtypeid;
            private String modifydate;
            private String addtime;
            private int supplierid;
            /**
             * An int, so a discount of 8.5 cannot be stored without a cast, which drops the .5 and
             * leaves 8.
             */
            private int discount;
            private String spec;
            private String pdt_desc;
            private String spec_desc;
            private int shopId;
            private int shopcategoryid;
            /**
             * A double here, while SpceValuesModel holds its activity price as a String;
             * converting between the two is left to callers.
             */
            private double activityprice;
            private int activityId;
            private String isapprove;
            private int templateid;
            private int shopaddressid;
            /**
             * An int unlike the double price fields, so adding it to a price promotes it to
             * double; for example 10 plus 19.9 gives 29.9.
             */
            private int shippingfee;
            /**
             * dateproduction, video_pic and video_url are typed Object, so they accept any value
             * and need a type check before a cast.
             */
            private Object dateproduction;
            private String warrantyperiod;
            private Object video_pic;
            private Object video_url;
            private int WeightValue;
            private int sort_all;

            private int sort;

            /**
             * Returns 0 until setSort runs; it is separate from getSort_all and getOrders.
             */
            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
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
             * Returns 0.0 when never set, which cannot be told apart from a real price of zero.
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

            /**
             * Returns the int stock figure, 0 until set; nothing here keeps it at or above
             * alertcount or any other bound.
             */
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

            /**
             * Returns the activity price as a double, 0.0 on a new record, even when activityId is
             * also 0.
             */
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

            /**
             * Returns the int fee as stored; no code here derives it from weight, WeightValue or
             * shopaddressid.
             */
            public int getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(int shippingfee) {
                this.shippingfee = shippingfee;
            }

            /**
             * Returns the stored Object unchanged, or null when it was never set, so the caller
             * decides how to read its runtime type.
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

            public Object getVideo_pic() {
                return video_pic;
            }

            public void setVideo_pic(Object video_pic) {
                this.video_pic = video_pic;
            }

            public Object getVideo_url() {
                return video_url;
            }

            public void setVideo_url(Object video_url) {
                this.video_url = video_url;
            }

            public int getWeightValue() {
                return WeightValue;
            }

            /**
             * The parameter weightValue and the field WeightValue differ only in case, so the bare
             * assignment targets the field without this.
             */
            public void setWeightValue(int weightValue) {
                WeightValue = weightValue;
            }

            public int getSort_all() {
                return sort_all;
            }

            /**
             * Here the parameter and field share the name sort_all, so this is required to reach
             * the field; without it the value would be lost.
             */
            public void setSort_all(int sort_all) {
                this.sort_all = sort_all;
            }
        }
    }
}
