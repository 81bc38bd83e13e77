package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * Wraps an int code, an errmsg string and one DataBean that bundles a currentUser flag, an unread
 * count, a ShopBean and a UserBean. Callers reach shop and user data through getData().getShop()
 * and getData().getUser(). Each level is null until set, so each step needs its own null check.
 * The nested beans are Serializable like the outer one, so the whole tree can be written and read
 * back with Java serialization.
 */
public class UserDataModel implements Serializable {

    private int code;
    private DataBean data;
    /**
     * errmsg sits beside code at the top level, outside data, so it is readable even when data is
     * null.
     */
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

    public static class DataBean implements Serializable {

        /**
         * currentUser defaults to false and unReadCount to 0 until set, so an unfilled DataBean
         * cannot be told apart from one explicitly set to those values.
         */
        private boolean currentUser;
        private DataBean.ShopBean shop;
        private int unReadCount;
        private DataBean.UserBean user;

        public boolean isCurrentUser() {
            return currentUser;
        }

        public void setCurrentUser(boolean currentUser) {
            this.currentUser = currentUser;
        }

        public DataBean.ShopBean getShop() {
            return shop;
        }

        public void setShop(DataBean.ShopBean shop) {
            this.shop = shop;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public DataBean.UserBean getUser() {
            return user;
        }

        public void setUser(DataBean.UserBean user) {
            this.user = user;
        }

        /**
         * Shop identity: an int shopId, 0 until set, with shopName and shopNo strings. The camel
         * case here differs from the lowercase shopid used in other beans of this package.
         */
        public static class ShopBean implements Serializable {

            private int shopId;
            private String shopName;
            private String shopNo;

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopNo() {
                return shopNo;
            }

            public void setShopNo(String shopNo) {
                this.shopNo = shopNo;
            }
        }

        /**
         * All fields, including android_token and password, are non-transient, so Java
         * serialization of this bean writes them out with the rest.
         */
        public static class UserBean implements Serializable {

            private String android_token;
            private String head_Url;
            /**
             * iscanupdateusername is exposed as isIscanupdateusername, following the JavaBeans
             * "is" prefix for booleans; it is false until set.
             */
            private boolean iscanupdateusername;
            private String mobile_phone;
            private String nickname;
            private String password;
            /**
             * user_id is an int, while user_name and user_rank are strings. Because user_rank is a
             * string, ranks compare as text, so "10" sorts before "9".
             */
            private int user_id;
            private String user_name;
            private String user_rank;

            public String getAndroid_token() {
                return android_token;
            }

            public void setAndroid_token(String android_token) {
                this.android_token = android_token;
            }

            public String getHead_Url() {
                return head_Url;
            }

            public void setHead_Url(String head_Url) {
                this.head_Url = head_Url;
            }

            public boolean isIscanupdateusername() {
                return iscanupdateusername;
            }

            public void setIscanupdateusername(boolean iscanupdateusername) {
                this.iscanupdateusername = iscanupdateusername;
            }

            public String getMobile_phone() {
                return mobile_phone;
            }

            public void setMobile_phone(String mobile_phone) {
                this.mobile_phone = mobile_phone;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_rank() {
                return user_rank;
            }

            public void setUser_rank(String user_rank) {
                this.user_rank = user_rank;
            }
        }
    }
}
