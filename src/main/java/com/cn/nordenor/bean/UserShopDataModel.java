/*
 * Holds one Gson-parsed JSON response for a user's shop screen: activity details, discount and
 * points text, order and favourite counters, the user's identity, and nested shop, notice-list and
 * top-tip objects. Gson fills the fields directly by reflection, so the getters and setters play
 * no part in parsing and only serve code that reads or patches the object afterwards. Under Gson's
 * default naming, each JSON key must match a field name exactly, case included, unless
 * @SerializedName pins it. A missing key leaves a number at 0, a boolean at false, and a String,
 * bean or list at null. The nested types are static, so they can be created without an outer
 * instance.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts at
 * its Java default until the parser or a setter writes it.
 */
public class UserShopDataModel {

    /**
     * The annotation names the same key as the field, so the JSON key stays "activity" even if the
     * field is renamed later; the unannotated fields below would change their key with a rename.
     */
    @SerializedName("activity")
    private ActivityBean activity;
    /**
     * The field name is capitalised, so the JSON key is "AuthenticationContent" with a capital A.
     * The setter can assign without this. because its parameter differs from the field only in
     * case.
     */
    private String AuthenticationContent;
    /**
     * Read from the key "AuthenticationType". An absent key gives 0, which callers cannot tell
     * apart from a 0 the server actually sent.
     */
    private int AuthenticationType;
    /**
     * Held as a double, so a JSON value with a fraction such as 12.5 is kept in full. 0.0 stands
     * both for a real zero and for a missing key.
     */
    private double jiesheng;
    /**
     * Same name as ActivityBean's zhekou, but this one sits at the top level of the JSON object,
     * so the two are read independently and can differ.
     */
    private double zhekou;
    /**
     * The underscore is part of the key, and the getter and setter keep it as getTj_url and
     * setTj_url.
     */
    private String tj_url;
    /**
     * Gson reads a JSON true or false here. The getter is named isIslive, which only matters to
     * callers because parsing goes by the field.
     */
    private boolean islive;
    private String pintuantips;
    /**
     * Null when the response has no toptip object, so callers must check it before reading tips or
     * url.
     */
    private ToptipBean toptip;
    private String pintuan;
    private String haocha;
    /**
     * The trailing note shows a sample value. The field holds whatever string the server sends, or
     * null if the key is absent.
     */
    private String jifen; //: "有0积分可用于活动折扣。",
    private String jifen_alert; //: "积分可用于折扣解释内容可用于折扣解释内容！",
    private String yanxuan_alert;//: "严选商品解释内容类似于广告，头部滚动！",
    private String baokuan_alert;//: "爆款商品解释内容类似于广告，头部滚动！"
    private String baokuan;
    private String yanxuan;
    /**
     * A nested object, not an array: the notices themselves sit one level down in
     * NoticelistBean.list.
     */
    private NoticelistBean noticelist;
    /**
     * The key is spelled acitvitytips, so the JSON must use that exact spelling for this field to
     * be filled.
     */
    private String acitvitytips;

    /**
     * Refers to tixianmoney, which is declared below; Java lets methods use fields declared later
     * in the class.
     */
    public double getTixianmoney() {
        return tixianmoney;
    }

    public void setTixianmoney(double tixianmoney) {
        this.tixianmoney = tixianmoney;
    }

    /**
     * Held as a double, so a value like 0.1 is stored only approximately, and sums of such values
     * can show long fractions when printed unformatted.
     */
    private double tixianmoney; //提现金额
    /**
     * Kept as an int rather than a boolean, so a JSON true or false under this key fails to parse.
     * Numbers other than 0 and 1 are stored as sent.
     */
    private int kebaoming;//0=不可用报名，1=可以用
    //以下是公共的返回值

    private ShopBean shop;
    /**
     * today_orderamount : 0
     * total_orderamount : 0
     * wait_pay : 0
     * wait_shipping : 0
     * wait_recive : 0
     * wait_comment : 0
     * aftersale : 0
     * fav_count : 0
     * fav_shop_count : 0
     * mess_count : 0
     * rank_points : 0
     * done_order : 0
     * all_product_count : 0
     * today_ordernum : 0
     * yestoday_ordernum : 0
     * yestoday_orderamount : 0
     * sale_count : 0
     */

