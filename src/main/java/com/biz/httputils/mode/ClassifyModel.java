/*
 * Holds one category record that can be serialized and cloned, with a UI selection flag kept apart
 * from the server's is_check string. isChecked and setChecked translate between is_check and a
 * boolean, and getDispalySettingStr turns show_type and settime into the text shown for the
 * category's display setting. clone makes a shallow copy, so a copy and its source share the same
 * SettingTimeModel instance, and changing that object's times through either one shows up in both.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class ClassifyModel implements Serializable, Cloneable {
    /**
     * Local UI state, separate from is_check; setChecked does not touch it and setSelected does
     * not touch is_check.
     */
    private boolean selected;//是否当前所选
    private String cate_id;
    private String parent_id;
    private String title;
    private String orderby;
    private String show_type;
    private SettingTimeModel settime;
    private String is_check;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public boolean isChecked() {
        // Any value other than "1", including null, "0" or an empty string, counts as unchecked.
        return "1".equals(is_check);
    }

    /**
     * Always stores exactly "1" or "0", so getIs_check returns one of those two strings
     * afterwards.
     */
    public void setChecked(boolean is_check) {
        if (is_check) {
            this.is_check = "1";
        } else {
            this.is_check = "0";
        }
    }
    /**
     * show_type "0" gives the all-day label and "-1" the not-shown label; "1" with settime set
     * joins the start and end times, so stime "a" and ltime "b" give "a~b". A null show_type, any
     * other value, or "1" with a null settime gives "".
     */
    public String getDispalySettingStr() {
        if("0".equals(show_type)){
            return "全天展示";
        }else  if("-1".equals(show_type)){
            return "不展示";
        }else  if("1".equals(show_type)&&settime!=null){
            return settime.getStime()+"~"+settime.getLtime();
        }
        return "";
    }

    @Override
    public ClassifyModel clone() {
        try {
            // Object.clone copies each field as it is, so the String fields and settime point to
            // the same objects as in the source; the catch cannot run while the class declares
            // Cloneable.
            return (ClassifyModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public SettingTimeModel getSettime() {
        return settime;
    }

    public void setSettime(SettingTimeModel settime) {
        this.settime = settime;
    }

    @Override
    public String toString() {
        return "ClassifyModel{" +
                "selected=" + selected +
                ", cate_id='" + cate_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", title='" + title + '\'' +
                ", orderby='" + orderby + '\'' +
                ", show_type='" + show_type + '\'' +
                ", settime=" + settime +
                ", is_check='" + is_check + '\'' +
                '}';
    }
}
