/*
 * Wraps an int code, an errmsg string and one DataBean whose eighteen fields are all strings, for
 * passing through Java serialization. Every value, including orderAmt and benefitAmount, stays as
 * text exactly as it was set, so no rounding or formatting happens here. Callers that need numbers
 * must parse them. data is null until setData is called, and code is 0 until set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class SanDePayBean implements Serializable {

    private int code;
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * This class is static nested, so it can be built without an enclosing SanDePayBean. None of
     * its fields is checked, so empty or null values pass through unchanged.
     */
    public static class DataBean implements Serializable {

        private String accsplitFlag;
        private String activityNo;
        private String benefitAmount;
        private String createIp;
        private String createTime;
        private String extend;
        private String key;
        private String merKey;
        private String merNo;
        private String merOrderNo;
        private String notifyUrl;
        /**
         * orderAmt is text. Parsing it with Double would bring binary rounding, while BigDecimal
         * keeps the written digits, so "10.10" keeps its two decimals.
         */
        private String orderAmt;
        private String payExtra;
        private String returnUrl;
        /**
         * sign and signType are stored as given, and nothing here computes the sign or checks it
         * against the other fields.
         */
        private String sign;
        private String signType;
        private String storeId;
        /**
         * This version field is separate from serialVersionUID, which this class does not declare,
         * so the JVM computes one from the class shape. Adding a field changes that value, and
         * older serialized data then fails to load with InvalidClassException.
         */
        private String version;

        public String getAccsplitFlag() {
            return accsplitFlag;
        }

        public void setAccsplitFlag(String accsplitFlag) {
            this.accsplitFlag = accsplitFlag;
        }

        public String getActivityNo() {
            return activityNo;
        }

        public void setActivityNo(String activityNo) {
            this.activityNo = activityNo;
        }

        public String getBenefitAmount() {
            return benefitAmount;
        }

        public void setBenefitAmount(String benefitAmount) {
            this.benefitAmount = benefitAmount;
        }

        public String getCreateIp() {
            return createIp;
        }

        public void setCreateIp(String createIp) {
            this.createIp = createIp;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getMerKey() {
            return merKey;
        }

        public void setMerKey(String merKey) {
            this.merKey = merKey;
        }

        public String getMerNo() {
            return merNo;
        }

        public void setMerNo(String merNo) {
            this.merNo = merNo;
        }

        public String getMerOrderNo() {
            return merOrderNo;
        }

        public void setMerOrderNo(String merOrderNo) {
            this.merOrderNo = merOrderNo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }

        public String getPayExtra() {
            return payExtra;
        }

        public void setPayExtra(String payExtra) {
            this.payExtra = payExtra;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
