/*
 * Wraps a list of activity rows in three levels. The outer object pairs an int code and an errmsg
 * string with a DataBean, the DataBean holds the ds list, and each DsBean is one row. Reaching a
 * row means calling getData().getDs().get(i). Nothing initialises data or ds, so each step can
 * return null on a fresh or partly filled instance. Every level is a plain mutable holder with no
 * validation or copying.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ActivityProjectListModel {

    /**
     * code and errmsg sit side by side with no link between them. Nothing here derives errmsg from
     * code or decides which code values mean success.
     */
    private int code;
    private DataBean data;
    private String errmsg;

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
         * The list reference is stored and returned as given, not copied. Changes made through
         * getDs() are seen by every holder of this DataBean, and an empty list is distinct from
         * the null default.
         */
        private List<DsBean> ds;

        public List<DsBean> getDs() {
            return ds;
        }

        public void setDs(List<DsBean> ds) {
            this.ds = ds;
        }

        /**
         * Carries the same fields as ActivityApplyBean plus PicBig and PicSmall. No method here
         * converts between the two types, so moving data across means copying each field by hand.
         */
        public static class DsBean {

            private int ID;
            private int ActivityId;
            private String ActivityName;
            private String BeginTime;
            private String EndTime;
            private String PicBig;
            private String PicSmall;
            private String CreateTime;
            private boolean IsApprove;
            /**
             * procount is a plain int that defaults to 0, so an unset count and a real count of
             * zero look the same to callers.
             */
            private int procount;
            private String Columnids;
            private String M_Home_BG_Pic;
            private String M_Home_Small_Pic;

            public int getProcount() {
                return procount;
            }

            public void setProcount(int procount) {
                this.procount = procount;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getActivityId() {
                return ActivityId;
            }

            public void setActivityId(int ActivityId) {
                this.ActivityId = ActivityId;
            }

            public String getActivityName() {
                return ActivityName;
            }

            public void setActivityName(String ActivityName) {
                this.ActivityName = ActivityName;
            }

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String BeginTime) {
                this.BeginTime = BeginTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getPicBig() {
                return PicBig;
            }

            public void setPicBig(String PicBig) {
                this.PicBig = PicBig;
            }

            public String getPicSmall() {
                return PicSmall;
            }

            public void setPicSmall(String PicSmall) {
                this.PicSmall = PicSmall;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public boolean isIsApprove() {
                return IsApprove;
            }

            public void setIsApprove(boolean IsApprove) {
                this.IsApprove = IsApprove;
            }


            public String getColumnids() {
                return Columnids;
            }

            public void setColumnids(String Columnids) {
                this.Columnids = Columnids;
            }

            public String getM_Home_BG_Pic() {
                return M_Home_BG_Pic;
            }

            public void setM_Home_BG_Pic(String M_Home_BG_Pic) {
                this.M_Home_BG_Pic = M_Home_BG_Pic;
            }

            public String getM_Home_Small_Pic() {
                return M_Home_Small_Pic;
            }

            public void setM_Home_Small_Pic(String M_Home_Small_Pic) {
                this.M_Home_Small_Pic = M_Home_Small_Pic;
            }
        }
    }
}
