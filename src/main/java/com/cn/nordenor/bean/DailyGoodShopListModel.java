/*
 * Holds a three-level result made of plain mutable beans. The outer object carries an int code, an
 * errmsg string and a DataBeanX payload. DataBeanX carries a page count, a DataBean with one
 * boolean, and a list of ListBean entries; each ListBean pairs a list of ShopinfoBean shop records
 * with a list of ProlistBean product records. No method computes, validates or converts anything:
 * each getter returns the field exactly as stored and each setter overwrites it. Fresh objects
 * start with Java defaults (0, 0.0, false, null), and a reader walking top-down must null-check
 * each reference before descending.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Only the root has the status fields, and nothing links code or errmsg to data, so an instance
 * may carry a message and a payload at the same time, or neither.
 */
public class DailyGoodShopListModel {

    /**
     * Plain int status with no interpretation here; the default 0 of an unset instance cannot be
     * told apart from an explicitly stored 0.
     */
    private int code;
    /**
     * Single nested payload reference that stays null until setData runs, so calling
     * getData().getList() on a fresh instance throws NullPointerException at the first
     * dereference.
     */
    private DataBeanX data;
    /**
     * Free text kept verbatim, neither trimmed nor checked for empty, so code that shows it should
     * handle both null and an empty string.
     */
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

    /**
     * Returns the stored DataBeanX itself rather than a copy, so changes made through the returned
     * object are visible to every other holder of this model.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Keeps the caller's reference: passing null clears the payload, and later edits to the passed
     * object show through this model because nothing is copied.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Groups a page count, a one-flag wrapper and the main list; the three fields are independent,
     * so pages is neither derived from nor checked against the size of list.
     */
    public static class DataBeanX {

        /**
         * Stored as given with a default of 0; the setter checks nothing, so negative values are
         * kept too.
         */
        private int pages;
        /**
         * A separate reference from the outer model's data field even though both are named data;
         * the two fields have different types and unrelated contents.
         */
        private DataBean data;
        /**
         * Order is whatever the list passed to setList holds; duplicates and null elements are
         * kept, since no method inspects the contents.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Hands back the live list, so adding or removing elements through it changes this payload
         * directly; returns null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Aliases the given list instead of copying it. Example: after setList(l) with two
         * entries, a later l.add(x) makes getList().size() return 3.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds one boolean and nothing else; because this wrapper is an object, the payload's
         * data reference can be null, which gives a reader a third state besides true and false.
         */
        public static class DataBean {

            /**
             * Primitive boolean, so it defaults to false and can never itself be null.
             */
            private boolean daohang;

            /**
             * Uses the is-prefix accessor form that JavaBeans naming allows for primitive
             * booleans, so bean introspection sees a property named daohang.
             */
            public boolean isDaohang() {
                return daohang;
            }

            public void setDaohang(boolean daohang) {
                this.daohang = daohang;
            }
        }

        /**
         * One group of shops and products. The two lists sit side by side with no link between
         * their elements, so this class does not tie the i-th shop to the i-th product. A full
         * walk of the payload needs nested loops: with 2 entries of 1 shop and 3 products each, it
         * visits 2 shops and 6 products.
         */
        public static class ListBean {
            /**
             * Shop records for this entry; null until set, and no size is enforced, so it may hold
             * zero, one or many shops.
             */
            private List<ShopinfoBean> shopinfo;
            /**
             * Product records for this entry; like shopinfo, the list is kept by reference and not
             * copied.
             */
            private List<ProlistBean> prolist;

            /**
             * Returns the same list instance that was set earlier, not a snapshot, so edits made
             * through it change this entry.
             */
            public List<ShopinfoBean> getShopinfo() {
                return shopinfo;
            }

            /**
             * Stores the caller's list itself; null is accepted and makes getShopinfo return null
             * afterwards.
             */
            public void setShopinfo(List<ShopinfoBean> shopinfo) {
                this.shopinfo = shopinfo;
            }

            public List<ProlistBean> getProlist() {
                return prolist;
            }

            public void setProlist(List<ProlistBean> prolist) {
                this.prolist = prolist;
            }

            /**
             * Flat record of one shop that mixes identifiers, contact text, coordinates, money
             * values and status numbers; every field is independent and unvalidated, so for
             * instance ShopStatus and IsShop accept any int combination.
             */
            public static class ShopinfoBean {