    private double today_orderamount;
    /**
     * Order amounts are doubles while order counts such as wait_pay are ints, so an amount with a
     * fraction parses but a count sent with a fraction fails.
     */
    private double total_orderamount;
    /**
     * This field and the wait_* counters after it default to 0 when their keys are absent, the
     * same as the sample values in the block above.
     */
    private int wait_pay;
    private int wait_shipping;
    /**
     * The key is wait_recive, spelled as shown, and the getter and setter follow that spelling.
     */
    private int wait_recive;
    private int wait_comment;
    private int aftersale;
    private int fav_count;
    private int fav_shop_count;
    private int mess_count;
    private int rank_points;
    /**
     * Not listed in the sample block above. Gson still reads it, because it fills every field that
     * is neither static nor transient.
     */
    private String about_url;
    private int done_order;
    private int all_product_count;
    private int today_ordernum;
    /**
     * The key is spelled yestoday_ordernum, and yestoday_orderamount below uses the same prefix.
     */
    private int yestoday_ordernum;
    private double yestoday_orderamount;
    private int sale_count;
    /**
     * Not in the sample block either; it is null when the key is absent.
     */
    private String username;
    /**
     * An int, so Gson accepts an id sent as a quoted string of digits, but a non-numeric string
     * fails the whole parse.
     */
    private int userid;
    /**
     * A plain String. Nothing in this class checks that it is a valid URL.
     */
    private String userpicurl;

    /**
     * A camel-case key, unlike the snake_case fields around it, so the JSON must send
     * allJiesuanOrderAmount exactly.
     */
    private double allJiesuanOrderAmount;

    public double getAllJiesuanOrderAmount() {
        return allJiesuanOrderAmount;
    }

    public void setAllJiesuanOrderAmount(double allJiesuanOrderAmount) {
        this.allJiesuanOrderAmount = allJiesuanOrderAmount;
    }

    /**
     * Returns the stored nested object itself, so changes made through it show up in this model.
     */
    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getAuthenticationContent() {
        return AuthenticationContent;
    }

    public void setAuthenticationContent(String authenticationContent) {
        AuthenticationContent = authenticationContent;
    }

    public int getAuthenticationType() {
        return AuthenticationType;
    }

    public void setAuthenticationType(int authenticationType) {
        AuthenticationType = authenticationType;
    }

    public double getJiesheng() {
        return jiesheng;
    }

    public void setJiesheng(double jiesheng) {
        this.jiesheng = jiesheng;
    }

    public double getZhekou() {
        return zhekou;
    }

    public void setZhekou(double zhekou) {
        this.zhekou = zhekou;
    }

    public String getTj_url() {
        return tj_url;
    }

    public void setTj_url(String tj_url) {
        this.tj_url = tj_url;
    }

    /**
     * The is-prefix getter follows bean naming for a boolean. Renaming it does not affect parsing.
     */
    public boolean isIslive() {
        return islive;
    }

    public void setIslive(boolean islive) {
        this.islive = islive;
    }

    public String getPintuantips() {
        return pintuantips;
    }

    public void setPintuantips(String pintuantips) {
        this.pintuantips = pintuantips;
    }

    public ToptipBean getToptip() {
        return toptip;
    }

    public void setToptip(ToptipBean toptip) {
        this.toptip = toptip;
    }

    public String getPintuan() {
        return pintuan;
    }

    public void setPintuan(String pintuan) {
        this.pintuan = pintuan;
    }

    public String getHaocha() {
        return haocha;
    }

