/*
 * Wraps share settings in a response shape: an integer code beside a nested DataBean holding the
 * share title, text, icon and link addresses, web page address, path, user name, two type codes
 * and a share-ticket flag. The nested fields match ShareAllModel one for one, yet the types are
 * unrelated. Reading goes through getData() first, then the DataBean getters, and getData() is
 * null until setData is called.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ShareModel implements Serializable {

    /**
     * An int that defaults to 0. Nothing here checks it or ties it to whether data is present, so
     * a caller has to look at both.
     */
    private int code;
    /**
     * Held by reference: setData does not copy, so edits made later through the same DataBean
     * object show here.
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
     * A static nested class, so a DataBean can be built and filled without a ShareModel instance
     * and then handed to setData.
     */
    public static class DataBean implements Serializable {

        private int miniprogramType;
        private String path;
        private String shareIconUrl;
        private String shareLinkUrl;
        private String shareText;
        private String shareTitle;
        private int sharetype;
        private String userName;
        private String webpageUrl;
        private boolean withShareTicket;

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public void setShareIconUrl(String shareIconUrl) {
            this.shareIconUrl = shareIconUrl;
        }

        public String getShareLinkUrl() {
            return shareLinkUrl;
        }

        public void setShareLinkUrl(String shareLinkUrl) {
            this.shareLinkUrl = shareLinkUrl;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public int getSharetype() {
            return sharetype;
        }

        public void setSharetype(int sharetype) {
            this.sharetype = sharetype;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public boolean isWithShareTicket() {
            return withShareTicket;
        }

        public void setWithShareTicket(boolean withShareTicket) {
            this.withShareTicket = withShareTicket;
        }
    }
}