                /**
                 * Field names here start with capitals, unlike ProlistBean's, and the accessors
                 * add the get prefix to the name as written, e.g. getRow for Row and getShopId for
                 * ShopId.
                 */
                private int Row;
                /**
                 * Int shop identifier; ProlistBean has its own lower-case shopId, and nothing in
                 * these classes checks that a product's shopId matches a shop in the same
                 * ListBean.
                 */
                private int ShopId;
                private String ShopName;
                private String ShopDescript;
                private int UserId;
                /**
                 * Lower-case field among capitalised ones, read through getPicurl; ProlistBean
                 * keeps a separate picurl of its own.
                 */
                private String picurl;
                private String LicenseNo;
                private int ZoneId;
                private String LicensePic;
                private String CompanyName;
                private String State;
                /**
                 * Stored as text rather than as a date type and never parsed here, so compareTo on
                 * two values orders them as strings, not as dates, unless the caller parses them
                 * first.
                 */
                private String CreateDate;
                private String WeChat;
                private String ShareShopDes;
                private String ShareProductDes;
                /**
                 * Underscores stay in the accessor names, as in getPC_TopAD and getPic_List, so
                 * renaming either field means renaming its accessors too.
                 */
                private String PC_TopAD;
                private String Pic_List;
                private String ShopNo;
                /**
                 * Lat and Lng are doubles that default to 0.0, so a shop with neither set reads as
                 * (0.0, 0.0), which a caller cannot tell from stored zeros.
                 */
                private double Lat;
                private double Lng;
                private String Tel;
                private String Mobile;
                private String Address;
                private String Contacter;
                private int CategoryID;
                /**
                 * Double-precision value, so arithmetic on it is subject to binary floating-point
                 * rounding; for example, 0.1 + 0.2 yields 0.30000000000000004 rather than 0.3.
                 */
                private double CommissionRate;
                private String ManageType;
                /**
                 * OrderFlag, ShopStatus, StreetStatus and ShopType are plain ints with no
                 * enumeration restricting them; each defaults to 0.
                 */
                private int OrderFlag;
                private int ShopStatus;
                private int StreetStatus;
                private int ShopType;
                private String Color;
                private String Remarks;
                private int Identification;
                private int Person;
                private int IsShop;
                /**
                 * The only boolean in this record; IsShop above is an int by contrast, so it can
                 * hold any integer and not just two states.
                 */
                private boolean IsImportant;
                private int VIP;
                /**
                 * A double like CommissionRate, with the same rounding behavior; no currency or
                 * scale is attached in this class.
                 */
                private double Money;
                /**
                 * Declared as Object, so it accepts any reference or null; reading it as a
                 * particular type needs an instanceof check, because a direct cast of a mismatched
                 * value throws ClassCastException.
                 */
                private Object EndDate;
                /**
                 * buycount and allcount are independent ints; nothing keeps buycount at or below
                 * allcount, and both default to 0.
                 */
                private int buycount;
                private int allcount;

                public int getRow() {
                    return Row;
                }

                public void setRow(int Row) {
                    this.Row = Row;
                }

                public int getShopId() {
                    return ShopId;
                }

                public void setShopId(int ShopId) {
                    this.ShopId = ShopId;
                }

                public String getShopName() {
                    return ShopName;
                }

                public void setShopName(String ShopName) {
                    this.ShopName = ShopName;
                }

                public String getShopDescript() {
                    return ShopDescript;
                }

