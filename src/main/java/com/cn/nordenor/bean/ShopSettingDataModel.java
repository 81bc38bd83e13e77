/*
 * Wraps a response as a result code, an error message and a DataBean that groups one ShopBean with
 * region, renzheng and status values. ShopBean holds the shop's contact, location, licence,
 * sharing and status fields, and its accessors store and return them unchanged. The three levels
 * nest as static classes, so a caller walks getData() and then getShop(), handling null at each
 * step where a level was never set. None of these classes is Serializable.
 */
package com.cn.nordenor.bean;

/**
 * code, errmsg and data are set independently, and setting one never changes another. A caller
 * must check code and errmsg itself before relying on data.
 */
public class ShopSettingDataModel {

    private int code;
    private String errmsg;
    private DataBean data;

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

    /**
     * At this level, region and renzheng are Strings and status is an int. They are separate from
     * the ShopBean's own State, ShopStatus and StreetStatus, and nothing here keeps them
     * consistent.
     */
    public static class DataBean {

        private ShopBean shop;
        private String region;
        private String renzheng;
        private int status;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getRenzheng() {
            return renzheng;
        }

        public void setRenzheng(String renzheng) {
            this.renzheng = renzheng;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Holds the shop record. Its fields largely mirror ShopStreetModel.DataBean.ListBean, but
         * the two classes are unrelated types, so a field added to one must be added to the other
         * by hand wherever both need it.
         */
        public static class ShopBean {

            private int ShopId;
            private String CompanyName;
            /**
             * CommissionRate, Lng, Lat and Distance are doubles stored with no rounding or range
             * check. Unset, they read 0.0, which is itself a valid coordinate, so 0.0 alone does
             * not show that a location was missing.
             */
            private double CommissionRate;
            private String Contacter;
            private String Address;
            private String Mobile;
            private String Tel;
            private double Lng;
            private double Lat;
            private String ShopNo;
            /**
             * Pic_List is one String rather than a list, and this class does not split it.
             */
            private String Pic_List;
            private String PC_TopAD;
            private String WeChat;
            private String ShareShopDes;
            private String ShareProductDes;
            /**
             * CreateDate is kept as text, and nothing here parses it as a date.
             */
            private String CreateDate;
            private String State;
            private String LicensePic;
            private int CategoryID;
            private int ZoneId;
            private String LicenseNo;
            private String picurl;
            private int UserId;
            private String ShopDescript;
            private String ShopName;
            /**
             * OrderFlag, ShopStatus and StreetStatus are plain ints with no named values. Any int
             * is accepted, and 0 is what an unset field reads.
             */
            private int OrderFlag;
            private int ShopStatus;
            private int StreetStatus;
            /**
             * ManageType is a String while the ShopType next to it is an int, so the two are
             * compared in different ways.
             */
            private String ManageType;
            private int ShopType;

            /**
             * Distance is declared below its accessors. Java lets methods use a field declared
             * later in the class, so the order has no effect.
             */
            public double getDistance() {
                return Distance;
            }

            /**
             * The bare assignment reaches the field because the parameter distance differs in case
             * from the field Distance. The other setters in ShopBean reuse the field name as the
             * parameter and so rely on this.
             */
            public void setDistance(double distance) {
                Distance = distance;
            }

            private double Distance;
            public int getShopId() {
                return ShopId;
            }

            /**
             * The parameter here has exactly the field's name, so this. is required. Without it
             * the assignment would only rewrite the parameter.
             */
            public void setShopId(int ShopId) {
                this.ShopId = ShopId;
            }

            public double getCommissionRate() {
                return CommissionRate;
            }

            public void setCommissionRate(double CommissionRate) {
                this.CommissionRate = CommissionRate;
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

            /**
             * LicenseNo and LicensePic are separate Strings, and setting one leaves the other
             * unchanged.
             */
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

            public String getManageType() {
                return ManageType;
            }

            public void setManageType(String ManageType) {
                this.ManageType = ManageType;
            }

            public int getShopType() {
                return ShopType;
            }

            public void setShopType(int ShopType) {
                this.ShopType = ShopType;
            }
        }
    }
}
