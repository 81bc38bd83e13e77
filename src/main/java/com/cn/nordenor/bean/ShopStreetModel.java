/*
 * Wraps a paged list of shops: a result code and an error message around a DataBean that holds a
 * page count and a list of ListBean shop entries. Each entry carries a row number, the shop's
 * contact, location, licence and sharing fields, and two distance values. The accessors store and
 * return values unchanged, so nothing here sorts the list, checks pages against the list size or
 * fills in derived fields. None of the classes is Serializable.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ShopStreetModel {

    /**
     * code and errmsg are set independently of data, so callers check them before reading the
     * list.
     */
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

    public static class DataBean {

        /**
         * pages is stored as given and never compared with list, so an empty or null list can sit
         * beside any page count.
         */
        private int pages;
        /**
         * The list reference is returned as stored, not copied, so edits made through getList()
         * change this bean's contents. It stays null until setList runs, so check for null before
         * iterating.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * This static nested entry type repeats most fields of
         * ShopSettingDataModel.DataBean.ShopBean without sharing a type with it. Converting
         * between the two means copying field by field.
         */
        public static class ListBean {

            /**
             * Row is stored per entry, and nothing here keeps it in step with the entry's position
             * in list.
             */
            private int Row;
            private int ShopId;
            private String CompanyName;
            /**
             * CommissionRate is a double stored without rounding or range check.
             */
            private double CommissionRate;
            private String Contacter;
            private String Address;
            private String Mobile;
            private String Tel;
            /**
             * Lng and Lat are doubles with no range checks. An unset entry reads 0.0, which is a
             * valid coordinate, so 0.0 alone does not mean the location is missing.
             */
            private double Lng;
            private double Lat;
            private String ShopNo;
            /**
             * Pic_List is a single String, not a List, and is not split here.
             */
            private String Pic_List;
            private String PC_TopAD;
            private String WeChat;
            private String ShareShopDes;
            private String ShareProductDes;
            /**
             * CreateDate and State are Strings, and nothing here parses or validates them.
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
            private int ShopType;
            /**
             * Distance and Distance1 are two independent doubles. Neither is computed from Lat and
             * Lng here, and both read 0.0 when never set.
             */
            private double Distance;
            private double Distance1;

            public int getShopType() {
                return ShopType;
            }

            /**
             * The bare assignment reaches the field because the parameter shopType differs in case
             * from the field ShopType. A parameter named ShopType would shadow the field and turn
             * this into a self-assignment.
             */
            public void setShopType(int shopType) {
                ShopType = shopType;
            }

            public int getRow() {
                return Row;
            }

            /**
             * In this setter and the remaining ones, the parameter repeats the field name, so
             * this. is what sends the value to the field.
             */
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

            public double getDistance() {
                return Distance;
            }

            public void setDistance(double Distance) {
                this.Distance = Distance;
            }

            public double getDistance1() {
                return Distance1;
            }

            /**
             * Each setter writes only its own field, so setting Distance1 leaves Distance
             * untouched and the reverse.
             */
            public void setDistance1(double Distance1) {
                this.Distance1 = Distance1;
            }
        }
    }
}
