/*
 * Holds one page of shop and product records as a tree of plain mutable objects. The outer object
 * keeps a page count, a DataBean with a single flag and a list of ListBean entries, and each
 * ListBean pairs a list of ShopinfoBean records with a list of ProlistBean records. Each getter
 * returns its field directly and each setter overwrites it, with no checks, copies or derived
 * values. The nested classes are static, so each can be built on its own and linked in afterwards
 * through the setters, in any order. Reference fields start as null, and numeric and boolean
 * fields start at zero or false, until a setter runs.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Top of the tree. It has only the implicit no-argument constructor, so a new instance has pages 0
 * and null data and list until the setters run. It keeps Object's equals and hashCode, so two
 * instances with the same contents still compare unequal.
 */
public class DailyGoodShopListBean {

    /**
     * Plain count with no link to list. Nothing here computes it from the list size or checks it
     * against it, so a value of 3 stays 3 even if list holds one entry or is null.
     */
    private int pages;

    /**
     * Null until setData is called. Calling getData().isDaohang() on a fresh instance throws
     * NullPointerException, so check for null first.
     */
    private DataBean data;
    /**
     * Null rather than empty by default. An empty list and a missing list are different states
     * here, and only the first can be iterated.
     */
    private List<ListBean> list;

    /**
     * Returns the stored value exactly as set. The setter has no bounds check, so 0 or a negative
     * count passes through unchanged.
     */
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
     * Hands out the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes what this object holds.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up through getList. Passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * Static nested holder for a single flag. Because it is static it needs no outer instance, for
     * example new DailyGoodShopListBean.DataBean().
     */
    public  static  class  DataBean{
        /**
         * Defaults to false, so an unset flag and an explicit false cannot be told apart from this
         * object.
         */
        private  boolean daohang;

        /**
         * The boolean getter uses the is prefix instead of get, which is the JavaBeans naming for
         * a primitive boolean property.
         */
        public boolean isDaohang() {
            return daohang;
        }

        public void setDaohang(boolean daohang) {
            this.daohang = daohang;
        }
    }

    /**
     * One entry of the outer list, pairing shop records with product records. Nothing here ties
     * the two lists together by index or by shop id, so their sizes may differ.
     */
    public static class ListBean {

        /**
         * Null until setShopinfo runs. Its getter and setter share the reference with the caller,
         * just as the outer list's accessors do.
         */
        private List<ShopinfoBean> shopinfo;
        /**
         * Independent of shopinfo: setting one list leaves the other untouched, so a ListBean can
         * carry products with no shop records, or the reverse.
         */
        private  List<ProlistBean>prolist ;

        public List<ShopinfoBean> getShopinfo() {
            return shopinfo;
        }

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
         * Flat record of shop fields with one getter and setter per field. Its fields are spread
         * between the accessors and a packed block near the end of the class. Java lets methods
         * refer to fields declared later, so this layout has no effect on behaviour.
         */
        public static class ShopinfoBean {

            /**
             * Declared first, but its accessors sit at the end of the class, just before the
             * packed field block.
             */
            private int allcount;

            /**
             * Reads buycount, which is declared just below. This field is separate from
             * ProlistBean's buycount of the same name, so setting one never changes the other.
             */
            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            private int buycount;

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            /**
             * Also distinct from ProlistBean's picurl: a shop and a product each keep their own
             * value.
             */
            private String picurl;

            /**
             * Most field names in this class start with a capital letter, and the getters are get
             * plus that name, so getRow maps to Row and getShopId to ShopId.
             */
            public int getRow() {
                return Row;
            }

            /**
             * Plain assignment works without this, because the parameter row and the field Row
             * differ in case and so are different identifiers.
             */
            public void setRow(int row) {
                Row = row;
            }

            /**
             * Returns this class's field ShopId, not ProlistBean's shopId. No code here keeps the
             * two in step, so a shop and its products can report different values.
             */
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


            /**
             * Uninitialized int fields start at 0 and String fields at null, so getShopName
             * returns null until setShopName runs.
             */
            private int Row;
            private int ShopId;
            private String ShopName;
            private String ShopDescript;

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int userId) {
                UserId = userId;
            }

            /**
             * Declared between its accessors and the next group, unlike most fields of this class,
             * which sit in the packed block near the end.
             */
            private int UserId;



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

            /**
             * Returned as the stored text. No date parsing or formatting happens here, and null
             * comes back if it was never set.
             */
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

            /**
             * The getter and setter keep the underscore and capitals of the field name, so the
             * property is reached as getPC_TopAD, not as a camel-cased form.
             */
            public String getPC_TopAD() {
                return PC_TopAD;
            }

            /**
             * Needs this because the parameter has exactly the field's name. Without it the
             * assignment would write the parameter to itself, and the field would stay null.
             */
            public void setPC_TopAD(String PC_TopAD) {
                this.PC_TopAD = PC_TopAD;
            }

            /**
             * Same underscore naming as getPC_TopAD. The setter's parameter pic_List differs from
             * the field Pic_List only in case, so no this is needed there.
             */
            public String getPic_List() {
                return Pic_List;
            }

            public void setPic_List(String pic_List) {
                Pic_List = pic_List;
            }

            public String getShopNo() {
                return ShopNo;
            }

            public void setShopNo(String shopNo) {
                ShopNo = shopNo;
            }

