/*
 * Holds one tree of plain data records: a top-level user record owns single Act and ShopBean
 * records and lists of MenuBean, WuliuBean and DescBean records, and each WuliuBean holds an
 * ExpressBean (with its TracesBean list) and an InfoBean. No method computes anything. Every
 * getter returns its field and every setter overwrites it, with no checks, defaults or cross-field
 * rules, so accessors can be called in any order. A getter called before its setter returns the
 * Java default for that field type. Instances share nothing with one another except the nested
 * objects and lists that callers hand to them.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Every field is a plain mutable instance field with no volatile or locking, so when one thread
 * fills an instance and another reads it, visibility depends on how callers hand the instance
 * over.
 */
public class MeUserDataModel {

    /**
     * Accessor names are built from the field names exactly as written, including underscores such
     * as sharereg_url and lower-case runs such as userpicurl. Renaming a field without its
     * accessors, or the reverse, makes the property name a bean introspector reports differ from
     * the field name.
     */
    private String userid;
    private String userpicurl;
    private String username;
    /**
     * Unset int and double fields read as 0 and 0.0, so a reader cannot tell an unset zuji or
     * jiesheng from a real zero. The same holds for wait_pay, rank_points and every other counter
     * below.
     */
    private int zuji;
    private double jiesheng;
    /**
     * Unset booleans read as false, so isIsgetnewusercoupon and isShowlibao return false on a
     * fresh instance.
     */
    private boolean isgetnewusercoupon;
    private boolean showlibao;
    private String libaopic;
    private String activitybgpic;
    /**
     * Nested records start null, so getAct and getShop return null until their setters run.
     * Callers that dereference them must check for null first.
     */
    private Act act;
    private String about_url;
    private ShopBean shop;
    private String sharereg_url;
    /**
     * These are binary floating-point values, so exact arithmetic on them can drift: adding 0.1
     * and 0.2 gives 0.30000000000000004, and comparing sums with == can fail.
     */
    private double today_orderamount;
    private double total_orderamount;
    private int wait_pay;
    private int wait_shipping;
    private int wait_recive;
    private int wait_comment;
    private int aftersale;
    private int fav_count;
    private int fav_shop_count;
    private int mess_count;
    private int rank_points;
    /**
     * The three lists start null rather than empty. Iterating getMenu, getWuliu or getDesc without
     * a null check throws NullPointerException when the matching setter was never called.
     */
    private List<MenuBean> menu;
    private List<WuliuBean> wuliu;
    private List<DescBean> desc;

    public String getSharereg_url() {
        return sharereg_url;
    }

