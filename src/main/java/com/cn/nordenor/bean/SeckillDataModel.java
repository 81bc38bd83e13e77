/*
 * Holds a response made of an int code, an error message string and a list of DataBean entries,
 * with plain getters and setters and no logic of its own. Each DataBean carries one ModelBean, a
 * list of ListBean rows and three time strings, so data is reached by walking getData(), then
 * getModel() or getList() on each entry. No field is checked or copied: setters store exactly what
 * they are given, nulls included, and getters hand back that same reference. Nothing here ties
 * code to errmsg or to whether data is present, so callers decide which of them to read.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SeckillDataModel {

    /**
     * Starts at 0 until setCode is called, so an unset code cannot be told apart from a received
     * 0.
     */
    private int code;
    private String errmsg;
    /**
     * Null until setData runs, so a caller looping over getData() must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, so adding or removing through it changes this object's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built with new SeckillDataModel.DataBean() without an outer
     * instance. It has the same field set as SeckillTabBean but is a separate type, so neither can
     * be assigned to the other without copying field by field.
     */
    public static class DataBean {

        private ModelBean model;
        /**
         * datenow, begintime and endtime are kept as raw strings; nothing here parses or compares
         * them, so any format or ordering check belongs to the caller.
         */
        private String datenow;
        private String begintime;
        private String endtime;
        /**
         * Null until setList runs, like the outer data list, and stored and returned as the same
         * reference.
         */
        private List<ListBean> list;

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public String getDatenow() {
            return datenow;
        }

        public void setDatenow(String datenow) {
            this.datenow = datenow;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested record; its int fields start at 0, IsApprove at false and every String at
         * null until the matching setter runs.
         */
        public static class ModelBean {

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
             * A single String; nothing in this class splits it into parts.
             */
            private String Columnids;
            private String M_Home_BG_Pic;
            private String M_Home_Small_Pic;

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

            /**
             * With the is prefix placed before the field name, JavaBeans introspection reports
             * this property as isApprove rather than approve.
             */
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

        /**
         * Static nested row type; each entry of DataBean.list is one of these. Ints start at 0,
         * IsRecomend at false and strings at null.
         */
        public static class ListBean {

            private int ColId;
            private String ColTitle;
            private String ColTitle_en;
            /**
             * Only an int value; no reference to another ListBean is held, so relating rows by
             * this number is left to the caller.
             */
            private int ColParentId;
            private String ColPathStr;
            private String ColKeywords;
            private String ColInfo;
            private String ColColumType;
            /**
             * Another unparsed time string, handled like the other time fields in this file.
             */
            private String ColDateTime;
            private String PictureSmall;
            private String PictureBig;
            /**
             * TopNum and ClerkId are stored without range checks, so a value such as -1 or 1000 is
             * kept as given.
             */
            private int TopNum;
            private int ClerkId;
            private boolean IsRecomend;
            private String PicFloor;

            public int getColId() {
                return ColId;
            }

            public void setColId(int ColId) {
                this.ColId = ColId;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public void setColTitle(String ColTitle) {
                this.ColTitle = ColTitle;
            }

            public String getColTitle_en() {
                return ColTitle_en;
            }

            public void setColTitle_en(String ColTitle_en) {
                this.ColTitle_en = ColTitle_en;
            }

            public int getColParentId() {
                return ColParentId;
            }

            public void setColParentId(int ColParentId) {
                this.ColParentId = ColParentId;
            }

            public String getColPathStr() {
                return ColPathStr;
            }

            public void setColPathStr(String ColPathStr) {
                this.ColPathStr = ColPathStr;
            }

            public String getColKeywords() {
                return ColKeywords;
            }

            public void setColKeywords(String ColKeywords) {
                this.ColKeywords = ColKeywords;
            }

            public String getColInfo() {
                return ColInfo;
            }

            public void setColInfo(String ColInfo) {
                this.ColInfo = ColInfo;
            }

            public String getColColumType() {
                return ColColumType;
            }

            public void setColColumType(String ColColumType) {
                this.ColColumType = ColColumType;
            }

            public String getColDateTime() {
                return ColDateTime;
            }

            public void setColDateTime(String ColDateTime) {
                this.ColDateTime = ColDateTime;
            }

            public String getPictureSmall() {
                return PictureSmall;
            }

            public void setPictureSmall(String PictureSmall) {
                this.PictureSmall = PictureSmall;
            }

            public String getPictureBig() {
                return PictureBig;
            }

            public void setPictureBig(String PictureBig) {
                this.PictureBig = PictureBig;
            }

            public int getTopNum() {
                return TopNum;
            }

            public void setTopNum(int TopNum) {
                this.TopNum = TopNum;
            }

            public int getClerkId() {
                return ClerkId;
            }

            public void setClerkId(int ClerkId) {
                this.ClerkId = ClerkId;
            }

            /**
             * As with isIsApprove, introspection derives the property name isRecomend from this
             * getter rather than recomend.
             */
            public boolean isIsRecomend() {
                return IsRecomend;
            }

            public void setIsRecomend(boolean IsRecomend) {
                this.IsRecomend = IsRecomend;
            }

            public String getPicFloor() {
                return PicFloor;
            }

            public void setPicFloor(String PicFloor) {
                this.PicFloor = PicFloor;
            }
        }
    }
}
