/*
 * Holds one activity record as eleven separately settable fields, with no validation, defaults or
 * derived values. Each getter returns exactly what its setter last stored, so a fresh instance
 * reads 0, false or null until it is filled in.
 */
package com.cn.nordenor.bean;

public class ActivityApplyBean {

    private int ID;
    private int ActivityId;
    private String Columnids;
    private String ActivityName;
    /**
     * BeginTime, EndTime and CreateTime are kept as raw strings. Nothing here parses them or
     * checks that BeginTime comes before EndTime, so any time comparison has to happen in the
     * caller after parsing.
     */
    private String BeginTime;
    private String EndTime;
    private String M_Home_BG_Pic;
    private String M_Home_Small_Pic;
    private boolean IsApprove;
    private String CreateTime;
    private int procount;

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

    public String getColumnids() {
        return Columnids;
    }

    public void setColumnids(String Columnids) {
        this.Columnids = Columnids;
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

    /**
     * The accessor is named isIsApprove because the field itself starts with Is. Renaming it
     * changes the property name that JavaBeans introspection derives from the accessor.
     */
    public boolean isIsApprove() {
        return IsApprove;
    }

    public void setIsApprove(boolean IsApprove) {
        this.IsApprove = IsApprove;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getProcount() {
        return procount;
    }

    public void setProcount(int procount) {
        this.procount = procount;
    }
}
