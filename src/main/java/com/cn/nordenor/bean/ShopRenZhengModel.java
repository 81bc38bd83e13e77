/*
 * Wraps a single response as a result code, an error message and one DataBean record holding
 * names, ids, picture strings and shop fields. Each field is stored and returned by its accessors
 * with no interpretation, so nothing here checks code or Status and callers decide what they mean.
 * Unlike ShopInfoBean, this type is not Serializable, so passing it to Java serialization throws
 * NotSerializableException.
 */
package com.cn.nordenor.bean;

public class ShopRenZhengModel {

    /**
     * code starts at 0, and errmsg and data start at null, until they are set. A caller chaining
     * getData() into a getter must first handle a null data.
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

    /**
     * It is static nested, so it can be created and held without an outer ShopRenZhengModel. It is
     * not Serializable either.
     */
    public static class DataBean {

        /**
         * Field names here start with a capital letter. Each setter's parameter has exactly the
         * field's name and would shadow it, so the setters assign through this.
         */
        private int ID;
        private int UserId;
        private String RealName;
        private String IdCard;
        /**
         * Zizhi1 to Zizhi3 and IdCardPic1 to IdCardPic3 are separate String fields, not lists, so
         * another entry needs a new field and its own accessor pair.
         */
        private String Zizhi1;
        private String Zizhi2;
        private String Zizhi3;
        private String Yingyezhizhao;
        /**
         * CompanyName and ShopName are independent Strings, and nothing here keeps them in step.
         */
        private String CompanyName;
        private String Daimazheng;
        private String ShouchiIdCard;
        private String IdCardPic1;
        private String IdCardPic2;
        private String Address;
        private String IdCardPic3;
        /**
         * ShopType and Status are plain ints with no named constants or range checks. Any int,
         * including 0 when never set, is stored and returned unchanged.
         */
        private int ShopType;
        private String ShiChang;
        private String ShopName;
        private int Status;
        /**
         * Remark is returned exactly as stored, with no length or content rule, and is null until
         * set.
         */
        private String Remark;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public String getZizhi1() {
            return Zizhi1;
        }

        public void setZizhi1(String Zizhi1) {
            this.Zizhi1 = Zizhi1;
        }

        public String getZizhi2() {
            return Zizhi2;
        }

        public void setZizhi2(String Zizhi2) {
            this.Zizhi2 = Zizhi2;
        }

        public String getZizhi3() {
            return Zizhi3;
        }

        public void setZizhi3(String Zizhi3) {
            this.Zizhi3 = Zizhi3;
        }

        public String getYingyezhizhao() {
            return Yingyezhizhao;
        }

        public void setYingyezhizhao(String Yingyezhizhao) {
            this.Yingyezhizhao = Yingyezhizhao;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getDaimazheng() {
            return Daimazheng;
        }

        public void setDaimazheng(String Daimazheng) {
            this.Daimazheng = Daimazheng;
        }

        public String getShouchiIdCard() {
            return ShouchiIdCard;
        }

        public void setShouchiIdCard(String ShouchiIdCard) {
            this.ShouchiIdCard = ShouchiIdCard;
        }

        public String getIdCardPic1() {
            return IdCardPic1;
        }

        public void setIdCardPic1(String IdCardPic1) {
            this.IdCardPic1 = IdCardPic1;
        }

        public String getIdCardPic2() {
            return IdCardPic2;
        }

        public void setIdCardPic2(String IdCardPic2) {
            this.IdCardPic2 = IdCardPic2;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getIdCardPic3() {
            return IdCardPic3;
        }

        public void setIdCardPic3(String IdCardPic3) {
            this.IdCardPic3 = IdCardPic3;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int ShopType) {
            this.ShopType = ShopType;
        }

        public String getShiChang() {
            return ShiChang;
        }

        public void setShiChang(String ShiChang) {
            this.ShiChang = ShiChang;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
