/*
 * Groups two independent records: BankBean with bank and address details, and ZizhiBean with
 * identity, company, picture and validity fields plus an int status. Both stay null until set.
 * Every field passes through its setter and getter unchanged, with no format, range or consistency
 * check. Because no serialVersionUID is declared, changing the fields changes the serialized form.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class StoreApproveBean implements Serializable {

    /**
     * bank and zizhi are set separately, so either may be null while the other is present.
     */
    private BankBean bank;
    private ZizhiBean zizhi;

    public BankBean getBank() {
        return bank;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public ZizhiBean getZizhi() {
        return zizhi;
    }

    public void setZizhi(ZizhiBean zizhi) {
        this.zizhi = zizhi;
    }

    /**
     * The ids are ints defaulting to 0, and the text fields are Strings defaulting to null.
     */
    public static class BankBean implements Serializable {

        private String address;
        /**
         * areacode is a String while regionid is an int. Nothing checks that they agree.
         */
        private String areacode;
        /**
         * bankId and mybankid are separate ints with no link enforced between them.
         */
        private int bankId;
        /**
         * cardno is a String, so any leading zeros are kept as given. Its length and digits are
         * not checked.
         */
        private String cardno;
        private int mybankid;
        private String name;
        private int regionid;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getCardno() {
            return cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public int getMybankid() {
            return mybankid;
        }

        public void setMybankid(int mybankid) {
            this.mybankid = mybankid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRegionid() {
            return regionid;
        }

        public void setRegionid(int regionid) {
            this.regionid = regionid;
        }
    }

    /**
     * All fields except status are Strings and stay null until set.
     */
    public static class ZizhiBean implements Serializable {

        private String companyName;
        private String daimazheng;
        /**
         * endTime and startTime are plain Strings. Nothing parses them or checks that the start
         * comes before the end.
         */
        private String endTime;
        private String idCard;
        /**
         * idCardPic1, idCardPic2 and shouchiIdCard hold Strings as given. No format is checked
         * here.
         */
        private String idCardPic1;
        private String idCardPic2;
        private String realName;
        private String remark;
        private String shouchiIdCard;
        private String startTime;
        /**
         * status is an int defaulting to 0. No set of allowed values is enforced here.
         */
        private int status;
        private String yingyezhizhao;
        /**
         * zizhi1 is an ordinary String field. Its name matches the outer field zizhi but the two
         * are unrelated.
         */
        private String zizhi1;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDaimazheng() {
            return daimazheng;
        }

        public void setDaimazheng(String daimazheng) {
            this.daimazheng = daimazheng;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardPic1() {
            return idCardPic1;
        }

        public void setIdCardPic1(String idCardPic1) {
            this.idCardPic1 = idCardPic1;
        }

        public String getIdCardPic2() {
            return idCardPic2;
        }

        public void setIdCardPic2(String idCardPic2) {
            this.idCardPic2 = idCardPic2;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShouchiIdCard() {
            return shouchiIdCard;
        }

        public void setShouchiIdCard(String shouchiIdCard) {
            this.shouchiIdCard = shouchiIdCard;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getYingyezhizhao() {
            return yingyezhizhao;
        }

        public void setYingyezhizhao(String yingyezhizhao) {
            this.yingyezhizhao = yingyezhizhao;
        }

        public String getZizhi1() {
            return zizhi1;
        }

        public void setZizhi1(String zizhi1) {
            this.zizhi1 = zizhi1;
        }
    }
}
