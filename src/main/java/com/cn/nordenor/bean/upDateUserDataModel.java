/*
 * Combines two nested beans: Renzheng_modelBean with an ID and a status, and User_modelBean with
 * profile fields. Each getter returns null until its setter runs, so callers check both parts
 * separately before reading fields.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class upDateUserDataModel implements Serializable {

    private Renzheng_modelBean renzheng_model;
    private User_modelBean user_model;

    public Renzheng_modelBean getRenzheng_model() {
        return renzheng_model;
    }

    public void setRenzheng_model(Renzheng_modelBean renzheng_model) {
        this.renzheng_model = renzheng_model;
    }

    public User_modelBean getUser_model() {
        return user_model;
    }

    public void setUser_model(User_modelBean user_model) {
        this.user_model = user_model;
    }

    public static class Renzheng_modelBean implements Serializable {

        /**
         * The field is upper case, so its accessors are getID and setID.
         */
        private int ID;
        /**
         * Reads 0 when unset.
         */
        private int status;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class User_modelBean implements Serializable {

        /**
         * birthday and sex are Strings stored as given; nothing here parses or limits their
         * values.
         */
        private String birthday;
        private String head_Url;
        /**
         * Reads false unless set, so an unset flag is the same as an explicit false.
         */
        private boolean iscanupdateusername;
        private String nickname;
        private String sex;
        /**
         * user_name and nickname are separate Strings; setting one leaves the other untouched.
         */
        private String user_name;
        /**
         * An int with no range check here.
         */
        private int user_rank;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(int user_rank) {
            this.user_rank = user_rank;
        }
    }
}
