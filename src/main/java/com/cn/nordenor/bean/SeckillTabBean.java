/*
 * Holds one ModelBean, a list of ListBean rows and three time strings, through getters and setters
 * only. Its fields and both nested types match SeckillDataModel.DataBean and its nested classes
 * member for member, yet they are distinct classes, so values must be copied field by field to
 * move between them. Setters store the given reference, null included, and getters return it
 * unchanged; no field is derived, validated or parsed.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SeckillTabBean {

    /**
     * Null until setModel runs, so a chain such as getModel().getActivityName() must check for
     * null first.
     */
    private ModelBean model;
    /**
     * The three time values stay unparsed strings; comparing them as text gives time order only
     * when every value uses the same fixed-width format.
     */
    private String datenow;
    private String begintime;
    private String endtime;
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

    /**
     * Returns the stored list directly, so edits made through it change this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the passed list, not a copy; null is stored as well.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type, built with new SeckillTabBean.ModelBean(). Ints start at 0, IsApprove at
     * false and strings at null.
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
         * Named isIsApprove, so introspection yields property isApprove for the IsApprove field.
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
     * Static nested row type kept in list; it is not the same class as
     * SeckillDataModel.DataBean.ListBean even though the members match.
     */
    public static class ListBean {

        private int ColId;
        private String ColTitle;
        private String ColTitle_en;
        /**
         * Only an int; no reference to another row is kept, so relating rows by this value is left
         * to callers.
         */
        private int ColParentId;
        private String ColPathStr;
        private String ColKeywords;
        private String ColInfo;
        private String ColColumType;
        private String ColDateTime;
        private String PictureSmall;
        private String PictureBig;
        /**
         * TopNum and ClerkId are kept as given with no range check, so negative or very large
         * values pass through.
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
         * Introspection derives the property name isRecomend from this getter, as with isIsApprove
         * in ModelBean.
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
