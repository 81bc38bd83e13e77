/*
 * Holds one store approval record as a mutable bean. Each private field is read and written only
 * through its own getter and setter, with no validation, defaults or derived values. Ints start at
 * 0 and Strings at null until set. The three time fields are plain strings, so nothing here parses
 * or checks their format.
 */
package com.cn.nordenor.bean;

public class StoreApproveModel {

    /**
     * Fields use capitalised names, but JavaBeans accessors decapitalise. The property for
     * getUserId is therefore userId, while getID stays ID, because a name whose first two letters
     * are capitals is kept as is. Binding by field and binding by accessor see different keys.
     */
    private int ID;
    private int UserId;
    private String RealName;
    private String IdCard;
    private String Zizhi1;
    private String Zizhi2;
    private String Zizhi3;
    private String Yingyezhizhao;
    private String CompanyName;
    private String Daimazheng;
    private String ShouchiIdCard;
    private String IdCardPic1;
    private String IdCardPic2;
    private String IdCardPic3;
    private String Address;
    /**
     * ShopType and Status are plain ints with no range or set of allowed values enforced here. An
     * unset value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int ShopType;
    private String ShiChang;
    private String ShopName;
    private int Status;
    private String Remark;
    /**
     * Timestamps are stored exactly as given. Ordering them with compareTo is lexical, so it
     * matches time order only if every value uses the same fixed-width format.
     */
    private String Addtime;
    private String UpdateTime;
    private String Audittime;

    public String getAddtime() {
        return Addtime;
    }

    /**
     * The parameter is lower-case, so the bare name Addtime refers to the field. The setters below
     * reuse the field's exact name as the parameter and need this. to avoid assigning the
     * parameter to itself.
     */
    public void setAddtime(String addtime) {
        Addtime = addtime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getAudittime() {
        return Audittime;
    }

    public void setAudittime(String audittime) {
        Audittime = audittime;
    }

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
