/*
 * Maps an approval record onto Java fields through Gson's @SerializedName, which binds each JSON
 * key such as "ID" or "EnterpriseName" to a camelCase field. A nested AllpicBean groups string
 * lists under keys such as BrandBook and StorePhoto. Both classes only hold and return values
 * through getters and setters; nothing is checked or derived. Keys Gson does not find leave their
 * fields at the defaults: 0 for ints, false for isdel, and null for strings, lists and allpic.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UApproveBean {

    /**
     * Gson matches these names case-sensitively, so a response that sends "Id" instead of "ID"
     * leaves id at 0 without any error.
     */
    @SerializedName("ID")
    private int id;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("EnterpriseName")
    private String enterpriseName;
    @SerializedName("AuthenticationType")
    private int authenticationType;
    /**
     * Held as a raw String. If the JSON value at PicurlJson is an object or an array rather than a
     * string, Gson throws a JsonSyntaxException for the whole parse.
     */
    @SerializedName("PicurlJson")
    private String picurlJson;
    /**
     * BrandName and BrandId are independent fields; nothing here keeps them consistent with each
     * other.
     */
    @SerializedName("BrandName")
    private String brandName;
    /**
     * Addtime and UpdateTime stay raw Strings, so any date format arrives unparsed.
     */
    @SerializedName("Addtime")
    private String addtime;
    @SerializedName("ShopId")
    private int shopId;
    @SerializedName("UpdateTime")
    private String updateTime;
    /**
     * Status and AuthenticationType are plain ints with no range check or named constants here.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("Memo")
    private String memo;
    /**
     * This key is lowercase, unlike the others, and the field is a boolean. Gson accepts JSON
     * true/false or the strings "true"/"false", while a number such as 0 makes the parse fail.
     */
    @SerializedName("isdel")
    private boolean isdel;
    /**
     * Province, City and Area are ints stored as received, with no lookup or consistency check
     * between them.
     */
    @SerializedName("Province")
    private int province;
    @SerializedName("City")
    private int city;
    @SerializedName("Area")
    private int area;
    @SerializedName("BrandId")
    private int brandId;
    /**
     * Null when the response has no allpic object, so getAllpic().getStorePhoto() throws a
     * NullPointerException without a check.
     */
    @SerializedName("allpic")
    private AllpicBean allpic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getPicurlJson() {
        return picurlJson;
    }

    public void setPicurlJson(String picurlJson) {
        this.picurlJson = picurlJson;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public AllpicBean getAllpic() {
        return allpic;
    }

    public void setAllpic(AllpicBean allpic) {
        this.allpic = allpic;
    }

    /**
     * Each key maps to its own list. A key missing from the JSON leaves that list null rather than
     * empty, so callers must handle both null and empty.
     */
    public static class AllpicBean {
        /**
         * Gson builds these as lists of String, so a non-string element such as a nested object
         * fails the parse.
         */
        @SerializedName("BrandBook")
        private List<String> brandBook;
        @SerializedName("Certificate")
        private List<String> certificate;
        @SerializedName("Enterprise")
        private List<String> enterprise;
        @SerializedName("FinishedTea")
        private List<String> finishedTea;
        @SerializedName("FoodLicense")
        private List<String> foodLicense;
        @SerializedName("InteriorPhotos")
        private List<String> interiorPhotos;
        @SerializedName("SignPhoto")
        private List<String> signPhoto;
        @SerializedName("StorePhoto")
        private List<String> storePhoto;

        public List<String> getTeaGarden() {
            return teaGarden;
        }

        public void setTeaGarden(List<String> teaGarden) {
            this.teaGarden = teaGarden;
        }

        /**
         * Gson binds by field, so declaring teaGarden and teaWorkshop after their accessors
         * changes nothing about how they are filled.
         */
        @SerializedName("TeaGarden")
        private List<String> teaGarden;//茶园

        public List<String> getTeaWorkshop() {
            return teaWorkshop;
        }

        public void setTeaWorkshop(List<String> teaWorkshop) {
            this.teaWorkshop = teaWorkshop;
        }

        @SerializedName("TeaWorkshop")
        private List<String> teaWorkshop;//制茶车间

        public List<String> getFinishedTea() {
            return finishedTea;
        }

        public void setFinishedTea(List<String> finishedTea) {
            this.finishedTea = finishedTea;
        }

        public List<String> getBrandBook() {
            return brandBook;
        }

        public void setBrandBook(List<String> brandBook) {
            this.brandBook = brandBook;
        }

        public List<String> getCertificate() {
            return certificate;
        }

        public void setCertificate(List<String> certificate) {
            this.certificate = certificate;
        }

        public List<String> getFoodLicense() {
            return foodLicense;
        }

        public void setFoodLicense(List<String> foodLicense) {
            this.foodLicense = foodLicense;
        }

        public List<String> getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(List<String> enterprise) {
            this.enterprise = enterprise;
        }

        public List<String> getStorePhoto() {
            return storePhoto;
        }

        public void setStorePhoto(List<String> storePhoto) {
            this.storePhoto = storePhoto;
        }

        public List<String> getSignPhoto() {
            return signPhoto;
        }

        public void setSignPhoto(List<String> signPhoto) {
            this.signPhoto = signPhoto;
        }

        public List<String> getInteriorPhotos() {
            return interiorPhotos;
        }

        public void setInteriorPhotos(List<String> interiorPhotos) {
            this.interiorPhotos = interiorPhotos;
        }
    }
}