            /**
             * Lat and Lng are primitive doubles, so an unset value reads as 0.0 and cannot be told
             * apart from a stored 0.0. Neither setter checks the range.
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

            public int getCategoryID() {
                return CategoryID;
            }

            public void setCategoryID(int categoryID) {
                CategoryID = categoryID;
            }

            /**
             * No range check: any double, including a negative value or NaN, is stored as given
             * and returned unchanged.
             */
            public double getCommissionRate() {
                return CommissionRate;
            }

            public void setCommissionRate(double commissionRate) {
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

            public int getIdentification() {
                return Identification;
            }

            public void setIdentification(int identification) {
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

            /**
             * Named isIsImportant because the boolean getter adds the is prefix to the field name
             * IsImportant. A caller looking for isImportant will not find it.
             */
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
             * Like setPC_TopAD, it uses this because the parameter VIP shadows the field VIP.
             */
            public void setVIP(int VIP) {
                this.VIP = VIP;
            }

            public double getMoney() {
                return Money;
            }

            /**
             * The parameter Money shares the field's name, so this is what makes the assignment
             * reach the field.
             */
            public void setMoney(double Money) {
                this.Money = Money;
            }

            /**
             * Typed as Object, so the getter returns whatever was set, with no conversion. A
             * caller must check the runtime type before casting, or a ClassCastException follows.
             */
            public Object getEndDate() {
                return EndDate;
            }

            public void setEndDate(Object endDate) {
                EndDate = endDate;
            }

            /**
             * Accessors for allcount, the first field of the class, kept at the end.
             */
            public int getAllcount() {
                return allcount;
            }

            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }

            /**
             * Several fields per line. They back the accessors above, starting at getLicenseNo,
             * and their order here has no effect on the methods.
             */
            private String LicenseNo;            private int ZoneId;            private String LicensePic;            private String CompanyName;
            private String State;            private String CreateDate;
            private String WeChat;            private String ShareShopDes;
            private String ShareProductDes;            private String PC_TopAD;
            private String Pic_List;            private String ShopNo;
            private double Lat;            private double Lng;
            private String Tel;            private String Mobile;
            private String Address;            private String Contacter;
            private int CategoryID;            private double CommissionRate;
            /**
             * Color sits in the middle of this block, although its accessors come after
             * getShopType.
             */
            private String ManageType;          private String Color;            private int OrderFlag;
            private int ShopStatus;            private String Remarks;
            private int Identification;            private int StreetStatus;            private int ShopType;
            private int IsShop;            private int Person;
            private boolean IsImportant;            private int VIP;
            /**
             * EndDate holds any object, unlike CreateDate above, which is a String. This class
             * never compares or converts the two.
             */
            private double Money;            private Object EndDate;




        }

        /**
         * Flat product record laid out like ShopinfoBean: one field per property with a plain
         * getter and setter and no derived values. adordersn is declared at the top and the rest
         * sit in a block at the end.
         */
        public static class ProlistBean {

            /**
             * The only field declared before the accessors. It is null until setAdordersn runs.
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

            /**
             * Market and member prices are kept side by side with no check between them. Nothing
             * here computes a price, applies discount or picks between them, so if they are never
             * set the 0.0 defaults come back unchanged.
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

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            /**
             * Stored as a String, not a boolean, so the getter returns the text exactly as set,
             * and any meaning must be parsed by the caller. The same holds for the other String
             * fields with an is prefix below, and a null in them is distinct from any text value.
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
             * Separate from ShopinfoBean's buycount: a shop's count and a product's count are not
             * derived from one another here.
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

            /**
             * No lower bound: a negative value is stored and returned as given, and 0 is also the
             * default when never set.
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

            /**
             * Reads the camel-cased field shopId, unlike ShopinfoBean, whose getShopId reads
             * ShopId. Nothing links this value to any ShopinfoBean in the same ListBean.
             */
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
             * Held as an int while the price fields are double, so a caller holding a double must
             * cast it explicitly before calling setShippingfee. Java will not narrow double to int
             * on its own, and the cast drops any fraction.
             */
            public int getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(int shippingfee) {
                this.shippingfee = shippingfee;
            }

            /**
             * Object-typed like EndDate. The setter accepts any value, such as a String or a
             * number, and the getter hands it back unchanged.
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

            /**
             * Both video fields are Object as well, so the same runtime type check before casting
             * applies to them.
             */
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

            /**
             * Field block for the accessors above. The int and double fields start at 0 and 0.0,
             * and the String and Object fields at null.
             */
            private int id;
            private int columnid;
            private String coltitle;
            private String productnumber;
            private String productname;
            private String shortproductname;
            private double marketprice;
            private double memberprice;
            private String shortcontent;
            private String content;
            private int orders;
            private double weight;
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
            private double discount;
            private String spec;
            private String pdt_desc;
            private String spec_desc;
            /**
             * Camel-cased, unlike ShopinfoBean's ShopId. The two classes each keep their own copy,
             * and nothing here keeps them equal.
             */
            private int shopId;
            private int shopcategoryid;
            private double activityprice;
            private int activityId;
            private String isapprove;
            private int templateid;
            private int shopaddressid;
            private int shippingfee;
            /**
             * The only Object-typed fields of ProlistBean. Any value fits, so their content type
             * is fixed only by whatever calls the setters.
             */
            private Object dateproduction;
            private Object video_pic;
            private Object video_url;
            /**
             * Declared last, although its accessors come before those of video_pic and video_url.
             * Declaration order does not matter to the methods.
             */
            private String warrantyperiod;


        }
    }
}
