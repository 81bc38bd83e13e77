/*
 * Holds one shop's profile as a flat set of fields covering identity, contact, licence, location,
 * service dates, descriptive text and status flags. Every accessor reads or writes its field
 * directly with no validation or conversion, so the object holds exactly what was last set. Eight
 * fields are typed Object and dates are plain strings, leaving any typing or parsing to callers.
 */
package com.cn.nordenor.bean;

public class ApplyShopNoPayBean {

    private String Address;
    /**
     * CategoryID, region, Identification, Lat, Lng, ManageType, Money and VIP are all Object, so
     * they accept any value, and callers must test the runtime type before casting.
     */
    private Object CategoryID;
    private String Color;
    /**
     * CommissionRate is an int, so a fractional rate cannot be stored.
     */
    private int CommissionRate;
    private Object region;
    private String CompanyName;
    private String Contacter;
    /**
     * CreateDate, EndDate, ServiceStartDate and ServicerEndDate are strings that are never parsed
     * here, so comparing them as dates needs conversion first.
     */
    private String CreateDate;
    /**
     * Distance is an int while Lat and Lng are untyped Objects, and nothing here derives Distance
     * from them.
     */
    private int Distance;
    private String EndDate;
    private int Extension;
    private Object Identification;
    /**
     * IsImportant is the only boolean field and defaults to false.
     */
    private boolean IsImportant;
    /**
     * IsShop, OrderFlag, ShopStatus, ShopType and StreetStatus are ints with no range checks; any
     * value is stored as given, and none is kept in step with State.
     */
    private int IsShop;
    private Object Lat;
    private String LicenseNo;
    private String LicensePic;
    private Object Lng;
    private Object ManageType;
    private String Mobile;
    private Object Money;
    private int OrderFlag;
    private String PC_TopAD;
    /**
     * Pic_List is a single String, so splitting it into items is left to callers.
     */
    private String Pic_List;
    private int Person;
    private String Remarks;
    private String ServiceStartDate;
    private String ServicerEndDate;
    private String ShareProductDes;
    private String ShareShopDes;
    private String ShopDescript;
    /**
     * ShopId and UserId are independent ints; nothing here checks one against the other.
     */
    private int ShopId;
    private String ShopName;
    private String ShopNo;
    private int ShopStatus;
    private int ShopType;
    private String State;
    private int StreetStatus;
    private String Tel;
    private int UserId;
    private String WeChat;
    private int ZoneId;
    /**
     * picurl and LicensePic are held as plain strings with no format check.
     */
    private String picurl;
    private Object VIP;
    private int orders;

    public String getServiceStartDate() {
        return ServiceStartDate;
    }

    public void setServiceStartDate(String serviceStartDate) {
        // Setter parameters here differ from their fields only in case, so the plain assignment
        // writes the field; a parameter spelled exactly like its field, as in setPicurl, needs
        // this instead.
        ServiceStartDate = serviceStartDate;
    }


    public Object getRegion() {
        return region;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public int getIsShop() {
        return IsShop;
    }

    public void setIsShop(int isShop) {
        IsShop = isShop;
    }

    /**
     * Named isIsImportant, so JavaBeans rules expose the property as isImportant rather than
     * IsImportant.
     */
    public boolean isIsImportant() {
        return IsImportant;
    }

    public void setIsImportant(boolean isImportant) {
        IsImportant = isImportant;
    }

    public String getLicensePic() {
        return LicensePic;
    }

    public void setLicensePic(String licensePic) {
        LicensePic = licensePic;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public Object getIdentification() {
        return Identification;
    }

    public void setIdentification(Object identification) {
        Identification = identification;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getShareShopDes() {
        return ShareShopDes;
    }

    public void setShareShopDes(String shareShopDes) {
        ShareShopDes = shareShopDes;
    }

    public String getShopDescript() {
        return ShopDescript;
    }

    public void setShopDescript(String shopDescript) {
        ShopDescript = shopDescript;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getLicenseNo() {
        return LicenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        LicenseNo = licenseNo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    public int getOrderFlag() {
        return OrderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        OrderFlag = orderFlag;
    }

    public Object getVIP() {
        return VIP;
    }

    /**
     * The parameter has the field's exact name, so this.VIP is needed; without it the parameter
     * would be assigned to itself.
     */
    public void setVIP(Object VIP) {
        this.VIP = VIP;
    }

    public int getPerson() {
        return Person;
    }

    public void setPerson(int person) {
        Person = person;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public int getZoneId() {
        return ZoneId;
    }

    public void setZoneId(int zoneId) {
        ZoneId = zoneId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getPic_List() {
        return Pic_List;
    }

    public void setPic_List(String pic_List) {
        Pic_List = pic_List;
    }

    public String getContacter() {
        return Contacter;
    }

    public void setContacter(String contacter) {
        Contacter = contacter;
    }

    public int getExtension() {
        return Extension;
    }

    public void setExtension(int extension) {
        Extension = extension;
    }

    /**
     * ServicerEndDate keeps its spelling in the getter and setter, so it does not pair by name
     * with ServiceStartDate.
     */
    public String getServicerEndDate() {
        return ServicerEndDate;
    }

    public void setServicerEndDate(String servicerEndDate) {
        ServicerEndDate = servicerEndDate;
    }

    public Object getLng() {
        return Lng;
    }

    public void setLng(Object lng) {
        Lng = lng;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getStreetStatus() {
        return StreetStatus;
    }

    public void setStreetStatus(int streetStatus) {
        StreetStatus = streetStatus;
    }

    public Object getLat() {
        return Lat;
    }

    public void setLat(Object lat) {
        Lat = lat;
    }

    public Object getMoney() {
        return Money;
    }

    public void setMoney(Object money) {
        Money = money;
    }

    public String getShareProductDes() {
        return ShareProductDes;
    }

    public void setShareProductDes(String shareProductDes) {
        ShareProductDes = shareProductDes;
    }

    public int getDistance() {
        return Distance;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public String getPC_TopAD() {
        return PC_TopAD;
    }

    /**
     * PC_TopAD also matches its parameter name exactly, so the assignment goes through this.
     */
    public void setPC_TopAD(String PC_TopAD) {
        this.PC_TopAD = PC_TopAD;
    }

    public int getShopStatus() {
        return ShopStatus;
    }

    public void setShopStatus(int shopStatus) {
        ShopStatus = shopStatus;
    }

    public int getShopType() {
        return ShopType;
    }

    public void setShopType(int shopType) {
        ShopType = shopType;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public Object getManageType() {
        return ManageType;
    }

    public void setManageType(Object manageType) {
        ManageType = manageType;
    }
}