    public void setSharereg_url(String sharereg_url) {
        this.sharereg_url = sharereg_url;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserpicurl() {
        return userpicurl;
    }

    public void setUserpicurl(String userpicurl) {
        this.userpicurl = userpicurl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getZuji() {
        return zuji;
    }

    public void setZuji(int zuji) {
        this.zuji = zuji;
    }

    public double getJiesheng() {
        return jiesheng;
    }

    public void setJiesheng(double jiesheng) {
        this.jiesheng = jiesheng;
    }

    /**
     * The field name already starts with "is", so the boolean getter becomes isIsgetnewusercoupon.
     * java.beans.Introspector strips the "is" and lower-cases the first letter of
     * "Isgetnewusercoupon", which gives the property "isgetnewusercoupon" and matches the field.
     */
    public boolean isIsgetnewusercoupon() {
        return isgetnewusercoupon;
    }

    public void setIsgetnewusercoupon(boolean isgetnewusercoupon) {
        this.isgetnewusercoupon = isgetnewusercoupon;
    }

    public boolean isShowlibao() {
        return showlibao;
    }

    public void setShowlibao(boolean showlibao) {
        this.showlibao = showlibao;
    }

    public String getLibaopic() {
        return libaopic;
    }

    public void setLibaopic(String libaopic) {
        this.libaopic = libaopic;
    }

    public String getActivitybgpic() {
        return activitybgpic;
    }

    public void setActivitybgpic(String activitybgpic) {
        this.activitybgpic = activitybgpic;
    }

    public Act getAct() {
        return act;
    }

    public void setAct(Act act) {
        this.act = act;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show up
     * through getMenu. getMenu hands out that same list, so callers can change it in place.
     * setWuliu and setDesc behave the same way.
     */
    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    public List<WuliuBean> getWuliu() {
        return wuliu;
    }

    public void setWuliu(List<WuliuBean> wuliu) {
        this.wuliu = wuliu;
    }

    public List<DescBean> getDesc() {
        return desc;
    }

    public void setDesc(List<DescBean> desc) {
        this.desc = desc;
    }

    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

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

    /**
     * As a static nested class, Act holds no reference to an enclosing MeUserDataModel and can be
     * created on its own with new MeUserDataModel.Act(). The same holds for every nested record
     * type in this file.
     */
    public static class Act {

        private int id;
        private String activityname;
        /**
         * addtime and starttime are plain strings that nothing here parses or compares, so any
         * format or ordering rule is up to whoever sets them.
         */
        private String addtime;
        private boolean isapprove;
        private String starttime;
        private String headpic;
        private String bgcolor;
        private String jingxuanBg;
        private String jingxuanUrl;
        private String usercenter_bg;
        /**
         * Several fields here start with a capital letter, such as Detail_bg, MiaoShaId and
         * BasicsNum. Their accessors just prefix get or set, so Introspector reads getDetail_bg as
         * the property "detail_bg", which no longer matches the field name Detail_bg.
         */
        private String Detail_bg;
        private int MiaoShaId;
        private String Detail_title;
        private String Detail_pic;
        private String appbgpic;
        private String appbgcolor;
        private String appAclogo;
        private String appAcTitle;
        private int BasicsNum;
        /**
         * These ints read as 0 when unset, and no setter rejects negative or out-of-range values.
         */
        private int VipNum;
        private int BondNum;
        private boolean IsOpen;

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

        public String getDetail_title() {
            return Detail_title;
        }

        public void setDetail_title(String Detail_title) {
            this.Detail_title = Detail_title;
        }

        public String getDetail_pic() {
            return Detail_pic;
        }

        public void setDetail_pic(String Detail_pic) {
            this.Detail_pic = Detail_pic;
        }

        public String getAppbgpic() {
            return appbgpic;
        }

        public void setAppbgpic(String appbgpic) {
            this.appbgpic = appbgpic;
        }

        public String getAppbgcolor() {
            return appbgcolor;
        }

        public void setAppbgcolor(String appbgcolor) {
            this.appbgcolor = appbgcolor;
        }

        public String getAppAclogo() {
            return appAclogo;
        }

        public void setAppAclogo(String appAclogo) {
            this.appAclogo = appAclogo;
        }

        public String getAppAcTitle() {
            return appAcTitle;
        }

        public void setAppAcTitle(String appAcTitle) {
            this.appAcTitle = appAcTitle;
        }

        public int getBasicsNum() {
            return BasicsNum;
        }

        public void setBasicsNum(int BasicsNum) {
            this.BasicsNum = BasicsNum;
        }

        public int getVipNum() {
            return VipNum;
        }

        public void setVipNum(int VipNum) {
            this.VipNum = VipNum;
        }

        public int getBondNum() {
            return BondNum;
        }

        public void setBondNum(int BondNum) {
            this.BondNum = BondNum;
        }

        /**
         * For this boolean the getter is isIsOpen, which Introspector reads as the property
         * "isOpen" (from "IsOpen" with its first letter lower-cased), while the field itself is
         * named IsOpen.
         */
        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean IsOpen) {
            this.IsOpen = IsOpen;
        }
    }

    /**
     * Each menu entry carries its own orders value, but nothing here sorts by it. A list passed to
     * setMenu keeps whatever order the caller gave it.
     */
    public static class MenuBean {

        private int id;
        private String title;
        private String linkurl;
        private String picurl;
        private String bgpic;
        private int activityId;
        /**
         * Like Detail_bg, SelectPicurl starts upper-case, so getSelectPicurl maps to the property
         * "selectPicurl" while the field is SelectPicurl.
         */
        private String SelectPicurl;
        private String bgcolor;
        private int orders;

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

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getBgpic() {
            return bgpic;
        }

        public void setBgpic(String bgpic) {
            this.bgpic = bgpic;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getSelectPicurl() {
            return SelectPicurl;
        }

        public void setSelectPicurl(String SelectPicurl) {
            this.SelectPicurl = SelectPicurl;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }
    }

    /**
     * Pairs an address and tracknum with an ExpressBean and an InfoBean. express and info start
     * null and are set independently, so an entry may carry either one, both or neither.
     */
    public static class WuliuBean {

        private String address;
        private ExpressBean express;
        private InfoBean info;
        private String tracknum;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getTracknum() {
            return tracknum;
        }

        public void setTracknum(String tracknum) {
            this.tracknum = tracknum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        /**
         * Every field in this record starts with a capital letter, and its accessors are plain
         * get, set or is plus that name. For example, getLogisticCode maps to the property
         * "logisticCode" and getState maps to "state".
         */
        public static class ExpressBean {

            private String LogisticCode;
            private String ShipperCode;
            /**
             * State and StateName are separate strings, and nothing here keeps them consistent
             * with each other.
             */
            private String State;
            private String EBusinessID;
            /**
             * Reason is typed Object, so it accepts any value, including null, a string or a
             * nested structure. Readers must check its runtime type before casting, because a
             * wrong cast throws ClassCastException.
             */
            private Object Reason;
            /**
             * Success starts false, so an ExpressBean whose setter was never called reads as
             * unsuccessful through isSuccess.
             */
            private boolean Success;
            private String StateName;
            /**
             * Traces starts null like the top-level lists, and setTraces stores the given list by
             * reference, not as a copy.
             */
            private List<TracesBean> Traces;

            public String getLogisticCode() {
                return LogisticCode;
            }

            public void setLogisticCode(String LogisticCode) {
                this.LogisticCode = LogisticCode;
            }

            public String getShipperCode() {
                return ShipperCode;
            }

            public void setShipperCode(String ShipperCode) {
                this.ShipperCode = ShipperCode;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            /**
             * The name after "get" starts with two capitals, so Introspector keeps "EBusinessID"
             * unchanged as the property name instead of lower-casing its first letter.
             */
            public String getEBusinessID() {
                return EBusinessID;
            }

            public void setEBusinessID(String EBusinessID) {
                this.EBusinessID = EBusinessID;
            }

            public Object getReason() {
                return Reason;
            }

            public void setReason(Object Reason) {
                this.Reason = Reason;
            }

            public boolean isSuccess() {
                return Success;
            }

            public void setSuccess(boolean Success) {
                this.Success = Success;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String StateName) {
                this.StateName = StateName;
            }

            public List<TracesBean> getTraces() {
                return Traces;
            }

            public void setTraces(List<TracesBean> Traces) {
                this.Traces = Traces;
            }

            /**
             * Holds one entry of the Traces list as two strings. AcceptTime is never parsed, so
             * the only order the shown code keeps is the list order given to setTraces.
             */
            public static class TracesBean {

                private String AcceptStation;
                private String AcceptTime;

                public String getAcceptStation() {
                    return AcceptStation;
                }

                public void setAcceptStation(String AcceptStation) {
                    this.AcceptStation = AcceptStation;
                }

                public String getAcceptTime() {
                    return AcceptTime;
                }

                public void setAcceptTime(String AcceptTime) {
                    this.AcceptTime = AcceptTime;
                }
            }
        }

        /**
         * Its fields are independent of ExpressBean's. For example, ExpressCode here and
         * ShipperCode there are separate strings, and nothing checks that they agree.
         */
        public static class InfoBean {

            private int ID;
            private String ExpressName;
            private String PicUrl;
            private String Tel;
            private String ExpressCode;
            private int Orders;
            private boolean IsApprove;

            /**
             * Introspector reads the getter isIsApprove as the property "isApprove", while the
             * field is named IsApprove.
             */
            public boolean isIsApprove() {
                return IsApprove;
            }

            public void setIsApprove(boolean IsApprove) {
                this.IsApprove = IsApprove;
            }

            /**
             * "ID" starts with two capitals, so Introspector keeps "ID" as the property name. By
             * contrast, getId in Act and MenuBean gives "id".
             */
            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getExpressName() {
                return ExpressName;
            }

            public void setExpressName(String ExpressName) {
                this.ExpressName = ExpressName;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }

            public String getTel() {
                return Tel;
            }

            public void setTel(String Tel) {
                this.Tel = Tel;
            }

            public String getExpressCode() {
                return ExpressCode;
            }

            public void setExpressCode(String ExpressCode) {
                this.ExpressCode = ExpressCode;
            }

            public int getOrders() {
                return Orders;
            }

            public void setOrders(int Orders) {
                this.Orders = Orders;
            }
        }
    }

    /**
     * Pairs a desc string with an int type. type reads 0 when unset, and nothing in this class
     * limits which values it may take.
     */
    public static class DescBean {

        /**
         * This desc shares its name with the outer class's desc list, but the two are distinct
         * fields in different classes.
         */
        private String desc;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Every field here except picurl starts with a capital letter, so most property names
     * Introspector derives differ from the field names in their first letter.
     */
    public static class ShopBean {

        /**
         * Distance is stored as given. Nothing here derives it from Lat and Lng, so the three
         * values can disagree.
         */
        private double Distance;
        private int ShopId;
        private String ShopName;
        private String ShopDescript;
        /**
         * This UserId is an int, while the outer userid is a String, and nothing links the two.
         */
        private int UserId;
        private String picurl;
        private String LicenseNo;
        private int ZoneId;
        private String LicensePic;
        private String CompanyName;
        private String State;
        private String CreateDate;
        private String WeChat;
        private String ShareShopDes;
        private String ShareProductDes;
        private String PC_TopAD;
        /**
         * Pic_List is a single String, not a list, so any splitting into several values happens
         * outside this class.
         */
        private String Pic_List;
        private String ShopNo;
        private double Lat;
        private double Lng;
        private String Tel;
        private String Mobile;
        private String Address;
        private String Contacter;
        private int CategoryID;

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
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

        /**
         * "PC_TopAD" starts with two capitals, so Introspector keeps it unchanged. By contrast,
         * getPic_List yields "pic_List".
         */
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

        /**
         * Introspector lower-cases only the first letter here, so getCategoryID maps to the
         * property "categoryID".
         */
        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int CategoryID) {
            this.CategoryID = CategoryID;
        }
    }
}