                public void setShopDescript(String ShopDescript) {
                    this.ShopDescript = ShopDescript;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int UserId) {
                    this.UserId = UserId;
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

                public void setLicenseNo(String LicenseNo) {
                    this.LicenseNo = LicenseNo;
                }

                public int getZoneId() {
                    return ZoneId;
                }

                public void setZoneId(int ZoneId) {
                    this.ZoneId = ZoneId;
                }

                public String getLicensePic() {
                    return LicensePic;
                }

                public void setLicensePic(String LicensePic) {
                    this.LicensePic = LicensePic;
                }

                public String getCompanyName() {
                    return CompanyName;
                }

                public void setCompanyName(String CompanyName) {
                    this.CompanyName = CompanyName;
                }

                public String getState() {
                    return State;
                }

                public void setState(String State) {
                    this.State = State;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public String getWeChat() {
                    return WeChat;
                }

                public void setWeChat(String WeChat) {
                    this.WeChat = WeChat;
                }

                public String getShareShopDes() {
                    return ShareShopDes;
                }

                public void setShareShopDes(String ShareShopDes) {
                    this.ShareShopDes = ShareShopDes;
                }

                public String getShareProductDes() {
                    return ShareProductDes;
                }

                public void setShareProductDes(String ShareProductDes) {
                    this.ShareProductDes = ShareProductDes;
                }

                public String getPC_TopAD() {
                    return PC_TopAD;
                }

                public void setPC_TopAD(String PC_TopAD) {
                    this.PC_TopAD = PC_TopAD;
                }

                public String getPic_List() {
                    return Pic_List;
                }

                public void setPic_List(String Pic_List) {
                    this.Pic_List = Pic_List;
                }

                public String getShopNo() {
                    return ShopNo;
                }

                public void setShopNo(String ShopNo) {
                    this.ShopNo = ShopNo;
                }

                public double getLat() {
                    return Lat;
                }

                public void setLat(double Lat) {
                    this.Lat = Lat;
                }

                public double getLng() {
                    return Lng;
                }

                public void setLng(double Lng) {
                    this.Lng = Lng;
                }

                public String getTel() {
                    return Tel;
                }

                public void setTel(String Tel) {
                    this.Tel = Tel;
                }

                public String getMobile() {
                    return Mobile;
                }

                public void setMobile(String Mobile) {
                    this.Mobile = Mobile;
                }

                public String getAddress() {
                    return Address;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public String getContacter() {
                    return Contacter;
                }

                public void setContacter(String Contacter) {
                    this.Contacter = Contacter;
                }

                public int getCategoryID() {
                    return CategoryID;
                }

                public void setCategoryID(int CategoryID) {
                    this.CategoryID = CategoryID;
                }

                public double getCommissionRate() {
                    return CommissionRate;
                }

                public void setCommissionRate(double CommissionRate) {
                    this.CommissionRate = CommissionRate;
                }

                public String getManageType() {
                    return ManageType;
                }

                public void setManageType(String ManageType) {
                    this.ManageType = ManageType;
                }

                public int getOrderFlag() {
                    return OrderFlag;
                }

                public void setOrderFlag(int OrderFlag) {
                    this.OrderFlag = OrderFlag;
                }

                public int getShopStatus() {
                    return ShopStatus;
                }

                public void setShopStatus(int ShopStatus) {
                    this.ShopStatus = ShopStatus;
                }

                public int getStreetStatus() {
                    return StreetStatus;
                }

                public void setStreetStatus(int StreetStatus) {
                    this.StreetStatus = StreetStatus;
                }

                public int getShopType() {
                    return ShopType;
                }

                public void setShopType(int ShopType) {
                    this.ShopType = ShopType;
                }

                public String getColor() {
                    return Color;
                }

                public void setColor(String Color) {
                    this.Color = Color;
                }

                public String getRemarks() {
                    return Remarks;
                }

                public void setRemarks(String Remarks) {
                    this.Remarks = Remarks;
                }

                public int getIdentification() {
                    return Identification;
                }

                public void setIdentification(int Identification) {
                    this.Identification = Identification;
                }

                public int getPerson() {
                    return Person;
                }

                public void setPerson(int Person) {
                    this.Person = Person;
                }

                public int getIsShop() {
                    return IsShop;
                }

                public void setIsShop(int IsShop) {
                    this.IsShop = IsShop;
                }

                /**
                 * Named isIsImportant because the JavaBeans is-prefix goes in front of a field
                 * name that already begins with Is; bean introspection therefore reports the
                 * property as isImportant.
                 */
                public boolean isIsImportant() {
                    return IsImportant;
                }

                public void setIsImportant(boolean IsImportant) {
                    this.IsImportant = IsImportant;
                }

                public int getVIP() {
                    return VIP;
                }

                public void setVIP(int VIP) {
                    this.VIP = VIP;
                }

                public double getMoney() {
                    return Money;
                }

                public void setMoney(double Money) {
                    this.Money = Money;
                }

                /**
                 * Returns exactly what setEndDate stored, with no conversion, so the runtime type
                 * depends entirely on the code that set it.
                 */
                public Object getEndDate() {
                    return EndDate;
                }

                public void setEndDate(Object EndDate) {
                    this.EndDate = EndDate;
                }

                /**
                 * Shares its name with ProlistBean.getBuycount but reads a different field on a
                 * different class; the two counts are never summed or compared here.
                 */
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
             * Flat record of one product that, like ShopinfoBean, only stores values; its field
             * names are all lower case, and many flags are held as String instead of boolean.
             */
            public static class ProlistBean {

                /**
                 * Int id defaulting to 0; uniqueness within a prolist is not enforced, so one list
                 * may hold two records with the same id.
                 */
                private int id;
                private int columnid;
                private String coltitle;
                private String productnumber;
                private String productname;
                private String shortproductname;
                /**
                 * marketprice and memberprice are independent doubles; no relation between them is
                 * checked, and each defaults to 0.0 when unset.
                 */
                private double marketprice;
                private double memberprice;
                private String shortcontent;
                private String content;
                private int orders;
                private double weight;
                /**
                 * A flag stored as String, so testing it takes a string comparison, and an unset
                 * value is null; calling equals on it then throws NullPointerException, while
                 * calling equals on a constant with the field as the argument does not.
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
                /**
                 * isdel and the other is-prefixed String fields follow the same pattern as
                 * isonsale and carry the same null caveat.
                 */
                private String isdel;
                private String isvirtual;
                private String ispresent;
                private String ischangebuy;
                /**
                 * changebuyneedprice and changebuyprice are separate doubles; this class neither
                 * derives one from the other nor relates either to ischangebuy.
                 */
                private double changebuyneedprice;
                private double changebuyprice;
                private String ischange;
                /**
                 * Int amount kept apart from changescoreprice; setting ischange neither clears nor
                 * requires either of them.
                 */
                private int changescore;
                private double changescoreprice;
                private String isalert;
                /**
                 * alertcount and storage are independent ints; no method compares one with the
                 * other or ties either to isalert.
                 */
                private int alertcount;
                private int storage;
                private String store_place;
                private int score;
                private String isnew;
                private String isrecommond;
                private String isspecialoffer;
                private String ishot;
                /**
                 * Int defaulting to 0; the setter also accepts zero and negative values unchanged.
                 */
                private int minbuynum;
                private String tags;
                private String isautomemberprice;
                private int prdtypeid;
                /**
                 * modifydate and addtime are plain text like ShopinfoBean's CreateDate, with the
                 * same caveat that compareTo orders them as strings.
                 */
                private String modifydate;
                private String addtime;
                private int supplierid;
                /**
                 * Stored as a double and never applied to a price here, so getters such as
                 * getMemberprice always return stored values and never discounted ones.
                 */
                private double discount;
                private String spec;
                private String pdt_desc;
                private String spec_desc;
                /**
                 * Lower-case counterpart of ShopinfoBean.ShopId; both classes expose a getShopId
                 * method, and the two return unrelated fields.
                 */
                private int shopId;
                private int shopcategoryid;
                /**
                 * activityprice and activityId are stored separately; an activityId of 0 does not
                 * clear activityprice, and getMemberprice is unaffected by either.
                 */
                private double activityprice;
                private int activityId;
                private String isapprove;
                private int templateid;
                private int shopaddressid;
                /**
                 * Unlike the price fields this is an int, so setShippingfee can only store whole
                 * values; a caller holding a double must convert it first, and a cast truncates,
                 * e.g. (int) 12.9 is 12.
                 */
                private int shippingfee;
                /**
                 * dateproduction, video_pic and video_url are Object-typed like
                 * ShopinfoBean.EndDate, so read them with an instanceof check before casting.
                 */
                private Object dateproduction;
                private String warrantyperiod;
                private Object video_pic;
                private Object video_url;
                /**
                 * Declared last among the fields but given the first accessor pair below; the
                 * order of accessors has no effect on behavior.
                 */
                private String adordersn;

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

                public double getWeight() {
                    return weight;
                }

                public void setWeight(double weight) {
                    this.weight = weight;
                }

                /**
                 * May return null when unset, since String fields default to null rather than to
                 * an empty string.
                 */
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

                /**
                 * Product-level count that nothing here aggregates; a total across a prolist, e.g.
                 * 4 + 6 = 10 for two records, has to be summed by the caller.
                 */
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

                public double getDiscount() {
                    return discount;
                }

                public void setDiscount(double discount) {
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

                /**
                 * Returns the stored whole number; any fractional part was dropped before the
                 * value reached setShippingfee.
                 */
                public int getShippingfee() {
                    return shippingfee;
                }

                public void setShippingfee(int shippingfee) {
                    this.shippingfee = shippingfee;
                }

                /**
                 * Returns the stored Object unchanged, which is null if the setter was never
                 * called.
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

                /**
                 * Stores any Object, so a String, a number or a map all pass through unchanged;
                 * the class imposes no type.
                 */
                public void setVideo_url(Object video_url) {
                    this.video_url = video_url;
                }
            }
        }
    }
}
