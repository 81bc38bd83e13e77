package com.cn.nordenor.bean;

import java.io.Serializable;

public class AboutUsModel implements Serializable {

    /**
     * Defaults to 0 when never set.
     */
    private int code;
    /**
     * Null until set, so callers must check it before reading any page URL.
     */
    private DataBean data;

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

    /**
     * Static, so it can be created without an AboutUsModel instance; it must be Serializable too,
     * because serializing the outer object with a non-null data field of a non-serializable type
     * would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String copyright;
        private String help_url;
        private String license_url;
        /**
         * Held as a String; this class neither decodes nor validates it.
         */
        private String qrcode;
        private String service_url;
        private String tel;
        private String yinsi_url;

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getHelp_url() {
            return help_url;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }

        public String getLicense_url() {
            return license_url;
        }

        public void setLicense_url(String license_url) {
            this.license_url = license_url;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getService_url() {
            return service_url;
        }

        public void setService_url(String service_url) {
            this.service_url = service_url;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getYinsi_url() {
            return yinsi_url;
        }

        public void setYinsi_url(String yinsi_url) {
            this.yinsi_url = yinsi_url;
        }
    }
}