    public void setHaocha(String haocha) {
        this.haocha = haocha;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getJifen_alert() {
        return jifen_alert;
    }

    public void setJifen_alert(String jifen_alert) {
        this.jifen_alert = jifen_alert;
    }

    public String getYanxuan_alert() {
        return yanxuan_alert;
    }

    public void setYanxuan_alert(String yanxuan_alert) {
        this.yanxuan_alert = yanxuan_alert;
    }

    public String getBaokuan_alert() {
        return baokuan_alert;
    }

    public void setBaokuan_alert(String baokuan_alert) {
        this.baokuan_alert = baokuan_alert;
    }

    public String getBaokuan() {
        return baokuan;
    }

    public void setBaokuan(String baokuan) {
        this.baokuan = baokuan;
    }

    public String getYanxuan() {
        return yanxuan;
    }

    public void setYanxuan(String yanxuan) {
        this.yanxuan = yanxuan;
    }

    public NoticelistBean getNoticelist() {
        return noticelist;
    }

    public void setNoticelist(NoticelistBean noticelist) {
        this.noticelist = noticelist;
    }

    public String getAcitvitytips() {
        return acitvitytips;
    }

    public void setAcitvitytips(String acitvitytips) {
        this.acitvitytips = acitvitytips;
    }

    public int getKebaoming() {
        return kebaoming;
    }

    public void setKebaoming(int kebaoming) {
        this.kebaoming = kebaoming;
    }

    /**
     * Null when the response carries no shop object, so callers reading ShopBean fields must check
     * it first.
     */
    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public double getToday_orderamount() {
        return today_orderamount;
    }

    public void setToday_orderamount(double today_orderamount) {
        this.today_orderamount = today_orderamount;
    }

    public double getTotal_orderamount() {
        return total_orderamount;
    }

    public void setTotal_orderamount(double total_orderamount) {
        this.total_orderamount = total_orderamount;
    }

    public int getWait_pay() {
        return wait_pay;
    }

    public void setWait_pay(int wait_pay) {
        this.wait_pay = wait_pay;
    }

    public int getWait_shipping() {
        return wait_shipping;
    }

    public void setWait_shipping(int wait_shipping) {
        this.wait_shipping = wait_shipping;
    }

    public int getWait_recive() {
        return wait_recive;
    }

    public void setWait_recive(int wait_recive) {
        this.wait_recive = wait_recive;
    }

    public int getWait_comment() {
        return wait_comment;
    }

    public void setWait_comment(int wait_comment) {
        this.wait_comment = wait_comment;
    }

    public int getAftersale() {
        return aftersale;
    }

    public void setAftersale(int aftersale) {
        this.aftersale = aftersale;
    }

    public int getFav_count() {
        return fav_count;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }

    public int getFav_shop_count() {
        return fav_shop_count;
    }

    public void setFav_shop_count(int fav_shop_count) {
        this.fav_shop_count = fav_shop_count;
    }

    public int getMess_count() {
        return mess_count;
    }

    public void setMess_count(int mess_count) {
        this.mess_count = mess_count;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public int getDone_order() {
        return done_order;
    }

    public void setDone_order(int done_order) {
        this.done_order = done_order;
    }

    public int getAll_product_count() {
        return all_product_count;
    }

    public void setAll_product_count(int all_product_count) {
        this.all_product_count = all_product_count;
    }

    public int getToday_ordernum() {
        return today_ordernum;
    }

    public void setToday_ordernum(int today_ordernum) {
        this.today_ordernum = today_ordernum;
    }

    public int getYestoday_ordernum() {
        return yestoday_ordernum;
    }

    public void setYestoday_ordernum(int yestoday_ordernum) {
        this.yestoday_ordernum = yestoday_ordernum;
    }

    public double getYestoday_orderamount() {
        return yestoday_orderamount;
    }

    public void setYestoday_orderamount(double yestoday_orderamount) {
        this.yestoday_orderamount = yestoday_orderamount;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserpicurl() {
        return userpicurl;
    }

    public void setUserpicurl(String userpicurl) {
        this.userpicurl = userpicurl;
    }

    /**
     * Filled from the toptip object. Besides tips and url, it reads userName, path, code and
     * miniprogramType from keys of the same names, each left at null or 0 when missing.
     */
    public static class ToptipBean {
        /**
         * tips : Ｍ注重口碑是商家信任的支持，可提升排名、降低流量成本！！
         * url :
         */

        private String tips;
        /**
         * The sample above shows this key with an empty value, so callers can receive an empty
         * string as well as null.
         */
        private String url;
        private String userName; //小程序原始ID,数据结构常量
        private String path; //小程序路径，数据结构常量
        private int code; //二维码路径，数据结构常量
        /**
         * Has no inline note; it is 0 when the key is absent.
         */
        private int miniprogramType;

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    public static class ActivityBean {
        @SerializedName("picurl")
        private String picurl;
        @SerializedName("title")
        private String title;
        /**
         * Kept as the raw string the server sends; no date parsing happens in this class.
         */
        @SerializedName("starttime")
        private String starttime;
        @SerializedName("platid")
        private int platid;
        /**
         * An int, so an activity id sent with a fraction or as non-numeric text fails the parse.
         */
        @SerializedName("activityid")
        private int activityid;
        /**
         * Not annotated, unlike its neighbours. It is read from the key "zhekou" inside the
         * activity object and is 0.0 when absent.
         */
        private double zhekou;

        public double getZhekou() {
            return zhekou;
        }

        public void setZhekou(double zhekou) {
            this.zhekou = zhekou;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public int getPlatid() {
            return platid;
        }

        public void setPlatid(int platid) {
            this.platid = platid;
        }

        public int getActivityid() {
            return activityid;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }
    }

    /**
     * Uses capitalised field names such as ShopId and Lat, which under default naming are also the
     * JSON keys, while picurl stays lower case; a key that differs in case leaves its field at the
     * default. The setters assign without this. because their parameters differ from the fields
     * only in case.
     */
    public static class ShopBean {

        /**
         * Defaults to 0.0 when absent, and so does Lng. A missing location therefore looks the
         * same as a real point at latitude 0, longitude 0.
         */
        private double Lat;  //纬度
        private double Lng; //经度
        private String Tel; //电话
        private String Mobile; //手机号码
        private String Address; //地址
        private String Contacter; //联系人

        private int CategoryID;  //商铺所属行业
        private double CommissionRate;  //佣金比例，0为商品表的比例

        /**
         * Declared as Object, so Gson builds whatever the JSON holds: a number arrives as a
         * Double, text as a String, an object as a map and an array as a list. Callers must check
         * the type before casting.
         */
        private Object ManageType;
        /**
         * An absent key gives 0, which is none of the codes in the note. Any other number is
         * stored as sent.
         */
        private int OrderFlag; //1=未实名认证，2=未交易，3=交易用户
        /**
         * An absent key also yields 0, which reads the same as the disabled code in the note.
         */
        private int ShopStatus; //商铺状态 0=禁用1=启用
        /**
         * As with ShopStatus, missing data and an explicit 0 cannot be told apart.
         */
        private int StreetStatus;//商圈状态 0=禁用1=启用
        /**
         * 0 when missing, which is not one of the listed shop types.
         */
        private int ShopType; //1=仓库商铺，2=分销商铺，3=零售商铺，7=连锁商铺
        private String Color; //商铺标签颜色
        private String Remarks; //评论信息
        /**
         * An absent key gives 0, the same as the not-verified code in the note.
         */
        private int Identification; //1=实名认证，0=未认证


        private int Person;  //门店人数
        /**
         * An int, unlike IsImportant below, which is a boolean. The JSON must send a number here
         * and true or false there, or parsing fails.
         */
        private int IsShop; //是否门店
        /**
         * Its getter is named isIsImportant. Parsing reads the field, so the getter name does not
         * affect the key.
         */
        private boolean IsImportant;//是否为重要商铺
        private int VIP;
        /**
         * A double, so amounts with cents are stored approximately in binary.
         */
        private double Money;

        /**
         * Filled only from the JSON; nothing in this class computes it from Lat and Lng.
         */
        private double Distance;
        private int ShopId;
        private String ShopName;
        private String ShopDescript;
        private int UserId;
        /**
         * The one lower-case field in ShopBean, so its key is "picurl", not "Picurl".
         */
        private String picurl; //logo路径
        private String LicenseNo;
        private int ZoneId;
        private String LicensePic;
        private String CompanyName;
        private String State;
        /**
         * Dates here, like EndDate, are raw strings with no parsing or validation.
         */
        private String CreateDate;
        private String WeChat; //微信号码
        private String EndDate;
        private String ShareShopDes; //分享文案
        private String ShareProductDes;

        private String PC_TopAD; //头部广告
        /**
         * A single String rather than a JSON array, so an array sent under this key makes the
         * parse fail.
         */
        private String Pic_List; //商铺图片列表

        /**
         * A String, so leading zeros or letters in the shop number are kept as sent.
         */
        private String ShopNo;

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double distance) {
            Distance = distance;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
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

        public double getCommissionRate() {
            return CommissionRate;
        }

        public void setCommissionRate(double commissionRate) {
            CommissionRate = commissionRate;
        }

        public Object getManageType() {
            return ManageType;
        }

        public void setManageType(Object manageType) {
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

        public boolean isIsImportant() {
            return IsImportant;
        }

        public void setIsImportant(boolean isImportant) {
            IsImportant = isImportant;
        }

        public int getVIP() {
            return VIP;
        }

        public void setVIP(int vip) {
            VIP = vip;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double money) {
            Money = money;
        }
    }

    /**
     * Wraps the notice array under list, with more_url alongside it. If the JSON omits list,
     * getList returns null rather than an empty list.
     */
    public static class NoticelistBean {

        /**
         * list : [{"id":2797,"title":"新增品牌街：精选严选，好价精选","url":""},{"id":2797,"title":"新增品牌街：精选严选，好价精选","url":""},{"id":2797,"title":"新增品牌街：精选严选，好价精选","url":""}]
         * more_url :
         */

        private String more_url;
        /**
         * Holds ListBean elements in server order. The sample above repeats the same id, and
         * nothing here removes duplicates.
         */
        private List<ListBean> list;

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Returns the stored list itself, so callers that add or remove items change this model's
         * data.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One notice entry, with id, title and url read from keys of the same names.
         */
        public static class ListBean {
            /**
             * id : 2797
             * title : 新增品牌街：精选严选，好价精选
             * url :
             */

            private int id;
            private String title;
            /**
             * The sample shows it empty, so an entry may carry an empty link as well as a null
             * one.
             */
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
